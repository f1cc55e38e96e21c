/*
 * Animates a flame field for the login screen and blends it over the shared pixel buffer. The heat
 * grid is 128 cells wide and 256 rows tall, with each cell at (row << 7) + col. On each timed step
 * the grid scrolls up, is cooled by a scrolling noise field, gets fresh bottom rows and sparks,
 * and is box-blurred. copy$draw or seedFire rebuilds the buffers with initFire when heatBuffer is
 * null, turns the time since the last call into a row count for advanceFire, and then has
 * updateFire choose the palette and blendFire draw. The release methods null every buffer until
 * the next draw rebuilds them.
 */
package unnamed;

import net.runelite.rs.api.RSLoginScreenAnimation;

public class LoginScreenFire implements RSLoginScreenAnimation {
    /**
     * One palette entry per heat value. advanceFire keeps heat cells within 0..255: refills write
     * 255, sparks write 192, cooling clamps at 0 and blurring only averages, so
     * activePalette[heat] stays in range.
     */
    static final int PALETTE_SIZE = 256;
    static final int FULL_SCALE = 1024;
    /**
     * Grid geometry: 128 cells per row and 256 rows give the 32768-cell arrays, with each cell at
     * (row << 7) + col.
     */
    static final int ROW_WIDTH = 128;
    static final int FIRE_HEIGHT = 256;
    public static final int SEED_CONSTANT = 19136824;
    /**
     * Black, green, cyan, white palette that activePalette fades toward while greenFadeTimer runs.
     */
    int[] greenPalette;
    /**
     * Output of the horizontal blur pass in advanceFire; the vertical pass reads it back into
     * heatBuffer.
     */
    int[] blurBuffer;
    /**
     * Default black, red, yellow, white palette, copied into activePalette whenever no fade is
     * running.
     */
    int[] heatPalette;
    /**
     * The palette blendFire actually reads, rebuilt on every updateFire from heatPalette or from a
     * fade blend.
     */
    int[] activePalette;
    /**
     * Scratch target for each smoothing pass, swapped with noiseCurrent after every pass so
     * neither array is reallocated.
     */
    int[] noiseNext;
    /**
     * Cooling field that advanceFire samples at a scrolling offset; its length must stay a power
     * of two for the length - 1 wrap mask to work.
     */
    int[] noiseCurrent;
    /**
     * Black, blue, magenta, white palette used while blueFadeTimer runs.
     */
    int[] bluePalette;
    /**
     * Flame intensity per cell; a null value tells copy$draw and seedFire to rebuild every palette
     * and buffer.
     */
    int[] heatBuffer;
    /**
     * Horizontal sway per heat row. advanceFire shifts it up together with the heat rows and
     * computes new entries at the bottom, so each row keeps its sway as it rises.
     */
    int[] waveTable = new int[256];
    /**
     * Sine argument for the next new waveTable entry, advanced once per computed entry.
     */
    int wavePhase = 0;
    /**
     * Fade countdowns. While one reads positive, updateFire blends activePalette toward that
     * colour palette; green is tested first, and a new fade is rolled only when both read zero.
     */
    int greenFadeTimer = 0;
    int blueFadeTimer = 0;
    /**
     * Scroll position into noiseCurrent, grown by advanceFire; passing the array length wraps it
     * back and reseeds the noise.
     */
    int noiseOffset = 0;
    /**
     * Ticks accumulated since the last spark burst; they are spent and reset only on steps where
     * the blur spread is positive.
     */
    int sparkCount = 0;
    /**
     * Timestamp of the previous draw. Zero means no draw yet, so the first call only records the
     * time and advances nothing.
     */
    int lastTimestamp = 0;
    /**
     * Sprites whose masks are cut out of the noise on reseeding; the random pick reads indices 0
     * to 11, so at least twelve entries are needed.
     */
    SpriteImage[] regions;

    /**
     * Builds the palettes, noise and heat buffers up front so the first draw finds heatBuffer
     * non-null; initFire only completes when given the exact value passed here.
     */
    LoginScreenFire(SpriteImage[] regions) {
        this.regions = regions;
        this.initFire(-91507505);
    }

    /**
     * Clamps brightness to 0..100 and maps it to a factor from 1.0 down to 0.5. That single factor
     * goes to the palette, the texture provider and the stored preference, and the object cache is
     * emptied; mode is not read.
     */
    static final void applyBrightness(int brightness, short mode) {
        try {
            // Worked values: brightness 0 gives 0.5 + 100/200 = 1.0, brightness 60 gives 0.5 +
            // 40/200 = 0.7, and anything above 100 is treated as 100, giving 0.5.
            double d = 0.5f + (float)(100 - Math.max(Math.min(brightness, 100), 0)) / 200.0f;
            Renderer.buildPaletteDefault(d);
            TextureState.textureProvider.setBrightness(d);
            // The item sprite cache (SpriteMode keeps it on ObjectDefinition); part 1's twin of
            // this method, CharFolder.updateFrame, empties the same cache.
            ObjectDefinition.cache.clear();
            client.preferences.storeBrightness(d);
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown wrapped with a tag naming this method, the same
            // pattern the other try blocks here follow.
            throw Errors.wrap(e, "ca.kl(" + ')');
        }
    }

    /**
     * Sets the widget's child slot in client.visibleChildren when the widget's parent matches the
     * current parent. A null widget does nothing, and a token at or above the threshold throws,
     * which the catch wraps.
     */
    public static void markVisibleWidget(Widget widget, int token) {
        if (widget != null) {
            try {
                if (token >= -474973585) {
                    throw new IllegalStateException();
                }

                if (widget.parentId * -99836391 == client.currentParentId * -1609338923) {
                    client.visibleChildren[widget.childIndex * 1940236813] = true;
                }
            } catch (RuntimeException e) {
                throw Errors.wrap(e, "ca.ko(" + ')');
            }
        }
    }

    /**
     * Same palette choice and draw as updateFire without its flag check. The green fade wins over
     * blue, otherwise heatPalette is copied, and offset becomes the horizontal position passed to
     * blendFire.
     */
    final void renderFrame(int offset) {
        int length = this.activePalette.length;
        if (greenFadeTimer * 1661241181 > 0) {
            applyBlendPalette(greenFadeTimer * 1661241181, greenPalette, 569739662);
        } else if (blueFadeTimer * 934620171 > 0) {
            applyBlendPalette(blueFadeTimer * 934620171, bluePalette, -1544966725);
        } else {
            for (int idx = 0; idx < length; idx++) {
                activePalette[idx] = heatPalette[idx];
            }
        }

        blendFire(offset, (byte) 0);
    }

