/*
 * Reads and applies the server's npc update stream, rebuilds the item pile drawn on one ground
 * tile, and loads database table definitions through a shared cache. It also defines the outgoing
 * packet types, each an id and payload length exposed through the RSClientPacket accessors.
 * updateNpcInfo first reads a bit-packed list of npcs to add or move in client.npcs and queues the
 * indices that carry extra data. It then reads byte-aligned update blocks for that queue, drops
 * entries not stamped this cycle, and checks that the whole payload was consumed. Numeric fields
 * throughout are read and written through fixed multiplier constants, so any new access to a field
 * must reuse the constants already used for that field elsewhere.
 */
package unnamed;

import net.runelite.rs.api.RSClientPacket;
import net.runelite.rs.api.RSNPCComposition;

/**
 * An immutable id and length pair that also implements PacketType and RSClientPacket. Its
 * RSClientPacket getters return the shared static constants below, so they give the same answer
 * whichever instance they are called on.
 */
public class ClientPacket implements PacketType, RSClientPacket {

   /**
    * The ids run from 0 to 107 in declaration order, one per constant, so a new entry must take an
    * unused id. Related operations share a length: opLoc1 to opLoc5 and opObj1 to opObj5 use 7,
    * opNpc1 to opNpc5 and opPlayer1 to opPlayer8 use 3, and ifButton1 to ifButton10 use 8. Their E
    * and T variants (opLocE, opObjT, ifButtonD, ifButtonT and so on) use other lengths.
    */
   public static final ClientPacket noTimeout = new ClientPacket(0, 0);
   public static final ClientPacket opObj5 = new ClientPacket(1, 7);
   public static final ClientPacket eventWebBrowser = new ClientPacket(2, -1);
   public static final ClientPacket eventMouseClick = new ClientPacket(3, 6);
   public static final ClientPacket opLoc4 = new ClientPacket(4, 7);
   /**
    * packet5, packet45, playerClothes, eventCamera and packet77 have package access only, so code
    * outside this package cannot reach them by name.
    */
   static final ClientPacket packet5 = new ClientPacket(5, 7);
   public static final ClientPacket friendAddUser = new ClientPacket(6, -1);
   public static final ClientPacket chatSetFilter = new ClientPacket(7, 3);
   public static final ClientPacket eventCameraPosition = new ClientPacket(8, 4);
   public static final ClientPacket opNpc4 = new ClientPacket(9, 3);
   public static final ClientPacket eventWindowSetting = new ClientPacket(10, 5);
   public static final ClientPacket opPlayer8 = new ClientPacket(11, 3);
   public static final ClientPacket packet12 = new ClientPacket(12, 4);
   public static final ClientPacket packet13 = new ClientPacket(13, -1);
   public static final ClientPacket chatSendPrivate = new ClientPacket(14, -2);
   public static final ClientPacket packet15 = new ClientPacket(15, -1);
   public static final ClientPacket opObj4 = new ClientPacket(16, 7);
   public static final ClientPacket packet17 = new ClientPacket(17, 11);
   public static final ClientPacket ifButton3 = new ClientPacket(18, 8);
   public static final ClientPacket friendDelUser = new ClientPacket(19, -1);
   public static final ClientPacket opNpcE = new ClientPacket(20, 2);
   public static final ClientPacket clanKickUser = new ClientPacket(21, -1);
   public static final ClientPacket ifButton4 = new ClientPacket(22, 8);
   public static final ClientPacket opLoc1 = new ClientPacket(23, 7);
   public static final ClientPacket packet24 = new ClientPacket(24, -1);
   public static final ClientPacket ifButton10 = new ClientPacket(25, 8);
   public static final ClientPacket packet26 = new ClientPacket(26, -1);
   public static final ClientPacket packet27 = new ClientPacket(27, 16);
   public static final ClientPacket loginTimings = new ClientPacket(28, -1);
   public static final ClientPacket widgetType = new ClientPacket(29, 4);
   public static final ClientPacket opPlayer7 = new ClientPacket(30, 3);
   public static final ClientPacket packetLogout = new ClientPacket(31, 2);
   public static final ClientPacket opNpc1 = new ClientPacket(32, 3);
   public static final ClientPacket packet33 = new ClientPacket(33, -1);
   public static final ClientPacket packet34 = new ClientPacket(34, -1);
   public static final ClientPacket detectModifiedClient = new ClientPacket(35, 4);
   public static final ClientPacket packet36 = new ClientPacket(36, 8);
   public static final ClientPacket opPlayer1 = new ClientPacket(37, 3);
   public static final ClientPacket opObj3 = new ClientPacket(38, 7);
   public static final ClientPacket eventAppletFocus = new ClientPacket(39, 1);
   public static final ClientPacket packet40 = new ClientPacket(40, 13);
   public static final ClientPacket opLoc2 = new ClientPacket(41, 7);
   public static final ClientPacket resumeStringDialog = new ClientPacket(42, -1);
   public static final ClientPacket packet43 = new ClientPacket(43, 8);
   public static final ClientPacket packet44 = new ClientPacket(44, 8);
   static final ClientPacket packet45 = new ClientPacket(45, -1);
   public static final ClientPacket packet46 = new ClientPacket(46, -1);
   public static final ClientPacket packet47 = new ClientPacket(47, 11);
   public static final ClientPacket pingStatistics = new ClientPacket(48, 10);
   public static final ClientPacket opPlayer6 = new ClientPacket(49, 3);
   public static final ClientPacket opPlayer5 = new ClientPacket(50, 3);
   public static final ClientPacket packet51 = new ClientPacket(51, 14);
   public static final ClientPacket doCheat = new ClientPacket(52, -1);
   public static final ClientPacket packet53 = new ClientPacket(53, -1);
   public static final ClientPacket resumeNameDialog = new ClientPacket(54, -1);
   public static final ClientPacket ifButton2 = new ClientPacket(55, 8);
   public static final ClientPacket widgetDragDepth = new ClientPacket(56, 15);
   public static final ClientPacket ifButton8 = new ClientPacket(57, 8);
   public static final ClientPacket opHeldD = new ClientPacket(58, 16);
   public static final ClientPacket opNpc2 = new ClientPacket(59, 3);
   public static final ClientPacket opPlayerT = new ClientPacket(60, 11);
   public static final ClientPacket ignoreDelUser = new ClientPacket(61, -1);
   public static final ClientPacket ifButton1 = new ClientPacket(62, 8);
   public static final ClientPacket opNpc5 = new ClientPacket(63, 3);
   public static final ClientPacket clientBugReport = new ClientPacket(64, 8);
   public static final ClientPacket opLoc5 = new ClientPacket(65, 7);
   static final ClientPacket playerClothes = new ClientPacket(66, -1);
   public static final ClientPacket opLoc3 = new ClientPacket(67, 7);
   public static final ClientPacket ifButtonT = new ClientPacket(68, 16);
   public static final ClientPacket clientCheat = new ClientPacket(69, -2);
   public static final ClientPacket opNpc3 = new ClientPacket(70, 3);
   public static final ClientPacket reflectionCheckReply = new ClientPacket(71, -1);
   public static final ClientPacket packet72 = new ClientPacket(72, 9);
   static final ClientPacket eventCamera = new ClientPacket(73, 2);
   public static final ClientPacket resumeCountDialog = new ClientPacket(74, 4);
   public static final ClientPacket ifButton6 = new ClientPacket(75, 8);
   public static final ClientPacket packet76 = new ClientPacket(76, 8);
   static final ClientPacket packet77 = new ClientPacket(77, -1);
   public static final ClientPacket ifButton7 = new ClientPacket(78, 8);
   public static final ClientPacket eventMouseIdle = new ClientPacket(79, 0);
   public static final ClientPacket opLocE = new ClientPacket(80, 2);
   public static final ClientPacket packet81 = new ClientPacket(81, 8);
   public static final ClientPacket opObjT = new ClientPacket(82, 15);
   public static final ClientPacket ifButtonD = new ClientPacket(83, 9);
   public static final ClientPacket packet84 = new ClientPacket(84, 0);
   public static final ClientPacket ifButton5 = new ClientPacket(85, 8);
   public static final ClientPacket resumeObjDialog = new ClientPacket(86, 2);
   public static final ClientPacket opObjE = new ClientPacket(87, 6);
   public static final ClientPacket opPlayer4 = new ClientPacket(88, 3);
   public static final ClientPacket packet89 = new ClientPacket(89, 8);
   public static final ClientPacket packet90 = new ClientPacket(90, 8);
   public static final ClientPacket packet91 = new ClientPacket(91, 8);
   public static final ClientPacket opPlayer2 = new ClientPacket(92, 3);
   public static final ClientPacket eventKeyboard = new ClientPacket(93, -2);
   public static final ClientPacket resumePauseButton = new ClientPacket(94, 6);
   public static final ClientPacket packet95 = new ClientPacket(95, 15);
   public static final ClientPacket opPlayer3 = new ClientPacket(96, 3);
   public static final ClientPacket moveGameClick = new ClientPacket(97, -1);
   public static final ClientPacket freecamExit = new ClientPacket(98, 0);
   public static final ClientPacket packet99 = new ClientPacket(99, 22);
   public static final ClientPacket closeModal = new ClientPacket(100, 0);
   public static final ClientPacket opObj2 = new ClientPacket(101, 7);
   public static final ClientPacket ifButton9 = new ClientPacket(102, 8);
   public static final ClientPacket packet103 = new ClientPacket(103, 8);
   public static final ClientPacket opObj1 = new ClientPacket(104, 7);
   public static final ClientPacket opLocT = new ClientPacket(105, 15);
   public static final ClientPacket chatSendAbuseReport = new ClientPacket(106, -1);
   public static final ClientPacket opNpcT = new ClientPacket(107, 11);

