/*
 * Converts between Java chars and single bytes of a fixed 8-bit code page, and also checks and
 * title-cases chars against that code page. Encoding passes chars 1-127 and 160-255 straight
 * through, matches a fixed list of other chars to bytes 0x80-0x9F, and writes '?' for anything
 * else. Decoding reverses this, using HIGH_CHARS_TABLE for bytes 0x80-0x9F. The file also holds
 * processGameTick, which runs one pass of scene and entity updates over shared static client
 * state, and a small throw helper. All members are static and share no mutable state except the
 * static client fields that processGameTick reads and writes.
 */
package unnamed;

public class Cp1252Codec {
   
    static final int BIT_8 = 8;
    static final int BIT_4 = 4;
    static final int BIT_2 = 2;
   
    // Indexed by byte value minus 128 when decoding the 0x80-0x9F range; a zero entry decodes to '?'.
    public static final char[] HIGH_CHARS_TABLE = {
            (char) 8364, 0, (char) 8218, (char) 402, (char) 8222, (char) 8230, (char) 8224, (char) 8225,
            (char) 710, (char) 8240, (char) 352, (char) 8249, (char) 338, 0, (char) 381, 0,
            0, (char) 8216, (char) 8217, (char) 8220, (char) 8221, (char) 8226, (char) 8211, (char) 8212,
            (char) 732, (char) 8482, (char) 353, (char) 8250, (char) 339, 0, (char) 382, (char) 376};

        /**
         * Calling this always throws Error, so the class is only used through its static members.
         */
        public Cp1252Codec() throws Throwable {
            throw new Error();
        }

        /**
         * Returns the byte for ch, or 63 ('?') when ch has no mapping; '\0' and chars 128-159 also
         * fall through to 63 because both ranges fail the pass-through test.
         */
        public static byte toCp1252Byte(char ch) {
            // Example: ch = 200 passes through as (byte) 200 = -56; ch = 8482 matches the chain
            // and gives -103 (0x99), which HIGH_CHARS_TABLE[0x99 - 128 = 25] decodes back to 8482.
            return ch > 0 && ch < 128 || ch >= 160 && ch <= 255 ? (byte)ch : (byte)(8364 == ch ? -128 : (ch == 8218 ? -126 : (402 == ch ? -125 : (8222 == ch ? -124 : (8230 == ch ? -123 : (8224 == ch ? -122 : (8225 == ch ? -121 : (710 == ch ? -120 : (8240 == ch ? -119 : (ch == 352 ? -118 : (8249 == ch ? -117 : (ch == 338 ? -116 : (381 == ch ? -114 : (8216 == ch ? -111 : (8217 == ch ? -110 : (ch == 8220 ? -109 : (ch == 8221 ? -108 : (ch == 8226 ? -107 : (8211 == ch ? -106 : (ch == 8212 ? -105 : (ch == 732 ? -104 : (ch == 8482 ? -103 : (ch == 353 ? -102 : (ch == 8250 ? -101 : (339 == ch ? -100 : (382 == ch ? -98 : (ch == 376 ? -97 : 63)))))))))))))))))))))))))));
        }

        /**
         * Gives the same result as toCp1252Byte for every input.
         */
        public static byte toCp1252ByteCopy(char ch) {
            return ch > 0 && ch < 128 || ch >= 160 && ch <= 255 ? (byte)ch : (byte)(8364 == ch ? -128 : (ch == 8218 ? -126 : (402 == ch ? -125 : (8222 == ch ? -124 : (8230 == ch ? -123 : (8224 == ch ? -122 : (8225 == ch ? -121 : (710 == ch ? -120 : (8240 == ch ? -119 : (ch == 352 ? -118 : (8249 == ch ? -117 : (ch == 338 ? -116 : (381 == ch ? -114 : (8216 == ch ? -111 : (8217 == ch ? -110 : (ch == 8220 ? -109 : (ch == 8221 ? -108 : (ch == 8226 ? -107 : (8211 == ch ? -106 : (ch == 8212 ? -105 : (ch == 732 ? -104 : (ch == 8482 ? -103 : (ch == 353 ? -102 : (ch == 8250 ? -101 : (339 == ch ? -100 : (382 == ch ? -98 : (ch == 376 ? -97 : 63)))))))))))))))))))))))))));
        }


