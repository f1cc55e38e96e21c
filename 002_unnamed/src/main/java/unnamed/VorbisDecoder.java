/*
 * Decodes a packed audio asset into signed 8-bit PCM. A shared setup file (archive group 0, file
 * 0) is parsed once into static tables: two block sizes, trig and reorder tables for each size,
 * and floor, residue, mapping and mode objects. Each instance parses its own header of five ints
 * and a list of length-prefixed packets. readPcm then sends every packet through decodePacket,
 * which reads mode bits from the static bit cursor, runs the selected residue objects into the
 * static workBuffer, transforms and windows the block in place, and overlap-adds it with the
 * previous block's tail. The setup must be loaded before any packet is decoded, and the fetch
 * methods enforce this.
 */
package unnamed;

import net.runelite.rs.api.RSVorbisSample;

/**
 * Instances hold one asset's header values, raw packets and running decode position. The bit
 * cursor, the setup tables and workBuffer are static, so every instance reads and writes the same
 * state, and decode calls on different instances must not overlap.
 */
public class VorbisDecoder extends LinkedNode implements RSVorbisSample {
   /**
    * Set only after parseSetupC returns for archive file (0, 0). Every ensure method checks it, so
    * a successful parse happens once, and a read that finds no data leaves it false so the next
    * call tries again.
    */
   static boolean loaded = false;
   /**
    * Number of samples from the previous block's tail, counted from its midpoint, to add into the
    * next output. It is set to rightEnd - half after each packet, e.g. 128 after a 256-sample
    * block whose right edge runs to the block end.
    */
   int overlapLength;
   /**
    * Next write index in outputBuffer. It persists across readPcm calls, so a decode paused by the
    * caller's budget resumes where it stopped.
    */
   int outputPos;
   /**
    * Signed 8-bit samples, outputLength long. It is non-null only while a decode is in progress,
    * and a null value is what makes readPcm reset and start again from packet 0.
    */
   byte[] outputBuffer;
   /**
    * Index of the next packet to decode. It is not advanced when a call returns early, so that
    * same packet is decoded on the next call.
    */
   int packetIndex;
   /**
    * Raw packet bytes from the header, one array per packet, decoded strictly in order because
    * each result depends on the previous packet's tail.
    */
   byte[][] packets;
   /**
    * True when the header's fourth int was negative; handed to PcmAudio unchanged.
    */
   boolean lastPacketFlag;
   /**
    * Holds the previous packet's doNotDecode value, which is true when its residue was not
    * coupled. When it is true, the next packet's output gets no contribution from the previous
    * tail.
    */
   boolean prevLongFlag;
   int sampleRate;
   /**
    * The previous packet's whole transformed block. After each packet it trades arrays with the
    * static workBuffer rather than being copied, so both must be longBlockSize long.
    */
   float[] prevOverlap;
   /**
    * Total sample count from the header. It sizes outputBuffer and caps how many samples each
    * packet may add.
    */
   int outputLength;
   int channelCount;
   /**
    * Size of the last decoded block, or 0 before the first one. While it is 0, decodePacket
    * returns null because there is no tail to overlap with yet.
    */
   int prevBlockSize;
   /**
    * Fourth header int, made non-negative by bitwise inversion when it was stored negative; handed
    * to PcmAudio.
    */
   int bitrate;
   /**
    * Long-block tables filled by pass 1 of parseSetup. For N = longBlockSize, twiddleA holds (cos,
    * -sin) pairs at 4nπ/N, twiddleB holds (cos, sin) pairs at (2n+1)π/(2N), twiddleC holds (cos,
    * -sin) pairs at (4n+2)π/N, and bitRevA holds the group reorder table. decodePacket uses them
    * when blockFlags marks the packet's mode as long.
    */
   static float[] twiddleB;
   static float[] twiddleA;
   static int[] bitRevB;
   static float[] twiddleC;
   static int[] bitRevA;
   /**
    * Indexed through VorbisMode.submapResidues. The entry a packet selects decides, through
    * isCoupled, whether the transform runs for that packet.
    */
   static VorbisResidue2[] residues;
   /**
    * Set to 1 << a 4-bit field, so a value from 1 to 32768. It sizes workBuffer and each
    * instance's prevOverlap.
    */
   static int longBlockSize;
   /**
    * Scratch block that the residue objects write into and the transform rewrites in place. After
    * each packet it is swapped with the decoding instance's prevOverlap, so the array it refers to
    * changes from packet to packet.
    */
   static float[] workBuffer;
   /**
    * Short-block counterparts of the twiddle tables, filled by pass 0 with the same formulas at N
    * = shortBlockSize; bitRevB is their reorder table. The window curve itself is not stored here;
    * decodePacket computes it inline with Math.sin.
    */
   static float[] windowA;
   static float[] windowB;
   /**
    * One entry per mode-table entry. A true entry gives packets that select it longBlockSize; a
    * false entry gives them shortBlockSize.
    */
   static boolean[] blockFlags;
   /**
    * Byte source for the shared bit cursor. Bits are taken least significant first within each
    * byte.
    */
   static byte[] bitData;
   static int shortBlockSize;
   /**
    * Bit position 0..7 inside bitData[bytePos]. Every reader keeps it below 8 by carrying the
    * overflow into bytePos.
    */
   static int bitOffset;
   /**
    * Indexed through VorbisMode.submapMappings. decodeResidue is called on each selected entry for
    * every packet.
    */
   static VorbisResidue[] mappings;
   static int bytePos;
   /**
    * Maps the mode number read from each packet to an index into modes. Its length also sets how
    * many bits that mode number takes.
    */
   static int[] modeIndices;
   /**
    * Built in stream order while the setup is parsed.
    */
   static VorbisFloor[] floors;
   /**
    * The mode chosen for a packet supplies submapCount, submapMappings, submapResidues and
    * firstSubmap to decodePacket.
    */
   static VorbisMode[] modes;
   static float[] windowC;

   /**
    * Only parses the header and the packet list. Decoding also needs the static setup, which the
    * fetch methods load before they construct a decoder.
    */
   VorbisDecoder(byte[] data) {
      readHeaderC(data);
   }

   /**
    * Same steps as ensureLoaded: reads archive file (0, 0) once, parses it with parseSetupC, and
    * returns false while that file has no data yet.
    */
   static boolean ensureTables(Archive archive) {
      if(!loaded) {
         byte[] data = archive.readFile(0, 0, (byte) 1);
         if(data == null) {
            return false;
         }

         parseSetupC(data);
         loaded = true;
      }

      return true;
   }

   /**
    * Behaves exactly as ensureLoaded; it shares the loaded flag, so whichever ensure method
    * succeeds first covers all of them.
    */
   static boolean ensureSetup(Archive archive) {
      if(!loaded) {
         byte[] data = archive.readFile(0, 0, (byte) 1);
         if(data == null) {
            return false;
         }

         parseSetupC(data);
         loaded = true;
      }

      return true;
   }

   /**
    * Behaves exactly as ensureLoaded and uses the same loaded flag.
    */
   static boolean ensureWindows(Archive archive) {
      if(!loaded) {
         byte[] data = archive.readFile(0, 0, (byte) 1);
         if(data == null) {
            return false;
         }

         parseSetupC(data);
         loaded = true;
      }

      return true;
   }

   /**
    * Returns null in two cases. If the setup file is not yet available, it first asks the archive
    * to load the requested group and file. If the requested file itself has no data, it returns
    * null without a request. Callers therefore poll until a decoder comes back.
    */
   static VorbisDecoder fetch(Archive archive, int group, int file) {
      if(!ensureLoaded(archive)) {
         archive.requestLoad(group, file, 955447344);
         return null;
      } else {
         byte[] data = archive.readFile(group, file, (byte)1);
         return data == null?null:new VorbisDecoder(data);
      }
   }

   /**
    * Behaves as fetch; only the last argument passed to requestLoad differs.
    */
   static VorbisDecoder fetchAlt(Archive archive, int group, int file) {
      if(!ensureLoaded(archive)) {
         archive.requestLoad(group, file, -1085161573);
         return null;
      } else {
         byte[] data = archive.readFile(group, file, (byte)1);
         return data == null?null:new VorbisDecoder(data);
      }
   }

   /**
    * Behaves as fetch; only the last argument passed to requestLoad differs.
    */
   static VorbisDecoder fetchB(Archive archive, int group, int file) {
      if(!ensureLoaded(archive)) {
         archive.requestLoad(group, file, 645091411);
         return null;
      } else {
         byte[] data = archive.readFile(group, file, (byte)1);
         return data == null?null:new VorbisDecoder(data);
      }
   }

   /**
    * Unpacks a 32-bit packed float. The low 21 bits are the magnitude, bits 21 to 30 are the
    * exponent offset by 788, and bit 31 is the sign. A value with exponent field 790 and magnitude
    * 3 gives 3 * 2^2 = 12.0, and setting bit 31 as well gives -12.0.
    */
   static float decodeFloat1(int value) {
      int mantissa = 0x1FFFFF & value;
      // Bit 31 is masked off before the shift, so the signed shift cannot pull the sign bit into
      // the exponent.
      int exponent = (value & 0x7FE00000) >> 21;
      exponent -= 788;
      return (float) (((0x80000000 & value) != 0 ? -mantissa : mantissa) * Math.pow(2.0D, (double) exponent));
   }

   /**
    * Same computation as decodeFloat1.
    */
   static float decodeFloat2(int value) {
      int mantissa = 0x1FFFFF & value;
      int exponent = (value & 0x7FE00000) >> 21;
      exponent -= 788;
      return (float) (((0x80000000 & value) != 0 ? -mantissa : mantissa) * Math.pow(2.0D, (double) exponent));
   }

