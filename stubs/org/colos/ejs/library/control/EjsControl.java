// Stand-in for the runtime library's EjsControl: named view elements, a table of view variables, and the
// targets that property expressions and actions reach.
package org.colos.ejs.library.control;

import java.awt.Frame;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EjsControl {
  private final Map<String, Object> targets = new LinkedHashMap<String, Object>();
  private final Map<String, Object> variables = new HashMap<String, Object>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<String, ControlElement>();
  private final Map<String, List<String>> listeners = new HashMap<String, List<String>>();
  private boolean updateSimulation = true;

  public EjsControl(Object _simulation, String _viewName, Frame _frame) {}

  // The elements are added one by one, images come from the class path and there is no elements menu
  public void initialize() {}

  public void setUserCodebase(URL _codebase) {}

  public void addElementsMenuEntries() {}

  public void addTarget(String _name, Object _target) {
    targets.put(_name, _target);
  }

  /** Whether a change made in the view is written back into the model */
  public void setUpdateSimulation(boolean _update) {
    updateSimulation = _update;
  }

  public ControlElement addElement(ControlElement _element, String _name) {
    _element.control = this;
    elements.put(_name, _element);
    return _element;
  }

  public ControlElement getElement(String _name) {
    return elements.get(_name);
  }

  public void addListener(String _variable, String _action) {
    listeners.computeIfAbsent(_variable, k -> new ArrayList<String>()).add(_action);
  }

  public void setValue(String _variable, Object _value) {
    variables.put(_variable, _value);
  }

  public String getString(String _variable) {
    return String.valueOf(variables.get(_variable));
  }

  public double getDouble(String _variable) {
    return ControlElement.toDouble(variables.get(_variable));
  }

  /** Fills the table of variables from the model: the generated view does it */
  public void propagateValues() {}

  /** Copies a view variable into the model: the generated view does it */
  public void read(String _variable) {}

  /** Keeps the model from changing a variable that the user is editing: the generated view does it */
  public void blockVariable(String _variable) {}

  public void apply(String _variable) {
    if (updateSimulation) read(_variable);
  }

  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.update();
  }

  public void reset() {
    for (ControlElement element : elements.values()) element.reset();
  }

  /** An element has changed a variable: the listeners of that variable run */
  public void variableChanged(String _variable, Object _value) {
    setValue(_variable, _value);
    for (String action : listeners.getOrDefault(_variable, new ArrayList<String>())) invoke(action);
  }

  /** Whether a property value follows the variables: %expression% or the name of a variable */
  boolean isBound(String _value) {
    return _value.startsWith("%") || variables.containsKey(_value);
  }

  /** A property value: "text" is literal, %name% and a bare name are a variable, %target.method()% is called */
  Object value(String _value) {
    int last = _value.length() - 1;
    if (last > 0 && _value.charAt(0) == '"' && _value.charAt(last) == '"') return _value.substring(1, last);
    if (last > 0 && _value.charAt(0) == '%' && _value.charAt(last) == '%') {
      String inner = _value.substring(1, last);
      return inner.endsWith(")") ? invoke(inner) : variables.get(inner);
    }
    return variables.containsKey(_value) ? variables.get(_value) : _value;
  }

  /**
   * Calls an action such as _model.method() or apply("y"): a method with no argument or one text argument, of
   * the target named before the dot, or else of this control or any target
   */
  Object invoke(String _action) {
    if (_action == null) return null;
    int paren = _action.indexOf('('), dot = _action.lastIndexOf('.', paren);
    String name = _action.substring(dot + 1, paren), argument = _action.substring(paren + 1, _action.length() - 1).trim();
    Object[] arguments = argument.isEmpty() ? new Object[0] : new Object[] { value(argument) };
    List<Object> candidates = new ArrayList<Object>();
    if (dot > 0) candidates.add(targets.get(_action.substring(0, dot)));
    else {
      candidates.add(this);
      candidates.addAll(targets.values());
    }
    for (Object target : candidates) {
      for (Method method : target.getClass().getMethods()) {
        if (method.getName().equals(name) && method.getParameterCount() == arguments.length) {
          try {
            return method.invoke(target, arguments);
          }
          catch (ReflectiveOperationException exc) {
            throw new IllegalStateException(_action, exc);
          }
        }
      }
    }
    throw new IllegalArgumentException("No method for " + _action);
  }
}
