/*
 * Starts with two parallel arrays of eight slots, ints and shorts, written together so one slot
 * index addresses both. The constructor copies from a ComponentHolder when it reports populated
 * and fills the remaining slots with -1. The getters return the arrays themselves, so a caller
 * writing into them changes this object; the Checked variants only add Errors.wrap around runtime
 * failures. Unrelated static helpers read fields from other objects or set a MIDI channel's
 * program.
 */
package unnamed;

import java.security.cert.Certificate;

import javax.net.ssl.SSLPeerUnverifiedException;

public class SlotArrays {
	
	public int[] getInts() {
		return this.ints;
	}
	
	public int[] getInts2() {
		return this.ints;
	}
	
	public void setSlot(int slot, int value, short shortValue) {
		// An out-of-range slot throws ArrayIndexOutOfBoundsException on the int write, before
		// either array changes.
		this.ints[slot] = value;
		this.shorts[slot] = shortValue;
	}
	
	/**
	 * Both references are stored as given, with no length check; if the short array is shorter, a
	 * slot write can store the int and then throw on the short.
	 */
	public void setArrays(int[] value, short[] newShorts) {
		this.ints = value;
		this.shorts = newShorts;
	}
	
	public short[] getShorts() {
		return this.shorts;
	}
	
	public short[] getShorts2() {
		return this.shorts;
	}

	public void setArraysChecked(int[] value, short[] newShorts, int dummy) {
		try {
			this.ints = value;
			this.shorts = newShorts;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "wj.ai(" + ')');
		}
	}
	
	public short[] getShorts(byte dummy) {
		try {
			return this.shorts;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "wj.aj(" + ')');
		}
	}
	
	public int[] getInts3() {
		return this.ints;
	}
	
	public int[] getInts4() {
		return this.ints;
	}
	
	public void setSlotChecked(int slot, int value, short shortValue, int dummy) {
		try {
			this.ints[slot] = value;
			this.shorts[slot] = shortValue;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "wj.an(" + ')');
		}
	}
	
	public int[] getInts(byte dummy) {
		try {
			return this.ints;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "wj.ap(" + ')');
		}
	}
	
	public void setSlotRaw(int slot, int value, short shortValue) {
		this.ints[slot] = value;
		this.shorts[slot] = shortValue;
	}

	
	public short[] getShorts3() {
		return this.shorts;
	}
	
	/**
	 * Reads the ints field directly; the dummy byte is not used on this path.
	 */
	public static int[] getInts(SlotArrays slotArrays, byte dummy) {
		if (slotArrays == null) {
			slotArrays.getInts(dummy);
		}
		try {
			return slotArrays.ints;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "wj.ap(" + ')');
		}
	}

	public static Certificate[] getCertificates(Ticker ticker) throws SSLPeerUnverifiedException {
		return ticker.outer.peerCertificates;
	}

	public static void setSlot(SlotArrays slotArrays, int slot, int value, short shortValue, int dummy) {
		if (slotArrays == null) {
			slotArrays.setSlotChecked(slot, slot, shortValue, slot);
		}
		try {
			slotArrays.ints[slot] = value;
			slotArrays.shorts[slot] = shortValue;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "wj.an(" + ')');
		}
	}

	public static void setEntry(MidiPlayer midiplayer, int index, int value) {
		if (midiplayer == null) {
			midiplayer.setChannelVolumeScale(index, index, 0);
			return;
		}
		// Stores the program as the channel default and keeps its bits above the low seven as the
		// bank offset, e.g. value 300 gives 256, then applies it through setChannelProgram.
		midiplayer.channelDefaultProgram[index] = value;
		midiplayer.channelBankOffset[index] = (value & ~0x7F);
		midiplayer.setChannelProgram(index, value, (2001892277));
	}

	public static RemoteConfig getRemoteConfig(CacheStore store) {
		return store.remoteConfig;
	}

	public static Bisection getTileAt(RegionGrid regiongrid, int plane, int x, int y) {
		if (regiongrid == null) {
			return regiongrid.getDecorativeObject(plane, plane, plane);
		}
		// Tiles are indexed by plane, x and y; an empty tile gives null, otherwise its
		// decorativeObject.
		SceneTile sceneTile = regiongrid.tiles[plane][x][y];
		if (sceneTile == null) {
			return null;
		}
		return sceneTile.decorativeObject;
	}

	public static void setSlotStatic(SlotArrays slotArrays, int slot, int value, short shortValue) {
		if (slotArrays == null) {
			slotArrays.setSlotRaw(slot, slot, shortValue);
			return;
		}
		slotArrays.ints[slot] = value;
		slotArrays.shorts[slot] = shortValue;
	}


	public SlotArrays(ComponentHolder componentholder) {
		this.ints = new int[8];
		this.shorts = new short[8];
		// The copy length comes from the int array alone, so the holder's short array must be at
		// least that long and neither may exceed eight entries, or arraycopy throws.
		boolean populated = componentholder.isPopulated((byte) -43);
		int i = 0;
		if (populated) {
			i = componentholder.getIntValues((29485288)).length;
			System.arraycopy(componentholder.getIntValues((1891020741)), 0, this.ints, 0, i);
			System.arraycopy(componentholder.getShortValues((1786501000)), 0, this.shorts, 0, i);
		}
		// Uncopied slots become -1 in both arrays, e.g. three copied values leave slots 3 through
		// 7 at -1, and an unpopulated holder leaves all eight at -1.
		for (int index = i; index < 8; index++) {
			this.ints[index] = -1;
			this.shorts[index] = -1;
		}
	}
	
	int[] ints;
	
	short[] shorts;
}
