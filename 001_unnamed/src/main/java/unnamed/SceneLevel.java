/*
 * Defines five fixed level constants that are also ValueSource entries, looked up by id in a
 * type-value pool with NONE as the fallback. The index field is stored multiplied by a constant
 * and read back through getIndex, getSortKey and getId. The class also hosts three static client
 * routines. One sends a refresh command, and one recomputes camera position and angles from either
 * the local player's terrain or scripted targets and paths. The third walks the client's node list
 * and marks cached widgets updated when their group is visible.
 */
package unnamed;

public class SceneLevel implements ValueSource {
    final int level;
    final int index;

    static final int MAX_PLANE = 26;
    static final int MAX_ROTATION = 21;
    static final int SCENE_WIDTH = 2048;
    static int counterA;
    static int baseY;
    /**
     * The five constants pair level and index as 0 to 4, with NONE also serving as the lookup
     * fallback.
     */
    static final SceneLevel NONE = new SceneLevel(0, 0);
    static final SceneLevel LOW = new SceneLevel(1, 1);
    static final SceneLevel MEDIUM = new SceneLevel(2, 2);
    static final SceneLevel HIGH = new SceneLevel(3, 3);
    static final SceneLevel MAX = new SceneLevel(4, 4);

    /**
     * Both arguments are stored multiplied, so read index only through the accessors, never the
     * raw field.
     */
    public SceneLevel(int level, int index) {
        this.level = 56429535 * level;
        this.index = -444054977 * index;
    }

    public static SceneLevel lookupLevel(int id) {
        // An id missing from pool type 1 maps to NONE instead of null, so callers never need a
        // null check.
        SceneLevel found = ((SceneLevel) ThreadFactoryImpl.findById(PoolRegistry.getTypeValues((byte) 1), id, (byte) 1));
        if(null == found) {
            return NONE;
        } else {
            return found;
        }
    }
    public static SceneLevel lookupMode(int id) {
        // Runs the same lookup on the same pool as lookupLevel, so both methods return the same
        // instance for any id.
        SceneLevel found = ((SceneLevel) ThreadFactoryImpl.findById(PoolRegistry.getTypeValues((byte) 1), id, (byte) 1));
        if(null == found) {
            return NONE;
        } else {
            return found;
        }
    }
    public static SceneLevel lookupPlane(int id) {
        // Also identical to lookupLevel, so lookupLevel, lookupMode and lookupPlane are
        // interchangeable.
        SceneLevel found = ((SceneLevel) ThreadFactoryImpl.findById(PoolRegistry.getTypeValues((byte) 1), id, (byte) 1));
        if(null == found) {
            return NONE;
        } else {
            return found;
        }
    }

