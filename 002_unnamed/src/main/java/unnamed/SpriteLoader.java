/*
 * Decodes a packed sprite file from an Archive into palette-indexed entries and turns them into
 * SpriteImage, Sprite or ClippedFont objects. A prepare method fetches the bytes and calls
 * decodeSprites, which fills this class's static fields plus SpriteOffsets.yOffsets,
 * FriendsList.indexes and SpriteSizes.heights; a builder then reads those statics and calls
 * clearSpriteData. Every step goes through these shared static arrays, so each decode must be
 * followed by its builder before another decode runs, or the second file replaces the first. The
 * loaders return null when the archive yields no bytes.
 */
package unnamed;

public class SpriteLoader {
	/**
	 * Set by decodeSprites and always read as spriteCount * 40815511, the value that sizes every
	 * per-entry array and bounds every loop over entries.
	 */
	public static int spriteCount;
	/**
	 * First of the four per-entry shorts in the file; builders copy each entry's value into
	 * offsetX or xOffset.
	 */
	public static int[] spriteIds;
	/**
	 * Read once per file, right after offsetX; every entry built from that file gets the same
	 * derived value as its originalHeight or maxHeight.
	 */
	public static int offsetY;
	/**
	 * Read once per file; every entry built from that file gets the same derived value as its
	 * originalWidth or maxWidth.
	 */
	public static int offsetX;
	/** The palette and the per-sprite index bytes decodeSprites leaves for the builders. */
	static int[] spritePalette;
	/**
	 * One index array per entry, width * height long and laid out row by row whichever mode the
	 * file used.
	 */
	static byte[][] spritePixels;

	/**
	 * Throws on any call, so the class is used only through its static members.
	 */
	SpriteLoader() throws Throwable {
		throw new Error();
	}

	/**
	 * Resolves the group and file by name, decodes them and wraps each entry in a SpriteImage that
	 * keeps indices and palette unexpanded. All the images share the one palette array, and each
	 * takes the decoded pixel array itself, so those arrays stay reachable through the images
	 * after clearSpriteData.
	 */
	public static SpriteImage[] loadSprites(Archive archive, String groupName, String fileName) {
		int groupId = archive.getGroupId(groupName, (byte)1);
		int fileId = archive.getFileId(groupId, fileName, 891942992);
		SpriteImage[] images;
		if (!prepareFileByIds(archive, groupId, fileId)) {
			images = null;
		} else {
			images = new SpriteImage[spriteCount * 40815511];

			for(int index = 0; index < spriteCount * 40815511; ++index) {
				SpriteImage image = new SpriteImage();
				images[index] = image;
				image.originalWidth = offsetX * -274714745;
				image.originalHeight = offsetY * -1370648099;
				image.offsetX = spriteIds[index];
				image.offsetY = SpriteOffsets.yOffsets[index];
				image.width2 = FriendsList.indexes[index];
				image.height2 = SpriteSizes.heights[index];
				image.palette = spritePalette;
				image.pixels2 = spritePixels[index];
			}

			// Runs only after the loop has read every entry; moving it earlier would hand null
			// arrays to the loop.
			clearSpriteData();
		}

		return images;
	}

	/**
	 * Fetches by file id alone through getFileFlat; false means the archive returned no bytes and
	 * the statics were left as they were.
	 */
	public static boolean prepareFileA(Archive archive, int fileId) {
		byte[] data = archive.getFileFlat(fileId, 1133922253);
		if (data == null) {
			return false;
		} else {
			decodeSprites(data);
			return true;
		}
	}

	/**
	 * Every loader in this class goes through here: it returns false without decoding when getFile
	 * yields null, and otherwise leaves the decoded file in the statics for the caller to read.
	 */
	public static boolean prepareFileByIds(Archive archive, int groupId, int fileId) {
		byte[] data = archive.getFile(groupId, fileId, (byte) 1);
		if (data == null) {
			return false;
		} else {
			decodeSprites(data);
			return true;
		}
	}

	public static boolean prepareFileB(Archive archive, int fileId) {
		byte[] data = archive.getFileFlat(fileId, 912000357);
		if (data == null) {
			return false;
		} else {
			decodeSprites(data);
			return true;
		}
	}

	public static boolean prepareFileC(Archive archive, int fileId) {
		byte[] data = archive.getFileFlat(fileId, 1274403554);
		if (data == null) {
			return false;
		} else {
			decodeSprites(data);
			return true;
		}
	}

