package unnamed;

/**
 * Holds the config archive (definitions of every kind, by group), opened by the boot sequence.
 */
public class Configs
{
	static Archive archive;
}
