/*
 * Samples the cursor into three parallel 500-slot arrays of x, y and time, one sample per loop
 * pass with a 50 ms sleep, for as long as running is true. The RSMouseRecorder getters expose
 * these arrays and the current index. Each sample and its index update are written while holding
 * lock, but the getters return the live arrays without taking it. Once the index reaches 500 the
 * loops still sleep and poll but store nothing. The class also holds static helpers: a cached
 * SpotAnimation lookup, the builder of menu entries for objects, NPCs, players and ground items
 * under the cursor, a debug-flag update, a fixed Priority ordering and step-wise camera pitch and
 * yaw easing.
 */
package unnamed;

import net.runelite.rs.api.RSMouseRecorder;

/**
 * run is the body for a thread. It and the record loops sample Cursor fields and sleep through
 * ClockBase, while pollMouse and pollMouseAlt sample MouseInputHandler saved fields and sleep
 * through TimingSampler.
 */
public class MouseRecorder implements Runnable, RSMouseRecorder {

	public static final int SAMPLE_CAPACITY = 96;

	static final int SAMPLE_INTERVAL = 3;

	public static final int SAMPLE_SHIFT = 14;

	/**
	 * Each loop tests this flag only at the top of a pass, so clearing it ends a loop after the
	 * current sleep rather than at once.
	 */
	boolean running = true;

	/**
	 * Held only while one sample's three slots and the index are written, so these change together
	 * for any other code that takes the same monitor.
	 */
	Object lock = new Object();

	/**
	 * Stored scaled: every read multiplies it by -876142441 to get the slot, and each stored
	 * sample subtracts 1925292249 from the stored value.
	 */
	int index = 0;

	/**
	 * Slot i of xs, ys and millis together forms one sample, and their shared length of 500
	 * matches the bound each loop checks before writing.
	 */
	int[] xs = new int[500];

	int[] ys = new int[500];

	long[] millis = new long[500];

	MouseRecorder() {
	}

