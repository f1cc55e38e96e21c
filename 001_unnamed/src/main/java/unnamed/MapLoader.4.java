package unnamed;

public final class MapLoader {

    static final int[] WALL_FLAGS_LOW = {1, 2, 4, 8};

    // Reads location entries: an object id delta, then packed level/x/y deltas with a type/rotation byte.
    public static final void decodeLocations(Node3 node, byte[] data, int baseX, int baseY) {
        ByteStream packet = new ByteStream(data);
        int packedPos = -1;
        while (true) {
            int readSmartLong = packet.readSmartLong(-53317489);
            if (readSmartLong == 0) {
                return;
            }
            packedPos += readSmartLong;
            int packedLocal = 0;
            while (true) {
                int delta = ByteStream.readSmartShort(packet, 1407607043);
                if (delta == 0) {
                    break;
                }
                delta--;
                packedLocal = delta + packedLocal;
                // Bits 12 and up hold the level, bits 6 to 11 the x offset and bits 0 to 5 the y
                // offset; 4161 gives level 1, x 1, y 1.
                int level = packedLocal >> 12;
                int info = ByteStream.readUByte(packet, (byte) -12);
                int type = info >> 2;
                int rotation = info & 3;
                int x = baseX + (packedLocal >> 6 & 0x3f);
                int y = (packedLocal & 0x3f) + baseY;
                if (x > 0 && y > 0) {
                    int[][] tiles = node.grid[0];
                    // Objects on the outer ring of the grid (x or y of 0, or within two of the far
                    // edge) are skipped.
                    if (x < tiles.length - 2 && y < tiles[0].length - 2) {
                        int planeLevel;
                        // Bit 2 on level 1 pulls the callback one level down; at level 0 that
                        // gives -1 and so no callback.
                        if ((node.flags[1][x][y] & 2) == 2) {
                            planeLevel = level - 1;
                        } else {
                            planeLevel = level;
                        }
                        Callback[] callbacks;
                        Callback callback;
                        if (planeLevel >= 0 && (callbacks = node.callbacks) != null) {
                            callback = callbacks[planeLevel];
                        } else {
                            callback = null;
                        }
                        ItemMenuAction.addSceneryObject(node, level, x, y, packedPos, rotation, type, callback, -18557200);
                    }
                }
            }
        }
    }

    /**
     * The 8x8 block at tileX..tileX+7, tileY..tileY+7 must lie inside blocks[plane].
     */
    public static final void fillBlockFromNeighbours(int[][][] blocks, int plane, int tileX, int tileY) {
        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 8; col++) {
                blocks[plane][tileX + row][col + tileY] = 0;
            }
        }
        // The edge loops start at 1 so the corner is left to the ordered checks below: x neighbour
        // first, then y, then diagonal, taking the first non-zero value.
        int startRow = 1;
        if (tileX > 0) {
            for (int col = 1; col < 8; col++) {
                int[][] rows = blocks[plane];
                int[] line = rows[tileX];
                int colIndex = tileY + col;
                line[colIndex] = rows[tileX - 1][colIndex];
            }
        }
        if (tileY > 0) {
            for (; startRow < 8; startRow++) {
                int[] rows = blocks[plane][startRow + tileX];
                rows[tileY] = rows[tileY - 1];
            }
        }
        if (tileX > 0) {
            int[][] rows = blocks[plane];
            int value = rows[tileX - 1][tileY];
            if (value != 0) {
                rows[tileX][tileY] = value;
                return;
            }
        }
        if (tileY > 0) {
            int[] line = blocks[plane][tileX];
            int value = line[tileY - 1];
            if (value != 0) {
                line[tileY] = value;
                return;
            }
        }
        if (tileX > 0 && tileY > 0) {
            int[][] rows = blocks[plane];
            int value = rows[tileX - 1][tileY - 1];
            if (value != 0) {
                rows[tileX][tileY] = value;
            }
        }
    }

    public static final int interpolateCorners(int x, int y, int size) {
        int tileX = x / size;
        // The mask only gives x % size when size is a power of two; with size 128, x 300 gives
        // tile 2 and fraction 44.
        int mask = size - 1;
        int fracX = x & mask;
        int tileY = y / size;
        int h00 = CacheConfig.blendHeight(tileX, tileY, -1240432889);
        int nextX = tileX + 1;
        int h10 = CacheConfig.blendHeight(nextX, tileY, -1240432889);
        int nextY = tileY + 1;
        int h01 = CacheConfig.blendHeight(tileX, nextY, -1240432889);
        int h11 = CacheConfig.blendHeight(nextX, nextY, -1240432889);
        return Blender.blend(Blender.blend(h00, h10, fracX, size, (byte) -94), Blender.blend(h01, h11, fracX, size, (byte) -31), y & mask, size, (byte) -54);
    }

    /**
     * Same steps as fillBlockFromNeighbours.
     */
    public static final void copyBlockEdges(int[][][] blocks, int plane, int tileX, int tileY) {
        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 8; col++) {
                blocks[plane][tileX + row][col + tileY] = 0;
            }
        }
        int startRow = 1;
        if (tileX > 0) {
            for (int col = 1; col < 8; col++) {
                int[][] rows = blocks[plane];
                int[] line = rows[tileX];
                int colIndex = tileY + col;
                line[colIndex] = rows[tileX - 1][colIndex];
            }
        }
        if (tileY > 0) {
            for (; startRow < 8; startRow++) {
                int[] rows = blocks[plane][startRow + tileX];
                rows[tileY] = rows[tileY - 1];
            }
        }
        if (tileX > 0) {
            int[][] rows = blocks[plane];
            int value = rows[tileX - 1][tileY];
            if (value != 0) {
                rows[tileX][tileY] = value;
                return;
            }
        }
        if (tileY > 0) {
            int[] line = blocks[plane][tileX];
            int value = line[tileY - 1];
            if (value != 0) {
                line[tileY] = value;
                return;
            }
        }
        if (tileX > 0 && tileY > 0) {
            int[][] rows = blocks[plane];
            int value = rows[tileX - 1][tileY - 1];
            if (value != 0) {
                rows[tileX][tileY] = value;
            }
        }
    }
}
