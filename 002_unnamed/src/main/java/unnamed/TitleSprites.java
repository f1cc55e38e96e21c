package unnamed;

/**
 * The status icon of the login box's welcome screen (login index 10), drawn under the banner; the
 * part-1 form is LoadingIcons.icon.
 */
public class TitleSprites
{
	static SpriteImage statusSprite;
}
