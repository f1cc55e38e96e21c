package javax.swing;

import java.awt.event.ActionListener;

/**
 * A command with the text and icon of the buttons and menu items that run it.
 */
public interface Action extends ActionListener
{
	String NAME = "Name";

	String SMALL_ICON = "SmallIcon";

	String SHORT_DESCRIPTION = "ShortDescription";

	Object getValue(String key);

	void putValue(String key, Object value);

	boolean isEnabled();

	void setEnabled(boolean b);
}
