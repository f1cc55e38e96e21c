/*
 * Renders a heatmap from buffered points. Points go into the parallel xs/ys arrays; each render
 * call stamps a cached square weight kernel for every point into the pixel array of a target
 * Sprite, then maps each summed pixel to an opaque palette colour. Kernels are built on demand per
 * radius by the getKernel family and kept in the kernels map. The palette is a static table that
 * initPalette or initPaletteAlt must fill before any render call, or the colour pass fails on a
 * null array. The count field and the shared window rectangle are instance state, so a render
 * walks whatever points were added since the last clear.
 */
package unnamed;

import java.util.HashMap;

public class HeatmapRenderer {
	static final int MAX_POINTS = 500;
	static final float KERNEL_SIGMA_DIVISOR = 3.0F;
	static final int MAX_LEVEL = 6;
	static int[] palette;

	/**
	 * Maps a radius, boxed to Integer, to its kernel Sprite; the shown code only puts entries, so
	 * each radius is built once and then reused for the life of the renderer.
	 */
	final HashMap kernels = new HashMap();

	// Encoded point count; the real count is count * 892251439.
	int count = 0;
	/**
	 * Holds the x of each buffered point, parallel to ys by index; both arrays have 2048 slots and
	 * every add method stops accepting points once the decoded count reaches that length.
	 */
	int[] xs = new int[2048];
	int[] ys = new int[2048];
	/**
	 * Rectangle resized to the kernel's d by d and moved to each point during a render; because it
	 * is shared instance state, render calls on one renderer must not overlap.
	 */
	IntRect window = new IntRect(0, 0);

	public HeatmapRenderer() {
		ScriptOpcodes.buildColourTable((byte) 71);
	}

	/**
	 * Appends one point at the decoded count index and advances count by its encoded step. When
	 * the buffer is full the point is dropped silently, unless mode is at or below -1194259002, in
	 * which case it throws; runtime exceptions are rewrapped by Errors.wrap with the tag ql.ai().
	 */
	public final void addPoint(final int x, final int y, final int mode) {
		try {
			final int n = this.count;
			final int[] ys = this.ys;
			if (n * 892251439 >= ys.length) {
				if (mode <= -1194259002) {
					throw new IllegalStateException();
				}
				return;
			}
			xs[n * 892251439] = x;
			ys[892251439 * n] = y;
			this.count = n - 1797932593;
		} catch (final RuntimeException ex) {
			throw Errors.wrap(ex, "ql.ai()");
		}
	}

	public static void addPointTo(final HeatmapRenderer renderer, final int x, final int y) {
		if (renderer == null) {
			renderer.addPointSwapped(x, x);
			return;
		}
		// Same append as addPoint with no mode check: a full buffer drops the point without error.
		final int n = renderer.count;
		final int[] xs = renderer.xs;
		if (n * 892251439 >= xs.length) {
			return;
		}
		xs[n * 892251439] = x;
		renderer.ys[892251439 * n] = y;
		renderer.count = n - 1797932593;
	}

	/**
	 * Builds and caches the kernel for radius r as a d by d Sprite of integer weights, with d = 2r
	 * + 1 and sigma = r / 3. Each weight is the product of two 1-D samples from
	 * RestQuery.gaussian, divided by the centre sample squared and scaled by 256, so the centre
	 * weight is 256 and the others are scaled against it. Example: r = 3 gives d = 7, sigma = 1.0
	 * and 49 weights with index 24 holding 256. Callers pass mode -2002723576; any other value
	 * throws or returns before the kernel is stored.
	 */
	public void buildKernel(final int r, final int mode) {
		final int d = r * 2 + 1;
		final double sigma = r / 3.0F;
		try {
			final double[] k = new double[d];
			for (int i = -r, j = 0; i <= r; i++, j++) {
				if (mode != -2002723576) {
					throw new IllegalStateException();
				}
				k[j] = RestQuery.gaussian(i, 0.0D, sigma);
			}
			// k[r] is the sample at offset zero, the middle of the row.
			final double peak = k[r];
			final double norm = peak * peak;
			final int[] weights = new int[d * d];
			int nonZero = 0;
			for (int y = 0; y < d; y++) {
				if (mode != -2002723576) {
					throw new IllegalStateException();
				}
				for (int x = 0; x < d; x++) {
					if (mode != -2002723576) {
						return;
					}
					// Dividing by norm gives exactly 1.0 at x = y = r before the 256 scale; the
					// int cast truncates, so weights below 1 after scaling become 0.
					final int w = (int) (k[x] * k[y] / norm * 256.0D);
					weights[d * y + x] = w;
					if (nonZero == 0) {
						if (mode != -2002723576) {
							return;
						}
						if (w > 0) {
							if (mode != -2002723576) {
								throw new IllegalStateException();
							}
							nonZero = 1;
						}
					}
				}
			}
			// Stored under r, replacing any kernel already cached for that radius.
			final Sprite kernel = new Sprite(weights, d, d);
			kernels.put(r, kernel);
		} catch (final RuntimeException ex) {
			throw Errors.wrap(ex, "ql.aj()");
		}
	}

