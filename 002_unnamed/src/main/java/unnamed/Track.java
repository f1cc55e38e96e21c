/*
 * Rebuilds a standard MIDI file from a packed song in which each kind of value (opcodes, delta
 * times, keys, velocities, controller numbers and values, tempos) sits in its own column. The
 * constructor makes two passes over the input: the first counts events to size the output and find
 * where each column starts, the second walks the opcode stream and pulls each event's operands
 * from the matching column, delta-decoding running values. The resulting bytes live in data. The
 * note-map builders replay those bytes and record, per bank-and-program value, which keys are
 * sounded with nonzero velocity, caching the table in noteMap until a clearing method nulls it.
 */
package unnamed;

import net.runelite.rs.api.RSMusicTrack;

public class Track extends LinkedNode implements RSMusicTrack {

   NodeHashTable noteMap;
   byte[] data;

   // Unpacks the column-ordered event streams into a standard MIDI file.
   Track(Buffer2 buffer) {
      // The last three input bytes form a trailer: one byte of track count followed by a two-byte
      // time division, read before rewinding to the start.
      buffer.offset = (buffer.array.length - 3) * 1441360663;
      int trackCount = buffer.readUnsignedByte(953878016);
      int division = buffer.readUnsignedShort(1826824461);
      // Output size starts at 14 bytes plus 10 per track for fixed header and per-track overhead;
      // two tracks, for example, start at 34 before events are counted.
      int outputSize = trackCount * 10 + 14;
      buffer.offset = 0;
      int tracksRead = 0;
      int tempoEvents = 0;
      int noteOnEvents = 0;
      int noteOffEvents = 0;
      int controllerEvents = 0;
      int pitchBendEvents = 0;
      int channelPressureEvents = 0;
      int polyPressureEvents = 0;
      int programEvents = 0;

      while(tracksRead < trackCount) {
         int lastType = -1;

         while(true) {
            int opcode = buffer.readUnsignedByte(953878016);
            // Counts one status byte whenever the opcode differs from the previous event's type;
            // this must mirror the write pass exactly or the output array will be the wrong size.
            if(opcode != lastType) {
               ++outputSize;
            }

            // Only the low four bits select the event kind; the high bits are applied to the
            // channel in the write pass.
            lastType = opcode & 15;
            if(opcode == 7) {
               ++tracksRead;
               break;
            }

            // Tempo is checked by full opcode because 23 & 15 is 7, which would otherwise collide
            // with the end-of-track type.
            if(opcode == 23) {
               ++tempoEvents;
            } else if(lastType == 0) {
               ++noteOnEvents;
            } else if(lastType == 1) {
               ++noteOffEvents;
            } else if(lastType == 2) {
               ++controllerEvents;
            } else if(lastType == 3) {
               ++pitchBendEvents;
            } else if(lastType == 4) {
               ++channelPressureEvents;
            } else if(lastType == 5) {
               ++polyPressureEvents;
            } else {
               // Any type outside 0 to 6 aborts, for example opcode 8 whose low nibble is 8.
               if(lastType != 6) {
                  throw new RuntimeException();
               }

               ++programEvents;
            }
         }
      }

      // Adds operand bytes per event: 5 for a tempo meta event, 2 for note on, note off,
      // controller, pitch bend and poly pressure, 1 for channel pressure and program change.
      outputSize += tempoEvents * 5 + (noteOnEvents + noteOffEvents + controllerEvents + pitchBendEvents + polyPressureEvents) * 2 + (channelPressureEvents + programEvents);
      // The delta-time column begins right after the opcode stream just consumed.
      int deltaTimesStart = buffer.offset * -612074329;
      // One delta time exists per event, counting each track's end marker, hence trackCount in the
      // sum.
      int eventCount = trackCount + tempoEvents + controllerEvents + noteOnEvents + noteOffEvents + pitchBendEvents + channelPressureEvents + polyPressureEvents + programEvents;

      // Skims the variable-length delta times only to measure their encoded size; the size added
      // next assumes the output encodes them in the same number of bytes.
      for(int event = 0; event < eventCount; ++event) {
         buffer.readSmartValue(-1017425197);
      }

      outputSize += buffer.offset * -612074329 - deltaTimesStart;
      int controllerOffset = buffer.offset * -612074329;
      int switchControllers = 0;
      int controller = 0;
      int modulationLsbCount = 0;
      int modulationMsbCount = 0;
      int volumeMsbCount = 0;
      int volumeLsbCount = 0;
      int panMsbCount = 0;
      int panLsbCount = 0;
      int nrpnLsbCount = 0;
      int nrpnMsbCount = 0;
      int otherControllers = 0;
      int rpnMsbCount = 0;
      int rpnLsbCount = 0;

      // Controller numbers are delta-coded modulo 128: input bytes 7 then 3 give controllers 7 and
      // 10.
      for(int event = 0; event < controllerEvents; ++event) {
         controller += buffer.readUnsignedByte(953878016);
         controller &= 127;
         if(controller == 0 || controller == 32) {
            // bank selects share the program change stream
            ++programEvents;
         } else if(controller == 1) {
            ++modulationMsbCount;
         } else if(controller == 33) {
            ++modulationLsbCount;
         } else if(controller == 7) {
            ++volumeMsbCount;
         } else if(controller == 39) {
            ++volumeLsbCount;
         } else if(controller == 10) {
            ++panMsbCount;
         } else if(controller == 42) {
            ++panLsbCount;
         } else if(controller == 99) {
            ++nrpnMsbCount;
         } else if(controller == 98) {
            ++nrpnLsbCount;
         } else if(controller == 101) {
            ++rpnMsbCount;
         } else if(controller == 100) {
            ++rpnLsbCount;
         } else if(controller != 64 && controller != 65 && controller != 120 && controller != 121 && controller != 123) {
            ++otherControllers;
         } else {
            ++switchControllers;
         }
      }

      // The value columns lie back to back in this fixed order, so each start offset is the
      // previous one plus that column's count; reordering these steps would misread every later
      // column.
      int switchOffset = buffer.offset * -612074329;
      buffer.offset += switchControllers * 1441360663;
      int polyPressureOffset = buffer.offset * -612074329;
      buffer.offset += polyPressureEvents * 1441360663;
      int channelPressureOffset = buffer.offset * -612074329;
      buffer.offset += channelPressureEvents * 1441360663;
      int pitchBendMsbOffset = buffer.offset * -612074329;
      // Pitch bend has two equal-length columns, most significant here and least significant
      // later, so the same step is reused further down.
      int pitchBendStep = pitchBendEvents * 1441360663;
      buffer.offset += pitchBendStep;
      int modulationMsbOffset = buffer.offset * -612074329;
      buffer.offset += modulationMsbCount * 1441360663;
      int volumeMsbOffset = buffer.offset * -612074329;
      buffer.offset += volumeMsbCount * 1441360663;
      int panMsbOffset = buffer.offset * -612074329;
      buffer.offset += panMsbCount * 1441360663;
      int keyOffset = buffer.offset * -612074329;
      // Note on, note off and poly pressure share one key column.
      buffer.offset += (noteOnEvents + noteOffEvents + polyPressureEvents) * 1441360663;
      int noteOnVelocityOffset = buffer.offset * -612074329;
      buffer.offset += noteOnEvents * 1441360663;
      int otherControllerOffset = buffer.offset * -612074329;
      buffer.offset += otherControllers * 1441360663;
      int noteOffVelocityOffset = buffer.offset * -612074329;
      buffer.offset += noteOffEvents * 1441360663;
      int modulationLsbOffset = buffer.offset * -612074329;
      buffer.offset += modulationLsbCount * 1441360663;
      int volumeLsbOffset = buffer.offset * -612074329;
      buffer.offset += volumeLsbCount * 1441360663;
      int panLsbOffset = buffer.offset * -612074329;
      buffer.offset += panLsbCount * 1441360663;
      int programOffset = buffer.offset * -612074329;
      buffer.offset += programEvents * 1441360663;
      int pitchBendLsbOffset = buffer.offset * -612074329;
      buffer.offset += pitchBendStep;
      int nrpnMsbOffset = buffer.offset * -612074329;
      buffer.offset += nrpnMsbCount * 1441360663;
      int nrpnLsbOffset = buffer.offset * -612074329;
      buffer.offset += nrpnLsbCount * 1441360663;
      int rpnMsbOffset = buffer.offset * -612074329;
      buffer.offset += rpnMsbCount * 1441360663;
      int rpnLsbOffset = buffer.offset * -612074329;
      buffer.offset += rpnLsbCount * 1441360663;
      int tempoOffset = buffer.offset * -612074329;
      buffer.offset += tempoEvents * 29114693;
      this.data = new byte[outputSize];
      Buffer2 output = new Buffer2(this.data);
      // Writes the header chunk: identifier, length 6, format 1 when there are several tracks and
      // 0 otherwise, the track count and the division from the trailer.
      output.writeInt(1297377380, 1966646472);
      output.writeInt(6, 1962385706);
      output.writeByte(trackCount > 1?1:0, (byte)125);
      output.writeByte(trackCount, (byte)67);
      output.writeByte(division, (byte)120);
      // Rewinds to the delta-time column; opcodeOffset starts at 0 because the opcode stream
      // begins the input.
      buffer.offset = deltaTimesStart * 1441360663;
      // Holds a running value per controller number, since each controller's values are
      // delta-coded on their own.
      int[] controllerValues = new int[128];
      int track = 0;
      int currentController = 0;
      int opcodeOffset = 0;
      // These running values are declared outside the track loop, so they carry over from one
      // track to the next rather than resetting.
      int channel = 0;
      int key = 0;
      int noteOnVelocity = 0;
      int noteOffVelocity = 0;
      int pitchBend = 0;
      int channelPressure = 0;
      int polyPressure = 0;

      while(track < trackCount) {
         // Begins a track chunk and skips space for its length, which is written once the track's
         // end marker is reached.
         output.writeInt(1297379947, 1989439416);
         output.offset += 1470475356;
         int trackStart = output.offset * -612074329;
         int lastType = -1;

         while(true) {
            // Every event, including the end marker, is preceded by its copied delta time.
            output.writeSmart(buffer.readSmartValue(-1017425197), (byte)3);
            int opcode = buffer.array[opcodeOffset++] & 255;
            int type = opcode & 15;
            // Writes a status byte only on change, giving MIDI running status; two note-ons in a
            // row (opcode 0, then 0) emit one status byte, while opcode 16 differs from the
            // previous type 0 and so emits a new one.
            boolean statusChanged = opcode != lastType;
            if(opcode == 7) {
               if(statusChanged) {
                  // Emits the meta event 255, 47 with length 0, which ends a MIDI track, then
                  // fills in the chunk length measured from trackStart.
                  output.writeShort(255, (short)11);
               }

               output.writeShort(47, (short)15407);
               output.writeShort(0, (short)13355);
               output.writeVarInt(output.offset * -612074329 - trackStart, -109691935);
               ++track;
               break;
            }

            if(opcode == 23) {
               if(statusChanged) {
                  // Emits the set-tempo meta event 255, 81 with length 3, copying three raw bytes
                  // from the tempo column.
                  output.writeShort(255, (short)-2359);
               }

               output.writeShort(81, (short)-1950);
               output.writeShort(3, (short)1578);
               output.writeShort(buffer.array[tempoOffset++], (short)-11393);
               output.writeShort(buffer.array[tempoOffset++], (short)-127);
               output.writeShort(buffer.array[tempoOffset++], (short)4881);
               lastType = type;
            } else {
               // The channel is toggled by XOR with the opcode's high bits, so it persists until
               // an opcode with nonzero high bits changes it.
               channel ^= opcode >> 4;
               if(type == 0) {
                  if(statusChanged) {
                     output.writeShort(channel + 144, (short)-6806);
                  }

                  // The key running value is shared by note on, note off and poly pressure, so
                  // each delta applies to the last key from any of them.
                  key += buffer.array[keyOffset++];
                  noteOnVelocity += buffer.array[noteOnVelocityOffset++];
                  output.writeShort(key & 127, (short)28241);
                  output.writeShort(noteOnVelocity & 127, (short)-657);
                  lastType = type;
               } else if(type == 1) {
                  if(statusChanged) {
                     output.writeShort(channel + 128, (short)-2027);
                  }

                  key += buffer.array[keyOffset++];
                  noteOffVelocity += buffer.array[noteOffVelocityOffset++];
                  output.writeShort(key & 127, (short)-11937);
                  output.writeShort(noteOffVelocity & 127, (short)5941);
                  lastType = type;
               } else if(type == 2) {
                  if(statusChanged) {
                     output.writeShort(channel + 176, (short)-10336);
                  }

                  // Adds the delta then masks, so the number wraps within 0 to 127.
                  currentController = currentController + buffer.array[controllerOffset++] & 127;
                  output.writeShort(currentController, (short)2737);
                  int controllerDelta;
                  // Chooses the value column by controller number exactly as the counting pass
                  // did; bank selects 0 and 32 draw from the program column.
                  if(currentController != 0 && currentController != 32) {
                     if(currentController == 1) {
                        controllerDelta = buffer.array[modulationMsbOffset++];
                     } else if(currentController == 33) {
                        controllerDelta = buffer.array[modulationLsbOffset++];
                     } else if(currentController == 7) {
                        controllerDelta = buffer.array[volumeMsbOffset++];
                     } else if(currentController == 39) {
                        controllerDelta = buffer.array[volumeLsbOffset++];
                     } else if(currentController == 10) {
                        controllerDelta = buffer.array[panMsbOffset++];
                     } else if(currentController == 42) {
                        controllerDelta = buffer.array[panLsbOffset++];
                     } else if(currentController == 99) {
                        controllerDelta = buffer.array[nrpnMsbOffset++];
                     } else if(currentController == 98) {
                        controllerDelta = buffer.array[nrpnLsbOffset++];
                     } else if(currentController == 101) {
                        controllerDelta = buffer.array[rpnMsbOffset++];
                     } else if(currentController == 100) {
                        controllerDelta = buffer.array[rpnLsbOffset++];
                     } else if(currentController != 64 && currentController != 65 && currentController != 120 && currentController != 121 && currentController != 123) {
                        controllerDelta = buffer.array[otherControllerOffset++];
                     } else {
                        controllerDelta = buffer.array[switchOffset++];
                     }
                  } else {
                     controllerDelta = buffer.array[programOffset++];
                  }

                  // Each controller's value accumulates from its own deltas and is masked to 7
                  // bits on output.
                  controllerValues[currentController] = controllerDelta + controllerValues[currentController];
                  output.writeShort(controllerValues[currentController] & 127, (short)-6535);
                  lastType = type;
               } else if(type == 3) {
                  if(statusChanged) {
                     output.writeShort(channel + 224, (short)-6480);
                  }

                  // Accumulates a 14-bit bend from a low delta plus a high delta shifted by 7;
                  // from 0, low 5 and high 64 give 8197, written as bytes 5 then 64.
                  pitchBend = pitchBend + buffer.array[pitchBendLsbOffset++] + (buffer.array[pitchBendMsbOffset++] << 7);
                  output.writeShort(pitchBend & 127, (short)23218);
                  output.writeShort(pitchBend >> 7 & 127, (short)446);
                  lastType = type;
               } else if(type == 4) {
                  if(statusChanged) {
                     output.writeShort(channel + 208, (short)-4917);
                  }

                  channelPressure += buffer.array[channelPressureOffset++];
                  output.writeShort(channelPressure & 127, (short)4009);
                  lastType = type;
               } else if(type == 5) {
                  if(statusChanged) {
                     output.writeShort(channel + 160, (short)-12575);
                  }

                  key += buffer.array[keyOffset++];
                  polyPressure += buffer.array[polyPressureOffset++];
                  output.writeShort(key & 127, (short)-11923);
                  output.writeShort(polyPressure & 127, (short)-21108);
                  lastType = type;
               } else {
                  if(type != 6) {
                     throw new RuntimeException();
                  }

                  if(statusChanged) {
                     output.writeShort(channel + 192, (short)2578);
                  }

                  // Program numbers are copied as they are, not delta-coded, and consume the
                  // program column after bank-select values read from it earlier.
                  output.writeShort(buffer.array[programOffset], (short)-5061);
                  lastType = type;
                  ++programOffset;
               }
            }
         }
      }
   }

