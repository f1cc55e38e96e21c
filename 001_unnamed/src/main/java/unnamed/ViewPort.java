package unnamed;

/**
 * The camera angles a picking ray is cast with (SceneUtil.intersectGroundPlane). The four values
 * go to RemoteConfig.layoutViewport in order, which uses them as the pitch sine, pitch cosine, yaw
 * sine and yaw cosine, like the arguments of SceneUtil.drawQuadB.
 */
public class ViewPort {
	/** Pitch sine. */
	int pitchSin;
	/** Pitch cosine. */
	int pitchCos;
	/** Yaw sine. */
	int yawSin;
	/** Yaw cosine. */
	int yawCos;
}
