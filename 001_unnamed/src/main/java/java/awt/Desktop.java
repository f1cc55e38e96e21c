package java.awt;

import java.io.IOException;
import java.net.URI;

/**
 * The host desktop's browser and file handlers. This program's AWT has no bridge to a host
 * desktop, so it reports none, and callers use their own ways of opening addresses.
 */
public class Desktop
{
	public enum Action
	{
		OPEN,
		EDIT,
		PRINT,
		MAIL,
		BROWSE
	}

	private Desktop()
	{
	}

	public static boolean isDesktopSupported()
	{
		return false;
	}

	public static Desktop getDesktop()
	{
		throw new UnsupportedOperationException("Desktop API is not supported on the current platform");
	}

	public boolean isSupported(Action action)
	{
		return false;
	}

	public void browse(URI uri) throws IOException
	{
		throw new UnsupportedOperationException("The BROWSE action is not supported on the current platform!");
	}
}
