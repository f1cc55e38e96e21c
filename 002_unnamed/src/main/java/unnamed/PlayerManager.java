/*
 * Decodes the player-information packet into client.players and a set of static tables indexed by
 * player slot. The bit-packed section is walked in four passes over two lists: players that have
 * an actor and players that do not. Skip runs from readSkipCount let a pass jump over entries;
 * active entries go to readPlayerMovement or CodecUtils.updateExternalPlayer, which move, remove
 * or recreate Actor2 objects and queue indices that carry an extended-info block. The byte section
 * then supplies one flag set per queued index, and applyPlayerInfo and its legacy twin read the
 * groups a flag set selects, finally applying any destination that movement cached. An
 * addLocalPlayer variant must seed the lists before the per-packet calls (readExtendedInfo or
 * readPlayerSpawnOrMove), which run updatePlayerList, then the blocks, then a length check. A sort
 * comparator, a speed-scaling helper, a packed lookup and a request-queuing helper sit alongside.
 */
package unnamed;

import net.runelite.rs.api.RSPlayers;

/**
 * Implements RSPlayers while keeping all of its state in static arrays sized 2048, one slot per
 * player index; the list-building loops start at 1, so index 0 is never placed in either list.
 */
public class PlayerManager implements RSPlayers {

	static final int VIEW_DISTANCE = 25;
	static final int UPDATE_FLAG_HIGH_RES = 2;
	static int pendingPlayerCount;
	static final int UPDATE_FLAG_LOW_RES = 1;

	/**
	 * Per-index skip state for the bit-packed passes. Bit value 2 is set whenever an entry is
	 * skipped in the current packet. updatePlayerList shifts every byte right by one at the end,
	 * so that bit becomes bit value 1, which routes the index into the pass that tests (flag & 1)
	 * != 0 next time. Example: a local player skipped now holds 2, then 1 after the shift.
	 */
	static byte[] playerFlags = new byte[2048];
	/**
	 * Movement type per index, set by the 16384 flag group and passed to setDestination for plain
	 * steps; it is kept after removal so readPlayerSpawnOrMoveFlag can copy it into moveTypes[0]
	 * when the actor is recreated.
	 */
	static ModeFlag[] playerMoveTypes = new ModeFlag[2048];
	/**
	 * Last appearance buffer received for each index, kept after the actor is removed so the
	 * addLocalPlayer variants and readPlayerSpawnOrMoveFlag can replay it with readPlayer on a
	 * fresh Actor2.
	 */
	static Buffer2[] playerSyncBuffers = new Buffer2[2048];
	/**
	 * Indices that have an actor in client.players; after updatePlayerList rebuilds the list it is
	 * in ascending order. Entries are appended with an add-then-minus-one idiom that writes at the
	 * old count.
	 */
	static int localPlayerCount = 0;
	static int[] localPlayerIndices = new int[2048];
	/**
	 * Indices without an actor, tracked only through the packed coarse positions below.
	 */
	static int outsidePlayerCount = 0;
	static int[] outsidePlayerIndices = new int[2048];

	/**
	 * Coarse position per index: the animationStart value in bits 28-29, coarse X from bit 14 and
	 * coarse Y from bit 0. It is written when a player is removed or an initial 18-bit entry is
	 * read, and updated in place by readPlayerSpawnOrMoveFlag.
	 */
	static int[] playerPackedPositions = new int[2048];
	/**
	 * Saved at removal from interactDelay, or from lastInteractDelay when interactDelay is -1, and
	 * restored into lastInteractDelay on re-entry; the addLocalPlayer variants zero it.
	 */
	static int[] playerLastUpdate = new int[2048];
	/**
	 * Saved from overheadColor at removal and restored on re-entry; the addLocalPlayer variants
	 * set it to -1 for every non-local index.
	 */
	static int[] playerTargetIds = new int[2048];

	/**
	 * Indices whose movement bits announced an extended-info block, in bit-stream order; the byte
	 * section that follows holds one block per entry, read in this same order.
	 */
	static int extendedInfoCount = 0;
	static int[] extendedInfoIndices = new int[2048];

	/**
	 * Scratch space for one chat payload at a time, shared by both chat decoders; its offset is
	 * reset before and after each copy.
	 */
	static Buffer2 sharedBuffer = new Buffer2(new byte[5000]);

	/**
	 * Instantiation always fails, so the type is used only through its static members.
	 */
	PlayerManager() throws Throwable {
		throw new Error();
	}

