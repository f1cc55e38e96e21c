package unnamed;

/**
 * Holds the copy of the title background that is drawn 382 pixels to the right of it.
 */
public class MayaStore
{
	public static Sprite titleAltImage;
}
