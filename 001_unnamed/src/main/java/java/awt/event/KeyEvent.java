package java.awt.event;

import java.awt.Component;

public class KeyEvent extends InputEvent
{
	private static final long serialVersionUID = -2352130953028126954L;

	public static final int KEY_TYPED = 400;

	public static final int KEY_PRESSED = 401;

	public static final int KEY_RELEASED = 402;

	public static final char CHAR_UNDEFINED = 0xFFFF;

	public static final int KEY_LOCATION_UNKNOWN = 0;

	public static final int KEY_LOCATION_STANDARD = 1;

	public static final int VK_UNDEFINED = 0;

	public static final int VK_BACK_SPACE = 8;

	public static final int VK_TAB = 9;

	public static final int VK_ENTER = 10;

	public static final int VK_SHIFT = 16;

	public static final int VK_CONTROL = 17;

	public static final int VK_ALT = 18;

	public static final int VK_ESCAPE = 27;

	public static final int VK_SPACE = 32;

	public static final int VK_LEFT = 37;

	public static final int VK_UP = 38;

	public static final int VK_RIGHT = 39;

	public static final int VK_DOWN = 40;

	public static final int VK_DELETE = 127;

	private int keyCode;

	private char keyChar;

	private final int keyLocation;

	public KeyEvent(Component source, int id, long when, int modifiers, int keyCode, char keyChar, int keyLocation)
	{
		super(source, id, when, modifiers);
		this.keyCode = keyCode;
		this.keyChar = keyChar;
		this.keyLocation = keyLocation;
	}

	/**
	 * A typed event carries no key code, so its location is unknown; other events are standard.
	 */
	public KeyEvent(Component source, int id, long when, int modifiers, int keyCode, char keyChar)
	{
		this(source, id, when, modifiers, keyCode, keyChar, id == KEY_TYPED ? KEY_LOCATION_UNKNOWN : KEY_LOCATION_STANDARD);
	}

	public int getKeyCode()
	{
		return keyCode;
	}

	public void setKeyCode(int keyCode)
	{
		this.keyCode = keyCode;
	}

	public char getKeyChar()
	{
		return keyChar;
	}

	public void setKeyChar(char keyChar)
	{
		this.keyChar = keyChar;
	}

	public int getKeyLocation()
	{
		return keyLocation;
	}

	@Override
	public String paramString()
	{
		return (id == KEY_PRESSED ? "KEY_PRESSED" : id == KEY_RELEASED ? "KEY_RELEASED" : id == KEY_TYPED ? "KEY_TYPED" : "unknown type")
			+ ",keyCode=" + keyCode + ",keyChar='" + keyChar + "'";
	}
}
