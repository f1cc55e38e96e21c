/*
 * Holds a piecewise-linear envelope of points, each a 16-bit position and a 16-bit level, and
 * walks it one sample at a time. The read methods fill segmentCount, positions and levels from a
 * ByteStream or Buffer2. The reset methods zero the cursor fields. Each sampling call then
 * advances sampleIndex and returns the level interpolated for that sample, so a reset must come
 * before each fresh pass. All sampling methods share the same cursor fields, so calling several of
 * them on one instance advances a single position. A static routine also mixes an IsaacCipher's
 * results array into its memory before regenerating.
 */
package unnamed;

import net.runelite.rs.api.RSSoundEnvelope;

public class SoundEnvelope implements RSSoundEnvelope {
   /**
    * Sample index at which the current segment ends, found by scaling the next point's position to
    * the loop length.
    */
   int segmentEnd;
   /**
    * Current level in fixed point with 15 fractional bits; a 16-bit level shifted left by 15 is at
    * most 2147450880, so it fits in an int.
    */
   int currentValue;
   /**
    * Per-sample increment of currentValue, in the same fixed point.
    */
   int step;
   /**
    * Only the header readers set loopStart, loopEnd and duration; no sampling method here reads
    * them.
    */
   int loopStart;
   /**
    * Index of the point being approached; the samplers clamp it to segmentCount - 1, so after the
    * last point it stays there.
    */
   int segmentIndex;
   int duration;
   int loopEnd;
   /**
    * Number of samples produced since the last reset.
    */
   int sampleIndex;
   /**
    * Matches the two default points the constructor builds.
    */
   int segmentCount = 2;
   /**
    * Positions run from 0 to 65535 as fractions of the loop length; levels are the values at those
    * positions.
    */
   int[] positions;
   int[] levels;

   /**
    * The default envelope is one straight ramp from level 0 at the start to level 65535 at the
    * end.
    */
   public SoundEnvelope() {
      int[] positions = new int[2];
      this.positions = positions;
      int[] levels = new int[2];
      this.levels = levels;
      this.positions[0] = 0;
      this.positions[1] = 65535;
      this.levels[0] = 0;
      this.levels[1] = 65535;
   }

   public static int getHash(Callback callback) {
       // The product wraps around in int arithmetic.
       return callback.hash * 1577024656;
   }

   public static void loadEnvelope(SoundEnvelope _this, ByteStream stream) {
      if(_this == null) _this.readHeader(stream);

      // Layout is a count byte followed by that many pairs of unsigned shorts.
      _this.segmentCount = ByteStream.readUByte(stream, (byte)31);
      _this.positions = new int[_this.segmentCount];
      _this.levels = new int[_this.segmentCount];

      for(int i = 0; i < _this.segmentCount; ++i) {
         // Each point stores its position short first, then its level short.
         _this.positions[i] = stream.readUShort(-369851919);
         _this.levels[i] = stream.readUShort(1668275675);
      }

   }

   public static void resetStatic(SoundEnvelope _this) {
      if(_this == null) _this.reset();

      // Zeroing segmentEnd makes the next sample call reload a level from the first point.
      _this.segmentEnd = 0;
      _this.segmentIndex = 0;
      _this.step = 0;
      _this.currentValue = 0;
      _this.sampleIndex = 0;
   }

   public static void clearStatic(SoundEnvelope _this) {
      if(_this == null) _this.clear();

      // Same cursor reset as resetStatic and reset().
      _this.segmentEnd = 0;
      _this.segmentIndex = 0;
      _this.step = 0;
      _this.currentValue = 0;
      _this.sampleIndex = 0;
   }

   public static void resetOrClear(SoundEnvelope _this) {
      if(_this == null) {
         _this.reset();
      } else {
         // Same cursor reset as reset(), applied directly to the fields.
         _this.segmentEnd = 0;
         _this.segmentIndex = 0;
         _this.step = 0;
         _this.currentValue = 0;
         _this.sampleIndex = 0;
      }

   }

