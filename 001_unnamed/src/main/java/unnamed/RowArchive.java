package unnamed;

/**
 * The archive the database rows (group 38) are read from; set by RowConfig's archive setters.
 */
public class RowArchive {
	static Archive archive;
}
