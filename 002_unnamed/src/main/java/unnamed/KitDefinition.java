/*
 * Holds one kit definition decoded from an opcode stream, caches decoded definitions by id, and
 * builds merged models from the model ids it lists. getKit or getKitById looks in the shared cache
 * first. On a miss it reads raw bytes from archive, decodes them through decodeFromStream and
 * decodeBuffered, and caches the result even when no bytes were found. The decoded fields then
 * drive two groups of methods. Readiness checks ask index to load each referenced model file, and
 * builders load those models, merge them and apply the recolor and retexture pairs. The static
 * archive, index and cache are shared by every instance, and archive and index are dereferenced
 * without null checks.
 */
package unnamed;

import net.runelite.rs.api.RSKitDefinition;

public class KitDefinition extends BaseDefinition implements RSKitDefinition {

    static final int SAMPLE_RATE = 47;
    public static final int SLOT_COUNT = 16;
    public static final int VARIANT_COUNT = 11;
    /**
     * Source of encoded definitions, read by getKit and getKitById on a cache miss.
     */
    public static Archive archive;
    public static int loadCount;
    /**
     * Source of model files, read by id in both the readiness checks and the model builders.
     */
    public static Archive index;
    /**
     * Shared by both lookup methods and emptied by clearCache; entries are keyed by the kit id
     * widened to long.
     */
    static EvictingNodeHashTable cache = new EvictingNodeHashTable(64);
    /**
     * recolorFrom and recolorTo are parallel arrays that every decoder allocates together with the
     * same length, so index i maps one colour to the other; null means no recolouring.
     */
    short[] recolorFrom;
    /**
     * Head model ids from opcode 2; null when that opcode never appeared, which the head checks
     * treat as ready and the head builders as no model.
     */
    int[] modelIds;
    /**
     * retextureFrom and retextureTo are parallel in the same way as the recolor arrays, filled by
     * opcode 41.
     */
    short[] retextureTo;
    short[] retextureFrom;
    short[] recolorTo;
    public int value = -190769577;
    /**
     * Five body model slots, with -1 marking an empty one; the decoders fill slot opcode minus 60.
     */
    int[] bodyModelIds = new int[]{-1, -1, -1, -1, -1};
    /**
     * Set by opcode 3, which carries no payload.
     */
    public boolean flagged = false;

    KitDefinition() {
    }

    public static void clearCache() {
        cache.clearAll();
    }

    public static KitDefinition getKit(int kitId) {
        // On a hit the shared instance is returned, so repeated calls with one id give the same
        // object.
        KitDefinition def = (KitDefinition) cache.getAndTouch((long) kitId);
        if (def != null) {
            return def;
        }
        byte[] data = archive.getFile(3, kitId, (byte) 1);
        def = new KitDefinition();
        // When the file is missing, def keeps its field defaults and is still cached, so later
        // calls for that id return the default without asking archive again.
        if (data != null) {
            // -666015083 is above decodeFromStream's -897547177 threshold, so the terminating 0
            // returns normally instead of throwing.
            def.decodeFromStream(new Buffer2(data), -666015083);
        }

        cache.putNode(def, (long) kitId);
        return def;
    }

    /**
     * Same lookup as getKit; only the value handed to decodeFromStream differs, and -741797548
     * also stays above the -897547177 threshold.
     */
    public static KitDefinition getKitById(int kitId) {
        KitDefinition def = (KitDefinition) cache.getAndTouch((long) kitId);
        if (def != null) {
            return def;
        }
        byte[] data = archive.getFile(3, kitId, (byte) 1);
        def = new KitDefinition();
        if (data != null) {
            def.decodeFromStream(new Buffer2(data), -741797548);
        }

        cache.putNode(def, (long) kitId);
        return def;
    }

