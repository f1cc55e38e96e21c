/*
 * Holds per-script state arrays and two static helpers. One marks a widget root dirty when an
 * entry's hashKey matches the current widget cycle; the other installs a Huffman codec as the
 * string decompressor.
 */
package unnamed;

public class StateHelper {

    static final int MAX_SLOTS = 50;

    static Sprite[] sharedDefs;

    Object[] values;

    int[] ints;

    ScriptDefinition owner;

    int mask = -966578249;

    public static void markUpdated(CacheStore entry, int check) {
        if (entry != null) {
            try {
                if (check == 594705965) {
                    throw new IllegalStateException();
                }
                // Only an entry whose hashKey matches the current widgetCycle marks its rootIndex
                // dirty.
                if (client.widgetCycle * -486350451 == entry.hashKey * -2040815781) {
                    client.widgetDirty[33779257 * entry.rootIndex] = true;
                }
            } catch (RuntimeException e) {
                throw Errors.wrap(e, "bt.nz()");
            }
        }
    }

    public static void setHandler(HuffmanCodec codec, int dev) {
        try {
            // dev is ignored; codec replaces StringIo.decompressor for all later callers.
            StringIo.decompressor = codec;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bt.ap()");
        }
    }
}
