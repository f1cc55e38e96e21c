/*
 * Decodes a synthesized sound made of up to ten tones plus an optional loop, and renders it to
 * signed 8-bit PCM at 22050 Hz. The constructor reads each tone slot and then the loop bounds from
 * one Buffer2 in a fixed order, and the static loaders fetch those bytes from an Archive first.
 * Rendering sizes one buffer to the latest tone end, asks each tone to synthesize its samples and
 * adds them in with clamping, and the PcmAudio factories wrap the result with the loop converted
 * to sample positions. The silence-trimming methods move tone offsets and the loop earlier in
 * place, so they change what any later rendering produces.
 */
package unnamed;

import net.runelite.rs.api.RSRawSound;
import net.runelite.rs.api.RSSoundEffect;

public class SoundEffect implements RSSoundEffect {
   /**
    * Output rate and the factor that turns milliseconds into samples: 100 ms gives 100 * 22050 /
    * 1000 = 2205 samples.
    */
   static final int SAMPLE_RATE = 22050;
   /**
    * Fixed ten slots; a slot left null holds no tone and every loop in this class skips it.
    */
   SoundTone[] voices = new SoundTone[10];
   /**
    * Loop bounds in milliseconds; a loop counts only while loopStart is below loopEnd, otherwise
    * trimming leaves both untouched.
    */
   int loopStart;
   int loopEnd;

   SoundEffect(Buffer2 buffer) {
      // The order of reads is the data layout: ten slot markers, each followed by its tone when
      // present, then the two loop values, all advancing the same buffer position.
      for(int voice = 0; voice < 10; ++voice) {
         // a non-zero byte marks a tone; step back so the tone reads it again
         if (0 != buffer.readUnsignedByte(953878016)) {
            buffer.offset -= 1441360663;
            this.voices[voice] = new SoundTone();
            this.voices[voice].decode(buffer);
         }
      }

      this.loopStart = buffer.readUnsignedShort(2142492658);
      this.loopEnd = buffer.readUnsignedShort(413788262);
   }

   /**
    * Returns null when the archive yields no bytes for the group and file; otherwise the bytes are
    * decoded at once. The other two loaders do exactly the same.
    */
   public static SoundEffect loadSound(Archive archive, int group, int file) {
      byte[] data = archive.getFile(group, file, (byte)1);
      return null == data ? null : new SoundEffect(new Buffer2(data));
   }

   public static SoundEffect loadSoundFromIndex(Archive archive, int group, int file) {
      byte[] data = archive.getFile(group, file, (byte)1);
      return null == data ? null : new SoundEffect(new Buffer2(data));
   }

   public static SoundEffect loadSoundWithFlag(Archive archive, int group, int file) {
      byte[] data = archive.getFile(group, file, (byte)1);
      return null == data ? null : new SoundEffect(new Buffer2(data));
   }

   // moves all tones and the loop earlier by the common leading silence, in 20 ms steps
   public final int consumeLeadingSilence() {
      // Sentinel for no candidate: if every slot is empty and there is no loop, it survives and
      // the method returns 0 without changing anything.
      int shift = 9999999;

      int voice;
      for(voice = 0; voice < 10; ++voice) {
         if (this.voices[voice] != null && this.voices[voice].offset / 20 < shift) {
            shift = this.voices[voice].offset / 20;
         }
      }

      // Including loopStart caps the shift at loopStart / 20, so the loop never moves below zero.
      // Example: tones at 45 and 130 ms and a loop from 70 to 300 give shift min(2, 6, 3) = 2, so
      // the tones move to 5 and 90 ms, the loop to 30 through 260, and 2 is returned.
      if (this.loopStart < this.loopEnd && this.loopStart / 20 < shift) {
         shift = this.loopStart / 20;
      }

      if (shift != 9999999 && shift != 0) {
         for(voice = 0; voice < 10; ++voice) {
            if (null != this.voices[voice]) {
               this.voices[voice].offset -= shift * 20;
            }
         }

         if (this.loopStart < this.loopEnd) {
            this.loopStart -= shift * 20;
            this.loopEnd -= shift * 20;
         }

         return shift;
      } else {
         return 0;
      }
   }

