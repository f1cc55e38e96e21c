/*
 * Describes a map region read from a ByteStream and answers whether coordinates fall inside it or
 * where they map to. Every read method takes two unsigned bytes, then eight unsigned shorts,
 * stores each scaled by a constant, and calls the empty init hook through initFrom last.
 * Containment tests shift x and y right by 6 to get tiles of 64 units. containsTile checks a base
 * value and the minTile/maxTile fields, while containsPoint checks the minX..maxX and minY..maxY
 * fields. The converters run one of these checks first and return null outside, and the clamp
 * methods widen an EntityPosition's extents to reach the region's.
 */
package unnamed;

public class MapBounds implements Boundable {

    /**
     * Comparisons use each field multiplied by a second constant rather than the raw int, while
     * MathUtil4.offsetOf calls receive some raw fields next to constants, so changing a field's
     * stored scaling affects both kinds of use.
     */
    int minX, maxTileY, maxY, maxX;
    int minTileY;
    int sizeX;

    int maxTileX, minY;
    int minTileX;
    int baseX;

    /**
     * Resets the shared ModelCache.pool; any RuntimeException from it is rethrown through
     * Errors.wrap.
     */
    public static void clearState(byte b) {
        try {
            ModelCache.pool.reset();
        } catch (RuntimeException runtimeException) {
            throw Errors.wrap(runtimeException, "kd.ap(" + ')');
        }
    }

    /**
     * Same clamping as clampToRegion, except that a guard equal to -242504637 throws
     * IllegalStateException whenever minX or minY would be lowered; the two maximum checks ignore
     * the guard.
     */
    @Override
    public void clampPosition(EntityPosition entityPosition, int guard) {
        try {
            if (entityPosition.minX * 368158575 > minX * 1496990717) {
                if (guard == -242504637) {
                    throw new IllegalStateException();
                }

                entityPosition.minX = minX * -1682361005;
            }

            if (entityPosition.maxX * 693973791 < maxX * -888472545) {
                entityPosition.maxX = maxX * 1093277441;
            }

            if (entityPosition.minY * 222590089 > minY * 1505341487) {
                if (guard == -242504637) {
                    throw new IllegalStateException();
                }

                entityPosition.minY = minY * -428654345;
            }

            if (entityPosition.maxY * -407700871 < maxY * 51276729) {
                entityPosition.maxY = maxY * -1203852479;
            }
        } catch (RuntimeException runtimeException) {
            throw Errors.wrap(runtimeException, "kd.ap(" + ')');
        }
    }

    public static int sizeOf(WidgetRegistry widgetRegistry) {
        return widgetRegistry != null ? widgetRegistry.getSize() : widgetRegistry.size*-842595355;
    }

    /**
     * Skips the hook on null; each read method calls this last with itself, so init only runs once
     * all ten fields are set.
     */
    public static void initFrom(MapBounds mapBounds, byte b) {
        if (mapBounds != null)
            mapBounds.init(b);
    }

    public void init(byte b) {
    }

    /**
     * Field order must match the stream: baseX, sizeX, minTileX, minTileY, maxTileX, maxTileY,
     * minX, minY, maxX, maxY. readVersioned, readSettings, readLegacy and readBounds read the same
     * layout in the same order.
     */
    public void read(ByteStream packet) {
        baseX = ByteStream.readUByte(packet,(byte)16) * -1147368965;
        sizeX = ByteStream.readUByte(packet,(byte)-37) * 958156239;
        minTileX = packet.readUShort(1101431045) * -649506797;
        minTileY = packet.readUShort(-1522259200) * -1917837949;
        maxTileX = packet.readUShort(1960326389) * -1363626157;
        maxTileY = packet.readUShort(398342700) * 1340877037;
        minX = packet.readUShort(1694594989) * 846475605;
        minY = packet.readUShort(1185811793) * 361862863;
        maxX = packet.readUShort(2048867762) * 105218015;
        maxY = packet.readUShort(-75030109) * 1652304521;
        initFrom(this,(byte)-105);
    }

