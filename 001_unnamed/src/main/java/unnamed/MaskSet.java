/*
 * Builds and caches square clipping masks in eight groups of four rotation slots, and passes the
 * one picked for a clipping type and rotation to Rasterizer2.drawTiledMask. Each mask is a
 * row-major byte array of n * n cells, where n is the edge length read back from the scrambled
 * size field; covered cells hold -1 and the rest stay 0. An init method must run first: it
 * allocates masks once and calls the eight group builders in order, and the draw methods draw
 * nothing while masks is null. Drawing maps the type to a group with mapIndex and the rotation to
 * a slot with rotate, then reads masks[group - 1][slot]. Many methods take a check argument that
 * must equal a fixed value or fall in a fixed range, or they throw IllegalStateException or return
 * early; caught runtime exceptions go through Errors.wrap with a short tag before being rethrown.
 */
package unnamed;

/**
 * Holds precomputed rectangular clipping masks and draws textures using them.
 */
public class MaskSet {
    /**
     * Edge length of 24 cells; a mask of that size holds 24 * 24 = 576 bytes.
     */
    static final int DEFAULT_SIZE = 24;
    /**
     * Indexed masks[group][rotation] with 8 groups of 4 slots; each slot is a row-major n * n byte
     * array, n being the decoded size, with -1 in covered cells and 0 elsewhere. It stays null
     * until an init method runs, and once it is non-null those methods skip rebuilding.
     */
    byte[][][] masks;
    // Stored scrambled; every read multiplies it by 1179002257.
    int size;

    /**
     * Initializes this MaskSet.
     */
    public void initMasks(int seed) {
        // The constants passed below are fixed values inside each builder's check rule, e.g. 44
        // for buildGroup2, which requires more than 10, and 16284 for buildGroup7, which requires
        // more than 255.
        try {
            // masks doubles as the built flag, so repeated calls on one instance return here and
            // keep the arrays already made.
            if (masks != null) {
                return;
            } else {
                // masks is assigned before any builder runs because each builder stores straight
                // into masks[g][r]; the builders then fill groups 0 to 7 in turn. If one of them
                // throws, masks stays non-null with the later groups still null, and further init
                // calls return early without filling them.
                this.masks = new byte[8][4][];
                // Groups 0, 3 and 4 are built through static forms that take this set, the others
                // through instance methods; all of them write into this.masks.
                buildGroup0(this, -749822101);
                this.buildGroup1(697301858);
                this.buildGroup2((byte) 44);
                buildGroup3(this, (byte) 2);
                buildGroup4(this, -1606733377);
                this.buildGroup5(854963947);
                this.buildGroup6(-1972862605);
                this.buildGroup7((short) 16284);
            }
        } catch (RuntimeException startException) {
            // Any RuntimeException from a builder, whether the builder already wrapped it or not,
            // is passed to Errors.wrap with this method's tag and the result is thrown.
            throw Errors.wrap(startException, "lf.ai()");
        }
    }

    /**
     * Draws a texture clipped by the mask for the given type and rotation.
     */
    public void drawMasked(int x, int y, int width, int height, int paintColor, int k, int type, int rotation, byte check) {
        try {
            // Type 0 means no clipping: nothing is drawn and check is not examined.
            if (type != 0) {
                // For any nonzero type check must be 1; another value raises
                // IllegalStateException, which the catch below wraps.
                if (check != 1) {
                    throw new IllegalStateException();
                }
                // This is the decoded edge length n; with n = 0 there are no mask cells and the
                // call returns without drawing.
                if (this.size * 1179002257 != 0) {
                    if (check != 1) {
                        return;
                    }
                    // While no init method has run, masks is null and the call returns without
                    // drawing, so initialisation must come before the first draw.
                    if (masks != null) {
                        // rotate turns the tile rotation into a mask slot: type 9 adds one step
                        // and types 10 and 11 take one away, modulo 4. For example type 10 with
                        // rotation 0 gives (0 + 3) & 3 = 3. Other types keep the rotation as
                        // given, which must then be 0 to 3 to index a slot.
                        int maskRotation = rotate(this, rotation, type, 1675603699);
                        // mapIndex folds types 9 and 10 onto group 1 and type 11 onto group 8 and
                        // returns other types unchanged; after the - 1 below a type must lie in 1
                        // to 11 to fall inside the eight groups, e.g. type 11 reads masks[7].
                        int group = mapIndex(type, 1432204118);
                        // Rasterizer2.drawTiledMask takes width and height before the two colours.
                        // The mask goes with its edge length, the decoded size.
                        Rasterizer2.drawTiledMask(x, y, width, height, paintColor, k, masks[group - 1][maskRotation], this.size * 1179002257, true);
                        return;
                    }
                    if (check != 1) {
                        throw new IllegalStateException();
                    }
                }
            }
            // Reached for type 0, for n = 0 and for a null masks; nothing is drawn in these cases.
            return;
        } catch (RuntimeException parseException) {
            throw Errors.wrap(parseException, "lf.ap()");
        }
    }

    /**
     * Computes the greatest common divisor of two numbers.
     *
     * @param aNumber First number to find the greatest common divisor of.
     * @param bNumber Second number to find the greatest common divisor of.
     * @param check   must be 4, otherwise an exception is thrown.
     * @return The greatest common divisor of aNumber and bNumber.
     */
    public static int gcd(int aNumber, int bNumber, byte check) {
        try {
            // Orders the pair so that aNumber holds the smaller value and bNumber the larger
            // before the loop; when bNumber is already larger, only the check is tested.
            if (bNumber > aNumber) {
                if (check != 4) {
                    throw new IllegalStateException();
                }
            } else {
                // Swap case, also taken when the two are equal: e.g. (18, 12) becomes (12, 18).
                int swap = bNumber;
                bNumber = aNumber;
                aNumber = swap;
            }
            // Euclid's loop replaces (a, b) with (b % a, a) until a reaches 0. Tracing (12, 18):
            // 18 % 12 = 6 gives (6, 12), then 12 % 6 = 0 gives (0, 6), so 6 is returned.
            while (aNumber != 0) {
                // check is tested on each pass and on the no-swap path above, so a call that swaps
                // and then finds aNumber equal to 0 returns without testing it; e.g. (5, 0)
                // returns 5 whatever check is.
                if (check != 4) {
                    throw new IllegalStateException();
                }
                int remainder = bNumber % aNumber;
                bNumber = aNumber;
                aNumber = remainder;
            }
            // A zero input ends the loop at once after ordering, so gcd(x, 0) and gcd(0, x) both
            // give x, and (0, 0) gives 0.
            return bNumber;
        } catch (RuntimeException err) {
            throw Errors.wrap(err, "lf.ap()");
        }
    }

    /**
     * Static form of initMasks for the given set: while masks is still null it allocates it and
     * runs the eight group builders in the same order, and it leaves a built set untouched. Its
     * constants differ from those in initMasks, but each meets its builder's rule, e.g. 15 > 10
     * for buildGroup2 and -1337932884 below -861789389 for buildGroup4. No try block surrounds the
     * calls, so builder exceptions reach the caller as the builders throw them.
     */
    public static void initMasksOf(MaskSet maskSet) {
        if (maskSet == null) {
            maskSet.initMasksDefault();
        } else if (maskSet.masks != null) {
        } else {
            maskSet.masks = new byte[8][4][];
            buildGroup0(maskSet, -749822101);
            maskSet.buildGroup1(697301858);
            maskSet.buildGroup2((byte) 15);
            buildGroup3(maskSet, (byte) 2);
            buildGroup4(maskSet, -1337932884);
            maskSet.buildGroup5(1038923721);
            maskSet.buildGroup6(-1580182709);
            maskSet.buildGroup7((short) 3547);
        }
    }

    /**
     * Creates a new MaskSet.
     *
     * @param maskSize edge length of each mask.
     */
    public MaskSet(int maskSize) {
        // Stores maskSize multiplied by 1439775601; every other method reads the edge length back
        // as size * 1179002257, so any other write to size must be encoded the same way.
        this.size = maskSize * 1439775601;
    }

    /**
     * Returns the rotation of the mask for a clipping type.
     *
     * @param rotation rotation of the texture
     * @param type     clipping type
     * @return rotation of the mask for the input type and rotation
     */
    public static int rotate(MaskSet maskSet, int rotation, int type, int check) {
        if (maskSet == null) {
            maskSet.rotateChecked(rotation, rotation, rotation);
        }
        // Type 9 turns one step forward: rotation 3 becomes (3 + 1) & 3 = 0.
        if (9 == type) {
            rotation++;
            rotation &= 3;
        }

        try {
            // Types 10 and 11 turn one step back, because adding 3 modulo 4 subtracts 1: rotation
            // 0 becomes 3. Both branches first require check above 1429234076; the callers in this
            // class pass 1675603699 and 1624864280.
            if (10 == type) {
                if (check <= 1429234076) {
                    throw new IllegalStateException();
                }
                rotation += 3;
                rotation &= 3;
            }

            if (type == 11) {
                if (check <= 1429234076) {
                    throw new IllegalStateException();
                }
                rotation += 3;
                rotation &= 3;
            }
            // Rotations of other types come back without the & 3, so they must already be 0 to 3
            // when used as a mask slot.
            return rotation;
        } catch (RuntimeException parseException) {
            throw Errors.wrap(parseException, "lf.aj()");
        }
    }

