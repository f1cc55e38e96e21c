package unnamed;

/**
 * Holds the models archive, opened by the boot sequence, and the title screen built from the
 * loaded sprites.
 */
public class Models {

	static Archive archive;

	static TitleScreen titleScreen;
}
