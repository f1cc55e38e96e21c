package unnamed;

/**
 * Statics the minifier put here: the camera height the scene is drawn from (stored scaled:
 * written as value * 2002301257, read as cameraY * 2037321977), with a visible, enabled and
 * sized record as FontRef, ExpiringCache, SizedLocation and MapBounds read it.
 */
public class WidgetRegistry
{
	static int cameraY;

	boolean visible;
	boolean enabled;
	int hash;
	int size;

	public int getSize()
	{
		return this.size * -842595355;
	}
}
