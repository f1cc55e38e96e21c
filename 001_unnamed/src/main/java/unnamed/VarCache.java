/*
 * Keeps a table of client variables keyed by small int ids, each holding an Integer or a String,
 * and persists the entries whose key is flagged persistent to one store file under
 * ReflectLinker.cacheDir. The constructor builds the persistent flags, then loads the file. Int
 * setters mark the table dirty for persistent keys and post RuneLite change events. The timed
 * checks write the whole persistent set once it is dirty and more than 60000 have passed on the
 * TimeUtil.nextTimestamp clock since the last save. Saving writes format 2, and loading accepts
 * formats 0 to 2. Many methods repeat one of these behaviours, differing only in an extra argument
 * that must match a fixed value.
 */
package unnamed;

import java.io.EOFException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.runelite.api.events.VarClientIntChanged;
import net.runelite.api.events.VarClientStrChanged;

public class VarCache
{
    /**
     * Name of the store file; every open method passes it to Dispatcher.openFile together with
     * ReflectLinker.cacheDir. It is assigned in the static initializer at the end of the class.
     */
    static final String storeKey;
    /**
     * Matches the version byte that every save writes, which is also the highest version the
     * loaders accept.
     */
    static final int formatVersion = 2;
    /**
     * Maps an Integer key to an Integer or a String. Entries whose key is not persistent live only
     * in memory and are never written to the file.
     */
    Map values;
    /**
     * Holds one flag per key, sized in the constructor. A key is restored and saved only if it
     * lies inside this array and its flag is true. setInt and setIntQuiet index the array, so keys
     * past its length throw there.
     */
    boolean[] persistent;
    /**
     * Set when a persistent int changes and cleared after a load or a save attempt. The timed save
     * checks write only while it is true.
     */
    boolean dirty;
    /**
     * Kept in scaled form: saves store the timestamp multiplied by one constant, and the due
     * checks multiply by another before comparing. Assign it only the way the save methods do.
     */
    long lastSaveTime;
    static Archive instance;
    /** The music patches archive, opened by the loading sequence. */
    static Archive musicPatches;
    
    /**
     * Stores the value without touching dirty or posting an event, so a string change on its own
     * never makes a timed save due.
     */
    public void setString(final int key, final String value) {
        this.values.put(key, value);
    }
    
    // Reads the persisted values back; format 2 stores a type id with every value,
    // older formats hold ints followed by string entries that are skipped.
    public static void loadFrom(final VarCache cache) {
        if (cache == null) {
            cache.isChanged();
        }
        // Opens the store for reading. The whole file is read into memory before any parsing
        // starts.
        final RandomAccessStore file = cache.openStore(false, 2023706791);
        // This is only the argument passed to close. It is replaced once the parse finishes
        // normally.
        int closeArg = 1892410428;
        // break emptyStore jumps to the final close and leaves dirty unchanged. break badFormat
        // closes, returns and likewise leaves dirty unchanged.
        emptyStore: {
            badFormat: {
                try {
                    final int length = (int)file.length(-1551339124);
                    final byte[] array = new byte[length];
                    int read;
                    // Loops because readSome can return fewer bytes than asked. A -1 before length
                    // bytes have arrived raises EOFException, which the catch below swallows, so
                    // the method still closes the file and clears dirty.
                    for (int off = 0; off < length; off += read) {
                        read = file.readSome(array, off, length - off, (byte)(-117));
                        if (read == -1) {
                            throw new EOFException();
                        }
                    }
                    final ByteStream buf = new ByteStream(array);
                    // data.length minus the scaled position is the number of unread bytes. A
                    // zero-length file therefore breaks to emptyStore and leaves the map as it
                    // was.
                    if (buf.data.length - buf.position * -1275301079 < 1) {
                        break emptyStore;
                    }
                    // The first byte is the format version. Values outside 0..2 abandon the load
                    // without storing anything.
                    final int format = ByteStream.readUByte(buf, (byte)(-27));
                    if (format < 0 || format > 2) {
                        break badFormat;
                    }
                    if (format >= 2) {
                        // A format 2 entry is a ushort key, a ubyte type id that findById resolves
                        // against ValueType.getAll, and then the value read by that type. Each
                        // entry is read in full even when it is later dropped, which keeps the
                        // stream aligned for the next entry.
                        for (int count = buf.readUShort(193470360), i = 0; i < count; ++i) {
                            final int key = buf.readUShort(1985117773);
                            final int typeId = ByteStream.readUByte(buf, (byte)(-15));
                            final ValueType vt = (ValueType)ThreadFactoryImpl.findById(ValueType.getAll(1680339782), typeId, (byte)1);
                            final Object value = vt.readValueChecked(buf, (byte)45);
                            // Keys outside the flag array, or not flagged persistent, are read and
                            // then discarded. For example, with 100 flags, key 150 is consumed and
                            // ignored.
                            if (key >= 0 && key < cache.persistent.length && cache.persistent[key]) {
                                cache.values.put(key, value);
                            }
                        }
                    }
                    else {
                        // Formats 0 and 1 hold a ushort count of pairs, each a ushort key and a
                        // 4-byte int. The ints go through the same persistence filter as format 2
                        // entries.
                        for (int count = buf.readUShort(-1985997286), i = 0; i < count; ++i) {
                            final int key = buf.readUShort(-370352913);
                            final int value2 = ByteStream.readInt(buf, 1687107415);
                            if (key >= 0 && key < cache.persistent.length && cache.persistent[key]) {
                                cache.values.put(key, value2);
                            }
                        }
                        // A second ushort count of (ushort key, string) pairs follows. These pairs
                        // are read only to advance the stream, so strings saved in the older
                        // formats are never restored.
                        for (int count = buf.readUShort(1784403596), i = 0; i < count; ++i) {
                            buf.readUShort(1275381565);
                            buf.readCStringAlt((byte)(-18));
                        }
                    }
                    closeArg = 1300026252;
                }
                catch (Exception ex) {}
                catch (Throwable t) {
                    try {
                        file.close(1163051706);
                    }
                    catch (Exception ex2) {}
                    throw t;
                }
                try {
                    file.close(closeArg);
                }
                catch (Exception ex3) {}
                // Clears dirty because the map now matches what the file held.
                cache.dirty = false;
                return;
            }
            try {
                file.close(2026526806);
            }
            catch (Exception ex4) {}
            return;
        }
        try {
            file.close(1451146745);
        }
        catch (Exception ex5) {}
    }
    
