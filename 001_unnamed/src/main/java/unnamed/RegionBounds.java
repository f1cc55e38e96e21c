/*
 * Reads fourteen int bounds from a ByteStream and uses them to test coordinates against ranges,
 * map points through MathUtil4.offsetOf, and widen EntityPosition ranges. A decode method must run
 * before any query, because every check and mapping reads the fields it fills, and a fresh object
 * has them all at zero. Each field keeps the value read times a fixed int constant. Each reader
 * multiplies the field by its own constant before shifting and comparing. The overridden Boundable
 * methods catch any RuntimeException and rethrow it through Errors.wrap with a short label.
 */
package unnamed;

import unnamed.IndexHelper;
import java.util.BitSet;

/**
 * Holds no collaborators; all state is the int fields declared at the end, written only by the
 * decode methods and read by every query.
 */
public class RegionBounds implements Boundable {
    /**
     * Static and independent of the instance fields: it touches only the grid strides and the
     * given BitSet.
     */
    public static boolean setRegionBit(Canvas2 grid, BitSet set, int x, int y, int z, int subLevel, boolean val) {
        // The linear offset combines y and x using the grid's strides. For example, with yStride
        // 16, xStride 1, x 3 and y 2, index is 2*16 + 3*1 = 35.
        int index = (y * grid.yStride) + (x * grid.xStride);
        // IndexHelper.bitIndex folds z, the grid's zStride, the partial index and subLevel into
        // the final bit position; val sets or clears that bit.
        set.set(IndexHelper.bitIndex(z, grid.zStride, index, subLevel), val);
        // Returns the value written rather than the bit's previous state.
        return val;
    }
    /**
     * Empty here, so calling it changes no field.
     */
    public void resetAll() {
    }

    /**
     * Every decode method calls this right after filling the fields; it has no body, so the byte
     * argument has no effect.
     */
    public void reset(byte b) {
    }

    /**
     * Stream layout shared by all five decode methods: one byte for minLevel, one for levelSpan,
     * then for each of Y, Z, X and W in that order a short for the base followed by bytes for
     * offset and span. Changing the read order would shift every later field.
     */
    public void decodeWide(ByteStream buffer) {
        minLevel = ByteStream.readUByte(buffer, (byte) 91) * 880592447;
        levelSpan = ByteStream.readUByte(buffer, (byte) 60) * 1729541907;
        baseY = buffer.readUShort(1164064285) * 383976487;
        offsetY = ByteStream.readUByte(buffer, (byte) -32) * 1634381977;
        spanY = ByteStream.readUByte(buffer, (byte) -93) * -414266169;
        baseZ = buffer.readUShort(687293600) * 1416904097;
        offsetZ = ByteStream.readUByte(buffer, (byte) -28) * 2118960477;
        spanZ = ByteStream.readUByte(buffer, (byte) -18) * 1204062457;
        baseX = buffer.readUShort(774842604) * -1804475027;
        offsetX = ByteStream.readUByte(buffer, (byte) 25) * -1472999759;
        spanX = ByteStream.readUByte(buffer, (byte) -99) * 551342567;
        baseW = buffer.readUShort(-421961700) * 1368260063;
        offsetW = ByteStream.readUByte(buffer, (byte) 42) * 531620737;
        spanW = ByteStream.readUByte(buffer, (byte) 16) * 2144492187;
        // Runs last, so anything it did would see the fully populated fields.
        this.reset((byte) 0);
    }

    /**
     * Same layout, fields and multipliers as decodeWide; only the constant second arguments passed
     * to the stream readers differ.
     */
    public void decodeAlt(ByteStream buffer) {
        minLevel = ByteStream.readUByte(buffer, (byte) 10) * 880592447;
        levelSpan = ByteStream.readUByte(buffer, (byte) 27) * 1729541907;
        baseY = buffer.readUShort(-395632947) * 383976487;
        offsetY = ByteStream.readUByte(buffer, (byte) -21) * 1634381977;
        spanY = ByteStream.readUByte(buffer, (byte) -14) * -414266169;
        baseZ = buffer.readUShort(2124594817) * 1416904097;
        offsetZ = ByteStream.readUByte(buffer, (byte) -2) * 2118960477;
        spanZ = ByteStream.readUByte(buffer, (byte) -59) * 1204062457;
        baseX = buffer.readUShort(239464701) * -1804475027;
        offsetX = ByteStream.readUByte(buffer, (byte) -53) * -1472999759;
        spanX = ByteStream.readUByte(buffer, (byte) -8) * 551342567;
        baseW = buffer.readUShort(1142294043) * 1368260063;
        offsetW = ByteStream.readUByte(buffer, (byte) -9) * 531620737;
        spanW = ByteStream.readUByte(buffer, (byte) -44) * 2144492187;
        this.reset((byte) 0);
    }

