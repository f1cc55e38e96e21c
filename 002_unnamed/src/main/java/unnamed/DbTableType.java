/*
 * Decodes per-column type lists and default value rows from archive bytes and caches each result
 * by id. loadTable checks the shared cache; on a miss it reads the id's bytes, runs decodeFrom,
 * then postLoad, and caches the result. The decoders read opcodes until a 0 byte. Opcode 1 carries
 * a column count and then column records, each giving a column number, its type ids and optional
 * rows of default values decoded through ValueType. types and defaultValues are the only state the
 * decoders fill, and the getters hand them out as they are.
 */
package unnamed;

import net.runelite.rs.api.RSDbTableType;

public class DbTableType extends BaseDefinition implements RSDbTableType {

    public static final int FORMAT_ID = 1011;
    /**
     * Shared by every loadTable call, keyed by the table id widened to long, and built with 64 as
     * its size argument.
     */
    public static EvictingNodeHashTable cache;

    static {
        cache = new EvictingNodeHashTable(64);
    }

    /**
     * Indexed by column number, each entry is the list of type ids read for that column; a column
     * the data never names stays null.
     */
    public int[][] types;
    /**
     * Per column, the default rows flattened one row after another, typeCount values each. It
     * stays null until some column carries defaults, and a column without defaults stays null
     * inside it.
     */
    public Object[][] defaultValues;

    DbTableType() {
    }

    static final int MAX_TYPE_INDEX = 25;
    /**
     * Starts null, so setArchive must run before the first cache miss in loadTable, or the read
     * throws NullPointerException.
     */
    static Archive archive;

    /**
     * When the archive yields no bytes, the table still goes through postLoad and is cached with
     * types null, so later calls for that id return the same empty table without reading again.
     */
    public static DbTableType loadTable(int id) {
        DbTableType table = (DbTableType) cache.get((long) id);
        if (table != null) {
            return table;
        } else {
            byte[] data = archive.readFile(-614436577, id, (byte) 1);
            table = new DbTableType();
            if (data != null) {
                table.decodeFrom(new Buffer2(data), -359608907);
            }

            table.postLoad(-207007962);
            cache.put(table, (long) id);
            return table;
        }
    }

    public static void setArchive(Archive archive) {
        DbTableType.archive = archive;
    }

    void reset() {
    }

    void release() {
    }

    /**
     * Returns the live array, not a copy, so a caller that changes it changes the table held in
     * the cache; getTypes does the same.
     */
    @Override
    public Object[][] getDefaultValues() {
        return defaultValues;
    }

    @Override
    public int[][] getTypes() {
        return types;
    }

    /**
     * Acts only on opcode 1; any other opcode returns without reading a byte. It reads the column
     * count, then column records until a header of 255.
     */
    void decodeTypes(Buffer2 buffer, int opcode) {
        int columnCount;
        if (1 == opcode) {
            columnCount = buffer.readUnsignedByte(953878016);
            // The array is sized by the first opcode 1 seen and reused after that, so a column
            // index at or beyond its length throws ArrayIndexOutOfBoundsException.
            types = types == null ? new int[columnCount][] : types;

            while (true) {
                int header = buffer.readUnsignedByte(953878016);
                // Because 255 also has the high bit set and 127 in its low bits, a record for
                // column 127 with defaults cannot be written.
                if (255 == header) {
                    break;
                }

                // low 7 bits: column index, high bit: default values follow
                int column = header & 127;
                // Example: header 131 gives column 3 with defaults following, and header 5 gives
                // column 5 with types only.
                boolean hasDefaults = (header & 128) != 0;
                int typeCount = buffer.readUnsignedByte(953878016);
                int[] columnTypes = new int[typeCount];

                int count;
                for (count = 0; count < typeCount; ++count) {
                    columnTypes[count] = buffer.readInt(1097888242);
                }

                types[column] = columnTypes;
                if (hasDefaults) {
                    defaultValues = defaultValues == null ? new Object[types.length][] : defaultValues;
                    Object[][] values = defaultValues;
                    count = buffer.readInt(788162354);
                    // Values are stored row by row: with 2 types and 3 rows there are 6 slots, and
                    // row 1, type 0 lands at 1*2+0 = 2. A negative row count with a nonzero type
                    // count makes the size negative, and the allocation throws.
                    Object[] rowValues = new Object[count * typeCount];

                    for (int row = 0; row < count; ++row) {
                        for (int col = 0; col < typeCount; ++col) {
                            // Each value is decoded by the ValueType that IndexedHeapQueue.kindOf
                            // gives for that column's type id, so the stream must hold values in
                            // exactly this row and type order.
                            ValueType valueType = IndexedHeapQueue.kindOf(columnTypes[col], (byte) -9);
                            rowValues[row * typeCount + col] = valueType.decodeValue(buffer, 1134470013);
                        }
                    }

                    values[column] = rowValues;
                }
            }

        }
    }

