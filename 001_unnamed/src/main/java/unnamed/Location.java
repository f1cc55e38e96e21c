/*
 * Holds a position as four int fields (plane, x, z, y) kept in a scaled form: setters multiply
 * their input by a fixed constant and getters multiply the field by a different one, so reading a
 * field directly gives the stored value rather than what a getter returns. Tile indices come from
 * shifting a read coordinate right by 7, which makes 128 units per tile. The static helpers do two
 * jobs: processMovement places one player actor into its scene grid, and drawHealthBars draws
 * overlays for players and NPCs and then stacks and colours the overhead texts kept in client
 * arrays. Most methods catch RuntimeException and rethrow it through Errors.wrap with a per-method
 * tag.
 */
package unnamed;

import arith.ScaledOffset;

public class Location {

	/**
	 * Getters multiply this by 1903007061; setters store (value & 2047) times 1394982909, so read
	 * it through a getter.
	 */
	int plane;
	/**
	 * Getters multiply by 732307795 and setters by -1034761509; the tile getters shift the read
	 * value right by 7.
	 */
	int x;
	/**
	 * Getters multiply by -1276273555 and setters by -164180635; the tile getters shift the read
	 * value right by 7.
	 */
	int z;
	/**
	 * Getters multiply by -1069406477 and setters by 1355309627; no tile getter exists for y.
	 */
	int y;
	public static final int TILE_SIZE = 38;

	/**
	 * Zero times any constant is zero, so every getter returns 0 on a new instance.
	 */
	public Location() {
		this.plane = 0;
		this.x = 0;
		this.z = 0;
		this.y = 0;
	}

	/**
	 * The four plane getters compute the same product; getPlane(byte) differs only in wrapping
	 * failures.
	 */
	public int getPlaneRaw() {
		return plane * 1903007061;
	}

	public int getPlaneScaled() {
		return plane * 1903007061;
	}

	public int getPlaneAlt() {
		return plane * 1903007061;
	}

	public int getPlaneValue() {
		return plane * 1903007061;
	}