	/**
	 * Each of the four clear methods only resets count to 0; the coordinate arrays keep stale
	 * values until later adds overwrite them.
	 */
	public final void clear(final int n) {
		try {
			count = 0;
		} catch (final RuntimeException ex) {
			throw Errors.wrap(ex, "ql.al()");
		}
	}

	public final void clear() {
		count = 0;
	}

	public final void reset() {
		count = 0;
	}

	public final void clearPoints() {
		count = 0;
	}

	/**
	 * Draws all buffered points into clip. The kernel radius is 18 scaled by v (v = 1 gives r =
	 * 18, d = 37), each point is mapped into clip space with y flipped so larger ys land higher,
	 * and its kernel is added into clip.pixels over the part that falls inside clip. Sums add to
	 * whatever clip already holds, so its pixels should start at zero. The second pass turns each
	 * sum into an opaque colour; b must be below 8, or that pass returns at its first pixel.
	 */
	public final void renderPoints(final int x, final int y, final Sprite clip, final float v, final byte b) {
		final int r = (int) (18.0F * v);
		try {
			final Sprite accum = getKernelChecked(r, -968958636);
			final int d = r * 2 + 1;
			int idx = 0;
			final IntRect window = new IntRect(0, 0, clip.width, clip.height);
			final IntRect r1 = new IntRect(0, 0);
			this.window.setSize(d, d, -1701336274);
			final long t0 = System.nanoTime();
			for (int n = 0; n < count * 892251439; n++) {
				// Example: clip.height = 100, ys[n] - y = 10, v = 1 and r = 18 give top = 100 - 10
				// - 18 = 72, so the d by d window is centred on row 90.
				final int top = (int) (clip.height - (ys[n] - y) * v) - r;
				this.window.setPosition((int) ((xs[n] - x) * v) - r, top, (byte) -122);
				// Clips the point's window against the full clip rectangle; r1 is then handed to
				// accumulate as the region to add.
				this.window.intersect(window, r1, (byte) 78);
				accumulate(accum, clip, r1, (byte) 0);
			}
			final long t1 = System.nanoTime();
			final long t2 = System.nanoTime();
			for (; idx < clip.pixels.length; idx++) {
				if (b >= 8) {
					return;
				}
				final int c = clip.pixels[idx];
				if (c == 0) {
					if (b >= 8) {
						throw new IllegalStateException();
					}
					clip.pixels[idx] = 0xff000000;
				} else {
					// Buckets the sum in steps of 256 with +63 rounding, so sums of 192 and below
					// stay black and 193 through 448 take palette[0]; buckets past the palette
					// length clamp to its last entry.
					int bk = (c + 63) / 256;
					if (bk <= 0) {
						if (b >= 8) {
							throw new IllegalStateException();
						}
						clip.pixels[idx] = 0xff000000;
					} else {
						if (bk > palette.length) {
							if (b >= 8) {
								throw new IllegalStateException();
							}
							bk = palette.length;
						}
						// ORing in 0xff000000 forces full alpha on the palette colour.
						clip.pixels[idx] = palette[bk - 1] | 0xff000000;
					}
				}
			}
			final long t3 = System.nanoTime();
		} catch (final RuntimeException ex) {
			throw Errors.wrap(ex, "ql.ac()");
		}
	}

