package app.ui.text.visual;

import app.ui.text.TextValue;

/**
 * Turns a text field's text into the text shown.
 */
public interface VisualTransformation
{
	TransformedText filter(TextValue text);
}