	/**
	 * Divides the natural log of value by MathConstants.logBase, subtracts 7, multiplies by 256
	 * and truncates toward zero through the int cast; a RuntimeException is passed to Errors.wrap
	 * with the tag cc.av and the result is thrown.
	 */
	static int logScale(int value, byte guard) {
		try {
			return (int) ((Math.log((double)value) / MathConstants.logBase - 7.0D) * 256.0D);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("cc.av(").append(')').toString());
		}
	}

	/**
	 * Returns the cached SpotAnimation for id from cache.getAndTouch. On a miss it calls
	 * definitionArchive.getFileBytes(13, id), builds a new definition and decodes the bytes only
	 * when they are non-null.
	 */
	public static SpotAnimation getDefinition(int id, int guard) {
		try {
			SpotAnimation spotAnimation = (SpotAnimation)SpotAnimation.cache.getAndTouch((long)id);
			if(spotAnimation != null) {
				if(guard >= 460927471) {
					throw new IllegalStateException();
				}

				return spotAnimation;
			} else {
				byte[] data = SpotAnimation.definitionArchive.getFileBytes(13, id, (byte)1);
				spotAnimation = new SpotAnimation();
				spotAnimation.id = id * -655648743;
				if(data != null) {
					if(guard >= 460927471) {
						throw new IllegalStateException();
					}

					spotAnimation.decodeAll(new Buffer2(data), 1800363015);
				}

				// The definition is cached even when no data was found, so later calls for the
				// same id return this default-valued object instead of reading the archive again.
				SpotAnimation.cache.putNode(spotAnimation, (long)id);
				return spotAnimation;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("cc.f(").append(')').toString());
		}
	}

	// Adds menu entries for every entity picked under the cursor.
	static final void processClickTargets(int x, int y, int offsetX, int offsetY, int guard) {
		try {
			// With menuMode 0 and touchMode off, a baseOption entry with opcode 23 is added before
			// any entity entries, placed at the cursor minus the offsets.
			if(client.menuMode * -72118161 == 0 && !client.touchMode) {
				WorldMap.addMenuEntry(MenuStrings.baseOption, "", 23, 0, x - offsetX, y - offsetY, (short)-21878);
			}

			// Only consecutive picks with the same packed key are collapsed, so an entity picked
			// several times in a row gets one set of entries, while non-adjacent repeats are
			// handled again.
			long lastKey = -1L;
			// Stays -1 unless the selected player is among the picks; -1 means nothing is added
			// after the loop.
			long selectedPlayerKey = -1L;

			// Walks the pick entries from 0 up to the scaled writeIndex. For each entry, type and
			// id come from packedEntries[entry] and the two coordinates from helpers given the
			// entry index. Type 2 is handled as a scene object, 1 as an NPC, 0 as a player and 3
			// as the ground items on a tile.
			for(int entry = 0; entry < ViewportMouseData.writeIndex * -1104628383; ++entry) {
				long key = ViewportMouseData.getPackedEntry(entry);
				if(lastKey == key) {
					continue;
				}

				lastKey = key;
				int tileX = PlayerManager.getPlayerSlot(entry, (byte)4);
				int tileY = MapElementDef.lookupHash(entry, (byte)-59);
				int entityType = SplineMath.extractFlagBits(ViewportMouseData.packedEntries[entry]);
				int entityId = ArrayAssignTask.extractIndexBits(ViewportMouseData.packedEntries[entry]);
				if(2 == entityType) {
					if(guard == 1294159179) {
						throw new IllegalStateException();
					}

					// The object is offered only when scene.compareHit on the current plane
					// returns a non-negative value for this tile and key; a negative result adds
					// nothing for this pick.
					if(Drawer.scene.compareHit(MenuActionType.currentPlane * 1817318801, tileX, tileY, key) >= 0) {
						ModelData objectDefinition = ValueType.loadObject(entityId, (short)-12807);
						// After a transform the definition may be null, and the check below then
						// skips this pick without adding entries.
						if(objectDefinition.transforms != null) {
							objectDefinition = objectDefinition.applyTransform(577239947);
						}

						if(objectDefinition == null) {
							if(guard == 1294159179) {
								throw new IllegalStateException();
							}

							continue;
						}

						// Find the pending spawn on this tile for this object, if any.
						PendingSpawn pendingSpawn;
						// When no spawn on this plane and tile has the object's id, the loop ends
						// with pendingSpawn null and no action below is hidden.
						for(pendingSpawn = (PendingSpawn)client.groundSpawns.nextFirst(); pendingSpawn != null; pendingSpawn = (PendingSpawn)client.groundSpawns.nextCursor()) {
							if(guard == 1294159179) {
								throw new IllegalStateException();
							}

							if(MenuActionType.currentPlane * 1817318801 != pendingSpawn.plane * 1966483205) {
								continue;
							}

							if(guard == 1294159179) {
								throw new IllegalStateException();
							}

							if(tileX != pendingSpawn.x * 602578105 || tileY != pendingSpawn.y * -890591527) {
								continue;
							}

							if(guard == 1294159179) {
								return;
							}

							if(pendingSpawn.id * 1534871701 != entityId) {
								continue;
							}

							if(guard == 1294159179) {
								throw new IllegalStateException();
							}

							break;
						}

						// menuMode 1 replaces the action list with one useOption entry (opcode 1)
						// whose target text starts with client.targetPrefix and an arrow.
						if(1 == client.menuMode * -72118161) {
							if(guard == 1294159179) {
								throw new IllegalStateException();
							}

							WorldMap.addMenuEntry(MenuStrings.useOption, client.targetPrefix + " " + MarkupText.arrowSymbol + " " + WorldMapElementBase.colorTag(65535, 1768978340) + objectDefinition.name, 1, entityId, tileX, tileY, (short)-9379);
						} else if(!client.touchMode) {
							String[] actions = objectDefinition.actions;
							if(actions != null) {
								if(guard == 1294159179) {
									return;
								}

								// Actions run from index 4 down to 0 with opcodes 0→3, 1→4, 2→5,
								// 3→6 and 4→1001. When a matching pending spawn exists, an action
								// whose mask bit is not set is skipped, and a null action string
								// adds nothing.
								for(int actionIndex = 4; actionIndex >= 0; --actionIndex) {
									if(guard == 1294159179) {
										throw new IllegalStateException();
									}

									if(pendingSpawn != null) {
										if(guard == 1294159179) {
											throw new IllegalStateException();
										}

										if(!pendingSpawn.isMaskSet(actionIndex, -211927889)) {
											if(guard == 1294159179) {
												throw new IllegalStateException();
											}

											continue;
										}
									}

									if(actions[actionIndex] != null) {
										if(guard == 1294159179) {
											throw new IllegalStateException();
										}

										int opcode = 0;
										if(actionIndex == 0) {
											if(guard == 1294159179) {
												throw new IllegalStateException();
											}

											opcode = 3;
										}

										if(1 == actionIndex) {
											if(guard == 1294159179) {
												throw new IllegalStateException();
											}

											opcode = 4;
										}

										if(actionIndex == 2) {
											if(guard == 1294159179) {
												throw new IllegalStateException();
											}

											opcode = 5;
										}

										if(actionIndex == 3) {
											if(guard == 1294159179) {
												return;
											}

											opcode = 6;
										}

										if(actionIndex == 4) {
											if(guard == 1294159179) {
												throw new IllegalStateException();
											}

											opcode = 1001;
										}

										WorldMap.addMenuEntry(actions[actionIndex], WorldMapElementBase.colorTag(65535, 1768978340) + objectDefinition.name, opcode, entityId, tileX, tileY, (short)-23599);
									}
								}
							}

							// Added in every non-touch case, even when actions is null, and it
							// passes objectDefinition.id rather than the picked entityId.
							WorldMap.addMenuEntry(MenuStrings.infoOption, WorldMapElementBase.colorTag(65535, 1768978340) + objectDefinition.name, 1002, objectDefinition.id * 749635841, tileX, tileY, (short)-28419);
						} else {
							if(guard == 1294159179) {
								throw new IllegalStateException();
							}

							// In touchMode, a single activeVerb entry (opcode 2) against the
							// object is added only when bit 4 of the scaled ColorText.optionFlags
							// is set.
							if(4 == (ColorText.optionFlags * 1194823683 & 4)) {
								if(guard == 1294159179) {
									throw new IllegalStateException();
								}

								WorldMap.addMenuEntry(client.activeVerb, client.activeTarget + " " + MarkupText.arrowSymbol + " " + WorldMapElementBase.colorTag(65535, 1768978340) + objectDefinition.name, 2, entityId, tileX, tileY, (short)-14608);
							}
						}
					}
				}

				// The NPC is looked up in client.npcs by entityId directly; an empty slot skips to
				// the next pick.
				if(entityType == 1) {
					if(guard == 1294159179) {
						throw new IllegalStateException();
					}

					NpcActor npc = client.npcs[entityId];
					if(npc == null) {
						if(guard == 1294159179) {
							return;
						}

						continue;
					}

					// A size-1 NPC standing at the exact centre of its tile (low seven bits of x
					// and y equal 64, e.g. x = 3264 = 25*128 + 64) first brings in entries for
					// other size-1 NPCs and for local players at the same fine x and y, so stacked
					// entities can still be chosen.
					if(1 == npc.definition.size * -370103317) {
						if(guard == 1294159179) {
							return;
						}

						if((npc.x * 447826103 & 127) == 64) {
							if(guard == 1294159179) {
								throw new IllegalStateException();
							}

							if((npc.y * 577677539 & 127) == 64) {
								if(guard == 1294159179) {
									throw new IllegalStateException();
								}

								// otherNpc != npc leaves out the clicked NPC here because it gets
								// its own entry after both loops.
								for(int npcSlot = 0; npcSlot < client.npcCount * 1949198273; ++npcSlot) {
									if(guard == 1294159179) {
										return;
									}

									NpcActor otherNpc = client.npcs[client.npcIndices[npcSlot]];
									if(otherNpc != null) {
										if(guard == 1294159179) {
											return;
										}

										if(otherNpc != npc) {
											if(guard == 1294159179) {
												throw new IllegalStateException();
											}

											if(1 == otherNpc.definition.size * -370103317) {
												if(guard == 1294159179) {
													return;
												}

												if(otherNpc.x * 447826103 == npc.x * 447826103) {
													if(guard == 1294159179) {
														throw new IllegalStateException();
													}

													if(npc.y * 577677539 == otherNpc.y * 577677539) {
														if(guard == 1294159179) {
															throw new IllegalStateException();
														}

														MoveTask.addNpcMenuIfDrawn(otherNpc, client.npcIndices[npcSlot], tileX, tileY, 1878315954);
													}
												}
											}
										}
									}
								}

								// Players only need to share the NPC's fine x and y; they have no
								// size check.
								int playerCount = PlayerManager.localPlayerCount * -1794629455;
								int[] playerIndices = PlayerManager.localPlayerIndices;

								for(int playerSlot = 0; playerSlot < playerCount; ++playerSlot) {
									if(guard == 1294159179) {
										return;
									}

									Actor2 player = client.players[playerIndices[playerSlot]];
									if(player != null) {
										if(guard == 1294159179) {
											return;
										}

										if(npc.x * 447826103 == player.x * 447826103) {
											if(guard == 1294159179) {
												return;
											}

											if(npc.y * 577677539 == player.y * 577677539) {
												if(guard == 1294159179) {
													throw new IllegalStateException();
												}

												StreamBuffer.drawPlayerMenuEntry(player, playerIndices[playerSlot], tileX, tileY, -826068995);
											}
										}
									}
								}
							}
						}
					}

					// Added for every non-null NPC pick, after any stacked entries added above.
					MoveTask.addNpcMenuIfDrawn(npc, entityId, tileX, tileY, 1687427958);
				}

				// Same centre-of-tile rule as for NPCs: a player whose x and y both have low seven
				// bits of 64 first brings in size-1 NPCs and other local players at the same fine
				// position.
				if(entityType == 0) {
					if(guard == 1294159179) {
						throw new IllegalStateException();
					}

					Actor2 player = client.players[entityId];
					if(player == null) {
						if(guard == 1294159179) {
							throw new IllegalStateException();
						}

						continue;
					}

					if(64 == (player.x * 447826103 & 127)) {
						if(guard == 1294159179) {
							throw new IllegalStateException();
						}

						if(64 == (player.y * 577677539 & 127)) {
							if(guard == 1294159179) {
								throw new IllegalStateException();
							}

							for(int npcSlot = 0; npcSlot < client.npcCount * 1949198273; ++npcSlot) {
								if(guard == 1294159179) {
									return;
								}

								NpcActor npc = client.npcs[client.npcIndices[npcSlot]];
								if(npc != null && 1 == npc.definition.size * -370103317) {
									if(guard == 1294159179) {
										throw new IllegalStateException();
									}

									if(npc.x * 447826103 == player.x * 447826103) {
										if(guard == 1294159179) {
											throw new IllegalStateException();
										}

										if(player.y * 577677539 == npc.y * 577677539) {
											if(guard == 1294159179) {
												throw new IllegalStateException();
											}

											MoveTask.addNpcMenuIfDrawn(npc, client.npcIndices[npcSlot], tileX, tileY, 1762967082);
										}
									}
								}
							}

							int playerCount = PlayerManager.localPlayerCount * -1794629455;
							int[] playerIndices = PlayerManager.localPlayerIndices;

							for(int playerSlot = 0; playerSlot < playerCount; ++playerSlot) {
								if(guard == 1294159179) {
									throw new IllegalStateException();
								}

								Actor2 otherPlayer = client.players[playerIndices[playerSlot]];
								if(otherPlayer != null) {
									if(guard == 1294159179) {
										throw new IllegalStateException();
									}

									if(otherPlayer != player) {
										if(guard == 1294159179) {
											throw new IllegalStateException();
										}

										if(otherPlayer.x * 447826103 == player.x * 447826103) {
											if(guard == 1294159179) {
												return;
											}

											if(player.y * 577677539 == otherPlayer.y * 577677539) {
												if(guard == 1294159179) {
													throw new IllegalStateException();
												}

												StreamBuffer.drawPlayerMenuEntry(otherPlayer, playerIndices[playerSlot], tileX, tileY, 1051743180);
											}
										}
									}
								}
							}
						}
					}

					// For the selected player only this entry is held back; the stacked entries
					// above are still added for it.
					if(client.selectedPlayer * -2109267551 != entityId) {
						if(guard == 1294159179) {
							throw new IllegalStateException();
						}

						StreamBuffer.drawPlayerMenuEntry(player, entityId, tileX, tileY, -445653577);
					} else {
						selectedPlayerKey = key;
					}
				}

				if(3 == entityType) {
					// Ground items are looked up by currentPlane, then tileX and tileY. A
					// null list adds nothing.
					NodeDeque itemList = client.groundItems[MenuActionType.currentPlane * 1817318801][tileX][tileY];
					if(itemList != null) {
						if(guard == 1294159179) {
							throw new IllegalStateException();
						}

						// Each item in the tile's list is handled on its own, so a pile of items
						// yields one group of entries per item.
						for(SpawnedObject item = (SpawnedObject)itemList.nextFirst(); item != null; item = (SpawnedObject)itemList.nextCursor()) {
							if(guard == 1294159179) {
								throw new IllegalStateException();
							}

							ItemDefinition itemDef = ItemDefinitions.getDefinition(item.itemId * -1625083761, (byte)55);
							// menuMode 1 gives one useOption entry (opcode 16). In touchMode an
							// activeVerb entry (opcode 17) is added only when bit 1 of optionFlags
							// is set. Otherwise the option list and then an infoOption entry
							// (opcode 1004) are added.
							if(client.menuMode * -72118161 == 1) {
								if(guard == 1294159179) {
									throw new IllegalStateException();
								}

								WorldMap.addMenuEntry(MenuStrings.useOption, client.targetPrefix + " " + MarkupText.arrowSymbol + " " + WorldMapElementBase.colorTag(16748608, 1768978340) + itemDef.name, 16, item.itemId * -1625083761, tileX, tileY, (short)-17785);
							} else if(client.touchMode) {
								if(guard == 1294159179) {
									throw new IllegalStateException();
								}

								if(1 == (ColorText.optionFlags * 1194823683 & 1)) {
									WorldMap.addMenuEntry(client.activeVerb, client.activeTarget + " " + MarkupText.arrowSymbol + " " + WorldMapElementBase.colorTag(16748608, 1768978340) + itemDef.name, 17, item.itemId * -1625083761, tileX, tileY, (short)-12943);
								}
							} else {
								String[] options = itemDef.options;

								// Options run from index 4 down to 0 with opcodes 18 to 22. An
								// index whose isOptionSet bit is clear adds nothing. When the bit
								// is set but the options array or that string is null, only index
								// 2 adds defaultItemOption with opcode 20; for example, a null
								// options array with all bits set yields just that entry plus the
								// info entry.
								for(int optionIndex = 4; optionIndex >= 0; --optionIndex) {
									if(guard == 1294159179) {
										throw new IllegalStateException();
									}

									if(!item.isOptionSet(optionIndex, 27915480)) {
										if(guard == 1294159179) {
											throw new IllegalStateException();
										}
									} else {
										if(options != null) {
											if(guard == 1294159179) {
												throw new IllegalStateException();
											}

											if(options[optionIndex] != null) {
												int opcode = 0;
												if(optionIndex == 0) {
													if(guard == 1294159179) {
														throw new IllegalStateException();
													}

													opcode = 18;
												}

												if(optionIndex == 1) {
													if(guard == 1294159179) {
														return;
													}

													opcode = 19;
												}

												if(optionIndex == 2) {
													if(guard == 1294159179) {
														throw new IllegalStateException();
													}

													opcode = 20;
												}

												if(optionIndex == 3) {
													if(guard == 1294159179) {
														throw new IllegalStateException();
													}

													opcode = 21;
												}

												if(4 == optionIndex) {
													opcode = 22;
												}

												WorldMap.addMenuEntry(options[optionIndex], WorldMapElementBase.colorTag(16748608, 1768978340) + itemDef.name, opcode, item.itemId * -1625083761, tileX, tileY, (short)-17225);
												// Skips the index-2 fallback below once a real
												// option string has been added.
												continue;
											}
										}

										if(2 == optionIndex) {
											if(guard == 1294159179) {
												throw new IllegalStateException();
											}

											WorldMap.addMenuEntry(MenuStrings.defaultItemOption, WorldMapElementBase.colorTag(16748608, 1768978340) + itemDef.name, 20, item.itemId * -1625083761, tileX, tileY, (short)-29384);
										}
									}
								}

								WorldMap.addMenuEntry(MenuStrings.infoOption, WorldMapElementBase.colorTag(16748608, 1768978340) + itemDef.name, 1004, item.itemId * -1625083761, tileX, tileY, (short)-13848);
							}
						}
					}
				}
			}

			// Runs after every pick, so the selected player's entry is added last, using x and y
			// unpacked from its saved key instead of values from an entry index.
			if(selectedPlayerKey != -1L) {
				if(guard == 1294159179) {
					throw new IllegalStateException();
				}

				int selectedX = ViewportMouseData.getPackedBase(selectedPlayerKey);
				int selectedY = ViewportMouseData.getPackedSlot(selectedPlayerKey);
				StreamBuffer.drawPlayerMenuEntry(client.players[client.selectedPlayer * -2109267551], client.selectedPlayer * -2109267551, selectedX, selectedY, -405303371);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("cc.jb(").append(')').toString());
		}
	}

	/**
	 * Loops until running is false, storing Cursor.mouseX, mouseY and time (each read through its
	 * own multiplier) into the current slot under lock, then sleeping 50 ms through ClockBase
	 * outside the lock. At an index of 500 or more nothing is stored, but the loop keeps polling.
	 */
	public void recordAscending() {
		while(this.running) {
			synchronized(this.lock) {
				if(this.index * -876142441 < 500) {
					this.xs[this.index * -876142441] = Cursor.mouseX * -1498866663;
					this.ys[this.index * -876142441] = Cursor.mouseY * -278205531;
					this.millis[this.index * -876142441] = Cursor.time * 3571772717098428175L;
					this.index -= 1925292249;
				}
			}

			ClockBase.sleep(50L);
		}

	}

	/**
	 * Same loop as recordAscending, sampling the Cursor fields into the shared arrays.
	 */
	public void recordDescending() {
		while(this.running) {
			synchronized(this.lock) {
				if(this.index * -876142441 < 500) {
					this.xs[this.index * -876142441] = Cursor.mouseX * -1498866663;
					this.ys[this.index * -876142441] = Cursor.mouseY * -278205531;
					this.millis[this.index * -876142441] = Cursor.time * 3571772717098428175L;
					this.index -= 1925292249;
				}
			}

			ClockBase.sleep(50L);
		}

	}

	/**
	 * Same loop as recordAscending, sampling the Cursor fields into the shared arrays.
	 */
	public void recordClearing() {
		while(this.running) {
			synchronized(this.lock) {
				if(this.index * -876142441 < 500) {
					this.xs[this.index * -876142441] = Cursor.mouseX * -1498866663;
					this.ys[this.index * -876142441] = Cursor.mouseY * -278205531;
					this.millis[this.index * -876142441] = Cursor.time * 3571772717098428175L;
					this.index -= 1925292249;
				}
			}

			ClockBase.sleep(50L);
		}

	}

	@Override
	public int getIndex() {
		// Applies the multiplier the loops use, so the result is the next slot they would write;
		// it is read without taking lock.
		return this.index * -876142441;
	}

	@Override
	public long[] getMillis() {
		// Returns the live array, not a copy, so its contents can change while a recording loop is
		// running.
		return this.millis;
	}

	@Override
	public int[] getXs() {
		return this.xs;
	}

	@Override
	public int[] getYs() {
		return this.ys;
	}

	/**
	 * Same loop as recordAscending. A RuntimeException is passed to Errors.wrap with the tag
	 * cc.run and the result is thrown, which ends the loop and the thread body.
	 */
	@Override
	public void run() {
		try {
			while(this.running) {
				synchronized(this.lock) {
					if(this.index * -876142441 < 500) {
						this.xs[this.index * -876142441] = Cursor.mouseX * -1498866663;
						this.ys[this.index * -876142441] = Cursor.mouseY * -278205531;
						this.millis[this.index * -876142441] = Cursor.time * 3571772717098428175L;
						this.index -= 1925292249;
					}
				}

				ClockBase.sleep(50L);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("cc.run(").append(')').toString());
		}

	}

	static TaskNode mouseHelper;

	static final int BUFFER_CAPACITY = 32768;

	public static final int ENABLED_FLAG = 1;

	/**
	 * Sets ClientSettings.debugFlag to -1974289727 only when debugging is enabled and debugText is
	 * non-null and non-empty, and to 0 otherwise. On the non-null path, a check other than
	 * 805476268 throws IllegalStateException.
	 */
	public static void updateDebugFlag(int check) {
		try {
			if (client.debugEnabled) {
				String text = ClientSettings.debugText;
				if (text != null) {
					if (check != 805476268) {
						throw new IllegalStateException();
					}

					if (!text.isEmpty()) {
						if (check != 805476268) {
							throw new IllegalStateException();
						}

						ClientSettings.debugFlag = -1974289727;
						return;
					}
				}
			}

			ClientSettings.debugFlag = 0;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ct.ac()");
		}
	}

	/**
	 * Builds a new array on each call in the order HIGHEST, HIGH, LOWEST, LOW, so a caller
	 * changing it does not affect later calls.
	 */
	public static Priority[] priorityValues(int check) {
		try {
			return new Priority[]{Priority.HIGHEST, Priority.HIGH, Priority.LOWEST, Priority.LOW};
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ct.ap()");
		}
	}

	// Moves pitch (clamped to 128..383) and yaw (0..2047) a step towards the requested values.
	public static final void updateCameraRotation(int pitch, int yaw, int check) {
		// bound is the clamp value: 128 when pitch is below it, 383 when pitch is above. For
		// example, 100 becomes 128 and 400 becomes 383.
		int bound = 128;
		try {
			if (pitch < 128) {
				if (check <= -1929200808) {
					throw new IllegalStateException();
				}

				pitch = bound;
			} else {
				bound = 383;
				if (pitch > 383) {
					if (check <= -1929200808) {
						throw new IllegalStateException();
					}

					pitch = bound;
				}
			}

			// Current pitch is MapRegion2.count read times -53317489 and written times
			// -1010782609. Moving up, the step is the scaled lookupCount plus the scaled counter
			// times the gap divided by 1000, and a result past the target is set to the target.
			// Moving down mirrors this using MathHelpers.scaledDifference.
			int currentPitch = MapRegion2.count;
			if (currentPitch * -53317489 < pitch) {
				if (check <= -1929200808) {
					throw new IllegalStateException();
				}

				if ((MapRegion2.count = (IntHashTable.lookupCount * 182673155 + ArrayUtil.counter * 696445253 * (pitch - currentPitch * -53317489) / 1000) * -1010782609 + currentPitch)
						* -53317489 > pitch) {
					if (check <= -1929200808) {
						throw new IllegalStateException();
					}

					MapRegion2.count = pitch * -1010782609;
				}
			} else if (currentPitch * -53317489 > pitch) {
				int step = MathHelpers.scaledDifference(currentPitch, -53317489, pitch, ArrayUtil.counter * 696445253, 1000);
				if ((MapRegion2.count = currentPitch - (IntHashTable.lookupCount * 182673155 + step) * -1010782609) * -53317489 < pitch) {
					if (check <= -1929200808) {
						throw new IllegalStateException();
					}

					MapRegion2.count = pitch * -1010782609;
				}
			}

			// Masking with 0x7ff keeps yaw in 0..2047, and delta is wrapped into -1024..1024 so
			// the turn takes the short way round. For example, target 100 and current 2000 give
			// -1900, which wraps to 148.
			int targetYaw = yaw & 0x7ff;
			int currentYaw = TextLayout.debugCount;
			int delta = targetYaw - currentYaw * -120825281;
			if (delta > 1024) {
				delta -= 2048;
			} else if (delta < -1024) {
				delta += 2048;
			}

			// The new yaw adds or subtracts the base step plus counter × |delta| / 1000 and is
			// masked back into 0..2047.
			if (delta > 0) {
				if (check <= -1929200808) {
					throw new IllegalStateException();
				}

				int step = ArrayUtil.counter * 696445253 * delta / 1000;
				TextLayout.debugCount = (((IntHashTable.lookupCount * 182673155 + step) * -58812993 + currentYaw) * -120825281 & 0x7ff) * -58812993;
			} else if (delta < 0) {
				if (check <= -1929200808) {
					throw new IllegalStateException();
				}

				int step = ArrayUtil.counter * 696445253 * -delta / 1000;
				TextLayout.debugCount = ((currentYaw - (IntHashTable.lookupCount * 182673155 + step) * -58812993) * -120825281 & 0x7ff) * -58812993;
			}

			// remaining is the gap still left after the step, wrapped the same way as delta.
			int remaining = targetYaw - TextLayout.debugCount * -120825281;
			if (remaining > 1024) {
				if (check <= -1929200808) {
					return;
				}

				remaining -= 2048;
			} else if (remaining < -1024) {
				if (check <= -1929200808) {
					throw new IllegalStateException();
				}

				remaining += 2048;
			}

			// Snap to the target once the step has overshot it.
			if (remaining < 0) {
				if (check <= -1929200808) {
					return;
				}

				if (delta > 0) {
					TextLayout.debugCount = targetYaw * -58812993;
					return;
				}

				if (check <= -1929200808) {
					throw new IllegalStateException();
				}
			}

			if (remaining <= 0) {
				return;
			}

			if (check <= -1929200808) {
				throw new IllegalStateException();
			}

			// Reached only when remaining is positive; a negative delta here means a decreasing
			// step went past the target, so yaw is set exactly to targetYaw.
			if (delta >= 0) {
				return;
			}

			if (check <= -1929200808) {
				throw new IllegalStateException();
			}

			TextLayout.debugCount = targetYaw * -58812993;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ct.ir()");
		}
	}

	// Samples the mouse position every 50 ms while running.
	public void pollMouse() {
		while (running) {
			synchronized (lock) {
				// Reading index into a local once makes the bound check, the three writes and the
				// update all use one value.
				int index = this.index;
				if (index * -876142441 < 500) {
					xs[index * -876142441] = MouseInputHandler.savedX * -41687009;
					ys[index * -876142441] = MouseInputHandler.savedY * -1952176513;
					millis[index * -876142441] = MouseInputHandler.savedWhen * -6000464207886188825L;
					this.index = index - 1925292249;
				}
			}

			// The sleep is outside the synchronized block, so lock is held only for the writes and
			// not for the 50 ms wait.
			TimingSampler.sleep(50L);
		}

	}

	/**
	 * Same loop as pollMouse, sampling the MouseInputHandler saved fields and sleeping through
	 * TimingSampler.
	 */
	public void pollMouseAlt() {
		while (running) {
			synchronized (lock) {
				int index = this.index;
				if (index * -876142441 < 500) {
					xs[index * -876142441] = MouseInputHandler.savedX * -41687009;
					ys[index * -876142441] = MouseInputHandler.savedY * -1952176513;
					millis[index * -876142441] = MouseInputHandler.savedWhen * -6000464207886188825L;
					this.index = index - 1925292249;
				}
			}

			TimingSampler.sleep(50L);
		}

	}
}
