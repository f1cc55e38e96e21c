/*
 * Holds a decoded world map as a grid of WorldMapRegion cells and draws, hit-tests and indexes it.
 * A load method reads the map's data from an Archive, decodes it into a CollisionData, sizes the
 * grid from that data's low and high bounds, fills every cell, and only then sets loaded. The
 * drawing and lookup methods turn a world-space rectangle into a clamped block of cells through
 * computeTileRange. They place each cell on screen at a scale read from getZoom. objectsByType is
 * a lazily built index from element id to the shown elements of all cells; the invalidate methods
 * drop it so that the next use rebuilds it.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.runelite.rs.api.RSWorldMapRegion;
import net.runelite.rs.api.RSWorldMapRenderer;

// Integer fields are stored multiplied by a constant; every read multiplies by its inverse.
public final class WorldMap implements RSWorldMapRenderer {
   /**
    * Decoded map data from the latest load; the grid bounds and each cell's source data come from
    * it. A fresh instance replaces it at the start of each load, before decode can fail.
    */
   CollisionData mapData;
   /**
    * Overlay image decoded from the map's optional overlay file. It stays null when the archive
    * has none, and the marker-drawing methods then return without drawing anything.
    */
   Sprite listener;
   /**
    * Set true only at the very end of a completed load, after the grid and overlay are in place.
    * isLoaded, isActive, isMapReady and the collectObjects methods report or check it.
    */
   boolean loaded = false;
   /**
    * Set true as a load starts and never cleared in this class. Once any load method has begun,
    * every later call to any of the four load methods returns at once.
    */
   boolean loading = false;
   /**
    * originX and originY come from the map data's low bounds and are kept encoded. Reads decode
    * them with -298264483 and -1353518203 and add the result to caller coordinates to get world
    * coordinates.
    */
   int originX;
   int originY;
   /**
    * width and height come from the inclusive high-minus-low span of the bounds. The marker
    * methods divide by their decoded values to scale element positions into the overlay box.
    */
   int width;
   int height;
   /**
    * Cell grid indexed [column][row], where column is region x minus the low x bound, and row is
    * worked out the same way for y. After a completed load every slot holds a region, because the
    * fill pass covers the whole array.
    */
   WorldMapRegion[][] tiles;
   /**
    * Maps an element id to the list of shown elements with that id. Null means it has not been
    * built yet or an invalidate method has dropped it.
    */
   HashMap objectsByType;
   /**
    * Shared icon map handed to every region at construction.
    */
   final HashMap icons;
   /**
    * Holds one WorldMapScaleMasks per integer scale. The render methods create each entry the
    * first time that scale is used, and nothing here ever removes one.
    */
   HashMap zoomTileCache = new HashMap();
   /**
    * The last integer scale used by a render pass, stored encoded.
    */
   public int zoomLevel = 0;
   /**
    * Passed unchanged, together with the two archives, to every renderLevelC call.
    */
   SpriteImage[] textures;
   final Archive spriteLoader;
   final Archive textureLoader;
   static final int NO_REGION_ID = 1001;
   static ResourceLoader resourceLoader;

   /**
    * Stores the caller's shared resources only. tiles, mapData and the origin fields stay unset
    * until a load runs, so any draw or range call made before then dereferences a null grid; only
    * the collectObjects methods check loaded first.
    */
   public WorldMap(SpriteImage[] textures, HashMap icons, Archive spriteLoader, Archive textureLoader) {
      this.textures = textures;
      this.icons = icons;
      this.spriteLoader = spriteLoader;
      this.textureLoader = textureLoader;
   }

   /**
    * Loads the map named mapName on the calling thread. The steps run in this order: decode,
    * post-process, read the bounds, size and fill the grid, decode the overlay, release the
    * archive caches, and only then set loaded. If decode throws IllegalStateException, the method
    * returns with loaded false and loading still true, so the instance keeps no usable grid.
    */
   public void loadMap(Archive archive, String mapName, boolean decodeFlag) {
      // Re-entry guard; see the loading field.
      if(!this.loading) {
         // Cleared first so that isLoaded reports false for the whole rebuild.
         this.loaded = false;
         this.loading = true;
         System.nanoTime();
         // The group id for the main settings name is needed to resolve mapName's file id, which
         // decode receives together with the two buffers.
         int groupId = archive.getGroupId(SettingsL.mainSettings.name, (byte)1);
         int fileId = archive.getFileId(groupId, mapName, 478792117);
         // The main settings group supplies the first buffer and the fallback settings group the
         // second; both are read in full before decoding starts.
         Buffer2 definitionBuffer = new Buffer2(archive.getFile(SettingsL.mainSettings.name, mapName, (byte)-103));
         Buffer2 regionBuffer = new Buffer2(archive.getFile(SettingsL.fallbackSettings.name, mapName, (byte)-72));
         System.nanoTime();
         System.nanoTime();
         // A new CollisionData for each load, so no bounds or definitions from an earlier map
         // carry into the new one.
         this.mapData = new CollisionData();

         // Only IllegalStateException is caught. Any other runtime exception from decode reaches
         // the caller with loaded false and loading true.
         try {
            this.mapData.decode(definitionBuffer, regionBuffer, fileId, decodeFlag, -1685416357);
         } catch (IllegalStateException e) {
            return;
         }

         // These three passes run before any bound getter below. Keep that order, since the grid
         // size, origin and every cell index are computed from those bounds.
         this.mapData.processRegions(1455293567);
         this.mapData.processIcons((byte)17);
         this.mapData.computeBounds(1729800200);
         // Both origins come from the low bounds. Every region index below is relative to those
         // bounds, so cell [0][0] is the region at the low x and low y bounds.
         this.originX = this.mapData.getLowXValue(-312550919) * -1133576896;
         this.originY = this.mapData.getLowYValue((byte)77) * 683889472;
         // The span is inclusive: bounds 48 to 50 give 50 - 48 + 1 = 3 before encoding.
         this.width = (this.mapData.getHighXValue(833223947) - this.mapData.getLowXValue(-312550919) + 1) * 1526618688;
         this.height = (this.mapData.getHighYValue((byte)61) - this.mapData.getLowYValue((byte)64) + 1) * 1707242048;
         // Plain, unencoded region counts used only to size the grid; with the bounds above the
         // grid is 3 columns wide.
         int regionsWide = this.mapData.getHighXValue(312371387) - this.mapData.getLowXValue(-312550919) + 1;
         int regionsHigh = this.mapData.getHighYValue((byte)16) - this.mapData.getLowYValue((byte)49) + 1;
         System.nanoTime();
         System.nanoTime();
         // WorldMapRegion's static cache is flushed before any new region is built, so the new
         // cells reuse nothing cached for the previous map.
         WorldMapRegion.flushCache();
         // Every slot starts null; the two passes below fill them.
         this.tiles = new WorldMapRegion[regionsWide][regionsHigh];
         Iterator iterator = this.mapData.regionDefinitions.iterator();

         while(iterator.hasNext()) {
            WorldMapCoord definition = (WorldMapCoord)iterator.next();
            // The definition's region coordinates are read through its fields named width and
            // level, each decoded with its own multiplier.
            int regionX = definition.width * 827902535;
            int regionY = definition.level * -255256689;
            // Turns absolute region coordinates into grid indices: region x 50 with low bound 48
            // lands in column 2. A definition outside the bounds throws
            // ArrayIndexOutOfBoundsException. When two definitions share a cell, only the later
            // one is kept.
            int column = regionX - this.mapData.getLowXValue(-312550919);
            int row = regionY - this.mapData.getLowYValue((byte)18);
            // Each region gets the map's background colour and the shared icon map, then
            // assignRegion receives its definition and the icon data.
            this.tiles[column][row] = new WorldMapRegion(regionX, regionY, this.mapData.getBackgroundColor(-1985713734), this.icons);
            this.tiles[column][row].assignRegion(definition, this.mapData.iconData, 497408568);
         }

         // regions without a definition are filled from the shared section data
         for(int column = 0; column < regionsWide; ++column) {
            for(int row = 0; row < regionsHigh; ++row) {
               if(this.tiles[column][row] == null) {
                  // Recovers absolute region coordinates from the indices, the reverse of the
                  // column and row computation in the first pass.
                  int regionX = column + this.mapData.getLowXValue(-312550919);
                  int regionY = row + this.mapData.getLowYValue((byte)59);
                  this.tiles[column][row] = new WorldMapRegion(regionX, regionY, this.mapData.getBackgroundColor(-1985713734), this.icons);
                  // Cells without a definition of their own take their areas from the shared
                  // section data instead.
                  this.tiles[column][row].addAreasFromSet(this.mapData.sectionData, this.mapData.iconData, 712261692);
               }
            }
         }

         System.nanoTime();
         System.nanoTime();
         // The overlay file is optional. When it is absent, listener keeps its old value, which is
         // null on a new instance, and the marker methods then draw nothing.
         if(archive.hasFile(SettingsL.overlaySettings.name, mapName, -580857019)) {
            this.listener = SceneTile.decodeImage(archive.getFile(SettingsL.overlaySettings.name, mapName, (byte)-77), (byte)119);
         }

         System.nanoTime();
         // Releases the archive's cached groups and files once every read for this map has
         // finished.
         archive.clearGroups((byte)8);
         archive.clearFiles(1918208312);
         // Set last, so isLoaded turns true only when the grid and the overlay are both in place.
         this.loaded = true;
      }

   }

   /**
    * Runs the same steps in the same order as loadMap; only the constant arguments passed to the
    * archive and map-data calls differ. The loading guard turns it into a no-op once any load has
    * started.
    */
   public void reloadMap(Archive archive, String mapName, boolean decodeFlag) {
      if(!this.loading) {
         this.loaded = false;
         this.loading = true;
         System.nanoTime();
         int groupId = archive.getGroupId(SettingsL.mainSettings.name, (byte)1);
         int fileId = archive.getFileId(groupId, mapName, 919498240);
         Buffer2 definitionBuffer = new Buffer2(archive.getFile(SettingsL.mainSettings.name, mapName, (byte)-10));
         Buffer2 regionBuffer = new Buffer2(archive.getFile(SettingsL.fallbackSettings.name, mapName, (byte)-46));
         System.nanoTime();
         System.nanoTime();
         this.mapData = new CollisionData();

         try {
            this.mapData.decode(definitionBuffer, regionBuffer, fileId, decodeFlag, -1685416357);
         } catch (IllegalStateException e) {
            return;
         }

         this.mapData.processRegions(1455293567);
         this.mapData.processIcons((byte)-15);
         this.mapData.computeBounds(-1820509433);
         this.originX = this.mapData.getLowXValue(-312550919) * -1133576896;
         this.originY = this.mapData.getLowYValue((byte)36) * 683889472;
         this.width = (this.mapData.getHighXValue(-1403788403) - this.mapData.getLowXValue(-312550919) + 1) * 1526618688;
         this.height = (this.mapData.getHighYValue((byte)34) - this.mapData.getLowYValue((byte)39) + 1) * 1707242048;
         int regionsWide = this.mapData.getHighXValue(-39947474) - this.mapData.getLowXValue(-312550919) + 1;
         int regionsHigh = this.mapData.getHighYValue((byte)121) - this.mapData.getLowYValue((byte)21) + 1;
         System.nanoTime();
         System.nanoTime();
         // As in loadMap, the region cache is flushed before the new grid is allocated.
         WorldMapRegion.flushCache();
         this.tiles = new WorldMapRegion[regionsWide][regionsHigh];
         Iterator iterator = this.mapData.regionDefinitions.iterator();

         while(iterator.hasNext()) {
            WorldMapCoord definition = (WorldMapCoord)iterator.next();
            int regionX = definition.width * 827902535;
            int regionY = definition.level * -255256689;
            int column = regionX - this.mapData.getLowXValue(-312550919);
            int row = regionY - this.mapData.getLowYValue((byte)120);
            this.tiles[column][row] = new WorldMapRegion(regionX, regionY, this.mapData.getBackgroundColor(-1985713734), this.icons);
            this.tiles[column][row].assignRegion(definition, this.mapData.iconData, 143110241);
         }

         for(int column = 0; column < regionsWide; ++column) {
            for(int row = 0; row < regionsHigh; ++row) {
               if(this.tiles[column][row] == null) {
                  int regionX = column + this.mapData.getLowXValue(-312550919);
                  int regionY = row + this.mapData.getLowYValue((byte)51);
                  this.tiles[column][row] = new WorldMapRegion(regionX, regionY, this.mapData.getBackgroundColor(-1985713734), this.icons);
                  this.tiles[column][row].addAreasFromSet(this.mapData.sectionData, this.mapData.iconData, -58511246);
               }
            }
         }

         System.nanoTime();
         System.nanoTime();
         if(archive.hasFile(SettingsL.overlaySettings.name, mapName, -580857019)) {
            this.listener = SceneTile.decodeImage(archive.getFile(SettingsL.overlaySettings.name, mapName, (byte)-92), (byte)111);
         }

         System.nanoTime();
         archive.clearGroups((byte)8);
         archive.clearFiles(-716804534);
         this.loaded = true;
      }

   }

   /**
    * Rebuilds the index from scratch on every call, even when one already exists. It returns the
    * live map held in objectsByType, so changes a caller makes show up in what the marker methods
    * draw. It needs a loaded grid, because the rebuild walks tiles.
    */
   public HashMap getObjectIndex() {
      this.rebuildObjectIndex((byte)-107);
      return this.objectsByType;
   }

   /**
    * One of several readers of loaded that behave the same way.
    */
   public boolean isLoadComplete() {
      return this.loaded;
   }

   /**
    * Lays out the elements of every cell overlapping the world rectangle inside the screen box.
    * The first pass optionally refreshes each cell's icons and then lays them out. The second pass
    * runs highlightIcons over the same cells, so flashing is applied only after every cell has
    * been laid out.
    */
   public final void drawHighlightedTiles(int startX, int startY, int endX, int endY, int screenLeft, int screenTop, int screenRight, int screenBottom, HashSet visibleTypes, HashSet flashingTypes, int flashCycle, int flashPeriod, boolean resetElements) {
      WorldMapRectangleImpl range = this.computeTileRange(startX, startY, endX, endY, 1682215120);
      // getZoom ignores both arguments and returns the client's current map zoom. regionSize is
      // that zoom times 64, truncated: zoom 1.5 gives 96 pixels per region.
      float zoom = this.getZoom(screenRight - screenLeft, endX - startX, 1965126398);
      int regionSize = (int)(zoom * 64.0F);
      // World coordinates of the rectangle's start corner; each cell is positioned relative to
      // them.
      int worldX = this.originX * -298264483 + startX;
      int worldY = startY + this.originY * -1353518203;

      int x;
      int y;
      // Decoded, range.plane is the first column and range.minY the column count; range.flags is
      // the first row and range.minX the row count.
      for(x = range.plane * 1721050557; x < range.plane * 1721050557 + range.minY * 1539762259; ++x) {
         for(y = range.flags * 437187605; y < range.flags * 437187605 + range.minX * 1201232349; ++y) {
            if(resetElements) {
               this.tiles[x][y].refreshAllIcons(1925932050);
            }

            // Screen x grows with world x: a cell whose base lies 64 world units right of worldX
            // starts 128 pixels right of screenLeft at regionSize 128. Screen y is flipped: the
            // cell's top edge, at its base plus 64, is measured upward from screenBottom.
            this.tiles[x][y].layoutAllChecked((this.tiles[x][y].baseX * 874256704 - worldX) * regionSize / 64 + screenLeft, screenBottom - (this.tiles[x][y].baseY * -915954240 - worldY + 64) * regionSize / 64, regionSize, visibleTypes, 1745914000);
         }
      }

      // Skipped for a null set or a cycle of zero or less, so callers may pass null when nothing
      // flashes.
      if(flashingTypes != null && flashCycle > 0) {
         for(x = range.plane * 1721050557; x < range.minY * 1539762259 + range.plane * 1721050557; ++x) {
            for(y = range.flags * 437187605; y < range.flags * 437187605 + range.minX * 1201232349; ++y) {
               this.tiles[x][y].highlightIcons(flashingTypes, flashCycle, flashPeriod, -108746469);
            }
         }
      }

   }

   /**
    * Drops the element index so the next drawMarkers or drawObjectMarkers call rebuilds it from
    * the current cell data; getObjectIndex rebuilds it regardless.
    */
   public final void invalidateIndex() {
      this.objectsByType = null;
   }

   /**
    * Same load sequence as loadMap, with every runtime exception wrapped by Errors.wrap under a
    * fixed label. guard must be negative. With zero or above, the method returns at the start of
    * the fill loop, leaving cells without definitions null and loaded false.
    */
   public void loadMapChecked(Archive archive, String mapName, boolean decodeFlag, byte guard) {
      try {
         if(!this.loading) {
            this.loaded = false;
            this.loading = true;
            System.nanoTime();
            int groupId = archive.getGroupId(SettingsL.mainSettings.name, (byte)1);
            int fileId = archive.getFileId(groupId, mapName, -192075069);
            Buffer2 definitionBuffer = new Buffer2(archive.getFile(SettingsL.mainSettings.name, mapName, (byte)-123));
            Buffer2 regionBuffer = new Buffer2(archive.getFile(SettingsL.fallbackSettings.name, mapName, (byte)-55));
            System.nanoTime();
            System.nanoTime();
            this.mapData = new CollisionData();

            try {
               this.mapData.decode(definitionBuffer, regionBuffer, fileId, decodeFlag, -1685416357);
            } catch (IllegalStateException e) {
               return;
            }

            this.mapData.processRegions(1455293567);
            this.mapData.processIcons((byte)13);
            this.mapData.computeBounds(-180689679);
            this.originX = this.mapData.getLowXValue(-312550919) * -1133576896;
            this.originY = this.mapData.getLowYValue((byte)17) * 683889472;
            this.width = (this.mapData.getHighXValue(1872119291) - this.mapData.getLowXValue(-312550919) + 1) * 1526618688;
            this.height = (this.mapData.getHighYValue((byte)13) - this.mapData.getLowYValue((byte)91) + 1) * 1707242048;
            int regionsWide = this.mapData.getHighXValue(2045339305) - this.mapData.getLowXValue(-312550919) + 1;
            int regionsHigh = this.mapData.getHighYValue((byte)54) - this.mapData.getLowYValue((byte)69) + 1;
            System.nanoTime();
            System.nanoTime();
            WorldMapRegion.flushCache();
            this.tiles = new WorldMapRegion[regionsWide][regionsHigh];
            Iterator iterator = this.mapData.regionDefinitions.iterator();

            while(iterator.hasNext()) {
               WorldMapCoord definition = (WorldMapCoord)iterator.next();
               int regionX = definition.width * 827902535;
               int regionY = definition.level * -255256689;
               int column = regionX - this.mapData.getLowXValue(-312550919);
               int row = regionY - this.mapData.getLowYValue((byte)45);
               this.tiles[column][row] = new WorldMapRegion(regionX, regionY, this.mapData.getBackgroundColor(-1985713734), this.icons);
               this.tiles[column][row].assignRegion(definition, this.mapData.iconData, 1952397338);
            }

            for(int column = 0; column < regionsWide; ++column) {
               if(guard >= 0) {
                  return;
               }

               for(int row = 0; row < regionsHigh; ++row) {
                  if(this.tiles[column][row] == null) {
                     if(guard >= 0) {
                        // Reached only by a non-negative guard, which the column loop has already
                        // turned back, so a negative guard passes straight through here.
                        throw new IllegalStateException();
                     }

                     int regionX = column + this.mapData.getLowXValue(-312550919);
                     int regionY = row + this.mapData.getLowYValue((byte)16);
                     this.tiles[column][row] = new WorldMapRegion(regionX, regionY, this.mapData.getBackgroundColor(-1985713734), this.icons);
                     this.tiles[column][row].addAreasFromSet(this.mapData.sectionData, this.mapData.iconData, -1854355709);
                  }
               }
            }

            System.nanoTime();
            System.nanoTime();
            if(archive.hasFile(SettingsL.overlaySettings.name, mapName, -580857019)) {
               if(guard >= 0) {
                  throw new IllegalStateException();
               }

               this.listener = SceneTile.decodeImage(archive.getFile(SettingsL.overlaySettings.name, mapName, (byte)-67), (byte)112);
            }

            System.nanoTime();
            archive.clearGroups((byte)8);
            archive.clearFiles(-761395293);
            this.loaded = true;
         }
      } catch (RuntimeException e) {
         // The IllegalStateException from decode is caught further in and returns quietly; runtime
         // exceptions from the other calls reach this wrapper.
         throw Errors.wrap(e, new StringBuilder().append("ic.f(").append(')').toString());
      }

   }

   /**
    * Returns loaded; guard is never read. isLoaded routes through this method.
    */
   public boolean isReadyChecked(int guard) {
      try {
         return this.loaded;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, new StringBuilder().append("ic.n(").append(')').toString());
      }
   }

   /**
    * Same effect as invalidateIndex.
    */
   public final void invalidateIndexB() {
      this.objectsByType = null;
   }

   /**
    * Same effect as invalidateIndex.
    */
   public final void invalidateIndexC() {
      this.objectsByType = null;
   }

   /**
    * Same two-pass layout and flashing as drawHighlightedTiles, with runtime exceptions wrapped. A
    * guard below 205132579 lets it run through. At or above that value it throws inside the loops,
    * or returns before the flashing pass if no cell was visited.
    */
   public final void drawLayersChecked(int startX, int startY, int endX, int endY, int screenLeft, int screenTop, int screenRight, int screenBottom, HashSet visibleTypes, HashSet flashingTypes, int flashCycle, int flashPeriod, boolean resetElements, int guard) {
      try {
         WorldMapRectangleImpl range = this.computeTileRange(startX, startY, endX, endY, 1682215120);
         float zoom = this.getZoom(screenRight - screenLeft, endX - startX, 2077708304);
         int regionSize = (int)(zoom * 64.0F);
         int worldX = this.originX * -298264483 + startX;
         int worldY = startY + this.originY * -1353518203;

         int x;
         int y;
         for(x = range.plane * 1721050557; x < range.plane * 1721050557 + range.minY * 1539762259; ++x) {
            if(guard >= 205132579) {
               throw new IllegalStateException();
            }

            for(y = range.flags * 437187605; y < range.flags * 437187605 + range.minX * 1201232349; ++y) {
               if(guard >= 205132579) {
                  throw new IllegalStateException();
               }

               if(resetElements) {
                  if(guard >= 205132579) {
                     throw new IllegalStateException();
                  }

                  this.tiles[x][y].refreshAllIcons(1064632767);
               }

               this.tiles[x][y].layoutAllChecked((this.tiles[x][y].baseX * 874256704 - worldX) * regionSize / 64 + screenLeft, screenBottom - (this.tiles[x][y].baseY * -915954240 - worldY + 64) * regionSize / 64, regionSize, visibleTypes, 376150308);
            }
         }

         // The null check comes before the cycle check, so a null flashingTypes ends the method
         // without touching the guard.
         if(flashingTypes != null) {
            if(guard >= 205132579) {
               return;
            }

            if(flashCycle > 0) {
               if(guard >= 205132579) {
                  return;
               }

               for(x = range.plane * 1721050557; x < range.minY * 1539762259 + range.plane * 1721050557; ++x) {
                  if(guard >= 205132579) {
                     throw new IllegalStateException();
                  }

                  for(y = range.flags * 437187605; y < range.flags * 437187605 + range.minX * 1201232349; ++y) {
                     this.tiles[x][y].highlightIcons(flashingTypes, flashCycle, flashPeriod, -108746469);
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, new StringBuilder().append("ic.s(").append(')').toString());
      }

   }

   /**
    * Same effect as invalidateIndex.
    */
   public final void invalidateIndexD() {
      this.objectsByType = null;
   }

   /**
    * Same steps, order and failure handling as loadMap.
    */
   public void reloadMapB(Archive archive, String mapName, boolean decodeFlag) {
      if(!this.loading) {
         this.loaded = false;
         this.loading = true;
         System.nanoTime();
         int groupId = archive.getGroupId(SettingsL.mainSettings.name, (byte)1);
         int fileId = archive.getFileId(groupId, mapName, 851248597);
         Buffer2 definitionBuffer = new Buffer2(archive.getFile(SettingsL.mainSettings.name, mapName, (byte)-15));
         Buffer2 regionBuffer = new Buffer2(archive.getFile(SettingsL.fallbackSettings.name, mapName, (byte)-26));
         System.nanoTime();
         System.nanoTime();
         this.mapData = new CollisionData();

         try {
            this.mapData.decode(definitionBuffer, regionBuffer, fileId, decodeFlag, -1685416357);
         } catch (IllegalStateException e) {
            return;
         }

         this.mapData.processRegions(1455293567);
         this.mapData.processIcons((byte) 79);
         this.mapData.computeBounds(1852699700);
         this.originX = this.mapData.getLowXValue(-312550919) * -1133576896;
         this.originY = this.mapData.getLowYValue((byte) 84) * 683889472;
         this.width = (this.mapData.getHighXValue(-1094450767) - this.mapData.getLowXValue(-312550919) + 1) * 1526618688;
         this.height = (this.mapData.getHighYValue((byte) 32) - this.mapData.getLowYValue((byte) 99) + 1) * 1707242048;
         int regionsWide = this.mapData.getHighXValue(40338686) - this.mapData.getLowXValue(-312550919) + 1;
         int regionsHigh = this.mapData.getHighYValue((byte) 119) - this.mapData.getLowYValue((byte) 94) + 1;
         System.nanoTime();
         System.nanoTime();
         WorldMapRegion.flushCache();
         this.tiles = new WorldMapRegion[regionsWide][regionsHigh];
         Iterator iterator = this.mapData.regionDefinitions.iterator();

         while (iterator.hasNext()) {
            WorldMapCoord definition = (WorldMapCoord) iterator.next();
            int regionX = definition.width * 827902535;
            int regionY = definition.level * -255256689;
            int column = regionX - this.mapData.getLowXValue(-312550919);
            int row = regionY - this.mapData.getLowYValue((byte) 97);
            this.tiles[column][row] = new WorldMapRegion(regionX, regionY, this.mapData.getBackgroundColor(-1985713734), this.icons);
            this.tiles[column][row].assignRegion(definition, this.mapData.iconData, 987899871);
         }

         for (int column = 0; column < regionsWide; ++column) {
            for (int row = 0; row < regionsHigh; ++row) {
               if (this.tiles[column][row] == null) {
                  int regionX = column + this.mapData.getLowXValue(-312550919);
                  int regionY = row + this.mapData.getLowYValue((byte) 125);
                  this.tiles[column][row] = new WorldMapRegion(regionX, regionY, this.mapData.getBackgroundColor(-1985713734), this.icons);
                  this.tiles[column][row].addAreasFromSet(this.mapData.sectionData, this.mapData.iconData, 1322104370);
               }
            }
         }

         System.nanoTime();
         System.nanoTime();
         if (archive.hasFile(SettingsL.overlaySettings.name, mapName, -580857019)) {
            this.listener = SceneTile.decodeImage(archive.getFile(SettingsL.overlaySettings.name, mapName, (byte) -75), (byte) 101);
         }

         System.nanoTime();
         archive.clearGroups((byte) 8);
         archive.clearFiles(-565650482);
         this.loaded = true;
      }
   }

   /**
    * Draws the overlay image scaled into the box at x, y with size drawWidth by drawHeight. During
    * the first half of each flash period it also draws a small filled circle at every shown
    * element whose id is in flashingTypes. The body runs only with guard above -1976246424; at or
    * below that value it throws or returns at the first check it reaches.
    */
   public void drawObjectMarkers(int x, int y, int drawWidth, int drawHeight, HashSet flashingTypes, int flashCycle, int flashPeriod, int guard) {
      try {
         if (this.listener == null) {
            if (guard <= -1976246424) {
               throw new IllegalStateException();
            }

            return;
         }

         this.listener.drawScaled(x, y, drawWidth, drawHeight);
         // Flashing alternates by halves. With flashPeriod 40, cycles 0 to 19 of each period draw
         // the circles and 20 to 39 draw nothing: cycle 55 gives 55 % 40 = 15, which draws.
         // flashPeriod must not be zero, or the modulo throws ArithmeticException.
         if (flashCycle > 0) {
            if (flashCycle % flashPeriod >= flashPeriod / 2) {
               if (guard <= -1976246424) {
                  throw new IllegalStateException();
               }
            } else {
               // The index is built here if it is null. An existing index is reused as it is, even
               // if cells changed after it was built, until an invalidate call drops it.
               if (this.objectsByType == null) {
                  if (guard <= -1976246424) {
                     return;
                  }

                  this.rebuildObjectIndex((byte) -83);
               }

               Iterator typeIterator = flashingTypes.iterator();

               while (typeIterator.hasNext()) {
                  if (guard <= -1976246424) {
                     throw new IllegalStateException();
                  }

                  // flashingTypes must be non-null whenever flashCycle is positive, and must hold
                  // Integers. Each one is unboxed and used as a key.
                  int type = (Integer) typeIterator.next();
                  List elements = (List) this.objectsByType.get(type);
                  // Ids with no shown elements have no entry and are skipped.
                  if (elements == null) {
                     if (guard <= -1976246424) {
                        throw new IllegalStateException();
                     }

                     continue;
                  }

                  Iterator elementIterator = elements.iterator();

                  while (elementIterator.hasNext()) {
                     if (guard <= -1976246424) {
                        return;
                     }

                     WorldMapElementBase element = (WorldMapElementBase) elementIterator.next();
                     // The element's offset from the map origin is scaled by drawWidth over the
                     // decoded width, and likewise for height. An offset of 50 with width 200 and
                     // drawWidth 400 lands 100 pixels right of x. y is flipped, so an offset of
                     // zero lands on the box's bottom edge at y + drawHeight.
                     SoftwareRasterizer2D.fillCircleAlpha((element.coordinate.x * 1503101631 - this.originX * -298264483) * drawWidth / (this.width * -363583783) + x, drawHeight - (element.coordinate.y * -698726205 - this.originY * -1353518203) * drawHeight / (this.height * -857120647) + y, 2, 16776960, 256);
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, new StringBuilder().append("ic.z(").append(')').toString());
      }
   }

   /**
    * Same as renderRegionTiles, with runtime exceptions wrapped. guard 943723492 makes it throw or
    * return at the first check it reaches; any other value lets it run.
    */
   public final void renderRegionTilesChecked(int startX, int startY, int endX, int endY, int screenLeft, int screenTop, int screenRight, int screenBottom, int guard) {
      try {
         int[] savedPixels = SoftwareRasterizer2D.pixels;
         int savedWidth = SoftwareRasterizer2D.width;
         int savedHeight = SoftwareRasterizer2D.height;
         int[] savedClip = new int[4];
         SoftwareRasterizer2D.saveClip(savedClip);
         WorldMapRectangleImpl range = this.computeTileRange(startX, startY, endX, endY, 1682215120);
         float zoom = this.getZoom(screenRight - screenLeft, endX - startX, 2115280231);
         // The integer scale rounds zoom up, so zoom 1.25 uses the masks for scale 2. regionSize
         // below uses the unrounded zoom, giving 80 pixels for 1.25.
         int scale = (int)Math.ceil((double)zoom);
         this.zoomLevel = 759222867 * scale;
         if(!this.zoomTileCache.containsKey(scale)) {
            if(guard == 943723492) {
               throw new IllegalStateException();
            }

            WorldMapScaleMasks masks = new WorldMapScaleMasks(scale);
            masks.ensureMasksLoaded(1299949340);
            this.zoomTileCache.put(scale, masks);
         }

         // Inclusive last indices, covering the same cells as the exclusive bounds used in the
         // blit loop.
         int lastX = range.minY * 1539762259 + range.plane * 1721050557 - 1;
         int lastY = range.minX * 1201232349 + range.flags * 437187605 - 1;

         for(int x = range.plane * 1721050557; x <= lastX; ++x) {
            if(guard == 943723492) {
               throw new IllegalStateException();
            }

            for(int y = range.flags * 437187605; y <= lastY; ++y) {
               if(guard == 943723492) {
                  return;
               }

               this.tiles[x][y].renderLevelC(scale, (WorldMapScaleMasks)this.zoomTileCache.get(scale), this.textures, this.spriteLoader, this.textureLoader, (byte) -120);
            }
         }

         // The saved target and clip are put back before the blit pass, so drawCachedSprite draws
         // into the target that was active on entry.
         SoftwareRasterizer2D.bindPixels(savedPixels, savedWidth, savedHeight);
         SoftwareRasterizer2D.restoreClip(savedClip);
         int regionSize = (int)(64.0F * zoom);
         int worldX = this.originX * -298264483 + startX;
         int worldY = this.originY * -1353518203 + startY;

         for(int x = range.plane * 1721050557; x < range.plane * 1721050557 + range.minY * 1539762259; ++x) {
            if(guard == 943723492) {
               return;
            }

            for(int y = range.flags * 437187605; y < range.minX * 1201232349 + range.flags * 437187605; ++y) {
               if(guard == 943723492) {
                  return;
               }

               this.tiles[x][y].drawCachedSprite((this.tiles[x][y].baseX * 874256704 - worldX) * regionSize / 64 + screenLeft, screenBottom - (this.tiles[x][y].baseY * -915954240 - worldY + 64) * regionSize / 64, regionSize, -583808564);
            }
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, new StringBuilder().append("ic.v(").append(')').toString());
      }

   }

   /**
    * Returns the grid array itself, so callers see the same cells and can change them; null before
    * a load.
    */
   @Override
   public RSWorldMapRegion[][] getMapRegions_2() {
      return this.tiles;
   }

   /**
    * Both sizes are ignored further down; the result is the client's current zoom.
    */
   @Override
   public float getPixelsPerTile(int screenSize, int worldSize) {
      return this.getZoom(screenSize, worldSize, 2050696348);
   }

   /**
    * Decoded originX, the same value the range and draw methods add to caller x coordinates.
    */
   @Override
   public int getSurfaceOffsetX() {
      return this.originX * -298264483;
   }

   /**
    * Decoded originY, the same value the range and draw methods add to caller y coordinates.
    */
   @Override
   public int getSurfaceOffsetY() {
      return this.originY * -1353518203;
   }

   // Converts a world rectangle into the range of region indices it covers, clamped to the loaded grid.
   WorldMapRectangleImpl computeTileRange(int startX, int startY, int endX, int endY, int guard) {
      try {
         // In the returned range, plane is the first column, minY the column count, flags the
         // first row and minX the row count, each stored encoded. Callers must decode them with
         // the multipliers used below.
         WorldMapRectangleImpl range = new WorldMapRectangleImpl(this);
         int worldStartX = startX + this.originX * -298264483;
         int worldStartY = this.originY * -1353518203 + startY;
         int worldEndX = this.originX * -298264483 + endX;
         int worldEndY = endY + this.originY * -1353518203;
         // Dividing by 64 maps world coordinates to region indices. Integer division truncates
         // toward zero, so world x -10 gives region 0, the same as world x 10.
         int regionStartX = worldStartX / 64;
         int regionStartY = worldStartY / 64;
         int regionEndX = worldEndX / 64;
         int regionEndY = worldEndY / 64;
         // Counts include both end regions: world x 100 to 300 gives regions 1 to 4, a count of 4.
         range.minY = (regionEndX - regionStartX + 1) * 1602198491;
         range.minX = (regionEndY - regionStartY + 1) * -1929525643;
         // Start indices are relative to the grid's low bounds, so with a low x bound of 0 the
         // range above starts at column 1.
         range.plane = (regionStartX - this.mapData.getLowXValue(-312550919)) * -1716568683;
         range.flags = (regionStartY - this.mapData.getLowYValue((byte) 65)) * -667731139;
         // Left overhang: a start of -2 with a count of 5 becomes a start of 0 with a count of 3,
         // dropping the cells that fall before the grid.
         if(range.plane * 1721050557 < 0) {
            // Every caller in this class passes 1682215120, so these guard checks never throw.
            if(guard != 1682215120) {
               throw new IllegalStateException();
            }

            range.minY += range.plane * -348932177;
            range.plane = 0;
         }

         // Right overhang: with a grid 3 columns wide, start 1 and count 4, the start exceeds 3 -
         // 4 = -1, so the count shrinks to 3 - 1 = 2.
         if(range.plane * 1721050557 > this.tiles.length - range.minY * 1539762259) {
            if(guard != 1682215120) {
               throw new IllegalStateException();
            }

            range.minY = (this.tiles.length - range.plane * 1721050557) * 1602198491;
         }

         // The same two clamps as for columns, applied to rows against the length of the first
         // column.
         if(range.flags * 437187605 < 0) {
            if(guard != 1682215120) {
               throw new IllegalStateException();
            }

            range.minX += range.flags * 777964441;
            range.flags = 0;
         }

         if(range.flags * 437187605 > this.tiles[0].length - range.minX * 1201232349) {
            if(guard != 1682215120) {
               throw new IllegalStateException();
            }

            range.minX = (this.tiles[0].length - range.flags * 437187605) * -1929525643;
         }

         // Final cap on both counts by the grid size. A rectangle entirely outside the grid leaves
         // a count of zero or less. Start 5 with count 2 on a grid 3 wide becomes count -2, and
         // every caller's loop then runs no iterations.
         range.minY = Math.min(range.minY * 1539762259, this.tiles.length) * 1602198491;
         range.minX = Math.min(range.minX * 1201232349, this.tiles[0].length) * -1929525643;
         return range;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, new StringBuilder().append("ic.i(").append(')').toString());
      }
   }

   /**
    * Reports loaded through isReadyChecked; the guard value it passes is never examined.
    */
   @Override
   public boolean isLoaded() {
      return this.isReadyChecked(1385613982);
   }

   /**
    * Hit-tests the cells covering the world rectangle and returns every element each one reports
    * at the mouse point, cell by cell, columns in the outer loop. Before a completed load it
    * returns an empty list. guard 1 makes it throw; any other value lets it run. Runtime
    * exceptions are wrapped.
    */
   public List collectObjectsChecked(int startX, int startY, int endX, int endY, int screenX, int screenY, int screenWidth, int screenHeight, int mouseX, int mouseY, byte guard) {
      try {
         LinkedList found = new LinkedList();
         if(!this.loaded) {
            if(guard == 1) {
               throw new IllegalStateException();
            }

            return found;
         } else {
            WorldMapRectangleImpl range = this.computeTileRange(startX, startY, endX, endY, 1682215120);
            // Only the screen width goes into the zoom call, and getZoom ignores it anyway.
            int regionSize = (int)(this.getZoom(screenWidth, endX - startX, 2050696348) * 64.0F);
            int worldX = startX + this.originX * -298264483;
            int worldY = startY + this.originY * -1353518203;

            for(int x = range.plane * 1721050557; x < range.plane * 1721050557 + range.minY * 1539762259; ++x) {
               for(int y = range.flags * 437187605; y < range.flags * 437187605 + range.minX * 1201232349; ++y) {
                  if(guard == 1) {
                     throw new IllegalStateException();
                  }

                  // Each cell gets its own screen corner, with the bottom edge at screenY +
                  // screenHeight, uses the same placement formula as the draw methods, and returns
                  // the elements it finds under the mouse point.
                  List elements = this.tiles[x][y].objectsAt((this.tiles[x][y].baseX * 874256704 - worldX) * regionSize / 64 + screenX, screenHeight + screenY - (this.tiles[x][y].baseY * -915954240 - worldY + 64) * regionSize / 64, regionSize, mouseX, mouseY, 461574791);
                  if(!elements.isEmpty()) {
                     if(guard == 1) {
                        throw new IllegalStateException();
                     }

                     found.addAll(elements);
                  }
               }
            }

            return found;
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, new StringBuilder().append("ic.j(").append(')').toString());
      }
   }

   // Groups the shown map elements of every region by their element id.
   void rebuildObjectIndex(byte guard) {
      try {
         // A non-negative guard returns here when no index exists, leaving objectsByType null.
         // Every caller in this class passes a negative value, so the map is created.
         if(this.objectsByType == null) {
            if(guard >= 0) {
               return;
            }

            this.objectsByType = new HashMap();
         }

         // Old lists are discarded, not merged, so elements that have left the cells since the
         // last build also leave the index.
         this.objectsByType.clear();

         for(int x = 0; x < this.tiles.length; ++x) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }

            for(int y = 0; y < this.tiles[x].length; ++y) {
               if(guard >= 0) {
                  return;
               }

               // Every cell is visited. tiles must already be allocated, since this loop reads its
               // length and a call before any load throws NullPointerException.
               Iterator iterator = this.tiles[x][y].collectIcons((short)128).iterator();

               while(iterator.hasNext()) {
                  if(guard >= 0) {
                     throw new IllegalStateException();
                  }

                  WorldMapElementBase element = (WorldMapElementBase)iterator.next();
                  // Elements whose isShown returns false are left out, so the marker methods never
                  // flash them.
                  if(!element.isShown((byte) 39)) {
                     if(guard >= 0) {
                        throw new IllegalStateException();
                     }

                     continue;
                  }

                  // Elements with the same getFlags value share one list, in the order the grid
                  // and each cell's collection return them.
                  int elementId = element.getFlags(2047367105);
                  if(!this.objectsByType.containsKey(elementId)) {
                     if(guard >= 0) {
                        throw new IllegalStateException();
                     }

                     LinkedList group = new LinkedList();
                     group.add(element);
                     this.objectsByType.put(elementId, group);
                     continue;
                  }

                  ((List)this.objectsByType.get(elementId)).add(element);
               }
            }
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, new StringBuilder().append("ic.k(").append(')').toString());
      }

   }

   /**
    * Same as getObjectIndex, with runtime exceptions wrapped. Its own guard is ignored; the
    * rebuild always receives a negative value.
    */
   public HashMap getObjectIndexChecked(byte guard) {
      try {
         this.rebuildObjectIndex((byte) -108);
         return this.objectsByType;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, new StringBuilder().append("ic.l(").append(')').toString());
      }
   }

   /**
    * All three arguments are ignored. The value is read from the active client's world map on each
    * call, so the draw and hit-test methods follow zoom changes without keeping any zoom state
    * here.
    */
   float getZoom(int screenSize, int worldSize, int guard) {
      return ReflectLinker.activeClient.getWorldMap().getWorldMapZoom();
   }

   /**
    * The unchecked form of drawObjectMarkers: same overlay draw, half-period flashing and circle
    * placement, with no guard and no exception wrapping.
    */
   public void drawMarkers(int x, int y, int drawWidth, int drawHeight, HashSet flashingTypes, int flashCycle, int flashPeriod) {
      if(this.listener == null) {
         return;
      }

      this.listener.drawScaled(x, y, drawWidth, drawHeight);
      // Both conditions must hold. With flashPeriod 10, cycles 1 to 4 and 10 to 14 draw, while
      // cycle 0 never draws because flashCycle must be positive.
      if(flashCycle > 0 && flashCycle % flashPeriod < flashPeriod / 2) {
         if(this.objectsByType == null) {
            this.rebuildObjectIndex((byte) -110);
         }

         Iterator typeIterator = flashingTypes.iterator();

         while(typeIterator.hasNext()) {
            Integer type = (Integer)typeIterator.next();
            // The explicit unboxing means a null entry in flashingTypes throws
            // NullPointerException here.
            int typeId = type;
            List elements = (List)this.objectsByType.get(typeId);
            if(elements != null) {
               Iterator elementIterator = elements.iterator();

               while(elementIterator.hasNext()) {
                  WorldMapElementBase element = (WorldMapElementBase)elementIterator.next();
                  SoftwareRasterizer2D.fillCircleAlpha((element.coordinate.x * 1503101631 - this.originX * -298264483) * drawWidth / (this.width * -363583783) + x, drawHeight - (element.coordinate.y * -698726205 - this.originY * -1353518203) * drawHeight / (this.height * -857120647) + y, 2, 16776960, 256);
               }
            }
         }

      }
   }

   /**
    * Clamps screenSize over worldSize to the range 1 to 8 and snaps any value within 0.05 of a
    * whole number to it. 302 over 100 gives 3.0, 310 over 100 stays 3.1, 50 over 100 gives 1 and
    * 1000 over 100 gives 8. A worldSize of zero makes the ratio infinite, which clamps to 8 or 1,
    * or NaN for 0 over 0; NaN fails both comparisons and is returned as is.
    */
   float clampZoomRatio(int screenSize, int worldSize) {
      float ratio = (float)screenSize / (float)worldSize;
      if(ratio > 8.0F) {
         return 8.0F;
      } else if(ratio < 1.0F) {
         return 1.0F;
      } else {
         float rounded = (float)Math.round(ratio);
         return Math.abs(rounded - ratio) < 0.05F?rounded:ratio;
      }
   }

   /**
    * Same grouping as rebuildObjectIndex without the guard: it always creates the map when none
    * exists, then clears it and refills it from every cell.
    */
   void rebuildObjectIndexB() {
      if(this.objectsByType == null) {
         this.objectsByType = new HashMap();
      }

      this.objectsByType.clear();

      for(int x = 0; x < this.tiles.length; ++x) {
         for(int y = 0; y < this.tiles[x].length; ++y) {
            Iterator iterator = this.tiles[x][y].collectIcons((short)128).iterator();

            while(iterator.hasNext()) {
               WorldMapElementBase element = (WorldMapElementBase)iterator.next();
               if(element.isShown((byte)36)) {
                  int elementId = element.getFlags(1835072117);
                  if(!this.objectsByType.containsKey(elementId)) {
                     LinkedList group = new LinkedList();
                     group.add(element);
                     this.objectsByType.put(elementId, group);
                  } else {
                     ((List)this.objectsByType.get(elementId)).add(element);
                  }
               }
            }
         }
      }

   }

   /**
    * Same computation and results as clampZoomRatio.
    */
   float clampZoomRatioAlt(int screenSize, int worldSize) {
      float ratio = (float)screenSize / (float)worldSize;
      if(ratio > 8.0F) {
         return 8.0F;
      } else if(ratio < 1.0F) {
         return 1.0F;
      } else {
         float rounded = (float)Math.round(ratio);
         return Math.abs(rounded - ratio) < 0.05F?rounded:ratio;
      }
   }

   /**
    * Same computation and results as clampZoomRatio.
    */
   float clampZoomRatioSecond(int screenSize, int worldSize) {
      float ratio = (float)screenSize / (float)worldSize;
      if(ratio > 8.0F) {
         return 8.0F;
      } else if(ratio < 1.0F) {
         return 1.0F;
      } else {
         float rounded = (float)Math.round(ratio);
         return Math.abs(rounded - ratio) < 0.05F?rounded:ratio;
      }
   }

   /**
    * Same grouping as rebuildObjectIndexB.
    */
   void rebuildObjectIndexC() {
      if(this.objectsByType == null) {
         this.objectsByType = new HashMap();
      }

      this.objectsByType.clear();

      for(int x = 0; x < this.tiles.length; ++x) {
         for(int y = 0; y < this.tiles[x].length; ++y) {
            Iterator iterator = this.tiles[x][y].collectIcons((short)128).iterator();

            while(iterator.hasNext()) {
               WorldMapElementBase element = (WorldMapElementBase)iterator.next();
               if(element.isShown((byte)107)) {
                  int elementId = element.getFlags(1899366524);
                  if(!this.objectsByType.containsKey(elementId)) {
                     LinkedList group = new LinkedList();
                     group.add(element);
                     this.objectsByType.put(elementId, group);
                  } else {
                     ((List)this.objectsByType.get(elementId)).add(element);
                  }
               }
            }
         }
      }

   }

   /**
    * Same computation and results as clampZoomRatio.
    */
   float clampZoomRatioThird(int screenSize, int worldSize) {
      float ratio = (float)screenSize / (float)worldSize;
      if(ratio > 8.0F) {
         return 8.0F;
      } else if(ratio < 1.0F) {
         return 1.0F;
      } else {
         float rounded = (float)Math.round(ratio);
         return Math.abs(rounded - ratio) < 0.05F?rounded:ratio;
      }
   }

   /**
    * Same grouping as rebuildObjectIndexB.
    */
   void rebuildObjectIndexD() {
      if(this.objectsByType == null) {
         this.objectsByType = new HashMap();
      }

      this.objectsByType.clear();

      for(int x = 0; x < this.tiles.length; ++x) {
         for(int y = 0; y < this.tiles[x].length; ++y) {
            Iterator iterator = this.tiles[x][y].collectIcons((short)128).iterator();

            while(iterator.hasNext()) {
               WorldMapElementBase element = (WorldMapElementBase)iterator.next();
               if(element.isShown((byte)77)) {
                  int elementId = element.getFlags(1963576437);
                  if(!this.objectsByType.containsKey(elementId)) {
                     LinkedList group = new LinkedList();
                     group.add(element);
                     this.objectsByType.put(elementId, group);
                  } else {
                     ((List)this.objectsByType.get(elementId)).add(element);
                  }
               }
            }
         }
      }

   }

   /**
    * Another reader of loaded.
    */
   public boolean isActive() {
      return this.loaded;
   }

   /**
    * Another reader of loaded.
    */
   public boolean isMapReady() {
      return this.loaded;
   }

   /**
    * Drops the index like invalidateIndex; guard is never read.
    */
   public final void invalidateIndexE(int guard) {
      try {
         this.objectsByType = null;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, new StringBuilder().append("ic.w(").append(')').toString());
      }
   }

   // Pushes a geometry or visibility property of a component onto the script's int stack.
   static int runComponentPositionOp(int opcode, ScriptDefinition script, boolean useDotWidget, byte guard) {
      // Returns 1 when the opcode is handled and a value has been pushed. For an opcode outside
      // 1500 to 1505 it returns 2 and pushes nothing. guard 81 makes every handled opcode, and the
      // target-widget branch, throw.
      try {
         Widget widget;
         // useDotWidget picks ScriptState.targetWidget; otherwise the widget comes from
         // SceneType.current.
         if(useDotWidget) {
            if(guard == 81) {
               throw new IllegalStateException();
            }

            widget = ScriptState.targetWidget;
         } else {
            widget = SceneType.current;
         }

         if(opcode == 1500) {
            if(guard == 81) {
               throw new IllegalStateException();
            }

            // Each push adjusts the encoded stack pointer and writes into the slot one below its
            // new decoded value, the top of the stack. Opcode 1500 pushes the decoded x.
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.x * -142785695;
            return 1;
         }

         if(opcode == 1501) {
            if(guard == 81) {
               throw new IllegalStateException();
            }

            // Opcodes 1501 to 1503 push the decoded y, width and height the same way.
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.y * 628751527;
            return 1;
         }

         if(opcode == 1502) {
            if(guard == 81) {
               throw new IllegalStateException();
            }

            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.width * -1115677773;
            return 1;
         }

         if(opcode == 1503) {
            if(guard == 81) {
               throw new IllegalStateException();
            }

            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.height * 2038548197;
            return 1;
         }

         if(1504 == opcode) {
            if(guard == 81) {
               throw new IllegalStateException();
            }

            // The hidden flag is pushed as 1 or 0, because the stack holds only ints.
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.isHidden ? 1 : 0;
            return 1;
         }

         if(opcode == 1505) {
            if(guard == 81) {
               throw new IllegalStateException();
            }

            // Opcode 1505 pushes the decoded parentId.
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.parentId * -406687343;
            return 1;
         }

         return 2;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, new StringBuilder().append("ic.b(").append(')').toString());
      }
   }

   /**
    * With a positive logout timer it logs out and stops. Otherwise it resets client.timer, sets
    * game state 40 and hands the socket off. guard must be 0, or the logout branch throws instead
    * of logging out.
    */
   public static final void resetWorldMapState(byte guard) {
      try {
         if(client.logoutTimer * 464035559 > 0) {
            if(guard != 0) {
               throw new IllegalStateException();
            }

            AuthScheme.logout(75);
            return;
         }

         client.timer.reset(1441360663);
         // The state change comes before the socket handoff below.
         ClientStateUtil.updateGameState(40, 1121663019);
         // The socket is read before detachConnection, so PlayerInfo.pendingSocket still holds it
         // after the connection lets it go.
         PlayerInfo.pendingSocket = client.packetWriter.getConnectionSafe((byte)42);
         client.packetWriter.detachConnection();
      } catch (RuntimeException e) {
         throw Errors.wrap(e, new StringBuilder().append("ic.fy(").append(')').toString());
      }

   }

   /**
    * Forwards to ClientHelper.addMenuOption with -1 and false as its two extra arguments; guard is
    * never read.
    */
   public static final void addMenuEntry(String action, String target, int opcode, int identifier, int argument1, int argument2, short guard) {
      try {
         ClientHelper.addMenuOption(action, target, opcode, identifier, argument1, argument2, -1, false, (byte)35);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, new StringBuilder().append("ic.jn(").append(')').toString());
      }
   }

   /**
    * Unchecked copy of collectObjectsChecked, visiting the same cells with the same placement and
    * order.
    */
   public List collectObjectsA(int startX, int startY, int endX, int endY, int screenX, int screenY, int screenWidth, int screenHeight, int mouseX, int mouseY) {
      LinkedList found = new LinkedList();
      if(!this.loaded) {
         return found;
      } else {
         WorldMapRectangleImpl range = this.computeTileRange(startX, startY, endX, endY, 1682215120);
         int regionSize = (int)(this.getZoom(screenWidth, endX - startX, 2027764728) * 64.0F);
         int worldX = startX + this.originX * -298264483;
         int worldY = startY + this.originY * -1353518203;

         for(int x = range.plane * 1721050557; x < range.plane * 1721050557 + range.minY * 1539762259; ++x) {
            for(int y = range.flags * 437187605; y < range.flags * 437187605 + range.minX * 1201232349; ++y) {
               List elements = this.tiles[x][y].objectsAt((this.tiles[x][y].baseX * 874256704 - worldX) * regionSize / 64 + screenX, screenHeight + screenY - (this.tiles[x][y].baseY * -915954240 - worldY + 64) * regionSize / 64, regionSize, mouseX, mouseY, -1244866401);
               if(!elements.isEmpty()) {
                  found.addAll(elements);
               }
            }
         }

         return found;
      }
   }

   /**
    * Unchecked copy of collectObjectsChecked, visiting the same cells with the same placement and
    * order.
    */
   public List collectObjectsB(int startX, int startY, int endX, int endY, int screenX, int screenY, int screenWidth, int screenHeight, int mouseX, int mouseY) {
      LinkedList found = new LinkedList();
      if(!this.loaded) {
         return found;
      } else {
         WorldMapRectangleImpl range = this.computeTileRange(startX, startY, endX, endY, 1682215120);
         int regionSize = (int)(this.getZoom(screenWidth, endX - startX, 1973932206) * 64.0F);
         int worldX = startX + this.originX * -298264483;
         int worldY = startY + this.originY * -1353518203;

         for(int x = range.plane * 1721050557; x < range.plane * 1721050557 + range.minY * 1539762259; ++x) {
            for(int y = range.flags * 437187605; y < range.flags * 437187605 + range.minX * 1201232349; ++y) {
               List elements = this.tiles[x][y].objectsAt((this.tiles[x][y].baseX * 874256704 - worldX) * regionSize / 64 + screenX, screenHeight + screenY - (this.tiles[x][y].baseY * -915954240 - worldY + 64) * regionSize / 64, regionSize, mouseX, mouseY, -862133710);
               if(!elements.isEmpty()) {
                  found.addAll(elements);
               }
            }
         }

         return found;
      }
   }

   /**
    * Unchecked copy of collectObjectsChecked, visiting the same cells with the same placement and
    * order.
    */
   public List collectObjectsC(int startX, int startY, int endX, int endY, int screenX, int screenY, int screenWidth, int screenHeight, int mouseX, int mouseY) {
      LinkedList found = new LinkedList();
      if(!this.loaded) {
         return found;
      } else {
         WorldMapRectangleImpl range = this.computeTileRange(startX, startY, endX, endY, 1682215120);
         int regionSize = (int)(this.getZoom(screenWidth, endX - startX, 2028157811) * 64.0F);
         int worldX = startX + this.originX * -298264483;
         int worldY = startY + this.originY * -1353518203;

         for(int x = range.plane * 1721050557; x < range.plane * 1721050557 + range.minY * 1539762259; ++x) {
            for(int y = range.flags * 437187605; y < range.flags * 437187605 + range.minX * 1201232349; ++y) {
               List elements = this.tiles[x][y].objectsAt((this.tiles[x][y].baseX * 874256704 - worldX) * regionSize / 64 + screenX, screenHeight + screenY - (this.tiles[x][y].baseY * -915954240 - worldY + 64) * regionSize / 64, regionSize, mouseX, mouseY, 5562387);
               if(!elements.isEmpty()) {
                  found.addAll(elements);
               }
            }
         }

         return found;
      }
   }

   /**
    * Unchecked copy of collectObjectsChecked, visiting the same cells with the same placement and
    * order.
    */
   public List collectObjectsInRange(int startX, int startY, int endX, int endY, int screenX, int screenY, int screenWidth, int screenHeight, int mouseX, int mouseY) {
      LinkedList found = new LinkedList();
      if(!this.loaded) {
         return found;
      } else {
         WorldMapRectangleImpl range = this.computeTileRange(startX, startY, endX, endY, 1682215120);
         int regionSize = (int)(this.getZoom(screenWidth, endX - startX, 2075826966) * 64.0F);
         int worldX = startX + this.originX * -298264483;
         int worldY = startY + this.originY * -1353518203;

         for(int x = range.plane * 1721050557; x < range.plane * 1721050557 + range.minY * 1539762259; ++x) {
            for(int y = range.flags * 437187605; y < range.flags * 437187605 + range.minX * 1201232349; ++y) {
               List elements = this.tiles[x][y].objectsAt((this.tiles[x][y].baseX * 874256704 - worldX) * regionSize / 64 + screenX, screenHeight + screenY - (this.tiles[x][y].baseY * -915954240 - worldY + 64) * regionSize / 64, regionSize, mouseX, mouseY, 684746084);
               if(!elements.isEmpty()) {
                  found.addAll(elements);
               }
            }
         }

         return found;
      }
   }

   /**
    * Follows the steps of computeTileRange, but with different multipliers and divisors in several
    * places.
    */
   WorldMapRectangleImpl computeTileRangeB(int startX, int startY, int endX, int endY) {
      WorldMapRectangleImpl range = new WorldMapRectangleImpl(this);
      int worldStartX = startX + this.originX * -298264483;
      int worldStartY = this.originY * -1353518203 + startY;
      int worldEndX = this.originX * -298264483 + endX;
      int worldEndY = endY + this.originY * 1577501262;
      int regionStartX = worldStartX / 1184651000;
      int regionStartY = worldStartY / 318842512;
      int regionEndX = worldEndX / 64;
      int regionEndY = worldEndY / 64;
      range.minY = (regionEndX - regionStartX + 1) * -1463034679;
      range.minX = (regionEndY - regionStartY + 1) * -1929525643;
      range.plane = (regionStartX - this.mapData.getLowXValue(-312550919)) * -1716568683;
      range.flags = (regionStartY - this.mapData.getLowYValue((byte) 122)) * -667731139;
      if(range.plane * 1721050557 < 0) {
         range.minY += range.plane * -348932177;
         range.plane = 0;
      }

      if(range.plane * 1721050557 > this.tiles.length - range.minY * 1539762259) {
         range.minY = (this.tiles.length - range.plane * 1448125266) * 1602198491;
      }

      if(range.flags * -1353265873 < 0) {
         range.minX += range.flags * 777964441;
         range.flags = 0;
      }

      if(range.flags * 1977297740 > this.tiles[0].length - range.minX * 1422008250) {
         range.minX = (this.tiles[0].length - range.flags * -876257793) * -1929525643;
      }

      range.minY = Math.min(range.minY * 1539762259, this.tiles.length) * -1674770622;
      range.minX = Math.min(range.minX * 7897866, this.tiles[0].length) * -1103195677;
      return range;
   }

   /**
    * Same arithmetic and clamping as computeTileRange, without the guard checks or exception
    * wrapping.
    */
   WorldMapRectangleImpl computeTileRangeC(int startX, int startY, int endX, int endY) {
      WorldMapRectangleImpl range = new WorldMapRectangleImpl(this);
      int worldStartX = startX + this.originX * -298264483;
      int worldStartY = this.originY * -1353518203 + startY;
      int worldEndX = this.originX * -298264483 + endX;
      int worldEndY = endY + this.originY * -1353518203;
      int regionStartX = worldStartX / 64;
      int regionStartY = worldStartY / 64;
      int regionEndX = worldEndX / 64;
      int regionEndY = worldEndY / 64;
      range.minY = (regionEndX - regionStartX + 1) * 1602198491;
      range.minX = (regionEndY - regionStartY + 1) * -1929525643;
      range.plane = (regionStartX - this.mapData.getLowXValue(-312550919)) * -1716568683;
      range.flags = (regionStartY - this.mapData.getLowYValue((byte) 11)) * -667731139;
      if(range.plane * 1721050557 < 0) {
         range.minY += range.plane * -348932177;
         range.plane = 0;
      }

      if(range.plane * 1721050557 > this.tiles.length - range.minY * 1539762259) {
         range.minY = (this.tiles.length - range.plane * 1721050557) * 1602198491;
      }

      if(range.flags * 437187605 < 0) {
         range.minX += range.flags * 777964441;
         range.flags = 0;
      }

      if(range.flags * 437187605 > this.tiles[0].length - range.minX * 1201232349) {
         range.minX = (this.tiles[0].length - range.flags * 437187605) * -1929525643;
      }

      range.minY = Math.min(range.minY * 1539762259, this.tiles.length) * 1602198491;
      range.minX = Math.min(range.minX * 1201232349, this.tiles[0].length) * -1929525643;
      return range;
   }

   /**
    * Unchecked copy of collectObjectsChecked, visiting the same cells with the same placement and
    * order.
    */
   public List collectObjectsD(int startX, int startY, int endX, int endY, int screenX, int screenY, int screenWidth, int screenHeight, int mouseX, int mouseY) {
      LinkedList found = new LinkedList();
      if(!this.loaded) {
         return found;
      } else {
         WorldMapRectangleImpl range = this.computeTileRange(startX, startY, endX, endY, 1682215120);
         int regionSize = (int)(this.getZoom(screenWidth, endX - startX, 1984294448) * 64.0F);
         int worldX = startX + this.originX * -298264483;
         int worldY = startY + this.originY * -1353518203;

         for(int x = range.plane * 1721050557; x < range.plane * 1721050557 + range.minY * 1539762259; ++x) {
            for(int y = range.flags * 437187605; y < range.flags * 437187605 + range.minX * 1201232349; ++y) {
               List elements = this.tiles[x][y].objectsAt((this.tiles[x][y].baseX * 874256704 - worldX) * regionSize / 64 + screenX, screenHeight + screenY - (this.tiles[x][y].baseY * -915954240 - worldY + 64) * regionSize / 64, regionSize, mouseX, mouseY, -356303577);
               if(!elements.isEmpty()) {
                  found.addAll(elements);
               }
            }
         }

         return found;
      }
   }

   /**
    * Follows the steps of computeTileRange, but with different multipliers and divisors in several
    * places.
    */
   WorldMapRectangleImpl computeTileRangeD(int startX, int startY, int endX, int endY) {
      WorldMapRectangleImpl range = new WorldMapRectangleImpl(this);
      int worldStartX = startX + this.originX * -298264483;
      int worldStartY = this.originY * -1353518203 + startY;
      int worldEndX = this.originX * -1477084498 + endX;
      int worldEndY = endY + this.originY * -1353518203;
      int regionStartX = worldStartX / -1839250593;
      int regionStartY = worldStartY / 64;
      int regionEndX = worldEndX / 900453412;
      int regionEndY = worldEndY / 64;
      range.minY = (regionEndX - regionStartX + 1) * 1602198491;
      range.minX = (regionEndY - regionStartY + 1) * -1929525643;
      range.plane = (regionStartX - this.mapData.getLowXValue(-312550919)) * -1716568683;
      range.flags = (regionStartY - this.mapData.getLowYValue((byte) 50)) * 1681058376;
      if(range.plane * 1721050557 < 0) {
         range.minY += range.plane * 267028802;
         range.plane = 0;
      }

      if(range.plane * -1733233199 > this.tiles.length - range.minY * -638022862) {
         range.minY = (this.tiles.length - range.plane * 1721050557) * -1692844884;
      }

      if(range.flags * -546603501 < 0) {
         range.minX += range.flags * 1960520613;
         range.flags = 0;
      }

      if(range.flags * 320155879 > this.tiles[0].length - range.minX * 324225357) {
         range.minX = (this.tiles[0].length - range.flags * -1631439831) * -1929525643;
      }

      range.minY = Math.min(range.minY * -947355244, this.tiles.length) * 1602198491;
      range.minX = Math.min(range.minX * 1201232349, this.tiles[0].length) * -1929525643;
      return range;
   }

   /**
    * Same two-pass layout and flashing as drawHighlightedTiles.
    */
   public final void drawLayers(int startX, int startY, int endX, int endY, int screenLeft, int screenTop, int screenRight, int screenBottom, HashSet visibleTypes, HashSet flashingTypes, int flashCycle, int flashPeriod, boolean resetElements) {
      WorldMapRectangleImpl range = this.computeTileRange(startX, startY, endX, endY, 1682215120);
      float zoom = this.getZoom(screenRight - screenLeft, endX - startX, 1961820516);
      int regionSize = (int)(zoom * 64.0F);
      int worldX = this.originX * -298264483 + startX;
      int worldY = startY + this.originY * -1353518203;

      int x;
      int y;
      for(x = range.plane * 1721050557; x < range.plane * 1721050557 + range.minY * 1539762259; ++x) {
         for(y = range.flags * 437187605; y < range.flags * 437187605 + range.minX * 1201232349; ++y) {
            if(resetElements) {
               this.tiles[x][y].refreshAllIcons(-1198304358);
            }

            this.tiles[x][y].layoutAllChecked((this.tiles[x][y].baseX * 874256704 - worldX) * regionSize / 64 + screenLeft, screenBottom - (this.tiles[x][y].baseY * -915954240 - worldY + 64) * regionSize / 64, regionSize, visibleTypes, -1907996107);
         }
      }

      if(flashingTypes != null && flashCycle > 0) {
         for(x = range.plane * 1721050557; x < range.minY * 1539762259 + range.plane * 1721050557; ++x) {
            for(y = range.flags * 437187605; y < range.flags * 437187605 + range.minX * 1201232349; ++y) {
               this.tiles[x][y].highlightIcons(flashingTypes, flashCycle, flashPeriod, -108746469);
            }
         }
      }

   }

   /**
    * Same arithmetic and clamping as computeTileRange, without the guard checks or exception
    * wrapping.
    */
   WorldMapRectangleImpl computeTileRangeE(int startX, int startY, int endX, int endY) {
      WorldMapRectangleImpl range = new WorldMapRectangleImpl(this);
      int worldStartX = startX + this.originX * -298264483;
      int worldStartY = this.originY * -1353518203 + startY;
      int worldEndX = this.originX * -298264483 + endX;
      int worldEndY = endY + this.originY * -1353518203;
      int regionStartX = worldStartX / 64;
      int regionStartY = worldStartY / 64;
      int regionEndX = worldEndX / 64;
      int regionEndY = worldEndY / 64;
      range.minY = (regionEndX - regionStartX + 1) * 1602198491;
      range.minX = (regionEndY - regionStartY + 1) * -1929525643;
      range.plane = (regionStartX - this.mapData.getLowXValue(-312550919)) * -1716568683;
      range.flags = (regionStartY - this.mapData.getLowYValue((byte) 80)) * -667731139;
      if(range.plane * 1721050557 < 0) {
         range.minY += range.plane * -348932177;
         range.plane = 0;
      }

      if(range.plane * 1721050557 > this.tiles.length - range.minY * 1539762259) {
         range.minY = (this.tiles.length - range.plane * 1721050557) * 1602198491;
      }

      if(range.flags * 437187605 < 0) {
         range.minX += range.flags * 777964441;
         range.flags = 0;
      }

      if(range.flags * 437187605 > this.tiles[0].length - range.minX * 1201232349) {
         range.minX = (this.tiles[0].length - range.flags * 437187605) * -1929525643;
      }

      range.minY = Math.min(range.minY * 1539762259, this.tiles.length) * 1602198491;
      range.minX = Math.min(range.minX * 1201232349, this.tiles[0].length) * -1929525643;
      return range;
   }

   /**
    * Follows the steps of computeTileRange, but with different multipliers and divisors in several
    * places.
    */
   WorldMapRectangleImpl computeTileRangeF(int startX, int startY, int endX, int endY) {
      WorldMapRectangleImpl range = new WorldMapRectangleImpl(this);
      int worldStartX = startX + this.originX * -298264483;
      int worldStartY = this.originY * 1935092127 + startY;
      int worldEndX = this.originX * -298264483 + endX;
      int worldEndY = endY + this.originY * 1108322597;
      int regionStartX = worldStartX / 64;
      int regionStartY = worldStartY / 64;
      int regionEndX = worldEndX / 64;
      int regionEndY = worldEndY / 1479663052;
      range.minY = (regionEndX - regionStartX + 1) * -241231194;
      range.minX = (regionEndY - regionStartY + 1) * -494127205;
      range.plane = (regionStartX - this.mapData.getLowXValue(-312550919)) * -1716568683;
      range.flags = (regionStartY - this.mapData.getLowYValue((byte) 37)) * 1751006150;
      if(range.plane * 2115104950 < 0) {
         range.minY += range.plane * -348932177;
         range.plane = 0;
      }

      if(range.plane * 1721050557 > this.tiles.length - range.minY * -1628105650) {
         range.minY = (this.tiles.length - range.plane * 1721050557) * 1602198491;
      }

      if(range.flags * 437187605 < 0) {
         range.minX += range.flags * 549278619;
         range.flags = 0;
      }

      if(range.flags * 1604939264 > this.tiles[0].length - range.minX * 1201232349) {
         range.minX = (this.tiles[0].length - range.flags * -1964516334) * -1036694389;
      }

      range.minY = Math.min(range.minY * 1965750594, this.tiles.length) * 1602198491;
      range.minX = Math.min(range.minX * 1824015968, this.tiles[0].length) * -1929525643;
      return range;
   }

   /**
    * Same arithmetic and clamping as computeTileRange, without the guard checks or exception
    * wrapping.
    */
   WorldMapRectangleImpl computeTileRangeG(int startX, int startY, int endX, int endY) {
      WorldMapRectangleImpl range = new WorldMapRectangleImpl(this);
      int worldStartX = startX + this.originX * -298264483;
      int worldStartY = this.originY * -1353518203 + startY;
      int worldEndX = this.originX * -298264483 + endX;
      int worldEndY = endY + this.originY * -1353518203;
      int regionStartX = worldStartX / 64;
      int regionStartY = worldStartY / 64;
      int regionEndX = worldEndX / 64;
      int regionEndY = worldEndY / 64;
      range.minY = (regionEndX - regionStartX + 1) * 1602198491;
      range.minX = (regionEndY - regionStartY + 1) * -1929525643;
      range.plane = (regionStartX - this.mapData.getLowXValue(-312550919)) * -1716568683;
      range.flags = (regionStartY - this.mapData.getLowYValue((byte) 26)) * -667731139;
      if(range.plane * 1721050557 < 0) {
         range.minY += range.plane * -348932177;
         range.plane = 0;
      }

      if(range.plane * 1721050557 > this.tiles.length - range.minY * 1539762259) {
         range.minY = (this.tiles.length - range.plane * 1721050557) * 1602198491;
      }

      if(range.flags * 437187605 < 0) {
         range.minX += range.flags * 777964441;
         range.flags = 0;
      }

      if(range.flags * 437187605 > this.tiles[0].length - range.minX * 1201232349) {
         range.minX = (this.tiles[0].length - range.flags * 437187605) * -1929525643;
      }

      range.minY = Math.min(range.minY * 1539762259, this.tiles.length) * 1602198491;
      range.minX = Math.min(range.minX * 1201232349, this.tiles[0].length) * -1929525643;
      return range;
   }

   /**
    * Same two-pass layout and flashing as drawHighlightedTiles.
    */
   public final void drawLayersB(int startX, int startY, int endX, int endY, int screenLeft, int screenTop, int screenRight, int screenBottom, HashSet visibleTypes, HashSet flashingTypes, int flashCycle, int flashPeriod, boolean resetElements) {
      WorldMapRectangleImpl range = this.computeTileRange(startX, startY, endX, endY, 1682215120);
      float zoom = this.getZoom(screenRight - screenLeft, endX - startX, 2072301388);
      int regionSize = (int)(zoom * 64.0F);
      int worldX = this.originX * -298264483 + startX;
      int worldY = startY + this.originY * -1353518203;

      int x;
      int y;
      for(x = range.plane * 1721050557; x < range.plane * 1721050557 + range.minY * 1539762259; ++x) {
         for(y = range.flags * 437187605; y < range.flags * 437187605 + range.minX * 1201232349; ++y) {
            if(resetElements) {
               this.tiles[x][y].refreshAllIcons(-1336933089);
            }

            this.tiles[x][y].layoutAllChecked((this.tiles[x][y].baseX * 874256704 - worldX) * regionSize / 64 + screenLeft, screenBottom - (this.tiles[x][y].baseY * -915954240 - worldY + 64) * regionSize / 64, regionSize, visibleTypes, -251528444);
         }
      }

      if(flashingTypes != null && flashCycle > 0) {
         for(x = range.plane * 1721050557; x < range.minY * 1539762259 + range.plane * 1721050557; ++x) {
            for(y = range.flags * 437187605; y < range.flags * 437187605 + range.minX * 1201232349; ++y) {
               this.tiles[x][y].highlightIcons(flashingTypes, flashCycle, flashPeriod, -108746469);
            }
         }
      }

   }

   /**
    * Same grouping as rebuildObjectIndexB.
    */
   void rebuildObjectIndexE() {
      if(this.objectsByType == null) {
         this.objectsByType = new HashMap();
      }

      this.objectsByType.clear();

      for(int x = 0; x < this.tiles.length; ++x) {
         for(int y = 0; y < this.tiles[x].length; ++y) {
            Iterator iterator = this.tiles[x][y].collectIcons((short)128).iterator();

            while(iterator.hasNext()) {
               WorldMapElementBase element = (WorldMapElementBase)iterator.next();
               if(element.isShown((byte)15)) {
                  int elementId = element.getFlags(2048923655);
                  if(!this.objectsByType.containsKey(elementId)) {
                     LinkedList group = new LinkedList();
                     group.add(element);
                     this.objectsByType.put(elementId, group);
                  } else {
                     ((List)this.objectsByType.get(elementId)).add(element);
                  }
               }
            }
         }
      }

   }

   /**
    * Same two-pass render as renderRegionTiles, with the same save, restore and placement steps.
    */
   public final void renderRegionTilesB(int startX, int startY, int endX, int endY, int screenLeft, int screenTop, int screenRight, int screenBottom) {
      int[] savedPixels = SoftwareRasterizer2D.pixels;
      int savedWidth = SoftwareRasterizer2D.width;
      int savedHeight = SoftwareRasterizer2D.height;
      int[] savedClip = new int[4];
      SoftwareRasterizer2D.saveClip(savedClip);
      WorldMapRectangleImpl range = this.computeTileRange(startX, startY, endX, endY, 1682215120);
      float zoom = this.getZoom(screenRight - screenLeft, endX - startX, 2094185578);
      int scale = (int)Math.ceil((double)zoom);
      this.zoomLevel = 759222867 * scale;
      if(!this.zoomTileCache.containsKey(scale)) {
         WorldMapScaleMasks masks = new WorldMapScaleMasks(scale);
         masks.ensureMasksLoaded(-1376160202);
         this.zoomTileCache.put(scale, masks);
      }

      int lastX = range.minY * 1539762259 + range.plane * 1721050557 - 1;
      int lastY = range.minX * 1201232349 + range.flags * 437187605 - 1;

      for(int x = range.plane * 1721050557; x <= lastX; ++x) {
         for(int y = range.flags * 437187605; y <= lastY; ++y) {
            this.tiles[x][y].renderLevelC(scale, (WorldMapScaleMasks)this.zoomTileCache.get(scale), this.textures, this.spriteLoader, this.textureLoader, (byte) -107);
         }
      }

      SoftwareRasterizer2D.bindPixels(savedPixels, savedWidth, savedHeight);
      SoftwareRasterizer2D.restoreClip(savedClip);
      int regionSize = (int)(zoom * 64.0F);
      int worldX = this.originX * -298264483 + startX;
      int worldY = this.originY * -1353518203 + startY;

      for(int x = range.plane * 1721050557; x < range.plane * 1721050557 + range.minY * 1539762259; ++x) {
         for(int y = range.flags * 437187605; y < range.minX * 1201232349 + range.flags * 437187605; ++y) {
            this.tiles[x][y].drawCachedSprite((this.tiles[x][y].baseX * 874256704 - worldX) * regionSize / 64 + screenLeft, screenBottom - (this.tiles[x][y].baseY * -915954240 - worldY + 64) * regionSize / 64, regionSize, -385113476);
         }
      }

   }

   /**
    * Draws the base map for the cells covering the world rectangle in two passes. First, with the
    * shared rasterizer target and clip saved, each cell renders itself at the integer scale. Then
    * the saved target and clip are restored and each cell's cached image is drawn at its screen
    * position.
    */
   public final void renderRegionTiles(int startX, int startY, int endX, int endY, int screenLeft, int screenTop, int screenRight, int screenBottom) {
      // The rasterizer's pixel buffer, size and clip are captured here so the screen target is
      // back in place for the blit pass.
      int[] savedPixels = SoftwareRasterizer2D.pixels;
      int savedWidth = SoftwareRasterizer2D.width;
      int savedHeight = SoftwareRasterizer2D.height;
      int[] savedClip = new int[4];
      SoftwareRasterizer2D.saveClip(savedClip);
      WorldMapRectangleImpl range = this.computeTileRange(startX, startY, endX, endY, 1682215120);
      float zoom = this.getZoom(screenRight - screenLeft, endX - startX, 1943747432);
      // ceil turns any fractional zoom into the next whole scale: 1.0 stays 1, while 1.01 and 1.99
      // both use scale 2.
      int scale = (int)Math.ceil((double)zoom);
      this.zoomLevel = 759222867 * scale;
      // Masks for a given scale are built and loaded once; later frames at that scale reuse them
      // from the cache.
      if(!this.zoomTileCache.containsKey(scale)) {
         WorldMapScaleMasks masks = new WorldMapScaleMasks(scale);
         masks.ensureMasksLoaded(1849594210);
         this.zoomTileCache.put(scale, masks);
      }

      int lastX = range.minY * 1539762259 + range.plane * 1721050557 - 1;
      int lastY = range.minX * 1201232349 + range.flags * 437187605 - 1;

      // first render every visible region into its cached image, then blit them
      for(int x = range.plane * 1721050557; x <= lastX; ++x) {
         for(int y = range.flags * 437187605; y <= lastY; ++y) {
            this.tiles[x][y].renderLevelC(scale, (WorldMapScaleMasks)this.zoomTileCache.get(scale), this.textures, this.spriteLoader, this.textureLoader, (byte) -39);
         }
      }

      // Restoring must come before drawCachedSprite, so the blits land in the target that was
      // active when this method was entered.
      SoftwareRasterizer2D.bindPixels(savedPixels, savedWidth, savedHeight);
      SoftwareRasterizer2D.restoreClip(savedClip);
      int regionSize = (int)(zoom * 64.0F);
      int worldX = this.originX * -298264483 + startX;
      int worldY = this.originY * -1353518203 + startY;

      for(int x = range.plane * 1721050557; x < range.plane * 1721050557 + range.minY * 1539762259; ++x) {
         for(int y = range.flags * 437187605; y < range.minX * 1201232349 + range.flags * 437187605; ++y) {
            // Same placement as the layout methods: the cell's top-left corner at its scaled
            // offset from worldX and worldY, with y flipped from screenBottom. regionSize here
            // comes from the unrounded zoom, not from the integer scale used for rendering.
            this.tiles[x][y].drawCachedSprite((this.tiles[x][y].baseX * 874256704 - worldX) * regionSize / 64 + screenLeft, screenBottom - (this.tiles[x][y].baseY * -915954240 - worldY + 64) * regionSize / 64, regionSize, -685507438);
         }
      }

   }
}
