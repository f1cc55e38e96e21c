package net.runelite.mp

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import java.awt.Component
import java.awt.Window
import java.awt.event.MouseEvent
import java.awt.event.MouseWheelEvent

/**
 * Turns vertical finger motion over the game canvas into mouse-wheel
 * events on [target]: window Y movement is accumulated into integer wheel
 * notches of [NOTCH_PX] pixels, with the remainder carried across update
 * calls.
 */
internal class CanvasScrollDragSession(
    private val target: Component,
    private var lastWinX: Int,
    private var lastWinY: Int,
) : DragSession {
    private var accumulated = 0f

    override fun update(pos: Offset, boxSize: IntSize) {
        // With no frame, or a point that cannot be mapped, the move is dropped and lastWinY keeps
        // its old value.
        val frame = Window.primaryFrame() ?: return
        val (wx, wy) = composeToWindow(pos, boxSize, frame) ?: return
        val dy = wy - lastWinY
        lastWinX = wx
        lastWinY = wy
        // Moving the finger up gives positive rotation. For example, dy = -80 gives +2.5, so 2
        // notches are sent and 0.5 is carried over.
        accumulated += -dy / NOTCH_PX
        // toInt truncates toward zero, so the carried remainder keeps its sign and stays under one
        // notch.
        val steps = accumulated.toInt()
        if (steps == 0) return
        accumulated -= steps
        val (lx, ly) = localCoords(target, wx, wy)
        val ev = MouseWheelEvent(
            target, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0,
            lx, ly, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, steps,
        )
        target.dispatchMouseEvent(ev)
    }

    override fun end() {}

    companion object {
        private const val NOTCH_PX = 32f
    }
}
