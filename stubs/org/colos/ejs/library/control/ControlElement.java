// Stand-in for the runtime library's ControlElement: one named element of a view, set up with text properties.
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.border.EtchedBorder;

public abstract class ControlElement {
  protected EjsControl control;
  protected final Map<String, String> properties = new LinkedHashMap<String, String>();
  /** What getObject() returns, what goes into the parent, and what holds the children */
  protected Object object;
  protected Component component;
  protected Container container;

  public ControlElement setProperty(String _property, String _value) {
    properties.put(_property, _value);
    show(_property, control.value(_value));
    return this;
  }

  public Object getObject() {
    return object;
  }

  /** Shows the current value of each property that follows a variable or an expression */
  protected void update() {
    for (Map.Entry<String, String> entry : properties.entrySet()) {
      if (control.isBound(entry.getValue())) show(entry.getKey(), control.value(entry.getValue()));
    }
  }

  protected void reset() {}

  /** Gives a property its visible effect; the properties that have none here are kept only */
  protected void show(String _property, Object _value) {
    String text = String.valueOf(_value);
    switch (_property) {
      case "parent": control.getElement(text).add(this); break;
      case "tooltip": ((JComponent) component).setToolTipText(text); break;
      case "borderType": // etched borders, the only ones the views use
        ((JComponent) component).setBorder(BorderFactory.createEtchedBorder(text.startsWith("RAISED") ? EtchedBorder.RAISED : EtchedBorder.LOWERED));
        break;
      case "layout": // "border" or "FLOW:alignment,hgap,vgap"
        String[] flow = text.replace("FLOW:", "").split(",");
        container.setLayout(flow.length < 3 ? new BorderLayout()
          : new FlowLayout(List.of("left", "center", "right").indexOf(flow[0]), Integer.parseInt(flow[1]), Integer.parseInt(flow[2])));
        break;
    }
  }

  /** Places a child element inside this one, at the child's position ("center", "south"...) */
  protected void add(ControlElement _child) {
    String position = _child.properties.get("position");
    container.add(_child.component, position == null ? null : Character.toUpperCase(position.charAt(0)) + position.substring(1));
    container.revalidate();
  }

  /** Runs the action that a property names, then the element's second action */
  protected void act(String _property) {
    control.invoke(properties.get(_property));
    control.invoke(properties.get("_ejs_SecondAction_"));
  }

  protected static ImageIcon icon(String _path) {
    return new ImageIcon(ControlElement.class.getResource(_path));
  }

  public static double toDouble(Object _value) {
    return _value instanceof Number ? ((Number) _value).doubleValue() : Double.parseDouble(String.valueOf(_value));
  }

  public static boolean toBoolean(Object _value) {
    return Boolean.parseBoolean(String.valueOf(_value));
  }
}