	/**
	 * guard is not read; failures are rethrown through Errors.wrap.
	 */
	public int getXAlt(int guard) {
		try {
			return x * 732307795;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ks.ap(" + ')');
		}
	}

	public int getXRaw() {
		return x * 732307795;
	}

	public int getXPacked() {
		return x * 732307795;
	}

	/**
	 * The arithmetic shift floors by 128: a read value of 300 gives tile 2, and -1 gives -1, not
	 * 0.
	 */
	public int getXTile(byte guard) {
		try {
			return x * 732307795 >> 7;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ks.ai(" + ')');
		}
	}

	public int getXTileAlt() {
		return x * 732307795 >> 7;
	}

	public int getZAlt(byte guard) {
		try {
			return z * -1276273555;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ks.an(" + ')');
		}
	}

	public int getZ(byte guard) {
		try {
			return z * -1276273555;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ks.an(" + ')');
		}
	}

	/**
	 * Same floor-by-128 rule as the x tile getters, applied to the read z.
	 */
	public int getZTileAlt() {
		return z * -1276273555 >> 7;
	}

	public int getZTile() {
		return z * -1276273555 >> 7;
	}

	public int getZTileValue() {
		return z * -1276273555 >> 7;
	}

	public int getZTileFlat() {
		return z * -1276273555 >> 7;
	}

	public int getZFlat() {
		return z * -1276273555;
	}

	public int getZRaw() {
		return z * -1276273555;
	}

	/**
	 * y has only plain getters; all four return the same product.
	 */
	public int getYFlat() {
		return y * -1069406477;
	}

	public int getYRaw() {
		return y * -1069406477;
	}

	public int getYOf(byte guard) {
		try {
			return y * -1069406477;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ks.aj(" + ')');
		}
	}

	public int getY() {
		return y * -1069406477;
	}

	/**
	 * Stored values are copied as they are, so no scaling is applied; a null source throws
	 * NullPointerException when its fields are read.
	 */
	public static void copyFrom(Location target, Location source) {
		if (target == null) {
			target.getZRaw();
		}

		target.plane = source.plane;
		target.x = source.x;
		target.y = source.y;
		target.z = source.z;
	}

	public void copyState(Location source) {
		this.plane = source.plane;
		this.x = source.x;
		this.y = source.y;
		this.z = source.z;
	}

	/**
	 * Delegates with a fixed guard, which copyFromWith never reads.
	 */
	public void copyFromState(Location source) {
		this.copyFromWith(source, -1525487803);
	}

	public void copyFromWith(Location source, int guard) {
		try {
			this.plane = source.plane;
			this.x = source.x;
			this.y = source.y;
			this.z = source.z;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ks.am(" + ')');
		}
	}

	/**
	 * Replaces x and z with the scaled inputs; y and plane keep their values.
	 */
	public void setXz(int newX, int newZ, byte guard) {
		try {
			this.x = newX * -1034761509;
			this.z = newZ * -164180635;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ks.ah(" + ')');
		}
	}

	public void setXzAbsolute(int newX, int newZ) {
		this.x = newX * -1034761509;
		this.z = newZ * -164180635;
	}

	/**
	 * Adding scaled deltas to scaled values gives the same result as storing (old + delta) scaled,
	 * because int multiplication distributes over wrapping addition.
	 */
	public void addXz(int deltaX, int deltaZ) {
		this.x = deltaX * -1034761509 + this.x;
		this.z = deltaZ * -164180635 + this.z;
	}

	/**
	 * first goes to x and second to z; the third argument is not read.
	 */
	public void addSwapped(int first, int second, int unused) {
		try {
			this.x = first * -1034761509 + this.x;
			this.z = second * -164180635 + this.z;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ks.au(" + ')');
		}
	}

	/**
	 * Table-driven CRC over data[start, end) using ByteStream.CRC32_TABLE.
	 */
	public static int crc32(byte[] data, int start, int end, byte guard) {
		// Starts with all bits set.
		int crc = -1;

		// An empty range (start >= end) skips the loop and returns ~(-1) = 0.
		for (int index = start; index < end; ++index) {
			try {
				// A guard of zero or less throws on the first byte, so only an empty range returns
				// normally with such a guard.
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				// Shifts out one byte and xors in the table entry picked by the low byte of crc
				// xor the data byte.
				crc = crc >>> 8 ^ ByteStream.CRC32_TABLE[(crc ^ data[index]) & 255];
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "ks.br(" + ')');
			}
		}

		// The register is complemented before it is returned.
		return ~crc;
	}

	public void setPlane(int newPlane, byte guard) {
		try {
			// Keeps only the low 11 bits before scaling: 2049 stores as 1, and -1 stores as 2047.
			this.plane = (newPlane & 2047) * 1394982909;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ks.aa(" + ')');
		}
	}

	public void setPlaneLow(int newPlane) {
		this.plane = (newPlane & 2047) * 1394982909;
	}

	public void setPlaneMasked(int newPlane) {
		this.plane = (newPlane & 2047) * 1394982909;
	}

	public void setPlaneMasked2(int newPlane) {
		this.plane = (newPlane & 2047) * 1394982909;
	}

	/**
	 * Same product as the unguarded plane getters; only the error wrapping differs.
	 */
	public int getPlane(byte guard) {
		try {
			return plane * 1903007061;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ks.ac(" + ')');
		}
	}

	/**
	 * The three y setters store the same product; y has no mask, unlike plane.
	 */
	public void setYOnly(int newY) {
		this.y = newY * 1355309627;
	}

	public void setYScaled(int newY) {
		this.y = newY * 1355309627;
	}

	public void setY(int newY, int guard) {
		try {
			this.y = newY * 1355309627;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ks.ag(" + ')');
		}
	}

	/**
	 * Adds the player at index to node's grid for this frame, either as a bounded model inside its
	 * active cycle window or as a normal entity at its interpolated height.
	 */
	public static void processMovement(Node3 node, int index, boolean allowStaticPose, int guard) {
		try {
			// A missing actor leaves the method without doing anything.
			Actor2 actor = (Actor2) node.players.get(index);
			if (actor != null) {
				// Once an actor exists, any guard other than 250024176 throws.
				if (guard != 250024176) {
					throw new IllegalStateException();
				}

				// Only actors that report visible and are not hidden are placed.
				if (actor.isVisible((byte) -114) && !actor.hidden) {
					int actorPlane = actor.plane * -226423085;
					// Cleared on every call, so static pose holds only for frames where the crowd
					// check sets it again.
					actor.staticPose = false;
					// In low detail the crowd limit is 50 players, otherwise 200: with 120 active
					// players, low detail reaches the static-pose check and normal detail skips
					// it.
					crowdCheck: {
						crowded: {
							if (client.lowDetail) {
								if (client.entityManager.activeCount * -2126448481 > 50) {
									break crowded;
								}

								if (guard != 250024176) {
									throw new IllegalStateException();
								}
							}

							if (client.entityManager.activeCount * -2126448481 <= 200) {
								break crowdCheck;
							}

							if (guard != 250024176) {
								throw new IllegalStateException();
							}
						}

						// with many players around, idle actors may keep a static pose
						if (allowStaticPose) {
							// Here a wrong guard returns quietly instead of throwing.
							if (guard != 250024176) {
								return;
							}

							// An actor is marked static only while its movement sequence equals
							// its idle sequence.
							if (actor.movementSequence * -1236863861 == actor.idleSequence * -2042472113) {
								if (guard != 250024176) {
									throw new IllegalStateException();
								}

								actor.staticPose = true;
							}
						}
					}

					// Tile indices from the scaled actor position, 128 units per tile.
					int tileX = actor.x * 1601824715 >> 7;
					int tileY = actor.y * -1516248195 >> 7;
					// Actors outside tiles 0..103 on either axis are not placed.
					if (tileX >= 0 && tileX < 104) {
						if (guard != 250024176) {
							throw new IllegalStateException();
						}

						if (tileY >= 0) {
							if (guard != 250024176) {
								throw new IllegalStateException();
							}

							if (tileY < 104) {
								if (guard != 250024176) {
									throw new IllegalStateException();
								}

								// The tag passed to the grid packs the actor index and node id.
								long tag = DistanceGrid.packFlags(0, 0, 0, 0, false, actor.index * -133638623,
										node.id * -139155621, -1278093687);
								if (actor.model != null) {
									if (guard != 250024176) {
										throw new IllegalStateException();
									}

									int cycle = client.cycle;
									// The model is used only while client.cycle lies in
									// [modelStartCycle, modelEndCycle).
									if (cycle * -195102339 >= actor.modelStartCycle * 558215519) {
										if (guard != 250024176) {
											throw new IllegalStateException();
										}

										if (cycle * -195102339 < actor.modelEndCycle * 2097307099) {
											if (guard != 250024176) {
												throw new IllegalStateException();
											}

											actor.staticPose = false;
											int height = OpcodeHandlers.getInterpolatedHeight(node, actor.x * 1601824715, actor.y * -1516248195, actorPlane, (short) 206);
											actor.height = height * 696749351;
											actor.lastUpdateCycle = client.gameCycle * -230223119;
											// Passes the actor's min/max extents with the
											// position; the return skips the tile-centre check and
											// the plain addEntity below.
											node.grid.addBoundedEntity(actorPlane, actor.x * 1601824715,
													actor.y * -1516248195, height, 60, actor,
													actor.orientation * -375352047, tag, actor.minX * -1010214625,
													actor.minY * 619259745, actor.maxX * -837032925,
													actor.maxY * 677339129);
											return;
										}
									}
								}

								// The raw field is kept so the centre test and the height lookup
								// read the same x.
								int rawX = actor.x;
								// an actor centred on a tile is drawn at most once per draw cycle
								if ((rawX * 1601824715 & 127) == 64 && 64 == (actor.y * -1516248195 & 127)) {
									if (guard != 250024176) {
										throw new IllegalStateException();
									}

									int drawCycle = client.drawCycle;
									int[] column = node.tileDrawCycles[tileX];
									// When a second actor stands on the centre of a tile already
									// drawn this draw cycle, it is not added.
									if (drawCycle * -1195196699 == column[tileY]) {
										if (guard != 250024176) {
											throw new IllegalStateException();
										}

										return;
									}

									// Marks the tile as drawn for this cycle.
									column[tileY] = drawCycle * -1195196699;
								}

								int height = OpcodeHandlers.getInterpolatedHeight(node, rawX * 1601824715, actor.y * -1516248195, actorPlane, (short) 206);
								actor.height = height * 696749351;
								actor.lastUpdateCycle = client.gameCycle * -230223119;
								// Plain placement with fixed size 60, passing the actor's moving
								// flag.
								node.grid.addEntity(actorPlane, actor.x * 1601824715, actor.y * -1516248195, height,
										60, actor, actor.orientation * -375352047, tag, actor.moving);
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ks.jq(" + ')');
		}
	}

	/**
	 * Draws an overlay for every player and NPC, leaving the focused player and the local player
	 * until last, then places overhead texts so they do not overlap and draws each one with its
	 * colour and effect.
	 */
	static final void drawHealthBars(Node3 node, int originX, int originY, int width, int height, byte guard) {
		try {
			// Starts the overhead text list at zero, so the second pass sees only entries added
			// during this call.
			client.overheadTextCount = 0;
			EntityManager manager = client.entityManager;
			int playerCount = manager.activeCount * -2126448481;
			int[] slots = manager.slotIds;
			boolean drawFocusedLast = false;
			int localSlot = -1;
			int focusedSlot = -1;

			// Slots below playerCount are players taken through slotIds; the rest map to NPC
			// indexes.
			for (int slot = 0; slot < node.npcIndexes.size((short) 26418) + playerCount; ++slot) {
				if (guard <= 6) {
					throw new IllegalStateException();
				}

				CodecState actor;
				if (slot < playerCount) {
					actor = (CodecState) node.players.get(slots[slot]);
					// The focused player is remembered and drawn after everyone else.
					if (client.primaryIndex * -1617175157 == slots[slot]) {
						if (guard <= 6) {
							throw new IllegalStateException();
						}

						drawFocusedLast = true;
						focusedSlot = slot;
						continue;
					}

					// The local player is likewise put off to be drawn after the others.
					if (OwnerNode.localPlayer == actor) {
						if (guard <= 6) {
							throw new IllegalStateException();
						}

						localSlot = slot;
						continue;
					}
				} else {
					actor = (CodecState) node.npcs.get(node.npcIndexes.get(slot - playerCount, (byte) -90));
				}

				ModelCache2.drawActorOverlay(node, actor, slot, originX, originY, width, height, (byte) 1);
			}

			// The local player is drawn only when drawLocalPlayer is set, and after all other
			// actors.
			if (client.drawLocalPlayer) {
				if (guard <= 6) {
					return;
				}

				if (-1 != localSlot) {
					if (guard <= 6) {
						throw new IllegalStateException();
					}

					ModelCache2.drawActorOverlay(node, OwnerNode.localPlayer, localSlot, originX, originY, width,
							height, (byte) 1);
				}
			}

			// The focused player is drawn last, after the local player.
			if (drawFocusedLast) {
				ModelCache2.drawActorOverlay(node,
						(CodecState) node.players.get(client.primaryIndex * -1617175157), focusedSlot, originX,
						originY, width, height, (byte) 1);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ks.jk(" + ')');
		}

		try {
			// Each text is compared only with the ones before it, which already have their final
			// positions.
			for (int index = 0; index < client.overheadTextCount * -544191107; ++index) {
				int textX = client.overheadTextX[index];
				int textY = client.overheadTextY[index];
				int halfWidth = client.overheadTextHalfWidth[index];
				int textHeight = client.overheadTextHeight[index];
				boolean moved = true;

				// push this text above earlier texts it overlaps
				while (moved) {
					if (guard <= 6) {
						throw new IllegalStateException();
					}

					// The scan repeats until a full pass moves nothing, since moving up can cause
					// a new overlap with an earlier text.
					moved = false;

					for (int other = 0; other < index; ++other) {
						// y is the text's bottom and it reaches height pixels up, with 2 px slack:
						// text at y=100 with height 12 against an earlier one at y=105 with height
						// 12 overlaps vertically because 102 > 93 and 88 < 107.
						if (textY + 2 > client.overheadTextY[other] - client.overheadTextHeight[other]) {
							if (guard <= 6) {
								throw new IllegalStateException();
							}

							if (textY - textHeight < client.overheadTextY[other] + 2) {
								if (guard <= 6) {
									return;
								}

								if (textX - halfWidth < client.overheadTextX[other] + client.overheadTextHalfWidth[other]) {
									if (guard <= 6) {
										throw new IllegalStateException();
									}

									if (halfWidth + textX > client.overheadTextX[other] - client.overheadTextHalfWidth[other]) {
										if (guard <= 6) {
											throw new IllegalStateException();
										}

										if (client.overheadTextY[other] - client.overheadTextHeight[other] < textY) {
											if (guard <= 6) {
												throw new IllegalStateException();
											}

											// Moves the text up to the other's top, 93 in that
											// example, when that is higher.
											textY = client.overheadTextY[other] - client.overheadTextHeight[other];
											moved = true;
										}
									}
								}
							}
						}
					}
				}

				client.textDrawX = client.overheadTextX[index] * 585743957;
				// The moved y is written back so later texts test against where this one is drawn.
				client.overheadTextY[index] = textY;
				client.textDrawY = textY * 1643822369;
				String text = client.overheadTexts[index];
				// With effects off, text is drawn centred in one fixed colour and colour codes and
				// effects are ignored.
				if (client.chatEffectsDisabled * -1805320555 != 0) {
					FriendListEntry.renderer.drawCentered(text, client.textDrawX * 2046643965 + originX,
							client.textDrawY * 319882977 + originY, 16776960, 0);
				} else {
					int color;
					// Codes 0..5 index chatColors; higher codes start from a fixed colour and may
					// be replaced below.
					if (client.overheadTextColors[index] < 6) {
						if (guard <= 6) {
							throw new IllegalStateException();
						}

						color = client.chatColors[client.overheadTextColors[index]];
					} else {
						color = 16776960;
					}

					if (client.overheadTextColors[index] == 6) {
						if (guard <= 6) {
							return;
						}

						// Codes 6, 7 and 8 switch between two colours every 10 draw cycles.
						if (client.drawCycle * -1195196699 % 20 < 10) {
							if (guard <= 6) {
								throw new IllegalStateException();
							}

							color = 16711680;
						} else {
							color = 16776960;
						}
					}

					if (client.overheadTextColors[index] == 7) {
						if (guard <= 6) {
							throw new IllegalStateException();
						}

						if (client.drawCycle * -1195196699 % 20 < 10) {
							color = 255;
						} else {
							color = 65535;
						}
					}

					if (client.overheadTextColors[index] == 8) {
						if (guard <= 6) {
							return;
						}

						if (client.drawCycle * -1195196699 % 20 < 10) {
							color = 45056;
						} else {
							color = 8454016;
						}
					}

					if (client.overheadTextColors[index] == 9) {
						if (guard <= 6) {
							throw new IllegalStateException();
						}

						// Codes 9, 10 and 11 fade through three 50-cycle phases of a 150-cycle
						// life, with elapsed = 150 - remaining.
						int remaining = client.overheadTextCycles[index];
						int elapsed = 150 - remaining;
						if (elapsed < 50) {
							// For example, remaining 130 gives elapsed 20 and colour 20*1280 +
							// 16711680.
							color = elapsed * 1280 + 16711680;
						} else if (elapsed < 100) {
							color = CoordMath.computeOffset(100, remaining, 327680, 16776960);
						} else if (elapsed < 150) {
							if (guard <= 6) {
								return;
							}

							color = util.IntMath.scaledDelta(50, remaining, 5, 65280);
						}
					}

					if (client.overheadTextColors[index] == 10) {
						int remaining = client.overheadTextCycles[index];
						int elapsed = 150 - remaining;
						if (elapsed < 50) {
							color = elapsed * 5 + 16711680;
						} else if (elapsed >= 100) {
							if (elapsed < 150) {
								int step = 50 - remaining;
								color = step * 327680 + 255 - step * 5;
							}
						} else {
							if (guard <= 6) {
								throw new IllegalStateException();
							}

							color = CoordMath.computeOffset(100, remaining, 327680, 16711935);
						}
					}

					if (11 == client.overheadTextColors[index]) {
						if (guard <= 6) {
							throw new IllegalStateException();
						}

						int remaining = client.overheadTextCycles[index];
						int elapsed = 150 - remaining;
						if (elapsed < 50) {
							if (guard <= 6) {
								throw new IllegalStateException();
							}

							color = 16777215 - elapsed * 327685;
						} else if (elapsed < 100) {
							if (guard <= 6) {
								throw new IllegalStateException();
							}

							color = util.IntMath.scaledDelta(100, remaining, 327685, 65280);
						} else if (elapsed < 150) {
							if (guard <= 6) {
								throw new IllegalStateException();
							}

							color = CoordMath.computeOffset(50, remaining, 327680, 16777215);
						}
					}

					if (client.overheadTextColors[index] == 12) {
						if (guard <= 6) {
							throw new IllegalStateException();
						}

						// Code 12 builds a colour per character once and keeps it in
						// overheadTextColorArrays.
						if (client.overheadTextColorArrays[index] == null) {
							int length = text.length();
							client.overheadTextColorArrays[index] = new int[length];

							for (int charIndex = 0; charIndex < length; ++charIndex) {
								// Character 2 of 8 gives 2/8*64 = 16, so the palette index is
								// 16<<10 | 960 = 17344.
								client.overheadTextColorArrays[index][charIndex] =
										ColorTables.palette[(int) ((float) charIndex / (float) length * 64.0F) << 10 | 960];
							}
						}
					}

					// Effect 0 draws plain centred text; effects 1..5 animate it by draw cycle or
					// remaining life.
					if (client.overheadTextEffects[index] == 0) {
						if (guard <= 6) {
							throw new IllegalStateException();
						}

						FriendListEntry.renderer.drawCenteredWithColors(text, client.textDrawX * 2046643965 + originX,
								client.textDrawY * 319882977 + originY, color, 0,
								client.overheadTextColorArrays[index]);
					}

					if (client.overheadTextEffects[index] == 1) {
						if (guard <= 6) {
							throw new IllegalStateException();
						}

						FriendListEntry.renderer.drawWave(text, client.textDrawX * 2046643965 + originX,
								client.textDrawY * 319882977 + originY, color, 0, client.drawCycle * -1195196699,
								client.overheadTextColorArrays[index]);
					}

					if (2 == client.overheadTextEffects[index]) {
						if (guard <= 6) {
							throw new IllegalStateException();
						}

						FriendListEntry.renderer.drawWaveAlt(text, client.textDrawX * 2046643965 + originX,
								client.textDrawY * 319882977 + originY, color, 0, client.drawCycle * -1195196699,
								client.overheadTextColorArrays[index]);
					}

					if (client.overheadTextEffects[index] == 3) {
						if (guard <= 6) {
							return;
						}

						FriendListEntry.renderer.drawShake(text, client.textDrawX * 2046643965 + originX,
								client.textDrawY * 319882977 + originY, color, 0, client.drawCycle * -1195196699,
								150 - client.overheadTextCycles[index], client.overheadTextColorArrays[index]);
					}

					if (client.overheadTextEffects[index] == 4) {
						int elapsed = 150 - client.overheadTextCycles[index];
						// The scroll grows from 0 to the text width plus 100 over the life: width
						// 200 at elapsed 75 gives 150.
						int scrollOffset = (FriendListEntry.renderer.getWidth(text) + 100) * elapsed / 150;
						int drawX = client.textDrawX;
						int clipLeft = IntArithmetic.computeOffset(drawX, 2046643965, originX, 50);
						int clipRight = ScaledOffset.of(drawX, 2046643965, originX, 50);
						int bottom = height + originY;
						Rasterizer2.setClip(clipLeft, originY, clipRight, bottom);
						ColorLookup.drawText(FriendListEntry.renderer, text,
								client.textDrawX * 2046643965 + originX + 50 - scrollOffset,
								client.textDrawY * 319882977 + originY, color, 0,
								client.overheadTextColorArrays[index]);
						// Puts the clip back to the full viewport after the clipped scroll.
						Rasterizer2.setClip(originX, originY, originX + width, bottom);
					}

					if (5 == client.overheadTextEffects[index]) {
						if (guard <= 6) {
							throw new IllegalStateException();
						}

						int remaining = client.overheadTextCycles[index];
						int elapsed = 150 - remaining;
						int slideOffset;
						// Text comes in from above for 25 cycles, rests, then moves down for the
						// final 25: remaining 150 gives -25 and remaining 10 gives 15.
						if (elapsed < 25) {
							if (guard <= 6) {
								throw new IllegalStateException();
							}

							slideOffset = 125 - remaining;
						} else if (elapsed > 125) {
							if (guard <= 6) {
								throw new IllegalStateException();
							}

							slideOffset = 25 - remaining;
						} else {
							slideOffset = 0;
						}

						int drawY = client.textDrawY;
						int clipTop = drawY * 319882977 + originY - FriendListEntry.renderer.ascent - 1;
						int clipRight = width + originX;
						Rasterizer2.setClip(originX, clipTop, clipRight, ScaledOffset.of(drawY, 319882977, originY, 5));
						FriendListEntry.renderer.drawCenteredWithColors(text, client.textDrawX * 2046643965 + originX,
								ScaledOffset.of(client.textDrawY, 319882977, originY, slideOffset), color, 0,
								client.overheadTextColorArrays[index]);
						// Puts the viewport clip back after the sliding draw.
						Rasterizer2.setClip(originX, originY, clipRight, height + originY);
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ks.jk(" + ')');
		}
	}

	public static int getXTileOf(Location location, byte guard) {
		if (location == null) {
			return location.getXTile(guard);
		} else {
			try {
				// Tile index of the stored x, same as getXTile.
				return location.x * 732307795 >> 7;
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "ks.ai(" + ')');
			}
		}
	}

	public static int getZOf(Location location, byte guard) {
		if (location == null) {
			return location.getZ(guard);
		} else {
			try {
				// Returns the z tile (shifted by 7), not the plain z value that getZ returns.
				return location.z * -1276273555 >> 7;
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "ks.al(" + ')');
			}
		}
	}

	/**
	 * Reads the owner's x field and multiplies it by this constant.
	 */
	public static int getOwnerX(EntityPosition position) {
		return position.owner.x * 2071987003;
	}

	public static void setPositionXz(Location location, int newX, int newZ) {
		if (location == null) {
			location.getZTileAlt();
		}

		// Replaces x and z with the scaled inputs, as setXzAbsolute does.
		location.x = newX * -1034761509;
		location.z = newZ * -164180635;
	}

	public static void translate(Location location, int deltaX, int deltaZ, int unused) {
		if (location == null) {
			location.addSwapped(deltaX, deltaX, deltaX);
		} else {
			try {
				// deltaX goes to x and deltaZ to z; the last argument is not read.
				location.x = deltaX * -1034761509 + location.x;
				location.z = deltaZ * -164180635 + location.z;
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "ks.au(" + ')');
			}
		}
	}

	public static void offsetBy(Location location, int deltaX, int deltaZ) {
		if (location == null) {
			location.getZTileFlat();
		}

		// Same scaled addition as addXz, done on the given instance.
		location.x = location.x + deltaX * -1034761509;
		location.z = location.z + deltaZ * -164180635;
	}

	/**
	 * Moves all four coordinates at once.
	 */
	public void shift(int deltaX, int deltaY, int deltaZ, int deltaPlane, int guard) {
		try {
			this.x = this.x + deltaX * -1034761509;
			this.y = this.y + deltaY * 1355309627;
			this.z = this.z + deltaZ * -164180635;
			// Plane goes through its getter and setPlane so the 11-bit mask applies: plane 2047
			// plus 1 wraps to 0.
			this.setPlane(this.plane * 1903007061 + deltaPlane, (byte) 29);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ks.ar(" + ')');
		}
	}

}
