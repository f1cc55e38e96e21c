package net.runelite.mp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.ui.SplashScreen;
import net.runelite.mp.ui.bridge.RuneLiteAccess;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starting the core opens the splash and registers the client-side services; when the client
 * cannot be loaded (here its jav_config host does not resolve) the splash says why and stays
 * open.
 */
@RunWith(RobolectricTestRunner.class)
public class RuneLiteLauncherTest
{
	/**
	 * Waits until no launch of an earlier test is running or reporting, then puts the splash as
	 * the program starts with it: closed, "Loading".
	 */
	static void freshSplash() throws Exception
	{
		for (Thread t : Thread.getAllStackTraces().keySet())
		{
			if (t.getName().equals("Launcher"))
			{
				t.join();
			}
		}
		// Twice: a failure's report on the event thread may queue a second step.
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> { });
		SplashScreen.stop();
		SplashScreen.stage(0, "Loading", null);
	}

	@Test
	public void failedLoadIsShownOnTheSplash() throws Exception
	{
		// A fresh start: the splash closed and at its first text, no services of this launch
		// registered yet.
		freshSplash();
		ConfigManager before = RuneLiteAccess.instance(ConfigManager.class);

		RuneLiteLauncherKt.launchRuneLite();
		long deadline = System.currentTimeMillis() + 20_000;
		while (!"Error".equals(SplashScreen.currentActionText()) && System.currentTimeMillis() < deadline)
		{
			Thread.sleep(50);
		}
		assertEquals("Error", SplashScreen.currentActionText());
		String why = SplashScreen.currentSubActionText();
		assertTrue(why, why.startsWith("Unable to start the client: "));
		assertTrue(SplashScreen.isOpen());
		assertNotNull(RuneLiteAccess.instance(ConfigManager.class));
		assertNotSame(before, RuneLiteAccess.instance(ConfigManager.class));
	}
}
