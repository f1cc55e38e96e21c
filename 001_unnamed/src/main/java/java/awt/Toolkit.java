package java.awt;

import java.awt.datatransfer.Clipboard;

/**
 * The program's toolkit: its one event queue and a clipboard shared by the whole program.
 */
public class Toolkit
{
	private static final Toolkit DEFAULT = new Toolkit();

	private final Clipboard clipboard = new Clipboard("System");

	protected Toolkit()
	{
	}

	public static Toolkit getDefaultToolkit()
	{
		return DEFAULT;
	}

	public final EventQueue getSystemEventQueue()
	{
		return EventQueue.systemQueue();
	}

	public Clipboard getSystemClipboard()
	{
		return clipboard;
	}
}
