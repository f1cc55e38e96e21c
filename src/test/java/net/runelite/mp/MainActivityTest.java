package net.runelite.mp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import net.runelite.client.ui.SplashScreen;
import net.runelite.mp.account.AccountStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

	@Test
	public void pickedDocumentGoesToTheAccountImport()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		List<Uri> picked = new ArrayList<>();
		AccountStore.INSTANCE.setPickHandler(uri ->
		{
			picked.add(uri);
			return Unit.INSTANCE;
		});
		Uri uri = Uri.parse("content://documents/zezima.account");
		Intent request = new Intent(Intent.ACTION_OPEN_DOCUMENT);
		activity.startActivityForResult(request, AccountStore.PICK_REQUEST);
		shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, new Intent().setData(uri));
		activity.startActivityForResult(request, AccountStore.PICK_REQUEST);
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
		AccountStore.INSTANCE.setPickHandler(null);
		assertEquals(List.of(uri), picked);
	}
}
