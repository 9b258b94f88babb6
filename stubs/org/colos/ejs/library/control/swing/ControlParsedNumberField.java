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
  private boolean editing;

  public ControlParsedNumberField() {
    object = component = field;
    // From the first key typed until the entry is taken, the model must not overwrite the text
    field.addKeyListener(new KeyAdapter() {
      @Override
      public void keyTyped(KeyEvent _event) {
        if (field.isEditable() && _event.getKeyChar() != '\n' && !editing) {
          editing = true;
          control.blockVariable(properties.get("variable"));
        }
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
    editing = false;
    control.variableChanged(properties.get("variable"), number.doubleValue());
    act("action");
  }

  @Override
  protected void reset() {
    editing = false;
  }

  @Override
  protected void show(String _property, Object _value) {
    switch (_property) {
      case "variable": if (!editing) field.setText(format.format(toDouble(_value))); break;
      case "format": format = new DecimalFormat(String.valueOf(_value)); break;
      case "editable": field.setEditable(toBoolean(_value)); break;
      case "columns": field.setColumns(Integer.parseInt(String.valueOf(_value))); break;
      default: super.show(_property, _value);
    }
  }
}
