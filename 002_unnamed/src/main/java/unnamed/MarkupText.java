/*
 * Builds and parses client-side text and network data around a set of markup string constants.
 * buildMessage strips at most one color prefix and then at most one effect prefix from the text,
 * and writes their codes plus the rest of the text into a length-prefixed outgoing packet.
 * pumpDownloadQueue advances file transfers held in NetCache's static state,
 * TileData.activeRequest, MouseDeltaZ.activeResponse and SessionFlags.fromUrgent, so those values
 * persist between calls. Each call sends queued requests and reads at most 100 chunks of header or
 * body, then resumes on the next call. runScriptOperation answers widget script opcodes from 1700
 * to 1709 by pushing values onto ScriptState.intStack or delegating, and the tag helpers wrap
 * numbers in col and img markup.
 */
package unnamed;

import java.io.IOException;

/**
 * Holds only static members, because the constructor always throws.
 */
public class MarkupText {

	static final int FORTY_THREE = 43;
	static String trueString = "true";
	static String commaSeparator = ",";
	static String pipeSeparator = "|";
	static String openParenSpace = " (";
	static String closeParen = ")";
	static String arrowSymbol = "->";
	/**
	 * These tags use the same angle-bracket markup that colorTag and imageTag produce.
	 */
	static String lineBreakTag = "<br>";
	static String colorCloseTag = "</col>";

	/**
	 * Always throws Error, so no instance can be made.
	 */
	MarkupText() throws Throwable {
		throw new Error();
	}

	/**
	 * Returns the string length plus one, so "abc" gives 4 and "" gives 1. A null str throws
	 * inside the try, and the catch rethrows whatever Errors.wrap returns.
	 */
	public static int measureLength(String str, byte ignored)
	{
		try {
			return 1 + str.length();
		} catch (RuntimeException e) {
			// The label passed to Errors.wrap names this method, and the same pattern recurs in
			// every method here.
			throw Errors.wrap(e, "cm.am(" + ')');
		}
	}

