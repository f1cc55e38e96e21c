/*
 * Holds one version number, read with readUShort and kept multiplied by a constant; decode,
 * readValue and readVersion store it, while writeHeader, writeSettings and writeVersion write it
 * back decoded. The class also hosts static client helpers. loadObjectDef serves object
 * definitions from an LRU cache and fills misses from an archive. Others test a cell flag, derive
 * a bounds state from world coordinates, drive a scene-loading task, read the sound flag and sort
 * a widget group.
 */
package unnamed;

public class ServerSettings extends BaseSpan {
    static final int STATE_OPEN = 1;
    public static final int SCROLL_STEP = 39;
    static final int STATE_CLOSED = 0;
    static final int MAX_LAYERS = 20;
    static int pendingFrame;

    final OwnerNode owner;
    /**
     * The initial value is already in stored form and is decoded by the same multiplier used on
     * write.
     */
    int version = 320586155;

    /**
     * On a cache miss, a definition is created even when the archive has no bytes. That blank
     * definition is cached too, so later calls return it without reading the archive again.
     */
    public static LocDefinition loadObjectDef(int id, int guard) {
        try {
            LruCache cache = LocDefinition.cache;
            long key = id;

            LocDefinition cached = (LocDefinition) LruCache.getCached(cache, key);
            if(null != cached) {
                if (guard <= -1023999147) throw new IllegalStateException();
                return cached;
            } else {
                byte[] bytes = Archive.readFile(LocDefinition.archive, 19, id, -138984167);
                LocDefinition def = new LocDefinition();

                if (null != bytes) {
                    if (guard <= -1023999147) throw new IllegalStateException();
                    def.decode(new ByteStream(bytes), 2015273201);
                }

                // Inserted after decoding, so the cache only ever holds fully decoded entries.
                LocDefinition.cache.put(def, key);
                return def;
            }
        } catch (RuntimeException error) {
            throw Errors.wrap(error, "fn.ap()");
        }
    }

    @Override
    public void decode(ByteStream packet, int flag) {
        try {
            this.version = packet.readUShort(1819967703) * -320586155;
        } catch (RuntimeException error) {
            throw Errors.wrap(error, "fn.ap()");
        }
    }

    public ServerSettings(OwnerNode owner) {
        this.owner = owner;
    }

    public static boolean isFlagSet(Callback callback, int x, int y, int flag) {
        // True when any bit of flag is set, for example cell 0b0110 with flag 0b0100. Out-of-range
        // x or y throws.
        return 0 != (callback.flags[x][y] & flag);
    }

