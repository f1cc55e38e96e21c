/*
 * Models one named region of the world map. decode reads from a buffer its name, title, origin
 * coordinate, an id, a visibility flag, a plane count and a list of map sections, then gives each
 * section a reference back to this area. Position queries walk the sections in decode order and
 * answer from the first one that contains the position, returning false or null when none does.
 * The two-argument point tests first reject points whose 64-tile region lies outside the
 * lowX..highX and lowY..highY bounds. Each int field is stored in a scaled form, and its getters
 * multiply by a fixed constant before returning.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

import net.runelite.api.coords.WorldPoint;
import net.runelite.rs.api.RSCoord;
import net.runelite.rs.api.RSWorldMapArea;

/**
 * Implements RSWorldMapArea so RuneLite code can query the area. origin and layers stay null until
 * decode, decodeB or decodeVersioned runs, so the origin getters and the layer queries throw
 * NullPointerException before then.
 */
public class WorldMapArea implements RSWorldMapArea {
   static OutputBuffer mapManager;
   /**
    * Stored scaled: the decode methods multiply the given revision by 616658173, and getRevision
    * and getRevisionValue multiply the field by -77510571.
    */
   int revision = -616658173;
   String name;
   String title;
   WorldCoordinate origin = null;
   /**
    * lowX, highX, lowY and highY are region bounds in 64-tile units. The point tests treat each
    * bound as inclusive and read each one through its own multiplier.
    */
   int lowX = -18700997;
   int highX = 0;
   int lowY = 481531989;
   int highY = 0;
   /**
    * Map sections in the order they were decoded. Every query scans them front to back, so when
    * two sections overlap the earlier one decides the answer.
    */
   LinkedList layers;
   /**
    * Set to true only when the decoded flag byte is exactly 1; any other byte value leaves it
    * false.
    */
   boolean visible = false;
   int planes = -656684399;
   int secondaryId = -1130589771;
   static final int THIRTY = 30;
   static final int NEGATIVE_TWO = -2;

