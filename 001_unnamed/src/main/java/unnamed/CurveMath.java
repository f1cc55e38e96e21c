/*
 * Float helpers for cubic curves: they turn four control values into power-basis coefficients,
 * solve for the parameter at a given x and evaluate y. They also keep control-point pairs where y²
 * + (x − 2)·y + (x − 1)² stays below zero, and sample keyed curves outside their key range by
 * repeating, mirroring or extrapolating. The set…Coefficients methods write the CurveTable fields
 * rate, belowValue, offset and spread, which evaluateCurve later reads as the x polynomial, so
 * those must be set before evaluation. Two further helpers store layer byte arrays in a CacheStore
 * and queue a command packet.
 */
package unnamed;

public class CurveMath {
	public static final int CUBIC_ORDER = 3;
	static final float TWO_THIRDS = 0.6666667f;
	static final float FOUR_THIRDS = 1.3333334f;
	static final float ONE_THIRD = 0.33333334f;
	/**
	 * Math.ulp(1.0f) is the gap between 1.0f and the next larger float, 2^-23; it is the margin
	 * the clamps keep inside the curve bounds.
	 */
	public static final float EPSILON = Math.ulp(1.0f);
	public static final float DOUBLE_EPSILON = EPSILON * 2.0f;

	/**
	 * Converts cubic Bézier control values p0..p3 (the arguments in order) into x(t) = spread +
	 * offset·t + belowValue·t² + rate·t³, with offset = 3(p1 − p0), belowValue = 3(p0 − 2p1 + p2)
	 * and rate = p3 − 3p2 + 3p1 − p0. Example: 0, 1/3, 2/3, 1 gives offset 1 and every other
	 * coefficient 0, so x(t) = t.
	 */
	public static void setCubicCoefficients(final float peakAsymptote, final float peak, final float troughAsymptote, final float trough, final CurveTable p) {
		final float n = peak - peakAsymptote;
		final float n2 = troughAsymptote - peak;
		final float n3 = n2 - n;
		final float n4 = trough - troughAsymptote - n2 - n3;
		final float n5 = n3 + n3 + n3;
		final float n6 = n + n + n;
		p.rate = n4;
		p.belowValue = n5;
		p.offset = n6;
		p.spread = peakAsymptote;
	}