    public VarCache() {
        this.dirty = false;
        // The flag count is the file count that LocDefinition.archive.getFileCount reports for 19.
        // Each flag copies hasExtraData from the definition that ServerSettings.loadObjectDef
        // returns for that index.
        final int set = LocDefinition.archive.getFileCount(19, -1798800951);
        this.values = new HashMap();
        this.persistent = new boolean[set];
        for (int i = 0; i < set; ++i) {
            final LocDefinition definition = ServerSettings.loadObjectDef(i, 1551333846);
            this.persistent[i] = definition.hasExtraData;
        }
        // Loading must come after the flags exist, because the loader keeps only persistent keys.
        // The value -51 is below 1, which readValues needs in order to read.
        this.readValues((byte)(-51));
    }
    
    /**
     * Returns -1 both for a missing key and for a key holding a String. A caller therefore cannot
     * tell an unset key from a stored -1.
     */
    public static int getInt(final VarCache cache, final int key) {
        final Object value = cache.values.get(key);
        if (value instanceof Integer) {
            return (int)value;
        }
        return -1;
    }
    
    public static void saveIfDue(final VarCache cache) {
        // A save is due when the cache is dirty and the decoded save time is more than 60000 below
        // the current timestamp. For example, with a last save at 1000, a current time of 61001
        // saves (1000 < 1001), while 61000 does not.
        if (cache.dirty && cache.lastSaveTime * 6209705347131227977L < TimeUtil.nextTimestamp((byte)(-116)) - 60000L) {
            save(cache, (byte)95);
        }
    }
    
    /**
     * arg must be below -486479365. Otherwise a dirty cache throws IllegalStateException, which
     * Errors.wrap rewraps, and nothing is saved. A clean cache returns at once whatever arg is.
     */
    public static void checkSaveDue(final VarCache cache, final int arg) {
        if (cache == null) {
            cache.guardSave(arg);
        }
        try {
            if (cache.dirty) {
                if (arg >= -486479365) {
                    throw new IllegalStateException();
                }
                if (cache.lastSaveTime * 6209705347131227977L < TimeUtil.nextTimestamp((byte)(-7)) - 60000L) {
                    if (arg >= -486479365) {
                        throw new IllegalStateException();
                    }
                    save(cache, (byte)95);
                }
            }
        }
        catch (RuntimeException exception) {
            throw Errors.wrap(exception, "di.ah()");
        }
    }
    
