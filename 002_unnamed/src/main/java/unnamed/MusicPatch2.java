package unnamed;

import net.runelite.rs.api.RSMusicPatchNode2;

/**
 * Plain holder. After construction all fields are zero or null.
 */
public class MusicPatch2 implements RSMusicPatchNode2 {

  static int counter;
  public static final int BLOCK_SIZE = 32;
  public static final int BLOCK_COUNT = 8;
  static final int SCALE = 100;
  static final int VERSION = 43;
  byte[] patchData;
  int position;
  int length;
  int pitch;
  int volume;
  int tempo;
  int instrument;
  byte[] bufferData;
  int offset;

  MusicPatch2() {
  }
}
