package unnamed;

import net.runelite.rs.api.RSMusicPatchNode2;

/**
 * One note envelope of a music patch, decoded by MusicPatch and read by MidiPcmStream for each
 * voice: the attack and release envelopes (position, value pairs), the decay rate, the key
 * scaling of attack, decay and release, and the vibrato rate, depth and delay. After
 * construction all fields are zero or null.
 */
public class MusicPatchEnvelope implements RSMusicPatchNode2 {

  static int counter;
  public static final int BLOCK_SIZE = 32;
  public static final int BLOCK_COUNT = 8;
  static final int SCALE = 100;
  static final int VERSION = 43;
  byte[] attackEnvelope;
  int vibratoDepth;
  int decayKeyScaling;
  int vibratoDelay;
  int vibratoRate;
  int attackKeyScaling;
  int decayRate;
  byte[] releaseEnvelope;
  int releaseKeyScaling;

  MusicPatchEnvelope() {
  }
}
