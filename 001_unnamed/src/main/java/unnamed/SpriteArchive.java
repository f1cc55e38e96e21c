/*
 * Decodes a packed sprite file into static tables, then turns those tables into Sprite objects
 * with expanded int colours or Layout objects that keep the palette and index bytes. The trailer
 * at the end of the file holds the sizes and offsets, and the front holds the palette indices. The
 * tables live in static fields here and in BitPacker.tempBits, FrameWidths.widths and
 * AccountRecord.scratchBuffer, so a decode must run before a build. Every builder nulls all six
 * tables, so one decode serves one build. Loaders fetch through PositionSync.fetchIntoBuffer or
 * Archive, return null when the file is not ready, and otherwise call a builder.
 */
package unnamed;

public class SpriteArchive {

	/**
	 * Largest sprite width across the file. Decode stores it multiplied by 460648011, and every
	 * read multiplies it by -2021921949.
	 */
	static int maxWidth;
	/**
	 * Palette indices for each sprite, one byte per pixel, always in row-major order whatever
	 * order the file used. Entry i belongs with entry i of xOffsets, tempBits, widths and
	 * scratchBuffer.
	 */
	static byte[][] spritePixels;
	/**
	 * Colours looked up by the pixel bytes. Entry 0 stays 0, and decode forces every other entry
	 * to be non-zero.
	 */
	static int[] palette;
	/**
	 * Largest sprite height across the file. Decode stores it multiplied by -52822607, and every
	 * read multiplies it by -1601557679.
	 */
	static int maxHeight;
	/**
	 * X offset for each sprite. The matching y offsets, widths and heights live in
	 * BitPacker.tempBits, FrameWidths.widths and AccountRecord.scratchBuffer.
	 */
	static int[] xOffsets;
	/**
	 * Decode stores this as count * -824424663, and every use multiplies it by -138984167 to get
	 * the number of sprites.
	 */
	static int spriteCount;

	/**
	 * Builds a FontRef from the decoded sprite tables plus a second file at the same group and
	 * file ids in fontArchive. The tables go to the FontRef constructor and are then dropped from
	 * the statics. If the font file is missing, the method returns null and leaves the tables in
	 * place.
	 */
	public static FontRef loadFont(Archive spriteArchive, Archive fontArchive, int groupId, int fileId) {
		boolean ready = PositionSync.fetchIntoBuffer(spriteArchive, groupId, fileId, (byte) 34);
		if(!ready) {
			return null;
		}
		FontRef font = null;
		byte[] data = Archive.fetchFile(fontArchive, groupId, fileId, -138984167);
		if(data != null) {
			font = new FontRef(data, xOffsets, BitPacker.tempBits, FrameWidths.widths, AccountRecord.scratchBuffer, palette, spritePixels);
			// The statics are cleared only after construction, so the FontRef holds the only
			// references. A following builder call without a fresh decode would fail on null.
			xOffsets = null;
			BitPacker.tempBits = null;
			FrameWidths.widths = null;
			AccountRecord.scratchBuffer = null;
			palette = null;
			spritePixels = null;
		}
		return font;
	}

	/**
	 * Returns a Layout for the first sprite of the file only. The byte argument to fetchIntoBuffer
	 * differs between the loader variants and is passed through as is.
	 */
	public static Layout loadLayout(Archive archive, int groupId, int fileId) {
		boolean ready = PositionSync.fetchIntoBuffer(archive, groupId, fileId, (byte) -65);
		// buildFirstInfo reads the static tables, so it relies on fetchIntoBuffer having filled
		// them whenever it reports true.
		return !ready ? null : buildFirstInfo();
	}

	/**
	 * Returns one Layout per sprite in the file, or null while the file is not ready.
	 */
	public static Layout[] loadLayouts(Archive archive, int groupId, int fileId) {
		boolean ready = PositionSync.fetchIntoBuffer(archive, groupId, fileId, (byte) 38);
		return !ready?null:buildInfoArray();
	}

	/**
	 * Expands every sprite in the file to int colours. For a file with three sprites, three Sprite
	 * objects are created, each sized width*height from its own table entries.
	 */
	public static Sprite[] loadSprites(Archive archive, int groupId, int fileId) {
		boolean ready = PositionSync.fetchIntoBuffer(archive, groupId, fileId, (byte) -33);
		if(!ready) {
			return null;
		}
		// Sized from the decoded count, so a file with zero sprites yields an empty array, and the
		// tables are still cleared afterwards.
		Sprite[] sprites = new Sprite[SpriteArchive.spriteCount * -138984167];
		for(int index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			Sprite sprite = new Sprite();
			sprites[index] = sprite;
			// Every sprite gets the file-wide maximum size. The offsets and the actual size come
			// from that sprite's own table entries.
			sprite.maxWidth = SpriteArchive.maxWidth * -2021921949;
			sprite.maxHeight = SpriteArchive.maxHeight * -1601557679;
			sprite.xOffset = SpriteArchive.xOffsets[index];
			sprite.yOffset = BitPacker.tempBits[index];
			sprite.width = FrameWidths.widths[index];
			sprite.height = AccountRecord.scratchBuffer[index];
			byte[] indices = SpriteArchive.spritePixels[index];
			// width*height is exactly the length of the index array decode allocated for this
			// sprite, so the loop below covers every pixel and no more.
			int size = sprite.width * sprite.height;
			sprite.pixels = new int[size];
			for(int pixel = 0; pixel < size; ++pixel) {
				// & 255 turns the signed byte into 0..255, so byte -1 reads palette entry 255. An
				// index greater than paletteSize falls outside the palette and throws
				// ArrayIndexOutOfBoundsException. Index 0 gives colour 0, which decode keeps apart
				// from every stored colour.
				sprite.pixels[pixel] = SpriteArchive.palette[indices[pixel] & 255];
			}
		}
		// The tables are released only after the loop has read them all. Clearing them earlier
		// would make the loop throw NullPointerException.
		SpriteArchive.xOffsets = null;
		BitPacker.tempBits = null;
		FrameWidths.widths = null;
		AccountRecord.scratchBuffer = null;
		SpriteArchive.palette = null;
		SpriteArchive.spritePixels = null;
		return sprites;
	}