    public boolean isBodyModelsLoaded() {
        boolean loaded = true;

        // Empty slots are skipped and count as loaded, so a kit with no body models reports true.
        // The loop does not stop at the first miss, so tryLoadFile runs for every set slot.
        for (int i = 0; i < 5; ++i) {
            if (-1 != this.bodyModelIds[i] && !index.tryLoadFile(this.bodyModelIds[i], 0, -630923099)) {
                loaded = false;
            }
        }

        return loaded;
    }

    /**
     * Reads one opcode's payload: 1 scales a byte into value, 2 reads a head model list and 3 sets
     * flagged.
     */
    void decodeLegacy(Buffer2 buffer, int opcode) {
        int len;
        if (opcode == 1) {
            // value holds the byte times 190769577 in wrapping int arithmetic; a byte of 2 gives
            // 381539154.
            this.value = buffer.readUnsignedByte(953878016) * 190769577;
        } else if (2 == opcode) {
            // A count byte is followed by that many unsigned shorts. A count of 0 gives an empty
            // array rather than null.
            len = buffer.readUnsignedByte(953878016);
            this.modelIds = new int[len];

            for (int i = 0; i < len; ++i) {
                this.modelIds[i] = buffer.readUnsignedShort(1784089512);
            }
        } else if (opcode == 3) {
            this.flagged = true;
        } else if (opcode == 1338700197) {
            len = buffer.readUnsignedByte(953878016);
            this.recolorFrom = new short[len];
            this.recolorTo = new short[len];

            for (int i = 0; i < len; ++i) {
                this.recolorFrom[i] = (short) buffer.readUnsignedShort(1347787873);
                this.recolorTo[i] = (short) buffer.readUnsignedShort(1224520095);
            }
        } else if (-1665291896 == opcode) {
            len = buffer.readUnsignedByte(953878016);
            this.retextureFrom = new short[len];
            this.retextureTo = new short[len];

            for (int i = 0; i < len; ++i) {
                this.retextureFrom[i] = (short) buffer.readUnsignedShort(1784945178);
                this.retextureTo[i] = (short) buffer.readUnsignedShort(2053212713);
            }
        } else if (opcode >= 1481184738 && opcode < 70) {
            this.bodyModelIds[opcode - 60] = buffer.readUnsignedShort(1055688296);
        }

    }

    // Reads opcodes until a terminating 0.
    void decodeAll(Buffer2 buffer) {
        // Each decodeBuffered call must leave the buffer at the next opcode. Any opcode it does
        // not handle reads nothing, so its payload bytes would be taken as further opcodes.
        while (true) {
            int opcode = buffer.readUnsignedByte(953878016);
            if (opcode == 0) {
                return;
            }

            // 26 is non-zero, so decodeBuffered applies opcodes 3, 40, 41 and 60 upward instead of
            // throwing or skipping them.
            this.decodeBuffered(buffer, opcode, (byte) 26);
        }
    }

    /**
     * True when no head models are listed. Otherwise every id is tried, with no early exit on a
     * miss.
     */
    public boolean areHeadModelsLoaded() {
        if (this.modelIds == null) {
            return true;
        } else {
            boolean loaded = true;

            for (int i = 0; i < this.modelIds.length; ++i) {
                if (!index.tryLoadFile(this.modelIds[i], 0, 86472066)) {
                    loaded = false;
                }
            }

            return loaded;
        }
    }

