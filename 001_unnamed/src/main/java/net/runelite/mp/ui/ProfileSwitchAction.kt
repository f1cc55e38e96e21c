/*
 * Switches to the captured profile through ProfileBridge, and does nothing when that row is
 * already active.
 */
package net.runelite.mp.ui

import net.runelite.mp.ui.bridge.ProfileBridge
import net.runelite.mp.ui.bridge.ProfileRow

internal class ProfileSwitchAction(
    private val row: ProfileRow
) : Function0<Unit> {
    override fun invoke() {
        if (!row.active) ProfileBridge.switchTo(row.id)
    }
}
