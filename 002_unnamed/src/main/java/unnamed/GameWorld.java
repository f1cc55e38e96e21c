package unnamed;

/**
 * The x tile of the loaded map area's south-west corner (read times -1984383565, written times
 * -959905413); local scene coordinates are offsets from it.
 */
public class GameWorld
{
	static int regionBaseX;
}
