package unnamed;

/**
 * Shared state: the camera yaw PlayerList.renderScene computes while client.freeCameraMode is on.
 * In that mode the main camera statics keep their values and the computed position goes here.
 */
public class FreeCamYaw {

	/** written * -1097012503 */
	static int value;
}
