/*
 * Pairs each of the classes Integer, Long and String with the codec that reads and writes it. It
 * offers lookups from a class to its ValueType, and read calls that hand off to the codec's
 * readWithFlag. It also holds two helpers built on other state: randomOffset derives a number from
 * the client's preferences, and loadObject loads and caches ModelData by id.
 */
package unnamed;

public class ValueType implements IndexedValue {

    public static final ValueType INT = new ValueType(2, 0, Integer.class, new IntegerSerializer());
    public static final ValueType LONG = new ValueType(0, 1, Long.class, new LongCodec());
    public static final ValueType STRING = new ValueType(1, 2, String.class, new StringSerializer());
    static final int SEED = 19136776;
    static final int LIMIT = 765;
    static int[] sizes;

    static CacheStore registry;

    /**
     * Both index and id hold the constructor argument times a fixed constant; getId and
     * getPackedId return the stored id multiplied by -674178869.
     */
    public final int index;
    public final int id;
    public final Class type;
    public final ValueCodec codec;

    ValueType(int index, int id, Class type, ValueCodec codec) {
        this.index = index * 1964411881;
        this.id = id * 862637283;
        this.type = type;
        this.codec = codec;
    }

    /**
     * Shifts the sampled float by 0.5, scales it by 200 and rounds, then subtracts the result from
     * 100. A sample of 0.75 gives an offset of 50 and returns 50; a sample of 0.5 returns 100.
     */
    static final int randomOffset(int unused) {
        try {
            int offset = Math.round(((float) client.preferences.sampleFloat((byte) -44) - 0.5F) * 200.0F);
            return 100 - offset;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "qn.ka(" + ')');
        }
    }

    /**
     * Searches copyValues in the order STRING, INT, LONG, matching by class identity, so any class
     * other than exactly Integer, Long or String, including null, yields null.
     */
    public static ValueType forClass(Class type) {
        ValueType[] values = copyValues((short) 11130);

        for (int i = 0; i < values.length; ++i) {
            ValueType valueType = values[i];
            if (type == valueType.type) {
                return valueType;
            }
        }

        return null;
    }

    /**
     * Identical to forClass.
     */
    public static ValueType lookupClass(Class type) {
        ValueType[] values = copyValues((short) -9218);

        for (int i = 0; i < values.length; ++i) {
            ValueType valueType = values[i];
            if (type == valueType.type) {
                return valueType;
            }
        }

        return null;
    }

    /**
     * Runs the same search, but a match with b at 50 or below throws IllegalStateException, which
     * the catch rethrows through Errors.wrap.
     */
    public static ValueType forClassChecked(Class type, byte b) {
        try {
            ValueType[] values = copyValues((short) -13650);

            for (int i = 0; i < values.length; ++i) {
                ValueType valueType = values[i];
                if (type == valueType.type) {
                    if (b <= 50) {
                        throw new IllegalStateException();
                    }

                    return valueType;
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "qn.s(" + ')');
        }
    }

    /**
     * Builds a new array on each call, so a caller may change it without affecting later lookups.
     */
    public static ValueType[] copyValues(short s) {
        try {
            return new ValueType[]{STRING, INT, LONG};
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "qn.v(" + ')');
        }
    }

    public static ValueType[] getAll() {
        return new ValueType[]{STRING, INT, LONG};
    }

    public Object readValue(Buffer2 buffer) {
        return codec.readWithFlag(buffer, (byte) -47);
    }

    public Object readValueAlt(Buffer2 buffer) {
        return codec.readWithFlag(buffer, (byte) -71);
    }

    @Override
    public int getId() {
        return id * -674178869;
    }

    /**
     * Passes the byte 4 to readWithFlag; readValue and readValueAlt differ only in the byte they
     * pass.
     */
    public Object decodeValue(Buffer2 buffer, int unused) {
        try {
            return this.codec.readWithFlag(buffer, (byte) 4);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "qn.z(" + ')');
        }
    }

    @Override
    public int getPackedId(byte b) {
        try {
            return -674178869 * this.id;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "qn.f(" + ')');
        }
    }

    /**
     * Returns ModelData from its cache, or reads, decodes and caches it. A mask of 192 throws
     * IllegalStateException on a cache hit and on a miss that has data. A miss with no data still
     * caches a model that has only been through postLoad.
     */
    public static ModelData loadObject(int id, short mask) {
        try {
            ModelData model = (ModelData) ModelData.cache.get((long) id);
            if (model != null) {
                if (mask == 192) {
                    throw new IllegalStateException();
                } else {
                    return model;
                }
            } else {
                byte[] data = ModelData.archive.readFile(6, id, (byte) 1);
                model = new ModelData();
                model.id = id * -6129919;
                if (data != null) {
                    if (mask == 192) {
                        throw new IllegalStateException();
                    }

                    model.decode(new Buffer2(data), (byte) 19);
                }

                model.postLoad(588512698);
                // A model still dirty after postLoad is set to frame 0 and marked not ready before
                // it is cached.
                if (model.dirty) {
                    model.frame = 0;
                    model.ready = false;
                }

                ModelData.cache.put(model, (long) id);
                return model;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "qn.f(" + ')');
        }
    }
}
