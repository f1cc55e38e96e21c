/*
 * Holds a fixed-size array of ModelBuffer slots decoded from a stream. Each slot can have a parent
 * that points to another slot in the same array, at the position derived from its count field.
 * Lookups return null for positions past the end, and several send methods pass each slot, with
 * its position, to a ModelHandle, optionally filtered by a boolean mask. A static routine also
 * queues a session packet on the client's packet writer after a counter check, and marks the
 * connection lost if flushing fails.
 */
package unnamed;

import java.io.IOException;

public class SlotTable {
    static int counter;
    /**
     * Derived from the first unsigned byte of the stream and passed, scaled, into every slot's
     * constructor.
     */
    int seed;
    ModelBuffer[] slots;
    static final int FLAG_21 = 2097152;
    static final boolean DEBUG = false;

    /**
     * All slots are decoded one after another from the same stream before any links are resolved,
     * because a parent may sit at a later position. The argument given to resolveLinksChecked is
     * below its early-return threshold, so linking runs over the whole array.
     */
    public SlotTable(ByteStream stream, int slotCount) {
        this.slots = new ModelBuffer[slotCount];
        this.seed = ByteStream.readUByte(stream, (byte)40) * 189197505;

        for(int i = 0; i < this.slots.length; ++i) {
            ModelBuffer slot = new ModelBuffer(-1493195967 * this.seed, stream, false);
            this.slots[i] = slot;
        }

        this.resolveLinksChecked(-2129517152);
    }

    /**
     * Same value as slots.length.
     */
    public int getSlotTotal() {
        return this.getLength(-1540241177);
    }

    /**
     * For each slot whose derived position is non-negative, sets its parent to the slot at that
     * position; a negative position leaves the parent untouched. A position at or past the end
     * throws ArrayIndexOutOfBoundsException. Running it again writes the same links, so repeated
     * calls are harmless.
     */
    public void resolveLinksFast() {
        ModelBuffer[] slots = this.slots;

        for(int i = 0; i < slots.length; ++i) {
            ModelBuffer slot = slots[i];
            if (slot.count * -375808817 >= 0) {
                slot.parent = this.slots[slot.count * -375808817];
            }
        }

    }

    /**
     * When the bit is clear the result is false. When it is set, a negative check returns true and
     * any other check throws an IllegalStateException wrapped by Errors.wrap. Example: value
     * 2097152 with check -1 gives true.
     */
    public static boolean isFlagSet(int value, byte check) {
        boolean set = true;
        // Bit 21 of the value is the flag
        if ((value >> 21 & 1) != 0) {
            if (check >= 0) {
                try {
                    throw new IllegalStateException();
                } catch (RuntimeException e) {
                    throw Errors.wrap(e, "jp.ac()");
                }
            }
        } else {
            set = false;
        }
        return set;
    }

    /**
     * Static form of resolveLinksFast that operates on the given table.
     */
    public static void resolveLinksOf(SlotTable table) {
        ModelBuffer[] slots = table.slots;

        for(int i = 0; i < slots.length; ++i) {
            ModelBuffer slot = slots[i];
            if (slot.count * -375808817 >= 0) {
                slot.parent = table.slots[slot.count * -375808817];
            }
        }
    }

