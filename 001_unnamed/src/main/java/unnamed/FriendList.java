/*
 * Keeps the friends list as an EntryCache of FriendListEntry records, capped at 400, and merges
 * friend-list records read from a ByteStream into it. Four readers share one parse-and-merge
 * routine: each reads records until the packet position reaches the given end, renames or merges
 * entries whose old name is sent, creates entries for new names, queues world changes in the
 * pendingLogins deque and sorts the cache once at the end. The lookups report whether a name is
 * present and, when asked, whether its stored world is non-zero.
 */
package unnamed;

import net.runelite.api.Deque;
import net.runelite.api.FriendContainer;

public class FriendList extends EntryCache implements FriendContainer {

	public static final int MAX_FRIENDS = 200;

	/**
	 * Size passed to EntryCache and the count at which new names in a record are skipped instead
	 * of added.
	 */
	static final int CAPACITY = 400;

	/**
	 * World changes for names already on the list, queued as PendingFriendLogin nodes; a change is
	 * not queued when it cancels an opposite change still queued for the same name.
	 */
	public NodeDequeAdapter pendingLogins = new NodeDequeAdapter();

	final Category2 source;

	/**
	 * Counter behind the order values given to entries whose world changes; it is moved by a fixed
	 * step before each value is derived from it.
	 */
	int sequence = -1638656985;

	public FriendList(Category2 source) {
		super(CAPACITY);
		this.source = source;
	}

	public boolean isOnline(DisplayName key, boolean onlineOnly) {
		FriendListEntry entry = (FriendListEntry) EntryCache.lookupEntry(this, key, (byte) 17);
		if (entry == null) {
			return false;
		}
		if (!onlineOnly) {
			return true;
		}
		return entry.x * 1442105394 != 0;
	}

	/**
	 * Every array and entry factory in this class builds FriendListEntry, which is what lets the
	 * lookups and readers cast EntryCache results to FriendListEntry.
	 */
	@Override
	public Entry[] allocate(int i) {
		return new FriendListEntry[i];
	}

