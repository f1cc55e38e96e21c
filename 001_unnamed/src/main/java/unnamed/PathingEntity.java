/*
 * Keeps an entity's current location and a queue of up to ten path points, and moves the entity
 * toward the queued points over time. New destinations enter slot 0 through moveTo and its
 * variants, which slide older entries up one slot. The step methods pass the slot-0 point to the
 * Easing walker and count the queue down each time the walker's advance returns true. The
 * translate methods shift every slot, the current position and the walker by one offset. Other
 * methods write size, flags, visibility and speed into the worldView's RegionGrid, resolve a level
 * through client.entityRegistry, and build matrices between world coordinates and the entity's
 * facing frame.
 */
package unnamed;

import net.runelite.api.WorldEntity;

public class PathingEntity extends ListNode implements SceneEntity, WorldEntity {
    /**
     * The three size bytes match the first three arguments that the setMoving variants pass to
     * animator.animate (38, 2, 20).
     */
    static final byte SIZE_SMALL = 2;
    static final byte SIZE_MEDIUM = 20;
    static final byte SIZE_LARGE = 38;
    /**
     * Same value as the 0.01F speed that the setMoving variants assign; isAtRest, isIdle and
     * isStationary test for it by exact float equality, which only holds because both sides use
     * the same literal.
     */
    static final float WALK_THRESHOLD = 0.01F;
    
    public CacheConfig animationSet;
    public final Location position = new Location();
    public int worldIndex = 0;
    /**
     * Ten fixed slots, all filled in the constructor. Slot 0 is the newest queued point. The
     * translate loops walk all ten slots, not just the queued ones, so every slot must stay
     * non-null.
     */
    StringLongSorter[] pathNodes = new StringLongSorter[10];
    // Stored scaled; multiplying by 89997183 gives the number of queued path nodes.
    int pathLength = 0;
    public int interactId = 547591747;
    /**
     * Only the setRenderMode variants write this field and only the getRenderMode variants read
     * it; no other method here reads it.
     */
    SyncMode renderMode = SyncMode.NONE;
    /**
     * Holds the in-progress motion between stepPath calls; restart starts it toward the slot-0
     * node and advance moves position along it.
     */
    Easing pathWalker = new Tween();
    /**
     * False means the walker has not yet been restarted for the current slot-0 target. resetPath
     * and each finished step clear it, so the next step calls restart again.
     */
    boolean pathStarted = false;
    public Node3 worldView;

    /**
     * Shifts the whole path by (x, y). Every queued slot, the current position and the walker are
     * moved together, so the entity and its pending points keep their relative layout.
     */
    public static void renderPath(PathingEntity pathing, int x, int y, int code) {
        if (pathing == null) {
            pathing.renderModels(x, x, x);
            return;
        }

        try {
            for (int i = 0; i < pathing.pathNodes.length; i++) {
                if (code <= -575395902) {
                    throw new IllegalStateException();
                }

                Location.translate(pathing.pathNodes[i].entries, x, y, -214277242);
            }

            Location.translate(pathing.position, x, y, -1308190463);
            pathing.pathWalker.apply(x, y, (byte) -112);
        } catch (RuntimeException e) {
            // RuntimeExceptions are rethrown through Errors.wrap with a short tag; every wrapped
            // method here follows this pattern.
            throw Errors.wrap(e, "tr.ar()");
        }
    }

    /**
     * Adds the worldView's scaled worldX to the animation set's Y size. getOffsetX, getOffsetY and
     * getOffsetZ compute the same sum, and the buildTransform methods use it for the second axis.
     */
    public static int getSizeSum(PathingEntity pathing, int code) {
        if (pathing == null) {
            pathing.getSizeY(code);
        }

        try {
            return pathing.worldView.worldX * -1330605120 + pathing.animationSet.getSizeY(1124342620);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tr.au()");
        }
    }

    /**
     * Pushes loc onto the front of the path queue and stamps it with the scaled client.loopCycle.
     * moveTo does the same work but stamps client.cycle instead.
     */
    public void shiftPath(Location loc, int x, int y, int code) {
        try {
            // The count is raised by one only while fewer than nine nodes are queued. At nine it
            // stays at nine, so the oldest node is dropped and its slot reused.
            if (pathLength * 89997183 < 9) {
                if (code != 139898017) {
                    throw new IllegalStateException();
                }

                pathLength -= 939360129;
            }

            // Rotates the queue down by one. For example, with a count of 3 raised to 4, the loop
            // runs i = 4, 3, 2, 1, so the spare node from slot 4 bubbles down to slot 0 and slots
            // 0..2 move to 1..3. Node objects are reused, not reallocated.
            for (int i = pathLength * 89997183; i > 0; --i) {
                if (code != 139898017) {
                    throw new IllegalStateException();
                }

                StringLongSorter node = pathNodes[i];
                pathNodes[i] = pathNodes[i - 1];
                pathNodes[i - 1] = node;
            }

            // Slot 0 now holds the reused node; its contents are overwritten with the new
            // destination.
            pathNodes[0].entries.copyFromWith(loc, 1978570685);
            pathNodes[0].count = client.loopCycle * -691647429;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tr.ak()");
        }
    }

