/*
 * Holds a region described by six fields read from a ByteStream and answers whether coordinates
 * fall inside it. There are two kinds of test. The 3D test needs globalX in [originX, originX +
 * extentX) and needs globalY and globalZ to be in the same 64-unit blocks as originY and originZ.
 * The 2D test compares the 64-unit blocks of two coordinates with chunkX and chunkY. When a test
 * passes, the offset and TilePosition methods build local coordinates through MathUtil4.offsetOf,
 * and the clamp methods pin EntityPosition bounds to limits taken from chunkX and chunkY. One of
 * the read methods has to fill the fields before any query, since every query compares against
 * them.
 */
package unnamed;

public class ChunkRegion implements Boundable {

   static Archive sharedBuffer;
   static final int FLAG_READY = 1;
   static final int VERSION = 334;
   public static final int MAX_SIZE = 16384;
   static Layout[] slots;
   /**
    * Only the read methods in this class write these six fields, each as a buffer value times a
    * constant, and every use reads them back through another constant multiplication.
    */
   int chunkY;
   int originZ;
   int extentX;
   int chunkX;
   int originY;
   int originX;

   public void reset() {
   }

   /**
    * Accepts null. reset has an empty body here, so for a plain ChunkRegion this call changes
    * nothing.
    */
   public static void clearState(ChunkRegion region) {
      if(region != null) {
         region.reset();
      }

   }

   @Override
   public int[] getCornersChecked(int globalX, int globalY, int globalZ, int flags) {
      try {
         if(!this.containsTile(globalX, globalY, globalZ, -1976570259)) {
            return null;
         } else {
            int[] coord = new int[2];
            coord[0] = MathUtil4.offsetOf(this.originY, 52131008, this.chunkX * -410994112, globalY);
            coord[1] = MathUtil4.offsetOf(this.originZ, 870398144, this.chunkY * -1825467200, globalZ);
            return coord;
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "lw.ai()");
      }
   }

   /**
    * Same computation as getCornersChecked, but exceptions propagate without being wrapped.
    */
   public int[] getOffsets(int globalX, int globalY, int globalZ) {
      if(!this.containsTile(globalX, globalY, globalZ, -1844666015)) {
         return null;
      } else {
         int[] coord = new int[2];
         coord[0] = MathUtil4.offsetOf(this.originY, 52131008, this.chunkX * -410994112, globalY);
         coord[1] = MathUtil4.offsetOf(this.originZ, 870398144, this.chunkY * -1825467200, globalZ);
         return coord;
      }
   }

