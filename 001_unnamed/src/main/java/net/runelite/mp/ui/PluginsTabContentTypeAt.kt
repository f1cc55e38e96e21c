/*
 * Maps a row index to its content type through the given function.
 */
package net.runelite.mp.ui

import net.runelite.mp.ui.bridge.PluginRow

class PluginsTabContentTypeAt(
    private val contentType: (PluginRow) -> Any?,
    private val items: List<PluginRow>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
