package net.runelite.mp.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import net.runelite.mp.ui.bridge.ProfileRow

/**
 * Item content for the profile list. Only the row whose id equals the stored renaming id shows the
 * rename editor.
 */
class ProfilesItemContent(
    private val items: List<Any?>,
    private val renamingIdDelegate: MutableState<Long?>,
    private val renameTextDelegate: MutableState<String>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Same flag scheme as the plugin list: bits 0x6 track scope and bits 0x30 track index.
        var dirty = if ((changed and 0x6) == 0) changed or (if (composer.changed(scope)) 0x4 else 0x2) else changed
        dirty = if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 0x20 else 0x10) else dirty
        // Skip only when neither scope nor index changed and the composer allows skipping
        if ((dirty and 0x93) != 0x92 || !composer.skipping) {
            // Every item must be a ProfileRow, or this cast throws ClassCastException.
            val row = items[index] as ProfileRow
            composer.startReplaceableGroup(39701571)
            val isRenaming = row.id == getRenamingId(renamingIdDelegate)
            val renameText = getRenameText(renameTextDelegate)
            composer.startReplaceableGroup(278380534)
            // This callback captures only the shared text state, not the row. It is remembered
            // once with no key and kept even when the row changes.
            var rememberedValue = composer.rememberedValue()
            if (rememberedValue === Composer.Empty) {
                val newValue = ProfileRenameCallback(renameTextDelegate)
                composer.updateRememberedValue(newValue)
                rememberedValue = newValue
            }
            composer.endReplaceableGroup()
            val onRenameChange = rememberedValue as Function1<String, Unit>
            // Each remembered callback has its own group key, so its slot stays paired with that
            // callback. Adding, removing or reordering groups without fresh keys would hand back
            // the wrong cached value.
            composer.startReplaceableGroup(278382294)
            // changed compares by equals, so an equal new row keeps the old callback, which still
            // holds the earlier equal row.
            val rowChanged2 = composer.changed(row)
            var rememberedValue2 = composer.rememberedValue()
            if (rowChanged2 || rememberedValue2 === Composer.Empty) {
                val newValue2 = ProfileSwitchAction(row)
                composer.updateRememberedValue(newValue2)
                rememberedValue2 = newValue2
            }
            composer.endReplaceableGroup()
            val onSwitch = rememberedValue2 as Function0<Unit>
            composer.startReplaceableGroup(278385137)
            val rowChanged3 = composer.changed(row)
            var rememberedValue3 = composer.rememberedValue()
            if (rowChanged3 || rememberedValue3 === Composer.Empty) {
                val newValue3 = ProfileStartRenameAction(row, renamingIdDelegate, renameTextDelegate)
                composer.updateRememberedValue(newValue3)
                rememberedValue3 = newValue3
            }
            composer.endReplaceableGroup()
            val onStartRename = rememberedValue3 as Function0<Unit>
            composer.startReplaceableGroup(278388050)
            val rowChanged4 = composer.changed(row)
            var rememberedValue4 = composer.rememberedValue()
            if (rowChanged4 || rememberedValue4 === Composer.Empty) {
                val newValue4 = ProfileCommitRenameAction(row, renameTextDelegate, renamingIdDelegate)
                composer.updateRememberedValue(newValue4)
                rememberedValue4 = newValue4
            }
            composer.endReplaceableGroup()
            val onCommitRename = rememberedValue4 as Function0<Unit>
            composer.startReplaceableGroup(278396728)
            // Cancel needs only the renaming id state, so it is created once and never rebuilt.
            var rememberedValue5 = composer.rememberedValue()
            if (rememberedValue5 === Composer.Empty) {
                val newValue5 = ProfileCancelRenameAction(renamingIdDelegate)
                composer.updateRememberedValue(newValue5)
                rememberedValue5 = newValue5
            }
            composer.endReplaceableGroup()
            val onCancelRename = rememberedValue5 as Function0<Unit>
            composer.startReplaceableGroup(278398467)
            val rowChanged6 = composer.changed(row)
            var rememberedValue6 = composer.rememberedValue()
            if (rowChanged6 || rememberedValue6 === Composer.Empty) {
                val newValue6 = ProfileDeleteAction(row)
                composer.updateRememberedValue(newValue6)
                rememberedValue6 = newValue6
            }
            composer.endReplaceableGroup()
            val onDelete = rememberedValue6 as Function0<Unit>
            ProfileRowItem(row, isRenaming, renameText, onRenameChange, onSwitch, onStartRename, onCommitRename, onCancelRename, onDelete, composer, 0xC00C00)
            composer.endReplaceableGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
