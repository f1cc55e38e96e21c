package unnamed;

/**
 * Title screen settings passed to the title loader: the colour palettes the title fire effect
 * uses with the rune sprites.
 */
public class TitleInfo {
	int[][] palettes;
}
