package net.runelite.mp.ui

/**
 * Always yields null: every row has the same content type.
 */
object ExternalTabDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