	/**
	 * Lets the decoded arrays be collected once a builder has taken what it needs; spriteCount,
	 * offsetX and offsetY keep their values.
	 */
	public static void clearSpriteData() {
		spriteIds = null;
		SpriteOffsets.yOffsets = null;
		FriendsList.indexes = null;
		SpriteSizes.heights = null;
		spritePalette = null;
		spritePixels = null;
	}

	/**
	 * Reads the file from its end backwards: a trailing short gives the entry count, a block
	 * before it holds two shared shorts, the palette size byte and four shorts per entry, the
	 * palette sits before that block, and the pixel indices start at position 0. With n for
	 * spriteCount * 40815511, the block position comes from data.length - 7 - 8n: two bytes for
	 * each shared short, one for the palette byte, eight per entry and the two-byte count. For
	 * example, n = 3 in a 100-byte file gives 69.
	 */
	static void decodeSprites(byte[] data) {
		Buffer2 buffer = new Buffer2(data);
		buffer.offset = (data.length - 2) * 1441360663;
		spriteCount = buffer.readUnsignedShort(672999171) * 103310375;
		spriteIds = new int[40815511 * spriteCount];
		SpriteOffsets.yOffsets = new int[40815511 * spriteCount];
		FriendsList.indexes = new int[spriteCount * 40815511];
		SpriteSizes.heights = new int[spriteCount * 40815511];
		spritePixels = new byte[spriteCount * 40815511][];
		buffer.offset = (data.length - 7 - spriteCount * 40815511 * 8) * 1441360663;
		offsetX = buffer.readUnsignedShort(1887633212) * 1319790135;
		offsetY = buffer.readUnsignedShort(1837786045) * -1973989771;
		// The byte is masked and incremented, so the palette has 1 to 256 slots, and slot 0 is
		// counted but never stored; for example, a byte of 15 gives 16 slots and 15 stored
		// colours.
		int paletteSize = (buffer.readUnsignedByte(953878016) & 255) + 1;

		int index;
		// These four loops must keep this order because they read consecutive shorts from the
		// block: all ids first, then all y offsets, widths and heights.
		for(index = 0; index < spriteCount * 40815511; ++index) {
			spriteIds[index] = buffer.readUnsignedShort(696555657);
		}

		for(index = 0; index < spriteCount * 40815511; ++index) {
			SpriteOffsets.yOffsets[index] = buffer.readUnsignedShort(468286663);
		}

		for(index = 0; index < spriteCount * 40815511; ++index) {
			FriendsList.indexes[index] = buffer.readUnsignedShort(2073823433);
		}

		for(index = 0; index < spriteCount * 40815511; ++index) {
			SpriteSizes.heights[index] = buffer.readUnsignedShort(1993599975);
		}

		// Steps back over the stored colours at three bytes each, so 15 stored colours put the
		// palette 45 bytes before the block.
		buffer.offset = (data.length - 7 - spriteCount * 40815511 * 8 - (paletteSize - 1) * 3) * 1441360663;
		spritePalette = new int[paletteSize];

		// Slot 0 is skipped and stays 0, and a stored 0 is raised to 1, so only index 0 ever
		// yields the value 0.
		for(index = 1; index < paletteSize; ++index) {
			spritePalette[index] = buffer.readMedium(-867967598);
			if (spritePalette[index] == 0) {
				spritePalette[index] = 1;
			}
		}

		// Pixel data is read from the start of the file in entry order, and each entry is preceded
		// by its single mode byte.
		buffer.offset = 0;

		for(index = 0; index < spriteCount * 40815511; ++index) {
			int width = FriendsList.indexes[index];
			int height = SpriteSizes.heights[index];
			int pixelCount = width * height;
			// An entry with zero width or height gets an empty array and reads only its mode byte.
			byte[] pixelIndices = new byte[pixelCount];
			spritePixels[index] = pixelIndices;
			int mode = buffer.readUnsignedByte(953878016);
			int x;
			int y;
			// Mode 0 stores pixels row by row, mode 1 column by column.
			if (mode == 0) {
				for(x = 0; x < pixelCount; ++x) {
					pixelIndices[x] = buffer.readByte(775717535);
				}
			} else if (mode == 1) {
				for(x = 0; x < width; ++x) {
					for(y = 0; y < height; ++y) {
						pixelIndices[x + y * width] = buffer.readByte(-936316417);
					}
				}
			}
		}

	}

