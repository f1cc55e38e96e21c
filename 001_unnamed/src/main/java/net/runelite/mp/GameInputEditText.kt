package net.runelite.mp

import android.content.Context
import android.graphics.Rect
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText
import net.runelite.mp.ui.bridge.TextInputBridge

/**
 * EditText that owns the IME and forwards its input to [TextInputBridge]
 * instead of editing its own text. Committed text, Enter and Backspace are
 * forwarded; composing text and other raw key events are swallowed. The typing
 * session ends when the keyboard goes: on Back, or when this view loses the focus.
 */
class GameInputEditText(context: Context) : EditText(context) {

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (!focused) TextInputBridge.endSession()
    }

    // Back reaches this view before the keyboard, which it closes.
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) TextInputBridge.endSession()
        return super.onKeyPreIme(keyCode, event)
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // Without a base connection, no IME input is handled.
        val base = super.onCreateInputConnection(outAttrs) ?: return null
        return object : InputConnectionWrapper(base, true) {
            // Committed text goes to the bridge; super is not called.
            override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean {
                val s = text?.toString().orEmpty()
                if (s.isNotEmpty()) TextInputBridge.commitText(s)
                // Returns true even for empty text, so the IME treats the commit as done.
                return true
            }

            // Composing text is ignored; only committed text is forwarded.
            override fun setComposingText(text: CharSequence?, newCursorPosition: Int): Boolean {
                // Text that is only being composed never reaches the bridge. It arrives only when
                // the IME commits it.
                return true
            }

            // Only Enter and Backspace key-downs are forwarded; every key event is consumed.
            override fun sendKeyEvent(event: KeyEvent): Boolean {
                if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    TextInputBridge.sendEnter()
                    return true
                }
                if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
                    TextInputBridge.sendBackspace()
                    return true
                }
                // Every other key event is consumed here, so it never reaches the EditText.
                return true
            }

            override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
                // One bridge backspace per deleted character before the cursor.
                if (beforeLength > 0) {
                    // For example, deleteSurroundingText(3, 0) sends three backspaces. afterLength
                    // is ignored in this branch.
                    repeat(beforeLength) { TextInputBridge.sendBackspace() }
                    return true
                }
                // With nothing before the cursor, the call goes to the wrapped connection
                // unchanged.
                return super.deleteSurroundingText(beforeLength, afterLength)
            }
        }
    }
}
