package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * Models as the definitions build them (merge parts, recolour, light) and as the animation code
 * moves them (on copies, by label group, in quarter turns), and the pooled vectors of the
 * scene's ray casts.
 */
public class Model2Test
{
	/**
	 * One triangle in the ground plane at the given x offset, labelled with group.
	 */
	private static ComponentResult triangle(int x, int group, short colour)
	{
		ComponentResult part = new ComponentResult();
		part.valueCount = 3;
		part.verticesX = new int[] {x, x + 10, x};
		part.verticesY = new int[] {0, 0, -40};
		part.values = new int[] {0, 0, 10};
		part.indexCount = 1;
		part.count = 1;
		part.indicesA = new int[] {0};
		part.indicesMid = new int[] {1};
		part.indicesB = new int[] {2};
		part.shortValues = new short[] {colour};
		part.vertexLabels = new int[] {group, group, group};
		return part;
	}

	@Test
	public void mergedPartsAreRecolouredAndLitPerFace()
	{
		ComponentResult merged = new ComponentResult(new ComponentResult[] {triangle(0, 0, (short) 100), null, triangle(100, 1, (short) 200)}, 3);
		assertEquals(6, merged.valueCount);
		assertArrayEquals(new int[] {0, 3}, merged.indicesA);
		assertArrayEquals(new int[] {2, 5}, merged.indicesB);

		merged.recolor((short) 200, (short) 300);
		Model2 model = merged.light(64, 320, 0, 0, 1);

		// Face normal (b - a) x (c - a) = (10, 0, 0) x (0, -40, 10) = (0, -100, -400) points away
		// from the light (0, 0, 1), so both faces get the ambient 64 alone: lightness * 64 / 128.
		assertEquals(100 * 64 >> 7, model.faceColors[0] & 127);
		assertEquals((300 & 0xff80) + ((300 & 127) * 64 >> 7), model.faceColors[1]);
		assertEquals(40, model.getHeight());

		Model2 facing = merged.light(64, 320, 0, -100, -400);
		// Cosine 1: lightness scaled by (64 + 320 / 10) / 128.
		assertEquals(100 * 96 >> 7, facing.faceColors[0] & 127);
	}

	@Test
	public void framesMoveOnlyTheirGroupOnACopyAndQuarterTurnsUndo()
	{
		ComponentResult merged = new ComponentResult(new ComponentResult[] {triangle(0, 0, (short) 1), triangle(100, 1, (short) 1)}, 2);
		Model2 cached = merged.light(64, 850, -30, -50, -30);
		Model2 model = Model2.copyWith(cached, true);

		model.transform(Model2.TRANSFORM_TRANSLATE, new int[] {1}, 5, -7, 9);
		assertArrayEquals(new int[] {0, 10, 0, 105, 115, 105}, model.verticesX);
		assertArrayEquals(new int[] {0, 0, 10, 9, 9, 19}, model.verticesZ);
		assertArrayEquals(new int[] {0, 10, 0, 100, 110, 100}, cached.verticesX);

		// Scale by 2 about the mean of group 0: (10/3, -40/3, 10/3) truncated to (3, -13, 3).
		model.transform(Model2.TRANSFORM_ORIGIN, new int[] {0}, 0, 0, 0);
		model.transform(Model2.TRANSFORM_SCALE, new int[] {0}, 256, 128, 128);
		assertArrayEquals(new int[] {-3, 17, -3, 105, 115, 105}, model.verticesX);

		int[] x = model.verticesX.clone();
		int[] z = model.verticesZ.clone();
		model.rotate90();
		assertEquals(z[1], model.verticesX[1]);
		assertEquals(-x[1], model.verticesZ[1]);
		model.rotate270();
		assertArrayEquals(x, model.verticesX);
		assertArrayEquals(z, model.verticesZ);
	}

	@Test
	public void releasedVectorIsTakenBackFromThePool()
	{
		Vector origin = new Vector(1.0F, 2.0F, 3.0F);
		Vector fresh = RandomSeedTask.copyModel(origin, 69677009);
		assertEquals(2.0F, fresh.y, 0.0F);

		Vector.release(fresh, 0);
		Vector pooled = RandomSeedTask.copyModel(new Vector(4.0F, 5.0F, 6.0F), 69677009);
		assertSame(fresh, pooled);
		assertEquals(6.0F, pooled.z, 0.0F);

		Vector.add(pooled, origin, 0);
		pooled.normalize(0);
		assertEquals(1.0F, pooled.distanceTo(new Vector(), (byte) 0), 1e-6F);
	}
}
