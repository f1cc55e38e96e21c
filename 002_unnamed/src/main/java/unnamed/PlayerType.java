/*
 * A fixed set of 17 player-type constants, each pairing an id with a mod icon index and two flags,
 * exposed through the RSPlayerType interface. The static block builds every constant once. Ids and
 * icon indices are stored scaled, and each getter rescales on read. values() and valuesCopy() hand
 * out fresh arrays of the same constants.
 */
package unnamed;

import net.runelite.rs.api.RSPlayerType;

public class PlayerType implements IndexedValue, RSPlayerType {
    static SpriteImage[] modIcons;
    static int typeCount;
    static final PlayerType NONE;
    static final PlayerType NORMAL;
    static final PlayerType IRONMAN;
    static final PlayerType HARDCORE;
    static final PlayerType ULTIMATE;
    static final PlayerType GROUP;
    static final PlayerType LEAGUE;
    static final PlayerType TOURNAMENT;
    static final PlayerType SPECIAL_L;
    static final PlayerType SPECIAL_K;
    static final PlayerType SPECIAL_C;
    static final PlayerType SPECIAL_R;
    static final PlayerType SPECIAL_B;
    static final PlayerType SPECIAL_M;
    static final PlayerType SPECIAL_T;
    static final PlayerType SPECIAL_H;
    static final PlayerType SPECIAL_P;
    final int id;
    public final int modIcon;
    public final boolean members;
    public final boolean tradeable;

    static {
        // Ids run 0 to 16 in declaration order, while icon indices jump (10, 22, 41 to 49, 52) and
        // NONE uses -1; IRONMAN is the only type with tradeable false, and only NORMAL and IRONMAN
        // have members true.
        NONE = new PlayerType(0, -1, true, false, true);
        NORMAL = new PlayerType(1, 0, true, true, true);
        IRONMAN = new PlayerType(2, 1, true, true, false);
        HARDCORE = new PlayerType(3, 2, false, false, true);
        ULTIMATE = new PlayerType(4, 3, false, false, true);
        GROUP = new PlayerType(5, 10, false, false, true);
        LEAGUE = new PlayerType(6, 22, false, false, true);
        TOURNAMENT = new PlayerType(7, 41, false, false, true);
        SPECIAL_L = new PlayerType(8, 42, false, false, true);
        SPECIAL_K = new PlayerType(9, 43, false, false, true);
        SPECIAL_C = new PlayerType(10, 44, false, false, true);
        SPECIAL_R = new PlayerType(11, 45, false, false, true);
        SPECIAL_B = new PlayerType(12, 46, false, false, true);
        SPECIAL_M = new PlayerType(13, 47, false, false, true);
        SPECIAL_T = new PlayerType(14, 48, false, false, true);
        SPECIAL_H = new PlayerType(15, 49, false, false, true);
        SPECIAL_P = new PlayerType(16, 52, false, false, true);
    }

    // The third flag is accepted but not stored
    PlayerType(int id, int modIcon, boolean flag, boolean members, boolean tradeable) {
        super();
        // Both id and modIcon are kept multiplied by a fixed factor, and the getters multiply by a
        // second factor, so the raw fields hold scaled numbers.
        this.id = id * -163435261;
        this.modIcon = modIcon * -1753543577;
        this.members = members;
        this.tradeable = tradeable;
    }

    /**
     * Builds a new array on each call holding all 17 constants once each, in an order unrelated to
     * id, so a position in the array is not an id.
     */
    public static PlayerType[] values() {
        return new PlayerType[] { TOURNAMENT, LEAGUE, IRONMAN, HARDCORE, SPECIAL_C, SPECIAL_P, ULTIMATE, SPECIAL_T, NONE, NORMAL, GROUP, SPECIAL_L, SPECIAL_K,
                SPECIAL_B, SPECIAL_M, SPECIAL_R, SPECIAL_H };
    }

    /**
     * Same contents and order as values(), also freshly allocated per call.
     */
    public static PlayerType[] valuesCopy() {
        return new PlayerType[] { TOURNAMENT, LEAGUE, IRONMAN, HARDCORE, SPECIAL_C, SPECIAL_P, ULTIMATE, SPECIAL_T, NONE, NORMAL, GROUP, SPECIAL_L, SPECIAL_K,
                SPECIAL_B, SPECIAL_M, SPECIAL_R, SPECIAL_H };
    }

    /**
     * The byte argument is ignored; the result is the same as getId() and getIdValue().
     */
    @Override
    public int getIdForByte(byte b) {
        try {
            return this.id * -1320966741;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "lu.f(" + ')');
        }
    }

    @Override
    public int getId() {
        return this.id * -1320966741;
    }

    @Override
    public int getModIcon() {
        return this.modIcon * -940748969;
    }

    @Override
    public int getIdValue() {
        return this.id * -1320966741;
    }
}