	/**
	 * Applies one player's extended-info block from the byte section. Each flag test gates a fixed
	 * group of reads, and the groups must be tested in exactly this order because the reader is
	 * sequential: skipping or reordering a group shifts every later field. minFlag starts as
	 * NEGATIVE's value and may be replaced by its own group. At the end, if readPlayerMovement
	 * left the player dirty, the cached destination is applied.
	 */
	static final void applyPlayerInfo(IsaacBitBuffer reader, int index, Actor2 player, int flags) {
		byte minFlag = ModeFlag.NEGATIVE.value;

		int len;
		// Spawn data: two coordinates offset by client.baseOffset, then four byte-sized fields,
		// read in this fixed order.
		if ((flags & 1024) != 0) {
			player.spawnX = (client.baseOffset * 169383176 + reader.readUShort(-426541601)) * 1681993697;
			player.spawnY = (client.baseOffset * -2058959797 + reader.readInt((byte) 0)) * -208116807;
			player.spawnPlane = reader.readByteAdd(-173614123);
			player.spawnDelay = reader.readUByteChecked((byte) 0);
			player.spawnDuration = reader.readByteSub(608108518);
			player.spawnFlag = (byte) reader.readUByteChecked((byte) 52);
		}

		// Appearance: a length byte, then that many bytes copied in reverse into a fresh buffer.
		// The buffer is stored for this index before readPlayer parses it, so later re-creations
		// of the player can replay it.
		if ((flags & 4) != 0) {
			len = reader.readUnsignedByteSub(1963653347);
			byte[] bytes = new byte[len];
			Buffer2 buf = new Buffer2(bytes);
			reader.readBytesReversed(bytes, 0, len, -1640541886);
			playerSyncBuffers[index] = buf;
			player.readPlayer(buf, -663680591);
		}

		if ((flags & 8) != 0) {
			// chatInfo packs colour in the high byte and effect in the low byte; both are split
			// out below only if the message is shown.
			int chatInfo = reader.readUShort(-635234805);
			PlayerType playerType = (PlayerType) MathUtil2.findById(PlayerType.values(),
					reader.readUnsignedByteAdd((byte) -97),
					1923588142);
			boolean autoChat;
			if (reader.readUByteChecked((byte) 2) == 1) {
				autoChat = true;
			} else {
				autoChat = false;
			}

			int chatLength = reader.readUByteChecked((byte) 43);
			// Saved so the position can be moved past the payload even when the text is never
			// copied out.
			int oldPosition = reader.position * -222984628;
			// Decoding happens only for a player with a name and a composition, whose type is not
			// tradeable or who is not on the ignore list, while client.pendingUpdates is zero and
			// the player is not hidden.
			if (player.rsName != null && player.composition != null) {
				boolean renameable = !playerType.tradeable || !MapElementDef.clientHandle
						.containsIgnore(player.rsName);
				if (renameable && client.pendingUpdates * 452929271 == 0 && !player.hidden) {
					// sharedBuffer is rewound before the copy and again before reading, so the
					// string read starts at the first copied byte.
					sharedBuffer.offset = 0;
					reader.readBytes(sharedBuffer.array, 0, chatLength, 825012802);
					sharedBuffer.offset = 0;
					String text = FontBase.normalize(GameWorld.decodeString(IntLongEntry.readString(sharedBuffer,
							(byte) -126),
							319094085));
					player.chatText = text.trim();
					player.chatColor = (chatInfo >> 8) * 1557003010;
					player.chatEffect = (chatInfo & 255) * 2129682958;
					player.chatTimer = 1163767658;
					player.chatAutoMod = autoChat;
					player.chatFiltered =
							HeaderBuilder.sharedClient != player && playerType.tradeable
									&& "" != client.chatFilter
									&& text.toLowerCase().indexOf(client.chatFilter) == -1;
					// Members types get one pair of chat types and other types another pair, each
					// pair split by the auto-chat byte.
					int chatType = playerType.members ? (autoChat ? 91 : 1) : (autoChat ? -808482509 : 2);
					String prefix;
					int prefixId;
					// Types with a mod icon prefix the formatted name with an image tag for that
					// icon.
					if (playerType.modIcon * -259084892 != -1) {
						prefix = MarkupText.imageTag(playerType.modIcon * -73753596)
								+ player.rsName.getFormatted((short) 16376);
						prefixId = -609937586;
					} else {
						prefix = player.rsName.getFormatted((short) 15819);
						prefixId = 160935763;
					}

					ChatMessages.sendMessage(chatType, prefix, text, prefixId);
				}
			}

			// skip the chat payload whether or not it was shown
			reader.position = (chatLength + oldPosition) * 1441360663;
		}

		if ((flags & 16384) != 0) {
			// The byte is matched by id against these four ModeFlag values; the result is kept for
			// this index and used by every later plain step until replaced.
			playerMoveTypes[index] = (ModeFlag) MathUtil2.findById(new ModeFlag[]{
							ModeFlag.ONE,
							ModeFlag.NEGATIVE,
							ModeFlag.TWO,
							ModeFlag.ZERO
					},
					reader.readUByteChecked((byte) 0), 1410593841);
		}

		if ((flags & 4096) != 0) {
			// Exactly three strings, stored into labels[0..2] in order.
			for (int i = 0; i < 3; ++i) {
				player.labels[i] = reader.readString(1750313297);
			}
		}

		if ((flags & 128) != 0) {
			// If the player has no queued path, the new value is moved into lastInteractDelay and
			// interactDelay is reset.
			player.interactDelay = reader.readUShort(1324235720) * 543741455;
			if (player.pathLength * -1498527701 == 0) {
				player.lastInteractDelay = player.interactDelay * 257666213;
				player.interactDelay = -585941772;
			}
		}

		// Target group: an unsigned short index, then an int whose high 16 bits give targetSlot
		// and whose masked low bits, offset by client.baseOffset, give targetCount. Both timers
		// are cleared, and targetTimerA is set when targetCount lies after the current base. One
		// reserved index value resets targetIndex.
		if ((0x29f5a60e & flags) != 0) {
			player.targetIndex = reader.readUShortAlt2() * 1427521185;
			int targetBits = reader.readIntBEChecked(-353043483);
			player.targetSlot = (targetBits >> 16) * 2115151695;
			player.targetCount = (client.baseOffset * 977422319 + (targetBits & 0xfae03f1c)) * 1463163943;
			player.targetTimerA = 0;
			player.targetTimerB = 0;
			if (player.targetCount * 1398033320 > client.baseOffset * 1970466720) {
				player.targetTimerA = 2012892919;
			}

			if (player.targetIndex * 600195653 == 219820383) {
				player.targetIndex = -3113101;
			}
		}

		// Forced text: a leading '~' is stripped and the rest is also posted to the chat box under
		// the formatted name. Without the '~', only the local player's text is posted. Either way
		// the colour, effect and auto flag are cleared and the timer restarts.
		if ((flags & 1) != 0) {
			player.chatText = reader.readString(1157963112);
			String text;
			String name;
			int id;
			if (player.chatText.charAt(0) == '~') {
				player.chatText = player.chatText.substring(1);
				text = player.rsName.getFormatted((short) 4292);
				name = player.chatText;
				id = 765402806;
				ChatMessages.sendMessage(2, text, name, id);
			} else if (HeaderBuilder.sharedClient == player) {
				text = player.rsName.getFormatted((short) 29529);
				name = player.chatText;
				id = -1203784273;
				ChatMessages.sendMessage(2, text, name, id);
			}

			player.chatAutoMod = false;
			player.chatColor = 0;
			player.chatEffect = 0;
			player.chatTimer = 1163767658;
		}

		if ((flags & 2) != 0) {
			// A reserved id maps to -1 before the id and a following byte are queued with
			// PendingSpawn.
			int targetOut = reader.readUShortAlt2();
			PendingSpawn.queueSpawn(player, -591696994 == targetOut ? -1 : targetOut, reader.readUByteChecked((byte) 62),
					(byte) -40);
		}

		// Hitsplats, then health bars. Each hitsplat starts with a smart value. 32767 means an
		// explicit type and three values follow; 32766 means none, and all four fields become -1;
		// any other value is the type, with one value following. A final smart value is always
		// read. Example: 32766 then 7 yields addHitSplat(-1, -1, -1, -1, cycle, 7).
		if ((0xdc7675c7 & flags) != 0) {
			int hitsplatCount = reader.readUnsignedByteSub(1963653347);
			int p1;
			int p2;
			int p3;
			int p4;
			if (hitsplatCount > 0) {
				for (int i = 0; i < hitsplatCount; ++i) {
					int hitsplat = reader.readSmartShort(1261396954);
					if (32767 == hitsplat) {
						hitsplat = reader.readSmartShort(781891378);
						p1 = reader.readSmartShort(1017812687);
						p2 = reader.readSmartShort(401790666);
						p3 = reader.readSmartShort(1312814274);
					} else if (hitsplat != 32766) {
						p1 = reader.readSmartShort(1369239376);
						p2 = -1;
						p3 = -1;
					} else {
						hitsplat = -1;
						p1 = -1;
						p2 = -1;
						p3 = -1;
					}

					p4 = reader.readSmartShort(1650188615);
					player.addHitSplat(hitsplat, p1, p2, p3, client.baseOffset * 358029434, p4, 1923219690);
				}
			}

			// Health bars: each entry reads an id and a cycle offset. One reserved offset removes
			// the bar; otherwise two more values are read, and a third only when the offset is
			// positive, else the third copies the second.
			int graphicCount = reader.readUByteChecked((byte) 125);
			if (graphicCount > 0) {
				for (int i = 0; i < graphicCount; ++i) {
					int hitsplat = reader.readSmartShort(2025017705);
					int cycleOffset = reader.readSmartShort(1101902131);
					if (cycleOffset != -286488599) {
						p1 = reader.readSmartShort(705784573);
						p2 = reader.readUnsignedByteSub(1963653347);
						p3 = cycleOffset > 0 ? reader.readUnsignedByteSub(1963653347) : p2;
						player.addHealthBar(hitsplat, client.baseOffset * -2058959797, cycleOffset, p1, p2, p3, (byte) 73);
					} else {
						player.removeHealthBar(hitsplat, 1089367368);
					}
				}
			}
		}

		// Forced movement: four start and end offsets, two cycles relative to client.baseOffset,
		// and a direction. The offsets are made absolute against the cached destination when the
		// player is dirty, or against the current tile otherwise, and pathLength and updateCounter
		// are reset to match.
		if ((0xed3b6340 & flags) != 0) {
			player.exactMoveStartX = reader.readByteRaw(-1930547658) * 589395543;
			player.exactMoveStartY = reader.readByteSub(608108518) * 1858124535;
			player.exactMoveEndX = reader.readByteAdd(-937791044) * -1552548464;
			player.exactMoveEndY = reader.readUByteChecked((byte) 0) * -1366951091;
			player.exactMoveStartCycle = (reader.readUShort(-949060359) + client.baseOffset * -2058959797) * 761784759;
			player.exactMoveEndCycle = (reader.readUShortAlt2() + client.baseOffset * -2058959797) * -927259402;
			player.exactMoveDirection = reader.readUShortAlt2() * 804836172;
			if (player.dirty) {
				player.exactMoveStartX += player.cachedCombat * -2078798369;
				player.exactMoveStartY += player.cachedLevel * 1400872614;
				player.exactMoveEndX += player.cachedCombat * -1599421067;
				player.exactMoveEndY += player.cachedLevel * -1753232342;
				player.pathLength = 0;
			} else {
				player.exactMoveStartX += player.pathX[0] * 1854514868;
				player.exactMoveStartY += player.pathY[0] * 1858124535;
				player.exactMoveEndX += player.pathX[0] * 1002686951;
				player.exactMoveEndY += player.pathY[0] * -247810998;
				player.pathLength = 1138137970;
			}

			player.updateCounter = 0;
		}

		// A signed byte that overrides the movement type used when the cached destination is
		// applied at the end.
		if ((0x6cefafc2 & flags) != 0) {
			minFlag = reader.readByteSub(608108518);
		}

		int colorMask;
		// Overhead colour: an unsigned short, plus a third byte in the high bits when
		// SizeSpec.initialized is set. A value equal to colorMask for the chosen width is replaced
		// by a sentinel.
		if ((flags & 16) != 0) {
			player.overheadColor = reader.readUShort(-1471676533) * 1191035057;
			if (SizeSpec.initialized) {
				player.overheadColor += (reader.readUByteChecked((byte) 0) << 16) * 1191035057;
				colorMask = 16777215;
			} else {
				colorMask = 571594593;
			}

			if (player.overheadColor * 114853969 == colorMask) {
				player.overheadColor = -1191035057;
			}
		}

		// Resolves the destination cached by readPlayerMovement. One minFlag value teleports
		// there. Any other value calls setDestination, with the overriding type when minFlag
		// differs from NEGATIVE's value, else with the type stored for this index. A player not
		// left dirty keeps the position it already has.
		if (player.dirty) {
			if (minFlag == 594892271) {
				player.teleportTo(player.cachedCombat * -1268142831, player.cachedLevel * -1197474069, -1124790054);
			} else {
				ModeFlag moveType = minFlag != ModeFlag.NEGATIVE.value ?
						(ModeFlag) MathUtil2.findById(new ModeFlag[]{
										ModeFlag.ONE,
										ModeFlag.NEGATIVE,
										ModeFlag.TWO,
										ModeFlag.ZERO
								},
								minFlag, 1755536371) : playerMoveTypes[index];
				player.setDestination(player.cachedCombat * 334419514, player.cachedLevel * -1579910518, moveType, -1274814510);
			}

		}
	}

