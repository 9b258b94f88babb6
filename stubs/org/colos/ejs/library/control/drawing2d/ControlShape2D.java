// Stand-in for the runtime library's ControlShape2D: a shape in a drawing panel, placed at a height with a size.
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementShape;

public class ControlShape2D extends ControlElement {
  private final ElementShape shape = new ElementShape();

  public ControlShape2D() {
    object = shape;
  }

  @Override
  protected void show(String _property, Object _value) {
    switch (_property) {
      case "y": shape.y = toDouble(_value); break;
      case "sizeX": shape.sizeX = toDouble(_value); break;
      case "sizeY": shape.sizeY = toDouble(_value); break;
      default: super.show(_property, _value);
    }
  }
}
