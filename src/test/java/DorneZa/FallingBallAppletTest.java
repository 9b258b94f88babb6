package DorneZa;

import static org.junit.Assert.*;

import javax.swing.SwingUtilities;

import org.colos.ejs.library.EmersionConnection;
import org.colos.ejs.library.MoodleConnection;
import org.junit.Test;

import host.AppletHost;

public class FallingBallAppletTest {
  static FallingBallSimulation startApplet(String... _parameters) throws Exception {
    String[] args = new String[_parameters.length + 1];
    args[0] = FallingBallApplet.class.getName();
    System.arraycopy(_parameters, 0, args, 1, _parameters.length);
    FallingBallApplet[] applet = new FallingBallApplet[1];
    // The one-element array carries the applet out of the lambda, which can assign to an array
    // element but not to a local variable; invokeAndWait returns only after the applet's init()
    // and start() have run.
    SwingUtilities.invokeAndWait(() -> applet[0] = (FallingBallApplet) AppletHost.open(args));
    // This holds only because the host called init(), which passed the applet itself to the
    // FallingBall constructor.
    assertTrue(applet[0]._model._isApplet());
    return applet[0]._model._simulation;
  }

  @Test
  public void theMainWindowIsShownInsideTheApplet() throws Exception {
    FallingBallSimulation simulation = startApplet();
    FallingBall model = (FallingBall) simulation.getModel();
    // The main frame stays hidden while its drawing panel and buttons panel show inside the
    // applet, yet the dialog still opens as a window of its own.
    assertFalse(model._view.drawingFrame.isShowing());
    assertTrue(model._view.drawingPanel.isShowing());
    assertTrue(SwingUtilities.isDescendingFrom(model._view.buttonsPanel, model._getApplet()));
    assertTrue(model._view.dialog.isShowing());
  }

  @Test
  public void theLocaleParameterGivesTheLocale() throws Exception {
    assertEquals("es", startApplet("locale=es").getLocaleItem().getLocale().getLanguage());
  }

  @Test
  public void eMersionOrMoodleFollowsTheParameters() throws Exception {
    String[] moodle = { "moodle_upload_file=up", "context_id=1", "vrlab_id=2" };
    // getClass() is compared rather than instanceof because MoodleConnection extends
    // EmersionConnection and would pass an EmersionConnection check; the last case shows the three
    // Moodle parameters win even when an eMersionURL is also given.
    assertNull(startApplet().eMersion);
    assertEquals(EmersionConnection.class, startApplet("eMersionURL=http://localhost/").eMersion.getClass());
    assertEquals(MoodleConnection.class, startApplet(moodle).eMersion.getClass());
    assertEquals(MoodleConnection.class, startApplet(moodle[0], moodle[1], moodle[2], "eMersionURL=http://localhost/").eMersion.getClass());
  }
}
