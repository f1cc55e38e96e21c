package unnamed;

/**
 * What a PlatformInfoSource (client.platformInfoProvider) returns; the boot sequence keeps it in
 * AltComparator.platformInfo (part 1: Models.titleScreen). No code in the tree reads a member of
 * it; the part-1 boot sequence stores a fresh random seed in clientSeed.
 */
public class PlatformInfo
{
	long clientSeed;
}
