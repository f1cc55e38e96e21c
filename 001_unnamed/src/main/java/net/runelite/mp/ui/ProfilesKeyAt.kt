/*
 * Adapts an item-based key function to a lookup by list index, passing in the item at that index.
 */
package net.runelite.mp.ui

class ProfilesKeyAt(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
