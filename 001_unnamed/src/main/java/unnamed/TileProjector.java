/*
 * Projects world-space terrain tiles and model vertices to screen space through one Matrix4, and
 * passes the results to BaseProjection's drawQuad and finishProjection. The tile methods transform
 * the four corners of a tile and pass them on as one quad. The vertex methods fill the static
 * ModelUtil destination arrays, which all models share, and then call finishProjection. The entity
 * methods hand the matrix straight to the entity. Every transform writes into one three-float
 * scratch buffer held by the instance, so calls on one instance must not overlap. The static
 * helpers decode base-37 names, build and queue reflection lookup tables from a byte stream, and
 * answer widget script opcodes by writing into ScriptStack.
 */
package unnamed;

import java.awt.Image;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.runelite.api.FloatProjection;

/**
 * Implements FloatProjection, so outside code can read the matrix as 16 floats through
 * getProjection or transform a single point through project.
 */
public class TileProjector extends BaseProjection implements FloatProjection {
	public static final int maxTileCount = 30000;
	static final int shadeLevel = 19;

	static Image cachedImage;
	/**
	 * 4095 is 0xFFF, a mask that keeps the low 12 bits of a value.
	 */
	static final int coordMask = 4095;
	static int frameCounter;
	/**
	 * One array is shared by all instances. getProjection overwrites this same array and returns
	 * it, so any caller holding it sees it change on the next call from any instance.
	 */
	public static final float[] projection = new float[16];
	/**
	 * Output buffer for every Matrix4 transform in this class: view-space x, y and z at indexes 0,
	 * 1 and 2.
	 */
	float[] scratch = new float[3];
	/**
	 * Set only in the constructor. Every tile, vertex and entity path goes through this one
	 * matrix.
	 */
	Matrix4 projector;

	/**
	 * Builds a new seven-element array on every call, in the fixed order LOW through OFF, so the
	 * caller may change it freely. The byte argument is not read.
	 */
	public static GameConstants[] getKinds(byte dummy) {
		try {
			return new GameConstants[]{GameConstants.LOW, GameConstants.MEDIUM, GameConstants.HIGH, GameConstants.ULTRA, GameConstants.CUSTOM, GameConstants.DEFAULT, GameConstants.OFF};
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ja.ap()");
		}
	}

	@Override
	public void drawEntity(RenderableEntity entity, int orientation, int x, int y, int z, long tag) {
		// Does no projection here and hands this instance's matrix to the entity.
		entity.drawAnimated(orientation, this.projector, x, y, z, tag);
	}

	@Override
	public void projectVerticesChecked(RegionGrid grid, ModelUtil model, int x, int y, int dummy) {
		try {
			// The vertex count comes from srcX alone. srcY and srcZ must be at least as long, and
			// the static ModelUtil dst and cap arrays need room for that many indexes.
			int count = model.srcX.length;

			for(int index = 0; index < count; ++index) {
				int srcX = model.srcX[index];
				int srcY = model.srcY[index];
				int srcZ = model.srcZ[index];
				// The result lands in scratch, so its three values are copied out at once, before
				// the next transform overwrites them.
				Matrix4.transformIntoChecked(this.projector, srcX, srcY, srcZ, this.scratch, (byte)0);
				int viewX = (int)this.scratch[0];
				int viewY = (int)this.scratch[1];
				int viewZ = (int)this.scratch[2];
				// View-space coordinates are saved only when the model has a capture set. The cap
				// arrays are static and shared by all models.
				if (model.capture != null) {
					ModelUtil.capX[index] = viewX;
					ModelUtil.capY[index] = viewY;
					ModelUtil.capZ[index] = viewZ;
				}

				// force an odd, non-zero depth before dividing
				int depth = viewZ | 1;
				// Screen position is the offset plus view coordinate times Renderer.getClipY()
				// divided by depth, using integer division that truncates toward zero. Example:
				// viewX 256, getClipY() 512 and viewZ 128 give depth 129, then 131072 / 129 =
				// 1016, so dstX is getViewWidth() + 1016.
				ModelUtil.dstX[index] = Renderer.getViewWidth() + viewX * Renderer.getClipY() / depth;
				ModelUtil.dstY[index] = Renderer.getSpanCount() + viewY * Renderer.getClipY() / depth;
				// The per-vertex scale uses the same odd depth as the position.
				ModelUtil.dstScale[index] = EntityManager.computeScale(depth, 438565293);
			}

			// Runs only after every vertex has been written, so this step sees the model's full
			// set of screen coordinates.
			this.finishProjection(grid, model, x, y, -302086052);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ja.an()");
		}
	}

