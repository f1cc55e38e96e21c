/*
 * Runs JavaScript text in the browser window that hosts a given applet, through JSObject.getWindow
 * and eval; the class keeps no state and its constructor throws, so it is used only through its
 * static methods.
 */
package unnamed;

import java.applet.Applet;

import netscape.javascript.JSObject;

public class BrowserScript {
   BrowserScript() throws Throwable {
      throw new Error();
   }

   public static void evalScript(Applet applet, String script, byte check) throws Throwable {
      try {
         JSObject.getWindow(applet).eval(script);
      } catch (RuntimeException e) {
         // Only this variant catches a RuntimeException and rethrows what Errors.wrap builds from
         // it with a tag string; the other three let it propagate unchanged.
         throw Errors.wrap(e, "af.f(" + ')');
      }
   }

   public static void runScript(Applet applet, String script) throws Throwable {
      JSObject.getWindow(applet).eval(script);
   }

   public static void executeScript(Applet applet, String script) throws Throwable {
      JSObject.getWindow(applet).eval(script);
   }

   public static void evaluateScript(Applet applet, String script) throws Throwable {
      JSObject.getWindow(applet).eval(script);
   }
}
