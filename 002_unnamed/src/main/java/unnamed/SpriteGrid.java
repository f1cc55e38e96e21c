/*
 * Wraps a row-major grid of int pixels, 64 per row, that is either blank or taken from a decoded
 * image, and reads single pixels by x and y. Static helpers also store the two archive stores in
 * GameContext and queue a RecordCursor for an archive key on the client's pending list, adding to
 * the client's pending size.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapSprite;

public final class SpriteGrid implements RSWorldMapSprite {

	SpriteGrid() {
		this.pixels = new int[SIZE];
	}

	SpriteGrid(int[] pixels) {
		this.pixels = pixels;
	}

	public static void setStores(ArchiveStore primary, ArchiveStore secondary, int dummy) {
		try {
			GameContext.primaryStore = primary;
			GameContext.secondaryStore = secondary;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "iy.f(" + ')');
		}
	}

	static void addPendingEntry(Archive cache, String key, int padding) {
		try {
			RecordCursor entry = new RecordCursor(cache, key);
			client.pendingEntries.add(entry);
			client.pendingEntrySize += entry.total * -1429252333;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "iy.fg(" + ')');
		}
	}

	/**
	 * Null data yields an all-zero grid of 4096 pixels; otherwise the decoded pixel array is kept
	 * as is, without copying.
	 */
	static SpriteGrid fromBytes(byte[] data) {
		if (data == null) {
			return new SpriteGrid();
		} else {
			Sprite decoded = SceneTile.decodeImage(data, (byte) 102);
			return new SpriteGrid(decoded.pixels);
		}
	}

	/**
	 * At 64 pixels per row, (3, 2) reads index 131, and the other pixel getters read the same
	 * index. An x outside 0 to 63 reads a pixel from a neighbouring row rather than failing.
	 */
	final int getPixel(int x, int y) {
		return this.pixels[x + y * 64];
	}

	final int getPixelRow(int x, int y) {
		return this.pixels[x + y * 64];
	}

	final int getPixelSafe(int x, int y) {
		return this.pixels[x + y * 64];
	}

	final int getPixelWithLayer(int x, int y, int layer) {
		try {
			return this.pixels[x + y * 64];
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "iy.w(" + ')');
		}
	}

	final int getPixelIndex(int x, int y) {
		return this.pixels[x + y * 64];
	}

	static final int SIZE = 4096;

	static final int MASK = 31;

	static final int STRIDE = 32;

	final int[] pixels;

}