    /**
     * Same offset shift as renderPath, without the code check or the exception wrapping.
     */
    public static void renderAll(PathingEntity pathing, int x, int y) {
        if (pathing == null) {
            pathing.getPathCount();
        }

        for (int i = 0; i < pathing.pathNodes.length; i++) {
            Location.translate(pathing.pathNodes[i].entries, x, y, -893463150);
        }

        Location.translate(pathing.position, x, y, -1071734512);
        pathing.pathWalker.apply(x, y, (byte) -78);
    }

    public static void renderAllAt(PathingEntity pathing, int x, int y) {
        if (pathing == null) {
            pathing.renderPathTilesB(x, x);
        }

        for (int i = 0; i < pathing.pathNodes.length; i++) {
            Location.translate(pathing.pathNodes[i].entries, x, y, -664234251);
        }

        Location.translate(pathing.position, x, y, -659242166);
        pathing.pathWalker.apply(x, y, (byte) -120);
    }

    /**
     * Sums an integer-typed column into a long, so adding many large ints does not wrap. For
     * example, elements {2, 3, 4} with size 3 return 9. ColumnOps.checkType runs first so that
     * non-integer columns are rejected before the ints are read.
     */
    public static long sumArray(TypedArray arr, int code) {
        try {
            ColumnOps.checkType(arr, ValueType.INTEGER, false);
            int[] elements = arr.getIntsChecked((byte) -103);
            int length = arr.getSize((byte) -108);
            long total = 0L;

            for (int i = 0; i < length; i++) {
                if (code >= 301226944) {
                    throw new IllegalStateException();
                }

                total += elements[i];
            }

            return total;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tr.ak()");
        }
    }

    /**
     * The path starts empty, and all ten slot nodes are created up front so that the shift and
     * translate loops can dereference any slot.
     */
    public PathingEntity(int index, Node3 worldView) {
        worldIndex = index * -1232718515;
        this.worldView = worldView;
        pathLength = 0;

        for (int i = 0; i < 10; i++) {
            pathNodes[i] = new StringLongSorter();
        }

    }

    /**
     * Static form of shiftPath that stamps the new head with client.cycle. Callers in this class
     * pass 139898017; any other code value throws IllegalStateException once the loop runs or the
     * count is raised.
     */
    public static void moveTo(PathingEntity pathing, Location loc, int x, int y, int code) {
        if (pathing == null) {
            pathing.shiftPath(loc, x, x, x);
        }

        try {
            if (pathing.pathLength * 89997183 < 9) {
                if (code != 139898017) {
                    throw new IllegalStateException();
                }

                pathing.pathLength -= 939360129;
            }

            for (int i = pathing.pathLength * 89997183; i > 0; --i) {
                if (code != 139898017) {
                    throw new IllegalStateException();
                }

                StringLongSorter node = pathing.pathNodes[i];
                pathing.pathNodes[i] = pathing.pathNodes[i - 1];
                pathing.pathNodes[i - 1] = node;
            }

            pathing.pathNodes[0].entries.copyFromWith(loc, 1978570685);
            pathing.pathNodes[0].count = client.cycle * -691647429;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tr.ak()");
        }
    }

    /**
     * Another copy of the full-path offset shift; it updates all ten slots, the position and the
     * walker.
     */
    public static void renderTileAll(PathingEntity pathing, int x, int y) {
        if (pathing == null) {
            pathing.isIdle();
        }

        for (int i = 0; i < pathing.pathNodes.length; i++) {
            Location.translate(pathing.pathNodes[i].entries, x, y, -1506408628);
        }

        Location.translate(pathing.position, x, y, -1710059284);
        pathing.pathWalker.apply(x, y, (byte) -12);
    }

    /**
     * True when the grid speed equals the 0.01F that a setMoving variant writes for the moving
     * case, and false after the 1.0F reset.
     */
    public static boolean isStationary(PathingEntity pathing, int code) {
        if (pathing == null) {
            pathing.isWalking(code);
        }

        boolean result;
        try {
            if (pathing.worldView.grid.speed == 0.01F) {
                if (code >= 1913728463) {
                    throw new IllegalStateException();
                }

                result = true;
                return result;
            }

            result = false;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tr.an()");
        }

        return result;
    }

    /**
     * Stores the config and copies its X size and Y size into the grid's sizeX and sizeYCopy.
     * setModelInfo writes flags and sizeY instead, so the two methods fill different grid fields.
     */
    public static void setModelData(PathingEntity pathing, CacheConfig config, int code) {
        if (pathing == null) {
            pathing.setModelInfo(config, code);
        }

        try {
            pathing.animationSet = config;
            pathing.worldView.grid.sizeX = config.getSizeXChecked((byte) 7);
            pathing.worldView.grid.sizeYCopy = config.getSizeY(-1606857825);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tr.aa()");
        }
    }

