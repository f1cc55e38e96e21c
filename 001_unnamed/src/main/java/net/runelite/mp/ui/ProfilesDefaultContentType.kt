/*
 * Acts as a content-type function that returns null for every item.
 */
package net.runelite.mp.ui

object ProfilesDefaultContentType : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
