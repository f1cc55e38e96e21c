/*
 * Holds decoder state, meaning counters, byte buffers and per-table arrays, several of whose
 * dimensions repeat the values of the named size constants. It also has a static sprite loader
 * that prefers a registered override over the archive's sprite.
 */
package unnamed;

import net.runelite.api.SpritePixels;
import net.runelite.rs.api.RSBZip2State;
import net.runelite.rs.api.RSSpritePixels;

public final class BZip2Decoder implements RSBZip2State {
   int blockSize;
   int bitBuffer;
   int bitCount;
   int blockCrc;
   int inputPosition;
   byte[] blockData;
   byte[] inputBuffer;
   int originalPointer;
   byte pendingByte;
   int outputPosition;
   int runLength;
   int tableCount;
   int selectorCount;
   int groupIndex;
   int groupPosition;
   int mtfPosition;
   final int BLOCK_BUFFER_SIZE = 4096;
   final int GROUP_SIZE = 16;
   final int MAX_MATCH_LENGTH = 258;
   final int MAX_TABLES = 6;
   final int MAX_SELECTORS = 50;
   final int MAX_INPUT_SIZE = 18002;
   int inUseCount = 0;
   int selectorIndex = 0;
   int[] cumulativeFreq = new int[256];
   int[] cumulativeCounts = new int[257];
   boolean[] byteInUse = new boolean[256];
   boolean[] groupInUse = new boolean[16];
   byte[] symbolMap = new byte[256];
   byte[] mtfBuffer = new byte[4096];
   int[] groupBits = new int[16];
   byte[] selectorList = new byte[18002];
   byte[] selectorMtfList = new byte[18002];
   /**
    * Each of the six rows has 258 entries, the same values as MAX_TABLES and MAX_MATCH_LENGTH,
    * though the sizes are written as literals.
    */
   byte[][] codeLengths = new byte[6][258];
   int[][] codeLimits = new int[6][258];
   int[][] codeBases = new int[6][258];
   int[][] codePermutations = new int[6][258];
   int[] minCodeLengths = new int[6];

   BZip2Decoder() {
   }

   // A sprite override registered for the id is returned instead of the archive's sprite.
   public static Sprite loadSprite(Archive archive, int archiveId, int fileId, int dummy) {
      // The override map is keyed by archiveId alone, so every fileId of that archive gets the
      // same override.
      SpritePixels pixels = (SpritePixels)client.spriteOverrides.get(archiveId);
      if(pixels != null) {
         // The stored SpritePixels is cast through RSSpritePixels to Sprite, so an override of any
         // other runtime type throws ClassCastException.
         return (Sprite) ((RSSpritePixels) pixels);
      } else {
         return client.copy$SpriteBuffer_getSprite(archive, archiveId, fileId, -126642203);
      }
   }
}
