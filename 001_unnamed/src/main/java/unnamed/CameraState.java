package unnamed;

/**
 * Shared state: the x coordinate (in 1/128 tile units) of the point the scene camera orbits;
 * PlayerList.renderScene places the camera around it and checks its tile for roofs.
 */
public class CameraState {

	/** read * -1743940011 */
	static int targetX;

	/**
	 * True once the saved login attempt count has reached client.threshold; below it the login
	 * screen opens at state 12. Part 002's resetState calls this where part 001's
	 * LoginHelper.updateLoginState compares the two directly. The test is
	 * TaskCallable.meetsThreshold, given the guard its other caller passes; this guard is not used.
	 */
	static boolean isActive(byte guard) {
		return TaskCallable.meetsThreshold((byte) 79);
	}
}
