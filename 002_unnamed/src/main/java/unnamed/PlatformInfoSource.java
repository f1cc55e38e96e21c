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
}
