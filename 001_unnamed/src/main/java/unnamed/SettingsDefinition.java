/*
 * Holds a nullable label with two signed bytes, decoded by five read paths sharing one layout and
 * copied into a ClanChannelImpl's name, kickRank and talkRank. Static refreshAll flushes ConfigH's
 * data and index buffers and closes its main store; applyConfig releases entities with pending
 * work, then applies one value from BitPacker.bitData according to the setting type found for the
 * config id.
 */
package unnamed;

import java.util.Iterator;

public class SettingsDefinition extends SyncCodec {

	final EntryList owner;

	String label;

	byte offsetX;

	byte offsetY;

	static StateConstants widgetCache;

	public static void refreshAll(short unused) {
		try {
			ConfigH.dataBuffer.syncFlush(1512041948);
			// Order is data buffer, each index buffer, main index buffer, then closing the main
			// data store; any exception ends the sequence silently. With at least one index and
			// unused not 255, the method returns before flushing any index or closing the store.
			for (int i = 0; i < ConfigH.indexCount * -1629678375; i++) {
				if (unused != 255) {
					return;
				}
				ConfigH.indexBuffers[i].syncFlush(1402404852);
			}

			ConfigH.mainIndexBuffer.syncFlush(-626107067);
			ConfigH.mainDataStore.close(1671371280);
		} catch (Exception ignored) {
		}
	}

	public static int getBaseWidth(byte unused) {
		try {
			return ClientSettings.mode * -63164875;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gs.ay()");
		}
	}

