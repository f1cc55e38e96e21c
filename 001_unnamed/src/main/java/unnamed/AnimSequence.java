/*
 * Decodes animation sequence definitions from an opcode byte stream, keeps them and their frame
 * data in static LRU caches, and applies their frames to copies of a Model2. On a cache miss,
 * loadSequence reads the definition bytes from modelArchive and passes them to decodeSequence,
 * which hands each opcode to applyOpcode until opcode 0; prepare then fills derived fields and the
 * instance is cached. Entries of frames pack a frame-set id and a frame index, and the apply
 * methods unpack them and load frame data through UiUtil.loadCachedEntry or
 * ReflectLinker.activeClient.loadSkeleton. When isMayaLoaded is true they take a ModelHandle path
 * instead. The two-sequence methods, such as transformModel, merge a frame of this sequence with a
 * frame of another, using frameMap and groupMask to divide the work.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.runelite.api.Animation;
import net.runelite.api.Model;
import net.runelite.rs.api.RSSequenceDefinition;

/**
 * One animation sequence definition, decoded from an opcode stream and exposed through the
 * Animation interface. The static members are shared by every instance: the archives, plus three
 * LRU caches keyed by id. modelCache (64 entries) holds AnimSequence objects, animCache (100)
 * holds SkeletonCache and mayaCache (100) holds ModelHandle.
 */
