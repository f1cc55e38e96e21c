/*
 * Handles text changes in the rename field: each edit replaces the shared rename text with the new
 * string.
 */
package net.runelite.mp.ui

import androidx.compose.runtime.MutableState

internal class ProfileRenameCallback(
    private val renameTextDelegate: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        setRenameText(renameTextDelegate, text)
    }
}