   /**
    * Same parse as parseSetupC, which is the one ensureLoaded calls; only the byte arguments
    * passed to MathHelper.ilog and BitHelper.bitReverse differ.
    */
   static void parseSetupA(byte[] data) {
      // Places the shared cursor at byte 0 of the setup data; every readBits call below advances
      // it.
      resetStream(data, 0);
      // Each size is 1 << a 4-bit field, so fields of 8 and 11 give 256 and 2048. workBuffer is
      // sized for the long block so that it can hold either kind.
      shortBlockSize = 1 << readBits(4);
      longBlockSize = 1 << readBits(4);
      workBuffer = new float[longBlockSize];

      // Pass 0 builds tables for shortBlockSize and pass 1 for longBlockSize, using the same
      // formulas. For N = 256 that gives 128 floats each in twA and twB, 64 in twC, and 32 entries
      // in the reorder table.
      for (int pass = 0; pass < 2; pass++) {
         int size = pass != 0 ? longBlockSize : shortBlockSize;
         int halfSize = size >> 1;
         int quarterSize = size >> 2;
         int eighthSize = size >> 3;

         float[] twA = new float[halfSize];
         // twA holds N/4 pairs of cos and negated sin at angle 4nπ/N. For example, pair 1 at N =
         // 256 is at π/64.
         for (int n = 0; n < quarterSize; n++) {
            int idx = n * 2;
            double angle = (double) (n * 4) * Math.PI / (double) size;
            twA[idx] = (float) Math.cos(angle);
            twA[idx + 1] = -(float) Math.sin(angle);
         }

         float[] twB = new float[halfSize];
         // twB holds N/4 pairs at odd multiples of π/(2N), that is (2n+1)π/(2N), with the sine
         // left positive.
         for (int n = 0; n < quarterSize; n++) {
            int idx = n * 2;
            double angle = (double) (idx + 1) * Math.PI / (double) (size * 2);
            twB[idx] = (float) Math.cos(angle);
            twB[idx + 1] = (float) Math.sin(angle);
         }

         float[] twC = new float[quarterSize];
         // twC holds N/8 pairs at (4n+2)π/N, with the sine negated.
         for (int n = 0; n < eighthSize; n++) {
            int idx = n * 2;
            double angle = (double) (n * 4 + 2) * Math.PI / (double) size;
            twC[idx] = (float) Math.cos(angle);
            twC[idx + 1] = -(float) Math.sin(angle);
         }

         int[] rev = new int[eighthSize];
         // Each of the N/8 group indices is passed through BitHelper.bitReverse, using a bit width
         // from MathHelper.ilog(N/8 - 1). decodePacket swaps 8-sample groups according to this
         // table.
         int revBits = MathHelper.ilog(eighthSize - 1, (byte) -34);
         for (int n = 0; n < eighthSize; n++) {
            rev[n] = BitHelper.bitReverse(n, revBits, (byte) -20);
         }

         // Long-block tables go to twiddle* and bitRevA, short-block ones to window* and bitRevB.
         // decodePacket chooses between them with the same long-block test.
         if (pass != 0) {
            twiddleA = twA;
            twiddleB = twB;
            twiddleC = twC;
            bitRevA = rev;
         } else {
            windowA = twA;
            windowB = twB;
            windowC = twC;
            bitRevB = rev;
         }
      }

      // From here on, fields are read in stream order. Every count is stored minus one, so a field
      // of 0 still yields one floor. The objects are built between cursor reads, so the next count
      // is read from wherever the cursor stands when the constructors return.
      int floorCount = readBits(8) + 1;
      floors = new VorbisFloor[floorCount];
      for (int fi = 0; fi < floorCount; fi++) {
         floors[fi] = new VorbisFloor();
      }

      // A count, 6 bits plus one, of 16-bit values that are read and discarded only to move the
      // cursor past them.
      int skipCount = readBits(6) + 1;
      for (int sk = 0; sk < skipCount; sk++) {
         readBits(16);
      }

      // Residue, mapping and mode lists are each preceded by a 6-bit count plus one, so each list
      // holds 1 to 64 objects.
      int residueCount = readBits(6) + 1;
      residues = new VorbisResidue2[residueCount];
      for (int ri = 0; ri < residueCount; ri++) {
         residues[ri] = new VorbisResidue2();
      }

      int mappingCount = readBits(6) + 1;
      mappings = new VorbisResidue[mappingCount];
      for (int mi = 0; mi < mappingCount; mi++) {
         mappings[mi] = new VorbisResidue();
      }

      int modeCount = readBits(6) + 1;
      modes = new VorbisMode[modeCount];
      for (int mo = 0; mo < modeCount; mo++) {
         modes[mo] = new VorbisMode();
      }

      // Each mode-table entry takes 41 bits: 1 flag bit, two discarded 16-bit fields and an 8-bit
      // index into modes. blockFlags and modeIndices share the same index.
      int modeIndexCount = readBits(6) + 1;
      blockFlags = new boolean[modeIndexCount];
      modeIndices = new int[modeIndexCount];
      for (int idx = 0; idx < modeIndexCount; idx++) {
         blockFlags[idx] = readFlagC() != 0;
         readBits(16);
         readBits(16);
         modeIndices[idx] = readBits(8);
      }
   }

   /**
    * Same parse as parseSetupA; only the byte arguments passed to MathHelper.ilog and
    * BitHelper.bitReverse differ.
    */
   static void parseSetupB(byte[] data) {
      resetStream(data, 0);
      shortBlockSize = 1 << readBits(4);
      longBlockSize = 1 << readBits(4);
      workBuffer = new float[longBlockSize];

      for (int pass = 0; pass < 2; pass++) {
         int size = pass != 0 ? longBlockSize : shortBlockSize;
         int halfSize = size >> 1;
         int quarterSize = size >> 2;
         int eighthSize = size >> 3;

         float[] twA = new float[halfSize];
         for (int n = 0; n < quarterSize; n++) {
            int idx = n * 2;
            double angle = (double) (n * 4) * Math.PI / (double) size;
            twA[idx] = (float) Math.cos(angle);
            twA[idx + 1] = -(float) Math.sin(angle);
         }

         float[] twB = new float[halfSize];
         for (int n = 0; n < quarterSize; n++) {
            int idx = n * 2;
            double angle = (double) (idx + 1) * Math.PI / (double) (size * 2);
            twB[idx] = (float) Math.cos(angle);
            twB[idx + 1] = (float) Math.sin(angle);
         }

         float[] twC = new float[quarterSize];
         for (int n = 0; n < eighthSize; n++) {
            int idx = n * 2;
            double angle = (double) (n * 4 + 2) * Math.PI / (double) size;
            twC[idx] = (float) Math.cos(angle);
            twC[idx + 1] = -(float) Math.sin(angle);
         }

         int[] rev = new int[eighthSize];
         int revBits = MathHelper.ilog(eighthSize - 1, (byte) -17);
         for (int n = 0; n < eighthSize; n++) {
            rev[n] = BitHelper.bitReverse(n, revBits, (byte) -32);
         }

         if (pass != 0) {
            twiddleA = twA;
            twiddleB = twB;
            twiddleC = twC;
            bitRevA = rev;
         } else {
            windowA = twA;
            windowB = twB;
            windowC = twC;
            bitRevB = rev;
         }
      }

      int floorCount = readBits(8) + 1;
      floors = new VorbisFloor[floorCount];
      for (int fi = 0; fi < floorCount; fi++) {
         floors[fi] = new VorbisFloor();
      }

      int skipCount = readBits(6) + 1;
      for (int sk = 0; sk < skipCount; sk++) {
         readBits(16);
      }

      int residueCount = readBits(6) + 1;
      residues = new VorbisResidue2[residueCount];
      for (int ri = 0; ri < residueCount; ri++) {
         residues[ri] = new VorbisResidue2();
      }

      int mappingCount = readBits(6) + 1;
      mappings = new VorbisResidue[mappingCount];
      for (int mi = 0; mi < mappingCount; mi++) {
         mappings[mi] = new VorbisResidue();
      }

      int modeCount = readBits(6) + 1;
      modes = new VorbisMode[modeCount];
      for (int mo = 0; mo < modeCount; mo++) {
         modes[mo] = new VorbisMode();
      }

      int modeIndexCount = readBits(6) + 1;
      blockFlags = new boolean[modeIndexCount];
      modeIndices = new int[modeIndexCount];
      for (int idx = 0; idx < modeIndexCount; idx++) {
         blockFlags[idx] = readFlagC() != 0;
         readBits(16);
         readBits(16);
         modeIndices[idx] = readBits(8);
      }
   }

   static float decodeFloat3(int value) {
      int mantissa = 0x1FFFFF & value;
      int exponent = (value & 0x7FE00000) >> 21;
      exponent -= 788;
      return (float) (((0x80000000 & value) != 0 ? -mantissa : mantissa) * Math.pow(2.0D, (double) exponent));
   }

   /**
    * Reads one bit from the shared cursor, least significant first. After bitOffset is
    * incremented, adding bitOffset >> 3 to bytePos carries into the next byte exactly when the
    * offset reaches 8; offset 7 becomes the next byte at offset 0.
    */
   static int readFlag() {
      int bit = bitData[bytePos] >> bitOffset & 1;
      ++bitOffset;
      bytePos += bitOffset >> 3;
      bitOffset &= 7;
      return bit;
   }

   /**
    * The parse that every ensure method runs on archive file (0, 0); its steps match parseSetupA.
    * It reassigns workBuffer and every table, and the loaded flag limits it to one successful run
    * before decoding starts.
    */
   static void parseSetupC(byte[] data) {
      resetStream(data, 0);
      shortBlockSize = 1 << readBits(4);
      longBlockSize = 1 << readBits(4);
      // workBuffer is sized for the larger block. readPcm gives each instance's prevOverlap the
      // same size so the two arrays can be swapped.
      workBuffer = new float[longBlockSize];

      for (int pass = 0; pass < 2; pass++) {
         // For longBlockSize 2048, pass 1 makes twA and twB 1024 floats each, twC 512 floats and
         // the reorder table 256 entries.
         int size = pass != 0 ? longBlockSize : shortBlockSize;
         int halfSize = size >> 1;
         int quarterSize = size >> 2;
         int eighthSize = size >> 3;

         float[] twA = new float[halfSize];
         for (int n = 0; n < quarterSize; n++) {
            int idx = n * 2;
            double angle = (double) (n * 4) * Math.PI / (double) size;
            twA[idx] = (float) Math.cos(angle);
            twA[idx + 1] = -(float) Math.sin(angle);
         }

         float[] twB = new float[halfSize];
         for (int n = 0; n < quarterSize; n++) {
            int idx = n * 2;
            double angle = (double) (idx + 1) * Math.PI / (double) (size * 2);
            twB[idx] = (float) Math.cos(angle);
            twB[idx + 1] = (float) Math.sin(angle);
         }

         float[] twC = new float[quarterSize];
         for (int n = 0; n < eighthSize; n++) {
            int idx = n * 2;
            double angle = (double) (n * 4 + 2) * Math.PI / (double) size;
            twC[idx] = (float) Math.cos(angle);
            twC[idx + 1] = -(float) Math.sin(angle);
         }

         int[] rev = new int[eighthSize];
         int revBits = MathHelper.ilog(eighthSize - 1, (byte) -93);
         for (int n = 0; n < eighthSize; n++) {
            rev[n] = BitHelper.bitReverse(n, revBits, (byte) -32);
         }

         if (pass != 0) {
            twiddleA = twA;
            twiddleB = twB;
            twiddleC = twC;
            bitRevA = rev;
         } else {
            windowA = twA;
            windowB = twB;
            windowC = twC;
            bitRevB = rev;
         }
      }

      // The floor count takes 8 bits, so there can be up to 256 floors. The counts that follow
      // take 6 bits each.
      int floorCount = readBits(8) + 1;
      floors = new VorbisFloor[floorCount];
      for (int fi = 0; fi < floorCount; fi++) {
         floors[fi] = new VorbisFloor();
      }

      int skipCount = readBits(6) + 1;
      for (int sk = 0; sk < skipCount; sk++) {
         readBits(16);
      }

      int residueCount = readBits(6) + 1;
      residues = new VorbisResidue2[residueCount];
      for (int ri = 0; ri < residueCount; ri++) {
         residues[ri] = new VorbisResidue2();
      }

      int mappingCount = readBits(6) + 1;
      mappings = new VorbisResidue[mappingCount];
      for (int mi = 0; mi < mappingCount; mi++) {
         mappings[mi] = new VorbisResidue();
      }

      int modeCount = readBits(6) + 1;
      modes = new VorbisMode[modeCount];
      for (int mo = 0; mo < modeCount; mo++) {
         modes[mo] = new VorbisMode();
      }

      // The number of entries read here also sets the mode-field width in every packet, because
      // decodePacket derives that width from modeIndices.length.
      int modeIndexCount = readBits(6) + 1;
      blockFlags = new boolean[modeIndexCount];
      modeIndices = new int[modeIndexCount];
      for (int idx = 0; idx < modeIndexCount; idx++) {
         blockFlags[idx] = readFlagC() != 0;
         readBits(16);
         readBits(16);
         modeIndices[idx] = readBits(8);
      }
   }

