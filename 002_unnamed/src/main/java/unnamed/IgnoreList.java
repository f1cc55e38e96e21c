/*
 * Registry of ignored players loaded from a Buffer2. Each loader reads records of a flag byte,
 * current name, previous name and a long, then merges each record into the registry. An existing
 * entry is renamed in place, a duplicate held under the previous name is removed, and otherwise a
 * new entry is created only while readCount is below 400. The factory overrides supply
 * IgnoredEntry objects and arrays, matching the IgnoredEntry casts in the loaders. computeCrc is a
 * standalone checksum helper that touches no registry state.
 */
package unnamed;

import net.runelite.rs.api.RSIgnoreList;

public class IgnoreList extends NameableRegistry implements RSIgnoreList {
	static final int maxSize = 400;
	public static final int defaultSize = 100;
	/**
	 * Passed to every PlayerName the loaders build, so all names are keyed with the same
	 * LoginType.
	 */
	final LoginType keyDecoder;

	public IgnoreList(LoginType keyDecoder) {
		super(maxSize);
		this.keyDecoder = keyDecoder;
	}

	// CRC-32 over data[offset, end) using the shared lookup table.
	public static int computeCrc(byte[] data, int offset, int end, int check) {
		// Starts at all ones and is complemented on return, so an empty range (offset >= end)
		// returns ~(-1) = 0.
		int crc = -1;
		while (offset < end) {
			try {
				// A check equal to 69631232 makes the first byte step throw, wrapped by
				// Errors.wrap; on an empty range nothing throws.
				if (check == 69631232) {
					throw new IllegalStateException();
				}
				crc = Buffer2.crcTable[(crc ^ data[offset]) & 255] ^ crc >>> 8;
				offset++;
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "om.ac(" + ')');
			}
		}

		return ~crc;
	}

	@Override
	FriendEntryBase createEntry(int skip) {
		try {
			return new IgnoredEntry();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "om.f(" + ')');
		}
	}

	@Override
	FriendEntryBase[] allocateBuckets(int size) {
		return new IgnoredEntry[size];
	}

	@Override
	FriendEntryBase[] allocateSlots(int size) {
		return new IgnoredEntry[size];
	}

	// Reads entries until the buffer reaches limit; bit 0 of the flags marks a rename from the previous name.
	public void loadEntries(Buffer2 buffer, int limit) {
		while (buffer.offset * -612074329 < limit) {
			int flags = buffer.readUnsignedByte(953878016);
			boolean active = (flags & 1) == 1;
			PlayerName currentKey = new PlayerName(buffer.readString(967822836), this.keyDecoder);
			PlayerName originalKey = new PlayerName(buffer.readString(1457614385), this.keyDecoder);
			// The trailing long is read only to advance the buffer past it; its value is
			// discarded.
			buffer.readLong(997524563);
			// An invalid current name aborts the load with an exception, and records merged before
			// it stay in the registry.
			if (!currentKey.isValid((byte) 14)) {
				throw new IllegalStateException();
			}

			IgnoredEntry node = (IgnoredEntry) this.getByUsername(currentKey, (byte) 85);
			// On a rename, an entry may exist under the previous name. If one also exists under
			// the current name, the previous-name duplicate is removed; otherwise the
			// previous-name entry is reused.
			if (active) {
				IgnoredEntry originalNode = (IgnoredEntry) this.getByUsername(originalKey, (byte) 83);
				if (originalNode != null && originalNode != node) {
					if (node != null) {
						this.removeNameable(originalNode, -1410272519);
					} else {
						node = originalNode;
					}
				}
			}

			if (node != null) {
				// A found entry is updated to the record's names instead of being recreated.
				this.renameNameable(node, currentKey, originalKey, -989075837);
				continue;
			}

			// Once 400 entries are held, unknown names are skipped silently while updates to known
			// entries still apply.
			if (this.readCount(-557063958) < maxSize) {
				int count = this.readCount(2034619194);
				IgnoredEntry created = (IgnoredEntry) this.createNameableWithNames(currentKey, originalKey, -929780408);
				// arrivalIndex comes from the count taken before insertion, so each new entry records
				// its arrival position.
				created.arrivalIndex = count * -1830534657;
			}
		}
	}

	@Override
	FriendEntryBase newSentinel() {
		return new IgnoredEntry();
	}

	/**
	 * Runs the same merge as loadEntries, with steps gated on check and any RuntimeException
	 * wrapped by Errors.wrap.
	 */
	public void loadEntriesChecked(Buffer2 buffer, int limit, byte check) {
		try {
			while (buffer.offset * -612074329 < limit) {
				// A check of zero or less throws on the first pass before anything is read; when
				// limit is already reached the loop is skipped and nothing throws.
				if (check <= 0) {
					throw new IllegalStateException();
				}

				int flags = buffer.readUnsignedByte(953878016);
				boolean active;
				if ((flags & 1) == 1) {
					active = true;
					if (check <= 0) {
						throw new IllegalStateException();
					}
				} else {
					active = false;
				}

				PlayerName key = new PlayerName(buffer.readString(1368351030), this.keyDecoder);
				PlayerName originalKey = new PlayerName(buffer.readString(1532524514), this.keyDecoder);
				buffer.readLong(921626063);
				if (check <= 0) {
					throw new IllegalStateException();
				}

				if (!key.isValid((byte) 80)) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					throw new IllegalStateException();
				}

				IgnoredEntry node = (IgnoredEntry) this.getByUsername(key, (byte) 26);
				if (active) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					IgnoredEntry originalNode = (IgnoredEntry) this.getByUsername(originalKey, (byte) 35);
					if (originalNode != null) {
						if (check <= 0) {
							throw new IllegalStateException();
						}

						if (originalNode != node) {
							if (check <= 0) {
								break;
							}

							if (node != null) {
								if (check <= 0) {
									break;
								}

								this.removeNameable(originalNode, -839294896);
							} else {
								node = originalNode;
							}
						}
					}
				}

				if (node != null) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					this.renameNameable(node, key, originalKey, 38165693);
				} else if (this.readCount(2047510064) < maxSize) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					int count = this.readCount(97618543);

					IgnoredEntry created = (IgnoredEntry) this.createNameableWithNames(key, originalKey, -1772827399);
					created.arrivalIndex = count * -1830534657;
				}
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "om.v(" + ')');
		}
	}

	@Override
	FriendEntryBase[] allocate(int size, int skip) {
		try {
			return new IgnoredEntry[size];
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "om.w(" + ')');
		}
	}

	@Override
	FriendEntryBase newPlaceholder() {
		return new IgnoredEntry();
	}
}