	/**
	 * Same steps as loadFont, with a different byte passed to fetchIntoBuffer. A missing font file
	 * again leaves the tables in place.
	 */
	public static FontRef loadFontAlt(Archive spriteArchive, Archive fontArchive, int groupId, int fileId) {
		boolean ready = PositionSync.fetchIntoBuffer(spriteArchive, groupId, fileId, (byte) 24);
		if(!ready) {
			return null;
		}
		FontRef font = null;
		byte[] data = Archive.fetchFile(fontArchive, groupId, fileId, -138984167);
		if(data != null) {
			font = new FontRef(data, xOffsets, BitPacker.tempBits, FrameWidths.widths, AccountRecord.scratchBuffer, palette, spritePixels);
			xOffsets = null;
			BitPacker.tempBits = null;
			FrameWidths.widths = null;
			AccountRecord.scratchBuffer = null;
			palette = null;
			spritePixels = null;
		}
		return font;
	}

	/**
	 * Same steps as loadSprites, with a different byte passed to fetchIntoBuffer.
	 */
	public static Sprite[] loadSpritesAlt(Archive archive, int groupId, int fileId) {
		boolean ready = PositionSync.fetchIntoBuffer(archive, groupId, fileId, (byte) -27);
		if(!ready) {
			return null;
		}
		Sprite[] sprites = new Sprite[SpriteArchive.spriteCount * -138984167];
		for(int index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			Sprite sprite = new Sprite();
			sprites[index] = sprite;
			sprite.maxWidth = SpriteArchive.maxWidth * -2021921949;
			sprite.maxHeight = SpriteArchive.maxHeight * -1601557679;
			sprite.xOffset = SpriteArchive.xOffsets[index];
			sprite.yOffset = BitPacker.tempBits[index];
			sprite.width = FrameWidths.widths[index];
			sprite.height = AccountRecord.scratchBuffer[index];
			byte[] indices = SpriteArchive.spritePixels[index];
			int size = sprite.width * sprite.height;
			sprite.pixels = new int[size];
			for(int pixel = 0; pixel < size; ++pixel) {
				sprite.pixels[pixel] = SpriteArchive.palette[indices[pixel] & 255];
			}
		}
		SpriteArchive.xOffsets = null;
		BitPacker.tempBits = null;
		FrameWidths.widths = null;
		AccountRecord.scratchBuffer = null;
		SpriteArchive.palette = null;
		SpriteArchive.spritePixels = null;
		return sprites;
	}

	/**
	 * Same as loadLayout: returns the first sprite only, or null when the file is not ready.
	 */
	public static Layout loadLayoutAlt(Archive archive, int groupId, int fileId) {
		boolean ready = PositionSync.fetchIntoBuffer(archive, groupId, fileId, (byte) 31);
		return !ready ? null : buildFirstInfo();
	}

	/**
	 * Same as loadLayout, with a different byte for fetchIntoBuffer.
	 */
	public static Layout loadLayoutAlt2(Archive archive, int groupId, int fileId) {
		boolean ready = PositionSync.fetchIntoBuffer(archive, groupId, fileId, (byte) -77);
		return !ready ? null : buildFirstInfo();
	}

	/**
	 * Same as loadLayouts: returns one Layout per sprite, or null when the file is not ready.
	 */
	public static Layout[] loadLayoutsAlt(Archive archive, int groupId, int fileId) {
		boolean ready = PositionSync.fetchIntoBuffer(archive, groupId, fileId, (byte) -77);
		return !ready?null:buildInfoArray();
	}

	/**
	 * Same steps as loadSprites: all sprites are expanded to int colours and the tables are
	 * cleared afterwards.
	 */
	public static Sprite[] loadSpritesAlt2(Archive archive, int groupId, int fileId) {
		boolean ready = PositionSync.fetchIntoBuffer(archive, groupId, fileId, (byte) 66);
		if(!ready) {
			return null;
		}
		Sprite[] sprites = new Sprite[SpriteArchive.spriteCount * -138984167];
		for(int index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			Sprite sprite = new Sprite();
			sprites[index] = sprite;
			sprite.maxWidth = SpriteArchive.maxWidth * -2021921949;
			sprite.maxHeight = SpriteArchive.maxHeight * -1601557679;
			sprite.xOffset = SpriteArchive.xOffsets[index];
			sprite.yOffset = BitPacker.tempBits[index];
			sprite.width = FrameWidths.widths[index];
			sprite.height = AccountRecord.scratchBuffer[index];
			byte[] indices = SpriteArchive.spritePixels[index];
			int size = sprite.width * sprite.height;
			sprite.pixels = new int[size];
			for(int pixel = 0; pixel < size; ++pixel) {
				sprite.pixels[pixel] = SpriteArchive.palette[indices[pixel] & 255];
			}
		}
		SpriteArchive.xOffsets = null;
		BitPacker.tempBits = null;
		FrameWidths.widths = null;
		AccountRecord.scratchBuffer = null;
		SpriteArchive.palette = null;
		SpriteArchive.spritePixels = null;
		return sprites;
	}

