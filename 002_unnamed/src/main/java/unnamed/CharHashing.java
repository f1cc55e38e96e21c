package unnamed;

/**
 * Minimap helpers the minifier gathered here: the minimap sprite (512 by 512, created in the
 * part-2 boot sequence), the drawing of a marker sprite at an offset from the local player, and
 * the case folding TextHelper's case-insensitive hashes use.
 */
public class CharHashing
{
	/**
	 * The minimap image, drawn rotated through the minimap mask (MapSectionType).
	 */
	static Sprite renderer;

	/**
	 * Folds a character to lower case, so that hashes built from it ignore case.
	 */
	static char normalize(char c, int guard)
	{
		return Character.toLowerCase(c);
	}

	/**
	 * Draws sprite centred on the minimap point offsetX, offsetY map pixels from the local player
	 * (offsetY grows north). The offset is turned by the camera yaw the same way the direction
	 * arrows of MapRegionLoader.drawMinimapMarker are, and the sprite is clipped to the minimap
	 * mask placed at x, y.
	 */
	static final void drawMarker(int x, int y, int offsetX, int offsetY, Sprite sprite, SpriteMask mask, byte guard)
	{
		if (sprite == null)
		{
			return;
		}
		int angle = client.cameraYaw * -1153086063 & 2047;
		int sin = Renderer.sinTable[angle];
		int cos = Renderer.cosTable[angle];
		int rotatedX = offsetX * cos + offsetY * sin >> 16;
		int rotatedY = offsetY * cos - offsetX * sin >> 16;
		int maskWidth = mask.originX * 484772747;
		int maskHeight = mask.originY * 1166314117;
		int centreX = maskWidth / 2 + rotatedX;
		int centreY = maskHeight / 2 - rotatedY;
		sprite.drawClipped(centreX - sprite.maxWidth / 2, centreY - sprite.maxHeight / 2, x, y, maskWidth, maskHeight, mask.offsets, mask.lengths);
	}

	/**
	 * The plain marker MapRegionLoader.drawMinimapMarker falls back to for near and far offsets.
	 */
	static final void drawMinimapMarkerFallback(int x, int y, int offsetX, int offsetY, Sprite sprite, SpriteMask mask, byte guard)
	{
		drawMarker(x, y, offsetX, offsetY, sprite, mask, guard);
	}
}
