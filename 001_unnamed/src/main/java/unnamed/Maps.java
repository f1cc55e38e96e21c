package unnamed;

/**
 * Holds the maps archive, opened by the boot sequence.
 */
public class Maps {

	static Archive archive;
}
