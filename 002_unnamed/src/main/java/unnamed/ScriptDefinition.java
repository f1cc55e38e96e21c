/*
 * Turns compiled script bytes into a ScriptDefinition and caches the results in one shared
 * evicting table of 128 entries. Each decoder reads a fixed-size header and the switch tables from
 * the end of the buffer, then rewinds to the start for the name and the instruction stream. The
 * instruction stream fills three parallel arrays indexed by instruction position. The loaders
 * check the cache first, read bytes from ScriptStore.scriptsArchive on a miss, decode them and
 * store the result. Some loaders key the cache by plain id and others by a key shifted left 16
 * bits, and the clear methods empty that one shared table.
 */
package unnamed;

import net.runelite.rs.api.RSScript;
import net.runelite.api.Script;

/**
 * One decoded script. Instruction i is instructions[i], with its operand in intOperands[i] or
 * stringOperands[i], and its switch jump tables are in switchTables.
 */
public class ScriptDefinition extends BaseDefinition implements RSScript, Script {

    static final int OPCODE_LIMIT = 52;
    public static Archive loader;
    static final int DEFAULT_FLAG = 1;
    /**
     * Definition cache
     */
    static EvictingNodeHashTable cache = new EvictingNodeHashTable(128);
    /**
     * Set from the third short of the trailer header by decode and decodeLegacy; decodeScript
     * leaves it unset.
     */
    int localCount;
    /**
     * Set from the second short of the trailer header by decode and decodeLegacy.
     */
    int switchCount;
    /**
     * Switch lookup tables
     */
    NodeHashTable2[] switchTables;
    /**
     * Number of arguments
     */
    int stringArgumentCount;
    /**
     * Set from the fourth short of the trailer header by decode and decodeLegacy, and read back
     * through getIntArgumentCount.
     */
    int intArgumentCount;
    /**
     * Int operand of each instruction
     */
    int[] intOperands;
    /**
     * Script instructions
     */
    int[] instructions;
    /**
     * Read from the very start of the buffer, before the first instruction, so the instruction
     * stream begins right after it.
     */
    String scriptName;
    /**
     * String operand of each instruction
     */
    String[] stringOperands;

    ScriptDefinition() {
    }