	/**
	 * Stores array as layer n and array2 as its extra; n must lie in 0..10 because all four arrays
	 * hold 11 slots. The arrays are created only when the first non-null layer arrives, and a null
	 * layer before then returns with nothing stored, array2 included. Afterwards ready is true
	 * exactly while some layer slot is non-null. n2 must exceed -1605938291, otherwise a wrapped
	 * IllegalStateException is thrown.
	 */
	public static final void setLayerData(final CacheStore store, final int n, final byte[] array, final byte[] array2, final int n2) {
		try {
			if (store.layers == null) {
				if (array == null) {
					return;
				}
				if (n2 <= -1605938291) {
					throw new IllegalStateException();
				}
				store.layers = new byte[11][];
				store.extras = new byte[11][];
				store.offsets = new int[11];
				store.sizes = new int[11];
			}
			store.layers[n] = array;
			if (array == null) {
				store.ready = false;
				for (int i = 0; i < store.layers.length; ++i) {
					if (n2 <= -1605938291) {
						throw new IllegalStateException();
					}
					if (store.layers[i] != null) {
						if (n2 <= -1605938291) {
							return;
						}
						store.ready = true;
						break;
					}
				}
			} else {
				if (n2 <= -1605938291) {
					throw new IllegalStateException();
				}
				store.ready = true;
			}
			store.extras[n] = array2;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "fw.ak()");
		}
	}

	/**
	 * Maps n to a fraction of the range baseValue..peak, with exact end values giving exactly 0
	 * and 1. When dirty is set, that fraction is used as t; otherwise x(t) is solved for it. y is
	 * then evaluated by Horner's rule. Example: baseValue 10, peak 20 and n 15 give 0.5, and with
	 * x(t) = t that makes t = 0.5. A null curve gives 0.
	 */
	public static float evaluateCurve(final CurveTable curve, final float n) {
		float n4 = 0.0f;
		if (curve == null) {
			return 0.0f;
		}
		float n2;
		if (curve.baseValue == n) {
			n2 = 0.0f;
		} else if (curve.peak == n) {
			n2 = 1.0f;
		} else {
			n2 = (n - curve.baseValue) / (curve.peak - curve.baseValue);
		}
		if (curve.dirty) {
			n4 = n2;
		} else {
			// solve the cubic x(t) = n2 for a single t in [0, 1]
			final float[] array = new float[]{curve.spread - n2, curve.offset, curve.belowValue, curve.rate};
			final float[] roots = new float[5];
			// No root, or more than one root, in the range leaves t at 0, so the result is
			// yConstant.
			if (PolyRoots.realRoots(array, 3, 0.0f, true, 1.0f, true, roots, -263198225) == 1) {
				n4 = roots[0];
			}
		}
		return ((curve.yCubic * n4 + curve.yQuadratic) * n4 + curve.yLinear) * n4 + curve.yConstant;
	}

	/**
	 * Moves a pair (x, y) that lies outside the curve's monotone region back inside it: y is held
	 * between the roots of y² + (x − 2)·y + (x − 1)² = 0, kept EPSILON inside them, and an x at or
	 * past 4/3, where the roots meet, pins the pair to (4/3, 1/3) less EPSILON. The same step
	 * SplineMath runs inline.
	 */
	static void projectOntoBoundary(float[] array, byte guard) {
		if (EPSILON + array[0] < FOUR_THIRDS) {
			float linearCoeff = array[0] - 2.0f;
			float shift = array[0] - 1.0f;
			// The discriminant (x − 2)² − 4(x − 1)² reaches zero at x = 4/3, where both terms
			// equal 4/9. Example: x = 1 gives linearCoeff −1, shift 0 and disc 1, so the roots are
			// 0 and 1.
			float disc = (float) Math.sqrt(linearCoeff * linearCoeff - 4.0f * shift * shift);
			float upper = (-linearCoeff + disc) * 0.5f;
			// y can break only one bound, so the lower root is computed only when y is not above
			// the upper one.
			if (array[1] + EPSILON > upper) {
				array[1] = upper - EPSILON;
			} else {
				float lower = (-linearCoeff - disc) * 0.5f;
				if (array[1] < EPSILON + lower) {
					array[1] = EPSILON + lower;
				}
			}
		} else {
			array[0] = FOUR_THIRDS - EPSILON;
			array[1] = ONE_THIRD - EPSILON;
		}
	}

	/**
	 * Flips y to 1 − y and clamps both values at 0. It calls projectOntoBoundary only when a value
	 * exceeds 1 and the pair is not at least EPSILON inside the region, then flips y back. The
	 * test expression expands to y² + (x − 2)·y + (x − 1)². Example: (1.2, 0) flips to y = 1 and
	 * the test gives 0.24; the upper root at x = 1.2 is about 0.7464, so the result is about (1.2,
	 * 0.2536).
	 */
	public static void clampControlPointsA(final float[] array) {
		array[1] = 1.0f - array[1];
		if (array[0] < 0.0f) {
			array[0] = 0.0f;
		}
		if (array[1] < 0.0f) {
			array[1] = 0.0f;
		}
		if (array[0] > 1.0f || array[1] > 1.0f) {
			if (CurveMath.EPSILON + ((array[0] - 2.0f + array[1]) * array[0] + (array[1] - 2.0f) * array[1] + 1.0f) > 0.0f) {
				projectOntoBoundary(array, (byte) 66);
			}
		}
		array[1] = 1.0f - array[1];
	}

	/**
	 * Same arithmetic as setCubicCoefficients.
	 */
	public static void setBezierCoefficients(final float peakAsymptote, final float peak, final float troughAsymptote, final float trough, final CurveTable p) {
		final float n = peak - peakAsymptote;
		final float n2 = troughAsymptote - peak;
		final float n3 = n2 - n;
		final float n4 = trough - troughAsymptote - n2 - n3;
		final float n5 = n3 + n3 + n3;
		final float n6 = n + n + n;
		p.rate = n4;
		p.belowValue = n5;
		p.offset = n6;
		p.spread = peakAsymptote;
	}

	/**
	 * Runs projectOntoBoundary's clamp but returns right after the upper clamp, and takes the
	 * discriminant from MathHelpers.subtractProduct instead of writing it out.
	 */
	public static void clampToCurveBounds(final float[] array) {
		if (CurveMath.EPSILON + array[0] < 1.3333334f) {
			final float n = array[0] - 2.0f;
			final float n2 = array[0] - 1.0f;
			final float sqrt = (float) Math.sqrt(MathHelpers.subtractProduct(n2, 4.0f, n2, n * n));
			final float n3 = (-n + sqrt) * 0.5f;
			if (CurveMath.EPSILON + array[1] > n3) {
				array[1] = n3 - CurveMath.EPSILON;
				return;
			}
			final float n4 = (-n - sqrt) * 0.5f;
			if (array[1] < n4 + CurveMath.EPSILON) {
				array[1] = CurveMath.EPSILON + n4;
			}
		} else {
			array[0] = 1.3333334f - CurveMath.EPSILON;
			array[1] = 0.33333334f - CurveMath.EPSILON;
		}
	}

	/**
	 * Samples a keyed curve at time n by folding n into the span between the first and last scaled
	 * key ticks. No keys gives 0, and a zero span gives the first key's value. regionMirrored
	 * selects the outMode rules; otherwise the interpMode rules apply.
	 */
	public static float computeYAtX(final CurveTable curve, final float n, final boolean regionMirrored) {
		if (curve == null) {
			return 0.0f;
		}
		if (curve.pointCount(1350602946) == 0) {
			return 0.0f;
		}
		final float n2 = curve.points[0].ticks * -1203899933;
		final float n3 = curve.points[curve.pointCount(1350602946) - 1].ticks * -1203899933;
		final float n4 = n3 - n2;
		if (n4 == 0.0f) {
			return curve.points[0].value;
		}
		float n5;
		// Offset is measured from the last tick when n is past it, otherwise from the first tick.
		if (n > n3) {
			n5 = n - n3;
		} else {
			n5 = n - n2;
		}
		final float n6 = n5 / n4;
		// n11 is the position within the current span, n8 the cycle count starting at 1, and n10
		// is 0 for even n8 and 0.5 for odd n8. Example: ticks 0 to 10 and n 25 give n5 15, n6 1.5,
		// n11 5, n8 2 and n10 0.
		final float n7 = (int) n6;
		float n11 = Math.abs(n6 - n7) * n4;
		final float n8 = Math.abs(n7 + 1.0f);
		final float n9 = n8 / 2.0f;
		final float n10 = n9 - (int) n9;
		// For outMode: MEDIUM and HIGH measure n11 back from the last tick, and LOW extrapolates
		// from the first key with outSlope/inSlope. MAX alternates direction with a parity test
		// that is the reverse of the interpMode branch. Any other mode keeps the raw position.
		if (regionMirrored) {
			if (curve.outMode != SceneLevel.MAX) {
				if (curve.outMode == SceneLevel.MEDIUM || SceneLevel.HIGH == curve.outMode) {
					n11 = n3 - n11;
				} else if (SceneLevel.LOW == curve.outMode) {
					final CurveKey firstPoint = curve.points[0];
					final float inSlope = firstPoint.inSlope;
					final float outSlope = firstPoint.outSlope;
					final float value = firstPoint.value;
					return (0.0f != inSlope) ? (value - (n2 - n) * outSlope / inSlope) : value;
				}
			} else if (0.0f != n10) {
				n11 += n2;
			} else {
				n11 = n3 - n11;
			}
		} else if (SceneLevel.MAX != curve.interpMode) {
			if (SceneLevel.MEDIUM == curve.interpMode || SceneLevel.HIGH == curve.interpMode) {
				n11 += n2;
			} else if (curve.interpMode == SceneLevel.LOW) {
				final float weight = curve.points[curve.pointCount(1350602946) - 1].weight;
				final float delta = curve.points[curve.pointCount(1350602946) - 1].delta;
				final float value2 = curve.points[curve.pointCount(1350602946) - 1].value;
				return (weight != 0.0f) ? (value2 + (n - n3) * delta / weight) : value2;
			}
		} else if (n10 == 0.0f) {
			n11 += n2;
		} else {
			n11 = n3 - n11;
		}
		float result = Interpolator.evaluate(curve, n11, (byte) -76);
		// HIGH also shifts the result by the first-to-last value change once per cycle count,
		// subtracting on the outMode side and adding on the interpMode side. Example: values 0 to
		// 4 with n8 2 add 8.
		if (regionMirrored && SceneLevel.HIGH == curve.outMode) {
			result -= (curve.points[curve.pointCount(1350602946) - 1].value - curve.points[0].value) * n8;
		} else if (!regionMirrored && SceneLevel.HIGH == curve.interpMode) {
			result += (curve.points[curve.pointCount(1350602946) - 1].value - curve.points[0].value) * n8;
		}
		return result;
	}

	/**
	 * Same steps as computeYAtX. It differs only in the byte passed to Interpolator.evaluate.
	 */
	public static float computeYAtXAlt(final CurveTable curve, final float n, final boolean regionMirrored) {
		if (curve == null) {
			return 0.0f;
		}
		if (curve.pointCount(1350602946) == 0) {
			return 0.0f;
		}
		final float n2 = curve.points[0].ticks * -1203899933;
		final float n3 = curve.points[curve.pointCount(1350602946) - 1].ticks * -1203899933;
		final float n4 = n3 - n2;
		if (n4 == 0.0f) {
			return curve.points[0].value;
		}
		float n5;
		if (n > n3) {
			n5 = n - n3;
		} else {
			n5 = n - n2;
		}
		final float n6 = n5 / n4;
		final float n7 = (int) n6;
		float n11 = Math.abs(n6 - n7) * n4;
		final float n8 = Math.abs(n7 + 1.0f);
		final float n9 = n8 / 2.0f;
		final float n10 = n9 - (int) n9;
		if (regionMirrored) {
			if (curve.outMode != SceneLevel.MAX) {
				if (curve.outMode == SceneLevel.MEDIUM || SceneLevel.HIGH == curve.outMode) {
					n11 = n3 - n11;
				} else if (SceneLevel.LOW == curve.outMode) {
					final CurveKey firstPoint = curve.points[0];
					final float inSlope = firstPoint.inSlope;
					final float outSlope = firstPoint.outSlope;
					final float value = firstPoint.value;
					return (0.0f != inSlope) ? (value - (n2 - n) * outSlope / inSlope) : value;
				}
			} else if (0.0f != n10) {
				n11 += n2;
			} else {
				n11 = n3 - n11;
			}
		} else if (SceneLevel.MAX != curve.interpMode) {
			if (SceneLevel.MEDIUM == curve.interpMode || SceneLevel.HIGH == curve.interpMode) {
				n11 += n2;
			} else if (curve.interpMode == SceneLevel.LOW) {
				final float weight = curve.points[curve.pointCount(1350602946) - 1].weight;
				final float delta = curve.points[curve.pointCount(1350602946) - 1].delta;
				final float value2 = curve.points[curve.pointCount(1350602946) - 1].value;
				return (weight != 0.0f) ? (value2 + (n - n3) * delta / weight) : value2;
			}
		} else if (n10 == 0.0f) {
			n11 += n2;
		} else {
			n11 = n3 - n11;
		}
		float result = Interpolator.evaluate(curve, n11, (byte) -51);
		if (regionMirrored && SceneLevel.HIGH == curve.outMode) {
			result -= (curve.points[curve.pointCount(1350602946) - 1].value - curve.points[0].value) * n8;
		} else if (!regionMirrored && SceneLevel.HIGH == curve.interpMode) {
			result += (curve.points[curve.pointCount(1350602946) - 1].value - curve.points[0].value) * n8;
		}
		return result;
	}

	/**
	 * Same as clampControlPointsA apart from the byte passed to projectOntoBoundary.
	 */
	public static void clampControlPointsB(final float[] array) {
		array[1] = 1.0f - array[1];
		if (array[0] < 0.0f) {
			array[0] = 0.0f;
		}
		if (array[1] < 0.0f) {
			array[1] = 0.0f;
		}
		if (array[0] > 1.0f || array[1] > 1.0f) {
			if (CurveMath.EPSILON + ((array[0] - 2.0f + array[1]) * array[0] + (array[1] - 2.0f) * array[1] + 1.0f) > 0.0f) {
				projectOntoBoundary(array, (byte) -3);
			}
		}
		array[1] = 1.0f - array[1];
	}

	/**
	 * Same as clampControlPointsA apart from the byte passed to projectOntoBoundary.
	 */
	public static void clampControlPointsC(final float[] array) {
		array[1] = 1.0f - array[1];
		if (array[0] < 0.0f) {
			array[0] = 0.0f;
		}
		if (array[1] < 0.0f) {
			array[1] = 0.0f;
		}
		if (array[0] > 1.0f || array[1] > 1.0f) {
			if (CurveMath.EPSILON + ((array[0] - 2.0f + array[1]) * array[0] + (array[1] - 2.0f) * array[1] + 1.0f) > 0.0f) {
				projectOntoBoundary(array, (byte) -5);
			}
		}
		array[1] = 1.0f - array[1];
	}

	/**
	 * Same arithmetic as setCubicCoefficients.
	 */
	public static void setCubicCoefficientsB(final float peakAsymptote, final float peak, final float troughAsymptote, final float trough, final CurveTable p) {
		final float n = peak - peakAsymptote;
		final float n2 = troughAsymptote - peak;
		final float n3 = n2 - n;
		final float n4 = trough - troughAsymptote - n2 - n3;
		final float n5 = n3 + n3 + n3;
		final float n6 = n + n + n;
		p.rate = n4;
		p.belowValue = n5;
		p.offset = n6;
		p.spread = peakAsymptote;
	}

	/**
	 * Same arithmetic as setCubicCoefficients.
	 */
	public static void setCubicCoefficientsC(final float peakAsymptote, final float peak, final float troughAsymptote, final float trough, final CurveTable p) {
		final float n = peak - peakAsymptote;
		final float n2 = troughAsymptote - peak;
		final float n3 = n2 - n;
		final float n4 = trough - troughAsymptote - n2 - n3;
		final float n5 = n3 + n3 + n3;
		final float n6 = n + n + n;
		p.rate = n4;
		p.belowValue = n5;
		p.offset = n6;
		p.spread = peakAsymptote;
	}

	/**
	 * Creates a commandPacket with the writer's sessionKeys, writes n2 with writeShortBE and then
	 * n with writeIntME, and queues the packet. Swapping the two writes would change the payload
	 * layout.
	 */
	public static void sendCommand(final int n, final int n2, final int n3) {
		try {
			final ClientPacketKind chunkType2 = ClientPacketKind.commandPacket;
			final PacketWriter writer = client.packetWriter;
			final PooledBuffer packet = PacketFactory.createPacket(chunkType2, writer.sessionKeys, (byte)6);
			packet.payload.writeShortBE(n2, (byte)(-32));
			ByteStream.writeIntME(packet.payload, n, (byte)14);
			writer.queuePacket(packet, (byte)(-128));
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "fw.lv()");
		}
	}

	/**
	 * Any instantiation throws Error; every other member here is static.
	 */
	public CurveMath() throws Throwable {
		throw new Error();
	}
}
