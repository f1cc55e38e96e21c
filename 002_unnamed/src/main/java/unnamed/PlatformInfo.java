package unnamed;

/**
 * What a PlatformInfoSource (client.platformInfoProvider) returns; the boot sequence keeps it in
 * AltComparator.platformInfo. No code in the tree reads a member of it, so it declares none.
 */
public class PlatformInfo
{
}