	/**
	 * Follows the same layout and steps as decodeSprites and fills the same static fields.
	 */
	static void decodeSpritesV2(byte[] data) {
		Buffer2 buffer = new Buffer2(data);
		buffer.offset = (data.length - 2) * 1441360663;
		spriteCount = buffer.readUnsignedShort(1186414672) * 103310375;
		spriteIds = new int[spriteCount * 40815511];
		SpriteOffsets.yOffsets = new int[spriteCount * 40815511];
		FriendsList.indexes = new int[spriteCount * 40815511];
		SpriteSizes.heights = new int[spriteCount * 40815511];
		spritePixels = new byte[spriteCount * 40815511][];
		buffer.offset = (data.length - 7 - spriteCount * 40815511 * 8) * 1441360663;
		offsetX = buffer.readUnsignedShort(1112562577) * 1319790135;
		offsetY = buffer.readUnsignedShort(1920828426) * -1973989771;
		int palette_size = (buffer.readUnsignedByte(953878016) & 255) + 1;
		for(int i = 0; i < spriteCount * 40815511; ++i) {
			spriteIds[i] = buffer.readUnsignedShort(958663649);
		}
		for(int i = 0; i < spriteCount * 40815511; ++i) {
			SpriteOffsets.yOffsets[i] = buffer.readUnsignedShort(1101152231);
		}
		for(int i = 0; i < spriteCount * 40815511; ++ i) {
			FriendsList.indexes[i] = buffer.readUnsignedShort(275633924);
		}
		for (int i = 0; i < spriteCount * 40815511; ++i) {
			SpriteSizes.heights[i] = buffer.readUnsignedShort(26061359);
		}

		buffer.offset = (data.length - 7 - spriteCount * 40815511 * 8 - (palette_size - 1) * 3) * 1441360663;

		spritePalette = new int[palette_size];
		for (int i = 1; i < palette_size; i++) {
			spritePalette[i] = buffer.readMedium(802398766);
			if (spritePalette[i] == 0) spritePalette[i] = 1;
		}
		buffer.offset = 0;
		for (int i = 0; i < spriteCount * 40815511; ++i) {
			int width = FriendsList.indexes[i];
			int height = SpriteSizes.heights[i];
			int pixel_count = width * height;
			byte[] pixel_indices = new byte[pixel_count];
			spritePixels[i] = pixel_indices;
			int mode = buffer.readUnsignedByte(953878016);
			if (mode == 0) {
				for (int j = 0; j < pixel_count; j++) {
					pixel_indices[j] = buffer.readByte(1849274409);
				}
			} else if (mode == 1) {
				for (int xx = 0; xx < width; xx++) {
					for (int yy = 0; yy < height; yy++) {
						pixel_indices[xx + yy * width] = buffer.readByte(1162601774);
					}
				}
			}
		}
	}

	/**
	 * Nulls the same six arrays that clearSpriteData does.
	 */
	public static void clearSpriteCache() {
		spriteIds = null;
		SpriteOffsets.yOffsets = null;
		FriendsList.indexes = null;
		SpriteSizes.heights = null;
		spritePalette = null;
		spritePixels = null;
	}

	/**
	 * Same as the other getFileFlat-based prepare methods.
	 */
	public static boolean prepareFileD(Archive archive, int fileId) {
		byte[] data = archive.getFileFlat(fileId, 1279398416);
		if (data == null) {
			return false;
		} else {
			decodeSprites(data);
			return true;
		}
	}

	/**
	 * Builds one Sprite per entry and expands its indices through the palette into a fresh int
	 * array, so the result holds no decoded index arrays.
	 */
	public static Sprite[] loadSpriteArray(Archive archive, int groupId, int fileId) {
		if (!prepareFileByIds(archive, groupId, fileId)) {
			return null;
		} else {
			Sprite[] sprites = new Sprite[40815511 * spriteCount];

			for(int index = 0; index < spriteCount * 40815511; ++index) {
				Sprite sprite = new Sprite();
				sprites[index] = sprite;
				sprite.maxWidth = offsetX * -274714745;
				sprite.maxHeight = offsetY * -1370648099;
				sprite.xOffset = spriteIds[index];
				sprite.yOffset = SpriteOffsets.yOffsets[index];
				sprite.width = FriendsList.indexes[index];
				sprite.height = SpriteSizes.heights[index];
				int pixelCount = sprite.width * sprite.height;
				byte[] indices = spritePixels[index];
				sprite.pixels = new int[pixelCount];

				for(int pixel = 0; pixel < pixelCount; ++pixel) {
					// The & 255 reads the index byte as unsigned, so a stored byte of -1 selects
					// slot 255; an index at or past the palette size throws
					// ArrayIndexOutOfBoundsException.
					sprite.pixels[pixel] = spritePalette[indices[pixel] & 255];
				}
			}

			clearSpriteData();
			return sprites;
		}
	}

