package net.runelite.mp.ui.bridge

import androidx.compose.runtime.mutableStateOf

/**
 * Modifier keys latched from the on-screen buttons, applied to the mouse and key events that the
 * shell sends.
 */
object ModifierState {
    val altActive = mutableStateOf(false)
    val shiftActive = mutableStateOf(false)
    val ctrlActive = mutableStateOf(false)

    // InputEvent's *_DOWN_MASK values.
    private const val SHIFT_DOWN_MASK = 1 shl 6
    private const val CTRL_DOWN_MASK = 1 shl 7
    private const val ALT_DOWN_MASK = 1 shl 9

    fun modifierMask(): Int =
        (if (shiftActive.value) SHIFT_DOWN_MASK else 0) or
            (if (ctrlActive.value) CTRL_DOWN_MASK else 0) or
            (if (altActive.value) ALT_DOWN_MASK else 0)
}
