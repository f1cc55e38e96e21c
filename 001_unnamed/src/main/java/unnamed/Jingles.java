package unnamed;

/**
 * Holds the music jingles archive, opened by the boot sequence.
 */
public class Jingles {

	static Archive archive;
}
