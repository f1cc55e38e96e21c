/*
 * Keeps a point as four int fields (x, y, z, plane), with a copy constructor that takes over all
 * four, and holds unrelated static helpers. These turn cubic control values into polynomial
 * coefficients on a CurveTrack, read a cosine table indexed modulo 2048, forward a request to
 * EntryComparator, and draw a sprite placed around a point by camera yaw. Each static helper
 * rethrows a RuntimeException through Errors.wrap with a fixed tag.
 */
package unnamed;

public class Position {
    int x;
    int y;
    int z;
    int plane;

    public Position() {
    }

    public Position(Position other) {
        this.x = other.x;
        this.y = other.y;
        this.z = other.z;
        this.plane = other.plane;
    }

    /**
     * Turns four cubic Bézier control values into power-basis coefficients: ratio gets end −
     * 3·second + 3·first − start, endValue gets 3·(second − 2·first + start), step gets 3·(first −
     * start), and bias gets start. For example, 0, 1, 2, 3 gives 0, 0, 3, 0, which is a straight
     * line.
     */
    public static void computeCubicCoefficients(float start, float first, float second, float end, CurveTrack curve, int dummy) {
        try {
            float delta1 = first - start;
            float delta2 = second - first;
            float delta3 = delta2 - delta1;
            float cubic = end - second - delta2 - delta3;
            curve.ratio = cubic;
            curve.endValue = delta3 + delta3 + delta3;
            curve.step = delta1 + delta1 + delta1;
            curve.bias = start;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "jo.ac()");
        }
    }

    public static int cosine(int angle, int dummy) {
        try {
            // Masking with 2047 wraps any angle into 0..2047, so -1 reads index 2047 and 2048
            // reads index 0.
            return TrigTables.COS_TABLE[angle & 2047];
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "jo.an()");
        }
    }

    public static final int submit(String text, String detail, int x, int y, int width, int height, int mode, int extra) {
        try {
            return EntryComparator.submitRequest(text, detail, x, y, width, height, mode, false, -1, 1877089472);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "jo.ls()");
        }
    }

    public static void drawRotatedSprite(int x, int y, int angleOffset, Sprite sprite, int dummy) {
        try {
            int angle = angleOffset * 128 + client.cameraYaw * -822079937;
            double fraction = EventAdapter.toFraction(angle & 2047, 1780661170);
            double radius = 30.0D;
            // The table value is read as fixed point over 65536 and scaled to a radius of 30.
            // halfSize then moves the top-left corner so that the computed point becomes the
            // sprite's centre.
            int drawY = (int)(cosine(angle & 2047, 428032358) / 65536.0D * radius) + y;
            int halfSize = Math.max(sprite.width, sprite.height) / 2;
            int width = sprite.width;
            int height = sprite.height;
            sprite.drawRotated(x - (int)(fraction * radius) - halfSize, drawY - halfSize, width, height, width / 2, height / 2, (float)((angle & 2047) / 2048.0F * 6.283185307179586), 256);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "jo.nu()");
        }
    }

    // Stored values are kept multiplied; these getters decode them.
    public int getX() {
        return this.x * -182720187;
    }

    public int getPlane() {
        return this.plane * 545193269;
    }

    public int getZ() {
        return this.z * 290545899;
    }

    public int getY() {
        return this.y * 850764827;
    }
}