   // Linear interpolation between envelope points, in 15-bit fixed point
   public static int stepSample(SoundEnvelope _this, int loopLength) {
      // Example with the default points and loopLength 100: the first call loads 0, sets
      // segmentEnd to 99 and step to 2147450880 / 99 = 21691423, then returns 0. Later calls climb
      // until sample 99 reloads level 65535.
      int i = _this.sampleIndex;
      if(i >= _this.segmentEnd) {
         int length = _this.levels[_this.segmentIndex++];
         // Each segment restarts exactly at its starting level, so rounding error from integer
         // division never carries into the next segment.
         _this.currentValue = length << 15;
         // Once past the last point, the clamp keeps reading the last level on every call, so the
         // output holds flat at it.
         if(_this.segmentIndex >= _this.segmentCount) _this.segmentIndex = _this.segmentCount - 1;
         // Example: position 32768 with loopLength 1000 gives 32768 / 65536 * 1000 = 500.
         _this.segmentEnd = (int)((double)_this.positions[_this.segmentIndex] / 65536.0D * (double)loopLength);
         // The step is recomputed only when the segment has at least one sample left, which also
         // avoids dividing by zero.
         if(_this.segmentEnd > i) _this.step = ((_this.levels[_this.segmentIndex] << 15) - _this.currentValue) / (_this.segmentEnd - i);
      }

      _this.currentValue += _this.step;
      _this.sampleIndex++;
      // Subtracting the step returns the value from before this call's increment, so the first
      // sample of a segment is exactly its start level.
      return (_this.currentValue - _this.step) >> 15;
   }

   /**
    * Identical logic and shared state to stepSample.
    */
   public static int stepSampleAlt(SoundEnvelope _this, int loopLength) {
      int i = _this.sampleIndex;
      if(i >= _this.segmentEnd) {
         int length = _this.levels[_this.segmentIndex++];
         _this.currentValue = length << 15;
         if(_this.segmentIndex >= _this.segmentCount) _this.segmentIndex = _this.segmentCount - 1;
         _this.segmentEnd = (int)((double)_this.positions[_this.segmentIndex] / 65536.0D * (double)loopLength);
         if(_this.segmentEnd > i) _this.step = ((_this.levels[_this.segmentIndex] << 15) - _this.currentValue) / (_this.segmentEnd - i);
      }

      _this.currentValue += _this.step;
      _this.sampleIndex++;
      return (_this.currentValue - _this.step) >> 15;
   }

   public static void initIsaac(IsaacCipher _this) {
      if(_this == null) {
         _this.regenerateMemory();
         return;
      }

      // All eight accumulators start from the same value and pass through four mixing rounds
      // before any seed word is used.
      int a = -1640531527;
      int b = -1640531527;
      int c = -1640531527;
      int f = -1640531527;
      int d = -1640531527;
      int e = -1640531527;
      int g = -1640531527;
      int h = -1640531527;
      int i;

      /* 0x9e3779b9 */
      for(i = 0; i < 4; ++i) {
         a ^= b << 11;
         d += a;
         b += c;
         b ^= c >>> 2;
         e += b;
         c += d;
         c ^= d << 8;
         f += c;
         d += e;
         d ^= e >>> 16;
         g += d;
         e += f;
         e ^= f << 10;
         h += e;
         f += g;
         f ^= g >>> 4;
         a += f;
         g += h;
         g ^= h << 8;
         b += g;
         h += a;
         h ^= a >>> 9;
         c += h;
         a += b;
      }

      int[] words;
      // The first pass adds the results words to the accumulators in blocks of eight, mixes them,
      // and writes them into memory.
      for(i = 0; i < 256; i += 8) {
         words = _this.results;
         a += words[i + 0];
         words = _this.results;
         b += words[i + 1];
         words = _this.results;
         c += words[i + 2];
         words = _this.results;
         d += words[i + 3];
         words = _this.results;
         e += words[i + 4];
         words = _this.results;
         f += words[i + 5];
         words = _this.results;
         g += words[i + 6];
         words = _this.results;
         h += words[i + 7];
         a ^= b << 11;
         d += a;
         b += c;
         b ^= c >>> 2;
         e += b;
         c += d;
         c ^= d << 8;
         f += c;
         d += e;
         d ^= e >>> 16;
         g += d;
         e += f;
         e ^= f << 10;
         h += e;
         f += g;
         f ^= g >>> 4;
         a += f;
         g += h;
         g ^= h << 8;
         b += g;
         h += a;
         h ^= a >>> 9;
         c += h;
         a += b;
         words = _this.memory;
         words[i + 0] = a;
         words = _this.memory;
         words[i + 1] = b;
         words = _this.memory;
         words[i + 2] = c;
         words = _this.memory;
         words[i + 3] = d;
         words = _this.memory;
         words[i + 4] = e;
         words = _this.memory;
         words[i + 5] = f;
         words = _this.memory;
         words[i + 6] = g;
         words = _this.memory;
         words[i + 7] = h;
      }

      // The second pass mixes memory back in, so every memory word depends on all 256 results
      // words.
      for(i = 0; i < 256; i += 8) {
         words = _this.memory;
         a += words[i + 0];
         words = _this.memory;
         b += words[i + 1];
         words = _this.memory;
         c += words[i + 2];
         words = _this.memory;
         d += words[i + 3];
         words = _this.memory;
         e += words[i + 4];
         words = _this.memory;
         f += words[i + 5];
         words = _this.memory;
         g += words[i + 6];
         words = _this.memory;
         h += words[i + 7];
         a ^= b << 11;
         d += a;
         b += c;
         b ^= c >>> 2;
         e += b;
         c += d;
         c ^= d << 8;
         f += c;
         d += e;
         d ^= e >>> 16;
         g += d;
         e += f;
         e ^= f << 10;
         h += e;
         f += g;
         f ^= g >>> 4;
         a += f;
         g += h;
         g ^= h << 8;
         b += g;
         h += a;
         h ^= a >>> 9;
         c += h;
         a += b;
         words = _this.memory;
         words[i + 0] = a;
         words = _this.memory;
         words[i + 1] = b;
         words = _this.memory;
         words[i + 2] = c;
         words = _this.memory;
         words[i + 3] = d;
         words = _this.memory;
         words[i + 4] = e;
         words = _this.memory;
         words[i + 5] = f;
         words = _this.memory;
         words[i + 6] = g;
         words = _this.memory;
         words[i + 7] = h;
      }

      // The cipher regenerates from the seeded memory, and then its output index is set.
      _this.regenerate((byte)-112);
      _this.outputIndex = 406787328;
   }

