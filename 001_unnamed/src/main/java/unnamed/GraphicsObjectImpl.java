/*
 * Represents a timed graphic effect at a local position that is driven by an animation sequence
 * taken from its definition. The constructor loads the definition and picks its animation, or
 * marks the object finished when there is none, then posts a GraphicsObjectCreated event. Each
 * tick, one of the advance methods adds elapsed ticks to an accumulator, steps frames, calls
 * Tier2.dispatchSpawn for each frame it reaches, and sets finished once the frames run out. The
 * model getters pose the definition at the current frame, or at frame -1 once finished. The class
 * also carries unrelated static helpers for actor animation, name sorting and world-to-screen
 * projection.
 */
package unnamed;

import net.runelite.api.GraphicsObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.GraphicsObjectCreated;

public final class GraphicsObjectImpl extends RenderableEntity implements GraphicsObject {

    public static final int OBJECT_TYPE_A = 46;
    public static final int OBJECT_TYPE_B = 49;

    /**
     * Set once the animation runs past its last frame, or at construction when the definition has
     * no animation; while true, every advance method returns at once and the model getters ask for
     * frame -1.
     */
    boolean finished;
    /**
     * Stays null when the object is built already finished; the advance methods read it only while
     * finished is false.
     */
    AnimSequence animation;
    int frame;
    /**
     * Holds ticks carried into the current frame in the frame-length mode; each whole frame length
     * is subtracted as a frame is passed, so the remainder carries over to the next call.
     */
    int accumulator;

    /**
     * x, y, z, id, level and startCycle are each stored multiplied by one constant and read
     * through another; every read and every write in this class uses the same pair for a given
     * field, so new accesses must match them.
     */
    int x;
    int y;
    int z;
    int id;
    int level;
    int startCycle;

    /**
     * Passed to every dispatchSpawn call and used as the third argument of LocalPoint in
     * getLocation.
     */
    Node3 plane;

    static final int MAX_DISTANCE = 5;

    /**
     * The constructor calls this last, so listeners receive an object whose id, position and
     * animation are already set.
     */
    public void postCreatedEvent() {
        GraphicsObjectCreated event = new GraphicsObjectCreated(this);
        ReflectLinker.activeClient.getCallbacks().post(event);
    }

    @Override
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setY(int y) {
        this.y = y * 1675343525;
    }

    @Override
    public boolean finished() {
        return finished;
    }

    @Override
    public int getAnimationFrame() {
        return this.frame * -513314587;
    }

    @Override
    public int getId() {
        return this.id * 1625796813;
    }

    @Override
    public int getLevel() {
        return this.level * -1342436349;
    }

    @Override
    public LocalPoint getLocation() {
        // Builds a new LocalPoint on each call from x and y only; z and level are not part of it.
        return new LocalPoint(getX(), getY(), plane);
    }

    @Override
    public int getStartCycle() {
        return this.startCycle * 1242994835;
    }

    @Override
    public int getZ() {
        return this.z * -1188767781;
    }

    public int getY() {
        return y * -164806355;
    }

    public int getX() {
        return x * 970777365;
    }

    public void setX(int x) {
        this.x = x * -1624288195;
    }

    /**
     * Loads the definition for id and asks for the model posed at the current frame, or at frame
     * -1 once finished; a RuntimeException is wrapped with a location tag and rethrown.
     */
    public Model2 getModelInternal() {
        Model2 model;
        try {
            ObjectDefinition3 definition = PackedKeys.loadRecord(this.id * 1625796813, (byte) -51);
            if (!this.finished) {
                model = definition.getTransformedModelChecked(this.frame * -513314587, (byte) -1);
            } else {
                model = definition.getTransformedModelChecked(-1, (byte) 41);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "br.aj()");
        }

        return model == null ? null : model;
    }

    @Override
    public final Model2 getBaseModel() {
        // Does the same lookup as getModelInternal but without the exception wrapping, so failures
        // propagate unchanged.
        ObjectDefinition3 proxies = PackedKeys.loadRecord(this.id * 1625796813, (byte) -126);
        Model2 model;

        if (!finished) {
            model = proxies.getTransformedModelChecked(frame * -513314587, (byte) 69);
        } else {
            model = proxies.getTransformedModelChecked(-1, (byte) -44);
        }

        return model == null ? null : model;
    }

    @Override
    public AnimSequence getAnimation() {
        return animation;
    }

    @Override
    public final Model2 getAltModel() {
        // Does the same lookup again, also without wrapping.
        ObjectDefinition3 proxies = PackedKeys.loadRecord(this.id * 1625796813, (byte) -111);
        Model2 model;

        if (!finished) {
            model = proxies.getTransformedModelChecked(frame * -513314587, (byte) -102);
        } else {
            model = proxies.getTransformedModelChecked(-1, (byte) -16);
        }

        return model == null ? null : model;
    }