   // Checks the plane range and the 64-unit chunk of both coordinates; the guard must stay below a fixed bound.
   @Override
   public boolean containsTile(int globalX, int globalY, int globalZ, int guard) {
      try {
         boolean inside = false;
         // The lower X bound is inclusive: globalX equal to originX is inside.
         if(globalX >= this.originX * 199885927) {
            if(guard >= -1816016193) {
               throw new IllegalStateException();
            }

            // The upper X bound is exclusive, so with originX 10 and extentX 4 the accepted values
            // are 10 to 13.
            if(globalX < this.extentX * -297089101 + this.originX * 199885927) {
               // ">> 6" is floor division by 64, so globalY 130 gives block 2 and globalY -1 gives
               // block -1, not 0.
               if(globalY >> 6 == this.originY * -468947501) {
                  if(guard >= -1816016193) {
                     throw new IllegalStateException();
                  }

                  if(this.originZ * 1020232931 == globalZ >> 6) {
                     if(guard >= -1816016193) {
                        throw new IllegalStateException();
                     }

                     inside = true;
                  }
               }

               // Reached only once X is in range, so the result depends only on the Y and Z block
               // matches.
               return inside;
            }

            if(guard >= -1816016193) {
               throw new IllegalStateException();
            }
         }

         // X below originX, or at or past the upper bound, always gives false.
         return false;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "lw.aj()");
      }
   }

   /**
    * The stream must hold, in this order, two unsigned bytes (originX, extentX) and then four
    * unsigned shorts (originY, originZ, chunkX, chunkY). Reading the fields out of order would
    * shift every later value. onLoaded then runs as a hook, and its body is empty here.
    */
   public void readFrom(ByteStream buf) {
      this.originX = ByteStream.readUByte(buf, (byte)20) * 1011537751;
      this.extentX = ByteStream.readUByte(buf, (byte)19) * 1121927035;
      this.originY = buf.readUShort(1011818547) * -1988136357;
      this.originZ = buf.readUShort(1869922284) * 857333963;
      this.chunkX = buf.readUShort(1010112632) * -1308035751;
      this.chunkY = buf.readUShort(462252333) * 2122018267;
      this.onLoaded(1247302219);
   }

   public void onLoaded(int guard) {
   }

   /**
    * Checks only the 64-unit blocks of the two coordinates against chunkX and chunkY, so any point
    * from 0 to 63 inside a matching block passes.
    */
   public boolean isChunkAt(int chunkGlobalX, int chunkGlobalY) {
      return this.chunkX * -1610728055 == chunkGlobalX >> 6 && this.chunkY * 235168375 == chunkGlobalY >> 6;
   }

   @Override
   public TilePosition getCentre(int chunkGlobalX, int chunkGlobalY, int guard) {
      try {
         if(!this.containsPoint(chunkGlobalX, chunkGlobalY, 1487230943)) {
            if(guard <= -1418465971) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            int originX = this.originX * 199885927;
            TilePosition currentPosition = new TilePosition(originX, MathUtil4.offsetOf(this.chunkX, -410994112, this.originY * 52131008, chunkGlobalX), MathUtil4.offsetOf(this.chunkY, -1825467200, this.originZ * 870398144, chunkGlobalY));
            return currentPosition;
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "lw.al()");
      }
   }

   /**
    * Same as getCentre without a guard or error wrapping.
    */
   public TilePosition toTilePosition(int chunkGlobalX, int chunkGlobalY) {
      if(!this.containsPoint(chunkGlobalX, chunkGlobalY, 181999220)) {
         return null;
      } else {
         int originX = this.originX * 199885927;
         return new TilePosition(originX, MathUtil4.offsetOf(this.chunkX, -410994112, this.originY * 52131008, chunkGlobalX), MathUtil4.offsetOf(this.chunkY, -1825467200, this.originZ * 870398144, chunkGlobalY));
      }
   }

   /**
    * Reads the same layout in the same order as readFrom.
    */
   public void readFromLegacy(ByteStream buf) {
      this.originX = ByteStream.readUByte(buf, (byte)-36) * 1011537751;
      this.extentX = ByteStream.readUByte(buf, (byte)-15) * 1121927035;
      this.originY = buf.readUShort(1890846657) * -1988136357;
      this.originZ = buf.readUShort(565864331) * 857333963;
      this.chunkX = buf.readUShort(1310880912) * -1308035751;
      this.chunkY = buf.readUShort(-190661292) * 2122018267;
      this.onLoaded(612323066);
   }

   @Override
   public void readVersioned(ByteStream buf, int guard) {
      try {
         this.originX = ByteStream.readUByte(buf, (byte)83) * 1011537751;
         this.extentX = ByteStream.readUByte(buf, (byte)-49) * 1121927035;
         this.originY = buf.readUShort(-1692353758) * -1988136357;
         this.originZ = buf.readUShort(-510728357) * 857333963;
         this.chunkX = buf.readUShort(1877896347) * -1308035751;
         this.chunkY = buf.readUShort(417567031) * 2122018267;
         this.onLoaded(1271030023);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "lw.ac()");
      }
   }

   /**
    * Compares each bound with a limit taken from chunkX or chunkY. maxX above the X limit is
    * lowered to it and minX below the same limit is raised to it, and the Y pair is handled the
    * same way against chunkY. Afterwards maxX is at most the X limit and minX is at least it.
    */
   public void clampPosition(EntityPosition position) {
      if(position.maxX * 368158575 > this.chunkX * 1335755497) {
         position.maxX = 1910640423 * this.chunkX;
      }

      if(position.minX * 693973791 < 1335755497 * this.chunkX) {
         position.minX = this.chunkX * 1514688759;
      }

      if(position.maxY * 222590089 > this.chunkY * -565393837) {
         position.maxY = 287401211 * this.chunkY;
      }

      if(position.minY * -407700871 < -565393837 * this.chunkY) {
         position.minY = this.chunkY * -835365845;
      }

   }

   /**
    * Same test as containsPoint without the guard or wrapping.
    */
   public boolean isSameChunk(int chunkGlobalX, int chunkGlobalY) {
      return this.chunkX * 1335755497 == chunkGlobalX >> 6 && this.chunkY * -565393837 == chunkGlobalY >> 6;
   }

   /**
    * Same steps as clampPosition(EntityPosition).
    */
   public void clampPositionAlt(EntityPosition position) {
      if(position.maxX * 368158575 > this.chunkX * 1335755497) {
         position.maxX = 1910640423 * this.chunkX;
      }

      if(position.minX * 693973791 < 1335755497 * this.chunkX) {
         position.minX = this.chunkX * 1514688759;
      }

      if(position.maxY * 222590089 > this.chunkY * -565393837) {
         position.maxY = 287401211 * this.chunkY;
      }

      if(position.minY * -407700871 < -565393837 * this.chunkY) {
         position.minY = this.chunkY * -835365845;
      }

   }

   /**
    * Same shape as getOffsets, except that different constants are handed to offsetOf.
    */
   public int[] getIndices(int globalX, int globalY, int globalZ) {
      if(!this.containsTile(globalX, globalY, globalZ, -1919621284)) {
         return null;
      } else {
         int[] coord = new int[2];
         coord[0] = MathUtil4.offsetOf(this.originY, 834031452, this.chunkX * -1771419472, globalY);
         coord[1] = MathUtil4.offsetOf(this.originZ, 992577745, this.chunkY * 770105464, globalZ);
         return coord;
      }
   }

   /**
    * Same shape as getOffsets. Only the constants for the Y offset and the first Z constant
    * differ.
    */
   public int[] getLocalOffsets(int globalX, int globalY, int globalZ) {
      if(!this.containsTile(globalX, globalY, globalZ, -1946081972)) {
         return null;
      } else {
         int[] coord = new int[2];
         coord[0] = MathUtil4.offsetOf(this.originY, 1823103580, this.chunkX * -213868708, globalY);
         coord[1] = MathUtil4.offsetOf(this.originZ, 708510154, this.chunkY * -1825467200, globalZ);
         return coord;
      }
   }

   @Override
   public void clampPosition(EntityPosition entity, int guard) {
      try {
         if(entity.maxX * 368158575 > this.chunkX * 1335755497) {
            if(guard == -242504637) {
               throw new IllegalStateException();
            }

            entity.maxX = 1910640423 * this.chunkX;
         }

         if(entity.minX * 693973791 < 1335755497 * this.chunkX) {
            if(guard == -242504637) {
               throw new IllegalStateException();
            }

            entity.minX = this.chunkX * 1514688759;
         }

         if(entity.maxY * 222590089 > this.chunkY * -565393837) {
            if(guard == -242504637) {
               return;
            }

            entity.maxY = 287401211 * this.chunkY;
         }

         if(entity.minY * -407700871 < -565393837 * this.chunkY) {
            if(guard == -242504637) {
               throw new IllegalStateException();
            }

            entity.minY = this.chunkY * -835365845;
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "lw.ap()");
      }
   }

   /**
    * Keeps readFrom's read order, but originX, extentX and chunkY are multiplied by different
    * constants.
    */
   public void readLegacyAlt(ByteStream buf) {
      this.originX = ByteStream.readUByte(buf, (byte)-2) * 2140159785;
      this.extentX = ByteStream.readUByte(buf, (byte)49) * -1401359149;
      this.originY = buf.readUShort(564960536) * -1988136357;
      this.originZ = buf.readUShort(481605235) * 857333963;
      this.chunkX = buf.readUShort(1025994585) * -1308035751;
      this.chunkY = buf.readUShort(309847843) * 1199958503;
      this.onLoaded(-881189131);
   }

   /**
    * The same 3D test as containsTile, with no guard and no wrapping. isInside and isWithinBox
    * have identical bodies.
    */
   public boolean isWithin(int globalX, int globalY, int globalZ) {
      return this.originX * 199885927 <= globalX && globalX < this.originX * 199885927 + this.extentX * -297089101 && this.originY * -468947501 == globalY >> 6 && this.originZ * 1020232931 == globalZ >> 6;
   }

   public boolean isInside(int globalX, int globalY, int globalZ) {
      return this.originX * 199885927 <= globalX && globalX < this.originX * 199885927 + this.extentX * -297089101 && this.originY * -468947501 == globalY >> 6 && this.originZ * 1020232931 == globalZ >> 6;
   }

   public boolean isWithinBox(int globalX, int globalY, int globalZ) {
      return this.originX * 199885927 <= globalX && globalX < this.originX * 199885927 + this.extentX * -297089101 && this.originY * -468947501 == globalY >> 6 && this.originZ * 1020232931 == globalZ >> 6;
   }

   @Override
   public boolean containsPoint(int chunkGlobalX, int chunkGlobalY, int guard) {
      try {
         if(this.chunkX * 1335755497 == chunkGlobalX >> 6) {
            if(guard <= -987760494) {
               throw new IllegalStateException();
            }

            if(this.chunkY * -565393837 == chunkGlobalY >> 6) {
               if(guard <= -987760494) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "lw.an()");
      }
   }

   public void cleanup() {
   }

   /**
    * Same steps as clampPosition(EntityPosition). clampWithin below is identical.
    */
   public void clampBounds(EntityPosition entity) {
      if(entity.maxX * 368158575 > this.chunkX * 1335755497) {
         entity.maxX = 1910640423 * this.chunkX;
      }

      if(entity.minX * 693973791 < 1335755497 * this.chunkX) {
         entity.minX = this.chunkX * 1514688759;
      }

      if(entity.maxY * 222590089 > this.chunkY * -565393837) {
         entity.maxY = 287401211 * this.chunkY;
      }

      if(entity.minY * -407700871 < -565393837 * this.chunkY) {
         entity.minY = this.chunkY * -835365845;
      }

   }

   public void clampWithin(EntityPosition entity) {
      if(entity.maxX * 368158575 > this.chunkX * 1335755497) {
         entity.maxX = 1910640423 * this.chunkX;
      }

      if(entity.minX * 693973791 < 1335755497 * this.chunkX) {
         entity.minX = this.chunkX * 1514688759;
      }

      if(entity.maxY * 222590089 > this.chunkY * -565393837) {
         entity.maxY = 287401211 * this.chunkY;
      }

      if(entity.minY * -407700871 < -565393837 * this.chunkY) {
         entity.minY = this.chunkY * -835365845;
      }

   }

   /**
    * Same read order as readFrom, but originX, originZ, chunkX and chunkY use different
    * multipliers.
    */
   public void readVersioned(ByteStream buf) {
      this.originX = ByteStream.readUByte(buf, (byte)-48) * 640927446;
      this.extentX = ByteStream.readUByte(buf, (byte)-61) * 1121927035;
      this.originY = buf.readUShort(1528710236) * -1988136357;
      this.originZ = buf.readUShort(1117068299) * 2030342793;
      this.chunkX = buf.readUShort(1226011519) * 621728118;
      this.chunkY = buf.readUShort(-1532773743) * -1973630100;
      this.onLoaded(-1151777350);
   }
}
