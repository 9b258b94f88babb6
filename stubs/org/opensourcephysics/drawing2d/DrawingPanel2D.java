// Stand-in for the drawing library's DrawingPanel2D: draws its shapes in a fixed world, with a message at the
// top left.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class DrawingPanel2D extends JPanel {
  public double minimumX = -1, maximumX = 1, minimumY = -1, maximumY = 1;
  /** One world unit the same length on both axes */
  public boolean square;
  public String message = "";
  public final List<ElementShape> elements = new ArrayList<ElementShape>();

  public DrawingPanel2D() {
    setBackground(Color.WHITE);
  }

  @Override
  protected void paintComponent(Graphics _g) {
    super.paintComponent(_g);
    Graphics2D g = (Graphics2D) _g;
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    double width = maximumX - minimumX, height = maximumY - minimumY;
    double scaleX = getWidth() / width, scaleY = getHeight() / height;
    if (square) scaleX = scaleY = Math.min(scaleX, scaleY);
    // the world is centred in the panel
    double left = (getWidth() - scaleX * width) / 2, top = (getHeight() - scaleY * height) / 2;
    g.setColor(Color.GRAY);
    g.drawRect((int) left, (int) top, (int) (scaleX * width) - 1, (int) (scaleY * height) - 1);
    g.setColor(Color.BLUE);
    for (ElementShape shape : elements) {
      g.fill(new Ellipse2D.Double(left + (shape.x - shape.sizeX / 2 - minimumX) * scaleX,
        top + (maximumY - shape.y - shape.sizeY / 2) * scaleY, shape.sizeX * scaleX, shape.sizeY * scaleY));
    }
    g.setColor(Color.BLACK);
    g.drawString(message, 5, 15);
  }
}
