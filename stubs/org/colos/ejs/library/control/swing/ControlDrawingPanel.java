// Stand-in for the runtime library's ControlDrawingPanel: a panel that draws its elements in world coordinates.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.ElementShape;

public class ControlDrawingPanel extends ControlElement {
  private final DrawingPanel2D panel = new DrawingPanel2D();

  public ControlDrawingPanel() {
    object = component = panel;
  }

  @Override
  protected void add(ControlElement _child) {
    panel.elements.add((ElementShape) _child.getObject());
  }

  @Override
  protected void update() {
    super.update();
    panel.repaint();
  }

  @Override
  protected void show(String _property, Object _value) {
    switch (_property) {
      case "minimumX": panel.minimumX = toDouble(_value); break;
      case "maximumX": panel.maximumX = toDouble(_value); break;
      case "minimumY": panel.minimumY = toDouble(_value); break;
      case "maximumY": panel.maximumY = toDouble(_value); break;
      case "square": panel.square = toBoolean(_value); break;
      case "TLmessage": panel.message = String.valueOf(_value); break;
      default: super.show(_property, _value); return;
    }
    panel.repaint();
  }
}