    /**
     * Reads the same record layout as decodeTypes with the same steps, passing different constants
     * to the buffer and lookup calls.
     */
    void decodeTypesLegacy(Buffer2 buffer, int opcode) {
        int columnCount;
        if (opcode == 1) {
            columnCount = buffer.readUnsignedByte(953878016);
            types = types == null ? new int[columnCount][] : types;

            while (true) {
                int header = buffer.readUnsignedByte(953878016);
                if (255 == header) {
                    break;
                }

                // low 7 bits: column index, high bit: default values follow
                int column = header & 127;
                boolean hasDefaults = (header & 128) != 0;
                int typeCount = buffer.readUnsignedByte(953878016);
                int[] columnTypes = new int[typeCount];

                int count;
                for (count = 0; count < typeCount; ++count) {
                    columnTypes[count] = buffer.readInt(551698624);
                }

                types[column] = columnTypes;
                if (hasDefaults) {
                    defaultValues = defaultValues == null ? new Object[types.length][] : defaultValues;
                    Object[][] values = defaultValues;
                    count = buffer.readInt(2110667736);
                    Object[] rowValues = new Object[count * typeCount];

                    for (int row = 0; row < count; ++row) {
                        for (int col = 0; col < typeCount; ++col) {
                            ValueType valueType = IndexedHeapQueue.kindOf(columnTypes[col], (byte) -122);
                            rowValues[row * typeCount + col] = valueType.decodeValue(buffer, -1082099213);
                        }
                    }

                    values[column] = rowValues;
                }
            }

        }
    }

    void prepare() {
    }

    /**
     * Any non-zero opcode other than 1 consumes no further bytes in decodeOpcode, so the byte
     * after it is read as the next opcode.
     */
    void decodeBody(Buffer2 buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte(953878016);
            if (opcode == 0) {
                return;
            }

            this.decodeOpcode(buffer, opcode, -468493359);
        }
    }

    void finish() {
    }

    /**
     * Reads the same layout as decodeTypes, but fetches the first header before the loop and the
     * next one at the loop's end. Each guard compares check with -675578752; decodeBody and
     * decodeFrom both pass values above it, so those branches are not taken on either path.
     */
    void decodeOpcode(Buffer2 buffer, int opcode, int check) {
        if (1 == opcode) {
            try {
                if (check <= -675578752) {
                    throw new IllegalStateException();
                }

                int columnCount = buffer.readUnsignedByte(953878016);
                if (this.types == null) {
                    if (check <= -675578752) {
                        throw new IllegalStateException();
                    }

                    this.types = new int[columnCount][];
                }

                int header = buffer.readUnsignedByte(953878016);

                while (255 != header) {
                    if (check <= -675578752) {
                        return;
                    }

                    // low 7 bits: column index, high bit: default values follow
                    int column = header & 127;
                    boolean hasDefaults = (header & 128) != 0;
                    int typeCount = buffer.readUnsignedByte(953878016);
                    int[] columnTypes = new int[typeCount];

                    int index = 0;

                    for (; index < typeCount; ++index) {
                        if (check <= -675578752) {
                            return;
                        }

                        columnTypes[index] = buffer.readInt(1725564157);
                    }

                    this.types[column] = columnTypes;
                    if (hasDefaults) {
                        if (check <= -675578752) {
                            throw new IllegalStateException();
                        }

                        if (this.defaultValues == null) {
                            if (check <= -675578752) {
                                throw new IllegalStateException();
                            }

                            // Sized by types.length, so any column index that types accepted also
                            // fits here.
                            this.defaultValues = new Object[this.types.length][];
                        }
                        Object[][] values = this.defaultValues;

                        int rowCount = buffer.readInt(547356487);
                        Object[] rowValues = new Object[rowCount * typeCount];

                        for (int row = 0; row < rowCount; ++row) {
                            for (int col = 0; col < typeCount; ++col) {
                                if (check <= -675578752) {
                                    return;
                                }

                                ValueType valueType = IndexedHeapQueue.kindOf(columnTypes[col],
                                        (byte) -33);

                                rowValues[row * typeCount + col]
                                        = valueType.decodeValue(buffer, 442047676);
                            }
                        }

                        values[column] = rowValues;
                    }

                    header = buffer.readUnsignedByte(953878016);
                }
            } catch (RuntimeException e) {
                // Any runtime failure while decoding, such as an out-of-range column index, is
                // rethrown through Errors.wrap.
                throw Errors.wrap(e, "qh.s(" + ')');
            }
        }
    }

    /**
     * Runs the same loop as decodeBody. On a 0 opcode it throws IllegalStateException when check
     * is 1376013376 or more; loadTable passes a smaller value.
     */
    void decodeFrom(Buffer2 buffer, int check) {
        try {
            while (true) {
                int opcode = buffer.readUnsignedByte(953878016);
                if (opcode == 0) {
                    if (check >= 1376013376) {
                        throw new IllegalStateException();
                    }

                    return;
                }

                decodeOpcode(buffer, opcode, 1170374859);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "qh.v(" + ')');
        }
    }

    void postLoad(int unused) {
    }
}
