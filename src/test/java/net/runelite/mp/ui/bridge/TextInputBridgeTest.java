package net.runelite.mp.ui.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.hooks.Callbacks;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Soft-keyboard text reaches the game canvas's key listener as AWT key events, only inside a
 * session that is manual or on a login screen.
 */
public class TextInputBridgeTest
{
	private static final AtomicReference<GameState> STATE = new AtomicReference<>(GameState.LOGIN_SCREEN);

	private final List<String> events = new ArrayList<>();
	private final KeyListener recorder = new KeyListener()
	{
		@Override
		public void keyTyped(KeyEvent e)
		{
			events.add("T" + e.getKeyChar());
		}

		@Override
		public void keyPressed(KeyEvent e)
		{
			events.add("P" + e.getKeyCode());
		}

		@Override
		public void keyReleased(KeyEvent e)
		{
			events.add("R" + e.getKeyCode());
		}
	};
	private Canvas canvas;

	@BeforeClass
	public static void registerClient()
	{
		Client client = (Client) Proxy.newProxyInstance(Client.class.getClassLoader(), new Class<?>[]{Client.class},
			(proxy, method, args) -> method.getName().equals("getGameState") ? STATE.get() : null);
		RuneLiteAccess.register(Client.class, client);
	}

	@Before
	public void setUp()
	{
		STATE.set(GameState.LOGIN_SCREEN);
		TextInputBridge.INSTANCE.endSession();
		canvas = new Canvas();
		canvas.setBounds(0, 0, 765, 503);
	}

	@Test
	public void textReachesTheCanvasOnlyDuringASession()
	{
		canvas.addKeyListener(recorder);
		TextInputBridge.INSTANCE.commitText("a");
		assertEquals(0, events.size());

		TextInputBridge.INSTANCE.beginSession(false);
		TextInputBridge.INSTANCE.commitText("ab");
		assertEquals(Arrays.asList("P97", "Ta", "R97", "P98", "Tb", "R98"), events);

		TextInputBridge.INSTANCE.endSession();
		TextInputBridge.INSTANCE.commitText("c");
		assertEquals(6, events.size());
	}

	@Test
	public void onlyAManualSessionTypesWhileLoggedIn()
	{
		canvas.addKeyListener(recorder);
		STATE.set(GameState.LOGGED_IN);
		TextInputBridge.INSTANCE.beginSession(false);
		TextInputBridge.INSTANCE.commitText("x");
		assertEquals(0, events.size());

		TextInputBridge.INSTANCE.beginSession(true);
		TextInputBridge.INSTANCE.commitText("x");
		assertEquals(Arrays.asList("P120", "Tx", "R120"), events);
	}

	@Test
	public void enterIsDebouncedAndLineBreaksBecomeEnter() throws InterruptedException
	{
		canvas.addKeyListener(recorder);
		TextInputBridge.INSTANCE.beginSession(true);
		Thread.sleep(200);
		TextInputBridge.INSTANCE.commitText("\r\n");
		TextInputBridge.INSTANCE.sendEnter();
		assertEquals(Arrays.asList("P10", "T\n", "R10"), events);

		Thread.sleep(200);
		TextInputBridge.INSTANCE.sendEnter();
		assertEquals(6, events.size());
	}

	@Test
	public void theGameHookListenerIsPassedOver()
	{
		List<String> hook = new ArrayList<>();
		KeyListener callbacks = (KeyListener) Proxy.newProxyInstance(Callbacks.class.getClassLoader(),
			new Class<?>[]{Callbacks.class, KeyListener.class}, (proxy, method, args) ->
			{
				hook.add(method.getName());
				return null;
			});
		canvas.addKeyListener(callbacks);
		canvas.addKeyListener(recorder);
		TextInputBridge.INSTANCE.beginSession(true);
		TextInputBridge.INSTANCE.sendBackspace();
		assertTrue(hook.isEmpty());
		assertEquals(Arrays.asList("P8", "T\b", "R8"), events);
	}
}
