/*
 * Holds twenty-five instances that carry no data, two shared static references and two static
 * helpers. One helper always calls MidiManager.resetWithOffsets(0, 0). Unless a check on the
 * client preferences passes, it also rebuilds the widget list from a single menu entry. The other
 * helper reads a value from an IntStack by key.
 */
package unnamed;

import java.util.ArrayList;

public class StateConstants {
    static IntRect renderer;
    static Archive audioPlayer;
    /**
     * Each constant is a separate instance with no fields, so only its identity tells it apart
     * from the others.
     */
    static final StateConstants STATE_0 = new StateConstants();
    static final StateConstants STATE_1 = new StateConstants();
    static final StateConstants STATE_2 = new StateConstants();
    static final StateConstants STATE_3 = new StateConstants();
    static final StateConstants STATE_4 = new StateConstants();
    static final StateConstants STATE_5 = new StateConstants();
    static final StateConstants STATE_6 = new StateConstants();
    static final StateConstants STATE_7 = new StateConstants();
    static final StateConstants STATE_8 = new StateConstants();
    static final StateConstants STATE_9 = new StateConstants();
    static final StateConstants STATE_10 = new StateConstants();
    static final StateConstants STATE_11 = new StateConstants();
    static final StateConstants STATE_12 = new StateConstants();
    static final StateConstants STATE_13 = new StateConstants();
    static final StateConstants STATE_14 = new StateConstants();
    static final StateConstants STATE_15 = new StateConstants();
    static final StateConstants STATE_16 = new StateConstants();
    static final StateConstants STATE_17 = new StateConstants();
    static final StateConstants STATE_18 = new StateConstants();
    static final StateConstants STATE_19 = new StateConstants();
    static final StateConstants STATE_20 = new StateConstants();
    static final StateConstants STATE_21 = new StateConstants();
    static final StateConstants STATE_22 = new StateConstants();
    static final StateConstants STATE_23 = new StateConstants();
    static final StateConstants STATE_24 = new StateConstants();

    public static void enterLoginScreen(byte unused) {
        try {
            // The check is given client.preferences and the code 49. When it passes, only the
            // reset runs and the widget list is left as it is.
            if (Cache.checkState(client.preferences, (byte) 49)) {
                MidiManager.resetWithOffsets(0, 0);
            } else {
                MidiManager.resetWithOffsets(0, 0);
                // A one-entry list means the rebuild gets only the "scape main" entry.
                ArrayList list = new ArrayList();
                list.add(new MenuEntry(TagSet.listener, "scape main", "", 255, false));
                ScriptImageOps.rebuildWidgetList(list, 0, 0, 0, 100, false, -596436936);
            }
        } catch (RuntimeException e) {
            // Runtime failures are rethrown wrapped with a fixed label string.
            throw Errors.wrap(e, "bc.bl()");
        }
    }

    public static int lookupValue(IntStack obj, int key) {
        if (obj == null) {
            obj.reset(key);
        }
        return obj.get(key);
    }
}
