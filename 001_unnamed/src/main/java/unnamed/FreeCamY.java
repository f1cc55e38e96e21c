package unnamed;

/**
 * Shared state: the camera height PlayerList.renderScene computes while client.freeCameraMode is on.
 * In that mode the main camera statics keep their values and the computed position goes here.
 */
public class FreeCamY {

	/** written * -1533964861 */
	static int value;
}
