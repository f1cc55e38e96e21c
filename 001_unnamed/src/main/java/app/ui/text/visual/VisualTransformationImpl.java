package app.ui.text.visual;

import app.ui.TransformedTextBuilder;
import app.ui.text.TextValue;

/**
 * Shows the text unchanged.
 */
public final class VisualTransformationImpl implements VisualTransformation
{
	@Override
	public TransformedText filter(TextValue text)
	{
		return TransformedTextBuilder.transform(this, text);
	}
}