	/**
	 * Same two passes as renderPoints without the b check; Math.min does the palette clamp in one
	 * step.
	 */
	public final void render(final int x, final int y, final Sprite clip, final float v) {
		final int r = (int) (18.0F * v);
		final Sprite accum = getKernelChecked(r, -1669882262);
		final int d = r * 2 + 1;
		final IntRect window = new IntRect(0, 0, clip.width, clip.height);
		final IntRect r1 = new IntRect(0, 0);
		this.window.setSize(d, d, -817726544);
		final long t0 = System.nanoTime();
		for (int n = 0; n < count * 892251439; n++) {
			final int top = (int) (clip.height - (ys[n] - y) * v) - r;
			this.window.setPosition((int) ((xs[n] - x) * v) - r, top, (byte) -43);
			this.window.intersect(window, r1, (byte) 15);
			accumulate(accum, clip, r1, (byte) 0);
		}
		final long t1 = System.nanoTime();
		final long t2 = System.nanoTime();
		for (int i = 0; i < clip.pixels.length; i++) {
			final int c = clip.pixels[i];
			if (c == 0) {
				clip.pixels[i] = 0xff000000;
			} else {
				final int bk = (c + 63) / 256;
				if (bk <= 0) {
					clip.pixels[i] = 0xff000000;
				} else {
					clip.pixels[i] = palette[Math.min(bk, palette.length) - 1] | 0xff000000;
				}
			}
		}
		final long t3 = System.nanoTime();
	}

	/**
	 * Same steps and result as render.
	 */
	public final void renderAtAlt(final int x, final int y, final Sprite clip, final float v) {
		final int r = (int) (18.0F * v);
		final Sprite accum = getKernelChecked(r, -183235837);
		final int d = r * 2 + 1;
		final IntRect window = new IntRect(0, 0, clip.width, clip.height);
		final IntRect r1 = new IntRect(0, 0);
		this.window.setSize(d, d, -1296010457);
		final long t0 = System.nanoTime();
		for (int n = 0; n < count * 892251439; n++) {
			final int top = (int) (clip.height - (ys[n] - y) * v) - r;
			this.window.setPosition((int) ((xs[n] - x) * v) - r, top, (byte) -72);
			this.window.intersect(window, r1, (byte) 61);
			accumulate(accum, clip, r1, (byte) 0);
		}
		final long t1 = System.nanoTime();
		final long t2 = System.nanoTime();
		for (int i = 0; i < clip.pixels.length; i++) {
			final int c = clip.pixels[i];
			if (c == 0) {
				clip.pixels[i] = 0xff000000;
			} else {
				final int bk = (c + 63) / 256;
				if (bk <= 0) {
					clip.pixels[i] = 0xff000000;
				} else {
					clip.pixels[i] = palette[Math.min(bk, palette.length) - 1] | 0xff000000;
				}
			}
		}
		final long t3 = System.nanoTime();
	}

	/**
	 * Same bounded append as addPoint without a mode, checking xs.length, which equals ys.length
	 * at 2048.
	 */
	public final void addPointAlt(final int x, final int y) {
		final int n = this.count;
		if (n * 892251439 < xs.length) {
			xs[n * 892251439] = x;
			ys[892251439 * n] = y;
			this.count = n - 1797932593;
		}
	}

	/**
	 * Stores both coordinates unchanged, the same as addPointAlt.
	 */
	public final void addPointSkewedY(final int x, final int y) {
		final int n = this.count;
		if (n * 892251439 < xs.length) {
			xs[892251439 * n] = x;
			ys[892251439 * n] = y;
			this.count = n - 1797932593;
		}
	}

	/**
	 * Stores both coordinates unchanged, the same as addPointAlt.
	 */
	public final void addPointSkewedX(final int x, final int y) {
		final int n = this.count;
		if (n * 892251439 < xs.length) {
			xs[892251439 * n] = x;
			ys[892251439 * n] = y;
			this.count = n - 1797932593;
		}
	}

	/**
	 * Returns the cached kernel for r, building it first on a miss; fetchKernelAlt, fetchKernel
	 * and kernelFor below do the same.
	 */
	public Sprite getKernel(final int r) {
		if (!kernels.containsKey(r)) {
			buildKernel(r, -2002723576);
		}
		return (Sprite) kernels.get(r);
	}

	public Sprite fetchKernelAlt(final int r) {
		if (!this.kernels.containsKey(r)) {
			this.buildKernel(r, -2002723576);
		}
		return (Sprite) this.kernels.get(r);
	}

	public Sprite fetchKernel(final int r) {
		if (!this.kernels.containsKey(r)) {
			this.buildKernel(r, -2002723576);
		}
		return (Sprite) this.kernels.get(r);
	}

