package app.input;

public final class Key
{
	private Key()
	{
	}

	/**
	 * A Compose key code from an Android key code: the native code in the high 32 bits.
	 */
	public static long ofKeyCode(int keyCode)
	{
		return ((long) keyCode) << 32;
	}
}
