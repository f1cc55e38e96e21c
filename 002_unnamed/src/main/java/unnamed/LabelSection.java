package unnamed;

/**
 * The x of the login box's middle (Camera.loginBoxX + 180), set when the title screen is laid
 * out and read times -312550919.
 */
public class LabelSection
{
	static int loginBoxCenterX;
}
