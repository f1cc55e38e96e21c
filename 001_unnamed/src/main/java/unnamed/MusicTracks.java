package unnamed;

/**
 * Holds the music tracks archive, opened by the boot sequence.
 */
public class MusicTracks {

	static Archive archive;
}
