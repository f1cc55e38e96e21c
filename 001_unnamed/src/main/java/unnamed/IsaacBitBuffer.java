/*
 * Extends ByteStream with a cipher so single bytes are masked on the way in and out: writes add
 * the cipher's next output to the value and reads subtract it, usually keeping the low eight bits.
 * A separate bit cursor, bitPos, lets callers read packed fields of up to 32 bits from the same
 * data array without any unmasking. Both cursors are stored encoded and decoded by multiplying
 * before use, and the align and sync methods convert between them. Every ciphered read or write
 * needs a cipher set first, and the reset methods drop it again.
 */
package unnamed;

import net.runelite.api.PacketBuffer;

public class IsaacBitBuffer extends ByteStream implements PacketBuffer {
   /**
    * Cipher whose outputs mask each byte; it is null after any reset, so ciphered calls made
    * before the next set fail.
    */
   IsaacCipher backing;
   // bit cursor, stored scaled by a multiplier like the byte position
   int bitPos;
   /**
    * Entry n has the low n bits set, from 0 for n=0 to -1 (all 32 bits) for n=32; bit reads index
    * it by how many bits they take from one byte.
    */
   static final int[] BIT_MASKS = new int[]{0, 1, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535, 131071, 262143, 524287, 1048575, 2097151, 4194303, 8388607, 16777215, 33554431, 67108863, 134217727, 268435455, 536870911, 1073741823, 2147483647, -1};

