/*
 * Mode4 keeps four constant instances, each pairing an id with a byte code that it reports through
 * ValueSource. Most of its code is a per-tick actor update. updateNpcs walks every world entity's
 * NPC list and hands each NPC to updateActor. updateActor works out which way the actor should
 * face, turns it, and advances its movement animation, spot animations and main sequence, posting
 * AnimationChanged when a sequence ends. The other static helpers clear a bit range, read the
 * client timestamp, handle widget scrollbar input, draw a rotated icon, end an item selection and
 * record a camera reset cycle. State is shared through the static client fields, and each method
 * that has a try block rethrows a RuntimeException through Errors.wrap with a short tag.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.events.AnimationChanged;
import net.runelite.api.hooks.Callbacks;

/**
 * The constructor stores id multiplied by a constant and code unchanged; getIndex, getCode and
 * getId all return code, never id.
 */
public class Mode4 implements ValueSource {

	static final Mode4 NONE = new Mode4(0, (byte) 0);
	static Thread worker;
	static final int MAX_SLOTS = 49;
	static final Mode4 THIRD = new Mode4(3, (byte) 1);
	static final Mode4 SECOND = new Mode4(2, (byte) 2);
	static final Mode4 FIRST = new Mode4(1, (byte) 3);
	final int id;
	final byte code;

	public Mode4(int id, byte code) {
		// The product wraps on int overflow, so the field does not equal the id passed in: id 1
		// stores 1464424491, and id 2 gives 2928848982, which wraps to -1366118314.
		this.id = id * 1464424491;
		this.code = code;
	}

	/**
	 * The table value for width to - from + 1 is shifted left by from, and those bits are cleared
	 * from packed. For instance, a table value of 7 with from = 4 gives mask 0x70, so packed 0xFF
	 * becomes 0x8F.
	 */
	public static int clearBits(int packed, int from, int to, int unused)
	{
		try
		{
			int value = GameTables.lookupArrayEntry(to - from + 1, 1378985189);
			return packed & ~(value << from);
		}
		catch (RuntimeException exception)
		{
			// The tag string ties the rethrown error to this method; every try block in this class
			// uses the same pattern.
			throw Errors.wrap(exception, "ll.ai()");
		}
		
	}

	/**
	 * The order is SECOND, THIRD, NONE, FIRST, not id order, and a new array is built on each
	 * call, so a caller may change it freely.
	 */
	public static Mode4[] values()
	{
		return new Mode4[] { SECOND, THIRD, NONE, FIRST };
	}

	/**
	 * Returns the same four instances in the same order as values(); the byte argument is ignored.
	 */
	public static Mode4[] valuesChecked(byte b)
	{
		try
		{
			return new Mode4[] { SECOND, THIRD, NONE, FIRST };
		}
		catch (RuntimeException exception)
		{
			throw Errors.wrap(exception, "ll.ap()");
		}
		
	}

	/**
	 * Reads client.timestamp and returns it multiplied by a 64-bit constant, with long overflow
	 * wrapping; the byte argument is ignored.
	 */
	public static long readTimestamp(byte b)
	{
		long timestamp;
		try
		{
			timestamp = client.timestamp;
		}
		catch (RuntimeException exception)
		{
			throw Errors.wrap(exception, "ll.hw()");
		}
		return timestamp * 5028019790688935047L;
	}

	/**
	 * check must equal -987936070 or an IllegalStateException is thrown at the first NPC reached;
	 * with no NPCs at all, nothing is checked.
	 */
	public static final void updateNpcs(int check)
	{
		try
		{
			// World entities form the outer loop and each world's NPCs the inner one, so NPCs are
			// updated world by world; null entries are skipped.
			for (Node3 world : (Iterable<Node3>) client.worldEntities) {
				Iterator<?> iterator = world.npcs.iterator();
				while (iterator.hasNext()) {
					if (check != -987936070) {
						throw new IllegalStateException();
					}
					NpcActor npc = (NpcActor) iterator.next();
					if (npc != null) {
						if (check != -987936070) {
							throw new IllegalStateException();
						}
						// The slot is npc.slot.index times a multiplier, and 59 as actorId is
						// above 24, so none of updateActor's actorId <= 24 branches are taken on
						// this path.
						updateActor(world, npc, npc.slot.index * 1827590503, (byte) 59);
					}
				}
			}
		}
		catch (RuntimeException exception)
		{
			throw Errors.wrap(exception, "ll.in()");
		}
	}

