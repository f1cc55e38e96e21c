package unnamed;

/**
 * The client's key state, registered as a listener of the InputHandler. Each queued key event is
 * offered to the listeners (OperandCheck.evaluate) through keyPressed, keyReleased, keyTyped or
 * focusChanged (a key press, a key release, a typed character, a focus change). It keeps which
 * keys are down, and the keys pressed and released since the previous tick for the components'
 * key scripts. It consumes no event, so the listeners after it see each one too.
 */
public class KeyBinding
{
	static final int KEY_COUNT = 112;
	static final int MAX_EVENTS = 128;

	final boolean[] keysDown = new boolean[KEY_COUNT];
	final int[] pendingPressed = new int[MAX_EVENTS];
	final int[] pendingReleased = new int[MAX_EVENTS];
	int pendingPressedCount;
	int pendingReleasedCount;
	int[] pressedKeys = new int[0];
	int[] releasedKeys = new int[0];

	public synchronized boolean keyPressed(int key, int guard)
	{
		if (key >= 0 && key < KEY_COUNT)
		{
			keysDown[key] = true;
			if (pendingPressedCount < MAX_EVENTS)
			{
				pendingPressed[pendingPressedCount++] = key;
			}
		}

		return false;
	}

	public synchronized boolean keyReleased(int key, int guard)
	{
		if (key >= 0 && key < KEY_COUNT)
		{
			keysDown[key] = false;
			if (pendingReleasedCount < MAX_EVENTS)
			{
				pendingReleased[pendingReleasedCount++] = key;
			}
		}

		return false;
	}

	public boolean keyTyped(char key, int guard)
	{
		return false;
	}

	/**
	 * Losing focus releases every key that is down, as no release event will come for them.
	 */
	public synchronized boolean focusChanged(boolean focused, int guard)
	{
		if (!focused)
		{
			for (int key = 0; key < KEY_COUNT; key++)
			{
				if (keysDown[key])
				{
					keyReleased(key, guard);
				}
			}
		}

		return false;
	}

	/**
	 * Ends the event pass of a tick: the keys pressed and released in it become the ones the
	 * tick's scripts see.
	 */
	public synchronized void processEvents()
	{
		pressedKeys = java.util.Arrays.copyOf(pendingPressed, pendingPressedCount);
		releasedKeys = java.util.Arrays.copyOf(pendingReleased, pendingReleasedCount);
		pendingPressedCount = 0;
		pendingReleasedCount = 0;
	}

	public boolean isKeyDown(int key, int guard)
	{
		return key >= 0 && key < KEY_COUNT && keysDown[key];
	}

	public int[] getPressedKeys(int guard)
	{
		return pressedKeys;
	}

	public int[] getReleasedKeys(int guard)
	{
		return releasedKeys;
	}
}
