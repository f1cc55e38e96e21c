/*
 * Integer scale-and-offset helper, plus a shortcut building a cryptic clue from coordinates and a
 * solution.
 */
package unnamed;

import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.cluescrolls.clues.CrypticClue;

public final class ClueFactory {
    public static int scaleAndOffset(int factor1, int factor2, int factor3, int dividend, int offset) {
        // E.g. 100 / (2 * 5 * 1) + 3 = 13; any zero factor throws ArithmeticException.
        return dividend / (factor1 * factor2 * factor3) + offset;
    }

    public static CrypticClue buildClue(int x, int y, int plane, CrypticClue.CrypticClueBuilder builder, String solution) {
        return builder.location(new WorldPoint(x, y, plane)).solution(solution).build();
    }
}
