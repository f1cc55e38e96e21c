package unnamed;

/**
 * Holds an archive handle whose cache UrlResource.clearCaches empties with the other archives.
 */
public class ArchiveRefs
{
	static Archive archive;
}
