/*
 * Finishes an inline rename. The profile is renamed through ProfileBridge only when the entered
 * text is not blank, and rename mode is cleared in both cases, so blank input acts like a cancel.
 */
package net.runelite.mp.ui

import androidx.compose.runtime.MutableState
import net.runelite.mp.ui.bridge.ProfileBridge
import net.runelite.mp.ui.bridge.ProfileRow

internal class ProfileCommitRenameAction(
    private val row: ProfileRow,
    private val renameTextDelegate: MutableState<String>,
    private val renamingIdDelegate: MutableState<Long?>
) : Function0<Unit> {
    override fun invoke() {
        if (getRenameText(renameTextDelegate).isNotBlank()) {
            ProfileBridge.rename(row.id, getRenameText(renameTextDelegate))
        }
        setRenamingId(renamingIdDelegate, null)
    }
}
