/*
 * Base type for events that carry a source object, an integer id and a consumed flag. Subclasses
 * add detail by overriding paramString, which toString places inside brackets. Each mask constant
 * is a distinct single bit, so masks can be combined with bitwise OR: for example, KEY_EVENT_MASK
 * | MOUSE_EVENT_MASK gives 8 | 16 = 24.
 */
package java.awt;

import java.util.EventObject;

public abstract class AWTEvent extends EventObject {
    public static final long ACTION_EVENT_MASK = 128;
    public static final long ADJUSTMENT_EVENT_MASK = 256;
    public static final long COMPONENT_EVENT_MASK = 1;
    public static final long CONTAINER_EVENT_MASK = 2;
    public static final long FOCUS_EVENT_MASK = 4;
    public static final long HIERARCHY_BOUNDS_EVENT_MASK = 65536;
    public static final long HIERARCHY_EVENT_MASK = 32768;
    public static final long INPUT_METHOD_EVENT_MASK = 2048;
    public static final long INVOCATION_EVENT_MASK = 16384;
    public static final long ITEM_EVENT_MASK = 512;
    public static final long KEY_EVENT_MASK = 8;
    public static final long MOUSE_EVENT_MASK = 16;
    public static final long MOUSE_MOTION_EVENT_MASK = 32;
    public static final long MOUSE_WHEEL_EVENT_MASK = 131072;
    public static final long PAINT_EVENT_MASK = 8192;
    public static final int RESERVED_ID_MAX = 1999;
    public static final long TEXT_EVENT_MASK = 1024;
    public static final long WINDOW_EVENT_MASK = 64;
    public static final long WINDOW_FOCUS_EVENT_MASK = 524288;
    public static final long WINDOW_STATE_EVENT_MASK = 262144;
    private static final long serialVersionUID = -1825314779160409405L;
    protected boolean consumed;
    protected int id;

    public AWTEvent(Object source, int id) {
        super(source);
        this.id = id;
    }

    public int getID() {
        return this.id;
    }

    /**
     * Returns an empty string here, so a subclass that does not override it prints as Name[] on
     * SourceClass.
     */
    public String paramString() {
        return "";
    }

    @Override
    public String toString() {
        String str;
        // Falls back to the literal text null instead of failing when no source is set.
        if (this.source != null) {
            str = this.source.getClass().getName();
        } else {
            str = "null";
        }
        return getClass().getName() + "[" + paramString() + "] on " + str;
    }

    /**
     * The flag only goes from false to true, and nothing in this class clears it.
     */
    protected void consume() {
        this.consumed = true;
    }

    protected boolean isConsumed() {
        return this.consumed;
    }
}