    /**
     * Removes the values of non-persistent keys, but only keys below persistent.length; values
     * under larger keys stay. arg must be above 1, because with 1 or less the loop returns on its
     * first pass and nothing is removed.
     */
    public static void clearTransient(final VarCache cache, final byte arg) {
        if (cache == null) {
            cache.readStore(arg);
        }
        try {
            int i = 0;
            while (i < cache.persistent.length) {
                if (arg <= 1) {
                    return;
                }
                if (!cache.persistent[i]) {
                    if (arg <= 1) {
                        throw new IllegalStateException();
                    }
                    cache.values.remove(i);
                }
                ++i;
            }
        }
        catch (RuntimeException exception) {
            throw Errors.wrap(exception, "di.al()");
        }
    }
    
    /**
     * Takes the registry's current entry from EntityRegistry.currentOf, looks up index arg in its
     * worldEntities and casts the result to PathingEntity. Nothing in this method reads or changes
     * the variable table.
     */
    public static PathingEntity getTemplate(final EntityRegistry registry, final int arg) {
        if (registry == null) {
            registry.getCurrentEntry();
        }
        return (PathingEntity)EntityRegistry.currentOf(registry, 931499253).worldEntities.get(arg);
    }
    
    // Writes all persistent values in format 2.
    public static void save(final VarCache cache, final byte arg) {
        if (cache == null) {
            cache.saveValues(arg);
            return;
        }
        try {
            // Opens the store for writing and makes two passes over the map. The first pass sizes
            // the buffer and counts persistent entries, and the second writes them, so the map
            // must not change between the passes or the count and the bytes disagree.
            final RandomAccessStore file = cache.openStore(true, 2023706791);
            int closeArg = 1907266632;
            try {
                // The size starts at 3 for the version byte and the ushort count. Each entry adds
                // 3 for its key and type byte, plus 4 for an Integer or lengthWithTerminator for a
                // String. For example, two persistent ints give 3 + 7 + 7 = 17 bytes.
                int size = 3;
                int n = 0;
                final Iterator iterator = cache.values.entrySet().iterator();
                while (iterator.hasNext()) {
                    final Map.Entry entry = (Map.Entry)iterator.next();
                    final int id = (Integer)entry.getKey();
                    // A key past the flag array throws here. The exception is swallowed by the
                    // catch below, and nothing is written.
                    if (cache.persistent[id]) {
                        // arg must be 95, the value every shown caller passes. Any other value
                        // throws here and ends the save through the same empty catch.
                        if (arg != 95) {
                            throw new IllegalStateException();
                        }
                        final Object value = entry.getValue();
                        size += 3;
                        if (value instanceof Integer) {
                            if (arg != 95) {
                                throw new IllegalStateException();
                            }
                            size += 4;
                        }
                        else if (value instanceof String) {
                            if (arg != 95) {
                                throw new IllegalStateException();
                            }
                            final String s = (String)value;
                            size += FriendsChatList.lengthWithTerminator(s, -627052889);
                        }
                        ++n;
                    }
                }
                final ByteStream buf = new ByteStream(size);
                buf.writeByte(2, (byte)76);
                buf.writeShortBE(n, (byte)86);
                final Iterator iterator2 = cache.values.entrySet().iterator();
                while (iterator2.hasNext()) {
                    if (arg != 95) {
                        throw new IllegalStateException();
                    }
                    final Map.Entry entry2 = (Map.Entry)iterator2.next();
                    final int id2 = (Integer)entry2.getKey();
                    if (cache.persistent[id2]) {
                        if (arg != 95) {
                            throw new IllegalStateException();
                        }
                        buf.writeShortBE(id2, (byte)(-89));
                        final Object value2 = entry2.getValue();
                        // The type byte is derived from the ordinal of the value's ValueType. The
                        // loaders map this byte back through findById when reading.
                        buf.writeByte(ValueType.forClass(value2.getClass(), 504676340).ordinal * -1372458551, (byte)53);
                        final ValueType vt = ValueType.forClass(value2.getClass(), 1603394127);
                        if (vt == null) {
                            if (arg == 95) {
                                throw new IllegalArgumentException();
                            }
                            return;
                        }
                        // The value's own ValueType codec writes its bytes. This must use the same
                        // encoding that readValueChecked expects on load.
                        vt.codec.encodeValueWith(value2, buf, 872276318);
                    }
                }
                // Writes only the bytes actually filled, up to the scaled position, not the whole
                // buffer.
                file.writeBytes(buf.data, 0, buf.position * -1275301079, -1289081157);
                closeArg = 1276046037;
            }
            catch (Exception ex) {}
            catch (Throwable t) {
                // Throwables that are not Exceptions close the file and propagate. A swallowed
                // Exception instead falls through to the normal close below.
                try {
                    file.close(1399506243);
                }
                catch (Exception ex2) {}
                throw t;
            }
            try {
                file.close(closeArg);
            }
            catch (Exception ex3) {}
            // These steps run even after a swallowed Exception. A failed save therefore clears
            // dirty and is not retried until a later setInt marks the cache dirty again.
            cache.dirty = false;
            cache.lastSaveTime = TimeUtil.nextTimestamp((byte)(-13)) * 4203131292593906425L;
        }
        catch (RuntimeException exception) {
            throw Errors.wrap(exception, "di.aa()");
        }
    }
    
