// Stand-in for the runtime library's ControlTwoStateButton: a button whose image and action follow a boolean
// variable; "on" while the variable is true.
package org.colos.ejs.library.control.swing;

public class ControlTwoStateButton extends ControlButton {
  private boolean on;
  private String imageOn, imageOff;

  @Override
  protected void pressed() {
    act(on ? "actionOn" : "actionOff");
  }

  @Override
  protected void show(String _property, Object _value) {
    switch (_property) {
      case "variable": on = toBoolean(_value); break;
      case "imageOn": imageOn = String.valueOf(_value); break;
      case "imageOff": imageOff = String.valueOf(_value); break;
      default: super.show(_property, _value); return;
    }
    String image = on ? imageOn : imageOff;
    if (image != null) button.setIcon(icon(image));
  }
}
