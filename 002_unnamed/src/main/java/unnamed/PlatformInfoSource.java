package unnamed;

import net.runelite.rs.api.RSPlatformInfoProvider;

/**
 * Source of PlatformInfo, exposed through RSPlatformInfoProvider.
 */
public interface PlatformInfoSource extends RSPlatformInfoProvider {
    PlatformInfo getPlatformInfo(byte b);

    PlatformInfo getInfo();

    PlatformInfo getRawInfo();

    PlatformInfo getDefaultInfo();

    /**
     * The part-1 form of getPlatformInfo (GameLoader, the boot step after the fonts). The guard
     * is not used.
     */
    default PlatformInfo create(int guard) {
        return getPlatformInfo((byte) -1);
    }
}
