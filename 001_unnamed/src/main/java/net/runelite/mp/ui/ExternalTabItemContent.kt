/*
 * Draws one row of the external plugin list by index. It marks a copy of the entry as live when
 * its name is in the live set, looks up its cached icon, and passes ExternalRowItem three
 * callbacks held in the composer's remembered slots. Install and remove call the bridge and then
 * reload the installed set into shared state. The icon callback caches a loaded bitmap under the
 * plugin's internal name, so the row recomposes with it.
 */
package net.runelite.mp.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.runelite.mp.ui.bridge.ExternalPluginBridge
import net.runelite.mp.ui.bridge.ExternalPluginEntry

class ExternalTabItemContent(
    private val items: List<ExternalPluginEntry>,
    private val live: Set<String>,
    private val icons: SnapshotStateMap<String, ImageBitmap>,
    private val scope: CoroutineScope,
    private val installed: MutableState<Set<String>>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var changed = changed
        // When the caller passed no change bits for itemScope, the composer is asked, and 0x4
        // (changed) or 0x2 (same) is recorded. Index works the same way with 0x20 and 0x10.
        if (changed and 0x6 == 0) changed = changed or if (composer.changed(itemScope)) 0x4 else 0x2
        if (changed and 0x30 == 0x0) changed = changed or if (composer.changed(index)) 0x20 else 0x10
        // The body is skipped only when the masked bits equal 0x92, which needs both "same" bits,
        // and the composer allows skipping.
        if (changed and 0x93 == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val entry = items[index]
            composer.startReplaceableGroup(696909585)
            // Example: with live = {"foo"}, entry foo is shown as live and any other name as not
            // live. The callbacks still capture the unmodified entry.
            val liveEntry = entry.copy(live = entry.internalName in this.live)
            // Null until storeIcon has put a bitmap under this name.
            val icon = icons.get(entry.internalName)

            // Each lambda sits in its own group, so the three slots are read back in this fixed
            // order.
            composer.startReplaceableGroup(-254607692)
            // The lambda is rebuilt only when the entry or the scope instance differs. Otherwise
            // the same instance is reused across recompositions.
            val installInvalid = composer.changed(entry) or composer.changedInstance(scope)
            var installValue = composer.rememberedValue()
            if (installInvalid || installValue === Composer.Empty) {
                installValue = { installAndRefresh(entry, scope, installed) }
                composer.updateRememberedValue(installValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onInstall = installValue as () -> Unit
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(-254599661)
            val removeInvalid = composer.changed(entry) or composer.changedInstance(scope)
            var removeValue = composer.rememberedValue()
            if (removeInvalid || removeValue === Composer.Empty) {
                removeValue = { removeAndRefresh(entry, scope, installed) }
                composer.updateRememberedValue(removeValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onRemove = removeValue as () -> Unit
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(-254591696)
            // Depends on the entry alone, because this callback does not use scope.
            val iconInvalid = composer.changed(entry)
            var iconValue = composer.rememberedValue()
            if (iconInvalid || iconValue === Composer.Empty) {
                iconValue = { bitmap: ImageBitmap -> storeIcon(icons, entry, bitmap) }
                composer.updateRememberedValue(iconValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onIcon = iconValue as (ImageBitmap) -> Unit
            composer.endReplaceableGroup()

            // Changed is 0 here, so no change bits are given and ExternalRowItem has to compare
            // each argument itself.
            ExternalRowItem(
                entry = liveEntry,
                icon = icon,
                onInstall = onInstall,
                onRemove = onRemove,
                onIcon = onIcon,
                composer = composer,
                changed = 0,
            )
            composer.endReplaceableGroup()
        }
    }

    private companion object {
        @JvmStatic
        fun installAndRefresh(
            entry: ExternalPluginEntry,
            scope: CoroutineScope,
            installed: MutableState<Set<String>>,
        ) {
            // The installed set is reread once the download has ended, so a failed one leaves the
            // row as it was.
            scope.launch {
                ExternalPluginBridge.install(entry.internalName)
                installed.value = ExternalPluginBridge.installed()
            }
        }

        @JvmStatic
        fun removeAndRefresh(
            entry: ExternalPluginEntry,
            scope: CoroutineScope,
            installed: MutableState<Set<String>>,
        ) {
            // Runs on the caller's thread before the coroutine starts. Only the reread of the
            // installed set is launched.
            ExternalPluginBridge.remove(entry.internalName)
            scope.launch {
                installed.value = ExternalPluginBridge.installed()
            }
        }

        @JvmStatic
        fun storeIcon(
            icons: SnapshotStateMap<String, ImageBitmap>,
            entry: ExternalPluginEntry,
            icon: ImageBitmap,
        ) {
            // A later icon for the same name replaces the earlier one.
            icons.put(entry.internalName, icon)
        }
    }
}
