/*
 * Keeps a keyed table of Node3 entries alongside per-key overlay (Mode5) and underlay (EdgeFlags)
 * maps, and each map falls back to a registry-wide default when a key is absent. Entries enter
 * through createEntry or its copies, which insert into the table and advance count. They leave
 * through removeEntry, which despawns the entry via the draw callbacks, drops its layer mappings,
 * releases its scene and unlinks it. A separate currentEntry, created with id -1, is reinserted by
 * reset when it exists. Helpers resolve the entry or world entity for client.worldViewId and build
 * a positioned Vector for the local player's actor.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

import net.runelite.api.hooks.DrawCallbacks;

public class EntityRegistry implements Iterable {

    /**
     * Holds the entry count in scaled form: each insertion adds 926831649, each removal subtracts
     * it, and the getters multiply by 134623201 to read it, so change it only through those same
     * steps.
     */
    int count = 0;
    /**
     * Entries keyed by the id passed at creation; lookups use getByKey and iteration walks this
     * table in its own order.
     */
    final IndexedNodeTable entries;
    /**
     * Overlay per key; removing an entry removes the key derived from its id, and a missing key
     * reads as defaultOverlay.
     */
    final HashMap overlays;
    final HashMap underlays;

    /**
     * Fallbacks returned by the layer getters when a key has no mapping; reset sets them to
     * DEFAULT and setLayers and its copies replace them.
     */
    Mode5 defaultOverlay;
    EdgeFlags defaultUnderlay;
    /**
     * Entry built with id -1 by setCurrentEntry, placeEntry and their static forms; reset keeps
     * it, and findEntryAt returns it when no bounds match.
     */
    Node3 currentEntry;

    public EntityRegistry() {
        this.entries = new IndexedNodeTable(16);
        this.overlays = new HashMap(16);
        this.underlays = new HashMap(16);
        // currentEntry is still null here, so reset only clears the collections, zeroes count and
        // installs the default layers.
        reset(753635163);
    }

    /** Reads an int, long or string array of at most 5000 elements. */
    public static TypedArray readArray(ByteStream buffer, int i) {
        try {
            // The length is an unsigned short; a value above 5000 falls through to the final
            // RuntimeException.
            int length = buffer.readUShort(227111088);
            if (length >= 0) {
                if (length <= 5000) {
                    // The type byte selects the element kind: 0 reads ints, 1 longs, 2 strings,
                    // and any other value throws.
                    int type = ByteStream.readUnsignedByte(buffer, (byte) -9);
                    int index = 0;
                    if (type == 0) {
                        int[] values = new int[length];
                        for (int j = 0; j < length; j++) {
                            values[j] = ByteStream.readInt(buffer, 1687107415);
                        }
                        TypedArray array = new TypedArray(ValueType.INTEGER, false);
                        array.ints = values;
                        // size and capacity are stored in the scaled form TypedArray uses; long
                        // and string arrays are built through TypedArray factories instead of
                        // setting fields here.
                        array.size = 1090132113 * length;
                        array.capacity = length * 451687193;
                        return array;
                    }
                    if (1 == type) {
                        // The long and string paths require i above 2012510157, otherwise they
                        // throw IllegalStateException.
                        if (i <= 2012510157) {
                            throw new IllegalStateException();
                        }
                        long[] values = new long[length];
                        for (; index < length; index++) {
                            values[index] = buffer.readLong(1413794069);
                        }
                        return TypedArray.wrapLongs(values);
                    }
                    if (2 != type) {
                        throw new RuntimeException();
                    }
                    if (i <= 2012510157) {
                        throw new IllegalStateException();
                    }
                    String[] values = new String[length];
                    for (; index < length; index++) {
                        if (i <= 2012510157) {
                            throw new IllegalStateException();
                        }
                        values[index] = buffer.readString((byte) 31);
                    }
                    return TypedArray.wrapStrings(values);
                }
                if (i <= 2012510157) {
                    throw new IllegalStateException();
                }
            }
            throw new RuntimeException();
        } catch (RuntimeException e) {
            // Any RuntimeException from reading, including the length and type failures above, is
            // rethrown through Errors.wrap with a method tag.
            throw Errors.wrap(e, "cj.az(" + ')');
        }
    }

    public static Node3 createCurrentEntry(EntityRegistry registry, int sizeX, int sizeY, int sizeZ) {
        if (registry == null) {
            return registry.getWorldViewEntry();
        }
        // Creates a Mode2.FIRST entry with id -1, inserts it into the table, counts it, and makes
        // it the current entry.
        return registry.currentEntry = registry.createEntry(-1, sizeX, sizeY, sizeZ, Mode2.FIRST, -501226202);
    }

    public static Node3 currentOf(EntityRegistry registry, int i) {
        if (registry == null) {
            return registry.getCurrent(i);
        }
        try {
            return registry.currentEntry;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "cj.ac(" + ')');
        }
    }

    public static Mode5 lookupOverlay(EntityRegistry registry, int i, int guard) {
        if (registry == null) {
            registry.getOverlay(i, i);
        }
        try {
            // When a mapping exists, guard must be below 591421915 or the lookup throws; a missing
            // key returns defaultOverlay.
            Mode5 overlay = (Mode5) registry.overlays.get(i);
            if (overlay != null) {
                if (guard >= 591421915) {
                    throw new IllegalStateException();
                }
            } else {
                overlay = registry.defaultOverlay;
            }
            return overlay;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "cj.az(" + ')');
        }
    }

    public static Node3 placeEntryIn(EntityRegistry registry, int sizeX, int sizeY, int sizeZ, byte b) {
        if (registry == null) {
            registry.placeEntry(sizeX, sizeX, sizeX, b);
        }
        try {
            // Same effect as createCurrentEntry: a new Mode2.FIRST entry with id -1 becomes
            // current and is counted.
            return registry.currentEntry = registry.createEntry(-1, sizeX, sizeY, sizeZ, Mode2.FIRST, -501226202);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "cj.ap(" + ')');
        }
    }

    public static void removeEntryOf(EntityRegistry registry, int i) {
        // A key with no entry yields null, which removeEntry and notifyDespawn both ignore, so
        // nothing changes.
        registry.removeEntry((Node3) registry.entries.getByKey(i), 1707187887);
    }

    public static void storeLayersIn(EntityRegistry registry, int i, Mode5 overlay, EdgeFlags underlay) {
        // Both maps are written for the same key; a null value reads back as null from the map, so
        // the getters return the defaults for it.
        registry.overlays.put(i, overlay);
        registry.underlays.put(i, underlay);
    }

    public static float transform(Transform matrix, float x, float y, float z) {
        float zPart = z * matrix.zFactor;
        float yPart = y * matrix.yFactor;
        // Scales y and z by their factors, passes x, its factor and both products to
        // FloatMath.multiplyAdd, then adds the offset.
        return FloatMath.multiplyAdd(x, matrix.xFactor, yPart, zPart) + matrix.offset;
    }

    public void reset(int i) {
        try {
            // The table is emptied before the current entry is reinserted, so afterwards it holds
            // at most that one entry under key -1.
            this.entries.clear();
            this.count = 0;
            this.overlays.clear();
            this.underlays.clear();
            this.defaultOverlay = Mode5.DEFAULT;
            this.defaultUnderlay = EdgeFlags.DEFAULT;
            if (this.currentEntry != null) {
                // With a current entry present, i must be below 2013656131 or reset throws.
                if (i >= 2013656131) {
                    throw new IllegalStateException();
                }
                this.currentEntry.reset((byte) 41);
                this.entries.insertNode(this.currentEntry, -1L);
                // Sets count to the value one createEntry adds to zero, so getCount reads 1 after
                // reset.
                this.count = 926831649;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "cj.at(" + ')');
        }
    }

    /**
     * Undoes an entry like removeEntry but skips the draw-callback despawn and destroy; null is
     * ignored and currentEntry is not cleared even if it is the one removed.
     */
    public void unlinkEntry(Node3 entry) {
        if (entry != null) {
            // The stored id is scaled; multiplying by -139155621 gives the key used in the layer
            // maps, the same value findEntryAt compares with -1.
            this.overlays.remove(entry.id * -139155621);
            this.underlays.remove(entry.id * -139155621);
            entry.getScene(1529973862).release();
            StartSongTask.unlink(entry);
            this.count -= 926831649;
        }
    }

    public Node3 placeEntry(int sizeX, int sizeY, int sizeZ, byte b) {
        try {
            // Unlike setCurrentEntry, the new current entry uses Mode2.SECOND.
            this.currentEntry = createEntry(-1, sizeX, sizeY, sizeZ, Mode2.SECOND, -501226202);
            return this.currentEntry;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "cj.ap(" + ')');
        }
    }

    public void releaseEntry(Node3 entry) {
        if (entry != null) {
            this.overlays.remove(entry.id * -139155621);
            this.underlays.remove(entry.id * -139155621);
            entry.getScene(408024346).release();
            StartSongTask.unlink(entry);
            this.count -= 926831649;
        }
    }

    public Vector buildRenderable(int i) {
        try {
            // Resolves the entry for client.worldViewId, takes the local player's actor from it,
            // asks SceneLoader2 for a model at that actor's X and Y, then overwrites the model's y
            // with the actor's override value.
            Node3 entry = getPlayerEntry(-491115880);
            Actor2 actor = Node3.getActor(entry, client.localPlayerIndex * 1658742543, -1889777543);
            Vector model = SceneLoader2.getModelForNode(entry, actor.getX(-2053941595), actor.getY((byte) 9), (byte) -73);
            model.y = actor.getOverrideValue(-553357420);
            return model;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "cj.au(" + ')');
        }
    }

    public Node3 lookupEntry(int i) {
        return getEntry(i, (short) 3211);
    }

    public Node3 getEntryByIndex(int i) {
        return getEntry(i, (short) 3211);
    }

    public Node3 getEntryAt(int i) {
        // Direct table lookup; unlike getEntry, exceptions are not wrapped.
        return (Node3) this.entries.getByKey(i);
    }

    public Node3 createEntry(int id, int sizeX, int sizeY, int sizeZ, Mode2 mode, int guard) {
        try {
            Node3 entry = new Node3(id, sizeX, sizeY, sizeZ, mode);
            // The id doubles as the table key; several entries may be created with id -1 through
            // the current-entry helpers.
            this.entries.insertNode(entry, id);
            this.count += 926831649;
            return entry;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "cj.aj(" + ')');
        }
    }

    public Node3 getEntry(int i, short s) {
        try {
            return (Node3) this.entries.getByKey(i);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "cj.al(" + ')');
        }
    }

    /** Returns the entry whose bounds contain the given point, or the current entry if none does. */
    public Node3 findEntryAt(int x, int y, byte b) {
        try {
            Iterator iterator = iterator();
            while (iterator.hasNext()) {
                // b must exceed 3 whenever the table is non-empty, otherwise the scan throws.
                if (b <= 3) {
                    throw new IllegalStateException();
                }
                Node3 entry = (Node3) iterator.next();
                // Entries with id -1 are skipped, so the current entry is only reached as the
                // fallback below.
                if (-1 == entry.id * -139155621) {
                    if (b <= 3) {
                        throw new IllegalStateException();
                    }
                    continue;
                }
                // Bounds are half-open: an entry at base (64,128) with size (8,8) covers x 64..71
                // and y 128..135, so point (72,130) misses it; the first match in iteration order
                // wins.
                int left = entry.baseX * -714035305;
                int top = entry.baseY * 1634749657;
                int right = entry.sizeX * 1099364355 + left;
                int bottom = entry.sizeY * 583189071 + top;
                if (x >= left) {
                    if (b <= 3) {
                        throw new IllegalStateException();
                    }
                    if (y >= top) {
                        if (b <= 3) {
                            throw new IllegalStateException();
                        }
                        if (x < right) {
                            if (b <= 3) {
                                throw new IllegalStateException();
                            }
                            if (y < bottom) {
                                return entry;
                            }
                        }
                    }
                }
            }
            return this.currentEntry;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "cj.am(" + ')');
        }
    }

    public void removeEntryAt(int i) {
        removeEntry((Node3) this.entries.getByKey(i), 513111511);
    }

    public void unlinkKey(int i, byte b) {
        try {
            removeEntry((Node3) this.entries.getByKey(i), 1443339860);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "cj.an(" + ')');
        }
    }

    @Override
    public Iterator iterator() {
        try {
            return this.entries.iterator();
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "cj.iterator(" + ')');
        }
    }

    public Mode5 getOverlay(int i, int guard) {
        try {
            // Same rule as lookupOverlay: a mapped key requires guard below 591421915.
            Mode5 overlay = (Mode5) this.overlays.get(i);
            if (overlay != null) {
                if (guard >= 591421915) {
                    throw new IllegalStateException();
                }
            } else {
                overlay = this.defaultOverlay;
            }
            return overlay;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "cj.az(" + ')');
        }
    }

    public EdgeFlags getUnderlay(int i, int guard) {
        try {
            // A mapped key requires guard above 483187141; a missing key returns defaultUnderlay.
            EdgeFlags underlay = (EdgeFlags) this.underlays.get(i);
            if (underlay != null) {
                if (guard <= 483187141) {
                    throw new IllegalStateException();
                }
            } else {
                underlay = this.defaultUnderlay;
            }
            return underlay;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "cj.aw(" + ')');
        }
    }

    public EdgeFlags getUnderlayOrDefault(int i) {
        // Same fallback as getUnderlay without the guard check.
        EdgeFlags underlay = (EdgeFlags) this.underlays.get(i);
        return underlay == null ? this.defaultUnderlay : underlay;
    }

    public void setLayers(Mode5 overlay, EdgeFlags underlay, byte b) {
        try {
            // Replaces only the fallbacks; keys with their own mappings still return those.
            this.defaultOverlay = overlay;
            this.defaultUnderlay = underlay;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "cj.ad(" + ')');
        }
    }

    public void putLayersAt(int i, Mode5 overlay, EdgeFlags underlay, byte b) {
        try {
            this.overlays.put(i, overlay);
            this.underlays.put(i, underlay);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "cj.af(" + ')');
        }
    }

    public void removeLayersAt(int i) {
        this.overlays.remove(i);
        this.underlays.remove(i);
    }

    public void removeEntry(Node3 entry, int i) {
        // Despawn and destroy run first; the entry is then removed from both maps, its scene
        // released, and it is unlinked and uncounted.
        notifyDespawn(entry);
        if (entry != null) {
            try {
                // i must be above -1750315508 for a non-null entry, otherwise removal throws after
                // the entry is already destroyed.
                if (i <= -1750315508) {
                    throw new IllegalStateException();
                }
                this.overlays.remove(entry.id * -139155621);
                this.underlays.remove(entry.id * -139155621);
                entry.getScene(2069779269).release();
                StartSongTask.unlink(entry);
                this.count -= 926831649;
            } catch (RuntimeException e) {
                throw Errors.wrap(e, "cj.ai(" + ')');
            }
        }
    }

    public int getCount() {
        // Multiplying the stored count by 134623201 gives the entry number; getEntryCount, size
        // and getSize read it the same way.
        return this.count * 134623201;
    }

    public int getEntryCount() {
        return this.count * 134623201;
    }

    public int size() {
        return this.count * 134623201;
    }

    public int getSize(int i) {
        try {
            return this.count * 134623201;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "cj.ar(" + ')');
        }
    }

    public void setBaseLayers(Mode5 overlay, EdgeFlags underlay) {
        this.defaultOverlay = overlay;
        this.defaultUnderlay = underlay;
    }

    public Mode5 getOverlayAt(int i) {
        return lookupOverlay(this, i, -2012698633);
    }

    public Node3 setCurrentEntry(int sizeX, int sizeY, int sizeZ) {
        this.currentEntry = createEntry(-1, sizeX, sizeY, sizeZ, Mode2.FIRST, -501226202);
        return this.currentEntry;
    }

    public Node3 newEntry(int id, int sizeX, int sizeY, int sizeZ, Mode2 mode) {
        Node3 entry = new Node3(id, sizeX, sizeY, sizeZ, mode);
        this.entries.insertNode(entry, id);
        this.count += 926831649;
        return entry;
    }

    public Node3 getCurrentSlot() {
        return this.currentEntry;
    }

    public Node3 getActiveEntry() {
        return this.currentEntry;
    }

    public Node3 getCurrentEntry() {
        return this.currentEntry;
    }

    public PathingEntity getNodeByKey(int i) {
        // Looks up key i among the current entry's worldEntities; with no current entry, for
        // example right after construction, this throws NullPointerException.
        return (PathingEntity) currentOf(this, 713818406).worldEntities.getByKey(i);
    }

    public void releaseEntryAndIds(Node3 entry) {
        if (entry != null) {
            this.overlays.remove(entry.id * -139155621);
            this.underlays.remove(entry.id * -139155621);
            entry.getScene(841920235).release();
            StartSongTask.unlink(entry);
            this.count -= 926831649;
        }
    }

    public void storeLayers(int i, Mode5 overlay, EdgeFlags underlay) {
        this.overlays.put(i, overlay);
        this.underlays.put(i, underlay);
    }

    public Vector buildCurrentRenderable() {
        Node3 entry = getPlayerEntry(-1623509733);
        Actor2 actor = Node3.getActor(entry, client.localPlayerIndex * 1658742543, -1572198976);
        Vector model = SceneLoader2.getModelForNode(entry, actor.getX(-2127628728), actor.getY((byte) -75), (byte) 3);
        model.y = actor.getOverrideValue(-767894910);
        return model;
    }

    public void setDefaultLayers(Mode5 overlay, EdgeFlags underlay) {
        this.defaultOverlay = overlay;
        this.defaultUnderlay = underlay;
    }

    public PathingEntity getNodeByIndex(int i) {
        return (PathingEntity) currentOf(this, 503622073).worldEntities.getByKey(i);
    }

    public PathingEntity getNodeById(int i) {
        return (PathingEntity) currentOf(this, 1140562020).worldEntities.getByKey(i);
    }

    public PathingEntity getNode(int i, int guard) {
        try {
            return (PathingEntity) currentOf(this, -984975512).worldEntities.getByKey(i);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "cj.ah(" + ')');
        }
    }

    public Node3 addEntry(int id, int sizeX, int sizeY, int sizeZ, Mode2 mode) {
        Node3 entry = new Node3(id, sizeX, sizeY, sizeZ, mode);
        this.entries.insertNode(entry, id);
        this.count += 926831649;
        return entry;
    }

    public Vector buildCurrentModel() {
        Node3 entry = getPlayerEntry(-1444238327);
        Actor2 actor = Node3.getActor(entry, client.localPlayerIndex * 1658742543, 28422859);
        Vector model = SceneLoader2.getModelForNode(entry, actor.getX(-2135637290), actor.getY((byte) -32), (byte) 13);
        model.y = actor.getOverrideValue(1546719937);
        return model;
    }

    public void clearLayers(int i) {
        this.overlays.remove(i);
        this.underlays.remove(i);
    }

    public void setFallbackLayers(Mode5 overlay, EdgeFlags underlay) {
        this.defaultOverlay = overlay;
        this.defaultUnderlay = underlay;
    }

    public PathingEntity getNodeAtCurrent(int i) {
        try {
            // Ignores i and uses the key derived from client.worldViewId.
            return (PathingEntity) currentOf(this, 279587139).worldEntities.getByKey(client.worldViewId * 1992130453);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "cj.ag(" + ')');
        }
    }

    public void dropLayers(int i) {
        this.overlays.remove(i);
        this.underlays.remove(i);
    }

    public Node3 getPlayerEntry(int i) {
        try {
            // The entry keyed by client.worldViewId after scaling; null if the table has no such
            // key.
            return getEntry(client.worldViewId * 1992130453, (short) 3211);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "cj.aa(" + ')');
        }
    }

    public PathingEntity getCurrentNode() {
        return (PathingEntity) currentOf(this, -541252610).worldEntities.getByKey(client.worldViewId * 1992130453);
    }

    public PathingEntity getNodeForView() {
        return (PathingEntity) currentOf(this, -332271721).worldEntities.getByKey(client.worldViewId * 1992130453);
    }

    public void removeLayers(int i, byte b) {
        try {
            this.overlays.remove(i);
            this.underlays.remove(i);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "cj.ak(" + ')');
        }
    }

    public Node3 getLocalEntry() {
        return getEntry(client.worldViewId * 1992130453, (short) 3211);
    }

    public Node3 getWorldViewEntry() {
        return getEntry(client.worldViewId * 1992130453, (short) 3211);
    }

    public Node3 createEntryAt(int id, int sizeX, int sizeY, int sizeZ, Mode2 mode) {
        Node3 entry = new Node3(id, sizeX, sizeY, sizeZ, mode);
        this.entries.insertNode(entry, id);
        this.count += 926831649;
        return entry;
    }

    public Node3 getCurrent(int i) {
        try {
            return this.currentEntry;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "cj.ac(" + ')');
        }
    }

    public Node3 createEntryWithDefaults(int id, int sizeX, int sizeY, int sizeZ, Mode2 mode) {
        return createEntry(id, sizeX, sizeY, sizeZ, mode, -501226202);
    }

    public void notifyDespawn(Node3 entry) {
        DrawCallbacks callbacks;
        // Draw callbacks are told to despawn first, while the entry is still intact; without
        // callbacks the entry is still destroyed.
        if (!(entry == null || (callbacks = client.drawCallbacks) == null)) {
            callbacks.despawnWorldView(entry);
        }
        if (entry != null) {
            entry.destroy();
        }
    }

    public void removeSlot(int i) {
        removeEntry((Node3) this.entries.getByKey(i), 1783294106);
    }

    public Iterator iterateSlots() {
        return this.entries.iterator();
    }

    public Iterator entryIterator() {
        return this.entries.iterator();
    }
}