   /**
    * Sets LookupBatch's state to 24 and passes the three loading-data lines from MessageChannels
    * to LoginResponseText. As elsewhere in this class, any RuntimeException is rethrown through
    * Errors.wrap together with a short tag for the method.
    */
   static void initializeCaches(int check) {
      try {
         LookupBatch.setState(24, -1054258097);
         LoginResponseText.setMessage(MessageChannels.loadingDataLine1, MessageChannels.loadingDataLine2, MessageChannels.loadingDataLine3, -1666973789);
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ii.e(" + ')');
      }
   }

   /**
    * Returns a cached ObjectDefinition keyed by id widened to long, and loads and caches one on a
    * miss. Because of the put on the miss path, a second call with the same id returns the same
    * object as long as the cache keeps it.
    */
   public static ObjectDefinition loadAreaDefinition(int id, int check) {
      try {
         LruCache cache = ObjectDefinition.definitionCache;
         long key = (long)id;
         ObjectDefinition definition = (ObjectDefinition)cache.get(key);
         if (definition != null) {
            // On a cache hit, check must equal -211491344; any other value throws
            // IllegalStateException, which the catch then wraps.
            if (check == -211491344) {
               return definition;
            } else {
               throw new IllegalStateException();
            }
         } else {
            // Cache miss: the file for id is taken from group 5 of the archive. If the archive
            // returns null, the blank definition is still cached below, so later calls get that
            // empty entry and do not retry the archive.
            byte[] data = ObjectDefinition.archive.takeFile(5, id, (byte)1);
            definition = new ObjectDefinition();
            if (data != null) {
               // The check rule is only tested when there is data to decode, so a miss with no
               // data succeeds for any check value.
               if (check == -211491344) {
                  definition.decode(new Buffer2(data), -336923015);
               } else {
                  throw new IllegalStateException();
               }
            }

            ObjectDefinition.definitionCache.put(definition, key);
            return definition;
         }
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ii.f(" + ')');
      }
   }

   /**
    * Builds a new five-element array on each call, so a caller can reorder or overwrite it without
    * affecting other callers.
    */
   static MapSurfaceType[] getSurfaceTypes(byte check) {
      try {
         return new MapSurfaceType[]{MapSurfaceType.FIRST, MapSurfaceType.SECOND, MapSurfaceType.THIRD, MapSurfaceType.FOURTH, MapSurfaceType.FIFTH};
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ii.v(" + ')');
      }
   }

   /**
    * Returns a new WorldCoordinate object built from origin, not origin itself. getCoordinate, by
    * contrast, hands back the stored instance.
    */
   public WorldCoordinate getOriginCopy(byte check) {
      try {
         return new WorldCoordinate(this.origin);
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ii.a(" + ')');
      }
   }

   public WorldCoordinate getCoordinate(byte check) {
      return this.origin;
   }

   /**
    * Returns true as soon as any layer's containsPosition accepts (x, y, z); an empty list gives
    * false. containsTile, hasOverlayAt and containsTileAt use the same loop.
    */
   public boolean isInAnyLayer(int x, int y, int z) {
      Iterator iterator = this.layers.iterator();

      while (iterator.hasNext()) {
         MapSection layer = (MapSection)iterator.next();
         if (layer.containsPosition(x, y, z, -1537207749)) {
            return true;
         }
      }

      return false;
   }

   /**
    * getName, getDisplayName, getRawName and getNameRaw all return the same name string, the first
    * string decode reads.
    */
   public String getName() {
      return this.name;
   }

   /**
    * Passes this area to each layer's updateArea. notifyAllLayers does the same, and
    * notifyLayersInit, which the decode methods call, runs the same loop inside the wrapping
    * catch.
    */
   void notifyLayers() {
      Iterator iterator = this.layers.iterator();

      while (iterator.hasNext()) {
         MapSection layer = (MapSection)iterator.next();
         layer.updateArea(this, 1606915966);
      }

   }

   public String getDisplayName() {
      return this.name;
   }

   /**
    * isVisible, isActive, isMainLayer and isVisibleRaw all report the same visible flag.
    */
   public boolean isVisible() {
      return this.visible;
   }

   // Reads a layer whose kind is given by the next byte in the buffer.
   MapSection readLayer(Buffer2 buffer) {
      MapSection layer;
      // The next unsigned byte (0..255) is matched by MathUtil2.findById against the four
      // MapSectionType constants. The matched type's value times 94095455 selects the section
      // class, and any product outside 0..3 throws IllegalStateException with an empty message.
      // The new section then decodes its own fields from the same buffer, which leaves the read
      // position just past this layer.
      switch(((MapSectionType)MathUtil2.findById(new MapSectionType[]{MapSectionType.TYPE_SHORE, MapSectionType.TYPE_WATER, MapSectionType.TYPE_BRIDGE, MapSectionType.TYPE_NONE}, buffer.readUnsignedByte(953878016), 1179690319)).value * 94095455) {
      case 0:
         layer = new LegacyMapArea();
         break;
      case 1:
         layer = new WorldMapSection();
         break;
      case 2:
         layer = new MapArea();
         break;
      case 3:
         layer = new WorldMapSectionData();
         break;
      default:
         throw new IllegalStateException("");
      }

      layer.decode(buffer, 401534067);
      return layer;
   }

   public boolean containsTile(int x, int y, int z) {
      Iterator iterator = this.layers.iterator();

      while (iterator.hasNext()) {
         MapSection layer = (MapSection)iterator.next();
         if (layer.containsPosition(x, y, z, 59544584)) {
            return true;
         }
      }

      return false;
   }

   public boolean isActive() {
      return this.visible;
   }

   public boolean hasOverlayAt(int x, int y, int z) {
      Iterator iterator = this.layers.iterator();

      while (iterator.hasNext()) {
         MapSection layer = (MapSection)iterator.next();
         if (layer.containsPosition(x, y, z, -1872192202)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Returns the array from getCoordinates of the first layer whose containsPosition accepts (x,
    * y, z), or null when no layer does. getLayerColors, getTileColors, getOverlayData and
    * getLayerColorsAt use the same search.
    */
   public int[] getOverlayColors(int x, int y, int z) {
      Iterator iterator = this.layers.iterator();

      while (iterator.hasNext()) {
         MapSection layer = (MapSection)iterator.next();
         if (layer.containsPosition(x, y, z, 2047408654)) {
            return layer.getCoordinates(x, y, z, -961944533);
         }
      }

      return null;
   }

   public int getRevision() {
      return this.revision * -77510571;
   }

   /**
    * Integer division maps a tile to its 64-tile region; for example x = 3222, y = 3218 gives
    * region (50, 50). Java division truncates toward zero, so x = -10 lands in region 0. If the
    * region falls outside the inclusive bounds, the layers are never consulted and the result is
    * false.
    */
   public boolean hasLayerAtPoint(int x, int y) {
      int regionX = x / 64;
      int regionY = y / 64;
      // All four comparisons must hold. Otherwise the method skips the loop and returns false,
      // even when a layer would have accepted the point.
      if (regionX >= this.lowX * 1332679693 && regionX <= this.highX * 398983581 && regionY >= this.lowY * 583228163 && regionY <= this.highY * 1712769929) {
         Iterator iterator = this.layers.iterator();

         while (iterator.hasNext()) {
            MapSection layer = (MapSection)iterator.next();
            if (layer.containsCoord(x, y, 1911337132)) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * getTitle, getLabel, getTitleAlt, getTitleThird and getTitleCopy all return the same title
    * string, the second string decode reads.
    */
   public String getTitle() {
      return this.title;
   }

   public String getRawName() {
      return this.name;
   }

   public String getLabel() {
      return this.title;
   }

   /**
    * Asks the first layer whose containsCoord accepts (x, y) to translate the point through
    * getCoord, and returns null when no layer matches. getTileCoord and getLayerCoordAt search the
    * same way.
    */
   public WorldCoordinate getLayerCoord(int x, int y) {
      Iterator iterator = this.layers.iterator();

      while (iterator.hasNext()) {
         MapSection layer = (MapSection)iterator.next();
         if (layer.containsCoord(x, y, 304358660)) {
            return layer.getCoord(x, y, -1843471947);
         }
      }

      return null;
   }

   public int getRevisionHash() {
      return this.revision * 1584694952;
   }

   /**
    * Same region-bounds test followed by the same layer scan as hasLayerAtPoint.
    */
   public boolean isWithinBoundsAt(int x, int y) {
      int regionX = x / 64;
      int regionY = y / 64;
      if (regionX >= this.lowX * 1332679693 && regionX <= this.highX * 398983581 && regionY >= this.lowY * 583228163 && regionY <= this.highY * 1712769929) {
         Iterator iterator = this.layers.iterator();

         while (iterator.hasNext()) {
            MapSection layer = (MapSection)iterator.next();
            if (layer.containsCoord(x, y, 1564584751)) {
               return true;
            }
         }
      }

      return false;
   }

   public String getTitleAlt() {
      return this.title;
   }

   public int[] getLayerColors(int x, int y, int z) {
      Iterator iterator = this.layers.iterator();

      while (iterator.hasNext()) {
         MapSection layer = (MapSection)iterator.next();
         if (layer.containsPosition(x, y, z, 684158301)) {
            return layer.getCoordinates(x, y, z, -1984730473);
         }
      }

      return null;
   }

   public boolean isMainLayer() {
      return this.visible;
   }

   void notifyAllLayers() {
      Iterator iterator = this.layers.iterator();

      while (iterator.hasNext()) {
         MapSection layer = (MapSection)iterator.next();
         layer.updateArea(this, 1606915966);
      }

   }

   public boolean containsTileAt(int x, int y, int z) {
      Iterator iterator = this.layers.iterator();

      while (iterator.hasNext()) {
         MapSection layer = (MapSection)iterator.next();
         if (layer.containsPosition(x, y, z, 1816396166)) {
            return true;
         }
      }

      return false;
   }

   public int[] getTileColors(int x, int y, int z) {
      Iterator iterator = this.layers.iterator();

      while (iterator.hasNext()) {
         MapSection layer = (MapSection)iterator.next();
         if (layer.containsPosition(x, y, z, 410886996)) {
            return layer.getCoordinates(x, y, z, -2087758614);
         }
      }

      return null;
   }

   public WorldCoordinate getTileCoord(int x, int y) {
      Iterator iterator = this.layers.iterator();

      while (iterator.hasNext()) {
         MapSection layer = (MapSection)iterator.next();
         if (layer.containsCoord(x, y, 885662351)) {
            return layer.getCoord(x, y, -1940485972);
         }
      }

      return null;
   }

   public int[] getOverlayData(int x, int y, int z) {
      Iterator iterator = this.layers.iterator();

      while (iterator.hasNext()) {
         MapSection layer = (MapSection)iterator.next();
         if (layer.containsPosition(x, y, z, -1106793080)) {
            return layer.getCoordinates(x, y, z, -898576884);
         }
      }

      return null;
   }

   /**
    * Returns the plane count read as a single byte by the decode methods, multiplied back out of
    * its stored form.
    */
   public int getPlanes(byte check) {
      try {
         return this.planes * -481375857;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ii.b(" + ')');
      }
   }

   /**
    * Each origin getter dereferences origin directly, so it throws NullPointerException until a
    * decode method has set origin. getOriginXHash and getScaledOriginX apply different multipliers
    * from getOriginX, so their results differ from it.
    */
   public int getOriginXHash() {
      return this.origin.x * 220021969;
   }

   public int getScaledLowY() {
      return this.lowY * 583228163;
   }

   public int getOriginX() {
      return this.origin.x * 1503101631;
   }

   public int getLowYAlt() {
      return this.lowY * 583228163;
   }

   public int getScaledLowX() {
      return this.lowX * 1332679693;
   }

   /**
    * Returns the second int read by decode, stored scaled by 1130589771 and multiplied here by
    * -1065784477.
    */
   int getScaledSecondary() {
      return this.secondaryId * -1065784477;
   }

   public int getLowYThird() {
      return this.lowY * 583228163;
   }

   public int getOriginY() {
      return this.origin.y * -698726205;
   }

   public int getScaledHighX() {
      return this.highX * 398983581;
   }

   public String getTitleThird() {
      return this.title;
   }

   public int getScaledHighY() {
      return this.highY * 1712769929;
   }

   public int getNegLowX() {
      return this.lowX * -1745950527;
   }

   public int getRawLowX() {
      return this.lowX * 1332679693;
   }

   public int getHighXAlt() {
      return this.highX * 398983581;
   }

   public int getLowXAlt() {
      return this.lowX * 1332679693;
   }

   public int getScaledOriginX() {
      return this.origin.x * -385899571;
   }

   public int getLowXAlt2() {
      return this.lowX * 1332679693;
   }

   public int getPlanesAlt() {
      return this.planes * -481375857;
   }

   public int getHighYAlt() {
      return this.highY * 1712769929;
   }

   public int getHighXAlt2() {
      return this.highX * 398983581;
   }

   public int getOriginXAlt() {
      return this.origin.x * 1503101631;
   }

   public int getOriginYAlt() {
      return this.origin.y * -698726205;
   }

   public int getHighXThird() {
      return this.highX * 398983581;
   }

   public int getOriginYAlt2() {
      return this.origin.y * -698726205;
   }

   public int getHighYThird() {
      return this.highY * 1712769929;
   }

   public int getPlanesThird() {
      return this.planes * -481375857;
   }

   public String getTitleCopy(int check) {
      try {
         return this.title;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ii.c(" + ')');
      }
   }

   /**
    * Passes 16 because getLayerCoordAt throws for any other check value once the layer list is
    * non-empty.
    */
   @Override
   public RSCoord coord(int x, int y) {
      return this.getLayerCoordAt(x, y, (byte)16);
   }

   /**
    * newOrigin, newOriginB and newOriginC each build a separate new WorldCoordinate from origin on
    * every call.
    */
   public WorldCoordinate newOrigin() {
      return new WorldCoordinate(this.origin);
   }

   public WorldCoordinate newOriginB() {
      return new WorldCoordinate(this.origin);
   }

   public WorldCoordinate newOriginC() {
      return new WorldCoordinate(this.origin);
   }

   public int getOriginPlane() {
      return this.origin.plane * 986815881;
   }

   /**
    * Reads the fields in this exact sequence, because the buffer is consumed sequentially: name,
    * title, packed origin int, second int, one ignored byte, visibility byte, plane-count byte,
    * layer-count byte, then each layer. Reordering any read misaligns everything after it.
    */
   public void decode(Buffer2 buffer, int revision) {
      this.revision = revision * 616658173;
      this.name = buffer.readString(1932438522);
      this.title = buffer.readString(1258779687);
      // The origin arrives packed in one int, and the WorldCoordinate constructor unpacks it.
      this.origin = new WorldCoordinate(buffer.readInt(-353043483));
      this.secondaryId = buffer.readInt(-353043483) * 1130589771;
      // The byte is read and discarded, but it must still be consumed so the flag and counts that
      // follow line up.
      buffer.readUnsignedByte(953878016);
      this.visible = buffer.readUnsignedByte(953878016) == 1;
      this.planes = buffer.readUnsignedByte(953878016) * 656684399;
      // One unsigned byte, so an area holds at most 255 layers; a count of 0 leaves an empty list
      // and every query then returns false or null.
      int count = buffer.readUnsignedByte(953878016);
      // A fresh list replaces any earlier one, so decoding the same object twice does not
      // accumulate layers.
      this.layers = new LinkedList();

      for(int index = 0; index < count; ++index) {
         MapSection layer = this.readLayerD(buffer, (byte)111);
         this.layers.add(layer);
      }

      // Runs only after every layer is in the list, so each layer's updateArea sees a fully
      // decoded area.
      this.notifyLayersInit((byte)-113);
   }

   /**
    * Uses the same byte-to-class mapping as readLayer, but scales the type value by 1939661626 and
    * passes a different argument to the section's decode. The three decode methods call
    * readLayerD, not this method.
    */
   MapSection readLayerB(Buffer2 buffer) {
      MapSection layer;
      switch(((MapSectionType)MathUtil2.findById(new MapSectionType[]{MapSectionType.TYPE_SHORE, MapSectionType.TYPE_WATER, MapSectionType.TYPE_BRIDGE, MapSectionType.TYPE_NONE}, buffer.readUnsignedByte(953878016), 1552477350)).value * 1939661626) {
      case 0:
         layer = new LegacyMapArea();
         break;
      case 1:
         layer = new WorldMapSection();
         break;
      case 2:
         layer = new MapArea();
         break;
      case 3:
         layer = new WorldMapSectionData();
         break;
      default:
         throw new IllegalStateException("");
      }

      layer.decode(buffer, 965514916);
      return layer;
   }

   /**
    * Reads the same layout as decode. check must be below 221 when the visibility byte is 1 and
    * before each layer is read; otherwise IllegalStateException is thrown part way through,
    * leaving the fields already assigned in place. For example, check 221 with visibility 0 and a
    * count of 0 completes normally.
    */
   public void decodeVersioned(Buffer2 buffer, int revision, short check) {
      try {
         this.revision = revision * 616658173;
         this.name = buffer.readString(1098322003);
         this.title = buffer.readString(1155776617);
         this.origin = new WorldCoordinate(buffer.readInt(-353043483));
         this.secondaryId = buffer.readInt(-353043483) * 1130589771;
         buffer.readUnsignedByte(953878016);
         boolean visible;
         if(buffer.readUnsignedByte(953878016) == 1) {
            if(check >= 221) {
               throw new IllegalStateException();
            }

            visible = true;
         } else {
            visible = false;
         }

         this.visible = visible;
         this.planes = buffer.readUnsignedByte(953878016) * 656684399;
         int count = buffer.readUnsignedByte(953878016);
         this.layers = new LinkedList();

         for(int index = 0; index < count; ++index) {
            if(check >= 221) {
               throw new IllegalStateException();
            }

            MapSection layer = this.readLayerD(buffer, (byte)111);
            this.layers.add(layer);
         }

         this.notifyLayersInit((byte)-34);
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ii.f(" + ')');
      }
   }

   /**
    * Another copy of the readLayer mapping, with the same 94095455 multiplier and a different
    * decode argument.
    */
   MapSection readLayerC(Buffer2 buffer) {
      MapSection layer;
      switch(((MapSectionType)MathUtil2.findById(new MapSectionType[]{MapSectionType.TYPE_SHORE, MapSectionType.TYPE_WATER, MapSectionType.TYPE_BRIDGE, MapSectionType.TYPE_NONE}, buffer.readUnsignedByte(953878016), 1225859934)).value * 94095455) {
      case 0:
         layer = new LegacyMapArea();
         break;
      case 1:
         layer = new WorldMapSection();
         break;
      case 2:
         layer = new MapArea();
         break;
      case 3:
         layer = new WorldMapSectionData();
         break;
      default:
         throw new IllegalStateException("");
      }

      layer.decode(buffer, -1553940972);
      return layer;
   }

   /**
    * Converts the stored origin into a RuneLite WorldPoint from its x, y and plane, and returns
    * null while no origin has been decoded.
    */
   @Override
   public WorldPoint getOrigin() {
      RSCoord rsOrigin = this.getRSOrigin();
      return rsOrigin == null?null:new WorldPoint(rsOrigin.getX(), rsOrigin.getY(), rsOrigin.getPlane());
   }

   @Override
   public RSCoord getRSOrigin() {
      return this.origin;
   }

   /**
    * getRegionLowX and getRegionLowY expose the scaled-back lower region bounds through the
    * RuneLite interface.
    */
   @Override
   public int getRegionLowX() {
      return this.getLowXValue(-312550919);
   }

   @Override
   public int getRegionLowY() {
      return this.getLowYValue((byte)15);
   }

   public int getLowYValue(byte check) {
      try {
         return this.lowY * 583228163;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ii.h(" + ')');
      }
   }

   /**
    * Called by all three decode methods as their last step. It hands this area to each layer in
    * list order.
    */
   void notifyLayersInit(byte check) {
      try {
         Iterator iterator = this.layers.iterator();

         while (iterator.hasNext()) {
            MapSection layer = (MapSection)iterator.next();
            layer.updateArea(this, 1606915966);
         }

      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ii.i(" + ')');
      }
   }

   /**
    * check must be 16 before each iteration step and again before a match is returned. With an
    * empty list the loop never runs, so null is returned without testing check.
    */
   public WorldCoordinate getLayerCoordAt(int x, int y, byte check) {
      try {
         Iterator iterator = this.layers.iterator();

         while (iterator.hasNext()) {
            if(check != 16) {
               throw new IllegalStateException();
            }

            MapSection layer = (MapSection)iterator.next();
            if(layer.containsCoord(x, y, 1209851870)) {
               if(check != 16) {
                  throw new IllegalStateException();
               }

               return layer.getCoord(x, y, -1946236139);
            }
         }

         return null;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ii.j(" + ')');
      }
   }

   public String getNameRaw(int check) {
      try {
         return this.name;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ii.k(" + ')');
      }
   }

   public boolean isVisibleRaw(int check) {
      try {
         return this.visible;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ii.l(" + ')');
      }
   }

   public int getLowXValue(int check) {
      try {
         return this.lowX * 1332679693;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ii.m(" + ')');
      }
   }

   public int getRevisionValue(int check) {
      try {
         return this.revision * -77510571;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ii.n(" + ')');
      }
   }

   public int getOriginXValue(int check) {
      try {
         return this.origin.x * 1503101631;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ii.o(" + ')');
      }
   }

   public int getHighYValue(byte check) {
      try {
         return this.highY * 1712769929;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ii.p(" + ')');
      }
   }

   /**
    * Reads the same fields in the same order as decode, through the same readLayerD, and ends with
    * notifyLayersInit.
    */
   public void decodeB(Buffer2 buffer, int revision) {
      this.revision = revision * 616658173;
      this.name = buffer.readString(1339522437);
      this.title = buffer.readString(2104761460);
      this.origin = new WorldCoordinate(buffer.readInt(-353043483));
      this.secondaryId = buffer.readInt(-353043483) * 1130589771;
      buffer.readUnsignedByte(953878016);
      this.visible = buffer.readUnsignedByte(953878016) == 1;
      this.planes = buffer.readUnsignedByte(953878016) * 656684399;
      int count = buffer.readUnsignedByte(953878016);
      this.layers = new LinkedList();

      for(int index = 0; index < count; ++index) {
         MapSection layer = this.readLayerD(buffer, (byte)111);
         this.layers.add(layer);
      }

      this.notifyLayersInit((byte)32);
   }

   int getSecondaryValue(int check) {
      try {
         return this.secondaryId * -1065784477;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ii.r(" + ')');
      }
   }

   /**
    * For a point whose region is below lowX, returns false without testing check. Once that test
    * passes, check must be positive at each guarded step or IllegalStateException is thrown.
    * Inside all four bounds, the result is whether any layer's containsCoord accepts (x, y); for
    * example, check 0 with a point inside the bounds throws.
    */
   public boolean containsPoint(int x, int y, byte check) {
      try {
         int regionX = x / 64;
         int regionY = y / 64;
         if(regionX >= this.lowX * 1332679693) {
            if(check <= 0) {
               throw new IllegalStateException();
            }

            if(regionX <= this.highX * 398983581) {
               if(regionY >= this.lowY * 583228163) {
                  if(check <= 0) {
                     throw new IllegalStateException();
                  }

                  if(regionY <= this.highY * 1712769929) {
                     Iterator iterator = this.layers.iterator();

                     while (iterator.hasNext()) {
                        if(check <= 0) {
                           throw new IllegalStateException();
                        }

                        MapSection layer = (MapSection)iterator.next();
                        if(layer.containsCoord(x, y, 1461243009)) {
                           return true;
                        }
                     }

                     return false;
                  }

                  if(check <= 0) {
                     throw new IllegalStateException();
                  }
               }

               return false;
            }

            if(check <= 0) {
               throw new IllegalStateException();
            }
         }

         return false;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ii.s(" + ')');
      }
   }

   /**
    * Passes 19, a positive value, so containsPoint's check rule is met on every path.
    */
   @Override
   public boolean surfaceContainsPosition(int x, int y) {
      return this.containsPoint(x, y, (byte)19);
   }

   public int getHighXValue(int check) {
      try {
         return this.highX * 398983581;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ii.t(" + ')');
      }
   }

   public int getOriginYValue(byte check) {
      try {
         return this.origin.y * -698726205;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ii.u(" + ')');
      }
   }

   /**
    * check must be below -1924012400 before each layer is examined. With an empty list it returns
    * false without testing check.
    */
   public boolean hasLayerAt(int x, int y, int z, int check) {
      try {
         Iterator iterator = this.layers.iterator();

         while (iterator.hasNext()) {
            if(check >= -1924012400) {
               throw new IllegalStateException();
            }

            MapSection layer = (MapSection)iterator.next();
            if(layer.containsPosition(x, y, z, 1059252076)) {
               return true;
            }
         }

         return false;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ii.v(" + ')');
      }
   }

   /**
    * The section reader that all three decode methods use. It maps the type byte exactly as
    * readLayer does, and any failure, including an unknown type, comes back wrapped by
    * Errors.wrap.
    */
   MapSection readLayerD(Buffer2 buffer, byte check) {
      try {
         MapSection layer;
         switch (((MapSectionType) MathUtil2.findById(new MapSectionType[]{MapSectionType.TYPE_SHORE, MapSectionType.TYPE_WATER, MapSectionType.TYPE_BRIDGE, MapSectionType.TYPE_NONE}, buffer.readUnsignedByte(953878016), 2051013767)).value * 94095455) {
         case 0:
            layer = new LegacyMapArea();
            break;
         case 1:
            layer = new WorldMapSection();
            break;
         case 2:
            layer = new MapArea();
            break;
         case 3:
            layer = new WorldMapSectionData();
            break;
         default:
            throw new IllegalStateException("");
         }

         layer.decode(buffer, 158933591);
         return layer;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ii.w(" + ')');
      }
   }

   public int getOriginPlaneValue(int check) {
      try {
         return this.origin.plane * 986815881;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ii.x(" + ')');
      }
   }

   /**
    * Another copy of the type-byte dispatch, scaling the type value by 1941043182 before choosing
    * a class.
    */
   MapSection readLayerE(Buffer2 buffer) {
      MapSection layer;
      switch(((MapSectionType)MathUtil2.findById(new MapSectionType[]{MapSectionType.TYPE_SHORE, MapSectionType.TYPE_WATER, MapSectionType.TYPE_BRIDGE, MapSectionType.TYPE_NONE}, buffer.readUnsignedByte(953878016), 1703135453)).value * 1941043182) {
      case 0:
         layer = new LegacyMapArea();
         break;
      case 1:
         layer = new WorldMapSection();
         break;
      case 2:
         layer = new MapArea();
         break;
      case 3:
         layer = new WorldMapSectionData();
         break;
      default:
         throw new IllegalStateException("");
      }

      layer.decode(buffer, 745589534);
      return layer;
   }

   /**
    * check must equal -351148323 before each layer is examined. With an empty list it returns null
    * without testing check.
    */
   public int[] getLayerColorsAt(int x, int y, int z, int check) {
      try {
         Iterator iterator = this.layers.iterator();

         while (iterator.hasNext()) {
            if(check != -351148323) {
               throw new IllegalStateException();
            }

            MapSection layer = (MapSection)iterator.next();
            if(layer.containsPosition(x, y, z, -1330368546)) {
               return layer.getCoordinates(x, y, z, -1188894867);
            }
         }

         return null;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ii.z(" + ')');
      }
   }
}
