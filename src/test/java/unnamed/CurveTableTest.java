package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CurveTableTest
{
	static CurveKey key(int ticks, float value, float inDx, float inDy, float outDx, float outDy)
	{
		CurveKey key = new CurveKey();
		key.ticks = ticks * 1971117003;
		key.value = value;
		key.inSlope = inDx;
		key.outSlope = inDy;
		key.weight = outDx;
		key.delta = outDy;
		return key;
	}

	static CurveTable curve(CurveKey... keys)
	{
		CurveTable curve = new CurveTable();
		curve.points = keys;
		for (int i = 0; i + 1 < keys.length; ++i)
		{
			keys[i].next = keys[i + 1];
		}
		curve.cursor = -1 * 954059833;
		curve.outMode = SceneLevel.LOW;
		curve.interpMode = SceneLevel.LOW;
		return curve;
	}

	@Test
	public void samplesFollowStraightSegmentsBetweenKeys()
	{
		float third = 10.0F / 3.0F;
		CurveTable curve = curve(key(0, 0.0F, third, third, third, third), key(10, 10.0F, third, third, third, third),
			key(20, 0.0F, third, -third, third, -third));
		curve.reloadSamples();
		assertEquals(0.0F, curve.valueAt(0), 0.01F);
		assertEquals(5.0F, curve.valueAt(5), 0.01F);
		assertEquals(10.0F, curve.valueAt(10), 0.01F);
		assertEquals(5.0F, curve.valueAt(15), 0.01F);
		assertEquals(0.0F, curve.valueAt(20), 0.01F);
	}

	@Test
	public void handlesBendTheSegmentTowardsTheirSlope()
	{
		// a flat start and end with equal values give a flat segment; raising the out handle of
		// the first key pulls the middle of the segment up
		CurveTable flat = curve(key(0, 0.0F, 1.0F, 0.0F, 3.0F, 0.0F), key(9, 0.0F, 3.0F, 0.0F, 1.0F, 0.0F));
		flat.reloadSamples();
		assertEquals(0.0F, flat.valueAt(4), 0.001F);

		CurveTable raised = curve(key(0, 0.0F, 1.0F, 0.0F, 3.0F, 9.0F), key(9, 0.0F, 3.0F, 0.0F, 1.0F, 0.0F));
		raised.reloadSamples();
		assertEquals(true, raised.valueAt(3) > 1.0F);
		assertEquals(0.0F, raised.valueAt(9), 0.001F);
	}
}
