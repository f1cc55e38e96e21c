package unnamed;

/**
 * Holds the sound effects archive (index 4) that the loading sequence opens and later hands to
 * ClientHelper.
 */
public class TileDecoration {

	static Archive soundEffectsArchive;
}
