package net.runelite.mp

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import java.awt.Canvas
import java.awt.Window
import java.awt.event.MouseEvent
import java.awt.event.MouseWheelEvent
import net.runelite.mp.ui.bridge.ModifierState

/**
 * Two-finger pinch over the game: each [NOTCH_PX] of change in the fingers' distance is one wheel
 * notch on the game canvas at their midpoint, spreading them apart zooming in (wheel up).
 */
internal class PinchSession(first: Offset, second: Offset) {
    private var lastDistance = (first - second).getDistance()
    private var accumulated = 0f

    fun update(first: Offset, second: Offset, boxSize: IntSize) {
        val distance = (first - second).getDistance()
        accumulated += (lastDistance - distance) / NOTCH_PX
        lastDistance = distance
        val steps = accumulated.toInt()
        if (steps == 0) return
        accumulated -= steps
        val frame = Window.primaryFrame() ?: return
        val target = Canvas.latest() ?: return
        val (wx, wy) = composeToWindow((first + second) / 2f, boxSize, frame) ?: return
        val (lx, ly) = localCoords(target, wx, wy)
        target.dispatchMouseEvent(
            MouseWheelEvent(
                target, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), ModifierState.modifierMask(),
                lx, ly, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, steps,
            ),
        )
    }

    /** Drops the part of a notch not yet sent. */
    fun end() {
        accumulated = 0f
    }

    companion object {
        private const val NOTCH_PX = 32f
    }
}
