/*
 * Defines the fixed table of server packet descriptors, each pairing an id with a length, and
 * exposes it both as static constants and through the RSServerPacket accessor interface. The
 * constructor stores both numbers in a scaled form, so reads go through getId and getLength rather
 * than the raw fields. The four values-style methods each hand out a fresh array of the same 113
 * constants, ordered by the first constructor argument. Three static helpers share nothing with
 * the table: a viewport script-command handler working on ScriptState.intStack through
 * CharTools.stackPointer and client fields, a windows-1252 string writer for Buffer2, and a writer
 * that stores a time divided by ten, clamped to 0..65535.
 */
package unnamed;

import net.runelite.rs.api.RSServerPacket;

/**
 * Instances never change after construction; all constants are built once during class
 * initialisation, in declaration order, which is also ascending id order from 0 to 112.
 */
public class ServerPacket implements RSServerPacket {
   static boolean enabled;
   /**
    * Ids run from 0 to 112 with no gaps and one constant per id, so the first argument can serve
    * as an index into valuesById(); the second argument is what getLength reports, here -2.
    */
   public static final ServerPacket REBUILD_NORMAL = new ServerPacket(0, -2);
   /**
    * Constants named PACKET_n carry their id n in the name; their length still comes only from the
    * second argument, so PACKET_1 reports 2.
    */
   public static final ServerPacket PACKET_1 = new ServerPacket(1, 2);
   public static final ServerPacket PLAYER_INFO = new ServerPacket(2, -2);
   public static final ServerPacket PACKET_3 = new ServerPacket(3, -2);
   public static final ServerPacket CAM_LOOKAT = new ServerPacket(4, 6);
   public static final ServerPacket PACKET_5 = new ServerPacket(5, 2);
   public static final ServerPacket CAM_SETANGLE = new ServerPacket(6, 6);
   public static final ServerPacket NPC_INFO_SMALL_VIEWPORT_2 = new ServerPacket(7, -2);
   /**
    * A length of 0 is used by several constants, among them RESET_CLIENT_VARCACHE, CAM_RESET,
    * LOGOUT_FULL and SYNC_CLIENT_VARCACHE.
    */
   public static final ServerPacket RESET_CLIENT_VARCACHE = new ServerPacket(8, 0);
   public static final ServerPacket NPC_INFO_LARGE_VIEWPORT_1 = new ServerPacket(9, -2);
   public static final ServerPacket PACKET_10 = new ServerPacket(10, 4);
   public static final ServerPacket CAM_RESET = new ServerPacket(11, 0);
   public static final ServerPacket UPDATE_ZONE_FULL_FOLLOWS = new ServerPacket(12, 2);
   public static final ServerPacket MESSAGE_GAME = new ServerPacket(13, 2);
   public static final ServerPacket PACKET_14 = new ServerPacket(14, 0);
   public static final ServerPacket REFLECTION_CHECKER = new ServerPacket(15, -2);
   public static final ServerPacket PACKET_16 = new ServerPacket(16, 4);
   public static final ServerPacket UPDATE_STOCKMARKET_SLOT = new ServerPacket(17, 20);
   public static final ServerPacket RUNCLIENTSCRIPT = new ServerPacket(18, -2);
   public static final ServerPacket UPDATE_INV_STOP_TRANSIT = new ServerPacket(19, 2);
   public static final ServerPacket PACKET_20 = new ServerPacket(20, -2);
   public static final ServerPacket PACKET_21 = new ServerPacket(21, -2);
   public static final ServerPacket SET_PRIVCHATMODE = new ServerPacket(22, 1);
   public static final ServerPacket PACKET_23 = new ServerPacket(23, 5);
   public static final ServerPacket PACKET_24 = new ServerPacket(24, 7);
   public static final ServerPacket MESSAGE_PRIVATE = new ServerPacket(25, -2);
   public static final ServerPacket VARP_SMALL = new ServerPacket(26, 6);
   /**
    * The table mixes -2, -1 and 0 with positive counts, so code that treats getLength as a plain
    * byte count would get a negative number for entries like this one.
    */
   public static final ServerPacket PACKET_27 = new ServerPacket(27, -1);
   public static final ServerPacket PACKET_28 = new ServerPacket(28, 9);
   public static final ServerPacket PACKET_29 = new ServerPacket(29, -2);
   public static final ServerPacket REBUILD_REGION = new ServerPacket(30, -2);
   public static final ServerPacket PACKET_31 = new ServerPacket(31, 14);
   public static final ServerPacket PACKET_32 = new ServerPacket(32, -1);
   public static final ServerPacket URL_OPEN = new ServerPacket(33, -2);
   public static final ServerPacket LOGOUT = new ServerPacket(34, 1);
   public static final ServerPacket PACKET_35 = new ServerPacket(35, 6);
   public static final ServerPacket PACKET_36 = new ServerPacket(36, 0);
   public static final ServerPacket UPDATE_STAT = new ServerPacket(37, 6);
   public static final ServerPacket PACKET_38 = new ServerPacket(38, 7);
   public static final ServerPacket MIDI_SONG = new ServerPacket(39, 2);
   public static final ServerPacket IF_SETPOSITION = new ServerPacket(40, 8);
   public static final ServerPacket PACKET_41 = new ServerPacket(41, 15);
   public static final ServerPacket PROJECTILE_SPAWN = new ServerPacket(42, 17);
   public static final ServerPacket PACKET_43 = new ServerPacket(43, 4);
   public static final ServerPacket UPDATE_INV_PARTIAL = new ServerPacket(44, -2);
   public static final ServerPacket PACKET_45 = new ServerPacket(45, 5);
   public static final ServerPacket PACKET_46 = new ServerPacket(46, 12);
   public static final ServerPacket IF_SETOBJECT = new ServerPacket(47, 10);
   public static final ServerPacket PACKET_48 = new ServerPacket(48, 2);
   public static final ServerPacket PACKET_49 = new ServerPacket(49, 0);
   public static final ServerPacket PACKET_50 = new ServerPacket(50, 5);
   public static final ServerPacket UPDATE_REBOOT_TIMER = new ServerPacket(51, 2);
   public static final ServerPacket PACKET_52 = new ServerPacket(52, -2);
   public static final ServerPacket NPC_INFO_LARGE_VIEWPORT_2 = new ServerPacket(53, -2);
   public static final ServerPacket UPDATE_INV_CLEAR = new ServerPacket(54, 4);
   public static final ServerPacket PACKET_55 = new ServerPacket(55, 5);
   public static final ServerPacket SET_PLAYER_OP = new ServerPacket(56, -1);
   public static final ServerPacket LOGOUT_FULL = new ServerPacket(57, 0);
   public static final ServerPacket IF_SETCOLOUR = new ServerPacket(58, 6);
   public static final ServerPacket GRAPHICSOBJECT_SPAWN = new ServerPacket(59, 8);
   public static final ServerPacket IF_SETPLAYERHEAD = new ServerPacket(60, 4);
   public static final ServerPacket PACKET_61 = new ServerPacket(61, -1);
   public static final ServerPacket NPC_SPOTANIM = new ServerPacket(62, 8);
   public static final ServerPacket NPC_INFO_SMALL_VIEWPORT_1 = new ServerPacket(63, -2);
   public static final ServerPacket IF_CLOSESUB = new ServerPacket(64, 4);
   public static final ServerPacket MINIMAP_TOGGLE = new ServerPacket(65, 1);
   public static final ServerPacket IF_SETANGLE = new ServerPacket(66, 10);
   public static final ServerPacket IF_SETMODEL = new ServerPacket(67, 6);
   public static final ServerPacket PACKET_68 = new ServerPacket(68, -1);
   public static final ServerPacket PING_STATISTICS_REQUEST = new ServerPacket(69, 8);
   public static final ServerPacket UPDATE_INV_FULL = new ServerPacket(70, -2);
   public static final ServerPacket TRIGGER_ONDIALOG_ABORT = new ServerPacket(71, 0);
   public static final ServerPacket PACKET_72 = new ServerPacket(72, -2);
   public static final ServerPacket UPDATE_FRIENDLIST = new ServerPacket(73, -2);
   /**
    * 28 is the largest length anywhere in the table.
    */
   public static final ServerPacket UPDATE_UID192 = new ServerPacket(74, 28);
   public static final ServerPacket PACKET_75 = new ServerPacket(75, 2);
   public static final ServerPacket PACKET_76 = new ServerPacket(76, -2);
   public static final ServerPacket PACKET_77 = new ServerPacket(77, 6);
   public static final ServerPacket HINT_ARROW = new ServerPacket(78, 6);
   public static final ServerPacket SYNC_CLIENT_VARCACHE = new ServerPacket(79, 0);
   public static final ServerPacket PACKET_80 = new ServerPacket(80, 8);
   public static final ServerPacket PACKET_81 = new ServerPacket(81, -1);
   public static final ServerPacket PACKET_82 = new ServerPacket(82, -2);
   public static final ServerPacket PACKET_83 = new ServerPacket(83, -2);
   public static final ServerPacket PACKET_84 = new ServerPacket(84, -1);
   public static final ServerPacket PACKET_85 = new ServerPacket(85, 1);
   public static final ServerPacket MESSAGE_PRIVATE_ECHO = new ServerPacket(86, -2);
   public static final ServerPacket PACKET_87 = new ServerPacket(87, -1);
   public static final ServerPacket PACKET_88 = new ServerPacket(88, 6);
   public static final ServerPacket PACKET_89 = new ServerPacket(89, 7);
   public static final ServerPacket MINIMAP_FLAG_SET = new ServerPacket(90, 2);
   public static final ServerPacket NPC_SET_SEQUENCE = new ServerPacket(91, 5);
   public static final ServerPacket CHAT_FILTER_SETTINGS = new ServerPacket(92, 2);
   public static final ServerPacket PACKET_93 = new ServerPacket(93, -2);
   public static final ServerPacket PLAYER_SPOTANIM = new ServerPacket(94, 8);
   public static final ServerPacket PACKET_95 = new ServerPacket(95, 1);
   public static final ServerPacket UPDATE_IGNORELIST = new ServerPacket(96, -2);
   public static final ServerPacket VARP_LARGE = new ServerPacket(97, 3);
   public static final ServerPacket DYNAMICOBJECT_SPAWN = new ServerPacket(98, 6);
   public static final ServerPacket PACKET_99 = new ServerPacket(99, 0);
   public static final ServerPacket IF_SETSCROLLPOS = new ServerPacket(100, 6);
   public static final ServerPacket PACKET_101 = new ServerPacket(101, 14);
   public static final ServerPacket IF_SETHIDE = new ServerPacket(102, 5);
   public static final ServerPacket PACKET_103 = new ServerPacket(103, 4);
   public static final ServerPacket IF_SETNPCHEAD = new ServerPacket(104, 6);
   public static final ServerPacket UPDATE_ZONE_PARTIAL_ENCLOSED = new ServerPacket(105, -2);
   public static final ServerPacket PACKET_106 = new ServerPacket(106, 17);
   public static final ServerPacket PACKET_107 = new ServerPacket(107, 16);
   public static final ServerPacket PACKET_108 = new ServerPacket(108, 0);
   public static final ServerPacket PACKET_109 = new ServerPacket(109, 4);
   public static final ServerPacket IF_MOVESUB = new ServerPacket(110, 8);
   public static final ServerPacket MESSAGE_FRIENDS_CHAT = new ServerPacket(111, -1);
   public static final ServerPacket PACKET_112 = new ServerPacket(112, 11);
   /**
    * Holds the id multiplied by a constant, not the id itself; read it through getId.
    */
   public final int opcode;
   /**
    * Holds the length multiplied by a constant; read it through getLength, never directly.
    */
   public final int fixedLength;

