/*
 * Loads object definitions from an archive and builds their lit, recoloured models. lookup reads
 * an id's bytes from objectArchive and decodes them through decodeInto, which sends each opcode to
 * decodeOpcode until a zero byte. The results go into objectCache. Model building reads
 * modelArchive and shares modelCache, keyed on objectId. It retextures, then recolours, then
 * lights, and caches the result. getTransformedModel and its variants start from that cached base
 * model, optionally apply an animation frame, then scale and rotate. Both static archives must be
 * assigned before lookup or any model build runs.
 */
package unnamed;

public class ObjectDefinition3 extends Definition {

	/**
	 * Read by every model builder through ComponentResult.load; must be assigned before the first
	 * cache miss.
	 */
	public static Archive modelArchive;
	/**
	 * Only lookup reads from this archive, and only when objectCache misses.
	 */
	public static Archive objectArchive;
	/**
	 * Holds up to 64 decoded definitions, keyed by the raw id passed to lookup.
	 */
	public static LruCache objectCache;
	/**
	 * Holds up to 30 lit models. The key comes from objectId, not modelId, so two definitions
	 * sharing a model id each build and cache their own copy.
	 */
	public static LruCache modelCache;

	int modelId;
	/**
	 * recolorFrom[i] is replaced by recolorTo[i]. Opcode 41 allocates both arrays together with
	 * one count, and the build loops rely on that when they index recolorTo by recolorFrom's
	 * length.
	 */
	short[] recolorFrom;
	short[] textureTo;
	/**
	 * Set by lookup from the requested id; every model cache get and put derives its key from it.
	 */
	int objectId;
	/**
	 * Paired with textureTo in the same way recolorFrom pairs with recolorTo; opcode 40 allocates
	 * both with one count.
	 */
	short[] textureFrom;
	short[] recolorTo;
	/**
	 * The getTransformedModel methods pass this to ParamDefinition.loadAnimation when it does not
	 * read back as -1.
	 */
	public int overlayId;
	/**
	 * Used for both the first and the third scale axis; resizeY only for the second.
	 */
	int resizeX;
	int resizeY;
	/**
	 * Only 90, 180 and 270 cause rotation; any other nonzero value leaves the model unrotated.
	 */
	int orientation;
	int offsetX;
	int offsetY;

	static {
		objectCache = new LruCache(64);
		modelCache = new LruCache(30);
	}

	public ObjectDefinition3()
	{
		// Defaults for fields an opcode may overwrite. orientation and the offsets start at 0, so
		// 0 times the read-back multiplier stays 0: no rotation, and lighting arguments of exactly
		// 64 and 850.
		this.overlayId = -5980593;
		this.resizeX = -1576672896;
		this.resizeY = -1878411648;
		this.orientation = 0;
		this.offsetX = 0;
		this.offsetY = 0;
	}

