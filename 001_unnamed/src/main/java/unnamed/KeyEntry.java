/*
 * Holds a list entry with three coordinates and a CacheStore parent. It also has static helpers
 * that unpack a 7-bit field from SceneUtil.packedBuffer, attach script arguments and read a
 * WidgetStack's size.
 */
package unnamed;

public class KeyEntry extends ListNode {
    public static final int MODE_ACTIVE = 1;
    public static final int MODE_INACTIVE = 0;

    public int left;
    public int top;
    public int layer;
    public CacheStore parent;

    /**
     * Each coordinate is stored multiplied by its own constant, so the raw fields do not hold the
     * passed values.
     */
    public KeyEntry(int left, int top, int layer, CacheStore parent) {
        this.left = left*-1418057585;
        this.top = top*1336478995;
        this.layer = layer*-2041744645;
        this.parent = parent;
    }

    /**
     * Returns bits 7 to 13 of the packed entry, a value from 0 to 127; for example 16256 gives
     * 127.
     */
    public static int extractFlags(int index, int guard) {
        try {
            long packed = SceneUtil.packedBuffer[index];
            return (int)((packed >>> 7) & 127L);
        } catch (RuntimeException runtimeException) {
            throw Errors.wrap(runtimeException, "ke.an(" + ')');
        }
    }

    public static void setParams(ScriptEventImpl scriptEvent, Object[] arguments) {
        if (scriptEvent == null)
            scriptEvent.getTypedKeyCode();

        scriptEvent.arguments = arguments;
    }

    public static int getPriority(WidgetStack widgetStack) {
        return widgetStack.size*-2040847243;
    }
}