	/**
	 * Runs four skip-coded passes: local players without skip bit 1, local players with it,
	 * outside players with it, and outside players without it. Each entry reads a 1-bit active
	 * flag unless a skip run is pending; a 0 bit starts a run whose extra length comes from
	 * readSkipCount. A run left unfinished at the end of a pass throws. This method ends by
	 * emptying both lists, without shifting playerFlags or rebuilding the lists.
	 */
	static final void updateLocalPlayers(IsaacBitBuffer reader) {
		reader.syncBitPos(-1005801754);
		int skip = 0;

		int i;
		for (i = 0; i < localPlayerCount * -1794629455; ++i) {
			int index = localPlayerIndices[i];
			// First pass: local players that were active last time, meaning skip bit 1 is clear.
			if ((playerFlags[index] & 1) == 0) {
				// A pending run marks this entry skipped without reading any bits.
				if (skip > 0) {
					--skip;
					playerFlags[index] = (byte) (playerFlags[index] | 2);
				} else if (reader.readBits(1, -1801018271) == 0) {
					// The entry that read the 0 bit is itself skipped, and the returned count
					// covers the entries after it. Example: a count of 3 marks this entry and the
					// next three.
					skip = readSkipCount(reader);
					playerFlags[index] = (byte) (playerFlags[index] | 2);
				} else {
					readPlayerMovement(reader, index);
				}
			}
		}

		reader.seekByte((byte) 40);
		// A run longer than the remaining entries means the stream and the lists disagree, so
		// decoding stops here.
		if (skip != 0) {
			throw new RuntimeException();
		} else {
			reader.syncBitPos(1966686727);

			for (i = 0; i < localPlayerCount * -1794629455; ++i) {
				int index = PlayerManager.localPlayerIndices[i];
				if ((playerFlags[index] & 1) != 0) {
					if (skip > 0) {
						--skip;
						playerFlags[index] = (byte) (playerFlags[index] | 2);
					} else if (reader.readBits(1, 665650855) == 0) {
						skip = readSkipCount(reader);
						playerFlags[index] = (byte) (playerFlags[index] | 2);
					} else {
						readPlayerMovement(reader, index);
					}
				}
			}

			reader.seekByte((byte) 80);
			if (skip != 0) {
				throw new RuntimeException();
			} else {
				reader.syncBitPos(1659790095);

				for (i = 0; i < outsidePlayerCount * 417558415; ++i) {
					int index = outsidePlayerIndices[i];
					if ((playerFlags[index] & 1) != 0) {
						if (skip > 0) {
							--skip;
							playerFlags[index] = (byte) (playerFlags[index] | 2);
						} else if (reader.readBits(1, -2063556026) == 0) {
							skip = readSkipCount(reader);
							playerFlags[index] = (byte) (playerFlags[index] | 2);
						} else if (CodecUtils.updateExternalPlayer(reader, index, -1359415618)) {
							playerFlags[index] = (byte) (playerFlags[index] | 2);
						}
					}
				}

				reader.seekByte((byte) 64);
				if (skip != 0) {
					throw new RuntimeException();
				} else {
					reader.syncBitPos(-945661045);

					for (i = 0; i < outsidePlayerCount * 417558415; ++i) {
						int index = PlayerManager.outsidePlayerIndices[i];
						if ((playerFlags[index] & 1) == 0) {
							if (skip > 0) {
								--skip;
								playerFlags[index] = (byte) (playerFlags[index] | 2);
							} else if (reader.readBits(1, 198985302) == 0) {
								skip = readSkipCount(reader);
								playerFlags[index] = (byte) (playerFlags[index] | 2);
							} else if (CodecUtils.updateExternalPlayer(reader, index, -874793056)) {
								playerFlags[index] = (byte) (playerFlags[index] | 2);
							}
						}
					}

					reader.seekByte((byte) 17);
					if (skip != 0) {
						throw new RuntimeException();
					} else {
						localPlayerCount = 0;
						outsidePlayerCount = 0;
					}
				}
			}
		}
	}

	/**
	 * Decodes a whole player-info packet. It resets the extended-info list and lets
	 * updatePlayerList consume the bit section and collect indices. It then reads one flag set per
	 * collected index and hands it to HitSplatDefinition.applyActorUpdate. packetLen must equal
	 * the bytes consumed since start; otherwise the exception message carries both numbers,
	 * consumed first.
	 */
	static final void readExtendedInfo(IsaacBitBuffer reader, int packetLen) {

		// The start position is taken before any reads, so the length check covers both sections.
		int start = reader.position * -612074329;
		int i = 0;
		extendedInfoCount = 0;
		updatePlayerList(reader);

		for (; i < extendedInfoCount * -542142145; ++i) {
			int id = extendedInfoIndices[i];
			Actor2 player = client.players[id];
			int flags = reader.readUByteChecked((byte) 0);
			// a set 0x40 bit means a second flag byte follows
			if ((flags & 64) != 0) {
				// Example: a first byte of 0x48 and a second byte of 0x01 give 0x148, with bits
				// 0x8, 0x40 and 0x100 set.
				flags += reader.readUByteChecked((byte) 0) << 8;
			}

			HitSplatDefinition.applyActorUpdate(reader, id, player, flags, (byte) -34);
		}

		if (packetLen != reader.position * -612074329 - start) {
			throw new RuntimeException(reader.position * -612074329 - start + " " + packetLen);
		}
	}

	/**
	 * Reads a 2-bit width selector. Selector 0 returns 0; selectors 1, 2 and 3 return an unsigned
	 * value of 5, 8 or 11 bits. The largest count, 2047, can cover every other slot. Example:
	 * selector 2 followed by 00100101 returns 37.
	 */
	static int readSkipCount(IsaacBitBuffer reader) {
		int type = reader.readBits(2, -1080481183);
		int value;
		if (type == 0) {
			value = 0;
		} else {
			int bitCount;
			int check;
			if (type == 1) {

				bitCount = 5;
				check = -667815260;
			} else if (2 == type) {
				bitCount = 8;
				check = -852274696;
			} else {
				bitCount = 11;
				check = 40130606;
			}

			value = reader.readBits(bitCount, check);
		}

		return value;
	}

