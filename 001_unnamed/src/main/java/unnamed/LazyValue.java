/*
 * Loads a TransferRecord on demand and caches it, with several getters that differ in how they
 * lock. The shared ResourceLoader holder carries a lock, a channel and the loaded stream. resolve
 * calls channel.load once, keeps the result in holder.stream and drops the channel. getBlocking,
 * getLocked and getChecked wait for the lock; getIfAvailable, tryGet and getIfAvailableChecked
 * give up with null when the lock is busy; getCached and getResolved take no lock at all. A null
 * holder means the value is empty. tickLoading is a separate static step that starts the client's
 * loading task and later collects it.
 */
package unnamed;

import net.runelite.api.hooks.DrawCallbacks;

public class LazyValue extends ListNode {
    public static final int EMPTY_STATE = 0;
    static final int MAX_ATTEMPTS = 22;
    static final int BUFFER_SIZE = 1024;
    static Archive cache;
    static ByteStream model;
    /**
     * Shared by every getter. When it is null, each locking or try-locking getter returns null
     * without touching a lock.
     */
    ResourceLoader holder;

    public LazyValue() {
        this.holder = null;
    }

    /**
     * A null channel leaves the value empty, so isEmpty returns true and every locking getter
     * returns null.
     */
    public LazyValue(Channel channel) {
        if (channel == null) {
            this.holder = null;
        } else {
            this.holder = new ResourceLoader(channel, null);
        }
    }

    /**
     * Unlike the Channel constructor, this always creates a holder, even when the record is null.
     */
    public LazyValue(TransferRecord record) {
        this.holder = new ResourceLoader(null, record);
    }

    /**
     * Waits for the holder's lock so that only one thread runs resolve at a time. The unlock sits
     * in finally, so a load that throws still releases the lock. An empty value returns null
     * without locking.
     */
    public TransferRecord getBlocking() {
        if (this.holder != null) {
            this.holder.lock.lock();

            TransferRecord result;
            try {
                result = this.resolve(-1543842104);
            } finally {
                this.holder.lock.unlock();
            }

            return result;
        } else {
            return null;
        }
    }

    public TransferRecord getLocked() {
        if (this.holder != null) {
            this.holder.lock.lock();

            TransferRecord result;
            try {
                result = this.resolve(-2000310346);
            } finally {
                this.holder.lock.unlock();
            }

            return result;
        } else {
            return null;
        }
    }

    /**
     * Resolves with no lock and no null check. The value must not be empty, and no other thread
     * may resolve at the same time.
     */
    public TransferRecord getCached() {
        if (this.holder.stream == null) {
            this.holder.stream = this.holder.channel.load(null);
            this.holder.channel = null;
        }

        return this.holder.stream;
    }

    public TransferRecord getResolved() {
        if (this.holder.stream == null) {
            this.holder.stream = this.holder.channel.load(null);
            this.holder.channel = null;
        }

        return this.holder.stream;
    }

    /**
     * tryLock makes this non-blocking. If another thread holds the lock, the call returns null at
     * once, so null here means either empty or busy, not a failed load.
     */
    public TransferRecord getIfAvailable() {
        if (this.holder != null && this.holder.lock.tryLock()) {
            TransferRecord result;
            try {
                result = this.resolve(-1432613782);
            } finally {
                this.holder.lock.unlock();
            }

            return result;
        } else {
            return null;
        }
    }

    public boolean isEmpty() {
        return this.holder == null;
    }

    /**
     * Static form of getChecked. An empty value returns null before the guard is looked at. A
     * guard of 8 or more throws IllegalStateException, which the catch rethrows through
     * Errors.wrap.
     */
    public static TransferRecord getCheckedStatic(LazyValue lazyValue, byte guard) {
        if (lazyValue == null) {
            return lazyValue.getChecked(guard);
        } else {
            try {
                if (lazyValue.holder == null) {
                    return null;
                } else if (guard >= 8) {
                    throw new IllegalStateException();
                } else {
                    lazyValue.holder.lock.lock();

                    TransferRecord result;
                    try {
                        result = lazyValue.resolve(-1686159816);
                    } finally {
                        lazyValue.holder.lock.unlock();
                    }

                    return result;
                }
            } catch (RuntimeException exception) {
                throw Errors.wrap(exception, "eh.an()");
            }
        }
    }