	/**
	 * Same steps and result as loadSpriteArray.
	 */
	public static Sprite[] loadSpriteArrayLarge(Archive archive, int groupId, int fileId) {
		if (!prepareFileByIds(archive, groupId, fileId)) {
			return null;
		} else {
			Sprite[] sprites = new Sprite[40815511 * spriteCount];

			for(int index = 0; index < spriteCount * 40815511; ++index) {
				Sprite sprite = new Sprite();
				sprites[index] = sprite;
				sprite.maxWidth = offsetX * -274714745;
				sprite.maxHeight = offsetY * -1370648099;
				sprite.xOffset = spriteIds[index];
				sprite.yOffset = SpriteOffsets.yOffsets[index];
				sprite.width = FriendsList.indexes[index];
				sprite.height = SpriteSizes.heights[index];
				int pixelCount = sprite.width * sprite.height;
				byte[] indices = spritePixels[index];
				sprite.pixels = new int[pixelCount];

				for(int pixel = 0; pixel < pixelCount; ++pixel) {
					sprite.pixels[pixel] = spritePalette[indices[pixel] & 255];
				}
			}

			clearSpriteData();
			return sprites;
		}
	}

	/**
	 * Takes only entry 0 of the decoded file, and clearSpriteData discards any further entries; a
	 * file with no entries makes the [0] reads throw.
	 */
	public static SpriteImage loadSprite(Archive archive, String groupName, String fileName) {
		int groupId = archive.getGroupId(groupName, (byte) 1);
		int fileId = archive.getFileId(groupId, fileName, 814524538);
		SpriteImage image;
		if (!prepareFileByIds(archive, groupId, fileId)) {
			image = null;
		} else {
			image = new SpriteImage();
			image.originalWidth = offsetX * -274714745;
			image.originalHeight = offsetY * -1370648099;
			image.offsetX = spriteIds[0];
			image.offsetY = SpriteOffsets.yOffsets[0];
			image.width2 = FriendsList.indexes[0];
			image.height2 = SpriteSizes.heights[0];
			image.palette = spritePalette;
			image.pixels2 = spritePixels[0];
			clearSpriteData();
		}

		return image;
	}

	/**
	 * Same steps and result as loadSprite.
	 */
	public static SpriteImage loadSpriteAlt(Archive archive, String groupName, String fileName) {
		int groupId = archive.getGroupId(groupName, (byte) 1);
		int fileId = archive.getFileId(groupId, fileName, -1428038784);
		SpriteImage image;
		if (!prepareFileByIds(archive, groupId, fileId)) {
			image = null;
		} else {
			image = new SpriteImage();
			image.originalWidth = offsetX * -274714745;
			image.originalHeight = offsetY * -1370648099;
			image.offsetX = spriteIds[0];
			image.offsetY = SpriteOffsets.yOffsets[0];
			image.width2 = FriendsList.indexes[0];
			image.height2 = SpriteSizes.heights[0];
			image.palette = spritePalette;
			image.pixels2 = spritePixels[0];
			clearSpriteData();
		}

		return image;
	}

	/**
	 * Resolves the names to ids in spriteArchive, then returns whatever
	 * ActionHandler.loadBytesEntry produces for both archives and those ids.
	 */
	public static ClippedFont loadModel(Archive spriteArchive, Archive fontArchive, String groupName, String fileName) {
		int groupId = spriteArchive.getGroupId(groupName, (byte) 1);
		int fileId = spriteArchive.getFileId(groupId, fileName, -697293234);
		return ActionHandler.loadBytesEntry(spriteArchive, fontArchive, groupId, fileId, (short) -9405);
	}

