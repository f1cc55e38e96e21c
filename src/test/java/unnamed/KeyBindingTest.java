package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The client's key state as the input handler feeds it: presses and releases show to the next
 * tick's scripts, and losing focus releases the keys still held.
 */
public class KeyBindingTest
{
	@Test
	public void tickSeesPressesAndReleasesOfItsEventPass()
	{
		KeyBinding keys = new KeyBinding();
		assertFalse(keys.keyPressed(81, 0));
		keys.keyPressed(86, 0);
		keys.keyReleased(86, 0);
		keys.processEvents();

		assertTrue(keys.isKeyDown(81, 0));
		assertFalse(keys.isKeyDown(86, 0));
		assertArrayEquals(new int[] {81, 86}, keys.getPressedKeys(0));
		assertArrayEquals(new int[] {86}, keys.getReleasedKeys(0));

		keys.processEvents();
		assertArrayEquals(new int[0], keys.getPressedKeys(0));
		assertTrue(keys.isKeyDown(81, 0));
	}

	@Test
	public void focusLossReleasesHeldKeysAndIgnoresUnknownCodes()
	{
		KeyBinding keys = new KeyBinding();
		keys.keyPressed(82, 0);
		keys.keyPressed(-1, 0);
		keys.keyPressed(200, 0);
		keys.focusChanged(false, 0);
		keys.processEvents();

		assertFalse(keys.isKeyDown(82, 0));
		assertFalse(keys.isKeyDown(200, 0));
		assertArrayEquals(new int[] {82}, keys.getReleasedKeys(0));
	}
}
