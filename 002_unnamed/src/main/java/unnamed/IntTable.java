package unnamed;

/**
 * Picks the scene plane drawn while the script-driven (smooth) camera is in use.
 */
public class IntTable
{
	/**
	 * The top plane (3) is drawn unless the camera stands on a tile of the scene grid whose
	 * flag 4 is set on the session plane; then the session plane is drawn, as for the tile traces
	 * of the player camera. The guard is not used.
	 */
	static int resolvePlane(int guard)
	{
		int plane = MenuActionType.currentPlane * 1817318801;
		int tileX = OutputBuffer.cameraX * -2050427863 >> 7;
		int tileZ = Base37Codec.spareIntA * -689139107 >> 7;
		if (tileX >= 0 && tileZ >= 0 && tileX < 104 && tileZ < 104 && (SceneTiles.tileFlags[plane][tileX][tileZ] & 4) != 0)
		{
			return plane;
		}
		return 3;
	}
}
