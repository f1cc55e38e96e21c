package unnamed;

/**
 * Holds the title screen rune sprites ("runes"), which feed the title fire effect.
 */
public class ByteBuffer2 {
	static Layout[] runes;
}
