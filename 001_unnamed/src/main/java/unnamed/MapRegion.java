/*
 * Renders one 64 by 64 tile map region into a cached sprite, manages the icons drawn over it, and
 * also reads and writes a sectioned binary record. Tile data comes either from one full grid
 * (currentMap) or from a list of 8 by 8 chunks (squares). render loads that data, decodes a color
 * image, draws ground and overlays for every tile, then walls and scene sprites in a second pass,
 * caches the sprite in the shared spriteCache and releases the tile data. Loading also scans the
 * tiles for locs with map elements to fill iconMap, while addIcons fills iconList from supplied
 * locations; the drawing and hit-test methods use both collections. The second constructor reads a
 * revision, a count and a list of type-tagged sections ended by a zero byte, and the write methods
 * check those values against the output buffer before each section writes itself.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.worldmap.WorldMapRegion;

/**
 * Each instance covers one region, but spriteCache is static, so clearing or expiring it affects
 * the cached sprites of every region at once.
 */
public class MapRegion implements WorldMapRegion {

   static String regionName;
   static final int TILE_DEFAULT = 2160;
   /**
    * This value is the wall color drawTileShapes uses for locs whose interactType is non-zero.
    */
   static final int COLOR_RED = -3407872;
   /**
    * This value is the wall color for locs with interactType 0, and drawTileShapes also uses it
    * for the first edge of every TWO-shaped corner wall, whatever the loc's interactType.
    */
   static final int COLOR_GRAY = -3355444;
   /**
    * When non-null, the region is drawn, loaded and released as one 64 by 64 grid and squares is
    * ignored by render, loadRegion and releaseTiles.
    */
   GridTile currentMap;
   /**
    * Chunks used only while currentMap is null; each covers the 8 by 8 tiles starting at its
    * origin times 8. The first entry also supplies the color group id in render.
    */
   LinkedList squares;
   /**
    * Set at the start of every render; zoom * 914011767 is used as the side of one tile in pixels
    * by every fill and line call, and it also forms the size part of the cache key.
    */
   int zoom;
   /**
    * Compared with a tile's x shifted right by 6, so it names the 64-tile column that this region
    * covers.
    */
   int regionX;
   int regionY;
   /**
    * Icons found on the tiles, keyed by TilePosition(0, localX, localY); the key carries no level,
    * so one icon per local tile. Cleared by setMap, setChunks and loadRegion.
    */
   HashMap iconMap;
   /**
    * Fills tiles with no underlay and no overlay, and is passed to PaletteUtil.lookupColor with
    * every overlay id.
    */
   int backgroundColor;
   /**
    * Fonts keyed by ModeType; labels are built only while this map is non-null and holds a font
    * for ModeType.PRIMARY.
    */
   HashMap fonts;
   /**
    * Shared by all regions and keyed by packKey's layout; render charges each sprite four units
    * per pixel against the 37748736 given here.
    */
   static ResourceCache spriteCache = new ResourceCache(37748736, 256);
   /**
    * SizedLocation icons built from the location lists given to addIcons; unlike iconMap it is
    * never cleared in this class.
    */
   List iconList;
   /**
    * Equals the first argument used to construct spriteCache, 37748736, which is 36 times 1024
    * times 1024.
    */
   static final int CACHE_BYTES = 37748736;

   /**
    * Fetches id from ItemStore.nodes and casts the value to ChatMessage; a stored value of another
    * type throws ClassCastException, which, like any RuntimeException in the wrapped methods here,
    * is rethrown through Errors.wrap with a tag string.
    */
   public static ChatMessage getMessage(int id, byte dummy) {
      try {
         return (ChatMessage)ItemStore.nodes.get(id);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.al()");
      }
   }

   /**
    * Adds a SizedLocation to iconList for each supplied location whose element is visible and
    * whose tile lies in this region: the tile's x and y shifted right by 6 must equal the region's
    * x and y, so tile x 3210 (3210 >> 6 = 50) belongs to region x 50. iconList is only appended
    * to, so passing the same list twice adds each icon twice.
    */
   public void addIcons(List locations, int guard) {
      try {
         for (SizedLocation location : (List<SizedLocation>)locations) {
            // location.plane, through its multiplier, is used as the map element id both for this
            // visibility test and for the icon created below.
            if (!ObjectDefinition.getPrototype(location.plane * -1554100419, -148289689).visible) {
               continue;
            }

            TilePosition position = location.tile;
            if (position.x * 1137350719 >> 6 == this.regionX * -2111786059) {
               if (guard <= 1334336304) {
                  throw new IllegalStateException();
               }

               if (this.regionY * 59658863 == position.y * -1165521101 >> 6) {
                  if (guard <= 1334336304) {
                     throw new IllegalStateException();
                  }

                  int elementId;
                  // elementId keeps the raw field; the icon and labelFor both receive it
                  // multiplied, the same id just tested for visibility. The location's tile serves
                  // as both positions of the new icon.
                  SizedLocation icon = new SizedLocation(position, position, (elementId = location.plane) * -1554100419, labelFor(this, elementId * -1554100419, -1121309782));
                  this.iconList.add(icon);
               }
            }
         }
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.au()");
      }
   }

   /**
    * Scans tiles startX to startX + width - 1 by startY to startY + height - 1 and gives each tile
    * at most one icon. Levels are tried from 0 upward, and the first loc that has a map element,
    * either itself or through a transform variant, goes to addLocIcon; then break levels moves on
    * to the next tile. With start (16, 24) and width and height 8, tiles 16..23 by 24..31 are
    * scanned.
    */
   public void collectAreaIcons(int startX, int startY, int width, int height, TileData tiles) {
      for (int x = startX; x < startX + width; x++) {
         for (int y = startY; y < startY + height; y++) {
            levels:
            for (int level = 0; level < tiles.levels * 613742515; level++) {
               // overlayObjects holds the locs of each level and tile; null or empty entries are
               // skipped.
               SceneLocation[] locs = tiles.overlayObjects[level][x][y];
               if (locs != null && locs.length != 0) {
                  candidates:
                  for (int index = 0; index < locs.length; index++) {
                     ModelData type = ValueType.loadObject(locs[index].tileX * -1095827275, (short) 0);
                     int[] transforms = type.transforms;
                     // When transforms is set, the loc's own mapElementId is not consulted; only
                     // its variants decide.
                     if (transforms != null) {
                        // a transformable loc counts once one of its variants has a map element
                        int variant = 0;
                        while (true) {
                           if (variant >= transforms.length) {
                              // No variant had a map element, so the next loc on the same tile is
                              // tried.
                              continue candidates;
                           }
                           if (ValueType.loadObject(transforms[variant], (short) 0).mapElementId * 1355152461 != -1) {
                              break;
                           }
                           variant++;
                        }
                     } else if (type.mapElementId * 1355152461 == -1) {
                        continue;
                     }
                     this.addLocIcon(type, level, x, y, tiles, -811016557);
                     // Leaving all the level and loc loops for this tile stops higher levels from
                     // adding a second icon, which would replace this one anyway because the
                     // iconMap key has no level.
                     break levels;
                  }
               }
            }
         }
      }
   }

   /**
    * Performs the same scan as collectAreaIcons, statement for statement: one icon per tile, from
    * the lowest level whose first qualifying loc has a map element directly or through a transform
    * variant.
    */
   public void gatherAreaIcons(int startX, int startY, int width, int height, TileData tiles) {
      for (int x = startX; x < startX + width; x++) {
         for (int y = startY; y < startY + height; y++) {
            levels:
            for (int level = 0; level < tiles.levels * 613742515; level++) {
               SceneLocation[] locs = tiles.overlayObjects[level][x][y];
               if (locs != null && locs.length != 0) {
                  candidates:
                  for (int index = 0; index < locs.length; index++) {
                     ModelData type = ValueType.loadObject(locs[index].tileX * -1095827275, (short) 0);
                     int[] transforms = type.transforms;
                     // A transformable loc qualifies only through its variants; the loop stops at
                     // the first variant whose mapElementId is not -1, or moves to the next loc
                     // when none has one.
                     if (transforms != null) {
                        int variant = 0;
                        while (true) {
                           if (variant >= transforms.length) {
                              continue candidates;
                           }
                           if (ValueType.loadObject(transforms[variant], (short) 0).mapElementId * 1355152461 != -1) {
                              break;
                           }
                           variant++;
                        }
                     } else if (type.mapElementId * 1355152461 == -1) {
                        continue;
                     }
                     this.addLocIcon(type, level, x, y, tiles, -811016557);
                     break levels;
                  }
               }
            }
         }
      }
   }

   /**
    * Calls init on every Widget2 in iconMap, the type addLocIcon creates for transformable locs;
    * SizedLocation entries are left alone.
    */
   public void initWidgets() {
      for (WorldMapElementBase icon : (Collection<WorldMapElementBase>)this.iconMap.values()) {
         if (icon instanceof Widget2) {
            ((Widget2)icon).init((byte)18);
         }
      }
   }

   /**
    * Clears iconMap, appends to squares each chunk whose getPlane value equals the region x and
    * whose getBaseX value equals the region y, then adds location icons through addIcons. squares
    * is not cleared, so a chunk matched by two calls is listed twice, and iconList keeps its
    * earlier entries. Loc icons are rebuilt only by a later load.
    */
   public void setChunks(HashSet chunks, List locations) {
      this.iconMap.clear();
      Iterator iterator = chunks.iterator();
      while (iterator.hasNext()) {
         // HashSet order is unspecified, so the order of chunks in squares, which fixes draw order
         // and which chunk supplies archiveId in render, can differ between runs.
         TileData chunk = (MapRegion2)iterator.next();
         if (TileData.getPlane(chunk, -480931281) == this.regionX * -2111786059 && chunk.getBaseX(404094339) == this.regionY * 59658863) {
            this.squares.add(chunk);
         }
      }
      this.addIcons(locations, 1585300692);
   }

   /**
    * Switches to full-grid mode: iconMap is cleared and the grid stored, and loc icons come back
    * only on the next load; supplied locations go to iconList. squares keeps its contents, but
    * render, loadRegion and releaseTiles ignore it while currentMap is non-null.
    */
   public void setMap(GridTile map, List locations) {
      this.iconMap.clear();
      this.currentMap = map;
      this.addIcons(locations, 1363175854);
   }

   /**
    * Draws one edge of tile (x, y), each line as long as the tile: side 0 the left column, 1 the
    * top row, 2 and 3 the opposite edges placed through IntArithmetic.computeOffset. Row (63 - y)
    * times the tile size flips the grid so tile y 0 is at the bottom; with tile size 4, tile (2,
    * 0) has its top row at 252 and left column at 8. Java's % keeps the sign, so a negative
    * rotation matches no side and draws nothing.
    */
   public void drawWallLine(int x, int y, int rotation, int color) {
      int side = rotation % 4;
      if (side == 0) {
         int scale = this.zoom;
         Rasterizer2.drawVerticalLine(scale * 914011767 * x, (63 - y) * (scale * 914011767), scale * 914011767, color);
      }

      if (side == 1) {
         int scale = this.zoom;
         Rasterizer2.drawHorizontalLine(scale * 914011767 * x, (63 - y) * (scale * 914011767), scale * 914011767, color);
      }

      if (side == 2) {
         int scale = this.zoom;
         Rasterizer2.drawVerticalLine(IntArithmetic.computeOffset(scale, 914011767, scale * 914011767 * x, 1), (63 - y) * (scale * 914011767), scale * 914011767, color);
      }

      if (3 == side) {
         int scale = this.zoom;
         Rasterizer2.drawHorizontalLine(scale * 914011767 * x, IntArithmetic.computeOffset(scale, 914011767, (63 - y) * (scale * 914011767), 1), scale * 914011767, color);
      }
   }

   /**
    * Returns null when the name is null, fonts is null or lacks ModeType.PRIMARY, the display
    * level maps to no ModeType, or no font is stored for that mode. Otherwise the name is split
    * into lines and the label gets the widest line's width and half of lineHeight times the line
    * count: for line height 12, 3 lines and widths 40, 55 and 30, width 55 and height 18.
    */
   public static SpriteDefinition createLabel(MapRegion region, MapElementDef element) {
      if (region == null) {
         region.getIconMap();
      }

      if (element.name != null) {
         HashMap fonts = region.fonts;
         if (fonts != null && fonts.get(ModeType.PRIMARY) != null) {
            ModeType size = ModeType.forId(element.displayLevel * 1363364683, -1548923161);
            if (size == null) {
               return null;
            }

            ColorLookup font = (FontRef)region.fonts.get(size);
            if (font == null) {
               return null;
            }

            // lineCount sizes the array that splitLines fills, so both calls must break the name
            // into the same number of lines.
            int lineCount = font.lineCount(element.name, 1000000);
            String[] lines = new String[lineCount];
            ColorLookup.splitLines(font, element.name, null, lines);
            // Integer division rounds down, so line height 13 with one line gives height 6.
            int height = font.lineHeight * lineCount / 2;
            int width = 0;
            for (int line = 0; line < lineCount; line++) {
               int lineWidth = font.stringWidth(lines[line]);
               if (lineWidth > width) {
                  width = lineWidth;
               }
            }
            return new SpriteDefinition(element.name, width, height, size);
         }
      }
      return null;
   }

   /**
    * Places each iconMap icon for a region drawn at (x, y) with side size: a tile is size / 64
    * wide, and the icon point is the tile's position shifted back by half a tile. With size 256, x
    * 100, y 50 and key (10, 20): tileSize 4, screenX 40 + 100 - 2 = 138, screenY 50 + 256 - 80 - 2
    * = 224. The point is stored in baseX and baseY even when the icon's category is hidden; only
    * drawing is skipped.
    */
   public static void updateIconPositions(MapRegion region, int x, int y, HashSet hidden, int size) {
      if (region == null) {
         region.markWallLine(x, x, x, x);
         return;
      }

      float tileSize = size / 64.0F;
      float halfTile = tileSize / 2.0F;
      for (Map.Entry entry : (Set<Map.Entry>)region.iconMap.entrySet()) {
         TilePosition key = (TilePosition)entry.getKey();
         int screenX = (int)(key.x * 1137350719 * tileSize + x - halfTile);
         // Tile y grows upward while screen y grows downward, so the tile's offset is subtracted
         // from the bottom edge y + size.
         int screenY = (int)(y + size - key.y * -1165521101 * tileSize - halfTile);
         WorldMapElementBase icon = (WorldMapElementBase)entry.getValue();
         if (icon != null && icon.hasTypeFlag(725118491)) {
            icon.baseX = -883667515 * screenX;
            icon.baseY = 398647695 * screenY;
            if (!hidden.contains(ObjectDefinition.getPrototype(icon.getFlags(-2092311078), 343237042).getCategory())) {
               region.drawIcon(icon, screenX, screenY, tileSize, (byte)58);
            }
         }
      }
   }

   /**
    * Draws every chunk in two passes: ground (drawTile) and upper-level overlays for all tiles
    * first, then walls and scene sprites (drawTileSprites). A scene sprite can reach over several
    * tiles, so drawing it before a neighbor's ground fill would let that fill paint over it. Each
    * chunk covers tiles origin * 8 to origin * 8 + 7 on each axis; origin x 3 gives x 24..31.
    */
   public static void renderTiles(MapRegion region, MaskSet masks, Layout[] sprites, IntGrid64 colors) {
      for (MapRegion2 chunk : (LinkedList<MapRegion2>)region.squares) {
         for (int x = MapRegion2.getOriginX(chunk, (byte)126) * 8; x < MapRegion2.getOriginX(chunk, (byte)63) * 8 + 8; x++) {
            for (int y = chunk.getOriginY(-63164875) * 8; y < chunk.getOriginY(-63164875) * 8 + 8; y++) {
               region.drawTile(x, y, chunk, masks, colors, 1229839249);
               drawOverlays(region, x, y, chunk, masks, -1308000532);
            }
         }
      }

      for (MapRegion2 chunk : (LinkedList<MapRegion2>)region.squares) {
         for (int x = MapRegion2.getOriginX(chunk, (byte)71) * 8; x < MapRegion2.getOriginX(chunk, (byte)4) * 8 + 8; x++) {
            for (int y = chunk.getOriginY(-63164875) * 8; y < chunk.getOriginY(-63164875) * 8 + 8; y++) {
               region.drawTileSprites(x, y, chunk, masks, sprites, 193150885);
            }
         }
      }
   }

   // Replaces <lt>, <gt> and <br> tags with their characters and strips any other tag.
   public static String unescapeTags(String text, int guard) {
      try {
         // Copies the text between tags in bulk: copyStart marks the first character not yet
         // copied, tagStart the '<' of the open tag. For a<lt>b<br>c<x>d the result is a<b, a
         // newline, then cd: each known tag adds its character, <x> adds nothing, and the text
         // around them is copied unchanged.
         StringBuilder builder = new StringBuilder(text.length());
         int copyStart = 0;
         int tagStart = -1;
         for (int index = 0; index < text.length(); index++) {
            if (guard >= 1605771064) {
               throw new IllegalStateException();
            }

            char c = text.charAt(index);
            if (c == '<') {
               if (guard >= 1605771064) {
                  throw new IllegalStateException();
               }
               builder.append(text.substring(copyStart, index));
               tagStart = index;
            } else if (c == '>') {
               if (guard >= 1605771064) {
                  throw new IllegalStateException();
               }
               if (tagStart != -1) {
                  // Moves past the '<' so the tag name excludes it; for <br> opened at index 6 the
                  // name is the substring from 7 up to the '>'.
                  tagStart++;
                  String tag = text.substring(tagStart, index);
                  if (tag.equals("lt")) {
                     if (guard >= 1605771064) {
                        throw new IllegalStateException();
                     }
                     builder.append("<");
                  } else if (tag.equals("gt")) {
                     if (guard >= 1605771064) {
                        throw new IllegalStateException();
                     }
                     builder.append(">");
                  } else if (tag.equals("br")) {
                     if (guard >= 1605771064) {
                        throw new IllegalStateException();
                     }
                     builder.append("\n");
                  }
                  // The next copy starts after the '>', which drops the tag and its brackets, and
                  // tagStart is reset so a later lone '>' is treated as text.
                  copyStart = index + 1;
                  tagStart = -1;
               }
            }
         }

         // Copies what follows the last closed tag, or the whole text when it contains no '<'.
         if (copyStart < text.length()) {
            if (guard >= 1605771064) {
               throw new IllegalStateException();
            }
            builder.append(text.substring(copyStart, text.length()));
         }
         return builder.toString();
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.au()");
      }
   }