    /**
     * Unlike setModelData, this fills grid.flags and grid.sizeY from the config; sizeX and
     * sizeYCopy are left untouched.
     */
    public void setModelInfo(CacheConfig config, int code) {
        try {
            this.animationSet = config;
            worldView.grid.flags = config.getFlags((byte) 7);
            worldView.grid.sizeY = config.getSizeY(-1606857825);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tr.aa()");
        }
    }

    /**
     * Switches the shared grid between two states. true hides it, sets speed to 0.01F and starts
     * the animator; false shows it, restores speed 1.0F and resets the animator. baseLevel is
     * refreshed from the worldView's plane in both cases.
     */
    public void setMoving(boolean moving) {
        RegionGrid region = worldView.grid;
        region.baseLevel = worldView.plane * 792933123;
        if (moving) {
            region.visible = false;
            // The moving-case sizeY written here differs from the value in setMovingAlt and
            // setMovingFlag; the stationary case always writes 0.
            region.sizeY = -268389863;
            region.speed = 0.01F;
            region.animator.animate((byte) 38, (byte) 2, (byte) 20, (byte) 127);
        } else {
            region.visible = true;
            region.sizeY = 0;
            region.speed = 1.0F;
            region.animator.reset();
        }

    }

    /**
     * With an empty queue this returns the live position. Otherwise it returns the slot-0 node's
     * location, the most recently queued destination, not the point the entity currently occupies.
     */
    public Location getCurrentPosition(int code) {
        try {
            return pathLength * 89997183 == 0 ? position : pathNodes[0].entries;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tr.ac()");
        }
    }

    /**
     * Accepts a destination only if both tile coordinates lie in 0..103. For example, xTile 50 and
     * zTile 20 queue the point through moveTo, while xTile 104 or a negative zTile makes resetPath
     * teleport the entity there and clear the queue.
     */
    public final void setDestination(Location loc, int code) {
        try {
            int xTile = Location.getXTileOf(loc, (byte) 2);
            int zTile = Location.getZOf(loc, (byte) 3);
            if (xTile < 0) {
                resetPath(loc, -1309737626);
                return;
            }

            if (code <= -866284755) {
                throw new IllegalStateException();
            }

            if (xTile >= 104) {
                resetPath(loc, -1309737626);
                return;
            }

            if (code <= -866284755) {
                return;
            }

            if (zTile < 0) {
                resetPath(loc, -1309737626);
                return;
            }

            if (code <= -866284755) {
                throw new IllegalStateException();
            }

            if (zTile >= 104) {
                if (code <= -866284755) {
                    throw new IllegalStateException();
                }

                resetPath(loc, -1309737626);
                return;
            }

            // The distance is measured against the slot-0 node, the newest queued point, not
            // against the current position.
            int dx = loc.getXAlt(1792591988) - pathNodes[0].entries.getXAlt(1884774566);
            int dz = loc.getZAlt((byte) -15) - pathNodes[0].entries.getZAlt((byte) 0);
            moveTo(this, loc, Math.abs(dx), Math.abs(dz), 139898017);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tr.ad()");
        }
    }

    /**
     * Same toggle as setMoving, but it writes -1200 to sizeY in the moving case.
     */
    public void setMovingAlt(boolean moving) {
        RegionGrid region = worldView.grid;
        region.baseLevel = worldView.plane * 792933123;
        if (moving) {
            region.visible = false;
            region.sizeY = -1200;
            region.speed = 0.01F;
            region.animator.animate((byte) 38, (byte) 2, (byte) 20, (byte) 127);
        } else {
            region.visible = true;
            region.sizeY = 0;
            region.speed = 1.0F;
            region.animator.reset();
        }

    }

    /**
     * Teleports the entity. Position and slot 0 both become loc, the count drops to zero, and
     * pathStarted is cleared so that a later queued point restarts the walker.
     */
    public void resetPath(Location loc, int code) {
        try {
            position.copyFromWith(loc, -974007501);
            pathNodes[0].entries.copyFromWith(loc, 1118409040);
            pathLength = 0;
            pathStarted = false;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tr.af()");
        }
    }

    /**
     * Adds the worldView's scaled worldY to the animation set's checked X size; getSizeZ computes
     * the same value.
     */
    public int getSizeX(int code) {
        try {
            return worldView.worldY * 1639841984 + animationSet.getSizeXChecked((byte) 7);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tr.ag()");
        }
    }

    public void setRenderModeAt(SyncMode mode, int code) {
        try {
            this.renderMode = mode;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tr.ah()");
        }
    }

    public int getPathX(int code) {
        try {
            return position.getYOf((byte) -19);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tr.ai()");
        }
    }

