/*
 * Caches and decodes definitions that control how a hit indicator is drawn, and decodes per-actor
 * update blocks from the network buffer. loadDefinition checks a static cache keyed by index. On a
 * miss it reads a file from the config archive and feeds it to readAllFields, which hands each
 * opcode byte to readField until a zero byte. The sprite and model getters resolve stored ids
 * through shared static caches and load from the static archives on a miss. The getChild methods
 * turn a varbit or varp value into the index of another definition. applyActorUpdate walks an
 * update mask and copies movement, appearance, chat, hitsplat, health bar, spot animation and
 * interaction data onto an Actor2.
 */
package unnamed;

import net.runelite.rs.api.RSHitSplatDefinition;

public class HitSplatDefinition extends BaseDefinition implements RSHitSplatDefinition {

	/**
	 * Shifted right by 11 this gives 32, the config archive group that both loaders read from.
	 * getSpriteF also throws once its argument reaches this value.
	 */
	public static final int MAX_ID = 65536;
	public static final int FLAG_ONE = 1;
	static final int SPECIAL_LIMIT = 1536;
	/**
	 * These archives are static and shared by every instance. Model getters read from both
	 * archives and sprite getters read only from spriteArchive, so both must be assigned before
	 * any getter runs.
	 */
	public static Archive modelArchive;
	public static Archive spriteArchive;
	/**
	 * Each field keeps its initializer value unless readField meets the opcode that sets it.
	 */
	int modelId = 308029361;
	public int colorValue = 277671447;
	public int width = 448576890;
	int spriteId = 602651917;
	int spriteIdB = 1418411631;
	int spriteIdC = -1962441433;
	int spriteIdD = 703740419;
	public int count = 0;
	public int extra = 0;
	public int angle = -1082492815;
	/**
	 * Template used by formatText. It stays empty unless opcode 8 supplies a string.
	 */
	String text = "";
	public int offset = 0;
	public int opacity = 626350667;
	int varbitId = -1130989111;
	int varpId = 1033343535;
	/**
	 * Definitions keyed by index, created with capacity 64. A definition is inserted even when the
	 * archive had no bytes, so a later lookup returns that default instance without reading the
	 * archive again.
	 */
	public static EvictingNodeHashTable definitionCache = new EvictingNodeHashTable(64);
	/**
	 * One cache serves every sprite getter and is keyed only by sprite id. Any sprite ids that are
	 * equal, across fields or across definitions, share one entry.
	 */
	public static EvictingNodeHashTable spriteCache = new EvictingNodeHashTable(64);
	/**
	 * Models keyed by modelId, created with capacity 20.
	 */
	public static EvictingNodeHashTable modelCache = new EvictingNodeHashTable(20);
	/**
	 * Set by opcode 17 or 18 to count+1 child indices followed by one default slot. It is null
	 * until one of those opcodes is read, and the getChild methods index it without a null check.
	 */
	public int[] childIds;

	HitSplatDefinition() {
	}

	/**
	 * Returns the cached definition for index, or decodes, caches and returns a new one. Repeated
	 * calls with the same index return the same instance while it stays in the cache.
	 */
	public static HitSplatDefinition loadDefinition(int index) {
		EvictingNodeHashTable cache = HitSplatDefinition.definitionCache;
		long key = index;
		HitSplatDefinition cached = (HitSplatDefinition) cache.getAndTouch(key);
		if (cached != null) {
			return cached;
		} else {
			// The group is MAX_ID >> 11 = 32 and the file is index. A null result leaves every
			// field at its initializer value.
			byte[] bytes = TextModel.configArchive.getFile(HitSplatDefinition.MAX_ID >> 11, index, (byte) 1);
			HitSplatDefinition definition = new HitSplatDefinition();
			if (bytes != null) {
				// A guard of -31 is below 12, so readAllFields returns normally when it reaches
				// the terminating zero.
				definition.readAllFields(new Buffer2(bytes), (byte) -31);
			}

			HitSplatDefinition.definitionCache.putNode(definition, key);
			return definition;
		}
	}

