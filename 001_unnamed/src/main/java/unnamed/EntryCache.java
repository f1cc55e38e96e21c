/*
 * Keeps a bounded array of Entry objects with two lookup maps: byName maps each entry's name to
 * it, and byKey maps its optional second DisplayName to it. Adds go through addEntry or
 * addWithKey, which reject a name already in byName, write the entry into the array and then index
 * it in both maps. Removals find the entry by reference, close the gap in the array and then
 * unindex it. The stored count and capacity are decoded with their multipliers before each loop,
 * sort and comparison here. Lookups try byName before byKey, keys without plain text never match,
 * and subclasses supply the array and entry factories plus the onRename and onRemove hooks.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import net.runelite.api.Nameable;
import net.runelite.api.NameableContainer;

/**
 * Fixed-capacity list of entries, indexed by current name and by previous name.
 * The count and capacity are stored scaled by odd multipliers and read back through the inverse ones.
 */
public abstract class EntryCache implements NameableContainer {

    /**
     * Scaled value; getSize() and isFull multiply it by 272550841 to get the usable capacity.
     */
    final int capacity;

    /**
     * Live entries sit in slots 0 up to the decoded count minus one, in insertion order unless
     * sort reorders them.
     */
    Entry[] elements;

    /**
     * Scaled count: reads multiply it by 1334426563, pushElement subtracts 1971942165 and
     * removeIndex adds the same amount back, so adding and removing move it in opposite steps.
     */
    int size;

    /**
     * addEntry and addWithKey refuse a name already present here, so names are unique among
     * entries they add.
     */
    HashMap byName;

    /**
     * When a later entry stores the same key, it takes this slot and the earlier entry's key is
     * set to null, so each key points at one entry.
     */
    HashMap byKey;

    /**
     * Null makes sort use natural ordering; otherwise it holds one comparator or a ComparatorChain
     * that addComparator extends.
     */
    Comparator comparator;

    public EntryCache(int capacity) {
        this.size = 0;
        this.comparator = null;
        this.capacity = -749876599 * capacity;
        this.elements = newElements(capacity, -308089342);
        // Both maps start at one eighth of the capacity, e.g. 64 gives 8; 0 to 7 gives 0, which
        // HashMap accepts, while -8 or lower gives a negative size that HashMap rejects with
        // IllegalArgumentException.
        byName = new HashMap(capacity / 8);
        byKey = new HashMap(capacity / 8);
    }

    /**
     * Checks byName only; a key without plain text yields null rather than an exception, because
     * this guard differs from the one lookupName rejects.
     */
    public Entry find(DisplayName key) {
        return lookupName(key, -1626983323);
    }

    /**
     * Empty hook; notifyAdded calls it after addEntry has stored a new entry, so overrides can see
     * that entry through the lookups.
     */
    public void onRename(DisplayName oldKey, DisplayName newKey) {

    }

    /**
     * Returns the backing array itself, with slots beyond the count included; getMembers copies
     * only the live prefix.
     */
    public Entry[] getElements() {
        return this.elements;
    }

    public static Entry findEntry(EntryCache cache, DisplayName key) {
        if (null == cache) {
            cache.containsKeyFast(key);
        }

        // A name match wins: if one entry has this value as its name and another holds it as its
        // key, the first is returned.
        Entry existingEntry = cache.lookupName(key, -328978177);
        if (null != existingEntry) {
            return existingEntry;
        }
        return cache.getByKey(key, 695323366);
    }

