package unnamed;

/**
 * The five fixed values WorldMapArea.getSurfaceTypes lists, in the order FIRST to FIFTH.
 */
public final class MapSurfaceType
{
	static final MapSurfaceType FIRST = new MapSurfaceType();
	static final MapSurfaceType SECOND = new MapSurfaceType();
	static final MapSurfaceType THIRD = new MapSurfaceType();
	static final MapSurfaceType FOURTH = new MapSurfaceType();
	static final MapSurfaceType FIFTH = new MapSurfaceType();

	private MapSurfaceType()
	{
	}
}