    /**
     * Each call builds a new instance and never returns null; malformed input surfaces as an
     * exception from the buffer or the arrays.
     */
    static ScriptDefinition decode(byte[] buf) {
        ScriptDefinition def = new ScriptDefinition();
        Buffer2 buffer = new Buffer2(buf);
        // The final two bytes hold the length of the switch data, so reading starts there.
        buffer.offset = (buffer.array.length - 2) * 1441360663;
        int trailerLength = buffer.readUnsignedShort(1376861186);
        // Start of the 12-byte header: an int plus four shorts. For a 100-byte buffer with 20
        // bytes of switch data: 100 - 2 - 20 - 12 = 66. The header then covers bytes 66–77, the
        // switch data 78–97 and the length 98–99.
        int trailerIndexEnd = buffer.array.length - 2 - trailerLength - 12;
        buffer.offset = 1441360663 * trailerIndexEnd;
        // The header's first int sets the size of all three instruction arrays, so it must be at
        // least the number of opcodes in the stream.
        int instructionCount = buffer.readInt(-353043483);
        def.switchCount = buffer.readUnsignedShort(492582254) * -25439555;
        def.localCount = buffer.readUnsignedShort(1153016052) * -1354153241;
        def.intArgumentCount = buffer.readUnsignedShort(906216393) * 1930777339;
        def.stringArgumentCount = buffer.readUnsignedShort(1479199161) * 2111034701;
        // One unsigned byte gives the table count, so a script has at most 255 switch tables; zero
        // leaves switchTables null.
        int switchTableCount = buffer.readUnsignedByte(953878016);
        if (switchTableCount > 0) {
            def.switchTables = def.createBlockArray(switchTableCount, -67783525);
            for (int switchTables = 0; switchTables < switchTableCount; switchTables++) {
                int lookupEntryCount = buffer.readUnsignedShort(261058340);
                // Each table's capacity is the entry count rounded up to a power of two, or 1 for
                // an empty table. For example, 5 entries give a capacity of 8.
                NodeHashTable2 lookupTable = new NodeHashTable2(lookupEntryCount > 0 ? MathUtil2.nextPowerOfTwo(lookupEntryCount, (byte) 103) : 1);
                def.switchTables[switchTables] = lookupTable;
                while (lookupEntryCount-- > 0) {
                    int key = buffer.readInt(-353043483);
                    int value = buffer.readInt(-353043483);
                    // The first int of each pair becomes the lookup key and the second is wrapped
                    // as the stored node, so a switch looks up the case value and gets its jump.
                    lookupTable.put(new IntKey(value), key);
                }
            }
        }
        // The header and tables are done, so reading returns to the front for the name and
        // instructions.
        buffer.offset = 0;
        def.scriptName = buffer.readOptionalString((byte) 1);
        def.instructions = new int[instructionCount];
        def.intOperands = new int[instructionCount];
        def.stringOperands = new String[instructionCount];
        int pos = 0;
        // Instructions are read until the position reaches the header start computed above, so the
        // trailer is never read as code.
        while (buffer.offset * -612074329 < trailerIndexEnd) {
            int opcode = buffer.readUnsignedShort(1735880396);
            // Opcode 3 takes a string; an opcode below 100 other than 21, 38 or 39 takes a 4-byte
            // int; those three and every opcode of 100 or more take one unsigned byte. For
            // example, opcode 5 reads 4 bytes and opcode 150 reads 1. Each instruction fills only
            // one operand slot; the other stays 0 or null.
            if (3 == opcode) {
                def.stringOperands[pos] = buffer.readString(1364140522);
            } else if (opcode < 100 && opcode != 21 && opcode != 38 && 39 != opcode) {
                def.intOperands[pos] = buffer.readInt(-353043483);
            } else {
                def.intOperands[pos] = buffer.readUnsignedByte(953878016);
            }
            def.instructions[pos] = opcode;
            pos++;
        }
        return def;
    }

    /**
     * Load script by id
     */
    static ScriptDefinition loadScript(int id) {
        // Keyed by the plain id, which is a different key space from the id << 16 keys used by
        // loadScriptByKey and the pair lookups in the same table.
        ScriptDefinition script = (ScriptDefinition) cache.getAndTouch(id);
        if (script != null) {
            return script;
        }
        // This reads file 0 of group id; a null result means no such script, and nothing is cached
        // for it, so a later call asks the archive again.
        byte[] data = ScriptStore.scriptsArchive.getFile(id, 0, (byte) 1);
        if (data == null) {
            return null;
        }
        script = ScriptDefinition.decode(data);
        // Only successful decodes are cached; from here on the same id returns this instance.
        cache.putNode(script, id);
        return script;
    }

    /**
     * Follows the same path as loadScript: a cache hit, then archive file 0 of group id, then
     * decode and cache under the plain id.
     */
    static ScriptDefinition loadScriptFallback(int id) {
        ScriptDefinition script = (ScriptDefinition) cache.getAndTouch(id);
        if (script != null) {
            return script;
        }
        byte[] data = ScriptStore.scriptsArchive.getFile(id, 0, (byte) 1);
        if (null == data) {
            return null;
        }
        script = ScriptDefinition.decode(data);
        cache.putNode(script, id);
        return script;
    }

