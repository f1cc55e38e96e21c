/*
 * Collects up to 2048 points in parallel x and y arrays and paints them into a Sprite as a density
 * heatmap. Rendering fetches or builds a Gaussian kernel sprite of radius 18 × scale from a
 * per-radius cache, adds one copy of it per point into the destination pixels after clipping
 * through the shared clipRect, then replaces each accumulated value with a palette colour. Because
 * stamping adds onto out.pixels, the caller's sprite must hold zero wherever no density should
 * appear. The constructor rebuilds the static palette, so every new instance overwrites the table
 * all instances render with.
 */
package unnamed;

import java.util.HashMap;

/**
 Accumulates a set of 2D int points and
 renders them as a colourful density heatmap
 into any Sprite buffer.
 */

public class PointHeatmap {

    static final float DEFAULT_SCALE      = 3.0f;


    /// Palette of colours (low density → high density).
    static int[] PALETTE;


    /// Clip rect reused every render call.
    Rect clipRect;

    /// Accumulated point coordinates.
    int[] xs, ys;

    /// Number of valid points, kept encoded (the real count is count * 1580575271).
    int count;

    /// Kernels keyed by their radius.
    final HashMap kernelCache = new HashMap();

    /**
     * Point storage is fixed at 2048 slots; the add methods drop anything past that.
     */
    public PointHeatmap() {
        this.clipRect = new Rect(0, 0);
        this.xs    = new int[2048];
        this.ys    = new int[2048];
        this.count = 0;


        // PALETTE is static, so each construction replaces the shared table (with the same
        // contents).
        PALETTE = new int[2000];

        // The first 16 entries step the hue down from 240 by 12 each (240, 228, …, 60) while
        // lightness rises by 0.425/16 per step, from 0.075 to about 0.473 at index 15.
        int hue = 240;
        int i   = 0;

        // First 16 colours - hue ramp from blue towards yellow, getting lighter.
        for (; i < 16; i++) {
            final int rgb = SecureRandomTask.hslToRgb(hue / 360f, 0.9999f, 0.075f + i * 0.425f / 16);
            PALETTE[i] = rgb;
            hue -= 12;
        }

        // Remaining colours - each hue fills a run twice as long as the one before.
        hue = 48;
        // From index 16 each hue fills the run [i, 2i): 16–31, 32–63, 64–127, 128–255, 256–511,
        // 512–1023, then 1024–1999 cut at the array length, with hue 48, 40, 32, 24, 16, 8, 0.
        // Because i doubles, the loop ends after seven runs.
        while (i < PALETTE.length) {
            final int rgb = SecureRandomTask.hslToRgb(hue / 360f, 0.9999f, 0.5f);
            for (int end = i * 2; i < end && i < PALETTE.length; i++) {
                PALETTE[i] = rgb;
            }
            hue -= 8;
        }

    }


    /**
     * Only the count is reset; old coordinates stay in the arrays until later adds overwrite them.
     */
    public final void clear() { count = 0; }

    /// Adds the part of {@code src} selected by {@code clip} onto {@code dst}.
    void accumulateRect(final Sprite src, final Sprite dst, final Rect clip) {
        // An empty clip adds nothing. When the clip's left reads as 0 the source column is taken
        // from the right side: a 37-wide kernel clipped to 10 columns starts reading at column 27,
        // matching a stamp that hangs off the left edge. The top/bottom choice works the same way.
        if (clip.width  * -820822125  == 0 || clip.height  * 1249777961  == 0) { return; }

        int srcX = clip.left * -249044357 == 0 ? src.width - clip.width * -820822125 : 0;
        int srcY = clip.top * -1735610867 == 0 ? src.height - clip.height * 1249777961 : 0;
        // Offsets are row-major, row × width + column, in each sprite's own width.
        int srcOff = src.width * srcY + srcX;
        int dstOff = clip.left * -249044357 + dst.width * (clip.top * -1735610867);
        for (int yOff = 0; yOff < clip.height * 1249777961; yOff++) {
            for (int xOff = 0; xOff < clip.width * -820822125; xOff++) {
                dst.pixels[dstOff++] += src.pixels[srcOff++];
            }
            // After each row both offsets skip the columns outside the clip to land on the next
            // row's first clipped pixel.
            srcOff += src.width  - clip.width * -820822125;
            dstOff += dst.width  - clip.width * -820822125;
        }
    }

