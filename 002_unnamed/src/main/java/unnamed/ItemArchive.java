package unnamed;

/**
 * Holds the config archive that item definitions are read from (Base37Codec sets it).
 */
public class ItemArchive
{
	static Archive archive;
}
