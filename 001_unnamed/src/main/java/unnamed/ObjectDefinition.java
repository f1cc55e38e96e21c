package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ObjectDefinition extends Definition {

	public static LruCache definitionCache = new LruCache(64);

	/**
	 * The 36x32 item sprites SpriteMode.buildSprite draws, keyed by id, amount, border, label mode
	 * and recolour; flushed when the brightness changes (CharFolder.updateFrame). Same capacity as
	 * definitionCache (the tree gives no size of its own).
	 */
	static LruCache cache = new LruCache(64);

	static final int FORMAT_VERSION = 6;

	static final int INDEX_MASK = 31;

	public int modelHeight = 0;

	/**
	 * The option texts and the index of the one CurveKey.findIndex picks (read * -1774877811; -1,
	 * the default, for none). The decoder above sets neither, so they keep these defaults.
	 */
	public String[] actions;
	public int actionCount = 1218349243;

	/*
	 * Item fields as their readers use them (the script item opcodes 4200-4222 in EdgeFlags, the
	 * item sprite in SpriteMode, the interface drawing in AccountRecord and the ground-pile pick in
	 * ComponentContext). The item decoder that fills them is not in the tree, so nothing writes
	 * them here. Encoded ints carry the readers' multiplier.
	 */
	/** The name pushed by script opcode 4200. */
	public String displayName;
	/** The name shown on interface items (AccountRecord) and pushed by opcode 4218. */
	public String name;
	/** The second option list, 1..5 as opcode 4202 reads it. */
	public String[] altActions;
	/** Per altActions entry, its parameter strings (opcode 4222). */
	public String[][] paramValues;
	/** read * 1622718377; the item's price (ComponentContext values a ground pile by it). */
	public int levelIndex;
	/** read * -309978589; 1 when stackable (opcode 4204, SpriteMode, AccountRecord, ComponentContext). */
	public int stackable;
	/** read * -1422682627; -1 when unset (opcodes 4205/4206, SpriteMode's overlay layer). */
	public int parentId;
	/** read * -1514200885; the linked item id of opcodes 4205/4206 and SpriteMode's overlay layer. */
	public int defaultValue;
	/** Pushed as 1/0 by opcode 4207. */
	public boolean collision;
	/** read * 802093423; -1 when unset (opcodes 4208/4209, SpriteMode's mask layer). */
	public int mapId;
	/** read * 1059633187; the linked item id of opcodes 4208/4209 and SpriteMode's mask layer. */
	public int alternateId;
	/** read * 1057872141; opcode 4214. */
	public int width;
	/** read * 1011807771; opcode 4215. */
	public int height;
	/**
	 * read * 521009573; opcode 4216 (the part-2 twin reads it as depthC). Not SpriteMode's
	 * rotation, which is read * -116921361.
	 */
	public int depth;
	/** read * 474800435; opcode 4217. */
	public int animation;

	/**
	 * Script opcode 4213: the index of the option picked for this item, -1 for none
	 * (CurveKey.findIndex). The guard is not used.
	 */
	public int findIndex(int guard) {
		return CurveKey.findIndex(this);
	}

	static Archive archive;
	/** The models archive and the low-memory flag, set in the part-2 boot sequence (Base37Codec.advanceState). */
	static Archive modelsArchive;
	static boolean lowMemory;

	public static void setArchive(Archive archive) {
		ObjectDefinition.archive = archive;
	}

	public static void setArchiveSource(Archive archive) {
		ObjectDefinition.archive = archive;
	}

	public static ObjectDefinition getObjectDefinition(int i) {
		ObjectDefinition cached = (ObjectDefinition) LruCache.lookup(definitionCache, (long) i);
		if (cached != null) {
			return cached;
		}

		byte[] buf = Archive.loadFile(archive, 5, i, -138984167);
		ObjectDefinition def = new ObjectDefinition();
		if (buf != null) {
			decodeAll(def, new ByteStream(buf), -1764341119);
		}

		definitionCache.put(def, (long) i);
		return def;
	}

	static TaskNode taskNode;

	public static void setArchiveLoader(Archive archive) {
		ObjectDefinition.archive = archive;
	}

	public static void setArchiveHandle(Archive archive) {
		ObjectDefinition.archive = archive;
	}

	public static void decodeAll(ObjectDefinition def, ByteStream pkt, int unused) {
		if (def == null) {
			def.readValue(pkt, unused);
			return;
		}
		try {
			while (true) {
				int op = ByteStream.readUByte(pkt, (byte) 103);
				if (op == 0) {
					if (unused != -1764341119) {
						throw new IllegalStateException();
					}
					return;
				}
				decodeField(def, pkt, op, 1696268480);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gq.an()");
		}
	}

	public static void decodeField(ObjectDefinition def, ByteStream pkt, int op, int unused) {
		if (def == null) {
			def.readSize(pkt, op, op);
			return;
		}
		if (op == 2) {
			try {
				if (unused <= 1248017452) {
					throw new IllegalStateException();
				}
				def.modelHeight = pkt.readUShort(-1145423076) * 2006205619;
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "gq.ai()");
			}
		}
	}

	public static void setCell(ClientOffset setter, int coordY, int offset) {
		if (setter == null) {
			setter.isInBounds(coordY, coordY);
		}

		if (setter.isInBounds(coordY, -2031214575) && ClientOffset.checkBounds(setter, offset, (byte) -81)) {
			setter.cells[coordY] = offset;
		}
	}

	public static MapElementDef getPrototype(int id, int extraId) {
		try {
			if (id >= 0) {
				if (extraId == 653706826) {
					throw new IllegalStateException();
				}
				MapElementDef[] elements = HeightMap.elements;
				if (id < elements.length && elements[id] != null) {
					return elements[id];
				}
			}
			return new MapElementDef(id);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gq.ap()");
		}
	}

	public void readAllFields(ByteStream reader) {
		while (true) {
			int op = ByteStream.readUByte(reader, (byte) -35);
			if (op == 0) {
				break;
			}
			decodeField(this, reader, op, 1829829971);
		}
	}

	/**
	 * Part-2 form of readAllFields (WorldMapArea.loadAreaDefinition): opcodes until 0, opcode 2
	 * being the unsigned short modelHeight. The guard is not used.
	 */
	public void decode(Buffer2 buffer, int guard) {
		while (true) {
			int op = buffer.readUnsignedByte(953878016);
			if (op == 0) {
				break;
			}
			if (op == 2) {
				this.modelHeight = buffer.readUnsignedShort(1892296506) * 2006205619;
			}
		}
	}

	public void readField(ByteStream pkt, int unused) {
		if (unused == 2) {
			this.modelHeight = pkt.readUShort(1489895936) * 2006205619;
		}
	}

	public void readLoop(ByteStream pkt) {
		while (true) {
			int op = ByteStream.readUByte(pkt, (byte) -100);
			if (op == 0) {
				break;
			}
			decodeField(this, pkt, op, 1769768845);
		}
	}

	public void readValue(ByteStream pkt, int unused) {
		if (unused == 2) {
			this.modelHeight = pkt.readMediumSignedBE(1489895936) * 2006205619;
		}
	}

	public void readInt(ByteStream pkt, int unused) {
		if (unused == 2) {
			this.modelHeight = pkt.readUShort(-1889548457) * 2006205619;
		}
	}

	public void readSize(ByteStream pkt, int unused, int unused2) {
		if (unused == 2) {
			try {
				if (unused2 <= 1248017452) {
					throw new IllegalStateException();
				}
				this.modelHeight = pkt.readMediumMixed(-1145423076) * 2006205619;
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "gq.ai()");
			}
		}
	}

	public static final PcmPlayer createCachedBuffer(TaskQueue audioQueue, int channelCount, int sampleRate, int unused) {
		try {
			if (AudioSettings.sampleRate * 335675507 == 0) {
				if (unused != -786099370) {
					throw new IllegalStateException();
				}
				throw new IllegalStateException();
			}
			if (channelCount >= 0) {
				if (unused != -786099370) {
					throw new IllegalStateException();
				}
				if (channelCount < 2) {
					if (sampleRate < 256) {
						if (unused != -786099370) {
							throw new IllegalStateException();
						}
						sampleRate = 256;
					}
					PcmPlayer output = null;
					try {
						output = SpriteDef.currentView.createHandler(91183909);
						output.samples = new int[256 * (!PcmPlayer.stereo ? 1 : 2)];
						output.offset = sampleRate * -5502801;
						output.onStart(-403439297);
						int cap = (sampleRate & ~1023) + 1024;
						output.bufferLength = cap * 366924117;
						if (cap > 16384) {
							if (unused != -786099370) {
								throw new IllegalStateException();
							}
							output.bufferLength = -1269481472;
						}
						output.onBufferChanged(output.bufferLength * -1116036099, 742720329);
						if (Mixer.threadCount * 1081287219 > 0) {
							if (unused != -786099370) {
								throw new IllegalStateException();
							}
							if (ChunkBounds.modelCache == null) {
								ChunkBounds.modelCache = new SoundSystem();
								IndexComparator.scheduler = Executors.newScheduledThreadPool(1);
								IndexComparator.scheduler.scheduleAtFixedRate(ChunkBounds.modelCache, 0L, 10L, TimeUnit.MILLISECONDS);
							}
						}

						SoundSystem engine = ChunkBounds.modelCache;
						if (engine != null) {
							if (unused != -786099370) {
								throw new IllegalStateException();
							}
							// a channel slot may only be claimed once
							if (engine.channels[channelCount] != null) {
								if (unused != -786099370) {
									throw new IllegalStateException();
								}
								throw new IllegalArgumentException();
							}
							ChunkBounds.modelCache.channels[channelCount] = output;
							return output;
						}
						return output;
					} catch (Throwable ignored) {
						client.reportError(ignored);
						if (output != null) {
							output.onDiscard(-178746355);
						}
						return new PcmPlayer();
					}
				}
				if (unused != -786099370) {
					throw new IllegalStateException();
				}
			}
			throw new IllegalArgumentException();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gq.ab()");
		}
	}
}