    /**
     * Load script with fallback keys
     */
    static ScriptDefinition loadScriptByKeys(int primaryKey, int secondaryKey, int variantKey) {
        // Packs the two keys into one number that is used both as the archive group name and,
        // shifted by 16, as the cache key. For example, primary 10 and secondary 3 give (3 << 8) +
        // 10 = 778, the group name "778" and the cache key 778 << 16.
        int cacheKey = (secondaryKey << 8) + primaryKey;
        // The shift is done in 32-bit int arithmetic, so a packed key of 32768 or more wraps to a
        // negative cache key.
        ScriptDefinition cached = (ScriptDefinition) cache.getAndTouch(cacheKey << 16);
        if (cached == null) {
            byte[] scriptData;
            scriptData = null;
            // getGroupId returns -1 when no group has this name, and in that case the data stays
            // null.
            int archiveId = ScriptStore.scriptsArchive.getGroupId(String.valueOf(cacheKey), (byte) 1);
            if (archiveId != -1) {
                scriptData = ScriptStore.scriptsArchive.getFileFlat(archiveId, 1980274256);
            }
            // A payload of zero or one byte counts as absent, the same as a missing group.
            if (scriptData != null && scriptData.length > 1) {
                ScriptDefinition loaded = ScriptDefinition.decode(scriptData);
                if (loaded != null) {
                    cache.putNode(loaded, cacheKey << 16);
                    cached = loaded;
                } else {
                    cached = null;
                }
            } else {
                cached = null;
            }
        }
        if (cached != null) {
            return cached;
        }
        // The first lookup missed, so a second key built from variantKey and primaryKey is tried
        // in the same way. Its result is cached under its own shifted key, so a later call on the
        // same keys misses the first key again before it hits the second.
        int variantCacheKey = ModeFlag.combine(variantKey, primaryKey, (short) 76);
        cached = (ScriptDefinition) cache.getAndTouch(variantCacheKey << 16);
        if (cached == null) {
            byte[] scriptData;
            scriptData = null;
            int archiveId = ScriptStore.scriptsArchive.getGroupId(String.valueOf(variantCacheKey), (byte) 1);
            if (-1 != archiveId) {
                scriptData = ScriptStore.scriptsArchive.getFileFlat(archiveId, 1352645832);
            }
            if (scriptData != null && scriptData.length > 1) {
                ScriptDefinition loaded;
                loaded = ScriptDefinition.decode(scriptData);
                if (null != loaded) {
                    cache.putNode(loaded, variantCacheKey << 16);
                } else {
                    loaded = null;
                }
                cached = loaded;
            } else {
                cached = null;
            }
        }
        if (cached != null) {
            return cached;
        }
        return null;
    }

    /**
     * Load script with fallback keys
     */
    static ScriptDefinition loadScriptByPair(int primaryKey, int secondaryKey, int variantKey) {
        // Follows the same two-step lookup as loadScriptByKeys: first the packed (secondary << 8)
        // + primary key, then the combined variant key.
        int cacheKey = (secondaryKey << 8) + primaryKey;
        // The cast to long comes after the int shift, so large packed keys have already wrapped
        // before they are widened.
        ScriptDefinition cached = (ScriptDefinition) cache.getAndTouch((long) (cacheKey << 16));
        if (cached == null) {
            byte[] scriptData;
            scriptData = null;
            int archiveId = ScriptStore.scriptsArchive.getGroupId(String.valueOf(cacheKey), (byte) 1);
            if (archiveId != -1) {
                scriptData = ScriptStore.scriptsArchive.getFileFlat(archiveId, 638743785);
            }
            if (scriptData != null && scriptData.length > 1) {
                ScriptDefinition loaded = ScriptDefinition.decode(scriptData);
                if (loaded != null) {
                    cache.putNode(loaded, cacheKey << 16);
                    cached = loaded;
                } else {
                    cached = null;
                }
            } else {
                cached = null;
            }
        }
        if (cached != null) {
            return cached;
        }
        // Fallback key for when no script exists under the packed pair.
        int variantCacheKey = ModeFlag.combine(variantKey, primaryKey, (short) -30057);
        cached = (ScriptDefinition) cache.getAndTouch(variantCacheKey << 16);
        if (cached == null) {
            byte[] scriptData;
            scriptData = null;
            int archiveId = ScriptStore.scriptsArchive.getGroupId(String.valueOf(variantCacheKey), (byte) 1);
            if (-1 != archiveId) {
                scriptData = ScriptStore.scriptsArchive.getFileFlat(archiveId, 406502512);
            }
            if (scriptData != null && scriptData.length > 1) {
                ScriptDefinition loaded;
                loaded = ScriptDefinition.decode(scriptData);
                if (null != loaded) {
                    cache.putNode(loaded, variantCacheKey << 16);
                } else {
                    loaded = null;
                }
                cached = loaded;
            } else {
                cached = null;
            }
        }
        if (cached != null) {
            return cached;
        }
        return null;
    }

