/*
 * Runs blocking work on one daemon worker thread. Producers append a TaskNode to a linked FIFO
 * under the queue's monitor and notify, and the worker takes nodes from the head in order. Each
 * node carries a task code, an int and an owner object. The worker opens a Socket to a host name,
 * starts a Runnable on its own daemon thread, or opens a URL stream, storing the outcome in result
 * and setting state to 1 on success or 2 on failure, so the returned node can be polled.
 * closeWorker and shutdown set stopped and join the worker.
 */
package unnamed;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;

public class TaskQueue implements Runnable {

    /**
     * Set by each constructor call from the java.vendor property, or left as Unknown if reading it
     * throws.
     */
    public static String					javaVendor;

    static final int					TASK_THREAD			= 2;
    public static int						activeCount;
    static final int					TASK_STREAM			= 4;
    static final int					TASK_SOCKET			= 1;

    public static final int				STREAM_LIMIT		= 4;

    static final int					TIMEOUT_SECONDS		= 60;
    static IntRect				connectionPool;

    static Layout[]				workerSlots;

    /**
     * head and tail change only while this queue's monitor is held, and both are null exactly when
     * the queue is empty.
     */
    TaskNode					head				= null;

    TaskNode					tail				= null;

    /**
     * The worker checks this before taking each node, so once it is set, nodes still queued are
     * not run and their state is not set.
     */
    boolean						stopped				= false;

    Thread						worker;

