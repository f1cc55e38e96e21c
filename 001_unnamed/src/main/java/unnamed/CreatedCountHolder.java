package unnamed;

/**
 * The x of the login box's middle, set with ClientSettings.centerX each time the title screen is
 * laid out and read times -1682981537.
 */
public class CreatedCountHolder
{
	static int loginBoxCenterX;
}
