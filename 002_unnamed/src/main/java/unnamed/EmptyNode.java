/*
 * A Node2 subclass that adds no fields. Its four read and write overrides have empty bodies, so
 * they take nothing from the buffer and write nothing to it themselves.
 */
package unnamed;

public class EmptyNode extends Node2 {
    public static final int EMPTY_FLAGS = 0;
    public static boolean enabled;

    public EmptyNode(int p_id) {
        super(p_id);
    }

    @Override
    void readExtra(Buffer2 p_buffer, int p_flags, short p_extra) {
    }

    @Override
    void readBody(Buffer2 p_buffer, int p_flags) {
    }

    @Override
    void writeBody(Buffer2 p_buffer, int p_flags) {
    }

    @Override
    void writeExtra(Buffer2 p_buffer, int p_flags) {
    }
}
