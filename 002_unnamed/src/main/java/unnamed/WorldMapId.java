/*
 * Wraps one int value and provides two shared instances built from 0 and 1. A static helper copies
 * an NPC definition's animation sequence ids onto the NPC actor.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapID;

public class WorldMapId implements RSWorldMapID {

   static final int TYPE_COUNT = 3;

   static final WorldMapId DEFAULT_ID = new WorldMapId(0);

   static final WorldMapId ALT_ID = new WorldMapId(1);

   /**
    * Holds the constructor argument multiplied by 1792694285, not the argument itself.
    */
   final int worldMapValue;

   WorldMapId(int value) {
      worldMapValue = value * 1792694285;
   }

   /**
    * Overwrites each of the actor's seventeen idle, turn, walk, run, crawl and idle-rotate
    * sequence fields with the matching value from npc.definition, each through its own multiplier.
    * npc.definition must be set. Any RuntimeException, such as one from a null definition, is
    * passed to Errors.wrap and its result is thrown.
    */
   static void copyInto(NpcActor npc, int guard) {
      try {
         npc.idleSequence = npc.definition.idleSequence * -1155265485;
         npc.turnLeftSequence = npc.definition.turnLeftSequence * 1433618275;
         npc.turnRightSequence = npc.definition.turnRightSequence * 1633724573;
         npc.walkSequence = npc.definition.walkSequence * 1623348085;
         npc.walkBackSequence = npc.definition.walkBackSequence * -1155801721;
         npc.walkLeftSequence = npc.definition.walkLeftSequence * 564608695;
         npc.walkRightSequence = npc.definition.walkRightSequence * -191226477;
         npc.runSequence = npc.definition.runSequence * 466947907;
         npc.runBackSequence = npc.definition.runBackSequence * 1720575193;
         npc.runLeftSequence = npc.definition.runLeftSequence * -421559239;
         npc.runRightSequence = npc.definition.runRightSequence * 400645733;
         npc.crawlSequence = npc.definition.crawlSequence * 1812475669;
         npc.crawlBackSequence = npc.definition.crawlBackSequence * -13541199;
         npc.crawlLeftSequence = npc.definition.crawlLeftSequence * -517060495;
         npc.crawlRightSequence = npc.definition.crawlRightSequence * 1034614407;
         npc.idleRotateLeftSequence = npc.definition.idleRotateLeftSequence * 1187219665;
         npc.idleRotateRightSequence = npc.definition.idleRotateRightSequence * -695129705;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "ie.ic(" + ')');
      }
   }
}
