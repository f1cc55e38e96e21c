/*
 * Holds the parameters of a two-channel audio filter, reads them from a byte buffer and multiplies
 * them out into coefficients for a point between start and end settings. A read method fills
 * segmentCounts, gainRange and the start and end frequencies and amplitudes. A coefficient method
 * is then called with a channel and an interpolation value, where 0 gives the start settings and 1
 * the end ones. Results land in the static coefficients, fixedCoefficients, gain and fixedGain, so
 * every instance shares them and each call overwrites them. Only a channel 0 call refreshes gain
 * and scales by it.
 */
package unnamed;

import java.lang.reflect.Array;

import net.runelite.rs.api.RSAudioFilter;

public class IirFilter implements RSAudioFilter {
   final static float maxScale = 8.0F;
   final static float percentScale = 100.0F;
   static int fixedGain;
   static float gain;
   /**
    * The same value appears as a literal in the band-to-omega conversions, so changing this field
    * alone changes none of them.
    */
   final static float baseFrequency = 32.703197F;
   final static int maxSegments = 4;
   /**
    * Per channel, index k holds the coefficient of the term k+1 steps back in the multiplied-out
    * polynomial, so count sections fill indices 0 to 2*count-1 of the eight slots.
    */
   static float[][] coefficients = new float[2][8];
   /**
    * The same values in 16.16 fixed point, truncated toward zero by the int cast; for example 0.5
    * becomes 32768.
    */
   static int[][] fixedCoefficients = new int[2][8];
   /**
    * Sections per channel, taken from the header's high nibble for channel 0 and low nibble for
    * channel 1.
    */
   int[] segmentCounts = new int[2];
   /**
    * Indexed [channel][0 for start, 1 for end][segment], holding unsigned 16-bit values read from
    * the buffer; amplitudes use the same layout.
    */
   int[][][] frequencies;
   int[][][] amplitudes;
   /**
    * Start and end gain, interpolated by the coefficient methods; both are zero after an empty
    * header.
    */
   int[] gainRange;

   IirFilter() {
      this.frequencies = new int[2][2][4];
      this.amplitudes = new int[2][2][4];
      this.gainRange = new int[2];
   }

   /**
    * Gives the same result as bandToOmegaScaled for the same input.
    */
   static float bandToOmega(float band) {
      return (float)Math.pow(2.0D, (double)band) * 32.703197F * 3.1415927F / 11025.0F;
   }

   /**
    * Gives the same result as bandToOmegaScaled for the same input.
    */
   static float bandToOmegaNormalized(float base) {
      return (float)Math.pow(2.0D, (double)base) * 32.703197F * 3.1415927F / 11025.0F;
   }

   /**
    * Converts a band value in octaves above the base frequency to an angular frequency.
    *
    * @param band the band value in octaves
    * @return the angular frequency for the band
    */
   static float bandToOmegaScaled(float band) {
      // Band 0 gives 32.703197 times pi over 11025, about 0.009319; band 1 doubles it to about
      // 0.018638.
      return (float)Math.pow(2.0D, (double)band) * 32.703197F * 3.1415927F / 11025.0F;
   }

