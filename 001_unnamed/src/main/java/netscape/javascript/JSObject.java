package netscape.javascript;

import java.applet.Applet;

/**
 * A JavaScript object of the web page around an applet. The program's applets run outside any
 * browser, so there is no page: getWindow fails as it does for an applet with no browser.
 */
public abstract class JSObject
{
	protected JSObject()
	{
	}

	public static JSObject getWindow(Applet applet) throws JSException
	{
		throw new JSException("No browser window around " + (applet == null ? "null" : applet.getClass().getName()));
	}

	public abstract Object call(String methodName, Object[] args) throws JSException;

	public abstract Object eval(String s) throws JSException;
}
