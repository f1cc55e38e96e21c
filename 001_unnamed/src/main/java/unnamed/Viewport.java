/*
 * Keeps a window's width, height and origin, along with values derived from the origin: inverseX
 * and inverseY are the negated origin, and rightLimit and bottomLimit are the distances from the
 * origin to the far edges. The derived fields change only when an offset method runs
 * (centerOffsets, recenter, setOffsets, resetOffsets or updateOffsets), so after width or height
 * change, one of these must be called again. The bounds checks record their result in a single
 * outOfBounds flag, and limit and enabled have plain accessors.
 */
package unnamed;

public class Viewport {
    static final float SCALE_A = 75.56675F;
    static final float SCALE_B = 1.0075567F;
    static final float MAX_F = 10000.0F;
    static final int DEFAULT_LIMIT = 512;
    static final float THRESHOLD_F = 9925.0F;
    static final float BASE_F = 75.0F;
    static final int DEFAULT_SIZE = 128;
    public PixelSink listener;
    int rightLimit;
    int offsetX;
    int offsetY;
    int bottomLimit;
    int inverseX;
    int inverseY;
    int height;
    int width;
    TileCoord state = new TileCoord();
    boolean outOfBounds;
    public boolean enabled;
    int pendingCount;
    public int limit;
    int[] table;

    /**
     * limit starts at 512 and table holds 1024 zeroed ints; width and height start at 0, so the
     * derived fields stay 0 until they are set and an offset method runs.
     */
    public Viewport() {
        this.state = new TileCoord();
        this.outOfBounds = false;
        this.enabled = true;
        this.pendingCount = 0;
        this.limit = 512;
        this.table = new int[1024];
    }

    public static boolean warnIfNull(StreamSource source) {
        if (source == null) {
            source.release();
        }

        return false;
    }

    /**
     * Sets outOfBounds when any of the three values is below 0 or above width; both ends are
     * inclusive, so 0 and width itself count as inside. checkClipBounds, checkWindowBounds and
     * checkViewBounds apply the same test.
     */
    public void checkBounds(int first, int second, int third) {
        boolean outside;
        if (first >= 0 && first <= this.width && second >= 0 && second <= this.width && third >= 0 && third <= this.width) {
            outside = false;
        } else {
            outside = true;
        }

        this.outOfBounds = outside;
    }

    /**
     * The width and height parameters shadow the fields, so they only shift the origin, while the
     * limits use the fields. Example: field width 512, x 300 and width argument 44 give offsetX
     * 256, inverseX -256 and rightLimit 256. resetOffsets and updateOffsets compute the same
     * values.
     */
    public void setOffsets(int x, int width, int y, int height) {
        this.offsetX = x - width;
        this.offsetY = y - height;
        this.inverseX = -this.offsetX;
        this.rightLimit = this.width - this.offsetX;
        this.inverseY = -this.offsetY;
        this.bottomLimit = this.height - this.offsetY;
    }

    public void checkClipBounds(int first, int second, int third) {
        boolean outside;
        if (first >= 0 && first <= this.width && second >= 0 && second <= this.width && third >= 0 && third <= this.width) {
            outside = false;
        } else {
            outside = true;
        }

        this.outOfBounds = outside;
    }

    /**
     * Integer halving rounds down, so an odd size leaves the extra pixel on the far side: height
     * 335 gives offsetY 167 and bottomLimit 168.
     */
    public void centerOffsets() {
        this.offsetX = this.width / 2;
        this.offsetY = this.height / 2;
        this.inverseX = -this.offsetX;
        this.rightLimit = this.width - this.offsetX;
        this.inverseY = -this.offsetY;
        this.bottomLimit = this.height - this.offsetY;
    }

    public void resetOffsets(int x, int width, int y, int height) {
        this.offsetX = x - width;
        this.offsetY = y - height;
        this.inverseX = -this.offsetX;
        this.rightLimit = this.width - this.offsetX;
        this.inverseY = -this.offsetY;
        this.bottomLimit = this.height - this.offsetY;
    }

    public void updateOffsets(int x, int width, int y, int height) {
        this.offsetX = x - width;
        this.offsetY = y - height;
        this.inverseX = -this.offsetX;
        this.rightLimit = this.width - this.offsetX;
        this.inverseY = -this.offsetY;
        this.bottomLimit = this.height - this.offsetY;
    }

    public void checkWindowBounds(int first, int second, int third) {
        boolean outside;
        if (first >= 0 && first <= this.width && second >= 0 && second <= this.width && third >= 0 && third <= this.width) {
            outside = false;
        } else {
            outside = true;
        }

        this.outOfBounds = outside;
    }

    public void checkViewBounds(int first, int second, int third) {
        boolean outside;
        if (first >= 0 && first <= this.width && second >= 0 && second <= this.width && third >= 0 && third <= this.width) {
            outside = false;
        } else {
            outside = true;
        }

        this.outOfBounds = outside;
    }

    public void recenter() {
        this.offsetX = this.width / 2;
        this.offsetY = this.height / 2;
        this.inverseX = -this.offsetX;
        this.rightLimit = this.width - this.offsetX;
        this.inverseY = -this.offsetY;
        this.bottomLimit = this.height - this.offsetY;
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    public int getBottomLimit() {
        return this.bottomLimit;
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public int getRightLimit() {
        return this.rightLimit;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public int getInverseX() {
        return this.inverseX;
    }

    public int getLimit() {
        return this.limit;
    }

    public int getInverseY() {
        return this.inverseY;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