	public static final void applyConfig(int configId, int ignored) {
		// This call sits outside the try, so its exceptions reach the caller without Errors.wrap.
		RegionGrid.clearRegion(configId);
		try {
			SceneLevel.updateLocalObjects(1096319876);

			Iterator iterator = client.nodeGroups.iterator();
			while (iterator.hasNext()) {
				if (ignored <= 1747456830) {
					throw new IllegalStateException();
				}
				Node3 node = (Node3) iterator.next();
				// Every entity in every node group's queue whose pending is non-null is released
				// before the value is applied.
				for (Entity type1 = (Entity) NodeDeque2.takeForward(node.getQueue(-754825275)); type1 != null; type1 = (Entity) NodeDeque2.nextForward(node.getQueue(1281816402))) {
					if (type1.pending != null) {
						type1.release((byte) -51);
					}
				}
			}

			// The loaded definition's scale, times a constant, selects the setting; 0 ends here.
			// Each if below tests that one value, so at most one branch matches and unlisted types
			// apply nothing.
			int ignoreList = SocialManager.loadDefinition(configId, -886294915).scale * 533587421;
			if (ignoreList == 0) {
				return;
			}

			int bitVal = BitPacker.bitData[configId];
			// Only values 1 to 4 make a call, passing 0.9 down to 0.6 in steps of 0.1; 0 and
			// larger values make none.
			if (ignoreList == 1) {
				if (ignored <= 1747456830) {
					throw new IllegalStateException();
				}
				if (bitVal == 1) {
					CharFolder.updateFrame(0.9);
				}

				if (bitVal == 2) {
					CharFolder.updateFrame(0.8);
				}

				if (bitVal == 3) {
					CharFolder.updateFrame(0.7);
				}

				if (bitVal == 4) {
					CharFolder.updateFrame(0.6);
				}
			}

			// Values 0 to 4 map to 255, 192, 128, 64 and 0; type 10 makes the same option call
			// with 127, 96, 64, 32 and 0.
			if (ignoreList == 3) {
				if (ignored <= 1747456830) {
					throw new IllegalStateException();
				}
				if (bitVal == 0) {
					OffsetPath.setOption(255, (byte) -75);
				}

				if (1 == bitVal) {
					OffsetPath.setOption(192, (byte) -13);
				}

				if (2 == bitVal) {
					OffsetPath.setOption(128, (byte) -10);
				}

				if (bitVal == 3) {
					OffsetPath.setOption(64, (byte) -16);
				}

				if (4 == bitVal) {
					OffsetPath.setOption(0, (byte) -46);
				}
			}

			// Values 0 to 4 set the volume to 127, 96, 64, 32 and 0; any other value leaves it
			// unchanged.
			if (ignoreList == 4) {
				if (ignored <= 1747456830) {
					throw new IllegalStateException();
				}
				if (bitVal == 0) {
					IntGrid64.setVolume(127, -260512572);
				}

				if (1 == bitVal) {
					IntGrid64.setVolume(96, -260512572);
				}

				if (2 == bitVal) {
					IntGrid64.setVolume(64, -260512572);
				}

				if (bitVal == 3) {
					IntGrid64.setVolume(32, -260512572);
				}

				if (4 == bitVal) {
					IntGrid64.setVolume(0, -260512572);
				}
			}

			if (ignoreList == 5) {
				if (ignored <= 1747456830) {
					throw new IllegalStateException();
				}
				// Only the value 1 turns the toggle on; every other value, including 2, turns it
				// off.
				client.settingToggle = 1 == bitVal;
			}

			if (6 == ignoreList) {
				client.chatEffectsDisabled = 1778965693 * bitVal;
			}

			if (ignoreList == 9 && ignored <= 1747456830) {
				throw new IllegalStateException();
			}

			if (10 == ignoreList) {
				if (bitVal == 0) {
					if (ignored <= 1747456830) {
						throw new IllegalStateException();
					}
					OffsetPath.setOption(127, (byte) 69);
				}

				if (bitVal == 1) {
					if (ignored <= 1747456830) {
						throw new IllegalStateException();
					}
					OffsetPath.setOption(96, (byte) 26);
				}

				if (2 == bitVal) {
					if (ignored <= 1747456830) {
						throw new IllegalStateException();
					}
					OffsetPath.setOption(64, (byte) 26);
				}

				if (3 == bitVal) {
					OffsetPath.setOption(32, (byte) 21);
				}

				if (bitVal == 4) {
					OffsetPath.setOption(0, (byte) 68);
				}
			}

			if (ignoreList == 17) {
				if (ignored <= 1747456830) {
					throw new IllegalStateException();
				}
				// Only the low 16 bits are kept: 0x12345 becomes 0x2345 before the multiply.
				client.settingMask = (0xFFFF & bitVal) * -608185183;
			}

			if (ignoreList == 18) {
				if (ignored <= 1747456830) {
					throw new IllegalStateException();
				}
				// The value is looked up among the default channel kinds; an id with no match
				// falls back to ChannelKind.ZERO.
				if ((client.primaryChannelKind = (ChannelKind) ThreadFactoryImpl.findById(ReflectLinker.defaultModes((byte) -72), bitVal, (byte) 1)) == null) {
					client.primaryChannelKind = ChannelKind.ZERO;
				}
			}

			if (19 == ignoreList) {
				// -1 stores its own fixed value; any other value keeps its low 11 bits, so 2050
				// becomes 2.
				if (bitVal == -1) {
					if (ignored <= 1747456830) {
						throw new IllegalStateException();
					}
					client.primaryIndex = 137043421;
				} else {
					client.primaryIndex = (bitVal & 2047) * -137043421;
				}
			}

			if (ignoreList == 22) {
				if ((client.secondaryChannelKind = (ChannelKind) ThreadFactoryImpl.findById(ReflectLinker.defaultModes((byte) -53), bitVal, (byte) 1)) == null) {
					if (ignored <= 1747456830) {
						return;
					}
					client.secondaryChannelKind = ChannelKind.ZERO;
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gs.nq()");
		}
	}

	public SettingsDefinition(EntryList owner) {
		this.owner = owner;
	}

	@Override
	public void readExtended(ByteStream pkt) {
		this.label = pkt.readNullableStringAlt((byte) 37);
		// A null label ends the record; otherwise one unsigned byte is read and discarded before
		// offsetX and offsetY, the same layout as the other four readers.
		if (this.label != null) {
			ByteStream.readUByte(pkt, (byte) -54);
			this.offsetX = pkt.readByteRaw(587875902);
			this.offsetY = pkt.readByteRaw(587875902);
		}
	}

	@Override
	public void readAlternate(ByteStream pkt) {
		this.label = pkt.readNullableStringAlt((byte) 28);
		if (this.label != null) {
			ByteStream.readUByte(pkt, (byte) 107);
			this.offsetX = pkt.readByteRaw(587875902);
			this.offsetY = pkt.readByteRaw(587875902);
		}
	}

	@Override
	public void writeDefault(ClanChannelImpl out) {
		// name is copied even when null, and then kickRank and talkRank keep whatever they held.
		out.name = this.label;
		if (out.name != null) {
			out.kickRank = this.offsetX;
			out.talkRank = this.offsetY;
		}
	}

	@Override
	public void readDefault(ByteStream pkt) {
		this.label = pkt.readNullableStringAlt((byte) 35);
		if (this.label != null) {
			ByteStream.readUByte(pkt, (byte) -7);
			this.offsetX = pkt.readByteRaw(587875902);
			this.offsetY = pkt.readByteRaw(587875902);
		}
	}

	@Override
	public void writeWithFlag(ClanChannelImpl out, byte unused) {
		try {
			out.name = this.label;
			// Here the ranks are copied only when the flag is also 0.
			if (out.name != null && unused == 0) {
				out.kickRank = this.offsetX;
				out.talkRank = this.offsetY;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gs.aj()");
		}
	}

	@Override
	public void readWithFlag(ByteStream pkt, int unused) {
		try {
			this.label = pkt.readNullableStringAlt((byte) -93);
			if (this.label != null) {
				if (unused != -830685594) {
					throw new IllegalStateException();
				}
				ByteStream.readUByte(pkt, (byte) 90);
				this.offsetX = pkt.readByteRaw(587875902);
				this.offsetY = pkt.readByteRaw(587875902);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gs.ap()");
		}
	}

	@Override
	public void readOptional(ByteStream pkt) {
		this.label = pkt.readNullableStringAlt((byte) -16);
		if (this.label != null) {
			ByteStream.readUByte(pkt, (byte) -15);
			this.offsetX = pkt.readByteRaw(587875902);
			this.offsetY = pkt.readByteRaw(587875902);
		}
	}

}
