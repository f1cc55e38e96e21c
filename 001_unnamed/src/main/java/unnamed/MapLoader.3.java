package unnamed;

import util.IntMath;

/**
 * Builds scene tiles, minimap colours, lighting and occluders for a loaded region, and fills
 * terrain blocks.
 */
public final class MapLoader {
    static final int LOC_SLOTS = 1170;
    static final int SHADE_STEP = 1;
    static final int DOUBLE_SHADE_LIMIT = 2 * LOC_SLOTS;
    static final int HALF_SHADE_LIMIT = LOC_SLOTS / 2;

    public static final int SHADE_ENABLED = 1;
    static int[][] shadeGrid;
    static final int[] WALL_FLAGS_LOW = {1, 2, 4, 8};
    static final int[] WALL_FLAGS_HIGH = {16, 32, 64, 128};

    static final int[] dirX = {1, 0, -1, 0};
    static final int[] dirY = {0, -1, 0, 1};

    static final int[] DIAG_DX = {1, -1, -1, 1};
    static final int[] DIAG_DY = {-1, -1, 1, 1};

    static int maxPlane = -1393946037;
    /**
     * Each offset starts at a random whole step, -8..8 for X and -16..16 for Y, before scaling.
     */
    static int shadeOffsetX = ((int) (Math.random() * 17.0) - 8) * 20711731;
    static int shadeOffsetY = ((int) (Math.random() * 33.0) - 16) * 1892722837;

