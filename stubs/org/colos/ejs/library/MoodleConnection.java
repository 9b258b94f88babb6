// Stand-in for the runtime library's connection to a Moodle server: no network, it keeps what it was given.
package org.colos.ejs.library;

import org.colos.ejs.library.collaborative.SimulationCollaborative;

public class MoodleConnection extends EmersionConnection {
  public MoodleConnection(LauncherApplet _applet, SimulationCollaborative _simulation) {
    super(_applet, _simulation);
  }
}
