package unnamed;

/**
 * The sprites archive, opened by GameLoader at the start of loading.
 */
public class Sprites
{
	static Archive archive;
}