	/**
	 * Resolves the names to ids only after tryLoadFileByName succeeds, then hands off to
	 * loadLayouts, which checks readiness again by id and may still return null.
	 */
	public static Layout[] loadLayoutsByName(Archive archive, String groupName, String fileName) {
		if(!archive.tryLoadFileByName(groupName, fileName, -227995280)) {
			return null;
		}
		int groupId = archive.getGroupId(groupName, (byte) -70);
		return loadLayouts(archive, groupId, archive.getFileId(groupId, fileName, -716803910));
	}

	/**
	 * Same as loadLayouts, with a different byte for fetchIntoBuffer.
	 */
	public static Layout[] loadLayoutsAlt2(Archive archive, int groupId, int fileId) {
		boolean ready = PositionSync.fetchIntoBuffer(archive, groupId, fileId, (byte) -18);
		return !ready?null:buildInfoArray();
	}

	/**
	 * Same flow as loadLayoutsByName: name check, id lookup, then loadLayouts. It differs only in
	 * the int arguments to the archive calls.
	 */
	public static Layout[] loadLayoutsByNameAlt(Archive archive, String groupName, String fileName) {
		if(!archive.tryLoadFileByName(groupName, fileName, -1159891275)) {
			return null;
		}
		int groupId = archive.getGroupId(groupName, (byte) -45);
		return loadLayouts(archive, groupId, archive.getFileId(groupId, fileName, -1541115080));
	}

	/**
	 * Returns false without decoding when the file is not available, and true once the bytes have
	 * been handed to decodeAlt.
	 */
	public static boolean decodeFile(Archive archive, int groupId, int fileId) {
		// decodeAlt fills the tables but builds nothing, so the caller must follow a true result
		// with a builder to take and release them.
		byte[] data = Archive.fetchFile(archive, groupId, fileId, -138984167);
		if(data == null) {
			return false;
		} else {
			decodeAlt(data);
			return true;
		}
	}

	/**
	 * Turns only sprite 0 into a Sprite, then drops all tables, so any further sprites decoded
	 * from the file are discarded. It throws NullPointerException if no decode ran since the last
	 * build.
	 */
	public static Sprite buildFirstFrame() {
		Sprite sprite = new Sprite();
		sprite.maxWidth = SpriteArchive.maxWidth * -2021921949;
		sprite.maxHeight = SpriteArchive.maxHeight * -1601557679;
		sprite.xOffset = SpriteArchive.xOffsets[0];
		sprite.yOffset = BitPacker.tempBits[0];
		sprite.width = FrameWidths.widths[0];
		sprite.height = AccountRecord.scratchBuffer[0];
		byte[] indices = SpriteArchive.spritePixels[0];
		int size = sprite.width * sprite.height;
		sprite.pixels = new int[size];
		for(int pixel = 0; pixel < size; ++pixel) {
			sprite.pixels[pixel] = SpriteArchive.palette[indices[pixel] & 255];
		}
		SpriteArchive.xOffsets = null;
		BitPacker.tempBits = null;
		FrameWidths.widths = null;
		AccountRecord.scratchBuffer = null;
		SpriteArchive.palette = null;
		SpriteArchive.spritePixels = null;
		return sprite;
	}

	/**
	 * Returns sprite 0 as a Layout that keeps the palette and index arrays by reference instead of
	 * converting them to int colours. Once the statics are cleared, the Layout holds the only
	 * references.
	 */
	public static Layout buildFirstInfo() {
		Layout layout = new Layout();
		layout.originalWidth = SpriteArchive.maxWidth * -2021921949;
		layout.originalHeight = SpriteArchive.maxHeight * -1601557679;
		layout.offsetX = SpriteArchive.xOffsets[0];
		layout.offsetY = BitPacker.tempBits[0];
		layout.width = FrameWidths.widths[0];
		layout.height = AccountRecord.scratchBuffer[0];
		layout.palette = SpriteArchive.palette;
		layout.pixels = SpriteArchive.spritePixels[0];
		SpriteArchive.xOffsets = null;
		BitPacker.tempBits = null;
		FrameWidths.widths = null;
		AccountRecord.scratchBuffer = null;
		SpriteArchive.palette = null;
		SpriteArchive.spritePixels = null;
		return layout;
	}

	/**
	 * Every Layout from one decode gets the same palette array. Changing a colour through one of
	 * them changes it for every Layout from that file.
	 */
	public static Layout[] buildInfoArray() {
		Layout[] layouts = new Layout[SpriteArchive.spriteCount * -138984167];
		for(int index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			Layout layout = new Layout();
			layouts[index] = layout;
			layout.originalWidth = SpriteArchive.maxWidth * -2021921949;
			layout.originalHeight = SpriteArchive.maxHeight * -1601557679;
			layout.offsetX = SpriteArchive.xOffsets[index];
			layout.offsetY = BitPacker.tempBits[index];
			layout.width = FrameWidths.widths[index];
			layout.height = AccountRecord.scratchBuffer[index];
			layout.palette = SpriteArchive.palette;
			layout.pixels = SpriteArchive.spritePixels[index];
		}
		SpriteArchive.xOffsets = null;
		BitPacker.tempBits = null;
		FrameWidths.widths = null;
		AccountRecord.scratchBuffer = null;
		SpriteArchive.palette = null;
		SpriteArchive.spritePixels = null;
		return layouts;
	}

