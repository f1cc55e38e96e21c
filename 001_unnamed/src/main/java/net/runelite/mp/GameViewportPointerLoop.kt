/*
 * Watches pointer events in the Initial pass, before the Main pass. For move, enter and press
 * events it forwards the first change's position and the current box size to dispatchMove. Events
 * with two or more pressed pointers are skipped. It loops until the pointer-input coroutine is
 * cancelled.
 */
package net.runelite.mp

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.unit.IntSize

internal suspend fun AwaitPointerEventScope.gameViewportPointerLoop(
    boxSizeState: MutableState<IntSize>,
) {
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        // Only forward hover/move while at most one pointer is pressed
        if (event.changes.count { it.pressed } <= 1) {
            val change = event.changes.firstOrNull()
            if (change != null && (event.type == PointerEventType.Move || event.type == PointerEventType.Enter || event.type == PointerEventType.Press)) {
                val bs = boxSizeState.value
                dispatchMove(change.position, bs)
            }
        }
    }
}