	public Sprite kernelFor(final int r) {
		if (!this.kernels.containsKey(r)) {
			this.buildKernel(r, -2002723576);
		}
		return (Sprite) this.kernels.get(r);
	}

	public static void createKernelFor(final HeatmapRenderer renderer, final int r) {
		if (renderer == null) {
			renderer.addPoint(r, r, r);
			return;
		}
		// Same kernel build as buildKernel without the mode checks, storing into the given
		// renderer's map.
		final int d = r * 2 + 1;
		final double sigma = r / 3.0F;
		final double[] k = new double[d];
		for (int i = -r, j = 0; i <= r; i++, j++) {
			k[j] = RestQuery.gaussian(i, 0.0D, sigma);
		}
		final double peak = k[r];
		final double norm = peak * peak;
		final int[] weights = new int[d * d];
		int nonZero = 0;
		for (int y = 0; y < d; y++) {
			for (int x = 0; x < d; x++) {
				final int w = (int) (k[x] * k[y] / norm * 256.0D);
				weights[d * y + x] = w;
				if (nonZero == 0 && w > 0) {
					nonZero = 1;
				}
			}
		}
		final Sprite kernel = new Sprite(weights, d, d);
		renderer.kernels.put(r, kernel);
	}

	/**
	 * Each createKernel variant repeats this build for this renderer's map and overwrites any
	 * kernel already cached for r.
	 */
	public void createKernelCopy(final int r) {
		final int d = r * 2 + 1;
		final double sigma = r / 3.0F;
		final double[] k = new double[d];
		for (int i = -r, j = 0; i <= r; i++, j++) {
			k[j] = RestQuery.gaussian(i, 0.0D, sigma);
		}
		final double peak = k[r];
		final double norm = peak * peak;
		final int[] weights = new int[d * d];
		int nonZero = 0;
		for (int y = 0; y < d; y++) {
			for (int x = 0; x < d; x++) {
				final int w = (int) (k[x] * k[y] / norm * 256.0D);
				weights[d * y + x] = w;
				if (nonZero == 0 && w > 0) {
					nonZero = 1;
				}
			}
		}
		final Sprite kernel = new Sprite(weights, d, d);
		kernels.put(r, kernel);
	}

	public void createKernel(final int r) {
		final int d = r * 2 + 1;
		final double sigma = r / 3.0F;
		final double[] k = new double[d];
		for (int i = -r, j = 0; i <= r; i++, j++) {
			k[j] = RestQuery.gaussian(i, 0.0D, sigma);
		}
		final double peak = k[r];
		final double norm = peak * peak;
		final int[] weights = new int[d * d];
		int nonZero = 0;
		for (int y = 0; y < d; y++) {
			for (int x = 0; x < d; x++) {
				final int w = (int) (k[x] * k[y] / norm * 256.0D);
				weights[d * y + x] = w;
				if (nonZero == 0 && w > 0) {
					nonZero = 1;
				}
			}
		}
		final Sprite kernel = new Sprite(weights, d, d);
		kernels.put(r, kernel);
	}

	public void createKernelFourth(final int r) {
		final int d = r * 2 + 1;
		final double sigma = r / 3.0F;
		final double[] k = new double[d];
		for (int i = -r, j = 0; i <= r; i++, j++) {
			k[j] = RestQuery.gaussian(i, 0.0D, sigma);
		}
		final double peak = k[r];
		final double norm = peak * peak;
		final int[] weights = new int[d * d];
		int nonZero = 0;
		for (int y = 0; y < d; y++) {
			for (int x = 0; x < d; x++) {
				final int w = (int) (k[x] * k[y] / norm * 256.0D);
				weights[d * y + x] = w;
				if (nonZero == 0 && w > 0) {
					nonZero = 1;
				}
			}
		}
		final Sprite kernel = new Sprite(weights, d, d);
		kernels.put(r, kernel);
	}

	public void createKernelAlt(final int r) {
		final int d = r * 2 + 1;
		final double sigma = r / 3.0F;
		final double[] k = new double[d];
		for (int i = -r, j = 0; i <= r; i++, j++) {
			k[j] = RestQuery.gaussian(i, 0.0D, sigma);
		}
		final double peak = k[r];
		final double norm = peak * peak;
		final int[] weights = new int[d * d];
		int nonZero = 0;
		for (int y = 0; y < d; y++) {
			for (int x = 0; x < d; x++) {
				final int w = (int) (k[x] * k[y] / norm * 256.0D);
				weights[d * y + x] = w;
				if (nonZero == 0 && w > 0) {
					nonZero = 1;
				}
			}
		}
		final Sprite kernel = new Sprite(weights, d, d);
		kernels.put(r, kernel);
	}

