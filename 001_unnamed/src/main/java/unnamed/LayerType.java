/*
 * Defines three fixed layer constants, each holding a scaled plane and offset, plus static helpers
 * used while processing interface entries. computeIndex packs hue, saturation and luminance into
 * one int, halving saturation as luminance rises. processEntities walks an inclusive slice of an
 * entry array once per pass. For each matching entry it clips the bounds to the parent's area,
 * works out hover, click, hold and key state from MouseInputHandler and client.keyboard, queues
 * script events on client's deques, and recurses into child entries of type 0. Because it reads
 * and writes shared client fields such as draggedComponent, clickedComponent, sceneNode and the
 * change counters, results depend on the order in which entries are visited.
 */
package unnamed;

/**
 * Implements ValueSource by returning the stored offset through getId.
 */
public class LayerType implements ValueSource {

	/**
	 * FIRST, SECOND and THIRD pair planes 1, 2 and 0 with offsets 0, 1 and 2.
	 */
	static final LayerType FIRST = new LayerType(1, 0);

	static final LayerType SECOND = new LayerType(2, 1);

	static final LayerType THIRD = new LayerType(0, 2);

	/**
	 * Holds the plane argument multiplied by a constant, not the plane itself.
	 */
	public final int plane;

	/**
	 * Stored multiplied by a constant; getX, getY and getId multiply it by -46270567 to produce
	 * their result.
	 */
	final int offset;

	static Archive cache;

	static final int ZERO = 0;

	/**
	 * Both products wrap in int arithmetic, so any int argument is accepted without overflow
	 * errors.
	 */
	public LayerType(int plane, int offset) {
		this.plane = plane * -1201583321;
		this.offset = offset * 1687907497;
	}

	/**
	 * getX and getY read the same field in the same way, so one instance gives equal values from
	 * both.
	 */
	public int getX() {
		return -46270567 * this.offset;
	}

	public int getY() {
		return -46270567 * this.offset;
	}

	@Override
	public int getId(byte guard) {
		int value;
		try {
			value = this.offset;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "hr.aj()");
		}

