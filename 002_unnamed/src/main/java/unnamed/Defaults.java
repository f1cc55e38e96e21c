/*
 * Static integer constants plus one static Bounds slot; the constructor always throws an Error, so
 * the class is usable only through its static members.
 */
package unnamed;

public class Defaults {
    public static final int CONST_C = 0x1e;
    public static final int CONST_F = 0;
    public static final int CONST_K = 27;
    public static final int CONST_N = 7;
    public static final int CONST_P = 0x5b;
    static Bounds cachedBounds;
    public static final int CONST_T = 46;
    public static final int CONST_V = 2;
    public static final int CONST_W = 1;

    Defaults() throws Throwable {
        throw new Error();
    }

}