        /**
         * Returns true for chars 32-126, 128-159 and 161-255, and for any nonzero char listed in
         * HIGH_CHARS_TABLE; it returns false for 0-31, 127, 160 and every other char.
         */
        public static boolean isPrintableChar(char ch) {
            // The test is true only outside all three ranges: for example ch = 127 meets all three
            // factors and goes to the table search, while ch = 150 fails the second factor and
            // returns true at once.
            if ((ch < 32 || ch >= 127) && (ch <= 127 || ch >= 160) && (ch <= 160 || ch > 255)) {
               // Zero is kept out of the search because the table's empty slots hold 0 and would
               // otherwise make '\0' look printable.
               if (ch != 0) {
                  char[] table = HIGH_CHARS_TABLE;

                  for(int i = 0; i < table.length; ++i) {
                     if (table[i] == ch) {
                        return true;
                     }
                  }
               }

               return false;
            } else {
               return true;
            }
         }

        /**
         * Gives the same result as isPrintableChar for every input.
         */
        public static boolean isPrintableCharCopy(char ch) {
              if ((ch < 32 || ch >= 127) && (ch <= 127 || ch >= 160) && (ch <= 160 || ch > 255)) {
                 if (ch != 0) {
                    char[] table = HIGH_CHARS_TABLE;

                    for(int i = 0; i < table.length; ++i) {
                       if (table[i] == ch) {
                          return true;
                       }
                    }
                 }

                 return false;
              } else {
                 return true;
              }
           }

        /**
         * Gives the same result as isPrintableChar for every input.
         */
        public static boolean isPrintableCharCopy2(char ch) {
            if ((ch < 32 || ch >= 127) && (ch <= 127 || ch >= 160) && (ch <= 160 || ch > 255)) {
               if (ch != 0) {
                  char[] table = HIGH_CHARS_TABLE;

                  for(int i = 0; i < table.length; ++i) {
                     if (table[i] == ch) {
                        return true;
                     }
                  }
               }

               return false;
            } else {
               return true;
            }
         }

        /**
         * Gives the same result as toCp1252Byte for every input.
         */
        public static byte toCp1252ByteLegacy(char ch) {
            return ch > 0 && ch < 128 || ch >= 160 && ch <= 255 ? (byte)ch : (byte)(8364 == ch ? -128 : (ch == 8218 ? -126 : (402 == ch ? -125 : (8222 == ch ? -124 : (8230 == ch ? -123 : (8224 == ch ? -122 : (8225 == ch ? -121 : (710 == ch ? -120 : (8240 == ch ? -119 : (ch == 352 ? -118 : (8249 == ch ? -117 : (ch == 338 ? -116 : (381 == ch ? -114 : (8216 == ch ? -111 : (8217 == ch ? -110 : (ch == 8220 ? -109 : (ch == 8221 ? -108 : (ch == 8226 ? -107 : (8211 == ch ? -106 : (ch == 8212 ? -105 : (ch == 732 ? -104 : (ch == 8482 ? -103 : (ch == 353 ? -102 : (ch == 8250 ? -101 : (339 == ch ? -100 : (382 == ch ? -98 : (ch == 376 ? -97 : 63)))))))))))))))))))))))))));
         }

        /**
         * Gives the same result as isPrintableChar for every input.
         */
        public static boolean isPrintableCharCopy3(char ch) {
            if ((ch < 32 || ch >= 127) && (ch <= 127 || ch >= 160) && (ch <= 160 || ch > 255)) {
               if (ch != 0) {
                  char[] table = HIGH_CHARS_TABLE;

                  for(int i = 0; i < table.length; ++i) {
                     if (table[i] == ch) {
                        return true;
                     }
                  }
               }

               return false;
            } else {
               return true;
            }
         }