	/**
	 * Decodes one actor's update blocks in a fixed order of mask bits: 1024, 4, 8, 16384, 4096,
	 * 128, 2048, 1, 2, 32, 256, 512, 16, then applies a teleport or destination when player.dirty
	 * is set. Every block reads in sequence from the same buffer, so reordering a block or
	 * dropping one read shifts every later field. With return_arg at 4 or more, most present
	 * blocks throw IllegalStateException or return early. Any RuntimeException is rewrapped by
	 * Errors.wrap.
	 */
	static final void applyActorUpdate(IsaacBitBuffer buffer, int id, Actor2 player, int updateFlags, byte return_arg) {
		try {
			byte teleportMode;
			int extraBytes;
			ModeFlag mode;
			PlayerType playerType;
			int colorEffectByte;
			boolean trusted;
			// This stays at NEGATIVE unless flag 512 supplies a byte. The dirty branch at the end
			// then uses the move type stored for this id instead.
			teleportMode = ModeFlag.NEGATIVE.value;
			if ((updateFlags & 1024) != 0) {
				// Flag 1024: both start values add client.cycle to what is read. The start and end
				// cycles, facing and flags follow as single bytes.
				player.moveStartX = (buffer.readUnsignedShortAdd(-1388391449) + client.cycle * -2058959797) * 1681993697;
				player.moveStartY = (buffer.readShortLEAlt((byte) 0) + client.cycle * -2058959797) * 536772183;
				player.moveStartCycle = buffer.readByteAdd(1596578445);
				player.moveEndCycle = buffer.readNegByteB(68538875);
				player.moveFacing = buffer.readByteSub(608108518);
				player.moveFlags = (byte) buffer.readUnsignedByteNeg((byte) 116);
			}

			if ((updateFlags & 4) != 0) {
				if (return_arg >= 4) {
					throw new IllegalStateException();
				}

				// Flag 4: a length byte, then that many bytes copied into a fresh array. The
				// wrapping buffer is kept per player id in playerSyncBuffers and parsed by
				// readPlayer.
				int length = buffer.readUnsignedByteSub(1963653347);
				byte[] bytes = new byte[length];
				Buffer2 appearance = new Buffer2(bytes);
				buffer.readBytesReversed(bytes, 0, length, -1640541886);
				PlayerManager.playerSyncBuffers[id] = appearance;
				player.readPlayer(appearance, -592163731);
			}

			if ((updateFlags & 8) != 0) {
				if (return_arg >= 4) {
					throw new IllegalStateException();
				}

				// Flag 8: a short whose high byte becomes the text colour and low byte the effect,
				// so 0x0203 gives colour 2 and effect 3. Then come a player-type id, a byte that
				// sets the auto flag only when it equals 1, and the message length.
				colorEffectByte = buffer.readUnsignedShortAdd(-1483194355);
				playerType = (PlayerType) MathUtil2.findById(PlayerType.values(), buffer.readUnsignedByteAdd((byte) -55), 1850068717);
				if (buffer.readUnsignedByteNeg((byte) 117) == 1) {
					if (return_arg >= 4) {
						throw new IllegalStateException();
					}

					trusted = true;
				} else {
					trusted = false;
				}

				extraBytes = buffer.readUnsignedByteNeg((byte) 49);
				// Records where the message bytes start so the position can be set past them after
				// the labelled block, whichever branch ends it.
				int startOffset = buffer.position * -1275301079;
				// The message is only shown when the sender is not ignored and chat is not hidden
				displayMessage: {
					// Display needs a name and a composition. For tradeable player types an
					// ignored name leaves the block. The text is read only when public chat mode
					// is 0 and the player is not hidden.
					if (player.rsName != null) {
						if (return_arg >= 4) {
							return;
						}

						if (player.composition != null) {
							if (playerType.tradeable) {
								if (return_arg >= 4) {
									throw new IllegalStateException();
								}

								if (MapElementDef.clientHandle.containsIgnore(player.rsName)) {
									if (return_arg >= 4) {
										return;
									}

									break displayMessage;
								}
							}

							if (return_arg >= 4) {
								throw new IllegalStateException();
							}

							if (client.publicChatMode * -828403509 == 0) {
								if (return_arg >= 4) {
									throw new IllegalStateException();
								}

								if (!player.hidden) {
									if (return_arg >= 4) {
										return;
									}

									// The shared buffer is rewound before copying and again before
									// decoding, so readString starts at the first copied byte.
									PlayerManager.sharedBuffer.offset = 0;
									buffer.readBytes(PlayerManager.sharedBuffer.array, 0, extraBytes, 1053834090);
									PlayerManager.sharedBuffer.offset = 0;
									String message = FontBase.normalize(TextUtil.formatMessage(IntLongEntry.readString(PlayerManager.sharedBuffer, (byte) -24), 2020584124));
									player.overheadText = message.trim();
									player.overheadTextChanged(-1);
									player.overheadTextColor = (colorEffectByte >> 8) * 929305521;
									player.overheadTextEffect = (colorEffectByte & 255) * 1756910457;
									player.overheadTextCycles = 1163767658;
									player.overheadTextAuto = trusted;
									boolean filtered;
									if (HeaderBuilder.sharedClient != player) {
										if (return_arg >= 4) {
											return;
										}

										if (playerType.tradeable) {
											if (return_arg >= 4) {
												return;
											}

											// Only other players of a tradeable type can be marked
											// filtered. The flag is set when the lowercased
											// message does not contain client.chatFilterText.
											filtered = "" != client.chatFilterText && message.toLowerCase().indexOf(client.chatFilterText) == -1;
										} else {
											filtered = false;
										}
									} else {
										filtered = false;
									}

									player.overheadTextFiltered = filtered;
									// Members player types use 91 when the auto flag is set and 1
									// otherwise. Other types use 90 or 2 for the same two cases.
									int talkAction;
									if (playerType.members) {
										if (return_arg >= 4) {
											throw new IllegalStateException();
										}

										talkAction = trusted ? 91 : 1;
									} else if (trusted) {
										if (return_arg >= 4) {
											throw new IllegalStateException();
										}

										talkAction = 90;
									} else {
										talkAction = 2;
									}

									// A mod icon other than -1 puts an image tag in front of the
									// sender name.
									if (playerType.modIcon * -940748969 != -1) {
										ChatMessages.addMessage(talkAction, MarkupText.imageTag(playerType.modIcon * -940748969) + player.rsName
												.getName((short) 20146), message, 1019470174);
									} else {
										ChatMessages.addMessage(talkAction, player.rsName.getName((short) 32058), message, -563169649);
									}
								}
							}
						}
					}
				}

				// Moves exactly extraBytes past the recorded start, so the stream stays aligned
				// when the message was skipped, filtered or ignored.
				buffer.position = (extraBytes + startOffset) * 1396955417;
			}

			if ((updateFlags & 16384) != 0) {
				if (return_arg >= 4) {
					throw new IllegalStateException();
				}

				// Flag 16384: picks a ModeFlag by the read id from this four-element array and
				// stores it per player id. The dirty branch uses it when no explicit mode arrives
				// through flag 512.
				PlayerManager.playerMoveTypes[id] =
						(ModeFlag) MathUtil2.findById(new ModeFlag[] { ModeFlag.ONE, ModeFlag.NEGATIVE, ModeFlag.TWO, ModeFlag.ZERO }, buffer.readNegByteB(-1272802596), 1737991219);
			}

			int i;
			if ((updateFlags & 4096) != 0) {
				if (return_arg >= 4) {
					throw new IllegalStateException();
				}

				// Flag 4096: exactly three option strings, written to slots 0 to 2.
				for (i = 0; i < 3; ++i) {
					player.playerOptions[i] = buffer.readString(1773308051);
				}
			}

			if ((updateFlags & 128) != 0) {
				if (return_arg >= 4) {
					throw new IllegalStateException();
				}

				// Flag 128: when pathLength is zero, the new id is moved into spotAnimPrev and
				// spotAnimId is reset.
				player.spotAnimId = -1647880261 * buffer.readUnsignedShort(321072866);
				if (player.pathLength * -1498527701 == 0) {
					if (return_arg >= 4) {
						throw new IllegalStateException();
					}

					player.spotAnimPrev = player.spotAnimId * 257666213;
					player.spotAnimId = 1647880261;
				}
			}

			if ((updateFlags & 2048) != 0) {
				if (return_arg >= 4) {
					return;
				}

				// Flag 2048: the int packs two halves. The high 16 bits become spotStart, and the
				// low 16 bits plus the current cycle become spotEnd. At cycle 100, 0x00050010
				// gives start 5 and end 116. spotCycle becomes nonzero only when the end lies
				// after the current cycle, and a code of 65535 is reset.
				player.spotAnimCode = buffer.readUShortAlt2() * 3113101;
				player.spotAnimationChanged(-1);
				i = buffer.readInt(-353043483);
				player.spotStart = (i >> 16) * 2115151695;
				player.spotEnd = 1463163943 * ((i & '\uffff') + client.cycle * -2058959797);
				player.spotCycle = 0;
				player.spotFrame = 0;
				if (player.spotEnd * -1617063017 > client.cycle * -2058959797) {
					if (return_arg >= 4) {
						return;
					}

					player.spotCycle = -122204777;
				}

				if (player.spotAnimCode * 600195653 == 65535) {
					player.spotAnimCode = -3113101;
					player.spotAnimationChanged(-1);
				}
			}

			if ((updateFlags & 1) != 0) {
				if (return_arg >= 4) {
					throw new IllegalStateException();
				}

				// Flag 1: a leading '~' is stripped and the text goes to chat as type 2. Without
				// it, a chat line is added only when the player is HeaderBuilder.sharedClient.
				// Colour, effect and the auto flag are cleared afterwards.
				player.overheadText = buffer.readString(1546833246);
				player.overheadTextChanged(-1);
				if (player.overheadText.charAt(0) == '~') {
					player.overheadText = player.overheadText.substring(1);
					player.overheadTextChanged(-1);
					ChatMessages.addMessage(2, player.rsName.getName((short) 25523), player.overheadText, -857583696);
				} else if (HeaderBuilder.sharedClient == player) {
					if (return_arg >= 4) {
						throw new IllegalStateException();
					}

					ChatMessages.addMessage(2, player.rsName.getName((short) 26128), player.overheadText, 185777818);
				}

				player.overheadTextAuto = false;
				player.overheadTextColor = 0;
				player.overheadTextEffect = 0;
				player.overheadTextCycles = 1163767658;
			}

			if ((updateFlags & 2) != 0) {
				// Flag 2: 65535 becomes -1 before the id and the following byte go to
				// PendingSpawn.queueSpawn.
				i = buffer.readUShortAlt2();
				if (65535 == i) {
					if (return_arg >= 4) {
						throw new IllegalStateException();
					}

					i = -1;
				}

				PendingSpawn.queueSpawn(player, i, buffer.readUnsignedByteNeg((byte) 54), (byte) -1);
			}

			if ((updateFlags & 32) != 0) {
				// Flag 32, first part: a count byte followed by that many hitsplat entries, each
				// stamped with the current cycle.
				i = buffer.readUnsignedByteSub(1963653347);
				if (i > 0) {
					if (return_arg >= 4) {
						throw new IllegalStateException();
					}

					for (int shortBitOfStuff = 0; shortBitOfStuff < i; ++shortBitOfStuff) {
						// A first smart of 32767 means four more smarts follow: id, second id, bar
						// id and t. A value of 32766 sets id and second id to -1 with no second
						// read. Any other value is the id, followed by one more smart. A final
						// smart is read in every case.
						int hitsplatId = buffer.readUShortSmart(1310016495);
						int floatingHealthbarId;
						int t;
						int healthBarId;
						int minHealth;
						if (32767 == hitsplatId) {
							hitsplatId = buffer.readUShortSmart(966907038);
							floatingHealthbarId = buffer.readUShortSmart(916970054);
							healthBarId = buffer.readUShortSmart(984209147);
							t = buffer.readUShortSmart(1604640935);
						} else {
							if (hitsplatId != 32766) {
								floatingHealthbarId = buffer.readUShortSmart(2114185576);
							} else {
								hitsplatId = -1;
								floatingHealthbarId = -1;
							}

							healthBarId = -1;
							t = -1;
						}

						minHealth = buffer.readUShortSmart(996914827);
						player.addHitSplat(hitsplatId, floatingHealthbarId, healthBarId, t,
								-2058959797 * client.cycle, minHealth, 1637662797);
					}
				}

				// Flag 32, second part: health bars. A t of 32767 removes the bar. Otherwise a
				// min-health smart and a max byte follow, plus a duration byte only when t is
				// positive. When t is not positive, the duration copies the max byte.
				int barCount = buffer.readUnsignedByteNeg((byte) 16);
				if (barCount > 0) {
					if (return_arg >= 4) {
						throw new IllegalStateException();
					}

					for (int k = 0; k < barCount; ++k) {
						if (return_arg >= 4) {
							throw new IllegalStateException();
						}

						int healthBarId = buffer.readUShortSmart(1009118716);
						int t = buffer.readUShortSmart(1384146160);
						if (t != 32767) {
							int minHealth = buffer.readUShortSmart(1204507638);
							int maxHealth = buffer.readUnsignedByteSub(1963653347);
							int duration;
							if (t > 0) {
								if (return_arg >= 4) {
									throw new IllegalStateException();
								}

								duration = buffer.readUnsignedByteSub(1963653347);
							} else {
								duration = maxHealth;
							}

							player.addHealthBar(healthBarId, client.cycle * -2058959797, t, minHealth,
									maxHealth, duration, (byte) 127);
						} else {
							player.removeHealthBar(healthBarId, -634738770);
						}
					}
				}
			}

			if ((updateFlags & 256) != 0) {
				if (return_arg >= 4) {
					throw new IllegalStateException();
				}

				// Flag 256: four signed byte offsets, then start and end cycles that each add the
				// current cycle, then a direction. The offsets are made absolute from cachedCombat
				// and cachedLevel when dirty, or from pathX[0] and pathY[0] otherwise.
				player.exactMoveStartX = buffer.readByteRaw(1775120842) * -1180621451;
				player.exactMoveStartY = buffer.readByteSub(608108518) * 1858124535;
				player.exactMoveEndX = buffer.readByteAdd(-983695475) * -1662827097;
				player.exactMoveEndY = buffer.readNegByteB(640168677) * 882126773;
				player.exactMoveStartCycle = 761784759 * (buffer.readUnsignedShortAdd(-631112319) + client.cycle * -2058959797);
				player.exactMoveEndCycle = 34313491 * (buffer.readUShortAlt2() + client.cycle * -2058959797);
				player.exactMoveDirection = buffer.readUShortAlt2() * -258229737;
				if (player.dirty) {
					if (return_arg >= 4) {
						throw new IllegalStateException();
					}

					player.exactMoveStartX += player.cachedCombat * -2078798369;
					player.exactMoveStartY += player.cachedLevel * -1948929347;
					player.exactMoveEndX += -1599421067 * player.cachedCombat;
					player.exactMoveEndY += player.cachedLevel * 80240935;
					player.pathLength = 0;
				} else {
					player.exactMoveStartX += -1180621451 * player.pathX[0];
					player.exactMoveStartY += 1858124535 * player.pathY[0];
					player.exactMoveEndX += player.pathX[0] * -1662827097;
					player.exactMoveEndY += player.pathY[0] * 882126773;
					player.pathLength = -1329056125;
				}

				// The counter restarts whenever a new exact move is received.
				player.updateCounter = 0;
			}

			if ((updateFlags & 512) != 0) {
				if (return_arg >= 4) {
					throw new IllegalStateException();
				}

				// Flag 512: an explicit mode byte that overrides the stored per-id move type in
				// the dirty branch below.
				teleportMode = buffer.readByteSub(608108518);
			}

			if ((updateFlags & 16) != 0) {
				if (return_arg >= 4) {
					throw new IllegalStateException();
				}

				// Flag 16: a short index, widened by a checked byte shifted left 16 when
				// SizeSpec.initialized is set. A short of 0x1234 and a byte of 0x05 give 0x051234.
				// The all-ones value of the active width, 65535 or 16777215, means no target.
				player.interactingIndex = buffer.readUnsignedShortAdd(-1646843808) * 1191035057;
				player.interactingChanged(-1);
				int noTarget;
				if (SizeSpec.initialized) {
					if (return_arg >= 4) {
						throw new IllegalStateException();
					}

					player.interactingIndex += 1191035057 * (buffer.readUByteChecked((byte) 0) << 16);
					player.interactingChanged(-1);
					noTarget = 16777215;
				} else {
					noTarget = 65535;
				}

				if (114853969 * player.interactingIndex == noTarget) {
					if (return_arg >= 4) {
						throw new IllegalStateException();
					}

					player.interactingIndex = -1191035057;
					player.interactingChanged(-1);
				}
			}

			// A mode of 127 teleports straight to the cached coordinates. Any other explicit mode
			// is mapped through the same four-element ModeFlag array as flag 16384. The default
			// NEGATIVE value falls back to the mode stored for this id.
			if (player.dirty) {
				if (return_arg >= 4) {
					throw new IllegalStateException();
				}

				if (teleportMode == 127) {
					if (return_arg >= 4) {
						return;
					}

					player.teleportTo(player.cachedCombat * 1741092739, -1197474069 * player.cachedLevel, 575533768);
				} else {
					if (teleportMode != ModeFlag.NEGATIVE.value) {
						mode = (ModeFlag) MathUtil2.findById(new ModeFlag[] { ModeFlag.ONE, ModeFlag.NEGATIVE, ModeFlag.TWO, ModeFlag.ZERO }, teleportMode, 1957719224);
					} else {
						mode = PlayerManager.playerMoveTypes[id];
					}

					player.setDestination(player.cachedCombat * 1741092739, -1197474069 * player.cachedLevel, mode, -1093803417);
				}
			}

		} catch (RuntimeException e) {
			// Every runtime failure is rethrown through Errors.wrap with a fixed tag string.
			throw Errors.wrap(e, "gb.i(" + ')');
		}
	}

