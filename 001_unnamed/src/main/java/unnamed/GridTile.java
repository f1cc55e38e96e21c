/*
 * Reads a 64 by 64 map block from a ByteStream in two stages. The header read checks a type byte
 * against ChunkType.HEADER, then fills baseY, levels, sizeY, sizeX, plane and baseX, then
 * archiveId and archiveFile from smart values. The body read caps levels at 4, allocates the
 * per-level tile arrays, checks a mode byte against SessionMode.MODE_READ and that the body
 * repeats plane and baseX, then reads each tile. The header must be read first, because the body
 * check compares against the header's plane and baseX. Equality and hashing use only plane and
 * baseX.
 */
package unnamed;

public class GridTile extends TileData {
   public static final int MAX_DEPTH = 29;
   static int lastIndex;
   static int createdCount;

   /**
    * Ignores its second argument.
    */
   public static boolean isNonZero(int nextXVal, short topHeightShort) {
      return nextXVal != 0;
   }

   /**
    * Unlike readFields, a wrong type byte with a nonzero guard returns quietly and leaves the
    * fields unchanged; guard 0 throws.
    */
   public void decodeHeader(ByteStream stream, byte guard) {
      try {
         // The type byte is consumed even on a mismatch, so the stream has moved past it.
         if (ByteStream.readUByte(stream, (byte)112) != ChunkType.HEADER.value * -1167897365) {
            if (guard == 0) {
               throw new IllegalStateException("");
            }

            return;
         }

         // Read order must match the stream: two unsigned bytes, four unsigned shorts, then two
         // smart values, each stored multiplied by its field's constant.
         this.baseY = ByteStream.readUByte(stream, (byte)20) * -480931281;
         this.levels = ByteStream.readUByte(stream, (byte)94) * -374304901;
         this.sizeY = stream.readUShort(-1039267982) * 135645033;
         this.sizeX = stream.readUShort(-773428747) * 909481801;
         this.plane = stream.readUShort(-152698162) * 1566481031;
         this.baseX = stream.readUShort(-14267662) * -1996904409;
         this.archiveId = stream.readSmartOrNeg(337361169) * -1934413651;
         this.archiveFile = stream.readSmartOrNeg(-903650237) * -716437233;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "kl.ap(" + ')');
      }
   }

   /**
    * For a non-null chunk, performs the same header read as readFields and throws on a wrong type
    * byte.
    */
   public static void decodeInto(GridTile chunk, ByteStream stream) {
      if(null == chunk) {
         chunk.readTileBlock(stream);
      } else {
         if(ByteStream.readUByte(stream, (byte)108) != ChunkType.HEADER.value * -1167897365) {
            throw new IllegalStateException("");
         }

         chunk.baseY = ByteStream.readUByte(stream, (byte)-74) * -480931281;
         chunk.levels = ByteStream.readUByte(stream, (byte)-4) * -374304901;
         chunk.sizeY = stream.readUShort(870543099) * 135645033;
         chunk.sizeX = stream.readUShort(-2073931966) * 909481801;
         chunk.plane = stream.readUShort(-1607016104) * 1566481031;
         chunk.baseX = stream.readUShort(-1536847457) * -1996904409;
         chunk.archiveId = stream.readSmartOrNeg(50582367) * -1934413651;
         chunk.archiveFile = stream.readSmartOrNeg(-1431498539) * -716437233;
      }

   }

   /**
    * Reads the priority field that ConfigParser.populateFromJson sets from the "priority" string.
    */
   public static int getSlotIndex(SpriteData n) {
      return n.priority * 393041251;
   }

   @Override
   public void readTileBlock(ByteStream stream) {
      // Levels are capped at 4 before anything is allocated; underlayIds always has a single
      // level.
      this.levels = Math.min(this.levels * 613742515, 4) * -374304901;
      this.underlayIds = new short[1][64][64];
      int overlayIdLevels = this.levels * 613742515;
      this.overlayIds = new short[overlayIdLevels][64][64];
      int shapeLevels = this.levels * 613742515;
      this.overlayShapes = new byte[shapeLevels][64][64];
      int rotationLevels = this.levels * 613742515;
      this.overlayRotations = new byte[rotationLevels][64][64];
      int objectLevels = this.levels * 613742515;
      // Only the outer three dimensions are allocated; the innermost SceneLocation arrays start as
      // null.
      this.overlayObjects = new SceneLocation[objectLevels][64][64][];
      if(ByteStream.readUByte(stream, (byte)-78) != SessionMode.MODE_READ.mode * 2081964645) {
         throw new IllegalStateException("");
      } else {
         int readPlane = ByteStream.readUByte(stream, (byte)7);
         int readBaseX = ByteStream.readUByte(stream, (byte)8);
         // Plane and baseX are re-read from the body and must equal the header values, so a body
         // paired with another block's header is rejected.
         if(readPlane == this.plane * -2064708809 && this.baseX * 1038960535 == readBaseX) {
            // X is the outer loop, so the stream holds 4096 tiles in the order (0,0), (0,1) …
            // (0,63), (1,0) and so on.
            for(int x = 0; x < 64; ++x) {
               for(int y = 0; y < 64; ++y) {
                  this.readTile(x, y, stream, 2021898088);
               }
            }

         } else {
            throw new IllegalStateException("");
         }
      }
   }

   public void readFields(ByteStream stream) {
      if(ByteStream.readUByte(stream, (byte)63) != ChunkType.HEADER.value * -1167897365) {
         throw new IllegalStateException("");
      } else {
         this.baseY = ByteStream.readUByte(stream, (byte)110) * -480931281;
         this.levels = ByteStream.readUByte(stream, (byte)-93) * -374304901;
         this.sizeY = stream.readUShort(-1671272724) * 135645033;
         this.sizeX = stream.readUShort(-1367046894) * 909481801;
         this.plane = stream.readUShort(877257796) * 1566481031;
         this.baseX = stream.readUShort(1720161265) * -1996904409;
         this.archiveId = stream.readSmartOrNeg(-791103107) * -1934413651;
         this.archiveFile = stream.readSmartOrNeg(-1370904224) * -716437233;
      }
   }

   @Override
   public void decodeData(ByteStream stream, int guard) {
      try {
         this.levels = Math.min(this.levels * 613742515, 4) * -374304901;
         this.underlayIds = new short[1][64][64];
         int overlayIdLevels = this.levels * 613742515;
         this.overlayIds = new short[overlayIdLevels][64][64];
         int shapeLevels = this.levels * 613742515;
         this.overlayShapes = new byte[shapeLevels][64][64];
         int rotationLevels = this.levels * 613742515;
         this.overlayRotations = new byte[rotationLevels][64][64];
         int objectLevels = this.levels * 613742515;
         this.overlayObjects = new SceneLocation[objectLevels][64][64][];
         if(ByteStream.readUByte(stream, (byte)-6) != SessionMode.MODE_READ.mode * 2081964645) {
            if(guard >= -1261094294) {
               throw new IllegalStateException();
            }

            throw new IllegalStateException("");
         }

         int readPlane = ByteStream.readUByte(stream, (byte)71);
         int readBaseX = ByteStream.readUByte(stream, (byte)-102);
         if(readPlane != this.plane * -2064708809) {
            throw new IllegalStateException("");
         }

         // A guard at or above -1261094294 throws here or earlier, so tiles are read only for
         // guards below that value, and the loop's own guard checks never fire.
         if(guard >= -1261094294) {
            throw new IllegalStateException();
         }

         if(this.baseX * 1038960535 != readBaseX) {
            if(guard >= -1261094294) {
               throw new IllegalStateException();
            }

            throw new IllegalStateException("");
         }

         for(int x = 0; x < 64; ++x) {
            if(guard >= -1261094294) {
               return;
            }

            for(int y = 0; y < 64; ++y) {
               if(guard >= -1261094294) {
                  throw new IllegalStateException();
               }

               this.readTile(x, y, stream, 1044847370);
            }
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "kl.aj(" + ')');
      }
   }

   /**
    * Same header read as readFields.
    */
   public void readState(ByteStream stream) {
      if(ByteStream.readUByte(stream, (byte)-53) != ChunkType.HEADER.value * -1167897365) {
         throw new IllegalStateException("");
      } else {
         this.baseY = ByteStream.readUByte(stream, (byte)36) * -480931281;
         this.levels = ByteStream.readUByte(stream, (byte)19) * -374304901;
         this.sizeY = stream.readUShort(-71016056) * 135645033;
         this.sizeX = stream.readUShort(-1217913871) * 909481801;
         this.plane = stream.readUShort(1533695808) * 1566481031;
         this.baseX = stream.readUShort(-710572825) * -1996904409;
         this.archiveId = stream.readSmartOrNeg(-1159155949) * -1934413651;
         this.archiveFile = stream.readSmartOrNeg(292876628) * -716437233;
      }
   }

   /**
    * Also identical to readFields.
    */
   public void readMeta(ByteStream buf) {
         if(ByteStream.readUByte(buf, (byte)101) != ChunkType.HEADER.value * -1167897365) {
            throw new IllegalStateException("");
         } else {
            this.baseY = ByteStream.readUByte(buf, (byte)-38) * -480931281;
            this.levels = ByteStream.readUByte(buf, (byte)-51) * -374304901;
            this.sizeY = buf.readUShort(-1616034780) * 135645033;
            this.sizeX = buf.readUShort(-1546450512) * 909481801;
            this.plane = buf.readUShort(-1115589146) * 1566481031;
            this.baseX = buf.readUShort(1832252412) * -1996904409;
            this.archiveId = buf.readSmartOrNeg(-948773853) * -1934413651;
            this.archiveFile = buf.readSmartOrNeg(-685934241) * -716437233;
         }
      }

   /**
    * baseX shifted left 8, ORed with plane: baseX 50 and plane 3 give 12800 | 3 = 12803. A plane
    * above 255 overlaps the baseX bits.
    */
   public int packedKey() {
      int planeValue = this.plane * -2064708809;
      return this.baseX * 1038960535 << 8 | planeValue;
   }

   public int packedKeyAlt() {
      int planeValue = this.plane * -2064708809;
      return this.baseX * 1038960535 << 8 | planeValue;
   }

   /**
    * Only plane and baseX are compared; other header fields and tile data are ignored.
    */
   @Override
   public boolean equals(Object other) {
      try {
         if(!(other instanceof GridTile)) {
            return false;
         } else {
            GridTile tile = (GridTile)other;
            return this.plane * -2064708809 == tile.plane * -2064708809 && this.baseX * 1038960535 == tile.baseX * 1038960535;
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "kl.equals(" + ')');
      }
   }

   /**
    * Same test as equals, without exception wrapping.
    */
   public boolean equalsCoords(Object other) {
      if(!(other instanceof GridTile)) {
         return false;
      } else {
         GridTile tile = (GridTile)other;
         return this.plane * -2064708809 != tile.plane * -2064708809?false:this.baseX * 1038960535 == tile.baseX * 1038960535;
      }
   }

   /**
    * Same test as equals.
    */
   public boolean sameCell(Object other) {
      if(!(other instanceof GridTile)) {
         return false;
      } else {
         GridTile tile = (GridTile)other;
         return this.plane * -2064708809 != tile.plane * -2064708809?false:this.baseX * 1038960535 == tile.baseX * 1038960535;
      }
   }

   /**
    * Same key as packedKey, built from the same two fields equals compares, so equal tiles hash
    * alike.
    */
   @Override
   public int hashCode() {
      try {
         int planeValue = this.plane * -2064708809;
         return planeValue | this.baseX * 1038960535 << 8;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "kl.hashCode(" + ')');
      }
   }
}
