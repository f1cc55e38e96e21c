package unnamed;

/**
 * Holds the title screen rune sprites ("runes"), which feed the title fire effect.
 */
public class TitleRunes {
	static Layout[] runes;
}
