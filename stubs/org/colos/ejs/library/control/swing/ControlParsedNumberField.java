// Stand-in for the runtime library's ControlParsedNumberField: a field that shows a number variable in a
// format and, when editable, sets it from a number typed and entered.
package org.colos.ejs.library.control.swing;

import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.ParsePosition;

import javax.swing.JTextField;

import org.colos.ejs.library.control.ControlElement;

public class ControlParsedNumberField extends ControlElement {
  private final JTextField field = new JTextField();
  private DecimalFormat format = new DecimalFormat();
  /** The value that the text shows, or null when the text is to be shown again */
  private Object shown;

  public ControlParsedNumberField() {
    object = component = field;
    // While the user types, the variable is blocked: its value stays, and so does the text
    field.addKeyListener(new KeyAdapter() {
      @Override
      public void keyTyped(KeyEvent _event) {
        if (field.isEditable() && _event.getKeyChar() != '\n') control.blockVariable(properties.get("variable"));
      }
    });
    field.addActionListener(e -> enter());
  }

  /** Takes the text entered if it is a number; anything else is refused and the text stays to be corrected */
  private void enter() {
    String text = field.getText().trim();
    ParsePosition position = new ParsePosition(0);
    Number number = format.parse(text, position);
    if (number == null || position.getIndex() < text.length()) {
      Toolkit.getDefaultToolkit().beep();
      return;
    }
    shown = null;
    control.variableChanged(properties.get("variable"), number.doubleValue());
    act("action");
  }

  @Override
  protected void reset() {
    shown = null;
  }

  @Override
  protected void show(String _property, Object _value) {
    switch (_property) {
      case "variable":
        if (!_value.equals(shown)) field.setText(format.format(toDouble(_value)));
        shown = _value;
        break;
      case "format": format = new DecimalFormat(String.valueOf(_value)); shown = null; break;
      case "editable": field.setEditable(toBoolean(_value)); break;
      case "columns": field.setColumns(Integer.parseInt(String.valueOf(_value))); break;
      default: super.show(_property, _value);
    }
  }
}
