/*
 * Static helpers that pass JavaScript to the browser window holding an applet, either evaluating a
 * code string or calling a named function. Two of the variants rethrow runtime failures wrapped
 * with a fixed label.
 */
package unnamed;

import java.applet.Applet;

import netscape.javascript.JSObject;

public class JsBridge {
    /**
     * Always throws, so only the static methods are usable.
     */
    public JsBridge() throws Throwable {
        throw new Error();
    }

    public static void evalJs(Applet applet, String code) throws Throwable {
        JSObject obj = JSObject.getWindow(applet);
        obj.eval(code);
    }

    public static Object callJs(Applet applet, String code, int unused) throws Throwable {
        try {
            JSObject obj = JSObject.getWindow(applet);
            // The argument array is null, so the named function gets no arguments.
            return obj.call(code, null);
        } catch (RuntimeException e) {
            // The failure is wrapped with a fixed label and rethrown, not swallowed.
            throw Errors.wrap(e, "ba.aj()");
        }
    }

    public static void evalJsQuiet(Applet applet, String code) throws Throwable {
        JSObject obj = JSObject.getWindow(applet);
        obj.eval(code);
    }

    public static void evalJsChecked(Applet applet, String code, int unused) throws Throwable {
        try {
            JSObject obj = JSObject.getWindow(applet);
            obj.eval(code);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ba.ap()");
        }
    }
}
