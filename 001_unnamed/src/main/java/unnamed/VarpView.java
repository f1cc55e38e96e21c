package unnamed;

/**
 * The player-variable (varp) definitions, loaded per id from config group 47 through an
 * ArchiveStore; set in GameLoader.loadingStep.
 */
public class VarpView
{
	static ArchiveStore store;
}
