package net.runelite.mp

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

/** One-finger drag. [update] on each pointer move, [end] on release. */
internal interface DragSession {
    /**
     * Called for each pointer move after the slop is crossed.
     */
    fun update(pos: Offset, boxSize: IntSize)
    /**
     * Called on release, and also when a second finger turns the gesture into a pinch.
     */
    fun end()
}
