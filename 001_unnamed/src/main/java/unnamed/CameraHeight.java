package unnamed;

/**
 * Shared state: the height of the point the scene camera orbits (see CameraState.targetX and
 * Mode.cameraTargetZ for the other two coordinates).
 */
public class CameraHeight {

	/** read * -210513467 */
	static int targetHeight;
}