    /**
     * Does the same parse as loadFrom on this instance. arg must be below 1; with 1 or more the
     * first check returns or throws IllegalStateException, and nothing is stored.
     */
    public void readStore(final byte arg) {
        try {
            final RandomAccessStore file = this.openStore(false, 2023706791);
            int closeArg = 1092789398;
            emptyStore: {
                badFormat: {
                    try {
                        final int length = (int)file.length(-1888776514);
                        final byte[] array = new byte[length];
                        int read;
                        for (int offset = 0; offset < length; offset += read) {
                            if (arg >= 1) {
                                return;
                            }
                            read = file.readSome(array, offset, length - offset, (byte)(-105));
                            if (read == -1) {
                                if (arg >= 1) {
                                    throw new IllegalStateException();
                                }
                                throw new EOFException();
                            }
                        }
                        final ByteStream buf = new ByteStream(array);
                        if (buf.data.length - buf.position * -1275301079 < 1) {
                            if (arg >= 1) {
                                return;
                            }
                            break emptyStore;
                        }
                        final int format = ByteStream.readUByte(buf, (byte)52);
                        // The version test is split around the arg check. Only versions 0 to 2
                        // reach the parsers.
                        if (format < 0) {
                            break badFormat;
                        }
                        if (arg >= 1) {
                            throw new IllegalStateException();
                        }
                        if (format > 2) {
                            break badFormat;
                        }
                        if (format >= 2) {
                            if (arg >= 1) {
                                return;
                            }
                            // Format 2 entries go through the same key, type id and value layout
                            // and the same persistence filter as in loadFrom.
                            final int count = buf.readUShort(-1232952693);
                            for (int i = 0; i < count; ++i) {
                                if (arg >= 1) {
                                    throw new IllegalStateException();
                                }
                                final int key = buf.readUShort(1206813234);
                                final int typeId = ByteStream.readUByte(buf, (byte)10);
                                final ValueType typeEnum = (ValueType)ThreadFactoryImpl.findById(ValueType.getAll(2019748820), typeId, (byte)1);
                                final Object value = typeEnum.readValueChecked(buf, (byte)3);
                                if (key >= 0) {
                                    if (arg >= 1) {
                                        throw new IllegalStateException();
                                    }
                                    if (key < this.persistent.length) {
                                        if (arg >= 1) {
                                            throw new IllegalStateException();
                                        }
                                        if (this.persistent[key]) {
                                            if (arg >= 1) {
                                                throw new IllegalStateException();
                                            }
                                            this.values.put(key, value);
                                        }
                                    }
                                }
                            }
                        }
                        else {
                            // Formats 0 and 1: int pairs are kept for persistent keys. The string
                            // pairs that follow are read only to advance the stream.
                            final int count = buf.readUShort(1544758616);
                            for (int i = 0; i < count; ++i) {
                                if (arg >= 1) {
                                    throw new IllegalStateException();
                                }
                                final int key = buf.readUShort(1406416273);
                                final int value2 = ByteStream.readInt(buf, 1687107415);
                                if (key >= 0) {
                                    if (arg >= 1) {
                                        return;
                                    }
                                    if (key < this.persistent.length) {
                                        if (arg >= 1) {
                                            return;
                                        }
                                        if (this.persistent[key]) {
                                            if (arg >= 1) {
                                                throw new IllegalStateException();
                                            }
                                            this.values.put(key, value2);
                                        }
                                    }
                                }
                            }
                            for (int count2 = buf.readUShort(-2102533375), j = 0; j < count2; ++j) {
                                if (arg >= 1) {
                                    return;
                                }
                                buf.readUShort(-1582103074);
                                buf.readCStringAlt((byte)(-107));
                            }
                        }
                        closeArg = 1959495181;
                    }
                    catch (Exception ex) {}
                    catch (Throwable t) {
                        try {
                            file.close(1449300917);
                        }
                        catch (Exception ex2) {}
                        throw t;
                    }
                    try {
                        file.close(closeArg);
                    }
                    catch (Exception ex3) {}
                    this.dirty = false;
                    return;
                }
                try {
                    file.close(2122701414);
                }
                catch (Exception ex4) {}
                return;
            }
            try {
                file.close(1142591463);
            }
            catch (Exception ex5) {}
        }
        catch (RuntimeException exception) {
            // RuntimeExceptions escaping the method, including those from opening the file, are
            // rewrapped with a tag by Errors.wrap.
            throw Errors.wrap(exception, "di.am()");
        }
    }
    
