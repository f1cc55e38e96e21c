/*
 * Rebuilds a standard MIDI file from a compact encoding in which opcodes, delta times, controller
 * numbers and each kind of event value are stored in separate sections. Most values are stored as
 * deltas from the previous one. The constructor first makes a counting pass to learn every
 * section's length and the exact output size. A second pass then merges the sections back into
 * MIDI events in encodedData, and records in noteCache which keys were struck under each channel
 * program. The static loaders fetch a file from an Archive and return null when there is none.
 */
package unnamed;

public class MusicTrack extends ListNode {

	/**
	 * Keyed by a channel's full program value, bank plus program; each node collects the note keys
	 * played with non-zero velocity.
	 */
	ChainedHashTable noteCache;
	byte[] encodedData;

	public MusicTrack(ByteStream packet) {
		this.noteCache = new ChainedHashTable(16);
		// The trailer read here supplies the track count and the time division; the stream is then
		// rewound to the start for the opcode pass.
		packet.position = (packet.data.length - 3) * 1396955417;
		int trackCount = ByteStream.readUByte(packet, (byte) -94);
		int division = packet.readUShort(-264452361);
		// Fixed output bytes: 14 for the header chunk, and 10 per track for the track tag, its
		// length and the two end-of-track bytes that follow the meta status.
		int size = trackCount * 10 + 14;
		packet.position = 0;
		int tracksRead = 0;
		int tempoCount = 0;
		int noteOnCount = 0;
		int noteOffCount = 0;
		int controllerCount = 0;
		int pitchBendCount = 0;
		int polyPressureCount = 0;
		int channelPressureCount = 0;
		int programChangeCount = 0;

		// first pass over the opcodes: count the events of each kind
		while (tracksRead < trackCount) {
			int lastOpcode = -1;

			while (true) {
				int opcode = ByteStream.readUByte(packet, (byte) 35);
				// Each opcode that differs from the previous opcode's low nibble costs one status
				// byte. This test must match the one in the writing pass exactly, or encodedData
				// is sized wrongly.
				if (opcode != lastOpcode) {
					++size;
				}

				// Opcode 7 ends a track and 23 is a tempo event. For any other opcode the low
				// nibble is the event kind, 0 to 6, and any higher kind throws.
				lastOpcode = opcode & 15;
				if (opcode == 7) {
					++tracksRead;
					break;
				}

				if (opcode == 23) {
					++tempoCount;
				} else if (lastOpcode == 0) {
					++noteOnCount;
				} else if (lastOpcode == 1) {
					++noteOffCount;
				} else if (lastOpcode == 2) {
					++controllerCount;
				} else if (lastOpcode == 3) {
					++pitchBendCount;
				} else if (lastOpcode == 4) {
					++channelPressureCount;
				} else if (lastOpcode == 5) {
					++polyPressureCount;
				} else {
					if (lastOpcode != 6) {
						throw new RuntimeException();
					}

					++programChangeCount;
				}
			}
		}

		// Tempo events take five bytes: type, length and three data bytes. Notes, controllers,
		// pitch bend and poly pressure take two data bytes each; channel pressure and program
		// change take one.
		int noteCount = noteOnCount + noteOffCount;
		size += tempoCount * 5;
		size += (noteCount + controllerCount + pitchBendCount + polyPressureCount) * 2;
		size += channelPressureCount + programChangeCount;
		int deltaStart = packet.position;
		// Every event, track ends included, carries one delta time, so this many variable-length
		// values follow the opcode section.
		int eventCount = trackCount + tempoCount + controllerCount + noteOnCount + noteOffCount + pitchBendCount + channelPressureCount + polyPressureCount + programChangeCount;

		// skip the delta times
		for (int i = 0; i < eventCount; ++i) {
			packet.readVarIntStrict((byte) 23);
		}

		// The byte span of the delta section is added to size as room for the delta times written
		// later.
		size += packet.position * -1275301079 - deltaStart * -1275301079;
		int controllerPos = packet.position * -1275301079;
		int controller = 0;
		int switchCount = 0;
		int modulationMsbCount = 0;
		int volumeMsbCount = 0;
		int modulationLsbCount = 0;
		int volumeLsbCount = 0;
		int panMsbCount = 0;
		int panLsbCount = 0;
		int otherControllerCount = 0;
		int nrpnMsbCount = 0;
		int nrpnLsbCount = 0;
		int rpnMsbCount = 0;
		int rpnLsbCount = 0;

		for (int i = 0; i < controllerCount; ++i) {
			// Controller numbers are deltas modulo 128. Counting each kind here gives the length
			// of every value section laid out below.
			controller = ByteStream.readUByte(packet, (byte) -41) + controller & 127;
			if (controller != 0 && controller != 32) {
				if (controller == 1) {
					++modulationMsbCount;
				} else if (controller == 33) {
					++modulationLsbCount;
				} else if (controller == 7) {
					++volumeMsbCount;
				} else if (controller == 39) {
					++volumeLsbCount;
				} else if (controller == 10) {
					++panMsbCount;
				} else if (controller == 42) {
					++panLsbCount;
				} else if (controller == 99) {
					++nrpnMsbCount;
				} else if (controller == 98) {
					++nrpnLsbCount;
				} else if (controller == 101) {
					++rpnMsbCount;
				} else if (controller == 100) {
					++rpnLsbCount;
				} else if (controller != 64 && controller != 65 && controller != 120 && controller != 121 && controller != 123) {
					++otherControllerCount;
				} else {
					++switchCount;
				}
			} else {
				// bank select values share the program change section
				++programChangeCount;
			}
		}

		// start offsets of the value sections that follow the controller numbers
		int switchPos = packet.position * -1275301079;
		packet.position += switchCount * 1396955417;
		int polyPressurePos = packet.position * -1275301079;
		packet.position += polyPressureCount * 1396955417;
		int channelPressurePos = packet.position * -1275301079;
		packet.position += channelPressureCount * 1396955417;
		int pitchBendMsbPos = packet.position * -1275301079;
		packet.position += pitchBendCount * 1396955417;
		int modulationMsbPos = packet.position * -1275301079;
		packet.position += modulationMsbCount * 1396955417;
		int volumeMsbPos = packet.position * -1275301079;
		packet.position += volumeMsbCount * 1396955417;
		int panMsbPos = packet.position * -1275301079;
		packet.position += panMsbCount * 1396955417;
		// One key section serves note on, note off and poly pressure events, in stream order.
		int keyPos = packet.position * -1275301079;
		packet.position += (noteCount + polyPressureCount) * 1396955417;
		int noteOnVelocityPos = packet.position * -1275301079;
		packet.position += noteOnCount * 1396955417;
		int otherControllerPos = packet.position * -1275301079;
		packet.position += otherControllerCount * 1396955417;
		int noteOffVelocityPos = packet.position * -1275301079;
		packet.position += noteOffCount * 1396955417;
		int modulationLsbPos = packet.position * -1275301079;
		packet.position += modulationLsbCount * 1396955417;
		int volumeLsbPos = packet.position * -1275301079;
		packet.position += volumeLsbCount * 1396955417;
		int panLsbPos = packet.position * -1275301079;
		packet.position += panLsbCount * 1396955417;
		int programChangePos = packet.position * -1275301079;
		packet.position += programChangeCount * 1396955417;
		// Pitch bend keeps its low part in this second section, separate from the high part stored
		// earlier.
		int pitchBendLsbPos = packet.position * -1275301079;
		packet.position += pitchBendCount * 1396955417;
		int nrpnMsbPos = packet.position * -1275301079;
		packet.position += nrpnMsbCount * 1396955417;
		int nrpnLsbPos = packet.position * -1275301079;
		packet.position += nrpnLsbCount * 1396955417;
		int rpnMsbPos = packet.position * -1275301079;
		packet.position += rpnMsbCount * 1396955417;
		int rpnLsbPos = packet.position * -1275301079;
		packet.position += rpnLsbCount * 1396955417;
		int tempoPos = packet.position * -1275301079;
		packet.position += tempoCount * -104101045;
		this.encodedData = new byte[size];
		ByteStream out = new ByteStream(this.encodedData);
		// "MThd" header chunk
		out.writeInt(1297377380, (byte) 13);
		out.writeInt(6, (byte) 53);
		// Format 1 when there are several tracks, format 0 for a single track.
		out.writeShortBE(trackCount > 1 ? 1 : 0, (byte) 91);
		out.writeShortBE(trackCount, (byte) -56);
		out.writeShortBE(division, (byte) -120);
		// Delta times are re-read from their own section through packet.position, while opcodes
		// are read through the separate opcodePos cursor starting at 0.
		packet.position = deltaStart;
		// Running value for each controller number, shared across channels, because controller
		// values are stored as deltas.
		int[] controllerValues = new int[128];
		int[] channelBanks = new int[16];
		int[] channelPrograms = new int[16];
		// Index 9, the General MIDI percussion channel, starts with bank and program 128, so its
		// notes are keyed apart from programs 0 to 127 on other channels.
		channelPrograms[9] = 128;
		channelBanks[9] = 128;
		int tracksWritten = 0;
		int activeController = 0;
		int opcodePos = 0;
		int channel = 0;
		int key = 0;
		int noteOnVelocity = 0;
		int noteOffVelocity = 0;
		int pitchBend = 0;
		int channelPressure = 0;
		int polyPressure = 0;

		while (tracksWritten < trackCount) {
			// "MTrk" chunk, its length is written when the track ends
			out.writeInt(1297379947, (byte) 125);
			out.position += 1292854372;
			// trackStart is taken after the length slot, so the count written at the track's end
			// covers only the event bytes.
			int trackStart = out.position * -1275301079;
			int lastOpcode = -1;
			int time = 0;

			while (true) {
				int delta = packet.readVarIntStrict((byte) 22);
				ByteStream.writeVarInt(out, delta, -1649324184);
				time += delta;
				int opcode = packet.data[opcodePos++] & 255;
				// A status byte is written only when this is true, matching the size count;
				// otherwise MIDI running status reuses the previous status byte.
				boolean changed = opcode != lastOpcode;
				lastOpcode = opcode & 15;
				if (opcode == 7) {
					if (changed) {
						// 255, then 47 and 0, is the MIDI end-of-track meta event.
						out.writeByte(255, (byte) 94);
					}

					out.writeByte(47, (byte) 116);
					out.writeByte(0, (byte) 111);
					out.writeByteNeg(out.position * -1275301079 - trackStart, -1933433145);
					++tracksWritten;
					break;
				}

				if (opcode == 23) {
					if (changed) {
						out.writeByte(255, (byte) 108);
					}

					// Meta type 81 with length 3 sets the tempo from three raw bytes of the tempo
					// section.
					out.writeByte(81, (byte) 93);
					out.writeByte(3, (byte) 32);
					out.writeByte(packet.data[tempoPos], (byte) 22);
					out.writeByte(packet.data[tempoPos + 1], (byte) 30);
					out.writeByte(packet.data[tempoPos + 2], (byte) 92);
					tempoPos += 3;
				} else {
					// The high nibble toggles bits of the current channel, so a high nibble of 0
					// keeps the same channel.
					channel ^= opcode >> 4;
					if (lastOpcode == 0) {
						if (changed) {
							out.writeByte(channel + 144, (byte) 117);
						}

						// Keys and velocities are running sums of signed byte deltas, masked to 7
						// bits on output. Example: key 60 followed by a delta of 4 gives 64.
						key += packet.data[keyPos++];
						noteOnVelocity += packet.data[noteOnVelocityPos++];
						int maskedKey = key & 127;
						int maskedVelocity = noteOnVelocity & 127;
						out.writeByte(maskedKey, (byte) 104);
						out.writeByte(maskedVelocity, (byte) 8);
						// A velocity of 0 acts as a note off, so only audible notes are recorded
						// under the channel's current program.
						if (maskedVelocity > 0) {
							long program = (long) channelPrograms[channel];
							StringSplitter note = (StringSplitter) ChainedHashTable.findByKeyOf(this.noteCache, program);
							if (note == null) {
								// A new node takes the current track time of the first audible
								// note for that program.
								note = new StringSplitter(time);
								this.noteCache.insertNode(note, program);
							}

							note.flags.set(maskedKey);
						}
					} else if (lastOpcode == 1) {
						if (changed) {
							out.writeByte(channel + 128, (byte) 30);
						}

						key += packet.data[keyPos];
						noteOffVelocity += packet.data[noteOffVelocityPos];
						out.writeByte(key & 127, (byte) 108);
						out.writeByte(noteOffVelocity & 127, (byte) 61);
						++keyPos;
						++noteOffVelocityPos;
					} else if (lastOpcode == 2) {
						if (changed) {
							out.writeByte(channel + 176, (byte) 82);
						}

						// The controller number is a delta from the previous one, masked to
						// 0..127, and it picks the section its value is read from.
						activeController = activeController + packet.data[controllerPos++] & 127;
						out.writeByte(activeController, (byte) 75);
						byte value;
						if (activeController != 0 && activeController != 32) {
							if (activeController == 1) {
								value = packet.data[modulationMsbPos++];
							} else if (activeController == 33) {
								value = packet.data[modulationLsbPos++];
							} else if (activeController == 7) {
								value = packet.data[volumeMsbPos++];
							} else if (activeController == 39) {
								value = packet.data[volumeLsbPos++];
							} else if (activeController == 10) {
								value = packet.data[panMsbPos++];
							} else if (activeController == 42) {
								value = packet.data[panLsbPos++];
							} else if (activeController == 99) {
								value = packet.data[nrpnMsbPos++];
							} else if (activeController == 98) {
								value = packet.data[nrpnLsbPos++];
							} else if (activeController == 101) {
								value = packet.data[rpnMsbPos++];
							} else if (activeController == 100) {
								value = packet.data[rpnLsbPos++];
							} else if (activeController != 64 && activeController != 65 && activeController != 120 && activeController != 121 && activeController != 123) {
								value = packet.data[otherControllerPos++];
							} else {
								value = packet.data[switchPos++];
							}
						} else {
							value = packet.data[programChangePos++];
						}

						controllerValues[activeController] += value;
						int maskedValue = controllerValues[activeController] & 127;
						out.writeByte(maskedValue, (byte) 43);
						// Example: controller 0 with value 1 puts 1 << 14 = 16384 into the
						// channel's bank, so a later program change to 5 gives the key 16389.
						if (activeController == 0) {
							channelBanks[channel] = (channelBanks[channel] & ~0x1fc000) + (maskedValue << 14);
						}

						if (activeController == 32) {
							// The bank LSB goes into bits 7 to 13 and leaves the MSB bits intact.
							channelBanks[channel] = (channelBanks[channel] & ~0x3f80) + (maskedValue << 7);
						}
					} else if (lastOpcode == 3) {
						if (changed) {
							out.writeByte(channel + 224, (byte) 88);
						}

						// The bend is a running 14-bit value, built from a low delta plus a high
						// delta shifted left by seven. It is written low seven bits first, as MIDI
						// requires.
						pitchBend = pitchBend + packet.data[pitchBendLsbPos] + (packet.data[pitchBendMsbPos] << 7);
						out.writeByte(pitchBend & 127, (byte) 24);
						out.writeByte(pitchBend >> 7 & 127, (byte) 57);
						++pitchBendMsbPos;
						++pitchBendLsbPos;
					} else if (lastOpcode == 4) {
						if (changed) {
							out.writeByte(channel + 208, (byte) 85);
						}

						channelPressure += packet.data[channelPressurePos];
						out.writeByte(channelPressure & 127, (byte) 29);
						++channelPressurePos;
					} else if (lastOpcode == 5) {
						if (changed) {
							out.writeByte(channel + 160, (byte) 111);
						}

						key += packet.data[keyPos];
						polyPressure += packet.data[polyPressurePos];
						out.writeByte(key & 127, (byte) 11);
						out.writeByte(polyPressure & 127, (byte) 16);
						++keyPos;
						++polyPressurePos;
					} else {
						// Kind 6 is a program change; any kind above it is rejected.
						if (lastOpcode != 6) {
							throw new RuntimeException();
						}

						if (changed) {
							out.writeByte(channel + 192, (byte) 93);
						}

						byte program = packet.data[programChangePos];
						// The program byte itself is written unchanged, while the bank bits are
						// added only for the noteCache key.
						channelPrograms[channel] = channelBanks[channel] + program;
						out.writeByte(program, (byte) 78);
						++programChangePos;
					}
				}
			}
		}

	}

	/**
	 * Returns null when the archive has no data for this group and file; a malformed file throws
	 * from the constructor.
	 */
	public static MusicTrack loadTrack(Archive archive, int group, int file) {
		byte[] data = Archive.getFile(archive, group, file, -138984167);
		return data == null ? null : new MusicTrack(new ByteStream(data));
	}

	/**
	 * Same as loadTrack.
	 */
	public static MusicTrack readTrack(Archive archive, int group, int file) {
		byte[] data = Archive.getFile(archive, group, file, -138984167);
		return data == null ? null : new MusicTrack(new ByteStream(data));
	}

	/**
	 * Same as loadTrack.
	 */
	public static MusicTrack decodeTrack(Archive archive, int group, int file) {
		byte[] data = Archive.getFile(archive, group, file, -138984167);
		return data == null ? null : new MusicTrack(new ByteStream(data));
	}

	public static Definition unwrapIterator(DefinitionDeque deque) {
		if (deque == null) {
			deque.iterator();
		}
		return DefinitionDeque.nextOf(deque, null);
	}
}
