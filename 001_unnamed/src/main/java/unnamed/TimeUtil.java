/*
 * Static client helpers: a shared 64-entry LruCache, a monotonic timestamp source, viewport sizing
 * with black letterbox bars, and filling of a grid's flag array. nextTimestamp keeps its state in
 * Clock and is synchronized, so callers share one last time and offset. updateViewport picks a
 * zoom from the height, keeps the aspect ratio inside the client's limits, then writes position,
 * size and zoom back to client fields and resizes only when the size changed.
 */
package unnamed;

import java.awt.event.WindowEvent;

public class TimeUtil extends Definition {

	public static final int DEFAULT_CAPACITY = 34;
	static int counter;
	public static LruCache cache;

	static {
		cache = new LruCache(64);
	}

	public TimeUtil() throws Throwable {
		// Construction always throws, so only the static members are usable.
		throw new Error();
	}

	public static final float computeZoom(float baseScale, int padding) {
		// Maps baseScale 0 to 0 and 1 to 1: with 1, 10000-9925=75, 750000/75=10000, minus 75 is
		// 9925, divided by 9925 gives 1. The padding argument is not read.
		return (750000.0F / (10000.0F - baseScale * 9925.0F) - 75.0F) / 9925.0F;
	}

	public static final synchronized long nextTimestamp(byte dummy) {
		try {
			long nowMillis = System.currentTimeMillis();
			// If the system clock went backwards past the last seen time, the gap is added to the
			// offset; with last 1000, now 900 and offset 0, the offset becomes 100 and the result
			// stays 1000.
			if (nowMillis < Clock.lastTime * 6998361374993481925L) {
				if (dummy >= 8) {
					throw new IllegalStateException();

				}
				Clock.offset += -6208404005341397613L * (Clock.lastTime * 6998361374993481925L - nowMillis);
			}

			Clock.lastTime = -8215479612990390771L * nowMillis;
			return nowMillis + Clock.offset * -1414773568773019493L;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "gb.ap()");
		}
	}

	public static int getCacheIndex(Session session) {
		EntityPosition position = session.position;
		if (position == null) {
			// No position means no index.
			return -1;
		} else {
			int offset = session.index * -1380436465;
			// Sixty-four slots per minimum-x step, plus the session index.
			return 64 * EntityPosition.minXOf(position, -1031352367) + offset;
		}
	}

	public static void closeApplet(GameShell shell, WindowEvent event) {
		if (shell == null) {
			shell.attachCanvasAlt();
		}
		shell.destroy();
	}

	public static final void updateViewport(int x, int y, int width, int height, boolean clear, int dummy) {
		if (clear) {
			ScreenRenderer.prepare(OverlayDefinition.colorTable);
		}

		// Width and height below 1 are raised to 1 so the divisions below never divide by zero.
		if (width < 1) {
			width = 1;
		}

		if (height < 1) {
			height = 1;
		}

		int boundHi = 334;
		double scaleHi;
		// Zoom moves linearly from low to high over heights 334 to 434; a height of 384 gets the
		// midpoint.
		if (height - boundHi < 0) {
			scaleHi = client.viewportZoomLow;
		} else if (height - boundHi < 100) {
			scaleHi = (client.viewportZoomHigh - client.viewportZoomLow) * (height - boundHi) / 100 + client.viewportZoomLow;
		} else {
			scaleHi = client.viewportZoomHigh;
		}

		double scale = scaleHi;
		double ratio = (double) height * scaleHi * 512.0D / (double) (width * 334);
		// Too narrow: scale is raised to reach the minimum ratio; past maxZoomLimit it is clamped
		// and the leftover width is split into two opaque black side bars, removed from x and
		// width.
		if (ratio < client.minAspectRatio) {
			scale = (double) client.minAspectRatio * width * 334.0D / (height * 512);
			if (scale > client.maxZoomLimit) {
				scale = client.maxZoomLimit;
				// Bars on the left and right
				int offset = (int) (((double) width - (double) height * scale * 512.0D / (client.minAspectRatio * 334.0D)) / 2.0D);
				if (clear) {
					SoftwareRasterizer2D.resetClip();
					SoftwareRasterizer2D.fillRect(x, y, offset, height, -16777216);
					SoftwareRasterizer2D.fillRect(x + width - offset, y, offset, height, -16777216);
				}

				x += offset;
				width -= offset << 1;
			}
		} else if (ratio > client.maxAspectRatio) {
			double span = (double) client.maxAspectRatio * width * 334.0D;
			scale = span / (height * 512);
			if (scale < client.minZoomLimit) {
				scale = client.minZoomLimit;
				// Bars on the top and bottom
				int offset = (int) (((double) height - span / (512.0D * scale)) / 2.0D);
				if (clear) {
					SoftwareRasterizer2D.resetClip();
					SoftwareRasterizer2D.fillRect(x, y, width, offset, -16777216);
					SoftwareRasterizer2D.fillRect(x, y + height - offset, width, offset, -16777216);
				}

				y += offset;
				height -= offset << 1;
			}
		}

		client.viewportZoom = (int) ((double) height * scale / 334.0D) * 216122141;
		// Resize runs only when the final size differs from the stored one.
		if (width != -8548079 * client.viewportWidth || height != client.viewportHeight * 819474861) {
			client.resizeViewport(width, height);
		}

		client.viewportX = x * 1297804491;
		client.viewportY = y * -334824271;
		client.viewportWidth = width * -1297907727;
		client.viewportHeight = height * -1716364763;
	}

	public static void initGrid(Callback callback) {
		if (callback == null) {
			callback.refresh();
		}

		for (int x = 0; x < callback.columns * 342382951; ++x) {
			for (int y = 0; y < callback.rows * 571563245; ++y) {
				// Cells in the first row or column, or in the last five of either axis, get one
				// value; all other cells get the other. With 10 columns, only x from 1 to 4 counts
				// as interior.
				if (x < 1 || y < 1 || x >= callback.columns * 342382951 - 5
						|| y >= callback.rows * 571563245 - 5) {
					callback.flags[x][y] = 16777215;
				} else {
					callback.flags[x][y] = 1073741824;
				}
			}
		}

	}

	public static int getSize(MapRegion2 region) {
		return -233282044 * region.originX;
	}

}
