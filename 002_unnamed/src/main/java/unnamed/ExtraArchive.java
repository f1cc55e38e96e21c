package unnamed;

/**
 * Holds the archive of index 21, opened and awaited by the boot sequence.
 */
public class ExtraArchive
{
	static Archive archive;
}