    /**
     * Merges the set body slots and applies the colour and texture pairs. The guard must be below
     * -903921969 whenever either pair array is non-null, or an IllegalStateException is raised and
     * wrapped.
     */
    public ComponentResult buildCompositeModel(int guard) {
        try {
            ComponentResult[] parts = new ComponentResult[5];
            int numParts = 0;

            // Set slots are packed to the front: with bodyModelIds {-1, 7, -1, 9, -1}, parts gets
            // the models for 7 and 9 and numParts is 2.
            for (int i = 0; i < 5; ++i) {
                if (-1 != this.bodyModelIds[i]) {
                    parts[numParts++] = ComponentResult.load(index, this.bodyModelIds[i], 0);
                }
            }

            // A merged result is built even for one or zero parts; the unused tail of parts stays
            // null and only numParts entries are counted.
            ComponentResult composite = new ComponentResult(parts, numParts);
            if (this.recolorFrom != null) {
                if (guard >= -903921969) {
                    throw new IllegalStateException();
                }

                for (int i = 0; i < this.recolorFrom.length; ++i) {
                    if (guard >= -903921969) {
                        throw new IllegalStateException();
                    }

                    // Pairs are applied in array order, and recolouring finishes before
                    // retexturing starts.
                    composite.recolor(this.recolorFrom[i], this.recolorTo[i]);
                }
            }

            if (this.retextureFrom != null) {
                if (guard >= -903921969) {
                    throw new IllegalStateException();
                }

                for (int i = 0; i < this.retextureFrom.length; ++i) {
                    composite.retexture(this.retextureFrom[i], this.retextureTo[i]);
                }
            }

            return composite;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "gf.i(" + ')');
        }
    }

    /**
     * Same result as isBodyModelsLoaded, but the guard is checked on the first pass of the loop,
     * so any value at or above 536506800 throws even when every slot is empty.
     */
    public boolean areBodyModelsReadyChecked(int guard) {
        try {
            boolean ready = true;

            for (int i = 0; i < 5; ++i) {
                if (guard >= 536506800) {
                    throw new IllegalStateException();
                }

                if (-1 != this.bodyModelIds[i]) {
                    if (guard >= 536506800) {
                        throw new IllegalStateException();
                    }

                    if (!index.tryLoadFile(this.bodyModelIds[i], 0, -2010999501)) {
                        if (guard >= 536506800) {
                            throw new IllegalStateException();
                        }

                        ready = false;
                    }
                }
            }

            return ready;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "gf.j(" + ')');
        }
    }

    /**
     * Same opcode handling as decodeLegacy, except opcode 41 fills the retexture pairs and opcode
     * 1 uses its own multiplier.
     */
    void decodeNewer(Buffer2 buffer, int opcode) {
        int len;
        if (opcode == 1) {
            // A byte of 1 stores -640086947; larger bytes wrap in int arithmetic.
            this.value = buffer.readUnsignedByte(953878016) * -640086947;
        } else if (2 == opcode) {
            len = buffer.readUnsignedByte(953878016);
            this.modelIds = new int[len];

            for (int i = 0; i < len; ++i) {
                this.modelIds[i] = buffer.readUnsignedShort(1773614420);
            }
        } else if (opcode == 3) {
            this.flagged = true;
        } else if (opcode == -1101032376) {
            len = buffer.readUnsignedByte(953878016);
            this.recolorFrom = new short[len];
            this.recolorTo = new short[len];

            for (int i = 0; i < len; ++i) {
                this.recolorFrom[i] = (short) buffer.readUnsignedShort(813216777);
                this.recolorTo[i] = (short) buffer.readUnsignedShort(1643019562);
            }
        } else if (41 == opcode) {
            len = buffer.readUnsignedByte(953878016);
            this.retextureFrom = new short[len];
            this.retextureTo = new short[len];

            for (int i = 0; i < len; ++i) {
                this.retextureFrom[i] = (short) buffer.readUnsignedShort(1768286745);
                this.retextureTo[i] = (short) buffer.readUnsignedShort(1012493458);
            }
        } else if (opcode >= 1481168495 && opcode < 398245235) {
            this.bodyModelIds[opcode - 60] = buffer.readUnsignedShort(122615772);
        }

    }

    /**
     * Returns null when no head models are listed, so callers must handle a missing model.
     */
    public ComponentResult buildHeadModel() {
        if (this.modelIds == null) {
            return null;
        } else {
            int length = this.modelIds.length;
            ComponentResult[] models = new ComponentResult[length];

            for (int i = 0; i < this.modelIds.length; ++i) {
                models[i] = ComponentResult.load(index, this.modelIds[i], 0);
            }

            ComponentResult composite;
            // A single model is used directly, with no merge step; the colour and texture pairs
            // are then applied to that loaded instance.
            if (1 == length) {
                composite = models[0];
            } else {
                composite = new ComponentResult(models, length);
            }

            if (this.recolorFrom != null) {
                for (int i = 0; i < this.recolorFrom.length; ++i) {
                    composite.recolor(this.recolorFrom[i], this.recolorTo[i]);
                }
            }

            if (this.retextureFrom != null) {
                for (int i = 0; i < this.retextureFrom.length; ++i) {
                    composite.retexture(this.retextureFrom[i], this.retextureTo[i]);
                }
            }

            return composite;
        }
    }

    public boolean areHeadModelsReady() {
        if (this.modelIds == null) {
            return true;
        } else {
            boolean ready = true;

            for (int i = 0; i < this.modelIds.length; ++i) {
                if (!index.tryLoadFile(this.modelIds[i], 0, -2038658325)) {
                    ready = false;
                }
            }

            return ready;
        }
    }

    /**
     * The same merge as buildCompositeModel, without the guard checks or the exception wrapping.
     */
    public ComponentResult buildBodyModel() {
        ComponentResult[] parts = new ComponentResult[5];
        int numParts = 0;

        for (int i = 0; i < 5; ++i) {
            if (-1 != this.bodyModelIds[i]) {
                parts[numParts++] = ComponentResult.load(index, this.bodyModelIds[i], 0);
            }
        }

        ComponentResult composite = new ComponentResult(parts, numParts);
        if (this.recolorFrom != null) {
            for (int i = 0; i < this.recolorFrom.length; ++i) {
                composite.recolor(this.recolorFrom[i], this.recolorTo[i]);
            }
        }

        if (this.retextureFrom != null) {
            for (int i = 0; i < this.retextureFrom.length; ++i) {
                composite.retexture(this.retextureFrom[i], this.retextureTo[i]);
            }
        }

        return composite;
    }

    /**
     * Handles opcodes 1, 2, 3, 40 for recolor pairs and 41 for retexture pairs, with its own
     * multiplier for opcode 1.
     */
    void decodeRevised(Buffer2 buffer, int opcode) {
        int len;
        if (opcode == 1) {
            // Wrapping matters here: a byte of 2 gives 3527139278, which wraps to -767828018.
            this.value = buffer.readUnsignedByte(953878016) * 1763569639;
        } else if (2 == opcode) {
            len = buffer.readUnsignedByte(953878016);
            this.modelIds = new int[len];

            for (int i = 0; i < len; ++i) {
                this.modelIds[i] = buffer.readUnsignedShort(1370876762);
            }
        } else if (opcode == 3) {
            this.flagged = true;
        } else if (opcode == 40) {
            len = buffer.readUnsignedByte(953878016);
            this.recolorFrom = new short[len];
            this.recolorTo = new short[len];

            for (int i = 0; i < len; ++i) {
                this.recolorFrom[i] = (short) buffer.readUnsignedShort(1808764206);
                this.recolorTo[i] = (short) buffer.readUnsignedShort(885218988);
            }
        } else if (41 == opcode) {
            len = buffer.readUnsignedByte(953878016);
            this.retextureFrom = new short[len];
            this.retextureTo = new short[len];

            for (int i = 0; i < len; ++i) {
                this.retextureFrom[i] = (short) buffer.readUnsignedShort(453517482);
                this.retextureTo[i] = (short) buffer.readUnsignedShort(1582173267);
            }
        } else if (opcode >= -729692248 && opcode < 70) {
            this.bodyModelIds[opcode - -1483574928] = buffer.readUnsignedShort(239882388);
        }

    }

    /**
     * The guard must exceed 195, but it is only checked when modelIds is null or a file misses.
     * With every file loaded, a smaller guard still returns true.
     */
    public boolean areChatheadModelsReady(short guard) {
        try {
            if (this.modelIds == null) {
                if (guard <= 195) {
                    throw new IllegalStateException();
                }

                return true;
            }

            boolean ready = true;

            for (int i = 0; i < this.modelIds.length; ++i) {
                if (!index.tryLoadFile(this.modelIds[i], 0, 1270249873)) {
                    if (guard <= 195) {
                        throw new IllegalStateException();
                    }

                    ready = false;
                }
            }

            return ready;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "gf.s(" + ')');
        }
    }

    /**
     * Same check as areHeadModelsLoaded: null means ready, otherwise every id is tried.
     */
    public boolean areHeadModelsCached() {
        if (this.modelIds == null) {
            return true;
        } else {
            boolean ready = true;

            for (int i = 0; i < this.modelIds.length; ++i) {
                if (!index.tryLoadFile(this.modelIds[i], 0, -1437298843)) {
                    ready = false;
                }
            }

            return ready;
        }
    }

    /**
     * Same build as buildHeadModel: null with no ids, direct reuse of a single model, otherwise a
     * merge followed by the pairs.
     */
    public ComponentResult buildChatheadModel() {
        if (this.modelIds == null) {
            return null;
        } else {
            int length = this.modelIds.length;
            ComponentResult[] parts = new ComponentResult[length];

            for (int i = 0; i < this.modelIds.length; ++i) {
                parts[i] = ComponentResult.load(index, this.modelIds[i], 0);
            }

            ComponentResult composite;
            if (1 == length) {
                composite = parts[0];
            } else {
                composite = new ComponentResult(parts, length);
            }

            if (this.recolorFrom != null) {
                for (int i = 0; i < this.recolorFrom.length; ++i) {
                    composite.recolor(this.recolorFrom[i], this.recolorTo[i]);
                }
            }

            if (this.retextureFrom != null) {
                for (int i = 0; i < this.retextureFrom.length; ++i) {
                    composite.retexture(this.retextureFrom[i], this.retextureTo[i]);
                }
            }

            return composite;
        }
    }

    /**
     * Reads the payload of one opcode: 1 value, 2 head models, 3 flagged, 40 recolor pairs, 41
     * retexture pairs and 60 to 69 a body slot. A guard of 0 makes the branches for 3, 40 and 41
     * throw, while callers in this class pass 26 and -28.
     */
    void decodeBuffered(Buffer2 buffer, int opcode, byte guard) {
        try {
            if (opcode == 1) {
                // Same multiplier as decodeLegacy; a byte of 2 stores 381539154.
                this.value = buffer.readUnsignedByte(953878016) * 190769577;
            } else if (2 == opcode) {
                int len = buffer.readUnsignedByte(953878016);
                this.modelIds = new int[len];

                for (int i = 0; i < len; ++i) {
                    this.modelIds[i] = buffer.readUnsignedShort(414426472);
                }
            } else {
                if (opcode == 3) {
                    if (guard == 0) {
                        throw new IllegalStateException();
                    }

                    this.flagged = true;
                    return;
                }

                if (opcode == 40) {
                    if (guard == 0) {
                        throw new IllegalStateException();
                    }

                    int len = buffer.readUnsignedByte(953878016);
                    this.recolorFrom = new short[len];
                    this.recolorTo = new short[len];

                    for (int i = 0; i < len; ++i) {
                        this.recolorFrom[i] = (short) buffer.readUnsignedShort(1406994139);
                        this.recolorTo[i] = (short) buffer.readUnsignedShort(149039298);
                    }
                } else if (41 == opcode) {
                    if (guard == 0) {
                        throw new IllegalStateException();
                    }

                    int len = buffer.readUnsignedByte(953878016);
                    this.retextureFrom = new short[len];
                    this.retextureTo = new short[len];

                    for (int i = 0; i < len; ++i) {
                        this.retextureFrom[i] = (short) buffer.readUnsignedShort(1517232629);
                        this.retextureTo[i] = (short) buffer.readUnsignedShort(1005116944);
                    }
                } else if (opcode >= 60) {
                    // With a guard of 0 this returns before reading the slot's short, so that
                    // short would be read as the next opcode.
                    if (guard == 0) {
                        return;
                    }

                    // bodyModelIds has five slots, so opcodes 60 to 64 land in slots 0 to 4.
                    // Opcodes 65 to 69 index past the array and throw
                    // ArrayIndexOutOfBoundsException, which the catch wraps.
                    if (opcode < 70) {
                        if (guard == 0) {
                            throw new IllegalStateException();
                        }

                        this.bodyModelIds[opcode - 60] = buffer.readUnsignedShort(638540647);
                    }
                }

                // Opcodes outside the handled set fall through here without reading any bytes.
                return;
            }

            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "gf.v(" + ')');
        }
    }

    // Reads opcodes until a terminating 0.
    void decodeFromStream(Buffer2 buffer, int guard) {
        // The guard is checked only at the terminating 0, so with a value at or below -897547177
        // every field is decoded before the exception.
        try {
            while (true) {
                int opcode = buffer.readUnsignedByte(953878016);
                if (opcode == 0) {
                    if (guard <= -897547177) {
                        throw new IllegalStateException();
                    }

                    return;
                }

                // -28 is non-zero, so every handled opcode is applied.
                this.decodeBuffered(buffer, opcode, (byte) -28);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "gf.w(" + ')');
        }
    }

    /**
     * Same as isBodyModelsLoaded: empty slots count as loaded, and every set slot is tried.
     */
    public boolean areBodyModelsReady() {
        boolean ready = true;

        for (int i = 0; i < 5; ++i) {
            if (-1 != this.bodyModelIds[i] && !index.tryLoadFile(this.bodyModelIds[i], 0, 634783975)) {
                ready = false;
            }
        }

        return ready;
    }

    /**
     * Builds from modelIds like buildHeadModel, not from the body slots. Any guard other than
     * -332540241 passes; that exact value throws at the first check reached.
     */
    public ComponentResult buildCompositeChecked(int guard) {
        try {
            if (this.modelIds == null) {
                if (guard == -332540241) {
                    throw new IllegalStateException();
                }

                return null;
            } else {
                int length = this.modelIds.length;
                ComponentResult[] parts = new ComponentResult[length];

                for (int i = 0; i < this.modelIds.length; ++i) {
                    if (guard == -332540241) {
                        throw new IllegalStateException();
                    }

                    parts[i] = ComponentResult.load(index, this.modelIds[i], 0);
                }

                ComponentResult composite;
                if (1 == length) {
                    if (guard == -332540241) {
                        throw new IllegalStateException();
                    }

                    composite = parts[0];
                } else {
                    // With more than one id, or none, a merged result is built over all length
                    // entries.
                    composite = new ComponentResult(parts, length);
                }

                int i;
                if (this.recolorFrom != null) {
                    if (guard == -332540241) {
                        throw new IllegalStateException();
                    }

                    for (i = 0; i < this.recolorFrom.length; ++i) {
                        if (guard == -332540241) {
                            throw new IllegalStateException();
                        }

                        composite.recolor(this.recolorFrom[i], this.recolorTo[i]);
                    }
                }

                if (this.retextureFrom != null) {
                    if (guard == -332540241) {
                        throw new IllegalStateException();
                    }

                    for (i = 0; i < this.retextureFrom.length; ++i) {
                        if (guard == -332540241) {
                            throw new IllegalStateException();
                        }

                        composite.retexture(this.retextureFrom[i], this.retextureTo[i]);
                    }
                }

                return composite;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "gf.z(" + ')');
        }
    }
}