    /**
     * Static form of getIfAvailableChecked. An empty value returns null first, a guard of -1 or
     * less then throws, and a busy lock returns null without resolving.
     */
    public static TransferRecord getIfAvailableStatic(LazyValue lazyValue, final byte guard) {
        if (lazyValue == null) {
            lazyValue.getIfAvailableChecked(guard);
        }

        try {
            if (lazyValue.holder == null) {
                return null;
            } else if (guard <= -1) {
                throw new IllegalStateException();
            } else if (lazyValue.holder.lock.tryLock()) {
                if (guard <= -1) {
                    throw new IllegalStateException();
                }

                TransferRecord result;
                try {
                    result = lazyValue.resolve(-1771676046);
                } finally {
                    lazyValue.holder.lock.unlock();
                }

                return result;
            } else {
                return null;
            }
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "eh.aj()");
        }
    }

    /**
     * Dereferences its argument directly, so lazyValue must be non-null.
     */
    public static boolean isEmptyStatic(LazyValue lazyValue) {
        return lazyValue.holder == null;
    }

    // Starts the loading task if none runs, or finishes it once it is done.
    public static final void tickLoading(int ignored) {
        // With assertions enabled, a call made while no reload is requested fails here.
        assert client.reloadRequested;

        ClientTask current = client.loadingTask;
        if (current == null) {
            // The task is built from the current draw callbacks, scene state, colour table and a
            // fresh snapshot. The actor's base coordinates, the world flags, the map layer and the
            // colour-table plane are then copied into it through fixed multipliers.
            ClientTask task = new ClientTask(client.drawCallbacks, client.sceneState, OverlayDefinition.colorTable, StateSnapshot.capture(true));
            Node3 actor = task.actor;
            task.x = -714035305 * actor.baseX;
            task.y = actor.baseY * 1634749657;
            task.flags = Entity.worldFlags * -1967414437;
            task.zoom = SceneView.mapLayer * 1725421633;
            task.colourSeed = OverlayDefinition.colorTable.plane * 792933123;

            assert client.pendingTask == null;

            // The task is stored before it starts, so the next call sees it and waits for isDone
            // instead of creating a second task.
            client.loadingTask = task;
            task.start();
        } else {
            if (current.isDone()) {
                ClientTask finished = client.loadingTask;

                assert client.pendingTask == null;

                // Clearing loadingTask lets a later call start a new task. The plane saved in
                // colourSeed is written back to the colour table before the completion calls run.
                client.loadingTask = null;
                client.loadingFlag = false;
                OverlayDefinition.colorTable.plane = finished.colourSeed * -881504341;
                client.onTaskComplete(finished);
                client.finishTask(finished);

                // With assertions enabled, the completion calls must leave the active client in
                // state 25 and reloadRequested cleared.
                assert ReflectLinker.activeClient.getState() == 25;

                assert !client.reloadRequested;

                // The task keeps the callbacks it was built with. If they were replaced by a
                // different non-null instance while loading, the change is logged and
                // reloadRequested is set again.
                DrawCallbacks callbacks = client.drawCallbacks;
                if (callbacks != finished.callbacks && callbacks != null) {
                    client.logger.info("Reloading due to draw callbacks change while loading!");
                    client.reloadRequested = true;
                }
            }

        }
    }

    // Loads the value from the channel on first use and then drops the channel.
    public TransferRecord resolve(int ignored) {
        // Takes no lock itself; each locking getter holds holder.lock around this call. The int
        // argument is unused. A RuntimeException from load, or from a null holder or channel, is
        // rethrown through Errors.wrap.
        try {
            if (this.holder.stream == null) {
                this.holder.stream = this.holder.channel.load(null);
                this.holder.channel = null;
            }

            return this.holder.stream;
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "eh.ai()");
        }
    }

    /**
     * An empty value returns null before the guard is checked. A guard of -1 or less throws, and a
     * busy lock returns null without resolving.
     */
    public TransferRecord getIfAvailableChecked(final byte guard) {
        try {
            if (this.holder == null) {
                return null;
            } else if (guard <= -1) {
                throw new IllegalStateException();
            } else if (this.holder.lock.tryLock()) {
                if (guard <= -1) {
                    throw new IllegalStateException();
                }

                TransferRecord result;
                try {
                    result = this.resolve(-1771676046);
                } finally {
                    this.holder.lock.unlock();
                }

                return result;
            } else {
                return null;
            }
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "eh.aj()");
        }
    }

    public TransferRecord tryGet() {
        if (this.holder != null && this.holder.lock.tryLock()) {
            TransferRecord result;
            try {
                result = this.resolve(-1782893794);
            } finally {
                this.holder.lock.unlock();
            }

            return result;
        } else {
            return null;
        }
    }

    /**
     * Blocking counterpart of getIfAvailableChecked. Guard values of 8 and up throw, and the lock
     * stays held across resolve even when it throws.
     */
    public TransferRecord getChecked(byte guard) {
        try {
            if (this.holder == null) {
                return null;
            } else if (guard >= 8) {
                throw new IllegalStateException();
            } else {
                this.holder.lock.lock();

                TransferRecord result;
                try {
                    result = this.resolve(-1686159816);
                } finally {
                    this.holder.lock.unlock();
                }

                return result;
            }
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "eh.an()");
        }
    }

    /**
     * An empty value with a guard of 2 or less throws, an empty value with a guard of 3 or more
     * returns true, and a non-empty value returns false whatever the guard.
     */
    public boolean isEmptyChecked(final byte guard) {
        try {
            if (this.holder == null) {
                if (guard <= 2) {
                    throw new IllegalStateException();
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "eh.ap()");
        }
    }
}
