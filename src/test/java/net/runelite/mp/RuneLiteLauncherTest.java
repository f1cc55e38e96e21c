package net.runelite.mp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.swing.SwingUtilities;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.ui.SplashScreen;
import net.runelite.mp.ui.bridge.RuneLiteAccess;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starting the core opens the splash and registers the client-side services; when the client
 * cannot be loaded (here the jav_config that jav_config.url serves on this machine names a main
 * class that is not there) the splash says why and stays open.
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
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/jav_config.ws", exchange ->
		{
			byte[] body = "initial_class=client.class\n".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(body);
			}
		});
		server.start();
		String previous = System.setProperty("jav_config.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/jav_config.ws");
		try
		{
			// The activity starts the core.
			Robolectric.buildActivity(MainActivity.class).setup();
			long deadline = System.currentTimeMillis() + 20_000;
			while (!"Error".equals(SplashScreen.currentActionText()) && System.currentTimeMillis() < deadline)
			{
				Thread.sleep(50);
			}
		}
		finally
		{
			server.stop(0);
			if (previous == null)
			{
				System.clearProperty("jav_config.url");
			}
			else
			{
				System.setProperty("jav_config.url", previous);
			}
		}
		assertEquals("Error", SplashScreen.currentActionText());
		assertEquals("Unable to start the client: java.io.IOException: Missing bundled runelite-injected.jar",
			SplashScreen.currentSubActionText());
		assertTrue(SplashScreen.isOpen());
		assertNotNull(RuneLiteAccess.instance(ConfigManager.class));
		assertNotSame(before, RuneLiteAccess.instance(ConfigManager.class));
	}
}
