package unnamed;

/**
 * The status icon of the login box's welcome screen (mode 10), drawn under the banner.
 */
public class LoadingIcons
{
	static Layout icon;
}