    @Override
    public final Model2 getCurrentModel(byte tick) {
        // tick is ignored; the model depends only on id, frame and finished.
        return getModelInternal();
    }

    public final void advance(int ticks, int unused) {
        // unused is ignored; all the work happens in advanceBy.
        advanceBy(ticks);
    }

    /**
     * isMayaLoaded chooses between two stepping modes: when it is false, accumulated ticks are
     * consumed frame by frame against frameLengths; when it is true, the frame index moves by
     * ticks and is compared against getFrameLength. Failures are wrapped with a location tag.
     */
    public void advanceBy(int ticks) {
        try {
            if (!this.finished) {
                this.accumulator += ticks * 1278575599;

                if (!this.animation.isMayaLoaded((byte) -103)) {
                    // Loops while the stored ticks exceed the current frame's length, so one call
                    // can pass several frames; with frame lengths 4, 4, 4 and an accumulator of 9,
                    // two frames are passed and 1 tick remains. A count exactly equal to the
                    // length does not advance.
                    while (this.accumulator * -1393685745 > this.animation.frameLengths[this.frame * -513314587]) {
                        this.accumulator -= this.animation.frameLengths[this.frame * -513314587] * 1278575599;
                        this.frame += (164547821);

                        // The bounds check runs before dispatchSpawn, so an index past the last
                        // frame is never dispatched.
                        if (this.frame * -513314587 >= this.animation.frames.length) {
                            this.finished = true;
                            return;
                        }

                        // Called once for each frame reached, with the frame index and the
                        // object's x and y.
                        Tier2.dispatchSpawn(this.plane, this.animation, -513314587 * this.frame, this.x * 970777365, this.y * -164806355, false, -1728566992);
                    }
                } else {
                    // In this mode the accumulator is raised but never consumed; finished is set
                    // when the frame reaches getFrameLength, and otherwise a single dispatchSpawn
                    // is sent for the frame landed on, not for the frames skipped.
                    this.frame += (164547821 * ticks);
                    if (this.frame * -513314587 >= this.animation.getFrameLength(-749342072)) {
                        this.finished = true;
                    } else {
                        Tier2.dispatchSpawn(this.plane, this.animation, -513314587 * this.frame, 970777365 * this.x, this.y * -164806355, false, -1728566992);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "br.ap()");
        }
    }

    /**
     * Steps exactly like advanceBy, without the exception wrapping, using early returns where
     * advanceBy uses else branches.
     */
    public final void advanceInternal(int ticks) {
        if (!this.finished) {
            this.accumulator += 1278575599 * ticks;
            if (!this.animation.isMayaLoaded((byte) -9)) {
                while (-1393685745 * this.accumulator > this.animation.frameLengths[-513314587 * this.frame]) {
                    this.accumulator -= this.animation.frameLengths[this.frame * -513314587] * 1278575599;
                    int currentFrame = this.frame + 164547821;
                    this.frame = currentFrame;

                    if (-513314587 * currentFrame >= this.animation.frames.length) {
                        this.finished = true;
                        return;
                    }

                    Tier2.dispatchSpawn(this.plane, this.animation, -513314587 * currentFrame, this.x * 970777365, this.y * -164806355, false, -1728566992);
                }

                return;
            }

            this.frame += (164547821 * ticks);
            if (this.frame * -513314587 >= this.animation.getFrameLength(-749342072)) {
                this.finished = true;
            } else {
                Tier2.dispatchSpawn(this.plane, this.animation, -513314587 * this.frame, this.x * 970777365, this.y * -164806355, false, -1728566992);
            }

        }
    }

    /**
     * Applies the same stepping once more, returning first when the object is already finished.
     */
    public final void stepAnimation(int ticks) {
        if (this.finished) {
            return;
        }
        this.accumulator += ticks * 1278575599;

        if (!this.animation.isMayaLoaded((byte) 25)) {
            while (this.accumulator * -1393685745 > this.animation.frameLengths[this.frame * -513314587]) {
                this.accumulator -= this.animation.frameLengths[this.frame * -513314587] * 1278575599;
                this.frame += (164547821);

                if (this.frame * -513314587 >= this.animation.frames.length) {
                    this.finished = true;
                    return;
                }

                Tier2.dispatchSpawn(this.plane, this.animation, -513314587 * this.frame, this.x * 970777365, this.y * -164806355, false, -1728566992);
            }
        } else {
            this.frame += (164547821 * ticks);
            if (this.frame * -513314587 >= this.animation.getFrameLength(-749342072)) {
                this.finished = true;
            } else {
                Tier2.dispatchSpawn(this.plane, this.animation, -513314587 * this.frame, this.x * 970777365, this.y * -164806355, false, -1728566992);
            }
        }
    }

    /**
     * Starts anim on an actor according to restart rules and priority. When anim equals the
     * running sequence, only its definition's restartMode acts: mode 1 rewinds frame, cycle, delay
     * and loops, mode 2 clears loops only, and no event is posted. Otherwise the new sequence is
     * set unless the running one outranks it, then the change is flagged or posted and all
     * sequence state is reset.
     */
    public static void setAnimationOn(Actor2 entity, int anim, int frameOffset, byte check) {
        try {
            int current = entity.sequence;
            if (anim == current * -211433003) {
                // With check 3 or less, the call changes nothing when anim equals the current
                // sequence or is anything other than -1; only a switch to -1 from a different
                // sequence still goes through.
                if (check <= 3) {
                    return;
                }
                // When both the requested and the current sequence are -1, control falls through
                // and the state is reset as for a new start.
                if (-1 != anim) {
                    int restartMode = ParamDefinition.loadAnimation(anim, 1969842241).restartMode * -56769107;
                    if (restartMode == 1) {
                        entity.sequenceFrame = 0;
                        entity.sequenceFrameCycle = 0;
                        entity.sequenceDelay = -359428513 * frameOffset;
                        entity.sequenceLoops = 0;
                    }

                    if (restartMode == 2) {
                        entity.sequenceLoops = 0;
                    }
                    return;
                }
            }

            // A switch to -1 skips the priority test and always replaces the running sequence; any
            // other anim needs a priority no lower than the current one, so equal priority
            // replaces it.
            if (anim != -1) {
                if (check <= 3) {
                    return;
                }
                // A running animation of higher priority is not replaced
                if (current * -211433003 != -1
                        && ParamDefinition.loadAnimation(anim, 2134383106).priority * -1915224377
                        < ParamDefinition.loadAnimation(entity.sequence * -211433003, 1287161714).priority * -1915224377) {
                    return;
                }
            }

            entity.sequence = 1356408701 * anim;

            // When flagsEnabled is set, the actor is cast to CodecState and bit 0x2 is set instead
            // of posting AnimationChanged, so listeners are not notified here in that mode.
            if (CodecState.flagsEnabled) {
                ((CodecState) entity).flags |= 0x2;
            } else {
                AnimationChanged event = new AnimationChanged();
                event.setActor(entity);
                ReflectLinker.activeClient.getCallbacks().post(event);
            }

            entity.sequenceFrame = 0;
            entity.sequenceFrameCycle = 0;
            entity.sequenceDelay = -359428513 * frameOffset;
            entity.sequenceLoops = 0;
            // sequencePathLength takes the actor's moveCounter at the moment the sequence starts.
            entity.sequencePathLength = 1733454383 * entity.moveCounter;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "br.ic()");
        }
    }

    /**
     * Stores each argument through its field's multiplier, loads the definition for id to find its
     * animation, and posts the created event last.
     */
    public GraphicsObjectImpl(Node3 plane, int id, int level, int x, int y, int z, int graphicsDelay, int currentCycle) {
        this.finished = false;
        this.frame = 0;
        this.accumulator = 0;
        this.plane = plane;
        this.id = -2144355323 * id;
        this.level = level * -745275733;
        this.x = x * -1624288195;
        this.y = y * 1675343525;
        this.z = z * -725922733;
        // startCycle holds currentCycle plus graphicsDelay, so cycle 100 with a delay of 20 stores
        // the value for 120.
        this.startCycle = (currentCycle + graphicsDelay) * 2001094043;
        // An overlayId of -1 means there is no animation, so the object starts finished and
        // animation stays null.
        int spot = PackedKeys.loadRecord(id, (byte) -65).overlayId * 1901225809;
        if (-1 != spot) {
            this.finished = false;
            this.animation = ParamDefinition.loadAnimation(spot, -1172227459);
        } else {
            this.finished = true;
        }

        postCreatedEvent();
    }

    /**
     * Leaves every field at its default, with animation null and finished false, and posts no
     * event; advancing such an object before animation is set throws a NullPointerException.
     */
    public GraphicsObjectImpl() {
    }

    /**
     * Sorts the whole names array by passing bounds 0 and length - 1 to quickSort, with keys
     * passed alongside; an empty array gives bounds 0 and -1.
     */
    public static void sortNames(String[] names, short[] keys, int unused) {
        try {
            Sorting.quickSort(names, keys, 0, names.length - 1, (byte) 1);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "br.ap()");
        }
    }

