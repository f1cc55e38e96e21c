package unnamed;

/**
 * Per-tile occluder bits of the scene being built, [plane][x][y] over 105x105 tiles so a wall can
 * mark its x + 1 or y + 1 neighbour; SceneTiles.resetSceneArrays allocates it and the wall
 * placement code ORs the direction masks in.
 */
public class Occlusion
{
	static int[][][] occluderFlags;
}