	/**
	 * Same as buildFirstInfo: sprite 0 only, arrays shared, tables cleared.
	 */
	public static Layout buildFirstInfoAlt() {
		Layout layout = new Layout();
		layout.originalWidth = SpriteArchive.maxWidth * -2021921949;
		layout.originalHeight = SpriteArchive.maxHeight * -1601557679;
		layout.offsetX = SpriteArchive.xOffsets[0];
		layout.offsetY = BitPacker.tempBits[0];
		layout.width = FrameWidths.widths[0];
		layout.height = AccountRecord.scratchBuffer[0];
		layout.palette = SpriteArchive.palette;
		layout.pixels = SpriteArchive.spritePixels[0];
		SpriteArchive.xOffsets = null;
		BitPacker.tempBits = null;
		FrameWidths.widths = null;
		AccountRecord.scratchBuffer = null;
		SpriteArchive.palette = null;
		SpriteArchive.spritePixels = null;
		return layout;
	}

	/**
	 * Same as buildFirstFrame: sprite 0 is expanded to int colours and the rest are dropped.
	 */
	public static Sprite buildFirstFrameAlt() {
		Sprite sprite = new Sprite();
		sprite.maxWidth = SpriteArchive.maxWidth * -2021921949;
		sprite.maxHeight = SpriteArchive.maxHeight * -1601557679;
		sprite.xOffset = SpriteArchive.xOffsets[0];
		sprite.yOffset = BitPacker.tempBits[0];
		sprite.width = FrameWidths.widths[0];
		sprite.height = AccountRecord.scratchBuffer[0];
		byte[] indices = SpriteArchive.spritePixels[0];
		int size = sprite.width * sprite.height;
		sprite.pixels = new int[size];
		for(int pixel = 0; pixel < size; ++pixel) {
			sprite.pixels[pixel] = SpriteArchive.palette[indices[pixel] & 255];
		}
		SpriteArchive.xOffsets = null;
		BitPacker.tempBits = null;
		FrameWidths.widths = null;
		AccountRecord.scratchBuffer = null;
		SpriteArchive.palette = null;
		SpriteArchive.spritePixels = null;
		return sprite;
	}

	/**
	 * Fetches a file addressed by a single id, decodes it and returns its first sprite as a
	 * Layout. Returns null when fetchSingleFile gives no data, and in that case the tables are
	 * left untouched.
	 */
	public static Layout loadLayoutById(Archive archive, int fileId) {
		byte[] data = Archive.fetchSingleFile(archive, fileId, -302317206);
		if(data == null) {
			return null;
		} else {
			decodeAlt(data);
			return buildFirstInfo();
		}
	}

	/**
	 * Same as buildFirstInfo: sprite 0 only, arrays shared, tables cleared.
	 */
	public static Layout buildFirstInfoAlt2() {
		Layout layout = new Layout();
		layout.originalWidth = SpriteArchive.maxWidth * -2021921949;
		layout.originalHeight = SpriteArchive.maxHeight * -1601557679;
		layout.offsetX = SpriteArchive.xOffsets[0];
		layout.offsetY = BitPacker.tempBits[0];
		layout.width = FrameWidths.widths[0];
		layout.height = AccountRecord.scratchBuffer[0];
		layout.palette = SpriteArchive.palette;
		layout.pixels = SpriteArchive.spritePixels[0];
		SpriteArchive.xOffsets = null;
		BitPacker.tempBits = null;
		FrameWidths.widths = null;
		AccountRecord.scratchBuffer = null;
		SpriteArchive.palette = null;
		SpriteArchive.spritePixels = null;
		return layout;
	}