    public static EntryData getEntryData(EntryHolder holder) {
        // A null holder is dereferenced on purpose, so the call throws
        if (holder == null) {
            holder.validate();
        }
        return holder.data;
    }

    /**
     * Static form of the same stepping, applied to entity.
     */
    public static void advanceFrame(GraphicsObjectImpl entity, int ticks) {
        // A null entity is dereferenced on purpose, so the call throws
        if (entity == null) {
            entity.postCreatedEvent();
        }
        if (entity.finished) {
            return;
        }
        entity.accumulator += ticks * 1278575599;

        if (!entity.animation.isMayaLoaded((byte) 93)) {
            while (entity.accumulator * -1393685745 > entity.animation.frameLengths[entity.frame * -513314587]) {
                entity.accumulator -= entity.animation.frameLengths[entity.frame * -513314587] * 1278575599;
                entity.frame += (164547821);

                if (entity.frame * -513314587 >= entity.animation.frames.length) {
                    entity.finished = true;
                    return;
                }

                Tier2.dispatchSpawn(entity.plane, entity.animation, -513314587 * entity.frame, entity.x * 970777365, entity.y * -164806355, false, -1728566992);
            }
        } else {
            entity.frame += (164547821 * ticks);
            if (entity.frame * -513314587 >= entity.animation.getFrameLength(-749342072)) {
                entity.finished = true;
            } else {
                Tier2.dispatchSpawn(entity.plane, entity.animation, -513314587 * entity.frame, entity.x * 970777365, entity.y * -164806355, false, -1728566992);
            }

        }
    }


