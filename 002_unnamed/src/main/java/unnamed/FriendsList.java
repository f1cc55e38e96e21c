/*
 * Keeps the friend list as a NameableRegistry of Friend entries, capped at 400 by the parsers, and
 * updates it from server records packed in a Buffer2. Each readLogins variant parses records until
 * the buffer offset reaches end, merges renames, and creates or updates a Friend. It also queues
 * world changes in pendingLogins and sorts the registry once at the end. The hasLogin and
 * checkLogin queries read the same entries back, and the factory overrides let the registry
 * allocate Friend objects and arrays. popValueOfType2 pops an int or a string from the script
 * stacks.
 */
package unnamed;

import net.runelite.api.Deque;
import net.runelite.rs.api.RSFriendsList;

public class FriendsList extends NameableRegistry implements RSFriendsList {
	protected static String currentTag;
	static final int MAX_PENDING = 400;
	public static int[] indexes;
	/**
	 * Stepped once per world change in the readLogins methods. The stepped value, read back
	 * through its multiplier, becomes that Friend's offset.
	 */
	int loginCounter = -1904291927;
	/**
	 * getPendingLogins hands out this same deque, so outside code shares the live deque in which
	 * the parsers append and cancel entries.
	 */
	public NodeDeque2 pendingLogins = new NodeDeque2();
	/**
	 * Passed to every PlayerName the parsers build, so names are created under this list's
	 * LoginType.
	 */
	final LoginType context;