	/**
	 * Expands only entry 0 into palette values, the same way loadSpriteArray does for each entry.
	 */
	public static Sprite loadSingleSprite(Archive archive, int groupId, int fileId) {
		if (!prepareFileByIds(archive, groupId, fileId)) {
			return null;
		} else {
			Sprite sprite = new Sprite();
			sprite.maxWidth = offsetX * -274714745;
			sprite.maxHeight = offsetY * -1370648099;
			sprite.xOffset = spriteIds[0];
			sprite.yOffset = SpriteOffsets.yOffsets[0];
			sprite.width = FriendsList.indexes[0];
			sprite.height = SpriteSizes.heights[0];
			int pixelCount = sprite.width * sprite.height;
			byte[] indices = spritePixels[0];
			sprite.pixels = new int[pixelCount];

			for(int pixel = 0; pixel < pixelCount; ++pixel) {
				sprite.pixels[pixel] = spritePalette[indices[pixel] & 255];
			}

			clearSpriteData();
			return sprite;
		}
	}

	public static Sprite loadSingleSpriteAlt(Archive archive, int groupId, int fileId) {
		if (!prepareFileByIds(archive, groupId, fileId)) {
			return null;
		} else {
			Sprite sprite = new Sprite();
			sprite.maxWidth = offsetX * -274714745;
			sprite.maxHeight = offsetY * -1370648099;
			sprite.xOffset = spriteIds[0];
			sprite.yOffset = SpriteOffsets.yOffsets[0];
			sprite.width = FriendsList.indexes[0];
			sprite.height = SpriteSizes.heights[0];
			int pixelCount = sprite.width * sprite.height;
			byte[] indices = spritePixels[0];
			sprite.pixels = new int[pixelCount];

			for(int pixel = 0; pixel < pixelCount; ++pixel) {
				sprite.pixels[pixel] = spritePalette[indices[pixel] & 255];
			}

			clearSpriteData();
			return sprite;
		}
	}

	/**
	 * Decodes the sprite file, reads the file with the same group and file ids from fontArchive,
	 * and passes its bytes with all the decoded arrays to ClippedFont. When fontArchive has no
	 * such file, it returns null and skips clearSpriteData, so the decoded arrays stay in the
	 * statics until the next decode or clear.
	 */
	public static ClippedFont loadModelByIds(Archive spriteArchive, Archive fontArchive, int groupId, int fileId) {
		if (!prepareFileByIds(spriteArchive, groupId, fileId)) {
			return null;
		} else {
			byte[] data = fontArchive.getFile(groupId, fileId, (byte) 1);
			ClippedFont font = null;
			if (data != null) {
				font = new ClippedFont(data, spriteIds, SpriteOffsets.yOffsets, FriendsList.indexes, SpriteSizes.heights, spritePalette, spritePixels);
				clearSpriteData();
			}

			return font;
		}
	}

	/**
	 * Same steps and result as loadModelByIds.
	 */
	public static ClippedFont loadModelByIdsAlt(Archive spriteArchive, Archive fontArchive, int groupId, int fileId) {
		if (!prepareFileByIds(spriteArchive, groupId, fileId)) {
			return null;
		} else {
			byte[] data = fontArchive.getFile(groupId, fileId, (byte) 1);
			ClippedFont font = null;
			if (data != null) {
				font = new ClippedFont(data, spriteIds, SpriteOffsets.yOffsets, FriendsList.indexes, SpriteSizes.heights, spritePalette, spritePixels);
				clearSpriteData();
			}

			return font;
		}
	}

	/**
	 * Same steps and result as loadSprites.
	 */
	public static SpriteImage[] loadSpritesAlt(Archive archive, String groupName, String fileName) {
		int groupId = archive.getGroupId(groupName, (byte) 1);
		int fileId = archive.getFileId(groupId, fileName, -1879320036);
		SpriteImage[] images;
		if (!prepareFileByIds(archive, groupId, fileId)) {
			images = null;
		} else {
			images = new SpriteImage[spriteCount * 40815511];

			for(int index = 0; index < spriteCount * 40815511; ++index) {
				SpriteImage image = new SpriteImage();
				images[index] = image;
				image.originalWidth = offsetX * -274714745;
				image.originalHeight = offsetY * -1370648099;
				image.offsetX = spriteIds[index];
				image.offsetY = SpriteOffsets.yOffsets[index];
				image.width2 = FriendsList.indexes[index];
				image.height2 = SpriteSizes.heights[index];
				image.palette = spritePalette;
				image.pixels2 = spritePixels[index];
			}

			clearSpriteData();
		}

		return images;
	}