    /**
     * On a miss the kernel is built through createKernelChecked with check 37, which is positive
     * so the build proceeds; later calls with the same radius reuse the cached sprite.
     */
    Sprite kernelFor(final int radius) {
        if (!kernelCache.containsKey(radius)) {
            createKernelChecked(radius, (byte) 37);
        }
        return (Sprite) kernelCache.get(radius);
    }

    void createGaussianKernel(final int radius) {
        // Radius r gives a (2r+1)-pixel square kernel with sigma r/3, so the profile spans ±3
        // sigma: radius 18 gives 37×37 with sigma 6.
        final int   kernelSize = radius * 2 + 1;
        final double sigma      = radius / 3.0f;

        // Build a 1-D Gaussian profile, then outer-product it to make 2D.
        final double[] profile = new double[kernelSize];
        double centre = 0;
        for (int x = -radius, i = 0; x <= radius; x++, i++) {
            // centre is still 0 at this point, so the argument is just x/sigma.
            profile[i] = ScriptInterpreter.gaussianDensity((x + centre) / sigma) / sigma;
        }
        // centre is reused to hold the squared middle sample, so each pixel is normalised against
        // the middle one, which comes out at 256 and falls off toward the edges.
        centre = profile[radius] * profile[radius];

        final int[] pixels = new int[kernelSize * kernelSize ];

        boolean nonZero = false;
        for (int y = 0; y < kernelSize; y++) {
            for (int x = 0; x < kernelSize; x++) {
                // The int cast truncates, so corner weights below 1 become 0.
                final int alpha = (int)(profile[y] * profile[x] / centre * 256.0);
                pixels[kernelSize * y + x] = alpha;
                if (!nonZero && alpha > 0) {
                    nonZero      = true;
                }
            }
        }

        final Sprite kernel = new Sprite(pixels, kernelSize, kernelSize);
        // Building again for a radius already cached replaces the stored sprite.
        kernelCache.put(radius, kernel);
    }

    public final void clearAll() { count = 0; }