   /**
    * Full-grid drawing: every tile of the 64 by 64 currentMap gets its ground and overlays, and
    * only after all of them its walls and scene sprites, for the same layering reason as
    * renderTiles.
    */
   public static void renderMap(MapRegion region, MaskSet masks, Layout[] sprites, IntGrid64 colors, int guard) {
      if (region == null) {
         region.renderGrid(masks, sprites, colors, guard);
      }

      int x = 0;
      try {
         for (; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
               region.drawTile(x, y, region.currentMap, masks, colors, 1229839249);
               drawOverlays(region, x, y, region.currentMap, masks, -690658425);
            }
         }

         for (int spriteX = 0; spriteX < 64; spriteX++) {
            if (guard <= 8388607) {
               throw new IllegalStateException();
            }
            for (int spriteY = 0; spriteY < 64; spriteY++) {
               if (guard <= 8388607) {
                  throw new IllegalStateException();
               }
               region.drawTileSprites(spriteX, spriteY, region.currentMap, masks, sprites, 193150885);
            }
         }
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.aw()");
      }
   }

   /**
    * Applies the wall-drawing steps of drawTileShapes to tile (x, y), with its own constants in
    * the level bound, rotation and coordinate products and without any checks on a guard argument.
    */
   public static void drawWallLocs(MapRegion region, int x, int y, TileData tiles) {
      if (region == null) {
         region.collectAreaIcons(x, x, x, x, tiles);
      }

      for (int level = 0; level < tiles.levels * 1624904680; level++) {
         SceneLocation[] locs = tiles.overlayObjects[level][x][y];
         if (locs != null && locs.length != 0) {
            nextLoc:
            for (int index = 0; index < locs.length; index++) {
               SceneLocation loc = locs[index];
               int shape = loc.tileY * -1793932931;
               EnumValue straight = EnumValue.ZERO;
               // Locs whose shape passes this test but matches none of the branches below draw
               // nothing.
               if (shape >= straight.id * -1095876367 && shape <= EnumValue.THREE.id * -2085130988 || shape == EnumValue.NINE.id * -1095876367) {
                  // The wall color depends on whether the loc's type has a non-zero interactType;
                  // the type is loaded by the loc's id for each wall loc.
                  int color = ValueType.loadObject(loc.tileX * -1095827275, (short) 0).interactType * 411172975 != 0 ? 1878181844 : -3355444;
                  if (straight.id * 295439206 == loc.tileY * -1793932931) {
                     region.drawWallSegment(x, y, loc.plane * 641458924, color, 2053242779);
                  }

                  if (EnumValue.TWO.id * -1095876367 == loc.tileY * -1793932931) {
                     region.drawWallSegment(x, y, loc.plane * -313651804, 1199066225, 2028074389);
                     region.drawWallSegment(x, y, loc.plane * 1589420614 + 1, color, 2087246513);
                  }

                  if (EnumValue.THREE.id * -1095876367 == loc.tileY * -1793932931) {
                     if (loc.plane * 1965755461 == 0) {
                        int scale = region.zoom;
                        Rasterizer2.drawHorizontalLine(1297991766 * scale * x, scale * 914011767 * (63 - y), 1, color);
                     }

                     if (1 == loc.plane * -1563505406) {
                        int scale = region.zoom;
                        Rasterizer2.drawHorizontalLine(1876812649 * scale * x + 1009451305 * scale - 1, scale * 914011767 * (1674639419 - y), 1, color);
                     }

                     if (2 == loc.plane * -1552741459) {
                        int scale = region.zoom;
                        Rasterizer2.drawHorizontalLine(IntArithmetic.computeOffset(scale, -966465634, 638440294 * scale * x, 1), IntArithmetic.computeOffset(scale, 914011767, -1309327902 * scale * (63 - y), 1), 1, color);
                     }

                     if (loc.plane * -1126546759 == 3) {
                        int scale = region.zoom;
                        Rasterizer2.drawHorizontalLine(-2071798020 * scale * x, scale * -1218412438 * (-917347895 - y) + -978739417 * scale - 1, 1, color);
                     }
                  }

                  if (loc.tileY * -1975756292 == EnumValue.NINE.id * -1095876367) {
                     if (loc.plane * -955225107 % 2 == 0) {
                        int step = 0;
                        while (true) {
                           int scale = region.zoom;
                           if (step >= scale * 914011767) {
                              // continue nextLoc finishes the even-rotation diagonal without
                              // falling through to the odd-rotation loop below.
                              continue nextLoc;
                           }
                           Rasterizer2.drawHorizontalLine(MathOps.multiplyAdd(scale, 449546921, x, step), (64 - y) * (scale * -1833201748) - 1 - step, 1, color);
                           step++;
                        }
                     }

                     int step = 0;
                     while (true) {
                        int scale = region.zoom;
                        if (step >= scale * 914011767) {
                           break;
                        }
                        Rasterizer2.drawHorizontalLine(MathOps.multiplyAdd(scale, 914011767, x, step), MathOps.multiplyAdd(scale, 914011767, -370380795 - y, step), 1, color);
                        step++;
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Stores the region coordinates and background through their multipliers and starts with empty
    * squares, iconList and iconMap; currentMap stays null until a map is assigned. ORing with
    * -16777216 sets the top eight bits of the background color. fonts is kept by reference, and
    * label building returns null while it is null.
    */
   public MapRegion(int regionX, int regionY, int backgroundColor, HashMap fonts) {
      this.regionX = regionX * 765256349;
      this.regionY = regionY * 82398351;
      this.squares = new LinkedList();
      this.iconList = new LinkedList();
      this.iconMap = new HashMap();
      this.backgroundColor = (-16777216 | backgroundColor) * 469542425;
      this.fonts = fonts;
   }

   /**
    * Returns null when PositionSync.fetchIntoBuffer reports failure; SpriteArchive.buildFirstInfo
    * takes no arguments and is called only after a successful fetch, so the two calls must stay in
    * this order.
    */
   public static Layout loadSprite(Archive archive, int group, int file, byte guard) {
      try {
         if (!PositionSync.fetchIntoBuffer(archive, group, file, (byte)-52)) {
            if (guard == 1) {
               throw new IllegalStateException();
            }
            return null;
         }
         return SpriteArchive.buildFirstInfo();
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.aj()");
      }
   }

   /**
    * >> binds tighter than &, so the shift happens first: 424 gives 53, and 16392 gives 2049 &
    * 2047 = 1, since only 11 bits are kept. The short argument is not read.
    */
   public static int extractTileX(int packed, short dummy) {
      return packed >> 3 & 2047;
   }

   /**
    * Asks the shared spriteCache to expire entries with argument 5; expireCache, pruneCache and
    * shrinkCache make the identical call.
    */
   public static void trimCache() {
      spriteCache.expireOld(5);
   }

   /**
    * Looks up a region sprite under chunkX << 8 | size << 16 | chunkY; with both coordinates below
    * 256, chunkY fills bits 0 to 7 and chunkX bits 8 to 15, so chunkX 50, chunkY 53 and size 4
    * give 274997.
    */
   public static Sprite getCachedSprite(int chunkX, int chunkY, int size) {
      return (Sprite)ResourceCache.getCached(spriteCache, chunkX << 8 | size << 16 | chunkY);
   }

   // The key is built as an int and only then widened.
   public static long packKey(int chunkX, int chunkY, int size) {
      // This is the key render stores sprites under, and it matches the inline key of the lookup
      // methods, which is what makes a stored sprite findable: chunkX 50, chunkY 53 and size 4
      // give 274997 in both.
      return chunkX << 8 | size << 16 | chunkY;
   }

   /**
    * Drops the cached sprites of all regions, since spriteCache is static; each region is drawn
    * again on its next render.
    */
   public static void clearCache() {
      spriteCache.clear();
   }

   /**
    * Same key as getCachedSprite; an entry may be gone after expireOld or clearCache, so callers
    * must expect a missing sprite, as drawCachedSprite does by returning early.
    */
   public static Sprite lookupMapSprite(int chunkX, int chunkY, int size) {
      return (Sprite)ResourceCache.getCached(spriteCache, chunkX << 8 | size << 16 | chunkY);
   }

   public static Sprite findCachedSprite(int chunkX, int chunkY, int size) {
      return (Sprite)ResourceCache.getCached(spriteCache, chunkX << 8 | size << 16 | chunkY);
   }

   /**
    * Same bit layout as packKey; a chunkY of 256 or more spills into chunkX's bits, so chunkX 0
    * with chunkY 256 gives the same key as chunkX 1 with chunkY 0 at equal size.
    */
   public static long packKeyAlt(int chunkX, int chunkY, int size) {
      return chunkX << 8 | size << 16 | chunkY;
   }

   public static void expireCache() {
      spriteCache.expireOld(5);
   }

   public static void pruneCache() {
      spriteCache.expireOld(5);
   }

   public static void shrinkCache() {
      spriteCache.expireOld(5);
   }

   /**
    * Chooses a tile edge by rotation % 4 like drawWallLine, with its own constants in each
    * coordinate and length product.
    */
   public static void drawTileOrient(MapRegion region, int x, int y, int rotation, int color) {
      if (region == null) {
         region.getIconMap();
      }

      int side = rotation % 4;
      if (side == 0) {
         int scale = region.zoom;
         Rasterizer2.drawVerticalLine(-1223991177 * scale * x, (-198975407 - y) * (scale * 914011767), scale * -141682964, color);
      }

      if (side == 1) {
         int scale = region.zoom;
         Rasterizer2.drawHorizontalLine(scale * 914011767 * x, (63 - y) * (-416082184 * scale), scale * 914011767, color);
      }

      if (side == 2) {
         int scale = region.zoom;
         Rasterizer2.drawVerticalLine(IntArithmetic.computeOffset(scale, -668710583, scale * 914011767 * x, 1), (63 - y) * (scale * 914011767), scale * 1040999734, color);
      }

      if (3 == side) {
         int scale = region.zoom;
         Rasterizer2.drawHorizontalLine(scale * 914011767 * x, IntArithmetic.computeOffset(scale, -1877210154, (-1355212503 - y) * (-1403499800 * scale), 1), scale * 914011767, color);
      }
   }

   /**
    * Paints overlays of levels 1 and up for tile (x, y); level 0 is left to drawTile, which also
    * blends the underlay. Ids are stored plus one, so 0 means none and stored id 5 looks up
    * palette entry 4. Shape 0 fills the whole tile; other shapes go to MaskSet.drawShapedTile with
    * 0 as the underlay color and the tile's rotation. Higher levels are painted later and so cover
    * lower ones.
    */
   public static void drawOverlays(MapRegion region, int x, int y, TileData tiles, MaskSet masks, int guard) {
      if (region == null) {
         region.drawOverlayTiles(x, x, tiles, masks, x);
      }

      int level = 1;
      try {
         for (; level < tiles.levels * 613742515; level++) {
            if (guard == -1239415635) {
               throw new IllegalStateException();
            }

            int overlay = tiles.overlayIds[level][x][y] - 1;
            if (overlay > -1) {
               if (guard == -1239415635) {
                  return;
               }

               int color = PaletteUtil.lookupColor(overlay, region.backgroundColor * -532326871);
               byte shape = tiles.overlayShapes[level][x][y];
               if (shape == 0) {
                  if (guard == -1239415635) {
                     throw new IllegalStateException();
                  }
                  int scale = region.zoom;
                  Rasterizer2.fillRect(scale * 914011767 * x, (63 - y) * (scale * 914011767), scale * 914011767, scale * 914011767, color);
               } else {
                  int scale = region.zoom;
                  MaskSet.drawShapedTile(masks, scale * 914011767 * x, (63 - y) * (scale * 914011767), 0, color, scale * 914011767, scale * 914011767, shape, tiles.overlayRotations[level][x][y], (byte)1);
               }
            }
         }
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.ao()");
      }
   }

   /**
    * Horizontal anchor of a sprite: mode 0 centers it (-width / 2), mode 1 starts it at x (0), and
    * any other mode ends it at x (-width). Division truncates toward zero, so a 15-pixel-wide
    * sprite in mode 0 moves left by 7.
    */
   public static int computeOffsetX(MapRegion region, Sprite sprite, FrameOffset align, byte guard) {
      if (region == null) {
         return region.horizontalOffsetChecked(sprite, align, guard);
      }

      try {
         int mode = align.mode * -420179143;
         if (mode != 0) {
            if (mode != 1) {
               return -sprite.width;
            }
            return 0;
         }
         return -sprite.width / 2;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.bq()");
      }
   }

   /**
    * Draws map scene sprites for tile (x, y) with the steps of drawScenery, using its own
    * constants in the shape bounds, loaded id, size and position products.
    */
   public static void drawMinimapLocs(MapRegion region, int x, int y, TileData tiles, Layout[] sprites) {
      if (region == null) {
         region.collectAreaIcons(x, x, x, x, tiles);
      }

      for (int level = 0; level < tiles.levels * 613742515; level++) {
         SceneLocation[] locs = tiles.overlayObjects[level][x][y];
         if (locs != null && locs.length != 0) {
            for (int index = 0; index < locs.length; index++) {
               SceneLocation loc = locs[index];
               int rawShape = loc.tileY;
               int shape = -1793932931 * rawShape;
               if (shape >= EnumValue.TEN.id * -1623534664 && shape <= EnumValue.ELEVEN.id * 1571826297 || FlaggedRecord.isDefault(rawShape * 1550696292, (byte)-1)) {
                  ModelData type = ValueType.loadObject(loc.tileX * -1332374407, (short) 0);
                  int iconId = type.mapSceneId * -1418489737;
                  if (iconId != -1) {
                     int rotation = loc.plane;
                     int length = -1126546759 * rotation != 1 && rotation * 1240870362 != 3 ? type.sizeY * 1584887207 : 1805279645 * type.sizeX;
                     Layout sprite = sprites[iconId];
                     int scale = region.zoom;
                     Layout.drawScaledClipped(sprite, scale * 914011767 * x, 914011767 * scale * (64 - length - y), scale * 1828023534, scale * 1828023534);
                  }
               }
            }
         }
      }
   }

   /**
    * Static form of the scan in collectAreaIcons: on each tile of the rectangle, the first loc
    * with a map element, directly or through a transform variant, on the lowest such level goes to
    * region.addLocIcon. Its level bound multiplies tiles.levels by its own constant.
    */
   public static void findRegionIcons(MapRegion region, int startX, int startY, int width, int height, TileData tiles) {
      if (region == null) {
         region.initWidgets();
         return;
      }

      for (int x = startX; x < startX + width; x++) {
         for (int y = startY; y < startY + height; y++) {
            levels:
            for (int level = 0; level < tiles.levels * -430983649; level++) {
               SceneLocation[] locs = tiles.overlayObjects[level][x][y];
               if (locs != null && locs.length != 0) {
                  candidates:
                  for (int index = 0; index < locs.length; index++) {
                     ModelData type = ValueType.loadObject(locs[index].tileX * -1095827275, (short) 0);
                     int[] transforms = type.transforms;
                     if (transforms != null) {
                        int variant = 0;
                        while (true) {
                           if (variant >= transforms.length) {
                              continue candidates;
                           }
                           if (ValueType.loadObject(transforms[variant], (short) 0).mapElementId * 1355152461 != -1) {
                              break;
                           }
                           variant++;
                        }
                     } else if (type.mapElementId * 1355152461 == -1) {
                        continue;
                     }
                     region.addLocIcon(type, level, x, y, tiles, -811016557);
                     break levels;
                  }
               }
            }
         }
      }
   }

   /**
    * Static two-pass chunk drawing used by render when currentMap is null: ground and overlays for
    * every chunk tile first, then walls and scene sprites, so no ground fill covers a sprite drawn
    * for a neighboring tile.
    */
   public static void renderAll(MapRegion region, MaskSet masks, Layout[] sprites, IntGrid64 colors, int guard) {
      if (region == null) {
         region.renderRegionFull(masks, sprites, colors, guard);
         return;
      }

      try {
         for (MapRegion2 chunk : (LinkedList<MapRegion2>)region.squares) {
            for (int x = MapRegion2.getOriginX(chunk, (byte)63) * 8; x < MapRegion2.getOriginX(chunk, (byte)99) * 8 + 8; x++) {
               if (guard <= 1686463910) {
                  throw new IllegalStateException();
               }
               for (int y = chunk.getOriginY(-63164875) * 8; y < chunk.getOriginY(-63164875) * 8 + 8; y++) {
                  if (guard <= 1686463910) {
                     throw new IllegalStateException();
                  }
                  region.drawTile(x, y, chunk, masks, colors, 1229839249);
                  drawOverlays(region, x, y, chunk, masks, -1283752255);
               }
            }
         }

         for (MapRegion2 chunk : (LinkedList<MapRegion2>)region.squares) {
            for (int x = MapRegion2.getOriginX(chunk, (byte)127) * 8; x < MapRegion2.getOriginX(chunk, (byte)46) * 8 + 8; x++) {
               for (int y = chunk.getOriginY(-63164875) * 8; y < chunk.getOriginY(-63164875) * 8 + 8; y++) {
                  if (guard <= 1686463910) {
                     throw new IllegalStateException();
                  }
                  region.drawTileSprites(x, y, chunk, masks, sprites, 193150885);
               }
            }
         }
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.at()");
      }
   }

   /**
    * Paints levels 1 and up of one tile as drawOverlays does, except that the shaped-tile call
    * uses its own constants for the position.
    */
   public static void drawOverlayRange(MapRegion region, int x, int y, TileData tiles, MaskSet masks) {
      if (region == null) {
         region.collectAreaIcons(x, x, x, x, tiles);
         return;
      }

      for (int level = 1; level < tiles.levels * 613742515; level++) {
         int overlay = tiles.overlayIds[level][x][y] - 1;
         if (overlay > -1) {
            int color = PaletteUtil.lookupColor(overlay, region.backgroundColor * -532326871);
            byte shape = tiles.overlayShapes[level][x][y];
            if (shape == 0) {
               int scale = region.zoom;
               Rasterizer2.fillRect(scale * 914011767 * x, (63 - y) * (scale * 914011767), scale * 914011767, scale * 914011767, color);
            } else {
               int scale = region.zoom;
               MaskSet.drawShapedTile(masks, 2136804488 * scale * x, (1676332920 - y) * (scale * 914011767), 0, color, scale * 914011767, scale * 914011767, shape, tiles.overlayRotations[level][x][y], (byte)1);
            }
         }
      }
   }

   /**
    * Static form of render: sets zoom, returns when there is no tile data or the sprite is already
    * cached, rebuilds the palette if the gamma differs, loads tiles and icons, and draws only once
    * both the tile data and the color group are ready. The finished sprite is stored in
    * spriteCache with a cost of four per pixel and the tile data is released.
    */
   public static void renderFrame(MapRegion region, int zoomLevel, MaskSet masks, Layout[] sprites, Archive tileArchive, Archive colorArchive, double brightness) {
      if (region == null) {
         region.prepareTiles(tileArchive);
      }

      // zoom is set before the early returns, so drawCachedSprite looks up the new zoom even when
      // nothing is drawn here.
      region.zoom = -1681128633 * zoomLevel;
      if (region.currentMap == null && region.squares.isEmpty()) {
         return;
      }

      if (getCachedSprite(region.regionX * -2111786059, region.regionY * 59658863, zoomLevel) != null) {
         return;
      }

      // The palette is rebuilt only when Renderer.getGamma differs from brightness; the comparison
      // is exact on doubles.
      if (Renderer.getGamma() != brightness) {
         Renderer.buildPaletteDefault(brightness);
      }

      // loadRegion clears iconMap and rescans only once all tile data has loaded; a false result
      // leaves iconMap empty until a later call succeeds.
      boolean loaded = region.loadRegion(tileArchive, -2004703568);
      TileData map = region.currentMap;
      // The color group id comes from currentMap or from the first chunk; the empty check above
      // guarantees one of them exists.
      int archiveId = (map != null ? map.archiveId : ((TileData)region.squares.getFirst()).archiveId) * -1602899163;
      // The single & evaluates isGroupReady even when loading failed; both results must be true to
      // continue.
      if (!(loaded & Archive.isGroupReady(colorArchive, archiveId, -1023999147))) {
         return;
      }

      byte[] data = Archive.getGroup(colorArchive, archiveId, 1474947409);
      IntGrid64 colors;
      // A null group gives a default IntGrid64; otherwise the group is decoded as an image whose
      // pixels become the per-tile underlay colors that getBackgroundColor reads.
      if (data == null) {
         colors = new IntGrid64();
      } else {
         colors = new IntGrid64(SceneTile.decodeImage(data, -1265328179).pixels);
      }

      int scale;
      // setRaster is called on the new sprite before renderMap or renderAll draws anything, and
      // this sprite is what gets cached afterwards.
      Sprite sprite = new Sprite((scale = region.zoom) * -1632789056, scale * -1632789056);
      sprite.setRaster();
      if (region.currentMap != null) {
         renderMap(region, masks, sprites, colors, 1740936910);
      } else {
         renderAll(region, masks, sprites, colors, 1877196414);
      }

      int chunkX = region.regionX * -2111786059;
      int chunkY = region.regionY * 59658863;
      int size = region.zoom * 914011767;
      // The cost is four per entry of pixels, so a 256 by 256 sprite costs 262144 against the
      // 37748736 given to the cache.
      spriteCache.put(sprite, packKey(chunkX, chunkY, size), sprite.pixels.length * 4);
      // Tile data is released only after caching; the early returns above leave loaded data in
      // place.
      region.releaseTiles((byte)-40);
   }

   /**
    * Draws an element's icon sprite anchored at (x, y), shifted by computeOffsetX for the frame
    * offset and computeOffsetY for the layer type; a centered 16 by 16 icon is drawn from (x - 8,
    * y - 8). A null sprite draws nothing.
    */
   public static void drawIconAt(MapRegion region, MapElementDef element, int x, int y) {
      if (region == null) {
         region.drawCachedSprite(x, x, x);
      }

      Sprite sprite = element.getMapIconSprite(false, 200834026);
      if (sprite != null) {
         sprite.draw(computeOffsetX(region, sprite, element.getFrameOffset(), (byte)59) + x, y + region.computeOffsetY(sprite, element.getLayerType(), 2022689416));
      }
   }

   /**
    * Same label sizing as createLabel, with checks on guard between steps: null for a missing
    * name, fonts or PRIMARY font, an unknown display level or a missing font for it; otherwise the
    * widest line's width and half of lineHeight times the line count.
    */
   public static SpriteDefinition buildLabel(MapRegion region, MapElementDef element, byte guard) {
      if (region == null) {
         return region.buildLabelChecked(element, guard);
      }

      try {
         if (element.name != null) {
            if (guard <= 1) {
               throw new IllegalStateException();
            }

            HashMap fonts = region.fonts;
            if (fonts != null) {
               if (guard <= 1) {
                  throw new IllegalStateException();
               }

               if (fonts.get(ModeType.PRIMARY) != null) {
                  ModeType size = ModeType.forId(element.displayLevel * 1363364683, -1977501003);
                  if (size == null) {
                     if (guard <= 1) {
                        throw new IllegalStateException();
                     }
                     return null;
                  }

                  ColorLookup font = (FontRef)region.fonts.get(size);
                  if (font == null) {
                     if (guard <= 1) {
                        throw new IllegalStateException();
                     }
                     return null;
                  }

                  int lineCount = font.lineCount(element.name, 1000000);
                  String[] lines = new String[lineCount];
                  ColorLookup.splitLines(font, element.name, null, lines);
                  int height = font.lineHeight * lineCount / 2;
                  int width = 0;
                  for (int line = 0; line < lineCount; line++) {
                     if (guard <= 1) {
                        throw new IllegalStateException();
                     }

                     int lineWidth = font.stringWidth(lines[line]);
                     if (lineWidth > width) {
                        if (guard <= 1) {
                           throw new IllegalStateException();
                        }
                        width = lineWidth;
                     }
                  }
                  return new SpriteDefinition(element.name, width, height, size);
               }
            }
         }
         return null;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.bo()");
      }
   }

   /**
    * Positions and draws iconMap icons exactly as updateIconPositions does, passing a different
    * argument to hasTypeFlag.
    */
   public static void updateIconsInSet(MapRegion region, int x, int y, HashSet hidden, int size) {
      if (region == null) {
         region.findIconsAt(x, x, x, x, x);
      }

      float tileSize = size / 64.0F;
      float halfTile = tileSize / 2.0F;
      for (Map.Entry entry : (Set<Map.Entry>)region.iconMap.entrySet()) {
         TilePosition key = (TilePosition)entry.getKey();
         int screenX = (int)(key.x * 1137350719 * tileSize + x - halfTile);
         int screenY = (int)(y + size - key.y * -1165521101 * tileSize - halfTile);
         WorldMapElementBase icon = (WorldMapElementBase)entry.getValue();
         if (icon != null && icon.hasTypeFlag(1369468310)) {
            icon.baseX = -883667515 * screenX;
            icon.baseY = 398647695 * screenY;
            if (!hidden.contains(ObjectDefinition.getPrototype(icon.getFlags(-2025938400), -410516465).getCategory())) {
               region.drawIcon(icon, screenX, screenY, tileSize, (byte)75);
            }
         }
      }
   }

   /**
    * Walls are drawn before scene sprites for tile (x, y), so a sprite drawn afterwards goes over
    * any wall line it overlaps.
    */
   public static void drawTerrain(MapRegion region, int x, int y, TileData tiles, MaskSet masks, Layout[] sprites) {
      if (region == null) {
         region.freeTiles();
      }

      region.drawTileShapes(x, y, tiles, -139324241);
      region.drawScenery(x, y, tiles, sprites, -2052329629);
   }

   /**
    * Places and draws iconList icons for a region drawn at (x, y) with side size: the tile's
    * coordinates are reduced modulo 64 and y is flipped with 63 - tileY. Tile (3210, 3220), size
    * 256, x 100, y 50 gives local (10, 20), baseX 140 and baseY 43 * 4 + 50 = 222. Unlike iconMap
    * icons there is no half-tile shift, and hidden is matched against getFlags itself rather than
    * an element category.
    */
   public static void updateIcons(MapRegion region, int x, int y, HashSet hidden, int size, int guard) {
      if (region == null) {
         region.refreshIconRows(x, x, hidden, x, x);
         return;
      }

      float tileSize = size / 64.0F;
      try {
         Iterator iterator = region.iconList.iterator();
         while (iterator.hasNext()) {
            if (guard <= -1865588633) {
               throw new IllegalStateException();
            }

            WorldMapElementBase icon = (WorldMapElementBase)iterator.next();
            if (!icon.hasTypeFlag(132301154)) {
               if (guard <= -1865588633) {
                  throw new IllegalStateException();
               }
               continue;
            }

            TilePosition position = icon.tile;
            // Java's % keeps the sign, so a negative tile coordinate gives a negative local value.
            int tileX = position.x * 1137350719 % 64;
            int tileY = position.y * -1165521101 % 64;
            // The position is stored before the hidden test, so hidden icons also get baseX and
            // baseY.
            icon.baseX = (int)(tileX * tileSize + x) * -883667515;
            icon.baseY = (int)((63 - tileY) * tileSize + y) * 398647695;
            if (hidden.contains(icon.getFlags(-2072700692))) {
               if (guard <= -1865588633) {
                  throw new IllegalStateException();
               }
               continue;
            }

            region.drawIcon(icon, 1324198157 * icon.baseX, 1918705007 * icon.baseY, tileSize, (byte)63);
         }
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.bv()");
      }
   }

   /**
    * Looks up the element from the icon's getFlags value, then draws its sprite and then its label
    * at (x, y), so the text lands over the sprite.
    */
   public static void drawIconLabel(MapRegion region, WorldMapElementBase icon, int x, int y, float tileSize) {
      if (region == null) {
         region.createElementLabel(x);
      }

      MapElementDef element = ObjectDefinition.getPrototype(icon.getFlags(-1990469430), -42807862);
      region.drawIconSprite(element, x, y, (byte)1);
      region.drawIconText(icon, element, x, y, tileSize, 1302500014);
   }

   /**
    * Returns a new list with iconList's icons followed by iconMap's values; later changes to
    * either collection leave it unchanged, though the icon objects are shared.
    */
   public static List collectIcons(MapRegion region) {
      if (region == null) {
         region.clearTiles();
      }

      LinkedList icons = new LinkedList();
      icons.addAll(region.iconList);
      icons.addAll(region.iconMap.values());
      return icons;
   }

   /**
    * Same placement as updateIcons for iconList icons, without any checks on a guard argument.
    */
   public static void positionIcons(MapRegion region, int x, int y, HashSet hidden, int size) {
      if (region == null) {
         region.clearTiles();
      }

      float tileSize = size / 64.0F;
      for (WorldMapElementBase icon : (List<WorldMapElementBase>)region.iconList) {
         if (!icon.hasTypeFlag(-494822927)) {
            continue;
         }

         TilePosition position = icon.tile;
         int tileX = position.x * 1137350719 % 64;
         int tileY = position.y * -1165521101 % 64;
         icon.baseX = (int)(tileX * tileSize + x) * -883667515;
         icon.baseY = (int)((63 - tileY) * tileSize + y) * 398647695;
         if (hidden.contains(icon.getFlags(-2084499115))) {
            continue;
         }

         region.drawIcon(icon, 1324198157 * icon.baseX, icon.baseY * 1918705007, tileSize, (byte)103);
      }
   }

   /**
    * Hit-tests only when the point lies in [left, left + size) by [top, top + size); outside, the
    * list is empty. Inside, iconMap icons come first, then iconList icons, each kept when
    * hasTypeFlag holds and isHitOrArea accepts the point. With left 100, top 50 and size 256,
    * point (356, 60) is outside because 356 is not below 356.
    */
   public static List findIconsInRect(MapRegion region, int left, int top, int size, int pointX, int pointY, int guard) {
      if (region == null) {
         region.findIconsChecked(left, left, left, left, left, left);
      }

      try {
         LinkedList found = new LinkedList();
         if (pointX >= left) {
            if (guard <= 1783087169) {
               throw new IllegalStateException();
            }

            if (pointY >= top) {
               if (pointX < left + size) {
                  if (guard <= 1783087169) {
                     throw new IllegalStateException();
                  }

                  if (pointY < top + size) {
                     Iterator iterator = region.iconMap.values().iterator();
                     while (iterator.hasNext()) {
                        if (guard <= 1783087169) {
                           throw new IllegalStateException();
                        }

                        WorldMapElementBase icon = (WorldMapElementBase)iterator.next();
                        if (icon.hasTypeFlag(1236044011)) {
                           if (guard <= 1783087169) {
                              throw new IllegalStateException();
                           }

                           if (icon.isHitOrArea(pointX, pointY, -1220021426)) {
                              if (guard <= 1783087169) {
                                 throw new IllegalStateException();
                              }
                              found.add(icon);
                           }
                        }
                     }

                     Iterator listIterator = region.iconList.iterator();
                     while (listIterator.hasNext()) {
                        if (guard <= 1783087169) {
                           throw new IllegalStateException();
                        }

                        WorldMapElementBase icon = (WorldMapElementBase)listIterator.next();
                        if (icon.hasTypeFlag(1895263432)) {
                           if (guard <= 1783087169) {
                              throw new IllegalStateException();
                           }

                           if (icon.isHitOrArea(pointX, pointY, -613928273)) {
                              if (guard <= 1783087169) {
                                 throw new IllegalStateException();
                              }
                              found.add(icon);
                           }
                        }
                     }
                     return found;
                  }

                  if (guard <= 1783087169) {
                     throw new IllegalStateException();
                  }
               }
               return found;
            }
         }
         return found;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.bw()");
      }
   }

   /**
    * Looks up the element by id and builds its label with buildLabel; a null result means
    * drawIconText later draws no text for the icon.
    */
   public static SpriteDefinition labelFor(MapRegion region, int elementId, int dummy) {
      if (region == null) {
         region.buildLabelAtIndex(elementId, elementId);
      }

      try {
         return buildLabel(region, ObjectDefinition.getPrototype(elementId, 1557648167), (byte)112);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.be()");
      }
   }

   /**
    * Same as setChunks: clears iconMap, appends matching chunks to squares without clearing it,
    * then adds location icons; a chunk needs both its getPlane value equal to the region x and its
    * getBaseX value equal to the region y.
    */
   public void reloadRegion(HashSet chunks, List locations, int guard) {
      try {
         this.iconMap.clear();
         Iterator iterator = chunks.iterator();
         while (iterator.hasNext()) {
            TileData chunk = (MapRegion2)iterator.next();
            if (TileData.getPlane(chunk, -480931281) == this.regionX * -2111786059) {
               if (guard == -1843381388) {
                  throw new IllegalStateException();
               }

               if (chunk.getBaseX(1356553924) == this.regionY * 59658863) {
                  if (guard == -1843381388) {
                     return;
                  }
                  this.squares.add(chunk);
               }
            }
         }

         this.addIcons(locations, 1364496738);
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.aa()");
      }
   }

   /**
    * Draws the wall lines of all levels of tile (x, y): ZERO is one edge, TWO a corner of two
    * edges, THREE a single corner pixel and NINE a diagonal, each in the color picked from
    * interactType. Locs are drawn in level and array order, so a later loc's line covers an
    * earlier one where they meet. Shapes inside the ZERO to THREE range that match no branch draw
    * nothing.
    */
   public void drawTileShapes(int x, int y, TileData tiles, int guard) {
      try {
         for (int level = 0; level < tiles.levels * 613742515; level++) {
            if (guard >= 762542243) {
               throw new IllegalStateException();
            }

            SceneLocation[] locs = tiles.overlayObjects[level][x][y];
            if (locs == null) {
               continue;
            }

            if (guard >= 762542243) {
               throw new IllegalStateException();
            }

            if (locs.length == 0) {
               if (guard >= 762542243) {
                  throw new IllegalStateException();
               }
               continue;
            }

            for (int index = 0; index < locs.length; index++) {
               if (guard >= 762542243) {
                  return;
               }

               SceneLocation loc = locs[index];
               int shape = loc.tileY * -1793932931;
               EnumValue straight = EnumValue.ZERO;
               boolean wall = false;
               if (shape >= straight.id * -1095876367) {
                  if (guard >= 762542243) {
                     throw new IllegalStateException();
                  }

                  // wall is true for shapes ZERO through THREE; any other shape goes on only if it
                  // is NINE.
                  wall = shape <= EnumValue.THREE.id * -1095876367;
                  if (!wall && guard >= 762542243) {
                     throw new IllegalStateException();
                  }
               }

               if (!wall) {
                  if (shape != EnumValue.NINE.id * -1095876367) {
                     continue;
                  }

                  if (guard >= 762542243) {
                     throw new IllegalStateException();
                  }
               }

               if (guard >= 762542243) {
                  throw new IllegalStateException();
               }

               // walls of interactive locs are drawn red, all others gray
               int color = ValueType.loadObject(loc.tileX * -1095827275, (short) 0).interactType * 411172975 != 0 ? -3407872 : -3355444;
               if (straight.id * -1095876367 == loc.tileY * -1793932931) {
                  if (guard >= 762542243) {
                     throw new IllegalStateException();
                  }
                  this.drawWallSegment(x, y, loc.plane * -1126546759, color, 2065501065);
               }

               // A TWO wall draws side rotation in gray and side rotation + 1 in the loc's color;
               // rotation 3 gives sides 3 and 0, since drawWallSegment takes the side modulo 4.
               if (EnumValue.TWO.id * -1095876367 == loc.tileY * -1793932931) {
                  this.drawWallSegment(x, y, loc.plane * -1126546759, -3355444, 2045164027);
                  this.drawWallSegment(x, y, loc.plane * -1126546759 + 1, color, 2095879227);
               }

               if (EnumValue.THREE.id * -1095876367 == loc.tileY * -1793932931) {
                  if (guard >= 762542243) {
                     throw new IllegalStateException();
                  }

                  // A square corner is a single pixel, drawn as a line of length 1. Rotation 0 is
                  // the top-left pixel, 1 the top-right, 3 the bottom-left, and 2 the remaining
                  // corner through IntArithmetic.computeOffset on both axes.
                  if (loc.plane * -1126546759 == 0) {
                     if (guard >= 762542243) {
                        throw new IllegalStateException();
                     }
                     int scale = this.zoom;
                     Rasterizer2.drawHorizontalLine(scale * 914011767 * x, scale * 914011767 * (63 - y), 1, color);
                  }

                  if (1 == loc.plane * -1126546759) {
                     if (guard >= 762542243) {
                        throw new IllegalStateException();
                     }
                     int scale = this.zoom;
                     Rasterizer2.drawHorizontalLine(scale * 914011767 * x + scale * 914011767 - 1, scale * 914011767 * (63 - y), 1, color);
                  }

                  if (2 == loc.plane * -1126546759) {
                     if (guard >= 762542243) {
                        throw new IllegalStateException();
                     }
                     int scale = this.zoom;
                     int left = IntArithmetic.computeOffset(scale, 914011767, scale * 914011767 * x, 1);
                     int top = (63 - y) * (scale * 914011767);
                     Rasterizer2.drawHorizontalLine(left, IntArithmetic.computeOffset(scale, 914011767, top, 1), 1, color);
                  }

                  if (loc.plane * -1126546759 == 3) {
                     int scale = this.zoom;
                     Rasterizer2.drawHorizontalLine(scale * 914011767 * x, scale * 914011767 * (63 - y) + scale * 914011767 - 1, 1, color);
                  }
               }

               if (loc.tileY * -1793932931 == EnumValue.NINE.id * -1095876367) {
                  if (guard >= 762542243) {
                     throw new IllegalStateException();
                  }

                  // Even rotations draw a diagonal of single pixels, one per step, for as many
                  // steps as the tile is wide, with the row rising from the tile's bottom: for
                  // tile y 0 and tile size 4 the rows are 255, 254, 253, 252. Odd rotations take
                  // the row from MathOps.multiplyAdd on 63 - y and the step.
                  if (loc.plane * -1126546759 % 2 == 0) {
                     int step = 0;
                     while (true) {
                        int scale = this.zoom;
                        if (step >= scale * 914011767) {
                           break;
                        }
                        if (guard >= 762542243) {
                           throw new IllegalStateException();
                        }
                        int pixelX = MathOps.multiplyAdd(scale, 914011767, x, step);
                        int pixelY = (64 - y) * (scale * 914011767) - 1 - step;
                        Rasterizer2.drawHorizontalLine(pixelX, pixelY, 1, color);
                        step++;
                     }
                  } else {
                     int step = 0;
                     while (true) {
                        int scale = this.zoom;
                        if (step >= scale * 914011767) {
                           break;
                        }
                        int pixelX = MathOps.multiplyAdd(scale, 914011767, x, step);
                        int row = 63 - y;
                        Rasterizer2.drawHorizontalLine(pixelX, MathOps.multiplyAdd(scale, 914011767, row, step), 1, color);
                        step++;
                     }
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.ab()");
      }
   }

   /**
    * Same as setMap, with any RuntimeException rethrown through Errors.wrap.
    */
   public void setMapWithIcons(GridTile map, List locations, byte dummy) {
      try {
         this.iconMap.clear();
         this.currentMap = map;
         this.addIcons(locations, 1817268425);
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.ac()");
      }
   }

   /**
    * Clears iconMap, loads tile data from archive, and rebuilds loc icons only when everything has
    * loaded. With currentMap set, all 64 by 64 tiles are scanned and true returned if
    * hasLoadedFlags holds, else false. Otherwise every chunk is loaded even after one fails, since
    * loaded &= follows each load call, and the chunks are scanned only if all report loaded. An
    * empty squares list returns true with nothing scanned.
    */
   public boolean loadRegion(Archive archive, int guard) {
      try {
         this.iconMap.clear();
         TileData map = this.currentMap;
         boolean loaded = true;
         if (map != null) {
            map.loadFromArchive(archive, 2027329039);
            if (this.currentMap.hasLoadedFlags(-665681810)) {
               if (guard >= -1727640339) {
                  throw new IllegalStateException();
               }
               this.refreshBlock(0, 0, 64, 64, this.currentMap, 1982881902);
               return true;
            }
            return false;
         }

         Iterator iterator = this.squares.iterator();
         while (iterator.hasNext()) {
            if (guard >= -1727640339) {
               throw new IllegalStateException();
            }

            TileData chunk = (MapRegion2)iterator.next();
            chunk.loadFromArchive(archive, 2105580531);
            loaded &= chunk.hasLoadedFlags(-912641252);
         }

         if (loaded) {
            if (guard >= -1727640339) {
               throw new IllegalStateException();
            }

            for (MapRegion2 chunk : (LinkedList<MapRegion2>)this.squares) {
               // Each chunk's scan covers only its own 8 by 8 block, starting at origin times 8 on
               // each axis.
               this.refreshBlock(MapRegion2.getOriginX(chunk, (byte)77) * 8, chunk.getOriginY(-63164875) * 8, 8, 8, chunk, -1648385404);
            }
         }
         return loaded;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.ad()");
      }
   }

   /**
    * Walls then map scene sprites for one tile; the render methods call this only after every
    * tile's ground is drawn.
    */
   public void drawTileSprites(int x, int y, TileData tiles, MaskSet masks, Layout[] sprites, int guard) {
      try {
         this.drawTileShapes(x, y, tiles, -1445801634);
         this.drawScenery(x, y, tiles, sprites, -2111772211);
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.ae()");
      }
   }

   /**
    * Same steps as render without the exception wrapping: set zoom, skip when there is no data or
    * the sprite is cached, refresh the palette if gamma changed, load, require the color group,
    * draw into a new sprite, cache it and release tile data.
    */
   public void renderView(int zoomLevel, MaskSet masks, Layout[] sprites, Archive tileArchive, Archive colorArchive, double brightness) {
      this.zoom = -1681128633 * zoomLevel;
      if (this.currentMap == null && this.squares.isEmpty()) {
         return;
      }

      if (getCachedSprite(this.regionX * -2111786059, this.regionY * 59658863, zoomLevel) != null) {
         return;
      }

      if (Renderer.getGamma() != brightness) {
         Renderer.buildPaletteDefault(brightness);
      }

      boolean loaded = this.loadRegion(tileArchive, -1851983054);
      TileData map = this.currentMap;
      int archiveId = (map != null ? map.archiveId : ((TileData)this.squares.getFirst()).archiveId) * -1602899163;
      if (!(loaded & Archive.isGroupReady(colorArchive, archiveId, -1023999147))) {
         return;
      }

      byte[] data = Archive.getGroup(colorArchive, archiveId, -1260907854);
      IntGrid64 colors;
      if (data == null) {
         colors = new IntGrid64();
      } else {
         colors = new IntGrid64(SceneTile.decodeImage(data, -466111704).pixels);
      }

      int scale;
      Sprite sprite = new Sprite((scale = this.zoom) * -1632789056, scale * -1632789056);
      sprite.setRaster();
      if (this.currentMap != null) {
         renderMap(this, masks, sprites, colors, 508626597);
      } else {
         renderAll(this, masks, sprites, colors, 1870955333);
      }

      int chunkX = this.regionX * -2111786059;
      int chunkY = this.regionY * 59658863;
      int size = this.zoom * 914011767;
      spriteCache.put(sprite, packKey(chunkX, chunkY, size), sprite.pixels.length * 4);
      this.releaseTiles((byte)-110);
   }

   /**
    * Calls init on each Widget2 in iconMap, like initWidgets but with a different byte argument.
    */
   public void tickIcons(int guard) {
      try {
         for (WorldMapElementBase icon : (Collection<WorldMapElementBase>)this.iconMap.values()) {
            if (icon instanceof Widget2) {
               if (guard != -81542274) {
                  return;
               }
               ((Widget2)icon).init((byte)1);
            }
         }
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.ag()");
      }
   }

   /**
    * Builds the icon for a loc at local tile (x, y) and stores it under key (0, x, y), replacing
    * any icon already there. position is the tile in region coordinates; source comes from the
    * grid's fields when currentMap is set, otherwise from the chunk's fields plus its planeOf and
    * getFlagsRaw values times 8. Transformable locs become a Widget2 holding this region, others a
    * SizedLocation with the element's id and label; only visible elements are stored.
    */
   public void addLocIcon(ModelData type, int level, int x, int y, TileData tiles, int guard) {
      try {
         int worldX = this.regionX * -2010321600 + x;
         int worldY = this.regionY * -476800064 + y;
         TilePosition position = new TilePosition(level, worldX, worldY);
         TileData map = this.currentMap;
         TilePosition source;
         if (map != null) {
            if (guard != -811016557) {
               throw new IllegalStateException();
            }

            int sourcePlane = map.baseY * 1822880975 + level;
            int sourceX = map.sizeY * 214840896 + x;
            int sourceY = map.sizeX * -809320896 + y;
            source = new TilePosition(sourcePlane, sourceX, sourceY);
         } else {
            // chunks may be copied from elsewhere, so the icon points at the source tile
            MapRegion2 chunk = (MapRegion2)tiles;
            int sourcePlane = chunk.baseY * 1822880975 + level;
            int baseX = chunk.sizeY * 214840896 + x;
            // Times 8 means a planeOf value of 3 adds 24 to the source x; getFlagsRaw does the
            // same for y below.
            int sourceX = chunk.planeOf(-1107641553) * 8 + baseX;
            int baseY = chunk.sizeX * -809320896 + y;
            int sourceY = chunk.getFlagsRaw((byte)38) * 8 + baseY;
            source = new TilePosition(sourcePlane, sourceX, sourceY);
         }

         WorldMapElementBase icon;
         if (type.transforms != null) {
            if (guard != -811016557) {
               throw new IllegalStateException();
            }

            int areaId = type.id * 749635841;
            icon = new Widget2(source, position, areaId, this);
         } else {
            MapElementDef element = ObjectDefinition.getPrototype(type.mapElementId * 1355152461, -239601892);
            int elementId = element.getId();
            SpriteDefinition label = buildLabel(this, element, (byte)99);
            icon = new SizedLocation(source, position, elementId, label);
         }

         if (ObjectDefinition.getPrototype(icon.getFlags(-2028508720), 953893646).visible) {
            if (guard != -811016557) {
               return;
            }
            // The key drops the level, so one icon per local tile survives; the scan methods
            // already stop after the first icon of a tile.
            this.iconMap.put(new TilePosition(0, x, y), icon);
         }
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.ah()");
      }
   }

   /**
    * Draws every icon of the region placed at (x, y) with side size: iconMap icons first, then
    * iconList icons, so list icons land on top. A null hidden set is replaced by an empty one,
    * hiding nothing.
    */
   public void updateRegion(int x, int y, int size, HashSet hidden, byte guard) {
      try {
         if (hidden == null) {
            if (guard >= 2) {
               throw new IllegalStateException();
            }
            hidden = new HashSet();
         }

         this.drawAreaIcons(x, y, hidden, size, -57958383);
         updateIcons(this, x, y, hidden, size, 1394101650);
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.ak()");
      }
   }

   /**
    * Scan used by loadRegion: on each tile of the rectangle, the first loc on the lowest level
    * with a map element, directly or through any transform variant, goes to addLocIcon and the
    * tile's remaining levels are skipped. A transformable loc with no qualifying variant leaves
    * the checked block and the next loc is tried; its own mapElementId is not looked at.
    */
   public void refreshBlock(int startX, int startY, int width, int height, TileData tiles, int guard) {
      int x = startX;
      while (x < startX + width) {
         try {
            if (guard == 800129247) {
               throw new IllegalStateException();
            }

            for (int y = startY; y < startY + height; y++) {
               if (guard == 800129247) {
                  throw new IllegalStateException();
               }

               levels:
               for (int level = 0; level < tiles.levels * 613742515; level++) {
                  if (guard == 800129247) {
                     throw new IllegalStateException();
                  }

                  SceneLocation[] locs = tiles.overlayObjects[level][x][y];
                  if (locs != null) {
                     if (guard == 800129247) {
                        throw new IllegalStateException();
                     }

                     if (locs.length != 0) {
                        for (int index = 0; index < locs.length; index++) {
                           if (guard == 800129247) {
                              throw new IllegalStateException();
                           }

                           ModelData type = ValueType.loadObject(locs[index].tileX * -1095827275, (short) 0);
                           int[] transforms = type.transforms;
                           checked:
                           {
                              if (transforms != null) {
                                 int variant = 0;
                                 while (true) {
                                    if (variant >= transforms.length) {
                                       break checked;
                                    }
                                    if (guard == 800129247) {
                                       throw new IllegalStateException();
                                    }
                                    if (ValueType.loadObject(transforms[variant], (short) 0).mapElementId * 1355152461 != -1) {
                                       if (guard == 800129247) {
                                          throw new IllegalStateException();
                                       }
                                       break;
                                    }
                                    variant++;
                                 }
                                 this.addLocIcon(type, level, x, y, tiles, -811016557);
                                 break levels;
                              }

                              if (type.mapElementId * 1355152461 != -1) {
                                 if (guard == 800129247) {
                                    throw new IllegalStateException();
                                 }
                                 this.addLocIcon(type, level, x, y, tiles, -811016557);
                                 break levels;
                              }
                           }

                           if (guard == 800129247) {
                              return;
                           }
                        }
                     }
                  }
               }
            }
            x++;
         } catch (RuntimeException e) {
            throw Errors.wrap(e, "le.am()");
         }
      }
   }

   /**
    * Instance form of drawOverlays: levels 1 and up, shape 0 filled whole, other shapes drawn by
    * MaskSet.drawShapedTile with 0 as the underlay color and the tile size for both sides.
    */
   public void drawOverlayTiles(int x, int y, TileData tiles, MaskSet masks, int guard) {
      int level = 1;
      try {
         for (; level < tiles.levels * 613742515; level++) {
            if (guard == -1239415635) {
               throw new IllegalStateException();
            }

            int underlay = tiles.overlayIds[level][x][y] - 1;
            if (underlay > -1) {
               if (guard == -1239415635) {
                  return;
               }

               int color = PaletteUtil.lookupColor(underlay, this.backgroundColor * -532326871);
               if (tiles.overlayShapes[level][x][y] == 0) {
                  if (guard == -1239415635) {
                     throw new IllegalStateException();
                  }
                  int scale = this.zoom;
                  Rasterizer2.fillRect(scale * 914011767 * x, (63 - y) * (scale * 914011767), this.zoom * 914011767, scale * 914011767, color);
               } else {
                  int scale = this.zoom;
                  int background = this.zoom * 914011767;
                  byte shape = tiles.overlayShapes[level][x][y];
                  byte rotation = tiles.overlayRotations[level][x][y];
                  MaskSet.drawShapedTile(masks, scale * 914011767 * x, (63 - y) * (scale * 914011767), 0, color, background, scale * 914011767, shape, rotation, (byte)1);
               }
            }
         }
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.ao()");
      }
   }

   /**
    * Instance form of updateIcons: places iconList icons by their tile modulo 64 with y flipped,
    * skips those whose getFlags value is in hidden, and draws the rest.
    */
   public void refreshIconRows(int x, int y, HashSet hidden, int size, int guard) {
      float tileSize = size / 64.0F;
      try {
         Iterator iterator = this.iconList.iterator();
         while (iterator.hasNext()) {
            if (guard <= -1865588633) {
               throw new IllegalStateException();
            }

            WorldMapElementBase icon = (WorldMapElementBase)iterator.next();
            if (!icon.hasTypeFlag(132301154)) {
               if (guard <= -1865588633) {
                  throw new IllegalStateException();
               }
               continue;
            }

            icon.baseX = (int)(icon.tile.x * 1137350719 % 64 * tileSize + x) * -883667515;
            icon.baseY = (int)((63 - icon.tile.y * -1165521101 % 64) * tileSize + y) * 398647695;
            if (hidden.contains(icon.getFlags(-2072700692))) {
               if (guard <= -1865588633) {
                  throw new IllegalStateException();
               }
               continue;
            }

            this.drawIcon(icon, 1324198157 * icon.baseX, 1918705007 * icon.baseY, tileSize, (byte)63);
         }
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.bv()");
      }
   }

   /**
    * Clears the tile data once the sprite is cached: the grid's when currentMap is set, otherwise
    * every chunk's, while squares keeps the chunks themselves.
    */
   public void releaseTiles(byte guard) {
      try {
         TileData map = this.currentMap;
         if (map != null) {
            if (guard == 7) {
               throw new IllegalStateException();
            }
            map.clearTiles((byte)1);
         } else {
            Iterator iterator = this.squares.iterator();
            while (iterator.hasNext()) {
               ((MapRegion2)iterator.next()).clearTiles((byte)1);
            }
         }
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.ar()");
      }
   }

   /**
    * Level-0 underlay color of tile (x, y): the background when the stored underlay id is 0,
    * otherwise the pixel at (x, y) of the decoded color grid.
    */
   public int getBackgroundColor(int x, int y, TileData tiles, IntGrid64 colors, byte dummy) {
      try {
         if (tiles.underlayIds[0][x][y] == 0) {
            return this.backgroundColor * -532326871;
         }
         return IntGrid64.getPixelOf(colors, x, y, (byte)81);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.as()");
      }
   }

   /**
    * Instance form of renderAll, drawing all chunks in the two-pass order.
    */
   public void renderRegionFull(MaskSet masks, Layout[] sprites, IntGrid64 colors, int guard) {
      try {
         for (MapRegion2 chunk : (LinkedList<MapRegion2>)this.squares) {
            for (int x = MapRegion2.getOriginX(chunk, (byte)63) * 8; x < MapRegion2.getOriginX(chunk, (byte)99) * 8 + 8; x++) {
               if (guard <= 1686463910) {
                  throw new IllegalStateException();
               }
               for (int y = chunk.getOriginY(-63164875) * 8; y < chunk.getOriginY(-63164875) * 8 + 8; y++) {
                  if (guard <= 1686463910) {
                     throw new IllegalStateException();
                  }
                  this.drawTile(x, y, chunk, masks, colors, 1229839249);
                  drawOverlays(this, x, y, chunk, masks, -1283752255);
               }
            }
         }

         for (MapRegion2 chunk : (LinkedList<MapRegion2>)this.squares) {
            for (int x = MapRegion2.getOriginX(chunk, (byte)127) * 8; x < MapRegion2.getOriginX(chunk, (byte)46) * 8 + 8; x++) {
               for (int y = chunk.getOriginY(-63164875) * 8; y < chunk.getOriginY(-63164875) * 8 + 8; y++) {
                  if (guard <= 1686463910) {
                     throw new IllegalStateException();
                  }
                  this.drawTileSprites(x, y, chunk, masks, sprites, 193150885);
               }
            }
         }
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.at()");
      }
   }

   /**
    * Draws the level-0 ground of tile (x, y); ids are stored plus one, so -1 after subtracting
    * means none. An overlay of shape 0 fills the tile and returns; a tile without overlay is
    * filled with its underlay color; otherwise MaskSet.drawShapedTile combines both colors by
    * shape and rotation. A tile with neither id is filled with the background, then filled again
    * by the no-overlay branch, which gets the same background from getBackgroundColor.
    */
   public void drawTile(int x, int y, TileData tiles, MaskSet masks, IntGrid64 colors, int guard) {
      try {
         int underlay = tiles.underlayIds[0][x][y] - 1;
         int overlay = tiles.overlayIds[0][x][y] - 1;
         if (underlay == -1 && overlay == -1) {
            if (guard != 1229839249) {
               throw new IllegalStateException();
            }
            int scale = this.zoom;
            Rasterizer2.fillRect(scale * 914011767 * x, scale * 914011767 * (63 - y), scale * 914011767, scale * 914011767, this.backgroundColor * -532326871);
         }

         int overlayColor;
         if (-1 != overlay) {
            if (guard != 1229839249) {
               throw new IllegalStateException();
            }
            overlayColor = PaletteUtil.lookupColor(overlay, this.backgroundColor * -532326871);
         } else {
            // This value is never drawn: with no overlay the method returns through the
            // underlay-only fill before overlayColor is read.
            overlayColor = 16711935;
         }

         if (overlay > -1) {
            if (guard != 1229839249) {
               throw new IllegalStateException();
            }

            if (tiles.overlayShapes[0][x][y] == 0) {
               if (guard != 1229839249) {
                  throw new IllegalStateException();
               }
               int scale = this.zoom;
               Rasterizer2.fillRect(scale * 914011767 * x, scale * 914011767 * (63 - y), scale * 914011767, scale * 914011767, overlayColor);
               return;
            }
         }

         int underlayColor = this.getBackgroundColor(x, y, tiles, colors, (byte)112);
         if (overlay == -1) {
            if (guard != 1229839249) {
               throw new IllegalStateException();
            }
            int scale = this.zoom;
            Rasterizer2.fillRect(scale * 914011767 * x, scale * 914011767 * (63 - y), scale * 914011767, scale * 914011767, underlayColor);
            return;
         }

         int scale = this.zoom;
         MaskSet.drawShapedTile(masks, scale * 914011767 * x, scale * 914011767 * (63 - y), underlayColor, overlayColor, scale * 914011767, scale * 914011767, tiles.overlayShapes[0][x][y], tiles.overlayRotations[0][x][y], (byte)1);
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.av()");
      }
   }

   /**
    * Instance form of renderMap: ground and overlays of all 64 by 64 tiles first, then walls and
    * scene sprites.
    */
   public void renderGrid(MaskSet masks, Layout[] sprites, IntGrid64 colors, int guard) {
      int x = 0;
      try {
         for (; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
               this.drawTile(x, y, this.currentMap, masks, colors, 1229839249);
               drawOverlays(this, x, y, this.currentMap, masks, -690658425);
            }
         }

         for (int spriteX = 0; spriteX < 64; spriteX++) {
            if (guard <= 8388607) {
               throw new IllegalStateException();
            }
            for (int spriteY = 0; spriteY < 64; spriteY++) {
               if (guard <= 8388607) {
                  throw new IllegalStateException();
               }
               this.drawTileSprites(spriteX, spriteY, this.currentMap, masks, sprites, 193150885);
            }
         }
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.aw()");
      }
   }

   /**
    * Draws the map scene sprite of each loc on tile (x, y) whose shape is TEN through ELEVEN or
    * passes FlaggedRecord.isDefault, skipping types whose mapSceneId is -1. The sprite's bottom
    * sits on this tile and it reaches up by the loc's length: for y 10 and length 2 the top is row
    * 64 - 2 - 10 = 52 in tiles, covering tiles y 11 and 10.
    */
   public void drawScenery(int x, int y, TileData tiles, Layout[] sprites, int guard) {
      try {
         for (int level = 0; level < tiles.levels * 613742515; level++) {
            SceneLocation[] locs = tiles.overlayObjects[level][x][y];
            if (locs == null) {
               continue;
            }

            if (guard >= 211799079) {
               throw new IllegalStateException();
            }

            if (locs.length == 0) {
               if (guard >= 211799079) {
                  throw new IllegalStateException();
               }
               continue;
            }

            for (int index = 0; index < locs.length; index++) {
               if (guard >= 211799079) {
                  throw new IllegalStateException();
               }

               SceneLocation loc = locs[index];
               int rawShape = loc.tileY;
               int shape = rawShape * -1793932931;
               if (shape < EnumValue.TEN.id * -1095876367 || shape > EnumValue.ELEVEN.id * -1095876367) {
                  if (guard >= 211799079) {
                     return;
                  }

                  if (!FlaggedRecord.isDefault(rawShape * -1793932931, (byte)-1)) {
                     continue;
                  }

                  if (guard >= 211799079) {
                     throw new IllegalStateException();
                  }
               }

               ModelData type = ValueType.loadObject(loc.tileX * -1095827275, (short) 0);
               int iconId = type.mapSceneId * -1418489737;
               if (iconId == -1) {
                  continue;
               }

               // rotated by a quarter turn the loc's width becomes its height
               int rotation = loc.plane;
               int length;
               if (rotation * -1126546759 != 1) {
                  if (guard >= 211799079) {
                     throw new IllegalStateException();
                  }

                  if (rotation * -1126546759 != 3) {
                     length = type.sizeY * 1584887207;
                  } else {
                     length = type.sizeX * 1805279645;
                  }
               } else {
                  length = type.sizeX * 1805279645;
               }

               // sprites is indexed by mapSceneId directly; an id past its end throws, and the
               // exception is rethrown through Errors.wrap.
               Layout sprite = sprites[iconId];
               int scale = this.zoom;
               Layout.drawScaledClipped(sprite, scale * 914011767 * x, 914011767 * scale * (64 - length - y), scale * 1828023534, scale * 1828023534);
            }
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.ax()");
      }
   }

   /**
    * Blinks iconMap icons whose getFlags value is in highlighted, then passes iconList icons to
    * drawMatchingListIcons, which matches by element category instead. Icons are drawn at their
    * stored baseX and baseY, so an earlier positioning draw must have run.
    */
   public void drawMatchingIcons(HashSet highlighted, int tick, int period, int guard) {
      try {
         Iterator iterator = this.iconMap.values().iterator();
         while (iterator.hasNext()) {
            if (guard != 1479071202) {
               return;
            }

            WorldMapElementBase icon = (WorldMapElementBase)iterator.next();
            if (!icon.hasTypeFlag(1268619840)) {
               if (guard != 1479071202) {
                  throw new IllegalStateException();
               }
               continue;
            }

            int elementId = icon.getFlags(-2044551762);
            if (highlighted.contains(elementId)) {
               if (guard != 1479071202) {
                  throw new IllegalStateException();
               }
               this.drawBlinkingIcon(ObjectDefinition.getPrototype(elementId, -294815078), icon.baseX * 1324198157, icon.baseY * 1918705007, tick, period, -1177876423);
            }
         }

         this.drawMatchingListIcons(highlighted, tick, period, 1069365107);
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.az()");
      }
   }

   /**
    * Blinks each iconList icon with the type flag whose element is non-null and whose category is
    * in highlighted, at the position last stored by updateIcons or a method like it.
    */
   public void drawMatchingListIcons(HashSet highlighted, int tick, int period, int guard) {
      try {
         Iterator iterator = this.iconList.iterator();
         while (iterator.hasNext()) {
            if (guard <= -2113553051) {
               throw new IllegalStateException();
            }

            WorldMapElementBase icon = (WorldMapElementBase)iterator.next();
            if (!icon.hasTypeFlag(962759615)) {
               continue;
            }

            MapElementDef element = ObjectDefinition.getPrototype(icon.getFlags(-2069743586), -860077120);
            if (element != null) {
               if (guard <= -2113553051) {
                  throw new IllegalStateException();
               }

               if (highlighted.contains(element.getCategory())) {
                  this.drawBlinkingIcon(element, 1324198157 * icon.baseX, icon.baseY * 1918705007, tick, period, -1825870909);
               }
            }
         }
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.ay()");
      }
   }

   /**
    * Draws the element's icon centered on (x, y), then, when the tick falls in the first half of
    * the period, two filled circles of radius 15 and 7. With period 20, ticks 0 to 9 show the
    * circles and 10 to 19 do not, and tick 25 counts as 5. period must not be 0, since tick % 0
    * throws ArithmeticException.
    */
   public void drawBlinkingIcon(MapElementDef element, int x, int y, int tick, int period, int guard) {
      try {
         Sprite sprite = element.getMapIconSprite(false, -148022457);
         if (sprite == null) {
            return;
         }

         sprite.draw(x - sprite.width / 2, y - sprite.height / 2);
         // a flashing ring is shown for the first half of every period
         if (tick % period < period / 2) {
            if (guard >= -319738776) {
               throw new IllegalStateException();
            }
            Rasterizer2.fillCircleAlpha(x, y, 15, 16776960, 128);
            Rasterizer2.fillCircleAlpha(x, y, 7, 16777215, 256);
         }
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.ba()");
      }
   }

   /**
    * Instance form of labelFor.
    */
   public SpriteDefinition buildLabelAtIndex(int elementId, int dummy) {
      try {
         return buildLabel(this, ObjectDefinition.getPrototype(elementId, 1557648167), (byte)112);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.be()");
      }
   }

   /**
    * Same as collectIcons: a fresh list of iconList's icons followed by iconMap's values.
    */
   public List getAllIcons(byte dummy) {
      try {
         LinkedList icons = new LinkedList();
         icons.addAll(this.iconList);
         icons.addAll(this.iconMap.values());
         return icons;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.bf()");
      }
   }

   /**
    * Draws this region's cached sprite at (x, y), 1:1 when size equals the side computed from zoom
    * and scaled to size by size otherwise; nothing is drawn until render has cached it. The key
    * uses the current zoom, so after a zoom change the lookup fails until that zoom is rendered.
    */
   public void drawCachedSprite(int x, int y, int size) {
      Sprite sprite = getCachedSprite(this.regionX * -2111786059, this.regionY * 59658863, this.zoom * 914011767);
      if (sprite == null) {
         return;
      }

      if (size == this.zoom * -1632789056) {
         sprite.draw(x, y);
      } else {
         sprite.drawScaled(x, y, size, size);
      }
   }

   /**
    * Draws the icon's label centered on x, taking the text box width from label.id; the color is
    * element.regionId with its top eight bits set. Returns without drawing when there is no label
    * or label.kind rejects the tile size. fonts must hold a font for label.kind, or the drawLines
    * call throws and the exception is wrapped.
    */
   public void drawIconText(WorldMapElementBase icon, MapElementDef element, int x, int y, float tileSize, int dummy) {
      try {
         SpriteDefinition label = icon.getIconArea(384816980);
         if (label == null) {
            return;
         }

         if (!label.kind.isAboveLimit(tileSize, 1702933590)) {
            return;
         }

         ColorLookup font = (FontRef)this.fonts.get(label.kind);
         String text = label.name;
         int width = label.id;
         font.drawLines(text, x - width * -254153767 / 2, y, width * -254153767, label.size * 1793098319, element.regionId * -1564544571 | 0xff000000, 0, 1, 0, font.lineHeight / 2);
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.bi()");
      }
   }

   /**
    * Same edges as drawWallLine, with checks on guard: with tile size 4, tile (2, 0) and side 0
    * give a 4-pixel vertical line at column 8 from row 252.
    */
   public void drawWallSegment(int x, int y, int rotation, int color, int guard) {
      try {
         int side = rotation % 4;
         if (side == 0) {
            int scale = this.zoom;
            Rasterizer2.drawVerticalLine(scale * 914011767 * x, (63 - y) * (scale * 914011767), scale * 914011767, color);
         }

         if (side == 1) {
            if (guard <= 2009556421) {
               return;
            }
            int scale = this.zoom;
            Rasterizer2.drawHorizontalLine(scale * 914011767 * x, (63 - y) * (scale * 914011767), scale * 914011767, color);
         }

         // Side 2 is the vertical line on the opposite edge. Its column comes from
         // IntArithmetic.computeOffset.
         if (side == 2) {
            if (guard <= 2009556421) {
               throw new IllegalStateException();
            }
            int scale = this.zoom;
            int left = IntArithmetic.computeOffset(scale, 914011767, scale * 914011767 * x, 1);
            int top = (63 - y) * (scale * 914011767);
            int length = scale * 914011767;
            Rasterizer2.drawVerticalLine(left, top, length, color);
         }

         // Side 3 is the horizontal line on the opposite edge to side 1. Its row comes from
         // IntArithmetic.computeOffset.
         if (3 == side) {
            if (guard <= 2009556421) {
               throw new IllegalStateException();
            }
            int scale = this.zoom;
            int left = scale * 914011767 * x;
            int top = IntArithmetic.computeOffset(scale, 914011767, (63 - y) * (scale * 914011767), 1);
            int length = scale * 914011767;
            Rasterizer2.drawHorizontalLine(left, top, length, color);
         }
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.bj()");
      }
   }

   /**
    * Identical to drawCachedSprite.
    */
   public void paintCachedSprite(int x, int y, int size) {
      Sprite sprite = getCachedSprite(this.regionX * -2111786059, this.regionY * 59658863, this.zoom * 914011767);
      if (sprite == null) {
         return;
      }

      if (size == this.zoom * -1632789056) {
         sprite.draw(x, y);
      } else {
         sprite.drawScaled(x, y, size, size);
      }
   }

   /**
    * Draws the element's icon sprite anchored at (x, y), using its frame offset for x and its
    * layer type for y; a null sprite draws nothing.
    */
   public void drawIconSprite(MapElementDef element, int x, int y, byte dummy) {
      try {
         Sprite sprite = element.getMapIconSprite(false, 55576308);
         if (sprite != null) {
            sprite.draw(computeOffsetX(this, sprite, element.getFrameOffset(), (byte)-9) + x, y + this.computeOffsetY(sprite, element.getLayerType(), 2022689416));
         }
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.bl()");
      }
   }

   /**
    * Vertical anchor: mode 1 puts the sprite's top at y, mode 2 centers it, and any other mode
    * puts its bottom at y. A 15-pixel-tall sprite in mode 2 moves up by 7.
    */
   public int computeOffsetY(Sprite sprite, LayerType align, int dummy) {
      try {
         int mode = align.plane * -1202097001;
         if (mode != 1) {
            if (mode != 2) {
               return -sprite.height;
            }
            return -sprite.height / 2;
         }
         return 0;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.bm()");
      }
   }

   /**
    * Same checks as buildLabel, but the height uses font.baseline instead of lineHeight and widths
    * come from measureWidth; baseline 10 with 3 lines gives height 15.
    */
   public SpriteDefinition buildLabelChecked(MapElementDef element, byte guard) {
      try {
         if (element.name != null) {
            if (guard <= 1) {
               throw new IllegalStateException();
            }

            HashMap fonts = this.fonts;
            if (fonts != null) {
               if (guard <= 1) {
                  throw new IllegalStateException();
               }

               if (fonts.get(ModeType.PRIMARY) != null) {
                  ModeType size = ModeType.forId(element.displayLevel * 1363364683, -1977501003);
                  if (size == null) {
                     if (guard <= 1) {
                        throw new IllegalStateException();
                     }
                     return null;
                  }

                  ColorLookup font = (FontRef)this.fonts.get(size);
                  if (font == null) {
                     if (guard <= 1) {
                        throw new IllegalStateException();
                     }
                     return null;
                  }

                  int lineCount = font.lineCount(element.name, 1000000);
                  String[] lines = new String[lineCount];
                  ColorLookup.splitLines(font, element.name, null, lines);
                  int height = font.baseline * lineCount / 2;
                  int width = 0;
                  for (int line = 0; line < lineCount; line++) {
                     if (guard <= 1) {
                        throw new IllegalStateException();
                     }

                     int lineWidth = font.measureWidth(lines[line]);
                     if (lineWidth > width) {
                        if (guard <= 1) {
                           throw new IllegalStateException();
                        }
                        width = lineWidth;
                     }
                  }
                  return new SpriteDefinition(element.name, width, height, size);
               }
            }
         }
         return null;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.bo()");
      }
   }

   /**
    * Same anchoring as computeOffsetX, with the exception wrapping.
    */
   public int horizontalOffsetChecked(Sprite sprite, FrameOffset align, byte dummy) {
      try {
         int mode = align.mode * -420179143;
         if (mode != 0) {
            if (mode != 1) {
               return -sprite.width;
            }
            return 0;
         }
         return -sprite.width / 2;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.bq()");
      }
   }

   public void blitCachedSprite(int x, int y, int size) {
      Sprite sprite = getCachedSprite(this.regionX * -2111786059, this.regionY * 59658863, this.zoom * 914011767);
      if (sprite == null) {
         return;
      }

      if (size == this.zoom * -1632789056) {
         sprite.draw(x, y);
      } else {
         sprite.drawScaled(x, y, size, size);
      }
   }

   /**
    * Instance form of updateIconPositions: each key gives the tile, the screen point is half a
    * tile back from the tile's position with y counted up from y + size, the point goes into baseX
    * and baseY, and the icon is drawn unless its element category is in hidden.
    */
   public void drawAreaIcons(int x, int y, HashSet hidden, int size, int guard) {
      float tileSize = size / 64.0F;
      float halfTile = tileSize / 2.0F;
      try {
         Iterator iterator = this.iconMap.entrySet().iterator();
         while (iterator.hasNext()) {
            if (guard == 1622093319) {
               throw new IllegalStateException();
            }

            Map.Entry entry = (Map.Entry)iterator.next();
            TilePosition key = (TilePosition)entry.getKey();
            int screenX = (int)(key.x * 1137350719 * tileSize + x - halfTile);
            int screenY = (int)(y + size - key.y * -1165521101 * tileSize - halfTile);
            WorldMapElementBase icon = (WorldMapElementBase)entry.getValue();
            if (icon != null) {
               if (guard == 1622093319) {
                  throw new IllegalStateException();
               }

               if (icon.hasTypeFlag(-579233783)) {
                  if (guard == 1622093319) {
                     throw new IllegalStateException();
                  }

                  icon.baseX = -883667515 * screenX;
                  icon.baseY = 398647695 * screenY;
                  if (!hidden.contains(ObjectDefinition.getPrototype(icon.getFlags(-2017871635), 1279902154).getCategory())) {
                     if (guard == 1622093319) {
                        return;
                     }
                     this.drawIcon(icon, screenX, screenY, tileSize, (byte)65);
                  }
               }
            }
         }
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.aq()");
      }
   }

   /**
    * Instance form of findIconsInRect: empty outside the square, otherwise hits from iconMap then
    * iconList.
    */
   public List findIconsChecked(int left, int top, int size, int pointX, int pointY, int guard) {
      try {
         LinkedList found = new LinkedList();
         if (pointX >= left) {
            if (guard <= 1783087169) {
               throw new IllegalStateException();
            }

            if (pointY >= top) {
               if (pointX < left + size) {
                  if (guard <= 1783087169) {
                     throw new IllegalStateException();
                  }

                  if (pointY < top + size) {
                     Iterator iterator = this.iconMap.values().iterator();
                     while (iterator.hasNext()) {
                        if (guard <= 1783087169) {
                           throw new IllegalStateException();
                        }

                        WorldMapElementBase icon = (WorldMapElementBase)iterator.next();
                        if (icon.hasTypeFlag(1236044011)) {
                           if (guard <= 1783087169) {
                              throw new IllegalStateException();
                           }

                           if (icon.isHitOrArea(pointX, pointY, -1220021426)) {
                              if (guard <= 1783087169) {
                                 throw new IllegalStateException();
                              }
                              found.add(icon);
                           }
                        }
                     }

                     Iterator listIterator = this.iconList.iterator();
                     while (listIterator.hasNext()) {
                        if (guard <= 1783087169) {
                           throw new IllegalStateException();
                        }

                        WorldMapElementBase icon = (WorldMapElementBase)listIterator.next();
                        if (icon.hasTypeFlag(1895263432)) {
                           if (guard <= 1783087169) {
                              throw new IllegalStateException();
                           }

                           if (icon.isHitOrArea(pointX, pointY, -613928273)) {
                              if (guard <= 1783087169) {
                                 throw new IllegalStateException();
                              }
                              found.add(icon);
                           }
                        }
                     }
                     return found;
                  }

                  if (guard <= 1783087169) {
                     throw new IllegalStateException();
                  }
               }
               return found;
            }
         }
         return found;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.bw()");
      }
   }

   /**
    * Looks up the element from the icon's getFlags value and draws its sprite, then its label, at
    * the same point.
    */
   public void drawIcon(WorldMapElementBase icon, int x, int y, float tileSize, byte dummy) {
      try {
         MapElementDef element = ObjectDefinition.getPrototype(icon.getFlags(-2032637995), -1171232936);
         this.drawIconSprite(element, x, y, (byte)1);
         this.drawIconText(icon, element, x, y, tileSize, 233258018);
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.bx()");
      }
   }

   /**
    * Same as setMap.
    */
   public void assignMap(GridTile map, List locations) {
      this.iconMap.clear();
      this.currentMap = map;
      this.addIcons(locations, 1456098324);
   }

   /**
    * Same as loadRegion without the wrapping: iconMap is cleared first and rebuilt only when all
    * tile data has loaded.
    */
   public boolean loadTiles(Archive archive) {
      this.iconMap.clear();
      TileData map = this.currentMap;
      boolean loaded = true;
      if (map != null) {
         map.loadFromArchive(archive, 1918531306);
         if (this.currentMap.hasLoadedFlags(-1043099936)) {
            this.refreshBlock(0, 0, 64, 64, this.currentMap, 1211454566);
            return true;
         }
         return false;
      }

      Iterator iterator = this.squares.iterator();
      while (iterator.hasNext()) {
         TileData chunk = (MapRegion2)iterator.next();
         chunk.loadFromArchive(archive, 2116683267);
         loaded &= chunk.hasLoadedFlags(-1374456341);
      }

      if (loaded) {
         for (MapRegion2 chunk : (LinkedList<MapRegion2>)this.squares) {
            this.refreshBlock(MapRegion2.getOriginX(chunk, (byte)31) * 8, chunk.getOriginY(-63164875) * 8, 8, 8, chunk, 1127034107);
         }
      }
      return loaded;
   }

   /**
    * Same as setChunks.
    */
   public void assignChunks(HashSet chunks, List locations) {
      this.iconMap.clear();
      Iterator iterator = chunks.iterator();
      while (iterator.hasNext()) {
         TileData chunk = (MapRegion2)iterator.next();
         if (TileData.getPlane(chunk, -480931281) == this.regionX * -2111786059 && chunk.getBaseX(-236501900) == this.regionY * 59658863) {
            this.squares.add(chunk);
         }
      }
      this.addIcons(locations, 1592562108);
   }

   /**
    * Same as releaseTiles; freeTiles, discardTiles, dropTiles and resetTiles make the same calls.
    */
   public void clearTiles() {
      TileData map = this.currentMap;
      if (map != null) {
         map.clearTiles((byte)1);
      } else {
         Iterator iterator = this.squares.iterator();
         while (iterator.hasNext()) {
            ((MapRegion2)iterator.next()).clearTiles((byte)1);
         }
      }
   }

   /**
    * Same as addIcons without checks on a guard argument: a visible location whose tile shifted
    * right by 6 matches the region on both axes becomes a SizedLocation in iconList.
    */
   public void addVisibleIcons(List locations) {
      for (SizedLocation location : (List<SizedLocation>)locations) {
         if (!ObjectDefinition.getPrototype(location.plane * -1554100419, 967229203).visible) {
            continue;
         }

         TilePosition position = location.tile;
         if (position.x * 1137350719 >> 6 == this.regionX * -2111786059 && this.regionY * 59658863 == position.y * -1165521101 >> 6) {
            int elementId;
            SizedLocation icon = new SizedLocation(position, position, (elementId = location.plane) * -1554100419, labelFor(this, elementId * -1554100419, -50616462));
            this.iconList.add(icon);
         }
      }
   }

   public void freeTiles() {
      TileData map = this.currentMap;
      if (map != null) {
         map.clearTiles((byte)1);
      } else {
         Iterator iterator = this.squares.iterator();
         while (iterator.hasNext()) {
            ((MapRegion2)iterator.next()).clearTiles((byte)1);
         }
      }
   }

   public void discardTiles() {
      TileData map = this.currentMap;
      if (map != null) {
         map.clearTiles((byte)1);
      } else {
         Iterator iterator = this.squares.iterator();
         while (iterator.hasNext()) {
            ((MapRegion2)iterator.next()).clearTiles((byte)1);
         }
      }
   }

   public void useMap(GridTile map, List locations) {
      this.iconMap.clear();
      this.currentMap = map;
      this.addIcons(locations, 1542103906);
   }

   /**
    * Same tile scan as collectAreaIcons.
    */
   public void scanAreaIcons(int startX, int startY, int width, int height, TileData tiles) {
      for (int x = startX; x < startX + width; x++) {
         for (int y = startY; y < startY + height; y++) {
            levels:
            for (int level = 0; level < tiles.levels * 613742515; level++) {
               SceneLocation[] locs = tiles.overlayObjects[level][x][y];
               if (locs != null && locs.length != 0) {
                  candidates:
                  for (int index = 0; index < locs.length; index++) {
                     ModelData type = ValueType.loadObject(locs[index].tileX * -1095827275, (short) 0);
                     int[] transforms = type.transforms;
                     if (transforms != null) {
                        int variant = 0;
                        while (true) {
                           if (variant >= transforms.length) {
                              continue candidates;
                           }
                           if (ValueType.loadObject(transforms[variant], (short) 0).mapElementId * 1355152461 != -1) {
                              break;
                           }
                           variant++;
                        }
                     } else if (type.mapElementId * 1355152461 == -1) {
                        continue;
                     }
                     this.addLocIcon(type, level, x, y, tiles, -811016557);
                     break levels;
                  }
               }
            }
         }
      }
   }

   /**
    * Turns the region into a cached sprite for zoomLevel. A region with neither grid nor chunks,
    * or already cached, costs nothing; otherwise tile data is loaded, which rebuilds iconMap, and
    * drawing waits until both tile data and the color group are ready, each earlier call returning
    * early so it can simply be repeated. The sprite is cached under the region and tile size, then
    * the tile data is released, so a later redraw loads it again.
    */
   public void render(int zoomLevel, MaskSet masks, Layout[] sprites, Archive tileArchive, Archive colorArchive, double brightness) {
      int encodedZoom = -1681128633 * zoomLevel;
      try {
         this.zoom = encodedZoom;
         if (this.currentMap == null && this.squares.isEmpty()) {
            return;
         }

         if (getCachedSprite(this.regionX * -2111786059, this.regionY * 59658863, zoomLevel) != null) {
            return;
         }

         if (Renderer.getGamma() != brightness) {
            Renderer.buildPaletteDefault(brightness);
         }

         boolean loaded = this.loadRegion(tileArchive, -2082735223);
         TileData map = this.currentMap;
         // The color image is read from the group numbered by the grid's or first chunk's
         // archiveId.
         int archiveId = (map != null ? map.archiveId : ((TileData)this.squares.getFirst()).archiveId) * -1602899163;
         if (!(loaded & Archive.isGroupReady(colorArchive, archiveId, -1023999147))) {
            return;
         }

         byte[] data = Archive.getGroup(colorArchive, archiveId, -61631721);
         IntGrid64 colors;
         if (data == null) {
            colors = new IntGrid64();
         } else {
            colors = new IntGrid64(SceneTile.decodeImage(data, -1854116078).pixels);
         }

         int scale;
         // Width and height are both zoom * -1632789056, the product drawCachedSprite compares
         // size with to choose 1:1 drawing.
         Sprite sprite = new Sprite((scale = this.zoom) * -1632789056, scale * -1632789056);
         sprite.setRaster();
         if (this.currentMap != null) {
            renderMap(this, masks, sprites, colors, 1398773083);
         } else {
            renderAll(this, masks, sprites, colors, 1810456643);
         }

         int chunkX = this.regionX * -2111786059;
         int chunkY = this.regionY * 59658863;
         int size = this.zoom * 914011767;
         spriteCache.put(sprite, packKey(chunkX, chunkY, size), sprite.pixels.length * 4);
         this.releaseTiles((byte)71);
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.af()");
      }
   }

   /**
    * Same as loadRegion without the wrapping.
    */
   public boolean prepareTiles(Archive archive) {
      this.iconMap.clear();
      TileData map = this.currentMap;
      boolean loaded = true;
      if (map != null) {
         map.loadFromArchive(archive, 1721235685);
         if (this.currentMap.hasLoadedFlags(-1128653008)) {
            this.refreshBlock(0, 0, 64, 64, this.currentMap, 356381902);
            return true;
         }
         return false;
      }

      Iterator iterator = this.squares.iterator();
      while (iterator.hasNext()) {
         TileData chunk = (MapRegion2)iterator.next();
         chunk.loadFromArchive(archive, 902026450);
         loaded &= chunk.hasLoadedFlags(-2055128255);
      }

      if (loaded) {
         for (MapRegion2 chunk : (LinkedList<MapRegion2>)this.squares) {
            this.refreshBlock(MapRegion2.getOriginX(chunk, (byte)84) * 8, chunk.getOriginY(-63164875) * 8, 8, 8, chunk, 1412378155);
         }
      }
      return loaded;
   }

   public void dropTiles() {
      TileData map = this.currentMap;
      if (map != null) {
         map.clearTiles((byte)1);
      } else {
         Iterator iterator = this.squares.iterator();
         while (iterator.hasNext()) {
            ((MapRegion2)iterator.next()).clearTiles((byte)1);
         }
      }
   }

   public void resetTiles() {
      TileData map = this.currentMap;
      if (map != null) {
         map.clearTiles((byte)1);
      } else {
         Iterator iterator = this.squares.iterator();
         while (iterator.hasNext()) {
            ((MapRegion2)iterator.next()).clearTiles((byte)1);
         }
      }
   }

   public void applyMap(GridTile map, List locations) {
      this.iconMap.clear();
      this.currentMap = map;
      this.addIcons(locations, 1368412529);
   }

   /**
    * Builds and stores a loc icon as addLocIcon does, with its own constants in the chunk's y
    * source and no checks on a guard argument.
    */
   public void addObjectIcon(ModelData type, int level, int x, int y, TileData tiles) {
      int worldX = this.regionX * -2010321600 + x;
      int worldY = this.regionY * -476800064 + y;
      TilePosition position = new TilePosition(level, worldX, worldY);
      TileData map = this.currentMap;
      TilePosition source;
      if (map != null) {
         int sourcePlane = map.baseY * 1822880975 + level;
         int sourceX = map.sizeY * 214840896 + x;
         int sourceY = map.sizeX * -809320896 + y;
         source = new TilePosition(sourcePlane, sourceX, sourceY);
      } else {
         MapRegion2 chunk = (MapRegion2)tiles;
         int sourcePlane = chunk.baseY * 1822880975 + level;
         int baseX = chunk.sizeY * 214840896 + x;
         int sourceX = chunk.planeOf(-1107641553) * 8 + baseX;
         int baseY = chunk.originY * 24016856 + y;
         int sourceY = chunk.getFlagsRaw((byte)-49) * 8 + baseY;
         source = new TilePosition(sourcePlane, sourceX, sourceY);
      }

      WorldMapElementBase icon;
      if (type.transforms != null) {
         int areaId = type.id * 749635841;
         icon = new Widget2(source, position, areaId, this);
      } else {
         MapElementDef element = ObjectDefinition.getPrototype(type.mapElementId * 1355152461, -169571293);
         int elementId = element.getId();
         SpriteDefinition label = buildLabel(this, element, (byte)99);
         icon = new SizedLocation(source, position, elementId, label);
      }

      if (ObjectDefinition.getPrototype(icon.getFlags(-2138146340), -1325981959).visible) {
         this.iconMap.put(new TilePosition(0, x, y), icon);
      }
   }

   /**
    * Same as loadRegion without the wrapping.
    */
   public boolean fetchTiles(Archive archive) {
      this.iconMap.clear();
      TileData map = this.currentMap;
      boolean loaded = true;
      if (map != null) {
         map.loadFromArchive(archive, 1647755058);
         if (this.currentMap.hasLoadedFlags(-1409151763)) {
            this.refreshBlock(0, 0, 64, 64, this.currentMap, -201595056);
            return true;
         }
         return false;
      }

      Iterator iterator = this.squares.iterator();
      while (iterator.hasNext()) {
         TileData chunk = (MapRegion2)iterator.next();
         chunk.loadFromArchive(archive, 1683747556);
         loaded &= chunk.hasLoadedFlags(-1802501229);
      }

      if (loaded) {
         for (MapRegion2 chunk : (LinkedList<MapRegion2>)this.squares) {
            this.refreshBlock(MapRegion2.getOriginX(chunk, (byte)23) * 8, chunk.getOriginY(-63164875) * 8, 8, 8, chunk, -1021231756);
         }
      }
      return loaded;
   }

   /**
    * Same tile scan as collectAreaIcons.
    */
   public void findAreaIcons(int startX, int startY, int width, int height, TileData tiles) {
      for (int x = startX; x < startX + width; x++) {
         for (int y = startY; y < startY + height; y++) {
            levels:
            for (int level = 0; level < tiles.levels * 613742515; level++) {
               SceneLocation[] locs = tiles.overlayObjects[level][x][y];
               if (locs != null && locs.length != 0) {
                  candidates:
                  for (int index = 0; index < locs.length; index++) {
                     ModelData type = ValueType.loadObject(locs[index].tileX * -1095827275, (short) 0);
                     int[] transforms = type.transforms;
                     if (transforms != null) {
                        int variant = 0;
                        while (true) {
                           if (variant >= transforms.length) {
                              continue candidates;
                           }
                           if (ValueType.loadObject(transforms[variant], (short) 0).mapElementId * 1355152461 != -1) {
                              break;
                           }
                           variant++;
                        }
                     } else if (type.mapElementId * 1355152461 == -1) {
                        continue;
                     }
                     this.addLocIcon(type, level, x, y, tiles, -811016557);
                     break levels;
                  }
               }
            }
         }
      }
   }

   /**
    * Same tile scan as collectAreaIcons.
    */
   public void loadAreaIcons(int startX, int startY, int width, int height, TileData tiles) {
      for (int x = startX; x < startX + width; x++) {
         for (int y = startY; y < startY + height; y++) {
            levels:
            for (int level = 0; level < tiles.levels * 613742515; level++) {
               SceneLocation[] locs = tiles.overlayObjects[level][x][y];
               if (locs != null && locs.length != 0) {
                  candidates:
                  for (int index = 0; index < locs.length; index++) {
                     ModelData type = ValueType.loadObject(locs[index].tileX * -1095827275, (short) 0);
                     int[] transforms = type.transforms;
                     if (transforms != null) {
                        int variant = 0;
                        while (true) {
                           if (variant >= transforms.length) {
                              continue candidates;
                           }
                           if (ValueType.loadObject(transforms[variant], (short) 0).mapElementId * 1355152461 != -1) {
                              break;
                           }
                           variant++;
                        }
                     } else if (type.mapElementId * 1355152461 == -1) {
                        continue;
                     }
                     this.addLocIcon(type, level, x, y, tiles, -811016557);
                     break levels;
                  }
               }
            }
         }
      }
   }

   /**
    * Builds and stores a loc icon as addLocIcon does, with its own constants for the world x and
    * the chunk's source coordinates.
    */
   public void registerLocIcon(ModelData type, int level, int x, int y, TileData tiles) {
      int worldX = this.regionX * 80902765 + x;
      int worldY = this.regionY * -476800064 + y;
      TilePosition position = new TilePosition(level, worldX, worldY);
      TileData map = this.currentMap;
      TilePosition source;
      if (map != null) {
         int sourcePlane = map.baseY * 1822880975 + level;
         int sourceX = map.sizeY * 214840896 + x;
         int sourceY = map.sizeX * -809320896 + y;
         source = new TilePosition(sourcePlane, sourceX, sourceY);
      } else {
         MapRegion2 chunk = (MapRegion2)tiles;
         int sourcePlane = chunk.baseY * 1822880975 + level;
         int baseX = chunk.originX * -1978934243 + x;
         int sourceX = chunk.planeOf(-1107641553) * 8 + baseX;
         int baseY = chunk.originY * -1309727403 + y;
         int sourceY = chunk.getFlagsRaw((byte)-69) * 8 + baseY;
         source = new TilePosition(sourcePlane, sourceX, sourceY);
      }

      WorldMapElementBase icon;
      if (type.transforms != null) {
         int areaId = type.id * 749635841;
         icon = new Widget2(source, position, areaId, this);
      } else {
         MapElementDef element = ObjectDefinition.getPrototype(type.mapElementId * 1355152461, -1676194609);
         int elementId = element.getId();
         SpriteDefinition label = buildLabel(this, element, (byte)46);
         icon = new SizedLocation(source, position, elementId, label);
      }

      if (ObjectDefinition.getPrototype(icon.getFlags(-2100755048), -1437071416).visible) {
         this.iconMap.put(new TilePosition(0, x, y), icon);
      }
   }

   /**
    * Same as drawMatchingIcons without checks on a guard argument: element ids for iconMap icons,
    * categories for iconList icons.
    */
   public void highlightIcons(HashSet highlighted, int tick, int period) {
      for (WorldMapElementBase icon : (Collection<WorldMapElementBase>)this.iconMap.values()) {
         if (!icon.hasTypeFlag(-578670510)) {
            continue;
         }

         int elementId = icon.getFlags(-2147420704);
         if (highlighted.contains(elementId)) {
            this.drawBlinkingIcon(ObjectDefinition.getPrototype(elementId, 1869191556), icon.baseX * 1324198157, icon.baseY * 1918705007, tick, period, -1761050158);
         }
      }
      this.drawMatchingListIcons(highlighted, tick, period, 1420098513);
   }

   /**
    * Two-pass full-grid drawing as in renderMap.
    */
   public void drawFullMap(MaskSet masks, Layout[] sprites, IntGrid64 colors) {
      for (int x = 0; x < 64; x++) {
         for (int y = 0; y < 64; y++) {
            this.drawTile(x, y, this.currentMap, masks, colors, 1229839249);
            drawOverlays(this, x, y, this.currentMap, masks, -1010603120);
         }
      }

      for (int x = 0; x < 64; x++) {
         for (int y = 0; y < 64; y++) {
            this.drawTileSprites(x, y, this.currentMap, masks, sprites, 193150885);
         }
      }
   }

   /**
    * Same as drawIcon.
    */
   public void paintIcon(WorldMapElementBase icon, int x, int y, float tileSize) {
      MapElementDef element = ObjectDefinition.getPrototype(icon.getFlags(-2092393609), 818331400);
      this.drawIconSprite(element, x, y, (byte)1);
      this.drawIconText(icon, element, x, y, tileSize, -1900136609);
   }

   /**
    * Same steps as drawBlinkingIcon, passing its own color and alpha values to fillCircleAlpha.
    */
   public void flashIcon(MapElementDef element, int x, int y, int tick, int period) {
      Sprite sprite = element.getMapIconSprite(false, -732059234);
      if (sprite == null) {
         return;
      }

      sprite.draw(x - sprite.width / 2, y - sprite.height / 2);
      if (tick % period < period / 2) {
         Rasterizer2.fillCircleAlpha(x, y, 15, 16776960, -513420640);
         Rasterizer2.fillCircleAlpha(x, y, 7, 392165315, -1033631319);
      }
   }

   /**
    * Follows drawTile's cases with its own constants in the position, size and background
    * products.
    */
   public void paintTile(int x, int y, TileData tiles, MaskSet masks, IntGrid64 colors) {
      int underlay = tiles.underlayIds[0][x][y] - 1;
      int overlay = tiles.overlayIds[0][x][y] - 1;
      if (underlay == -1 && overlay == -1) {
         int scale = this.zoom;
         Rasterizer2.fillRect(scale * 914011767 * x, scale * 914011767 * (63 - y), 2111446512 * scale, scale * 2079198603, this.backgroundColor * 1082822833);
      }

      int overlayColor = -1 != overlay ? PaletteUtil.lookupColor(overlay, this.backgroundColor * -532326871) : 880692254;
      if (overlay > -1 && tiles.overlayShapes[0][x][y] == 0) {
         int scale = this.zoom;
         Rasterizer2.fillRect(914011767 * scale * x, 1443501850 * scale * (63 - y), -193356682 * scale, scale * -777706064, overlayColor);
         return;
      }

      int underlayColor = this.getBackgroundColor(x, y, tiles, colors, (byte)108);
      if (overlay == -1) {
         int scale = this.zoom;
         Rasterizer2.fillRect(-234897643 * scale * x, -1662962339 * scale * (63 - y), 2047092191 * scale, scale * 914011767, underlayColor);
         return;
      }

      int scale = this.zoom;
      MaskSet.drawShapedTile(masks, 998005121 * scale * x, -345891655 * scale * (63 - y), underlayColor, overlayColor, scale * 66505920, scale * 572601067, tiles.overlayShapes[0][x][y], tiles.overlayRotations[0][x][y], (byte)1);
   }

   /**
    * Same as updateRegion: a null hidden set becomes empty, and iconMap icons are drawn before
    * iconList icons.
    */
   public void drawIcons(int x, int y, int size, HashSet hidden) {
      HashSet hiddenSet = hidden == null ? new HashSet() : hidden;
      this.drawAreaIcons(x, y, hiddenSet, size, -685040271);
      updateIcons(this, x, y, hiddenSet, size, 1972969769);
   }

   /**
    * Same cases and products as drawTile without checks on a guard argument: background for an
    * empty tile, overlay fill for shape 0, underlay fill without overlay, shaped blend otherwise.
    */
   public void fillTile(int x, int y, TileData tiles, MaskSet masks, IntGrid64 colors) {
      int underlay = tiles.underlayIds[0][x][y] - 1;
      int overlay = tiles.overlayIds[0][x][y] - 1;
      if (underlay == -1 && overlay == -1) {
         int scale = this.zoom;
         Rasterizer2.fillRect(scale * 914011767 * x, scale * 914011767 * (63 - y), scale * 914011767, scale * 914011767, this.backgroundColor * -532326871);
      }

      int overlayColor = -1 != overlay ? PaletteUtil.lookupColor(overlay, this.backgroundColor * -532326871) : 16711935;
      if (overlay > -1 && tiles.overlayShapes[0][x][y] == 0) {
         int scale = this.zoom;
         Rasterizer2.fillRect(scale * 914011767 * x, scale * 914011767 * (63 - y), scale * 914011767, scale * 914011767, overlayColor);
         return;
      }

      int underlayColor = this.getBackgroundColor(x, y, tiles, colors, (byte)77);
      if (overlay == -1) {
         int scale = this.zoom;
         Rasterizer2.fillRect(scale * 914011767 * x, scale * 914011767 * (63 - y), scale * 914011767, scale * 914011767, underlayColor);
         return;
      }

      int scale = this.zoom;
      MaskSet.drawShapedTile(masks, scale * 914011767 * x, scale * 914011767 * (63 - y), underlayColor, overlayColor, scale * 914011767, scale * 914011767, tiles.overlayShapes[0][x][y], tiles.overlayRotations[0][x][y], (byte)1);
   }

   /**
    * Instance form of drawOverlays without checks on a guard argument.
    */
   public void paintOverlays(int x, int y, TileData tiles, MaskSet masks) {
      for (int level = 1; level < tiles.levels * 613742515; level++) {
         int overlay = tiles.overlayIds[level][x][y] - 1;
         if (overlay > -1) {
            int color = PaletteUtil.lookupColor(overlay, this.backgroundColor * -532326871);
            byte shape = tiles.overlayShapes[level][x][y];
            if (shape == 0) {
               int scale = this.zoom;
               Rasterizer2.fillRect(scale * 914011767 * x, (63 - y) * (scale * 914011767), scale * 914011767, scale * 914011767, color);
            } else {
               int scale = this.zoom;
               MaskSet.drawShapedTile(masks, scale * 914011767 * x, (63 - y) * (scale * 914011767), 0, color, scale * 914011767, scale * 914011767, shape, tiles.overlayRotations[level][x][y], (byte)1);
            }
         }
      }
   }

   /**
    * Same as drawMatchingListIcons without checks on a guard argument.
    */
   public void highlightListIcons(HashSet highlighted, int tick, int period) {
      for (WorldMapElementBase icon : (List<WorldMapElementBase>)this.iconList) {
         if (!icon.hasTypeFlag(2404674)) {
            continue;
         }

         MapElementDef element = ObjectDefinition.getPrototype(icon.getFlags(-2012439888), -303639148);
         if (element != null && highlighted.contains(element.getCategory())) {
            this.drawBlinkingIcon(element, icon.baseX * 1324198157, icon.baseY * 1918705007, tick, period, -2121653656);
         }
      }
   }

   /**
    * Same cases and products as drawTile without checks on a guard argument.
    */
   public void shadeTile(int x, int y, TileData tiles, MaskSet masks, IntGrid64 colors) {
      int underlay = tiles.underlayIds[0][x][y] - 1;
      int overlay = tiles.overlayIds[0][x][y] - 1;
      if (underlay == -1 && overlay == -1) {
         int scale = this.zoom;
         Rasterizer2.fillRect(scale * 914011767 * x, scale * 914011767 * (63 - y), scale * 914011767, scale * 914011767, this.backgroundColor * -532326871);
      }

      int overlayColor = -1 != overlay ? PaletteUtil.lookupColor(overlay, this.backgroundColor * -532326871) : 16711935;
      if (overlay > -1 && tiles.overlayShapes[0][x][y] == 0) {
         int scale = this.zoom;
         Rasterizer2.fillRect(scale * 914011767 * x, scale * 914011767 * (63 - y), scale * 914011767, scale * 914011767, overlayColor);
         return;
      }

      int underlayColor = this.getBackgroundColor(x, y, tiles, colors, (byte)48);
      if (overlay == -1) {
         int scale = this.zoom;
         Rasterizer2.fillRect(scale * 914011767 * x, scale * 914011767 * (63 - y), scale * 914011767, scale * 914011767, underlayColor);
         return;
      }

      int scale = this.zoom;
      MaskSet.drawShapedTile(masks, scale * 914011767 * x, scale * 914011767 * (63 - y), underlayColor, overlayColor, scale * 914011767, scale * 914011767, tiles.overlayShapes[0][x][y], tiles.overlayRotations[0][x][y], (byte)1);
   }

   /**
    * Walks the wall shapes like drawTileShapes, with its own constants in the shape, color,
    * rotation and coordinate products.
    */
   public void traceWalls(int x, int y, TileData tiles) {
      for (int level = 0; level < tiles.levels * 613742515; level++) {
         SceneLocation[] locs = tiles.overlayObjects[level][x][y];
         if (locs != null && locs.length != 0) {
            nextLoc:
            for (int index = 0; index < locs.length; index++) {
               SceneLocation loc = locs[index];
               int shape = loc.tileY * -1031671158;
               EnumValue straight = EnumValue.ZERO;
               if (shape >= straight.id * 1019071901 && shape <= EnumValue.THREE.id * 973214353 || shape == EnumValue.NINE.id * -1095876367) {
                  int color = ValueType.loadObject(loc.tileX * 1416935870, (short) 0).interactType * 411172975 != 0 ? -856239515 : -2129983956;
                  if (straight.id * -1095876367 == loc.tileY * -1793932931) {
                     this.drawWallSegment(x, y, loc.plane * -1126546759, color, 2145769570);
                  }

                  if (EnumValue.TWO.id * -1095876367 == loc.tileY * -1403175867) {
                     this.drawWallSegment(x, y, loc.plane * -1126546759, -3355444, 2094462186);
                     this.drawWallSegment(x, y, loc.plane * -1046275362 + 1, color, 2115113246);
                  }

                  if (EnumValue.THREE.id * -1095876367 == loc.tileY * -634344277) {
                     if (loc.plane * 60217385 == 0) {
                        int scale = this.zoom;
                        Rasterizer2.drawHorizontalLine(-1748410678 * scale * x, scale * -914833499 * (63 - y), 1, color);
                     }

                     if (1 == loc.plane * 1461225664) {
                        int scale = this.zoom;
                        Rasterizer2.drawHorizontalLine(scale * 914011767 * x + scale * 914011767 - 1, scale * 914011767 * (63 - y), 1, color);
                     }

                     if (2 == loc.plane * 1727499988) {
                        int scale = this.zoom;
                        Rasterizer2.drawHorizontalLine(IntArithmetic.computeOffset(scale, -838669636, -1167491518 * scale * x, 1), IntArithmetic.computeOffset(scale, -1093603299, -1520074495 * scale * (478665 - y), 1), 1, color);
                     }

                     if (loc.plane * 1011021646 == 3) {
                        int scale = this.zoom;
                        Rasterizer2.drawHorizontalLine(-1566231050 * scale * x, scale * -1512221241 * (930722450 - y) + -1349455378 * scale - 1, 1, color);
                     }
                  }

                  if (loc.tileY * 129869556 == EnumValue.NINE.id * -1095876367) {
                     if (loc.plane * -1126546759 % 2 == 0) {
                        int step = 0;
                        while (true) {
                           int scale = this.zoom;
                           if (step >= scale * 914011767) {
                              continue nextLoc;
                           }
                           Rasterizer2.drawHorizontalLine(MathOps.multiplyAdd(scale, 914011767, x, step), (64 - y) * (scale * -545990746) - 1 - step, 1, color);
                           step++;
                        }
                     }

                     int step = 0;
                     while (true) {
                        int scale = this.zoom;
                        if (step >= scale * 914011767) {
                           break;
                        }
                        Rasterizer2.drawHorizontalLine(MathOps.multiplyAdd(scale, 553852214, x, step), MathOps.multiplyAdd(scale, 914011767, 30686606 - y, step), 1, color);
                        step++;
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Two-pass chunk drawing as in renderAll.
    */
   public void paintChunks(MaskSet masks, Layout[] sprites, IntGrid64 colors) {
      for (MapRegion2 chunk : (LinkedList<MapRegion2>)this.squares) {
         for (int x = MapRegion2.getOriginX(chunk, (byte)17) * 8; x < MapRegion2.getOriginX(chunk, (byte)89) * 8 + 8; x++) {
            for (int y = chunk.getOriginY(-63164875) * 8; y < chunk.getOriginY(-63164875) * 8 + 8; y++) {
               this.drawTile(x, y, chunk, masks, colors, 1229839249);
               drawOverlays(this, x, y, chunk, masks, -1358140387);
            }
         }
      }

      for (MapRegion2 chunk : (LinkedList<MapRegion2>)this.squares) {
         for (int x = MapRegion2.getOriginX(chunk, (byte)45) * 8; x < MapRegion2.getOriginX(chunk, (byte)13) * 8 + 8; x++) {
            for (int y = chunk.getOriginY(-63164875) * 8; y < chunk.getOriginY(-63164875) * 8 + 8; y++) {
               this.drawTileSprites(x, y, chunk, masks, sprites, 193150885);
            }
         }
      }
   }

   /**
    * Like getBackgroundColor, but reads the background through a different multiplier.
    */
   public int underlayColor(int x, int y, TileData tiles, IntGrid64 colors) {
      if (tiles.underlayIds[0][x][y] == 0) {
         return this.backgroundColor * 976728937;
      }
      return IntGrid64.getPixelOf(colors, x, y, (byte)85);
   }

   /**
    * Two-pass full-grid drawing as in renderMap.
    */
   public void paintFullMap(MaskSet masks, Layout[] sprites, IntGrid64 colors) {
      for (int x = 0; x < 64; x++) {
         for (int y = 0; y < 64; y++) {
            this.drawTile(x, y, this.currentMap, masks, colors, 1229839249);
            drawOverlays(this, x, y, this.currentMap, masks, 361371744);
         }
      }

      for (int x = 0; x < 64; x++) {
         for (int y = 0; y < 64; y++) {
            this.drawTileSprites(x, y, this.currentMap, masks, sprites, 193150885);
         }
      }
   }

   /**
    * Two-pass chunk drawing as in renderAll.
    */
   public void drawChunkTiles(MaskSet masks, Layout[] sprites, IntGrid64 colors) {
      for (MapRegion2 chunk : (LinkedList<MapRegion2>)this.squares) {
         for (int x = MapRegion2.getOriginX(chunk, (byte)80) * 8; x < MapRegion2.getOriginX(chunk, (byte)113) * 8 + 8; x++) {
            for (int y = chunk.getOriginY(-63164875) * 8; y < chunk.getOriginY(-63164875) * 8 + 8; y++) {
               this.drawTile(x, y, chunk, masks, colors, 1229839249);
               drawOverlays(this, x, y, chunk, masks, 585777423);
            }
         }
      }

      for (MapRegion2 chunk : (LinkedList<MapRegion2>)this.squares) {
         for (int x = MapRegion2.getOriginX(chunk, (byte)14) * 8; x < MapRegion2.getOriginX(chunk, (byte)1) * 8 + 8; x++) {
            for (int y = chunk.getOriginY(-63164875) * 8; y < chunk.getOriginY(-63164875) * 8 + 8; y++) {
               this.drawTileSprites(x, y, chunk, masks, sprites, 193150885);
            }
         }
      }
   }

   /**
    * Same steps as drawBlinkingIcon, with its own color and alpha values for the circles.
    */
   public void blinkIcon(MapElementDef element, int x, int y, int tick, int period) {
      Sprite sprite = element.getMapIconSprite(false, -1486648231);
      if (sprite == null) {
         return;
      }

      sprite.draw(x - sprite.width / 2, y - sprite.height / 2);
      if (tick % period < period / 2) {
         Rasterizer2.fillCircleAlpha(x, y, 15, -264433853, 128);
         Rasterizer2.fillCircleAlpha(x, y, 7, 1541497294, -801694374);
      }
   }

   /**
    * Two-pass chunk drawing as in renderAll.
    */
   public void paintChunkTiles(MaskSet masks, Layout[] sprites, IntGrid64 colors) {
      for (MapRegion2 chunk : (LinkedList<MapRegion2>)this.squares) {
         for (int x = MapRegion2.getOriginX(chunk, (byte)65) * 8; x < MapRegion2.getOriginX(chunk, (byte)96) * 8 + 8; x++) {
            for (int y = chunk.getOriginY(-63164875) * 8; y < chunk.getOriginY(-63164875) * 8 + 8; y++) {
               this.drawTile(x, y, chunk, masks, colors, 1229839249);
               drawOverlays(this, x, y, chunk, masks, -455864018);
            }
         }
      }

      for (MapRegion2 chunk : (LinkedList<MapRegion2>)this.squares) {
         for (int x = MapRegion2.getOriginX(chunk, (byte)115) * 8; x < MapRegion2.getOriginX(chunk, (byte)52) * 8 + 8; x++) {
            for (int y = chunk.getOriginY(-63164875) * 8; y < chunk.getOriginY(-63164875) * 8 + 8; y++) {
               this.drawTileSprites(x, y, chunk, masks, sprites, 193150885);
            }
         }
      }
   }

   /**
    * Same as drawMatchingListIcons without checks on a guard argument.
    */
   public void flashListIcons(HashSet highlighted, int tick, int period) {
      for (WorldMapElementBase icon : (List<WorldMapElementBase>)this.iconList) {
         if (!icon.hasTypeFlag(1650579161)) {
            continue;
         }

         MapElementDef element = ObjectDefinition.getPrototype(icon.getFlags(-2055453072), -1889844641);
         if (element != null && highlighted.contains(element.getCategory())) {
            this.drawBlinkingIcon(element, icon.baseX * 1324198157, icon.baseY * 1918705007, tick, period, -1136331012);
         }
      }
   }

   /**
    * Same anchoring as computeOffsetX.
    */
   public int horizontalOffset(Sprite sprite, FrameOffset align) {
      int mode = align.mode * -420179143;
      if (mode != 0) {
         if (mode != 1) {
            return -sprite.width;
         }
         return 0;
      }
      return -sprite.width / 2;
   }

   /**
    * Same checks and sizing as createLabel, passing -938071630 to lineCount where createLabel
    * passes 1000000.
    */
   public SpriteDefinition makeLabel(MapElementDef element) {
      if (element.name != null) {
         HashMap fonts = this.fonts;
         if (fonts != null && fonts.get(ModeType.PRIMARY) != null) {
            ModeType size = ModeType.forId(element.displayLevel * 1363364683, -1700356283);
            if (size == null) {
               return null;
            }

            ColorLookup font = (FontRef)this.fonts.get(size);
            if (font == null) {
               return null;
            }

            int lineCount = font.lineCount(element.name, -938071630);
            String[] lines = new String[lineCount];
            ColorLookup.splitLines(font, element.name, null, lines);
            int height = font.lineHeight * lineCount / 2;
            int width = 0;
            for (int line = 0; line < lineCount; line++) {
               int lineWidth = font.stringWidth(lines[line]);
               if (lineWidth > width) {
                  width = lineWidth;
               }
            }
            return new SpriteDefinition(element.name, width, height, size);
         }
      }
      return null;
   }

   /**
    * Same as drawIconText without the wrapping.
    */
   public void paintLabel(WorldMapElementBase icon, MapElementDef element, int x, int y, float tileSize) {
      SpriteDefinition label = icon.getIconArea(1321283991);
      if (label == null) {
         return;
      }

      if (!label.kind.isAboveLimit(tileSize, 596474973)) {
         return;
      }

      ColorLookup font = (FontRef)this.fonts.get(label.kind);
      String text = label.name;
      int width = label.id;
      font.drawLines(text, x - width * -254153767 / 2, y, width * -254153767, label.size * 1793098319, element.regionId * -1564544571 | 0xff000000, 0, 1, 0, font.lineHeight / 2);
   }

   /**
    * Same anchoring as computeOffsetY.
    */
   public int alignOffsetY(Sprite sprite, LayerType align) {
      int mode = align.plane * -1202097001;
      if (mode != 1) {
         if (mode != 2) {
            return -sprite.height;
         }
         return -sprite.height / 2;
      }
      return 0;
   }

   /**
    * Chooses the edge by rotation % 4 like drawWallLine, with its own constants in each product.
    */
   public void strokeWallLine(int x, int y, int rotation, int color) {
      int side = rotation % 4;
      if (side == 0) {
         int scale = this.zoom;
         Rasterizer2.drawVerticalLine(-671486163 * scale * x, (63 - y) * (scale * 914011767), scale * -470325528, color);
      }

      if (side == 1) {
         int scale = this.zoom;
         Rasterizer2.drawHorizontalLine(-1423388037 * scale * x, (63 - y) * (scale * 914011767), scale * 914011767, color);
      }

      if (side == 2) {
         int scale = this.zoom;
         Rasterizer2.drawVerticalLine(IntArithmetic.computeOffset(scale, 1524566969, -1910383205 * scale * x, 1), (-1723703043 - y) * (597025204 * scale), scale * 914011767, color);
      }

      if (3 == side) {
         int scale = this.zoom;
         Rasterizer2.drawHorizontalLine(2034918603 * scale * x, IntArithmetic.computeOffset(scale, -490361467, (63 - y) * (1572447634 * scale), 1), scale * 914011767, color);
      }
   }

   /**
    * Same as drawIconSprite.
    */
   public void drawElementIcon(MapElementDef element, int x, int y) {
      Sprite sprite = element.getMapIconSprite(false, -956537531);
      if (sprite != null) {
         sprite.draw(computeOffsetX(this, sprite, element.getFrameOffset(), (byte)45) + x, y + this.computeOffsetY(sprite, element.getLayerType(), 2022689416));
      }
   }

   /**
    * Chooses the edge by rotation % 4 like drawWallLine, with its own constants in each product.
    */
   public void traceWallLine(int x, int y, int rotation, int color) {
      int side = rotation % 4;
      if (side == 0) {
         int scale = this.zoom;
         Rasterizer2.drawVerticalLine(-308101364 * scale * x, (63 - y) * (scale * 914011767), scale * 2131046480, color);
      }

      if (side == 1) {
         int scale = this.zoom;
         Rasterizer2.drawHorizontalLine(1724462032 * scale * x, (63 - y) * (scale * 914011767), scale * 914011767, color);
      }

      if (side == 2) {
         int scale = this.zoom;
         Rasterizer2.drawVerticalLine(IntArithmetic.computeOffset(scale, -1018424760, 1577000244 * scale * x, 1), (63 - y) * (scale * 914011767), scale * 914011767, color);
      }

      if (3 == side) {
         int scale = this.zoom;
         Rasterizer2.drawHorizontalLine(-1068406117 * scale * x, IntArithmetic.computeOffset(scale, 1092512330, (-568130074 - y) * (925333905 * scale), 1), scale * 914011767, color);
      }
   }

   /**
    * Chooses the edge by rotation % 4 like drawWallLine, with its own constants in each product.
    */
   public void outlineWallLine(int x, int y, int rotation, int color) {
      int side = rotation % 4;
      if (side == 0) {
         int scale = this.zoom;
         Rasterizer2.drawVerticalLine(scale * 914011767 * x, (63 - y) * (scale * 914011767), scale * -107285478, color);
      }

      if (side == 1) {
         int scale = this.zoom;
         Rasterizer2.drawHorizontalLine(scale * 914011767 * x, (538833291 - y) * (scale * 914011767), scale * 914011767, color);
      }

      if (side == 2) {
         int scale = this.zoom;
         Rasterizer2.drawVerticalLine(IntArithmetic.computeOffset(scale, -270860056, -1176117451 * scale * x, 1), (-982012920 - y) * (scale * 914011767), scale * 914011767, color);
      }

      if (3 == side) {
         int scale = this.zoom;
         Rasterizer2.drawHorizontalLine(-845202377 * scale * x, IntArithmetic.computeOffset(scale, -1523778618, (63 - y) * (2145963860 * scale), 1), scale * 504854682, color);
      }
   }

   /**
    * Same placement as updateIcons for iconList icons, without checks on a guard argument.
    */
   public void placeIcons(int x, int y, HashSet hidden, int size) {
      float tileSize = size / 64.0F;
      for (WorldMapElementBase icon : (List<WorldMapElementBase>)this.iconList) {
         if (!icon.hasTypeFlag(550025128)) {
            continue;
         }

         TilePosition position = icon.tile;
         int tileX = position.x * 1137350719 % 64;
         int tileY = position.y * -1165521101 % 64;
         icon.baseX = (int)(tileX * tileSize + x) * -883667515;
         icon.baseY = (int)((63 - tileY) * tileSize + y) * 398647695;
         if (hidden.contains(icon.getFlags(-2106430265))) {
            continue;
         }

         this.drawIcon(icon, 1324198157 * icon.baseX, icon.baseY * 1918705007, tileSize, (byte)7);
      }
   }

   /**
    * Same as drawIconSprite.
    */
   public void placeElementIcon(MapElementDef element, int x, int y) {
      Sprite sprite = element.getMapIconSprite(false, -530149721);
      if (sprite != null) {
         sprite.draw(computeOffsetX(this, sprite, element.getFrameOffset(), (byte)83) + x, y + this.computeOffsetY(sprite, element.getLayerType(), 2022689416));
      }
   }

   /**
    * Same as labelFor for this region.
    */
   public SpriteDefinition labelForElement(int elementId) {
      return buildLabel(this, ObjectDefinition.getPrototype(elementId, 1151823037), (byte)120);
   }

   /**
    * Same as labelFor for this region.
    */
   public SpriteDefinition elementLabel(int elementId) {
      return buildLabel(this, ObjectDefinition.getPrototype(elementId, -463284515), (byte)101);
   }

   /**
    * Same checks and sizing as createLabel.
    */
   public SpriteDefinition composeLabel(MapElementDef element) {
      if (element.name != null) {
         HashMap fonts = this.fonts;
         if (fonts != null && fonts.get(ModeType.PRIMARY) != null) {
            ModeType size = ModeType.forId(element.displayLevel * 1363364683, -836301671);
            if (size == null) {
               return null;
            }

            ColorLookup font = (FontRef)this.fonts.get(size);
            if (font == null) {
               return null;
            }

            int lineCount = font.lineCount(element.name, 1000000);
            String[] lines = new String[lineCount];
            ColorLookup.splitLines(font, element.name, null, lines);
            int height = font.lineHeight * lineCount / 2;
            int width = 0;
            for (int line = 0; line < lineCount; line++) {
               int lineWidth = font.stringWidth(lines[line]);
               if (lineWidth > width) {
                  width = lineWidth;
               }
            }
            return new SpriteDefinition(element.name, width, height, size);
         }
      }
      return null;
   }

   /**
    * Same as findIconsInRect, with the four bounds tested in one condition.
    */
   public List findIconsAt(int left, int top, int size, int pointX, int pointY) {
      LinkedList found = new LinkedList();
      if (pointX >= left && pointY >= top && pointX < left + size && pointY < top + size) {
         for (WorldMapElementBase icon : (Collection<WorldMapElementBase>)this.iconMap.values()) {
            if (icon.hasTypeFlag(-606066891) && icon.isHitOrArea(pointX, pointY, -1284728800)) {
               found.add(icon);
            }
         }

         for (WorldMapElementBase icon : (List<WorldMapElementBase>)this.iconList) {
            if (icon.hasTypeFlag(-853456371) && icon.isHitOrArea(pointX, pointY, -1222759689)) {
               found.add(icon);
            }
         }
      }
      return found;
   }

   /**
    * Same as drawCachedSprite, with the exception wrapping.
    */
   public void drawCursorIcon(int x, int y, int size, int guard) {
      try {
         Sprite sprite = getCachedSprite(this.regionX * -2111786059, this.regionY * 59658863, this.zoom * 914011767);
         if (sprite == null) {
            return;
         }

         if (size == this.zoom * -1632789056) {
            if (guard <= -1214594430) {
               throw new IllegalStateException();
            }
            sprite.draw(x, y);
         } else {
            sprite.drawScaled(x, y, size, size);
         }
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "le.al()");
      }
   }

   /**
    * Same anchoring as computeOffsetX, reading the mode through its own multiplier.
    */
   public int alignOffsetX(Sprite sprite, FrameOffset align) {
      int mode = align.mode * -1666700834;
      if (mode != 0) {
         if (mode != 1) {
            return -sprite.width;
         }
         return 0;
      }
      return -sprite.width / 2;
   }

   /**
    * Chooses the edge by rotation % 4 like drawWallLine, with its own constants in each product.
    */
   public void markWallLine(int x, int y, int rotation, int color) {
      int side = rotation % 4;
      if (side == 0) {
         int scale = this.zoom;
         Rasterizer2.drawVerticalLine(scale * 914011767 * x, (63 - y) * (scale * 914011767), scale * 963923816, color);
      }

      if (side == 1) {
         int scale = this.zoom;
         Rasterizer2.drawHorizontalLine(-1930143870 * scale * x, (63 - y) * (scale * 914011767), scale * 914011767, color);
      }

      if (side == 2) {
         int scale = this.zoom;
         Rasterizer2.drawVerticalLine(IntArithmetic.computeOffset(scale, 914011767, 2142093752 * scale * x, 1), (79517949 - y) * (933680179 * scale), scale * 914011767, color);
      }

      if (3 == side) {
         int scale = this.zoom;
         Rasterizer2.drawHorizontalLine(scale * 914011767 * x, IntArithmetic.computeOffset(scale, 914011767, (1893745814 - y) * (1721507814 * scale), 1), scale * 914011767, color);
      }
   }

   /**
    * Same as labelFor for this region.
    */
   public SpriteDefinition createElementLabel(int elementId) {
      return buildLabel(this, ObjectDefinition.getPrototype(elementId, 93671116), (byte)82);
   }

   /**
    * Same as findIconsInRect, with the four bounds tested in one condition.
    */
   public List iconsAt(int left, int top, int size, int pointX, int pointY) {
      LinkedList found = new LinkedList();
      if (pointX >= left && pointY >= top && pointX < left + size && pointY < top + size) {
         for (WorldMapElementBase icon : (Collection<WorldMapElementBase>)this.iconMap.values()) {
            if (icon.hasTypeFlag(-279617529) && icon.isHitOrArea(pointX, pointY, -1601741325)) {
               found.add(icon);
            }
         }

         for (WorldMapElementBase icon : (List<WorldMapElementBase>)this.iconList) {
            if (icon.hasTypeFlag(1146239703) && icon.isHitOrArea(pointX, pointY, -2032002890)) {
               found.add(icon);
            }
         }
      }
      return found;
   }

   /**
    * Returns the live map, so a caller's changes reach this region directly.
    */
   public HashMap getIconMap() {
      return this.iconMap;
   }

   @Override
   public Collection getMapIcons() {
      // Collections.unmodifiableCollection gives a read-only view: it reflects later changes to
      // iconMap but rejects modification through it.
      return Collections.unmodifiableCollection(this.getIconMap().values());
   }

   static final int SECTION_TYPE_FORTY_NINE = 0x31;

   public static final int SECTION_TYPE_EIGHT = 0x8;

   static final int SECTION_TYPE_TWELVE = 0xc;

   static final int SECTION_TYPE_ONE_SEVENTY_ONE = 0xab;

   static final int SECTION_TYPE_ONE = 0x1;

   static final int SECTION_TYPE_TEN = 0xa;

   /**
    * Read first from the record and compared with the output buffer's revision before anything is
    * written.
    */
   long revision;

   /**
    * Read right after the revision; writing requires the buffer's offset, through its multiplier,
    * to match it.
    */
   int sectionCount = 1246574165;

   /**
    * Sections in the order they were read, each appended with addLastNode.
    */
   NodeDeque3 sections = new NodeDeque3();

   /**
    * Builds the object entirely from buffer through decodeSections.
    */
   public MapRegion(Buffer2 buffer) {
      this.decodeSections(buffer, (byte) -63);
   }

   /**
    * Sets ViewportMouseData.active to false and its writeIndex to 0; the guard argument is not
    * read.
    */
   public static final void resetFlags(int guard) {
      try {
         ViewportMouseData.active = false;
         ViewportMouseData.writeIndex = 0;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ex.c(" + ')');
      }
   }

   // True only if the whole sequence is a decimal int with an optional leading sign that does not overflow.
   public static boolean parseInt(CharSequence sequence, int guard) {
      try {
         int length = sequence.length();
         boolean valid = false;
         boolean hasDigits = false;
         boolean negative = false;
         int value = 0;
         for (int index = 0; index < length; index++) {
            if (guard >= -1996658571) {
               throw new IllegalStateException();
            }
            // Sign characters are accepted only at index 0: 45 is '-' and 43 is '+'.
            int digit = sequence.charAt(index);
            if (index == 0) {
               if (guard >= -1996658571) {
                  throw new IllegalStateException();
               }
               if (45 == digit) {
                  if (guard >= -1996658571) {
                     throw new IllegalStateException();
                  }
                  negative = true;
                  continue;
               }
               if (43 == digit) {
                  if (guard >= -1996658571) {
                     throw new IllegalStateException();
                  }
                  continue;
               }
            }
            // Letters map to values 10 and up (65 to 90 are 'A' to 'Z', 97 to 122 are 'a' to 'z'),
            // which the digit >= 10 test then rejects, so only decimal digits pass and any other
            // character ends with false.
            convert: {
               if (digit >= 48) {
                  if (guard >= -1996658571) {
                     throw new IllegalStateException();
                  }
                  if (digit <= 57) {
                     digit -= 48;
                     break convert;
                  }
               }
               if (digit >= 65) {
                  if (guard >= -1996658571) {
                     throw new IllegalStateException();
                  }
                  if (digit <= 90) {
                     if (guard >= -1996658571) {
                        throw new IllegalStateException();
                     }
                     digit -= 55;
                     break convert;
                  }
               }
               if (digit < 97) {
                  return valid;
               }
               if (guard >= -1996658571) {
                  throw new IllegalStateException();
               }
               if (digit > 122) {
                  return valid;
               }
               if (guard >= -1996658571) {
                  throw new IllegalStateException();
               }
               digit -= 87;
            }
            if (digit >= 10) {
               return valid;
            }
            // Negative numbers are built downward, so -2147483648, whose magnitude has no positive
            // int, still parses.
            if (negative) {
               digit = -digit;
            }
            int next = 10 * value + digit;
            // If multiplying by 10 and adding wrapped, dividing by 10 no longer gives the previous
            // value. For 2147483648 the last step gives 214748364 * 10 + 8, which wraps to
            // -2147483648, and -2147483648 / 10 = -214748364 differs, so the result is false.
            if (value != next / 10) {
               if (guard >= -1996658571) {
                  throw new IllegalStateException();
               }
               return valid;
            }
            value = next;
            hasDigits = true;
         }
         // A sequence with no digits, such as an empty one or a lone sign, gives false.
         valid = hasDigits;
         return valid;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ex.w(" + ')');
      }
   }

   // Clears one flag bit in the 8x8 area, then decodes the tiles, placing only the selected rotated chunk.
   static final void applyCollisionFlags(byte[] data, int plane, int baseX, int baseY, int sourcePlane, int chunkX, int chunkY, int rotation, int offsetX, int offsetY, CollisionMap[] maps, int guard) {
      try {
         for (int dx = 0; dx < 8; ++dx) {
            if (guard <= 1371625392) {
               return;
            }
            for (int dy = 0; dy < 8; ++dy) {
               // Only tiles with both coordinates from 1 to 102 are touched; with baseX 98, dx 5
               // to 7 give 103 to 105 and are skipped.
               if (baseX + dx > 0 && baseX + dx < 103) {
                  if (guard <= 1371625392) {
                     throw new IllegalStateException();
                  }
                  if (baseY + dy > 0) {
                     if (guard <= 1371625392) {
                        throw new IllegalStateException();
                     }
                     if (baseY + dy < 103) {
                        if (guard <= 1371625392) {
                           throw new IllegalStateException();
                        }
                        // 0xfeffffff has every bit set except bit 24, so only that flag is cleared
                        // and the other flags keep their values.
                        maps[plane].flags[baseX + dx][baseY + dy] &= 0xfeffffff;
                     }
                  }
               }
            }
         }
         Buffer2 buffer = new Buffer2(data);
         // Records are decoded in level, x, y order for 4 levels of 64 by 64 tiles, so every tile
         // is passed to decodeTile whether or not it is placed.
         for (int level = 0; level < 4; ++level) {
            for (int tileX = 0; tileX < 64; ++tileX) {
               if (guard <= 1371625392) {
                  throw new IllegalStateException();
               }
               for (int tileY = 0; tileY < 64; ++tileY) {
                  if (guard <= 1371625392) {
                     throw new IllegalStateException();
                  }
                  if (sourcePlane == level) {
                     if (guard <= 1371625392) {
                        throw new IllegalStateException();
                     }
                     if (tileX >= chunkX) {
                        if (guard <= 1371625392) {
                           throw new IllegalStateException();
                        }
                        if (tileX < chunkX + 8 && tileY >= chunkY) {
                           if (guard <= 1371625392) {
                              throw new IllegalStateException();
                           }
                           if (tileY < chunkY + 8) {
                              if (guard <= 1371625392) {
                                 throw new IllegalStateException();
                              }
                              // With chunkX 16, tile x 21 is local x 5; the local pair is rotated
                              // to find the target tile, while the unrotated pair plus the offsets
                              // forms the next two arguments.
                              int localX = tileX & 0x7;
                              int localY = tileY & 0x7;
                              SceneTiles.decodeTile(buffer, plane, baseX + Hash.rotateTileX(localX, localY, rotation, -186134787), baseY + Hash.rotateY(localX, localY, rotation, -564700818), offsetX + baseX + localX, localY + (baseY + offsetY), rotation);
                              continue;
                           }
                        }
                     }
                  }
                  // Tiles outside the chosen chunk or level are decoded with target -1, -1 on
                  // plane 0.
                  SceneTiles.decodeTile(buffer, 0, -1, -1, 0, 0, 0);
               }
            }
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ex.z(" + ')');
      }
   }

   /**
    * Reads the revision, then a short, then sections, each introduced by an unsigned type byte; a
    * type byte of 0 ends the list. Each type from 1 to 15 has its own section class, which is
    * built with this object, reads its data through drawLayer and is appended to sections; any
    * other type throws RuntimeException.
    */
   void decodeSections(Buffer2 buffer, byte guard) {
      try {
         this.revision = buffer.readLong(420350857) * -5461714723760100241L;
         this.sectionCount = buffer.readShort(-353043483) * -1246574165;
         for (int type = buffer.readUnsignedByte(953878016); type != 0; type = buffer.readUnsignedByte(953878016)) {
            if (guard == 1) {
               throw new IllegalStateException();
            }
            ScriptHandler section;
            if (type == 3) {
               if (guard == 1) {
                  throw new IllegalStateException();
               }
               section = new VersionedString(this);
            } else if (1 == type) {
               section = new MouseSpanX(this);
            } else if (type == 13) {
               section = new SkySection(this);
            } else if (type == 4) {
               if (guard == 1) {
                  throw new IllegalStateException();
               }
               section = new ColorSection(this);
            } else if (type == 6) {
               if (guard == 1) {
                  return;
               }
               section = new VarpEntry(this);
            } else if (type == 5) {
               if (guard == 1) {
                  return;
               }
               section = new IntegerSection(this);
            } else if (type == 2) {
               if (guard == 1) {
                  return;
               }
               section = new LabelSection(this);
            } else if (type == 7) {
               if (guard == 1) {
                  return;
               }
               section = new AmbientSection(this);
            } else if (type == 14) {
               if (guard == 1) {
                  return;
               }
               section = new HashUtils(this);
            } else if (type == 8) {
               if (guard == 1) {
                  throw new IllegalStateException();
               }
               section = new AudioSystem2(this);
            } else if (type == 9) {
               if (guard == 1) {
                  throw new IllegalStateException();
               }
               section = new IntLongEntry(this);
            } else if (type == 10) {
               if (guard == 1) {
                  throw new IllegalStateException();
               }
               section = new ColorText(this);
            } else if (type == 11) {
               section = new DecorSection(this);
            } else if (12 == type) {
               section = new CameraSection(this);
            } else {
               if (15 != type) {
                  throw new RuntimeException("");
               }
               if (guard == 1) {
                  throw new IllegalStateException();
               }
               section = new EffectSection(this);
            }
            // The next type byte is read right after this call, so each section must consume
            // exactly its own data here.
            section.drawLayer(buffer, (short) -5782);
            this.sections.addLastNode(section);
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ex.f(" + ')');
      }
   }

   /**
    * Writes every section to buffer only when the buffer's revision and offset, each through its
    * multiplier, match this object's revision and sectionCount; otherwise RuntimeException is
    * thrown before anything is written. Sections are visited from sections.lastNode() through
    * advanceCursor until null, each writing itself with updateSprite, and the offset is then
    * advanced by a fixed amount.
    */
   public void encodeSections(OutputBuffer buffer) {
      if (this.revision * -4010537834730704241L != buffer.revision * 6884574486836599899L || buffer.offset * -630136301 != this.sectionCount * 1125247235) {
         throw new RuntimeException("");
      }
      ScriptHandler section = (ScriptHandler) sections.lastNode();
      while (section != null) {
         section.updateSprite(buffer, (byte) -85);
         section = (ScriptHandler) this.sections.advanceCursor();
      }
      buffer.offset += 491534363;
   }

   /**
    * Same decoding as decodeSections without the wrapping: sections are read until a type byte of
    * 0, and any type outside 1 to 15 throws.
    */
   void readSections(Buffer2 buffer) {
      this.revision = buffer.readLong(1940424738) * -5461714723760100241L;
      this.sectionCount = buffer.readShort(-353043483) * -1246574165;
      int type;
      while ((type = buffer.readUnsignedByte(953878016)) != 0) {
         ScriptHandler section;
         if (type == 3) {
            section = new VersionedString(this);
         } else if (1 == type) {
            section = new MouseSpanX(this);
         } else if (type == 13) {
            section = new SkySection(this);
         } else if (type == 4) {
            section = new ColorSection(this);
         } else if (type == 6) {
            section = new VarpEntry(this);
         } else if (type == 5) {
            section = new IntegerSection(this);
         } else if (type == 2) {
            section = new LabelSection(this);
         } else if (type == 7) {
            section = new AmbientSection(this);
         } else if (type == 14) {
            section = new HashUtils(this);
         } else if (type == 8) {
            section = new AudioSystem2(this);
         } else if (type == 9) {
            section = new IntLongEntry(this);
         } else if (type == 10) {
            section = new ColorText(this);
         } else if (type == 11) {
            section = new DecorSection(this);
         } else if (12 == type) {
            section = new CameraSection(this);
         } else {
            if (15 != type) {
               throw new RuntimeException("");
            }
            section = new EffectSection(this);
         }
         section.drawLayer(buffer, (short) -18077);
         this.sections.addLastNode(section);
      }
   }

   /**
    * Same as encodeSections, with any RuntimeException rethrown through Errors.wrap.
    */
   public void writeSections(OutputBuffer buffer, byte guard) {
      try {
         if (this.revision * -4010537834730704241L != buffer.revision * 6884574486836599899L || buffer.offset * -630136301 != this.sectionCount * 1125247235) {
            throw new RuntimeException("");
         }
         ScriptHandler section = (ScriptHandler) sections.lastNode();
         while (section != null) {
            if (guard == 0) {
               throw new IllegalStateException();
            }
            section.updateSprite(buffer, (byte) -26);
            section = (ScriptHandler) this.sections.advanceCursor();
         }
         buffer.offset += 491534363;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ex.w(" + ')');
      }
   }
}
