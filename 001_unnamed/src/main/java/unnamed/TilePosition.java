/*
 * Holds a tile position as plane, x and y, and converts it to and from one packed int (plane from
 * bit 28, x in bits 14-27, y in bits 0-13), to separator-joined strings and to coarser block
 * coordinates. Each field holds its coordinate multiplied by a write constant, and every read
 * multiplies by a paired read constant first, so other code must go through these methods or
 * repeat both constants. A plane that reads back as -1 marks no position: isValid and the hasPlane
 * methods test for it, and the packing methods return -1 for it. equals and hashCode both use the
 * decoded values, so positions that are equal give the same packed hash.
 */
package unnamed;

public class TilePosition {

    /**
     * Stores the scaled form of -1 (-1 times -831772521 is 831772521), so a new position reads as
     * having no plane; x and y stay at raw 0.
     */
    public TilePosition() {
        this.plane = 831772521;
    }

    /**
     * Scales each argument by its write constant with no range check, so out-of-range x or y only
     * shows up later, when pack lets it spill into neighbouring bit fields.
     */
    public TilePosition(int plane, int x, int y) {
        this.plane = plane * -831772521;
        this.x = x * 790976447;
        this.y = y * 66257915;
    }

    /**
     * Copies the already-scaled fields unchanged, which is enough because both instances use the
     * same constants.
     */
    public TilePosition(TilePosition other) {
        this.plane = other.plane;
        this.x = other.x;
        this.y = other.y;
    }

    // Packed layout: plane in bits 28+, x in bits 14-27, y in bits 0-13; -1 means no position
    public TilePosition(int packed) {
        // Only two bits above bit 28 are kept, so the plane is 0-3; for -1, x and y keep their
        // default raw 0. Example: 320867456 gives plane 1, x 3200, y 3200.
        if(packed == -1) {
            this.plane = 831772521;
        } else {
            this.plane = ((packed >> 28 & 3) * -831772521);
            this.x = ((packed >> 14 & 16383) * 790976447);
            this.y = ((packed & 16383) * 66257915);
        }
    }

    /**
     * These shift helpers step between units: shifts by 3 scale by 8, and shifts by 6 and 7 scale
     * by 64 and 128; the unused arguments play no part in any result.
     */
    public static int shiftLeft3(int value, int unused) { return value << 3; }
    public static int shiftRight3(int value) { return value >> 3; }
    public static int shiftLeft6(int value, int unused) { return value << 6; }
    public static int extractX(int packed) { return packed >> 14 & 16383; }
    /**
     * Scales to 128 units per tile and adds 64, which lands mid-tile: 5 gives 704.
     */
    public static int toCentreOffset(int value, int unused) { return (value << 7) + 64; }
    public static int extractLowY(int packed, int unused) { return packed & 16383; }
    /**
     * Uses an arithmetic shift with no mask, so a set sign bit gives a negative plane, unlike the
     * two-bit mask in the packed constructor.
     */
    public static int extractPlane(int packed, short unused) { return packed >> 28; }
    public static int shiftDown3(int value, int unused) { return value >> 3; }
    public static int shiftLeft7(int value, byte unused) { return value << 7; }
    public static int extractXAlt(int packed, int unused) { return packed >> 14 & 16383; }
    public static int maskBitsA(int value) { return value & 0xa19e3829; }
    /**
     * Applies no masking, so x or y above 16383 overwrites the neighbouring field. Example:
     * pack(1, 3200, 3200, 0) is 268435456 + 52428800 + 3200 = 320867456.
     */
    public static int pack(int plane, int x, int y, int unused) { return plane << 28 | x << 14 | y; }
    public static int shiftDown3Alt(int value) { return value >> 3; }
    public static int maskBitsB(int value) { return value & 0x6b5cad91; }
    public static int extractXBits(int packed) { return packed >> 14 & 16383; }
    public static int extractXRaw(int packed) { return packed >> 14 & 16383; }
    public static int packRaw(int plane, int x, int y) { return plane << 28 | x << 14 | y; }
    public static int shiftDown3Raw(int value) { return value >> 3; }
    public static int shiftLeft6Raw(int value) { return value << 6; }
    public static int shiftLeft7Raw(int value) { return value << 7; }
    public static int toCentreOffsetRaw(int value) { return (value << 7) + 64; }
    public static int shiftLeft6B(int value) { return value << 6; }
    public static int toCentreOffsetB(int value) { return (value << 7) + 64; }
    public static int shiftLeft6C(int value) { return value << 6; }
    public static int shiftLeft3Raw(int value) { return value << 3; }
    public static int shiftLeft7B(int value) { return value << 7; }
    public static int shiftLeft3B(int value) { return value << 3; }
    public static int shiftLeft3C(int value) { return value << 3; }
    public static int shiftLeft7C(int value) { return value << 7; }
    public static int shiftLeft6D(int value) { return value << 6; }
    public static boolean hasPayload(Tagged definition) { return definition.payload != null; }