   /**
    * Holds the id multiplied by the constructor's constant, not the plain id. Read it through
    * getId, which applies its own multiplier before returning.
    */
   final int packetId;
   final int packetLength;

   /**
    * Both arguments are scaled by constants before being stored. A length of 0, as in noTimeout or
    * closeModal, is stored the same way as any other.
    */
   ClientPacket(int id, int length) {
      this.packetId = id * -579251255;
      this.packetLength = length * 651618079;
   }

   /**
    * Callers must pass 1090469082 as predicate; any other value makes the method throw
    * IllegalStateException or return part way, leaving client.npcs half updated. largeView selects
    * 8-bit signed position offsets instead of 5-bit ones. ServerPacket.enabled selects a 16-bit
    * index and one field order, otherwise a 15-bit index and a different order. Any
    * RuntimeException, including the consistency checks at the end, is rethrown wrapped by
    * Errors.wrap.
    */
   static final void updateNpcInfo(boolean largeView, IsaacBitBuffer reader, int predicate) {
      // client.updateNpcs receives the same reader and flag before any field is reset here, so
      // whatever it reads comes before the bit section parsed below.
      client.updateNpcs(largeView, reader);

      try {
         int index = 0;
         // Both counters are zeroed before the pass over existing npcs, so the removal loop and
         // the update-block loop only see entries queued during this call.
         client.pendingRemovalCount = 0;
         client.npcUpdateCount = 0;
         SoundPlayer.updateExistingNpcs(reader, -1378183509);

         // newly added npcs, read until the terminator index or the end of the bit data
         while(true) {
            int indexBits;
            // The index width sets the terminator: 15 bits gives 1 << 15 = 32768 and a terminator
            // of 32767, and 16 bits gives 65535.
            if(ServerPacket.enabled) {
               if(predicate != 1090469082) {
                  throw new IllegalStateException();
               }
               indexBits = 16;
            } else {
               indexBits = 15;
            }

            boolean teleport = true;
            int indexLimit = 1 << indexBits;
            // Stops once fewer than indexBits + 12 bits remain before the end of the pending
            // bytes, for example 27 bits with a 15-bit index. This ends the list without a
            // terminator when the payload runs out.
            if(reader.bitsLeftInBuffer(client.packetWriter.pendingBytes * -59638065, 1039020975) < indexBits + 12) {
               if(predicate != 1090469082) {
                  throw new IllegalStateException();
               }
               break;
            }

            int npcIndex = reader.readBits(indexBits, 399766126);
            // Any index other than indexLimit - 1 starts a new record. The terminator value itself
            // falls through to the break below.
            if(indexLimit - 1 != npcIndex) {
               boolean created;
               // An empty slot gets a fresh NpcActor and a cachedNPCsChanged notice. created
               // records this so the initial facing direction is applied only to new actors.
               if(client.npcs[npcIndex] == null) {
                  if(predicate != 1090469082) {
                     throw new IllegalStateException();
                  }
                  client.npcs[npcIndex] = new NpcActor();
                  client.cachedNPCsChanged(npcIndex);
                  created = true;
               } else {
                  created = false;
               }

               NpcActor npc = client.npcs[npcIndex];
               // Advances npcCount in place and writes the index one below its new value. The
               // final check over npcIndices relies on every slot up to npcCount holding a live
               // npc.
               client.npcIndices[(client.npcCount -= 1134450623) * 1949198273 - 1] = npcIndex;
               // Stamps the actor with the current cycle. The removal loop later deletes pending
               // entries whose stamp differs from client.cycle.
               npc.updateCycle = client.cycle * -1848705237;
               int deltaX;
               int teleportBit;
               int deltaY;
               if(ServerPacket.enabled) {
                  if(predicate != 1090469082) {
                     throw new IllegalStateException();
                  }
                  // A 3-bit code, 0 to 7, picks one of eight entries in
                  // client.directionOrientations. New actors take it as both orientation and
                  // rotation, while existing actors keep their current facing.
                  int direction = client.directionOrientations[reader.readBits(3, -452871122)];
                  if(created) {
                     npc.rotation = (npc.orientation = direction * -1499972987) * 89787803;
                  }

                  if(largeView) {
                     if(predicate != 1090469082) {
                        return;
                     }
                     deltaX = reader.readBits(8, -1722523894);
                     // Turns the 8-bit field into a signed offset from -128 to 127; for example,
                     // 250 becomes 250 - 256 = -6.
                     if(deltaX > 127) {
                        deltaX -= 256;
                     }
                  } else {
                     deltaX = reader.readBits(5, 982165897);
                     // Turns the 5-bit field into a signed offset from -16 to 15; for example, 30
                     // becomes 30 - 32 = -2.
                     if(deltaX > 15) {
                        if(predicate != 1090469082) {
                           throw new IllegalStateException();
                        }
                        deltaX -= 32;
                     }
                  }

                  // A set bit queues this index for the byte-aligned update blocks read after the
                  // bit section. The blocks are read in the same queue order.
                  if(reader.readBits(1, 891452537) == 1) {
                     client.npcUpdateIndices[(client.npcUpdateCount += 1022464919) * -148759513 - 1] = npcIndex;
                  }

                  // A set bit is followed by 32 bits that are read and discarded only to stay
                  // aligned with the stream.
                  if(reader.readBits(1, -1681277230) == 1) {
                     if(predicate != 1090469082) {
                        throw new IllegalStateException();
                     }
                     if(predicate != 1090469082) {
                        throw new IllegalStateException();
                     }
                     reader.readBits(32, -588709562);
                  }

                  // Read here but applied only after the position is computed, where 0 turns off
                  // teleporting.
                  teleportBit = reader.readBits(1, -2058964148);
                  if(largeView) {
                     if(predicate != 1090469082) {
                        return;
                     }
                     deltaY = reader.readBits(8, -1000114972);
                     if(deltaY > 127) {
                        if(predicate != 1090469082) {
                           throw new IllegalStateException();
                        }
                        deltaY -= 256;
                     }
                  } else {
                     deltaY = reader.readBits(5, -628709343);
                     if(deltaY > 15) {
                        if(predicate != 1090469082) {
                           return;
                        }
                        deltaY -= 32;
                     }
                  }

                  // A 14-bit id, 0 to 16383, selects the definition. onDefinitionChanged sees the
                  // new definition before the field is assigned.
                  ComponentHolder definition = SortComparator.loadCachedEntry(reader.readBits(14, 764270352), (byte) -3663);
                  npc.onDefinitionChanged((RSNPCComposition) definition);
                  npc.definition = definition;
               } else {
                  // In this layout the same fields arrive in a different order: deltaY, definition
                  // id, skip bit, update bit, direction, deltaX and teleport bit. The reads must
                  // stay in exactly this sequence.
                  if(largeView) {
                     if(predicate != 1090469082) {
                        throw new IllegalStateException();
                     }
                     deltaY = reader.readBits(8, -33414164);
                     if(deltaY > 127) {
                        if(predicate != 1090469082) {
                           throw new IllegalStateException();
                        }
                        deltaY -= 256;
                     }
                  } else {
                     deltaY = reader.readBits(5, -1193144956);
                     if(deltaY > 15) {
                        if(predicate != 1090469082) {
                           throw new IllegalStateException();
                        }
                        deltaY -= 32;
                     }
                  }

                  ComponentHolder definition = SortComparator.loadCachedEntry(reader.readBits(14, -1760982877), (byte) 387);
                  npc.onDefinitionChanged((RSNPCComposition) definition);
                  npc.definition = definition;
                  if(reader.readBits(1, -1213278318) == 1) {
                     if(predicate != 1090469082) {
                        throw new IllegalStateException();
                     }
                     if(predicate != 1090469082) {
                        throw new IllegalStateException();
                     }
                     reader.readBits(32, 522780655);
                  }

                  if(1 == reader.readBits(1, -653905541)) {
                     if(predicate != 1090469082) {
                        throw new IllegalStateException();
                     }
                     client.npcUpdateIndices[(client.npcUpdateCount += 1022464919) * -148759513 - 1] = npcIndex;
                  }

                  int direction = client.directionOrientations[reader.readBits(3, -1759998115)];
                  if(created) {
                     if(predicate != 1090469082) {
                        throw new IllegalStateException();
                     }
                     npc.rotation = (npc.orientation = direction * -1499972987) * 89787803;
                  }

                  if(largeView) {
                     deltaX = reader.readBits(8, -1007801893);
                     if(deltaX > 127) {
                        deltaX -= 256;
                     }
                  } else {
                     deltaX = reader.readBits(5, -977200040);
                     if(deltaX > 15) {
                        if(predicate != 1090469082) {
                           throw new IllegalStateException();
                        }
                        deltaX -= 32;
                     }
                  }

                  teleportBit = reader.readBits(1, -258554370);
               }

               // Runs after the definition is set, so PackedTable.copyEntryFields works from the
               // new definition. An actor whose turnSpeed reads as zero then has its orientation
               // forced to 0.
               PackedTable.copyEntryFields(npc, 1547422490);
               if(npc.turnSpeed * 1730223223 == 0) {
                  npc.orientation = 0;
               }

               // Offsets are relative to the first path entry of HeaderBuilder.sharedClient; for
               // example, deltaX -2 with pathX[0] 52 places the npc at x 50.
               int x = deltaX + HeaderBuilder.sharedClient.pathX[0];
               int y = deltaY + HeaderBuilder.sharedClient.pathY[0];
               // teleport starts true for every record and becomes false only when the bit is 0.
               if(1 == teleportBit) {
                  if(predicate != 1090469082) {
                     return;
                  }
               } else {
                  teleport = false;
               }

               npc.setPosition(x, y, teleport, -1025885682);
               continue;
            }

            // Reached only on the terminator index, which ends the list the same way as running
            // out of bits.
            if(predicate != 1090469082) {
               throw new IllegalStateException();
            }
            break;
         }

         // The per-npc update blocks that follow are read with byte-level reads, so the reader
         // moves off the bit section first.
         reader.seekByte((byte) 0);

         // Walks the indices queued by the update bits in queue order. Each entry's blocks must be
         // read in the fixed bit order below, or every later field in the payload shifts.
         for(int updateIndex = 0; updateIndex < client.npcUpdateCount * -148759513; ++updateIndex) {
            if(predicate != 1090469082) {
               return;
            }

            int npcIndex = client.npcUpdateIndices[updateIndex];
            NpcActor npc = client.npcs[npcIndex];
            // Bit 2 of the first byte announces a second byte holding bits 8 to 15. Bit 16384,
            // which lies in that second byte, announces a third holding bits 16 to 23. For
            // example, a first byte of 0x12 has bit 2 set, so a second byte follows.
            int mask = reader.readUByteChecked((byte) 0);
            if((mask & 2) != 0) {
               if(predicate != 1090469082) {
                  throw new IllegalStateException();
               }
               mask += reader.readUByteChecked((byte) 0) << 8;
            }

            if((mask & 16384) != 0) {
               if(predicate != 1090469082) {
                  return;
               }
               mask += reader.readUByteChecked((byte) 0) << 16;
            }

            // The target index is an unsigned short; when ServerPacket.enabled, a further byte
            // supplies bits 16 to 23. All-ones in the width used (65535 or 16777215) means no
            // target, and interactingChanged fires after each write.
            if((mask & 16) != 0) {
               if(predicate != 1090469082) {
                  throw new IllegalStateException();
               }
               npc.targetIndex = reader.readUnsignedShortAdd(1883800063) * 1191035057;
               npc.interactingChanged(-1);
               int noTarget;
               if(ServerPacket.enabled) {
                  npc.targetIndex += (reader.readUnsignedByteNeg((byte) 71) << 16) * 1191035057;
                  npc.interactingChanged(-1);
                  noTarget = 16777215;
               } else {
                  noTarget = 65535;
               }

               if(npc.targetIndex * 114853969 == noTarget) {
                  if(predicate != 1090469082) {
                     throw new IllegalStateException();
                  }
                  npc.targetIndex = -1191035057;
                  npc.interactingChanged(-1);
               }
            }

            // The labeled block lets an unchanged, already-playing sequence skip the replacement
            // logic below with a single break.
            sequenceUpdate: {
               if((mask & 64) != 0) {
                  if(predicate != 1090469082) {
                     throw new IllegalStateException();
                  }
                  int sequenceId = reader.readUnsignedShortAdd(-1769903212);
                  // 65535 on the wire means no sequence and is stored as -1.
                  if(65535 == sequenceId) {
                     if(predicate != 1090469082) {
                        throw new IllegalStateException();
                     }
                     sequenceId = -1;
                  }

                  int delay = reader.readUnsignedByteSub(1963653347);
                  // Resending the current non-empty sequence does not replace it. Its restartMode
                  // decides the effect: 1 restarts from frame 0 with the new delay, 2 only clears
                  // the loop count, and any other value leaves the animation as it is.
                  if(sequenceId == npc.sequence * -1519553247) {
                     if(predicate != 1090469082) {
                        throw new IllegalStateException();
                     }
                     if(sequenceId != -1) {
                        if(predicate != 1090469082) {
                           return;
                        }
                        int replayMode = ParamDefinition.loadAnimation(sequenceId, -1462233136).restartMode * 527050943;
                        if(1 == replayMode) {
                           npc.sequenceFrame = 0;
                           npc.sequenceFrameCycle = 0;
                           npc.sequenceDelay = delay * -1645061909;
                           npc.sequenceLoopCount = 0;
                        }

                        if(2 == replayMode) {
                           npc.sequenceLoopCount = 0;
                        }
                        break sequenceUpdate;
                     }
                  }

                  // A different sequence replaces the current one if it is -1, the npc has none,
                  // or its priority is at least the current one's; ties go to the new sequence. A
                  // lower-priority sequence is dropped, and its delay byte is still consumed.
                  if(-1 == sequenceId || npc.sequence * -1519553247 == -1 || ParamDefinition.loadAnimation(sequenceId, -1678602325).priority * 1032909961 >= ParamDefinition.loadAnimation(npc.sequence * -1519553247, 1200029407).priority * 1032909961) {
                     npc.sequence = sequenceId * -1046720799;
                     npc.animationChanged(-1);
                     npc.sequenceFrame = 0;
                     npc.sequenceFrameCycle = 0;
                     npc.sequenceDelay = delay * -1645061909;
                     npc.sequenceLoopCount = 0;
                     // Records the path length at the moment the sequence starts, alongside
                     // resetting frame, cycle, delay and loop count.
                     npc.sequencePathLength = npc.pathLength * 1184776809;
                  }
               }
            }

            // Bit 4096 carries one byte, passed unchanged to applyMaskByte.
            if((mask & 4096) != 0) {
               if(predicate != 1090469082) {
                  throw new IllegalStateException();
               }
               npc.applyMaskByte(reader.readUByteChecked((byte) 0), (byte) -92);
            }

            // Flag bit 1 clears the primary model override. Otherwise bits 2, 4 and 8 each add an
            // optional list: model ids, recolors and retextures. An absent list stays null.
            if((32768 & mask) != 0) {
               int flags = reader.readUnsignedByteNeg((byte) 81);
               if(1 == (flags & 1)) {
                  if(predicate != 1090469082) {
                     throw new IllegalStateException();
                  }
                  npc.resetPrimaryOverride(-1759648321);
               } else {
                  int[] models;
                  if(2 == (flags & 2)) {
                     // The model count is one byte, so up to 255 ids. Each id is an unsigned
                     // short, with 65535 standing for -1.
                     int modelCount = reader.readUByteChecked((byte) 0);
                     models = new int[modelCount];

                     for(int model = 0; model < modelCount; ++model) {
                        if(predicate != 1090469082) {
                           throw new IllegalStateException();
                        }
                        int modelId = reader.readUnsignedShort((byte) 0);
                        if(modelId == 65535) {
                           modelId = -1;
                        }
                        models[model] = modelId;
                     }
                  } else {
                     models = null;
                  }

                  short[] recolors;
                  if((flags & 4) == 4) {
                     if(predicate != 1090469082) {
                        throw new IllegalStateException();
                     }
                     int length;
                     // The number of recolor shorts is not sent; it is taken from the current
                     // definition. A definition without recolors gives an empty array and no
                     // reads, so the sender must agree on the definition in force.
                     if(npc.definition.recolors != null) {
                        length = npc.definition.recolors.length;
                     } else {
                        length = 0;
                     }
                     recolors = new short[length];

                     for(int color = 0; color < length; ++color) {
                        if(predicate != 1090469082) {
                           throw new IllegalStateException();
                        }
                        recolors[color] = (short)reader.readShort(1229479275);
                     }
                  } else {
                     recolors = null;
                  }

                  short[] retextures;
                  if(8 == (flags & 8)) {
                     int length;
                     // Like the recolors, the retexture count comes from the current definition,
                     // and no reads happen when it has none.
                     if(npc.definition.retextures != null) {
                        if(predicate != 1090469082) {
                           throw new IllegalStateException();
                        }
                        length = npc.definition.retextures.length;
                     } else {
                        length = 0;
                     }
                     retextures = new short[length];

                     for(int texture = 0; texture < length; ++texture) {
                        if(predicate != 1090469082) {
                           throw new IllegalStateException();
                        }
                        retextures[texture] = (short)reader.readUnsignedShortAdd(558016187);
                     }
                  } else {
                     retextures = null;
                  }

                  // Each new override gets an id from the shared NpcActor.primaryOverrideCount,
                  // advanced before use, so ids stay distinct across all npcs.
                  long overrideId = (NpcActor.primaryOverrideCount += 2062979679) * -274576993 - 1;
                  npc.setPrimaryOverride(new ModelOverrides(overrideId, models, recolors, retextures), 49596576);
               }
            }

            // The four signed bytes are start and end tile offsets and the two shorts are start
            // and end cycles relative to client.cycle, followed by a direction. Clearing
            // pathLength and sequencePathLength drops any queued walking before the scripted move.
            if((mask & 256) != 0) {
               if(predicate != 1090469082) {
                  throw new IllegalStateException();
               }
               npc.exactMoveStartX = reader.readByteSub(608108518) * -1180621451;
               npc.exactMoveStartY = reader.readByteAdd(-650236460) * 1858124535;
               npc.exactMoveEndX = reader.readNegByteB(-913880227) * -1662827097;
               npc.exactMoveEndY = reader.readByteSub(608108518) * 882126773;
               npc.exactMoveStartCycle = (reader.readShort(1972849686) + client.cycle * -2058959797) * 761784759;
               npc.exactMoveEndCycle = (reader.readShort(581875902) + client.cycle * -2058959797) * 34313491;
               npc.exactMoveDirection = reader.readUnsignedShort((byte) 0) * -258229737;
               npc.pathLength = -1329056125;
               npc.sequencePathLength = 0;
               // Makes the offsets absolute by adding the npc's first path tile; for example, a
               // start byte of 2 with pathX[0] 50 gives 52.
               npc.exactMoveStartX += npc.pathX[0] * -1180621451;
               npc.exactMoveStartY += npc.pathY[0] * 1858124535;
               npc.exactMoveEndX += npc.pathX[0] * -1662827097;
               npc.exactMoveEndY += npc.pathY[0] * 882126773;
            }

            // Sets faceInstantly from whether the third field equals 1, and computes a facing
            // toward the target coordinates.
            if((mask & 128) != 0) {
               if(predicate != 1090469082) {
                  return;
               }
               int targetX = reader.readUnsignedShortAdd(2033954138);
               int targetY = reader.readUnsignedShort((byte) 0);
               boolean instant;
               if(reader.readUByteChecked((byte) 0) == 1) {
                  if(predicate != 1090469082) {
                     return;
                  }
                  instant = true;
               } else {
                  instant = false;
               }

               npc.faceInstantly = instant;
               // dx and dy compare the npc's fine x and y with the target coordinate, taken after
               // both subtractions of the region base and scaled by 64.
               int dx = npc.x * 447826103 - (targetX - GameWorld.regionBaseX * -1984383565 - GameWorld.regionBaseX * -1984383565) * 64;
               int dy = npc.y * 577677539 - (targetY - client.baseY * -1421375125 - client.baseY * -1421375125) * 64;
               // When dx and dy are both zero, faceDirection keeps its previous value, because the
               // angle is undefined.
               if(dx == 0) {
                  if(predicate != 1090469082) {
                     throw new IllegalStateException();
                  }
                  if(dy != 0) {
                     if(predicate != 1090469082) {
                        throw new IllegalStateException();
                     }
                     npc.faceDirection = ((int)(Math.atan2(dx, dy) * 325.949) & 2047) * -1647880261;
                  }
               } else {
                  // 325.949 is about 2048 / 2π, so a full turn maps to 2048 units and & 2047 wraps
                  // negative angles. For example, dx 64 and dy 0 give π/2, or 512; dx -64 gives
                  // -512, which masks to 1536.
                  npc.faceDirection = ((int)(Math.atan2(dx, dy) * 325.949) & 2047) * -1647880261;
               }
            }

            if((mask & 2048) != 0) {
               if(predicate != 1090469082) {
                  throw new IllegalStateException();
               }
               // Bit 2048 stores one int in extendedInfo without interpreting it here.
               npc.extendedInfo = reader.readInt(-353043483) * 1962901189;
            }

            // A one-byte slot mask says which of the 8 head-icon slots are sent. Each sent slot
            // reads an int icon and a short index, and each other slot gets -1 in both arrays. For
            // example, a mask of 0b101 reads slots 0 and 2 only.
            if((mask & 131072) != 0) {
               if(predicate != 1090469082) {
                  throw new IllegalStateException();
               }
               int slots = reader.readUByteChecked((byte) 0);
               int[] icons = new int[8];
               short[] iconIndices = new short[8];

               for(int slot = 0; slot < 8; ++slot) {
                  if(predicate != 1090469082) {
                     throw new IllegalStateException();
                  }
                  if((1 << slot & slots) != 0) {
                     if(predicate != 1090469082) {
                        return;
                     }
                     icons[slot] = ByteStream.readIntAlt(reader);
                     iconIndices[slot] = (short)reader.readShortSignedAlt4();
                  } else {
                     icons[slot] = -1;
                     iconIndices[slot] = -1;
                  }
               }

               npc.setHeadIcons(icons, iconIndices, -1227705445);
            }

            // Bit 1024 carries a string passed to setNameOverride.
            if((mask & 1024) != 0) {
               if(predicate != 1090469082) {
                  throw new IllegalStateException();
               }
               npc.setNameOverride(reader.readString(2094540138), -549866424);
            }

            // The 15 override bits run from 1 to 16384 in this field order: idle, turnLeft,
            // turnRight, walk, walkBack, walkLeft, walkRight, run, runBack, runLeft, runRight,
            // crawl, crawlBack, crawlLeft, crawlRight. For example, overrides 0x0009 reads only
            // idle and walk.
            if((mask & 65536) != 0) {
               if(predicate != 1090469082) {
                  throw new IllegalStateException();
               }
               // each set bit overrides one base animation, otherwise the definition's value is used
               int overrides = reader.readShortLEAlt((byte) 255);
               int idle;
               if((overrides & 1) != 0) {
                  if(predicate != 1090469082) {
                     throw new IllegalStateException();
                  }
                  idle = reader.readUShortAlt2();
               } else {
                  // An unset bit restores the definition's value instead of keeping an earlier
                  // override, so each block fully replaces every base animation.
                  idle = npc.definition.idleSequence * 1548038695;
               }
               npc.idleSequence = idle * -1821665403;

               int turnLeft;
               if((overrides & 2) != 0) {
                  if(predicate != 1090469082) {
                     throw new IllegalStateException();
                  }
                  turnLeft = reader.readUShortAlt2();
               } else {
                  turnLeft = npc.definition.turnLeftSequence * 165705707;
               }
               npc.turnLeftSequence = turnLeft * 1801095499;

               int turnRight;
               if((overrides & 4) != 0) {
                  if(predicate != 1090469082) {
                     throw new IllegalStateException();
                  }
                  turnRight = reader.readUShortAlt2();
               } else {
                  turnRight = npc.definition.turnRightSequence * -1667350293;
               }
               npc.turnRightSequence = turnRight * 540121751;

               int walk;
               if((overrides & 8) != 0) {
                  if(predicate != 1090469082) {
                     return;
                  }
                  walk = reader.readUnsignedShortAdd(-679073711);
               } else {
                  walk = npc.definition.walkSequence * -1692211541;
               }
               npc.walkSequence = walk * -1944834465;

               int walkBack;
               if((overrides & 16) != 0) {
                  if(predicate != 1090469082) {
                     throw new IllegalStateException();
                  }
                  walkBack = reader.readUShortAlt2();
               } else {
                  walkBack = npc.definition.walkBackSequence * 884354517;
               }
               npc.walkBackSequence = walkBack * 696721387;

               int walkLeft;
               if((overrides & 32) != 0) {
                  if(predicate != 1090469082) {
                     throw new IllegalStateException();
                  }
                  walkLeft = reader.readUShortAlt2();
               } else {
                  walkLeft = npc.definition.walkLeftSequence * -1977497421;
               }
               npc.walkLeftSequence = walkLeft * 2099006445;

               // The wire format varies per field among readShort, readUnsignedShort,
               // readUnsignedShortAdd and readUShortAlt2, so each field's read call must stay as
               // it is.
               npc.walkRightSequence = ((overrides & 64) != 0 ? reader.readShort(1584996800) : npc.definition.walkRightSequence * -1499684449) * -1175127257;

               int run;
               if((overrides & 128) != 0) {
                  if(predicate != 1090469082) {
                     throw new IllegalStateException();
                  }
                  run = reader.readShort(2111577775);
               } else {
                  run = npc.definition.runSequence * -2144485029;
               }
               npc.runSequence = run * 1612032831;

               int runBack;
               if((overrides & 256) != 0) {
                  if(predicate != 1090469082) {
                     throw new IllegalStateException();
                  }
                  runBack = reader.readUnsignedShortAdd(-1774921397);
               } else {
                  runBack = npc.definition.runBackSequence * -1383865603;
               }
               npc.runBackSequence = runBack * 1562915833;

               int runLeft;
               if((overrides & 512) != 0) {
                  if(predicate != 1090469082) {
                     throw new IllegalStateException();
                  }
                  runLeft = reader.readUShortAlt2();
               } else {
                  runLeft = npc.definition.runLeftSequence * -1548940971;
               }
               npc.runLeftSequence = runLeft * -1124283923;

               int runRight;
               if((overrides & 1024) != 0) {
                  if(predicate != 1090469082) {
                     throw new IllegalStateException();
                  }
                  runRight = reader.readUnsignedShortAdd(-2130461922);
               } else {
                  runRight = npc.definition.runRightSequence * -820400097;
               }
               npc.runRightSequence = runRight * -1612991121;

               int crawl;
               if((overrides & 2048) != 0) {
                  if(predicate != 1090469082) {
                     throw new IllegalStateException();
                  }
                  crawl = reader.readShort(2020101270);
               } else {
                  crawl = npc.definition.crawlSequence * -1913284829;
               }
               npc.crawlSequence = crawl * -379974835;

               int crawlBack;
               if((overrides & 4096) != 0) {
                  if(predicate != 1090469082) {
                     return;
                  }
                  crawlBack = reader.readUnsignedShort((byte) 0);
               } else {
                  crawlBack = npc.definition.crawlBackSequence * 307130589;
               }
               npc.crawlBackSequence = crawlBack * 1960648325;

               int crawlLeft;
               if((overrides & 8192) != 0) {
                  if(predicate != 1090469082) {
                     throw new IllegalStateException();
                  }
                  crawlLeft = reader.readUnsignedShortAdd(-1052203464);
               } else {
                  crawlLeft = npc.definition.crawlLeftSequence * -652699457;
               }
               npc.crawlLeftSequence = crawlLeft * -287240919;

               npc.crawlRightSequence = ((overrides & 16384) != 0 ? reader.readUShortAlt2() : npc.definition.crawlRightSequence * 1602286699) * -406747783;
            }

            // Bit 32 carries a one-byte hitsplat count with its entries, then a health-bar count
            // with its entries. Both lists are always present once the bit is set, even if a count
            // is zero.
            if((mask & 32) != 0) {
               if(predicate != 1090469082) {
                  return;
               }
               int hitSplatCount = reader.readUByteChecked((byte) 0);
               if(hitSplatCount > 0) {
                  if(predicate != 1090469082) {
                     throw new IllegalStateException();
                  }
                  for(int hitSplat = 0; hitSplat < hitSplatCount; ++hitSplat) {
                     if(predicate != 1090469082) {
                        throw new IllegalStateException();
                     }
                     int type = reader.readUShortSmart(1257628436);
                     int damage;
                     int secondaryType;
                     int secondaryDamage;
                     // Type 32767 marks the long form, which carries the real type, damage,
                     // secondary type and secondary damage.
                     if(32767 == type) {
                        if(predicate != 1090469082) {
                           throw new IllegalStateException();
                        }
                        type = reader.readUShortSmart(1314076319);
                        damage = reader.readUShortSmart(1192309709);
                        secondaryType = reader.readUShortSmart(278237489);
                        secondaryDamage = reader.readUShortSmart(606064494);
                     } else {
                        // Type 32766 means an empty splat with type and damage of -1. Any other
                        // value is the type itself, followed by one damage value.
                        if(32766 != type) {
                           if(predicate != 1090469082) {
                              throw new IllegalStateException();
                           }
                           damage = reader.readUShortSmart(1694056757);
                           secondaryType = -1;
                        } else {
                           type = -1;
                           damage = -1;
                           secondaryType = -1;
                        }
                        secondaryDamage = -1;
                     }

                     // Every form ends with a delay. The splat is timed from the current
                     // client.cycle.
                     int delay = reader.readUShortSmart(592398063);
                     npc.addHitSplat(type, damage, secondaryType, secondaryDamage, client.cycle * -2058959797, delay, 1738027073);
                  }
               }

               // The health-bar count is read with readUnsignedByteNeg, a different encoding from
               // the hitsplat count.
               int healthBarCount = reader.readUnsignedByteNeg((byte) 41);
               if(healthBarCount > 0) {
                  if(predicate != 1090469082) {
                     throw new IllegalStateException();
                  }
                  for(int healthBar = 0; healthBar < healthBarCount; ++healthBar) {
                     if(predicate != 1090469082) {
                        throw new IllegalStateException();
                     }
                     int barId = reader.readUShortSmart(499020905);
                     int duration = reader.readUShortSmart(1406310467);
                     // A duration of 32767 removes the bar with that id, and no further fields
                     // follow for it.
                     if(duration != 32767) {
                        if(predicate != 1090469082) {
                           throw new IllegalStateException();
                        }
                        int delay = reader.readUShortSmart(1802496451);
                        int startHealth = reader.readUnsignedByteAdd((byte) -106);
                        int endHealth;
                        // A zero duration sends only one health value, used as both start and end;
                        // for example, start 30 with duration 0 gives end 30.
                        if(duration > 0) {
                           if(predicate != 1090469082) {
                              throw new IllegalStateException();
                           }
                           endHealth = reader.readUnsignedByteAdd((byte) -37);
                        } else {
                           endHealth = startHealth;
                        }

                        npc.addHealthBar(barId, client.cycle * -2058959797, duration, delay, startHealth, endHealth, (byte) 73);
                     } else {
                        npc.removeHealthBar(barId, -46712861);
                     }
                  }
               }
            }

            // Bit 8 sets the overhead text, fires overheadTextChanged and resets overheadTextCycle
            // to a fixed constant.
            if((mask & 8) != 0) {
               npc.overheadText = reader.readString(1423462991);
               npc.overheadTextChanged(-1);
               npc.overheadTextCycle = -655810660;
            }

            // Start and end cycles arrive as offsets added to client.cycle, followed by hue,
            // saturation, lightness and amount bytes, each with its own read encoding.
            if((mask & 512) != 0) {
               if(predicate != 1090469082) {
                  throw new IllegalStateException();
               }
               npc.recolorStartCycle = (client.cycle * -2058959797 + reader.readUnsignedShort((byte) 0)) * 1681993697;
               npc.recolorEndCycle = (client.cycle * -2058959797 + reader.readShort(782876243)) * 536772183;
               npc.recolorHue = reader.readByteSub(-1173084194);
               npc.recolorSaturation = reader.readByteAdd(-1453845554);
               npc.recolorLightness = reader.readNegByteB(-587785935);
               npc.recolorAmount = (byte) reader.readUnsignedByteNeg((byte) 127);
            }

            // The id is read first. The packed int then gives the height in its upper 16 bits and
            // the start delay in its lower 16.
            if((mask & 1) != 0) {
               if(predicate != 1090469082) {
                  throw new IllegalStateException();
               }
               npc.spotAnimation = reader.readUnsignedShort((byte) 0) * 3113101;
               npc.spotAnimationChanged(-1);
               // For example, 0x00640005 gives a height of 100 and a start 5 cycles after
               // client.cycle. >> keeps the sign, so a set top bit yields a negative height.
               int packed = reader.readInt(-353043483);
               npc.spotAnimationHeight = (packed >> 16) * 2115151695;
               npc.spotAnimationStartCycle = ((packed & 0xffff) + client.cycle * -2058959797) * 1463163943;
               npc.spotAnimationFrame = 0;
               npc.spotAnimationFrameCycle = 0;
               // When the start lies in a later cycle, spotAnimationFrame is set to a different
               // constant instead of staying at 0.
               if(npc.spotAnimationStartCycle * -1617063017 > client.cycle * -2058959797) {
                  npc.spotAnimationFrame = -122204777;
               }

               // An id of 65535 clears the spot animation after the height and timing fields have
               // been consumed, and a second spotAnimationChanged reports the cleared value.
               if(65535 == npc.spotAnimation * 600195653) {
                  if(predicate != 1090469082) {
                     return;
                  }
                  npc.spotAnimation = -3113101;
                  npc.spotAnimationChanged(-1);
               }
            }

            // Same structure as the primary override, with flag 1 to reset and bits 2, 4 and 8 for
            // lists, but with different read encodings: readUnsignedByteNeg for the count,
            // readUShortAlt2 for models and readUnsignedShortAdd for recolors.
            if((mask & 8192) != 0) {
               if(predicate != 1090469082) {
                  throw new IllegalStateException();
               }
               int flags = reader.readUnsignedByteNeg((byte) 96);
               if(1 == (flags & 1)) {
                  if(predicate != 1090469082) {
                     return;
                  }
                  npc.resetSecondaryOverride(-1330268400);
               } else {
                  int[] models;
                  if((flags & 2) == 2) {
                     if(predicate != 1090469082) {
                        throw new IllegalStateException();
                     }
                     int modelCount = reader.readUnsignedByteNeg((byte) 77);
                     models = new int[modelCount];

                     for(int model = 0; model < modelCount; ++model) {
                        int modelId = reader.readUShortAlt2();
                        if(65535 == modelId) {
                           if(predicate != 1090469082) {
                              throw new IllegalStateException();
                           }
                           modelId = -1;
                        }
                        models[model] = modelId;
                     }
                  } else {
                     models = null;
                  }

                  short[] recolors;
                  if((flags & 4) == 4) {
                     if(predicate != 1090469082) {
                        throw new IllegalStateException();
                     }
                     int length;
                     if(npc.definition.recolors != null) {
                        if(predicate != 1090469082) {
                           throw new IllegalStateException();
                        }
                        length = npc.definition.recolors.length;
                     } else {
                        length = 0;
                     }
                     recolors = new short[length];

                     for(int color = 0; color < length; ++color) {
                        if(predicate != 1090469082) {
                           return;
                        }
                        recolors[color] = (short)reader.readUnsignedShortAdd(-637300757);
                     }
                  } else {
                     recolors = null;
                  }

                  short[] retextures;
                  if((flags & 8) == 8) {
                     int length;
                     if(npc.definition.retextures != null) {
                        if(predicate != 1090469082) {
                           return;
                        }
                        length = npc.definition.retextures.length;
                     } else {
                        length = 0;
                     }
                     retextures = new short[length];

                     for(int texture = 0; texture < length; ++texture) {
                        if(predicate != 1090469082) {
                           throw new IllegalStateException();
                        }
                        retextures[texture] = (short)reader.readUnsignedShortAdd(1450241029);
                     }
                  } else {
                     retextures = null;
                  }

                  // Ids come from NpcActor.secondaryOverrideCount, a counter separate from the
                  // primary one.
                  long overrideId = (NpcActor.secondaryOverrideCount += 1707392613) * 1747239789 - 1;
                  npc.setSecondaryOverride(new ModelOverrides(overrideId, models, recolors, retextures), (byte) 103);
               }
            }

            // The definition change is the last block, so the earlier blocks in this update sized
            // recolors and retextures and filled in base animations from the old definition.
            if((mask & 4) != 0) {
               if(predicate != 1090469082) {
                  return;
               }
               // The new id is an unsigned short, unlike the 14-bit id in the bit section.
               // copyEntryFields and updateDefinitionState then rebuild derived state from it.
               ComponentHolder definition = SortComparator.loadCachedEntry(reader.readUnsignedShort((byte) 0), (byte) 8196);
               npc.onDefinitionChanged((RSNPCComposition) definition);
               npc.definition = definition;
               PackedTable.copyEntryFields(npc, 1188448783);
               npc.updateDefinitionState(-431556971);
            }
         }

         // drop npcs that were not updated this cycle
         for(int removal = 0; removal < client.pendingRemovalCount * -6020277; ++removal) {
            if(predicate != 1090469082) {
               throw new IllegalStateException();
            }
            // An entry survives only if its updateCycle equals client.cycle, as stamped for each
            // listed npc above. Otherwise its definition is cleared with a change notice and its
            // slot set to null.
            int npcIndex = client.pendingRemovalIndices[removal];
            if(client.cycle * -2058959797 != client.npcs[npcIndex].updateCycle * -1125793951) {
               if(predicate != 1090469082) {
                  throw new IllegalStateException();
               }
               NpcActor npc = client.npcs[npcIndex];
               client.npcs[npcIndex].onDefinitionChanged(null);
               npc.definition = null;
               client.npcs[npcIndex] = null;
               client.cachedNPCsChanged(npcIndex);
            }
         }

         // The reader must end exactly at the packet's pending byte count. Any mismatch raises an
         // exception whose message holds both values, separated by MarkupText.commaSeparator.
         if(reader.position * -1275301079 != client.packetWriter.pendingBytes * -59638065) {
            if(predicate != 1090469082) {
               throw new IllegalStateException();
            }
            throw new RuntimeException(reader.position * -1275301079 + MarkupText.commaSeparator + client.packetWriter.pendingBytes * -59638065);
         }

         // index starts at 0 from the top of the method. Every position below npcCount must point
         // at a non-null npc, or the failing position and the count are reported.
         for(; index < client.npcCount * 1949198273; ++index) {
            if(client.npcs[client.npcIndices[index]] == null) {
               if(predicate != 1090469082) {
                  throw new IllegalStateException();
               }
               throw new RuntimeException(index + MarkupText.commaSeparator + client.npcCount * 1949198273);
            }
         }

      } catch (RuntimeException exception) {
         // Wraps any RuntimeException, including the two consistency failures above, with a fixed
         // tag before rethrowing.
         throw Errors.wrap(exception, "jv.ii(" + ')');
      }
   }

