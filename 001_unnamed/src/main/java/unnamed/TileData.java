/*
 * Holds one block of decoded map tiles: per-level underlay and overlay ids, overlay shapes and
 * rotations, and per-level lists of scene locations, all indexed [level][x][y]. A load method
 * fetches one file from an Archive using archiveId and archiveFile, passes it to the subclass's
 * decodeData, and only then sets both loaded and ready; while both are set, later load calls do
 * nothing. Each per-tile reader starts from a flag byte that selects no data, a single-level
 * layout or a multi-level layout. The clear methods null every array and reset both flags, so the
 * next load fetches and decodes again.
 */
package unnamed;

import java.util.LinkedList;

public abstract class TileData {
	/** The JS5 request whose response NetCache is reading; null between responses. */
	static FileRequest activeRequest;
	/**
	 * The smooth camera's target z (focus z less the camera distance), set by
	 * LocationLookup.renderScene while client.smoothCamera is on; written times 432815015.
	 */
	static int offsetZ;
	/**
	 * archiveId and archiveFile are multiplied by fixed constants before being passed to
	 * Archive.getFile, so the raw field is not the id itself.
	 */
	int archiveFile = 716437233;
	int archiveId = 1934413651;
	int baseX;
	int baseY;
	boolean loaded = false;
	int levels;
	/**
	 * The tile readers write into these arrays without allocating them, so they must exist before
	 * any tile is read; every clear method leaves them null.
	 */
	byte[][][] overlayRotations;
	/**
	 * Each slot holds the SceneLocation array for one tile on one level, and keeps its old
	 * contents when that level's count byte is zero.
	 */
	SceneLocation[][][][] overlayObjects;
	byte[][][] overlayShapes;
	short[][][] underlayIds;
	short[][][] overlayIds;
	int plane;
	int sizeY;
	int sizeX;
	/**
	 * Same bit the tile readers test with (flags & 2) before reading overlay data.
	 */
	public static final int FLAG_OVERLAY = 2;
	/**
	 * Set together with loaded, and only after decodeData returns; hasLoadedFlags needs both to
	 * skip a reload.
	 */
	boolean ready = false;

	public int getBaseXValue() {
		return this.baseX * 1038960535;
	}

	public int getBaseXIndex() {
		return this.baseX * 1038960535;
	}

	/**
	 * isLoaded, isReady and isReadyAll all return this same conjunction of the two flags.
	 */
	public boolean isLoaded() {
		return this.loaded && this.ready;
	}

	public static int getPlane(TileData tileData, int guard) {
		if (tileData == null) {
			tileData.getBaseY(guard);
		}

		try {
			return tileData.plane * -2064708809;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lq.ax()");
		}
	}

	public abstract void readTileBlock(ByteStream stream);

	public int getBaseX(int guard) {
		try {
			return this.baseX * 1038960535;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lq.ab()");
		}
	}

	/**
	 * Consumes one tile's flag byte and dispatches: flags 0 reads nothing more, flags 3 (bit 0
	 * set) takes the single-level layout, and flags 6 (bit 0 clear) takes the multi-level layout
	 * with overlays and locations.
	 */
	public static void decodeTile(TileData tileData, int x, int y, ByteStream stream) {
		if (tileData == null) {
			tileData.clearData();
		}

		int flags = ByteStream.readUByte(stream, (byte) -49);
		if (flags == 0) {
			;
		} else {
			if ((flags & 1) != 0) {
				tileData.readOverlayTile(x, y, stream, flags, (byte) -121);
			} else {
				tileData.readFullTile(x, y, stream, flags, (byte) -73);
			}

		}
	}

	public TileData() {
		new LinkedList();
	}

	public abstract void decodeData(ByteStream stream, int guard);

	/**
	 * Dropping the arrays and both flags makes the next load call fetch and decode the file again.
	 */
	public void clearTiles(byte guard) {
		try {
			this.underlayIds = null;
			this.overlayIds = null;
			this.overlayShapes = null;
			this.overlayRotations = null;
			this.overlayObjects = null;
			this.loaded = false;
			this.ready = false;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lq.ae()");
		}
	}