    /**
     * Refills noiseCurrent with scattered random values and clears the cells under the sprite
     * mask, as seedNoise does.
     */
    final void initNoiseSwapMasked(SpriteImage sprite) {
        for (int idx = 0; idx < this.noiseCurrent.length; idx++) {
            this.noiseCurrent[idx] = 0;
        }

        // 5000 random cells in 0..32767 get values 0..255. A repeated cell keeps only its last
        // value, so fewer than 5000 cells may end up set.
        for (int idx = 0; idx < 5000; idx++) {
            int pos = (int) (Math.random() * 128.0 * 256.0);
            this.noiseCurrent[pos] = (int) (Math.random() * 256.0);
        }

        for (int iter = 0; iter < 20; iter++) {
            for (int row = 1; row < 255; row++) {
            }

            int[] swap = this.noiseCurrent;
            this.noiseCurrent = noiseNext;
            noiseNext = swap;
        }

        // Each nonzero mask byte clears one noise cell, placed 16 cells in from the grid edge plus
        // the sprite offset. For example, offsetX 4, offsetY 10 and mask row 2, col 3 give px 23,
        // py 28 and cell 28*128+23 = 3607. A px past 127 lands in the next grid row, and a py past
        // 255 indexes beyond the array.
        if (sprite != null) {
            int pix = 0;

            for (int row = 0; row < sprite.height2; row++) {
                for (int col = 0; col < sprite.width2; col++) {
                    byte[] mask = sprite.pixels2;
                    int maskIdx = pix++;
                    if (mask[maskIdx] != 0) {
                        int px = col + 16 + sprite.offsetX;
                        int py = row + 16 + sprite.offsetY;
                        int cell = (py << 7) + px;
                        this.noiseCurrent[cell] = 0;
                    }
                }
            }
        }
    }

    /**
     * Draws the heat field like blendFire, but with no flag check. Heat row r-1 goes to screen row
     * r+8 for r in 1..254, shifted right by shift plus the row's sway scaled by (256 - r)/256, so
     * sway is nearly full at the top and almost gone at the bottom.
     */
    final void drawFireRows(int shift) {
        int heatRowStart = 0;

        for (int row = 1; row < 255; row++) {
            // For example, waveTable[64] = 20 and shift 10 give 192*20/256 + 10 = 25.
            int x = (256 - row) * waveTable[row] / 256 + shift;
            int skipLeft;
            // A row that starts left of the screen skips its first -x heat cells rather than
            // drawing them at negative positions.
            if (x < 0) {
                skipLeft = -x;
                x = 0;
            } else {
                skipLeft = 0;
            }

            int limit;
            // limit is the heat column where the row stops: 128 normally, or fewer when the row
            // would run past pixelWidth, so pixelPos never spills into the next screen row.
            if (x + 128 >= RequestWorker.cache.pixelWidth * -1648940081) {
                limit = RequestWorker.cache.pixelWidth * -1648940081 - x;
            } else {
                limit = 128;
            }

            int pixelPos = x + (RequestWorker.cache.pixelWidth * -1648940081) * (row + 8);
            int heatPos = heatRowStart + skipLeft;

            while (skipLeft < limit) {
                int[] buffer = this.heatBuffer;
                int next = heatPos + 1;
                int heat = buffer[heatPos];
                int column = pixelPos % SoftwareRasterizer2D.width;
                // Zero heat leaves the pixel untouched, and pixels outside the rasterizer's clip
                // columns are skipped, while pixelPos still advances in both cases.
                if (heat != 0 && column >= SoftwareRasterizer2D.clipLeft && column < SoftwareRasterizer2D.clipRight) {
                    int inv = 256 - heat;
                    int pal = this.activePalette[heat];
                    int dst = RequestWorker.cache.pixels[pixelPos];
                    // Mixes the palette colour over the pixel with weight heat/256, blending red
                    // and blue together under the 0xff00ff mask and green on its own, then shifts
                    // down 8 and forces opaque alpha. For example, heat 64 with colour 0xFF0000
                    // over 0x0000FF gives red 0x3F and blue 0xBF.
                    RequestWorker.cache.pixels[pixelPos] = (~0xff00ff & (dst & 0xff00ff) * inv + (0xff00ff & pal) * heat)
                            + (0xff0000 & (dst & 0xff00) * inv + (pal & 0xff00) * heat) >> 8 | 0xff000000;
                    pixelPos++;
                } else {
                    pixelPos++;
                }

                skipLeft++;
                heatPos = next;
            }

            // heatPos ends at heatRowStart + limit, so adding 128 - limit moves to the next heat
            // row's start however the row was clipped at the right.
            heatRowStart = heatPos + (128 - limit);
        }
    }

    /**
     * Same noise build as seedNoise without the token checks: clear, scatter, twenty
     * four-neighbour averaging passes, then cut out the sprite mask.
     */
    final void smoothNoiseMasked(SpriteImage sprite) {
        for (int idx = 0; idx < this.noiseCurrent.length; idx++) {
            this.noiseCurrent[idx] = 0;
        }

        for (int idx = 0; idx < 5000; idx++) {
            int pos = (int) (Math.random() * 128.0 * 256.0);
            this.noiseCurrent[pos] = (int) (Math.random() * 256.0);
        }

        for (int iter = 0; iter < 20; iter++) {
            for (int row = 1; row < 255; row++) {
                for (int col = 1; col < 127; col++) {
                    int cell = (row << 7) + col;
                    // Each interior cell becomes the rounded-down average of its four neighbours;
                    // for example, 40, 80, 0 and 120 give 60. The border rows and columns of the
                    // target array are never written and keep what they held.
                    noiseNext[cell] =
                            (
                                    this.noiseCurrent[cell - 128]
                                            + (this.noiseCurrent[cell - 1] + this.noiseCurrent[cell + 1])
                                            + this.noiseCurrent[cell + 128]
                            ) / 4;
                }
            }

            // Swapping instead of copying makes the next pass read this result; after twenty
            // swaps, an even count, the result sits in the array noiseCurrent held on entry.
            int[] swap = this.noiseCurrent;
            this.noiseCurrent = noiseNext;
            noiseNext = swap;
        }

        if (sprite != null) {
            int pix = 0;

            for (int row = 0; row < sprite.height2; row++) {
                for (int col = 0; col < sprite.width2; col++) {
                    byte[] mask = sprite.pixels2;
                    int maskIdx = pix++;
                    if (mask[maskIdx] != 0) {
                        int px = col + 16 + sprite.offsetX;
                        int py = row + 16 + sprite.offsetY;
                        int cell = (py << 7) + px;
                        this.noiseCurrent[cell] = 0;
                    }
                }
            }
        }
    }

    /**
     * Builds the noise like seedNoise but without smoothing. Twenty swaps with nothing between
     * them leave noiseCurrent on the array just filled, so the scattered values are masked
     * unsmoothed.
     */
    final void swapNoiseMasked(SpriteImage sprite) {
        for (int idx = 0; idx < this.noiseCurrent.length; idx++) {
            this.noiseCurrent[idx] = 0;
        }

        for (int idx = 0; idx < 5000; idx++) {
            int pos = (int) (Math.random() * 128.0 * 256.0);
            this.noiseCurrent[pos] = (int) (Math.random() * 256.0);
        }

        for (int iter = 0; iter < 20; iter++) {
            int[] swap = this.noiseCurrent;
            this.noiseCurrent = noiseNext;
            noiseNext = swap;
        }

        if (sprite != null) {
            int pix = 0;

            for (int row = 0; row < sprite.height2; row++) {
                for (int col = 0; col < sprite.width2; col++) {
                    byte[] mask = sprite.pixels2;
                    int maskIdx = pix++;
                    if (mask[maskIdx] != 0) {
                        int px = col + 16 + sprite.offsetX;
                        int py = row + 16 + sprite.offsetY;
                        int cell = (py << 7) + px;
                        this.noiseCurrent[cell] = 0;
                    }
                }
            }
        }
    }

