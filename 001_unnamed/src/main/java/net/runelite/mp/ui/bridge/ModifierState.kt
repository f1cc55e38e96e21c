package net.runelite.mp.ui.bridge

import androidx.compose.runtime.mutableStateOf
import java.awt.event.InputEvent

/**
 * Modifier keys latched from the on-screen buttons, applied to the mouse and key events that the
 * shell sends.
 */
object ModifierState {
    val altActive = mutableStateOf(false)
    val shiftActive = mutableStateOf(false)
    val ctrlActive = mutableStateOf(false)

    // InputEvent's *_DOWN_MASK values.
    private const val SHIFT_DOWN_MASK = InputEvent.SHIFT_DOWN_MASK
    private const val CTRL_DOWN_MASK = InputEvent.CTRL_DOWN_MASK
    private const val ALT_DOWN_MASK = InputEvent.ALT_DOWN_MASK

    fun modifierMask(): Int =
        (if (shiftActive.value) SHIFT_DOWN_MASK else 0) or
            (if (ctrlActive.value) CTRL_DOWN_MASK else 0) or
            (if (altActive.value) ALT_DOWN_MASK else 0)
}
