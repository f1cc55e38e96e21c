package net.runelite.mp.ui.bridge

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import net.runelite.mp.api.ServiceProviders

/** The row keys of the plugins marked as favourite, kept in the app database. */
object FavoritesBridge {
    fun favorites(): Set<String> =
        ServiceProviders.db().database().query("favorites", arrayOf("row_key"), null, null, null, null, null).use { c ->
            buildSet { while (c.moveToNext()) add(c.getString(0)) }
        }

    fun setFavorite(rowKey: String, favorite: Boolean) {
        val db = ServiceProviders.db().database()
        if (favorite) {
            db.insertWithOnConflict("favorites", null, ContentValues().apply { put("row_key", rowKey) }, SQLiteDatabase.CONFLICT_IGNORE)
        } else {
            db.delete("favorites", "row_key = ?", arrayOf(rowKey))
        }
    }
}
