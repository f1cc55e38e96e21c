package unnamed;

/**
 * Holds the music samples archive, opened by the boot sequence.
 */
public class MusicSamples {

	static Archive archive;
}
