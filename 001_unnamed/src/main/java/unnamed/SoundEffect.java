/*
 * Parses a synthesized sound from a byte stream into up to ten Synthesizer tracks plus a loop
 * range in milliseconds, then mixes the tracks into PCM at 22050 samples per second. The static
 * loaders fetch a file from an Archive and return null when it is missing; otherwise they build
 * the sound through the stream constructor. The shift methods move each track's startOffset and
 * the loop earlier by a common multiple of 20 ms. Calling one before mixing shortens the output,
 * since the buffer length follows the latest track end. The mix methods size one buffer from all
 * tracks and add each track's rendered samples at its offset with clamping. toSound, toRawAudio
 * and toAudioStream then wrap that result with the loop points converted to sample indices.
 */
package unnamed;

import net.runelite.rs.api.RSRawSound;
import net.runelite.rs.api.RSSoundEffect;

public class SoundEffect implements RSSoundEffect {
   static final int SAMPLE_RATE = 22050;
   /**
    * Slot i holds the track read for marker i, or null when its marker byte was zero. Every loop
    * in this class walks all ten slots and skips the nulls.
    */
   final Synthesizer[] tracks = new Synthesizer[10];
   /**
    * Loop bounds are in milliseconds. The shift methods treat them as a loop only while loopStart
    * < loopEnd, and otherwise leave them untouched.
    */
   int loopStart;
   int loopEnd;


   public SoundEffect(ByteStream stream) {
      for(int i = 0; i < 10; ++i) {
         // The ten marker bytes are read in slot order. A nonzero marker means the slot has a
         // track: the stream position is adjusted and readSynth then parses the track from the
         // same stream. A zero marker leaves the slot null.
         if(ByteStream.readUByte(stream, (byte)-67) != 0) {
            stream.position -= 1396955417;
            this.tracks[i] = new Synthesizer();
            this.tracks[i].readSynth(stream);
         }
      }

      // The two loop values follow all track data, so they are read only after all ten slots have
      // been consumed.
      this.loopStart = stream.readUShort(926807297);
      this.loopEnd = stream.readUShort(190298024);
   }

   /**
    * Returns null without parsing when Archive.getFile yields no data; the three loadFrom methods
    * in this group do the same.
    */
   public static SoundEffect loadFromArchive(Archive archive, int group, int file) {
      byte[] data = Archive.getFile(archive, group, file, -138984167);
      return data == null?null:new SoundEffect(new ByteStream(data));
   }

   public static SoundEffect loadFromCache(Archive archive, int group, int file) {
      byte[] data = Archive.getFile(archive, group, file, -138984167);
      return data == null?null:new SoundEffect(new ByteStream(data));
   }

   public static SoundEffect loadFromIndex(Archive archive, int group, int file) {
      byte[] data = Archive.getFile(archive, group, file, -138984167);
      return data == null?null:new SoundEffect(new ByteStream(data));
   }

   public static SoundEffect loadFromGroup(Archive archive, int group, int file) {
      byte[] data = Archive.getFile(archive, group, file, -138984167);
      return data == null?null:new SoundEffect(new ByteStream(data));
   }

   // Moves all tracks and the loop back by the largest shared multiple of 20 ms.
   public final int reduceOffset() {
      int index = 0;
      int step = 9999999;

      for(int i = 0; i < 10; ++i) {
         Synthesizer track = this.tracks[i];
         if (track != null) {
            int offset = track.startOffset;
            // Integer division truncates, so a 45 ms offset counts as 2 steps, and the smallest
            // quotient across the present tracks wins.
            if (offset / 20 < step) {
               step = offset / 20;
            }
         }
      }

      int start = this.loopStart;
      // The loop start limits the step only when it forms a real range, so a non-negative loop
      // start is never pushed below zero by the shift.
      if (start < this.loopEnd && start / 20 < step) {
         step = start / 20;
      }

      // The 9999999 sentinel survives when no present track or valid loop lowered it. Example:
      // offsets 45 and 130 with loop 60..200 give step min(2, 6, 3) = 2, so 40 ms is removed,
      // leaving offsets 5 and 90, loop 20..160, and a return of 2.
      if (step == 9999999 || step == 0) {
         return 0;
      }

      for(; index < 10; ++index) {
         Synthesizer track = this.tracks[index];
         if (track != null) {
            track.startOffset -= step * 20;
         }
      }

      start = this.loopStart;
      int end = this.loopEnd;
      // Checked again against the current fields; when loopStart >= loopEnd the pair is left as
      // read.
      if (start < end) {
         this.loopStart = start - step * 20;
         this.loopEnd = end - step * 20;
      }

      return step;
   }