   /**
    * Bytes left before offset, taken as an end index: offset minus the decoded byte position.
    */
   public int remainingBytes(int offset, int unused) {
      try {
         return offset - this.position * -1275301079;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "wx.ad()");
      }
   }

   /**
    * count is a length in bytes; the result is its bit total less the decoded bit cursor, so count
    * 10 at bit 20 gives 80 - 20 = 60.
    */
   public int bitsLeftInBuffer(int count, int unused) {
      try {
         return count * 8 - this.bitPos * 1377656211;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "wx.ar()");
      }
   }

   /**
    * Builds a fresh cipher from the seed, replacing any earlier one; setBacking, bindArray and
    * setBackingArray do the same.
    */
   public void assignArray(int[] seed) {
      this.backing = new IsaacCipher(seed);
   }

   /**
    * Clears the base stream, then drops the cipher and rewinds the bit cursor; clearBuffers,
    * clearTo, clearStream and clearAll repeat these three steps with other check values.
    */
   @Override
   public void resetState() {
      super.clearBufferChecked(1434785179);
      this.backing = null;
      this.bitPos = 0;
   }

   public IsaacBitBuffer(int size) {
      super(size);
   }

   /**
    * Advances the byte position, then stores value plus the cipher's next output at the byte just
    * passed; the cast keeps the low eight bits.
    */
   public void putCipheredByte(int value) {
      this.data[(this.position += 1396955417) * -1275301079 - 1] = (byte)(this.backing.nextOutput(1901594513) + value);
   }

   /**
    * Unmasks the byte at the cursor with the cipher's peeked output and reports whether its low
    * eight bits are 128 or more; the position is not moved. On the false path a check of zero or
    * less throws IllegalStateException.
    */
   public boolean hasHighBit(byte check) {
      try {
         if((this.data[this.position * -1275301079] - this.backing.peekOutput(774582226) & 255) < 128) {
            if(check <= 0) {
               throw new IllegalStateException();
            }

            return false;
         }

         return true;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "wx.ac()");
      }
   }

   public void setBacking(int[] seed, byte unused) {
      try {
         this.backing = new IsaacCipher(seed);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "wx.aj()");
      }
   }

   public static int bitsRemaining(IsaacBitBuffer buffer, int count) {
      return count * 8 - buffer.bitPos * 1377656211;
   }

   public void bindArray(int[] seed) {
      this.backing = new IsaacCipher(seed);
   }

   public void writeByte(int value, byte unused) {
      try {
         this.data[(this.position += 1396955417) * -1275301079 - 1] = (byte)(value + this.backing.nextOutput(299073305));
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "wx.ai()");
      }
   }

   @Override
   public void clearBuffers() {
      super.clearBufferChecked(246266963);
      this.backing = null;
      this.bitPos = 0;
   }

   public void setBackingArray(int[] seed) {
      this.backing = new IsaacCipher(seed);
   }

   /**
    * Unmasks length bytes in stream order into dest starting at offset, advancing the cursor and
    * calling nextOutput once per byte. A check at or below the threshold makes it return at once
    * with nothing copied.
    */
   public void readBytesInto(byte[] dest, int offset, int length, int check) {
      int index = 0;

      while(index < length) {
         if(check <= -2052630120) {
            return;
         }

         try {
            dest[offset + index] = (byte)(this.data[(this.position += 1396955417) * -1275301079 - 1] - this.backing.nextOutput(1065182619));
            ++index;
         } catch (RuntimeException e) {
            throw Errors.wrap(e, "wx.am()");
         }
      }

   }

   /**
    * Keeps the given cipher object itself rather than building one, so any other holder of it
    * shares its state.
    */
   public void bindBacking(IsaacCipher cipher) {
      this.backing = cipher;
   }

   @Override
   public void clearTo(int unused) {
      try {
         super.clearBufferChecked(-1491573770);
         this.backing = null;
         this.bitPos = 0;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "wx.ap()");
      }
   }

   public int readMaskedByte() {
      return this.data[(this.position += 1396955417) * -1275301079 - 1] - this.backing.nextOutput(2093178629) & 0xb86d2488;
   }

   /**
    * Reads count bits, most significant first, from the decoded bit cursor and moves the cursor
    * past them before reading. Example: cursor at bit 5, count 6 gives byteIndex 0 and bitOffset
    * 3, so the loop adds (data[0] & 7) << 3 and leaves count 3; then bitOffset is 8 and data[1] >>
    * 5 & 7 supplies the last three bits.
    */
   public int readBits(int count, int check) {
      try {
         int byteIndex = this.bitPos * 1377656211 >> 3;
         int bitOffset = 8 - (1377656211 * this.bitPos & 7);
         this.bitPos += count * -1965209445;

         int value;
         // Each pass takes all bits left in the current byte, shifts them above the bits still to
         // come, and resets bitOffset to a whole byte.
         for(value = 0; count > bitOffset; bitOffset = 8) {
            value += (this.data[byteIndex] & BIT_MASKS[bitOffset]) << (count -= bitOffset);
            ++byteIndex;
         }

         // When the request ends exactly at a byte boundary, the low bitOffset bits are taken
         // whole; a check at or above the threshold throws there.
         if(count == bitOffset) {
            if(check >= 822177018) {
               throw new IllegalStateException();
            }

            value += this.data[byteIndex] & BIT_MASKS[bitOffset];
         } else {
            // Otherwise the wanted bits are shifted down to the bottom and the rest masked off.
            value += this.data[byteIndex] >> bitOffset - count & BIT_MASKS[count];
         }

         return value;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "wx.ag()");
      }
   }

   public void writeScrambledByte(int value) {
      this.data[(this.position += 1396955417) * -1275301079 - 1] = (byte)(value + this.backing.nextOutput(1062560920));
   }

   public static void alignToByte(IsaacBitBuffer buffer) {
      if(buffer == null) {
         buffer.readMaskedByte();
      }

      // Rounds the bit cursor up to whole bytes, so bit 13 gives (13 + 7) / 8 = 2, and stores that
      // back encoded as the byte position.
      buffer.position = (buffer.bitPos * 1377656211 + 7) / 8 * 1396955417;
   }

   public static void seekByte(IsaacBitBuffer buffer, int unused) {
      if(buffer == null) {
         buffer.seekByte(unused);
         return;
      }

      try {
         buffer.position = LinearMath.linear(buffer.bitPos, 1377656211, 7, 8) * 1396955417;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "wx.au()");
      }
   }

   @Override
   public void clearStream() {
      super.clearBufferChecked(1389861110);
      this.backing = null;
      this.bitPos = 0;
   }

   public void seekByte(int unused) {
      try {
         this.position = LinearMath.linear(this.bitPos, 1377656211, 7, 8) * 1396955417;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "wx.au()");
      }
   }

   /**
    * Reads a one- or two-byte value: an unmasked first byte below 128 is the value itself,
    * otherwise its low seven bits become the high byte. Example: 0x81 then 0x05 gives (1 << 8) + 5
    * = 261. A short first byte with check other than 1 throws instead.
    */
   public int readUnsignedShort(byte check) {
      try {
         int value = this.data[(this.position += 1396955417) * -1275301079 - 1] - this.backing.nextOutput(2110640169) & 255;
         if(value < 128) {
            if(check != 1) {
               throw new IllegalStateException();
            } else {
               return value;
            }
         } else {
            return (value - 128 << 8) + (this.data[(this.position += 1396955417) * -1275301079 - 1] - this.backing.nextOutput(2115992902) & 255);
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "wx.aa()");
      }
   }

   @Override
   public void clearAll() {
      super.clearBufferChecked(1651220647);
      this.backing = null;
      this.bitPos = 0;
   }

   /**
    * Sets the bit cursor straight from the encoded byte position with a single multiply;
    * syncBitPosA, syncBitPosB and syncBitPosC do the same.
    */
   public void syncBitPos(int unused) {
      try {
         this.bitPos = this.position * -183365992;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "wx.ah()");
      }
   }

   /**
    * Stores the name on the cache and then calls ItemStore.savePreferences.
    */
   public static void assignName(Cache cache, String name) {
      if(cache == null) {
         cache.clear();
      }

      cache.name = name;
      ItemStore.savePreferences(850480929);
   }

   public static boolean peekSignBit(IsaacBitBuffer buffer) {
      return (0xda3ff283 & buffer.data[buffer.position * -1275301079] - buffer.backing.peekOutput(507946452)) >= 128;
   }

   public void setSource(IsaacCipher cipher, int unused) {
      try {
         this.backing = cipher;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "wx.an()");
      }
   }

   /**
    * Fetches one file of a group, passing null for the byte-array argument of getFile.
    */
   public static byte[] readBytes(Archive archive, int group, int file) {
      if(archive == null) {
         archive.prepareGroup(group);
      }

      return archive.getFile(group, file, (byte[])null, (byte)109);
   }

   public static void putByte(IsaacBitBuffer buffer, int value, byte unused) {
      if(buffer == null) {
         buffer.writeByte(value, unused);
      }

      try {
         buffer.data[(buffer.position += 1396955417) * -1275301079 - 1] = (byte)(value + buffer.backing.nextOutput(299073305));
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "wx.ai()");
      }
   }

   public static void assignBacking(IsaacBitBuffer buffer, int[] seed, byte unused) {
      if(buffer == null) {
         buffer.setBacking(seed, unused);
      }

      try {
         buffer.backing = new IsaacCipher(seed);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "wx.aj()");
      }
   }

   public boolean peekHighBitAt() {
      return (this.data[this.position * 920817937] - this.backing.peekOutput(-53331536) & 255) >= 128;
   }

   public static boolean peekHighBit(IsaacBitBuffer buffer) {
      if(buffer == null) {
         buffer.resetState();
      }

      return (buffer.data[buffer.position * -1275301079] - buffer.backing.peekOutput(1418930151) & 255) >= 128;
   }

   public int readVarUnsignedShort() {
      int value = this.data[(this.position += 1396955417) * 848953720 - 1] - this.backing.nextOutput(1111192053) & 0xf2279ff;
      return value < 128?value:(value - -2095526556 << 8) + (this.data[(this.position += 1396955417) * -1275301079 - 1] - this.backing.nextOutput(347691961) & 255);
   }

   public int readPrevByte() {
      return this.data[(this.position -= 996150950) * 947481635 - 1] - this.backing.nextOutput(1976085769) & 255;
   }

   public void syncBitPosB() {
      this.bitPos = this.position * -183365992;
   }

   /**
    * Advances the position and returns the byte just passed, unmasked and kept to 0..255.
    */
   public int readByteValue() {
      return this.data[(this.position += 1396955417) * -1275301079 - 1] - this.backing.nextOutput(555002301) & 255;
   }

   public void syncBitPosA() {
      this.bitPos = this.position * -183365992;
   }

   public void alignBytePos() {
      this.position = (this.bitPos * 1377656211 + 7) / 8 * 1396955417;
   }

   public void writeShiftedByte(int offset) {
      this.data[(this.position += 1396955417) * -1275301079 - 1] = (byte)(this.backing.nextOutput(793825384) + offset);
   }

   /**
    * Same bit read as readBits, without the check argument or exception wrapping.
    */
   public int readBitsAlt(int count) {
      int byteIndex = this.bitPos * 1377656211 >> 3;
      int bitOffset = 8 - (1377656211 * this.bitPos & 7);
      this.bitPos += count * -1965209445;

      int value;
      for(value = 0; count > bitOffset; bitOffset = 8) {
         value += (this.data[byteIndex] & BIT_MASKS[bitOffset]) << (count -= bitOffset);
         ++byteIndex;
      }

      if(count == bitOffset) {
         value += this.data[byteIndex] & BIT_MASKS[bitOffset];
      } else {
         value += this.data[byteIndex] >> bitOffset - count & BIT_MASKS[count];
      }

      return value;
   }

   public int readVarUnsignedInt() {
      int value = this.data[(this.position += 2035464462) * -1275301079 - 1] - this.backing.nextOutput(2078250504) & 0x62acc9e1;
      return value < 128?value:(value - 1323290155 << 8) + (this.data[(this.position += 2076476485) * -1275301079 - 1] - this.backing.nextOutput(949161109) & 0x5af7967c);
   }

   public int readUnsignedByte(int unused) {
      try {
         return this.data[(this.position += 1396955417) * -1275301079 - 1] - this.backing.nextOutput(1683002130) & 255;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "wx.al()");
      }
   }

   public void alignToByteAt() {
      this.position = (this.bitPos * -645293661 + 7) / 8 * 1739664153;
   }

   public int readBitsSecond(int count) {
      int byteIndex = this.bitPos * 1818919863 >> 3;
      int bitOffset = 8 - (671809180 * this.bitPos & 7);
      this.bitPos += count * -1965209445;

      int value;
      for(value = 0; count > bitOffset; bitOffset = 8) {
         value += (this.data[byteIndex] & BIT_MASKS[bitOffset]) << (count -= bitOffset);
         ++byteIndex;
      }

      if(count == bitOffset) {
         value += this.data[byteIndex] & BIT_MASKS[bitOffset];
      } else {
         value += this.data[byteIndex] >> bitOffset - count & BIT_MASKS[count];
      }

      return value;
   }

   public int bitsRemainingAt(int count) {
      return count * 8 - this.bitPos * 1788478670;
   }

   /**
    * Same two-form decode as readUnsignedShort, with no check argument.
    */
   public int readVarShort() {
      int value = this.data[(this.position += 1396955417) * -1275301079 - 1] - this.backing.nextOutput(1015703377) & 255;
      return value < 128?value:(value - 128 << 8) + (this.data[(this.position += 1396955417) * -1275301079 - 1] - this.backing.nextOutput(1062694974) & 255);
   }

   public int bytesRemainingAt(int offset) {
      return offset - this.position * -1275301079;
   }

   public void syncBitPosC() {
      this.bitPos = this.position * -183365992;
   }

   // Names the 002 packet decoders use for the plain (not ciphered) codecs of ByteStream.

   /** One byte below 128 is the value; otherwise two bytes, less 32768. */
   public int readUShortSmart(int guard) {
      return this.readSmartShortAlt4();
   }

   public int readSmartShort(int guard) {
      return this.readUShortSmart(guard);
   }

   /** Big-endian unsigned short whose low byte was sent plus 128. */
   public int readUnsignedShortAdd(int guard) {
      return this.readUShortAlt5();
   }

   /** Unsigned byte sent plus 128. */
   public int readUnsignedByteAdd(byte guard) {
      return this.readByteShifted(guard);
   }

   /** Unsigned byte sent negated. */
   public int readUnsignedByteNeg(byte guard) {
      return this.readUByteAlt(guard);
   }

   /** Unsigned byte sent as 128 minus the value. */
   public int readUnsignedByteSub(int guard) {
      return this.readUByteNeg(guard);
   }

   /** Signed byte sent plus 128. */
   public byte readByteAdd(int guard) {
      return this.readSignedByte((byte)0);
   }

   /** Signed byte sent as 128 minus the value. */
   public byte readByteSub(int guard) {
      return this.readByteOffsetAlt(guard);
   }

   /**
    * Passes this buffer to the static overload of the same name.
    */
   public void readBytesReversed(byte[] dest, int offset, int length, int guard) {
      readBytesReversed(this, dest, offset, length, guard);
   }

   /**
    * Forwards to the overload that takes a short guard, passing zero; the int guard is ignored.
    */
   public void readBytes(byte[] dest, int offset, int length, int guard) {
      this.readBytes(dest, offset, length, (short)0);
   }
}
