package DorneZa;

import java.io.StringWriter;

import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.View;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The model: a ball that falls under gravity onto the ground at y = 0.
 */
public class FallingBall extends Model {
  // The time step: one step of the model per frame, at the 20 frames a second that the simulation sets
  static final double DT = 0.05;

  FallingBallSimulation _simulation;
  FallingBallView _view;
  private final LauncherApplet _applet;

  // Model variables
  public String message;
  public double r, t, y, vy, g;

  /** Creates the model and its simulation, which builds the view; _applet is the applet it runs in, or null */
  public FallingBall(LauncherApplet _applet) {
    this._applet = _applet;
    new FallingBallSimulation(this, null, null, null, true);
  }

  public static void main(String[] _args) {
    // Swing parts must be built on the event dispatch thread, so main only queues the
    // construction.
    SwingUtilities.invokeLater(() -> new FallingBall(null));
  }

  @Override
  public void _resetModel() {
    message = "Press play to drop the ball";
    r = 0.5;
    t = 0;
    y = 9;
    vy = 0;
    g = 9.8;
  }

  /** Free fall over one time step; on the ground the ball rests and the simulation pauses */
  @Override
  public void _step() {
    // This is exact for constant acceleration because it uses the velocity from the start of the
    // step, so the velocity must change after this line. From rest at 9 it gives 9 - 9.8 × 0.05² /
    // 2 = 8.98775.
    y += vy * DT - g * DT * DT / 2;
    vy -= g * DT;
    t += DT;
    // y is the centre, so the ball touches the ground when y reaches r. Starting from 9 with r =
    // 0.5, this first holds after 27 steps, at t = 1.35, where free fall gives about 0.07.
    if (y <= r) {
      // Clamping replaces the overshoot below the ground with the exact resting height.
      y = r;
      vy = 0;
      message = "The ball landed";
      // No further steps run until play is pressed again.
      _simulation.pause();
    }
  }

  /**
   * This is true only when started from an applet; main passes null.
   */
  public boolean _isApplet() {
    return _applet != null;
  }

  @Override
  public LauncherApplet _getApplet() {
    return _applet;
  }

  @Override
  public View _getView() {
    return _view;
  }

  public int _getPreferredStepsPerDisplay() {
    return 1;
  }

  public double _method_for_shape2D_sizeX() {
    // The diameter, which is 1 for the starting r of 0.5.
    return 2 * r;
  }

  public double _method_for_shape2D_sizeY() {
    return 2 * r;
  }

  public void _method_for_playPauseButton_actionOn() {
    _simulation.play();
  }

  public void _method_for_playPauseButton_actionOff() {
    _simulation.pause();
  }

  public void _method_for_resetButton_action() {
    _simulation.reset();
  }

  public void _method_for_XmlData_action() {
    // Names and values alternate, and the XML elements follow this order.
    _view.textArea.setText(_toXml("message", message, "r", r, "t", t, "y", y, "vy", vy, "g", g));
  }

  public void _method_for_XmlData2_action() {
    _view.textArea.setText(_toXml("t", t, "y", y));
  }

  /** An XML text with one element for each name and value given */
  private String _toXml(Object... _namesAndValues) {
    // Arguments must alternate name and value, and each name must be a String that is a valid
    // element name. An odd count, a name that is not a String or an invalid name throws inside the
    // try. A null value gives the text "null".
    try {
      Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = document.createElement("FallingBall");
      document.appendChild(root);
      for (int i = 0; i < _namesAndValues.length; i += 2) {
        Element variable = document.createElement((String) _namesAndValues[i]);
        // Values keep full precision, as String.valueOf gives them, not the two decimals of the
        // fields.
        variable.setTextContent(String.valueOf(_namesAndValues[i + 1]));
        root.appendChild(variable);
      }
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      // Indenting puts each variable on its own line of the text area.
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      StringWriter text = new StringWriter();
      transformer.transform(new DOMSource(document), new StreamResult(text));
      return text.toString();
    }
    catch (Exception exc) {
      // Checked parser and transformer exceptions, and the argument errors above, all leave as one
      // unchecked exception.
      throw new IllegalStateException(exc);
    }
  }
}
