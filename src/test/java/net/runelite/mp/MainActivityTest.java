package net.runelite.mp;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import net.runelite.client.ui.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void startSetsTheContentAndStartsTheCore() throws Exception
	{
		SplashScreen.stop();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertSame(activity, MainActivity.getInstance());
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(content instanceof ComposeView);
		assertNotNull("the content has no frame", ((ComposeView) content).render(System.nanoTime()));

		// The core starts on a thread of its own, which opens the splash first.
		long end = System.currentTimeMillis() + 10_000;
		while (!SplashScreen.isOpen() && System.currentTimeMillis() < end)
		{
			Thread.sleep(20);
		}
		assertTrue("the core was not started", SplashScreen.isOpen());
	}
}
