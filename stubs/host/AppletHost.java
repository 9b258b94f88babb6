// Stand-in for the web page that hosts an applet (browsers no longer run applets): it hands the applet its
// parameters, calls init() and start(), and shows the applet in a window.
// Arguments: the applet class, then name=value parameters.
package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class AppletHost {
  public static void main(String[] _args) {
    SwingUtilities.invokeLater(() -> open(_args));
  }

  public static Applet open(String[] _args) {
    Map<String, String> parameters = new HashMap<String, String>();
    for (int i = 1; i < _args.length; i++) {
      String[] pair = _args[i].split("=", 2);
      parameters.put(pair[0], pair[1]);
    }
    Applet applet;
    try {
      applet = (Applet) Class.forName(_args[0]).getDeclaredConstructor().newInstance();
    }
    catch (ReflectiveOperationException exc) {
      throw new IllegalArgumentException("No applet class " + _args[0], exc);
    }
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      // Null here; a browser gives the page's and the applet's URL.
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      public String getParameter(String _name) { return parameters.get(_name); }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int _width, int _height) {}
    });
    applet.init();
    applet.start();
    JFrame frame = new JFrame(_args[0]);
    frame.add(applet);
    frame.setSize(502, 396);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setVisible(true);
    return applet;
  }
}
