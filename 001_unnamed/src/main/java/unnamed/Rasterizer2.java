package unnamed;

/**
 * The 2D rasterizer as the scene code sees it: SoftwareRasterizer2D's target and clip, plus the
 * depth buffer that the 3D pass fills beside the pixels, and the slot for a hardware accelerator
 * (none is built in, so the software renderer is used).
 */
public class Rasterizer2 extends SoftwareRasterizer2D
{
	static Object accelerator;
	static float[] depth;

	protected Rasterizer2()
	{
	}

	/**
	 * Sets the target pixels and its depth buffer together (depth may be null).
	 */
	public static void bind(int[] pixels, int width, int height, float[] depth)
	{
		Rasterizer2.depth = depth;
		SoftwareRasterizer2D.bindPixels(pixels, width, height);
	}

	/**
	 * Turns the point (values[0], values[1], values[2]) by yaw about the vertical axis, then by
	 * pitch about the x axis, into output[0..2]. Angles are in Renderer's 2048 steps per turn, with
	 * the fixed-point rotations of ViewProjection.
	 */
	public static void computeRotation(int[] values, int yaw, int pitch, float[] output)
	{
		int sinYaw = Renderer.sinTable[yaw];
		int cosYaw = Renderer.cosTable[yaw];
		int sinPitch = Renderer.sinTable[pitch];
		int cosPitch = Renderer.cosTable[pitch];
		int x = ViewProjection.rotateYawX(values[0], values[2], sinYaw, cosYaw);
		int z = ViewProjection.rotateYawZ(values[0], values[2], sinYaw, cosYaw);
		int y = ViewProjection.rotatePitchY(values[1], z, sinPitch, cosPitch);
		z = ViewProjection.rotatePitchZ(values[1], z, sinPitch, cosPitch);
		output[0] = (float) x;
		output[1] = (float) y;
		output[2] = (float) z;
	}

	/**
	 * Clears the depth buffer within the clip rectangle, before a new scene is drawn.
	 */
	public static void resetDepth()
	{
		if (depth == null)
		{
			return;
		}
		for (int y = clipTop; y < clipBottom; y++)
		{
			int row = y * width;
			java.util.Arrays.fill(depth, row + clipLeft, row + clipRight, 0.0F);
		}
	}

	/**
	 * Debug view: shows the depth buffer over the clip rectangle in grey, nearer being brighter.
	 */
	public static void drawDebug()
	{
		if (depth == null)
		{
			return;
		}
		float max = 0.0F;
		for (float d : depth)
		{
			max = Math.max(max, d);
		}
		if (max <= 0.0F)
		{
			return;
		}
		for (int y = clipTop; y < clipBottom; y++)
		{
			for (int i = y * width + clipLeft, end = y * width + clipRight; i < end; i++)
			{
				if (depth[i] > 0.0F)
				{
					int grey = 255 - (int) (depth[i] * 255.0F / max);
					pixels[i] = grey << 16 | grey << 8 | grey;
				}
			}
		}
	}
}
