/*
 * Holds static helpers beside a comparator that orders PlayerActor values by whether their x field
 * is zero. decodeParams parses a compiled script buffer into a ScriptDefinition. It first reads a
 * trailer and header from the end of the buffer, then walks the instructions from the start.
 * indexOfValue searches a TypedArray according to its element type, and colourDelta maps a
 * difference onto a colour tag. compare, compareObjects and compareObjectsAlt all cast to
 * PlayerActor and go through compareWithFlag, which settles the zero/non-zero cases itself and
 * leaves the rest to compareChecked.
 */
package unnamed;

public class ReverseComparator extends ComparatorChain {
    public static Archive definitions;
    static final int KIND_SEVEN = 7;
    static final int KIND_TWENTY_EIGHT = 28;
    static int loadCount;
    /**
     * When true, flips the result of the zero/non-zero decision in every compare method here.
     */
    final boolean reversed;

    public ReverseComparator(boolean reversed) {
        this.reversed = reversed;
    }

    /**
     * Callers pass guard 8, because every guard test throws on any other value. A script with no
     * switch tables and no instructions reaches none of those tests.
     */
    public static ScriptDefinition decodeParams(byte[] data, final byte guard) {
        try {
            ScriptDefinition script = new ScriptDefinition();
            ByteStream packet = new ByteStream(data);
            // The last two bytes hold the length of the trailer that precedes them.
            packet.position = (packet.data.length - 2) * 1396955417;
            int trailerLength = packet.readUShort(1671307992);
            // The 12 bytes before the trailer form the header read next: a 4-byte instruction
            // count and four 2-byte counts. Example: in a 100-byte buffer whose last two bytes
            // hold 5, codeEnd is 100 - 2 - 5 - 12 = 81. The header then spans bytes 81 to 92, the
            // switch section 93 to 97, and instructions stop before 81.
            int codeEnd = packet.data.length - 2 - trailerLength - 12;
            packet.position = 1396955417 * codeEnd;
            int instructionCount = ByteStream.readInt(packet, 1687107415);
            script.stackInit = packet.readUShort(1695756030) * 303690603;
            script.localObjCount = packet.readUShort(-848192556) * -1839917605;
            script.localStringCount = packet.readUShort(-1020664776) * 1312668423;
            script.localIntCount = packet.readUShort(2001662224) * -1966162743;
            // The switch section opens with one unsigned byte giving the number of tables. A count
            // of zero leaves switchTables untouched.
            int switchCount = ByteStream.readUByte(packet, (byte) 64);
            if (switchCount > 0) {
                if (guard != 8) {
                    throw new IllegalStateException();
                }

                script.switchTables = script.createBlockArray(switchCount, -67783525);

                for (int table = 0; table < switchCount; ++table) {
                    if (guard != 8) {
                        throw new IllegalStateException();
                    }

                    int caseCount = packet.readUShort(-2082152779);
                    int capacity;
                    if (caseCount > 0) {
                        if (guard != 8) {
                            throw new IllegalStateException();
                        }

                        // Capacity is a power of two derived from the case count. A table with no
                        // cases gets capacity 1 instead.
                        capacity = Heading.nextPowerOfTwo(caseCount, -2045936356);
                    } else {
                        capacity = 1;
                    }

                    NodeHashTable2 cases = new NodeHashTable2(capacity);
                    script.switchTables[table] = cases;

                    // Decrementing before the test runs the body exactly caseCount times. Each
                    // case is two 4-byte ints: the second is wrapped in an IntKey and stored with
                    // the first as the key argument.
                    while (true) {
                        --caseCount;
                        if (caseCount < 0) {
                            break;
                        }

                        int key = ByteStream.readInt(packet, 1687107415);
                        int target = ByteStream.readInt(packet, 1687107415);
                        cases.put(new IntKey(target), key);
                    }
                }
            }

            // Rewinds to the start, where the script name comes first, followed by the instruction
            // stream up to codeEnd.
            packet.position = 0;
            script.scriptName = packet.readNullableStringAlt((byte) -11);
            script.instructions = new int[instructionCount];
            script.intOperands = new int[instructionCount];
            script.stringOperands = new String[instructionCount];

            // The loop ends on the byte position, not on instructionCount. The arrays sized from
            // the header count must therefore match the number of opcodes actually encoded.
            for (int index = 0; packet.position * -1275301079 < codeEnd; ++index) {
                if (guard != 8) {
                    throw new IllegalStateException();
                }

                int opcode = packet.readUShort(207002516);
                // Operand width depends on the opcode. Opcode 3 reads a string; 21, 38, 39 and 63
                // read one unsigned byte; other opcodes up to 99 read a 4-byte int; opcodes above
                // 99 read one unsigned byte. Example: opcode 21 followed by byte 7 stores 7 in
                // intOperands and consumes 3 bytes.
                if (opcode != 3) {
                    if (opcode != 21 && opcode != 63 && opcode != 38 && opcode != 39) {
                        if (opcode <= 99) {
                            if (guard != 8) {
                                throw new IllegalStateException();
                            }

                            script.intOperands[index] = ByteStream.readInt(packet, 1687107415);
                        } else {
                            script.intOperands[index] = ByteStream.readUByte(packet, (byte) 61);
                        }
                    } else {
                        script.intOperands[index] = ByteStream.readUByte(packet, (byte) -4);
                    }
                } else {
                    script.stringOperands[index] = packet.readCStringAlt((byte) -7);
                }

                script.instructions[index] = opcode;
            }

            return script;
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "ek.ai()");
        }
    }

    /**
     * Scans positions start through end - 1 and returns the first match, or -1 if there is none. A
     * negative start becomes 0, and a negative or too large end becomes the size. For example,
     * start -5 and end 100 on a size-10 array scan 0 to 9. If start is not below end, the result
     * is -1. Every guard test throws unless guard exceeds 2011232390.
     */
    public static int indexOfValue(TypedArray array, final Object value, int start, int end, final int guard) {
        try {
            if (start < 0) {
                if (guard <= 2011232390) {
                    throw new IllegalStateException();
                }

                start = 0;
            }

            if (end >= 0) {
                if (end > array.getSize((byte) -44)) {
                    if (guard <= 2011232390) {
                        throw new IllegalStateException();
                    }

                    end = array.getSize((byte) -114);
                }
            } else {
                end = array.getSize((byte) -114);
            }

            if (ValueType.INTEGER == array.type) {
                if (guard <= 2011232390) {
                    throw new IllegalStateException();
                }

                // Integer and long arrays compare unboxed primitives, so value must be an Integer
                // or a Long to match the array. A wrong type or a null value fails during
                // unboxing, and the failure is rethrown through Errors.wrap.
                int[] ints = array.getIntsChecked((byte) -44);
                int intValue = (Integer) value;

                for (; start < end; ++start) {
                    if (intValue == ints[start]) {
                        if (guard <= 2011232390) {
                            throw new IllegalStateException();
                        }

                        return start;
                    }
                }
            } else if (array.type == ValueType.LONG) {
                if (guard <= 2011232390) {
                    throw new IllegalStateException();
                }

                long[] longs = array.getLongsChecked(1680857664);
                long longValue = (Long) value;

                for (; start < end; ++start) {
                    if (guard <= 2011232390) {
                        throw new IllegalStateException();
                    }

                    if (longs[start] == longValue) {
                        if (guard <= 2011232390) {
                            throw new IllegalStateException();
                        }

                        return start;
                    }
                }
            } else {
                // Other element types match by identity first, then by equals on non-null
                // elements, so a null value matches only a null element.
                for (Object[] objects = array.getObjectsChecked((short) 3204); start < end; ++start) {
                    if (guard <= 2011232390) {
                        throw new IllegalStateException();
                    }

                    Object element = objects[start];
                    if (element == value) {
                        return start;
                    }

                    if (guard <= 2011232390) {
                        throw new IllegalStateException();
                    }

                    if (element != null) {
                        if (guard <= 2011232390) {
                            throw new IllegalStateException();
                        }

                        if (element.equals(value)) {
                            return start;
                        }
                    }
                }

            }

            return -1;
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "ek.aj()");
        }
    }

    // Picks a colour tag from red (far below) through yellow (equal) to green (far above).
    public static final String colourDelta(final int base, final int current, int guard) {
        // Delta falls into nine bands: below -9, -9 to -7, -6 to -4, -3 to -1, exactly 0, 1 to 3,
        // 4 to 6, 7 to 9, and above 9. Example: base 50 and current 45 give -5, which falls in the
        // -6 to -4 band.
        int delta = current - base;

        try {
            if (delta < -9) {
                if (guard >= 1544162019) {
                    throw new IllegalStateException();
                } else {
                    return WorldMapElementBase.colorTag(16711680, 128598371);
                }
            } else if (delta < -6) {
                if (guard >= 1544162019) {
                    throw new IllegalStateException();
                } else {
                    return WorldMapElementBase.colorTag(16723968, 128598371);
                }
            } else if (delta < -3) {
                if (guard >= 1544162019) {
                    throw new IllegalStateException();
                } else {
                    return WorldMapElementBase.colorTag(16740352, 128598371);
                }
            } else if (delta < 0) {
                if (guard >= 1544162019) {
                    throw new IllegalStateException();
                } else {
                    return WorldMapElementBase.colorTag(16756736, 128598371);
                }
            } else if (delta > 9) {
                // The above-9 band and the zero band skip the guard test. Every other band throws
                // when guard is 1544162019 or more.
                return WorldMapElementBase.colorTag(65280, 128598371);
            } else if (delta > 6) {
                if (guard >= 1544162019) {
                    throw new IllegalStateException();
                } else {
                    return WorldMapElementBase.colorTag(4259584, 128598371);
                }
            } else if (delta > 3) {
                if (guard >= 1544162019) {
                    throw new IllegalStateException();
                } else {
                    return WorldMapElementBase.colorTag(8453888, 128598371);
                }
            } else if (delta > 0) {
                if (guard >= 1544162019) {
                    throw new IllegalStateException();
                } else {
                    return WorldMapElementBase.colorTag(12648192, 128598371);
                }
            } else {
                return WorldMapElementBase.colorTag(16776960, 128598371);
            }
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "ek.md()");
        }
    }

    /**
     * Both Object entry points cast to PlayerActor and pass guards below 1276071245, so
     * compareWithFlag never throws from them.
     */
    public int compareObjects(Object first, Object second) {
        return compareWithFlag((PlayerActor) first, (PlayerActor) second, 978489925);
    }

    public int compareObjectsAlt(Object first, Object second) {
        return this.compareWithFlag((PlayerActor) first, (PlayerActor) second, -1759642778);
    }

    /**
     * Makes the same decision as compareWithFlag, minus the guard tests and error wrapping.
     */
    public int compareItems(PlayerActor first, PlayerActor second) {
        if (-654684761 * first.x != 0) {
            if (second.x * -464643027 == 0) {
                return this.reversed ? -1 : 1;
            }
        } else if (second.x * -562117465 != 0) {
            return this.reversed ? 1 : -1;
        }

        return this.compareChecked(first, second, -1782403603);
    }

    public static int compareStatic(ReverseComparator comparator, PlayerActor first, PlayerActor second) {
        if (comparator == null) {
            comparator.compareItems(first, first);
        }

        if (first.x * 1955048750 != 0) {
            if (second.x * -654684761 == 0) {
                return comparator.reversed ? -1 : 1;
            }
        } else if (second.x * -654684761 != 0) {
            return comparator.reversed ? 1 : -1;
        }

        return comparator.compareChecked(first, second, -1439622285);
    }

    /**
     * With reversed false, a non-zero first.x against a zero second.x gives 1, so zero-x actors
     * sort first; reversed true flips this. When both are zero or both non-zero, compareChecked
     * decides. The guard must stay below 1276071245.
     */
    public int compareWithFlag(PlayerActor first, PlayerActor second, int guard) {
        try {
            if (-654684761 * first.x != 0) {
                if (guard >= 1276071245) {
                    throw new IllegalStateException();
                }

                if (second.x * -654684761 == 0) {
                    if (guard >= 1276071245) {
                        throw new IllegalStateException();
                    }

                    return this.reversed ? -1 : 1;
                }
            } else if (second.x * -654684761 != 0) {
                if (guard >= 1276071245) {
                    throw new IllegalStateException();
                }

                return this.reversed ? 1 : -1;
            }

            return this.compareChecked(first, second, -1145058452);
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "ek.ap()");
        }
    }

    /**
     * The standard Comparator entry. Its guard of 1269819791 is below the 1276071245 threshold, so
     * it never hits the throwing branches.
     */
    @Override
    public int compare(Object first, Object second) {
        try {
            return this.compareWithFlag((PlayerActor) first, (PlayerActor) second, 1269819791);
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "ek.compare()");
        }
    }
}