   // Builds the channel's filter coefficients, interpolated between the start and end parameters.
   int updateCoefficients(int channel, float interpolation) {
      // Gain is 0.1 raised to the interpolated gainRange times 0.0030517578 over 20: a gainRange
      // of 0 gives gain 1 and fixedGain 65536, and 6554 gives about 0.1. It is refreshed even when
      // channel 0 has no sections.
      if(channel == 0) {
         gain = (float)Math.pow(0.1D, (double)(((float)this.gainRange[0] + (float)(this.gainRange[1] - this.gainRange[0]) * interpolation) * 0.0030517578F / 20.0F));
         fixedGain = (int)(gain * 65536.0F);
      }

      // With no sections nothing is written to the coefficient arrays, so earlier values there
      // stay as they were, and 0 is returned.
      if(this.segmentCounts[channel] == 0) {
         return 0;
      } else {
         // The first section alone gives the two coefficients -2r*cos(omega) and r squared.
         float mag = this.radiusAt(channel, 0, interpolation);
         coefficients[channel][0] = -2.0F * mag * (float)Math.cos((double)this.omegaAt(channel, 0, interpolation));
         coefficients[channel][1] = mag * mag;

         int i;
         // Each further section multiplies the polynomial so far by 1 + c*x + r2*x^2. With
         // sections [a1, b1] and [c2, r2], index 3 becomes b1*r2, index 2 c2*b1 + r2*a1, index 1
         // b1 + c2*a1 + r2 and index 0 a1 + c2.
         for(i = 1; i < this.segmentCounts[channel]; ++i) {
            mag = this.radiusAt(channel, i, interpolation);
            float cosOmega = -2.0F * mag * (float)Math.cos((double)this.omegaAt(channel, i, interpolation));
            float radiusSquared = mag * mag;
            // The two new highest terms are written first, from values this pass has not yet
            // changed.
            coefficients[channel][2 * i + 1] = radiusSquared * coefficients[channel][2 * i - 1];
            coefficients[channel][2 * i] = cosOmega * coefficients[channel][2 * i - 1] + radiusSquared * coefficients[channel][2 * i - 2];

            int j;
            // Runs downward so each step reads indices j-1 and j-2 before this pass updates them.
            for(j = 2 * i - 1; j >= 2; --j) {
               coefficients[channel][j] += cosOmega * coefficients[channel][j - 1] + radiusSquared * coefficients[channel][j - 2];
            }

            // Indices 1 and 0 are handled on their own because the polynomial's implicit leading 1
            // stands in for the lower indices they lack.
            coefficients[channel][1] += cosOmega * coefficients[channel][0] + radiusSquared;
            coefficients[channel][0] += cosOmega;
         }

         // Scales channel 0 only, by the gain set at the top of this call.
         if(channel == 0) {
            for(i = 0; i < this.segmentCounts[0] * 2; ++i) {
               coefficients[0][i] *= gain;
            }
         }

         // Only the 2*count entries in use are converted; slots past them keep values from earlier
         // calls.
         for(i = 0; i < 2 * this.segmentCounts[channel]; ++i) {
            fixedCoefficients[channel][i] = (int)(65536.0F * coefficients[channel][i]);
         }

         // The returned count tells the caller how many coefficients are valid.
         return 2 * this.segmentCounts[channel];
      }
   }

   /**
    * Gives the same result as omegaAt.
    */
   float segmentOmega(int channel, int part, float interpolation) {
      return bandToOmegaScaled((this.frequencies[channel][0][part] + interpolation * (float)(this.frequencies[channel][1][part] - this.frequencies[channel][0][part])) * 0.00012207031F);
   }

   /**
    * Scales the interpolated amplitude by 0.0015258789 and returns 1 - 10^(-x/20). Amplitude 0
    * gives 0, and 13107 gives x near 20 and a result near 0.9. Larger amplitudes push the result
    * toward 1.
    */
   float radiusAt(int channel, int part, float interpolation) {
      return 1.0F - (float)Math.pow(10.0D, -(((float)this.amplitudes[channel][0][part] + interpolation * (float)(this.amplitudes[channel][1][part] - this.amplitudes[channel][0][part])) * 0.0015258789F) / 20.0F);
   }

   /**
    * Layout: a header byte of section counts, then, if it is nonzero, two gain shorts and a
    * change-mask byte. Start frequency and amplitude pairs follow for every section of channel 0,
    * then channel 1, and end pairs come only for sections whose mask bit is set.
    */
   final void readParametersA(Buffer2 buffer, SoundEnvelope envelope) {
      int header = buffer.readUnsignedByte(953878016);
      // A header of 0x21 gives two sections on channel 0 and one on channel 1.
      this.segmentCounts[0] = header >> 4;
      this.segmentCounts[1] = header & 15;
      if(header != 0) {
         this.gainRange[0] = buffer.readUnsignedShort(405783968);
         this.gainRange[1] = buffer.readUnsignedShort(358953243);
         int changeMask = buffer.readUnsignedByte(953878016);

         int channel;
         int segment;
         for(channel = 0; channel < 2; ++channel) {
            for(segment = 0; segment < this.segmentCounts[channel]; ++segment) {
               this.frequencies[channel][0][segment] = buffer.readUnsignedShort(509220350);
               this.amplitudes[channel][0][segment] = buffer.readUnsignedShort(1468282181);
            }
         }

         for(channel = 0; channel < 2; ++channel) {
            for(segment = 0; segment < this.segmentCounts[channel]; ++segment) {
               // Bit channel*4 + segment marks a changing section, so channel 1 segment 2 is bit
               // 6, mask value 64. Unmarked sections copy their start values, so interpolation
               // leaves them fixed.
               if((changeMask & 1 << channel * 4 << segment) != 0) {
                  this.frequencies[channel][1][segment] = buffer.readUnsignedShort(1004438088);
                  this.amplitudes[channel][1][segment] = buffer.readUnsignedShort(1207469498);
               } else {
                  this.frequencies[channel][1][segment] = this.frequencies[channel][0][segment];
                  this.amplitudes[channel][1][segment] = this.amplitudes[channel][0][segment];
               }
            }
         }

         // The envelope is read only when something varies, so constant filters carry no envelope
         // bytes.
         if(changeMask != 0 || this.gainRange[1] != this.gainRange[0]) {
            envelope.readSegmentPointsAlt(buffer);
         }
      } else {
    	  // Only the gains are zeroed. Frequencies and amplitudes keep older values, but zero
    	  // section counts keep them from being used.
    	  int[] range = this.gainRange;
          this.gainRange[1] = 0;
          range[0] = 0;
      }

   }