   /**
    * Behaves as fetch; only the last argument passed to requestLoad differs.
    */
   static VorbisDecoder fetchC(Archive archive, int group, int file) {
      if(!ensureLoaded(archive)) {
         archive.requestLoad(group, file, 363498999);
         return null;
      } else {
         byte[] data = archive.readFile(group, file, (byte)1);
         return data == null?null:new VorbisDecoder(data);
      }
   }

   /**
    * Points the shared cursor at data from byte offset, at bit 0. It matches resetStream, which is
    * the method the setup and packet code call.
    */
   static void initStream(byte[] data, int offset) {
      bitData = data;
      bytePos = offset;
      bitOffset = 0;
   }

   /**
    * Loads the shared setup on the first successful call. It reads archive file (0, 0) and returns
    * false if that file has no data yet; otherwise it parses the file and sets loaded, so later
    * calls return true at once. Every fetch method depends on this before it constructs a decoder.
    */
   static boolean ensureLoaded(Archive archive) {
      if(!loaded) {
         byte[] data = archive.readFile(0, 0, (byte)1);
         if(data == null) {
            return false;
         }

         // loaded is set only after the parse finishes, so an exception inside parseSetupC leaves
         // it false and the next call parses the file again.
         parseSetupC(data);
         loaded = true;
      }

      return true;
   }

   /**
    * Same bit reader as readBits.
    */
   static int readBitsA(int count) {
      int value = 0;
      int shift = 0;

      while(count >= 8 - bitOffset) {
         int available = 8 - bitOffset;
         value += ((1 << available) - 1 & bitData[bytePos] >> bitOffset) << shift;
         bitOffset = 0;
         ++bytePos;
         shift += available;
         count -= available;
      }

      if(count > 0) {
         value += ((1 << count) - 1 & bitData[bytePos] >> bitOffset) << shift;
         bitOffset += count;
      }

      return value;
   }

   /**
    * Same bit reader as readBits.
    */
   static int readBitsB(int count) {
      int value = 0;
      int shift = 0;

      while(count >= 8 - bitOffset) {
         int available = 8 - bitOffset;
         value += ((1 << available) - 1 & bitData[bytePos] >> bitOffset) << shift;
         bitOffset = 0;
         ++bytePos;
         shift += available;
         count -= available;
      }

      if(count > 0) {
         value += ((1 << count) - 1 & bitData[bytePos] >> bitOffset) << shift;
         bitOffset += count;
      }

      return value;
   }

   /**
    * Same parse as parseSetupA; only the byte arguments passed to MathHelper.ilog and
    * BitHelper.bitReverse differ.
    */
   static void parseSetupD(byte[] data) {
      resetStream(data, 0);
      shortBlockSize = 1 << readBits(4);
      longBlockSize = 1 << readBits(4);
      workBuffer = new float[longBlockSize];

      for (int pass = 0; pass < 2; pass++) {
         int size = pass != 0 ? longBlockSize : shortBlockSize;
         int halfSize = size >> 1;
         int quarterSize = size >> 2;
         int eighthSize = size >> 3;

         float[] twA = new float[halfSize];
         for (int n = 0; n < quarterSize; n++) {
            int idx = n * 2;
            double angle = (double) (n * 4) * Math.PI / (double) size;
            twA[idx] = (float) Math.cos(angle);
            twA[idx + 1] = -(float) Math.sin(angle);
         }

         float[] twB = new float[halfSize];
         for (int n = 0; n < quarterSize; n++) {
            int idx = n * 2;
            double angle = (double) (idx + 1) * Math.PI / (double) (size * 2);
            twB[idx] = (float) Math.cos(angle);
            twB[idx + 1] = (float) Math.sin(angle);
         }

         float[] twC = new float[quarterSize];
         for (int n = 0; n < eighthSize; n++) {
            int idx = n * 2;
            double angle = (double) (n * 4 + 2) * Math.PI / (double) size;
            twC[idx] = (float) Math.cos(angle);
            twC[idx + 1] = -(float) Math.sin(angle);
         }

         int[] rev = new int[eighthSize];
         int revBits = MathHelper.ilog(eighthSize - 1, (byte) 35);
         for (int n = 0; n < eighthSize; n++) {
            rev[n] = BitHelper.bitReverse(n, revBits, (byte) 5);
         }

         if (pass != 0) {
            twiddleA = twA;
            twiddleB = twB;
            twiddleC = twC;
            bitRevA = rev;
         } else {
            windowA = twA;
            windowB = twB;
            windowC = twC;
            bitRevB = rev;
         }
      }

      int floorCount = readBits(8) + 1;
      floors = new VorbisFloor[floorCount];
      for (int fi = 0; fi < floorCount; fi++) {
         floors[fi] = new VorbisFloor();
      }

      int skipCount = readBits(6) + 1;
      for (int sk = 0; sk < skipCount; sk++) {
         readBits(16);
      }

      int residueCount = readBits(6) + 1;
      residues = new VorbisResidue2[residueCount];
      for (int ri = 0; ri < residueCount; ri++) {
         residues[ri] = new VorbisResidue2();
      }

      int mappingCount = readBits(6) + 1;
      mappings = new VorbisResidue[mappingCount];
      for (int mi = 0; mi < mappingCount; mi++) {
         mappings[mi] = new VorbisResidue();
      }

      int modeCount = readBits(6) + 1;
      modes = new VorbisMode[modeCount];
      for (int mo = 0; mo < modeCount; mo++) {
         modes[mo] = new VorbisMode();
      }

      int modeIndexCount = readBits(6) + 1;
      blockFlags = new boolean[modeIndexCount];
      modeIndices = new int[modeIndexCount];
      for (int idx = 0; idx < modeIndexCount; idx++) {
         blockFlags[idx] = readFlagC() != 0;
         readBits(16);
         readBits(16);
         modeIndices[idx] = readBits(8);
      }
   }

   /**
    * Same computation as decodeFloat1.
    */
   static float decodeFloat4(int value) {
      int mantissa = 0x1FFFFF & value;
      int exponent = (value & 0x7FE00000) >> 21;
      exponent -= 788;
      return (float) (((0x80000000 & value) != 0 ? -mantissa : mantissa) * Math.pow(2.0D, (double) exponent));
   }

   /**
    * Reads count bits least significant first and returns them as an unsigned value, with earlier
    * bits in the low positions. The loop takes all remaining bits of the current byte while at
    * least that many are still wanted. The tail takes the last bits from the byte it stops on
    * without moving bytePos. For example, bitOffset 6 and count 5 take 2 bits from the current
    * byte, then the low 3 bits of the next byte shifted left by 2, and leave bitOffset at 3.
    */
   static int readBits(int count) {
      int value = 0;
      int shift = 0;

      while(count >= 8 - bitOffset) {
         int available = 8 - bitOffset;
         // The mask clears the high bits that sign extension of the signed byte carries through
         // the shift. For example, byte 0xF0 at offset 4 yields 0xF rather than -1.
         value += ((1 << available) - 1 & bitData[bytePos] >> bitOffset) << shift;
         // The whole rest of the byte was consumed, so the cursor moves to bit 0 of the next byte.
         bitOffset = 0;
         ++bytePos;
         shift += available;
         count -= available;
      }

      // A count of 0 skips both branches and returns 0 without moving the cursor.
      if(count > 0) {
         value += ((1 << count) - 1 & bitData[bytePos] >> bitOffset) << shift;
         bitOffset += count;
      }

      return value;
   }

   /**
    * Same as readFlag.
    */
   static int readFlagB() {
      int bit = bitData[bytePos] >> bitOffset & 1;
      ++bitOffset;
      bytePos += bitOffset >> 3;
      bitOffset &= 7;
      return bit;
   }

   /**
    * Same bit reader as readBits.
    */
   static int readBitsC(int count) {
      int value = 0;
      int shift = 0;

      while(count >= 8 - bitOffset) {
         int available = 8 - bitOffset;
         value += ((1 << available) - 1 & bitData[bytePos] >> bitOffset) << shift;
         bitOffset = 0;
         ++bytePos;
         shift += available;
         count -= available;
      }

      if(count > 0) {
         value += ((1 << count) - 1 & bitData[bytePos] >> bitOffset) << shift;
         bitOffset += count;
      }

      return value;
   }

   /**
    * Same as readFlag; this is the variant the setup parse and the packet decoders call.
    */
   static int readFlagC() {
      int bit = bitData[bytePos] >> bitOffset & 1;
      ++bitOffset;
      bytePos += bitOffset >> 3;
      bitOffset &= 7;
      return bit;
   }

   /**
    * Points the shared cursor at byte offset of data, at bit 0. The setup parse and every packet
    * decode call this first, so anything left unread in the previous source is abandoned.
    */
   static void resetStream(byte[] data, int offset) {
      bitData = data;
      bytePos = offset;
      bitOffset = 0;
   }

   /**
    * Same layout as readHeaderC, which is the one the constructor calls.
    */
   void readHeaderA(byte[] data) {
      Buffer2 buffer = new Buffer2(data);
      this.channelCount = buffer.readInt(-353043483);
      this.outputLength = buffer.readInt(-353043483);
      this.sampleRate = buffer.readInt(-353043483);
      this.bitrate = buffer.readInt(-353043483);
      if(this.bitrate < 0) {
         this.bitrate ^= -1;
         this.lastPacketFlag = true;
      }

      int packetCount = buffer.readInt(-353043483);
      this.packets = new byte[packetCount][];

      for(int p = 0; p < packetCount; ++p) {
         int length = 0;

         // Packet length is a run of bytes terminated by one below 255
         int part;
         do {
            part = buffer.readUnsignedByte(953878016);
            length += part;
         } while(part >= 255);

         byte[] packet = new byte[length];
         buffer.readBytes(packet, 0, length, -961900273);
         this.packets[p] = packet;
      }

   }

