package java.awt;

/**
 * No-op {@link PopupMenu}.
 */
public class PopupMenu
{
	public PopupMenu()
	{
	}

	public PopupMenu(String label)
	{
	}

	/**
	 * The label is ignored and show draws nothing, so no popup appears.
	 */
	public void show(Component origin, int x, int y)
	{
		// Noop
	}
}
