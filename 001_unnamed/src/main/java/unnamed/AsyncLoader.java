package unnamed;

import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs one TaskCallable at a time on its own single-thread executor and exposes the submitted
 * Future's state and result.
 */
public class AsyncLoader {

    static Layout[] cacheSlots;

    static int[][] pixels;

    static boolean initialized;
    static final int LIMIT = 20;
    Future task;
    ExecutorService executor = Executors.newSingleThreadExecutor();

    final LoadListener listener;

     final ByteStream stream;

    public static ChatMessage findEntry(int var0, int var1, byte var2) {
        try {
            return ((ChatHistory)ItemStore.entries.get(var0)).getLine(var1, (byte)21);
        } catch (RuntimeException var4) {
            throw Errors.wrap(var4, "am.ai(" + ')');
        }
    }

    public boolean isTaskDone(short var1) {
        try {
            return task.isDone();
        } catch (RuntimeException var6) {
            throw Errors.wrap(var6, "am.ap(" + ')');
        }
    }

    /**
     * Polled repeatedly: the first call starts the world-list fetch and returns false; true only
     * once a list has been parsed.
     */
    public static boolean loadDefinitions(int var0) {
        try {
            UrlResource var1 = ClientCoords.cachedState;
            if (var1 == null) {
                if (var0 != -3407872) {
                    throw new IllegalStateException();
                }

                URL var2 = new URL(ServerUrls.worldListUrl);
                ClientCoords.cachedState = AsyncLoader2.enqueueStatic(PositionSync.sharedCache, var2, 2089531643);

            } else if (UrlResource.isDirtyOf(var1, -520081333)) {
                if (var0 != -3407872) {
                    throw new IllegalStateException();
                }

                byte[] var3 = ClientCoords.cachedState.readData(-257518754);
                ByteStream var4 = new ByteStream(var3);
                // The leading int is read and discarded so the following fields line up.
                ByteStream.readInt(var4, 1687107415);
                // Unsigned short count, so 0 to 65535 entries; zero leaves an empty array.
                int var5 = var4.readUShort(1278043889);

                WorldEntry.worldCount = var5 * 163776141;
                Pair.cache = new WorldEntry[var5];

                for(int var6 = 0; var6 < WorldEntry.worldCount * 642460741; ++var6) {
                    if (var0 != -3407872) {
                        throw new IllegalStateException();
                    }

                    Pair.cache[var6] = new WorldEntry();
                    // Fields must be read in exactly this stream order.
                    Pair.cache[var6].id = var4.readUShort(534100699) * 1184471695;
                    Pair.cache[var6].flags = ByteStream.readInt(var4, 1687107415) * -1729452839;
                    Pair.cache[var6].address = var4.readCStringAlt((byte)28);
                    Pair.cache[var6].activity = var4.readCStringAlt((byte)-88);
                    Pair.cache[var6].location = ByteStream.readUByte(var4, (byte)-40) * 1100859011;
                    Pair.cache[var6].playerCount = var4.readShortChecked(1189396039) * 1690272959;
                    Pair.cache[var6].postWorldListLoad(-1);
                    Pair.cache[var6].index = -139077335 * var6;
                }

                ItemMenuAction.sortItems(Pair.cache, 0, Pair.cache.length - 1, WorldEntry.sortKeys, WorldEntry.sortDirections, 1821660914);
                // Clearing the request lets the next call start a fresh fetch.
                ClientCoords.cachedState = null;
                return true;
            }
        } catch (Exception var7) {
            // Any failure, including malformed data, drops the request and returns false, so the
            // next call refetches.
            try {
                var7.printStackTrace();
                ClientCoords.cachedState = null;
            } catch (RuntimeException var8) {
                throw Errors.wrap(var8, "am.ap(" + ')');
            }
        }

        return false;
    }

    public void startTask(byte var1) {
        try {
            task = executor.submit(new TaskCallable(this, stream, listener));
        } catch (RuntimeException var6) {
            throw Errors.wrap(var6, "am.ai(" + ')');
        }
    }

    /**
     * stream and listener are set before startTask because the callable captures them; task is
     * non-null once constructed.
     */
    public AsyncLoader(ByteStream var1, LoadListener var2) {
        this.stream = var1;
        this.listener = var2;
        this.startTask((byte)8);
    }

    public static ListNode popNode(NodeDeque2 var0) {
        if (var0 == null) {
            var0.unlinkForwardB();
        }

        // head is a sentinel; the list is empty when head.next points back to it.
        ListNode var1 = var0.head;
        ListNode var2 = (ListNode) var1.next;
        if (var2 == var1) {
            return null;
        } else {
            StartSongTask.unlink(var2);
            return var2;
        }
    }

    public static NodeDeque2 getClient(int var0) {
        try {
            return client.nodeQueue;
        } catch (RuntimeException var2) {
            throw Errors.wrap(var2, "am.jl(" + ')');
        }
    }

    public boolean isComplete() {
        return this.task.isDone();
    }

    public boolean isFinished() {
        return this.task.isDone();
    }

    /**
     * Blocks until the task ends; failure, cancellation and interruption all yield null.
     */
    public ByteStream getResult() {
        try {
            return (ByteStream) task.get();
        } catch (Exception var2) {
            return null;
        }
    }

    public void submitTask() {
        this.task = this.executor.submit(new TaskCallable(this, this.stream, this.listener));
    }

    /**
     * executor is null afterwards, so no task may be submitted again.
     */
    public void shutdown() {
        this.executor.shutdown();
        this.executor = null;
    }

    public void terminate(int var1) {
        try {
            this.executor.shutdown();
            this.executor = null;
        } catch (RuntimeException var6) {
            throw Errors.wrap(var6, "am.aj(" + ')');
        }
    }

    public boolean isReady() {
        return this.task.isDone();
    }

    public ByteStream awaitResult(short var1) {
        try {
            return (ByteStream) task.get();
        } catch (Exception var6) {
            return null;
        }
    }

    public ByteStream fetchResult() {
        try {
            return (ByteStream) task.get();
        } catch (Exception var2) {
            return null;
        }
    }

    public void dispose() {
        executor.shutdown();
        executor = null;
    }

}
