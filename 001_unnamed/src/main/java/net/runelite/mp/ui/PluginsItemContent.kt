/*
 * Renders one plugin row of a lazy list: for the item at the given index it checks whether the
 * row's key is in the favorites set, reuses or builds a favorite toggle bound to that row, and
 * passes both to PluginRowItem with the configure callback.
 */
package net.runelite.mp.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import net.runelite.mp.ui.bridge.PluginRow

class PluginsItemContent(
    private val items: List<Any?>,
    private val onConfigure: (PluginRow) -> Unit,
    private val favoritesDelegate: MutableState<Set<String>>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // When the caller has not settled the scope bits (0x6), the composer is asked: a changed
        // scope adds 0x4 and an unchanged one adds 0x2. The index bits (0x30) work the same way,
        // giving 0x20 or 0x10.
        var dirty = if ((changed and 0x6) == 0) changed or (if (composer.changed(scope)) 0x4 else 0x2) else changed
        // For example, changed = 0x80 with scope and index both unchanged gives 0x80|0x2|0x10 =
        // 0x92, which passes the skip test below.
        dirty = if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 0x20 else 0x10) else dirty
        // Skip only when neither scope nor index changed and the composer allows skipping
        if ((dirty and 0x93) != 0x92 || !composer.skipping) {
            val row = items[index] as PluginRow
            composer.startReplaceableGroup(1655955827)
            val isFavorite = getPluginFavorites(favoritesDelegate).contains(row.rowKey)
            composer.startReplaceableGroup(-1886239834)
            val rowChanged = composer.changedInstance(row)
            var rememberedValue = composer.rememberedValue()
            // changedInstance compares by identity, so the toggle is rebuilt on first composition
            // or whenever a different row object arrives, and it never acts on a stale row.
            if (rowChanged || rememberedValue === Composer.Empty) {
                val newValue = PluginFavoriteToggle(row, favoritesDelegate)
                composer.updateRememberedValue(newValue)
                rememberedValue = newValue
            }
            composer.endReplaceableGroup()
            PluginRowItem(row, isFavorite, rememberedValue as Function0<Unit>, onConfigure, composer, 0)
            composer.endReplaceableGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
