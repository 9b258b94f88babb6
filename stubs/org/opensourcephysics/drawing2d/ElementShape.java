// Stand-in for the drawing library's ElementShape: an ellipse centred at (x,y), in world units.
package org.opensourcephysics.drawing2d;

public class ElementShape {
  public double x, y, sizeX = 1, sizeY = 1;
}
