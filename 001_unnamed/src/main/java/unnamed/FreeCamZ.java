package unnamed;

/**
 * Shared state: the camera z coordinate PlayerList.renderScene computes while client.freeCameraMode is on.
 * In that mode the main camera statics keep their values and the computed position goes here.
 */
public class FreeCamZ {

	/** written * -344681357 */
	static int value;
}
