/*
 * Represents a map region identified by plane, baseX, originX and originY, and these four values
 * alone drive equals, hashCode and the packed keys. A header reader (readHeader, readState or
 * readStateChecked) consumes a type byte that must equal ChunkType.REGION, then fills the
 * inherited sizes and the region's plane2, flags, origin and archive references. A later decode
 * (decodeData or readTileBlock) allocates per-level tile arrays and rechecks a mode byte and four
 * identity bytes against the header's values. Only then does it read an 8x8 block of tiles at an
 * offset derived from the origin, so the header must be read first. Static helpers return a count
 * from an ItemStore entry and swap two TypedArray elements, and failures are rethrown through
 * Errors.wrap with a short tag.
 */
package unnamed;

public class MapRegion2 extends TileData {

    static int count;

    /**
     * Header readers store this as the read byte times -104822175, and every accessor and
     * comparison multiplies it by -1990878815 before use.
     */
    int originX;

    /**
     * Stored as the read byte times -1399794001 and read back with a -117555121 multiplier in
     * equals, hashCode and the decode checks.
     */
    int originY;

    /**
     * Stored as the read byte times 387320967; getPlane and planeOf read it with 541915447, while
     * getPlaneScaled applies a different multiplier.
     */
    int plane2;

    /**
     * Stored as the read byte times -817151541; flagsOf and getFlagsRaw read it with 494197731,
     * while getFlags uses another multiplier.
     */
    int flags;