    /**
     * Load script by id
     */
    static ScriptDefinition loadScriptById(int id) {
        // Follows the same path as loadScript: a cache hit under the plain id, or archive file 0,
        // decode and cache.
        ScriptDefinition script = (ScriptDefinition) cache.getAndTouch(id);
        if (script != null) {
            return script;
        }
        byte[] data = ScriptStore.scriptsArchive.getFile(id, 0, (byte) 1);
        if (data == null) {
            return null;
        }
        script = ScriptDefinition.decode(data);
        cache.putNode(script, id);
        return script;
    }

    /**
     * Uses the same byte layout and operand rules as decode and fills the same fields: an optional
     * name at the front, then instructions, then the 12-byte header, the switch tables and the
     * trailing 2-byte length.
     */
    static ScriptDefinition decodeLegacy(byte[] data) {
        ScriptDefinition script = new ScriptDefinition();
        Buffer2 buffer = new Buffer2(data);
        buffer.offset = (buffer.array.length - 2) * 1441360663;
        int scriptTypePos = buffer.readUnsignedShort(984407286);
        // Same arithmetic as decode: the header starts 12 bytes before the switch data. For a
        // 50-byte buffer with no switch data it is 50 - 2 - 0 - 12 = 36.
        int scriptTypeEnd = buffer.array.length - 2 - scriptTypePos - 12;
        buffer.offset = 1441360663 * scriptTypeEnd;
        // Despite its name, this int is the instruction count: it sizes the three arrays below.
        int switchOffset = buffer.readInt(-353043483);
        script.switchCount = buffer.readUnsignedShort(1754117791) * -1041845221;
        script.localCount = buffer.readUnsignedShort(649739945) * -1354153241;
        script.intArgumentCount = buffer.readUnsignedShort(1578727217) * 1930777339;
        script.stringArgumentCount = buffer.readUnsignedShort(121098790) * 2111034701;
        // A table count of 0 skips the loop and leaves switchTables null.
        int switchPos = buffer.readUnsignedByte(953878016);
        if (switchPos > 0) {
            script.switchTables = script.createBlockArray(switchPos, 605671679);
            for (int switchTables = 0; switchTables < switchPos; switchTables++) {
                int lookupEntryCount = buffer.readUnsignedShort(1941941618);
                NodeHashTable2 lookupTable = new NodeHashTable2(lookupEntryCount > 0 ? MathUtil2.nextPowerOfTwo(lookupEntryCount, (byte) 103) : 1);
                script.switchTables[switchTables] = lookupTable;
                while (lookupEntryCount-- > 0) {
                    int key = buffer.readInt(-353043483);
                    int value = buffer.readInt(-353043483);
                    lookupTable.put(new IntKey(value), key);
                }
            }
        }
        buffer.offset = 0;
        script.scriptName = buffer.readOptionalString((byte) 1);
        script.instructions = new int[switchOffset];
        script.intOperands = new int[switchOffset];
        script.stringOperands = new String[switchOffset];
        int pos = 0;
        // Stops at the header start, so with the 50-byte example instructions occupy bytes from
        // after the name up to 35.
        while (buffer.offset * -612074329 < scriptTypeEnd) {
            int opcode = buffer.readUnsignedShort(1037037352);
            if (3 == opcode) {
                script.stringOperands[pos] = buffer.readString(1724867998);
            } else if (opcode < 100 && opcode != 21 && opcode != 38 && 39 != opcode) {
                script.intOperands[pos] = buffer.readInt(-353043483);
            } else {
                script.intOperands[pos] = buffer.readUnsignedByte(953878016);
            }
            script.instructions[pos] = opcode;
            pos++;
        }
        return script;
    }

