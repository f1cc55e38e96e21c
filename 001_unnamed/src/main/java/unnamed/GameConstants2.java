/*
 * Holds mode and size constants, and cannot be instantiated because its constructor throws Error.
 */
package unnamed;

public class GameConstants2 {

  public static final int MODE_NONE = 0;

  public static final int MODE_SINGLE = 2;

  static final int MAX_SLOTS = 28;

  public static final int MODE_MULTI = 8;

  public static String osNameLower;

  static final byte DEFAULT_FLAG = 0;

  public GameConstants2() throws Throwable {
    throw new Error();
  }
}
