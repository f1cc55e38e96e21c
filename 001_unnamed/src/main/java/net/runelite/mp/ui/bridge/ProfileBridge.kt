package net.runelite.mp.ui.bridge

import android.content.ContentValues
import androidx.compose.runtime.mutableStateOf
import net.runelite.client.config.ConfigManager
import net.runelite.mp.api.ServiceProviders

/** One settings profile as the Profiles tab lists it. */
data class ProfileRow(val id: Long, val name: String, val active: Boolean)

/**
 * Profiles in the app database. There is always one: a "default" profile is made active when
 * the table is empty. The client's ConfigManager holds the active profile's settings; the default
 * profile (id 1, which the table never hands out again) keeps the default settings file.
 */
object ProfileBridge {
    /** Bumped by every change, so the list can be read again. */
    val revision = mutableStateOf(0)

    fun profiles(): List<ProfileRow> {
        val db = ServiceProviders.db().database()
        if (android.database.DatabaseUtils.queryNumEntries(db, "profiles") == 0L) {
            db.insert("profiles", null, ContentValues().apply { put("name", "default"); put("active", 1) })
        }
        return db.query("profiles", arrayOf("id", "name", "active"), null, null, null, null, "id").use { c ->
            buildList {
                while (c.moveToNext()) add(ProfileRow(c.getLong(0), c.getString(1), c.getInt(2) != 0))
            }
        }
    }

    fun switchTo(id: Long) {
        val db = ServiceProviders.db().database()
        db.beginTransaction()
        try {
            db.update("profiles", ContentValues().apply { put("active", 0) }, null, null)
            db.update("profiles", ContentValues().apply { put("active", 1) }, "id = ?", arrayOf(id.toString()))
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        useProfile(id)
        revision.value++
    }

    /** Points the client's ConfigManager, once there is one, at the active profile's settings. */
    fun useActiveProfile() = useProfile(profiles().first { it.active }.id)

    private fun useProfile(id: Long) {
        RuneLiteAccess.instance(ConfigManager::class.java)?.useProfile(if (id == 1L) null else id.toString())
    }

    /** Adds an inactive profile, "profile N" after its place in the list, with no settings yet. */
    fun create() {
        val name = "profile ${profiles().size + 1}"
        ServiceProviders.db().database().insert("profiles", null, ContentValues().apply { put("name", name) })
        revision.value++
    }

    fun rename(id: Long, name: String) {
        ServiceProviders.db().database()
            .update("profiles", ContentValues().apply { put("name", name.trim()) }, "id = ?", arrayOf(id.toString()))
        revision.value++
    }

    /** The active profile is kept. */
    fun delete(id: Long) {
        ServiceProviders.db().database().delete("profiles", "id = ? AND active = 0", arrayOf(id.toString()))
        revision.value++
    }
}
