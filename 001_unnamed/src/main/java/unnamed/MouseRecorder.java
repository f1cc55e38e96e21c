/*
 * Samples the shared mouse position into fixed-size arrays on a background loop, and holds static
 * helpers for a debug flag and for easing the camera towards a target rotation. run, pollMouse and
 * pollMouseAlt run the same loop: while running is true, take lock, copy MouseInputHandler's saved
 * x, y and time into the next free slot of xs, ys and millis, release the lock, then sleep 50 ms.
 * Once the slot index reaches 500, each further pass writes nothing. The int check parameters of
 * the static methods only choose between normal flow and throwing IllegalStateException, and
 * RuntimeExceptions are rethrown through Errors.wrap with a short tag.
 */
package unnamed;

public class MouseRecorder implements Runnable {
	static TaskNode mouseHelper;
	static final int BUFFER_CAPACITY = 32768;
	public static final int ENABLED_FLAG = 1;

	/**
	 * Each loop tests this once per pass, so clearing it stops sampling after the current sleep at
	 * the latest.
	 */
	boolean running = true;
	/**
	 * Guards xs, ys, millis and idleCycles together, so a slot and the counter move as one unit
	 * for any code holding the same lock.
	 */
	Object lock = new Object();
	/**
	 * Write position kept in scaled form: the slot index is idleCycles * -546749483, and every
	 * recorded sample adds 1717558653 to the stored value.
	 */
	int idleCycles = 0;
	/**
	 * xs, ys and millis are parallel 500-slot arrays; slot i of each belongs to the same sample.
	 */
	int[] xs = new int[500];
	int[] ys = new int[500];
	long[] millis = new long[500];

	/**
	 * Sets ClientSettings.debugFlag to a fixed nonzero value only when client.debugEnabled is true
	 * and ClientSettings.debugText is non-null and non-empty; every other case, including null
	 * text, ends with the flag at 0.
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
	 * Builds a new array on every call, in the order HIGHEST, HIGH, LOWEST, LOW rather than strict
	 * rank order.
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
		// Holds the lower clamp first and becomes 383 only on the upper branch, so one variable
		// serves as whichever limit was hit.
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

			// The current pitch is MapRegion2.count * -53317489. Each upward step is lookupCount *
			// 182673155 plus a per-mille share of the remaining distance set by ArrayUtil.counter
			// * 696445253; for example, a base of 0, a rate of 100 and a distance of 200 gives a
			// step of 20.
			int currentPitch = MapRegion2.count;
			if (currentPitch * -53317489 < pitch) {
				if (check <= -1929200808) {
					throw new IllegalStateException();
				}

				// The new value is assigned inside the condition; if the step carried the pitch
				// past the target, it is snapped to the target instead.
				if ((MapRegion2.count = (IntHashTable.lookupCount * 182673155 + ArrayUtil.counter * 696445253 * (pitch - currentPitch * -53317489) / 1000) * -1010782609 + currentPitch)
						* -53317489 > pitch) {
					if (check <= -1929200808) {
						throw new IllegalStateException();
					}

					MapRegion2.count = pitch * -1010782609;
				}
			} else if (currentPitch * -53317489 > pitch) {
				int step = MathHelpers.scaledDifference(currentPitch, -53317489, pitch, ArrayUtil.counter * 696445253, 1000);
				// The downward step is subtracted, and a result below the target is snapped back
				// to it, mirroring the upward branch.
				if ((MapRegion2.count = currentPitch - (IntHashTable.lookupCount * 182673155 + step) * -1010782609) * -53317489 < pitch) {
					if (check <= -1929200808) {
						throw new IllegalStateException();
					}

					MapRegion2.count = pitch * -1010782609;
				}
			}

			// Yaw lives in 0..2047 and delta is wrapped into -1024..1024 so rotation takes the
			// shorter way round; target 100 from current 2000 gives -1900, wrapped to +148,
			// turning forward through 0.
			int targetYaw = yaw & 0x7ff;
			int currentYaw = TextLayout.debugCount;
			int delta = targetYaw - currentYaw * -120825281;
			if (delta > 1024) {
				delta -= 2048;
			} else if (delta < -1024) {
				delta += 2048;
			}

			if (delta > 0) {
				if (check <= -1929200808) {
					throw new IllegalStateException();
				}

				int step = ArrayUtil.counter * 696445253 * delta / 1000;
				// The & 0x7ff keeps the stepped yaw inside 0..2047 after crossing 0 or 2048.
				TextLayout.debugCount = (((IntHashTable.lookupCount * 182673155 + step) * -58812993 + currentYaw) * -120825281 & 0x7ff) * -58812993;
			} else if (delta < 0) {
				if (check <= -1929200808) {
					throw new IllegalStateException();
				}

				int step = ArrayUtil.counter * 696445253 * -delta / 1000;
				TextLayout.debugCount = ((currentYaw - (IntHashTable.lookupCount * 182673155 + step) * -58812993) * -120825281 & 0x7ff) * -58812993;
			}

			// Distance left after the step, wrapped the same way; a sign opposite to delta means
			// the step passed the target.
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

			// Reaching here with a positive remaining distance and a negative delta means a
			// backward step overshot, which the final assignment snaps to the target.
			if (remaining <= 0) {
				return;
			}

			if (check <= -1929200808) {
				throw new IllegalStateException();
			}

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
				// The counter is read once into a local so the bound test and all three writes use
				// the same slot.
				int index = this.idleCycles;
				if (-546749483 * index < 500) {
					xs[-546749483 * index] = MouseInputHandler.savedX * -41687009;
					ys[-546749483 * index] = MouseInputHandler.savedY * -1952176513;
					millis[-546749483 * index] = MouseInputHandler.savedWhen * -6000464207886188825L;
					this.idleCycles = index + 1717558653;
				}
			}

			// Sleeps outside the synchronized block so other threads can take the lock during the
			// wait.
			TimingSampler.sleep(50L);
		}

	}

	public void pollMouseAlt() {
		while (running) {
			synchronized (lock) {
				int index = this.idleCycles;
				if (index * -546749483 < 500) {
					xs[index * -546749483] = MouseInputHandler.savedX * -41687009;
					ys[index * -546749483] = MouseInputHandler.savedY * -1952176513;
					millis[-546749483 * index] = MouseInputHandler.savedWhen * -6000464207886188825L;
					this.idleCycles = index + 1717558653;
				}
			}

			TimingSampler.sleep(50L);
		}

	}

	@Override
	public void run() {
		try {
			while (this.running) {
				synchronized (lock) {
					int index = this.idleCycles;
					if (index * -546749483 < 500) {
						xs[index * -546749483] = MouseInputHandler.savedX * -41687009;
						ys[index * -546749483] = MouseInputHandler.savedY * -1952176513;
						millis[-546749483 * index] = MouseInputHandler.savedWhen * -6000464207886188825L;
						this.idleCycles = index + 1717558653;
					}
				}

				TimingSampler.sleep(50L);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ct.run()");
		}

	}
}
