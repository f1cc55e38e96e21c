/*
 * Turns a drag into wheel scrolling of one JScrollPane. Each update maps the touch position to
 * window coordinates, takes the vertical travel since the last position, and dispatches whole
 * 32-pixel notches to the pane as a MouseWheelEvent. Fractions carry over; lastWinY must start at
 * the drag's first window position.
 */
package net.runelite.mp

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

import java.awt.Component
import java.awt.Window
import java.awt.event.MouseEvent
import java.awt.event.MouseWheelEvent

import javax.swing.JScrollPane

internal class ScrollDragSession(
    val scrollPane: JScrollPane,
    var lastWinX: Int,
    var lastWinY: Int,
) : DragSession {
    /**
     * Unsent fraction of a notch, kept between updates; it is negative when the scroll is upward.
     */
    private var accumulated = 0f

    /**
     * Sums the x offsets of the pane and of every ancestor up to the root.
     */
    private fun scrollPaneAbsX(): Int {
        var x = 0
        var c: Component? = scrollPane
        while (c != null) {
            x += c.x
            c = c.parent
        }
        return x
    }

    private fun scrollPaneAbsY(): Int {
        var y = 0
        var c: Component? = scrollPane
        while (c != null) {
            y += c.y
            c = c.parent
        }
        return y
    }

    override fun update(pos: Offset, boxSize: IntSize) {
        // An early return leaves lastWinY unchanged, so the next delta spans from the older point.
        val window = Window.primaryFrame() ?: return
        val composed = composeToWindow(pos, boxSize, window) ?: return
        val winX = composed.first
        val winY = composed.second

        val totalDeltaY = winY - lastWinY
        lastWinX = winX
        lastWinY = winY

        // Dragging down scrolls up; whole notches are sent, the remainder is carried over.
        accumulated += -totalDeltaY / NOTCH_PX
        // toInt truncates toward zero, so a 48-pixel drag down gives -1.5, sends -1 and keeps
        // -0.5.
        val clicks = accumulated.toInt()
        if (clicks == 0) return
        accumulated -= clicks

        // Dispatch directly to the scroll pane with coordinates relative to its origin,
        // bypassing hit testing.
        val event = MouseWheelEvent(
            scrollPane,
            MouseEvent.MOUSE_WHEEL,
            System.currentTimeMillis(),
            0,
            winX - scrollPaneAbsX(),
            winY - scrollPaneAbsY(),
            0,
            false,
            MouseWheelEvent.WHEEL_UNIT_SCROLL,
            1,
            clicks,
        )
        scrollPane.dispatchMouseEvent(event)
    }

    override fun end() {}

    companion object {
        private const val NOTCH_PX = 32f
    }
}
