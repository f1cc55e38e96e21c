package unnamed;

/**
 * Two statics the minifier put together: the per-plane 105 by 105 scene table that
 * HorizontalAlign.initSceneArrays allocates and ClientTimer.clearCaches drops, and the Huffman
 * codec for chat text, made from the cache's "huffman" file while loading.
 */
public class TextCache {

	static int[][][] textIds;

	static HuffmanCodec decoder;
}