	// Reads the trailer (count, maximum size, palette size, per-sprite offsets and sizes), the palette, then the pixel indices.
	public static void decode(byte[] data) {
		ByteStream buffer = new ByteStream(data);
		// The count is read from the file's last two bytes. Every position assignment here is
		// scaled by 1396955417. The later reset to 0 needs no scaling, since zero times any factor
		// is zero.
		buffer.position = (data.length - 2) * 1396955417;
		int count = buffer.readUShort(716700247);
		SpriteArchive.spriteCount = -824424663 * count;
		// xOffsets and tempBits are sized from count directly, the other arrays from the stored
		// spriteCount. All of them are indexed by the same loops, so both sizes must agree.
		SpriteArchive.xOffsets = new int[count];
		BitPacker.tempBits = new int[count];
		FrameWidths.widths = new int[SpriteArchive.spriteCount * -138984167];
		AccountRecord.scratchBuffer = new int[SpriteArchive.spriteCount * -138984167];
		SpriteArchive.spritePixels = new byte[SpriteArchive.spriteCount * -138984167][];
		// The read order implies this trailer: maxWidth (2 bytes), maxHeight (2), paletteSize (1),
		// four tables of count shorts (8 bytes per sprite), then the count (2). It therefore
		// starts at data.length - 7 - 8*count, so a 100-byte file with 2 sprites gives 100 - 7 -
		// 16 = 77.
		buffer.position = OffsetMath.offsetBefore(SpriteArchive.spriteCount, -1111873336, data.length - 7, 1396955417);
		SpriteArchive.maxWidth = buffer.readUShort(-1399172658) * 460648011;
		SpriteArchive.maxHeight = buffer.readUShort(-1880260366) * -52822607;
		// paletteSize is one unsigned byte, so the palette array has at most 256 entries. Only
		// with paletteSize 255 can every possible pixel byte index it.
		int paletteSize = ByteStream.readUByte(buffer, (byte) 80) & 255;
		// Entry 0 is not stored in the file. The extra slot keeps it at its default of 0.
		int paletteLength = paletteSize + 1;
		int index;
		// Each table is read whole before the next, so the file holds all x offsets, then all y
		// offsets, then all widths, then all heights, not one record per sprite.
		for(index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			SpriteArchive.xOffsets[index] = buffer.readUShort(-1525693430);
		}
		for(index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			BitPacker.tempBits[index] = buffer.readUShort(1844597788);
		}
		for(index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			FrameWidths.widths[index] = buffer.readUShort(513116971);
		}
		for(index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			AccountRecord.scratchBuffer[index] = buffer.readUShort(852374232);
		}
		// The palette's three-byte entries are read from just before the trailer. Continuing the
		// example with paletteSize 4, that is 12 bytes starting at 77 - 12 = 65.
		buffer.position = OffsetMath.offsetBefore(paletteSize, 3, data.length - 7 - SpriteArchive.spriteCount * -1111873336, 1396955417);
		SpriteArchive.palette = new int[paletteLength];
		for(index = 1; index < paletteLength; ++index) {
			SpriteArchive.palette[index] = buffer.readMediumLEAlt((byte) 51);
			// A stored colour of 0 becomes 1, so 0 appears only at index 0 and can always be told
			// apart from a colour that came from the file.
			if(SpriteArchive.palette[index] == 0) {
				SpriteArchive.palette[index] = 1;
			}
		}
		// Pixel data starts at the front of the file. It is read sprite after sprite, and each
		// sprite begins with one flag byte.
		buffer.position = 0;
		for(index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			int width = FrameWidths.widths[index];
			int height = AccountRecord.scratchBuffer[index];
			int size = width * height;
			byte[] pixels = new byte[size];
			SpriteArchive.spritePixels[index] = pixels;
			// Flag 0 stores rows left to right, top to bottom. Flag 1 stores columns top to
			// bottom, left to right. Any other value reads no pixel bytes and leaves this sprite
			// at index 0, so the next flag is read where this sprite's data would have started.
			int flags = ByteStream.readUByte(buffer, (byte) 61);
			int i;
			int j;
			if(flags == 0) {
				for(i = 0; i < size; ++i) {
					pixels[i] = buffer.readByteRaw(587875902);
				}
			} else if(1 == flags) {
				// Column order: for width 3 and height 2, the incoming bytes fill indices 0, 3, 1,
				// 4, 2, 5. The stored result is then in the same row-major layout that flag 0
				// produces.
				for(i = 0; i < width; ++i) {
					for(j = 0; j < height; ++j) {
						pixels[width * j + i] = buffer.readByteRaw(587875902);
					}
				}
			}
		}
	}

	/**
	 * Checks the file by name, resolves the group and file ids, then hands off to
	 * ExpiringCache.loadTables. Returns null when tryLoadFileByName reports the file not loaded.
	 */
	public static Sprite[] loadSpritesByName(Archive archive, String groupName, String fileName) {
		if(!archive.tryLoadFileByName(groupName, fileName, 280241491)) {
			return null;
		}
		int groupId = archive.getGroupId(groupName, (byte) -69);
		return ExpiringCache.loadTables(archive, groupId, archive.getFileId(groupId, fileName, -1646424696), -2101255168);
	}

	/**
	 * Same as buildInfoArray: one Layout per sprite, all sharing one palette, tables cleared.
	 */
	public static Layout[] buildInfoArrayAlt() {
		Layout[] layouts = new Layout[SpriteArchive.spriteCount * -138984167];
		for(int index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			Layout layout = new Layout();
			layouts[index] = layout;
			layout.originalWidth = SpriteArchive.maxWidth * -2021921949;
			layout.originalHeight = SpriteArchive.maxHeight * -1601557679;
			layout.offsetX = SpriteArchive.xOffsets[index];
			layout.offsetY = BitPacker.tempBits[index];
			layout.width = FrameWidths.widths[index];
			layout.height = AccountRecord.scratchBuffer[index];
			layout.palette = SpriteArchive.palette;
			layout.pixels = SpriteArchive.spritePixels[index];
		}
		SpriteArchive.xOffsets = null;
		BitPacker.tempBits = null;
		FrameWidths.widths = null;
		AccountRecord.scratchBuffer = null;
		SpriteArchive.palette = null;
		SpriteArchive.spritePixels = null;
		return layouts;
	}

	/**
	 * Same as buildFirstFrame: only sprite 0 is expanded, and the tables are cleared afterwards.
	 */
	public static Sprite buildFirstFrameAlt2() {
		Sprite sprite = new Sprite();
		sprite.maxWidth = SpriteArchive.maxWidth * -2021921949;
		sprite.maxHeight = SpriteArchive.maxHeight * -1601557679;
		sprite.xOffset = SpriteArchive.xOffsets[0];
		sprite.yOffset = BitPacker.tempBits[0];
		sprite.width = FrameWidths.widths[0];
		sprite.height = AccountRecord.scratchBuffer[0];
		byte[] indices = SpriteArchive.spritePixels[0];
		int size = sprite.width * sprite.height;
		sprite.pixels = new int[size];
		for(int pixel = 0; pixel < size; ++pixel) {
			sprite.pixels[pixel] = SpriteArchive.palette[indices[pixel] & 255];
		}
		SpriteArchive.xOffsets = null;
		BitPacker.tempBits = null;
		FrameWidths.widths = null;
		AccountRecord.scratchBuffer = null;
		SpriteArchive.palette = null;
		SpriteArchive.spritePixels = null;
		return sprite;
	}