	public static void clearObjectCache(byte guard) {
		try {
			// Empties PlayerUpdater's static playerCache. The guard argument is not read.
			PlayerUpdater.playerCache.clear();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "hp.aj()");
		}
	}

	public static void clearModelCache(short guard) {
		try {
			// Empties ConfigDefinition's shared cache.
			ConfigDefinition.cache.clear();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "hp.aj()");
		}
	}

	/**
	 * Opcodes 1, 2, 4, 5 and 6 each read an unsigned short, and 7 and 8 each read an unsigned
	 * byte, storing the value scaled. Any opcode not listed reads nothing.
	 */
	public void readValue(ByteStream packet, int opcode) {
		int i;
		if(1 == opcode) {
			this.modelId = packet.readUShort(1457948929) * 1756853453;
		} else if(2 == opcode) {
			this.overlayId = packet.readUShort(744355666) * 5980593;
		} else if(opcode == 4) {
			this.resizeX = packet.readUShort(557683240) * -918287421;
		} else if(5 == opcode) {
			this.resizeY = packet.readUShort(261991228) * -1524624531;
		} else if(6 == opcode) {
			this.orientation = packet.readUShort(759880837) * -1640182813;
		} else if(7 == opcode) {
			this.offsetX = ByteStream.readUByte(packet, (byte)-20) * 1651576893;
		} else if(opcode == 8) {
			this.offsetY = ByteStream.readUByte(packet, (byte)3) * 1289449023;
		} else if(9 == opcode) {
			// The string is consumed and discarded so later opcodes start at the right byte.
			packet.readCStringAlt((byte)-49);
		} else {
			int count;
			if(40 == opcode) {
				// The count is a single unsigned byte, 0 to 255. A count of 0 still allocates
				// empty arrays, so the build loops run zero times rather than being skipped by the
				// null check.
				count = ByteStream.readUByte(packet, (byte)-97);
				this.textureFrom = new short[count];
				this.textureTo = new short[count];

				for(i = 0; i < count; ++i) {
					this.textureFrom[i] = (short)packet.readUShort(-1693734497);
					this.textureTo[i] = (short)packet.readUShort(1248714105);
				}
			} else if(41 == opcode) {
				count = ByteStream.readUByte(packet, (byte)94);
				this.recolorFrom = new short[count];
				this.recolorTo = new short[count];

				for(i = 0; i < count; ++i) {
					this.recolorFrom[i] = (short)packet.readUShort(404408295);
					this.recolorTo[i] = (short)packet.readUShort(-71551046);
				}
			}
		}

	}

	/**
	 * Returns the cached definition when present. Otherwise it decodes a new one and caches it
	 * even when the archive had no data.
	 */
	public static ObjectDefinition3 lookup(int id) {
		long key = id;
		ObjectDefinition3 cached = (ObjectDefinition3) LruCache.get(objectCache, key);
		if (cached != null) {
			return cached;
		}

		// May return null. The definition then keeps its constructor defaults.
		byte[] data = Archive.getFile(objectArchive, 13, id, -138984167);
		ObjectDefinition3 definition = new ObjectDefinition3();
		definition.objectId = id * -2136873263;
		// With no data the default definition is still cached below, so later lookups of the same
		// id do not touch the archive again.
		if (data != null) {
			decodeInto(definition, new ByteStream(data), -1535012807);
		}

		objectCache.put(definition, key);
		return definition;
	}

	/**
	 * Same steps as buildModel, but on the definition passed in.
	 */
	public static Model2 buildModelFor(ObjectDefinition3 definition) {
		Model2 model = (Model2) LruCache.get(modelCache, definition.objectId * -1701957071);
		if (model == null) {
			Archive archive = ObjectDefinition3.modelArchive;
			int groupId = definition.modelId * 995465221;
			ComponentResult builder = ComponentResult.load(archive, groupId, 0);
			// A null load is returned without caching, so the next call tries the archive again.
			if (builder == null) {
				return null;
			} else {
				// Retexturing runs before recolouring; both act on the same builder before light
				// produces the model.
				if (definition.textureFrom != null) {
					for (int i = 0; i < definition.textureFrom.length; ++i) {
						builder.retexture(definition.textureFrom[i], definition.textureTo[i]);
					}
				}

				if (definition.recolorFrom != null) {
					for (int i = 0; i < definition.recolorFrom.length; ++i) {
						TableUtil.replaceShortValue(builder, definition.recolorFrom[i], definition.recolorTo[i]);
					}
				}

				// With offsetX and offsetY both 0, the first two arguments are exactly 64 and 850;
				// the last three are fixed.
				model = builder.light(64 + (definition.offsetX * 1994917653), 850 + (definition.offsetY * 1904574911), -30, -50, -30);
				modelCache.put(model, definition.objectId * -1701957071);
			}
		}

		return model;
	}

	/**
	 * Decodes the same opcode table as readValue, field for field.
	 */
	public void decodeValue(ByteStream packet, int opcode) {
		int i;
		if(1 == opcode) {
			this.modelId = packet.readUShort(-955477762) * 1756853453;
		} else if(2 == opcode) {
			this.overlayId = packet.readUShort(79949019) * 5980593;
		} else if(opcode == 4) {
			this.resizeX = packet.readUShort(235034471) * -918287421;
		} else if(5 == opcode) {
			this.resizeY = packet.readUShort(1038085009) * -1524624531;
		} else if(6 == opcode) {
			this.orientation = packet.readUShort(-1212620644) * -1640182813;
		} else if(7 == opcode) {
			this.offsetX = ByteStream.readUByte(packet, (byte)-9) * 1651576893;
		} else if(opcode == 8) {
			this.offsetY = ByteStream.readUByte(packet, (byte)3) * 1289449023;
		} else if(9 == opcode) {
			packet.readCStringAlt((byte)15);
		} else {
			int count;
			if(40 == opcode) {
				count = ByteStream.readUByte(packet, (byte)-89);
				this.textureFrom = new short[count];
				this.textureTo = new short[count];

				for(i = 0; i < count; ++i) {
					this.textureFrom[i] = (short)packet.readUShort(1429875518);
					this.textureTo[i] = (short)packet.readUShort(1212880753);
				}
			} else if(41 == opcode) {
				count = ByteStream.readUByte(packet, (byte)-22);
				this.recolorFrom = new short[count];
				this.recolorTo = new short[count];

				for(i = 0; i < count; ++i) {
					this.recolorFrom[i] = (short)packet.readUShort(-1311816323);
					this.recolorTo[i] = (short)packet.readUShort(579470828);
				}
			}
		}

	}

	/**
	 * Mode 96 makes codes 1, 2, 4, 6, 7 and 40 throw, and codes 8 and 9 return without reading.
	 * Codes 5 and 41 ignore the mode. decodeInto and decodeLoop both pass -1, so none of these
	 * branches fire from them.
	 */
	public void decodeOpcode(ByteStream payload, int code, byte mode) {
		try {
			if(1 == code) {
				if(mode == 96) {
					throw new IllegalStateException();
				}

				this.modelId = payload.readUShort(636932511) * 1756853453;
			} else if(2 == code) {
				if(mode == 96) {
					throw new IllegalStateException();
				}

				this.overlayId = payload.readUShort(-501965064) * 5980593;
			} else if(code == 4) {
				if(mode == 96) {
					throw new IllegalStateException();
				}

				this.resizeX = payload.readUShort(-926477692) * -918287421;
			} else if(5 == code) {
				this.resizeY = payload.readUShort(1768638164) * -1524624531;
			} else if(6 == code) {
				if(mode == 96) {
					throw new IllegalStateException();
				}

				this.orientation = payload.readUShort(1516276514) * -1640182813;
			} else if(7 == code) {
				if(mode == 96) {
					throw new IllegalStateException();
				}

				this.offsetX = ByteStream.readUByte(payload, (byte)-72) * 1651576893;
			} else if(code == 8) {
				if(mode == 96) {
					return;
				}

				this.offsetY = ByteStream.readUByte(payload, (byte)3) * 1289449023;
			} else if(9 == code) {
				if(mode == 96) {
					return;
				}

				payload.readCStringAlt((byte)20);
			} else {
				int count;
				if(40 == code) {
					if(mode == 96) {
						throw new IllegalStateException();
					}

					count = ByteStream.readUByte(payload, (byte)23);
					this.textureFrom = new short[count];
					this.textureTo = new short[count];

					for(int i = 0; i < count; ++i) {
						this.textureFrom[i] = (short)payload.readUShort(550660054);
						this.textureTo[i] = (short)payload.readUShort(-1716416248);
					}
				} else if(41 == code) {
					count = ByteStream.readUByte(payload, (byte)-1);
					this.recolorFrom = new short[count];
					this.recolorTo = new short[count];

					for(int i = 0; i < count; ++i) {
						this.recolorFrom[i] = (short)payload.readUShort(1169727662);
						this.recolorTo[i] = (short)payload.readUShort(1485970187);
					}
				}
			}
		} catch (RuntimeException e) {
			// Any RuntimeException is rethrown as whatever Errors.wrap returns for it.
			throw Errors.wrap(e, "hp.an()");
		}
	}

	public static void setTarget(PacketWriter writer, Stream stream) {
		if (writer == null)
			writer.currentConnection();

		// Replaces the writer's connection with the given stream.
		writer.connection = stream;
	}

	/**
	 * Reads opcodes until a zero byte. Only a guard of -1639038250 turns the terminator into an
	 * exception; lookup passes -1535012807, so the loop just ends.
	 */
	public static void decodeInto(ObjectDefinition3 obj, ByteStream packet, int guard) {
		if (obj == null)
			obj.decodeLoop(packet, guard);

		try {
			while(true) {
				// Each opcode is one unsigned byte, so at most 255 distinct nonzero codes can
				// follow.
				int opcode = ByteStream.readUByte(packet, (byte) 14);  // opcode.
				if (opcode == 0) {
					// End of stream.
					if (guard == -1639038250)
						throw new IllegalStateException();

					break;
				}

				obj.decodeOpcode(packet, opcode, (byte) -1);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "hp.aj()");
		}
	}

	/**
	 * Instance form of decodeInto's loop, with the same terminator and guard rule.
	 */
	public void decodeLoop(ByteStream payload, int deadline) {
		try {
			while(true) {
				int opcode = ByteStream.readUByte(payload, (byte) 14);
				if (opcode == 0) {
					if (deadline == -1639038250)
						throw new IllegalStateException();

					break;
				}

				decodeOpcode(payload, opcode, (byte) -1);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "hp.aj()");
		}
	}

	/**
	 * Same cache-then-build path as buildModelFor, using this definition's fields.
	 */
	public final Model2 buildModel() {
		Model2 model = (Model2) LruCache.get(modelCache, objectId * -1701957071);
		if (model == null) {
			Archive archive = ObjectDefinition3.modelArchive;
			int groupId = modelId * 995465221;
			ComponentResult builder = ComponentResult.load(archive, groupId, 0);
			if (builder == null) {
				return null;
			} else {
				if (this.textureFrom != null) {
					for (int i = 0; i < this.textureFrom.length; ++i) {
						builder.retexture(this.textureFrom[i], this.textureTo[i]);
					}
				}

				if (this.recolorFrom != null) {
					for (int i = 0; i < this.recolorFrom.length; ++i) {
						TableUtil.replaceShortValue(builder, this.recolorFrom[i], this.recolorTo[i]);
					}
				}

				model = builder.light(64 + (offsetX * 1994917653), 850 + (offsetY * 1904574911), -30, -50, -30);
				modelCache.put(model, objectId * -1701957071);
			}
		}

		return model;
	}

	/**
	 * Same cache-then-build path as buildModel.
	 */
	public final Model2 buildModelOffset() {
		Model2 model = (Model2) LruCache.get(modelCache, objectId * -1701957071);
		if (model == null) {
			Archive archive = ObjectDefinition3.modelArchive;
			int groupId = modelId * 995465221;
			ComponentResult builder = ComponentResult.load(archive, groupId, 0);
			if (builder == null) {
				return null;
			} else {
				if (this.textureFrom != null) {
					for (int i = 0; i < this.textureFrom.length; ++i) {
						builder.retexture(this.textureFrom[i], this.textureTo[i]);
					}
				}

				if (this.recolorFrom != null) {
					for (int i = 0; i < this.recolorFrom.length; ++i) {
						TableUtil.replaceShortValue(builder, this.recolorFrom[i], this.recolorTo[i]);
					}
				}

				model = builder.light(64 + (offsetX * 1994917653), 850 + (offsetY * 1904574911), -30, -50, -30);
				modelCache.put(model, objectId * -1701957071);
			}
		}

		return model;
	}

	public final Model2 buildModelScaled() {
		Model2 model = (Model2) LruCache.get(modelCache, objectId * -1701957071);
		if (model == null) {
			Archive archive = ObjectDefinition3.modelArchive;
			int groupId = modelId * 1760842637;
			ComponentResult builder = ComponentResult.load(archive, groupId, 0);
			if (builder == null) {
				return null;
			} else {
				if (this.textureFrom != null) {
					for (int i = 0; i < this.textureFrom.length; ++i) {
						builder.retexture(this.textureFrom[i], this.textureTo[i]);
					}
				}

				if (this.recolorFrom != null) {
					for (int i = 0; i < this.recolorFrom.length; ++i) {
						TableUtil.replaceShortValue(builder, this.recolorFrom[i], this.recolorTo[i]);
					}
				}

				model = builder.light(64 + (offsetX * 1994917653), 850 + (offsetY * 1904574911), -30, -50, -30);
				modelCache.put(model, objectId * -1701957071);
			}
		}

		return model;
	}

	/**
	 * Same cache-then-build path as buildModel.
	 */
	public final Model2 buildModelPlain() {
		Model2 model = (Model2) LruCache.get(modelCache, objectId * -1701957071);
		if (model == null) {
			Archive archive = ObjectDefinition3.modelArchive;
			int groupId = modelId * 995465221;
			ComponentResult builder = ComponentResult.load(archive, groupId, 0);
			if (builder == null) {
				return null;
			} else {
				if (this.textureFrom != null) {
					for (int i = 0; i < this.textureFrom.length; ++i) {
						builder.retexture(this.textureFrom[i], this.textureTo[i]);
					}
				}

				if (this.recolorFrom != null) {
					for (int i = 0; i < this.recolorFrom.length; ++i) {
						TableUtil.replaceShortValue(builder, this.recolorFrom[i], this.recolorTo[i]);
					}
				}

				model = builder.light(64 + (offsetX * 1994917653), 850 + (offsetY * 1904574911), -30, -50, -30);
				modelCache.put(model, objectId * -1701957071);
			}
		}

		return model;
	}

    /**
     * Starts from the shared base model. An animation frame is applied only when overlayId is set
     * and frame is not -1; otherwise Model2.copy is used. The later scale and rotate calls act
     * on that result.
     */
    public final Model2 getTransformedModel(int frame) {
		// Passes a negative guard, which is below 65280, so getBaseModel's guard checks never
		// throw here.
		Model2 base = this.getBaseModel(-449458176);
		if (base == null) {
			return null;
		} else {
			Model2 model;
			// A frame is applied only when both the overlay and frame are set. For example,
			// overlay 5 with frame -1 takes the copyWith branch.
			if (this.overlayId * 1901225809 != -1 && frame != -1) {
				model = AnimSequence.applyFrameTransform(ParamDefinition.loadAnimation(this.overlayId * 1901225809, -1651679567), base, frame, -1971453857);
			} else {
				model = Model2.copyWith(base, true);
			}

			// Scaling is skipped only when both read-back values are 128. For example, resizeX 128
			// and resizeY 256 give scale(128, 256, 128).
			if (this.resizeX * 304266475 != 128 || 128 != this.resizeY * 583921253) {
				model.scale(this.resizeX * 304266475, this.resizeY * 583921253, this.resizeX * 304266475);
			}

			// Each rotate90 call is one quarter turn, so 270 means three calls. A value like 45
			// passes this check but matches no branch.
			if (this.orientation * 2066928075 != 0) {
				if (90 == this.orientation * 2066928075) {
					model.rotate90();
				}

				if (this.orientation * 2066928075 == 180) {
					model.rotate90();
					model.rotate90();
				}

				if (this.orientation * 2066928075 == 270) {
					model.rotate90();
					model.rotate90();
					model.rotate90();
				}
			}

			return model;
		}
	}

	/**
	 * Follows the same base, frame, scale and rotate pipeline as getTransformedModel, with its own
	 * arguments to getBaseModel and loadAnimation.
	 */
	public final Model2 getTransformedModelAlt(int frame) {
		Model2 base = this.getBaseModel(-396269543);
		if (base == null) {
			return null;
		} else {
			Model2 model;
			if (this.overlayId * 1901225809 != -1 && frame != -1) {
				model = AnimSequence.applyFrameTransform(ParamDefinition.loadAnimation(this.overlayId * 413261586, 1537668054), base, frame, -1971453857);
			} else {
				model = Model2.copyWith(base, true);
			}

			if (this.resizeX * 304266475 != 128 || 128 != this.resizeY * 583921253) {
				model.scale(this.resizeX * 304266475, this.resizeY * 583921253, this.resizeX * 304266475);
			}

			if (this.orientation * 2066928075 != 0) {
				if (1910430029 == this.orientation * -288687761) {
					model.rotate90();
				}

				if (this.orientation * 2066928075 == 180) {
					model.rotate90();
					model.rotate90();
				}

				if (this.orientation * 1226351005 == -713453965) {
					model.rotate90();
					model.rotate90();
					model.rotate90();
				}
			}

			return model;
		}
	}

	/**
	 * Same pipeline as getTransformedModel, but a guard of 1 throws at most branch points; the
	 * throw is wrapped below.
	 */
	public final Model2 getTransformedModelChecked(int frame, byte guard) {
		try  {
			Model2 base = this.getBaseModel(-625895714);
			if (base == null) {
				if(guard == 1) {
					throw new IllegalStateException();
				}

				return null;
			} else {
				Model2 model;
				// When the overlay reads back as -1, or the frame is -1, the result comes from
				// copyWith.
				if (this.overlayId * 1901225809 != -1) {
					if(guard == 1) {
						throw new IllegalStateException();
					}

					if (frame != -1) {
						if(guard == 1) {
							throw new IllegalStateException();
						}

						model = AnimSequence.applyFrameTransform(ParamDefinition.loadAnimation(this.overlayId * 1901225809, -85576001), base, frame, -1971453857);
					} else {
						model = Model2.copyWith(base, true);
					}
				} else {
					model = Model2.copyWith(base, true);
				}

				// Nested form of the same test: scale unless both axes read back as 128.
				if (this.resizeX * 304266475 == 128) {
					if(128 != this.resizeY * 583921253) {
						if(guard == 1) {
							throw new IllegalStateException();
						}

						model.scale(this.resizeX * 304266475, this.resizeY * 583921253, this.resizeX * 304266475);
					}
				} else {
					model.scale(this.resizeX * 304266475, this.resizeY * 583921253, this.resizeX * 304266475);
				}

				if (this.orientation * 2066928075 != 0) {
					if(guard == 1) {
						throw new IllegalStateException();
					}

					if (90 == this.orientation * 2066928075) {
						if(guard == 1) {
							throw new IllegalStateException();
						}

						model.rotate90();
					}

					if (this.orientation * 2066928075 == 180) {
						model.rotate90();
						model.rotate90();
					}

					if (this.orientation * 2066928075 == 270) {
						if(guard == 1) {
							throw new IllegalStateException();
						}

						model.rotate90();
						model.rotate90();
						model.rotate90();
					}
				}

				return model;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "hp.ai()");
		}
	}

	/**
	 * A cache hit returns at once without checking guard. Only on a miss does a guard of 65280 or
	 * more throw.
	 */
	public final Model2 getBaseModel(int guard) {
		try {
			// Checks the shared model cache before building anything.
			Model2 model = (Model2) LruCache.get(modelCache, objectId * -1701957071);
			if (model == null) {
				if(guard >= 65280) {
					throw new IllegalStateException();
				}

				Archive archive = ObjectDefinition3.modelArchive;
				int groupId = this.modelId * 995465221;
				ComponentResult builder = ComponentResult.load(archive, groupId, 0);
				if (builder == null) {
					return null;
				}

				if (this.textureFrom != null) {
					if(guard >= 65280) {
						throw new IllegalStateException();
					}

					for(int i = 0; i < this.textureFrom.length; ++i) {
						if(guard >= 65280) {
							throw new IllegalStateException();
						}

						builder.retexture(this.textureFrom[i], this.textureTo[i]);
					}
				}

				if (this.recolorFrom != null) {
					if(guard >= 65280) {
						throw new IllegalStateException();
					}

					for (int i = 0; i < this.recolorFrom.length; ++i) {
						TableUtil.replaceShortValue(builder, this.recolorFrom[i], this.recolorTo[i]);
					}
				}

				model = builder.light(64 + (offsetX * 1994917653), 850 + (offsetY * 1904574911), -30, -50, -30);
				// Caches under the objectId key, so later getBaseModel and buildModel calls on
				// this definition reuse the model.
				modelCache.put(model, this.objectId * -1701957071);
			}

			return model;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "hp.al()");
		}
	}

}
