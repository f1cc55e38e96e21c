package unnamed;

/**
 * Counts kept from the boot sequence. iconCount is the number of map element (icon) definitions
 * in config group 35; it is stored times -1025069909 and read times -296751613.
 */
public class Definitions
{
	/** read * -296751613 */
	static int iconCount;
}