   /**
    * Returns null when the archive has no data for the group and file; otherwise converts the
    * bytes immediately.
    */
   public static Track loadTrack(Archive archive, int groupId, int fileId) {
      byte[] data = archive.fetchData(groupId, fileId, (byte)1);
      return data == null?null:new Track(new Buffer2(data));
   }

   /**
    * Same fetch and null check as loadTrack.
    */
   public static Track loadTrackFrom(Archive archive, int type, int id) {
	   byte[] data = archive.fetchData(type, id, (byte) 1);
	   if(data == null) {
		   return null;
	   } else {
		   return new Track(new Buffer2(data));
	   }
   }

   /**
    * Same fetch and null check as loadTrack.
    */
   public static Track loadTrackEntry(Archive archive, int entry, int trackId) {
	   byte[] data = archive.fetchData(entry, trackId, (byte) 1);
	   if(data == null) {
		  return null;
	   } else {
		  return new Track(new Buffer2(data));
	   }
   }

   /**
    * Drops the cached note map so the next build rescans the track.
    */
   void clearNoteMap() {
	   this.noteMap = null;
   }

   // Records, per program, which notes are played anywhere in the track.
   void buildNoteMap() {
      // The map is built once and reused until one of the clearing methods nulls it.
      if(this.noteMap != null) {
    	  return;
      }

      this.noteMap = new NodeHashTable(16);
      // Tracks bank and program per MIDI channel; channel 9 starts at 128 so its notes are keyed
      // apart from programs 0 to 127.
      int[] banks = new int[16];
      int[] programs = new int[16];
      programs[9] = 128;
      banks[9] = 128;
      BufferHolder sequencer = new BufferHolder();
      sequencer.load(this.data);
      int trackCount = sequencer.trackCount();

      // Primes every track by saving its start position and reading its first delta time, so each
      // has a next tick before the merge begins.
      for(int track = 0; track < trackCount; ++track) {
         sequencer.selectTrack(track);
         sequencer.saveTrackPosition(track);
         sequencer.readDeltaTime(track);
      }

      while(true) {
         while(true) {
            // Takes the track chosen by earliestTrack and reads all its events that share that
            // track's next tick.
            int track = BufferHolder.earliestTrack(sequencer);
            int time = sequencer.trackNextTicks[track];

            while(sequencer.trackNextTicks[track] == time) {
               sequencer.selectTrack(track);
               int event = sequencer.readEvent(track);
               // A result of 1 marks the end of a track; the scan goes back to choose another
               // track and returns once all have ended.
               if(event == 1) {
                  sequencer.endTrack();
                  sequencer.readDeltaTime(track);
                  if(!sequencer.allTracksEnded()) {
                     break;
                  }

                  return;
               }

               int status = event & 240;
               if(status == 176) {
                  int channel = event & 15;
                  // The event packs status in the low byte, first data byte in bits 8 to 15 and
                  // second in bits 16 and up.
                  int controller = event >> 8 & 127;
                  int value = event >> 16 & 127;
                  if(controller == 0) {
                     // Bank select MSB fills bits 14 to 20 and LSB bits 7 to 13; MSB 1, LSB 2 then
                     // program 5 give 16384 + 256 + 5 = 16645.
                     banks[channel] = (banks[channel] & ~(127 << 14)) + (value << 14);
                  }

                  if(controller == 32) {
                     banks[channel] = (banks[channel] & ~(127 << 7)) + (value << 7);
                  }
               }

               if(status == 192) {
                  int channel = event & 15;
                  programs[channel] = banks[channel] + (event >> 8 & 127);
               }

               if(status == 144) {
                  int channel = event & 15;
                  int note = event >> 8 & 127;
                  int velocity = event >> 16 & 127;
                  // A note-on with velocity 0 acts as a note-off in MIDI, so it marks nothing.
                  if(velocity > 0) {
                     // Flags are keyed by the combined bank and program value and hold one byte
                     // per key, created on first use.
                     NoteFlags noteFlags = (NoteFlags)this.noteMap.findNode((long)programs[channel]);
                     if(noteFlags == null) {
                        noteFlags = new NoteFlags(new byte[128]);
                        this.noteMap.putNode(noteFlags, (long)programs[channel]);
                     }

                     noteFlags.flags[note] = 1;
                  }
               }

               // Saves the position and reads the next delta; the inner loop continues while the
               // track's next tick equals the current one.
               sequencer.saveTrackPosition(track);
               sequencer.readDeltaTime(track);
            }
         }
      }
   }