   /**
    * Decodes one packet into the static workBuffer and returns the samples completed by
    * overlapping it with the previous packet's tail, or null when there is no previous block. Its
    * steps match decodePacket, the variant readPcm calls; only the byte arguments passed to
    * MathHelper.ilog differ.
    */
   float[] decodePacketA(int packetIndex) {
      byte[] packet = this.packets[packetIndex];
      // Each packet restarts the shared cursor at its own first byte, so no bit position carries
      // over between packets.
      resetStream(packet, 0);
      // The first bit is read only to move past it.
      readFlagC();
      // The mode field is as wide as MathHelper.ilog(modeIndices.length - 1). Its value indexes
      // blockFlags and modeIndices directly, so a value at or past their length throws
      // ArrayIndexOutOfBoundsException.
      int modeIdx = readBits(MathHelper.ilog(modeIndices.length - 1, (byte) 99));
      boolean longBlock = blockFlags[modeIdx];
      int blockSize = longBlock ? longBlockSize : shortBlockSize;

      boolean prevLong = false;
      boolean nextLong = false;
      // Only long blocks carry the two neighbour flags; short blocks keep both false.
      if (longBlock) {
         prevLong = readFlagC() != 0;
         nextLong = readFlagC() != 0;
      }

      int half = blockSize >> 1;
      int leftStart = 0;
      int leftEnd = 0;
      int leftWinLen = 0;
      // For the left edge, a long block whose predecessor flag is clear windows only a short-sized
      // span centred on its first quarter point. N = 2048 with a short size of 256 gives leftStart
      // 448, leftEnd 576 and a length of 128. Otherwise the window runs from 0 to half.
      if (longBlock && !prevLong) {
         int quarter = blockSize >> 2;
         int shortQuarter = shortBlockSize >> 2;
         leftStart = quarter - shortQuarter;
         leftEnd = quarter + shortQuarter;
         leftWinLen = shortBlockSize >> 1;
      } else {
         leftEnd = half;
         leftWinLen = half;
      }

      int rightStart = 0;
      int rightEnd = 0;
      int rightWinLen = 0;
      // The right edge mirrors this around the three-quarter point. The same sizes give rightStart
      // 1472, rightEnd 1600 and a length of 128. Otherwise the window runs from half to N.
      if (longBlock && !nextLong) {
         int longStart = blockSize - (blockSize >> 2);
         int shortQuarter = shortBlockSize >> 2;
         rightStart = longStart - shortQuarter;
         rightEnd = longStart + shortQuarter;
         rightWinLen = shortBlockSize >> 1;
      } else {
         rightEnd = blockSize;
         rightStart = half;
         rightWinLen = half;
      }

      // The packet's mode number passes through modeIndices to a VorbisMode. The residue at that
      // mode's firstSubmap then decides, through isCoupled, whether the transform runs at all.
      VorbisMode mode = modes[modeIndices[modeIdx]];
      int firstSub = mode.firstSubmap;
      int residueIdx = mode.submapResidues[firstSub];
      VorbisResidue2 residue = residues[residueIdx];
      boolean coupled = residue.isCoupled();
      boolean doNotDecode = !coupled;

      // Every submap's mapping entry receives workBuffer, half and doNotDecode, in submap order.
      for (int i = 0; i < mode.submapCount; i++) {
         VorbisResidue vr = mappings[mode.submapMappings[i]];
         vr.decodeResidue(workBuffer, half, doNotDecode);
      }

      // Only a coupled residue then writes into workBuffer through decodeInto.
      if (coupled) {
         residues[mode.submapResidues[mode.firstSubmap]].decodeInto(workBuffer, half);
      }

      if (coupled) {
         // Inverse MDCT followed by windowing
         int quarter = blockSize >> 2;
         int eighth = blockSize >> 3;

         // The N/2 inputs are scaled by 0.5, and the upper half is then filled with the negated
         // reverse of the lower half. For N = 256, index 128 gets -w[127] and index 255 gets
         // -w[0], which gives the butterflies a full N-sample input.
         for (int i = 0; i < half; i++) {
            workBuffer[i] *= 0.5f;
         }

         for (int i = half; i < blockSize; i++) {
            workBuffer[i] = -workBuffer[blockSize - i - 1];
         }

         // Short blocks use the window* tables and long blocks the twiddle* tables, matching the
         // parseSetup pass that filled each set.
         float[] twA = longBlock ? twiddleA : windowA;
         float[] twB = longBlock ? twiddleB : windowB;
         float[] twC = longBlock ? twiddleC : windowC;
         int[] bitRevTable = longBlock ? bitRevA : bitRevB;

         // First butterfly: the differences of even-indexed samples taken from the front and from
         // the back are rotated by twA pair i and written over the back samples.
         for (int i = 0; i < quarter; i++) {
            float temp1 = workBuffer[i * 4] - workBuffer[blockSize - 1 - i * 4];
            float temp2 = workBuffer[i * 4 + 2] - workBuffer[blockSize - 3 - i * 4];

            workBuffer[blockSize - 1 - i * 4] = temp1 * twA[i * 2] - temp2 * twA[i * 2 + 1];
            workBuffer[blockSize - 3 - i * 4] = temp1 * twA[i * 2 + 1] + temp2 * twA[i * 2];
         }

         // Second butterfly on the odd slots: sums go to the upper half, and differences go to the
         // lower half rotated by twA pairs read from the end of the table, at half-4-4i and
         // half-3-4i.
         for (int i = 0; i < eighth; i++) {
            float temp1 = workBuffer[half + 3 + i * 4];
            float temp2 = workBuffer[half + 1 + i * 4];
            float temp3 = workBuffer[i * 4 + 3];
            float temp4 = workBuffer[i * 4 + 1];

            workBuffer[half + 3 + i * 4] = temp1 + temp3;
            workBuffer[half + 1 + i * 4] = temp2 + temp4;
            temp3 = temp1 - temp3;
            temp4 = temp2 - temp4;

            workBuffer[i * 4 + 3] = temp3 * twA[half - 4 - i * 4] - temp4 * twA[half - 3 - i * 4];
            workBuffer[i * 4 + 1] = temp3 * twA[half - 3 - i * 4] + temp4 * twA[half - 4 - i * 4];
         }

         // Remaining butterfly stages, ilog(N-1) - 3 of them. Each stage halves the span and
         // doubles the twiddle stride. For N = 256, stage 0 uses spans of 64, 2 groups of 16
         // butterflies and a stride of 8, so the largest twA index is 15*8+1 = 121, within its 128
         // entries.
         int lg2 = MathHelper.ilog(blockSize - 1, (byte) -81);
         for (int stage = 0; stage < lg2 - 3; stage++) {
            int elements = blockSize >> (stage + 2);
            int outerStep = 8 << stage;

            for (int outer = 0; outer < 2 << stage; outer++) {
               int outerOffsetA = blockSize - 2 * elements * outer;
               int outerOffsetB = blockSize - elements * (outer * 2 + 1);

               for (int inner = 0; inner < blockSize >> (stage + 4); inner++) {
                  int offset = inner * 4;
                  float temp1 = workBuffer[outerOffsetA - 1 - offset];
                  float temp2 = workBuffer[outerOffsetA - 3 - offset];
                  float temp3 = workBuffer[outerOffsetB - 1 - offset];
                  float temp4 = workBuffer[outerOffsetB - 3 - offset];

                  workBuffer[outerOffsetA - 1 - offset] = temp1 + temp3;
                  workBuffer[outerOffsetA - 3 - offset] = temp2 + temp4;
                  temp1 -= temp3;
                  temp2 -= temp4;

                  workBuffer[outerOffsetB - 1 - offset] = temp1 * twA[inner * outerStep] - temp2 * twA[inner * outerStep + 1];
                  workBuffer[outerOffsetB - 3 - offset] = temp2 * twA[inner * outerStep] + temp1 * twA[inner * outerStep + 1];
               }
            }
         }

         // Swaps the odd slots of 8-sample groups i and bitRevTable[i]. The test i < rev makes
         // each swap happen once, and groups 0 and eighth-1 are not visited.
         for (int i = 1; i < eighth - 1; i++) {
            int rev = bitRevTable[i];
            if (i < rev) {
               float temp = workBuffer[i * 8 + 1];
               workBuffer[i * 8 + 1] = workBuffer[rev * 8 + 1];
               workBuffer[rev * 8 + 1] = temp;

               temp = workBuffer[i * 8 + 3];
               workBuffer[i * 8 + 3] = workBuffer[rev * 8 + 3];
               workBuffer[rev * 8 + 3] = temp;

               temp = workBuffer[i * 8 + 5];
               workBuffer[i * 8 + 5] = workBuffer[rev * 8 + 5];
               workBuffer[rev * 8 + 5] = temp;

               temp = workBuffer[i * 8 + 7];
               workBuffer[i * 8 + 7] = workBuffer[rev * 8 + 7];
               workBuffer[rev * 8 + 7] = temp;
            }
         }

         // Moves the odd-indexed values to the front. Because 2i+1 is always ahead of i, every
         // source is read before it is overwritten.
         for (int i = 0; i < half; i++) {
            workBuffer[i] = workBuffer[i * 2 + 1];
         }

         // Spreads the first half back into the upper half: each group of four at 4i fills two
         // slots counted down from N and two counted down from N - quarter.
         for (int i = 0; i < eighth; i++) {
            workBuffer[blockSize - 1 - i * 2] = workBuffer[i * 4];
            workBuffer[blockSize - 2 - i * 2] = workBuffer[i * 4 + 1];
            workBuffer[blockSize - quarter - 1 - i * 2] = workBuffer[i * 4 + 2];
            workBuffer[blockSize - quarter - 2 - i * 2] = workBuffer[i * 4 + 3];
         }

         // Combines mirrored pairs from the upper half, the low pair at half+2i and the high pair
         // at N-2-2i, rotated by twC. The results are halved and written back to the same four
         // slots.
         for (int i = 0; i < eighth; i++) {
            float cos = twC[i * 2];
            float sin = twC[i * 2 + 1];
            float lowA = workBuffer[half + i * 2];
            float lowB = workBuffer[half + i * 2 + 1];
            float highA = workBuffer[blockSize - 2 - i * 2];
            float highB = workBuffer[blockSize - 1 - i * 2];

            float diff = lowA - highA;
            float sum = lowB + highB;
            float rotA = sin * diff + cos * sum;
            float total = lowA + highA;
            workBuffer[half + i * 2] = (total + rotA) * 0.5f;
            workBuffer[blockSize - 2 - i * 2] = (total - rotA) * 0.5f;
            float rotB = sin * sum - cos * diff;
            workBuffer[half + i * 2 + 1] = (lowB - highB + rotB) * 0.5f;
            workBuffer[blockSize - 1 - i * 2] = (-lowB + highB + rotB) * 0.5f;
         }

         // The last rotation, by twB, writes two outputs per pair into the lower half: one
         // counting up from 0 and one counting down from half-1.
         for (int i = 0; i < quarter; i++) {
            workBuffer[i] = workBuffer[half + i * 2] * twB[i * 2]
                          + workBuffer[half + i * 2 + 1] * twB[i * 2 + 1];
            workBuffer[half - 1 - i] = workBuffer[half + i * 2] * twB[i * 2 + 1]
                                     - workBuffer[half + i * 2 + 1] * twB[i * 2];
         }

         // The next four loops unfold the lower half into the full block and must keep this order.
         // The tail quarter takes the negated front quarter before the front is overwritten; the
         // front takes the second quarter; the second quarter takes the negated reverse of the new
         // front; and the third quarter takes the tail in reverse.
         for (int i = 0; i < quarter; i++) {
            workBuffer[blockSize - quarter + i] = -workBuffer[i];
         }

         for (int i = 0; i < quarter; i++) {
            workBuffer[i] = workBuffer[quarter + i];
         }

         for (int i = 0; i < quarter; i++) {
            workBuffer[quarter + i] = -workBuffer[quarter - i - 1];
         }

         for (int i = 0; i < quarter; i++) {
            workBuffer[half + i] = workBuffer[blockSize - i - 1];
         }

         // Rising window: each sample from leftStart to leftEnd is multiplied by sin(π/2 ·
         // sin²(x)), where x runs from near 0 to near π/2 across leftWinLen samples. Samples below
         // leftStart keep their values, but the overlap-add reads only from leftStart on.
         for (int i = leftStart; i < leftEnd; i++) {
            float scale = (float) Math.sin((i - leftStart + 0.5) / leftWinLen * 0.5 * Math.PI);
            workBuffer[i] *= (float) Math.sin(0.5 * Math.PI * scale * scale);
         }

         // Falling window: the added π/2 makes the inner sine start near 1 and end near 0, so the
         // factor drops from about 1 to about 0 across rightStart to rightEnd.
         for (int i = rightStart; i < rightEnd; i++) {
            float scale = (float) Math.sin((i - rightStart + 0.5) / rightWinLen * 0.5 * Math.PI + 0.5 * Math.PI);
            workBuffer[i] *= (float) Math.sin(0.5 * Math.PI * scale * scale);
         }
      } else {
         // An uncoupled packet skips the transform, and the upper half of its block, which becomes
         // the next packet's tail, is zeroed instead.
         for (int i = half; i < blockSize; i++) {
            workBuffer[i] = 0.0f;
         }
      }

      // Overlap-add with the previous block
      float[] output = null;
      if (prevBlockSize > 0) {
         // Both terms are added before the shift, because + binds tighter than >>. A 2048 block
         // after a 256 block gives (2048 + 256) >> 2 = 576 output samples.
         int outputSize = prevBlockSize + blockSize >> 2;
         output = new float[outputSize];

         if (!prevLongFlag) {
            for (int i = 0; i < overlapLength; i++) {
               output[i] += prevOverlap[(prevBlockSize >> 1) + i];
            }
         }

         if (coupled) {
            for (int i = leftStart; i < half; i++) {
               output[outputSize - half + i] += workBuffer[i];
            }
         }
      }

      // The arrays are swapped rather than copied, so this block becomes the tail for the next
      // packet and the old tail array becomes scratch space.
      float[] temp = prevOverlap;
      prevOverlap = workBuffer;
      workBuffer = temp;

      prevBlockSize = blockSize;
      overlapLength = rightEnd - half;
      prevLongFlag = doNotDecode;

      return output;
   }