   /**
    * Loop bounds go from milliseconds to sample indices, e.g. loopStart 500 becomes 500 * 22050 /
    * 1000 = 11025.
    */
   public PcmAudio toAudioStream() {
      byte[] samples = this.renderPcm();
      return new PcmAudio(SAMPLE_RATE, samples, this.loopStart * SAMPLE_RATE / 1000, this.loopEnd * SAMPLE_RATE / 1000);
   }

   /**
    * Same steps and result as consumeLeadingSilence; because the earliest start is left under 20
    * ms, calling any of these trimming methods again right away returns 0.
    */
   public final int consumeLeadingSilenceOffset() {
      int shift = 9999999;

      int voice;
      for(voice = 0; voice < 10; ++voice) {
         if (this.voices[voice] != null && this.voices[voice].offset / 20 < shift) {
            shift = this.voices[voice].offset / 20;
         }
      }

      if (this.loopStart < this.loopEnd && this.loopStart / 20 < shift) {
         shift = this.loopStart / 20;
      }

      if (shift != 9999999 && shift != 0) {
         for(voice = 0; voice < 10; ++voice) {
            if (null != this.voices[voice]) {
               this.voices[voice].offset -= shift * 20;
            }
         }

         if (this.loopStart < this.loopEnd) {
            this.loopStart -= shift * 20;
            this.loopEnd -= shift * 20;
         }

         return shift;
      } else {
         return 0;
      }
   }

   /**
    * Identical to consumeLeadingSilence.
    */
   public final int consumeLeadingSilenceRange() {
      int shift = 9999999;

      int voice;
      for(voice = 0; voice < 10; ++voice) {
         if (this.voices[voice] != null && this.voices[voice].offset / 20 < shift) {
            shift = this.voices[voice].offset / 20;
         }
      }

      if (this.loopStart < this.loopEnd && this.loopStart / 20 < shift) {
         shift = this.loopStart / 20;
      }

      if (shift != 9999999 && shift != 0) {
         for(voice = 0; voice < 10; ++voice) {
            if (null != this.voices[voice]) {
               this.voices[voice].offset -= shift * 20;
            }
         }

         if (this.loopStart < this.loopEnd) {
            this.loopStart -= shift * 20;
            this.loopEnd -= shift * 20;
         }

         return shift;
      } else {
         return 0;
      }
   }

   /**
    * Identical to consumeLeadingSilence.
    */
   public final int consumeLeadingSilenceFull() {
      int shift = 9999999;

      int voice;
      for(voice = 0; voice < 10; ++voice) {
         if (this.voices[voice] != null && this.voices[voice].offset / 20 < shift) {
            shift = this.voices[voice].offset / 20;
         }
      }

      if (this.loopStart < this.loopEnd && this.loopStart / 20 < shift) {
         shift = this.loopStart / 20;
      }

      if (shift != 9999999 && shift != 0) {
         for(voice = 0; voice < 10; ++voice) {
            if (null != this.voices[voice]) {
               this.voices[voice].offset -= shift * 20;
            }
         }

         if (this.loopStart < this.loopEnd) {
            this.loopStart -= shift * 20;
            this.loopEnd -= shift * 20;
         }

         return shift;
      } else {
         return 0;
      }
   }