   /**
    * Callers must pass a predicate below -249912432; otherwise the method returns early or throws
    * before touching the scene. It reads the items on tile (x, y) of the current plane and shows
    * up to three distinct item ids, the most valuable first.
    */
   static final void updateTileObjects(int x, int y, int predicate) {
      try {
         NodeDeque items = client.groundItems[MenuActionType.currentPlane * 1817318801][x][y];
         // A tile with no item list has its pile removed from Drawer.scene.
         if(items == null) {
            if(predicate >= -249912432) {
               return;
            }
            Drawer.scene.removeGroundItemPile(MenuActionType.currentPlane * 1817318801, x, y);
            return;
         }

         SpawnedObject item = (SpawnedObject)items.nextFirst();
         // Starts below any ordinary price, so the first item scanned becomes the candidate.
         // Because the test is strict, the earlier item wins a tie.
         long bestValue = -99999999L;
         SpawnedObject bestItem = null;
         for(; item != null; item = (SpawnedObject)items.nextCursor()) {
            if(predicate >= -249912432) {
               return;
            }
            ItemDefinition definition = ItemDefinitions.getDefinition(item.itemId * -1625083761, (byte) 81);
            long value = definition.price * -42628373;
            // A stackable item is valued at price times count plus one, except that a count of
            // Integer.MAX_VALUE is used as it is. For example, price 10 with count 4 gives 50,
            // while an unstackable item is worth its price alone.
            if(definition.stackable * -2128541311 == 1) {
               if(predicate >= -249912432) {
                  return;
               }
               value *= (long)(item.count * -921940105 < Integer.MAX_VALUE ? item.count * -921940105 + 1 : item.count * -921940105);
            }

            if(value > bestValue) {
               if(predicate >= -249912432) {
                  throw new IllegalStateException();
               }
               bestItem = item;
               bestValue = value;
            }
         }

         // Only an empty list leaves bestItem null, and that case also removes the pile.
         if(bestItem == null) {
            Drawer.scene.removeGroundItemPile(MenuActionType.currentPlane * 1817318801, x, y);
            return;
         }

         // The best item is put back at the head of the deque, so it comes first in later scans of
         // the tile.
         items.addFirst(bestItem);
         SpawnedObject current = (SpawnedObject)items.nextFirst();
         SpawnedObject secondItem = null;
         SpawnedObject thirdItem = null;
         for(; current != null; current = (SpawnedObject)items.nextCursor()) {
            if(predicate >= -249912432) {
               return;
            }
            // Items sharing the best item's id are skipped. secondItem becomes the first item with
            // another id.
            if(bestItem.itemId * -1625083761 != current.itemId * -1625083761) {
               if(predicate >= -249912432) {
                  throw new IllegalStateException();
               }
               if(secondItem == null) {
                  if(predicate >= -249912432) {
                     return;
                  }
                  secondItem = current;
               }

               // thirdItem becomes the first item whose id differs from both bestItem and
               // secondItem. Repeats of the second id are ignored.
               if(current.itemId * -1625083761 != secondItem.itemId * -1625083761) {
                  if(predicate >= -249912432) {
                     throw new IllegalStateException();
                  }
                  if(thirdItem == null) {
                     if(predicate >= -249912432) {
                        throw new IllegalStateException();
                     }
                     thirdItem = current;
                  }
               }
            }
         }

         // Packs the tile with a kind value of 3 into the tag that addGroundItemPile stores for
         // the pile.
         long tag = ViewportMouseData.packEntry(x, y, 3, false, 0);
         // Height is sampled at the tile centre: tile (10, 20) samples (1344, 2624), since each
         // tile spans 128 units and the centre is 64 in.
         Drawer.scene.addGroundItemPile(MenuActionType.currentPlane * 1817318801, x, y, HeightMap.sampleHeight(x * 128 + 64, y * 128 + 64, MenuActionType.currentPlane * 1817318801, 984160518), bestItem, tag, secondItem, thirdItem);
         return;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "jv.iw(" + ')');
      }
   }

   /**
    * synchronized on the class, so concurrent callers get their buffers from BufferCache one at a
    * time. The short argument is never read.
    */
   public static synchronized byte[] getFileBytes(int size, short unused) {
      try {
         return BufferCache.acquireBuffer(size, false);
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "jv.v(" + ')');
      }
   }

   /**
    * Any predicate except 70424649 works. That value throws on a cache hit, or when file data is
    * found.
    */
   public static DbTableType loadDefinition(int id, int predicate) {
      try {
         EvictingNodeHashTable cache = DbTableType.cache;
         long key = id;
         // A cached table is returned as it is, and getAndTouch keys it by the id widened to long.
         DbTableType cached = (DbTableType)cache.getAndTouch(key);
         if(cached != null) {
            if(predicate == 70424649) {
               throw new IllegalStateException();
            }
            return cached;
         }

         // A null result leaves the new DbTableType undecoded, with its default fields.
         byte[] data = DbTableType.archive.takeFile(39, id, (byte) 1);
         DbTableType definition = new DbTableType();
         if(data != null) {
            if(predicate == 70424649) {
               throw new IllegalStateException();
            }
            definition.decodeFrom(new Buffer2(data), -1384251148);
         }

         // postLoad runs even when nothing was decoded, so defaults are finalized the same way
         // as loaded tables.
         definition.postLoad(-286548666);
         // Even undecoded defaults are cached, so later calls for the same id return that entry
         // without asking the archive again.
         DbTableType.cache.putNode(definition, key);
         return definition;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "jv.w(" + ')');
      }
   }

   /**
    * Each RSClientPacket accessor below returns the matching static constant, whatever instance it
    * is called on.
    */
   @Override
   public RSClientPacket CHAT_SENDABUSEREPORT_2() {
      return chatSendAbuseReport;
   }

   @Override
   public RSClientPacket CHAT_SENDPRIVATE_2() {
      return chatSendPrivate;
   }

   @Override
   public RSClientPacket CHAT_SETFILTER_2() {
      return chatSetFilter;
   }

   @Override
   public RSClientPacket CLAN_KICKUSER_2() {
      return clanKickUser;
   }

   @Override
   public RSClientPacket CLOSE_MODAL_2() {
      return closeModal;
   }

   @Override
   public RSClientPacket DETECT_MODIFIED_CLIENT_2() {
      return detectModifiedClient;
   }

   @Override
   public RSClientPacket DOCHEAT_2() {
      return doCheat;
   }

   @Override
   public RSClientPacket EVENT_APPLET_FOCUS_2() {
      return eventAppletFocus;
   }

   @Override
   public RSClientPacket EVENT_CAMERA_POSITION_2() {
      return eventCameraPosition;
   }

   @Override
   public RSClientPacket EVENT_KEYBOARD_2() {
      return eventKeyboard;
   }

   @Override
   public RSClientPacket EVENT_MOUSE_CLICK_2() {
      return eventMouseClick;
   }

   @Override
   public RSClientPacket EVENT_MOUSE_IDLE_2() {
      return eventMouseIdle;
   }

   @Override
   public RSClientPacket EVENT_WINDOW_SETTING_2() {
      return eventWindowSetting;
   }

   @Override
   public RSClientPacket FREECAM_EXIT_2() {
      return freecamExit;
   }

   @Override
   public RSClientPacket FRIEND_ADDUSER_2() {
      return friendAddUser;
   }

   @Override
   public RSClientPacket FRIEND_DELUSER_2() {
      return friendDelUser;
   }

   @Override
   public RSClientPacket IF_BUTTON1_2() {
      return ifButton1;
   }

   @Override
   public RSClientPacket IF_BUTTON10_2() {
      return ifButton10;
   }

   @Override
   public RSClientPacket IF_BUTTON2_2() {
      return ifButton2;
   }

   @Override
   public RSClientPacket IF_BUTTON3_2() {
      return ifButton3;
   }

   @Override
   public RSClientPacket IF_BUTTON4_2() {
      return ifButton4;
   }

   @Override
   public RSClientPacket IF_BUTTON5_2() {
      return ifButton5;
   }

   @Override
   public RSClientPacket IF_BUTTON6_2() {
      return ifButton6;
   }

   @Override
   public RSClientPacket IF_BUTTON7_2() {
      return ifButton7;
   }

   @Override
   public RSClientPacket IF_BUTTON8_2() {
      return ifButton8;
   }

   @Override
   public RSClientPacket IF_BUTTON9_2() {
      return ifButton9;
   }

   @Override
   public RSClientPacket IF_BUTTOND_2() {
      return ifButtonD;
   }

   @Override
   public RSClientPacket IF_BUTTONT_2() {
      return ifButtonT;
   }

   @Override
   public RSClientPacket IGNORE_DELUSER_2() {
      return ignoreDelUser;
   }

   @Override
   public RSClientPacket LOGIN_TIMINGS_2() {
      return loginTimings;
   }

   @Override
   public RSClientPacket MOVE_GAMECLICK_2() {
      return moveGameClick;
   }

   @Override
   public RSClientPacket NO_TIMEOUT_2() {
      return noTimeout;
   }

   @Override
   public RSClientPacket OPHELDD_2() {
      return opHeldD;
   }

   @Override
   public RSClientPacket OPLOC1_2() {
      return opLoc1;
   }

   @Override
   public RSClientPacket OPLOC2_2() {
      return opLoc2;
   }

   @Override
   public RSClientPacket OPLOC3_2() {
      return opLoc3;
   }

   @Override
   public RSClientPacket OPLOC4_2() {
      return opLoc4;
   }

   @Override
   public RSClientPacket OPLOC5_2() {
      return opLoc5;
   }

   @Override
   public RSClientPacket OPLOCE_2() {
      return opLocE;
   }

   @Override
   public RSClientPacket OPLOCT_2() {
      return opLocT;
   }

   @Override
   public RSClientPacket OPNPC1_2() {
      return opNpc1;
   }

   @Override
   public RSClientPacket OPNPC2_2() {
      return opNpc2;
   }

   @Override
   public RSClientPacket OPNPC3_2() {
      return opNpc3;
   }

   @Override
   public RSClientPacket OPNPC4_2() {
      return opNpc4;
   }

   @Override
   public RSClientPacket OPNPC5_2() {
      return opNpc5;
   }

   @Override
   public RSClientPacket OPNPCE_2() {
      return opNpcE;
   }

   @Override
   public RSClientPacket OPNPCT_2() {
      return opNpcT;
   }

   @Override
   public RSClientPacket OPOBJ1_2() {
      return opObj1;
   }

   @Override
   public RSClientPacket OPOBJ2_2() {
      return opObj2;
   }

   @Override
   public RSClientPacket OPOBJ3_2() {
      return opObj3;
   }

   @Override
   public RSClientPacket OPOBJ4_2() {
      return opObj4;
   }

   @Override
   public RSClientPacket OPOBJ5_2() {
      return opObj5;
   }

   @Override
   public RSClientPacket OPOBJE_2() {
      return opObjE;
   }

   @Override
   public RSClientPacket OPOBJT_2() {
      return opObjT;
   }

   @Override
   public RSClientPacket OPPLAYER1_2() {
      return opPlayer1;
   }

   @Override
   public RSClientPacket OPPLAYER2_2() {
      return opPlayer2;
   }

   @Override
   public RSClientPacket OPPLAYER3_2() {
      return opPlayer3;
   }

   @Override
   public RSClientPacket OPPLAYER4_2() {
      return opPlayer4;
   }

   @Override
   public RSClientPacket OPPLAYER5_2() {
      return opPlayer5;
   }

   @Override
   public RSClientPacket OPPLAYER6_2() {
      return opPlayer6;
   }

   @Override
   public RSClientPacket OPPLAYER7_2() {
      return opPlayer7;
   }

   @Override
   public RSClientPacket OPPLAYER8_2() {
      return opPlayer8;
   }

   @Override
   public RSClientPacket OPPLAYERT_2() {
      return opPlayerT;
   }

   @Override
   public RSClientPacket PING_STATISTICS_2() {
      return pingStatistics;
   }

   @Override
   public RSClientPacket REFLECTION_CHECK_REPLY_2() {
      return reflectionCheckReply;
   }

   @Override
   public RSClientPacket RESUME_COUNTDIALOG_2() {
      return resumeCountDialog;
   }

   @Override
   public RSClientPacket RESUME_NAMEDIALOG_2() {
      return resumeNameDialog;
   }

   @Override
   public RSClientPacket RESUME_OBJDIALOG_2() {
      return resumeObjDialog;
   }

   @Override
   public RSClientPacket RESUME_PAUSEBUTTON_2() {
      return resumePauseButton;
   }

   @Override
   public RSClientPacket RESUME_STRINGDIALOG_2() {
      return resumeStringDialog;
   }

   @Override
   public RSClientPacket WIDGET_TYPE_2() {
      return widgetType;
   }

   /**
    * Multiplies the stored value by a constant before returning it, the counterpart of the scaling
    * applied in the constructor.
    */
   @Override
   public int getId() {
      return this.packetId * -643615111;
   }

   /**
    * Like getId, applies a multiplier to the stored length rather than returning the field as it
    * is.
    */
   @Override
   public int getLength() {
      return this.packetLength * 314168543;
   }
}
