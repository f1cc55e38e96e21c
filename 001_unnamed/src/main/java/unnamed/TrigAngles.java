/*
 * Provides fixed-point sine and cosine lookups and angle conversions in a unit where 16384 steps
 * make a full turn. The static block fills both tables once, scaling each result by 16384, and
 * every lookup masks its argument with 16383 so that any int, negatives included, wraps into the
 * table. The atan2-based methods return angles in the same unit. updatePendingSpawns separately
 * steps timed object changes in a scene, counting down delays and calling client.spawnObject when
 * they run out.
 */
package unnamed;

public class TrigAngles {
	static final int[] SIN_TABLE;
	static final int[] COS_TABLE;
	static final int ANGLE_MASK_SIZE = 16384;
	static final int ANGLE_COUNT = 16384;

	public TrigAngles() throws Throwable {
		/**
		 * Prevents instantiation of this utility class
		 */
		throw new Error();
	}

	public static int cosLookup(int angle) {
		// Masking wraps the angle: -1 & 16383 gives 16383, the step just below a full turn.
		return COS_TABLE[angle & 16383];
	}

	public static int sinLookup(int angle) {
		return SIN_TABLE[angle & 16383];
	}

	static {
		SIN_TABLE = new int[ANGLE_COUNT];
		COS_TABLE = new int[ANGLE_COUNT];

		for(int i = 0; i < ANGLE_COUNT; ++i) {
			// Index i maps to i/16384 of a full turn. For i = 4096, a quarter turn, the sine entry
			// is 16384 and the cosine entry is 0, because the int cast truncates the tiny floating
			// error.
			double radians = (double)i * 2.0 * 3.141592653589793 / 16384.0;
			SIN_TABLE[i] = (int)(Math.sin(radians) * 16384.0);
			COS_TABLE[i] = (int)(Math.cos(radians) * 16384.0);
		}

	}

	/**
	 * Calculates the arctangent angle from coordinates.
	 *
	 * @return angle in range 0-16383
	 */
	public static int calculateArctanAngle(int maxPathLength, int baseX) {
		// The factor is 16384 / (2π), which converts radians to table steps; the first argument is
		// the y term. atan2 answers in -π..π, so negative angles wrap through the mask: -π/2 gives
		// -4096 and ends as 12288.
		return ((int) Math.round(Math.atan2(maxPathLength, baseX) * 2607.5945876176133D) & 16383);
	}

	public static float toRadians(int angle) {
		float masked = (float)(angle & 16383);
		// For example, angle 8192 becomes π, and 16384 wraps to 0.
		return (float)(masked * 3.141592653589793 * 2.0 / 16384.0);
	}

	public static int sine(int angle) {
		return SIN_TABLE[angle & 16383];
	}

	public static int cosine(int angle) {
		return COS_TABLE[angle & 16383];
	}

	public static int angleFromDelta(int y, int x) {
		return ((int)Math.round(Math.atan2((double)y, (double)x) * 2607.5945876176133D) & 16383);
	}

	public static int headingAngle(int y, int x) {
		return ((int)Math.round(Math.atan2((double)y, (double)x) * 2607.5945876176133D) & 16383);
	}

	public static int cosOf(int angle) {
		return COS_TABLE[angle & 16383];
	}

	public static float toRadiansFloat(int angle) {
		float masked = (float)(angle & 16383);
		return (float)(masked * 3.141592653589793 * 2.0 / 16384.0);
	}

	public static int sinOf(int angle) {
		return SIN_TABLE[angle & 16383];
	}

	public static int directionAngle(int y, int x) {
		return ((int)Math.round(Math.atan2((double)y, (double)x) * 2607.5945876176133D) & 16383);
	}

