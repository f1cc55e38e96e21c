/*
 * Declares a predicate contract of nineteen methods, each testing a char, int or boolean, a few
 * paired with a second int or byte, and answering true or false; the interface has no state or
 * default bodies, so implementations define every rule.
 */
package unnamed;

public interface Matcher {
   boolean matchesChar(char character);

   boolean matchesInt(int value);

   boolean matchesIntByte(int value, byte check);

   boolean matchesFlag(boolean flag);

   boolean matchesIndex(int value);

   boolean matchesOffset(int value);

   boolean matchesCount(int value);

   boolean matchesLength(int value);

   boolean matchesSymbol(char character);

   boolean matchesValue(int value);

   boolean matchesToggle(boolean flag);

   boolean matchesState(boolean flag);

   boolean matchesRange(int value);

   boolean matchesFlagInt(boolean flag, int value);

   boolean matchesCode(char character);

   boolean matchesEnabled(boolean flag);

   boolean matchesCharInt(char character, int value);

   boolean matchesIntTag(int value, byte check);

   boolean matchesMode(int value);
}
