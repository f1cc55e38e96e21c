package unnamed;

/**
 * The world tile x the non-legacy camera centres on (SceneLevel.updateCameraTarget takes the
 * centre of this tile as the camera point; the tile y is ClientCounterB.cameraWorldY).
 */
public class CameraOrigin {
	/**
	 * Tile x, read times 1781614849.
	 */
	static int cameraWorldX;
}
