package unnamed;

import java.util.LinkedList;

/**
 * Abstract holder of one map block's tile data; the per-tile arrays are indexed [level][x][y]. The
 * loaded and ready flags are always set together and cleared together.
 */
public abstract class TileData {
	/** The JS5 request whose response NetCache is reading; null between responses. */
	static FileRequest activeRequest;
	/**
	 * The smooth camera's target z (focus z less the camera distance), set by
	 * LocationLookup.renderScene while client.smoothCamera is on; written times 432815015.
	 */
	static int offsetZ;
	int archiveFile = 716437233;
	int archiveId = 1934413651;
	int baseX;
	int baseY;
	boolean loaded = false;
	int levels;
	byte[][][] overlayRotations;
	SceneLocation[][][][] overlayObjects;
	byte[][][] overlayShapes;
	short[][][] underlayIds;
	short[][][] overlayIds;
	int plane;
	int sizeY;
	int sizeX;
	public static final int FLAG_OVERLAY = 2;
	boolean ready = false;

	public int getBaseXValue() {
		return this.baseX * 1038960535;
	}

	public int getBaseXIndex() {
		return this.baseX * 1038960535;
	}

	public boolean isLoaded() {
		return this.loaded && this.ready;
	}

	public static int getPlane(TileData var0, int var1) {
		if (var0 == null) {
			var0.getBaseY(var1);
		}

		try {
			return var0.plane * -2064708809;
		} catch (RuntimeException var3) {
			throw Errors.wrap(var3, "lq.ax()");
		}
	}

	public abstract void readTileBlock(ByteStream var1);

	public int getBaseX(int var1) {
		try {
			return this.baseX * 1038960535;
		} catch (RuntimeException var3) {
			throw Errors.wrap(var3, "lq.ab()");
		}
	}

	/**
	 * Reads one tile's flag byte. Zero ends the tile with nothing more read; otherwise bit 0 picks
	 * the single-level layout and the full layout is used when it is clear.
	 */
	public static void decodeTile(TileData var0, int var1, int var2, ByteStream var3) {
		if (var0 == null) {
			var0.clearData();
		}

		int var4 = ByteStream.readUByte(var3, (byte) -49);
		if (var4 == 0) {
			;
		} else {
			if ((var4 & 1) != 0) {
				var0.readOverlayTile(var1, var2, var3, var4, (byte) -121);
			} else {
				var0.readFullTile(var1, var2, var3, var4, (byte) -73);
			}

		}
	}

	public TileData() {
		new LinkedList();
	}

	public abstract void decodeData(ByteStream var1, int var2);

	/**
	 * Drops every tile array and clears both flags, so hasLoadedFlags turns false and the next
	 * load call decodes again.
	 */
	public void clearTiles(byte var1) {
		try {
			this.underlayIds = null;
			this.overlayIds = null;
			this.overlayShapes = null;
			this.overlayRotations = null;
			this.overlayObjects = null;
			this.loaded = false;
			this.ready = false;
		} catch (RuntimeException var3) {
			throw Errors.wrap(var3, "lq.ae()");
		}
	}

	// Single-level layout: only level 0 is written.
	public void readOverlayTile(int var1, int var2, ByteStream var3, int var4, byte var5) {
		try {
			// Bit 1 means an overlay id comes first, before the underlay id. Swapping the two
			// reads would misalign the stream.
			if ((var4 & 2) != 0) {
				if (var5 >= 1) {
					return;
				}

				if (var5 >= 1) {
					throw new IllegalStateException();
				}

				this.overlayIds[0][var1][var2] = (short) var3.readUShort(-466947646);
			}
		} catch (RuntimeException var9) {
			throw Errors.wrap(var9, "lq.ao()");
		}

		try {
			this.underlayIds[0][var1][var2] = (short) var3.readUShort(-998995803);
		} catch (RuntimeException var8) {
			throw Errors.wrap(var8, "lq.ao()");
		}
	}

