package net.runelite.mp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Test;

/**
 * Each username has its own preferences entry: the SHA-256 of the trimmed, lower-cased name in
 * hex.
 */
public class AndroidLoginCredentialsTest
{
	private static String entryKey(String username) throws Exception
	{
		Method m = AndroidLoginCredentials.class.getDeclaredMethod("entryKey", String.class);
		m.setAccessible(true);
		return (String) m.invoke(AndroidLoginCredentials.INSTANCE, username);
	}

	@Test
	public void usernamesGetDistinctHexKeys() throws Exception
	{
		String alice = entryKey("alice");
		assertTrue(alice, alice.matches("[0-9a-f]{64}"));
		assertEquals("2bd806c97f0e00af1a1fc3328fa763a9269723c8db8fac4f93af71db186d6e90", alice);
		assertNotEquals(alice, entryKey("bob"));
		assertEquals(alice, entryKey("  Alice "));
	}
}
