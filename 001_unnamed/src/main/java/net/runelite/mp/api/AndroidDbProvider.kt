package net.runelite.mp.api

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import net.runelite.mp.MainActivity

/**
 * The app's SQLite database: profiles, favourite plugins and installed hub plugins.
 */
object AndroidDbProvider : DbProvider {
    private var helper: SQLiteOpenHelper? = null

    @Synchronized
    override fun database(): SQLiteDatabase {
        val h = helper ?: Helper(MainActivity.instance.applicationContext).also { helper = it }
        return h.writableDatabase
    }

    private class Helper(context: Context) : SQLiteOpenHelper(context, "apex.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE profiles (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, active INTEGER NOT NULL DEFAULT 0)")
            db.execSQL("CREATE TABLE favorites (row_key TEXT PRIMARY KEY)")
            db.execSQL("CREATE TABLE external_plugins (internal_name TEXT PRIMARY KEY)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }
}
