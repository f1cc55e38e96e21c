/*
 * Holds one world map area's tile data per level and tile position: floor ids, overlay ids with
 * shapes and rotations, and lists of MapDecoration locations. load, loadArchive and loadArchiveAlt
 * fetch the file chosen by groupId and fileId, pass the bytes to the subclass's decode, then set
 * loaded and decoded together. hasData and the completeness checks need both flags, and the reset
 * and clear methods drop every array and clear both flags, so the next load fetches again.
 * readTiles reads one tile's flag byte and hands the rest to a compact or full reader that writes
 * into the arrays, which must already be allocated. A static helper also resizes widgets against a
 * parent's size.
 */
package unnamed;

import java.util.LinkedList;

import net.runelite.rs.api.RSAbstractWorldMapData;

public abstract class WorldMapData implements RSAbstractWorldMapData {
   public static final int MAX_LEVEL_SIZE = 69;

   static final int FLAG_LEGACY = 1;

   /**
    * Sets the width of floor and overlay ids in every tile reader: unsigned shorts when true,
    * unsigned bytes when false. Because it is static it applies to all instances at once, and it
    * must match the data being read or the stream falls out of step.
    */
   public static boolean useShortValues = true;

   static final int SHAPE_COUNT = 27;

   /**
    * fileId and groupId hold encoded values: the load methods multiply them by fixed constants to
    * get the archive file and group. They must therefore be stored in that encoded form.
    */
   int fileId = 1338232103;

   /**
    * Set true together with decoded, and only after decode returns normally. A failed or empty
    * fetch leaves both false, so a later load retries.
    */
   boolean loaded;

   int groupId = -290048767;

   /** The region x (read * 827902535); WorldMapCoord reads and writes it as its region x. */
   int width;

   int originX;

   int originY;

   /** The region y (read * -255256689); WorldMapCoord reads and writes it as its region y. */
   int level;

   boolean decoded;

   /**
    * Indexed [level][x][y]. Only level 0 receives floor ids, while overlay entries use their
    * position in the tile's overlay list as the first index.
    */
   short[][][] floorTypes;

   short[][][] overlayTypes;

   byte[][][] tileShapes;

   byte[][][] tileRotations;

   /**
    * For each level and tile, the array of locations read for it; the slot stays null where no
    * locations have been read since the array was created.
    */
   MapDecoration[][][][] tileLocations;

   int mapId;

   int planeCount;

   /**
    * Both flags start false, so the first load call fetches from the archive.
    */
   WorldMapData() {
      new LinkedList<>();
      loaded = false;
      decoded = false;
   }

   /**
    * Implemented by subclasses to parse the area's bytes. The load methods call it and mark the
    * data present only if it returns normally.
    */
   abstract void decode(Buffer2 buffer, byte guard);

   abstract void decodeLocal(Buffer2 buffer);

   abstract void decodeRemote(Buffer2 buffer);

   int getWidth() {
      return width * 827902535;
   }