        /**
         * Gives the same result as toCp1252Byte for every input.
         */
        public static byte toCp1252ByteCopy2(char ch) {
            return ch > 0 && ch < 128 || ch >= 160 && ch <= 255 ? (byte)ch : (byte)(8364 == ch ? -128 : (ch == 8218 ? -126 : (402 == ch ? -125 : (8222 == ch ? -124 : (8230 == ch ? -123 : (8224 == ch ? -122 : (8225 == ch ? -121 : (710 == ch ? -120 : (8240 == ch ? -119 : (ch == 352 ? -118 : (8249 == ch ? -117 : (ch == 338 ? -116 : (381 == ch ? -114 : (8216 == ch ? -111 : (8217 == ch ? -110 : (ch == 8220 ? -109 : (ch == 8221 ? -108 : (ch == 8226 ? -107 : (8211 == ch ? -106 : (ch == 8212 ? -105 : (ch == 732 ? -104 : (ch == 8482 ? -103 : (ch == 353 ? -102 : (ch == 8250 ? -101 : (339 == ch ? -100 : (382 == ch ? -98 : (ch == 376 ? -97 : 63)))))))))))))))))))))))))));
         }

        /**
         * Decodes length bytes starting at offset into a String and drops every zero byte, so the
         * result can be shorter than length; offset + length must not pass the array end, or an
         * ArrayIndexOutOfBoundsException is thrown.
         */
        public static String decodeBytes(byte[] bytes, int offset, int length) {
            // Sized for the worst case in which no byte is zero; only the first count chars go
            // into the result.
            char[] chars = new char[length];
            int count = 0;

            for(int i = 0; i < length; ++i) {
               // Masking turns the signed byte into 0-255, so byte -128 becomes 128 and lands in
               // the table range.
               int value = bytes[i + offset] & 255;
               // Example: bytes {0x41, 0x00, 0x81} give "A?": 0x41 is copied, 0x00 is skipped, and
               // 0x81 hits the zero slot at table index 1 and becomes 63.
               if (value != 0) {
                  if (value >= 128 && value < 160) {
                     // Values 128-159 become table indices 0-31; values outside that range,
                     // including 160-255, are used as the char as they stand.
                     value = HIGH_CHARS_TABLE[value - 128];
                     if (value == 0) {
                        value = 63;
                     }
                  }

                  chars[count++] = (char)value;
               }
            }

            return new String(chars, 0, count);
         }

        /**
         * Gives the same result as isPrintableChar for every input.
         */
        public static boolean isPrintableCharCopy4(char ch) {
            if ((ch < 32 || ch >= 127) && (ch <= 127 || ch >= 160) && (ch <= 160 || ch > 255)) {
               if (ch != 0) {
                  char[] table = HIGH_CHARS_TABLE;

                  for(int i = 0; i < table.length; ++i) {
                     if (table[i] == ch) {
                        return true;
                     }
                  }
               }

               return false;
            } else {
               return true;
            }
         }

        /**
         * Gives the same result as decodeBytes for every input.
         */
        public static String decodeBytesLegacy(byte[] bytes, int offset, int length) {
            char[] chars = new char[length];
            int count = 0;

            for(int i = 0; i < length; ++i) {
               int value = bytes[i + offset] & 255;
               if (value != 0) {
                  if (value >= 128 && 160 > value) {
                     value = HIGH_CHARS_TABLE[value - 128];
                     if (value == 0) {
                        value = 63;
                     }
                  }

                  chars[count++] = (char)value;
               }
            }

            return new String(chars, 0, count);
         }