    /**
     * Returns the definition for id from TextDefinition.cache, or reads TextDefinition.archive
     * with 11 and id. A missing entry still yields an empty definition that gets onEvent and is
     * cached, so later lookups for that id skip the archive. kind must be 8 on a cache hit or when
     * data is found.
     */
    public static TextDefinition loadDefinition(
        int id,
        byte kind
    ) {
        try {
            TextDefinition definition0 =
                (TextDefinition) LruCache.lookup(
                    TextDefinition.cache, (long) id);
            if (definition0 != null) {
                if (kind != 8) {
                    throw new IllegalStateException();
                }
                return definition0;
            }
            byte[] bs =
                Archive.loadFile(TextDefinition.archive, 11,
                    id, -138984167);
            TextDefinition definition1 =
                new TextDefinition();
            if (bs != null) {
                if (kind != 8) {
                    throw new IllegalStateException();
                }
                definition1.decodeAll(new ByteStream(bs),
                    -522712173);
            }
            definition1.onEvent(-1060451547);
            TextDefinition.cache.put(definition1,
                (long) id);
            return definition1;
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception,
                "in.aj(" + ')');
        }
    }

    /**
     * Returns the StringNode value stored under id. When table is null or lacks the key, it
     * returns defaultValue if kind is below 287845059 and throws IllegalStateException otherwise;
     * a hit returns the value whatever kind is.
     */
    public static String findStringOrDefault(
        IndexedNodeTable table,
        int id,
        String defaultValue,
        int kind
    ) {
        try {
            if (table == null) {
                if (kind < 287845059) { return defaultValue; }

                throw new IllegalStateException();
            }
            StringNode stringNode =
                (StringNode) table.getByKey(id);
            if (stringNode == null) {
                if (kind < 287845059) { return defaultValue; }

                throw new IllegalStateException();
            } else {
                return stringNode.value;
            }
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "in.an()");
        }
    }

    public final TaskNode queueSocket(
        String host,
        int length,
        short s
    ) {
        try {
            return enqueue(TASK_SOCKET, length, 0, host, (byte) 92);
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "in.an()");
        }
    }

    /**
     * Codes 181 and 402 come back as they are without reaching Character.toTitleCase; for any
     * character other than 181, guard must be -1.
     */
    public static char toTitleCase(
        char c,
        byte guard
    ) {
        try {
            if (c == 181) { return c; }

            if (guard != -1) {
                throw new IllegalStateException();
            }
            if (c == 402) { return c; }

            if (guard != -1) {
                throw new IllegalStateException();
            }
            return Character.toTitleCase(c);
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "in.an()");
        }
    }

    /**
     * Appends a node and wakes the worker with notify; the returned node later holds state and
     * result. The code is stored as priority times -921790719, and the worker multiplies that by
     * 218261761 and compares the product with the TASK_ constants.
     */
    public final TaskNode enqueue(
        int priority,
        int index,
        int n,
        Object owner,
        byte kind
    ) {
        try {
            TaskNode node = new TaskNode();
            node.priority = priority * -921790719;
            node.index = index;
            node.owner = owner;
            synchronized (this) {
                if (tail != null) {
                    // Every caller in this class passes a kind above 15, so appending to a
                    // non-empty queue goes ahead.
                    if (kind <= 15) { throw new IllegalStateException(); }

                    tail.next = node;
                    tail = node;
                } else {
                    tail = head = node;
                }
                notify();
            }
            return node;
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "in.aj()");
        }
    }

    public TaskQueue() {
        javaVendor = "Unknown";
        Utils.label = "1.6";
        // If reading the properties throws, the defaults Unknown and 1.6 stay in place.
        try {
            javaVendor = System.getProperty("java.vendor");
            Utils.label = System.getProperty("java.version");
        } catch (Exception exception) {}
        stopped = false;
        // The worker is a daemon at priority 10, so it does not keep the JVM alive and starts
        // taking queued nodes at once.
        worker = new Thread(this);
        worker.setPriority(10);
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * True only for A to Z and a to z; once c is at least 'A', guard must be below 1 or
     * IllegalStateException follows.
     */
    public static boolean isAsciiLetter(
        char c,
        byte guard
    ) {
        try {
            if (c >= 'A') {
                if (guard >= 1) { throw new IllegalStateException(); }

                if (c <= 'Z') { return true; }
            }
            if (c < 'a') { return false; }

            if (guard >= 1) { throw new IllegalStateException(); }

            return c <= 'z';
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "in.am()");
        }
    }

    public static TaskNode queueThread(
        TaskQueue queue,
        Runnable runnable,
        int length
    ) {
        if (queue == null) {
            queue.closeWorker(length);
        }
        return queue.enqueue(TASK_THREAD, length, 0, runnable, (byte) 84);
    }

    public static void shutdown(
        TaskQueue queue
    ) {
        if (queue == null) {
            queue.run();
        } else {
            synchronized (queue) {
                queue.stopped = true;
                queue.notifyAll();
            }
            try {
                queue.worker.join();
            } catch (InterruptedException interruptedException) {}
        }
    }

    /**
     * The int becomes the port when the worker opens the Socket.
     */
    public final TaskNode queueHostLookup(
        String hostname,
        int index
    ) {
        return enqueue(TASK_SOCKET, index, 0, hostname, (byte) 104);
    }

    /**
     * Same as enqueue, without the kind check and without wrapping failures through Errors.wrap.
     */
    public final TaskNode enqueueDirect(
        int priority,
        int index,
        int n,
        Object owner
    ) {
        TaskNode node = new TaskNode();
        node.priority = priority * -921790719;
        node.index = index;
        node.owner = owner;
        synchronized (this) {
            if (tail != null) {
                tail.next = node;
                tail = node;
            } else {
                tail = head = node;
            }
            notify();
        }
        return node;
    }

    /**
     * For thread tasks the int is passed to Thread.setPriority on the new thread.
     */
    public final TaskNode queueRunnable(
        Runnable runnable,
        int index
    ) {
        return enqueue(TASK_THREAD, index, 0, runnable, (byte) 21);
    }

    public final TaskNode queueAddress(
        String host,
        int length
    ) {
        return enqueue(TASK_SOCKET, length, 0, host, (byte) 31);
    }

    public final TaskNode queueLookup(
        String hostname,
        int index
    ) {
        return enqueue(TASK_SOCKET, index, 0, hostname, (byte) 49);
    }

    public final TaskNode queueTask(
        Runnable runnable,
        int index,
        int arg
    ) {
        try {
            return enqueue(TASK_THREAD, index, 0, runnable, (byte) 27);
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "in.ai()");
        }
    }

    /**
     * Sets stopped, wakes every waiting thread, then waits for the worker to end; an interrupt
     * during join is ignored and the method returns.
     */
    public final void closeWorker(
        int worker
    ) {
        try {
            synchronized (this) {
                stopped = true;
                notifyAll();
            }
            try {
                this.worker.join();
            } catch (InterruptedException interruptedException) {}
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "in.ap()");
        }
    }

    public final TaskNode queueDaemon(
        Runnable runnable,
        int index
    ) {
        return enqueue(TASK_THREAD, index, 0, runnable, (byte) 126);
    }

    public final void runQueueLoop() {
        while (true) {
            TaskNode work;
            synchronized (this) {
                for (;;) {
                    // stopped is checked before head, so a stop request wins over queued work.
                    if (stopped) { return; }

                    work = head;
                    if (work != null) {
                        head = work.next;
                        if (head == null) {
                            tail = null;
                        }
                        break;
                    }
                    try {
                        // The loop rechecks after each wake, because a notify or an interrupt can
                        // return here with the queue still empty.
                        wait();
                    } catch (InterruptedException interruptedException) {}
                }
            }
            try {
                int code = work.priority * 218261761;
                if (TASK_SOCKET == code) {
                    work.result =
                        new Socket(
                            InetAddress
                                .getByName((String) work.owner),
                            work.index);
                } else if (code == TASK_THREAD) {
                    Thread thread =
                        new Thread((Runnable) work.owner);
                    thread.setDaemon(true);
                    thread.start();
                    // The priority comes from the node's int and is set after start; a value
                    // outside Thread's allowed range throws, lands in the Throwable catch and sets
                    // state 2.
                    thread.setPriority(work.index);
                    work.result = thread;
                } else if (code == TASK_STREAM) {
                    work.result =
                        new DataInputStream(
                            ((URL) work.owner)
                                .openStream());
                }
                // A code matching no TASK_ constant leaves result unset but still sets state 1.
                work.state = 1;
            } catch (ThreadDeath threaddeath) {
                throw threaddeath;
            } catch (Throwable throwable) {
                work.state = 2;
            }
        }
    }

    public final void pumpRequests() {
        while (true) {
            TaskNode work;
            synchronized (this) {
                for (;;) {
                    if (stopped) { return; }

                    work = head;
                    if (work != null) {
                        head = work.next;
                        if (head == null) {
                            tail = null;
                        }
                        break;
                    }
                    try {
                        wait();
                    } catch (InterruptedException interruptedException) {}
                }
            }
            try {
                int code = work.priority * 218261761;
                if (TASK_SOCKET == code) {
                    work.result =
                        new Socket(
                            InetAddress
                                .getByName((String) work.owner),
                            work.index);
                } else if (code == TASK_THREAD) {
                    Thread thread =
                        new Thread((Runnable) work.owner);
                    thread.setDaemon(true);
                    thread.start();
                    thread.setPriority(work.index);
                    work.result = thread;
                } else if (code == TASK_STREAM) {
                    work.result =
                        new DataInputStream(
                            ((URL) work.owner)
                                .openStream());
                }
                work.state = 1;
            } catch (ThreadDeath threaddeath) {
                throw threaddeath;
            } catch (Throwable throwable) {
                work.state = 2;
            }
        }
    }

    /**
     * Body of the worker thread started by the constructor. A RuntimeException escaping the loop
     * is wrapped with Errors.wrap, unlike runQueueLoop and pumpRequests, which run the same loop
     * on the calling thread.
     */
    @Override
    public final void run() {
        try {
            for (;;) {
                TaskNode work;
                synchronized (this) {
                    for (;;) {
                        if (stopped) { return; }

                        work = head;
                        if (work != null) {
                            head = work.next;
                            if (head == null) {
                                tail = null;
                            }
                            break;
                        }
                        try {
                            wait();
                        } catch (InterruptedException interruptedException) {}
                    }
                }
                try {
                    int code = work.priority * 218261761;
                    if (TASK_SOCKET == code) {
                        work.result =
                            new Socket(
                                InetAddress
                                    .getByName((String) work.owner),
                                work.index);
                    } else if (code == TASK_THREAD) {
                        Thread thread =
                            new Thread((Runnable) work.owner);
                        thread.setDaemon(true);
                        thread.start();
                        thread.setPriority(work.index);
                        work.result = thread;
                    } else if (code == TASK_STREAM) {
                        work.result =
                            new DataInputStream(
                                ((URL) work.owner)
                                    .openStream());
                    }
                    work.state = 1;
                } catch (ThreadDeath threaddeath) {
                    throw threaddeath;
                } catch (Throwable throwable) {
                    work.state = 2;
                }
            }
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "in.run(" + ')');
        }
    }

}
