package unnamed;

/**
 * The key presses of the current tick, as the components' key bindings test them: a binding key
 * fires when it was pressed since the previous tick (client.keyboard's pressed keys), or, once the
 * binding has a repeat timer, while it is held down.
 */
public class KeyPresses
{
	/**
	 * True when key was pressed in the current tick.
	 */
	static boolean wasPressed(int key, int guard)
	{
		int[] pressed = client.keyboard.getPressedKeys(guard);
		for (int i = 0; i < pressed.length; ++i)
		{
			if (pressed[i] == key)
			{
				return true;
			}
		}

		return false;
	}
}