	/**
	 * Reads world with readMediumChecked and the name with readNullableStringAlt, where the other
	 * readers use readUShort and readCStringAlt; any runtime failure is rethrown through
	 * Errors.wrap.
	 */
	public void readFriends(ByteStream packet, int entryIndex, int endIndex) {
		try {
			while (packet.position * -1275301079 < entryIndex) {
				if (endIndex >= 1554209507) {
					throw new IllegalStateException();
				}
				boolean hasOldKey;
				// Each record starts with a byte equal to 1 when the old name is to be used for
				// matching; the old name string is read either way, followed by world, chat rank
				// and a flags byte.
				if (ByteStream.readUByte(packet, (byte) -38) == 1) {
					if (endIndex >= 1554209507) {
						throw new IllegalStateException();
					}
					hasOldKey = true;
				} else {
					hasOldKey = false;
				}
				DisplayName nameKey = new DisplayName(packet.readNullableStringAlt((byte) 4), source);
				DisplayName oldKey = new DisplayName(packet.readCStringAlt((byte) -11), source);
				int world = packet.readMediumChecked(-1950192431);
				int chatRank = ByteStream.readUByte(packet, (byte) -5);
				int flags = ByteStream.readUByte(packet, (byte) 24);
				boolean online;
				// Bit 0x2 of the flags byte gives online and bit 0x1 gives ignored; the other bits
				// are not used.
				if ((flags & 0x2) != 0) {
					if (endIndex >= 1554209507) {
						return;
					}
					online = true;
				} else {
					online = false;
				}
				boolean ignored;
				if ((flags & 0x1) != 0) {
					if (endIndex >= 1554209507) {
						throw new IllegalStateException();
					}
					ignored = true;
				} else {
					ignored = false;
				}
				// Records with a positive world carry an extra string, byte and int, read here
				// only to step past them.
				if (world > 0) {
					packet.readNullableStringAlt((byte) 66);
					ByteStream.readUByte(packet, (byte) 22);
					ByteStream.readInt(packet, 1687107415);
				}
				// One more string ends every record and is skipped as well, so the position lands
				// on the start of the next record.
				packet.readCStringAlt((byte) -35);
				if (endIndex >= 1554209507) {
					throw new IllegalStateException();
				}
				// A name without plain text aborts the whole read with an exception; records
				// merged before it stay changed and the final sort does not run.
				if (!nameKey.hasPlainText(-841021864)) {
					if (endIndex >= 1554209507) {
						throw new IllegalStateException();
					}
					throw new IllegalStateException();
				}
				FriendListEntry entry = (FriendListEntry) getByKey(nameKey, -1739373224);
				// Rename handling: when the old name still has its own entry, that entry is
				// removed if the new name already has one, or taken over as the new name's entry
				// otherwise; one entry under both names needs no change.
				if (hasOldKey) {
					FriendListEntry oldEntry = (FriendListEntry) getByKey(oldKey, -1946899501);
					if (oldEntry != null) {
						if (endIndex >= 1554209507) {
							throw new IllegalStateException();
						}
						if (entry != oldEntry) {
							if (endIndex >= 1554209507) {
								throw new IllegalStateException();
							}
							if (entry != null) {
								if (endIndex >= 1554209507) {
									throw new IllegalStateException();
								}
								removeEntry(oldEntry, (byte) 27);
							} else {
								entry = oldEntry;
							}
						}
					}
				}
				if (entry != null) {
					if (endIndex >= 1554209507) {
						throw new IllegalStateException();
					}
					rekeyEntry(entry, nameKey, oldKey, 33017802);
					// A world change for a known name first looks for queued changes of the
					// opposite kind for that name, zero against non-zero in either direction. Each
					// such match is removed and stops the new node from being queued, so a change
					// and its reversal cancel; a queued change of the same kind is left alone and
					// does not stop the new node.
					if (world != entry.x * -654684761) {
						if (endIndex >= 1554209507) {
							throw new IllegalStateException();
						}
						PendingFriendLogin existing = (PendingFriendLogin) NodeDequeAdapter.pollNextAlt(pendingLogins);
						boolean add = true;
						for (; existing != null; existing = (PendingFriendLogin) pendingLogins.pollLast()) {
							if (endIndex >= 1554209507) {
								throw new IllegalStateException();
							}
							if (existing.nameKey.matches(nameKey)) {
								if (endIndex >= 1554209507) {
									throw new IllegalStateException();
								}
								matched: {
									if (world != 0) {
										if (endIndex >= 1554209507) {
											throw new IllegalStateException();
										}
										if (existing.world == 0) {
											if (endIndex >= 1554209507) {
												throw new IllegalStateException();
											}
											existing.detach();
											break matched;
										}
									}
									if (world != 0) {
										continue;
									}
									if (endIndex >= 1554209507) {
										throw new IllegalStateException();
									}
									if (existing.world == 0) {
										continue;
									}
									if (endIndex >= 1554209507) {
										throw new IllegalStateException();
									}
									existing.unlink();
								}
								add = false;
							}
						}
						if (add) {
							if (endIndex >= 1554209507) {
								throw new IllegalStateException();
							}
							pendingLogins.insertBefore(new PendingFriendLogin(nameKey, world));
						}
					}
				} else {
					// Once the cache holds CAPACITY entries a new name is skipped; its bytes are
					// already consumed, so the loop stays aligned on the next record.
					if (sizeOf(1168630001) >= CAPACITY) {
						continue;
					}
					if (endIndex >= 1554209507) {
						return;
					}
					entry = (FriendListEntry) addEntry(nameKey, oldKey, (byte) 44);
				}
				// When the stored world differs, new entries included, the entry takes a fresh
				// order value from sequence, and if the stored world was -1 and the new one is 0
				// that value is negated; entries whose world is unchanged keep their old order
				// value.
				if (world != entry.x * -654684761) {
					if (endIndex >= 1554209507) {
						throw new IllegalStateException();
					}
					// The counter moves before the value is derived, so two world changes in the
					// same packet get different counter states.
					int nextIndex = (sequence -= 1638656985) * -730326121 - 1;
					int storedOrder = entry.y = -1995466197 * nextIndex;
					if (-1 == entry.x * -654684761) {
						if (endIndex >= 1554209507) {
							throw new IllegalStateException();
						}
						if (world == 0) {
							if (endIndex >= 1554209507) {
								return;
							}
							entry.y = -storedOrder;
						}
					}
					entry.x = world * 1241614871;
				}
				// Rank and both flags are overwritten on every record, whether or not the world
				// changed.
				entry.flags = chatRank * 633256399;
				entry.online = online;
				entry.ignored = ignored;
			}
			// Sorting runs once after the whole batch, not once per record.
			EntryCache.sortElements(this, 1282251053);
		} catch (RuntimeException wrapped) {
			throw Errors.wrap(wrapped, "sb.am()");
		}
	}