	/**
	 * Runs the tick stages for one actor in a fixed order: face the interaction target, otherwise
	 * the face tile or fixed direction; step orientation; advance the movement animation; advance
	 * spot animations; run the main sequence; count down its delay. Each normal return, including
	 * the early ones, calls CodecState.postUpdate, so preUpdate and postUpdate always come as a
	 * pair unless an exception escapes.
	 */
	public static final void updateActor(Node3 worldEntity, CodecState actor, int actorSlot, byte actorId)
	{
		// preUpdate sits outside the try, so an exception from it is not wrapped with this
		// method's tag.
		CodecState.preUpdate(worldEntity, actor, actorSlot);

		try
		{
			int interacting = actor.interactingIndex;
			// The stored index is multiplied back before use: -1 means no target, values below
			// 65536 name an NPC, and 65536 or more name a player, so 65540 means player slot 4.
			if (-1 != interacting * 1814951647) {
				if (actorId <= 24) {
					throw new IllegalStateException();
				}
				Node3 followWorld;
				CodecState follow;
				if (interacting * 1814951647 >= 65536) {
					// indices from 65536 upwards refer to players
					int followSlot = interacting * 1814951647 - 65536;
					EntityRegistry from = client.worldEntities;
					// Searches the world entities for the first one holding a player in followSlot
					// whose id is not -1. If the iterator runs out, the world from
					// EntityRegistry.currentOf is used instead, and follow may then be null.
					Iterator<?> iterator = from.iterator();
					while (true)
					{
						if (iterator.hasNext())
						{
							if (actorId <= 24) {
								throw new IllegalStateException();
							}
							followWorld = (Node3) iterator.next();
							if ((Actor2) followWorld.players.get(followSlot) == null) {
								continue;
							}
							if (actorId <= 24) {
								throw new IllegalStateException();
							}
							if (followWorld.id * -139155621 == -1) {
								continue;
							}
							if (actorId <= 24) {
								CodecState.postUpdate(worldEntity, actor, actorSlot);
								return;
							}
						}
						else
						{
							followWorld = EntityRegistry.currentOf(from, -612502515);
						}

						follow = (CodecState) followWorld.players.get(followSlot);
						break;
					}
				} else {
					// For an NPC target, the world is fetched from worldEntities.getEntry with the
					// same index, and the NPC is read from that world's npcs.
					followWorld = client.worldEntities.getEntry(interacting * 1814951647, (short) 3211);
					follow = (CodecState) followWorld.npcs.get(actor.interactingIndex * 1814951647);
				}
	
				if (follow != null) {
					if (actorId <= 24) {
						CodecState.postUpdate(worldEntity, actor, actorSlot);
						return;
					}
	
					// dest is the actor's own position at height 0; src becomes the target's
					// position expressed in the actor's world, so the heading below uses actor
					// minus target.
					Vector dest = PlayerList.obtainVector(actor.x * 1601824715, 0.0F, actor.y * -1516248195, 1494711366);
					int followWorldId = followWorld.id;
					int actorWorldId = worldEntity.id;
					Vector src;
					// When the two ids differ, there are three cases: the actor's world id is -1,
					// so the target is mapped through its own world with buildTransformOffset; the
					// target's world id is -1, so its position goes through the actor's world with
					// buildTransform; or both are real worlds, so the position passes through
					// both.
					if (followWorldId * -139155621 != actorWorldId * -139155621) {
						if (actorId <= 24) {
							throw new IllegalStateException();
						}
						if (-1 == actorWorldId * -139155621) {
							if (actorId <= 24) {
								CodecState.postUpdate(worldEntity, actor, actorSlot);
								return;
							}
							PathingEntity followTile = (PathingEntity) OverlayDefinition.colorTable.worldEntities.get(followWorldId * -139155621);
							src = followTile.buildTransformOffset(follow.x * 1601824715, follow.y * -1516248195, (byte) 19);
						} else if (-1 == followWorldId * -139155621) {
							PathingEntity followTile = (PathingEntity) OverlayDefinition.colorTable.worldEntities.get(actorWorldId * -139155621);
							src = followTile.buildTransform(follow.x * 1601824715, follow.y * -1516248195, -1496178706);
						} else {
							PathingEntity followTile = (PathingEntity) OverlayDefinition.colorTable.worldEntities.get(followWorldId * -139155621);
							PathingEntity actorTile = (PathingEntity) OverlayDefinition.colorTable.worldEntities.get(worldEntity.id * -139155621);
							Vector offset = followTile.buildTransformOffset(follow.x * 1601824715, follow.y * -1516248195, (byte) 3);
							src = actorTile.buildTransform((int) offset.x, (int) offset.z, -1252775472);
							// The intermediate vector is handed back with Vector.release once its
							// x and z are read, as dest and src are after the heading is set.
							Vector.release(offset, -2057678928);
						}
					} else {
						src = PlayerList.obtainVector(follow.x * 1601824715, 0.0F, follow.y * -1516248195, 1625823491);
					}
	
					// Differences are truncated to int before atan2, so gaps under one unit count
					// as zero.
					int dx = (int) (dest.x - src.x);
					int dz = (int) (dest.z - src.z);
	
					// When both differences are zero, the target orientation is left alone,
					// because Math.atan2(0, 0) returns 0 and would swing the actor to a fixed
					// heading.
					if (dx == 0) {
						if (dz != 0) {
							if (actorId <= 24) {
								throw new IllegalStateException();
							}
							// 325.949... is 2048 / 2π, so radians map to 2048 units per turn, and
							// & 2047 folds negatives: atan2(-1, 0) is -π/2, which gives -512,
							// which becomes 1536.
							actor.targetOrientation = ((int) (Math.atan2(dx, dz) * 325.94932345220167d) & 2047) * -816745515;
						}
					} else {
						actor.targetOrientation = ((int) (Math.atan2(dx, dz) * 325.94932345220167d) & 2047) * -816745515;
					}
	
					Vector.release(dest, -2097048079);
					Vector.release(src, -1948286651);
				} else if (actor.interactionExpires) {
					actor.interactingIndex = 1833220833;
					actor.onInteractingChanged(-1);
					actor.interactionExpires = false;
				}
			}
	
			// The whole face-tile stage is skipped while a path is under way (pathLength not 0)
			// and moveTimer is 0 or less; otherwise it runs and ends with resetFaceTile.
			facing: {
				if (0 != -164506973 * actor.pathLength) {
					if (actor.moveTimer * 686084937 <= 0) {
						break facing;
					}
					if (actorId <= 24) {
						throw new IllegalStateException();
					}
				}
				// A face tile is used only when both faceTileX and faceTileY are set. Its
				// coordinates are made relative to colorTable.baseX and baseY and passed through
				// TilePosition.toCentreOffset before the heading is taken.
				int destX = actor.faceTileX;
				int turnAngle;
				resolve: {
					if (-315295693 * destX != -1) {
						if (actorId <= 24) {
							CodecState.postUpdate(worldEntity, actor, actorSlot);
							return;
						}
						if (-1 != 623399329 * actor.faceTileY) {
							if (actorId <= 24) {
								throw new IllegalStateException();
							}
							int x = TilePosition.toCentreOffset(-315295693 * destX - -714035305 * OverlayDefinition.colorTable.baseX, -1505990509);
							int z = TilePosition.toCentreOffset(623399329 * actor.faceTileY - 1634749657 * OverlayDefinition.colorTable.baseY, -1241109746);
							int x1 = actor.x * 1601824715 - x;
							int z1 = actor.y * -1516248195 - z;
							if (0 == x1) {
								if (actorId <= 24) {
									throw new IllegalStateException();
								}
								// Standing exactly on the face tile gives no heading (-1) rather
								// than atan2's 0, so the actor keeps its current facing.
								if (0 == z1) {
									turnAngle = -1;
									break resolve;
								}
								if (actorId <= 24) {
									throw new IllegalStateException();
								}
							}
							turnAngle = (int) (325.94932345220167d * Math.atan2(x1, z1)) & 2047;
							break resolve;
						}
					}
					// This is reached when no face tile is set or faceTileY is -1; faceDirection
					// is taken as an absolute angle, and -1 means no turn.
					int direction = actor.faceDirection;
					if (867179357 * direction != -1) {
						turnAngle = 867179357 * direction;
					} else {
						turnAngle = -1;
					}
				}
	
				if (-1 != turnAngle) {
					if (actorId <= 24) {
						CodecState.postUpdate(worldEntity, actor, actorSlot);
						return;
					}
	
					// instantTurn snaps orientation straight to the new angle; otherwise the
					// turning code below closes the gap over later ticks.
					actor.targetOrientation = -816745515 * turnAngle;
					if (actor.instantTurn) {
						actor.orientation = turnAngle * 317520881;
					}
				}
	
				actor.resetFaceTile(1709280748);
			}
	
			int targetOrientation = actor.targetOrientation;
			int orientation = actor.orientation;
			// yawDelta is (target - current) & 2047, in 0..2047, and above 1024 the shorter way
			// round is negative. For example, target 100 and current 2000 give 148, so yawStep is
			// +1.
			int yawDelta = -1721356931 * targetOrientation - -375352047 * orientation & 2047;
			if (yawDelta != 0) {
				if (actorId <= 24) {
					throw new IllegalStateException();
				}
				// turnCycles grows each tick the actor is not aligned and is reset to 0 once it
				// is; the turn animation below reads it.
				int turnCycles = actor.turnCycles += 367718377;
				int yawStep = yawDelta > 1024 ? -1 : 1;
				int turnSpeed = actor.turnSpeed;
	
				// Orientation moves one turnSpeed step first; the checks that follow replace it
				// with the exact target if that step would overshoot.
				actor.orientation = turnSpeed * -928035651 * yawStep * 317520881 + orientation;

				boolean turning;
				// The step is skipped when the remaining gap in either direction is below
				// turnSpeed. With turnSpeed 32, a yawDelta of 20 snaps, and so does 2030, an
				// 18-unit gap the other way.
				if (yawDelta >= -928035651 * turnSpeed) {
					if (actorId <= 24) {
						throw new IllegalStateException();
					}

					if (yawDelta <= 2048 - -928035651 * turnSpeed) {
						turning = true;
					} else {
						actor.orientation = 1359372717 * targetOrientation;
						turning = false;
					}
				} else {
					actor.orientation = 1359372717 * targetOrientation;
					turning = false;
				}
	
				turnSequence: {
					// A turn animation is chosen only when turnSpeed is positive and the movement
					// sequence equals idleSequence, so walking animations are not replaced. Within
					// the first 25 turn cycles, a turn that snapped this tick picks none.
					if (0 < -928035651 * turnSpeed && actor.movementSequence * -1236863861 == actor.idleSequence * -2042472113) {
						if (actorId <= 24) {
							throw new IllegalStateException();
						}

						if (-1778984871 * turnCycles <= 25) {
							if (actorId <= 24) {
								throw new IllegalStateException();
							}

							if (!turning) {
								break turnSequence;
							}
							if (actorId <= 24) {
								CodecState.postUpdate(worldEntity, actor, actorSlot);
								return;
							}
						}
	
						// Turning left uses turnLeftSequence if set. Otherwise it falls through,
						// and the yawStep == 1 test fails, so rotateSequence is used; turning
						// right prefers turnRightSequence, also falling back to rotateSequence.
						if (-1 == yawStep) {
							int turnLeft = actor.turnLeftSequence;
							if (-1 != 1386438887 * turnLeft) {
								if (actorId <= 24) {
									CodecState.postUpdate(worldEntity, actor, actorSlot);
									return;
								}
								actor.movementSequence = turnLeft * -1815436139;
								break turnSequence;
							}
						}
						if (1 == yawStep) {
							if (actorId <= 24) {
								throw new IllegalStateException();
							}

							int turnRight = actor.turnRightSequence;
							if (-1 != 1051182823 * turnRight) {
								actor.movementSequence = turnRight * 343316117;
							} else {
								actor.movementSequence = -663494299 * actor.rotateSequence;
							}
						} else {
							actor.movementSequence = -663494299 * actor.rotateSequence;
						}
					}
				}
	
				// Normalises orientation to 0..2047 after all the adjustments above and stores it
				// back in multiplied form.
				actor.orientation = (-375352047 * actor.orientation & 2047) * 317520881;
			} else {
				// An expiring interaction is released only here, once the actor is aligned, or
				// above when the target is gone, so the actor finishes turning toward the target
				// first.
				if (actor.interactionExpires) {
					actor.interactingIndex = 1833220833;
					actor.onInteractingChanged(-1);
					actor.interactionExpires = false;
				}
	
				actor.turnCycles = 0;
			}
	
			// Cleared every tick; only a frame-based main sequence sets it again from seq.flipped.
			actor.animationFlipped = false;
			int animId = actor.movementSequence;
			movement: {
				// Sequences for which isMayaLoaded is false advance by per-frame lengths from
				// frameLengths, and those for which it is true advance one frame per tick up to
				// getFrameLength. When neither applies, movementSequence is reset.
				if (-1 != animId * -1236863861) {
					if (actorId <= 24) {
						throw new IllegalStateException();
					}
					AnimSequence seq = ParamDefinition.loadAnimation(animId * -1236863861, 1865435939);
					if (seq != null)
					{
						if (actorId <= 24) {
							throw new IllegalStateException();
						}
						if (!seq.isMayaLoaded((byte) -28))
						{
							if (actorId <= 24) {
								throw new IllegalStateException();
							}
							int[] frames = seq.frames;
							if (frames != null)
							{
								if (actorId <= 24) {
									throw new IllegalStateException();
								}
								// The cycle counter is compared with the current frame's length.
								// Once it is exceeded, the frame advances, the counter restarts,
								// and dispatchSpawn gets the new frame, the actor's position and
								// whether this is the local player.
								int frameCycle = actor.movementFrameCycle += 1217127127;
								int frame = actor.movementFrame;
								if (frame * 1378985189 < frames.length)
								{
									if (actorId <= 24) {
										throw new IllegalStateException();
									}
									if (frameCycle * 552743143 > seq.frameLengths[frame * 1378985189])
									{
										actor.movementFrameCycle = 1217127127;
										int nextFrame = (actor.movementFrame = frame + 852719853) * 1378985189;
										boolean local;
										if (OwnerNode.localPlayer == actor) {
											if (actorId <= 24) {
												throw new IllegalStateException();
											}
											local = true;
										} else {
											local = false;
										}
										Tier2.dispatchSpawn(worldEntity, seq, nextFrame, actor.x * 1601824715, actor.y * -1516248195, local, -1728566992);
									}
								}

								int currentFrame = actor.movementFrame;
								int[] currentFrames = seq.frames;
								// Past the last frame, a positive frameStep steps back by that
								// many frames to loop. With 10 frames and frameStep 4, frame 10
								// restarts at 6. For an interpolating sequence, the loop count is
								// compared with seq.weight.
								if (currentFrame * 1378985189 >= currentFrames.length)
								{
									int frameStep = seq.frameStep;
									if (1840097905 * frameStep > 0)
									{
										if (actorId <= 24) {
											CodecState.postUpdate(worldEntity, actor, actorSlot);
											return;
										}
										// The restart returns to frame 0 with loops cleared when
										// it lands outside the frames or the loop limit is
										// reached; with no frameStep, only frame and cycle go back
										// to 0.
										int restartFrame = currentFrame - frameStep * 2127479453;
										actor.movementFrame = restartFrame;
										boolean interpolate = seq.interpolate;
										if (interpolate) {
											actor.movementLoops += 1865629439;
										}
										if (restartFrame * 1378985189 >= 0)
										{
											if (actorId <= 24) {
												throw new IllegalStateException();
											}
											if (restartFrame * 1378985189 < currentFrames.length)
											{
												if (actorId <= 24) {
													throw new IllegalStateException();
												}
												if (interpolate) {
													if (actorId <= 24) {
														throw new IllegalStateException();
													}
													if (actor.movementLoops * -1471430401 >= seq.weight * 956126653)
													{
														if (actorId <= 24) {
															CodecState.postUpdate(worldEntity, actor, actorSlot);
															return;
														}
														actor.movementFrameCycle = 0;
														actor.movementFrame = 0;
														actor.movementLoops = 0;
													}
												}
											}
											else
											{
												actor.movementFrameCycle = 0;
												actor.movementFrame = 0;
												actor.movementLoops = 0;
											}
										}
										else
										{
											actor.movementFrameCycle = 0;
											actor.movementFrame = 0;
											actor.movementLoops = 0;
										}
									}
									else
									{
										actor.movementFrameCycle = 0;
										actor.movementFrame = 0;
									}

									boolean local;
									if (OwnerNode.localPlayer == actor) {
										if (actorId <= 24) {
											throw new IllegalStateException();
										}
										local = true;
									} else {
										local = false;
									}
									// The frame current after the wrap is always dispatched, so
									// the restart frame gets the same call as a normal advance.
									Tier2.dispatchSpawn(worldEntity, seq, actor.movementFrame * 1378985189, actor.x * 1601824715, actor.y * -1516248195, local, -1728566992);
								}
								break movement;
							}
						}
						if (seq.isMayaLoaded((byte) -29))
						{
							if (actorId <= 24) {
								throw new IllegalStateException();
							}
							// The frame advances by one each tick with no per-frame length; the
							// wrap rules after it match the frame-based branch, using
							// getFrameLength as the bound.
							actor.movementFrame += 852719853;
							int frameCount = seq.getFrameLength(-749342072);
							int frame = actor.movementFrame;
							if (frame * 1378985189 < frameCount)
							{
								if (actorId <= 24) {
									throw new IllegalStateException();
								}
								Tier2.dispatchSpawn(worldEntity, seq, frame * 1378985189, actor.x * 1601824715, actor.y * -1516248195, actor == OwnerNode.localPlayer, -1728566992);
							}
							else
							{
								int frameStep = seq.frameStep;
								if (1840097905 * frameStep > 0)
								{
									if (actorId <= 24) {
										CodecState.postUpdate(worldEntity, actor, actorSlot);
										return;
									}
									int restartFrame = frame - frameStep * 2127479453;
									actor.movementFrame = restartFrame;
									boolean interpolate = seq.interpolate;
									if (interpolate) {
										if (actorId <= 24) {
											throw new IllegalStateException();
										}
										actor.movementLoops += 1865629439;
									}
									if (restartFrame * 1378985189 >= 0)
									{
										if (actorId <= 24) {
											throw new IllegalStateException();
										}
										if (restartFrame * 1378985189 < frameCount)
										{
											if (interpolate) {
												if (actorId <= 24) {
													throw new IllegalStateException();
												}
												if (actor.movementLoops * -1471430401 >= seq.weight * 956126653)
												{
													if (actorId <= 24) {
														throw new IllegalStateException();
													}
													actor.movementFrame = 0;
													actor.movementFrameCycle = 0;
													actor.movementLoops = 0;
												}
											}
										}
										else
										{
											actor.movementFrame = 0;
											actor.movementFrameCycle = 0;
											actor.movementLoops = 0;
										}
									}
									else
									{
										actor.movementFrame = 0;
										actor.movementFrameCycle = 0;
										actor.movementLoops = 0;
									}
								}
								else
								{
									actor.movementFrameCycle = 0;
									actor.movementFrame = 0;
								}

								boolean local;
								if (OwnerNode.localPlayer == actor) {
									if (actorId <= 24) {
										CodecState.postUpdate(worldEntity, actor, actorSlot);
										return;
									}
									local = true;
								} else {
									local = false;
								}
								Tier2.dispatchSpawn(worldEntity, seq, actor.movementFrame * 1378985189, actor.x * 1601824715, actor.y * -1516248195, local, -1728566992);
							}
						}
						else
						{
							actor.movementSequence = -2080035619;
						}
					}
					else
					{
						actor.movementSequence = -2080035619;
					}
				}
			}
	
			// Each spot animation waits until client.cycle reaches the value in anim.scale; an
			// entry whose spot id is -1 is left untouched.
			NodeTableIterator spotIterator = new NodeTableIterator(actor.getSpotAnimations(1951948890));
			for (SpotAnimation anim = (SpotAnimation) spotIterator.nextEntryA(); anim != null; anim = (SpotAnimation) spotIterator.next()) {
				if (actorId <= 24) {
					throw new IllegalStateException();
				}
				int spotId = anim.id;
				if (265841997 * spotId != -1 && client.cycle * -195102339 >= anim.scale * -986443177) {
					int sequenceId = SpotAnimation.getSpotAnimation(spotId * 265841997).sequence * -501071795;
					// A spot animation whose definition has no sequence is unlinked at once, and
					// activeSpotAnimationCount is reduced to match.
					if (sequenceId == -1) {
						if (actorId <= 24) {
							CodecState.postUpdate(worldEntity, actor, actorSlot);
							return;
						}
						StartSongTask.unlink(anim);
						actor.activeSpotAnimationCount -= 797963795;
					} else {
						// Clamps a negative starting frame to 0 before any frame lookup, so
						// frameLengths is never indexed below zero.
						anim.frame = Math.max(779185927 * anim.frame, 0) * -144781641;
						AnimSequence seq = ParamDefinition.loadAnimation(sequenceId, 2118737561);
						if (seq.frames != null) {
							if (actorId <= 24) {
								throw new IllegalStateException();
							}
							if (!seq.isMayaLoaded((byte) 22)) {
								int cycle = anim.cycle -= 1959761595;
								int frame = anim.frame;
								// Unlike the movement animation, spot animations never loop: once
								// the frame runs past the end, the entry is unlinked and the count
								// reduced.
								if (frame * 779185927 < seq.frames.length && cycle * 539345293 > seq.frameLengths[frame * 779185927]) {
									if (actorId <= 24) {
										throw new IllegalStateException();
									}
									anim.cycle = -1959761595;
									int nextFrame = (anim.frame = frame - 144781641) * 779185927;
									boolean local;
									if (actor == OwnerNode.localPlayer) {
										if (actorId <= 24) {
											throw new IllegalStateException();
										}
										local = true;
									} else {
										local = false;
									}
									Tier2.dispatchSpawn(worldEntity, seq, nextFrame, actor.x * 1601824715, actor.y * -1516248195, local, -1728566992);
								}
								if (779185927 * anim.frame >= seq.frames.length) {
									if (actorId <= 24) {
										CodecState.postUpdate(worldEntity, actor, actorSlot);
										return;
									}
									StartSongTask.unlink(anim);
									actor.activeSpotAnimationCount -= 797963795;
								}
								// A frame-based spot animation is done for this tick, so the
								// one-frame-per-tick branch below is skipped.
								continue;
							}
						}
						if (seq.isMayaLoaded((byte) -38)) {
							if (actorId <= 24) {
								throw new IllegalStateException();
							}
							// The frame advances one per tick. A frame still below getFrameLength
							// is dispatched; otherwise the entry is unlinked.
							anim.frame -= 144781641;
							int frameCount = seq.getFrameLength(-749342072);
							int frame = anim.frame;
							if (frame * 779185927 < frameCount) {
								if (actorId <= 24) {
									CodecState.postUpdate(worldEntity, actor, actorSlot);
									return;
								}
								boolean local;
								if (OwnerNode.localPlayer == actor) {
									if (actorId <= 24) {
										throw new IllegalStateException();
									}
									local = true;
								} else {
									local = false;
								}
								Tier2.dispatchSpawn(worldEntity, seq, frame * 779185927, actor.x * 1601824715, actor.y * -1516248195, local, -1728566992);
							} else {
								StartSongTask.unlink(anim);
								actor.activeSpotAnimationCount -= 797963795;
							}
						} else {
							StartSongTask.unlink(anim);
							actor.activeSpotAnimationCount -= 797963795;
						}
					}
				}
			}

			// While the main sequence is due within a tick, an actor that is mid-move, with
			// moveSteps above 0 and the cycle past moveEndCycle, and whose sequence has
			// leftHandSlot 1, gets its delay set again. The method then returns with postUpdate,
			// skipping the remaining stages this tick.
			int emoteId = actor.sequence;
			if (emoteId * -211433003 != -1) {
				if (actorId <= 24) {
					CodecState.postUpdate(worldEntity, actor, actorSlot);
					return;
				}
				if (actor.sequenceDelay * -797422177 <= 1) {
					if (actorId <= 24) {
						throw new IllegalStateException();
					}
					if (1 == ParamDefinition.loadAnimation(emoteId * -211433003, 111830969).leftHandSlot * 443579069) {
						if (actorId <= 24) {
							throw new IllegalStateException();
						}
						if (actor.moveSteps * 1766204877 > 0) {
							if (actorId <= 24) {
								throw new IllegalStateException();
							}
							int moveStart = actor.moveStartCycle * 1495414251;
							int cycle = client.cycle;
							if (moveStart <= cycle * -195102339 && actor.moveEndCycle * 483952347 < cycle * -195102339) {
								actor.sequenceDelay = -359428513;
								CodecState.postUpdate(worldEntity, actor, actorSlot);
								return;
							}
						}
					}
				}
			}

			int currentSequence = actor.sequence;
			sequenceUpdate: {
				// The main sequence advances only once sequenceDelay has reached 0; the countdown
				// at the end of the method brings it there.
				if (currentSequence * -211433003 != -1 && -797422177 * actor.sequenceDelay == 0) {
					if (actorId <= 24) {
						throw new IllegalStateException();
					}
					AnimSequence seq = ParamDefinition.loadAnimation(currentSequence * -211433003, 364246112);
					if (seq != null) {
						if (actorId <= 24) {
							throw new IllegalStateException();
						}

						if (!seq.isMayaLoaded((byte) 61)) {
							if (actorId <= 24) {
								CodecState.postUpdate(worldEntity, actor, actorSlot);
								return;
							}

							int[] frames = seq.frames;
							if (frames != null) {
								if (actorId <= 24) {
									throw new IllegalStateException();
								}
	
								int frameCycle = actor.sequenceFrameCycle -= 555969961;
								int frame = actor.sequenceFrame;
								if (frame * 1610883401 < frames.length) {
									if (actorId <= 24) {
										throw new IllegalStateException();
									}

									if (frameCycle * 2061138279 > seq.frameLengths[frame * 1610883401]) {
										if (actorId <= 24) {
											throw new IllegalStateException();
										}

										actor.sequenceFrameCycle = -555969961;
										int nextFrame = (actor.sequenceFrame = frame - 1145134855) * 1610883401;
										boolean local;
										if (OwnerNode.localPlayer == actor) {
											if (actorId <= 24) {
												throw new IllegalStateException();
											}
											local = true;
										} else {
											local = false;
										}
										Tier2.dispatchSpawn(worldEntity, seq, nextFrame, actor.x * 1601824715, actor.y * -1516248195, local, -1728566992);
									}
								}
	
								int currentFrame = actor.sequenceFrame;
								int[] currentFrames = seq.frames;
								frameEnd: {
									if (currentFrame * 1610883401 >= currentFrames.length) {
										if (actorId <= 24) {
											throw new IllegalStateException();
										}
										// Past the end, the frame always steps back by frameStep
										// and the loop count rises. Reaching seq.weight ends the
										// sequence; otherwise a restart frame inside the frames is
										// dispatched, and one outside them ends the sequence.
										int restartFrame = currentFrame - seq.frameStep * 1129277417;
										actor.sequenceFrame = restartFrame;
										if ((actor.sequenceLoops += 887223933) * 1358410453 >= 956126653 * seq.weight) {
											if (actorId <= 24) {
												throw new IllegalStateException();
											}

											actor.sequence = -1356408701;
											// these NPC ids post no animation change here
											if (actor instanceof NpcActor) {
												switch (((NpcActor) actor).getId()) {
													case 8615:
													case 8616:
													case 8617:
													case 8618:
													case 8619:
													case 8620:
													case 8621:
													case 8622:
														break frameEnd;
													default:
														break;
												}
											}
											// With CodecState.deferEvents set, the event is not
											// posted now; the bit with value 2 is set in
											// eventFlags instead.
											if (!CodecState.deferEvents) {
												AnimationChanged changed = new AnimationChanged();
												changed.setActor(actor);
												Callbacks callbacks = ReflectLinker.activeClient.getCallbacks();
												callbacks.post(changed);
											} else {
												byte flags = actor.eventFlags;
												actor.eventFlags = (byte) (flags | 2);
											}
										} else {
											if (restartFrame * 1610883401 >= 0) {
												if (restartFrame * 1610883401 < currentFrames.length) {
													boolean local;
													if (OwnerNode.localPlayer == actor) {
														if (actorId <= 24) {
															throw new IllegalStateException();
														}
														local = true;
													} else {
														local = false;
													}
													Tier2.dispatchSpawn(worldEntity, seq, restartFrame * 1610883401, actor.x * 1601824715, actor.y * -1516248195, local, -1728566992);
													break frameEnd;
												}
												if (actorId <= 24) {
													throw new IllegalStateException();
												}
											}
	
											actor.sequence = -1356408701;
											if (actor instanceof NpcActor) {
												switch (((NpcActor) actor).getId()) {
													case 8615:
													case 8616:
													case 8617:
													case 8618:
													case 8619:
													case 8620:
													case 8621:
													case 8622:
														break frameEnd;
													default:
														break;
												}
											}
											if (!CodecState.deferEvents) {
												AnimationChanged changed = new AnimationChanged();
												changed.setActor(actor);
												Callbacks callbacks = ReflectLinker.activeClient.getCallbacks();
												callbacks.post(changed);
											} else {
												byte flags = actor.eventFlags;
												actor.eventFlags = (byte) (flags | 2);
											}
										}
									}
								}
	
								// Reached on every frame-based path, including the listed NPC ids,
								// so flipped always follows the current sequence there.
								actor.animationFlipped = seq.flipped;
								break sequenceUpdate;
							}
						}
	
						if (seq.isMayaLoaded((byte) -2)) {
							if (actorId <= 24) {
								throw new IllegalStateException();
							}

							// One frame per tick, bounded by getFrameLength, with the same loop,
							// restart and end rules as the frame-based branch; animationFlipped
							// stays false on this path.
							actor.sequenceFrame -= 1145134855;
							int frameCount = seq.getFrameLength(-749342072);
							int frame = actor.sequenceFrame;
							if (frame * 1610883401 < frameCount) {
								boolean local;
								if (OwnerNode.localPlayer == actor) {
									if (actorId <= 24) {
										CodecState.postUpdate(worldEntity, actor, actorSlot);
										return;
									}
									local = true;
								} else {
									local = false;
								}
								Tier2.dispatchSpawn(worldEntity, seq, frame * 1610883401, actor.x * 1601824715, actor.y * -1516248195, local, -1728566992);
							} else {
								int restartFrame = frame - seq.frameStep * 1129277417;
								actor.sequenceFrame = restartFrame;
								if ((actor.sequenceLoops += 887223933) * 1358410453 >= 956126653 * seq.weight) {
									if (actorId <= 24) {
										throw new IllegalStateException();
									}

									actor.sequence = -1356408701;
									if (actor instanceof NpcActor) {
										switch (((NpcActor) actor).getId()) {
											case 8615:
											case 8616:
											case 8617:
											case 8618:
											case 8619:
											case 8620:
											case 8621:
											case 8622:
												break sequenceUpdate;
											default:
												break;
										}
									}
									if (!CodecState.deferEvents) {
										AnimationChanged changed = new AnimationChanged();
										changed.setActor(actor);
										Callbacks callbacks = ReflectLinker.activeClient.getCallbacks();
										callbacks.post(changed);
									} else {
										byte flags = actor.eventFlags;
										actor.eventFlags = (byte) (flags | 2);
									}
								} else {
									if (restartFrame * 1610883401 >= 0) {
										if (actorId <= 24) {
											throw new IllegalStateException();
										}
										if (restartFrame * 1610883401 < frameCount) {
											boolean local;
											if (OwnerNode.localPlayer == actor) {
												if (actorId <= 24) {
													throw new IllegalStateException();
												}
												local = true;
											} else {
												local = false;
											}
											Tier2.dispatchSpawn(worldEntity, seq, restartFrame * 1610883401, actor.x * 1601824715, actor.y * -1516248195, local, -1728566992);
											break sequenceUpdate;
										}
										if (actorId <= 24) {
											throw new IllegalStateException();
										}
									}
	
									actor.sequence = -1356408701;
									if (actor instanceof NpcActor) {
										switch (((NpcActor) actor).getId()) {
											case 8615:
											case 8616:
											case 8617:
											case 8618:
											case 8619:
											case 8620:
											case 8621:
											case 8622:
												break sequenceUpdate;
											default:
												break;
										}
									}
									if (!CodecState.deferEvents) {
										AnimationChanged changed = new AnimationChanged();
										changed.setActor(actor);
										Callbacks callbacks = ReflectLinker.activeClient.getCallbacks();
										callbacks.post(changed);
									} else {
										byte flags = actor.eventFlags;
										actor.eventFlags = (byte) (flags | 2);
									}
								}
							}
						} else {
							// A loaded sequence with neither frame form is ended on the spot, with
							// the same NPC exclusions and event handling.
							actor.sequence = -1356408701;
							if (actor instanceof NpcActor) {
								switch (((NpcActor) actor).getId()) {
									case 8615:
									case 8616:
									case 8617:
									case 8618:
									case 8619:
									case 8620:
									case 8621:
									case 8622:
										break sequenceUpdate;
									default:
										break;
								}
							}
							if (!CodecState.deferEvents) {
								AnimationChanged changed = new AnimationChanged();
								changed.setActor(actor);
								Callbacks callbacks = ReflectLinker.activeClient.getCallbacks();
								callbacks.post(changed);
							} else {
								byte flags = actor.eventFlags;
								actor.eventFlags = (byte) (flags | 2);
							}
						}
					} else {
						// A sequence that fails to load is ended the same way.
						actor.sequence = -1356408701;
						if (actor instanceof NpcActor) {
							switch (((NpcActor) actor).getId()) {
								case 8615:
								case 8616:
								case 8617:
								case 8618:
								case 8619:
								case 8620:
								case 8621:
								case 8622:
									break sequenceUpdate;
								default:
									break;
							}
						}
						if (!CodecState.deferEvents) {
							AnimationChanged changed = new AnimationChanged();
							changed.setActor(actor);
							Callbacks callbacks = ReflectLinker.activeClient.getCallbacks();
							callbacks.post(changed);
						} else {
							byte flags = actor.eventFlags;
							actor.eventFlags = (byte) (flags | 2);
						}
					}
				}
			}
	
			// The countdown runs after the frame check, so a delay of 1 becomes 0 here and frames
			// start advancing on the next tick.
			int delay = actor.sequenceDelay;
			if (-797422177 * delay > 0) {
				if (actorId <= 24) {
					throw new IllegalStateException();
				}
				actor.sequenceDelay = delay - -359428513;
			}
			CodecState.postUpdate(worldEntity, actor, actorSlot);
		}
		catch (RuntimeException exception)
		{
			throw Errors.wrap(exception, "ll.it()");
		}
	}

