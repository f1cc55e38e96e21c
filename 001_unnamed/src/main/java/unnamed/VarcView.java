package unnamed;

/**
 * The client-variable (varc) definitions, loaded per id from config group 54 through an
 * ArchiveStore; set in GameLoader.loadingStep.
 */
public class VarcView
{
	static ArchiveStore store;
}