        /**
         * Encodes text[start, end) into out starting at outOffset, one byte per char, and returns
         * end - start; out must hold outOffset + (end - start) bytes, since no bounds are checked
         * before writing.
         */
        public static int encodeToBytes(CharSequence text, int start, int end, byte[] out, int outOffset) {
            // When end is less than start the loop does not run and the method returns the
            // negative difference without writing anything.
            int count = end - start;

            for(int i = 0; i < count; ++i) {
               char ch = text.charAt(i + start);
               // Same pass-through ranges as toCp1252Byte; '\0' is not among them and is written
               // as 63.
               if (ch > 0 && ch < 128 || ch >= 160 && ch <= 255) {
                  out[i + outOffset] = (byte)ch;
               } else if (8364 == ch) {
                  out[i + outOffset] = -128;
               } else if (ch == 8218) {
                  out[outOffset + i] = -126;
               } else if (402 == ch) {
                  out[i + outOffset] = -125;
               } else if (8222 == ch) {
                  out[outOffset + i] = -124;
               } else if (ch == 8230) {
                  out[outOffset + i] = -123;
               } else if (8224 == ch) {
                  out[outOffset + i] = -122;
               } else if (ch == 8225) {
                  out[outOffset + i] = -121;
               } else if (710 == ch) {
                  out[outOffset + i] = -120;
               } else if (ch == 8240) {
                  out[i + outOffset] = -119;
               } else if (ch == 352) {
                  out[outOffset + i] = -118;
               } else if (8249 == ch) {
                  out[i + outOffset] = -117;
               } else if (338 == ch) {
                  out[outOffset + i] = -116;
               } else if (381 == ch) {
                  out[i + outOffset] = -114;
               } else if (ch == 8216) {
                  out[i + outOffset] = -111;
               } else if (ch == 8217) {
                  out[i + outOffset] = -110;
               } else if (ch == 8220) {
                  out[outOffset + i] = -109;
               } else if (ch == 8221) {
                  out[outOffset + i] = -108;
               } else if (8226 == ch) {
                  out[i + outOffset] = -107;
               } else if (ch == 8211) {
                  out[i + outOffset] = -106;
               } else if (8212 == ch) {
                  out[i + outOffset] = -105;
               } else if (ch == 732) {
                  out[i + outOffset] = -104;
               } else if (ch == 8482) {
                  out[outOffset + i] = -103;
               } else if (ch == 353) {
                  out[i + outOffset] = -102;
               } else if (8250 == ch) {
                  out[outOffset + i] = -101;
               } else if (ch == 339) {
                  out[outOffset + i] = -100;
               } else if (382 == ch) {
                  out[outOffset + i] = -98;
               } else if (376 == ch) {
                  out[i + outOffset] = -97;
               } else {
                  // Any char without a mapping, including chars 128-159 and every char above 255
                  // not listed above, is written as 63 ('?').
                  out[i + outOffset] = 63;
               }
            }

            // Every input char writes exactly one byte, so this count is also the number of bytes
            // written.
            return count;
         }

        /**
         * Gives the same result as encodeToBytes for every input.
         */
        public static int encodeToBytesLegacy(CharSequence text, int start, int end, byte[] out, int outOffset) {
            int count = end - start;

            for(int i = 0; i < count; ++i) {
               char ch = text.charAt(i + start);
               if (ch > 0 && ch < 128 || ch >= 160 && 255 >= ch) {
                  out[i + outOffset] = (byte)ch;
               } else if (8364 == ch) {
                  out[i + outOffset] = -128;
               } else if (ch == 8218) {
                  out[outOffset + i] = -126;
               } else if (402 == ch) {
                  out[i + outOffset] = -125;
               } else if (8222 == ch) {
                  out[outOffset + i] = -124;
               } else if (ch == 8230) {
                  out[outOffset + i] = -123;
               } else if (8224 == ch) {
                  out[outOffset + i] = -122;
               } else if (ch == 8225) {
                  out[outOffset + i] = -121;
               } else if (710 == ch) {
                  out[outOffset + i] = -120;
               } else if (ch == 8240) {
                  out[i + outOffset] = -119;
               } else if (ch == 352) {
                  out[outOffset + i] = -118;
               } else if (8249 == ch) {
                  out[i + outOffset] = -117;
               } else if (338 == ch) {
                  out[outOffset + i] = -116;
               } else if (381 == ch) {
                  out[i + outOffset] = -114;
               } else if (ch == 8216) {
                  out[i + outOffset] = -111;
               } else if (ch == 8217) {
                  out[i + outOffset] = -110;
               } else if (ch == 8220) {
                  out[outOffset + i] = -109;
               } else if (ch == 8221) {
                  out[outOffset + i] = -108;
               } else if (8226 == ch) {
                  out[i + outOffset] = -107;
               } else if (ch == 8211) {
                  out[i + outOffset] = -106;
               } else if (8212 == ch) {
                  out[i + outOffset] = -105;
               } else if (ch == 732) {
                  out[i + outOffset] = -104;
               } else if (ch == 8482) {
                  out[outOffset + i] = -103;
               } else if (ch == 353) {
                  out[i + outOffset] = -102;
               } else if (8250 == ch) {
                  out[outOffset + i] = -101;
               } else if (ch == 339) {
                  out[outOffset + i] = -100;
               } else if (382 == ch) {
                  out[outOffset + i] = -98;
               } else if (376 == ch) {
                  out[i + outOffset] = -97;
               } else {
                  out[i + outOffset] = 63;
               }
            }

            return count;
         }