    /**
     * Same layout and multipliers as decodeWide and decodeAlt.
     */
    public void decode(ByteStream buffer) {
        minLevel = ByteStream.readUByte(buffer, (byte) 5) * 880592447;
        levelSpan = ByteStream.readUByte(buffer, (byte) 41) * 1729541907;
        baseY = buffer.readUShort(-821600690) * 383976487;
        offsetY = ByteStream.readUByte(buffer, (byte) -10) * 1634381977;
        spanY = ByteStream.readUByte(buffer, (byte) -2) * -414266169;
        baseZ = buffer.readUShort(732103630) * 1416904097;
        offsetZ = ByteStream.readUByte(buffer, (byte) -35) * 2118960477;
        spanZ = ByteStream.readUByte(buffer, (byte) -73) * 1204062457;
        baseX = buffer.readUShort(-415315955) * -1804475027;
        offsetX = ByteStream.readUByte(buffer, (byte) -87) * -1472999759;
        spanX = ByteStream.readUByte(buffer, (byte) -23) * 551342567;
        baseW = buffer.readUShort(-574194539) * 1368260063;
        offsetW = ByteStream.readUByte(buffer, (byte) -5) * 531620737;
        spanW = ByteStream.readUByte(buffer, (byte) 19) * 2144492187;
        this.reset((byte) 0);
    }

