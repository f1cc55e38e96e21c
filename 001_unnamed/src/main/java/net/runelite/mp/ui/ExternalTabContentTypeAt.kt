/*
 * Maps a list index to the content type its entry yields.
 */
package net.runelite.mp.ui

import net.runelite.mp.ui.bridge.ExternalPluginEntry

class ExternalTabContentTypeAt(
    private val contentType: (ExternalPluginEntry) -> Any?,
    private val items: List<ExternalPluginEntry>,
) : (Int) -> Any? {
    /**
     * Indexes outside items throw.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