   /**
    * Drops every tile array and clears both flags, so hasData turns false and the next load reads
    * and decodes the file again. A readTile call before that would index the null arrays.
    */
   void reset(byte guard) {
      try {
         floorTypes = null;
         overlayTypes = null;
         tileShapes = null;
         tileRotations = null;
         tileLocations = null;
         loaded = false;
         decoded = false;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ia.d(" + ')');
      }
   }

   /**
    * Does nothing when the data is already present; otherwise it requests the file and decodes it.
    */
   void load(Archive archive, byte guard) {
      try {
         if (hasData(1981805569)) {
            if(guard <= 6)
               throw new IllegalStateException();
         } else {
            // A null result leaves both flags false, so calling load again retries the fetch.
            byte[] bytes = archive.getFile(347944191 * groupId, fileId * -872993431, (byte)1);
            if (bytes != null) {
               if(guard <= 6) {
                  throw new IllegalStateException();
               }

               // A RuntimeException from decode is passed to Errors.wrap before the flags are set,
               // so partly decoded data is not reported as loaded.
               decode(new Buffer2(bytes), (byte)9);
               loaded = true;
               decoded = true;
            }
         }
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ia.q(" + ')');
      }
   }

   /**
    * True only when both loaded and decoded are set.
    */
   boolean hasData(int guard) {
      try {
         if(loaded) {
            if(guard == -1811356914)
               throw new IllegalStateException();

            if(decoded) {
               return true;
            }
         }
         return false;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ia.a(" + ')');
      }
   }

   int getWidth(int guard) {
      try {
         return this.width * 827902535;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ia.af(" + ')');
      }
   }

   int getLevelChecked(int guard) {
      try {
         return this.level * -255256689;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ia.aa(" + ')');
      }
   }

   /**
    * Works out the parent's size, using scrollWidth and scrollHeight when nonzero and falling back
    * to width and height, so a scroll width of 0 with width 200 gives 200. That size is used to
    * resize the given widgets against the parent id, then the parent's own children. Then, when
    * interfaceParents has an entry for the parent id, the whole widget group it names is resized
    * with parent id -1.
    */
   static void addLocation(Widget[] widgets, Widget parent, boolean revalidate, byte guard) {
      try {
         int parentWidth;
         if (1727370963 * parent.scrollWidth != 0) {
            if(guard != -1)
               throw new IllegalStateException();

            parentWidth = parent.scrollWidth * 1727370963;
         } else {
            parentWidth = parent.width * -1115677773;
         }

         int parentHeight;
         if (parent.scrollHeight * -2014827871 != 0) {
            parentHeight = parent.scrollHeight * -2014827871;
         } else {
            parentHeight = parent.height * 2038548197;
         }

         SceneUtils.resizeWidgets(widgets, -62043185 * parent.id, parentWidth, parentHeight, revalidate, 1276119434);
         if (parent.children != null) {
            if(guard != -1)
               throw new IllegalStateException();

            SceneUtils.resizeWidgets(parent.children, parent.id * -62043185, parentWidth, parentHeight, revalidate, 911736093);
         }

         LocationDef parentEntry = (LocationDef) client.interfaceParents.get(parent.id * -62043185);
         if (parentEntry != null) {
            int groupId = parentEntry.groupId * 1937938003;
            // If that group's definitions are not loaded yet, the group is skipped for this call
            // and not resized here.
            if (!VarpEntry.loadDefinitions(groupId, -91961917)) {
               if(guard != -1)
                  throw new IllegalStateException();
            } else {
               SceneUtils.resizeWidgets(ModelTable.widgetGroups[groupId], -1, parentWidth, parentHeight, revalidate, 949005747);
            }
         }

         if (parent.contentType * 175857361 == 1337 && guard != -1) {
            throw new IllegalStateException();
         }
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ia.jv(" + ')');
      }
   }

   /**
    * Returns the same level field as getLevelRaw and getLevelChecked.
    */
   int getPriority() {
      return level * -255256689;
   }

   int getWidthFast() {
      return width * 827902535;
   }

   int getLevelRaw() {
      return level * -255256689;
   }

   void clearTilesRaw() {
      floorTypes = null;
      overlayTypes = null;
      tileShapes = null;
      tileRotations = null;
      tileLocations = null;
      loaded = false;
      decoded = false;
   }

   boolean isComplete() {
      return loaded && decoded;
   }

   /**
    * Same as load without the guard argument: it returns when data is present, otherwise it
    * fetches, decodes and sets both flags.
    */
   void loadArchive(Archive archive) {
      if (hasData(89058928)) {
         return;
      }
      byte[] bytes = archive.getFile(347944191 * groupId, fileId * -872993431, (byte) 1);
      if (bytes != null) {
         decode(new Buffer2(bytes), (byte) 110);
         loaded = true;
         decoded = true;
      }
   }

   void clearTiles() {
      floorTypes = null;
      overlayTypes = null;
      tileShapes = null;
      tileRotations = null;
      tileLocations = null;
      loaded = false;
      decoded = false;
   }

   void clearTilesAlt() {
      floorTypes = null;
      overlayTypes = null;
      tileShapes = null;
      tileRotations = null;
      tileLocations = null;
      loaded = false;
      decoded = false;
   }

   /**
    * Reads the full tile format. Bits 3 and 4 of flags give the number of extra location levels,
    * bit 1 marks overlays and bit 2 marks locations; flags 30 gives levelCount 4 with both
    * sections present. The floor id always comes first and goes to level 0.
    */
   void readTileData(int x, int y, Buffer2 buffer, int flags) {
      int extraLevels = (flags & 24) >> 3;
      int levelCount = extraLevels + 1;
      boolean hasOverlays = (flags & 2) != 0;
      boolean hasLocations = (flags & 4) != 0;
      floorTypes[0][x][y] = (short)(useShortValues ? buffer.readUnsignedShort(820259675) : buffer.readUnsignedByte(953878016));
      int count;
      int index;
      if (hasOverlays) {
         // The overlay count byte gives how many overlay entries follow. An entry of 0 has no
         // shape byte after it and leaves that slot's arrays as they were.
         count = buffer.readUnsignedByte(953878016);

         for (index = 0; index < count; ++index) {
            int overlay = useShortValues ? buffer.readUnsignedShort(1275243896) : buffer.readUnsignedByte(953878016);
            if (overlay != 0) {
               overlayTypes[index][x][y] = (short) overlay;
               // One byte holds both values: the high six bits are the shape and the low two the
               // rotation, so 45 gives shape 11 and rotation 1.
               int shapeAndRotation = buffer.readUnsignedByte(953878016);
               tileShapes[index][x][y] = (byte)(shapeAndRotation >> 2);
               tileRotations[index][x][y] = (byte)(shapeAndRotation & 3);
            }
         }
      }

      if (hasLocations) {
         for (count = 0; count < levelCount; ++count) {
            // For each level up to levelCount, a count byte gives how many locations follow. Each
            // location is an id read with readBigSmart plus a shape-and-rotation byte split as
            // above; a count of 0 leaves that slot untouched.
            index = buffer.readUnsignedByte(953878016);
            if (index != 0) {
               MapDecoration[] locations = tileLocations[count][x][y] = new MapDecoration[index];

               for (int location = 0; location < index; ++location) {
                  int objectId = buffer.readBigSmart((byte) 80);
                  int shapeAndRotation = buffer.readUnsignedByte(953878016);
                  locations[location] = new MapDecoration(objectId, shapeAndRotation >> 2, shapeAndRotation & 3);
               }
            }
         }
      }

   }

   /**
    * Reads the compact tile format. When bit 1 of flags is set, an overlay id is read into level 0
    * first and then the floor id, the reverse of the full format's order, so swapping the reads
    * would misread the stream. readTiles passes a guard below -1715808161, so the guard checks do
    * not throw on that path.
    */
   void readTileValues(int x, int y, Buffer2 buffer, int flags, int guard) {
      try {
         if ((flags & 2) != 0) {
            if(guard >= -1715808161)
               throw new IllegalStateException();

            short[] overlayRow = overlayTypes[0][x];
            int overlay;
            if (useShortValues) {
               if(guard >= -1715808161)
                  throw new IllegalStateException();

               overlay = buffer.readUnsignedShort(20451112);
            } else {
               overlay = buffer.readUnsignedByte(953878016);
            }
            overlayRow[y] = (short) overlay;
         }

         short[] floorRow = floorTypes[0][x];
         int floor;
         if (useShortValues) {
            if(guard >= -1715808161)
               throw new IllegalStateException();

            floor = buffer.readUnsignedShort(1259751735);
         } else {
            floor = buffer.readUnsignedByte(953878016);
         }
         floorRow[y] = (short) floor;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ia.g(" + ')');
      }
   }

   /**
    * Reads one tile's flag byte and parses the rest of its record; a flag of 0 means no further
    * bytes follow for this tile.
    */
   void readTiles(int x, int y, Buffer2 buffer, byte guard) {
      try {
         int flags = buffer.readUnsignedByte(953878016);
         if (flags == 0) {
            if(guard == 0)
               throw new IllegalStateException();
         } else {
            // The low bit selects the compact format with only floor and overlay values
            if ((flags & 1) != 0) {
               this.readTileValues(x, y, buffer, flags, -2024811095);
            } else {
               // The guard passed here is above 1962833165, so none of readTileFull's guard
               // branches fire and it reads the full format as readTileData does.
               this.readTileFull(x, y, buffer, flags, 2043326073);
            }

         }
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ia.e(" + ')');
      }
   }

   /**
    * Same compact format as readTileValues, overlay first and then floor, without the guard
    * argument.
    */
   void readOverlay(int x, int y, Buffer2 buffer, int flags) {
      if ((flags & 2) != 0) {
         overlayTypes[0][x][y] = (short)(useShortValues ? buffer.readUnsignedShort(2031740015) : buffer.readUnsignedByte(953878016));
      }

      floorTypes[0][x][y] = (short)(useShortValues ? buffer.readUnsignedShort(1363899940) : buffer.readUnsignedByte(953878016));
   }

   boolean isDecoded() {
      return loaded && decoded;
   }

   int getWidthAlt() {
      return width * 827902535;
   }

   int getWidthRaw() {
      return width * 827902535;
   }

   boolean isReady() {
      return loaded && decoded;
   }

   /**
    * Parses the same layout as readTileData, with guard checks around each step.
    */
   void readTileFull(int x, int y, Buffer2 buffer, int flags, int guard) {
      int extraLevels = (flags & 24) >> 3;
      int levelCount = extraLevels + 1;
      try {
         boolean hasOverlays = (flags & 2) != 0;
         if (hasOverlays && guard <= 1962833165) {
            throw new IllegalStateException();
         }

         boolean hasLocations = (flags & 4) != 0;
         if (hasLocations && guard <= 1962833165) {
            throw new IllegalStateException();
         }

         floorTypes[0][x][y] = (short)(useShortValues ? buffer.readUnsignedShort(1316753793) : buffer.readUnsignedByte(953878016));
         int count;
         int index;
         if (hasOverlays) {
            if(guard <= 1962833165)
               throw new IllegalStateException();

            count = buffer.readUnsignedByte(953878016);

            for (index = 0; index < count; ++index) {
               if(guard <= 1962833165)
                  return;

               int overlay;
               if (useShortValues) {
                  if(guard <= 1962833165)
                     throw new IllegalStateException();

                  overlay = buffer.readUnsignedShort(1793784112);
               } else {
                  overlay = buffer.readUnsignedByte(953878016);
               }
               if (overlay != 0) {
                  if(guard <= 1962833165)
                     throw new IllegalStateException();

                  overlayTypes[index][x][y] = (short) overlay;
                  int shapeAndRotation = buffer.readUnsignedByte(953878016);
                  tileShapes[index][x][y] = (byte)(shapeAndRotation >> 2);
                  tileRotations[index][x][y] = (byte)(shapeAndRotation & 3);
               }
            }
         }

         if (hasLocations) {
            if(guard <= 1962833165)
               return;

            for (count = 0; count < levelCount; ++count) {
               if(guard <= 1962833165)
                  return;

               index = buffer.readUnsignedByte(953878016);
               // A count of 0 means no locations on this level, and the slot keeps its previous
               // value.
               if(index == 0) {
                  if(guard <= 1962833165)
                     throw new IllegalStateException();
               } else {
                  MapDecoration[] locations = tileLocations[count][x][y] = new MapDecoration[index];

                  for (int location = 0; location < index; ++location) {
                     int objectId = buffer.readBigSmart((byte) 82);
                     int shapeAndRotation = buffer.readUnsignedByte(953878016);
                     locations[location] = new MapDecoration(objectId, shapeAndRotation >> 2, shapeAndRotation & 3);
                  }
               }
            }
         }
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ia.y(" + ')');
      }

   }

   boolean isFullyLoaded() {
      return loaded && decoded;
   }

   /**
    * Same as loadArchive: it returns when data is present, otherwise it fetches, decodes and sets
    * both flags.
    */
   void loadArchiveAlt(Archive archive) {
      if (hasData(352895908)) {
         return;
      }

      byte[] bytes = archive.getFile(347944191 * groupId, fileId * -872993431, (byte) 1);
      if (bytes != null) {
         decode(new Buffer2(bytes), (byte) 35);
         loaded = true;
         decoded = true;
      }
   }

   /**
    * Reads the same tile layout as readTileData; only the argument values passed to the buffer
    * readers differ.
    */
   void readTileDataAlt2(int x, int y, Buffer2 buffer, int flags) {
      int extraLevels = (flags & 24) >> 3;
      int levelCount = extraLevels + 1;
      boolean hasOverlays = (flags & 2) != 0;
      boolean hasLocations = (flags & 4) != 0;
      floorTypes[0][x][y] = (short)(useShortValues ? buffer.readUnsignedShort(485904188) : buffer.readUnsignedByte(953878016));
      int count;
      int index;
      if (hasOverlays) {
         count = buffer.readUnsignedByte(953878016);

         for (index = 0; index < count; ++index) {
            int overlay = useShortValues ? buffer.readUnsignedShort(1719505808) : buffer.readUnsignedByte(953878016);
            if (overlay != 0) {
               overlayTypes[index][x][y] = (short) overlay;
               int shapeAndRotation = buffer.readUnsignedByte(953878016);
               tileShapes[index][x][y] = (byte)(shapeAndRotation >> 2);
               tileRotations[index][x][y] = (byte)(shapeAndRotation & 3);
            }
         }
      }

      if (hasLocations) {
         for (count = 0; count < levelCount; ++count) {
            index = buffer.readUnsignedByte(953878016);
            if (index != 0) {
               MapDecoration[] locations = tileLocations[count][x][y] = new MapDecoration[index];

               for (int location = 0; location < index; ++location) {
                  int objectId = buffer.readBigSmart((byte) 81);
                  int shapeAndRotation = buffer.readUnsignedByte(953878016);
                  locations[location] = new MapDecoration(objectId, shapeAndRotation >> 2, shapeAndRotation & 3);
               }
            }
         }
      }

   }

   /**
    * Reads the same tile layout as readTileData; only the argument values passed to the buffer
    * readers differ.
    */
   void readTileDataAlt(int x, int y, Buffer2 buffer, int flags) {
      int extraLevels = (flags & 24) >> 3;
      int levelCount = extraLevels + 1;
      boolean hasOverlays = (flags & 2) != 0;
      boolean hasLocations = (flags & 4) != 0;
      floorTypes[0][x][y] = (short)(useShortValues ? buffer.readUnsignedShort(1042973171) : buffer.readUnsignedByte(953878016));
      int count;
      int index;
      if (hasOverlays) {
         count = buffer.readUnsignedByte(953878016);

         for (index = 0; index < count; ++index) {
            int overlay = useShortValues ? buffer.readUnsignedShort(2074587610) : buffer.readUnsignedByte(953878016);
            if (overlay != 0) {
               overlayTypes[index][x][y] = (short) overlay;
               int shapeAndRotation = buffer.readUnsignedByte(953878016);
               tileShapes[index][x][y] = (byte)(shapeAndRotation >> 2);
               tileRotations[index][x][y] = (byte)(shapeAndRotation & 3);
            }
         }
      }

      if (hasLocations) {
         for (count = 0; count < levelCount; ++count) {
            index = buffer.readUnsignedByte(953878016);
            if (index != 0) {
               MapDecoration[] locations = tileLocations[count][x][y] = new MapDecoration[index];

               for (int location = 0; location < index; ++location) {
                  int objectId = buffer.readBigSmart((byte) -13);
                  int shapeAndRotation = buffer.readUnsignedByte(953878016);
                  locations[location] = new MapDecoration(objectId, shapeAndRotation >> 2, shapeAndRotation & 3);
               }
            }
         }
      }

   }
}
