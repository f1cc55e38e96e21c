/*
 * Ends rename mode by setting the shared renaming id to null; the rename text is left as it is.
 */
package net.runelite.mp.ui

import androidx.compose.runtime.MutableState

internal class ProfileCancelRenameAction(
    private val renamingIdDelegate: MutableState<Long?>
) : Function0<Unit> {
    override fun invoke() {
        setRenamingId(renamingIdDelegate, null)
    }
}