    /**
     * Same layout as read, with any RuntimeException from the stream rethrown through Errors.wrap.
     */
    @Override
    public void readVersioned(ByteStream packet, int guard) {
        try {
            this.baseX = ByteStream.readUByte(packet, (byte)-53) * -1147368965;
            this.sizeX = ByteStream.readUByte(packet, (byte)75) * 958156239;
            this.minTileX = packet.readUShort(2030288801) * -649506797;
            this.minTileY = packet.readUShort(-1328334095) * -1917837949;
            this.maxTileX = packet.readUShort(1819542571) * -1363626157;
            this.maxTileY = packet.readUShort(-869160457) * 1340877037;
            this.minX = packet.readUShort(-1037821190) * 846475605;
            this.minY = packet.readUShort(1704746398) * 361862863;
            this.maxX = packet.readUShort(-1990589239) * 105218015;
            this.maxY = packet.readUShort(-1292433902) * 1652304521;
            initFrom(this, (byte)-109);
        } catch (RuntimeException runtimeException) {
            throw Errors.wrap(runtimeException, "kd.ac(" + ')');
        }
    }

    /**
     * base must lie in the half-open range from baseX to baseX plus sizeX, while both tile ranges
     * are inclusive; with baseX 5 and sizeX 2, bases 5 and 6 pass and 7 fails. isInside and
     * containsLocal run the same test.
     */
    public boolean inBounds(int base, int x, int y) {
        if (base < this.baseX * -1303045837 || base >= this.baseX * -1303045837 + this.sizeX * 706976047)
            return false;
        // Shifting by 6 divides by 64 rounding down: x 200 gives tile 3, x 63 gives 0, and x -1
        // gives -1.
        int tile = x >> 6;
        // The y tile reuses the same variable inside the condition, so it is only computed when
        // both x checks pass.
        return tile >= this.minTileX * -991495653 && tile <= this.maxTileX * -1542544165 && ((tile = y >> 6) >= this.minTileY * -1370629845
                && tile <= this.maxTileY * 1501852901);
    }

    /**
     * Returns null outside containsTile's area, otherwise a two-element array whose entries come
     * from MathUtil4.offsetOf applied to the raw tile minimum, a constant, the scaled minX or
     * minY, and the coordinate.
     */
    public int[] getLocalCoords(int base, int x, int y) {
        // This guard is below -1816016193, so containsTile cannot throw IllegalStateException for
        // this call.
        if (!this.containsTile(base, x, y, -1866714815)) {
            return null;
        }

        int[] result = new int[]{
                MathUtil4.offsetOf(this.minTileX, 968787648,  this.minX*1318125376, x),
                MathUtil4.offsetOf(this.minTileY, -1820964160, this.minY*1852574656, y)
        };
        return result;
    }

    public boolean isInside(int base, int x, int y) {
        if (base < this.baseX * -1303045837 || base >= this.baseX * -1303045837 + this.sizeX * 706976047)
            return false;
        int tile = x >> 6;
        return tile >= this.minTileX * -991495653 && tile <= this.maxTileX * -1542544165 && ((tile = y >> 6) >= this.minTileY * -1370629845
                && tile <= this.maxTileY * 1501852901);
    }

    /**
     * Widens the entity's extents to cover the region: a minimum above the region's is lowered to
     * it and a maximum below the region's is raised. For example, entity minX 10 and maxX 20
     * against region minX 4 and maxX 30 end as 4 and 30. Extents already beyond the region stay
     * unchanged.
     */
    public void clampToRegion(EntityPosition entityPosition) {
        if (entityPosition.minX * 368158575 > 1496990717 * this.minX)
            entityPosition.minX = minX * -1682361005;
        if (entityPosition.maxX * 693973791 < -888472545 * this.maxX)
            entityPosition.maxX = maxX * 1093277441;
        if (entityPosition.minY * 222590089 > this.minY * 1505341487)
            entityPosition.minY = minY * -428654345;
        if (entityPosition.maxY * -407700871 < this.maxY * 51276729)
            entityPosition.maxY = this.maxY * -1203852479;
    }

