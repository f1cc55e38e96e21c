package unnamed;

import java.applet.Applet;

/**
 * Marks an exception that only wraps another on its way to the error report
 * (BitUtils2.reportError unwraps one with an empty message). The statics are the applet and the
 * build (written times 1950184921) that GameShell records for error reports.
 */
public class ExceptionMarker extends RuntimeException
{
	static Applet applet;
	static int version;
}
