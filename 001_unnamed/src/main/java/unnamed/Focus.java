package unnamed;

/**
 * The interface component that holds keyboard focus for text input, or null when none does.
 * Script opcodes give focus to a component whose input field took it and clear it again; a click
 * in an editable field gives it to the field's component.
 */
public class Focus
{
	Object focused;

	/** The focused component, or null. */
	Object get(short guard)
	{
		return this.focused;
	}

	void set(Object component, byte guard)
	{
		this.focused = component;
	}

	void setFocus(Object component, int guard)
	{
		this.focused = component;
	}

	void clear(int guard)
	{
		this.focused = null;
	}
}
