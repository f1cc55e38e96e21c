package net.runelite.mp.ui.bridge

import java.util.concurrent.ConcurrentHashMap

/**
 * The client-side objects that the shell reaches: the launcher registers each one under its type
 * once it exists.
 */
object RuneLiteAccess {
    private val instances = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun <T : Any> register(type: Class<T>, instance: T) {
        instances[type] = instance
    }

    /** The registered instance, or null while there is none. */
    @JvmStatic
    fun <T> instance(type: Class<T>): T? = type.cast(instances[type])
}
