package unnamed;

/**
 * Holds the prayer head icon sprites; loaded once by the boot sequence from the sprite id that the
 * graphics defaults name.
 */
public class PrayerIconSprites
{
	static Sprite[] prayerIcons;
}
