/*
 * Static helpers for int slices, typed arrays and node lookup; the class cannot be instantiated,
 * because its constructor always throws. rotateArray rotates a TypedArray in place by reversing
 * ranges of its int, long or object backing array, and it picks the array from the value type. The
 * three findMatch methods share one scan over an EntityRegistry for the first Node3 whose players
 * map holds the id. If none matches, each falls back to EntityRegistry.currentOf, and they differ
 * only in the int they pass to it.
 */
package unnamed;

public class ArrayUtil {

    public static final int BLOCK_COUNT = 4;

    /**
     * Camera turn speed per 1000 units of distance left to turn, added to IntHashTable.lookupCount
     * each step (MouseRecorder's camera easing). Read * 696445253.
     */
    static int counter;

    public ArrayUtil() throws Throwable {
        throw new Error();
    }

    /**
     * Zeroes length ints of array from start.
     */
    public static void clear(int[] array, int start, int length) {
        // The range is start inclusive to start + length exclusive, so a zero length changes
        // nothing.
        java.util.Arrays.fill(array, start, start + length, 0);
    }

    public static void rotateArray(TypedArray data, int offset, int length) {
        try {
            Codes.dispatch(data, (byte) -65);
            int size = data.getSize((byte) -46);
            // An empty or one-element array looks the same after any rotation.
            if (size <= 1)
                return;
            // Java's remainder keeps the sign of the offset, so a negative result is moved into
            // range below. For example, size 5 and offset -7 give -2, which becomes 3.
            offset %= size;
            if (offset == 0) {
                // On this path and the others, length is only checked against a fixed value, and
                // any other value raises IllegalStateException.
                if (length != 1749663243)
                    throw new IllegalStateException();
                return;
            }
            if (offset < 0) {
                if (length != 1749663243)
                    throw new IllegalStateException();
                offset += size;
            }

            // rotate by reversing the whole range, then both parts
            ValueType type = data.type;
            // Three reversals perform a right rotation: size 5, offset 2 turns a b c d e into e d
            // c b a, then d e c b a, then d e a b c.
            if (type == ValueType.INTEGER) {
                int[] ints = data.getIntsChecked((byte) -82);
                SceneLoader.reverseRange(ints, 0, size - 1, (byte) -46);
                SceneLoader.reverseRange(ints, 0, offset - 1, (byte) -63);
                SceneLoader.reverseRange(ints, offset, size - 1, (byte) -15);
            } else if (ValueType.LONG == type) {
                if (length != 1749663243)
                    throw new IllegalStateException();
                long[] longs = data.getLongsChecked(2081269873);
                LoginHelper.reverseLongs(longs, 0, size - 1, (byte) 3);
                LoginHelper.reverseLongs(longs, 0, offset - 1, (byte) 3);
                LoginHelper.reverseLongs(longs, offset, size - 1, (byte) 3);
            } else {
                Object[] objects = data.getObjectsChecked((short) 3204);
                WorldEntry.reverseRange(objects, 0, size - 1, (byte) -31);
                WorldEntry.reverseRange(objects, 0, offset - 1, (byte) -119);
                WorldEntry.reverseRange(objects, offset, size - 1, (byte) -50);
            }
        } catch (RuntimeException e) {
            // A RuntimeException is rethrown wrapped with a short location tag.
            throw Errors.wrap(e, "tn.ag()");
        }
    }

    public static Node3 findMatchNear(int id, EntityRegistry nodes) {
        // The cast requires the registry to be Iterable; the first node in iteration order whose
        // players map holds the id wins.
        for (Node3 node : (Iterable<Node3>) nodes) {
            if (node.players.get(id) != null) {
                return node;
            }
        }
        return EntityRegistry.currentOf(nodes, 1780202210);
    }

    public static Node3 findMatchFar(int id, EntityRegistry nodes) {
        for (Node3 node : (Iterable<Node3>) nodes) {
            if (node.players.get(id) != null) {
                return node;
            }
        }
        return EntityRegistry.currentOf(nodes, 232483037);
    }

    public static Node3 findMatchLast(int id, EntityRegistry nodes) {
        for (Node3 node : (Iterable<Node3>) nodes) {
            if (node.players.get(id) != null) {
                return node;
            }
        }
        return EntityRegistry.currentOf(nodes, 1217665002);
    }
}
