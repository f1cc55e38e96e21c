package unnamed;

/**
 * The 3D scene (4 planes of 104 by 104 tiles) that the boot sequence creates and the game draws,
 * picks objects in and updates from zone packets.
 */
public class Drawer
{
	static Landscape scene;
}