    /**
     * Same toggle as setMovingAlt, wrapped; direction 7 throws IllegalStateException before the
     * moving branch writes anything.
     */
    public void setStationary(boolean stationary, byte direction) {
        try {
            RegionGrid region = worldView.grid;
            region.baseLevel = worldView.plane * 792933123;
            if (stationary) {
                if (direction == 7) {
                    throw new IllegalStateException();
                }

                region.visible = false;
                region.sizeY = -1200;
                region.speed = 0.01F;
                region.animator.animate((byte) 38, (byte) 2, (byte) 20, (byte) 127);
            } else {
                region.visible = true;
                region.sizeY = 0;
                region.speed = 1.0F;
                region.animator.reset();
            }

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tr.aj()");
        }
    }

    public int getPathY(short dy) {
        try {
            return position.getPlane((byte) 31);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tr.al()");
        }
    }

    public SyncMode getRenderMode(short code) {
        try {
            return renderMode;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tr.am()");
        }
    }

    /**
     * Like isStationary, but it reads grid.speedCopy, which the setMoving variants never write.
     */
    public boolean isWalking(int code) {
        boolean result;
        try {
            if (worldView.grid.speedCopy == 0.01F) {
                if (code >= 1913728463) {
                    throw new IllegalStateException();
                }

                result = true;
                return result;
            }

            result = false;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tr.an()");
        }

        return result;
    }

    @Override
    public int getWorldSizeX() {
        Node3 view;
        // Falls back to OverlayDefinition.colorTable's plane when interactId decodes to -1 or the
        // registry has no entry for it; otherwise it uses the registered view's plane.
        // getWorldSizeY and getViewSizeY repeat this lookup.
        return -1 == this.interactId * 119478677 || null == (view = client.entityRegistry.getEntry(this.interactId * 119478677, (short) 3211)) ? OverlayDefinition.colorTable.plane * 792933123 : view.plane * 792933123;
    }

    /**
     * Wrapped form of the same interactId lookup; getLevel delegates here.
     */
    @Override
    public int getViewSizeX(int code) {
        int level;
        try {
            if (-1 != this.interactId * 119478677) {
                if (code == Integer.MAX_VALUE) {
                    throw new IllegalStateException();
                }

                Node3 view = client.entityRegistry.getEntry(interactId * 119478677, (short) 3211);
                if (view != null) {
                    if (code == Integer.MAX_VALUE) {
                        throw new IllegalStateException();
                    }

                    return view.plane * 792933123;
                }
            }

            // Only the raw plane is taken here; the shared multiply on return applies to both this
            // and the found-view branch.
            level = OverlayDefinition.colorTable.plane;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tr.ap()");
        }

        return level * 792933123;
    }

    /**
     * isAtRest and isIdle are identical exact-equality checks against the moving speed.
     */
    public boolean isAtRest() {
        return worldView.grid.speed == 0.01F;
    }

    /**
     * Instance form of renderPath with the same code guard; code values at or below -575395902
     * throw before any slot moves.
     */
    public void renderModels(int dx, int dy, int code) {
        int i = 0;

        try {
            for (; i < pathNodes.length; ++i) {
                if (code <= -575395902) {
                    throw new IllegalStateException();
                }

                Location.translate(pathNodes[i].entries, dx, dy, -214277242);
            }

            Location.translate(position, dx, dy, -1308190463);
            pathWalker.apply(dx, dy, (byte) -112);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tr.ar()");
        }
    }

    @Override
    public int getWorldSizeY() {
        Node3 view;
        return -1 == this.interactId * 119478677 || null == (view = client.entityRegistry.getEntry(interactId * 119478677, (short) 3211)) ? OverlayDefinition.colorTable.plane * 792933123 : view.plane * 792933123;
    }

    /**
     * Builds a transform from the facing angle and the ground position, inverts it, and maps (x,
     * 0, y) through it. The result is then moved by this entity's size offsets.
     */
    public Vector buildTransform(int x, int y, int code) {
        try {
            Material material = new Material();
            Matrix4 matrix = BaseToken.acquire(37391482);
            // The low 11 bits of the plane value are read as a fraction of a full turn. For
            // example, 512 gives 512 / 2048 × 2π = π/2 radians, and 2048 wraps to 0.
            float angle = (float) ((position.getPlane((byte) -69) & 2047) / 2048.0F * (Math.PI * 2D));
            material.position.setEuler(angle, 0.0F, 0.0F, -307946876);
            material.ambient.set(position.getXAlt(1723392735), 0.0F, position.getZAlt((byte) -30), 415585644);
            matrix.setFromTransformInst(material, -1535061877);
            // Inverting the transform maps the point from world space into the entity's rotated,
            // positioned frame; buildTransformOffset skips this step and goes the other way.
            matrix.invertChecked(1505125459);
            material.reset(244869042);
            Vector result = matrix.projectPointChecked(x, 0.0F, y, 493556372);
            // The size offsets are applied after projection, in the entity's frame. The Y
            // component is always 0, so results stay on the ground plane.
            result.setTranslation(getSizeX(-588989341), 0.0F, getSizeSum(this, -89026353), -1023999147);
            // The matrix came from BaseToken.acquire and goes back through recycle once the result
            // vector has been produced.
            matrix.recycle(-809013032);
            return result;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tr.at()");
        }
    }