   /**
    * Package-private and unchecked: any id and length are accepted, so keeping ids unique rests
    * entirely on the declarations above.
    */
   ServerPacket(int id, int length) {
      // both values are stored scaled by multipliers and decoded in getId()/getLength()
      this.opcode = id * 618004529;
      this.fixedLength = length * -22008151;
   }

   /**
    * Runs one viewport-related script command against the shared int stack. It returns 1 for
    * opcodes 6200-6205 and 6220-6223 and returns 2 for any other opcode; script and flag are never
    * read. Most branches throw IllegalStateException unless check is 0, and every RuntimeException
    * leaves wrapped through Errors.wrap.
    */
   static int executeClientCommand(int opcode, ScriptDefinition script, boolean flag, byte check) {
      try {
         if(opcode == 6200) {
            if(check != 0) {
               throw new IllegalStateException();
            } else {
               // Pops two arguments by lowering the stack pointer, then reads width at the new top
               // and height in the slot after it.
               CharTools.stackPointer -= -16896406;
               // This value passes through ShortClamp.clampToShort before the cast to short,
               // whereas 6201 casts its arguments directly.
               client.viewportWidth = (short)ShortClamp.clampToShort(ScriptState.intStack[CharTools.stackPointer * -992361699], (byte)-18);
               // A width of zero or less falls back to 256, so an argument of 0 or -5 stores 256.
               if(client.viewportWidth <= 0) {
                  if(check != 0) {
                     throw new IllegalStateException();
                  }

                  client.viewportWidth = 256;
               }

               // Height comes from the slot after width and gets the same 256 fallback.
               client.viewportHeight = (short)ShortClamp.clampToShort(ScriptState.intStack[CharTools.stackPointer * -992361699 + 1], (byte)0);
               if(client.viewportHeight <= 0) {
                  client.viewportHeight = 256;
               }

               return 1;
            }
         } else if(opcode == 6201) {
            CharTools.stackPointer -= -16896406;
            // A plain short cast wraps large values: 70000 becomes 4464 and is kept, while 40000
            // becomes -25536 and then falls back to 256.
            client.minViewportWidth = (short)ScriptState.intStack[CharTools.stackPointer * -992361699];
            if(client.minViewportWidth <= 0) {
               if(check != 0) {
                  throw new IllegalStateException();
               }

               client.minViewportWidth = 256;
            }

            // The minimum height falls back to 320 rather than 256 when the argument is zero or
            // negative.
            client.minViewportHeight = (short)ScriptState.intStack[CharTools.stackPointer * -992361699 + 1];
            if(client.minViewportHeight <= 0) {
               if(check != 0) {
                  throw new IllegalStateException();
               }

               client.minViewportHeight = 320;
            }

            return 1;
         } else if(opcode == 6202) {
            if(check != 0) {
               throw new IllegalStateException();
            } else {
               // Pops four arguments; the decrement is twice the one used by 6200 and 6201,
               // matching the reads at offsets 0 to 3 below.
               CharTools.stackPointer -= -33792812;
               client.cameraMinX = (short)ScriptState.intStack[CharTools.stackPointer * -992361699];
               // A minimum X of zero or less becomes 1, so after this step the minimum is at least
               // 1.
               if(client.cameraMinX <= 0) {
                  if(check != 0) {
                     throw new IllegalStateException();
                  }

                  client.cameraMinX = 1;
               }

               client.cameraMaxX = (short)ScriptState.intStack[CharTools.stackPointer * -992361699 + 1];
               // A maximum of zero or less becomes 32767, and a positive maximum below the minimum
               // is raised to it; arguments (0, 5) store minX 1 and maxX 5, while (10, 3) store 10
               // and 10.
               if(client.cameraMaxX <= 0) {
                  client.cameraMaxX = 32767;
               } else if(client.cameraMaxX < client.cameraMinX) {
                  if(check != 0) {
                     throw new IllegalStateException();
                  }

                  client.cameraMaxX = client.cameraMinX;
               }

               // The Y bounds follow the same rules in the same order, so minY is settled before
               // maxY is compared against it.
               client.cameraMinY = (short)ScriptState.intStack[CharTools.stackPointer * -992361699 + 2];
               if(client.cameraMinY <= 0) {
                  if(check != 0) {
                     throw new IllegalStateException();
                  }

                  client.cameraMinY = 1;
               }

               client.cameraMaxY = (short)ScriptState.intStack[CharTools.stackPointer * -992361699 + 3];
               if(client.cameraMaxY <= 0) {
                  if(check != 0) {
                     throw new IllegalStateException();
                  }

                  client.cameraMaxY = 32767;
               } else if(client.cameraMaxY < client.cameraMinY) {
                  if(check != 0) {
                     throw new IllegalStateException();
                  }

                  client.cameraMaxY = client.cameraMinY;
               }

               return 1;
            }
         } else if(opcode == 6203) {
            if(check != 0) {
               throw new IllegalStateException();
            } else {
               // 6203 answers from the current viewport widget when there is one.
               if(client.viewportWidget != null) {
                  if(check != 0) {
                     throw new IllegalStateException();
                  }

                  // The resize is called before the size is read, so the pushed size
                  // reflects any change it makes to it.
                  MusicPatchStream.resizeViewport(0, 0, client.viewportWidget.width * -1115677773, client.viewportWidget.height * 2038548197, false, 1739108051);
                  // Width is pushed first and height second, each multiplied out of its stored
                  // client field.
                  ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = client.viewportWidth * -1052970327;
                  ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = client.viewportHeight * -1817754101;
               } else {
                  // With no viewport, -1 is pushed for both width and height, so the script still gets two
                  // results and its stack stays balanced.
                  ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = -1;
                  ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = -1;
               }

               return 1;
            }
         } else if(opcode == 6204) {
            if(check != 0) {
               throw new IllegalStateException();
            } else {
               // Pushes the minimum sizes set by 6201 exactly as stored, with no multiplier, width
               // first.
               ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = client.minViewportWidth;
               ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = client.minViewportHeight;
               return 1;
            }
         } else if(6205 == opcode) {
            if(check != 0) {
               throw new IllegalStateException();
            } else {
               // 6205 pushes the current viewport width and then the height, each after
               // MouseRecorder.logScale.
               ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = MouseRecorder.logScale(client.viewportWidth, (byte)-83);
               ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = MouseRecorder.logScale(client.viewportHeight, (byte)17);
               return 1;
            }
         } else if(6220 == opcode) {
            // 6220 pushes a constant 0 and, like 6222, never tests check.
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
            return 1;
         } else if(opcode == 6221) {
            if(check != 0) {
               throw new IllegalStateException();
            } else {
               // 6221 also pushes 0, but only when check is 0.
               ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
               return 1;
            }
         } else if(6222 == opcode) {
            // This command also ignores check and pushes the canvas width (client.viewWidth).
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = client.viewWidth * 949672115;
            return 1;
         } else if(opcode == 6223) {
            if(check != 0) {
               throw new IllegalStateException();
            } else {
               // 6223 pushes Canvas.height, multiplied out of its stored form.
               ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = Canvas.height * -1659069287;
               return 1;
            }
         } else {
            // Any opcode outside the handled set returns 2 without touching the stack or client
            // state.
            return 2;
         }
      } catch (RuntimeException e) {
         // Every runtime failure, including the IllegalStateException thrown for a nonzero check,
         // is rethrown from here wrapped with this tag.
         throw Errors.wrap(e, "jg.aq(" + ')');
      }
   }