	/**
	 * Same per-entry palette expansion as loadSpriteArray.
	 */
	public static Sprite[] loadSpriteArrayAlt(Archive archive, int groupId, int fileId) {
		if (!prepareFileByIds(archive, groupId, fileId)) {
			return null;
		} else {
			Sprite[] sprites = new Sprite[spriteCount * 40815511];

			for (int i = 0; i < spriteCount * 40815511; ++i) {
				Sprite sprite = new Sprite();
				sprites[i] = sprite;
				sprite.maxWidth = offsetX * -274714745;
				sprite.maxHeight = offsetY * -1370648099;
				sprite.xOffset = spriteIds[i];
				sprite.yOffset = SpriteOffsets.yOffsets[i];
				sprite.width = FriendsList.indexes[i];
				sprite.height = SpriteSizes.heights[i];
				int pixelCount = sprite.width * sprite.height;
				byte[] indices = spritePixels[i];
				sprite.pixels = new int[pixelCount];

				for(int pixel = 0; pixel < pixelCount; ++pixel) {
					sprite.pixels[pixel] = spritePalette[indices[pixel] & 255];
				}
			}

			clearSpriteData();
			return sprites;
		}
	}

	/**
	 * Same as loadSingleSprite: only entry 0 is expanded.
	 */
	public static Sprite loadSingleSpriteB(Archive archive, int groupId, int fileId) {
		if (!prepareFileByIds(archive, groupId, fileId)) {
			return null;
		} else {
			Sprite sprite = new Sprite();
			sprite.maxWidth = offsetX * -274714745;
			sprite.maxHeight = offsetY * -1370648099;
			sprite.xOffset = spriteIds[0];
			sprite.yOffset = SpriteOffsets.yOffsets[0];
			sprite.width = FriendsList.indexes[0];
			sprite.height = SpriteSizes.heights[0];
			int pixelCount = sprite.width * sprite.height;
			byte[] indices = spritePixels[0];
			sprite.pixels = new int[pixelCount];

			for (int i = 0; i < pixelCount; ++i) {
				sprite.pixels[i] = spritePalette[indices[i] & 255];
			}

			clearSpriteData();
			return sprite;
		}
	}

	/**
	 * Same steps as loadModelByIds, including leaving the statics set when the font file is
	 * absent.
	 */
	public static ClippedFont loadModelB(Archive spriteArchive, Archive fontArchive, int groupId, int fileId) {
		if (!prepareFileByIds(spriteArchive, groupId, fileId)) {
			return null;
		} else {
			byte[] data = fontArchive.getFile(groupId, fileId, (byte) 1);
			ClippedFont font = null;
			if (data != null) {
				font = new ClippedFont(data, spriteIds, SpriteOffsets.yOffsets, FriendsList.indexes, SpriteSizes.heights, spritePalette, spritePixels);
				clearSpriteData();
			}

			return font;
		}
	}

	/**
	 * Same steps and result as loadSprites.
	 */
	public static SpriteImage[] loadSpritesB(Archive archive, String groupName, String fileName) {
		int groupId = archive.getGroupId(groupName, (byte) 1);
		int fileId = archive.getFileId(groupId, fileName, -1730705735);
		SpriteImage[] images;
		if (!prepareFileByIds(archive, groupId, fileId)) {
			images = null;
		} else {
			images = new SpriteImage[spriteCount * 40815511];

			for (int i = 0; i < spriteCount * 40815511; ++i) {
				SpriteImage image = new SpriteImage();
				images[i] = image;
				image.originalWidth = offsetX * -274714745;
				image.originalHeight = offsetY * -1370648099;
				image.offsetX = spriteIds[i];
				image.offsetY = SpriteOffsets.yOffsets[i];
				image.width2 = FriendsList.indexes[i];
				image.height2 = SpriteSizes.heights[i];
				image.palette = spritePalette;
				image.pixels2 = spritePixels[i];
			}

			clearSpriteData();
		}

		return images;
	}

	/**
	 * Same as loadModel, resolving names in spriteArchive before delegating.
	 */
	public static ClippedFont loadModelByName(Archive spriteArchive, Archive fontArchive, String groupName, String fileName) {
		int groupId = spriteArchive.getGroupId(groupName, (byte) 1);
		int fileId = spriteArchive.getFileId(groupId, fileName, 191899099);
		return ActionHandler.loadBytesEntry(spriteArchive, fontArchive, groupId, fileId, (short) -10935);
	}
}