   /**
    * Same computation and result as reduceOffset. It takes the smallest startOffset / 20 over
    * present tracks and a valid loop start, then moves every present track and the valid loop back
    * by that many 20 ms units.
    */
   public final int trimLeadingSilence() {
      int index = 0;
      int step = 9999999;

      for(int i = 0; i < 10; ++i) {
         Synthesizer track = this.tracks[i];
         if (track != null) {
            int offset = track.startOffset;
            if (offset / 20 < step) {
               step = offset / 20;
            }
         }
      }

      int start = this.loopStart;
      if (start < this.loopEnd && start / 20 < step) {
         step = start / 20;
      }

      if (step == 9999999 || step == 0) {
         return 0;
      }

      for(; index < 10; ++index) {
         Synthesizer track = this.tracks[index];
         if (track != null) {
            track.startOffset -= step * 20;
         }
      }

      start = this.loopStart;
      int end = this.loopEnd;
      if (start < end) {
         this.loopStart = start - step * 20;
         this.loopEnd = end - step * 20;
      }

      return step;
   }

   public TransferRecord toSoundSource() {
      return this.toSound(false);
   }

   public TransferRecord toSoundSourceAlt() {
      return this.toSound(false);
   }

   /**
    * Same result as reduceOffset, written with a while loop that moves the tracks first and then
    * the loop before returning the step.
    */
   public final int trimSilence() {
      int step = 9999999;
      int current = 0;

      int i;
      for(i = 0; i < 10; ++i) {
         Synthesizer track = this.tracks[i];
         if (track != null) {
            int offset = track.startOffset;
            if (offset / 20 < step) {
               step = offset / 20;
            }
         }
      }

      current = this.loopStart;
      if (current < this.loopEnd && current / 20 < step) {
         step = current / 20;
      }

      // A negative startOffset truncates toward zero into a negative step here, for example -30 /
      // 20 = -1. Such a step moves the tracks and the loop later instead of earlier.
      if (step == 9999999 || step == 0) {
         return 0;
      }

      current = 0;

      while (true) {
        if (current >= 10) {
            i = this.loopStart;
            int end = this.loopEnd;
            if (i < end) {
               this.loopStart = i - step * 20;
               this.loopEnd = end - step * 20;
            }

            return step;
        }
         
        Synthesizer track = this.tracks[current];
        if (track != null) {
            track.startOffset -= step * 20;
        }
        current ++;
      }
   }

   /**
    * Mixes first, then converts the loop bounds from ms to samples at 22050 per second, so a loop
    * start of 1000 ms becomes sample 22050. For loop values read as unsigned shorts, at most 65535
    * ms, the product stays within int range.
    */
   public TransferRecord toSound(boolean eightBit) {
      short[] samples = this.mixTracks(eightBit);
      return new TransferRecord(22050, samples, this.loopStart * 22050 / 1000, this.loopEnd * 22050 / 1000, false, eightBit);
   }

   public final short[] mixTracksToPcm(boolean eightBit) {
      int length = 0;

      int i;
      // Output length in ms is the latest track end, startOffset + duration, across the present
      // tracks.
      for(i = 0; i < 10; ++i) {
         Synthesizer track = this.tracks[i];
         if (track != null) {
            int end = track.duration + track.startOffset;
            if (end > length) {
               length = end;
            }
         }
      }

      // No tracks, or tracks that all end at zero or earlier, give an empty array rather than a
      // buffer of silence.
      if (length == 0) {
         return new short[0];
      } else {
         // Each track's start and length are truncated separately, and floor(a) + floor(b) never
         // exceeds floor(a + b), so for non-negative offsets every write lands inside this buffer.
         // Example: a 100 ms track at offset 50 gives 2205 samples from index 1102, ending at
         // 3307, which is the buffer length for 150 ms.
         short[] samples = new short[length * 22050 / 1000];

         for(i = 0; i < 10; ++i) {
            Synthesizer track = this.tracks[i];
            if (track != null) {
               int duration = track.duration;
               int sampleCount = duration * 22050 / 1000;
               int startSample = track.startOffset * 22050 / 1000;
               // renderSamplesA receives both the sample count and the duration in ms; the loop
               // below reads exactly sampleCount entries from its result.
               int[] rendered = track.renderSamplesA(sampleCount, duration);
               int j;
               if (eightBit) {
                  // 8-bit output: scale down and clamp to the byte range
                  for(j = 0; j < sampleCount; ++j) {
                     // The sum stays in byte range but is stored widened to short, so callers
                     // receive 8-bit values inside a short array.
                     samples[startSample + j] = (short)((byte)Math.max(-128, Math.min(samples[startSample + j] + (rendered[j] >> 8), 127)));
                  }
               } else {
                  for(j = 0; j < sampleCount; ++j) {
                     // Each track adds onto what earlier slots wrote, clamped per sample: 30000
                     // already present plus 5000 rendered stores 32767.
                     samples[startSample + j] = (short)Math.max(-32768, Math.min(samples[startSample + j] + rendered[j], 32767));
                  }
               }
            }
         }

         return samples;
      }
   }