   public final void decodeEnvelope(ByteStream stream) {
      // Same layout as loadEnvelope: a count byte, then interleaved position and level shorts.
      segmentCount = ByteStream.readUByte(stream, (byte)73);
      positions = new int[segmentCount];
      levels = new int[segmentCount];

      for (int i = 0; i < segmentCount; i++) {
         positions[i] = stream.readUShort(-2036590165);
         levels[i] = stream.readUShort(-664816595);
      }
   }

   public final int nextSample(int loopLength) {
      // Same interpolation as stepSample. It needs at least one point, because it reads
      // levels[segmentIndex] before any bounds check.
      if (sampleIndex >= segmentEnd) {
         currentValue = levels[segmentIndex++] << 15;
         if (segmentIndex >= segmentCount) segmentIndex = segmentCount - 1;
         segmentEnd = (int) ((double) positions[segmentIndex] / 65536.0D * (double) loopLength);
         if (segmentEnd > sampleIndex) {
            step = ((levels[segmentIndex] << 15) - currentValue) / (segmentEnd - sampleIndex);
         }
      }

      currentValue += step;
      sampleIndex++;
      return (currentValue - step) >> 15;
   }

   public final void readLoopData(ByteStream stream) {
      // Header order is a duration byte, then loopEnd, then loopStart as ints, then the points.
      // Reading them in another order would misalign the stream.
      duration = ByteStream.readUByte(stream, (byte)-58);
      loopEnd = ByteStream.readInt(stream, 1687107415);
      loopStart = ByteStream.readInt(stream, 1687107415);
      decodeEnvelope(stream);
   }

   public final void readEnvelopeHeader(ByteStream stream) {
      duration = ByteStream.readUByte(stream, (byte)-59);
      loopEnd = ByteStream.readInt(stream, 1687107415);
      loopStart = ByteStream.readInt(stream, 1687107415);
      decodeEnvelope(stream);
   }

   /**
    * Restores the cursor, so the next call starts at the first point again.
    */
   public final void reset() {
      segmentEnd = 0;
      segmentIndex = 0;
      step = 0;
      currentValue = 0;
      sampleIndex = 0;
   }

   /**
    * Clears only index, count and segment end; step, currentValue, sampleIndex and the arrays keep
    * their values.
    */
   public final void clear() {
      segmentIndex = 0;
      segmentCount = 0;
      segmentEnd = 0;
   }

   public final void readHeader(ByteStream stream) {
      // Same header layout as readLoopData and readEnvelopeHeader.
      duration = ByteStream.readUByte(stream, (byte)-77);
      loopEnd = ByteStream.readInt(stream, 1687107415);
      loopStart = ByteStream.readInt(stream, 1687107415);
      decodeEnvelope(stream);
   }

   /**
    * Same logic and shared cursor as nextSample.
    */
   public final int nextSampleFast(int loopLength) {
      if (sampleIndex >= segmentEnd) {
         currentValue = levels[segmentIndex++] << 15;
         if (segmentIndex >= segmentCount) segmentIndex = segmentCount - 1;
         segmentEnd = (int) ((double) positions[segmentIndex] / 65536.0D * (double) loopLength);
         if (segmentEnd > sampleIndex) {
            step = ((levels[segmentIndex] << 15) - currentValue) / (segmentEnd - sampleIndex);
         }
      }

      currentValue += step;
      sampleIndex++;
      return (currentValue - step) >> 15;
   }

