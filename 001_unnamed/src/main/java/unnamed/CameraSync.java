/*
 * Keeps one int, syncValue, for an owning OwnerNode, and moves it through a byte stream in every
 * BaseSpan override: the three read overrides store buffer.readInt times one multiplier, and the
 * three write overrides write syncValue times another. Alongside sit static helpers that share no
 * state with the instance. They run script opcodes 1700–1709 against a CacheStore, ease the camera
 * toward a target, run the scene-refresh hooks around model processing, turn the saved mouse
 * position into a heading sector, and set a Cache flag.
 */
package unnamed;

public class CameraSync extends BaseSpan {
	/**
	 * Starts syncValue at a fixed constant until a read override replaces it, and links the owner.
	 */
	public CameraSync(OwnerNode outer) {
		syncValue = -318244653;
		owner = outer;
	}

	/**
	 * Picks the CacheStore from useSharedState: LinearPath.sharedState when true,
	 * HuffmanCodec.cache otherwise. It returns 1 for the opcodes it completes itself and 2 for any
	 * opcode with no branch, including 1705 and 1706. 1708 and 1709 return whatever their delegate
	 * returns.
	 */
	public static int executeVarOp(int opcode, ScriptDefinition from,
								   boolean useSharedState, int dummy) {
		try {
			CacheStore cache;
			if (useSharedState) {
				cache = LinearPath.sharedState;
			} else {
				cache = HuffmanCodec.cache;
			}
			// 1700 writes the cache's itemId into intStack at the slot computed from the adjusted
			// intStackSize.
			if (1700 == opcode) {
				if (dummy >= 378013839) {
					throw new IllegalStateException();
				}
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675)
						* -1023999147 - 1] =
						cache.itemId * -876976075;
				return 1;
			}
			// Stays 0 unless opcode 1707 finds the cache active, so that opcode writes 1 or 0.
			int value = 0;
			if (1701 == opcode) {
				if (dummy >= 378013839) {
					throw new IllegalStateException();
				}
				// itemQuantity is reported only while itemId is not -1; otherwise 0 is written in its
				// place.
				if (-1 != cache.itemId * -876976075) {
					ScriptStack.intStack[(ScriptStack.intStackSize -=
							1071324675) * -1023999147 - 1] =
							cache.itemQuantity * -756517917;
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize -=
							1071324675) * -1023999147 - 1] = 0;
				}
				return 1;
			}
			if (opcode == 1702) {
				if (dummy >= 378013839) {
					throw new IllegalStateException();
				}
				ScriptStack.intStack[(ScriptStack.intStackSize -=
						1071324675) * -1023999147 - 1] = cache.childIndex
						* -744024149;
				return 1;
			}
			// Takes a uid from intStack and loads its TextDefinition. If checkSeparator holds, the
			// named property goes to objectStack, indexed through ThreadFactoryImpl.counter;
			// otherwise the int param keyed by the definition's value goes to intStack.
			if (1703 == opcode) {
				int uid = ScriptStack.intStack[(ScriptStack.intStackSize -=
						-1071324675) * -1023999147];
				TextDefinition def =
						TaskQueue.loadDefinition(uid, (byte) 8);
				if (def.checkSeparator(-1117656565)) {
					if (dummy >= 378013839) {
						throw new IllegalStateException();
					}
					ScriptStack.objectStack[(ThreadFactoryImpl.counter +=
							255965491) * -486479365 - 1] =
							cache.getProperty(uid, def.name, -2015973166);
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize -=
							1071324675) * -1023999147 - 1] =
							cache.getIntParam(uid, def.value * 116433547,
									(byte) 92);
				}
				return 1;
			}
			// Reads two ints in order: the first is resolved to an object through
			// MenuAction.getCachedObject, the second is the param id passed to setParam. Swapping
			// the reads would swap key and object.
			if (1704 == opcode) {
				Object o = MenuAction.getCachedObject
						(ScriptStack.intStack[(ScriptStack.intStackSize -=
								-1071324675) * -1023999147], -525825899);
				cache.setParam(ScriptStack.intStack[(ScriptStack
								.intStackSize -= -1071324675) * -1023999147],
						o, -175970997);
				return 1;
			}
			if (opcode == 1707) {
				int[] is = ScriptStack.intStack;
				int slot = (ScriptStack.intStackSize -= 1071324675)
						* -1023999147 - 1;
				if (cache.isActive(532478764)) {
					if (dummy >= 378013839) {
						throw new IllegalStateException();
					}
					value = 1;
				}
				is[slot] = value;
				return 1;
			}
			// 1708 and 1709 pass the whole cache to other handlers and return their result
			// unchanged.
			if (opcode == 1708) {
				if (dummy >= 378013839) {
					throw new IllegalStateException();
				}
				return
						OpcodeHandlers.runStringOpcode(cache, 1230215838);
			}
			if (opcode == 1709) {
				return BitBuffer
						.runScript(cache, 277847933);
			}
			return 2;
		} catch (RuntimeException runtimeexception) {
			// Any RuntimeException is rethrown through Errors.wrap with a fixed tag string, which
			// every method here that catches does too.
			throw Errors.wrap(runtimeexception, "gj.ao()");
		}
	}

	/**
	 * For a non-null object the stored label field is returned as is, and buildLabel is not
	 * called.
	 */
	public static String getLabel(TextContainer obj) {
		// Dereferences a null argument on purpose so it fails with a NullPointerException
		if (obj == null) {
			return obj.buildLabel();
		}
		return obj.label;
	}

	public static final void clampCameraPosition(int x, int y, int z,
												 byte dummy) {
		// Moves each camera coordinate toward its target without passing it
		try {
			// Each axis step is the pendingFrame term plus (target − current) × lastIndex term /
			// 1000. For example, current 100, target 600, pendingFrame term 10 and lastIndex term
			// 200 give 10 + 500 × 200 / 1000 = 110, so the coordinate becomes 210. A step that
			// passes the target snaps the coordinate to the target.
			int x2 = ClientCoords.cameraX;
			if (x2 * 1902216119 < x && (ClientCoords.cameraX =
					(ServerSettings.pendingFrame * -734235235
							+ (x - x2 * 1902216119) * (GridTile.lastIndex * 474088695) / 1000)
							* -187577849 + x2) * 1902216119 > x) {
				if (dummy >= 6) {
					return;
				}
				ClientCoords.cameraX = x * -187577849;
			}
			// Re-read so the downward check sees the value just set. After an upward step the
			// value is at most the target, so one call moves an axis in one direction only.
			x2 = ClientCoords.cameraX;
			// Moving down subtracts the pendingFrame term plus MathHelpers.scaledDifference, then
			// snaps to the target if the result falls below it.
			if (x2 * 1902216119 > x) {
				if (dummy >= 6) {
					throw new IllegalStateException();
				}
				if ((ClientCoords.cameraX = x2
						- (ServerSettings.pendingFrame * -734235235
						+ MathHelpers
						.scaledDifference(x2, 1902216119, x,
								GridTile.lastIndex
										* 474088695, 1000)) * -187577849)
						* 1902216119 < x) {
					if (dummy >= 6) {
						throw new IllegalStateException();
					}
					ClientCoords.cameraX = x * -187577849;
				}
			}
			// The y axis repeats the x pattern on WidgetRegistry.cameraY.
			int y2 = WidgetRegistry.cameraY;
			if (y2 * 2037321977 < y) {
				if (dummy >= 6) {
					throw new IllegalStateException();
				}
				if ((WidgetRegistry.cameraY = (ServerSettings.pendingFrame * -734235235
						+ (y - y2 * 2037321977) * (GridTile.lastIndex * 474088695) / 1000)
						* 2002301257 + y2) * 2037321977 > y) {
					if (dummy >= 6) {
						throw new IllegalStateException();
					}
					WidgetRegistry.cameraY = y * 2002301257;
				}
			}
			y2 = WidgetRegistry.cameraY;
			if (y2 * 2037321977 > y) {
				if (dummy >= 6) {
					throw new IllegalStateException();
				}
				if ((WidgetRegistry.cameraY = y2
						- (ServerSettings.pendingFrame * -734235235
						+ MathHelpers
						.scaledDifference(y2, 2037321977, y,
								GridTile.lastIndex
										* 474088695, 1000)) * 2002301257)
						* 2037321977 < y) {
					if (dummy >= 6) {
						throw new IllegalStateException();
					}
					WidgetRegistry.cameraY = y * 2002301257;
				}
			}
			// The z axis repeats the pattern, but its position lives in
			// PfComparator.scriptCounter.
			int z2 = PfComparator.scriptCounter;
			if (z2 * -113374809 < z) {
				if (dummy >= 6) {
					throw new IllegalStateException();
				}
				int step = (z - z2 * -113374809)
						* (GridTile.lastIndex * 474088695) / 1000;
				if ((PfComparator.scriptCounter = (ServerSettings.pendingFrame
						* -734235235 + step) * -2102784489 + z2)
						* -113374809 > z) {
					if (dummy >= 6) {
						return;
					}
					PfComparator.scriptCounter = z * -2102784489;
				}
			}
			z2 = PfComparator.scriptCounter;
			if (z2 * -113374809 > z) {
				if (dummy >= 6) {
					return;
				}
				int step = MathHelpers
						.scaledDifference(z2, -113374809, z,
								GridTile.lastIndex
										* 474088695, 1000);
				if ((PfComparator.scriptCounter = z2
						- (ServerSettings.pendingFrame * -734235235 + step)
						* -2102784489) * -113374809 < z) {
					PfComparator.scriptCounter = z * -2102784489;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "gj.im()");
		}
	}

	/**
	 * preRefreshScene runs before anything else. postRefreshScene runs whether or not the model
	 * for id was loaded, but not when a RuntimeException escapes.
	 */
	public static final void refreshScene(int id, int offsetX, int offsetZ,
										  int height, int radius, int tileX,
										  int tileZ, int targetFrame) {
		client.preRefreshScene(id, offsetX, offsetZ, height, radius, tileX, tileZ);
		try {
			if (!ModelCache2.loadModelFor(Cache.modelCache, id)) {
				if (targetFrame >= -1684225001) {
					client.postRefreshScene(id, offsetX, offsetZ, height,
							radius, tileX, tileZ);
					return;
				}
				client.postRefreshScene(id, offsetX, offsetZ, height, radius,
						tileX, tileZ);
			} else {
				// Passes every CacheStore for this id, as the inclusive index range 0 to length −
				// 1, to LayerType.processEntities.
				CacheStore[] models = Cache.modelCache.models[id];
				LayerType
						.processEntities(models, 0, models.length - 1, -1, -1,
								offsetX, offsetZ, height, radius, tileX, tileZ,
								(byte) -4);
				client.postRefreshScene(id, offsetX, offsetZ, height, radius,
						tileX, tileZ);
			}
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "gj.mu()");
		}
	}

	public static int computeTileAngle(int tileX, int tileZ,
									   Region region, byte dummy) {
		try {
			// The point measured from is half of the region origin term plus the tile coordinate
			// on each axis.
			int cx = 1125397623 * region.originX / 2 + tileX;
			int cz = 2137417273 * region.originY / 2 + tileZ;
			int mdx = -41687009 * MouseInputHandler.savedX - cx;
			int mdz = -1952176513 * MouseInputHandler.savedY - cz;
			// Subtracting the camera yaw term and masking with 0x7ff keeps the heading in 0..2047.
			// For example, angle 100 with yaw 300 gives −200 & 0x7ff = 1848, and
			// ArchiveLoader.toSectorIndex maps that to a sector.
			int heading = (IndexedHeapQueue.angleIndex(mdz, mdx, (byte) -33)
					- -822079937 * client.cameraYaw) & 0x7ff;
			return ArchiveLoader.toSectorIndex(heading, -845589785);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "gj.ns()");
		}
	}

	/**
	 * Assigns the flag before ItemStore.savePreferences runs, so that call sees the new value.
	 */
	public static void setFlagged(Cache subject, boolean flag) {
		// Dereferences a null argument on purpose so it fails with a NullPointerException
		if (subject == null) {
			subject.checkState();
		}
		subject.flagged = flag;
		ItemStore.savePreferences(-83752932);
	}

	final OwnerNode owner;
	/**
	 * Equals 1 << 30.
	 */
	public static final int BIT_30_MASK = 1073741824;
	static final String MAIN_CACHE_INDEX_FILE = "main_file_cache.idx";
	int syncValue;

	/**
	 * Every read override consumes a single int and every write override emits a single int, so
	 * each variant carries only syncValue.
	 */
	@Override
	public void readValue(ByteStream buffer) {
		syncValue = buffer.readInt
				(-219372053) * 318244653;
	}

	@Override
	public void writeHeader(ByteSink buffer) {
		buffer.writeInt(syncValue * 684515493, (byte) -13);
	}

	@Override
	public void writeSettings(ByteSink buffer, int dummy) {
		try {
			buffer.writeInt(syncValue * 684515493, (byte) -44);
		} catch (RuntimeException runtimeexception) {
			throw Errors
					.wrap(runtimeexception, "gj.aj()");
		}
	}

	@Override
	public void readVersion(ByteStream buffer) {
		syncValue = buffer.readInt
				(-1398582599) * 318244653;
	}

	@Override
	public void writeVersion(ByteSink buffer) {
		buffer.writeInt(syncValue * 684515493, (byte) 15);
	}

	@Override
	public void decode(ByteStream buffer, int dummy) {
		try {
			syncValue = buffer.readInt
					(-592887215) * 318244653;
		} catch (RuntimeException runtimeexception) {
			throw Errors
					.wrap(runtimeexception, "gj.ap()");
		}
	}
}