   /**
    * Gives the same result as radiusAt.
    */
   float magnitudeAt(int channel, int part, float interpolation) {
      return 1.0F - (float)Math.pow(10.0D, -(((float)this.amplitudes[channel][0][part] + interpolation * (float)(this.amplitudes[channel][1][part] - this.amplitudes[channel][0][part])) * 0.0015258789F) / 20.0F);
   }

   /**
    * Gives the same result as radiusAt.
    */
   float magnitudeAtB(int channel, int part, float interpolation) {
      return 1.0F - (float)Math.pow(10.0D, -(((float)this.amplitudes[channel][0][part] + interpolation * (float)(this.amplitudes[channel][1][part] - this.amplitudes[channel][0][part])) * 0.0015258789F) / 20.0F);
   }

   /**
    * Gives the same result as omegaAt.
    */
   float segmentFrequency(int channel, int part, float interpolation) {
      return bandToOmegaScaled((this.frequencies[channel][0][part] + interpolation * (float)(this.frequencies[channel][1][part] - this.frequencies[channel][0][part])) * 0.00012207031F);
   }

   /**
    * Computes what updateCoefficients computes and writes the same shared static fields.
    */
   int refreshCoefficients(int channel, float interpolation) {
      if(channel == 0) {
         gain = (float)Math.pow(0.1D, (double)(((float)this.gainRange[0] + (float)(this.gainRange[1] - this.gainRange[0]) * interpolation) * 0.0030517578F / 20.0F));
         fixedGain = (int)(gain * 65536.0F);
      }

      if(this.segmentCounts[channel] == 0) {
         return 0;
      } else {
         float mag = this.radiusAt(channel, 0, interpolation);
         coefficients[channel][0] = -2.0F * mag * (float)Math.cos((double)this.omegaAt(channel, 0, interpolation));
         coefficients[channel][1] = mag * mag;

         int i;
         for(i = 1; i < this.segmentCounts[channel]; ++i) {
            mag = this.radiusAt(channel, i, interpolation);
            float cosOmega = -2.0F * mag * (float)Math.cos((double)this.omegaAt(channel, i, interpolation));
            float radiusSquared = mag * mag;
            coefficients[channel][2 * i + 1] = radiusSquared * coefficients[channel][i * 2 - 1];
            coefficients[channel][2 * i] = cosOmega * coefficients[channel][i * 2 - 1] + radiusSquared * coefficients[channel][i * 2 - 2];

            for(int j = 2 * i - 1; j >= 2; --j) {
               coefficients[channel][j] += cosOmega * coefficients[channel][j - 1] + radiusSquared * coefficients[channel][j - 2];
            }

            coefficients[channel][1] += cosOmega * coefficients[channel][0] + radiusSquared;
            coefficients[channel][0] += cosOmega;
         }

         if(channel == 0) {
            for(i = 0; i < this.segmentCounts[0] * 2; ++i) {
               coefficients[0][i] *= gain;
            }
         }

         for(i = 0; i < 2 * this.segmentCounts[channel]; ++i) {
            fixedCoefficients[channel][i] = (int)(65536.0F * coefficients[channel][i]);
         }

         return 2 * this.segmentCounts[channel];
      }
   }