	// Single-level layout: only level 0 is written.
	public void readOverlayTile(int x, int y, ByteStream stream, int flags, byte guard) {
		try {
			if ((flags & 2) != 0) {
				if (guard >= 1) {
					return;
				}

				if (guard >= 1) {
					throw new IllegalStateException();
				}

				// In this layout the overlay id comes before the underlay id in the stream, so
				// this read has to come first.
				this.overlayIds[0][x][y] = (short) stream.readUShort(-466947646);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lq.ao()");
		}

		try {
			// The underlay id is read whether or not bit 1 is set.
			this.underlayIds[0][x][y] = (short) stream.readUShort(-998995803);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lq.ao()");
		}
	}

	/**
	 * Multi-level layout: an underlay id for level 0, then (bit 1) overlays for a counted number
	 * of levels, then (bit 2) location lists for 1 to 4 levels. Bits 3 and 4 give the extra
	 * location levels.
	 */
	public void readFullTile(int x, int y, ByteStream stream, int flags, byte guard) {
		try {
			boolean readOverlays = false;
			// Example: flags 0x1C gives (28 & 24) >> 3 = 3, so 4 location levels; with bits 3 and
			// 4 clear only level 0 is read.
			int objectLevels = 1 + ((flags & 24) >> 3);
			boolean hasOverlay = (flags & 2) != 0;
			boolean hasObjects = (flags & 4) != 0;
			if (hasOverlay) {
				readOverlays = true;
				if (guard == 14) {
					throw new IllegalStateException();
				}
			}

			// Unlike the single-level layout, the underlay id comes first here.
			this.underlayIds[0][x][y] = (short) stream.readUShort(1368120173);
			int var10;
			int var11;
			int var12;
			if (readOverlays) {
				if (guard == 14) {
					return;
				}

				// This count byte decides how many levels follow, and each one is written to that
				// level's array; a count larger than the allocated depth throws and is rethrown
				// through Errors.wrap.
				var10 = ByteStream.readUByte(stream, (byte) -3);

				for (var11 = 0; var11 < var10; ++var11) {
					if (guard == 14) {
						return;
					}

					var12 = stream.readUShort(-1525616430);
					// A zero id has no shape byte after it, and the slot keeps its earlier value.
					if (var12 != 0) {
						if (guard == 14) {
							throw new IllegalStateException();
						}

						this.overlayIds[var11][x][y] = (short) var12;
						int shapeRotation = ByteStream.readUByte(stream, (byte) 51);
						// The high six bits give the shape and the low two the rotation: 0x1B (27)
						// gives shape 6, rotation 3.
						this.overlayShapes[var11][x][y] = (byte) (shapeRotation >> 2);
						this.overlayRotations[var11][x][y] = (byte) (shapeRotation & 3);
					}
				}
			}

			if (hasObjects) {
				for (var10 = 0; var10 < objectLevels; ++var10) {
					if (guard == 14) {
						throw new IllegalStateException();
					}

					// The number of locations on this level; zero reads nothing more for it.
					var11 = ByteStream.readUByte(stream, (byte) -1);
					if (var11 == 0) {
						if (guard == 14) {
							return;
						}
					} else {
						SceneLocation[] locs = this.overlayObjects[var10][x][y] = new SceneLocation[var11];

						for (var12 = 0; var12 < var11; ++var12) {
							if (guard == 14) {
								throw new IllegalStateException();
							}

							// Each location is a smart-encoded id followed by one byte split into
							// shape and rotation the same way as overlays.
							int locId = stream.readSmartOrNeg(-2070005221);
							int locShapeRotation = ByteStream.readUByte(stream, (byte) 59);
							locs[var12] = new SceneLocation(locId, locShapeRotation >> 2, locShapeRotation & 3);
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lq.as()");
		}
	}

	/**
	 * Skips the work when both flags are already set; otherwise it fetches, decodes and marks the
	 * data loaded.
	 */
	public void loadFromArchive(Archive archive, int guard) {
		try {
			if (this.hasLoadedFlags(-800336208)) {
				if (guard <= 686570814) {
					throw new IllegalStateException();
				}
			} else {
				// When getFile returns null the flags stay false, so a later call tries the fetch
				// again.
				byte[] data = Archive.getFile(archive, this.archiveId * -1602899163, this.archiveFile * 1984284143, -138984167);
				if (data != null) {
					if (guard <= 686570814) {
						return;
					}

					this.decodeData(new ByteStream(data), -1467436394);
					// Flags are set only after decodeData returns, so an exception during decoding
					// leaves the object unloaded.
					this.loaded = true;
					this.ready = true;
				}

			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lq.at()");
		}
	}

	// Bit 0 of the flag byte selects the single-level layout.
	public void readTile(int x, int y, ByteStream stream, int guard) {
		try {
			int flags = ByteStream.readUByte(stream, (byte) -82);
			if (flags == 0) {
				if (guard <= -1023999147) {
					throw new IllegalStateException();
				}
			} else {
				if ((flags & 1) != 0) {
					if (guard <= -1023999147) {
						throw new IllegalStateException();
					}

					this.readOverlayTile(x, y, stream, flags, (byte) -81);
				} else {
					this.readFullTile(x, y, stream, flags, (byte) 70);
				}

			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lq.av()");
		}
	}

	/**
	 * True only when both loaded and ready are set.
	 */
	public boolean hasLoadedFlags(int guard) {
		try {
			if (this.loaded) {
				if (guard >= -345566220) {
					throw new IllegalStateException();
				}

				if (this.ready) {
					if (guard >= -345566220) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lq.aw()");
		}
	}

	public int getBaseY(int guard) {
		try {
			return this.baseY * 1822880975;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lq.ab()");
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
	 * Reads the single-level layout for a flag byte the caller has already consumed: an overlay id
	 * if bit 1 is set, then the underlay id.
	 */
	public void readHeightTile(int x, int y, ByteStream stream, int flags) {
		if ((flags & 2) != 0) {
			this.overlayIds[0][x][y] = (short) stream.readUShort(1483391847);
		}

		this.underlayIds[0][x][y] = (short) stream.readUShort(-1429392073);
	}

	public void readHeightTileAlt(int x, int y, ByteStream stream, int flags) {
		if ((flags & 2) != 0) {
			this.overlayIds[0][x][y] = (short) stream.readUShort(1003593842);
		}

		this.underlayIds[0][x][y] = (short) stream.readUShort(-1640679207);
	}

	public void clearData() {
		this.underlayIds = null;
		this.overlayIds = null;
		this.overlayShapes = null;
		this.overlayRotations = null;
		this.overlayObjects = null;
		this.loaded = false;
		this.ready = false;
	}

	/**
	 * Same flag-byte dispatch as readTile.
	 */
	public void readTileSimple(int x, int y, ByteStream stream) {
		int flags = ByteStream.readUByte(stream, (byte) 47);
		if (flags == 0) {
			;
		} else {
			if ((flags & 1) != 0) {
				this.readOverlayTile(x, y, stream, flags, (byte) -117);
			} else {
				this.readFullTile(x, y, stream, flags, (byte) 38);
			}

		}
	}

	public int getPlaneIndex() {
		return this.plane * -2064708809;
	}

	/**
	 * Same skip, fetch, decode and flag sequence as loadFromArchive.
	 */
	public void loadArchive(Archive archive) {
		if (this.hasLoadedFlags(-2036337774)) {
			;
		} else {
			byte[] data = Archive.getFile(archive, this.archiveId * -1602899163, this.archiveFile * 1984284143, -138984167);
			if (data != null) {
				this.decodeData(new ByteStream(data), -1475570442);
				this.loaded = true;
				this.ready = true;
			}

		}
	}

	public void readTileSimpleAlt(int x, int y, ByteStream stream) {
		int flags = ByteStream.readUByte(stream, (byte) 23);
		if (flags == 0) {
			;
		} else {
			if ((flags & 1) != 0) {
				this.readOverlayTile(x, y, stream, flags, (byte) -42);
			} else {
				this.readFullTile(x, y, stream, flags, (byte) 46);
			}

		}
	}

	public void loadArchiveAlt(Archive archive) {
		if (this.hasLoadedFlags(-476076427)) {
			;
		} else {
			byte[] data = Archive.getFile(archive, this.archiveId * -1602899163, this.archiveFile * 1984284143, -138984167);
			if (data != null) {
				this.decodeData(new ByteStream(data), -2036103262);
				this.loaded = true;
				this.ready = true;
			}

		}
	}

	/**
	 * Same reset as clearTiles: arrays nulled and both flags cleared.
	 */
	public void clearArrays() {
		this.underlayIds = null;
		this.overlayIds = null;
		this.overlayShapes = null;
		this.overlayRotations = null;
		this.overlayObjects = null;
		this.loaded = false;
		this.ready = false;
	}

	/**
	 * Same reads as readHeightTile.
	 */
	public void readShapeTile(int x, int y, ByteStream stream, int flags) {
		if ((flags & 2) != 0) {
			this.overlayIds[0][x][y] = (short) stream.readUShort(1624974944);
		}

		this.underlayIds[0][x][y] = (short) stream.readUShort(-347986573);
	}

	/**
	 * Same flag-byte dispatch as readTile.
	 */
	public void readTileFlagged(int x, int y, ByteStream stream) {
		int flags = ByteStream.readUByte(stream, (byte) 38);
		if (flags == 0) {
			;
		} else {
			if ((flags & 1) != 0) {
				this.readOverlayTile(x, y, stream, flags, (byte) -93);
			} else {
				this.readFullTile(x, y, stream, flags, (byte) 69);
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
		return this.baseY * 1822880975;
	}

	public void readShapeTileAlt(int x, int y, ByteStream stream, int flags) {
		if ((flags & 2) != 0) {
			this.overlayIds[0][x][y] = (short) stream.readUShort(542125174);
		}

		this.underlayIds[0][x][y] = (short) stream.readUShort(-878216688);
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

	public void readTileOverlay(int x, int y, ByteStream stream) {
		int flags = ByteStream.readUByte(stream, (byte) 82);
		if (flags == 0) {
			;
		} else {
			if ((flags & 1) != 0) {
				this.readOverlayTile(x, y, stream, flags, (byte) -121);
			} else {
				this.readFullTile(x, y, stream, flags, (byte) -13);
			}

		}
	}

	/**
	 * Same skip, fetch, decode and flag sequence as loadArchive.
	 */
	public void loadArchiveFinal(Archive archive) {
		if (this.hasLoadedFlags(-1514096742)) {
			;
		} else {
			byte[] data = Archive.getFile(archive, this.archiveId * -1602899163, this.archiveFile * 1984284143, -138984167);
			if (data != null) {
				this.decodeData(new ByteStream(data), -1855574882);
				this.loaded = true;
				this.ready = true;
			}

		}
	}
}
