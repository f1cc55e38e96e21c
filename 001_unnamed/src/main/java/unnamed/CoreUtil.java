/*
 * Small helpers: blanking '#'-prefixed strings, testing a Mode6 against SELF, removing a character
 * from a player list, and writing a Long through an optional Sink.
 */
package unnamed;

public class CoreUtil {

    static final int BIT_128 = 0x80;

    static final int CODE_507 = 507;

    static final int NO_FLAGS = 0;

    static final int BIT_16 = 0x10;

    static final int BIT_2 = 0x2;

    static final int BIT_256 = 0x100;

    static final int BIT_1 = 0x1;

    static final int CODE_499 = 499;

    public CoreUtil() throws Throwable {
        throw new Error();
    }

    /**
     * Null, empty and '#'-led strings all give ""; any other string is returned unchanged. For
     * non-null input, dummy must exceed the threshold, or IllegalStateException is thrown.
     */
    public static String stripComment(String string, int dummy) {
        try {
            if (string != null) {
                if (dummy <= 2147457507)
                    throw new IllegalStateException();
                if (!string.isEmpty()) {
                    if (dummy <= 2147457507)
                        throw new IllegalStateException();
                    if (string.charAt(0) != '#')
                        return string;
                    if (dummy <= 2147457507)
                        throw new IllegalStateException();
                }
            }
            return "";
        } catch (RuntimeException rx) {
            throw Errors.wrap(rx, "to.al()");
        }
    }

    public static boolean isDefaultState(Mode6 mode) {
        if (mode == null) mode.getValue2();
        // Compares by reference, so only the SELF instance itself counts.
        return Mode6.SELF == mode;
    }

    public static void removeHandler(PlayerList redundantPlayerList, Actor2 character) {
        redundantPlayerList.players.remove(character);
    }

    /**
     * A present encoder decides the format; without one, the value goes to packet.writeLongLE.
     */
    public static void dispatchValue(Sink encoder, Long value, ByteStream packet) {
        if (encoder != null) {
            encoder.encode(value, packet);
        } else {
            packet.writeLongLE(value);
        }
    }

    public static final int BUFFER_SIZE = 524288;

}