	/**
	 * Chooses the stack from the type's ordinal, read through its multiplier. Case 0 pops the int
	 * stack and case 2 the string stack, adjusting the matching stack counter before indexing. Any
	 * other case, or a null type, throws IllegalStateException.
	 */
	static Object popValueOfType2(ValueType type, int guard) {
			try {
				String value;
				if (type == null) {
					if (guard == 2128574773) {
						throw new IllegalStateException();
					} else {
						throw new IllegalStateException("popValueOfType() failure - null baseVarType");
					}
				} else {
					switch(type.ordinal * -1372458551) {
					case 2:
						value = ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649];
						break;
					case 0:
						return ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
					default:
						throw new IllegalStateException("popValueOfType() failure - unsupported type");
					}

					return value;
				}
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "oe.br(" + ')');
			}
	}

	/**
	 * Each record is read in full, including the world-only fields and the trailing string that
	 * are skipped, before any decision is made. This keeps the buffer aligned on the next record
	 * even when a record is dropped. A first byte equal to 1 marks a rename. In the last flags
	 * byte, bit value 2 sets member and bit value 1 sets flagged. An invalid name throws
	 * IllegalStateException and stops parsing with the registry unsorted.
	 */
	public void readLoginsA(Buffer2 buffer, int end) {
			int flags;
			while (buffer.offset * -612074329 < end) {
				flags = buffer.readUnsignedByte(953878016);
				boolean hasPreviousName = flags == 1;
				PlayerName name = new PlayerName(buffer.readString(1098532550), this.context);
				PlayerName previousName = new PlayerName(buffer.readString(2137630834), this.context);
				int world = buffer.readUnsignedShort(1122896708);
				int rank = buffer.readUnsignedByte(953878016);
				flags = buffer.readUnsignedByte(953878016);
				boolean secondaryFlag = (flags & 2) != 0;
				boolean primaryFlag = (flags & 1) != 0;
				// Extra fields are only sent when a world is set
				if (world > 0) {
					buffer.readString(1774575490);
					buffer.readUnsignedByte(953878016);
					buffer.readInt(-353043483);
				}

				buffer.readString(1886011562);
				if (!name.isValid((byte)87)) {
					throw new IllegalStateException();
				}

				// Rename merge: when the record's previous name has its own entry, that entry is
				// dropped if the new name already has one. Otherwise it is reused, so the friend
				// keeps its entry under the new name.
				Friend friend = (Friend)this.getByUsername(name, (byte)45);
				if (hasPreviousName) {
					Friend previousFriend = (Friend)this.getByUsername(previousName, (byte)41);
					if (previousFriend != null && friend != previousFriend) {
						if (friend != null) {
							this.removeNameable(previousFriend, -407550277);
						} else {
							friend = previousFriend;
						}
					}
				}

				if (friend != null) {
					this.renameNameable(friend, name, previousName, -1714614114);
					if (world != friend.worldCode * 931114561) {
						// On a world change, a queued login for the same name going the opposite
						// way (one world 0, the other not) cancels out, and the new change is not
						// queued. For example, a friend moving to world 301 and then to 0 before
						// the queue is drained leaves no entry, while a move from 301 to 302 is
						// appended.
						boolean addPending = true;

						PendingLogin pending;
						for (pending = (PendingLogin)NodeDeque2.takeForward(this.pendingLogins); pending != null; pending = (PendingLogin)this.pendingLogins.nextForwardAlt()) {
							if (pending.username.equals(name) && (world != 0 && pending.world == 0 || world == 0 && pending.world != 0)) {
								pending.remove();
								addPending = false;
							}
						}

						if (addPending) {
							this.pendingLogins.append(new PendingLogin(name, world));
						}
					}
				} else {
					// The record has already been consumed, so skipping it here leaves the buffer
					// aligned. This 400 matches the count given to the superclass.
					if (this.readCount(408969496) >= 400) {
						continue;
					}

					friend = (Friend)this.createNameableWithNames(name, previousName, 1224771483);
				}

				// Runs for found and newly created entries alike. Only a differing world touches
				// offset and worldCode, while rank and both flags are overwritten on every record.
				if (world != 931114561 * friend.worldCode) {
					// The counter gives each world change a fresh offset, so recent changes
					// order by arrival.
					friend.offset = ((this.loginCounter -= 1904291927) * -893041511 - 1) * -801801849;
					if (-1 == friend.worldCode * 931114561 && world == 0) {
						friend.offset = -(friend.offset * 1);
					}

					friend.worldCode = world * -403217983;
				}

				friend.rank = rank * 1340865643;
				friend.member = secondaryFlag;
				friend.flagged = primaryFlag;
			}

			// Sorted once after all records are applied, so the offsets set above take effect
			// together.
			this.sortEntries(-822172127);
	}

	/**
	 * True for any listed name when mustBeOnline is false; otherwise the friend must have a
	 * nonzero world.
	 */
	public boolean hasLogin(PlayerName name, boolean mustBeOnline) {
			Friend friend = (Friend)this.findByUsername(name, (byte)-44);
			return friend == null ? false : !mustBeOnline || friend.worldCode * 931114561 != 0;
	}

	/**
	 * These factory overrides give the registry Friend entries and Friend arrays, which is why the
	 * casts to Friend in this class hold.
	 */
	@Override
	FriendEntryBase createEntry(int dummy) {
			try {
				return new Friend();
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "oe.f(" + ')');
			}
	}

	@Override
	public Deque getPendingLogins() {
			return this.pendingLogins;
	}

	@Override
	FriendEntryBase[] allocateBuckets(int size) {
			return new Friend[size];
	}

	@Override
	FriendEntryBase[] allocateSlots(int size) {
			return new Friend[size];
	}

	public boolean hasLoginActive(PlayerName name, boolean mustBeOnline) {
			Friend friend = (Friend)this.findByUsername(name, (byte)-123);
			return friend == null ? false : !mustBeOnline || friend.worldCode * 1518388919 != 0;
	}

	public boolean hasLoginOnline(PlayerName name, boolean mustBeOnline) {
			Friend friend = (Friend)this.findByUsername(name, (byte)-23);
			return friend == null ? false : !mustBeOnline || friend.worldCode * 931114561 != 0;
	}

	/**
	 * Uses the same record layout and merge rules as readLoginsA, with guard checks throughout.
	 * Callers must not pass 515038398: with it, the method returns as soon as any data remains,
	 * before reading a record and without sorting. Any other guard makes an invalid name throw.
	 */
	public void readLoginsB(Buffer2 buffer, int end, int guard) {
			try {
				while (buffer.offset * -612074329 < end) {
					if (guard == 515038398) {
						return;
					}

					int value = buffer.readUnsignedByte(953878016);
					boolean hasPreviousName;
					if (value == 1) {
						if (guard == 515038398) {
							throw new IllegalStateException();
						}

						hasPreviousName = true;
					} else {
						hasPreviousName = false;
					}

					PlayerName name = new PlayerName(buffer.readString(1710738979), this.context);
					PlayerName previousName = new PlayerName(buffer.readString(1868370270), this.context);
					int world = buffer.readUnsignedShort(995907234);
					value = buffer.readUnsignedByte(953878016);
					int flags = buffer.readUnsignedByte(953878016);
					boolean secondaryFlag = (flags & 2) != 0;
					boolean primaryFlag;
					if ((flags & 1) != 0) {
						if (guard == 515038398) {
							throw new IllegalStateException();
						}

						primaryFlag = true;
					} else {
						primaryFlag = false;
					}

					if (world > 0) {
						if (guard == 515038398) {
							throw new IllegalStateException();
						}

						buffer.readString(1183791544);
						buffer.readUnsignedByte(953878016);
						buffer.readInt(-353043483);
					}

					buffer.readString(1269760490);
					if (guard == 515038398) {
						throw new IllegalStateException();
					}

					if (!name.isValid((byte)36)) {
						if (guard != 515038398) {
							throw new IllegalStateException();
						}

						return;
					}

					Friend friend = (Friend)this.getByUsername(name, (byte)71);
					if (hasPreviousName) {
						if (guard == 515038398) {
							throw new IllegalStateException();
						}

						Friend previousFriend = (Friend)this.getByUsername(previousName, (byte)24);
						if (previousFriend != null) {
							if (guard == 515038398) {
								throw new IllegalStateException();
							}

							if (friend != previousFriend) {
								if (guard == 515038398) {
									throw new IllegalStateException();
								}

								if (friend != null) {
									if (guard == 515038398) {
										throw new IllegalStateException();
									}

									this.removeNameable(previousFriend, -1963570932);
								} else {
									friend = previousFriend;
								}
							}
						}
					}

					if (friend != null) {
						if (guard == 515038398) {
							throw new IllegalStateException();
						}

						this.renameNameable(friend, name, previousName, -1323481344);
						if (world != friend.worldCode * 931114561) {
							if (guard == 515038398) {
								throw new IllegalStateException();
							}

							boolean addPending = true;

							PendingLogin pending;
							for (pending = (PendingLogin)NodeDeque2.takeForward(this.pendingLogins); pending != null; pending = (PendingLogin)this.pendingLogins.nextForwardAlt()) {
								if (guard == 515038398) {
									throw new IllegalStateException();
								}

								if (pending.username.equals(name)) {
									if (guard == 515038398) {
										throw new IllegalStateException();
									}

									if (world != 0) {
										if (guard == 515038398) {
											throw new IllegalStateException();
										}

										if (pending.world == 0) {
											if (guard == 515038398) {
												return;
											}

											pending.remove();
											addPending = false;
											continue;
										}
									}

									if (world == 0) {
										if (guard == 515038398) {
											throw new IllegalStateException();
										}

										if (pending.world != 0) {
											pending.remove();
											addPending = false;
										}
									}
								}
							}

							if (addPending) {
								if (guard == 515038398) {
									return;
								}

								this.pendingLogins.append(new PendingLogin(name, world));
							}
						}
					} else {
						if (this.readCount(1830553554) >= 400) {
							continue;
						}

						if (guard == 515038398) {
							throw new IllegalStateException();
						}

						friend = (Friend)this.createNameableWithNames(name, previousName, -1369361310);
					}

					if (world != 931114561 * friend.worldCode) {
						if (guard == 515038398) {
							return;
						}

						friend.offset = ((this.loginCounter -= 1904291927) * -893041511 - 1) * -801801849;
						if (-1 == friend.worldCode * 931114561) {
							if (guard == 515038398) {
								throw new IllegalStateException();
							}

							if (world == 0) {
								if (guard == 515038398) {
									return;
								}

								friend.offset = -(friend.offset * 1);
							}
						}

						friend.worldCode = world * -403217983;
					}

					friend.rank = value * 1340865643;
					friend.member = secondaryFlag;
					friend.flagged = primaryFlag;
				}

				this.sortEntries(-1500174004);
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "oe.n(" + ')');
			}
	}

	/**
	 * Follows readLoginsA record for record, without guard checks.
	 */
	public void readLoginsC(Buffer2 buffer, int end) {
			while (buffer.offset * -612074329 < end) {
				int value = buffer.readUnsignedByte(953878016);
				boolean hasPreviousName = value == 1;
				PlayerName name = new PlayerName(buffer.readString(1800771977), this.context);
				PlayerName previousName = new PlayerName(buffer.readString(1913804014), this.context);
				int world = buffer.readUnsignedShort(723732733);
				int rank = buffer.readUnsignedByte(953878016);
				int flags = buffer.readUnsignedByte(953878016);
				boolean secondaryFlag = (flags & 2) != 0;
				boolean primaryFlag = (flags & 1) != 0;
				if (world > 0) {
					buffer.readString(1592634435);
					buffer.readUnsignedByte(953878016);
					buffer.readInt(-353043483);
				}

				buffer.readString(1315752932);
				if (!name.isValid((byte)116)) {
					throw new IllegalStateException();
				}

				Friend friend = (Friend)this.getByUsername(name, (byte)106);
				if (hasPreviousName) {
					Friend previousFriend = (Friend)this.getByUsername(previousName, (byte)84);
					if (previousFriend != null && friend != previousFriend) {
						if (friend != null) {
							this.removeNameable(previousFriend, 487709325);
						} else {
							friend = previousFriend;
						}
					}
				}

				if (friend != null) {
					this.renameNameable(friend, name, previousName, -989400969);
					if (world != friend.worldCode * 931114561) {
						boolean addPending = true;

						PendingLogin pending;
						for (pending = (PendingLogin)NodeDeque2.takeForward(this.pendingLogins); pending != null; pending = (PendingLogin)this.pendingLogins.nextForwardAlt()) {
							if (pending.username.equals(name) && (world != 0 && pending.world == 0 || world == 0 && pending.world != 0)) {
								pending.remove();
								addPending = false;
							}
						}

						if (addPending) {
							this.pendingLogins.append(new PendingLogin(name, world));
						}
					}
				} else {
					if (this.readCount(-267637542) >= 400) {
						continue;
					}

					friend = (Friend)this.createNameableWithNames(name, previousName, -1627465462);
				}

				if (world != friend.worldCode * 931114561) {
					friend.offset = ((this.loginCounter -= 1904291927) * -893041511 - 1) * -801801849;
					if (-1 == friend.worldCode * 931114561 && world == 0) {
						friend.offset = -(friend.offset * 1);
					}

					friend.worldCode = world * -403217983;
				}

				friend.rank = rank * 1340865643;
				friend.member = secondaryFlag;
				friend.flagged = primaryFlag;
			}

			this.sortEntries(-1321518455);
	}

	@Override
	FriendEntryBase newSentinel() {
			return new Friend();
	}

	/**
	 * Gives the same answer as hasLogin when the guard is -890591527. With any other guard it
	 * throws IllegalStateException when the name is missing or mustBeOnline is set, and returns
	 * true otherwise.
	 */
	public boolean checkLogin(PlayerName name, boolean mustBeOnline, int guard) {
			try {
				Friend friend = (Friend)this.findByUsername(name, (byte)-87);
				if (friend == null) {
					if (guard != -890591527) {
						throw new IllegalStateException();
					} else {
						return false;
					}
				} else if (mustBeOnline) {
					if (guard != -890591527) {
						throw new IllegalStateException();
					}

					if (friend.worldCode * 931114561 == 0) {
						return false;
					}
				}

				return true;
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "oe.v(" + ')');
			}
	}

	@Override
	FriendEntryBase[] allocate(int size, int dummy) {
			try {
				return new Friend[size];
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "oe.w(" + ')');
			}
	}

	@Override
	FriendEntryBase newPlaceholder() {
			return new Friend();
	}

	/**
	 * The 400 passed on is the same count the parsers check before creating a Friend.
	 */
	public FriendsList(LoginType context) {
			super(400);
			this.context = context;
	}
}