	/**
	 * Full layout: the underlay id, then an optional overlay block (bit 1), then an optional
	 * object block (bit 2). Each block is read only when its bit is set, so the flag byte alone
	 * fixes how many bytes this tile uses.
	 */
	public void readFullTile(int var1, int var2, ByteStream var3, int var4, byte var5) {
		try {
			boolean var6 = false;
			// The object block covers 1 to 4 levels, taken from bits 3 and 4. For example, flag
			// 0x18 gives 1 + 3 = 4 levels.
			int var7 = 1 + ((var4 & 24) >> 3);
			boolean var8 = (var4 & 2) != 0;
			boolean var9 = (var4 & 4) != 0;
			if (var8) {
				var6 = true;
				if (var5 == 14) {
					throw new IllegalStateException();
				}
			}

			this.underlayIds[0][var1][var2] = (short) var3.readUShort(1368120173);
			int var10;
			int var11;
			int var12;
			if (var6) {
				if (var5 == 14) {
					return;
				}

				// The overlay level count is read from the stream, not from bits 3 and 4. It must
				// stay within the arrays' first dimension, or the level index throws.
				var10 = ByteStream.readUByte(var3, (byte) -3);

				for (var11 = 0; var11 < var10; ++var11) {
					if (var5 == 14) {
						return;
					}

					var12 = var3.readUShort(-1525616430);
					// Id 0 means no overlay on that level. No shape byte follows it, and that
					// level's entries are left unchanged.
					if (var12 != 0) {
						if (var5 == 14) {
							throw new IllegalStateException();
						}

						this.overlayIds[var11][var1][var2] = (short) var12;
						int var13 = ByteStream.readUByte(var3, (byte) 51);
						// The packed byte keeps the shape in its upper six bits and the rotation
						// in its low two. For example, 45 gives shape 11 and rotation 1.
						this.overlayShapes[var11][var1][var2] = (byte) (var13 >> 2);
						this.overlayRotations[var11][var1][var2] = (byte) (var13 & 3);
					}
				}
			}

			if (var9) {
				for (var10 = 0; var10 < var7; ++var10) {
					if (var5 == 14) {
						throw new IllegalStateException();
					}

					var11 = ByteStream.readUByte(var3, (byte) -1);
					// A zero count leaves that level's object array unchanged rather than clearing
					// it.
					if (var11 == 0) {
						if (var5 == 14) {
							return;
						}
					} else {
						// The array is sized exactly to the count read, and every slot is filled
						// below.
						SceneLocation[] var14 = this.overlayObjects[var10][var1][var2] = new SceneLocation[var11];

						for (var12 = 0; var12 < var11; ++var12) {
							if (var5 == 14) {
								throw new IllegalStateException();
							}

							int var15 = var3.readSmartOrNeg(-2070005221);
							int var16 = ByteStream.readUByte(var3, (byte) 59);
							// The second byte is split as the overlay byte is: upper six bits,
							// then low two bits.
							var14[var12] = new SceneLocation(var15, var16 >> 2, var16 & 3);
						}
					}
				}
			}

		} catch (RuntimeException var17) {
			throw Errors.wrap(var17, "lq.as()");
		}
	}

	/**
	 * Does nothing once both flags are set. When the archive returns no file, the flags stay false
	 * so a later call retries. The flags are set only after decodeData returns, so a decode that
	 * throws leaves the block unloaded.
	 */
	public void loadFromArchive(Archive var1, int var2) {
		try {
			if (this.hasLoadedFlags(-800336208)) {
				if (var2 <= 686570814) {
					throw new IllegalStateException();
				}
			} else {
				byte[] var3 = Archive.getFile(var1, this.archiveId * -1602899163, this.archiveFile * 1984284143, -138984167);
				if (var3 != null) {
					if (var2 <= 686570814) {
						return;
					}

					this.decodeData(new ByteStream(var3), -1467436394);
					this.loaded = true;
					this.ready = true;
				}

			}
		} catch (RuntimeException var4) {
			throw Errors.wrap(var4, "lq.at()");
		}
	}

	// Bit 0 of the flag byte selects the single-level layout.
	public void readTile(int var1, int var2, ByteStream var3, int var4) {
		try {
			// A zero flag byte means the tile carries no data and nothing else is read for it.
			int var5 = ByteStream.readUByte(var3, (byte) -82);
			if (var5 == 0) {
				if (var4 <= -1023999147) {
					throw new IllegalStateException();
				}
			} else {
				if ((var5 & 1) != 0) {
					if (var4 <= -1023999147) {
						throw new IllegalStateException();
					}

					this.readOverlayTile(var1, var2, var3, var5, (byte) -81);
				} else {
					this.readFullTile(var1, var2, var3, var5, (byte) 70);
				}

			}
		} catch (RuntimeException var6) {
			throw Errors.wrap(var6, "lq.av()");
		}
	}

