/*
 * Produces a piecewise-linear envelope one sample at a time. Each point pairs a position in
 * scales, in 65536ths of the run, with a level in levels from 0 to 65535. The points are read from
 * a Buffer2 or left at the default ramp from 0 to 65535. Sampling keeps its position in shared
 * fields, so a reset method must run before the envelope is reused for another pass.
 */
package unnamed;

import net.runelite.rs.api.RSSoundEnvelope;

public class SoundEnvelope implements RSSoundEnvelope {

   int sampleCount;
   int segmentLength;
   int duration;
   int currentValue;
   int step;
   int segmentIndex;
   int start;
   int end;

   int segmentCount = 2;

   int[] scales = new int[2];
   int[] levels = new int[2];


   SoundEnvelope() {
      scales[0] = 0;
      scales[1] = 65535;
      levels[0] = 0;
      levels[1] = 65535;
   }


   /**
    * At each point boundary the value jumps to that point's level, and step is set so the next
    * level is reached at the next boundary. With the default points and rate 100, the first call
    * sets the boundary to sample 99 and step to 2147450880 / 99 = 21691423, then returns 0. Past
    * the last point, each call reloads the final level, so the output holds there.
    */
   final int nextSample(int rate) {
      if(sampleCount >= segmentLength) {
         // Values are kept shifted left by 15 bits; 65535 << 15 = 2147450880 still fits in an int,
         // whereas a 16-bit shift would overflow.
         currentValue = levels[segmentIndex++] << 15;
         if(segmentIndex >= segmentCount) {
            segmentIndex = segmentCount - 1;
         }

         segmentLength = (int)((double)scales[segmentIndex] / 65536.0D * (double)rate);
         // When the next boundary is not ahead, for example for points sharing one position, step
         // keeps its previous value.
         if(segmentLength > sampleCount) {
            step = ((levels[segmentIndex] << 15) - currentValue) / (segmentLength - sampleCount);
         }
      }

      currentValue += step;
      ++sampleCount;
      return currentValue - step >> 15;
   }

   /**
    * Reads duration, start and end, then the point list. readHeaderAlt and readHeaderCopy do
    * exactly the same.
    */
   final void readHeader(Buffer2 buffer) {
      duration = buffer.readUnsignedByte(953878016);
      start = buffer.readInt(-353043483);
      end = buffer.readInt(-353043483);
      readSegmentPointsAlt(buffer);
   }

   final void readSegmentPoints(Buffer2 buffer) {
      // A count of zero leaves empty arrays, so the next sample call fails when it indexes
      // levels[0].
      segmentCount = buffer.readUnsignedByte(953878016);
      scales = new int[segmentCount];
      levels = new int[segmentCount];

      for(int p = 0; p < segmentCount; ++p) {
         scales[p] = buffer.readUnsignedShort(104036071);
         levels[p] = buffer.readUnsignedShort(2114492034);
      }

   }

   final void readHeaderAlt(Buffer2 buffer) {
      duration = buffer.readUnsignedByte(953878016);
      start = buffer.readInt(-353043483);
      end = buffer.readInt(-353043483);
      readSegmentPointsAlt(buffer);
   }

   /**
    * Same computation as nextSample; nextSampleScaled is identical as well.
    */
   final int nextSampleAlt(int rate) {
      if(sampleCount >= segmentLength) {
         currentValue = levels[segmentIndex++] << 15;
         if(segmentIndex >= segmentCount) {
            segmentIndex = segmentCount - 1;
         }

         segmentLength = (int)((double)scales[segmentIndex] / 65536.0D * (double)rate);
         if(segmentLength > sampleCount) {
            step = ((levels[segmentIndex] << 15) - currentValue) / (segmentLength - sampleCount);
         }
      }

      currentValue += step;
      ++sampleCount;
      return currentValue - step >> 15;
   }

   /**
    * Rewinds to the first point. resetStateAlt and resetPosition do exactly the same.
    */
   final void resetState() {
      segmentLength = 0;
      segmentIndex = 0;
      step = 0;
      currentValue = 0;
      sampleCount = 0;
   }

   final void resetStateAlt() {
      segmentLength = 0;
      segmentIndex = 0;
      step = 0;
      currentValue = 0;
      sampleCount = 0;
   }

   final int nextSampleScaled(int rate) {
      if(sampleCount >= segmentLength) {
         currentValue = levels[segmentIndex++] << 15;
         if(segmentIndex >= segmentCount) {
            segmentIndex = segmentCount - 1;
         }

         segmentLength = (int)((double)scales[segmentIndex] / 65536.0D * (double)rate);
         if(segmentLength > sampleCount) {
            step = ((levels[segmentIndex] << 15) - currentValue) / (segmentLength - sampleCount);
         }
      }

      currentValue += step;
      ++sampleCount;
      return currentValue - step >> 15;
   }

   final void resetPosition() {
      segmentLength = 0;
      segmentIndex = 0;
      step = 0;
      currentValue = 0;
      sampleCount = 0;
   }

   final void readSegmentPointsAlt(Buffer2 buffer) {
      segmentCount = buffer.readUnsignedByte(953878016);
      scales = new int[segmentCount];
      levels = new int[segmentCount];

      for(int p = 0; p < segmentCount; ++p) {
         scales[p] = buffer.readUnsignedShort(74138552);
         levels[p] = buffer.readUnsignedShort(361118365);
      }

   }

   final void readHeaderCopy(Buffer2 buffer) {
      duration = buffer.readUnsignedByte(953878016);
      start = buffer.readInt(-353043483);
      end = buffer.readInt(-353043483);
      readSegmentPointsAlt(buffer);
   }
}