	/**
	 * Same as buildInfoArray: one Layout per sprite from the current tables, which are then
	 * released.
	 */
	public static Layout[] buildInfoArrayAlt2() {
		Layout[] layouts = new Layout[SpriteArchive.spriteCount * -138984167];
		for(int index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			Layout layout = new Layout();
			layouts[index] = layout;
			layout.originalWidth = SpriteArchive.maxWidth * -2021921949;
			layout.originalHeight = SpriteArchive.maxHeight * -1601557679;
			layout.offsetX = SpriteArchive.xOffsets[index];
			layout.offsetY = BitPacker.tempBits[index];
			layout.width = FrameWidths.widths[index];
			layout.height = AccountRecord.scratchBuffer[index];
			layout.palette = SpriteArchive.palette;
			layout.pixels = SpriteArchive.spritePixels[index];
		}
		SpriteArchive.xOffsets = null;
		BitPacker.tempBits = null;
		FrameWidths.widths = null;
		AccountRecord.scratchBuffer = null;
		SpriteArchive.palette = null;
		SpriteArchive.spritePixels = null;
		return layouts;
	}

	/**
	 * Same as buildInfoArray. It throws NullPointerException if the tables were already taken by
	 * an earlier build.
	 */
	public static Layout[] buildInfoArrayAlt3() {
		Layout[] layouts = new Layout[SpriteArchive.spriteCount * -138984167];
		for(int index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			Layout layout = new Layout();
			layouts[index] = layout;
			layout.originalWidth = SpriteArchive.maxWidth * -2021921949;
			layout.originalHeight = SpriteArchive.maxHeight * -1601557679;
			layout.offsetX = SpriteArchive.xOffsets[index];
			layout.offsetY = BitPacker.tempBits[index];
			layout.width = FrameWidths.widths[index];
			layout.height = AccountRecord.scratchBuffer[index];
			layout.palette = SpriteArchive.palette;
			layout.pixels = SpriteArchive.spritePixels[index];
		}
		SpriteArchive.xOffsets = null;
		BitPacker.tempBits = null;
		FrameWidths.widths = null;
		AccountRecord.scratchBuffer = null;
		SpriteArchive.palette = null;
		SpriteArchive.spritePixels = null;
		return layouts;
	}

	/**
	 * Parses the same way as decode. decodeFile, decodeFileAlt, loadLayoutById and
	 * loadLayoutByIdAlt all use this one.
	 */
	public static void decodeAlt(byte[] data) {
		ByteStream buffer = new ByteStream(data);
		buffer.position = (data.length - 2) * 1396955417;
		int count = buffer.readUShort(2026411344);
		SpriteArchive.spriteCount = -824424663 * count;
		SpriteArchive.xOffsets = new int[count];
		BitPacker.tempBits = new int[count];
		FrameWidths.widths = new int[SpriteArchive.spriteCount * -138984167];
		AccountRecord.scratchBuffer = new int[SpriteArchive.spriteCount * -138984167];
		SpriteArchive.spritePixels = new byte[SpriteArchive.spriteCount * -138984167][];
		buffer.position = OffsetMath.offsetBefore(SpriteArchive.spriteCount, -1111873336, data.length - 7, 1396955417);
		SpriteArchive.maxWidth = buffer.readUShort(-1012289447) * 460648011;
		SpriteArchive.maxHeight = buffer.readUShort(-1811226930) * -52822607;
		int paletteSize = ByteStream.readUByte(buffer, (byte) 113) & 255;
		int paletteLength = paletteSize + 1;
		int index;
		for(index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			SpriteArchive.xOffsets[index] = buffer.readUShort(-777398525);
		}
		for(index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			BitPacker.tempBits[index] = buffer.readUShort(-379887934);
		}
		for(index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			FrameWidths.widths[index] = buffer.readUShort(198857815);
		}
		for(index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			AccountRecord.scratchBuffer[index] = buffer.readUShort(704412043);
		}
		// As in decode, the palette is read from the bytes just before the trailer, after all four
		// sprite tables have been read.
		buffer.position = OffsetMath.offsetBefore(paletteSize, 3, data.length - 7 - SpriteArchive.spriteCount * -1111873336, 1396955417);
		SpriteArchive.palette = new int[paletteLength];
		for(index = 1; index < paletteLength; ++index) {
			SpriteArchive.palette[index] = buffer.readMediumLEAlt((byte) 79);
			if(SpriteArchive.palette[index] == 0) {
				SpriteArchive.palette[index] = 1;
			}
		}
		buffer.position = 0;
		for(index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			int width = FrameWidths.widths[index];
			int height = AccountRecord.scratchBuffer[index];
			int size = width * height;
			byte[] pixels = new byte[size];
			SpriteArchive.spritePixels[index] = pixels;
			int flags = ByteStream.readUByte(buffer, (byte) 47);
			int i;
			int j;
			// An unknown flag value leaves this sprite's indices at 0 and reads no bytes for it.
			if(flags == 0) {
				for(i = 0; i < size; ++i) {
					pixels[i] = buffer.readByteRaw(587875902);
				}
			} else if(1 == flags) {
				for(i = 0; i < width; ++i) {
					for(j = 0; j < height; ++j) {
						pixels[width * j + i] = buffer.readByteRaw(587875902);
					}
				}
			}
		}
	}