	/**
	 * Static helper that trims MapRegion.spriteCache through expireOld(5). The int argument is
	 * ignored.
	 */
	public static void flushQueue(int dummy) {
		try {
			MapRegion.spriteCache.expireOld(5);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ja.ai()");
		}
	}

	@Override
	public void drawEntityDirect(RenderableEntity entity, int orientation, int x, int y, int z, long tag) {
		// Draws only while client.gameState is 0. In any other state the call does nothing.
		if (client.gameState == 0) {
			entity.drawAnimatedDirect(orientation, this.projector, x, y, z, tag);
		}

	}

	// decodes a base-37 encoded name, capitalising the first letter and the letter before each '_'
	public static String base37ToString(long value) {
		// Only values strictly between 0 and the upper bound are decoded. Zero, negatives and
		// values at or above the bound return null before any digit is read.
		if (value > 0L && value < 6582952005840035281L) {
			try {
				// A zero lowest base-37 digit rejects the whole value. For example, 74 (2×37+0)
				// returns null, while 75 decodes.
				if (value % 37L == 0L) {
					return null;
				} else {
					int length = 0;

					// Counts base-37 digits only to size the builder. For example, 79 = 2×37+5 has
					// two digits.
					for(long remaining = value; remaining != 0L; remaining /= 37L) {
						++length;
					}

					StringBuilder builder = new StringBuilder(length);

					// Digits come out lowest first, so the builder holds the name backwards until
					// the reverse below. For 79 the appends are alphabet[5], then alphabet[2].
					while(value != 0L) {
						long previous = value;
						value /= 37L;
						char ch = Base37Codec.alphabet[(int)(previous - value * 37L)];
						// When a digit maps to '_', the character appended just before it is
						// upper-cased, and the underscore becomes char 160, a no-break space.
						// Because the builder is reversed afterwards, the upper-cased character
						// ends up directly after that space in the returned name.
						if ('_' == ch) {
							int last = builder.length() - 1;
							builder.setCharAt(last, Character.toUpperCase(builder.charAt(last)));
							ch = 160;
						}

						builder.append(ch);
					}

					// After the reversal puts the digits in reading order, the name's first
					// character is upper-cased.
					builder.reverse();
					builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
					return builder.toString();
				}
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "ja.an()");
			}
		} else {
			return null;
		}
	}

	// reads a table of field/method lookups and resolves them via reflection, recording failures as negative statuses
	public static void loadReflectionTable(ByteStream stream, int dummy, byte guard) {
		try {
			// The table holds parallel arrays indexed by entry number. Each array is sized from
			// the same expression as the loop bound, so every visited index has a slot in all of
			// them.
			LinkTable table = new LinkTable();
			// The entry count is one unsigned byte and the id is the four-byte int that follows
			// it. Both are stored through the multipliers shown, and every later use of size
			// applies the matching product.
			table.size = ByteStream.readUByte(stream, (byte)44) * 1544709131;
			table.id = ByteStream.readInt(stream, 1687107415) * -159673163;
			table.kinds = new int[table.size * 963250083];
			table.statuses = new int[table.size * 963250083];
			table.fields = new Field[table.size * 963250083];
			table.intArgs = new int[table.size * 963250083];
			table.methods = new Method[table.size * 963250083];
			table.argBlobs = new byte[table.size * 963250083][][];

			for(int index = 0; index < table.size * 963250083; ++index) {
				try {
					// Each entry starts with one kind byte. Kinds 0, 1 and 2 take the field path
					// further down, and 3 and 4 take the method path. Any other kind is skipped
					// with nothing more read, so its kind and status slots stay 0.
					int kind = ByteStream.readUByte(stream, (byte)10);
					if (kind != 0) {
						if (guard >= 62) {
							throw new IllegalStateException();
						}

						if (kind != 1) {
							if (guard >= 62) {
								throw new IllegalStateException();
							}

							if (2 != kind) {
								if (kind != 3) {
									if (guard >= 62) {
										throw new IllegalStateException();
									}

									if (4 != kind) {
										continue;
									}

									if (guard >= 62) {
										return;
									}
								}

								// Method entries read, in order, the owner class name, the method
								// name, an argument-count byte, one type name per argument, and
								// the return type name.
								String className = stream.readCStringAlt((byte)-24);
								String methodName = stream.readCStringAlt((byte)-63);
								int argCount = ByteStream.readUByte(stream, (byte)34);
								String[] argTypeNames = new String[argCount];

								for(int arg = 0; arg < argCount; ++arg) {
									if (guard >= 62) {
										throw new IllegalStateException();
									}

									argTypeNames[arg] = stream.readCStringAlt((byte)65);
								}

								String returnTypeName = stream.readCStringAlt((byte)35);
								byte[][] argData = new byte[argCount][];
								// Only kind 3 carries argument payloads: for each argument, a
								// four-byte length followed by that many raw bytes. For kind 4,
								// every slot of argData stays null.
								if (3 == kind) {
									if (guard >= 62) {
										throw new IllegalStateException();
									}

									for(int arg = 0; arg < argCount; ++arg) {
										int dataLength = ByteStream.readInt(stream, 1687107415);
										argData[arg] = new byte[dataLength];
										stream.readBytes(argData[arg], 0, dataLength, (short)255);
									}
								}

								// The kind is stored before any class lookup, so an entry that
								// fails later still has its kind next to its negative status.
								table.kinds[index] = kind;
								Class[] argTypes = new Class[argCount];

								for(int arg = 0; arg < argCount; ++arg) {
									if (guard >= 62) {
										throw new IllegalStateException();
									}

									argTypes[arg] = ScaledInt.classForDescriptor(argTypeNames[arg], 1635272580);
								}

								Class returnType = ScaledInt.classForDescriptor(returnTypeName, 1416620693);
								Class ownerCheck = ScaledInt.classForDescriptor(className, 1316841163);
								// A null class loader means the bootstrap loader, which holds core
								// runtime classes. Such owners are refused with SecurityException,
								// which the handler below turns into status -2.
								if (ownerCheck.getClassLoader() == null) {
									if (guard >= 62) {
										throw new IllegalStateException();
									}

									throw new SecurityException();
								}

								Class owner = ScaledInt.classForDescriptor(className, -940977121);
								Method[] declaredMethods = owner.getDeclaredMethods();

								// A method matches when its name, parameter count, each parameter
								// type and its return type are all identical. The search does not
								// stop at a match, so if several match, the last one in
								// getDeclaredMethods order is kept. If none match, the slot stays
								// null and the status stays 0.
								methodSearch:
								for(int candidate = 0; candidate < declaredMethods.length; ++candidate) {
									Method method = declaredMethods[candidate];
									if (method.getName().equals(methodName)) {
										Class[] parameterTypes = method.getParameterTypes();
										if (parameterTypes.length == argCount) {
											if (guard >= 62) {
												throw new IllegalStateException();
											}

											for(int arg = 0; arg < argCount; ++arg) {
												if (guard >= 62) {
													throw new IllegalStateException();
												}

												if (parameterTypes[arg] != argTypes[arg]) {
													continue methodSearch;
												}
											}

											if (guard >= 62) {
												throw new IllegalStateException();
											}

											if (returnType == method.getReturnType()) {
												if (guard >= 62) {
													throw new IllegalStateException();
												}

												table.methods[index] = method;
											}
										}
									}
								}

								// argBlobs is filled whether or not a method matched.
								table.argBlobs[index] = argData;
								continue;
							}

							if (guard >= 62) {
								throw new IllegalStateException();
							}
						}
					}

					// Field entries read the owner class name and the field name. Kind 1 adds a
					// four-byte int, and the other field kinds store 0 in intArgs.
					String className = stream.readCStringAlt((byte)-34);
					String fieldName = stream.readCStringAlt((byte)18);
					int intArg = 0;
					if (kind == 1) {
						if (guard >= 62) {
							return;
						}

						intArg = ByteStream.readInt(stream, 1687107415);
					}

					table.kinds[index] = kind;
					table.intArgs[index] = intArg;
					Class owner = ScaledInt.classForDescriptor(className, 564155374);
					if (owner.getClassLoader() == null) {
						if (guard >= 62) {
							return;
						}

						throw new SecurityException();
					}

					owner = ScaledInt.classForDescriptor(className, -2048213919);
					// getDeclaredField sees only fields declared on that class itself, not
					// inherited ones. A missing field throws NoSuchFieldException, which is
					// recorded as -4 below.
					Field field = owner.getDeclaredField(fieldName);
					table.fields[index] = field;
				} catch (ClassNotFoundException e) {
					table.statuses[index] = -1;
				} catch (SecurityException e) {
					table.statuses[index] = -2;
				} catch (NullPointerException e) {
					table.statuses[index] = -3;
				} catch (Exception e) {
					table.statuses[index] = -4;
				} catch (Throwable e) {
					table.statuses[index] = -5;
				}
			}

			// The table is queued once all entries have been read, even when some of them failed.
			ReflectLinker.pendingQueue.offer(table);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ja.an()");
		}
	}

	/**
	 * Keeps the given matrix by reference rather than copying it.
	 */
	public TileProjector(Matrix4 projector) {
		this.projector = projector;
	}

	/**
	 * Static helper that updates a counter through ItemActionHandler.updateCounter and sets the
	 * login message texts from three Constants values. The byte argument is ignored.
	 */
	public static void initCaches(byte dummy) {
		try {
			ItemActionHandler.updateCounter(24, (byte)6);
			LoginResponseText.setMessage(Constants.HOME_URL, Constants.NEWS_URL, Constants.FORUM_URL, -1707812089);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ja.ab()");
		}
	}

	// handles widget script opcodes 1600-1634; returns 1 when handled, 2 otherwise
	public static int runScriptOp(int opcode, ScriptDefinition script, boolean primary, byte guard) {
		try {
			CacheStore widget;
			// primary selects LinearPath.sharedState, otherwise HuffmanCodec.cache. Every opcode
			// below reads from that one widget.
			if (primary) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				widget = LinearPath.sharedState;
			} else {
				widget = HuffmanCodec.cache;
			}

			if (opcode == 1600) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				// Int results go into ScriptStack.intStack, at the slot computed from
				// ScriptStack.intStackSize just after it is updated. Every int branch uses this
				// same pair, so keep them identical when adding opcodes.
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = widget.scrollX * 127427793;
				return 1;
			} else if (1601 == opcode) {
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = widget.scrollY * 178093445;
				return 1;
			} else if (1602 == opcode) {
				if (guard == 0) {
					throw new IllegalStateException();
				} else {
					// A widget whose decoded type equals 12 and that has a text editor yields the
					// editor document's text. Any other widget, or one without an editor, yields
					// widget.text.
					if (12 == widget.type * -985509085) {
						TextEditor editor = CacheStore.getEditor(widget, -63529068);
						if (editor != null) {
							if (guard == 0) {
								throw new IllegalStateException();
							}

							// String results go into ScriptStack.objectStack, whose size lives in
							// ThreadFactoryImpl.counter rather than in ScriptStack.
							ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = editor.getDocument(2023924213).getText(-1321071810);
							return 1;
						}
					}

					ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = widget.text;
					return 1;
				}
			} else if (1603 == opcode) {
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = widget.scrollWidth * -870665995;
				return 1;
			} else if (1604 == opcode) {
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = widget.scrollHeight * 944072121;
				return 1;
			} else if (opcode == 1605) {
				if (guard == 0) {
					throw new IllegalStateException();
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = widget.modelZoom * 1140657255;
					return 1;
				}
			} else if (opcode == 1606) {
				if (guard == 0) {
					throw new IllegalStateException();
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = widget.rotationX * 633337365;
					return 1;
				}
			} else if (opcode == 1607) {
				if (guard == 0) {
					throw new IllegalStateException();
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = widget.rotationZ * -334271589;
					return 1;
				}
			} else if (opcode == 1608) {
				if (guard == 0) {
					throw new IllegalStateException();
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = widget.rotationY * 1024831575;
					return 1;
				}
			} else if (1609 == opcode) {
				if (guard == 0) {
					throw new IllegalStateException();
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = widget.transparencyTop * 505347959;
					return 1;
				}
			} else if (opcode == 1610) {
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = widget.transparencyBottom * -1269649303;
				return 1;
			} else if (opcode == 1611) {
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = widget.color * -669158221;
				return 1;
			} else if (1612 == opcode) {
				if (guard == 0) {
					throw new IllegalStateException();
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = widget.activeColor * -685908593;
					return 1;
				}
			} else if (1613 == opcode) {
				if (guard == 0) {
					throw new IllegalStateException();
				} else {
					// The fill mode is pushed as the int returned by its code method.
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = widget.fillMode.code((byte)104);
					return 1;
				}
			}

			// value starts at 0 and is set only inside branches that return, so each later branch
			// sees 0 as its default when the editor or cache entry is missing.
			int value = 0;
			// Pushes 1 for a hidden widget and 0 otherwise. Opcodes 1615 and 1616 have no branch
			// and fall through to the final return of 2.
			if (opcode == 1614) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				int[] stack = ScriptStack.intStack;
				int slot = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
				if (widget.isHidden) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					value = 1;
				}

				stack[slot] = value;
				return 1;
			}

			if (opcode == 1617) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				// Opcodes 1617, 1618 and 1620 push originX, originY and originZ of the widget's
				// cache entry, or 0 when there is no entry.
				ResourceCache2 entry = widget.getCacheEntry(1992212994);
				int[] stack = ScriptStack.intStack;
				int slot = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
				int originX;
				if (entry != null) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					originX = entry.originX * 168218257;
				} else {
					originX = 0;
				}

				stack[slot] = originX;
				return 1;
			}

			if (1618 == opcode) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				ResourceCache2 entry = widget.getCacheEntry(1326341192);
				int[] stack = ScriptStack.intStack;
				int slot = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
				if (entry != null) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					value = entry.originY * -1420984831;
				}

				stack[slot] = value;
				return 1;
			}

			// text is the empty-string default that 1619 and 1626 push when the widget has no
			// editor.
			String text = "";
			if (1619 == opcode) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				TextEditor editor = CacheStore.getEditor(widget, -245953373);
				Object[] objects = ScriptStack.objectStack;
				int slot = (ThreadFactoryImpl.counter += 255965491) * -486479365 - 1;
				if (editor != null) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					text = editor.getAuxDocument(653136662).getText(-1583775197);
				}

				objects[slot] = text;
				return 1;
			}

			if (1620 == opcode) {
				ResourceCache2 entry = widget.getCacheEntry(625910350);
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = entry != null ? entry.originZ * -2064503183 : value;
				return 1;
			}

			if (1621 == opcode) {
				TextEditor editor = CacheStore.getEditor(widget, -431075712);
				int[] stack = ScriptStack.intStack;
				int slot = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
				if (editor != null) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					value = editor.rowCount((byte)-49);
				}

				stack[slot] = value;
				return 1;
			}

			if (opcode == 1622) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				TextEditor editor = CacheStore.getEditor(widget, 544046694);
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = editor != null ? editor.getMaxLineCount((byte)-23) : value;
				return 1;
			}

			if (1623 == opcode) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				TextEditor editor = CacheStore.getEditor(widget, -376887876);
				int[] stack = ScriptStack.intStack;
				int slot = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
				if (editor != null) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					value = editor.readMouseBits(1936318916);
				}

				stack[slot] = value;
				return 1;
			}

			if (1624 == opcode) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				TextEditor editor = CacheStore.getEditor(widget, 836671045);
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = editor != null && editor.isActive(458318424) ? 1 : value;
				return 1;
			}

			if (1625 == opcode) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				TextEditor editor = CacheStore.getEditor(widget, -63177680);
				int[] stack = ScriptStack.intStack;
				int slot = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
				// Pushes 1 only when an editor exists and TextEditor.isEnabledOf returns true for
				// it.
				if (editor != null && TextEditor.isEnabledOf(editor, -549852146)) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					value = 1;
				}

				stack[slot] = value;
				return 1;
			}

			if (1626 == opcode) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				TextEditor editor = CacheStore.getEditor(widget, 506565296);
				Object[] objects = ScriptStack.objectStack;
				int slot = (ThreadFactoryImpl.counter += 255965491) * -486479365 - 1;
				if (editor != null) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					text = editor.getSelection(863558138).substring(-2138583260);
				}

				objects[slot] = text;
				return 1;
			}

			if (opcode == 1627) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				TextEditor editor = CacheStore.getEditor(widget, 1533133108);
				int anchor;
				if (editor != null) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					anchor = TextEditor.getSelectionAnchorOf(editor, (short)3955);
				} else {
					anchor = 0;
				}

				if (editor != null) {
					value = editor.getCaretPosition(2137536385);
				}

				// Writes two values: the smaller of anchor and caret first, then the larger. For
				// example, anchor 8 and caret 3 give 3, then 8. Without an editor, both are 0.
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = Math.min(anchor, value);
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = Math.max(anchor, value);
				return 1;
			}

			if (opcode == 1628) {
				TextEditor editor = CacheStore.getEditor(widget, 680192014);
				int[] stack = ScriptStack.intStack;
				int slot = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
				if (editor != null) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					value = editor.getCaretPosition(2119873886);
				}

				stack[slot] = value;
				return 1;
			}

			if (opcode == 1629) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				TextEditor editor = CacheStore.getEditor(widget, 348112546);
				int[] stack = ScriptStack.intStack;
				int slot = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
				if (editor != null) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					value = editor.getAuxLineLimit((byte)88);
				}

				stack[slot] = value;
				return 1;
			}

			if (opcode == 1630) {
				TextEditor editor = CacheStore.getEditor(widget, 462473614);
				int[] stack = ScriptStack.intStack;
				int slot = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
				if (editor != null) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					value = editor.getPendingOffset((short)9063);
				}

				stack[slot] = value;
				return 1;
			}

			if (1631 == opcode) {
				TextEditor editor = CacheStore.getEditor(widget, 2058898072);
				int[] stack = ScriptStack.intStack;
				int slot = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
				if (editor != null) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					value = TextEditor.getScrollYValue(editor, (byte) 1002910562);
				}

				stack[slot] = value;
				return 1;
			}

			if (1632 == opcode) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				TextEditor editor = CacheStore.getEditor(widget, 500230202);
				int[] stack = ScriptStack.intStack;
				int slot = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
				if (editor != null) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					value = editor.getCaretLine(1306191244);
				}

				stack[slot] = value;
				return 1;
			}

			if (opcode == 1633) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				ClientOffset offset = widget.getOffset(-268186109);
				// Unlike the other branches, 1633 and 1634 leave intStackSize unchanged. They read
				// the value at the current slot and overwrite it with the offset's result, or with
				// 0 when the widget has no offset.
				ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 - 1] = offset != null ? offset.apply(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 - 1], 1497564544) : value;
				return 1;
			}

			if (1634 == opcode) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				ClientOffset offset = widget.getOffset(419981622);
				ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 - 1] = offset != null ? offset.applyChar((char)ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 - 1], 437049719) : value;
				return 1;
			}

			// 2 tells the caller this method has no branch for the opcode.
			return 2;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ja.av()");
		}
	}

	@Override
	public void drawTile(RegionGrid grid, Blender blender, int plane, int tileX, int tileY) {
		// Tile indexes become world units at 128 per tile (a shift by 7), so tileX 3 gives x0 384
		// and x1 512. The corners are visited in the order (x0,z0), (x1,z0), (x1,z1), (x0,z1),
		// going round the tile.
		int x0 = tileX << 7;
		int z0 = tileY << 7;
		int x1 = x0 + 128;
		int z1 = z0 + 128;
		// Heights are read at all four corners, so tileX+1 and tileY+1 must be valid indexes into
		// grid.heights[plane].
		int height00 = grid.heights[plane][tileX][tileY];
		int height10 = grid.heights[plane][tileX + 1][tileY];
		int height11 = grid.heights[plane][tileX + 1][tileY + 1];
		int height01 = grid.heights[plane][tileX][tileY + 1];
		// Each corner is copied out of scratch before the next transform overwrites it. Its depth
		// is forced odd and non-zero, as on the vertex paths.
		Matrix4.transformIntoChecked(this.projector, x0, height00, z0, this.scratch, (byte)0);
		int screenX0 = (int)this.scratch[0];
		int screenY0 = (int)this.scratch[1];
		int depth0 = (int)this.scratch[2] | 1;
		Matrix4.transformIntoChecked(this.projector, x1, height10, z0, this.scratch, (byte)0);
		int screenX1 = (int)this.scratch[0];
		int screenY1 = (int)this.scratch[1];
		int depth1 = (int)this.scratch[2] | 1;
		Matrix4.transformIntoChecked(this.projector, x1, height11, z1, this.scratch, (byte)0);
		int screenX2 = (int)this.scratch[0];
		int screenY2 = (int)this.scratch[1];
		int depth2 = (int)this.scratch[2] | 1;
		Matrix4.transformIntoChecked(this.projector, x0, height01, z1, this.scratch, (byte)0);
		int screenX3 = (int)this.scratch[0];
		int screenY3 = (int)this.scratch[1];
		int depth3 = (int)this.scratch[2] | 1;
		// drawQuad takes the four x values, then the four y values, then the four depths, all in
		// the same corner order.
		this.drawQuad(grid, blender, tileX, tileY, screenX0, screenX1, screenX2, screenX3, screenY0, screenY1, screenY2, screenY3, depth0, depth1, depth2, depth3, (byte)-118);
	}

	@Override
	public void drawEntityA(RenderableEntity entity, int orientation, int x, int y, int z, long tag) {
		entity.drawAnimated(orientation, this.projector, x, y, z, tag);
	}

	@Override
	public void projectVertices(RegionGrid grid, ModelUtil model, int x, int y) {
		// Same loop as projectVerticesChecked, except that the screen position comes from
		// CoordinateClueFactory.scaleWithOffset, called with the view coordinate, the depth and
		// the view offset.
		int count = model.srcX.length;

		for(int index = 0; index < count; ++index) {
			int srcX = model.srcX[index];
			int srcY = model.srcY[index];
			int srcZ = model.srcZ[index];
			Matrix4.transformIntoChecked(this.projector, srcX, srcY, srcZ, this.scratch, (byte)0);
			int viewX = (int)this.scratch[0];
			int viewY = (int)this.scratch[1];
			int viewZ = (int)this.scratch[2];
			if (model.capture != null) {
				ModelUtil.capX[index] = viewX;
				ModelUtil.capY[index] = viewY;
				ModelUtil.capZ[index] = viewZ;
			}

			// viewZ 0 becomes 1 and 128 becomes 129, so scaleWithOffset never receives a zero
			// depth.
			int depth = viewZ | 1;
			ModelUtil.dstX[index] = CoordinateClueFactory.scaleWithOffset(viewX, depth, Renderer.getViewWidth());
			ModelUtil.dstY[index] = CoordinateClueFactory.scaleWithOffset(viewY, depth, Renderer.getSpanCount());
			ModelUtil.dstScale[index] = EntityManager.computeScale(depth, 438565293);
		}

		this.finishProjection(grid, model, x, y, -965612970);
	}

	@Override
	public void drawTileDirect(RegionGrid grid, Blender blender, int plane, int tileX, int tileY) {
		// Same corner work as drawTile. Only the last byte passed to drawQuad differs.
		int x0 = tileX << 7;
		int z0 = tileY << 7;
		int x1 = x0 + 128;
		int z1 = z0 + 128;
		int height00 = grid.heights[plane][tileX][tileY];
		int height10 = grid.heights[plane][tileX + 1][tileY];
		int height11 = grid.heights[plane][tileX + 1][tileY + 1];
		int height01 = grid.heights[plane][tileX][tileY + 1];
		Matrix4.transformIntoChecked(this.projector, x0, height00, z0, this.scratch, (byte)0);
		int screenX0 = (int)this.scratch[0];
		int screenY0 = (int)this.scratch[1];
		int depth0 = (int)this.scratch[2] | 1;
		Matrix4.transformIntoChecked(this.projector, x1, height10, z0, this.scratch, (byte)0);
		int screenX1 = (int)this.scratch[0];
		int screenY1 = (int)this.scratch[1];
		int depth1 = (int)this.scratch[2] | 1;
		Matrix4.transformIntoChecked(this.projector, x1, height11, z1, this.scratch, (byte)0);
		int screenX2 = (int)this.scratch[0];
		int screenY2 = (int)this.scratch[1];
		int depth2 = (int)this.scratch[2] | 1;
		Matrix4.transformIntoChecked(this.projector, x0, height01, z1, this.scratch, (byte)0);
		int screenX3 = (int)this.scratch[0];
		int screenY3 = (int)this.scratch[1];
		int depth3 = (int)this.scratch[2] | 1;
		this.drawQuad(grid, blender, tileX, tileY, screenX0, screenX1, screenX2, screenX3, screenY0, screenY1, screenY2, screenY3, depth0, depth1, depth2, depth3, (byte)-23);
	}

	@Override
	public void drawTileClipped(RegionGrid grid, Blender blender, int plane, int tileX, int tileY, byte dummy) {
		// Same corner work as drawTile, inside a try that rewraps runtime errors with a tag.
		try {
			int x0 = tileX << 7;
			int z0 = tileY << 7;
			int x1 = x0 + 128;
			int z1 = z0 + 128;
			int height00 = grid.heights[plane][tileX][tileY];
			int height10 = grid.heights[plane][tileX + 1][tileY];
			int height11 = grid.heights[plane][tileX + 1][tileY + 1];
			int height01 = grid.heights[plane][tileX][tileY + 1];
			Matrix4.transformIntoChecked(this.projector, x0, height00, z0, this.scratch, (byte)0);
			int screenX0 = (int)this.scratch[0];
			int screenY0 = (int)this.scratch[1];
			int depth0 = (int)this.scratch[2] | 1;
			Matrix4.transformIntoChecked(this.projector, x1, height10, z0, this.scratch, (byte)0);
			int screenX1 = (int)this.scratch[0];
			int screenY1 = (int)this.scratch[1];
			int depth1 = (int)this.scratch[2] | 1;
			Matrix4.transformIntoChecked(this.projector, x1, height11, z1, this.scratch, (byte)0);
			int screenX2 = (int)this.scratch[0];
			int screenY2 = (int)this.scratch[1];
			int depth2 = (int)this.scratch[2] | 1;
			Matrix4.transformIntoChecked(this.projector, x0, height01, z1, this.scratch, (byte)0);
			int screenX3 = (int)this.scratch[0];
			int screenY3 = (int)this.scratch[1];
			int depth3 = (int)this.scratch[2] | 1;
			this.drawQuad(grid, blender, tileX, tileY, screenX0, screenX1, screenX2, screenX3, screenY0, screenY1, screenY2, screenY3, depth0, depth1, depth2, depth3, (byte)-39);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ja.aj()");
		}
	}

	@Override
	public void drawEntityB(RenderableEntity entity, int orientation, int x, int y, int z, long tag) {
		entity.drawAnimated(orientation, this.projector, x, y, z, tag);
	}

	@Override
	public void drawTileB(RegionGrid grid, Blender blender, int plane, int tileX, int tileY) {
		// Same corner work as drawTile, with a different final byte for drawQuad.
		int x0 = tileX << 7;
		int z0 = tileY << 7;
		int x1 = x0 + 128;
		int z1 = z0 + 128;
		int height00 = grid.heights[plane][tileX][tileY];
		int height10 = grid.heights[plane][tileX + 1][tileY];
		int height11 = grid.heights[plane][tileX + 1][tileY + 1];
		int height01 = grid.heights[plane][tileX][tileY + 1];
		Matrix4.transformIntoChecked(this.projector, x0, height00, z0, this.scratch, (byte)0);
		int screenX0 = (int)this.scratch[0];
		int screenY0 = (int)this.scratch[1];
		int depth0 = (int)this.scratch[2] | 1;
		Matrix4.transformIntoChecked(this.projector, x1, height10, z0, this.scratch, (byte)0);
		int screenX1 = (int)this.scratch[0];
		int screenY1 = (int)this.scratch[1];
		int depth1 = (int)this.scratch[2] | 1;
		Matrix4.transformIntoChecked(this.projector, x1, height11, z1, this.scratch, (byte)0);
		int screenX2 = (int)this.scratch[0];
		int screenY2 = (int)this.scratch[1];
		int depth2 = (int)this.scratch[2] | 1;
		Matrix4.transformIntoChecked(this.projector, x0, height01, z1, this.scratch, (byte)0);
		int screenX3 = (int)this.scratch[0];
		int screenY3 = (int)this.scratch[1];
		int depth3 = (int)this.scratch[2] | 1;
		this.drawQuad(grid, blender, tileX, tileY, screenX0, screenX1, screenX2, screenX3, screenY0, screenY1, screenY2, screenY3, depth0, depth1, depth2, depth3, (byte)-4);
	}

	@Override
	public void projectVerticesB(RegionGrid grid, ModelUtil model, int x, int y) {
		// Same per-vertex work as projectVertices, with a different final argument to
		// finishProjection.
		int count = model.srcX.length;

		for(int index = 0; index < count; ++index) {
			int srcX = model.srcX[index];
			int srcY = model.srcY[index];
			int srcZ = model.srcZ[index];
			Matrix4.transformIntoChecked(this.projector, srcX, srcY, srcZ, this.scratch, (byte)0);
			int viewX = (int)this.scratch[0];
			int viewY = (int)this.scratch[1];
			int viewZ = (int)this.scratch[2];
			if (model.capture != null) {
				ModelUtil.capX[index] = viewX;
				ModelUtil.capY[index] = viewY;
				ModelUtil.capZ[index] = viewZ;
			}

			int depth = viewZ | 1;
			ModelUtil.dstX[index] = CoordinateClueFactory.scaleWithOffset(viewX, depth, Renderer.getViewWidth());
			ModelUtil.dstY[index] = CoordinateClueFactory.scaleWithOffset(viewY, depth, Renderer.getSpanCount());
			ModelUtil.dstScale[index] = EntityManager.computeScale(depth, 438565293);
		}

		this.finishProjection(grid, model, x, y, -456214857);
	}

	@Override
	public void projectVerticesC(RegionGrid grid, ModelUtil model, int x, int y) {
		// Same per-vertex work as projectVertices, with a different final argument to
		// finishProjection.
		int count = model.srcX.length;

		for(int index = 0; index < count; ++index) {
			int srcX = model.srcX[index];
			int srcY = model.srcY[index];
			int srcZ = model.srcZ[index];
			Matrix4.transformIntoChecked(this.projector, srcX, srcY, srcZ, this.scratch, (byte)0);
			int viewX = (int)this.scratch[0];
			int viewY = (int)this.scratch[1];
			int viewZ = (int)this.scratch[2];
			if (model.capture != null) {
				ModelUtil.capX[index] = viewX;
				ModelUtil.capY[index] = viewY;
				ModelUtil.capZ[index] = viewZ;
			}

			int depth = viewZ | 1;
			ModelUtil.dstX[index] = CoordinateClueFactory.scaleWithOffset(viewX, depth, Renderer.getViewWidth());
			ModelUtil.dstY[index] = CoordinateClueFactory.scaleWithOffset(viewY, depth, Renderer.getSpanCount());
			ModelUtil.dstScale[index] = EntityManager.computeScale(depth, 438565293);
		}

		this.finishProjection(grid, model, x, y, -1996233797);
	}

	@Override
	public float[] getProjection() {
		// Copies the matrix into the shared static 16-element array and returns that array itself.
		this.projector.toArray(projection);
		return projection;
	}

	@Override
	public void projectVerticesSafe(RegionGrid grid, ModelUtil model, int x, int y) {
		// Takes the path that divides inline by depth rather than calling scaleWithOffset.
		this.projectVerticesChecked(grid, model, x, y, -1298388971);
	}

	@Override
	public float[] project(float x, float y, float z) {
		// Returns the scratch buffer itself, so the next transform on this instance overwrites the
		// returned values. Copy them if they are needed later.
		this.projector.transformIntoB(x, y, z, this.scratch);
		return this.scratch;
	}

	@Override
	public void drawTileWithPaint(RegionGrid grid, Blender blender, int plane, int tileX, int tileY) {
		// Delegates all tile work to drawTileClipped.
		this.drawTileClipped(grid, blender, plane, tileX, tileY, (byte)83);
	}
}