   /**
    * Builds the same buffer as mixTracksToPcm for the same flag; toSound uses this one.
    */
   public final short[] mixTracks(boolean eightBit) {
      int length = 0;

      int i;
      for(i = 0; i < 10; ++i) {
         Synthesizer track = this.tracks[i];
         if (track != null) {
            int end = track.duration + track.startOffset;
            if (end > length) {
               length = end;
            }
         }
      }

      if (length == 0) {
         return new short[0];
      } else {
         short[] samples = new short[length * 22050 / 1000];

         for(i = 0; i < 10; ++i) {
            Synthesizer track = this.tracks[i];
            if (track != null) {
               int duration = track.duration;
               int sampleCount = duration * 22050 / 1000;
               int startSample = track.startOffset * 22050 / 1000;
               int[] rendered = track.renderSamplesA(sampleCount, duration);
               int j;
               if (eightBit) {
                  for(j = 0; j < sampleCount; ++j) {
                     samples[startSample + j] = (short)((byte)Math.max(-128, Math.min(samples[startSample + j] + (rendered[j] >> 8), 127)));
                  }
               } else {
                  for(j = 0; j < sampleCount; ++j) {
                     samples[startSample + j] = (short)Math.max(-32768, Math.min(samples[startSample + j] + rendered[j], 32767));
                  }
               }
            }
         }

         return samples;
      }
   }

   /**
    * Same computation and return value as reduceOffset.
    */
   public final int shiftTracksBack() {
      int start = 0;
      int step = 9999999;

      int index;
      for(index = 0; index < 10; ++index) {
         Synthesizer track = this.tracks[index];
         if (track != null) {
            int offset = track.startOffset;
            if (offset / 20 < step) {
               step = offset / 20;
            }
         }
      }

      start = this.loopStart;
      if (start < this.loopEnd && start / 20 < step) {
         step = start / 20;
      }

      if (step == 9999999 || step == 0) {
         return 0;
      }

      index = 0;

      while (true) {
        if (index >= 10) {
            start = this.loopStart;
            int end = this.loopEnd;
            if (start < end) {
               this.loopStart = start - step * 20;
               this.loopEnd = end - step * 20;
            }

            return step;
        }

        Synthesizer track = this.tracks[index];
        if (track != null) {
            track.startOffset -= step * 20;
        }
        index ++;
      }
   }

   /**
    * Both plain variants and toSoundSource forward to toSound(false), which gives 16-bit samples.
    */
   public TransferRecord toPlainSound() {
      return this.toSound(false);
   }

   public TransferRecord toPlainSoundAlt() {
      return this.toSound(false);
   }

   /**
    * Same buffer as mixTracks for the same flag.
    */
   public final short[] mixTracksCopy(boolean eightBit) {
      int length = 0;

      int i;
      for(i = 0; i < 10; ++i) {
         Synthesizer track = this.tracks[i];
         if (track != null) {
            int end = track.duration + track.startOffset;
            if (end > length) {
               length = end;
            }
         }
      }

      if (length == 0) {
         return new short[0];
      } else {
         short[] samples = new short[length * 22050 / 1000];

         for(i = 0; i < 10; ++i) {
            Synthesizer track = this.tracks[i];
            if (track != null) {
               int duration = track.duration;
               int sampleCount = duration * 22050 / 1000;
               int startSample = track.startOffset * 22050 / 1000;
               int[] rendered = track.renderSamplesA(sampleCount, duration);
               int j;
               if (eightBit) {
                  for(j = 0; j < sampleCount; ++j) {
                     samples[startSample + j] = (short)((byte)Math.max(-128, Math.min(samples[startSample + j] + (rendered[j] >> 8), 127)));
                  }
               } else {
                  for(j = 0; j < sampleCount; ++j) {
                     samples[startSample + j] = (short)Math.max(-32768, Math.min(samples[startSample + j] + rendered[j], 32767));
                  }
               }
            }
         }

         return samples;
      }
   }

