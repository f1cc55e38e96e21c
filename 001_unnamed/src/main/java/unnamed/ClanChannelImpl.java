/*
 * Holds a clan channel's decoded state (name, owner hash, talk and kick ranks and a list of
 * ClanChannelUser members) and exposes it through the ClanChannel interface. The decode variants
 * all read one layout from a ByteStream. It is a flags byte, an optional version byte, key, owner
 * hash, name, a skipped boolean, two rank bytes, a member count and then one record per member.
 * Member changes clear sortedIndex, so the next sorted call rebuilds the name-ordered index array
 * that findMember binary-searches. Adding or removing through addMember, addMemberTo or
 * removeMember also posts ClanMemberJoined or ClanMemberLeft to the active client's callbacks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import net.runelite.api.clan.ClanChannel;
import net.runelite.api.clan.ClanChannelMember;
import net.runelite.api.events.ClanMemberJoined;
import net.runelite.api.events.ClanMemberLeft;

public class ClanChannelImpl extends ListNode implements ClanChannel {

	/**
	 * Starts null and is set by each decode variant; getName returns it unchanged.
	 */
	public String name = null;

	/**
	 * Starts true, so member names are read and name lookups work; decoding only ever sets it to
	 * true on flag bit 2, never back to false.
	 */
	boolean displayNames = true;

	/**
	 * talkRank and kickRank are single signed bytes read in that order, right after the skipped
	 * boolean field.
	 */
	public byte talkRank;

	public byte kickRank;

	/**
	 * Stored as the read long times a fixed multiplier, not the raw wire value.
	 */
	public long ownerHash;

	/**
	 * How many Registry updates were applied to this channel; a Registry applies only when its key
	 * matches, then adds one. read * 5364181956474599071L (one is 3632851680388130143L).
	 */
	long version;

	/**
	 * Set by flag bit 1; when true, each member record begins with an 8-byte long that the
	 * decoders read and discard.
	 */
	boolean hasMemberIds;

	/**
	 * Cached permutation of member positions ordered by plain-text name; null means it must be
	 * rebuilt, and each add or remove method sets it to null.
	 */
	int[] sortedIndex;

	/**
	 * Decoders replace this with a new list sized to the count only when the count is positive;
	 * otherwise the existing list stays.
	 */
	public List members = new ArrayList<>();

	static final int MAX_MEMBERS = 44;

	static {
		new BitSet(65536);
	}

	/**
	 * Decodes at once; mode 75 is above 3, so decode reads the full member list instead of
	 * returning early.
	 */
	public ClanChannelImpl(ByteStream buffer) {
		this.decode(buffer, (byte) 75);
	}

	/**
	 * Marks slot index of store.blockStates with Integer.MAX_VALUE. With no dataBlocks it returns,
	 * or throws when check is 388896101. A missing blockStates array is created, sized to
	 * dataBlocks, only when check is 388896101; any other check returns without marking.
	 */
	public static final void resetSlot(CacheStore store, int index, int check) {
		try {
			byte[][] blocks = store.dataBlocks;
			if (blocks == null) {
				if (check == 388896101) {
					throw new RuntimeException();
				}
				return;
			}

			if (store.blockStates == null) {
				if (check != 388896101) {
					return;
				}

				store.blockStates = new int[blocks.length];
			}

			store.blockStates[index] = Integer.MAX_VALUE;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gd.aw()");
		}
	}

	/**
	 * Copies len elements between the backing arrays chosen by src.type: ints for INTEGER, longs
	 * for LONG, objects for anything else. Only src.type picks the array, so dst must hold the
	 * same type. A flag at or below -117633722 throws before the INTEGER copy.
	 */
	public static void copyData(TypedArray src, int srcPos, TypedArray dst, int dstPos, int len, int flag) {
		try {
			ValueType integerType = ValueType.INTEGER;
			ValueType type = src.type;
			if (integerType == type) {
				if (flag <= -117633722) {
					throw new IllegalStateException();
				}
				System.arraycopy(src.ints, srcPos, dst.ints, dstPos, len);
			} else if (type == ValueType.LONG) {
				System.arraycopy(src.longs, srcPos, dst.longs, dstPos, len);
			} else {
				System.arraycopy(src.objects, srcPos, dst.objects, dstPos, len);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gd.bl()");
		}
	}

	/**
	 * Static form of decodeFrom applied to channel, with the same field order and no mode checks.
	 * Example: flags 5 (bits 1 and 4) sets hasMemberIds and reads a version byte. If that byte is
	 * 3, each member record is an id long, the name (when displayNames), a rank byte, a world
	 * short and one trailing boolean.
	 */
	public static void decodeChannel(ClanChannelImpl channel, ByteStream buffer) {
		if (channel == null) {
			channel.sortedIndices();
		}

		int flags = ByteStream.readUByte(buffer, (byte) -13);
		if ((flags & 1) != 0) {
			channel.hasMemberIds = true;
		}

		if ((flags & 2) != 0) {
			channel.displayNames = true;
		}

		// Without flag bit 4 the format version stays 2, so the per-member trailing boolean, read
		// only from version 3 up, is absent.
		int version = 2;
		if ((flags & 4) != 0) {
			version = ByteStream.readUByte(buffer, (byte) 24);
		}

		channel.key = buffer.readLong(1583384269);
		channel.ownerHash = buffer.readLong(1436046608) * 5319801436572484459L;
		channel.name = buffer.readCStringAlt((byte) 14);
		// Read only to advance the stream; the value is not kept.
		buffer.readBooleanChecked(-218838038);
		channel.talkRank = buffer.readByteRaw(587875902);
		channel.kickRank = buffer.readByteRaw(587875902);
		int count = buffer.readUShort(505691940);
		// With a count of zero, members is left as it was, which is an empty list on a fresh instance.
		if (count > 0) {
			channel.members = new ArrayList<>(count);
			for (int i = 0; i < count; i++) {
				ClanChannelUser member = new ClanChannelUser();
				if (channel.hasMemberIds) {
					// The member id is consumed and dropped so the following fields stay aligned.
					buffer.readLong(1482521240);
				}

				if (channel.displayNames) {
					member.nameRef = new DisplayName(buffer.readCStringAlt((byte) -12));
				}

				member.rankId = buffer.readByteRaw(587875902);
				member.world = buffer.readUShort(-1016446130) * 573379589;
				if (version >= 3) {
					buffer.readBooleanChecked(-1576288522);
				}

				// The list starts empty and i counts up from 0, so add(i, ...) appends in order.
				channel.members.add(i, member);
			}
		}
	}

	/**
	 * Static equivalent of findMemberIndexChecked on channel: a case-insensitive linear search of
	 * raw member names. It returns the first match or -1, and throws when displayNames is false.
	 */
	public static int findMemberIndex(ClanChannelImpl channel, String name, int flag) {
		if (channel == null) {
			return channel.findMemberIndexChecked(name, flag);
		}

		try {
			if (!channel.displayNames) {
				throw new RuntimeException("Displaynames not available");
			}

			for (int i = 0; i < channel.members.size(); i++) {
				if (flag == -282552413) {
					throw new IllegalStateException();
				}

				if (DisplayName.rawTextOf(((ClanChannelUser) channel.members.get(i)).nameRef, -1656274936).equalsIgnoreCase(name)) {
					if (flag == -282552413) {
						throw new IllegalStateException();
					}

					return i;
				}
			}

			return -1;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gd.al()");
		}
	}

	/**
	 * Same search without the flag checks or the Errors.wrap wrapping; with duplicate names the
	 * lowest index wins.
	 */
	public static int findMemberIndexByName(ClanChannelImpl channel, String name) {
		if (!channel.displayNames) {
			throw new RuntimeException("Displaynames not available");
		}

		for (int i = 0; i < channel.members.size(); i++) {
			if (DisplayName.rawTextOf(((ClanChannelUser) channel.members.get(i)).nameRef, -1528230118).equalsIgnoreCase(name)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Static form of addMember. The sort cache is cleared before the join event is posted, so
	 * listeners that ask for sorted indices see the new member.
	 */
	public static void addMemberTo(ClanChannelImpl channel, ClanChannelUser member, int flag) {
		if (channel == null) {
			channel.addMember(member, flag);
			return;
		}

		try {
			channel.members.add(member);
			channel.sortedIndex = null;
			channel.notifyMemberJoined(member);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gd.aj()");
		}
	}

	/**
	 * Rebuilds lazily. It takes each member's plain-text name and identity indices 0..n-1, then
	 * sortStringsByInts reorders the indices together with the names over positions 0 to n-1.
	 * Every member needs a nameRef, which the decoders set only when displayNames is true. With no
	 * members the sort range is 0 to -1.
	 */
	public int[] getSortedIndices() {
		if (this.sortedIndex == null) {
			String[] names = new String[this.members.size()];
			this.sortedIndex = new int[this.members.size()];
			for (int i = 0; i < this.members.size(); i++) {
				names[i] = ((ClanChannelUser) this.members.get(i)).nameRef.getPlainTextSafe(-1085399342);
				this.sortedIndex[i] = i;
			}

			NoiseUtil.sortStringsByInts(names, this.sortedIndex, 0, names.length - 1, 84);
		}

		return this.sortedIndex;
	}

	/**
	 * Instance decoder used by the constructor; mode must exceed 3 for a full read. At mode 3 or
	 * below, flag bit 1 or the version-3 boolean throws. Flag bit 2 or a positive member count
	 * returns early and leaves members untouched.
	 */
	public void decode(ByteStream buffer, byte mode) {
		try {
			int version;
			int flags = ByteStream.readUByte(buffer, (byte) -79);
			if ((flags & 1) != 0) {
				if (mode <= 3) {
					throw new IllegalStateException();
				}

				this.hasMemberIds = true;
			}

			if ((flags & 2) != 0) {
				if (mode <= 3) {
					return;
				}

				this.displayNames = true;
			}

			version = 2;
			if ((flags & 4) != 0) {
				version = ByteStream.readUByte(buffer, (byte) 38);
			}

			this.key = buffer.readLong(2112423898);
			this.ownerHash = buffer.readLong(2011601724) * 5319801436572484459L;
			this.name = buffer.readCStringAlt((byte) 48);
			buffer.readBooleanChecked(669427689);
			this.talkRank = buffer.readByteRaw(587875902);
			this.kickRank = buffer.readByteRaw(587875902);
			int count = buffer.readUShort(-1743291753);
			// A zero count keeps the current list, so decoding into an instance that already has
			// members does not clear them.
			if (count <= 0) {
				return;
			}

			if (mode <= 3) {
				return;
			}

			this.members = new ArrayList<>(count);
			for (int i = 0; i < count; i++) {
				ClanChannelUser member = new ClanChannelUser();
				if (this.hasMemberIds) {
					if (mode <= 3) {
						throw new IllegalStateException();
					}

					buffer.readLong(2101291206);
				}

				if (this.displayNames) {
					member.nameRef = new DisplayName(buffer.readCStringAlt((byte) 9));
				}

				member.rankId = buffer.readByteRaw(587875902);
				member.world = buffer.readUShort(-2077050653) * 573379589;
				if (version >= 3) {
					if (mode <= 3) {
						throw new IllegalStateException();
					}

					buffer.readBooleanChecked(350244825);
				}

				this.members.add(i, member);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gd.ac()");
		}
	}

	public int getMemberCount() {
		return this.members.size();
	}

	/**
	 * Same result as getMemberCount and memberCount; the mode byte is not used.
	 */
	public int countMembers(byte mode) {
		try {
			return this.members.size();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gd.ai()");
		}
	}

	/**
	 * Appends, clears the sort cache, then posts ClanMemberJoined. The member is already in the
	 * list when listeners run.
	 */
	public void addMember(ClanChannelUser member, int flag) {
		try {
			this.members.add(member);
			this.sortedIndex = null;
			this.notifyMemberJoined(member);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gd.aj()");
		}
	}

	public int indexOfMember(String name) {
		if (!this.displayNames) {
			throw new RuntimeException("Displaynames not available");
		}

		for (int i = 0; i < this.members.size(); i++) {
			if (DisplayName.rawTextOf(((ClanChannelUser) this.members.get(i)).nameRef, -1710128703).equalsIgnoreCase(name)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * A flag of -282552413 throws on the first loop iteration, so with at least one member that
	 * value never returns an index.
	 */
	public int findMemberIndexChecked(String name, int flag) {
		try {
			if (!this.displayNames) {
				throw new RuntimeException("Displaynames not available");
			}

			for (int i = 0; i < this.members.size(); i++) {
				if (flag == -282552413) {
					throw new IllegalStateException();
				}

				if (DisplayName.rawTextOf(((ClanChannelUser) this.members.get(i)).nameRef, -1656274936).equalsIgnoreCase(name)) {
					if (flag == -282552413) {
						throw new IllegalStateException();
					}

					return i;
				}
			}

			return -1;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gd.al()");
		}
	}

	/**
	 * Unlike addMember, posts no ClanMemberJoined event; only the sort cache is reset.
	 */
	public void appendMember(ClanChannelUser member) {
		this.members.add(member);
		this.sortedIndex = null;
	}

	/**
	 * Posts ClanMemberLeft before removing, because notifyMemberLeft reads the member at index
	 * from the list; swapping the order would report the next member or fail at the list's end. An
	 * out-of-range index fails inside notifyMemberLeft, outside the try block, so that failure is
	 * not wrapped.
	 */
	public void removeMember(int index, int flag) {
		this.notifyMemberLeft(index);

		try {
			this.members.remove(index);
			this.sortedIndex = null;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gd.an()");
		}
	}

	/**
	 * Same lazy rebuild as getSortedIndices, but when a rebuild is needed the flag must be below
	 * -1946213025 or it throws. Once the array is cached the flag is not checked.
	 */
	public int[] getSortedIndicesChecked(int flag) {
		try {
			if (this.sortedIndex == null) {
				if (flag >= -1946213025) {
					throw new IllegalStateException();
				}

				String[] names = new String[this.members.size()];
				this.sortedIndex = new int[this.members.size()];
				for (int i = 0; i < this.members.size(); i++) {
					names[i] = ((ClanChannelUser) this.members.get(i)).nameRef.getPlainTextSafe(-1085399342);
					this.sortedIndex[i] = i;
				}

				NoiseUtil.sortStringsByInts(names, this.sortedIndex, 0, names.length - 1, 84);
			}

			return this.sortedIndex;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gd.ap()");
		}
	}

	public int memberCount() {
		return this.members.size();
	}

	/**
	 * Removes without posting ClanMemberLeft.
	 */
	public void removeMemberAt(int index) {
		this.members.remove(index);
		this.sortedIndex = null;
	}

	public void decodeFrom(ByteStream buffer) {
		int flags = ByteStream.readUByte(buffer, (byte) 91);
		if ((flags & 1) != 0) {
			this.hasMemberIds = true;
		}

		if ((flags & 2) != 0) {
			this.displayNames = true;
		}

		int version = 2;
		if ((flags & 4) != 0) {
			version = ByteStream.readUByte(buffer, (byte) -25);
		}

		this.key = buffer.readLong(1312496166);
		this.ownerHash = buffer.readLong(1747251286) * 5319801436572484459L;
		this.name = buffer.readCStringAlt((byte) -33);
		buffer.readBooleanChecked(-1491043594);
		this.talkRank = buffer.readByteRaw(587875902);
		this.kickRank = buffer.readByteRaw(587875902);
		int count = buffer.readUShort(-1010215332);
		if (count <= 0) {
			return;
		}

		this.members = new ArrayList<>(count);
		for (int i = 0; i < count; i++) {
			ClanChannelUser member = new ClanChannelUser();
			if (this.hasMemberIds) {
				buffer.readLong(2046608510);
			}

			if (this.displayNames) {
				member.nameRef = new DisplayName(buffer.readCStringAlt((byte) 37));
			}

			member.rankId = buffer.readByteRaw(587875902);
			member.world = buffer.readUShort(1066994977) * 573379589;
			if (version >= 3) {
				buffer.readBooleanChecked(1610196865);
			}

			this.members.add(i, member);
		}
	}

	/**
	 * Passes a flag below the -1946213025 limit, so a rebuild goes through.
	 */
	public int[] sortedIndices() {
		return getSortedIndicesChecked(-1982180383);
	}

	/**
	 * Normalises the query through DisplayName with ComparatorChain.cacheLoader and returns null
	 * when that yields no plain text. It then binary-searches the sorted indices using
	 * String.compareTo on getPlainTextValue. So it can only find members when the order
	 * sortStringsByInts built from getPlainTextSafe agrees with that comparison.
	 */
	@Override
	public ClanChannelMember findMember(String name) {
		String s1 = new DisplayName(name, ComparatorChain.cacheLoader).getPlainTextValue();

		if (s1 == null) {
			return null;
		}

		List members = this.getMembers();
		int[] sorted = this.sortedIndices();

		int hi = sorted.length - 1;
		int lo = 0;

		// Binary search over the name-sorted member indices
		while (lo <= hi) {
			// The unsigned shift keeps the midpoint non-negative even if lo + hi overflows.
			// Example with 5 members: lo 0 and hi 4 give mid 2. A name that sorts below the query
			// moves lo to 3, and the next mid is 3.
			int mid = (lo + hi) >>> 1;
			ClanChannelUser member = (ClanChannelUser) members.get(sorted[mid]);
			int compareTo = member.getNameRef().getPlainTextValue().compareTo(s1);

			if (compareTo < 0) {
				lo = mid + 1;
			} else if (compareTo > 0) {
				hi = mid - 1;
			} else {
				return member;
			}
		}

		return null;
	}

	@Override
	public List getMembers() {
		return this.members;
	}

	@Override
	public String getName() {
		return this.name;
	}

	/**
	 * index must be valid in the current list; the event carries the member that is still stored
	 * there.
	 */
	public void notifyMemberLeft(int index)
	{
		ClanMemberLeft clanMemberLeft = new ClanMemberLeft(this, (ClanChannelUser) getMembers().get(index));
		ReflectLinker.activeClient.getCallbacks().post(clanMemberLeft);
	}

	public void notifyMemberJoined(ClanChannelUser member)
	{
		ClanMemberJoined clanMemberJoined = new ClanMemberJoined(this, member);
		ReflectLinker.activeClient.getCallbacks().post(clanMemberJoined);
	}
}
