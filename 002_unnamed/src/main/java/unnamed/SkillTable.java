/*
 * Skill data plus two client scene helpers. Class loading fills xpTable with cumulative experience
 * thresholds. handleLocationChange removes whatever sits on one of four scene layers at a tile,
 * updates that plane's collision map from the removed object's definition, then may place a new
 * object. clearTempMenu runs any pending menu action in the top-level world view, then clears it
 * and notifies the client.
 */
package unnamed;

import net.runelite.rs.api.RSSkills;

public class SkillTable implements RSSkills {
    static final int SKILL_COUNT = 18;
    /**
     * 25 entries: the first 23 true, the last two false.
     */
    public static final boolean[] enabledSkills = new boolean[] { true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true,
            true, true, true, true, true, true, true, false, false };
    public static int[] xpTable = new int[99];

    static {
        // Cumulative experience needed for each level
        int points = 0;
        // Each delta is truncated before adding, and the quarter is taken of the running total:
        // index 0 adds about 332.2, so total 332 and xpTable[0] is 83; index 1 adds 367, so total
        // 699 and xpTable[1] is 174.
        for (int index = 0; index < xpTable.length; index++) {
            double level = index + 1;
            double delta = 300.0 * Math.pow(2.0, (double) (index + 1) / 7.0) + level;

            points += (int) delta;

            int xp = points / 4;
            xpTable[index] = xp;
        }
    }

    SkillTable() throws Throwable {
        throw new Error();
    }

    static final void handleLocationChange(int plane, int layer, int x, int y, int newObjectId, int newOrientation, int newObjectType, int guard) {
        // Tiles outside 1 to 102 on either axis return at once; any IllegalStateException from a
        // guard check is caught below and rethrown through Errors.wrap.
        if (x < 1) {
            return;
        }
        try {
            // Calls with an unexpected guard value are rejected
            if (guard >= -1259739490) {
                throw new IllegalStateException();
            }

            if (y < 1) {
                return;
            }

            if (x > 102) {
                return;
            }

            if (guard >= -1259739490) {
                throw new IllegalStateException();
            }

            if (y > 102) {
                return;
            }

            // While menuEnabled is set, only the plane matching the scaled currentPlane is
            // changed.
            if (client.menuEnabled && MenuActionType.currentPlane * 1817318801 != plane) {
                return;
            }

            // uid stays 0 for a layer outside 0 to 3 or an empty slot, which skips removal but
            // still allows placing a new object.
            long uid = 0L;
            if (layer == 0) {
                uid = Drawer.scene.getFlagsA(plane, x, y);
            }

            if (1 == layer) {
                uid = Drawer.scene.getFlagsB(plane, x, y);
            }

            if (2 == layer) {
                uid = Drawer.scene.getFlagsC(plane, x, y);
            }

            if (3 == layer) {
                uid = Drawer.scene.getFlagsD(plane, x, y);
            }

            if (uid != 0L) {
                int data = Drawer.scene.getInfo(plane, x, y, uid);
                int objectId = ArrayAssignTask.extractIndexBits(uid);
                // The low five bits give the object type and bits 6 and 7 the orientation; for
                // example data 74 gives otype 10 and orientation 1.
                int otype = data & 31;
                int orientation = data >> 6 & 3;
                if (layer == 0) {
                    Drawer.scene.removeType0(plane, x, y);
                    ModelData def = ValueType.loadObject(objectId, (short) 8642);
                    if (def.clipType * 298527335 != 0) {
                        client.tileLocations[plane].addWallDecoration(x, y, otype, orientation, def.blocksProjectiles, (byte) 103);
                    }
                }

                if (layer == 1) {
                    Drawer.scene.removeType1(plane, x, y);
                }

                if (layer == 2) {
                    Drawer.scene.removeType2(plane, x, y);
                    ModelData def = ValueType.loadObject(objectId, (short) 13246);
                    // Each size is added to both x and y; if any sum exceeds 103 the method
                    // returns after the scene removal, leaving collision unchanged and placing no
                    // new object.
                    if (def.sizeX * 1805279645 + x > 103 || def.sizeX * 1805279645 + y > 103) {
                        return;
                    }

                    if (def.sizeY * 1584887207 + x > 103) {
                        return;
                    }

                    if (def.sizeY * 1584887207 + y > 103) {
                        return;
                    }

                    if (def.clipType * 298527335 != 0) {
                        client.tileLocations[plane].setRectFlagsRange(x, y, def.sizeX * 1805279645, def.sizeY * 1584887207, orientation, def.blocksProjectiles, -2126189491);
                    }
                }

                if (3 == layer) {
                    Drawer.scene.removeType3(plane, x, y);
                    ModelData def = ValueType.loadObject(objectId, (short) 8904);
                    // Walkability is cleared only when the scaled clip type is exactly 1, not for
                    // every non-zero value.
                    if (1 == def.clipType * 298527335) {
                        client.tileLocations[plane].clearWalkable(x, y, -865883096);
                    }
                }
            }

            if (newObjectId >= 0) {
                int targetPlane = plane;
                // Reads tileFlags level 1 for every plane below 3; plane 0 with bit 2 set there
                // gives targetPlane 1, while collision still uses tileLocations[0].
                if (plane < 3 && (SceneTiles.tileFlags[1][x][y] & 2) == 2) {
                    targetPlane = plane + 1;
                }

                LocationRenderer.addLocation(plane, targetPlane, x, y, newObjectId, newOrientation, newObjectType, Drawer.scene, client.tileLocations[plane], -380355051);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ls.iz(" + ')');
        }
    }

    static void clearTempMenu(int x, int y, int guard) {
        try {
            PendingMenu pending = client.pendingAction;
            if (pending != null) {
                // The guard is checked only when an action is pending.
                if (guard != -1079799001) {
                    throw new IllegalStateException();
                }
                // The pending menu keeps no world view id, so it is applied in the top-level world
                // view (id -1, its key in EntityRegistry).
                MenuAction.processMenuClick(pending.param0 * 1800513627, pending.param1 * 1545642217, pending.opcode * 612439209, pending.identifier * -123568167,
                        pending.itemId * 280536773, -1, pending.option, pending.target, x, y, (byte) 1);
            }

            // Cleared after the click runs and also when nothing was pending, so a completed call
            // leaves no pending action.
            client.pendingAction = null;
            client.onTempMenuActionChanged(-1);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ls.ke(" + ')');
        }
    }
}
