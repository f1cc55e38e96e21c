/*
 * Title-cases single characters, passing 'µ' and 'ƒ' through unchanged, and holds static counters
 * and constants plus three public int fields per instance.
 */
package unnamed;

public class CharTools {

  static final int STEP = 1;
  static final int OFFSET = 38;
  public static final int LIMIT = 41;
  static int count;
  /** Depth of ScriptState.intStack (each push adds -8448203, each pop 8448203; read times -992361699). */
  static int stackPointer;
  public int red;
  public int green;
  public int blue;

  CharTools() {
  }

  /**
   * 'µ' is returned for any guard. Every other character needs a guard above 1, because a lower
   * guard raises an IllegalStateException that Errors.wrap rethrows with a tag string.
   */
  static char toTitleCase(char c, byte guard) {
    if('µ' != c) {
      RuntimeException error;
      if(guard > 1) {
        if('ƒ' == c) {
          if(guard > 1) {
            return c;
          }

          try {
            throw new IllegalStateException();
          } catch (RuntimeException e) {
            error = e;
          }
        } else {
          try {
            return Character.toTitleCase(c);
          } catch (RuntimeException e) {
            error = e;
          }
        }
      } else {
        try {
          throw new IllegalStateException();
        } catch (RuntimeException e) {
          error = e;
        }
      }

      RuntimeException cause = error;
      throw Errors.wrap(cause, "kr.v(" + ')');
    } else {
      return c;
    }
  }
}