public class AnimSequence
   extends Definition
   implements Animation, RSSequenceDefinition {

	/**
	 * Archive that the four loadModelData variants list and read; the first two bytes of the first
	 * readable file in a group name a group in Skeletons.archive.
	 */
	static Archive archive;
	static final int KIND_ONE = 1;
	/**
	 * Holds the sequence definitions; loadSequence and loadSequenceAlt pass 12 and the sequence id
	 * to Archive.loadGroup on it.
	 */
	static Archive modelArchive;
	public static final int KIND_TWO = 2;
	static final int KIND_NONE = 0;
	public static final int DEFAULT_SOUND_ID = 1010;
	static final int DEFAULT_LIMIT = 25;
	/**
	 * Per-frame lengths, parallel to frames: opcode 1 gives both arrays the same count. prepare
	 * sums them into totalLength, and setFrame receives the entry for the current frame.
	 */
	public int[] frameLengths;
	/**
	 * Maps a key read by opcode 14 to a list of ChunkBounds entries. It stays null until that
	 * opcode appears, and entries read under a repeated key are appended to one list.
	 */
	public Map frameSounds;
	/**
	 * Read by opcode 3 with one extra trailing slot and passed to blendModels and applyModelData.
	 * Without it, transformModel applies only the primary frame instead of merging two.
	 */
	int[] frameMap;
	/**
	 * Overlay frames from opcode 12, packed like frames; the entry at index i is laid over
	 * frames[i] by applyFrame and its copies unless its low 16 bits are 0xFFFF.
	 */
	int[] secondaryFrames;
	/**
	 * Sum of the frameLengths entries, each multiplied by a constant, computed by prepare; it
	 * keeps its old value when frameLengths is null.
	 */
	public int totalLength;
	/**
	 * Each entry packs a frame-set id in its high 16 bits and a frame index in its low 16 bits;
	 * for example, 0x00030007 selects frame 7 of id 3.
	 */
	public int[] frames;
	/**
	 * Set only by opcode 17 as 256 flags, true for each listed index. It is passed to applyPacked,
	 * and when non-null it keeps transformModel from applying this sequence's ModelHandle alone.
	 */
	boolean[] groupMask;
	static ArchiveStore archiveStore;
	static LruCache modelCache = new LruCache(64);
	static LruCache animCache = new LruCache(100);
	static LruCache mayaCache = new LruCache(100);
	/**
	 * When true, transformModel and transformModelDirect send two sequences that both lack a
	 * mayaAnimId straight to blendPairOpt; nothing in this class changes it from false.
	 */
	static boolean mayaEnabled = false;
	/**
	 * animId values for which applyRotatedFrame and applyFrameNoMod choose no next frame after the
	 * last one, so setFrame gets no frame to blend toward.
	 */
	public static final Set noLoopIds;
	public int animId;
	public int mayaAnimId;
	int frameStart;
	int frameEnd;
	public int frameStep;
	public boolean flipped;
	public int priority;
	public int speed;
	public int delay;
	public int weight;
	public boolean interpolate;
	public int leftHandSlot;
	public int rightHandSlot;
	public int restartMode;
	public boolean mirrored;

	static {
		noLoopIds = ImmutableSet.of(472, 1729);
	}

	/**
	 * Starting values for every field an opcode can set. The instance that loadSequence builds
	 * when the archive returns no bytes keeps these values, apart from what prepare changes.
	 */
	public AnimSequence() {
		this.animId = -1;
		this.mayaAnimId = -1915156043;
		this.frameStart = 0;
		this.frameEnd = 0;
		this.frameStep = -2057885329;
		this.flipped = false;
		this.priority = 1258614483;
		this.speed = 1796589521;
		this.delay = 146157487;
		this.weight = 1751302303;
		this.interpolate = false;
		this.leftHandSlot = -1081856149;
		this.rightHandSlot = 331560775;
		this.restartMode = -1170486198;
		this.mirrored = false;
	}

	// callers pass 99520853 as guard; any other value aborts the read
	public static void applyOpcode(AnimSequence sequence, ByteStream buffer, int opcode, int guard) {
		// Applies one opcode to sequence and consumes its bytes. An opcode with no branch here,
		// such as 16 or any value above 19, changes nothing and reads nothing, and any
		// RuntimeException from a read is rethrown through Errors.wrap.
		if(sequence == null) {
			sequence.decodeOpcode(buffer, opcode, opcode);
		} else {
			try {
				int count;
				int index;
				if(1 == opcode) {
					if(guard != 99520853) {
						throw new IllegalStateException();
					}

					// Opcode 1 reads a ushort count, then count frame lengths, then count low
					// halves and count high halves of frames. With count 2, lows 5 and 6 and highs
					// 1 and 1, frames becomes 0x10005 and 0x10006.
					count = buffer.readUShort(1039100705);
					sequence.frameLengths = new int[count];

					for(index = 0; index < count; ++index) {
						if(guard != 99520853) {
							return;
						}

						sequence.frameLengths[index] = buffer.readUShort(37697676);
					}

					sequence.frames = new int[count];

					for(index = 0; index < count; ++index) {
						sequence.frames[index] = buffer.readUShort(1682261351);
					}

					for(index = 0; index < count; ++index) {
						// High halves are added only after every low half has been read, which
						// matches the stream order: all low halves come before any high half.
						sequence.frames[index] += buffer.readUShort(-1768140295) << 16;
					}
				} else if(2 == opcode) {
					if(guard != 99520853) {
						throw new IllegalStateException();
					}

					sequence.frameStep = buffer.readUShort(559790418) * 2057885329;
				} else if(3 == opcode) {
					if(guard != 99520853) {
						throw new IllegalStateException();
					}

					// Opcode 3 reads a byte count and then count bytes into frameMap, whose one
					// extra last slot gets a fixed value after the loop.
					count = ByteStream.readUByte(buffer, (byte) -8);
					sequence.frameMap = new int[count + 1];

					for(index = 0; index < count; ++index) {
						if(guard != 99520853) {
							return;
						}

						sequence.frameMap[index] = ByteStream.readUByte(buffer, (byte) -36);
					}

					sequence.frameMap[count] = 9999999;
				} else if(4 == opcode) {
					if(guard != 99520853) {
						return;
					}

					sequence.flipped = true;
				} else if(opcode == 5) {
					if(guard != 99520853) {
						throw new IllegalStateException();
					}

					sequence.priority = ByteStream.readUByte(buffer, (byte) 15) * 1969709815;
				} else if(opcode == 6) {
					if(guard != 99520853) {
						throw new IllegalStateException();
					}

					sequence.speed = buffer.readUShort(-1120778332) * -1796589521;
				} else if(opcode == 7) {
					sequence.delay = buffer.readUShort(914971411) * -146157487;
				} else if(8 == opcode) {
					if(guard != 99520853) {
						throw new IllegalStateException();
					}

					// Opcode 8 sets weight and also turns interpolate on, so interpolate is true
					// exactly when this opcode has appeared.
					sequence.weight = ByteStream.readUByte(buffer, (byte) 73) * -1327198827;
					sequence.interpolate = true;
				} else if(9 == opcode) {
					if(guard != 99520853) {
						throw new IllegalStateException();
					}

					sequence.leftHandSlot = ByteStream.readUByte(buffer, (byte) -95) * 1081856149;
				} else if(10 == opcode) {
					if(guard != 99520853) {
						return;
					}

					sequence.rightHandSlot = ByteStream.readUByte(buffer, (byte) -63) * -331560775;
				} else if(11 == opcode) {
					if(guard != 99520853) {
						throw new IllegalStateException();
					}

					sequence.restartMode = ByteStream.readUByte(buffer, (byte) 32) * -585243099;
				} else if(opcode == 12) {
					// Opcode 12 reads a byte count, then count low halves and count high halves,
					// packed into secondaryFrames the same way opcode 1 packs frames.
					count = ByteStream.readUByte(buffer, (byte) 19);
					sequence.secondaryFrames = new int[count];

					for(index = 0; index < count; ++index) {
						if(guard != 99520853) {
							throw new IllegalStateException();
						}

						sequence.secondaryFrames[index] = buffer.readUShort(-387072846);
					}

					for(index = 0; index < count; ++index) {
						sequence.secondaryFrames[index] += buffer.readUShort(624715842) << 16;
					}
				} else if(opcode == 13) {
					if(guard != 99520853) {
						throw new IllegalStateException();
					}

					// Opcode 13 stores a full int read from the stream in mayaAnimId, the field
					// that isMayaLoaded tests to choose the ModelHandle path.
					sequence.mayaAnimId = ByteStream.readInt(buffer, 1687107415) * 1915156043;
				} else if(opcode == 14) {
					if(guard != 99520853) {
						throw new IllegalStateException();
					}

					// Opcode 14 reads a ushort count of pairs, each a ushort key and an entry from
					// ConfigEntry.decodeEntry. Null entries are dropped, and entries with the same
					// key append to one ArrayList in read order; the map is created only once, so
					// a second opcode 14 adds to it.
					count = buffer.readUShort(458877524);
					if(sequence.frameSounds == null) {
						sequence.frameSounds = new HashMap();
					}

					for(index = 0; index < count; ++index) {
						if(guard != 99520853) {
							throw new IllegalStateException();
						}

						int key = buffer.readUShort(1513313647);
						ChunkBounds entry = ConfigEntry.decodeEntry(buffer, 260421896);
						if(entry == null) {
							if(guard != 99520853) {
								throw new IllegalStateException();
							}
						} else {
							if(!sequence.frameSounds.containsKey(Integer.valueOf(key))) {
								if(guard != 99520853) {
									throw new IllegalStateException();
								}

								sequence.frameSounds.put(Integer.valueOf(key), new ArrayList());
							}

							((ArrayList)sequence.frameSounds.get(Integer.valueOf(key))).add(entry);
						}
					}
				} else if(opcode == 15) {
					if(guard != 99520853) {
						return;
					}

					// Opcode 15 reads two ushorts, start then end, which getFrameLength and
					// getFrameSpan later subtract.
					sequence.frameStart = buffer.readUShort(1512460254) * 113821693;
					sequence.frameEnd = buffer.readUShort(-534207305) * -1290944809;
				} else {
					if(opcode == 17) {
						if(guard != 99520853) {
							throw new IllegalStateException();
						}

						// Opcode 17 builds a fresh 256-entry groupMask, all false, then sets true
						// each index listed after a byte count. It returns at once, so the later
						// branches are skipped.
						sequence.groupMask = new boolean[256];

						for(index = 0; index < sequence.groupMask.length; ++index) {
							if(guard != 99520853) {
								throw new IllegalStateException();
							}

							sequence.groupMask[index] = false;
						}

						count = ByteStream.readUByte(buffer, (byte) 92);

						for(index = 0; index < count; ++index) {
							if(guard != 99520853) {
								throw new IllegalStateException();
							}

							sequence.groupMask[ByteStream.readUByte(buffer, (byte) -48)] = true;
						}

						return;
					}

					if(18 == opcode) {
						// Opcode 18 reads a string and discards it, only to move the buffer past
						// it.
						buffer.readCStringAlt((byte) 63);
					} else if(19 == opcode) {
						if(guard != 99520853) {
							throw new IllegalStateException();
						}

						sequence.mirrored = true;
					}
				}

			} catch (RuntimeException e) {
				throw Errors.wrap(e, "ip.ah()");
			}
		}
	}

	public void prepare(int guard) {
		try {
			// When leftHandSlot, multiplied as shown, equals -1, it gets a fixed non-zero value if
			// frameMap or groupMask is present and 0 otherwise. A guard at or above -314541625
			// throws or returns early; loadSequence passes -392669105 and loadSequenceAlt passes
			// -480392645, both below that bound.
			if(-1 == this.leftHandSlot * 443579069) {
				if(guard >= -314541625) {
					throw new IllegalStateException();
				}

				if(this.frameMap != null) {
					this.leftHandSlot = -2131254998;
				} else {
					if(guard >= -314541625) {
						throw new IllegalStateException();
					}

					if(this.groupMask != null) {
						if(guard >= -314541625) {
							throw new IllegalStateException();
						}

						this.leftHandSlot = -2131254998;
					} else {
						this.leftHandSlot = 0;
					}
				}
			}

			// rightHandSlot follows the same rule, with its own multiplier and its own fixed
			// value.
			if(-1 == this.rightHandSlot * 428391817) {
				if(guard >= -314541625) {
					throw new IllegalStateException();
				}

				if(this.frameMap != null) {
					this.rightHandSlot = -663121550;
				} else {
					if(guard >= -314541625) {
						return;
					}

					if(this.groupMask != null) {
						if(guard >= -314541625) {
							return;
						}

						this.rightHandSlot = -663121550;
					} else {
						this.rightHandSlot = 0;
					}
				}
			}

			// totalLength is rebuilt from zero on each call, so running prepare twice does not
			// double it.
			if(this.frameLengths != null) {
				if(guard >= -314541625) {
					throw new IllegalStateException();
				}

				this.totalLength = 0;

				for(int index = 0; index < this.frameLengths.length; ++index) {
					if(guard >= -314541625) {
						throw new IllegalStateException();
					}

					this.totalLength += this.frameLengths[index] * -321096257;
				}
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ip.ag()");
		}
	}

	/**
	 * Merges frame of sequence with otherFrame of other through blendModels and sequence.frameMap.
	 * A missing base frame hands the whole job to other.applyFrameNoMod, a missing overlay leaves
	 * only the base frame, and the copy's flag is true only when neither frame reports
	 * transparency.
	 */
	public static Model2 blendPair(AnimSequence sequence, Model2 model, int frame, AnimSequence other, int otherFrame) {
		if(sequence == null) {
			return sequence.applySimpleFrame(model, frame, frame);
		} else {
			int packed = sequence.frames[frame];
			// Unpacking example: for packed 0x00040002, id 4 goes to loadCachedEntry and baseFrame
			// is 2.
			SkeletonCache base = UiUtil.loadCachedEntry(packed >> 16, -87690434);
			int baseFrame = packed & '\uffff';
			if(base == null) {
				return other.applyFrameNoMod(model, otherFrame, 557371985);
			} else {
				packed = other.frames[otherFrame];
				SkeletonCache overlay = UiUtil.loadCachedEntry(packed >> 16, -1772274161);
				int overlayFrame = packed & '\uffff';
				if(overlay == null) {
					Model2 result = Model2.copyWith(model, !base.isTransparentFrame(baseFrame, (byte) -48));
					result.applyData(base, baseFrame);
					return result;
				} else {
					boolean opaque = !base.isTransparentFrame(baseFrame, (byte) -32) & !overlay.isTransparentFrame(overlayFrame, (byte) -97);
					Model2 result = Model2.copyWith(model, opaque);
					Model2.blendModels(result, base, baseFrame, overlay, overlayFrame, sequence.frameMap);
					return result;
				}
			}
		}
	}

	/**
	 * Applies one frame with the model turned by orientation quarter turns. Without a mayaAnimId
	 * the frame comes from SkeletonCache; otherwise it comes from the ModelHandle, which is skipped
	 * when checkCachedFlag is nonzero.
	 */
	public Model2 applyMayaTransform(Model2 model, int frame, int orientation) {
		if(!this.isMayaLoaded((byte) -91)) {
			int packed = this.frames[frame];
			SkeletonCache data = UiUtil.loadCachedEntry(packed >> 16, -1053909426);
			int dataFrame = packed & '\uffff';
			if(data == null) {
				return Model2.copyWith(model, true);
			} else {
				Model2 result = Model2.copyWith(model, !data.isTransparentFrame(dataFrame, (byte) -122));
				// orientation & 3 keeps only the quarter-turn count, so orientation 5 acts as 1.
				// The model is turned back before applyData and forward after it (270 then 90 for
				// turn 1, a full turn in total), so the frame is applied as if the model faced
				// turn 0 and the result keeps its orientation.
				int turn = orientation & 3;
				if(turn == 1) {
					result.rotate270();
				} else if(turn == 2) {
					result.rotate180();
				} else if(3 == turn) {
					result.rotate90();
				}

				result.applyData(data, dataFrame);
				if(1 == turn) {
					result.rotate90();
				} else if(turn == 2) {
					result.rotate180();
				} else if(turn == 3) {
					result.rotate270();
				}

				return result;
			}
		} else {
			int mayaId = this.mayaAnimId * 641180515;
			ModelHandle handle;
			// A nonzero checkCachedFlag result skips the task lookup, and the method then returns
			// the model copy with no animation applied.
			if(ReflectLinker.checkCachedFlag(mayaId, (byte) 16) != 0) {
				handle = null;
			} else {
				handle = PlayerYComparator.getThreadTask(mayaId, (byte) 1);
			}

			if(handle == null) {
				return Model2.copyWith(model, true);
			} else {
				Model2 result = Model2.copyWith(model, !handle.isReadyFor((byte) -102));
				int turn = orientation & 3;
				if(turn == 1) {
					result.rotate270();
				} else if(2 == turn) {
					result.rotate180();
				} else if(turn == 3) {
					result.rotate90();
				}

				Model2.applyMayaAnim(result, handle, frame);
				if(1 == turn) {
					result.rotate90();
				} else if(2 == turn) {
					result.rotate180();
				} else if(turn == 3) {
					result.rotate270();
				}

				return result;
			}
		}
	}

	/**
	 * Follows the same flow as loadModelDataAlt: it reads from AnimSequence.archive and
	 * Skeletons.archive and caches only successful loads in animCache.
	 */
	public static SkeletonCache loadModelData(int id) {
		SkeletonCache cached = (SkeletonCache)LruCache.get(animCache, (long)id);
		if(cached != null) {
			return cached;
		} else {
			Archive frameArchive = AnimSequence.archive;
			Archive baseArchive = Skeletons.archive;
			int[] fileIds = frameArchive.listFiles(id, (byte) 54);
			boolean ready = false;
			int baseId = -1;
			boolean complete = true;

			for(int index = 0; index < fileIds.length; ++index) {
				byte[] data = frameArchive.readFile(id, fileIds[index], -1626650413);
				if(data == null) {
					complete = false;
				} else if(baseId == -1) {
					// The base id is the first two bytes of the first readable file, high byte
					// first: bytes 0x01 and 0x2C give 300. Later files are only checked for
					// presence.
					baseId = (data[0] & 0xff) << 8 | data[1] & 0xff;
				}
			}

			// ready stays false when no file was readable, which includes an empty file list, or
			// when file 0 of the base group cannot be read. Otherwise it is true only if every
			// file was read.
			if(-1 != baseId && baseArchive.readFile(baseId, 0, -1626650413) != null) {
				ready = complete;
			}

			SkeletonCache loaded = null;
			if(ready) {
				try {
					// If the constructor throws, loaded stays null, so that set is tried again on
					// the next call rather than remembered.
					loaded = new SkeletonCache(frameArchive, baseArchive, id);
				} catch (Exception e) {
					// a set that fails to load is treated as missing
				}
			}

			if(loaded != null) {
				animCache.put(loaded, (long)id);
			}

			return loaded;
		}
	}

	public static int unpackSlot(long value) {
		// Takes bits 52 to 63 of value as an unsigned 12-bit number, with the all-ones value 4095
		// mapped to -1. For example, 5L << 52 gives 5, and -1L gives -1.
		int slot = (int)(value >>> 52 & 4095L);
		return slot == 4095L?-1:slot;
	}

	public static AnimSequence loadSequence(int id) {
		// Decodes and prepares only on a cache miss. When the archive returns null, the default
		// instance is still prepared and cached, so a missing definition is not looked up again
		// until the cache drops it or is cleared.
		AnimSequence sequence = (AnimSequence)LruCache.get(modelCache, (long)id);
		if(sequence != null) {
			return sequence;
		} else {
			byte[] data = Archive.loadGroup(AnimSequence.modelArchive, 12, id, -138984167);
			sequence = new AnimSequence();
			if(data != null) {
				decodeSequence(sequence, new ByteStream(data), 1496217707);
			}

			sequence.prepare(-392669105);
			modelCache.put(sequence, (long)id);
			return sequence;
		}
	}

	/**
	 * Returns the SkeletonCache for id only when every file of the group and its base file are
	 * readable. Otherwise it returns null, which is not cached, so a later call tries again.
	 */
	public static SkeletonCache loadModelDataAlt(int id) {
		SkeletonCache cached = (SkeletonCache)LruCache.get(animCache, (long)id);
		if(cached != null) {
			return cached;
		} else {
			Archive frameArchive = AnimSequence.archive;
			Archive baseArchive = Skeletons.archive;
			int[] fileIds = frameArchive.listFiles(id, (byte) 105);
			boolean ready = false;
			int baseId = -1;
			boolean complete = true;

			for(int index = 0; index < fileIds.length; ++index) {
				byte[] data = frameArchive.readFile(id, fileIds[index], -1626650413);
				if(data == null) {
					complete = false;
				} else if(baseId == -1) {
					baseId = (data[0] & 0xff) << 8 | data[1] & 0xff;
				}
			}

			if(-1 != baseId && baseArchive.readFile(baseId, 0, -1626650413) != null) {
				ready = complete;
			}

			SkeletonCache loaded = null;
			if(ready) {
				try {
					loaded = new SkeletonCache(frameArchive, baseArchive, id);
				} catch (Exception e) {
					// a set that fails to load is treated as missing
				}
			}

			if(loaded != null) {
				animCache.put(loaded, (long)id);
			}

			return loaded;
		}
	}

	public static AnimSequence loadSequenceAlt(int id) {
		// Same steps as loadSequence, except for the guard values passed, which are both below the
		// bound that prepare checks.
		AnimSequence sequence = (AnimSequence)LruCache.get(modelCache, (long)id);
		if(sequence != null) {
			return sequence;
		} else {
			byte[] data = Archive.loadGroup(AnimSequence.modelArchive, 12, id, -138984167);
			sequence = new AnimSequence();
			if(data != null) {
				decodeSequence(sequence, new ByteStream(data), 1545599452);
			}

			sequence.prepare(-480392645);
			modelCache.put(sequence, (long)id);
			return sequence;
		}
	}

	/**
	 * Sets four archives in one call. Two of them go to static fields of Keyframes and
	 * Skeletons, which the loaders here read. This must run before any loader, because they
	 * dereference these fields.
	 */
	public static void setArchives(Archive sequenceArchive, Archive frameArchive, Archive mayaArchive, Archive baseArchive) {
		// frameArchive feeds the loadModelData variants, mayaArchive feeds the loadMayaAnim
		// variants through Keyframes.archive, and baseArchive serves both through
		// Skeletons.archive.
		AnimSequence.modelArchive = sequenceArchive;
		AnimSequence.archive = frameArchive;
		Keyframes.archive = mayaArchive;
		Skeletons.archive = baseArchive;
	}

	/**
	 * Identical to loadModelData except for the byte passed to listFiles. All four variants share
	 * animCache, so a set loaded by one is found by the others.
	 */
	public static SkeletonCache loadModelDataB(int id) {
		SkeletonCache cached = (SkeletonCache)LruCache.get(animCache, (long)id);
		if(cached != null) {
			return cached;
		} else {
			Archive frameArchive = AnimSequence.archive;
			Archive baseArchive = Skeletons.archive;
			int[] fileIds = frameArchive.listFiles(id, (byte) 67);
			boolean ready = false;
			int baseId = -1;
			boolean complete = true;

			for(int index = 0; index < fileIds.length; ++index) {
				byte[] data = frameArchive.readFile(id, fileIds[index], -1626650413);
				if(data == null) {
					complete = false;
				} else if(baseId == -1) {
					baseId = (data[0] & 0xff) << 8 | data[1] & 0xff;
				}
			}

			if(-1 != baseId && baseArchive.readFile(baseId, 0, -1626650413) != null) {
				ready = complete;
			}

			SkeletonCache loaded = null;
			if(ready) {
				try {
					loaded = new SkeletonCache(frameArchive, baseArchive, id);
				} catch (Exception e) {
					// a set that fails to load is treated as missing
				}
			}

			if(loaded != null) {
				animCache.put(loaded, (long)id);
			}

			return loaded;
		}
	}

	/**
	 * A fourth copy of the same flow; a change to the readiness test or the base-id read has to be
	 * made in all four.
	 */
	public static SkeletonCache loadModelDataC(int id) {
		SkeletonCache cached = (SkeletonCache)LruCache.get(animCache, (long)id);
		if(cached != null) {
			return cached;
		} else {
			Archive frameArchive = AnimSequence.archive;
			Archive baseArchive = Skeletons.archive;
			int[] fileIds = frameArchive.listFiles(id, (byte) 117);
			boolean ready = false;
			int baseId = -1;
			boolean complete = true;

			for(int index = 0; index < fileIds.length; ++index) {
				byte[] data = frameArchive.readFile(id, fileIds[index], -1626650413);
				if(data == null) {
					complete = false;
				} else if(baseId == -1) {
					baseId = (data[0] & 0xff) << 8 | data[1] & 0xff;
				}
			}

			if(-1 != baseId && baseArchive.readFile(baseId, 0, -1626650413) != null) {
				ready = complete;
			}

			SkeletonCache loaded = null;
			if(ready) {
				try {
					loaded = new SkeletonCache(frameArchive, baseArchive, id);
				} catch (Exception e) {
					// a set that fails to load is treated as missing
				}
			}

			if(loaded != null) {
				animCache.put(loaded, (long)id);
			}

			return loaded;
		}
	}

	/**
	 * Returns 2 when PlayerYComparator has no task for id, 0 when the task reports the flag, and 1
	 * otherwise.
	 */
	public static int getMayaStatus(int id) {
		ModelHandle handle = PlayerYComparator.getThreadTask(id, (byte) 1);
		return handle == null?2:(handle.hasFlag((short) -11773)?0:1);
	}

	/**
	 * Empties all three static caches, so later lookups miss and read the archives again;
	 * clearAllCaches and flushCaches do exactly the same.
	 */
	public static void resetCaches() {
		modelCache.clear();
		animCache.clear();
		mayaCache.clear();
	}

	/**
	 * Returns the cached ModelHandle for id, or builds one when ModelHandle.isLoaded reports the
	 * archives ready. An unavailable or failed load returns null and is not cached.
	 */
	public static ModelHandle loadMayaAnim(int id) {
		ModelHandle handle = (ModelHandle)LruCache.get(mayaCache, (long)id);
		if(handle != null) {
			return handle;
		} else {
			Archive mayaArchive = Keyframes.archive;
			Archive baseArchive = Skeletons.archive;
			byte available = 0;
			if(ModelHandle.isLoaded(mayaArchive, baseArchive, id, 174445115)) {
				available = 1;
			}

			handle = null;
			if(available != 0) {
				// The shared ModelHandle.executor is created only when it is still null. It has
				// zero core threads, a maximum pool size and queue capacity computed from
				// availableProcessors through ModelHandle.threadCount, and threads from
				// ThreadFactoryImpl.
				if(ModelHandle.executor == null) {
					ModelHandle.threadCount = Runtime.getRuntime().availableProcessors() * 1902432927;
					ModelHandle.executor = new ThreadPoolExecutor(0, ModelHandle.threadCount * 1097451871, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(ModelHandle.threadCount * -1923962596 + 100), new ThreadFactoryImpl());
				}

				try {
					handle = new ModelHandle(mayaArchive, baseArchive, id);
				} catch (Exception e) {
					// an animation that fails to load is treated as missing
				}
			}

			if(handle != null) {
				mayaCache.put(handle, (long)id);
			}

			return handle;
		}
	}

	/**
	 * Same as loadMayaAnim apart from the value passed to ModelHandle.isLoaded; both fill
	 * mayaCache and create the same executor.
	 */
	public static ModelHandle loadMayaAnimAlt(int id) {
		ModelHandle handle = (ModelHandle)LruCache.get(mayaCache, (long)id);
		if(handle != null) {
			return handle;
		} else {
			Archive mayaArchive = Keyframes.archive;
			Archive baseArchive = Skeletons.archive;
			byte available = 0;
			if(ModelHandle.isLoaded(mayaArchive, baseArchive, id, -356043791)) {
				available = 1;
			}

			handle = null;
			if(available != 0) {
				if(ModelHandle.executor == null) {
					ModelHandle.threadCount = Runtime.getRuntime().availableProcessors() * 1902432927;
					ModelHandle.executor = new ThreadPoolExecutor(0, ModelHandle.threadCount * 1097451871, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(ModelHandle.threadCount * -1923962596 + 100), new ThreadFactoryImpl());
				}

				try {
					handle = new ModelHandle(mayaArchive, baseArchive, id);
				} catch (Exception e) {
					// an animation that fails to load is treated as missing
				}
			}

			if(handle != null) {
				mayaCache.put(handle, (long)id);
			}

			return handle;
		}
	}

	public static void clearAllCaches() {
		modelCache.clear();
		animCache.clear();
		mayaCache.clear();
	}

	public static void flushCaches() {
		modelCache.clear();
		animCache.clear();
		mayaCache.clear();
	}

	/**
	 * Reads a ushort and then four bytes, and builds a ChunkBounds only when the first and third
	 * values are at least 1 and the fourth and fifth are not negative. The bytes are consumed
	 * either way, and a null buffer yields null without any read.
	 */
	public static ChunkBounds readFrameData(ByteStream buffer) {
		if(buffer != null) {
			int first = buffer.readUShort(-870493227);
			int second = ByteStream.readUByte(buffer, (byte) -6);
			int third = ByteStream.readUByte(buffer, (byte) -23);
			int fourth = ByteStream.readUByte(buffer, (byte) 17);
			int fifth = ByteStream.readUByte(buffer, (byte) 50);
			if(first >= 1 && third >= 1 && fourth >= 0 && fifth >= 0) {
				return new ChunkBounds(first, second, third, fourth, fifth);
			}
		}

		return null;
	}

	/**
	 * Same return codes as getMayaStatus, but the flag test passes a different argument to
	 * hasFlag.
	 */
	public static int getMayaStatusAlt(int id) {
		ModelHandle handle = PlayerYComparator.getThreadTask(id, (byte) 1);
		return handle == null?2:(handle.hasFlag((short) -790)?0:1);
	}

	/**
	 * With a mayaAnimId the work goes to applyFrameNoMod. Otherwise frames[frame] is applied, and
	 * then the overlay at the same index of secondaryFrames, when one exists, is applied on top.
	 */
	public static Model2 applyFrame(AnimSequence sequence, Model2 model, int frame) {
		if(sequence == null) {
			return sequence.applyFrameShort(model, frame);
		} else if(sequence.isMayaLoaded((byte) -53)) {
			return sequence.applyFrameNoMod(model, frame, 557371985);
		} else {
			int packed = sequence.frames[frame];
			SkeletonCache base = UiUtil.loadCachedEntry(packed >> 16, -377868494);
			int baseFrame = packed & '\uffff';
			if(base == null) {
				return Model2.copyWith(model, true);
			} else {
				int overlayFrame = 0;
				SkeletonCache overlay = null;
				// The overlay is looked up only when secondaryFrames reaches this index; a null or
				// shorter array leaves the base frame alone.
				if(sequence.secondaryFrames != null && frame < sequence.secondaryFrames.length) {
					overlayFrame = sequence.secondaryFrames[frame];
					overlay = UiUtil.loadCachedEntry(overlayFrame >> 16, -940572541);
					overlayFrame &= '\uffff';
				}

				// A low half of 0xFFFF means no overlay: for the entry 0x0002FFFF, id 2 may load,
				// but only the base frame is applied.
				if(overlay != null && overlayFrame != '\uffff') {
					boolean baseOpaque = !base.isTransparentFrame(baseFrame, (byte) -85);
					boolean opaque = !overlay.isTransparentFrame(overlayFrame, (byte) -66) & baseOpaque;
					Model2 result = Model2.copyWith(model, opaque);
					result.applyData(base, baseFrame);
					result.applyData(overlay, overlayFrame);
					return result;
				} else {
					Model2 result = Model2.copyWith(model, !base.isTransparentFrame(baseFrame, (byte) -117));
					result.applyData(base, baseFrame);
					return result;
				}
			}
		}
	}

	/**
	 * Reads opcodes one byte at a time and passes each to applyOpcode with the guard value it
	 * accepts, stopping at the first opcode 0. The guard given to this method is not forwarded.
	 */
	public static void decodeSequence(AnimSequence sequence, ByteStream buffer, int guard) {
		if(sequence == null) {
			sequence.decodeV2(buffer, guard);
		} else {
			try {
				while(true) {
					int opcode = ByteStream.readUByte(buffer, (byte) -3);
					if(opcode == 0) {
						return;
					}

					applyOpcode(sequence, buffer, opcode, 99520853);
				}
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "ip.am()");
			}
		}
	}

	/**
	 * A negative frame on a sequence without a mayaAnimId carries interpolation and is drawn
	 * through setFrame between the current frame and the next. Every other case applies one frame
	 * to a copyPlain copy.
	 */
	public static Model2 applyFrameTransform(AnimSequence sequence, Model2 model, int frame, int guard) {
		if(sequence == null) {
			sequence.applySimpleFrame(model, frame, frame);
		}

		SkeletonCache nextSkeleton = null;
		ModelHandle handle = null;
		if(frame < 0 && !sequence.isMayaAnim()) {
			// Clearing the sign bit leaves the index in the low 16 bits and an interpolation value
			// in bits 16 to 29. For MIN_VALUE | 5 << 16 | 3, interpolation is 5, current is 3 and
			// next is 4.
			frame ^= Integer.MIN_VALUE;
			int interpolation = frame >> 16 & 16383;
			int current = frame & '\uffff';
			int next = current + 1;
			// Past the last frame, this method uses no next frame; applyRotatedFrame and
			// applyFrameNoMod step back instead.
			if(next >= sequence.frames.length) {
				next = -1;
			}

			int packed = sequence.frames[current];
			SkeletonCache skeleton = ReflectLinker.activeClient.loadSkeleton(packed >> 16);
			int skeletonFrame = packed & '\uffff';
			int nextFrame = -1;
			if(next != -1) {
				packed = sequence.frames[next];
				nextSkeleton = ReflectLinker.activeClient.loadSkeleton(packed >> 16);
				nextFrame = packed & '\uffff';
			}

			if(skeleton == null) {
				return model.copyModel(true);
			} else {
				// Transparency comes from the frame set's hasTransparency field here, not from
				// isTransparentFrame, and the current frame's entry in frameLengths goes to
				// setFrame as its last argument.
				Model2 result = model.copyModel(!skeleton.frameSets[skeletonFrame].hasTransparency);
				result.setFrame(skeleton, skeletonFrame, nextSkeleton, nextFrame, interpolation, sequence.frameLengths[current]);
				return result;
			}
		} else {
			// Any other negative frame keeps only its low 16 bits, which drops the interpolation.
			if(frame < 0) {
				frame = (frame ^ Integer.MIN_VALUE) & '\uffff';
			}

			try {
				Model2 result;
				if(!sequence.isMayaLoaded((byte) -23)) {
					int packed = sequence.frames[frame];
					SkeletonCache data = UiUtil.loadCachedEntry(packed >> 16, -1933799368);
					int dataFrame = packed & '\uffff';
					if(data == null) {
						result = Model2.copyPlain(model, true);
					} else {
						result = Model2.copyPlain(model, !data.isTransparentFrame(dataFrame, (byte) -37));
						result.applyData(data, dataFrame);
					}
				} else {
					int mayaId = sequence.mayaAnimId * 641180515;
					if(ReflectLinker.checkCachedFlag(mayaId, (byte) 16) == 0) {
						handle = PlayerYComparator.getThreadTask(mayaId, (byte) 1);
					}

					if(handle == null) {
						result = Model2.copyPlain(model, true);
					} else {
						result = Model2.copyPlain(model, !handle.isReadyFor((byte) -55));
						Model2.applyMayaAnim(result, handle, frame);
					}
				}

				return result;
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "ip.ad()");
			}
		}
	}

	/**
	 * Applies one frame, with no rotation and no overlay: from the ModelHandle when isMayaLoaded
	 * is true, otherwise from the packed frame. When neither source is available it returns an
	 * unanimated copy.
	 */
	public static Model2 applyTransform(AnimSequence sequence, Model2 model, int frame) {
		if(sequence == null) {
			return sequence.applyFrameFlipped(model, frame, frame);
		} else if(sequence.isMayaLoaded((byte) -29)) {
			int mayaId = sequence.mayaAnimId * 641180515;
			ModelHandle handle;
			if(ReflectLinker.checkCachedFlag(mayaId, (byte) 16) != 0) {
				handle = null;
			} else {
				handle = PlayerYComparator.getThreadTask(mayaId, (byte) 1);
			}

			if(handle == null) {
				return Model2.copyWith(model, true);
			} else {
				Model2 result = Model2.copyWith(model, !handle.isReadyFor((byte) -50));
				Model2.applyMayaAnim(result, handle, frame);
				return result;
			}
		} else {
			int packed = sequence.frames[frame];
			SkeletonCache data = UiUtil.loadCachedEntry(packed >> 16, -1131062145);
			int dataFrame = packed & '\uffff';
			if(data == null) {
				return Model2.copyWith(model, true);
			} else {
				Model2 result = Model2.copyWith(model, !data.isTransparentFrame(dataFrame, (byte) -23));
				result.applyData(data, dataFrame);
				return result;
			}
		}
	}

	/**
	 * Same as blendPair without the null test on sequence. Both frames arrays must be non-null,
	 * and both indexes must be in range.
	 */
	public static Model2 blendFrames(AnimSequence sequence, Model2 model, int frame, AnimSequence other, int otherFrame) {
		int packed = sequence.frames[frame];
		SkeletonCache base = UiUtil.loadCachedEntry(packed >> 16, -521863045);
		int baseFrame = packed & '\uffff';
		if(base == null) {
			return other.applyFrameNoMod(model, otherFrame, 557371985);
		} else {
			packed = other.frames[otherFrame];
			SkeletonCache overlay = UiUtil.loadCachedEntry(packed >> 16, -2091237076);
			int overlayFrame = packed & '\uffff';
			if(overlay == null) {
				Model2 result = Model2.copyWith(model, !base.isTransparentFrame(baseFrame, (byte) -46));
				result.applyData(base, baseFrame);
				return result;
			} else {
				boolean opaque = !base.isTransparentFrame(baseFrame, (byte) -78) & !overlay.isTransparentFrame(overlayFrame, (byte) -100);
				Model2 result = Model2.copyWith(model, opaque);
				Model2.blendModels(result, base, baseFrame, overlay, overlayFrame, sequence.frameMap);
				return result;
			}
		}
	}

	/**
	 * Static form of the orientation-aware apply, with the same turn back, apply, turn forward
	 * order as applyMayaTransform.
	 */
	public static Model2 applyTransformAlt(AnimSequence sequence, Model2 model, int frame, int orientation) {
		if(sequence == null) {
			return sequence.applyFrameRotated(model, frame, frame);
		} else if(!sequence.isMayaLoaded((byte) 12)) {
			int packed = sequence.frames[frame];
			SkeletonCache data = UiUtil.loadCachedEntry(packed >> 16, -1787829546);
			int dataFrame = packed & '\uffff';
			if(data == null) {
				return Model2.copyWith(model, true);
			} else {
				Model2 result = Model2.copyWith(model, !data.isTransparentFrame(dataFrame, (byte) -17));
				int turn = orientation & 3;
				if(turn == 1) {
					result.rotate270();
				} else if(turn == 2) {
					result.rotate180();
				} else if(3 == turn) {
					result.rotate90();
				}

				result.applyData(data, dataFrame);
				if(1 == turn) {
					result.rotate90();
				} else if(turn == 2) {
					result.rotate180();
				} else if(turn == 3) {
					result.rotate270();
				}

				return result;
			}
		} else {
			int mayaId = sequence.mayaAnimId * 641180515;
			ModelHandle handle;
			if(ReflectLinker.checkCachedFlag(mayaId, (byte) 16) != 0) {
				handle = null;
			} else {
				handle = PlayerYComparator.getThreadTask(mayaId, (byte) 1);
			}

			if(handle == null) {
				return Model2.copyWith(model, true);
			} else {
				Model2 result = Model2.copyWith(model, !handle.isReadyFor((byte) -9));
				int turn = orientation & 3;
				if(turn == 1) {
					result.rotate270();
				} else if(2 == turn) {
					result.rotate180();
				} else if(turn == 3) {
					result.rotate90();
				}

				Model2.applyMayaAnim(result, handle, frame);
				if(1 == turn) {
					result.rotate90();
				} else if(2 == turn) {
					result.rotate180();
				} else if(turn == 3) {
					result.rotate270();
				}

				return result;
			}
		}
	}

	// walks the bucket's circular list; on a match scanNode is left on the following node
	public static ListNode findInCache(IndexedNodeTable queue, long key) {
		// The bucket index masks the key with bucketCount - 1, which reaches every bucket only
		// when bucketCount is a power of two: with 16 buckets, key 37 lands in bucket 5. Each
		// bucket head ends its circular list, so reaching it again means the key is absent and
		// scanNode becomes null.
		ListNode head = queue.buckets[(int)(key & (long)(queue.bucketCount - 1))];
		queue.scanNode = (ListNode) head.next;

		ListNode found;
		while(true) {
			if(queue.scanNode == head) {
				queue.scanNode = null;
				found = null;
				break;
			}

			if(queue.scanNode.key == key) {
				found = queue.scanNode;
				queue.scanNode = (ListNode) queue.scanNode.next;
				break;
			}

			queue.scanNode = (ListNode) queue.scanNode.next;
		}

		return found;
	}

	/**
	 * Same opcode loop as decodeSequence, but without the Errors.wrap handling.
	 */
	public static void decodeAll(AnimSequence sequence, ByteStream buffer) {
		if(sequence == null) {
			sequence.getMayaFrameC();
		}

		while(true) {
			int opcode = ByteStream.readUByte(buffer, (byte) -52);
			if(opcode == 0) {
				return;
			}

			applyOpcode(sequence, buffer, opcode, 99520853);
		}
	}

	/**
	 * Same steps as applyFrame: the base frame first, then the overlay from secondaryFrames when
	 * one exists for this index.
	 */
	public static Model2 applyFrameSecondary(AnimSequence sequence, Model2 model, int frame) {
		if(sequence == null) {
			sequence.getFrameStep();
		}

		if(sequence.isMayaLoaded((byte) 7)) {
			return sequence.applyFrameNoMod(model, frame, 557371985);
		} else {
			int packed = sequence.frames[frame];
			SkeletonCache base = UiUtil.loadCachedEntry(packed >> 16, -1654032944);
			int baseFrame = packed & '\uffff';
			if(base == null) {
				return Model2.copyWith(model, true);
			} else {
				int overlayFrame = 0;
				SkeletonCache overlay = null;
				if(sequence.secondaryFrames != null && frame < sequence.secondaryFrames.length) {
					overlayFrame = sequence.secondaryFrames[frame];
					overlay = UiUtil.loadCachedEntry(overlayFrame >> 16, -1221825240);
					overlayFrame &= '\uffff';
				}

				if(overlay != null && overlayFrame != '\uffff') {
					boolean baseOpaque = !base.isTransparentFrame(baseFrame, (byte) -47);
					boolean opaque = !overlay.isTransparentFrame(overlayFrame, (byte) -27) & baseOpaque;
					Model2 result = Model2.copyWith(model, opaque);
					result.applyData(base, baseFrame);
					result.applyData(overlay, overlayFrame);
					return result;
				} else {
					Model2 result = Model2.copyWith(model, !base.isTransparentFrame(baseFrame, (byte) -24));
					result.applyData(base, baseFrame);
					return result;
				}
			}
		}
	}

	/**
	 * Applies one frame under orientation, using the same turn back and turn forward pair as
	 * applyMayaTransform; copyWith is told the copy is opaque only if the frame reports no
	 * transparency.
	 */
	public Model2 applySimpleFrame(Model2 model, int frame, int orientation) {
		if(!this.isMayaLoaded((byte) -15)) {
			int packed = this.frames[frame];
			SkeletonCache data = UiUtil.loadCachedEntry(packed >> 16, -1457843133);
			int dataFrame = packed & '\uffff';
			if(data == null) {
				return Model2.copyWith(model, true);
			} else {
				Model2 result = Model2.copyWith(model, !data.isTransparentFrame(dataFrame, (byte) -115));
				int turn = orientation & 3;
				if(turn == 1) {
					result.rotate270();
				} else if(turn == 2) {
					result.rotate180();
				} else if(3 == turn) {
					result.rotate90();
				}

				result.applyData(data, dataFrame);
				if(1 == turn) {
					result.rotate90();
				} else if(turn == 2) {
					result.rotate180();
				} else if(turn == 3) {
					result.rotate270();
				}

				return result;
			}
		} else {
			int mayaId = this.mayaAnimId * 641180515;
			ModelHandle handle;
			if(ReflectLinker.checkCachedFlag(mayaId, (byte) 16) != 0) {
				handle = null;
			} else {
				handle = PlayerYComparator.getThreadTask(mayaId, (byte) 1);
			}

			if(handle == null) {
				return Model2.copyWith(model, true);
			} else {
				Model2 result = Model2.copyWith(model, !handle.isReadyFor((byte) -4));
				int turn = orientation & 3;
				if(turn == 1) {
					result.rotate270();
				} else if(2 == turn) {
					result.rotate180();
				} else if(turn == 3) {
					result.rotate90();
				}

				Model2.applyMayaAnim(result, handle, frame);
				if(1 == turn) {
					result.rotate90();
				} else if(2 == turn) {
					result.rotate180();
				} else if(turn == 3) {
					result.rotate270();
				}

				return result;
			}
		}
	}

	/**
	 * Returns null when isMayaLoaded is false or checkCachedFlag is nonzero. In the nonzero case
	 * any guard other than 3 throws, and both callers in this class pass 3.
	 */
	public ModelHandle getMayaAnim(byte guard) {
		try {
			ModelHandle handle = null;
			if(this.isMayaLoaded((byte) 40)) {
				int mayaId = this.mayaAnimId * 641180515;
				if(ReflectLinker.checkCachedFlag(mayaId, (byte) 16) != 0) {
					if(guard != 3) {
						throw new IllegalStateException();
					}
				} else {
					handle = PlayerYComparator.getThreadTask(mayaId, (byte) 1);
				}
			}

			return handle;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ip.ae()");
		}
	}

	/**
	 * Combines this sequence's frame with other's otherFrame, choosing SkeletonCache or ModelHandle
	 * separately for each side. Negative frame numbers are cut to their low 16 bits, so any
	 * interpolation packed into them is ignored here.
	 */
	public Model2 transformModel(Model2 model, int frame, AnimSequence other, int otherFrame, int guard) {
		if(frame < 0) {
			frame = (frame ^ Integer.MIN_VALUE) & '\uffff';
		}

		try {
			if(otherFrame < 0) {
				otherFrame = (otherFrame ^ Integer.MIN_VALUE) & '\uffff';
			}

			// sequenceFrame keeps the caller's index because frame is later overwritten with the
			// low half of frames[frame], and the fallback to applyFrameNoMod needs the original
			// index.
			int sequenceFrame = frame;

			Model2 result;
			if(mayaEnabled && !this.isMayaLoaded((byte) 41) && !other.isMayaLoaded((byte) -14)) {
				result = this.blendPairOpt(model, frame, other, otherFrame, (byte) 2);
			} else {
				// The copy starts with flag false because two frames may write to it; the merged
				// path ends with resetBounds.
				result = Model2.copyWith(model, false);
				SkeletonCache primary;
				boolean deferPrimary;
				PackedTable table;
				if(this.isMayaLoaded((byte) 34)) {
					// On this side's ModelHandle path, a null handle returns the unanimated copy.
					// When other also uses a ModelHandle and groupMask is null, only this frame is
					// applied and other is ignored.
					ModelHandle handle = this.getMayaAnim((byte) 3);
					if(handle == null) {
						return result;
					}

					if(other.isMayaLoaded((byte) -7) && this.groupMask == null) {
						Model2.applyMayaAnim(result, handle, frame);
						return result;
					}

					// Otherwise this handle's packedTable is kept so that other's packed pass
					// reuses it; the last flag tells applyPacked whether other lacks a mayaAnimId.
					table = handle.packedTable;
					result.applyPacked(table, handle, frame, this.groupMask, false, !other.isMayaLoaded((byte) 26));
					primary = null;
					deferPrimary = false;
				} else {
					int packed = this.frames[frame];
					// A missing primary frame hands the whole job to other.applyFrameNoMod.
					primary = UiUtil.loadCachedEntry(packed >> 16, -1289643924);
					frame = packed & '\uffff';
					if(primary == null) {
						return other.applyFrameNoMod(model, otherFrame, 557371985);
					}

					if(!other.isMayaLoaded((byte) 58) && (this.frameMap == null || -1 == otherFrame)) {
						result.applyData(primary, frame);
						return result;
					}

					// Without frameMap, or with otherFrame -1, there is nothing to divide, so only
					// the primary frame is applied.
					if(this.frameMap == null || -1 == otherFrame) {
						result.applyData(primary, frame);
						return result;
					}

					// When other uses a ModelHandle, this side's SkeletonCache pass is held back until
					// after other's packed pass, so other's data reaches the model first.
					deferPrimary = other.isMayaLoaded((byte) -54);
					if(!deferPrimary) {
						Model2.applyModelData(result, primary, frame, this.frameMap, false);
					}

					table = null;
				}

				// Other's pass uses its ModelHandle through applyPacked with groupMask, or its
				// packed frame through applyModelData with frameMap; a missing secondary frame
				// falls back to this sequence alone.
				if(other.isMayaLoaded((byte) 97)) {
					ModelHandle otherHandle = other.getMayaAnim((byte) 3);
					if(otherHandle == null) {
						return result;
					}

					result.applyPacked(table == null ? otherHandle.packedTable : table, otherHandle, otherFrame, this.groupMask, true, true);
				} else {
					int packed = other.frames[otherFrame];
					SkeletonCache secondary = UiUtil.loadCachedEntry(packed >> 16, -114730997);
					int secondaryFrame = packed & '\uffff';
					if(secondary == null) {
						return this.applyFrameNoMod(model, sequenceFrame, 557371985);
					}

					Model2.applyModelData(result, secondary, secondaryFrame, this.frameMap, true);
				}

				if(deferPrimary && primary != null) {
					Model2.applyModelData(result, primary, frame, this.frameMap, false);
				}

				// resetBounds runs only on the merged path; every early return above skips it.
				result.resetBounds();
			}

			return result;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ip.af()");
		}
	}

	/**
	 * Instance form of the opcode switch, with guard checks and one opcode per call;
	 * RuntimeExceptions are rethrown through Errors.wrap.
	 */
	public void decodeOpcode(ByteStream buffer, int opcode, int guard) {
		int count;
		int index;
		try {
			if(opcode == 1) {
				if(guard != 99520853) {
					throw new IllegalStateException();
				}

				count = buffer.readUShort(1039100705);
				this.frameLengths = new int[count];

				for(index = 0; index < count; ++index) {
					if(guard != 99520853) {
						return;
					}

					this.frameLengths[index] = buffer.readUShort(37697676);
				}

				this.frames = new int[count];

				for(index = 0; index < count; ++index) {
					this.frames[index] = buffer.readUShort(1682261351);
				}

				for(index = 0; index < count; ++index) {
					this.frames[index] = (buffer.readUShort(-1768140295) << 16) + this.frameLengths[index];
				}
			} else if(2 == opcode) {
				if(guard != 99520853) {
					throw new IllegalStateException();
				}

				this.animId = buffer.readUShort(559790418) * 2057885329;
			} else if(3 == opcode) {
				if(guard != 99520853) {
					throw new IllegalStateException();
				}

				count = ByteStream.readUByte(buffer, (byte) -8);
				this.frameMap = new int[count + 1];

				for(index = 0; index < count; ++index) {
					if(guard != 99520853) {
						return;
					}

					this.secondaryFrames[index] = ByteStream.readUByte(buffer, (byte) -36);
				}

				this.secondaryFrames[count] = 9999999;
			} else if(4 == opcode) {
				if(guard != 99520853) {
					return;
				}

				this.flipped = true;
			} else if(opcode == 5) {
				if(guard != 99520853) {
					throw new IllegalStateException();
				}

				this.mayaAnimId = ByteStream.readUByte(buffer, (byte) 15) * 1969709815;
			} else if(opcode == 6) {
				if(guard != 99520853) {
					throw new IllegalStateException();
				}

				this.mayaAnimId = buffer.readUShort(-1120778332) * -1796589521;
			} else if(opcode == 7) {
				this.speed = buffer.readUShort(914971411) * -146157487;
			} else if(8 == opcode) {
				if(guard != 99520853) {
					throw new IllegalStateException();
				}

				this.frameStep = ByteStream.readUByte(buffer, (byte) 73) * -1327198827;
				this.interpolate = true;
			} else if(9 == opcode) {
				if(guard != 99520853) {
					throw new IllegalStateException();
				}

				this.priority = ByteStream.readUByte(buffer, (byte) -95) * 1081856149;
			} else if(10 == opcode) {
				if(guard != 99520853) {
					return;
				}

				this.frameStep = ByteStream.readUByte(buffer, (byte) -63) * -331560775;
			} else if(11 == opcode) {
				if(guard != 99520853) {
					throw new IllegalStateException();
				}

				this.mayaAnimId = ByteStream.readUByte(buffer, (byte) 32) * -585243099;
			} else if(opcode == 12) {
				count = ByteStream.readUByte(buffer, (byte) 19);
				this.secondaryFrames = new int[count];

				for(index = 0; index < count; ++index) {
					if(guard != 99520853) {
						throw new IllegalStateException();
					}

					this.secondaryFrames[index] = buffer.readUShort(-387072846);
				}

				for(index = 0; index < count; ++index) {
					this.frameMap[index] = (buffer.readUShort(624715842) << 16) + this.secondaryFrames[index];
				}
			} else if(opcode == 13) {
				if(guard != 99520853) {
					throw new IllegalStateException();
				}

				this.priority = ByteStream.readInt(buffer, 1687107415) * 1915156043;
			} else if(opcode == 14) {
				if(guard != 99520853) {
					throw new IllegalStateException();
				}

				// Opcode 14 builds frameSounds by the same rules as in applyOpcode: null entries
				// are dropped and repeated keys append to one list.
				count = buffer.readUShort(458877524);
				if(this.frameSounds == null) {
					this.frameSounds = new HashMap();
				}

				for(index = 0; index < count; ++index) {
					if(guard != 99520853) {
						throw new IllegalStateException();
					}

					int key = buffer.readUShort(1513313647);
					ChunkBounds entry = ConfigEntry.decodeEntry(buffer, 260421896);
					if(entry == null) {
						if(guard != 99520853) {
							throw new IllegalStateException();
						}
					} else {
						if(!this.frameSounds.containsKey(Integer.valueOf(key))) {
							if(guard != 99520853) {
								throw new IllegalStateException();
							}

							this.frameSounds.put(Integer.valueOf(key), new ArrayList());
						}

						((ArrayList)this.frameSounds.get(Integer.valueOf(key))).add(entry);
					}
				}
			} else if(opcode == 15) {
				if(guard != 99520853) {
					return;
				}

				this.frameStart = buffer.readUShort(1512460254) * 113821693;
				this.frameStart = buffer.readUShort(-534207305) * -1290944809;
			} else {
				if(opcode == 17) {
					if(guard != 99520853) {
						throw new IllegalStateException();
					}

					// Opcode 17 here also returns right after filling groupMask.
					this.groupMask = new boolean[256];

					for(index = 0; index < this.groupMask.length; ++index) {
						if(guard != 99520853) {
							throw new IllegalStateException();
						}

						this.groupMask[index] = false;
					}

					count = ByteStream.readUByte(buffer, (byte) 92);

					for(index = 0; index < count; ++index) {
						if(guard != 99520853) {
							throw new IllegalStateException();
						}

						this.groupMask[ByteStream.readUByte(buffer, (byte) -48)] = true;
					}

					return;
				}

				if(18 == opcode) {
					buffer.readCStringAlt((byte) 63);
				} else if(19 == opcode) {
					if(guard != 99520853) {
						throw new IllegalStateException();
					}

					this.interpolate = true;
				}
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ip.ah()");
		}
	}

	/**
	 * The two-frame merge used when mayaEnabled is set. It matches blendPair, but each branch also
	 * checks that guard is 2, which both transform methods pass.
	 */
	public Model2 blendPairOpt(Model2 model, int frame, AnimSequence other, int otherFrame, byte guard) {
		try {
			int packed = this.frames[frame];
			SkeletonCache base = UiUtil.loadCachedEntry(packed >> 16, -1459316503);
			int baseFrame = packed & '\uffff';
			if(base == null) {
				if(guard != 2) {
					throw new IllegalStateException();
				}

				return other.applyFrameNoMod(model, otherFrame, 557371985);
			}

			packed = other.frames[otherFrame];
			SkeletonCache overlay = UiUtil.loadCachedEntry(packed >> 16, -705812144);
			int overlayFrame = packed & '\uffff';
			boolean overlayOpaque = true;
			if(overlay == null) {
				if(guard != 2) {
					throw new IllegalStateException();
				}

				Model2 result = Model2.copyWith(model, !base.isTransparentFrame(baseFrame, (byte) -3));
				result.applyData(base, baseFrame);
				return result;
			}

			boolean baseOpaque;
			// Opacity is the AND of both frames reporting no transparency, so either transparent
			// frame makes the copy's flag false.
			if(!base.isTransparentFrame(baseFrame, (byte) -18)) {
				if(guard != 2) {
					throw new IllegalStateException();
				}

				baseOpaque = true;
			} else {
				baseOpaque = false;
			}

			if(!overlay.isTransparentFrame(overlayFrame, (byte) -39)) {
				if(guard != 2) {
					throw new IllegalStateException();
				}
			} else {
				overlayOpaque = false;
			}

			Model2 result = Model2.copyWith(model, baseOpaque & overlayOpaque);
			Model2.blendModels(result, base, baseFrame, overlay, overlayFrame, this.frameMap);
			return result;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ip.ak()");
		}
	}

	/**
	 * Handles one opcode per call, without guard checks or exception wrapping; its opcode 14 and
	 * 17 branches follow the same rules as in applyOpcode.
	 */
	public void decodeV2(ByteStream buffer, int opcode) {
		int count;
		int index;
		if(opcode == 1) {
			count = buffer.readUShort(-718678963);
			this.frameLengths = new int[count];

			for(index = 0; index < count; ++index) {
				this.frames[index] = buffer.readUShort(705035040);
			}

			this.frameLengths = new int[count];

			for(index = 0; index < count; ++index) {
				this.frameLengths[index] = buffer.readUShort(1447365630);
			}

			for(index = 0; index < count; ++index) {
				this.frameLengths[index] = (buffer.readUShort(2035180727) << 16) + this.frames[index];
			}
		} else if(2 == opcode) {
			this.animId = buffer.readUShort(481386167) * 2057885329;
		} else if(3 == opcode) {
			count = ByteStream.readUByte(buffer, (byte) -10);
			this.secondaryFrames = new int[count + 1];

			for(index = 0; index < count; ++index) {
				this.frameMap[index] = ByteStream.readUByte(buffer, (byte) 48);
			}

			this.secondaryFrames[count] = 2113576971;
		} else if(4 == opcode) {
			this.mirrored = true;
		} else if(opcode == 5) {
			this.totalLength = ByteStream.readUByte(buffer, (byte) -20) * 1969709815;
		} else if(opcode == 6) {
			this.weight = buffer.readUShort(1167955105) * -1796589521;
		} else if(opcode == 7) {
			this.speed = buffer.readUShort(-547380905) * -146157487;
		} else if(8 == opcode) {
			this.speed = ByteStream.readUByte(buffer, (byte) -48) * 235365178;
			this.mirrored = true;
		} else if(9 == opcode) {
			this.weight = ByteStream.readUByte(buffer, (byte) -8) * -1171366257;
		} else if(10 == opcode) {
			this.mayaAnimId = ByteStream.readUByte(buffer, (byte) -75) * -1056596116;
		} else if(11 == opcode) {
			this.speed = ByteStream.readUByte(buffer, (byte) -41) * -585243099;
		} else if(opcode == 12) {
			count = ByteStream.readUByte(buffer, (byte) -77);
			this.frameMap = new int[count];

			for(index = 0; index < count; ++index) {
				this.secondaryFrames[index] = buffer.readUShort(-1427009285);
			}

			for(index = 0; index < count; ++index) {
				this.secondaryFrames[index] += buffer.readUShort(437484959) << 16;
			}
		} else if(opcode == 13) {
			this.weight = ByteStream.readInt(buffer, 1687107415) * 417346932;
		} else if(opcode == 14) {
			count = buffer.readUShort(-999130580);
			if(this.frameSounds == null) {
				this.frameSounds = new HashMap();
			}

			for(index = 0; index < count; ++index) {
				int key = buffer.readUShort(-985907394);
				ChunkBounds entry = ConfigEntry.decodeEntry(buffer, 19489007);
				if(entry != null) {
					if(!this.frameSounds.containsKey(Integer.valueOf(key))) {
						this.frameSounds.put(Integer.valueOf(key), new ArrayList());
					}

					((ArrayList)this.frameSounds.get(Integer.valueOf(key))).add(entry);
				}
			}
		} else if(opcode == 15) {
			this.frameStart = buffer.readUShort(-1302247821) * 113821693;
			this.frameStart = buffer.readUShort(-1372364312) * -1290944809;
		} else {
			if(opcode == 17) {
				this.groupMask = new boolean[256];

				for(index = 0; index < this.groupMask.length; ++index) {
					this.groupMask[index] = false;
				}

				count = ByteStream.readUByte(buffer, (byte) -39);

				for(index = 0; index < count; ++index) {
					this.groupMask[ByteStream.readUByte(buffer, (byte) -99)] = true;
				}

				return;
			}

			if(18 == opcode) {
				buffer.readCStringAlt((byte) 6);
			} else if(19 == opcode) {
				this.mirrored = true;
			}
		}

	}

	/**
	 * Interpolated form of the rotated apply: a negative frame on a sequence without a mayaAnimId
	 * blends the current frame toward the next through setFrame, inside the same turn back and
	 * turn forward pair.
	 */
	public Model2 applyRotatedFrame(Model2 model, int frame, int orientation, int guard) {
		SkeletonCache nextSkeleton = null;
		ModelHandle handle = null;
		if(frame < 0 && !this.isMayaAnim()) {
			frame ^= Integer.MIN_VALUE;
			int interpolation = frame >> 16 & 16383;
			int current = frame & '\uffff';
			int next = current + 1;
			// Past the last frame, animIds in noLoopIds get no next frame, and others step back by
			// frameStep as getFrameStep returns it: with 10 frames, current 9 and frameStep 4,
			// next is 10 - 4 = 6. A next outside 0 to length - 1 counts as no next frame.
			if(next >= this.frames.length) {
				if(noLoopIds.contains(Integer.valueOf(this.animId))) {
					next = -1;
				} else {
					next -= this.frameStep * 1840097905;
				}
			}

			int packed = this.frames[current];
			SkeletonCache skeleton = ReflectLinker.activeClient.loadSkeleton(packed >> 16);
			int skeletonFrame = packed & '\uffff';
			int nextFrame = -1;
			if(next >= 0 && next < this.frames.length) {
				packed = this.frames[next];
				nextSkeleton = ReflectLinker.activeClient.loadSkeleton(packed >> 16);
				nextFrame = packed & '\uffff';
			}

			if(skeleton == null) {
				return model.copyModelAlt(true);
			} else {
				Model2 result = model.copyModelAlt(!skeleton.frameSets[skeletonFrame].hasTransparency);
				int turn = orientation & 3;
				if(turn == 1) {
					result.rotate270();
				} else if(turn == 2) {
					result.rotate180();
				} else if(turn == 3) {
					result.rotate90();
				}

				result.setFrame(skeleton, skeletonFrame, nextSkeleton, nextFrame, interpolation, this.frameLengths[current]);
				if(turn == 1) {
					result.rotate90();
				} else if(turn == 2) {
					result.rotate180();
				} else if(turn == 3) {
					result.rotate270();
				}

				return result;
			}
		} else {
			if(frame < 0) {
				frame = (frame ^ Integer.MIN_VALUE) & '\uffff';
			}

			try {
				Model2 result;
				if(!this.isMayaLoaded((byte) 42)) {
					int packed = this.frames[frame];
					SkeletonCache data = UiUtil.loadCachedEntry(packed >> 16, -2068147514);
					int dataFrame = packed & '\uffff';
					if(data == null) {
						result = Model2.copyWith(model, true);
					} else {
						result = Model2.copyWith(model, !data.isTransparentFrame(dataFrame, (byte) -6));
						int turn = orientation & 3;
						if(turn == 1) {
							result.rotate270();
						} else if(turn == 2) {
							result.rotate180();
						} else if(3 == turn) {
							result.rotate90();
						}

						result.applyData(data, dataFrame);
						if(1 == turn) {
							result.rotate90();
						} else if(turn == 2) {
							result.rotate180();
						} else if(turn == 3) {
							result.rotate270();
						}
					}
				} else {
					int mayaId = this.mayaAnimId * 641180515;
					if(ReflectLinker.checkCachedFlag(mayaId, (byte) 16) == 0) {
						handle = PlayerYComparator.getThreadTask(mayaId, (byte) 1);
					}

					if(handle == null) {
						result = Model2.copyWith(model, true);
					} else {
						result = Model2.copyWith(model, !handle.isReadyFor((byte) -101));
						int turn = orientation & 3;
						if(turn == 1) {
							result.rotate270();
						} else if(2 == turn) {
							result.rotate180();
						} else if(turn == 3) {
							result.rotate90();
						}

						Model2.applyMayaAnim(result, handle, frame);
						if(1 == turn) {
							result.rotate90();
						} else if(2 == turn) {
							result.rotate180();
						} else if(turn == 3) {
							result.rotate270();
						}
					}
				}

				return result;
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "ip.ar()");
			}
		}
	}

	public int getFrameLength(int guard) {
		try {
			// frameEnd minus frameStart, each first multiplied by its own constant; guard is not
			// read, and getFrameSpan computes the same value.
			return this.frameEnd * 2077234407 - this.frameStart * -2098148011;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ip.at()");
		}
	}

	// a negative frame packs the frame index (low 16 bits), a value passed on to setFrame (bits 16-29)
	// and a flag (bit 30) that makes the last frame continue with frame 0
	public Model2 applyFrameNoMod(Model2 model, int frame, int guard) {
		ModelHandle handle = null;
		int next = 0;
		if(frame < 0 && !this.isMayaAnim()) {
			frame ^= Integer.MIN_VALUE;
			int interpolation = frame >> 16 & 16383;
			boolean wrap = (frame & 1073741824) != 0;
			int current = frame & '\uffff';
			int following = current + 1;
			// Past the end, noLoopIds gives no next frame, and a positive frameStep steps back: 8
			// frames, current 7 and frameStep 3 give next 5. With no step and bit 30 clear, next
			// is 8, which is out of range, so setFrame gets no next frame.
			if(following >= this.frames.length) {
				if(noLoopIds.contains(Integer.valueOf(this.animId))) {
					next = -1;
				} else if(this.frameStep * 1840097905 > 0) {
					next = following - this.frameStep * 1840097905;
				} else if(!wrap) {
					next = following;
				}
			} else {
				next = following;
			}

			int packed = this.frames[current];
			SkeletonCache skeleton = ReflectLinker.activeClient.loadSkeleton(packed >> 16);
			int skeletonFrame = packed & '\uffff';
			SkeletonCache nextSkeleton;
			int nextFrame;
			if(next >= 0 && next < this.frames.length) {
				packed = this.frames[next];
				nextSkeleton = ReflectLinker.activeClient.loadSkeleton(packed >> 16);
				nextFrame = packed & '\uffff';
			} else {
				nextSkeleton = null;
				nextFrame = -1;
			}

			if(skeleton == null) {
				return model.copyModelAlt(true);
			} else {
				Model2 result = model.copyModelAlt(!skeleton.frameSets[skeletonFrame].hasTransparency);
				result.setFrame(skeleton, skeletonFrame, nextSkeleton, nextFrame, interpolation, this.frameLengths[current]);
				return result;
			}
		} else {
			if(frame < 0) {
				frame = (frame ^ Integer.MIN_VALUE) & '\uffff';
			}

			try {
				Model2 result;
				if(!this.isMayaLoaded((byte) 95)) {
					int packed = this.frames[frame];
					SkeletonCache data = UiUtil.loadCachedEntry(packed >> 16, -149445880);
					int dataFrame = packed & '\uffff';
					if(data == null) {
						result = Model2.copyWith(model, true);
					} else {
						result = Model2.copyWith(model, !data.isTransparentFrame(dataFrame, (byte) -119));
						result.applyData(data, dataFrame);
					}
				} else {
					int mayaId = this.mayaAnimId * 641180515;
					if(ReflectLinker.checkCachedFlag(mayaId, (byte) 16) == 0) {
						handle = PlayerYComparator.getThreadTask(mayaId, (byte) 1);
					}

					if(handle == null) {
						result = Model2.copyWith(model, true);
					} else {
						result = Model2.copyWith(model, !handle.isReadyFor((byte) -91));
						Model2.applyMayaAnim(result, handle, frame);
					}
				}

				return result;
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "ip.au()");
			}
		}
	}

	/**
	 * True when mayaAnimId, multiplied by its constant, is zero or more; most frame methods branch
	 * on this to use ModelHandle instead of frames. Guard 15 throws in that case, and no caller in
	 * this class passes 15.
	 */
	public boolean isMayaLoaded(byte guard) {
		try {
			boolean loaded;
			if(this.mayaAnimId * 641180515 >= 0) {
				if(guard == 15) {
					throw new IllegalStateException();
				}

				loaded = true;
			} else {
				loaded = false;
			}

			return loaded;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ip.aw()");
		}
	}

	/**
	 * applyFrame with guard checks: a guard at or below -382120299 throws at the first check it
	 * reaches. The base frame and optional overlay are applied as in applyFrame, and a mayaAnimId
	 * sends the call to applyFrameNoMod.
	 */
	public Model2 applyAdvancedFrame(Model2 model, int frame, int guard) {
		try {
			if(!this.isMayaLoaded((byte) 96)) {
				if(guard <= -382120299) {
					throw new IllegalStateException();
				}

				int packed = this.frames[frame];
				SkeletonCache base = UiUtil.loadCachedEntry(packed >> 16, -1036844769);
				int baseFrame = packed & '\uffff';
				boolean opaque = true;
				if(base == null) {
					if(guard <= -382120299) {
						throw new IllegalStateException();
					}

					return Model2.copyWith(model, true);
				}

				int overlayFrame = 0;
				SkeletonCache overlay = null;
				if(this.secondaryFrames != null && frame < this.secondaryFrames.length) {
					overlayFrame = this.secondaryFrames[frame];
					overlay = UiUtil.loadCachedEntry(overlayFrame >> 16, -1111195927);
					overlayFrame &= '\uffff';
				}

				// An overlay whose low half is 0xFFFF falls through to the base-only path below,
				// as in applyFrame.
				if(overlay != null) {
					if(guard <= -382120299) {
						throw new IllegalStateException();
					}

					if(overlayFrame != '\uffff') {
						boolean baseOpaque;
						if(!base.isTransparentFrame(baseFrame, (byte) -67)) {
							if(guard <= -382120299) {
								throw new IllegalStateException();
							}

							baseOpaque = true;
						} else {
							baseOpaque = false;
						}

						if(!overlay.isTransparentFrame(overlayFrame, (byte) -27)) {
							if(guard <= -382120299) {
								throw new IllegalStateException();
							}
						} else {
							opaque = false;
						}

						Model2 result = Model2.copyWith(model, baseOpaque & opaque);
						result.applyData(base, baseFrame);
						result.applyData(overlay, overlayFrame);
						return result;
					}

					if(guard <= -382120299) {
						throw new IllegalStateException();
					}
				}

				if(!base.isTransparentFrame(baseFrame, (byte) -24)) {
					if(guard <= -382120299) {
						throw new IllegalStateException();
					}
				} else {
					opaque = false;
				}

				Model2 result = Model2.copyWith(model, opaque);
				result.applyData(base, baseFrame);
				return result;
			}

			return this.applyFrameNoMod(model, frame, 557371985);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ip.az()");
		}
	}

	/**
	 * Single-frame apply without orientation or overlay, using copyWith; applyFrameShort,
	 * applyPlainFrame and applyShortFrameAlt have the same steps but use copyPlain.
	 */
	public Model2 applySimpleFrameAlt(Model2 model, int frame) {
		if(!this.isMayaLoaded((byte) 21)) {
			int packed = this.frames[frame];
			SkeletonCache data = UiUtil.loadCachedEntry(packed >> 16, -1994241397);
			int dataFrame = packed & '\uffff';
			if(data == null) {
				return Model2.copyWith(model, true);
			} else {
				Model2 result = Model2.copyWith(model, !data.isTransparentFrame(dataFrame, (byte) -47));
				result.applyData(data, dataFrame);
				return result;
			}
		} else {
			int mayaId = this.mayaAnimId * 641180515;
			ModelHandle handle;
			if(ReflectLinker.checkCachedFlag(mayaId, (byte) 16) != 0) {
				handle = null;
			} else {
				handle = PlayerYComparator.getThreadTask(mayaId, (byte) 1);
			}

			if(handle == null) {
				return Model2.copyWith(model, true);
			} else {
				Model2 result = Model2.copyWith(model, !handle.isReadyFor((byte) -63));
				Model2.applyMayaAnim(result, handle, frame);
				return result;
			}
		}
	}

	/**
	 * Handles one opcode per call and sets the same field for each opcode as applyOpcode, without
	 * guard checks or Errors.wrap; a caller has to loop until opcode 0.
	 */
	public void decodeV1(ByteStream buffer, int opcode) {
		int count;
		int index;
		if(opcode == 1) {
			count = buffer.readUShort(-718678963);
			this.frameLengths = new int[count];

			for(index = 0; index < count; ++index) {
				this.frameLengths[index] = buffer.readUShort(705035040);
			}

			this.frames = new int[count];

			for(index = 0; index < count; ++index) {
				this.frames[index] = buffer.readUShort(1447365630);
			}

			for(index = 0; index < count; ++index) {
				this.frames[index] += buffer.readUShort(2035180727) << 16;
			}
		} else if(2 == opcode) {
			this.frameStep = buffer.readUShort(481386167) * 2057885329;
		} else if(3 == opcode) {
			count = ByteStream.readUByte(buffer, (byte) -10);
			this.frameMap = new int[count + 1];

			for(index = 0; index < count; ++index) {
				this.frameMap[index] = ByteStream.readUByte(buffer, (byte) 48);
			}

			this.frameMap[count] = 2113576971;
		} else if(4 == opcode) {
			this.flipped = true;
		} else if(opcode == 5) {
			this.priority = ByteStream.readUByte(buffer, (byte) -20) * 1969709815;
		} else if(opcode == 6) {
			this.speed = buffer.readUShort(1167955105) * -1796589521;
		} else if(opcode == 7) {
			this.delay = buffer.readUShort(-547380905) * -146157487;
		} else if(8 == opcode) {
			this.weight = ByteStream.readUByte(buffer, (byte) -48) * 235365178;
			this.interpolate = true;
		} else if(9 == opcode) {
			this.leftHandSlot = ByteStream.readUByte(buffer, (byte) -8) * -1171366257;
		} else if(10 == opcode) {
			this.rightHandSlot = ByteStream.readUByte(buffer, (byte) -75) * -1056596116;
		} else if(11 == opcode) {
			this.restartMode = ByteStream.readUByte(buffer, (byte) -41) * -585243099;
		} else if(opcode == 12) {
			count = ByteStream.readUByte(buffer, (byte) -77);
			this.secondaryFrames = new int[count];

			for(index = 0; index < count; ++index) {
				this.secondaryFrames[index] = buffer.readUShort(-1427009285);
			}

			for(index = 0; index < count; ++index) {
				this.secondaryFrames[index] += buffer.readUShort(437484959) << 16;
			}
		} else if(opcode == 13) {
			this.mayaAnimId = ByteStream.readInt(buffer, 1687107415) * 417346932;
		} else if(opcode == 14) {
			count = buffer.readUShort(-999130580);
			if(this.frameSounds == null) {
				this.frameSounds = new HashMap();
			}

			for(index = 0; index < count; ++index) {
				int key = buffer.readUShort(-985907394);
				ChunkBounds entry = ConfigEntry.decodeEntry(buffer, 19489007);
				if(entry != null) {
					if(!this.frameSounds.containsKey(Integer.valueOf(key))) {
						this.frameSounds.put(Integer.valueOf(key), new ArrayList());
					}

					((ArrayList)this.frameSounds.get(Integer.valueOf(key))).add(entry);
				}
			}
		} else if(opcode == 15) {
			this.frameStart = buffer.readUShort(-1302247821) * 113821693;
			this.frameEnd = buffer.readUShort(-1372364312) * -1290944809;
		} else {
			if(opcode == 17) {
				this.groupMask = new boolean[256];

				for(index = 0; index < this.groupMask.length; ++index) {
					this.groupMask[index] = false;
				}

				count = ByteStream.readUByte(buffer, (byte) -39);

				for(index = 0; index < count; ++index) {
					this.groupMask[ByteStream.readUByte(buffer, (byte) -99)] = true;
				}

				return;
			}

			if(18 == opcode) {
				buffer.readCStringAlt((byte) 6);
			} else if(19 == opcode) {
				this.mirrored = true;
			}
		}

	}

	/**
	 * Another copy of the orientation-aware single-frame apply; applyFrameRotated and
	 * applyFrameFlipped have the same body.
	 */
	public Model2 applyFrameMaya(Model2 model, int frame, int orientation) {
		if(!this.isMayaLoaded((byte) -69)) {
			int packed = this.frames[frame];
			SkeletonCache data = UiUtil.loadCachedEntry(packed >> 16, -410034328);
			int dataFrame = packed & '\uffff';
			if(data == null) {
				return Model2.copyWith(model, true);
			} else {
				Model2 result = Model2.copyWith(model, !data.isTransparentFrame(dataFrame, (byte) -46));
				int turn = orientation & 3;
				if(turn == 1) {
					result.rotate270();
				} else if(turn == 2) {
					result.rotate180();
				} else if(3 == turn) {
					result.rotate90();
				}

				result.applyData(data, dataFrame);
				if(1 == turn) {
					result.rotate90();
				} else if(turn == 2) {
					result.rotate180();
				} else if(turn == 3) {
					result.rotate270();
				}

				return result;
			}
		} else {
			int mayaId = this.mayaAnimId * 641180515;
			ModelHandle handle;
			if(ReflectLinker.checkCachedFlag(mayaId, (byte) 16) != 0) {
				handle = null;
			} else {
				handle = PlayerYComparator.getThreadTask(mayaId, (byte) 1);
			}

			if(handle == null) {
				return Model2.copyWith(model, true);
			} else {
				Model2 result = Model2.copyWith(model, !handle.isReadyFor((byte) -55));
				int turn = orientation & 3;
				if(turn == 1) {
					result.rotate270();
				} else if(2 == turn) {
					result.rotate180();
				} else if(turn == 3) {
					result.rotate90();
				}

				Model2.applyMayaAnim(result, handle, frame);
				if(1 == turn) {
					result.rotate90();
				} else if(2 == turn) {
					result.rotate180();
				} else if(turn == 3) {
					result.rotate270();
				}

				return result;
			}
		}
	}

	public Model2 applyFrameShort(Model2 model, int frame) {
		if(!this.isMayaLoaded((byte) -105)) {
			int packed = this.frames[frame];
			SkeletonCache data = UiUtil.loadCachedEntry(packed >> 16, -1061810589);
			int dataFrame = packed & '\uffff';
			if(data == null) {
				return Model2.copyPlain(model, true);
			} else {
				Model2 result = Model2.copyPlain(model, !data.isTransparentFrame(dataFrame, (byte) -122));
				result.applyData(data, dataFrame);
				return result;
			}
		} else {
			int mayaId = this.mayaAnimId * 641180515;
			ModelHandle handle;
			if(ReflectLinker.checkCachedFlag(mayaId, (byte) 16) != 0) {
				handle = null;
			} else {
				handle = PlayerYComparator.getThreadTask(mayaId, (byte) 1);
			}

			if(handle == null) {
				return Model2.copyPlain(model, true);
			} else {
				Model2 result = Model2.copyPlain(model, !handle.isReadyFor((byte) -65));
				Model2.applyMayaAnim(result, handle, frame);
				return result;
			}
		}
	}

	/**
	 * Decodes into this instance until opcode 0, exactly like readOpcodes and decodeOpcodes2.
	 */
	public void decodeAllOpcodes(ByteStream buffer) {
		while(true) {
			int opcode = ByteStream.readUByte(buffer, (byte) 14);
			if(opcode == 0) {
				return;
			}

			applyOpcode(this, buffer, opcode, 99520853);
		}
	}

	public Model2 applyPlainFrame(Model2 model, int frame) {
		if(!this.isMayaLoaded((byte) -30)) {
			int packed = this.frames[frame];
			SkeletonCache data = UiUtil.loadCachedEntry(packed >> 16, -1465122095);
			int dataFrame = packed & '\uffff';
			if(data == null) {
				return Model2.copyPlain(model, true);
			} else {
				Model2 result = Model2.copyPlain(model, !data.isTransparentFrame(dataFrame, (byte) -44));
				result.applyData(data, dataFrame);
				return result;
			}
		} else {
			int mayaId = this.mayaAnimId * 641180515;
			ModelHandle handle;
			if(ReflectLinker.checkCachedFlag(mayaId, (byte) 16) != 0) {
				handle = null;
			} else {
				handle = PlayerYComparator.getThreadTask(mayaId, (byte) 1);
			}

			if(handle == null) {
				return Model2.copyPlain(model, true);
			} else {
				Model2 result = Model2.copyPlain(model, !handle.isReadyFor((byte) -24));
				Model2.applyMayaAnim(result, handle, frame);
				return result;
			}
		}
	}

	public void readOpcodes(ByteStream buffer) {
		while(true) {
			int opcode = ByteStream.readUByte(buffer, (byte) 73);
			if(opcode == 0) {
				return;
			}

			applyOpcode(this, buffer, opcode, 99520853);
		}
	}

	/**
	 * Same merging rules as transformModel, but negative frame values are used as given and
	 * exceptions are not wrapped; an otherFrame of -1 reaches the frameMap test here and leaves
	 * only the primary frame.
	 */
	public Model2 transformModelDirect(Model2 model, int frame, AnimSequence other, int otherFrame) {
		if(mayaEnabled && !this.isMayaLoaded((byte) 73) && !other.isMayaLoaded((byte) -80)) {
			return this.blendPairOpt(model, frame, other, otherFrame, (byte) 2);
		}

		Model2 result = Model2.copyWith(model, false);
		int sequenceFrame = frame;
		PackedTable table;
		boolean deferPrimary;
		SkeletonCache primary;
		if(this.isMayaLoaded((byte) -20)) {
			ModelHandle handle = this.getMayaAnim((byte) 3);
			if(handle == null) {
				return result;
			}

			if(other.isMayaLoaded((byte) -1) && this.groupMask == null) {
				Model2.applyMayaAnim(result, handle, frame);
				return result;
			}

			table = handle.packedTable;
			result.applyPacked(table, handle, frame, this.groupMask, false, !other.isMayaLoaded((byte) 5));
			primary = null;
			deferPrimary = false;
		} else {
			int packed = this.frames[frame];
			primary = UiUtil.loadCachedEntry(packed >> 16, -161644538);
			frame = packed & '\uffff';
			if(primary == null) {
				return other.applyFrameNoMod(model, otherFrame, 557371985);
			}

			if(!other.isMayaLoaded((byte) 12) && (this.frameMap == null || -1 == otherFrame)) {
				result.applyData(primary, frame);
				return result;
			}

			if(this.frameMap == null || -1 == otherFrame) {
				result.applyData(primary, frame);
				return result;
			}

			deferPrimary = other.isMayaLoaded((byte) 18);
			if(!deferPrimary) {
				Model2.applyModelData(result, primary, frame, this.frameMap, false);
			}

			table = null;
		}

		if(other.isMayaLoaded((byte) 17)) {
			ModelHandle otherHandle = other.getMayaAnim((byte) 3);
			if(otherHandle == null) {
				return result;
			}

			result.applyPacked(table == null ? otherHandle.packedTable : table, otherHandle, otherFrame, this.groupMask, true, true);
		} else {
			int packed = other.frames[otherFrame];
			SkeletonCache secondary = UiUtil.loadCachedEntry(packed >> 16, -1449341481);
			int secondaryFrame = packed & '\uffff';
			if(secondary == null) {
				return this.applyFrameNoMod(model, sequenceFrame, 557371985);
			}

			Model2.applyModelData(result, secondary, secondaryFrame, this.frameMap, true);
		}

		if(deferPrimary && primary != null) {
			Model2.applyModelData(result, primary, frame, this.frameMap, false);
		}

		result.resetBounds();
		return result;
	}

	public Model2 applyShortFrameAlt(Model2 model, int frame) {
		if(!this.isMayaLoaded((byte) 95)) {
			int packed = this.frames[frame];
			SkeletonCache data = UiUtil.loadCachedEntry(packed >> 16, -2110365549);
			int dataFrame = packed & '\uffff';
			if(data == null) {
				return Model2.copyPlain(model, true);
			} else {
				Model2 result = Model2.copyPlain(model, !data.isTransparentFrame(dataFrame, (byte) -99));
				result.applyData(data, dataFrame);
				return result;
			}
		} else {
			int mayaId = this.mayaAnimId * 641180515;
			ModelHandle handle;
			if(ReflectLinker.checkCachedFlag(mayaId, (byte) 16) != 0) {
				handle = null;
			} else {
				handle = PlayerYComparator.getThreadTask(mayaId, (byte) 1);
			}

			if(handle == null) {
				return Model2.copyPlain(model, true);
			} else {
				Model2 result = Model2.copyPlain(model, !handle.isReadyFor((byte) -41));
				Model2.applyMayaAnim(result, handle, frame);
				return result;
			}
		}
	}

	/**
	 * Same hand-slot defaults and the same rebuilt total as prepare, without the guard checks,
	 * though each frame length is multiplied by a different constant.
	 */
	public void computeLengths() {
		int leftSlot = this.leftHandSlot * 443579069;
		if(leftSlot == -1) {
			if(this.frameMap != null) {
				this.leftHandSlot = -2131254998;
			} else if(this.groupMask == null) {
				this.leftHandSlot = 0;
			} else {
				this.leftHandSlot = -2131254998;
			}
		}

		if(this.rightHandSlot * 428391817 == -1) {
			if(this.frameMap != null) {
				this.rightHandSlot = -663121550;
			} else if(this.groupMask == null) {
				this.rightHandSlot = 0;
			} else {
				this.rightHandSlot = -663121550;
			}
		}

		if(this.frameLengths != null) {
			this.totalLength = 0;

			for(int index = 0; index < this.frameLengths.length; ++index) {
				this.totalLength += this.frameLengths[index] * 1387230817;
			}
		}

	}

	/**
	 * Handles one opcode per call, over the same fields as decodeV1, with each value stored with
	 * its own multiplier.
	 */
	public void decodeV3(ByteStream buffer, int opcode) {
		int count;
		int index;
		if(opcode == 1) {
			count = buffer.readUShort(-1991797428);
			this.frameLengths = new int[count];

			for(index = 0; index < count; ++index) {
				this.frameLengths[index] = buffer.readUShort(1242162688);
			}

			this.frames = new int[count];

			for(index = 0; index < count; ++index) {
				this.frames[index] = buffer.readUShort(1538276363);
			}

			for(index = 0; index < count; ++index) {
				this.frames[index] += buffer.readUShort(2145071734) << 16;
			}
		} else if(2 == opcode) {
			this.frameStep = buffer.readUShort(-199584504) * -1960050995;
		} else if(3 == opcode) {
			count = ByteStream.readUByte(buffer, (byte) 10);
			this.frameMap = new int[count + 1];

			for(index = 0; index < count; ++index) {
				this.frameMap[index] = ByteStream.readUByte(buffer, (byte) -18);
			}

			this.frameMap[count] = 19443812;
		} else if(4 == opcode) {
			this.flipped = true;
		} else if(opcode == 5) {
			this.priority = ByteStream.readUByte(buffer, (byte) 7) * -918181492;
		} else if(opcode == 6) {
			this.speed = buffer.readUShort(-1774815827) * -1796589521;
		} else if(opcode == 7) {
			this.delay = buffer.readUShort(-1964040668) * 1216216569;
		} else if(8 == opcode) {
			this.weight = ByteStream.readUByte(buffer, (byte) -31) * -1327198827;
			this.interpolate = true;
		} else if(9 == opcode) {
			this.leftHandSlot = ByteStream.readUByte(buffer, (byte) -32) * -1509221130;
		} else if(10 == opcode) {
			this.rightHandSlot = ByteStream.readUByte(buffer, (byte) -28) * 1973882805;
		} else if(11 == opcode) {
			this.restartMode = ByteStream.readUByte(buffer, (byte) 38) * 847174158;
		} else if(opcode == 12) {
			count = ByteStream.readUByte(buffer, (byte) 17);
			this.secondaryFrames = new int[count];

			for(index = 0; index < count; ++index) {
				this.secondaryFrames[index] = buffer.readUShort(1972896146);
			}

			for(index = 0; index < count; ++index) {
				this.secondaryFrames[index] += buffer.readUShort(-318469482) << 16;
			}
		} else if(opcode == 13) {
			this.mayaAnimId = ByteStream.readInt(buffer, 1687107415) * 1048846401;
		} else if(opcode == 14) {
			count = buffer.readUShort(-886733941);
			if(this.frameSounds == null) {
				this.frameSounds = new HashMap();
			}

			for(index = 0; index < count; ++index) {
				int key = buffer.readUShort(849026942);
				ChunkBounds entry = ConfigEntry.decodeEntry(buffer, 665953364);
				if(entry != null) {
					if(!this.frameSounds.containsKey(Integer.valueOf(key))) {
						this.frameSounds.put(Integer.valueOf(key), new ArrayList());
					}

					((ArrayList)this.frameSounds.get(Integer.valueOf(key))).add(entry);
				}
			}
		} else if(opcode == 15) {
			this.frameStart = buffer.readUShort(-580609131) * 1644147139;
			this.frameEnd = buffer.readUShort(103238006) * 1672314987;
		} else {
			if(opcode == 17) {
				this.groupMask = new boolean[256];

				for(index = 0; index < this.groupMask.length; ++index) {
					this.groupMask[index] = false;
				}

				count = ByteStream.readUByte(buffer, (byte) -24);

				for(index = 0; index < count; ++index) {
					this.groupMask[ByteStream.readUByte(buffer, (byte) -47)] = true;
				}

				return;
			}

			if(18 == opcode) {
				buffer.readCStringAlt((byte) -29);
			} else if(19 == opcode) {
				this.mirrored = true;
			}
		}

	}

	public Model2 applyFrameRotated(Model2 model, int frame, int orientation) {
		if(!this.isMayaLoaded((byte) -54)) {
			int packed = this.frames[frame];
			SkeletonCache data = UiUtil.loadCachedEntry(packed >> 16, -1195694645);
			int dataFrame = packed & '\uffff';
			if(data == null) {
				return Model2.copyWith(model, true);
			} else {
				Model2 result = Model2.copyWith(model, !data.isTransparentFrame(dataFrame, (byte) -46));
				int turn = orientation & 3;
				if(turn == 1) {
					result.rotate270();
				} else if(turn == 2) {
					result.rotate180();
				} else if(3 == turn) {
					result.rotate90();
				}

				result.applyData(data, dataFrame);
				if(1 == turn) {
					result.rotate90();
				} else if(turn == 2) {
					result.rotate180();
				} else if(turn == 3) {
					result.rotate270();
				}

				return result;
			}
		} else {
			int mayaId = this.mayaAnimId * 641180515;
			ModelHandle handle;
			if(ReflectLinker.checkCachedFlag(mayaId, (byte) 16) != 0) {
				handle = null;
			} else {
				handle = PlayerYComparator.getThreadTask(mayaId, (byte) 1);
			}

			if(handle == null) {
				return Model2.copyWith(model, true);
			} else {
				Model2 result = Model2.copyWith(model, !handle.isReadyFor((byte) -117));
				int turn = orientation & 3;
				if(turn == 1) {
					result.rotate270();
				} else if(2 == turn) {
					result.rotate180();
				} else if(turn == 3) {
					result.rotate90();
				}

				Model2.applyMayaAnim(result, handle, frame);
				if(1 == turn) {
					result.rotate90();
				} else if(2 == turn) {
					result.rotate180();
				} else if(turn == 3) {
					result.rotate270();
				}

				return result;
			}
		}
	}

	public void decodeOpcodes2(ByteStream buffer) {
		while(true) {
			int opcode = ByteStream.readUByte(buffer, (byte) 24);
			if(opcode == 0) {
				return;
			}

			applyOpcode(this, buffer, opcode, 99520853);
		}
	}

	/**
	 * Reads neither flipped nor mirrored; it rotates by orientation exactly as applySimpleFrame
	 * does.
	 */
	public Model2 applyFrameFlipped(Model2 model, int frame, int orientation) {
		if(!this.isMayaLoaded((byte) -15)) {
			int packed = this.frames[frame];
			SkeletonCache data = UiUtil.loadCachedEntry(packed >> 16, -1457843133);
			int dataFrame = packed & '\uffff';
			if(data == null) {
				return Model2.copyWith(model, true);
			} else {
				Model2 result = Model2.copyWith(model, !data.isTransparentFrame(dataFrame, (byte) -115));
				int turn = orientation & 3;
				if(turn == 1) {
					result.rotate270();
				} else if(turn == 2) {
					result.rotate180();
				} else if(3 == turn) {
					result.rotate90();
				}

				result.applyData(data, dataFrame);
				if(1 == turn) {
					result.rotate90();
				} else if(turn == 2) {
					result.rotate180();
				} else if(turn == 3) {
					result.rotate270();
				}

				return result;
			}
		} else {
			int mayaId = this.mayaAnimId * 641180515;
			ModelHandle handle;
			if(ReflectLinker.checkCachedFlag(mayaId, (byte) 16) != 0) {
				handle = null;
			} else {
				handle = PlayerYComparator.getThreadTask(mayaId, (byte) 1);
			}

			if(handle == null) {
				return Model2.copyWith(model, true);
			} else {
				Model2 result = Model2.copyWith(model, !handle.isReadyFor((byte) -4));
				int turn = orientation & 3;
				if(turn == 1) {
					result.rotate270();
				} else if(2 == turn) {
					result.rotate180();
				} else if(turn == 3) {
					result.rotate90();
				}

				Model2.applyMayaAnim(result, handle, frame);
				if(1 == turn) {
					result.rotate90();
				} else if(2 == turn) {
					result.rotate180();
				} else if(turn == 3) {
					result.rotate270();
				}

				return result;
			}
		}
	}

	/**
	 * Instance form of blendFrames, merging the two frames through this.frameMap.
	 */
	public Model2 applyPairFrameAlt(Model2 model, int frame, AnimSequence other, int otherFrame) {
		int packed = this.frames[frame];
		SkeletonCache base = UiUtil.loadCachedEntry(packed >> 16, -1380388992);
		int baseFrame = packed & '\uffff';
		if(base == null) {
			return other.applyFrameNoMod(model, otherFrame, 557371985);
		} else {
			packed = other.frames[otherFrame];
			SkeletonCache overlay = UiUtil.loadCachedEntry(packed >> 16, -1925838561);
			int overlayFrame = packed & '\uffff';
			if(overlay == null) {
				Model2 result = Model2.copyWith(model, !base.isTransparentFrame(baseFrame, (byte) -11));
				result.applyData(base, baseFrame);
				return result;
			} else {
				boolean opaque = !base.isTransparentFrame(baseFrame, (byte) -48) & !overlay.isTransparentFrame(overlayFrame, (byte) -8);
				Model2 result = Model2.copyWith(model, opaque);
				Model2.blendModels(result, base, baseFrame, overlay, overlayFrame, this.frameMap);
				return result;
			}
		}
	}

	/**
	 * Instance form of applyFrame: the base frame plus an optional secondaryFrames overlay, or
	 * applyFrameNoMod when a mayaAnimId is set.
	 */
	public Model2 applyDualModel(Model2 model, int frame) {
		if(!this.isMayaLoaded((byte) 5)) {
			int packed = this.frames[frame];
			SkeletonCache base = UiUtil.loadCachedEntry(packed >> 16, -582110570);
			int baseFrame = packed & '\uffff';
			if(base == null) {
				return Model2.copyWith(model, true);
			} else {
				int overlayFrame = 0;
				SkeletonCache overlay = null;
				if(this.secondaryFrames != null && frame < this.secondaryFrames.length) {
					overlayFrame = this.secondaryFrames[frame];
					overlay = UiUtil.loadCachedEntry(overlayFrame >> 16, -85770482);
					overlayFrame &= '\uffff';
				}

				if(overlay != null && overlayFrame != '\uffff') {
					boolean baseOpaque = !base.isTransparentFrame(baseFrame, (byte) -82);
					boolean opaque = !overlay.isTransparentFrame(overlayFrame, (byte) -52) & baseOpaque;
					Model2 result = Model2.copyWith(model, opaque);
					result.applyData(base, baseFrame);
					result.applyData(overlay, overlayFrame);
					return result;
				} else {
					Model2 result = Model2.copyWith(model, !base.isTransparentFrame(baseFrame, (byte) -19));
					result.applyData(base, baseFrame);
					return result;
				}
			}
		} else {
			return this.applyFrameNoMod(model, frame, 557371985);
		}
	}

	/**
	 * getMayaAnim without the guard: returns null unless isMayaLoaded is true and checkCachedFlag
	 * is zero. getMayaFrameB and getMayaFrameC are identical.
	 */
	public ModelHandle getMayaFrame() {
		boolean loaded = this.isMayaLoaded((byte) -10);
		ModelHandle handle = null;
		if(loaded) {
			int mayaId = this.mayaAnimId * 641180515;
			if(ReflectLinker.checkCachedFlag(mayaId, (byte) 16) == 0) {
				handle = PlayerYComparator.getThreadTask(mayaId, (byte) 1);
			}
		}

		return handle;
	}

	public int getFrameCount() {
		return this.getFrameLength(-749342072);
	}

	/**
	 * True when delay, multiplied by its constant, is zero or more.
	 */
	public boolean hasDelay() {
		return this.delay * -1991317187 >= 0;
	}

	public boolean hasMayaId() {
		return this.mayaAnimId * 641180515 >= 0;
	}

	public ModelHandle getMayaFrameB() {
		boolean loaded = this.isMayaLoaded((byte) 26);
		ModelHandle handle = null;
		if(loaded) {
			int mayaId = this.mayaAnimId * 641180515;
			if(ReflectLinker.checkCachedFlag(mayaId, (byte) 16) == 0) {
				handle = PlayerYComparator.getThreadTask(mayaId, (byte) 1);
			}
		}

		return handle;
	}

	public ModelHandle getMayaFrameC() {
		boolean loaded = this.isMayaLoaded((byte) 82);
		ModelHandle handle = null;
		if(loaded) {
			int mayaId = this.mayaAnimId * 641180515;
			if(ReflectLinker.checkCachedFlag(mayaId, (byte) 16) == 0) {
				handle = PlayerYComparator.getThreadTask(mayaId, (byte) 1);
			}
		}

		return handle;
	}

	/**
	 * transformModel does not read the guard, so this passes straight through and returns the
	 * Model2 result as a Model.
	 */
	public Model transformAsModel(Model2 model, int frame, AnimSequence other, int otherFrame) {
		return this.transformModel(model, frame, other, otherFrame, -1053294933);
	}

	@Override
	public int getDuration() {
		// For a sequence with a mayaAnimId this is the span of frameEnd minus frameStart;
		// otherwise it is the number of frame lengths, or 1 when none were decoded.
		return this.isMayaAnim()?this.getFrameCount():(this.frameLengths != null?this.frameLengths.length:1);
	}

	@Override
	public int[] getFrameLengths() {
		return this.frameLengths;
	}

	@Override
	public int getFrameStep() {
		// Uses the same multiplier that applyRotatedFrame and applyFrameNoMod apply when stepping
		// back past the last frame.
		return this.frameStep * 1840097905;
	}

	@Override
	public int getId() {
		return this.animId;
	}

	@Override
	public int getNumFrames() {
		// Counts frames rather than frameLengths; opcode 1 gives both arrays the same length.
		return this.isMayaAnim()?this.getFrameCount():(this.frames != null?this.frames.length:1);
	}

	@Override
	public int getRestartMode() {
		return this.restartMode * -56769107;
	}

	@Override
	public boolean isMayaAnim() {
		return this.isMayaLoaded((byte) -55);
	}

	public int getFrameSpan() {
		return this.frameEnd * 2077234407 - this.frameStart * -2098148011;
	}

	@Override
	public void setRestartMode(int mode) {
		// Stored with the same multiplier that opcode 11 uses in applyOpcode, so getRestartMode
		// reads both kinds of value the same way.
		this.restartMode = mode * -585243099;
	}

	public Model2 transformFrame(Model2 model, int frame) {
		// Delegates to applyFrameTransform, so a negative frame interpolates but never steps back
		// past the last frame.
		return applyFrameTransform(this, model, frame, -1971453857);
	}

	/** The form of transformFrame part 002's SpotAnimation.buildModel calls; the guard is not used. */
	public Model2 transformModel(Model2 model, int frame, byte guard) {
		return applyFrameTransform(this, model, frame, -1971453857);
	}

	public Model animateAsModel(Model2 model, int frame) {
		// Uses applyFrameNoMod, so unlike transformFrame a negative frame can step back to an
		// earlier frame after the last one.
		return this.applyFrameNoMod(model, frame, 557371985);
	}
}
