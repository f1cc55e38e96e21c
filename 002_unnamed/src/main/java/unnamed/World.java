/*
 * Holds a friend entry's world code, rank and offset as scaled ints: setState writes the code and
 * offset, and each world accessor multiplies the stored code by 931114561 before returning it or
 * testing whether it is positive.
 */
package unnamed;

import net.runelite.rs.api.RSBuddy;

// Field values are stored multiplied by constant keys and decoded on read.
public class World extends FriendEntryBase implements RSBuddy {

    static final int DEFAULT_LIMIT = 37;
    public int rank;
    public int worldCode = 403217983;
    public int offset;

    World() {}

    /**
     * Stores state times -403217983 and offsetValue times -801801849, both wrapping on int
     * overflow; check is ignored.
     */
    void setState(int state, int offsetValue, int check) {
        int encoded = state * -403217983;
        try {
            this.worldCode = encoded;
            this.offset = offsetValue * -801801849;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "oa.ab(" + ')');
        }
    }

    public boolean isWorldActive(int check) {
        try {
            boolean active;
            if (this.worldCode * 931114561 > 0) {
                // A positive scaled code with check at or below 1218264385 throws instead of
                // returning true; a non-positive code returns false whatever check is.
                if (check <= 1218264385) {
                    throw new IllegalStateException();
                }

                active = true;
            } else {
                active = false;
            }

            return active;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "oa.am(" + ')');
        }
    }

    public int getWorldId(byte check) {
        int code;
        try {
            code = this.worldCode;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "oa.an(" + ')');
        }
        return code * 931114561;
    }

    public int getWorldValue() {
        return this.worldCode * 931114561;
    }

    public int getWorldMask() {
        return this.worldCode * 931114561;
    }

    public boolean hasWorldSet() {
        return this.worldCode * 931114561 > 0;
    }

    public int getWorldNumber() {
        return this.worldCode * 931114561;
    }

    public boolean isWorldEnabled() {
        return this.worldCode * 931114561 > 0;
    }

    public boolean isWorldVisible() {
        return this.worldCode * 931114561 > 0;
    }

    public boolean isWorldMember() {
        return this.worldCode * 931114561 > 0;
    }

    @Override
    public int getRSRank() {
        // Rank is scaled on read by -235745213.
        return this.rank * -235745213;
    }

    @Override
    public int getWorld() {
        // The byte argument is fixed; getWorldId never reads it.
        return this.getWorldId((byte) -56);
    }

}
