/*
 * Adapts one clan channel member to RuneLite's ClanChannelMember interface, exposing its rank,
 * world and a display name in which non-breaking spaces become plain spaces. The class also hosts
 * two static scene helpers, and each rethrows runtime failures wrapped with a short tag.
 * updateDestinationMarker pushes the local player's plane and base coordinates, offset by camera
 * values, to a marker session and then commits it. tryPlaceObject finds the tile slot that matches
 * a placement kind and pushes temporary locs onto that slot's chains.
 */
package unnamed;

import net.runelite.api.Nameable;
import net.runelite.api.clan.ClanChannelMember;
import net.runelite.api.clan.ClanRank;

public class ClanChannelUser implements ClanChannelMember {
    static final int MAX_ROWS = 20;
    public static final int FLAG_BITS = 65536;
    static Layout[] entries;

    // world is stored multiplied by an encoding constant
    public int world;
    /**
     * May be null, and getName then returns null instead of reading text.
     */
    public DisplayName nameRef;
    /**
     * Mapped to a ClanRank through client.rankOf whenever getRank is called.
     */
    public byte rankId;

    /**
     * Reports whether the record carries data; a null record throws NullPointerException.
     */
    public static boolean hasOwner(RemoteConfig playerRecord) {
        return (null != playerRecord.data);
    }
    /**
     * Does nothing while WavThreadFactory.waveSystem is null. Each coordinate is the player's base
     * value plus a camera term shifted right by 7, so a decoded camera value of 640 adds 5.
     */
    public static void updateDestinationMarker(byte mode) {
        try {
            if(null != WavThreadFactory.waveSystem) {
                Session system = WavThreadFactory.waveSystem;
                Node3 localPlayer = OverlayDefinition.colorTable;

                int plane = 792933123 * localPlayer.plane;
                int baseX = -714035305 * localPlayer.baseX + (client.cameraYawRaw * -625832873 >> 7);
                int cameraOffsetY = client.cameraPitchRaw * 2087472901 >> 7;

                // The marker is set before commit so that the committed state includes the new
                // position.
                system.setMarker(plane, baseX, cameraOffsetY + 1634749657 * localPlayer.baseY, false, 1392543000);
                WavThreadFactory.waveSystem.commit(2045784796);
            }
        } catch (RuntimeException error) {
            throw Errors.wrap(error, "fm.ij()");
        }
    }
    /**
     * Returns true only when the looked-up tile has an entry for placeKind. In that case each new
     * TemporaryLoc takes the slot's previous loc as its last argument, so the new loc sits in
     * front of the old one. RegionGrid.invalidate runs on every path, whether or not anything was
     * placed.
     */
    public static boolean tryPlaceObject(int x, int y, int level, int objectType, int rotation, int placeKind, int flags, int guard) {
        try {
            RegionGrid grid = OverlayDefinition.colorTable.grid;
            if(Anchor.ANCHOR_TOP.value * -421975081 == placeKind) {
                if (guard == -1272844863) throw new IllegalStateException();
                UiBuilder locInfo = grid.getBoundLoc(x, y, level);
                if (null != locInfo) {

                    if (guard == -1272844863) throw new IllegalStateException();
                    // The page index comes from the entry's packed key and is shared by every loc
                    // created for this entry.
                    int pageIndex = NativeBuffer.pageIndex(2401494802445669407L * locInfo.packedKey);
                    if (EnumValue.TWO.id * -1095876367 == objectType) {
                        if (guard == -1272844863) throw new IllegalStateException();
                        // Type TWO is split into two type-2 locs: primary gets rotation + 4,
                        // secondary gets (rotation + 1) & 3; rotation 3 gives 7 and 0.
                        locInfo.primaryLoc = new TemporaryLoc(OverlayDefinition.colorTable, pageIndex, 2, rotation + 4, x, y, level, flags, false, locInfo.primaryLoc);
                        locInfo.secondaryLoc = new TemporaryLoc(OverlayDefinition.colorTable, pageIndex, 2, rotation + 1 & 3, x, y, level, flags, false, locInfo.secondaryLoc);
                    } else {
                        locInfo.primaryLoc = new TemporaryLoc(OverlayDefinition.colorTable, pageIndex, objectType, rotation, x, y, level, flags, false, locInfo.primaryLoc);
                    }

                    RegionGrid.invalidate(x, y, level, objectType, rotation, placeKind, flags);
                    return true;
                }

            } else if(Anchor.ANCHOR_CENTER.value * -421975081 == placeKind) {
                if (guard == -1272844863) throw new IllegalStateException();
                Bisection bisection = RegionGrid.lookupBisection(grid, x, y, level);

                if (null != bisection) {
                    int pageIndex = NativeBuffer.pageIndex(-7395594187873777427L * bisection.packedKey);
                    if (EnumValue.TWENTY_TWO.id * -1095876367 == objectType || EnumValue.ONE.id * -1095876367 == objectType) {
                        // These two types reuse the caller's rotation unchanged, with no + 4
                        // offset.
                        bisection.secondaryLoc = new TemporaryLoc(OverlayDefinition.colorTable, pageIndex, 4, rotation, x, y, level, flags, false, bisection.secondaryLoc);
                    } else if (EnumValue.SIX.id * -1095876367 == objectType) {
                        if (guard == -1272844863) throw new IllegalStateException();
                        bisection.secondaryLoc = new TemporaryLoc(OverlayDefinition.colorTable, pageIndex, 4, rotation + 4, x, y, level, flags, false, bisection.secondaryLoc);
                    } else if (EnumValue.SEVEN.id * -1095876367 == objectType) {
                        // Uses the opposite rotation plus 4, for example rotation 1 gives ((1 + 2)
                        // & 3) + 4 = 7.
                        bisection.secondaryLoc = new TemporaryLoc(OverlayDefinition.colorTable, pageIndex, 4, (rotation + 2 & 3) + 4, x, y, level, flags, false, bisection.secondaryLoc);
                    } else if (objectType == EnumValue.NINE.id * -1095876367) {
                        if (guard == -1272844863) throw new IllegalStateException();
                        // NINE fills both slots: rotation 0 gives secondary 4 and primary 6. Any
                        // type not matched here still returns true without adding a loc.
                        bisection.secondaryLoc = new TemporaryLoc(OverlayDefinition.colorTable, pageIndex, 4, rotation + 4, x, y, level, flags, false, bisection.secondaryLoc);
                        bisection.primaryLoc = new TemporaryLoc(OverlayDefinition.colorTable, pageIndex, 4, (rotation + 2 & 3) + 4, x, y, level, flags, false, bisection.primaryLoc);
                    }

                    RegionGrid.invalidate(x, y, level, objectType, rotation, placeKind, flags);
                    return true;
                }

            } else if(Anchor.ANCHOR_BOTTOM.value * -421975081 == placeKind) {
                if (guard == -1272844863) throw new IllegalStateException();
                CellEntry cellEntry = grid.getCellEntry(x, y, level);
                if (EnumValue.ELEVEN.id * -1095876367 == objectType) {
                    if (guard == -1272844863) throw new IllegalStateException();
                    // ELEVEN is remapped to TEN before use, and invalidate also receives the
                    // remapped type.
                    objectType = EnumValue.TEN.id * -1095876367;
                }

                if (null != cellEntry) {
                    if (guard == -1272844863) throw new IllegalStateException();
                    cellEntry.primaryLoc = new TemporaryLoc(OverlayDefinition.colorTable, NativeBuffer.pageIndex(cellEntry.tag * -2880859857278335301L), objectType, rotation, x, y, level, flags, false, cellEntry.primaryLoc);
                    RegionGrid.invalidate(x, y, level, objectType, rotation, placeKind, flags);
                    return true;
                }


            } else if(Anchor.ANCHOR_FULL.value * -421975081 == placeKind) {
                if (guard == -1272844863) throw new IllegalStateException();
                DecorTile decor = grid.getDecor(x, y, level);
                if (null != decor) {
                    if (guard == -1272844863) throw new IllegalStateException();
                    // Always created with type 22 whatever objectType is, while invalidate still
                    // receives the caller's objectType.
                    decor.primaryLoc = new TemporaryLoc(OverlayDefinition.colorTable, NativeBuffer.pageIndex(decor.packedKey * 4010746377285225209L), 22, rotation, x, y, level, flags, false, decor.primaryLoc);
                    RegionGrid.invalidate(x, y, level, objectType, rotation, placeKind, flags);
                    return true;
                }
            }

            // Reached when placeKind matches no branch or the looked-up entry is null.
            RegionGrid.invalidate(x, y, level, objectType, rotation, placeKind, flags);
            return false;
        } catch (RuntimeException error) {
            throw Errors.wrap(error, "fm.kq()");
        }
    }

    public byte getRankId() {
        return rankId;
    }
    @Override
    public String getName() {
        DisplayName nameSource = this.getNameRef();
        if (null == nameSource) {
            return null;
        } else {
            String text = nameSource.getRawTextValue();
            // A null raw text also yields null rather than an empty string.
            return null == text ? null : text.replace('\u00a0', ' ');
        }
    }
    @Override
    public String getPrevName() {
        // No previous name is tracked, so this is always null.
        return null;
    }
    @Override
    public ClanRank getRank() {
        return client.rankOf(this.getRankId());
    }
    @Override
    public int getWorld() {
        return this.world * 691312845;
    }

    public DisplayName getNameRef() {
        return this.nameRef;
    }
    @Override
    public int compareTo(Nameable nameable) {
        // Both names must be non-null, because a null from getName throws NullPointerException
        // here.
        return this.getName().compareTo(nameable.getName());
    }
}