	/**
	 * Same lookup and caching as loadDefinition, using the same definitionCache, so both return
	 * the same instance for an index. Its guard of -91 is also below 12.
	 */
	public static HitSplatDefinition loadDefinitionAlt(int index) {
		EvictingNodeHashTable cache = HitSplatDefinition.definitionCache;
		long key = index;
		HitSplatDefinition cached = (HitSplatDefinition) cache.getAndTouch(key);
		if (cached != null) {
			return cached;
		} else {
			byte[] bytes = TextModel.configArchive.getFile(HitSplatDefinition.MAX_ID >> 11, index, (byte) 1);
			HitSplatDefinition definition = new HitSplatDefinition();
			if (bytes != null) {
				definition.readAllFields(new Buffer2(bytes), (byte) -91);
			}

			HitSplatDefinition.definitionCache.putNode(definition, key);
			return definition;
		}
	}

	/**
	 * A spriteId below zero means no sprite. Otherwise the shared spriteCache is tried first, then
	 * a load from spriteArchive. Only non-null results are cached, so a missing sprite is looked
	 * up again on every call.
	 */
	public Sprite getSprite() {
		if (this.spriteId * -1456888261 < 0) {
			return null;
		} else {
			Sprite sprite = (Sprite) spriteCache.getAndTouch(this.spriteId * -1456888261);
			if (sprite != null) {
				return sprite;
			} else {
				Sprite loaded = BZip2Decoder.loadSprite(spriteArchive, this.spriteId * -1456888261, 0, -980400753);
				if (loaded != null) {
					spriteCache.putNode(loaded, this.spriteId * -1456888261);
				}

				return loaded;
			}
		}
	}

