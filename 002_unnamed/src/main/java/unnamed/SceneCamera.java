package unnamed;

/**
 * The camera's pitch and yaw as fixed-point sine and cosine (the values of the trig tables for
 * the current camera angles), kept for the viewport mouse ray that ViewportMouseData casts
 * through the cursor.
 */
public class SceneCamera
{
	static int pitchSine;
	static int pitchCosine;
	static int yawSine;
	static int yawCosine;
}