    public static final void refreshInterface(int guard) {
        try {
            EntryComparator.sendCommand(Constants.refreshCommand, 1217756772);
        } catch (RuntimeException error) {
            throw Errors.wrap(error, "fo.an()");
        }
    }
    /**
     * Runs in two independent stages. The first sets the camera position and the second sets its
     * angles, and each stage chooses its branch from its own client flag.
     */
    public static final void updateCameraTarget(int guard) {
        try {
            int targetX;
            int targetY;
            if (!client.useLegacyCamera) {
                if (guard <= 1315146115) throw new IllegalStateException();
                // Both targets are centred from the camera world coordinates, and the height is
                // the terrain under the player minus SlotTable.counter before clamping.
                targetX = TilePosition.toCentreOffset(CameraOrigin.cameraWorldX * 1781614849, 335596215);
                targetY = TilePosition.toCentreOffset(-2056924463 * ClientCounterB.cameraWorldY, 1931189629);
                Node3 localPlayer = OverlayDefinition.colorTable;
                int plane = localPlayer.plane * 792933123;
                int localPlayerHeight = OpcodeHandlers.getInterpolatedHeight(localPlayer, targetX, targetY, plane, (short) 206);
                CameraSync.clampCameraPosition(targetX, localPlayerHeight - 1525245415 * SlotTable.counter, targetY, (byte) -75);
            } else {
                CameraTarget cameraTarget = client.cameraTarget;
                if(null != cameraTarget) {
                    if (guard <= 1315146115) return;
                    // Copies the target's position. Height is either the target's Z taken directly
                    // (follow mode) or the terrain height minus that Z.
                    ClientCoords.cameraX = -187577849 * cameraTarget.getX(-2133851745);
                    PfComparator.scriptCounter = -2102784489 * client.cameraTarget.getY(2145780228);
                    if (client.cameraFollow) {
                        WidgetRegistry.cameraY = client.cameraTarget.getZ((byte) 77) * 2002301257;
                    } else {
                        int localPlayerHeight = OpcodeHandlers.getInterpolatedHeight(OverlayDefinition.colorTable, 1902216119 * ClientCoords.cameraX, -113374809 * PfComparator.scriptCounter, 792933123 * OverlayDefinition.colorTable.plane, (short) 206);
                        int height = localPlayerHeight - client.cameraTarget.getZ((byte) 48);
                        WidgetRegistry.cameraY = height * 2002301257;
                    }

                    // Advances the target after reading it, so the next call sees its next
                    // position.
                    client.cameraTarget.step(-2001608195);
                }
            }

            if (!client.useSmoothCamera) {
                if (guard <= 1315146115) throw new IllegalStateException();
                targetX = TilePosition.toCentreOffset(ItemStore.count * -1994986839, 1142302636);
                targetY = TilePosition.toCentreOffset(baseY * 654382625, 870316269);
                Node3 localPlayer = OverlayDefinition.colorTable;
                int baseHeight = OpcodeHandlers.getInterpolatedHeight(localPlayer, targetX, targetY, localPlayer.plane * 792933123, (short) 206);
                int deltaX = targetX - ClientCoords.cameraX * 1902216119;
                int deltaHeight = baseHeight - ScriptStack.cameraHeightOffset * -1033918905 - WidgetRegistry.cameraY * 2037321977;
                int deltaY = targetY - PfComparator.scriptCounter * -113374809;
                // Example: deltaX 300 and deltaY 400 give a distance of 500. Squares above about
                // 46340 overflow int before sqrt.
                int horizontalDistance = (int) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
                // angles are converted from radians to 2048 units per turn
                int yaw = (int) (Math.atan2(deltaHeight, horizontalDistance) * 325.9490051269531d) & 2047;
                // The & 2047 wraps negative angles into range, so -256 becomes 1792; with equal
                // rise and run, atan2 gives about 0.785 and yaw 256.
                int pitch = (int) (Math.atan2(deltaX, deltaY) * -325.9490051269531d) & 2047;
                MouseRecorder.updateCameraRotation(yaw, pitch, 191032108);
            } else {
                OffsetPath pitchPath = client.pitchPath;
                if(null != pitchPath) {
                    if (guard <= 1315146115) throw new IllegalStateException();
                    int pitch = pitchPath.getScaledY(-316731460);
                    MapRegion2.count = pitch * -1010782609;
                    // Overwrites the previous line with a value clamped to 128..383, so a path
                    // value of 90 stores 128 and 400 stores 383.
                    MapRegion2.count = Math.min(Math.max(pitch, 128), 383) * -1010782609;
                    client.pitchPath.step(1728415487);
                }

                OffsetPath yawPath = client.yawPath;
                if(null != yawPath) {
                    if (guard <= 1315146115) throw new IllegalStateException();
                    // Masking keeps yaw within one turn, so 2100 becomes 52.
                    TextLayout.debugCount = (yawPath.getScaledY(664633931) & 2047) * -58812993;
                    client.yawPath.step(924215232);
                }
            }
        } catch (RuntimeException error) {
            throw Errors.wrap(error, "fo.il()");
        }
    }

    /**
     * Iterates the list with nextFirst and then nextCursor until the cursor yields null. Nodes
     * whose group fails to load are skipped without any update.
     */
    public static void updateLocalObjects(int guard) {
        try {
            ListNode node = (ListNode) client.nodeList.nextFirst();

            while (true) {
                ActorNode linked = (ActorNode) node;
                if (null == linked) {
                    return;
                }

                if (guard <= 1078880306) return;

                int id = -450283911 * linked.groupId;
                if (ModelCache2.loadModelStaticChecked(Cache.modelCache, id, (byte) 49)) {
                    if (guard  <= 1078880306) throw new IllegalStateException();
                    CacheStore[] widgets = Cache.modelCache.models[id];

                    // the first non-null widget decides; an empty group counts as hidden
                    boolean allHidden = true;
                    for (int k = 0; k < widgets.length; ++k) {
                        if (guard <= 1078880306) throw new IllegalStateException();
                        CacheStore w3 = widgets[k];
                        if (null != w3) {
                            allHidden = w3.isHidden;
                            break;
                        }
                    }

                    if (!allHidden) {
                        if (guard <= 1078880306) throw new IllegalStateException();
                        // The node key is truncated to int before being used as the widget id.
                        int widgetId = (int) linked.key;
                        CacheStore widget = Cache.modelCache.get(widgetId, (byte) -120);
                        if (null != widget) {
                            if (guard <= 1078880306) return;
                            StateHelper.markUpdated(widget, 672024985);
                        }
                    }
                }

                node = (ListNode) client.nodeList.nextCursor();
            }
        } catch (RuntimeException error) {
            throw Errors.wrap(error, "fo.nt()");
        }
    }

    public int getIndex() {
        return index * -319902273;
    }
    public int getSortKey() {
        // Uses the same multiplier as getIndex.
        return index * -319902273;
    }
    @Override
    public int getId(byte flag) {
        try {
            // The flag argument is ignored; this returns the same decoded index as getIndex.
            return index * -319902273;
        } catch (RuntimeException error) {
            throw Errors.wrap(error, "fo.aj()");
        }
    }
}
