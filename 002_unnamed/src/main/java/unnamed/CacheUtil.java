/*
 * Static helpers for cached archives. findByIndex does a linear search over an IndexedValue array.
 * storeEntry checks an index against bounds held in NetCache and moves one of those bounds, then
 * either passes the archive to ReplyTask or queues a request and parks the archive in
 * NetCache.pendingByIndex. The class holds no instance state, and its constructor always throws.
 */
package unnamed;

import java.util.HashMap;

public class CacheUtil {

    static final int ONE = 1;

    static {
        new HashMap<>();
    }

    CacheUtil() throws Throwable {
        throw new Error();
    }

    /**
     * Returns the first node whose getIndex result equals value, so with duplicates the earliest
     * wins; it returns null when nothing matches or the array is empty, and a null element throws.
     */
    public static IndexedValue findByIndex(IndexedValue[] nodes, int value) {
        for (int i = 0; i < nodes.length; i++) {
            IndexedValue node = nodes[i];
            if (value == node.getIndex((byte) -11)) {
                return node;
            }
        }

        return null;
    }

    // Checks the index against the accepted range and narrows that range before storing the entry
    public static void storeEntry(Archive cache, int index, byte guard) {
        try {
            // An available archive must lie above the lower bound and may pull the upper bound
            // down to it; any other archive must lie below the upper bound and may push the lower
            // bound up to it.
            if(cache.available) {
                // For available archives, any guard other than 52 returns at once and nothing is
                // stored.
                if(guard != 52) {
                    return;
                }

                if(index <= NetCache.lowestAccepted * -807870043) {
                    throw new RuntimeException("");
                }

                if(index < 1476697241 * NetCache.highestAccepted) {
                    if(guard != 52) {
                        throw new IllegalStateException();
                    }

                    // The NetCache bounds are compared only after multiplying by one constant and
                    // are written as the index times another, so the raw field does not hold the
                    // index itself.
                    NetCache.highestAccepted = 1709569961 * index;
                }
            } else {
                if(index >= NetCache.highestAccepted * 1476697241) {
                    throw new RuntimeException("");
                }

                if(index > -807870043 * NetCache.lowestAccepted) {
                    if(guard != 52) {
                        throw new IllegalStateException();
                    }

                    NetCache.lowestAccepted = 830676525 * index;
                }
            }

            // With a loader present, the archive is handed on at once; otherwise a request is
            // queued and the archive is parked by index, so index must fit pendingByIndex.
            if(client.loader != null) {
                if(guard != 52) {
                    throw new IllegalStateException();
                }

                ReplyTask.loadNext(cache, index, -487195670);
            } else {
                NetCache.queueRequest(null, 255, 255, 0, (byte)0, true);
                NetCache.pendingByIndex[index] = cache;
            }

        } catch (RuntimeException e) {
            // Runtime failures are rethrown wrapped, with a tag naming this method.
            throw Errors.wrap(e, "mq.w(" + ')');
        }
    }
}
