package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.rs.api.RSWorldMapRegion;

/**
 * Implements the RSWorldMapRegion interface; its two public icon accessors both hand out a freshly
 * built list, so callers can sort or trim the result without touching iconList or iconMap.
 */
public class WorldMapRegion implements RSWorldMapRegion {
    /**
     * Colour for plain wall edges, and for the first edge of a WALL corner, when the object's
     * interactType is zero.
     */
    static final int WALL_COLOR = -3355444;
    /**
     * Same value as the second literal passed to the cache constructor below.
     */
    static final int CACHE_BUCKETS = 256;
    /**
     * Same value as the first literal passed to the cache constructor below.
     */
    static final int CACHE_CAPACITY = 37748736;
    /**
     * Chosen instead of WALL_COLOR when the decoration's object has a nonzero interactType, so
     * walls the player can act on show in a different colour.
     */
    static final int INTERACTIVE_WALL_COLOR = -3407872;
    /**
     * Column of this 64-tile square. The constructor stores regionX times a constant, and each
     * reader multiplies by its own constant to get the value it needs. Any new write has to use
     * the same encoding, or comparisons with area columns and icon squares stop matching.
     */
    int baseX;
    HashMap iconMap;
    /**
     * WorldMapArea2 chunks making up this square, used only while region is null. Entries are
     * appended by the add*FromSet methods and are not removed in this class.
     */
    LinkedList objects;
    /**
     * Background colour, stored encoded with its top byte forced to all ones. Used for tiles with
     * no floor and no overlay, and as the base colour passed to tile colour lookups.
     */
    int colorCode;
    /**
     * Whole-square source data. When it is non-null, every load, render and reset path uses it and
     * ignores objects.
     */
    WorldMapCoord region;
    List iconList;
    /**
     * Row of this 64-tile square, stored encoded in the same way as baseX.
     */
    int baseY;
    /**
     * Written by the renderLevel methods from their scale argument, before any early return.
     * Drawing code reads it back as the pixel size of one tile, and the cache lookups use it as
     * the size part of the key.
     */
    int plane;
    /**
     * Maps each label size (PlayerInfo.SMALL, MEDIUM, LARGE) to the ClippedFont used to measure
     * and draw labels of that size. createElement returns no label when this map is null or lacks
     * the SMALL entry.
     */
    final HashMap spriteDefs;
    /**
     * Every region's rendered sprites share this one static cache, each charged pixels.length * 4
     * by putSprite. It is built from the same literal values as CACHE_CAPACITY and CACHE_BUCKETS
     * rather than from the constants, so editing only those constants leaves the cache unchanged.
     */
    static ResourceCache cache = new ResourceCache(37748736, 256);
    static int cachedVersion;

    WorldMapRegion(final int regionX, final int regionY, final int color, final HashMap spriteDefs) {
        this.baseX = regionX * -1170947731;
        this.baseY = regionY * 1217642791;
        this.objects = new LinkedList<>();
        this.iconList = new LinkedList<>();
        this.iconMap = new HashMap<>();
        // The OR sets the top byte to all ones, so the background stays opaque whatever the
        // caller's colour holds there; the result is then stored encoded like the other fields.
        this.colorCode = (0xff000000 | color) * -105666479;
        this.spriteDefs = spriteDefs;
    }

    /**
     * Empties the shared cache, dropping the sprites of every region and not just this one. Each
     * region then draws its sprite again on its next renderLevel call, because that call checks
     * getSprite first.
     */
    static void flushCache() {
        WorldMapRegion.cache.clear();
    }

    /**
     * The key must be built with packTileKey exactly as in getSprite, or the sprite is
     * stored but never found.
     */
    static void putSprite(final Sprite sprite, final int x, final int y, final int size) {
        // The cost charged to the cache is four per pixel; a 256×256 sprite has 65536 pixels and
        // is charged 262144.
        WorldMapRegion.cache.put(sprite, packTileKey(x, y, size), sprite.pixels.length * 4);
    }

    /**
     * Same key and cost as putSprite, so a sprite stored here is found by getSprite too.
     */
    static void putSpriteAlt(final Sprite sprite, final int x, final int y, final int size) {
        WorldMapRegion.cache.put(sprite, packTileKey(x, y, size), sprite.pixels.length * 4);
    }

    /**
     * Same key and cost as putSprite; it replaces whatever putSprite stored under the same x, y
     * and size.
     */
    static void putSpriteOther(final Sprite sprite, final int x, final int y, final int size) {
        WorldMapRegion.cache.put(sprite, packTileKey(x, y, size), sprite.pixels.length * 4);
    }

    /**
     * The bits are combined as an int and only then widened to long. Example: x 50, y 50, size 4
     * gives 50<<8 = 12800, 4<<16 = 262144, and OR 50, so the key is 274994.
     */
    static long packTileKey(final int x, final int y, final int size) {
        return x << 8 | size << 16 | y;
    }

    /**
     * Empties the whole shared cache, the same as flushCache.
     */
    static void clearSprites() {
        WorldMapRegion.cache.clear();
    }

    /**
     * Empties the whole shared cache, rendered tile sprites included, not only icons.
     */
    static void clearIcons() {
        WorldMapRegion.cache.clear();
    }

    /**
     * Passes 5 to ResourceCache.expireOld on the shared cache; it affects all regions.
     */
    public static void trimCache() {
        WorldMapRegion.cache.expireOld(5);
    }

    /**
     * Builds the same key as packTileKey for the same arguments, so keys from either method
     * address the same cache entries.
     */
    static long packRegionKey(final int x, final int y, final int size) {
        return x << 8 | size << 16 | y;
    }

    /**
     * Empties the whole shared cache, the same as flushCache.
     */
    static void clearTiles() {
        WorldMapRegion.cache.clear();
    }

    /**
     * Returns null when the key was never stored, or has been cleared or expired. The renderLevel
     * methods treat null as "not yet drawn", and the blit methods treat it as "draw nothing".
     */
    static Sprite getSprite(final int x, final int y, final int size) {
        return (Sprite) WorldMapRegion.cache.get(packTileKey(x, y, size));
    }

    /**
     * Builds the same key layout as packTileKey; with equal arguments the two keys are equal.
     */
    static long packLevelKey(final int x, final int y, final int size) {
        return x << 8 | size << 16 | y;
    }

    /**
     * Same call as trimCache, so the expiry applies to the cache shared by every region.
     */
    public static void trimCacheAll() {
        WorldMapRegion.cache.expireOld(5);
    }

    // True when the object, or any of its transforms, points at a map element.
    static boolean hasAnyModel(final ModelData objectDef) {
        // When transforms is set, only the transform ids are checked, each by loading its object;
        // the object's own mapElementId is then ignored. An empty transforms array yields false.
        if (objectDef.transforms != null) {
            int[] transformIds = objectDef.transforms;
            for (int index = 0; index < transformIds.length; index++) {
                if (-1 != ValueType.loadObject(transformIds[index], (short) 697).mapElementId * 1355152461) {
                    return true;
                }
            }
        } else if (objectDef.mapElementId * 1355152461 != -1) {
            return true;
        }
        return false;
    }

    // Options 0-3 map to opcodes 33-36; slot 4 falls back to the default option.
    static final void insertItemMenuOption(final Widget widget, final ItemDefinition item, final int slot, final int optionIndex,
            final boolean priority, final int guard) {
        try {
            String[] actions = item.actions;
            // 37 is the opcode left in place when the option index is 4 or higher; options 0 to 3
            // overwrite it below.
            int opcode = 37;
            String action;
            // The labelled block ends with action and opcode either both set, or action null and
            // opcode -1. Indexing actions with an index beyond its length throws, and the catch
            // below wraps that failure.
            resolve: {
                if (actions != null) {
                    if (guard == -1462377448) {
                        throw new IllegalStateException();
                    }
                    // A non-null entry wins even at index 4, where it is used with opcode 37
                    // instead of the default option. Example: optionIndex 2 with a non-null
                    // actions[2] yields opcode 35 and that entry's text.
                    if (actions[optionIndex] != null) {
                        if (guard == -1462377448) {
                            throw new IllegalStateException();
                        }
                        if (optionIndex == 0) {
                            if (guard == -1462377448) {
                                return;
                            }
                            opcode = 33;
                        } else if (optionIndex == 1) {
                            if (guard == -1462377448) {
                                return;
                            }
                            opcode = 34;
                        } else if (2 == optionIndex) {
                            if (guard == -1462377448) {
                                throw new IllegalStateException();
                            }
                            opcode = 35;
                        } else if (optionIndex == 3) {
                            opcode = 36;
                        }
                        action = actions[optionIndex];
                        break resolve;
                    }
                }
                // Reached when actions is null or the chosen entry is null. Only index 4 still
                // produces an option, using MenuStrings.defaultOption with opcode 37; any other
                // index adds nothing.
                if (optionIndex == 4) {
                    if (guard == -1462377448) {
                        throw new IllegalStateException();
                    }
                    action = MenuStrings.defaultOption;
                } else {
                    action = null;
                    opcode = -1;
                }
            }
            // Both a valid opcode and a non-null action are needed before an option is added, so
            // empty slots add no menu line.
            if (-1 != opcode) {
                if (guard == -1462377448) {
                    throw new IllegalStateException();
                }
                if (action != null) {
                    if (guard == -1462377448) {
                        return;
                    }
                    // The target text is the item name behind a colour tag. The slot, the widget
                    // id and the item id are passed so the option can later identify what was
                    // clicked.
                    ClientHelper.addMenuOption(action, MarkupText.colorTag(16748608) + item.name, opcode, 0, slot,
                            widget.id * -62043185, item.id * -1337904835, priority, (byte) 35);
                }
            }
            return;
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown through Errors.wrap with a short tag string naming
            // this method; every method in this class that uses this try/catch follows the same
            // pattern.
            throw Errors.wrap(e, new StringBuilder().append("id.ku(").append(')').toString());
        }
    }