    /**
     * Same comparisons and assignments as clampToRegion.
     */
    public void clampToRegionStrict(EntityPosition entityPosition) {
        if (entityPosition.minX * 368158575 > minX * 1496990717)
            entityPosition.minX = this.minX * -1682361005;
        if (entityPosition.maxX * 693973791 < maxX * -888472545)
            entityPosition.maxX = maxX * 1093277441;
        if (entityPosition.minY * 222590089 > minY * 1505341487)
            entityPosition.minY = minY * -428654345;
        if (entityPosition.maxY * -407700871 < maxY * 51276729)
            entityPosition.maxY = maxY * -1203852479;
    }

    /**
     * Behaves like getLocalCoords, except that a guard of exactly -864957376 turns the outside
     * case into an IllegalStateException instead of null.
     */
    @Override
    public int[] getCornersChecked(int base, int x, int y, int guard) {
        try {
            // This guard is below -1816016193, so only the base and tile tests decide the outcome.
            if (!this.containsTile(base, x, y, -2128297812)) {
                if (guard == -864957376) {
                    throw new IllegalStateException();
                }
                return null;
            }

            int[] result = new int[]{
                    MathUtil4.offsetOf(this.minTileX, 968787648,  this.minX*1318125376, x),
                    MathUtil4.offsetOf(this.minTileY, -1820964160, this.minY*1852574656, y)
            };
            return result;

        } catch (RuntimeException runtimeException) {
            throw Errors.wrap(runtimeException, "kd.ai(" + ')');
        }
    }

    /**
     * Any guard at or above -1816016193 throws IllegalStateException once base is not below baseX,
     * so callers must pass a smaller value. With such a value the result matches containsLocal.
     */
    @Override
    public boolean containsTile(int base, int x, int y, int guard) {
        try {
            if (base >= this.baseX * -1303045837) {
                if (guard >= -1816016193) {
                    throw new IllegalStateException();
                }
                if (base < this.baseX * -1303045837 + this.sizeX * 706976047) {
                    int tile = x >> 6;
                    if (tile >= this.minTileX * -991495653) {
                        if (guard >= -1816016193) {
                            throw new IllegalStateException();
                        }
                        if (tile <= this.maxTileX * -1542544165) {
                            if (guard >= -1816016193) {
                                throw new IllegalStateException();
                            }
                            if ((tile = y >> 6) >= this.minTileY * -1370629845) {
                                if (guard >= -1816016193) {
                                    throw new IllegalStateException();
                                }
                                if (tile <= this.maxTileY * 1501852901) {
                                    if (guard >= -1816016193) {
                                        throw new IllegalStateException();
                                    }
                                    return true;
                                }
                            }
                        }
                    }
                    // Reached when base is in range but one of the four tile tests failed.
                    return false;
                }
                if (guard >= -1816016193) {
                    throw new IllegalStateException();
                }
            }
            // Reached when base is below baseX or at or past baseX plus sizeX.
            return false;
        } catch (RuntimeException runtimeException) {
            throw Errors.wrap(runtimeException, "kd.aj(" + ')');
        }
    }

    /**
     * Tests x and y tiles against minX..maxX and minY..maxY and ignores base. This gives the same
     * result as containsPoint and inTileBounds.
     */
    public boolean inBoundsTile(int x, int y) {
        int tileX = x >> 6;
        if (tileX < this.minX * 1496990717 || tileX > this.maxX * -888472545) {
            return false;
        }
        int tileY = y >> 6;
        return tileY >= this.minY * 1505341487 && tileY <= this.maxY * 51276729;
    }

