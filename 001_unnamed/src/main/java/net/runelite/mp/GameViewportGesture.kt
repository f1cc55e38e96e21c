package net.runelite.mp

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.unit.IntSize
import net.runelite.mp.ui.bridge.ModifierState

/**
 * Interpret one touch sequence over the game viewport and dispatch it as
 * mouse input:
 *
 * - **Tap** — on release, click at the first touch point. Button is LEFT,
 *   unless ALT is held: ALT+tap is a RIGHT-click.
 * - **Long-press** (no drag and no second finger within [longPressMs]) —
 *   RIGHT-click at the last position, then the finger is followed with
 *   mouse moves until it lifts; releasing over an open menu left-clicks
 *   there.
 * - **One-finger drag** past [touchSlopPx] — a [DragSession] from
 *   [beginDrag], updated with each move and ended on release. If no
 *   session can be started, the gesture ends without a click.
 * - **Two fingers** — a [PinchSession] fed with the first two pressed
 *   pointers; held until all contacts are up.
 */
internal suspend fun AwaitPointerEventScope.gameViewportGesture(
    longPressMs: Long,
    touchSlopPx: Float,
    boxSize: State<IntSize>,
) {
    // The long-press deadline is measured from here, once the first finger is down.
    val first = awaitFirstDown()
    val downAt = System.currentTimeMillis()
    val primaryId = first.id
    var lastPos = first.position
    var pinch: PinchSession? = null
    var drag: DragSession? = null
    var accum = 0f
    var longPressed = false

    // Moves the pointer to the touch point first, so any later click or drag starts where the
    // finger landed.
    dispatchMove(lastPos, boxSize.value)

    loop@ while (true) {
        // The time left before a still finger counts as a long-press. It can go negative, which
        // triggers the long-press at once.
        val remain = longPressMs - (System.currentTimeMillis() - downAt)
        val ev = if (!longPressed && pinch == null) {
            if (remain > 0) {
                // withTimeoutOrNull gives null when the time runs out. A null event always means a
                // long-press.
                withTimeoutOrNull(remain) { awaitPointerEvent(PointerEventPass.Main) }
            } else {
                null
            }
        } else {
            // After a long-press, drag or pinch has started, events are awaited with no deadline.
            awaitPointerEvent(PointerEventPass.Main)
        }

        if (ev == null) {
            // Long-press: right-click, then follow the primary finger until it lifts.
            dispatchClick(lastPos, boxSize.value, java.awt.event.MouseEvent.BUTTON3)
            longPressed = true
            var released = false
            while (!released) {
                val next = awaitPointerEvent(PointerEventPass.Main)
                // If the event no longer carries the primary finger, following stops, but the
                // open-menu check below still runs.
                val ch = next.changes.firstOrNull { it.id == primaryId } ?: break
                ch.consume()
                val up = ch.changedToUp()
                lastPos = ch.position
                if (!up && ch.pressed) {
                    dispatchMove(lastPos, boxSize.value)
                } else {
                    released = true
                }
            }
            // Releasing over an open menu clicks at that point.
            if (releaseHitsOpenMenu(lastPos, boxSize.value)) {
                dispatchClick(lastPos, boxSize.value, java.awt.event.MouseEvent.BUTTON1)
            }
            break@loop
        }

        val active = ev.changes.filter { it.pressed }

        // A second finger takes over from any drag. Setting longPressed stops the timeout and
        // rules out the tap at the end.
        if (pinch == null && active.size >= 2) {
            drag?.end()
            drag = null
            pinch = PinchSession(
                active[0].position,
                active[1].position,
            )
            active.forEach { it.consume() }
            longPressed = true
            continue
        }

        if (pinch == null) {
            // If the primary finger is missing from the event, the gesture ends.
            val ch = ev.changes.firstOrNull { it.id == primaryId } ?: break@loop
            val delta = ch.positionChange()
            // accum adds up the whole path length, not the net offset. A finger that wiggles and
            // comes back can still pass the slop.
            accum += delta.getDistance()
            lastPos = ch.position
            if (!longPressed) {
                if (accum > touchSlopPx) {
                    // The drag starts from the first touch point, not from where the slop was
                    // crossed.
                    drag = beginDrag(first.position, lastPos, boxSize.value)
                    if (drag == null) {
                        // Set before breaking so the final branch does not also send a tap.
                        longPressed = true
                        break@loop
                    }
                    longPressed = true
                }
            } else {
                drag?.update(lastPos, boxSize.value)
            }
            if (!ch.changedToUp() && ch.pressed) {
                ch.consume()
                continue
            }
            ch.consume()
            break@loop
        } else {
            if (active.size >= 2) {
                pinch.update(active[0].position, active[1].position, boxSize.value)
            } else {
                // Once fewer than two fingers are down, the pinch ends, but events keep being read
                // until every finger is up.
                pinch.end()
            }
            val anyPressed = ev.changes.any { it.pressed }
            ev.changes.forEach { it.consume() }
            if (anyPressed) continue
            break@loop
        }
    }

    when {
        // Only one branch runs: a pinch wins over a drag, and a tap is sent only when nothing else
        // took the gesture.
        pinch != null -> pinch.end()
        drag != null -> drag.end()
        !longPressed -> {
            val button = if (ModifierState.altActive.value) {
                java.awt.event.MouseEvent.BUTTON3 // ALT+tap → right click
            } else {
                java.awt.event.MouseEvent.BUTTON1 // left (default)
            }
            // Clicks at the first touch point, so movement under the slop does not shift the tap.
            dispatchClick(first.position, boxSize.value, button)
        }
    }

}
