/*
 * Decodes per-slot short values from a Buffer2 into a new EquipmentItem, next to a URL format
 * check and a setter for a client flag. The constructor always throws, so the class is used only
 * through its static methods. The decoder reads a flag byte, then for each set flag one byte of
 * two slot nibbles followed by one short per present slot.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

public class MiscUtils extends BaseDefinition {
    public static final int SIZE_SMALL = 4;
    static final int SIZE_TINY = 2;
    static final int SIZE_LARGE = 6;

    static {
        new EvictingNodeHashTable(64);
    }

    MiscUtils() throws Throwable {
        throw new Error(); 
    }

    public static EquipmentItem decodeModelData(int id, Buffer2 buffer, byte modelType) {
        try {
            // Bit 0 enables the primary block and bit 1 the secondary; other bits are ignored.
            // With modelType 1, either block being present throws IllegalStateException.
            int bitmask = buffer.readUnsignedByte(953878016);
            boolean hasPrimary = (bitmask & 1) != 0;
            if (hasPrimary && modelType == 1) throw new IllegalStateException();
            boolean hasSecondary = (bitmask & 2) != 0;
            if (hasSecondary && modelType == 1) throw new IllegalStateException();

            EquipmentItem equipmentItem = new EquipmentItem(id);

            if (hasPrimary) {
                // one byte holds two 4-bit slot indices; 15 marks an absent entry
                int[] remapSlots = new int[2];
                int slotRaw = buffer.readUnsignedByte(953878016);
                remapSlots[0] = slotRaw & 0xF;
                remapSlots[1] = (slotRaw >> 4) & 0xF;

                // Shorts are read whether or not they are stored, which keeps the buffer position
                // in step; they are stored only when primary exists with exactly two entries. For
                // slot byte 0xF1, nibble 1 reads one short into primary[1] and nibble 15 reads
                // nothing, so the block consumes three bytes.
                boolean validData = equipmentItem.primary != null && 2 == equipmentItem.primary.length;

                for (int i = 0; i < 2; ++i) {
                    if (remapSlots[i] != 15) {
                        // The unsigned short is narrowed to short, so 65535 is stored as -1.
                        int value = (short) buffer.readUnsignedShort(160879963);
                        if (validData) {
                            equipmentItem.primary[remapSlots[i]] = (short) value;
                        }
                    }
                }
            }

            if (hasSecondary) {
                int[] remapSlots = new int[2];
                int slotRaw = buffer.readUnsignedByte(953878016);
                remapSlots[0] = slotRaw & 0xF;
                remapSlots[1] = (slotRaw >> 4) & 0xF;

                // Same layout and rules as the primary block, writing into secondary instead.
                boolean validData = equipmentItem.secondary != null && equipmentItem.secondary.length == 2;

                for (int i = 0; i < 2; ++i) {
                    if (remapSlots[i] != 15) {
                        int value = (short) buffer.readUnsignedShort(896355758);
                        if (validData) {
                            equipmentItem.secondary[remapSlots[i]] = (short) value;
                        }
                    }
                }
            }

            return equipmentItem;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "gs.f(" + ')');
        }
    }

    static void setClientFlag(boolean flag, int v) {
        try {
            client.clientFlag = flag;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "gs.mn(" + ')');
        }
    }

    public static void registerListener(Archive archive) {
    }

    static boolean isValidUrl(String urlString, int v) {
        try {
            // A null string returns false only when v is below 1760182515, otherwise it throws
            // IllegalStateException. Non-null strings are judged only by whether java.net.URL
            // accepts them, so an unknown protocol also yields false.
            if (null == urlString) {
                if (v < 1760182515) return false;
                throw new IllegalStateException();
            } else {
                try {
                    new URL(urlString);
                    return true;
                } catch (MalformedURLException ex) {
                    return false;
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "gs.v(" + ')');
        }
    }

    public static void unregisterListener(Archive archive) {
    }
}