    /**
     * Applies the same due rule as saveIfDue to this instance: dirty, and the last save more than
     * 60000 timestamp units ago.
     */
    public void autoSave() {
        if (this.dirty && this.lastSaveTime * 6209705347131227977L < TimeUtil.nextTimestamp((byte)(-79)) - 60000L) {
            save(this, (byte)95);
        }
    }
    
    /**
     * write is true when saving and false when loading; guard is not used.
     */
    public RandomAccessStore openStore(final boolean write, final int guard) {
        try {
            // Each call opens the same store file. The write flag chooses between reading and
            // writing.
            return Dispatcher.openFile(VarCache.storeKey, ReflectLinker.cacheDir, write, (byte)(-39));
        }
        catch (RuntimeException exception) {
            throw Errors.wrap(exception, "di.ac()");
        }
    }
    
    /**
     * Applies the same due check as autoSave.
     */
    public void flushIfDue() {
        if (this.dirty && this.lastSaveTime * 6209705347131227977L < TimeUtil.nextTimestamp((byte)(-71)) - 60000L) {
            save(this, (byte)95);
        }
    }
    
    /**
     * arg is not read; the method only reports dirty.
     */
    public boolean isDirty(final byte arg) {
        try {
            return this.dirty;
        }
        catch (RuntimeException exception) {
            throw Errors.wrap(exception, "di.ag()");
        }
    }
    
    /**
     * Behaves like checkSaveDue on this instance: arg must be below -486479365 whenever the cache
     * is dirty.
     */
    public void guardSave(final int arg) {
        try {
            if (this.dirty) {
                if (arg >= -486479365) {
                    throw new IllegalStateException();
                }
                if (this.lastSaveTime * 6209705347131227977L < TimeUtil.nextTimestamp((byte)(-7)) - 60000L) {
                    if (arg >= -486479365) {
                        throw new IllegalStateException();
                    }
                    save(this, (byte)95);
                }
            }
        }
        catch (RuntimeException exception) {
            throw Errors.wrap(exception, "di.ah()");
        }
    }
    
    /**
     * Returns "" for a missing key or an Integer value. When the key does hold a String, arg must
     * equal 436597820, otherwise IllegalStateException is thrown and rewrapped.
     */
    public String getString(final int key, final int arg) {
        try {
            final Object value = this.values.get(key);
            if (value instanceof String) {
                if (arg != 436597820) {
                    throw new IllegalStateException();
                }
                return (String)value;
            }
            else {
                return "";
            }
        }
        catch (RuntimeException exception) {
            throw Errors.wrap(exception, "di.ai()");
        }
    }
    
    /**
     * Returns -1 for a missing key or a String value. When the key holds an Integer, arg must
     * equal 1330141377, otherwise the method throws.
     */
    public int getIntValue(final int key, final int arg) {
        try {
            final Object value = this.values.get(key);
            if (value instanceof Integer) {
                if (arg != 1330141377) {
                    throw new IllegalStateException();
                }
                return (int)value;
            }
            else {
                return -1;
            }
        }
        catch (RuntimeException exception) {
            throw Errors.wrap(exception, "di.aj()");
        }
    }
    
    /**
     * Like setString, this leaves dirty untouched and posts no event.
     */
    public void storeString(final int key, final String value) {
        this.values.put(key, value);
    }
    
