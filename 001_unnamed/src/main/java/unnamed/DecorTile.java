package unnamed;

import net.runelite.api.GroundObject;

/**
 * A ground decoration placed on a scene tile: its renderable, its position in scene units, the
 * height it stands at, its packed tag and its flags.
 */
public class DecorTile implements GroundObject
{
	long packedKey;
	RenderableEntity primaryLoc;
	int x;
	int y;
	int height;
	int flags;
}