      /**
       * Repeats the note-map scan of buildNoteMap step for step, caching the same per-program key
       * flags in noteMap.
       */
      void buildNoteMapAlt() {
      if(this.noteMap != null) {
    	  return;
      }

      this.noteMap = new NodeHashTable(16);
      int[] banks = new int[16];
      int[] programs = new int[16];
      programs[9] = 128;
      banks[9] = 128;
      BufferHolder sequencer = new BufferHolder();
      sequencer.load(this.data);
      int trackCount = sequencer.trackCount();

      for(int track = 0; track < trackCount; ++track) {
         sequencer.selectTrack(track);
         sequencer.saveTrackPosition(track);
         sequencer.readDeltaTime(track);
      }

      while(true) {
         while(true) {
            int track = BufferHolder.earliestTrack(sequencer);
            int time = sequencer.trackNextTicks[track];

            while(sequencer.trackNextTicks[track] == time) {
               sequencer.selectTrack(track);
               int event = sequencer.readEvent(track);
               if(event == 1) {
                  sequencer.endTrack();
                  sequencer.readDeltaTime(track);
                  if(!sequencer.allTracksEnded()) {
                     break;
                  }

                  return;
               }

               int status = event & 240;
               if(status == 176) {
                  int channel = event & 15;
                  int controller = event >> 8 & 127;
                  int value = event >> 16 & 127;
                  if(controller == 0) {
                     banks[channel] = (banks[channel] & ~(127 << 14)) + (value << 14);
                  }

                  if(controller == 32) {
                     banks[channel] = (banks[channel] & ~(127 << 7)) + (value << 7);
                  }
               }

               if(status == 192) {
                  int channel = event & 15;
                  programs[channel] = banks[channel] + (event >> 8 & 127);
               }

               if(status == 144) {
                  int channel = event & 15;
                  int note = event >> 8 & 127;
                  int velocity = event >> 16 & 127;
                  if(velocity > 0) {
                     NoteFlags noteFlags = (NoteFlags)this.noteMap.findNode((long)programs[channel]);
                     if(noteFlags == null) {
                        noteFlags = new NoteFlags(new byte[128]);
                        this.noteMap.putNode(noteFlags, (long)programs[channel]);
                     }

                     noteFlags.flags[note] = 1;
                  }
               }

               sequencer.saveTrackPosition(track);
               sequencer.readDeltaTime(track);
            }
         }
      }
   }
   