    /**
     * Does the same parse as readStore, and it is the one the constructor calls. arg must be below
     * 1 for anything to be read.
     */
    public void readValues(final byte arg) {
        try {
            final RandomAccessStore file = this.openStore(false, 2023706791);
            int closeArg = 1092789398;
            emptyStore: {
                badFormat: {
                    try {
                        final int length = (int)file.length(-1888776514);
                        final byte[] array = new byte[length];
                        int read;
                        for (int offset = 0; offset < length; offset += read) {
                            if (arg >= 1) {
                                return;
                            }
                            read = file.readSome(array, offset, length - offset, (byte)(-105));
                            if (read == -1) {
                                if (arg >= 1) {
                                    throw new IllegalStateException();
                                }
                                throw new EOFException();
                            }
                        }
                        final ByteStream buf = new ByteStream(array);
                        if (buf.data.length - buf.position * -1275301079 < 1) {
                            if (arg >= 1) {
                                return;
                            }
                            break emptyStore;
                        }
                        final int format = ByteStream.readUByte(buf, (byte)52);
                        if (format < 0) {
                            break badFormat;
                        }
                        if (arg >= 1) {
                            throw new IllegalStateException();
                        }
                        if (format > 2) {
                            break badFormat;
                        }
                        if (format >= 2) {
                            if (arg >= 1) {
                                return;
                            }
                            final int count = buf.readUShort(-1232952693);
                            for (int i = 0; i < count; ++i) {
                                if (arg >= 1) {
                                    throw new IllegalStateException();
                                }
                                final int key = buf.readUShort(1206813234);
                                final int typeId = ByteStream.readUByte(buf, (byte)10);
                                final ValueType typeEnum = (ValueType)ThreadFactoryImpl.findById(ValueType.getAll(2019748820), typeId, (byte)1);
                                final Object value = typeEnum.readValueChecked(buf, (byte)3);
                                if (key >= 0) {
                                    if (arg >= 1) {
                                        throw new IllegalStateException();
                                    }
                                    if (key < this.persistent.length) {
                                        if (arg >= 1) {
                                            throw new IllegalStateException();
                                        }
                                        if (this.persistent[key]) {
                                            if (arg >= 1) {
                                                throw new IllegalStateException();
                                            }
                                            this.values.put(key, value);
                                        }
                                    }
                                }
                            }
                        }
                        else {
                            final int count = buf.readUShort(1544758616);
                            for (int i = 0; i < count; ++i) {
                                if (arg >= 1) {
                                    throw new IllegalStateException();
                                }
                                final int key = buf.readUShort(1406416273);
                                final int value2 = ByteStream.readInt(buf, 1687107415);
                                if (key >= 0) {
                                    if (arg >= 1) {
                                        return;
                                    }
                                    if (key < this.persistent.length) {
                                        if (arg >= 1) {
                                            return;
                                        }
                                        if (this.persistent[key]) {
                                            if (arg >= 1) {
                                                throw new IllegalStateException();
                                            }
                                            this.values.put(key, value2);
                                        }
                                    }
                                }
                            }
                            for (int count2 = buf.readUShort(-2102533375), j = 0; j < count2; ++j) {
                                if (arg >= 1) {
                                    return;
                                }
                                buf.readUShort(-1582103074);
                                buf.readCStringAlt((byte)(-107));
                            }
                        }
                        closeArg = 1959495181;
                    }
                    catch (Exception ex) {}
                    catch (Throwable t) {
                        try {
                            file.close(1449300917);
                        }
                        catch (Exception ex2) {}
                        throw t;
                    }
                    try {
                        file.close(closeArg);
                    }
                    catch (Exception ex3) {}
                    this.dirty = false;
                    return;
                }
                try {
                    file.close(2122701414);
                }
                catch (Exception ex4) {}
                return;
            }
            try {
                file.close(1142591463);
            }
            catch (Exception ex5) {}
        }
        catch (RuntimeException exception) {
            throw Errors.wrap(exception, "di.am()");
        }
    }
    
