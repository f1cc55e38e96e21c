/*
 * Describes world map elements decoded from group 35 of an archive, and loads every entry into
 * HeightMap.elements. A loader fills each slot with a fresh instance, decodes its opcode stream
 * through readAttributeChecked and then derives a bounding box from the decoded coordinate pairs.
 * Lookups fall back to a new default instance when the table has no entry. Icon sprites come from
 * a static archive, with loaded sprites held in one evicting cache that all instances share.
 * loadElements must have run before sprite requests, because it records the sprite archive, and
 * before lookups, because they read the table's length.
 */
package unnamed;

import net.runelite.rs.api.RSSpritePixels;
import net.runelite.rs.api.RSWorldMapElement;

public class MapElementDef extends BaseDefinition implements RSWorldMapElement {

	/**
	 * Sets defaults that decoding may overwrite: visible true, hasBorder false, five empty label
	 * slots, maxX and maxY at 0x80000000 (Integer.MIN_VALUE), areaType ALIGN_RIGHT and displayType
	 * CENTER. The id argument goes into elementId, the only final instance field.
	 */
	MapElementDef(int i) {
		defaultSpriteId = -203330695;
		alternateSpriteId = -1961619883;
		displayLevel = 0;
		visible = true;
		hasBorder = false;
		// Five slots, one for each of opcodes 10 to 14; opcode 12 fills labels[2].
		labels = new String[5];
		minX = 1808834835;
		minY = -1807131295;
		maxX = 0x80000000;
		maxY = 0x80000000;
		areaType = HorizontalAlign.ALIGN_RIGHT;
		displayType = VerticalAlignment.CENTER;
		category = -981029447;
		elementId = i * -1204185529;
	}

	/**
	 * Widens the stored bounds over coordinatePairs two entries at a time: even entries against
	 * the X bounds, odd entries against the Y bounds. A null array leaves the bounds unchanged. In
	 * each step the maximum is tested only when the minimum was not lowered.
	 */
	void recomputeBounds() {
		if (coordinatePairs != null) {
			// Opcode 15 sizes the array as twice its pair count, so i + 1 stays in range.
			for (int i = 0; i < coordinatePairs.length; i += 2) {
				if (coordinatePairs[i] < minX * 1294446309)
					minX = coordinatePairs[i] * 338648813;
				else if (coordinatePairs[i] > maxX * -598155535)
					maxX = coordinatePairs[i] * -1313844719;
				if (coordinatePairs[i + 1] < minY * -422315681)
					minY = coordinatePairs[i + 1] * -340352353;
				else if (coordinatePairs[i + 1] > maxY * -1776593143)
					maxY = coordinatePairs[i + 1] * 285042489;
			}
		}
	}

	/**
	 * Same steps as recomputeBounds.
	 */
	void computeBounds() {
		if (coordinatePairs != null) {
			for (int i = 0; i < coordinatePairs.length; i += 2) {
				if (coordinatePairs[i] < minX * 1294446309)
					minX = coordinatePairs[i] * 338648813;
				else if (coordinatePairs[i] > maxX * -598155535)
					maxX = coordinatePairs[i] * -1313844719;
				if (coordinatePairs[i + 1] < minY * -422315681)
					minY = coordinatePairs[i + 1] * -340352353;
				else if (coordinatePairs[i + 1] > maxY * -1776593143)
					maxY = coordinatePairs[i + 1] * 285042489;
			}
		}
	}

	/**
	 * An index outside the table, or a null slot, yields a new instance with that id that is not
	 * stored, so each such call builds another object. HeightMap.elements must already be
	 * assigned, since its length is read.
	 */
	public static MapElementDef getElement(int j) {
		if (j < 0 || j >= HeightMap.elements.length || HeightMap.elements[j] == null)
			return new MapElementDef(j);
		else
			return HeightMap.elements[j];
	}

