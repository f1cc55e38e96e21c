/*
 * Maps integer keys to their position in the array given to the constructor, using open addressing
 * with linear probing over a flat int array of key/index pairs. Each lookup starts at key &
 * (capacity - 1) and walks forward, wrapping around, until it finds the key or an empty slot whose
 * index is -1. The class also carries a static bucket-count helper and a sprite lookup that checks
 * a cache first.
 */
package unnamed;

import net.runelite.api.SpritePixels;

public class IntHashTable {

	public static int bucketCountFor(int entryCount, byte prevent914) {
		// Gives one bucket per 128 entries plus one; for example, 300 entries give (300 >> 7) + 1
		// = 3.
		int bucketCount = (entryCount >> 7) + 1;
		return bucketCount;
	}

	public int getValue(int hashCode) {
		int slotIndex = (slots.length >> 1) - 1 & hashCode;
		int value;
		// An empty slot ends the probe, so a missing key returns -1; capacity always exceeds the
		// key count, so an empty slot exists and the loop ends.
		for (; -1 != (value = slots[slotIndex + slotIndex + 1]); slotIndex &= slots.length
				/ 2 - 1) {
			if (hashCode == slots[slotIndex + slotIndex]) {
				break;
			}

			++slotIndex;
		}

		return value;
	}

	int[] slots;

	public int lookup(int hashCode, int guard) {
		try {
			int slotIndex = (slots.length >> 1) - 1 & hashCode;
			int value;
			for (; -1 != (value = slots[slotIndex + slotIndex + 1]); slotIndex &= slots.length
					/ 2 - 1) {
				if (hashCode == slots[slotIndex + slotIndex]) {
					if (guard >= -852910842)
						throw new IllegalStateException();

					break;
				}

				++slotIndex;
			}

			return value;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "sz.ap()");
		}
	}

	static int seedCounter;

	static int lookupCount;

	public static Sprite getCachedSprite(Archive archive, int archiveIndex, int spriteIndex, byte guard) {
		// The cache is keyed only by archiveIndex; a hit returns copy() of the cached entry,
		// otherwise a frame is built only if fetchIntoBuffer reports success, and null is returned
		// if not.
		SpritePixels spritePixels = (SpritePixels) client.spritePixels.get(archiveIndex);
		if (spritePixels != null)
			return ((Sprite) spritePixels).copy();

		try {
			boolean buffered = PositionSync.fetchIntoBuffer(archive, archiveIndex, spriteIndex, (byte) -51);
			return !buffered ? null : TimingSampler.createFrame(588824282);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "sz.ai()");
		}
	}

	public IntHashTable(int[] ids) {
		int capacity;
		// Finds the smallest power of two above 1.5 times the key count, so some slots stay empty:
		// 4 ids step through 1, 2, 4 and stop at 8.
		for (capacity = 1; capacity <= ids.length + (ids.length >> 1); capacity <<= 1) {
			;
		}

		// each slot is a pair: key followed by its index, -1 marks an empty slot
		slots = new int[capacity + capacity];

		int index;
		for (index = 0; index < slots.length; ++index) {
			slots[index] = -1;
		}

		for (index = 0; index < ids.length; ++index) {
			int slotIndex = ids[index];

			// Masking keeps the start in range, including for negative keys; duplicate keys each
			// take their own slot, and lookups return whichever one they probe first.
			while (-1 != slots[(slotIndex &= capacity - 1) + slotIndex + 1]) {
				++slotIndex;
			}

			slots[slotIndex + slotIndex] = ids[index];
			slots[slotIndex + slotIndex + 1] = index;
		}

	}
	
	public int getSlot(int key) {
		int slotIndex = (slots.length >> 1) - 1 & key;

		int value;
		int keyIndex;
		while (-1 != (value = this.slots[slotIndex + slotIndex + 1])) {
			keyIndex = slotIndex + slotIndex;
			if (key == this.slots[keyIndex]) {
				break;
			}

			slotIndex = (slotIndex + 1) & (this.slots.length / 2 - 1);
		}

		return value;
	}

	public int lookupKey(int key) {
		int slotIndex = (slots.length >> 1) - 1 & key;

		int value;
		for (; -1 != (value = slots[slotIndex + slotIndex + 1]);) {
			if (key == slots[slotIndex + slotIndex]) {
				return value;
			}

			slotIndex = (slotIndex + 1) & (slots.length / 2 - 1);
		}

		return -1;
	}

	public int fetch(int key) {
		int slotIndex = (slots.length >> 1) - 1 & key;

		int value;
		while (-1 != (value = slots[slotIndex + slotIndex + 1])) {
			if (key == slots[slotIndex + slotIndex]) {
				return value;
			}

			slotIndex = (slotIndex + 1) & (slots.length / 2 - 1);
		}

		return -1;
	}

}