    /**
     * Returns one local coordinate of an object's footprint after rotation inside an 8-tile chunk.
     * Bit 0 of flags clear means the footprint is swapped, so width and height trade places before
     * use. Callers must pass guard above 323133455 or it throws.
     */
    public static int rotateTile(final int localX, final int localY, final int rotation, int sizeX, int sizeY, final int flags,
            final int guard) {
        // Only the lowest bit of flags matters here; the other bits are ignored.
        int flip = flags & 1;
        try {
            if (1 == flip) {
                if (guard <= 323133455) {
                    throw new IllegalStateException();
                }
            } else {
                // When the flip bit is 0, sizeX and sizeY trade places, so a 2×3 object is treated
                // as 3×2 for the mirrored cases.
                int swap = sizeY;
                sizeY = sizeX;
                sizeX = swap;
            }
            // Only the lowest two bits of rotation are used, so rotation 5 behaves like rotation
            // 1.
            int quadrant = rotation & 3;
            if (quadrant == 0) {
                if (guard <= 323133455) {
                    throw new IllegalStateException();
                }
                return localX;
            }
            if (quadrant == 1) {
                if (guard <= 323133455) {
                    throw new IllegalStateException();
                }
                return localY;
            }
            if (quadrant == 2) {
                if (guard <= 323133455) {
                    throw new IllegalStateException();
                }
                // Mirrors across the 8-tile chunk. Example: localX 2, sizeX 2, sizeY 3, flags 0
                // swaps to sizeY 2, so 7 - 2 - 1 = 4.
                return 7 - localX - (sizeY - 1);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.v(").append(')').toString());
        }
        // Quadrant 3 mirrors the y coordinate: with localY 1 and an effective sizeX of 2, it
        // returns 7 - 1 - 1 = 5.
        return 7 - localY - (sizeX - 1);
    }

    /**
     * Paints level 0 of one tile into the current raster. With tile pixel size s read from plane,
     * the square's top-left is (x*s, (63-y)*s), because map y grows upward and raster y grows
     * downward. Example: s 4 and tile (10,3) gives (40, 240).
     */
    void drawTile(final int x, final int y, final WorldMapData data, final WorldMapScaleMasks masks, final SpriteGrid grid,
            final int guard) {
        try {
            // The floor and overlay arrays hold ids shifted up by one, so subtracting 1 turns 0
            // ("none") into -1.
            int underlay = data.floorTypes[0][x][y] - 1;
            int overlay = data.overlayTypes[0][x][y] - 1;
            // A tile with neither layer gets the background colour here. The code then carries on
            // and fills it again through the underlay branch below, where tileColorOrDefault also
            // returns the background for floor 0.
            if (-1 == underlay && overlay == -1) {
                if (guard >= -174591843) {
                    throw new IllegalStateException();
                }
                SoftwareRasterizer2D.fillRect(this.plane * -1403435535 * x, this.plane * -1403435535 * (63 - y), this.plane * -1403435535,
                        this.plane * -1403435535, this.colorCode * -390684495);
            }
            int overlayColor;
            if (overlay != -1) {
                if (guard >= -174591843) {
                    throw new IllegalStateException();
                }
                // The overlay colour is looked up from the overlay id, with the region background
                // passed as the second argument.
                overlayColor = VarpEntry.getTileColour(overlay, this.colorCode * -390684495, -1876809547);
            } else {
                // This constant is never drawn: when overlay is -1 the method takes the plain
                // underlay branch, which does not use overlayColor.
                overlayColor = 16711935;
            }
            if (overlay > -1) {
                if (guard >= -174591843) {
                    throw new IllegalStateException();
                }
                // Shape 0 means the overlay covers the whole tile, so no underlay is needed and
                // the method stops after one fill.
                if (data.tileShapes[0][x][y] == 0) {
                    if (guard >= -174591843) {
                        throw new IllegalStateException();
                    }
                    SoftwareRasterizer2D.fillRect(this.plane * -1403435535 * x, (63 - y) * (this.plane * -1403435535), this.plane * -1403435535,
                            this.plane * -1403435535, overlayColor);
                    return;
                }
            }
            // Underlay colour comes from the ground SpriteGrid, or is the background when the
            // tile's floor id is 0.
            int underlayColor = this.tileColorOrDefault(x, y, data, grid, (byte) -102);
            if (-1 == overlay) {
                if (guard >= -174591843) {
                    throw new IllegalStateException();
                }
                SoftwareRasterizer2D.fillRect(this.plane * -1403435535 * x, (63 - y) * (this.plane * -1403435535), this.plane * -1403435535,
                        this.plane * -1403435535, underlayColor);
                return;
            }
            // A shaped overlay is drawn through the scale masks, which combine both colours using
            // the tile's shape and rotation.
            masks.drawMaskChecked(this.plane * -1403435535 * x, (63 - y) * (this.plane * -1403435535), underlayColor, overlayColor,
                    this.plane * -1403435535, this.plane * -1403435535, data.tileShapes[0][x][y], data.tileRotations[0][x][y], -422332716);
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.a(").append(')').toString());
        }
    }

    // Draws the icon centred on the point and, during the first half of each period, a highlight ring.
    void drawIconAt(final MapElementDef element, final int x, final int y, final int cycle, final int period, final int guard) {
        try {
            Sprite sprite = element.getMapIconSprite(false, -1965747288);
            if (sprite == null) {
                return;
            }
            sprite.draw(x - sprite.width / 2, y - sprite.height / 2);
            // The ring shows during the first half of each period. With period 20, cycles 0-9 show
            // it and 10-19 do not; period 1 never shows it, and period 0 fails on the modulo and
            // is wrapped by the catch.
            if (cycle % period < period / 2) {
                if (guard != 14671839) {
                    throw new IllegalStateException();
                }
                SoftwareRasterizer2D.fillCircleAlpha(x, y, 15, 16776960, 128);
                SoftwareRasterizer2D.fillCircleAlpha(x, y, 7, 16777215, 256);
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.aa(").append(')').toString());
        }
    }

    /**
     * Draws one edge line of a tile in the current raster; rotation picks the edge. All callers in
     * this class pass guard 6, which the early returns and throws require.
     */
    void drawWallSegment(final int x, final int y, final int rotation, final int color, final byte guard) {
        try {
            // A negative rotation leaves a negative remainder, which matches no branch, so nothing
            // is drawn.
            int side = rotation % 4;
            if (side == 0) {
                if (guard != 6) {
                    return;
                }
                // Side 0 is the tile's left edge: a vertical line s pixels long at x*s, starting
                // at the tile's top row.
                SoftwareRasterizer2D.drawVerticalLine(this.plane * -1403435535 * x, this.plane * -1403435535 * (63 - y), this.plane * -1403435535, color);
            }
            if (1 == side) {
                if (guard != 6) {
                    throw new IllegalStateException();
                }
                SoftwareRasterizer2D.drawHorizontalLine(this.plane * -1403435535 * x, (63 - y) * (this.plane * -1403435535), this.plane * -1403435535,
                        color);
            }
            if (2 == side) {
                if (guard != 6) {
                    return;
                }
                // Side 2 is the right edge, one pixel inside the next tile's start. With s 4 and
                // tile x 1 it lies at raster x 7.
                SoftwareRasterizer2D.drawVerticalLine(this.plane * -1403435535 * x + this.plane * -1403435535 - 1, (63 - y) * (this.plane * -1403435535),
                        this.plane * -1403435535, color);
            }
            if (3 == side) {
                if (guard != 6) {
                    throw new IllegalStateException();
                }
                // Side 3 is the bottom row of the tile. With s 4 and tile y 62 the top row is 4,
                // so this line is at raster y 7.
                SoftwareRasterizer2D.drawHorizontalLine(x * (this.plane * -1403435535),
                        this.plane * -1403435535 + this.plane * -1403435535 * (63 - y) - 1, this.plane * -1403435535, color);
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.ac(").append(')').toString());
        }
    }

    /**
     * Highlights list icons whose map element id is in highlighted, using the screen positions
     * saved by the last layout pass. Icons laid out but excluded as hidden are still highlighted
     * here, because hidden is not consulted.
     */
    void drawIconsIn(final HashSet highlighted, final int cycle, final int period, final int guard) {
        try {
            Iterator iterator = this.iconList.iterator();
            while (iterator.hasNext()) {
                if (guard >= -1490215395) {
                    throw new IllegalStateException();
                }
                WorldMapElementBase icon = (WorldMapElementBase) iterator.next();
                if (!icon.isVisible((byte) 30)) {
                    if (guard >= -1490215395) {
                        throw new IllegalStateException();
                    }
                    continue;
                }
                MapElementDef element = MathUtil2.getOrCreate(icon.getFlags(2050742489), 1497625502);
                if (element != null) {
                    if (guard >= -1490215395) {
                        throw new IllegalStateException();
                    }
                    if (highlighted.contains(element.getElementIdChecked(-1298863873))) {
                        if (guard >= -1490215395) {
                            throw new IllegalStateException();
                        }
                        // Positions are stored encoded in the element, and are decoded here the
                        // same way the layout methods encoded them.
                        this.drawIconAt(element, icon.screenX * 2126070551, icon.screenY * -1014530325, cycle, period, 14671839);
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.af(").append(')').toString());
        }
    }

    /**
     * Draws the element's map icon shifted by its horizontal and vertical alignment; it draws
     * nothing when the element has no sprite.
     */
    void positionIcon(final MapElementDef element, final int x, final int y, final int guard) {
        try {
            Sprite sprite = element.getMapIconSprite(false, -1915495877);
            if (sprite != null) {
                // Horizontal alignment comes from areaType and vertical alignment from
                // displayType, each turned into a pixel offset by the helper methods below.
                sprite.draw(x + this.iconOffsetX(sprite, element.areaType, (byte) -18),
                        this.iconOffsetY(sprite, element.displayType, (byte) 3) + y);
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.ag(").append(')').toString());
        }
    }

    /**
     * An icon is drawn as two parts in order: first the sprite, then the text label, so the label
     * appears above the sprite.
     */
    void drawIconEntry(final WorldMapElementBase icon, final int x, final int y, final float zoom, final int guard) {
        try {
            MapElementDef element = MathUtil2.getOrCreate(icon.getFlags(1984495862), 1245973707);
            this.positionIcon(element, x, y, -979030841);
            this.drawIconSprite(icon, element, x, y, zoom, -1699691180);
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.ai(").append(')').toString());
        }
    }

    /**
     * Turns horizontal alignment into an x offset for the sprite's left edge. Case 0 keeps x as
     * the left edge, case 2 centres, and any other value makes x the right edge.
     */
    int iconOffsetX(final Sprite sprite, final HorizontalAlign align, final byte guard) {
        int width;
        try {
            switch (align.alignIndex * 1175801513) {
                case 0:
                    return 0;
                case 2:
                    // The minus applies before the division, and Java division truncates toward
                    // zero, so width 15 gives -7 rather than -8.
                    return -sprite.width / 2;
                default:
                    width = sprite.width;
                    break;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.al(").append(')').toString());
        }
        return -width;
    }

    /**
     * Hit-tests the point against this region's icons. It returns an empty list when the point
     * lies outside the square from (left, top) spanning size pixels: with left 100 and size 64, x
     * 163 is inside and 164 is not.
     */
    List objectsAt(final int left, final int top, final int size, final int pointX, final int pointY, final int guard) {
        try {
            LinkedList list = new LinkedList<>();
            // Each of the four bounds checks has to pass before any icon is tested; a failed one
            // returns the empty list.
            if (pointX >= left) {
                if (guard >= 1487740354) {
                    throw new IllegalStateException();
                }
                if (pointY >= top) {
                    if (pointX < left + size) {
                        if (guard >= 1487740354) {
                            throw new IllegalStateException();
                        }
                        if (pointY < size + top) {
                            // Icons from iconMap are tested and added first, followed by icons
                            // from iconList, so the order of the result follows the two
                            // collections.
                            Iterator iterator = this.iconMap.values().iterator();
                            while (iterator.hasNext()) {
                                if (guard >= 1487740354) {
                                    throw new IllegalStateException();
                                }
                                WorldMapElementBase element = (WorldMapElementBase) iterator.next();
                                if (element.isVisible((byte) 126)) {
                                    if (guard >= 1487740354) {
                                        throw new IllegalStateException();
                                    }
                                    if (element.containsPoint(pointX, pointY, -932852742)) {
                                        list.add(element);
                                    }
                                }
                            }
                            // List icons are tested against the screen positions written by the
                            // last layout call, so hit tests before any layout use stale or zero
                            // positions.
                            Iterator iconIterator = this.iconList.iterator();
                            while (iconIterator.hasNext()) {
                                if (guard >= 1487740354) {
                                    throw new IllegalStateException();
                                }
                                WorldMapElementBase icon = (WorldMapElementBase) iconIterator.next();
                                if (icon.isVisible((byte) 22)) {
                                    if (guard >= 1487740354) {
                                        throw new IllegalStateException();
                                    }
                                    if (icon.containsPoint(pointX, pointY, -538075236)) {
                                        if (guard >= 1487740354) {
                                            throw new IllegalStateException();
                                        }
                                        list.add(icon);
                                    }
                                }
                            }
                            return list;
                        }
                        if (guard >= 1487740354) {
                            throw new IllegalStateException();
                        }
                    }
                    return list;
                }
            }
            return list;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.ap(").append(')').toString());
        }
    }

    /**
     * Lays out and draws the icons in iconList. Each icon is placed at the top-left of its tile
     * within the square of size pixels drawn at (originX, originY).
     */
    void layoutIcons(final int originX, final int originY, final HashSet hidden, final int size, final int guard) {
        // Pixels per tile; size 128 gives 2.0.
        float zoom = size / 64.0F;
        try {
            Iterator iterator = this.iconList.iterator();
            while (iterator.hasNext()) {
                if (guard <= -334665137) {
                    throw new IllegalStateException();
                }
                WorldMapElementBase icon = (WorldMapElementBase) iterator.next();
                if (!icon.isVisible((byte) 28)) {
                    continue;
                }
                // Only the position within the 64-tile square matters. Example: x 3205 gives 3205
                // % 64 = 5 and y 3210 gives 10, so at zoom 2.0 the icon lands at (originX+10,
                // originY+106).
                int tileX = icon.coordinate.x * 1503101631 % 64;
                int tileY = icon.coordinate.y * -698726205 % 64;
                // Screen coordinates are stored encoded on the icon before the hidden test, so
                // even hidden icons get a current position for highlighting and hit tests.
                icon.screenX = (int) (originX + tileX * zoom) * 1606034599;
                icon.screenY = (int) ((63 - tileY) * zoom + originY) * 1536702915;
                // Icons are hidden by comparing the icon's element id from getFlags with the ids
                // in the hidden set.
                if (hidden.contains(icon.getFlags(1920230564))) {
                    if (guard <= -334665137) {
                        throw new IllegalStateException();
                    }
                    continue;
                }
                this.drawIconEntry(icon, icon.screenX * 2126070551, icon.screenY * -1014530325, zoom, -1766322156);
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.ar(").append(')').toString());
        }
    }

    /**
     * Turns vertical alignment into a y offset. Case 1 keeps y as the top, case 2 centres, and any
     * other value makes y the bottom. The case numbers differ from the horizontal helper, where 0
     * is the unshifted case.
     */
    int iconOffsetY(final Sprite sprite, final VerticalAlignment align, final byte guard) {
        int height;
        try {
            // Height 9 in case 2 gives -4, since the negation happens before the truncating
            // division.
            switch (align.id * -404874057) {
                case 1:
                    return 0;
                case 2:
                    return -sprite.height / 2;
                default:
                    height = sprite.height;
                    break;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.at(").append(')').toString());
        }
        return -height;
    }

    /**
     * Draws an icon's text label centred on x. Nothing is drawn when the icon has no label or the
     * label's size is not visible at this zoom.
     */
    void drawIconSprite(final WorldMapElementBase icon, final MapElementDef element, final int x, final int y, final float zoom,
            final int guard) {
        try {
            ModelTable label = icon.getLabel(-1317041670);
            if (label == null) {
                return;
            }
            // The zoom check lets the label's size decide at which map scales the text shows, so
            // small labels can vanish when zoomed out.
            if (!label.fontSize.isVisibleAtZoom(zoom, -1217223454)) {
                if (guard == 343833459) {
                    throw new IllegalStateException();
                }
                return;
            }
            // Labels built by createElement exist only when the font for their size was found in
            // spriteDefs, so this lookup finds a font for them.
            ClippedFont font = (ClippedFont) this.spriteDefs.get(label.fontSize);
            // The text box starts half its width left of x and uses the label's measured width and
            // height. The colour is the element's regionId with the top byte forced to all ones.
            font.drawLines(label.text, x - label.width * -1718779497 / 2, y, label.width * -1718779497, label.height * 1498015633,
                    element.regionId * -1564544571 | 0xff000000, 0, 1, 0, font.lineHeight / 2);
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.aw(").append(')').toString());
        }
    }

    /**
     * Builds the label for an element id by resolving its definition and measuring it. It passes
     * 153, the only guard value that createElement accepts.
     */
    ModelTable getIconModel(final int elementId, final int guard) {
        try {
            return this.createElement(MathUtil2.getOrCreate(elementId, 616661864), (short) 153);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.ax(").append(')').toString());
        }
    }

    /**
     * Returns a new list each time, with iconList entries first and then iconMap values; the
     * elements themselves are shared, not copied.
     */
    List collectIcons(final short guard) {
        try {
            List list = new LinkedList<>();
            // Adding to or removing from the returned list does not change the region's own
            // collections.
            list.addAll(this.iconList);
            list.addAll(this.iconMap.values());
            return list;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.ay(").append(')').toString());
        }
    }

    // Builds the text label of an element, measured with the font matching its text size.
    ModelTable createElement(final MapElementDef element, final short guard) {
        try {
            if (element.name != null) {
                if (guard != 153) {
                    throw new IllegalStateException();
                }
                if (this.spriteDefs != null) {
                    if (guard != 153) {
                        throw new IllegalStateException();
                    }
                    if (this.spriteDefs.get(PlayerInfo.SMALL) != null) {
                        // The element's display level has to equal the id of one of the three
                        // label sizes; any other value produces no label.
                        int sizeId = element.displayLevel * 1363364683;
                        PlayerInfo[] sizes = new PlayerInfo[3];
                        sizes[0] = PlayerInfo.SMALL;
                        sizes[1] = PlayerInfo.MEDIUM;
                        sizes[2] = PlayerInfo.LARGE;
                        int index = 0;
                        PlayerInfo size;
                        while (true) {
                            if (index >= 3) {
                                size = null;
                                break;
                            }
                            if (guard != 153) {
                                throw new IllegalStateException();
                            }
                            size = sizes[index];
                            if (size.id * 816325489 != sizeId) {
                                index++;
                                continue;
                            }
                            if (guard != 153) {
                                throw new IllegalStateException();
                            }
                            break;
                        }
                        if (size == null) {
                            if (guard != 153) {
                                throw new IllegalStateException();
                            }
                            return null;
                        }
                        ClippedFont font = (ClippedFont) this.spriteDefs.get(size);
                        if (font == null) {
                            if (guard != 153) {
                                throw new IllegalStateException();
                            }
                            return null;
                        }
                        // The very large width limit keeps lines from wrapping on width in
                        // practice, so only breaks already in the text split it.
                        int lineCount = font.lineCount(element.name, 1000000);
                        String[] lines = new String[lineCount];
                        font.splitLines(element.name, null, lines);
                        // Stored height is half the full text height. Example: line height 12 and
                        // 2 lines give 12.
                        int height = font.lineHeight * lineCount / 2;
                        int width = 0;
                        for (int line = 0; line < lineCount; line++) {
                            if (guard != 153) {
                                throw new IllegalStateException();
                            }
                            int lineWidth = font.stringWidth(lines[line]);
                            if (lineWidth > width) {
                                if (guard != 153) {
                                    throw new IllegalStateException();
                                }
                                width = lineWidth;
                            }
                        }
                        // Returned with the size it was measured in, so drawIconSprite can later
                        // pick the same font and visibility rule.
                        return new ModelTable(element.name, width, height, size);
                    }
                    if (guard != 153) {
                        throw new IllegalStateException();
                    }
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.az(").append(')').toString());
        }
    }

    /**
     * Releases the tile data after a render: the whole region when set, otherwise each area. A
     * guard of 2 returns before any reset, while the renderLevel callers pass 17, -69 and 19.
     */
    void dismissAll(final byte guard) {
        try {
            if (this.region != null) {
                // Runs only after putSprite in the renderLevel methods, so the data is not needed
                // again until the cached sprite goes and prepareMapData reloads it.
                if (guard == 2) {
                    return;
                }
                this.region.reset((byte) 126);
            } else {
                Iterator iterator = this.objects.iterator();
                while (iterator.hasNext()) {
                    if (guard == 2) {
                        throw new IllegalStateException();
                    }
                    ((WorldMapArea2) iterator.next()).reset((byte) 126);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.b(").append(')').toString());
        }
    }

    /**
     * Loads the square's geometry and rebuilds iconMap from it. It returns false while any needed
     * data is not ready, and iconMap stays empty in that case.
     */
    boolean loadMapData(final Archive archive) {
        // Icons are rebuilt from scratch on every call, so objects that have left the data do not
        // keep old icons.
        this.iconMap.clear();
        boolean loaded = true;
        if (this.region != null) {
            this.region.load(archive, (byte) 108);
            if (this.region.hasData(712394726)) {
                this.drawTileRange(0, 0, 64, 64, this.region, (byte) 68);
                return true;
            }
            return false;
        }
        // Every area is loaded even after one reports missing data, because the non-short-circuit
        // &= still runs the loop body for each one.
        for (WorldMapArea2 area : (LinkedList<WorldMapArea2>) this.objects) {
            area.load(archive, (byte) 36);
            // loaded stays true only if every area reports data; with no areas it stays true and
            // nothing is scanned.
            loaded &= area.hasData(950497464);
        }
        // Icons are scanned only when all areas are ready, each over its own 8×8 block at column
        // regionX*8 and row plane*8.
        if (loaded) {
            for (WorldMapArea2 area : (LinkedList<WorldMapArea2>) this.objects) {
                this.drawTileRange(area.getRegionXChecked() * 8, area.getPlane((byte) -114) * 8, 8, 8, area, (byte) 105);
            }
        }
        return loaded;
    }

    /**
     * Calls load only on WorldMapIcon2 entries, the icons created for objects that have
     * transforms; other icons are left untouched.
     */
    void refreshIcons() {
        for (WorldMapElementBase element : (Collection<WorldMapElementBase>) this.iconMap.values()) {
            if (element instanceof WorldMapIcon2) {
                ((WorldMapIcon2) element).load((byte) 44);
            }
        }
    }

    /**
     * Same sequence as loadMapData: clear iconMap, load, then scan the tiles for icons only once
     * every source reports data.
     */
    boolean loadMapDataFlag(final Archive archive) {
        this.iconMap.clear();
        boolean loaded = true;
        if (this.region != null) {
            this.region.load(archive, (byte) 10);
            if (this.region.hasData(-916221736)) {
                this.drawTileRange(0, 0, 64, 64, this.region, (byte) 39);
                return true;
            }
            return false;
        }
        for (WorldMapArea2 area : (LinkedList<WorldMapArea2>) this.objects) {
            area.load(archive, (byte) 104);
            loaded &= area.hasData(-1743860115);
        }
        if (loaded) {
            for (WorldMapArea2 area : (LinkedList<WorldMapArea2>) this.objects) {
                this.drawTileRange(area.getRegionXChecked() * 8, area.getPlane((byte) -36) * 8, 8, 8, area, (byte) 80);
            }
        }
        return loaded;
    }

    /**
     * Creates an icon for an object on local tile (x, y) of this square. position is the absolute
     * tile, derived from the region base plus x and y, while source is the same tile expressed in
     * the source data's own coordinates.
     */
    void addIcon(final ModelData objectDef, final int level, final int x, final int y, final WorldMapData data) {
        // The level is carried through unchanged; only x and y receive the square's base offset.
        WorldCoordinate position = new WorldCoordinate(level, this.baseX * 874256704 + x, this.baseY * -915954240 + y);
        WorldCoordinate source;
        // With a whole-square region, source offsets come from the region's own fields. For an
        // area, the area's 8-tile chunk offsets are added as well.
        if (this.region != null) {
            source = new WorldCoordinate(level + this.region.originY * -1536744925, this.region.mapId * -1017977792 + x,
                    this.region.planeCount * -469545536 + y);
        } else {
            WorldMapArea2 area = (WorldMapArea2) data;
            source = new WorldCoordinate(level + area.originY * 1665479549,
                    area.mapId * -1017977792 + x + area.getFlags(-1346464911) * 8,
                    area.planeCount * -469545536 + y + area.getRegionYChecked((byte) 38) * 8);
        }
        WorldMapElementBase element;
        // Objects with transforms get a WorldMapIcon2, whose element is resolved later by its load
        // call. Other objects get a fixed element id and a label built now.
        if (objectDef.transforms != null) {
            element = new WorldMapIcon2(source, position, objectDef.id * 995572928, this);
        } else {
            MapElementDef def = MathUtil2.getOrCreate(objectDef.mapElementId * -122095407, -1554279693);
            element = new WorldMapIcon(source, position, def.elementId * -592476514, this.createElement(def, (short) 153));
        }
        // Icons whose element definition is not visible are dropped. Otherwise the key ignores
        // level, so a later object on the same x, y replaces this one.
        if (MathUtil2.getOrCreate(element.getFlags(1816758323), -1948685950).visible) {
            // The key uses local tile coordinates, which the layout methods multiply by zoom to
            // place the icon.
            this.iconMap.put(new WorldCoordinate(0, x, y), element);
        }
    }

    /**
     * Switches this square to whole-region mode and copies the list icons that fall inside it.
     * objects and iconList are not cleared, so earlier areas stay attached but unused while region
     * is set.
     */
    void setRegion(final WorldMapCoord region, final List icons) {
        this.iconMap.clear();
        this.region = region;
        // Despite the name, drawIconsFromList draws nothing; it appends matching copies to
        // iconList.
        this.drawIconsFromList(icons, 731357629);
    }

    /**
     * Blits this square's cached sprite at (x, y). It draws nothing when the sprite has not been
     * rendered at the current size or has been evicted.
     */
    void drawRegionSprite(final int x, final int y, final int size) {
        Sprite sprite = getSprite(this.baseX * -53448603, this.baseY * 1663409815, this.plane * -1403435535);
        if (sprite == null) {
            return;
        }
        // A size equal to the rendered size draws 1:1; any other size scales the sprite into a
        // size × size square.
        if (this.plane * 374438976 == size) {
            sprite.draw(x, y);
        } else {
            sprite.drawScaled(x, y, size, size);
        }
    }

    /**
     * Same construction as addIcon, putting at most one icon per local tile into iconMap.
     */
    void addIconAlt(final ModelData objectDef, final int level, final int x, final int y, final WorldMapData data) {
        WorldCoordinate position = new WorldCoordinate(level, this.baseX * 874256704 + x, this.baseY * -915954240 + y);
        WorldCoordinate source;
        if (this.region != null) {
            source = new WorldCoordinate(level + this.region.originY * -1536744925, this.region.mapId * -1017977792 + x,
                    this.region.planeCount * -469545536 + y);
        } else {
            WorldMapArea2 area = (WorldMapArea2) data;
            source = new WorldCoordinate(level + area.originY * -1536744925,
                    area.mapId * -1017977792 + x + area.getFlags(-1579378516) * 8,
                    area.planeCount * -469545536 + y + area.getRegionYChecked((byte) 102) * 8);
        }
        WorldMapElementBase element;
        if (objectDef.transforms != null) {
            element = new WorldMapIcon2(source, position, objectDef.id * 749635841, this);
        } else {
            MapElementDef def = MathUtil2.getOrCreate(objectDef.mapElementId * 1355152461, 357338816);
            element = new WorldMapIcon(source, position, def.elementId * 266154871, this.createElement(def, (short) 153));
        }
        if (MathUtil2.getOrCreate(element.getFlags(1921863146), 1289944697).visible) {
            this.iconMap.put(new WorldCoordinate(0, x, y), element);
        }
    }

    /**
     * Renders the square at the given scale into a new sprite and caches it. It returns early
     * without drawing when there is no data, when a sprite of this size is already cached, or when
     * geometry or ground data is not loaded yet.
     */
    void renderLevel(final int scale, final WorldMapScaleMasks masks, final SpriteImage[] mapScenes, final Archive geometryArchive,
            final Archive groundArchive) {
        // plane is set before any early return, so even an aborted call changes the size used by
        // later cache lookups such as drawRegionSprite.
        this.plane = -852505726 * scale;
        // A square with neither a region nor areas has nothing to draw and is left without a
        // sprite.
        if (this.region == null && this.objects.isEmpty()) {
            return;
        }
        // Only one render per square and size is done while the sprite stays cached.
        if (getSprite(this.baseX * -53448603, this.baseY * -1740064790, scale) != null) {
            return;
        }
        // prepareMapData also rebuilds iconMap; the & true leaves the result unchanged.
        boolean ready = this.prepareMapData(geometryArchive, 2130053861) & true;
        int groupId;
        int multiplier;
        if (this.region != null) {
            groupId = this.region.groupId;
            multiplier = -2111364337;
        } else {
            // The ground group is taken from the first area, so all areas are expected to use that
            // group.
            groupId = ((WorldMapData) this.objects.getFirst()).groupId;
            multiplier = 1395171591;
        }
        int group = groupId * multiplier;
        // The non-short-circuit & still asks about the ground group when geometry is not ready, so
        // that request is made on every call.
        if (!(ready & groundArchive.isGroupLoaded(group, -1640810218))) {
            return;
        }
        // The ground bytes become the grid that tileColorOrDefault samples for underlay colours.
        SpriteGrid grid = SpriteGrid.fromBytes(groundArchive.takeGroupData(group, 678282077));
        Sprite sprite = new Sprite(this.plane * -1859358553, this.plane * 804203311);
        // Set before any drawing, because the rasterizer calls that follow are static and take no
        // target; the pixels end up in this sprite.
        sprite.setRaster();
        // Whole-region data is drawn as one 64×64 pass, while area data is drawn per 8×8 block.
        if (this.region != null) {
            this.drawRegionAll(masks, mapScenes, grid, 639592338);
        } else {
            this.drawObjectTilesD(masks, mapScenes, grid, (byte) -7);
        }
        // Stored after drawing completes, so getSprite never returns a half-drawn sprite from this
        // method.
        putSprite(sprite, this.baseX * -1045931027, this.baseY * 1663409815, this.plane * 1586930010);
        // Tile data is released once the sprite is cached.
        this.dismissAll((byte) 17);
    }

    /**
     * Collects the areas belonging to this square and copies the list icons inside it. objects is
     * appended to without clearing, so a second call with the same set attaches the areas twice.
     */
    void addObjectsFromSet(final HashSet areas, final List icons) {
        this.iconMap.clear();
        for (WorldMapArea2 area : (HashSet<WorldMapArea2>) areas) {
            // An area is kept when its two getters return this square's column and row.
            if (area.getWidth(1937477376) == this.baseX * -53448603 && area.getLevelChecked(1800631161) == this.baseY * 1663409815) {
                this.objects.add(area);
            }
        }
        this.drawIconsFromList(icons, 887687500);
    }

    /**
     * Same as refreshIcons: only WorldMapIcon2 entries are reloaded.
     */
    void refreshIconsAlt() {
        for (WorldMapElementBase element : (Collection<WorldMapElementBase>) this.iconMap.values()) {
            if (element instanceof WorldMapIcon2) {
                ((WorldMapIcon2) element).load((byte) 59);
            }
        }
    }

    /**
     * Same as addObjectsFromSet: matching areas are appended to objects and list icons copied into
     * iconList.
     */
    void addObjectsFromSetB(final HashSet areas, final List icons) {
        this.iconMap.clear();
        for (WorldMapArea2 area : (HashSet<WorldMapArea2>) areas) {
            if (area.getWidth(1841301050) == this.baseX * -53448603 && area.getLevelChecked(-1320027394) == this.baseY * 1663409815) {
                this.objects.add(area);
            }
        }
        this.drawIconsFromList(icons, 635144375);
    }

    /**
     * Same as setRegion: iconMap is cleared, region set and list icons copied.
     */
    void setRegionB(final WorldMapCoord region, final List icons) {
        this.iconMap.clear();
        this.region = region;
        this.drawIconsFromList(icons, 979284734);
    }

    /**
     * Same as addObjectsFromSet, appending matching areas and copying the icons.
     */
    void addObjectsFromSetC(final HashSet areas, final List icons) {
        this.iconMap.clear();
        for (WorldMapArea2 area : (HashSet<WorldMapArea2>) areas) {
            if (area.getWidth(2098964473) == this.baseX * -53448603 && area.getLevelChecked(-1214526278) == this.baseY * 1663409815) {
                this.objects.add(area);
            }
        }
        this.drawIconsFromList(icons, 783202394);
    }

    /**
     * Same as setRegion.
     */
    void setRegionC(final WorldMapCoord region, final List icons) {
        this.iconMap.clear();
        this.region = region;
        this.drawIconsFromList(icons, 922677820);
    }

    /**
     * Resets the region when one is set, otherwise every attached area, as dismissAll does.
     */
    void dismissRegion() {
        if (this.region != null) {
            this.region.reset((byte) 126);
        } else {
            for (WorldMapArea2 area : (LinkedList<WorldMapArea2>) this.objects) {
                area.reset((byte) 126);
            }
        }
    }

    /**
     * Same steps as addObjectsFromSet, filtering areas by column and row before copying icons.
     */
    void addObjectsFromSetD(final HashSet areas, final List icons) {
        this.iconMap.clear();
        for (WorldMapArea2 area : (HashSet<WorldMapArea2>) areas) {
            if (area.getWidth(2040272178) == this.baseX * -485277081 && area.getLevelChecked(767313188) == this.baseY * 841113030) {
                this.objects.add(area);
            }
        }
        this.drawIconsFromList(icons, 1999821613);
    }

    /**
     * Same as setRegion.
     */
    void setRegionD(final WorldMapCoord region, final List icons) {
        this.iconMap.clear();
        this.region = region;
        this.drawIconsFromList(icons, 606488284);
    }

    /**
     * Copies into iconList each visible icon whose tile lies in this square. Shifting right by 6
     * gives the 64-tile square index: x 3205 >> 6 is 50.
     */
    void addIconsFromList(final List icons) {
        for (WorldMapIcon icon : (List<WorldMapIcon>) icons) {
            // An icon is skipped if its element is not visible, or if either its column or its row
            // falls in another square.
            if (!MathUtil2.getOrCreate(icon.id * 1206236120, 894284509).visible
                    || icon.coordinate.x * -1004672304 >> 6 != this.baseX * -53448603
                    || this.baseY * 1663409815 != icon.coordinate.y * -698726205 >> 6) {
                continue;
            }
            // The copy uses the icon's coordinate for both source and position and gets a freshly
            // built label.
            WorldMapIcon copy = new WorldMapIcon(icon.coordinate, icon.coordinate, icon.id * 670708255,
                    this.getIconModel(icon.id * 670708255, 1035897157));
            this.iconList.add(copy);
        }
    }

    /**
     * For each tile in the rectangle, adds an icon for the first object that has a map element,
     * searching level by level and then object by object.
     */
    void scanIconTiles(final int startX, final int startY, final int width, final int height, final WorldMapData data) {
        for (int x = startX; x < width + startX; x++) {
            for (int y = startY; y < startY + height; y++) {
                search:
                for (int level = 0; level < data.originX * 1761460877; level++) {
                    MapDecoration[] tiles = data.tileLocations[level][x][y];
                    if (tiles != null && tiles.length != 0) {
                        for (int index = 0; index < tiles.length; index++) {
                            ModelData objectDef = ValueType.loadObject(tiles[index].objectId * 1699930449, (short) 4969);
                            if (hasAnyModel(objectDef)) {
                                this.drawLabelTile(objectDef, level, x, y, data, -2077658085);
                                // Breaking out of the labelled level loop gives a tile at most one
                                // icon, even when higher levels also hold marked objects.
                                break search;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as dismissRegion.
     */
    void dismissRegionAlt() {
        if (this.region != null) {
            this.region.reset((byte) 126);
        } else {
            for (WorldMapArea2 area : (LinkedList<WorldMapArea2>) this.objects) {
                area.reset((byte) 126);
            }
        }
    }

    /**
     * Lays out and draws the whole square's icons; a null hidden set is treated as empty. Tile
     * icons from iconMap are drawn first, then list icons, so list icons end up on top.
     */
    void layoutAll(final int x, final int y, final int size, final HashSet hidden) {
        // A missing set hides nothing, and a new empty set is made for this call.
        HashSet ids = hidden == null ? new HashSet<>() : hidden;
        this.layoutIconsHit(x, y, ids, size, 1557214282);
        this.layoutIcons(x, y, ids, size, 95166286);
    }

    /**
     * Same scan as scanIconTiles: one icon per tile, taken from the first marked object found.
     */
    void scanIconTilesB(final int startX, final int startY, final int width, final int height, final WorldMapData data) {
        for (int x = startX; x < width + startX; x++) {
            for (int y = startY; y < startY + height; y++) {
                search:
                for (int level = 0; level < data.originX * 1761460877; level++) {
                    MapDecoration[] tiles = data.tileLocations[level][x][y];
                    if (tiles != null && tiles.length != 0) {
                        for (int index = 0; index < tiles.length; index++) {
                            ModelData objectDef = ValueType.loadObject(tiles[index].objectId * 981301237, (short) 4850);
                            if (hasAnyModel(objectDef)) {
                                this.drawLabelTile(objectDef, level, x, y, data, -2090361433);
                                break search;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same steps as renderLevel: early exits, geometry and ground loading, drawing, caching, then
     * release of the tile data.
     */
    void renderLevelB(final int scale, final WorldMapScaleMasks masks, final SpriteImage[] mapScenes, final Archive geometryArchive,
            final Archive groundArchive) {
        this.plane = -199161071 * scale;
        if (this.region == null && this.objects.isEmpty()) {
            return;
        }
        if (getSprite(this.baseX * -53448603, this.baseY * 1663409815, scale) != null) {
            return;
        }
        boolean ready = this.prepareMapData(geometryArchive, 2121246708) & true;
        int group = (this.region != null ? this.region.groupId : ((WorldMapData) this.objects.getFirst()).groupId) * 347944191;
        if (!(ready & groundArchive.isGroupLoaded(group, -1640810218))) {
            return;
        }
        SpriteGrid grid = SpriteGrid.fromBytes(groundArchive.takeGroupData(group, 710147920));
        Sprite sprite = new Sprite(this.plane * 374438976, this.plane * 374438976);
        sprite.setRaster();
        if (this.region != null) {
            this.drawRegionAll(masks, mapScenes, grid, -379887276);
        } else {
            this.drawObjectTilesD(masks, mapScenes, grid, (byte) -42);
        }
        putSprite(sprite, this.baseX * -53448603, this.baseY * 1663409815, this.plane * -1403435535);
        this.dismissAll((byte) -69);
    }

    /**
     * Same as dismissRegion.
     */
    void dismissRegionB() {
        if (this.region != null) {
            this.region.reset((byte) 126);
        } else {
            for (WorldMapArea2 area : (LinkedList<WorldMapArea2>) this.objects) {
                area.reset((byte) 126);
            }
        }
    }

    /**
     * Same as setRegion.
     */
    void setRegionE(final WorldMapCoord region, final List icons) {
        this.iconMap.clear();
        this.region = region;
        this.drawIconsFromList(icons, 722265431);
    }

    /**
     * Reloads every WorldMapIcon2 in iconMap. Callers must not pass 579953325, which throws once
     * the map has entries.
     */
    void refreshAllIcons(final int guard) {
        try {
            Iterator iterator = this.iconMap.values().iterator();
            while (iterator.hasNext()) {
                if (guard == 579953325) {
                    throw new IllegalStateException();
                }
                WorldMapElementBase element = (WorldMapElementBase) iterator.next();
                if (element instanceof WorldMapIcon2) {
                    if (guard == 579953325) {
                        throw new IllegalStateException();
                    }
                    ((WorldMapIcon2) element).load((byte) 103);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.c(").append(')').toString());
        }
    }

    /**
     * Draws the wall outlines first and the scene sprites second, so scene sprites cover lines
     * where they overlap.
     */
    void drawTileLayers(final int x, final int y, final WorldMapData data, final WorldMapScaleMasks masks, final SpriteImage[] mapScenes) {
        this.drawWallAll(x, y, data, (byte) -119);
        this.drawWallSprites(x, y, data, mapScenes, (byte) 5);
    }

    /**
     * Draws every area in two passes. All floors and overlays go down first, then all walls and
     * scene sprites, so no floor fill of a later area can cover a wall or sprite drawn for an
     * earlier one.
     */
    void drawAllTiles(final WorldMapScaleMasks masks, final SpriteImage[] mapScenes, final SpriteGrid grid) {
        for (WorldMapArea2 area : (LinkedList<WorldMapArea2>) this.objects) {
            for (int x = area.getRegionXChecked() * 8; x < area.getRegionXChecked() * 8 + 8; x++) {
                for (int y = area.getPlane((byte) -9) * 8; y < area.getPlane((byte) -67) * 8 + 8; y++) {
                    this.drawTile(x, y, area, masks, grid, -1281273988);
                    this.drawOverlaysB(x, y, area, masks, 1788876197);
                }
            }
        }
        // Second pass, over the same 8×8 blocks in the same order.
        for (WorldMapArea2 area : (LinkedList<WorldMapArea2>) this.objects) {
            for (int x = area.getRegionXChecked() * 8; x < area.getRegionXChecked() * 8 + 8; x++) {
                for (int y = area.getPlane((byte) -33) * 8; y < area.getPlane((byte) -36) * 8 + 8; y++) {
                    this.drawTileFull(x, y, area, masks, mapScenes, (byte) 0);
                }
            }
        }
    }

    /**
     * Draws floors and overlays of the full 64×64 region; no walls or scene sprites are drawn
     * here.
     */
    void drawGridTiles(final WorldMapScaleMasks masks, final SpriteImage[] mapScenes, final SpriteGrid grid) {
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                this.drawTile(x, y, this.region, masks, grid, -1523772443);
                this.drawOverlaysB(x, y, this.region, masks, 1788876197);
            }
        }
        for (int x = 0; x < 64; x++) {
        }
    }

    void drawGridTilesWide(final WorldMapScaleMasks masks, final SpriteImage[] mapScenes, final SpriteGrid grid) {
        for (int x = 0; x < 1751456035; x++) {
            for (int y = 0; y < 64; y++) {
                this.drawTile(x, y, this.region, masks, grid, -487013978);
                this.drawOverlaysB(x, y, this.region, masks, 1788876197);
            }
        }
        for (int x = 0; x < 1565362692; x++) {
        }
    }

    /**
     * Floor id 0 means no floor, and the background colour is used; otherwise the pixel for this
     * tile is read from the ground grid.
     */
    int tileColor(final int x, final int y, final WorldMapData data, final SpriteGrid grid) {
        if (data.floorTypes[0][x][y] == 0) {
            return this.colorCode * -390684495;
        }
        return grid.getPixelWithLayer(x, y, -625565960);
    }

    /**
     * Draws the overlays of levels 1 and up for one tile. Level 0 is left to drawTile, so the two
     * together cover every level.
     */
    void drawOverlays(final int x, final int y, final WorldMapData data, final WorldMapScaleMasks masks) {
        // Each higher level is painted after the lower one, so upper overlays cover lower ones.
        for (int level = 1; level < data.originX * 1761460877; level++) {
            int overlay = data.overlayTypes[level][x][y] - 1;
            if (overlay > -1) {
                int color = VarpEntry.getTileColour(overlay, this.colorCode * -390684495, -1913813108);
                if (data.tileShapes[level][x][y] == 0) {
                    SoftwareRasterizer2D.fillRect(this.plane * -1403435535 * x, (63 - y) * (this.plane * -1403435535), this.plane * -1403435535,
                            this.plane * -1403435535, color);
                } else {
                    // Passes 0 where drawTile passes the underlay colour, so only the overlay part
                    // of the shape is meant to be painted over what is already there.
                    masks.drawMaskChecked(x * (this.plane * -1403435535), (63 - y) * (this.plane * -1403435535), 0, color,
                            this.plane * -1403435535, this.plane * -1403435535, data.tileShapes[level][x][y],
                            data.tileRotations[level][x][y], -90863252);
                }
            }
        }
    }

    void drawWallModels(final int x, final int y, final WorldMapData data, final SpriteImage[] mapScenes) {
        for (int level = 0; level < data.originX * 1761460877; level++) {
            MapDecoration[] tiles = data.tileLocations[level][x][y];
            if (tiles != null && tiles.length != 0) {
                for (int index = 0; index < tiles.length; index++) {
                    MapDecoration tile = tiles[index];
                    if (DecorationType.isInHarbourRange(tile.type * -384267637)
                            || DecorationType.getLabelStrict(tile.type * -1020812143)) {
                        ModelData objectDef = ValueType.loadObject(tile.objectId * 382829346, (short) -20295);
                        if (objectDef.mapSceneId * -1418489737 != -1) {
                            if (objectDef.mapSceneId * 721745838 != 46 && 963287322 != objectDef.mapSceneId * 1035722987) {
                                mapScenes[objectDef.mapSceneId * -1418489737].drawScaled(this.plane * 1218603270 * x,
                                        (63 - y) * (this.plane * -1403435535), this.plane * 820581999, this.plane * 1488096226);
                            } else {
                                mapScenes[objectDef.mapSceneId * -1921108151].drawScaled(this.plane * 886422001 * x,
                                        (73549613 - y) * (this.plane * -1751856420), this.plane * -2092867525 + 1,
                                        this.plane * 1488096226 + 1);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the full 64×64 region in two passes, floors and overlays first, then walls and scene
     * sprites, like drawRegionAll.
     */
    void drawGridAll(final WorldMapScaleMasks masks, final SpriteImage[] mapScenes, final SpriteGrid grid) {
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                this.drawTile(x, y, this.region, masks, grid, -1496043608);
                this.drawOverlaysB(x, y, this.region, masks, 1788876197);
            }
        }
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                this.drawTileFull(x, y, this.region, masks, mapScenes, (byte) 0);
            }
        }
    }

    /**
     * Draws the wall-type decorations of one tile in every level, following the same rules as
     * drawWallAll.
     */
    void drawWallOverlays(final int x, final int y, final WorldMapData data) {
        for (int level = 0; level < data.originX * 1761460877; level++) {
            MapDecoration[] tiles = data.tileLocations[level][x][y];
            if (tiles != null && tiles.length != 0) {
                for (int index = 0; index < tiles.length; index++) {
                    MapDecoration tile = tiles[index];
                    if (DecorationType.isInRangeB(tile.type * 992100525)) {
                        int color = ValueType.loadObject(tile.objectId * 981301237, (short) -23703).interactType * 411172975 != 0
                                ? INTERACTIVE_WALL_COLOR
                                : WALL_COLOR;
                        if (DecorationType.PLAIN.code * 1086301515 == tile.type * 992100525) {
                            this.drawWallSegment(x, y, tile.orientation * -565157325, color, (byte) 6);
                        }
                        if (tile.type * 992100525 == DecorationType.WALL.code * 1086301515) {
                            this.drawWallSegment(x, y, tile.orientation * -565157325, WALL_COLOR, (byte) 6);
                            this.drawWallSegment(x, y, tile.orientation * -565157325 + 1, color, (byte) 6);
                        }
                        if (DecorationType.RIVER.code * 1086301515 == tile.type * 992100525) {
                            if (tile.orientation * -565157325 == 0) {
                                SoftwareRasterizer2D.drawHorizontalLine(this.plane * -1403435535 * x, this.plane * -1403435535 * (63 - y), 1, color);
                            }
                            if (1 == tile.orientation * -565157325) {
                                SoftwareRasterizer2D.drawHorizontalLine(this.plane * -1403435535 + this.plane * -1403435535 * x - 1,
                                        this.plane * -1403435535 * (63 - y), 1, color);
                            }
                            if (tile.orientation * -565157325 == 2) {
                                SoftwareRasterizer2D.drawHorizontalLine(this.plane * -1403435535 * x + this.plane * -1403435535 - 1,
                                        (63 - y) * (this.plane * -1403435535) + this.plane * -1403435535 - 1, 1, color);
                            }
                            if (3 == tile.orientation * -565157325) {
                                SoftwareRasterizer2D.drawHorizontalLine(this.plane * -1403435535 * x,
                                        (63 - y) * (this.plane * -1403435535) + this.plane * -1403435535 - 1, 1, color);
                            }
                        }
                        if (tile.type * 992100525 == DecorationType.WATER_EDGE.code * 1086301515) {
                            if (tile.orientation * -565157325 % 2 == 0) {
                                for (int step = 0; step < this.plane * -1403435535; step++) {
                                    SoftwareRasterizer2D.drawHorizontalLine(this.plane * -1403435535 * x + step,
                                            this.plane * -1403435535 * (64 - y) - 1 - step, 1, color);
                                }
                            } else {
                                for (int step = 0; step < this.plane * -1403435535; step++) {
                                    SoftwareRasterizer2D.drawHorizontalLine(this.plane * -1403435535 * x + step,
                                            (63 - y) * (this.plane * -1403435535) + step, 1, color);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    void drawWallModelsAlt(final int x, final int y, final WorldMapData data, final SpriteImage[] mapScenes) {
        for (int level = 0; level < data.originX * 1761460877; level++) {
            MapDecoration[] tiles = data.tileLocations[level][x][y];
            if (tiles != null && tiles.length != 0) {
                for (int index = 0; index < tiles.length; index++) {
                    MapDecoration tile = tiles[index];
                    if (DecorationType.isInHarbourRange(tile.type * 992100525)
                            || DecorationType.getLabelStrict(tile.type * -232155766)) {
                        ModelData objectDef = ValueType.loadObject(tile.objectId * 981301237, (short) 19522);
                        if (objectDef.mapSceneId * -2036962081 != -1) {
                            if (objectDef.mapSceneId * 271660381 != 46 && 52 != objectDef.mapSceneId * -1418489737) {
                                mapScenes[objectDef.mapSceneId * -1418489737].drawScaled(this.plane * 648014384 * x,
                                        (-489280979 - y) * (this.plane * 2073512605), this.plane * 1488096226,
                                        this.plane * -1005153492);
                            } else {
                                mapScenes[objectDef.mapSceneId * 2061441840].drawScaled(this.plane * 854602753 * x,
                                        (63 - y) * (this.plane * -1370955790), this.plane * 1373060960 + 1,
                                        this.plane * 1855902112 + 1);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same two-pass drawing of every area as drawAllTiles.
     */
    void drawObjectTiles(final WorldMapScaleMasks masks, final SpriteImage[] mapScenes, final SpriteGrid grid) {
        for (WorldMapArea2 area : (LinkedList<WorldMapArea2>) this.objects) {
            for (int x = area.getRegionXChecked() * 8; x < area.getRegionXChecked() * 8 + 8; x++) {
                for (int y = area.getPlane((byte) -1) * 8; y < area.getPlane((byte) -49) * 8 + 8; y++) {
                    this.drawTile(x, y, area, masks, grid, -833862566);
                    this.drawOverlaysB(x, y, area, masks, 1788876197);
                }
            }
        }
        for (WorldMapArea2 area : (LinkedList<WorldMapArea2>) this.objects) {
            for (int x = area.getRegionXChecked() * 8; x < area.getRegionXChecked() * 8 + 8; x++) {
                for (int y = area.getPlane((byte) -32) * 8; y < area.getPlane((byte) -72) * 8 + 8; y++) {
                    this.drawTileFull(x, y, area, masks, mapScenes, (byte) 0);
                }
            }
        }
    }

    /**
     * Same two-pass drawing of every area as drawAllTiles.
     */
    void drawObjectTilesAlt(final WorldMapScaleMasks masks, final SpriteImage[] mapScenes, final SpriteGrid grid) {
        for (WorldMapArea2 area : (LinkedList<WorldMapArea2>) this.objects) {
            for (int x = area.getRegionXChecked() * 8; x < area.getRegionXChecked() * 8 + 8; x++) {
                for (int y = area.getPlane((byte) -17) * 8; y < area.getPlane((byte) -108) * 8 + 8; y++) {
                    this.drawTile(x, y, area, masks, grid, -214639328);
                    this.drawOverlaysB(x, y, area, masks, 1788876197);
                }
            }
        }
        for (WorldMapArea2 area : (LinkedList<WorldMapArea2>) this.objects) {
            for (int x = area.getRegionXChecked() * 8; x < area.getRegionXChecked() * 8 + 8; x++) {
                for (int y = area.getPlane((byte) -38) * 8; y < area.getPlane((byte) -54) * 8 + 8; y++) {
                    this.drawTileFull(x, y, area, masks, mapScenes, (byte) 0);
                }
            }
        }
    }

    /**
     * Same as drawOverlays: levels 1 and up, a full square for shape 0, otherwise a masked shape.
     */
    void drawOverlaysAlt(final int x, final int y, final WorldMapData data, final WorldMapScaleMasks masks) {
        for (int level = 1; level < data.originX * 1761460877; level++) {
            int overlay = data.overlayTypes[level][x][y] - 1;
            if (overlay > -1) {
                int color = VarpEntry.getTileColour(overlay, this.colorCode * -390684495, -627074490);
                if (data.tileShapes[level][x][y] == 0) {
                    SoftwareRasterizer2D.fillRect(this.plane * -1403435535 * x, (63 - y) * (this.plane * -1403435535), this.plane * -1403435535,
                            this.plane * -1403435535, color);
                } else {
                    masks.drawMaskChecked(x * (this.plane * -1403435535), (63 - y) * (this.plane * -1403435535), 0, color,
                            this.plane * -1403435535, this.plane * -1403435535, data.tileShapes[level][x][y],
                            data.tileRotations[level][x][y], 1042440622);
                }
            }
        }
    }

    /**
     * Same wall rules as drawWallAll, covering every level of one tile.
     */
    void drawWallOverlaysAlt(final int x, final int y, final WorldMapData data) {
        for (int level = 0; level < data.originX * 1761460877; level++) {
            MapDecoration[] tiles = data.tileLocations[level][x][y];
            if (tiles != null && tiles.length != 0) {
                for (int index = 0; index < tiles.length; index++) {
                    MapDecoration tile = tiles[index];
                    if (DecorationType.isInRangeB(tile.type * 992100525)) {
                        int color = ValueType.loadObject(tile.objectId * 981301237, (short) -18572).interactType * 411172975 != 0
                                ? INTERACTIVE_WALL_COLOR
                                : WALL_COLOR;
                        if (DecorationType.PLAIN.code * 1086301515 == tile.type * 992100525) {
                            this.drawWallSegment(x, y, tile.orientation * -565157325, color, (byte) 6);
                        }
                        if (tile.type * 992100525 == DecorationType.WALL.code * 1086301515) {
                            this.drawWallSegment(x, y, tile.orientation * -565157325, WALL_COLOR, (byte) 6);
                            this.drawWallSegment(x, y, tile.orientation * -565157325 + 1, color, (byte) 6);
                        }
                        if (DecorationType.RIVER.code * 1086301515 == tile.type * 992100525) {
                            if (tile.orientation * -565157325 == 0) {
                                SoftwareRasterizer2D.drawHorizontalLine(this.plane * -1403435535 * x, this.plane * -1403435535 * (63 - y), 1, color);
                            }
                            if (1 == tile.orientation * -565157325) {
                                SoftwareRasterizer2D.drawHorizontalLine(this.plane * -1403435535 + this.plane * -1403435535 * x - 1,
                                        this.plane * -1403435535 * (63 - y), 1, color);
                            }
                            if (tile.orientation * -565157325 == 2) {
                                SoftwareRasterizer2D.drawHorizontalLine(this.plane * -1403435535 * x + this.plane * -1403435535 - 1,
                                        (63 - y) * (this.plane * -1403435535) + this.plane * -1403435535 - 1, 1, color);
                            }
                            if (3 == tile.orientation * -565157325) {
                                SoftwareRasterizer2D.drawHorizontalLine(this.plane * -1403435535 * x,
                                        (63 - y) * (this.plane * -1403435535) + this.plane * -1403435535 - 1, 1, color);
                            }
                        }
                        if (tile.type * 992100525 == DecorationType.WATER_EDGE.code * 1086301515) {
                            if (tile.orientation * -565157325 % 2 == 0) {
                                for (int step = 0; step < this.plane * -1403435535; step++) {
                                    SoftwareRasterizer2D.drawHorizontalLine(this.plane * -1403435535 * x + step,
                                            this.plane * -1403435535 * (64 - y) - 1 - step, 1, color);
                                }
                            } else {
                                for (int step = 0; step < this.plane * -1403435535; step++) {
                                    SoftwareRasterizer2D.drawHorizontalLine(this.plane * -1403435535 * x + step,
                                            (63 - y) * (this.plane * -1403435535) + step, 1, color);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same rule as tileColor: the background for floor 0, otherwise the ground grid pixel.
     */
    int tileColorAlt(final int x, final int y, final WorldMapData data, final SpriteGrid grid) {
        if (data.floorTypes[0][x][y] == 0) {
            return this.colorCode * -390684495;
        }
        return grid.getPixelWithLayer(x, y, -1901948673);
    }

    /**
     * Draws the highlight for tile icons whose element id is in highlighted, then for list icons.
     * Both use positions from the last layout pass.
     */
    void drawHighlights(final HashSet highlighted, final int cycle, final int period) {
        for (WorldMapElementBase element : (Collection<WorldMapElementBase>) this.iconMap.values()) {
            if (!element.isVisible((byte) 24)) {
                continue;
            }
            int elementId = element.getFlags(2060641846);
            // Tile icons are matched by their getFlags id directly, without resolving the element
            // definition first.
            if (highlighted.contains(elementId)) {
                this.drawIconAt(MathUtil2.getOrCreate(elementId, -1408084989), element.screenX * 2126070551,
                        element.screenY * -1014530325, cycle, period, 14671839);
            }
        }
        // List icons are highlighted after tile icons, so their rings and sprites are drawn on
        // top.
        this.drawIconsIn(highlighted, cycle, period, -1969790289);
    }

    /**
     * Same two passes over the full region as drawRegionAll.
     */
    void drawGridCells(final WorldMapScaleMasks masks, final SpriteImage[] mapScenes, final SpriteGrid grid) {
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                this.drawTile(x, y, this.region, masks, grid, -940345037);
                this.drawOverlaysB(x, y, this.region, masks, 1788876197);
            }
        }
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                this.drawTileFull(x, y, this.region, masks, mapScenes, (byte) 0);
            }
        }
    }

    /**
     * Same as layoutAll: tile icons first, then list icons, with null hidden treated as empty.
     */
    void layoutAllAlt(final int x, final int y, final int size, final HashSet hidden) {
        HashSet ids = hidden == null ? new HashSet<>() : hidden;
        this.layoutIconsHit(x, y, ids, size, 621383575);
        this.layoutIcons(x, y, ids, size, 1849269828);
    }

    /**
     * Same as drawHighlights: tile icons first, then list icons through drawIconsIn.
     */
    void drawHighlightsAlt(final HashSet highlighted, final int cycle, final int period) {
        for (WorldMapElementBase element : (Collection<WorldMapElementBase>) this.iconMap.values()) {
            if (!element.isVisible((byte) 37)) {
                continue;
            }
            int elementId = element.getFlags(1855161692);
            if (highlighted.contains(elementId)) {
                this.drawIconAt(MathUtil2.getOrCreate(elementId, -1394210911), element.screenX * 2126070551,
                        element.screenY * -1014530325, cycle, period, 14671839);
            }
        }
        this.drawIconsIn(highlighted, cycle, period, -1940007025);
    }

    /**
     * Same two-pass drawing of every area as drawAllTiles.
     */
    void drawObjectTilesB(final WorldMapScaleMasks masks, final SpriteImage[] mapScenes, final SpriteGrid grid) {
        for (WorldMapArea2 area : (LinkedList<WorldMapArea2>) this.objects) {
            for (int x = area.getRegionXChecked() * 8; x < area.getRegionXChecked() * 8 + 8; x++) {
                for (int y = area.getPlane((byte) -20) * 8; y < area.getPlane((byte) -21) * 8 + 8; y++) {
                    this.drawTile(x, y, area, masks, grid, -1199346976);
                    this.drawOverlaysB(x, y, area, masks, 1788876197);
                }
            }
        }
        for (WorldMapArea2 area : (LinkedList<WorldMapArea2>) this.objects) {
            for (int x = area.getRegionXChecked() * 8; x < area.getRegionXChecked() * 8 + 8; x++) {
                for (int y = area.getPlane((byte) -72) * 8; y < area.getPlane((byte) -69) * 8 + 8; y++) {
                    this.drawTileFull(x, y, area, masks, mapScenes, (byte) 0);
                }
            }
        }
    }

    /**
     * Same as layoutAll.
     */
    void layoutAllB(final int x, final int y, final int size, final HashSet hidden) {
        HashSet ids = hidden == null ? new HashSet<>() : hidden;
        this.layoutIconsHit(x, y, ids, size, 1254662205);
        this.layoutIcons(x, y, ids, size, 1908093384);
    }

    void drawTileSimple(final int x, final int y, final WorldMapData data, final WorldMapScaleMasks masks, final SpriteGrid grid) {
        int underlay = data.floorTypes[0][x][y] - 1;
        int overlay = data.overlayTypes[0][x][y] - 1;
        if (-1 == underlay && overlay == -1) {
            SoftwareRasterizer2D.fillRect(this.plane * -1403435535 * x, this.plane * -1403435535 * (63 - y), this.plane * -1586790693,
                    this.plane * -1403435535, this.colorCode * 573959129);
        }
        int overlayColor = overlay != -1 ? VarpEntry.getTileColour(overlay, this.colorCode * 971904073, -884383674) : 16711935;
        if (overlay > -1 && data.tileShapes[0][x][y] == 0) {
            SoftwareRasterizer2D.fillRect(this.plane * 24480625 * x, (1405254499 - y) * (this.plane * 354427619), this.plane * 2051514958,
                    this.plane * -1403435535, overlayColor);
            return;
        }
        int underlayColor = this.tileColorOrDefault(x, y, data, grid, (byte) -44);
        if (-1 == overlay) {
            SoftwareRasterizer2D.fillRect(this.plane * -1690539940 * x, (626341840 - y) * (this.plane * -387951463), this.plane * -1403435535,
                    this.plane * 1444270794, underlayColor);
            return;
        }
        masks.drawMaskChecked(this.plane * -1082778384 * x, (429878463 - y) * (this.plane * -1241757006), underlayColor, overlayColor,
                this.plane * -1403435535, this.plane * -2025302410, data.tileShapes[0][x][y], data.tileRotations[0][x][y], 515645309);
    }

    /**
     * Lays out and draws the tile icons with the same half-tile adjustment as layoutIconsHit.
     */
    void layoutScaled(final int originX, final int originY, final HashSet hidden, final int size) {
        float zoom = size / 64.0F;
        float half = zoom / 2.0F;
        for (Map.Entry entry : (Set<Map.Entry>) this.iconMap.entrySet()) {
            WorldCoordinate key = (WorldCoordinate) entry.getKey();
            int screenX = (int) (key.x * 1503101631 * zoom + originX - half);
            int screenY = (int) (originY + size - key.y * -698726205 * zoom - half);
            WorldMapElementBase value = (WorldMapElementBase) entry.getValue();
            if (value != null && value.isVisible((byte) 60)) {
                value.screenX = 1606034599 * screenX;
                value.screenY = 1536702915 * screenY;
                if (!hidden.contains(MathUtil2.getOrCreate(value.getFlags(2091737061), 1497208558).getElementIdChecked(-1240536451))) {
                    this.drawIconEntry(value, screenX, screenY, zoom, -2120562823);
                }
            }
        }
    }

    /**
     * Same two-pass drawing of every area as drawAllTiles.
     */
    void drawObjectTilesC(final WorldMapScaleMasks masks, final SpriteImage[] mapScenes, final SpriteGrid grid) {
        for (WorldMapArea2 area : (LinkedList<WorldMapArea2>) this.objects) {
            for (int x = area.getRegionXChecked() * 8; x < area.getRegionXChecked() * 8 + 8; x++) {
                for (int y = area.getPlane((byte) -75) * 8; y < area.getPlane((byte) -120) * 8 + 8; y++) {
                    this.drawTile(x, y, area, masks, grid, -1509622967);
                    this.drawOverlaysB(x, y, area, masks, 1788876197);
                }
            }
        }
        for (WorldMapArea2 area : (LinkedList<WorldMapArea2>) this.objects) {
            for (int x = area.getRegionXChecked() * 8; x < area.getRegionXChecked() * 8 + 8; x++) {
                for (int y = area.getPlane((byte) -117) * 8; y < area.getPlane((byte) -39) * 8 + 8; y++) {
                    this.drawTileFull(x, y, area, masks, mapScenes, (byte) 0);
                }
            }
        }
    }

    void drawTileAlt(final int x, final int y, final WorldMapData data, final WorldMapScaleMasks masks, final SpriteGrid grid) {
        int underlay = data.floorTypes[0][x][y] - 1;
        int overlay = data.overlayTypes[0][x][y] - 1;
        if (-1 == underlay && overlay == -1) {
            SoftwareRasterizer2D.fillRect(this.plane * -1403435535 * x, this.plane * -1403435535 * (834678427 - y), this.plane * -1403435535,
                    this.plane * 1400132535, this.colorCode * -390684495);
        }
        int overlayColor = overlay != -1 ? VarpEntry.getTileColour(overlay, this.colorCode * -1898531300, -284702570) : 896683477;
        if (overlay > -1 && data.tileShapes[0][x][y] == 0) {
            SoftwareRasterizer2D.fillRect(this.plane * -1562880834 * x, (63 - y) * (this.plane * -1502369889), this.plane * 128782565,
                    this.plane * -1403435535, overlayColor);
            return;
        }
        int underlayColor = this.tileColorOrDefault(x, y, data, grid, (byte) 35);
        int currentPlane = this.plane;
        if (-1 == overlay) {
            SoftwareRasterizer2D.fillRect(currentPlane * -1345434747 * x, (63 - y) * (this.plane * -1403435535), this.plane * -1403435535,
                    this.plane * -1403435535, underlayColor);
            return;
        }
        masks.drawMaskChecked(currentPlane * -1403435535 * x, (63 - y) * (this.plane * -1227866836), underlayColor, overlayColor,
                this.plane * -1403435535, this.plane * -530138053, data.tileShapes[0][x][y], data.tileRotations[0][x][y], -1332247670);
    }

    void drawTileLayersAlt(final int x, final int y, final WorldMapData data, final WorldMapScaleMasks masks,
            final SpriteImage[] mapScenes) {
        this.drawWallAll(x, y, data, (byte) -46);
        this.drawWallSprites(x, y, data, mapScenes, (byte) 5);
    }

    /**
     * Used by drawTile for underlay colour. Floor id 0 returns the background colour; any other id
     * takes the tile's pixel from the ground grid, so the grid must cover 64×64 tiles.
     */
    int tileColorOrDefault(final int x, final int y, final WorldMapData data, final SpriteGrid grid, final byte guard) {
        try {
            // Unlike the overlay check, this tests the raw stored id, where 0 means no floor.
            if (data.floorTypes[0][x][y] == 0) {
                return this.colorCode * -390684495;
            }
            return grid.getPixelWithLayer(x, y, -1421933673);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.d(").append(')').toString());
        }
    }

    /**
     * Same drawing as drawIconAt, without the guard: the centred sprite plus the ring during the
     * first half of each period.
     */
    void drawIconBlink(final MapElementDef element, final int x, final int y, final int cycle, final int period) {
        Sprite sprite = element.getMapIconSprite(false, -1740057827);
        if (sprite == null) {
            return;
        }
        sprite.draw(x - sprite.width / 2, y - sprite.height / 2);
        if (cycle % period < period / 2) {
            SoftwareRasterizer2D.fillCircleAlpha(x, y, 15, 16776960, 128);
            SoftwareRasterizer2D.fillCircleAlpha(x, y, 7, 16777215, 256);
        }
    }

    /**
     * Same mapping as iconOffsetY: case 1 is 0, case 2 is minus half the height, and anything else
     * is minus the full height.
     */
    int iconHeightY(final Sprite sprite, final VerticalAlignment align) {
        switch (align.id * -404874057) {
            case 1:
                return 0;
            case 2:
                return -sprite.height / 2;
            default:
                return -sprite.height;
        }
    }

    /**
     * Same mapping as iconOffsetX: case 0 is 0, case 2 is minus half the width, and anything else
     * is minus the full width.
     */
    int iconWidthX(final Sprite sprite, final HorizontalAlign align) {
        switch (align.alignIndex * 1175801513) {
            case 0:
                return 0;
            case 2:
                return -sprite.width / 2;
            default:
                return -sprite.width;
        }
    }

    int iconHeightYAlt(final Sprite sprite, final VerticalAlignment align) {
        switch (align.id * -1319962928) {
            case 1:
                return 0;
            case 2:
                return -sprite.height / 2;
            default:
                return -sprite.height;
        }
    }

    /**
     * Same drawing as positionIcon: the sprite shifted by the two alignment offsets, or nothing
     * without a sprite.
     */
    void positionIconAlt(final MapElementDef element, final int x, final int y) {
        Sprite sprite = element.getMapIconSprite(false, -1514745913);
        if (sprite != null) {
            sprite.draw(x + this.iconOffsetX(sprite, element.areaType, (byte) -50),
                    this.iconOffsetY(sprite, element.displayType, (byte) -102) + y);
        }
    }

    /**
     * Same as drawIconEntry: sprite, then label.
     */
    void drawIconSimple(final WorldMapElementBase icon, final int x, final int y, final float zoom) {
        MapElementDef element = MathUtil2.getOrCreate(icon.getFlags(1936601995), 86202557);
        this.positionIcon(element, x, y, 1088475113);
        this.drawIconSprite(icon, element, x, y, zoom, -755322935);
    }

    int iconWidthXAlt(final Sprite sprite, final HorizontalAlign align) {
        switch (align.alignIndex * 548217492) {
            case 0:
                return 0;
            case 2:
                return -sprite.width / 2;
            default:
                return -sprite.width;
        }
    }

    void drawIconBlinkAlt(final MapElementDef element, final int x, final int y, final int cycle, final int period) {
        Sprite sprite = element.getMapIconSprite(false, -1359661853);
        if (sprite == null) {
            return;
        }
        sprite.draw(x - sprite.width / 2, y - sprite.height / 2);
        if (cycle % period < period / 2) {
            SoftwareRasterizer2D.fillCircleAlpha(x, y, 15, 16776960, 672094544);
            SoftwareRasterizer2D.fillCircleAlpha(x, y, 7, 114090553, 256);
        }
    }

    /**
     * Builds a label the same way as createElement, without the guard checks: the matching size's
     * font, half of the total line height, and the widest line.
     */
    ModelTable createElementAlt(final MapElementDef element) {
        if (element.name != null && this.spriteDefs != null && this.spriteDefs.get(PlayerInfo.SMALL) != null) {
            int sizeId = element.displayLevel * 106277989;
            PlayerInfo[] sizes = new PlayerInfo[3];
            sizes[0] = PlayerInfo.SMALL;
            sizes[1] = PlayerInfo.MEDIUM;
            sizes[2] = PlayerInfo.LARGE;
            int index = 0;
            PlayerInfo size;
            while (true) {
                if (index >= 3) {
                    size = null;
                    break;
                }
                size = sizes[index];
                if (size.id * 816325489 == sizeId) {
                    break;
                }
                index++;
            }
            if (size == null) {
                return null;
            }
            ClippedFont font = (ClippedFont) this.spriteDefs.get(size);
            if (font == null) {
                return null;
            }
            int lineCount = font.lineCount(element.name, -578750731);
            String[] lines = new String[lineCount];
            font.splitLines(element.name, null, lines);
            int height = font.lineHeight * lineCount / 2;
            int width = 0;
            for (int line = 0; line < lineCount; line++) {
                int lineWidth = font.stringWidth(lines[line]);
                if (lineWidth > width) {
                    width = lineWidth;
                }
            }
            return new ModelTable(element.name, width, height, size);
        }
        return null;
    }

    /**
     * Same as getIconModel: resolves the element and builds its label.
     */
    ModelTable getIconModelAlt(final int elementId) {
        return this.createElement(MathUtil2.getOrCreate(elementId, -1323008008), (short) 153);
    }

    int iconWidthXAlt2(final Sprite sprite, final HorizontalAlign align) {
        switch (align.alignIndex * 1175801513) {
            case 0:
                return 0;
            case 2:
                return -sprite.width / 2;
            default:
                return -sprite.width;
        }
    }

    /**
     * Same as drawIconEntry.
     */
    void drawIconSimpleB(final WorldMapElementBase icon, final int x, final int y, final float zoom) {
        MapElementDef element = MathUtil2.getOrCreate(icon.getFlags(2090139092), -293348920);
        this.positionIcon(element, x, y, 457425821);
        this.drawIconSprite(icon, element, x, y, zoom, -847622372);
    }

    void drawIconSimpleC(final WorldMapElementBase icon, final int x, final int y, final float zoom) {
        MapElementDef element = MathUtil2.getOrCreate(icon.getFlags(1939808762), -1545837947);
        this.positionIcon(element, x, y, -2075460034);
        this.drawIconSprite(icon, element, x, y, zoom, 1032792105);
    }

    /**
     * Same placement as layoutIcons: top-left of the icon's tile within the square, positions
     * stored before the hidden test.
     */
    void layoutIconsScaled(final int originX, final int originY, final HashSet hidden, final int size) {
        float zoom = size / 64.0F;
        for (WorldMapElementBase icon : (List<WorldMapElementBase>) this.iconList) {
            if (!icon.isVisible((byte) 32)) {
                continue;
            }
            int tileX = icon.coordinate.x * 1503101631 % 64;
            int tileY = icon.coordinate.y * -698726205 % 64;
            icon.screenX = (int) (originX + tileX * zoom) * 1606034599;
            icon.screenY = (int) ((63 - tileY) * zoom + originY) * 1536702915;
            if (hidden.contains(icon.getFlags(1788420798))) {
                continue;
            }
            this.drawIconEntry(icon, icon.screenX * 2126070551, icon.screenY * -1014530325, zoom, -1130453296);
        }
    }

    int iconWidthXB(final Sprite sprite, final HorizontalAlign align) {
        switch (align.alignIndex * 1175801513) {
            case 0:
                return 0;
            case 2:
                return -sprite.width / 2;
            default:
                return -sprite.width;
        }
    }

    /**
     * Same construction as createElementAlt, producing no label when the name, the fonts or the
     * matching size is missing.
     */
    ModelTable createElementB(final MapElementDef element) {
        if (element.name != null && this.spriteDefs != null && this.spriteDefs.get(PlayerInfo.SMALL) != null) {
            int sizeId = element.displayLevel * 510329211;
            PlayerInfo[] sizes = new PlayerInfo[3];
            sizes[0] = PlayerInfo.SMALL;
            sizes[1] = PlayerInfo.MEDIUM;
            sizes[2] = PlayerInfo.LARGE;
            int index = 0;
            PlayerInfo size;
            while (true) {
                if (index >= 3) {
                    size = null;
                    break;
                }
                size = sizes[index];
                if (size.id * -1414485405 == sizeId) {
                    break;
                }
                index++;
            }
            if (size == null) {
                return null;
            }
            ClippedFont font = (ClippedFont) this.spriteDefs.get(size);
            if (font == null) {
                return null;
            }
            int lineCount = font.lineCount(element.name, 1000000);
            String[] lines = new String[lineCount];
            font.splitLines(element.name, null, lines);
            int height = font.lineHeight * lineCount / 2;
            int width = 0;
            for (int line = 0; line < lineCount; line++) {
                int lineWidth = font.stringWidth(lines[line]);
                if (lineWidth > width) {
                    width = lineWidth;
                }
            }
            return new ModelTable(element.name, width, height, size);
        }
        return null;
    }

    /**
     * Same as drawIconSprite: a label centred on x, shown only when its size is visible at the
     * zoom.
     */
    void drawIconSpriteAlt(final WorldMapElementBase icon, final MapElementDef element, final int x, final int y, final float zoom) {
        ModelTable label = icon.getLabel(-1317041670);
        if (label == null) {
            return;
        }
        if (!label.fontSize.isVisibleAtZoom(zoom, 900405734)) {
            return;
        }
        ClippedFont font = (ClippedFont) this.spriteDefs.get(label.fontSize);
        font.drawLines(label.text, x - label.width * -1718779497 / 2, y, label.width * -1718779497, label.height * 1498015633,
                element.regionId * -1564544571 | 0xff000000, 0, 1, 0, font.lineHeight / 2);
    }

    int iconHeightYB(final Sprite sprite, final VerticalAlignment align) {
        switch (align.id * -404874057) {
            case 1:
                return 0;
            case 2:
                return -sprite.height / 2;
            default:
                return -sprite.height;
        }
    }

    int iconWidthXC(final Sprite sprite, final HorizontalAlign align) {
        switch (align.alignIndex * 364877584) {
            case 0:
                return 0;
            case 2:
                return -sprite.width / 2;
            default:
                return -sprite.width;
        }
    }

    int iconHeightYC(final Sprite sprite, final VerticalAlignment align) {
        switch (align.id * -404874057) {
            case 1:
                return 0;
            case 2:
                return -sprite.height / 2;
            default:
                return -sprite.height;
        }
    }

    /**
     * Same as positionIcon.
     */
    void positionIconB(final MapElementDef element, final int x, final int y) {
        Sprite sprite = element.getMapIconSprite(false, -1538667868);
        if (sprite != null) {
            sprite.draw(x + this.iconOffsetX(sprite, element.areaType, (byte) -91),
                    this.iconOffsetY(sprite, element.displayType, (byte) -120) + y);
        }
    }

    /**
     * Lays out and draws the tile icons in iconMap at their local tile keys, skipping hidden
     * element ids.
     */
    void layoutScaledAlt(final int originX, final int originY, final HashSet hidden, final int size) {
        float zoom = size / 64.0F;
        float half = zoom / 2.0F;
        for (Map.Entry entry : (Set<Map.Entry>) this.iconMap.entrySet()) {
            WorldCoordinate key = (WorldCoordinate) entry.getKey();
            int screenX = (int) (key.x * -1058573938 * zoom + originX - half);
            int screenY = (int) (originY + size - key.y * -698726205 * zoom - half);
            WorldMapElementBase value = (WorldMapElementBase) entry.getValue();
            if (value != null && value.isVisible((byte) 56)) {
                value.screenX = 1606034599 * screenX;
                value.screenY = 1536702915 * screenY;
                if (!hidden.contains(MathUtil2.getOrCreate(value.getFlags(1979434081), 1280726354).getElementIdChecked(-1342755232))) {
                    this.drawIconEntry(value, screenX, screenY, zoom, -1717265819);
                }
            }
        }
    }

    /**
     * Same as getIconModel.
     */
    ModelTable getIconModelB(final int elementId) {
        return this.createElement(MathUtil2.getOrCreate(elementId, -1021318236), (short) 153);
    }

    /**
     * Same as drawIconEntry.
     */
    void drawIconSimpleD(final WorldMapElementBase icon, final int x, final int y, final float zoom) {
        MapElementDef element = MathUtil2.getOrCreate(icon.getFlags(2067020585), 1285196192);
        this.positionIcon(element, x, y, -218275456);
        this.drawIconSprite(icon, element, x, y, zoom, 78056261);
    }

    /**
     * Same as drawIconsIn: highlights list icons whose element id is in highlighted.
     */
    void drawIconsInAlt(final HashSet highlighted, final int cycle, final int period) {
        for (WorldMapElementBase icon : (List<WorldMapElementBase>) this.iconList) {
            if (!icon.isVisible((byte) 95)) {
                continue;
            }
            MapElementDef element = MathUtil2.getOrCreate(icon.getFlags(2029982505), -63498300);
            if (element != null && highlighted.contains(element.getElementIdChecked(-1326130338))) {
                this.drawIconAt(element, icon.screenX * 2126070551, icon.screenY * -1014530325, cycle, period, 14671839);
            }
        }
    }

    /**
     * Draws the scene sprite of each decoration on one tile that passes either type check, for
     * every level. Callers pass guard 5, which every check requires.
     */
    void drawWallSprites(final int x, final int y, final WorldMapData data, final SpriteImage[] mapScenes, final byte guard) {
        try {
            for (int level = 0; level < data.originX * 1761460877; level++) {
                // A guard other than 5 throws on the first level, so the method draws nothing.
                if (guard != 5) {
                    throw new IllegalStateException();
                }
                MapDecoration[] tiles = data.tileLocations[level][x][y];
                if (tiles != null) {
                    if (guard != 5) {
                        throw new IllegalStateException();
                    }
                    if (tiles.length == 0) {
                        if (guard != 5) {
                            throw new IllegalStateException();
                        }
                    } else {
                        for (int index = 0; index < tiles.length; index++) {
                            if (guard != 5) {
                                return;
                            }
                            MapDecoration tile = tiles[index];
                            // A decoration passing the first check skips the second one and goes
                            // straight to the object lookup.
                            if (!DecorationType.isInHarbourRange(tile.type * 992100525)) {
                                if (guard != 5) {
                                    return;
                                }
                                if (!DecorationType.getLabelStrict(tile.type * 992100525)) {
                                    continue;
                                }
                                if (guard != 5) {
                                    throw new IllegalStateException();
                                }
                            }
                            // The object definition supplies the scene id; -1 means the object has
                            // no scene sprite.
                            ModelData objectDef = ValueType.loadObject(tile.objectId * 981301237, (short) 1287);
                            // The scene id also indexes mapScenes, so that array must be large
                            // enough for every id that appears.
                            if (objectDef.mapSceneId * -1418489737 != -1) {
                                if (guard != 5) {
                                    throw new IllegalStateException();
                                }
                                if (objectDef.mapSceneId * -1418489737 != 46) {
                                    if (52 != objectDef.mapSceneId * -1418489737) {
                                        // Every other scene is drawn scaled to a square of the
                                        // size derived from plane, with its top-left at the tile's
                                        // top-left.
                                        mapScenes[objectDef.mapSceneId * -1418489737].drawScaled(this.plane * -1403435535 * x,
                                                (63 - y) * (this.plane * -1403435535), this.plane * 1488096226, this.plane * 1488096226);
                                        continue;
                                    }
                                    if (guard != 5) {
                                        throw new IllegalStateException();
                                    }
                                }
                                // Scenes 46 and 52 are drawn one pixel larger.
                                mapScenes[objectDef.mapSceneId * -1418489737].drawScaled(this.plane * -1403435535 * x,
                                        (63 - y) * (this.plane * -1403435535), this.plane * 1488096226 + 1, this.plane * 1488096226 + 1);
                            }
                        }
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.e(").append(')').toString());
        }
    }

    /**
     * New list holding iconList entries first, then iconMap values, as collectIcons does.
     */
    List collectIconsA() {
        List list = new LinkedList<>();
        list.addAll(this.iconList);
        list.addAll(this.iconMap.values());
        return list;
    }

    List collectIconsB() {
        List list = new LinkedList<>();
        list.addAll(this.iconList);
        list.addAll(this.iconMap.values());
        return list;
    }

    List collectIconsC() {
        List list = new LinkedList<>();
        list.addAll(this.iconList);
        list.addAll(this.iconMap.values());
        return list;
    }

    /**
     * Same label construction as createElement, returning null at the same missing-data cases.
     */
    ModelTable createElementC(final MapElementDef element) {
        if (element.name != null && this.spriteDefs != null && this.spriteDefs.get(PlayerInfo.SMALL) != null) {
            int sizeId = element.displayLevel * 1363364683;
            PlayerInfo[] sizes = new PlayerInfo[3];
            sizes[0] = PlayerInfo.SMALL;
            sizes[1] = PlayerInfo.MEDIUM;
            sizes[2] = PlayerInfo.LARGE;
            int index = 0;
            PlayerInfo size;
            while (true) {
                if (index >= 3) {
                    size = null;
                    break;
                }
                size = sizes[index];
                if (size.id * 816325489 == sizeId) {
                    break;
                }
                index++;
            }
            if (size == null) {
                return null;
            }
            ClippedFont font = (ClippedFont) this.spriteDefs.get(size);
            if (font == null) {
                return null;
            }
            int lineCount = font.lineCount(element.name, 1000000);
            String[] lines = new String[lineCount];
            font.splitLines(element.name, null, lines);
            int height = font.lineHeight * lineCount / 2;
            int width = 0;
            for (int line = 0; line < lineCount; line++) {
                int lineWidth = font.stringWidth(lines[line]);
                if (lineWidth > width) {
                    width = lineWidth;
                }
            }
            return new ModelTable(element.name, width, height, size);
        }
        return null;
    }

    List collectIconsD() {
        List list = new LinkedList<>();
        list.addAll(this.iconList);
        list.addAll(this.iconMap.values());
        return list;
    }

    /**
     * Same hit test as objectsAt: an empty list outside the square, otherwise matching tile icons
     * followed by matching list icons.
     */
    List objectsAtAlt(final int left, final int top, final int size, final int pointX, final int pointY) {
        LinkedList list = new LinkedList<>();
        if (pointX >= left && pointY >= top && pointX < left + size && pointY < size + top) {
            for (WorldMapElementBase element : (Collection<WorldMapElementBase>) this.iconMap.values()) {
                if (element.isVisible((byte) 36) && element.containsPoint(pointX, pointY, 28037099)) {
                    list.add(element);
                }
            }
            for (WorldMapElementBase icon : (List<WorldMapElementBase>) this.iconList) {
                if (icon.isVisible((byte) 115) && icon.containsPoint(pointX, pointY, -337369793)) {
                    list.add(icon);
                }
            }
        }
        return list;
    }

    void drawWallSegmentB(final int x, final int y, final int rotation, final int color) {
        int side = rotation % 4;
        if (side == 0) {
            SoftwareRasterizer2D.drawVerticalLine(this.plane * -1403435535 * x, this.plane * -584123169 * (63 - y), this.plane * 2002353892, color);
        }
        if (1 == side) {
            SoftwareRasterizer2D.drawHorizontalLine(this.plane * 1295201698 * x, (-896336889 - y) * (this.plane * -1403435535), this.plane * -1403435535,
                    color);
        }
        if (2 == side) {
            SoftwareRasterizer2D.drawVerticalLine(this.plane * 1253810490 * x + this.plane * -1403435535 - 1, (63 - y) * (this.plane * 683468712),
                    this.plane * 224408293, color);
        }
        if (3 == side) {
            SoftwareRasterizer2D.drawHorizontalLine(x * (this.plane * -1403435535),
                    this.plane * 1808742625 + this.plane * -1403435535 * (-1916490945 - y) - 1, this.plane * -1808446811, color);
        }
    }

    /**
     * Same label construction as createElement.
     */
    ModelTable createElementD(final MapElementDef element) {
        if (element.name != null && this.spriteDefs != null && this.spriteDefs.get(PlayerInfo.SMALL) != null) {
            int sizeId = element.displayLevel * 1363364683;
            PlayerInfo[] sizes = new PlayerInfo[3];
            sizes[0] = PlayerInfo.SMALL;
            sizes[1] = PlayerInfo.MEDIUM;
            sizes[2] = PlayerInfo.LARGE;
            int index = 0;
            PlayerInfo size;
            while (true) {
                if (index >= 3) {
                    size = null;
                    break;
                }
                size = sizes[index];
                if (size.id * 816325489 == sizeId) {
                    break;
                }
                index++;
            }
            if (size == null) {
                return null;
            }
            ClippedFont font = (ClippedFont) this.spriteDefs.get(size);
            if (font == null) {
                return null;
            }
            int lineCount = font.lineCount(element.name, 1000000);
            String[] lines = new String[lineCount];
            font.splitLines(element.name, null, lines);
            int height = font.lineHeight * lineCount / 2;
            int width = 0;
            for (int line = 0; line < lineCount; line++) {
                int lineWidth = font.stringWidth(lines[line]);
                if (lineWidth > width) {
                    width = lineWidth;
                }
            }
            return new ModelTable(element.name, width, height, size);
        }
        return null;
    }

    void drawWallSegmentC(final int x, final int y, final int rotation, final int color) {
        int side = rotation % 4;
        if (side == 0) {
            SoftwareRasterizer2D.drawVerticalLine(this.plane * -1403435535 * x, this.plane * 1661815192 * (1337003666 - y), this.plane * 2069221836,
                    color);
        }
        if (1 == side) {
            SoftwareRasterizer2D.drawHorizontalLine(this.plane * -234843013 * x, (63 - y) * (this.plane * -1403435535), this.plane * -1444638076, color);
        }
        if (2 == side) {
            SoftwareRasterizer2D.drawVerticalLine(this.plane * 1513439552 * x + this.plane * -575963873 - 1, (848812879 - y) * (this.plane * 178179993),
                    this.plane * 1464142675, color);
        }
        if (3 == side) {
            SoftwareRasterizer2D.drawHorizontalLine(x * (this.plane * -1403435535),
                    this.plane * -1403435535 + this.plane * -2118695697 * (63 - y) - 1, this.plane * -1403435535, color);
        }
    }

    // Draws wall outlines: single edges, corners, corner pixels and diagonals.
    void drawWallAll(final int x, final int y, final WorldMapData data, final byte guard) {
        try {
            // Scans every level of the tile. Callers pass guard 1 and -119 or -46; any value of 32
            // or more stops before drawing.
            for (int level = 0; level < data.originX * 1761460877; level++) {
                if (guard >= 32) {
                    throw new IllegalStateException();
                }
                MapDecoration[] tiles = data.tileLocations[level][x][y];
                if (tiles != null) {
                    if (guard >= 32) {
                        return;
                    }
                    if (tiles.length == 0) {
                        if (guard >= 32) {
                            throw new IllegalStateException();
                        }
                    } else {
                        for (int index = 0; index < tiles.length; index++) {
                            if (guard >= 32) {
                                return;
                            }
                            MapDecoration tile = tiles[index];
                            // Only wall-type decorations are handled here; other types pass
                            // through untouched.
                            if (DecorationType.isInRangeB(tile.type * 992100525)) {
                                if (guard >= 32) {
                                    throw new IllegalStateException();
                                }
                                int color;
                                // The colour depends on the object's interactType, and stays the
                                // same for every segment this decoration draws except the first
                                // WALL edge.
                                if (ValueType.loadObject(tile.objectId * 981301237, (short) 3125).interactType * 411172975 != 0) {
                                    if (guard >= 32) {
                                        throw new IllegalStateException();
                                    }
                                    color = INTERACTIVE_WALL_COLOR;
                                } else {
                                    color = WALL_COLOR;
                                }
                                if (DecorationType.PLAIN.code * 1086301515 == tile.type * 992100525) {
                                    if (guard >= 32) {
                                        throw new IllegalStateException();
                                    }
                                    this.drawWallSegment(x, y, tile.orientation * -565157325, color, (byte) 6);
                                }
                                // A WALL draws two adjacent edges: the orientation edge in
                                // WALL_COLOR and the next edge clockwise in the chosen colour.
                                // Orientation 3 gives the bottom edge, then side 4 % 4 = 0, the
                                // left edge.
                                if (tile.type * 992100525 == DecorationType.WALL.code * 1086301515) {
                                    if (guard >= 32) {
                                        throw new IllegalStateException();
                                    }
                                    this.drawWallSegment(x, y, tile.orientation * -565157325, WALL_COLOR, (byte) 6);
                                    this.drawWallSegment(x, y, tile.orientation * -565157325 + 1, color, (byte) 6);
                                }
                                // A RIVER decoration draws a single pixel at one tile corner:
                                // orientation 0 top-left, 1 top-right, 2 bottom-right, 3
                                // bottom-left.
                                if (DecorationType.RIVER.code * 1086301515 == tile.type * 992100525) {
                                    if (guard >= 32) {
                                        return;
                                    }
                                    if (tile.orientation * -565157325 == 0) {
                                        if (guard >= 32) {
                                            return;
                                        }
                                        SoftwareRasterizer2D.drawHorizontalLine(this.plane * -1403435535 * x, this.plane * -1403435535 * (63 - y), 1,
                                                color);
                                    }
                                    if (1 == tile.orientation * -565157325) {
                                        SoftwareRasterizer2D.drawHorizontalLine(this.plane * -1403435535 + this.plane * -1403435535 * x - 1,
                                                this.plane * -1403435535 * (63 - y), 1, color);
                                    }
                                    if (tile.orientation * -565157325 == 2) {
                                        if (guard >= 32) {
                                            return;
                                        }
                                        SoftwareRasterizer2D.drawHorizontalLine(this.plane * -1403435535 * x + this.plane * -1403435535 - 1,
                                                (63 - y) * (this.plane * -1403435535) + this.plane * -1403435535 - 1, 1, color);
                                    }
                                    if (3 == tile.orientation * -565157325) {
                                        if (guard >= 32) {
                                            throw new IllegalStateException();
                                        }
                                        SoftwareRasterizer2D.drawHorizontalLine(this.plane * -1403435535 * x,
                                                (63 - y) * (this.plane * -1403435535) + this.plane * -1403435535 - 1, 1, color);
                                    }
                                }
                                // A WATER_EDGE decoration draws a diagonal one pixel per step
                                // across the tile.
                                if (tile.type * 992100525 == DecorationType.WATER_EDGE.code * 1086301515) {
                                    // Even orientations run from the bottom-left up to the
                                    // top-right. With s 4 and tile (0,63), the pixels are (0,3),
                                    // (1,2), (2,1) and (3,0).
                                    if (tile.orientation * -565157325 % 2 == 0) {
                                        if (guard >= 32) {
                                            throw new IllegalStateException();
                                        }
                                        // (64 - y) * s - 1 is the bottom row of the tile; each
                                        // step moves one pixel right and one pixel up.
                                        for (int step = 0; step < this.plane * -1403435535; step++) {
                                            if (guard >= 32) {
                                                throw new IllegalStateException();
                                            }
                                            SoftwareRasterizer2D.drawHorizontalLine(this.plane * -1403435535 * x + step,
                                                    this.plane * -1403435535 * (64 - y) - 1 - step, 1, color);
                                        }
                                    } else {
                                        // Odd orientations run from the top-left down to the
                                        // bottom-right, one pixel right and one pixel down per
                                        // step.
                                        for (int step = 0; step < this.plane * -1403435535; step++) {
                                            if (guard >= 32) {
                                                throw new IllegalStateException();
                                            }
                                            SoftwareRasterizer2D.drawHorizontalLine(this.plane * -1403435535 * x + step,
                                                    (63 - y) * (this.plane * -1403435535) + step, 1, color);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.g(").append(')').toString());
        }
    }

    /**
     * Interface accessor; returns the same fresh combined list as icons().
     */
    @Override
    public Collection getMapIcons() {
        return this.icons();
    }

    /**
     * Lays out and draws all icons of the square, tile icons first and list icons second. A null
     * hidden set becomes an empty one, unless guard is -1249166339, which returns without any
     * layout.
     */
    void layoutAllChecked(final int x, final int y, final int size, HashSet hidden, final int guard) {
        try {
            // The parameter is reassigned rather than the caller's set being changed, so a
            // caller's null stays null.
            if (hidden == null) {
                if (guard == -1249166339) {
                    return;
                }
                hidden = new HashSet<>();
            }
            this.layoutIconsHit(x, y, hidden, size, 1278749111);
            this.layoutIcons(x, y, hidden, size, 1723252228);
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.h(").append(')').toString());
        }
    }

    /**
     * Guarded form of setRegion: clears iconMap, sets region and appends the list icons that fall
     * inside this square.
     */
    void assignRegion(final WorldMapCoord region, final List icons, final int guard) {
        try {
            this.iconMap.clear();
            this.region = region;
            this.drawIconsFromList(icons, 1281796744);
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.i(").append(')').toString());
        }
    }

    /**
     * Passes 128; collectIcons ignores its guard and returns iconList entries followed by iconMap
     * values.
     */
    @Override
    public List icons() {
        return this.collectIcons((short) 128);
    }

    /**
     * Blits the cached sprite at (x, y), 1:1 when size matches the rendered size and scaled to
     * size × size otherwise. It draws nothing on a cache miss.
     */
    void drawCachedSprite(final int x, final int y, final int size, final int guard) {
        try {
            // The key's size comes from plane, so the last renderLevel call decides which cached
            // size is looked up, even if that call returned early.
            Sprite sprite = getSprite(this.baseX * -53448603, this.baseY * 1663409815, this.plane * -1403435535);
            if (sprite == null) {
                return;
            }
            // Callers must pass guard below 1459189018 for the 1:1 path, or it throws.
            if (this.plane * 374438976 == size) {
                if (guard >= 1459189018) {
                    throw new IllegalStateException();
                }
                sprite.draw(x, y);
            } else {
                sprite.drawScaled(x, y, size, size);
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.j(").append(')').toString());
        }
    }

    /**
     * The icon builder used by drawTileRange and the tile scans. It makes a WorldMapIcon2 or
     * WorldMapIcon for the object and stores it under the local tile key when its element is
     * visible.
     */
    void drawLabelTile(final ModelData objectDef, final int level, final int x, final int y, final WorldMapData data, final int guard) {
        try {
            // The absolute tile, derived from this square's base plus the local x and y; the level
            // is passed through.
            WorldCoordinate position = new WorldCoordinate(level, this.baseX * 874256704 + x, this.baseY * -915954240 + y);
            WorldCoordinate source;
            // Callers pass values below -2058959797, as every guard check here requires, or the
            // call throws or returns without storing.
            if (this.region != null) {
                if (guard >= -2058959797) {
                    throw new IllegalStateException();
                }
                source = new WorldCoordinate(level + this.region.originY * -1536744925, this.region.mapId * -1017977792 + x,
                        this.region.planeCount * -469545536 + y);
            } else {
                WorldMapArea2 area = (WorldMapArea2) data;
                source = new WorldCoordinate(level + area.originY * -1536744925,
                        area.mapId * -1017977792 + x + area.getFlags(-476588904) * 8,
                        area.planeCount * -469545536 + y + area.getRegionYChecked((byte) -31) * 8);
            }
            WorldMapElementBase element;
            // Objects with transforms are handed this region so the created icon can be reloaded
            // through refreshIcons.
            if (objectDef.transforms != null) {
                element = new WorldMapIcon2(source, position, objectDef.id * 749635841, this);
            } else {
                MapElementDef def = MathUtil2.getOrCreate(objectDef.mapElementId * 1355152461, -331289998);
                element = new WorldMapIcon(source, position, def.elementId * 266154871, this.createElement(def, (short) 153));
            }
            // Only icons whose element definition is visible are stored, so invisible map elements
            // never reach layout or hit tests.
            if (MathUtil2.getOrCreate(element.getFlags(1925699658), -915992327).visible) {
                if (guard >= -2058959797) {
                    return;
                }
                // The key drops the level, so one icon per local x, y; objects found later on that
                // tile replace earlier ones.
                this.iconMap.put(new WorldCoordinate(0, x, y), element);
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.k(").append(')').toString());
        }
    }

    // Adds an icon for the first object with a map element on each tile of the range.
    void drawTileRange(final int startX, final int startY, final int width, final int height, final WorldMapData data, final byte guard) {
        // Example: an area at chunk column 2 and row 5 scans x 16-23 and y 40-47. Callers pass
        // guard values above 1, which every check needs.
        for (int x = startX; x < width + startX; x++) {
            try {
                if (guard <= 1) {
                    throw new IllegalStateException();
                }
                for (int y = startY; y < startY + height; y++) {
                    if (guard <= 1) {
                        throw new IllegalStateException();
                    }
                    // Levels are searched from 0 upward, so a marked object on a lower level wins
                    // over one above it.
                    search:
                    for (int level = 0; level < data.originX * 1761460877; level++) {
                        if (guard <= 1) {
                            throw new IllegalStateException();
                        }
                        MapDecoration[] tiles = data.tileLocations[level][x][y];
                        if (tiles != null) {
                            if (guard <= 1) {
                                throw new IllegalStateException();
                            }
                            if (tiles.length != 0) {
                                for (int index = 0; index < tiles.length; index++) {
                                    if (guard <= 1) {
                                        throw new IllegalStateException();
                                    }
                                    ModelData objectDef = ValueType.loadObject(tiles[index].objectId * 981301237, (short) 2562);
                                    if (hasAnyModel(objectDef)) {
                                        this.drawLabelTile(objectDef, level, x, y, data, -2086101831);
                                        // Leaves both the object loop and the level loop, moving
                                        // on to the next y.
                                        break search;
                                    }
                                }
                            } else if (guard <= 1) {
                                throw new IllegalStateException();
                            }
                        }
                    }
                }
            } catch (RuntimeException e) {
                throw Errors.wrap(e, new StringBuilder().append("id.l(").append(')').toString());
            }
        }
    }

    /**
     * The loader used by the renderLevel methods: clears iconMap, loads the geometry archive and
     * scans for icons once all data is present. Callers pass values above 2112173939.
     */
    boolean prepareMapData(final Archive archive, final int guard) {
        try {
            this.iconMap.clear();
            boolean loaded = true;
            if (this.region != null) {
                if (guard <= 2112173939) {
                    throw new IllegalStateException();
                }
                this.region.load(archive, (byte) 110);
                if (this.region.hasData(-217482611)) {
                    if (guard <= 2112173939) {
                        throw new IllegalStateException();
                    }
                    this.drawTileRange(0, 0, 64, 64, this.region, (byte) 29);
                    return true;
                }
                return false;
            }
            Iterator iterator = this.objects.iterator();
            // Every area gets its load call, even after an earlier one reported missing data.
            while (iterator.hasNext()) {
                if (guard <= 2112173939) {
                    throw new IllegalStateException();
                }
                WorldMapArea2 area = (WorldMapArea2) iterator.next();
                area.load(archive, (byte) 21);
                // One missing area makes the whole call return false, and no icons are scanned.
                loaded &= area.hasData(-1364483385);
            }
            // The scan runs only with full data, so iconMap is either empty or complete for the
            // square.
            if (loaded) {
                if (guard <= 2112173939) {
                    throw new IllegalStateException();
                }
                for (WorldMapArea2 area : (LinkedList<WorldMapArea2>) this.objects) {
                    this.drawTileRange(area.getRegionXChecked() * 8, area.getPlane((byte) -120) * 8, 8, 8, area, (byte) 107);
                }
            }
            return loaded;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.m(").append(')').toString());
        }
    }

    /**
     * Guarded form of addObjectsFromSet: appends the areas whose column and row match this square,
     * then copies the list icons inside it.
     */
    void addAreasFromSet(final HashSet areas, final List icons, final int guard) {
        try {
            this.iconMap.clear();
            Iterator iterator = areas.iterator();
            while (iterator.hasNext()) {
                if (guard == 1441360663) {
                    throw new IllegalStateException();
                }
                WorldMapArea2 area = (WorldMapArea2) iterator.next();
                // The area column is checked first; the row is only tested for areas in the right
                // column.
                if (area.getWidth(1948785623) == this.baseX * -53448603) {
                    if (guard == 1441360663) {
                        throw new IllegalStateException();
                    }
                    if (area.getLevelChecked(1777462733) == this.baseY * 1663409815) {
                        if (guard == 1441360663) {
                            throw new IllegalStateException();
                        }
                        this.objects.add(area);
                    }
                }
            }
            this.drawIconsFromList(icons, 600567955);
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.n(").append(')').toString());
        }
    }

    /**
     * Draws the whole-square region in two passes: floors and overlays of all 4096 tiles, then
     * walls and scene sprites. Callers pass guard values below 1478828793.
     */
    void drawRegionAll(final WorldMapScaleMasks masks, final SpriteImage[] mapScenes, final SpriteGrid grid, final int guard) {
        try {
            for (int x = 0; x < 64; x++) {
                if (guard >= 1478828793) {
                    throw new IllegalStateException();
                }
                for (int y = 0; y < 64; y++) {
                    this.drawTile(x, y, this.region, masks, grid, -708991232);
                    this.drawOverlaysB(x, y, this.region, masks, 1788876197);
                }
            }
            // The second pass starts only after every floor is down, so no floor fill covers a
            // wall line or scene sprite.
            for (int x = 0; x < 64; x++) {
                if (guard >= 1478828793) {
                    throw new IllegalStateException();
                }
                for (int y = 0; y < 64; y++) {
                    if (guard >= 1478828793) {
                        throw new IllegalStateException();
                    }
                    this.drawTileFull(x, y, this.region, masks, mapScenes, (byte) 0);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.o(").append(')').toString());
        }
    }

    /**
     * Guarded form of drawHighlights; callers must pass -108746469 or it throws once iconMap has
     * entries.
     */
    void highlightIcons(final HashSet highlighted, final int cycle, final int period, final int guard) {
        try {
            Iterator iterator = this.iconMap.values().iterator();
            while (iterator.hasNext()) {
                if (guard != -108746469) {
                    throw new IllegalStateException();
                }
                WorldMapElementBase element = (WorldMapElementBase) iterator.next();
                if (!element.isVisible((byte) 40)) {
                    continue;
                }
                int elementId = element.getFlags(1972940879);
                // Matching uses the raw getFlags id of the element, the same id the layout hidden
                // test reads.
                if (highlighted.contains(elementId)) {
                    if (guard != -108746469) {
                        return;
                    }
                    this.drawIconAt(MathUtil2.getOrCreate(elementId, -1822798950), element.screenX * 2126070551,
                            element.screenY * -1014530325, cycle, period, 14671839);
                }
            }
            // List icons are highlighted after tile icons and end up on top of them.
            this.drawIconsIn(highlighted, cycle, period, -2127236588);
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.p(").append(')').toString());
        }
    }

    /**
     * Guarded form of drawOverlays for levels 1 and up. Every caller passes 1788876197, which the
     * early returns require.
     */
    void drawOverlaysB(final int x, final int y, final WorldMapData data, final WorldMapScaleMasks masks, final int guard) {
        try {
            // Level 0 is skipped because drawTile has already painted it.
            for (int level = 1; level < data.originX * 1761460877; level++) {
                int overlay = data.overlayTypes[level][x][y] - 1;
                if (overlay > -1) {
                    if (guard != 1788876197) {
                        return;
                    }
                    int color = VarpEntry.getTileColour(overlay, this.colorCode * -390684495, -1274908362);
                    if (data.tileShapes[level][x][y] == 0) {
                        if (guard != 1788876197) {
                            return;
                        }
                        SoftwareRasterizer2D.fillRect(this.plane * -1403435535 * x, (63 - y) * (this.plane * -1403435535), this.plane * -1403435535,
                                this.plane * -1403435535, color);
                    } else {
                        // Shaped overlays go through the masks with 0 in the underlay slot,
                        // leaving the lower layers showing where the shape is empty.
                        masks.drawMaskChecked(x * (this.plane * -1403435535), (63 - y) * (this.plane * -1403435535), 0, color,
                                this.plane * -1403435535, this.plane * -1403435535, data.tileShapes[level][x][y],
                                data.tileRotations[level][x][y], -476676396);
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.q(").append(')').toString());
        }
    }

    // Copies the enabled icons that lie inside this region into the icon list.
    void drawIconsFromList(final List icons, final int guard) {
        try {
            // Callers pass values above 512782958, as each guard check needs.
            Iterator iterator = icons.iterator();
            while (iterator.hasNext()) {
                if (guard <= 512782958) {
                    throw new IllegalStateException();
                }
                WorldMapIcon icon = (WorldMapIcon) iterator.next();
                if (!MathUtil2.getOrCreate(icon.id * 670708255, -938743194).visible) {
                    if (guard <= 512782958) {
                        return;
                    }
                    continue;
                }
                // x >> 6 gives the 64-tile square column: 3205 >> 6 is 50. The icon is copied only
                // when both column and row equal this square's.
                if (icon.coordinate.x * 1503101631 >> 6 == this.baseX * -53448603) {
                    if (guard <= 512782958) {
                        throw new IllegalStateException();
                    }
                    if (this.baseY * 1663409815 == icon.coordinate.y * -698726205 >> 6) {
                        if (guard <= 512782958) {
                            throw new IllegalStateException();
                        }
                        // The copy uses the input icon's coordinate for both of its coordinate
                        // arguments, and gets a label built through getIconModel.
                        WorldMapIcon copy = new WorldMapIcon(icon.coordinate, icon.coordinate, icon.id * 670708255,
                                this.getIconModel(icon.id * 670708255, -2062233698));
                        this.iconList.add(copy);
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.r(").append(')').toString());
        }
    }

    void renderLevelC(final int scale, final WorldMapScaleMasks masks, final SpriteImage[] mapScenes, final Archive geometryArchive,
            final Archive groundArchive, final byte guard) {
        // Guarded form of renderLevel, with the same order: set the size, check for data and an
        // existing sprite, load geometry and ground, draw, cache, release. Callers must pass guard
        // below 4.
        int encodedScale = -199161071 * scale;
        try {
            // Written before the early exits, so a call that draws nothing still changes the size
            // later cache lookups use.
            this.plane = encodedScale;
            if (this.region == null) {
                if (guard >= 4) {
                    throw new IllegalStateException();
                }
                if (this.objects.isEmpty()) {
                    if (guard >= 4) {
                        throw new IllegalStateException();
                    }
                    return;
                }
            }
            // A cached sprite at this scale ends the call, so repeated calls are cheap until the
            // cache drops the entry.
            if (getSprite(this.baseX * -53448603, this.baseY * 1663409815, scale) != null) {
                return;
            }
            boolean ready = this.prepareMapData(geometryArchive, 2127797424) & true;
            int groupId;
            if (this.region != null) {
                if (guard >= 4) {
                    throw new IllegalStateException();
                }
                groupId = this.region.groupId;
            } else {
                groupId = ((WorldMapData) this.objects.getFirst()).groupId;
            }
            // With areas, the first area's group is used for all of them.
            int group = groupId * 347944191;
            if (!(ready & groundArchive.isGroupLoaded(group, -1640810218))) {
                return;
            }
            SpriteGrid grid = SpriteGrid.fromBytes(groundArchive.takeGroupData(group, 1976563734));
            Sprite sprite = new Sprite(this.plane * 374438976, this.plane * 374438976);
            sprite.setRaster();
            if (this.region != null) {
                if (guard >= 4) {
                    return;
                }
                this.drawRegionAll(masks, mapScenes, grid, 488380802);
            } else {
                this.drawObjectTilesD(masks, mapScenes, grid, (byte) -62);
            }
            // Cached under the same column, row and size that getSprite and drawCachedSprite look
            // up.
            putSprite(sprite, this.baseX * -53448603, this.baseY * 1663409815, this.plane * -1403435535);
            // Tile data is released only after the sprite is stored; a later cache miss reloads it
            // through prepareMapData.
            this.dismissAll((byte) 19);
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.t(").append(')').toString());
        }
    }

    /**
     * The area form of drawRegionAll, used by the renderLevel methods. Each area's 8×8 block is
     * drawn with floors and overlays of all areas first, then walls and scene sprites. Callers
     * pass guard values below 8.
     */
    void drawObjectTilesD(final WorldMapScaleMasks masks, final SpriteImage[] mapScenes, final SpriteGrid grid, final byte guard) {
        try {
            Iterator iterator = this.objects.iterator();
            while (iterator.hasNext()) {
                if (guard >= 8) {
                    throw new IllegalStateException();
                }
                WorldMapArea2 area = (WorldMapArea2) iterator.next();
                for (int x = area.getRegionXChecked() * 8; x < area.getRegionXChecked() * 8 + 8; x++) {
                    if (guard >= 8) {
                        throw new IllegalStateException();
                    }
                    for (int y = area.getPlane((byte) -61) * 8; y < area.getPlane((byte) -91) * 8 + 8; y++) {
                        this.drawTile(x, y, area, masks, grid, -400072655);
                        this.drawOverlaysB(x, y, area, masks, 1788876197);
                    }
                }
            }
            // Second pass over the same areas in the same order, so walls of every block are drawn
            // over the finished floors.
            Iterator areaIterator = this.objects.iterator();
            while (areaIterator.hasNext()) {
                if (guard >= 8) {
                    return;
                }
                WorldMapArea2 area = (WorldMapArea2) areaIterator.next();
                for (int x = area.getRegionXChecked() * 8; x < area.getRegionXChecked() * 8 + 8; x++) {
                    if (guard >= 8) {
                        throw new IllegalStateException();
                    }
                    for (int y = area.getPlane((byte) -56) * 8; y < area.getPlane((byte) -107) * 8 + 8; y++) {
                        if (guard >= 8) {
                            return;
                        }
                        this.drawTileFull(x, y, area, masks, mapScenes, (byte) 0);
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.u(").append(')').toString());
        }
    }

    /**
     * Draws the wall outlines and then the scene sprites of one tile.
     */
    void drawTileFull(final int x, final int y, final WorldMapData data, final WorldMapScaleMasks masks, final SpriteImage[] mapScenes,
            final byte guard) {
        try {
            // Guard 1 is below drawWallAll's limit of 32, and 5 is the only value drawWallSprites
            // accepts.
            this.drawWallAll(x, y, data, (byte) 1);
            this.drawWallSprites(x, y, data, mapScenes, (byte) 5);
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.x(").append(')').toString());
        }
    }

    /**
     * Lays out and draws the tile icons in iconMap from their local tile keys. Unlike layoutIcons,
     * it measures y up from the bottom of the square and shifts both axes back by half a tile.
     * Callers pass guard values above 337493695.
     */
    void layoutIconsHit(final int originX, final int originY, final HashSet hidden, final int size, final int guard) {
        // With size 128, zoom is 2.0 and half is 1.0.
        float zoom = size / 64.0F;
        float half = zoom / 2.0F;
        try {
            for (Map.Entry entry : (Set<Map.Entry>) this.iconMap.entrySet()) {
                WorldCoordinate key = (WorldCoordinate) entry.getKey();
                // Example: key x 5 at zoom 2.0 gives originX + 10 - 1 = originX + 9.
                int screenX = (int) (key.x * 1503101631 * zoom + originX - half);
                // Example: key y 10 with size 128 gives originY + 128 - 20 - 1 = originY + 107.
                int screenY = (int) (originY + size - key.y * -698726205 * zoom - half);
                WorldMapElementBase value = (WorldMapElementBase) entry.getValue();
                if (value != null) {
                    if (guard <= 337493695) {
                        throw new IllegalStateException();
                    }
                    if (value.isVisible((byte) 84)) {
                        if (guard <= 337493695) {
                            throw new IllegalStateException();
                        }
                        value.screenX = 1606034599 * screenX;
                        value.screenY = 1536702915 * screenY;
                        // Unlike layoutIcons, the hidden test resolves the element definition and
                        // compares its checked element id with the set.
                        if (!hidden.contains(MathUtil2.getOrCreate(value.getFlags(1805759259), -905763733).getElementIdChecked(-1433286194))) {
                            if (guard <= 337493695) {
                                throw new IllegalStateException();
                            }
                            this.drawIconEntry(value, screenX, screenY, zoom, -1488187190);
                        }
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("id.y(").append(')').toString());
        }
    }
}
