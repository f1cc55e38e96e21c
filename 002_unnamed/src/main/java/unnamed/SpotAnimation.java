/*
 * Loads spot-animation definitions from an archive and turns them into renderable models. A lookup
 * such as getSpotAnimation first checks the shared definition cache. On a miss it asks
 * definitionArchive for the bytes, decodes them through decodeAll and decodeOpcode, and caches the
 * result even when no bytes came back. buildModel takes the lit base model from modelCache, or
 * builds it from modelArchive with recolors, retextures and lighting. On every call it then
 * animates or copies that model, and scales and rotates the result. Instances also carry per-actor
 * height, scale, frame and cycle values for the ActorSpotAnim interface.
 */
package unnamed;

import net.runelite.rs.api.RSModel;
import net.runelite.rs.api.RSSpotAnimationDefinition;
import net.runelite.api.ActorSpotAnim;

public class SpotAnimation extends BaseDefinition implements RSSpotAnimationDefinition, ActorSpotAnim {

	static final byte bitmask = (byte) 125;
	/**
	 * Lit models are keyed by definition id, not modelId, because recolors and retextures are
	 * applied before caching. Holds at most 30 entries. The models are part one's Model2, so the
	 * cache is part one's LruCache, as for its twin ObjectDefinition3.modelCache.
	 */
	public static LruCache modelCache = new LruCache(30);
	public static Archive definitionArchive;
	public static Archive modelArchive;
	public static String defaultName;
	static final int version = 1;
	short[] retextureTo;
	int modelId;
	short[] retextureFrom;
	short[] recolorTo;
	short[] recolorFrom;
	int id;
	/**
	 * buildModel treats a decoded sequence of -1 as "no animation", and the constructor gives this
	 * field its non-animated default.
	 */
	public int sequence;
	int resizeX;
	int resizeY;
	int rotation;
	int ambient;
	int contrast;
	/**
	 * Shared by all four static lookups, keyed by the plain spot animation id. A miss whose
	 * archive data is null still inserts an all-default definition, so later lookups of that id
	 * return it without touching the archive again.
	 */
	public static EvictingNodeHashTable cache = new EvictingNodeHashTable(64);

	/**
	 * Applies one opcode's payload to this definition. Opcodes 1, 2, 4, 5 and 6 read an unsigned
	 * short, 7 and 8 read an unsigned byte, and 41 reads a count byte followed by that many short
	 * pairs. Any other opcode consumes no bytes.
	 */
	void readField(Buffer2 buffer, int opcode) {
		if (opcode == 1) {
			this.modelId = buffer.readUnsignedShort(1225517938) * 1797729087;
		} else if (opcode == 2) {
			this.sequence = buffer.readUnsignedShort(1429297019) * 2126634225;
		} else if (4 == opcode) {
			this.resizeX = buffer.readUnsignedShort(1651549993) * 1296596721;
		} else if (opcode == 5) {
			this.resizeY = buffer.readUnsignedShort(2130459447) * -1308796661;
		} else if (6 == opcode) {
			this.rotation = buffer.readUnsignedShort(1084622413) * -23536897;
		} else if (opcode == 7) {
			this.ambient = ((buffer.readUnsignedByte(953878016))) * -1270093835;
		} else if (opcode == 8) {
			this.contrast = ((buffer.readUnsignedByte(953878016))) * -1145104008;
		} else {
			int count;
			if (-906428665 == opcode) {
				count = buffer.readUnsignedByte(953878016);
				this.recolorFrom = new short[count];
				this.recolorTo = new short[count];

				// Pairs are interleaved in the stream as from, to, from, to, so index i of both
				// arrays belongs to one mapping. A count of 2 reads four shorts.
				for (int index = 0; index < count; ++index) {
					this.recolorFrom[index] = (short) buffer.readUnsignedShort(1305501666);
					this.recolorTo[index] = (short) buffer.readUnsignedShort(326903546);
				}
			} else if (opcode == 41) {
				count = buffer.readUnsignedByte(953878016);
				this.retextureFrom = new short[count];
				this.retextureTo = new short[count];

				for (int index = 0; index < count; ++index) {
					this.retextureFrom[index] = (short) buffer.readUnsignedShort(642574128);
					this.retextureTo[index] = (short) buffer.readUnsignedShort(1819293137);
				}
			}
		}

	}

