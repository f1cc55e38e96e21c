/*
 * Enters rename mode for one profile: it sets the renaming id to this row's id and seeds the edit
 * text with the row's current name.
 */
package net.runelite.mp.ui

import androidx.compose.runtime.MutableState
import net.runelite.mp.ui.bridge.ProfileRow

internal class ProfileStartRenameAction(
    private val row: ProfileRow,
    private val renamingIdDelegate: MutableState<Long?>,
    private val renameTextDelegate: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        setRenamingId(renamingIdDelegate, row.id)
        setRenameText(renameTextDelegate, row.name)
    }
}
