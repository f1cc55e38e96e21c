/*
 * Flips one row's favorite flag. It checks whether rowKey is in the favorites state, writes the
 * opposite to FavoritesBridge, then stores the set with rowKey added or removed.
 */
package net.runelite.mp.ui

import androidx.compose.runtime.MutableState
import net.runelite.mp.ui.bridge.FavoritesBridge
import net.runelite.mp.ui.bridge.PluginRow

internal class PluginFavoriteToggle(
    private val row: PluginRow,
    private val favoritesDelegate: MutableState<Set<String>>,
) : () -> Unit {
    override fun invoke() {
        val favorite = row.rowKey in getPluginFavorites(favoritesDelegate)
        FavoritesBridge.setFavorite(row.rowKey, !favorite)
        setPluginFavorites(
            favoritesDelegate,
            if (!favorite) {
                // Adding a key that is already present leaves the set unchanged.
                getPluginFavorites(favoritesDelegate) + row.rowKey
            } else {
                getPluginFavorites(favoritesDelegate) - row.rowKey
            },
        )
    }
}
