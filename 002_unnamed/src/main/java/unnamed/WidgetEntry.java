/*
 * Holds text, a four-slot float colour array, an owner, two seeds and a counter for one entry. Its
 * static helper finds a widget's click mask, preferring a client-held override over the widget's
 * own value.
 */
package unnamed;

import net.runelite.api.IntegerNode;

public class WidgetEntry {
    public String text;
    public float[] rgba;
    final Owner owner;
    public int seedA;
    public int seedB;
    public int count;

    static final int STATE_ZERO = 0;
    static final int STATE_TWO = 2;

    WidgetEntry(Owner owner) {
        this.owner = owner;
        this.rgba = new float[4];
        this.seedA = -266070807;
        this.seedB = 465993313;
        this.count = 0;
    }

    static final int STATE_ONE = 1;

    static int getWidgetClickMask(Widget widget, int CHECK_VAL)
    {
        // The key puts the widget id in the upper 32 bits and adds the index, so id 5 with index 3
        // gives 5·2^32+3.
        IntegerNode val =  (IntegerNode) SincDecimator.gameClient.getWidgetFlags().get(((long)widget.getId() << 32) + widget.getIndex());
        int flags;

        if (val == null) {
            flags = widget.getClickMask();
        } else {
            flags = val.getValue();
        }

        return client.allWidgetsAreOpTargetable ? flags | 2097152 : flags;
    }
}
