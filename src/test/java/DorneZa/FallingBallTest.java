/*
 * Tests that drive FallingBall through its Swing view. Each test builds a model on the event
 * thread, clicks buttons or edits fields there through invokeAndWait, sleeps so the simulation's
 * timer can take steps, and then reads model variables and widget texts. They cover the windows
 * main opens, play and pause, the landing, reset, typed heights and the two XML buttons. The
 * sleeps assume the timer runs several frames within a few hundred milliseconds.
 */
package DorneZa;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.DecimalFormat;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FallingBallTest {
  /**
   * invokeAndWait returns only after the runnable has run, so whatever it changed can be read on
   * the next line of the test thread.
   */
  static void onEdt(Runnable _run) throws Exception {
    SwingUtilities.invokeAndWait(_run);
  }

  static FallingBall start() throws Exception {
    FallingBall[] model = new FallingBall[1];
    onEdt(() -> model[0] = new FallingBall(null));
    return model[0];
  }

  /**
   * Two decimals, so 9 gives "9.00"; the tests compare the fields' texts with this form of the
   * model's values.
   */
  static String shown(double _value) {
    return new DecimalFormat("0.00").format(_value);
  }

  static long windowsTitled(String _title) {
    // Counting before and after main lets the test check that main added exactly one window of
    // each title, whatever windows earlier tests left open.
    return Arrays.stream(Window.getWindows()).filter(w -> w.isShowing()
      && _title.equals(w instanceof Frame ? ((Frame) w).getTitle() : ((JDialog) w).getTitle())).count();
  }

  @Test
  public void mainOpensBothWindowsQuietly() throws Exception {
    PrintStream out = System.out, err = System.err;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    long frames = windowsTitled("Falling ball"), dialogs = windowsTitled("dialog");
    try {
      // Both streams go into one buffer so that any output from main, normal or error, fails the
      // empty-text check; the finally block puts the real streams back even if main throws.
      System.setOut(new PrintStream(printed));
      System.setErr(new PrintStream(printed));
      FallingBall.main(new String[0]);
      // The empty runnable waits until the construction that main queued with invokeLater has run,
      // so its windows exist before they are counted.
      onEdt(() -> {});
    }
    finally {
      System.setOut(out);
      System.setErr(err);
    }
    assertEquals("", printed.toString());
    assertEquals(frames + 1, windowsTitled("Falling ball"));
    assertEquals(dialogs + 1, windowsTitled("dialog"));

    FallingBall model = start();
    FallingBallView view = model._view;
    JFrame frame = (JFrame) view.drawingFrame;
    assertEquals(JFrame.EXIT_ON_CLOSE, frame.getDefaultCloseOperation());
    assertEquals("502x396 at 46,22", frame.getWidth() + "x" + frame.getHeight() + " at " + frame.getX() + "," + frame.getY());
    assertEquals("300x300 at 42,210", view.dialog.getWidth() + "x" + view.dialog.getHeight() + " at " + view.dialog.getX() + "," + view.dialog.getY());
    assertEquals(model.y, view.shape2D.y, 0);
    // The shape's size follows _method_for_shape2D_sizeX, so with r = 0.5 sizeX is 1.0.
    assertEquals(2 * model.r, view.shape2D.sizeX, 0);
    assertEquals(model.message, view.drawingPanel.message);
    assertEquals(" time=", view.timeLabel.getText());
    assertEquals(shown(0), view.timeField.getText());
    assertFalse(view.timeField.isEditable());
    assertEquals(shown(model.y), view.yField.getText());
    assertTrue(view.yField.isEditable());
    // A new model starts paused: the ball moves only after play is pressed.
    assertTrue(model._simulation.isPaused());
  }

  @Test
  public void playMovesTheBallAndPauseStopsIt() throws Exception {
    FallingBall model = start();
    FallingBallView view = model._view;
    onEdt(() -> view.playPauseButton.doClick());
    // 400 ms lets the timer take several steps; while playing, the button shows the pause icon.
    Thread.sleep(400);
    assertTrue(((ImageIcon) view.playPauseButton.getIcon()).getDescription().endsWith("pause.gif"));
    onEdt(() -> view.playPauseButton.doClick());
    // t is read after the second click paused the timer, so the later sleep checks that no step
    // ran after the pause.
    double t = model.t;
    assertTrue(t > 0 && model.y < 9);
    assertEquals(shown(t), view.timeField.getText());
    assertEquals(shown(model.y), view.yField.getText());
    assertEquals(model.y, view.shape2D.y, 0);
    Thread.sleep(200);
    assertEquals(t, model.t, 0);
    assertTrue(((ImageIcon) view.playPauseButton.getIcon()).getDescription().endsWith("play.gif"));
  }

  @Test
  public void theBallStopsOnTheGround() throws Exception {
    FallingBall model = start();
    onEdt(() -> model._view.playPauseButton.doClick());
    // The loop polls for at most 50 × 100 ms = 5 s and stops as soon as the landing pauses the
    // simulation.
    for (int i = 0; i < 50 && model._simulation.isPlaying(); i++) Thread.sleep(100);
    assertTrue(model._simulation.isPaused());
    assertEquals(model.r, model.y, 0);
    assertEquals(0, model.vy, 0);
    assertEquals("The ball landed", model._view.drawingPanel.message);
    // Each step gives the exact free-fall height, y = 9 − 4.9t²: at t = 1.30 y ≈ 0.72, still above
    // r = 0.5, and at t = 1.35 (step 27) y ≈ 0.07, so the landing happens then and clamps y to r;
    // the tolerance absorbs the rounding of adding 0.05 twenty-seven times.
    assertEquals(1.35, model.t, 1e-9);
  }

  @Test
  public void resetReturnsToTheStartPaused() throws Exception {
    FallingBall model = start();
    onEdt(() -> model._view.playPauseButton.doClick());
    Thread.sleep(300);
    onEdt(() -> model._view.resetButton.doClick());
    assertTrue(model._simulation.isPaused());
    assertEquals(0, model.t, 0);
    assertEquals(9, model.y, 0);
    assertEquals(0, model.vy, 0);
    assertEquals(shown(0), model._view.timeField.getText());
    // The wait shows the timer stays stopped after reset, so t does not move from 0.
    Thread.sleep(200);
    assertEquals(0, model.t, 0);
  }

  @Test
  public void aHeightEnteredMovesTheBallAndAWordIsRefused() throws Exception {
    FallingBall model = start();
    FallingBallView view = model._view;
    onEdt(() -> {
      view.yField.setText("5");
      // postActionEvent fires the field's action as Enter would; the value goes to the model and
      // the shape, and the field is rewritten as "5.00".
      view.yField.postActionEvent();
    });
    assertEquals(5, model.y, 0);
    assertEquals(5, view.shape2D.y, 0);
    assertEquals(shown(5), view.yField.getText());
    onEdt(() -> {
      view.yField.setText("five");
      view.yField.postActionEvent();
      // Both a word and a number followed by letters are refused, and y keeps its last accepted
      // value.
      view.yField.setText("5x");
      view.yField.postActionEvent();
    });
    assertEquals(5, model.y, 0);
  }

  @Test
  public void whileTypingTheModelDoesNotOverwriteTheField() throws Exception {
    FallingBall model = start();
    FallingBallView view = model._view;
    onEdt(() -> {
      view.playPauseButton.doClick();
      view.yField.setCaretPosition(0);
      // The typed '1' goes in front of "9.00" while the timer runs; after 300 ms y has dropped,
      // yet the field still holds the typed text instead of the model's new value.
      view.yField.dispatchEvent(new KeyEvent(view.yField, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '1'));
    });
    Thread.sleep(300);
    assertTrue(model.y < 9);
    assertEquals("1" + shown(9), view.yField.getText());
    onEdt(() -> {
      // After pausing, an entered value is applied and the field again shows the model's value.
      view.playPauseButton.doClick();
      view.yField.setText("2");
      view.yField.postActionEvent();
    });
    assertEquals(2, model.y, 0);
    assertEquals(shown(2), view.yField.getText());
  }

  static NodeList xmlShown(FallingBall _model, Runnable _press) throws Exception {
    onEdt(_press);
    String text = _model._view.textArea.getText();
    // The "*" query returns every element under the root in document order, which is the order in
    // which _toXml wrote the pairs.
    return DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(new ByteArrayInputStream(text.getBytes("UTF-8"))).getDocumentElement().getElementsByTagName("*");
  }

  static FallingBall playedAWhile() throws Exception {
    FallingBall model = start();
    onEdt(() -> model._view.playPauseButton.doClick());
    // Play then pause leaves t and y at values other than their start values, and the pause keeps
    // them from changing while the XML is read.
    Thread.sleep(300);
    onEdt(() -> model._view.playPauseButton.doClick());
    return model;
  }

  @Test
  public void allVarsShowsTheSixVariables() throws Exception {
    FallingBall model = playedAWhile();
    NodeList variables = xmlShown(model, () -> model._view.XmlData.doClick());
    // The values go through String.valueOf, as _toXml does, so the doubles compare exactly as
    // text.
    Object[] expected = { "message", model.message, "r", model.r, "t", model.t, "y", model.y, "vy", model.vy, "g", model.g };
    assertEquals(6, variables.getLength());
    for (int i = 0; i < 6; i++) {
      assertEquals(expected[2 * i], variables.item(i).getNodeName());
      assertEquals(String.valueOf(expected[2 * i + 1]), variables.item(i).getTextContent());
    }
    // Element 2 is t, and the time field shows the two-decimal form of that same value.
    assertEquals(model._view.timeField.getText(), shown(Double.parseDouble(variables.item(2).getTextContent())));
  }

  @Test
  public void tAndYOnlyReplacesTheText() throws Exception {
    FallingBall model = playedAWhile();
    // The first press fills the text area with six elements; the second press leaving only two
    // shows that it replaces the text rather than adding to it.
    xmlShown(model, () -> model._view.XmlData.doClick());
    NodeList variables = xmlShown(model, () -> model._view.XmlData2.doClick());
    assertEquals(2, variables.getLength());
    assertEquals(model.t, Double.parseDouble(((Element) variables.item(0)).getTextContent()), 0);
    assertEquals("y", variables.item(1).getNodeName());
    assertEquals(model.y, Double.parseDouble(variables.item(1).getTextContent()), 0);
  }
}
