package unnamed;

/**
 * The bounds a model has when turned by an orientation, for the picking test
 * SceneUtil.segmentIntersectsBounds.
 */
public class SceneModel {

	/**
	 * The axis-aligned box around the model's vertices turned by orientation (2048 units a turn),
	 * turning them as Model2.drawModel does: centre halfway between the lowest and highest value
	 * on each axis, extents half their distance. The fields are written with the inverses of the
	 * multipliers BoundingBox is read with.
	 */
	public static BoundingBox getBounds(Model2 model, int orientation) {
		int orientSin = Renderer.sinTable[orientation & 2047];
		int orientCos = Renderer.cosTable[orientation & 2047];
		int minX = Integer.MAX_VALUE;
		int minY = Integer.MAX_VALUE;
		int minZ = Integer.MAX_VALUE;
		int maxX = Integer.MIN_VALUE;
		int maxY = Integer.MIN_VALUE;
		int maxZ = Integer.MIN_VALUE;
		for (int i = 0; i < model.vertexCount; ++i) {
			int vx = model.verticesX[i];
			int vy = model.verticesY[i];
			int vz = model.verticesZ[i];
			if ((orientation & 2047) != 0) {
				int t = vz * orientSin + vx * orientCos >> 16;
				vz = vz * orientCos - vx * orientSin >> 16;
				vx = t;
			}
			minX = Math.min(minX, vx);
			maxX = Math.max(maxX, vx);
			minY = Math.min(minY, vy);
			maxY = Math.max(maxY, vy);
			minZ = Math.min(minZ, vz);
			maxZ = Math.max(maxZ, vz);
		}
		BoundingBox box = new BoundingBox();
		// A model without vertices gets an empty box at its origin.
		if (model.vertexCount <= 0) {
			return box;
		}
		box.centerX = (minX + maxX) / 2 * -1569496453;
		box.centerY = (minY + maxY) / 2 * 1311631467;
		box.centerZ = (minZ + maxZ) / 2 * -581245633;
		box.extentX = (maxX - minX) / 2 * -603787051;
		box.extentY = (maxY - minY) / 2 * 1834081077;
		box.extentZ = (maxZ - minZ) / 2 * 1237893381;
		return box;
	}
}