    /**
     * Adds the worldView's scaled worldZ to the animation set's Y size; the other size getters use
     * worldX or worldY.
     */
    public int getSizeY(int code) {
        try {
            return -1330605120 * worldView.worldZ + animationSet.getSizeY(1124342620);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tr.au()");
        }
    }

    /**
     * Same toggle as setMoving; only the sizeY written in the moving case differs.
     */
    public void setMovingFlag(boolean moving) {
        RegionGrid region = worldView.grid;
        region.baseLevel = worldView.plane * 792933123;
        if (moving) {
            region.visible = false;
            region.sizeY = 507118920;
            region.speed = 0.01F;
            region.animator.animate((byte) 38, (byte) 2, (byte) 20, (byte) 127);
        } else {
            region.visible = true;
            region.sizeY = 0;
            region.speed = 1.0F;
            region.animator.reset();
        }

    }

    /**
     * Counterpart of buildTransform. It subtracts the size offsets from (x, y) first, then
     * projects through the uninverted facing transform, so the rotation and the ground position
     * are applied last.
     */
    public Vector buildTransformOffset(int x, int y, byte offset) {
        try {
            Material material = new Material();
            Matrix4 matrix4 = BaseToken.acquire(-1473246040);
            float t = (float) ((position.getPlane((byte) 30) & 2047) / 2048.0F * (Math.PI * 2D));
            material.position.setEuler(t, 0.0F, 0.0F, -495368862);
            material.ambient.set(position.getXAlt(1478890872), 0.0F, position.getZAlt((byte) -26), 1974343419);
            // These offsets use the same getters that buildTransform applies afterwards, so both
            // directions share one reference point.
            int xOffset = x - getSizeX(-1023739192);
            int zOffset = y - getSizeSum(this, -679812455);
            matrix4.setFromTransformInst(material, 1453735347);
            material.reset(805917751);
            Vector result = matrix4.projectPointChecked(xOffset, 0.0F, zOffset, 292154950);
            matrix4.recycle(776678911);
            return result;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tr.aw()");
        }
    }

    @Override
    public int getViewSizeY() {
        Node3 view;
        return -1 == interactId * 119478677 || null == (view = client.entityRegistry.getEntry(interactId * 119478677, (short) 3211)) ? OverlayDefinition.colorTable.plane * 792933123 : view.plane * 792933123;
    }

    public boolean isIdle() {
        return worldView.grid.speed == 0.01F;
    }

    public final void noop(int x, int y) {
    }

    /**
     * getOffsetX, getOffsetY and getOffsetZ all return the same expression as getSizeSum.
     */
    public int getOffsetX() {
        return -1330605120 * worldView.worldX + animationSet.getSizeY(36100216);
    }

    public int getOffsetY() {
        return -1330605120 * worldView.worldX + animationSet.getSizeY(1404587551);
    }

    public void setRenderModeOnly(SyncMode mode) {
        this.renderMode = mode;
    }

    /**
     * Identical to getCurrentPosition, getCurrentPoint and getTargetPosition: an empty queue gives
     * the position, otherwise the slot-0 location.
     */
    public Location getPosition() {
        return pathLength * 89997183 == 0 ? position : pathNodes[0].entries;
    }

    public SyncMode getRenderModeValue() {
        return renderMode;
    }

    public int getOffsetZ() {
        return -1330605120 * worldView.worldX + animationSet.getSizeY(-1543088810);
    }

    /**
     * Unwrapped form of setDestination's tile check. The same test appears in moveToSafe,
     * moveToLimit and moveToBounded.
     */
    public final void moveToChecked(Location loc) {
        int xTile = Location.getXTileOf(loc, (byte) 2);
        int zTile = Location.getZOf(loc, (byte) 3);
        if (xTile >= 0 && xTile < 104 && zTile >= 0 && zTile < 104) {
            int dx = loc.getXAlt(801435106) - pathNodes[0].entries.getXAlt(1401219512);
            int dz = loc.getZAlt((byte) -112) - pathNodes[0].entries.getZAlt((byte) -45);
            moveTo(this, loc, Math.abs(dx), Math.abs(dz), 139898017);
        } else {
            resetPath(loc, -1309737626);
        }
    }

    public int getPathSize() {
        return position.getYOf((byte) -82);
    }

    public SyncMode getRenderModeCopy() {
        return renderMode;
    }

    public int getPathCount() {
        return position.getYOf((byte) -46);
    }

    public Location getCurrentPoint() {
        return pathLength * 89997183 == 0 ? position : pathNodes[0].entries;
    }

    public int getSizeZ() {
        return 1639841984 * worldView.worldY + animationSet.getSizeXChecked((byte) 7);
    }

