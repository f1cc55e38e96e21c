package net.runelite.mp.ui.bridge

/**
 * One row in the UI's resource-pack manager: a known resource pack
 * (including ones not yet downloaded). [installed] distinguishes rows
 * backed by a real local pack from catalogue-only entries.
 */
data class ResourcePackEntry(
    val internalName: String,
    val displayName: String,
    val author: String,
    val version: String,
    val commit: String,
    val hasIcon: Boolean,
    val installed: Boolean,
) {
    /**
     * Prefixed with "rp/"; entries sharing an internalName produce the same key.
     */
    val rowKey: String get() = "rp/${internalName}"
}
