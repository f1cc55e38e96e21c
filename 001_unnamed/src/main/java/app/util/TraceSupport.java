package app.util;

import android.os.Build;
import android.os.Trace;

public final class TraceSupport
{
	private TraceSupport()
	{
	}

	/**
	 * Whether system tracing is on; before API 29 this cannot be asked, and sections are always
	 * written.
	 */
	public static boolean isEnabled()
	{
		return Build.VERSION.SDK_INT < 29 || Trace.isEnabled();
	}
}