    /**
     * Resets the state to 0, then sets it when the position falls inside either of the first two
     * rectangles. The third rectangle clears it again, but only when the decoded state equals 1,
     * so this order of checks must be kept.
     */
    public static final void updateCameraBounds(int x, int y, int plane, int flags, short mode) {
        try {
            client.boundsState = 0;
            CodecState codecState = OwnerNode.localPlayer;

            // The decoded position shifted right by 7 gives a tile offset, for example 6400
            // becomes 50, and adding the base gives world coordinates.
            int offsetX = codecState.x * 1601824715 >> 7;
            Node3 localPlayer = OverlayDefinition.colorTable;
            int worldX = offsetX + -714035305 * localPlayer.baseX;
            int offsetY = codecState.y * -1516248195 >> 7;
            int worldY = 1634749657 * localPlayer.baseY + offsetY;

            if (worldX >= 3053) {
                if (mode == 180) throw new IllegalStateException();
                if (worldX <= 3156) {
                    if (mode == 180) throw new IllegalStateException();
                    if (worldY >= 3056) {
                        if (mode == 180) throw new IllegalStateException();
                        if (worldY <= 3136) {
                            if (mode == 180) throw new IllegalStateException();
                            client.boundsState = -411834573;
                        }
                    }
                }
            }

            if (worldX >= 3072 && worldX <= 3118) {
                if (mode == 180) throw new IllegalStateException();
                if (worldY >= 9492) {
                    if (mode == 180) throw new IllegalStateException();
                    if (worldY <= 9535) {
                        if (mode == 180) return;
                        client.boundsState = -411834573;
                    }
                }
            }

            if (1 == 1499360251 * client.boundsState && worldX >= 3139 && worldX <= 3199) {
                if (mode == 180) throw new IllegalStateException();
                if (worldY >= 3008) {
                    if (mode == 180) throw new IllegalStateException();
                    if (worldY <= 3062) {
                        client.boundsState = 0;
                    }
                }
            }
        } catch (RuntimeException error) {
            throw Errors.wrap(error, "fn.jt()");
        }
    }
    /**
     * Each call does one step. With no task it creates and starts one; with a finished task it
     * clears and completes it; an unfinished task is left running.
     */
    public static void startLoadingScreen(Node3 actor, int guard) {
        int phase = ReflectLinker.activeClient.getState();
        boolean assertionsOff = client.assertionsOff;
        if (!assertionsOff && phase != 25 && phase != 30)
            throw new AssertionError();
        if (!assertionsOff && !client.loading) throw new AssertionError();

        if (null != client.clientTask) {
            if (client.clientTask.isDone()) {

                ClientTask finished = client.clientTask;
                // The task is cleared before finishTask runs, so the client no longer holds the
                // finished task during completion.
                client.clientTask = null;
                client.transitioning = false;

                client.finishTask(finished);


                client.loading = false;
                InputState.currentScene = null;
            }

        } else {
            ClientTask task = new ClientTask(client.session, 0, actor, StateSnapshot.capture(false));
            // The actor takes its tables and flags from the snapshot captured for this task.
            actor.tablesA = task.snapshot.tablesA;
            actor.flagB = task.snapshot.flagB;
            actor.arrayA = task.snapshot.arrayA;

            if (!assertionsOff && OverlayDefinition.colorTable != actor) throw new AssertionError();

            task.startLevel = OverlayDefinition.colorTable.plane * 792933123;

            if (!assertionsOff && InputState.currentScene != actor) throw new AssertionError();
            if (!assertionsOff && client.transitioning) throw new AssertionError();

            client.transitioning = true;

            if (!assertionsOff && null != client.clientTask) throw new AssertionError();

            // Stored before start so that a later call finds the task and polls it instead of
            // creating another.
            client.clientTask = task;
            task.start();
        }
    }
    public static final boolean isSoundEnabled(int guard) {
        try {
            return client.soundEnabled;
        } catch (RuntimeException error) {
            throw Errors.wrap(error, "fn.ll()");
        }
    }

    public static final void sortObjectGroup(int groupId, int startX, int startY, boolean reverse, int order) {
        try {
            // A group that fails to load is skipped and nothing is sorted.
            if (!ModelCache2.loadModelStaticChecked(Cache.modelCache, groupId, (byte) 62)) {
                if (order >= -815637322) throw new IllegalStateException();
                return;
            }
            CacheStore[] widgets = Cache.modelCache.models[groupId];

            // Passes the full index range 0 to length - 1, so an empty group gives the range 0 to
            // -1.
            SceneUtil.updateEntries(widgets, 0, widgets.length - 1, -1, -1, startX, startY, reverse, (byte) 24);
        } catch (RuntimeException error) {
            throw Errors.wrap(error, "fn.mq()");
        }
    }

    @Override
    public void readValue(ByteStream packet) {
        this.version = -320586155 * packet.readUShort(930883842);
    }

    @Override
    public void writeHeader(ByteSink sink) {
        // Writes the decoded value, the same value that writeSettings and writeVersion write.
        sink.writeField(this.version * -248590595, -797571886);
    }

    @Override
    public void writeSettings(ByteSink sink, int flag) {
        try {
            sink.writeField(this.version * -248590595, -1694175745);
        } catch (RuntimeException error) {
            throw Errors.wrap(error, "fn.aj()");
        }
    }

    @Override
    public void readVersion(ByteStream packet) {
        // Mirrors writeVersion, and both use the same field encoding as readValue.
        this.version = -320586155 * packet.readUShort(-1031561445);
    }

    @Override
    public void writeVersion(ByteSink sink) {
        sink.writeField(version * -248590595, -1034199711);
    }


}
