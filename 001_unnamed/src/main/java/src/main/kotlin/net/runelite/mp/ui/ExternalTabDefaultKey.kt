package net.runelite.mp.ui

/**
 * Always yields null, so lazy-list items fall back to position-based keys.
 */
object ExternalTabDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