	/**
	 * Returns whether index is 2048 or more: 2047 gives false and 2048 gives true.
	 */
	public static boolean isLocalIndex(Actor2 handler, int index) {
		if (handler == null) {
			handler.process(index);
		}
		return index >= 2048;
	}

	/**
	 * Does nothing unless a selection is active. Otherwise it fetches the selected widget by
	 * selectedWidgetId and selectedSlot, fires a script event if the widget has scriptArguments,
	 * and then ends the selection.
	 */
	public static void loadOverlay(byte b)
	{
		try
		{
			if (!client.selectionActive) {
				if (b == 1) {
					throw new IllegalStateException();
				}
				return;
			}
			CacheStore cacheWidget = ModelCache2.getSubModelStatic(Cache.modelCache, PacketHandler.selectedWidgetId * 2100281859, client.selectedSlot * -1805685543, (byte) 86);
			if (cacheWidget != null) {
				if (b == 1) {
					throw new IllegalStateException();
				}
				if (cacheWidget.scriptArguments != null) {
					ScriptEventImpl event = new ScriptEventImpl();
					event.source = cacheWidget;
					event.arguments = cacheWidget.scriptArguments;
					// The event carries the widget as its source and shares the widget's argument
					// array; TagSet.configure receives it.
					TagSet.configure(event, 518781276);
				}
			}
	
			// The selection is cleared whether or not the widget was found, and the widget is
			// passed to markUpdated even when it is null.
			client.selectedItemId = -2045547479;
			client.selectionActive = false;
			StateHelper.markUpdated(cacheWidget, 723659252);
		}
		catch (RuntimeException exception)
		{
			throw Errors.wrap(exception, "ll.lb()");
		}
		
	}

