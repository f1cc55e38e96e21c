/*
 * Runs one background job on a single-thread executor and also holds static helpers for chat
 * lookup, world-list loading and queue popping. The constructor stores the input stream and
 * listener and submits a TaskCallable at once, so task is set before any caller can poll it. The
 * isDone-style methods poll that task, and the result getters block on it. startTask and
 * submitTask must not run after shutdown, terminate or dispose, since those set executor to null.
 * loadDefinitions is meant to be called repeatedly: one call starts a URL fetch, and a later call
 * parses the finished data.
 */
package unnamed;

import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AsyncLoader {

    static Layout[] cacheSlots;

    static int[][] pixels;

    static boolean initialized;
    static final int LIMIT = 20;
    /**
     * Assigned by startTask or submitTask; every poll and result getter dereferences it.
     */
    Future task;
    ExecutorService executor = Executors.newSingleThreadExecutor();

    final LoadListener listener;

     final ByteStream stream;

    /**
     * Fetches the ChatHistory stored under channel in ItemStore.entries and returns its line at
     * index; a missing entry or a wrong type comes out as a wrapped RuntimeException.
     */
    public static ChatMessage findEntry(int channel, int index, byte guard) {
        try {
            return ((ChatHistory)ItemStore.entries.get(channel)).getLine(index, (byte)21);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "am.ai(" + ')');
        }
    }

    public boolean isTaskDone(short guard) {
        try {
            return task.isDone();
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "am.ap(" + ')');
        }
    }

    /**
     * Returns true only on the call that finishes parsing the world list; the first call, calls
     * while the download is pending, and any failure all return false, so callers poll until true.
     */
    public static boolean loadDefinitions(int guard) {
        try {
            UrlResource request = ClientCoords.cachedState;
            if (request == null) {
                if (guard != -3407872) {
                    throw new IllegalStateException();
                }

                URL url = new URL(ServerUrls.worldListUrl);
                ClientCoords.cachedState = AsyncLoader2.enqueueStatic(PositionSync.sharedCache, url, 2089531643);

            } else if (UrlResource.isDirtyOf(request, -520081333)) {
                if (guard != -3407872) {
                    throw new IllegalStateException();
                }

                byte[] data = ClientCoords.cachedState.readData(-257518754);
                ByteStream buffer = new ByteStream(data);
                // Reads and discards a leading int that comes before the world count.
                ByteStream.readInt(buffer, 1687107415);
                int worldCount = buffer.readUShort(1278043889);

                WorldEntry.worldCount = worldCount * 163776141;
                // Replaces the previous world array with one sized to the count just read.
                Pair.cache = new WorldEntry[worldCount];

                for(int i = 0; i < WorldEntry.worldCount * 642460741; ++i) {
                    if (guard != -3407872) {
                        throw new IllegalStateException();
                    }

                    Pair.cache[i] = new WorldEntry();
                    Pair.cache[i].id = buffer.readUShort(534100699) * 1184471695;
                    Pair.cache[i].flags = ByteStream.readInt(buffer, 1687107415) * -1729452839;
                    Pair.cache[i].address = buffer.readCStringAlt((byte)28);
                    Pair.cache[i].activity = buffer.readCStringAlt((byte)-88);
                    Pair.cache[i].location = ByteStream.readUByte(buffer, (byte)-40) * 1100859011;
                    Pair.cache[i].playerCount = buffer.readShortChecked(1189396039) * 1690272959;
                    // Runs each entry's post-load hook before its index is assigned.
                    Pair.cache[i].postWorldListLoad(-1);
                    Pair.cache[i].index = -139077335 * i;
                }

                // Sorts the whole array in place using the shared sort keys and directions.
                ItemMenuAction.sortItems(Pair.cache, 0, Pair.cache.length - 1, WorldEntry.sortKeys, WorldEntry.sortDirections, 1821660914);
                // Clearing the request lets a later call begin a fresh download.
                ClientCoords.cachedState = null;
                return true;
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
                // Any failure drops the request, so the next call retries from the start.
                ClientCoords.cachedState = null;
            } catch (RuntimeException error) {
                throw Errors.wrap(error, "am.ap(" + ')');
            }
        }

        return false;
    }

    public void startTask(byte guard) {
        try {
            task = executor.submit(new TaskCallable(this, stream, listener));
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "am.ai(" + ')');
        }
    }

    public AsyncLoader(ByteStream stream, LoadListener listener) {
        this.stream = stream;
        this.listener = listener;
        this.startTask((byte)8);
    }

    /**
     * Treats the deque as a circular list with a sentinel head, removing and returning the first
     * real node.
     */
    public static ListNode popNode(NodeDeque2 deque) {
        if (deque == null) {
            deque.unlinkForwardB();
        }

        ListNode head = deque.head;
        ListNode first = (ListNode) head.next;
        // Only the sentinel remains, so the deque is empty.
        if (first == head) {
            return null;
        } else {
            StartSongTask.unlink(first);
            return first;
        }
    }

    public static NodeDeque2 getClient(int guard) {
        try {
            return client.nodeQueue;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "am.jl(" + ')');
        }
    }

    public boolean isComplete() {
        return this.task.isDone();
    }

    public boolean isFinished() {
        return this.task.isDone();
    }

    /**
     * Blocks until the task ends; interruption, cancellation or an exception inside the task
     * yields null instead.
     */
    public ByteStream getResult() {
        try {
            return (ByteStream) task.get();
        } catch (Exception e) {
            return null;
        }
    }

    public void submitTask() {
        this.task = this.executor.submit(new TaskCallable(this, this.stream, this.listener));
    }

    /**
     * Previously submitted work still runs, but the executor accepts no new tasks.
     */
    public void shutdown() {
        this.executor.shutdown();
        this.executor = null;
    }

    public void terminate(int guard) {
        try {
            this.executor.shutdown();
            this.executor = null;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "am.aj(" + ')');
        }
    }

    public boolean isReady() {
        return this.task.isDone();
    }

    public ByteStream awaitResult(short guard) {
        try {
            return (ByteStream) task.get();
        } catch (Exception e) {
            return null;
        }
    }

    public ByteStream fetchResult() {
        try {
            return (ByteStream) task.get();
        } catch (Exception e) {
            return null;
        }
    }

    public void dispose() {
        executor.shutdown();
        executor = null;
    }

}
