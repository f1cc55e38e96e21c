/*
 * EventBase subclass whose four packet handlers ignore their input; it also provides a static
 * conversion of a table entry to a fraction.
 */
package unnamed;

public class EventAdapter
        extends EventBase
{
    static final int LEVEL;

    static {
        LEVEL = 2;
    }

    @Override
    public void handleUpdate(ByteStream packet, int index) {
    }

    /**
     * Treats the entry as fixed point with 16 fraction bits: 32768 gives 0.5 and 65536 gives 1.0.
     */
    public static double toFraction(int value, int b) {
        int entry;
        try {
            entry = LoginHelper.getTableEntry(value, (byte) 41);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tm.ai()");
        }
        return entry / 65536.0;
    }

    public EventAdapter(int i) {
        super(i);
    }

    @Override
    public void handleRemove(ByteStream packet, int value) {
    }

    @Override
    public void handleClear(ByteStream packet, int index) {
    }

    @Override
    public void handleRange(ByteStream packet, int start, int end) {
    }
}