    public final void moveToSafe(Location loc) {
        int xTile = Location.getXTileOf(loc, (byte) 2);
        int zTile = Location.getZOf(loc, (byte) 3);
        if (xTile >= 0 && xTile < 104 && zTile >= 0 && zTile < 104) {
            int dx = loc.getXAlt(1016190333) - pathNodes[0].entries.getXAlt(992236987);
            int dz = loc.getZAlt((byte) -52) - pathNodes[0].entries.getZAlt((byte) -88);
            moveTo(this, loc, Math.abs(dx), Math.abs(dz), 139898017);
        } else {
            resetPath(loc, -1309737626);
        }
    }

    public Location getTargetPosition() {
        return pathLength * 89997183 == 0 ? position : pathNodes[0].entries;
    }

    /**
     * The three renderPathTiles methods shift all ten slots, the position and the walker by (dx,
     * dy).
     */
    public void renderPathTiles(int dx, int dy) {
        for (int i = 0; i < pathNodes.length; i++) {
            Location.translate(pathNodes[i].entries, dx, dy, -259966248);
        }

        Location.translate(position, dx, dy, -278672331);
        pathWalker.apply(dx, dy, (byte) -23);
    }

    public void setRenderModeB(SyncMode mode) {
        this.renderMode = mode;
    }

    public void setRenderModeC(SyncMode mode) {
        this.renderMode = mode;
    }

    public int getPathIndex() {
        return position.getPlane((byte) 57);
    }

    /**
     * Unwrapped form of setModelData; it writes sizeX and sizeYCopy.
     */
    public void setAnimationSet(CacheConfig config) {
        this.animationSet = config;
        worldView.grid.sizeX = config.getSizeXChecked((byte) 7);
        worldView.grid.sizeYCopy = config.getSizeY(-688424445);
    }

    public int getPathEnd() {
        return position.getYOf((byte) -62);
    }

    public void renderPathTilesAlt(int dx, int dy) {
        for (int i = 0; i < pathNodes.length; ++i) {
            Location.translate(pathNodes[i].entries, dx, dy, -839319174);
        }

        Location.translate(position, dx, dy, -2048817960);
        pathWalker.apply(dx, dy, (byte) -113);
    }

    public void renderPathTilesB(int dx, int dy) {
        for (int i = 0; i < pathNodes.length; i++) {
            Location.translate(pathNodes[i].entries, dx, dy, -259966248);
        }

        Location.translate(position, dx, dy, -278672331);
        pathWalker.apply(dx, dy, (byte) -23);
    }

    /**
     * Unwrapped form of resetPath; it teleports to loc and empties the queue.
     */
    public void resetTo(Location loc) {
        position.copyFromWith(loc, -582973248);
        pathNodes[0].entries.copyFromWith(loc, -366912694);
        pathLength = 0;
        pathStarted = false;
    }

    @Override
    public int getPathDelta(byte code) {
        try {
            return position.getZAlt((byte) -120);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tr.cb()");
        }
    }

    /**
     * Advances movement by deltaTime. An empty queue snaps position onto slot 0's location;
     * otherwise the walker is restarted on the first step for a target and advanced on every call.
     */
    public final void stepPath(int deltaTime) {
        // With an empty queue, resetPath copies slot 0 into position. Since slot 0 holds the last
        // target, the entity is pinned there and any leftover walker state is discarded.
        if (pathLength * 89997183 == 0) {
            resetPath(pathNodes[0].entries, -1309737626);
        } else {
            // restart runs only once per target. Calling it on every step would keep restarting
            // the motion from the current position.
            if (!pathStarted) {
                pathWalker.restart(position, pathNodes[0], deltaTime, (byte) -2);
                pathStarted = true;
            }

            // The current queue count is passed to advance. When it returns true, the count drops
            // by one and pathStarted is cleared, so the next call restarts the walker on the new
            // slot-0 node.
            if (pathWalker.advance(position, deltaTime, pathLength * 89997183, 1625521959)) {
                pathLength -= -939360129;
                pathStarted = false;
            }

        }
    }

    @Override
    public int getLevel() {
        return getViewSizeX(1537061280);
    }

    /**
     * Same computation as buildTransformOffset: subtract the size offsets, then project through
     * the forward facing transform.
     */
    public Vector buildTransformA(int x, int y) {
        Material material = new Material();
        Matrix4 matrix = BaseToken.acquire(-1221811234);
        float angle = (float) ((position.getPlane((byte) -114) & 2047) / 2048.0F * (Math.PI * 2D));
        material.position.setEuler(angle, 0.0F, 0.0F, -1295023845);
        material.ambient.set(position.getXAlt(1368552316), 0.0F, position.getZAlt((byte) -76), 146554794);
        int xOffset = x - getSizeX(-1855352011);
        int zOffset = y - getSizeSum(this, 133742967);
        matrix.setFromTransformInst(material, 611303713);
        material.reset(1026295369);
        Vector result = matrix.projectPointChecked(xOffset, 0.0F, zOffset, -1369698543);
        matrix.recycle(1807672077);
        return result;
    }