   /**
    * Nulls the cached map so a later build rescans the track.
    */
   void resetNoteMap() {
	   this.noteMap = null;
   }

   /**
    * Nulls the cached map so a later build rescans the track.
    */
   void releaseNoteMap() {
	   this.noteMap = null;
   }

   /**
    * Nulls the cached map so a later build rescans the track.
    */
   void invalidateNoteMap() {
	   this.noteMap = null;
   }

   /**
    * Nulls the cached map so a later build rescans the track.
    */
   void flushNoteMap() {
	   this.noteMap = null;
   }

   /**
    * Repeats the note-map scan of buildNoteMap step for step and returns at once if a map is
    * already cached.
    */
   void buildNoteMapDefault() {
      if(this.noteMap != null) {
    	  return;
      }

      this.noteMap = new NodeHashTable(16);
      int[] banks = new int[16];
      int[] programs = new int[16];
      programs[9] = 128;
      banks[9] = 128;
      BufferHolder sequencer = new BufferHolder();
      sequencer.load(this.data);
      int trackCount = sequencer.trackCount();

      for(int track = 0; track < trackCount; ++track) {
         sequencer.selectTrack(track);
         sequencer.saveTrackPosition(track);
         sequencer.readDeltaTime(track);
      }

      while(true) {
         while(true) {
            int track = BufferHolder.earliestTrack(sequencer);
            int time = sequencer.trackNextTicks[track];

            while(sequencer.trackNextTicks[track] == time) {
               sequencer.selectTrack(track);
               int event = sequencer.readEvent(track);
               if(event == 1) {
                  sequencer.endTrack();
                  sequencer.readDeltaTime(track);
                  if(!sequencer.allTracksEnded()) {
                     break;
                  }

                  return;
               }

               int status = event & 240;
               if(status == 176) {
                  int channel = event & 15;
                  int controller = event >> 8 & 127;
                  int value = event >> 16 & 127;
                  if(controller == 0) {
                     banks[channel] = (banks[channel] & ~(127 << 14)) + (value << 14);
                  }

                  if(controller == 32) {
                     banks[channel] = (banks[channel] & ~(127 << 7)) + (value << 7);
                  }
               }

               if(status == 192) {
                  int channel = event & 15;
                  programs[channel] = banks[channel] + (event >> 8 & 127);
               }

               if(status == 144) {
                  int channel = event & 15;
                  int note = event >> 8 & 127;
                  int velocity = event >> 16 & 127;
                  if(velocity > 0) {
                     NoteFlags noteFlags = (NoteFlags)this.noteMap.findNode((long)programs[channel]);
                     if(noteFlags == null) {
                        noteFlags = new NoteFlags(new byte[128]);
                        this.noteMap.putNode(noteFlags, (long)programs[channel]);
                     }

                     noteFlags.flags[note] = 1;
                  }
               }

               sequencer.saveTrackPosition(track);
               sequencer.readDeltaTime(track);
            }
         }
      }
   }
}
