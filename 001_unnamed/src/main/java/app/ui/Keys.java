package app.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import app.input.Key;

/**
 * Each constant wraps a raw key code through Key.ofKeyCode once, at class load. Field names carry
 * the numeric code, so changing a value means renaming its field. Declaration order is not
 * numeric, so callers must refer to fields by name, not position.
 */
@StabilityInferred(parameters = 1)
public final class Keys {
    public static final long keyCode29 = Key.ofKeyCode(29);
    public static final long keyCode31 = Key.ofKeyCode(31);
    public static final long keyCode36 = Key.ofKeyCode(36);
    public static final long keyCode50 = Key.ofKeyCode(50);
    public static final long keyCode53 = Key.ofKeyCode(53);
    public static final long keyCode52 = Key.ofKeyCode(52);
    public static final long keyCode54 = Key.ofKeyCode(54);
    public static final long keyCode73 = Key.ofKeyCode(73);
    public static final long keyCode21 = Key.ofKeyCode(21);
    public static final long keyCode22 = Key.ofKeyCode(22);
    public static final long keyCode19 = Key.ofKeyCode(19);
    public static final long keyCode20 = Key.ofKeyCode(20);
    public static final long keyCode92 = Key.ofKeyCode(92);
    public static final long keyCode93 = Key.ofKeyCode(93);
    public static final long keyCode122 = Key.ofKeyCode(122);
    public static final long keyCode123 = Key.ofKeyCode(123);
    public static final long keyCode124 = Key.ofKeyCode(124);
    public static final long keyCode66 = Key.ofKeyCode(66);
    public static final long keyCode67 = Key.ofKeyCode(67);
    public static final long keyCode112 = Key.ofKeyCode(112);
    public static final long keyCode279 = Key.ofKeyCode(279);
    public static final long keyCode277 = Key.ofKeyCode(277);
    public static final long keyCode278 = Key.ofKeyCode(278);
    public static final long keyCode61 = Key.ofKeyCode(61);
}
