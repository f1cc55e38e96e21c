package unnamed;

/**
 * Shared state: the camera x coordinate PlayerList.renderScene computes while client.freeCameraMode is on.
 * In that mode the main camera statics keep their values and the computed position goes here.
 */
public class FreeCamX {

	/** written * -763335025 */
	static int value;
}
