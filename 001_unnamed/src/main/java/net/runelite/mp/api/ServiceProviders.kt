package net.runelite.mp.api

import android.database.sqlite.SQLiteDatabase

/** Fetches a URL's body. */
interface NetProvider {
    fun fetch(url: String): ByteArray
}

/** Opens the app's database. */
interface DbProvider {
    fun database(): SQLiteDatabase
}

/**
 * The low-level services that this process binds; App() sets them while composing, and until then
 * the Android ones are used.
 */
object ServiceProviders {
    @Volatile
    var net: (() -> NetProvider)? = null

    @Volatile
    var db: (() -> DbProvider)? = null

    fun net(): NetProvider = net?.invoke() ?: AndroidNetProvider

    fun db(): DbProvider = db?.invoke() ?: AndroidDbProvider
}
