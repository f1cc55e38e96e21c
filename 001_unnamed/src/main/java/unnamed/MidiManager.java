/*
 * Keeps static state for MIDI playback: a list of listeners, the active slots of MenuEntry
 * objects, the nodes that are ready or staged, a queue of MidiService commands and four stored
 * bounds. The build and reset methods fill the command queue from node lists, the runNextCommand
 * family then advances that queue one step per call, and the start methods push staged entries
 * into a widget list through ScriptImageOps. Slot entries are retired over two build passes, and
 * clearSlots stops them all at once. All state is static and unsynchronized, so calls are expected
 * to come from one thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MidiManager {
    static final float tempoScale = 325.949F;
    /**
     * Registered MidiListener objects; addListener keeps them free of duplicates, and each fire
     * method calls them in insertion order.
     */
    public static final List listeners = new ArrayList();
    public static ArrayList pendingNodes = null;
    public static Archive sequencer;
    /**
     * Entries accepted by the node-adding methods; it accumulates across those calls and is
     * emptied only at the start of a build pass.
     */
    public static LinkedList readyNodes = new LinkedList();
    /**
     * Active MenuEntry slots; index 0 is the head slot, the only one whose player volume is
     * changed by the tick methods, and swapSelectedPair exchanges indexes 0 and 1.
     */
    public static ArrayList slots = new ArrayList(3);
    /**
     * Entries the start methods will reset and hand to the widget list; filled by stageNodes or by
     * the node-adding methods when append is false.
     */
    public static ArrayList stagedNodes = new ArrayList(3);
    /**
     * Queue of MidiService objects; only the head is polled, and a finished head is replaced by
     * its follow-up if it has one.
     */
    public static ArrayList commands = new ArrayList();
    static final String buildTag = "beta";
    /**
     * The four bounds are stored multiplied by fixed constants and multiplied again by other
     * constants wherever they are read.
     */
    static int startX = 0;
    static int startY = 0;
    static int endX = 0;
    static int endY = 0;

    /**
     * Construction always throws, so the class is used only through its static members.
     */
    public MidiManager() throws Throwable {
        throw new Error();
    }

    /**
     * Stamps value as the tick of every non-null slot, then pushes it to the head slot's player as
     * master volume, but only if that player exists, is playing and the entry is not locked;
     * nothing happens when slots is empty.
     */
    public static void applySlotTick(int value) {
        if(!slots.isEmpty()) {
            Iterator iterator = slots.iterator();

            while(iterator.hasNext()) {
                MenuEntry entry = (MenuEntry)iterator.next();
                if(entry != null) {
                    // The tick is stored scaled by a fixed multiplier, wrapping in int arithmetic
                    // like the other scaled fields.
                    entry.tick = value * -1471545367;
                }
            }

            // Only the head slot drives the player's volume
            MenuEntry first = (MenuEntry)slots.get(0);
            if(first != null && first.player != null && first.player.isPlaying(-2142649350) && !first.locked) {
                first.player.updateMasterVolume(value, -1417803776);
                // Progress mirrors the value just applied, for example 64 becomes 64.0F.
                first.progress = (float)value;
            }

        }
    }

    /**
     * Forwards the key and value to every registered listener, in the order they were added.
     */
    public static void fireNoteEvent(int key, int value) {
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            MidiListener listener = (MidiListener)iterator.next();
            listener.onEvent(key, value, -1951234414);
        }

    }

    /**
     * Rebuilds the command queue for a new list of nodes; an empty list leaves all state
     * untouched. Without reset, primed slots are stopped and removed and unprimed ones are only
     * marked primed, so a slot lasts one extra pass. Example: slots [A unprimed, B primed] becomes
     * [A] with A now primed.
     */
    public static void buildPlayback(ArrayList nodes, int fromX, int fromY, int toX, int toY, boolean reset) {
        if(!nodes.isEmpty()) {
            // Both lists are cleared before partitioning so that only this pass's nodes and
            // commands remain.
            readyNodes.clear();
            commands.clear();
            if(reset) {
                Widget2.resetPending(-39130042);
            } else {
                // Entries are primed on the first pass and released on the next one
                for(int index = 0; index < slots.size(); ++index) {
                    MenuEntry entry = (MenuEntry)slots.get(index);
                    if(entry == null) {
                        // A null entry is removed, and the decrement at the bottom makes the loop
                        // look at the same index again, which now holds the next entry.
                        slots.remove(index);
                    } else {
                        if(!entry.primed) {
                            entry.primed = true;
                            // Skipping the decrement moves on to the next index, because nothing
                            // was removed.
                            continue;
                        }

                        MidiPlayer player = entry.player;
                        int offset = player.tickOffset;
                        // The player's tick offset is lowered only while its scaled value is
                        // positive.
                        if(100551355 * offset > 0) {
                            player.tickOffset = offset - 365521523;
                        }

                        entry.player.stopSequence(354234421);
                        entry.player.stopSounds(-986738013);
                        entry.player.updateMasterVolume(0, 887006964);
                        // The stopped entry is silenced with volume 0 before removal, and the
                        // decrement below keeps the following entry from being skipped.
                        slots.remove(index);
                    }

                    --index;
                }
            }

            // Nodes are handed to ScriptOps along with the reset flag; readyNodes is checked right
            // after, so partitioning is what decides whether any commands are queued.
            ScriptOps.partitionNodes(nodes, reset, 1169852479);
            // If no node was ready, the queue stays empty after the clear above.
            if(!readyNodes.isEmpty()) {
                startX = fromX * -1908901447;
                startY = fromY * 213656777;
                endX = toX * -1588644415;
                endY = toY * 952045057;
                // A reset and a stream setup command always run first, in that order, before the
                // start tasks.
                commands.add(new ResetCommand(null));
                commands.add(new CharSequenceUtil(null, Draw.sharedStream, AudioSettings.soundSystem, sequencer));
                ArrayList startTasks = new ArrayList();
                startTasks.add(new StartSongTask(new EventCommand(null, 0, true, endY * -201002495)));
                // With slots still active, the song start and a note command over the pending list
                // run concurrently, each behind its own timer; with no slots, one timer runs
                // before the start tasks, one after the other.
                if(!slots.isEmpty()) {
                    ArrayList parallelTasks = new ArrayList();
                    parallelTasks.add(new TimedCommand(new ConcurrentMidiTask(null, startTasks), endX * 274586177));
                    ArrayList items = Handler.buildPendingList((byte)-66);
                    parallelTasks.add(new TimedCommand(new NoteCommand(new ListCommand(null, items), 0, false, startY * -1085459079), startX * -1560560503));
                    commands.add(new ConcurrentMidiTask(null, parallelTasks));
                } else {
                    commands.add(new TimedCommand(null, endX * 274586177));
                    commands.add(new ConcurrentMidiTask(null, startTasks));
                }

            }
        }
    }

    /**
     * Same steps as applySlotTick: every non-null slot gets the tick and only a playing, unlocked
     * head slot gets the volume and progress.
     */
    public static void shiftHeadBy(int value) {
        if(!slots.isEmpty()) {
            Iterator iterator = slots.iterator();

            while(iterator.hasNext()) {
                MenuEntry entry = (MenuEntry)iterator.next();
                if(entry != null) {
                    entry.tick = value * -1471545367;
                }
            }

            MenuEntry first = (MenuEntry)slots.get(0);
            if(first != null && first.player != null && first.player.isPlaying(-2142649350) && !first.locked) {
                first.player.updateMasterVolume(value, 110258763);
                first.progress = (float)value;
            }

        }
    }

    /**
     * Follows the same steps as buildPlayback, primed-slot retirement and command layout included,
     * but stores and reads the bounds with different multipliers.
     */
    public static void buildRecording(ArrayList nodes, int fromX, int fromY, int toX, int toY, boolean reset) {
        if(!nodes.isEmpty()) {
            readyNodes.clear();
            commands.clear();
            if(reset) {
                Widget2.resetPending(-39130042);
            } else {
                for(int index = 0; index < slots.size(); ++index) {
                    MenuEntry entry = (MenuEntry)slots.get(index);
                    if(entry == null) {
                        slots.remove(index);
                    } else {
                        if(!entry.primed) {
                            entry.primed = true;
                            continue;
                        }

                        MidiPlayer player = entry.player;
                        int offset = player.tickOffset;
                        if(-268544364 * offset > 0) {
                            player.tickOffset = offset - 365521523;
                        }

                        entry.player.stopSequence(354234421);
                        entry.player.stopSounds(-1765220100);
                        entry.player.updateMasterVolume(0, 639197324);
                        slots.remove(index);
                    }

                    --index;
                }
            }

            ScriptOps.partitionNodes(nodes, reset, 647137770);
            if(!readyNodes.isEmpty()) {
                startX = fromX * -1908901447;
                startY = fromY * -409973909;
                endX = toX * -903561501;
                endY = toY * 340965176;
                commands.add(new ResetCommand(null));
                commands.add(new CharSequenceUtil(null, Draw.sharedStream, AudioSettings.soundSystem, sequencer));
                ArrayList startTasks = new ArrayList();
                startTasks.add(new StartSongTask(new EventCommand(null, 0, true, endY * 1421358743)));
                if(!slots.isEmpty()) {
                    ArrayList parallelTasks = new ArrayList();
                    parallelTasks.add(new TimedCommand(new ConcurrentMidiTask(null, startTasks), endX * -1935140028));
                    ArrayList items = Handler.buildPendingList((byte)-62);
                    parallelTasks.add(new TimedCommand(new NoteCommand(new ListCommand(null, items), 0, false, startY * 1485118143), startX * -1560560503));
                    commands.add(new ConcurrentMidiTask(null, parallelTasks));
                } else {
                    commands.add(new TimedCommand(null, endX * 274586177));
                    commands.add(new ConcurrentMidiTask(null, startTasks));
                }

            }
        }
    }

    /**
     * Sends the key and value to every listener in turn, as fireNoteEvent does.
     */
    public static void fireControlEvent(int key, int value) {
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            MidiListener listener = (MidiListener)iterator.next();
            listener.onEvent(key, value, -2035284638);
        }

    }

    public static void buildPreview(ArrayList nodes, int fromX, int fromY, int toX, int toY, boolean reset) {
        if(!nodes.isEmpty()) {
            readyNodes.clear();
            commands.clear();
            if(reset) {
                Widget2.resetPending(-39130042);
            } else {
                for(int index = 0; index < slots.size(); ++index) {
                    MenuEntry entry = (MenuEntry)slots.get(index);
                    if(entry == null) {
                        slots.remove(index);
                    } else {
                        if(!entry.primed) {
                            entry.primed = true;
                            continue;
                        }

                        MidiPlayer player = entry.player;
                        int offset = player.tickOffset;
                        if(-370030951 * offset > 0) {
                            player.tickOffset = offset - -1927328199;
                        }

                        entry.player.stopSequence(354234421);
                        entry.player.stopSounds(-1993462953);
                        entry.player.updateMasterVolume(0, -220156562);
                        slots.remove(index);
                    }

                    --index;
                }
            }

            ScriptOps.partitionNodes(nodes, reset, 1183570823);
            if(!readyNodes.isEmpty()) {
                startX = fromX * -1788903018;
                startY = fromY * -1167056341;
                endX = toX * 1011313285;
                endY = toY * 952045057;
                commands.add(new ResetCommand(null));
                commands.add(new CharSequenceUtil(null, Draw.sharedStream, AudioSettings.soundSystem, sequencer));
                ArrayList startTasks = new ArrayList();
                startTasks.add(new StartSongTask(new EventCommand(null, 0, true, endY * -201002495)));
                if(!slots.isEmpty()) {
                    ArrayList parallelTasks = new ArrayList();
                    parallelTasks.add(new TimedCommand(new ConcurrentMidiTask(null, startTasks), endX * 274586177));
                    ArrayList items = Handler.buildPendingList((byte)-106);
                    parallelTasks.add(new TimedCommand(new NoteCommand(new ListCommand(null, items), 0, false, startY * -1085459079), startX * -1560560503));
                    commands.add(new ConcurrentMidiTask(null, parallelTasks));
                } else {
                    commands.add(new TimedCommand(null, endX * 2096361943));
                    commands.add(new ConcurrentMidiTask(null, startTasks));
                }

            }
        }
    }

    /**
     * Sends the key and value to every listener in turn, as fireNoteEvent does.
     */
    public static void fireTempoEvent(int key, int value) {
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            MidiListener listener = (MidiListener)iterator.next();
            listener.onEvent(key, value, -2111891010);
        }

    }

    /**
     * Same steps as applySlotTick, applied to all non-null slots and to a playing, unlocked head
     * slot.
     */
    public static void shiftHeadOnce(int value) {
        if(!slots.isEmpty()) {
            Iterator iterator = slots.iterator();

            while(iterator.hasNext()) {
                MenuEntry entry = (MenuEntry)iterator.next();
                if(entry != null) {
                    entry.tick = value * -1471545367;
                }
            }

            MenuEntry first = (MenuEntry)slots.get(0);
            if(first != null && first.player != null && first.player.isPlaying(-2142649350) && !first.locked) {
                first.player.updateMasterVolume(value, -1450662867);
                first.progress = (float)value;
            }

        }
    }

    /**
     * Stores the start offsets, zeroes both end bounds and empties the staged nodes and the
     * command queue. Commands are queued only when a slot is active and at least one offset is
     * non-zero; (0, 0) or empty slots go to Widget2.resetPending instead.
     */
    public static void resetWithOffsets(int x, int y) {
        startX = x * -1908901447;
        startY = y * 213656777;
        endX = 0;
        endY = 0;
        stagedNodes.clear();
        commands.clear();
        if(!slots.isEmpty() && (x != 0 || y != 0)) {
            // The timer, note and list commands are queued as three sequential steps, not as one
            // concurrent task.
            commands.add(new TimedCommand(null, startX * -1560560503));
            commands.add(new NoteCommand(null, 0, false, startY * -1085459079));
            ArrayList items = Handler.buildPendingList((byte)-75);
            commands.add(new ListCommand(null, items));
        } else {
            Widget2.resetPending(-39130042);
        }
    }

    /**
     * Membership is tested with List.contains, so a listener already present by equals is not
     * added twice.
     */
    public static void addListener(MidiListener listener) {
        List list = listeners;
        if(!list.contains(listener)) {
            list.add(listener);
        }
    }

    /**
     * Same steps as resetWithOffsets: the offsets are stored, the queues cleared, and either three
     * commands are queued or pending state is reset.
     */
    public static void resetPlaybackState(int x, int y) {
        startX = x * -1908901447;
        startY = y * 213656777;
        endX = 0;
        endY = 0;
        stagedNodes.clear();
        commands.clear();
        if(!slots.isEmpty() && (x != 0 || y != 0)) {
            commands.add(new TimedCommand(null, startX * -1560560503));
            commands.add(new NoteCommand(null, 0, false, startY * -1085459079));
            ArrayList items = Handler.buildPendingList((byte)-80);
            commands.add(new ListCommand(null, items));
        } else {
            Widget2.resetPending(-39130042);
        }
    }

    /**
     * Stores the four bounds in their scaled form without queuing anything; the build and start
     * methods read them back later.
     */
    public static void setBounds(int fromX, int fromY, int toX, int toY) {
        startX = fromX * -1908901447;
        startY = fromY * 213656777;
        endX = toX * -1588644415;
        endY = toY * 952045057;
    }

    /**
     * Accepts each entry whose scaled slice and track indexes are both not -1. With append false,
     * staged is replaced by the accepted entries; with append true, staged is left alone. Accepted
     * entries are always added to readyNodes.
     */
    public static void addNodes(ArrayList nodes, boolean append) {
        if(!append) {
            stagedNodes.clear();
        }

        Iterator iterator = nodes.iterator();

        while(iterator.hasNext()) {
            MenuEntry entry = (MenuEntry)iterator.next();
            // A rejected entry goes to neither list; an empty input with append false still
            // empties staged.
            if(-1 != entry.sliceIndex * 1904445923 && -1 != entry.trackIndex * -1196301321) {
                if(!append) {
                    stagedNodes.add(entry);
                }

                readyNodes.add(entry);
            }
        }

    }

    // Runs the head of the command queue; a finished command is removed and its follow-up queued next
    public static boolean runNextCommand() {
        // Returns false when the queue is empty, the head is null or the head has failed.
        // Otherwise it returns what getResult reports.
        boolean result = false;
        boolean failed = false;
        if(!commands.isEmpty()) {
            MidiService service = (MidiService)commands.get(0);
            if(service != null) {
                if(service.isFinished(1822823713)) {
                    if(service.hasFailed((byte)-53)) {
                        System.out.println("Error in midimanager.service: " + service.getErrorMessage(-1258191988));
                        failed = true;
                    } else {
                        if(service.getNext(1181246236) != null) {
                            // The follow-up is inserted at index 1 before the head is removed, so
                            // it runs ahead of any commands already queued.
                            commands.add(1, service.getNext(1610704378));
                        }

                        result = service.getResult(76834063);
                    }

                    commands.remove(0);
                } else {
                    // An unfinished head stays queued and is polled again on the next call.
                    result = service.getResult(616841131);
                }
            } else {
                // A null head is dropped without a result, so this call returns false.
                commands.remove(0);
            }
        }

        // One failure discards every queued command, not just the failed one, and resets pending
        // state.
        if(failed) {
            commands.clear();
            Widget2.resetPending(-39130042);
        }

        return result;
    }

    /**
     * Resets the flags, archive, tick and progress of each staged entry, then passes copies of the
     * references together with the stored bounds to ScriptImageOps. Does nothing if staged is
     * empty.
     */
    public static void startPlayback(Archive archive, int tick) {
        if(!stagedNodes.isEmpty()) {
            ArrayList entries = new ArrayList();
            Iterator iterator = stagedNodes.iterator();

            while(iterator.hasNext()) {
                MenuEntry entry = (MenuEntry)iterator.next();
                entry.active = false;
                entry.skipped = false;
                entry.locked = false;
                entry.primed = false;
                entry.archive = archive;
                entry.tick = tick * -1471545367;
                entry.progress = 0.0F;
                entries.add(entry);
            }

            // The staged list is left as it is, so a second call resets the same entries again.
            ScriptImageOps.rebuildWidgetList(entries, startX * -1560560503, startY * -1085459079, endX * 274586177, endY * -201002495, false, -1582709002);
        }
    }

    /**
     * Same reset of each staged entry as startPlayback, but the tick and the start bounds are
     * scaled with other multipliers.
     */
    public static void startRecording(Archive archive, int tick) {
        if(!stagedNodes.isEmpty()) {
            ArrayList entries = new ArrayList();
            Iterator iterator = stagedNodes.iterator();

            while(iterator.hasNext()) {
                MenuEntry entry = (MenuEntry)iterator.next();
                entry.active = false;
                entry.skipped = false;
                entry.locked = false;
                entry.primed = false;
                entry.archive = archive;
                entry.tick = tick * 1929742367;
                entry.progress = 0.0F;
                entries.add(entry);
            }

            ScriptImageOps.rebuildWidgetList(entries, startX * 83019341, startY * -264114363, endX * 274586177, endY * -201002495, false, 1516125357);
        }
    }

    /**
     * Same filter and list updates as addNodes; only the multiplier on the slice index differs.
     */
    public static void queueNodes(ArrayList nodes, boolean append) {
        if(!append) {
            stagedNodes.clear();
        }

        Iterator iterator = nodes.iterator();

        while(iterator.hasNext()) {
            MenuEntry entry = (MenuEntry)iterator.next();
            if(-1 != entry.sliceIndex * 1595069285 && -1 != entry.trackIndex * -1196301321) {
                if(!append) {
                    stagedNodes.add(entry);
                }

                readyNodes.add(entry);
            }
        }

    }

    /**
     * True while at least one entry is staged, like hasStagedNodes and hasPendingStage.
     */
    public static boolean hasSelection() {
        return !stagedNodes.isEmpty();
    }

    /**
     * Same single step over the command queue as runNextCommand, with the same failure handling.
     */
    public static boolean advanceCommands() {
        boolean result = false;
        boolean failed = false;
        if(!commands.isEmpty()) {
            MidiService service = (MidiService)commands.get(0);
            if(service != null) {
                if(service.isFinished(1822823713)) {
                    if(service.hasFailed((byte)-94)) {
                        System.out.println("Error in midimanager.service: " + service.getErrorMessage(-1380600397));
                        failed = true;
                    } else {
                        if(service.getNext(171272504) != null) {
                            commands.add(1, service.getNext(-1425516404));
                        }

                        result = service.getResult(-1329795007);
                    }

                    commands.remove(0);
                } else {
                    result = service.getResult(-329916565);
                }
            } else {
                commands.remove(0);
            }
        }

        if(failed) {
            commands.clear();
            Widget2.resetPending(-39130042);
        }

        return result;
    }

    public static boolean hasStagedNodes() {
        return !stagedNodes.isEmpty();
    }

    /**
     * Same entry reset and widget rebuild as startPlayback.
     */
    public static void startPlaybackNow(Archive archive, int tick) {
        if(!stagedNodes.isEmpty()) {
            ArrayList entries = new ArrayList();
            Iterator iterator = stagedNodes.iterator();

            while(iterator.hasNext()) {
                MenuEntry entry = (MenuEntry)iterator.next();
                entry.active = false;
                entry.skipped = false;
                entry.locked = false;
                entry.primed = false;
                entry.archive = archive;
                entry.tick = tick * -1471545367;
                entry.progress = 0.0F;
                entries.add(entry);
            }

            ScriptImageOps.rebuildWidgetList(entries, startX * -1560560503, startY * -1085459079, endX * 274586177, endY * -201002495, false, 709385096);
        }
    }

    /**
     * Same filter as addNodes, with other multipliers on both indexes.
     */
    public static void enqueueNodes(ArrayList nodes, boolean append) {
        if(!append) {
            stagedNodes.clear();
        }

        Iterator iterator = nodes.iterator();

        while(iterator.hasNext()) {
            MenuEntry entry = (MenuEntry)iterator.next();
            if(-1 != entry.sliceIndex * 757134087 && -1 != entry.trackIndex * -814846707) {
                if(!append) {
                    stagedNodes.add(entry);
                }

                readyNodes.add(entry);
            }
        }

    }

    /**
     * Same entry reset and widget rebuild as startPlayback.
     */
    public static void startPreview(Archive archive, int tick) {
        if(!stagedNodes.isEmpty()) {
            ArrayList entries = new ArrayList();
            Iterator iterator = stagedNodes.iterator();

            while(iterator.hasNext()) {
                MenuEntry entry = (MenuEntry)iterator.next();
                entry.active = false;
                entry.skipped = false;
                entry.locked = false;
                entry.primed = false;
                entry.archive = archive;
                entry.tick = tick * -1471545367;
                entry.progress = 0.0F;
                entries.add(entry);
            }

            ScriptImageOps.rebuildWidgetList(entries, startX * -1560560503, startY * -1085459079, endX * 274586177, endY * -201002495, false, 1576796825);
        }
    }

    public static void clearStaged() {
        stagedNodes.clear();
    }

    /**
     * Same filter as addNodes, with another multiplier on the track index.
     */
    public static void collectNodes(ArrayList nodes, boolean append) {
        if(!append) {
            stagedNodes.clear();
        }

        Iterator iterator = nodes.iterator();

        while(iterator.hasNext()) {
            MenuEntry entry = (MenuEntry)iterator.next();
            if(-1 != entry.sliceIndex * 1904445923 && -1 != entry.trackIndex * 1382028543) {
                if(!append) {
                    stagedNodes.add(entry);
                }

                readyNodes.add(entry);
            }
        }

    }

    /**
     * Same single step over the command queue as runNextCommand: polls the head, queues its
     * follow-up, and clears everything on failure.
     */
    public static boolean drainCommands() {
        boolean result = false;
        boolean failed = false;
        if(!commands.isEmpty()) {
            MidiService service = (MidiService)commands.get(0);
            if(service != null) {
                if(service.isFinished(1822823713)) {
                    if(service.hasFailed((byte)-68)) {
                        System.out.println("Error in midimanager.service: " + service.getErrorMessage(613218668));
                        failed = true;
                    } else {
                        if(service.getNext(-1329359895) != null) {
                            commands.add(1, service.getNext(600291735));
                        }

                        result = service.getResult(-486302990);
                    }

                    commands.remove(0);
                } else {
                    result = service.getResult(-48208472);
                }
            } else {
                commands.remove(0);
            }
        }

        if(failed) {
            commands.clear();
            Widget2.resetPending(-39130042);
        }

        return result;
    }

    /**
     * Replaces staged with every given node, without the index filter used by addNodes, and stores
     * the bounds scaled.
     */
    public static void stageNodes(ArrayList nodes, int fromX, int fromY, int toX, int toY) {
        stagedNodes.clear();
        stagedNodes.addAll(nodes);
        startX = fromX * -1908901447;
        startY = fromY * 213656777;
        endX = toX * -1588644415;
        endY = toY * 952045057;
    }

    public static boolean hasPendingStage() {
        return !stagedNodes.isEmpty();
    }

    /**
     * Same entry reset and widget rebuild as startPlayback.
     */
    public static void startLoop(Archive archive, int tick) {
        if(!stagedNodes.isEmpty()) {
            ArrayList entries = new ArrayList();
            Iterator iterator = stagedNodes.iterator();

            while(iterator.hasNext()) {
                MenuEntry entry = (MenuEntry)iterator.next();
                entry.active = false;
                entry.skipped = false;
                entry.locked = false;
                entry.primed = false;
                entry.archive = archive;
                entry.tick = tick * -1471545367;
                entry.progress = 0.0F;
                entries.add(entry);
            }

            ScriptImageOps.rebuildWidgetList(entries, startX * -1560560503, startY * -1085459079, endX * 274586177, endY * -201002495, false, 2136359033);
        }
    }

    /**
     * Acts only when there are at least two slots and the first two are non-null with players that
     * are playing. It then stores the bounds, queues a marker followed by an event timer and a
     * note timer running concurrently, and swaps the first two slots.
     */
    public static void swapSelectedPair(int x, int y, int width, int height) {
        if(slots.size() > 1 && slots.get(0) != null && ((MenuEntry)slots.get(0)).player.isPlaying(-2142649350) && slots.get(1) != null && ((MenuEntry)slots.get(1)).player.isPlaying(-2142649350)) {
            setBounds(x, y, width, height);
            commands.add(new MarkerCommand(null));
            ArrayList tasks = new ArrayList();
            tasks.add(new TimedCommand(new EventCommand(null, 1, false, endY * 297232897), endX * 274586177));
            tasks.add(new TimedCommand(new NoteCommand(null, 0, false, startY * -1085459079), startX * -1560560503));
            commands.add(new ConcurrentMidiTask(null, tasks));
            // slots holds at least two items here, as checked above.
            if(slots.get(0) != null && slots.get(1) != null) {
                MenuEntry first = (MenuEntry)slots.get(0);
                // The first slot takes the second slot's entry, and the second slot takes the old
                // first slot entry.
                slots.set(0, slots.get(1));
                slots.set(1, first);
            }
        }

    }

    /**
     * Stops every non-null slot: its sequence and sounds are halted, its volume and tick offset
     * zeroed, and GameShell is notified with its slice and track indexes.
     */
    public static void clearSlots() {
        Iterator iterator = slots.iterator();

        while(iterator.hasNext()) {
            MenuEntry entry = (MenuEntry)iterator.next();
            if(entry != null) {
                entry.player.stopSequence(354234421);
                entry.player.stopSounds(-137117089);
                entry.player.updateMasterVolume(0, -1533148959);
                entry.player.tickOffset = 0;
                GameShell.notifyListeners(entry.sliceIndex * 1904445923, entry.trackIndex * -1196301321, -1661712162);
            }
        }

        // Null entries are skipped in the loop but removed here along with the rest.
        slots.clear();
    }

    /**
     * Same stop, notify and clear steps as clearSlots.
     */
    public static void clearTracks() {
        Iterator iterator = slots.iterator();

        while(iterator.hasNext()) {
            MenuEntry entry = (MenuEntry)iterator.next();
            if(entry != null) {
                entry.player.stopSequence(354234421);
                entry.player.stopSounds(-532630212);
                entry.player.updateMasterVolume(0, -131391847);
                entry.player.tickOffset = 0;
                GameShell.notifyListeners(entry.sliceIndex * 1904445923, entry.trackIndex * -1196301321, -1661712162);
            }
        }

        slots.clear();
    }
}