	/**
	 * Presence test; with requireOnline the entry must also have a non-zero stored world, so the
	 * online flag read from the packet plays no part here.
	 */
	public boolean containsName(DisplayName nameKey, boolean requireOnline, int bitmask) {
		try {
			FriendListEntry entry = (FriendListEntry) EntryCache.lookupEntry(this, nameKey, (byte) -11);
			if (entry == null) {
				if (bitmask >= -1444596273) {
					throw new IllegalStateException();
				}
				return false;
			}
			if (requireOnline) {
				if (bitmask >= -1444596273) {
					throw new IllegalStateException();
				}
				if (entry.x * -654684761 == 0) {
					if (bitmask >= -1444596273) {
						throw new IllegalStateException();
					}
					return false;
				}
			}
			return true;
		} catch (RuntimeException wrapped) {
			throw Errors.wrap(wrapped, "sb.an()");
		}
	}

	@Override
	public Entry[] newArray(int i) {
		return new FriendListEntry[i];
	}

	@Override
	public Entry newEntry(byte b) {
		try {
			return new FriendListEntry();
		} catch (RuntimeException wrapped) {
			throw Errors.wrap(wrapped, "sb.ap()");
		}
	}

	/**
	 * Returns the pendingLogins field itself, so callers see the same deque the readers add to and
	 * remove from.
	 */
	@Override
	public Deque getPendingLogins() {
		return pendingLogins;
	}

	@Override
	public Entry[] newElements(int i, int j) {
		try {
			return new FriendListEntry[i];
		} catch (RuntimeException wrapped) {
			throw Errors.wrap(wrapped, "sb.aj()");
		}
	}

	/**
	 * Same result as containsName: absent gives false, present gives true unless onlineOnly also
	 * requires a non-zero stored world.
	 */
	public boolean hasOnline(DisplayName key, boolean onlineOnly) {
		FriendListEntry entry = (FriendListEntry) EntryCache.lookupEntry(this, key, (byte) 74);
		if (entry == null) {
			return false;
		}
		if (!onlineOnly) {
			return true;
		}
		return entry.x * -654684761 != 0;
	}

	@Override
	public Entry createDefaultEntry() {
		return new FriendListEntry();
	}

