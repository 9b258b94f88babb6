// Stand-in for the runtime library's ControlPanel: a panel that holds other elements.
package org.colos.ejs.library.control.swing;

import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
  public ControlPanel() {
    object = component = container = new JPanel();
  }
}