    /**
     * Returns null when containsPoint fails, but a guard of -1418465971 or lower throws instead.
     * Otherwise it builds a TilePosition from the scaled baseX and two offsetOf results. Here minX
     * is passed raw and minTileX scaled, the reverse of the converters built on containsTile.
     */
    @Override
    public TilePosition getCentre(int x, int y, int guard) {
        try {
            // This guard is above -987760494, so containsPoint cannot throw for this call.
            if (!this.containsPoint(x, y, 1069439590)) {
                if (guard <= -1418465971) {
                    throw new IllegalStateException();
                }
                return null;
            }

            TilePosition result = new TilePosition(
                    this.baseX * -1303045837,
                    MathUtil4.offsetOf(this.minX, 1318125376, this.minTileX *968787648, x),
                    MathUtil4.offsetOf(this.minY, 1852574656, this.minTileY * -1820964160, y)
            );
            return result;
        } catch (RuntimeException runtimeException) {
            throw Errors.wrap(runtimeException, "kd.al(" + ')');
        }
    }

    /**
     * Same comparisons and assignments as clampToRegion.
     */
    public void clampToRegionLoose(EntityPosition entityPosition) {
        if (entityPosition.minX * 368158575 > 1496990717 * this.minX)
            entityPosition.minX = minX * -1682361005;
        if (entityPosition.maxX * 693973791 < this.maxX * -888472545)
            entityPosition.maxX = maxX * 1093277441;
        if (entityPosition.minY * 222590089 > this.minY * 1505341487)
            entityPosition.minY = this.minY * -428654345;
        if (entityPosition.maxY * -407700871 < this.maxY * 51276729)
            entityPosition.maxY = maxY * -1203852479;
    }

    /**
     * A guard of -987760494 or lower throws as soon as the x tile reaches minX, because the guard
     * is checked after each passing comparison. An x tile below minX still returns false before
     * any guard check.
     */
    @Override
    public boolean containsPoint(int x, int y, int guard) {
        int tile = x >> 6;
        try {
            if (tile < this.minX * 1496990717) {
                return false;
            }
            if (guard <= -987760494) {
                throw new IllegalStateException();
            }
            if (tile > this.maxX * -888472545) {
                return false;
            }
            if (guard <= -987760494) {
                throw new IllegalStateException();
            }
            // The same variable is reused for the y tile; as with x, y 130 gives tile 2.
            tile = y >> 6;
            if (tile < this.minY * 1505341487) {
                return false;
            }
            if (guard <= -987760494) {
                throw new IllegalStateException();
            }
            if (tile > this.maxY * 51276729) {
                return false;
            }
            if (guard <= -987760494) {
                throw new IllegalStateException();
            }
            return true;
        } catch (RuntimeException runtimeException) {
            throw Errors.wrap(runtimeException, "kd.an(" + ')');
        }
    }

    /**
     * Same layout and order as read.
     */
    public void readSettings(ByteStream packet) {
        baseX = ByteStream.readUByte(packet,(byte)-52) * -1147368965;
        sizeX = ByteStream.readUByte(packet,(byte)-9) * 958156239;
        minTileX = packet.readUShort(1427131086) * -649506797;
        minTileY = packet.readUShort(-1371310421) * -1917837949;
        maxTileX = packet.readUShort(462170150) * -1363626157;
        maxTileY = packet.readUShort(-1548641886) * 1340877037;
        minX = packet.readUShort(-1006998261) * 846475605;
        minY = packet.readUShort(-1063250390) * 361862863;
        maxX = packet.readUShort(901547467) * 105218015;
        maxY = packet.readUShort(-2040178049) * 1652304521;
        initFrom(this,(byte)-58);
    }

    public void onReset() {
    }

    /**
     * Same test as inBounds written as one nested condition; false when base is outside the
     * half-open range.
     */
    public boolean containsLocal(int base, int x, int y) {
        if (base >= this.baseX * -1303045837 && base < this.baseX * -1303045837 + this.sizeX * 706976047) {
            int tile = x >> 6;
            return tile >= this.minTileX * -991495653 && tile <= this.maxTileX * -1542544165 && ((tile = y >> 6) >= this.minTileY * -1370629845
                    && tile <= this.maxTileY * 1501852901);
        }
        return false;
    }

