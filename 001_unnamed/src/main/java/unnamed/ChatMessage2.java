/*
 * Holds one text entry with an optional timestamp, tied to an OwnerNode, and moves it to and from
 * the wire. The three readers parse the same layout from a ByteStream. The three writers hand the
 * timestamp and text to ByteSink.putEntry. The static members are separate helpers that share no
 * state with the instances: they pack and convert colours, test whether an ElementList index is
 * shown, and add menu entries for another actor.
 */
package unnamed;

public class ChatMessage2 extends BaseSpan {

	public static final int ROW_HEIGHT = 8;
	static final int LINE_GAP = 7;
	static int renderCount;
	public static final int MAX_LINES = 82;
	final OwnerNode owner;
	long timestamp;
	String text;

	/**
	 * Shifts high left by 8 and adds low, ignoring the third argument; for example high 1 and low
	 * 2 give 258. The parts are added rather than masked, so any bits of low above 255 overlap
	 * high.
	 */
	public static int packRgb(int high, int low, int unused) {
		return (high << 8) + low;
	}

	/**
	 * Converts hue, saturation and lightness, each expected as a fraction, into a packed RGB int.
	 * Red is sampled at the hue plus one third and blue at the hue minus one third, each wrapped
	 * back into 0..1; green uses the hue itself.
	 */
	public static final int hslToRgb(double _hue, double _s, double _l) {
		double _r, _g, _b;
		// Zero saturation skips all hue work and every channel equals lightness, so l = 0.5 gives
		// 128 per channel, packed as 8421504.
		if (_s != 0.0) {
			// q and p bound each channel. A channel is q in the middle band of its hue and p in
			// the outer band, and in the remaining bands it comes from
			// Interpolation.scaleAndOffset.
			double q = _l < 0.5 ? (_s + 1.0) * _l : _s + _l - _l * _s;
			double p = 2.0 * _l - q;
			double redHue = 0.3333333333333333 + _hue;
			if (redHue > 1.0) {
				--redHue;
			}
			double blueHue = _hue - 0.3333333333333333;
			if (blueHue < 0.0) {
				++blueHue;
			}
			_r = 6.0 * redHue < 1.0 ? Interpolation.scaleAndOffset(q, p, 6.0, redHue, p) : (redHue * 2.0 < 1.0 ? q : (redHue * 3.0 < 2.0 ? Interpolation.scaleAndOffset(q, p, 0.6666666666666666 - redHue, 6.0, p) : p));
			if (_hue * 6.0 < 1.0) {
				_g = Interpolation.scaleAndOffset(q, p, 6.0, _hue, p);
			} else if (_hue * 2.0 < 1.0) {
				_g = q;
			} else if (_hue * 3.0 < 2.0) {
				_g = Interpolation.scaleAndOffset(0.6666666666666666, _hue, q - p, 6.0, p);
			} else {
				_g = p;
			}
			if (blueHue * 6.0 < 1.0) {
				_b = Interpolation.scaleAndOffset(q, p, 6.0, blueHue, p);
			} else if (blueHue * 2.0 < 1.0) {
				_b = q;
			} else if (3.0 * blueHue < 2.0) {
				_b = Interpolation.scaleAndOffset(q, p, 0.6666666666666666 - blueHue, 6.0, p);
			} else {
				_b = p;
			}
		} else {
			_r = _l;
			_g = _l;
			_b = _l;
		}
		// Each channel is scaled by 256 and truncated before being shifted into bits 16, 8 and 0.
		return (((int) (_r * 256.0)) << 16) + (((int) (_g * 256.0)) << 8) + ((int) (_b * 256.0));
	}

