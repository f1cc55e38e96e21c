/*
 * Holds one world map record: a header of ids, origin values, region coordinates and group and
 * file ids, followed by a tile section that fills per-level tile arrays. A header reader
 * (readHeader, readBasic or readExtra) must run before decode, because decode checks the section's
 * four leading bytes against the width, level, regionX and plane the header stored. equals,
 * hashCode and matchesKey compare only those same four fields, so records sharing them count as
 * the same key whatever their other fields hold. A static helper turns a byte array or a
 * ByteArrayCopy into raw bytes.
 */
package unnamed;

import java.lang.reflect.Array;

import net.runelite.rs.api.RSWorldMapData_1;

/**
 * All instance state is stored multiplied by a key and read back through a fixed multiplier, so
 * code that sets or compares a field must use the same multipliers as the readers in this class.
 */
public class WorldMapArea2 extends WorldMapData implements RSWorldMapData_1 {
   // Fields hold encoded values; each read multiplies by the inverse key.
   int plane;
   int regionY;
   int regionX;
   int flags;

   WorldMapArea2() {
   }

   /**
    * Converts the given value to bytes. A byte array comes back as itself, or as a fresh copy when
    * copy is true. A ByteArrayCopy supplies its own bytes, and any other non-null type throws
    * IllegalArgumentException. Runtime failures are rethrown through Errors.wrap with a fixed tag.
    */
   public static byte[] toByteArray(Object data, boolean copy, int check) {
      try {
         // A null value returns null unless check equals 474087920, in which case the method
         // throws instead.
         if(data == null) {
            if(check != 474087920) {
               return null;
            }

            throw new IllegalStateException();
         }

         // For byte array input, check 474087920 throws before anything is returned or copied.
         if(data instanceof byte[]) {
            if(check == 474087920) {
               throw new IllegalStateException();
            }

            byte[] bytes = (byte[])data;
            // When copy is true, the caller gets its own array of the same length, so writes to it
            // leave the source untouched.
            if(copy) {
               if(check == 474087920) {
                  throw new IllegalStateException();
               }

               int length = bytes.length;
               byte[] result = new byte[length];
               System.arraycopy(bytes, 0, result, 0, length);
               return result;
            }

            return bytes;
         }

         // ByteArrayCopy is the only accepted type besides byte arrays; its check below is
         // skipped.
         if(!(data instanceof ByteArrayCopy)) {
            throw new IllegalArgumentException();
         }

         return ((ByteArrayCopy)data).getBytesFor(2088056836);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "it.f(" + ')');
      }
   }

   /**
    * Packs width, level, regionX and plane into bytes 0, 8, 16 and 24 of an int. The values are
    * ORed without masking, so a value above 255 sets bits in the next byte up.
    */
   public int packedKey() {
      int key = 0;
      key |= this.width * 130116815;
      key |= -1277308121 * this.level << 8;
      key |= this.regionX * -2048186537 << 16;
      key |= this.plane * -945718561 << 24;
      return key;
   }

   int getRegionY() {
      return this.regionY * 719102261;
   }

   int getRegionYRaw() {
      return this.regionY * 2069108538;
   }

   /**
    * Returns false for null or any other type, since instanceof rejects both. Otherwise it
    * compares the same four decoded fields as equals.
    */
   public boolean matchesKey(Object other) {
      if(!(other instanceof WorldMapArea2)) {
         return false;
      } else {
         WorldMapArea2 area = (WorldMapArea2)other;
         return area.width * 827902535 == 827902535 * this.width && -255256689 * this.level == -255256689 * area.level && this.regionX * 45958023 == 45958023 * area.regionX && this.plane * -945718561 == -945718561 * area.plane;
      }
   }

   /**
    * Returns false for null or any non-WorldMapArea2 argument before reading any field.
    */
   public boolean matchesKeyLoose(Object other) {
      if(!(other instanceof WorldMapArea2)) {
         return false;
      } else {
         WorldMapArea2 area = (WorldMapArea2)other;
         return area.width * 2046506673 == this.width * 827902535 && -807703344 * this.level == -255256689 * area.level && area.regionX * -429248261 == 45958023 * this.regionX && this.plane * -945718561 == area.plane * -945718561;
      }
   }

   /**
    * Equality covers only width, level, regionX and plane; regionY, flags, origin and the group
    * and file ids are ignored.
    */
   @Override
   public boolean equals(Object other) {
      try {
         if(!(other instanceof WorldMapArea2)) {
            return false;
         } else {
            WorldMapArea2 area = (WorldMapArea2)other;
            return area.width * 827902535 == this.width * 827902535 && this.level * -255256689 == area.level * -255256689 && area.regionX * 45958023 == this.regionX * 45958023 && this.plane * -945718561 == area.plane * -945718561;
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "it.equals(" + ')');
      }
   }

   /**
    * Returns false for null or any non-WorldMapArea2 argument before reading any field.
    */
   public boolean matchesKeyOffset(Object other) {
      if(!(other instanceof WorldMapArea2)) {
         return false;
      } else {
         WorldMapArea2 area = (WorldMapArea2)other;
         return area.width * 827902535 == -1180905406 * this.width && this.level * -2019817506 == area.level * -255256689 && area.regionX * 45958023 == this.regionX * 1463240869 && this.plane * -945718561 == area.plane * -1061371632;
      }
   }

   /**
    * Reads a fixed-order header: a marker byte, then bytes and shorts for originY, originX, mapId,
    * planeCount, flags, regionY, width, level, regionX and plane, then varints for groupId and
    * fileId. The stream layout must match this exact order.
    */
   void readHeader(Buffer2 buffer, byte check) {
      try {
         // A marker byte that differs from the decoded WorldMapId.ALT_ID value always throws
         // IllegalStateException; check only picks between the plain and the empty-message form.
         if(buffer.readUnsignedByte(953878016) != WorldMapId.ALT_ID.worldMapValue * 933607109) {
            if(check != 16) {
               throw new IllegalStateException();
            }

            throw new IllegalStateException("");
         }

         this.originY = buffer.readUnsignedByte(953878016) * -902062709;
         this.originX = buffer.readUnsignedByte(953878016) * 2108215365;
         this.mapId = buffer.readUnsignedShort(1892296506) * 237163889;
         this.planeCount = buffer.readUnsignedShort(2101284650) * -1350354809;
         this.flags = buffer.readUnsignedByte(953878016) * 870111905;
         this.regionY = buffer.readUnsignedByte(953878016) * 45574429;
         this.width = buffer.readUnsignedShort( 465994674) * -2126921865;
         this.level = buffer.readUnsignedShort(1586181252) * 1246242671;
         this.regionX = buffer.readUnsignedByte(953878016) * 1416696375;
         this.plane = buffer.readUnsignedByte(953878016) *  1949352223;
         // groupId and fileId are variable-length, so they come last, after every fixed-size
         // field.
         this.groupId = buffer.readVarInt((byte)-66) * 290048767;
         this.fileId = buffer.readVarInt((byte)13) * -1338232103;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "it.f(" + ')');
      }
   }

   /**
    * This and the other regionX getters below all return the same decoded value, 45958023 times
    * the stored field.
    */
   int getRegionXRaw() {
      return 45958023 * this.regionX;
   }

   /**
    * Builds the hash from the same four decoded fields that equals compares, so equal records
    * always hash alike. Example: width 3, level 5, regionX 50 and plane 0 give 3 | 1280 | 3276800
    * = 3278083.
    */
   @Override
   public int hashCode() {
      try {
         int key = 0;
         key |= this.width * 827902535;
         key |= -255256689 * this.level << 8;
         key |= this.regionX * 45958023 << 16;
         key |= this.plane * -945718561 << 24;
         return key;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "it.hashCode(" + ')');
      }
   }

   /**
    * Reads the same header layout as readHeader, in the same order, but throws only the
    * empty-message IllegalStateException on a wrong marker.
    */
   void readBasic(Buffer2 buffer) {
      if(buffer.readUnsignedByte(953878016) != WorldMapId.ALT_ID.worldMapValue * 933607109) {
         throw new IllegalStateException("");
      } else {
         this.originY = buffer.readUnsignedByte(953878016) * -902062709;
         this.originX = buffer.readUnsignedByte(953878016) * 2108215365;
         this.mapId = buffer.readUnsignedShort(663311892) * 237163889;
         this.planeCount = buffer.readUnsignedShort(2038358750) * -1350354809;
         this.flags = buffer.readUnsignedByte(953878016) * 870111905;
         this.regionY = buffer.readUnsignedByte(953878016) * 45574429;
         this.width = buffer.readUnsignedShort(382473045) * -2126921865;
         this.level = buffer.readUnsignedShort(15110708) * 1246242671;
         this.regionX = buffer.readUnsignedByte(953878016) * 1416696375;
         this.plane = buffer.readUnsignedByte(953878016) * 1949352223;
         this.groupId = buffer.readVarInt((byte)-9) * 290048767;
         this.fileId = buffer.readVarInt((byte)-30) * -1338232103;
      }
   }

   /**
    * The check argument is never read; only the decoded plane is returned.
    */
   int getPlane(byte check) {
      try {
         return this.plane * -945718561;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "it.j(" + ')');
      }
   }

   /**
    * Same header layout and field order as readBasic.
    */
   void readExtra(Buffer2 buffer) {
      if(buffer.readUnsignedByte(953878016) != WorldMapId.ALT_ID.worldMapValue * 933607109) {
         throw new IllegalStateException("");
      } else {
         this.originY = buffer.readUnsignedByte(953878016) * -902062709;
         this.originX = buffer.readUnsignedByte(953878016) * 2108215365;
         this.mapId = buffer.readUnsignedShort(333692534) * 237163889;
         this.planeCount = buffer.readUnsignedShort(522160062) * -1350354809;
         this.flags = buffer.readUnsignedByte(953878016) * 870111905;
         this.regionY = buffer.readUnsignedByte(953878016) * 45574429;
         this.width = buffer.readUnsignedShort(1652587333) * -2126921865;
         this.level = buffer.readUnsignedShort(452665154) * 1246242671;
         this.regionX = buffer.readUnsignedByte(953878016) * 1416696375;
         this.plane = buffer.readUnsignedByte(953878016) * 1949352223;
         this.groupId = buffer.readVarInt((byte)-69) * 290048767;
         this.fileId = buffer.readVarInt((byte)45) * -1338232103;
      }
   }

   /**
    * Follows the steps of decode: caps the level count from originX at 4, allocates the tile
    * arrays, checks a section byte against SectionKind.ONE, compares four bytes with values
    * derived from the key fields, then reads tiles in an 8 by 8 loop.
    */
   @Override
   void decodeLocal(Buffer2 buffer) {
      this.originX = Math.min(-742340680 * this.originX, 4) * 2108215365;
      this.floorTypes = new short[1][64][-277236969];
      this.overlayTypes = new short[1761460877 * this.originX][64][64];
      this.tileShapes = new byte[1761460877 * this.originX][-1859429499][-148846524];
      this.tileRotations = new byte[1040834779 * this.originX][64][64];
      this.tileLocations = new MapDecoration[1516110483 * this.originX][-1040388221][-1961520033][];
      // The section kind byte must equal the decoded SectionKind.ONE code; any other value throws
      // IllegalStateException before any tile is read.
      int section = buffer.readUnsignedByte(953878016);
      if(1233360633 * SectionKind.ONE.code != section) {
         throw new IllegalStateException("");
      } else {
         int expectedWidth = buffer.readUnsignedByte(953878016);
         int expectedLevel = buffer.readUnsignedByte(953878016);
         int expectedRegionX = buffer.readUnsignedByte(953878016);
         int expectedPlane = buffer.readUnsignedByte(953878016);
         if(this.width * 827902535 != expectedWidth || -255256689 * this.level != expectedLevel || 45958023 * this.regionX != expectedRegionX || this.plane * -945718561 != expectedPlane) {
            throw new IllegalStateException("");
         }

         // Tiles are read in x-major order, so all eight y entries for one x are consumed from the
         // buffer before the next x.
         for(int x = 0; x < 8; ++x) {
            for(int y = 0; y < 8; ++y) {
               this.readTiles(x + 1795164280 * this.regionX, y + 1024186104 * this.plane, buffer, (byte) -47);
            }
         }

      }
   }

   int getRegionXAlt() {
      return 45958023 * this.regionX;
   }

   /**
    * Same step order as decodeLocal: cap the level count, allocate arrays, check the section byte,
    * compare four bytes with values derived from the key fields, then make 64 readTiles calls.
    */
   @Override
   void decodeRemote(Buffer2 buffer) {
      this.originX = Math.min(1761460877 * this.originX, 4) * 2108215365;
      this.floorTypes = new short[1][-1839544069][-822911467];
      this.overlayTypes = new short[-1993897355 * this.originX][64][64];
      this.tileShapes = new byte[-2142402363 * this.originX][1095927014][64];
      this.tileRotations = new byte[1761460877 * this.originX][64][64];
      this.tileLocations = new MapDecoration[1761460877 * this.originX][-713028284][64][];
      int section = buffer.readUnsignedByte(953878016);
      if(1233360633 * SectionKind.ONE.code != section) {
         throw new IllegalStateException("");
      } else {
         int expectedWidth = buffer.readUnsignedByte(953878016);
         int expectedLevel = buffer.readUnsignedByte(953878016);
         int expectedRegionX = buffer.readUnsignedByte(953878016);
         int expectedPlane = buffer.readUnsignedByte(953878016);
         if(this.width * 827902535 != expectedWidth || -1746479648 * this.level != expectedLevel || 708322495 * this.regionX != expectedRegionX || this.plane * -945718561 != expectedPlane) {
            throw new IllegalStateException("");
         }

         for(int x = 0; x < 8; ++x) {
            for(int y = 0; y < 8; ++y) {
               this.readTiles(x + 1936754702 * this.regionX, y + 1024186104 * this.plane, buffer, (byte)34);
            }
         }

      }
   }

   int getPlaneRaw() {
      return -945718561 * this.plane;
   }

   int getRegionXOffset() {
      return 45958023 * this.regionX;
   }

   int getRegionYOffset() {
      return 719102261 * this.regionY;
   }

   /**
    * The check argument is never read.
    */
   int getRegionYChecked(byte check) {
      try {
         return this.regionY * 719102261;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "it.s(" + ')');
      }
   }

   int getRegionXChecked() {
      return 45958023 * this.regionX;
   }

   int getPlaneScaled() {
      return this.plane * 1922546869;
   }

   /**
    * The check argument is never read; the result is the stored flags times -1615754911.
    */
   int getFlags(int check) {
      try {
         return -1615754911 * this.flags;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "it.v(" + ')');
      }
   }

   /**
    * Decodes the tile section for the levels counted by originX. It throws IllegalStateException
    * if the section byte or any of the four key bytes differs, or if check is 1 or less. Only a
    * check above 1 lets it reach the tile reads.
    */
   @Override
   void decode(Buffer2 buffer, byte check) {
      try {
         // Caps the level count read back from originX at 4 and stores it again. A header value of
         // 6 therefore leaves arrays sized for 4 levels.
         this.originX = Math.min(this.originX * 1761460877, 4) * 2108215365;
         // floorTypes always has a single level of 64 by 64; the other arrays get one 64 by 64
         // layer per capped level.
         this.floorTypes = new short[1][64][64];
         this.overlayTypes = new short[1761460877 * this.originX][64][64];
         this.tileShapes = new byte[1761460877 * this.originX][64][64];
         this.tileRotations = new byte[1761460877 * this.originX][64][64];
         this.tileLocations = new MapDecoration[1761460877 * this.originX][64][64][];
         // The section byte is read before the key bytes, so a wrong section throws without
         // consuming them.
         int section = buffer.readUnsignedByte(953878016);
         if(1233360633 * SectionKind.ONE.code != section) {
            if(check <= 1) {
               throw new IllegalStateException();
            }

            throw new IllegalStateException("");
         }

         int expectedWidth = buffer.readUnsignedByte(953878016);
         int expectedLevel = buffer.readUnsignedByte(953878016);
         int expectedRegionX = buffer.readUnsignedByte(953878016);
         int expectedPlane = buffer.readUnsignedByte(953878016);
         // The nested tests require width, then level and regionX, then plane to match in turn.
         // Any mismatch falls through to the final throw, and the tile loop runs only when all
         // four match.
         if(this.width * 827902535 == expectedWidth) {
            if(check <= 1) {
               throw new IllegalStateException();
            }

            if(this.level * -255256689 == expectedLevel && this.regionX * 45958023 == expectedRegionX) {
               if(check <= 1) {
                  throw new IllegalStateException();
               }

               if(this.plane * -945718561 == expectedPlane) {
                  // Makes 64 readTiles calls, with x and y offset by values derived from regionX
                  // and plane, and returns once all have succeeded.
                  for(int x = 0; x < 8; ++x) {
                     if(check <= 1) {
                        throw new IllegalStateException();
                     }

                     for(int y = 0; y < 8; ++y) {
                        if(check <= 1) {
                           throw new IllegalStateException();
                        }

                        this.readTiles(x + regionX * 367664184, y + this.plane * 1024186104, buffer, (byte) 92);
                     }
                  }

                  return;
               }

               if(check <= 1) {
                  throw new IllegalStateException();
               }
            }
         }

         // Reached whenever one of the four key bytes differs from the stored fields.
         throw new IllegalStateException("");
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "it.w(" + ')');
      }
   }

   int getPlaneAlt() {
      return -945718561 * this.plane;
   }

   /**
    * The check argument is never read.
    */
   int getRegionXFlagged(byte check) {
      try {
         return this.regionX * 45958023;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "it.z(" + ')');
      }
   }
}
