// Stand-in for the runtime library's simulation engine: a timer that steps the model and then updates the view.
package org.colos.ejs.library.collaborative;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.Timer;

import org.colos.ejs.library.EmersionConnection;
import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.View;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

public class SimulationCollaborative {
  protected VideoUtil videoUtil;
  public EmersionConnection eMersion;
  private Model model;
  private View view;
  private int stepsPerDisplay = 1;
  private boolean autoplay;
  private LocaleItem localeItem = new LocaleItem(Locale.getDefault());
  private final Timer timer = new Timer(100, e -> {
    for (int i = 0; i < stepsPerDisplay && isPlaying(); i++) model._step();
    view.update();
  });

  // Running under the authoring tool, the codebase, description pages and the parameters dialog have no
  // part in this stand-in
  public void setUnderEjs(boolean _underEjs) {}

  public void setCodebase(URL _codebase) {}

  public void addDescriptionPage(String _name, int _width, int _height, boolean _visible) {}

  public void recreateDescriptionPanel() {}

  public void setParamDialog(String _address, String _port) {}

  public void setModel(Model _model) {
    model = _model;
  }

  public Model getModel() {
    return model;
  }

  /** The model, its applet and the view are all set from here on */
  public void setView(View _view) {
    view = _view;
    initEmersion();
  }

  public View getView() {
    return view;
  }

  public void setFPS(int _fps) {
    timer.setDelay(1000 / _fps);
  }

  public void setStepsPerDisplay(int _steps) {
    stepsPerDisplay = _steps;
  }

  /** Whether reset() starts playback */
  public void setAutoplay(boolean _autoplay) {
    autoplay = _autoplay;
  }

  public void play() {
    timer.start();
  }

  public void pause() {
    timer.stop();
  }

  public boolean isPlaying() {
    return timer.isRunning();
  }

  public boolean isPaused() {
    return !isPlaying();
  }

  public void reset() {
    pause();
    model._resetModel();
    view.reset();
    view.update();
    if (autoplay) play();
  }

  /** The view shows what an action of the user changed in the model */
  public void updateAfterModelAction() {
    view.update();
  }

  /** No translation files exist: the default text */
  public String translateString(String _key, String _default) {
    return _default;
  }

  public LocaleItem getLocaleItem() {
    return localeItem;
  }

  /** Sets the locale and shows the view's texts again; the flag has no part in this stand-in */
  public void setLocaleItem(LocaleItem _item, boolean _flag) {
    localeItem = _item;
    setViewLocale();
  }

  protected void setViewLocale() {}

  public List<String> getWindowsList() {
    return new ArrayList<String>();
  }

  public String getMainWindow() {
    return null;
  }

  /** The applet that the simulation runs in, or null */
  public LauncherApplet initEmersion() {
    return model._getApplet();
  }
}