	/**
	 * A modelId of -1 means no model. Otherwise modelCache is tried first, then
	 * ActionHandler.loadBytesEntry over spriteArchive and modelArchive. Null loads are not cached.
	 */
	public ClippedFont getModel() {
		if (this.modelId * -190562641 == -1) {
			return null;
		} else {
			ClippedFont model = (ClippedFont) modelCache.getAndTouch(this.modelId * -190562641);
			if (model != null) {
				return model;
			} else {
				ClippedFont loaded = ActionHandler.loadBytesEntry(spriteArchive, modelArchive, this.modelId * -190562641, 0, (short) -9874);
				if (loaded != null) {
					modelCache.putNode(loaded, this.modelId * -190562641);
				}

				return loaded;
			}
		}
	}

	/**
	 * Same cache-then-load path as getSprite, keyed by spriteIdD.
	 */
	public Sprite getSpriteB() {
		if (this.spriteIdD * 79970133 < 0) {
			return null;
		} else {
			Sprite sprite = (Sprite) spriteCache.getAndTouch(this.spriteIdD * 79970133);
			if (sprite != null) {
				return sprite;
			} else {
				Sprite loaded = BZip2Decoder.loadSprite(spriteArchive, this.spriteIdD * 79970133, 0, -1068001763);
				if (loaded != null) {
					spriteCache.putNode(loaded, this.spriteIdD * 79970133);
				}

				return loaded;
			}
		}
	}