    /**
     * Another copy of the forward, offset-first projection.
     */
    public Vector buildTransformB(int x, int y) {
        Material material = new Material();
        Matrix4 matrix = BaseToken.acquire(65897234);
        float angle = (float) ((position.getPlane((byte) 11) & 2047) / 2048.0F * (Math.PI * 2D));
        material.position.setEuler(angle, 0.0F, 0.0F, -891321992);
        material.ambient.set(position.getXAlt(1435970816), 0.0F, position.getZAlt((byte) -84), 2120777702);
        int xOffset = x - getSizeX(-564774914);
        int zOffset = y - getSizeSum(this, 383937210);
        matrix.setFromTransformInst(material, 1816563925);
        material.reset(-1500067289);
        Vector result = matrix.projectPointChecked(xOffset, 0.0F, zOffset, 246662733);
        matrix.recycle(1501231154);
        return result;
    }

    /**
     * Same bounds check as moveToChecked; in-range points are queued, out-of-range points teleport
     * the entity.
     */
    public final void moveToLimit(Location loc) {
        int xTile = Location.getXTileOf(loc, (byte) 2);
        int zTile = Location.getZOf(loc, (byte) 3);
        if (xTile >= 0 && xTile < 104 && zTile >= 0 && zTile < 104) {
            int dx = loc.getXAlt(1178095348) - pathNodes[0].entries.getXAlt(1656737278);
            int dz = loc.getZAlt((byte) -127) - pathNodes[0].entries.getZAlt((byte) -123);
            moveTo(this, loc, Math.abs(dx), Math.abs(dz), 139898017);
        } else {
            resetPath(loc, -1309737626);
        }
    }

    /**
     * Same step logic as stepPath, written with an early return.
     */
    public final void stepPathAlt(int deltaTime) {
        if (pathLength * 89997183 == 0) {
            resetPath(pathNodes[0].entries, -1309737626);
            return;
        }
        if (!pathStarted) {
            pathWalker.restart(position, pathNodes[0], deltaTime, (byte) -95);
            pathStarted = true;
        }
        if (pathWalker.advance(position, deltaTime, pathLength * 89997183, 1682434257)) {
            pathLength -= -939360129;
            pathStarted = false;
        }
    }

    /**
     * A further copy of stepPath; the count is decreased only when the walker's advance returns
     * true.
     */
    public final void stepPathScaled(int deltaTime) {
        if (pathLength * 89997183 == 0) {
            resetPath(pathNodes[0].entries, -1309737626);
        } else {
            if (!pathStarted) {
                pathWalker.restart(position, pathNodes[0], deltaTime, (byte) -76);
                pathStarted = true;
            }

            if (pathWalker.advance(position, deltaTime, pathLength * 89997183, 1731191931)) {
                pathLength -= -939360129;
                pathStarted = false;
            }

        }
    }

    /**
     * Unchecked form of moveTo. The count is raised by one below nine, the queue is rotated, and
     * slot 0 is set to loc and stamped with client.cycle. x and y do not affect the result.
     */
    public void shiftAndSet(Location loc, int x, int y) {
        if (pathLength * 89997183 < 9) {
            pathLength -= 939360129;
        }

        for (int i = pathLength * 89997183; i > 0; --i) {
            StringLongSorter node = pathNodes[i];
            pathNodes[i] = pathNodes[i - 1];
            pathNodes[i - 1] = node;
        }

        pathNodes[0].entries.copyFromWith(loc, -1190358136);
        pathNodes[0].count = client.cycle * -691647429;
    }

    public void shiftAndSetAlt(Location loc, int x, int y) {
        if (pathLength * 89997183 < 9) {
            pathLength -= 939360129;
        }

        for (int i = pathLength * 89997183; i > 0; --i) {
            StringLongSorter node = pathNodes[i];
            pathNodes[i] = pathNodes[i - 1];
            pathNodes[i - 1] = node;
        }

        pathNodes[0].entries.copyFromWith(loc, 1526914220);
        pathNodes[0].count = client.cycle * -691647429;
    }

    @Override
    public int getPlane(int code) {
        try {
            return position.getXAlt(1034937463);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tr.cv()");
        }
    }

    /**
     * Same inverse projection as buildTransform, without the exception wrapping.
     */
    public Vector buildTransformC(int x, int y) {
        Material material = new Material();
        Matrix4 matrix = BaseToken.acquire(-1662329606);
        float angle = (float) ((position.getPlane((byte) -6) & 2047) / 2048.0F * (Math.PI * 2D));
        material.position.setEuler(angle, 0.0F, 0.0F, -1050741970);
        material.ambient.set(position.getXAlt(1825912667), 0.0F, position.getZAlt((byte) -29), -97275146);
        matrix.setFromTransformInst(material, 1631227840);
        matrix.invertChecked(1215961230);
        material.reset(1668325917);
        Vector result = matrix.projectPointChecked(x, 0.0F, y, -235471241);
        result.setTranslation(getSizeX(-2068285587), 0.0F, getSizeSum(this, -920028601), -1023999147);
        matrix.recycle(-2036950240);
        return result;
    }

