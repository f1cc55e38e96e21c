package net.runelite.mp.ui

import net.runelite.mp.ui.bridge.ExternalPluginBridge
import net.runelite.mp.ui.bridge.ExternalPluginEntry

/** Fetches the external plugins the bridge reports as available. */
internal suspend fun fetchExternalPlugins(): List<ExternalPluginEntry> =
    ExternalPluginBridge.available()
