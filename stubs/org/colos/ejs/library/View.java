// Stand-in for the runtime library's View: what the engine asks of a simulation's view.
package org.colos.ejs.library;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  ControlElement getElement(String _name);

  void update();

  void reset();
}