	/**
	 * Empties the sprite cache that every element shares, so later icon requests reload from
	 * spriteArchive.
	 */
	public static void clearSpriteCache() {
		spriteCache.clearAll();
	}

	/**
	 * Same effect as clearSpriteCache.
	 */
	public static void flushSpriteCache() {
		spriteCache.clearAll();
	}

	/**
	 * Same effect as clearSpriteCache.
	 */
	public static void resetSpriteCache() {
		spriteCache.clearAll();
	}

	/**
	 * Resets GzHandler.cache; any RuntimeException comes back wrapped by Errors.wrap with the tag
	 * gk.j.
	 */
	public static void resetGzState(int i) {
		try {
			GzHandler.cache.reset();
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "gk.j(" + ')');
		}
	}

	public static MapElementDef findElement(int i) {
		if (i < 0 || i >= HeightMap.elements.length || HeightMap.elements[i] == null)
			return new MapElementDef(i);
		else
			return HeightMap.elements[i];
	}

	public static MapElementDef lookupElement(int i) {
		if (i < 0 || i >= HeightMap.elements.length || HeightMap.elements[i] == null)
			return new MapElementDef(i);
		else
			return HeightMap.elements[i];
	}

	/**
	 * Reads ViewportMouseData.packedEntries at i and passes that entry to getPackedSlot. An index
	 * out of range surfaces as a RuntimeException wrapped with the tag gk.z.
	 */
	public static int lookupHash(int i, byte byte0) {
		try {
			return ViewportMouseData.getPackedSlot(ViewportMouseData.packedEntries[i]);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "gk.z(" + ')');
		}
	}

	/**
	 * Builds a packet33 packet with the writer's session keys, writes a byte and then the string,
	 * and queues it.
	 */
	static final void sendStringPacket(String s, int bareString) {
		try {
			PacketHolder packet = PacketFactory.createPacket(ClientPacket.packet33, client.packetWriter.sessionKeys, -1378243900);
			// The byte written ahead of the text is the value MarkupText.measureLength returns for
			// s.
			packet.buffer.writeByte(MarkupText.measureLength(s, (byte) 2), (short) 17356);
			packet.buffer.writeString(s, (byte) 66);
			client.packetWriter.queuePacket(packet, (byte) 35);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "gk.b(" + ')');
		}
		return;
	}

	// Reads attribute opcodes until the terminating zero opcode.
	void decodeAttributes(Buffer2 buffer2) {
		// Reads one opcode byte on each pass, so the payload of each opcode must be consumed
		// exactly before the next one is read.
		do {
			int var = buffer2.readUnsignedByte(953878016);
			if (var == 0)
				return;

			// The guard argument is above 308559273, which readAttributeChecked requires before it
			// decodes most opcodes.
			readAttributeChecked(buffer2, var, 944051936);
		} while (true);
	}

	/**
	 * Same loop as decodeAttributes with a different guard argument, which is also above the
	 * required threshold.
	 */
	void readAttributesAlt(Buffer2 buffer2) {
		do {
			int var = buffer2.readUnsignedByte(953878016);
			if (var == 0)
				return;

			readAttributeChecked(buffer2, var, 2094221227);
		} while (true);
	}

	/**
	 * Opcode loop used by the loaders. It also checks its own argument when the terminating zero
	 * opcode arrives.
	 */
	void readAttributesVerified(Buffer2 buffer2, int i) {
		try {
			do {
				int var = buffer2.readUnsignedByte(953878016);
				if (var == 0) {
					// Every loader passes -1209033784; any other value throws once the stream
					// ends, and the throw is wrapped with the tag gk.v.
					if (i != -1209033784)
						throw new IllegalStateException();
					return;
				}
				readAttributeChecked(buffer2, var, 1241782966);
			} while (true);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "gk.v(" + ')');
		}
	}

	/**
	 * Same bounds walk as recomputeBounds, gated on i. The loaders pass -142199298; any other
	 * value returns before the loop when coordinatePairs is non-null.
	 */
	void computeBoundsChecked(int i) {
		try {
			if (coordinatePairs != null) {
				if (i != -142199298)
					return;
				// Example: pairs (5, 7) and (3, 9) starting from a fresh instance. Each coordinate
				// is compared against the stored bound multiplied by the constant on its line, and
				// a new bound is stored multiplied by a different constant.
				for (int j = 0; j < coordinatePairs.length; j += 2) {
					if (i != -142199298)
						throw new IllegalStateException();
					if (coordinatePairs[j] < minX * 1294446309) {
						if (i != -142199298)
							throw new IllegalStateException();
						minX = coordinatePairs[j] * 338648813;
					} else if (coordinatePairs[j] > maxX * -598155535) {
						if (i != -142199298)
							throw new IllegalStateException();
						maxX = coordinatePairs[j] * -1313844719;
					}
					if (coordinatePairs[j + 1] < minY * -422315681) {
						if (i != -142199298)
							throw new IllegalStateException();
						minY = coordinatePairs[j + 1] * -340352353;
					} else if (coordinatePairs[j + 1] > maxY * -1776593143) {
						if (i != -142199298)
							return;
						maxY = coordinatePairs[j + 1] * 285042489;
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "gk.z(" + ')');
		}
		return;
	}

	/**
	 * Same loop as decodeAttributes with another guard argument above the threshold.
	 */
	void readAttributesLoop(Buffer2 buffer2) {
		do {
			int var = buffer2.readUnsignedByte(953878016);
			if (var == 0)
				return;

			readAttributeChecked(buffer2, var, 1321136745);
		} while (true);
	}

	static {
		// The cache is static, so all elements share its 256-entry capacity, keyed by sprite id.
		spriteCache = new EvictingNodeHashTable(256);
	}

	/**
	 * Assigned by every loader before the archive check, and read by every sprite fetch.
	 */
	static Archive spriteArchive;
	public static FriendSystem clientHandle;
	static EvictingNodeHashTable spriteCache;
	/**
	 * One int for each entry in the count byte that follows the coordinates in opcode 15.
	 */
	int[] secondaryValues;
	/**
	 * One byte per coordinate pair, read last in opcode 15.
	 */
	byte[] flags;
	/**
	 * Interleaved shorts from opcode 15: even indices feed the X bounds and odd indices the Y
	 * bounds.
	 */
	int[] coordinatePairs;
	public int regionId;
	public String name;
	public String description;
	public int defaultSpriteId;
	int alternateSpriteId;
	public int displayLevel;
	public boolean visible;
	public boolean hasBorder;
	public String[] labels;
	/**
	 * The four bounds stay at their constructor values unless coordinate pairs are decoded and a
	 * bounds method runs.
	 */
	int minX;
	int minY;
	int maxX;
	int maxY;
	public HorizontalAlign areaType;
	public VerticalAlignment displayType;
	public int category;
	/**
	 * Set only by the constructor from its id argument; getId and getElementIdChecked return it
	 * multiplied by a constant.
	 */
	public final int elementId;

	/**
	 * Returns false without touching the table when the archive is not fully loaded; spriteArchive
	 * is still updated first.
	 */
	public static boolean loadElements(Archive archive, Archive sprites) {
		spriteArchive = sprites;
		if (!archive.isFullyLoaded((byte) 80))
			return false;
		// The file count of group 35 is stored in MapRegionLoader.sharedFlags, then read back to
		// size the table and to bound the loop.
		MapRegionLoader.sharedFlags = archive.getFileCount(35, -466870903) * 502785327;
		HeightMap.elements = new MapElementDef[MapRegionLoader.sharedFlags * -457211441];
		for (int i = 0; i < MapRegionLoader.sharedFlags * -457211441; i++) {
			byte data[] = archive.getFile(35, i, (byte) 1);
			// Each index gets a new instance even when its file is absent, so after a true return
			// every slot is non-null.
			HeightMap.elements[i] = new MapElementDef(i);
			// A null file leaves that instance at its constructor defaults, with no bounds
			// computed.
			if (data != null) {
				HeightMap.elements[i].readAttributesVerified(new Buffer2(data), -1209033784);
				HeightMap.elements[i].computeBoundsChecked(-142199298);
			}
		}

		return true;
	}

	/**
	 * Same steps as loadElements; only the guard arguments passed to isFullyLoaded and
	 * getFileCount differ.
	 */
	public static boolean loadElementsLegacy(Archive archive, Archive sprites) {
		spriteArchive = sprites;
		if (!archive.isFullyLoaded((byte) 31))
			return false;
		MapRegionLoader.sharedFlags = archive.getFileCount(35, -1254067647) * 502785327;
		HeightMap.elements = new MapElementDef[MapRegionLoader.sharedFlags * -457211441];
		for (int i = 0; i < MapRegionLoader.sharedFlags * -457211441; i++) {
			byte data[] = archive.getFile(35, i, (byte) 1);
			HeightMap.elements[i] = new MapElementDef(i);
			if (data != null) {
				HeightMap.elements[i].readAttributesVerified(new Buffer2(data), -1209033784);
				HeightMap.elements[i].computeBoundsChecked(-142199298);
			}
		}

		return true;
	}

	/**
	 * Same steps as loadElements, with different guard arguments.
	 */
	public static boolean loadElementsExtended(Archive archive, Archive sprites) {
		spriteArchive = sprites;
		if (!archive.isFullyLoaded((byte) -1))
			return false;
		MapRegionLoader.sharedFlags = archive.getFileCount(35, -1130147108) * 502785327;
		HeightMap.elements = new MapElementDef[MapRegionLoader.sharedFlags * -457211441];
		for (int i = 0; i < MapRegionLoader.sharedFlags * -457211441; i++) {
			byte data[] = archive.getFile(35, i, (byte) 1);
			HeightMap.elements[i] = new MapElementDef(i);
			if (data != null) {
				HeightMap.elements[i].readAttributesVerified(new Buffer2(data), -1209033784);
				HeightMap.elements[i].computeBoundsChecked(-142199298);
			}
		}

		return true;
	}

	/**
	 * Same steps as loadElements, with different guard arguments.
	 */
	public static boolean loadElementsBasic(Archive archive, Archive sprites) {
		spriteArchive = sprites;
		if (!archive.isFullyLoaded((byte) 31))
			return false;
		MapRegionLoader.sharedFlags = archive.getFileCount(35, -1006524391) * 502785327;
		HeightMap.elements = new MapElementDef[MapRegionLoader.sharedFlags * -457211441];
		for (int i = 0; i < MapRegionLoader.sharedFlags * -457211441; i++) {
			byte data[] = archive.getFile(35, i, (byte) 1);
			HeightMap.elements[i] = new MapElementDef(i);
			if (data != null) {
				HeightMap.elements[i].readAttributesVerified(new Buffer2(data), -1209033784);
				HeightMap.elements[i].computeBoundsChecked(-142199298);
			}
		}
		return true;
	}

	/**
	 * Same steps as loadElements, with different guard arguments.
	 */
	public static boolean loadElementsCompact(Archive archive, Archive sprites) {
		spriteArchive = sprites;
		if (!archive.isFullyLoaded((byte) 38))
			return false;
		MapRegionLoader.sharedFlags = archive.getFileCount(35, -1239741640) * 502785327;
		HeightMap.elements = new MapElementDef[MapRegionLoader.sharedFlags * -457211441];
		for (int i = 0; i < MapRegionLoader.sharedFlags * -457211441; i++) {
			byte data[] = archive.getFile(35, i, (byte) 1);
			HeightMap.elements[i] = new MapElementDef(i);
			if (data != null) {
				HeightMap.elements[i].readAttributesVerified(new Buffer2(data), -1209033784);
				HeightMap.elements[i].computeBoundsChecked(-142199298);
			}
		}
		return true;
	}

	/**
	 * Opcode decoder without argument checks. Opcodes 5, 8, 18 and 21 to 28 are read and discarded
	 * to keep the stream aligned. An opcode with no branch consumes nothing, so the byte after it
	 * is read as the next opcode.
	 */
	void readAttribute(Buffer2 buffer2, int i) {
		if (i == 1) {
			defaultSpriteId = buffer2.readLargeSmart((byte) -27) * 203330695;
			return;
		}
		if (i == 2) {
			alternateSpriteId = buffer2.readLargeSmart((byte) -125) * 1961619883;
			return;
		}
		if (i == 3) {
			name = buffer2.readString(1399654826);
			return;
		}
		if (i == 4) {
			regionId = buffer2.readMedium(-1036930056) * -252746483;
			return;
		}
		if (i == 5) {
			buffer2.readMedium(385023627);
			return;
		}
		if (i == 6) {
			displayLevel = buffer2.readUnsignedByte(953878016) * 44983907;
			return;
		}
		if (i == 7) {
			// Example: a byte of 2 clears bit 0 and sets bit 1, giving visible false and hasBorder
			// true. A byte of 1 keeps both defaults.
			int i_0_ = buffer2.readUnsignedByte(953878016);
			if ((i_0_ & 1) == 0)
				visible = false;
			if ((i_0_ & 2) == 2)
				hasBorder = true;
			return;
		}
		if (i == 8) {
			buffer2.readUnsignedByte(953878016);
			return;
		}
		if (i >= 10 && i <= 14) {
			labels[i - 10] = buffer2.readString(2093518197);
			return;
		}
		if (i == 15) {
			int i_1_ = buffer2.readUnsignedByte(953878016);
			// Example: a count of 2 reads 4 shorts, one discarded int, then a second count byte m
			// with m ints, then 2 flag bytes.
			coordinatePairs = new int[i_1_ * 2];
			for (int i_2_ = 0; i_2_ < coordinatePairs.length; i_2_++)
				coordinatePairs[i_2_] = buffer2.readShort((byte) 80);

			buffer2.readInt(-353043483);
			secondaryValues = new int[buffer2.readUnsignedByte(953878016)];
			for (int i_3_ = 0; i_3_ < secondaryValues.length; i_3_++)
				secondaryValues[i_3_] = buffer2.readInt(-353043483);

			flags = new byte[i_1_];
			for (int i_4_ = 0; i_4_ < i_1_; i_4_++)
				flags[i_4_] = buffer2.readByte(-472751323);
			return;
		}
		// Opcode 16 carries no payload.
		if (16 == i)
			return;
		if (17 == i) {
			description = buffer2.readString(1872392228);
			return;
		}
		if (18 == i) {
			buffer2.readLargeSmart((byte) 8);
			return;
		}
		if (i == 19) {
			category = buffer2.readUnsignedShort(1323454206) * 981029447;
			return;
		}
		if (21 == i || i == 22) {
			buffer2.readInt(-353043483);
			return;
		}
		if (23 == i) {
			buffer2.readUnsignedByte(953878016);
			buffer2.readUnsignedByte(953878016);
			buffer2.readUnsignedByte(953878016);
			return;
		}
		if (i == 24) {
			buffer2.readShort((byte) 80);
			buffer2.readShort((byte) 80);
			return;
		}
		if (i == 25) {
			buffer2.readLargeSmart((byte) 43);
			return;
		}
		if (28 == i) {
			buffer2.readUnsignedByte(953878016);
			return;
		}
		if (i == 29) {
			// The read byte is looked up in the order ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT
			// through MathUtil2.findById.
			areaType = ((HorizontalAlign) MathUtil2.findById((new HorizontalAlign[] {HorizontalAlign.ALIGN_LEFT,
					HorizontalAlign.ALIGN_CENTER, HorizontalAlign.ALIGN_RIGHT}), buffer2.readUnsignedByte(953878016), 1643311599));
			return;
		}
		if (i == 30)
			displayType = ((VerticalAlignment) MathUtil2.findById((new VerticalAlignment[] {VerticalAlignment.BOTTOM,
					VerticalAlignment.TOP, VerticalAlignment.CENTER}), buffer2.readUnsignedByte(953878016), 1878438363));
	}

	/**
	 * Decodes the same opcodes and payloads as readAttribute. The argument j must exceed
	 * 308559273: most opcodes throw otherwise, while 3, 18 and parts of 7 and 15 return early.
	 * Exceptions are rethrown wrapped with the tag gk.s.
	 */
	void readAttributeChecked(Buffer2 buffer2, int i, int j) {
		try {
			if (i == 1) {
				if (j <= 308559273)
					throw new IllegalStateException();
				defaultSpriteId = buffer2.readLargeSmart((byte) 22) * 203330695;
				return;
			}
			if (i == 2) {
				alternateSpriteId = buffer2.readLargeSmart((byte) -39) * 1961619883;
				return;
			}
			if (i == 3) {
				if (j <= 308559273)
					return;
				name = buffer2.readString(1779562756);
				return;
			}
			if (i == 4) {
				regionId = buffer2.readMedium(718069563) * -252746483;
				return;
			}
			if (i == 5) {
				if (j <= 308559273)
					throw new IllegalStateException();
				buffer2.readMedium(1693693374);
				return;
			}
			if (i == 6) {
				if (j <= 308559273)
					throw new IllegalStateException();
				displayLevel = buffer2.readUnsignedByte(953878016) * 44983907;
				return;
			}
			if (i == 7) {
				if (j <= 308559273)
					throw new IllegalStateException();
				int i_0_ = buffer2.readUnsignedByte(953878016);
				if ((i_0_ & 1) == 0) {
					if (j <= 308559273)
						throw new IllegalStateException();
					visible = false;
				}
				if ((i_0_ & 2) == 2) {
					if (j <= 308559273)
						return;
					hasBorder = true;
				}
				return;
			}
			if (i == 8) {
				if (j <= 308559273)
					throw new IllegalStateException();
				buffer2.readUnsignedByte(953878016);
				return;
			}
			// Opcode 9 passes this test and the next one, then reaches the else branch with no
			// match, so it reads nothing.
			if (i >= 10) {
				if (j <= 308559273)
					throw new IllegalStateException();
				if (i <= 14) {
					if (j <= 308559273)
						throw new IllegalStateException();
					labels[i - 10] = buffer2.readString(1840821800);
					return;
				}
			}
			// Opcodes above 14 reach this chain; those with no branch, such as 20, 26, 27 and any
			// above 30, consume no bytes.
			if (i == 15) {
				if (j <= 308559273)
					throw new IllegalStateException();
				int i_1_ = buffer2.readUnsignedByte(953878016);
				coordinatePairs = new int[i_1_ * 2];
				for (int i_2_ = 0; i_2_ < coordinatePairs.length; i_2_++) {
					if (j <= 308559273)
						throw new IllegalStateException();
					coordinatePairs[i_2_] = buffer2.readShort((byte) 80);
				}

				buffer2.readInt(-353043483);
				secondaryValues = new int[buffer2.readUnsignedByte(953878016)];
				for (int i_3_ = 0; i_3_ < secondaryValues.length; i_3_++) {
					if (j <= 308559273)
						return;
					secondaryValues[i_3_] = buffer2.readInt(-353043483);
				}

				flags = new byte[i_1_];
				for (int i_4_ = 0; i_4_ < i_1_; i_4_++) {
					if (j <= 308559273)
						throw new IllegalStateException();
					flags[i_4_] = buffer2.readByte(2019459619);
				}

			} else {
				if (16 == i) {
					if (j <= 308559273)
						throw new IllegalStateException();
					return;
				}
				if (17 == i) {
					if (j <= 308559273)
						throw new IllegalStateException();
					description = buffer2.readString(1497968923);
					return;
				}
				if (18 == i) {
					if (j <= 308559273)
						return;
					buffer2.readLargeSmart((byte) 14);
					return;
				}
				if (i == 19) {
					if (j <= 308559273)
						throw new IllegalStateException();
					category = buffer2.readUnsignedShort(2010480361) * 981029447;
					return;
				}
				if (21 == i) {
					// Opcode 21 has no argument check, unlike opcode 22, which reads the same int.
					buffer2.readInt(-353043483);
					return;
				}
				if (i == 22) {
					if (j <= 308559273)
						throw new IllegalStateException();
					buffer2.readInt(-353043483);
					return;
				}
				if (23 == i) {
					if (j <= 308559273)
						throw new IllegalStateException();
					buffer2.readUnsignedByte(953878016);
					buffer2.readUnsignedByte(953878016);
					buffer2.readUnsignedByte(953878016);
					return;
				}
				if (i == 24) {
					if (j <= 308559273)
						throw new IllegalStateException();
					buffer2.readShort((byte) 80);
					buffer2.readShort((byte) 80);
					return;
				}
				if (i == 25) {
					if (j <= 308559273)
						throw new IllegalStateException();
					buffer2.readLargeSmart((byte) 28);
					return;
				}
				if (28 == i) {
					if (j <= 308559273)
						throw new IllegalStateException();
					buffer2.readUnsignedByte(953878016);
					return;
				}
				if (i == 29) {
					if (j <= 308559273)
						throw new IllegalStateException();
					areaType = ((HorizontalAlign) MathUtil2.findById((new HorizontalAlign[] {HorizontalAlign.ALIGN_LEFT,
							HorizontalAlign.ALIGN_CENTER, HorizontalAlign.ALIGN_RIGHT}), buffer2.readUnsignedByte(953878016), 1203397888));
					return;
				}
				if (i == 30)
					displayType = ((VerticalAlignment) MathUtil2.findById((new VerticalAlignment[] {VerticalAlignment.BOTTOM,
							VerticalAlignment.TOP, VerticalAlignment.CENTER}), buffer2.readUnsignedByte(953878016), 1990651626));
				return;
			}
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "gk.s(" + ')');
		}
	}

	/**
	 * Negative ids return null. A cache hit returns the cached sprite; a miss loads from
	 * spriteArchive and caches only non-null results, so an id that fails to load is retried on
	 * every call.
	 */
	Sprite fetchSprite(int i) {
		if (i < 0)
			return null;
		Sprite sprite = (Sprite) spriteCache.getAndTouch(i);
		if (sprite != null)
			return sprite;
		sprite = BZip2Decoder.loadSprite(spriteArchive, i, 0, -1643382420);
		if (sprite != null)
			spriteCache.putNode(sprite, i);
		return sprite;
	}

	/**
	 * Same lookup as fetchSprite.
	 */
	Sprite fetchSpriteCopy(int i) {
		if (i < 0)
			return null;
		Sprite sprite = (Sprite) spriteCache.getAndTouch(i);
		if (sprite != null)
			return sprite;
		sprite = BZip2Decoder.loadSprite(spriteArchive, i, 0, -1876864760);
		if (sprite != null)
			spriteCache.putNode(sprite, i);
		return sprite;
	}

	/**
	 * Same lookup as fetchSprite.
	 */
	Sprite fetchSpriteAlt(int i) {
		if (i < 0)
			return null;
		Sprite sprite = (Sprite) spriteCache.getAndTouch(i);
		if (sprite != null)
			return sprite;
		sprite = BZip2Decoder.loadSprite(spriteArchive, i, 0, -1005638268);
		if (sprite != null)
			spriteCache.putNode(sprite, i);
		return sprite;
	}

	/**
	 * Returns the elementId field multiplied by a constant, as getIdValue and getElementIdChecked
	 * also do.
	 */
	public int getId() {
		return elementId * 266154871;
	}

	public int getIdValue() {
		return elementId * 266154871;
	}

	/**
	 * Returns the alternate sprite when flag is true and the default sprite otherwise;
	 * getInactiveSprite behaves the same way.
	 */
	public Sprite getActiveSprite(boolean flag) {
		return getSpriteByKey(flag ? alternateSpriteId * 710902019 : defaultSpriteId
				* 1498280247, (byte) -82);
	}

	public Sprite getInactiveSprite(boolean flag) {
		return getSpriteByKey(flag ? alternateSpriteId * 710902019 : defaultSpriteId
				* 1498280247, (byte) -79);
	}

	/**
	 * Cache-then-load lookup like fetchSprite. A flag of 1 or more throws, wrapped with the tag
	 * gk.i; every caller here passes a negative byte.
	 */
	Sprite getSpriteByKey(int key, byte flag) {
		Sprite sprite;
		try {
			if (key >= 0) {
				sprite = (Sprite) spriteCache.getAndTouch(key);
				if (sprite != null) {
					if (flag >= 1)
						throw new IllegalStateException();
					return sprite;
				}
				sprite = BZip2Decoder.loadSprite(spriteArchive, key, 0, -2058663650);
				if (sprite != null) {
					if (flag >= 1)
						throw new IllegalStateException();
					spriteCache.putNode(sprite, key);
				}
				return sprite;
			}
			if (flag >= 1)
				throw new IllegalStateException();
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "gk.i(" + ')');
		}
		return null;
	}

	/**
	 * The horizontal alignment in the form 001's map drawing takes (MapRegion.computeOffsetX).
	 * It places the sprite as WorldMapRegion.iconOffsetX places it for areaType: index 0 (left
	 * edge on the anchor) is mode 1, index 2 (centred) is mode 0 and index 1 (right edge) mode 2.
	 */
	FrameOffset getFrameOffset() {
		int index = areaType.alignIndex * 1175801513;
		return FRAME_OFFSETS[index == 0 ? 1 : index == 2 ? 0 : 2];
	}

	/**
	 * The vertical alignment in the form 001's map drawing takes (MapRegion.computeOffsetY), whose
	 * plane numbers the placements as displayType's id does in WorldMapRegion.iconOffsetY.
	 */
	LayerType getLayerType() {
		int id = displayType.id * -404874057;
		// Any id other than 1 or 2, including values not listed, maps to THIRD.
		return id == 1 ? LayerType.FIRST : id == 2 ? LayerType.SECOND : LayerType.THIRD;
	}

	/** The three FrameOffset modes, indexed by mode. */
	static final FrameOffset[] FRAME_OFFSETS = {new FrameOffset(0), new FrameOffset(1), new FrameOffset(2)};

	/**
	 * Opcode 19 sets the category from an unsigned short; otherwise it keeps its constructor
	 * value.
	 */
	@Override
	public int getCategory() {
		return category * 1961277303;
	}

	/**
	 * RSWorldMapElement entry point. It returns getMapIconSprite's result, which is null for a
	 * negative sprite id or a sprite that fails to load.
	 */
	@Override
	public RSSpritePixels getMapIcon_2(boolean flag) {
		return getMapIconSprite(flag, -1625143734);
	}

	/**
	 * Same sprite selection as getActiveSprite, with exceptions wrapped under the tag gk.j.
	 */
	public Sprite getMapIconSprite(boolean flag, int i) {
		try {
			return getSpriteByKey(flag ? alternateSpriteId * 710902019 : defaultSpriteId
					* 1498280247, (byte) -22);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "gk.j(" + ')');
		}
	}

	/**
	 * Same value as getId, with any RuntimeException wrapped under the tag gk.n.
	 */
	public int getElementIdChecked(int i) {
		try {
			return elementId * 266154871;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "gk.n(" + ')');
		}
	}
}
