/*
 * Defines one keyframe of a curve: its tick position, its value, and slope, weight and delta
 * fields. evaluate samples a CurveTable's points at any position. Positions outside the
 * first-to-last tick range are first folded back into it according to the table's outMode or
 * interpMode, then passed to Interpolator.evaluate. The decode methods fill a key from a
 * ByteStream in two layouts. The other statics store an archive, clear pending players once per
 * request, and choose an object action index.
 */
package unnamed;

public class CurveKey {

	public static final int TYPE_FLOAT = 0x4;
	static Layout cache;
	public static final int BUFFER_SIZE = 0x80;

	public static final int BUFFER_ID = 0x68;

	static int[] tempIndices;
	float inSlope;
	float outSlope;
	float weight;
	float delta;
	CurveKey next;
	int ticks;

	float value;

	/**
	 * The slope, weight and delta fields start at Float.MAX_VALUE, and value starts at 0, until a
	 * decode runs.
	 */
	public CurveKey() {
		this.inSlope = Float.MAX_VALUE;
		this.outSlope = Float.MAX_VALUE;
		this.weight = Float.MAX_VALUE;
		this.delta = Float.MAX_VALUE;
	}

	/**
	 * Reads a variable-length tick count, then five floats in the order delta, weight, outSlope,
	 * value, inSlope. decodeLegacy and decodeInto instead read a short tick count and the floats
	 * as value, inSlope, outSlope, weight, delta.
	 */
	public void decode(ByteStream stream, int flag, int extra) {
		try {
			this.ticks = stream.readVarIntRaw(1107577599) * 1971117003;
			this.delta = stream.readFloatAlt((byte) 72);
			this.weight = stream.readFloatAlt((byte) 2);
			this.outSlope = stream.readFloatAlt((byte) 11);
			this.value = stream.readFloatAlt((byte) -87);
			this.inSlope = stream.readFloatAlt((byte) -61);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fa.ap(" + ')');
		}
	}

	/**
	 * Stores the archive in HslColor.sceneContext for other code to read; the byte is ignored.
	 */
	public static void setStream(Archive archive, byte unused) {
		try {
			HslColor.sceneContext = archive;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fa.ap(" + ')');
		}
	}

	/**
	 * Returns 0 for a null curve or one with no points, and returns the first point's value when
	 * the first and last ticks coincide. Otherwise offset is measured from end when position lies
	 * past it, else from start, and is split into whole spans plus a remainder, local.
	 */
	public static float evaluate(CurveTable curve, float position, boolean useOutMode, int guard) {
		if (curve != null) {
			try {
				if (curve.pointCount(1350602946) != 0) {
					float start = curve.points[0].ticks * -1203899933;
					float end = curve.points[curve.pointCount(1350602946) - 1].ticks * -1203899933;
					float span = end - start;
					float offset;
					if (span == 0.0F) {
						if (guard == 1335755497) {
							throw new IllegalStateException();
						} else {
							return curve.points[0].value;
						}
					} else {
						if (position > end) {
							if (guard == 1335755497) {
								throw new IllegalStateException();
							}

							offset = position - end;
						} else {
							offset = position - start;
						}

						// Example: start 0, end 10 and position 25 give offset 15, cycles 1.5,
						// whole 1, local 5 and repeat 2. parity is 0 because repeat is even.
						float cycles = offset / span;
						float whole = (float) ((int) cycles);
						float local = Math.abs(cycles - whole) * span;
						float repeat = Math.abs(whole + 1.0F);
						float half = repeat / 2.0F;
						float parity = half - (float) ((int) half);
						SceneLevel mode;
						if (useOutMode) {
							if (guard == 1335755497) {
								throw new IllegalStateException();
							}

							// With useOutMode, MAX mirrors the remainder (end - local) on even
							// repeat counts and shifts it by start on odd ones. MEDIUM and HIGH
							// mirror it, and any unlisted mode leaves local unshifted.
							mode = curve.outMode;
							if (mode == SceneLevel.MAX) {
								if (guard == 1335755497) {
									throw new IllegalStateException();
								}

								if (0.0F != parity) {
									if (guard == 1335755497) {
										throw new IllegalStateException();
									}

									local += start;
								} else {
									local = end - local;
								}
							} else if (mode != SceneLevel.MEDIUM) {
								if (guard == 1335755497) {
									throw new IllegalStateException();
								}

								if (SceneLevel.HIGH == mode) {
									if (guard == 1335755497) {
										throw new IllegalStateException();
									}

									local = end - local;
								} else if (SceneLevel.LOW == mode) {
									// LOW returns at once with a line through the first point,
									// using outSlope over inSlope as the gradient, or the first
									// value when inSlope is 0.
									CurveKey first = curve.points[0];
									float firstInSlope = first.inSlope;
									float firstOutSlope = first.outSlope;
									float firstValue = first.value;
									if (0.0F != firstInSlope) {
										local = firstValue - (start - position) * firstOutSlope / firstInSlope;
									} else {
										local = firstValue;
									}

									return local;
								}
							} else {
								local = end - local;
							}
						} else {
							// Without useOutMode, interpMode decides. MAX shifts by start on even
							// repeats and mirrors on odd ones, while MEDIUM and HIGH shift by
							// start, so the example above samples at 5.
							mode = SceneLevel.MAX;
							SceneLevel interp = curve.interpMode;
							if (mode == interp) {
								if (guard == 1335755497) {
									throw new IllegalStateException();
								}

								if (parity == 0.0F) {
									local += start;
								} else {
									if (guard == 1335755497) {
										throw new IllegalStateException();
									}

									local = end - local;
								}
							} else if (SceneLevel.MEDIUM == interp) {
								local += start;
							} else {
								if (guard == 1335755497) {
									throw new IllegalStateException();
								}

								if (SceneLevel.HIGH == interp) {
									if (guard == 1335755497) {
										throw new IllegalStateException();
									}

									local += start;
								} else if (interp == SceneLevel.LOW) {
									if (guard == 1335755497) {
										throw new IllegalStateException();
									}

									// LOW extends past the last point by overshoot times delta
									// over weight, or returns the last value flat when weight is
									// 0.
									float overshoot = position - end;
									float lastWeight = curve.points[curve.pointCount(1350602946) - 1].weight;
									float lastDelta = curve.points[curve.pointCount(1350602946) - 1].delta;
									float result = curve.points[curve.pointCount(1350602946) - 1].value;
									if (lastWeight != 0.0F) {
										if (guard == 1335755497) {
											throw new IllegalStateException();
										}

										result += overshoot * lastDelta / lastWeight;
									}

									return result;
								}
							}
						}

						// The HIGH modes then step the sample by the first-to-last value change
						// times repeat: subtracted for outMode, added for interpMode. Later cycles
						// therefore climb or fall instead of restarting.
						float sampled = Interpolator.evaluate(curve, local, (byte) -33);
						if (useOutMode) {
							if (guard == 1335755497) {
								throw new IllegalStateException();
							}

							if (SceneLevel.HIGH == curve.outMode) {
								if (guard == 1335755497) {
									throw new IllegalStateException();
								}

								sampled -= (curve.points[curve.pointCount(1350602946) - 1].value - curve.points[0].value) * repeat;
							}
						}

						if (!useOutMode) {
							if (guard == 1335755497) {
								throw new IllegalStateException();
							}

							if (SceneLevel.HIGH == curve.interpMode) {
								if (guard == 1335755497) {
									throw new IllegalStateException();
								}

								sampled += (curve.points[curve.pointCount(1350602946) - 1].value - curve.points[0].value) * repeat;
							}
						}

						return sampled;
					}
				}
				// Reached only for a curve with no points; the guard is checked before the 0
				// result.
				if (guard == 1335755497) {
					throw new IllegalStateException();
				}
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "fa.an()");
			}
		}
		return 0.0F;
	}

	public static void decodeInto(CurveKey key, ByteStream stream, int flag, int extra) {
		if (key == null) {
			key.decode(stream, flag, flag);
		}

		try {
			key.ticks = stream.readShortChecked(1107577599) * 1971117003;
			key.value = stream.readFloatAlt((byte) 72);
			key.inSlope = stream.readFloatAlt((byte) 2);
			key.outSlope = stream.readFloatAlt((byte) 11);
			key.weight = stream.readFloatAlt((byte) -87);
			key.delta = stream.readFloatAlt((byte) -61);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fa.ap(" + ')');
		}
	}

	/**
	 * The flag is cleared only after clearPendingPlayers returns, so a failure leaves the request
	 * pending for the next call.
	 */
	public static final void flushPending(int guard) {
		try {
			if (CacheCheck.clearPendingRequested) {
				if (guard >= -1104173517) {
					throw new IllegalStateException();
				}

				PacketHandler.clearPendingPlayers((byte) -26);

				CacheCheck.clearPendingRequested = false;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fa.he(" + ')');
		}
	}

	/**
	 * Returns -1 when actionCount is -1 or actions is null. A non-negative actionCount is returned
	 * if that slot holds an action, else -1. Any other negative count returns 4 only when
	 * actions[4] matches Constants.matchOption ignoring case, which is false for a null slot.
	 */
	public static int findIndex(ObjectDefinition definition) {
		int result = -1;

		if (definition.actionCount * -1774877811 != -1 && definition.actions != null) {
			String[] actions = definition.actions;

			if (definition.actionCount * -1774877811 >= 0) {
				result = actions[definition.actionCount * -1774877811] != null ? definition.actionCount * -1774877811 : -1;
			} else {
				if (Constants.matchOption.equalsIgnoreCase(actions[4])) {
					result = 4;
				}
			}
		}

		return result;
	}

	public void decodeLegacy(ByteStream stream, int flag) {
		this.ticks = stream.readShortChecked(2066105443) * 1971117003;
		this.value = stream.readFloatAlt((byte) 80);
		this.inSlope = stream.readFloatAlt((byte) 4);
		this.outSlope = stream.readFloatAlt((byte) -48);
		this.weight = stream.readFloatAlt((byte) -30);
		this.delta = stream.readFloatAlt((byte) 73);
	}
}