    /**
     * Performs the same two-pass format 2 write as save, and arg must again be 95. Only the call
     * that writes the version byte differs.
     */
    public void saveValues(final byte arg) {
        try {
            final RandomAccessStore file = this.openStore(true, 2023706791);
            int closeArg = 1907266632;
            try {
                // The buffer is sized the same way as in save: 3 header bytes, then 3 per entry
                // plus 4 for an int or lengthWithTerminator for a string.
                int size = 3;
                int n = 0;
                final Iterator iterator = this.values.entrySet().iterator();
                while (iterator.hasNext()) {
                    final Map.Entry entry = (Map.Entry)iterator.next();
                    final int id = (Integer)entry.getKey();
                    if (this.persistent[id]) {
                        if (arg != 95) {
                            throw new IllegalStateException();
                        }
                        final Object value = entry.getValue();
                        size += 3;
                        if (value instanceof Integer) {
                            if (arg != 95) {
                                throw new IllegalStateException();
                            }
                            size += 4;
                        }
                        else if (value instanceof String) {
                            if (arg != 95) {
                                throw new IllegalStateException();
                            }
                            final String s = (String)value;
                            size += FriendsChatList.lengthWithTerminator(s, -627052889);
                        }
                        ++n;
                    }
                }
                final ByteStream buf = new ByteStream(size);
                buf.putByte(2, (byte)76);
                buf.writeShortBE(n, (byte)86);
                final Iterator iterator2 = this.values.entrySet().iterator();
                while (iterator2.hasNext()) {
                    if (arg != 95) {
                        throw new IllegalStateException();
                    }
                    final Map.Entry entry2 = (Map.Entry)iterator2.next();
                    final int id2 = (Integer)entry2.getKey();
                    if (this.persistent[id2]) {
                        if (arg != 95) {
                            throw new IllegalStateException();
                        }
                        buf.writeShortBE(id2, (byte)(-89));
                        final Object value2 = entry2.getValue();
                        buf.writeByte(ValueType.forClass(value2.getClass(), 504676340).ordinal * -1372458551, (byte)53);
                        final ValueType vt = ValueType.forClass(value2.getClass(), 1603394127);
                        if (vt == null) {
                            if (arg == 95) {
                                throw new IllegalArgumentException();
                            }
                            return;
                        }
                        vt.codec.encodeValueWith(value2, buf, 872276318);
                    }
                }
                file.writeBytes(buf.data, 0, buf.position * -1275301079, -1289081157);
                closeArg = 1276046037;
            }
            catch (Exception ex) {}
            catch (Throwable t) {
                try {
                    file.close(1399506243);
                }
                catch (Exception ex2) {}
                throw t;
            }
            try {
                file.close(closeArg);
            }
            catch (Exception ex3) {}
            this.dirty = false;
            this.lastSaveTime = TimeUtil.nextTimestamp((byte)(-13)) * 4203131292593906425L;
        }
        catch (RuntimeException exception) {
            throw Errors.wrap(exception, "di.aa()");
        }
    }
    
    /**
     * Stores the value and posts VarClientStrChanged but leaves dirty unchanged. arg is not read.
     */
    public void setStringAndPost(final int key, final String value, final int arg) {
        try {
            this.values.put(key, value);
            // The event carries only the key, so listeners must read the new value back from this
            // cache.
            this.postStrChanged(key, value);
        }
        catch (RuntimeException exception) {
            throw Errors.wrap(exception, "di.an()");
        }
    }
    
    /**
     * Opens the same store as openStore. Only the trailing byte passed to Dispatcher.openFile
     * differs, and none of these variants is used by the load or save code shown.
     */
    public RandomAccessStore openArchive(final boolean write) {
        return Dispatcher.openFile(VarCache.storeKey, ReflectLinker.cacheDir, write, (byte)15);
    }
    
    /**
     * Stores the value, sets dirty for persistent keys and posts VarClientIntChanged for every
     * key. For a persistent key, arg must be 5; any other value throws after the put, so the value
     * is kept but dirty and the event are skipped.
     */
    public void setInt(final int key, final int value, final byte arg) {
        try {
            this.values.put(key, value);
            // A key at or past persistent.length throws here, after the value is already in the
            // map. The exception is rewrapped by Errors.wrap.
            if (this.persistent[key]) {
                if (arg != 5) {
                    throw new IllegalStateException();
                }
                this.dirty = true;
            }
            this.postIntChanged(key, value);
        }
        catch (RuntimeException exception) {
            throw Errors.wrap(exception, "di.ap()");
        }
    }
    
    public RandomAccessStore openArchiveAlt(final boolean write) {
        return Dispatcher.openFile(VarCache.storeKey, ReflectLinker.cacheDir, write, (byte)3);
    }
    
    /**
     * Returns "" when the key is missing or holds an Integer.
     */
    public String getStr(final int key) {
        final Object value = this.values.get(key);
        if (value instanceof String) {
            return (String)value;
        }
        return "";
    }
    
    /**
     * Same as setInt without the arg check or the event. Listeners are not told of the change,
     * though a persistent key still becomes due for saving.
     */
    public void setIntQuiet(final int key, final int value) {
        this.values.put(key, value);
        if (this.persistent[key]) {
            this.dirty = true;
        }
    }
    