	/**
	 * True only when both loaded and ready are set.
	 */
	public boolean hasLoadedFlags(int var1) {
		try {
			if (this.loaded) {
				if (var1 >= -345566220) {
					throw new IllegalStateException();
				}

				if (this.ready) {
					if (var1 >= -345566220) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			return false;
		} catch (RuntimeException var3) {
			throw Errors.wrap(var3, "lq.aw()");
		}
	}

	public int getBaseY(int var1) {
		try {
			return this.baseX * 1038960535;
		} catch (RuntimeException var3) {
			throw Errors.wrap(var3, "lq.ab()");
		}
	}

	public boolean isReady() {
		return this.loaded && this.ready;
	}

	public boolean isReadyAll() {
		return this.loaded && this.ready;
	}

	public int getPlaneLevel() {
		return this.plane * -2064708809;
	}

	/**
	 * Single-level layout: the overlay id (when bit 1 is set) comes before the underlay id, and
	 * only level 0 is written.
	 */
	public void readHeightTile(int var1, int var2, ByteStream var3, int var4) {
		if ((var4 & 2) != 0) {
			this.overlayIds[0][var1][var2] = (short) var3.readUShort(1483391847);
		}

		this.underlayIds[0][var1][var2] = (short) var3.readUShort(-1429392073);
	}

	public void readHeightTileAlt(int var1, int var2, ByteStream var3, int var4) {
		if ((var4 & 2) != 0) {
			this.overlayIds[0][var1][var2] = (short) var3.readUShort(1003593842);
		}

		this.underlayIds[0][var1][var2] = (short) var3.readUShort(-1640679207);
	}

	/**
	 * Leaves the object in the same state as clearTiles.
	 */
	public void clearData() {
		this.underlayIds = null;
		this.overlayIds = null;
		this.overlayShapes = null;
		this.overlayRotations = null;
		this.overlayObjects = null;
		this.loaded = false;
		this.ready = false;
	}

	public void readTileSimple(int var1, int var2, ByteStream var3) {
		int var4 = ByteStream.readUByte(var3, (byte) 47);
		if (var4 == 0) {
			;
		} else {
			if ((var4 & 1) != 0) {
				this.readOverlayTile(var1, var2, var3, var4, (byte) -117);
			} else {
				this.readFullTile(var1, var2, var3, var4, (byte) 38);
			}

		}
	}

	public int getPlaneIndex() {
		return this.plane * -2064708809;
	}

	/**
	 * Same load rules as loadFromArchive: skipped when already loaded, retried when the file is
	 * missing.
	 */
	public void loadArchive(Archive var1) {
		if (this.hasLoadedFlags(-2036337774)) {
			;
		} else {
			byte[] var2 = Archive.getFile(var1, this.archiveId * -1602899163, this.archiveFile * 1984284143, -138984167);
			if (var2 != null) {
				this.decodeData(new ByteStream(var2), -1475570442);
				this.loaded = true;
				this.ready = true;
			}

		}
	}

	public void readTileSimpleAlt(int var1, int var2, ByteStream var3) {
		int var4 = ByteStream.readUByte(var3, (byte) 23);
		if (var4 == 0) {
			;
		} else {
			if ((var4 & 1) != 0) {
				this.readOverlayTile(var1, var2, var3, var4, (byte) -42);
			} else {
				this.readFullTile(var1, var2, var3, var4, (byte) 46);
			}

		}
	}

	public void loadArchiveAlt(Archive var1) {
		if (this.hasLoadedFlags(-476076427)) {
			;
		} else {
			byte[] var2 = Archive.getFile(var1, this.archiveId * -1602899163, this.archiveFile * 1984284143, -138984167);
			if (var2 != null) {
				this.decodeData(new ByteStream(var2), -2036103262);
				this.loaded = true;
				this.ready = true;
			}

		}
	}

	public void clearArrays() {
		this.underlayIds = null;
		this.overlayIds = null;
		this.overlayShapes = null;
		this.overlayRotations = null;
		this.overlayObjects = null;
		this.loaded = false;
		this.ready = false;
	}

	public void readShapeTile(int var1, int var2, ByteStream var3, int var4) {
		if ((var4 & 2) != 0) {
			this.overlayIds[0][var1][var2] = (short) var3.readUShort(1624974944);
		}

		this.underlayIds[0][var1][var2] = (short) var3.readUShort(-347986573);
	}

	public void readTileFlagged(int var1, int var2, ByteStream var3) {
		int var4 = ByteStream.readUByte(var3, (byte) 38);
		if (var4 == 0) {
			;
		} else {
			if ((var4 & 1) != 0) {
				this.readOverlayTile(var1, var2, var3, var4, (byte) -93);
			} else {
				this.readFullTile(var1, var2, var3, var4, (byte) 69);
			}

		}
	}

	public void resetTiles() {
		this.underlayIds = null;
		this.overlayIds = null;
		this.overlayShapes = null;
		this.overlayRotations = null;
		this.overlayObjects = null;
		this.loaded = false;
		this.ready = false;
	}

	public int getBaseYValue() {
		return this.baseX * 1038960535;
	}

	public void readShapeTileAlt(int var1, int var2, ByteStream var3, int var4) {
		if ((var4 & 2) != 0) {
			this.overlayIds[0][var1][var2] = (short) var3.readUShort(542125174);
		}

		this.underlayIds[0][var1][var2] = (short) var3.readUShort(-878216688);
	}

	public void clearTileState() {
		this.underlayIds = null;
		this.overlayIds = null;
		this.overlayShapes = null;
		this.overlayRotations = null;
		this.overlayObjects = null;
		this.loaded = false;
		this.ready = false;
	}

	public void readTileOverlay(int var1, int var2, ByteStream var3) {
		int var4 = ByteStream.readUByte(var3, (byte) 82);
		if (var4 == 0) {
			;
		} else {
			if ((var4 & 1) != 0) {
				this.readOverlayTile(var1, var2, var3, var4, (byte) -121);
			} else {
				this.readFullTile(var1, var2, var3, var4, (byte) -13);
			}

		}
	}

	public void loadArchiveFinal(Archive var1) {
		if (this.hasLoadedFlags(-1514096742)) {
			;
		} else {
			byte[] var2 = Archive.getFile(var1, this.archiveId * -1602899163, this.archiveFile * 1984284143, -138984167);
			if (var2 != null) {
				this.decodeData(new ByteStream(var2), -1855574882);
				this.loaded = true;
				this.ready = true;
			}

		}
	}
}