    final void smoothNoiseWide(SpriteImage sprite) {
        for (int idx = 0; idx < this.noiseCurrent.length; idx++) {
            this.noiseCurrent[idx] = 0;
        }

        for (int idx = 0; idx < 5000; idx++) {
            int pos = (int) (Math.random() * 128.0 * 256.0);
            this.noiseCurrent[pos] = (int) (Math.random() * 256.0);
        }

        for (int iter = 0; iter < 20; iter++) {
            for (int row = 1; row < 360072118; row++) {
                for (int col = 1; col < 127; col++) {
                    int cell = (row << 7) + col;
                    noiseNext[cell] =
                            (
                                    this.noiseCurrent[cell - -647618389]
                                            + (this.noiseCurrent[cell - 1] + this.noiseCurrent[cell + 1])
                                            + this.noiseCurrent[cell + 128]
                            ) / 4;
                }
            }

            int[] swap = this.noiseCurrent;
            this.noiseCurrent = noiseNext;
            noiseNext = swap;
        }

        if (sprite != null) {
            int pix = 0;

            for (int row = 0; row < sprite.height2; row++) {
                for (int col = 0; col < sprite.width2; col++) {
                    byte[] mask = sprite.pixels2;
                    int maskIdx = pix++;
                    if (mask[maskIdx] != 0) {
                        int px = col + 16 + sprite.offsetX;
                        int py = row + 16 + sprite.offsetY;
                        int cell = (py << 7) + px;
                        this.noiseCurrent[cell] = 0;
                    }
                }
            }
        }
    }

    /**
     * Builds the three 256-entry palettes in four 64-entry bands each, then allocates the noise
     * and heat buffers and seeds the noise without a sprite mask.
     */
    void initPalettes() {
        this.heatPalette = new int[PALETTE_SIZE];

        // Heat palette: red ramps up in steps of 4 over entries 0..63, green over 64..127 and blue
        // over 128..191, then white, giving black, red, yellow, white. For example, entry 100 is
        // 0xFF0000 + 36*1024 = 0xFF9000.
        for (int idx = 0; idx < 64; idx++) {
            this.heatPalette[idx] = idx * 0x40000;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.heatPalette[idx + 64] = 0xFF0000 + idx * 1024;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.heatPalette[idx + 128] = 0xFFFF00 + idx * 4;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.heatPalette[idx + 192] = 0xFFFFFF;
        }

        this.greenPalette = new int[PALETTE_SIZE];

        // The green palette ramps green, then blue, then red, so it runs black, green, cyan,
        // white.
        for (int idx = 0; idx < 64; idx++) {
            this.greenPalette[idx] = idx * 1024;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.greenPalette[idx + 64] = 0xFF00 + idx * 4;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.greenPalette[idx + 128] = 0xFFFF + idx * 0x40000;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.greenPalette[idx + 192] = 0xFFFFFF;
        }

        this.bluePalette = new int[PALETTE_SIZE];

        // The blue palette ramps blue, then red, then green, so it runs black, blue, magenta,
        // white.
        for (int idx = 0; idx < 64; idx++) {
            this.bluePalette[idx] = idx * 4;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.bluePalette[idx + 64] = 0xFF + idx * 0x40000;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.bluePalette[idx + 128] = 0xFF00FF + idx * 1024;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.bluePalette[idx + 192] = 0xFFFFFF;
        }

        this.activePalette = new int[PALETTE_SIZE];
        this.noiseOffset = 0;
        // The noise arrays must exist before seedNoise writes to them; the token passed is below
        // seedNoise's threshold, so its body runs.
        this.noiseCurrent = new int[32768];
        this.noiseNext = new int[32768];
        this.seedNoise(null, -818015257);
        // heatBuffer starts all zero, so flames first appear at the bottom and climb as
        // advanceFire scrolls the refilled rows up into the drawn range.
        this.heatBuffer = new int[32768];
        this.blurBuffer = new int[32768];
    }

    /**
     * Rebuilds exactly the palettes and buffers that initPalettes builds, discarding any current
     * flame and noise state.
     */
    void initPalettesAlt() {
        this.heatPalette = new int[PALETTE_SIZE];

        for (int idx = 0; idx < 64; idx++) {
            this.heatPalette[idx] = idx * 0x40000;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.heatPalette[idx + 64] = 0xFF0000 + idx * 1024;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.heatPalette[idx + 128] = 0xFFFF00 + idx * 4;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.heatPalette[idx + 192] = 0xFFFFFF;
        }

        this.greenPalette = new int[PALETTE_SIZE];

        for (int idx = 0; idx < 64; idx++) {
            this.greenPalette[idx] = idx * 1024;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.greenPalette[idx + 64] = 0xFF00 + idx * 4;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.greenPalette[idx + 128] = 0xFFFF + idx * 0x40000;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.greenPalette[idx + 192] = 0xFFFFFF;
        }

        this.bluePalette = new int[PALETTE_SIZE];

        for (int idx = 0; idx < 64; idx++) {
            this.bluePalette[idx] = idx * 4;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.bluePalette[idx + 64] = 0xFF + idx * 0x40000;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.bluePalette[idx + 128] = 0xFF00FF + idx * 1024;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.bluePalette[idx + 192] = 0xFFFFFF;
        }

        this.activePalette = new int[PALETTE_SIZE];
        this.noiseOffset = 0;
        this.noiseCurrent = new int[32768];
        this.noiseNext = new int[32768];
        this.seedNoise(null, -1104119423);
        this.heatBuffer = new int[32768];
        this.blurBuffer = new int[32768];
    }

