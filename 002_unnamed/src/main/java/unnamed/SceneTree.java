/*
 * Holds a tree of 4x4 transform nodes read from a Buffer2, plus a root matrix, an optional parent
 * tree and lazily built caches that combine each node or the root with the matching transform from
 * the parent chain. setRoot marks the root-based caches dirty. The getters then rebuild cachedRoot
 * and cachedNode on their next call, while the per-index nodeCache and nodeCopies entries are
 * filled once on first access. The same class also carries unrelated static helpers: a script
 * handler that reads and writes client preference options through the shared int stack, a Canvas
 * constant list, a cached health-bar definition loader and a NetCache request unlinker.
 */
package unnamed;

public class SceneTree {
	/**
	 * Upper bound kept alongside the tree; nothing in this class reads it.
	 */
	static final int MAX_NODES = 20;
	/**
	 * Per-node translation taken from elements 12 to 14 of each node's values, refilled whenever
	 * the per-node arrays are rebuilt.
	 */
	float[][] translations;
	float[][] matrices;
	/**
	 * Per-node Euler angles of the inverted node matrix, filled in the same pass as translations.
	 */
	float[][] rotations;
	public SceneTree parent;
	Matrix4 rootNode = new Matrix4();
	boolean rootDirty = true;
	Matrix4 cachedRoot = new Matrix4();
	/**
	 * Guards cachedNode the same way rootDirty guards cachedRoot; setRoot sets both flags.
	 */
	boolean cachedNodeDirty = true;
	Matrix4 cachedNode = new Matrix4();
	public final int key;
	final Matrix4[] nodes;
	/**
	 * Lazily filled: entry i is node i multiplied by the parent's entry i, or by identity when
	 * there is no parent.
	 */
	Matrix4[] nodeCache;
	/**
	 * Lazily filled: entry i is the inverse of nodeCache entry i.
	 */
	Matrix4[] nodeCopies;
	/**
	 * Three floats per node read straight after that node's matrix; initArrays and resetArrays
	 * leave them untouched.
	 */
	float[][] offsets;

	public SceneTree(int count, Buffer2 buffer, boolean flag) {
		// The buffer is read strictly in order: this int first, then for each node its matrix
		// followed by three offset floats, so reordering these reads would misalign everything
		// after them.
		key = buffer.readInt((byte) 80) * 1373653209;
		nodes = new Matrix4[count];
		nodeCache = new Matrix4[nodes.length];
		nodeCopies = new Matrix4[nodes.length];
		offsets = new float[nodes.length][3];
		for (int i = 0; i < nodes.length; i++) {
			nodes[i] = new Matrix4(buffer, flag);
			offsets[i][0] = buffer.readFloat(1171371205);
			offsets[i][1] = buffer.readFloat(1171371205);
			offsets[i][2] = buffer.readFloat(1171371205);
		}
		// Must run after every node has been read, because it derives rotations, translations and
		// axes from the finished nodes array.
		initArrays(-1603384529);
	}