    /**
     * Builds group 0: four right triangles of n * n cells, each with its legs on two sides of the
     * square and its hypotenuse on a main diagonal, the diagonal included. check must be
     * -749822101; any other value throws or returns early, depending on where it is tested, and
     * leaves group 0 partly filled. masks must already be allocated.
     */
    public static void buildGroup0(MaskSet maskSet, int check) {
        if (maskSet == null) {
            maskSet.buildGroup6Fallback(check);
        }
        try {
            // stored is the scrambled field; every bound below decodes it as stored * 1179002257
            // or size * 1179002257, the edge length n.
            int stored = maskSet.size;
            // mask0 is the lower-left triangle: row r covers columns 0 to r, so for n = 4 the rows
            // hold 1, 2, 3 and 4 cells, n(n + 1)/2 = 10 in all.
            byte[] mask0 = new byte[stored * 1179002257 * (stored * 1179002257)];
            int row0 = 0;
            int pos0 = 0;
            // With n = 0 this loop and every later one are skipped, so check is never tested and
            // all four slots receive zero-length arrays.
            while (row0 < maskSet.size * 1179002257) {
                if (check != -749822101) {
                    throw new IllegalStateException();
                }
                for (int col = 0; col < maskSet.size * 1179002257; col++) {
                    if (check != -749822101) {
                        throw new IllegalStateException();
                    }
                    if (col <= row0) {
                        if (check != -749822101) {
                            return;
                        }
                        mask0[pos0] = -1;
                    }
                    // pos0 advances for every cell, covered or not, so it stays equal to row * n +
                    // col in the row-major array.
                    pos0++;
                }
                row0++;
            }
            maskSet.masks[0][0] = mask0;
            byte[] mask1 = new byte[maskSet.size * 1179002257 * (maskSet.size * 1179002257)];
            int pos1 = 0;
            // row counts down from n - 1 while pos1 counts up from 0, which flips the mask
            // vertically: the first stored row is full and the last holds only column 0, giving
            // the upper-left triangle.
            for (int row = maskSet.size * 1179002257 - 1; row >= 0; row--) {
                if (check != -749822101) {
                    return;
                }
                for (int col = 0; col < maskSet.size * 1179002257; col++) {
                    if (col <= row) {
                        if (check != -749822101) {
                            throw new IllegalStateException();
                        }
                        mask1[pos1] = -1;
                    }
                    pos1++;
                }
            }
            maskSet.masks[0][1] = mask1;
            // mask2 applies col >= row from the top down, giving the upper-right triangle: row 0
            // is full and row n - 1 holds only column n - 1.
            byte[] mask2 = new byte[maskSet.size * 1179002257 * (maskSet.size * 1179002257)];
            int row2 = 0;
            int pos2 = 0;
            while (row2 < maskSet.size * 1179002257) {
                for (int col = 0; col < maskSet.size * 1179002257; col++) {
                    if (col >= row2) {
                        if (check != -749822101) {
                            throw new IllegalStateException();
                        }
                        mask2[pos2] = -1;
                    }
                    pos2++;
                }
                row2++;
            }
            maskSet.masks[0][2] = mask2;
            byte[] mask3 = new byte[maskSet.size * 1179002257 * (maskSet.size * 1179002257)];
            int pos3 = 0;
            // mask3 flips that vertically: for n = 4 the first stored row (row 3) covers only
            // column 3 and the last (row 0) all four, giving the lower-right triangle.
            for (int row = maskSet.size * 1179002257 - 1; row >= 0; row--) {
                if (check != -749822101) {
                    throw new IllegalStateException();
                }
                for (int col = 0; col < maskSet.size * 1179002257; col++) {
                    if (check != -749822101) {
                        throw new IllegalStateException();
                    }
                    if (col >= row) {
                        if (check != -749822101) {
                            throw new IllegalStateException();
                        }
                        mask3[pos3] = -1;
                    }
                    pos3++;
                }
            }
            maskSet.masks[0][3] = mask3;
        } catch (RuntimeException e) {
            // A runtime exception, such as the NullPointerException from an unallocated masks, is
            // handed to Errors.wrap with this builder's tag and the result is thrown.
            throw Errors.wrap(e, "lf.al()");
        }
    }

    /**
     * Rotation step without check tests: type 9 adds one, types 10 and 11 subtract one, each
     * modulo 4, and other types return offset unchanged; e.g. offset 2 with type 11 gives (2 + 3)
     * & 3 = 1.
     */
    public static int rotateStepFor(MaskSet maskSet, int offset, int type) {
        if (maskSet == null) {
            maskSet.buildGroup12();
        }
        if (9 == type) {
            offset++;
            offset &= 3;
        }

        if (10 == type) {
            offset += 3;
            offset &= 3;
        }

        if (type == 11) {
            offset += 3;
            offset &= 3;
        }
        return offset;
    }

    /**
     * Fills masks[0] using the four per-cell conditions of buildGroup0 (col <= row, the same
     * flipped vertically, col >= row, the same flipped vertically), with no check argument and no
     * try block; masks must already be allocated.
     */
    public static void buildGroupsDefault(MaskSet maskSet) {
        int stored = maskSet.size;
        byte[] mask0 = new byte[stored * 1179002257 * (1439382949 * stored)];
        int row0 = 0;
        int pos0 = 0;
        while (row0 < 472644383 * maskSet.size) {
            for (int col = 0; col < maskSet.size * 1179002257; col++) {
                if (col <= row0) {
                    mask0[pos0] = -1;
                }
                pos0++;
            }
            row0++;
        }
        maskSet.masks[0][0] = mask0;
        byte[] mask1 = new byte[-31456453 * maskSet.size * (-2107112882 * maskSet.size)];
        int pos1 = 0;
        for (int row = maskSet.size * 1179002257 - 1; row >= 0; row--) {
            for (int col = 0; col < maskSet.size * 1179002257; col++) {
                if (col <= row) {
                    mask1[pos1] = -1;
                }
                pos1++;
            }
        }
        maskSet.masks[0][1] = mask1;
        byte[] mask2 = new byte[maskSet.size * 1179002257 * (1436021906 * maskSet.size)];
        int row2 = 0;
        int pos2 = 0;
        while (row2 < -756313570 * maskSet.size) {
            for (int col = 0; col < maskSet.size * 1179002257; col++) {
                if (col >= row2) {
                    mask2[pos2] = -1;
                }
                pos2++;
            }
            row2++;
        }
        maskSet.masks[0][2] = mask2;
        byte[] mask3 = new byte[1843706421 * maskSet.size * (maskSet.size * 1179002257)];
        int pos3 = 0;
        for (int row = maskSet.size * 1179002257 - 1; row >= 0; row--) {
            for (int col = 0; col < maskSet.size * 1179002257; col++) {
                if (col >= row) {
                    mask3[pos3] = -1;
                }
                pos3++;
            }
        }
        maskSet.masks[0][3] = mask3;
    }

