package javax.swing;

/**
 * No-op {@link Popup}.
 */
public class Popup
{
	protected Popup()
	{
	}

	/**
	 * Both show and hide do nothing, so no popup ever appears.
	 */
	public void show()
	{
	}

	public void hide()
	{
	}
}