	// Handles scrollbar arrow clicks, thumb dragging and mouse wheel scrolling of a widget.
	public static final void updateCameraDrag(CacheStore widget, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, int check) {
		try {
			// A drag still in progress from the last call widens the bar's hit area by
			// scrollbarGrabMargin, so the drag keeps going if the pointer drifts off. The flag is
			// then cleared and set again only when the track is hit this call.
			if (client.scrollbarDragging) {
				if (check <= -436353948) {
					throw new IllegalStateException();
				}
				client.scrollbarGrabMargin = -523318112;
			} else {
				client.scrollbarGrabMargin = 0;
			}
			client.scrollbarDragging = false;
			// Bar clicks count only when the value from savedPressX is 1, or 4 while
			// AsyncLoader.initialized is false; otherwise only the mouse wheel below is handled.
			int pressButton = MouseInputHandler.savedPressX;
			buttons: {
				if (1 != pressButton * -1444120391) {
					if (check <= -436353948) {
						return;
					}
					if (AsyncLoader.initialized || 4 != pressButton * -1444120391) {
						break buttons;
					}
					if (check <= -436353948) {
						return;
					}
				}
				// The bar is 16 pixels wide at x. The top 16-pixel square is one arrow and the
				// bottom 16 pixels the other, each moving scrollY by the same fixed step in
				// opposite directions.
				if (mouseX >= x && mouseX < x + 16) {
					if (check <= -436353948) {
						throw new IllegalStateException();
					}
					if (mouseY >= y && mouseY < y + 16) {
						if (check <= -436353948) {
							throw new IllegalStateException();
						}
						widget.scrollY -= -1523331788;
						StateHelper.markUpdated(widget, -861269366);
						break buttons;
					}
				}
				if (mouseX >= x) {
					if (check <= -436353948) {
						throw new IllegalStateException();
					}
					if (mouseX < x + 16) {
						if (check <= -436353948) {
							return;
						}
						int bottom = y + height;
						if (mouseY >= bottom - 16 && mouseY < bottom) {
							widget.scrollY -= 1523331788;
							StateHelper.markUpdated(widget, 1732340126);
							break buttons;
						}
					}
				}
				int margin = client.scrollbarGrabMargin;
				if (mouseX >= x - margin * 777014125) {
					if (check <= -436353948) {
						throw new IllegalStateException();
					}
					if (mouseX < margin * 777014125 + (x + 16)) {
						if (check <= -436353948) {
							return;
						}
						if (mouseY >= y + 16) {
							if (check <= -436353948) {
								throw new IllegalStateException();
							}
							if (mouseY < height + y - 16) {
								if (check <= -436353948) {
									return;
								}
								// The track is height minus both arrows, and the thumb is the
								// visible share of the track, at least 8. Height 100 and
								// scrollHeight 400 give track 68 and thumb 17, so a press 50
								// pixels down sets 300 * 26 / 51 = 152, centring the thumb on the
								// pointer.
								int track = height - 32;
								int thumb = track * height / scrollHeight;
								if (thumb < 8) {
									if (check <= -436353948) {
										return;
									}
									thumb = 8;
								}
								// The value is not clamped here, so a press near either end of the
								// track can give a value outside 0..scrollHeight - height.
								widget.scrollY = (scrollHeight - height) * (mouseY - y - 16 - thumb / 2) / (track - thumb) * -380832947;
								StateHelper.markUpdated(widget, 1560686089);
								client.scrollbarDragging = true;
							}
						}
					}
				}
			}
	
			// The wheel works anywhere from widget.width left of the bar to the bar's right edge,
			// and from y to y + height inclusive, so scrolling over the content also moves it.
			int wheel = client.mouseWheelRotation;
			if (-1851707445 * wheel != 0) {
				if (check <= -436353948) {
					return;
				}
				if (mouseX >= x - widget.width * -1805166981) {
					if (check <= -436353948) {
						throw new IllegalStateException();
					}
					if (mouseY >= y) {
						if (check <= -436353948) {
							throw new IllegalStateException();
						}
						if (mouseX < x + 16) {
							if (check <= -436353948) {
								throw new IllegalStateException();
							}
							if (mouseY <= height + y) {
								if (check <= -436353948) {
									throw new IllegalStateException();
								}
								widget.scrollY = wheel * -233046109 + widget.scrollY;
								StateHelper.markUpdated(widget, 1312207853);
							}
						}
					}
				}
			}
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "ll.mk()");
		}
	}

	/**
	 * With graphicsMode below 3, the icon is drawn rotated by cameraYaw at 25 by 25 with scale
	 * 256; otherwise its row spans are drawn unrotated. A widget with no icon sprite draws
	 * nothing.
	 */
	public static final void drawOverlayIcon(CacheStore widget, int iconX, int iconY, int p3, int b) {
		try {
			Region overlayIcon = CacheStore.getIconSprite(widget, Cache.modelCache, false, -705806057);
			if (null == overlayIcon) {
				if (b == -1071324675) {
					throw new IllegalStateException();
				}
				return;
			}
	
			if (-1166867281 * client.graphicsMode < 3) {
				if (b == -1071324675) {
					throw new IllegalStateException();
				}
				TimingSampler.cachedFrame.drawRotated(iconX, iconY,
					overlayIcon.originX * 1125397623,
					overlayIcon.originY * 2137417273,
					25, 25, client.cameraYaw * -822079937,
					256,
					overlayIcon.starts, overlayIcon.spans);
	
			} else {
				Rasterizer2.drawRowSpans(iconX, iconY, 0, overlayIcon.starts, overlayIcon.spans);
			}
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "ll.nn()");
		}
	}

	/**
	 * Records the current loopCycle as cameraResetCycle and sets PacketHandler.initialized; the
	 * argument is ignored.
	 */
	public static final void resetCameraState(short b)
	{
		try
		{
			client.cameraResetCycle = client.loopCycle * 1113570345;
			PacketHandler.initialized = true;
		}
		catch (RuntimeException exception)
		{
			throw Errors.wrap(exception, "ll.od()");
		}
		
	}

	/**
	 * Returns the byte code widened to int, which is 0 to 3 for the four constants.
	 */
	public int getIndex()
	{
		return code;
	}

	public int getCode()
	{
		return code;
	}

	/**
	 * The ValueSource accessor also returns code; the byte argument is ignored.
	 */
	@Override
	public int getId(byte b)
	{
		try
		{
			return code;
		}
		catch (RuntimeException exception)
		{
			throw Errors.wrap(exception, "ll.aj()");
		}
		
	}
}
