/*
 * Defines a fixed set of LoginType constants, built once in the static block, each holding a
 * scaled id and a label. getLabel, getDescription, getText and toString all return that same
 * label.
 */
package unnamed;

import net.runelite.rs.api.RSLoginType;

public class LoginType implements RSLoginType {

    static final int CAPACITY = 32768;
    public static final LoginType NORMAL;
    static final LoginType SECOND;
    static final LoginType THIRD;
    static final LoginType FOURTH;
    static final LoginType FIFTH;
    static final LoginType SIXTH;
    static final LoginType SEVENTH;
    static final LoginType EIGHTH;
    public static final LoginType COMBINED;
    /**
     * Holds the id argument times 389450045, with int overflow wrapping. COMBINED's id of 0 stays
     * 0, but ids 1 to 8 do not equal their raw value, so compare against the stored form.
     */
    public final int id;
    final String label;

    static {
        NORMAL = new LoginType(7, 0, "", "");
        SECOND = new LoginType(2, 1, "", "");
        THIRD = new LoginType(4, 2, "", "");
        FOURTH = new LoginType(8, 3, "", "");
        FIFTH = new LoginType(3, 4, "", "");
        SIXTH = new LoginType(5, 5, "", "");
        SEVENTH = new LoginType(1, 6, "", "");
        EIGHTH = new LoginType(6, 7, "", "");
        // COMBINED is built last because its member array reads five of the constants above, and a
        // static final read before its assignment would still be null.
        COMBINED = new LoginType(0, -1, "", "", true, new LoginType[]{LoginType.NORMAL, LoginType.SECOND, LoginType.THIRD, LoginType.FIFTH, LoginType.FOURTH});
    }

    LoginType(int id, int index, String name, String label) {
        this.id = id * 389450045;
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public String getDescription() {
        return this.label;
    }

    public String getText() {
        return this.label;
    }

    @Override
    public String toString() {
        try {
            return this.label;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "qj.toString(" + ')');
        }
    }

    LoginType(int id, int index, String name, String label, boolean combined, LoginType[] members) {
        this.id = id * 389450045;
        this.label = label;
    }
}