    /**
     * The int parameter is not read. Any RuntimeException from reading the stream is rethrown
     * through Errors.wrap tagged "li.ac()".
     */
    @Override
    public void readVersioned(ByteStream buffer, int dummy) {
        try {
            minLevel = ByteStream.readUByte(buffer, (byte) -12) * 880592447;
            levelSpan = ByteStream.readUByte(buffer, (byte) -41) * 1729541907;
            baseY = buffer.readUShort(-162265069) * 383976487;
            offsetY = ByteStream.readUByte(buffer, (byte) -10) * 1634381977;
            spanY = ByteStream.readUByte(buffer, (byte) -63) * -414266169;
            baseZ = buffer.readUShort(1166769468) * 1416904097;
            offsetZ = ByteStream.readUByte(buffer, (byte) 51) * 2118960477;
            spanZ = ByteStream.readUByte(buffer, (byte) 47) * 1204062457;
            baseX = buffer.readUShort(-1554755456) * -1804475027;
            offsetX = ByteStream.readUByte(buffer, (byte) -4) * -1472999759;
            spanX = ByteStream.readUByte(buffer, (byte) 37) * 551342567;
            baseW = buffer.readUShort(-1645240903) * 1368260063;
            offsetW = ByteStream.readUByte(buffer, (byte) 13) * 531620737;
            spanW = ByteStream.readUByte(buffer, (byte) -87) * 2144492187;
            this.reset((byte) 0);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "li.ac()");
        }
    }

    /**
     * Reads the same layout, but minLevel, levelSpan, baseZ, offsetZ, spanZ, baseX, offsetX, spanX
     * and spanW are multiplied by different constants than in decode. The same bytes therefore
     * leave different values in those fields.
     */
    public void decodeFull(ByteStream buffer) {
        minLevel = ByteStream.readUByte(buffer, (byte) -4) * 1216088112;
        levelSpan = ByteStream.readUByte(buffer, (byte) -12) * 1677757647;
        baseY = buffer.readUShort(301474828) * 383976487;
        offsetY = ByteStream.readUByte(buffer, (byte) -5) * 1634381977;
        spanY = ByteStream.readUByte(buffer, (byte) 37) * -414266169;
        baseZ = buffer.readUShort(-1324129953) * -914317056;
        offsetZ = ByteStream.readUByte(buffer, (byte) -101) * 379863708;
        spanZ = ByteStream.readUByte(buffer, (byte) -18) * 321342946;
        baseX = buffer.readUShort(1830341186) * -2022844624;
        offsetX = ByteStream.readUByte(buffer, (byte) 75) * 122567905;
        spanX = ByteStream.readUByte(buffer, (byte) 27) * 904281230;
        baseW = buffer.readUShort(709267157) * 1368260063;
        offsetW = ByteStream.readUByte(buffer, (byte) 34) * 531620737;
        spanW = ByteStream.readUByte(buffer, (byte) 32) * -678108514;
        this.reset((byte) 0);
    }

    /**
     * x must fall in a half-open range from scaled minLevel. y and z must fall in inclusive block
     * ranges built from their base, offset and span fields, and all three must hold.
     */
    public boolean contains(int x, int y, int z) {
        if (x >= (minLevel * -354932289) && x < levelSpan * -544494821 + (minLevel * -1854093398)) {
            // Scaled offset times 8; it is added to scaled base times 64 to form the lower bound.
            int yOffset = offsetY * -2027904087 << 3;
            // Upper bound is base times 64 plus span times 8 plus 7, so the whole last block of 8
            // is included. For example, with scaled base 2, offset 1 and span 3, y must lie in
            // 136..159.
            if (y >= (yOffset + (baseY * -802542697 << 6)) && y <= (baseY * 1471290483 << 6) + (spanY * -2086652681 << 3) + 7) {
                int zOffset = offsetZ * -1724484402 << 3;
                if (z >= (zOffset + (baseZ * 1096504666 << 6)) && z <= (spanZ * 1467036913 << 3) + (baseZ * -1932073375 << 6) + 7) {
                    return true;
                }
            }
        }
        // Reached when any of the three axis tests fails.
        return false;
    }

    /**
     * Same shape of test as contains, but every field is scaled by its own constants here, so
     * results need not match contains for the same input.
     */
    public boolean containsAlt(int x, int y, int z) {
        if (x >= (minLevel * -2057051217) && x < levelSpan * -1799658437 + (minLevel * -354932289)) {
            int yOffset = offsetY * 1102882810 << 3;
            if (y >= (yOffset + (baseY * -1900688853 << 6)) && y <= (baseY * -965131647 << 6) + (spanY * -1204860182 << 3) + 7) {
                int zOffset = offsetZ * 1252243189 << 3;
                if (z >= (zOffset + (baseZ * 401679017 << 6)) && z <= (spanZ * 1869635510 << 3) + (baseZ * -1932073375 << 6) + 7) {
                    return true;
                }
            }
        }
        return false;
    }

    // The last argument is a guard value; values outside the expected range throw.
    @Override
    public boolean containsTile(int x, int y, int z, int dummy) {
        try {
            // Stays false unless every axis test passes, which is the only place it becomes true.
            boolean inside = false;
            // The x range is half-open: x equal to the scaled minLevel plus levelSpan is outside.
            if (x >= (minLevel * -354932289)) {
                if (x >= (minLevel * -354932289) + levelSpan * -544494821) {
                    // The guard is checked on the x-outside path and again at each nested y and z
                    // step. Callers in this class pass values below -1816016193, so it never
                    // throws for them.
                    if (dummy >= -1816016193) {
                        throw new IllegalStateException();
                    }
                } else {
                    int yOffset = offsetY * -2027904087 << 3;
                    if (y >= (yOffset + (baseY * -802542697 << 6)) && y <= (baseY * -802542697 << 6) + (spanY * -2086652681 << 3) + 7) {
                        if (dummy >= -1816016193) {
                            throw new IllegalStateException();
                        }
                        // Unlike the y check, the z bounds here use different multipliers from
                        // contains.
                        int zOffset = offsetZ * 1252243189 << 3;
                        if (z >= (zOffset + (baseZ * -1932073375 << 6))) {
                            if (dummy >= -1816016193) {
                                throw new IllegalStateException();
                            }
                            // Inclusive upper z bound, the same base*64 + span*8 + 7 shape as for
                            // y.
                            if (z <= (spanZ * 16890185 << 3) + (baseZ * -1932073375 << 6) + 7) {
                                if (dummy >= -1816016193) {
                                    throw new IllegalStateException();
                                }
                                inside = true;
                            }
                        }
                    }
                }
            }
            return inside;
        } catch (RuntimeException e) {
            // Both guard exceptions and any other RuntimeException leave through here, tagged
            // "li.aj()".
            throw Errors.wrap(e, "li.aj()");
        }
    }

    /**
     * Same three-axis test as contains, with its own set of multipliers.
     */
    public boolean containsWide(int x, int y, int z) {
        if (x >= (minLevel * -354932289) && x < levelSpan * -2049512157 + (minLevel * -96480062)) {
            int yOffset = offsetY * -366307436 << 3;
            if (y >= (yOffset + (baseY * -802542697 << 6)) && y <= (baseY * 441431874 << 6) + (spanY * 929795923 << 3) + 7) {
                int zOffset = offsetZ * 1252243189 << 3;
                if (z >= (zOffset + (baseZ * -1959993388 << 6)) && z <= (spanZ * 2101294946 << 3) + (baseZ * 1700994221 << 6) + 7) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tests x against the X base, offset and span and y against the W ones, as two inclusive block
     * ranges; the Y, Z and level fields are not consulted.
     */
    public boolean containsXYAlt(int x, int y) {
        int xOffset = offsetX * -601900463 << 3;
        if (x >= (xOffset + (baseX * -1009718171 << 6)) && x <= (baseX * -1009718171 << 6) + (spanX * -1277316649 << 3) + 7) {
            int wOffset = offsetW * 815553665 << 3;
            // The W upper bound follows the same base*64 + span*8 + 7 shape, so a span of 0 still
            // admits one block of 8.
            if (y >= (wOffset + (baseW * -1451885025 << 6)) && y <= (spanW * -1742668909 << 3) + (baseW * -1451885025 << 6) + 7) {
                return true;
            }
        }
        return false;
    }

    /**
     * The guard throws when dummy is at most -987760494. getCentre and getCentreXY pass larger
     * values, so the checks stay silent for them.
     */
    @Override
    public boolean containsPoint(int x, int y, int dummy) {
        try {
            // Lower x bound of scaled offset times 8 plus scaled base times 64, the same form as
            // in containsXYAlt.
            if (x >= (offsetX * -601900463 << 3) + (baseX * -1009718171 << 6)) {
                if (dummy <= -987760494) {
                    throw new IllegalStateException();
                }
                if (x <= (baseX * -1009718171 << 6) + (spanX * -1277316649 << 3) + 7) {
                    if (dummy <= -987760494) {
                        throw new IllegalStateException();
                    }
                    int wOffset = offsetW * 815553665 << 3;
                    // y is matched against the W fields, not the Y fields.
                    if (y >= (wOffset + (baseW * -1451885025 << 6))
                            && y <= (spanW * -1742668909 << 3) + (baseW * -1451885025 << 6) + 7) {
                        if (dummy <= -987760494) {
                            throw new IllegalStateException();
                        }
                        return true;
                    }
                }
            }
            // Returned when x or y is outside its range; nothing is thrown in that case.
            return false;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "li.an()");
        }
    }

    /**
     * Two-axis test like containsXYAlt, but the lower X bound and the upper W bound use different
     * multipliers.
     */
    public boolean containsXY(int x, int y) {
        int xOffset = offsetX * -939758076 << 3;
        if (x >= (xOffset + (baseX * 303539497 << 6)) && x <= (baseX * -1009718171 << 6) + (spanX * -1277316649 << 3) + 7) {
            int wOffset = offsetW * 815553665 << 3;
            if (y >= (wOffset + (baseW * -1451885025 << 6)) && y <= (spanW * -1742668909 << 3) + (baseW * 532486092 << 6) + 7) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when containsTile rejects the point; otherwise a two-element array.
     */
    public int[] getCorners(int x, int y, int z) {
        // The guard constant is below containsTile's threshold, so this call only reports
        // containment.
        if (this.containsTile(x, y, z, -1920263833)) {
            // Element 0 maps y: inner offsetOf with the Y and X base fields, outer with the Y and
            // X offset fields. Element 1 maps z the same way with the Z and W fields. x only
            // affects the containment test.
            int[] corners = new int[]{MathUtil4.offsetOf(offsetY, 1035672626, offsetX * -520236408, MathUtil4.offsetOf(baseY, 176874944, baseX * -116958565, y)), MathUtil4.offsetOf(offsetZ, -1962707013, offsetW * -2065505272, MathUtil4.offsetOf(baseZ, 901355584, baseW * -282232059, z))};
            return corners;
        } else {
            return null;
        }
    }

    /**
     * Same flow as getCorners, with different constants in the inner X and W terms and the outer Y
     * and Z calls.
     */
    public int[] getCornersWide(int x, int y, int z) {
        if (this.containsTile(x, y, z, -1932252209)) {
            int[] corners = new int[]{MathUtil4.offsetOf(offsetY, 956636488, offsetX * -520236408, MathUtil4.offsetOf(baseY, 176874944, baseX * -197453504, y)), MathUtil4.offsetOf(offsetZ, 1428010920, offsetW * -2065505272, MathUtil4.offsetOf(baseZ, 901355584, baseW * 1568638912, z))};
            return corners;
        } else {
            return null;
        }
    }

    /**
     * Same flow again, with its own constants, including a different outer multiplier on offsetW.
     */
    public int[] getCornersAlt(int x, int y, int z) {
        if (this.containsTile(x, y, z, -1900128354)) {
            int[] corners = new int[]{MathUtil4.offsetOf(offsetY, -498280694, offsetX * -520236408, MathUtil4.offsetOf(baseY, 367627093, baseX * -509225623, y)), MathUtil4.offsetOf(offsetZ, -845657222, offsetW * 1888793799, MathUtil4.offsetOf(baseZ, 901355584, baseW * 1581670924, z))};
            return corners;
        } else {
            return null;
        }
    }

    /**
     * Maps the point with the same constants as getCornersWide. On a miss, a dummy of exactly
     * -864957376 throws instead of returning null.
     */
    @Override
    public int[] getCornersChecked(int x, int y, int z, int dummy) {
        try {
            if (this.containsTile(x, y, z, -1928517105)) {
                int[] corners = new int[]{MathUtil4.offsetOf(offsetY, 956636488, offsetX * -520236408, MathUtil4.offsetOf(baseY, 176874944, baseX * -197453504, y)), MathUtil4.offsetOf(offsetZ, 1428010920, offsetW * -2065505272, MathUtil4.offsetOf(baseZ, 901355584, baseW * 1568638912, z))};
                return corners;
            } else {
                if (dummy == -864957376) {
                    throw new IllegalStateException();
                }
                return null;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "li.ai()");
        }
    }

    /**
     * Tests x and y with containsPoint and maps them through the X/Y and W/Z fields, the reverse
     * pairing of getCorners. z is read only on the miss path.
     */
    @Override
    public TilePosition getCentre(int x, int y, int z) {
        try {
            if (this.containsPoint(x, y, -92765118)) {
                // Inner call applies baseX and baseY to x; the outer call applies offsetX and
                // offsetY to that result.
                int tileX = MathUtil4.offsetOf(offsetX, -520236408, offsetY * 956636488, MathUtil4.offsetOf(baseX, -197453504, baseY * 176874944, x));
                int tileY = MathUtil4.offsetOf(offsetW, -2065505272, offsetZ * 1428010920, MathUtil4.offsetOf(baseW, 1568638912, baseZ * 901355584, y));
                // The level is scaled minLevel, the same value used as the lower x bound in the
                // tile tests.
                return new TilePosition(minLevel * -354932289, tileX, tileY);
            } else {
                // Only on a miss: z at or below -1418465971 throws, and any other z returns null.
                if (z <= -1418465971) {
                    throw new IllegalStateException();
                }
                return null;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "li.al()");
        }
    }

    /**
     * Same mapping as getCentre without the z argument; it returns null on a miss.
     */
    public TilePosition getCentreXY(int x, int y) {
        if (this.containsPoint(x, y, -588791135)) {
            int tileX = MathUtil4.offsetOf(offsetX, -520236408, offsetY * 956636488, MathUtil4.offsetOf(baseX, -197453504, baseY * 176874944, x));
            int tileY = MathUtil4.offsetOf(offsetW, -2065505272, offsetZ * 1428010920, MathUtil4.offsetOf(baseW, 1568638912, baseZ * 901355584, y));
            return new TilePosition(minLevel * -354932289, tileX, tileY);
        } else {
            return null;
        }
    }

    /**
     * Widens the position so that its X range reaches scaled baseX and its Y range reaches scaled
     * baseW. Each end is moved only when it lies on the wrong side.
     */
    @Override
    public void clampPosition(EntityPosition pos, int flag) {
        try {
            // If the scaled minX is above the scaled base, it is lowered to a value derived from
            // baseX.
            if (pos.minX * 368158575 > baseX * -1009718171) {
                // On the X checks, a flag equal to -242504637 throws, and the throw is wrapped
                // below.
                if (flag == -242504637) {
                    throw new IllegalStateException();
                }
                pos.minX = baseX * -749822101;
            }
            // Raises maxX when it lies below the scaled base, so the range includes the base from
            // both ends.
            if (pos.maxX * 693973791 < -1009718171 * baseX) {
                if (flag == -242504637) {
                    throw new IllegalStateException();
                }
                pos.maxX = baseX * 1766560763;
            }
            if (pos.minY * 222590089 > baseW * -1451885025) {
                if (flag == -242504637) {
                    // On the Y checks the same flag returns early instead, leaving minY, and maxY
                    // if reached, unchanged.
                    return;
                }
                pos.minY = baseW * -255753369;
            }
            if (pos.maxY * -407700871 < -1451885025 * baseW) {
                if (flag == -242504637) {
                    return;
                }
                pos.maxY = baseW * 1739724631;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "li.ap()");
        }
    }

    /**
     * Applies the same four adjustments as clampPosition with the same constants, but without a
     * flag or exception wrapping.
     */
    public void clampMin(EntityPosition pos) {
        if (pos.minX * 368158575 > baseX * -1009718171) {
            pos.minX = baseX * -749822101;
        }
        if (pos.maxX * 693973791 < -1009718171 * baseX) {
            pos.maxX = baseX * 1766560763;
        }
        if (pos.minY * 222590089 > baseW * -1451885025) {
            pos.minY = baseW * -255753369;
        }
        if (pos.maxY * -407700871 < -1451885025 * baseW) {
            pos.maxY = baseW * 1739724631;
        }
    }

    /**
     * Same code as clampMin.
     */
    public void clampMinAlt(EntityPosition pos) {
        if (pos.minX * 368158575 > baseX * -1009718171) {
            pos.minX = baseX * -749822101;
        }
        if (pos.maxX * 693973791 < -1009718171 * baseX) {
            pos.maxX = baseX * 1766560763;
        }
        if (pos.minY * 222590089 > baseW * -1451885025) {
            pos.minY = baseW * -255753369;
        }
        if (pos.maxY * -407700871 < -1451885025 * baseW) {
            pos.maxY = baseW * 1739724631;
        }
    }

    /**
     * Despite its name, it adjusts both ends of each axis, exactly like clampMin.
     */
    public void clampMax(EntityPosition pos) {
        if (pos.minX * 368158575 > baseX * -1009718171) {
            pos.minX = baseX * -749822101;
        }
        if (pos.maxX * 693973791 < -1009718171 * baseX) {
            pos.maxX = baseX * 1766560763;
        }
        if (pos.minY * 222590089 > baseW * -1451885025) {
            pos.minY = baseW * -255753369;
        }
        if (pos.maxY * -407700871 < -1451885025 * baseW) {
            pos.maxY = baseW * 1739724631;
        }
    }

    /**
     * Same four adjustments as the other clamp variants.
     */
    public void clampWide(EntityPosition pos) {
        if (pos.minX * 368158575 > baseX * -1009718171) {
            pos.minX = baseX * -749822101;
        }
        if (pos.maxX * 693973791 < -1009718171 * baseX) {
            pos.maxX = baseX * 1766560763;
        }
        if (pos.minY * 222590089 > baseW * -1451885025) {
            pos.minY = baseW * -255753369;
        }
        if (pos.maxY * -407700871 < -1451885025 * baseW) {
            pos.maxY = baseW * 1739724631;
        }
    }

    /**
     * Both bound x in the tile checks: scaled minLevel is the inclusive start, minLevel plus
     * levelSpan the exclusive end. minLevel also becomes the TilePosition level.
     */
    int minLevel;
    int levelSpan;
    /**
     * For each axis, base is scaled by 64 and offset and span by 8; the range runs from base +
     * offset to base + span plus 7.
     */
    int baseX;
    int offsetX;
    int spanX;
    int baseY;
    int offsetY;
    int spanY;
    /**
     * The Z triple bounds z in the tile checks and feeds the second corner; it also enters the y
     * mapping in getCentre.
     */
    int baseZ;
    int offsetZ;
    int spanZ;
    /**
     * The W triple bounds the second coordinate in the two-axis checks and sets the Y limit in the
     * clamp methods.
     */
    int baseW;
    int offsetW;
    int spanW;
}