		return value * -46270567;
	}

	/**
	 * Reads the shared SceneUtil.originX and scales it; the guard argument is not read.
	 */
	public static final int getBaseValue(short guard) {
		int value;
		try {
			value = SceneUtil.originX;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "hr.au()");
		}

		return value * 317529445;
	}

	/**
	 * Packs a colour into one int: hue/4 from bit 10, saturation/32 in the next bits, luminance/2
	 * at the bottom. Example: hue 100, saturation 200, luminance 200 halves saturation twice (200
	 * > 179, 200 > 192) to 50, giving (25 << 10) + (1 << 7) + 100 = 25828.
	 */
	public static final int computeIndex(int hue, int saturation, int luminance, byte guard) {
		try {
			// The four thresholds are cumulative: luminance 250 passes all of them and divides
			// saturation by 16, while 180 divides it by 2 only. A guard of 1 or more throws at the
			// first halving reached, which the catch below wraps.
			if (luminance > 179) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				saturation /= 2;
			}

			if (luminance > 192) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				saturation /= 2;
			}

			if (luminance > 217) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				saturation /= 2;
			}

			if (luminance > 243) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				saturation /= 2;
			}

			// For inputs in 0..255, luminance/2 fills bits 0 to 6 and saturation/32 fills bits 7
			// to 9, so the fields do not overlap and the result fits in 16 bits.
			return (hue / 4 << 10) + (saturation / 32 << 7) + luminance / 2;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "hr.av()");
		}
	}

	/**
	 * Handles entries from index from to index to, inclusive. tileX and tileY select entries by
	 * parentId and targetId, x0, y0, x1, y1 is the parent's clip rectangle with exclusive right
	 * and bottom, and baseX, baseY is the origin added to each entry's relative position.
	 */
	public static final void processEntities(CacheStore[] entities, int from, int to, int tileX, int tileY, int x0, int y0, int x1, int y1, int baseX, int baseY, byte guard) {
		// Runs once before the loop with the same arguments, so it sees the slice before any entry
		// is handled.
		client.preProcessWidgets(entities, from, to, tileX, tileY, x0, y0, x1, y1, baseX, baseY);
		// The bound is inclusive, so an empty child array, which passes 0 and -1, runs no
		// iterations.
		for (; from <= to; from++) {
			// The try sits inside the loop, so a failure on any entry is wrapped and rethrown,
			// ending the rest of the pass.
			try {
				CacheStore entity = entities[from];
				// Only non-null entries of the given parent and child slot go on, and only if
				// active, flagged, bound to an object id, or the component currently clicked.
				if (entity != null && tileX == entity.parentId * -795816131 && tileY == entity.targetId * -1883874225 && (entity.isActive(861115063) || FixedMath.getEntityFlags(entity, 1213224984) != 0 || EntryComparator.resolveObjectId(entity, 1390735869) != 0 || client.clickedComponent == entity)) {
					// Hidden scripted entries are skipped. A hidden non-scripted type 0 entry is
					// skipped unless it is client.sceneNode.
					if (entity.newFormat) {
						// Each guard == 26 check returns from the whole method; the recursive
						// calls at the end pass 21 and 8, so they do not take these returns.
						if (guard == 26) {
							return;
						}

						if (AccountRecord.isHidden(entity, (byte) 0)) {
							continue;
						}
					} else if (entity.type * -985509085 == 0 && entity != client.sceneNode && AccountRecord.isHidden(entity, (byte) 0)) {
						continue;
					}

					int type = entity.type;
					// Type 11 entries are prepared from the model cache; after a pending update
					// they are marked, their children revalidated and attribute 3 set. The onLoad
					// event is queued on every pass where prepare succeeds.
					if (type * -985509085 == 11) {
						if (entity.prepare(Cache.modelCache, PositionSync.sharedCache, -2108864829)) {
							if (entity.hasPendingUpdate(1140266216)) {
								StateHelper.markUpdated(entity, -567443688);
								ByteSink.revalidateChildren(entity.children, entity, true, (byte) 3);
								entity.getConfig(493474550).getAttributes(-713405175).setAttribute(3, entity.getConfig(-2724228).getConfigId((byte) 20), (byte) 74);
							}

							if (entity.onLoad != null) {
								ScriptEventImpl event = new ScriptEventImpl();
								event.source = entity;
								event.arguments = entity.onLoad;
								NodeDeque2.appendTo(client.scriptEvents, event);
							}
						}
					} else if (type * -985509085 == 12 && entity.prepareFont(Cache.modelCache, -286543611)) {
						StateHelper.markUpdated(entity, -595626451);
					}

					// Screen position is the relative position plus the parent origin, e.g.
					// relative 10 with baseX 100 gives drawX 110.
					int drawX = entity.relativeX * 1720170959 + baseX;
					int drawY = entity.relativeY * -314541625 + baseY;
					int left;
					int top;
					int right;
					int bottom;
					// Clip the widget's bounds to the parent's area
					if (entity.type * -985509085 == 9) {
						if (guard == 26) {
							return;
						}

						// Type 9 width and height may be negative, so the end points are sorted
						// first. Example: drawX 50, width -20 gives end 30, so left 30 and maxX
						// 50, then right becomes 51 to make the box exclusive.
						left = entity.width * -1805166981 + drawX;
						bottom = entity.height * -2133353239 + drawY;
						int maxX;
						if (left < drawX) {
							maxX = drawX;
						} else {
							maxX = left;
							left = drawX;
						}

						if (bottom < drawY) {
							if (guard == 26) {
								return;
							}

							top = bottom;
							bottom = drawY;
						} else {
							top = drawY;
						}

						right = maxX + 1;
						bottom++;
						// Each edge is clamped into the parent rectangle; the result may be empty
						// (left >= right), which the check below handles.
						if (left <= x0) {
							left = x0;
						}

						if (top > y0) {
							if (guard == 26) {
								return;
							}
						} else {
							top = y0;
						}

						if (right >= x1) {
							right = x1;
						}

						if (bottom < y1) {
							if (guard == 26) {
								return;
							}
						} else {
							bottom = y1;
						}
					} else {
						// Other types take width and height as extents from the draw point.
						// Example: drawX 90, width 40 and x1 120 clamp right from 130 to 120.
						right = entity.width * -1805166981 + drawX;
						bottom = entity.height * -2133353239 + drawY;
						left = drawX > x0 ? drawX : x0;
						top = drawY > y0 ? drawY : y0;
						if (right < x1) {
							if (guard == 26) {
								return;
							}
						} else {
							right = x1;
						}

						if (bottom >= y1) {
							bottom = y1;
						}
					}

					// Records where the dragged component is drawn this pass, scaled into client
					// fields, and flags that it was seen.
					if (client.draggedComponent == entity) {
						if (guard == 26) {
							return;
						}

						client.draggedWidgetSeen = true;
						client.draggedWidgetX = -1493711369 * drawX;
						client.draggedWidgetY = -202067399 * drawY;
					}

					boolean acceptsKeys;
					if (entity.acceptsInput) {
						// Scope 0 lets every input-accepting entry take keys. Scope 2 matches when
						// id >>> 16 equals selectionValue, and scope 3 needs the whole id to match.
						// Any other scope gives no keys.
						int scope = client.selectionMode * 245093981;
						if (scope == 0) {
							acceptsKeys = true;
						} else if (scope != 2) {
							if (scope != 3 || entity.id * 171818037 != client.selectionValue * 2080643147) {
								acceptsKeys = false;
							} else {
								if (guard == 26) {
									return;
								}

								acceptsKeys = true;
							}
						} else if (entity.id * 171818037 >>> 16 != client.selectionValue * 2080643147) {
							acceptsKeys = false;
						} else {
							if (guard == 26) {
								return;
							}

							acceptsKeys = true;
						}
					} else {
						acceptsKeys = false;
					}

					// Old-format entries always continue; new-format entries continue only if they
					// take keys or their clipped box is non-empty.
					if (acceptsKeys || !entity.newFormat || left < right && top < bottom) {
						if (entity.newFormat) {
							// An entry that blocks clicks, when the saved mouse is inside it,
							// drops every consumed script event queued earlier in this pass and
							// clears mouseOver on their sources. It then cancels the click, clears
							// the drag and click components when tempCounter is zero, and resets
							// state if no menu is open.
							if (entity.noClickThrough) {
								if (MouseInputHandler.savedX * -41687009 >= left && MouseInputHandler.savedY * -1952176513 >= top && MouseInputHandler.savedX * -41687009 < right) {
									if (guard == 26) {
										return;
									}

									if (MouseInputHandler.savedY * -1952176513 < bottom) {
										for (ScriptEventImpl event = (ScriptEventImpl) NodeDeque2.takeForward(client.scriptEvents); event != null; event = (ScriptEventImpl) NodeDeque2.nextForward(client.scriptEvents)) {
											if (event.consumed) {
												StartSongTask.unlink(event);
												event.source.mouseOver = false;
											}
										}

										TileIdMap.cancelClick(-510830099);
										if (ItemComparator.tempCounter * 2105061489 == 0) {
											client.draggedComponent = null;
											client.clickedComponent = null;
										}

										if (!client.menuOpen) {
											Pair.resetState((byte) 1);
										}
									}
								}
							} else if (entity.noScrollThrough && MouseInputHandler.savedX * -41687009 >= left) {
								if (guard == 26) {
									return;
								}

								if (MouseInputHandler.savedY * -1952176513 >= top && MouseInputHandler.savedX * -41687009 < right && MouseInputHandler.savedY * -1952176513 < bottom) {
									for (ScriptEventImpl event = (ScriptEventImpl) NodeDeque2.takeForward(client.scriptEvents); event != null; event = (ScriptEventImpl) NodeDeque2.nextForward(client.scriptEvents)) {
										if (event.consumed && event.arguments == event.source.onScroll) {
											StartSongTask.unlink(event);
										}
									}
								}
							}
						}

						int mouseX = client.getMouseX();
						int mouseY = client.getMouseY();
						boolean hovered;
						// Hover uses the live mouse position against the clipped box, with right
						// and bottom exclusive.
						if (mouseX >= left && mouseY >= top && mouseX < right && mouseY < bottom) {
							if (guard == 26) {
								return;
							}

							hovered = true;
						} else {
							hovered = false;
						}

						int contentType = entity.contentType;
						// Content type 1337 forwards hover to processClickTargets when the
						// viewport isn't blocked and no menu is open. 1338 goes only to
						// handleContent. Both skip the else branch, so none of the key, mouse,
						// script or child handling below runs for them.
						if (contentType * 1644965835 == 1337) {
							if (!client.viewportBlocked && !client.menuOpen && hovered) {
								MouseRecorder.processClickTargets(mouseX, mouseY, left, top, (byte) -18);
							}
						} else if (contentType * 1644965835 == 1338) {
							ByteSink.handleContent(entity, drawX, drawY, (byte) 7);
						} else {
							// Type 1400 passes the saved mouse and the entry's box to waveSystem,
							// and the menu below is built by waveSystem too.
							if (contentType * 1644965835 == 1400) {
								WavThreadFactory.waveSystem.handleMouse(MouseInputHandler.savedX * -41687009, MouseInputHandler.savedY * -1952176513, hovered, drawX, drawY, entity.width * -1805166981, entity.height * -2133353239, (byte) -107);
							}

							// Menu options are added only while hovered and with no menu already
							// open.
							if (!client.menuOpen && hovered) {
								if (entity.contentType * 1644965835 == 1400) {
									Session.buildMenu(WavThreadFactory.waveSystem, drawX, drawY, entity.width * -1805166981, entity.height * -2133353239, mouseX, mouseY, (byte) 29);
								} else {
									ScriptOpcodes.addMenuOptions(entity, 1027591305);
								}
							}

							if (acceptsKeys) {
								if (guard == 26) {
									return;
								}

								// Fire key bindings whose keys and modifiers are held
								for (int binding = 0; binding < entity.keyBindings.length; ++binding) {
									// matched means some key of this binding was down or cooling
									// down; an unmatched binding has its cooldown cleared below so
									// the next press fires at once.
									boolean matched = false;
									boolean fire = false;
									if (entity.keyBindings[binding] != null) {
										for (int key = 0; key < entity.keyBindings[binding].length; ++key) {
											// Held keys count only once keyCooldowns exists, which
											// happens after any binding of this entry has fired;
											// before that only fresh presses trigger.
											boolean pressed = entity.keyCooldowns != null ? client.keyboard.isKeyDown(entity.keyBindings[binding][key], -730972907) : false;
											// A key neither freshly pressed nor held is skipped
											// and the next key of the binding is tried.
											if (!KeyPresses.wasPressed(entity.keyBindings[binding][key], 399227565)) {
												if (guard == 26) {
													return;
												}

												if (!pressed) {
													continue;
												}
											}

											if (entity.keyCooldowns != null) {
												if (guard == 26) {
													return;
												}

												// While the cooldown cycle is still ahead, the
												// binding counts as matched but does not fire.
												if (entity.keyCooldowns[binding] > client.cycle * -195102339) {
													fire = false;
													matched = true;
													break;
												}
											}

											byte modifiers = entity.keyModifiers[binding][key];
											// A key with no modifier bits fires at once.
											if (modifiers == 0) {
												fire = true;
												matched = true;
												break;
											}

											if (guard == 26) {
												return;
											}

											// Bit 8 requires none of keys 86, 82 and 81 down; bits
											// 2, 1 and 4 require 86, 82 and 81 respectively to be
											// down.
											if ((modifiers & 8) == 0 || !client.keyboard.isKeyDown(86, 1447462916) && !client.keyboard.isKeyDown(82, -228273163) && !client.keyboard.isKeyDown(81, 1046371750)) {
												boolean modifiersHeld = true;
												if ((modifiers & 2) != 0) {
													if (guard == 26) {
														return;
													}

													modifiersHeld = client.keyboard.isKeyDown(86, 1601861224);
												}

												if (modifiersHeld && ((modifiers & 1) == 0 || client.keyboard.isKeyDown(82, 955011093)) && ((modifiers & 4) == 0 || client.keyboard.isKeyDown(81, 1587852191))) {
													fire = true;
													matched = true;
													break;
												}
											}

											// Reached when the modifiers did not match; the
											// binding still counts as matched, so its cooldown is
											// kept.
											matched = true;
										}
									}

									if (fire) {
										// Bindings 0 to 9 invoke options 1 to 10 on this entry;
										// binding 10 selects the entry as a target, falling back
										// to the default action name when it has no non-blank
										// text. Higher bindings only update cooldowns.
										if (binding < 10) {
											SettingsF.invokeOption(binding + 1, entity.id * 171818037, entity.childIndex * -744024149, entity.itemId * -876976075, "", 1537085852);
										} else if (binding == 10) {
											if (guard == 26) {
												return;
											}

											Mode4.loadOverlay((byte) 5);
											StringCodec.applyState(entity.id * 171818037, entity.childIndex * -744024149, ParamReader.extractBits(FixedMath.getEntityFlags(entity, 1213224984), 1654077773), entity.itemId * -876976075, -1878851311);
											if ((client.selectedAction = Texts.getNonBlankText(entity, (byte) 21)) == null) {
												client.selectedAction = Constants.defaultActionName;
											}

											client.selectedTarget = entity.targetName + WorldMapElementBase.colorTag(16777215, 128598371);
										}

										// A delay of 0 stores Integer.MAX_VALUE, so the binding
										// fires once until its keys go up. Otherwise a cleared
										// cooldown is scheduled through timing with the delay and
										// rate, and later repeats wait repeatDelay cycles, e.g.
										// cycle 100 with delay 5 gives 105.
										int repeatDelay = entity.keyRepeatDelays[binding];
										if (entity.keyCooldowns == null) {
											if (guard == 26) {
												return;
											}

											// Both arrays are created lazily on the first fire,
											// sized to the number of bindings.
											entity.keyCooldowns = new int[entity.keyBindings.length];
										}

										if (entity.keyRepeatRates == null) {
											if (guard == 26) {
												return;
											}

											entity.keyRepeatRates = new int[entity.keyBindings.length];
										}

										if (repeatDelay != 0) {
											if (entity.keyCooldowns[binding] == 0) {
												int repeatRate = entity.keyRepeatRates[binding];
												entity.keyCooldowns[binding] = IndexHelper.timing.schedule(client.cycle, -195102339, repeatDelay, repeatRate);
											} else {
												entity.keyCooldowns[binding] = client.cycle * -195102339 + repeatDelay;
											}
										} else {
											entity.keyCooldowns[binding] = Integer.MAX_VALUE;
										}
									}

									if (!matched && entity.keyCooldowns != null) {
										entity.keyCooldowns[binding] = 0;
									}
								}
							}

							if (entity.newFormat) {
								if (guard == 26) {
									return;
								}

								// held is true for button 1, or button 4 while AsyncLoader is not
								// initialized, and only with the mouse inside the box.
								boolean mouseInside = client.isMouseInside(left, top, right, bottom);
								int buttonHeld = MouseInputHandler.savedPressX;
								boolean held;
								if (1 == buttonHeld * -1444120391) {
									held = mouseInside;
								} else if (!AsyncLoader.initialized && buttonHeld * -1444120391 == 4) {
									if (guard == 26) {
										return;
									}

									held = mouseInside;
								} else {
									held = false;
								}

								int buttonPressed = MouseInputHandler.savedPressButton;
								boolean clicked;
								// clicked tests the saved press position, read from savedPressY
								// and savedButtonState, against the same bounds and buttons as
								// held.
								if ((795827763 * buttonPressed == 1 || !AsyncLoader.initialized && 4 == buttonPressed * 795827763) && (MouseInputHandler.savedPressY * -1116192787 >= left && MouseInputHandler.savedButtonState * -2083547213 >= top)) {
									if (guard == 26) {
										return;
									}

									if (MouseInputHandler.savedPressY * -1116192787 < right && MouseInputHandler.savedButtonState * -2083547213 < bottom) {
										clicked = true;
									} else {
										clicked = false;
									}
								} else {
									clicked = false;
								}

								if (clicked) {
									// The press is passed on relative to the entry's draw origin.
									WidgetManager.beginPress(entity, MouseInputHandler.savedPressY * -1116192787 - drawX, MouseInputHandler.savedButtonState * -2083547213 - drawY, -79877532);
								}

								// Active entries get a KeyEntry of kind 0 for a click and kind 1
								// for a hold, at the current saved mouse position relative to the
								// origin.
								if (entity.isActive(-161360964)) {
									if (guard == 26) {
										return;
									}

									if (clicked) {
										if (guard == 26) {
											return;
										}

										NodeDeque2.appendTo(client.pressEvents, new KeyEntry(0, MouseInputHandler.savedX * -41687009 - drawX, MouseInputHandler.savedY * -1952176513 - drawY, entity));
									}

									if (held) {
										NodeDeque2.appendTo(client.pressEvents, new KeyEntry(1, MouseInputHandler.savedX * -41687009 - drawX, MouseInputHandler.savedY * -1952176513 - drawY, entity));
									}
								}

								if (entity.contentType * 1644965835 == 1400) {
									Session.handleMouseState(WavThreadFactory.waveSystem, mouseX, mouseY, mouseInside & held, mouseInside & clicked, (byte) 5);
								}

								// With another entry being dragged and the mouse over this one,
								// flag bit 20 makes this entry the drop target; later entries in
								// the pass overwrite earlier ones.
								CacheStore dragged = client.draggedComponent;
								if (dragged != null && entity != dragged && mouseInside) {
									if (guard == 26) {
										return;
									}

									if (BitFlags.isBit20Set(FixedMath.getEntityFlags(entity, 1213224984))) {
										if (guard == 26) {
											return;
										}

										client.dropComponent = entity;
									}
								}

								// Stores the clicked component's draw origin, scaled, and flags it
								// as seen this pass.
								if (client.clickedComponent == entity) {
									client.clickedWidgetSeen = true;
									client.dragParentX = 840436239 * drawX;
									client.dragParentY = 790624495 * drawY;
								}

								if (entity.hasListeners) {
									// The scroll event is queued before the drag and menu masking
									// below, so wheel input still reaches it while dragging;
									// mouseY carries the wheel amount.
									if (mouseInside && client.mouseWheel * -1851707445 != 0 && entity.onScroll != null) {
										ScriptEventImpl event = new ScriptEventImpl();
										event.consumed = true;
										event.source = entity;
										event.mouseY = client.mouseWheel * -1617885061;
										event.arguments = entity.onScroll;
										NodeDeque2.appendTo(client.scriptEvents, event);
									}

									// Mouse state is ignored while dragging or while the menu is open
									if (client.draggedComponent == null) {
										if (client.menuOpen) {
											if (guard == 26) {
												return;
											}

											mouseInside = false;
											clicked = false;
											held = false;
										}
									} else {
										mouseInside = false;
										clicked = false;
										held = false;
									}

									// onClick fires only on the first frame of a press, at the
									// press position; pressed stays set until the button is
									// released.
									if (!entity.pressed && clicked) {
										entity.pressed = true;
										if (entity.onClick != null) {
											ScriptEventImpl event = new ScriptEventImpl();
											event.consumed = true;
											event.source = entity;
											event.mouseX = OffsetMath.relative(MouseInputHandler.savedPressY, -1116192787, drawX, 361162191);
											event.mouseY = OffsetMath.relative(MouseInputHandler.savedButtonState, -2083547213, drawY, 1313018897);
											event.arguments = entity.onClick;
											NodeDeque2.appendTo(client.scriptEvents, event);
										}
									}

									if (entity.pressed) {
										if (guard == 26) {
											return;
										}

										// While pressed and held, onClickRepeat is queued every
										// pass at the current mouse position.
										if (held && entity.onClickRepeat != null) {
											ScriptEventImpl event = new ScriptEventImpl();
											event.consumed = true;
											event.source = entity;
											event.mouseX = OffsetMath.relative(MouseInputHandler.savedX, -41687009, drawX, 361162191);
											event.mouseY = OffsetMath.relative(MouseInputHandler.savedY, -1952176513, drawY, 1313018897);
											event.arguments = entity.onClickRepeat;
											NodeDeque2.appendTo(client.scriptEvents, event);
										}
									}

									// Release is detected when held drops; onRelease goes to
									// lateScriptEvents, not scriptEvents.
									if (entity.pressed && !held) {
										entity.pressed = false;
										if (entity.onRelease != null) {
											ScriptEventImpl event = new ScriptEventImpl();
											event.consumed = true;
											event.source = entity;
											event.mouseX = OffsetMath.relative(MouseInputHandler.savedX, -41687009, drawX, 361162191);
											event.mouseY = OffsetMath.relative(MouseInputHandler.savedY, -1952176513, drawY, 1313018897);
											event.arguments = entity.onRelease;
											NodeDeque2.appendTo(client.lateScriptEvents, event);
										}
									}

									// onHold is queued every pass the button is held inside,
									// whether or not the press started here.
									if (held && entity.onHold != null) {
										ScriptEventImpl event = new ScriptEventImpl();
										event.consumed = true;
										event.source = entity;
										event.mouseX = OffsetMath.relative(MouseInputHandler.savedX, -41687009, drawX, 361162191);
										event.mouseY = OffsetMath.relative(MouseInputHandler.savedY, -1952176513, drawY, 1313018897);
										event.arguments = entity.onHold;
										NodeDeque2.appendTo(client.scriptEvents, event);
									}

									// mouseOver works as an edge flag: onMouseOver fires once on
									// entry, onMouseRepeat each pass while inside, and
									// onMouseLeave once on exit into lateScriptEvents.
									if (!entity.mouseOver && mouseInside) {
										entity.mouseOver = true;
										if (entity.onMouseOver != null) {
											if (guard == 26) {
												return;
											}

											ScriptEventImpl event = new ScriptEventImpl();
											event.consumed = true;
											event.source = entity;
											event.mouseX = OffsetMath.relative(MouseInputHandler.savedX, -41687009, drawX, 361162191);
											event.mouseY = OffsetMath.relative(MouseInputHandler.savedY, -1952176513, drawY, 1313018897);
											event.arguments = entity.onMouseOver;
											NodeDeque2.appendTo(client.scriptEvents, event);
										}
									}

									if (entity.mouseOver) {
										if (guard == 26) {
											return;
										}

										if (mouseInside && entity.onMouseRepeat != null) {
											ScriptEventImpl event = new ScriptEventImpl();
											event.consumed = true;
											event.source = entity;
											event.mouseX = OffsetMath.relative(MouseInputHandler.savedX, -41687009, drawX, 361162191);
											event.mouseY = OffsetMath.relative(MouseInputHandler.savedY, -1952176513, drawY, 1313018897);
											event.arguments = entity.onMouseRepeat;
											NodeDeque2.appendTo(client.scriptEvents, event);
										}
									}

									if (entity.mouseOver && !mouseInside) {
										entity.mouseOver = false;
										if (entity.onMouseLeave != null) {
											ScriptEventImpl event = new ScriptEventImpl();
											event.consumed = true;
											event.source = entity;
											event.mouseX = OffsetMath.relative(MouseInputHandler.savedX, -41687009, drawX, 361162191);
											event.mouseY = OffsetMath.relative(MouseInputHandler.savedY, -1952176513, drawY, 1313018897);
											event.arguments = entity.onMouseLeave;
											NodeDeque2.appendTo(client.lateScriptEvents, event);
										}
									}

									// onTimer is queued into timerEvents on every pass, with no
									// condition beyond the handler existing.
									if (entity.onTimer != null) {
										if (guard == 26) {
											return;
										}

										ScriptEventImpl event = new ScriptEventImpl();
										event.source = entity;
										event.arguments = entity.onTimer;
										NodeDeque2.appendTo(client.timerEvents, event);
									}

									// Transmit listeners check the last 32 logged changes; beyond that they fire unconditionally
									if (entity.onVarTransmit != null) {
										// The change log is a 32-slot ring indexed by index &
										// 0x1f. Example: last 40, count 45 scans slots 8 to 12 and
										// queues one event at the first trigger match. An entry
										// with no triggers also fires unconditionally.
										int changeCount = client.varChangeCount;
										int lastChange = entity.lastVarTransmit;
										if (changeCount * -314106663 > lastChange * 380780679) {
											varTransmit: {
												if (entity.varTriggers != null) {
													if (changeCount * -314106663 - lastChange * 380780679 <= 32) {
														varScan:
														for (int index = lastChange * 380780679; index < client.varChangeCount * -314106663; index++) {
															int changed = client.varChangeLog[index & 0x1f];
															for (int trigger = 0; trigger < entity.varTriggers.length; trigger++) {
																if (entity.varTriggers[trigger] == changed) {
																	ScriptEventImpl event = new ScriptEventImpl();
																	event.source = entity;
																	event.arguments = entity.onVarTransmit;
																	NodeDeque2.appendTo(client.scriptEvents, event);
																	break varScan;
																}
															}
														}

														break varTransmit;
													}

													if (guard == 26) {
														return;
													}
												}

												ScriptEventImpl event = new ScriptEventImpl();
												event.source = entity;
												event.arguments = entity.onVarTransmit;
												NodeDeque2.appendTo(client.scriptEvents, event);
											}

											// The count is recorded even when no trigger matched,
											// so the same changes are not scanned again.
											entity.lastVarTransmit = client.varChangeCount * -153751649;
										}
									}

									// Same ring scan as the var listener: no triggers or a gap
									// over 32 fires unconditionally, otherwise at most one event
									// per pass.
									if (entity.onInvTransmit != null) {
										int changeCount = client.invChangeCount;
										int lastChange = entity.lastInvTransmit;
										if (changeCount * 473012747 > lastChange * 192102523) {
											if (guard == 26) {
												return;
											}

											if (entity.invTriggers != null && changeCount * 473012747 - lastChange * 192102523 <= 32) {
												invScan:
												for (int index = lastChange * 192102523; index < client.invChangeCount * 473012747; index++) {
													if (guard == 26) {
														return;
													}

													int changed = client.invChangeLog[index & 0x1f];
													for (int trigger = 0; trigger < entity.invTriggers.length; trigger++) {
														if (entity.invTriggers[trigger] == changed) {
															ScriptEventImpl event = new ScriptEventImpl();
															event.source = entity;
															event.arguments = entity.onInvTransmit;
															NodeDeque2.appendTo(client.scriptEvents, event);
															break invScan;
														}
													}
												}
											} else {
												ScriptEventImpl event = new ScriptEventImpl();
												event.source = entity;
												event.arguments = entity.onInvTransmit;
												NodeDeque2.appendTo(client.scriptEvents, event);
											}

											entity.lastInvTransmit = client.invChangeCount * 1056931761;
										}
									}

									// Same scheme again for stat changes, with its own counter and
									// 32-slot log.
									if (entity.onStatTransmit != null) {
										int changeCount = client.statChangeCount;
										int lastChange = entity.lastStatTransmit;
										if (changeCount * 682163419 > lastChange * -587478263) {
											statTransmit: {
												if (entity.statTriggers != null) {
													if (guard == 26) {
														return;
													}

													if (changeCount * 682163419 - lastChange * -587478263 <= 32) {
														statScan:
														for (int index = lastChange * -587478263; index < client.statChangeCount * 682163419; index++) {
															int changed = client.statChangeLog[index & 0x1f];
															for (int trigger = 0; trigger < entity.statTriggers.length; trigger++) {
																if (entity.statTriggers[trigger] == changed) {
																	ScriptEventImpl event = new ScriptEventImpl();
																	event.source = entity;
																	event.arguments = entity.onStatTransmit;
																	NodeDeque2.appendTo(client.scriptEvents, event);
																	break statScan;
																}
															}
														}

														break statTransmit;
													}
												}

												ScriptEventImpl event = new ScriptEventImpl();
												event.source = entity;
												event.arguments = entity.onStatTransmit;
												NodeDeque2.appendTo(client.scriptEvents, event);
											}

											entity.lastStatTransmit = client.statChangeCount * 909569475;
										}
									}

									// These listeners compare their cycle counters against one
									// shared lastTransmitCycle, so each fires once after its
									// counter passes the cycle stored last time.
									if (client.chatCycle * -507172899 > entity.lastTransmitCycle * -241170865) {
										if (guard == 26) {
											return;
										}

										if (entity.onChatTransmit != null) {
											ScriptEventImpl event = new ScriptEventImpl();
											event.source = entity;
											event.arguments = entity.onChatTransmit;
											NodeDeque2.appendTo(client.scriptEvents, event);
										}
									}

									if (client.friendsCycle * 712972335 > entity.lastTransmitCycle * -241170865 && entity.onFriendTransmit != null) {
										ScriptEventImpl event = new ScriptEventImpl();
										event.source = entity;
										event.arguments = entity.onFriendTransmit;
										NodeDeque2.appendTo(client.scriptEvents, event);
									}

									if (client.clanCycle * -1525396867 > entity.lastTransmitCycle * -241170865 && entity.onClanTransmit != null) {
										ScriptEventImpl event = new ScriptEventImpl();
										event.source = entity;
										event.arguments = entity.onClanTransmit;
										NodeDeque2.appendTo(client.scriptEvents, event);
									}

									if (client.stockCycle * 1927736037 > entity.lastTransmitCycle * -241170865 && entity.onStockTransmit != null) {
										ScriptEventImpl event = new ScriptEventImpl();
										event.source = entity;
										event.arguments = entity.onStockTransmit;
										NodeDeque2.appendTo(client.scriptEvents, event);
									}

									if (client.miscCycle * 28106117 > entity.lastTransmitCycle * -241170865 && entity.onMiscTransmit != null) {
										ScriptEventImpl event = new ScriptEventImpl();
										event.source = entity;
										event.arguments = entity.onMiscTransmit;
										NodeDeque2.appendTo(client.scriptEvents, event);
									}

									if (client.energyCycle * -811651397 > entity.lastTransmitCycle * -241170865 && entity.onEnergyTransmit != null) {
										ScriptEventImpl event = new ScriptEventImpl();
										event.source = entity;
										event.arguments = entity.onEnergyTransmit;
										NodeDeque2.appendTo(client.scriptEvents, event);
									}

									if (client.weightCycle * -1184427713 > entity.lastTransmitCycle * -241170865 && entity.onWeightTransmit != null) {
										if (guard == 26) {
											return;
										}

										ScriptEventImpl event = new ScriptEventImpl();
										event.source = entity;
										event.arguments = entity.onWeightTransmit;
										NodeDeque2.appendTo(client.scriptEvents, event);
									}

									if (client.ignoreCycle * -1832433719 > entity.lastTransmitCycle * -241170865 && entity.onIgnoreTransmit != null) {
										if (guard == 26) {
											return;
										}

										ScriptEventImpl event = new ScriptEventImpl();
										event.source = entity;
										event.arguments = entity.onIgnoreTransmit;
										NodeDeque2.appendTo(client.scriptEvents, event);
									}

									// Stored only after all the checks above, so each of them
									// compared against the same previous value.
									entity.lastTransmitCycle = client.currentCycle * 1915984963;
									if (entity.onKey != null) {
										// One onKey event per key typed this cycle, carrying its
										// code and character.
										for (int index = 0; index < client.typedKeyCount * 482014895; ++index) {
											if (guard == 26) {
												return;
											}

											ScriptEventImpl event = new ScriptEventImpl();
											event.source = entity;
											event.typedKeyCode = client.typedKeyCodes[index] * -193676117;
											event.typedKeyChar = client.typedKeyChars[index] * -1680799213;
											event.arguments = entity.onKey;
											NodeDeque2.appendTo(client.scriptEvents, event);
										}
									}

									if (entity.onKeyPressed != null) {
										// One onKeyPressed event per key in the keyboard's pressed
										// list, carrying only the key code.
										int[] pressedKeys = client.keyboard.getPressedKeys((byte) 38);

										for (int index = 0; index < pressedKeys.length; ++index) {
											if (guard == 26) {
												return;
											}

											ScriptEventImpl event = new ScriptEventImpl();
											event.source = entity;
											event.typedKeyCode = pressedKeys[index] * -193676117;
											event.arguments = entity.onKeyPressed;
											NodeDeque2.appendTo(client.scriptEvents, event);
										}
									}

									if (entity.onKeyReleased != null) {
										// One onKeyReleased event per released key, handled like
										// pressed keys.
										int[] releasedKeys = client.keyboard.getReleasedKeys((byte) -119);

										for (int index = 0; index < releasedKeys.length; ++index) {
											ScriptEventImpl event = new ScriptEventImpl();
											event.source = entity;
											event.typedKeyCode = releasedKeys[index] * -193676117;
											event.arguments = entity.onKeyReleased;
											NodeDeque2.appendTo(client.scriptEvents, event);
										}
									}
								}
							}

							if (!entity.newFormat) {
								// This continue also skips the child recursion below, so
								// old-format entries and their children are not handled while
								// dragging or with a menu open.
								if (client.draggedComponent != null || client.menuOpen) {
									continue;
								}

								int hoverTarget = entity.hoverTargetIndex;
								// A non-negative hoverTargetIndex points into the same entries
								// array and becomes the scene node; otherwise a non-zero
								// hoverColor makes this entry the scene node.
								if ((hoverTarget * -898268281 >= 0 || entity.hoverColor * -824756439 != 0) && MouseInputHandler.savedX * -41687009 >= left) {
									if (guard == 26) {
										return;
									}

									if (MouseInputHandler.savedY * -1952176513 >= top && MouseInputHandler.savedX * -41687009 < right) {
										if (guard == 26) {
											return;
										}

										if (MouseInputHandler.savedY * -1952176513 < bottom) {
											if (hoverTarget * -898268281 >= 0) {
												client.sceneNode = entities[hoverTarget * -898268281];
											} else {
												client.sceneNode = entity;
											}
										}
									}
								}

								// Type 8 entries under the saved mouse become the tooltip widget;
								// later entries in the pass overwrite earlier ones.
								if (entity.type * -985509085 == 8) {
									if (guard == 26) {
										return;
									}

									if (MouseInputHandler.savedX * -41687009 >= left && MouseInputHandler.savedY * -1952176513 >= top && MouseInputHandler.savedX * -41687009 < right && MouseInputHandler.savedY * -1952176513 < bottom) {
										Constants.tooltipWidget = entity;
									}
								}

								int scrollHeight = entity.scrollHeight;
								int height = entity.height;
								// Content taller than the entry updates dragging, passing x at the
								// entry's right edge and the saved mouse position.
								if (944072121 * scrollHeight > height * -2133353239) {
									Mode4.updateCameraDrag(entity, entity.width * -1805166981 + drawX, drawY, height * -2133353239, scrollHeight * 944072121, MouseInputHandler.savedX * -41687009, MouseInputHandler.savedY * -1952176513, 274708225);
								}
							}

							if (entity.type * -985509085 == 0) {
								// Type 0 containers recurse twice: first over the static range
								// childStart..childEnd matched by this id and child index, then
								// over dynamic children with child index -1. Both get the clipped
								// box and an origin shifted by scroll, e.g. drawX 200, scrollX 30
								// gives 170.
								processEntities(entities, -1093557263 * entity.childStart, -603567659 * entity.childEnd, entity.id * 171818037, entity.childIndex * -744024149, left, top, right, bottom, drawX - entity.scrollX * 127427793, drawY - entity.scrollY * 178093445, (byte) 21);
								CacheStore[] children = entity.children;
								if (children != null) {
									processEntities(children, 0, children.length - 1, entity.id * 171818037, -1, left, top, right, bottom, drawX - entity.scrollX * 127427793, drawY - entity.scrollY * 178093445, (byte) 8);
								}

								if (entity.childIndex * -744024149 == -1) {
									if (guard == 26) {
										return;
									}

									// A root container may have an open interface keyed by its id;
									// its scene is refreshed with the clipped box for any node
									// type.
									ActorNode node = (ActorNode) ChainedHashTable.findByKeyOf(client.openInterfaces, entity.id * 171818037);
									if (node != null) {
										// For node type 0 with the saved mouse inside and no menu
										// open, queued consumed events are dropped and click state
										// cleared, the same as for click-blocking entries.
										if (node.type * -2106237637 == 0) {
											if (guard == 26) {
												return;
											}

											if (MouseInputHandler.savedX * -41687009 >= left) {
												if (guard == 26) {
													return;
												}

												if (MouseInputHandler.savedY * -1952176513 >= top && MouseInputHandler.savedX * -41687009 < right && MouseInputHandler.savedY * -1952176513 < bottom && !client.menuOpen) {
													for (ScriptEventImpl event = (ScriptEventImpl) NodeDeque2.takeForward(client.scriptEvents); event != null; event = (ScriptEventImpl) NodeDeque2.nextForward(client.scriptEvents)) {
														if (event.consumed) {
															StartSongTask.unlink(event);
															event.source.mouseOver = false;
														}
													}

													if (ItemComparator.tempCounter * 2105061489 == 0) {
														client.draggedComponent = null;
														client.clickedComponent = null;
													}

													if (!client.menuOpen) {
														Pair.resetState((byte) 1);
													}
												}
											}
										}

										CameraSync.refreshScene(node.groupId * -450283911, left, top, right, bottom, drawX, drawY, -1908803879);
									}
								}
							}
						}
					}
				}
			} catch (RuntimeException e) {
				// Wraps any runtime failure with this method's tag before it leaves the loop.
				throw Errors.wrap(e, "hr.mz()");
			}
		}
	}
}