	/**
	 * Same lookup as getModel. It differs only in the constant passed to loadBytesEntry.
	 */
	public ClippedFont getModelB() {
		if (this.modelId * -190562641 == -1) {
			return null;
		} else {
			ClippedFont model = (ClippedFont) modelCache.getAndTouch(this.modelId * -190562641);
			if (model != null) {
				return model;
			} else {
				ClippedFont loaded = ActionHandler.loadBytesEntry(spriteArchive, modelArchive, this.modelId * -190562641, 0, (short) -19893);
				if (loaded != null) {
					modelCache.putNode(loaded, this.modelId * -190562641);
				}

				return loaded;
			}
		}
	}

	/**
	 * Same lookup as getModel, keyed by modelId.
	 */
	public ClippedFont getModelC() {
		if (this.modelId * -190562641 == -1) {
			return null;
		} else {
			ClippedFont model = (ClippedFont) modelCache.getAndTouch(this.modelId * -190562641);
			if (model != null) {
				return model;
			} else {
				ClippedFont loaded = ActionHandler.loadBytesEntry(spriteArchive, modelArchive, this.modelId * -190562641, 0, (short) -13080);
				if (loaded != null) {
					modelCache.putNode(loaded, this.modelId * -190562641);
				}

				return loaded;
			}
		}
	}

	/**
	 * Same lookup as getModel, keyed by modelId.
	 */
	public ClippedFont getModelD() {
		if (this.modelId * -190562641 == -1) {
			return null;
		} else {
			ClippedFont model = (ClippedFont) modelCache.getAndTouch(this.modelId * -190562641);
			if (model != null) {
				return model;
			} else {
				ClippedFont loaded = ActionHandler.loadBytesEntry(spriteArchive, modelArchive, this.modelId * -190562641, 0, (short) -10931);
				if (loaded != null) {
					modelCache.putNode(loaded, this.modelId * -190562641);
				}

				return loaded;
			}
		}
	}

	/**
	 * Reads opcodes until a zero byte. Its mode argument is below readField's threshold, so no
	 * opcode throws or is skipped.
	 */
	void readLoop(Buffer2 buffer) {
		while (true) {
			int count = buffer.readUnsignedByte(953878016);
			if (count == 0) {
				return;
			}

			this.readField(buffer, count, -2125437221);
		}
	}

	/**
	 * Same cache-then-load path, keyed by spriteIdC.
	 */
	public Sprite getSpriteC() {
		if (this.spriteIdC * 1540253033 < 0) {
			return null;
		} else {
			Sprite sprite = (Sprite) spriteCache.getAndTouch(this.spriteIdC * 1540253033);
			if (sprite != null) {
				return sprite;
			} else {
				Sprite loaded = BZip2Decoder.loadSprite(spriteArchive, this.spriteIdC * 1540253033, 0, -148749063);
				if (loaded != null) {
					spriteCache.putNode(loaded, this.spriteIdC * 1540253033);
				}

				return loaded;
			}
		}
	}

	/**
	 * Same path and key as getSpriteC.
	 */
	public Sprite getSpriteD() {
		if (this.spriteIdC * 1540253033 < 0) {
			return null;
		} else {
			Sprite sprite = (Sprite) spriteCache.getAndTouch(this.spriteIdC * 1540253033);
			if (sprite != null) {
				return sprite;
			} else {
				Sprite loaded = BZip2Decoder.loadSprite(spriteArchive, this.spriteIdC * 1540253033, 0, -2089346147);
				if (loaded != null) {
					spriteCache.putNode(loaded, this.spriteIdC * 1540253033);
				}

				return loaded;
			}
		}
	}

	/**
	 * Same path and key as getSpriteC.
	 */
	public Sprite getSpriteE() {
		if (this.spriteIdC * 1540253033 < 0) {
			return null;
		} else {
			Sprite sprite = (Sprite) spriteCache.getAndTouch(this.spriteIdC * 1540253033);
			if (sprite != null) {
				return sprite;
			} else {
				Sprite loaded = BZip2Decoder.loadSprite(spriteArchive, this.spriteIdC * 1540253033, 0, -424161048);
				if (loaded != null) {
					spriteCache.putNode(loaded, this.spriteIdC * 1540253033);
				}

				return loaded;
			}
		}
	}

	/**
	 * Decodes one opcode with the same stream layout as readField, without mode checks or error
	 * wrapping. Unknown opcodes consume nothing, so the next byte is taken as an opcode.
	 */
	void readOpcode(Buffer2 buffer, int opcode) {
		if (opcode == 1) {
			this.modelId = buffer.readNullableSmart((byte) -24) * -308029361;
		} else if (2 == opcode) {
			this.colorValue = buffer.readMedium(-929015911) * -663547415;
		} else if (opcode == 3) {
			this.spriteId = buffer.readNullableSmart((byte) -121) * 172094952;
		} else if (4 == opcode) {
			this.spriteIdC = buffer.readNullableSmart((byte) -15) * -1582942561;
		} else if (opcode == 5) {
			this.spriteIdB = buffer.readNullableSmart((byte) 1) * -279176512;
		} else if (opcode == 6) {
			this.spriteIdD = buffer.readNullableSmart((byte) -68) * -703740419;
		} else if (opcode == 7) {
			this.count = buffer.readSignedShort((byte) 80) * -948846264;
		} else if (opcode == 8) {
			this.text = buffer.readString(-158509032);
		} else if (9 == opcode) {
			this.width = buffer.readUnsignedShort(898228118) * -300375137;
		} else if (10 == opcode) {
			this.extra = buffer.readSignedShort((byte) 80) * 921096753;
		} else if (11 == opcode) {
			this.angle = 0;
		} else if (opcode == 12) {
			this.opacity = buffer.readUnsignedByte(953878016) * -626350667;
		} else if (13 == opcode) {
			this.offset = buffer.readSignedShort((byte) 80) * 796329621;
		} else if (opcode == 14) {
			this.angle = buffer.readUnsignedShort(1231295303) * 1082492815;
		} else if (opcode == 17 || 18 == opcode) {
			this.varbitId = buffer.readUnsignedShort(629870269) * 1130989111;
			if (65535 == this.varbitId * 1894453127) {
				this.varbitId = -1130989111;
			}

			this.varpId = buffer.readUnsignedShort(1614017444) * -1033343535;
			if (this.varpId * 73075505 == 65535) {
				this.varpId = 1033343535;
			}

			int i = -1;
			if (opcode == 18) {
				i = buffer.readUnsignedShort(966891758);
				if (i == '\uffff') {
					i = -1;
				}
			}

			int count = buffer.readUnsignedByte(953878016);
			// With count 2 the array has 4 slots. Indices 0 to 2 are read from the stream and slot
			// 3 holds the default child.
			this.childIds = new int[count + 2];

			for (int k = 0; k <= count; ++k) {
				this.childIds[k] = buffer.readUnsignedShort(95839041);
				if (this.childIds[k] == '\uffff') {
					this.childIds[k] = -1;
				}
			}

			this.childIds[count + 1] = i;
		}

	}