        /**
         * Gives the same result as isPrintableChar for every input.
         */
        public static boolean isPrintableCharCopy5(char ch) {
            if ((ch < 32 || ch >= 127) && (ch <= 127 || ch >= 160) && (ch <= 160 || ch > 255)) {
               if (ch != 0) {
                  char[] table = HIGH_CHARS_TABLE;

                  for(int i = 0; i < table.length; ++i) {
                     if (table[i] == ch) {
                        return true;
                     }
                  }
               }

               return false;
            } else {
               return true;
            }
         }

        /**
         * Gives the same result as decodeBytes for every input.
         */
        public static String decodeBytesLegacy2(byte[] bytes, int offset, int length) {
            char[] chars = new char[length];
            int count = 0;

            for(int i = 0; i < length; ++i) {
               int value = bytes[i + offset] & 255;
               if (value != 0) {
                  if (value >= 128 && 160 > value) {
                     value = HIGH_CHARS_TABLE[value - 128];
                     if (value == 0) {
                        value = 63;
                     }
                  }

                  chars[count++] = (char)value;
               }
            }

            return new String(chars, 0, count);
         }

        /**
         * Chars 181 and 402 are returned unchanged and every other char goes through
         * Character.toTitleCase; both of these chars encode to a byte other than 63 (181 directly,
         * 402 to -125).
         */
        public static char toTitleCaseChar(char ch) {
            return 181 != ch && 402 != ch ? Character.toTitleCase(ch) : ch;
         }

        /**
         * Gives the same result as toTitleCaseChar for every input.
         */
        public static char toTitleCaseCharCopy(char ch) {
            return 181 != ch && 402 != ch ? Character.toTitleCase(ch) : ch;
         }

