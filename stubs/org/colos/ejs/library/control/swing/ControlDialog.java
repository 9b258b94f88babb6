// Stand-in for the runtime library's ControlDialog: a dialog window of the view.
package org.colos.ejs.library.control.swing;

import javax.swing.JDialog;

public class ControlDialog extends ControlFrame {
  public ControlDialog() {
    super(new JDialog());
  }
}
