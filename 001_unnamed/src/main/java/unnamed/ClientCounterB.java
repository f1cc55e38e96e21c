package unnamed;

/**
 * The world tile y the non-legacy camera centres on; the tile x is CameraOrigin.cameraWorldX
 * (SceneLevel.updateCameraTarget takes the centre of the tile as the camera point).
 */
public class ClientCounterB
{
	/**
	 * Tile y, read times -2056924463.
	 */
	static int cameraWorldY;
}
