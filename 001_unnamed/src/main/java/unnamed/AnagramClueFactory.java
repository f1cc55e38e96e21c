/*
 * Static helpers: one evaluates a reciprocal formula, the other returns an AnagramClue builder
 * with item id, text and NPC already set.
 */
package unnamed;

import net.runelite.client.plugins.cluescrolls.clues.AnagramClue;

public final class AnagramClueFactory {

   /**
    * When value equals shift this divides by zero, giving an infinity, or NaN if numerator is also
    * zero.
    */
   public static double scaleAndOffset(double value, double shift, double numerator, double offset) { return numerator / (value - shift) + offset; }

   public static AnagramClue.AnagramClueBuilder createAnagramClue(String clueText, String npc, Integer itemId) {
      return AnagramClue.builder()
         .itemId(itemId)
         .text(clueText)
         .npc(npc);
   }
}
