/*
 * Maps a kind index to a ValueType through KindTable.kinds, and holds a helper that clears
 * GameShell's shutdown time. Its constructor throws, so the class is used only through its static
 * members.
 */
package unnamed;

public class KindMapper
{
    static final int KIND_A = 1;


    static final int KIND_B = 3;


    static final int KIND_C = 3;


    static final int KIND_NONE = 0;


    static ModelLoader cache;


    /**
     * Only the active instance, while no shutdown is requested, has shutdownTime reset to 0.
     */
    public static void clearState(final GameShell instance) {
        if (instance == null) {
            instance.markRedraw();
        } else if (instance == GameShell.activeInstance && !GameShell.shutdownRequested) {
            GameShell.shutdownTime = 0L;
        }
    }
    static final int MAX_SLOTS = 24;


    /**
     * Reads KindTable.kinds[kind]: 1 gives INTEGER, 2 gives STRING, 3 gives LONG, and any other
     * value gives null. A kind outside the table throws, and the exception is rethrown through
     * Errors.wrap.
     */
    public static ValueType mapKind(int kind, byte b) {
        try {
            int value = KindTable.kinds[kind];
            if (KIND_A == value) {
                if (b <= 1) {
                    throw (new IllegalStateException());
                }
                return ValueType.INTEGER;
            }
            if (value == 2) {
                return ValueType.STRING;
            }
            if (KIND_B == value) {
                if (b <= 1) {
                    throw (new IllegalStateException());
                }
                return ValueType.LONG;
            }
            return ((ValueType) (null));
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "kz.aj()");
        }
    }


    public KindMapper() throws Throwable {
        throw new Error();
    }


    /**
     * Returns 2 whatever arguments are passed.
     */
    public static int unknownOpcode(int opcode, ScriptDefinition script, boolean flag, byte guard) {
        return 2;
    }
}