	/**
	 * Same stream layout as readField, except that opcode 40 carries the recolor pairs.
	 */
	void parseField(Buffer2 buffer, int opcode) {
		if (opcode == 1) {
			this.modelId = buffer.readUnsignedShort(1595063963) * 1824861447;
		} else if (opcode == 2) {
			this.sequence = buffer.readUnsignedShort(939813427) * 1385363589;
		} else if (4 == opcode) {
			this.resizeX = buffer.readUnsignedShort(74150120) * 1296596721;
		} else if (opcode == 5) {
			this.resizeY = buffer.readUnsignedShort(1371123007) * -1308796661;
		} else if (6 == opcode) {
			this.rotation = buffer.readUnsignedShort(863119335) * -23536897;
		} else if (opcode == 7) {
			this.ambient = ((buffer.readUnsignedByte(953878016))) * -1270093835;
		} else if (opcode == 8) {
			this.contrast = ((buffer.readUnsignedByte(953878016))) * -398946939;
		} else {
			int count;
			if (40 == opcode) {
				count = buffer.readUnsignedByte(953878016);
				this.recolorFrom = new short[count];
				this.recolorTo = new short[count];

				for (int index = 0; index < count; ++index) {
					this.recolorFrom[index] = (short) buffer.readUnsignedShort(1470491413);
					this.recolorTo[index] = (short) buffer.readUnsignedShort(1356173872);
				}
			} else if (opcode == 41) {
				count = buffer.readUnsignedByte(953878016);
				this.retextureFrom = new short[count];
				this.retextureTo = new short[count];

				for (int index = 0; index < count; ++index) {
					this.retextureFrom[index] = (short) buffer.readUnsignedShort(1197558947);
					this.retextureTo[index] = (short) buffer.readUnsignedShort(1170483456);
				}
			}
		}

	}

	/**
	 * Passes the one value that buildModel accepts as its check argument. Any other value makes
	 * buildModel throw whenever it has to build or transform the model.
	 */
	@Override
	public RSModel getModel(int frame) {
		return this.buildModel(frame, 583517159);
	}

	/**
	 * Returns the cached definition when present. Otherwise it builds a new one, stores its id,
	 * decodes the archive data when there is any, and caches it under the plain id before
	 * returning. fetchSpotAnimation, loadSpotAnimation and lookupSpotAnimation follow the same
	 * steps.
	 */
	public static SpotAnimation getSpotAnimation(int spotAnimationId) {
		SpotAnimation spotAnimation = (SpotAnimation) cache.getAndTouch((long) spotAnimationId);
		if (null != spotAnimation) {
			return spotAnimation;
		} else {
			byte[] data = definitionArchive.getFile(13, spotAnimationId, (byte) 1);
			spotAnimation = new SpotAnimation();
			// The id is stored in the same multiplied form that buildModel later reverses with its
			// own constant to key modelCache.
			spotAnimation.id = spotAnimationId * -655648743;
			if (null != data) {
				spotAnimation.decodeAll(new Buffer2(data), 1275654128);
			}

			cache.putNode(spotAnimation, (long) spotAnimationId);
			return spotAnimation;
		}
	}

	@Override
	public int getSequence() {
		return -501071795 * this.sequence;
	}

	/**
	 * Same layout as parseField: opcode 40 holds recolor pairs and 41 holds retexture pairs, and
	 * unknown opcodes read nothing.
	 */
	void readOpcode(Buffer2 buffer, int opcode) {
		if (opcode == 1) {
			this.modelId = buffer.readUnsignedShort(934179837) * 1824861447;
		} else if (opcode == 2) {
			this.sequence = buffer.readUnsignedShort(1147066946) * 1385363589;
		} else if (4 == opcode) {
			this.resizeX = buffer.readUnsignedShort(649911746) * 1296596721;
		} else if (opcode == 5) {
			this.resizeY = buffer.readUnsignedShort(1701281930) * -1308796661;
		} else if (6 == opcode) {
			this.rotation = buffer.readUnsignedShort(809373704) * -23536897;
		} else if (opcode == 7) {
			this.ambient = ((buffer.readUnsignedByte(953878016))) * -1270093835;
		} else if (opcode == 8) {
			this.contrast = ((buffer.readUnsignedByte(953878016))) * -398946939;
		} else {
			int count;
			if (40 == opcode) {
				count = buffer.readUnsignedByte(953878016);
				this.recolorFrom = new short[count];
				this.recolorTo = new short[count];

				for (int index = 0; index < count; ++index) {
					this.recolorFrom[index] = (short) buffer.readUnsignedShort(1523990206);
					this.recolorTo[index] = (short) buffer.readUnsignedShort(1231363758);
				}
			} else if (opcode == 41) {
				count = buffer.readUnsignedByte(953878016);
				this.retextureFrom = new short[count];
				this.retextureTo = new short[count];

				for (int index = 0; index < count; ++index) {
					this.retextureFrom[index] = (short) buffer.readUnsignedShort(440809208);
					this.retextureTo[index] = (short) buffer.readUnsignedShort(100678896);
				}
			}
		}

	}