    /**
     * Decodes like the packed constructor but on an existing instance: for -1 only the plane is
     * reset, so the old x and y stay in place, although the position no longer counts as valid.
     */
    public void setPacked(int packed, int unused) {
        try {
            if(-1 == packed) {
                this.plane = 831772521;
            } else {
                this.plane = ((packed >> 28 & 3) * -831772521);
                this.x = ((packed >> 14 & 16383) * 790976447);
                this.y = ((packed & 16383) * 66257915);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "np.ag(" + ')');
        }
    }

    /**
     * Reads only 8 bits each for x and y, treats them as block indexes of 8192 tiles and adds the
     * base; the plane takes every bit from 28 up, sign included. Example: x bits 3 with baseX 100
     * give x 100 + 24576 = 24676.
     */
    public void unpack(int packed, int baseX, int baseY, int unused) {
        int regionX = packed >> 14 & 0xFF;
        int regionY = packed & 0xFF;
        int planeValue = (packed >> 28) * -831772521;
        try {
            this.plane = planeValue;
            int absoluteX = baseX + (regionX << 13);
            this.x = absoluteX * 790976447;
            int absoluteY = (regionY << 13) + baseY;
            this.y = absoluteY * 66257915;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "np.ad(" + ')');
        }
    }

    /**
     * Compares plane, then x, then y after decoding. On the first mismatch, a check at or below
     * -808971472 throws IllegalStateException instead of returning false; the callers shown pass
     * larger values, so they get false. A full match returns true whatever the check is.
     */
    public boolean equalsPosition(TilePosition other, int check) {
        try {
            if(other.plane * 719968039 != this.plane * 719968039) {
                if (check <= -808971472) {
                    throw new IllegalStateException();
                } else {
                    return false;
                }
            } else if(this.x * 1137350719 != other.x * 1137350719) {
                if (check <= -808971472) {
                    throw new IllegalStateException();
                } else {
                    return false;
                }
            } else if(this.y * -1165521101 != other.y * -1165521101) {
                if (check <= -808971472) {
                    throw new IllegalStateException();
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "np.ak(" + ')');
        }
    }

    /**
     * A plane of -1 gives false. With check 1 a valid position throws IllegalStateException; the
     * callers shown pass -13, 36, -5 and -38, so they get true.
     */
    public boolean isValid(byte check) {
        try {
            boolean valid;
            if (-1 != this.plane * 719968039) {
                valid = true;
                if (check == 1) {
                    throw new IllegalStateException();
                }
            } else {
                valid = false;
            }
            return valid;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "np.af(" + ')');
        }
    }

    public String toCsvString() { return this.toDelimitedString(",", (byte)-103); }
    public String toCsvStringAlt() { return this.toDelimitedString(",", (byte)-103); }
    public int packedHashA() { return this.packedValue(1719340139); }
    public int packedHashB() { return this.packedValue(1719340139); }

    /**
     * Returns -1 for a position with no plane, and on that path throws unless check is 1719340139.
     * The -1 cannot clash with a real packing, because pack with plane 0-3 and in-range x and y
     * never sets the sign bit.
     */
    public int packedValue(int check) {
        try {
            if (!this.isValid((byte) -13)) {
                if (check != 1719340139) {
                    throw new IllegalStateException();
                }
                return -1;
            }
            return pack(this.plane * 719968039, this.x * 1137350719, this.y * -1165521101, 2097484421);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "np.au(" + ')');
        }
    }

    /**
     * Joins plane, x and y divided by 64, then x and y modulo 64: plane 0, x 3210, y 3205 with a
     * comma gives "0,50,50,10,5".
     */
    public String toDelimitedString(String separator, byte unused) {
        try {
            return this.plane * 719968039 + separator + (this.x * 1137350719 >> 6) + separator + (this.y * -1165521101 >> 6) + separator + (this.x * 1137350719 & 63) + separator + (this.y * -1165521101 & 63);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "np.az(" + ')');
        }
    }

    /**
     * Packs x and y shifted down by 13, the block index that unpack reads, so a position built by
     * unpack with a base under 8192 packs back to its block indexes: x 24676 gives 3.
     */
    public int blockPacked() { return pack(this.plane * 719968039, this.x * 1137350719 >> 13, this.y * -1165521101 >> 13, -518890609); }

    /**
     * Gives the same result as packedValue but takes no check argument, so a missing plane always
     * gives -1 and never throws.
     */
    public int packedIfValid() {
        return !this.isValid((byte)36) ? -1 : pack(this.plane * 719968039, this.x * 1137350719, this.y * -1165521101, -466869647);
    }

    public int blockPackedAlt() { return pack(this.plane * 719968039, this.x * 1137350719 >> 13, this.y * -1165521101 >> 13, 13538723); }
    public boolean hasPlane() { return -1 != this.plane * 719968039; }
    public boolean hasPlaneAlt() { return -1 != this.plane * 719968039; }

    /**
     * Uses the same field order as equalsPosition but has no throwing path.
     */
    public boolean samePosition(TilePosition other) {
        if(other.plane * 719968039 != this.plane * 719968039) {
            return false;
        } else if(this.x * 1137350719 != other.x * 1137350719) {
            return false;
        } else {
            return this.y * -1165521101 == other.y * -1165521101;
        }
    }

    public boolean hasPlaneB() { return -1 != plane * 719968039; }

    public int packedIfValidB() {
        return !this.isValid((byte)-5)?-1:pack(this.plane * 719968039, this.x * 1137350719, this.y * -1165521101, -130429206);
    }

    public int packedIfValidC() {
        return !this.isValid((byte)-38)?-1:pack(this.plane * 719968039, this.x * 1137350719, this.y * -1165521101, 832349624);
    }

    public boolean hasPlaneC() { return -1 != this.plane * 719968039; }
    public boolean hasPlaneD() { return -1 != this.plane * 719968039; }

    /**
     * Produces the same five-field output as toDelimitedString.
     */
    public String toStringWithX(String separator) {
        return this.plane * 719968039 + separator + (this.x * 1137350719 >> 6) + separator + (this.y * -1165521101 >> 6) + separator + (this.x * 1137350719 & 63) + separator + (this.y * -1165521101 & 63);
    }

    public String toStringWithY(String separator) {
        return this.plane * 719968039 + separator + (this.x * 1137350719 >> 6) + separator + (this.y * -1165521101 >> 6) + separator + (this.x * 1137350719 & 63) + separator + (this.y * -1165521101 & 63);
    }

    public boolean samePositionAlt(TilePosition other) {
        if(other.plane * 719968039 != this.plane * 719968039) {
            return false;
        } else if(this.x * 1137350719 != other.x * 1137350719) {
            return false;
        } else {
            return this.y * -1165521101 == other.y * -1165521101;
        }
    }

    public String toStringScaled(String separator) {
        return this.plane * 719968039 + separator + (this.x * 1137350719 >> 6) + separator + (this.y * -1165521101 >> 6) + separator + (this.x * 1137350719 & 63) + separator + (this.y * -1165521101 & 63);
    }

    public String toStringSwapped(String separator) {
        return this.plane * 719968039 + separator + (this.x * 1137350719 >> 6) + separator + (this.y * -1165521101 >> 6) + separator + (this.x * 1137350719 & 63) + separator + (this.y * -1165521101 & 63);
    }

    public boolean samePositionB(TilePosition other) {
        if(other.plane * 719968039 != this.plane * 719968039) {
            return false;
        } else if(this.x * 1137350719 != other.x * 1137350719) {
            return false;
        } else {
            return this.y * -1165521101 == other.y * -1165521101;
        }
    }

    /**
     * Identity returns true first; null or any other type fails instanceof and gives false. The
     * check value passed is above the throwing threshold, so a mismatch returns false. Runtime
     * exceptions go to Errors.wrap with a tag, and its result is thrown.
     */
    @Override
    public boolean equals(Object other) {
        if(this == other)
            return true;
        try {
            if(!(other instanceof TilePosition))
                return false;

            return this.equalsPosition((TilePosition)other, -755170264);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "np.equals(" + ')');
        }
    }

    /**
     * Same as equals without the exception wrapping.
     */
    public boolean equalsCheck(Object other) {
        if(this == other)
            return true;
        if(!(other instanceof TilePosition))
            return false;
        return this.equalsPosition((TilePosition)other, 865353173);
    }

    public boolean equalsCheckAlt(Object other) {
        if(this == other)
            return true;
        if(!(other instanceof TilePosition))
            return false;
        return this.equalsPosition((TilePosition)other, 523009647);
    }

    /**
     * Uses the packed int, so positions that are equal hash alike, and every position without a
     * plane hashes to -1.
     */
    @Override
    public int hashCode() {
        try {
            return this.packedValue(1719340139);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "np.hashCode(" + ')');
        }
    }

    @Override
    public String toString() {
        try {
            return this.toDelimitedString(",", (byte)-32);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "np.toString(" + ')');
        }
    }

    /**
     * Static form of unpack that writes into the given position, with the same 8-bit block
     * indexes, shift by 13 and unmasked plane.
     */
    public static void unpackInto(TilePosition position, int packed, int baseX, int baseY) {
        if (position == null) {
            position.hasPlaneD();
        }

        int xi = packed >> 14 & 255;
        int yi = packed & 255;
        position.plane = (packed >> 28) * -831772521;
        position.x = (baseX + (xi << 13)) * 790976447;
        position.y = ((yi << 13) + baseY) * 66257915;
    }

    public static void unpackIntoAlt(TilePosition position, int packed, int baseX, int baseY) {
        if (position == null) {
            position.hasPlaneD();
        }

        int xi = packed >> 14 & 255;
        int yi = packed & 255;
        position.plane = (packed >> 28) * -831772521;
        position.x = (baseX + (xi << 13)) * 790976447;
        position.y = ((yi << 13) + baseY) * 66257915;
    }

    public static void setFlagStatic(TlsSocket component, boolean flag) {
        if (component == null) {
            component.setFlag(flag);
        }
    }

    /**
     * Divides by 8, rounding toward negative infinity: 3200 gives 400 and -1 gives -1.
     */
    public static int toBlock(int xy) {
        return xy >> 3;
    }

    /**
     * For a non-null position this gives the same result as blockPacked.
     */
    public static int getPacked(TilePosition position, int unused) {
        if (position == null) {
            position.packedOrNeg(unused);
        }

        try {
            return pack(position.plane * 719968039, position.x * 1137350719 >> 13, position.y * -1165521101 >> 13, 568956670);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "np.ar(" + ')');
        }
    }

    /**
     * Static counterpart of equals; 523009647 is above the throwing threshold, so a mismatch gives
     * false.
     */
    public static boolean equalsStatic(TilePosition position, Object other) {
        if (position == null) {
            position.equalsCheckAlt(other);
        }

        if (position == other) {
            return true;
        } else if (!(other instanceof TilePosition)) {
            return false;
        } else {
            return position.equalsPosition((TilePosition) other, 523009647);
        }
    }

    /**
     * Builds the same five fields as toDelimitedString, read from the given position.
     */
    public static String toSeparatedString(TilePosition position, String separator) {
        if (position == null) {
            position.toStringSwapped(separator);
        }
        int suffix = position.x * 1137350719 & 63;
        return position.plane * 719968039 + separator + (position.x * 1137350719 >> 6) + separator + (position.y * -1165521101 >> 6) + separator + suffix + separator + (position.y * -1165521101 & 63);
    }

    /**
     * Matches packedValue: -1 for no plane, and that path throws unless check is 1719340139.
     */
    public int packedOrNeg(int check) {
        try {
            if (!this.isValid((byte) -13)) {
                if (check != 1719340139) {
                    throw new IllegalStateException();
                }
                return -1;
            } else {
                int planeValue = this.plane;
                return pack(719968039 * planeValue, this.x * 1137350719, this.y * -1165521101, 2097484421);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "np.au(" + ')');
        }
    }

    /**
     * These hold scaled forms of the coordinates; read them only through the paired read constants
     * used above.
     */
    public int plane;
    public int x;
    public int y;
}
