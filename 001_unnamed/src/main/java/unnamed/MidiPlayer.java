/*
 * Plays multitrack MIDI-style sequences by turning packed channel events into sampled voices and
 * mixing them. Patch files are read from an Archive into a cache keyed by file id, and their
 * sample references are queued in pendingNotes for a QueueDrainer task run on a shared static
 * executor. The mixing calls (fill, readSamples, mixInto, skip and their variants) step a sequence
 * clock per output sample and call advancePlayback at each event time. output mixes every
 * AudioNode on its pendingQueue, and updateNote recomputes each voice's rate, gain and pan per
 * block. Loading, starting and stopping synchronize on lock, and most methods take a check
 * argument that only gates early returns or IllegalStateException branches.
 */
package unnamed;

import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

// Most int and long fields are stored multiplied by a constant and are decoded by the inverse multiplier on each read.
public class MidiPlayer extends AbstractSoundStream {
    /**
     * Index of the track holding the earliest pending event, stored encoded. advancePlayback
     * starts reading events from this track and rewrites it once the current tick is drained, and
     * the startSequence variants set it from BufferHolder.earliestTrack.
     */
    int queueHead;
    /**
     * Sample references waiting to be loaded, held as PacketReader entries ordered by
     * NodeComparator. The queueSongNotes family clears and refills it, touching it only inside the
     * queue's own monitor, and startPlayback submits a QueueDrainer for this player.
     */
    PriorityQueue pendingNotes = new PriorityQueue(5, new NodeComparator());
    public int tickOffset = 0;

    /**
     * Per-channel switch bits. Bit 1 comes from controller 64 and stops releases from advancing in
     * updateNote. Bit 2 comes from controller 65 and turns on the glide path in noteOn and the
     * delayed release in noteOff. Bit 4 comes from controller 81 and gates clearHoldFlags.
     */
    int[] channelFlags = new int[16];
    /**
     * 14-bit value from controllers 16 and 48. When it is nonzero, noteOn starts a new note silent
     * at an offset into its sample chosen by updateNotePosition. When it is zero, the note starts
     * at the sample's beginning at full gain. setChannelVolumeScale also writes an exponential
     * value here.
     */
    int[] channelExpressionScale = new int[16];
    /**
     * Exponential gain that setChannelVolume derives from channelVolume: 2^(v * 9/16384) * 2^21,
     * rounded. v = 0 gives 2097152, and v = 8192 gives about 47453133.
     */
    int[] channelVolumeScale = new int[16];

    /**
     * Master gain, written encoded by the setMasterVolume family and read back decoded by
     * getMasterVolume. computeNoteRate hands it to MathOps.multiplyAdd together with its decode
     * multiplier.
     */
    int masterVolume = 639111936;
    /**
     * Decoded, then multiplied by the sequence division and divided by the decoded output rate.
     * The result is how far the sequence clock moves for each output sample in the mix loops.
     */
    int tempo = -1682368;
    /**
     * Tick of the events now being dispatched. advancePlayback compares the earliest track's next
     * tick against the stored value, and keeps draining events while they match.
     */
    int nextTick;

    /**
     * 14-bit value from controllers 7 and 39. computeNoteRate multiplies it by channelPitchRange
     * and squares the result to shape a voice's gain. The reset value 12800 is 100 << 7.
     */
    int[] channelVibratoDepth = new int[16];
    /**
     * 14-bit value from controllers 10 and 42, centred at 8192. computePan and computeNoteVolume
     * blend it with the note's own pan byte.
     */
    int[] channelPitchBend = new int[16];
    /**
     * 14-bit value from controllers 11 and 43, reset to its maximum of 16383. computeNoteRate
     * multiplies it with channelVibratoDepth before squaring.
     */
    int[] channelPitchRange = new int[16];
    /**
     * Program, with bank bits, that resetAllChannels copies back into channelProgram. Its bits
     * above the low 7 also seed channelBankOffset.
     */
    int[] channelDefaultProgram = new int[16];
    /**
     * Current program per channel, bank bits included. noteOn passes it unchanged as the cache
     * key, so it must equal the file id the patch was cached under.
     */
    int[] channelProgram = new int[16];

    /**
     * Bank part of the program number. Controller 0 fills bits 14-20 and controller 32 fills bits
     * 7-13, and a program change adds its 7-bit number on top. For example, bank MSB 1, LSB 0 and
     * program 5 give 16384 + 5 = 16389.
     */
    int[] channelBankOffset = new int[16];
    /**
     * Sequence clock position the mixer has reached, stored encoded. Each output sample adds
     * samplesPerTick to it. The encoding is a multiplication modulo 2^64, so the mix loops can add
     * an encoded increment directly to the raw encoded field and get the encoded sum.
     */
    long sampleRemainder;

    /**
     * 14-bit value from status 0xE0 events, centred at 8192. computePitch shifts pitch by (value -
     * 8192) * channelTremolo >> 12.
     */
    int[] channelPan = new int[16];
    /**
     * 14-bit value from controllers 1 and 33. In computePitch its coarse half (value >> 7) is
     * added to the vibrato depth. It also switches vibrato on when the envelope has no depth of
     * its own.
     */
    int[] channelModulation = new int[16];
    /**
     * 14-bit value from controllers 5 and 37 that sets how fast portamentoTime counts down in
     * updateNote. The step per call is 2^(value/2032) * 16, rounded: 16 at value 0 and about 262
     * at the reset value 8192.
     */
    int[] channelExpression = new int[16];
    /**
     * Parameter number chosen by controllers 98-101. Bit 14 marks the 101/100 pair, and bits 7-13
     * and 0-6 hold the two halves. Data entry (controllers 6 and 38) writes only while this equals
     * 16384. The reset value 32767 matches no parameter.
     */
    int[] channelDataEntry = new int[16];
    /**
     * Pitch-wheel range, written through data entry. computePitch scales the wheel offset by it.
     * The reset value 256 (coarse 2, fine 0) lets a full wheel at 16383 move pitch by (8191 * 256)
     * >> 12 = 511, just under two semitones at 256 units each.
     */
    int[] channelTremolo = new int[16];
    /**
     * Set by the startSequence family. When every track has ended, advancePlayback rewinds instead
     * of stopping only if this is true and the end tick is nonzero.
     */
    boolean looping;
    /**
     * 14-bit value from controllers 17 and 49. It is stored so that each controller can replace
     * its own half while keeping the other. setChannelVolume derives channelVolumeScale from it.
     */
    int[] channelVolume = new int[16];
    /**
     * Maps [channel][key] to the note still held for that key; a null slot means the key is up.
     * noteOff, the stop methods and the glide path clear or move slots. releasePortamentoNotes
     * looks for sounding notes whose slot is empty.
     */
    AudioNode[][] notesByChannel;
    /**
     * Maps [channel][exclusive group] to the newest note started in that group. noteOn releases
     * the previous holder. updateNote keeps the current holder from advancing its release. A
     * program change clears the channel's row.
     */
    AudioNode[][] notesByKey;
    /**
     * Sequence clock value of the next event (ticksToTime of nextTick), stored encoded. The mix
     * loops subtract sampleRemainder from it to find how many samples remain before events must
     * run.
     */
    long nextTickTime;

    /**
     * Multitrack event reader. Each track keeps its own read position, and its next event tick is
     * in trackNextTicks.
     */
    BufferHolder sequence;
    /**
     * Voice mixer. pendingQueue lists every live AudioNode, and outputBuffer takes streams that
     * must keep fading after their note has been removed. firstChild returns it, so mixing this
     * player reaches the voices through it.
     */
    PixelRenderer output;
    /**
     * Monitor taken by loading, starting, stopping, volume changes and the locked default-program
     * setters. This keeps those changes from interleaving with each other.
     */
    PcmPlayer lock;
    static final int PERCENT = 100;
    static Layout[] sharedBuffers;
    /**
     * Flag given to the most recently submitted QueueDrainer. startPlayback sets the old flag to
     * true before replacing it. The field is static, so every MidiPlayer shares it.
     */
    static AtomicBoolean cancelFlag;
    /**
     * Patches keyed by archive file id. noteOn looks a patch up by channelProgram, so a channel
     * finds a patch only if its program number, bank bits included, equals a cached file id.
     */
    ChainedHashTable cache;
    static final int MAX_EVENTS = 1000;
    /**
     * Created on the first startPlayback and shared by all instances. Its thread factory receives
     * whichever player created it.
     */
    static ThreadPoolExecutor executor;

    /**
     * Loads every patch the track lists and queues its sample references, returning true only when
     * each entry was both loaded and resolved. Each noteCache entry is looked up in cache by file
     * id, and a miss reads the file from archive. A missing file marks the result false and skips
     * the entry. A patch that loads but fails resolveOverlaysChecked stays cached and also marks
     * the result false, so a repeat call reuses it instead of reading the file again.
     */
    public static boolean queueSongNotes(MidiPlayer midi, MusicTrack track, Archive archive, RegionCache regionCache) {
        if (midi == null) {
            return midi.queueSongNotesB(track, archive, regionCache);
        }
        // The queue is emptied first, so afterwards it holds only references from this call. Each
        // change to it happens under the queue's own monitor as well as lock.
        synchronized (midi.lock) {
            synchronized (midi.pendingNotes) {
                midi.pendingNotes.clear();
            }

            boolean allLoaded = true;

            // Each noteCache entry carries the file id in key, flags for resolveOverlaysChecked,
            // and an encoded seed. The decoded seed becomes the first argument of every
            // PacketReader queued for that entry.
            for (StringSplitter entry = (StringSplitter) track.noteCache.first(); entry != null; entry = (StringSplitter) track.noteCache.next()) {
                int fileId = (int) entry.key;
                long key = fileId;
                TileDecoder patch = (TileDecoder) ChainedHashTable.lookup(midi.cache, key);
                if (patch == null) {
                    byte[] fileData = Archive.getFile(archive, fileId, -1166143207);
                    patch = fileData == null ? null : new TileDecoder(fileData);
                    if (patch == null) {
                        allLoaded = false;
                        continue;
                    }

                    // The patch is cached before it is resolved, so a resolve failure still leaves
                    // it cached for the next pass.
                    midi.cache.put(patch, key);
                }

                // Only a patch whose overlays resolve for these flags gets its entries queued.
                // Otherwise the entry just turns the result false.
                if (!patch.resolveOverlaysChecked(regionCache, entry.flags, -2038524352)) {
                    allLoaded = false;
                } else {
                    PriorityQueue queue = midi.pendingNotes;
                    if (queue != null) {
                        synchronized (queue) {
                            Iterator iterator = patch.entries.iterator();

                            while (iterator.hasNext()) {
                                LazyValue sampleRef = (LazyValue) iterator.next();
                                // One PacketReader per sample reference, all carrying the entry's
                                // decoded seed. NodeComparator decides the order in which the
                                // priority queue hands them out.
                                midi.pendingNotes.add(new PacketReader(entry.seed * -1926703807, sampleRef));
                            }
                        }
                    }
                }
            }

            return allLoaded;
        }
    }

    /**
     * Cuts notes on one channel, or on every channel when channelIndex is negative. Each matching
     * note's stream is told to fade out, and a stream that is still active is passed to
     * outputBuffer to finish. The note then drops its stream, and a held note loses its key slot
     * so a later note-off finds nothing. Finally the note is unlinked from pendingQueue.
     */
    public static void silenceChannel(MidiPlayer midi, int channelIndex) {
        ListNode node = NodeDeque2.takeForward(midi.output.pendingQueue);

        while (true) {
            AudioNode note = (AudioNode) node;
            if (note == null) {
                return;
            }

            // A negative index matches every note. Notes on other channels are only stepped over.
            if (channelIndex < 0 || note.channel * 1968669737 == channelIndex) {
                SoundChannel stream = note.stream;
                if (stream != null) {
                    // The fade lasts the decoded output rate divided by 100 samples, after which
                    // the stream reaches silence on its own.
                    stream.fadeOut(AudioSettings.sampleRate * 335675507 / 100);
                    if (SoundChannel.isActive(note.stream)) {
                        midi.output.outputBuffer.appendSubStream(note.stream);
                    }

                    note.clearStream((byte) 0);
                }

                // Only held notes still own a key slot. A released note was already removed from
                // notesByChannel when its release began.
                if (note.releasePosition * -2063857771 < 0) {
                    midi.notesByChannel[note.channel * 1968669737][note.key * -1408115263] = null;
                }

                // The note leaves pendingQueue even if it was mid-release. notesByKey is not
                // updated here.
                StartSongTask.unlink(note);
            }

            node = NodeDeque2.nextForward(midi.output.pendingQueue);
        }
    }

    /**
     * Restores one channel's controller state, or every channel when channelIndex is negative, by
     * recursing with indices 0-15. Notes kept sounding by glide mode are released, and hold states
     * are cleared, before channelFlags is zeroed. This order matters because
     * releasePortamentoNotes and clearHoldFlags act only while bits 2 and 4 are still set.
     */
    public static void resetChannel(MidiPlayer midi, int channelIndex, int check) {
        if (midi == null) {
            midi.ignoreEvent(channelIndex, channelIndex);
        }

        int i = 0;
        try {
            if (channelIndex < 0) {
                if (check <= -1379731257) {
                    throw new IllegalStateException();
                }
                for (; i < 16; i++) {
                    if (check <= -1379731257) {
                        throw new IllegalStateException();
                    }
                    resetChannel(midi, i, 347759479);
                }
                return;
            }

            // Reset values: volume 12800 (100 << 7), pan and wheel at centre 8192, expression at
            // its maximum 16383, modulation 0, and glide-speed value 8192.
            midi.channelVibratoDepth[channelIndex] = 12800;
            midi.channelPitchBend[channelIndex] = 8192;
            midi.channelPitchRange[channelIndex] = 16383;
            midi.channelPan[channelIndex] = 8192;
            midi.channelModulation[channelIndex] = 0;
            midi.channelExpression[channelIndex] = 8192;
            // Must run while bit 2 is still set; otherwise notes left sounding by glide mode would
            // never be released.
            midi.releasePortamentoNotes(channelIndex, 1734549908);
            midi.clearHoldFlags(channelIndex, (byte) 79);
            midi.channelFlags[channelIndex] = 0;
            // 32767 selects no parameter, so data entry controllers do nothing until 98-101 choose
            // one.
            midi.channelDataEntry[channelIndex] = 32767;
            midi.channelTremolo[channelIndex] = 256;
            // A zero offset makes new notes start at the sample's beginning at full gain instead
            // of fading in mid-sample.
            midi.channelExpressionScale[channelIndex] = 0;
            // Going through setChannelVolume keeps channelVolumeScale in step: 8192 gives about
            // 47453133.
            setChannelVolume(midi, channelIndex, 8192, 1193575902);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.bw()");
        }
    }

