/*
 * Static helpers: a power-of-two scale from an exponent counted in 1/256 steps, a lookup of cached
 * entries addressed by a packed 32-bit key, and in-place replacement of short values.
 */
package unnamed;

public class TableUtil
{
    public static final int VALUE_SEVEN = 7;
    public static final int VALUE_THIRTY_SEVEN = 37;
    public static final int VALUE_TWENTY_ONE = 21;
    public static final int VALUE_ONE = 1;
    public static final int VALUE_SIX = 6;
    public static final int VALUE_TWO = 2;
    public static final int VALUE_ZERO = 0;
    public static final int VALUE_THIRTY_FIVE = 35;
    public static final int VALUE_SIXTY = 60;
    public static final int VALUE_THIRTY_FOUR = 34;

    /**
     * Throws on construction, so the class is used only through its static members.
     */
    public TableUtil() throws Throwable{
        throw new Error();
    }

    // Returns 2 raised to (value / 256 + 7).
    public static int toPow2(
            int value,
            byte flag) {
        // Example: value 256 gives exponent 8 and 256; value 128 gives 2^7.5, about 181.02,
        // truncated to 181; from 6144 upward the double exceeds int range and the cast saturates
        // at Integer.MAX_VALUE.
        double exponent = value / 256.0F + 7.0F;
        double pow;
        try {
            pow = Math.pow(2.0, exponent);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tw.bz()");
        }
        return (int) pow;
    }


    public static CacheStore getCachedEntry(
            ModelCache2 modelCache,
            int key) {
        if (modelCache == null) {
            modelCache.unloadModelAt(key);
        }
        // The high 16 bits select the table and the low 16 the slot: key 0x00030005 reads table 3,
        // slot 5. The shift keeps the sign, so a negative key gives a negative table index.
        int modelTableID = key >> 16;
        CacheStore store = null;
        int modelID = key & 0xFFFF;
        CacheStore[] store2 = modelCache.models[modelTableID];
        // && binds tighter than ||, so loadModelStaticChecked runs only when the table row or slot
        // is missing; when it returns false, null is returned.
        if (store2 != null && store2[modelID] != null || ModelCache2.loadModelStaticChecked(modelCache, modelTableID, (byte) -40)) {
            store = modelCache.models[modelTableID][modelID];
        }
        return store;
    }

    public static void replaceShortValue(ComponentResult result, short from, short to)
    {
        if(result == null)
        {
            result.recolor(from, from);
        }
        if(result.shortValues == null)
        {
            return;
        }
        // Replaces every match among the first count entries; null shortValues leaves the result
        // unchanged.
        for(int i = 0; i < result.count; i++)
        {
            if(result.shortValues[i] == from)
            {
                result.shortValues[i] = to;
            }
        }
    }

}
