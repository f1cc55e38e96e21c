package net.runelite.mp

import android.util.Log
import java.applet.Applet
import javax.swing.SwingUtilities
import net.runelite.api.Client
import net.runelite.client.RuntimeConfigLoader
import net.runelite.client.callback.ClientThread
import net.runelite.client.callback.Hooks
import net.runelite.client.chat.ChatMessageManager
import net.runelite.client.config.ConfigManager
import net.runelite.client.game.ItemManager
import net.runelite.client.rs.RSAppletStub
import net.runelite.client.rs.ReasonClientLoader
import net.runelite.client.ui.ClientUI
import net.runelite.client.ui.FatalErrorDialog
import net.runelite.client.ui.SplashScreen
import net.runelite.mp.ui.bridge.ProfileBridge
import net.runelite.mp.ui.bridge.RuneLiteAccess

/**
 * TAG labels this launcher's log output.
 */
private const val TAG = "ApexLauncher"
/**
 * Raw-content root of the plugin hub repository used on Android, unless the system property
 * plugin.hub.url names another.
 */
internal const val ANDROID_PLUGIN_HUB_URL =
    "https://raw.githubusercontent.com/plugin-publisher/plugin-hub-dex/main"

/**
 * Starts the game core on a thread of its own and returns at once: the splash, the client-side
 * services (registered with RuneLiteAccess), the client loaded through ReasonClientLoader with
 * its callbacks and in its window, then its init and start as an applet on the Swing event
 * thread. A failure is logged and shown on the splash; the shell keeps running.
 */
fun launchRuneLite() {
    Thread({
        try {
            SplashScreen.init()
            SplashScreen.stage(0.0, "Starting", ApexAndroidConfig.APP_NAME)
            val clientThread = ClientThread()
            RuneLiteAccess.register(ClientThread::class.java, clientThread)
            RuneLiteAccess.register(ConfigManager::class.java, ConfigManager())
            ProfileBridge.useActiveProfile()
            RuneLiteAccess.register(ItemManager::class.java, ItemManager())
            val client = ReasonClientLoader(RuntimeConfigLoader()).get()
            RuneLiteAccess.register(Client::class.java, client)
            client.setCallbacks(Hooks(clientThread))
            RuneLiteAccess.register(ChatMessageManager::class.java, ChatMessageManager(client, clientThread))
            val applet = client as? Applet ?: throw IllegalStateException("${client.javaClass.name} is not an applet")
            val clientUI = ClientUI()
            RuneLiteAccess.register(ClientUI::class.java, clientUI)
            SwingUtilities.invokeLater { clientUI.init(applet) }
            RSAppletStub.launch()
            SwingUtilities.invokeLater { SplashScreen.stop() }
            Log.i(TAG, "client ${client.javaClass.name} started")
        } catch (e: Throwable) {
            Log.e(TAG, "unable to start the client", e)
            FatalErrorDialog.open("Unable to start the client", e)
        }
    }, "Launcher").start()
}