	/**
	 * A leading unsigned byte of 255 means no timestamp follows, and the field keeps its value.
	 * Any other byte adjusts the position and reads a long as the timestamp. The nullable string
	 * is read in both cases. A guard at or above the threshold throws before the long is read, and
	 * any RuntimeException is rewrapped by Errors.wrap with a fixed tag.
	 */
	@Override
	public void decode(ByteStream stream, int guard) {
		try {
			if (ByteStream.readUByte(stream, (byte) 1) != 255) {
				if (guard >= 774071844) {
					throw new IllegalStateException();
				}

				stream.position -= 1396955417;
				this.timestamp = stream.readLong(1780081304) * -703408428279702213L;
			}

			this.text = stream.readNullableStringAlt((byte) -42);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fe.ap(" + ')');
		}
	}

	/**
	 * Starts with a preset timestamp and null text until one of the readers runs.
	 */
	public ChatMessage2(OwnerNode owner) {
		super();
		this.timestamp = 703408428279702213L;
		this.text = null;
		this.owner = owner;
	}

	/**
	 * True when the text's offset is 2. It is also true when the offset is 1 and either the text
	 * is not dirty or index differs from the slot just before the list's decoded end.
	 */
	public static boolean isVisible(ElementList list, int index) {
		return list.text.getOffset((byte) 0) == 2 || list.text.getOffset((byte) 0) == 1 && (!list.text.dirty || list.end * 277099519 - 1 != index);
	}

	/**
	 * Runs only when the client callbacks allow the draw, and skips the local player's own actor
	 * and any menu already holding 400 or more entries. The label shows combat level, coloured by
	 * its difference from the local player's, unless skillLevel is nonzero, in which case it shows
	 * the skill level without colour.
	 */
	public static final void drawChatMessage(Actor2 handler, int index, int x, int y, int extra, byte unused) {
		if (ReflectLinker.activeClient.getCallbacks().draw(handler, false)) {
			try {
				if (client.selfIndex * 1658742543 != handler.index * -133638623 && client.menu.count * -1865588633 < 400) {
					String label;
					if (handler.skillLevel * -747621259 == 0) {
						label = handler.decorations[0] + handler.name + handler.decorations[1] + ReverseComparator.colourDelta(handler.combatLevel * -569942195, OwnerNode.localPlayer.combatLevel * -569942195, -346950824) + " " + TextFormat.PAREN_OPEN + Constants.levelPrefix + handler.combatLevel * -569942195 + TextFormat.PAREN_CLOSE + handler.decorations[2];
					} else {
						label = handler.decorations[0] + handler.name + handler.decorations[1] + " " + TextFormat.PAREN_OPEN + Constants.skillPrefix + handler.skillLevel * -747621259 + TextFormat.PAREN_CLOSE + handler.decorations[2];
					}

					// A pending item selection adds one entry with action 14. An active target
					// selection adds action 15, but only when bit 8 of Transform.constructedCount
					// is set. Otherwise each non-null player option is offered.
					if (client.selectionState * 1538387369 == 1) {
						EntryComparator.submitRequest(Constants.useOption, client.selectedName + " " + TextFormat.ARROW + " " + WorldMapElementBase.colorTag(16777215, 128598371) + label, 14, index, x, y, -1, false, extra, 1894960746);
					} else if (client.selectionActive) {
						if (8 == (Transform.constructedCount * -805103121 & 8)) {
							EntryComparator.submitRequest(client.targetAction, client.targetName + " " + TextFormat.ARROW + " " + WorldMapElementBase.colorTag(16777215, 128598371) + label, 15, index, x, y, -1, false, extra, 2099500297);
						}
					} else {
						// Slots are submitted from 7 down to 0. Each starts at priority 2000
						// unless lowered below, then adds its own value from optionOffsets.
						for (int slot = 7; slot >= 0; --slot) {
							if (client.playerOptions[slot] != null) {
								int priority = 2000;
								if (client.playerOptions[slot].equalsIgnoreCase(Constants.attackOption)) {
									if (ChannelKind.THREE == client.channelKind) {
										continue;
									}

									// For the attack option, fallback is 2000 in channel kind ONE,
									// or in ZERO when the target's combat level is above the local
									// player's. For example, in ZERO, target 50 against local 40
									// gives 2000, and 30 against 40 gives 0.
									int fallback = ChannelKind.ONE == client.channelKind || (client.channelKind == ChannelKind.ZERO && handler.combatLevel * -569942195 > OwnerNode.localPlayer.combatLevel * -569942195) ? 2000 : 0;
									// When both actors have a nonzero team, different teams drop
									// the attack priority to 0 and equal teams keep 2000.
									// Otherwise fallback applies, except that kind FOUR with a
									// prioritized target keeps 2000.
									if (OwnerNode.localPlayer.team * 2133757471 != 0 && handler.team * 2133757471 != 0) {
										if (OwnerNode.localPlayer.team * 2133757471 != handler.team * 2133757471) {
											priority = 0;
										}
									} else if (client.channelKind != ChannelKind.FOUR || !handler.isPrioritized((byte) 7)) {
										priority = fallback;
									}
								} else if (!client.optionPriority[slot]) {
									priority = 0;
								}

								priority += client.optionOffsets[slot];
								EntryComparator.submitRequest(client.playerOptions[slot], WorldMapElementBase.colorTag(16777215, 128598371) + label, priority, index, x, y, -1, false, extra, 1432181521);
							}
						}
					}

					// After submitting, only the first entry with action 23 has its target
					// replaced by the tagged label. If no such entry exists, the method returns
					// without changing anything.
					int entry = 0;

					while (true) {
						if (entry >= client.menu.count * -1865588633) {
							return;
						}

						if (client.menu.actions[entry] == 23) {
							client.menu.targets[entry] = WorldMapElementBase.colorTag(16777215, 128598371) + label;
							break;
						}

						++entry;
					}
				}
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "fe.mp(" + ')');
			}
		}
	}

	@Override
	public void readValue(ByteStream stream) {
		if (ByteStream.readUByte(stream, (byte) 26) != 255) {

			stream.position -= 1396955417;
			this.timestamp = stream.readLong(1407561406) * -703408428279702213L;
		}

		this.text = stream.readNullableStringAlt((byte) -26);
	}

	/**
	 * writeHeader, writeSettings and writeVersion pass the same timestamp, text and 0 to putEntry,
	 * differing only in the final int; only writeSettings rewraps failures.
	 */
	@Override
	public void writeHeader(ByteSink sink) {
		sink.putEntry(this.timestamp * 3986657128780362739L, this.text, 0, -460392841);
	}

	@Override
	public void writeSettings(ByteSink sink, int flag) {
		try {
			sink.putEntry(this.timestamp * 3986657128780362739L, this.text, 0, 1118505887);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fe.aj(" + ')');
		}
	}

	@Override
	public void readVersion(ByteStream stream) {
		if (ByteStream.readUByte(stream, (byte) 102) != 255) {
			stream.position -= 1396955417;
			this.timestamp = stream.readLong(1858349021) * -703408428279702213L;
		}

		this.text = stream.readNullableStringAlt((byte) 64);
	}

	@Override
	public void writeVersion(ByteSink sink) {
		sink.putEntry(this.timestamp * 3986657128780362739L, this.text, 0, 1269937038);
	}

}
