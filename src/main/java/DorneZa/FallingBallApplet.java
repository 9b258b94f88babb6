package DorneZa;

import org.colos.ejs.library.LauncherApplet;

/**
 * The start inside a web page: the simulation runs in this applet.
 */
public class FallingBallApplet extends LauncherApplet {
  FallingBall _model;

  @Override
  public void init() {
    // Passing itself makes the model report _isApplet() as true.
    _model = new FallingBall(this);
  }
}
