/*
 * Defines three horizontal alignment constants, each pairing an index with an offset, and hosts
 * two static scene helpers: one allocates the per-plane tile arrays, the other resets the section
 * cache and active sound channel when they exist. Index and offset are stored multiplied by
 * constants, and getAlignOffset and getOffset apply the same multiplier to the stored offset, so
 * both return the same value.
 */
package unnamed;

import net.runelite.rs.api.RSHorizontalAlignment;

public class HorizontalAlign implements IndexedValue, RSHorizontalAlignment {
    static final int COUNT = 2;

    static final HorizontalAlign ALIGN_LEFT = new HorizontalAlign(0, 0);
    /**
     * RIGHT takes index 2 but offset 1, and CENTER index 1 but offset 2, so declaration order does
     * not follow index.
     */
    static final HorizontalAlign ALIGN_RIGHT = new HorizontalAlign(2, 1);
    static final HorizontalAlign ALIGN_CENTER = new HorizontalAlign(1, 2);

    static long cacheStamp;

    public final int alignIndex;

    final int alignOffset;

    HorizontalAlign(int index, int offset) {
        this.alignIndex = index * -2013055591;
        this.alignOffset = offset * -2044203875;
    }

    static void initSceneArrays(int v) {
        try {
            SceneTiles.minPlane = -988256261;
            // Tile arrays are 4 planes of 104 by 104, while the occluder, texture-flag and
            // lightness arrays get 105 per side, one more than the tile grid.
            SceneTiles.overlayShapes = new short[4][104][104];
            ViewportSlot.overlayIds = new short[4][104][104];
            SceneTiles.underlayTypes = new byte[4][104][104];
            SceneTiles.overlayTypes = new byte[4][104][104];
            Occlusion.occluderFlags = new int[4][105][105];
            SceneTiles.tileTextureFlags = new byte[4][105][105];
            Bounds.tileLightness = new int[105][105];
            Archive.blendHues = new int[104];
            VersionedString.stringIndices = new int[104];
            SceneTiles.blendLightness = new int[104];
            ValueType.sizes = new int[104];
            CountTable.blendCounts = new int[104];
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "gw.f(" + ')');
        }
    }

    static final void flushListeners(short v) {
        try {
            if (MapSectionType.sectionCache != null) {
                MapSectionType.sectionCache.reset(-1338175915);
            }

            if (SoundSystem.activeChannel != null) {
                // The section cache is reset first in every case; after that, a present channel
                // with v other than 381 throws IllegalStateException before the channel is reset.
                if (v != 381) throw new IllegalStateException();
                SoundSystem.activeChannel.reset(1835517000);
            }

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "gw.gk(" + ')');
        }
    }

    @Override
    public int getAlignOffset(byte unused) {

        try {
            return this.alignOffset * -1697252939;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "gw.f(" + ')');
        }
    }

    @Override
    public int getOffset() {
        return this.alignOffset * -1697252939;
    }
}