   /**
    * Decodes packets until they run out or the caller's budget does, converting each returned
    * block to signed bytes in outputBuffer. remaining is an optional one-element budget that is
    * reduced by the samples written. Once it is at or below zero the method returns null and keeps
    * all progress, so a later call resumes at the same packet. A completed decode returns a
    * PcmAudio holding the whole buffer and clears the state, so the next call starts over.
    */
   PcmAudio readPcm(int[] remaining) {
      if (remaining != null && remaining[0] <= 0) {
         return null;
      }
      // A null buffer means no decode is in progress: the overlap state is reset, and a
      // full-length output plus a prevOverlap of workBuffer's size are allocated.
      if (this.outputBuffer == null) {
         this.prevBlockSize = 0;
         this.prevOverlap = new float[longBlockSize];
         this.outputBuffer = new byte[this.outputLength];
         this.outputPos = 0;
         this.packetIndex = 0;
      }
      while (this.packetIndex < this.packets.length) {
         // The budget is checked before decoding, so a packet is never decoded twice; packetIndex
         // stays put and that packet is decoded on the next call.
         if (remaining != null && remaining[0] <= 0) {
            return null;
         }
         float[] samples = this.decodePacket(this.packetIndex);
         // A null result, which the first packet after a reset always gives, writes nothing but
         // still advances packetIndex.
         if (samples != null) {
            int pos = this.outputPos;
            int length = samples.length;
            // Samples beyond outputLength are dropped, so a final block longer than the remaining
            // space is cut short.
            if (length > this.outputLength - pos) {
               length = this.outputLength - pos;
            }
            for (int i = 0; i < length; i++) {
               // Maps the -1.0..1.0 range to about 0..256; the cast truncates toward zero, so 0.5
               // gives 192.
               int value = (int) (samples[i] * 128.0F + 128.0F);
               // An out-of-range value collapses to 0 or -1, because ~value >> 31 is 0 for a
               // negative value and -1 for a value above 255.
               if ((value & ~0xff) != 0) {
                  value = ~value >> 31;
               }
               // Subtracting 128 stores signed bytes: 128 becomes 0, 255 becomes 127, and the
               // clamped -1 becomes -129, which the cast wraps to 127.
               this.outputBuffer[pos] = (byte) (value - 128);
               pos++;
            }
            if (remaining != null) {
               // Only samples actually stored after the cut to outputLength are charged to the
               // budget.
               remaining[0] -= pos - this.outputPos;
            }
            this.outputPos = pos;
         }
         this.packetIndex++;
      }
      // Drops the overlap array and hands the buffer over. Clearing outputBuffer makes the next
      // call begin a fresh decode from packet 0.
      this.prevOverlap = null;
      byte[] buffer = this.outputBuffer;
      this.outputBuffer = null;
      return new PcmAudio(this.channelCount, buffer, this.sampleRate, this.bitrate, this.lastPacketFlag);
   }

   /**
    * Same steps as readPcm, including the signed-byte output and the resumable budget.
    */
   PcmAudio readPcmSigned(int[] remaining) {
      if (remaining != null && remaining[0] <= 0) {
         return null;
      }
      if (this.outputBuffer == null) {
         this.prevBlockSize = 0;
         this.prevOverlap = new float[longBlockSize];
         this.outputBuffer = new byte[this.outputLength];
         this.outputPos = 0;
         this.packetIndex = 0;
      }
      while (this.packetIndex < this.packets.length) {
         if (remaining != null && remaining[0] <= 0) {
            return null;
         }
         float[] samples = this.decodePacket(this.packetIndex);
         if (samples != null) {
            int pos = this.outputPos;
            int length = samples.length;
            if (length > this.outputLength - pos) {
               length = this.outputLength - pos;
            }
            for (int i = 0; i < length; i++) {
               int value = (int) (samples[i] * 128.0F + 128.0F);
               // Clamp to the unsigned 8-bit range
               if ((value & ~0xff) != 0) {
                  // For a negative value this gives 0, stored as -128; for one above 255 it gives
                  // -1, stored as 127 after the byte cast wraps -129.
                  value = ~value >> 31;
               }
               this.outputBuffer[pos] = (byte) (value - 128);
               pos++;
            }
            if (remaining != null) {
               // The budget can go below zero here, because a whole packet is written before the
               // next check.
               remaining[0] -= pos - this.outputPos;
            }
            this.outputPos = pos;
         }
         this.packetIndex++;
      }
      this.prevOverlap = null;
      byte[] buffer = this.outputBuffer;
      this.outputBuffer = null;
      return new PcmAudio(this.channelCount, buffer, this.sampleRate, this.bitrate, this.lastPacketFlag);
   }

   /**
    * Same steps as readPcm; the output bytes are the same signed values.
    */
   PcmAudio readPcmOffset(int[] remaining) {
      if (remaining != null && remaining[0] <= 0) {
         return null;
      }
      if (this.outputBuffer == null) {
         this.prevBlockSize = 0;
         this.prevOverlap = new float[longBlockSize];
         this.outputBuffer = new byte[this.outputLength];
         this.outputPos = 0;
         this.packetIndex = 0;
      }
      while (this.packetIndex < this.packets.length) {
         if (remaining != null && remaining[0] <= 0) {
            return null;
         }
         float[] samples = this.decodePacket(this.packetIndex);
         if (samples != null) {
            int pos = this.outputPos;
            int length = samples.length;
            if (length > this.outputLength - pos) {
               length = this.outputLength - pos;
            }
            for (int i = 0; i < length; i++) {
               // Adding 128 centres silence at 128, so that after the final -128 a zero sample is
               // stored as byte 0.
               int value = (int) (samples[i] * 128.0F + 128.0F);
               if ((value & ~0xff) != 0) {
                  value = ~value >> 31;
               }
               this.outputBuffer[pos] = (byte) (value - 128);
               pos++;
            }
            if (remaining != null) {
               remaining[0] -= pos - this.outputPos;
            }
            this.outputPos = pos;
         }
         this.packetIndex++;
      }
      // prevOverlap is dropped only after the last packet; an early return keeps it for the
      // resumed call.
      this.prevOverlap = null;
      byte[] buffer = this.outputBuffer;
      this.outputBuffer = null;
      return new PcmAudio(this.channelCount, buffer, this.sampleRate, this.bitrate, this.lastPacketFlag);
   }

   /**
    * Same steps as readPcm.
    */
   PcmAudio readPcmAlt(int[] remaining) {
      if (remaining != null && remaining[0] <= 0) {
         return null;
      }
      if (this.outputBuffer == null) {
         this.prevBlockSize = 0;
         this.prevOverlap = new float[longBlockSize];
         this.outputBuffer = new byte[this.outputLength];
         this.outputPos = 0;
         this.packetIndex = 0;
      }
      while (this.packetIndex < this.packets.length) {
         if (remaining != null && remaining[0] <= 0) {
            return null;
         }
         float[] samples = this.decodePacket(this.packetIndex);
         if (samples != null) {
            int pos = this.outputPos;
            int length = samples.length;
            // outputLength - pos reaches 0 once the buffer is full, after which later packets are
            // still decoded but add nothing.
            if (length > this.outputLength - pos) {
               length = this.outputLength - pos;
            }
            for (int i = 0; i < length; i++) {
               int value = (int) (samples[i] * 128.0F + 128.0F);
               // Clamp to the unsigned 8-bit range
               if ((value & ~0xff) != 0) {
                  value = ~value >> 31;
               }
               this.outputBuffer[pos] = (byte) (value - 128);
               pos++;
            }
            if (remaining != null) {
               remaining[0] -= pos - this.outputPos;
            }
            this.outputPos = pos;
         }
         this.packetIndex++;
      }
      // The returned PcmAudio takes the header's channel count, sample rate, bitrate and flag as
      // they were read.
      this.prevOverlap = null;
      byte[] buffer = this.outputBuffer;
      this.outputBuffer = null;
      return new PcmAudio(this.channelCount, buffer, this.sampleRate, this.bitrate, this.lastPacketFlag);
   }

