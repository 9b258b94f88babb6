// Stand-in for the runtime library's Model: what the engine and the applet ask of a simulation's model.
package org.colos.ejs.library;

public abstract class Model {
  public abstract void _resetModel();

  /** Advances the model by one step of its evolution */
  public abstract void _step();

  public abstract LauncherApplet _getApplet();

  public abstract View _getView();
}
