/*
 * Wraps an AbstractNodeTable in an IntValueCache and answers every read by calling its getFlags
 * with the index and a per-method byte constant, so the methods differ only in that constant.
 */
package unnamed;

public class ValueReader
        implements Reader2 {
    public final ObjectArray reader;

    public ValueReader(AbstractNodeTable nodeTable) {
        this(new IntValueCache(nodeTable));
    }

    ValueReader(IntValueCache intValueCache) {
        this.reader = intValueCache;
    }

    /**
     * The mode argument is not used, and only this method routes a RuntimeException through
     * Errors.wrap.
     */
    public int readValue(int index, byte mode) {
        try {
            return reader.getFlags(index, (byte) 69);
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "pq.f(" + ')');
        }
    }

    public int readCount(int index) {
        return reader.getFlags(index, (byte) 95);
    }

    public int readOffset(int index) {
        return reader.getFlags(index, (byte) 109);
    }

    public int readLength(int index) {
        return reader.getFlags(index, (byte) 108);
    }

    public int readIndex(int index) {
        return reader.getFlags(index, (byte) 110);
    }

    public int readSize(int index) {
        return reader.getFlags(index, (byte) 113);
    }
}