   /**
    * Mixes every tone into one buffer long enough for the latest tone end; renderPcm does the same
    * and is the one the audio factories call.
    */
   final byte[] mixPatches() {
      int length = 0;

      int voice;
      for(voice = 0; voice < 10; ++voice) {
         if (this.voices[voice] != null && this.voices[voice].duration + this.voices[voice].offset > length) {
            length = this.voices[voice].duration + this.voices[voice].offset;
         }
      }

      // No tones, or only tones that end at 0 ms, give an empty array.
      if (length == 0) {
         return new byte[0];
      } else {
         byte[] samples = new byte[length * SAMPLE_RATE / 1000];

         for(int tone = 0; tone < 10; ++tone) {
            if (null != this.voices[tone]) {
               int sampleCount = this.voices[tone].duration * SAMPLE_RATE / 1000;
               // Flooring start and count separately never exceeds the floor of their sum, so
               // start + sampleCount stays inside the buffer sized from the longest tone end.
               int start = this.voices[tone].offset * SAMPLE_RATE / 1000;
               int[] toneSamples = this.voices[tone].synthesize(sampleCount, this.voices[tone].duration);

               for(int i = 0; i < sampleCount; ++i) {
                  // Tone samples are shifted down by 8 bits to byte scale and added to whatever
                  // earlier tones left at that position.
                  int sample = samples[i + start] + (toneSamples[i] >> 8);
                  // clamp to the signed byte range
                  if (0 != (sample + 128 & -256)) {
                     // Example: 200 has bits outside the byte range, so it becomes 0 ^ 127 = 127;
                     // -150 becomes -1 ^ 127 = -128; 100 passes through unchanged.
                     sample = sample >> 31 ^ 0x7f;
                  }

                  samples[i + start] = (byte)sample;
               }
            }
         }

         return samples;
      }
   }

   /**
    * Same mixing as mixPatches; toAudioStream and toRawAudio call this one.
    */
   final byte[] renderPcm() {
      int length = 0;

      int voice;
      for(voice = 0; voice < 10; ++voice) {
         if (this.voices[voice] != null && this.voices[voice].duration + this.voices[voice].offset > length) {
            length = this.voices[voice].duration + this.voices[voice].offset;
         }
      }

      if (length == 0) {
         return new byte[0];
      } else {
         byte[] samples = new byte[length * SAMPLE_RATE / 1000];

         for(int tone = 0; tone < 10; ++tone) {
            if (null != this.voices[tone]) {
               int sampleCount = this.voices[tone].duration * SAMPLE_RATE / 1000;
               int start = this.voices[tone].offset * SAMPLE_RATE / 1000;
               int[] toneSamples = this.voices[tone].synthesize(sampleCount, this.voices[tone].duration);

               for(int i = 0; i < sampleCount; ++i) {
                  int sample = samples[i + start] + (toneSamples[i] >> 8);
                  // clamp to the signed byte range
                  if (0 != (sample + 128 & -256)) {
                     sample = sample >> 31 ^ 0x7f;
                  }

                  samples[i + start] = (byte)sample;
               }
            }
         }

         return samples;
      }
   }

   @Override
   public RSRawSound toRawAudioNode() {
      return this.toRawAudio();
   }

   /**
    * Identical to consumeLeadingSilence.
    */
   public final int consumeLeadingSilenceDirect() {
      int shift = 9999999;

      int voice;
      for(voice = 0; voice < 10; ++voice) {
         if (this.voices[voice] != null && this.voices[voice].offset / 20 < shift) {
            shift = this.voices[voice].offset / 20;
         }
      }

      if (this.loopStart < this.loopEnd && this.loopStart / 20 < shift) {
         shift = this.loopStart / 20;
      }

      if (shift != 9999999 && shift != 0) {
         for(voice = 0; voice < 10; ++voice) {
            if (null != this.voices[voice]) {
               this.voices[voice].offset -= shift * 20;
            }
         }

         if (this.loopStart < this.loopEnd) {
            this.loopStart -= shift * 20;
            this.loopEnd -= shift * 20;
         }

         return shift;
      } else {
         return 0;
      }
   }

   public PcmAudio toRawAudio() {
      byte[] samples = this.renderPcm();
      return new PcmAudio(SAMPLE_RATE, samples, this.loopStart * SAMPLE_RATE / 1000, this.loopEnd * SAMPLE_RATE / 1000);
   }
}
