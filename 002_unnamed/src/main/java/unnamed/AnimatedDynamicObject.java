/*
 * Represents a placed scene object that may play an animation sequence. Before building its model,
 * it advances that sequence by the game cycles elapsed since animCycle, then places the object's
 * model at the mean terrain height under its footprint. The constructor sets the encoded object,
 * rotation, plane and tile fields, picks a start frame, and announces the sequence through
 * initAnimation; the start frame is continued from a replaced object, randomized, or zero. The
 * model builders and onAnimCycleCountChanged share animation, animFrame and animCycle: every build
 * changes them, and animFrame may hold packed interpolation bits that getModelPreservingFrame
 * strips around getModelCopy. Static helpers sit alongside: a script opcode handler for
 * world-map-area and clan-channel opcodes, a readiness check, a dialog event poster and a keyframe
 * curve interpolator.
 */
package unnamed;

import net.runelite.api.DialogOption;
import net.runelite.api.events.DialogProcessed;
import net.runelite.api.events.DynamicObjectAnimationChanged;
import net.runelite.rs.api.RSDynamicObject;
import net.runelite.rs.api.RSRenderable;
import net.runelite.rs.api.RSSequenceDefinition;

public class AnimatedDynamicObject extends Renderable implements RSDynamicObject {

    static OutputBuffer selectedHandle;
    /**
     * Map area that opcode 3800 copies into WorldMapArea.mapManager; while it is null that opcode
     * pushes 0 and leaves the current selection as it was.
     */
    static Archive cachedHandle;
    // Int fields hold encoded values; multiplying by the paired constant decodes them.
    int objectId;
    int offsetX;
    int rotation;
    int plane;
    int tileX;
    int tileY;
    /**
     * Sequence being played; null means no animation, either because none was given or because a
     * model build ran it past its last valid frame.
     */
    AnimSequence animation;
    /**
     * Frame index for frame-based sequences, or a running position for sequences where
     * isMayaAnim() is true; with interpolation on it can hold a negative packed value written by
     * onAnimCycleCountChanged.
     */
    int animFrame;
    /**
     * Game cycle counted as the start of the current frame; every model builder measures elapsed
     * cycles from it and resets it after advancing.
     */
    int animCycle;

    /**
     * A seq of -1 gives a static object with no animation. full asks for a random start point, and
     * oldDynamicObject is the object being replaced, whose progress is kept when it plays the same
     * sequence.
     */
    AnimatedDynamicObject(int id, int offX, int rot, int pl, int tx, int ty, int seq, boolean full, RenderableEntity oldDynamicObject) {
        objectId = id * 995429631;
        offsetX = offX * 497919565;
        rotation = rot * -1373813069;
        plane = pl * -1810252155;
        tileX = tx * -808808993;
        tileY = ty * -601521643;
        if (-1 != seq) {
            animation = SceneType.getSequenceDefinition(seq, -1012472926);
            animFrame = 0;
            animCycle = 2054720965 * client.gameCycle - 292883503;
            // Called after each change to animCycle so the packed interpolation bits in animFrame
            // follow the new start cycle.
            onAnimCycleCountChanged(-1);
            // Only sequences whose decoded priority is zero may take over the previous object's
            // frame and cycle; any other priority always starts fresh below.
            if (animation.priority * -1915224377 == 0) {
                if (oldDynamicObject != null && oldDynamicObject instanceof AnimatedDynamicObject) {
                    AnimatedDynamicObject previous = (AnimatedDynamicObject) oldDynamicObject;
                    // Reference comparison: the previous object must hold the very same sequence
                    // instance, not merely an equal one.
                    if (animation == previous.animation) {
                        animFrame = previous.animFrame * 1;
                        animCycle = 1 * previous.animCycle;
                        onAnimCycleCountChanged(-1);
                        // The early return skips the random start below, but initAnimation still
                        // runs, so the change event is posted on this path as well.
                        initAnimation(id, offX, rot, pl, tx, ty, seq, full, oldDynamicObject);
                        return;
                    }
                }
            }
            // Randomizing needs both full and a decoded frameStep other than -1; otherwise the
            // sequence begins at frame 0 on the construction cycle.
            if (full) {
                if (-1 != animation.frameStep * 1840097905) {
                    if (!animation.isMayaAnim()) {
                        // Frame-based start: a random frame index, then animCycle moves back by a
                        // random part of that frame's length so copies drift out of step. Example:
                        // 4 frames and a first draw of 0.6 give frame 2; if frame 2 lasts 5 cycles
                        // and the second draw is 0.5, animCycle moves back 2 cycles.
                        animFrame = 337493695 * (int) (Math.random() * (double) animation.frames.length);
                        animCycle -= (int) (Math.random() * (double) animation.frameLengths[-2093698753 * animFrame]) * 292883503;
                        onAnimCycleCountChanged(-1);
                    } else {
                        // Position-based start: a random point below getFrameCount(); animCycle
                        // stays at the construction cycle and onAnimCycleCountChanged is not
                        // called on this branch.
                        animFrame = 337493695 * (int) (Math.random() * (double) animation.getFrameCount());
                    }
                }
            }
        }
        // Reached by every path that did not return early, including seq -1, for which
        // initAnimation posts nothing.
        initAnimation(id, offX, rot, pl, tx, ty, seq, full, oldDynamicObject);
    }

