package unnamed;

/**
 * Scene building tables, 4 planes of 105 by 105 corners, allocated by GameTables.initGridArrays:
 * the shade level of each tile corner (walls and objects raise it, the tile pass reads it and
 * drops each plane when done) and the per-corner values that edge bleeding fills in.
 */
public class WalkableMap
{
	static byte[][][] shadeLevels;
	static int[][][] tileValues;
}