    /**
     * Another copy of the inverse projection followed by the size-offset translation.
     */
    public Vector buildTransformD(int x, int y) {
        Material material = new Material();
        Matrix4 matrix = BaseToken.acquire(1089574816);
        float angle = (float) ((position.getPlane((byte) 27) & 2047) / 2048.0F * (Math.PI * 2D));
        material.position.setEuler(angle, 0.0F, 0.0F, -1791974966);
        material.ambient.set(position.getXAlt(1124300121), 0.0F, position.getZAlt((byte) -15), 913186675);
        matrix.setFromTransformInst(material, 1213536595);
        matrix.invertChecked(916837026);
        material.reset(-2070034597);
        Vector result = matrix.projectPointChecked(x, 0.0F, y, -527025660);
        result.setTranslation(getSizeX(-1901464800), 0.0F, getSizeSum(this, -1146833871), -1023999147);
        matrix.recycle(-144861460);
        return result;
    }

    /**
     * Same 0..103 tile check before queueing; anything outside it resets the path to loc.
     */
    public final void moveToBounded(Location loc) {
        int xTile = Location.getXTileOf(loc, (byte) 2);
        int zTile = Location.getZOf(loc, (byte) 3);
        if (xTile >= 0 && xTile < 104 && zTile >= 0 && zTile < 104) {
            int dx = loc.getXAlt(1695880216) - pathNodes[0].entries.getXAlt(1861595748);
            int dz = loc.getZAlt((byte) -68) - pathNodes[0].entries.getZAlt((byte) -16);
            moveTo(this, loc, Math.abs(dx), Math.abs(dz), 139898017);
        } else {
            resetPath(loc, -1309737626);
        }
    }

    /**
     * Another copy of the inverse projection. The pooled matrix is returned before the vector is
     * handed back.
     */
    public Vector buildTransformE(int x, int y) {
        Material material = new Material();
        Matrix4 matrix = BaseToken.acquire(-1768191816);
        float angle = (float) ((position.getPlane((byte) -72) & 2047) / 2048.0F * (Math.PI * 2D));
        material.position.setEuler(angle, 0.0F, 0.0F, -845507346);
        material.ambient.set(position.getXAlt(1421238534), 0.0F, position.getZAlt((byte) -23), 1900228233);
        matrix.setFromTransformInst(material, -1475912959);
        matrix.invertChecked(1430826021);
        material.reset(1558439028);
        Vector result = matrix.projectPointChecked(x, 0.0F, y, -870861328);
        result.setTranslation(getSizeX(-469047791), 0.0F, getSizeSum(this, 999242049), -1023999147);
        matrix.recycle(-1955307899);
        return result;
    }

    @Override
    public int getBaseX() {
        return position.getZAlt((byte) -127);
    }

    @Override
    public int getBaseY() {
        return position.getXAlt(921478526);
    }

    @Override
    public int getBaseZ() {
        return position.getXAlt(1214876276);
    }

    @Override
    public int getHeightA() {
        return position.getXAlt(996891187);
    }

    @Override
    public int getHeightB() {
        return position.getXAlt(2013660313);
    }

    @Override
    public int getHeightC() {
        return position.getXAlt(1421056564);
    }

    @Override
    public int getWidthValue() {
        return position.getZAlt((byte) -18);
    }

    @Override
    public Node3 getWorldView() {
        return worldView;
    }

    @Override
    public int getPlaneValue() {
        return getPlane(-2121730630);
    }

    @Override
    public float getScale() {
        return 732307795 * position.x;
    }

    /**
     * Delegates to buildTransformOffset with a fixed third argument.
     */
    public Vector buildTransformF(int xOffset, int yOffset) {
        return buildTransformOffset(xOffset, yOffset, (byte) 106);
    }

    /**
     * Wrapped form of stepPath. A throw from the walker is rethrown with a tag, after any count
     * change already made.
     */
    public void stepPathTimed(int deltaTime) {
        try {
            if (pathLength * 89997183 == 0) {
                resetPath(pathNodes[0].entries, -1309737626);
            } else {
                if (!pathStarted) {
                    pathWalker.restart(position, pathNodes[0], deltaTime, (byte) -111);
                    pathStarted = true;
                }

                if (pathWalker.advance(position, deltaTime, pathLength * 89997183, 1653046752)) {
                    pathLength -= -939360129;
                    pathStarted = false;
                }

            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tr.az()");
        }
    }

    /**
     * Shifts the whole path by (x, y) through renderPath; the code value passed stays above the
     * threshold at which that method throws.
     */
    public void renderAtPosition(int x, int y) {
        renderPath(this, x, y, -107951070);
    }

    @Override
    public float getRotation() {
        return -1276273555 * position.z;
    }

    /**
     * Delegates to getPathDelta, which reads the position's Z value.
     */
    @Override
    public int getInteractCount() {
        return getPathDelta((byte) -71);
    }
}