	public static final void updatePendingSpawns(WorldView scene, int guard) {
		try {
			// Walks the list with nextFirst and nextCursor; a continue leaves the node linked, so
			// it is checked again on a later call.
			for (PendingSpawn spawn = (PendingSpawn) scene.pendingSpawns.nextFirst(); spawn != null; spawn = (PendingSpawn) scene.pendingSpawns.nextCursor()) {
				if (guard == 1100859011) {
					return;
				}
				int removeDelay = spawn.removeDelay;
				// The removal countdown is decremented only while positive; once it decodes to 0,
				// the previous object is put back.
				if (removeDelay * 1567800059 > 0) {
					spawn.removeDelay = removeDelay - 1028800563;
				}
				if (spawn.removeDelay * 1567800059 == 0) {
					if (guard == 1100859011) {
						throw new IllegalStateException();
					}
					int previousId = spawn.previousId;
					// A negative previous id has no definition to test, so the restore goes ahead
					// without the support check.
					if (previousId * 1164039879 >= 0) {
						int type = spawn.previousType * -968275809;
						ModelData definition = ObjectDefinitions.get(previousId * 1164039879, 264960282);
						// Type 11 is checked as 10, types 5-8 as 4
						if (type == 11) {
							if (guard == 1100859011) {
								throw new IllegalStateException();
							}
							type = 10;
						}
						if (type >= 5) {
							if (guard == 1100859011) {
								return;
							}
							if (type <= 8) {
								if (guard == 1100859011) {
									throw new IllegalStateException();
								}
								type = 4;
							}
						}
						// If the definition does not support the mapped type, the node is skipped
						// and stays linked.
						if (!definition.supportsType(type, 1192098449)) {
							continue;
						}
					}
					client.spawnObject(scene, -1209225183 * spawn.plane, 2100731413 * spawn.layer, spawn.x * 55581095,
							spawn.y * -1626548053, spawn.previousId * 1164039879, spawn.previousOrientation * -166971769,
							spawn.previousType * -968275809, spawn.extra * -99312829, -1029185959);
					// Once the previous object is restored, the entry is done and leaves the list.
					spawn.unlink();
				} else {
					int spawnDelay = spawn.spawnDelay;
					if (spawnDelay * -1217862617 > 0) {
						spawn.spawnDelay = spawnDelay - -744076393;
					}
					// The spawn countdown runs only while the removal countdown is nonzero.
					if (spawn.spawnDelay * -1217862617 == 0) {
						int x = spawn.x;
						if (x * 55581095 >= 1) {
							if (guard == 1100859011) {
								throw new IllegalStateException();
							}
							int y = spawn.y;
							if (y * -1626548053 >= 1) {
								if (guard == 1100859011) {
									return;
								}
								// Both coordinates must lie in 1..102; entries outside that range
								// stay linked without spawning.
								if (x * 55581095 <= 102 && y * -1626548053 <= 102) {
									if (guard == 1100859011) {
										throw new IllegalStateException();
									}
									int id = spawn.id;
									if (id * 895143665 >= 0) {
										int type = spawn.type * 762403611;
										ModelData definition = ObjectDefinitions.get(id * 895143665, 1934858791);
										// Uses the same type mapping as the restore branch before
										// the support check.
										if (11 == type) {
											type = 10;
										}
										if (type >= 5) {
											if (guard == 1100859011) {
												throw new IllegalStateException();
											}
											if (type <= 8) {
												if (guard == 1100859011) {
													throw new IllegalStateException();
												}
												type = 4;
											}
										}
										if (!definition.supportsType(type, 170463887)) {
											if (guard == 1100859011) {
												throw new IllegalStateException();
											}
											continue;
										}
									}
									client.spawnObject(scene, -1209225183 * spawn.plane, 2100731413 * spawn.layer, spawn.x * 55581095,
											spawn.y * -1626548053, spawn.id * 895143665, spawn.orientation * -1823725945,
											spawn.type * 762403611, spawn.extra * -99312829, -1029185959);
									spawn.spawnDelay = 744076393;
									int newId = spawn.id;
									int previousId = spawn.previousId;
									// When the new id equals the previous id and both are -1,
									// there is nothing to place or restore, so the entry is
									// dropped.
									if (newId * 895143665 == previousId * 1164039879) {
										if (guard == 1100859011) {
											throw new IllegalStateException();
										}
										if (-1 == previousId * 1164039879) {
											spawn.unlink();
											continue;
										}
									}
									if (previousId * 1164039879 == newId * 895143665) {
										if (guard == 1100859011) {
											return;
										}
										// When the new object matches the previous one in id,
										// orientation and type, a later restore would place the
										// same object, so the entry is unlinked.
										if (spawn.previousOrientation * -166971769 == spawn.orientation * -1823725945
												&& spawn.type * 762403611 == spawn.previousType * -968275809) {
											if (guard == 1100859011) {
												return;
											}
											spawn.unlink();
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ur.kj()");
		}
	}
}