	/**
	 * Returns 1 when the opcode is one of the option opcodes handled here (3211 included, which
	 * touches nothing) and 2 for any other opcode, so the caller can try other handlers.
	 */
	static int applyOption(int scriptOpcode, ScriptDefinition script, boolean binary, int guard) {
		try {
			if (scriptOpcode == 3200) {
				if (guard == 830758527) {
					throw new IllegalStateException();
				}
				// Moves the stack pointer past three values and passes the three consecutive
				// int-stack entries starting at the new position to the sound queue.
				CharTools.stackPointer -= -25344609;
				ClientUtils.queueSoundEffect(
						ScriptState.intStack[CharTools.stackPointer * -992361699],
						ScriptState.intStack[CharTools.stackPointer * -992361699 + 1],
						ScriptState.intStack[CharTools.stackPointer * -992361699 + 2], (byte) 123);
				return 1;
			}
			if (3201 == scriptOpcode) {
				if (guard == 830758527) {
					throw new IllegalStateException();
				}
				SpriteMask.setWorld(ScriptState.intStack[(CharTools.stackPointer -= -8448203)
						* -992361699], 1687007639);
				return 1;
			}
			if (3202 == scriptOpcode) {
				CharTools.stackPointer -= -16896406;
				SpawnRequest.submit(ScriptState.intStack[CharTools.stackPointer * -992361699],
						ScriptState.intStack[CharTools.stackPointer * -992361699 + 1],
						(byte) -9);
				return 1;
			}
			// Setter opcodes (3212, 3213, 3209, 3181, 3203, 3205, 3207) fall through to the shared
			// pop-and-apply code below; getter opcodes are handled inside this block.
			if (3212 != scriptOpcode && 3213 != scriptOpcode) {
				if (guard == 830758527) {
					throw new IllegalStateException();
				}
				if (3209 != scriptOpcode && 3181 != scriptOpcode
						&& 3203 != scriptOpcode && 3205 != scriptOpcode
						&& 3207 != scriptOpcode) {
					if (3214 != scriptOpcode && 3215 != scriptOpcode
							&& 3210 != scriptOpcode && 3182 != scriptOpcode
							&& 3204 != scriptOpcode && 3206 != scriptOpcode
							&& 3208 != scriptOpcode) {
						if (3211 == scriptOpcode) {
							return 1;
						}
						return 2;
					}
					// Pushes the current value of the selected option
					MathUtils deviceOption = MathUtils.NONE;
					SceneType gameOption = SceneType.NONE;
					if (3214 == scriptOpcode) {
						int value = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
						// A null lookup means the id matches no device option, which is reported
						// as an error instead of defaulting.
						deviceOption = (MathUtils) MathUtil2.findById(
								PacketHolder.getDeviceOptions(-2031037883), value,
								1788878207);
						if (deviceOption == null) {
							throw new RuntimeException(
									String.format(
											"Unrecognized device option %d",
											value));
						}
					}
					if (3215 == scriptOpcode) {
						int value = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
						gameOption = (SceneType) MathUtil2.findById(
								SceneType.values(), value, 1171520636);
						if (gameOption == null) {
							throw new RuntimeException(
									String.format(
											"Unrecognized game option %d",
											value));
						}
					}
					if (3210 == scriptOpcode) {
						int value = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
						// Opcode 3210 accepts either kind of id: it tries device options first and
						// only falls back to game options when no device option matches, so an id
						// present in both resolves as a device option.
						deviceOption = (MathUtils) MathUtil2.findById(
								PacketHolder.getDeviceOptions(-1416446039), value, 1613124062);
						if (deviceOption == null) {
							gameOption = (SceneType) MathUtil2.findById(
									SceneType.values(), value,
									1414175931);
							if (gameOption == null) {
								throw new RuntimeException(
										String.format(
												"Unrecognized client option %d",
												value));
							}
						}
					} else if (3182 == scriptOpcode) {
						deviceOption = MathUtils.PRESET;
					} else if (3204 == scriptOpcode) {
						gameOption = SceneType.SEVENTH;
					} else if (3206 == scriptOpcode) {
						gameOption = SceneType.EIGHTH;
					} else if (3208 == scriptOpcode) {
						gameOption = SceneType.NINTH;
					}

					int value;
					// Exactly one of the two options is set at this point: gameOption stays NONE
					// unless a game option was chosen, and then deviceOption is only read when it
					// is not.
					if (SceneType.NONE == gameOption) {
						switch ((deviceOption.id * -1375045067)) {
						case 1:
							// Toggles are reported as 1 for on and 0 for off.
							value = (client.preferences.isPrimaryToggleOn((short) 1496) ? 1
									: 0);
							break;
						case 2:
							value = (client.preferences.isSecondaryToggleOn(1585419909) ? 1
									: 0);
							break;
						case 3:
							value = (client.preferences.isTertiaryToggleOn((byte) 2) ? 1
									: 0);
							break;
						case 4:
							value = client.preferences.getDeviceLevel(-2141806502);
							break;
						case 5:
							value = ValueType.randomOffset(339129720);
							break;
						default:
							throw new RuntimeException(String.format(
									"Unkown device option: %s.",
									deviceOption.toString()));
						}
					} else {
						switch (gameOption.hash * -1980862443) {
						case 1:
							value = (client.preferences.isGameToggleOn((short) 180) ? 1
									: 0);
							break;
						case 2:
							// Converts the stored 0 to 255 music level to a percentage, for
							// example 255 gives 100 and 128 gives round(50.2) = 50.
							value = Math
									.round(client.preferences.getMusicVolume(-1144119857) * 100 / 255.0f);
							break;
						case 3:
							value = client.preferences.getSoundEffectVolume(1557845311);
							// Converts the stored 0 to 127 level to a percentage: 64 gives
							// round(6400 / 127.0) = round(50.4) = 50.
							value = Math.round((value * 100) / 127.0f);
							break;
						case 4:
							value = client.preferences.getAreaSoundVolume(-2080129483);
							value = Math.round((value * 100) / 127.0f);
							break;
						default:
							throw new RuntimeException(String.format(
									"Unkown game option: %s.",
									gameOption.toString()));
						}
					}
					// Moves the stack pointer in the opposite direction from the pops and writes
					// the result into the slot just below it, leaving one value on the stack for
					// the script.
					ScriptState.intStack[(CharTools.stackPointer -= 8448203)
							* -992361699 - 1] = value;
					return 1;
				}
			}
			// Pops a value and applies it to the selected option
			MathUtils deviceOption = MathUtils.NONE;
			SceneType gameOption = SceneType.NONE;
			// The new value is popped before any option id, so scripts must push the option id
			// first and the value on top of it.
			int value = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
			if (3212 == scriptOpcode) {
				if (guard == 830758527) {
					throw new IllegalStateException();
				}
				// For id-based setters the option id is the second value popped; an unknown id
				// aborts the write before any preference changes.
				int optionId = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				deviceOption = (MathUtils) MathUtil2.findById(
						PacketHolder.getDeviceOptions(-1678569517), optionId,
						1545724110);
				if (deviceOption == null) {
					throw new RuntimeException(
							String.format(
									"Unrecognized device option %d",
									optionId));
				}
			}
			if (3213 == scriptOpcode) {
				int optionId = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				gameOption = (SceneType) MathUtil2
						.findById(SceneType.values(),
								optionId, 1739866449);
				if (gameOption == null) {
					throw new RuntimeException(
							String.format(
									"Unrecognized game option %d",
									optionId));
				}
			}
			if (3209 == scriptOpcode) {
				int optionId = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				// Same device-then-game fallback as the 3210 getter, so an id resolves to the same
				// option for reading and writing.
				deviceOption = (MathUtils) MathUtil2.findById(
						PacketHolder.getDeviceOptions(570038641), optionId, 1089136158);
				if (deviceOption == null) {
					gameOption = (SceneType) MathUtil2.findById(
							SceneType.values(), optionId,
							1564712458);
					if (gameOption == null) {
						throw new RuntimeException(
								String.format(
										"Unrecognized client option %d",
										optionId));
					}
				}
			} else if (3181 == scriptOpcode) {
				deviceOption = MathUtils.PRESET;
			} else if (3203 == scriptOpcode) {
				gameOption = SceneType.SEVENTH;
			} else if (3205 == scriptOpcode) {
				gameOption = SceneType.EIGHTH;
			} else if (3207 == scriptOpcode) {
				gameOption = SceneType.NINTH;
			}

			if (SceneType.NONE == gameOption) {
				if (guard == 830758527) {
					throw new IllegalStateException();
				}
				switch (deviceOption.id * -1375045067) {
				case 1:
					// Only a value of exactly 1 turns a toggle on; 0, 2 or any negative number all
					// turn it off.
					client.preferences.setPrimaryToggle((1 == value),
							(byte) 2);
					break;
				case 2:
					client.preferences.setSecondaryToggle((1 == value),
							-642291381);
					break;
				case 3:
					client.preferences.setTertiaryToggle((1 == value),
							810617878);
					break;
				case 4:
					// Negative levels are raised to 0, while values above any range are passed
					// through unchanged.
					if (value < 0) {
						value = 0;
					}
					client.preferences.setDeviceLevel(value, (byte) -8);
					break;
				case 5:
					LoginScreenFire.applyBrightness(value, (short) 5446);
					break;
				default:
					throw new RuntimeException(String.format(
							"Unkown device option: %s.",
							deviceOption.toString()));
				}
			} else {
				switch (gameOption.hash * -1980862443) {
				case 1:
					if (1 == value && guard == 830758527) {
						throw new IllegalStateException();
					}
					client.preferences
							.setGameToggle((1 == value), (byte) -5);
					break;
				case 2:
					// Clamps the percentage to 0..100 and scales it to 0..255, for example 50
					// becomes round(127.5) = 128 and 150 is first clamped to 100, which becomes
					// 255.
					value = Math.max(value, 0);
					value = Math.min(value, 100);
					value = Math.round((value * 255) / 100.0f);
					OffsetPath.setOption(value, (byte) 1230595856);
					break;
				case 3:
					value = Math.max(value, 0);
					value = Math.min(value, 100);
					// Same clamp, scaled to 0..127: 50 becomes round(63.5) = 64, and reading that
					// back gives 50 again.
					value = Math.round((value * 127) / 100.0f);
					SoundControl.setSoundLevel(value, -175438217);
					break;
				case 4:
					value = Math.max(value, 0);
					value = Math.min(value, 100);
					value = Math.round((value * 127) / 100.0f);
					IntGrid64.setVolume(value,
							-1446356611);
					break;
				default:
					throw new RuntimeException(String.format(
							"Unkown game option: %s.",
							gameOption.toString()));
				}
			}

			return 1;
		} catch (RuntimeException e) {
			// Every RuntimeException, including the unrecognized-option errors above, is rethrown
			// through Errors.wrap with a fixed tag.
			throw Errors.wrap(e, "dc.g(" + ')');
		}
	}

