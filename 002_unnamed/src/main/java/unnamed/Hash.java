package unnamed;

/**
 * Turns a tile's position inside an 8 by 8 map chunk by the chunk's rotation (0 to 3 quarter
 * turns clockwise): rotateTileX gives the new x and rotateY the new y. Also holds the login box
 * sprite. The guards are not used.
 */
public class Hash
{
	static Sprite loginBoxSprite;

	static int rotateTileX(int x, int y, int rotation, int guard)
	{
		rotation &= 3;
		if (rotation == 0)
		{
			return x;
		}
		if (rotation == 1)
		{
			return y;
		}
		return rotation == 2 ? 7 - x : 7 - y;
	}

	static int rotateY(int x, int y, int rotation, int guard)
	{
		rotation &= 3;
		if (rotation == 0)
		{
			return y;
		}
		if (rotation == 1)
		{
			return 7 - x;
		}
		return rotation == 2 ? 7 - y : x;
	}
}