    public String getStringValue(final int key) {
        final Object value = this.values.get(key);
        if (value instanceof String) {
            return (String)value;
        }
        return "";
    }
    
    public RandomAccessStore openArchiveLast(final boolean write) {
        return Dispatcher.openFile(VarCache.storeKey, ReflectLinker.cacheDir, write, (byte)(-21));
    }
    
    /**
     * Performs the same two-pass format 2 write as save, without the arg checks. Any Exception is
     * swallowed, and the method still clears dirty and stamps the save time.
     */
    public void saveAll() {
        final RandomAccessStore file = this.openStore(true, 2023706791);
        int closeArg = 1842592441;
        try {
            int size = 3;
            int n = 0;
            final Iterator iterator = this.values.entrySet().iterator();
            while (iterator.hasNext()) {
                final Map.Entry entry = (Map.Entry)iterator.next();
                final int id = (Integer)entry.getKey();
                if (this.persistent[id]) {
                    final Object value = entry.getValue();
                    size += 3;
                    if (value instanceof Integer) {
                        size += 4;
                    }
                    else if (value instanceof String) {
                        final String s = (String)value;
                        size += FriendsChatList.lengthWithTerminator(s, -1185020328);
                    }
                    ++n;
                }
            }
            // The buffer size comes from the first pass; the second pass must write exactly the
            // same entries.
            final ByteStream buf = new ByteStream(size);
            buf.writeByte(2, (byte)41);
            buf.writeShortBE(n, (byte)31);
            for (final Map.Entry entry2 : (Set<Map.Entry>)this.values.entrySet()) {
                final int id2 = (Integer)entry2.getKey();
                if (this.persistent[id2]) {
                    buf.writeShortBE(id2, (byte)43);
                    final Object value2 = entry2.getValue();
                    buf.writeByte(ValueType.forClass(value2.getClass(), 1534114939).ordinal * -1372458551, (byte)112);
                    final ValueType vt = ValueType.forClass(value2.getClass(), 1964968484);
                    // A value whose class has no ValueType raises IllegalArgumentException here.
                    // The empty catch below swallows it, so the file is not written.
                    if (vt == null) {
                        throw new IllegalArgumentException();
                    }
                    vt.codec.encodeValueWith(value2, buf, -192803693);
                }
            }
            file.writeBytes(buf.data, 0, buf.position * -1275301079, 148440390);
            closeArg = 1722422720;
        }
        catch (Exception ex) {}
        catch (Throwable t) {
            try {
                file.close(1061763768);
            }
            catch (Exception ex2) {}
            throw t;
        }
        try {
            file.close(closeArg);
        }
        catch (Exception ex3) {}
        this.dirty = false;
        this.lastSaveTime = TimeUtil.nextTimestamp((byte)(-121)) * 4203131292593906425L;
    }
    
    public String getStringOr(final int key) {
        final Object value = this.values.get(key);
        if (value instanceof String) {
            return (String)value;
        }
        return "";
    }
    
    public boolean hasChanges() {
        return this.dirty;
    }
    
    public boolean isChanged() {
        return this.dirty;
    }
    
    /**
     * Same removal as clearTransient without the arg gate. Keys beyond persistent.length keep
     * their values.
     */
    public void removeTransient() {
        for (int i = 0; i < this.persistent.length; ++i) {
            if (!this.persistent[i]) {
                this.values.remove(i);
            }
        }
    }
    
    public boolean isModified() {
        return this.dirty;
    }
    
    public boolean needsSave() {
        return this.dirty;
    }
    
    public void checkAutoSave() {
        if (this.dirty && this.lastSaveTime * 6209705347131227977L < TimeUtil.nextTimestamp((byte)(-26)) - 60000L) {
            save(this, (byte)95);
        }
    }
    
    /**
     * Posts through the active client's callbacks. The event holds only the key; value is not
     * sent.
     */
    public void postIntChanged(final int key, final int value) {
        ReflectLinker.activeClient.getCallbacks().post(new VarClientIntChanged(key));
    }
    
    /**
     * Returns the map itself. Writes through it bypass the dirty flag and the change events, and
     * save iterates this same map.
     */
    public Map getValues() {
        return this.values;
    }
    
    /**
     * Posts VarClientStrChanged with only the key, like postIntChanged; value is not sent.
     */
    public void postStrChanged(final int key, final String value) {
        ReflectLinker.activeClient.getCallbacks().post(new VarClientStrChanged(key));
    }
    
    static {
        storeKey = "2";
    }
}
