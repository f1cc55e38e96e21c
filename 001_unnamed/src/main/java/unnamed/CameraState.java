package unnamed;

/**
 * Shared state: the x coordinate (in 1/128 tile units) of the point the scene camera orbits;
 * PlayerList.renderScene places the camera around it and checks its tile for roofs.
 */
public class CameraState {

	/** read * -1743940011 */
	static int targetX;
}
