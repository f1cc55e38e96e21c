/*
 * Constants for letter, arrow, paging, editing and clipboard keys, stored as long values derived
 * from Android KeyEvent codes.
 */
package app.ui;

import android.view.KeyEvent;

import androidx.compose.runtime.internal.StabilityInferred;

import app.input.Key;

/**
 * Each constant wraps an Android key code through Key.ofKeyCode once, at class load; the names are
 * those of the keys in Compose's key mapping. Declaration order is not numeric, so callers must
 * refer to fields by name, not position.
 */
@StabilityInferred(parameters = 1)
public final class Keys {
    /**
     * Only these seven letters appear; two values match only when they come from the same key
     * code.
     */
    public static final long A = Key.ofKeyCode(KeyEvent.KEYCODE_A);
    public static final long C = Key.ofKeyCode(KeyEvent.KEYCODE_C);
    public static final long H = Key.ofKeyCode(KeyEvent.KEYCODE_H);
    public static final long V = Key.ofKeyCode(KeyEvent.KEYCODE_V);
    public static final long Y = Key.ofKeyCode(KeyEvent.KEYCODE_Y);
    public static final long X = Key.ofKeyCode(KeyEvent.KEYCODE_X);
    public static final long Z = Key.ofKeyCode(KeyEvent.KEYCODE_Z);
    /**
     * Backslash is the only punctuation key in the table.
     */
    public static final long Backslash = Key.ofKeyCode(KeyEvent.KEYCODE_BACKSLASH);
    /**
     * The four DPAD codes serve as arrow keys; no numeric keypad codes are mapped.
     */
    public static final long DirectionLeft = Key.ofKeyCode(KeyEvent.KEYCODE_DPAD_LEFT);
    public static final long DirectionRight = Key.ofKeyCode(KeyEvent.KEYCODE_DPAD_RIGHT);
    public static final long DirectionUp = Key.ofKeyCode(KeyEvent.KEYCODE_DPAD_UP);
    public static final long DirectionDown = Key.ofKeyCode(KeyEvent.KEYCODE_DPAD_DOWN);
    public static final long PageUp = Key.ofKeyCode(KeyEvent.KEYCODE_PAGE_UP);
    public static final long PageDown = Key.ofKeyCode(KeyEvent.KEYCODE_PAGE_DOWN);
    /**
     * MOVE_HOME and MOVE_END are the Home and End keys, distinct from KEYCODE_HOME, the device
     * home button.
     */
    public static final long MoveHome = Key.ofKeyCode(KeyEvent.KEYCODE_MOVE_HOME);
    public static final long MoveEnd = Key.ofKeyCode(KeyEvent.KEYCODE_MOVE_END);
    public static final long Insert = Key.ofKeyCode(KeyEvent.KEYCODE_INSERT);
    public static final long Enter = Key.ofKeyCode(KeyEvent.KEYCODE_ENTER);
    /**
     * KEYCODE_DEL deletes to the left, hence Backspace; KEYCODE_FORWARD_DEL becomes Delete.
     */
    public static final long Backspace = Key.ofKeyCode(KeyEvent.KEYCODE_DEL);
    public static final long Delete = Key.ofKeyCode(KeyEvent.KEYCODE_FORWARD_DEL);
    /**
     * Dedicated clipboard keys, separate from the C, V and X letter keys.
     */
    public static final long Paste = Key.ofKeyCode(KeyEvent.KEYCODE_PASTE);
    public static final long Cut = Key.ofKeyCode(KeyEvent.KEYCODE_CUT);
    public static final long Copy = Key.ofKeyCode(KeyEvent.KEYCODE_COPY);
    public static final long Tab = Key.ofKeyCode(KeyEvent.KEYCODE_TAB);
}