	static Canvas[] getValues(byte guard) {
		try {
			// Builds a new array on every call, so callers can change it without affecting other
			// callers.
			return new Canvas[] { Canvas.FIRST, Canvas.SECOND,
					Canvas.THIRD, Canvas.FOURTH, Canvas.FIFTH,
					Canvas.SIXTH, Canvas.SEVENTH, Canvas.EIGHTH,
					Canvas.NINTH, Canvas.TENTH, Canvas.ELEVENTH,
					Canvas.TWELFTH, Canvas.THIRTEENTH, Canvas.FOURTEENTH,
					Canvas.FIFTEENTH, Canvas.SIXTEENTH, Canvas.SEVENTEENTH };
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dc.v(" + ')');
		}
	}

	public static HealthBarDefinitionData load(int id, int guard) {
		try {
			// Definitions are cached by id, and a hit returns the shared instance without touching
			// the archive.
			HealthBarDefinitionData def = (HealthBarDefinitionData) HealthBarDefinitionData.cache
					.get((long) id);
			if (def != null) {
				if (guard == -702806230) {
					throw new IllegalStateException();
				}
				return def;
			}
			// Fetches the raw record from archive 33; a null result still produces a
			// default-constructed definition.
			byte[] data = Rotation.handler
					.getFile(33, id, (byte) 1);
			def = new HealthBarDefinitionData();
			if (data != null) {
				if (guard == -702806230) {
					throw new IllegalStateException();
				}
				def.decode(new Buffer2(data), -2019372676);
			}
			// The definition is cached even when no data was found, so later calls for that id
			// return the empty default without fetching again.
			HealthBarDefinitionData.cache.put(def, id);
			return def;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dc.w(" + ')');
		}
	}

	static void removeEntry(int index, int id, int guard) {
		// Combines the two ids into one key with index in the upper bits: index 2 and id 5 give 2
		// * 65536 + 5 = 131077.
		long key = id + (index << 16);
		try {
			FileRequest e = (FileRequest) NetCache.requestMap
					.get(key);
			// An absent request is not an error; the method simply returns.
			if (e == null) {
				return;
			}
			// Leaving waitingQueue is unlinking the request's dual links (as NetCache does).
			e.removeDual();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dc.z(" + ')');
		}
	}

	Matrix4 getRootNode() {
		return rootNode;
	}

	float[] getTranslation(int index) {
		return translations[index];
	}

	float[] getRotation(int index) {
		return rotations[index];
	}

	float[] getMatrix(int index) {
		return matrices[index];
	}

	float[] getMatrixAt(int index) {
		return matrices[index];
	}

	float[] getMatrixForNode(int index) {
		return matrices[index];
	}

	Matrix4 getNode(int index) {
		return nodes[index];
	}

	float[] getMatrixChecked(int index, byte checked) {
		try {
			return matrices[index];
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dc.c(" + ')');
		}
	}

	Matrix4 getDefaultTreeA() {
		// Rebuilds cachedRoot only when dirty: the root copied and, when a parent exists,
		// multiplied by the parent's combined root, which is itself resolved recursively up the
		// chain.
		if (rootDirty) {
			cachedRoot.copyFromChecked(getRootFor(2107952129), 1832144909);
			if (parent != null) {
				cachedRoot.multiplyChecked(parent.getTreeForKey(1304604327),
						-468442570);
			}
			rootDirty = false;
		}
		return cachedRoot;
	}

	Matrix4 getDefaultTreeB() {
		if (rootDirty) {
			cachedRoot.copyFromChecked(getRootFor(1971727339), -159221767);
			if (parent != null) {
				cachedRoot.multiplyChecked(parent.getTreeForKey(1304604327),
						-1942384004);
			}
			rootDirty = false;
		}
		return cachedRoot;
	}

	void initArrays(int guard) {
		try {
			// All three per-node arrays are reallocated, so references handed out earlier by the
			// getters keep pointing to the old arrays.
			rotations = new float[nodes.length][3];
			translations = new float[nodes.length][3];
			matrices = new float[nodes.length][3];
			Matrix4 copy;
			// Takes a scratch matrix from the shared pool under its lock, resetting a pooled one
			// to identity, or allocates a new one when the pool is empty.
			synchronized (Matrix4.pool) {
				if ((Matrix4.poolCount * 1291302581) == 0) {
					if (-1603384529 != guard) {
						throw new IllegalStateException();
					}
					copy = new Matrix4();
				} else {
					Matrix4.pool[(Matrix4.poolCount -= 1434322845)
							* 1291302581]
							.setIdentityChecked((byte) 106);
					copy = Matrix4.pool[Matrix4.poolCount * 1291302581];
				}
			}
			for (int i = 0; i < nodes.length; i++) {
				Matrix4 node = getNodeRaw(i, 1996728703);
				// The scratch matrix receives a copy so that inverting it leaves the stored node
				// unchanged.
				copy.copyFromChecked(node, -1538664278);
				copy.invertInPlaceChecked(-966337264);
				rotations[i] = copy.getEulerAnglesChecked(280628839);
				translations[i][0] = node.values[12];
				translations[i][1] = node.values[13];
				translations[i][2] = node.values[14];
				// This replaces the three-float array allocated above with whatever getAxesChecked
				// returns.
				matrices[i] = node.getAxesChecked(146135519);
			}
			// Hands the scratch matrix back once the loop no longer needs it; it must not be used
			// after this.
			copy.recycleChecked((byte) 93);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dc.f(" + ')');
		}
	}

	Matrix4 getDefaultTreeC() {
		if (rootDirty) {
			cachedRoot.copyFromChecked(getRootFor(1988173943), -59761402);
			if (parent != null) {
				cachedRoot.multiplyChecked(parent.getTreeForKey(1304604327),
						-1658808371);
			}
			rootDirty = false;
		}
		return cachedRoot;
	}

	Matrix4 getCachedNodeCopy(int index) {
		// A null slot means not yet computed; once filled it is never recomputed here, even if the
		// root or parent changes.
		if (nodeCache[index] == null) {
			nodeCache[index] = new Matrix4(getNodeRaw(index, 1996728703));
			if (parent != null) {
				// Recurses into the parent at the same index, so each ancestor's slot is also
				// filled and cached on the way up.
				nodeCache[index].multiplyChecked(
						parent.getNodeCopyOrCreate(index, 714615016),
						1208705911);
			} else {
				nodeCache[index].multiplyChecked(Matrix4.IDENTITY, -138620102);
			}
		}
		return nodeCache[index];
	}

	Matrix4 getTreeForKey(int key) {
		try {
			if (rootDirty) {
				if (key != 1304604327) {
					throw new IllegalStateException();
				}
				// Same rebuild as getDefaultTreeA; children call this on their parent, so the
				// combined root builds up from the top ancestor down.
				cachedRoot.copyFromChecked(getRootFor(1963000555), -932269606);
				if (parent != null) {
					if (key != 1304604327) {
						throw new IllegalStateException();
					}
					cachedRoot.multiplyChecked(
							parent.getTreeForKey(1304604327), -358064272);
				}
				rootDirty = false;
			}
			return cachedRoot;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dc.i(" + ')');
		}
	}

	Matrix4 getRootFor(int guard) {
		try {
			return rootNode;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dc.j(" + ')');
		}
	}

	float[] getTranslationAt(int index, int guard) {
		try {
			return translations[index];
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dc.k(" + ')');
		}
	}

	float[] getRotationAt(int index, int guard) {
		try {
			return rotations[index];
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dc.l(" + ')');
		}
	}

	Matrix4 getNodeAt(int index) {
		return nodes[index];
	}

	public Matrix4 getCachedNode(int index, byte key) {
		try {
			// While cachedNodeDirty is clear the previously built matrix is returned unchanged.
			if (cachedNodeDirty) {
				if (key != 20) {
					throw new IllegalStateException();
				}
				// The result is the inverted combined node (from nodeCopies) multiplied by the
				// combined root; the byte -28 satisfies the check in getNodeCopyChecked.
				cachedNode.copyFromChecked(getNodeCopyChecked(index, (byte) -28),
						-80250708);
				cachedNode.multiplyChecked(getTreeForKey(1304604327),
						-283575395);
				cachedNodeDirty = false;
			}
			return cachedNode;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dc.n(" + ')');
		}
	}

	Matrix4 getNodeCopy(int index) {
		if (nodeCopies[index] == null) {
			// Inverts a copy of the combined node so the nodeCache entry stays unchanged.
			nodeCopies[index] = new Matrix4(getNodeCopyOrCreate(index, 714615016));
			nodeCopies[index].invertInPlaceChecked(-1649813554);
		}
		return nodeCopies[index];
	}

	Matrix4 getNodeCopyAlt(int index) {
		if (nodeCopies[index] == null) {
			nodeCopies[index] = new Matrix4(getNodeCopyOrCreate(index, 714615016));
			nodeCopies[index].invertInPlaceChecked(-2048976080);
		}
		return nodeCopies[index];
	}

	Matrix4 getRootAlt() {
		return rootNode;
	}

	void resetArrays() {
		// Performs the same rebuild as initArrays but without the guard check on the empty-pool
		// path.
		rotations = new float[nodes.length][3];
		translations = new float[nodes.length][3];
		matrices = new float[nodes.length][3];
		Matrix4 copy;
		synchronized (Matrix4.pool) {
			if (330434630 * Matrix4.poolCount == 0) {
				copy = new Matrix4();
			} else {
				Matrix4.pool[(Matrix4.poolCount -= 1434322845)
						* 1291302581].setIdentityChecked((byte) 14);
				copy = Matrix4.pool[Matrix4.poolCount * 1291302581];
			}
		}
		for (int i = 0; i < nodes.length; i++) {
			Matrix4 node = getNodeRaw(i, 1996728703);
			copy.copyFromChecked(node, 559907686);
			copy.invertInPlaceChecked(-1673904116);
			rotations[i] = copy.getEulerAnglesChecked(1877668633);
			translations[i][0] = node.values[12];
			translations[i][1] = node.values[13];
			translations[i][2] = node.values[14];
			matrices[i] = node.getAxesChecked(712101173);
		}
		copy.recycleChecked((byte) 15);
	}

	Matrix4 getNodeCopyChecked(int index, byte checked) {
		try {
			if (nodeCopies[index] == null) {
				// The guard is only checked when the slot still has to be computed; an already
				// cached entry is returned for any value.
				if (checked >= -1) {
					throw new IllegalStateException();
				}
				nodeCopies[index] = new Matrix4(getNodeCopyOrCreate(index, 714615016));
				nodeCopies[index].invertInPlaceChecked(-799659551);
			}
			return nodeCopies[index];
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dc.s(" + ')');
		}
	}

	Matrix4 getParentNodeCopy(int index) {
		if (nodeCache[index] == null) {
			nodeCache[index] = new Matrix4(getNodeRaw(index, 1996728703));
			if (parent != null) {
				nodeCache[index].multiplyChecked(
						parent.getNodeCopyOrCreate(index, 714615016),
						634240695);
			} else {
				nodeCache[index].multiplyChecked(Matrix4.IDENTITY, -854189873);
			}
		}
		return nodeCache[index];
	}

	Matrix4 getNodeCopyLazy(int index) {
		if (nodeCopies[index] == null) {
			nodeCopies[index] = new Matrix4(getNodeCopyOrCreate(index, 714615016));
			nodeCopies[index].invertInPlaceChecked(-1024596681);
		}
		return nodeCopies[index];
	}

	Matrix4 getNodeCopyOrCreate(int index, int key) {
		try {
			// Same lazy combine as getCachedNodeCopy, with a guard check that only runs when the
			// slot is still empty.
			if (nodeCache[index] == null) {
				if (key != 714615016) {
					throw new IllegalStateException();
				}
				nodeCache[index] = new Matrix4(getNodeRaw(index, 1996728703));
				if (parent != null) {
					if (key != 714615016) {
						throw new IllegalStateException();
					}
					nodeCache[index].multiplyChecked(parent
							.getNodeCopyOrCreate(index, 714615016), -1115044258);
				} else {
					nodeCache[index].multiplyChecked(Matrix4.IDENTITY, 1568249265);
				}
			}
			return nodeCache[index];
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dc.v(" + ')');
		}
	}

	Matrix4 getNodeRaw(int index, int guard) {
		try {
			return nodes[index];
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dc.w(" + ')');
		}
	}

	Matrix4 getRootRaw() {
		return rootNode;
	}

	public Matrix4 getCachedNodeFor(int index) {
		if (cachedNodeDirty) {
			// Same computation as getCachedNode without the key check; both share the same
			// cachedNode and dirty flag.
			cachedNode.copyFromChecked(getNodeCopyChecked(index, (byte) -115),
					331842217);
			cachedNode.multiplyChecked(getTreeForKey(1304604327), -1161096856);
			cachedNodeDirty = false;
		}
		return cachedNode;
	}

	void setRoot(Matrix4 newNode, int guard) {
		try {
			// Copies the values into the owned root matrix rather than keeping the argument, so
			// later changes to newNode do not reach the tree.
			rootNode.copyFromChecked(newNode, 899778390);
			// Only this tree's flags are set; the per-index caches and any child tree's cachedRoot
			// keep their earlier values.
			rootDirty = true;
			cachedNodeDirty = true;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dc.z(" + ')');
		}
	}
}
