package unnamed;

/**
 * Holds the config archive (index 2), opened by the loading sequence and read by the definition
 * loaders.
 */
public class TextModel {

	static Archive configArchive;
}
