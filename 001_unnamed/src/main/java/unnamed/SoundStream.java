/*
 * Abstract audio stream node whose subclasses supply reading, mixing, positioning and navigation,
 * while the final fill methods route to writeSamples when enabled and to setVolume with only the
 * length when disabled. A static helper hashes a Filter's fields and another tests session
 * membership.
 */
package unnamed;

public abstract class SoundStream extends ListNode {
   SoundStream parent;
   int sampleCount;
   SampleUpdater mixer;
   /**
    * Volatile, so a change made on another thread is seen by the next fill call; streams start
    * enabled.
    */
   volatile boolean enabled = true;

   public static int computeChecksum(Filter filter) {
      // Throws a NullPointerException for a null filter.
      if (filter == null) {
         filter.check();
      }

      // Starts from the name length plus 41 together with kind, then folds in rate, gain, order,
      // mode, phase and range, each combine taking the previous result with 2 as its first
      // argument.
      return ch.qos.logback.classic.joran.RunningHash.combine(2, ch.qos.logback.classic.joran.RunningHash.combine(2, ch.qos.logback.classic.joran.RunningHash.combine(2, ch.qos.logback.classic.joran.RunningHash.combine(2, ch.qos.logback.classic.joran.RunningHash.combine(2, ch.qos.logback.classic.joran.RunningHash.combine(2, ch.qos.logback.classic.joran.RunningHash.combine(2, filter.name.length() + 41, filter.kind), filter.rate), filter.gain), filter.order), filter.mode), filter.phase), filter.range);
   }

   public static boolean isNotContained(Session session, int id) {
      // True when id is absent from session.entries.
      return !session.entries.contains(id);
   }

   public abstract SoundStream mixFrom();

   public abstract SoundStream getNextBuffer();

   public abstract SoundStream getTail();

   public abstract void readSamples(int[] samples, int offset, int length);

   public abstract int getChannelIndex();

   public abstract SoundStream getHead();

   public abstract SoundStream skipSamples();

   public abstract void setVolume(int length);

   public abstract SoundStream getSource();

   public abstract int getPosition();

   public abstract int getLength();

   public abstract void mixInto(int[] samples, int offset, int length);

   public int getVolume() {
      return 255;
   }

   public abstract void appendSamples(int[] samples, int offset, int length);

   public abstract void setPosition(int position);

   public abstract void writeSamples(int[] samples, int offset, int length);

   public int getChannelCount() {
      return 400005868;
   }

   public final void fillSamples(int[] samples, int offset, int length) {
      // setVolume receives only the length, never the samples array; fillSamplesAlt, fillSamplesB
      // and fillSamplesC repeat this body.
      if (this.enabled) {
         writeSamples(samples, offset, length);
      } else {
         setVolume(length);
      }

   }

   public final void fillSamplesAlt(int[] samples, int offset, int length) {
      if (this.enabled) {
         writeSamples(samples, offset, length);
      } else {
         setVolume(length);
      }

   }

   public final void fillSamplesB(int[] samples, int offset, int length) {
      if (this.enabled) {
         writeSamples(samples, offset, length);
      } else {
         setVolume(length);
      }

   }

   public final void fillSamplesC(int[] samples, int offset, int length) {
      if (this.enabled) {
         writeSamples(samples, offset, length);
      } else {
         setVolume(length);
      }

   }
}
