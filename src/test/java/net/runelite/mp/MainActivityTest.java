package net.runelite.mp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import net.runelite.client.ui.SplashScreen;
import net.runelite.mp.account.AccountStore;
import net.runelite.mp.ui.bridge.ExternalPluginBridge;
import net.runelite.mp.ui.bridge.ExternalPluginEntry;
import net.runelite.mp.ui.bridge.TextInputBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

	@Test
	public void hidingTheKeyboardEndsTheTypingSession()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

		// The focus goes elsewhere, e.g. to a text field of the shell.
		activity.showGameKeyboard(true);
		assertTrue(TextInputBridge.INSTANCE.isManualSession());
		content.requestFocus();
		assertFalse(TextInputBridge.INSTANCE.isManualSession());

		// Back, which the focused view sees before the keyboard.
		activity.showGameKeyboard(true);
		activity.getWindow().getDecorView().dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(TextInputBridge.INSTANCE.isManualSession());
	}

	/**
	 * The hub that plugin.hub.url names lists its plugins and hands out their jars; a plugin whose
	 * jar cannot be had is not recorded as installed.
	 */
	@Test
	public void pluginHubOnThisMachineListsAndInstalls() throws Exception
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange ->
		{
			String path = exchange.getRequestURI().getPath();
			byte[] body = path.equals("/plugins.json")
				? "[{\"internalName\":\"marker\"},{\"internalName\":\"lootlog\"}]".getBytes(StandardCharsets.UTF_8)
				: path.equals("/jars/marker.jar") ? new byte[]{'P', 'K'} : null;
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(body == null ? new byte[0] : body);
			}
		});
		server.start();
		String previous = System.setProperty("plugin.hub.url", "http://127.0.0.1:" + server.getAddress().getPort());
		try
		{
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			List<ExternalPluginEntry> available = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
				(scope, c) -> ExternalPluginBridge.INSTANCE.available(c));
			assertEquals(List.of("marker", "lootlog"), available.stream().map(ExternalPluginEntry::getInternalName).collect(Collectors.toList()));

			for (String name : new String[]{"marker", "lootlog"})
			{
				BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ExternalPluginBridge.INSTANCE.install(name, c));
			}
			assertEquals(Collections.singleton("marker"), ExternalPluginBridge.INSTANCE.installed());
			assertTrue(new File(activity.getFilesDir(), "externalplugins/marker.jar").isFile());
		}
		finally
		{
			server.stop(0);
			if (previous == null)
			{
				System.clearProperty("plugin.hub.url");
			}
			else
			{
				System.setProperty("plugin.hub.url", previous);
			}
		}
	}
}