   /**
    * Same steps as decodePacketA and decodePacket; only the byte arguments passed to
    * MathHelper.ilog differ.
    */
   float[] decodePacketB(int packetIndex) {
      byte[] packet = this.packets[packetIndex];
      resetStream(packet, 0);
      readFlagC();
      int modeIdx = readBits(MathHelper.ilog(modeIndices.length - 1, (byte) 57));
      boolean longBlock = blockFlags[modeIdx];
      int blockSize = longBlock ? longBlockSize : shortBlockSize;

      boolean prevLong = false;
      boolean nextLong = false;
      if (longBlock) {
         prevLong = readFlagC() != 0;
         nextLong = readFlagC() != 0;
      }

      int half = blockSize >> 1;
      int leftStart = 0;
      int leftEnd = 0;
      int leftWinLen = 0;
      if (longBlock && !prevLong) {
         int quarter = blockSize >> 2;
         int shortQuarter = shortBlockSize >> 2;
         leftStart = quarter - shortQuarter;
         leftEnd = quarter + shortQuarter;
         leftWinLen = shortBlockSize >> 1;
      } else {
         leftEnd = half;
         leftWinLen = half;
      }

      int rightStart = 0;
      int rightEnd = 0;
      int rightWinLen = 0;
      if (longBlock && !nextLong) {
         int longStart = blockSize - (blockSize >> 2);
         int shortQuarter = shortBlockSize >> 2;
         rightStart = longStart - shortQuarter;
         rightEnd = longStart + shortQuarter;
         rightWinLen = shortBlockSize >> 1;
      } else {
         rightEnd = blockSize;
         rightStart = half;
         rightWinLen = half;
      }

      VorbisMode mode = modes[modeIndices[modeIdx]];
      int firstSub = mode.firstSubmap;
      int residueIdx = mode.submapResidues[firstSub];
      VorbisResidue2 residue = residues[residueIdx];
      boolean coupled = residue.isCoupled();
      // doNotDecode is simply the inverse of coupled; it is also stored as prevLongFlag at the
      // end, to decide whether this block's tail joins the next output.
      boolean doNotDecode = !coupled;

      for (int i = 0; i < mode.submapCount; i++) {
         VorbisResidue vr = mappings[mode.submapMappings[i]];
         vr.decodeResidue(workBuffer, half, doNotDecode);
      }

      if (coupled) {
         residues[mode.submapResidues[mode.firstSubmap]].decodeInto(workBuffer, half);
      }

      if (coupled) {
         // Inverse MDCT followed by windowing
         int quarter = blockSize >> 2;
         int eighth = blockSize >> 3;

         for (int i = 0; i < half; i++) {
            workBuffer[i] *= 0.5f;
         }

         for (int i = half; i < blockSize; i++) {
            workBuffer[i] = -workBuffer[blockSize - i - 1];
         }

         float[] twA = longBlock ? twiddleA : windowA;
         float[] twB = longBlock ? twiddleB : windowB;
         float[] twC = longBlock ? twiddleC : windowC;
         int[] bitRevTable = longBlock ? bitRevA : bitRevB;

         for (int i = 0; i < quarter; i++) {
            float temp1 = workBuffer[i * 4] - workBuffer[blockSize - 1 - i * 4];
            float temp2 = workBuffer[i * 4 + 2] - workBuffer[blockSize - 3 - i * 4];

            workBuffer[blockSize - 1 - i * 4] = temp1 * twA[i * 2] - temp2 * twA[i * 2 + 1];
            workBuffer[blockSize - 3 - i * 4] = temp1 * twA[i * 2 + 1] + temp2 * twA[i * 2];
         }

         for (int i = 0; i < eighth; i++) {
            float temp1 = workBuffer[half + 3 + i * 4];
            float temp2 = workBuffer[half + 1 + i * 4];
            float temp3 = workBuffer[i * 4 + 3];
            float temp4 = workBuffer[i * 4 + 1];

            workBuffer[half + 3 + i * 4] = temp1 + temp3;
            workBuffer[half + 1 + i * 4] = temp2 + temp4;
            temp3 = temp1 - temp3;
            temp4 = temp2 - temp4;

            workBuffer[i * 4 + 3] = temp3 * twA[half - 4 - i * 4] - temp4 * twA[half - 3 - i * 4];
            workBuffer[i * 4 + 1] = temp3 * twA[half - 3 - i * 4] + temp4 * twA[half - 4 - i * 4];
         }

         // The stage count comes from the same MathHelper.ilog call shape as in decodePacket,
         // applied to blockSize - 1.
         int lg2 = MathHelper.ilog(blockSize - 1, (byte) 31);
         for (int stage = 0; stage < lg2 - 3; stage++) {
            int elements = blockSize >> (stage + 2);
            int outerStep = 8 << stage;

            for (int outer = 0; outer < 2 << stage; outer++) {
               int outerOffsetA = blockSize - 2 * elements * outer;
               int outerOffsetB = blockSize - elements * (outer * 2 + 1);

               for (int inner = 0; inner < blockSize >> (stage + 4); inner++) {
                  int offset = inner * 4;
                  float temp1 = workBuffer[outerOffsetA - 1 - offset];
                  float temp2 = workBuffer[outerOffsetA - 3 - offset];
                  float temp3 = workBuffer[outerOffsetB - 1 - offset];
                  float temp4 = workBuffer[outerOffsetB - 3 - offset];

                  workBuffer[outerOffsetA - 1 - offset] = temp1 + temp3;
                  workBuffer[outerOffsetA - 3 - offset] = temp2 + temp4;
                  temp1 -= temp3;
                  temp2 -= temp4;

                  workBuffer[outerOffsetB - 1 - offset] = temp1 * twA[inner * outerStep] - temp2 * twA[inner * outerStep + 1];
                  workBuffer[outerOffsetB - 3 - offset] = temp2 * twA[inner * outerStep] + temp1 * twA[inner * outerStep + 1];
               }
            }
         }

         for (int i = 1; i < eighth - 1; i++) {
            int rev = bitRevTable[i];
            if (i < rev) {
               float temp = workBuffer[i * 8 + 1];
               workBuffer[i * 8 + 1] = workBuffer[rev * 8 + 1];
               workBuffer[rev * 8 + 1] = temp;

               temp = workBuffer[i * 8 + 3];
               workBuffer[i * 8 + 3] = workBuffer[rev * 8 + 3];
               workBuffer[rev * 8 + 3] = temp;

               temp = workBuffer[i * 8 + 5];
               workBuffer[i * 8 + 5] = workBuffer[rev * 8 + 5];
               workBuffer[rev * 8 + 5] = temp;

               temp = workBuffer[i * 8 + 7];
               workBuffer[i * 8 + 7] = workBuffer[rev * 8 + 7];
               workBuffer[rev * 8 + 7] = temp;
            }
         }

         for (int i = 0; i < half; i++) {
            workBuffer[i] = workBuffer[i * 2 + 1];
         }

         for (int i = 0; i < eighth; i++) {
            workBuffer[blockSize - 1 - i * 2] = workBuffer[i * 4];
            workBuffer[blockSize - 2 - i * 2] = workBuffer[i * 4 + 1];
            workBuffer[blockSize - quarter - 1 - i * 2] = workBuffer[i * 4 + 2];
            workBuffer[blockSize - quarter - 2 - i * 2] = workBuffer[i * 4 + 3];
         }

         for (int i = 0; i < eighth; i++) {
            float cos = twC[i * 2];
            float sin = twC[i * 2 + 1];
            float lowA = workBuffer[half + i * 2];
            float lowB = workBuffer[half + i * 2 + 1];
            float highA = workBuffer[blockSize - 2 - i * 2];
            float highB = workBuffer[blockSize - 1 - i * 2];

            float diff = lowA - highA;
            float sum = lowB + highB;
            float rotA = sin * diff + cos * sum;
            float total = lowA + highA;
            workBuffer[half + i * 2] = (total + rotA) * 0.5f;
            workBuffer[blockSize - 2 - i * 2] = (total - rotA) * 0.5f;
            float rotB = sin * sum - cos * diff;
            workBuffer[half + i * 2 + 1] = (lowB - highB + rotB) * 0.5f;
            workBuffer[blockSize - 1 - i * 2] = (-lowB + highB + rotB) * 0.5f;
         }

         for (int i = 0; i < quarter; i++) {
            workBuffer[i] = workBuffer[half + i * 2] * twB[i * 2]
                          + workBuffer[half + i * 2 + 1] * twB[i * 2 + 1];
            workBuffer[half - 1 - i] = workBuffer[half + i * 2] * twB[i * 2 + 1]
                                     - workBuffer[half + i * 2 + 1] * twB[i * 2];
         }

         for (int i = 0; i < quarter; i++) {
            workBuffer[blockSize - quarter + i] = -workBuffer[i];
         }

         for (int i = 0; i < quarter; i++) {
            workBuffer[i] = workBuffer[quarter + i];
         }

         for (int i = 0; i < quarter; i++) {
            workBuffer[quarter + i] = -workBuffer[quarter - i - 1];
         }

         for (int i = 0; i < quarter; i++) {
            workBuffer[half + i] = workBuffer[blockSize - i - 1];
         }

         for (int i = leftStart; i < leftEnd; i++) {
            float scale = (float) Math.sin((i - leftStart + 0.5) / leftWinLen * 0.5 * Math.PI);
            workBuffer[i] *= (float) Math.sin(0.5 * Math.PI * scale * scale);
         }

         for (int i = rightStart; i < rightEnd; i++) {
            float scale = (float) Math.sin((i - rightStart + 0.5) / rightWinLen * 0.5 * Math.PI + 0.5 * Math.PI);
            workBuffer[i] *= (float) Math.sin(0.5 * Math.PI * scale * scale);
         }
      } else {
         for (int i = half; i < blockSize; i++) {
            workBuffer[i] = 0.0f;
         }
      }

      // Overlap-add with the previous block
      float[] output = null;
      if (prevBlockSize > 0) {
         // For two short 256 blocks in a row this gives 128 output samples: output[0..127]
         // receives the old tail, and the new left half is added over the same range.
         int outputSize = prevBlockSize + blockSize >> 2;
         output = new float[outputSize];

         if (!prevLongFlag) {
            for (int i = 0; i < overlapLength; i++) {
               output[i] += prevOverlap[(prevBlockSize >> 1) + i];
            }
         }

         if (coupled) {
            for (int i = leftStart; i < half; i++) {
               output[outputSize - half + i] += workBuffer[i];
            }
         }
      }

      float[] temp = prevOverlap;
      prevOverlap = workBuffer;
      workBuffer = temp;

      prevBlockSize = blockSize;
      overlapLength = rightEnd - half;
      prevLongFlag = doNotDecode;

      return output;
   }

