package net.runelite.mp.ui

object PluginsTabDefaultContentType : (Any?) -> Nothing? {
    /**
     * Always yields null: every row has the same content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
