/*
 * Maps integer indexes to nodes through the subclass's findNode and exposes each node's value.
 * getValueOrNull, getObject, getItem and getOrNull share one pattern: look the node up, return
 * null if it is missing or hasValue reports false, otherwise return getValue. readValue and
 * readValueChecked read a key from a buffer, find that key's node, and pick a decoder from the
 * class named in the node's definition, returning the key paired with the decoded value. getCount,
 * getCapacity and getFlags return the inherited size times a fixed int constant, each with its own
 * constant, so the product wraps on int overflow.
 */
package unnamed;

public abstract class AbstractNodeTable extends AudioState
        implements ValueProvider {
    protected AbstractNodeTable(BufferedFile context, CollationMode layout, int size) {
        super(context, layout, size);
    }

    @Override
    public Object getValueOrNull(int index) {
        Node2 node = findNode(index, 1254466688);
        if (node == null || !node.hasValue(1787352355)) {
            return null;
        }
        return node.getValue((byte) 83);
    }

    /**
     * Subclasses resolve an index to a node. The getters here treat a null result as absent, but
     * readValue dereferences it directly.
     */
    protected abstract Node2 findNode(int index, int flags);

    public int getCount() {
        return size * 2021850895;
    }

    protected abstract Node2 findNodeByIndex(int i);

    @Override
    public Object getObject(int index) {
        Node2 node = findNode(index, -829423741);
        if (node == null || !node.hasValue(1564421547)) {
            return null;
        }
        return node.getValue((byte) 24);
    }

    @Override
    public Object getItem(int index) {
        Node2 node = findNode(index, -589256398);
        if (node == null || !node.hasValue(-137715072)) {
            return null;
        }
        return node.getValue((byte) 75);
    }

    public int getCapacity() {
        return size * -1129789024;
    }

    /**
     * The key read from the buffer must match an existing node, or node.definition throws
     * NullPointerException. The CacheKey2 is built from that key before any value is decoded.
     */
    public CacheKey2 readValue(Buffer2 buffer) {
        int key = buffer.readKey(218811755);
        Node2 node = findNode(key, 2006996291);
        CacheKey2 cacheKey = new CacheKey2(key);
        Object value = null;
        Class T = node.definition.valueClass;
        // Integer, Long and String are read directly. A DecodableValue class is built through its
        // no-argument constructor and decodes itself. Any other class throws IllegalStateException
        // after the key has already been consumed.
        if (Integer.class == T) {
            value = buffer.readInt(-353043483);
        } else if (Long.class == T) {
            value = buffer.readLong(1155266301);
        } else if (String.class == T) {
            value = buffer.readString(-1967732169);
        } else {
            if (DecodableValue.class.isAssignableFrom(T)) {
                try {
                    DecodableValue codec = (DecodableValue) T.newInstance();
                    codec.decode(buffer, -1809642577);
                    cacheKey.key = codec;
                } catch (InstantiationException | IllegalAccessException e) {
                }
                // Returning here keeps the later assignment of value, still null on this path,
                // from overwriting the decoded codec. If the no-argument constructor fails, the
                // exception is dropped and the key object comes back with no value assigned here.
                return cacheKey;
            }
            throw new IllegalStateException();
        }
        cacheKey.key = value;
        return cacheKey;
    }

    // Checked variant
    public CacheKey2 readValueChecked(Buffer2 buffer, int mode) {
        try {
            int key = buffer.readKey(912479851);
            Node2 node = findNode(key, -982443960);
            CacheKey2 cacheKey = new CacheKey2(key);
            Object value = null;
            Class T = node.definition.valueClass;
            if (Integer.class == T) {
                // The mode test runs after readKey, so a rejected call has already consumed the
                // key from the buffer.
                if (mode >= -680102421) {
                    throw new IllegalStateException();
                }
                value = buffer.readInt(-353043483);
            } else if (Long.class == T) {
                if (mode >= -680102421) {
                    throw new IllegalStateException();
                }
                value = buffer.readLong(579239739);
            } else if (String.class == T) {
                if (mode >= -680102421) {
                    throw new IllegalStateException();
                }
                value = buffer.readString(-865738821);
            } else {
                if (DecodableValue.class.isAssignableFrom(T)) {
                    if (mode >= -680102421) {
                        throw new IllegalStateException();
                    }
                    try {
                        DecodableValue codec = (DecodableValue) T.newInstance();
                        codec.decode(buffer, -1809642577);
                        cacheKey.key = codec;
                    } catch (InstantiationException | IllegalAccessException e) {
                    }
                    return cacheKey;
                }
                throw new IllegalStateException();
            }
            cacheKey.key = value;
            return cacheKey;
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "po.s(" + ')');
        }
    }

    @Override
    public Object getOrNull(int index, int flags) {
        try {
            Node2 node = findNode(index, -409271231);
            if (node != null) {
                if (flags <= -1161208603) {
                    throw new IllegalStateException();
                }
                if (node.hasValue(1191366072)) {
                    return node.getValue((byte) 39);
                }
                if (flags <= -1161208603) {
                    throw new IllegalStateException();
                }
            }
            return null;
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "po.v(" + ')');
        }
    }

    /**
     * The index argument is not used; only the multiplier differs from getCount and getCapacity.
     */
    public int getFlags(int index) {
        int size;
        try {
            size = this.size;
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "po.w(" + ')');
        }
        return size * -1800360111;
    }

    protected abstract Node2 findNodeOrNull(int i);
}
