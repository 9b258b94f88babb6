/*
 * Builds the engine that drives the falling-ball model and ties it to its window view. The
 * constructor links a FallingBall model to this engine and to a new FallingBallView, sets the
 * frame rate and the steps per display, resets, adds the description page and chooses a locale.
 * setViewLocale re-applies translated titles, sizes, tooltips, images and formats to the named
 * view elements, then hands over to the superclass. getWindowsList and getMainWindow name the
 * view's two top-level windows, and initEmersion may replace the connection object depending on
 * applet parameters.
 */
package DorneZa;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.EmersionConnection;
import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.collaborative.SimulationCollaborative;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

/**
 * This class implements a simple simulation engine.
 */
class FallingBallSimulation extends SimulationCollaborative {
  public FallingBallSimulation(FallingBall _model, String _viewName, Frame _mainFrame, URL _codebase, boolean init) {
    super();
    videoUtil = new VideoUtil();
    try {
      // System.getProperty can throw a SecurityException in a restricted environment; the catch
      // then treats the run as outside Ejs.
      setUnderEjs("true".equals(System.getProperty("osp_ejs"))); // Check if running under Ejs
    }
    catch (Exception exc) {
      setUnderEjs(false);
    }
    setCodebase(_codebase);
    // setModel must come before the view is built, because FallingBallView's constructor fetches
    // the model with getModel() and casts it to FallingBall.
    setModel(_model);
    _model._simulation = this;

    _model._view = new FallingBallView(this, _viewName, _mainFrame);
    setView(_model._view);
    if (_model._isApplet()) _model._getApplet().captureWindow(_model, "drawingFrame");

    setFPS(20); 

    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    // reset() runs on both branches; only its order relative to disabling autoplay depends on
    // init.
    if (init) {
      setAutoplay(false);
      reset();
    } else {
      reset();
      setAutoplay(false);
    }
    addDescriptionPage("Intro", 668, 321, true);
    recreateDescriptionPanel();

    // If _model is not in an applet, or if the locale parameter is not defined, take the default locale
    if (_model._getApplet() == null || _model._getApplet().getParameter("locale") == null) {
      setLocaleItem(getLocaleItem(), false); // default locale
    }
    else { // _model is in an applet
      setLocaleItem(LocaleItem.getLocaleItem(_model._getApplet().getParameter("locale")), false); // locale in HTML code
    }
    setParamDialog("http://","50000");
  }

  @Override
  public List<String> getWindowsList() {
    // These names must match the element names created in FallingBallView.createControl, or the
    // lookup finds nothing.
    List<String> _windowsList = new ArrayList<String>();
    _windowsList.add("drawingFrame");
    _windowsList.add("dialog");
    return _windowsList;
  }

  @Override
  public String getMainWindow() {
    return "drawingFrame";
  }

  @Override
  protected void setViewLocale() {
    // The same key and default pairs appear in FallingBallView.createControl and
    // FallingBallView.reset, so a changed text must be changed in all three places.
    getView().getElement("drawingFrame")
          .setProperty("title", translateString("View.drawingFrame.title","\"Falling ball\""))
          .setProperty("size", translateString("View.drawingFrame.size","\"502,396\""))
        ;
    // drawingPanel, shape2D, buttonsPanel and panel are looked up, but no property is set on them.
    getView().getElement("drawingPanel")
          ;
    getView().getElement("shape2D")
          ;
    getView().getElement("buttonsPanel")
          ;
    getView().getElement("playPauseButton")
          .setProperty("tooltip", translateString("View.playPauseButton.tooltip","\"Play/Pause the simulation\""))
          .setProperty("imageOn", translateString("View.playPauseButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif"))
          .setProperty("imageOff", translateString("View.playPauseButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"))
        ;
    getView().getElement("resetButton")
          .setProperty("image", translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"))
          .setProperty("tooltip", translateString("View.resetButton.tooltip","\"Reset the simulation to it initial state\""))
        ;
    getView().getElement("timeLabel")
          .setProperty("text", translateString("View.timeLabel.text","\" time=\""))
        ;
    getView().getElement("timeField")
          .setProperty("format", translateString("View.timeField.format","\"0.00\""))
        ;
    getView().getElement("yLabel")
          .setProperty("text", translateString("View.yLabel.text","\" height=\""))
        ;
    getView().getElement("yField")
          .setProperty("format", translateString("View.yField.format","\"0.00\""))
        ;
    getView().getElement("dialog")
          .setProperty("title", translateString("View.dialog.title","\"dialog\""))
          .setProperty("size", translateString("View.dialog.size","\"300,300\""))
        ;
    getView().getElement("textArea")
          .setProperty("title", translateString("View.textArea.title","\"textArea\""))
        ;
    getView().getElement("panel")
          ;
    getView().getElement("XmlData")
          .setProperty("text", translateString("View.XmlData.text","\"All vars\""))
        ;
    getView().getElement("XmlData2")
          .setProperty("text", translateString("View.XmlData2.text","\"t and y only\""))
        ;
    // Runs only after the element properties above have been updated.
    super.setViewLocale();
  }

  @Override
// Support original eMersionConnection as well as MoodleConnection
  public LauncherApplet initEmersion() {
    // When the applet has both eMersionURL and the three Moodle parameters, the MoodleConnection
    // wins because it is assigned second. Without an applet, eMersion is left as the superclass
    // set it.
    LauncherApplet _applet = super.initEmersion();
    if (_applet != null && _applet.getParameter("eMersionURL") != null)
      eMersion = new EmersionConnection(_applet, this);
    if (_applet != null && _applet.getParameter("moodle_upload_file") != null
                        && _applet.getParameter("context_id") != null
                        && _applet.getParameter("vrlab_id") != null)
      eMersion = new MoodleConnection(_applet, this);
    return _applet;
  }

}
