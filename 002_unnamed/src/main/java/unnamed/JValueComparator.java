/*
 * Holds a world comparator and a cached loader for group definitions. The comparator reads
 * client.selectedSlot on every comparison, so results depend on its value at the moment each pair
 * is compared. loadCachedGroup looks an id up in the shared LruCache and, on a miss, builds the
 * definition from the archive and caches it. compare and the public Object-taking variants all
 * pass check values above the threshold in compareByJWhenSelected, so its exception branches are
 * not reached from them.
 */
package unnamed;

import net.runelite.rs.api.RSUserComparator10;

/**
 * Ranks worlds by offset only when both have a worldCode equal to client.selectedSlot. Any other
 * pair is ordered by compareOrdered.
 */
public class JValueComparator extends ComparatorChain implements RSUserComparator10 {
    static int sortMode;
    static final int MAX_SLOT = 9;
    static int sortOrder;
    final boolean ascending;

    public JValueComparator(boolean ascending) {
        this.ascending = ascending;
    }

    public static GroupDefinition loadCachedGroup(int id, byte check) {
        try {
            LruCache cache = GroupDefinition.cache;
            long key = id;
            GroupDefinition definition = (GroupDefinition)cache.get(key);
            if (definition != null) {
                if (check <= 1) {
                    throw new IllegalStateException();
                } else {
                    return definition;
                }
            } else {
                // On a miss the bytes come from archive group 8 at file id. When no bytes exist,
                // an undecoded default definition is still cached, so later lookups of that id
                // return it while it stays in the cache.
                byte[] data = GroupDefinition.archive.takeFile(8, id, (byte)1);
                definition = new GroupDefinition();
                if (data != null) {
                    if (check <= 1) {
                        throw new IllegalStateException();
                    }

                    definition.decode(new Buffer2(data), -2126248770);
                }

                // Cached under the same long key that get used, so repeated loads of one id share
                // a single instance.
                GroupDefinition.cache.put(definition, key);
                return definition;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "dt.w(" + ')');
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        try {
            return this.compareByJWhenSelected((World)o1, (World)o2, 1557178098);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "dt.compare(" + ')');
        }
    }

    int compareByJWhenSelected(World world1, World world2, int check) {
        try {
            // Both worlds must match the selected slot, so a match by only one of them falls
            // through to compareOrdered.
            if (client.selectedSlot * 986258055 == world1.worldCode * 931114561) {
                if (check <= 731289809) {
                    throw new IllegalStateException();
                }

                if (client.selectedSlot * 986258055 == world2.worldCode * 931114561) {
                    if (check <= 731289809) {
                        throw new IllegalStateException();
                    }

                    int result;
                    if (this.ascending) {
                        if (check <= 731289809) {
                            throw new IllegalStateException();
                        }

                        // Offsets are subtracted directly. Example: ascending with offsets 3 and 8
                        // gives -5, putting the first world ahead; descending gives 5.
                        result = world1.offset * 143588407 - world2.offset * 143588407;
                    } else {
                        result = world2.offset * 143588407 - world1.offset * 143588407;
                    }

                    return result;
                }
            }

            // Pairs where neither or only one world matches the selected slot are ordered by the
            // chain's shared rule.
            return this.compareOrdered(world1, world2);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "dt.f(" + ')');
        }
    }

    public int compareSecondaryJ(Object o1, Object o2) {
        return this.compareByJWhenSelected((World)o1, (World)o2, 1912472774);
    }

    public int compareTertiaryJ(Object o1, Object o2) {
        return this.compareByJWhenSelected((World)o1, (World)o2, 1790210748);
    }

    /**
     * Single-expression form of compareByJWhenSelected with no check argument and no exception
     * wrapping.
     */
    int compareJWhenBothSelected(World world1, World world2) {
        return client.selectedSlot * 986258055 == world1.worldCode * 931114561 && client.selectedSlot * 986258055 == world2.worldCode * 931114561 ? (this.ascending ? world1.offset * 143588407 - world2.offset * 143588407 : world2.offset * 143588407 - world1.offset * 143588407) : this.compareOrdered(world1, world2);
    }

    int compareJMixedSelected(World world1, World world2) {
        return client.selectedSlot * 986258055 == world1.worldCode * 931114561 && client.selectedSlot * 986258055 == world2.worldCode * -92384536 ? (this.ascending ? world1.offset * 143588407 - world2.offset * -1483270474 : world2.offset * 143588407 - world1.offset * 143588407) : this.compareOrdered(world1, world2);
    }

    int compareJBothSelectedAlt(World world1, World world2) {
        return client.selectedSlot * 1949077146 == world1.worldCode * 931114561 && client.selectedSlot * 2144804828 == world2.worldCode * 931114561 ? (this.ascending ? world1.offset * 143588407 - world2.offset * 143588407 : world2.offset * 143588407 - world1.offset * 143588407) : this.compareOrdered(world1, world2);
    }

    public int compareJValue(Object o1, Object o2) {
        return this.compareByJWhenSelected((World)o1, (World)o2, 1652489177);
    }
}
