// Stand-in for the runtime library's ControlTextArea: a scrolled text area with a titled border.
package org.colos.ejs.library.control.swing;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.colos.ejs.library.control.ControlElement;

public class ControlTextArea extends ControlElement {
  private final JScrollPane scroll;

  public ControlTextArea() {
    object = new JTextArea();
    component = scroll = new JScrollPane((JTextArea) object);
  }

  @Override
  protected void show(String _property, Object _value) {
    if ("title".equals(_property)) scroll.setBorder(BorderFactory.createTitledBorder(String.valueOf(_value)));
    else super.show(_property, _value);
  }
}