    /**
     * Runs map-area (3800-3822), clan-channel (3850-3861) and 3890 script opcodes against the
     * shared ScriptState stacks. It returns 1 when op is handled, and 2 when it is not, leaving
     * both stacks untouched. Most branches throw unless opcodeMagic is below -243494781; 3807,
     * 3809, 3822 and 3858 skip that check. Any RuntimeException, including a null selection or a
     * bad index, is rethrown through Errors.wrap.
     */
    static int executeOpcode(int op, ScriptDefinition definition, boolean desperate, int opcodeMagic) {
        // Stays 0; only opcode 3890 reads it, as its false value.
        int result = 0;
        try {
            if (3800 == op) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                if (cachedHandle != null) {
                    if(opcodeMagic >= -243494781) {
                        throw new IllegalStateException();
                    }
                    // Push idiom used throughout: the pointer moves first and the value is written
                    // one slot below the new top; the idiom with the opposite sign pops, reading
                    // the slot at the new top.
                    ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 1;
                    // The selection is global: later map-area opcodes read
                    // WorldMapArea.mapManager, so a successful 3800 or 3801 must come before them.
                    WorldMapArea.mapManager = cachedHandle;
                } else {
                    ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
                }

                return 1;
            }
            if (3801 == op) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                // Pops the area index; an index outside client.mapManagers throws and is wrapped,
                // while an empty slot pushes 0 and keeps the previous selection.
                int index = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                if (client.mapManagers[index] != null) {
                    if(opcodeMagic >= -243494781) {
                        throw new IllegalStateException();
                    }
                    ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 1;
                    WorldMapArea.mapManager = client.mapManagers[index];
                } else {
                    ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
                }

                return 1;
            }
            if (op == 3802) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                // Reads the selected area; if no area was ever selected this throws on the null
                // mapManager and is wrapped.
                ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = WorldMapArea.mapManager.origin;
                return 1;
            }
            if (op == 3803) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                // The boolean is pushed as 1 or 0 because the int stack holds only ints.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = WorldMapArea.mapManager.highX ? 1 : 0;
                return 1;
            }
            if (op == 3804) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = WorldMapArea.mapManager.lowY;
                return 1;
            }
            if (3805 == op) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = WorldMapArea.mapManager.highY;
                return 1;
            }
            if (op == 3806) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = WorldMapArea.mapManager.visible;
                return 1;
            }
            if (3807 == op) {
                // Pushed as stored, and like 3809 and 3822 this branch performs no opcodeMagic
                // check.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = WorldMapArea.mapManager.layers;
                return 1;
            }
            if (3809 == op) {
                // planeCount is multiplied by its paired constant before pushing, as scaleFactor,
                // maxTiles and tileCount are below.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 609780291 * WorldMapArea.mapManager.planeCount;
                return 1;
            }
            if (op == 3810) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                int index = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                // Pops an index and pushes the zoomLevels string at it; an index past the array
                // throws and is wrapped.
                ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = WorldMapArea.mapManager.zoomLevels[index];
                return 1;
            }
            if (3811 == op) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                int index = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = WorldMapArea.mapManager.counts[index];
                return 1;
            }
            if (op == 3812) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 2066313809 * WorldMapArea.mapManager.scaleFactor;
                return 1;
            }
            if (op == 3813) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                int index = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = WorldMapArea.mapManager.ranges[index];
                return 1;
            }
            if (3814 == op) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                // Pops three ints at once; they are read back in push order, so the script pushes
                // level, then x, then y.
                CharTools.stackPointer -= -25344609;
                int level = ScriptState.intStack[-992361699 * CharTools.stackPointer];
                int x = ScriptState.intStack[-992361699 * CharTools.stackPointer + 1];
                int y = ScriptState.intStack[-992361699 * CharTools.stackPointer + 2];
                // Pushes whatever int isInsideArea returns for that level and position.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = WorldMapArea.mapManager.isInsideArea(level, x, y, (byte) -28);
                return 1;
            }
            if (op == 3815) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 1492537853 * WorldMapArea.mapManager.maxTiles;
                return 1;
            }
            if (op == 3816) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 977974859 * WorldMapArea.mapManager.tileCount;
                return 1;
            }
            if (op == 3817) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                // Pops a string off the string stack and pushes the int lookupName gives for it.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = WorldMapArea.mapManager.lookupName(ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649], 1098460015);
                return 1;
            }
            if (op == 3818) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                // Rewrites the top int in place with the getLayerOffsets() entry it indexes, so
                // the stack depth does not change.
                ScriptState.intStack[-992361699 * CharTools.stackPointer - 1] = WorldMapArea.mapManager.getLayerOffsets((byte) -5)[ScriptState.intStack[-992361699 * CharTools.stackPointer - 1]];
                return 1;
            }
            if (op == 3819) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                // Pops two ints: firstArg is the one pushed first, yet sendFollowRequest gets the
                // later-pushed value as its first argument.
                CharTools.stackPointer -= -16896406;
                int firstArg = ScriptState.intStack[-992361699 * CharTools.stackPointer];
                ClientPlayer.sendFollowRequest(ScriptState.intStack[CharTools.stackPointer * -992361699 + 1], firstArg, 855399495);
                return 1;
            }
            if (3820 == op) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                int index = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                // Pops an index and pushes the tileLayers entry at it.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = WorldMapArea.mapManager.tileLayers[index];
                return 1;
            }
            if (op == 3821) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                // Pops three ints: the first pushed becomes sendWidgetAction's second argument,
                // the middle one becomes flag, and the last pushed is passed first.
                CharTools.stackPointer -= -25344609;
                int firstArg = ScriptState.intStack[-992361699 * CharTools.stackPointer];
                boolean flag;
                // flag is true only for exactly 1; any other value, including 2 or -1, gives
                // false.
                if (ScriptState.intStack[CharTools.stackPointer * -992361699 + 1] == 1) {
                    if(opcodeMagic >= -243494781) {
                        throw new IllegalStateException();
                    }
                    flag = true;
                } else {
                    flag = false;
                }

                OrderComparator.sendWidgetAction(ScriptState.intStack[CharTools.stackPointer * -992361699 + 2], firstArg, flag, 993311164);
                return 1;
            }
            if (3822 == op) {
                int index = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                // Pops an index and pushes that tileFlags entry as 1 or 0, without any opcodeMagic
                // check.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = WorldMapArea.mapManager.tileFlags[index] ? 1 : 0;
                return 1;
            }
            if (3850 == op) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                // The clan-channel opcodes mirror the map-area ones: this selects CacheKey2.store
                // into CurveBuilder.current and pushes 1, or pushes 0 and keeps the old selection.
                if (CacheKey2.store != null) {
                    if(opcodeMagic >= -243494781) {
                        throw new IllegalStateException();
                    }
                    ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 1;
                    CurveBuilder.current = CacheKey2.store;
                } else {
                    ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
                }

                return 1;
            }
            if (op == 3851) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                int index = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                if (client.clanChannels[index] != null) {
                    if(opcodeMagic >= -243494781) {
                        throw new IllegalStateException();
                    }
                    ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 1;
                    CurveBuilder.current = client.clanChannels[index];
                    // Stores the chosen index, encoded, in MusicPatch.loadCount for opcode 3859 to
                    // read back, so 3859 needs a prior successful 3851; selecting through 3850
                    // does not update it.
                    MusicPatch.loadCount = index * -408650955;
                } else {
                    ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
                }

                return 1;
            }
            if (op == 3852) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                // Reads CurveBuilder.current; with nothing selected this throws and is wrapped.
                ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = CurveBuilder.current.name;
                return 1;
            }
            if (op == 3853) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = CurveBuilder.current.talkRank;
                return 1;
            }
            if (3854 == op) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = CurveBuilder.current.kickRank;
                return 1;
            }
            if (3855 == op) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                // Pushes getMemberCount(); opcodes 3856 to 3858 take member indexes that must lie
                // inside the members list or the get call throws.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = CurveBuilder.current.getMemberCount();
                return 1;
            }
            if (op == 3856) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                int index = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                // Pops a member index and pushes that member's name as raw text; each member entry
                // is cast to ClanChannelUser.
                ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = DisplayName.rawTextOf(((ClanChannelUser) CurveBuilder.current.members.get(index)).nameRef, 24005);
                return 1;
            }
            if (3857 == op) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                int index = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = ((ClanChannelUser) CurveBuilder.current.members.get(index)).rankId;
                return 1;
            }
            if (op == 3858) {
                int index = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                // world is multiplied by its paired constant before pushing; this branch has no
                // opcodeMagic check.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 1827219617 * ((ClanChannelUser) CurveBuilder.current.members.get(index)).world;
                return 1;
            }
            if (op == 3859) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                int index = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                // Pops one int and passes it, with the channel index stored by 3851, to
                // sendComponentAction; nothing is pushed.
                ByteArrayCopy.sendComponentAction(MusicPatch.loadCount * 492584733, index, -1554709844);
                return 1;
            }
            if (3860 == op) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                // Pops a name string and pushes the index findMemberIndexChecked returns for it.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = CurveBuilder.current.findMemberIndexChecked(ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649], -1403435535);
                return 1;
            }
            if (op == 3861) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                // Like 3818, rewrites the top int in place by mapping it through sortedIndices().
                ScriptState.intStack[-992361699 * CharTools.stackPointer - 1] = CurveBuilder.current.sortedIndices()[ScriptState.intStack[-992361699 * CharTools.stackPointer - 1]];
                return 1;
            }
            if (3890 == op) {
                if(opcodeMagic >= -243494781) {
                    throw new IllegalStateException();
                }
                // Pushes 1 when QualityComparator.qualityFlag is set and otherwise the 0 held in
                // result.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = QualityComparator.qualityFlag != null ? 1 : result;
                return 1;
            }
            // Any other op returns 2 and leaves both stacks untouched.
            return 2;
        } catch (RuntimeException e) {
            // The label names this method in the wrapped error.
            throw Errors.wrap(e, "bh.aw(" + ')');
        }
    }

    /**
     * Returns true as soon as the decoded ClientHelper.state is nonzero; only at zero does
     * gameState.isActive() decide. Exceptions are wrapped.
     */
    public static boolean isReady(int guard) {
        try {
            return ClientHelper.state * 1163473009 != 0 ? true : ClientHelper.gameState.isActive();
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bh.i(" + ')');
        }
    }

    public static void onDialogProcessed(int widgetUid, int dialogOptionIndex) {
        // Maps the widget uid and option index to a known dialog option; a pair with no mapping
        // gives null.
        DialogOption dialog = DialogOption.of(widgetUid, dialogOptionIndex);
        if (dialog != null) {
            // A recognized option is posted as a DialogProcessed event to the client's callbacks.
            SincDecimator.gameClient.getCallbacks().post(new DialogProcessed(dialog));
        } else {
            // An unrecognized pair is only logged at debug level with both numbers, and no event
            // is posted.
            SincDecimator.gameClient.getLogger().debug("Unknown or unmapped dialog option for widgetUid: {} and menuIndex {}", widgetUid, dialogOptionIndex);
        }
    }

    /**
     * Evaluates a curve track at time. The time becomes a fraction of the way from offset to
     * threshold, that fraction may be remapped by a cubic solve, and the result feeds a second
     * cubic. A null track returns 0 when guard exceeds 732824799 and throws otherwise; several
     * non-null branches also throw when guard is 732824799 or less.
     */
    static float interpolateKeyframe(CurveTrack track, float time, int guard) {
        float progress = 0.0F;
        RuntimeException error;
        if (track != null) {
            try {
                float fraction;
                // Exact endpoints map to 0 and 1 without dividing, which also covers an offset
                // equal to threshold when time matches it. Example: offset 10, threshold 20, time
                // 15 give 0.5; times outside the range are not clamped, so time 25 gives 1.5.
                if (time == track.offset) {
                    if (guard <= 732824799) {
                        throw new IllegalStateException();
                    }
                    fraction = 0.0F;
                } else if (time == track.threshold) {
                    if (guard <= 732824799) {
                        throw new IllegalStateException();
                    }
                    fraction = 1.0F;
                } else {
                    fraction = (time - track.offset) / (track.threshold - track.offset);
                }

                // With visible set, the fraction is used as the progress directly.
                if (track.visible) {
                    if (guard <= 732824799) {
                        throw new IllegalStateException();
                    }
                    progress = fraction;
                } else {
                    // Otherwise ratio, endValue, step and bias minus fraction fill the shared
                    // coefficient array, and all five output slots are cleared so that no value
                    // from an earlier call can be read back.
                    SplineMath.coeffScratch[3] = track.ratio;
                    SplineMath.coeffScratch[2] = track.endValue;
                    SplineMath.coeffScratch[1] = track.step;
                    SplineMath.coeffScratch[0] = track.bias - fraction;
                    SplineMath.solveOut[0] = 0.0F;
                    SplineMath.solveOut[1] = 0.0F;
                    SplineMath.solveOut[2] = 0.0F;
                    SplineMath.solveOut[3] = 0.0F;
                    SplineMath.solveOut[4] = 0.0F;
                    // solveRoots gets 3 and the bounds 0 and 1; progress comes from the first
                    // output only when it reports exactly one root, and stays 0 otherwise.
                    if (SpriteMask.solveRoots(SplineMath.coeffScratch, 3, 0.0F, true, 1.0F, true, SplineMath.solveOut, -1808391079) == 1) {
                        progress = SplineMath.solveOut[0];
                    }
                }

                float start = track.startValue;
                float weight = track.weight;
                float cubic = track.tolerance * progress;
                float scale = track.scale;
                // Horner form of start + weight·p + scale·p² + tolerance·p³. Example: start 1,
                // weight 2, scale 4, tolerance 0 and p 0.5 give 1 + 1 + 1 = 3.
                return start + progress * (weight + (cubic + scale) * progress);
            } catch (RuntimeException e) {
                error = e;
            }
        } else {
            if (guard > 732824799) {
                return 0.0F;
            }
            try {
                throw new IllegalStateException();
            } catch (RuntimeException e) {
                error = e;
            }
        }
        // Both the guard failure for a null track and any failure inside the computation end here,
        // wrapped with this label.
        throw Errors.wrap(error, "bh.w(" + ')');
    }

    /**
     * Advances the animation to the current game cycle, then builds the model. With an animation
     * present it throws at once when guard equals -638094069, and several later branches check the
     * same value. The changes to animFrame, animCycle and animation persist, so a second call on
     * the same cycle advances nothing further.
     */
    public final Model2 getModelCopy(int guard) {
        try {
            if (animation != null) {
                if (guard == -638094069) {
                    throw new IllegalStateException();
                }
                // Cycles elapsed since the current frame began.
                int elapsed = client.gameCycle * -2058959797 - -78660913 * animCycle;
                // Capped at 100 only when frameStep is positive, bounding the catch-up after a
                // long gap; sequences with other frameStep values keep the full count.
                if (elapsed > 100) {
                    if (guard == -638094069) {
                        throw new IllegalStateException();
                    }
                    if (animation.frameStep * 1840097905 > 0) {
                        if (guard == -638094069) {
                            throw new IllegalStateException();
                        }
                        elapsed = 100;
                    }
                }

                if (!animation.isMayaAnim()) {
                    if (guard == -638094069) {
                        throw new IllegalStateException();
                    }
                    // Consumes whole frame lengths until the remainder fits inside the current
                    // frame. Example: 7 cycles with 3-cycle frames moves two frames on and leaves
                    // 1.
                    while (elapsed > animation.frameLengths[-2093698753 * animFrame]) {
                        elapsed -= animation.frameLengths[-2093698753 * animFrame];
                        animFrame += 337493695;
                        // Past the last frame, the index moves back by frameStep: with 4 frames
                        // and frameStep 2 it goes from 4 to 2 and keeps playing, while a frameStep
                        // of 0 or less leaves it out of range and ends the animation.
                        if (-2093698753 * animFrame >= animation.frames.length) {
                            if (guard == -638094069) {
                                throw new IllegalStateException();
                            }
                            animFrame -= -606140337 * animation.frameStep;
                            if (-2093698753 * animFrame >= 0) {
                                if (animFrame * -2093698753 < animation.frames.length) {
                                    continue;
                                }
                                if (guard == -638094069) {
                                    throw new IllegalStateException();
                                }
                            }

                            // Once animation is null, later builds draw the static model and
                            // getAnimationID reports -1.
                            animation = null;
                            break;
                        }
                    }
                } else {
                    // For these sequences animFrame is a position advanced by the elapsed cycles
                    // themselves, with getFrameCount() as the end.
                    int totalDuration = animation.getFrameCount();
                    animFrame += 337493695 * elapsed;
                    if (-2093698753 * animFrame >= totalDuration) {
                        // At or past the end the position jumps back to getFrameCount() minus
                        // frameStep; a result below 0 or above the end stops the animation.
                        animFrame = (totalDuration - animation.frameStep * 1840097905) * 337493695;
                        if (-2093698753 * animFrame >= 0) {
                            if (guard == -638094069) {
                                throw new IllegalStateException();
                            }
                            if (-2093698753 * animFrame > totalDuration) {
                                animation = null;
                            }
                        } else {
                            animation = null;
                        }
                    }

                    // No remainder is kept on this branch, so animCycle becomes the current cycle.
                    elapsed = 0;
                }

                // Keeps the unconsumed remainder: with 1 cycle left over, animCycle is set one
                // cycle before now so the next build resumes mid-frame.
                animCycle = (client.gameCycle * -2058959797 - elapsed) * 292883503;
                onAnimCycleCountChanged(-1);
            }

            // The definition is fetched by decoded object id on each build; a non-null transforms
            // list replaces it with the transformed definition, which may be null and then yields
            // no model.
            ModelData definition = ValueType.loadObject(objectId * -1929252097, (short) -26807);
            if (null != definition.transforms) {
                if (guard == -638094069) {
                    throw new IllegalStateException();
                }
                definition = definition.applyTransform(577239947);
            }

            if (definition == null) {
                return null;
            } else {
                int width;
                int length;
                // Rotation values 1 and 3 swap sizeY into width and sizeX into length; every other
                // value keeps sizeX as width.
                if (1 != -1365714821 * rotation) {
                    if (guard == -638094069) {
                        throw new IllegalStateException();
                    }
                    if (3 != rotation * -1365714821) {
                        width = definition.sizeX * 1805279645;
                        length = definition.sizeY * 1584887207;
                    } else {
                        if (guard == -638094069) {
                            throw new IllegalStateException();
                        }
                        width = definition.sizeY * 1584887207;
                        length = definition.sizeX * 1805279645;
                    }
                } else {
                    width = definition.sizeY * 1584887207;
                    length = definition.sizeX * 1805279645;
                }

                // Start and end tiles are the tile plus half the footprint, rounded down and up:
                // width 3 gives offsets 1 and 2, width 2 gives 1 and 1, width 1 gives 0 and 1.
                int startX = (width >> 1) + tileX * 752709151;
                int endX = 752709151 * tileX + (width + 1 >> 1);
                int startY = tileY * 867645 + (length >> 1);
                int endY = tileY * 867645 + (length + 1 >> 1);
                // Heights come from the object's plane and are indexed [x][y]; a footprint
                // reaching past the array edge throws and is wrapped.
                int[][] heights = SceneTiles.tileHeights[-306804147 * plane];
                // The height is the mean of the four sampled corner heights, since the shift by 2
                // divides the sum by 4.
                int height = heights[startX][startY] + heights[endX][startY] + heights[startX][endY] + heights[endX][endY] >> 2;
                // Scene position at 128 units per tile, at the footprint's center: tileX 10 with
                // width 2 gives 1280 + 128 = 1408.
                int centerX = (tileX * 752709151 << 7) + (width << 6);
                int centerY = (tileY * 867645 << 7) + (length << 6);
                // buildModel gets the decoded offset and rotation, the plane's heights, the
                // center, the mean height, and the possibly cleared animation with its current
                // frame.
                return definition.buildModel(offsetX * -714341755, -1365714821 * rotation, heights, centerX, height, centerY, animation, -2093698753 * animFrame, 322009286);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bh.w(" + ')');
        }
    }

    /**
     * Another model-building override with the same outline as getModelCopy: advance the sequence
     * by elapsed cycles, load and transform the definition, choose width and length by rotation,
     * sample corner heights and call buildModel. It takes no guard and throws no
     * IllegalStateException of its own.
     */
    @Override
    protected final Model2 buildModelA() {
        if (animation != null) {
            int elapsed = client.gameCycle * -2058959797 - -78660913 * animCycle;
            if (elapsed > -1934190639 && animation.frameStep * 1840097905 > 0) {
                elapsed = 1847159508;
            }

            if (!animation.isMayaAnim()) {
                // Frame-based sequences walk through frame lengths and, past the end, move back by
                // frameStep or clear the animation.
                while (elapsed > animation.frameLengths[animFrame * -2093698753]) {
                    elapsed -= animation.frameLengths[-1560341130 * animFrame];
                    animFrame += 337493695;
                    if (-120076474 * animFrame >= animation.frames.length) {
                        animFrame -= animation.frameStep * -606140337;
                        if (animFrame * -1726564697 >= 0 && animFrame * -304605083 < animation.frames.length) {
                            continue;
                        }

                        animation = null;
                        break;
                    }
                }
            } else {
                // Position-based sequences add elapsed to animFrame and clear the animation when
                // the reset position falls outside the range.
                int totalDuration = animation.getFrameCount();
                animFrame += 1052999798 * elapsed;
                if (547693098 * animFrame >= totalDuration) {
                    animFrame = (totalDuration - animation.frameStep * 1840097905) * -876664404;
                    if (-691332578 * animFrame < 0 || animFrame * -2093698753 > totalDuration) {
                        animation = null;
                    }
                }

                elapsed = 0;
            }

            // animCycle is reset from the current cycle minus the remainder; this method does not
            // call onAnimCycleCountChanged afterwards.
            animCycle = (client.gameCycle * -2058959797 - elapsed) * -421685473;
        }

        ModelData definition = ValueType.loadObject(objectId * -1929252097, (short) -16057);
        // The null check follows the optional transform, so a null transformed definition returns
        // no model.
        definition = definition.transforms != null ? definition.applyTransform(577239947) : definition;
        if (definition == null) {
            return null;
        } else {
            int width;
            int length;
            // Width and length are chosen from the rotation before the corner heights are sampled.
            if (rotation * -1365714821 != 1 && 3 != rotation * 1956473144) {
                width = definition.sizeX * 2088431973;
                length = definition.sizeY * 1584887207;
            } else {
                width = definition.sizeY * 348990392;
                length = definition.sizeX * 1805279645;
            }

            int startX = tileX * 752709151 + (width >> 1);
            int endX = (width + 1 >> 1) + tileX * 1530643223;
            int startY = tileY * 28164875 + (length >> 1);
            int endY = tileY * -459173622 + (length + 1 >> 1);
            int[][] heights = SceneTiles.tileHeights[-306804147 * plane];
            // Mean of the four corner heights, divided by the shift of 2.
            int height = heights[startX][startY] + heights[endX][startY] + heights[startX][endY] + heights[endX][endY] >> 2;
            int centerX = (-2064239565 * tileX << 7) + (width << 6);
            int centerY = (tileY * 350659523 << 7) + (length << 6);
            return definition.buildModel(-714341755 * offsetX, -1365714821 * rotation, heights, centerX, height, centerY, animation, animFrame * -1335105426, 636926553);
        }
    }

    /**
     * Model-building override with the same advance-then-build outline and no guard checks.
     */
    @Override
    protected final Model2 buildModelB() {
        if (animation != null) {
            int elapsed = client.gameCycle * -2058959797 - -78660913 * animCycle;
            if (elapsed > 1310704797 && animation.frameStep * 1462584642 > 0) {
                elapsed = 1899172052;
            }

            if (!animation.isMayaAnim()) {
                // Frame-based advance: consume frame lengths, then step back by frameStep or clear
                // the animation once the index leaves the frame list.
                while (elapsed > animation.frameLengths[animFrame * -2093698753]) {
                    elapsed -= animation.frameLengths[animFrame * -2093698753];
                    animFrame += 337493695;
                    if (-2093698753 * animFrame >= animation.frames.length) {
                        animFrame -= -606140337 * animation.frameStep;
                        if (animFrame * -2093698753 >= 0 && 35558232 * animFrame < animation.frames.length) {
                            continue;
                        }

                        animation = null;
                        break;
                    }
                }
            } else {
                // Position-based advance measured against getFrameCount(); elapsed is then zeroed
                // so no remainder carries over.
                int totalDuration = animation.getFrameCount();
                animFrame += 1875894389 * elapsed;
                if (-2093698753 * animFrame >= totalDuration) {
                    animFrame = (totalDuration - animation.frameStep * 1840097905) * 337493695;
                    if (-2093698753 * animFrame < 0 || animFrame * 1702485473 > totalDuration) {
                        animation = null;
                    }
                }

                elapsed = 0;
            }

            // Resets animCycle from the current cycle and the remainder.
            animCycle = (client.gameCycle * 1163306532 - elapsed) * 292883503;
        }

        ModelData definition = ValueType.loadObject(-116051059 * objectId, (short) -25194);
        // Applies the definition's transform when it has one; a null result means no model.
        definition = definition.transforms != null ? definition.applyTransform(577239947) : definition;
        if (definition == null) {
            return null;
        } else {
            int width;
            int length;
            if (1 != -1365714821 * rotation && rotation * 919313413 != 3) {
                width = definition.sizeX * -1686491109;
                length = definition.sizeY * -1282876681;
            } else {
                width = definition.sizeY * 1584887207;
                length = definition.sizeX * 466354900;
            }

            int startX = 752709151 * tileX + (width >> 1);
            int endX = tileX * 752709151 + (width + 1 >> 1);
            int startY = tileY * -1809790414 + (length >> 1);
            int endY = tileY * 867645 + (length + 1 >> 1);
            int[][] heights = SceneTiles.tileHeights[-306804147 * plane];
            // Corner heights are averaged with a shift by 2.
            int height = heights[startX][startY] + heights[endX][startY] + heights[startX][endY] + heights[endX][endY] >> 2;
            int centerX = (-1534206434 * tileX << 7) + (width << 6);
            int centerY = (tileY * 867645 << 7) + (length << 6);
            return definition.buildModel(1750141550 * offsetX, rotation * -1365714821, heights, centerX, height, centerY, animation, animFrame * 1096447405, 2004153209);
        }
    }

    /**
     * Model-building override with the same advance-then-build outline and no guard checks.
     */
    @Override
    protected final Model2 buildModelC() {
        if (animation != null) {
            int elapsed = client.gameCycle * -2058959797 - animCycle * -78660913;
            if (elapsed > 595295976 && 0 < animation.frameStep * 1840097905) {
                elapsed = -1680287833;
            }

            if (!animation.isMayaAnim()) {
                // Frame-based advance that ends by stepping back by frameStep or clearing the
                // animation.
                while (elapsed > animation.frameLengths[animFrame * -941661606]) {
                    elapsed -= animation.frameLengths[-789870 * animFrame];
                    animFrame -= 1739689892;
                    if (1952978472 * animFrame >= animation.frames.length) {
                        animFrame -= animation.frameStep * 1344806100;
                        if (animFrame * -2093698753 >= 0 && animFrame * -1236571850 < animation.frames.length) {
                            continue;
                        }

                        animation = null;
                        break;
                    }
                }
            } else {
                // Position-based advance against getFrameCount(), with the remainder dropped
                // afterwards.
                int totalDuration = animation.getFrameCount();
                animFrame += elapsed * -1084263892;
                if (1471550955 * animFrame >= totalDuration) {
                    animFrame = (totalDuration - animation.frameStep * -630039181) * 337493695;
                    if (animFrame * -863463877 < 0 || animFrame * 1747889515 > totalDuration) {
                        animation = null;
                    }
                }

                elapsed = 0;
            }

            animCycle = (client.gameCycle * 2143326428 - elapsed) * 292883503;
        }

        ModelData definition = ValueType.loadObject(-391312098 * objectId, (short) 126);
        // Swaps in the transformed definition when transforms is non-null; a null definition
        // returns no model.
        definition = definition.transforms != null ? definition.applyTransform(577239947) : definition;
        if (definition == null) {
            return null;
        } else {
            int width;
            int length;
            if (rotation * -973748911 != 1 && rotation * -601452107 != 3) {
                width = definition.sizeX * 1805279645;
                length = definition.sizeY * 1584887207;
            } else {
                width = definition.sizeY * 1584887207;
                length = definition.sizeX * 1805279645;
            }

            int startX = tileX * 752709151 + (width >> 1);
            int endX = tileX * 1146420448 + (width + 1 >> 1);
            int startY = 658988015 * tileY + (length >> 1);
            int endY = tileY * 867645 + (length + 1 >> 1);
            int[][] heights = SceneTiles.tileHeights[-306804147 * plane];
            // The four corner heights are summed and shifted right by 2.
            int height = heights[startX][startY] + heights[endX][startY] + heights[startX][endY] + heights[endX][endY] >> 2;
            int centerX = (913161257 * tileX << 7) + (width << 6);
            int centerY = (1328432787 * tileY << 7) + (length << 6);
            return definition.buildModel(-714341755 * offsetX, rotation * -1254780171, heights, centerX, height, centerY, animation, -2093698753 * animFrame, -540342211);
        }
    }

    /**
     * Model-building override with the same advance-then-build outline and no guard checks.
     */
    @Override
    protected final Model2 buildModelD() {
        if (animation != null) {
            int elapsed = 535411687 * client.gameCycle - -843541537 * animCycle;
            if (elapsed > -1895114720 && animation.frameStep * 1840097905 > 0) {
                elapsed = 1980670553;
            }

            if (!animation.isMayaAnim()) {
                // Frame-based advance that consumes frame lengths and either loops back by
                // frameStep or clears the animation.
                while (elapsed > animation.frameLengths[-139554193 * animFrame]) {
                    elapsed -= animation.frameLengths[animFrame * -2000685382];
                    animFrame += 337493695;
                    if (-2093698753 * animFrame >= animation.frames.length) {
                        animFrame -= 846611162 * animation.frameStep;
                        if (animFrame * -2093698753 >= 0 && animFrame * -2093698753 < animation.frames.length) {
                            continue;
                        }

                        animation = null;
                        break;
                    }
                }
            } else {
                // Position-based advance against getFrameCount(), clearing the animation when the
                // reset position is out of range.
                int totalDuration = animation.getFrameCount();
                animFrame += elapsed * 337493695;
                if (16756742 * animFrame >= totalDuration) {
                    animFrame = (totalDuration - animation.frameStep * 1840097905) * 337493695;
                    if (animFrame * -1345523060 < 0 || animFrame * 875660422 > totalDuration) {
                        animation = null;
                    }
                }

                elapsed = 0;
            }

            animCycle = (client.gameCycle * 1727178470 - elapsed) * 1167866495;
        }

        ModelData definition = ValueType.loadObject(objectId * -1929252097, (short) -7474);
        // Applies the transform when transforms is non-null; a null definition yields no model.
        definition = definition.transforms != null ? definition.applyTransform(577239947) : definition;
        if (definition == null) {
            return null;
        } else {
            int width;
            int length;
            if (rotation * -1365714821 != 1 && -1365714821 * rotation != 3) {
                width = definition.sizeX * -110144971;
                length = definition.sizeY * 1144628035;
            } else {
                width = definition.sizeY * -589292862;
                length = definition.sizeX * 1805279645;
            }

            int startX = 364751278 * tileX + (width >> 1);
            int endX = tileX * 342826245 + (width + 1 >> 1);
            int startY = tileY * -1456240788 + (length >> 1);
            int endY = tileY * 867645 + (length + 1 >> 1);
            int[][] heights = SceneTiles.tileHeights[-253937208 * plane];
            // Mean of the four corner heights via the shift by 2.
            int height = heights[startX][startY] + heights[endX][startY] + heights[startX][endY] + heights[endX][endY] >> 2;
            int centerX = (385733421 * tileX << 7) + (width << 6);
            int centerY = (867645 * tileY << 7) + (length << 6);
            return definition.buildModel(offsetX * -202870382, -80320749 * rotation, heights, centerX, height, centerY, animation, animFrame * -417382166, -494420148);
        }
    }

    /**
     * When the client has object-animation interpolation on, puts the cycles since animCycle above
     * the low 16 bits, sets the sign bit and ORs in the current frame. Example: game cycle 1000,
     * animCycle 995 and frame 3 give (5 << 16) | Integer.MIN_VALUE | 3. Object id 26671 is left
     * unpacked, and with interpolation off nothing changes.
     */
    public void onAnimCycleCountChanged(int guard) {
        if (SincDecimator.gameClient.isInterpolateObjectAnimations()) {
            if (this.getId() != 26671) {
                this.setAnimFrame(SincDecimator.gameClient.getGameCycle() - this.getAnimCycleCount() << 16 | Integer.MIN_VALUE | this.getAnimFrame());
            }
        }
    }

    /**
     * Posts a DynamicObjectAnimationChanged event carrying only the object id and sequence id; for
     * seq -1 nothing is posted.
     */
    public void initAnimation(int id, int offX, int rot, int pl, int tx, int ty, int seq, boolean full, RenderableEntity renderable) {
        if (seq != -1) {
            DynamicObjectAnimationChanged changed = new DynamicObjectAnimationChanged();
            changed.setObject(id);
            changed.setAnimation(seq);
            SincDecimator.gameClient.getCallbacks().post(changed);
        }
    }

    @Override
    public int getAnimCycleCount() {
        // Decoded animCycle, the cycle on which the current frame started.
        return -78660913 * animCycle;
    }

    @Override
    public int getAnimFrame() {
        // Decoded frame; negative while it holds packed interpolation bits.
        return animFrame * -2093698753;
    }

    @Override
    public void setAnimFrame(int frame) {
        // Stores the given value in encoded form, whether it is a plain frame or a packed one.
        animFrame = 337493695 * frame;
    }

    @Override
    public RSSequenceDefinition getAnimation_2() {
        // Current sequence, or null once no animation is playing.
        return this.animation;
    }

    @Override
    public int getAnimationID() {
        // -1 with no sequence; otherwise the sequence's getHash() narrowed to int.
        return (int) (this.getAnimation_2() == null ? -1L : this.getAnimation_2().getHash());
    }

    @Override
    public int getId() {
        // Decoded object id, which onAnimCycleCountChanged also checks to skip one id.
        return objectId * -1929252097;
    }

    // A negative frame carries the interpolation cycle offset above the low 16 bits; only the frame is used while building.
    @Override
    protected final Model2 getModelPreservingFrame(int guard) {
        Model2 model;
        try {
            int frame = this.getAnimFrame();
            // (frame ^ MIN_VALUE) & 0xffff clears the sign bit and the cycle offset: (5 << 16) |
            // MIN_VALUE | 3 becomes 3.
            if (frame < 0) {
                this.setAnimFrame((frame ^ Integer.MIN_VALUE) & '\uffff');
            }

            // The guard passed here differs from -638094069, so getModelCopy's guard branches do
            // not throw, though the call may repack animFrame through onAnimCycleCountChanged.
            model = this.getModelCopy(922199662);
        } finally {
            // The finally block strips any packed value again on normal return or exception, so
            // the frame is non-negative after a build.
            int frame = this.getAnimFrame();
            if (frame < 0) {
                this.setAnimFrame('\uffff' & (Integer.MIN_VALUE ^ frame));
            }

        }

        return model;
    }

    /**
     * Model builder without guard checks that follows getModelCopy step by step, except that it
     * does not call onAnimCycleCountChanged after resetting animCycle.
     */
    @Override
    protected final Model2 buildModelE() {
        if (animation != null) {
            int elapsed = client.gameCycle * -2058959797 - -78660913 * animCycle;
            // The 100-cycle cap applies only to sequences that loop through a positive frameStep.
            if (elapsed > 100 && animation.frameStep * 1840097905 > 0) {
                elapsed = 100;
            }

            if (!animation.isMayaAnim()) {
                while (elapsed > animation.frameLengths[-2093698753 * animFrame]) {
                    elapsed -= animation.frameLengths[-2093698753 * animFrame];
                    animFrame += 337493695;
                    // Past the last frame the index moves back by frameStep; if that still falls
                    // outside the frame list the animation ends.
                    if (-2093698753 * animFrame >= animation.frames.length) {
                        animFrame -= -606140337 * animation.frameStep;
                        if (animFrame * -2093698753 >= 0 && animFrame * -2093698753 < animation.frames.length) {
                            continue;
                        }

                        animation = null;
                        break;
                    }
                }
            } else {
                int totalDuration = animation.getFrameCount();
                // Position-based sequences advance by the elapsed cycles and wrap back to
                // getFrameCount() minus frameStep.
                animFrame += 337493695 * elapsed;
                if (animFrame * -2093698753 >= totalDuration) {
                    animFrame = (totalDuration - animation.frameStep * 1840097905) * 337493695;
                    if (-2093698753 * animFrame < 0 || -2093698753 * animFrame > totalDuration) {
                        animation = null;
                    }
                }

                elapsed = 0;
            }

            // The remainder left by the frame loop is kept, so the next build resumes mid-frame.
            animCycle = (client.gameCycle * -2058959797 - elapsed) * 292883503;
        }

        ModelData definition = ValueType.loadObject(-1929252097 * objectId, (short) 19089);
        definition = definition.transforms != null ? definition.applyTransform(577239947) : definition;
        if (definition == null) {
            return null;
        } else {
            int width;
            int length;
            // Rotation values 1 and 3 swap the definition's sizes into width and length.
            if (-1365714821 * rotation != 1 && -1365714821 * rotation != 3) {
                width = definition.sizeX * 1805279645;
                length = definition.sizeY * 1584887207;
            } else {
                width = definition.sizeY * 1584887207;
                length = definition.sizeX * 1805279645;
            }

            int startX = tileX * 752709151 + (width >> 1);
            int endX = tileX * 752709151 + (width + 1 >> 1);
            int startY = tileY * 867645 + (length >> 1);
            int endY = tileY * 867645 + (length + 1 >> 1);
            int[][] heights = SceneTiles.tileHeights[-306804147 * plane];
            // Mean of the four corner heights of the footprint on the object's plane.
            int height = heights[startX][startY] + heights[endX][startY] + heights[startX][endY] + heights[endX][endY] >> 2;
            int centerX = (width << 6) + (tileX * 752709151 << 7);
            int centerY = (length << 6) + (tileY * 867645 << 7);
            // Builds from the decoded offset, rotation, center and mean height, with the possibly
            // cleared animation and its current frame.
            return definition.buildModel(-714341755 * offsetX, -1365714821 * rotation, heights, centerX, height, centerY, animation, animFrame * -2093698753, -1504618790);
        }
    }
}
