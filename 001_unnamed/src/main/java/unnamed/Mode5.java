package unnamed;

/**
 * A per-world-view layer setting kept by EntityRegistry: DEFAULT is the registry-wide fallback that
 * reset installs; PRIMARY, SECONDARY and TERTIARY are the values RestThreadFactory.allModes lists.
 */
public final class Mode5
{
	static final Mode5 DEFAULT = new Mode5();
	static final Mode5 PRIMARY = new Mode5();
	static final Mode5 SECONDARY = new Mode5();
	static final Mode5 TERTIARY = new Mode5();

	private Mode5()
	{
	}
}
