/*
 * Defines five fixed Tier2 constants with ids 0 to 4 and three static routines. One counts the
 * significant bits of an int by narrowing it with shifts. Another picks a frame sound from an
 * animation sequence, by weighted roll when a frame has several, checks the matching volume
 * setting and queues the sound at the actor or at a tile. The last writes the current level
 * preference into a shared table's link.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class Tier2 {
	static final String APP_NAME = "scape main";
	public static final int MAX_TIERS = 5;
	static final Tier2 TIER_ZERO = new Tier2(0);
	static final Tier2 TIER_ONE = new Tier2(1);
	static final Tier2 TIER_TWO = new Tier2(2);
	static final Tier2 TIER_THREE = new Tier2(3);
	static final Tier2 TIER_FOUR = new Tier2(4);

	public Tier2(int id) {
	}

	/**
	 * Returns the number of significant bits by summing the shift amounts for 16, 8, 4, 2 and 1,
	 * then adding the leftover 0 or 1. For example, 1000 gives 8+1 plus a leftover 1, which is 10;
	 * 0 gives 0 and 65536 gives 17.
	 */
	public static int floorLog2(int value, byte guard) {
		int result;
		try {
			if (value >= 0) {
				if (guard <= 50) {
					throw new IllegalStateException();
				}

				if (value < 65536) {
					result = 0;
				} else {
					if (guard <= 50) {
						throw new IllegalStateException();
					}

					value >>>= 16;
					result = 16;
				}
			} else {
				// A negative int has bit 31 set, so it is shifted unsigned and always ends at 32.
				value >>>= 16;
				result = 16;
			}

			if (value >= 256) {
				if (guard <= 50) {
					throw new IllegalStateException();
				}

				value >>>= 8;
				result += 8;
			}

			if (value >= 16) {
				value >>>= 4;
				result += 4;
			}

			if (value >= 4) {
				if (guard <= 50) {
					throw new IllegalStateException();
				}

				value >>>= 2;
				result += 2;
			}

			// Here value is at most 3; this step leaves 0 or 1, which the return adds as the final
			// bit.
			if (value >= 1) {
				if (guard <= 50) {
					throw new IllegalStateException();
				}

				value >>>= 1;
				++result;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ha.aa()");
		}

		return value + result;
	}

	public static void dispatchSpawn(Node3 actor, AnimSequence sequence, int frame, int x, int y, boolean enabled, int guard) {
		try {
			// Every frame sound is gated by the same queue-size check below 50 that queueAction
			// uses.
			if (SoundQueue.queueSize * -1562287111 < 50) {
				if (sequence.frameSounds != null) {
					if (guard != -1728566992) {
						throw new IllegalStateException();
					}

					if (sequence.frameSounds.containsKey(frame)) {
						ArrayList sounds = (ArrayList) sequence.frameSounds.get(frame);
						if (sounds.isEmpty()) {
							if (guard != -1728566992) {
								throw new IllegalStateException();
							}

							return;
						}

						// This holds the chosen list position for a single entry, and the roll
						// below reuses it as a running weight total.
						int index = 0;
						if (sounds.size() > 1) {
							if (guard != -1728566992) {
								throw new IllegalStateException();
							}

							// Pick an entry by its cumulative weight against a roll of 0..99.
							int roll = (int) (Math.random() * 100.0D);
							int slot = 0;
							Iterator iterator = sounds.iterator();

							while (iterator.hasNext()) {
								if (guard != -1728566992) {
									return;
								}

								ChunkBounds entry = (ChunkBounds) iterator.next();
								// Each entry's scaled top is its weight and extends a half-open
								// window from index up to end.
								int end = index + entry.top * 415853017;
								if (index <= roll && roll < end) {
									if (guard != -1728566992) {
										throw new IllegalStateException();
									}

									break;
								}

								++slot;
								index = end;
							}

							// If the weights do not cover the roll, no sound plays. For example,
							// weights 30 and 60 give windows 0..29 and 30..89, so a roll of 95
							// matches nothing.
							if (slot >= sounds.size()) {
								return;
							}

							// After the roll, index switches back from a weight total to the list
							// position found.
							index = slot;
						}

						ChunkBounds frameSound = (ChunkBounds) sounds.get(index);
						// The low five bits of the scaled bottom pick the volume check: a nonzero
						// kind needs area sound volume and kind 0 needs sound effect volume.
						int kind = 31 & frameSound.bottom * 1411426351;
						if (kind > 0) {
							if (guard != -1728566992) {
								return;
							}

							if (client.preferences.getAreaSoundVolume(1854878187) == 0) {
								return;
							}

							if (guard != -1728566992) {
								throw new IllegalStateException();
							}
						}

						if (kind == 0) {
							if (guard != -1728566992) {
								throw new IllegalStateException();
							}

							if (client.preferences.getSoundEffectVolume(198499288) == 0) {
								if (guard != -1728566992) {
									throw new IllegalStateException();
								}

								return;
							}
						}

						// A zero bottom queues the sound on the actor with no tile, and only when
						// enabled is true.
						if (frameSound.bottom * 1411426351 == 0) {
							if (guard != -1728566992) {
								throw new IllegalStateException();
							}

							if (!enabled) {
								if (guard != -1728566992) {
									throw new IllegalStateException();
								}

								return;
							}

							TileProjection.enqueueSprite(actor.id * -139155621, frameSound.left * 389269371, 0, 0, 0, frameSound.flags * 1449960993, frameSound.right * -1933155739, 0, sequence.mirrored, 1960932181);
						} else {
							// Coordinates become tiles by subtracting 64 and shifting right 7,
							// e.g. x = 640 gives 4.
							TileProjection.enqueueSprite(actor.id * -139155621, frameSound.left * 389269371, x - 64 >> 7, y - 64 >> 7, frameSound.bottom * 1411426351, frameSound.flags * 1449960993, frameSound.right * -1933155739, 0, sequence.mirrored, 1823176216);
						}

					} else if (guard != -1728566992) {
						throw new IllegalStateException();
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ha.ap()");
		}
	}

	public static void updateFocusTarget(int guard) {
		try {
			Node3 colorTable2 = OverlayDefinition.colorTable;
			// Nothing happens while the shared table is unset; otherwise the current level
			// preference is stored in its link.
			if (colorTable2 != null) {
				if (guard >= 1341102426) {
					throw new IllegalStateException();
				}

				colorTable2.link.setValue(client.preferences.getLevel(-819637604));
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ha.hx()");
		}
	}
}