	/**
	 * Same as buildFirstFrame: sprite 0 becomes a Sprite with int colours, and every table is
	 * cleared.
	 */
	public static Sprite buildFirstFrameAlt3() {
		Sprite sprite = new Sprite();
		sprite.maxWidth = SpriteArchive.maxWidth * -2021921949;
		sprite.maxHeight = SpriteArchive.maxHeight * -1601557679;
		sprite.xOffset = SpriteArchive.xOffsets[0];
		sprite.yOffset = BitPacker.tempBits[0];
		sprite.width = FrameWidths.widths[0];
		sprite.height = AccountRecord.scratchBuffer[0];
		byte[] indices = SpriteArchive.spritePixels[0];
		int size = sprite.width * sprite.height;
		sprite.pixels = new int[size];
		for(int pixel = 0; pixel < size; ++pixel) {
			sprite.pixels[pixel] = SpriteArchive.palette[indices[pixel] & 255];
		}
		SpriteArchive.xOffsets = null;
		BitPacker.tempBits = null;
		FrameWidths.widths = null;
		AccountRecord.scratchBuffer = null;
		SpriteArchive.palette = null;
		SpriteArchive.spritePixels = null;
		return sprite;
	}

	/**
	 * Same as buildFirstInfo: sprite 0 as a Layout sharing the decoded arrays.
	 */
	public static Layout buildFirstInfoAlt3() {
		Layout layout = new Layout();
		layout.originalWidth = SpriteArchive.maxWidth * -2021921949;
		layout.originalHeight = SpriteArchive.maxHeight * -1601557679;
		layout.offsetX = SpriteArchive.xOffsets[0];
		layout.offsetY = BitPacker.tempBits[0];
		layout.width = FrameWidths.widths[0];
		layout.height = AccountRecord.scratchBuffer[0];
		layout.palette = SpriteArchive.palette;
		layout.pixels = SpriteArchive.spritePixels[0];
		SpriteArchive.xOffsets = null;
		BitPacker.tempBits = null;
		FrameWidths.widths = null;
		AccountRecord.scratchBuffer = null;
		SpriteArchive.palette = null;
		SpriteArchive.spritePixels = null;
		return layout;
	}

	/**
	 * Same as decodeFile: returns false when no bytes are available, otherwise fills the tables
	 * and returns true. The caller then picks a builder.
	 */
	public static boolean decodeFileAlt(Archive archive, int groupId, int fileId) {
		byte[] data = Archive.fetchFile(archive, groupId, fileId, -138984167);
		if(data == null) {
			return false;
		} else {
			decodeAlt(data);
			return true;
		}
	}

	/**
	 * Same as loadLayoutById, differing only in the int argument passed to fetchSingleFile.
	 */
	public static Layout loadLayoutByIdAlt(Archive archive, int fileId) {
		byte[] data = Archive.fetchSingleFile(archive, fileId, 854723473);
		if(data == null) {
			return null;
		} else {
			decodeAlt(data);
			return buildFirstInfo();
		}
	}

	/**
	 * Same as buildInfoArray: one Layout per sprite, tables cleared after the loop.
	 */
	public static Layout[] buildInfoArrayAlt4() {
		Layout[] layouts = new Layout[SpriteArchive.spriteCount * -138984167];
		for(int index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			Layout layout = new Layout();
			layouts[index] = layout;
			layout.originalWidth = SpriteArchive.maxWidth * -2021921949;
			layout.originalHeight = SpriteArchive.maxHeight * -1601557679;
			layout.offsetX = SpriteArchive.xOffsets[index];
			layout.offsetY = BitPacker.tempBits[index];
			layout.width = FrameWidths.widths[index];
			layout.height = AccountRecord.scratchBuffer[index];
			layout.palette = SpriteArchive.palette;
			layout.pixels = SpriteArchive.spritePixels[index];
		}
		SpriteArchive.xOffsets = null;
		BitPacker.tempBits = null;
		FrameWidths.widths = null;
		AccountRecord.scratchBuffer = null;
		SpriteArchive.palette = null;
		SpriteArchive.spritePixels = null;
		return layouts;
	}

	/**
	 * Same flow as loadSpritesByName, differing only in the int arguments to the archive calls and
	 * to ExpiringCache.loadTables.
	 */
	public static Sprite[] loadSpritesByNameAlt(Archive archive, String groupName, String fileName) {
		if(!archive.tryLoadFileByName(groupName, fileName, -1734779206)) {
			return null;
		}
		int groupId = archive.getGroupId(groupName, (byte) -57);
		return ExpiringCache.loadTables(archive, groupId, archive.getFileId(groupId, fileName, -1401533266), 292203073);
	}

