/*
 * Builds lookup tables for a Base64-style encoding when the class loads: three 64-entry alphabets
 * that agree on indices 0 to 61 (A–Z, a–z, 0–9) and differ only in the symbols at 62 and 63, plus
 * a 128-entry reverse table from ASCII code to 6-bit value. Encoding indexes an alphabet with a
 * 6-bit value, and decoding indexes decodeTable with a character and reads -1 for anything
 * unmapped. The class holds only static state and cannot be instantiated.
 */
package unnamed;

public class Base64Tables {

    public static final int NIBBLE_MASK = 0xf;

    static final int SIXTEEN = 1 << 4;

    /**
     * Index i maps to its symbol; e.g. 53 falls in the digit range and gives '0' + (53 - 52) =
     * '1'.
     */
    public static char[] standardAlphabet = new char[64];

    static {
        int i = 0;

        for (i = 0; i < 26; i++) {
            standardAlphabet[i] = (char) ('A' + i);
        }

        for (i = 26; i < 52; i++) {
            standardAlphabet[i] = (char) ('a' + (i - 26));
        }

        for (i = 52; i < 62; i++) {
            standardAlphabet[i] = (char) ('0' + (i - 52));
        }

        standardAlphabet[62] = '+';
        standardAlphabet[63] = '/';
    }

    static char[] wildcardAlphabet;

    static {
        int i;
        wildcardAlphabet = new char[64];

        for (i = 0; i < 26; i++) {
            wildcardAlphabet[i] = (char) ('A' + i);
        }

        for (i = 26; i < 52; i++) {
            wildcardAlphabet[i] = (char) ('a' + (i - 26));
        }

        for (i = 52; i < 62; i++) {
            wildcardAlphabet[i] = (char) ('0' + (i - 52));
        }

        wildcardAlphabet[62] = '*';
        wildcardAlphabet[63] = '-';
    }

    static char[] urlSafeAlphabet;

    static {
        int i;
        urlSafeAlphabet = new char[64];

        for (i = 0; i < 26; i++) {
            urlSafeAlphabet[i] = (char) ('A' + i);
        }

        for (i = 26; i < 52; i++) {
            urlSafeAlphabet[i] = (char) ('a' + (i - 26));
        }

        for (i = 52; i < 62; i++) {
            urlSafeAlphabet[i] = (char) ('0' + (i - 52));
        }

        urlSafeAlphabet[62] = '-';
        urlSafeAlphabet[63] = '_';
    }

    static int[] decodeTable;

    static {
        // Sized 128 so any 7-bit ASCII character can index it directly; a character of 128 or more
        // would throw ArrayIndexOutOfBoundsException.
        decodeTable = new int[128];
        int i;

        for (i = 0; i < decodeTable.length; i++) {
            // Fill everything with -1 first so each character not set below reads as invalid.
            decodeTable[i] = -1;
        }

        for (i = 'A'; i <= 'Z'; i++) {
            decodeTable[i] = (i - 'A');
        }

        for (i = 'a'; i <= 'z'; i++) {
            // Lowercase values follow the 26 uppercase ones: 'c' gives 2 + 26 = 28.
            decodeTable[i] = (i - 'a' + 26);
        }

        for (i = '0'; i <= '9'; i++) {
            decodeTable[i] = (i - '0' + 52);
        }

        // Accepts the symbols of both the standard and the wildcard alphabet
        decodeTable['+'] = 62;
        decodeTable['*'] = 62;
        decodeTable['/'] = 63;
        decodeTable['-'] = 63;
    }

    /**
     * Always throws, so no instance of this table holder can exist.
     */
    Base64Tables() throws Throwable {
        throw new Error();
    }
}
