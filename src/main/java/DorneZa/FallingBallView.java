/*
 * Builds the Swing user interface for the falling-ball model and keeps the view's named variables
 * in step with fields of FallingBall. The constructor registers the simulation and the model as
 * targets, resets the model, creates the elements on the event dispatch thread and then adds
 * listeners for message, r, t, y, vy and g. read copies a view value into the model and re-enables
 * that variable; blockVariable stops the model value from overwriting the view; propagateValues
 * pushes model values and play state to the view for variables that are not blocked. reset
 * restores element properties and lifts every block.
 */
package DorneZa;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.drawing2d.ControlShape2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlDialog;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlParsedNumberField;
import org.colos.ejs.library.control.swing.ControlTextArea;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.ElementShape;

/**
 * Easy Java Simulations generated view
 */
class FallingBallView extends EjsControl implements View {


  // Constructor
  public FallingBallView(FallingBallSimulation _simulation, String _viewName, Frame _frame) {
    super(_simulation, _viewName, _frame);
    this._simulation = _simulation;
    // The cast throws ClassCastException if the simulation holds any model other than FallingBall.
    _model = (FallingBall) _simulation.getModel();

    _model._view = this;
    // The target names "_simulation" and "_model" are what the action strings in createControl
    // resolve, such as "_model._method_for_resetButton_action()".
    addTarget("_simulation", _simulation);
    addTarget("_model", _model);
    // The model's variables are reset before initialize() and the first update() read them.
    _model._resetModel();

    initialize(); // the elements, variables, classes, and initialization structures are now defined

    // Stays off while elements are created and the first update() runs; it is turned back on only
    // after the elements exist.
    setUpdateSimulation(false); // Do not update at startup
    // Use the JNLP codebase, if there is one, as the user codebase

    try{
      // A missing jnlp.codebase property makes the URL constructor throw; every exception is
      // swallowed and the user codebase is left unchanged.
      setUserCodebase(new URL(System.getProperty("jnlp.codebase")));
    }
    catch (Exception e) {
    }

    update(); // updates the visual structure

    // Swing components are created on the event dispatch thread. invokeAndWait cannot be called
    // from that thread, hence the branch, and it blocks until createControl finishes, so
    // addElementsMenuEntries and the second update() see every element.
    if (SwingUtilities.isEventDispatchThread()) {
      createControl();
    } else {
      try {
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run() {
            createControl();
          }
        });
      } catch(InvocationTargetException e) {
        // Failures are only printed, and construction goes on with whatever elements were created.
        e.printStackTrace();
      } catch(InterruptedException e) {
        e.printStackTrace();
      }
    }
    addElementsMenuEntries();
    update(); // updates any remaining elements
    setUpdateSimulation(true); // Update simulation on Ok or Apply


    // Add listeners from simulation variables to their corresponding ones in the model 
    addListener("message", "apply(\"message\")");
    // A new model variable needs a listener here, a branch in read, propagateValues and
    // blockVariable, and a matching flag field.
    addListener("r", "apply(\"r\")");
    addListener("t", "apply(\"t\")");
    addListener("y", "apply(\"y\")");
    addListener("vy", "apply(\"vy\")");
    addListener("g", "apply(\"g\")");
  } // End of constructor


  /**
   * Sets the value of a simulation variable
   * @param _variable String
   */
  public void read(String _variable) {
    // The checks are independent ifs, so an unknown name changes nothing. For example, read("y")
    // sets _model.y from the view's "y" double and marks y as changeable again, undoing an earlier
    // blockVariable("y").
    if ("message".equals(_variable)) _model.message = getString("message");
    if ("message".equals(_variable)) _message_canBeChanged_ = true;
    if ("r".equals(_variable)) _model.r = getDouble("r");
    if ("r".equals(_variable)) _r_canBeChanged_ = true;
    if ("t".equals(_variable)) _model.t = getDouble("t");
    if ("t".equals(_variable)) _t_canBeChanged_ = true;
    if ("y".equals(_variable)) _model.y = getDouble("y");
    if ("y".equals(_variable)) _y_canBeChanged_ = true;
    if ("vy".equals(_variable)) _model.vy = getDouble("vy");
    if ("vy".equals(_variable)) _vy_canBeChanged_ = true;
    if ("g".equals(_variable)) _model.g = getDouble("g");
    if ("g".equals(_variable)) _g_canBeChanged_ = true;
  }

  /**
   * Does nothing; all reading goes through read(String).
   */
  public void read() {}

  /**
   * Sets the value of all simulation variables
   *
   */
  @Override
  public void propagateValues() {
    // Play and pause state are pushed on every call; "_isPaused" is the variable bound to
    // playPauseButton.
    setValue("_isPlaying", _simulation.isPlaying());
    setValue("_isPaused", _simulation.isPaused());
    // Only unblocked variables are copied. After blockVariable("t"), the view keeps its own t
    // until read("t") or reset() sets the flag back to true.
    if (_message_canBeChanged_) setValue("message", _model.message);
    if (_r_canBeChanged_) setValue("r", _model.r);
    if (_t_canBeChanged_) setValue("t", _model.t);
    if (_y_canBeChanged_) setValue("y", _model.y);
    if (_vy_canBeChanged_) setValue("vy", _model.vy);
    if (_g_canBeChanged_) setValue("g", _model.g);
  }

  /**
   * Avoids changes in a model variable that has changed in the view
   * @param _variable String
   */
  public void blockVariable(String _variable) {
    // An unknown name leaves every flag as it was.
    if ("message".equals(_variable)) _message_canBeChanged_ = false;
    if ("r".equals(_variable)) _r_canBeChanged_ = false;
    if ("t".equals(_variable)) _t_canBeChanged_ = false;
    if ("y".equals(_variable)) _y_canBeChanged_ = false;
    if ("vy".equals(_variable)) _vy_canBeChanged_ = false;
    if ("g".equals(_variable)) _g_canBeChanged_ = false;
  }

  private void createControl() {
    // --------- Invisible elements --------------

    addElement(new ControlFrame(), "_TOP_SECRET_")
              .setProperty("waitForReset", "true")
              .setProperty("visible", "false")
              .setProperty("background", "green")
              .setProperty("size", "100,100")
              ;

    // --------- Visible elements --------------

    drawingFrame = (Component) addElement(new ControlFrame(), "drawingFrame")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("exit", "true")
              .setProperty("waitForReset", "true")
              .setProperty("title", _simulation.translateString("View.drawingFrame.title","\"Falling ball\""))
              .setProperty("layout", "border")
              .setProperty("visible", "true")
              .setProperty("location", "46,22")
              .setProperty("size", _simulation.translateString("View.drawingFrame.size","\"502,396\""))
              .getObject();

    // Autoscaling is off, so the world window stays at x from -5 to 5 and y from 0 to 10, with
    // equal scales on both axes. The top-left text is bound to the model's message variable
    // through the %message% form.
    drawingPanel = (DrawingPanel2D) addElement(new ControlDrawingPanel(), "drawingPanel")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("position", "center")
              .setProperty("parent", "drawingFrame")
              .setProperty("autoscaleX", "false")
              .setProperty("autoscaleY", "false")
              .setProperty("minimumX", "-5")
              .setProperty("maximumX", "5")
              .setProperty("minimumY", "0")
              .setProperty("maximumY", "10")
              .setProperty("square", "true")
              .setProperty("TLmessage", _simulation.translateString("View.drawingPanel.TLmessage","%message%"))
              .getObject();

    // Only the vertical position is bound, to variable y; the size comes from two model methods
    // that are evaluated as expressions.
    shape2D = (ElementShape) addElement(new ControlShape2D(), "shape2D")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("parent", "drawingPanel")
              .setProperty("y", "y")
              .setProperty("sizeX", "%_model._method_for_shape2D_sizeX()%")
              .setProperty("sizeY", "%_model._method_for_shape2D_sizeY()%")
              .getObject();

    buttonsPanel = (JPanel) addElement(new ControlPanel(), "buttonsPanel")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("position", "south")
              .setProperty("parent", "drawingFrame")
              .setProperty("layout", "FLOW:center,0,0")
              .setProperty("borderType", "LOWERED_ETCHED")
              .getObject();

    // The two-state button reflects "_isPaused" and calls a different model method for each state.
    playPauseButton = (JButton) addElement(new ControlTwoStateButton(), "playPauseButton")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("parent", "buttonsPanel")
              .setProperty("variable", "_isPaused")
              .setProperty("tooltip", _simulation.translateString("View.playPauseButton.tooltip","\"Play/Pause the simulation\""))
              .setProperty("imageOn", _simulation.translateString("View.playPauseButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif"))
              .setProperty("actionOn", "_model._method_for_playPauseButton_actionOn()")
              .setProperty("imageOff", _simulation.translateString("View.playPauseButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"))
              .setProperty("actionOff", "_model._method_for_playPauseButton_actionOff()")
              .getObject();

    resetButton = (JButton) addElement(new ControlButton(), "resetButton")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("parent", "buttonsPanel")
              .setProperty("image", _simulation.translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"))
              .setProperty("action", "_model._method_for_resetButton_action()")
              .setProperty("tooltip", _simulation.translateString("View.resetButton.tooltip","\"Reset the simulation to it initial state\""))
              .getObject();

    timeLabel = (JLabel) addElement(new ControlLabel(), "timeLabel")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("parent", "buttonsPanel")
              .setProperty("text", _simulation.translateString("View.timeLabel.text","\" time=\""))
              .getObject();

    // Shows t as read-only; yField below is bound to y with no editable setting.
    timeField = (JTextField) addElement(new ControlParsedNumberField(), "timeField")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("parent", "buttonsPanel")
              .setProperty("variable", "t")
              .setProperty("format", _simulation.translateString("View.timeField.format","\"0.00\""))
              .setProperty("editable", "false")
              .setProperty("columns", "4")
              .getObject();

    yLabel = (JLabel) addElement(new ControlLabel(), "yLabel")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("parent", "buttonsPanel")
              .setProperty("text", _simulation.translateString("View.yLabel.text","\" height=\""))
              .getObject();

    yField = (JTextField) addElement(new ControlParsedNumberField(), "yField")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("parent", "buttonsPanel")
              .setProperty("variable", "y")
              .setProperty("format", _simulation.translateString("View.yField.format","\"0.00\""))
              .setProperty("columns", "4")
              .getObject();

    // Like drawingFrame, the dialog is shown as soon as it is created.
    dialog = (JDialog) addElement(new ControlDialog(), "dialog")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("waitForReset", "true")
              .setProperty("title", _simulation.translateString("View.dialog.title","\"dialog\""))
              .setProperty("layout", "border")
              .setProperty("visible", "true")
              .setProperty("location", "42,210")
              .setProperty("size", _simulation.translateString("View.dialog.size","\"300,300\""))
              .getObject();

    textArea = (JTextArea) addElement(new ControlTextArea(), "textArea")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("position", "center")
              .setProperty("parent", "dialog")
              .setProperty("title", _simulation.translateString("View.textArea.title","\"textArea\""))
              .getObject();

    panel = (JPanel) addElement(new ControlPanel(), "panel")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("position", "north")
              .setProperty("parent", "dialog")
              .setProperty("layout", "FLOW:center,0,0")
              .getObject();

    // Each XmlData button calls its own model method; the results are not handled in this view.
    XmlData = (JButton) addElement(new ControlButton(), "XmlData")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("parent", "panel")
              .setProperty("text", _simulation.translateString("View.XmlData.text","\"All vars\""))
              .setProperty("action", "_model._method_for_XmlData_action()")
              .getObject();

    XmlData2 = (JButton) addElement(new ControlButton(), "XmlData2")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("parent", "panel")
              .setProperty("text", _simulation.translateString("View.XmlData2.text","\"t and y only\""))
              .setProperty("action", "_model._method_for_XmlData2_action()")
              .getObject();
  } // End of createControl method

  /**
   * Resets the values and state of the view
   *
   */
  @Override
  public void reset() {
    // Re-applies the translated texts and display settings from createControl. Location, parent,
    // layout and variable bindings are not set again here.
    getElement("drawingFrame")
      .setProperty("title", _simulation.translateString("View.drawingFrame.title","\"Falling ball\""))
      .setProperty("visible", "true")
      ;
    getElement("drawingPanel")
      .setProperty("autoscaleX", "false")
      .setProperty("autoscaleY", "false")
      .setProperty("minimumX", "-5")
      .setProperty("maximumX", "5")
      .setProperty("minimumY", "0")
      .setProperty("maximumY", "10")
      .setProperty("square", "true")
      ;
    getElement("shape2D")
                        ;
    getElement("buttonsPanel")
      .setProperty("borderType", "LOWERED_ETCHED")
      ;
    getElement("playPauseButton")
      .setProperty("tooltip", _simulation.translateString("View.playPauseButton.tooltip","\"Play/Pause the simulation\""))
      .setProperty("imageOn", _simulation.translateString("View.playPauseButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif"))
      .setProperty("imageOff", _simulation.translateString("View.playPauseButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"))
      ;
    getElement("resetButton")
      .setProperty("image", _simulation.translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"))
      .setProperty("tooltip", _simulation.translateString("View.resetButton.tooltip","\"Reset the simulation to it initial state\""))
      ;
    getElement("timeLabel")
      .setProperty("text", _simulation.translateString("View.timeLabel.text","\" time=\""))
      ;
    getElement("timeField")
      .setProperty("format", _simulation.translateString("View.timeField.format","\"0.00\""))
      .setProperty("editable", "false")
      .setProperty("columns", "4")
      ;
    getElement("yLabel")
      .setProperty("text", _simulation.translateString("View.yLabel.text","\" height=\""))
      ;
    getElement("yField")
      .setProperty("format", _simulation.translateString("View.yField.format","\"0.00\""))
      .setProperty("columns", "4")
      ;
    getElement("dialog")
      .setProperty("title", _simulation.translateString("View.dialog.title","\"dialog\""))
      .setProperty("visible", "true")
      ;
    getElement("textArea")
      .setProperty("title", _simulation.translateString("View.textArea.title","\"textArea\""))
      ;
    getElement("panel")
                        ;
    getElement("XmlData")
      .setProperty("text", _simulation.translateString("View.XmlData.text","\"All vars\""))
      ;
    getElement("XmlData2")
      .setProperty("text", _simulation.translateString("View.XmlData2.text","\"t and y only\""))
      ;

    // Lifts every blockVariable so the next propagateValues copies all model values into the view.
    _message_canBeChanged_ = true;
    _r_canBeChanged_ = true;
    _t_canBeChanged_ = true;
    _y_canBeChanged_ = true;
    _vy_canBeChanged_ = true;
    _g_canBeChanged_ = true;

    // Runs after the flags are restored.
    super.reset();
  }

  // Variables declaration
  private FallingBallSimulation _simulation=null;
  private FallingBall _model=null;

  /**
   * Each field holds the Swing object returned by getObject in createControl and stays null until
   * createControl has run.
   */
  public Component drawingFrame;
  public DrawingPanel2D drawingPanel;
  public ElementShape shape2D;
  public JPanel buttonsPanel;
  public JButton playPauseButton;
  public JButton resetButton;
  public JLabel timeLabel;
  public JTextField timeField;
  public JLabel yLabel;
  public JTextField yField;
  public JDialog dialog;
  public JTextArea textArea;
  public JPanel panel;
  public JButton XmlData;
  public JButton XmlData2;
  /**
   * true means propagateValues may overwrite the view's value with the model's; blockVariable
   * clears it, and read and reset set it again.
   */
  private boolean _message_canBeChanged_ = true;
  private boolean _r_canBeChanged_ = true;
  private boolean _t_canBeChanged_ = true;
  private boolean _y_canBeChanged_ = true;
  private boolean _vy_canBeChanged_ = true;
  private boolean _g_canBeChanged_ = true;

  // End of variables declaration
} // End of class