	/**
	 * Every branch guarded by ignored throws IllegalStateException unless ignored is -1. For text
	 * that starts with colorPrefix5, then effectPrefix2, then "hi", the packet carries i, 5, 2 and
	 * "hi", plus console when i matches THREE_VALUE.
	 */
	public static PacketHolder buildMessage(int i, String input, CollationMode uid, int console, byte ignored) {
		try {
			String username = input;
			PacketHolder packet = PacketFactory.createPacket(ClientPacket.packet46, client.packetWriter.sessionKeys, -1040660967);
			// The length passed at the end is measured from startOffset, which is taken after this
			// zero byte, so it counts bytes from i onward.
			packet.buffer.writeByte(0, (short)-26117);
			int startOffset = -612074329 * packet.buffer.offset;
			packet.buffer.writeByte(i, (short)8589);
			// Matching runs on this lowercased copy, but substring cuts the original username, so
			// the remaining text keeps its case.
			String prefix = username.toLowerCase();
			// Stays 0 when no color prefix matches, and also when colorPrefix0 or altColorPrefix0
			// is stripped.
			int msgStatus = 0;
			int prefixLength;
			// The else-if chain stops at the first match, so if one prefix starts another, the
			// earlier one in the chain wins.
			if (!prefix.startsWith(MessageChannels.colorPrefix0)) {
				if (prefix.startsWith(MessageChannels.colorPrefix1)) {
					if (ignored != -1) {
						throw new IllegalStateException();
					}
					prefixLength = MessageChannels.colorPrefix1.length();
					username = username.substring(prefixLength);
					msgStatus = 1;
				} else if (prefix.startsWith(MessageChannels.colorPrefix2)) {
					prefixLength = MessageChannels.colorPrefix2.length();
					username = username.substring(prefixLength);
					msgStatus = 2;
				} else if (prefix.startsWith(MessageChannels.colorPrefix3)) {
					if (ignored != -1) {
						throw new IllegalStateException();
					}
					prefixLength = MessageChannels.colorPrefix3.length();
					username = username.substring(prefixLength);
					msgStatus = 3;
				} else if (prefix.startsWith(MessageChannels.colorPrefix4)) {
					if (ignored != -1) {
						throw new IllegalStateException();
					}
					prefixLength = MessageChannels.colorPrefix4.length();
					username = username.substring(prefixLength);
					msgStatus = 4;
				} else if (prefix.startsWith(MessageChannels.colorPrefix5)) {
					prefixLength = MessageChannels.colorPrefix5.length();
					username = username.substring(prefixLength);
					msgStatus = 5;
				} else if (prefix.startsWith(MessageChannels.colorPrefix6)) {
					prefixLength = MessageChannels.colorPrefix6.length();
					username = username.substring(prefixLength);
					msgStatus = 6;
				} else if (prefix.startsWith(MessageChannels.colorPrefix7)) {
					if (ignored != -1) {
						throw new IllegalStateException();
					}
					prefixLength = MessageChannels.colorPrefix7.length();
					username = username.substring(prefixLength);
					msgStatus = 7;
				} else if (prefix.startsWith(MessageChannels.colorPrefix8)) {
					if (ignored != -1) {
						throw new IllegalStateException();
					}
					prefixLength = MessageChannels.colorPrefix8.length();
					username = username.substring(prefixLength);
					msgStatus = 8;
				} else if (prefix.startsWith(MessageChannels.colorPrefix9)) {
					if (ignored != -1) {
						throw new IllegalStateException();
					}
					prefixLength = MessageChannels.colorPrefix9.length();
					username = username.substring(prefixLength);
					msgStatus = 9;
				} else if (prefix.startsWith(MessageChannels.colorPrefix10)) {
					if (ignored != -1) {
						throw new IllegalStateException();
					}
					prefixLength = MessageChannels.colorPrefix10.length();
					username = username.substring(prefixLength);
					msgStatus = 10;
				} else if (prefix.startsWith(MessageChannels.colorPrefix11)) {
					if (ignored != -1) {
						throw new IllegalStateException();
					}
					prefixLength = MessageChannels.colorPrefix11.length();
					username = username.substring(prefixLength);
					msgStatus = 11;
				} else if (CollationMode.DEFAULT_MODE == uid) {
					msgStatus = 0;
				} else if (prefix.startsWith(MessageChannels.altColorPrefix0)) {
					prefixLength = MessageChannels.altColorPrefix0.length();
					username = username.substring(prefixLength);
				} else if (prefix.startsWith(MessageChannels.altColorPrefix1)) {
					if (ignored != -1) {
						throw new IllegalStateException();
					}
					prefixLength = MessageChannels.altColorPrefix1.length();
					username = username.substring(prefixLength);
					msgStatus = 1;
				} else if (prefix.startsWith(MessageChannels.altColorPrefix2)) {
					if (ignored != -1) {
						throw new IllegalStateException();
					}
					prefixLength = MessageChannels.altColorPrefix2.length();
					username = username.substring(prefixLength);
					msgStatus = 2;
				} else if (prefix.startsWith(MessageChannels.altColorPrefix3)) {
					if (ignored != -1) {
						throw new IllegalStateException();
					}
					prefixLength = MessageChannels.altColorPrefix3.length();
					username = username.substring(prefixLength);
					msgStatus = 3;
				} else if (prefix.startsWith(MessageChannels.altColorPrefix4)) {
					if (ignored != -1) {
						throw new IllegalStateException();
					}
					prefixLength = MessageChannels.altColorPrefix4.length();
					username = username.substring(prefixLength);
					msgStatus = 4;
				} else if (prefix.startsWith(MessageChannels.altColorPrefix5)) {
					if (ignored != -1) {
						throw new IllegalStateException();
					}
					prefixLength = MessageChannels.altColorPrefix5.length();
					username = username.substring(prefixLength);
					msgStatus = 5;
				} else if (prefix.startsWith(MessageChannels.altColorPrefix6)) {
					if (ignored != -1) {
						throw new IllegalStateException();
					}
					prefixLength = MessageChannels.altColorPrefix6.length();
					username = username.substring(prefixLength);
					msgStatus = 6;
				} else if (prefix.startsWith(MessageChannels.altColorPrefix7)) {
					if (ignored != -1) {
						throw new IllegalStateException();
					}
					prefixLength = MessageChannels.altColorPrefix7.length();
					username = username.substring(prefixLength);
					msgStatus = 7;
				} else if (prefix.startsWith(MessageChannels.altColorPrefix8)) {
					if (ignored != -1) {
						throw new IllegalStateException();
					}
					prefixLength = MessageChannels.altColorPrefix8.length();
					username = username.substring(prefixLength);
					msgStatus = 8;
				} else if (prefix.startsWith(MessageChannels.altColorPrefix9)) {
					if (ignored != -1) {
						throw new IllegalStateException();
					}
					prefixLength = MessageChannels.altColorPrefix9.length();
					username = username.substring(prefixLength);
					msgStatus = 9;
				} else if (prefix.startsWith(MessageChannels.altColorPrefix10)) {
					if (ignored != -1) {
						throw new IllegalStateException();
					}
					prefixLength = MessageChannels.altColorPrefix10.length();
					username = username.substring(prefixLength);
					msgStatus = 10;
				} else if (prefix.startsWith(MessageChannels.altColorPrefix11)) {
					if (ignored != -1) {
						throw new IllegalStateException();
					}
					prefixLength = MessageChannels.altColorPrefix11.length();
					username = username.substring(prefixLength);
					msgStatus = 11;
				}
			} else {
				if (ignored != -1) {
					throw new IllegalStateException();
				}
				prefixLength = MessageChannels.colorPrefix0.length();
				username = username.substring(prefixLength);
			}

			// Lowercased again after the color prefix is cut, so the effect prefix is matched
			// right after it.
			prefix = username.toLowerCase();
			int channelType = 0;
			if (prefix.startsWith(MessageChannels.effectPrefix1)) {
				if (ignored != -1) {
					throw new IllegalStateException();
				}
				prefixLength = MessageChannels.effectPrefix1.length();
				username = username.substring(prefixLength);
				channelType = 1;
			} else if (prefix.startsWith(MessageChannels.effectPrefix2)) {
				if (ignored != -1) {
					throw new IllegalStateException();
				}
				prefixLength = MessageChannels.effectPrefix2.length();
				username = username.substring(prefixLength);
				channelType = 2;
			} else if (prefix.startsWith(MessageChannels.effectPrefix3)) {
				if (ignored != -1) {
					throw new IllegalStateException();
				}
				prefixLength = MessageChannels.effectPrefix3.length();
				username = username.substring(prefixLength);
				channelType = 3;
			} else if (prefix.startsWith(MessageChannels.effectPrefix4)) {
				if (ignored != -1) {
					throw new IllegalStateException();
				}
				prefixLength = MessageChannels.effectPrefix4.length();
				username = username.substring(prefixLength);
				channelType = 4;
			} else if (prefix.startsWith(MessageChannels.effectPrefix5)) {
				if (ignored != -1) {
					throw new IllegalStateException();
				}
				prefixLength = MessageChannels.effectPrefix5.length();
				username = username.substring(prefixLength);
				channelType = 5;
			} else if (uid != CollationMode.DEFAULT_MODE) {
				if (ignored != -1) {
					throw new IllegalStateException();
				}
				if (prefix.startsWith(MessageChannels.altEffectPrefix1)) {
					if (ignored != -1) {
						throw new IllegalStateException();
					}
					prefixLength = MessageChannels.altEffectPrefix1.length();
					username = username.substring(prefixLength);
					channelType = 1;
				} else if (prefix.startsWith(MessageChannels.altEffectPrefix2)) {
					if (ignored != -1) {
						throw new IllegalStateException();
					}
					prefixLength = MessageChannels.altEffectPrefix2.length();
					username = username.substring(prefixLength);
					channelType = 2;
				} else if (prefix.startsWith(MessageChannels.altEffectPrefix3)) {
					if (ignored != -1) {
						throw new IllegalStateException();
					}
					prefixLength = MessageChannels.altEffectPrefix3.length();
					username = username.substring(prefixLength);
					channelType = 3;
				} else if (prefix.startsWith(MessageChannels.altEffectPrefix4)) {
					if (ignored != -1) {
						throw new IllegalStateException();
					}
					prefixLength = MessageChannels.altEffectPrefix4.length();
					username = username.substring(prefixLength);
					channelType = 4;
				} else if (prefix.startsWith(MessageChannels.altEffectPrefix5)) {
					if (ignored != -1) {
						throw new IllegalStateException();
					}
					prefixLength = MessageChannels.altEffectPrefix5.length();
					username = username.substring(prefixLength);
					channelType = 5;
				}
			}

			// The order of status byte, channel byte and then text forms the packet layout.
			packet.buffer.writeByte(msgStatus, (short)18888);
			packet.buffer.writeByte(channelType, (short)-10396);
			ServerPacket.writeCp1252String(packet.buffer, username, -1760405752);
			// The console byte is appended only when i equals the id of THREE_VALUE.
			if (i == ConstantIntValue.THREE_VALUE.getId((byte)-98)) {
				if (ignored != -1) {
					throw new IllegalStateException();
				}
				packet.buffer.writeByte(console, (short)-8447);
			}

			// back-fill the payload length
			packet.buffer.writeLengthByte(-612074329 * packet.buffer.offset - startOffset, -854899387);
			return packet;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "cm.f(" + ')');
		}
	}

	/**
	 * Returns true when nothing is pending, when no more data is available yet or when a header or
	 * block is incomplete. Returns false when there is no connection, after an IOException or
	 * after a checksum mismatch, and in the last two cases it drops the connection. Guard checks
	 * throw IllegalStateException once guard reaches 2075666412.
	 */
	public static boolean pumpDownloadQueue(int guard) {
		try {
			long now = VarpEntry.getSyncedTime(-1867500284);
			int timeDifff = (int)(now - NetCache.lastPollTime * -4342758360730342265L);
			NetCache.lastPollTime = 686046928174422327L * now;
			// Caps the elapsed time per call, so a 5000 ms gap since the last poll adds only 200
			// to idleTicks.
			if (timeDifff > 200) {
				if (guard >= 2075666412) {
					throw new IllegalStateException();
				}
				timeDifff = 200;
			}

			// NetCache counters are stored multiplied by constant keys
			NetCache.idleTicks += 314115589 * timeDifff;
			// When all four queues are empty, returns true without touching the connection.
			if (NetCache.passiveCount * 716176413 == 0) {
				if (guard >= 2075666412) {
					throw new IllegalStateException();
				}
				if (NetCache.readyCount * 387570927 == 0) {
					if (guard >= 2075666412) {
						throw new IllegalStateException();
					}
					if (NetCache.waitingCount * -1554539859 == 0) {
						if (guard >= 2075666412) {
							throw new IllegalStateException();
						}
						if (NetCache.urgentCount * 1605236251 == 0) {
							if (guard >= 2075666412) {
								throw new IllegalStateException();
							}
							return true;
						}
					}
				}
			}

			if (NetCache.connection == null) {
				if (guard >= 2075666412) {
					throw new IllegalStateException();
				}
				return false;
			}

			try {
				// Too long without incoming data is treated as a broken link: the IOException
				// leads to the close-and-reset path in the catch below.
				if (NetCache.idleTicks * -1225337139 > 30000) {
					if (guard >= 2075666412) {
						throw new IllegalStateException();
					}
					throw new IOException();
				}

				// Moves urgent requests into readyQueue while the ready count is below 200. Each
				// one sends 4 bytes: the value 1 followed by the 3-byte hash.
				while (387570927 * NetCache.readyCount < 200) {
					if (guard >= 2075666412) {
						throw new IllegalStateException();
					}
					if (1605236251 * NetCache.urgentCount <= 0) {
						break;
					}
					if (guard >= 2075666412) {
						throw new IllegalStateException();
					}
					FileRequest request = (FileRequest)NetCache.urgentQueue.resetIterator();
					Buffer2 requestBuffer = new Buffer2(4);
					requestBuffer.writeByte(1, (short)11398);
					// The hash is archive + (index << 16), which fits in 24 bits. Index 2 and
					// archive 10 give 131082.
					requestBuffer.writeMedium((int)request.hash, (byte)0);
					NetCache.connection.write(requestBuffer.array, 0, 4, (short)26113);
					NetCache.readyQueue.put(request, request.hash);
					NetCache.urgentCount -= -2099252205;
					NetCache.readyCount -= 171912689;
				}

				// Passive requests use 0 as the first byte instead of 1, are unlinked with
				// removeDual and are kept in passiveMap keyed by hash.
				while (716176413 * NetCache.passiveCount < 200 && -1554539859 * NetCache.waitingCount > 0) {
					if (guard >= 2075666412) {
						throw new IllegalStateException();
					}
					FileRequest request = (FileRequest)NetCache.waitingQueue.poll();
					Buffer2 requestBuffer = new Buffer2(4);
					requestBuffer.writeByte(0, (short)-11991);
					requestBuffer.writeMedium((int)request.hash, (byte)0);
					NetCache.connection.write(requestBuffer.array, 0, 4, (short)24048);
					request.removeDual();
					NetCache.passiveMap.put(request, request.hash);
					NetCache.waitingCount -= 476240165;
					NetCache.passiveCount -= 997284299;
				}

				FileRequest tries;
				// Caps the reads per call at 100 so one call cannot loop indefinitely.
				for (int iteration = 0; iteration < 100; ++iteration) {
					if (guard >= 2075666412) {
						throw new IllegalStateException();
					}
					int available = NetCache.connection.available((byte)87);
					// A negative count is treated as a closed stream, while 0 means wait for the
					// next call.
					if (available < 0) {
						if (guard >= 2075666412) {
							throw new IllegalStateException();
						}
						throw new IOException();
					}

					if (available == 0) {
						if (guard >= 2075666412) {
							throw new IllegalStateException();
						}
						return true;
					}

					// Any readable byte resets the idle timer that is checked against 30000 above.
					NetCache.idleTicks = 0;
					int headerSize;
					// With no active request it reads the 8-byte response header. With an active
					// request and headerState at zero it reads a 1-byte block marker, and
					// otherwise it reads body bytes.
					if (TileData.activeRequest == null) {
						if (guard >= 2075666412) {
							throw new IllegalStateException();
						}
						headerSize = 8;
					} else if (-1174830923 * NetCache.headerState == 0) {
						if (guard >= 2075666412) {
							throw new IllegalStateException();
						}
						headerSize = 1;
					} else {
						headerSize = 0;
					}

					if (headerSize > 0) {
						if (guard >= 2075666412) {
							throw new IllegalStateException();
						}
						// Reads only the header bytes still missing, capped at what is available,
						// so a partial header survives across calls in headerBuffer's offset.
						int count = headerSize - NetCache.headerBuffer.offset * -612074329;
						if (count > available) {
							if (guard >= 2075666412) {
								throw new IllegalStateException();
							}
							count = available;
						}

						NetCache.connection.read(NetCache.headerBuffer.array, NetCache.headerBuffer.offset * -612074329, count, 1332637993);
						// A nonzero xorKey is applied to every received byte in place before it is
						// parsed.
						if (NetCache.xorKey != 0) {
							if (guard >= 2075666412) {
								throw new IllegalStateException();
							}
							for (int k = 0; k < count; ++k) {
								NetCache.headerBuffer.array[k + -612074329 * NetCache.headerBuffer.offset] ^= NetCache.xorKey;
							}
						}

						NetCache.headerBuffer.offset += count * 1441360663;
						if (NetCache.headerBuffer.offset * -612074329 < headerSize) {
							if (guard >= 2075666412) {
								throw new IllegalStateException();
							}
							return true;
						}

						if (TileData.activeRequest == null) {
							if (guard >= 2075666412) {
								throw new IllegalStateException();
							}
							// response header: index, archive, compression, size
							NetCache.headerBuffer.offset = 0;
							// The reads total 1 + 2 + 1 + 4 = 8 bytes, matching headerSize.
							int index = NetCache.headerBuffer.readUnsignedByte(953878016);
							int archive = NetCache.headerBuffer.readUnsignedShort(455195917);
							int compression = NetCache.headerBuffer.readUnsignedByte(953878016);
							int size = NetCache.headerBuffer.readInt(-353043483);
							long key = archive + (index << 16);
							// Looks in the urgent readyQueue first and then in passiveMap.
							// fromUrgent records which one matched so the right counter is
							// adjusted when the file completes.
							tries = (FileRequest)NetCache.readyQueue.get(key);
							SessionFlags.fromUrgent = true;
							if (tries == null) {
								if (guard >= 2075666412) {
									throw new IllegalStateException();
								}
								tries = (FileRequest)NetCache.passiveMap.get(key);
								SessionFlags.fromUrgent = false;
							}

							if (tries == null) {
								throw new IOException();
							}

							int prefixSize;
							// A compressed file has 4 more prefix bytes than an uncompressed one.
							// Those 4 bytes come from the stream as part of the body, because only
							// compression and size are written here.
							if (compression == 0) {
								if (guard >= 2075666412) {
									throw new IllegalStateException();
								}
								prefixSize = 5;
							} else {
								prefixSize = 9;
							}
							TileData.activeRequest = tries;
							// Example: size 100, compression 0 and typeByte 2 give a 107-byte
							// buffer. 5 bytes are written here, 100 are read, and the last 2 are
							// never filled by reads.
							MouseDeltaZ.activeResponse = new Buffer2(TileData.activeRequest.typeByte + (prefixSize + size));
							MouseDeltaZ.activeResponse.writeByte(compression, (short)26263);
							MouseDeltaZ.activeResponse.writeInt(size, 2095152367);
							NetCache.headerState = -291803928;
							NetCache.headerBuffer.offset = 0;
						} else if (-1174830923 * NetCache.headerState == 0) {
							if (guard >= 2075666412) {
								throw new IllegalStateException();
							}
							// After a full 512-byte block, the next byte must be -1 (0xFF) to
							// continue. Any other value drops the active request.
							if (NetCache.headerBuffer.array[0] != -1) {
								TileData.activeRequest = null;
							} else {
								NetCache.headerState = -1110217315;
								NetCache.headerBuffer.offset = 0;
							}
						}
					} else {
						// dataEnd excludes the trailing typeByte bytes, so reads stop short of
						// them.
						int dataEnd = MouseDeltaZ.activeResponse.array.length - TileData.activeRequest.typeByte;
						// Each read is limited to what is left of the current 512-byte block, what
						// is still missing from the file and what is available.
						int count = 512 - NetCache.headerState * -1174830923;
						if (count > dataEnd - MouseDeltaZ.activeResponse.offset * -612074329) {
							if (guard >= 2075666412) {
								throw new IllegalStateException();
							}
							count = dataEnd - MouseDeltaZ.activeResponse.offset * -612074329;
						}

						if (count > available) {
							if (guard >= 2075666412) {
								throw new IllegalStateException();
							}
							count = available;
						}

						NetCache.connection.read(MouseDeltaZ.activeResponse.array, MouseDeltaZ.activeResponse.offset * -612074329, count, 1444039155);
						if (NetCache.xorKey != 0) {
							if (guard >= 2075666412) {
								throw new IllegalStateException();
							}
							for (int k = 0; k < count; ++k) {
								if (guard >= 2075666412) {
									throw new IllegalStateException();
								}
								MouseDeltaZ.activeResponse.array[k + -612074329 * MouseDeltaZ.activeResponse.offset] ^= NetCache.xorKey;
							}
						}

						MouseDeltaZ.activeResponse.offset += 1441360663 * count;
						NetCache.headerState += count * -1110217315;
						if (dataEnd == MouseDeltaZ.activeResponse.offset * -612074329) {
							if (guard >= 2075666412) {
								throw new IllegalStateException();
							}
							// 16711935 is 255 * 65536 + 255, which is index 255, archive 255. That
							// response is kept in client.masterIndex, and every pending cache
							// is advanced instead of being checked.
							if (16711935L == TileData.activeRequest.hash) {
								if (guard >= 2075666412) {
									throw new IllegalStateException();
								}
								client.masterIndex = MouseDeltaZ.activeResponse;

								// Each of the 256 pending slots that is not null is advanced with
								// its slot number.
								for (int k = 0; k < 256; ++k) {
									Archive pending = NetCache.pendingByIndex[k];
									if (pending != null) {
										if (guard >= 2075666412) {
											throw new IllegalStateException();
										}
										ReplyTask.loadNext(pending, k, -2059005384);
									}
								}
							} else {
								// Checks the bytes up to dataEnd against the request's expected
								// value. On a mismatch the connection is closed, with close errors
								// ignored, the failure count changes, and a new key from 1 to 255
								// is picked.
								NetCache.checksum.reset();
								NetCache.checksum.update(MouseDeltaZ.activeResponse.array, 0, dataEnd);
								if ((int)NetCache.checksum.getValue() != TileData.activeRequest.count * 279436127) {
									if (guard >= 2075666412) {
										throw new IllegalStateException();
									}
									try {
										NetCache.connection.close((byte)2);
									} catch (Exception ex) {
									}

									NetCache.failureCount -= 1047504033;
									NetCache.connection = null;
									NetCache.xorKey = (byte)((int)(Math.random() * 255.0D + 1.0D));
									return false;
								}

								// A verified file clears both failure and error counts.
								NetCache.failureCount = 0;
								NetCache.errorCount = 0;
								tries = TileData.activeRequest;
								Archive owner = tries.owner;
								// The low 16 bits hold the archive, so hash 131082 gives archive
								// 10.
								int archiveId = (int)(65535L & TileData.activeRequest.hash);
								byte[] data = MouseDeltaZ.activeResponse.array;
								boolean isMasterIndex;
								// True when bits 16 to 23 are all set, meaning index 255, as with
								// 16711680 itself.
								if (16711680L == (16711680L & TileData.activeRequest.hash)) {
									if (guard >= 2075666412) {
										throw new IllegalStateException();
									}
									isMasterIndex = true;
								} else {
									isMasterIndex = false;
								}

								owner.receiveFile(archiveId, data, isMasterIndex, SessionFlags.fromUrgent, (byte)-9);
							}

							// Detaches the finished request and clears the transfer state, so the
							// next round reads a fresh 8-byte header.
							TileData.activeRequest.detach();
							if (SessionFlags.fromUrgent) {
								if (guard >= 2075666412) {
									throw new IllegalStateException();
								}
								NetCache.readyCount -= -171912689;
							} else {
								NetCache.passiveCount -= -997284299;
							}

							NetCache.headerState = 0;
							TileData.activeRequest = null;
							MouseDeltaZ.activeResponse = null;
						} else {
							// Returns to wait when the block is not full. At exactly 512 the state
							// resets so the next round reads the marker byte.
							if (512 != -1174830923 * NetCache.headerState) {
								return true;
							}

							NetCache.headerState = 0;
						}
					}
				}

				return true;
			} catch (IOException e) {
				try {
					NetCache.connection.close((byte)2);
				} catch (Exception ex) {
				}

				NetCache.errorCount -= 1578658631;
				NetCache.connection = null;
				return false;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "cm.f(" + ')');
		}
	}

	/**
	 * Uses lowercase hex without padding, so 0xff0000 gives "<col=ff0000>" and 255 gives
	 * "<col=ff>". A negative color gives 8 hex digits.
	 */
	static String colorTag(int color) {
		return "<col=" + Integer.toHexString(color) + ">";
	}

	static String colorTagHex(int color) {
		return "<col=" + Integer.toHexString(color) + ">";
	}

	static String colorTagValue(int color) {
		return "<col=" + Integer.toHexString(color) + ">";
	}

	/**
	 * Example: 5 gives "<img=5>".
	 */
	static String imageTag(int imageId) {
		return "<img=" + imageId + ">";
	}

	/**
	 * Reads from ScriptState.targetWidget when flash is true and from SceneType.current otherwise.
	 * Each opcode handled locally pushes one int and returns 1, and 1708 and 1709 return their
	 * delegate's result. Most branches throw IllegalStateException unless arg is 9.
	 */
	static int runScriptOperation(int body, ScriptDefinition defIn, boolean flash, byte arg) {
		try {
			Widget con;
			if (flash) {
				if (arg != 9) {
					throw new IllegalStateException();
				}
				con = ScriptState.targetWidget;
			} else {
				con = SceneType.current;
			}

			if (1700 == body) {
				if (arg != 9) {
					throw new IllegalStateException();
				}
				// Moves the stack pointer and stores the widget's itemId in the slot below it.
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 1673450875 * con.itemId;
				return 1;
			}

			if (body == 1701) {
				if (arg != 9) {
					throw new IllegalStateException();
				}
				// An itemId of -1 means the widget holds no item, so 0 is pushed instead of the
				// quantity.
				if (-1 != 1673450875 * con.itemId) {
					if (arg != 9) {
						throw new IllegalStateException();
					}
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 1904309963 * con.itemQuantity;
				} else {
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
				}

				return 1;
			}

			if (1702 == body) {
				if (arg != 9) {
					throw new IllegalStateException();
				}
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 1171460333 * con.childIndex;
				return 1;
			}

			if (1707 == body) {
				if (arg != 9) {
					throw new IllegalStateException();
				}
				// The boolean from isActive is pushed as 1 or 0.
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = con.isActive((byte)-7) ? 1 : 0;
				return 1;
			}

			if (body == 1708) {
				return FileStore.runWidgetOp(con, -1394707617);
			}

			if (body == 1709) {
				if (arg != 9) {
					throw new IllegalStateException();
				}
				return WidgetPointHelper.runWidgetOp(con, 914646583);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "cm.t(" + ')');
		}

		// Reached for any opcode not matched above, and 2 marks it as unhandled here.
		return 2;
	}

	/**
	 * Gives the same result as imageTag, for example 12 gives "<img=12>".
	 */
	static String imageTagIndex(int imageId) {
		return "<img=" + imageId + ">";
	}

	static String imageTagNumber(int imageId) {
		return "<img=" + imageId + ">";
	}
}
