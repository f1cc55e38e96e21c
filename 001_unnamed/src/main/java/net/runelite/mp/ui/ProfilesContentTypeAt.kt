/*
 * Adapts an item-based content-type function to a lookup by list index; the index must be within
 * the list.
 */
package net.runelite.mp.ui

class ProfilesContentTypeAt(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
