package unnamed;

import java.applet.Applet;

/**
 * The applet and its name, as OccluderData.initAppletContext records them.
 */
public class AppletHolder
{
	static Applet applet;
	static String appletName;
}
