/*
 * Deletes the captured row's profile through ProfileBridge by its id, with no confirmation step
 * here.
 */
package net.runelite.mp.ui

import net.runelite.mp.ui.bridge.ProfileBridge
import net.runelite.mp.ui.bridge.ProfileRow

internal class ProfileDeleteAction(
    private val row: ProfileRow
) : Function0<Unit> {
    override fun invoke() {
        ProfileBridge.delete(row.id)
    }
}
