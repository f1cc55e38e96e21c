package net.runelite.mp.ui.bridge

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.runelite.mp.ANDROID_PLUGIN_HUB_URL
import net.runelite.mp.MainActivity
import net.runelite.mp.api.ServiceProviders
import org.json.JSONArray

/** A plugin that the hub offers. */
data class ExternalPluginEntry(
    val internalName: String,
    val displayName: String,
    val description: String,
    val author: String,
    val iconHash: String?,
    val live: Boolean = false,
)

/**
 * The plugin hub: its list ("plugins.json", an array of objects with internalName, displayName,
 * description, author and iconHash), each plugin's jar ("jars/<name>.jar") and icon
 * ("icons/<name>-<hash>.png"). Installed plugins are kept in the app database and their jars in
 * the app's externalplugins folder.
 */
object ExternalPluginBridge {
    private const val TAG = "ExternalPlugins"

    /** The hub's address: ANDROID_PLUGIN_HUB_URL, unless the system property plugin.hub.url names another. */
    private val hubUrl: String
        get() = System.getProperty("plugin.hub.url", ANDROID_PLUGIN_HUB_URL)

    suspend fun available(): List<ExternalPluginEntry> = withContext(Dispatchers.IO) {
        val json = JSONArray(String(ServiceProviders.net().fetch("$hubUrl/plugins.json"), Charsets.UTF_8))
        List(json.length()) { i ->
            val o = json.getJSONObject(i)
            ExternalPluginEntry(
                internalName = o.getString("internalName"),
                displayName = o.optString("displayName", o.getString("internalName")),
                description = o.optString("description", ""),
                author = o.optString("author", ""),
                iconHash = if (o.has("iconHash")) o.getString("iconHash") else null,
            )
        }
    }

    fun installed(): Set<String> =
        ServiceProviders.db().database().query("external_plugins", arrayOf("internal_name"), null, null, null, null, null).use { c ->
            buildSet { while (c.moveToNext()) add(c.getString(0)) }
        }

    /** Downloads the plugin's jar; the plugin is recorded as installed only once the jar is written. */
    suspend fun install(internalName: String): Unit = withContext(Dispatchers.IO) {
        val jar = jarFile(internalName)
        runCatching {
            jar.parentFile?.mkdirs()
            jar.writeBytes(ServiceProviders.net().fetch("$hubUrl/jars/$internalName.jar"))
        }.onFailure {
            Log.w(TAG, "download of $internalName failed", it)
            return@withContext
        }
        ServiceProviders.db().database().insertWithOnConflict(
            "external_plugins", null, ContentValues().apply { put("internal_name", internalName) }, SQLiteDatabase.CONFLICT_IGNORE,
        )
    }

    fun remove(internalName: String) {
        ServiceProviders.db().database().delete("external_plugins", "internal_name = ?", arrayOf(internalName))
        jarFile(internalName).delete()
    }

    /** The icon's bytes, or null when it cannot be fetched. */
    suspend fun downloadIcon(internalName: String, iconHash: String): ByteArray? = withContext(Dispatchers.IO) {
        runCatching { ServiceProviders.net().fetch("$hubUrl/icons/$internalName-$iconHash.png") }.getOrNull()
    }

    private fun jarFile(internalName: String) = File(File(MainActivity.instance.filesDir, "externalplugins"), "$internalName.jar")
}