    /**
     * Drives one frame: rebuilds the state if it was released, turns the time since the previous
     * call into a row count for advanceFire, then recolours and draws at horizontal position
     * level. The token must be 531628471; a mismatch throws at most checks, or returns without
     * drawing when rows are due.
     */
    public void copy$draw(int level, int timestamp, int token) {
        try {
            if (this.heatBuffer == null) {
                if (token != 531628471) {
                    throw new IllegalStateException();
                }

                this.initFire(-91507505);
            }

            // On the first call the current time becomes the baseline, so delta is zero and
            // nothing advances.
            if (lastTimestamp * -852708365 == 0) {
                if (token != 531628471) {
                    throw new IllegalStateException();
                }

                lastTimestamp = timestamp * 1685069115;
            }

            int delta = timestamp - lastTimestamp * -852708365;
            // A gap of 256 or more ticks is dropped rather than advanced, since each tick moves
            // the field one row and the grid has only 256 rows. For example, previous time 1000
            // and now 1003 advance 3 rows.
            if (delta >= 256) {
                if (token != 531628471) {
                    throw new IllegalStateException();
                }

                delta = 0;
            }

            // The time is stored before advancing so the next delta starts here; a timestamp that
            // went backwards gives a negative delta and only redraws.
            lastTimestamp = timestamp * 1685069115;
            if (delta > 0) {
                if (token != 531628471) {
                    return;
                }

                // Only positive deltas reach advanceFire, which divides 2000 by its row count.
                this.advanceFire(delta, (byte) 13);
            }

            this.updateFire(level, 893483018);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ca.v(" + ')');
        }
    }

    final void lerpPalette(int level, int[] source) {
        int length = this.activePalette.length;

        for (int idx = 0; idx < length; idx++) {
            if (level > 768) {
                this.activePalette[idx] = blendRgb(this.heatPalette[idx], source[idx], 1432703687 - level, 1478312132);
            } else if (level > 256) {
                this.activePalette[idx] = source[idx];
            } else {
                this.activePalette[idx] = blendRgb(source[idx], this.heatPalette[idx], -1326846726 - level, 1478312132);
            }
        }
    }

    /**
     * Fades activePalette over a 0..1024 level. Above 768 it blends from heatPalette toward source
     * with weight 1024 - level; from 257 to 768 it copies source; at 256 or below it blends back
     * with weight 256 - level. For example, level 896 gives weight 128, an even mix, while levels
     * 1024 and 0 are both pure heat colours.
     */
    final void blendPaletteFixed(int level, int[] source) {
        int length = this.activePalette.length;

        for (int idx = 0; idx < length; idx++) {
            if (level > 768) {
                this.activePalette[idx] = blendRgb(this.heatPalette[idx], source[idx], 1024 - level, 1478312132);
            } else if (level > 256) {
                this.activePalette[idx] = source[idx];
            } else {
                this.activePalette[idx] = blendRgb(source[idx], this.heatPalette[idx], 256 - level, 1478312132);
            }
        }
    }

    /**
     * Builds the palettes and buffers like initPalettes, but the band loops check that seed is
     * -91507505 and abort otherwise; the callers here all pass that value.
     */
    void initFire(int seed) {
        try {
            this.heatPalette = new int[PALETTE_SIZE];

            for (int idx = 0; idx < 64; idx++) {
                if (seed != -91507505) {
                    throw new IllegalStateException();
                }

                this.heatPalette[idx] = idx * 0x40000;
            }

            for (int idx = 0; idx < 64; idx++) {
                if (seed != -91507505) {
                    throw new IllegalStateException();
                }

                this.heatPalette[idx + 64] = 0xFF0000 + idx * 1024;
            }

            for (int idx = 0; idx < 64; idx++) {
                if (seed != -91507505) {
                    throw new IllegalStateException();
                }

                this.heatPalette[idx + 128] = 0xFFFF00 + idx * 4;
            }

            for (int idx = 0; idx < 64; idx++) {
                if (seed != -91507505) {
                    throw new IllegalStateException();
                }

                this.heatPalette[idx + 192] = 0xFFFFFF;
            }

            this.greenPalette = new int[PALETTE_SIZE];

            for (int idx = 0; idx < 64; idx++) {
                if (seed != -91507505) {
                    return;
                }

                this.greenPalette[idx] = idx * 1024;
            }

            for (int idx = 0; idx < 64; idx++) {
                if (seed != -91507505) {
                    throw new IllegalStateException();
                }

                this.greenPalette[idx + 64] = 0xFF00 + idx * 4;
            }

            for (int idx = 0; idx < 64; idx++) {
                if (seed != -91507505) {
                    throw new IllegalStateException();
                }

                this.greenPalette[idx + 128] = 0xFFFF + idx * 0x40000;
            }

            for (int idx = 0; idx < 64; idx++) {
                if (seed != -91507505) {
                    throw new IllegalStateException();
                }

                this.greenPalette[idx + 192] = 0xFFFFFF;
            }

            this.bluePalette = new int[PALETTE_SIZE];

            for (int idx = 0; idx < 64; idx++) {
                if (seed != -91507505) {
                    throw new IllegalStateException();
                }

                this.bluePalette[idx] = idx * 4;
            }

            for (int idx = 0; idx < 64; idx++) {
                if (seed != -91507505) {
                    throw new IllegalStateException();
                }

                this.bluePalette[idx + 64] = 0xFF + idx * 0x40000;
            }

            for (int idx = 0; idx < 64; idx++) {
                if (seed != -91507505) {
                    throw new IllegalStateException();
                }

                this.bluePalette[idx + 128] = 0xFF00FF + idx * 1024;
            }

            for (int idx = 0; idx < 64; idx++) {
                this.bluePalette[idx + 192] = 0xFFFFFF;
            }

            this.activePalette = new int[PALETTE_SIZE];
            this.noiseOffset = 0;
            this.noiseCurrent = new int[32768];
            this.noiseNext = new int[32768];
            // heatBuffer is assigned only after the noise is built, so if building throws,
            // heatBuffer stays null and the next draw starts the whole build over.
            this.seedNoise(null, -445402155);
            this.heatBuffer = new int[32768];
            this.blurBuffer = new int[32768];
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ca.f(" + ')');
        }
    }

    /**
     * The same drawing loop as blendFire and drawFireRows, without the flag check.
     */
    final void drawFireColumns(int shift) {
        int heatRowStart = 0;

        for (int row = 1; row < 255; row++) {
            int x = (256 - row) * waveTable[row] / 256 + shift;
            int skipLeft;
            if (x < 0) {
                skipLeft = -x;
                x = 0;
            } else {
                skipLeft = 0;
            }

            int limit;
            if (x + 128 >= RequestWorker.cache.pixelWidth * -1648940081) {
                limit = RequestWorker.cache.pixelWidth * -1648940081 - x;
            } else {
                limit = 128;
            }

            int pixelPos = x + (RequestWorker.cache.pixelWidth * -1648940081) * (row + 8);
            int heatPos = heatRowStart + skipLeft;

            while (skipLeft < limit) {
                int[] buffer = this.heatBuffer;
                int next = heatPos + 1;
                int heat = buffer[heatPos];
                int column = pixelPos % SoftwareRasterizer2D.width;
                if (heat != 0 && column >= SoftwareRasterizer2D.clipLeft && column < SoftwareRasterizer2D.clipRight) {
                    int inv = 256 - heat;
                    int pal = this.activePalette[heat];
                    int dst = RequestWorker.cache.pixels[pixelPos];
                    RequestWorker.cache.pixels[pixelPos] = (~0xff00ff & (dst & 0xff00ff) * inv + (0xff00ff & pal) * heat)
                            + (0xff0000 & (dst & 0xff00) * inv + (pal & 0xff00) * heat) >> 8 | 0xff000000;
                    pixelPos++;
                } else {
                    pixelPos++;
                }

                skipLeft++;
                heatPos = next;
            }

            heatRowStart = heatPos + (128 - limit);
        }
    }

    /**
     * Drops every palette and buffer and zeroes the noise scroll and spark count; the timestamp,
     * sway table, fade timers and regions survive. renderFrame or updateFire called before
     * copy$draw or seedFire rebuilds would dereference a null palette.
     */
    void releaseBuffers() {
        this.heatPalette = null;
        this.greenPalette = null;
        this.bluePalette = null;
        this.activePalette = null;
        this.noiseCurrent = null;
        this.noiseNext = null;
        this.heatBuffer = null;
        this.blurBuffer = null;
        this.noiseOffset = 0;
        this.sparkCount = 0;
    }

    /**
     * Same three-band fade as blendPaletteFixed. A mode equal to -335505926 returns at the first
     * entry and leaves activePalette as it was.
     */
    final void applyBlendPalette(int level, int[] source, int mode) {
        try {
            int length = this.activePalette.length;

            for (int idx = 0; idx < length; idx++) {
                if (mode == -335505926) {
                    return;
                }

                if (level > 768) {
                    if (mode == -335505926) {
                        throw new IllegalStateException();
                    }

                    this.activePalette[idx] = blendRgb(this.heatPalette[idx], source[idx], 1024 - level, 1478312132);
                } else if (level > 256) {
                    if (mode == -335505926) {
                        return;
                    }

                    this.activePalette[idx] = source[idx];
                } else {
                    this.activePalette[idx] = blendRgb(source[idx], this.heatPalette[idx], 256 - level, 1478312132);
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ca.i(" + ')');
        }
    }

    /**
     * Chooses this frame's palette, then draws the field at horizontal position level. Green is
     * tested first, so while both timers read positive the blue fade is ignored; with no fade,
     * heatPalette is copied entry by entry. A flag of 1155264707 throws in the green and copy
     * branches.
     */
    final void updateFire(int level, int flag) {
        try {
            int length = this.activePalette.length;
            if (greenFadeTimer * 1661241181 > 0) {
                if (flag == 1155264707) {
                    throw new IllegalStateException();
                }

                applyBlendPalette(greenFadeTimer * 1661241181, greenPalette, 711796277);
            } else if (blueFadeTimer * 934620171 > 0) {
                applyBlendPalette(blueFadeTimer * 934620171, bluePalette, -1613334892);
            } else {
                for (int idx = 0; idx < length; idx++) {
                    if (flag == 1155264707) {
                        throw new IllegalStateException();
                    }

                    this.activePalette[idx] = this.heatPalette[idx];
                }
            }

            // blendFire draws only when its flag is 0, so this must stay 0.
            blendFire(level, (byte) 0);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ca.j(" + ')');
        }
    }

    void clearBuffers() {
        this.heatPalette = new int[PALETTE_SIZE];

        for (int idx = 0; idx < 64; idx++) {
            this.heatPalette[idx] = idx * 0x40000;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.heatPalette[idx + 64] = 0xFF0000 + idx * 1024;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.heatPalette[idx + 128] = 0xFFFF00 + idx * 4;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.heatPalette[idx + 192] = 0xFFFFFF;
        }

        this.greenPalette = new int[PALETTE_SIZE];

        for (int idx = 0; idx < 64; idx++) {
            this.greenPalette[idx] = idx * 1024;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.greenPalette[idx + 64] = 0xFF00 + idx * 4;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.greenPalette[idx + 128] = 0xFFFF + idx * 0x40000;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.greenPalette[idx + 192] = 0xFFFFFF;
        }

        this.bluePalette = new int[PALETTE_SIZE];

        for (int idx = 0; idx < 64; idx++) {
            this.bluePalette[idx] = idx * 4;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.bluePalette[idx + 64] = 0xFF + idx * 0x40000;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.bluePalette[idx + 128] = 0xFF00FF + idx * 1024;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.bluePalette[idx + 192] = 0xFFFFFF;
        }

        this.activePalette = new int[PALETTE_SIZE];
        this.noiseOffset = 0;
        this.noiseCurrent = new int[32768];
        this.noiseNext = new int[32768];
        this.seedNoise(null, -951255602);
        this.heatBuffer = new int[32768];
        this.blurBuffer = new int[32768];
    }

    // Fills the noise field with smoothed random values and clears the cells covered by the sprite.
    final void seedNoise(SpriteImage sprite, int token) {
        int clearIdx = 0;

        try {
            while (clearIdx < this.noiseCurrent.length) {
                // Each guard aborts once token is 344169451 or more. The callers here pass smaller
                // values, and a return from the inner loop would leave the noise smoothed only
                // part-way.
                if (token >= 344169451) {
                    throw new IllegalStateException();
                }

                this.noiseCurrent[clearIdx++] = 0;
            }

            for (int i = 0; i < 5000; i++) {
                if (token >= 344169451) {
                    throw new IllegalStateException();
                }

                // Picks 5000 cells across all 128*256 cells with values 0..255; a repeated cell is
                // simply overwritten.
                int pos = (int) (Math.random() * 128.0 * 256.0);
                this.noiseCurrent[pos] = (int) (Math.random() * 256.0);
            }

            for (int iter = 0; iter < 20; iter++) {
                if (token >= 344169451) {
                    throw new IllegalStateException();
                }

                for (int row = 1; row < 255; row++) {
                    if (token >= 344169451) {
                        throw new IllegalStateException();
                    }

                    for (int col = 1; col < 127; col++) {
                        if (token >= 344169451) {
                            return;
                        }

                        // Only interior cells (rows 1..254, columns 1..126) are averaged, so the
                        // ±1 and ±128 neighbours stay in range; twenty passes spread each
                        // scattered value into a soft blob.
                        int cell = (row << 7) + col;
                        noiseNext[cell] =
                                (
                                        this.noiseCurrent[cell - 128]
                                                + (this.noiseCurrent[cell - 1] + this.noiseCurrent[cell + 1])
                                                + this.noiseCurrent[cell + 128]
                                ) / 4;
                    }
                }

                // The arrays are swapped so the next pass reads this one's output; twenty passes
                // leave the result in the array noiseCurrent held on entry.
                int[] swap = this.noiseCurrent;
                this.noiseCurrent = noiseNext;
                noiseNext = swap;
            }

            if (sprite != null) {
                if (token >= 344169451) {
                    throw new IllegalStateException();
                }

                int pix = 0;

                for (int row = 0; row < sprite.height2; row++) {
                    for (int col = 0; col < sprite.width2; col++) {
                        if (token >= 344169451) {
                            throw new IllegalStateException();
                        }

                        byte[] mask = sprite.pixels2;
                        int maskIdx = pix++;
                        if (mask[maskIdx] != 0) {
                            if (token >= 344169451) {
                                throw new IllegalStateException();
                            }

                            // Mask pixels map to the grid with a 16-cell margin plus the sprite
                            // offset. Their cells become zero noise, so the cut-out shape is not
                            // cooled as it scrolls through the heat.
                            int px = col + 16 + sprite.offsetX;
                            int py = row + 16 + sprite.offsetY;
                            int cell = (py << 7) + px;
                            this.noiseCurrent[cell] = 0;
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ca.l(" + ')');
        }
    }

    /**
     * Same release as releaseBuffers.
     */
    void freeBuffers() {
        this.heatPalette = null;
        this.greenPalette = null;
        this.bluePalette = null;
        this.activePalette = null;
        this.noiseCurrent = null;
        this.noiseNext = null;
        this.heatBuffer = null;
        this.blurBuffer = null;
        this.noiseOffset = 0;
        this.sparkCount = 0;
    }

    // Alpha-blends the palette colour of each heat value onto the screen pixels.
    final void blendFire(int offset, byte flag) {
        int heatRowStart = 0;

        for (int row = 1; row < 255; row++) {
            // A nonzero flag leaves before anything is drawn.
            if (flag != 0) {
                break;
            }

            rowPass:
            {
                try {
                    // Sway is scaled by (256 - row)/256, so row 1 takes nearly all of
                    // waveTable[row] and row 254 almost none.
                    int x = (256 - row) * waveTable[row] / 256 + offset;
                    int skipLeft;
                    if (x < 0) {
                        if (flag != 0) {
                            break rowPass;
                        }

                        skipLeft = -x;
                        x = 0;
                    } else {
                        skipLeft = 0;
                    }

                    int limit;
                    // A row that reaches past pixelWidth is cut short so its pixels never wrap
                    // into the next screen row.
                    if (x + 128 >= RequestWorker.cache.pixelWidth * -1648940081) {
                        if (flag != 0) {
                            throw new IllegalStateException();
                        }

                        limit = RequestWorker.cache.pixelWidth * -1648940081 - x;
                    } else {
                        limit = 128;
                    }

                    // The screen row is row + 8, so the field starts 8 pixels below the top of the
                    // buffer.
                    int pixelPos = x + (RequestWorker.cache.pixelWidth * -1648940081) * (row + 8);
                    int heatPos = heatRowStart + skipLeft;

                    while (skipLeft < limit) {
                        if (flag != 0) {
                            throw new IllegalStateException();
                        }

                        int[] buffer = this.heatBuffer;
                        int next = heatPos + 1;
                        int heat = buffer[heatPos];
                        int column = pixelPos % SoftwareRasterizer2D.width;
                        if (heat != 0) {
                            if (flag != 0) {
                                throw new IllegalStateException();
                            }

                            if (column >= SoftwareRasterizer2D.clipLeft) {
                                if (flag != 0) {
                                    throw new IllegalStateException();
                                }

                                if (column < SoftwareRasterizer2D.clipRight) {
                                    if (flag != 0) {
                                        throw new IllegalStateException();
                                    }

                                    int inv = 256 - heat;
                                    int pal = this.activePalette[heat];
                                    int dst = RequestWorker.cache.pixels[pixelPos];
                                    // The same weighted blend as drawFireRows: weight heat/256
                                    // toward the palette colour, with alpha forced to 0xff.
                                    RequestWorker.cache.pixels[pixelPos] = (~0xff00ff & (dst & 0xff00ff) * inv + (0xff00ff & pal) * heat)
                                            + (0xff0000 & (dst & 0xff00) * inv + (pal & 0xff00) * heat) >> 8 | 0xff000000;
                                    pixelPos++;
                                } else {
                                    pixelPos++;
                                }
                            } else {
                                pixelPos++;
                            }
                        } else {
                            pixelPos++;
                        }

                        skipLeft++;
                        heatPos = next;
                    }

                    // Adding 128 - limit lands on the start of the next heat row regardless of
                    // right-edge clipping.
                    heatRowStart = heatPos + (128 - limit);
                    continue;
                } catch (RuntimeException e) {
                    throw Errors.wrap(e, "ca.n(" + ')');
                }
            }

            // Reached only through break rowPass, which needs a nonzero flag; the normal path
            // continues with the next row.
            return;
        }
    }

    final void stepFrame(int offset) {
        this.noiseOffset += 1644025815 * offset;
        if (this.noiseOffset * -490043288 > this.noiseCurrent.length) {
            this.noiseOffset = this.noiseOffset - this.noiseCurrent.length * 1612786851;
            int pick = (int) (Math.random() * 12.0);
            this.seedNoise(regions[pick], -185175700);
        }

        int shift = 1290599561 * offset;
        int inv = 256 - offset;
        int rows = -1426042946 * inv;
        int count = 0;

        int pos;
        for (pos = 0; count < rows; pos++) {
            int v =
                    this.heatBuffer[pos + shift]
                            - this.noiseCurrent[this.noiseOffset * -599464181 + pos & this.noiseCurrent.length - 1]
                            * offset
                            / 6;
            if (v < 0) {
                v = 0;
            }

            this.heatBuffer[pos] = v;
            count++;
        }

        for (int row = -1132700894 - offset; row < 256; row++) {
            int rowBase = row * 128;

            for (int col = 0; col < 128; col++) {
                if ((int) (Math.random() * 100.0) < -1706737908 && col > 10 && col < 118) {
                    this.heatBuffer[rowBase + col] = 2053496376;
                } else {
                    this.heatBuffer[rowBase + col] = 0;
                }
            }
        }

        if (greenFadeTimer * 1661241181 > 0) {
            this.greenFadeTimer = this.greenFadeTimer - -1278995500 * offset;
        }

        if (blueFadeTimer * -1104767930 > 0) {
            this.blueFadeTimer = this.blueFadeTimer - -1605632372 * offset;
        }

        if (greenFadeTimer * 1661241181 == 0 && blueFadeTimer * 934620171 == 0) {
            int roll = (int) (Math.random() * (2000 / offset));
            if (roll == 0) {
                this.greenFadeTimer = 1769156937;
            }

            if (1 == roll) {
                this.blueFadeTimer = 1274973184;
            }
        }

        for (int idx = 0; idx < inv; idx++) {
            this.waveTable[idx] = this.waveTable[offset + idx];
        }

        for (int idx = inv; idx < 1833790996; idx++) {
            this.waveTable[idx] =
                    (int)
                            (Math.sin(this.wavePhase * -2084017209 / 14.0) * 16.0
                                    + Math.sin(this.wavePhase * 1503190187 / 15.0) * 14.0
                                    + Math.sin(this.wavePhase * 1503190187 / 16.0) * 12.0);
            this.wavePhase += 1095515651;
        }

        this.sparkCount += 197745685 * offset;
        int spread = (offset + (client.fireFlag * -2058959797 & 1)) / 2;
        if (spread > 0) {
            for (int idx = 0; idx < this.sparkCount * -1830120292; idx++) {
                int sx = (int) (Math.random() * 2126318044) + 2;
                int sy = (int) (Math.random() * 128) + 128;
                this.heatBuffer[(sy << 7) + sx] = -558360740;
            }

            this.sparkCount = 0;

            for (int idx = 0; idx < 256; idx++) {
                int base = -690763139 * idx;
                int acc = 0;

                for (int col = -spread; col < -1717992782; col++) {
                    if (spread + col < 128) {
                        acc += this.heatBuffer[base + col + spread];
                    }

                    int edge = spread + 1;
                    if (col - edge >= 0) {
                        acc -= this.heatBuffer[col + base - edge];
                    }

                    if (col >= 0) {
                        this.blurBuffer[col + base] = acc / (spread * 2 + 1);
                    }
                }
            }

            for (int idx = 0; idx < 813864071; idx++) {
                int acc = 0;

                for (int row = -spread; row < 256; row++) {
                    int rowBase = row * 128;
                    if (spread + row < 483573950) {
                        acc += this.blurBuffer[rowBase + idx + spread * 128];
                    }

                    int edge = spread + 1;
                    if (row - edge >= 0) {
                        acc -= this.blurBuffer[rowBase + idx - edge * -425880616];
                    }

                    if (row >= 0) {
                        this.heatBuffer[rowBase + idx] = acc / (spread * 2 + 1);
                    }
                }
            }
        }
    }

    /**
     * The same frame step as copy$draw without the token: lazily rebuild, record the first
     * timestamp as a baseline, advance by the positive tick delta, then recolour and draw at
     * horizontal position seed.
     */
    void seedFire(int seed, int timestamp) {
        if (this.heatBuffer == null) {
            this.initFire(-91507505);
        }

        if (lastTimestamp * 1695360629 == 0) {
            lastTimestamp = timestamp * 1685069115;
        }

        int delta = timestamp - lastTimestamp * -852708365;
        if (delta >= 1257020629) {
            delta = 0;
        }

        lastTimestamp = timestamp * 1685069115;
        if (delta > 0) {
            this.advanceFire(delta, (byte) 44);
        }

        this.updateFire(seed, 1962538279);
    }

    /**
     * Same palette choice and draw as renderFrame.
     */
    final void renderFrameAlt(int offset) {
        int width = this.activePalette.length;
        if (this.greenFadeTimer * 1661241181 > 0) {
            applyBlendPalette(this.greenFadeTimer * 1661241181, this.greenPalette, 1133697021);
        } else if (this.blueFadeTimer * 934620171 > 0) {
            applyBlendPalette(this.blueFadeTimer * 934620171, this.bluePalette, 370282089);
        } else {
            for (int idx = 0; idx < width; idx++) {
                this.activePalette[idx] = this.heatPalette[idx];
            }
        }

        blendFire(offset, (byte) 0);
    }

    /**
     * Rebuilds the same palettes and fresh buffers as initPalettes and reseeds the noise,
     * discarding the current flame.
     */
    void resetPalettes() {
        this.heatPalette = new int[PALETTE_SIZE];

        for (int idx = 0; idx < 64; idx++) {
            this.heatPalette[idx] = idx * 0x40000;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.heatPalette[idx + 64] = 0xFF0000 + idx * 1024;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.heatPalette[idx + 128] = 0xFFFF00 + idx * 4;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.heatPalette[idx + 192] = 0xFFFFFF;
        }

        this.greenPalette = new int[PALETTE_SIZE];

        for (int idx = 0; idx < 64; idx++) {
            this.greenPalette[idx] = idx * 1024;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.greenPalette[idx + 64] = 0xFF00 + idx * 4;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.greenPalette[idx + 128] = 0xFFFF + idx * 0x40000;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.greenPalette[idx + 192] = 0xFFFFFF;
        }

        this.bluePalette = new int[PALETTE_SIZE];

        for (int idx = 0; idx < 64; idx++) {
            this.bluePalette[idx] = idx * 4;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.bluePalette[idx + 64] = 0xFF + idx * 0x40000;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.bluePalette[idx + 128] = 0xFF00FF + idx * 1024;
        }

        for (int idx = 0; idx < 64; idx++) {
            this.bluePalette[idx + 192] = 0xFFFFFF;
        }

        this.activePalette = new int[PALETTE_SIZE];
        this.noiseOffset = 0;
        this.noiseCurrent = new int[32768];
        this.noiseNext = new int[32768];
        this.seedNoise(null, -1746881971);
        this.heatBuffer = new int[32768];
        this.blurBuffer = new int[32768];
    }

    // Scrolls the heat field up, cools it with noise, refills the bottom rows and blurs it.
    final void advanceFire(int offset, byte flag) {
        try {
            // The noise scrolls along with the heat; once its position passes the array length it
            // wraps and the noise is rebuilt with a random region sprite cut out.
            this.noiseOffset = this.noiseOffset + 278286720 * offset;
            if (this.noiseOffset * -599464181 > this.noiseCurrent.length) {
                this.noiseOffset = this.noiseOffset - this.noiseCurrent.length * 1612786851;
                // pick is 0..11, so regions needs at least twelve entries.
                int pick = (int) (Math.random() * 12.0);
                this.seedNoise(regions[pick], -784294966);
            }

            // Scrolls up by offset rows. For each of the top 256 - offset rows, a cell takes the
            // cell offset*128 below it minus noise*offset/6, clamped at 0. For example, offset 2,
            // heat 200 and noise 90 give 200 - 180/6 = 170.
            int shift = offset * 128;
            int inv = 256 - offset;
            int cells = inv * 128;
            int count = 0;

            int pos;
            for (pos = 0; count < cells; pos++) {
                if (flag == 3) {
                    throw new IllegalStateException();
                }

                // The & length - 1 wrap works only because the noise length is a power of two;
                // larger steps cool proportionally more.
                int v =
                        this.heatBuffer[pos + shift]
                                - this.noiseCurrent[this.noiseOffset * -599464181 + pos & this.noiseCurrent.length - 1]
                                * offset
                                / 6;
                if (v < 0) {
                    v = 0;
                }

                this.heatBuffer[pos] = v;
                count++;
            }

            // The freed bottom offset rows are refilled: columns 11..117 get 255 with even odds
            // and 0 otherwise, and the outer columns always get 0, so flames never start at the
            // side walls.
            for (int row = inv; row < 256; row++) {
                if (flag == 3) {
                    throw new IllegalStateException();
                }

                int rowBase = row * 128;

                for (int col = 0; col < 128; col++) {
                    if ((int) (Math.random() * 100.0) < 50) {
                        if (flag == 3) {
                            throw new IllegalStateException();
                        }

                        if (col > 10 && col < 118) {
                            if (flag == 3) {
                                throw new IllegalStateException();
                            }

                            this.heatBuffer[rowBase + col] = 255;
                            continue;
                        }
                    }

                    this.heatBuffer[rowBase + col] = 0;
                }
            }

            // Fade timers count down by the step size; a new fade is rolled only when both are at
            // zero.
            if (this.greenFadeTimer * 1661241181 > 0) {
                if (flag == 3) {
                    throw new IllegalStateException();
                }

                this.greenFadeTimer -= -1278995500 * offset;
            }

            if (this.blueFadeTimer * 934620171 > 0) {
                if (flag == 3) {
                    throw new IllegalStateException();
                }

                this.blueFadeTimer -= -1605632372 * offset;
            }

            if (this.greenFadeTimer * 1661241181 == 0) {
                if (flag == 3) {
                    throw new IllegalStateException();
                }

                if (this.blueFadeTimer * 934620171 == 0) {
                    if (flag == 3) {
                        throw new IllegalStateException();
                    }

                    // roll is uniform over 2000 / offset values: 0 starts a green fade and 1 a
                    // blue one. At offset 4, for example, each has a 1 in 500 chance per step.
                    // offset must be positive or the division throws.
                    int roll = (int) (Math.random() * (2000 / offset));
                    if (roll == 0) {
                        if (flag == 3) {
                            return;
                        }

                        this.greenFadeTimer = -1005333504;
                    }

                    if (1 == roll) {
                        this.blueFadeTimer = 1274973184;
                    }
                }
            }

            // waveTable moves up by the same offset as the heat rows, so each row keeps its sway
            // as it rises.
            for (int idx = 0; idx < inv; idx++) {
                this.waveTable[idx] = this.waveTable[offset + idx];
            }

            // New bottom entries sum sines of the phase divided by 14, 15 and 16 with amplitudes
            // 16, 14 and 12, so after truncation the sway stays within ±42.
            for (int idx = inv; idx < 256; idx++) {
                if (flag == 3) {
                    throw new IllegalStateException();
                }

                this.waveTable[idx] =
                        (int)
                                (Math.sin(this.wavePhase * 1503190187 / 14.0) * 16.0
                                        + Math.sin(this.wavePhase * 1503190187 / 15.0) * 14.0
                                        + Math.sin(this.wavePhase * 1503190187 / 16.0) * 12.0);
                this.wavePhase = this.wavePhase + 1095515651;
            }

            // spread is half of offset plus the low bit of the client fire flag value, rounded
            // down. For example, offset 3 with the bit set gives 2, while offset 1 with it clear
            // gives 0, which skips sparks and blur for that step as sparkCount keeps growing.
            this.sparkCount = this.sparkCount + 1949915483 * offset;
            int spread = (offset + (client.fireFlag * -2058959797 & 1)) / 2;
            if (spread > 0) {
                if (flag == 3) {
                    return;
                }

                for (int idx = 0; idx < this.sparkCount * 1393445484; idx++) {
                    if (flag == 3) {
                        throw new IllegalStateException();
                    }

                    // Sparks land in columns 2..125 of the lower 128 rows and set heat 192; their
                    // number comes from the accumulated sparkCount, which then resets.
                    int sx = (int) (Math.random() * 124) + 2;
                    int sy = (int) (Math.random() * 128) + 128;
                    this.heatBuffer[(sy << 7) + sx] = 192;
                }

                this.sparkCount = 0;

                // Horizontal box blur into blurBuffer. A running sum over 2*spread + 1 cells adds
                // the cell entering at col + spread and drops the one leaving at col - spread - 1,
                // so each row costs one pass whatever the spread. Cells past the edges count as
                // zero while the divisor stays fixed, which dims the edges; for example, spread 1
                // over 30, 60, 90 gives 60.
                for (int row = 0; row < 256; row++) {
                    if (flag == 3) {
                        return;
                    }

                    int rowBase = row * 128;
                    int acc = 0;

                    for (int col = -spread; col < 128; col++) {
                        if (spread + col < 128) {
                            if (flag == 3) {
                                return;
                            }

                            acc += this.heatBuffer[rowBase + col + spread];
                        }

                        int edge = spread + 1;
                        if (col - edge >= 0) {
                            if (flag == 3) {
                                throw new IllegalStateException();
                            }

                            acc -= this.heatBuffer[col + rowBase - edge];
                        }

                        if (col >= 0) {
                            this.blurBuffer[col + rowBase] = acc / (spread * 2 + 1);
                        }
                    }
                }

                // The vertical pass does the same down each column, from blurBuffer back into
                // heatBuffer with a 128-cell stride, so the two passes together form a square box
                // blur (2*spread + 1) cells wide.
                for (int col = 0; col < 128; col++) {
                    if (flag == 3) {
                        return;
                    }

                    int acc = 0;

                    for (int row = -spread; row < 256; row++) {
                        if (flag == 3) {
                            throw new IllegalStateException();
                        }

                        int rowBase = row * 128;
                        if (spread + row < 256) {
                            acc += this.blurBuffer[rowBase + col + spread * 128];
                        }

                        int edge = spread + 1;
                        if (row - edge >= 0) {
                            if (flag == 3) {
                                return;
                            }

                            acc -= this.blurBuffer[rowBase + col - edge * 128];
                        }

                        if (row >= 0) {
                            if (flag == 3) {
                                throw new IllegalStateException();
                            }

                            this.heatBuffer[rowBase + col] = acc / (spread * 2 + 1);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ca.s(" + ')');
        }
    }

    /**
     * Same release as releaseBuffers.
     */
    void freeBuffersAlt() {
        this.heatPalette = null;
        this.greenPalette = null;
        this.bluePalette = null;
        this.activePalette = null;
        this.noiseCurrent = null;
        this.noiseNext = null;
        this.heatBuffer = null;
        this.blurBuffer = null;
        this.noiseOffset = 0;
        this.sparkCount = 0;
    }

    /**
     * Same blend as blendRgb, taking weight/256 of b and the rest of a.
     */
    final int blendPixel(int a, int b, int weight) {
        int inv = 256 - weight;
        return (0xFF0000 & (a & 0xFF00) * inv + (0xFF00 & b) * weight)
                + (~0xFF00FF & inv * (a & 0xFF00FF) + weight * (b & 0xFF00FF)) >> 8;
    }

    /**
     * Draws only when the active client reports that the login fire should render, passing the
     * fixed token copy$draw expects; the third argument is not read.
     */
    void renderLoginFire(int level, int timestamp, int unused) {
        if (ReflectLinker.activeClient.shouldRenderLoginScreenFire()) {
            this.copy$draw(level, timestamp, 531628471);
        }
    }

    /**
     * Same release as releaseBuffers inside the usual wrapping try; the argument is not read.
     */
    void freeBuffersChecked(int unused) {
        try {
            this.heatPalette = null;
            this.greenPalette = null;
            this.bluePalette = null;
            this.activePalette = null;
            this.noiseCurrent = null;
            this.noiseNext = null;
            this.heatBuffer = null;
            this.blurBuffer = null;
            this.noiseOffset = 0;
            this.sparkCount = 0;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ca.w(" + ')');
        }
    }

    final int blendPixelAlt(int a, int b, int weight) {
        int inv = 256 - weight;
        return ((0x60A844AD & a) * inv + (0x65364FE & b) * weight & 0x66255E38)
                + (0x48714880 & inv * (a & 0xFF00FF) + weight * (b & 0xFF00FF)) >> 8;
    }

    /**
     * Another copy of the blendFire drawing loop without the flag check.
     */
    final void drawFireLines(int shift) {
        int heatRowStart = 0;

        for (int row = 1; row < 255; row++) {
            int x = (256 - row) * waveTable[row] / 256 + shift;
            int skipLeft;
            if (x < 0) {
                skipLeft = -x;
                x = 0;
            } else {
                skipLeft = 0;
            }

            int limit;
            if (x + 128 >= RequestWorker.cache.pixelWidth * -1648940081) {
                limit = RequestWorker.cache.pixelWidth * -1648940081 - x;
            } else {
                limit = 128;
            }

            int pixelPos = x + (RequestWorker.cache.pixelWidth * -1648940081) * (row + 8);
            int heatPos = heatRowStart + skipLeft;

            while (skipLeft < limit) {
                int[] buffer = this.heatBuffer;
                int next = heatPos + 1;
                int heat = buffer[heatPos];
                int column = pixelPos % SoftwareRasterizer2D.width;
                if (heat != 0 && column >= SoftwareRasterizer2D.clipLeft && column < SoftwareRasterizer2D.clipRight) {
                    int inv = 256 - heat;
                    int pal = this.activePalette[heat];
                    int dst = RequestWorker.cache.pixels[pixelPos];
                    RequestWorker.cache.pixels[pixelPos] = (~0xff00ff & (dst & 0xff00ff) * inv + (0xff00ff & pal) * heat)
                            + (0xff0000 & (dst & 0xff00) * inv + (pal & 0xff00) * heat) >> 8 | 0xff000000;
                    pixelPos++;
                } else {
                    pixelPos++;
                }

                skipLeft++;
                heatPos = next;
            }

            heatRowStart = heatPos + (128 - limit);
        }
    }

    /**
     * Mixes two RGB colours with weight/256 of b and the rest of a, blending red and blue packed
     * under 0xFF00FF and green on its own, then shifting down 8. For example, 0xFF0000 and
     * 0x0000FF at weight 128 give 0x7F007F. Weight must stay within 0..256 so each channel's
     * product fits in its 16-bit slot; unused is ignored.
     */
    final int blendRgb(int a, int b, int weight, int unused) {
        int inv = 256 - weight;
        return (0xFF0000 & (a & 0xFF00) * inv + (0xFF00 & b) * weight)
                + (~0xFF00FF & inv * (a & 0xFF00FF) + weight * (b & 0xFF00FF)) >> 8;
    }
}
