/*
 * Defers placing a CurveTrack into one of the owner store's two slot tables. call and runTask
 * first reset the track's table, then store the track at the row given by index and the column
 * given by slotKey.getIndex. Alignment.LEFT in expectedKind selects slotsB, and any other kind
 * selects slotsA. Two static helpers ride along: one builds a world coordinate from the shared
 * client's position and hands it to the world map, and one extracts bits from a long.
 */
package unnamed;

import java.util.concurrent.Callable;

public class ArrayAssignTask implements Callable {
    public static final int TASK_GROUP_A = 29;
    static final int TASK_GROUP_B = 26;
    public static final int TASK_GROUP_C = 21;
    static final int TASK_GROUP_D = 4;
    final CurveTrackStore owner;
    final CurveTrack task;
    final Alignment expectedKind;
    final TrackKey slotKey;
    final int index;

    ArrayAssignTask(CurveTrackStore owner, CurveTrack task, Alignment expectedKind, TrackKey slotKey, int index) {
        this.owner = owner;
        this.task = task;
        this.expectedKind = expectedKind;
        this.slotKey = slotKey;
        this.index = index * -957148861;
    }

    static void sendSpawnPacket(int x, WorldCoordinate around, boolean modsExempt, int dummyForbid) {
        try {
            WorldMapArea area = WorldMapManager.getSprite(-1675876851).getAreaById(x, -146016730);
            int baseX = HeaderBuilder.sharedClient.plane * 1187195037;
            // The x and y positions are shifted right by 7 and added to the region base values,
            // giving the coordinate that is sent with the area looked up by id.
            int baseY = (HeaderBuilder.sharedClient.x * 447826103 >> 7) + GameWorld.regionBaseX * -1984383565;
            int baseX2 = client.baseY * -1421375125 + (HeaderBuilder.sharedClient.y * 577677539 >> 7);
            WorldCoordinate coord = new WorldCoordinate(baseX, baseY, baseX2);
            WorldMapManager.getSprite(-402311716).send(area, coord, around, modsExempt, -1866070089);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "du.bz(" + ')');
        }
    }

    // Takes the 32 bits starting at bit 17.
    public static int extractIndexBits(long value) {
        // Bits below 17 are dropped and the mask keeps the next 32. Example: 1L << 17 gives 1, and
        // bit 48 of value lands in the sign bit of the result.
        return (int)(value >>> 17 & 0xFFFFFFFFL);
    }

    @Override
    public Object call() {
        try {
            // The reset comes first, so the track is already reset when it becomes reachable
            // through the slot array.
            this.task.resetTable(26018598);
            ((Alignment.LEFT == this.expectedKind ? this.owner.slotsB : this.owner.slotsA))[this.index * 1186726763][this.slotKey.getIndex(608537711)] = this.task;
            return null;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "du.call(" + ')');
        }
    }

    public Object runTask() {
        this.task.resetTable(757317548);
        ((Alignment.LEFT == this.expectedKind ? this.owner.slotsB : this.owner.slotsA))[this.index * 1186726763][this.slotKey.getIndex(608537711)] = this.task;
        return null;
    }
}
