package net.runelite.mp.ui.bridge

/** One configurable plugin (a config group) in the Plugins tab. */
data class PluginRow(val name: String) {
    /** Prefixed with "plugin/", the key under which favourites are stored. */
    val rowKey: String get() = "plugin/$name"
}
