/*
 * Finds, creates and opens the on-disk cache, and decodes one small configuration record.
 * initCacheDirs works out a home directory, reads the saved-location file if there is one, and
 * picks a cache folder; it may move files into that folder and save the choice. It then opens
 * random.dat, the main data file and every index file into static fields of other classes.
 * Instances are filled from opcode streams: readOpcodes and the readSection methods pass each
 * nonzero opcode to decodeOpcode, and setField and decodeField repeat the same switch.
 * recomputeBounds and its static twins turn the decoded origin, plane and offset fields into the
 * Bounds2 that the getters return.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class CacheConfig extends Definition {
	/** Names of the cache folders looked for under each root (set by initCacheDirs). */
	static String[] cacheDirNames;

	final static int SLOT_A = 8;
	final static int SLOT_B = 14;
	final static int SLOT_C = 6;
	final static int SLOT_D = 4;
	final static int SLOT_E = 2;
	public static final int LIMIT_LOW = 76;
	public static final int LIMIT_HIGH = 1008;

	/**
	 * Static, so every instance shares this one LruCache built with 64.
	 */
	public static LruCache scratchBuffers = new LruCache(64);
	Bounds2 bounds;

	/**
	 * Five slots filled by opcodes 15 to 19 at index opcode minus 15, so opcode 17 fills slot 2; a
	 * string equal to Strings.EMPTY, ignoring case, is stored as null.
	 */
	String[] extraStrings = new String[5];

	public boolean enabled = false;

	int sizeX = 0;
	int sizeY = 0;
	int planeCount = 0;
	int offsetX = 0;
	int originX = 0;
	int originY = 0;
	int flags = 0;

	/**
	 * cacheName is game alone when variant is null or empty, and game plus "-" plus variant
	 * otherwise, so "g" and "beta" give "g-beta". Each guard below throws IllegalStateException or
	 * returns early unless check is above 100. build tags the folder names, and indexCount sets
	 * how many numbered index files are opened at the end.
	 */
	public static void initCacheDirs(String game, String variant, String environment, int build, int indexCount, byte check) throws IOException {
		try {
			String cacheName;
			if (variant != null) {
				if (check <= 100) {
					throw new IllegalStateException();
				}
				if (!variant.isEmpty()) {
					if (check <= 100) {
						throw new IllegalStateException();
					}
					cacheName = game + "-" + variant;
				} else {
					cacheName = game;
				}
			} else {
				cacheName = game;
			}

			// Both values are stored multiplied by constants; the index array at the end reads the
			// count back through a second constant.
			ConfigH.indexCount = 1881287529 * indexCount;
			KeyMap.buildKey = build * -1315293519;

			try {
				// If the property read throws, the name "Unknown" does not start with "win", so
				// the HOME branch below is the one taken.
				ChunkType.osName = System.getProperty("os.name");
			} catch (Exception e) {
				ChunkType.osName = "Unknown";
			}

			GameConstants2.osNameLower = ChunkType.osName.toLowerCase();
			// Cleared first so a failed property read leaves null instead of an earlier value.
			ScriptOpcodes.pendingText = null;

			try {
				ScriptOpcodes.pendingText = System.getProperty("jagex.userhome");
			} catch (Exception e) {
			}

			if (ScriptOpcodes.pendingText == null) {
				if (check <= 100) {
					throw new IllegalStateException();
				}
				try {
					ScriptOpcodes.pendingText = System.getProperty("user.home");
				} catch (Exception e) {
				}
			}

			if (ScriptOpcodes.pendingText != null) {
				if (check <= 100) {
					return;
				}
				ScriptOpcodes.pendingText = ScriptOpcodes.pendingText + "/";
			}

			// Fall back to the environment for the home directory
			try {
				if (GameConstants2.osNameLower.startsWith("win")) {
					if (check <= 100) {
						return;
					}
					if (ScriptOpcodes.pendingText == null) {
						if (check <= 100) {
							throw new IllegalStateException();
						}
						ScriptOpcodes.pendingText = client.getEnv("USERPROFILE");
					}
				} else if (ScriptOpcodes.pendingText == null) {
					ScriptOpcodes.pendingText = client.getEnv("HOME");
				}

				if (ScriptOpcodes.pendingText != null) {
					if (check <= 100) {
						throw new IllegalStateException();
					}
					ScriptOpcodes.pendingText = ScriptOpcodes.pendingText + "/";
				}
			} catch (Exception e) {
			}

			if (ScriptOpcodes.pendingText == null) {
				if (check <= 100) {
					throw new IllegalStateException();
				}
				ScriptOpcodes.pendingText = "~/";
			}

			// Search order for existing caches; the home directory is the sixth root, and the
			// empty last entry makes the path relative to the working directory.
			SceneLoc.cacheRoots = new String[]{"c:/rscache/", "/rscache/", "c:/windows/", "c:/winnt/", "c:/", ScriptOpcodes.pendingText, "/tmp/", ""};
			cacheDirNames = new String[]{".jagex_cache_" + KeyMap.buildKey * 2142261841, ".file_store_" + KeyMap.buildKey * 2142261841};

			// At most four attempts; attempt n above 0 appends n to the config file name and to
			// the default folder. Only the continue near the end starts another attempt; otherwise
			// the break ends the loop after one pass.
			attempts:
			for (int attempt = 0; attempt < 4; ++attempt) {
				if (check <= 100) {
					throw new IllegalStateException();
				}
				String suffix;
				if (attempt == 0) {
					suffix = "";
				} else {
					suffix = "" + attempt;
				}

				Codes.configFile = new File(ScriptOpcodes.pendingText, "jagex_cl_" + cacheName + "_" + environment + suffix + ".dat");
				String cacheDir = null;
				String legacyDir;
				if (Codes.configFile.exists()) {
					if (check <= 100) {
						return;
					}

					// Read the cache location saved by an earlier run
					RandomAccessStore store = null;
					try {
						store = new RandomAccessStore(Codes.configFile, "rw", 10000L);
						// The buffer is sized to the whole file and filled in chunks; a read of -1
						// means the file ended early, and the IOException is caught below as an
						// unreadable file.
						ByteStream buffer = new ByteStream((int) store.length(-1896817321));

						while (buffer.position * -1275301079 < buffer.data.length) {
							if (check <= 100) {
								throw new IllegalStateException();
							}
							int read = store.readSome(buffer.data, buffer.position * -1275301079, buffer.data.length - buffer.position * -1275301079, (byte) -97);
							if (-1 == read) {
								if (check <= 100) {
									throw new IllegalStateException();
								}
								throw new IOException();
							}

							buffer.position = 1396955417 * read + buffer.position;
						}

						buffer.position = 0;
						// Saved format: a version byte from 1 to 3, then a legacy flag byte only
						// for versions 2 and 3, then the cache path. Versions up to 2 use
						// readCStringChecked and version 3 uses readString; a second path follows
						// only when the flag is 1.
						int version = ByteStream.readUByte(buffer, (byte) 2);
						if (version >= 1) {
							if (check <= 100) {
								throw new IllegalStateException();
							}
						}
						// Any other version raises an IOException carrying the version number and
						// is handled like a damaged file.
						if (version < 1 || version > 3) {
							throw new IOException("" + version);
						}

						int legacyFlag;
						if (version > 1) {
							if (check <= 100) {
								return;
							}
							legacyFlag = ByteStream.readUByte(buffer, (byte) -29);
						} else {
							legacyFlag = 0;
						}

						if (version <= 2) {
							if (check <= 100) {
								return;
							}
							cacheDir = buffer.readCStringChecked(1063120485);
							if (legacyFlag == 1) {
								if (check <= 100) {
									return;
								}
								legacyDir = buffer.readCStringChecked(1257034717);
							} else {
								legacyDir = null;
							}
						} else {
							cacheDir = ByteStream.readString(buffer, 1930213022);
							if (legacyFlag == 1) {
								if (check <= 100) {
									throw new IllegalStateException();
								}
								legacyDir = ByteStream.readString(buffer, 1020465735);
							} else {
								legacyDir = null;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (store != null) {
							try {
								store.close(1089383019);
							} catch (IOException closeError) {
							}
						}
						store = null;
						legacyDir = null;
					} catch (Error e) {
						if (store != null) {
							if (check <= 100) {
								return;
							}
							try {
								store.close(1197384461);
							} catch (IOException closeError) {
							}
						}
						throw e;
					}

					if (store != null) {
						if (check <= 100) {
							throw new IllegalStateException();
						}
						try {
							store.close(1632143939);
						} catch (IOException e) {
						}
					}

					// A saved folder that is missing, or whose test.dat probe fails, is discarded,
					// so the search or the default below is used.
					if (cacheDir != null && !new File(cacheDir).exists()) {
						cacheDir = null;
					}

					if (cacheDir != null && !ModelKeyDefinition.probeFile(new File(cacheDir, "test.dat"), true, -581170605)) {
						if (check <= 100) {
							throw new IllegalStateException();
						}
						cacheDir = null;
					}
				} else {
					legacyDir = null;
				}

				// Nonzero means the config file is rewritten with the chosen path.
				int remember;
				search: {
					// On the first attempt, look for a cache left in one of the known locations
					if (cacheDir == null) {
						if (check <= 100) {
							throw new IllegalStateException();
						}
						if (attempt == 0) {
							if (check <= 100) {
								throw new IllegalStateException();
							}
							// Names form the outer loop and roots the inner one, so the first name
							// is tried under all eight roots before the second. The first
							// root/name/cacheName folder that exists and passes the test.dat probe
							// wins.
							for (int i = 0; i < cacheDirNames.length; ++i) {
								if (check <= 100) {
									return;
								}
								for (int j = 0; j < SceneLoc.cacheRoots.length; ++j) {
									if (check <= 100) {
										return;
									}
									File candidate = new File(SceneLoc.cacheRoots[j] + cacheDirNames[i] + File.separatorChar + cacheName + File.separatorChar);
									if (candidate.exists()) {
										if (check <= 100) {
											throw new IllegalStateException();
										}
										if (ModelKeyDefinition.probeFile(new File(candidate, "test.dat"), true, 1394268940)) {
											if (check <= 100) {
												throw new IllegalStateException();
											}
											cacheDir = candidate.toString();
											remember = 1;
											break search;
										}
									}
								}
							}
						}
					}

					// Reached when no search ran or nothing matched; a valid saved folder
					// therefore causes no rewrite.
					remember = 0;
				}

				if (cacheDir == null) {
					if (check <= 100) {
						return;
					}
					// Default folder under the home directory: a fixed folder name with the
					// attempt suffix, then cacheName, then environment.
					cacheDir = ScriptOpcodes.pendingText + File.separatorChar + "jagexcache" + suffix + File.separatorChar + cacheName + File.separatorChar + environment + File.separatorChar;
					remember = 1;
				}

				// Move the files from the old cache location into the new one
				if (legacyDir != null) {
					if (check <= 100) {
						throw new IllegalStateException();
					}
					File oldDir = new File(legacyDir);
					File newDir = new File(cacheDir);
					try {
						File[] oldFiles = oldDir.listFiles();
						for (int i = 0; i < oldFiles.length; ++i) {
							if (check <= 100) {
								throw new IllegalStateException();
							}
							File oldFile = oldFiles[i];
							if (!oldFile.renameTo(new File(newDir, oldFile.getName()))) {
								if (check <= 100) {
									throw new IllegalStateException();
								}
								throw new IOException();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					remember = 1;
				}

				// Save the chosen cache location for the next run
				if (remember != 0) {
					if (check <= 100) {
						return;
					}
					File dir = new File(cacheDir);

					RandomAccessStore store = null;
					try {
						store = new RandomAccessStore(Codes.configFile, "rw", 10000L);
						// Writes version 3 with a legacy flag of 0 and the path in writeString
						// form, which the version 3 branch above reads back with readString.
						ByteStream buffer = new ByteStream(500);
						buffer.writeByte(3, (byte) 71);
						buffer.writeByte(0, (byte) 118);
						ByteStream.writeString(buffer, dir.getPath(), 1738619050);
						store.writeBytes(buffer.data, 0, buffer.position * -1275301079, 426486803);
						store.close(1121551841);
					} catch (IOException e) {
						e.printStackTrace();
						if (store != null) {
							try {
								store.close(1121551841);
							} catch (IOException closeError) {
							}
						}
					}
				}

				// The chosen folder is created if it does not exist yet.
				ColorIndexLookup.cacheDir = new File(cacheDir);
				if (!ColorIndexLookup.cacheDir.exists()) {
					if (check <= 100) {
						throw new IllegalStateException();
					}
					ColorIndexLookup.cacheDir.mkdirs();
				}

				// Try the next location if any file in this one cannot be used
				File[] cacheFiles = ColorIndexLookup.cacheDir.listFiles();
				if (cacheFiles != null) {
					if (check <= 100) {
						throw new IllegalStateException();
					}
					for (int i = 0; i < cacheFiles.length; ++i) {
						if (check <= 100) {
							return;
						}
						if (!ModelKeyDefinition.probeFile(cacheFiles[i], false, -318693547)) {
							if (check <= 100) {
								throw new IllegalStateException();
							}
							continue attempts;
						}
					}
				}

				break;
			}

			// If the folder still does not exist, the RuntimeException thrown here is wrapped by
			// the outer catch.
			ReflectLinker.cacheDir = ColorIndexLookup.cacheDir;
			if (!ReflectLinker.cacheDir.exists()) {
				if (check > 100) {
					throw new RuntimeException("");
				}
				return;
			}

			FileCache.initialized = true;

			try {
				// random.dat is looked for first in the home directory, then under every root and
				// name pair. If none is found, the home copy is created and given at least one
				// byte by writing back its first byte. An empty file reads -1, and write keeps its
				// low eight bits.
				File randomFile = new File(ScriptOpcodes.pendingText, "random.dat");
				if (!randomFile.exists()) {
					lookup:
					for (int i = 0; i < cacheDirNames.length; ++i) {
						if (check <= 100) {
							return;
						}
						for (int j = 0; j < SceneLoc.cacheRoots.length; ++j) {
							if (check <= 100) {
								return;
							}
							File candidate = new File(SceneLoc.cacheRoots[j] + cacheDirNames[i] + File.separatorChar + "random.dat");
							if (candidate.exists()) {
								if (check <= 100) {
									throw new IllegalStateException();
								}
								ConfigH.dataBuffer = new SeekableBuffer(new RandomAccessStore(candidate, "rw", 25L), 24, 0);
								break lookup;
							}
						}
					}
				} else {
					ConfigH.dataBuffer = new SeekableBuffer(new RandomAccessStore(randomFile, "rw", 25L), 24, 0);
				}

				// Still null here means no existing file was found; an IOException anywhere in
				// this block is ignored and may leave dataBuffer null.
				if (ConfigH.dataBuffer == null) {
					if (check <= 100) {
						return;
					}
					RandomAccessFile raf = new RandomAccessFile(randomFile, "rw");
					int first = raf.read();
					raf.seek(0L);
					raf.write(first);
					raf.seek(0L);
					raf.close();
					ConfigH.dataBuffer = new SeekableBuffer(new RandomAccessStore(randomFile, "rw", 25L), 24, 0);
				}
			} catch (IOException e) {
			}

			// The data file and the idx255 file are opened separately from the numbered index
			// files idx0 up to the index count minus 1.
			ConfigH.mainDataStore = new RandomAccessStore(CacheFiles.openCacheFile("main_file_cache.dat2", 136239038), "rw", 1048576000L);
			ConfigH.mainIndexBuffer = new SeekableBuffer(new RandomAccessStore(CacheFiles.openCacheFile("main_file_cache.idx255", -1195766907), "rw", 1048576L), 6000, 0);
			ConfigH.indexBuffers = new SeekableBuffer[ConfigH.indexCount * -1629678375];

			for (int i = 0; i < ConfigH.indexCount * -1629678375; ++i) {
				if (check <= 100) {
					return;
				}

				ConfigH.indexBuffers[i] = new SeekableBuffer(new RandomAccessStore(CacheFiles.openCacheFile("main_file_cache.idx" + i, 696973799), "rw", 1048576L), 6000, 0);
			}
		} catch (RuntimeException e) {
			// Runtime failures are rethrown wrapped with this method's tag.
			throw Errors.wrap(e, "hf.ap()");
		}
	}

	public int getSizeX() {
		return -1582549443 * this.sizeX;
	}

	/**
	 * Smooths the noise over a 3×3 cell block. Corners, edges and centre weigh 1/16, 1/8 and 1/4
	 * each, so the weights add to one. Each group is summed before its integer division, so corner
	 * values adding to 40 give 40/16 = 2.
	 */
	public static final int blendHeight(int x, int y, int plane) {
		try {
			int corners = OfferRecord.hashNoise(x - 1, y - 1, (short)228) + OfferRecord.hashNoise(x + 1, y - 1, (short)228) + OfferRecord.hashNoise(x - 1, y + 1, (short)228) + OfferRecord.hashNoise(x + 1, y + 1, (short)228);
			int edges = OfferRecord.hashNoise(x - 1, y, (short)228) + OfferRecord.hashNoise(x + 1, y, (short)228) + OfferRecord.hashNoise(x, y - 1, (short)228) + OfferRecord.hashNoise(x, y + 1, (short)228);
			int centre = OfferRecord.hashNoise(x, y, (short)228);
			return corners / 16 + edges / 8 + centre / 4;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "hf.az()");
		}
	}

	/**
	 * Opcode 0 ends the record and never reaches decodeOpcode; the buffer must hold a terminating
	 * 0.
	 */
	public void readOpcodes(ByteStream buf, short check) {
		try {
			while(true) {
				int opcode = ByteStream.readUByte(buf, (byte)4);
				if (opcode == 0) {
					return;
				}

				decodeOpcode(buf, opcode, 307964468);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "hf.ap()");
		}
	}

	/**
	 * Returns 1 when opid is 5306 to 5310 and the operation ran, and 2 for any other opid so the
	 * caller can try other handlers.
	 */
	public static int runScriptOp(int opid, ScriptDefinition script, boolean flag, byte check) {
		try {
			int res;
			// The stack size is stored scaled; each step below pushes or pops one entry
			if (5306 == opid) {
				if (check != 1) {
					throw new IllegalStateException();
				}

				// The trailing minus 1 writes the value into the newly added top slot.
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = NativeBuffer.getProtocolLevel(-461915513);
				return 1;
			} else if (opid == 5307) {
				if (check != 1) {
					throw new IllegalStateException();
				}

				// With no minus 1, the read index is the slot just removed. Only the values 1 and
				// 2 reach dispatch; any other value is dropped.
				res = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				if (res != 1) {
					if (check != 1) {
						throw new IllegalStateException();
					}

					if (2 != res) {
						return 1;
					}
				}

				RenderModeSwitch.dispatch(res, 1972631581);
				return 1;
			} else if (opid == 5308) {
				// Pushes the current mode the same way 5306 pushes its value.
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.preferences.getMode(-74);
				return 1;
			} else if (opid == 5309) {
				if (check != 1) {
					throw new IllegalStateException();
				}

				// Pops a value; as with 5307, only 1 or 2 is passed to setMode.
				res = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				if (1 != res) {
					if (check != 1) {
						throw new IllegalStateException();
					}

					if (res != 2) {
						return 1;
					}

					if (check != 1) {
						throw new IllegalStateException();
					}
				}

				client.preferences.setMode(res, -758514453);
				return 1;
			} else if (opid == 5310) {
				if (check != 1) {
					throw new IllegalStateException();
				}

				// Discards the top entry without reading it.
				ScriptStack.intStackSize -= -1071324675;
				return 1;
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "hf.bg()");
		}
	}

	/**
	 * Builds the same bounds as recomputeBounds from the config's fields.
	 */
	public static void updateBounds(CacheConfig config, int check) {
		if (config == null) {
			config.recomputeBounds(check);
		} else {
			try {
				config.bounds = new Bounds2(249399443 * config.originX, 384441977 * config.originY, 603778131 * config.planeCount, -502843199 * config.offsetX);
				new Bounds2(249399443 * config.originX + 362, 384441977 * config.originY + 362, 603778131 * config.planeCount, -502843199 * config.offsetX);
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "hf.an()");
			}
		}
	}

	/**
	 * Same computation as recomputeBounds, but exceptions are not wrapped.
	 */
	public static void rebuildBounds(CacheConfig con) {
		con.bounds = new Bounds2(249399443 * con.originX, 384441977 * con.originY, 603778131 * con.planeCount, -502843199 * con.offsetX);
		new Bounds2(249399443 * con.originX + 362, 384441977 * con.originY + 362, 603778131 * con.planeCount, -502843199 * con.offsetX);
	}

	/**
	 * Returns null when the row config holds no object values; an index out of range throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static Object[] getRowValues(RowConfig src, int idx) {
		Object[][] store = src.objectValues;
		return store == null ? null : store[idx];
	}

	/**
	 * Same field mapping as decodeOpcode. Case 12 reads and drops a string, and case 20 a short,
	 * so the stream stays aligned; fields outside the cases read no bytes.
	 */
	public static void decodeField(CacheConfig cfg, ByteStream buf, int field) {
		if (cfg == null) {
			cfg.getBounds();
		}

		switch(field) {
			case 2:
				cfg.flags = ByteStream.readUByte(buf, (byte) 5) * -1627971697;
				break;
			case 4:
				cfg.sizeX = buf.readShortChecked(-429335166) * 875794709;
				break;
			case 5:
				cfg.sizeY = buf.readShortChecked(1704585457) * -226937945;
				break;
			case 6:
				cfg.planeCount = buf.readShortChecked(-9245031) * -986433573;
				break;
			case 7:
				cfg.offsetX = buf.readShortChecked(1973412011) * -1759422655;
				break;
			case 8:
				cfg.originX = buf.readUShort(368679042) * -816523877;
				break;
			case 9:
				cfg.originY = buf.readUShort(496552481) * -1466045495;
				break;
			case 12:
				buf.readCStringAlt((byte)-87);
				break;
			case 14:
				cfg.enabled = true;
				break;
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
				int index = field - 15;
				cfg.extraStrings[index] = buf.readCStringAlt((byte) -60);
				if (cfg.extraStrings[index].equalsIgnoreCase(Strings.EMPTY)) {
					cfg.extraStrings[index] = null;
				}
				break;
			case 20:
				buf.readUShort(1480280092);
		}

	}

	/**
	 * Null until one of the bounds builders has run, because decoding never sets bounds.
	 */
	public Bounds2 getBounds(int check) {
		try {
			return this.bounds;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "hf.aa()");
		}
	}

	public int getSizeY(int check) {
		try {
			return 201081879 * this.sizeY;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "hf.ac()");
		}
	}

	public Bounds2 getBounds() {
		return this.bounds;
	}

	public int getFlags() {
		return 1443438447 * this.flags;
	}

	public void readSectionA(ByteStream buf) {
		while(true) {
			int opcode = ByteStream.readUByte(buf, (byte) 23);
			if (opcode == 0) {
				return;
			}

			decodeOpcode(buf, opcode, 2079006302);
		}
	}

	public void readSectionB(ByteStream buf) {
		while(true) {
			int opcode = ByteStream.readUByte(buf, (byte) 40);
			if (opcode == 0) {
				return;
			}

			decodeOpcode(buf, opcode, -464737445);
		}
	}

	public int getFlags(byte check) {
		try {
			return 1443438447 * this.flags;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "hf.ai()");
		}
	}

	/**
	 * Payload widths: opcode 2 reads one unsigned byte, 4 to 7 use readShortChecked and 8 and 9
	 * use readUShort. 12 and 20 are read and dropped, 14 has no payload and 15 to 19 read strings.
	 * Unlisted opcodes read nothing.
	 */
	public void decodeOpcode(ByteStream buf, int opcode, int check) {
		try {
			switch(opcode) {
				case 0:
					break;
				case 2:
					this.flags = -1627971697 * ByteStream.readUByte(buf, (byte) 44);
					break;
				case 4:
					this.sizeX = (875794709 * buf.readShortChecked(92031642));
					break;
				case 5:
					this.sizeY = -226937945 * buf.readShortChecked(-685613567);
					break;
				case 6:
					this.planeCount = -986433573 * buf.readShortChecked(2091914170);
					break;
				case 7:
					this.offsetX = buf.readShortChecked(463395307) * -1759422655;
					break;
				case 8:
					// The multiplier times the negated value gives the same product that setField
					// and decodeField store for this field.
					this.originX = 816523877 * -buf.readUShort(1636315737);
					break;
				case 9:
					this.originY = -1466045495 * buf.readUShort(958131963);
					break;
				case 12:
					buf.readCStringAlt((byte) 13);
					break;
				case 14:
					this.enabled = true;
					break;
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
					int index = opcode - 15;
					this.extraStrings[index] = buf.readCStringAlt((byte) 24);
					if (this.extraStrings[index].equalsIgnoreCase(Strings.EMPTY)) {
						this.extraStrings[index] = null;
					}
					break;
				case 20:
					buf.readUShort(2021955561);
					break;
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "hf.aj()");
		}
	}

	public int getSizeXScaled() {
		return sizeX * -1582549443;
	}

	public int getSizeXChecked(byte check) {
		try {
			return -1582549443 * this.sizeX;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "hf.al()");
		}
	}

	/**
	 * Same terminating loop as readOpcodes, without wrapping.
	 */
	public void readSectionC(ByteStream buf) {
		while(true) {
			int opcode = ByteStream.readUByte(buf, (byte) -33);
			if (opcode == 0) {
				return;
			}

			decodeOpcode(buf, opcode, 1293115928);
		}
	}

	/**
	 * Takes originX, originY, planeCount and offsetX in that order; it must run after decoding,
	 * because decoding never updates bounds.
	 */
	public void recomputeBounds(int check) {
		try {
			this.bounds = new Bounds2(249399443 * this.originX, 384441977 * this.originY, 603778131 * this.planeCount, -502843199 * this.offsetX);
			new Bounds2(249399443 * this.originX + 362, 384441977 * this.originY + 362, 603778131 * this.planeCount, -502843199 * this.offsetX);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "hf.an()");
		}
	}

	public Bounds2 getCurrentBounds() {
		return this.bounds;
	}

	/**
	 * Same decoding as decodeOpcode, without wrapping, and with no case for opcode 0.
	 */
	public void setField(ByteStream buf, int field) {
		switch(field) {
			case 2:
				this.flags = ByteStream.readUByte(buf, (byte) 69) * -1627971697;
				break;
			case 4:
				this.sizeX = (875794709 * buf.readShortChecked(-616509400));
				break;
			case 5:
				this.sizeY = buf.readShortChecked(710807358) * -226937945;
				break;
			case 6:
				this.planeCount = buf.readShortChecked(1890815172) * -986433573;
				break;
			case 7:
				this.offsetX = buf.readShortChecked(1427869370) * -1759422655;
				break;
			case 8:
				this.originX = -816523877 * buf.readUShort(1496115142);
				break;
			case 9:
				this.originY = -1466045495 * buf.readUShort(-492604911);
				break;
			case 12:
				buf.readCStringAlt((byte) -1);
				break;
			case 14:
				this.enabled = true;
				break;
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
				int index = field - 15;
				this.extraStrings[index] = buf.readCStringAlt((byte) 8);
				if (this.extraStrings[index].equalsIgnoreCase(Strings.EMPTY)) {
					this.extraStrings[index] = null;
				}
				break;
			case 20:
				buf.readUShort(-2036858167);
		}
	}

	public Bounds2 getLastBounds() {
		return this.bounds;
	}

	public Bounds2 getActiveBounds() {
		return this.bounds;
	}

	public int getSizeY() {
		return 201081879 * this.sizeY;
	}
}