   /**
    * The decoder that readPcm and its copies call. It reads the packet's leading bits from the
    * shared cursor, selects the block size and window edges, runs the mode's residue objects, and,
    * if the first residue is coupled, performs the in-place transform and windowing before the
    * overlap-add.
    */
   float[] decodePacket(int packetIndex) {
      byte[] packet = this.packets[packetIndex];
      resetStream(packet, 0);
      readFlagC();
      int modeIdx = readBits(MathHelper.ilog(modeIndices.length - 1, (byte) -53));
      boolean longBlock = blockFlags[modeIdx];
      // blockSize is always one of the two setup sizes, so every index below stays within
      // workBuffer's longBlockSize entries.
      int blockSize = longBlock ? longBlockSize : shortBlockSize;

      boolean prevLong = false;
      boolean nextLong = false;
      if (longBlock) {
         prevLong = readFlagC() != 0;
         nextLong = readFlagC() != 0;
      }

      int half = blockSize >> 1;
      int leftStart = 0;
      int leftEnd = 0;
      int leftWinLen = 0;
      if (longBlock && !prevLong) {
         int quarter = blockSize >> 2;
         int shortQuarter = shortBlockSize >> 2;
         leftStart = quarter - shortQuarter;
         leftEnd = quarter + shortQuarter;
         leftWinLen = shortBlockSize >> 1;
      } else {
         leftEnd = half;
         leftWinLen = half;
      }

      int rightStart = 0;
      int rightEnd = 0;
      int rightWinLen = 0;
      if (longBlock && !nextLong) {
         int longStart = blockSize - (blockSize >> 2);
         int shortQuarter = shortBlockSize >> 2;
         rightStart = longStart - shortQuarter;
         rightEnd = longStart + shortQuarter;
         rightWinLen = shortBlockSize >> 1;
      } else {
         rightEnd = blockSize;
         rightStart = half;
         rightWinLen = half;
      }

      VorbisMode mode = modes[modeIndices[modeIdx]];
      int firstSub = mode.firstSubmap;
      int residueIdx = mode.submapResidues[firstSub];
      VorbisResidue2 residue = residues[residueIdx];
      boolean coupled = residue.isCoupled();
      boolean doNotDecode = !coupled;

      for (int i = 0; i < mode.submapCount; i++) {
         VorbisResidue vr = mappings[mode.submapMappings[i]];
         // The residue objects write into the same static workBuffer that the transform then
         // rewrites, so their output is consumed before the swap at the end.
         vr.decodeResidue(workBuffer, half, doNotDecode);
      }

      if (coupled) {
         residues[mode.submapResidues[mode.firstSubmap]].decodeInto(workBuffer, half);
      }

      if (coupled) {
         // Inverse MDCT followed by windowing
         int quarter = blockSize >> 2;
         int eighth = blockSize >> 3;

         for (int i = 0; i < half; i++) {
            workBuffer[i] *= 0.5f;
         }

         for (int i = half; i < blockSize; i++) {
            workBuffer[i] = -workBuffer[blockSize - i - 1];
         }

         float[] twA = longBlock ? twiddleA : windowA;
         float[] twB = longBlock ? twiddleB : windowB;
         float[] twC = longBlock ? twiddleC : windowC;
         int[] bitRevTable = longBlock ? bitRevA : bitRevB;

         for (int i = 0; i < quarter; i++) {
            float temp1 = workBuffer[i * 4] - workBuffer[blockSize - 1 - i * 4];
            float temp2 = workBuffer[i * 4 + 2] - workBuffer[blockSize - 3 - i * 4];

            workBuffer[blockSize - 1 - i * 4] = temp1 * twA[i * 2] - temp2 * twA[i * 2 + 1];
            workBuffer[blockSize - 3 - i * 4] = temp1 * twA[i * 2 + 1] + temp2 * twA[i * 2];
         }

         for (int i = 0; i < eighth; i++) {
            float temp1 = workBuffer[half + 3 + i * 4];
            float temp2 = workBuffer[half + 1 + i * 4];
            float temp3 = workBuffer[i * 4 + 3];
            float temp4 = workBuffer[i * 4 + 1];

            workBuffer[half + 3 + i * 4] = temp1 + temp3;
            workBuffer[half + 1 + i * 4] = temp2 + temp4;
            temp3 = temp1 - temp3;
            temp4 = temp2 - temp4;

            workBuffer[i * 4 + 3] = temp3 * twA[half - 4 - i * 4] - temp4 * twA[half - 3 - i * 4];
            workBuffer[i * 4 + 1] = temp3 * twA[half - 3 - i * 4] + temp4 * twA[half - 4 - i * 4];
         }

         int lg2 = MathHelper.ilog(blockSize - 1, (byte) -28);
         for (int stage = 0; stage < lg2 - 3; stage++) {
            int elements = blockSize >> (stage + 2);
            int outerStep = 8 << stage;

            for (int outer = 0; outer < 2 << stage; outer++) {
               int outerOffsetA = blockSize - 2 * elements * outer;
               int outerOffsetB = blockSize - elements * (outer * 2 + 1);

               for (int inner = 0; inner < blockSize >> (stage + 4); inner++) {
                  int offset = inner * 4;
                  float temp1 = workBuffer[outerOffsetA - 1 - offset];
                  float temp2 = workBuffer[outerOffsetA - 3 - offset];
                  float temp3 = workBuffer[outerOffsetB - 1 - offset];
                  float temp4 = workBuffer[outerOffsetB - 3 - offset];

                  workBuffer[outerOffsetA - 1 - offset] = temp1 + temp3;
                  workBuffer[outerOffsetA - 3 - offset] = temp2 + temp4;
                  temp1 -= temp3;
                  temp2 -= temp4;

                  workBuffer[outerOffsetB - 1 - offset] = temp1 * twA[inner * outerStep] - temp2 * twA[inner * outerStep + 1];
                  workBuffer[outerOffsetB - 3 - offset] = temp2 * twA[inner * outerStep] + temp1 * twA[inner * outerStep + 1];
               }
            }
         }

         for (int i = 1; i < eighth - 1; i++) {
            int rev = bitRevTable[i];
            if (i < rev) {
               float temp = workBuffer[i * 8 + 1];
               workBuffer[i * 8 + 1] = workBuffer[rev * 8 + 1];
               workBuffer[rev * 8 + 1] = temp;

               temp = workBuffer[i * 8 + 3];
               workBuffer[i * 8 + 3] = workBuffer[rev * 8 + 3];
               workBuffer[rev * 8 + 3] = temp;

               temp = workBuffer[i * 8 + 5];
               workBuffer[i * 8 + 5] = workBuffer[rev * 8 + 5];
               workBuffer[rev * 8 + 5] = temp;

               temp = workBuffer[i * 8 + 7];
               workBuffer[i * 8 + 7] = workBuffer[rev * 8 + 7];
               workBuffer[rev * 8 + 7] = temp;
            }
         }

         for (int i = 0; i < half; i++) {
            workBuffer[i] = workBuffer[i * 2 + 1];
         }

         for (int i = 0; i < eighth; i++) {
            workBuffer[blockSize - 1 - i * 2] = workBuffer[i * 4];
            workBuffer[blockSize - 2 - i * 2] = workBuffer[i * 4 + 1];
            workBuffer[blockSize - quarter - 1 - i * 2] = workBuffer[i * 4 + 2];
            workBuffer[blockSize - quarter - 2 - i * 2] = workBuffer[i * 4 + 3];
         }

         for (int i = 0; i < eighth; i++) {
            float cos = twC[i * 2];
            float sin = twC[i * 2 + 1];
            float lowA = workBuffer[half + i * 2];
            float lowB = workBuffer[half + i * 2 + 1];
            float highA = workBuffer[blockSize - 2 - i * 2];
            float highB = workBuffer[blockSize - 1 - i * 2];

            float diff = lowA - highA;
            float sum = lowB + highB;
            float rotA = sin * diff + cos * sum;
            float total = lowA + highA;
            workBuffer[half + i * 2] = (total + rotA) * 0.5f;
            workBuffer[blockSize - 2 - i * 2] = (total - rotA) * 0.5f;
            float rotB = sin * sum - cos * diff;
            workBuffer[half + i * 2 + 1] = (lowB - highB + rotB) * 0.5f;
            workBuffer[blockSize - 1 - i * 2] = (-lowB + highB + rotB) * 0.5f;
         }

         for (int i = 0; i < quarter; i++) {
            workBuffer[i] = workBuffer[half + i * 2] * twB[i * 2]
                          + workBuffer[half + i * 2 + 1] * twB[i * 2 + 1];
            workBuffer[half - 1 - i] = workBuffer[half + i * 2] * twB[i * 2 + 1]
                                     - workBuffer[half + i * 2 + 1] * twB[i * 2];
         }

         for (int i = 0; i < quarter; i++) {
            workBuffer[blockSize - quarter + i] = -workBuffer[i];
         }

         for (int i = 0; i < quarter; i++) {
            workBuffer[i] = workBuffer[quarter + i];
         }

         for (int i = 0; i < quarter; i++) {
            workBuffer[quarter + i] = -workBuffer[quarter - i - 1];
         }

         for (int i = 0; i < quarter; i++) {
            workBuffer[half + i] = workBuffer[blockSize - i - 1];
         }

         for (int i = leftStart; i < leftEnd; i++) {
            float scale = (float) Math.sin((i - leftStart + 0.5) / leftWinLen * 0.5 * Math.PI);
            workBuffer[i] *= (float) Math.sin(0.5 * Math.PI * scale * scale);
         }

         for (int i = rightStart; i < rightEnd; i++) {
            float scale = (float) Math.sin((i - rightStart + 0.5) / rightWinLen * 0.5 * Math.PI + 0.5 * Math.PI);
            workBuffer[i] *= (float) Math.sin(0.5 * Math.PI * scale * scale);
         }
      } else {
         for (int i = half; i < blockSize; i++) {
            workBuffer[i] = 0.0f;
         }
      }

      // Overlap-add with the previous block
      float[] output = null;
      // Nothing is returned for the first packet after a reset, because prevBlockSize is 0 and
      // there is no tail yet; that packet only primes prevOverlap.
      if (prevBlockSize > 0) {
         int outputSize = prevBlockSize + blockSize >> 2;
         output = new float[outputSize];

         // The previous tail, starting at its midpoint, fills the first overlapLength samples;
         // after a 256 short block that adds prevOverlap[128..255] into output[0..127].
         if (!prevLongFlag) {
            for (int i = 0; i < overlapLength; i++) {
               output[i] += prevOverlap[(prevBlockSize >> 1) + i];
            }
         }

         // The current block's left part, from leftStart to half, is added so that it ends at the
         // last output sample. For a 2048 block after a short one, leftStart 448 lands on
         // output[0] and index 1023 on output[575].
         if (coupled) {
            for (int i = leftStart; i < half; i++) {
               output[outputSize - half + i] += workBuffer[i];
            }
         }
      }

      float[] temp = prevOverlap;
      prevOverlap = workBuffer;
      workBuffer = temp;

      // Records what the next packet needs: this block's size, the number of tail samples past its
      // midpoint (rightEnd - half, e.g. 576 for a long block with a short next neighbour), and
      // whether it was uncoupled.
      prevBlockSize = blockSize;
      overlapLength = rightEnd - half;
      prevLongFlag = doNotDecode;

      return output;
   }

   /**
    * Same steps as readPcm.
    */
   PcmAudio readPcmDefault(int[] remaining) {
      if (remaining != null && remaining[0] <= 0) {
         return null;
      }
      if (this.outputBuffer == null) {
         this.prevBlockSize = 0;
         this.prevOverlap = new float[longBlockSize];
         this.outputBuffer = new byte[this.outputLength];
         this.outputPos = 0;
         this.packetIndex = 0;
      }
      while (this.packetIndex < this.packets.length) {
         if (remaining != null && remaining[0] <= 0) {
            return null;
         }
         float[] samples = this.decodePacket(this.packetIndex);
         if (samples != null) {
            int pos = this.outputPos;
            int length = samples.length;
            // The cap works from outputPos, so the total written across all calls can never exceed
            // the header's outputLength.
            if (length > this.outputLength - pos) {
               length = this.outputLength - pos;
            }
            for (int i = 0; i < length; i++) {
               int value = (int) (samples[i] * 128.0F + 128.0F);
               // Clamp to the unsigned 8-bit range
               if ((value & ~0xff) != 0) {
                  value = ~value >> 31;
               }
               this.outputBuffer[pos] = (byte) (value - 128);
               pos++;
            }
            if (remaining != null) {
               remaining[0] -= pos - this.outputPos;
            }
            this.outputPos = pos;
         }
         this.packetIndex++;
      }
      // After this point the instance keeps only its header and packets and can be decoded again
      // from the start.
      this.prevOverlap = null;
      byte[] buffer = this.outputBuffer;
      this.outputBuffer = null;
      return new PcmAudio(this.channelCount, buffer, this.sampleRate, this.bitrate, this.lastPacketFlag);
   }

   /**
    * Same layout as readHeaderC.
    */
   void readHeaderB(byte[] data) {
      Buffer2 buffer = new Buffer2(data);
      this.channelCount = buffer.readInt(-353043483);
      this.outputLength = buffer.readInt(-353043483);
      this.sampleRate = buffer.readInt(-353043483);
      this.bitrate = buffer.readInt(-353043483);
      if(this.bitrate < 0) {
         this.bitrate ^= -1;
         this.lastPacketFlag = true;
      }

      int packetCount = buffer.readInt(-353043483);
      this.packets = new byte[packetCount][];

      for(int p = 0; p < packetCount; ++p) {
         int length = 0;

         // Packet length is a run of bytes terminated by one below 255
         int part;
         do {
            part = buffer.readUnsignedByte(953878016);
            length += part;
         } while(part >= 255);

         byte[] packet = new byte[length];
         buffer.readBytes(packet, 0, length, 1695907997);
         this.packets[p] = packet;
      }

   }