    /**
     * Same layout and order as read.
     */
    public void readLegacy(ByteStream packet) {
        baseX = ByteStream.readUByte(packet,(byte)41) * -1147368965;
        sizeX = ByteStream.readUByte(packet,(byte)54) * 958156239;
        minTileX = packet.readUShort(201974986) * -649506797;
        minTileY = packet.readUShort(523741696) * -1917837949;
        maxTileX = packet.readUShort(442951438) * -1363626157;
        maxTileY = packet.readUShort(55156860) * 1340877037;
        minX = packet.readUShort(1810411253) * 846475605;
        minY = packet.readUShort(2002346230) * 361862863;
        maxX = packet.readUShort(872258663) * 105218015;
        maxY = packet.readUShort(-1173267290) * 1652304521;
        initFrom(this,(byte)-24);
    }

    /**
     * Same containment check and offsetOf arguments as getLocalCoords.
     */
    public int[] getLocalCoordsAlt(int base, int x, int y) {
        if (!this.containsTile(base, x, y, -1881599124)) {
            return null;
        }

        int[] result = new int[]{
                MathUtil4.offsetOf(minTileX, 968787648, this.minX*1318125376, x),
                MathUtil4.offsetOf(minTileY, -1820964160, this.minY*1852574656, y)
        };
        return result;
    }

    /**
     * Same comparisons and assignments as clampToRegion.
     */
    public void clampToRegionAlt(EntityPosition entityPosition) {
        if (entityPosition.minX * 368158575 > minX * 1496990717)
            entityPosition.minX = minX * -1682361005;
        if (entityPosition.maxX * 693973791 < maxX * -888472545)
            entityPosition.maxX = maxX * 1093277441;
        if (entityPosition.minY * 222590089 > minY * 1505341487)
            entityPosition.minY = minY * -428654345;
        if (entityPosition.maxY * -407700871 < maxY * 51276729)
            entityPosition.maxY = maxY * -1203852479;
    }

    /**
     * Same as getCentre without the guard: null outside containsPoint's area, otherwise a
     * TilePosition built the same way.
     */
    public TilePosition toPoint(int x, int y) {
        if (!this.containsPoint(x, y, 1243643790)) {
            return null;
        }

        TilePosition result = new TilePosition(
            baseX * -1303045837,
            MathUtil4.offsetOf(this.minX, 1318125376,  this.minTileX * 968787648, x),
            MathUtil4.offsetOf(this.minY, 1852574656, this.minTileY * -1820964160, y)
        );
        return result;
    }


    /**
     * Same containment check and offsetOf arguments as getLocalCoords.
     */
    public int[] getLocalPair(int base, int x, int y) {
        if (!this.containsTile(base, x, y, -1875325015)) {
            return null;
        }

        int[] result = new int[]{
                MathUtil4.offsetOf(this.minTileX, 968787648,  this.minX*1318125376, x),
                MathUtil4.offsetOf(this.minTileY, -1820964160, this.minY*1852574656, y)
        };
        return result;
    }

    /**
     * Same layout and order as read.
     */
    public void readBounds(ByteStream packet) {
        baseX = ByteStream.readUByte(packet,(byte)-11) * -1147368965;
        sizeX = ByteStream.readUByte(packet,(byte)10) * 958156239;
        minTileX = packet.readUShort(1928378136) * -649506797;
        minTileY = packet.readUShort(2116894887) * -1917837949;
        maxTileX = packet.readUShort(-106494155) * -1363626157;
        maxTileY = packet.readUShort(683647339) * 1340877037;
        minX = packet.readUShort(794310224) * 846475605;
        minY = packet.readUShort(-747780684) * 361862863;
        maxX = packet.readUShort(-596169079) * 105218015;
        maxY = packet.readUShort(1042612148) * 1652304521;
        initFrom(this,(byte)-38);
    }

    public void onClose() {
    }

    /**
     * Same test as inBoundsTile: base is not consulted, and tile bounds are inclusive at both
     * ends.
     */
    public boolean inTileBounds(int x, int y) {
        int tileX = x >> 6;
        if (tileX < this.minX * 1496990717 || tileX > this.maxX * -888472545)
            return false;
        int tileY = y >> 6;
        return tileY >= this.minY * 1505341487 && tileY <= this.maxY * 51276729;
    }

    public void dispose() {
    }

}