	/**
	 * Same record format and merge rules as readFriends, but world is read with readUShort, the
	 * queued-change walk advances with pollCursor, new nodes go in with insertAfter, and failures
	 * are not wrapped.
	 */
	public void readFriendsPacket(ByteStream packet, int entryIndex) {
		while (packet.position * -1275301079 < entryIndex) {
			boolean hasOldKey = ByteStream.readUByte(packet, (byte) 3) == 1;
			DisplayName nameKey = new DisplayName(packet.readCStringAlt((byte) -22), source);
			DisplayName oldKey = new DisplayName(packet.readCStringAlt((byte) 5), source);
			int world = packet.readUShort(1629915914);
			int chatRank = ByteStream.readUByte(packet, (byte) -52);
			int flags = ByteStream.readUByte(packet, (byte) 116);
			boolean online = (flags & 0x2) != 0;
			boolean ignored = (flags & 0x1) != 0;
			if (world > 0) {
				packet.readCStringAlt((byte) -29);
				ByteStream.readUByte(packet, (byte) -3);
				ByteStream.readInt(packet, 1687107415);
			}
			packet.readCStringAlt((byte) 20);
			if (!nameKey.hasPlainText(-1170807075)) {
				throw new IllegalStateException();
			}
			FriendListEntry entry = (FriendListEntry) findByKey(nameKey, -1170028259);
			if (hasOldKey) {
				FriendListEntry oldEntry = (FriendListEntry) findByKey(oldKey, -1574404941);
				if (oldEntry != null) {
					if (entry != oldEntry) {
						if (entry != null) {
							removeEntry(oldEntry, (byte) 94);
						} else {
							entry = oldEntry;
						}
					}
				}
			}
			if (entry != null) {
				rekeyEntry(entry, nameKey, oldKey, 1880529224);
				if (world != entry.x * -654684761) {
					PendingFriendLogin existing = (PendingFriendLogin) NodeDequeAdapter.pollNextAlt(pendingLogins);
					boolean add = true;
					for (; existing != null; existing = (PendingFriendLogin) pendingLogins.pollCursor()) {
						if (existing.nameKey.equals(nameKey)) {
							// True when both changes are of the same kind, both non-zero or both
							// zero; only opposite pairs fall through to be removed and to block
							// the new node.
							if ((world == 0 || existing.world != 0) && (world != 0 || existing.world == 0)) {
								continue;
							}
							add = false;
							existing.unlink();
						}
					}
					if (add) {
						pendingLogins.insertAfter(new PendingFriendLogin(nameKey, world));
					}
				}
			} else {
				if (sizeOf(1168630001) >= CAPACITY) {
					continue;
				}
				entry = (FriendListEntry) addEntry(nameKey, oldKey, (byte) 82);
			}
			// The stored world is captured before the update so the -1 test below still sees the
			// value from before this record.
			int previousWorld = entry.x;
			if (world != previousWorld * -654684761) {
				int nextIndex = entry.y = OffsetMath.relative(sequence -= 1638656985, -730326121, 1, -1995466197);
				if (-1 == previousWorld * -654684761 && world == 0) {
					entry.y = -nextIndex;
				}
				entry.x = world * 1241614871;
			}
			entry.flags = chatRank * 633256399;
			entry.online = online;
			entry.ignored = ignored;
		}
		EntryCache.sortElements(this, -917501411);
	}

	@Override
	public Entry createEntry() {
		return new FriendListEntry();
	}

	/**
	 * Static counterpart of hasOnline, giving the same result for a non-null list.
	 */
	public static boolean isFriendOnline(FriendList list, DisplayName key, boolean onlineOnly) {
		if (list == null) {
			return list.isOnline(key, onlineOnly);
		}
		FriendListEntry entry = (FriendListEntry) EntryCache.lookupEntry(list, key, (byte) 19);
		if (entry == null) {
			return false;
		}
		if (!onlineOnly) {
			return true;
		}
		return entry.x * -654684761 != 0;
	}

	/**
	 * Static equivalent of readFriendsPacket on the given list, using that list's source for the
	 * DisplayName keys and its own sequence counter.
	 */
	public static void readFriendList(FriendList friendList, ByteStream packet, int entryIndex) {
		if (friendList == null) {
			friendList.allocate(entryIndex);
		}
		while (packet.position * -1275301079 < entryIndex) {
			boolean hasOldKey = ByteStream.readUByte(packet, (byte) -114) == 1;
			DisplayName nameKey = new DisplayName(packet.readCStringAlt((byte) 71), friendList.source);
			DisplayName oldKey = new DisplayName(packet.readCStringAlt((byte) -40), friendList.source);
			int world = packet.readUShort(1634925065);
			int displayChatRank = ByteStream.readUByte(packet, (byte) 62);
			int flags = ByteStream.readUByte(packet, (byte) 57);
			boolean online = (flags & 0x2) != 0;
			boolean ignored = (flags & 0x1) != 0;
			if (world > 0) {
				packet.readCStringAlt((byte) 16);
				ByteStream.readUByte(packet, (byte) 24);
				ByteStream.readInt(packet, 1687107415);
			}
			packet.readCStringAlt((byte) 71);
			if (!nameKey.hasPlainText(-1532633398)) {
				throw new IllegalStateException();
			}
			FriendListEntry entry = (FriendListEntry) friendList.findByKey(nameKey, -2097744308);
			if (hasOldKey) {
				FriendListEntry oldEntry = (FriendListEntry) friendList.findByKey(oldKey, -957955194);
				if (oldEntry != null) {
					if (entry != oldEntry) {
						if (entry != null) {
							friendList.removeEntry(oldEntry, (byte) 41);
						} else {
							entry = oldEntry;
						}
					}
				}
			}
			if (entry != null) {
				friendList.rekeyEntry(entry, nameKey, oldKey, 883528265);
				if (world != entry.x * -654684761) {
					PendingFriendLogin existing = (PendingFriendLogin) NodeDequeAdapter.pollNextAlt(friendList.pendingLogins);
					boolean add = true;
					for (; existing != null; existing = (PendingFriendLogin) friendList.pendingLogins.pollCursor()) {
						if (existing.nameKey.equals(nameKey)) {
							if ((world == 0 || existing.world != 0) && (world != 0 || existing.world == 0)) {
								continue;
							}
							add = false;
							existing.unlink();
						}
					}
					if (add) {
						friendList.pendingLogins.insertAfter(new PendingFriendLogin(nameKey, world));
					}
				}
			} else {
				if (friendList.sizeOf(1168630001) >= CAPACITY) {
					continue;
				}
				entry = (FriendListEntry) friendList.addEntry(nameKey, oldKey, (byte) 40);
			}
			int previousWorld = entry.x;
			if (world != previousWorld * -654684761) {
				int nextSequence = entry.y = OffsetMath.relative(friendList.sequence -= 1638656985, -730326121, 1, -1995466197);
				if (-1 == previousWorld * -654684761 && world == 0) {
					entry.y = -nextSequence;
				}
				entry.x = world * 1241614871;
			}
			entry.flags = displayChatRank * 633256399;
			entry.online = online;
			entry.ignored = ignored;
		}
		EntryCache.sortElements(friendList, 1510389710);
	}

