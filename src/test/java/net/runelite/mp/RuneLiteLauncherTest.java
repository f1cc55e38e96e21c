package net.runelite.mp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
	@Test
	public void failedLoadIsShownOnTheSplash() throws InterruptedException
	{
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
	}
}
