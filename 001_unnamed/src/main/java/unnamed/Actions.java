package unnamed;

/**
 * Holds the "leftarrow" sprite of the world list, loaded with the other world list sprites and
 * drawn at its left edge while the list is scrolled.
 */
public class Actions {
	static Layout sprite;
}
