/*
 * Builds and draws square tile masks. For the side length n given at construction, each mask is an
 * n×n byte grid in row-major order, with -1 marking a covered cell and 0 an open one. One of the
 * init methods (initMasks, loadMasks, ensureMasksLoaded, loadMasksOnce or loadMasksAlt) must run
 * first: it allocates an 8×4 table and calls the eight guarded builders, which fill
 * masks[level][rotation] with diagonal halves, steep triangles, straight halves and corner shapes,
 * mostly by walking rows or columns in reverse. The draw methods map a shape code and a rotation
 * onto that table and pass the chosen grid and n to SoftwareRasterizer2D.drawTiledMask. Two static
 * helpers sit alongside: one resolves a group and a file by name in an Archive for
 * ClientHelper.setSecondState, and the other parses base-10 text.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapScaleHandler;

public class WorldMapScaleMasks implements RSWorldMapScaleHandler
{
    static final float DEFAULT_ZOOM = 30.0F;
    public static final int DEFAULT_SIZE = 20;
    // Tile shape masks, indexed by [shape - 1][rotation].
    byte[][][] masks;
    // Stored encoded; multiplied by 1661663667 to give the mask size.
    int scale;

    /**
     * Stores the side length in the form the scale field describes; the builders and draw methods
     * read it back as scale * 1661663667. No mask is built here, so masks stays null, and every
     * draw method returns without drawing, until one of the init methods runs.
     */
    WorldMapScaleMasks(int size)
    {
        this.scale = size * -722707077;
    }

    /**
     * Finds the group named materialFile in the archive, then the file named fileName inside that
     * group, and passes both ids to ClientHelper.setSecondState. Any RuntimeException from the lookups or the
     * load is thrown on as whatever Errors.wrap returns.
     */
    public static void loadScaleConfig(int id, Archive worldmaparchive, String materialFile, String fileName, int filenameHash, boolean large, int MILLIS_TO_NANOS)
    {
        try
        {
            // getFileId searches inside the group this call returns, so the group lookup has to
            // come first. Both ids then go to setSecondState together with id, filenameHash and
            // large exactly as received.
            int materialFileId = worldmaparchive.getGroupId(materialFile, (byte) 1);
            int fileId = worldmaparchive.getFileId(materialFileId, fileName, -1321173985);
            ClientHelper.setSecondState(id, worldmaparchive, materialFileId, fileId, filenameHash, large);
        }
        catch (RuntimeException e)
        {
            throw Errors.wrap(e, "jl.s(" + ')');
        }
    }

    /**
     * Delegates to parseRadixInt with radix 10, so the accepted syntax, the meaning of the true
     * flag and what happens on empty or out-of-range text are all decided there. A
     * RuntimeException it throws comes back through Errors.wrap.
     */
    public static int parseDecimal(CharSequence text, int unused)
    {
        try
        {
            return OfferUnitPriceComparator.parseRadixInt(text, 10, true, -269331071);
        }
        catch (RuntimeException e)
        {
            throw Errors.wrap(e, "jl.v(" + ')');
        }
    }

    /**
     * Builds every mask level at most once, because the null test turns repeat calls into no-ops.
     * The 8×4 table of null rows is assigned before any builder runs because each builder stores
     * straight into masks[level][rotation]. If a builder throws, masks stays assigned with some
     * rows still null, and later calls skip rebuilding.
     */
    void initMasks()
    {
        if (this.masks == null)
        {
            this.masks = new byte[8][4][];
            // Each value passed here clears its builder's checks. 101 is above 0 for level 0, 469
            // is below 4095 for level 1, and 1959084887 is the exact value level 2 requires.
            // -1724529650 is below -647152250 for level 3, -408367984 is below 1520235249 for
            // level 4, -3 is not 1 for level 5, -667477604 is not 1411682383 for level 6, and -123
            // is below 1 for level 7.
            this.buildLevel0Masks((byte) 101);
            this.buildLevel1MasksE((short) 469);
            this.buildLevel2Masks(1959084887);
            this.buildLevel3Masks(-1724529650);
            this.buildLevel4Masks(-408367984);
            this.buildLevel5MasksA((byte) -3);
            this.buildLevel6Masks(-667477604);
            this.buildLevel7Masks((byte) -123);
        }
    }

    /**
     * Writes masks[3][0..3] with the same cell tests and walk directions as buildLevel3Masks, but
     * takes no guard and wraps no exception. Each array length and loop bound here is scale times
     * its own constant, so the grid dimensions follow those products. index still advances once
     * per visited cell, so cells are stored in visit order.
     */
    void buildLevel3MasksA()
    {
        byte[] mask = new byte[this.scale * 514789414 * (this.scale * 1661663667)];
        int otherIndex = 0;
        int row = this.scale * -1588733381 - 1;

        int index;
        int col;
        for (index = 0; row >= 0; --row)
        {
            for (col = 0; col < this.scale * 1487599010; ++col)
            {
                if (col >= row >> 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[3][0] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = 0; row < this.scale * 1190264267; ++row)
        {
            for (col = 0; col < this.scale * -1626160454; ++col)
            {
                if (col <= row << 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[3][1] = mask;
        mask = new byte[this.scale * -790885945 * (this.scale * -353422476)];
        index = 0;

        for (row = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = this.scale * -665566048 - 1; col >= 0; --col)
            {
                if (col >= row >> 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[3][2] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 578031599)];

        // otherIndex has stayed 0 since its declaration, because only index moved in the three
        // loops above. This fourth grid is therefore written from its first cell without a reset.
        for (row = this.scale * -243277775 - 1; row >= 0; --row)
        {
            for (col = this.scale * -1906320246 - 1; col >= 0; --col)
            {
                if (col <= row << 1)
                {
                    mask[otherIndex] = -1;
                }

                ++otherIndex;
            }
        }

        this.masks[3][3] = mask;
    }

    /**
     * Writes masks[2][0..3] using the same tests and walk orders as buildLevel2Masks: col <= row
     * >> 1 for rotations 0 and 2, and col >= row << 1 for rotations 1 and 3. It takes no guard and
     * wraps nothing, and its lengths and bounds are scale times constants that vary from loop to
     * loop.
     */
    void buildLevel2MasksA()
    {
        byte[] mask = new byte[this.scale * -1039221517 * (this.scale * -557378489)];
        int row = this.scale * 882157318 - 1;

        int index;
        int col;
        for (index = 0; row >= 0; --row)
        {
            for (col = this.scale * 378876958 - 1; col >= 0; --col)
            {
                if (col <= row >> 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[2][0] = mask;
        mask = new byte[this.scale * -215867278 * (this.scale * 1661663667)];
        index = 0;

        for (row = this.scale * 1661663667 - 1; row >= 0; --row)
        {
            for (col = 0; col < this.scale * 544337123; ++col)
            {
                if (col >= row << 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[2][1] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = 0; col < this.scale * 1661663667; ++col)
            {
                if (col <= row >> 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[2][2] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        row = 0;

        for (index = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = this.scale * -218366211 - 1; col >= 0; --col)
            {
                if (col >= row << 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[2][3] = mask;
    }

    /**
     * A further unguarded writer of masks[3][0..3]. Its tests match buildLevel3Masks: col >= row
     * >> 1 for rotations 0 and 2, and col <= row << 1 for rotations 1 and 3. Its walk directions
     * match too. Some bounds and lengths use the 1661663667 product and others use their own
     * constants times scale.
     */
    void buildLevel3MasksB()
    {
        byte[] mask = new byte[this.scale * -588192493 * (this.scale * 1661663667)];
        int otherIndex = 0;
        int row = this.scale * 1853567200 - 1;

        int index;
        int col;
        for (index = 0; row >= 0; --row)
        {
            for (col = 0; col < this.scale * -1062610803; ++col)
            {
                if (col >= row >> 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[3][0] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = 0; row < this.scale * -1332302490; ++row)
        {
            for (col = 0; col < this.scale * 1661663667; ++col)
            {
                if (col <= row << 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[3][1] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1274043062)];
        index = 0;

        for (row = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = this.scale * 1297934270 - 1; col >= 0; --col)
            {
                if (col >= row >> 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[3][2] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];

        for (row = this.scale * -1472361272 - 1; row >= 0; --row)
        {
            for (col = this.scale * 1661663667 - 1; col >= 0; --col)
            {
                if (col <= row << 1)
                {
                    mask[otherIndex] = -1;
                }

                ++otherIndex;
            }
        }

        this.masks[3][3] = mask;
    }

    /**
     * Same tests, walk directions and stored slots as buildLevel3MasksB, with a different set of
     * per-loop constants multiplying scale for the lengths and bounds.
     */
    void buildLevel3MasksC()
    {
        byte[] mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        int otherIndex = 0;
        int row = this.scale * -1103490436 - 1;

        int index;
        int col;
        for (index = 0; row >= 0; --row)
        {
            for (col = 0; col < this.scale * 2115332489; ++col)
            {
                if (col >= row >> 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[3][0] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * -76232325)];
        index = 0;

        for (row = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = 0; col < this.scale * 1661663667; ++col)
            {
                if (col <= row << 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[3][1] = mask;
        mask = new byte[this.scale * 29373116 * (this.scale * 1661663667)];
        index = 0;

        for (row = 0; row < this.scale * -1445641256; ++row)
        {
            for (col = this.scale * 1661663667 - 1; col >= 0; --col)
            {
                if (col >= row >> 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[3][2] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * -1880287270)];

        for (row = this.scale * -907055250 - 1; row >= 0; --row)
        {
            for (col = this.scale * -1996532066 - 1; col >= 0; --col)
            {
                if (col <= row << 1)
                {
                    mask[otherIndex] = -1;
                }

                ++otherIndex;
            }
        }

        this.masks[3][3] = mask;
    }

    /**
     * Unguarded counterpart of buildLevel6Masks. Every length and bound here is scale *
     * 1661663667, so each grid is n×n, and the four stored masks[6] grids equal the ones
     * buildLevel6Masks produces for the same scale.
     */
    void buildLevel6MasksA()
    {
        byte[] scratch = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        byte[] mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        int index = 0;

        int row;
        int col;
        for (row = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = 0; col < this.scale * 1661663667; ++col)
            {
                if (col <= row - this.scale * 1661663667 / 2)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][0] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = this.scale * 1661663667 - 1; row >= 0; --row)
        {
            for (col = 0; col < this.scale * 1661663667; ++col)
            {
                if (col <= row - this.scale * 1661663667 / 2)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][1] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = this.scale * 1661663667 - 1; row >= 0; --row)
        {
            for (col = this.scale * 1661663667 - 1; col >= 0; --col)
            {
                if (col <= row - this.scale * 1661663667 / 2)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][2] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = this.scale * 1661663667 - 1; col >= 0; --col)
            {
                if (col <= row - this.scale * 1661663667 / 2)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][3] = mask;
    }

    /**
     * Unguarded counterpart of buildLevel4Masks, with all sizes taken from scale * 1661663667.
     * Rotations 0 and 2 set col >= row >> 1 and rotations 1 and 3 set col <= row << 1. Rows and
     * columns run in the same directions as in buildLevel4Masks, so the stored masks[4] grids
     * match that method's output.
     */
    void buildLevel4MasksA()
    {
        byte[] mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        int row = this.scale * 1661663667 - 1;

        int index;
        int col;
        for (index = 0; row >= 0; --row)
        {
            for (col = this.scale * 1661663667 - 1; col >= 0; --col)
            {
                if (col >= row >> 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[4][0] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = this.scale * 1661663667 - 1; row >= 0; --row)
        {
            for (col = 0; col < this.scale * 1661663667; ++col)
            {
                if (col <= row << 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[4][1] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = 0; col < this.scale * 1661663667; ++col)
            {
                if (col >= row >> 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[4][2] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        row = 0;

        for (index = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = this.scale * 1661663667 - 1; col >= 0; --col)
            {
                if (col <= row << 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[4][3] = mask;
    }

    /**
     * Unguarded counterpart of buildLevel7Masks, with every size equal to n. It uses the same test
     * col >= row - n / 2 and the same directions for rotations 0 to 3, so it stores the same four
     * masks[7] grids.
     */
    void buildLevel7MasksA()
    {
        byte[] scratch = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        byte[] mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        int index = 0;

        int row;
        int col;
        for (row = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = 0; col < this.scale * 1661663667; ++col)
            {
                if (col >= row - this.scale * 1661663667 / 2)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[7][0] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = this.scale * 1661663667 - 1; row >= 0; --row)
        {
            for (col = 0; col < this.scale * 1661663667; ++col)
            {
                if (col >= row - this.scale * 1661663667 / 2)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[7][1] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = this.scale * 1661663667 - 1; row >= 0; --row)
        {
            for (col = this.scale * 1661663667 - 1; col >= 0; --col)
            {
                if (col >= row - this.scale * 1661663667 / 2)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[7][2] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = this.scale * 1661663667 - 1; col >= 0; --col)
            {
                if (col >= row - this.scale * 1661663667 / 2)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[7][3] = mask;
    }

    /**
     * Identical in every test, bound and slot to buildLevel4MasksA. Running either one, or
     * buildLevel4Masks with a passing guard, leaves the same masks[4] contents for a given scale.
     */
    void buildLevel4MasksB()
    {
        byte[] mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        int row = this.scale * 1661663667 - 1;

        int index;
        int col;
        for (index = 0; row >= 0; --row)
        {
            for (col = this.scale * 1661663667 - 1; col >= 0; --col)
            {
                if (col >= row >> 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[4][0] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = this.scale * 1661663667 - 1; row >= 0; --row)
        {
            for (col = 0; col < this.scale * 1661663667; ++col)
            {
                if (col <= row << 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[4][1] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = 0; col < this.scale * 1661663667; ++col)
            {
                if (col >= row >> 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[4][2] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        row = 0;

        for (index = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = this.scale * 1661663667 - 1; col >= 0; --col)
            {
                if (col <= row << 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[4][3] = mask;
    }

    /**
     * Unguarded counterpart of buildLevel5MasksA with all sizes equal to n. Rotation 0 keeps
     * columns up to n / 2, rotation 1 keeps rows up to n / 2, rotation 2 keeps columns from n / 2
     * and rotation 3 keeps rows from n / 2.
     */
    void buildLevel5Masks()
    {
        byte[] scratch = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        byte[] mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        int index = 0;

        int row;
        int col;
        for (row = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = 0; col < this.scale * 1661663667; ++col)
            {
                if (col <= this.scale * 1661663667 / 2)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[5][0] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = 0; col < this.scale * 1661663667; ++col)
            {
                if (row <= this.scale * 1661663667 / 2)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[5][1] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = 0; col < this.scale * 1661663667; ++col)
            {
                if (col >= this.scale * 1661663667 / 2)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[5][2] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = 0; col < this.scale * 1661663667; ++col)
            {
                if (row >= this.scale * 1661663667 / 2)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[5][3] = mask;
    }

    /**
     * Unguarded counterpart of buildLevel3Masks with every size equal to n. The tests, the row and
     * column directions and the four stored slots all match, so masks[3] ends up with the same
     * grids.
     */
    void buildLevel3MasksD()
    {
        byte[] mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        int otherIndex = 0;
        int row = this.scale * 1661663667 - 1;

        int index;
        int col;
        for (index = 0; row >= 0; --row)
        {
            for (col = 0; col < this.scale * 1661663667; ++col)
            {
                if (col >= row >> 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[3][0] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = 0; col < this.scale * 1661663667; ++col)
            {
                if (col <= row << 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[3][1] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = this.scale * 1661663667 - 1; col >= 0; --col)
            {
                if (col >= row >> 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[3][2] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];

        // As in the other builders that keep a second counter, otherIndex is still 0 here, so the
        // last grid starts at its first cell.
        for (row = this.scale * 1661663667 - 1; row >= 0; --row)
        {
            for (col = this.scale * 1661663667 - 1; col >= 0; --col)
            {
                if (col <= row << 1)
                {
                    mask[otherIndex] = -1;
                }

                ++otherIndex;
            }
        }

        this.masks[3][3] = mask;
    }

    /**
     * Another unguarded writer of masks[6] with all sizes equal to n. It keeps the corner test col
     * <= row - n / 2 and the same direction per rotation as buildLevel6Masks.
     */
    void buildLevel6MasksB()
    {
        byte[] scratch = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        byte[] mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        int index = 0;

        int row;
        int col;
        for (row = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = 0; col < this.scale * 1661663667; ++col)
            {
                if (col <= row - this.scale * 1661663667 / 2)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][0] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = this.scale * 1661663667 - 1; row >= 0; --row)
        {
            for (col = 0; col < this.scale * 1661663667; ++col)
            {
                if (col <= row - this.scale * 1661663667 / 2)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][1] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = this.scale * 1661663667 - 1; row >= 0; --row)
        {
            for (col = this.scale * 1661663667 - 1; col >= 0; --col)
            {
                if (col <= row - this.scale * 1661663667 / 2)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][2] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = this.scale * 1661663667 - 1; col >= 0; --col)
            {
                if (col <= row - this.scale * 1661663667 / 2)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][3] = mask;
    }

    /**
     * Same tests and directions as buildLevel7Masks. Several bounds, array lengths and the offset
     * in the rotation 2 test are built from other constants times scale, rather than from the
     * 1661663667 product alone.
     */
    void buildLevel7MasksB()
    {
        byte[] scratch = new byte[this.scale * -1527045857 * (this.scale * 1661663667)];
        byte[] mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        int index = 0;

        int row;
        int col;
        for (row = 0; row < this.scale * 485790060; ++row)
        {
            for (col = 0; col < this.scale * -615974978; ++col)
            {
                if (col >= row - this.scale * 1661663667 / 2)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[7][0] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = this.scale * -1074836110 - 1; row >= 0; --row)
        {
            for (col = 0; col < this.scale * 1661663667; ++col)
            {
                if (col >= row - this.scale * 1661663667 / 2)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[7][1] = mask;
        mask = new byte[this.scale * 2136780972 * (this.scale * 1661663667)];
        index = 0;

        for (row = this.scale * -1438101177 - 1; row >= 0; --row)
        {
            for (col = this.scale * 941783427 - 1; col >= 0; --col)
            {
                if (col >= row - this.scale * -2053668015 / 2)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[7][2] = mask;
        mask = new byte[this.scale * 1858840277 * (this.scale * 1661663667)];
        index = 0;

        for (row = 0; row < this.scale * -1559204306; ++row)
        {
            for (col = this.scale * 1661663667 - 1; col >= 0; --col)
            {
                if (col >= row - this.scale * 1661663667 / 2)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[7][3] = mask;
    }

    /**
     * Same corner test and walk directions as buildLevel6Masks. Most lengths and loop bounds here
     * are scale times per-loop constants other than 1661663667.
     */
    void buildLevel6MasksC()
    {
        byte[] scratch = new byte[this.scale * -1814704343 * (this.scale * -735314768)];
        byte[] mask = new byte[this.scale * -808925411 * (this.scale * 1661663667)];
        int index = 0;

        int row;
        int col;
        for (row = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = 0; col < this.scale * 119742497; ++col)
            {
                if (col <= row - this.scale * 1661663667 / 2)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][0] = mask;
        mask = new byte[this.scale * 489537999 * (this.scale * 1661663667)];
        index = 0;

        for (row = this.scale * -1114921388 - 1; row >= 0; --row)
        {
            for (col = 0; col < this.scale * 515804488; ++col)
            {
                if (col <= row - this.scale * 1661663667 / 2)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][1] = mask;
        mask = new byte[this.scale * 1591490176 * (this.scale * 1661663667)];
        index = 0;

        for (row = this.scale * 1661663667 - 1; row >= 0; --row)
        {
            for (col = this.scale * 622988603 - 1; col >= 0; --col)
            {
                if (col <= row - this.scale * 1661663667 / 2)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][2] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = this.scale * -590420191 - 1; col >= 0; --col)
            {
                if (col <= row - this.scale * 1661663667 / 2)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][3] = mask;
    }

    /**
     * Draws one tile mask. Nothing happens for shape 0, for a side length of 0, or before an init
     * method has built masks. Otherwise the rotation is adjusted for shapes 9 to 11, the shape is
     * folded onto levels 1 to 8, and masks[shape - 1][rotation] goes to
     * SoftwareRasterizer2D.drawTiledMask with foreground, background, the rectangle and n.
     */
    void drawMask(int x, int y, int foreground, int background, int width, int height, int shape, int rotation)
    {
        if (shape != 0 && this.scale * 1661663667 != 0)
        {
            if (this.masks != null)
            {
                // The rotation must be adjusted before shape is reassigned on the next line,
                // because the adjustment keys on the original codes 9, 10 and 11, which
                // normalizing turns into 1 or 8. Example: shape 10 with rotation 1 gives (1 + 3) &
                // 3 = 0 and then shape 1, so masks[0][0] is drawn. Shape 11 with rotation 0 gives
                // 3 and shape 8, so masks[7][3] is drawn.
                rotation = this.rotateIndexChecked(rotation, shape, (byte) 66);
                shape = this.normalizeRotationChecked(shape, 732266687);
                // Shapes 1 to 8 pass through unchanged and their rotation is not reduced, so
                // callers must supply a rotation from 0 to 3 and a shape from 1 to 11. Only then
                // does shape - 1 fall within the eight levels and rotation within the four slots.
                SoftwareRasterizer2D.drawTiledMask(x, y, width, height, foreground, background, this.masks[shape - 1][rotation], this.scale * 1661663667, true);
            }
        }
    }

    /**
     * Fills masks[6] with a corner triangle, setting the cells where col <= row - n / 2. Four
     * orientations come from walking rows and columns up or down: rotation 0 walks both upward, 1
     * walks rows downward, 2 walks both downward and 3 walks columns downward. The checks pass
     * unless guard equals 1411682383, which none of the five init methods passes.
     */
    void buildLevel6Masks(int guard)
    {
        try
        {
            byte[] scratch = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            byte[] mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            int index = 0;

            for (int row = 0; row < this.scale * 1661663667; ++row)
            {
                if (guard == 1411682383)
                {
                    return;
                }

                for (int col = 0; col < this.scale * 1661663667; ++col)
                {
                    // Worked case with n = 20: n / 2 is 10, so rows 0 to 9 set nothing because the
                    // bound is negative. Row 10 sets column 0 and row 19 sets columns 0 to 9,
                    // giving 1 + 2 + ... + 10 = 55 of 400 cells. An odd n = 5 gives n / 2 = 2, so
                    // rows 2 to 4 set 1, 2 and 3 cells.
                    if (col <= row - this.scale * 1661663667 / 2)
                    {
                        if (guard == 1411682383)
                        {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            // Each grid is stored as soon as it is complete, and a fresh array replaces the local
            // before the next walk, so the four rotations never share one array.
            this.masks[6][0] = mask;
            mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            index = 0;

            for (int row = this.scale * 1661663667 - 1; row >= 0; --row)
            {
                for (int col = 0; col < this.scale * 1661663667; ++col)
                {
                    if (guard == 1411682383)
                    {
                        throw new IllegalStateException();
                    }

                    if (col <= row - this.scale * 1661663667 / 2)
                    {
                        if (guard == 1411682383)
                        {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[6][1] = mask;
            mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            index = 0;

            for (int row = this.scale * 1661663667 - 1; row >= 0; --row)
            {
                if (guard == 1411682383)
                {
                    throw new IllegalStateException();
                }

                for (int col = this.scale * 1661663667 - 1; col >= 0; --col)
                {
                    if (col <= row - this.scale * 1661663667 / 2)
                    {
                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[6][2] = mask;
            mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            index = 0;

            for (int row = 0; row < this.scale * 1661663667; ++row)
            {
                if (guard == 1411682383)
                {
                    return;
                }

                for (int col = this.scale * 1661663667 - 1; col >= 0; --col)
                {
                    if (guard == 1411682383)
                    {
                        throw new IllegalStateException();
                    }

                    if (col <= row - this.scale * 1661663667 / 2)
                    {
                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[6][3] = mask;
        }
        catch (RuntimeException e)
        {
            throw Errors.wrap(e, "jl.c(" + ')');
        }
    }

    /**
     * Unguarded counterpart of buildLevel1MasksE with all sizes equal to n. Rotations 0 and 2 set
     * col <= row >> 1 and rotations 1 and 3 set col >= row << 1, with matching row and column
     * directions, so the four masks[1] grids come out the same.
     */
    void buildLevel1MasksA()
    {
        byte[] mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        int otherIndex = 0;
        int row = this.scale * 1661663667 - 1;

        int index;
        int col;
        for (index = 0; row >= 0; --row)
        {
            for (col = 0; col < this.scale * 1661663667; ++col)
            {
                if (col <= row >> 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[1][0] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = 0; col < this.scale * 1661663667; ++col)
            {
                if (index >= 0 && index < mask.length && col >= row << 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[1][1] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = this.scale * 1661663667 - 1; col >= 0; --col)
            {
                if (col <= row >> 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[1][2] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];

        // otherIndex was never advanced by the loops above, so it starts this last grid at 0, just
        // as a reset index would.
        for (row = this.scale * 1661663667 - 1; row >= 0; --row)
        {
            for (col = this.scale * 1661663667 - 1; col >= 0; --col)
            {
                if (col >= row << 1)
                {
                    mask[otherIndex] = -1;
                }

                ++otherIndex;
            }
        }

        this.masks[1][3] = mask;
    }

    /**
     * Same tests, walk directions, sizes and slots as buildLevel1MasksA, so it rewrites masks[1]
     * with identical content for a given scale.
     */
    void buildLevel1MasksB()
    {
        byte[] mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        int otherIndex = 0;
        int row = this.scale * 1661663667 - 1;

        int index;
        int col;
        for (index = 0; row >= 0; --row)
        {
            for (col = 0; col < this.scale * 1661663667; ++col)
            {
                if (col <= row >> 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[1][0] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = 0; col < this.scale * 1661663667; ++col)
            {
                if (index >= 0 && index < mask.length && col >= row << 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[1][1] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = this.scale * 1661663667 - 1; col >= 0; --col)
            {
                if (col <= row >> 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[1][2] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];

        for (row = this.scale * 1661663667 - 1; row >= 0; --row)
        {
            for (col = this.scale * 1661663667 - 1; col >= 0; --col)
            {
                if (col >= row << 1)
                {
                    mask[otherIndex] = -1;
                }

                ++otherIndex;
            }
        }

        this.masks[1][3] = mask;
    }

    /**
     * Same flow as drawMask, wrapped so that any RuntimeException, including an out-of-range shape
     * or rotation index, comes back through Errors.wrap. When shape is non-zero, a guard of
     * 909570586 raises IllegalStateException before any drawing, and other values let the call
     * proceed. The values it passes on, 30 and -164513874, clear the checks in rotateIndexChecked
     * and normalizeRotationChecked.
     */
    void drawMaskChecked(int x, int y, int foreground, int background, int width, int height, int shape, int rotation, int guard)
    {
        try
        {
            if (shape != 0)
            {
                if (guard == 909570586)
                {
                    throw new IllegalStateException();
                }

                if (this.scale * 1661663667 != 0)
                {
                    if (guard == 909570586)
                    {
                        throw new IllegalStateException();
                    }

                    if (this.masks != null)
                    {
                        rotation = this.rotateIndexChecked(rotation, shape, (byte) 30);
                        shape = this.normalizeRotationChecked(shape, -164513874);
                        SoftwareRasterizer2D.drawTiledMask(x, y, width, height, foreground, background, this.masks[shape - 1][rotation], this.scale * 1661663667, true);
                    }
                }
            }
        }
        catch (RuntimeException e)
        {
            throw Errors.wrap(e, "jl.f(" + ')');
        }
    }

    /**
     * Same tests, directions and slots as buildLevel1MasksE. The row and column bounds and one
     * array length are scale times per-loop constants instead of the 1661663667 product.
     */
    void buildLevel1MasksC()
    {
        byte[] mask = new byte[this.scale * 1661663667 * (this.scale * 167479287)];
        int otherIndex = 0;
        int row = this.scale * 1661663667 - 1;

        int index;
        int col;
        for (index = 0; row >= 0; --row)
        {
            for (col = 0; col < this.scale * -880305900; ++col)
            {
                if (col <= row >> 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[1][0] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = 0; row < this.scale * -522777741; ++row)
        {
            for (col = 0; col < this.scale * -516816748; ++col)
            {
                if (index >= 0 && index < mask.length && col >= row << 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[1][1] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = 0; row < this.scale * 1790591999; ++row)
        {
            for (col = this.scale * 1661663667 - 1; col >= 0; --col)
            {
                if (col <= row >> 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[1][2] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];

        for (row = this.scale * 1155182224 - 1; row >= 0; --row)
        {
            for (col = this.scale * 1127864722 - 1; col >= 0; --col)
            {
                if (col >= row << 1)
                {
                    mask[otherIndex] = -1;
                }

                ++otherIndex;
            }
        }

        this.masks[1][3] = mask;
    }

    /**
     * Folds shape codes onto mask levels: 9 and 10 become 1, 11 becomes 8, and every other value,
     * including 0 and codes above 11, comes back unchanged. It gives the same results as
     * normalizeFacing, normalizeRotation, and normalizeRotationChecked with a passing guard.
     */
    int normalizeSide(int shape)
    {
        if (9 != shape && shape != 10)
        {
            if (11 == shape)
            {
                shape = 8;
            }

            return shape;
        }
        else
        {
            return 1;
        }
    }

    /**
     * Fills masks[2] with steep triangles: rotations 0 and 2 set col <= row >> 1, and rotations 1
     * and 3 set col >= row << 1. Rotation 0 walks rows and columns downward, 1 walks rows
     * downward, 2 walks both upward and 3 walks columns downward. For each rotation, masks[2] and
     * masks[4] together cover every cell, overlapping only where the test is an equality. Only a
     * guard of exactly 1959084887 passes, and every init method passes that value.
     */
    void buildLevel2Masks(int guard)
    {
        try
        {
            byte[] mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            int index = 0;
            int row = this.scale * 1661663667 - 1;

            int col;
            while (row >= 0)
            {
                if (guard != 1959084887)
                {
                    throw new IllegalStateException();
                }

                for (col = this.scale * 1661663667 - 1; col >= 0; --col)
                {
                    // Worked case with n = 4, rotation 0: rows are visited 3, 2, 1, 0, so row >> 1
                    // is 1, 1, 0, 0 and the stored rows set 2, 2, 1, 1 cells. Because columns run
                    // downward, those cells land at the end of each stored row.
                    if (col <= row >> 1)
                    {
                        if (guard != 1959084887)
                        {
                            return;
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }

                --row;
            }

            this.masks[2][0] = mask;
            mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            index = 0;

            for (row = this.scale * 1661663667 - 1; row >= 0; --row)
            {
                if (guard != 1959084887)
                {
                    throw new IllegalStateException();
                }

                for (col = 0; col < this.scale * 1661663667; ++col)
                {
                    // Rotation 1 with n = 4: rows visited 3, 2, 1, 0 give row << 1 of 6, 4, 2, 0,
                    // so the stored rows set 0, 0, 2 and 4 cells.
                    if (col >= row << 1)
                    {
                        if (guard != 1959084887)
                        {
                            return;
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[2][1] = mask;
            mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            index = 0;
            row = 0;

            // This while (true) block is rotation 2 written as nested loops. The inner loop visits
            // columns upward and increments row when col reaches n, and continue returns to the
            // row test. Once row reaches n, the grid is stored, index and row are reset for
            // rotation 3, and break leaves the block.
            while (true)
            {
                if (row < this.scale * 1661663667)
                {
                    if (guard == 1959084887)
                    {
                        col = 0;
                    }
                    else
                    {
                        throw new IllegalStateException();
                    }

                    while (true)
                    {
                        if (col >= this.scale * 1661663667)
                        {
                            ++row;
                            break;
                        }

                        if (col <= row >> 1)
                        {
                            if (guard != 1959084887)
                            {
                                throw new IllegalStateException();
                            }

                            mask[index] = -1;
                        }

                        ++index;
                        ++col;
                    }

                    continue;
                }

                this.masks[2][2] = mask;
                mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
                index = 0;
                row = 0;
                break;
            }

            // Rotation 3 starts from the row of 0 set just before the break, walking rows upward
            // and columns downward.
            while (row < this.scale * 1661663667)
            {
                if (guard != 1959084887)
                {
                    throw new IllegalStateException();
                }

                for (col = this.scale * 1661663667 - 1; col >= 0; --col)
                {
                    if (col >= row << 1)
                    {
                        mask[index] = -1;
                    }

                    ++index;
                }

                ++row;
            }

            this.masks[2][3] = mask;
        }
        catch (RuntimeException e)
        {
            throw Errors.wrap(e, "jl.i(" + ')');
        }
    }

    /**
     * Fills masks[1] with narrow triangles: rotations 0 and 2 set col <= row >> 1, and rotations 1
     * and 3 set col >= row << 1. Rotation 0 walks rows downward, 1 walks both upward, 2 walks
     * columns downward and 3 walks both downward. masks[1] and masks[3] together cover each cell,
     * sharing only the cells where the test is an equality. Any guard below 4095 passes; the init
     * methods pass 469, 3536, -27962, -10681 and -2203.
     */
    void buildLevel1MasksE(short guard)
    {
        try
        {
            byte[] mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            int index = 0;

            for (int row = this.scale * 1661663667 - 1; row >= 0; --row)
            {
                if (guard >= 4095)
                {
                    return;
                }

                for (int col = 0; col < this.scale * 1661663667; ++col)
                {
                    if (guard >= 4095)
                    {
                        throw new IllegalStateException();
                    }

                    // Worked case with n = 20, rotation 0: the first stored row uses row 19, whose
                    // row >> 1 is 9, so columns 0 to 9 are set. The last stored row uses row 0, so
                    // only column 0 is set. The shift rounds down, so rows 18 and 19 set the same
                    // ten cells.
                    if (col <= row >> 1)
                    {
                        if (guard >= 4095)
                        {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[1][0] = mask;
            mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            index = 0;

            for (int row = 0; row < this.scale * 1661663667; ++row)
            {
                for (int col = 0; col < this.scale * 1661663667; ++col)
                {
                    if (guard >= 4095)
                    {
                        throw new IllegalStateException();
                    }

                    // The range test on index is part of the cell condition; with n × n cells
                    // visited, index runs from 0 to n * n - 1, inside mask. For n = 4, row 0 sets
                    // all four columns because row << 1 is 0, and row 1 sets columns 2 and 3. Rows
                    // 2 and 3 set none, since 4 and 6 lie past the last column.
                    if (index >= 0 && index < mask.length && col >= row << 1)
                    {
                        if (guard >= 4095)
                        {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[1][1] = mask;
            mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            index = 0;

            for (int row = 0; row < this.scale * 1661663667; ++row)
            {
                for (int col = this.scale * 1661663667 - 1; col >= 0; --col)
                {
                    if (guard >= 4095)
                    {
                        throw new IllegalStateException();
                    }

                    if (col <= row >> 1)
                    {
                        if (guard >= 4095)
                        {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[1][2] = mask;
            mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            index = 0;

            for (int row = this.scale * 1661663667 - 1; row >= 0; --row)
            {
                if (guard >= 4095)
                {
                    throw new IllegalStateException();
                }

                for (int col = this.scale * 1661663667 - 1; col >= 0; --col)
                {
                    if (guard >= 4095)
                    {
                        throw new IllegalStateException();
                    }

                    if (col >= row << 1)
                    {
                        if (guard >= 4095)
                        {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[1][3] = mask;
        }
        catch (RuntimeException e)
        {
            throw Errors.wrap(e, "jl.j(" + ')');
        }
    }

    /**
     * Fills masks[5] with straight halves: rotation 0 sets col <= n / 2, 1 sets row <= n / 2, 2
     * sets col >= n / 2 and 3 sets row >= n / 2. All four walk rows and columns upward. The checks
     * pass for any guard other than 1; the init methods pass -3, -74, -41, -52 and 30.
     */
    void buildLevel5MasksA(byte guard)
    {
        try
        {
            byte[] scratch = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            byte[] mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            int index = 0;

            for (int row = 0; row < this.scale * 1661663667; ++row)
            {
                if (guard == 1)
                {
                    throw new IllegalStateException();
                }

                for (int col = 0; col < this.scale * 1661663667; ++col)
                {
                    if (guard == 1)
                    {
                        throw new IllegalStateException();
                    }

                    // Integer division puts the middle line on both sides. With n = 20, n / 2 is
                    // 10, so rotation 0 sets columns 0 to 10 (220 cells) and rotation 2 sets
                    // columns 10 to 19 (200 cells), both including column 10. With n = 5, n / 2 is
                    // 2, so each sets three columns and both include column 2.
                    if (col <= this.scale * 1661663667 / 2)
                    {
                        if (guard == 1)
                        {
                            return;
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[5][0] = mask;
            mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            index = 0;

            for (int row = 0; row < this.scale * 1661663667; ++row)
            {
                if (guard == 1)
                {
                    throw new IllegalStateException();
                }

                for (int col = 0; col < this.scale * 1661663667; ++col)
                {
                    if (row <= this.scale * 1661663667 / 2)
                    {
                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[5][1] = mask;
            mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            index = 0;

            for (int row = 0; row < this.scale * 1661663667; ++row)
            {
                if (guard == 1)
                {
                    throw new IllegalStateException();
                }

                for (int col = 0; col < this.scale * 1661663667; ++col)
                {
                    if (guard == 1)
                    {
                        return;
                    }

                    if (col >= this.scale * 1661663667 / 2)
                    {
                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[5][2] = mask;
            mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            index = 0;

            for (int row = 0; row < this.scale * 1661663667; ++row)
            {
                if (guard == 1)
                {
                    throw new IllegalStateException();
                }

                for (int col = 0; col < this.scale * 1661663667; ++col)
                {
                    if (guard == 1)
                    {
                        throw new IllegalStateException();
                    }

                    if (row >= this.scale * 1661663667 / 2)
                    {
                        if (guard == 1)
                        {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[5][3] = mask;
        }
        catch (RuntimeException e)
        {
            throw Errors.wrap(e, "jl.k(" + ')');
        }
    }

    /**
     * Fills masks[4] with the wider shapes that complete level 2: rotations 0 and 2 set col >= row
     * >> 1, and rotations 1 and 3 set col <= row << 1. Rotation 0 walks rows and columns downward,
     * 1 walks rows downward, 2 walks both upward and 3 walks columns downward. Any guard below
     * 1520235249 passes; the init methods pass -408367984, -993710897, -1822654464, 778299867 and
     * 1508616574.
     */
    void buildLevel4Masks(int guard)
    {
        try
        {
            byte[] mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            int index = 0;
            int row = this.scale * 1661663667 - 1;

            int col;
            while (row >= 0)
            {
                if (guard >= 1520235249)
                {
                    throw new IllegalStateException();
                }

                for (col = this.scale * 1661663667 - 1; col >= 0; --col)
                {
                    if (guard >= 1520235249)
                    {
                        return;
                    }

                    // Worked case with n = 4, rotation 0: rows 3, 2, 1, 0 give row >> 1 of 1, 1,
                    // 0, 0, so the stored rows set 3, 3, 4, 4 cells. That is the complement of
                    // masks[2][0], except for the one cell per row where col equals row >> 1,
                    // which both contain.
                    if (col >= row >> 1)
                    {
                        mask[index] = -1;
                    }

                    ++index;
                }

                --row;
            }

            this.masks[4][0] = mask;
            mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            index = 0;
            row = this.scale * 1661663667 - 1;

            while (row >= 0)
            {
                if (guard >= 1520235249)
                {
                    throw new IllegalStateException();
                }

                for (col = 0; col < this.scale * 1661663667; ++col)
                {
                    if (guard >= 1520235249)
                    {
                        throw new IllegalStateException();
                    }

                    if (col <= row << 1)
                    {
                        if (guard >= 1520235249)
                        {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }

                --row;
            }

            this.masks[4][1] = mask;
            mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            index = 0;

            for (row = 0; row < this.scale * 1661663667; ++row)
            {
                if (guard >= 1520235249)
                {
                    throw new IllegalStateException();
                }

                for (col = 0; col < this.scale * 1661663667; ++col)
                {
                    if (guard >= 1520235249)
                    {
                        return;
                    }

                    if (col >= row >> 1)
                    {
                        if (guard >= 1520235249)
                        {
                            return;
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[4][2] = mask;
            mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            index = 0;
            row = 0;

            while (row < this.scale * 1661663667)
            {
                if (guard >= 1520235249)
                {
                    return;
                }

                for (col = this.scale * 1661663667 - 1; col >= 0; --col)
                {
                    if (col <= row << 1)
                    {
                        if (guard >= 1520235249)
                        {
                            return;
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }

                ++row;
            }

            this.masks[4][3] = mask;
        }
        catch (RuntimeException e)
        {
            throw Errors.wrap(e, "jl.l(" + ')');
        }
    }

    /**
     * Same steps as drawMask. It passes 98 and 897662235 as the inner guards, which let
     * rotateIndexChecked and normalizeRotationChecked proceed normally.
     */
    void drawMaskAlt(int x, int y, int foreground, int background, int width, int height, int shape, int rotation)
    {
        if (shape != 0 && this.scale * 1661663667 != 0)
        {
            if (this.masks != null)
            {
                rotation = this.rotateIndexChecked(rotation, shape, (byte) 98);
                shape = this.normalizeRotationChecked(shape, 897662235);
                SoftwareRasterizer2D.drawTiledMask(x, y, width, height, foreground, background, this.masks[shape - 1][rotation], this.scale * 1661663667, true);
            }
        }
    }

    /**
     * Fills masks[3], the wider counterparts of level 1: rotations 0 and 2 set col >= row >> 1,
     * and rotations 1 and 3 set col <= row << 1. Rotation 0 walks rows downward, 1 walks both
     * upward, 2 walks columns downward and 3 walks both downward. Any guard below -647152250
     * passes; the init methods pass -1724529650, -1404643446, -958706419, -2112301874 and
     * -1132742244, all lower.
     */
    void buildLevel3Masks(int guard)
    {
        try
        {
            byte[] mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            int index = 0;

            for (int row = this.scale * 1661663667 - 1; row >= 0; --row)
            {
                if (guard >= -647152250)
                {
                    return;
                }

                for (int col = 0; col < this.scale * 1661663667; ++col)
                {
                    if (guard >= -647152250)
                    {
                        throw new IllegalStateException();
                    }

                    // Worked case with n = 4, rotation 0: rows 3, 2, 1, 0 give row >> 1 of 1, 1,
                    // 0, 0, so the stored rows set 3, 3, 4, 4 cells, 14 in all. Together with the
                    // 2, 2, 1, 1 cells of masks[1][0], that covers all 16 cells, and the four
                    // cells where col equals row >> 1 are in both.
                    if (col >= row >> 1)
                    {
                        if (guard >= -647152250)
                        {
                            return;
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[3][0] = mask;
            mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            index = 0;

            for (int row = 0; row < this.scale * 1661663667; ++row)
            {
                if (guard >= -647152250)
                {
                    throw new IllegalStateException();
                }

                for (int col = 0; col < this.scale * 1661663667; ++col)
                {
                    if (guard >= -647152250)
                    {
                        throw new IllegalStateException();
                    }

                    // Rotation 1 with n = 4: row << 1 is 0, 2, 4, 6, so the rows set 1, 3, 4 and 4
                    // cells.
                    if (col <= row << 1)
                    {
                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[3][1] = mask;
            mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            index = 0;

            // When a check ends a builder by returning rather than throwing, the grids of that
            // level already stored stay in masks and the remaining slots stay null.
            for (int row = 0; row < this.scale * 1661663667; ++row)
            {
                if (guard >= -647152250)
                {
                    return;
                }

                for (int col = this.scale * 1661663667 - 1; col >= 0; --col)
                {
                    if (col >= row >> 1)
                    {
                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[3][2] = mask;
            mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            index = 0;

            for (int row = this.scale * 1661663667 - 1; row >= 0; --row)
            {
                if (guard >= -647152250)
                {
                    throw new IllegalStateException();
                }

                for (int col = this.scale * 1661663667 - 1; col >= 0; --col)
                {
                    if (guard >= -647152250)
                    {
                        throw new IllegalStateException();
                    }

                    if (col <= row << 1)
                    {
                        if (guard >= -647152250)
                        {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[3][3] = mask;
        }
        catch (RuntimeException e)
        {
            throw Errors.wrap(e, "jl.n(" + ')');
        }
    }

    /**
     * Same mapping as normalizeSide: 9 or 10 gives 1, 11 gives 8, and any other code is returned
     * as is.
     */
    int normalizeFacing(int shape)
    {
        if (9 != shape && shape != 10)
        {
            if (11 == shape)
            {
                shape = 8;
            }

            return shape;
        }
        else
        {
            return 1;
        }
    }

    /**
     * Maps shape codes exactly as normalizeSide does; despite the name, it reads and returns a
     * shape, not a rotation.
     */
    int normalizeRotation(int shape)
    {
        if (9 != shape && shape != 10)
        {
            if (11 == shape)
            {
                shape = 8;
            }

            return shape;
        }
        else
        {
            return 1;
        }
    }

    /**
     * Another once-only builder with the same null check and level order as initMasks. Its values
     * 60, 3536, 1959084887, -1404643446, -993710897, -74, 836925874 and -45 each fall inside their
     * builder's passing range, so all eight levels are filled.
     */
    void loadMasks()
    {
        if (this.masks == null)
        {
            this.masks = new byte[8][4][];
            this.buildLevel0Masks((byte) 60);
            this.buildLevel1MasksE((short) 3536);
            this.buildLevel2Masks(1959084887);
            this.buildLevel3Masks(-1404643446);
            this.buildLevel4Masks(-993710897);
            this.buildLevel5MasksA((byte) -74);
            this.buildLevel6Masks(836925874);
            this.buildLevel7Masks((byte) -45);
        }
    }

    /**
     * Fills masks[7], the counterpart of level 6, with the cells where col >= row - n / 2.
     * Rotation 0 walks both directions upward, 1 walks rows downward, 2 walks both downward and 3
     * walks columns downward, matching level 6 slot for slot. Any guard below 1 passes; the init
     * methods pass -123, -45, -47, -128 and -125.
     */
    void buildLevel7Masks(byte guard)
    {
        try
        {
            byte[] scratch = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            byte[] mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            int index = 0;

            for (int row = 0; row < this.scale * 1661663667; ++row)
            {
                if (guard >= 1)
                {
                    throw new IllegalStateException();
                }

                for (int col = 0; col < this.scale * 1661663667; ++col)
                {
                    if (guard >= 1)
                    {
                        throw new IllegalStateException();
                    }

                    // Worked case with n = 20: rows 0 to 10 set all 20 cells because row - 10 is
                    // at most 0. Row 11 sets columns 1 to 19 and row 19 sets columns 9 to 19, 355
                    // cells in all. Adding masks[6][0]'s 55 gives 410, the extra 10 being the
                    // cells where col equals row - 10.
                    if (col >= row - this.scale * 1661663667 / 2)
                    {
                        if (guard >= 1)
                        {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[7][0] = mask;
            mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            index = 0;

            for (int row = this.scale * 1661663667 - 1; row >= 0; --row)
            {
                if (guard >= 1)
                {
                    throw new IllegalStateException();
                }

                for (int col = 0; col < this.scale * 1661663667; ++col)
                {
                    if (guard >= 1)
                    {
                        throw new IllegalStateException();
                    }

                    if (col >= row - this.scale * 1661663667 / 2)
                    {
                        if (guard >= 1)
                        {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[7][1] = mask;
            mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            index = 0;

            for (int row = this.scale * 1661663667 - 1; row >= 0; --row)
            {
                if (guard >= 1)
                {
                    return;
                }

                for (int col = this.scale * 1661663667 - 1; col >= 0; --col)
                {
                    if (guard >= 1)
                    {
                        throw new IllegalStateException();
                    }

                    if (col >= row - this.scale * 1661663667 / 2)
                    {
                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[7][2] = mask;
            mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            index = 0;

            for (int row = 0; row < this.scale * 1661663667; ++row)
            {
                if (guard >= 1)
                {
                    throw new IllegalStateException();
                }

                for (int col = this.scale * 1661663667 - 1; col >= 0; --col)
                {
                    if (guard >= 1)
                    {
                        throw new IllegalStateException();
                    }

                    if (col >= row - this.scale * 1661663667 / 2)
                    {
                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[7][3] = mask;
        }
        catch (RuntimeException e)
        {
            throw Errors.wrap(e, "jl.r(" + ')');
        }
    }

    /**
     * Builds all eight levels in the same order as initMasks when masks is still null. When masks
     * already exists, the only effect is a check: a guard of -1524204317 raises
     * IllegalStateException, which the catch passes through Errors.wrap like any failure from the
     * builders, and other values return with nothing done.
     */
    void ensureMasksLoaded(int guard)
    {
        try
        {
            if (this.masks != null)
            {
                if (guard == -1524204317)
                {
                    throw new IllegalStateException();
                }
            }
            else
            {
                this.masks = new byte[8][4][];
                // The values 89, -27962, 1959084887, -958706419, -1822654464, -41, -1591514312 and
                // -47 all fall inside their builders' passing ranges, so a first call fills every
                // level.
                this.buildLevel0Masks((byte) 89);
                this.buildLevel1MasksE((short) -27962);
                this.buildLevel2Masks(1959084887);
                this.buildLevel3Masks(-958706419);
                this.buildLevel4Masks(-1822654464);
                this.buildLevel5MasksA((byte) -41);
                this.buildLevel6Masks(-1591514312);
                this.buildLevel7Masks((byte) -47);
            }
        }
        catch (RuntimeException e)
        {
            throw Errors.wrap(e, "jl.s(" + ')');
        }
    }

    /**
     * Adjusts a rotation for shape codes 9, 10 and 11: 9 adds 1, and 10 and 11 add 3, each
     * followed by & 3 to keep the result in 0 to 3. Other shapes return the rotation untouched.
     * Example: shape 9 with rotation 3 gives 4 & 3 = 0, and shape 10 with rotation 0 gives 3.
     */
    int rotateIndex(int rotation, int shape)
    {
        if (shape == 9)
        {
            ++rotation;
            rotation &= 3;
        }

        if (shape == 10)
        {
            rotation += 3;
            rotation &= 3;
        }

        if (11 == shape)
        {
            rotation += 3;
            rotation &= 3;
        }

        return rotation;
    }

    /**
     * Once-only builder like initMasks. Its values 103, -10681, 1959084887, -2112301874,
     * 778299867, -52, 207662888 and -128 each pass their builder's checks.
     */
    void loadMasksOnce()
    {
        if (this.masks == null)
        {
            this.masks = new byte[8][4][];
            this.buildLevel0Masks((byte) 103);
            this.buildLevel1MasksE((short) -10681);
            this.buildLevel2Masks(1959084887);
            this.buildLevel3Masks(-2112301874);
            this.buildLevel4Masks(778299867);
            this.buildLevel5MasksA((byte) -52);
            this.buildLevel6Masks(207662888);
            this.buildLevel7Masks((byte) -128);
        }
    }

    /**
     * Maps shape codes like normalizeSide (9 and 10 to 1, 11 to 8, others unchanged) when guard
     * differs from 850633261. Shape 9 returns 1 before guard is read. For any other shape, a guard
     * of 850633261 raises IllegalStateException, wrapped through Errors.wrap. The three draw
     * methods pass 732266687, -164513874 and 897662235, none of which is that value.
     */
    int normalizeRotationChecked(int shape, int guard)
    {
        if (9 != shape)
        {
            try
            {
                if (guard != 850633261)
                {
                    if (shape == 10)
                    {
                        if (guard != 850633261)
                        {
                            return 1;
                        }

                        throw new IllegalStateException();
                    }

                    if (11 == shape)
                    {
                        if (guard == 850633261)
                        {
                            throw new IllegalStateException();
                        }

                        return 8;
                    }

                    return shape;
                }

                throw new IllegalStateException();
            }
            catch (RuntimeException e)
            {
                throw Errors.wrap(e, "jl.v(" + ')');
            }
        }

        return 1;
    }

    /**
     * Same rotation adjustment as rotateIndex, except that shape 9 requires a guard above 14.
     * Otherwise it throws IllegalStateException, which its own catch hands straight to
     * Errors.wrap. Shapes 10 and 11 never read guard, and the draw methods pass 66, 30 and 98.
     */
    int rotateIndexChecked(int rotation, int shape, byte guard)
    {
        if (shape == 9)
        {
            if (guard > 14)
            {
                ++rotation;
                rotation &= 3;
            }
            else
            {
                try
                {
                    throw new IllegalStateException();
                }
                catch (RuntimeException e)
                {
                    throw Errors.wrap(e, "jl.w(" + ')');
                }
            }
        }

        if (shape == 10)
        {
            // Adding 3 and masking steps back one quarter turn: rotation 0 becomes 3, rotation 2
            // becomes 1.
            rotation += 3;
            rotation &= 3;
        }

        if (11 == shape)
        {
            rotation += 3;
            rotation &= 3;
        }

        return rotation;
    }

    /**
     * Once-only builder like initMasks. Its values 61, -2203, 1959084887, -1132742244, 1508616574,
     * 30, -1803110283 and -125 each fall inside their builder's passing range, 1508616574 only
     * just below 1520235249.
     */
    void loadMasksAlt()
    {
        if (this.masks == null)
        {
            this.masks = new byte[8][4][];
            this.buildLevel0Masks((byte) 61);
            this.buildLevel1MasksE((short) -2203);
            this.buildLevel2Masks(1959084887);
            this.buildLevel3Masks(-1132742244);
            this.buildLevel4Masks(1508616574);
            this.buildLevel5MasksA((byte) 30);
            this.buildLevel6Masks(-1803110283);
            this.buildLevel7Masks((byte) -125);
        }
    }

    /**
     * Unguarded counterpart of buildLevel1MasksE with every size equal to n. Its tests, directions
     * and slots match buildLevel1MasksA, so masks[1] gets the same four grids.
     */
    void buildLevel1MasksD()
    {
        byte[] mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        int otherIndex = 0;
        int row = this.scale * 1661663667 - 1;

        int index;
        int col;
        for (index = 0; row >= 0; --row)
        {
            for (col = 0; col < this.scale * 1661663667; ++col)
            {
                if (col <= row >> 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[1][0] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = 0; col < this.scale * 1661663667; ++col)
            {
                if (index >= 0 && index < mask.length && col >= row << 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[1][1] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
        index = 0;

        for (row = 0; row < this.scale * 1661663667; ++row)
        {
            for (col = this.scale * 1661663667 - 1; col >= 0; --col)
            {
                if (col <= row >> 1)
                {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[1][2] = mask;
        mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];

        for (row = this.scale * 1661663667 - 1; row >= 0; --row)
        {
            for (col = this.scale * 1661663667 - 1; col >= 0; --col)
            {
                if (col >= row << 1)
                {
                    mask[otherIndex] = -1;
                }

                ++otherIndex;
            }
        }

        this.masks[1][3] = mask;
    }

    /**
     * Fills masks[0] with the four halves of the square cut along a diagonal: rotations 0 and 1
     * set col <= row, and rotations 2 and 3 set col >= row. Rows are walked upward for rotations 0
     * and 2 and downward for 1 and 3, while columns always run upward in this method. The diagonal
     * cells appear in both members of each pair. Any positive guard passes; the init methods pass
     * 101, 60, 89, 103 and 61.
     */
    void buildLevel0Masks(byte guard)
    {
        try
        {
            byte[] mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            int index = 0;

            for (int row = 0; row < this.scale * 1661663667; ++row)
            {
                if (guard <= 0)
                {
                    return;
                }

                for (int col = 0; col < this.scale * 1661663667; ++col)
                {
                    if (guard <= 0)
                    {
                        throw new IllegalStateException();
                    }

                    // Worked case with n = 4, rotation 0: the stored rows set 1, 2, 3 and 4 cells
                    // from column 0, 10 of 16. Rotation 1 visits rows 3 down to 0, so the same
                    // rows appear in reverse order, with 4, 3, 2 and 1 cells.
                    if (col <= row)
                    {
                        if (guard <= 0)
                        {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[0][0] = mask;
            mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            index = 0;

            for (int row = this.scale * 1661663667 - 1; row >= 0; --row)
            {
                if (guard <= 0)
                {
                    throw new IllegalStateException();
                }

                for (int col = 0; col < this.scale * 1661663667; ++col)
                {
                    if (guard <= 0)
                    {
                        throw new IllegalStateException();
                    }

                    if (col <= row)
                    {
                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[0][1] = mask;
            mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            index = 0;

            for (int row = 0; row < this.scale * 1661663667; ++row)
            {
                if (guard <= 0)
                {
                    throw new IllegalStateException();
                }

                for (int col = 0; col < this.scale * 1661663667; ++col)
                {
                    if (guard <= 0)
                    {
                        throw new IllegalStateException();
                    }

                    // Rotation 2 with n = 4: row 0 sets all four columns and row 3 only column 3,
                    // so this grid and rotation 0 share the four diagonal cells.
                    if (col >= row)
                    {
                        if (guard <= 0)
                        {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[0][2] = mask;
            mask = new byte[this.scale * 1661663667 * (this.scale * 1661663667)];
            index = 0;

            for (int row = this.scale * 1661663667 - 1; row >= 0; --row)
            {
                if (guard <= 0)
                {
                    throw new IllegalStateException();
                }

                for (int col = 0; col < this.scale * 1661663667; ++col)
                {
                    if (col >= row)
                    {
                        if (guard <= 0)
                        {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[0][3] = mask;
        }
        catch (RuntimeException e)
        {
            throw Errors.wrap(e, "jl.z(" + ')');
        }
    }
}
