package unnamed;

/**
 * Holder of the scene's centre chunk Y of the last region rebuild (Rotation.cursor holds the X).
 * MapRegionLoader reads it to place the loaded regions (times 8, less 48, gives the scene's base
 * tile) and to pick the ring of region files to prefetch around the view.
 */
public class Loader {

	/** read * -909932757 */
	static int centerChunkY;

	Loader() throws Throwable {
		throw new Error();
	}
}