    /**
     * Projects a scene point into client.projectedX and client.projectedY, writing -1 to both when
     * the point is outside the accepted range or too close in depth. A screenOffsetX of 128 or
     * more requires check 0, otherwise the call throws.
     */
    public static void projectToScreen(Node3 level, int screenOffsetX, int screenOffsetY, int tileX, int tileY, int heightOffset, byte check) {
        try {
            if (screenOffsetX >= 128) {
                if (check != 0) {
                    throw new IllegalStateException();
                }
                // Only offsets from 128 to 13056 on both axes are projected; a value such as 64 or
                // 13100 yields -1.
                if ((screenOffsetX <= 13056) && (screenOffsetY >= 128) && (screenOffsetY <= 13056)) {
                    // The terrain height at the tile, minus heightOffset, becomes the vertical
                    // coordinate.
                    int height = OpcodeHandlers.getInterpolatedHeight(level, tileX, tileY, level.plane * 792933123, (short) 206) - heightOffset;

                    // Subtracts three client values from the offsets and the height before
                    // rotating.
                    screenOffsetX -= 1902216119 * ClientCoords.cameraX;
                    height -= 2037321977 * WidgetRegistry.cameraY;
                    screenOffsetY -= -113374809 * PfComparator.scriptCounter;

                    // Reads sine and cosine for two angles from Renderer tables; each product is
                    // shifted right by 16, which treats the table values as 16-bit fixed point.
                    int sinPitch = Renderer.sinTable[-53317489 * MapRegion2.count];
                    int cosPitch = Renderer.cosTable[-53317489 * MapRegion2.count];
                    int sinOrientation = Renderer.sinTable[-120825281 * TextLayout.debugCount];
                    int cosOrientation = Renderer.cosTable[-120825281 * TextLayout.debugCount];

                    // The first rotation mixes x and y; temp holds the new x so that the new y is
                    // computed from the old x before x is overwritten.
                    int temp = sinOrientation * screenOffsetY + cosOrientation * screenOffsetX >> 16;

                    screenOffsetY = cosOrientation * screenOffsetY - sinOrientation * screenOffsetX >> 16;
                    screenOffsetX = temp;

                    // The second rotation mixes height and depth, again through temp.
                    temp = cosPitch * height - sinPitch * screenOffsetY >> 16;
                    screenOffsetY = sinPitch * height + cosPitch * screenOffsetY >> 16;
                    height = temp;

                    // A depth below 50 gives -1, which also keeps the division away from zero.
                    if (screenOffsetY >= 50) {
                        // The perspective divide is zoom times the offset over depth, plus half
                        // the viewport size; zoom 512, x 100, depth 400 and width 760 give 128 +
                        // 380 = 508 before scaling.
                        client.projectedX = (client.viewportZoom * 1874270005 * screenOffsetX / screenOffsetY + client.viewportWidth * -8548079 / 2) * 585743957;
                        client.projectedY = (client.viewportHeight * 819474861 / 2 + client.viewportZoom * 1874270005 * height / screenOffsetY) * 1643822369;
                    } else {
                        client.projectedX = 585743957 * -1;
                        client.projectedY = 1643822369 * -1;
                    }
                    return;
                }
            }
            client.projectedX = -1 * 585743957;
            client.projectedY = -1 * 1643822369;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "br.jh()");
        }
    }

}
