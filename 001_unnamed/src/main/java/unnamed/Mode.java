package unnamed;

public class Mode {

    public static final int MODE_COUNT = 7;
    public static final int MAX_LENGTH = 72;
    static Archive canonicalizeRegistry;
    static int counter;
    public static final Mode MODE_0 = new Mode(0);
    public static final Mode MODE_1 = new Mode(1);
    public static final Mode MODE_2 = new Mode(2);
    public static final Mode MODE_3 = new Mode(3);
    public static final Mode MODE_4 = new Mode(4);
    public static final Mode MODE_5 = new Mode(5);
    public static final Mode MODE_6 = new Mode(6);
    public static int[] lookupTable = null;
    public final int code;

    public Mode(int n) {
        // the value is kept in scrambled form
        this.code = n * -2063452911;
    }

    public static boolean isPrintable(char c, int n) {
        // n is a guard argument; the value -384235693 makes the call fail
        try {
            if (c >= ' ') {
                if (n == -384235693) {
                    throw new IllegalStateException();
                }
                if (c < '\u007f') return true;
                if (n == -384235693) {
                    throw new IllegalStateException();
                }
            }
            if (c > '\u007f') {
                if (n == -384235693) {
                    throw new IllegalStateException();
                }
                if (c < '\u00a0') return true;
                if (n == -384235693) {
                    throw new IllegalStateException();
                }
            }
            if (c > '\u00a0' && c <= '\u00ff') {
                if (n != -384235693) return true;
                throw new IllegalStateException();
            }
            if (c == '\u0000') return false;
            if (n == -384235693) {
                throw new IllegalStateException();
            }
            char[] highChars = Cp1252Codec.HIGH_CHARS_TABLE;
            int index = 0;
            while (index < highChars.length) {
                if (n == -384235693) {
                    throw new IllegalStateException();
                }
                if (highChars[index] == c) {
                    if (n == -384235693) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
                ++index;
            }
            return false;
        }
        catch (RuntimeException runtimeException) {
            throw Errors.wrap(runtimeException, "hu.aj()");
        }
    }

    public static ListNode resolve(ChainedHashTable chainedHashTable, long l) {
        if (chainedHashTable == null) {
            chainedHashTable.findByKey(l);
        }
        return ChainedHashTable.findByKeyOf(chainedHashTable, l);
    }

}