    /**
     Render the heatmap into {@code out}.

     <p>The pipeline is:</p>
     <ol>
     <li>Add a Gaussian kernel for every point onto the pixels of {@code out}.</li>
     <li>Convert accumulated density to a palette colour.</li>
     </ol>

     @param originX  left edge of the world-coordinate window
     @param originY  bottom edge of the world-coordinate window
     @param out      destination sprite
     @param scale    pixels per world unit (e.g., 2.0 = double zoom)
     */
    public final void renderHeatmap(final int originX, final int originY, final Sprite out, float scale) {

        // The kernel radius scales with zoom and truncates: scale 1 gives 18 (37 px), scale 2
        // gives 36 (73 px), scale 1.5 gives 27.
        int kernelRadius = (int) (18.0f * scale);
        // -1 is the only check kernelOrCreate accepts when it has to build the kernel.
        final Sprite kernel = kernelOrCreate(kernelRadius, (byte) -1);
        final int kernelSize = kernelRadius * 2 + 1;

        // outRect spans the whole output; kernelRect is filled by each clip call and then drives
        // blendRect.
        final Rect outRect    = new Rect(0, 0, out.width, out.height);
        final Rect kernelRect = new Rect(0, 0);
        // clipRect is instance state, sized once here and moved to each point in the loop below.
        clipRect.setDimensions(kernelSize, kernelSize, 637892636);

        //////////////////////////////////////////////////////////////
        //  stamp every point onto the density buffer               //
        //////////////////////////////////////////////////////////////
        System.nanoTime();
        for (int i = 0; i < count * 1580575271; i++) {
            final int x = xs[i];
            final int y = ys[i];

            // Output rows grow downward while world y grows upward, hence out.height minus the
            // scaled offset; subtracting the radius centres the kernel on the point. With originX
            // 100, x 110 and scale 2, stampX = 20 − 36 = −16, so the kernel hangs 16 px off the
            // left edge and is clipped.
            final int stampX = (int)((x - originX) * scale) - kernelRadius;
            final int stampY = (int)(out.height - (y - originY) * scale) - kernelRadius;

            clipRect.setOrigin(stampX, stampY, (byte) 26);
            clipRect.clip(outRect, kernelRect, -1796739730);
            // Check 95 is above blendRect's threshold of 6, so the add is performed.
            blendRect(kernel, out, kernelRect, (byte) 95);
        }


        //////////////////////////////////////////////////////////////
        //  colour the composite buffer and apply to out              //
        //////////////////////////////////////////////////////////////
        System.nanoTime();

        System.nanoTime();
        // Untouched pixels become opaque black, since -16777216 is 0xFF000000.
        for (int i = 0; i < out.pixels.length; i++) {
            if (out.pixels[i] == 0) {
                out.pixels[i] = -16777216;
                continue;
            }

            // Each palette step spans 256 density units, rounded so that 193 and up reach index 1:
            // 256 → (256+63)/256 = 1, 600 → 2. A lone kernel centre of 256 therefore shows
            // PALETTE[0], while densities 1..192 give 0 and stay black.
            int index = (out.pixels[i] + 64 - 1) / 256;
            if (index <= 0) {
                out.pixels[i] = -16777216;
            } else {
                // Dense clusters saturate at the last palette colour instead of indexing past the
                // table.
                if (index > PALETTE.length) {
                    index = PALETTE.length;
                }
                int colour = PALETTE[index - 1];
                // The alpha byte is forced to opaque whatever hslToRgb left in the top byte.
                out.pixels[i] = colour | 0xff000000;
            }
        }


        System.nanoTime();
    }

    /**
     * Builds the same Gaussian kernel as createGaussianKernel, but the check byte must be
     * positive. A zero or negative check returns during the profile loop without caching anything,
     * so a following cache get finds nothing. Every caller shown passes 37, 5, 23 or 16.
     */
    void createKernelChecked(final int radius, final byte check) {
        final int   kernelSize = radius * 2 + 1;
        final double sigma      = radius / 3.0f;

        try {
            // Build a 1-D Gaussian profile, then outer-product it to make 2D.
            final double[] profile = new double[kernelSize];
            final double centre = 0;

            for (int x = -radius, i = 0; x <= radius; x++, i++) {
                if (check <= 0) { return; }
                profile[i] = ScriptInterpreter.gaussianDensity((x + centre) / sigma) / sigma;
            }

            // Despite its name this holds the squared middle sample, so the centre pixel
            // normalises to 256 as in the other builders.
            final double sum = profile[radius] * profile[radius];
            final int[] pixels = new int[kernelSize * kernelSize];

            boolean nonZero = false;
            for (int y = 0; y < kernelSize; y++) {
                if (check <= 0) { throw new IllegalStateException(); }
                for (int x = 0; x < kernelSize; x++) {
                    if (check <= 0) { throw new IllegalStateException(); }
                    final int alpha = (int)(profile[y] * profile[x] / sum * 256.0);
                    pixels[kernelSize * y + x] = alpha;
                    if (!nonZero) {
                        if (check <= 0) { throw new IllegalStateException(); }
                        if (alpha > 0) {
                            if (check <= 0) { throw new IllegalStateException(); }
                            nonZero      = true;
                        }
                    }
                }
            }

            final Sprite kernel = new Sprite(pixels, kernelSize, kernelSize);
            kernelCache.put(radius, kernel);
        } catch (RuntimeException e) {
            // Any runtime failure, including a negative kernel size, is rethrown through
            // Errors.wrap tagged "mu.f(".
            throw Errors.wrap(e, "mu.f(" + ')');
        }
    }