    /**
     * Looks up a ChatHistory in ItemStore.entries by the boxed key and returns its readCount
     * result. A missing entry gives 0 only when guard is 1; any other guard throws
     * IllegalStateException, which the catch rewraps.
     */
    public static int sampleEntry(int key, byte guard) {
        try {
            ChatHistory history = (ChatHistory) ItemStore.entries.get(Integer.valueOf(key));
            if (null == history) {
                if (1 != guard) {
                    throw new IllegalStateException();
                }

                return 0;
            }

            return history.readCount((byte) -35);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "lu.ac(" + ')');
        }
    }

    public int getPlane() {
        return this.plane2 * 541915447;
    }

    /**
     * Swaps two elements of a TypedArray in place, picking the int, long or Object backing array
     * by its ValueType. Codes.dispatch runs before any check, and equal indexes leave the array
     * untouched. With a non-negative first index, guard 50 reaches the first guard test and throws
     * IllegalStateException.
     */
    public static void swapCells(TypedArray array, int first, int second, byte guard) {
        try {
            Codes.dispatch(array, (byte) -49);
            if (first < 0) {
                throw new RuntimeException();
            }

            if (50 == guard) {
                throw new IllegalStateException();
            }

            if (second < 0) {
                throw new RuntimeException();
            }

            if (50 == guard) {
                return;
            }

            // Both indexes are bounds-checked against getSize before anything moves, so a bad
            // index raises a wrapped RuntimeException and never leaves a half-done swap.
            if (first >= array.getSize((byte) -55) || second >= array.getSize((byte) -70)) {
                throw new RuntimeException();
            }

            if (second != first) {
                ValueType type = array.type;
                if (ValueType.INTEGER == type) {
                    if (50 == guard) {
                        return;
                    }

                    int[] ints = array.getIntsChecked((byte) -99);
                    int swappedInt = ints[first];
                    ints[first] = ints[second];
                    ints[second] = swappedInt;
                } else if (ValueType.LONG == type) {
                    if (50 == guard) {
                        throw new IllegalStateException();
                    }

                    long[] longs = array.getLongsChecked(1484930802);
                    long swappedLong = longs[first];
                    longs[first] = longs[second];
                    longs[second] = swappedLong;
                } else {
                    Object[] objects = array.getObjectsChecked((short) 3204);
                    Object swappedObject = objects[first];
                    objects[first] = objects[second];
                    objects[second] = swappedObject;
                }

            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "lu.au(" + ')');
        }
    }

    public int planeOf(int guard) {
        try {
            return this.plane2 * 541915447;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "lu.an(" + ')');
        }
    }

    public static int getOriginX(MapRegion2 region, byte guard) {
        if (region == null) {
            return region.getOriginXRaw(guard);
        }

        int originX;
        try {
            originX = region.originX;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "lu.al(" + ')');
        }

        return originX * -1990878815;
    }

    /**
     * Has no wrapping catch, unlike getFlagsRaw, so a null region propagates its
     * NullPointerException directly.
     */
    public static int flagsOf(MapRegion2 region) {
        return region.flags * 494197731;
    }

    /**
     * Caps the level count at 4, allocates fresh level-indexed arrays, then validates the stream
     * before reading tiles. Any mismatch throws IllegalStateException with an empty message and
     * leaves the new arrays unfilled.
     */
    @Override
    public void readTileBlock(ByteStream stream) {
        this.levels = Math.min(this.levels * 613742515, 4) * -374304901;
        this.underlayIds = new short[1][-1333042909][1333480322];
        this.overlayIds = new short[this.levels * -62311599][-84278929][1911506305];
        this.overlayShapes = new byte[this.levels * -1479192662][-1825771450][64];
        this.overlayRotations = new byte[this.levels * 613742515][64][-1323800698];
        this.overlayObjects = new SceneLocation[this.levels * 613742515][-582026478][64][];
        // The first byte must equal the MODE_WRITE mode value, otherwise decoding stops before any
        // identity byte is read.
        int mode = ByteStream.readUByte(stream, (byte) -42);
        if (SessionMode.MODE_WRITE.mode * 441719773 != mode) {
            throw new IllegalStateException("");
        } else {
            int readPlane = ByteStream.readUByte(stream, (byte) -28);
            int readBaseX = ByteStream.readUByte(stream, (byte) -8);
            int readOriginX = ByteStream.readUByte(stream, (byte) -45);
            int readOriginY = ByteStream.readUByte(stream, (byte) -4);
            // These four bytes must match the same fields that equals and hashCode use, so a tile
            // block belonging to a different region is rejected.
            if (readPlane == this.plane * -2064708809 && this.baseX * 1038960535 == readBaseX && readOriginX == this.originX * -1990878815 && readOriginY == this.originY * -117555121) {
                // Reads 64 tiles with x outer and y inner: the stream holds, for each x, all eight
                // y values in turn.
                for (int x = 0; x < 8; ++x) {
                    for (int y = 0; y < 8; ++y) {
                        this.readTile(this.originX * 1252838664 + x, y + this.originY * -940440968, stream, -153519747);
                    }
                }

            } else {
                throw new IllegalStateException("");
            }
        }
    }

    public int getFlags() {
        return this.flags * -680710774;
    }

    public int getOriginXAlt() {
        return this.originX * -1990878815;
    }

    public int getPlaneScaled() {
        return this.plane2 * 1259653057;
    }

    /**
     * Field order is fixed: type byte, baseY byte, levels byte, sizeY and sizeX shorts, plane2 and
     * flags bytes, plane and baseX shorts, originX and originY bytes, then two smart-or-negative
     * values for archiveId and archiveFile. readState and readStateChecked read the same layout,
     * so a format change must touch all three.
     */
    public void readHeader(ByteStream stream) {
        int type = ByteStream.readUByte(stream, (byte) -1);
        if (ChunkType.REGION.value * -1167897365 != type) {
            throw new IllegalStateException("");
        } else {
            this.baseY = ByteStream.readUByte(stream, (byte) -15) * -480931281;
            this.levels = ByteStream.readUByte(stream, (byte) -60) * -374304901;
            this.sizeY = stream.readUShort(-1935832875) * 135645033;
            this.sizeX = stream.readUShort(-1291032745) * 909481801;
            this.plane2 = ByteStream.readUByte(stream, (byte) 42) * 387320967;
            this.flags = ByteStream.readUByte(stream, (byte) 2) * -817151541;
            this.plane = stream.readUShort(-707990269) * 1566481031;
            this.baseX = stream.readUShort(1902889635) * -1996904409;
            this.originX = ByteStream.readUByte(stream, (byte) 27) * -104822175;
            this.originY = ByteStream.readUByte(stream, (byte) 15) * -1399794001;
            this.archiveId = stream.readSmartOrNeg(-1541095451) * -1934413651;
            this.archiveFile = stream.readSmartOrNeg(-1739266166) * -716437233;
        }
    }

    public int getOriginXRaw(byte guard) {
        try {
            return this.originX * -1990878815;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "lu.al(" + ')');
        }
    }

    /**
     * Performs the same allocation and identity checks as readTileBlock with 64x64 layers. Any
     * guard at or above -1261094294 makes it throw IllegalStateException or return early before a
     * tile is read, so tiles load only for lower guards.
     */
    @Override
    public void decodeData(ByteStream stream, int guard) {
        try {
            this.levels = Math.min(this.levels * 613742515, 4) * -374304901;
            this.underlayIds = new short[1][64][64];
            this.overlayIds = new short[this.levels * 613742515][64][64];
            this.overlayShapes = new byte[this.levels * 613742515][64][64];
            this.overlayRotations = new byte[this.levels * 613742515][64][64];
            this.overlayObjects = new SceneLocation[this.levels * 613742515][64][64][];
            int mode = ByteStream.readUByte(stream, (byte) 59);
            if (SessionMode.MODE_WRITE.mode * 2081964645 != mode) {
                if (guard >= -1261094294) {
                    throw new IllegalStateException();
                }

                throw new IllegalStateException("");
            }

            int readPlane = ByteStream.readUByte(stream, (byte) 43);
            int readBaseX = ByteStream.readUByte(stream, (byte) -26);
            int readOriginX = ByteStream.readUByte(stream, (byte) -84);
            int readOriginY = ByteStream.readUByte(stream, (byte) -57);
            // Each identity byte is tested in turn, and failing any of them falls through to the
            // single throw after the nested block.
            if (readPlane == this.plane * -2064708809) {
                if (guard >= -1261094294) {
                    return;
                }

                if (this.baseX * 1038960535 == readBaseX) {
                    if (guard >= -1261094294) {
                        throw new IllegalStateException();
                    }

                    if (readOriginX == this.originX * -1990878815) {
                        if (guard >= -1261094294) {
                            throw new IllegalStateException();
                        }

                        if (readOriginY == this.originY * -117555121) {
                            for (int x = 0; x < 8; ++x) {
                                if (guard >= -1261094294) {
                                    return;
                                }

                                for (int y = 0; y < 8; ++y) {
                                    if (guard >= -1261094294) {
                                        throw new IllegalStateException();
                                    }

                                    this.readTile(x + this.originX * 1252838664, this.originY * -940440968 + y, stream, -199603506);
                                }
                            }

                            // This return is the only successful exit that skips the shared throw
                            // below.
                            return;
                        }
                    }
                }
            }

            throw new IllegalStateException("");
        } catch (RuntimeException e) {
            // IllegalStateExceptions raised above, including mismatches, also pass through here
            // and are rewrapped with this method's tag.
            throw Errors.wrap(e, "lu.aj(" + ')');
        }
    }

    public int getOriginXScaled() {
        return this.originX * -702768174;
    }

    public int getFlagsRaw(byte guard) {
        try {
            return this.flags * 494197731;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "lu.ai(" + ')');
        }
    }

    /**
     * Identical in layout to readHeader, and like it has no catch, so stream errors propagate
     * unwrapped.
     */
    public void readState(ByteStream stream) {
        int type = ByteStream.readUByte(stream, (byte) -79);
        if (ChunkType.REGION.value * -1167897365 != type) {
            throw new IllegalStateException("");
        } else {
            this.baseY = ByteStream.readUByte(stream, (byte) -65) * -480931281;
            this.levels = ByteStream.readUByte(stream, (byte) -20) * -374304901;
            this.sizeY = stream.readUShort(-1099883894) * 135645033;
            this.sizeX = stream.readUShort(1206219336) * 909481801;
            this.plane2 = ByteStream.readUByte(stream, (byte) 5) * 387320967;
            this.flags = ByteStream.readUByte(stream, (byte) -101) * -817151541;
            this.plane = stream.readUShort(438707989) * 1566481031;
            this.baseX = stream.readUShort(-267795701) * -1996904409;
            this.originX = ByteStream.readUByte(stream, (byte) 7) * -104822175;
            this.originY = ByteStream.readUByte(stream, (byte) 63) * -1399794001;
            this.archiveId = stream.readSmartOrNeg(-212129201) * -1934413651;
            this.archiveFile = stream.readSmartOrNeg(534392467) * -716437233;
        }
    }

    public int getOriginY(int guard) {
        try {
            return this.originY * -117555121;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "lu.ac(" + ')');
        }
    }

    // Packs plane, base x and origin into one byte each
    public int packKeyA() {
        // The bytes are OR-ed without masking, so a plane, baseX or originX above 255 overlaps the
        // next byte, and originY keeps only its low 8 bits once shifted by 24. For example, plane
        // 1, baseX 2, originX 3 and originY 4 give 0x04030201.
        int key = 0;
        key |= this.plane * -2064708809;
        key |= this.baseX * 1038960535 << 8;
        key |= this.originX * -1990878815 << 16;
        key |= this.originY * -117555121 << 24;
        return key;
    }

    /**
     * Gives the same value as packKeyA and hashCode for the same four fields.
     */
    public int packKeyB() {
        return this.plane * -2064708809 | this.baseX * 1038960535 << 8 | this.originX * -1990878815 << 16 | this.originY * -117555121 << 24;
    }

    /**
     * Reads the same layout as readHeader, but any RuntimeException, including the type mismatch,
     * is rewrapped with this method's tag.
     */
    public void readStateChecked(ByteStream stream, byte guard) {
        try {
            int type = ByteStream.readUByte(stream, (byte) 63);
            if (ChunkType.REGION.value * -1167897365 != type) {
                throw new IllegalStateException("");
            }

            this.baseY = ByteStream.readUByte(stream, (byte) 99) * -480931281;
            this.levels = ByteStream.readUByte(stream, (byte) -18) * -374304901;
            this.sizeY = stream.readUShort(-990585384) * 135645033;
            this.sizeX = stream.readUShort(223364615) * 909481801;
            this.plane2 = ByteStream.readUByte(stream, (byte) -43) * 387320967;
            this.flags = ByteStream.readUByte(stream, (byte) -100) * -817151541;
            this.plane = stream.readUShort(729567646) * 1566481031;
            this.baseX = stream.readUShort(1317043176) * -1996904409;
            this.originX = ByteStream.readUByte(stream, (byte) -37) * -104822175;
            this.originY = ByteStream.readUByte(stream, (byte) -36) * -1399794001;
            this.archiveId = stream.readSmartOrNeg(-1959986204) * -1934413651;
            this.archiveFile = stream.readSmartOrNeg(127880782) * -716437233;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "lu.ap(" + ')');
        }
    }

    @Override
    public boolean equals(Object object) {
        try {
            if (!(object instanceof MapRegion2)) {
                return false;
            } else {
                MapRegion2 other = (MapRegion2) object;
                return this.plane * -2064708809 == other.plane * -2064708809 && this.baseX * 1038960535 == other.baseX * 1038960535 && this.originX * -1990878815 == other.originX * -1990878815 && this.originY * -117555121 == other.originY * -117555121;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "lu.equals(" + ')');
        }
    }

    /**
     * Same test as equals without the wrapping catch; a null argument fails instanceof and gives
     * false.
     */
    public boolean sameKey(Object object) {
        if (!(object instanceof MapRegion2)) {
            return false;
        } else {
            MapRegion2 other = (MapRegion2) object;
            return this.plane * -2064708809 == other.plane * -2064708809 && this.baseX * 1038960535 == other.baseX * 1038960535 && this.originX * -1990878815 == other.originX * -1990878815 && this.originY * -117555121 == other.originY * -117555121;
        }
    }

    public boolean sameKeyAlt(Object object) {
        if (!(object instanceof MapRegion2)) {
            return false;
        } else {
            MapRegion2 other = (MapRegion2) object;
            return this.plane * -2064708809 == other.plane * -2064708809 && this.baseX * 1038960535 == other.baseX * 1038960535 && this.originX * -1990878815 == other.originX * -1990878815 && this.originY * -117555121 == other.originY * -117555121;
        }
    }

    @Override
    public int hashCode() {
        try {
            // Unmasked fields can collide: baseX 256 with originX 0 and baseX 0 with originX 1
            // both set only bit 16.
            return this.plane * -2064708809 | this.baseX * 1038960535 << 8 | this.originX * -1990878815 << 16 | this.originY * -117555121 << 24;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "lu.hashCode(" + ')');
        }
    }
}