    /**
     * Always creates a new entry; an existing name makes addEntry throw IllegalStateException,
     * which reaches the caller through Errors.wrap.
     */
    public Entry lookupOrCreate(DisplayName key, int prefPrefix) {
        try {
            return addEntry(key, null, (byte) 125);

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "st.bd()");

        }
    }

    /**
     * Every caller in this class passes 695323366, so a key without plain text gives null; any
     * other guard throws in that case.
     */
    public Entry getByKey(DisplayName key, int prefPrefix) {
        try {
            if (!key.hasPlainText(-1280747212)) {
                if (prefPrefix != 695323366) {
                    throw new IllegalStateException();
                }
                return null;
            }
            return (Entry) byKey.get(key);

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "st.bf()");

        }
    }

    public static void assignName(FriendsChatList record, String name) {
        if (null == record) {
            record.setName(name);
        }

        // The owner field receives the name after Utils.stripPrefix, not the raw string.
        record.owner = Utils.stripPrefix(name, -330686398);
    }

    /**
     * Compares by reference, not equals, over the decoded count; an entry not in the list gives
     * -1.
     */
    public static int indexOf(EntryCache cache, Entry entry) {
        if (null == cache) {
            cache.dropComparator();
        }

        for (int i = 0; i < 1334426563 * cache.size; i++) {
            if (cache.elements[i] == entry) {
                return i;
            }
        }
        return -1;
    }

    public static boolean checkAccess(int id, int code, int v) {
        try {
            // The last parameter only acts as a guard value.
            if (code >= 2000) {
                if (v >= -1264926639) {
                    throw new IllegalStateException();
                }
                code -= 2000;
            }

            EdgeFlags edgeFlags = client.entityRegistry.getUnderlay(id, 1410781430);
            // An id of -1 marks the left edge; rightEdge compares id with the decoded worldViewId.
            boolean leftEdge = -1 == id;
            boolean rightEdge = 1992130453 * client.worldViewId == id;
            if (rightEdge && v >= -1264926639) {
                throw new IllegalStateException();
            }

            // A v at or above -1264926639 reaches an IllegalStateException on every path: code 1
            // is caught at the check against 16 and any other code right here, so a boolean result
            // comes only from a v below it.
            if (code != 1 && v >= -1264926639) {
                throw new IllegalStateException();
            }
            // Each code group runs one EdgeFlags test with the same edge booleans; the first
            // failing test returns false and skips the later groups.
            if (code == 1 || 2 == code || (code >= 3 && code <= 6) || 1001 == code) {
                if (!edgeFlags.testEdgeL(true, leftEdge, rightEdge, -3654380)) {
                    if (v >= -1264926639) {
                        throw new IllegalStateException();
                    }
                    return false;
                }
            }

            if (16 != code && v >= -1264926639) {
                throw new IllegalStateException();
            }
            // Codes 16 to 22 go through testEdgeM.
            if ((16 == code || 17 == code || (code >= 18 && code <= 22)) && !edgeFlags.testEdgeM(true, leftEdge, rightEdge, 1212486692)) {
                if (v >= -1264926639) {
                    throw new IllegalStateException();
                }
                return false;
            }

            if (v >= -1264926639) {
                throw new IllegalStateException();
            }
            // Codes 7 to 13 go through testRightEdge.
            if ((code == 7 || 8 == code || (code >= 9 && code <= 13)) && !EdgeFlags.testRightEdge(edgeFlags, true, leftEdge, rightEdge, (byte) 11)) {
                if (v >= -1264926639) {
                    throw new IllegalStateException();
                }
                return false;
            }

            // Codes that SessionHelper.isKnownCode accepts go through testBottomEdge, even if an
            // earlier group already passed them.
            if (SessionHelper.isKnownCode(code, (byte) -119)) {
                if (v >= -1264926639) {
                    throw new IllegalStateException();
                }
                if (!edgeFlags.testBottomEdge(true, leftEdge, rightEdge, (byte) 76)) {
                    if (v >= -1264926639) {
                        throw new IllegalStateException();
                    }
                    return false;
                }
            }

            // Codes 1002, 1004 and 1003 each have their own masked-flag test.
            if (1002 == code) {
                if (v >= -1264926639) {
                    throw new IllegalStateException();
                }
                if (!edgeFlags.testMaskedFlagsU(true, leftEdge, rightEdge, 361284116)) {
                    if (v >= -1264926639) {
                        throw new IllegalStateException();
                    }
                    return false;
                }
            }

            if (1004 == code) {
                if (v >= -1264926639) {
                    throw new IllegalStateException();
                }
                if (!edgeFlags.testMaskedFlagsR(true, leftEdge, rightEdge, (short) 370)) {
                    if (v >= -1264926639) {
                        throw new IllegalStateException();
                    }
                    return false;
                }
            }

            if (code == 1003) {
                if (v >= -1264926639) {
                    throw new IllegalStateException();
                }
                if (!EdgeFlags.testMaskedFlagsAlt(edgeFlags, true, leftEdge, rightEdge, 442464399)) {
                    if (v >= -1264926639) {
                        throw new IllegalStateException();
                    }
                    return false;
                }
            }

            // Reached when every applicable test passed, or when the code is in no group and
            // isKnownCode rejects it.
            return true;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "st.lz()");

        }
    }

    public static void replaceEntry(EntryCache cache, Entry entry, DisplayName oldKey, DisplayName newKey) {
        if (null == cache) {
            cache.reset();
            return;
        }

        // Unlinking must come before assign, because it removes by the entry's current name and
        // key; done afterwards it would remove the new keys and leave the old mappings behind.
        unlinkEntry(cache, entry, 1924965597);

        entry.assign(oldKey, newKey, (byte) 68);

        // The entry keeps its array position; only the maps change, under whatever name and key
        // assign leaves on it.
        cache.storeEntry(entry, -1626581058);

    }

    public static void renameEntry(EntryCache cache, Entry entry, DisplayName oldKey, DisplayName newKey) {
        if (null == cache) {
            cache.getSize();
        }

        // Same unlink, assign and store order as replaceEntry, for the same reason.
        unlinkEntry(cache, entry, 290342714);

        entry.assign(oldKey, newKey, (byte) 17);

        cache.storeEntry(entry, 1649520664);

    }

    public static void removeAt(EntryCache cache, int index) {
        if (null == cache) {
            cache.reset();
            return;
        }

        // Shrinks the count first, then shifts the tail down, e.g. count 3 and index 1: count
        // becomes 2 and one element moves from slot 2 to slot 1; index 2 needs no move.
        int count = cache.size - -1971942165;
        cache.size = count;

        if (index < count * 1334426563) {
            Entry[] elements = cache.elements;
            System.arraycopy(elements, 1 + index, elements, index, count * 1334426563 - index);

        }
    }

    public static void unlinkEntry(EntryCache cache, Entry entry, int i) {
        if (null == cache) {
            cache.storeByName(entry, i);
        }

        try {
            // Every call in this class passes an i above -150329039, so a name missing from byName
            // throws and a present key is always removed as well.
            if (cache.byName.remove(entry.name) == null) {
                if (i > -150329039) {
                    throw new IllegalStateException();
                }
                return;
            }

            DisplayName key = entry.key;
            if (key != null) {
                if (i <= -150329039) {
                    return;
                }
                cache.byKey.remove(key);

            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "st.bu()");

        }
    }

    public static void sortElements(EntryCache cache, int v) {
        if (null == cache) {
            cache.resetComparator(v);
        }

        try {
            // Sorts only the live prefix; with no comparator the entries must be Comparable or
            // Arrays.sort throws ClassCastException, and object sorting is stable, so equal
            // entries keep their order.
            Comparator comparator = cache.comparator;

            if (null == comparator) {
                Arrays.sort(cache.elements, 0, cache.size * 1334426563);

            } else {
                Arrays.sort(cache.elements, 0, cache.size * 1334426563, comparator);

            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "st.bc()");

        }
    }

    public static void indexEntry(EntryCache cache, Entry entry) {
        if (null == cache) {
            cache.getSize();
        }

        cache.byName.put(entry.name, entry);
        DisplayName key = entry.key;
        if (key != null) {
            // Same indexing as storeEntry, except the displaced entry only loses its key;
            // resetIndex is not called on it.
            Entry otherEntry = (Entry) cache.byKey.put(key, entry);
            if (otherEntry != null && entry != otherEntry) {
                otherEntry.key = null;
            }
        }
    }

    public static Entry lookupEntry(EntryCache cache, DisplayName key, byte p) {
        if (null == cache) {
            cache.getOrFail(key, p);
        }

        try {
            Entry existingEntry = cache.lookupName(key, 2063565076);
            if (null != existingEntry) {
                // A p of 13 turns a name hit into an exception; a miss still falls through to
                // byKey.
                if (p == 13) {
                    throw new IllegalStateException();
                }
                return existingEntry;
            }
            return cache.getByKey(key, 695323366);

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "st.bo()");

        }
    }

    public static void putEntry(EntryCache cache, Entry entry) {
        cache.byName.put(entry.name, entry);
        DisplayName key = entry.key;
        if (key != null) {
            // Identical to indexEntry; an entry put twice under the same key keeps its key because
            // the displaced value is itself.
            Entry otherEntry = (Entry) cache.byKey.put(key, entry);
            if (otherEntry != null && entry != otherEntry) {
                otherEntry.key = null;
            }
        }
    }

    /**
     * Factories supplied by subclasses; the constructor uses newElements for the backing array and
     * the add methods use newEntry for each new entry.
     */
    public abstract Entry[] allocate(int size);

    public abstract Entry[] newArray(int size);

    public abstract Entry createEntry();

    public abstract Entry[] newElements(int capacity, int prefix);

    public abstract Entry createDefaultEntry();

    public abstract Entry newEntry(byte a);

    /**
     * Callers here pass negative values of a, so a found entry returns its index; an a of 1 or
     * more throws instead.
     */
    public final int indexOfEntry(Entry entry, byte a) {
        try {
            for (int i = 0; i < 1334426563 * this.size; i++) {
                if (this.elements[i] == entry) {
                    if (a >= 1) {
                        throw new IllegalStateException();
                    }
                    return i;
                }
            }
            return -1;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "st.bb()");
        }
    }

    public final void resetComparator(int a) {
        try {
            this.comparator = null;
            return;

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "st.bk()");

        }
    }

    /**
     * True when the key is a name in byName or a key in byKey; only the guard -133638623, which
     * containsKeyFast passes, lets the false and name-hit results through.
     */
    public boolean containsKey(DisplayName key, int prefPrefix) {
        try {
            if (!key.hasPlainText(-1633679824)) {
                if (prefPrefix != -133638623) {
                    throw new IllegalStateException();
                }
                return false;
            }
            if (byName.containsKey(key)) {
                if (prefPrefix != -133638623) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return byKey.containsKey(key);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "st.be()");
        }
    }

    public final void rekeyEntry(Entry entry, DisplayName oldKey, DisplayName newKey, int a) {
        try {
            // Same unlink, assign and store order as replaceEntry, run on this instance.
            unlinkEntry(this, entry, 2052121543);
            entry.assign(oldKey, newKey, (byte) 62);
            storeEntry(entry, -1263325098);
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "st.bg()");
        }
    }

    /**
     * A null comparator is replaced, a ComparatorChain grows, and any other comparator already set
     * stays as it is while the new one is ignored.
     */
    public final void addComparator(Comparator comparator, int a) {
        try {
            Comparator current = this.comparator;
            if (null == current) {
                if (a == 1608310507) {
                    throw new IllegalStateException();
                }
                this.comparator = comparator;

            } else if (current instanceof ComparatorChain) {
                if (a == 1608310507) {
                    throw new IllegalStateException();
                }
                ((ComparatorChain) current).addComparator(comparator, 951128096);

            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "st.bh()");
        }
    }

    /**
     * A miss returns false only when a is above 8; a hit goes through removeEntry, so the onRemove
     * hook runs.
     */
    public final boolean removeNamed(DisplayName key, byte a) {
        try {
            Entry entry = lookupName(key, 97935787);
            if (entry == null) {
                if (a <= 8) {
                    throw new IllegalStateException();
                }
                return false;
            }
            removeEntry(entry, (byte) 118);
            return true;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "st.bj()");
        }
    }

    public final void clearComparator(int a) {
        try {
            this.comparator = null;
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "st.bk()");
        }
    }

    public boolean isFullCapacity(int a) {
        try {
            // Compares decoded capacity with decoded count, e.g. capacity 100 holding 100 entries
            // is full; a guard other than -2045087471 turns a full result into an exception.
            if (this.capacity * 272550841 == this.size * 1334426563) {
                if (a != -2045087471) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "st.bm()");

        }
    }

    /**
     * An out-of-range index raises ArrayIndexOutOfBoundsException inside the try, so the caller
     * receives it through Errors.wrap; an a of 0 throws even for a valid index.
     */
    public final Entry getAt(int index, byte a) {
        try {
            if (index >= 0) {
                if (a == 0) {
                    throw new IllegalStateException();
                }
                if (index < size * 1334426563) {
                    return elements[index];
                }
                if (a == 0) {
                    throw new IllegalStateException();
                }
            }
            throw new ArrayIndexOutOfBoundsException(index);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "st.bn()");
        }
    }

    /**
     * Returns null, not an exception, when neither map holds the key.
     */
    public Entry getOrFail(DisplayName key, byte a) {
        try {
            Entry e = lookupName(key, 2063565076);
            if (null != e) {
                if (a == 13) {
                    throw new IllegalStateException();
                }
                return e;
            }
            return getByKey(key, 695323366);

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "st.bo()");

        }
    }

    /**
     * Nulls the whole array, not just the live prefix, and empties both maps; the comparator is
     * kept.
     */
    public void reset() {
        size = 0;
        Arrays.fill(elements, null);

        byName.clear();
        byKey.clear();
    }

    public int getCapacityCount(int a) {
        try {
            return this.size * 1334426563;

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "st.bq()");

        }
    }

    /**
     * Shrinks the count first, so the shift length is based on the new count; an a other than 1
     * shrinks it without moving the tail.
     */
    public final void removeIndex(int index, byte a) {
        try {
            int count = size - -1971942165;
            size = count;
            if (index < count * 1334426563) {
                if (a != 1) {
                    return;
                }
                System.arraycopy(elements, 1 + index, elements, index, count * 1334426563 - index);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "st.br()");

        }
    }

    public Entry addEntry(DisplayName name, DisplayName value, byte a) {
        try {
            // A name already in byName is rejected on both branches, so duplicates always end in
            // IllegalStateException.
            if (lookupName(name, 1285006838) != null) {
                if (a <= 4) {
                    throw new IllegalStateException();
                }
                throw new IllegalStateException();
            }

            Entry entry = newEntry((byte) 1);
            entry.assign(name, value, (byte) 72);

            // The entry is placed in the array, then indexed in both maps, then announced, so
            // onRename overrides already see it through lookups and the count.
            pushElement(entry, (byte) 1);
            storeEntry(entry, -2028676701);
            notifyAdded(name, value);

            return entry;

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "st.bs()");

        }
    }

    public final void removeEntry(Entry entry, byte a) {
        // beforeRemove runs before the entry is located, so the hook fires even for an entry that
        // is not in the list.
        beforeRemove(entry);

        try {
            int index = indexOfEntry(entry, (byte) -50);
            if (-1 == index) {
                return;
            }

            // The array gap is closed before the maps are updated; a missing name then makes
            // unlinkEntry throw, wrapped here.
            removeIndex(index, (byte) 1);
            unlinkEntry(this, entry, 1883110426);

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "st.bt()");
        }
    }

    public final void storeEntry(Entry entry, int prefix) {
        try {
            byName.put(entry.name, entry);
            DisplayName key = entry.key;

            if (null != key) {
                // A key that already belonged to another entry moves to the new one; the old
                // entry's key is set to null and resetIndex(-1) is called on it.
                Entry otherEntry = (Entry) this.byKey.put(key, entry);

                if (null != otherEntry) {
                    if (prefix == 336207179) {
                        throw new IllegalStateException();
                    }
                    if (entry != otherEntry) {
                        if (prefix == 336207179) {
                            throw new IllegalStateException();
                        }
                        otherEntry.key = null;
                        otherEntry.resetIndex(-1);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "st.by()");

        }
    }

    /**
     * Same effect as reset, with any exception passed through Errors.wrap.
     */
    public void clear(int a) {
        try {
            size = 0;
            Arrays.fill(elements, null);

            byName.clear();
            byKey.clear();
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "st.bv()");
        }
    }

    /**
     * A key without plain text gives null unless prefPrefix is -1073969011, which throws instead.
     */
    public Entry lookupName(DisplayName key, int prefPrefix) {
        try {
            if (!key.hasPlainText(-2104544015)) {
                if (prefPrefix == -1073969011) {
                    throw new IllegalStateException();
                }
                return null;
            }
            return (Entry) byName.get(key);

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "st.bw()");

        }
    }

    public final void storeByName(Entry entry, int prefix) {
        try {
            byKey.put(entry.name, entry);
            DisplayName name = entry.name;

            if (null != name) {
                Entry otherEntry = (Entry) byKey.put(name, entry);

                if (null != otherEntry) {
                    if (prefix == 336207179) {
                        throw new IllegalStateException();
                    }
                    if (entry != otherEntry) {
                        if (prefix == 336207179) {
                            throw new IllegalStateException();
                        }
                        otherEntry.name = null;
                        otherEntry.resetIndex(-1);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "st.by()");

        }
    }

    public final void pushElement(Entry entry, byte a) {
        try {
            // Nothing here checks isFull; this shifts the stored size by the add step and writes
            // at the decoded count minus one, so running past the array length throws
            // ArrayIndexOutOfBoundsException, wrapped by Errors.wrap.
            elements[-1 + (size -= 1971942165) * 1334426563] = entry;

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "st.bz()");
        }
    }

    public int size() {
        return size * 1334426563;
    }

    /**
     * Same as lookupOrCreate: a duplicate name throws, and the onRename hook runs after a
     * successful add.
     */
    public Entry add(DisplayName key) {
        return addEntry(key, null, (byte) 105);
    }

    /**
     * A name match is checked first; the key map is consulted only when no entry has this name.
     */
    public boolean hasKey(DisplayName key) {
        if (!key.hasPlainText(-760062615)) {
            return false;
        } else {
            return byName.containsKey(key) ? true : byKey.containsKey(key);
        }
    }

    /**
     * Removes like removeEntry but skips the beforeRemove hook, so onRemove does not run.
     */
    public final void removeQuietly(Entry entry) {
        int index = indexOfEntry(entry, (byte) -22);
        if (-1 == index) {
            return;
        }

        removeIndex(index, (byte) 1);
        unlinkEntry(this, entry, 843220548);
    }

    /**
     * Goes through removeEntry, so onRemove runs before the entry is taken out; false means no
     * entry has this name, a key match is not tried.
     */
    public final boolean removeByName(DisplayName key) {
        Entry entry = lookupName(key, -1799048037);
        if (entry == null) {
            return false;
        }

        removeEntry(entry, (byte) 78);
        return true;
    }

    /**
     * Falls back to byKey only when no entry has this name.
     */
    public Entry getByNamed(DisplayName key) {
        Entry entry = lookupName(key, 411306179);

        if (entry == null) {
            entry = getByKey(key, 695323366);
        }

        return entry;
    }

    public final boolean deleteByName(DisplayName key) {
        Entry entry = lookupName(key, 528855753);
        if (entry == null) {
            return false;
        }

        removeEntry(entry, (byte) 25);
        return true;
    }

    /**
     * Same lookup order as getByNamed: byName first, then byKey.
     */
    public Entry getOrNull(DisplayName key) {
        Entry existingEntry = lookupName(key, -616427971);
        return null != existingEntry ? existingEntry : getByKey(key, 695323366);
    }

    public int keyCount() {
        return this.size * 1334426563;
    }

    public boolean containsKeyName(DisplayName key) {
        if (!key.hasPlainText(-1198698358)) {
            return false;
        }

        if (byName.containsKey(key)) {
            return true;
        }

        return byKey.containsKey(key);
    }

    /**
     * Sorts only the live prefix, using the comparator when one is set and natural ordering
     * otherwise; this is the instance form of sortElements.
     */
    public final void sort() {
        Comparator comparator = this.comparator;

        if (null == comparator) {
            Arrays.sort(elements, 0, size * 1334426563);

        } else {
            Arrays.sort(elements, 0, size * 1334426563, comparator);

        }
    }

    /**
     * Adds like addEntry but never calls notifyAdded, so onRename does not run; the duplicate-name
     * check is unwrapped here.
     */
    public Entry addWithKey(DisplayName key, DisplayName value) {
        if (lookupName(key, 951349504) != null) {
            throw new IllegalStateException();
        }

        Entry entry = newEntry((byte) 1);
        entry.assign(key, value, (byte) 25);

        pushElement(entry, (byte) 1);
        storeEntry(entry, -391476406);

        return entry;
    }

    /**
     * Like removeQuietly: no beforeRemove hook, and an entry not in the list is ignored.
     */
    public final void dropEntry(Entry entry) {
        int index = indexOfEntry(entry, (byte) -35);
        if (-1 == index) {
            return;
        }

        removeIndex(index, (byte) 1);
        unlinkEntry(this, entry, -68405041);
    }

    /**
     * Same steps as dropEntry.
     */
    public final void discardEntry(Entry entry) {
        int index = indexOfEntry(entry, (byte) -61);
        if (-1 == index) {
            return;
        }

        removeIndex(index, (byte) 1);
        unlinkEntry(this, entry, 757460981);
    }

    public boolean hasKeyCached(DisplayName key) {
        if (!key.hasPlainText(-804993521)) {
            return false;
        }

        if (byName.containsKey(key)) {
            return true;
        }

        return byKey.containsKey(key);
    }

    /**
     * True once the decoded count reaches the decoded capacity; pushElement does not consult it.
     */
    public boolean isFull() {
        return 272550841 * capacity == 1334426563 * size;
    }

    /**
     * Checks byKey only, so an entry found by name alone is not returned.
     */
    public Entry getByKeyOrNull(DisplayName key) {
        return !key.hasPlainText(-705129683) ? null : (Entry) byKey.get(key);
    }

    public boolean hasEntry(DisplayName key) {
        if (!key.hasPlainText(-1542963610)) {
            return false;

        } else {
            if (byName.containsKey(key)) {
                return true;

            } else {
                return byKey.containsKey(key);

            }
        }
    }

    /**
     * Throws unwrapped, unlike getAt, e.g. with two entries an index of 2 or -1 fails.
     */
    public final Entry checkedGet(int key) {
        if (key < 0 || key >= size * 1334426563) {
            throw new ArrayIndexOutOfBoundsException(key);
        }

        return elements[key];
    }

    /**
     * Checks byName only; a key without plain text gives null.
     */
    public Entry getByName(DisplayName name) {
        return !name.hasPlainText(-1737729313) ? null : (Entry) byName.get(name);
    }

    public int sizeOf() {
        return this.size * 1334426563;
    }

    public Entry lookupKey(DisplayName key) {
        return !key.hasPlainText(-926184810) ? null : (Entry) byKey.get(key);
    }

    /**
     * Same rule as addComparator without the guard: only a null comparator or a ComparatorChain
     * takes the new one.
     */
    public final void setComparator(Comparator comparator) {
        Comparator current = this.comparator;
        if (null == current) {
            this.comparator = comparator;

        } else if (current instanceof ComparatorChain) {
            ((ComparatorChain) current).addComparator(comparator, 951128096);

        }
    }

    public final void unindex(Entry entry) {
        // The key is removed only after the name was found; a missing name throws unwrapped and
        // leaves byKey untouched.
        if (byName.remove(entry.name) == null) {
            throw new IllegalStateException();
        } else {
            DisplayName key = entry.key;
            if (key != null) {
                byKey.remove(key);
            }
        }
    }

    /**
     * Reference comparison over the decoded count, like indexOfEntry.
     */
    public final int findIndex(Entry entry) {
        for (int i = 0; i < this.size * 1334426563; i++) {
            if (this.elements[i] == entry) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Clearing the comparator makes later sorts use natural ordering.
     */
    public final void disableSorting() {
        this.comparator = null;
    }

    /**
     * Same behaviour as setComparator.
     */
    public final void appendComparator(Comparator comparator) {
        Comparator current = this.comparator;
        if (null == current) {
            this.comparator = comparator;

        } else if (current instanceof ComparatorChain) {
            ((ComparatorChain) current).addComparator(comparator, 951128096);

        }
    }

    /**
     * Same steps as unindex: a missing name throws before byKey is touched.
     */
    public final void unindexEntry(Entry entry) {
        if (byName.remove(entry.name) == null) {
            throw new IllegalStateException();
        }

        DisplayName key = entry.key;
        if (key != null) {
            byKey.remove(key);
        }
    }

    public final void disableSort() {
        this.comparator = null;
    }

    public final void dropComparator() {
        this.comparator = null;
    }

    /**
     * Same steps as unindex.
     */
    public final void deindex(Entry entry) {
        if (byName.remove(entry.name) == null) {
            throw new IllegalStateException();
        }

        DisplayName key = entry.key;
        if (key != null) {
            byKey.remove(key);
        }
    }

    public final void appendElement(Entry entry) {
        // Same write as pushElement without the exception wrapping.
        elements[-1 + (size -= 1971942165) * 1334426563] = entry;
    }

    /**
     * Runs the onRemove hook; removeEntry calls it before searching the array.
     */
    public void beforeRemove(Entry entry) {
        onRemove(entry);
    }

    /**
     * Passes the one guard that containsKey accepts on every path.
     */
    public boolean containsKeyFast(DisplayName key) {
        return containsKey(key, -133638623);
    }

    @Override
    public Nameable findByName(String name) {
        // Wraps the string in a DisplayName and searches byName only, so a value held only as a
        // key is not found.
        return find(new DisplayName(name, ComparatorChain.cacheLoader));
    }

    @Override
    public int getCount() {
        return this.size * 1334426563;
    }

    @Override
    public Nameable[] getMembers() {
        // Returns a fresh array holding just the first getCount() entries, so changes to it do not
        // touch the backing array.
        return Arrays.copyOf(getElements(), getCount());
    }

    @Override
    public int getSize() {
        // Returns the decoded capacity, not the number of entries.
        return 272550841 * this.capacity;
    }

    /**
     * Empty hook that beforeRemove calls; overrides run before the entry leaves the array or the
     * maps.
     */
    public void onRemove(Entry entry) {

    }

    public void notifyAdded(DisplayName name, DisplayName value) {
        // Forwards the new entry's name and second value to onRename.
        onRename(name, value);
    }

    /**
     * The guard argument is not used.
     */
    public Entry findByKey(DisplayName key, int guard) {
        return findEntry(this, key);
    }

    /**
     * Returns the decoded entry count, ignoring the guard.
     */
    public int sizeOf(int guard) {
        return sizeOf();
    }

    /**
     * Same result as isFull(); the guard is ignored.
     */
    public boolean isFull(int guard) {
        return isFull();
    }

    /**
     * The number of entries, as sizeOf gives; getSize() without a guard gives the capacity.
     */
    public int getSize(int guard) {
        return sizeOf();
    }

    /**
     * Clears the array and both maps via reset(); the guard is ignored.
     */
    public void reset(int guard) {
        reset();
    }
}
