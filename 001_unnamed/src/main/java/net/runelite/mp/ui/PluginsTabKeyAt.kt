/*
 * Maps a row index to its key through the given function.
 */
package net.runelite.mp.ui

import net.runelite.mp.ui.bridge.PluginRow

class PluginsTabKeyAt(
    private val key: (PluginRow) -> Any,
    private val items: List<PluginRow>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
