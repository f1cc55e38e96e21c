package net.runelite.mp.ui.bridge

import net.runelite.client.config.ConfigItemDescriptor
import net.runelite.client.config.ConfigManager

/**
 * The config groups and settings of the client's ConfigManager; empty while there is none.
 */
object ConfigBridge {
    private fun manager(): ConfigManager? = RuneLiteAccess.instance(ConfigManager::class.java)

    fun pluginRows(): List<PluginRow> = manager()?.groups?.map { PluginRow(it) }.orEmpty()

    fun items(row: PluginRow): List<ConfigItemDescriptor> = manager()?.getConfigItems(row.name).orEmpty()

    fun value(item: ConfigItemDescriptor): String = manager()?.getConfiguration(item.group, item.keyName).orEmpty()

    fun set(item: ConfigItemDescriptor, value: String) {
        manager()?.setConfiguration(item.group, item.keyName, value)
    }
}