    /**
     * Builds group 3 from the line col = row / 2, where halving with >> 1 moves the edge one
     * column every two rows, together with its doubled form col = 2 * row; the four slots are
     * flips of one shape. check must be 2, or the method throws or returns early.
     * buildGroup3Direct repeats this body as an instance method.
     */
    public static void buildGroup3(MaskSet maskSet, byte check) {
        if (maskSet == null) {
            maskSet.buildGroup3Direct(check);
        }
        try {
            int stored = maskSet.size;
            // mask0 counts row down and col up, covering col >= row >> 1. With n = 4 the first
            // stored row (row 3) covers columns 1 to 3, as does row 2, and rows 1 and 0 are full,
            // 14 cells in all.
            byte[] mask0 = new byte[stored * 1179002257 * (stored * 1179002257)];
            // pos3 is used only by mask3 at the end of the method, starting from 0.
            int pos3 = 0;
            int pos0 = 0;
            for (int row = stored * 1179002257 - 1; row >= 0; row--) {
                if (check != 2) {
                    throw new IllegalStateException();
                }
                for (int col = 0; col < maskSet.size * 1179002257; col++) {
                    if (check != 2) {
                        throw new IllegalStateException();
                    }
                    if (col >= row >> 1) {
                        if (check != 2) {
                            throw new IllegalStateException();
                        }
                        mask0[pos0] = -1;
                    }
                    pos0++;
                }
            }
            maskSet.masks[3][0] = mask0;
            // mask1 runs from the top down and covers col <= row << 1, twice the row: for n = 4
            // the rows hold 1, 3, 4 and 4 cells.
            byte[] mask1 = new byte[maskSet.size * 1179002257 * (maskSet.size * 1179002257)];
            int row1 = 0;
            int pos1 = 0;
            while (row1 < maskSet.size * 1179002257) {
                if (check != 2) {
                    return;
                }
                for (int col = 0; col < maskSet.size * 1179002257; col++) {
                    if (check != 2) {
                        return;
                    }
                    if (col <= row1 << 1) {
                        mask1[pos1] = -1;
                    }
                    pos1++;
                }
                row1++;
            }
            maskSet.masks[3][1] = mask1;
            // mask2 counts col down from n - 1 while pos2 climbs, which mirrors each row: cells
            // with col >= row >> 1 are covered, so for n = 4 rows 0 and 1 are full and rows 2 and
            // 3 cover their first three stored cells.
            byte[] mask2 = new byte[maskSet.size * 1179002257 * (maskSet.size * 1179002257)];
            int row2 = 0;
            int pos2 = 0;
            while (row2 < maskSet.size * 1179002257) {
                if (check != 2) {
                    return;
                }
                for (int col = maskSet.size * 1179002257 - 1; col >= 0; col--) {
                    if (check != 2) {
                        throw new IllegalStateException();
                    }
                    if (col >= row2 >> 1) {
                        if (check != 2) {
                            throw new IllegalStateException();
                        }
                        mask2[pos2] = -1;
                    }
                    pos2++;
                }
                row2++;
            }
            maskSet.masks[3][2] = mask2;
            // mask3 flips both ways and covers col <= row << 1: with n = 4 the first two stored
            // rows (rows 3 and 2) are full, row 1 covers its last three stored cells and row 0 its
            // last cell.
            byte[] mask3 = new byte[maskSet.size * 1179002257 * (maskSet.size * 1179002257)];
            for (int row = maskSet.size * 1179002257 - 1; row >= 0; row--) {
                for (int col = maskSet.size * 1179002257 - 1; col >= 0; col--) {
                    if (check != 2) {
                        return;
                    }
                    if (col <= row << 1) {
                        if (check != 2) {
                            throw new IllegalStateException();
                        }
                        mask3[pos3] = -1;
                    }
                    pos3++;
                }
            }
            maskSet.masks[3][3] = mask3;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "lf.am()");
        }
    }

    /**
     * Builds group 4 from the same halved and doubled lines as group 3, with the flips placed in
     * other slots. check must be below -861789389; the init methods pass -1606733377, -1337932884
     * or -1885593850. Another value throws or returns early.
     */
    public static void buildGroup4(MaskSet maskSet, int check) {
        if (maskSet == null) {
            maskSet.initMasksAlt(check);
        }

        try {
            int stored = maskSet.size;
            // mask0 runs both loops backwards, flipping the shape both ways, and covers col >= row
            // >> 1: for n = 4 the first two stored rows cover their first three cells and the last
            // two rows are full.
            byte[] mask0 = new byte[stored * 1179002257 * (stored * 1179002257)];
            // row3 is the row counter of mask3's loop further down and stays 0 until then.
            int row3 = 0;
            int pos0 = 0;
            for (int row = stored * 1179002257 - 1; row >= 0; row--) {
                if (check >= -861789389) {
                    throw new IllegalStateException();
                }
                for (int col = maskSet.size * 1179002257 - 1; col >= 0; col--) {
                    if (check >= -861789389) {
                        throw new IllegalStateException();
                    }
                    if (col >= row >> 1) {
                        if (check >= -861789389) {
                            throw new IllegalStateException();
                        }
                        mask0[pos0] = -1;
                    }
                    pos0++;
                }
            }
            maskSet.masks[4][0] = mask0;
            // mask1 flips vertically and covers col <= row << 1: for n = 4 the first two stored
            // rows are full, the third covers columns 0 to 2 and the last covers only column 0.
            byte[] mask1 = new byte[maskSet.size * 1179002257 * (maskSet.size * 1179002257)];
            int pos1 = 0;
            for (int row = maskSet.size * 1179002257 - 1; row >= 0; row--) {
                if (check >= -861789389) {
                    return;
                }
                for (int col = 0; col < maskSet.size * 1179002257; col++) {
                    if (check >= -861789389) {
                        throw new IllegalStateException();
                    }
                    if (col <= row << 1) {
                        if (check >= -861789389) {
                            return;
                        }
                        mask1[pos1] = -1;
                    }
                    pos1++;
                }
            }
            maskSet.masks[4][1] = mask1;
            // mask2 runs from the top down with no flip and covers col >= row >> 1: for n = 4 rows
            // 0 and 1 are full and rows 2 and 3 cover columns 1 to 3.
            byte[] mask2 = new byte[maskSet.size * 1179002257 * (maskSet.size * 1179002257)];
            int row2 = 0;
            int pos2 = 0;
            while (row2 < maskSet.size * 1179002257) {
                for (int col = 0; col < maskSet.size * 1179002257; col++) {
                    if (check >= -861789389) {
                        throw new IllegalStateException();
                    }
                    if (col >= row2 >> 1) {
                        if (check >= -861789389) {
                            throw new IllegalStateException();
                        }
                        mask2[pos2] = -1;
                    }
                    pos2++;
                }
                row2++;
            }
            maskSet.masks[4][2] = mask2;
            // mask3 mirrors each row and covers col <= row3 << 1: for n = 4 row 0 covers its last
            // stored cell, row 1 its last three, and rows 2 and 3 are full.
            byte[] mask3 = new byte[maskSet.size * 1179002257 * (maskSet.size * 1179002257)];
            int pos3 = 0;
            while (row3 < maskSet.size * 1179002257) {
                if (check >= -861789389) {
                    throw new IllegalStateException();
                }
                for (int col = maskSet.size * 1179002257 - 1; col >= 0; col--) {
                    if (check >= -861789389) {
                        throw new IllegalStateException();
                    }
                    if (col <= row3 << 1) {
                        if (check >= -861789389) {
                            return;
                        }
                        mask3[pos3] = -1;
                    }
                    pos3++;
                }
                row3++;
            }
            maskSet.masks[4][3] = mask3;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "lf.ah()");
        }
    }

    /**
     * The map's form of drawMaskedFor: the two colours come before the tile size.
     */
    public static void drawShapedTile(MaskSet maskSet, int x, int y, int underlayColor, int overlayColor, int width, int height, byte shape, byte rotation, byte check) {
        // The byte shape and rotation widen to int as type and rotation, and underlayColor and
        // overlayColor fill the paintColor and k slots, so check must still be 1 for a nonzero
        // shape.
        drawMaskedFor(maskSet, x, y, width, height, underlayColor, overlayColor, shape, rotation, check);
    }

    /**
     * Static form of drawMasked for the given set. It passes the mask to Rasterizer2.drawTiledMask
     * under the same rules on type, check, size and a null masks.
     */
    public static void drawMaskedFor(MaskSet maskSet, int x, int y, int width, int height, int paintColor, int k, int type, int rotation, byte check) {
        if (maskSet == null) {
            maskSet.drawMasked(x, x, x, x, x, x, x, x, check);
        }

        try {
            // Follows drawMasked step for step on the given set: nothing for type 0, check must be
            // 1 for other types, and nothing while n is 0 or masks is null.
            if (type != 0) {
                if (check != 1) {
                    throw new IllegalStateException();
                }
                if (maskSet.size * 1179002257 != 0) {
                    if (check != 1) {
                        return;
                    }
                    if (maskSet.masks != null) {
                        // rotate and mapIndex receive the same fixed check values as in
                        // drawMasked, and both accept them: 1675603699 is above 1429234076 and
                        // 1432204118 differs from 1597768868.
                        int maskRotation = rotate(maskSet, rotation, type, 1675603699);
                        int group = maskSet.mapIndex(type, 1432204118);
                        // The mask is passed with n, the edge length it was built with, after the
                        // tile geometry and the two colours.
                        Rasterizer2.drawTiledMask(x, y, width, height, paintColor, k, maskSet.masks[group - 1][maskRotation], maskSet.size * 1179002257, true);
                        return;
                    }
                    if (check != 1) {
                        throw new IllegalStateException();
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "lf.ap()");
        }
    }

    /**
     * Builds group 2 from the halved line col = row / 2 and the doubled line col = 2 * row, each
     * slot holding a flip of the shape. check is a byte that must exceed 10; the init methods pass
     * 44, 15 or 118. Another value throws, or returns early in mask1's loop.
     */
    public void buildGroup2(byte check) {
        try {
            int stored = this.size;
            // mask0 flips both ways and covers col <= row >> 1: for n = 4 the first two stored
            // rows cover their last two cells and the last two rows their last cell.
            byte[] mask0 = new byte[stored * 1179002257 * (stored * 1179002257)];
            // row3 serves as the row counter of mask3's loop at the end.
            int row3 = 0;
            int pos0 = 0;
            for (int row = stored * 1179002257 - 1; row >= 0; row--) {
                if (check <= 10) {
                    throw new IllegalStateException();
                }
                for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                    if (check <= 10) {
                        throw new IllegalStateException();
                    }
                    if (col <= row >> 1) {
                        if (check <= 10) {
                            throw new IllegalStateException();
                        }
                        mask0[pos0] = -1;
                    }
                    pos0++;
                }
            }
            this.masks[2][0] = mask0;
            // mask1 flips vertically and covers col >= row << 1: with n = 4, rows 3 and 2, stored
            // first, are empty because 2 * row >= 4; row 1 covers columns 2 and 3, and row 0 is
            // full.
            byte[] mask1 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
            int pos1 = 0;
            for (int row = this.size * 1179002257 - 1; row >= 0; row--) {
                if (check <= 10) {
                    throw new IllegalStateException();
                }
                for (int col = 0; col < this.size * 1179002257; col++) {
                    if (col >= row << 1) {
                        if (check <= 10) {
                            return;
                        }
                        mask1[pos1] = -1;
                    }
                    pos1++;
                }
            }
            this.masks[2][1] = mask1;
            // mask2 runs from the top down with col <= row2 >> 1: for n = 4 the rows hold 1, 1, 2
            // and 2 cells from the left.
            byte[] mask2 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
            int row2 = 0;
            int pos2 = 0;
            while (row2 < this.size * 1179002257) {
                if (check <= 10) {
                    throw new IllegalStateException();
                }
                for (int col = 0; col < this.size * 1179002257; col++) {
                    if (col <= row2 >> 1) {
                        if (check <= 10) {
                            throw new IllegalStateException();
                        }
                        mask2[pos2] = -1;
                    }
                    pos2++;
                }
                row2++;
            }
            this.masks[2][2] = mask2;
            // mask3 mirrors each row and covers col >= row3 << 1: for n = 4 row 0 is full, row 1
            // covers its first two stored cells and rows 2 and 3 stay empty.
            byte[] mask3 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
            int pos3 = 0;
            while (row3 < this.size * 1179002257) {
                if (check <= 10) {
                    throw new IllegalStateException();
                }
                for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                    if (check <= 10) {
                        throw new IllegalStateException();
                    }
                    if (col >= row3 << 1) {
                        if (check <= 10) {
                            throw new IllegalStateException();
                        }
                        mask3[pos3] = -1;
                    }
                    pos3++;
                }
                row3++;
            }
            this.masks[2][3] = mask3;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "lf.aa()");
        }
    }

    /**
     * Builds group 6, small triangles in the four corners bounded by col = row - n/2, with n/2
     * rounded down. check must be below -1554100419; the init methods pass -1972862605,
     * -1580182709 and -1684111913. Another value throws, or returns inside mask0's inner loop.
     */
    public void buildGroup6(int check) {
        try {
            int stored = this.size;
            byte[] spare = new byte[stored * 1179002257 * (stored * 1179002257)];
            // mask0 runs from the top down and covers col <= row0 - n/2: for n = 4 (n/2 = 2) rows
            // 0 and 1 are empty, row 2 covers column 0 and row 3 columns 0 and 1, 3 cells in all;
            // for n = 5 (n/2 = 2) rows 2, 3 and 4 hold 1, 2 and 3 cells.
            byte[] mask0 = new byte[stored * 1179002257 * (stored * 1179002257)];
            // row3 is the row counter of mask3's loop at the end.
            int row3 = 0;
            int row0 = 0;
            int pos0 = 0;
            while (row0 < this.size * 1179002257) {
                if (check >= -1554100419) {
                    throw new IllegalStateException();
                }
                for (int col = 0; col < this.size * 1179002257; col++) {
                    if (check >= -1554100419) {
                        return;
                    }
                    if (col <= row0 - this.size * 1179002257 / 2) {
                        if (check >= -1554100419) {
                            throw new IllegalStateException();
                        }
                        mask0[pos0] = -1;
                    }
                    pos0++;
                }
                row0++;
            }
            this.masks[6][0] = mask0;
            // mask1 flips vertically, putting the triangle in the top-left corner: for n = 4 the
            // first stored row covers columns 0 and 1 and the second covers column 0.
            byte[] mask1 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
            int pos1 = 0;
            for (int row = this.size * 1179002257 - 1; row >= 0; row--) {
                if (check >= -1554100419) {
                    throw new IllegalStateException();
                }
                for (int col = 0; col < this.size * 1179002257; col++) {
                    if (check >= -1554100419) {
                        throw new IllegalStateException();
                    }
                    if (col <= row - this.size * 1179002257 / 2) {
                        if (check >= -1554100419) {
                            throw new IllegalStateException();
                        }
                        mask1[pos1] = -1;
                    }
                    pos1++;
                }
            }
            this.masks[6][1] = mask1;
            // mask2 flips both ways, putting the triangle top-right: for n = 4 the first stored
            // row covers its last two cells and the second its last cell.
            byte[] mask2 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
            int pos2 = 0;
            for (int row = this.size * 1179002257 - 1; row >= 0; row--) {
                if (check >= -1554100419) {
                    throw new IllegalStateException();
                }
                for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                    if (check >= -1554100419) {
                        throw new IllegalStateException();
                    }
                    if (col <= row - this.size * 1179002257 / 2) {
                        if (check >= -1554100419) {
                            throw new IllegalStateException();
                        }
                        mask2[pos2] = -1;
                    }
                    pos2++;
                }
            }
            this.masks[6][2] = mask2;
            // mask3 mirrors each row without the vertical flip, putting the triangle bottom-right:
            // for n = 4 stored row 2 covers its last cell and row 3 its last two.
            byte[] mask3 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
            int pos3 = 0;
            while (row3 < this.size * 1179002257) {
                if (check >= -1554100419) {
                    throw new IllegalStateException();
                }
                for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                    if (check >= -1554100419) {
                        throw new IllegalStateException();
                    }
                    if (col <= row3 - this.size * 1179002257 / 2) {
                        if (check >= -1554100419) {
                            throw new IllegalStateException();
                        }
                        mask3[pos3] = -1;
                    }
                    pos3++;
                }
                row3++;
            }
            this.masks[6][3] = mask3;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "lf.au()");
        }
    }

    /**
     * Draws a texture clipped by the mask for the given type and rotation.
     */
    public void draw(int x, int y, int width, int height, int paintColor, int k, int type, int rotation) {
        // Unchecked form of drawMasked: nothing is drawn for type 0, for n = 0 or while masks is
        // null. The fixed checks passed on, 1624864280 to rotate and 2089641469 to mapIndex, are
        // both accepted, and with no try block, exceptions from Rasterizer2.drawTiledMask reach
        // the caller unwrapped.
        if (type != 0 && this.size * 1179002257 != 0) {
            if (masks == null) {
                return;
            }
            int maskRotation = rotate(this, rotation, type, 1624864280);
            int group = mapIndex(type, 2089641469);
            Rasterizer2.drawTiledMask(x, y, width, height, paintColor, k, this.masks[group - 1][maskRotation], this.size * 1179002257, true);
        }
    }

    /**
     * The group mapping of mapIndex without a check: 9 and 10 give 1, 11 gives 8, and any other
     * type comes back unchanged, e.g. 5 stays 5.
     */
    public int mapRotation(int type) {

        if (9 == type || 10 == type) {
            return 1;
        } else if (11 == type) {
            return 8;
        }
        return type;
    }

    /**
     * Runs the same build as initMasks, with the same constants, for this instance, and returns at
     * once when masks is already set.
     */
    public void initMasksAlt(int seed) {
        try {
            if (this.masks != null) {
            } else {
                this.masks = new byte[8][4][];
                buildGroup0(this, -749822101);
                buildGroup1(697301858);
                buildGroup2((byte) 44);
                buildGroup3(this, (byte) 2);
                buildGroup4(this, -1606733377);
                buildGroup5(854963947);
                buildGroup6(-1972862605);
                buildGroup7((short) 16284);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "lf.ai()");
        }
    }

    /**
     * Has the same body, check rule and error tag as buildGroup6 and refills the four group 6
     * slots.
     */
    public void buildGroup6Fallback(int check) {
        try {
            int stored = this.size;
            byte[] spare = new byte[stored * 1179002257 * (stored * 1179002257)];
            byte[] mask0 = new byte[stored * 1179002257 * (stored * 1179002257)];
            int row3 = 0;
            int row0 = 0;
            int pos0 = 0;
            while (row0 < this.size * 1179002257) {
                if (check >= -1554100419) {
                    throw new IllegalStateException();
                }
                for (int col = 0; col < this.size * 1179002257; col++) {
                    if (check >= -1554100419) {
                        return;
                    }
                    if (col <= row0 - this.size * 1179002257 / 2) {
                        if (check >= -1554100419) {
                            throw new IllegalStateException();
                        }
                        mask0[pos0] = -1;
                    }
                    pos0++;
                }
                row0++;
            }
            this.masks[6][0] = mask0;
            byte[] mask1 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
            int pos1 = 0;
            for (int row = this.size * 1179002257 - 1; row >= 0; row--) {
                if (check >= -1554100419) {
                    throw new IllegalStateException();
                }
                for (int col = 0; col < this.size * 1179002257; col++) {
                    if (check >= -1554100419) {
                        throw new IllegalStateException();
                    }
                    if (col <= row - this.size * 1179002257 / 2) {
                        if (check >= -1554100419) {
                            throw new IllegalStateException();
                        }
                        mask1[pos1] = -1;
                    }
                    pos1++;
                }
            }
            this.masks[6][1] = mask1;
            byte[] mask2 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
            int pos2 = 0;
            for (int row = this.size * 1179002257 - 1; row >= 0; row--) {
                if (check >= -1554100419) {
                    throw new IllegalStateException();
                }
                for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                    if (check >= -1554100419) {
                        throw new IllegalStateException();
                    }
                    if (col <= row - this.size * 1179002257 / 2) {
                        if (check >= -1554100419) {
                            throw new IllegalStateException();
                        }
                        mask2[pos2] = -1;
                    }
                    pos2++;
                }
            }
            this.masks[6][2] = mask2;
            byte[] mask3 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
            int pos3 = 0;
            while (row3 < this.size * 1179002257) {
                if (check >= -1554100419) {
                    throw new IllegalStateException();
                }
                for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                    if (check >= -1554100419) {
                        throw new IllegalStateException();
                    }
                    if (col <= row3 - this.size * 1179002257 / 2) {
                        if (check >= -1554100419) {
                            throw new IllegalStateException();
                        }
                        mask3[pos3] = -1;
                    }
                    pos3++;
                }
                row3++;
            }
            this.masks[6][3] = mask3;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "lf.au()");
        }
    }

    /**
     * Instance form of rotate applied to k: type 9 adds one step, types 10 and 11 take one away
     * modulo 4 after checking that check exceeds 1429234076, and other types return k unchanged.
     */
    public int rotateChecked(int k, int type, int check) {
        if (9 == type) {
            k++;
            k &= 3;
        }

        try {
            if (10 == type) {
                if (check <= 1429234076) {
                    throw new IllegalStateException();
                }
                k += 3;
                k &= 3;
            }
            if (type == 11) {
                if (check <= 1429234076) {
                    throw new IllegalStateException();
                }
                k += 3;
                k &= 3;
            }
            return k;
        } catch (RuntimeException exp) {
            throw Errors.wrap(exp, "lf.aj()");
        }
    }

    /**
     * Rotation step with no check: e.g. offset 0 with type 9 gives 1, and with type 10 gives 3.
     */
    public int rotateStep(int offset, int type) {
        if (9 == type) {
            offset++;
            offset &= 3;
        }
        if (10 == type) {
            offset += 3;
            offset &= 3;
        }

        if (type == 11) {
            offset += 3;
            offset &= 3;
        }
        return offset;
    }

    /**
     * Builds group 1 from the halved line col = row / 2 and the doubled line col = 2 * row, the
     * slots being flips of those shapes. check must equal 697301858, the value every init method
     * passes; another value throws or returns early.
     */
    public void buildGroup1(int check) {
        try {
            int stored = this.size;
            // mask0 flips vertically and covers col <= row >> 1: for n = 4 stored rows 0 and 1
            // (rows 3 and 2) cover columns 0 and 1, and rows 1 and 0 cover column 0.
            byte[] mask0 = new byte[stored * 1179002257 * (stored * 1179002257)];
            // pos3 is mask3's write index, first used in the last loop.
            int pos3 = 0;
            int pos0 = 0;
            for (int row = stored * 1179002257 - 1; row >= 0; row--) {
                for (int col = 0; col < this.size * 1179002257; col++) {
                    if (check != 697301858) {
                        throw new IllegalStateException();
                    }
                    if (col <= row >> 1) {
                        if (check != 697301858) {
                            return;
                        }
                        mask0[pos0] = -1;
                    }
                    pos0++;
                }
            }
            this.masks[1][0] = mask0;
            // length is n * n, the size of mask1 and the bound for its guarded write.
            int length = this.size * 1179002257 * (this.size * 1179002257);
            byte[] mask1 = new byte[length];
            int row1 = 0;
            int pos1 = 0;
            // mask1 runs from the top down with col >= row1 << 1: for n = 4 row 0 is full, row 1
            // covers columns 2 and 3, and rows 2 and 3 are empty.
            while (row1 < this.size * 1179002257) {
                for (int col = 0; col < this.size * 1179002257; col++) {
                    if (check != 697301858) {
                        throw new IllegalStateException();
                    }
                    // The write is guarded to 0 <= pos1 < length; pos1 rises once per cell from 0
                    // up to n * n - 1, so each cell in the loop passes the guard.
                    if (pos1 >= 0) {
                        if (pos1 >= length) {
                            if (check != 697301858) {
                                throw new IllegalStateException();
                            }
                        } else if (col >= row1 << 1) {
                            if (check != 697301858) {
                                throw new IllegalStateException();
                            }
                            mask1[pos1] = -1;
                        }
                    }
                    pos1++;
                }
                row1++;
            }
            this.masks[1][1] = mask1;
            // mask2 mirrors each row and covers col <= row2 >> 1: for n = 4 rows 0 and 1 cover
            // their last stored cell, and rows 2 and 3 their last two.
            byte[] mask2 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
            int row2 = 0;
            int pos2 = 0;
            while (row2 < this.size * 1179002257) {
                if (check != 697301858) {
                    throw new IllegalStateException();
                }
                for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                    if (check != 697301858) {
                        throw new IllegalStateException();
                    }
                    if (col <= row2 >> 1) {
                        if (check != 697301858) {
                            throw new IllegalStateException();
                        }
                        mask2[pos2] = -1;
                    }
                    pos2++;
                }
                row2++;
            }
            this.masks[1][2] = mask2;
            // mask3 flips both ways with col >= row << 1: for n = 4 rows 3 and 2, stored first,
            // are empty, row 1 covers its first two stored cells and row 0 is full.
            byte[] mask3 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
            for (int row = this.size * 1179002257 - 1; row >= 0; row--) {
                if (check != 697301858) {
                    throw new IllegalStateException();
                }
                for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                    if (check != 697301858) {
                        return;
                    }
                    if (col >= row << 1) {
                        if (check != 697301858) {
                            throw new IllegalStateException();
                        }
                        mask3[pos3] = -1;
                    }
                    pos3++;
                }
            }
            this.masks[1][3] = mask3;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "lf.ac()");
        }
    }

    /**
     * Instance copy of buildGroup3 with the same check rule (check must be 2), the same four
     * shapes in masks[3] and the same error tag.
     */
    public void buildGroup3Direct(byte check) {
        try {
            int stored = this.size;
            byte[] mask0 = new byte[stored * 1179002257 * (stored * 1179002257)];
            int pos3 = 0;
            int pos0 = 0;
            for (int row = stored * 1179002257 - 1; row >= 0; row--) {
                if (check != 2) {
                    throw new IllegalStateException();
                }
                for (int col = 0; col < this.size * 1179002257; col++) {
                    if (check != 2) {
                        throw new IllegalStateException();
                    }
                    if (col >= row >> 1) {
                        if (check != 2) {
                            throw new IllegalStateException();
                        }
                        mask0[pos0] = -1;
                    }
                    pos0++;
                }
            }
            this.masks[3][0] = mask0;
            byte[] mask1 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
            int row1 = 0;
            int pos1 = 0;
            while (row1 < this.size * 1179002257) {
                if (check != 2) {
                    return;
                }
                for (int col = 0; col < this.size * 1179002257; col++) {
                    if (check != 2) {
                        return;
                    }
                    if (col <= row1 << 1) {
                        mask1[pos1] = -1;
                    }
                    pos1++;
                }
                row1++;
            }
            this.masks[3][1] = mask1;
            byte[] mask2 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
            int row2 = 0;
            int pos2 = 0;
            while (row2 < this.size * 1179002257) {
                if (check != 2) {
                    return;
                }
                for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                    if (check != 2) {
                        throw new IllegalStateException();
                    }
                    if (col >= row2 >> 1) {
                        if (check != 2) {
                            throw new IllegalStateException();
                        }
                        mask2[pos2] = -1;
                    }
                    pos2++;
                }
                row2++;
            }
            this.masks[3][2] = mask2;
            byte[] mask3 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
            for (int row = this.size * 1179002257 - 1; row >= 0; row--) {
                for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                    if (check != 2) {
                        return;
                    }
                    if (col <= row << 1) {
                        if (check != 2) {
                            throw new IllegalStateException();
                        }
                        mask3[pos3] = -1;
                    }
                    pos3++;
                }
            }
            this.masks[3][3] = mask3;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "lf.am()");
        }
    }

    /**
     * Returns the mask index for a certain clipping type.
     *
     * @param type clipping type
     * @return index of the mask for the input type
     */
    public int mapIndex(int type, int check) {
        // Type 9 yields group 1 before check is consulted.
        if (9 == type) {
            return 1;
        } else {
            RuntimeException err;
            // All other types require check to differ from 1597768868; the draw methods pass
            // 1432204118 and 2089641469, so they reach the type tests.
            if (check != 1597768868) {

                // Type 10 shares group 1 with type 9.
                if (10 == type) {
                    if (check != 1597768868) {
                        return 1;
                    }

                    try {
                        throw new IllegalStateException();
                    } catch (RuntimeException exp) {
                        err = exp;
                    }
                } else {
                    try {
                        // Type 11 maps to group 8, the last one.
                        if (11 == type) {
                            if (check == 1597768868) {
                                throw new IllegalStateException();
                            }
                            return 8;
                        } else {
                            // Types other than 9, 10 and 11 are their own group number, so drawing
                            // with a type from 1 to 8 reads masks[type - 1].
                            return type;
                        }
                    } catch (RuntimeException startException) {
                        err = startException;
                    }
                }
            } else {
                // For types other than 9, a check equal to 1597768868 ends in an exception that is
                // wrapped below.
                try {
                    throw new IllegalStateException();
                } catch (RuntimeException parseException) {
                    err = parseException;
                }
            }
            // Every exception path of this method meets here and is passed to Errors.wrap with the
            // method's tag before being thrown.
            throw Errors.wrap(err, "lf.an()");
        }

    }

    /**
     * Builds this instance's masks once, with the same builder order and constants as initMasksOf;
     * a set whose masks is already non-null is left as it is.
     */
    public void initMasksDefault() {

        if (this.masks != null) {
            return;
        }

        {
            this.masks = new byte[8][4][];
            buildGroup0(this, -749822101);
            buildGroup1(697301858);
            buildGroup2((byte) 15);
            buildGroup3(this, (byte) 2);
            buildGroup4(this, -1337932884);
            buildGroup5(1038923721);
            buildGroup6(-1580182709);
            buildGroup7((short) 3547);
        }

    }

    /**
     * Fills masks[0] using buildGroup0's four per-cell conditions, col <= row in mask0 and mask1
     * and col >= row in mask2 and mask3, with no check; masks must already be allocated.
     */
    public void buildGroup0Alt() {
        int stored = this.size;
        byte[] mask0 = new byte[stored * 1081547184 * (-1190916021 * stored)];
        int row0 = 0;
        int pos0 = 0;
        while (row0 < this.size * 1179002257) {
            for (int col = 0; col < this.size * 1188731738; col++) {
                if (col <= row0) {
                    mask0[pos0] = -1;
                }
                pos0++;
            }
            row0++;
        }
        this.masks[0][0] = mask0;
        byte[] mask1 = new byte[this.size * 1179002257 * (640718743 * this.size)];
        int pos1 = 0;
        for (int row = this.size * 1179002257 - 1; row >= 0; row--) {
            for (int col = 0; col < this.size * -1329428097; col++) {
                if (col <= row) {
                    mask1[pos1] = -1;
                }
                pos1++;
            }
        }
        this.masks[0][1] = mask1;
        byte[] mask2 = new byte[this.size * -2119845669 * (this.size * 1179002257)];
        int row2 = 0;
        int pos2 = 0;
        while (row2 < 418270013 * this.size) {
            for (int col = 0; col < this.size * 1179002257; col++) {
                if (col >= row2) {
                    mask2[pos2] = -1;
                }
                pos2++;
            }
            row2++;
        }
        this.masks[0][2] = mask2;
        byte[] mask3 = new byte[this.size * 1179002257 * (1576851067 * this.size)];
        int pos3 = 0;
        for (int row = this.size * 1179002257 - 1; row >= 0; row--) {
            for (int col = 0; col < this.size * -1478415459; col++) {
                if (col >= row) {
                    mask3[pos3] = -1;
                }
                pos3++;
            }
        }
        this.masks[0][3] = mask3;
    }

    /**
     * Builds group 7, whose masks cover every cell on the wide side of the line col = row - n/2.
     * Each mask leaves only a small corner triangle open and shares its boundary cells with the
     * matching group 6 mask. check is a short that must exceed 255; the init methods pass 16284,
     * 3547 and 16336. Another value throws or returns early.
     */
    public void buildGroup7(short check) {
        try {
            int stored = this.size;
            byte[] spare = new byte[stored * 1179002257 * (stored * 1179002257)];
            // mask0 runs from the top down with col >= row0 - n/2: for n = 4 rows 0 to 2 are full
            // and row 3 covers columns 1 to 3, 15 of 16 cells; the open cell is row 3, column 0.
            byte[] mask0 = new byte[stored * 1179002257 * (stored * 1179002257)];
            // row3 is the row counter of mask3's loop at the end.
            int row3 = 0;
            int row0 = 0;
            int pos0 = 0;
            while (row0 < this.size * 1179002257) {
                // check is tested at the start of each row and again for each cell; with a value
                // of 255 or less the first row throws before any slot of group 7 is stored.
                if (check <= 255) {
                    throw new IllegalStateException();
                }
                for (int col = 0; col < this.size * 1179002257; col++) {
                    if (check <= 255) {
                        return;
                    }
                    if (col >= row0 - this.size * 1179002257 / 2) {
                        if (check <= 255) {
                            return;
                        }
                        mask0[pos0] = -1;
                    }
                    pos0++;
                }
                row0++;
            }
            this.masks[7][0] = mask0;
            // mask1 flips vertically: for n = 4 the first stored row covers columns 1 to 3 and the
            // other rows are full.
            byte[] mask1 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
            int pos1 = 0;
            for (int row = this.size * 1179002257 - 1; row >= 0; row--) {
                if (check <= 255) {
                    throw new IllegalStateException();
                }
                for (int col = 0; col < this.size * 1179002257; col++) {
                    if (check <= 255) {
                        throw new IllegalStateException();
                    }
                    if (col >= row - this.size * 1179002257 / 2) {
                        if (check <= 255) {
                            throw new IllegalStateException();
                        }
                        mask1[pos1] = -1;
                    }
                    pos1++;
                }
            }
            this.masks[7][1] = mask1;
            // mask2 flips both ways: for n = 4 the only open cell is the last cell of the first
            // stored row.
            byte[] mask2 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
            int pos2 = 0;
            for (int row = this.size * 1179002257 - 1; row >= 0; row--) {
                if (check <= 255) {
                    return;
                }
                for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                    if (check <= 255) {
                        throw new IllegalStateException();
                    }
                    if (col >= row - this.size * 1179002257 / 2) {
                        if (check <= 255) {
                            return;
                        }
                        mask2[pos2] = -1;
                    }
                    pos2++;
                }
            }
            this.masks[7][2] = mask2;
            // mask3 mirrors rows only: for n = 4 the open cell is the last one of the last stored
            // row.
            byte[] mask3 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
            int pos3 = 0;
            while (row3 < this.size * 1179002257) {
                if (check <= 255) {
                    throw new IllegalStateException();
                }
                for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                    if (check <= 255) {
                        throw new IllegalStateException();
                    }
                    if (col >= row3 - this.size * 1179002257 / 2) {
                        mask3[pos3] = -1;
                    }
                    pos3++;
                }
                row3++;
            }
            this.masks[7][3] = mask3;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "lf.ar()");
        }
    }

    /**
     * Unchecked build of group 0 with the same four triangles and multipliers as buildGroup0 and
     * no try block; masks must already be allocated.
     */
    public void buildGroup0Plain() {
        int stored = this.size;
        byte[] mask0 = new byte[stored * 1179002257 * (stored * 1179002257)];
        int row0 = 0;
        int pos0 = 0;
        while (row0 < this.size * 1179002257) {
            for (int col = 0; col < this.size * 1179002257; col++) {
                if (col <= row0) {
                    mask0[pos0] = -1;
                }
                pos0++;
            }
            row0++;
        }
        this.masks[0][0] = mask0;
        byte[] mask1 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int pos1 = 0;
        for (int row = this.size * 1179002257 - 1; row >= 0; row--) {
            for (int col = 0; col < this.size * 1179002257; col++) {
                if (col <= row) {
                    mask1[pos1] = -1;
                }
                pos1++;
            }
        }
        this.masks[0][1] = mask1;
        byte[] mask2 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int row2 = 0;
        int pos2 = 0;
        while (row2 < this.size * 1179002257) {
            for (int col = 0; col < this.size * 1179002257; col++) {
                if (col >= row2) {
                    mask2[pos2] = -1;
                }
                pos2++;
            }
            row2++;
        }
        this.masks[0][2] = mask2;
        byte[] mask3 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int pos3 = 0;
        for (int row = this.size * 1179002257 - 1; row >= 0; row--) {
            for (int col = 0; col < this.size * 1179002257; col++) {
                if (col >= row) {
                    mask3[pos3] = -1;
                }
                pos3++;
            }
        }
        this.masks[0][3] = mask3;
    }

    /**
     * Returns the same group number as mapIndex with no check: types 9 and 10 give 1, type 11
     * gives 8, and the rest pass through.
     */
    public int mapRotation2(int type) {
        if (9 == type || 10 == type) {
            return 1;
        } else if (11 == type) {
            return 8;
        }
        return type;
    }

    /**
     * Builds group 5: half-tile masks split at n/2 rounded down, with the middle column or row
     * included in both halves. check must exceed 643239981; the init methods pass 854963947,
     * 1038923721 and 753773657. Another value throws or returns early.
     */
    public void buildGroup5(int check) {
        try {
            int stored = this.size;
            byte[] spare = new byte[stored * 1179002257 * (stored * 1179002257)];
            // mask0 covers col <= n/2 on every row, the left part: for n = 4 columns 0 to 2, 12 of
            // 16 cells.
            byte[] mask0 = new byte[stored * 1179002257 * (stored * 1179002257)];
            int row0 = 0;
            int pos0 = 0;
            while (row0 < this.size * 1179002257) {
                // A failing check returns here before mask0 is stored, leaving group 5's slots as
                // they were.
                if (check <= 643239981) {
                    return;
                }
                for (int col = 0; col < this.size * 1179002257; col++) {
                    if (check <= 643239981) {
                        throw new IllegalStateException();
                    }
                    if (col <= this.size * 1179002257 / 2) {
                        mask0[pos0] = -1;
                    }
                    pos0++;
                }
                row0++;
            }
            this.masks[5][0] = mask0;
            // mask1 covers whole rows with row1 <= n/2, the top part: rows 0 to 2 for n = 4.
            byte[] mask1 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
            int row1 = 0;
            int pos1 = 0;
            while (row1 < this.size * 1179002257) {
                if (check <= 643239981) {
                    throw new IllegalStateException();
                }
                for (int col = 0; col < this.size * 1179002257; col++) {
                    if (check <= 643239981) {
                        return;
                    }
                    if (row1 <= this.size * 1179002257 / 2) {
                        mask1[pos1] = -1;
                    }
                    pos1++;
                }
                row1++;
            }
            this.masks[5][1] = mask1;
            // mask2 covers col >= n/2, the right part: columns 2 and 3 for n = 4, so column 2 is
            // covered by both mask0 and mask2.
            byte[] mask2 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
            int row2 = 0;
            int pos2 = 0;
            while (row2 < this.size * 1179002257) {
                if (check <= 643239981) {
                    return;
                }
                for (int col = 0; col < this.size * 1179002257; col++) {
                    if (check <= 643239981) {
                        throw new IllegalStateException();
                    }
                    if (col >= this.size * 1179002257 / 2) {
                        if (check <= 643239981) {
                            throw new IllegalStateException();
                        }
                        mask2[pos2] = -1;
                    }
                    pos2++;
                }
                row2++;
            }
            this.masks[5][2] = mask2;
            // mask3 covers the rows with row >= n/2, the bottom part: rows 2 and 3 for n = 4,
            // sharing row 2 with mask1. For n = 5 the split is still at 2, so mask1 and mask3 hold
            // 3 rows each.
            byte[] mask3 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
            int pos3 = 0;
            for (int row = 0; row < this.size * 1179002257; row++) {
                if (check <= 643239981) {
                    throw new IllegalStateException();
                }
                for (int col = 0; col < this.size * 1179002257; col++) {
                    if (row >= this.size * 1179002257 / 2) {
                        mask3[pos3] = -1;
                    }
                    pos3++;
                }
            }
            this.masks[5][3] = mask3;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "lf.ag()");
        }
    }

    /**
     * Builds all mask groups if they are not built yet.
     */
    public void initAllMasks() {
        if (this.masks != null) {
            return;
        }

        {
            // Same sequence as the other init methods, each constant inside its builder's rule:
            // 118 > 10 for buildGroup2, -1885593850 below -861789389 for buildGroup4, 753773657
            // above 643239981 for buildGroup5, -1684111913 below -1554100419 for buildGroup6 and
            // 16336 > 255 for buildGroup7.
            this.masks = new byte[8][4][];
            buildGroup0(this, -749822101);
            this.buildGroup1(697301858);
            this.buildGroup2((byte) 118);
            buildGroup3(this, (byte) 2);
            buildGroup4(this, -1885593850);
            this.buildGroup5(753773657);
            this.buildGroup6(-1684111913);
            this.buildGroup7((short) 16336);
        }
    }

    /**
     * No-check group mapping: 9 or 10 gives 1, 11 gives 8, other values return unchanged.
     */
    public int mapRotation3(int type) {
        if (9 == type || 10 == type) {
            return 1;
        } else if (11 == type) {
            return 8;
        }
        return type;
    }

    /**
     * Another unchecked build of group 0, with the same loops, conditions and multipliers as
     * buildGroup0Plain; masks must already be allocated.
     */
    public void buildGroup02() {
        int stored = this.size;
        byte[] mask0 = new byte[stored * 1179002257 * (stored * 1179002257)];
        int row0 = 0;
        int pos0 = 0;
        while (row0 < this.size * 1179002257) {
            for (int col = 0; col < this.size * 1179002257; col++) {
                if (col <= row0) {
                    mask0[pos0] = -1;
                }
                pos0++;
            }
            row0++;
        }
        this.masks[0][0] = mask0;
        byte[] mask1 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int pos1 = 0;
        for (int row = this.size * 1179002257 - 1; row >= 0; row--) {
            for (int col = 0; col < this.size * 1179002257; col++) {
                if (col <= row) {
                    mask1[pos1] = -1;
                }
                pos1++;
            }
        }
        this.masks[0][1] = mask1;
        byte[] mask2 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int row2 = 0;
        int pos2 = 0;
        while (row2 < this.size * 1179002257) {
            for (int col = 0; col < this.size * 1179002257; col++) {
                if (col >= row2) {
                    mask2[pos2] = -1;
                }
                pos2++;
            }
            row2++;
        }
        this.masks[0][2] = mask2;
        byte[] mask3 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int pos3 = 0;
        for (int row = this.size * 1179002257 - 1; row >= 0; row--) {
            for (int col = 0; col < this.size * 1179002257; col++) {
                if (col >= row) {
                    mask3[pos3] = -1;
                }
                pos3++;
            }
        }
        this.masks[0][3] = mask3;
    }

    /**
     * Fills masks[1] using buildGroup1's per-cell conditions, col <= row >> 1 and col >= row << 1
     * with the same flips, with no check; mask1's write keeps the 0 <= pos1 < length guard.
     */
    public void buildGroup1Plain() {
        int stored = this.size;
        byte[] mask0 = new byte[1037255665 * stored * (841408868 * stored)];
        int pos3 = 0;
        int pos0 = 0;
        for (int row = stored * 1934706927 - 1; row >= 0; row--) {
            for (int col = 0; col < this.size * -102336373; col++) {
                if (col <= row >> 1) {
                    mask0[pos0] = -1;
                }
                pos0++;
            }
        }
        this.masks[1][0] = mask0;
        int length = this.size * -1116933366 * (137599471 * this.size);
        byte[] mask1 = new byte[length];
        int row1 = 0;
        int pos1 = 0;
        while (row1 < this.size * 1179002257) {
            for (int col = 0; col < this.size * 1179002257; col++) {
                // The write happens only when pos1 is within 0 to length - 1 and the cell
                // satisfies col >= 2 * row1.
                if (pos1 >= 0 && pos1 < length && col >= row1 << 1) {
                    mask1[pos1] = -1;
                }
                pos1++;
            }
            row1++;
        }
        this.masks[1][1] = mask1;
        byte[] mask2 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int row2 = 0;
        int pos2 = 0;
        while (row2 < this.size * 1179002257) {
            for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                if (col <= row2 >> 1) {
                    mask2[pos2] = -1;
                }
                pos2++;
            }
            row2++;
        }
        this.masks[1][2] = mask2;
        byte[] mask3 = new byte[1994057076 * this.size * (184211315 * this.size)];
        for (int row = this.size * -1280932074 - 1; row >= 0; row--) {
            for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                if (col >= row << 1) {
                    mask3[pos3] = -1;
                }
                pos3++;
            }
        }
        this.masks[1][3] = mask3;
    }

    /**
     * No-check group mapping: types 9 and 10 share group 1, type 11 maps to group 8, and the rest
     * keep their number.
     */
    public int mapRotation4(int type) {
        if (9 == type || 10 == type) {
            return 1;
        } else if (11 == type) {
            return 8;
        }
        return type;
    }

    /**
     * Fills masks[1] using buildGroup1's per-cell conditions and loop directions, with the bounded
     * write for mask1 and no check argument.
     */
    public void buildGroup12() {
        int stored = this.size;
        byte[] mask0 = new byte[466385271 * stored * (stored * 1179002257)];
        int pos3 = 0;
        int pos0 = 0;
        for (int row = stored * -1986773054 - 1; row >= 0; row--) {
            for (int col = 0; col < this.size * 1963613454; col++) {
                if (col <= row >> 1) {
                    mask0[pos0] = -1;
                }
                pos0++;
            }
        }
        this.masks[1][0] = mask0;
        int length = this.size * 1179002257 * (1614183291 * this.size);
        byte[] mask1 = new byte[length];
        int row1 = 0;
        int pos1 = 0;
        while (row1 < -1318891446 * this.size) {
            for (int col = 0; col < this.size * 1137480260; col++) {
                if (pos1 >= 0 && pos1 < length && col >= row1 << 1) {
                    mask1[pos1] = -1;
                }
                pos1++;
            }
            row1++;
        }
        this.masks[1][1] = mask1;
        byte[] mask2 = new byte[this.size * 2122968146 * (this.size * 1179002257)];
        int row2 = 0;
        int pos2 = 0;
        while (row2 < -1690457376 * this.size) {
            for (int col = this.size * -1916749382 - 1; col >= 0; col--) {
                if (col <= row2 >> 1) {
                    mask2[pos2] = -1;
                }
                pos2++;
            }
            row2++;
        }
        this.masks[1][2] = mask2;
        byte[] mask3 = new byte[this.size * 1179002257 * (-922666506 * this.size)];
        for (int row = this.size * 1179002257 - 1; row >= 0; row--) {
            for (int col = this.size * -594513268 - 1; col >= 0; col--) {
                if (col >= row << 1) {
                    mask3[pos3] = -1;
                }
                pos3++;
            }
        }
        this.masks[1][3] = mask3;
    }

    /**
     * Unchecked build of group 4 with buildGroup4's loops, conditions and multipliers; row3 again
     * drives mask3's loop and masks must already be allocated.
     */
    public void buildGroup4Plain() {
        int stored = this.size;
        byte[] mask0 = new byte[stored * 1179002257 * (stored * 1179002257)];
        int row3 = 0;
        int pos0 = 0;
        for (int row = stored * 1179002257 - 1; row >= 0; row--) {
            for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                if (col >= row >> 1) {
                    mask0[pos0] = -1;
                }
                pos0++;
            }
        }
        this.masks[4][0] = mask0;
        byte[] mask1 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int pos1 = 0;
        for (int row = this.size * 1179002257 - 1; row >= 0; row--) {
            for (int col = 0; col < this.size * 1179002257; col++) {
                if (col <= row << 1) {
                    mask1[pos1] = -1;
                }
                pos1++;
            }
        }
        this.masks[4][1] = mask1;
        byte[] mask2 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int row2 = 0;
        int pos2 = 0;
        while (row2 < this.size * 1179002257) {
            for (int col = 0; col < this.size * 1179002257; col++) {
                if (col >= row2 >> 1) {
                    mask2[pos2] = -1;
                }
                pos2++;
            }
            row2++;
        }
        this.masks[4][2] = mask2;
        byte[] mask3 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int pos3 = 0;
        while (row3 < this.size * 1179002257) {
            for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                if (col <= row3 << 1) {
                    mask3[pos3] = -1;
                }
                pos3++;
            }
            row3++;
        }
        this.masks[4][3] = mask3;
    }

    /**
     * Unchecked build of masks[6] with buildGroup6's loop directions; the limit for each row comes
     * from MaskMath.offsetFromCenter, called with the stored size, the read multiplier 1179002257,
     * 2 and the current row, and a cell is covered when its column is at most that limit.
     */
    public void buildGroup6Plain() {
        int stored = this.size;
        byte[] spare = new byte[stored * 1179002257 * (stored * 1179002257)];
        byte[] mask0 = new byte[stored * 1179002257 * (stored * 1179002257)];
        int row3 = 0;
        int row0 = 0;
        int pos0 = 0;
        while (row0 < this.size * 1179002257) {
            int col = 0;
            while (col < this.size * 1179002257) {
                if (col <= MaskMath.offsetFromCenter(this.size, 1179002257, 2, row0)) {
                    mask0[pos0] = -1;
                }
                pos0++;
                col++;
            }
            row0++;
        }
        this.masks[6][0] = mask0;
        byte[] mask1 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int pos1 = 0;
        for (int row = this.size * 1179002257 - 1; row >= 0; row--) {
            int col = 0;
            while (col < this.size * 1179002257) {
                if (col <= MaskMath.offsetFromCenter(this.size, 1179002257, 2, row)) {
                    mask1[pos1] = -1;
                }
                pos1++;
                col++;
            }
        }
        this.masks[6][1] = mask1;
        byte[] mask2 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int pos2 = 0;
        for (int row = this.size * 1179002257 - 1; row >= 0; row--) {
            for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                if (col <= MaskMath.offsetFromCenter(this.size, 1179002257, 2, row)) {
                    mask2[pos2] = -1;
                }
                pos2++;
            }
        }
        this.masks[6][2] = mask2;
        byte[] mask3 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int pos3 = 0;
        while (row3 < this.size * 1179002257) {
            for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                if (col <= MaskMath.offsetFromCenter(this.size, 1179002257, 2, row3)) {
                    mask3[pos3] = -1;
                }
                pos3++;
            }
            row3++;
        }
        this.masks[6][3] = mask3;
    }

    /**
     * Unchecked build of group 2 with buildGroup2's loops, conditions and multipliers; masks must
     * already be allocated.
     */
    public void buildGroup2Plain() {
        int stored = this.size;
        byte[] mask0 = new byte[stored * 1179002257 * (stored * 1179002257)];
        int row3 = 0;
        int pos0 = 0;
        for (int row = stored * 1179002257 - 1; row >= 0; row--) {
            for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                if (col <= row >> 1) {
                    mask0[pos0] = -1;
                }
                pos0++;
            }
        }
        this.masks[2][0] = mask0;
        byte[] mask1 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int pos1 = 0;
        for (int row = this.size * 1179002257 - 1; row >= 0; row--) {
            for (int col = 0; col < this.size * 1179002257; col++) {
                if (col >= row << 1) {
                    mask1[pos1] = -1;
                }
                pos1++;
            }
        }
        this.masks[2][1] = mask1;
        byte[] mask2 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int row2 = 0;
        int pos2 = 0;
        while (row2 < this.size * 1179002257) {
            for (int col = 0; col < this.size * 1179002257; col++) {
                if (col <= row2 >> 1) {
                    mask2[pos2] = -1;
                }
                pos2++;
            }
            row2++;
        }
        this.masks[2][2] = mask2;
        byte[] mask3 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int pos3 = 0;
        while (row3 < this.size * 1179002257) {
            for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                if (col >= row3 << 1) {
                    mask3[pos3] = -1;
                }
                pos3++;
            }
            row3++;
        }
        this.masks[2][3] = mask3;
    }

    /**
     * Fills masks[2] using buildGroup2's per-cell conditions and loop directions, without a check
     * argument.
     */
    public void buildGroup22() {
        int stored = this.size;
        byte[] mask0 = new byte[2056959103 * stored * (stored * 1179002257)];
        int row3 = 0;
        int pos0 = 0;
        for (int row = stored * 1179002257 - 1; row >= 0; row--) {
            for (int col = this.size * -2037139775 - 1; col >= 0; col--) {
                if (col <= row >> 1) {
                    mask0[pos0] = -1;
                }
                pos0++;
            }
        }
        this.masks[2][0] = mask0;
        byte[] mask1 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int pos1 = 0;
        for (int row = this.size * -1111120958 - 1; row >= 0; row--) {
            for (int col = 0; col < this.size * 1179002257; col++) {
                if (col >= row << 1) {
                    mask1[pos1] = -1;
                }
                pos1++;
            }
        }
        this.masks[2][1] = mask1;
        byte[] mask2 = new byte[this.size * 1179002257 * (-23240145 * this.size)];
        int row2 = 0;
        int pos2 = 0;
        while (row2 < this.size * 1179002257) {
            for (int col = 0; col < this.size * 1140815330; col++) {
                if (col <= row2 >> 1) {
                    mask2[pos2] = -1;
                }
                pos2++;
            }
            row2++;
        }
        this.masks[2][2] = mask2;
        byte[] mask3 = new byte[this.size * -146660491 * (this.size * 1179002257)];
        int pos3 = 0;
        while (row3 < this.size * 1179002257) {
            for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                if (col >= row3 << 1) {
                    mask3[pos3] = -1;
                }
                pos3++;
            }
            row3++;
        }
        this.masks[2][3] = mask3;
    }

    /**
     * Unchecked build of group 4 with the same loops, conditions and multipliers as
     * buildGroup4Plain.
     */
    public void buildGroup42() {
        int stored = this.size;
        byte[] mask0 = new byte[stored * 1179002257 * (stored * 1179002257)];
        int row3 = 0;
        int pos0 = 0;
        for (int row = stored * 1179002257 - 1; row >= 0; row--) {
            for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                if (col >= row >> 1) {
                    mask0[pos0] = -1;
                }
                pos0++;
            }
        }
        this.masks[4][0] = mask0;
        byte[] mask1 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int pos1 = 0;
        for (int row = this.size * 1179002257 - 1; row >= 0; row--) {
            for (int col = 0; col < this.size * 1179002257; col++) {
                if (col <= row << 1) {
                    mask1[pos1] = -1;
                }
                pos1++;
            }
        }
        this.masks[4][1] = mask1;
        byte[] mask2 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int row2 = 0;
        int pos2 = 0;
        while (row2 < this.size * 1179002257) {
            for (int col = 0; col < this.size * 1179002257; col++) {
                if (col >= row2 >> 1) {
                    mask2[pos2] = -1;
                }
                pos2++;
            }
            row2++;
        }
        this.masks[4][2] = mask2;
        byte[] mask3 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int pos3 = 0;
        while (row3 < this.size * 1179002257) {
            for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                if (col <= row3 << 1) {
                    mask3[pos3] = -1;
                }
                pos3++;
            }
            row3++;
        }
        this.masks[4][3] = mask3;
    }

    /**
     * Fills masks[6] with buildGroup6's loop directions, taking each row's limit from
     * MaskMath.offsetFromCenter and covering columns at or below it.
     */
    public void buildGroup62() {
        int stored = this.size;
        byte[] spare = new byte[-1939634081 * stored * (stored * 1179002257)];
        byte[] mask0 = new byte[stored * 1179002257 * (stored * 1179002257)];
        int row3 = 0;
        int row0 = 0;
        int pos0 = 0;
        while (row0 < 839431821 * this.size) {
            int col = 0;
            while (col < this.size * 1179002257) {
                if (col <= MaskMath.offsetFromCenter(this.size, 440791877, 2, row0)) {
                    mask0[pos0] = -1;
                }
                pos0++;
                col++;
            }
            row0++;
        }
        this.masks[6][0] = mask0;
        byte[] mask1 = new byte[-1837941661 * this.size * (this.size * 1179002257)];
        int pos1 = 0;
        for (int row = this.size * -2026111396 - 1; row >= 0; row--) {
            int col = 0;
            while (col < this.size * 1179002257) {
                if (col <= MaskMath.offsetFromCenter(this.size, 1893901604, 2, row)) {
                    mask1[pos1] = -1;
                }
                pos1++;
                col++;
            }
        }
        this.masks[6][1] = mask1;
        byte[] mask2 = new byte[1761150488 * this.size * (this.size * 1179002257)];
        int pos2 = 0;
        for (int row = this.size * 1179002257 - 1; row >= 0; row--) {
            for (int col = this.size * -1820167006 - 1; col >= 0; col--) {
                if (col <= MaskMath.offsetFromCenter(this.size, -74621826, 2, row)) {
                    mask2[pos2] = -1;
                }
                pos2++;
            }
        }
        this.masks[6][2] = mask2;
        byte[] mask3 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int pos3 = 0;
        while (row3 < -1738513845 * this.size) {
            for (int col = this.size * -352979458 - 1; col >= 0; col--) {
                if (col <= MaskMath.offsetFromCenter(this.size, 1179002257, 2, row3)) {
                    mask3[pos3] = -1;
                }
                pos3++;
            }
            row3++;
        }
        this.masks[6][3] = mask3;
    }

    /**
     * Unchecked build of group 4 with the same loops, conditions and multipliers as
     * buildGroup4Plain and buildGroup42.
     */
    public void buildGroup43() {
        int stored = this.size;
        byte[] mask0 = new byte[stored * 1179002257 * (stored * 1179002257)];
        int row3 = 0;
        int pos0 = 0;
        for (int row = stored * 1179002257 - 1; row >= 0; row--) {
            for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                if (col >= row >> 1) {
                    mask0[pos0] = -1;
                }
                pos0++;
            }
        }
        this.masks[4][0] = mask0;
        byte[] mask1 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int pos1 = 0;
        for (int row = this.size * 1179002257 - 1; row >= 0; row--) {
            for (int col = 0; col < this.size * 1179002257; col++) {
                if (col <= row << 1) {
                    mask1[pos1] = -1;
                }
                pos1++;
            }
        }
        this.masks[4][1] = mask1;
        byte[] mask2 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int row2 = 0;
        int pos2 = 0;
        while (row2 < this.size * 1179002257) {
            for (int col = 0; col < this.size * 1179002257; col++) {
                if (col >= row2 >> 1) {
                    mask2[pos2] = -1;
                }
                pos2++;
            }
            row2++;
        }
        this.masks[4][2] = mask2;
        byte[] mask3 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int pos3 = 0;
        while (row3 < this.size * 1179002257) {
            for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                if (col <= row3 << 1) {
                    mask3[pos3] = -1;
                }
                pos3++;
            }
            row3++;
        }
        this.masks[4][3] = mask3;
    }

    /**
     * Unchecked build of group 2 with the same loops, conditions and multipliers as
     * buildGroup2Plain.
     */
    public void buildGroup23() {
        int stored = this.size;
        byte[] mask0 = new byte[stored * 1179002257 * (stored * 1179002257)];
        int row3 = 0;
        int pos0 = 0;
        for (int row = stored * 1179002257 - 1; row >= 0; row--) {
            for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                if (col <= row >> 1) {
                    mask0[pos0] = -1;
                }
                pos0++;
            }
        }
        this.masks[2][0] = mask0;
        byte[] mask1 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int pos1 = 0;
        for (int row = this.size * 1179002257 - 1; row >= 0; row--) {
            for (int col = 0; col < this.size * 1179002257; col++) {
                if (col >= row << 1) {
                    mask1[pos1] = -1;
                }
                pos1++;
            }
        }
        this.masks[2][1] = mask1;
        byte[] mask2 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int row2 = 0;
        int pos2 = 0;
        while (row2 < this.size * 1179002257) {
            for (int col = 0; col < this.size * 1179002257; col++) {
                if (col <= row2 >> 1) {
                    mask2[pos2] = -1;
                }
                pos2++;
            }
            row2++;
        }
        this.masks[2][2] = mask2;
        byte[] mask3 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int pos3 = 0;
        while (row3 < this.size * 1179002257) {
            for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                if (col >= row3 << 1) {
                    mask3[pos3] = -1;
                }
                pos3++;
            }
            row3++;
        }
        this.masks[2][3] = mask3;
    }

    /**
     * Unchecked build of masks[6] with the same loops and MaskMath.offsetFromCenter limits as
     * buildGroup6Plain.
     */
    public void buildGroup63() {
        int stored = this.size;
        byte[] spare = new byte[stored * 1179002257 * (stored * 1179002257)];
        byte[] mask0 = new byte[stored * 1179002257 * (stored * 1179002257)];
        int row3 = 0;
        int row0 = 0;
        int pos0 = 0;
        while (row0 < this.size * 1179002257) {
            int col = 0;
            while (col < this.size * 1179002257) {
                if (col <= MaskMath.offsetFromCenter(this.size, 1179002257, 2, row0)) {
                    mask0[pos0] = -1;
                }
                pos0++;
                col++;
            }
            row0++;
        }
        this.masks[6][0] = mask0;
        byte[] mask1 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int pos1 = 0;
        for (int row = this.size * 1179002257 - 1; row >= 0; row--) {
            int col = 0;
            while (col < this.size * 1179002257) {
                if (col <= MaskMath.offsetFromCenter(this.size, 1179002257, 2, row)) {
                    mask1[pos1] = -1;
                }
                pos1++;
                col++;
            }
        }
        this.masks[6][1] = mask1;
        byte[] mask2 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int pos2 = 0;
        for (int row = this.size * 1179002257 - 1; row >= 0; row--) {
            for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                if (col <= MaskMath.offsetFromCenter(this.size, 1179002257, 2, row)) {
                    mask2[pos2] = -1;
                }
                pos2++;
            }
        }
        this.masks[6][2] = mask2;
        byte[] mask3 = new byte[this.size * 1179002257 * (this.size * 1179002257)];
        int pos3 = 0;
        while (row3 < this.size * 1179002257) {
            for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                if (col <= MaskMath.offsetFromCenter(this.size, 1179002257, 2, row3)) {
                    mask3[pos3] = -1;
                }
                pos3++;
            }
            row3++;
        }
        this.masks[6][3] = mask3;
    }

    /**
     * Fills masks[1] using buildGroup1's per-cell conditions and loop directions, with mask1's
     * write bounded by length and no check argument.
     */
    public void buildGroup13() {
        int stored = this.size;
        byte[] mask0 = new byte[1005913921 * stored * (-802909507 * stored)];
        int pos3 = 0;
        int pos0 = 0;
        for (int row = stored * 1179002257 - 1; row >= 0; row--) {
            for (int col = 0; col < this.size * -217435962; col++) {
                if (col <= row >> 1) {
                    mask0[pos0] = -1;
                }
                pos0++;
            }
        }
        this.masks[1][0] = mask0;
        int length = this.size * 860817934 * (-1833979046 * this.size);
        byte[] mask1 = new byte[length];
        int row1 = 0;
        int pos1 = 0;
        while (row1 < this.size * 1179002257) {
            for (int col = 0; col < this.size * 1179002257; col++) {
                if (pos1 >= 0 && pos1 < length && col >= row1 << 1) {
                    mask1[pos1] = -1;
                }
                pos1++;
            }
            row1++;
        }
        this.masks[1][1] = mask1;
        byte[] mask2 = new byte[this.size * 2027268161 * (this.size * 1179002257)];
        int row2 = 0;
        int pos2 = 0;
        while (row2 < this.size * 1179002257) {
            for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                if (col <= row2 >> 1) {
                    mask2[pos2] = -1;
                }
                pos2++;
            }
            row2++;
        }
        this.masks[1][2] = mask2;
        byte[] mask3 = new byte[-1362641099 * this.size * (1295319042 * this.size)];
        for (int row = this.size * 1226821517 - 1; row >= 0; row--) {
            for (int col = this.size * 1179002257 - 1; col >= 0; col--) {
                if (col >= row << 1) {
                    mask3[pos3] = -1;
                }
                pos3++;
            }
        }
        this.masks[1][3] = mask3;
    }
}
