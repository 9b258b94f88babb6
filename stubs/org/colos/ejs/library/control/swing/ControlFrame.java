// Stand-in for the runtime library's ControlFrame: a window of the view.
package org.colos.ejs.library.control.swing;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

import org.colos.ejs.library.control.ControlElement;

public class ControlFrame extends ControlElement {
  private final Window window;
  private boolean captured;
  private boolean waiting;

  public ControlFrame() {
    this(new JFrame());
  }

  protected ControlFrame(Window _window) {
    object = component = window = _window;
    container = ((RootPaneContainer) _window).getContentPane();
  }

  @Override
  protected void show(String _property, Object _value) {
    String text = String.valueOf(_value);
    String[] pair = text.split(",");
    switch (_property) {
      case "title":
        if (window instanceof Frame) ((Frame) window).setTitle(text);
        else ((Dialog) window).setTitle(text);
        break;
      case "size": window.setSize(Integer.parseInt(pair[0].trim()), Integer.parseInt(pair[1].trim())); break;
      case "location": window.setLocation(Integer.parseInt(pair[0].trim()), Integer.parseInt(pair[1].trim())); break;
      // a window that waits for the reset is shown only once the view has been reset; a captured one never
      case "waitForReset": waiting = toBoolean(_value); break;
      case "visible": // set again only when it changes, so that a reset does not raise the window
        boolean visible = toBoolean(_value) && !waiting && !captured;
        if (window.isVisible() != visible) window.setVisible(visible);
        break;
      case "exit": if (toBoolean(_value)) ((JFrame) window).setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE); break;
      default: super.show(_property, _value);
    }
  }

  @Override
  protected void reset() {
    waiting = false;
    if (properties.containsKey("visible")) setProperty("visible", properties.get("visible"));
  }

  /** Takes the contents out of the window, to be shown elsewhere, and keeps the window hidden */
  public Container capture() {
    captured = true;
    window.setVisible(false);
    ((RootPaneContainer) window).setContentPane(new JPanel());
    return container;
  }
}
