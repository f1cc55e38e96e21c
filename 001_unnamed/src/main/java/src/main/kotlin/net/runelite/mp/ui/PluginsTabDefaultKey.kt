package net.runelite.mp.ui

object PluginsTabDefaultKey : (Any?) -> Nothing? {
    /**
     * Always yields null, so lazy-list items fall back to position-based keys.
     */
    override fun invoke(item: Any?): Nothing? = null
}
