package java.applet;

import java.net.URL;

/**
 * The host of an applet: its parameters, base addresses and resizing.
 */
public interface AppletStub
{
	boolean isActive();

	URL getDocumentBase();

	URL getCodeBase();

	String getParameter(String name);

	AppletContext getAppletContext();

	void appletResize(int width, int height);
}
