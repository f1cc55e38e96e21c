/*
 * Maps coordinates inside an 8-by-8 grid, indices 0 to 7, under quarter-turn rotations, and
 * formats an integer amount as a colour-tagged string. The footprint variants rotatedX, rotatedY
 * and rotatedPoint also subtract an object's extent minus one along the flipped axis; the
 * three-argument variants treat a single tile. Only the low two bits of rotation are used, so 4
 * acts as 0 and -1 as 3.
 */
package unnamed;

public class Rotation {

    static Archive handler;
    static int cursor;

    /**
     * Throwing from the only constructor makes every attempt to instantiate fail; all members are
     * static.
     */
    Rotation() throws Throwable {
        throw new Error();
    }

    public static int rotatedX(int x, int y, int rotation, int sizeX,
                               int sizeY, int objectRotation) {
        int xmin = sizeX;
        int ymin = sizeY;
        // An odd objectRotation keeps sizeX and sizeY as given, an even one swaps them; for x 2,
        // rotation 2, sizeX 1, sizeY 2 and objectRotation 0 the swap makes ymin 1 and the result 7
        // - 2 - 0 = 5, while objectRotation 1 gives ymin 2 and 4.
        if (1 != (objectRotation & 1)) {
            xmin = sizeY;
            ymin = sizeX;
        }

        int rot = rotation & 3;

        if (rot == 0) {
            return x;
        }
        if (rot == 1) {
            return y;
        }

        if (rot == 2) {
            return 7 - x - (ymin - 1);
        } else {
            return 7 - y - (xmin - 1);
        }
    }

    public static int rotatedY(int x, int y, int rotation, int sizeX,
                               int sizeY, int objectRotation) {
        int xmin = sizeX;
        int ymin = sizeY;
        if (1 != (objectRotation & 1)) {
            xmin = sizeY;
            ymin = sizeX;
        }

        int rot = rotation & 3;

        // Unlike rotatedX, a quarter turn here returns the flipped x and a three-quarter turn
        // returns x unchanged; rotatedPoint repeats rotatedX exactly.
        if (rot == 0) {
            return y;
        }
        if (rot == 1) {
            return 7 - x - (ymin - 1);
        }

        if (rot == 2) {
            return 7 - y - (xmin - 1);
        } else {
            return x;
        }
    }

    /**
     * With no turn the two inputs swap roles, y for x, and rotation 3 returns x; rotateX3b,
     * rotateY3b and rotateX3c compute this same mapping.
     */
    public static int rotateX3(int x, int y, int rotation) {
        int rot = rotation & 3;
        if (rot == 0) {
            return y;
        }

        if (rot == 1) {
            return 7 - x;
        }

        if (rot == 2) {
            return 7 - y;
        } else {
            return x;
        }
    }

    /**
     * Rotations 0 and 1 return x and y as given, 2 and 3 mirror them as 7 minus the value;
     * rotateY3c and rotateY3d repeat this mapping.
     */
    public static int rotateY3(int x, int y, int rotation) {
        int rot = rotation & 3;
        if (rot == 0) {
            return x;
        }

        if (rot == 1) {
            return y;
        }

        if (2 == rot) {
            return 7 - x;
        } else {
            return 7 - y;
        }
    }

    public static int rotateX3b(int x, int y, int rotation) {
        int rot = rotation & 3;
        if (rot == 0) {
            return y;
        }
        if (rot == 1) {
            return 7 - x;
        }
        if (rot == 2) {
            return 7 - y;
        } else {
            return x;
        }
    }

    public static int rotateY3b(int x, int y, int rotation) {
        int rot = rotation & 3;
        if (rot == 0) {
            return y;
        }
        if (rot == 1) {
            return 7 - x;
        }
        if (rot == 2) {
            return 7 - y;
        } else {
            return x;
        }
    }

    public static int rotateX3c(int x, int y, int rotation) {
        int rot = rotation & 3;
        if (rot == 0) {
            return y;
        }
        if (rot == 1) {
            return 7 - x;
        }
        if (rot == 2) {
            return 7 - y;
        } else {
            return x;
        }
    }

    public static int rotatedPoint(int x, int y, int rotation, int sizeX, int sizeY, int objectRotation) {
        int xmin = sizeX;
        int ymin = sizeY;
        if (1 != (objectRotation & 1)) {
            xmin = sizeY;
            ymin = sizeX;
        }
        int rot = rotation & 3;
        if (rot == 0) {
            return x;
        }
        if (rot == 1) {
            return y;
        }
        if (rot == 2) {
            return 7 - x - (ymin - 1);
        } else {
            return 7 - y - (xmin - 1);
        }
    }

    static final String formatColoredAmount(int amount, byte flag) {
        try {
            // Amounts below 100000 show in full, below 10000000 in whole thousands, larger ones in
            // whole millions, each band with its own colour tag; integer division truncates, so
            // 2599999 shows as 2599 with the thousands suffix. Negative amounts fall in the first
            // band.
            if (amount < 100000) {
                // A flag of 1 or more throws only in the first two bands; the millions band never
                // checks it.
                if (flag >= 1) {
                    throw new IllegalStateException();
                } else {
                    return "<col=ffff00>" + amount + "</col>";
                }
            } else if (amount < 10000000) {
                if (flag >= 1) {
                    throw new IllegalStateException();
                } else {
                    return "<col=ffffff>" + amount / 1000 + MessageChannels.thousandsSuffix + "</col>";
                }
            } else {
                return "<col=00ff80>" + amount / 1000000 + MessageChannels.millionsSuffix + "</col>";
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "kc.r(" + ')');
        }
    }

    public static int rotateY3c(int x, int y, int rotation) {
        int rot = rotation & 3;
        if (rot == 0) {
            return x;
        }

        if (rot == 1) {
            return y;
        }

        if (2 == rot) {
            return 7 - x;
        } else {
            return 7 - y;
        }
    }

    public static int rotateY3d(int x, int y, int rotation) {
        int rot = rotation & 3;
        if (rot == 0) {
            return x;
        }

        if (rot == 1) {
            return y;
        }

        if (2 == rot) {
            return 7 - x;
        } else {
            return 7 - y;
        }
    }
}