   /**
    * Turns text into one byte per char in a temporary array, then passes that array to
    * TextCache.decoder.encode, which writes into buffer.array at the current offset. It returns
    * how far offset moved, which need not equal text.length(). An empty string still calls
    * ensureCapacity and encode with length 0.
    */
   public static int writeCp1252String(Buffer2 buffer, String text, int check) {
      try {
         // Saved so the method can report how many bytes the encoder appended.
         int start = buffer.offset * -612074329;
         int length = text.length();
         byte[] bytes = new byte[length];

         for(int index = 0; index < length; ++index) {
            // If check equals this value, the method throws on the first character; any other
            // value lets it run, and empty text never reaches this test.
            if(check == 392054476) {
               throw new IllegalStateException();
            }

            char ch = text.charAt(index);
            // Chars 1..127 are copied unchanged; NUL fails this test and falls through to the
            // lookup below, where it becomes '?'.
            if(ch > 0) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               if(ch < 128) {
                  bytes[index] = (byte)ch;
                  continue;
               }

               if(check == 392054476) {
                  throw new IllegalStateException();
               }
            }

            // Latin-1 chars 160..255 also map to their own code, so 'é' (233) is stored as byte
            // 233, which Java shows as -23.
            if(ch >= 160) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               if(ch <= 255) {
                  bytes[index] = (byte)ch;
                  continue;
               }
            }

            // characters outside Latin-1 mapped to their windows-1252 code points, '?' otherwise
            if(ch == 8364) {
               // The euro sign becomes 0x80, written as -128 because Java bytes are signed; every
               // byte below is likewise the signed form of a value in the 0x80..0x9F range.
               bytes[index] = -128;
            } else if(ch == 8218) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               bytes[index] = -126;
            } else if(ch == 402) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               bytes[index] = -125;
            } else if(8222 == ch) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               bytes[index] = -124;
            } else if(8230 == ch) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               bytes[index] = -123;
            } else if(8224 == ch) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               bytes[index] = -122;
            } else if(8225 == ch) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               bytes[index] = -121;
            } else if(ch == 710) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               bytes[index] = -120;
            } else if(8240 == ch) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               bytes[index] = -119;
            } else if(ch == 352) {
               bytes[index] = -118;
            } else if(ch == 8249) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               bytes[index] = -117;
            } else if(ch == 338) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               bytes[index] = -116;
            } else if(381 == ch) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               bytes[index] = -114;
            } else if(ch == 8216) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               bytes[index] = -111;
            } else if(ch == 8217) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               bytes[index] = -110;
            } else if(8220 == ch) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               bytes[index] = -109;
            } else if(ch == 8221) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               bytes[index] = -108;
            } else if(8226 == ch) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               bytes[index] = -107;
            } else if(8211 == ch) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               bytes[index] = -106;
            } else if(ch == 8212) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               bytes[index] = -105;
            } else if(ch == 732) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               bytes[index] = -104;
            } else if(8482 == ch) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               bytes[index] = -103;
            } else if(353 == ch) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               bytes[index] = -102;
            } else if(ch == 8250) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               bytes[index] = -101;
            } else if(ch == 339) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               bytes[index] = -100;
            } else if(ch == 382) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               bytes[index] = -98;
            } else if(376 == ch) {
               if(check == 392054476) {
                  throw new IllegalStateException();
               }

               bytes[index] = -97;
            } else {
               // Everything else, including the C1 controls 128..159 and any char above 255 not
               // listed, becomes '?' (63), so each char still yields exactly one byte before
               // encoding.
               bytes[index] = 63;
            }
         }

         // Room for text.length() bytes is requested before the encoder writes at the current
         // offset.
         buffer.ensureCapacity(length, 1976958769);
         // The encoder's return value is scaled into the stored form and added to offset, leaving
         // offset just past what was written.
         buffer.offset += TextCache.decoder.encode(bytes, 0, length, buffer.array, buffer.offset * -612074329, -1335914650) * 1441360663;
         // The result is the new offset minus start, that is the encoder's return value after
         // decoding.
         return buffer.offset * -612074329 - start;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "jg.f(" + ')');
      }
   }

   /**
    * Writes time divided by ten through writeShort, clamped into 0..65535: 12345 gives 1234,
    * 999999 gives 65535 and -50 gives 0.
    */
   static void writeClampedDelay(Buffer2 buffer, long time) {
      try {
         // Integer division truncates toward zero, so any time from -9 to 9 gives 0 and 15 gives
         // 1.
         long scaled = time / 10L;
         long bound = 0L;
         if(scaled >= 0L) {
            bound = 65535L;
            // Anything above 65535 is pinned to 65535, the largest unsigned 16-bit value.
            if(scaled > 65535L) {
               scaled = bound;
            }
         } else {
            // A negative quotient is pinned to 0, because bound is still 0 on this path.
            scaled = bound;
         }

         // After clamping, the cast to int cannot change the value.
         buffer.writeShort((int)scaled, (byte)58);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "jg.n(" + ')');
      }
   }

   /**
    * Builds a new array of all 113 constants in id order on every call, so a caller may change it
    * without affecting the table or other callers.
    */
   public static ServerPacket[] values() {
      return new ServerPacket[]{REBUILD_NORMAL, PACKET_1, PLAYER_INFO, PACKET_3, CAM_LOOKAT, PACKET_5, CAM_SETANGLE, NPC_INFO_SMALL_VIEWPORT_2, RESET_CLIENT_VARCACHE, NPC_INFO_LARGE_VIEWPORT_1, PACKET_10, CAM_RESET, UPDATE_ZONE_FULL_FOLLOWS, MESSAGE_GAME, PACKET_14, REFLECTION_CHECKER, PACKET_16, UPDATE_STOCKMARKET_SLOT, RUNCLIENTSCRIPT, UPDATE_INV_STOP_TRANSIT, PACKET_20, PACKET_21, SET_PRIVCHATMODE, PACKET_23, PACKET_24, MESSAGE_PRIVATE, VARP_SMALL, PACKET_27, PACKET_28, PACKET_29, REBUILD_REGION, PACKET_31, PACKET_32, URL_OPEN, LOGOUT, PACKET_35, PACKET_36, UPDATE_STAT, PACKET_38, MIDI_SONG, IF_SETPOSITION, PACKET_41, PROJECTILE_SPAWN, PACKET_43, UPDATE_INV_PARTIAL, PACKET_45, PACKET_46, IF_SETOBJECT, PACKET_48, PACKET_49, PACKET_50, UPDATE_REBOOT_TIMER, PACKET_52, NPC_INFO_LARGE_VIEWPORT_2, UPDATE_INV_CLEAR, PACKET_55, SET_PLAYER_OP, LOGOUT_FULL, IF_SETCOLOUR, GRAPHICSOBJECT_SPAWN, IF_SETPLAYERHEAD, PACKET_61, NPC_SPOTANIM, NPC_INFO_SMALL_VIEWPORT_1, IF_CLOSESUB, MINIMAP_TOGGLE, IF_SETANGLE, IF_SETMODEL, PACKET_68, PING_STATISTICS_REQUEST, UPDATE_INV_FULL, TRIGGER_ONDIALOG_ABORT, PACKET_72, UPDATE_FRIENDLIST, UPDATE_UID192, PACKET_75, PACKET_76, PACKET_77, HINT_ARROW, SYNC_CLIENT_VARCACHE, PACKET_80, PACKET_81, PACKET_82, PACKET_83, PACKET_84, PACKET_85, MESSAGE_PRIVATE_ECHO, PACKET_87, PACKET_88, PACKET_89, MINIMAP_FLAG_SET, NPC_SET_SEQUENCE, CHAT_FILTER_SETTINGS, PACKET_93, PLAYER_SPOTANIM, PACKET_95, UPDATE_IGNORELIST, VARP_LARGE, DYNAMICOBJECT_SPAWN, PACKET_99, IF_SETSCROLLPOS, PACKET_101, IF_SETHIDE, PACKET_103, IF_SETNPCHEAD, UPDATE_ZONE_PARTIAL_ENCLOSED, PACKET_106, PACKET_107, PACKET_108, PACKET_109, IF_MOVESUB, MESSAGE_FRIENDS_CHAT, PACKET_112};
   }

   /**
    * Same contents and order as values(); each call builds its own array.
    */
   public static ServerPacket[] valuesCopy() {
      return new ServerPacket[]{REBUILD_NORMAL, PACKET_1, PLAYER_INFO, PACKET_3, CAM_LOOKAT, PACKET_5, CAM_SETANGLE, NPC_INFO_SMALL_VIEWPORT_2, RESET_CLIENT_VARCACHE, NPC_INFO_LARGE_VIEWPORT_1, PACKET_10, CAM_RESET, UPDATE_ZONE_FULL_FOLLOWS, MESSAGE_GAME, PACKET_14, REFLECTION_CHECKER, PACKET_16, UPDATE_STOCKMARKET_SLOT, RUNCLIENTSCRIPT, UPDATE_INV_STOP_TRANSIT, PACKET_20, PACKET_21, SET_PRIVCHATMODE, PACKET_23, PACKET_24, MESSAGE_PRIVATE, VARP_SMALL, PACKET_27, PACKET_28, PACKET_29, REBUILD_REGION, PACKET_31, PACKET_32, URL_OPEN, LOGOUT, PACKET_35, PACKET_36, UPDATE_STAT, PACKET_38, MIDI_SONG, IF_SETPOSITION, PACKET_41, PROJECTILE_SPAWN, PACKET_43, UPDATE_INV_PARTIAL, PACKET_45, PACKET_46, IF_SETOBJECT, PACKET_48, PACKET_49, PACKET_50, UPDATE_REBOOT_TIMER, PACKET_52, NPC_INFO_LARGE_VIEWPORT_2, UPDATE_INV_CLEAR, PACKET_55, SET_PLAYER_OP, LOGOUT_FULL, IF_SETCOLOUR, GRAPHICSOBJECT_SPAWN, IF_SETPLAYERHEAD, PACKET_61, NPC_SPOTANIM, NPC_INFO_SMALL_VIEWPORT_1, IF_CLOSESUB, MINIMAP_TOGGLE, IF_SETANGLE, IF_SETMODEL, PACKET_68, PING_STATISTICS_REQUEST, UPDATE_INV_FULL, TRIGGER_ONDIALOG_ABORT, PACKET_72, UPDATE_FRIENDLIST, UPDATE_UID192, PACKET_75, PACKET_76, PACKET_77, HINT_ARROW, SYNC_CLIENT_VARCACHE, PACKET_80, PACKET_81, PACKET_82, PACKET_83, PACKET_84, PACKET_85, MESSAGE_PRIVATE_ECHO, PACKET_87, PACKET_88, PACKET_89, MINIMAP_FLAG_SET, NPC_SET_SEQUENCE, CHAT_FILTER_SETTINGS, PACKET_93, PLAYER_SPOTANIM, PACKET_95, UPDATE_IGNORELIST, VARP_LARGE, DYNAMICOBJECT_SPAWN, PACKET_99, IF_SETSCROLLPOS, PACKET_101, IF_SETHIDE, PACKET_103, IF_SETNPCHEAD, UPDATE_ZONE_PARTIAL_ENCLOSED, PACKET_106, PACKET_107, PACKET_108, PACKET_109, IF_MOVESUB, MESSAGE_FRIENDS_CHAT, PACKET_112};
   }

   /**
    * Again the same 113 constants in the same order, in a new array each call.
    */
   public static ServerPacket[] valuesSnapshot() {
      return new ServerPacket[]{REBUILD_NORMAL, PACKET_1, PLAYER_INFO, PACKET_3, CAM_LOOKAT, PACKET_5, CAM_SETANGLE, NPC_INFO_SMALL_VIEWPORT_2, RESET_CLIENT_VARCACHE, NPC_INFO_LARGE_VIEWPORT_1, PACKET_10, CAM_RESET, UPDATE_ZONE_FULL_FOLLOWS, MESSAGE_GAME, PACKET_14, REFLECTION_CHECKER, PACKET_16, UPDATE_STOCKMARKET_SLOT, RUNCLIENTSCRIPT, UPDATE_INV_STOP_TRANSIT, PACKET_20, PACKET_21, SET_PRIVCHATMODE, PACKET_23, PACKET_24, MESSAGE_PRIVATE, VARP_SMALL, PACKET_27, PACKET_28, PACKET_29, REBUILD_REGION, PACKET_31, PACKET_32, URL_OPEN, LOGOUT, PACKET_35, PACKET_36, UPDATE_STAT, PACKET_38, MIDI_SONG, IF_SETPOSITION, PACKET_41, PROJECTILE_SPAWN, PACKET_43, UPDATE_INV_PARTIAL, PACKET_45, PACKET_46, IF_SETOBJECT, PACKET_48, PACKET_49, PACKET_50, UPDATE_REBOOT_TIMER, PACKET_52, NPC_INFO_LARGE_VIEWPORT_2, UPDATE_INV_CLEAR, PACKET_55, SET_PLAYER_OP, LOGOUT_FULL, IF_SETCOLOUR, GRAPHICSOBJECT_SPAWN, IF_SETPLAYERHEAD, PACKET_61, NPC_SPOTANIM, NPC_INFO_SMALL_VIEWPORT_1, IF_CLOSESUB, MINIMAP_TOGGLE, IF_SETANGLE, IF_SETMODEL, PACKET_68, PING_STATISTICS_REQUEST, UPDATE_INV_FULL, TRIGGER_ONDIALOG_ABORT, PACKET_72, UPDATE_FRIENDLIST, UPDATE_UID192, PACKET_75, PACKET_76, PACKET_77, HINT_ARROW, SYNC_CLIENT_VARCACHE, PACKET_80, PACKET_81, PACKET_82, PACKET_83, PACKET_84, PACKET_85, MESSAGE_PRIVATE_ECHO, PACKET_87, PACKET_88, PACKET_89, MINIMAP_FLAG_SET, NPC_SET_SEQUENCE, CHAT_FILTER_SETTINGS, PACKET_93, PLAYER_SPOTANIM, PACKET_95, UPDATE_IGNORELIST, VARP_LARGE, DYNAMICOBJECT_SPAWN, PACKET_99, IF_SETSCROLLPOS, PACKET_101, IF_SETHIDE, PACKET_103, IF_SETNPCHEAD, UPDATE_ZONE_PARTIAL_ENCLOSED, PACKET_106, PACKET_107, PACKET_108, PACKET_109, IF_MOVESUB, MESSAGE_FRIENDS_CHAT, PACKET_112};
   }

   /**
    * Fills the array by explicit index so that each slot holds the constant whose first
    * constructor argument equals that index. A size of 113 covers ids 0..112 with no empty slot. A
    * new constant needs an entry here and in each of the three list methods.
    */
   public static ServerPacket[] valuesById() {
      ServerPacket[] packets = new ServerPacket[113];
      packets[0] = REBUILD_NORMAL;
      packets[1] = PACKET_1;
      packets[2] = PLAYER_INFO;
      packets[3] = PACKET_3;
      packets[4] = CAM_LOOKAT;
      packets[5] = PACKET_5;
      packets[6] = CAM_SETANGLE;
      packets[7] = NPC_INFO_SMALL_VIEWPORT_2;
      packets[8] = RESET_CLIENT_VARCACHE;
      packets[9] = NPC_INFO_LARGE_VIEWPORT_1;
      packets[10] = PACKET_10;
      packets[11] = CAM_RESET;
      packets[12] = UPDATE_ZONE_FULL_FOLLOWS;
      packets[13] = MESSAGE_GAME;
      packets[14] = PACKET_14;
      packets[15] = REFLECTION_CHECKER;
      packets[16] = PACKET_16;
      packets[17] = UPDATE_STOCKMARKET_SLOT;
      packets[18] = RUNCLIENTSCRIPT;
      packets[19] = UPDATE_INV_STOP_TRANSIT;
      packets[20] = PACKET_20;
      packets[21] = PACKET_21;
      packets[22] = SET_PRIVCHATMODE;
      packets[23] = PACKET_23;
      packets[24] = PACKET_24;
      packets[25] = MESSAGE_PRIVATE;
      packets[26] = VARP_SMALL;
      packets[27] = PACKET_27;
      packets[28] = PACKET_28;
      packets[29] = PACKET_29;
      packets[30] = REBUILD_REGION;
      packets[31] = PACKET_31;
      packets[32] = PACKET_32;
      packets[33] = URL_OPEN;
      packets[34] = LOGOUT;
      packets[35] = PACKET_35;
      packets[36] = PACKET_36;
      packets[37] = UPDATE_STAT;
      packets[38] = PACKET_38;
      packets[39] = MIDI_SONG;
      packets[40] = IF_SETPOSITION;
      packets[41] = PACKET_41;
      packets[42] = PROJECTILE_SPAWN;
      packets[43] = PACKET_43;
      packets[44] = UPDATE_INV_PARTIAL;
      packets[45] = PACKET_45;
      packets[46] = PACKET_46;
      packets[47] = IF_SETOBJECT;
      packets[48] = PACKET_48;
      packets[49] = PACKET_49;
      packets[50] = PACKET_50;
      packets[51] = UPDATE_REBOOT_TIMER;
      packets[52] = PACKET_52;
      packets[53] = NPC_INFO_LARGE_VIEWPORT_2;
      packets[54] = UPDATE_INV_CLEAR;
      packets[55] = PACKET_55;
      packets[56] = SET_PLAYER_OP;
      packets[57] = LOGOUT_FULL;
      packets[58] = IF_SETCOLOUR;
      packets[59] = GRAPHICSOBJECT_SPAWN;
      packets[60] = IF_SETPLAYERHEAD;
      packets[61] = PACKET_61;
      packets[62] = NPC_SPOTANIM;
      packets[63] = NPC_INFO_SMALL_VIEWPORT_1;
      packets[64] = IF_CLOSESUB;
      packets[65] = MINIMAP_TOGGLE;
      packets[66] = IF_SETANGLE;
      packets[67] = IF_SETMODEL;
      packets[68] = PACKET_68;
      packets[69] = PING_STATISTICS_REQUEST;
      packets[70] = UPDATE_INV_FULL;
      packets[71] = TRIGGER_ONDIALOG_ABORT;
      packets[72] = PACKET_72;
      packets[73] = UPDATE_FRIENDLIST;
      packets[74] = UPDATE_UID192;
      packets[75] = PACKET_75;
      packets[76] = PACKET_76;
      packets[77] = PACKET_77;
      packets[78] = HINT_ARROW;
      packets[79] = SYNC_CLIENT_VARCACHE;
      packets[80] = PACKET_80;
      packets[81] = PACKET_81;
      packets[82] = PACKET_82;
      packets[83] = PACKET_83;
      packets[84] = PACKET_84;
      packets[85] = PACKET_85;
      packets[86] = MESSAGE_PRIVATE_ECHO;
      packets[87] = PACKET_87;
      packets[88] = PACKET_88;
      packets[89] = PACKET_89;
      packets[90] = MINIMAP_FLAG_SET;
      packets[91] = NPC_SET_SEQUENCE;
      packets[92] = CHAT_FILTER_SETTINGS;
      packets[93] = PACKET_93;
      packets[94] = PLAYER_SPOTANIM;
      packets[95] = PACKET_95;
      packets[96] = UPDATE_IGNORELIST;
      packets[97] = VARP_LARGE;
      packets[98] = DYNAMICOBJECT_SPAWN;
      packets[99] = PACKET_99;
      packets[100] = IF_SETSCROLLPOS;
      packets[101] = PACKET_101;
      packets[102] = IF_SETHIDE;
      packets[103] = PACKET_103;
      packets[104] = IF_SETNPCHEAD;
      packets[105] = UPDATE_ZONE_PARTIAL_ENCLOSED;
      packets[106] = PACKET_106;
      packets[107] = PACKET_107;
      packets[108] = PACKET_108;
      packets[109] = PACKET_109;
      packets[110] = IF_MOVESUB;
      packets[111] = MESSAGE_FRIENDS_CHAT;
      packets[112] = PACKET_112;
      return packets;
   }

   /**
    * Each interface accessor ignores the instance it is called on and returns the shared static
    * constant, so any ServerPacket works as the lookup point; most of these names end in _2.
    */
   @Override
   public RSServerPacket CAM_LOOKAT_2() {
      return CAM_LOOKAT;
   }

   @Override
   public RSServerPacket CAM_RESET_2() {
      return CAM_RESET;
   }

   @Override
   public RSServerPacket CAM_SETANGLE_2() {
      return CAM_SETANGLE;
   }

   @Override
   public RSServerPacket CHAT_FILTER_SETTINGS_2() {
      return CHAT_FILTER_SETTINGS;
   }

   @Override
   public RSServerPacket DYNAMICOBJECT_SPAWN_2() {
      return DYNAMICOBJECT_SPAWN;
   }

   @Override
   public RSServerPacket GRAPHICSOBJECT_SPAWN_2() {
      return GRAPHICSOBJECT_SPAWN;
   }

   @Override
   public RSServerPacket HINT_ARROW_2() {
      return HINT_ARROW;
   }

   @Override
   public RSServerPacket IF_CLOSESUB_2() {
      return IF_CLOSESUB;
   }

   @Override
   public RSServerPacket IF_MOVESUB_2() {
      return IF_MOVESUB;
   }

   /**
    * This accessor has no _2 suffix, like IF_SETMODEL, IF_SETNPCHEAD and a few others, but it
    * works the same way.
    */
   @Override
   public RSServerPacket IF_SETANGLE() {
      return IF_SETANGLE;
   }

   @Override
   public RSServerPacket IF_SETCOLOUR_2() {
      return IF_SETCOLOUR;
   }

   @Override
   public RSServerPacket IF_SETHIDE_2() {
      return IF_SETHIDE;
   }

   @Override
   public RSServerPacket IF_SETMODEL() {
      return IF_SETMODEL;
   }

   @Override
   public RSServerPacket IF_SETNPCHEAD() {
      return IF_SETNPCHEAD;
   }

   @Override
   public RSServerPacket IF_SETOBJECT_2() {
      return IF_SETOBJECT;
   }

   @Override
   public RSServerPacket IF_SETPLAYERHEAD_2() {
      return IF_SETPLAYERHEAD;
   }

   @Override
   public RSServerPacket IF_SETPOSITION_2() {
      return IF_SETPOSITION;
   }

   @Override
   public RSServerPacket IF_SETSCROLLPOS_2() {
      return IF_SETSCROLLPOS;
   }

   @Override
   public RSServerPacket LOGOUT_2() {
      return LOGOUT;
   }

   @Override
   public RSServerPacket LOGOUT_FULL_2() {
      return LOGOUT_FULL;
   }

   @Override
   public RSServerPacket MESSAGE_FRIENDS_CHAT_2() {
      return MESSAGE_FRIENDS_CHAT;
   }

   @Override
   public RSServerPacket MESSAGE_GAME_2() {
      return MESSAGE_GAME;
   }

   @Override
   public RSServerPacket MESSAGE_PRIVATE_2() {
      return MESSAGE_PRIVATE;
   }

   @Override
   public RSServerPacket MESSAGE_PRIVATE_ECHO_2() {
      return MESSAGE_PRIVATE_ECHO;
   }

   @Override
   public RSServerPacket MIDI_SONG_2() {
      return MIDI_SONG;
   }

   @Override
   public RSServerPacket MINIMAP_FLAG_SET_2() {
      return MINIMAP_FLAG_SET;
   }

   @Override
   public RSServerPacket MINIMAP_TOGGLE_2() {
      return MINIMAP_TOGGLE;
   }

   @Override
   public RSServerPacket NPC_INFO_LARGE_VIEWPORT_1_2() {
      return NPC_INFO_LARGE_VIEWPORT_1;
   }

   @Override
   public RSServerPacket NPC_INFO_LARGE_VIEWPORT_2_2() {
      return NPC_INFO_LARGE_VIEWPORT_2;
   }

   @Override
   public RSServerPacket NPC_INFO_SMALL_VIEWPORT_1_2() {
      return NPC_INFO_SMALL_VIEWPORT_1;
   }

   @Override
   public RSServerPacket NPC_INFO_SMALL_VIEWPORT_2_2() {
      return NPC_INFO_SMALL_VIEWPORT_2;
   }

   @Override
   public RSServerPacket NPC_SET_SEQUENCE_2() {
      return NPC_SET_SEQUENCE;
   }

   @Override
   public RSServerPacket NPC_SPOTANIM_2() {
      return NPC_SPOTANIM;
   }

   @Override
   public RSServerPacket PING_STATISTICS_REQUEST_2() {
      return PING_STATISTICS_REQUEST;
   }

   @Override
   public RSServerPacket PLAYER_INFO_2() {
      return PLAYER_INFO;
   }

   @Override
   public RSServerPacket PLAYER_SPOTANIM_2() {
      return PLAYER_SPOTANIM;
   }

   @Override
   public RSServerPacket PROJECTILE_SPAWN_2() {
      return PROJECTILE_SPAWN;
   }

   @Override
   public RSServerPacket REBUILD_NORMAL_2() {
      return REBUILD_NORMAL;
   }

   @Override
   public RSServerPacket REBUILD_REGION_2() {
      return REBUILD_REGION;
   }

   @Override
   public RSServerPacket REFLECTION_CHECKER_2() {
      return REFLECTION_CHECKER;
   }

   @Override
   public RSServerPacket RESET_CLIENT_VARCACHE_2() {
      return RESET_CLIENT_VARCACHE;
   }

   @Override
   public RSServerPacket RUNCLIENTSCRIPT_2() {
      return RUNCLIENTSCRIPT;
   }

   @Override
   public RSServerPacket SET_PLAYER_OP_2() {
      return SET_PLAYER_OP;
   }

   @Override
   public RSServerPacket SET_PRIVCHATMODE_2() {
      return SET_PRIVCHATMODE;
   }

   /**
    * Another accessor without the suffix; it returns the SYNC_CLIENT_VARCACHE constant, id 79,
    * length 0.
    */
   @Override
   public RSServerPacket SYNC_CLIENT_VARCACHE() {
      return SYNC_CLIENT_VARCACHE;
   }

   @Override
   public RSServerPacket TRIGGER_ONDIALOG_ABORT_2() {
      return TRIGGER_ONDIALOG_ABORT;
   }

   @Override
   public RSServerPacket UPDATE_FRIENDLIST_2() {
      return UPDATE_FRIENDLIST;
   }

   @Override
   public RSServerPacket UPDATE_IGNORELIST_2() {
      return UPDATE_IGNORELIST;
   }

   @Override
   public RSServerPacket UPDATE_INV_CLEAR_2() {
      return UPDATE_INV_CLEAR;
   }

   @Override
   public RSServerPacket UPDATE_INV_FULL_2() {
      return UPDATE_INV_FULL;
   }

   /**
    * Also unsuffixed; it returns the constant with id 44, whose length is -2.
    */
   @Override
   public RSServerPacket UPDATE_INV_PARTIAL() {
      return UPDATE_INV_PARTIAL;
   }

   @Override
   public RSServerPacket UPDATE_INV_STOP_TRANSIT() {
      return UPDATE_INV_STOP_TRANSIT;
   }

   @Override
   public RSServerPacket UPDATE_REBOOT_TIMER_2() {
      return UPDATE_REBOOT_TIMER;
   }

   @Override
   public RSServerPacket UPDATE_STAT_2() {
      return UPDATE_STAT;
   }

   @Override
   public RSServerPacket UPDATE_STOCKMARKET_SLOT_2() {
      return UPDATE_STOCKMARKET_SLOT;
   }

   @Override
   public RSServerPacket UPDATE_UID192_2() {
      return UPDATE_UID192;
   }

   @Override
   public RSServerPacket UPDATE_ZONE_FULL_FOLLOWS_2() {
      return UPDATE_ZONE_FULL_FOLLOWS;
   }

   @Override
   public RSServerPacket UPDATE_ZONE_PARTIAL_ENCLOSED_2() {
      return UPDATE_ZONE_PARTIAL_ENCLOSED;
   }

   @Override
   public RSServerPacket URL_OPEN_2() {
      return URL_OPEN;
   }

   /**
    * VARP_LARGE and VARP_SMALL keep the constant names as they are; they return lengths 3 and 6
    * through getLength.
    */
   @Override
   public RSServerPacket VARP_LARGE() {
      return VARP_LARGE;
   }

   @Override
   public RSServerPacket VARP_SMALL() {
      return VARP_SMALL;
   }

   /**
    * Multiplies the stored opcode by a second constant to get the reported id; both fields are
    * final, so the result is the same on every call.
    */
   @Override
   public int getId() {
      return this.opcode * -1282844463;
   }

   /**
    * Recovers the reported length from fixedLength in the same way; expect -1 and -2 here as well
    * as counts from 0 to 28.
    */
   @Override
   public int getLength() {
      return this.fixedLength * -1354345063;
   }
}
