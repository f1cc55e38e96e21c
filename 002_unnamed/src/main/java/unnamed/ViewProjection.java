package unnamed;

/**
 * The 3D view's projection centre and zoom (screen pixel = centre + coordinate * zoom / depth), and
 * the camera rotations that carry a view-space point back into the world: pitch about the x axis,
 * then yaw about the vertical axis. Sines and cosines are fixed point, 65536 = 1.0.
 */
public class ViewProjection
{
	static int centerX;
	static int centerY;
	static int zoom;

	static int rotatePitchY(int y, int z, int sin, int cos)
	{
		return y * cos + z * sin >> 16;
	}

	static int rotatePitchZ(int y, int z, int sin, int cos)
	{
		return z * cos - y * sin >> 16;
	}

	static int rotateYawX(int x, int z, int sin, int cos)
	{
		return x * cos - z * sin >> 16;
	}

	static int rotateYawZ(int x, int z, int sin, int cos)
	{
		return x * sin + z * cos >> 16;
	}
}
