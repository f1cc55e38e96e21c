package app.ui.text.visual;

import app.ui.TextRange;
import app.ui.text.TextValue;

/**
 * A text as shown, with the range that maps offsets between it and the original.
 */
public final class TransformedText
{
	public final TextValue text;
	public final TextRange range;

	public TransformedText(TextValue text, TextRange range)
	{
		this.text = text;
		this.range = range;
	}
}