   /**
    * Computes what updateCoefficients computes and writes the same shared static fields.
    */
   int recomputeCoefficients(int channel, float interpolation) {
      if(channel == 0) {
         gain = (float)Math.pow(0.1D, (double)(((float)this.gainRange[0] + (float)(this.gainRange[1] - this.gainRange[0]) * interpolation) * 0.0030517578F / 20.0F));
         fixedGain = (int)(gain * 65536.0F);
      }

      if(this.segmentCounts[channel] == 0) {
         return 0;
      } else {
         float mag = this.radiusAt(channel, 0, interpolation);
         coefficients[channel][0] = -2.0F * mag * (float)Math.cos((double)this.omegaAt(channel, 0, interpolation));
         coefficients[channel][1] = mag * mag;

         int i;
         for(i = 1; i < this.segmentCounts[channel]; ++i) {
            mag = this.radiusAt(channel, i, interpolation);
            float cosOmega = -2.0F * mag * (float)Math.cos((double)this.omegaAt(channel, i, interpolation));
            float radiusSquared = mag * mag;
            coefficients[channel][2 * i + 1] = radiusSquared * coefficients[channel][i * 2 - 1];
            coefficients[channel][2 * i] = cosOmega * coefficients[channel][i * 2 - 1] + radiusSquared * coefficients[channel][i * 2 - 2];

            for(int j = 2 * i - 1; j >= 2; --j) {
               coefficients[channel][j] += cosOmega * coefficients[channel][j - 1] + radiusSquared * coefficients[channel][j - 2];
            }

            coefficients[channel][1] += cosOmega * coefficients[channel][0] + radiusSquared;
            coefficients[channel][0] += cosOmega;
         }

         if(channel == 0) {
            for(i = 0; i < this.segmentCounts[0] * 2; ++i) {
               coefficients[0][i] *= gain;
            }
         }

         for(i = 0; i < 2 * this.segmentCounts[channel]; ++i) {
            fixedCoefficients[channel][i] = (int)(65536.0F * coefficients[channel][i]);
         }

         return 2 * this.segmentCounts[channel];
      }
   }

   /**
    * Reads the same byte layout as readParametersA into the same fields.
    */
   final void readParametersB(Buffer2 buffer, SoundEnvelope envelope) {
      int header = buffer.readUnsignedByte(953878016);
      this.segmentCounts[0] = header >> 4;
      this.segmentCounts[1] = header & 15;
      if(header != 0) {
         this.gainRange[0] = buffer.readUnsignedShort(1682064699);
         this.gainRange[1] = buffer.readUnsignedShort(1379676759);
         int changeMask = buffer.readUnsignedByte(953878016);

         int channel;
         int segment;
         for(channel = 0; channel < 2; ++channel) {
            for(segment = 0; segment < this.segmentCounts[channel]; ++segment) {
               this.frequencies[channel][0][segment] = buffer.readUnsignedShort(2137157285);
               this.amplitudes[channel][0][segment] = buffer.readUnsignedShort(678939320);
            }
         }

         for(channel = 0; channel < 2; ++channel) {
            for(segment = 0; segment < this.segmentCounts[channel]; ++segment) {
               if((changeMask & 1 << channel * 4 << segment) != 0) {
                  this.frequencies[channel][1][segment] = buffer.readUnsignedShort(1859822667);
                  this.amplitudes[channel][1][segment] = buffer.readUnsignedShort(632308499);
               } else {
                  this.frequencies[channel][1][segment] = this.frequencies[channel][0][segment];
                  this.amplitudes[channel][1][segment] = this.amplitudes[channel][0][segment];
               }
            }
         }

         if(changeMask != 0 || this.gainRange[1] != this.gainRange[0]) {
            envelope.readSegmentPointsAlt(buffer);
         }
      } else {
    	  int[] range = this.gainRange;
          this.gainRange[1] = 0;
          range[0] = 0;
      }

   }

   /**
    * Computes what updateCoefficients computes and writes the same shared static fields.
    */
   int recomputeCoefficientsAlt(int channel, float interpolation) {
      if(channel == 0) {
         gain = (float)Math.pow(0.1D, (double)(((float)this.gainRange[0] + (float)(this.gainRange[1] - this.gainRange[0]) * interpolation) * 0.0030517578F / 20.0F));
         fixedGain = (int)(gain * 65536.0F);
      }

      if(this.segmentCounts[channel] == 0) {
         return 0;
      } else {
         float mag = this.radiusAt(channel, 0, interpolation);
         coefficients[channel][0] = -2.0F * mag * (float)Math.cos((double)this.omegaAt(channel, 0, interpolation));
         coefficients[channel][1] = mag * mag;

         int i;
         for(i = 1; i < this.segmentCounts[channel]; ++i) {
            mag = this.radiusAt(channel, i, interpolation);
            float cosOmega = -2.0F * mag * (float)Math.cos((double)this.omegaAt(channel, i, interpolation));
            float radiusSquared = mag * mag;
            coefficients[channel][2 * i + 1] = radiusSquared * coefficients[channel][i * 2 - 1];
            coefficients[channel][2 * i] = cosOmega * coefficients[channel][i * 2 - 1] + radiusSquared * coefficients[channel][i * 2 - 2];

            for(int j = 2 * i - 1; j >= 2; --j) {
               coefficients[channel][j] += cosOmega * coefficients[channel][j - 1] + radiusSquared * coefficients[channel][j - 2];
            }

            coefficients[channel][1] += cosOmega * coefficients[channel][0] + radiusSquared;
            coefficients[channel][0] += cosOmega;
         }

         if(channel == 0) {
            for(i = 0; i < this.segmentCounts[0] * 2; ++i) {
               coefficients[0][i] *= gain;
            }
         }

         for(i = 0; i < 2 * this.segmentCounts[channel]; ++i) {
            fixedCoefficients[channel][i] = (int)(65536.0F * coefficients[channel][i]);
         }

         return 2 * this.segmentCounts[channel];
      }
   }

