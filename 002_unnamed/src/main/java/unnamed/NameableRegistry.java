/*
 * Keeps an ordered list of name-keyed entries: a packed array holds the live entries, and two
 * HashMaps index the same entries by current username and by previous username. Creation rejects a
 * duplicate current name, asks the subclass for a new entry, sets its names, appends it to the
 * array, indexes it, and then fires the add hook. Removal finds the entry by identity, shifts the
 * array tail left and then drops its map keys. Lookups try the current-name map and then the
 * previous-name map, sorting uses an optional comparator, and the RSUserList accessors read the
 * same array and count. A static helper also wraps object placement on a tile with a temporary
 * low-memory adjustment.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import net.runelite.api.Nameable;
import net.runelite.rs.api.RSFloorOverlayDefinition;
import net.runelite.rs.api.RSUser;
import net.runelite.rs.api.RSUserList;
import net.runelite.rs.api.RSUsername;

public abstract class NameableRegistry implements RSUserList {
	// The mod icon sprites, copied here once the loading sequence has loaded them.
	static SpriteImage[] modIcons;
	/**
	 * Maps a previous username to the one entry holding it. When indexing gives that name to a
	 * different entry, the entry that held it loses its previousUsername.
	 */
	HashMap previousUsernamesMap;

	// Stored scaled; multiplying by -963964871 yields the real capacity.
	int capacity;
	/**
	 * When null, sorting uses natural ordering. assignComparator sets it only while it is null,
	 * and later calls extend it only if it is a ComparatorChain.
	 */
	Comparator comparator;
	// Stored scaled; multiplying by -1154172457 yields the real entry count.
	int count;
	/**
	 * Live entries fill slots 0 to the real count minus one, with no gaps, because every removal
	 * shifts later entries left. Appending does not check capacity; the isFull family compares the
	 * count with capacity.
	 */
	FriendEntryBase[] nameables;
	/**
	 * Maps each entry's current username to the entry. unregister treats a missing key as an
	 * error.
	 */
	HashMap usernamesMap;

	/**
	 * The 2000 passes through setCapacity, which stores it in scaled form. The array comes from
	 * newContainer, which defers to the subclass allocate, so the subclass picks the array type.
	 * The 250 only sizes the two maps at the start.
	 */
	NameableRegistry(int skip) {
		this.setCapacity(2000);
		this.setNameables(this.newContainer(2000));
		this.setUsernamesMap(new HashMap(250));
		this.setPreviousUsernamesMap(new HashMap(250));
	}

	// In low-memory mode the tile's 0x10 setting is cleared and, for type 22 objects on an
	// untextured magenta overlay, low-memory mode is left during the call; both are restored afterwards.
	static final void addTileObjects(int level, int tileX, int tileY, int objType, int rotation, int objectType, RegionGrid acc, CollisionMap collisionMap, int skip) {
		// The byte is captured before any change so that it can be written back after placement,
		// whatever the low-memory branch changed.
		byte savedSettings = SincDecimator.gameClient.getTileSettings()[level][tileX][tileY];
		boolean restoreLowMemory = false;
		if(SincDecimator.gameClient.isLowMemory()) {
			SincDecimator.gameClient.getTileSettings()[level][tileX][tileY] = (byte)(SincDecimator.gameClient.getTileSettings()[level][tileX][tileY] & -17);
			if(objectType == 22) {
				// The mask reads the overlay byte as 0 to 255. Zero means no overlay, so any other
				// id is shifted down by one to get the definition index.
				int overlayId = SincDecimator.gameClient.getTileOverlays()[level][tileX][tileY] & 255;
				if(overlayId > 0) {
					RSFloorOverlayDefinition overlay = client.loadFloorOverlay(overlayId - 1);
					if(overlay.getTexture() < 0 && overlay.getPrimaryRgb() == 16711935) {
						SincDecimator.gameClient.setLowMemory(false);
						restoreLowMemory = true;
					}
				}
			}
		}

		// Placement runs while the adjusted tile setting and low-memory flag are in effect; both
		// are put back right after.
		client.copy$addObjects(level, tileX, tileY, objType, rotation, objectType, acc, collisionMap, -2041787633);
		SincDecimator.gameClient.getTileSettings()[level][tileX][tileY] = savedSettings;
		// Low-memory mode is turned back on only if this call turned it off, so a client already
		// out of low-memory mode stays out.
		if(restoreLowMemory) {
			SincDecimator.gameClient.setLowMemory(true);
		}

	}

	/**
	 * With no comparator, later sorts fall back to the entries' natural ordering.
	 */
	public final void clearComparator(int skip) {
		try {
			this.comparator = null;
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "ob.ab()");
		}
	}

	/**
	 * An index that is negative or not below the real count throws ArrayIndexOutOfBoundsException.
	 * That throw happens inside the try block, so callers receive it wrapped by Errors.wrap. A
	 * skip of -1353386341 throws IllegalStateException before the bounds are checked.
	 */
	public final FriendEntryBase nameableAt(int index, int skip) {
		try {
			if(index >= 0) {
				if(skip == -1353386341) {
					throw new IllegalStateException();
				}

				if(index < this.count * -1154172457) {
					return this.nameables[index];
				}

				if(skip == -1353386341) {
					throw new IllegalStateException();
				}
			}

			throw new ArrayIndexOutOfBoundsException(index);
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "ob.ac()");
		}
	}

	/**
	 * The count is lowered first, and then the entries after index move left by the new count
	 * minus index. For example, with 5 entries and index 1 the count becomes 4, and the entries in
	 * slots 2 to 4 are copied into slots 1 to 3. Removing the last entry leaves index equal to the
	 * new count, so nothing is copied. A flag other than 1 throws only when a copy is needed.
	 */
	final void removeAtIndex(int index, byte flag) {
		try {
			this.count -= -951957017;
			if(index < this.count * -1154172457) {
				if(flag != 1) {
					throw new IllegalStateException();
				}

				System.arraycopy(this.nameables, index + 1, this.nameables, index, this.count * -1154172457 - index);
			}
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "ob.ad()");
		}
	}

	public void add(RSUsername name, RSUsername previousName) {
		this.rl$add(name, previousName);
	}

	/**
	 * The stored count is raised first, and the entry is written one slot below the new real
	 * count, which makes it the last live entry.
	 */
	final void appendNameable(FriendEntryBase nameable, int skip) {
		try {
			this.nameables[(this.count -= 951957017) * -1154172457 - 1] = nameable;
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "ob.ae()");
		}
	}

	/**
	 * Reads the raw field and decodes it outside the try block, giving the real entry count.
	 */
	public int readCount(int skip) {
		int encoded;
		try {
			encoded = this.count;
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "ob.ag()");
		}
		return encoded * -1154172457;
	}

	/**
	 * Every username is indexed. For a previous username, put returns the entry that held the name
	 * before; if that is a different entry, it loses its previousUsername and gets
	 * onPrevNameChanged(-1). A flag of 81 or less returns before the previous-name map is touched;
	 * the callers in this class pass values above 81.
	 */
	final void indexNameable(FriendEntryBase nameable, byte flag) {
		try {
			this.usernamesMap.put(nameable.username, nameable);
			if(nameable.previousUsername != null) {
				if(flag <= 81) {
					return;
				}

				FriendEntryBase previable = (FriendEntryBase)this.previousUsernamesMap.put(nameable.previousUsername, nameable);
				if(previable != null) {
					if(flag <= 81) {
						throw new IllegalStateException();
					}

					if(previable != nameable) {
						if(flag <= 81) {
							return;
						}

						previable.previousUsername = null;
						previable.onPrevNameChanged(-1);
					}
				}
			}
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "ob.ah()");
		}
	}

	/**
	 * Empties the array and both maps and sets the count to zero; capacity and comparator are left
	 * as they are.
	 */
	public void clearAll(int skip) {
		try {
			this.count = 0;
			Arrays.fill(this.nameables, null);
			this.usernamesMap.clear();
			this.previousUsernamesMap.clear();
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "ob.ai()");
		}
	}

	/**
	 * An invalid name returns null without a lookup, provided skip is above 1403632795; every
	 * caller in this class passes a larger value.
	 */
	FriendEntryBase findPrevious(PlayerName name, int skip) {
		try {
			if(!name.isValid((byte)118)) {
				if(skip <= 1403632795) {
					throw new IllegalStateException();
				}

				return null;
			}

			return (FriendEntryBase)this.previousUsernamesMap.get(name);
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "ob.aj()");
		}
	}

	/**
	 * Compares by identity (==), not equals, so only the exact same instance matches; -1 means not
	 * present. A skip of -265955555 or more throws on the first loop pass, and the callers here
	 * pass smaller values.
	 */
	final int indexOf(FriendEntryBase entry, int skip) {
		int i = 0;
		try {
			for(; i < this.count * -1154172457; ++i) {
				if(skip >= -265955555) {
					throw new IllegalStateException();
				}

				if(this.nameables[i] == entry) {
					if(skip >= -265955555) {
						throw new IllegalStateException();
					}

					return i;
				}
			}

			return -1;
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "ob.ak()");
		}
	}

	/**
	 * Tries the current-name map and then the previous-name map. A found current entry is returned
	 * only when flag is negative, and findByName passes -87.
	 */
	public FriendEntryBase findByUsername(PlayerName name, byte flag) {
		try {
			FriendEntryBase current = this.getByUsername(name, (byte)43);
			if(current != null) {
				if(flag >= 0) {
					throw new IllegalStateException();
				}

				return current;
			}

			return this.findPrevious(name, 1658076204);
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "ob.al()");
		}
	}

	/**
	 * Does the same reset as clearAll, without the skip argument or the exception wrapping.
	 */
	public void clearEntries() {
		this.count = 0;
		Arrays.fill(this.nameables, null);
		this.usernamesMap.clear();
		this.previousUsernamesMap.clear();
	}

	/**
	 * The first comparator is installed directly. Later ones are appended only when the installed
	 * comparator is a ComparatorChain; otherwise they are silently ignored.
	 */
	public final void assignComparator(Comparator comparator, int skip) {
		try {
			if(this.comparator == null) {
				if(skip != 1499141929) {
					throw new IllegalStateException();
				}

				this.comparator = comparator;
			} else if(this.comparator instanceof ComparatorChain) {
				if(skip != 1499141929) {
					throw new IllegalStateException();
				}

				((ComparatorChain)this.comparator).addComparator(comparator, 951128096);
			}
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "ob.an()");
		}
	}

	public int length() {
		return this.count * -1154172457;
	}

	/**
	 * Creates an entry that has no previous name, through the full create path, including the
	 * duplicate check and the add hook.
	 */
	FriendEntryBase createNameable(PlayerName name, byte flag) {
		try {
			return this.createNameableWithNames(name, null, 399605417);
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "ob.ap()");
		}
	}

	/**
	 * The order matters: unregister must run while the entry still carries its old keys. Run after
	 * setNames, it would look up the new username, fail to find it and throw.
	 */
	final void renameNameable(FriendEntryBase nameable, PlayerName oldName, PlayerName newName, int skip) {
		try {
			this.unregister(nameable, 1328104098);
			nameable.setNames(oldName, newName, -794165536);
			this.indexNameable(nameable, (byte)90);
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "ob.aq()");
		}
	}

	/**
	 * Returns true if the name matches either a current or a previous username; invalid names
	 * return false.
	 */
	public boolean containsUsername(PlayerName name, short check) {
		try {
			if(!name.isValid((byte)94)) {
				if(check != 180) {
					throw new IllegalStateException();
				}

				return false;
			}

			if(this.usernamesMap.containsKey(name)) {
				if(check != 180) {
					throw new IllegalStateException();
				}

				return true;
			}

			return this.previousUsernamesMap.containsKey(name);
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "ob.ar()");
		}
	}

	public void resetEntries() {
		this.count = 0;
		Arrays.fill(this.nameables, null);
		this.usernamesMap.clear();
		this.previousUsernamesMap.clear();
	}

	/**
	 * An invalid name returns null when flag is above 8; otherwise the entry is looked up by
	 * current username only.
	 */
	FriendEntryBase getByUsername(PlayerName name, byte flag) {
		try {
			if(!name.isValid((byte)76)) {
				if(flag <= 8) {
					throw new IllegalStateException();
				}

				return null;
			}

			return (FriendEntryBase)this.usernamesMap.get(name);
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "ob.at()");
		}
	}

	/**
	 * A current username that is missing from the map always throws IllegalStateException, which
	 * is wrapped. A skip of -606348544 or less returns before the previous-name key is removed;
	 * the callers here pass positive values.
	 */
	final void unregister(FriendEntryBase nameable, int skip) {
		try {
			if(this.usernamesMap.remove(nameable.username) == null) {
				if(skip <= -606348544) {
					throw new IllegalStateException();
				}

				throw new IllegalStateException();
			}

			if(nameable.previousUsername != null) {
				if(skip <= -606348544) {
					return;
				}

				this.previousUsernamesMap.remove(nameable.previousUsername);
			}
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "ob.au()");
		}
	}

	/**
	 * Sorts only the live range, 0 to count. Without a comparator, Arrays.sort needs the entries
	 * to be Comparable. In that case skip must be below -600240983, or the method throws instead.
	 */
	public final void sortEntries(int skip) {
		try {
			if(this.comparator == null) {
				if(skip >= -600240983) {
					throw new IllegalStateException();
				}

				Arrays.sort(this.nameables, 0, this.count * -1154172457);
			} else {
				Arrays.sort(this.nameables, 0, this.count * -1154172457, this.comparator);
			}
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "ob.av()");
		}
	}

	/**
	 * Uses an exact equality test of decoded count against decoded capacity, not
	 * greater-than-or-equal.
	 */
	public boolean isFull(int skip) {
		try {
			boolean full;
			if(this.count * -1154172457 == this.capacity * -963964871) {
				if(skip >= 1729631243) {
					throw new IllegalStateException();
				}

				full = true;
			} else {
				full = false;
			}

			return full;
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "ob.aw()");
		}
	}

	/**
	 * Matches on current usernames only, so a name known only as a previous username returns false
	 * and nothing is removed.
	 */
	public final boolean removeByUsername(PlayerName name, int skip) {
		try {
			FriendEntryBase entry = this.getByUsername(name, (byte)58);
			if(entry == null) {
				if(skip == 397612904) {
					throw new IllegalStateException();
				}

				return false;
			}

			this.removeNameable(entry, -1215284752);
			return true;
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "ob.ax()");
		}
	}

	/**
	 * Steps run in order: duplicate check, subclass allocation, names, append, map indexing, and
	 * finally the add hook with both names. A name already current throws IllegalStateException,
	 * which is wrapped.
	 */
	FriendEntryBase createNameableWithNames(PlayerName name, PlayerName newName, int skip) {
		try {
			if(this.getByUsername(name, (byte)82) != null) {
				throw new IllegalStateException();
			}

			FriendEntryBase nameable = this.createEntry(-2146736820);
			nameable.setNames(name, newName, 537956673);
			this.appendNameable(nameable, 1247991301);
			this.indexNameable(nameable, (byte)122);
			this.add(name, newName);
			return nameable;
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "ob.ay()");
		}
	}

	/**
	 * The remove hook fires before membership is checked, so it runs even for an entry that is not
	 * in the array. Array removal comes before unregister, and both use the passed entry's current
	 * keys.
	 */
	final void removeNameable(FriendEntryBase nameable, int skip) {
		this.remove(nameable);
		try {
			int index = this.indexOf(nameable, -551306172);
			if(index == -1) {
				if(skip >= 1222947868) {
					throw new IllegalStateException();
				}

				return;
			}

			this.removeAtIndex(index, (byte)1);
			this.unregister(nameable, 1041912213);
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "ob.az()");
		}
	}

	/**
	 * Removes the entry like removeNameable but fires no remove hook; an entry that is absent is
	 * ignored.
	 */
	final void removeSilently(FriendEntryBase nameable) {
		int index = this.indexOf(nameable, -482952801);
		if(index == -1) {
			return;
		}

		this.removeAtIndex(index, (byte)1);
		this.unregister(nameable, 926009731);
	}

	/**
	 * Looks up current usernames only and returns null for an invalid name; the previous-name map
	 * is not consulted.
	 */
	FriendEntryBase lookupCurrent(PlayerName name) {
		return !name.isValid((byte)24)?null:(FriendEntryBase)this.usernamesMap.get(name);
	}

	final void discardNameable(FriendEntryBase nameable) {
		int index = this.indexOf(nameable, -1287982480);
		if(index == -1) {
			return;
		}

		this.removeAtIndex(index, (byte)1);
		this.unregister(nameable, 1733410548);
	}

	FriendEntryBase lookupActive(PlayerName name) {
		return !name.isValid((byte)81)?null:(FriendEntryBase)this.usernamesMap.get(name);
	}

	/**
	 * Returns true if the name matches a current or previous username; an invalid name gives
	 * false.
	 */
	public boolean hasName(PlayerName name) {
		if(!name.isValid((byte)115)) {
			return false;
		} else if(this.usernamesMap.containsKey(name)) {
			return true;
		} else {
			return this.previousUsernamesMap.containsKey(name);
		}
	}

	/**
	 * True only when the decoded count equals the decoded capacity.
	 */
	public boolean hasNoRoom() {
		return this.count * -1154172457 == this.capacity * -963964871;
	}

	FriendEntryBase lookupName(PlayerName name) {
		return !name.isValid((byte)68)?null:(FriendEntryBase)this.usernamesMap.get(name);
	}

	FriendEntryBase addNew(PlayerName name) {
		return this.createNameableWithNames(name, null, -774248754);
	}

	/**
	 * Prefers a current-name match and falls back to the previous-name map.
	 */
	public FriendEntryBase resolve(PlayerName key) {
		FriendEntryBase current = this.getByUsername(key, (byte)114);
		if(current != null) {
			return current;
		} else {
			return this.findPrevious(key, 1870989419);
		}
	}

	public int countEntries() {
		return this.count * -1154172457;
	}

	FriendEntryBase lookupByName(PlayerName name) {
		return !name.isValid((byte)31)?null:(FriendEntryBase)this.usernamesMap.get(name);
	}

	public boolean hasEntry(PlayerName name) {
		if(!name.isValid((byte)84)) {
			return false;
		} else if(this.usernamesMap.containsKey(name)) {
			return true;
		} else {
			return this.previousUsernamesMap.containsKey(name);
		}
	}

	public boolean reachedCapacity() {
		return this.count * -1154172457 == this.capacity * -963964871;
	}

	public FriendEntryBase findNameable(PlayerName name) {
		FriendEntryBase current = this.getByUsername(name, (byte)51);
		if(current != null) {
			return current;
		} else {
			return this.findPrevious(name, 1581312121);
		}
	}

	public boolean hasKey(PlayerName name) {
		if(!name.isValid((byte)78)) {
			return false;
		} else if(this.usernamesMap.containsKey(name)) {
			return true;
		} else {
			return this.previousUsernamesMap.containsKey(name);
		}
	}

	final void detachNameable(FriendEntryBase nameable) {
		int index = this.indexOf(nameable, -859481042);
		if(index == -1) {
			return;
		}

		this.removeAtIndex(index, (byte)1);
		this.unregister(nameable, 1134054235);
	}

	public boolean containsName(PlayerName name) {
		if(!name.isValid((byte)15)) {
			return false;
		} else if(this.usernamesMap.containsKey(name)) {
			return true;
		} else {
			return this.previousUsernamesMap.containsKey(name);
		}
	}

	public boolean isSaturated() {
		return this.count * -1154172457 == this.capacity * -963964871;
	}

	/**
	 * Looks up previous usernames only; an invalid name gives null.
	 */
	FriendEntryBase lookupPreviousName(PlayerName name) {
		return !name.isValid((byte)57)?null:(FriendEntryBase)this.previousUsernamesMap.get(name);
	}

	public FriendEntryBase findEntry(PlayerName name) {
		FriendEntryBase current = this.getByUsername(name, (byte)15);
		if(current != null) {
			return current;
		} else {
			return this.findPrevious(name, 2040086190);
		}
	}

	/**
	 * Removes only an entry found by current username and reports whether one was removed.
	 */
	public final boolean removeByName(PlayerName name) {
		FriendEntryBase entry = this.getByUsername(name, (byte)95);
		if(entry == null) {
			return false;
		} else {
			this.removeNameable(entry, -576242039);
			return true;
		}
	}

	/**
	 * Follows the creation path of createNameableWithNames but skips the add hook, so rl$add is
	 * never called.
	 */
	FriendEntryBase registerNew(PlayerName name, PlayerName newName) {
		if(this.getByUsername(name, (byte)16) != null) {
			throw new IllegalStateException();
		} else {
			FriendEntryBase entry = this.createEntry(-1819548251);
			entry.setNames(name, newName, -97109616);
			this.appendNameable(entry, 1247991301);
			this.indexNameable(entry, (byte)124);
			return entry;
		}
	}

	public FriendEntryBase findByKey(PlayerName key) {
		FriendEntryBase current = this.getByUsername(key, (byte)44);
		if(current != null) {
			return current;
		} else {
			return this.findPrevious(key, 1533266211);
		}
	}

	FriendEntryBase spawnNameable(PlayerName name) {
		return this.createNameableWithNames(name, null, 2082659627);
	}

	/**
	 * A key found only as a previous username returns false.
	 */
	public final boolean removeByKey(PlayerName key) {
		FriendEntryBase entry = this.getByUsername(key, (byte)115);
		if(entry == null) {
			return false;
		} else {
			this.removeNameable(entry, -612579939);
			return true;
		}
	}

	public boolean atCapacity() {
		return this.count * -1154172457 == this.capacity * -963964871;
	}

	/**
	 * Compares by identity; -1 when the entry is not among the live slots.
	 */
	final int firstIndexOf(FriendEntryBase entry) {
		for(int i = 0; i < this.count * -1154172457; ++i) {
			if(this.nameables[i] == entry) {
				return i;
			}
		}

		return -1;
	}

	final int indexOfNameable(FriendEntryBase needle) {
		for(int i = 0; i < this.count * -1154172457; ++i) {
			if(this.nameables[i] == needle) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Checks bounds against the live count, not the array length, so slots past the count are
	 * unreachable here.
	 */
	public final FriendEntryBase nameableAt(int index) {
		if(index >= 0 && index < this.count * -1154172457) {
			return this.nameables[index];
		} else {
			throw new ArrayIndexOutOfBoundsException(index);
		}
	}

	public final FriendEntryBase nameableAtIndex(int id) {
		if(id >= 0 && id < this.count * -1154172457) {
			return this.nameables[id];
		} else {
			throw new ArrayIndexOutOfBoundsException(id);
		}
	}

	/**
	 * Raises the count and writes into the new last live slot, with no capacity check.
	 */
	final void pushNameable(FriendEntryBase nameable) {
		this.nameables[(this.count -= 951957017) * -1154172457 - 1] = nameable;
	}

	/**
	 * Throws IllegalStateException when the current username is not indexed, and then leaves the
	 * previous-name map untouched.
	 */
	final void unregisterMaps(FriendEntryBase nameable) {
		if(this.usernamesMap.remove(nameable.username) != null) {
			if(nameable.previousUsername != null) {
				this.previousUsernamesMap.remove(nameable.previousUsername);
			}

		} else {
			throw new IllegalStateException();
		}
	}

	/**
	 * Indexes like indexNameable, but a displaced previous-name holder has only its field cleared;
	 * onPrevNameChanged is not called.
	 */
	final void putMaps(FriendEntryBase nameable) {
		this.usernamesMap.put(nameable.username, nameable);
		if(nameable.previousUsername != null) {
			FriendEntryBase previable = (FriendEntryBase)this.previousUsernamesMap.put(nameable.previousUsername, nameable);
			if(previable != null && previable != nameable) {
				previable.previousUsername = null;
			}
		}

	}

	public final FriendEntryBase nameableAtSlot(int slot) {
		if(slot >= 0 && slot < this.count * -1154172457) {
			return this.nameables[slot];
		} else {
			throw new ArrayIndexOutOfBoundsException(slot);
		}
	}

	/**
	 * Same left shift as removeAtIndex, without the flag check or the exception wrapping.
	 */
	final void shiftRemove(int slot) {
		this.count -= -951957017;
		if(slot < this.count * -1154172457) {
			System.arraycopy(this.nameables, slot + 1, this.nameables, slot, this.count * -1154172457 - slot);
		}

	}

	final void storeMaps(FriendEntryBase nameable) {
		this.usernamesMap.put(nameable.username, nameable);
		if(nameable.previousUsername != null) {
			FriendEntryBase prevNameable = (FriendEntryBase)this.previousUsernamesMap.put(nameable.previousUsername, nameable);
			if(prevNameable != null && prevNameable != nameable) {
				prevNameable.previousUsername = null;
			}
		}

	}

	/**
	 * Without a comparator the live entries must be Comparable, or Arrays.sort throws
	 * ClassCastException.
	 */
	public final void sortAll() {
		if(this.comparator == null) {
			Arrays.sort(this.nameables, 0, this.count * -1154172457);
		} else {
			Arrays.sort(this.nameables, 0, this.count * -1154172457, this.comparator);
		}

	}

	public final void sortNameables() {
		if(this.comparator == null) {
			Arrays.sort(this.nameables, 0, this.count * -1154172457);
		} else {
			Arrays.sort(this.nameables, 0, this.count * -1154172457, this.comparator);
		}

	}

	final void addLastNameable(FriendEntryBase nameable) {
		this.nameables[(this.count -= 951957017) * -1154172457 - 1] = nameable;
	}

	final void deleteAt(int slot) {
		this.count -= -951957017;
		if(slot < this.count * -1154172457) {
			System.arraycopy(this.nameables, slot + 1, this.nameables, slot, this.count * -1154172457 - slot);
		}

	}

	/**
	 * A displaced holder of the same previous name has its previousUsername cleared, but no
	 * callback fires.
	 */
	final void indexEntry(FriendEntryBase nameable) {
		this.usernamesMap.put(nameable.username, nameable);
		if(nameable.previousUsername != null) {
			FriendEntryBase displaced = (FriendEntryBase)this.previousUsernamesMap.put(nameable.previousUsername, nameable);
			if(displaced != null && displaced != nameable) {
				displaced.previousUsername = null;
			}
		}

	}

	public final FriendEntryBase nameableAtOffset(int index) {
		if(index >= 0 && index < this.count * -1154172457) {
			return this.nameables[index];
		} else {
			throw new ArrayIndexOutOfBoundsException(index);
		}
	}

	public final FriendEntryBase nameableAtBound(int index) {
		if(index >= 0 && index < this.count * -1154172457) {
			return this.nameables[index];
		} else {
			throw new ArrayIndexOutOfBoundsException(index);
		}
	}

	/**
	 * A name that is already current throws IllegalStateException; the add hook is not fired.
	 */
	FriendEntryBase registerFresh(PlayerName name, PlayerName newName) {
		if(this.getByUsername(name, (byte)68) != null) {
			throw new IllegalStateException();
		} else {
			FriendEntryBase entry = this.createEntry(-1608801022);
			entry.setNames(name, newName, 359582345);
			this.appendNameable(entry, 1247991301);
			this.indexNameable(entry, (byte)125);
			return entry;
		}
	}

	FriendEntryBase registerEntry(PlayerName name, PlayerName newName) {
		if(this.getByUsername(name, (byte)88) != null) {
			throw new IllegalStateException();
		} else {
			FriendEntryBase entry = this.createEntry(-1720846470);
			entry.setNames(name, newName, -1342916295);
			this.appendNameable(entry, 1247991301);
			this.indexNameable(entry, (byte)84);
			return entry;
		}
	}

	/**
	 * Unregisters under the old keys before setNames, and indexes under the new ones afterwards.
	 */
	final void renameNames(FriendEntryBase nameable, PlayerName oldName, PlayerName newName) {
		this.unregister(nameable, 1203149650);
		nameable.setNames(oldName, newName, -1495369292);
		this.indexNameable(nameable, (byte)118);
	}

	FriendEntryBase registerNamed(PlayerName name, PlayerName newName) {
		if(this.getByUsername(name, (byte)13) != null) {
			throw new IllegalStateException();
		} else {
			FriendEntryBase entry = this.createEntry(-1712786581);
			entry.setNames(name, newName, -1308060867);
			this.appendNameable(entry, 1247991301);
			this.indexNameable(entry, (byte)90);
			return entry;
		}
	}

	final void unregisterNameable(FriendEntryBase nameable) {
		if(this.usernamesMap.remove(nameable.username) != null) {
			if(nameable.previousUsername != null) {
				this.previousUsernamesMap.remove(nameable.previousUsername);
			}

		} else {
			throw new IllegalStateException();
		}
	}

	final void removeSlot(int slot) {
		this.count -= -951957017;
		if(slot < this.count * -1154172457) {
			System.arraycopy(this.nameables, slot + 1, this.nameables, slot, this.count * -1154172457 - slot);
		}

	}

	public final void sortUsing() {
		if(this.comparator == null) {
			Arrays.sort(this.nameables, 0, this.count * -1154172457);
		} else {
			Arrays.sort(this.nameables, 0, this.count * -1154172457, this.comparator);
		}

	}

	/**
	 * Fails on a missing current username before it looks at the previous name.
	 */
	final void dropFromMaps(FriendEntryBase nameable) {
		if(this.usernamesMap.remove(nameable.username) == null) {
			throw new IllegalStateException();
		}

		if(nameable.previousUsername != null) {
			this.previousUsernamesMap.remove(nameable.previousUsername);
		}
	}

	final int indexOfEntry(FriendEntryBase needle) {
		for(int i = 0; i < this.count * -1154172457; ++i) {
			if(this.nameables[i] == needle) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Sorts afterwards use natural ordering until a comparator is assigned again.
	 */
	public final void resetComparator() {
		this.comparator = null;
	}

	/**
	 * A non-chain comparator already in place blocks the new one, which is dropped without notice.
	 */
	public final void assignComparator(Comparator comparator) {
		if(this.comparator == null) {
			this.comparator = comparator;
		} else if(this.comparator instanceof ComparatorChain) {
			((ComparatorChain)this.comparator).addComparator(comparator, 951128096);
		}

	}

	/**
	 * The subclass supplies the concrete entry, and the create and register paths give it its
	 * names.
	 */
	abstract FriendEntryBase createEntry(int skip);

	@Override
	public Nameable findByName(String nameStr) {
		// Turns the string into a username using the client's current login type, then follows the
		// current-then-previous lookup.
		return this.findByName(SincDecimator.gameClient.createName(nameStr, SincDecimator.gameClient.getLoginType()));
	}

	@Override
	public Nameable findByName(RSUsername username) {
		return this.findByUsername((PlayerName)username, (byte)-87);
	}

	@Override
	public int getCount() {
		return this.readCount(2047510064);
	}

	@Override
	public Nameable[] getMembers() {
		// Copies only the live prefix, so callers get no null slots past the count.
		return Arrays.copyOf(this.getNameables(), this.getCount());
	}

	@Override
	public Nameable[] getNameables() {
		// Returns the backing array itself, including the unused slots past the count.
		return this.nameables;
	}

	@Override
	public int getSize() {
		// Decodes the stored capacity back to its real value.
		return this.capacity * -963964871;
	}

	abstract FriendEntryBase[] allocateSlots(int size);

	abstract FriendEntryBase[] allocateBuckets(int size);

	@Override
	public Nameable[] newContainer(int size) {
		// Defers to the subclass allocate, so the subclass decides the runtime type of the array;
		// setNameables later casts it to FriendEntryBase[].
		return this.allocate(size, 1411048209);
	}

	/**
	 * Forwards to rl$remove, whose body here is empty.
	 */
	public void remove(RSUser user) {
		this.rl$remove(user);
	}

	/**
	 * An empty hook; createNameableWithNames reaches it through add after each creation.
	 */
	@Override
	public void rl$add(RSUsername name, RSUsername previousName) {
	}

	@Override
	public void rl$remove(RSUser user) {
	}

	abstract FriendEntryBase newPlaceholder();

	@Override
	public void setCapacity(int capacity) {
		// Stores the capacity scaled, and getSize and the capacity checks decode it with
		// -963964871.
		this.capacity = capacity * 1600380425;
	}

	@Override
	public void setNameables(Nameable[] nameables) {
		// The cast throws ClassCastException if the array's runtime type is not FriendEntryBase[].
		this.nameables = (FriendEntryBase[])nameables;
	}

	@Override
	public void setPreviousUsernamesMap(HashMap previousUsernamesMap) {
		this.previousUsernamesMap = previousUsernamesMap;
	}

	@Override
	public void setUsernamesMap(HashMap usernamesMap) {
		this.usernamesMap = usernamesMap;
	}

	abstract FriendEntryBase[] allocate(int size, int skip);

	abstract FriendEntryBase newSentinel();
}
