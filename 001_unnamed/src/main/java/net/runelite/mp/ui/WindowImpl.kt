package net.runelite.mp.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.util.Locale
import net.runelite.mp.ui.bridge.PluginRow

/**
 * State of the shell's window around the game: whether booting is over, and the sidebar helpers.
 */
object WindowImpl {
    /** Set once the splash is gone; the icon strip and sidebar show only after that. */
    @JvmField
    val bootComplete: MutableState<Boolean> = mutableStateOf(false)

    /** The plugin list's sort key: its name, ignoring case. */
    @JvmStatic
    fun pluginRowSortKey(row: PluginRow): String = row.name.lowercase(Locale.ROOT)

    /** A string list's item key: the string itself. */
    @JvmStatic
    fun stringKey(value: String): Any = value

    /** The sidebar's open tab, Plugins at first. */
    @JvmStatic
    fun initialSidebarTab(): MutableState<SidebarTab> = mutableStateOf(SidebarTab.PLUGINS)
}