    /**
     * Adjusts the writer's flushedCount on every call and returns early while its scaled value is
     * below 50, unless force is set. Otherwise it resets the count and, if the client still has a
     * live connection, queues a session packet carrying the writer's session keys. Any mismatch in
     * check throws.
     */
    public static final void pollSession(boolean force, int check) {
        try {
            Tables.noop((byte)55);
            PacketWriter writer = client.packetWriter;
            writer.flushedCount -= 50619529;
            if (((long)(writer.flushedCount * 991669831) < 50L) && !force) {
                if (check != 266942547) {
                    throw new IllegalStateException();
                }
                return;
            }

            writer.flushedCount = 0;
            if (!client.connectionLost) {
                if (check != 266942547) {
                    throw new IllegalStateException();
                }

                if (writer.getConnectionSafe((byte)16) != null) {
                    if (check != 266942547) {
                        throw new IllegalStateException();
                    }

                    writer.queuePacket(PacketFactory.createPacket(ClientPacketKind.Kind76, writer.sessionKeys, (byte)45), (byte)-128);

                    try {
                        // A failed flush marks the connection lost, so later calls skip the send
                        // step until that flag is cleared elsewhere.
                        writer.flushPending(898914486);
                    } catch (IOException e) {
                        client.connectionLost = true;
                    }
                }
            }

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "jp.kb(" + ')');
        }
    }

    /**
     * Positions at or past the end give null, but a negative index throws
     * ArrayIndexOutOfBoundsException.
     */
    public ModelBuffer findSlot(int index) {
        if(index >= getLength(-1903898207)) {
            return null;
        } else {
            return this.slots[index];
        }
    }

    public ModelBuffer getSlot(int index) {
        if (index >= getLength(-1970351441)) {
            return null;
        }
        return this.slots[index];
    }

    public int getSize() {
        return this.slots.length;
    }

    /**
     * The key is taken once and every selected slot is sent with its position. A slot is sent when
     * the mask is null or when its mask entry equals sendRequired. Example: mask {true, false,
     * true} with sendRequired true sends slots 0 and 2. A mask shorter than the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void sendSlotsTo(SlotTable slotTable, ModelHandle sender, int groupId, boolean[] slotMask, boolean sendRequired) {
        // A null table deliberately fails here with a NullPointerException
        if (slotTable == null) {
            slotTable.getSlotTotal();
        }

        int fileId = ModelHandle.getKey(sender, (byte)13);
        ModelBuffer[] slots = slotTable.getSlotArray(4688393);
        int index = 0;

        for (int i = 0; i < slots.length; i++) {
            ModelBuffer slot = slots[i];
            if (slotMask == null || slotMask[index] == sendRequired) {
                sender.sendSlot(groupId, slot, index, fileId, (short) 27908);
            }
            index++;
        }
    }

    /**
     * With a null mask every slot is sent and sendRequired has no effect.
     */
    public void sendTo(ModelHandle sender, int groupId) {
        sendSlots(sender, groupId, null, false, (byte) 1);
    }

    public static ModelBuffer getSlotFrom(SlotTable table, int slotIndex, int check) {
        // A null table deliberately fails here with a NullPointerException
        if (table == null) {
            return table.getSlotChecked(slotIndex, slotIndex);
        }

        // Past the end, a check above 86181097 yields null; any other check throws, and the
        // exception is wrapped with a location tag.
        try {
            if (slotIndex >= table.getLength(-1925471965)) {
                if (check <= 86181097) {
                    throw new IllegalStateException();
                }

                return null;
            }

            return table.slots[slotIndex];
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "jp.an()");
        }
    }

    /**
     * Same linking as resolveLinksFast.
     */
    public void resolveLinks() {
        ModelBuffer[] slots = this.slots;

        for(int i = 0; i < slots.length; ++i) {
            ModelBuffer slot = slots[i];
            if (slot.count * -375808817 >= 0) {
                slot.parent = this.slots[slot.count * -375808817];
            }
        }

    }

    /**
     * Returns the live array, so changes to it change the table.
     */
    public ModelBuffer[] getSlots() {
        return this.slots;
    }

    public ModelBuffer[] getSlotArray(int check) {
        try {
            return this.slots;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "jp.ai(" + ')');
        }
    }

    public int getLength(int check) {
        try {
            return this.slots.length;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "jp.aj(" + ')');
        }
    }

    public int getSlotCount() {
        return this.slots.length;
    }

    public ModelBuffer[] getSlotsRaw() {
        return this.slots;
    }

    /**
     * Same mask filter as sendSlotsTo, applied to this table.
     */
    public void sendFilteredTo(ModelHandle sender, int groupId, boolean[] slotMask, boolean sendRequired) {
        int fileId = ModelHandle.getKey(sender, (byte)21);
        ModelBuffer[] slots = this.getSlotArray(-532779831);
        int index = 0;

        for (int i = 0; i < slots.length; i++) {
            ModelBuffer slot = slots[i];
            if (slotMask == null || slotMask[index] == sendRequired) {
                sender.sendSlot(groupId, slot, index, fileId, (short) 29131);
            }
            index++;
        }
    }

    /**
     * Static counterpart of sendFilteredTo, with the same mask rule.
     */
    public static void sendFiltered(SlotTable slotTable, ModelHandle sender, int groupId, boolean[] slotMask, boolean sendRequired) {
        // A null table deliberately fails here with a NullPointerException
        if (slotTable == null) {
            slotTable.getSlot(groupId);
        }

        int fileId = ModelHandle.getKey(sender, (byte)-46);
        ModelBuffer[] slots = slotTable.getSlotArray(2058954856);
        int index = 0;

        for (int i = 0; i < slots.length; i++) {
            ModelBuffer slot = slots[i];
            if (slotMask == null || slotMask[index] == sendRequired) {
                sender.sendSlot(groupId, slot, index, fileId, (short) 21411);
            }
            index++;
        }
    }

    /**
     * Same filtering as sendFilteredTo.
     */
    public void sendMatching(ModelHandle sender, int groupId, boolean[] slotMask, boolean sendRequired) {
        int fileId = ModelHandle.getKey(sender, (byte)-16);
        ModelBuffer[] slots = this.getSlotArray(-1020052889);
        int index = 0;

        for (int i = 0; i < slots.length; i++) {
            ModelBuffer slot = slots[i];
            if (slotMask == null || slotMask[index] == sendRequired) {
                sender.sendSlot(groupId, slot, index, fileId, (short) 31443);
            }
            index++;
        }
    }

    public void sendAllTo(ModelHandle sender, int groupId) {
        this.sendSlots(sender, groupId, null, false, (byte)1);
    }

    /**
     * The last argument must be 1. Any other value throws on the first slot, and with an empty
     * array nothing is checked. Every call in this class passes 1.
     */
    public void sendSlots(ModelHandle sender, int groupId, boolean[] slotMask, boolean sendRequired, byte unused) {
        try {
            int key = ModelHandle.getKey(sender, (byte)-31);
            ModelBuffer[] slots = this.getSlotArray(-736628100);
            int index = 0;

            for (int i = 0; i < slots.length; i++) {
                ModelBuffer slot = slots[i];
                if (unused != 1) {
                    throw new IllegalStateException();
                }

                if (slotMask != null) {
                    if (unused != 1) {
                        throw new IllegalStateException();
                    }

                    if (slotMask[index] == sendRequired) {
                        if (unused != 1) {
                            throw new IllegalStateException();
                        }

                        sender.sendSlot(groupId, slot, index, key, (short) 24034);
                    }
                } else {
                    sender.sendSlot(groupId, slot, index, key, (short)24034);
                }
                index++;
            }

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "jp.ac(" + ')');
        }
    }

    public void sendAll(ModelHandle sender, int groupId) {
        this.sendSlots(sender, groupId, null, false, (byte)1);
    }

    public void sendAllAt(ModelHandle sender, int groupId, int check) {
        try {
            this.sendSlots(sender, groupId, null, false, (byte)1);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "jp.al(" + ')');
        }
    }

    /**
     * Uses the same thresholds as getSlotFrom: past the end, a check above 86181097 returns null
     * and any other check throws.
     */
    public ModelBuffer getSlotChecked(int slotIndex, int check) {
        try {
            if (slotIndex >= getLength(-1925471965)) {
                if (check > 86181097) {
                    return null;
                }

                throw new IllegalStateException();
            } else {
                return this.slots[slotIndex];
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "jp.an(" + ')');
        }
    }

    /**
     * A check of -2108526230 or more makes the loop return before linking anything. Because the
     * test sits inside the loop, an empty table returns normally either way.
     */
    public void resolveLinksChecked(int check) {
        try {
            ModelBuffer[] slots = this.slots;

            for(int i = 0; i < slots.length; ++i) {
                if (check >= -2108526230) {
                    return;
                }

                ModelBuffer slot = slots[i];
                if (slot.count * -375808817 >= 0) {
                    if (check >= -2108526230) {
                        return;
                    }

                    slot.parent = this.slots[slot.count * -375808817];
                }
            }

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "jp.ap(" + ')');
        }
    }
}