   /**
    * Reaches toSound(false) through toPlainSound.
    */
   public TransferRecord toDefaultSound() {
      return this.toPlainSound();
   }

   /**
    * Uses the instance Archive.getFile with a byte argument instead of the static lookup above. It
    * returns null when no data comes back, and the two methods below do the same.
    */
   public static SoundEffect loadSound(Archive archive, int group, int file) {
      byte[] data = archive.getFile(group, file, (byte)1);
      return null == data ? null : new SoundEffect(new ByteStream(data));
   }

   public static SoundEffect loadSoundFromIndex(Archive archive, int group, int file) {
      byte[] data = archive.getFile(group, file, (byte)1);
      return null == data ? null : new SoundEffect(new ByteStream(data));
   }

   public static SoundEffect loadSoundWithFlag(Archive archive, int group, int file) {
      byte[] data = archive.getFile(group, file, (byte)1);
      return null == data ? null : new SoundEffect(new ByteStream(data));
   }

   // moves all tones and the loop earlier by the common leading silence, in 20 ms steps
   public final int consumeLeadingSilence() {
      // Same sentinel and step rule as reduceOffset, with the loop counted only when loopStart <
      // loopEnd.
      int shift = 9999999;

      int voice;
      for(voice = 0; voice < 10; ++voice) {
         if (this.tracks[voice] != null && this.tracks[voice].startOffset / 20 < shift) {
            shift = this.tracks[voice].startOffset / 20;
         }
      }

      if (this.loopStart < this.loopEnd && this.loopStart / 20 < shift) {
         shift = this.loopStart / 20;
      }

      if (shift != 9999999 && shift != 0) {
         for(voice = 0; voice < 10; ++voice) {
            if (null != this.tracks[voice]) {
               this.tracks[voice].startOffset -= shift * 20;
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
    * Renders 8-bit samples through renderPcm and keeps them as a byte array; the loop bounds are
    * converted to sample indices as in toSound.
    */
   public PcmAudio toAudioStream() {
      byte[] samples = this.renderPcm();
      return new PcmAudio(SAMPLE_RATE, samples, this.loopStart * SAMPLE_RATE / 1000, this.loopEnd * SAMPLE_RATE / 1000);
   }

   /**
    * Same shift and return value as consumeLeadingSilence.
    */
   public final int consumeLeadingSilenceOffset() {
      int shift = 9999999;

      int voice;
      for(voice = 0; voice < 10; ++voice) {
         if (this.tracks[voice] != null && this.tracks[voice].startOffset / 20 < shift) {
            shift = this.tracks[voice].startOffset / 20;
         }
      }

      if (this.loopStart < this.loopEnd && this.loopStart / 20 < shift) {
         shift = this.loopStart / 20;
      }

      if (shift != 9999999 && shift != 0) {
         for(voice = 0; voice < 10; ++voice) {
            if (null != this.tracks[voice]) {
               this.tracks[voice].startOffset -= shift * 20;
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
    * Shifts tracks and loop exactly as consumeLeadingSilence does and returns the same step.
    */
   public final int consumeLeadingSilenceRange() {
      int shift = 9999999;

      int voice;
      for(voice = 0; voice < 10; ++voice) {
         if (this.tracks[voice] != null && this.tracks[voice].startOffset / 20 < shift) {
            shift = this.tracks[voice].startOffset / 20;
         }
      }

      if (this.loopStart < this.loopEnd && this.loopStart / 20 < shift) {
         shift = this.loopStart / 20;
      }

      if (shift != 9999999 && shift != 0) {
         for(voice = 0; voice < 10; ++voice) {
            if (null != this.tracks[voice]) {
               this.tracks[voice].startOffset -= shift * 20;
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
    * Same shift and return value as consumeLeadingSilence.
    */
   public final int consumeLeadingSilenceFull() {
      int shift = 9999999;

      int voice;
      for(voice = 0; voice < 10; ++voice) {
         if (this.tracks[voice] != null && this.tracks[voice].startOffset / 20 < shift) {
            shift = this.tracks[voice].startOffset / 20;
         }
      }

      if (this.loopStart < this.loopEnd && this.loopStart / 20 < shift) {
         shift = this.loopStart / 20;
      }

      if (shift != 9999999 && shift != 0) {
         for(voice = 0; voice < 10; ++voice) {
            if (null != this.tracks[voice]) {
               this.tracks[voice].startOffset -= shift * 20;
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
    * Produces the same bytes as renderPcm: each track's output is shifted right by 8 bits and
    * added into the byte buffer.
    */
   final byte[] mixPatches() {
      int length = 0;

      int voice;
      for(voice = 0; voice < 10; ++voice) {
         if (this.tracks[voice] != null && this.tracks[voice].duration + this.tracks[voice].startOffset > length) {
            length = this.tracks[voice].duration + this.tracks[voice].startOffset;
         }
      }

      if (length == 0) {
         return new byte[0];
      } else {
         byte[] samples = new byte[length * SAMPLE_RATE / 1000];

         for(int tone = 0; tone < 10; ++tone) {
            if (null != this.tracks[tone]) {
               int sampleCount = this.tracks[tone].duration * SAMPLE_RATE / 1000;
               int start = this.tracks[tone].startOffset * SAMPLE_RATE / 1000;
               int[] toneSamples = this.tracks[tone].renderSamplesA(sampleCount, this.tracks[tone].duration);

               for(int i = 0; i < sampleCount; ++i) {
                  int sample = samples[i + start] + (toneSamples[i] >> 8);
                  // clamp to the signed byte range
                  if (0 != (sample + 128 & -256)) {
                     // sample >> 31 is 0 for positive sums and -1 for negative ones, so XOR with
                     // 0x7f yields 127 or -128. Example: 200 gives (328 & -256) = 256, so 127,
                     // while -150 gives (-22 & -256) = -256, so -128.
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
    * Sizes and fills the buffer the same way as mixTracksToPcm, but writes bytes and always
    * applies the 8-bit scaling.
    */
   final byte[] renderPcm() {
      int length = 0;

      int voice;
      for(voice = 0; voice < 10; ++voice) {
         if (this.tracks[voice] != null && this.tracks[voice].duration + this.tracks[voice].startOffset > length) {
            length = this.tracks[voice].duration + this.tracks[voice].startOffset;
         }
      }

      if (length == 0) {
         return new byte[0];
      } else {
         byte[] samples = new byte[length * SAMPLE_RATE / 1000];

         for(int tone = 0; tone < 10; ++tone) {
            if (null != this.tracks[tone]) {
               int sampleCount = this.tracks[tone].duration * SAMPLE_RATE / 1000;
               int start = this.tracks[tone].startOffset * SAMPLE_RATE / 1000;
               int[] toneSamples = this.tracks[tone].renderSamplesA(sampleCount, this.tracks[tone].duration);

               for(int i = 0; i < sampleCount; ++i) {
                  // Adding onto the byte already stored lets tracks that overlap in time mix
                  // together.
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

   /**
    * Satisfies RSSoundEffect by returning the PcmAudio from toRawAudio, which the return type
    * requires to be an RSRawSound.
    */
   @Override
   public RSRawSound toRawAudioNode() {
      return this.toRawAudio();
   }

   /**
    * Same shift and return value as consumeLeadingSilence.
    */
   public final int consumeLeadingSilenceDirect() {
      int shift = 9999999;

      int voice;
      for(voice = 0; voice < 10; ++voice) {
         if (this.tracks[voice] != null && this.tracks[voice].startOffset / 20 < shift) {
            shift = this.tracks[voice].startOffset / 20;
         }
      }

      if (this.loopStart < this.loopEnd && this.loopStart / 20 < shift) {
         shift = this.loopStart / 20;
      }

      if (shift != 9999999 && shift != 0) {
         for(voice = 0; voice < 10; ++voice) {
            if (null != this.tracks[voice]) {
               this.tracks[voice].startOffset -= shift * 20;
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
    * Builds the same PcmAudio as toAudioStream: renderPcm bytes at 22050 samples per second, with
    * the loop points given in samples.
    */
   public PcmAudio toRawAudio() {
      byte[] samples = this.renderPcm();
      return new PcmAudio(SAMPLE_RATE, samples, this.loopStart * SAMPLE_RATE / 1000, this.loopEnd * SAMPLE_RATE / 1000);
   }
}