	/**
	 * Keyed by spriteIdB. index must stay below MAX_ID: at 65536 or more it throws on the null,
	 * cached and non-null loaded paths. Only a null load returns without the check.
	 */
	public Sprite getSpriteF(int index) {
		try {
			if (this.spriteIdB * 178659185 < 0) {
				if (index >= MAX_ID) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				Sprite sprite = (Sprite) spriteCache.getAndTouch(this.spriteIdB * 178659185);
				if (sprite != null) {
					if (index >= MAX_ID) {
						throw new IllegalStateException();
					} else {
						return sprite;
					}
				} else {
					Sprite loaded = BZip2Decoder.loadSprite(spriteArchive, this.spriteIdB * 178659185, 0, -710504513);
					if (loaded != null) {
						if (index >= MAX_ID) {
							throw new IllegalStateException();
						}

						spriteCache.putNode(loaded, this.spriteIdB * 178659185);
					}

					return loaded;
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gb.i(" + ')');
		}
	}

	/**
	 * Keyed by spriteId. An index of exactly 482767049 throws once a sprite is found in the cache
	 * or loaded. A negative id still returns null.
	 */
	public Sprite getSpriteG(int index) {
		try {
			if (this.spriteId * -1456888261 < 0) {
				return null;
			} else {
				Sprite sprite = (Sprite) spriteCache.getAndTouch(this.spriteId * -1456888261);
				if (sprite != null) {
					if (index == 482767049) {
						throw new IllegalStateException();
					} else {
						return sprite;
					}
				} else {
					Sprite loaded = BZip2Decoder.loadSprite(spriteArchive, this.spriteId * -1456888261, 0, -1711886589);
					if (loaded != null) {
						if (index == 482767049) {
							throw new IllegalStateException();
						}

						spriteCache.putNode(loaded, this.spriteId * -1456888261);
					}

					return loaded;
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gb.j(" + ')');
		}
	}

	/**
	 * Keyed by modelId. A value of 16384 for s throws on every path except a null load.
	 */
	public ClippedFont getModelE(short s) {
		try {
			if (this.modelId * -190562641 == -1) {
				if (s == 16384) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				ClippedFont model = (ClippedFont) modelCache.getAndTouch(this.modelId * -190562641);
				if (model != null) {
					if (s == 16384) {
						throw new IllegalStateException();
					} else {
						return model;
					}
				} else {
					ClippedFont loaded = ActionHandler.loadBytesEntry(spriteArchive, modelArchive, this.modelId * -190562641, 0, (short) 13264);
					if (loaded != null) {
						if (s == 16384) {
							throw new IllegalStateException();
						}

						modelCache.putNode(loaded, this.modelId * -190562641);
					}

					return loaded;
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gb.k(" + ')');
		}
	}

	/**
	 * Keyed by spriteIdD. An index at or below 37093912 throws only on a cache hit. The load path
	 * skips the check.
	 */
	public Sprite getSpriteH(int index) {
		try {
			if (this.spriteIdD * 79970133 < 0) {
				return null;
			} else {
				Sprite sprite = (Sprite) spriteCache.getAndTouch(this.spriteIdD * 79970133);
				if (sprite != null) {
					if (index <= 37093912) {
						throw new IllegalStateException();
					} else {
						return sprite;
					}
				} else {
					Sprite loaded = BZip2Decoder.loadSprite(spriteArchive, this.spriteIdD * 79970133, 0, -89556887);
					if (loaded != null) {
						spriteCache.putNode(loaded, this.spriteIdD * 79970133);
					}

					return loaded;
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gb.l(" + ')');
		}
	}

	/**
	 * Same opcode loop as readLoop, with another mode value that is also below readField's
	 * threshold.
	 */
	void readLoopAlt(Buffer2 buffer) {
		while (true) {
			int count = buffer.readUnsignedByte(953878016);
			if (count == 0) {
				return;
			}

			this.readField(buffer, count, -1859116202);
		}
	}

	/**
	 * Keyed by spriteIdC. An s of 255 or more throws on a cache hit or a non-null load.
	 */
	public Sprite getSpriteI(short s) {
		try {
			if (this.spriteIdC * 1540253033 < 0) {
				return null;
			} else {
				Sprite sprite = (Sprite) spriteCache.getAndTouch(this.spriteIdC * 1540253033);
				if (sprite != null) {
					if (s >= 255) {
						throw new IllegalStateException();
					} else {
						return sprite;
					}
				} else {
					Sprite loaded = BZip2Decoder.loadSprite(spriteArchive, this.spriteIdC * 1540253033, 0, -594464529);
					if (loaded != null) {
						if (s >= 255) {
							throw new IllegalStateException();
						}

						spriteCache.putNode(loaded, this.spriteIdC * 1540253033);
					}

					return loaded;
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gb.n(" + ')');
		}
	}

	/**
	 * A varbit other than -1 is read first, then a varp other than -1, and otherwise the value is
	 * -1. Values 0 to length-2 index childIds directly. Anything else, including -1, uses the last
	 * slot, and a slot of -1 gives null. With childIds {10, 11, -1, 7}, value 1 loads 11, value 2
	 * gives null and value 5 loads 7.
	 */
	public final HitSplatDefinition getChild() {
		int value;
		if (-1 != this.varbitId * 1894453127) {
			value = SecureRandomLoader.readVarbit(this.varbitId * 1894453127, -1316720395);
		} else if (-1 != this.varpId * 73075505) {
			value = VarpManager.varpValues[this.varpId * 73075505];
		} else {
			value = -1;
		}

		int i;
		if (value >= 0 && value < this.childIds.length - 1) {
			i = this.childIds[value];
		} else {
			i = this.childIds[this.childIds.length - 1];
		}

		if (-1 != i) {
			return HitSplatDefinition.loadDefinition(i);
		} else {
			return null;
		}
	}

	/**
	 * Same selection as getChild, loading the chosen index through loadDefinition.
	 */
	public final HitSplatDefinition getChildAlt() {
		int value;
		if (-1 != this.varbitId * 1894453127) {
			value = SecureRandomLoader.readVarbit(this.varbitId * 1894453127, -1316720395);
		} else if (-1 != this.varpId * 73075505) {
			value = VarpManager.varpValues[this.varpId * 73075505];
		} else {
			value = -1;
		}

		int i;
		if (value >= 0 && value < this.childIds.length - 1) {
			i = this.childIds[value];
		} else {
			i = this.childIds[this.childIds.length - 1];
		}

		if (-1 != i) {
			return HitSplatDefinition.loadDefinition(i);
		} else {
			return null;
		}
	}

	/**
	 * Same cache-then-load path as getSprite, keyed by spriteId.
	 */
	public Sprite getSpriteJ() {
		if (this.spriteId * -1456888261 < 0) {
			return null;
		} else {
			Sprite sprite = (Sprite) spriteCache.getAndTouch(this.spriteId * -1456888261);
			if (sprite != null) {
				return sprite;
			} else {
				Sprite loaded = BZip2Decoder.loadSprite(spriteArchive, this.spriteId * -1456888261, 0, -2004369640);
				if (loaded != null) {
					spriteCache.putNode(loaded, this.spriteId * -1456888261);
				}

				return loaded;
			}
		}
	}

	/**
	 * Same selection as getChild. A max of 64 throws on every path except when both variables are
	 * unset and the default slot is -1, which returns null.
	 */
	public final HitSplatDefinition getChildSafe(byte max) {
		try {
			int value;
			if (-1 != this.varbitId * 1894453127) {
				if (max == 64) {
					throw new IllegalStateException();
				}

				value = SecureRandomLoader.readVarbit(this.varbitId * 1894453127, -1316720395);
			} else if (-1 != this.varpId * 73075505) {
				if (max == 64) {
					throw new IllegalStateException();
				}

				value = VarpManager.varpValues[this.varpId * 73075505];
			} else {
				value = -1;
			}

			int i;
			if (value >= 0) {
				if (max == 64) {
					throw new IllegalStateException();
				}

				if (value < this.childIds.length - 1) {
					i = this.childIds[value];
				} else {
					if (max == 64) {
						throw new IllegalStateException();
					}

					i = this.childIds[this.childIds.length - 1];
				}
			} else {
				i = this.childIds[this.childIds.length - 1];
			}

			if (-1 != i) {
				if (max == 64) {
					throw new IllegalStateException();
				} else {
					return HitSplatDefinition.loadDefinition(i);
				}
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gb.s(" + ')');
		}
	}

	/**
	 * Same opcode layout as readField, without mode checks. Unknown opcodes are ignored without
	 * reading.
	 */
	void readOpcodeAlt(Buffer2 buffer, int opcode) {
		if (opcode == 1) {
			this.modelId = buffer.readNullableSmart((byte) -51) * -308029361;
		} else if (2 == opcode) {
			this.colorValue = buffer.readMedium(1708288536) * -663547415;
		} else if (opcode == 3) {
			this.spriteId = buffer.readNullableSmart((byte) -30) * -602651917;
		} else if (4 == opcode) {
			this.spriteIdC = buffer.readNullableSmart((byte) -44) * 1962441433;
		} else if (opcode == 5) {
			this.spriteIdB = buffer.readNullableSmart((byte) -19) * -1418411631;
		} else if (opcode == 6) {
			this.spriteIdD = buffer.readNullableSmart((byte) -26) * -703740419;
		} else if (opcode == 7) {
			this.count = buffer.readSignedShort((byte) 80) * -1111286971;
		} else if (opcode == 8) {
			this.text = buffer.readString(-1884565185);
		} else if (9 == opcode) {
			this.width = buffer.readUnsignedShort(1816513026) * -300375137;
		} else if (10 == opcode) {
			this.extra = buffer.readSignedShort((byte) 80) * 2051992456;
		} else if (11 == opcode) {
			this.angle = 0;
		} else if (opcode == 12) {
			this.opacity = buffer.readUnsignedByte(953878016) * -626350667;
		} else if (13 == opcode) {
			this.offset = buffer.readSignedShort((byte) 80) * 796329621;
		} else if (opcode == 14) {
			this.angle = buffer.readUnsignedShort(611141099) * 170278971;
		} else if (opcode == 17 || 18 == opcode) {
			this.varbitId = buffer.readUnsignedShort(1512148335) * 1130989111;
			if (65535 == this.varbitId * 1894453127) {
				this.varbitId = -1130989111;
			}

			this.varpId = buffer.readUnsignedShort(261160060) * -1033343535;
			if (this.varpId * 73075505 == 65535) {
				this.varpId = 1033343535;
			}

			int i = -1;
			if (opcode == 18) {
				i = buffer.readUnsignedShort(1111546518);
				if (i == '\uffff') {
					i = -1;
				}
			}

			int count = buffer.readUnsignedByte(953878016);
			this.childIds = new int[count + 2];

			for (int k = 0; k <= count; ++k) {
				this.childIds[k] = buffer.readUnsignedShort(21873916);
				if (this.childIds[k] == '\uffff') {
					this.childIds[k] = -1;
				}
			}

			this.childIds[count + 1] = i;
		}

	}

	/**
	 * Same selection as getChild.
	 */
	public final HitSplatDefinition getChildB() {
		int value;
		if (-1 != this.varbitId * 1894453127) {
			value = SecureRandomLoader.readVarbit(this.varbitId * 1894453127, -1316720395);
		} else if (-1 != this.varpId * 73075505) {
			value = VarpManager.varpValues[this.varpId * 73075505];
		} else {
			value = -1;
		}

		int i;
		if (value >= 0 && value < this.childIds.length - 1) {
			i = this.childIds[value];
		} else {
			i = this.childIds[this.childIds.length - 1];
		}

		if (-1 != i) {
			return HitSplatDefinition.loadDefinition(i);
		} else {
			return null;
		}
	}

	/**
	 * Decodes one opcode. Opcode 1 is the model id and 3 to 6 are sprite ids, all read as nullable
	 * smarts. Opcode 2 is a three-byte colorValue. Opcodes 7, 10 and 13 are signed shorts, 8 is
	 * the text and 9 and 14 are unsigned shorts. Opcode 11 zeroes angle, 12 is an opacity byte,
	 * and 17 and 18 hold the child list. mode must be below -1324157425. Otherwise most opcodes
	 * throw, 5 and 6 return without reading, and 8, 12 and 13 are read anyway.
	 */
	void readField(Buffer2 buffer, int opcode, int mode) {
		try {
			if (opcode == 1) {
				if (mode >= -1324157425) {
					throw new IllegalStateException();
				}

				this.modelId = buffer.readNullableSmart((byte) -10) * -308029361;
			} else if (2 == opcode) {
				if (mode >= -1324157425) {
					throw new IllegalStateException();
				}

				this.colorValue = buffer.readMedium(2144831172) * -663547415;
			} else if (opcode == 3) {
				if (mode >= -1324157425) {
					throw new IllegalStateException();
				}

				this.spriteId = buffer.readNullableSmart((byte) -72) * -602651917;
			} else if (4 == opcode) {
				if (mode >= -1324157425) {
					throw new IllegalStateException();
				}

				this.spriteIdC = buffer.readNullableSmart((byte) -76) * 1962441433;
			} else if (opcode == 5) {
				if (mode >= -1324157425) {
					return;
				}

				this.spriteIdB = buffer.readNullableSmart((byte) 93) * -1418411631;
			} else if (opcode == 6) {
				if (mode >= -1324157425) {
					return;
				}

				this.spriteIdD = buffer.readNullableSmart((byte) -34) * -703740419;
			} else if (opcode == 7) {
				if (mode >= -1324157425) {
					throw new IllegalStateException();
				}

				this.count = buffer.readSignedShort((byte) 80) * -1111286971;
			} else if (opcode == 8) {
				this.text = buffer.readString(-716979188);
			} else if (9 == opcode) {
				if (mode >= -1324157425) {
					throw new IllegalStateException();
				}

				this.width = buffer.readUnsignedShort(1168938440) * -300375137;
			} else if (10 == opcode) {
				if (mode >= -1324157425) {
					throw new IllegalStateException();
				}

				this.extra = buffer.readSignedShort((byte) 80) * 921096753;
			} else if (11 == opcode) {
				if (mode >= -1324157425) {
					throw new IllegalStateException();
				}

				this.angle = 0;
			} else if (opcode == 12) {
				this.opacity = buffer.readUnsignedByte(953878016) * -626350667;
			} else if (13 == opcode) {
				this.offset = buffer.readSignedShort((byte) 80) * 796329621;
			} else if (opcode == 14) {
				if (mode >= -1324157425) {
					throw new IllegalStateException();
				}

				this.angle = buffer.readUnsignedShort(802925684) * 1082492815;
			} else {
				// Only opcodes 17 and 18 remain; anything else is ignored
				if (opcode != 17) {
					if (mode >= -1324157425) {
						throw new IllegalStateException();
					}

					if (18 != opcode) {
						return;
					}

					if (mode >= -1324157425) {
						throw new IllegalStateException();
					}
				}

				// An unsigned short of 65535 for the varbit or the varp resets that field to its
				// initializer value.
				this.varbitId = buffer.readUnsignedShort(371142461) * 1130989111;
				if (65535 == this.varbitId * 1894453127) {
					if (mode >= -1324157425) {
						throw new IllegalStateException();
					}

					this.varbitId = -1130989111;
				}

				this.varpId = buffer.readUnsignedShort(117065386) * -1033343535;
				if (this.varpId * 73075505 == 65535) {
					if (mode >= -1324157425) {
						throw new IllegalStateException();
					}

					this.varpId = 1033343535;
				}

				// Only opcode 18 carries an explicit default child. For opcode 17 the default slot
				// is -1, so getChild returns null when the variable falls outside the listed
				// children.
				int i;
				if (opcode == 18) {
					if (mode >= -1324157425) {
						throw new IllegalStateException();
					}

					i = buffer.readUnsignedShort(1948453124);
					if (i == '\uffff') {
						i = -1;
					}
				} else {
					i = -1;
				}

				// The count is one unsigned byte, so at most 256 children are read into a 257-slot
				// array.
				int count = buffer.readUnsignedByte(953878016);
				this.childIds = new int[count + 2];

				for (int k = 0; k <= count; ++k) {
					this.childIds[k] = buffer.readUnsignedShort(1536948653);
					if (this.childIds[k] == '\uffff') {
						if (mode >= -1324157425) {
							throw new IllegalStateException();
						}

						this.childIds[k] = -1;
					}
				}

				this.childIds[count + 1] = i;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gb.v(" + ')');
		}
	}

	/**
	 * Decodes opcodes until a zero byte. guard must be below 12, or the terminator throws after
	 * all fields have already been decoded.
	 */
	void readAllFields(Buffer2 buffer, byte guard) {
		try {
			while (true) {
				int count = buffer.readUnsignedByte(953878016);
				if (count == 0) {
					if (guard >= 12) {
						throw new IllegalStateException();
					}

					return;
				}

				// -1689532457 is below readField's threshold, so every known opcode is decoded.
				this.readField(buffer, count, -1689532457);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gb.w(" + ')');
		}
	}

	/**
	 * Replaces each "%1" in text with UrlResource.formatInt(amount, false, ...), searching from
	 * the start after each replacement. So "%1 of %1" has both markers replaced. Text without the
	 * marker, including empty text, comes back unchanged.
	 */
	public String formatText(int amount) {
		String text;
		int start;
		for (text = this.text; (start = text.indexOf("%1")) >= 0; text = text.substring(0, start)
				+ UrlResource.formatInt(amount, false, 836612090) + text.substring(start + 2)) {
		}

		return text;
	}

	/**
	 * Same cache-then-load path as getSpriteB, keyed by spriteIdD.
	 */
	public Sprite getSpriteK() {
		if (this.spriteIdD * 79970133 < 0) {
			return null;
		} else {
			Sprite sprite = (Sprite) spriteCache.getAndTouch(this.spriteIdD * 79970133);
			if (sprite != null) {
				return sprite;
			} else {
				Sprite loaded = BZip2Decoder.loadSprite(spriteArchive, this.spriteIdD * 79970133, 0, -564008286);
				if (loaded != null) {
					spriteCache.putNode(loaded, this.spriteIdD * 79970133);
				}

				return loaded;
			}
		}
	}

	/**
	 * Same substitution as formatText, with runtime failures rewrapped by Errors.wrap.
	 */
	public String formatTextWith(int amount, int guard) {
		try {
			String text;
			int index;
			for (text = this.text; (index = text.indexOf("%1")) >= 0; text = text.substring(0, index)
					+ UrlResource.formatInt(amount, false, 836612090) + text.substring(index + 2)) {
			}

			return text;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gb.z(" + ')');
		}
	}

}
