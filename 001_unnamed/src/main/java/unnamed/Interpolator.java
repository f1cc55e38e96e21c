package unnamed;

/**
 * Samples keyed curves (CurveTable), and holds the half x span of the bounds that
 * BoundsCalculator.computeBounds sets (written times -1664882685, read times -887356757).
 */
public class Interpolator
{
	static int halfSpanX;

	/**
	 * The curve's value at a whole tick. A tick inside the key range is read from the segment
	 * that holds it; one outside is wrapped or extrapolated by the curve's modes (outMode before
	 * the first key, interpMode after the last), as CurveMath.computeYAtX does. The check is not
	 * used.
	 */
	static float interpolate(CurveTable curve, int tick, byte check)
	{
		float position = (float) tick;
		if (curve.pointCount(1350602946) == 0)
		{
			return 0.0F;
		}
		float start = (float) (curve.points[0].ticks * -1203899933);
		float end = (float) (curve.points[curve.pointCount(1350602946) - 1].ticks * -1203899933);
		if (position >= start && position <= end)
		{
			return evaluate(curve, position, check);
		}
		return CurveMath.computeYAtX(curve, position, position < start);
	}

	/**
	 * The value at a position inside the key range: a cubic Bezier from the key at or below the
	 * position to the next key. Each key's out handle is (weight, delta) from the key and its in
	 * handle (inSlope, outSlope) before it, the same slopes the end extrapolation uses. The
	 * segment's coefficients are rebuilt only when the curve's cursor has moved (changed). A
	 * position outside the keys, or on the last key, gives the nearest key's value. The check is
	 * not used.
	 */
	static float evaluate(CurveTable curve, float position, byte check)
	{
		if (curve == null || curve.pointCount(1350602946) == 0)
		{
			return 0.0F;
		}
		int index = curve.updateCursor(position);
		if (index < 0)
		{
			CurveKey first = curve.points[0];
			return position < (float) (first.ticks * -1203899933) ? first.value : curve.points[curve.pointCount(1350602946) - 1].value;
		}
		CurveKey key = curve.points[index];
		CurveKey next = key.next;
		if (next == null)
		{
			return key.value;
		}
		if (curve.changed)
		{
			setSegment(curve, key, next);
			curve.changed = false;
		}
		return CurveMath.evaluateCurve(curve, position);
	}

	/**
	 * Sets the curve's x coefficients (normalised to 0..1 between the two keys' ticks, kept
	 * monotonic) and y coefficients for the segment from key to next.
	 */
	static void setSegment(CurveTable curve, CurveKey key, CurveKey next)
	{
		float start = (float) (key.ticks * -1203899933);
		float end = (float) (next.ticks * -1203899933);
		float span = end - start;
		curve.baseValue = start;
		curve.peak = end;
		float[] handles = new float[] {key.weight / span, 1.0F - next.inSlope / span};
		CurveMath.clampControlPointsA(handles);
		CurveMath.setCubicCoefficients(0.0F, handles[0], handles[1], 1.0F, curve);
		curve.dirty = curve.rate == 0.0F && curve.belowValue == 0.0F && curve.offset == 1.0F;
		float p0 = key.value;
		float p1 = key.value + key.delta;
		float p2 = next.value - next.outSlope;
		float p3 = next.value;
		float first = p1 - p0;
		float second = p2 - p1 - first;
		curve.yCubic = p3 - p2 - (p2 - p1) - second;
		curve.yQuadratic = second * 3.0F;
		curve.yLinear = first * 3.0F;
		curve.yConstant = p0;
	}
}