   /**
    * Same logic and shared cursor as nextSample.
    */
   public final int nextSampleSlow(int loopLength) {
      if (sampleIndex >= segmentEnd) {
         currentValue = levels[segmentIndex++] << 15;
         if (segmentIndex >= segmentCount) segmentIndex = segmentCount - 1;
         segmentEnd = (int) ((double) positions[segmentIndex] / 65536.0D * (double) loopLength);
         if (segmentEnd > sampleIndex) {
            step = ((levels[segmentIndex] << 15) - currentValue) / (segmentEnd - sampleIndex);
         }
      }

      currentValue += step;
      sampleIndex++;
      return (currentValue - step) >> 15;
   }

   final void readSegmentPoints(Buffer2 buffer) {
      // Same point layout as decodeEnvelope, read through Buffer2.
      segmentCount = buffer.readUnsignedByte(953878016);
      positions = new int[segmentCount];
      levels = new int[segmentCount];

      for(int p = 0; p < segmentCount; ++p) {
         positions[p] = buffer.readUnsignedShort(104036071);
         levels[p] = buffer.readUnsignedShort(2114492034);
      }

   }

   final void readHeaderAlt(Buffer2 buffer) {
      // Header layout matches readHeader, read through Buffer2, then points through
      // readSegmentPointsAlt.
      duration = buffer.readUnsignedByte(953878016);
      loopEnd = buffer.readInt(-353043483);
      loopStart = buffer.readInt(-353043483);
      readSegmentPointsAlt(buffer);
   }

   /**
    * Same interpolation as nextSample; rate plays the role of loopLength.
    */
   final int nextSampleAlt(int rate) {
      if(sampleIndex >= segmentEnd) {
         currentValue = levels[segmentIndex++] << 15;
         if(segmentIndex >= segmentCount) {
            segmentIndex = segmentCount - 1;
         }

         segmentEnd = (int)((double)positions[segmentIndex] / 65536.0D * (double)rate);
         if(segmentEnd > sampleIndex) {
            step = ((levels[segmentIndex] << 15) - currentValue) / (segmentEnd - sampleIndex);
         }
      }

      currentValue += step;
      ++sampleIndex;
      return currentValue - step >> 15;
   }

   final void resetState() {
      // Same cursor reset as reset().
      segmentEnd = 0;
      segmentIndex = 0;
      step = 0;
      currentValue = 0;
      sampleIndex = 0;
   }

   final void resetStateAlt() {
      // Same cursor reset as reset().
      segmentEnd = 0;
      segmentIndex = 0;
      step = 0;
      currentValue = 0;
      sampleIndex = 0;
   }

   final int nextSampleScaled(int rate) {
      // Same interpolation as nextSampleAlt.
      if(sampleIndex >= segmentEnd) {
         currentValue = levels[segmentIndex++] << 15;
         if(segmentIndex >= segmentCount) {
            segmentIndex = segmentCount - 1;
         }

         segmentEnd = (int)((double)positions[segmentIndex] / 65536.0D * (double)rate);
         if(segmentEnd > sampleIndex) {
            step = ((levels[segmentIndex] << 15) - currentValue) / (segmentEnd - sampleIndex);
         }
      }

      currentValue += step;
      ++sampleIndex;
      return currentValue - step >> 15;
   }

   final void resetPosition() {
      // Same cursor reset as reset().
      segmentEnd = 0;
      segmentIndex = 0;
      step = 0;
      currentValue = 0;
      sampleIndex = 0;
   }

   final void readSegmentPointsAlt(Buffer2 buffer) {
      // Identical layout to readSegmentPoints.
      segmentCount = buffer.readUnsignedByte(953878016);
      positions = new int[segmentCount];
      levels = new int[segmentCount];

      for(int p = 0; p < segmentCount; ++p) {
         positions[p] = buffer.readUnsignedShort(74138552);
         levels[p] = buffer.readUnsignedShort(361118365);
      }

   }

   final void readHeaderCopy(Buffer2 buffer) {
      // Same steps as readHeaderAlt.
      duration = buffer.readUnsignedByte(953878016);
      loopEnd = buffer.readInt(-353043483);
      loopStart = buffer.readInt(-353043483);
      readSegmentPointsAlt(buffer);
   }
}
