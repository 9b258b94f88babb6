// Stand-in for the runtime library's ControlButton: a button that runs its action.
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlButton extends ControlElement {
  protected final JButton button = new JButton();

  public ControlButton() {
    object = component = button;
    button.addActionListener(e -> pressed());
  }

  protected void pressed() {
    act("action");
  }

  @Override
  protected void show(String _property, Object _value) {
    switch (_property) {
      case "text": button.setText(String.valueOf(_value)); break;
      case "image": button.setIcon(icon(String.valueOf(_value))); break;
      default: super.show(_property, _value);
    }
  }
}
