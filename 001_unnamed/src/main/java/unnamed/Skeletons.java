package unnamed;

/**
 * The skeletons archive, opened by GameLoader at the start of loading.
 */
public class Skeletons
{
	static Archive archive;
}