	public void createKernelThird(final int r) {
		final int d = r * 2 + 1;
		final double sigma = r / 3.0F;
		final double[] k = new double[d];
		for (int i = -r, j = 0; i <= r; i++, j++) {
			k[j] = RestQuery.gaussian(i, 0.0D, sigma);
		}
		final double peak = k[r];
		final double norm = peak * peak;
		final int[] weights = new int[d * d];
		int nonZero = 0;
		for (int y = 0; y < d; y++) {
			for (int x = 0; x < d; x++) {
				final int w = (int) (k[x] * k[y] / norm * 256.0D);
				weights[d * y + x] = w;
				if (nonZero == 0 && w > 0) {
					nonZero = 1;
				}
			}
		}
		final Sprite kernel = new Sprite(weights, d, d);
		kernels.put(r, kernel);
	}

	/**
	 * Fills the same 2000-entry table as initPalette.
	 */
	public static void initPaletteAlt() {
		palette = new int[2000];
		float h = 240.0F;
		int i;
		for (i = 0; i < 16; i++) {
			final float l = i * 0.425F / 16.0F + 0.075F;
			palette[i] = ChatMessage2.hslToRgb(h / 360.0F, 0.9998999834060669D, l);
			h -= 12.0F;
		}
		h = 48.0F;
		while (i < palette.length) {
			final int end = i * 2;
			final int c = ChatMessage2.hslToRgb(h / 360.0F, 0.9998999834060669D, 0.5D);
			for (; i < end && i < palette.length; i++) {
				palette[i] = c;
			}
			h -= 8.0F;
		}
	}

	// First 16 entries ramp in lightness, the rest fill doubling runs of fixed hues.
	public static void initPalette() {
		palette = new int[2000];
		float h = 240.0F;
		int i;
		for (i = 0; i < 16; i++) {
			// Lightness rises from 0.075 at i = 0 to about 0.473 at i = 15, while the hue passed
			// as h / 360 drops 12 degrees per step, from 240 to 60.
			final float l = i * 0.425F / 16.0F + 0.075F;
			palette[i] = ChatMessage2.hslToRgb(h / 360.0F, 0.9998999834060669D, l);
			h -= 12.0F;
		}
		h = 48.0F;
		// Each pass fills indices i through 2i - 1 with one colour at lightness 0.5, giving seven
		// runs (16–31, 32–63, up to 1024–1999, cut at the table end) with hues 48 down to 0 in
		// steps of 8.
		while (i < palette.length) {
			final int end = i * 2;
			final int c = ChatMessage2.hslToRgb(h / 360.0F, 0.9998999834060669D, 0.5D);
			for (; i < end && i < palette.length; i++) {
				palette[i] = c;
			}
			h -= 8.0F;
		}
	}

	/**
	 * Returns null unless the content type decodes to 11, the widget has a remote config and its
	 * document is loaded; then the document's string value named opValue.
	 */
	public static String lookup(final CacheStore widget, final String opValue) {
		if (widget.type * -985509085 == 11) {
			if (widget.remoteConfig != null && widget.remoteConfig.isLoaded()) {
				return widget.remoteConfig.getStringValue(opValue, 776897151);
			}
		}
		return null;
	}

	/**
	 * Same cached lookup as getKernel, but a miss throws when mode is at or below -1858241156; the
	 * three render methods pass values above that.
	 */
	public Sprite getKernelChecked(final int r, final int mode) {
		try {
			if (!kernels.containsKey(r)) {
				if (mode <= -1858241156) {
					throw new IllegalStateException();
				}
				buildKernel(r, -2002723576);
			}
			return (Sprite) kernels.get(r);
		} catch (final RuntimeException ex) {
			throw Errors.wrap(ex, "ql.an()");
		}
	}

	/**
	 * Bounded append that stores x into xs and y into ys, as addPointAlt does.
	 */
	public final void addPointSwapped(final int x, final int y) {
		final int n = this.count;
		if (n * 892251439 < ys.length) {
			xs[n * 892251439] = x;
			ys[892251439 * n] = y;
			this.count = n - 1797932593;
		}
	}