    /**
     * Load script via memory cache
     */
    static ScriptDefinition loadScriptCached(int id) {
        // Follows the same cache-then-archive path under the plain id as loadScript.
        ScriptDefinition script = (ScriptDefinition) cache.getAndTouch(id);
        if (script != null) {
            return script;
        }
        byte[] data = ScriptStore.scriptsArchive.getFile(id, 0, (byte) 1);
        if (data == null) {
            return null;
        }
        script = ScriptDefinition.decode(data);
        cache.putNode(script, id);
        return script;
    }

    /**
     * Returns an array of null slots; the caller has to fill each one with a table.
     */
    NodeHashTable2[] allocateBlockArray(int length) {
        return new NodeHashTable2[length];
    }

    /**
     * Returns the field itself, so callers see and share the same array the decoder filled.
     */
    @Override
    public int[] getInstructions() {
        return instructions;
    }

    @Override
    public int getIntArgumentCount() {
        return intArgumentCount * -250091469;
    }

    @Override
    public int[] getIntOperands() {
        return intOperands;
    }

    @Override
    public int getStringArgumentCount() {
        return stringArgumentCount * -1334350971;
    }

    /**
     * Called by decode and decodeLegacy with a length taken from an unsigned byte. A
     * RuntimeException from the allocation is passed to Errors.wrap together with a short context
     * string, and the result is thrown.
     */
    NodeHashTable2[] createBlockArray(int length, int arg) {
        try {
            return new NodeHashTable2[length];
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("ba.s(").append(')').toString());
        }
    }

    static boolean staticFlag;

    static final int CODE_51 = 51;

    static final int CODE_71 = 71;

    /**
     * This and the three count fields below are filled only by decodeScript and
     * decodeScriptLegacy, from the four shorts of the trailer header.
     */
    int stackInit;

    int localIntCount;

    int localStringCount;

    int localObjCount;

    static {
        // Static initialisers run in text order, so this replaces the table made by the field
        // initialiser with a new empty one of capacity 128 before any loader runs.
        cache = new EvictingNodeHashTable(128);
    }

    public static ScriptDefinition loadScriptByKey(int id, int ignored) {
        // The int shift happens before widening to long, so an id of 32768 or more gives a
        // negative key.
        long key = id << 16;
        ScriptDefinition script = (ScriptDefinition)cache.getAndTouch(key);
        if(script != null) {
            return script;
        } else {
            String name = String.valueOf(id);
            // Groups are found by the decimal text of the id, so id 42 looks for the group named
            // "42".
            int group = ScriptStore.scriptsArchive.getGroupId(name, (byte) -29);
            if(group == -1) {
                return null;
            } else {
                byte[] data = Archive.readEntry(ScriptStore.scriptsArchive, group, -207585951);
                // An empty or single-byte entry is treated as no script.
                if(data != null && data.length > 1) {
                    script = ReverseComparator.decodeParams(data, (byte) 8);
                    if(script != null) {
                        // A null decode result is not cached, so that id is read from the archive
                        // again on each call.
                        cache.put(script, key);
                    }

                    return script;
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Allocates the switch-table array for decodeScript and decodeScriptLegacy. A
     * RuntimeException, for example from a negative size, is rethrown through Errors.wrap with a
     * context tag.
     */
    public NodeHashTable2[] newSwitchTable(int size, byte check) {
        try {
            return new NodeHashTable2[size];
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "cr.ac(" + ')');
        }
    }

    /**
     * Reads the same end-of-buffer layout as decode, but puts the four header shorts into
     * stackInit and the local counts instead of the argument fields, and reads through ByteStream.
     */
    public static ScriptDefinition decodeScript(byte[] data) {
        ScriptDefinition script = new ScriptDefinition();
        ByteStream stream = new ByteStream(data);
        // The last two bytes hold the length of the switch data; the instructions end before the trailer.
        stream.position = (stream.data.length - 2) * 1396955417;
        int switchLength = stream.readUShort(-1042940274);
        // With a 64-byte buffer and 10 bytes of switch data, the instructions end at 64 - 2 - 10 -
        // 12 = 40.
        int end = stream.data.length - 2 - switchLength - 12;
        stream.position = end * 1396955417;
        int count = ByteStream.readInt(stream, 1687107415);
        script.stackInit = stream.readUShort(1158980791) * 303690603;
        script.localObjCount = stream.readUShort(1588625180) * -1839917605;
        script.localStringCount = stream.readUShort(498317872) * 1312668423;
        script.localIntCount = stream.readUShort(50647419) * -1966162743;
        int switchCount = ByteStream.readUByte(stream, (byte) -14);
        int index;
        int entryCount;
        if(switchCount > 0) {
            script.switchTables = script.newSwitchTable(switchCount, (byte) 0);

            for(index = 0; index < switchCount; ++index) {
                entryCount = stream.readUShort(1184068393);
                // The table is sized to the next power of two at or above its entry count, with a
                // minimum of 1.
                NodeHashTable2 table = new NodeHashTable2(entryCount > 0?Heading.nextPowerOfTwo(entryCount, 2021968249):1);
                script.switchTables[index] = table;

                while(entryCount-- > 0) {
                    int caseKey = ByteStream.readInt(stream, 1687107415);
                    int jump = ByteStream.readInt(stream, 1687107415);
                    // The first int of each pair is the lookup key and the second is stored as the
                    // node, as in decode.
                    table.putNode(new IntKey(jump), caseKey);
                }
            }
        }

        stream.position = 0;
        // The name is read from offset 0, so the first opcode comes right after it.
        script.scriptName = stream.readNullableStringAlt((byte) 9);
        script.instructions = new int[count];
        script.intOperands = new int[count];
        script.stringOperands = new String[count];
        index = 0;

        // Reading stops at end, which keeps the header and switch data out of the instruction
        // arrays.
        while(stream.position * -1275301079 < end) {
            int opcode = stream.readUShort(1351979044);
            // Opcode 3 carries a string; 21, 38, 39, 63 and every opcode above 99 carry one byte; all
            // others carry a 4-byte int. String instructions leave their int slot 0, and the rest leave
            // their string slot null.
            if(opcode == 3) {
                script.stringOperands[index] = stream.readCStringAlt((byte) 77);
            } else if(opcode != 21 && opcode != 63 && opcode != 38 && opcode != 39) {
                if(opcode <= 99) {
                    script.intOperands[index] = ByteStream.readInt(stream, 1687107415);
                } else {
                    script.intOperands[index] = ByteStream.readUByte(stream, (byte) 3);
                }
            } else {
                script.intOperands[index] = ByteStream.readUByte(stream, (byte) 9);
            }

            script.instructions[index] = opcode;
            ++index;
        }

        return script;
    }

    /**
     * Tries up to three keys in order and returns the first non-null script from
     * ServiceComparator.loadSprite: one packed from primary and id, one packed from secondary and
     * id, and finally id - 512 (id 600 gives 88). It returns null only when all three fail.
     */
    public static ScriptDefinition findScript(int id, int primary, int secondary) {
        ScriptDefinition script = ServiceComparator.loadSprite(ChatMessage2.packRgb(primary, id, 274925469), id, 1893482317);
        if(script != null) {
            return script;
        } else {
            script = ServiceComparator.loadSprite(SizedLocation.packOffset(secondary, id, 1658243407), id, 1905614373);
            // The nested conditional returns the second result if it is not null; otherwise it
            // returns the third result, which may be null.
            return script != null?script:(script = ServiceComparator.loadSprite(-512 + id, id, 939237606)) != null?script:null;
        }
    }

    /**
     * Empties the one shared table, so every loader misses afterwards whether it uses plain or
     * shifted keys.
     */
    public static void clearCache() {
        cache.clearAll();
    }

    /**
     * Stores the entry by name, replacing any earlier entry of that name.
     */
    public static void registerScript(EntryCache entries, Entry entry) {
        entries.byName.put(entry.name, entry);
        if(entry.key != null) {
            // put returns the entry that held this key before, if there was one.
            Entry previous = (Entry)entries.byKey.put(entry.key, entry);
            if(previous != null && entry != previous) {
                // A different entry that held the same key loses its key, so only the newest entry
                // claims it; that older entry stays in byName.
                previous.key = null;
            }
        }
    }

    /**
     * Returns an array of null slots, which the caller fills.
     */
    public IndexedNodeTable[] newSwitchTableB(int size) {
        return new IndexedNodeTable[size];
    }

    /**
     * Follows the same three-step lookup as findScript: the primary-packed key, then the
     * secondary-packed key, then id - 512.
     */
    public static ScriptDefinition findScriptFallback(int id, int primary, int secondary) {
        ScriptDefinition script = ServiceComparator.loadSprite(ChatMessage2.packRgb(primary, id, 1464755617), id, 1537693063);
        if(script != null) {
            return script;
        } else {
            script = ServiceComparator.loadSprite(SizedLocation.packOffset(secondary, id, 1658243407), id, 1958637816);
            return script != null?script:(script = ServiceComparator.loadSprite(-512 + id, id, 2026892093)) != null?script:null;
        }
    }

    /**
     * Returns an array of null slots.
     */
    public IndexedNodeTable[] newSwitchTableC(int size) {
        return new IndexedNodeTable[size];
    }

    /**
     * Follows the same three-step fallback as findScript and returns null only when all three
     * loads fail.
     */
    public static ScriptDefinition findScriptWithOffset(int id, int primary, int secondary) {
        ScriptDefinition script = ServiceComparator.loadSprite(ChatMessage2.packRgb(primary, id, -108608259), id, 773938805);
        if(script != null) {
            return script;
        } else {
            script = ServiceComparator.loadSprite(SizedLocation.packOffset(secondary, id, 1658243407), id, 1075927027);
            return script != null?script:(script = ServiceComparator.loadSprite(-512 + id, id, 1218627985)) != null?script:null;
        }
    }

    /**
     * Returns an array of null slots.
     */
    public IndexedNodeTable[] newSwitchTableD(int size) {
        return new IndexedNodeTable[size];
    }

    /**
     * Uses the same layout and operand rules as decodeScript: the header shorts go into stackInit
     * and the local counts, and the switch pairs are stored with putNode.
     */
    public static ScriptDefinition decodeScriptLegacy(byte[] data) {
        ScriptDefinition script = new ScriptDefinition();
        ByteStream stream = new ByteStream(data);
        // The last two bytes hold the length of the switch data; the instructions end before the trailer.
        stream.position = (stream.data.length - 2) * 1396955417;
        int switchLength = stream.readUShort(-1331440052);
        // The header and switch data take 14 + switchLength bytes at the end. For example, a
        // 30-byte buffer with no switch data gives end = 30 - 2 - 0 - 12 = 16.
        int end = stream.data.length - 2 - switchLength - 12;
        stream.position = end * 1396955417;
        int count = ByteStream.readInt(stream, 1687107415);
        script.stackInit = stream.readUShort(-1927406729) * 303690603;
        script.localObjCount = stream.readUShort(1358508244) * -1839917605;
        script.localStringCount = stream.readUShort(-2040762546) * 1312668423;
        script.localIntCount = stream.readUShort(1630293660) * -1966162743;
        // A count of 0 leaves switchTables null.
        int switchCount = ByteStream.readUByte(stream, (byte) 10);
        int index;
        int entryCount;
        if(switchCount > 0) {
            script.switchTables = script.newSwitchTable(switchCount, (byte) 0);

            for(index = 0; index < switchCount; ++index) {
                entryCount = stream.readUShort(28885387);
                NodeHashTable2 table = new NodeHashTable2(entryCount > 0?Heading.nextPowerOfTwo(entryCount, 2699834):1);
                script.switchTables[index] = table;

                while(entryCount-- > 0) {
                    int caseKey = ByteStream.readInt(stream, 1687107415);
                    int jump = ByteStream.readInt(stream, 1687107415);
                    table.putNode(new IntKey(jump), caseKey);
                }
            }
        }

        stream.position = 0;
        script.scriptName = stream.readNullableStringAlt((byte) -37);
        script.instructions = new int[count];
        script.intOperands = new int[count];
        script.stringOperands = new String[count];
        index = 0;

        while(stream.position * -1275301079 < end) {
            int opcode = stream.readUShort(1833706291);
            // Opcode 3 reads a string; 21, 38, 39 and 63 read one byte; other opcodes up to 99
            // read a 4-byte int; opcodes of 100 or more read one byte. For example, opcode 63
            // reads 1 byte here, while decode would read 4.
            if(opcode == 3) {
                script.stringOperands[index] = stream.readCStringAlt((byte) 19);
            } else if(opcode != 21 && opcode != 63 && opcode != 38 && opcode != 39) {
                if(opcode <= 99) {
                    script.intOperands[index] = ByteStream.readInt(stream, 1687107415);
                } else {
                    script.intOperands[index] = ByteStream.readUByte(stream, (byte) 96);
                }
            } else {
                script.intOperands[index] = ByteStream.readUByte(stream, (byte) 64);
            }

            script.instructions[index] = opcode;
            ++index;
        }

        return script;
    }

    /**
     * Returns an array of null slots.
     */
    public IndexedNodeTable[] newSwitchTableE(int size) {
        return new IndexedNodeTable[size];
    }

    /**
     * Follows the same lookup as loadScriptByKey: a cache hit under id << 16, otherwise the group
     * named after the id, with entries of one byte or less treated as missing.
     */
    public static ScriptDefinition loadScriptByIndex(int id, int ignored) {
        long key = id << 16;
        ScriptDefinition script = (ScriptDefinition)cache.getAndTouch(key);
        if(script != null) {
            return script;
        } else {
            String name = String.valueOf(id);
            int group = ScriptStore.scriptsArchive.getGroupId(name, (byte) -57);
            if(group == -1) {
                return null;
            } else {
                byte[] data = Archive.readEntry(ScriptStore.scriptsArchive, group, -1231742281);
                if(data != null && data.length > 1) {
                    script = ReverseComparator.decodeParams(data, (byte) 8);
                    if(script != null) {
                        // Only a non-null decode result is cached.
                        cache.put(script, key);
                    }

                    return script;
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Follows the same shifted-key, group-by-name lookup as loadScriptByKey.
     */
    public static ScriptDefinition loadScriptByIndexAlt(int id, int ignored) {
        long key = id << 16;
        ScriptDefinition script = (ScriptDefinition)cache.getAndTouch(key);
        if(script != null) {
            return script;
        } else {
            String name = String.valueOf(id);
            int group = ScriptStore.scriptsArchive.getGroupId(name, (byte) -60);
            if(group == -1) {
                return null;
            } else {
                byte[] data = Archive.readEntry(ScriptStore.scriptsArchive, group, -1397668230);
                if(data != null && data.length > 1) {
                    script = ReverseComparator.decodeParams(data, (byte) 8);
                    if(script != null) {
                        cache.put(script, key);
                    }

                    return script;
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Returns an array of null slots.
     */
    public IndexedNodeTable[] newSwitchTableF(int size) {
        return new IndexedNodeTable[size];
    }

    /**
     * Clears the same shared table as clearCache.
     */
    public static void clearCacheAlt() {
        cache.clearAll();
    }

    /**
     * Clears the same shared table as clearCache.
     */
    public static void clearCacheSecondary() {
        cache.clearAll();
    }

    /**
     * Reads the count that decodeScript fills from the third header short.
     */
    public int getLocalStringCount() {
        return this.localStringCount * 1203552951;
    }

    /**
     * Reads the count that decodeScript fills from the fourth header short.
     */
    public int getLocalIntCount() {
        return this.localIntCount * -1296687751;
    }
}