    /**
     * Per level, this computes vertex shade, averages underlay colours over a sliding window, and
     * adds each interior tile to the grid. After all levels it lights the grid, marks bridges and,
     * if enabled, merges flagged tiles into occluders.
     */
    public static final void renderRegion(Node3 region) {
        int sizeX = region.sizeX * 1099364355;
        int sizeY = region.sizeY * 583189071;
        int[][][] tileData = region.tileData;
        byte[][][] regionFlags = region.regionFlags;
        RegionGrid grid = region.canvas;
        Callback[] collisionMaps = region.collisionMaps;
        int level;
        int x;
        int y;

        int localLevel;

        for (level = 0; level < 4; level++) {
            for (x = 0; x < sizeX; x++) {
                for (y = 0; y < sizeY; y++) {
                    // Tiles with flag 1 are marked blocked. When the level-1 tile has flag 2, the
                    // block goes one level lower, and a level-0 tile in that case (level -1) is
                    // skipped.
                    if (1 == (regionFlags[level][x][y] & 1)) {
                        localLevel = level;
                        if ((regionFlags[1][x][y] & 2) == 2) {
                            localLevel = level - 1;
                        }

                        if (localLevel >= 0 && collisionMaps != null) {
                            collisionMaps[localLevel].markBlocked(x, y, (byte) 111);
                        }
                    }
                }
            }
        }

        // Random drift of the minimap hue and lightness offsets, kept within bounds
        int snapshotOffsetX = shadeOffsetX;
        // Each offset drifts by a random input of 0..4 on every call and is pinned back once its
        // scaled value leaves -8..8 for X or -16..16 for Y.
        int newOffsetX = IntMath.scaledDelta((int) (Math.random() * 5.0), 2, 20711731, snapshotOffsetX);

        shadeOffsetX = newOffsetX;
        if (shadeOffsetX * -1882252805 < -8) {
            shadeOffsetX = -165693848;
        }

        if (shadeOffsetX * -1882252805 > 8) {
            shadeOffsetX = 165693848;
        }

        snapshotOffsetX = shadeOffsetY;
        newOffsetX = IntMath.scaledDelta((int) (Math.random() * 5.0), 2, 1892722837, snapshotOffsetX);

        shadeOffsetY = newOffsetX;
        if (shadeOffsetY * -1801395523 < -16) {
            shadeOffsetY = -218794320;
        }

        if (shadeOffsetY * -1801395523 > 16) {
            shadeOffsetY = 218794320;
        }

        for (level = 0; level < 4; level++) {
            byte[][] walkGrid = WalkableMap.walkGrid[level];
            // The light direction (-50, -10, -50) has squared length 2500 + 100 + 2500 = 5100.
            // (int) sqrt(5100) = 71, and 71 * 768 >> 8 = 213.
            int shadeScale = (int) Math.sqrt(5100.0) * 768 >> 8;

            // Border tiles are skipped because the slope needs neighbours on both sides.
            for (y = 1; y < sizeY - 1; y++) {
                for (x = 1; x < sizeX - 1; x++) {
                    int eastWest = tileData[level][x + 1][y] - tileData[level][x - 1][y];
                    int northSouth = tileData[level][x][y + 1] - tileData[level][x][y - 1];
                    int slopeLength = (int) Math.sqrt(arith.ProductSum.of(eastWest, eastWest, 65536, northSouth * northSouth));
                    int ex = eastWest * 256 / slopeLength;
                    int ny = 65536 / slopeLength;
                    int nz = northSouth * 256 / slopeLength;
                    // Each weight matches one component of the light vector passed to
                    // computeLighting below. Tiles facing the light get more than 96.
                    int sun = 96 + (ny * -10 + ex * -50 + nz * -50) / shadeScale;
                    // Wall weights: the tile itself counts 1/2, the tiles at y - 1 and x - 1 count
                    // 1/4, and the tiles at x + 1 and y + 1 count 1/8.
                    int wallBlur = (walkGrid[x][y - 1] >> 2) + (walkGrid[x - 1][y] >> 2) + (walkGrid[x + 1][y] >> 3) + (walkGrid[x][y + 1] >> 3) + (walkGrid[x][y] >> 1);
                    shadeGrid[x][y] = sun - wallBlur;
                }
            }

            int index;
            // The row accumulators are reset for each level and must hold at least sizeY entries.
            for (index = 0; index < sizeY; index++) {
                SeedHolder.pool[index] = 0;
                SceneLocation.cachedIndices[index] = 0;
                PfNameComparator.cache[index] = 0;
                GameShell.keyTable[index] = 0;
                WorldEntry.sortColumns[index] = 0;
            }

            // Underlay colours are averaged over a sliding window of 11 tiles in each direction
            for (x = -5; x < sizeX + 5; x++) {
                for (y = 0; y < sizeY; y++) {
                    int addX = x + 5;
                    if (addX >= 0 && addX < sizeX) {
                        int flags = (int) ChatMessage.maxUnsigned(15, -83691962);
                        int flip = DisplayMode.overlayFlags[level][addX][y] & flags;
                        // Stored ids are one higher than the definition id; 0 means no underlay.
                        if (flip > 0) {
                            flip--;
                            HslColor descriptor = (HslColor) LookupTable.lookup(HslColor.modelCache, (long) flip);
                            // When the file is missing, a default descriptor is still post-decoded
                            // and cached, so the same id is not fetched again for every tile.
                            if (descriptor == null) {
                                byte[] data = Archive.getFile(HslColor.sceneContext, 1, flip, -138984167);
                                descriptor = new HslColor();
                                if (data != null) {
                                    descriptor.decode(new ByteStream(data), flip, (byte) 13);
                                }

                                descriptor.postDecode(-2000714729);
                                HslColor.modelCache.put(descriptor, (long) flip);
                            }

                            SeedHolder.pool[y] += descriptor.intensity * -634986741;
                            SceneLocation.cachedIndices[y] += descriptor.saturation * -1484197127;
                            PfNameComparator.cache[y] += descriptor.lightness * 1152862637;
                            GameShell.keyTable[y] += descriptor.chroma * 669447941;
                            ++WorldEntry.sortColumns[y];
                        }
                    }

                    int removeX = x - 5;
                    if (removeX >= 0 && removeX < sizeX) {
                        int removeFlags = (int) ChatMessage.maxUnsigned(15, -83691962);
                        int removeFlip = DisplayMode.overlayFlags[level][removeX][y] & removeFlags;
                        if (removeFlip > 0) {
                            removeFlip--;
                            HslColor removed = (HslColor) LookupTable.lookup(HslColor.modelCache, (long) removeFlip);
                            if (removed == null) {
                                byte[] removedData = Archive.getFile(HslColor.sceneContext, 1, removeFlip, -138984167);
                                removed = new HslColor();
                                if (removedData != null) {
                                    removed.decode(new ByteStream(removedData), removeFlip, (byte) 6);
                                }

                                removed.postDecode(-2099205762);
                                HslColor.modelCache.put(removed, (long) removeFlip);
                            }

                            SeedHolder.pool[y] -= removed.intensity * -634986741;
                            SceneLocation.cachedIndices[y] -= removed.saturation * -1484197127;
                            PfNameComparator.cache[y] -= removed.lightness * 1152862637;
                            GameShell.keyTable[y] -= removed.chroma * 669447941;
                            --WorldEntry.sortColumns[y];
                        }
                    }
                }

                // Only interior columns are emitted, because the corner heights read x + 1 and
                // sampleX + 1.
                if (x >= 1 && x < sizeX - 1) {
                    int direction = 0;
                    int sx = 0;
                    int sy = 0;
                    int brightness = 0;
                    int count = 0;

                    // This is the same running window down the rows, so after step sampleX the
                    // sums cover rows sampleX - 4 through sampleX + 5 of the column window.
                    for (int sampleX = -5; sampleX < sizeY + 5; sampleX++) {
                        int leftX = sampleX + 5;
                        if (leftX >= 0 && leftX < sizeY) {
                            direction += SeedHolder.pool[leftX];
                            sx += SceneLocation.cachedIndices[leftX];
                            sy += PfNameComparator.cache[leftX];
                            brightness += GameShell.keyTable[leftX];
                            count += WorldEntry.sortColumns[leftX];
                        }

                        int rightX = sampleX - 5;
                        if (rightX >= 0 && rightX < sizeY) {
                            direction -= SeedHolder.pool[rightX];
                            sx -= SceneLocation.cachedIndices[rightX];
                            sy -= PfNameComparator.cache[rightX];
                            brightness -= GameShell.keyTable[rightX];
                            count -= WorldEntry.sortColumns[rightX];
                        }

                        // In low detail, a tile is skipped only when it has flag 16 and level 0
                        // lacks flag 2.
                        if (sampleX >= 1 && sampleX < sizeY - 1 && (!client.lowDetail || (regionFlags[0][x][sampleX] & 2) != 0 || (regionFlags[level][x][sampleX] & 16) == 0)) {
                            if (level < maxPlane * 321698633) {
                                maxPlane = -14080263 * level;
                            }

                            int mask = (int) ChatMessage.maxUnsigned(15, -83691962);
                            int underlayId = mask & DisplayMode.overlayFlags[level][x][sampleX];
                            int overlayId = mask & TileIdMap.tileIds[level][x][sampleX];
                            if (underlayId > 0 || overlayId > 0) {
                                int heightSW = tileData[level][x][sampleX];
                                int heightSE = tileData[level][x + 1][sampleX];
                                int heightNE = tileData[level][x + 1][sampleX + 1];
                                int heightNW = tileData[level][x][sampleX + 1];
                                int shadeSW = shadeGrid[x][sampleX];
                                int shadeSE = shadeGrid[x + 1][sampleX];
                                int shadeNE = shadeGrid[x + 1][sampleX + 1];
                                int shadeNW = shadeGrid[x][sampleX + 1];
                                int underlayColor = -1;
                                int underlayMinimapColor = -1;
                                if (underlayId > 0) {
                                    int hue = direction * 256 / brightness;
                                    // count is at least 1 here, because this tile has an underlay
                                    // and lies inside both windows.
                                    int saturation = sx / count;
                                    int lightness = sy / count;
                                    underlayColor = LayerType.computeIndex(hue, saturation, lightness, (byte) -125);
                                    // Only the minimap colour gets the drift: hue wraps at 256 and
                                    // lightness is clamped to 0..255. The scene colour above uses
                                    // the raw values.
                                    hue = hue + shadeOffsetX * -1882252805 & 255;
                                    lightness = lightness + shadeOffsetY * -1801395523;
                                    if (lightness < 0) {
                                        lightness = 0;
                                    } else if (lightness > 255) {
                                        lightness = 255;
                                    }

                                    underlayMinimapColor = LayerType.computeIndex(hue, saturation, lightness, (byte) -101);
                                }

                                if (level > 0) {
                                    boolean flat = true;
                                    // A tile counts as flat only when it is not a shaped overlay
                                    // without underlay, its overlay occludes, and all four corners
                                    // have the same height.
                                    if (underlayId == 0 && Entry.shapeIndex[level][x][sampleX] != 0) {
                                        flat = false;
                                    }

                                    if (overlayId > 0 && !SyncMode.loadSyncEntry(overlayId - 1, 856792041).occludes) {
                                        flat = false;
                                    }

                                    if (flat && heightSW == heightSE && heightSW == heightNE && heightSW == heightNW) {
                                        // 2340 is 4 + 32 + 256 + 2048, the floor flag
                                        // (shiftTemplate) for each of the four occlusion levels,
                                        // so a flat tile becomes a floor-occluder candidate at
                                        // every level.
                                        RandomSeedTask.tileData[level][x][sampleX] |= 2340;
                                    }
                                }

                                int underlayRgb = 0;
                                if (underlayMinimapColor != -1) {
                                    underlayRgb = Renderer.palette[Base64Tables.clampFraction(underlayMinimapColor, 96, (byte) 32)];
                                }

                                if (overlayId == 0) {
                                    grid.addTile(level, x, sampleX, 0, 0, -1, heightSW, heightSE, heightNE, heightNW, Base64Tables.clampFraction(underlayColor, shadeSW, (byte) 79), Base64Tables.clampFraction(underlayColor, shadeSE, (byte) 69), Base64Tables.clampFraction(underlayColor, shadeNE, (byte) 57), Base64Tables.clampFraction(underlayColor, shadeNW, (byte) 1), 0, 0, 0, 0, underlayRgb, 0);
                                } else {
                                    // Shape ids are stored one lower, so shape 0 is kept for plain
                                    // underlay tiles like the one above.
                                    int shape = Entry.shapeIndex[level][x][sampleX] + 1;
                                    byte orientation = EventBase.orientations[level][x][sampleX];
                                    overlayId = overlayId - 1;
                                    Overlay overlay = SyncMode.loadSyncEntry(overlayId, -1656756779);
                                    int texture = overlay.rgbColor * 1800770457;
                                    int overlayMinimapColor;
                                    int overlayColor;
                                    // A textured overlay takes its minimap colour from the texture
                                    // average and uses -1 for its scene colour.
                                    if (texture >= 0) {
                                        overlayMinimapColor = Renderer.state.textures.averageColor(texture, -1071354509);
                                        overlayColor = -1;
                                    } else if (overlay.textureId * -1763761349 == 16711935) {
                                        overlayColor = -2;
                                        overlayMinimapColor = -2;
                                        texture = -1;
                                    } else {
                                        overlayColor = LayerType.computeIndex(overlay.hue * -594391471, overlay.saturation * 823946833, overlay.lightness * -1375076023, (byte) -76);
                                        int jitteredHue = overlay.hue * -594391471 + shadeOffsetX * -1882252805 & 255;
                                        int jitteredLightness = overlay.lightness * -1375076023 + shadeOffsetY * -1801395523;
                                        if (jitteredLightness < 0) {
                                            jitteredLightness = 0;
                                        } else if (jitteredLightness > 255) {
                                            jitteredLightness = 255;
                                        }

                                        overlayMinimapColor = LayerType.computeIndex(jitteredHue, overlay.saturation * 823946833, jitteredLightness, (byte) -66);
                                    }

                                    int overlayRgb = 0;
                                    if (-2 != overlayMinimapColor) {
                                        overlayRgb = Renderer.palette[ColorIndexLookup.adjustLightness(overlayMinimapColor, 96, 88693483)];
                                    }

                                    // When set, the secondary colour replaces the minimap colour
                                    // worked out above.
                                    if (overlay.rawColor * 621989845 != -1) {
                                        int secondaryHue = shadeOffsetX * -1882252805 + overlay.secondaryHue * -1169962293 & 255;
                                        int secondaryLightness = shadeOffsetY * -1801395523 + overlay.secondaryLightness * -800333745;
                                        if (secondaryLightness < 0) {
                                            secondaryLightness = 0;
                                        } else if (secondaryLightness > 255) {
                                            secondaryLightness = 255;
                                        }

                                        int secondaryColor = LayerType.computeIndex(secondaryHue, overlay.secondarySaturation * -289321653, secondaryLightness, (byte) -109);
                                        overlayRgb = Renderer.palette[ColorIndexLookup.adjustLightness(secondaryColor, 96, 616613077)];
                                    }

                                    grid.addTile(level, x, sampleX, shape, orientation, texture, heightSW, heightSE, heightNE, heightNW, Base64Tables.clampFraction(underlayColor, shadeSW, (byte) 51), Base64Tables.clampFraction(underlayColor, shadeSE, (byte) -29), Base64Tables.clampFraction(underlayColor, shadeNE, (byte) -71), Base64Tables.clampFraction(underlayColor, shadeNW, (byte) -110), ColorIndexLookup.adjustLightness(overlayColor, shadeSW, 1789243426), ColorIndexLookup.adjustLightness(overlayColor, shadeSE, 2032346326), ColorIndexLookup.adjustLightness(overlayColor, shadeNE, 966139183), ColorIndexLookup.adjustLightness(overlayColor, shadeNW, 2086596495), underlayRgb, overlayRgb);
                                }
                            }
                        }
                    }
                }
            }

            // Tile levels are set only after every tile of this level has been added to the grid.
            for (y = 1; y < sizeY - 1; y++) {
                for (x = 1; x < sizeX - 1; x++) {
                    int levelZero = LevelResolver.resolveLevel(region, level, x, y, -1335149062);
                    grid.setTileLevel(level, x, y, levelZero);
                }
            }

            // The per-level source arrays are released once the level is done, so anything reading
            // them for this level must run before this point.
            DisplayMode.overlayFlags[level] = null;
            TileIdMap.tileIds[level] = null;
            Entry.shapeIndex[level] = null;
            EventBase.orientations[level] = null;
            WalkableMap.walkGrid[level] = null;
        }

        // These are the same light components used for the per-tile shade above.
        grid.computeLighting(-50, -10, -50);

        for (x = 0; x < sizeX; x++) {
            for (y = 0; y < sizeY; y++) {
                if ((regionFlags[1][x][y] & 2) == 2) {
                    grid.setBridge(x, y);
                }
            }
        }

        // Merge runs of flagged tiles into occluder boxes, one flag set per occlusion level
        if (Node3.occlusionEnabled(region, (byte) 1)) {
            sizeX = region.sizeX * 1099364355;
            sizeY = region.sizeY * 583189071;
            int[][][] heights = region.tileData;
            RegionGrid canvas = region.canvas;
            // Each occlusion level uses its own three bits, shifted by 3 per level: wall-along-x
            // flags are 1, 8, 64, 512; wall-along-y flags are 2, 16, 128, 1024; floor flags are 4,
            // 32, 256, 2048.
            int shiftAlong = 2;
            int shiftTemplate = 4;
            int shiftTarget = 1;

            for (int occlusionLevel = 0; occlusionLevel < 4; occlusionLevel++) {
                if (occlusionLevel > 0) {
                    shiftTemplate <<= 3;
                    shiftTarget <<= 3;
                    shiftAlong <<= 3;
                }

                for (localLevel = 0; localLevel <= occlusionLevel; localLevel++) {
                    // These scans run up to sizeX and sizeY inclusive, and the run extension reads
                    // end + 1, so the occlusion flag arrays must be one larger than the region on
                    // each axis.
                    for (int tileY = 0; tileY <= sizeY; tileY++) {
                        for (int tileX = 0; tileX <= sizeX; tileX++) {
                            if ((RandomSeedTask.tileData[localLevel][tileX][tileY] & shiftTarget) != 0) {
                                int start;
                                int end;
                                int lowPlane;
                                int highPlane;
                                for (start = tileY; start > 0 && (RandomSeedTask.tileData[localLevel][tileX][start - 1] & shiftTarget) != 0; --start) {
                                }

                                for (end = tileY; end < sizeY && (RandomSeedTask.tileData[localLevel][tileX][end + 1] & shiftTarget) != 0; ++end) {
                                }

                                // The run extends downward only while every tile of the run is
                                // flagged on the plane below. It stops at plane 0.
                                c:
                                for (lowPlane = localLevel; lowPlane > 0; --lowPlane) {
                                    for (int along = start; along <= end; ++along) {
                                        if ((RandomSeedTask.tileData[lowPlane - 1][tileX][along] & shiftTarget) == 0) {
                                            break c;
                                        }
                                    }
                                }

                                // The run extends upward only while every tile of the run is
                                // flagged on the plane above. It never goes past the current
                                // occlusion level.
                                d:
                                for (highPlane = localLevel; highPlane < occlusionLevel; ++highPlane) {
                                    for (int along = start; along <= end; ++along) {
                                        if ((RandomSeedTask.tileData[highPlane + 1][tileX][along] & shiftTarget) == 0) {
                                            break d;
                                        }
                                    }
                                }

                                // An occluder is emitted only if it covers at least 8 tile-planes.
                                // For example, a run of 4 tiles spanning 2 planes gives 4 * 2 = 8.
                                if ((end - start + 1) * (highPlane + 1 - lowPlane) >= 8) {
                                    // The top edge is 240 height units below the high plane's
                                    // height at the run's first tile. The bottom edge is the low
                                    // plane's height.
                                    int top = heights[highPlane][tileX][start] - 240;
                                    int bottom = heights[lowPlane][tileX][start];
                                    int edgeX = tileX * 128;
                                    canvas.addOccluder(occlusionLevel, 1, edgeX, edgeX, start * 128, end * 128 + 128, top, bottom);

                                    // Clearing the flag on every tile the occluder covers stops
                                    // later scan positions from emitting the same wall again.
                                    for (; lowPlane <= highPlane; ++lowPlane) {
                                        for (int fillY = start; fillY <= end; ++fillY) {
                                            RandomSeedTask.tileData[lowPlane][tileX][fillY] &= ~shiftTarget;
                                        }
                                    }
                                }
                            }

                            if ((RandomSeedTask.tileData[localLevel][tileX][tileY] & shiftAlong) != 0) {
                                int start;
                                int end;
                                int lowPlane;
                                int highPlane;
                                for (start = tileX; start > 0 && (RandomSeedTask.tileData[localLevel][start - 1][tileY] & shiftAlong) != 0; --start) {
                                }

                                for (end = tileX; end < sizeX && (RandomSeedTask.tileData[localLevel][end + 1][tileY] & shiftAlong) != 0; ++end) {
                                }

                                e:
                                for (lowPlane = localLevel; lowPlane > 0; --lowPlane) {
                                    for (int along = start; along <= end; ++along) {
                                        if ((RandomSeedTask.tileData[lowPlane - 1][along][tileY] & shiftAlong) == 0) {
                                            break e;
                                        }
                                    }
                                }

                                f:
                                for (highPlane = localLevel; highPlane < occlusionLevel; ++highPlane) {
                                    for (int along = start; along <= end; ++along) {
                                        if ((RandomSeedTask.tileData[highPlane + 1][along][tileY] & shiftAlong) == 0) {
                                            break f;
                                        }
                                    }
                                }

                                if (ch.qos.logback.core.joran.action.a_2.a(end, start, 1, highPlane + 1 - lowPlane) >= 8) {
                                    int top = heights[highPlane][start][tileY] - 240;
                                    int bottom = heights[lowPlane][start][tileY];
                                    int edgeY = tileY * 128;
                                    canvas.addOccluder(occlusionLevel, 2, start * 128, end * 128 + 128, edgeY, edgeY, top, bottom);

                                    for (; lowPlane <= highPlane; ++lowPlane) {
                                        for (int fillX = start; fillX <= end; ++fillX) {
                                            int[] column = RandomSeedTask.tileData[lowPlane][fillX];
                                            column[tileY] = ~shiftAlong & column[tileY];
                                        }
                                    }
                                }
                            }

                            if ((RandomSeedTask.tileData[localLevel][tileX][tileY] & shiftTemplate) != 0) {
                                int start;
                                int end;
                                int lowX;
                                int highX;
                                for (start = tileY; start > 0 && (RandomSeedTask.tileData[localLevel][tileX][start - 1] & shiftTemplate) != 0; --start) {
                                }

                                for (end = tileY; end < sizeY && (RandomSeedTask.tileData[localLevel][tileX][end + 1] & shiftTemplate) != 0; ++end) {
                                }

                                g:
                                for (lowX = tileX; lowX > 0; --lowX) {
                                    for (int along = start; along <= end; ++along) {
                                        if ((RandomSeedTask.tileData[localLevel][lowX - 1][along] & shiftTemplate) == 0) {
                                            break g;
                                        }
                                    }
                                }

                                h:
                                for (highX = tileX; highX < sizeX; ++highX) {
                                    for (int along = start; along <= end; ++along) {
                                        if ((RandomSeedTask.tileData[localLevel][highX + 1][along] & shiftTemplate) == 0) {
                                            break h;
                                        }
                                    }
                                }

                                if (ch.qos.logback.core.joran.action.a_2.a(end, start, 1, highX - lowX + 1) >= 4) {
                                    // Floor occluders take one height from their low corner and
                                    // use it for both top and bottom, so the box is flat.
                                    int height = heights[localLevel][lowX][start];
                                    canvas.addOccluder(occlusionLevel, 4, lowX * 128, highX * 128 + 128, start * 128, end * 128 + 128, height, height);

                                    for (; lowX <= highX; ++lowX) {
                                        for (int fillY = start; fillY <= end; ++fillY) {
                                            RandomSeedTask.tileData[localLevel][lowX][fillY] &= ~shiftTemplate;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This clears the 64x64 collision area, then decodes every tile of the chunk from mapData.
     */
    public static final void paintRegionChunk(Node3 region, byte[] mapData, int chunkX, int chunkY, int baseX, int baseY) {
        int localLevel;
        int x;
        if (region.collisionMaps != null) {
            for (localLevel = 0; localLevel < 4; localLevel++) {
                Callback flags = region.collisionMaps[localLevel];

                for (x = chunkX; x < chunkX + 64; x++) {
                    for (int y = chunkY; y < chunkY + 64; y++) {
                        if (Callback.contains(flags, x, y, -1845914854)) {
                            // 1073741824 is 1 << 30. It is set only where contains reports the
                            // tile inside the map.
                            flags.setFlag(x, y, 1073741824, -1595343754);
                        }
                    }
                }
            }
        }

        ByteStream buffer = new ByteStream(mapData);

        // The buffer is read in sequence, so the level, x, y loop order must match the layout of
        // mapData.
        for (localLevel = 0; localLevel < 4; localLevel++) {
            for (x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    int tileX = x + chunkX;
                    int tileY = y + chunkY;
                    SocialManager.decodeTile(region, buffer, localLevel, tileX, tileY, tileX + baseX, tileY + baseY, 0, -503103428);
                }
            }
        }
    }

    /**
     * This zeroes an 8x8 block, then seeds its west column and south row from the neighbouring
     * block, and its corner from the first non-zero of west, south and diagonal. outerX + 7 and
     * outerY + 7 must be in bounds.
     */
    public static final void fillTileBlock(int[][][] terrain, int level, int outerX, int outerY) {
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                terrain[level][outerX + x][y + outerY] = 0;
            }
        }

        int x;
        if (outerX > 0) {
            // Copying starts at 1 so the shared corner is left for the fallback below.
            for (x = 1; x < 8; x++) {
                terrain[level][outerX][outerY + x] = terrain[level][outerX - 1][outerY + x];
            }
        }

        if (outerY > 0) {
            for (x = 1; x < 8; x++) {
                terrain[level][outerX + x][outerY] = terrain[level][outerX + x][outerY - 1];
            }
        }

        // The corner is set last, and the first non-zero neighbour wins in the order west, south,
        // diagonal. If all are zero, the corner stays 0.
        if (outerX > 0) {
            x = terrain[level][outerX - 1][outerY];
            if (x != 0) {
                terrain[level][outerX][outerY] = x;
                return;
            }
        }

        if (outerY > 0) {
            x = terrain[level][outerX][outerY - 1];
            if (x != 0) {
                terrain[level][outerX][outerY] = x;
                return;
            }
        }

        if (outerX > 0 && outerY > 0) {
            x = terrain[level][outerX - 1][outerY - 1];
            if (x != 0) {
                terrain[level][outerX][outerY] = x;
            }
        }
    }

}