    /**
     * The stamping and colour passes are identical to renderHeatmap.
     */
    public final void renderHeatmapAlt(final int originX, final int originY, final Sprite out, float scale) {

        // Stamps and colours exactly as renderHeatmap, differing only in the check values handed
        // to the helpers.
        int kernelRadius = (int) (18.0f * scale);
        final Sprite kernel = kernelOrCreate(kernelRadius, (byte) -1);
        final int kernelSize = kernelRadius * 2 + 1;

        final Rect outRect    = new Rect(0, 0, out.width, out.height);
        final Rect kernelRect = new Rect(0, 0);
        clipRect.setDimensions(kernelSize, kernelSize, -512359643);

        //////////////////////////////////////////////////////////////
        //  stamp every point onto the density buffer               //
        //////////////////////////////////////////////////////////////
        System.nanoTime();
        for (int i = 0; i < count * 1580575271; i++) {
            final int x = xs[i];
            final int y = ys[i];

            final int stampX = (int)((x - originX) * scale) - kernelRadius;
            final int stampY = (int)(out.height - (y - originY) * scale) - kernelRadius;

            clipRect.setOrigin(stampX, stampY, (byte) -17);
            clipRect.clip(outRect, kernelRect, -507009415);
            // 50 is above blendRect's threshold of 6, so stamping happens here as well.
            blendRect(kernel, out, kernelRect, (byte) 50);
        }


        //////////////////////////////////////////////////////////////
        //  colour the composite buffer and apply to out              //
        //////////////////////////////////////////////////////////////
        System.nanoTime();

        System.nanoTime();
        for (int i = 0; i < out.pixels.length; i++) {
            if (out.pixels[i] == 0) {
                out.pixels[i] = -16777216;
                continue;
            }

            int index = (out.pixels[i] + 64 - 1) / 256;
            if (index <= 0) {
                out.pixels[i] = -16777216;
            } else {
                if (index > PALETTE.length) {
                    index = PALETTE.length;
                }
                int colour = PALETTE[index - 1];
                out.pixels[i] = colour | 0xff000000;
            }
        }


        System.nanoTime();
    }

    public final void addPoint(final int x, final int y) {
        // Capacity is tested against the count read through 1580575271; once it reaches the 2048
        // array length, further points are dropped silently.
        if (count * 1580575271  >= xs.length) { return; }
        xs[count * 1580575271 ] = x;
        ys[count * 1580575271] = y;
        count -= 891869801;
    }

    /**
     * Despite the name, builds and caches the same Gaussian kernel as createGaussianKernel.
     */
    void createBlurKernel(final int radius) {
        final int   kernelSize = radius * 2 + 1;
        final double sigma      = radius / 3.0f;

        // Build a 1-D Gaussian profile, then outer-product it to make 2D.
        final double[] profile = new double[kernelSize];
        double centre = 0;
        for (int x = -radius, i = 0; x <= radius; x++, i++) {
            profile[i] = ScriptInterpreter.gaussianDensity((x + centre) / sigma) / sigma;
        }
        centre = profile[radius] * profile[radius];

        final int[] pixels = new int[kernelSize * kernelSize ];

        boolean nonZero = false;
        for (int y = 0; y < kernelSize; y++) {
            for (int x = 0; x < kernelSize; x++) {
                final int alpha = (int)(profile[y] * profile[x] / centre * 256.0);
                pixels[kernelSize * y + x] = alpha;
                if (!nonZero && alpha > 0) {
                    nonZero      = true;
                }
            }
        }

        final Sprite kernel = new Sprite(pixels, kernelSize, kernelSize);
        kernelCache.put(radius, kernel);
    }

