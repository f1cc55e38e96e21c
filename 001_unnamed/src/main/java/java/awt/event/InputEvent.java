package java.awt.event;

import java.awt.Component;

/**
 * Holds the modifier bits as given; the is...Down tests accept both the old masks and the
 * extended (..._DOWN_MASK) ones.
 */
public abstract class InputEvent extends ComponentEvent
{
	private static final long serialVersionUID = -2482525981698309786L;

	public static final int SHIFT_MASK = 1;

	public static final int CTRL_MASK = 2;

	public static final int META_MASK = 4;

	public static final int ALT_MASK = 8;

	public static final int BUTTON1_MASK = 16;

	public static final int BUTTON2_MASK = 8;

	public static final int BUTTON3_MASK = 4;

	public static final int SHIFT_DOWN_MASK = 64;

	public static final int CTRL_DOWN_MASK = 128;

	public static final int META_DOWN_MASK = 256;

	public static final int ALT_DOWN_MASK = 512;

	public static final int BUTTON1_DOWN_MASK = 1024;

	public static final int BUTTON2_DOWN_MASK = 2048;

	public static final int BUTTON3_DOWN_MASK = 4096;

	long when;

	int modifiers;

	InputEvent(Component source, int id, long when, int modifiers)
	{
		super(source, id);
		this.when = when;
		this.modifiers = modifiers;
	}

	public long getWhen()
	{
		return when;
	}

	public int getModifiers()
	{
		return modifiers;
	}

	public boolean isControlDown()
	{
		return (modifiers & (CTRL_MASK | CTRL_DOWN_MASK)) != 0;
	}

	public boolean isMetaDown()
	{
		return (modifiers & (META_MASK | META_DOWN_MASK)) != 0;
	}

	public boolean isAltDown()
	{
		return (modifiers & (ALT_MASK | ALT_DOWN_MASK)) != 0;
	}

	@Override
	public void consume()
	{
		consumed = true;
	}

	@Override
	public boolean isConsumed()
	{
		return consumed;
	}
}
