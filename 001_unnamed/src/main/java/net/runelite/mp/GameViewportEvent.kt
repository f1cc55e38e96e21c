/*
 * Suspends until the next pointer event in the Main pass, after Initial-pass handlers have seen
 * it.
 */
package net.runelite.mp

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass

internal suspend fun AwaitPointerEventScope.gameViewportEvent(): PointerEvent {
    return awaitPointerEvent(PointerEventPass.Main)
}
