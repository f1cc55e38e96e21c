/*
 * Holds a world-map event as a packed id plus start and end coordinates. Two static helpers sit
 * alongside it: charToKey maps a character to a case-folded sort key, and setSettingBits writes a
 * value into the bit range that a varbit names in VarpManager.varpValues and reports the change to
 * the client.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapEvent;

public class WorldMapEvent implements RSWorldMapEvent {

    public WorldMapEvent(int packedId, WorldCoordinate startTile, WorldCoordinate endTile) {
        this.packedId = packedId * 1256010559;
        this.startTile = startTile;
        this.endTile = endTile;
    }

    /**
     * The key is the lowercased character code times 16, plus 1 for upper or title case, so 'a'
     * gives 1552 and 'A' gives 1553, and the two cases of each letter sort next to each other.
     * Guard values at or above a fixed limit throw on the paths that check it.
     */
    static int charToKey(char c, CollationMode layout, int guard) {
        int key = c << 4;

        try {
            if (Character.isUpperCase(c)) {
                c = Character.toLowerCase(c);
                key = (c << 4) + 1;
            } else {
                if (guard >= 2035633294) {
                    throw new IllegalStateException();
                }

                if (Character.isTitleCase(c)) {
                    if (guard >= 2035633294) {
                        throw new IllegalStateException();
                    }

                    c = Character.toLowerCase(c);
                    key = (c << 4) + 1;
                }
            }

            // Char 241 under ACCENT_MODE always maps to 1762, dropping the case bit. An
            // upper-case char that lowercases to 241 gets 1762 too.
            if (c == 241 && CollationMode.ACCENT_MODE == layout) {
                if (guard >= 2035633294) {
                    throw new IllegalStateException();
                }

                key = 1762;
            }

            return key;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "jd.s(" + ')');
        }
    }

    /**
     * Writes value into bits lowBit to highBit of one varpValues entry and leaves the other bits
     * unchanged; a value below 0 or above the range mask is written as 0. If the mask were 15 with
     * lowBit 4, value 9 would set those bits to 144, and value 20 would clear them.
     */
    public static void setSettingBits(int varbitId, int value, byte guard) {
        try {
            VarbitComposition varbit = VarbitComposition.getVarbit(varbitId);
            int varpIndex = varbit.index * -849337785;
            int lowBit = varbit.leastSignificantBit * -926382043;
            int highBit = varbit.mostSignificantBit * -1686633587;
            int mask = VarpManager.masks[highBit - lowBit];
            if (value >= 0) {
                if (guard == 45) {
                    throw new IllegalStateException();
                }

                if (value > mask) {
                    if (guard == 45) {
                        throw new IllegalStateException();
                    }

                    value = 0;
                }
            } else {
                value = 0;
            }

            mask <<= lowBit;
            VarpManager.varpValues[varpIndex] = VarpManager.varpValues[varpIndex] & ~mask | value << lowBit & mask;
            // The notification comes after the write, so it sees the new value.
            client.settingsChanged(varpIndex);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "jd.w(" + ')');
        }
    }

    public int packedId;

    public WorldCoordinate endTile;

    public WorldCoordinate startTile;

    static Archive currentContext;

    static final int MAX_HEIGHT = 104 ;
}
