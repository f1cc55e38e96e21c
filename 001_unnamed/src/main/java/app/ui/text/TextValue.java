package app.ui.text;

/**
 * The text that a text field shows.
 */
public final class TextValue
{
	public final String text;

	public TextValue(String text)
	{
		this.text = text;
	}
}