	/**
	 * Reads opcode bytes until a 0 terminator. Each nonzero opcode's payload is consumed by
	 * decodeOpcode before the next opcode byte is read, so fields may appear in any order, but
	 * every payload must be read in full to stay aligned.
	 */
	void decodeLoop(Buffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(953878016);
			if (opcode == 0) {
				return;
			}

			this.decodeOpcode(buffer, opcode, -413093031);
		}

	}

	void parseOpcode(Buffer2 buffer, int opcode) {
		if (opcode == 1) {
			this.modelId = buffer.readUnsignedShort(1995559061) * 1824861447;
		} else if (opcode == 2) {
			this.sequence = buffer.readUnsignedShort(753963149) * 1385363589;
		} else if (4 == opcode) {
			this.resizeX = buffer.readUnsignedShort(270550842) * 1296596721;
		} else if (opcode == 5) {
			this.resizeY = buffer.readUnsignedShort(898415146) * -1308796661;
		} else if (6 == opcode) {
			this.rotation = buffer.readUnsignedShort(1594357010) * -23536897;
		} else if (opcode == 7) {
			this.ambient = ((buffer.readUnsignedByte(953878016))) * -1270093835;
		} else if (opcode == 8) {
			this.contrast = ((buffer.readUnsignedByte(953878016))) * -398946939;
		} else {
			int count;
			if (40 == opcode) {
				count = buffer.readUnsignedByte(953878016);
				this.recolorFrom = new short[count];
				this.recolorTo = new short[count];

				for (int index = 0; index < count; ++index) {
					this.recolorFrom[index] = (short) buffer.readUnsignedShort(1640966081);
					this.recolorTo[index] = (short) buffer.readUnsignedShort(1106448005);
				}
			} else if (opcode == 41) {
				count = buffer.readUnsignedByte(953878016);
				this.retextureFrom = new short[count];
				this.retextureTo = new short[count];

				for (int index = 0; index < count; ++index) {
					this.retextureFrom[index] = (short) buffer.readUnsignedShort(2060364362);
					this.retextureTo[index] = (short) buffer.readUnsignedShort(1738199468);
				}
			}
		}

	}

	public static SpotAnimation fetchSpotAnimation(int spotAnimationId) {
		SpotAnimation spotAnimation = (SpotAnimation) cache.getAndTouch((long) spotAnimationId);
		if (null != spotAnimation) {
			return spotAnimation;
		} else {
			byte[] data = definitionArchive.getFile(13, spotAnimationId, (byte) 1);
			spotAnimation = new SpotAnimation();
			spotAnimation.id = spotAnimationId * -655648743;
			if (null != data) {
				spotAnimation.decodeAll(new Buffer2(data), 1391668753);
			}

			cache.putNode(spotAnimation, (long) spotAnimationId);
			return spotAnimation;
		}
	}

	public static SpotAnimation loadSpotAnimation(int spotAnimationId) {
		SpotAnimation spotAnimation = (SpotAnimation) cache.getAndTouch((long) spotAnimationId);
		if (null != spotAnimation) {
			return spotAnimation;
		} else {
			byte[] data = definitionArchive.getFile(13, spotAnimationId, (byte) 1);
			spotAnimation = new SpotAnimation();
			spotAnimation.id = spotAnimationId * -655648743;
			if (null != data) {
				spotAnimation.decodeAll(new Buffer2(data), 1521034662);
			}

			cache.putNode(spotAnimation, (long) spotAnimationId);
			return spotAnimation;
		}
	}

	public static SpotAnimation lookupSpotAnimation(int spotAnimationId) {
		SpotAnimation spotAnimation = (SpotAnimation) cache.getAndTouch((long) spotAnimationId);
		if (null != spotAnimation) {
			return spotAnimation;
		} else {
			byte[] data = definitionArchive.getFile(13, spotAnimationId, (byte) 1);
			spotAnimation = new SpotAnimation();
			spotAnimation.id = spotAnimationId * -655648743;
			if (null != data) {
				spotAnimation.decodeAll(new Buffer2(data), 1144144603);
			}

			cache.putNode(spotAnimation, (long) spotAnimationId);
			return spotAnimation;
		}
	}

	/**
	 * The lit base model is cached per definition id, not per model id, and is built at most once
	 * while it stays cached. Animation, scaling and rotation are redone on every call, and they
	 * act only on transformed, never on the cached variable.
	 */
	public final Model2 buildModel(int frame, int check) {
		try {
			Model2 model = (Model2) modelCache.get((long) (id * -795982807));
			if (model == null) {
				if (check != 583517159) {
					throw new IllegalStateException();
				}

				Archive archive = SpotAnimation.modelArchive;
				int modelFileId = this.modelId * 1630056631;
				int index = 0;
				ComponentResult modelData = ComponentResult.load(archive, modelFileId, index);
				// Returns null when the model data cannot be loaded yet. Nothing is cached in that
				// case, so the next call tries again.
				if (modelData == null) {
					return null;
				}

				if (this.recolorFrom != null) {
					if (check != 583517159) {
						throw new IllegalStateException();
					}

					// Recolors are applied before lighting, so the cached model already carries
					// the substituted colours.
					for (index = 0; index < this.recolorFrom.length; ++index) {
						if (check != 583517159) {
							throw new IllegalStateException();
						}

						modelData.recolor(this.recolorFrom[index], this.recolorTo[index]);
					}
				}

				if (this.retextureFrom != null) {
					if (check != 583517159) {
						throw new IllegalStateException();
					}

					for (index = 0; index < this.retextureFrom.length; ++index) {
						if (check != 583517159) {
							throw new IllegalStateException();
						}

						modelData.retexture(this.retextureFrom[index], this.retextureTo[index]);
					}
				}

				// Lighting adds fixed offsets to the decoded values. With ambient and contrast
				// both 0, the call is light(64, 850, -30, -50, -30).
				model = modelData.light(this.ambient * -1353692067 + 64, 850 + this.contrast * -1524145331, -30, -50, -30);
				modelCache.put(model, (long) (this.id * -795982807));
			}

			Model2 transformed;
			// Animation is applied only when a sequence is set and the caller passes a frame other
			// than -1. Otherwise the unanimated base model is copied.
			if (this.sequence * -501071795 != -1) {
				if (check != 583517159) {
					throw new IllegalStateException();
				}

				if (frame != -1) {
					transformed = SceneType.getSequenceDefinition(this.sequence * -501071795, -1083981272).transformModel(model, frame, (byte) 1);
				} else {
					transformed = model.copy(true);
				}
			} else {
				transformed = model.copy(true);
			}

			// Scaling is skipped only when both resizeX and resizeY decode to 128. For resizeX 128
			// and resizeY 256 the call is scale(128, 256, 128), and X is also used for the third
			// axis.
			if (this.resizeX * -324226543 == 128) {
				if (check != 583517159) {
					throw new IllegalStateException();
				}

				if (this.resizeY * 1527622307 != 128) {
					transformed.scale(this.resizeX * -324226543, this.resizeY * 1527622307, this.resizeX * -324226543);
				}
			} else {
				transformed.scale(this.resizeX * -324226543, this.resizeY * 1527622307, this.resizeX * -324226543);
			}

			// Rotation happens in 90-degree steps: 90 gives one rotate90, 180 gives two and 270
			// gives three. Any other nonzero value leaves the model unrotated.
			if (319694079 * this.rotation != 0) {
				if (check != 583517159) {
					throw new IllegalStateException();
				}

				if (319694079 * this.rotation == 90) {
					if (check != 583517159) {
						throw new IllegalStateException();
					}

					transformed.rotate90();
				}

				if (319694079 * this.rotation == 180) {
					if (check != 583517159) {
						throw new IllegalStateException();
					}

					transformed.rotate90();
					transformed.rotate90();
				}

				if (270 == this.rotation * 319694079) {
					if (check != 583517159) {
						throw new IllegalStateException();
					}

					transformed.rotate90();
					transformed.rotate90();
					transformed.rotate90();
				}
			}

			return transformed;
		} catch (RuntimeException e) {
			// Every runtime failure is rethrown through Errors.wrap with a fixed tag, so callers
			// see a wrapped exception rather than the raw one.
			throw Errors.wrap(e, "gg.s(" + ')');
		}
	}

	/**
	 * A definition whose data has no opcodes keeps these values: rotation, ambient and contrast of
	 * 0, and the stored defaults for sequence and both resize axes.
	 */
	SpotAnimation() {
		this.sequence = -1385363589;
		this.resizeX = -1539344256;
		this.resizeY = -22248064;
		this.rotation = 0;
		this.ambient = 0;
		this.contrast = 0;
	}

	@Override
	public void setRecolorFrom(short[] recolorFrom) {
		this.recolorFrom = recolorFrom;
	}

	@Override
	public void setRecolorTo(short[] recolorTo) {
		this.recolorTo = recolorTo;
	}

	/**
	 * This is the opcode handler that decodeAll actually uses. Opcode 40 holds recolor pairs and
	 * 41 holds retexture pairs, and opcodes not listed are ignored without reading any bytes.
	 */
	void decodeOpcode(Buffer2 buffer, int opcode, int check) {
		try {
			if (opcode == 1) {
				if (check >= 1858124535) {
					throw new IllegalStateException();
				}

				this.modelId = buffer.readUnsignedShort(1112109714) * 1824861447;
			} else if (opcode == 2) {
				if (check >= 1858124535) {
					throw new IllegalStateException();
				}

				this.sequence = buffer.readUnsignedShort(1829513684) * 1385363589;
			} else if (4 == opcode) {
				if (check >= 1858124535) {
					return;
				}

				this.resizeX = buffer.readUnsignedShort(1415767193) * 1296596721;
			} else if (opcode == 5) {
				if (check >= 1858124535) {
					throw new IllegalStateException();
				}

				this.resizeY = buffer.readUnsignedShort(839525953) * -1308796661;
			} else if (6 == opcode) {
				this.rotation = buffer.readUnsignedShort(1883368484) * -23536897;
			} else if (opcode == 7) {
				if (check >= 1858124535) {
					throw new IllegalStateException();
				}

				this.ambient = buffer.readUnsignedByte(953878016) * -1270093835;
			} else if (opcode == 8) {
				if (check >= 1858124535) {
					throw new IllegalStateException();
				}

				this.contrast = buffer.readUnsignedByte(953878016) * -398946939;
			} else {
				int count;
				if (40 == opcode) {
					count = buffer.readUnsignedByte(953878016);
					this.recolorFrom = new short[count];
					this.recolorTo = new short[count];

					// Both arrays are replaced, not extended, so a second opcode 40 in one stream
					// discards the earlier pairs.
					for (int index = 0; index < count; ++index) {
						this.recolorFrom[index] = (short) buffer.readUnsignedShort(1131402878);
						this.recolorTo[index] = (short) buffer.readUnsignedShort(1961799489);
					}
				} else if (opcode == 41) {
					if (check >= 1858124535) {
						throw new IllegalStateException();
					}

					count = buffer.readUnsignedByte(953878016);
					this.retextureFrom = new short[count];
					this.retextureTo = new short[count];

					for (int index = 0; index < count; ++index) {
						if (check >= 1858124535) {
							return;
						}

						this.retextureFrom[index] = (short) buffer.readUnsignedShort(300929166);
						this.retextureTo[index] = (short) buffer.readUnsignedShort(106670739);
					}
				}
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gg.v(" + ')');
		}
	}

	/**
	 * Opcodes are unsigned bytes, 0 to 255, and 0 ends the definition. Bytes left in the buffer
	 * after the terminator are never read.
	 */
	void decodeAll(Buffer2 buffer, int check) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte(953878016);
				if (opcode == 0) {
					return;
				}

				this.decodeOpcode(buffer, opcode, -362652876);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gg.w(" + ')');
		}
	}

	/**
	 * The fields height, scale, frame and cycle hold per-actor state for ActorSpotAnim and are set
	 * through the four-argument constructor and the setters, not through decoding.
	 */
	public int height;

	public int scale;

	public int frame;

	public int cycle;

	/**
	 * Builds a per-actor instance with cycle 0. It does not go through the definition cache and
	 * leaves all decoded fields at their Java defaults.
	 */
	public SpotAnimation(int id, int height, int scale, int frame) {
		cycle = 0;
		this.id = id * 2130482053;
		this.height = height * -450550175;
		this.scale = scale * 1773861223;
		this.frame = frame * -144781641;
	}

	/**
	 * Sorts array[leftIndex..rightIndex] ascending, inclusive at both ends, with a recursive
	 * quicksort and keeps indexArray in step. The middle element is the pivot. Values below it
	 * move left, and values equal to it end up on its right. For [3,1,2] with payloads [a,b,c],
	 * the result is [1,2,3] with [b,c,a]. The recursion goes one level deeper per call, so a range
	 * of n elements can nest up to n deep.
	 */
	public static void sortByFloat(float[] array, int[] indexArray, int leftIndex, int rightIndex,
	                               int polarFlag) {
		try {
			if(leftIndex < rightIndex) {
				if(polarFlag != -1214749373) {
					throw new IllegalStateException();
				}
				int pivotIndex = (rightIndex + leftIndex) / 2;
				float pivotValue = array[pivotIndex];
				// The pivot is parked at rightIndex so the scan over leftIndex..rightIndex-1 never
				// moves it, and it is then swapped into swapIndex, which is its final sorted
				// place.
				array[pivotIndex] = array[rightIndex];
				array[rightIndex] = pivotValue;
				int pivotPayload = indexArray[pivotIndex];
				indexArray[pivotIndex] = indexArray[rightIndex];
				indexArray[rightIndex] = pivotPayload;
				int currentIndex = leftIndex;
				int swapIndex = leftIndex;
				while(currentIndex < rightIndex) {
					if(polarFlag != -1214749373) {
						throw new IllegalStateException();
					}
					if(array[currentIndex] < pivotValue) {
						if(polarFlag != -1214749373) {
							throw new IllegalStateException();
						}
						float swapValue = array[currentIndex];
						array[currentIndex] = array[swapIndex];
						array[swapIndex] = swapValue;
						int swapPayload = indexArray[currentIndex];
						indexArray[currentIndex] = indexArray[swapIndex];
						indexArray[swapIndex] = swapPayload;
						swapIndex++;
					}
					currentIndex++;
				}
				array[rightIndex] = array[swapIndex];
				array[swapIndex] = pivotValue;
				indexArray[rightIndex] = indexArray[swapIndex];
				indexArray[swapIndex] = pivotPayload;
				sortByFloat(array, indexArray, leftIndex, swapIndex - 1, -1214749373);
				sortByFloat(array, indexArray, swapIndex + 1, rightIndex, -1214749373);
			}
		} catch(RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "te.ar()");
		}
	}

	public static float transformPoint(Matrix4 matrix, float x, float y, float z) {
		if(matrix == null) {
			matrix.setIdentity();
		}
		// The x row of the transform: elements 0, 4 and 8 weight the inputs, and element 12 is added
		// as a constant term.
		return x * matrix.values[0] + y * matrix.values[4] + z * matrix.values[8] + matrix.values[12];
	}

	/**
	 * The setters store values with the same constants as the four-argument constructor, so both
	 * paths leave the fields in one stored form for these getters.
	 */
	@Override
	public int getCycle() {
		return cycle * 539345293;
	}

	@Override
	public int getFrame() {
		return frame * 779185927;
	}

	@Override
	public int getHeight() {
		return height * -19530335;
	}

	@Override
	public int getId() {
		return id * 265841997;
	}

	@Override
	public void setCycle(int cycle) {
		this.cycle = cycle * -1959761595;
	}

	@Override
	public void setFrame(int frame) {
		this.frame = frame * -144781641;
	}

	@Override
	public void setHeight(int height) {
		this.height = height * -450550175;
	}

	@Override
	public void setId(int id) {
		this.id = id * 2130482053;
	}
}