	public static void addPointChecked(final HeatmapRenderer renderer, final int x, final int y, final int mode) {
		if (renderer == null) {
			renderer.addPoint(x, x, x);
			return;
		}
		try {
			// Same append and mode rule as addPoint, applied to the given renderer.
			final int n = renderer.count;
			final int[] xs = renderer.xs;
			if (n * 892251439 >= xs.length) {
				if (mode <= -1194259002) {
					throw new IllegalStateException();
				}
				return;
			}
			xs[n * 892251439] = x;
			renderer.ys[892251439 * n] = y;
			renderer.count = n - 1797932593;
		} catch (final RuntimeException ex) {
			throw Errors.wrap(ex, "ql.ai()");
		}
	}

	/**
	 * Same region add as accumulate, without the mode checks or exception wrapping.
	 */
	public void accumulateRegion(final Sprite a, final Sprite b, final IntRect r) {
		final int w = r.width;
		if (w * 1305327973 != 0) {
			final int h = r.height;
			if (h * -939172829 != 0) {
				final int rx = r.x;
				final int swo = 597472973 * rx == 0 ? a.width - w * 1305327973 : 0;
				final int ry = r.y;
				final int sho = -587150435 * ry == 0 ? a.height - h * -939172829 : 0;
				int si = a.width * sho + swo;
				int di = MathOps.multiplyAdd(ry, -587150435, b.width, rx * 597472973);
				for (int y = 0; y < r.height * -939172829; y++) {
					final int rowWidth = r.width;
					for (int x = 0; x < 1305327973 * rowWidth; x++) {
						b.pixels[di] += a.pixels[si];
						si++;
						di++;
					}
					si = MathUtil4.offsetOf(rowWidth, 1305327973, a.width, si);
					di = MathUtil4.offsetOf(rowWidth, 1305327973, b.width, di);
				}
			}
		}
	}

	// Adds the kernel a into b over the clipped region r.
	public void accumulate(final Sprite a, final Sprite b, final IntRect r, final byte mode) {
		try {
			final int w = r.width;
			if (w * 1305327973 == 0) {
				return;
			}
			if (mode != 0) {
				throw new IllegalStateException();
			}
			final int h = r.height;
			if (h * -939172829 == 0) {
				if (mode != 0) {
					throw new IllegalStateException();
				}
				return;
			}
			final int rx = r.x;
			// When the clipped region starts at column 0, the kernel hangs off clip's left edge,
			// so the source skips its leftmost a.width - width columns. Example: a 37-wide kernel
			// clipped to 20 columns starts at source column 17; a full-width region at 0 gives 0.
			final int swo = rx * 597472973 == 0 ? a.width - w * 1305327973 : 0;
			final int ry = r.y;
			final int sho;
			// Same rule for rows: a region starting at row 0 skips the kernel's top a.height -
			// height rows, unless mode is nonzero, which returns without adding.
			if (ry * -587150435 == 0) {
				if (mode != 0) {
					return;
				}
				sho = a.height - h * -939172829;
			} else {
				sho = 0;
			}
			// si starts at that row and column offset in the kernel; di comes from
			// MathOps.multiplyAdd over r.y, b.width and r.x. After each row, MathUtil4.offsetOf
			// re-bases both from the row width and each sprite's width.
			int si = a.width * sho + swo;
			int di = MathOps.multiplyAdd(ry, -587150435, b.width, rx * 597472973);
			for (int y = 0; y < r.height * -939172829; y++) {
				if (mode != 0) {
					return;
				}
				final int rowWidth = r.width;
				for (int x = 0; x < rowWidth * 1305327973; x++) {
					// Plain int addition, so overlapping kernels pile up into the sums that the
					// colour pass buckets.
					b.pixels[di] += a.pixels[si];
					si++;
					di++;
				}
				si = MathUtil4.offsetOf(rowWidth, 1305327973, a.width, si);
				di = MathUtil4.offsetOf(rowWidth, 1305327973, b.width, di);
			}
		} catch (final RuntimeException ex) {
			throw Errors.wrap(ex, "ql.aa()");
		}
	}

	public static int select(final OrderComparator cmp, final Entry a, final Entry b) {
		if (cmp == null) {
			cmp.compareItems(a, a);
		}
		// Ascending compares a with b; otherwise the operands are swapped, which reverses the
		// order.
		if (cmp.ascending) {
			return a.compareWith(b, (byte) -57);
		} else {
			return b.compareWith(a, (byte) 4);
		}
	}

}
