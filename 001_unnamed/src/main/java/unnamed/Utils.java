/*
 * Static helpers: sleeps that swallow interrupts, delays that split multiples of ten into two
 * TimingSampler sleeps, an area sound updater and a prefix stripper for menu text.
 * applyAreaEffects walks every entity view's node queue and measures each sound node's distance
 * from the given point. It then starts, adjusts or stops the node's looping channel and its random
 * one-shot channel. The two longer methods rethrow runtime errors wrapped by Errors.wrap with a
 * fixed tag.
 */
package unnamed;

import java.util.Iterator;

public class Utils
{
	static final int ZERO = 0;
	static final int RANGE = 64;
	public static final int MASK = 7;
	public static String label;

	/**
	 * Construction always throws, so the class is used only through its static members.
	 */
	public Utils() throws Throwable {
		throw new Error();
	}

	/**
	 * An interrupt ends the sleep early and the method returns normally; Thread.sleep clears the
	 * interrupted status when it throws, and it is not set again here.
	 */
	public static final void sleepMillis(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException ignored) {
		}
	}

	/**
	 * Same as sleepMillis.
	 */
	public static final void pauseMillis(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException ignored) {
		}
	}

	public static final void delayTicks(long millis) {
		if (millis <= 0L) {
			return;
		}

		// Multiples of 10 are split into two sleeps with the same total: 20 becomes 19 then 1,
		// while 25 is a single sleep.
		if (0L == millis % 10L) {
			TimingSampler.sleep(millis - 1L);
			TimingSampler.sleep(1L);
		} else {
			TimingSampler.sleep(millis);
		}
	}

	public static void applyAreaEffects(PathingEntity target, int slot, int x, int y, int elapsed, int check) {
		try {
			Iterator iterator = client.entityViews.iterator();

			while (iterator.hasNext()) {
				// Every test on check returns or throws unless check equals the value tested here;
				// with that value, all of the tests pass and the code below runs.
				if (check != -461920171) {
					return;
				}

				Node3 actor = (Node3) iterator.next();

				for (Entity node = (Entity) NodeDeque2.takeForward(actor.getQueue(-1379980100)); node != null; node = (Entity) NodeDeque2.nextForward(actor.getQueue(-446991067))) {
					if (-1 == node.soundId * 635755441 && check != -461920171) {
						return;
					}

					// With check at its expected value, only nodes with a single sound id other
					// than -1, or with a soundIds list, are handled; all others are skipped.
					if (-1 != node.soundId * 635755441 || check == -461920171 && node.soundIds != null) {
						PathingEntity owner = client.entityRegistry.getNode(node.entityId * -1131180031, 319536426);
						int nodeSlot = (node.slot * -275650299);
						// only nodes belonging to the target's slot keep playing
						boolean inScope;
						// A node is in scope when its owner is the target and its slot equals
						// slot. It is also in scope when it has no owner, the target's animation
						// set reports slot, and the target's view size matches the node slot.
						if (owner == target) {
							if (check != -461920171) {
								throw new IllegalStateException();
							}

							inScope = nodeSlot == slot;
							if (inScope && check != -461920171) {
								throw new IllegalStateException();
							}
						} else {
							inScope = target != null && owner == null && target.animationSet.getX((byte) 48) == slot;
							if (inScope) {
								if (check != -461920171) {
									throw new IllegalStateException();
								}

								inScope = target.getViewSizeX(-172949536) == nodeSlot;
								if (inScope && check != -461920171) {
									return;
								}
							}
						}

						// Out-of-scope nodes get resetTimer and clearState and skip the rest of
						// the loop body.
						if (!inScope) {
							if (check != -461920171) {
								throw new IllegalStateException();
							}

							node.resetTimer(2028093403);
							node.clearState(567966176);
							continue;
						}

						// The node's two corners are resolved through its owning entry into a
						// rectangle, and both Vectors are released once their coordinates are
						// copied.
						Node3 ownerActor = client.entityRegistry.getEntry(node.entityId * -1131180031, (short) 3211);
						Vector minCorner = SceneLoader2.getModelForNode(ownerActor, node.minX * -2085882123, node.minY * -1842172823, (byte) 95);
						Vector maxCorner = SceneLoader2.getModelForNode(ownerActor, node.maxX * 1170668485, node.maxY * 550171561, (byte) 115);
						int minX = (int) minCorner.x;
						int minY = (int) minCorner.y;
						int maxX = (int) maxCorner.x;
						int maxY = (int) maxCorner.y;
						Vector.release(minCorner, -1851760863);
						Vector.release(maxCorner, -1980813433);
						// distance from the point to the node's rectangle
						int offset;
						// Sum of the x and y gaps, zero inside: a rectangle of 100..200 by 50..80
						// and the point (300, 40) give 100 + 10 = 110.
						if (x > maxX) {
							if (check != -461920171) {
								throw new IllegalStateException();
							}

							offset = x - maxX;
						} else if (x < minX) {
							if (check != -461920171) {
								return;
							}

							offset = minX - x;
						} else {
							offset = 0;
						}

						if (y > maxY) {
							if (check != -461920171) {
								return;
							}

							offset += y - maxY;
						} else if (y < minY) {
							if (check != -461920171) {
								return;
							}

							offset += minY - y;
						}

						// The first 64 units count as inside, so 110 becomes 46 and any gap up to
						// 64 becomes 0.
						offset -= 64;
						int distance = Math.max(offset, 0);
						// At or beyond the outer radius, the node is stopped the same way as an
						// out-of-scope one.
						if (distance >= node.outerRadius * 443155313) {
							node.resetTimer(232913186);
							node.clearState(567966176);
							continue;
						}

						// With the area volume setting at 0, every node in range is reset instead
						// of played.
						if (client.preferences.getAreaSoundVolume(1854878187) != 0) {
							// fade linearly between the inner and outer radius
							float falloff = 1.0F;
							// Falloff applies only when the inner radius is below the outer one;
							// otherwise any node inside the outer radius plays at full volume.
							// With inner 20, outer 100 and distance 46, falloff is 54 / 80 =
							// 0.675, and a setting of 200 yields volume 135.
							if (node.innerRadius * 2091518745 < node.outerRadius * 443155313) {
								if (check != -461920171) {
									return;
								}

								falloff = Math.min(Math.max((float) ((node.outerRadius * 443155313) - distance) / (float) ((node.outerRadius * 443155313) - (node.innerRadius * 2091518745)), 0.0F), 1.0F);
							}

							int volume = (int) ((float) client.preferences.getAreaSoundVolume(1854878187) * falloff);
							SoundChannel channel = node.channel;
							SoundEffect effect;
							// The looping channel is made once, for a non-negative sound id with a
							// loadable effect. It is set to loop with -1 and appended to
							// SlComparator.sharedCache; later passes only change its volume.
							if (channel == null) {
								if (check != -461920171) {
									return;
								}

								if ((node.soundId * 635755441) >= 0) {
									if (check != -461920171) {
										return;
									}

									effect = SoundEffect.loadFromGroup(SessionHelper.cacheState, node.soundId * 635755441, 0);
									if (effect != null) {
										if (check != -461920171) {
											throw new IllegalStateException();
										}

										channel = SoundChannel.create(TransferRecord.transfer(effect.toPlainSound(), AudioState.decimator), 100, volume);
										channel.setLoops(-1);
										SlComparator.sharedCache.appendSubStream(channel);
										node.channel = channel;
									}
								}
							} else {
								channel.setVolume(volume);
							}

							SoundChannel activeChannel = node.activeChannel;
							if (activeChannel == null) {
								if (check != -461920171) {
									throw new IllegalStateException();
								}

								if (node.soundIds != null) {
									if (check != -461920171) {
										return;
									}

									// The cooldown counts down by elapsed, and a new one-shot is
									// chosen only when it reaches zero or below.
									node.cooldown -= -894351213 * elapsed;
									if ((node.cooldown * 2140607899) <= 0) {
										if (check != -461920171) {
											return;
										}

										// Math.random is below 1, so the index runs from 0 to
										// length - 1.
										double roll = Math.random();
										int soundId = node.soundIds[(int) (roll * (double) node.soundIds.length)];
										effect = SoundEffect.loadFromGroup(SessionHelper.cacheState, soundId, 0);
										if (effect != null) {
											if (check != -461920171) {
												throw new IllegalStateException();
											}

											SoundChannel newChannel = SoundChannel.create(TransferRecord.transfer(effect.toPlainSound(), AudioState.decimator), 100, volume);
											newChannel.setLoops(0);
											SlComparator.sharedCache.appendSubStream(newChannel);
											node.activeChannel = newChannel;
											// The next cooldown is minDelay plus a random part of
											// the gap to maxDelay, so delays of 100 and 300 give a
											// value from 100 to 299.
											node.cooldown = ((node.minDelay * 106761089) + (int) (Math.random() * (double) ((node.maxDelay * 86766499) - (node.minDelay * 106761089)))) * -894351213;
										}
									}
								}
							} else {
								activeChannel.setVolume(volume);
								// Clearing a finished one-shot lets the cooldown count again,
								// since it only runs while no one-shot is active.
								if (node.activeChannel.isFinished()) {
									if (check != -461920171) {
										throw new IllegalStateException();
									}

									node.activeChannel = null;
								}
							}
						} else {
							if (check != -461920171) {
								return;
							}

							node.resetTimer(232913186);
							node.clearState(567966176);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "me.aj()");
		}
	}

	/**
	 * Same as sleepMillis.
	 */
	public static final void napMillis(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException ignored) {
		}
	}

	/**
	 * Same as sleepMillis.
	 */
	public static final void napMillisAlt(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException ignored) {
		}
	}

	public static final void waitTicks(long millis) {
		if (millis <= 0L) {
			return;
		}

		// Same split as delayTicks: multiples of 10 sleep for millis - 1 and then 1.
		if (0L == millis % 10L) {
			TimingSampler.sleep(millis - 1L);
			TimingSampler.sleep(1L);
		} else {
			TimingSampler.sleep(millis);
		}
	}

	public static String stripPrefix(String text, int check) {
		try {
			MenuAction[] modes = Tables.listModes((byte) -31);
			for (int i = 0; i < modes.length; ++i) {
				// Throws when check equals the value tested, as soon as there is at least one
				// mode.
				if (check == -2050388729) {
					throw new IllegalStateException();
				}

				MenuAction mode = modes[i];
				int opId = mode.opId * 903265821;
				// Modes whose computed id is -1 have no tag and are skipped.
				if (-1 != opId) {
					if (check == -2050388729) {
						throw new IllegalStateException();
					}

					String tag = TextureManager.getImageTag(opId, (byte) -93);
					// Only the first matching mode is stripped, by 6 plus the digit count of its
					// computed id, so an id of 12 removes 8 characters. Text with no match comes
					// back unchanged.
					if (text.startsWith(tag)) {
						text = text.substring(6 + Integer.toString(mode.opId * 903265821).length());
						return text;
					}
				}
			}

			return text;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "me.oo()");
		}
	}
}
