// Stand-in for the runtime library's ControlLabel: a text label.
package org.colos.ejs.library.control.swing;

import javax.swing.JLabel;

import org.colos.ejs.library.control.ControlElement;

public class ControlLabel extends ControlElement {
  private final JLabel label = new JLabel();

  public ControlLabel() {
    object = component = label;
  }

  @Override
  protected void show(String _property, Object _value) {
    if ("text".equals(_property)) label.setText(String.valueOf(_value));
    else super.show(_property, _value);
  }
}
