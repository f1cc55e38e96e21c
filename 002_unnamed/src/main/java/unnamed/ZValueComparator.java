/*
 * Compares World objects by worldCode, passing ties to compareOrdered, and separately writes
 * either client.cachedData or fresh seed bytes into a Buffer2. compare and the public
 * Object-taking variants cast to World and call compareByZ. compareZThenJ and its two copies
 * repeat the same rule with no check argument and no exception wrapping.
 */
package unnamed;

import net.runelite.rs.api.RSUserComparator3;

/**
 * Orders worlds by worldCode, rising when ascending and falling otherwise. Equal codes fall
 * through to compareOrdered.
 */
public class ZValueComparator extends ComparatorChain implements RSUserComparator3 {
    public static final int SORT_COLUMN = 12;
    static final int SORT_PRIORITY = 1;
    final boolean ascending;

    public ZValueComparator(boolean ascending) {
        this.ascending = ascending;
    }

    static void writeCachedData(Buffer2 buffer, byte dummy) {
        try {
            // When cachedData exists the whole array is written. Otherwise a seed from
            // Hashes.createSeedBytes is written in its place, so both branches append a full array
            // from offset 0.
            if (client.cachedData != null) {
                if (dummy <= 6) {
                    return;
                }

                buffer.writeBytes(client.cachedData, 0, client.cachedData.length, -1324015728);
            } else {
                byte[] seed = Hashes.createSeedBytes((byte) 32);
                buffer.writeBytes(seed, 0, seed.length, -1460843745);
            }

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "dr.mp(" + ')');
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        try {
            // None of the byte values passed in this class is 1, so the exception branch in
            // compareByZ is not taken from these callers.
            return this.compareByZ((World)o1, (World)o2, (byte)-48);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "dr.compare(" + ')');
        }
    }

    int compareByZ(World world1, World world2, byte check) {
        try {
            int result;
            if (world1.worldCode * 931114561 != world2.worldCode * 931114561) {
                if (this.ascending) {
                    if (check == 1) {
                        throw new IllegalStateException();
                    }

                    // Example: ascending with codes 302 and 310 yields -8, so the lower code sorts
                    // first. Descending yields 8.
                    result = world1.worldCode * 931114561 - world2.worldCode * 931114561;
                } else {
                    result = world2.worldCode * 931114561 - world1.worldCode * 931114561;
                }

                return result;
            } else {
                // Only equal codes reach the chain's shared rule, so worldCode is the primary key
                // of this ordering.
                return this.compareOrdered(world1, world2);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "dr.f(" + ')');
        }
    }

    public int compareSecondary(Object o1, Object o2) {
        return this.compareByZ((World)o1, (World)o2, (byte)-48);
    }

    public int compareTertiary(Object o1, Object o2) {
        return this.compareByZ((World)o1, (World)o2, (byte)18);
    }

    int compareZThenJ(World world1, World world2) {
        if (world1.worldCode * 931114561 != world2.worldCode * 931114561) {
            return this.ascending ? world1.worldCode * 931114561 - world2.worldCode * 931114561 : world2.worldCode * 931114561 - world1.worldCode * 931114561;
        } else {
            return this.compareOrdered(world1, world2);
        }
    }

    int compareZThenJAlt(World world1, World world2) {
        if (world1.worldCode * 931114561 != world2.worldCode * 931114561) {
            return this.ascending ? world1.worldCode * 931114561 - world2.worldCode * 931114561 : world2.worldCode * 931114561 - world1.worldCode * 931114561;
        } else {
            return this.compareOrdered(world1, world2);
        }
    }

    int compareZThenJFallback(World world1, World world2) {
        if (world1.worldCode * 931114561 != world2.worldCode * 931114561) {
            return this.ascending ? world1.worldCode * 931114561 - world2.worldCode * 931114561 : world2.worldCode * 931114561 - world1.worldCode * 931114561;
        } else {
            return this.compareOrdered(world1, world2);
        }
    }

    public int compareByValue(Object o1, Object o2) {
        return this.compareByZ((World)o1, (World)o2, (byte)46);
    }
}