   /**
    * Reads the same byte layout as readParametersA into the same fields.
    */
   final void readParametersC(Buffer2 buffer, SoundEnvelope envelope) {
      int header = buffer.readUnsignedByte(953878016);
      this.segmentCounts[0] = header >> 4;
      this.segmentCounts[1] = header & 15;
      if(header != 0) {
         this.gainRange[0] = buffer.readUnsignedShort(1933440468);
         this.gainRange[1] = buffer.readUnsignedShort(1267987026);
         int changeMask = buffer.readUnsignedByte(953878016);

         int channel;
         int segment;
         for(channel = 0; channel < 2; ++channel) {
            for(segment = 0; segment < this.segmentCounts[channel]; ++segment) {
               this.frequencies[channel][0][segment] = buffer.readUnsignedShort(1236537251);
               this.amplitudes[channel][0][segment] = buffer.readUnsignedShort(1425735210);
            }
         }

         for(channel = 0; channel < 2; ++channel) {
            for(segment = 0; segment < this.segmentCounts[channel]; ++segment) {
               if((changeMask & 1 << channel * 4 << segment) != 0) {
                  this.frequencies[channel][1][segment] = buffer.readUnsignedShort(2143817109);
                  this.amplitudes[channel][1][segment] = buffer.readUnsignedShort(606514106);
               } else {
                  this.frequencies[channel][1][segment] = this.frequencies[channel][0][segment];
                  this.amplitudes[channel][1][segment] = this.amplitudes[channel][0][segment];
               }
            }
         }

         if(changeMask != 0 || this.gainRange[1] != this.gainRange[0]) {
            envelope.readSegmentPointsAlt(buffer);
         }
      } else {
    	  int[] range = this.gainRange;
          this.gainRange[1] = 0;
          range[0] = 0;
      }

   }

   /**
    * Scales the interpolated frequency by 0.00012207031, so 8192 steps make one octave: 0 gives
    * about 0.009319 and 8192 gives about 0.018638.
    */
   float omegaAt(int channel, int part, float interpolation) {
      return bandToOmegaScaled((this.frequencies[channel][0][part] + interpolation * (float)(this.frequencies[channel][1][part] - this.frequencies[channel][0][part])) * 0.00012207031F);
   }

   /**
    * Reads the same byte layout as readParametersA into the same fields.
    */
   final void readParametersD(Buffer2 buffer, SoundEnvelope envelope) {
      int header = buffer.readUnsignedByte(953878016);
      this.segmentCounts[0] = header >> 4;
      this.segmentCounts[1] = header & 15;
      if(header != 0) {
         this.gainRange[0] = buffer.readUnsignedShort(1261396052);
         this.gainRange[1] = buffer.readUnsignedShort(1282214423);
         int changeMask = buffer.readUnsignedByte(953878016);

         int channel;
         int segment;
         for(channel = 0; channel < 2; ++channel) {
            for(segment = 0; segment < this.segmentCounts[channel]; ++segment) {
               this.frequencies[channel][0][segment] = buffer.readUnsignedShort(1442707554);
               this.amplitudes[channel][0][segment] = buffer.readUnsignedShort(143511565);
            }
         }

         for(channel = 0; channel < 2; ++channel) {
            for(segment = 0; segment < this.segmentCounts[channel]; ++segment) {
               if((changeMask & 1 << channel * 4 << segment) != 0) {
                  this.frequencies[channel][1][segment] = buffer.readUnsignedShort(133524676);
                  this.amplitudes[channel][1][segment] = buffer.readUnsignedShort(1080283476);
               } else {
                  this.frequencies[channel][1][segment] = this.frequencies[channel][0][segment];
                  this.amplitudes[channel][1][segment] = this.amplitudes[channel][0][segment];
               }
            }
         }

         if(changeMask != 0 || this.gainRange[1] != this.gainRange[0]) {
            envelope.readSegmentPointsAlt(buffer);
         }
      } else {
    	  int[] range = this.gainRange;
          this.gainRange[1] = 0;
          range[0] = 0;
      }

   }
}
