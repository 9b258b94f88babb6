// Stand-in for the runtime library's connection to an eMersion server: no network, it keeps what it was given.
package org.colos.ejs.library;

import org.colos.ejs.library.collaborative.SimulationCollaborative;

public class EmersionConnection {
  protected final LauncherApplet applet;
  protected final SimulationCollaborative simulation;

  public EmersionConnection(LauncherApplet _applet, SimulationCollaborative _simulation) {
    applet = _applet;
    simulation = _simulation;
  }
}
