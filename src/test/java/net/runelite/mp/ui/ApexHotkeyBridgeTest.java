package net.runelite.mp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.client.callback.ClientThread;
import net.runelite.client.config.ConfigManager;
import net.runelite.mp.ui.bridge.RuneLiteAccess;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A hotkey's command comes from the "apexhotkeys" settings (or the default), and is typed into
 * the chat as "::command" on the client thread, only while logged in.
 */
public class ApexHotkeyBridgeTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void commandIsSentAsChatOnTheClientThreadWhenLoggedIn() throws Exception
	{
		// The settings in a file of their own rather than the working directory's data folder.
		Constructor<ConfigManager> inFile = ConfigManager.class.getDeclaredConstructor(Path.class);
		inFile.setAccessible(true);
		ConfigManager config = inFile.newInstance(folder.getRoot().toPath().resolve("settings.properties"));
		config.setConfiguration("apexhotkeys", "slot2Command", "  bank ");
		RuneLiteAccess.register(ConfigManager.class, config);
		GameState[] state = {GameState.LOGIN_SCREEN};
		List<String> calls = new ArrayList<>();
		Client client = (Client) Proxy.newProxyInstance(Client.class.getClassLoader(), new Class<?>[]{Client.class},
			(proxy, method, args) ->
			{
				if (method.getName().equals("getGameState"))
				{
					return state[0];
				}
				calls.add(method.getName() + Arrays.deepToString(args));
				return null;
			});
		RuneLiteAccess.register(Client.class, client);
		ClientThread clientThread = new ClientThread();
		RuneLiteAccess.register(ClientThread.class, clientThread);

		assertEquals("home", ApexHotkeyBridge.INSTANCE.command(1));
		assertEquals("bank", ApexHotkeyBridge.INSTANCE.command(2));
		assertNull(ApexHotkeyBridge.INSTANCE.command(3));
		assertFalse(ApexHotkeyBridge.INSTANCE.send(2));

		state[0] = GameState.LOGGED_IN;
		assertTrue(ApexHotkeyBridge.INSTANCE.send(2));
		assertEquals(0, calls.size());
		clientThread.invoke();
		assertEquals(Arrays.asList("runScript[[5517, ::bank, 0, 0, 0, -1]]", "setVarcStrValue[335, ]", "runScript[[223]]"), calls);
	}
}