   /**
    * Same steps as decodePacketA and decodePacket; only the byte arguments passed to
    * MathHelper.ilog differ.
    */
   float[] decodePacketC(int packetIndex) {
      byte[] packet = this.packets[packetIndex];
      resetStream(packet, 0);
      readFlagC();
      int modeIdx = readBits(MathHelper.ilog(modeIndices.length - 1, (byte) -36));
      boolean longBlock = blockFlags[modeIdx];
      // The long flag comes from the mode-table entry, not from the packet bits, so every packet
      // that selects the same entry gets the same size.
      int blockSize = longBlock ? longBlockSize : shortBlockSize;

      boolean prevLong = false;
      boolean nextLong = false;
      if (longBlock) {
         prevLong = readFlagC() != 0;
         nextLong = readFlagC() != 0;
      }

      int half = blockSize >> 1;
      int leftStart = 0;
      int leftEnd = 0;
      int leftWinLen = 0;
      if (longBlock && !prevLong) {
         int quarter = blockSize >> 2;
         int shortQuarter = shortBlockSize >> 2;
         leftStart = quarter - shortQuarter;
         leftEnd = quarter + shortQuarter;
         leftWinLen = shortBlockSize >> 1;
      } else {
         leftEnd = half;
         leftWinLen = half;
      }

      int rightStart = 0;
      int rightEnd = 0;
      int rightWinLen = 0;
      if (longBlock && !nextLong) {
         int longStart = blockSize - (blockSize >> 2);
         int shortQuarter = shortBlockSize >> 2;
         rightStart = longStart - shortQuarter;
         rightEnd = longStart + shortQuarter;
         rightWinLen = shortBlockSize >> 1;
      } else {
         rightEnd = blockSize;
         rightStart = half;
         rightWinLen = half;
      }

      VorbisMode mode = modes[modeIndices[modeIdx]];
      int firstSub = mode.firstSubmap;
      int residueIdx = mode.submapResidues[firstSub];
      VorbisResidue2 residue = residues[residueIdx];
      boolean coupled = residue.isCoupled();
      boolean doNotDecode = !coupled;

      for (int i = 0; i < mode.submapCount; i++) {
         VorbisResidue vr = mappings[mode.submapMappings[i]];
         vr.decodeResidue(workBuffer, half, doNotDecode);
      }

      if (coupled) {
         residues[mode.submapResidues[mode.firstSubmap]].decodeInto(workBuffer, half);
      }

      if (coupled) {
         // Inverse MDCT followed by windowing
         int quarter = blockSize >> 2;
         int eighth = blockSize >> 3;

         for (int i = 0; i < half; i++) {
            workBuffer[i] *= 0.5f;
         }

         for (int i = half; i < blockSize; i++) {
            workBuffer[i] = -workBuffer[blockSize - i - 1];
         }

         float[] twA = longBlock ? twiddleA : windowA;
         float[] twB = longBlock ? twiddleB : windowB;
         float[] twC = longBlock ? twiddleC : windowC;
         int[] bitRevTable = longBlock ? bitRevA : bitRevB;

         for (int i = 0; i < quarter; i++) {
            float temp1 = workBuffer[i * 4] - workBuffer[blockSize - 1 - i * 4];
            float temp2 = workBuffer[i * 4 + 2] - workBuffer[blockSize - 3 - i * 4];

            workBuffer[blockSize - 1 - i * 4] = temp1 * twA[i * 2] - temp2 * twA[i * 2 + 1];
            workBuffer[blockSize - 3 - i * 4] = temp1 * twA[i * 2 + 1] + temp2 * twA[i * 2];
         }

         for (int i = 0; i < eighth; i++) {
            float temp1 = workBuffer[half + 3 + i * 4];
            float temp2 = workBuffer[half + 1 + i * 4];
            float temp3 = workBuffer[i * 4 + 3];
            float temp4 = workBuffer[i * 4 + 1];

            workBuffer[half + 3 + i * 4] = temp1 + temp3;
            workBuffer[half + 1 + i * 4] = temp2 + temp4;
            temp3 = temp1 - temp3;
            temp4 = temp2 - temp4;

            workBuffer[i * 4 + 3] = temp3 * twA[half - 4 - i * 4] - temp4 * twA[half - 3 - i * 4];
            workBuffer[i * 4 + 1] = temp3 * twA[half - 3 - i * 4] + temp4 * twA[half - 4 - i * 4];
         }

         int lg2 = MathHelper.ilog(blockSize - 1, (byte) 6);
         for (int stage = 0; stage < lg2 - 3; stage++) {
            int elements = blockSize >> (stage + 2);
            int outerStep = 8 << stage;

            for (int outer = 0; outer < 2 << stage; outer++) {
               int outerOffsetA = blockSize - 2 * elements * outer;
               int outerOffsetB = blockSize - elements * (outer * 2 + 1);

               for (int inner = 0; inner < blockSize >> (stage + 4); inner++) {
                  int offset = inner * 4;
                  float temp1 = workBuffer[outerOffsetA - 1 - offset];
                  float temp2 = workBuffer[outerOffsetA - 3 - offset];
                  float temp3 = workBuffer[outerOffsetB - 1 - offset];
                  float temp4 = workBuffer[outerOffsetB - 3 - offset];

                  workBuffer[outerOffsetA - 1 - offset] = temp1 + temp3;
                  workBuffer[outerOffsetA - 3 - offset] = temp2 + temp4;
                  temp1 -= temp3;
                  temp2 -= temp4;

                  workBuffer[outerOffsetB - 1 - offset] = temp1 * twA[inner * outerStep] - temp2 * twA[inner * outerStep + 1];
                  workBuffer[outerOffsetB - 3 - offset] = temp2 * twA[inner * outerStep] + temp1 * twA[inner * outerStep + 1];
               }
            }
         }

         for (int i = 1; i < eighth - 1; i++) {
            int rev = bitRevTable[i];
            if (i < rev) {
               float temp = workBuffer[i * 8 + 1];
               workBuffer[i * 8 + 1] = workBuffer[rev * 8 + 1];
               workBuffer[rev * 8 + 1] = temp;

               temp = workBuffer[i * 8 + 3];
               workBuffer[i * 8 + 3] = workBuffer[rev * 8 + 3];
               workBuffer[rev * 8 + 3] = temp;

               temp = workBuffer[i * 8 + 5];
               workBuffer[i * 8 + 5] = workBuffer[rev * 8 + 5];
               workBuffer[rev * 8 + 5] = temp;

               temp = workBuffer[i * 8 + 7];
               workBuffer[i * 8 + 7] = workBuffer[rev * 8 + 7];
               workBuffer[rev * 8 + 7] = temp;
            }
         }

         for (int i = 0; i < half; i++) {
            workBuffer[i] = workBuffer[i * 2 + 1];
         }

         for (int i = 0; i < eighth; i++) {
            workBuffer[blockSize - 1 - i * 2] = workBuffer[i * 4];
            workBuffer[blockSize - 2 - i * 2] = workBuffer[i * 4 + 1];
            workBuffer[blockSize - quarter - 1 - i * 2] = workBuffer[i * 4 + 2];
            workBuffer[blockSize - quarter - 2 - i * 2] = workBuffer[i * 4 + 3];
         }

         for (int i = 0; i < eighth; i++) {
            float cos = twC[i * 2];
            float sin = twC[i * 2 + 1];
            float lowA = workBuffer[half + i * 2];
            float lowB = workBuffer[half + i * 2 + 1];
            float highA = workBuffer[blockSize - 2 - i * 2];
            float highB = workBuffer[blockSize - 1 - i * 2];

            float diff = lowA - highA;
            float sum = lowB + highB;
            float rotA = sin * diff + cos * sum;
            float total = lowA + highA;
            workBuffer[half + i * 2] = (total + rotA) * 0.5f;
            workBuffer[blockSize - 2 - i * 2] = (total - rotA) * 0.5f;
            float rotB = sin * sum - cos * diff;
            workBuffer[half + i * 2 + 1] = (lowB - highB + rotB) * 0.5f;
            workBuffer[blockSize - 1 - i * 2] = (-lowB + highB + rotB) * 0.5f;
         }

         for (int i = 0; i < quarter; i++) {
            workBuffer[i] = workBuffer[half + i * 2] * twB[i * 2]
                          + workBuffer[half + i * 2 + 1] * twB[i * 2 + 1];
            workBuffer[half - 1 - i] = workBuffer[half + i * 2] * twB[i * 2 + 1]
                                     - workBuffer[half + i * 2 + 1] * twB[i * 2];
         }

         for (int i = 0; i < quarter; i++) {
            workBuffer[blockSize - quarter + i] = -workBuffer[i];
         }

         for (int i = 0; i < quarter; i++) {
            workBuffer[i] = workBuffer[quarter + i];
         }

         for (int i = 0; i < quarter; i++) {
            workBuffer[quarter + i] = -workBuffer[quarter - i - 1];
         }

         for (int i = 0; i < quarter; i++) {
            workBuffer[half + i] = workBuffer[blockSize - i - 1];
         }

         for (int i = leftStart; i < leftEnd; i++) {
            float scale = (float) Math.sin((i - leftStart + 0.5) / leftWinLen * 0.5 * Math.PI);
            workBuffer[i] *= (float) Math.sin(0.5 * Math.PI * scale * scale);
         }

         for (int i = rightStart; i < rightEnd; i++) {
            float scale = (float) Math.sin((i - rightStart + 0.5) / rightWinLen * 0.5 * Math.PI + 0.5 * Math.PI);
            workBuffer[i] *= (float) Math.sin(0.5 * Math.PI * scale * scale);
         }
      } else {
         for (int i = half; i < blockSize; i++) {
            workBuffer[i] = 0.0f;
         }
      }

      // Overlap-add with the previous block
      float[] output = null;
      if (prevBlockSize > 0) {
         int outputSize = prevBlockSize + blockSize >> 2;
         output = new float[outputSize];

         if (!prevLongFlag) {
            for (int i = 0; i < overlapLength; i++) {
               output[i] += prevOverlap[(prevBlockSize >> 1) + i];
            }
         }

         // An uncoupled packet contributes nothing here; the output then holds only the previous
         // tail, or zeros where that tail was skipped.
         if (coupled) {
            for (int i = leftStart; i < half; i++) {
               output[outputSize - half + i] += workBuffer[i];
            }
         }
      }

      float[] temp = prevOverlap;
      prevOverlap = workBuffer;
      workBuffer = temp;

      prevBlockSize = blockSize;
      // overlapLength is the only per-packet value that varies with the right-edge case: half for
      // a normal edge, or rightEnd - half when the next neighbour is short.
      overlapLength = rightEnd - half;
      prevLongFlag = doNotDecode;

      return output;
   }

   /**
    * Reads five ints in order: channel count, total output samples, sample rate, bitrate and
    * packet count. It then reads that many packets, each given as a length run followed by its
    * bytes.
    */
   void readHeaderC(byte[] data) {
      Buffer2 buffer = new Buffer2(data);
      this.channelCount = buffer.readInt(-353043483);
      this.outputLength = buffer.readInt(-353043483);
      this.sampleRate = buffer.readInt(-353043483);
      this.bitrate = buffer.readInt(-353043483);
      // A negative fourth int sets the flag and is inverted bitwise to recover the value, so -5
      // becomes 4.
      if(this.bitrate < 0) {
         this.bitrate ^= -1;
         this.lastPacketFlag = true;
      }

      int packetCount = buffer.readInt(-353043483);
      // A negative packet count makes this allocation throw NegativeArraySizeException before any
      // packet is read.
      this.packets = new byte[packetCount][];

      for(int p = 0; p < packetCount; ++p) {
         int length = 0;

         // Packet length is a run of bytes terminated by one below 255
         int part;
         // Each length byte adds its value, and a byte of 255 means another follows: 255, 255, 10
         // gives 520, and 255, 0 gives 255.
         do {
            part = buffer.readUnsignedByte(953878016);
            length += part;
         } while(part >= 255);

         byte[] packet = new byte[length];
         // Exactly length bytes are copied, which leaves the buffer at the start of the next
         // packet's length run.
         buffer.readBytes(packet, 0, length, 1840789506);
         this.packets[p] = packet;
      }

   }

}
