package net.runelite.mp.ui

import net.runelite.mp.ui.bridge.ExternalPluginBridge
import net.runelite.mp.ui.bridge.ExternalPluginEntry

/** Loads one plugin's icon bytes from the bridge. */
internal suspend fun downloadExternalIcon(row: ExternalPluginEntry, iconHash: String): ByteArray? =
    ExternalPluginBridge.downloadIcon(row.internalName, iconHash)