        // Any guard value other than 366 aborts the tick by returning or throwing.
        public static final void processGameTick(short guard) {
            // With guard 366 every guard check passes and the tick runs in full. It first clears
            // the target once the local player is on it, then places an optional chat-log model,
            // moves the primary entity before all others, adds spot animations and graphics
            // objects to the grid, and ends with a final computeTileLink pass.
            try {
               client.drawCycle -= 1692021011;
               OverlayDefinition.colorTable.grid.cycle = client.cycle * -195102339;

               // The target is compared in the same units as the player's position after the shift
               // right by 7, which divides by 128.
               int destinationX = client.targetX * 1610442037;
               CodecState actor = OwnerNode.localPlayer;
               if(destinationX == actor.x * 1601824715 >> 7) {
                  if(guard != 366) {
                     return;
                  }

                  if(actor.y * -1516248195 >> 7 == client.targetY * 1200409791) {
                     if(guard != 366) {
                        throw new IllegalStateException();
                     }

                     // Only targetX is cleared, and only when both the x and y tests match; a
                     // match on x alone leaves the target in place.
                     client.targetX = 0;
                  }
               }

               // ChatLog.prepare runs before selectedIndex reads the index used below.
               ChatLog.prepare(OverlayDefinition.colorTable, -1109800401);
               Node3 node = OverlayDefinition.colorTable;
               int index = Flag.selectedIndex(-1644953953);
               if(node == OverlayDefinition.colorTable) {
                  if(guard != 366) {
                     throw new IllegalStateException();
                  }

                  // A negative index means no entry is selected, and the placement is skipped.
                  if(index >= 0) {
                     if(guard != 366) {
                        throw new IllegalStateException();
                     }

                     ChatLog log = client.chatLog;
                     // Only entries of kind 60 place a model; this is the same value passed as the
                     // sixth argument of addEntity here and in the animation and graphics loops.
                     if(60 == log.kinds[index]) {
                        if(guard != 366) {
                           throw new IllegalStateException();
                        }

                        // Example: an angle of 3 gives an orientation of 384.
                        int orientation = log.angles[index] * 128;
                        Model2 model = ClientOffset.model;
                        // Math.max keeps the distance at 384 or more, so a large zoom value cannot
                        // pull the model closer than that or put it on the other side of the
                        // origin.
                        int distance = Math.max(384, 2000 - client.zoom * -546427286);
                        // The position is the origin moved back by distance along the orientation:
                        // one trigonometric helper sets the x offset, and the cosine value,
                        // divided by 65536, sets the y offset.
                        int x = client.originX * -625832873 - (int)(EventAdapter.toFraction(orientation, 1823407610) * (double)distance);
                        int y = client.originY * 2087472901 - (int)(Position.cosine(orientation, 794047741) / 65536.0D * (double)distance);
                        // The tag is built from the tile coordinates (x >> 7, y >> 7) and the node
                        // id, and is passed with the entity so the grid can identify it.
                        long tag = DistanceGrid.packFlags(node.plane * 792933123, x >> 7, y >> 7, 5, false, -1, node.id * -139155621, -570469037);
                        node.grid.addEntity(node.plane * 792933123, x, y, client.originHeight * 1220971317, 60, model, orientation, tag, false);
                     }
                  }
               }

               // Runs after the model placement and before the movement updates below.
               LoginHelper.refreshIfEnabled(OverlayDefinition.colorTable, 49180846);
               node = OverlayDefinition.colorTable;
               int primaryIndex = client.primaryIndex;
               // The primary entity is moved first, on its own and with false as the third
               // argument; the loop below skips it.
               if(primaryIndex * -1617175157 >= 0) {
                  if(guard != 366) {
                     return;
                  }

                  // Movement runs only when the player slot at that index is filled.
                  if(node.players.get(primaryIndex * -1617175157) != null) {
                     if(guard != 366) {
                        throw new IllegalStateException();
                     }

                     Location.processMovement(node, client.primaryIndex * -1617175157, false, 250024176);
                  }
               }

               // The world entity the local player stands on (client.worldViewId) is placed
               // before computeTileLink, which skips exactly that entity.
               Timer.applyItemUpdate(OverlayDefinition.colorTable, 663652645);
               // The two computeTileLink passes, FIRST then SECOND, run before any entity movement
               // in this tick.
               SceneTile.computeTileLink(OverlayDefinition.colorTable, SyncMode.FIRST, (byte) -52);
               SceneTile.computeTileLink(OverlayDefinition.colorTable, SyncMode.SECOND, (byte) 18);
               // updateEntities is called with true before the movement loop and with false after
               // it, so the two calls wrap the per-entity updates.
               ClientCounterB.updateEntities(OverlayDefinition.colorTable, true, (byte) 5);
               node = OverlayDefinition.colorTable;
               EntityManager entityManager = client.entityManager;
               // Only the first activeCount entries of slotIds are visited; later slots are
               // ignored.
               int count = entityManager.activeCount * -2126448481;
               int[] indices = entityManager.slotIds;

               for(int i = 0; i < count; ++i) {
                  if(guard != 366) {
                     throw new IllegalStateException();
                  }

                  int selected = client.primaryIndex * -1617175157;
                  int entryIndex = indices[i];
                  // The primary index was already handled above, and the secondary index is
                  // skipped as well, so neither is moved a second time with true.
                  if(selected != entryIndex) {
                     if(guard != 366) {
                        throw new IllegalStateException();
                     }

                     if(client.secondaryIndex * 1658742543 != entryIndex) {
                        Location.processMovement(node, entryIndex, true, 250024176);
                     }
                  }
               }

               ClientCounterB.updateEntities(OverlayDefinition.colorTable, false, (byte) 5);

               // Each animation is either removed, drawn or left alone, based on the current
               // cycle.
               for(SpotAnimationEntity animation = (SpotAnimationEntity)NodeDeque2.takeForward(client.spotAnimations); animation != null; animation = (SpotAnimationEntity)NodeDeque2.nextForward(client.spotAnimations)) {
                  if(guard != 366) {
                     throw new IllegalStateException();
                  }

                  int cycle = client.cycle;
                  // Animations whose end cycle has passed are unlinked during the walk and not
                  // drawn.
                  if(cycle * -195102339 > animation.endCycle * -1528490365) {
                     if(guard != 366) {
                        throw new IllegalStateException();
                     }

                     StartSongTask.unlink(animation);
                  } else if(cycle * -195102339 >= animation.startCycle * 599838015) {
                     animation.update(client.tickContext, client.cycle * -195102339, client.frameDelta * 1608579381, 38345978);
                     OverlayDefinition.colorTable.grid.addEntity(animation.plane * 1760636453, animation.x, animation.y, animation.z, 60, animation, animation.orientation * 2065503699, -1L, false);
                  }
               }

               node = OverlayDefinition.colorTable;

               for(GraphicsObjectImpl graphic = (GraphicsObjectImpl)NodeDeque2.takeForward(node.graphicsObjects); graphic != null; graphic = (GraphicsObjectImpl)NodeDeque2.nextForward(node.graphicsObjects)) {
                  if(guard != 366) {
                     throw new IllegalStateException();
                  }

                  // Graphics on a level other than the node's current plane skip to the unlink
                  // below, so they are removed, not just hidden.
                  if(node.plane * 792933123 == graphic.level * -1342436349) {
                     if(guard != 366) {
                        return;
                     }

                     // Graphics already finished on arrival also go to the unlink below.
                     if(!graphic.finished) {
                        // A graphic whose start cycle is still ahead stays in the deque untouched.
                        if(client.cycle * -195102339 >= graphic.startCycle * 1242994835) {
                           if(guard != 366) {
                              throw new IllegalStateException();
                           }

                           graphic.advance(client.frameDelta * 1608579381, 65536);
                           // A graphic is checked again after advance, so one that ends during
                           // this tick is removed and never drawn.
                           if(graphic.finished) {
                              if(guard != 366) {
                                 throw new IllegalStateException();
                              }

                              StartSongTask.unlink(graphic);
                           } else {
                              node.grid.addEntity(graphic.level * -1342436349, graphic.x * 970777365, graphic.y * -164806355, graphic.z * -1188767781, 60, graphic, 0, -1L, false);
                           }
                        }
                        // Unfinished graphics on the current plane jump past the unlink.
                        continue;
                     }

                     if(guard != 366) {
                        throw new IllegalStateException();
                     }
                  }

                  StartSongTask.unlink(graphic);
               }

               // A third computeTileLink pass, with NONE, runs after all entities and graphics are
               // placed.
               SceneTile.computeTileLink(OverlayDefinition.colorTable, SyncMode.NONE, (byte) -16);
            } catch (RuntimeException e) {
               // Any RuntimeException from the tick is passed to Errors.wrap with an empty
               // message, and whatever that returns is thrown.
               throw Errors.wrap(e, "");
            }
         }

        public static boolean probeNullReceiver(TlsSocket component) {
            try {
               if(component == null) {
                  component.refresh();
               }

               return false;
            } catch (Throwable thrown) {
               // Any Throwable, checked or not, is rethrown as it is, without wrapping.
               throw rethrow(thrown);
            }
         }

         /**
          * T is inferred as RuntimeException at the call site and the cast is erased, so the
          * original throwable, checked or not, is thrown without being declared. The
          * RuntimeException return type lets callers write throw rethrow(...) so the compiler sees
          * the branch end.
          */
         private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
         }
}
