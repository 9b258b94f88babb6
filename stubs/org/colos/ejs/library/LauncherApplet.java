// Stand-in for the runtime library's LauncherApplet: an applet that shows a simulation inside the page.
package org.colos.ejs.library;

import java.applet.Applet;
import java.awt.BorderLayout;

import org.colos.ejs.library.control.swing.ControlFrame;

public class LauncherApplet extends Applet {
  /** Shows the contents of the model's window with that name inside the applet, not as a window of its own */
  public void captureWindow(Model _model, String _name) {
    setLayout(new BorderLayout());
    add(((ControlFrame) _model._getView().getElement(_name)).capture());
    validate();
  }
}