	/**
	 * Parses the same way as decode. It writes to the same static tables, so decoding a second
	 * file before building discards the first file's tables.
	 */
	public static void decodeAlt2(byte[] data) {
		ByteStream buffer = new ByteStream(data);
		buffer.position = (data.length - 2) * 1396955417;
		int count = buffer.readUShort(412582099);
		SpriteArchive.spriteCount = -824424663 * count;
		SpriteArchive.xOffsets = new int[count];
		BitPacker.tempBits = new int[count];
		FrameWidths.widths = new int[SpriteArchive.spriteCount * -138984167];
		AccountRecord.scratchBuffer = new int[SpriteArchive.spriteCount * -138984167];
		SpriteArchive.spritePixels = new byte[SpriteArchive.spriteCount * -138984167][];
		buffer.position = OffsetMath.offsetBefore(SpriteArchive.spriteCount, -1111873336, data.length - 7, 1396955417);
		SpriteArchive.maxWidth = buffer.readUShort(-1821256852) * 460648011;
		SpriteArchive.maxHeight = buffer.readUShort(-2024391123) * -52822607;
		int paletteSize = ByteStream.readUByte(buffer, (byte) -70) & 255;
		int paletteLength = paletteSize + 1;
		int index;
		for(index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			SpriteArchive.xOffsets[index] = buffer.readUShort(195265870);
		}
		for(index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			BitPacker.tempBits[index] = buffer.readUShort(1026424668);
		}
		for(index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			FrameWidths.widths[index] = buffer.readUShort(-637503068);
		}
		for(index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			AccountRecord.scratchBuffer[index] = buffer.readUShort(1691739964);
		}
		buffer.position = OffsetMath.offsetBefore(paletteSize, 3, data.length - 7 - SpriteArchive.spriteCount * -1111873336, 1396955417);
		SpriteArchive.palette = new int[paletteLength];
		for(index = 1; index < paletteLength; ++index) {
			SpriteArchive.palette[index] = buffer.readMediumLEAlt((byte) 116);
			if(SpriteArchive.palette[index] == 0) {
				SpriteArchive.palette[index] = 1;
			}
		}
		buffer.position = 0;
		for(index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			int width = FrameWidths.widths[index];
			int height = AccountRecord.scratchBuffer[index];
			int size = width * height;
			byte[] pixels = new byte[size];
			SpriteArchive.spritePixels[index] = pixels;
			int flags = ByteStream.readUByte(buffer, (byte) -16);
			int i;
			int j;
			if(flags == 0) {
				for(i = 0; i < size; ++i) {
					pixels[i] = buffer.readByteRaw(587875902);
				}
			} else if(1 == flags) {
				for(i = 0; i < width; ++i) {
					for(j = 0; j < height; ++j) {
						pixels[width * j + i] = buffer.readByteRaw(587875902);
					}
				}
			}
		}
	}

	/**
	 * Parses the same way as decode. Like every decode, it replaces all six tables and leaves them
	 * for the next builder call.
	 */
	public static void decodeAlt3(byte[] data) {
		ByteStream buffer = new ByteStream(data);
		buffer.position = (data.length - 2) * 1396955417;
		int count = buffer.readUShort(-753701088);
		SpriteArchive.spriteCount = -824424663 * count;
		SpriteArchive.xOffsets = new int[count];
		BitPacker.tempBits = new int[count];
		FrameWidths.widths = new int[SpriteArchive.spriteCount * -138984167];
		AccountRecord.scratchBuffer = new int[SpriteArchive.spriteCount * -138984167];
		SpriteArchive.spritePixels = new byte[SpriteArchive.spriteCount * -138984167][];
		buffer.position = OffsetMath.offsetBefore(SpriteArchive.spriteCount, -1111873336, data.length - 7, 1396955417);
		SpriteArchive.maxWidth = buffer.readUShort(1699614521) * 460648011;
		SpriteArchive.maxHeight = buffer.readUShort(-1700600887) * -52822607;
		int paletteSize = ByteStream.readUByte(buffer, (byte) 45) & 255;
		int paletteLength = paletteSize + 1;
		int index;
		for(index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			SpriteArchive.xOffsets[index] = buffer.readUShort(-1729300669);
		}
		for(index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			BitPacker.tempBits[index] = buffer.readUShort(-384968938);
		}
		for(index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			FrameWidths.widths[index] = buffer.readUShort(1038521107);
		}
		for(index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			AccountRecord.scratchBuffer[index] = buffer.readUShort(1952622883);
		}
		buffer.position = OffsetMath.offsetBefore(paletteSize, 3, data.length - 7 - SpriteArchive.spriteCount * -1111873336, 1396955417);
		SpriteArchive.palette = new int[paletteLength];
		for(index = 1; index < paletteLength; ++index) {
			SpriteArchive.palette[index] = buffer.readMediumLEAlt((byte) 63);
			if(SpriteArchive.palette[index] == 0) {
				SpriteArchive.palette[index] = 1;
			}
		}
		buffer.position = 0;
		for(index = 0; index < SpriteArchive.spriteCount * -138984167; ++index) {
			int width = FrameWidths.widths[index];
			int height = AccountRecord.scratchBuffer[index];
			int size = width * height;
			byte[] pixels = new byte[size];
			SpriteArchive.spritePixels[index] = pixels;
			int flags = ByteStream.readUByte(buffer, (byte) -30);
			int i;
			int j;
			if(flags == 0) {
				for(i = 0; i < size; ++i) {
					pixels[i] = buffer.readByteRaw(587875902);
				}
			} else if(1 == flags) {
				for(i = 0; i < width; ++i) {
					for(j = 0; j < height; ++j) {
						pixels[width * j + i] = buffer.readByteRaw(587875902);
					}
				}
			}
		}
	}

	/**
	 * Instantiation always throws Error, so the class is used only through its static members.
	 */
	public SpriteArchive() throws Throwable {
		throw new Error();
	}
}