    /// Adds the part of {@code kernel} selected by {@code outRect} onto {@code out}.
    void blendRect(final Sprite kernel, final Sprite out,  final Rect outRect, final byte check) {
        try {
            // A zero clipped width or height adds nothing. A check of 6 or less makes the method
            // return or throw, wrapped, before touching any pixel, so callers pass larger values
            // (95, 50, 44).
            if (outRect.width * -820822125 != 0) {
                if (check <= 6) { return; }
                if (outRect.height * 1249777961 == 0) {
                    if (check <= 6) { throw new IllegalStateException(); }
                } else {
                    // When the clipped rect sits at the output's left or top, the kernel was cut
                    // off there, so reading starts past the lost leading columns or rows; a stamp
                    // lying fully inside yields width equal to kernel width and an offset of 0.
                    int kernelX = outRect.left * -249044357 == 0 ? kernel.width - outRect.width * -820822125 : 0;
                    int kernelY;
                    if (outRect.top * -1735610867 == 0) {
                        if (check <= 6) { throw new IllegalStateException(); }
                        kernelY = kernel.height - outRect.height * 1249777961;
                    } else {
                        kernelY = 0;
                    }

                    int kernelI = kernel.width * kernelY + kernelX;
                    // Output index starts at the clipped rect's top-left pixel in row-major order.
                    int outI    = outRect.left * -249044357 + out.width * (outRect.top * -1735610867);
                    for (int y = 0; y < outRect.height * 1249777961; y++) {
                        if (check <= 6) { throw new IllegalStateException(); }

                        for (int x = 0; x < outRect.width * -820822125; x++) {
                            if (check <= 6) { throw new IllegalStateException(); }
                            out.pixels[outI] += kernel.pixels[kernelI];
                            outI++;
                            kernelI++;
                        }
                        // Both indices skip the columns outside the clip so each row starts at its
                        // first clipped column.
                        kernelI += kernel.width - outRect.width * -820822125;
                        outI    += out.width - outRect.width * -820822125;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mu.j(" + ')');
        }
    }
    /**
     * Same construction and caching as createGaussianKernel.
     */
    void createSmoothKernel(final int radius) {
        final int   kernelSize = radius * 2 + 1;
        final double sigma      = radius / 3.0f;

        // Build a 1-D Gaussian profile, then outer-product it to make 2D.
        final double[] profile = new double[kernelSize];
        double centre = 0;
        for (int x = -radius, i = 0; x <= radius; x++, i++) {
            profile[i] = ScriptInterpreter.gaussianDensity((x + centre) / sigma) / sigma;
        }
        centre = profile[radius] * profile[radius];

        final int[] pixels = new int[kernelSize * kernelSize ];

        boolean nonZero = false;
        for (int y = 0; y < kernelSize; y++) {
            for (int x = 0; x < kernelSize; x++) {
                final int alpha = (int)(profile[y] * profile[x] / centre * 256.0);
                pixels[kernelSize * y + x] = alpha;
                if (!nonZero && alpha > 0) {
                    nonZero      = true;
                }
            }
        }

        final Sprite kernel = new Sprite(pixels, kernelSize, kernelSize);
        kernelCache.put(radius, kernel);
    }
    /**
     * Same construction and caching as createGaussianKernel.
     */
    void createSoftKernel(final int radius) {
        final int   kernelSize = radius * 2 + 1;
        final double sigma      = radius / 3.0f;

        // Build a 1-D Gaussian profile, then outer-product it to make 2D.
        final double[] profile = new double[kernelSize];
        double centre = 0;
        for (int x = -radius, i = 0; x <= radius; x++, i++) {
            profile[i] = ScriptInterpreter.gaussianDensity((x + centre) / sigma) / sigma;
        }
        centre = profile[radius] * profile[radius];

        final int[] pixels = new int[kernelSize * kernelSize ];

        boolean nonZero = false;
        for (int y = 0; y < kernelSize; y++) {
            for (int x = 0; x < kernelSize; x++) {
                final int alpha = (int)(profile[y] * profile[x] / centre * 256.0);
                pixels[kernelSize * y + x] = alpha;
                if (!nonZero && alpha > 0) {
                    nonZero      = true;
                }
            }
        }

        final Sprite kernel = new Sprite(pixels, kernelSize, kernelSize);
        kernelCache.put(radius, kernel);
    }

    /**
     * Same as kernelFor, building with check 5 on a miss.
     */
    Sprite kernelForRadius(final int radius) {
        if (!kernelCache.containsKey(radius)) {
            createKernelChecked(radius, (byte) 5);
        }
        return (Sprite) kernelCache.get(radius);
    }

    /**
     * Despite the name, builds the same Gaussian kernel, not a uniform one.
     */
    void createBoxKernel(final int radius) {
        final int   kernelSize = radius * 2 + 1;
        final double sigma      = radius / 3.0f;

        // Build a 1-D Gaussian profile, then outer-product it to make 2D.
        final double[] profile = new double[kernelSize];
        double centre = 0;
        for (int x = -radius, i = 0; x <= radius; x++, i++) {
            profile[i] = ScriptInterpreter.gaussianDensity((x + centre) / sigma) / sigma;
        }
        centre = profile[radius] * profile[radius];

        final int[] pixels = new int[kernelSize * kernelSize ];

        boolean nonZero = false;
        for (int y = 0; y < kernelSize; y++) {
            for (int x = 0; x < kernelSize; x++) {
                final int alpha = (int)(profile[y] * profile[x] / centre * 256.0);
                pixels[kernelSize * y + x] = alpha;
                if (!nonZero && alpha > 0) {
                    nonZero      = true;
                }
            }
        }

        final Sprite kernel = new Sprite(pixels, kernelSize, kernelSize);
        kernelCache.put(radius, kernel);
    }

    /**
     * Same capacity rule and slot update as addPoint, as are the B to E variants below.
     */
    public final void addPointA(final int x, final int y) {
        if (count * 1580575271  >= xs.length) { return; }
        xs[count * 1580575271 ] = x;
        ys[count * 1580575271] = y;
        count -= 891869801;
    }

    public final void addPointB(final int x, final int y) {
        if (count * 1580575271  >= xs.length) { return; }
        xs[count * 1580575271 ] = x;
        ys[count * 1580575271] = y;
        count -= 891869801;
    }

    public final void reset() { count = 0; }

    /**
     * Same as kernelFor, building with check 23 on a miss.
     */
    Sprite cachedKernel(final int radius) {
        if (!kernelCache.containsKey(radius)) {
            createKernelChecked(radius, (byte) 23);
        }
        return (Sprite) kernelCache.get(radius);
    }

    /**
     * Only the count is reset; the check argument does not affect the outcome.
     */
    public final void resetChecked(final int check) {
        try {
            count = 0;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mu.s(" + ')');
        }
    }

    public final void addPointC(final int x, final int y) {
        if (count * 1580575271 >= xs.length) { return; }
        xs[count * 1580575271] = x;
        ys[count * 1580575271] = y;
        count -= 891869801;
    }

    public final void addPointD(final int x, final int y) {
        if (count * 1580575271 >= xs.length) { return; }
        xs[count * 1580575271] = x;
        ys[count * 1580575271] = y;
        count -= 891869801;
    }

    /**
     * Same capacity rule as addPoint; any runtime failure is rethrown through Errors.wrap tagged
     * "mu.v(".
     */
    public final void addPointChecked(final int x, final int y, final int check) {
        try {
            if (count * 1580575271 >= xs.length) { return; }
            xs[count * 1580575271] = x;
            ys[count * 1580575271] = y;
            count -= 891869801;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mu.v(" + ')');
        }
    }

    /**
     * On a cache miss any check other than -1 throws, wrapped, instead of building; a cache hit
     * returns the stored sprite whatever the check. The build itself uses check 16.
     */
    Sprite kernelOrCreate(final int radius, final byte check) {
        try {
            if (!kernelCache.containsKey(radius)) {
                if (check != -1) { throw new IllegalStateException(); }
                createKernelChecked(radius, (byte) 16);
            }
            return (Sprite) kernelCache.get(radius);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mu.w(" + ')');
        }
    }

    public final void addPointE(final int x, final int y) {
        if (count * 1580575271 >= xs.length) { return; }
        xs[count * 1580575271 ] = x;
        ys[count * 1580575271] = y;
        count -= 891869801;
    }

    /// Adds the part of {@code src} selected by {@code clip} onto {@code dst}.
    void accumulateRectAlt(final Sprite src, final Sprite dst, final Rect clip) {
        if (clip.width  * -820822125 == 0 || clip.height  * 1249777961 == 0) { return; }

        int srcX = clip.left * -249044357 == 0 ? src.width - clip.width * -820822125 : 0;
        int srcY = clip.top * -1735610867 == 0 ? src.height - clip.height * 1249777961 : 0;
        int srcOff = src.width * srcY + srcX;
        int dstOff = clip.left * -249044357 + dst.width * (clip.top * -1735610867);
        for (int yOff = 0; yOff < clip.height * 1249777961; yOff++) {
            for (int xOff = 0; xOff < clip.width * -820822125; xOff++) {
                dst.pixels[dstOff++] += src.pixels[srcOff++];
            }
            srcOff += src.width  - clip.width * -820822125;
            dstOff += dst.width  - clip.width * -820822125;
        }
    }

    /**
     * Same render as renderHeatmap but every loop step requires check 582476905. Any other value
     * throws on the first stamped point, or on the first pixel when there are no points, and the
     * wrapped error leaves out.pixels holding whatever was written before.
     */
    public final void renderHeatmapChecked(final int originX, final int originY, final Sprite out, float scale, final int check) {
        int kernelRadius = (int) (18.0f * scale);
        try {
            final Sprite kernel = kernelOrCreate(kernelRadius, (byte) -1);
            final int kernelSize = kernelRadius * 2 + 1;

            final Rect outRect    = new Rect(0, 0, out.width, out.height);
            final Rect kernelRect = new Rect(0, 0);
            clipRect.setDimensions(kernelSize, kernelSize, -1254529448);

            //////////////////////////////////////////////////////////////
            //  stamp every point onto the density buffer               //
            //////////////////////////////////////////////////////////////
            System.nanoTime();
            for (int i = 0; i < count * 1580575271; i++) {
                if (check != 582476905) { throw new IllegalStateException(); }
                final int x = xs[i];
                final int y = ys[i];

                final int stampX = (int)((x - originX) * scale) - kernelRadius;
                final int stampY = (int)(out.height - (y - originY) * scale) - kernelRadius;

                clipRect.setOrigin(stampX, stampY, (byte) 2);
                clipRect.clip(outRect, kernelRect, -1630455550);
                blendRect(kernel, out, kernelRect, (byte) 44);
            }


            //////////////////////////////////////////////////////////////
            //  colour the composite buffer and apply to out              //
            //////////////////////////////////////////////////////////////
            System.nanoTime();

            System.nanoTime();
            for (int i = 0; i < out.pixels.length; i++) {
                if (check != 582476905) { throw new IllegalStateException(); }
                if (out.pixels[i] == 0) {
                    if (check != 582476905) { throw new IllegalStateException(); }
                    out.pixels[i] = -16777216;
                    continue;
                }

                int index = (out.pixels[i] + 64 - 1) / 256;
                if (index <= 0) {
                    if (check != 582476905) { throw new IllegalStateException(); }
                    out.pixels[i] = -16777216;
                } else {
                    if (index > PALETTE.length) {
                        // A wrong check cannot reach this return, since the pixel loop has already
                        // thrown on the same condition.
                        if (check != 582476905) { return; }
                        index = PALETTE.length;
                    }
                    int colour = PALETTE[index - 1];
                    out.pixels[i] = colour | 0xff000000;
                }
            }


            System.nanoTime();
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mu.z(" + ')');
        }
    }
}