	/**
	 * Three-way comparator over GraphicsUtil entries for the column chosen by sortOption; a
	 * negative result puts first ahead. Several branches throw IllegalStateException when type is
	 * at most 1052673, and every RuntimeException is rethrown through Errors.wrap, so callers must
	 * pass a larger type.
	 */
	static int compareSortEntries(GraphicsUtil first, GraphicsUtil second, int sortOption, boolean descending, int type) {
		int result = 1;
		try {
			if (1 == sortOption) {
				if (type <= 1052673)
					throw new IllegalStateException();

				// Rank order. In ascending mode an unranked entry (-1) becomes 2001, so it sorts
				// after ranked ones; in descending mode -1 is left as it is. Example: ranks -1 and
				// 5 give 2001 - 5 = 1996, putting first after second.
				int firstKey = first.rank * 2072891101;
				int secondKey = second.rank * 2072891101;
				if (!descending) {
					if (firstKey == -1) {
						if (type <= 1052673)
							throw new IllegalStateException();
						firstKey = 2001;
					}

					if (secondKey == -1) {
						if (type <= 1052673)
							throw new IllegalStateException();
						secondKey = 2001;
					}
				}

				return firstKey - secondKey;
			}

			int firstValue;

			if (2 == sortOption) {
				if (type <= 1052673)
					throw new IllegalStateException();
				// Difference of the two counts.
				firstValue = first.count * -546644607;
				int secondValue = second.count;
				return firstValue - secondValue * -546644607;
			}

			if (sortOption == 3) {
				// Text order by compareTo, with special cases for "-". Two "-" entries return 0.
				// If first is "-", the result is 1 in ascending and -1 in descending mode; if only
				// second is "-", the result is the opposite. So in ascending mode "-" sorts last.
				if (first.description.equals("-")) {
					if (second.description.equals("-")) {
						if (type <= 1052673)
							throw new IllegalStateException();

						return 0;
					}

					return descending ? -1 : 1;
				}

				if (second.description.equals("-")) {
					if (descending) {
						if (type <= 1052673)
							throw new IllegalStateException();
					} else
						result = -1;

					return result;
				}

				return first.description.compareTo(second.description);
			}

			if (4 == sortOption) {
				if (type <= 1052673)
					throw new IllegalStateException();

				// Options 4 to 7 each test one boolean on both entries: an entry with the flag set
				// sorts after one without it, and equal flags give 0.
				if (first.isFirstFlagSet((byte) 32)) {
					if (type <= 1052673)
						throw new IllegalStateException();

					if (!second.isFirstFlagSet((byte) 32))
						return 1;

					if (type <= 1052673)
						throw new IllegalStateException();
				} else if (second.isFirstFlagSet((byte) 32)) {
					if (type <= 1052673)
						throw new IllegalStateException();
					return -1;
				}

				return 0;
			}

			if (sortOption == 5) {
				if (type <= 1052673)
					throw new IllegalStateException();
				if (first.isSecondFlagSet(-1721243202)) {
					if (type <= 1052673)
						throw new IllegalStateException();
					if (!second.isSecondFlagSet(-1582808831))
						return 1;

					if (type <= 1052673)
						throw new IllegalStateException();
				} else if (second.isSecondFlagSet(1131564823)) {
					if (type <= 1052673)
						throw new IllegalStateException();
					return -1;
				}

				return 0;
			}

			if (sortOption == 6) {
				if (type <= 1052673)
					throw new IllegalStateException();

				if (first.isThirdFlagSet(1155304473)) {
					if (type <= 1052673)
						throw new IllegalStateException();
					if (!second.isThirdFlagSet(334592883))
						return 1;
				} else if (second.isThirdFlagSet(1478298664)) {
					if (type <= 1052673)
						throw new IllegalStateException();
					return -1;
				}

				return 0;
			}

			if (sortOption == 7) {
				if (type <= 1052673)
					throw new IllegalStateException();
				if (first.isFourthFlagSet(1502767212)) {
					if (type <= 1052673)
						throw new IllegalStateException();

					if (!second.isFourthFlagSet(1502767212)) {
						return 1;
					}

					if (type <= 1052673)
						throw new IllegalStateException();
				} else if (second.isFourthFlagSet(1502767212)) {
					if (type <= 1052673)
						throw new IllegalStateException();
					return -1;
				}

				return 0;
			}

			// Any other option compares by order, as the difference of the two values.
			firstValue = first.order * 2030773631;
			int secondValue = second.order;
			return firstValue - secondValue * 2030773631;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "cn.j(" + ')');
		}
	}

	/**
	 * Starts a session. It builds the local Actor2 at client.localPlayerIndex, makes it
	 * HeaderBuilder.sharedClient and places it from a 30-bit absolute position. It then reads an
	 * 18-bit coarse position for every other index from 1 to 2047. Afterwards the local list holds
	 * only the local index, the outside list holds every other index in ascending order, and their
	 * flags, last-update values and target ids are reset.
	 */
	static final void addLocalPlayer(IsaacBitBuffer reader) {

		reader.syncBitPos(1039666640);
		int index = client.localPlayerIndex * -1049273929;
		Actor2[] players = client.players;
		Actor2 player = new Actor2();
		players[index] = player;
		HeaderBuilder.sharedClient = player;
		player.playerId = 1731488699 * index;
		// 30 bits: the top bits go into animationStart and currentPlane, followed by 14-bit
		// absolute X and Y. These are stored as tiles relative to the region base.
		int pos = reader.readBits(30, -1321740517);
		player.pathX[0] = (pos >> 14 & 16383) - GameWorld.regionBaseX * -1984383565;
		// Fine coordinate: tile << 7 plus computeTileSize << 6. Example: tile 10 with
		// computeTileSize 1 gives 1280 + 64 = 1344.
		player.x = ((player.pathX[0] << 7) + (player.computeTileSize(-1698116474) << 6)) * 122688775;
		player.pathY[0] = (pos & 16383) - client.regionBaseY * -1421375125;
		player.y = ((player.pathY[0] << 7) + (player.computeTileSize(703770245) << 6)) * 1442831563;
		MenuActionType.currentPlane = (player.animationStart = (byte) (pos >> 28) * 667721141) * 379710541;
		// A previously stored appearance is replayed so the new actor has it at once.
		if (playerSyncBuffers[index] != null) {
			player.readPlayer(playerSyncBuffers[index], 1382477406);
		}

		localPlayerCount = 0;
		// The local index is the only local entry; the count was just cleared, so it lands in slot
		// 0.
		localPlayerIndices[(localPlayerCount += 1827809361) * -1794629455 - 1] = index;
		playerFlags[index] = 0;
		outsidePlayerCount = 0;

		for (int i = 1; i < 2048; ++i) {
			if (i != index) {
				int packed = reader.readBits(18, 360490275);
				// Reshapes the 18-bit wire layout (2, 8 and 8 bits) into the stored layout at bits
				// 28, 14 and 0. Example: fields 2, 50 and 26 arrive as 143898 and are stored as (2
				// << 28) + (50 << 14) + 26.
				playerPackedPositions[i] = (packed >> 16 << 28) + ((packed >> 8 & 0xff) << 14) + (packed & 0xff);
				playerLastUpdate[i] = 0;
				playerTargetIds[i] = -1;
				// Every non-local index from 1 upward starts in the outside list.
				outsidePlayerIndices[(outsidePlayerCount += 401788783) * 417558415 - 1] = i;
				playerFlags[i] = 0;
			}
		}

		reader.seekByte((byte) 30);
	}

	/**
	 * Same initialisation as addLocalPlayer; only the argument to the final seekByte differs.
	 */
	static final void addLocalPlayerLegacy(IsaacBitBuffer reader) {
		reader.syncBitPos(1091152286);
		int index = client.localPlayerIndex * -1049273929;
		Actor2[] players = client.players;
		Actor2 player = new Actor2();
		players[index] = player;
		HeaderBuilder.sharedClient = player;
		player.playerId = 1731488699 * index;
		int pos = reader.readBits(30, -1590053078);
		player.pathX[0] = (pos >> 14 & 16383) - GameWorld.regionBaseX * -1984383565;
		player.x = ((player.pathX[0] << 7) + (player.computeTileSize(-634249011) << 6)) * 122688775;
		player.pathY[0] = (pos & 16383) - client.regionBaseY * -1421375125;
		player.y = ((player.pathY[0] << 7) + (player.computeTileSize(-1909519466) << 6)) * 1442831563;
		MenuActionType.currentPlane = (player.animationStart = (byte) (pos >> 28) * 667721141) * 379710541;
		if (playerSyncBuffers[index] != null) {
			player.readPlayer(playerSyncBuffers[index], 803100932);
		}

		localPlayerCount = 0;
		localPlayerIndices[(localPlayerCount += 1827809361) * -1794629455 - 1] = index;
		playerFlags[index] = 0;
		outsidePlayerCount = 0;

		for (int i = 1; i < 2048; ++i) {
			if (i != index) {
				int packed = reader.readBits(18, 886883183);
				playerPackedPositions[i] = (packed >> 16 << 28) + ((packed >> 8 & 0xff) << 14) + (packed & 0xff);
				playerLastUpdate[i] = 0;
				playerTargetIds[i] = -1;
				outsidePlayerIndices[(outsidePlayerCount += 401788783) * 417558415 - 1] = i;
				playerFlags[i] = 0;
			}
		}

		reader.seekByte((byte) 0);
	}

	/**
	 * Bit section of the player-info packet, with the same four-pass layout as updateLocalPlayers.
	 * After the last pass, every flag byte is shifted right so this packet's skips become next
	 * packet's bit 1. Both lists are then rebuilt from client.players: indices with an actor
	 * become local, the rest outside. Changes made to client.players during the passes therefore
	 * show up in the lists used by the next call.
	 */
	static final void updatePlayerList(IsaacBitBuffer reader) {

		reader.syncBitPos(583960690);
		int skip = 0;

		int i;
		for (i = 0; i < localPlayerCount * -1794629455; ++i) {
			int index = localPlayerIndices[i];
			if ((playerFlags[index] & 1) == 0) {
				if (skip > 0) {
					--skip;
					playerFlags[index] = (byte) (playerFlags[index] | 2);
				} else if (reader.readBits(1, -2098983878) == 0) {
					skip = readSkipCount(reader);
					playerFlags[index] = (byte) (playerFlags[index] | 2);
				} else {
					readPlayerMovement(reader, index);
				}
			}
		}

		reader.seekByte((byte) -5);
		if (skip != 0) {
			throw new RuntimeException();
		} else {
			reader.syncBitPos(-1287158193);

			for (i = 0; i < localPlayerCount * -1794629455; ++i) {
				int index = localPlayerIndices[i];
				if ((playerFlags[index] & 1) != 0) {
					if (skip > 0) {
						--skip;
						playerFlags[index] = (byte) (playerFlags[index] | 2);
					} else if (reader.readBits(1, -1042301752) == 0) {
						skip = readSkipCount(reader);
						playerFlags[index] = (byte) (playerFlags[index] | 2);
					} else {
						readPlayerMovement(reader, index);
					}
				}
			}

			reader.seekByte((byte) 109);
			if (skip != 0) {
				throw new RuntimeException();
			} else {
				reader.syncBitPos(-435116959);

				// Outside players skipped last time come before those that were not.
				for (i = 0; i < outsidePlayerCount * 417558415; ++i) {
					int index = outsidePlayerIndices[i];
					if ((playerFlags[index] & 1) != 0) {
						if (skip > 0) {
							--skip;
							playerFlags[index] = (byte) (playerFlags[index] | 2);
						} else if (reader.readBits(1, -1823203486) == 0) {
							skip = readSkipCount(reader);
							playerFlags[index] = (byte) (playerFlags[index] | 2);
						} else if (CodecUtils.updateExternalPlayer(reader, index, 504186153)) {
							playerFlags[index] = (byte) (playerFlags[index] | 2);
						}
					}
				}

				reader.seekByte((byte) -88);
				if (skip != 0) {
					throw new RuntimeException();
				} else {
					reader.syncBitPos(1308991592);

					for (i = 0; i < outsidePlayerCount * 417558415; ++i) {
						int index = outsidePlayerIndices[i];
						if ((playerFlags[index] & 1) == 0) {
							if (skip > 0) {
								--skip;
								playerFlags[index] = (byte) (playerFlags[index] | 2);
							} else if (reader.readBits(1, -1072007112) == 0) {
								skip = readSkipCount(reader);
								playerFlags[index] = (byte) (playerFlags[index] | 2);
							} else if (CodecUtils.updateExternalPlayer(reader, index, 431244124)) {
								playerFlags[index] = (byte) (playerFlags[index] | 2);
							}
						}
					}

					reader.seekByte((byte) 20);
					if (skip != 0) {
						throw new RuntimeException();
					} else {
						localPlayerCount = 0;
						outsidePlayerCount = 0;

						// Index 0 is never placed into either list.
						for (i = 1; i < 2048; ++i) {
							playerFlags[i] = (byte) (playerFlags[i] >> 1);
							if (client.players[i] != null) {
								localPlayerIndices[(localPlayerCount += 1827809361) * -1794629455 - 1] = i;
							} else {
								outsidePlayerIndices[(outsidePlayerCount += 401788783) * 417558415 - 1] = i;
							}
						}

					}
				}
			}
		}
	}

	/**
	 * Same initialisation as addLocalPlayer; only the argument to the final seekByte differs.
	 */
	static final void addLocalPlayerReset(IsaacBitBuffer reader) {

		reader.syncBitPos(1943983365);
		int index = client.localPlayerIndex * -1049273929;
		Actor2[] players = client.players;
		Actor2 player = new Actor2();
		players[index] = player;
		HeaderBuilder.sharedClient = player;
		player.playerId = 1731488699 * index;
		int pos = reader.readBits(30, 376283471);
		player.pathX[0] = (pos >> 14 & 16383) - GameWorld.regionBaseX * -1984383565;
		player.x = ((player.pathX[0] << 7) + (player.computeTileSize(-2070904765) << 6)) * 122688775;
		player.pathY[0] = (pos & 16383) - client.regionBaseY * -1421375125;
		player.y = ((player.pathY[0] << 7) + (player.computeTileSize(-1256572678) << 6)) * 1442831563;
		MenuActionType.currentPlane = (player.animationStart = (byte) (pos >> 28) * 667721141) * 379710541;
		if (playerSyncBuffers[index] != null) {
			player.readPlayer(playerSyncBuffers[index], 1032125036);
		}

		localPlayerCount = 0;
		localPlayerIndices[(localPlayerCount += 1827809361) * -1794629455 - 1] = index;
		playerFlags[index] = 0;
		outsidePlayerCount = 0;

		for (int i = 1; i < 2048; ++i) {
			if (i != index) {
				int packed = reader.readBits(18, 222209177);
				playerPackedPositions[i] = (packed >> 16 << 28) + ((packed >> 8 & 0xff) << 14) + (packed & 0xff);
				playerLastUpdate[i] = 0;
				playerTargetIds[i] = -1;
				outsidePlayerIndices[(outsidePlayerCount += 401788783) * 417558415 - 1] = i;
				playerFlags[i] = 0;
			}
		}

		reader.seekByte((byte) -36);
	}

	/**
	 * Reads one active local player's movement. A leading bit queues the index for an
	 * extended-info block. The 2-bit update type then selects: 0 for no step (or removal when no
	 * block follows), 1 for a one-tile step, 2 for a two-tile step, and 3 for a longer jump. A
	 * step for a player with a pending block is only cached, with dirty set, so applyPlayerInfo
	 * can apply it after reading the block.
	 */
	static void readPlayerMovement(IsaacBitBuffer reader, int index) {

		int hasExtendedInfo;
		if (reader.readBits(1, -1865914141) == 1) {
			hasExtendedInfo = 1;
		} else {
			hasExtendedInfo = 0;
		}

		if (hasExtendedInfo != 0) {
			// Appended in stream order; the per-packet callers later read the blocks in this same
			// order.
			extendedInfoIndices[(extendedInfoCount += 1383259839) * -542142145 - 1] = index;
		}

		int update = reader.readBits(2, -524401959);
		Actor2 player = client.players[index];
		if (update == 0) {
			// Standing still with a block pending; clearing dirty stops applyPlayerInfo from
			// applying a stale destination.
			if (hasExtendedInfo != 0) {
				player.dirty = false;
			} else {
				// The local player can never be removed; a removal for that index throws.
				if (client.localPlayerIndex * -1049273929 == index) {
					throw new RuntimeException();
				}

				// Saves the coarse position (absolute tile >> 13) and the animationStart value so
				// readPlayerSpawnOrMoveFlag can rebuild the player later. Example: absolute X
				// 16400 stores 2 from bit 14.
				playerPackedPositions[index] =
						(player.animationStart * 1187195037 << 28) + (GameWorld.regionBaseX * -1984383565 + player.pathX[0] >> 13 << 14)
								+ (player.pathY[0] + client.regionBaseY * -1421375125 >> 13);
				if (-1 != player.interactDelay * -1500523149) {
					playerLastUpdate[index] = player.interactDelay * -1500523149;
				} else {
					playerLastUpdate[index] = player.lastInteractDelay * 914646583;
				}

				playerTargetIds[index] = player.overheadColor * 114853969;
				// The slot is freed now, and updatePlayerList moves the index to the outside list
				// at the end of the packet.
				client.players[index] = null;
				// An optional bit lets the same stream continue with an outside-player update for
				// this index.
				if (reader.readBits(1, -1287636565) != 0) {
					CodecUtils.updateExternalPlayer(reader, index, 633785452);
				}

			}
		} else {
			if (1 == update) {
				// one-tile step in one of eight directions
				int direction = reader.readBits(3, -727450446);
				int x = player.pathX[0];
				int y = player.pathY[0];
				// Direction codes walk the eight neighbours row by row: 0 is (-1,-1), 1 is (0,-1),
				// 2 is (+1,-1), 3 is (-1,0), 4 is (+1,0), 5 is (-1,+1), 6 is (0,+1) and 7 is
				// (+1,+1).
				if (direction == 0) {
					--x;
					--y;
				} else if (direction == 1) {
					--y;
				} else if (direction == 2) {
					++x;
					--y;
				} else if (3 == direction) {
					--x;
				} else if (4 == direction) {
					++x;
				} else if (5 == direction) {
					--x;
					++y;
				} else if (direction == 6) {
					++y;
				} else if (7 == direction) {
					++x;
					++y;
				}

				// For the local player whose fine x or y is below 1536 or at least 11776 (tiles 12
				// to 91 at 128 units per tile), the step becomes a teleport instead of a walk.
				if (index == client.localPlayerIndex * -1049273929 && (player.x * 447826103 < 1536 || player.y * 577677539 < 1536
						|| player.x * 447826103 >= 11776 || player.y * 577677539 >= 11776)) {
					player.teleportTo(x, y, -61488719);
					player.dirty = false;
				} else if (hasExtendedInfo != 0) {
					// The step is only cached here; applyPlayerInfo reads cachedCombat and
					// cachedLevel back when it finishes this player's block.
					player.dirty = true;
					player.cachedCombat = x * -24031445;
					player.cachedLevel = y * -864306749;
				} else {
					player.dirty = false;
					player.setDestination(x, y, playerMoveTypes[index], -769446359);
				}

			} else if (update == 2) {
				// two-tile step in one of sixteen directions
				int direction = reader.readBits(4, -18875864);
				int x = player.pathX[0];
				int y = player.pathY[0];
				// The sixteen codes walk the ring of two-tile offsets row by row from (-2,-2): 0
				// to 4 along y-2, 5 and 6 at y-1, 7 and 8 at y, 9 and 10 at y+1, and 11 to 15
				// along y+2.
				if (direction == 0) {
					x -= 2;
					y -= 2;
				} else if (direction == 1) {
					--x;
					y -= 2;
				} else if (direction == 2) {
					y -= 2;
				} else if (3 == direction) {
					++x;
					y -= 2;
				} else if (4 == direction) {
					x += 2;
					y -= 2;
				} else if (direction == 5) {
					x -= 2;
					--y;
				} else if (direction == 6) {
					x += 2;
					--y;
				} else if (7 == direction) {
					x -= 2;
				} else if (8 == direction) {
					x += 2;
				} else if (direction == 9) {
					x -= 2;
					++y;
				} else if (10 == direction) {
					x += 2;
					++y;
				} else if (11 == direction) {
					x -= 2;
					y += 2;
				} else if (direction == 12) {
					--x;
					y += 2;
				} else if (direction == 13) {
					y += 2;
				} else if (direction == 14) {
					++x;
					y += 2;
				} else if (direction == 15) {
					x += 2;
					y += 2;
				}

				if (client.localPlayerIndex * -1049273929 == index && (player.x * 447826103 < 1536 || player.y * 577677539 < 1536
						|| player.x * 447826103 >= 11776 || player.y * 577677539 >= 11776)) {
					player.teleportTo(x, y, -1100927142);
					player.dirty = false;
				} else if (hasExtendedInfo != 0) {
					player.dirty = true;
					player.cachedCombat = x * -24031445;
					player.cachedLevel = y * -864306749;
				} else {
					player.dirty = false;
					player.setDestination(x, y, playerMoveTypes[index], -1322755008);
				}

			} else {
				if (reader.readBits(1, -2012111571) == 0) {
					// relative move by signed 5-bit offsets
					int bits = reader.readBits(12, -1927350995);
					int topBits = bits >> 10;
					int rawX = bits >> 5 & 31;
					int rawY = bits & 31;
					// Each field maps to -16..15. Example: bits 1987 split into top 1, rawX 30 and
					// rawY 3, so dx is -2 and dy is 3.
					int dx = rawX > 15 ? rawX - 32 : rawX;
					int dy = rawY > 15 ? rawY - 32 : rawY;
					int x = dx + player.pathX[0];
					int y = dy + player.pathY[0];
					if (index == client.localPlayerIndex * -1049273929 && (player.x * 447826103 < 1536 || player.y * 577677539 < 1536
							|| player.x * 447826103 >= 11776 || player.y * 577677539 >= 11776)) {
						player.teleportTo(x, y, 1214980854);
						player.dirty = false;
					} else if (hasExtendedInfo != 0) {
						player.dirty = true;
						player.cachedCombat = x * -24031445;
						player.cachedLevel = y * -864306749;
					} else {
						player.dirty = false;
						player.setDestination(x, y, playerMoveTypes[index], -1539977283);
					}

					// animationStart wraps within 0..3. For the local player it is mirrored into
					// MenuActionType.currentPlane.
					player.animationStart = (byte) (player.animationStart * 1187195037 + topBits & 3) * 667721141;
					if (client.localPlayerIndex * -1049273929 == index) {
						MenuActionType.currentPlane = player.animationStart * 379710541;
					}

				} else {
					// move by wrapped 14-bit offsets
					int bits = reader.readBits(30, 778497918);
					int topBits = bits >> 28;
					// Adds the 14-bit field to the absolute tile and masks to 14 bits, so large
					// fields act as negative steps. Example: absolute X 3200 plus 16380 wraps to
					// 3196, a move of -4.
					int absoluteX = (bits >> 14 & 16383) + (GameWorld.regionBaseX * -1984383565 + player.pathX[0]) & 16383;
					int absoluteY = (bits & 16383) + (player.pathY[0] + client.regionBaseY * -1421375125) & 16383;
					if (client.localPlayerIndex * -1049273929 == index && (player.x * 447826103 < 1536 || player.y * 577677539 < 1536
							|| player.x * 447826103 >= 11776 || player.y * 577677539 >= 11776)) {
						player.teleportTo(absoluteX - GameWorld.regionBaseX * -1984383565, absoluteY - client.regionBaseY * -1421375125, -793607163);
						player.dirty = false;
					} else if (hasExtendedInfo != 0) {
						player.dirty = true;
						player.cachedCombat = (absoluteX - GameWorld.regionBaseX * -1984383565) * -24031445;
						player.cachedLevel = (absoluteY - client.regionBaseY * -1421375125) * -864306749;
					} else {
						player.dirty = false;
						player.setDestination(absoluteX - GameWorld.regionBaseX * -1984383565, absoluteY - client.regionBaseY * -1421375125, playerMoveTypes[index], -1775506230);
					}

					// The top 2 bits add to animationStart modulo 4.
					player.animationStart = (byte) (player.animationStart * 1187195037 + topBits & 3) * 667721141;
					if (index == client.localPlayerIndex * -1049273929) {
						MenuActionType.currentPlane = player.animationStart * 379710541;
					}

				}
			}
		}
	}

	/**
	 * Scales the low 7 bits of speed by scale/128, clamps them to 2..126 and keeps bits 7 to 15.
	 * Example: speed 448 with scale 192 gives 64 * 192 / 128 = 96, so the result is 384 + 96 =
	 * 480. A speed of -1 returns 12345678. Both that case and clamping above 126 need guard to be
	 * -1515481571; otherwise IllegalStateException is thrown and wrapped by Errors.wrap.
	 */
	static final int scaleMovementSpeed(int speed, int scale, int guard) {
		try {
			if (-1 != speed) {
				int masked = (speed & 127) * scale / 128;

				if (masked < 2) {
					masked = 2;
				} else if (masked > 126) {
					if (guard != -1515481571) {
						throw new IllegalStateException();
					}

					masked = 126;
				}

				return (speed & 0xff80) + masked;
			} else {
				if (guard == -1515481571) {

					return 12345678;
				}

				try {
					throw new IllegalStateException();
				} catch (RuntimeException e) {
					throw e;
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "cn.p(" + ')');
		}
	}

	/**
	 * Same decoding as readSkipCount; only the second readBits arguments differ.
	 */
	static int readSkipCountB(IsaacBitBuffer reader) {
		int type = reader.readBits(2, -627968345);
		int value;
		if (type == 0) {
			value = 0;
		} else {
			int bitCount;
			int check;
			if (type == 1) {

				bitCount = 5;
				check = -1421399324;
			} else if (2 == type) {
				bitCount = 8;
				check = 5902523;
			} else {
				bitCount = 11;
				check = -1019774190;
			}

			value = reader.readBits(bitCount, check);
		}

		return value;
	}

	/**
	 * Reads the same groups in the same order as applyPlayerInfo, with single-bit gates: 2048 for
	 * the target group, 32 for hitsplats and health bars, 256 for forced movement and 512 for the
	 * movement override. 65535 resets targetIndex and maps a queued spawn id to -1. A health-bar
	 * offset of 32767 removes the bar, and minFlag 127 turns the cached destination into a
	 * teleport.
	 */
	static final void applyPlayerInfoLegacy(IsaacBitBuffer reader, int index, Actor2 player, int flags) {
		byte minFlag = ModeFlag.NEGATIVE.value;

		int len;
		if ((flags & 1024) != 0) {
			player.spawnX = (client.baseOffset * -2058959797 + reader.readUShort(-1554888558)) * 1681993697;
			player.spawnY = (client.baseOffset * -2058959797 + reader.readInt((byte) 0)) * 536772183;
			player.spawnPlane = reader.readByteAdd(285617920);
			player.spawnDelay = reader.readUByteChecked((byte) 0);
			player.spawnDuration = reader.readByteSub(608108518);
			player.spawnFlag = (byte) reader.readUByteChecked((byte) 28);
		}

		if ((flags & 4) != 0) {
			len = reader.readUnsignedByteSub(1963653347);
			byte[] bytes = new byte[len];
			Buffer2 buf = new Buffer2(bytes);
			reader.readBytesReversed(bytes, 0, len, -1640541886);
			playerSyncBuffers[index] = buf;
			player.readPlayer(buf, -1487580165);
		}

		if ((flags & 8) != 0) {
			int chatInfo = reader.readUShort(-9751265);
			PlayerType playerType = (PlayerType) MathUtil2.findById(PlayerType.values(),
					reader.readUnsignedByteAdd((byte) -27),
					1368123896);
			boolean autoChat;
			if (reader.readUByteChecked((byte) 94) == 1) {
				autoChat = true;
			} else {
				autoChat = false;
			}

			int chatLength = reader.readUByteChecked((byte) 63);
			int oldPosition = reader.position * -612074329;
			if (player.rsName != null && player.composition != null) {
				boolean renameable = !playerType.tradeable || !MapElementDef.clientHandle
						.containsIgnore(player.rsName);
				if (renameable && client.pendingUpdates * -828403509 == 0 && !player.hidden) {
					sharedBuffer.offset = 0;
					reader.readBytes(sharedBuffer.array, 0, chatLength, -439611301);
					sharedBuffer.offset = 0;
					String text = FontBase.normalize(GameWorld.decodeString(IntLongEntry.readString(sharedBuffer,
							(byte) -22),
							-744205519));
					player.chatText = text.trim();
					player.chatColor = (chatInfo >> 8) * 929305521;
					player.chatEffect = (chatInfo & 255) * 1756910457;
					player.chatTimer = 1163767658;
					player.chatAutoMod = autoChat;
					// Filtered only for players other than the local one, with a tradeable type,
					// when client.chatFilter is set and the lowercased text does not contain it.
					player.chatFiltered =
							HeaderBuilder.sharedClient != player && playerType.tradeable
									&& "" != client.chatFilter
									&& text.toLowerCase().indexOf(client.chatFilter) == -1;
					// Example: a members type with the auto byte equal to 1 posts as chat type 91
					// and a non-members type as 90; without the auto byte they post as 1 and 2.
					int chatType = playerType.members ? (autoChat ? 91 : 1) : (autoChat ? 90 : 2);
					String prefix;
					int prefixId;
					if (playerType.modIcon * -940748969 != -1) {
						prefix = MarkupText.imageTag(playerType.modIcon * -940748969)
								+ player.rsName.getFormatted((short) 13765);
						prefixId = 820111240;
					} else {
						prefix = player.rsName.getFormatted((short) 15481);
						prefixId = 712234315;
					}

					ChatMessages.sendMessage(chatType, prefix, text, prefixId);
				}
			}

			// skip the chat payload whether or not it was shown
			reader.position = (chatLength + oldPosition) * 1441360663;
		}

		if ((flags & 16384) != 0) {
			playerMoveTypes[index] = (ModeFlag) MathUtil2.findById(new ModeFlag[]{
							ModeFlag.ONE,
							ModeFlag.NEGATIVE,
							ModeFlag.TWO,
							ModeFlag.ZERO
					},
					reader.readUByteChecked((byte) 0), 1470514711);
		}

		if ((flags & 4096) != 0) {
			for (int i = 0; i < 3; ++i) {
				player.labels[i] = reader.readString(2119006832);
			}
		}

		if ((flags & 128) != 0) {
			player.interactDelay = reader.readUShort(2120833297) * -1647880261;
			if (player.pathLength * -1498527701 == 0) {
				player.lastInteractDelay = player.interactDelay * 257666213;
				player.interactDelay = 1647880261;
			}
		}

		if ((flags & 2048) != 0) {
			player.targetIndex = reader.readUShortAlt2() * 3113101;
			int targetBits = reader.readIntBEChecked(-353043483);
			// Example: an int of 0x00030010 gives a high half of 3 for targetSlot and a low half
			// of 16, which is added to client.baseOffset for targetCount.
			player.targetSlot = (targetBits >> 16) * 2115151695;
			player.targetCount = (client.baseOffset * -2058959797 + (targetBits & 65535)) * 1463163943;
			player.targetTimerA = 0;
			player.targetTimerB = 0;
			if (player.targetCount * -1617063017 > client.baseOffset * -2058959797) {
				player.targetTimerA = -122204777;
			}

			if (player.targetIndex * 600195653 == 65535) {
				player.targetIndex = -3113101;
			}
		}

		if ((flags & 1) != 0) {
			player.chatText = reader.readString(2052193792);
			String text;
			String name;
			int id;
			if (player.chatText.charAt(0) == '~') {
				player.chatText = player.chatText.substring(1);
				text = player.rsName.getFormatted((short) 20533);
				name = player.chatText;
				id = -1008227952;
				ChatMessages.sendMessage(2, text, name, id);
			} else if (HeaderBuilder.sharedClient == player) {
				text = player.rsName.getFormatted((short) 2743);
				name = player.chatText;
				id = -981599851;
				ChatMessages.sendMessage(2, text, name, id);
			}

			player.chatAutoMod = false;
			player.chatColor = 0;
			player.chatEffect = 0;
			player.chatTimer = 1163767658;
		}

		if ((flags & 2) != 0) {
			int targetOut = reader.readUShortAlt2();
			PendingSpawn.queueSpawn(player, 65535 == targetOut ? -1 : targetOut, reader.readUByteChecked((byte) 61),
					(byte) -28);
		}

		if ((flags & 32) != 0) {
			int hitsplatCount = reader.readUnsignedByteSub(1963653347);
			int p1;
			int p2;
			int p3;
			int p4;
			if (hitsplatCount > 0) {
				for (int i = 0; i < hitsplatCount; ++i) {
					int hitsplat = reader.readSmartShort(1143373617);
					if (32767 == hitsplat) {
						hitsplat = reader.readSmartShort(556956102);
						p1 = reader.readSmartShort(114239034);
						p2 = reader.readSmartShort(1435179951);
						p3 = reader.readSmartShort(877721153);
					} else if (hitsplat != 32766) {
						p1 = reader.readSmartShort(241068269);
						p2 = -1;
						p3 = -1;
					} else {
						hitsplat = -1;
						p1 = -1;
						p2 = -1;
						p3 = -1;
					}

					p4 = reader.readSmartShort(685496643);
					player.addHitSplat(hitsplat, p1, p2, p3, client.baseOffset * -2058959797, p4, 1827311089);
				}
			}

			int graphicCount = reader.readUByteChecked((byte) 1);
			if (graphicCount > 0) {
				for (int i = 0; i < graphicCount; ++i) {
					int hitsplat = reader.readSmartShort(410921775);
					int cycleOffset = reader.readSmartShort(162722414);
					// 32767 is the reserved offset that removes the bar with this id instead of
					// reading more values.
					if (cycleOffset != 32767) {
						p1 = reader.readSmartShort(342127992);
						p2 = reader.readUnsignedByteSub(1963653347);
						p3 = cycleOffset > 0 ? reader.readUnsignedByteSub(1963653347) : p2;
						player.addHealthBar(hitsplat, client.baseOffset * -2058959797, cycleOffset, p1, p2, p3, (byte) 84);
					} else {
						player.removeHealthBar(hitsplat, -1994334073);
					}
				}
			}
		}

		if ((flags & 256) != 0) {
			player.exactMoveStartX = reader.readByteRaw(1042503116) * -1180621451;
			player.exactMoveStartY = reader.readByteSub(608108518) * 1858124535;
			player.exactMoveEndX = reader.readByteAdd(1302753773) * -1662827097;
			player.exactMoveEndY = reader.readUByteChecked((byte) 0) * 882126773;
			player.exactMoveStartCycle = (reader.readUShort(-739263920) + client.baseOffset * -2058959797) * 761784759;
			player.exactMoveEndCycle = (reader.readUShortAlt2() + client.baseOffset * -2058959797) * 34313491;
			player.exactMoveDirection = reader.readUShortAlt2() * -258229737;
			if (player.dirty) {
				player.exactMoveStartX += player.cachedCombat * -2078798369;
				player.exactMoveStartY += player.cachedLevel * -1948929347;
				player.exactMoveEndX += player.cachedCombat * -1599421067;
				player.exactMoveEndY += player.cachedLevel * 80240935;
				player.pathLength = 0;
			} else {
				player.exactMoveStartX += player.pathX[0] * -1180621451;
				player.exactMoveStartY += player.pathY[0] * 1858124535;
				player.exactMoveEndX += player.pathX[0] * -1662827097;
				player.exactMoveEndY += player.pathY[0] * 882126773;
				player.pathLength = -1329056125;
			}

			player.updateCounter = 0;
		}

		if ((flags & 512) != 0) {
			minFlag = reader.readByteSub(608108518);
		}

		int colorMask;
		if ((flags & 16) != 0) {
			player.overheadColor = reader.readUShort(-291265546) * 1191035057;
			// The colour is 16 or 24 bits wide depending on SizeSpec.initialized; the all-ones
			// value for that width, 65535 or 16777215, is replaced by the sentinel.
			if (SizeSpec.initialized) {
				player.overheadColor += (reader.readUByteChecked((byte) 0) << 16) * 1191035057;
				colorMask = 16777215;
			} else {
				colorMask = 65535;
			}

			if (player.overheadColor * 114853969 == colorMask) {
				player.overheadColor = -1191035057;
			}
		}

		if (player.dirty) {
			if (minFlag == 127) {
				player.teleportTo(player.cachedCombat * 1741092739, player.cachedLevel * -1197474069, -426325192);
			} else {
				ModeFlag moveType = minFlag != ModeFlag.NEGATIVE.value ?
						(ModeFlag) MathUtil2.findById(new ModeFlag[]{
										ModeFlag.ONE,
										ModeFlag.NEGATIVE,
										ModeFlag.TWO,
										ModeFlag.ZERO
								},
								minFlag, 1392335515) : playerMoveTypes[index];
				player.setDestination(player.cachedCombat * 1741092739, player.cachedLevel * -1197474069, moveType, -2073859046);
			}

		}
	}

	/**
	 * Same packet framing as readExtendedInfo: the bit section goes through updatePlayerList, one
	 * flag set per collected index goes through applyActorUpdate, and a length check throws with
	 * the consumed and expected byte counts.
	 */
	static final void readPlayerSpawnOrMove(IsaacBitBuffer reader, int packetLen) {
		int start = reader.position * -612074329;
		int i = 0;
		extendedInfoCount = 0;
		updatePlayerList(reader);

		for (; i < extendedInfoCount * -542142145; ++i) {
			int id = extendedInfoIndices[i];
			Actor2 player = client.players[id];
			int flags = reader.readUByteChecked((byte) 0);
			// a set 0x40 bit means a second flag byte follows
			if ((flags & 64) != 0) {
				flags += reader.readUByteChecked((byte) 0) << 8;
			}

			HitSplatDefinition.applyActorUpdate(reader, id, player, flags, (byte) -72);
		}

		if (packetLen != reader.position * -612074329 - start) {
			throw new RuntimeException(reader.position * -612074329 - start + " " + packetLen);
		}
	}

	/**
	 * Same decoding as readSkipCount; only the second readBits arguments differ.
	 */
	static int readSkipCountC(IsaacBitBuffer reader) {
		int type = reader.readBits(2, -1669279415);
		int value;
		if (type == 0) {
			value = 0;
		} else {
			int bitCount;
			int check;
			if (type == 1) {
				bitCount = 5;
				check = -1280603295;
			} else if (2 == type) {
				bitCount = 8;
				check = -323789956;
			} else {
				bitCount = 11;
				check = -1238049154;
			}

			value = reader.readBits(bitCount, check);
		}

		return value;
	}

	/**
	 * Same decoding as readPlayerMovement, including the step tables and the edge-teleport rule
	 * for the local player; only the extra arguments passed to reader and actor calls differ.
	 */
	static void readPlayerMovementLegacy(IsaacBitBuffer reader, int index) {

		int hasExtendedInfo;
		if (reader.readBits(1, 532340473) == 1) {
			hasExtendedInfo = 1;
		} else {
			hasExtendedInfo = 0;
		}

		if (hasExtendedInfo != 0) {
			extendedInfoIndices[(extendedInfoCount += 1383259839) * -542142145 - 1] = index;
		}

		int update = reader.readBits(2, -2072407601);
		Actor2 player = client.players[index];
		if (update == 0) {
			if (hasExtendedInfo != 0) {
				player.dirty = false;
			} else {
				if (client.localPlayerIndex * -1049273929 == index) {
					throw new RuntimeException();
				}

				playerPackedPositions[index] =
						(player.animationStart * 1187195037 << 28) + (GameWorld.regionBaseX * -1984383565 + player.pathX[0] >> 13 << 14)
								+ (player.pathY[0] + client.regionBaseY * -1421375125 >> 13);
				if (-1 != player.interactDelay * -1500523149) {
					playerLastUpdate[index] = player.interactDelay * -1500523149;
				} else {
					playerLastUpdate[index] = player.lastInteractDelay * 914646583;
				}

				playerTargetIds[index] = player.overheadColor * 114853969;
				client.players[index] = null;
				if (reader.readBits(1, -611497396) != 0) {
					CodecUtils.updateExternalPlayer(reader, index, -1277270244);
				}

			}
		} else {
			if (1 == update) {
				// one-tile step in one of eight directions
				int direction = reader.readBits(3, -854370112);
				int x = player.pathX[0];
				int y = player.pathY[0];
				if (direction == 0) {
					--x;
					--y;
				} else if (direction == 1) {
					--y;
				} else if (direction == 2) {
					++x;
					--y;
				} else if (3 == direction) {
					--x;
				} else if (4 == direction) {
					++x;
				} else if (5 == direction) {
					--x;
					++y;
				} else if (direction == 6) {
					++y;
				} else if (7 == direction) {
					++x;
					++y;
				}

				if (index == client.localPlayerIndex * -1049273929 && (player.x * 447826103 < 1536 || player.y * 577677539 < 1536
						|| player.x * 447826103 >= 11776 || player.y * 577677539 >= 11776)) {
					player.teleportTo(x, y, 2077901336);
					player.dirty = false;
				} else if (hasExtendedInfo != 0) {
					player.dirty = true;
					player.cachedCombat = x * -24031445;
					player.cachedLevel = y * -864306749;
				} else {
					player.dirty = false;
					player.setDestination(x, y, playerMoveTypes[index], -1926939208);
				}

			} else if (update == 2) {
				// two-tile step in one of sixteen directions
				int direction = reader.readBits(4, 495684408);
				int x = player.pathX[0];
				int y = player.pathY[0];
				if (direction == 0) {
					x -= 2;
					y -= 2;
				} else if (direction == 1) {
					--x;
					y -= 2;
				} else if (direction == 2) {
					y -= 2;
				} else if (3 == direction) {
					++x;
					y -= 2;
				} else if (4 == direction) {
					x += 2;
					y -= 2;
				} else if (direction == 5) {
					x -= 2;
					--y;
				} else if (direction == 6) {
					x += 2;
					--y;
				} else if (7 == direction) {
					x -= 2;
				} else if (8 == direction) {
					x += 2;
				} else if (direction == 9) {
					x -= 2;
					++y;
				} else if (10 == direction) {
					x += 2;
					++y;
				} else if (11 == direction) {
					x -= 2;
					y += 2;
				} else if (direction == 12) {
					--x;
					y += 2;
				} else if (direction == 13) {
					y += 2;
				} else if (direction == 14) {
					++x;
					y += 2;
				} else if (direction == 15) {
					x += 2;
					y += 2;
				}

				if (client.localPlayerIndex * -1049273929 == index && (player.x * 447826103 < 1536 || player.y * 577677539 < 1536
						|| player.x * 447826103 >= 11776 || player.y * 577677539 >= 11776)) {
					player.teleportTo(x, y, -580767667);
					player.dirty = false;
				} else if (hasExtendedInfo != 0) {
					player.dirty = true;
					player.cachedCombat = x * -24031445;
					player.cachedLevel = y * -864306749;
				} else {
					player.dirty = false;
					player.setDestination(x, y, playerMoveTypes[index], -913660234);
				}

			} else {
				if (reader.readBits(1, -2086533026) == 0) {
					// relative move by signed 5-bit offsets
					int bits = reader.readBits(12, -1668680832);
					int topBits = bits >> 10;
					int rawX = bits >> 5 & 31;
					int rawY = bits & 31;
					int dx = rawX > 15 ? rawX - 32 : rawX;
					int dy = rawY > 15 ? rawY - 32 : rawY;
					int x = dx + player.pathX[0];
					int y = dy + player.pathY[0];
					if (index == client.localPlayerIndex * -1049273929 && (player.x * 447826103 < 1536 || player.y * 577677539 < 1536
							|| player.x * 447826103 >= 11776 || player.y * 577677539 >= 11776)) {
						player.teleportTo(x, y, -256181380);
						player.dirty = false;
					} else if (hasExtendedInfo != 0) {
						player.dirty = true;
						player.cachedCombat = x * -24031445;
						player.cachedLevel = y * -864306749;
					} else {
						player.dirty = false;
						player.setDestination(x, y, playerMoveTypes[index], -1634786125);
					}

					player.animationStart = (byte) (player.animationStart * 1187195037 + topBits & 3) * 667721141;
					if (client.localPlayerIndex * -1049273929 == index) {
						MenuActionType.currentPlane = player.animationStart * 379710541;
					}

				} else {
					// move by wrapped 14-bit offsets
					int bits = reader.readBits(30, -1438588543);
					int topBits = bits >> 28;
					int absoluteX = (bits >> 14 & 16383) + (GameWorld.regionBaseX * -1984383565 + player.pathX[0]) & 16383;
					int absoluteY = (bits & 16383) + (player.pathY[0] + client.regionBaseY * -1421375125) & 16383;
					if (client.localPlayerIndex * -1049273929 == index && (player.x * 447826103 < 1536 || player.y * 577677539 < 1536
							|| player.x * 447826103 >= 11776 || player.y * 577677539 >= 11776)) {
						player.teleportTo(absoluteX - GameWorld.regionBaseX * -1984383565, absoluteY - client.regionBaseY * -1421375125, 839272488);
						player.dirty = false;
					} else if (hasExtendedInfo != 0) {
						player.dirty = true;
						player.cachedCombat = (absoluteX - GameWorld.regionBaseX * -1984383565) * -24031445;
						player.cachedLevel = (absoluteY - client.regionBaseY * -1421375125) * -864306749;
					} else {
						player.dirty = false;
						player.setDestination(absoluteX - GameWorld.regionBaseX * -1984383565, absoluteY - client.regionBaseY * -1421375125, playerMoveTypes[index], -2137327813);
					}

					player.animationStart = (byte) (player.animationStart * 1187195037 + topBits & 3) * 667721141;
					if (index == client.localPlayerIndex * -1049273929) {
						MenuActionType.currentPlane = player.animationStart * 379710541;
					}

				}
			}
		}
	}

	/**
	 * Unpacks the entry at id in ViewportMouseData.packedEntries; an out-of-range id or other
	 * runtime failure is rethrown through Errors.wrap.
	 */
	public static int getPlayerSlot(int id, byte guard) {
		try {
			return PackedValues.unpack(ViewportMouseData.packedEntries[id]);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "cn.v(" + ')');
		}
	}

	/**
	 * Queues a ServerRequest carrying id as its hash, plus the sink and cache, then calls
	 * ByteWorker.ensureWorkerThread. The append holds the lock on ByteWorker.pendingQueue itself,
	 * so concurrent callers do not interleave inside addLastNode. The request is already queued
	 * when the worker is checked.
	 */
	static void queuePlayerEvent(int id, PageSource sink, Archive cache, int sessionId) {
		try {
			ServerRequest request = new ServerRequest();
			request.op = 1340574251;
			request.hash = id;
			request.sink = sink;
			request.cache = cache;
			synchronized (ByteWorker.pendingQueue) {
				ByteWorker.pendingQueue.addLastNode(request);
			}

			ByteWorker.ensureWorkerThread();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "cn.w(" + ')');
		}
	}

	/**
	 * Decodes one outside player's update from the bit stream. Type 0 brings the player back as a
	 * new Actor2 at the coarse position plus 13-bit offsets and returns true. Types 1 to 3 only
	 * adjust playerPackedPositions and return false. Type 0 throws if an actor is already present
	 * at the index.
	 */
	static boolean readPlayerSpawnOrMoveFlag(IsaacBitBuffer reader, int index) {
		int type = reader.readBits(2, -2086482439);
		if (type == 0) {
			// An optional nested outside update is read before the position, as in
			// readPlayerMovement's removal path.
			if (reader.readBits(1, -1149598077) != 0) {
				CodecUtils.updateExternalPlayer(reader, index, -1166561365);
			}

			int x = reader.readBits(13, -259203917);
			int y = reader.readBits(13, 1171124588);
			if (reader.readBits(1, -472787180) == 1) {
				extendedInfoIndices[(extendedInfoCount += 1383259839) * -542142145 - 1] = index;
			}

			if (client.players[index] != null) {
				throw new RuntimeException();
			} else {
				Actor2[] players = client.players;

				Actor2 player = new Actor2();
				players[index] = player;
				player.playerId = index * 1731488699;
				if (playerSyncBuffers[index] != null) {
					player.readPlayer(playerSyncBuffers[index], -936301409);
				}

				// Values saved at removal are restored, so the actor resumes its last-update
				// value, overhead value, movement type and animationStart.
				player.lastInteractDelay = playerLastUpdate[index] * -991547513;
				player.overheadColor = playerTargetIds[index] * 1191035057;
				int packed = playerPackedPositions[index];
				player.moveTypes[0] = playerMoveTypes[index];
				player.animationStart = (byte) (packed >> 28) * 667721141;
				// The absolute tile is coarse X << 13 plus the 13-bit offset, then made
				// region-relative. Example: coarse X 2 and offset 100 give 16484 before the region
				// base is subtracted.
				player.teleportTo(((packed >> 14 & 255) << 13) + x - GameWorld.regionBaseX * -1984383565,
						y + ((packed & 255) << 13) - client.regionBaseY * -1421375125, -587116204);
				player.dirty = false;
				return true;
			}
		} else if (1 == type) {
			int delta = reader.readBits(2, -1315353783);
			int packed = playerPackedPositions[index];
			// Adds a 2-bit delta to bits 28-29 modulo 4 and keeps the low 28 bits.
			playerPackedPositions[index] = ((delta + (packed >> 28) & 3) << 28) + (packed & 268435455);
			return false;
		} else if (2 == type) {
			int bits = reader.readBits(5, -1974040615);
			// The low 3 bits pick one of the eight coarse neighbours, with the same codes as a
			// one-tile step; the upper 2 bits add to the top field modulo 4.
			int direction = bits & 7;
			int packed = playerPackedPositions[index];
			int tileDistance = (packed >> 28) + (bits >> 3) & 3;
			int regionX = packed >> 14 & 255;
			int regionY = packed & 255;
			if (direction == 0) {
				--regionX;
				--regionY;
			}

			if (1 == direction) {
				--regionY;
			}

			if (2 == direction) {
				++regionX;
				--regionY;
			}

			if (3 == direction) {
				--regionX;
			}

			if (4 == direction) {
				++regionX;
			}

			if (direction == 5) {
				--regionX;
				++regionY;
			}

			if (6 == direction) {
				++regionY;
			}

			if (direction == 7) {
				++regionX;
				++regionY;
			}

			playerPackedPositions[index] = regionY + ((tileDistance << 28) + (regionX << 14));
			return false;
		} else {
			int bits = reader.readBits(18, -508487036);
			int packed = playerPackedPositions[index];
			// Each field gets its own wrapped delta: bits 16-17 add to the top field modulo 4,
			// bits 8-15 to coarse X modulo 256, and bits 0-7 to coarse Y modulo 256. Example: top
			// 1, X 50, Y 255 with deltas 2, 3 and 1 becomes top 3, X 53, Y 0.
			playerPackedPositions[index] = (((packed >> 14) + (bits >> 8 & 255) & 255) << 14) + (((bits >> 16) + (packed >> 28) & 3) << 28)
					+ (packed + (bits & 255) & 255);
			return false;
		}
	}
}
