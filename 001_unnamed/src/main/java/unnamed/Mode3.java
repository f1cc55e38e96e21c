/*
 * Wraps one byte in four shared instances (-1, 0, 1, 2), and getId, getOrdinal and getLevel all
 * report that byte. The class also holds static helpers that do not use those instances: a
 * three-step sprite lookup, a sentence-case converter driven by a small state machine, and a
 * handler for one client opcode. getId, resolve and toSentenceCase rethrow any RuntimeException
 * through Errors.wrap with a fixed tag. resolve and toSentenceCase also throw
 * IllegalStateException unless dummy or argg has the value they require.
 */
package unnamed;

public class Mode3 implements ValueSource {

    static final int MAX_COUNT = 10;
    /**
     * MINUS_ONE, ZERO, ONE and TWO are the shared instances; values() and copyValues() list them
     * in the order ZERO, TWO, MINUS_ONE, ONE, not in numeric order.
     */
    public static final Mode3 MINUS_ONE = new Mode3((byte) -1);
    public static final Mode3 ZERO = new Mode3((byte) 0);
    static final int DEFAULT_COUNT = 40;
    public static final Mode3 ONE = new Mode3((byte) 1);
    /**
     * Each getter widens this byte to int with its sign kept, so MINUS_ONE reports -1, not 255.
     */
    final byte value;
    public static final Mode3 TWO = new Mode3((byte) 2);

    @Override
	public int getId(byte key) {
        try {
            return value;
        } catch (RuntimeException runtime) {
            throw Errors.wrap(runtime, "kt.aj(" + ')');
        }
    }

    /**
     * Tries three candidate ids in turn and returns the first sprite that
     * ServiceComparator.loadSprite finds. The ids are ChatMessage2.packRgb(width, key), then
     * SizedLocation.packOffset(height, key), then key - 512; for key 1000 the last one is 488. A
     * found sprite is returned only when dummy is below -428297163; otherwise
     * IllegalStateException is thrown and then wrapped by the catch.
     */
    public static ScriptDefinition resolve(final int key, final int width, final int height, int dummy) {
        try {
            ScriptDefinition sprite = ServiceComparator.loadSprite(ChatMessage2
                .packRgb(width, key, -19821417), key, 1793092062);
            if (sprite != null) {
                if (dummy >= -428297163) {
                    throw new IllegalStateException();
                }
                return sprite;
            }
            sprite = ServiceComparator.loadSprite(SizedLocation.packOffset(height, key, 1658243407), key, 1738747288);
            if (sprite != null) {
                if (dummy >= -428297163) {
                    throw new IllegalStateException();
                }
                return sprite;
            }
            sprite = ServiceComparator.loadSprite(key - 512, key, 1532725804);
            if (sprite != null) {
                if (dummy >= -428297163) {
                    throw new IllegalStateException();
                }
                return sprite;
            }
            // This return is reached without checking dummy, so a miss returns null whatever dummy
            // holds.
            return null;
        } catch (RuntimeException runtime) {
            throw Errors.wrap(runtime, "kt.aj(" + ')');
        }
    }

    public Mode3(byte value) {
        this.value = value;
    }

    /**
     * Builds a new array on each call, so a caller can reorder or overwrite it without affecting
     * other callers.
     */
    public static Mode3[] values() {
        return (new Mode3[]{ZERO, TWO, MINUS_ONE, ONE});
    }

    /**
     * Same contents and order as values(), and also a new array on each call.
     */
    public static Mode3[] copyValues() {
        return (new Mode3[]{ZERO, TWO, MINUS_ONE, ONE});
    }

    /**
     * Makes one pass over the string with its state kept in index. The first character, and any
     * uppercase character that follows a word, goes through TaskQueue.toTitleCase. Characters
     * inside a word are lowercased, and all other characters keep their case. For "HELLO world.
     * FOO", 'H' and 'F' go through toTitleCase, "ELLO" and "OO" are lowercased, and "world" is
     * unchanged. argg must be 1 or the first character throws, but an empty string returns ""
     * without any check.
     */
    public static String toSentenceCase(String value, byte argg) {
        try {
            int length = value.length();
            char[] result = new char[length];
            // 0: inside a word, 1: after a word, 2: start of a sentence
            int index = 2;
            for (int i = 0; i < length; i++) {
                if (argg != 1) {
                    throw new IllegalStateException();
                }
                char character = value.charAt(i);
                if (index == 0) {
                    if (argg != 1) {
                        throw new IllegalStateException();
                    }
                    character = Character.toLowerCase(character);
                } else if (2 != index) {
                    if (argg != 1) {
                        throw new IllegalStateException();
                    }
                    if (Character.isUpperCase(character)) {
                        if (argg != 1) {
                            throw new IllegalStateException();
                        }
                        character = TaskQueue.toTitleCase(character, (byte) -1);
                    }
                } else {
                    character = TaskQueue.toTitleCase(character, (byte) -1);
                }
                // A letter moves to state 0 and '.', '?' or '!' moves to state 2. A space moves to
                // state 1 unless a sentence has just ended, so in ". foo" the 'f' is still
                // title-cased. Anything else, such as a digit, moves to state 1.
                if (Character.isLetter(character)) {
                    index = 0;
                } else if ('.' != character && '?' != character) {
                    if (argg != 1) {
                        throw new IllegalStateException();
                    }
                    if (character != '!') {
                        if (Character.isSpaceChar(character)) {
                            if (argg != 1) {
                                throw new IllegalStateException();
                            }
                            if (index != 2) {
                                if (argg != 1) {
                                    throw new IllegalStateException();
                                }
                                index = 1;
                            }
                        } else {
                            index = 1;
                        }
                    } else {
                        index = 2;
                    }
                } else {
                    index = 2;
                }
                result[i] = character;
            }
            return new String(result);
        } catch (RuntimeException runtime) {
            throw Errors.wrap(runtime, "kt.ar(" + ')');
        }
    }

    /**
     * Returns 1 when it handles op and 2 otherwise, the same convention
     * ScriptOpcodes2.handleScriptOp uses. Only op 5630 is handled, by setting client.resetDelay to
     * a fixed value.
     */
    public static int handleClientOp(final int op, final ScriptDefinition script, final boolean secondary, int dummy) {
        if (5630 == op) {
            try {
                client.resetDelay = -1761250506;
                return 1;
            } catch (RuntimeException runtime) {
                throw Errors.wrap(runtime, "kt.bu(" + ')');
            }
        }
        return 2;
    }

    public int getOrdinal() {
        return this.value;
    }

    /**
     * Same value as getOrdinal and getId.
     */
    public int getLevel() {
        return this.value;
    }

}
