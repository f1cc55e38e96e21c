/*
 * Maps a list index to the key for the entry there.
 */
package net.runelite.mp.ui

import net.runelite.mp.ui.bridge.ExternalPluginEntry

class ExternalTabKeyAt(
    private val key: (ExternalPluginEntry) -> Any,
    private val items: List<ExternalPluginEntry>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