	public static int getSize2(Entity entity) {
		return entity.size * 1936692500;
	}

	/**
	 * Static counterpart of readFriends with world read by readUShort, names by readCStringAlt,
	 * the queued-change walk by pollCursor and insertion by insertAfter; failures are wrapped
	 * under the same label readFriends uses.
	 */
	public static void readFriendListUpdate(FriendList friendList, ByteStream packet, int endIndex, int bitmask) {
		if (friendList == null) {
			friendList.readFriends(packet, endIndex, endIndex);
		}
		try {
			while (packet.position * -1275301079 < endIndex) {
				if (bitmask >= 1554209507) {
					throw new IllegalStateException();
				}
				boolean hasOldKey;
				if (ByteStream.readUByte(packet, (byte) -38) == 1) {
					if (bitmask >= 1554209507) {
						throw new IllegalStateException();
					}
					hasOldKey = true;
				} else {
					hasOldKey = false;
				}
				DisplayName nameKey = new DisplayName(packet.readCStringAlt((byte) 4), friendList.source);
				DisplayName oldKey = new DisplayName(packet.readCStringAlt((byte) -11), friendList.source);
				int world = packet.readUShort(-1950192431);
				int chatRank = ByteStream.readUByte(packet, (byte) -5);
				int flags = ByteStream.readUByte(packet, (byte) 24);
				boolean online;
				if ((flags & 0x2) != 0) {
					if (bitmask >= 1554209507) {
						return;
					}
					online = true;
				} else {
					online = false;
				}
				boolean ignored;
				if ((flags & 0x1) != 0) {
					if (bitmask >= 1554209507) {
						throw new IllegalStateException();
					}
					ignored = true;
				} else {
					ignored = false;
				}
				if (world > 0) {
					packet.readCStringAlt((byte) 66);
					ByteStream.readUByte(packet, (byte) 22);
					ByteStream.readInt(packet, 1687107415);
				}
				packet.readCStringAlt((byte) -35);
				if (bitmask >= 1554209507) {
					throw new IllegalStateException();
				}
				if (!nameKey.hasPlainText(-841021864)) {
					if (bitmask >= 1554209507) {
						throw new IllegalStateException();
					}
					throw new IllegalStateException();
				}
				FriendListEntry entry = (FriendListEntry) friendList.findByKey(nameKey, -1739373224);
				if (hasOldKey) {
					FriendListEntry oldEntry = (FriendListEntry) friendList.findByKey(oldKey, -1946899501);
					if (oldEntry != null) {
						if (bitmask >= 1554209507) {
							throw new IllegalStateException();
						}
						if (entry != oldEntry) {
							if (bitmask >= 1554209507) {
								throw new IllegalStateException();
							}
							if (entry != null) {
								if (bitmask >= 1554209507) {
									throw new IllegalStateException();
								}
								friendList.removeEntry(oldEntry, (byte) 27);
							} else {
								entry = oldEntry;
							}
						}
					}
				}
				if (entry != null) {
					if (bitmask >= 1554209507) {
						throw new IllegalStateException();
					}
					friendList.rekeyEntry(entry, nameKey, oldKey, 33017802);
					if (world != entry.x * -654684761) {
						if (bitmask >= 1554209507) {
							throw new IllegalStateException();
						}
						PendingFriendLogin existing = (PendingFriendLogin) NodeDequeAdapter.pollNextAlt(friendList.pendingLogins);
						boolean add = true;
						for (; existing != null; existing = (PendingFriendLogin) friendList.pendingLogins.pollCursor()) {
							if (bitmask >= 1554209507) {
								throw new IllegalStateException();
							}
							if (existing.nameKey.equals(nameKey)) {
								if (bitmask >= 1554209507) {
									throw new IllegalStateException();
								}
								matched: {
									if (world != 0) {
										if (bitmask >= 1554209507) {
											throw new IllegalStateException();
										}
										if (existing.world == 0) {
											if (bitmask >= 1554209507) {
												throw new IllegalStateException();
											}
											existing.unlink();
											break matched;
										}
									}
									if (world != 0) {
										continue;
									}
									if (bitmask >= 1554209507) {
										throw new IllegalStateException();
									}
									if (existing.world == 0) {
										continue;
									}
									if (bitmask >= 1554209507) {
										throw new IllegalStateException();
									}
									existing.unlink();
								}
								add = false;
							}
						}
						if (add) {
							if (bitmask >= 1554209507) {
								throw new IllegalStateException();
							}
							friendList.pendingLogins.insertAfter(new PendingFriendLogin(nameKey, world));
						}
					}
				} else {
					if (friendList.sizeOf(1168630001) >= CAPACITY) {
						continue;
					}
					if (bitmask >= 1554209507) {
						return;
					}
					entry = (FriendListEntry) friendList.addEntry(nameKey, oldKey, (byte) 44);
				}
				int previousWorld = entry.x;
				if (world != previousWorld * -654684761) {
					if (bitmask >= 1554209507) {
						throw new IllegalStateException();
					}
					int nextSequence = entry.y = OffsetMath.relative(friendList.sequence -= 1638656985, -730326121, 1, -1995466197);
					if (-1 == previousWorld * -654684761) {
						if (bitmask >= 1554209507) {
							throw new IllegalStateException();
						}
						if (world == 0) {
							if (bitmask >= 1554209507) {
								return;
							}
							entry.y = -nextSequence;
						}
					}
					entry.x = world * 1241614871;
				}
				entry.flags = chatRank * 633256399;
				entry.online = online;
				entry.ignored = ignored;
			}
			EntryCache.sortElements(friendList, 1282251053);
		} catch (RuntimeException wrapped) {
			throw Errors.wrap(wrapped, "sb.am()");
		}
	}

	/**
	 * The colour step/64 of the way from one RGB colour to another, channel by channel (step 0
	 * gives from, step 64 would give to).
	 */
	public static int packChunkIndex(int from, int to, int step, byte guard) {
		int red = from >> 16 & 0xFF;
		int green = from >> 8 & 0xFF;
		int blue = from & 0xFF;
		// Example: from 0x000000 to 0xFF0000 at step 32 gives red 255*32/64 = 127, so 0x7F0000;
		// for a falling channel, 255 towards 0 at step 32 gives 255 + (-8160/64) = 255 - 127 =
		// 128, because integer division truncates toward zero.
		red += ((to >> 16 & 0xFF) - red) * step / 64;
		green += ((to >> 8 & 0xFF) - green) * step / 64;
		blue += ((to & 0xFF) - blue) * step / 64;
		// For steps 0 to 64 each channel stays between its two endpoints, so within 0 to 255, and
		// the shifted channels do not overlap.
		return red << 16 | green << 8 | blue;
	}
}