    /**
     * Zeroes holdState on every note of the channel, but only while channelFlags bit 4 is set.
     * processEvent calls it just before clearing that bit when controller 81 drops below 64, and
     * the channel resets call it before zeroing the flags.
     */
    public void clearHoldFlags(int channelIndex, byte check) {
        try {
            if ((channelFlags[channelIndex] & 4) != 0) {
                if (check <= 1) {
                    return;
                }
                // pendingQueue is walked with its own cursor: takeForward starts it and
                // nextForward steps it until null.
                ListNode node = NodeDeque2.takeForward(output.pendingQueue);
                while (true) {
                    AudioNode note = (AudioNode) node;
                    if (note == null) {
                        return;
                    }
                    if (check <= 1) {
                        break;
                    }
                    if (note.channel * 1968669737 == channelIndex) {
                        if (check <= 1) {
                            return;
                        }
                        note.holdState = 0;
                    }
                    node = NodeDeque2.nextForward(output.pendingQueue);
                }
                throw new IllegalStateException();
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.bs()");
        }
    }

    /**
     * Starts the release of every held note on a channel, or on all channels when the index is
     * negative, without cutting its stream. Setting releasePosition to 0 makes the decoded value
     * 0, which updateNote and the stop methods treat as released. The key slot is emptied at the
     * same time.
     */
    public void releaseHeldNotes(int channelIndex) {
        ListNode node = NodeDeque2.takeForward(output.pendingQueue);
        while (true) {
            AudioNode note = (AudioNode) node;
            if (note == null) {
                return;
            }
            if ((channelIndex < 0 || note.channel * 1968669737 == channelIndex) && note.releasePosition * -2063857771 < 0) {
                notesByChannel[note.channel * -1783356630][note.key * 39550423] = null;
                note.releasePosition = 0;
            }
            node = NodeDeque2.nextForward(output.pendingQueue);
        }
    }

    /**
     * Starts a background pass over pendingNotes. The previous cancel flag is set to true before a
     * new flag replaces it, and the new flag goes to the submitted QueueDrainer. Only the newest
     * drainer therefore holds a flag that is still false. A null pendingNotes returns before any
     * flag changes.
     */
    public void startPlaybackChecked(int check) {
        try {
            if (pendingNotes == null) {
                return;
            }
            AtomicBoolean previousFlag = MidiPlayer.cancelFlag;
            if (previousFlag != null) {
                if (check == 211326051) {
                    throw new IllegalStateException();
                }
                previousFlag.set(true);
            }
            AtomicBoolean newFlag = MidiPlayer.cancelFlag = new AtomicBoolean(false);
            if (executor == null) {
                if (check == 211326051) {
                    return;
                }
                // The pool is built lazily with no core threads, a maximum of one thread per
                // processor, zero keep-alive and an unbounded queue. With an unbounded queue,
                // ThreadPoolExecutor adds a worker only when none is running, so drainers wait
                // behind one another rather than running side by side.
                int cores = Runtime.getRuntime().availableProcessors();
                executor = new ThreadPoolExecutor(0, cores, 0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue(), new WavThreadFactory(this));
            }
            executor.submit(new QueueDrainer(this, newFlag));
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.ai()");
        }
    }

    /**
     * Builds the 16 x 128 note tables, the sequence reader, a mixer that points back to this
     * player, and a ChainedHashTable sized 128 for patches. It then resets every channel, so
     * programs, banks and controllers start from their defaults before any event arrives.
     */
    public MidiPlayer(PcmPlayer lock) {
        this.notesByChannel = new AudioNode[16][128];
        this.notesByKey = new AudioNode[16][128];
        this.sequence = new BufferHolder();
        this.output = new PixelRenderer(this);
        this.lock = lock;
        this.cache = new ChainedHashTable(128);
        this.resetAllChannels(-378931642);
    }

    /**
     * Cuts notes with the same steps as silenceChannel (fade, hand-off of the active tail, stream
     * drop, key-slot clear, unlink), but inside the check guards and with RuntimeExceptions
     * wrapped. resetAllChannels and controller 120 use it, and a negative index covers every
     * channel.
     */
    public static void stopChannelNotes(MidiPlayer midi, int channelIndex, int check) {
        if (midi == null) {
            midi.setTremoloAndExpression(channelIndex, channelIndex);
        }

        try {
            ListNode node = NodeDeque2.takeForward(midi.output.pendingQueue);

            while (true) {
                AudioNode note = (AudioNode) node;
                if (note == null) {
                    return;
                }

                // The labelled block lets a note on another channel jump straight to the cursor
                // step without being touched.
                matching: {
                    if (channelIndex >= 0) {
                        if (check == -1315995138) {
                            throw new IllegalStateException();
                        }
                        if (note.channel * 1968669737 != channelIndex) {
                            break matching;
                        }
                        if (check == -1315995138) {
                            throw new IllegalStateException();
                        }
                    }
                    SoundChannel stream = note.stream;
                    if (stream != null) {
                        stream.fadeOut(AudioSettings.sampleRate * 335675507 / 100);
                        if (SoundChannel.isActive(note.stream)) {
                            if (check == -1315995138) {
                                throw new IllegalStateException();
                            }
                            // Audible streams go to outputBuffer so the fade completes after the note
                            // is unlinked.
                            midi.output.outputBuffer.appendSubStream(note.stream);
                        }

                        note.clearStream((byte) 0);
                    }

                    // Clearing the slot of a still-held note keeps a later note-off from reaching
                    // a note that is about to be unlinked.
                    if (note.releasePosition * -2063857771 < 0) {
                        if (check == -1315995138) {
                            throw new IllegalStateException();
                        }
                        midi.notesByChannel[note.channel * 1968669737][note.key * -1408115263] = null;
                    }

                    StartSongTask.unlink(note);
                }

                node = NodeDeque2.nextForward(midi.output.pendingQueue);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.bo()");
        }
    }

    /**
     * Loads track.encodedData and puts the clock at its first event. stopSequence runs first, so
     * old notes are cut and channels reset before the new data replaces the old. Each track is
     * selected, its first delta time read and its position saved, which fills trackNextTicks. The
     * earliest of those gives queueHead, nextTick and nextTickTime.
     */
    public static void startSequence(MidiPlayer midi, MusicTrack track, boolean loop) {
        synchronized (midi.lock) {
            midi.stopSequence(354234421);
            midi.sequence.load(track.encodedData);
            midi.looping = loop;
            // With the remainder at 0, the first event fires once the mixer has moved the clock up
            // to ticksToTime of the first tick.
            midi.sampleRemainder = 0L;
            int trackCount = midi.sequence.trackCount();

            for (int i = 0; i < trackCount; i++) {
                midi.sequence.selectTrack(i);
                midi.sequence.readDeltaTime(i);
                midi.sequence.saveTrackPosition(i);
            }

            // The clock state is written encoded. Later reads decode it with the inverse
            // multipliers used in advancePlayback and the mix loops.
            int firstTrack = BufferHolder.earliestTrack(midi.sequence);
            midi.queueHead = -1561888551 * firstTrack;
            BufferHolder sequence = midi.sequence;
            int initialTick = sequence.trackNextTicks[firstTrack];
            midi.nextTick = -1260049149 * initialTick;
            midi.nextTickTime = sequence.ticksToTime(initialTick) * 3301293570945499963L;
        }
    }

    /**
     * Reports, under lock, whether the patch cache holds any entry. With check equal to 155559578,
     * a non-empty cache throws instead of returning true.
     */
    public static boolean hasQueuedSounds(MidiPlayer midi, int check) {
        if (midi == null) {
            return midi.hasQueued(check);
        }

        try {
            boolean queued;
            synchronized (midi.lock) {
                if (midi.cache.count() > 0) {
                    if (check == 155559578) {
                        throw new IllegalStateException();
                    }
                    queued = true;
                } else {
                    queued = false;
                }
            }
            return queued;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.ak()");
        }
    }

    /**
     * Calls StartSongTask.unlink on every cached patch under lock. It fetches the next node from
     * the cache's own first/next cursor after each unlink.
     */
    public static void clearPatchCache(MidiPlayer midi) {
        synchronized (midi.lock) {
            ListNode node = midi.cache.first();
            while (true) {
                TileDecoder patch = (TileDecoder) node;
                if (patch == null) {
                    return;
                }
                StartSongTask.unlink(patch);
                node = midi.cache.next();
            }
        }
    }

    /**
     * Stores volume encoded under lock. computeNoteRate later passes the encoded value and its
     * decode multiplier to MathOps.multiplyAdd with the voice level and 128, then shifts by 8.
     */
    public static void setMasterVolume(MidiPlayer midi, int volume) {
        if (midi == null) {
            midi.applyMasterVolume(volume);
        }

        synchronized (midi.lock) {
            midi.masterVolume = volume * 103159827;
        }
    }

    /**
     * Stereo position for a note, from the channel's controller-10 value and the note's pan byte.
     * At 8192 and above the result is measured from the right. With pan 64 and bend 8192, (64 *
     * 8192 + 32) >> 6 = 8192, so the result is 16384 - 8192 = 8192, the centre. Lower values go
     * through MathOps.multiplyAdd with rounding 32 and a shift by 6.
     */
    public static int computeNoteVolume(MidiPlayer midi, AudioNode note) {
        int bend = midi.channelPitchBend[note.channel * 1968669737];
        if (bend < 8192) {
            return MathOps.multiplyAdd(note.pan, -306849179, bend, 32) >> 6;
        }
        return 16384 - ((128 - note.pan * -306849179) * (16384 - bend) + 32 >> 6);
    }

    /**
     * Note-off for one key; a key with no held note returns at once. The key slot is cleared
     * first. With channelFlags bit 2 set, the note is released only if the scan finds a different
     * held note on the same channel. Otherwise it keeps sounding with an empty slot, where
     * releasePortamentoNotes finds it later. Without bit 2 it is released at once.
     */
    public static void releaseKey(MidiPlayer midi, int channelIndex, int key, int velocity) {
        AudioNode[] keys = midi.notesByChannel[channelIndex];
        AudioNode note = keys[key];
        if (note == null) {
            return;
        }
        keys[key] = null;
        if ((midi.channelFlags[channelIndex] & 2) != 0) {
            ListNode node = NodeDeque2.takeForward(midi.output.pendingQueue);
            while (true) {
                AudioNode other = (AudioNode) node;
                if (other == null) {
                    return;
                }
                // The released note is itself still held and on this channel, so the scan must
                // skip it and look for another.
                if (other.channel * 1968669737 == note.channel * 1968669737 && other.releasePosition * -2063857771 < 0 && other != note) {
                    note.releasePosition = 0;
                    return;
                }
                node = NodeDeque2.nextForward(midi.output.pendingQueue);
            }
        }
        note.releasePosition = 0;
    }

    /**
     * Chooses between a MathOps.multiplyAdd form and a complement form, as computeNoteVolume does,
     * comparing the channel's controller-10 value against a fixed threshold. It uses its own set
     * of decode constants.
     */
    public static int computeNoteGain(MidiPlayer midi, AudioNode note) {
        if (midi == null) {
            midi.skipSamples();
        }

        int bend = midi.channelPitchBend[note.channel * -353927025];
        if (bend < -1902376219) {
            return MathOps.multiplyAdd(note.pan, -1488403249, bend, 32) >> 6;
        }
        return 831885212 - ((1871194496 - note.pan * -306849179) * (16384 - bend) + 32 >> 6);
    }

    /**
     * Note-off with releaseKey's structure: the key slot is cleared, and under channelFlags bit 2
     * the note is released only when the scan finds a different held note. In that scan each
     * side's channel is decoded with its own multiplier.
     */
    public static void releaseKeyScaled(MidiPlayer midi, int channelIndex, int key, int velocity) {
        AudioNode[] keys = midi.notesByChannel[channelIndex];
        AudioNode note = keys[key];
        if (note == null) {
            return;
        }
        keys[key] = null;
        if ((midi.channelFlags[channelIndex] & 2) != 0) {
            ListNode node = NodeDeque2.takeForward(midi.output.pendingQueue);
            while (true) {
                AudioNode other = (AudioNode) node;
                if (other == null) {
                    return;
                }
                if (other.channel * -701669140 == note.channel * 498526527 && other.releasePosition * -2063857771 < 0 && other != note) {
                    note.releasePosition = 0;
                    return;
                }
                node = NodeDeque2.nextForward(midi.output.pendingQueue);
            }
        }
        note.releasePosition = 0;
    }

    /**
     * Reports, under lock, whether the patch cache holds any entry.
     */
    public static boolean hasPendingSounds(MidiPlayer midi) {
        if (midi == null) {
            midi.isSequenceActive();
        }

        synchronized (midi.lock) {
            return midi.cache.count() > 0;
        }
    }

    /**
     * Calls StartSongTask.unlink on every cached patch under lock, stepping with the cache's
     * first/next cursor.
     */
    public static void removeCachedPatches(MidiPlayer midi) {
        synchronized (midi.lock) {
            ListNode node = midi.cache.first();
            while (true) {
                TileDecoder patch = (TileDecoder) node;
                if (patch == null) {
                    return;
                }
                StartSongTask.unlink(patch);
                node = midi.cache.next();
            }
        }
    }

    /**
     * Computes a voice's gain from channel level, note volume, master volume and its envelopes.
     * The level is controller 7 times controller 11, scaled back to 14 bits and squared into 15
     * bits. At the reset values 12800 and 16383, level = (16383 * 12800 + 4096) >> 13 = 25598, and
     * squared = (25598^2 + 16384) >> 15 = 19997. Note volume and masterVolume are applied through
     * MathOps.multiplyAdd, each rounded and shifted.
     */
    public static int computeNoteRate(MidiPlayer midi, AudioNode note, int check) {
        if (midi == null) {
            midi.computeOffsetPan(note, check);
        }

        try {
            Tables envelope = note.envelope;
            int channel = note.channel;
            int level = midi.channelPitchRange[channel * 1968669737] * midi.channelVibratoDepth[channel * 1968669737] + 4096 >> 13;
            int squared = level * level + 16384 >> 15;
            int scaled = MathOps.multiplyAdd(note.volume, 296524513, squared, 16384) >> 15;
            int gain = MathOps.multiplyAdd(midi.masterVolume, 1309766171, scaled, 128) >> 8;
            int decay = envelope.capacity;
            // A positive decay amount gives exponential decay. Gain halves each time decayPosition
            // times that amount grows by 51200, since 1.953125e-05 is 1/51200.
            if (decay * -1695994771 > 0) {
                if (check == 1053639997) {
                    throw new IllegalStateException();
                }
                gain = (int) (gain * Math.pow(0.5, note.decayPosition * 1292821123 * 1.953125e-05 * (decay * -1695994771)) + 0.5);
            }

            // The attack table is read as (position byte, level byte) pairs. Level is interpolated
            // linearly between the current pair and the next, with positions scaled by 256, and
            // applied as level/64 with rounding. For example, pairs (0, 0) and (4, 64) at
            // attackPosition 512 give 0 + 512 * 64 / 1024 = 32, halving the gain.
            byte[] attack = envelope.buffer;
            if (attack != null) {
                if (check == 1053639997) {
                    throw new IllegalStateException();
                }
                int position = note.attackPosition * 1723395239;
                int index = note.attackIndex;
                int attackLevel = attack[index * 1551596249 + 1];
                // At the last pair there is no next point to interpolate toward, so its level
                // holds.
                if (index * 1551596249 < attack.length - 2) {
                    if (check == 1053639997) {
                        throw new IllegalStateException();
                    }
                    int segmentStart = (attack[index * 1551596249] & 0xff) << 8;
                    int segmentEnd = (attack[index * 1551596249 + 2] & 0xff) << 8;
                    attackLevel += (position - segmentStart) * (attack[index * 1551596249 + 3] - attackLevel) / (segmentEnd - segmentStart);
                }
                gain = gain * attackLevel + 32 >> 6;
            }

            // The release table applies only once the decoded releasePosition is above 0. A note
            // that has just been released, at exactly 0, gets no release scaling yet.
            int release = note.releasePosition;
            if (release * -2063857771 > 0) {
                if (check == 1053639997) {
                    throw new IllegalStateException();
                }
                byte[] releaseEnvelope = envelope.data;
                if (releaseEnvelope != null) {
                    if (check == 1053639997) {
                        throw new IllegalStateException();
                    }
                    int position = release * -2063857771;
                    int index = note.releaseIndex;
                    int releaseLevel = releaseEnvelope[index * -1703808465 + 1];
                    if (index * -1703808465 < releaseEnvelope.length - 2) {
                        if (check == 1053639997) {
                            throw new IllegalStateException();
                        }
                        int segmentStart = (releaseEnvelope[index * -1703808465] & 0xff) << 8;
                        int segmentEnd = (releaseEnvelope[index * -1703808465 + 2] & 0xff) << 8;
                        // Same interpolation as the attack, multiplied on top of it. A release
                        // reaching level 0 silences the voice whatever the attack level is.
                        releaseLevel += (releaseEnvelope[index * -1703808465 + 3] - releaseLevel) * (position - segmentStart) / (segmentEnd - segmentStart);
                    }
                    gain = gain * releaseLevel + 32 >> 6;
                }
            }
            return gain;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.bb()");
        }
    }

    /**
     * Stores the 14-bit channel volume and its gain factor 2^(volume * 9/16384) * 2^21, rounded. 0
     * gives 2097152, 8192 gives about 47453133, and 16383 gives just under 2^30, so every 16384/9
     * ≈ 1820 steps doubles the factor.
     */
    public static void setChannelVolume(MidiPlayer midi, int channelIndex, int volume, int check) {
        if (midi == null) {
            midi.setChannelVolumeScale(channelIndex, channelIndex, channelIndex);
            return;
        }

        try {
            midi.channelVolume[channelIndex] = volume;
            midi.channelVolumeScale[channelIndex] = (int) (Math.pow(2.0, volume * 0.00054931640625) * 2.097152E06 + 0.5);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.bc()");
        }
    }

    /**
     * Calls StartSongTask.unlink on each cached patch under lock, stepping with the cache's
     * cursor.
     */
    public static void clearSounds(MidiPlayer midi) {
        if (midi == null) {
            midi.releaseSoundsC();
            return;
        }

        synchronized (midi.lock) {
            ListNode node = midi.cache.first();
            while (true) {
                TileDecoder patch = (TileDecoder) node;
                if (patch == null) {
                    return;
                }
                StartSongTask.unlink(patch);
                node = midi.cache.next();
            }
        }
    }

    /**
     * Matches releaseKey step for step: clear the slot, then under bit 2 release only when another
     * held note shares the channel.
     */
    public static void releaseChannelKey(MidiPlayer midi, int channelIndex, int key, int velocity) {
        AudioNode[] keys = midi.notesByChannel[channelIndex];
        AudioNode note = keys[key];
        if (note == null) {
            return;
        }
        keys[key] = null;
        if ((midi.channelFlags[channelIndex] & 2) != 0) {
            ListNode node = NodeDeque2.takeForward(midi.output.pendingQueue);
            while (true) {
                AudioNode other = (AudioNode) node;
                if (other == null) {
                    return;
                }
                if (other.channel * 1968669737 == note.channel * 1968669737 && other.releasePosition * -2063857771 < 0 && other != note) {
                    note.releasePosition = 0;
                    return;
                }
                node = NodeDeque2.nextForward(midi.output.pendingQueue);
            }
        }
        note.releasePosition = 0;
    }

    /**
     * Zeroes holdState for notes on the channel, but only while channelFlags bit 4 is set. The
     * channel test decodes with its own multiplier.
     */
    public static void clearNoteFlags(MidiPlayer midi, int channelIndex) {
        if ((midi.channelFlags[channelIndex] & 4) != 0) {
            ListNode node = NodeDeque2.takeForward(midi.output.pendingQueue);

            while (true) {
                AudioNode note = (AudioNode) node;
                if (note == null) {
                    return;
                }

                if (note.channel * -592515950 == channelIndex) {
                    note.holdState = 0;
                }

                node = NodeDeque2.nextForward(midi.output.pendingQueue);
            }
        }
    }

    /**
     * Reports, under lock, whether the patch cache holds any entry.
     */
    public static boolean hasLoadedPatches(MidiPlayer midi) {
        if (midi == null) {
            midi.hasQueuedAlt();
        }

        synchronized (midi.lock) {
            return midi.cache.count() > 0;
        }
    }

    /**
     * Calls discardCodes on each cached patch under lock and leaves the patches in the cache. An
     * empty cache returns normally. With check at 68 or above, a non-empty cache throws before any
     * patch is touched.
     */
    public static void stopAllSounds(MidiPlayer midi, byte check) {
        if (midi == null) {
            midi.releasePatches(check);
            return;
        }

        try {
            synchronized (midi.lock) {
                ListNode node = midi.cache.first();

                while (true) {
                    TileDecoder patch = (TileDecoder) node;
                    if (patch == null) {
                        return;
                    }
                    if (check >= 68) {
                        break;
                    }
                    patch.discardCodes(-941221903);
                    node = midi.cache.next();
                }
                throw new IllegalStateException();
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.al()");
        }
    }

    /**
     * Runs the loading pass described at queueSongNotes: the queue is rebuilt, missing patches are
     * read and cached, and the result is true only when every entry is loaded and resolved.
     */
    public static boolean prepareSongPatches(MidiPlayer midi, MusicTrack track, Archive archive, RegionCache regionCache) {
        synchronized (midi.lock) {
            synchronized (midi.pendingNotes) {
                midi.pendingNotes.clear();
            }

            boolean allLoaded = true;

            for (StringSplitter entry = (StringSplitter) track.noteCache.first(); entry != null; entry = (StringSplitter) track.noteCache.next()) {
                int fileId = (int) entry.key;
                long key = fileId;
                TileDecoder patch = (TileDecoder) ChainedHashTable.lookup(midi.cache, key);
                if (patch == null) {
                    byte[] fileData = Archive.getFile(archive, fileId, 1828566315);
                    patch = fileData == null ? null : new TileDecoder(fileData);
                    if (patch == null) {
                        allLoaded = false;
                        continue;
                    }

                    midi.cache.put(patch, key);
                }

                if (!patch.resolveOverlaysChecked(regionCache, entry.flags, -1231669463)) {
                    allLoaded = false;
                } else {
                    PriorityQueue queue = midi.pendingNotes;
                    if (queue != null) {
                        synchronized (queue) {
                            Iterator iterator = patch.entries.iterator();

                            while (iterator.hasNext()) {
                                LazyValue sampleRef = (LazyValue) iterator.next();
                                midi.pendingNotes.add(new PacketReader(entry.seed * -1926703807, sampleRef));
                            }
                        }
                    }
                }
            }

            return allLoaded;
        }
    }

    /**
     * Dispatches every event due at the current tick and moves the clock to the next one. Events
     * are read from queueHead's track while its next tick equals tick. Values with bit 7 set go to
     * processEvent, then the next delta is read and the position saved. The outer loop compares
     * against the stored nextTick, which is rewritten only after the loop, so other tracks whose
     * next event falls on the same tick are drained too.
     */
    public static void advanceSequence(MidiPlayer midi) {
        int track = midi.queueHead * 1138591593;
        int tick = midi.nextTick * -1627871829;
        long time = midi.nextTickTime * -5739573981979140621L;
        while (midi.nextTick * -1627871829 == tick) {
            while (true) {
                BufferHolder sequence = midi.sequence;
                if (sequence.trackNextTicks[track] != tick) {
                    break;
                }
                sequence.selectTrack(track);
                int event = midi.sequence.readEvent(track);
                // readEvent returns 1 at a track's end. Other values without bit 7 are passed over
                // after their delta is read.
                if (event != 1) {
                    if ((event & 0x80) != 0) {
                        midi.processEvent(event, -2132171534);
                    }
                    midi.sequence.readDeltaTime(track);
                    midi.sequence.saveTrackPosition(track);
                    continue;
                }
                BitUtil.endTrack(midi.sequence);
                midi.sequence.saveTrackPosition(track);
                // Once every track has ended, the song either rewinds to the current clock time
                // (looping with a nonzero tick) or stops. Stopping resets channels and clears the
                // sequence, so hasSequence turns false and the mix loops fall back to plain
                // mixing.
                if (midi.sequence.allTracksEnded()) {
                    if (!midi.looping || tick == 0) {
                        midi.resetAllChannels(-378931642);
                        midi.sequence.clear();
                        return;
                    }
                    midi.sequence.rewindTo(time);
                }
                break;
            }
            // The track whose next event is earliest comes next. If it is still at the tick being
            // drained, the outer loop runs again.
            track = BufferHolder.earliestTrack(midi.sequence);
            BufferHolder sequence = midi.sequence;
            tick = sequence.trackNextTicks[track];
            time = sequence.ticksToTime(tick);
        }
        midi.queueHead = track * -1561888551;
        midi.nextTick = tick * -1260049149;
        midi.nextTickTime = time * 3301293570945499963L;
    }

    /**
     * Removes a note whose stream is gone. If the note is released, it is unlinked from
     * pendingQueue, and if it is the registered member of a positive exclusive group its
     * notesByKey slot is cleared. Returns true whenever the stream is null, released or not, and
     * false while a stream remains.
     */
    public static boolean detachNote(MidiPlayer midi, AudioNode note) {
        if (midi == null) {
            midi.getSource();
        }

        if (note.stream == null) {
            if (note.releasePosition * -2063857771 >= 0) {
                StartSongTask.unlink(note);
                int group = note.exclusiveGroup;
                if (-683732514 * group > 0) {
                    AudioNode[][] byKey = midi.notesByKey;
                    int channel = note.channel;
                    if (note == byKey[channel * 1968669737][group * 378013839]) {
                        byKey[channel * 1968669737][group * 378013839] = null;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Seeks a note's stream to an offset chosen by channelExpressionScale, mirroring past the end
     * for looping samples. The arithmetic and a worked example are at updateNotePosition.
     */
    public static void updateNoteVolume(MidiPlayer midi, AudioNode note, boolean reversed) {
        if (midi == null) {
            midi.hasQueuedC();
        }

        TransferRecord sample = note.sample;
        int length = sample.data.length;
        int position;
        if (reversed && sample.active) {
            int span = length + length - sample.start;
            position = (int) ((long) midi.channelExpressionScale[note.channel * 1968669737] * span >> 6);
            int limit = length << 8;
            if (position >= limit) {
                position = limit + limit - 1 - position;
                note.stream.setReversed(true);
            }
        } else {
            position = (int) ((long) length * midi.channelExpressionScale[note.channel * -1563347451] >> 6);
        }

        note.stream.setPosition(position);
    }

    /**
     * Channel reset in resetChannel's order: some fields first, then release of glide-held notes
     * and hold states, the flag clear, the remaining fields and the volume. It writes its own
     * constants for several fields. A negative index resets all 16 channels through resetChannel.
     */
    public static void resetChannelDefaults(MidiPlayer midi, int channelIndex) {
        if (midi == null) {
            midi.hasQueuedC();
        }

        int i = 0;
        if (channelIndex < 0) {
            for (; i < 16; i++) {
                resetChannel(midi, i, -368769645);
            }
            return;
        }

        midi.channelVibratoDepth[channelIndex] = 12800;
        midi.channelPitchBend[channelIndex] = 1718064140;
        midi.channelPitchRange[channelIndex] = 1407814073;
        midi.channelPan[channelIndex] = 1904504213;
        midi.channelModulation[channelIndex] = 0;
        midi.channelExpression[channelIndex] = 8192;
        midi.releasePortamentoNotes(channelIndex, 1896013832);
        midi.clearHoldFlags(channelIndex, (byte) 123);
        midi.channelFlags[channelIndex] = 0;
        midi.channelDataEntry[channelIndex] = 32767;
        midi.channelTremolo[channelIndex] = 256;
        midi.channelExpressionScale[channelIndex] = 0;
        setChannelVolume(midi, channelIndex, 687545981, 1458393771);
    }

    /**
     * Loads and positions a sequence with the same steps as startSequence, inside the wrapping
     * try.
     */
    public static void startSequenceAlt(MidiPlayer midi, MusicTrack track, boolean loop, int check) {
        if (midi == null) {
            midi.startSequenceAlt2(track, loop, check);
        }

        try {
            synchronized (midi.lock) {
                midi.stopSequence(354234421);
                midi.sequence.load(track.encodedData);
                midi.looping = loop;
                midi.sampleRemainder = 0L;
                int trackCount = midi.sequence.trackCount();

                for (int i = 0; i < trackCount; i++) {
                    midi.sequence.selectTrack(i);
                    midi.sequence.readDeltaTime(i);
                    midi.sequence.saveTrackPosition(i);
                }

                int firstTrack = BufferHolder.earliestTrack(midi.sequence);
                midi.queueHead = -1561888551 * firstTrack;
                BufferHolder sequence = midi.sequence;
                int nextTickIndex = sequence.trackNextTicks[firstTrack];
                midi.nextTick = -1260049149 * nextTickIndex;
                midi.nextTickTime = sequence.ticksToTime(nextTickIndex) * 3301293570945499963L;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.ar()");
        }
    }

    @Override
    public AbstractSoundStream nextChild() {
        return null;
    }

    public AbstractSoundStream getNextBuffer() {
        return null;
    }

    @Override
    public AbstractSoundStream firstChild() {
        // The voice mixer is this stream's only child, so mixing reaches the voices through it.
        try {
            return output;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.ac()");
        }
    }

    /**
     * Clears the loaded sequence and resets every channel under lock. resetAllChannels cuts every
     * note, so nothing from the old song keeps sounding.
     */
    public void stopSequence(int check) {
        try {
            synchronized (lock) {
                sequence.clear();
                resetAllChannels(-378931642);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.ad()");
        }
    }

    /**
     * Starts a voice for key on channelIndex. A note still held on the same key is released first.
     * With channelFlags bit 2 set, a held note on the channel is retuned to the new key instead of
     * a new voice starting. Otherwise the patch is looked up by channel program. A missing patch,
     * key mapping or ready sample drops the note silently.
     */
    public void noteOn(int channelIndex, int key, int velocity, int check) {
        try {
            // Releasing a repeated key first keeps notesByChannel at one held note per key.
            noteOff(channelIndex, key, 64, 1820148035);
            if ((channelFlags[channelIndex] & 2) != 0) {
                if (check >= 67110914) {
                    return;
                }
                // portamento: move the newest held note on this channel to the new key
                ListNode node = NodeDeque2.nextBackward(output.pendingQueue);
                while (true) {
                    AudioNode note = (AudioNode) node;
                    if (note == null) {
                        break;
                    }
                    if (check >= 67110914) {
                        return;
                    }
                    if (note.channel * 1968669737 == channelIndex) {
                        if (check >= 67110914) {
                            return;
                        }
                        if (note.releasePosition * -2063857771 < 0) {
                            if (check >= 67110914) {
                                throw new IllegalStateException();
                            }
                            AudioNode[][] byChannel = this.notesByChannel;
                            AudioNode[] keys = byChannel[channelIndex];
                            int oldKey = note.key;
                            // The note leaves its old key slot and takes the new one, so the next
                            // note-off for the new key finds it.
                            keys[oldKey * -1408115263] = null;
                            byChannel[channelIndex][key] = note;
                            int pitch = note.pitch;
                            int time = note.portamentoTime * 1834476335;
                            // currentPitch is the pitch heard now: the old target plus the slide
                            // still remaining, computed as in computePitch. The new target adds
                            // (key - oldKey) << 8, for example 1024 for four semitones up.
                            // MathHelper.scaledDifference gets the new target and currentPitch to
                            // set portamentoDelta, and portamentoTime restarts so that updateNote
                            // counts the slide down.
                            int currentPitch = pitch * -1293769207 + (note.portamentoDelta * 859449435 * time >> 12);
                            note.portamentoDelta = MathHelper.scaledDifference(note.pitch = (key - oldKey * -1408115263 << 8) * -809318343 + pitch, -1293769207, currentPitch,
                                    1941358547);
                            note.portamentoTime = 1681715200;
                            note.key = key * -102288831;
                            return;
                        }
                    }
                    node = output.pendingQueue.nextForwardCursor();
                }
            }
            // The cache key includes the bank bits, so bank MSB 1, program 5 looks up 16389.
            TileDecoder patch = (TileDecoder) ChainedHashTable.lookup(cache, channelProgram[channelIndex]);
            if (patch == null) {
                if (check >= 67110914) {
                    throw new IllegalStateException();
                }
                return;
            }
            // overlays, groups, textures, levels, brightness and packedValues are all indexed by
            // key. Each key therefore has its own sample, envelope, exclusive group, level, pan
            // and tuning.
            LazyValue sampleRef = patch.overlays[key];
            if (sampleRef == null) {
                if (check >= 67110914) {
                    throw new IllegalStateException();
                }
                return;
            }
            // A sample reference whose data is not ready yields null, and the note is skipped
            // without error.
            TransferRecord sample = LazyValue.getCheckedStatic(sampleRef, (byte) -88);
            if (sample == null) {
                if (check >= 67110914) {
                    throw new IllegalStateException();
                }
                return;
            }
            AudioNode note = new AudioNode();
            note.channel = 2107004953 * channelIndex;
            note.patch = patch;
            note.sample = sample;
            note.envelope = patch.groups[key];
            note.exclusiveGroup = patch.textures[key] * 624432751;
            note.key = -102288831 * key;
            byte volume = patch.levels[key];
            // Velocity is squared: 127 contributes 16129, and 64 contributes 4096, about a quarter
            // of that. The product with the decoded tileCount and the key's level byte is rounded
            // and shifted right by 11.
            note.volume = (patch.tileCount * -993317529 * (velocity * velocity) * volume + 1024 >> 11) * 1412573473;
            note.pan = (patch.brightness[key] & 0xff) * 1375749997;
            // Pitch is in 1/256 semitone, relative to the root held in the low 15 bits of
            // packedValues. Key 60 with 15360 (60 << 8) there gives pitch 0, so the sample plays
            // at its natural rate before wheel and vibrato.
            note.pitch = ((key << 8) - (patch.packedValues[key] & 0x7fff)) * -809318343;
            note.decayPosition = 0;
            note.attackPosition = 0;
            note.attackIndex = 0;
            note.releasePosition = 462484547;
            note.releaseIndex = 0;
            // With no offset the stream starts at the full computed gain. With an offset it starts
            // at gain 0 at the chosen point, and the first rampTo in updateNote brings the gain up
            // over fadeLength.
            if (channelExpressionScale[channelIndex] == 0) {
                note.stream = SoundChannel.create(sample, computePitch(note, -1961422384), computeNoteRate(this, note, -772434331), computePan(note, -1388744199));
            } else {
                note.stream = SoundChannel.create(sample, computePitch(note, -1867986429), 0, computePan(note, 73728507));
                boolean reversed;
                if (patch.packedValues[key] < 0) {
                    if (check >= 67110914) {
                        throw new IllegalStateException();
                    }
                    reversed = true;
                } else {
                    reversed = false;
                }
                updateNotePosition(note, reversed, 1746515813);
            }
            // A negative packedValues entry marks a looping sample. The same sign picks the
            // mirrored offset path in updateNotePosition.
            if (patch.packedValues[key] < 0) {
                note.stream.setLoops(-1);
            }
            // Exclusive groups: a new note in a group releases the group's previous holder if it
            // is still held. It empties that holder's key slot and then becomes the holder itself.
            int group = note.exclusiveGroup;
            if (group * 378013839 >= 0) {
                if (check >= 67110914) {
                    throw new IllegalStateException();
                }
                AudioNode[][] byKey = this.notesByKey;
                AudioNode previous = byKey[channelIndex][group * 378013839];
                if (previous != null) {
                    if (check >= 67110914) {
                        throw new IllegalStateException();
                    }
                    if (previous.releasePosition * -2063857771 < 0) {
                        if (check >= 67110914) {
                            throw new IllegalStateException();
                        }
                        this.notesByChannel[channelIndex][previous.key * -1408115263] = null;
                        previous.releasePosition = 0;
                    }
                }
                byKey[channelIndex][group * 378013839] = note;
            }
            // Appended to pendingQueue, where output mixes it and updateNote advances it each
            // block.
            output.pendingQueue.addLast(note);
            this.notesByChannel[channelIndex][key] = note;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.ae()");
        }
    }

    /**
     * Reports, under lock, whether a sequence is loaded and has not been cleared by the end of the
     * song or stopSequence.
     */
    public boolean isPlaying(int check) {
        try {
            synchronized (lock) {
                return BufferHolder.hasSequence(sequence);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.af()");
        }
    }

    /**
     * Calls StartSongTask.unlink on each cached patch under lock. With check at 299008 or above, a
     * non-empty cache throws before anything is unlinked.
     */
    public void stopSounds(int check) {
        try {
            synchronized (lock) {
                ListNode node = cache.first();
                while (true) {
                    TileDecoder patch = (TileDecoder) node;
                    if (patch == null) {
                        return;
                    }
                    if (check >= 299008) {
                        break;
                    }
                    StartSongTask.unlink(patch);
                    node = cache.next();
                }
                throw new IllegalStateException();
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.ag()");
        }
    }

    /**
     * Mixes length samples into buffer and fires sequence events at their sample positions. Each
     * sample moves the clock by samplesPerTick. If the clock stays at or before nextTickTime for
     * the whole block, the remainder is saved and everything is mixed at once. Otherwise count =
     * ceil((nextTickTime - remainder) / samplesPerTick) samples are mixed, events are dispatched,
     * and the loop repeats on what is left.
     */
    public void readSamples(int[] buffer, int start, int length) {
        if (BufferHolder.hasSequence(sequence)) {
            // samplesPerTick is fixed for the whole call from the decoded tempo, the sequence
            // division and the decoded output rate.
            int samplesPerTick = tempo * -419497415 * sequence.division / (AudioSettings.sampleRate * 335675507);
            do {
                long tickLength = samplesPerTick;
                long needed = length * tickLength;
                long remainder = this.sampleRemainder;
                long reached = remainder * -348765912245905445L + needed;
                long target = this.nextTickTime;
                // For example, with samplesPerTick 100, remainder 0, nextTickTime 250 and length
                // 10, reached is 1000, past 250. So count = (250 + 99) / 100 = 3: three samples
                // are mixed, the remainder becomes 300, and events run before the other 7. If
                // nextTickTime were exactly 1000, the difference would be 0 and the event would
                // wait for the next call.
                if (target * -5739573981979140621L - reached >= 0L) {
                    this.sampleRemainder = reached * -6455401311562445741L;
                    break;
                }
                // Rounding up makes the clock reach or pass nextTickTime before advancePlayback
                // runs, so no event fires early.
                int count = (int) ((target * -5739573981979140621L - -348765912245905445L * remainder + tickLength - 1L) / tickLength);
                this.sampleRemainder = tickLength * count * -6455401311562445741L + remainder;
                output.mixInto(buffer, start, count);
                start += count;
                length -= count;
                advancePlayback((byte) 31);
            } while (BufferHolder.hasSequence(sequence));
        }
        // Plain mixing for the rest of the block, or for the whole block when no sequence is
        // loaded, so notes and fading tails still play after the song stops.
        output.mixInto(buffer, start, length);
    }

    /**
     * Decodes masterVolume with the inverse of the multiplier the setters use.
     */
    public int getMasterVolume(int check) {
        int volume;
        try {
            volume = this.masterVolume;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.aj()");
        }
        return volume * 1309766171;
    }

    /**
     * Reports, under lock, whether the patch cache holds any entry. With check equal to 155559578,
     * a non-empty cache throws.
     */
    public boolean hasQueued(int check) {
        try {
            boolean queued;
            synchronized (lock) {
                if (cache.count() > 0) {
                    if (check == 155559578) {
                        throw new IllegalStateException();
                    }
                    queued = true;
                } else {
                    queued = false;
                }
            }
            return queued;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.ak()");
        }
    }

    /**
     * Calls discardCodes on each cached patch under lock without removing it from the cache. With
     * check at 68 or above, a non-empty cache throws.
     */
    public void releasePatches(byte check) {
        try {
            synchronized (lock) {
                ListNode node = cache.first();
                while (true) {
                    TileDecoder patch = (TileDecoder) node;
                    if (patch == null) {
                        return;
                    }
                    if (check >= 68) {
                        break;
                    }
                    patch.discardCodes(-941221903);
                    node = cache.next();
                }
                throw new IllegalStateException();
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.al()");
        }
    }

    @Override
    public int cost() {
        return 0;
    }

    /**
     * The queueSongNotes pass written with a labelled block. A patch that cannot be read or
     * resolved falls out of the block to set allLoaded to false, and a resolved one continues
     * straight to the next entry. With check equal to 0, each guard throws instead.
     */
    public boolean loadPatches(MusicTrack track, Archive archive, RegionCache regionCache, byte check) {
        try {
            synchronized (lock) {
                synchronized (this.pendingNotes) {
                    this.pendingNotes.clear();
                }

                boolean allLoaded = true;

                for (StringSplitter entry = (StringSplitter) track.noteCache.first(); entry != null; entry = (StringSplitter) track.noteCache.next()) {
                    if (check == 0) {
                        throw new IllegalStateException();
                    }

                    int fileId = (int) entry.key;
                    long key = fileId;
                    TileDecoder patch = (TileDecoder) ChainedHashTable.lookup(this.cache, key);
                    loaded: {
                        if (patch == null) {
                            byte[] fileData = Archive.getFile(archive, fileId, -1420825716);
                            if (fileData == null) {
                                if (check == 0) {
                                    throw new IllegalStateException();
                                }
                                patch = null;
                            } else {
                                patch = new TileDecoder(fileData);
                            }
                            if (patch == null) {
                                if (check == 0) {
                                    throw new IllegalStateException();
                                }
                                // Leaving the block skips both the caching and the queuing and
                                // lands on the line that marks the pass incomplete.
                                break loaded;
                            }
                            this.cache.put(patch, key);
                        }

                        if (patch.resolveOverlaysChecked(regionCache, entry.flags, -1903618990)) {
                            PriorityQueue queue = this.pendingNotes;
                            if (queue != null) {
                                if (check == 0) {
                                    throw new IllegalStateException();
                                }
                                synchronized (queue) {
                                    Iterator iterator = patch.entries.iterator();
                                    while (iterator.hasNext()) {
                                        if (check == 0) {
                                            throw new IllegalStateException();
                                        }
                                        LazyValue sampleRef = (LazyValue) iterator.next();
                                        this.pendingNotes.add(new PacketReader(entry.seed * -1926703807, sampleRef));
                                    }
                                }
                            }
                            continue;
                        }
                        if (check == 0) {
                            throw new IllegalStateException();
                        }
                    }
                    allLoaded = false;
                }

                return allLoaded;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.an()");
        }
    }

    /**
     * Note-off for one key; a key with no held note returns at once. The slot is cleared, and the
     * note is released unless channelFlags bit 2 is set. With bit 2 set, it is released only when
     * some other held note shares the channel. A note left sounding this way is released later by
     * releasePortamentoNotes.
     */
    public void noteOff(int channelIndex, int key, int velocity, int check) {
        try {
            AudioNode[] keys = notesByChannel[channelIndex];
            AudioNode note = keys[key];
            if (note == null) {
                if (check != 1820148035) {
                    throw new IllegalStateException();
                }
                return;
            }
            keys[key] = null;
            if ((channelFlags[channelIndex] & 2) != 0) {
                if (check != 1820148035) {
                    throw new IllegalStateException();
                }
                ListNode node = NodeDeque2.takeForward(output.pendingQueue);
                while (true) {
                    AudioNode other = (AudioNode) node;
                    if (other == null) {
                        return;
                    }
                    // The note being released is itself held and on this channel. Only a different
                    // held note lets it go now.
                    if (other.channel * 1968669737 == note.channel * 1968669737) {
                        if (check != 1820148035) {
                            throw new IllegalStateException();
                        }
                        if (other.releasePosition * -2063857771 < 0) {
                            if (check != 1820148035) {
                                return;
                            }
                            if (other != note) {
                                if (check != 1820148035) {
                                    throw new IllegalStateException();
                                }
                                note.releasePosition = 0;
                                return;
                            }
                        }
                    }
                    node = NodeDeque2.nextForward(output.pendingQueue);
                }
            }
            note.releasePosition = 0;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.ao()");
        }
    }

    /**
     * Stores volume encoded under lock, for computeNoteRate to read on the next block.
     */
    public void updateMasterVolume(int volume, int check) {
        try {
            synchronized (lock) {
                masterVolume = volume * 103159827;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.ap()");
        }
    }

    public AbstractSoundStream getSource() {
        return null;
    }

    /**
     * Loads and positions a sequence like startSequence, but prepares each track with resetTrack,
     * saveTrackPosition and selectTrack instead of reading its first delta time. nextTickTime is
     * computed from nextTick decoded back from its stored form.
     */
    public void startSequenceAlt2(MusicTrack track, boolean loop, int check) {
        try {
            synchronized (lock) {
                stopSequence(354234421);
                this.sequence.load(track.encodedData);
                this.looping = loop;
                sampleRemainder = 0L;
                int trackCount = this.sequence.trackCount();
                for (int i = 0; i < trackCount; i++) {
                    this.sequence.resetTrack(i);
                    this.sequence.saveTrackPosition(i);
                    this.sequence.selectTrack(i);
                }
                int firstTrack = BufferHolder.earliestTrack(this.sequence);
                queueHead = -1561888551 * firstTrack;
                BufferHolder sequence = this.sequence;
                nextTick = sequence.trackNextTicks[firstTrack] * -1260049149;
                nextTickTime = sequence.ticksToTime(nextTick * -1627871829) * 3301293570945499963L;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.ar()");
        }
    }

    /**
     * Hands back the voice mixer, the same object firstChild returns.
     */
    public AbstractSoundStream skipSamples() {
        return output;
    }

    /**
     * Switching to a different program clears the channel's notesByKey row, so group links to
     * notes of the old program are dropped. Those notes keep playing but can no longer be cut by a
     * new member of their group. Setting the current program again leaves the row as it is.
     */
    public void setChannelProgram(int channelIndex, int newProgram, int check) {
        try {
            int[] programs = this.channelProgram;
            if (newProgram != programs[channelIndex]) {
                if (check != 2001892277) {
                    return;
                }
                programs[channelIndex] = newProgram;
                for (int i = 0; i < 128; i++) {
                    if (check != 2001892277) {
                        throw new IllegalStateException();
                    }
                    notesByKey[channelIndex][i] = null;
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.at()");
        }
    }

    /**
     * Advances playback by length samples without mixing. Events are dispatched at the sample
     * positions readSamples would use, so the sequence stays in step. output.skip moves the voice
     * streams forward by the same counts.
     */
    @Override
    public void skip(int length) {
        try {
            if (BufferHolder.hasSequence(sequence)) {
                int division = sequence.division;
                int samplesPerTick = tempo * -419497415 * division / (AudioSettings.sampleRate * 335675507);
                do {
                    long remainder = this.sampleRemainder;
                    long tickLength = samplesPerTick;
                    long reached = length * tickLength + remainder * -348765912245905445L;
                    long target = this.nextTickTime;
                    if (target * -5739573981979140621L - reached >= 0L) {
                        this.sampleRemainder = reached * -6455401311562445741L;
                        break;
                    }
                    int count = (int) ((target * -5739573981979140621L - -348765912245905445L * remainder + tickLength - 1L) / tickLength);
                    this.sampleRemainder = tickLength * count * -6455401311562445741L + remainder;
                    output.skip(count);
                    length -= count;
                    advancePlayback((byte) 31);
                } while (BufferHolder.hasSequence(sequence));
            }
            output.skip(length);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.au()");
        }
    }

    /**
     * Moves a new note's stream to an offset set by channelExpressionScale, in 1/256-sample units.
     * For a forward sample, position = length * scale >> 6. Scale 8192 over a 1000-sample sample
     * gives 128000, halfway, and 16383 reaches nearly the end. For a looping sample with
     * sample.active, the range covers the length plus the return to sample.start, and positions
     * past the end are mirrored and played reversed.
     */
    public void updateNotePosition(AudioNode note, boolean reversed, int check) {
        try {
            TransferRecord sample = note.sample;
            int length = sample.data.length;
            int position;
            if (reversed && sample.active) {
                if (check != 1746515813) {
                    throw new IllegalStateException();
                }
                // For example, length 1000, start 200 and scale 12288 give span 1800 and position
                // (12288 * 1800) >> 6 = 345600. That is past the limit of 256000, so it folds to
                // 512000 - 1 - 345600 = 166399 and the stream runs backwards from there.
                int span = length + length - sample.start;
                position = (int) ((long) channelExpressionScale[note.channel * 1968669737] * span >> 6);
                int limit = length << 8;
                if (position >= limit) {
                    if (check != 1746515813) {
                        throw new IllegalStateException();
                    }
                    position = limit + limit - 1 - position;
                    note.stream.setReversed(true);
                }
            } else {
                position = (int) ((long) length * channelExpressionScale[note.channel * 1968669737] >> 6);
            }
            note.stream.setPosition(position);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.av()");
        }
    }

    /**
     * Records the default program, takes its bits above the low 7 as the channel's bank offset,
     * and switches the channel to the program now. For example, program 16389 gives bank offset
     * 16384, so a later program change to 7 selects 16391.
     */
    public void setDefaultProgram(int channelIndex, int program, byte check) {
        try {
            channelDefaultProgram[channelIndex] = program;
            channelBankOffset[channelIndex] = program & ~0x7f;
            setChannelProgram(channelIndex, program, 2001892277);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.aw()");
        }
    }

    public AbstractSoundStream getHead() {
        return null;
    }

    public int getPosition() {
        return 0;
    }

    /**
     * setDefaultProgram under lock, with RuntimeExceptions wrapped.
     */
    public void setDefaultProgramLocked(int channelIndex, int program, int check) {
        try {
            synchronized (lock) {
                setDefaultProgram(channelIndex, program, (byte) -34);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.az()");
        }
    }

    public int getLength() {
        return 0;
    }

    /**
     * Instance form of the computeNoteVolume formula. noteOn and updateNote pass its result to the
     * stream as pan.
     */
    public int computePan(AudioNode note, int check) {
        int bend;
        int pan;
        try {
            bend = channelPitchBend[note.channel * 1968669737];
            if (bend >= 8192) {
                return 16384 - ((128 - note.pan * -306849179) * (16384 - bend) + 32 >> 6);
            }
            if (check == 67108863) {
                throw new IllegalStateException();
            }
            pan = note.pan;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.bu()");
        }
        return MathOps.multiplyAdd(pan, -306849179, bend, 32) >> 6;
    }

    /**
     * Stores volume in channelVolumeScale, and stores the exponential 2^(volume * 9/16384) * 2^21
     * in channelExpressionScale, the field noteOn reads to choose a start offset.
     */
    public void setChannelVolumeScale(int channelIndex, int volume, int check) {
        try {
            channelVolumeScale[channelIndex] = volume;
            channelExpressionScale[channelIndex] = (int) (Math.pow(2.0, volume * 0.00054931640625) * 2.097152E06 + 0.5);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.bc()");
        }
    }

    /**
     * Releases notes that noteOff left sounding under glide mode: notes on this channel whose key
     * slot is empty and that are still held. It runs only while channelFlags bit 2 is set.
     * processEvent calls it before clearing the bit, and the resets call it before zeroing the
     * flags.
     */
    public void releasePortamentoNotes(int channelIndex, int check) {
        try {
            if ((channelFlags[channelIndex] & 2) != 0) {
                if (check <= 381531521) {
                    throw new IllegalStateException();
                }
                ListNode node = NodeDeque2.takeForward(output.pendingQueue);
                while (true) {
                    AudioNode note = (AudioNode) node;
                    if (note == null) {
                        return;
                    }
                    if (check <= 381531521) {
                        return;
                    }
                    if (note.channel * 1968669737 == channelIndex) {
                        if (check <= 381531521) {
                            throw new IllegalStateException();
                        }
                        // An empty slot means the key went up while glide mode kept the note
                        // sounding. A note still owning its slot is left alone.
                        if (notesByChannel[channelIndex][note.key * -1408115263] == null) {
                            if (check <= 381531521) {
                                return;
                            }
                            if (note.releasePosition * -2063857771 < 0) {
                                if (check <= 381531521) {
                                    throw new IllegalStateException();
                                }
                                note.releasePosition = 0;
                            }
                        }
                    }
                    node = NodeDeque2.nextForward(output.pendingQueue);
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.bd()");
        }
    }

    /**
     * Stores the 14-bit wheel value from status 0xE0 in channelPan, where computePitch reads it on
     * the next block.
     */
    public void setPitchBend(int channelIndex, int bend, byte check) {
        try {
            channelPan[channelIndex] = bend;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.be()");
        }
    }

    /**
     * Releases every held note on the channel, or on all channels when the index is negative, and
     * empties its key slot. Streams stay alive to play their release. Controller 123 uses this;
     * controller 120 uses stopChannelNotes, which cuts.
     */
    public void allNotesOff(int channelIndex, int check) {
        try {
            ListNode node = NodeDeque2.takeForward(output.pendingQueue);
            while (true) {
                AudioNode note = (AudioNode) node;
                if (note == null) {
                    return;
                }
                matching: {
                    if (channelIndex >= 0) {
                        if (check <= 1357965711) {
                            throw new IllegalStateException();
                        }
                        if (note.channel * 1968669737 != channelIndex) {
                            break matching;
                        }
                        if (check <= 1357965711) {
                            return;
                        }
                    }
                    if (note.releasePosition * -2063857771 < 0) {
                        if (check <= 1357965711) {
                            throw new IllegalStateException();
                        }
                        notesByChannel[note.channel * 1968669737][note.key * -1408115263] = null;
                        note.releasePosition = 0;
                    }
                }
                node = NodeDeque2.nextForward(output.pendingQueue);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.bf()");
        }
    }

    /**
     * Applies the computePan formula to channelBankOffset in place of the controller-10 value, and
     * to the note's fadeLength in place of its pan byte.
     */
    public int computeOffsetPan(AudioNode note, int check) {
        int offset;
        int fade;
        try {
            offset = channelBankOffset[note.channel * 1968669737];
            if (offset >= 8192) {
                return 16384 - ((128 - note.pan * -306849179) * (16384 - offset) + 32 >> 6);
            }
            if (check == 67108863) {
                throw new IllegalStateException();
            }
            fade = note.fadeLength;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.bu()");
        }
        return MathOps.multiplyAdd(fade, -306849179, offset, 32) >> 6;
    }

    /**
     * Stores volume encoded under lock.
     */
    public void applyMasterVolume(int volume) {
        synchronized (lock) {
            masterVolume = volume * 103159827;
        }
    }

    /**
     * Runs the readSamples loop: mix up to each event time, dispatch events with advancePlayback,
     * then mix the rest.
     */
    public void mixInto(int[] buffer, int start, int length) {
        if (BufferHolder.hasSequence(sequence)) {
            int samplesPerTick = tempo * -419497415 * sequence.division / (AudioSettings.sampleRate * 335675507);
            do {
                long tickLength = samplesPerTick;
                long needed = length * tickLength;
                long remainder = this.sampleRemainder;
                long reached = remainder * -348765912245905445L + needed;
                long target = this.nextTickTime;
                if (target * -5739573981979140621L - reached >= 0L) {
                    this.sampleRemainder = reached * -6455401311562445741L;
                    break;
                }
                int count = (int) ((target * -5739573981979140621L - -348765912245905445L * remainder + tickLength - 1L) / tickLength);
                this.sampleRemainder = tickLength * count * -6455401311562445741L + remainder;
                output.mixInto(buffer, start, count);
                start += count;
                length -= count;
                advancePlayback((byte) 31);
            } while (BufferHolder.hasSequence(sequence));
        }
        output.mixInto(buffer, start, length);
    }

    /**
     * Stores volume encoded under lock.
     */
    public void changeMasterVolume(int volume) {
        synchronized (lock) {
            masterVolume = volume * 103159827;
        }
    }

    /**
     * Mixes with the split-at-event loop of readSamples, but derives samplesPerTick with its own
     * multiplier on AudioSettings.sampleRate.
     */
    public void appendSamples(int[] buffer, int start, int length) {
        if (BufferHolder.hasSequence(sequence)) {
            int samplesPerTick = tempo * -419497415 * sequence.division / (AudioSettings.sampleRate * -247095624);
            do {
                long tickLength = samplesPerTick;
                long needed = length * tickLength;
                long remainder = this.sampleRemainder;
                long reached = remainder * -348765912245905445L + needed;
                long target = this.nextTickTime;
                if (target * -5739573981979140621L - reached >= 0L) {
                    this.sampleRemainder = reached * -6455401311562445741L;
                    break;
                }
                int count = (int) ((target * -5739573981979140621L - -348765912245905445L * remainder + tickLength - 1L) / tickLength);
                this.sampleRemainder = tickLength * count * -6455401311562445741L + remainder;
                output.mixInto(buffer, start, count);
                start += count;
                length -= count;
                advancePlayback((byte) 31);
            } while (BufferHolder.hasSequence(sequence));
        }
        output.mixInto(buffer, start, length);
    }

    /**
     * Skips length samples with the same event loop as skip, minus the exception wrapping.
     */
    public void setPosition(int length) {
        if (BufferHolder.hasSequence(sequence)) {
            int division = sequence.division;
            int samplesPerTick = tempo * -419497415 * division / (AudioSettings.sampleRate * 335675507);
            do {
                long remainder = this.sampleRemainder;
                long tickLength = samplesPerTick;
                long reached = length * tickLength + remainder * -348765912245905445L;
                long target = this.nextTickTime;
                if (target * -5739573981979140621L - reached >= 0L) {
                    this.sampleRemainder = reached * -6455401311562445741L;
                    break;
                }
                int count = (int) ((target * -5739573981979140621L - -348765912245905445L * remainder + tickLength - 1L) / tickLength);
                this.sampleRemainder = tickLength * count * -6455401311562445741L + remainder;
                output.skip(count);
                length -= count;
                advancePlayback((byte) 31);
            } while (BufferHolder.hasSequence(sequence));
        }
        output.skip(length);
    }

    // Handles one packed MIDI event: status in the low byte, data bytes in bits 8-15 and 16-23.
    public void processEvent(int data, int check) {
        // The high nibble of the low byte picks the message and the low nibble is the channel. For
        // example, 0x403C91 is a note-on on channel 1 for key 60 at velocity 64.
        int status = data & 0xf0;
        try {
            if (status == 128) {
                if (check == 1837187813) {
                    throw new IllegalStateException();
                }
                noteOff(data & 0xf, data >> 8 & 0x7f, data >> 16 & 0x7f, 1820148035);
                return;
            }
            if (144 == status) {
                if (check == 1837187813) {
                    throw new IllegalStateException();
                }
                int channelIndex = data & 0xf;
                int key = data >> 8 & 0x7f;
                int velocity = data >> 16 & 0x7f;
                // A note-on with velocity 0 is treated as a note-off, as MIDI allows.
                if (velocity > 0) {
                    if (check == 1837187813) {
                        throw new IllegalStateException();
                    }
                    noteOn(channelIndex, key, velocity, -674881064);
                } else {
                    noteOff(channelIndex, key, 64, 1820148035);
                }
                return;
            }
            if (160 == status) {
                setKeyPressure(data & 0xf, data >> 8 & 0x7f, data >> 16 & 0x7f, -1472598465);
                return;
            }
            // Controllers: each 14-bit parameter is built from a coarse controller writing bits
            // 7-13 and a fine one writing bits 0-6, each keeping the other half. For example,
            // coarse 64 followed by fine 0 gives 8192.
            if (status == 176) {
                if (check == 1837187813) {
                    throw new IllegalStateException();
                }
                int channelIndex = data & 0xf;
                int controlCode = data >> 8 & 0x7f;
                int value = data >> 16 & 0x7f;
                // Bank select: controller 0 writes bits 14-20 and controller 32 writes bits 7-13
                // of channelBankOffset, leaving the low 7 bits for the program number.
                if (controlCode == 0) {
                    if (check == 1837187813) {
                        throw new IllegalStateException();
                    }
                    channelBankOffset[channelIndex] = (value << 14) + (channelBankOffset[channelIndex] & ~0x1fc000);
                }
                if (32 == controlCode) {
                    if (check == 1837187813) {
                        throw new IllegalStateException();
                    }
                    channelBankOffset[channelIndex] = (channelBankOffset[channelIndex] & ~0x3f80) + (value << 7);
                }
                if (1 == controlCode) {
                    if (check == 1837187813) {
                        return;
                    }
                    channelModulation[channelIndex] = (value << 7) + (channelModulation[channelIndex] & ~0x3f80);
                }
                if (33 == controlCode) {
                    if (check == 1837187813) {
                        throw new IllegalStateException();
                    }
                    channelModulation[channelIndex] = (channelModulation[channelIndex] & ~0x7f) + value;
                }
                if (5 == controlCode) {
                    if (check == 1837187813) {
                        return;
                    }
                    channelExpression[channelIndex] = (value << 7) + (channelExpression[channelIndex] & ~0x3f80);
                }
                if (controlCode == 37) {
                    if (check == 1837187813) {
                        throw new IllegalStateException();
                    }
                    channelExpression[channelIndex] = (channelExpression[channelIndex] & ~0x7f) + value;
                }
                if (7 == controlCode) {
                    if (check == 1837187813) {
                        throw new IllegalStateException();
                    }
                    channelVibratoDepth[channelIndex] = (value << 7) + (channelVibratoDepth[channelIndex] & ~0x3f80);
                }
                if (controlCode == 39) {
                    if (check == 1837187813) {
                        throw new IllegalStateException();
                    }
                    channelVibratoDepth[channelIndex] = (channelVibratoDepth[channelIndex] & ~0x7f) + value;
                }
                if (controlCode == 10) {
                    channelPitchBend[channelIndex] = (channelPitchBend[channelIndex] & ~0x3f80) + (value << 7);
                }
                if (42 == controlCode) {
                    if (check == 1837187813) {
                        return;
                    }
                    channelPitchBend[channelIndex] = (channelPitchBend[channelIndex] & ~0x7f) + value;
                }
                if (controlCode == 11) {
                    if (check == 1837187813) {
                        throw new IllegalStateException();
                    }
                    channelPitchRange[channelIndex] = (channelPitchRange[channelIndex] & ~0x3f80) + (value << 7);
                }
                if (43 == controlCode) {
                    if (check == 1837187813) {
                        return;
                    }
                    channelPitchRange[channelIndex] = (channelPitchRange[channelIndex] & ~0x7f) + value;
                }
                // For controllers 64, 65 and 81, values of 64 and above turn the switch on and
                // lower values turn it off.
                if (controlCode == 64) {
                    if (value >= 64) {
                        if (check == 1837187813) {
                            return;
                        }
                        channelFlags[channelIndex] = 1 | channelFlags[channelIndex];
                    } else {
                        channelFlags[channelIndex] &= ~1;
                    }
                }
                if (controlCode == 65) {
                    if (check == 1837187813) {
                        throw new IllegalStateException();
                    }
                    if (value >= 64) {
                        if (check == 1837187813) {
                            throw new IllegalStateException();
                        }
                        channelFlags[channelIndex] |= 2;
                    } else {
                        // Turning glide off first releases notes kept sounding after their
                        // note-off, because releasePortamentoNotes acts only while bit 2 is still
                        // set.
                        releasePortamentoNotes(channelIndex, 2119911940);
                        channelFlags[channelIndex] &= ~2;
                    }
                }
                // Parameter selection: 99/98 write the two halves with bit 14 clear, and 101/100
                // write them with bit 14 set.
                if (99 == controlCode) {
                    if (check == 1837187813) {
                        throw new IllegalStateException();
                    }
                    channelDataEntry[channelIndex] = (channelDataEntry[channelIndex] & 0x7f) + (value << 7);
                }
                if (controlCode == 98) {
                    if (check == 1837187813) {
                        throw new IllegalStateException();
                    }
                    channelDataEntry[channelIndex] = (channelDataEntry[channelIndex] & 0x3f80) + value;
                }
                if (controlCode == 101) {
                    if (check == 1837187813) {
                        throw new IllegalStateException();
                    }
                    channelDataEntry[channelIndex] = (channelDataEntry[channelIndex] & 0x7f) + 16384 + (value << 7);
                }
                if (100 == controlCode) {
                    if (check == 1837187813) {
                        throw new IllegalStateException();
                    }
                    channelDataEntry[channelIndex] = (channelDataEntry[channelIndex] & 0x3f80) + 16384 + value;
                }
                // Controller 120 cuts every note on the channel at once, 121 resets its
                // controllers, and 123 releases held notes so they fade through their release.
                if (controlCode == 120) {
                    if (check == 1837187813) {
                        throw new IllegalStateException();
                    }
                    stopChannelNotes(this, channelIndex, -686845012);
                }
                if (controlCode == 121) {
                    if (check == 1837187813) {
                        throw new IllegalStateException();
                    }
                    resetChannel(this, channelIndex, -619581226);
                }
                if (123 == controlCode) {
                    if (check == 1837187813) {
                        return;
                    }
                    allNotesOff(channelIndex, 1691185455);
                }
                if (controlCode == 6) {
                    if (check == 1837187813) {
                        throw new IllegalStateException();
                    }
                    // Data entry takes effect only for parameter 16384 (101 and 100 both 0), and
                    // there it sets the wheel range in channelTremolo.
                    if (channelDataEntry[channelIndex] == 16384) {
                        if (check == 1837187813) {
                            throw new IllegalStateException();
                        }
                        channelTremolo[channelIndex] = (value << 7) + (channelTremolo[channelIndex] & ~0x3f80);
                    }
                }
                if (controlCode == 38) {
                    if (check == 1837187813) {
                        throw new IllegalStateException();
                    }
                    if (channelDataEntry[channelIndex] == 16384) {
                        if (check == 1837187813) {
                            throw new IllegalStateException();
                        }
                        channelTremolo[channelIndex] = (channelTremolo[channelIndex] & ~0x7f) + value;
                    }
                }
                // Controllers 16 and 48 set the sample start offset that noteOn and
                // updateNotePosition read.
                if (16 == controlCode) {
                    channelExpressionScale[channelIndex] = (channelExpressionScale[channelIndex] & ~0x3f80) + (value << 7);
                }
                if (48 == controlCode) {
                    if (check == 1837187813) {
                        throw new IllegalStateException();
                    }
                    channelExpressionScale[channelIndex] = (channelExpressionScale[channelIndex] & ~0x7f) + value;
                }
                if (81 == controlCode) {
                    if (check == 1837187813) {
                        return;
                    }
                    if (value >= 64) {
                        if (check == 1837187813) {
                            throw new IllegalStateException();
                        }
                        channelFlags[channelIndex] |= 4;
                    } else {
                        // Hold states are cleared before bit 4 goes off, since clearHoldFlags acts
                        // only while the bit is set.
                        clearHoldFlags(channelIndex, (byte) 7);
                        channelFlags[channelIndex] &= ~4;
                    }
                }
                if (controlCode == 17) {
                    if (check == 1837187813) {
                        return;
                    }
                    // Controllers 17 and 49 go through setChannelVolume so the gain factor follows
                    // the stored value.
                    setChannelVolume(this, channelIndex, (value << 7) + (channelVolume[channelIndex] & ~0x3f80), 1046154169);
                }
                if (49 == controlCode) {
                    if (check == 1837187813) {
                        throw new IllegalStateException();
                    }
                    setChannelVolume(this, channelIndex, value + (channelVolume[channelIndex] & ~0x7f), 825335636);
                }
                return;
            }
            if (192 == status) {
                int channelIndex = data & 0xf;
                // Program change: the 7-bit program plus the channel's bank bits gives the cache
                // key noteOn will use.
                setChannelProgram(channelIndex, (data >> 8 & 0x7f) + channelBankOffset[channelIndex], 2001892277);
                return;
            }
            if (208 == status) {
                if (check == 1837187813) {
                    throw new IllegalStateException();
                }
                setChannelPressure(data & 0xf, data >> 8 & 0x7f, 1508317930);
                return;
            }
            if (224 == status) {
                if (check == 1837187813) {
                    throw new IllegalStateException();
                }
                // Wheel value: the second data byte becomes bits 7-13 and the first becomes bits
                // 0-6. Bytes 0x00 and 0x40 give 8192, the centre.
                setPitchBend(data & 0xf, (data >> 9 & 0x3f80) + (data >> 8 & 0x7f), (byte) 30);
                return;
            }
            // A status byte of 0xFF resets every channel, controller and program.
            if ((data & 0xff) == 255) {
                if (check == 1837187813) {
                    return;
                }
                resetAllChannels(-378931642);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.bn()");
        }
    }

    /**
     * Stores value in channelTremolo and writes into channelExpression a PowerFormula.powScaleAdd
     * result built from the constants setChannelVolume passes to Math.pow.
     */
    public void setTremoloAndExpression(int channelIndex, int value) {
        channelTremolo[channelIndex] = value;
        channelExpression[channelIndex] = (int) PowerFormula.powScaleAdd(2.0, value * 0.00054931640625, 2.097152E06, 0.5);
    }

    /**
     * Stores volume encoded under lock.
     */
    public void storeMasterVolume(int volume) {
        synchronized (lock) {
            masterVolume = volume * 103159827;
        }
    }

    public void setChannelPressure(int channelIndex, int pressure, int check) {
    }

    /**
     * Advances one voice for a mixing block and reports whether it is done. A released note with
     * no live stream is removed at once. Otherwise the glide counts down, the rate is refreshed,
     * and the vibrato, decay, attack and release positions move on at a pace that rises with
     * pitch. The note then either finishes (fade, mix or skip, hand off the tail, unlink) and
     * returns true, or ramps its stream to the new gain and pan and returns false.
     */
    public boolean updateNote(AudioNode note, int[] buffer, int start, int end, int check) {
        try {
            // The fade length is one hundredth of AudioSettings.sampleRate samples. It is used
            // both for the final fade and for each volume and pan ramp.
            note.fadeLength = AudioSettings.sampleRate * 335675507 / 100 * 92989565;
            // A released note (decoded releasePosition 0 or more) whose stream is gone or finished
            // is removed here. Its exclusive-group slot is cleared only if it still holds that
            // slot.
            if (note.releasePosition * -2063857771 >= 0) {
                if (check == 1257788039) {
                    throw new IllegalStateException();
                }
                SoundChannel stream = note.stream;
                if (stream == null || stream.isFinished()) {
                    note.clearStream((byte) 0);
                    StartSongTask.unlink(note);
                    int group = note.exclusiveGroup;
                    if (group * 378013839 > 0) {
                        if (check == 1257788039) {
                            throw new IllegalStateException();
                        }
                        AudioNode[][] byKey = this.notesByKey;
                        int channel = note.channel;
                        if (byKey[channel * 1968669737][group * 378013839] == note) {
                            if (check == 1257788039) {
                                throw new IllegalStateException();
                            }
                            byKey[channel * 1968669737][group * 378013839] = null;
                        }
                    }
                    return true;
                }
            }
            // The glide counts down by 2^(channelExpression / 2032) * 16 per call, clamped at 0,
            // where 0.0004921259842519685 is 1/2032. That is about 262 per call at 8192 and 16 at
            // 0. computePitch multiplies portamentoDelta by what remains, so the slide shrinks to
            // zero.
            int portamento = note.portamentoTime * 1834476335;
            if (portamento > 0) {
                if (check == 1257788039) {
                    throw new IllegalStateException();
                }
                int remaining = portamento - (int) (Math.pow(2.0, channelExpression[note.channel * 1968669737] * 0.0004921259842519685) * 16.0 + 0.5);
                if (remaining < 0) {
                    if (check == 1257788039) {
                        throw new IllegalStateException();
                    }
                    remaining = 0;
                }
                note.portamentoTime = remaining * -878296113;
            }
            // The rate is set before the envelopes move, so this block already plays with the
            // updated glide and wheel.
            note.stream.setRate(computePitch(note, -1847913563));
            Tables envelope = note.envelope;
            // vibratoDelay tracks elapsed time for the vibrato fade-in in computePitch.
            // vibratoPhase advances by the envelope's rate each call.
            note.vibratoDelay -= 1012788329;
            int phase = note.vibratoPhase;
            note.vibratoPhase = envelope.length * 218426301 + phase;
            // cursorStep measures pitch above key 60 in octaves divided by 64, since
            // 5.086263020833333e-06 is 1/196608 = 1/(3072 * 64). Key 72 with no slide gives 3072 /
            // 196608 = 0.015625, so a rate of 64 steps the decay by 2^1 * 128 = 256, against 128
            // at key 60. Higher notes therefore run their envelopes faster.
            int keyOffset = note.key * -1408115263 - 60 << 8;
            int delta = note.portamentoDelta * 859449435;
            double cursorStep = (keyOffset + (note.portamentoTime * 1834476335 * delta >> 12)) * 5.086263020833333e-06;
            // Decay moves only when the envelope has a decay amount. A rate of zero or below
            // advances it by a fixed encoded step instead.
            if (envelope.capacity * -1695994771 > 0) {
                if (check == 1257788039) {
                    throw new IllegalStateException();
                }
                int decayRate = envelope.readPos;
                if (decayRate * -54241573 > 0) {
                    if (check == 1257788039) {
                        throw new IllegalStateException();
                    }
                    int position = note.decayPosition;
                    note.decayPosition = (int) (Math.pow(2.0, decayRate * -54241573 * cursorStep) * 128.0 + 0.5) * 1202584619 + position;
                } else {
                    note.decayPosition -= 687991424;
                }
            }
            boolean finished;
            attack: {
                // A positive attack rate gives a pitch-dependent step, as for decay. Otherwise a
                // fixed encoded step is used.
                if (envelope.buffer != null) {
                    int attackRate = envelope.markPos;
                    if (attackRate * -1121377499 > 0) {
                        if (check == 1257788039) {
                            throw new IllegalStateException();
                        }
                        int position = note.attackPosition;
                        note.attackPosition = (int) (Math.pow(2.0, attackRate * -1121377499 * cursorStep) * 128.0 + 0.5) * -1003619561 + position;
                    } else {
                        note.attackPosition += 385715072;
                    }
                    // Moves attackIndex past every breakpoint the position has already crossed, so
                    // computeNoteRate interpolates inside the right segment.
                    while (true) {
                        int index = note.attackIndex;
                        byte[] attackEnvelope = envelope.buffer;
                        if (index * 1551596249 < attackEnvelope.length - 2) {
                            if (check == 1257788039) {
                                throw new IllegalStateException();
                            }
                            if (note.attackPosition * 1723395239 > (attackEnvelope[index * 1551596249 + 2] & 0xff) << 8) {
                                if (check == 1257788039) {
                                    throw new IllegalStateException();
                                }
                                note.attackIndex = index - 633943342;
                                continue;
                            }
                        }
                        // The note ends when its attack reaches the last pair and that pair's
                        // level is 0.
                        if (attackEnvelope.length - 2 == index * 1551596249) {
                            if (check == 1257788039) {
                                throw new IllegalStateException();
                            }
                            if (attackEnvelope[index * 1551596249 + 1] == 0) {
                                if (check == 1257788039) {
                                    throw new IllegalStateException();
                                }
                                finished = true;
                                break attack;
                            }
                        }
                        break;
                    }
                }
                finished = false;
            }
            int release = note.releasePosition;
            releasing: {
                if (release * -2063857771 >= 0) {
                    if (check == 1257788039) {
                        throw new IllegalStateException();
                    }
                    if (envelope.data != null) {
                        if (check == 1257788039) {
                            throw new IllegalStateException();
                        }
                        int[] flags = this.channelFlags;
                        int channel = note.channel;
                        // The release advances only when bit 1 (controller 64) is clear on the
                        // channel and the note is not the current holder of its exclusive group.
                        if ((flags[channel * 1968669737] & 1) == 0) {
                            if (check == 1257788039) {
                                throw new IllegalStateException();
                            }
                            int group = note.exclusiveGroup;
                            if (group * 378013839 >= 0) {
                                if (check == 1257788039) {
                                    throw new IllegalStateException();
                                }
                                if (note == this.notesByKey[channel * 1968669737][group * 378013839]) {
                                    break releasing;
                                }
                                if (check == 1257788039) {
                                    throw new IllegalStateException();
                                }
                            }
                            int releaseRate = envelope.limit;
                            if (releaseRate * -176750197 > 0) {
                                if (check == 1257788039) {
                                    throw new IllegalStateException();
                                }
                                // As with attack and decay, a positive release rate steps by
                                // 2^(cursorStep * rate) * 128. Otherwise a fixed encoded step is
                                // used.
                                note.releasePosition = (int) (Math.pow(2.0, cursorStep * (releaseRate * -176750197)) * 128.0 + 0.5) * -462484547 + release;
                            } else {
                                note.releasePosition = release + 931520128;
                            }
                            int index;
                            byte[] releaseEnvelope;
                            while (true) {
                                index = note.releaseIndex;
                                releaseEnvelope = envelope.data;
                                if (index * -1703808465 >= releaseEnvelope.length - 2) {
                                    break;
                                }
                                if (check == 1257788039) {
                                    throw new IllegalStateException();
                                }
                                // The release index follows the position like the attack index.
                                // Reaching the last pair ends the note, whatever that pair's level
                                // is.
                                if (note.releasePosition * -2063857771 <= (releaseEnvelope[index * -1703808465 + 2] & 0xff) << 8) {
                                    break;
                                }
                                note.releaseIndex = index + 378349982;
                            }
                            if (index * -1703808465 == releaseEnvelope.length - 2) {
                                if (check == 1257788039) {
                                    throw new IllegalStateException();
                                }
                                finished = true;
                            }
                        }
                    }
                }
            }
            // A finished note fades over fadeLength and then either mixes this block into buffer
            // or, with a null buffer, skips it. This keeps skipping in step with mixing.
            if (finished) {
                if (check == 1257788039) {
                    throw new IllegalStateException();
                }
                note.stream.fadeOut(note.fadeLength * -1638674219);
                if (buffer != null) {
                    note.stream.mix(buffer, start, end);
                } else {
                    note.stream.skip(end);
                }
                // A stream still audible after that is handed to outputBuffer to finish on its own.
                if (SoundChannel.isActive(note.stream)) {
                    if (check == 1257788039) {
                        throw new IllegalStateException();
                    }
                    output.outputBuffer.appendSubStream(note.stream);
                }
                note.clearStream((byte) 0);
                // Only released notes are unlinked and removed from their group here.
                if (note.releasePosition * -2063857771 >= 0) {
                    if (check == 1257788039) {
                        throw new IllegalStateException();
                    }
                    StartSongTask.unlink(note);
                    int group = note.exclusiveGroup;
                    if (group * 378013839 > 0) {
                        if (check == 1257788039) {
                            throw new IllegalStateException();
                        }
                        AudioNode[][] byKey = this.notesByKey;
                        int channel = note.channel;
                        if (note == byKey[channel * 1968669737][group * 378013839]) {
                            byKey[channel * 1968669737][group * 378013839] = null;
                        }
                    }
                }
                return true;
            }
            // A note still playing ramps its stream to the new gain and pan over fadeLength,
            // smoothing the steps between blocks.
            note.stream.rampTo(note.fadeLength * -1638674219, computeNoteRate(this, note, 88678770), computePan(note, -79391058));
            return false;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.br()");
        }
    }

    /**
     * Cuts every note and resets every channel's controllers. It then restores each channel's
     * program from channelDefaultProgram, and its bank offset from that program's bits above the
     * low 7. The program loop returns early when check differs from -378931642, the value every
     * caller in this class passes.
     */
    public void resetAllChannels(int check) {
        try {
            stopChannelNotes(this, -1, -611554175);
            resetChannel(this, -1, 6196944);
            int i = 0;
            for (int j = 0; j < 16; j++) {
                if (check != -378931642) {
                    return;
                }
                channelProgram[j] = channelDefaultProgram[j];
            }
            for (; i < 16; i++) {
                channelBankOffset[i] = channelDefaultProgram[i] & ~0x7f;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.bt()");
        }
    }

    /**
     * Returns the stream rate for a note, never below 1. Pitch in 1/256 semitone is the target
     * pitch, plus the remaining glide slide, plus the wheel offset, plus vibrato. The rate is
     * sample.index * 256 * 2^(pitch / 3072) divided by the decoded output rate and rounded, since
     * 0.0003255208333333333 is 1/3072 and 3072 units make an octave. If sample.index equals the
     * decoded output rate, pitch 0 gives 256 and pitch 3072 gives 512.
     */
    public int computePitch(AudioNode note, int check) {
        try {
            int portamento = note.portamentoTime * 1834476335;
            int pitch = (note.portamentoDelta * 859449435 * portamento >> 12) + note.pitch * -1293769207;
            int[] bend = this.channelPan;
            int channel = note.channel;
            // The wheel offset is (channelPan - 8192) * channelTremolo >> 12. A centred wheel adds
            // nothing, and 16383 with range 256 adds 511.
            int modFreq = pitch + ((bend[channel * 1968669737] - 8192) * channelTremolo[channel * 1968669737] >> 12);
            Tables envelope = note.envelope;
            int vibratoRate = envelope.length * -853720111;
            int minimum = 1;
            vibrato: {
                // Vibrato runs when the envelope has a rate and either the envelope's own depth or
                // channel modulation is positive. The depth is envelope depth << 2, scaled by
                // vibratoDelay / (writePos << 1) until the delay reaches that length, plus
                // modulation >> 7. The sine takes the low 9 bits of vibratoPhase as a 512-step
                // cycle, since 0.01227184630308513 is 2π/512.
                if (vibratoRate > 0) {
                    if (check >= -1732190209) {
                        throw new IllegalStateException();
                    }
                    int depth = envelope.offset;
                    if (depth * 1325714389 <= 0) {
                        if (check >= -1732190209) {
                            throw new IllegalStateException();
                        }
                        if (channelModulation[channel * 1968669737] <= 0) {
                            break vibrato;
                        }
                    }
                    int modDepth = depth * 1325714389 << 2;
                    int modAttack = envelope.writePos * 769291693 << 1;
                    int delay = note.vibratoDelay;
                    if (delay * -1267098585 < modAttack) {
                        if (check >= -1732190209) {
                            throw new IllegalStateException();
                        }
                        modDepth = delay * -1267098585 * modDepth / modAttack;
                    }
                    int totalDepth = modDepth + (channelModulation[channel * 1968669737] >> 7);
                    modFreq += (int) (Math.sin((note.vibratoPhase * 1863995301 & 0x1ff) * 0.01227184630308513) * totalDepth);
                }
            }
            int frequency = (int) (note.sample.index * 256 * Math.pow(2.0, modFreq * 0.0003255208333333333) / (AudioSettings.sampleRate * 335675507) + 0.5);
            // A result below 1 is raised to 1, so the stream keeps moving even at extreme downward
            // pitch.
            return frequency >= 1 ? frequency : minimum;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.bg()");
        }
    }

    public void setKeyPressure(int channelIndex, int key, int pressure, int check) {
    }

    public void ignoreEvent(int channelIndex, int value) {
    }

    @Override
    public void fill(int[] buffer, int start, int length) {
        try {
            if (BufferHolder.hasSequence(sequence)) {
                int samplesPerTick = tempo * -419497415 * sequence.division / (AudioSettings.sampleRate * 335675507);
                do {
                    long tickLength = samplesPerTick;
                    long needed = length * tickLength;
                    long remainder = this.sampleRemainder;
                    long reached = remainder * -348765912245905445L + needed;
                    long target = this.nextTickTime;
                    if (target * -5739573981979140621L - reached >= 0L) {
                        this.sampleRemainder = reached * -6455401311562445741L;
                        break;
                    }
                    int count = (int) ((target * -5739573981979140621L - -348765912245905445L * remainder + tickLength - 1L) / tickLength);
                    this.sampleRemainder = tickLength * count * -6455401311562445741L + remainder;
                    output.mixInto(buffer, start, count);
                    start += count;
                    length -= count;
                    advancePlayback((byte) 31);
                } while (BufferHolder.hasSequence(sequence));
            }
            output.mixInto(buffer, start, length);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.ah()");
        }
    }

    /**
     * detachNote with guards. A released note that has lost its stream is unlinked and leaves its
     * positive exclusive group. The result is true whenever the stream is null.
     */
    public boolean detachFinishedNote(AudioNode note, byte check) {
        try {
            if (note.stream == null) {
                if (check <= 1) {
                    throw new IllegalStateException();
                }
                if (note.releasePosition * -2063857771 >= 0) {
                    if (check <= 1) {
                        throw new IllegalStateException();
                    }
                    StartSongTask.unlink(note);
                    int group = note.exclusiveGroup;
                    if (group * 378013839 > 0) {
                        if (check <= 1) {
                            throw new IllegalStateException();
                        }
                        AudioNode[][] byKey = this.notesByKey;
                        int channel = note.channel;
                        if (note == byKey[channel * 1968669737][group * 378013839]) {
                            byKey[channel * 1968669737][group * 378013839] = null;
                        }
                    }
                }
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.by()");
        }
    }

    /**
     * Instance event step used by every mix and skip loop. It dispatches every event due at
     * nextTick, handles the end of the song, then stores the next track, tick and clock time. The
     * guards pass only when check is 31, which is what the mix loops pass.
     */
    public void advancePlayback(byte check) {
        try {
            int track = queueHead * 1138591593;
            int tick = nextTick * -1627871829;
            long time = nextTickTime * -5739573981979140621L;
            // The stored nextTick stays unchanged until the end, so this repeats while the
            // earliest pending event still falls on the tick being drained.
            while (nextTick * -1627871829 == tick) {
                if (check != 31) {
                    return;
                }
                while (true) {
                    BufferHolder sequence = this.sequence;
                    if (sequence.trackNextTicks[track] != tick) {
                        break;
                    }
                    if (check != 31) {
                        throw new IllegalStateException();
                    }
                    sequence.selectTrack(track);
                    int event = this.sequence.readEvent(track);
                    // Values with bit 7 set are channel events for processEvent. After each event,
                    // the track's next delta is read and its position saved before the next read.
                    if (event != 1) {
                        if ((event & 0x80) != 0) {
                            if (check != 31) {
                                throw new IllegalStateException();
                            }
                            processEvent(event, -1721035935);
                        }
                        this.sequence.readDeltaTime(track);
                        this.sequence.saveTrackPosition(track);
                        continue;
                    }
                    BitUtil.endTrack(this.sequence);
                    this.sequence.saveTrackPosition(track);
                    // When all tracks have ended, a looping song with a nonzero tick rewinds to
                    // the current clock time and continues. Otherwise channels are reset and the
                    // sequence is cleared, which stops the mix loops from calling back here.
                    if (this.sequence.allTracksEnded()) {
                        if (looping) {
                            if (check != 31) {
                                throw new IllegalStateException();
                            }
                            if (tick != 0) {
                                if (check != 31) {
                                    throw new IllegalStateException();
                                }
                                this.sequence.rewindTo(time);
                                break;
                            }
                        }
                        resetAllChannels(-378931642);
                        this.sequence.clear();
                        return;
                    }
                    if (check != 31) {
                        return;
                    }
                    break;
                }
                // The earliest track is chosen next, and its tick and clock time become the
                // candidates for the stored state.
                track = BufferHolder.earliestTrack(this.sequence);
                BufferHolder sequence = this.sequence;
                tick = sequence.trackNextTicks[track];
                time = sequence.ticksToTime(tick);
            }
            // The clock state is written back encoded, for the mix loops and the next call.
            queueHead = track * -1561888551;
            nextTick = tick * -1260049149;
            nextTickTime = time * 3301293570945499963L;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.bz()");
        }
    }

    /**
     * Decodes masterVolume with the inverse of the setters' multiplier.
     */
    public int getMasterVolumeAlt() {
        return masterVolume * 1309766171;
    }

    /**
     * Reports, under lock, whether the patch cache holds any entry.
     */
    public boolean hasQueuedAlt() {
        synchronized (lock) {
            return cache.count() > 0;
        }
    }

    /**
     * Reports, under lock, whether a sequence is loaded and still running.
     */
    public boolean isSequencePlaying() {
        synchronized (lock) {
            return BufferHolder.hasSequence(sequence);
        }
    }

    /**
     * Runs the loading pass described at queueSongNotes on this instance, returning true only if
     * every listed patch is loaded and resolved.
     */
    public boolean queueSongNotesB(MusicTrack track, Archive archive, RegionCache regionCache) {
        synchronized (lock) {
            synchronized (this.pendingNotes) {
                this.pendingNotes.clear();
            }

            boolean allLoaded = true;

            for (StringSplitter entry = (StringSplitter) track.noteCache.first(); entry != null; entry = (StringSplitter) track.noteCache.next()) {
                int fileId = (int) entry.key;
                long key = fileId;
                TileDecoder patch = (TileDecoder) ChainedHashTable.lookup(this.cache, key);
                if (patch == null) {
                    byte[] fileData = Archive.getFile(archive, fileId, -1827954178);
                    patch = fileData == null ? null : new TileDecoder(fileData);
                    if (patch == null) {
                        allLoaded = false;
                        continue;
                    }

                    this.cache.put(patch, key);
                }

                if (!patch.resolveOverlaysChecked(regionCache, entry.flags, -1924544061)) {
                    allLoaded = false;
                } else {
                    PriorityQueue queue = this.pendingNotes;
                    if (queue != null) {
                        synchronized (queue) {
                            Iterator iterator = patch.entries.iterator();

                            while (iterator.hasNext()) {
                                LazyValue sampleRef = (LazyValue) iterator.next();
                                this.pendingNotes.add(new PacketReader(entry.seed * -1926703807, sampleRef));
                            }
                        }
                    }
                }
            }

            return allLoaded;
        }
    }

    /**
     * Loads and positions a sequence with startSequence's steps and constants, as an instance
     * method.
     */
    public void startSequenceB(MusicTrack track, boolean loop) {
        synchronized (lock) {
            stopSequence(354234421);
            this.sequence.load(track.encodedData);
            this.looping = loop;
            sampleRemainder = 0L;
            int trackCount = this.sequence.trackCount();

            for (int i = 0; i < trackCount; i++) {
                this.sequence.selectTrack(i);
                this.sequence.readDeltaTime(i);
                this.sequence.saveTrackPosition(i);
            }

            int firstTrack = BufferHolder.earliestTrack(this.sequence);
            queueHead = -1561888551 * firstTrack;
            BufferHolder sequence = this.sequence;
            int nextTickIndex = sequence.trackNextTicks[firstTrack];
            nextTick = -1260049149 * nextTickIndex;
            nextTickTime = sequence.ticksToTime(nextTickIndex) * 3301293570945499963L;
        }
    }

    /**
     * Calls StartSongTask.unlink on every cached patch under lock.
     */
    public void flushSoundsB() {
        synchronized (lock) {
            ListNode node = cache.first();
            while (true) {
                TileDecoder patch = (TileDecoder) node;
                if (patch == null) {
                    return;
                }
                StartSongTask.unlink(patch);
                node = cache.next();
            }
        }
    }

    /**
     * Calls discardCodes on every cached patch under lock and keeps the patches cached.
     */
    public void releaseSoundsA() {
        synchronized (lock) {
            ListNode node = cache.first();
            while (true) {
                TileDecoder patch = (TileDecoder) node;
                if (patch == null) {
                    return;
                }
                patch.discardCodes(-941221903);
                node = cache.next();
            }
        }
    }

    /**
     * Calls discardCodes on every cached patch under lock and keeps the patches cached.
     */
    public void releaseSoundsB() {
        synchronized (lock) {
            ListNode node = cache.first();
            while (true) {
                TileDecoder patch = (TileDecoder) node;
                if (patch == null) {
                    return;
                }
                patch.discardCodes(-941221903);
                node = cache.next();
            }
        }
    }

    /**
     * Reports, under lock, whether a sequence is loaded and still running.
     */
    public boolean isSequencePlayingB() {
        synchronized (lock) {
            return BufferHolder.hasSequence(sequence);
        }
    }

    /**
     * Decodes masterVolume with the inverse of the setters' multiplier.
     */
    public int getMasterVolumeC() {
        return masterVolume * 1309766171;
    }

    /**
     * Reports, under lock, whether a sequence is loaded and still running.
     */
    public boolean isSequenceActive() {
        synchronized (lock) {
            return BufferHolder.hasSequence(sequence);
        }
    }

    /**
     * Reports, under lock, whether the patch cache holds any entry.
     */
    public boolean hasQueuedC() {
        synchronized (lock) {
            return cache.count() > 0;
        }
    }

    /**
     * Follows startSequence's steps, but encodes queueHead and indexes trackNextTicks with its own
     * multipliers.
     */
    public void startSequenceC(MusicTrack track, boolean loop) {
        synchronized (lock) {
            stopSequence(354234421);
            this.sequence.load(track.encodedData);
            this.looping = loop;
            sampleRemainder = 0L;
            int trackCount = this.sequence.trackCount();

            for (int i = 0; i < trackCount; i++) {
                this.sequence.selectTrack(i);
                this.sequence.readDeltaTime(i);
                this.sequence.saveTrackPosition(i);
            }

            int firstTrack = BufferHolder.earliestTrack(this.sequence);
            queueHead = -1136628860 * firstTrack;
            BufferHolder sequence = this.sequence;
            int nextTickIndex = sequence.trackNextTicks[firstTrack * -1944931036];
            nextTick = -1260049149 * nextTickIndex;
            nextTickTime = sequence.ticksToTime(nextTickIndex) * 3301293570945499963L;
        }
    }

    /**
     * Follows startSequence's steps, with its own multipliers for queueHead, the trackNextTicks
     * index, nextTick and the tick passed to ticksToTime.
     */
    public void startSequenceD(MusicTrack track, boolean loop) {
        synchronized (lock) {
            stopSequence(354234421);
            this.sequence.load(track.encodedData);
            this.looping = loop;
            sampleRemainder = 0L;
            int trackCount = this.sequence.trackCount();

            for (int i = 0; i < trackCount; i++) {
                this.sequence.selectTrack(i);
                this.sequence.readDeltaTime(i);
                this.sequence.saveTrackPosition(i);
            }

            int firstTrack = BufferHolder.earliestTrack(this.sequence);
            queueHead = -1663732309 * firstTrack;
            BufferHolder sequence = this.sequence;
            int nextTickIndex = sequence.trackNextTicks[firstTrack * 1872719000];
            nextTick = 784230153 * nextTickIndex;
            nextTickTime = sequence.ticksToTime(nextTickIndex * 1347395587) * 3301293570945499963L;
        }
    }

    /**
     * startPlaybackChecked without guards or wrapping. It cancels the previous drainer's flag,
     * creates the shared pool on first use, and submits a drainer with a fresh flag.
     */
    public void startPlayback() {
        if (pendingNotes == null) {
            return;
        }
        AtomicBoolean previousFlag = MidiPlayer.cancelFlag;
        if (previousFlag != null) {
            previousFlag.set(true);
        }

        AtomicBoolean newFlag = MidiPlayer.cancelFlag = new AtomicBoolean(false);
        if (executor == null) {
            int cores = Runtime.getRuntime().availableProcessors();
            executor = new ThreadPoolExecutor(0, cores, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(),
                    new WavThreadFactory(this));
        }

        executor.submit(new QueueDrainer(this, newFlag));
    }

    /**
     * Runs the loading pass described at queueSongNotes, passing each PacketReader a seed taken
     * through its own multiplier.
     */
    public boolean queueSongNotesC(MusicTrack track, Archive archive, RegionCache regionCache) {
        synchronized (lock) {
            synchronized (this.pendingNotes) {
                this.pendingNotes.clear();
            }

            boolean allLoaded = true;

            for (StringSplitter entry = (StringSplitter) track.noteCache.first(); entry != null; entry = (StringSplitter) track.noteCache.next()) {
                int fileId = (int) entry.key;
                long key = fileId;
                TileDecoder patch = (TileDecoder) ChainedHashTable.lookup(this.cache, key);
                if (patch == null) {
                    byte[] fileData = Archive.getFile(archive, fileId, -735651590);
                    patch = fileData == null ? null : new TileDecoder(fileData);
                    if (patch == null) {
                        allLoaded = false;
                        continue;
                    }

                    this.cache.put(patch, key);
                }

                if (!patch.resolveOverlaysChecked(regionCache, entry.flags, -2034545530)) {
                    allLoaded = false;
                } else {
                    PriorityQueue queue = this.pendingNotes;
                    if (queue != null) {
                        synchronized (queue) {
                            Iterator iterator = patch.entries.iterator();

                            while (iterator.hasNext()) {
                                LazyValue sampleRef = (LazyValue) iterator.next();
                                this.pendingNotes.add(new PacketReader(entry.seed * 874747784, sampleRef));
                            }
                        }
                    }
                }
            }

            return allLoaded;
        }
    }

    /**
     * Calls StartSongTask.unlink on every cached patch under lock.
     */
    public void flushSoundsC() {
        synchronized (lock) {
            ListNode node = cache.first();
            while (true) {
                TileDecoder patch = (TileDecoder) node;
                if (patch == null) {
                    return;
                }
                StartSongTask.unlink(patch);
                node = cache.next();
            }
        }
    }

    /**
     * Reports, under lock, whether the patch cache holds any entry.
     */
    public boolean hasCachedSounds() {
        synchronized (lock) {
            return cache.count() > 0;
        }
    }

    /**
     * Calls discardCodes on every cached patch under lock and keeps the patches cached.
     */
    public void releaseSoundsC() {
        synchronized (lock) {
            ListNode node = cache.first();
            while (true) {
                TileDecoder patch = (TileDecoder) node;
                if (patch == null) {
                    return;
                }
                patch.discardCodes(-941221903);
                node = cache.next();
            }
        }
    }

    /**
     * Decodes masterVolume with the inverse of the setters' multiplier.
     */
    public int readMasterVolume() {
        return masterVolume * 1309766171;
    }

    public void ignoreMetaEvent(int channelIndex, int value) {
    }

    /**
     * setDefaultProgram under lock.
     */
    public void changeDefaultProgram(int channelIndex, int program) {
        synchronized (lock) {
            setDefaultProgram(channelIndex, program, (byte) 24);
        }
    }

    public void ignoreSysexEvent(int channelIndex, int value) {
    }

    /**
     * Changes the channel program without clearing notesByKey, so notes from the old program still
     * count as group holders for new notes.
     */
    public void setProgramNoReset(int channelIndex, int program) {
        int[] programs = this.channelProgram;
        if (program != programs[channelIndex]) {
            programs[channelIndex] = program;
        }
    }

    /**
     * setDefaultProgram under lock.
     */
    public void updateDefaultProgram(int channelIndex, int program) {
        synchronized (lock) {
            setDefaultProgram(channelIndex, program, (byte) 27);
        }
    }

    /**
     * Cuts notes with silenceChannel's steps, as an instance method: fade, tail hand-off, stream
     * drop, key-slot clear for held notes, and unlink.
     */
    public void killChannelNotes(int channelIndex) {
        ListNode node = NodeDeque2.takeForward(output.pendingQueue);
        while (true) {
            AudioNode note = (AudioNode) node;
            if (note == null) {
                return;
            }
            if (channelIndex < 0 || note.channel * 1968669737 == channelIndex) {
                SoundChannel stream = note.stream;
                if (stream != null) {
                    stream.fadeOut(AudioSettings.sampleRate * 335675507 / 100);
                    if (SoundChannel.isActive(note.stream)) {
                        output.outputBuffer.appendSubStream(note.stream);
                    }
                    note.clearStream((byte) 0);
                }
                if (note.releasePosition * -2063857771 < 0) {
                    notesByChannel[note.channel * 1968669737][note.key * -1408115263] = null;
                }
                StartSongTask.unlink(note);
            }
            node = NodeDeque2.nextForward(output.pendingQueue);
        }
    }

    /**
     * Seeks the note's stream to the offset updateNotePosition computes, mirroring and reversing
     * past the end for looping samples.
     */
    public void updateNoteVolumeAlt(AudioNode note, boolean reversed) {
        TransferRecord sample = note.sample;
        int length = sample.data.length;
        int position;
        if (reversed && sample.active) {
            int span = length + length - sample.start;
            position = (int) ((long) channelExpressionScale[note.channel * 1968669737] * span >> 6);
            int limit = length << 8;
            if (position >= limit) {
                position = limit + limit - 1 - position;
                note.stream.setReversed(true);
            }
        } else {
            position = (int) ((long) length * channelExpressionScale[note.channel * 1968669737] >> 6);
        }
        note.stream.setPosition(position);
    }

    /**
     * Cuts notes with silenceChannel's steps, as an instance method.
     */
    public void cutChannelNotes(int channelIndex) {
        ListNode node = NodeDeque2.takeForward(output.pendingQueue);
        while (true) {
            AudioNode note = (AudioNode) node;
            if (note == null) {
                return;
            }
            if (channelIndex < 0 || note.channel * 1968669737 == channelIndex) {
                SoundChannel stream = note.stream;
                if (stream != null) {
                    stream.fadeOut(AudioSettings.sampleRate * 335675507 / 100);
                    if (SoundChannel.isActive(note.stream)) {
                        output.outputBuffer.appendSubStream(note.stream);
                    }
                    note.clearStream((byte) 0);
                }
                if (note.releasePosition * -2063857771 < 0) {
                    notesByChannel[note.channel * 1968669737][note.key * -1408115263] = null;
                }
                StartSongTask.unlink(note);
            }
            node = NodeDeque2.nextForward(output.pendingQueue);
        }
    }

    /**
     * Runs noteOn's flow (note-off of the same key, glide retune under bit 2, patch and sample
     * lookup, exclusive-group handling, queueing) without guards. It uses its own constants when
     * encoding the note's fields, the glide state and the group index.
     */
    public void startNoteScaled(int channelIndex, int key, int velocity) {
        noteOff(channelIndex, key, -1067896018, 1820148035);
        if ((channelFlags[channelIndex] & 2) != 0) {
            ListNode node = NodeDeque2.nextBackward(output.pendingQueue);
            while (true) {
                AudioNode note = (AudioNode) node;
                if (note == null) {
                    break;
                }
                if (note.channel * 432172431 == channelIndex && note.releasePosition * -2063857771 < 0) {
                    AudioNode[][] byChannel = this.notesByChannel;
                    AudioNode[] keys = byChannel[channelIndex];
                    int oldKey = note.key;
                    keys[oldKey * -1408115263] = null;
                    byChannel[channelIndex][key] = note;
                    int pitch = note.pitch;
                    int time = note.portamentoTime * -1776490558;
                    int currentPitch = -70659896 * pitch + (note.portamentoDelta * -1596058404 * time >> 12);
                    note.portamentoDelta = MathHelper.scaledDifference(note.pitch = (key - oldKey * -1408115263 << 8) * -342114480 + pitch, 1594915446, currentPitch, 1941358547);
                    note.portamentoTime = 1681715200;
                    note.key = key * 1499350771;
                    return;
                }
                node = output.pendingQueue.nextForwardCursor();
            }
        }
        TileDecoder patch = (TileDecoder) ChainedHashTable.lookup(cache, channelProgram[channelIndex]);
        if (patch == null) {
            return;
        }
        LazyValue sampleRef = patch.overlays[key];
        if (sampleRef == null) {
            return;
        }
        TransferRecord sample = LazyValue.getCheckedStatic(sampleRef, (byte) -3);
        if (sample == null) {
            return;
        }
        AudioNode note = new AudioNode();
        note.channel = -1704752170 * channelIndex;
        note.patch = patch;
        note.sample = sample;
        note.envelope = patch.groups[key];
        note.exclusiveGroup = patch.textures[key] * -1618224815;
        note.key = 1993770438 * key;
        byte volume = patch.levels[key];
        note.volume = (patch.tileCount * -993317529 * (velocity * velocity) * volume - 516057661 >> 11) * 1412573473;
        note.pan = (patch.brightness[key] & 0xff) * -1855882715;
        note.pitch = ((key << 8) - (patch.packedValues[key] & 0x1d10d962)) * -809318343;
        note.decayPosition = 0;
        note.attackPosition = 0;
        note.attackIndex = 0;
        note.releasePosition = 462484547;
        note.releaseIndex = 0;
        if (channelExpressionScale[channelIndex] == 0) {
            note.stream = SoundChannel.create(sample, computePitch(note, -1860882426), computeNoteRate(this, note, 1757699059), computePan(note, 5501615));
        } else {
            note.stream = SoundChannel.create(sample, computePitch(note, -1820833554), 0, computePan(note, 190291215));
            updateNotePosition(note, patch.packedValues[key] < 0, 1746515813);
        }
        if (patch.packedValues[key] < 0) {
            note.stream.setLoops(-1);
        }
        int group = note.exclusiveGroup;
        if (1356932810 * group >= 0) {
            AudioNode[][] byKey = this.notesByKey;
            AudioNode previous = byKey[channelIndex][378013839 * group];
            if (previous != null && previous.releasePosition * -1640975810 < 0) {
                this.notesByChannel[channelIndex][previous.key * -1408115263] = null;
                previous.releasePosition = 0;
            }
            byKey[channelIndex][group * -1620103064] = note;
        }
        output.pendingQueue.addLast(note);
        this.notesByChannel[channelIndex][key] = note;
    }

    public void ignoreTextEvent(int channelIndex, int value) {
    }

    /**
     * setDefaultProgram under lock.
     */
    public void applyDefaultProgram(int channelIndex, int program) {
        synchronized (lock) {
            setDefaultProgram(channelIndex, program, (byte) 27);
        }
    }

    /**
     * setDefaultProgram under lock.
     */
    public void storeDefaultProgram(int channelIndex, int program) {
        synchronized (lock) {
            setDefaultProgram(channelIndex, program, (byte) 29);
        }
    }

    /**
     * noteOn without the check guards and exception wrapping, using noteOn's constants. A missing
     * patch, key mapping or ready sample drops the note silently.
     */
    public void startNote(int channelIndex, int key, int velocity) {
        noteOff(channelIndex, key, 64, 1820148035);
        if ((channelFlags[channelIndex] & 2) != 0) {
            ListNode node = NodeDeque2.nextBackward(output.pendingQueue);
            while (true) {
                AudioNode note = (AudioNode) node;
                if (note == null) {
                    break;
                }
                // Glide mode retunes the first held note the cursor finds on this channel, moving
                // it to the new key's slot.
                if (note.channel * 1968669737 == channelIndex && note.releasePosition * -2063857771 < 0) {
                    AudioNode[][] byChannel = this.notesByChannel;
                    AudioNode[] keys = byChannel[channelIndex];
                    int oldKey = note.key;
                    keys[oldKey * -1408115263] = null;
                    byChannel[channelIndex][key] = note;
                    int pitch = note.pitch;
                    int time = note.portamentoTime * 1834476335;
                    int currentPitch = pitch * -1293769207 + (note.portamentoDelta * 859449435 * time >> 12);
                    note.portamentoDelta = MathHelper.scaledDifference(note.pitch = (key - oldKey * -1408115263 << 8) * -809318343 + pitch, -1293769207, currentPitch, 1941358547);
                    note.portamentoTime = 1681715200;
                    note.key = key * -102288831;
                    return;
                }
                node = output.pendingQueue.nextForwardCursor();
            }
        }
        TileDecoder patch = (TileDecoder) ChainedHashTable.lookup(cache, channelProgram[channelIndex]);
        if (patch == null) {
            return;
        }
        LazyValue sampleRef = patch.overlays[key];
        if (sampleRef == null) {
            return;
        }
        TransferRecord sample = LazyValue.getCheckedStatic(sampleRef, (byte) -80);
        if (sample == null) {
            return;
        }
        AudioNode note = new AudioNode();
        note.channel = 2107004953 * channelIndex;
        note.patch = patch;
        note.sample = sample;
        note.envelope = patch.groups[key];
        note.exclusiveGroup = patch.textures[key] * 624432751;
        note.key = -102288831 * key;
        byte volume = patch.levels[key];
        note.volume = (patch.tileCount * -993317529 * (velocity * velocity) * volume + 1024 >> 11) * 1412573473;
        note.pan = (patch.brightness[key] & 0xff) * 1375749997;
        note.pitch = ((key << 8) - (patch.packedValues[key] & 0x7fff)) * -809318343;
        note.decayPosition = 0;
        note.attackPosition = 0;
        note.attackIndex = 0;
        note.releasePosition = 462484547;
        note.releaseIndex = 0;
        // No start offset means full gain from the start; an offset means a silent start at the
        // chosen point, faded in by updateNote.
        if (channelExpressionScale[channelIndex] == 0) {
            note.stream = SoundChannel.create(sample, computePitch(note, -2081561703), computeNoteRate(this, note, -1563838217), computePan(note, -1626315307));
        } else {
            note.stream = SoundChannel.create(sample, computePitch(note, -2057600854), 0, computePan(note, 748674546));
            updateNotePosition(note, patch.packedValues[key] < 0, 1746515813);
        }
        if (patch.packedValues[key] < 0) {
            note.stream.setLoops(-1);
        }
        int group = note.exclusiveGroup;
        if (group * 378013839 >= 0) {
            AudioNode[][] byKey = this.notesByKey;
            AudioNode previous = byKey[channelIndex][group * 378013839];
            if (previous != null && previous.releasePosition * -2063857771 < 0) {
                this.notesByChannel[channelIndex][previous.key * -1408115263] = null;
                previous.releasePosition = 0;
            }
            byKey[channelIndex][group * 378013839] = note;
        }
        output.pendingQueue.addLast(note);
        this.notesByChannel[channelIndex][key] = note;
    }

    public void ignoreMarkerEvent(int channelIndex, int value) {
    }

    /**
     * Seeks the note's stream to the offset updateNotePosition computes, mirroring and reversing
     * past the end for looping samples.
     */
    public void applyNoteOffset(AudioNode note, boolean reversed) {
        TransferRecord sample = note.sample;
        int length = sample.data.length;
        int position;
        if (reversed && sample.active) {
            int span = length + length - sample.start;
            position = (int) ((long) channelExpressionScale[note.channel * 1968669737] * span >> 6);
            int limit = length << 8;
            if (position >= limit) {
                position = limit + limit - 1 - position;
                note.stream.setReversed(true);
            }
        } else {
            position = (int) ((long) length * channelExpressionScale[note.channel * 1968669737] >> 6);
        }
        note.stream.setPosition(position);
    }

    /**
     * Stores value in channelVolumeScale, stores value masked by a fixed constant in
     * channelExpression, and then calls triggerNote with value as the key.
     */
    public void setVolumeScaleMasked(int channelIndex, int value) {
        channelVolumeScale[channelIndex] = value;
        channelExpression[channelIndex] = 0x7baa955d & value;
        triggerNote(channelIndex, value, 2001892277);
    }

    /**
     * setDefaultProgram under lock.
     */
    public void selectDefaultProgram(int channelIndex, int program) {
        synchronized (lock) {
            setDefaultProgram(channelIndex, program, (byte) -31);
        }
    }

    /**
     * setDefaultProgram without the lock or wrapping: records the default, takes its bank bits,
     * and switches the channel.
     */
    public void assignDefaultProgram(int channelIndex, int program) {
        channelDefaultProgram[channelIndex] = program;
        channelBankOffset[channelIndex] = program & ~0x7f;
        setChannelProgram(channelIndex, program, 2001892277);
    }

    /**
     * noteOn's flow without guards, with its own constants for the glide step, note fields and the
     * released holder's key slot.
     */
    public void triggerNote(int channelIndex, int key, int velocity) {
        noteOff(channelIndex, key, 64, 1820148035);
        if ((channelFlags[channelIndex] & 2) != 0) {
            ListNode node = NodeDeque2.nextBackward(output.pendingQueue);
            while (true) {
                AudioNode note = (AudioNode) node;
                if (note == null) {
                    break;
                }
                if (note.channel * 1968669737 == channelIndex && note.releasePosition * -2063857771 < 0) {
                    AudioNode[][] byChannel = this.notesByChannel;
                    AudioNode[] keys = byChannel[channelIndex];
                    int oldKey = note.key;
                    keys[1657057103 * oldKey] = null;
                    byChannel[channelIndex][key] = note;
                    int pitch = note.pitch;
                    int time = note.portamentoTime * -145104341;
                    int currentPitch = -1293769207 * pitch + (note.portamentoDelta * 859449435 * time >> 12);
                    note.portamentoDelta = MathHelper.scaledDifference(note.pitch = (key - oldKey * -1408115263 << 8) * -809318343 + pitch, -1099677685, currentPitch, 1941358547);
                    note.portamentoTime = 1841783742;
                    note.key = key * 409704534;
                    return;
                }
                node = output.pendingQueue.nextForwardCursor();
            }
        }
        TileDecoder patch = (TileDecoder) ChainedHashTable.lookup(cache, channelProgram[channelIndex]);
        if (patch == null) {
            return;
        }
        LazyValue sampleRef = patch.overlays[key];
        if (sampleRef == null) {
            return;
        }
        TransferRecord sample = LazyValue.getCheckedStatic(sampleRef, (byte) -105);
        if (sample == null) {
            return;
        }
        AudioNode note = new AudioNode();
        note.channel = 2107004953 * channelIndex;
        note.patch = patch;
        note.sample = sample;
        note.envelope = patch.groups[key];
        note.exclusiveGroup = patch.textures[key] * 624432751;
        note.key = -102288831 * key;
        byte volume = patch.levels[key];
        note.volume = (patch.tileCount * -562061529 * (velocity * velocity) * volume + 1359797581 >> 11) * -270871296;
        note.pan = (patch.brightness[key] & 0xc14857ff) * -1873374452;
        note.pitch = ((key << 8) - (patch.packedValues[key] & 0x7fff)) * 195234009;
        note.decayPosition = 0;
        note.attackPosition = 0;
        note.attackIndex = 0;
        note.releasePosition = -903826715;
        note.releaseIndex = 0;
        if (channelExpressionScale[channelIndex] == 0) {
            note.stream = SoundChannel.create(sample, computePitch(note, -1793740377), computeNoteRate(this, note, -647239616), computePan(note, -513317973));
        } else {
            note.stream = SoundChannel.create(sample, computePitch(note, -1908635674), 0, computePan(note, -380552479));
            updateNotePosition(note, patch.packedValues[key] < 0, 1746515813);
        }
        if (patch.packedValues[key] < 0) {
            note.stream.setLoops(-1);
        }
        int group = note.exclusiveGroup;
        if (group * 378013839 >= 0) {
            AudioNode[][] byKey = this.notesByKey;
            AudioNode previous = byKey[channelIndex][group * 378013839];
            if (previous != null && previous.releasePosition * -2063857771 < 0) {
                this.notesByChannel[channelIndex][previous.key * 805865948] = null;
                previous.releasePosition = 0;
            }
            byKey[channelIndex][group * 378013839] = note;
        }
        output.pendingQueue.addLast(note);
        this.notesByChannel[channelIndex][key] = note;
    }

    /**
     * setChannelProgram without the check guard. A different program clears the channel's
     * exclusive-group row.
     */
    public void changeProgram(int channelIndex, int program) {
        int[] programs = this.channelProgram;
        if (program != programs[channelIndex]) {
            programs[channelIndex] = program;
            for (int i = 0; i < 128; i++) {
                notesByKey[channelIndex][i] = null;
            }
        }
    }

    public void ignoreCueEvent(int channelIndex, int value) {
    }

    /**
     * Under channelFlags bit 2, releases held notes whose key slot is empty, the notes glide mode
     * kept sounding. The channel and release tests decode with their own multipliers.
     */
    public void releaseUnheldNotes(int channelIndex) {
        if ((channelFlags[channelIndex] & 2) != 0) {
            ListNode node = NodeDeque2.takeForward(output.pendingQueue);
            while (true) {
                AudioNode note = (AudioNode) node;
                if (note == null) {
                    return;
                }
                if (note.channel * 146081251 == channelIndex && notesByChannel[channelIndex][note.key * -1408115263] == null && note.releasePosition * -1117570507 < 0) {
                    note.releasePosition = 0;
                }
                node = NodeDeque2.nextForward(output.pendingQueue);
            }
        }
    }

    /**
     * advanceSequence's event step as an instance method: drain every event at the current tick,
     * handle the song's end, and store the next position.
     */
    public void advancePlayback2() {
        int track = queueHead * 1138591593;
        int tick = nextTick * -1627871829;
        long time = nextTickTime * -5739573981979140621L;
        while (nextTick * -1627871829 == tick) {
            while (true) {
                BufferHolder sequence = this.sequence;
                if (sequence.trackNextTicks[track] != tick) {
                    break;
                }
                sequence.selectTrack(track);
                int event = this.sequence.readEvent(track);
                if (event != 1) {
                    if ((event & 0x80) != 0) {
                        processEvent(event, 1739477755);
                    }
                    this.sequence.readDeltaTime(track);
                    this.sequence.saveTrackPosition(track);
                    continue;
                }
                BitUtil.endTrack(this.sequence);
                this.sequence.saveTrackPosition(track);
                if (this.sequence.allTracksEnded()) {
                    if (!looping || tick == 0) {
                        resetAllChannels(-378931642);
                        this.sequence.clear();
                        return;
                    }
                    this.sequence.rewindTo(time);
                }
                break;
            }
            track = BufferHolder.earliestTrack(this.sequence);
            BufferHolder sequence = this.sequence;
            tick = sequence.trackNextTicks[track];
            time = sequence.ticksToTime(tick);
        }
        queueHead = track * -1561888551;
        nextTick = tick * -1260049149;
        nextTickTime = time * 3301293570945499963L;
    }

    /**
     * Computes a stream rate with computePitch's structure (slide, wheel offset, vibrato,
     * exponential rate, floor of 1) but with its own decode constants and vibrato phase mask.
     */
    public int computeNoteRateAlt(AudioNode note) {
        int portamento = note.portamentoTime * 2030600405;
        int slide = note.portamentoDelta * 859449435 * portamento >> 12;
        int pitch = note.pitch * -1293769207 + slide;
        int[] bend = this.channelPan;
        int channel = note.channel;
        int modFreq = pitch + ((bend[-9418371 * channel] - -303807157) * channelTremolo[channel * 1968669737] >> 12);
        Tables envelope = note.envelope;
        int vibratoRate = envelope.length * -1242418806;
        int minimum = 1;
        if (vibratoRate > 0) {
            int depth = envelope.offset;
            if (1325714389 * depth > 0 || channelModulation[1968669737 * channel] > 0) {
                int modDepth = depth * 1086468466 << 2;
                int modAttack = envelope.writePos * -219333690 << 1;
                int delay = note.vibratoDelay;
                int totalDepth = (-14456229 * delay < modAttack ? delay * 54271349 * modDepth / modAttack : modDepth) + (channelModulation[channel * -390603052] >> 7);
                modFreq += (int) (Math.sin((note.vibratoPhase * 1863995301 & 0x5f948147) * 0.01227184630308513) * totalDepth);
            }
        }
        double baseRate = note.sample.index * 256;
        int frequency = (int) (Math.pow(2.0, modFreq * 0.0003255208333333333) * baseRate / (AudioSettings.sampleRate * 335675507) + 0.5);
        return frequency >= 1 ? frequency : minimum;
    }

    /**
     * Performs updateNote's per-block steps with combined conditions, and with
     * PowerFormula.powScaleAdd where updateNote calls Math.pow. It has no check guards or
     * exception wrapping, and returns true when the note is removed or finished.
     */
    public boolean renderNoteAlt(AudioNode note, int[] buffer, int start, int end) {
        note.fadeLength = AudioSettings.sampleRate * 335675507 / 100 * 92989565;
        if (note.releasePosition * -2063857771 >= 0) {
            SoundChannel stream = note.stream;
            if (stream == null || stream.isFinished()) {
                note.clearStream((byte) 0);
                StartSongTask.unlink(note);
                int group = note.exclusiveGroup;
                if (group * 378013839 > 0) {
                    AudioNode[][] byKey = this.notesByKey;
                    int channel = note.channel;
                    if (byKey[channel * 1968669737][group * 378013839] == note) {
                        byKey[channel * 1968669737][group * 378013839] = null;
                    }
                }
                return true;
            }
        }
        int portamento = note.portamentoTime * 1834476335;
        if (portamento > 0) {
            int remaining = portamento - (int) PowerFormula.powScaleAdd(2.0, 0.0004921259842519685 * channelExpression[note.channel * 1968669737], 16.0, 0.5);
            note.portamentoTime = (remaining < 0 ? 0 : remaining) * -878296113;
        }
        note.stream.setRate(computePitch(note, -1917919015));
        Tables envelope = note.envelope;
        note.vibratoDelay -= 1012788329;
        int phase = note.vibratoPhase;
        note.vibratoPhase = envelope.length * 218426301 + phase;
        int keyOffset = note.key * -1408115263 - 60 << 8;
        int delta = note.portamentoDelta * 859449435;
        double cursorStep = (keyOffset + (note.portamentoTime * 1834476335 * delta >> 12)) * 5.086263020833333e-06;
        if (envelope.capacity * -1695994771 > 0) {
            int decayRate = envelope.readPos;
            if (decayRate * -54241573 > 0) {
                int position = note.decayPosition;
                note.decayPosition = (int) PowerFormula.powScaleAdd(2.0, cursorStep * (decayRate * -54241573), 128.0, 0.5) * 1202584619 + position;
            } else {
                note.decayPosition -= 687991424;
            }
        }
        boolean finished;
        if (envelope.buffer != null) {
            int attackRate = envelope.markPos;
            if (attackRate * -1121377499 > 0) {
                int position = note.attackPosition;
                note.attackPosition = (int) PowerFormula.powScaleAdd(2.0, attackRate * -1121377499 * cursorStep, 128.0, 0.5) * -1003619561 + position;
            } else {
                note.attackPosition += 385715072;
            }
            int index;
            byte[] attackEnvelope;
            while (true) {
                index = note.attackIndex;
                attackEnvelope = envelope.buffer;
                if (index * 1551596249 >= attackEnvelope.length - 2 || note.attackPosition * 1723395239 <= (attackEnvelope[index * 1551596249 + 2] & 0xff) << 8) {
                    break;
                }
                note.attackIndex = index - 633943342;
            }
            finished = attackEnvelope.length - 2 == index * 1551596249 && attackEnvelope[index * 1551596249 + 1] == 0;
        } else {
            finished = false;
        }
        int release = note.releasePosition;
        if (release * -2063857771 >= 0 && envelope.data != null) {
            int[] flags = this.channelFlags;
            int channel = note.channel;
            if ((flags[channel * 1968669737] & 1) == 0) {
                int group = note.exclusiveGroup;
                // Release advances unless the note is the current holder of a non-negative
                // exclusive group.
                if (group * 378013839 < 0 || note != this.notesByKey[channel * 1968669737][group * 378013839]) {
                    int releaseRate = envelope.limit;
                    if (releaseRate * -176750197 > 0) {
                        note.releasePosition = (int) PowerFormula.powScaleAdd(2.0, cursorStep * (releaseRate * -176750197), 128.0, 0.5) * -462484547 + release;
                    } else {
                        note.releasePosition = release + 931520128;
                    }
                    int index;
                    byte[] releaseEnvelope;
                    while (true) {
                        index = note.releaseIndex;
                        releaseEnvelope = envelope.data;
                        if (index * -1703808465 >= releaseEnvelope.length - 2
                                || note.releasePosition * -2063857771 <= (releaseEnvelope[index * -1703808465 + 2] & 0xff) << 8) {
                            break;
                        }
                        note.releaseIndex = index + 378349982;
                    }
                    if (index * -1703808465 == releaseEnvelope.length - 2) {
                        finished = true;
                    }
                }
            }
        }
        if (finished) {
            note.stream.fadeOut(note.fadeLength * -1638674219);
            if (buffer != null) {
                note.stream.mix(buffer, start, end);
            } else {
                note.stream.skip(end);
            }
            if (SoundChannel.isActive(note.stream)) {
                output.outputBuffer.appendSubStream(note.stream);
            }
            note.clearStream((byte) 0);
            if (note.releasePosition * -2063857771 >= 0) {
                StartSongTask.unlink(note);
                int group = note.exclusiveGroup;
                if (group * 378013839 > 0) {
                    AudioNode[][] byKey = this.notesByKey;
                    int channel = note.channel;
                    if (note == byKey[channel * 1968669737][group * 378013839]) {
                        byKey[channel * 1968669737][group * 378013839] = null;
                    }
                }
            }
            return true;
        }
        note.stream.rampTo(note.fadeLength * -1638674219, computeNoteRate(this, note, 1217751188), computePan(note, 1531369766));
        return false;
    }

    /**
     * Releases held notes and empties their key slots, decoding the channel test and the release
     * test with their own multipliers.
     */
    public void stopChannelNotesGated(int channelIndex) {
        ListNode node = NodeDeque2.takeForward(output.pendingQueue);

        while (true) {
            AudioNode note = (AudioNode) node;
            if (note == null) {
                return;
            }

            if ((channelIndex < 0 || note.channel * -909347752 == channelIndex) && note.releasePosition * -436727437 < 0) {
                notesByChannel[note.channel * 1968669737][note.key * -1408115263] = null;
                note.releasePosition = 0;
            }

            node = NodeDeque2.nextForward(output.pendingQueue);
        }
    }

    /**
     * setChannelVolume's calculation, written with PowerFormula.powScaleAdd and without the
     * wrapping.
     */
    public void applyChannelVolume(int channelIndex, int volume) {
        channelVolume[channelIndex] = volume;
        channelVolumeScale[channelIndex] = (int) PowerFormula.powScaleAdd(2.0, volume * 0.00054931640625, 2.097152E06, 0.5);
    }

    /**
     * Resets a channel in resetChannel's order, with its own constants for volume and expression.
     * A negative index resets all 16 channels through resetChannel.
     */
    public void resetChannelState(int channelIndex) {
        int i = 0;
        if (channelIndex < 0) {
            for (; i < 16; i++) {
                resetChannel(this, i, -638280966);
            }
            return;
        }
        channelVibratoDepth[channelIndex] = -2074491675;
        channelPitchBend[channelIndex] = 8192;
        channelPitchRange[channelIndex] = -1287372462;
        channelPan[channelIndex] = 8192;
        channelModulation[channelIndex] = 0;
        channelExpression[channelIndex] = 8192;
        releasePortamentoNotes(channelIndex, 687790405);
        clearHoldFlags(channelIndex, (byte) 117);
        channelFlags[channelIndex] = 0;
        channelDataEntry[channelIndex] = 32767;
        channelTremolo[channelIndex] = 256;
        channelExpressionScale[channelIndex] = 0;
        setChannelVolume(this, channelIndex, 8192, 1474592714);
    }

    /**
     * The event step of advanceSequence, with its own multipliers when decoding and storing
     * queueHead.
     */
    public void advancePlayback3() {
        int track = queueHead * 1206771897;
        int tick = nextTick * -1627871829;
        long time = nextTickTime * -5739573981979140621L;
        while (nextTick * -1627871829 == tick) {
            while (true) {
                BufferHolder sequence = this.sequence;
                if (sequence.trackNextTicks[track] != tick) {
                    break;
                }
                sequence.selectTrack(track);
                int event = this.sequence.readEvent(track);
                if (event != 1) {
                    if ((event & 0x80) != 0) {
                        processEvent(event, 1120285803);
                    }
                    this.sequence.readDeltaTime(track);
                    this.sequence.saveTrackPosition(track);
                    continue;
                }
                BitUtil.endTrack(this.sequence);
                this.sequence.saveTrackPosition(track);
                if (this.sequence.allTracksEnded()) {
                    if (!looping || tick == 0) {
                        resetAllChannels(-378931642);
                        this.sequence.clear();
                        return;
                    }
                    this.sequence.rewindTo(time);
                }
                break;
            }
            track = BufferHolder.earliestTrack(this.sequence);
            BufferHolder sequence = this.sequence;
            tick = sequence.trackNextTicks[track];
            time = sequence.ticksToTime(tick);
        }
        queueHead = track * -1001433586;
        nextTick = tick * -1260049149;
        nextTickTime = time * 3301293570945499963L;
    }

    /**
     * resetAllChannels without the early-return guard: cut every note, reset every channel, then
     * restore programs and bank offsets from the defaults.
     */
    public void resetAllChannelsAlt() {
        stopChannelNotes(this, -1, 118412919);
        resetChannel(this, -1, 2095210505);
        int i = 0;
        for (int j = 0; j < 16; j++) {
            channelProgram[j] = channelDefaultProgram[j];
        }
        for (; i < 16; i++) {
            channelBankOffset[i] = channelDefaultProgram[i] & ~0x7f;
        }
    }

    /**
     * Releases held notes on a channel, or on all channels, and empties their key slots, with its
     * own decode multipliers in the tests and the row index.
     */
    public void dropHeldNotes(int channelIndex) {
        ListNode node = NodeDeque2.takeForward(output.pendingQueue);
        while (true) {
            AudioNode note = (AudioNode) node;
            if (note == null) {
                return;
            }
            if ((channelIndex < 0 || note.channel * 1968669737 == channelIndex) && note.releasePosition * -1770061621 < 0) {
                notesByChannel[note.channel * 580878772][note.key * -1408115263] = null;
                note.releasePosition = 0;
            }
            node = NodeDeque2.nextForward(output.pendingQueue);
        }
    }

    /**
     * resetAllChannels' sequence, with the bank offset taken through a fixed mask of the default
     * program.
     */
    public void resetAllChannelsMasked() {
        stopChannelNotes(this, -1, 1322032360);
        resetChannel(this, -1, 5897064);
        int i = 0;
        for (int j = 0; j < 16; j++) {
            channelProgram[j] = channelDefaultProgram[j];
        }
        for (; i < 16; i++) {
            channelBankOffset[i] = channelDefaultProgram[i] & 0x9f3e8a5c;
        }
    }

    /**
     * setChannelVolume's calculation through PowerFormula.powScaleAdd.
     */
    public void updateChannelVolume(int channelIndex, int volume) {
        channelVolume[channelIndex] = volume;
        channelVolumeScale[channelIndex] = (int) PowerFormula.powScaleAdd(2.0, volume * 0.00054931640625, 2.097152E06, 0.5);
    }

    /**
     * Computes a stream rate with computePitch's structure, using its own decode constants for the
     * channel, envelope and sample fields.
     */
    public int computePitchScaled(AudioNode note) {
        int portamento = note.portamentoTime * 1834476335;
        int slide = note.portamentoDelta * 859449435 * portamento >> 12;
        int pitch = note.pitch * -1293769207 + slide;
        int[] bend = this.channelPan;
        int channel = note.channel;
        int modFreq = pitch + ((bend[1768415989 * channel] - 8192) * channelTremolo[-2057778478 * channel] >> 12);
        Tables envelope = note.envelope;
        int vibratoRate = envelope.length * 1260876742;
        int minimum = 1;
        if (vibratoRate > 0) {
            int depth = envelope.offset;
            if (823163334 * depth > 0 || channelModulation[channel * 1968669737] > 0) {
                int modDepth = depth * 1325714389 << 2;
                int modAttack = envelope.writePos * 289185908 << 1;
                int delay = note.vibratoDelay;
                int totalDepth = (1967665217 * delay < modAttack ? delay * 987430790 * modDepth / modAttack : modDepth) + (channelModulation[channel * 1968669737] >> 7);
                modFreq += (int) (Math.sin((note.vibratoPhase * -435772973 & 0x15cdfee9) * 0.01227184630308513) * totalDepth);
            }
        }
        double baseRate = note.sample.index * 1471794658;
        int frequency = (int) (Math.pow(2.0, modFreq * 0.0003255208333333333) * baseRate / (AudioSettings.sampleRate * 335675507) + 0.5);
        return frequency >= 1 ? frequency : minimum;
    }

    /**
     * resetChannel's per-channel reset without guards or wrapping, writing the same values in the
     * same order. A negative index resets all 16 channels through resetChannel.
     */
    public void initChannel(int channelIndex) {
        int i = 0;
        if (channelIndex < 0) {
            for (; i < 16; i++) {
                resetChannel(this, i, 2110883449);
            }
            return;
        }
        channelVibratoDepth[channelIndex] = 12800;
        channelPitchBend[channelIndex] = 8192;
        channelPitchRange[channelIndex] = 16383;
        channelPan[channelIndex] = 8192;
        channelModulation[channelIndex] = 0;
        channelExpression[channelIndex] = 8192;
        releasePortamentoNotes(channelIndex, 484736639);
        clearHoldFlags(channelIndex, (byte) 77);
        channelFlags[channelIndex] = 0;
        channelDataEntry[channelIndex] = 32767;
        channelTremolo[channelIndex] = 256;
        channelExpressionScale[channelIndex] = 0;
        setChannelVolume(this, channelIndex, 8192, 1583637812);
    }

    /**
     * The event step of advanceSequence with its own decode multipliers, and a fixed mask in place
     * of the bit-7 test before processEvent.
     */
    public void advancePlayback4() {
        int track = queueHead * 499921142;
        int tick = nextTick * -1268514155;
        long time = nextTickTime * -5739573981979140621L;
        while (nextTick * 597870512 == tick) {
            while (true) {
                BufferHolder sequence = this.sequence;
                if (sequence.trackNextTicks[track] != tick) {
                    break;
                }
                sequence.selectTrack(track);
                int event = this.sequence.readEvent(track);
                if (event != 1) {
                    if ((0x2c312bff & event) != 0) {
                        processEvent(event, -1884042370);
                    }
                    this.sequence.readDeltaTime(track);
                    this.sequence.saveTrackPosition(track);
                    continue;
                }
                BitUtil.endTrack(this.sequence);
                this.sequence.saveTrackPosition(track);
                if (this.sequence.allTracksEnded()) {
                    if (!looping || tick == 0) {
                        resetAllChannels(-378931642);
                        this.sequence.clear();
                        return;
                    }
                    this.sequence.rewindTo(time);
                }
                break;
            }
            track = BufferHolder.earliestTrack(this.sequence);
            BufferHolder sequence = this.sequence;
            tick = sequence.trackNextTicks[track];
            time = sequence.ticksToTime(tick);
        }
        queueHead = track * -89649701;
        nextTick = tick * -1260049149;
        nextTickTime = time * 3301293570945499963L;
    }

    /**
     * updateNote's per-block structure with its own constants for fade length, positions, table
     * masks and group indices, and PowerFormula.powScaleAdd in place of Math.pow.
     */
    public boolean renderNoteB(AudioNode note, int[] buffer, int start, int end) {
        note.fadeLength = AudioSettings.sampleRate * 335675507 / -1633040863 * -2112472011;
        if (note.releasePosition * 1845496556 >= 0) {
            SoundChannel stream = note.stream;
            if (stream == null || stream.isFinished()) {
                note.clearStream((byte) 0);
                StartSongTask.unlink(note);
                int group = note.exclusiveGroup;
                if (-1621945917 * group > 0) {
                    AudioNode[][] byKey = this.notesByKey;
                    int channel = note.channel;
                    if (byKey[channel * 1968669737][group * 378013839] == note) {
                        byKey[channel * 1968669737][group * 378013839] = null;
                    }
                }
                return true;
            }
        }
        int portamento = note.portamentoTime * -1411191532;
        if (portamento > 0) {
            int remaining = portamento - (int) PowerFormula.powScaleAdd(2.0, 0.0004921259842519685 * channelExpression[note.channel * 1968669737], 16.0, 0.5);
            note.portamentoTime = (remaining < 0 ? 0 : remaining) * -407593886;
        }
        note.stream.setRate(computePitch(note, -1822946430));
        Tables envelope = note.envelope;
        note.vibratoDelay -= 1385426852;
        int phase = note.vibratoPhase;
        note.vibratoPhase = envelope.length * 1937948000 + phase;
        int keyOffset = note.key * -1408115263 - 787579384 << 8;
        int delta = note.portamentoDelta * -673301619;
        double cursorStep = (keyOffset + (note.portamentoTime * 1834476335 * delta >> 12)) * 5.086263020833333e-06;
        if (envelope.capacity * -1695994771 > 0) {
            int decayRate = envelope.readPos;
            if (1544429851 * decayRate > 0) {
                int position = note.decayPosition;
                note.decayPosition = (int) PowerFormula.powScaleAdd(2.0, cursorStep * (decayRate * -673754052), 128.0, 0.5) * 1202584619 + position;
            } else {
                note.decayPosition -= 687991424;
            }
        }
        boolean finished;
        if (envelope.buffer != null) {
            int attackRate = envelope.markPos;
            if (-1704853874 * attackRate > 0) {
                int position = note.attackPosition;
                note.attackPosition = (int) PowerFormula.powScaleAdd(2.0, attackRate * -1121377499 * cursorStep, 128.0, 0.5) * 1116089102 + position;
            } else {
                note.attackPosition += 385715072;
            }
            int index;
            byte[] attackEnvelope;
            while (true) {
                index = note.attackIndex;
                attackEnvelope = envelope.buffer;
                if (-28965020 * index >= attackEnvelope.length - 2
                        || note.attackPosition * -857149469 <= (attackEnvelope[1551596249 * index + 2] & 0x2f915da2) << 8) {
                    break;
                }
                note.attackIndex = index - 633943342;
            }
            finished = attackEnvelope.length - 2 == 117554118 * index && attackEnvelope[index * -706447046 + 1] == 0;
        } else {
            finished = false;
        }
        int release = note.releasePosition;
        if (release * -2063857771 >= 0 && envelope.data != null) {
            int[] flags = this.channelFlags;
            int channel = note.channel;
            if ((flags[1968669737 * channel] & 1) == 0) {
                int group = note.exclusiveGroup;
                if (group * 378013839 < 0 || note != this.notesByKey[channel * 1151596036][group * 378013839]) {
                    int releaseRate = envelope.limit;
                    if (-987557616 * releaseRate > 0) {
                        note.releasePosition = (int) PowerFormula.powScaleAdd(2.0, cursorStep * (releaseRate * -176750197), 128.0, 0.5) * -462484547 + release;
                    } else {
                        note.releasePosition = release + 931520128;
                    }
                    int index;
                    byte[] releaseEnvelope;
                    while (true) {
                        index = note.releaseIndex;
                        releaseEnvelope = envelope.data;
                        if (1655814919 * index >= releaseEnvelope.length - 2
                                || note.releasePosition * -581663063 <= (releaseEnvelope[-778399511 * index + 2] & 0xff) << 8) {
                            break;
                        }
                        note.releaseIndex = index + 378349982;
                    }
                    if (index * -1703808465 == releaseEnvelope.length - 2) {
                        finished = true;
                    }
                }
            }
        }
        if (finished) {
            note.stream.fadeOut(note.fadeLength * 198874245);
            if (buffer != null) {
                note.stream.mix(buffer, start, end);
            } else {
                note.stream.skip(end);
            }
            if (SoundChannel.isActive(note.stream)) {
                output.outputBuffer.appendSubStream(note.stream);
            }
            note.clearStream((byte) 0);
            if (note.releasePosition * -2063857771 >= 0) {
                StartSongTask.unlink(note);
                int group = note.exclusiveGroup;
                if (378013839 * group > 0) {
                    AudioNode[][] byKey = this.notesByKey;
                    int channel = note.channel;
                    if (note == byKey[-1862590256 * channel][22133772 * group]) {
                        byKey[channel * 33515252][group * -1463200118] = null;
                    }
                }
            }
            return true;
        }
        note.stream.rampTo(note.fadeLength * 2024045856, computeNoteRate(this, note, 1827572261), computePan(note, 1181523784));
        return false;
    }

    /**
     * advanceSequence's event step as an instance method, with advanceSequence's decode and encode
     * multipliers.
     */
    public void advancePlayback5() {
        int track = queueHead * 1138591593;
        int tick = nextTick * -1627871829;
        long time = nextTickTime * -5739573981979140621L;
        while (nextTick * -1627871829 == tick) {
            while (true) {
                BufferHolder sequence = this.sequence;
                if (sequence.trackNextTicks[track] != tick) {
                    break;
                }
                sequence.selectTrack(track);
                int event = this.sequence.readEvent(track);
                if (event != 1) {
                    if ((event & 0x80) != 0) {
                        processEvent(event, -631856931);
                    }
                    this.sequence.readDeltaTime(track);
                    this.sequence.saveTrackPosition(track);
                    continue;
                }
                BitUtil.endTrack(this.sequence);
                this.sequence.saveTrackPosition(track);
                if (this.sequence.allTracksEnded()) {
                    if (!looping || tick == 0) {
                        resetAllChannels(-378931642);
                        this.sequence.clear();
                        return;
                    }
                    this.sequence.rewindTo(time);
                }
                break;
            }
            track = BufferHolder.earliestTrack(this.sequence);
            BufferHolder sequence = this.sequence;
            tick = sequence.trackNextTicks[track];
            time = sequence.ticksToTime(tick);
        }
        queueHead = track * -1561888551;
        nextTick = tick * -1260049149;
        nextTickTime = time * 3301293570945499963L;
    }

    /**
     * setChannelVolume's calculation through PowerFormula.powScaleAdd.
     */
    public void changeChannelVolume(int channelIndex, int volume) {
        channelVolume[channelIndex] = volume;
        channelVolumeScale[channelIndex] = (int) PowerFormula.powScaleAdd(2.0, volume * 0.00054931640625, 2.097152E06, 0.5);
    }

    /**
     * updateNote's per-block structure with its own constants for fade length, envelope steps,
     * masks and group indices, returning true when the note is removed or finished and false after
     * ramping its stream.
     */
    public boolean renderNoteC(AudioNode note, int[] buffer, int start, int end) {
        note.fadeLength = AudioSettings.sampleRate * 312842712 / 100 * 1063101322;
        if (note.releasePosition * -2063857771 >= 0) {
            SoundChannel stream = note.stream;
            if (stream == null || stream.isFinished()) {
                note.clearStream((byte) 0);
                StartSongTask.unlink(note);
                int group = note.exclusiveGroup;
                if (-970007519 * group > 0) {
                    AudioNode[][] byKey = this.notesByKey;
                    int channel = note.channel;
                    if (byKey[channel * 1968669737][group * 378013839] == note) {
                        byKey[channel * 1968669737][group * 378013839] = null;
                    }
                }
                return true;
            }
        }
        int portamento = note.portamentoTime * 1834476335;
        if (portamento > 0) {
            int remaining = portamento - (int) PowerFormula.powScaleAdd(2.0, 0.0004921259842519685 * channelExpression[note.channel * 1968669737], 16.0, 0.5);
            note.portamentoTime = (remaining < 0 ? 0 : remaining) * -878296113;
        }
        note.stream.setRate(computePitch(note, -1851583867));
        Tables envelope = note.envelope;
        note.vibratoDelay -= 884392705;
        int phase = note.vibratoPhase;
        note.vibratoPhase = envelope.length * -440907420 + phase;
        int keyOffset = note.key * -1408115263 - 1132384796 << 8;
        int delta = note.portamentoDelta * -8860851;
        double cursorStep = (keyOffset + (note.portamentoTime * 1834476335 * delta >> 12)) * 5.086263020833333e-06;
        if (envelope.capacity * -1695994771 > 0) {
            int decayRate = envelope.readPos;
            if (514194015 * decayRate > 0) {
                int position = note.decayPosition;
                note.decayPosition = (int) PowerFormula.powScaleAdd(2.0, cursorStep * (decayRate * -54241573), 128.0, 0.5) * 1202584619 + position;
            } else {
                note.decayPosition -= 687991424;
            }
        }
        boolean finished;
        if (envelope.buffer != null) {
            int attackRate = envelope.markPos;
            if (1961936881 * attackRate > 0) {
                int position = note.attackPosition;
                note.attackPosition = (int) PowerFormula.powScaleAdd(2.0, attackRate * -812110697 * cursorStep, 128.0, 0.5) * -1003619561 + position;
            } else {
                note.attackPosition += 385715072;
            }
            int index;
            byte[] attackEnvelope;
            while (true) {
                index = note.attackIndex;
                attackEnvelope = envelope.buffer;
                if (index * 1551596249 >= attackEnvelope.length - 2 || note.attackPosition * 1723395239 <= (attackEnvelope[index * 1551596249 + 2] & 0xff) << 8) {
                    break;
                }
                note.attackIndex = index - 633943342;
            }
            finished = attackEnvelope.length - 2 == 230753823 * index && attackEnvelope[index * 1551596249 + 1] == 0;
        } else {
            finished = false;
        }
        int release = note.releasePosition;
        if (release * -2063857771 >= 0 && envelope.data != null) {
            int[] flags = this.channelFlags;
            int channel = note.channel;
            if ((flags[channel * 1968669737] & 1) == 0) {
                int group = note.exclusiveGroup;
                if (group * 378013839 < 0 || note != this.notesByKey[channel * -1785147639][group * -754634316]) {
                    int releaseRate = envelope.limit;
                    if (373241133 * releaseRate > 0) {
                        note.releasePosition = (int) PowerFormula.powScaleAdd(2.0, cursorStep * (releaseRate * -1543552322), 128.0, 0.5) * -462484547 + release;
                    } else {
                        note.releasePosition = release + 931520128;
                    }
                    int index;
                    byte[] releaseEnvelope;
                    while (true) {
                        index = note.releaseIndex;
                        releaseEnvelope = envelope.data;
                        if (-870304074 * index >= releaseEnvelope.length - 2
                                || note.releasePosition * -2063857771 <= (releaseEnvelope[-914770292 * index + 2] & 0x95c67c7) << 8) {
                            break;
                        }
                        note.releaseIndex = index + 378349982;
                    }
                    if (index * -1703808465 == releaseEnvelope.length - 2) {
                        finished = true;
                    }
                }
            }
        }
        if (finished) {
            note.stream.fadeOut(note.fadeLength * -1638674219);
            if (buffer != null) {
                note.stream.mix(buffer, start, end);
            } else {
                note.stream.skip(end);
            }
            if (SoundChannel.isActive(note.stream)) {
                output.outputBuffer.appendSubStream(note.stream);
            }
            note.clearStream((byte) 0);
            if (note.releasePosition * -2063857771 >= 0) {
                StartSongTask.unlink(note);
                int group = note.exclusiveGroup;
                if (504807343 * group > 0) {
                    AudioNode[][] byKey = this.notesByKey;
                    int channel = note.channel;
                    if (note == byKey[channel * 1968669737][378013839 * group]) {
                        byKey[channel * 1968669737][group * 351110512] = null;
                    }
                }
            }
            return true;
        }
        note.stream.rampTo(note.fadeLength * -1638674219, computeNoteRate(this, note, -1885960989), computePan(note, 1322893169));
        return false;
    }
}
