package unnamed;

/**
 * A scene tile's model: the scene coordinates of its vertices, and, for tiles drawn through the
 * GPU hooks, capture holding their view-space copies. Projection writes every vertex into the
 * shared arrays below (view space, screen position and depth scale), indexed like the vertices.
 */
public class ModelUtil
{
	static int[] capX = new int[128];
	static int[] capY = new int[128];
	static int[] capZ = new int[128];
	static int[] dstX = new int[128];
	static int[] dstY = new int[128];
	static float[] dstScale = new float[128];

	int[] srcX;
	int[] srcY;
	int[] srcZ;
	int[] capture;
}
