/*
 * Reads per-slot hotkey commands and labels from RuneLite configuration and sends a command to the
 * logged-in game client. Configuration is read reflectively through `ConfigManager`. Sending also
 * requires `Client` and `ClientThread` instances from `RuneLiteAccess`.
 */
package net.runelite.mp.ui

import net.runelite.api.Client
import net.runelite.api.GameState
import net.runelite.client.callback.ClientThread
import net.runelite.mp.ui.bridge.RuneLiteAccess

object ApexHotkeyBridge {
    private const val GROUP = "apexhotkeys"
    private val defaults = listOf("home", "openbank", "")

    fun isLoggedIn(): Boolean {
        val client = RuneLiteAccess.instance(Client::class.java)
        return client?.getGameState() == GameState.LOGGED_IN
    }

    /**
     * A stored value always wins over the default list, even a blank one. For example, slot 1
     * defaults to "home" only when the key is unset. A stored blank value gives null, and so does
     * slot 3's empty default.
     */
    fun command(slot: Int): String? {
        val configured = configValue("slot${slot}Command") ?: defaults.getOrNull(slot - 1).orEmpty()
        val command = configured.trim().trimStart()
        return command.takeIf { it.isNotBlank() }
    }

    /**
     * The fallback applies when the label is unset or blank. Slot 3 falls back to an empty label.
     */
    fun label(slot: Int): String {
        val fallback = when (slot) {
            1 -> "HOME"
            2 -> "BANK"
            3 -> ""
            else -> "HOTKEY $slot"
        }
        return configValue("slot${slot}Label")?.trim()?.takeIf { it.isNotBlank() } ?: fallback
    }

    fun send(slot: Int): Boolean = sendCommand(command(slot))

    /**
     * Returns false for a missing or blank command, a missing client or client thread, or a player
     * who is not logged in. True only means the work was handed to the client thread.
     */
    fun sendCommand(rawCommand: String?): Boolean {
        val command = rawCommand?.trim()?.trimStart() ?: return false
        if (command.isBlank()) return false

        val client = RuneLiteAccess.instance(Client::class.java) ?: return false
        val clientThread = RuneLiteAccess.instance(ClientThread::class.java) ?: return false
        if (client.getGameState() != GameState.LOGGED_IN) return false

        clientThread.invoke {
            // The command text is passed with a "::" prefix.
            client.runScript(5517, "::$command", 0, 0, 0, -1)
            client.setVarcStrValue(335, "")
            client.runScript(223)
        }
        return true
    }

    /**
     * Any failure gives null, which callers treat as unset. This covers a missing class, a missing
     * instance or method, or a non-String result.
     */
    private fun configValue(key: String): String? = try {
        val configManagerClass = Class.forName("net.runelite.client.config.ConfigManager")
        val configManager = RuneLiteAccess.instance(configManagerClass) ?: return null
        configManagerClass
            .getMethod("getConfiguration", String::class.java, String::class.java)
            .invoke(configManager, GROUP, key) as? String
    } catch (_: Throwable) {
        null
    }
}
