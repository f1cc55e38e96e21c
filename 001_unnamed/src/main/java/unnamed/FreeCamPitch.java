package unnamed;

/**
 * Shared state: the camera pitch PlayerList.renderScene computes while client.freeCameraMode is on.
 * In that mode the main camera statics keep their values and the computed position goes here.
 */
public class FreeCamPitch {

	/** written * -38420827 */
	static int value;
}
