/*
 * Static helpers: one scales a value by the renderer's clip Y, the other builds a CoordinateClue
 * at a world point with directions.
 */
package unnamed;

import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.cluescrolls.clues.CoordinateClue;

public final class CoordinateClueFactory {

    /**
     * Multiplication comes first: clip Y 100, value 3, divisor 4 and offset 5 give 300 / 4 + 5 =
     * 80, and divisor 0 throws ArithmeticException.
     */
    public static int scaleWithOffset(int value, int divisor, int offset) { return Renderer.getClipY() * value / divisor + offset; }

    public static CoordinateClue createCoordinateClue(int x, int y, int plane, CoordinateClue.CoordinateClueBuilder builder, String directions) {
        return builder
            .location(new WorldPoint(x, y, plane))
            .directions(directions)
            .build();
    }

}
