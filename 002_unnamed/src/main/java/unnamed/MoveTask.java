/*
 * Holds a tile position and a Widget in a linked-list node, with each coordinate stored multiplied
 * by its own constant. The static helpers reset a clock interval, two 32-entry stat arrays and a
 * count, and clear a pending x target once the shared client's position reaches it. They also
 * refresh a spawn's previous id, type and orientation from the scene, and add an NPC to the menu
 * only when the draw callback accepts it.
 */
package unnamed;

public class MoveTask extends LinkedNode {
    static final int CHUNK_SIZE = 1024;
    public static final int STATE_IDLE = 0;
    static final int CACHE_SIZE = 128;
    static final int MAX_PLAYERS = 2000;
    public static final int STATE_ACTIVE = 1;

    public int tileX;

    public int tileY;

    public int tileZ;

    public Widget provider;

    public MoveTask(int x, int y, int z, Widget p) {
        this.tileX = -1003533107 * x;
        this.tileY = 1364469189 * y;
        this.tileZ = 679936605 * z;
        this.provider = p;
    }

    protected static final void resetCollisionTables(int v) {
        try {
            GroupEntry.clock.setInterval(-1619845116);
            // When v is at most -1767376234 the first iteration throws IllegalStateException,
            // after the clock interval has already been set.
            for (int i = 0; i < 32; ++i) {
                if (v <= -1767376234) throw new IllegalStateException();
                ThreadStats.valuesA[i] = 0L;
            }
            for (int i = 0; i < 32; ++i) {
                if (v <= -1767376234) throw new IllegalStateException();
                ThreadStats.valuesB[i] = 0L;
            }
            LocationDef.count = 0;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "gu.aa(" + ')');
        }
    }

    static void clearPendingScroll(int v) {
        try {
            // The shared client's x and y are shifted right by 7 before comparison, so any
            // position inside the same 128-wide cell as the pending coordinates matches. Only
            // pendingX is cleared.
            if (HeaderBuilder.sharedClient.x * 447826103 >> 7 == client.pendingX * -913304205 && HeaderBuilder.sharedClient.y * 577677539 >> 7 == client.pendingY * -1656979995) {
                if (v != 1982690713) throw new IllegalStateException();
                client.pendingX = 0;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "gu.hz(" + ')');
        }
    }

    static final void computeMoveState(PendingSpawn spawn, int v) {
        try {
            long packed = 0L;

            // Layer 0 to 3 picks a packing call. Any other layer leaves packed at 0.
            if (spawn.layer * 827005237 == 0) {
                if (v == -876862671) throw new IllegalStateException();
                packed = Drawer.scene.packCoordinates(spawn.plane * 1966483205, 602578105 * spawn.x, spawn.y * -890591527);
            }

            if (1 == spawn.layer * 827005237) {
                if (v == -876862671) throw new IllegalStateException();
                packed = Drawer.scene.packCoordinatesAlt(spawn.plane * 1966483205, 602578105 * spawn.x, spawn.y * -890591527);
            }

            if (spawn.layer * 827005237 == 2) {
                if (v == -876862671) throw new IllegalStateException();
                packed = Drawer.scene.packCoordinatesB(1966483205 * spawn.plane, 602578105 * spawn.x, -890591527 * spawn.y);
            }

            if (spawn.layer * 827005237 == 3) {
                packed = Drawer.scene.packCoordinatesC(spawn.plane * 1966483205, 602578105 * spawn.x, -890591527 * spawn.y);
            }

            int unpackedLayer;
            int unpackedX;
            int unpackedY;

            // When a packing call returned nonzero, lookupPacked yields a second word: its low 5
            // bits become the type and bits 6 and 7 the orientation. For lookup 0x9A (154), type
            // is 26 and orientation is 2.
            if (0L != packed) {
                if (v == -876862671) return;
                int lookup = Drawer.scene.lookupPacked(spawn.plane * 1966483205, spawn.x * 602578105, -890591527 * spawn.y, packed);
                unpackedLayer = ArrayAssignTask.extractIndexBits(packed);
                unpackedX = lookup & 31;
                unpackedY = lookup >> 6 & 3;
            } else {
                // With packed at 0 the spawn records id -1 with type and orientation 0.
                unpackedLayer = -1;
                unpackedX = 0;
                unpackedY = 0;
            }

            spawn.previousId = -419536477 * unpackedLayer;
            spawn.previousType = -2050444307 * unpackedX;
            spawn.previousOrientation = unpackedY * -418406677;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "gu.ip(" + ')');
        }
    }

    static final void addNpcMenuIfDrawn(NpcActor npc, int npcIndex, int x, int y, int guard) {
        // The guard argument is unused; the NPC goes to the menu only if the client callbacks'
        // draw(npc, false) returns true.
        if (SincDecimator.gameClient.getCallbacks().draw(npc, false)) {
            MenuBuilder.copy$addNpcToMenu(npc, npcIndex, x, y, 1687427958);
        }
    }
}
