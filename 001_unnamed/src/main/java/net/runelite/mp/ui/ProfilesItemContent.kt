/*
 * Renders one profile row of a lazy list. For the item at the given index, it works out whether
 * this row is the one being renamed and reads the current rename text. It then gathers six
 * callbacks, each kept in its own remembered slot, and hands everything to ProfileRowItem. The
 * renaming-id and rename-text state holders are read here and written by those callbacks, so a
 * click or keystroke updates the state and the next recomposition shows it. The change-flag skip
 * check is the same as in the plugin list.
 */
package net.runelite.mp.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import net.runelite.mp.ui.bridge.ProfileRow

class ProfilesItemContent(
    private val items: List<Any?>,
    private val renamingIdDelegate: MutableState<Long?>,
    private val renameTextDelegate: MutableState<String>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = if ((changed and 0x6) == 0) changed or (if (composer.changed(scope)) 0x4 else 0x2) else changed
        dirty = if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 0x20 else 0x10) else dirty
        // Skip only when neither scope nor index changed and the composer allows skipping
        if ((dirty and 0x93) != 0x92 || !composer.skipping) {
            // The cast needs every item to be a ProfileRow; any other item throws
            // ClassCastException.
            val row = items[index] as ProfileRow
            composer.startReplaceableGroup(39701571)
            // Reading both states during composition subscribes this item to them, so a change to
            // either one recomposes the row.
            val isRenaming = row.id == getRenamingId(renamingIdDelegate)
            val renameText = getRenameText(renameTextDelegate)
            // Each remembered callback has its own replaceable group, so the slot that
            // rememberedValue returns belongs to that callback alone.
            composer.startReplaceableGroup(278380534)
            var renameChangeValue = composer.rememberedValue()
            // This callback captures only the state holder, so it is built on first composition
            // and then reused for the item's lifetime.
            if (renameChangeValue === Composer.Empty) {
                val newRenameChange = ProfileRenameCallback(renameTextDelegate)
                composer.updateRememberedValue(newRenameChange)
                renameChangeValue = newRenameChange
            }
            composer.endReplaceableGroup()
            val onRenameChange = renameChangeValue as Function1<String, Unit>
            composer.startReplaceableGroup(278382294)
            // composer.changed compares the row by equality. A row that differs from the previous
            // one rebuilds the switch action, so it uses the current id and active flag.
            val switchRowChanged = composer.changed(row)
            var switchValue = composer.rememberedValue()
            if (switchRowChanged || switchValue === Composer.Empty) {
                val newSwitch = ProfileSwitchAction(row)
                composer.updateRememberedValue(newSwitch)
                switchValue = newSwitch
            }
            composer.endReplaceableGroup()
            val onSwitch = switchValue as Function0<Unit>
            composer.startReplaceableGroup(278385137)
            val startRenameRowChanged = composer.changed(row)
            var startRenameValue = composer.rememberedValue()
            // The start-rename action captures the row's id and name, so it is rebuilt under the
            // same rule when the row changes.
            if (startRenameRowChanged || startRenameValue === Composer.Empty) {
                val newStartRename = ProfileStartRenameAction(row, renamingIdDelegate, renameTextDelegate)
                composer.updateRememberedValue(newStartRename)
                startRenameValue = newStartRename
            }
            composer.endReplaceableGroup()
            val onStartRename = startRenameValue as Function0<Unit>
            composer.startReplaceableGroup(278388050)
            val commitRenameRowChanged = composer.changed(row)
            var commitRenameValue = composer.rememberedValue()
            // The commit action keeps the row's id for ProfileBridge.rename, so an outdated row
            // would rename the wrong profile.
            if (commitRenameRowChanged || commitRenameValue === Composer.Empty) {
                val newCommitRename = ProfileCommitRenameAction(row, renameTextDelegate, renamingIdDelegate)
                composer.updateRememberedValue(newCommitRename)
                commitRenameValue = newCommitRename
            }
            composer.endReplaceableGroup()
            val onCommitRename = commitRenameValue as Function0<Unit>
            composer.startReplaceableGroup(278396728)
            var cancelRenameValue = composer.rememberedValue()
            // Cancel needs only the renaming-id holder and no row, so, like the rename-text
            // callback, it is created once.
            if (cancelRenameValue === Composer.Empty) {
                val newCancelRename = ProfileCancelRenameAction(renamingIdDelegate)
                composer.updateRememberedValue(newCancelRename)
                cancelRenameValue = newCancelRename
            }
            composer.endReplaceableGroup()
            val onCancelRename = cancelRenameValue as Function0<Unit>
            composer.startReplaceableGroup(278398467)
            val deleteRowChanged = composer.changed(row)
            var deleteValue = composer.rememberedValue()
            // Rebuilding on a row change keeps delete pointed at the current row's id.
            if (deleteRowChanged || deleteValue === Composer.Empty) {
                val newDelete = ProfileDeleteAction(row)
                composer.updateRememberedValue(newDelete)
                deleteValue = newDelete
            }
            composer.endReplaceableGroup()
            val onDelete = deleteValue as Function0<Unit>
            // Unless the row changed, the callbacks passed here are the same instances on every
            // recomposition.
            ProfileRowItem(row, isRenaming, renameText, onRenameChange, onSwitch, onStartRename, onCommitRename, onCancelRename, onDelete, composer, 0xC00C00)
            composer.endReplaceableGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
