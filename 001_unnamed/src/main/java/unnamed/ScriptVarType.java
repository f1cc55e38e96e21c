/*
 * Holds 137 shared constants of this class, created when the class initializes, each from an index
 * argument and a default argument that the constructor stores multiplied by fixed constants.
 * buildIndex, valuesArray and valuesCopy each return a new array of all 137 constants, ordered by
 * their index argument. handleClientOpcode serves script opcodes 6200 to 6205 and 6220 to 6223
 * through the shared ScriptStack.intStack and ScriptStack.intStackSize. It reads script values
 * into client sizing fields, or pushes client, scene and GameShell sizes back onto that stack.
 * compareValues hands two entries to an AccessOrderComparator.
 */
package unnamed;

/**
 * Instances are only made by the constant declarations below, so the set of values is fixed at 137
 * once the class has initialized.
 */
public class ScriptVarType {

    /**
     * Holds the constructor's index argument times -1983541935, with Java int wraparound, not the
     * argument itself. Among the constants here only variable0 stores 0, so use the array position
     * from buildIndex to get the plain argument.
     */
    public final int index;

    /**
     * Holds the default argument times -2002602317, with int wraparound. The arguments passed
     * below run from -2 to 28, and the constants that pass 0 store 0.
     */
    public final int defaultValue;

    /**
     * Both multiplications run in int arithmetic and overflow without error, so any int argument
     * is accepted.
     */
    public ScriptVarType(int index, int defaultValue) {
        // Worked example: index 2 gives 2 * -1983541935 = -3967083870, which wraps by 4294967296
        // to 327883426.
        this.index = index * -1983541935;
        // Worked example: a default of -1 stores 2002602317, and -2 gives 4005204634, which wraps
        // to -289762662.
        this.defaultValue = defaultValue * -2002602317;
    }

    /**
     * The constants are built in text order during class initialization, so every one exists
     * before any static method of this class runs.
     */
    public static final ScriptVarType variable0 = new ScriptVarType(0, 3);
    public static final ScriptVarType variable1 = new ScriptVarType(1, -2);
    /**
     * Declared without public, so only code in package unnamed can name it directly, yet the three
     * array methods still hand it out at slot 2.
     */
    static final ScriptVarType variable2 = new ScriptVarType(2, 7);
    public static final ScriptVarType variable3 = new ScriptVarType(3, 0);
    public static final ScriptVarType variable4 = new ScriptVarType(4, 2);
    public static final ScriptVarType variable5 = new ScriptVarType(5, -2);
    public static final ScriptVarType variable6 = new ScriptVarType(6, -2);
    public static final ScriptVarType variable7 = new ScriptVarType(7, 4);
    public static final ScriptVarType variable8 = new ScriptVarType(8, 8);
    public static final ScriptVarType variable9 = new ScriptVarType(9, 0);
    public static final ScriptVarType variable10 = new ScriptVarType(10, 3);
    public static final ScriptVarType variable11 = new ScriptVarType(11, 3);
    public static final ScriptVarType variable12 = new ScriptVarType(12, -2);
    public static final ScriptVarType variable13 = new ScriptVarType(13, 6);
    public static final ScriptVarType variable14 = new ScriptVarType(14, 0);
    public static final ScriptVarType variable15 = new ScriptVarType(15, -1);
    public static final ScriptVarType variable16 = new ScriptVarType(16, 2);
    public static final ScriptVarType variable17 = new ScriptVarType(17, 4);
    public static final ScriptVarType variable18 = new ScriptVarType(18, -2);
    public static final ScriptVarType variable19 = new ScriptVarType(19, 2);
    public static final ScriptVarType variable20 = new ScriptVarType(20, -2);
    public static final ScriptVarType variable21 = new ScriptVarType(21, 1);
    public static final ScriptVarType variable22 = new ScriptVarType(22, 11);
    public static final ScriptVarType variable23 = new ScriptVarType(23, -2);
    public static final ScriptVarType variable24 = new ScriptVarType(24, 8);
    public static final ScriptVarType variable25 = new ScriptVarType(25, 2);
    public static final ScriptVarType variable26 = new ScriptVarType(26, 14);
    public static final ScriptVarType variable27 = new ScriptVarType(27, -2);
    public static final ScriptVarType variable28 = new ScriptVarType(28, -2);
    public static final ScriptVarType variable29 = new ScriptVarType(29, -1);
    public static final ScriptVarType variable30 = new ScriptVarType(30, -1);
    public static final ScriptVarType variable31 = new ScriptVarType(31, -2);
    public static final ScriptVarType variable32 = new ScriptVarType(32, 4);
    /**
     * Package access only, like variable2, and still placed at slot 33 by the array methods.
     */
    static final ScriptVarType variable33 = new ScriptVarType(33, -2);
    public static final ScriptVarType variable34 = new ScriptVarType(34, 6);
    public static final ScriptVarType variable35 = new ScriptVarType(35, -2);
    public static final ScriptVarType variable36 = new ScriptVarType(36, -2);
    public static final ScriptVarType variable37 = new ScriptVarType(37, -2);
    public static final ScriptVarType variable38 = new ScriptVarType(38, 7);
    public static final ScriptVarType variable39 = new ScriptVarType(39, 7);
    public static final ScriptVarType variable40 = new ScriptVarType(40, 0);
    public static final ScriptVarType variable41 = new ScriptVarType(41, 6);
    public static final ScriptVarType variable42 = new ScriptVarType(42, -2);
    public static final ScriptVarType variable43 = new ScriptVarType(43, -2);
    public static final ScriptVarType variable44 = new ScriptVarType(44, 9);
    public static final ScriptVarType variable45 = new ScriptVarType(45, 5);
    public static final ScriptVarType variable46 = new ScriptVarType(46, 1);
    public static final ScriptVarType variable47 = new ScriptVarType(47, -2);
    public static final ScriptVarType variable48 = new ScriptVarType(48, -1);
    public static final ScriptVarType variable49 = new ScriptVarType(49, 10);
    public static final ScriptVarType variable50 = new ScriptVarType(50, 10);
    public static final ScriptVarType variable51 = new ScriptVarType(51, 1);
    public static final ScriptVarType variable52 = new ScriptVarType(52, 4);
    public static final ScriptVarType variable53 = new ScriptVarType(53, 6);
    public static final ScriptVarType variable54 = new ScriptVarType(54, 6);
    public static final ScriptVarType variable55 = new ScriptVarType(55, -2);
    public static final ScriptVarType variable56 = new ScriptVarType(56, 5);
    public static final ScriptVarType variable57 = new ScriptVarType(57, 4);
    public static final ScriptVarType variable58 = new ScriptVarType(58, 4);
    public static final ScriptVarType variable59 = new ScriptVarType(59, 6);
    public static final ScriptVarType variable60 = new ScriptVarType(60, 6);
    public static final ScriptVarType variable61 = new ScriptVarType(61, 6);
    public static final ScriptVarType variable62 = new ScriptVarType(62, -2);
    /**
     * Passes 28, the largest default argument among the constants.
     */
    public static final ScriptVarType variable63 = new ScriptVarType(63, 28);
    public static final ScriptVarType variable64 = new ScriptVarType(64, 0);
    public static final ScriptVarType variable65 = new ScriptVarType(65, 1);
    public static final ScriptVarType variable66 = new ScriptVarType(66, 6);
    public static final ScriptVarType variable67 = new ScriptVarType(67, 5);
    public static final ScriptVarType variable68 = new ScriptVarType(68, 0);
    public static final ScriptVarType variable69 = new ScriptVarType(69, 8);
    public static final ScriptVarType variable70 = new ScriptVarType(70, 6);
    public static final ScriptVarType variable71 = new ScriptVarType(71, -1);
    public static final ScriptVarType variable72 = new ScriptVarType(72, 1);
    public static final ScriptVarType variable73 = new ScriptVarType(73, 14);
    public static final ScriptVarType variable74 = new ScriptVarType(74, 8);
    public static final ScriptVarType variable75 = new ScriptVarType(75, -1);
    public static final ScriptVarType variable76 = new ScriptVarType(76, 2);
    public static final ScriptVarType variable77 = new ScriptVarType(77, -2);
    public static final ScriptVarType variable78 = new ScriptVarType(78, 6);
    public static final ScriptVarType variable79 = new ScriptVarType(79, 12);
    public static final ScriptVarType variable80 = new ScriptVarType(80, 2);
    public static final ScriptVarType variable81 = new ScriptVarType(81, 5);
    public static final ScriptVarType variable82 = new ScriptVarType(82, -1);
    public static final ScriptVarType variable83 = new ScriptVarType(83, 5);
    public static final ScriptVarType variable84 = new ScriptVarType(84, 8);
    public static final ScriptVarType variable85 = new ScriptVarType(85, 8);
    public static final ScriptVarType variable86 = new ScriptVarType(86, 0);
    public static final ScriptVarType variable87 = new ScriptVarType(87, 7);
    public static final ScriptVarType variable88 = new ScriptVarType(88, -2);
    public static final ScriptVarType variable89 = new ScriptVarType(89, 4);
    public static final ScriptVarType variable90 = new ScriptVarType(90, 4);
    public static final ScriptVarType variable91 = new ScriptVarType(91, 5);
    public static final ScriptVarType variable92 = new ScriptVarType(92, 3);
    public static final ScriptVarType variable93 = new ScriptVarType(93, -2);
    public static final ScriptVarType variable94 = new ScriptVarType(94, 2);
    public static final ScriptVarType variable95 = new ScriptVarType(95, -1);
    public static final ScriptVarType variable96 = new ScriptVarType(96, 0);
    public static final ScriptVarType variable97 = new ScriptVarType(97, 4);
    public static final ScriptVarType variable98 = new ScriptVarType(98, 2);
    public static final ScriptVarType variable99 = new ScriptVarType(99, 7);
    public static final ScriptVarType variable100 = new ScriptVarType(100, 0);
    public static final ScriptVarType variable101 = new ScriptVarType(101, -2);
    public static final ScriptVarType variable102 = new ScriptVarType(102, 6);
    public static final ScriptVarType variable103 = new ScriptVarType(103, 7);
    public static final ScriptVarType variable104 = new ScriptVarType(104, 10);
    public static final ScriptVarType variable105 = new ScriptVarType(105, 5);
    public static final ScriptVarType variable106 = new ScriptVarType(106, 10);
    public static final ScriptVarType variable107 = new ScriptVarType(107, 0);
    public static final ScriptVarType variable108 = new ScriptVarType(108, 8);
    public static final ScriptVarType variable109 = new ScriptVarType(109, 7);
    public static final ScriptVarType variable110 = new ScriptVarType(110, 9);
    public static final ScriptVarType variable111 = new ScriptVarType(111, 1);
    public static final ScriptVarType variable112 = new ScriptVarType(112, 9);
    public static final ScriptVarType variable113 = new ScriptVarType(113, -1);
    public static final ScriptVarType variable114 = new ScriptVarType(114, -2);
    public static final ScriptVarType variable115 = new ScriptVarType(115, 1);
    public static final ScriptVarType variable116 = new ScriptVarType(116, 20);
    public static final ScriptVarType variable117 = new ScriptVarType(117, 4);
    public static final ScriptVarType variable118 = new ScriptVarType(118, 8);
    public static final ScriptVarType variable119 = new ScriptVarType(119, 20);
    public static final ScriptVarType variable120 = new ScriptVarType(120, 6);
    public static final ScriptVarType variable121 = new ScriptVarType(121, -2);
    public static final ScriptVarType variable122 = new ScriptVarType(122, 12);
    public static final ScriptVarType variable123 = new ScriptVarType(123, -1);
    public static final ScriptVarType variable124 = new ScriptVarType(124, 22);
    public static final ScriptVarType variable125 = new ScriptVarType(125, -2);
    public static final ScriptVarType variable126 = new ScriptVarType(126, 2);
    public static final ScriptVarType variable127 = new ScriptVarType(127, 1);
    public static final ScriptVarType variable128 = new ScriptVarType(128, 2);
    public static final ScriptVarType variable129 = new ScriptVarType(129, 7);
    public static final ScriptVarType variable130 = new ScriptVarType(130, 16);
    public static final ScriptVarType variable131 = new ScriptVarType(131, 2);
    public static final ScriptVarType variable132 = new ScriptVarType(132, -2);
    public static final ScriptVarType variable133 = new ScriptVarType(133, 17);
    public static final ScriptVarType variable134 = new ScriptVarType(134, 27);
    public static final ScriptVarType variable135 = new ScriptVarType(135, 3);
    /**
     * A constant added after this one must also be added to buildIndex, whose array is sized 137,
     * and to both array initializers, or those methods will leave it out.
     */
    public static final ScriptVarType variable136 = new ScriptVarType(136, -2);

    // Returns 1 when the opcode was handled here, 2 otherwise.
    public static int handleClientOpcode(int opcode, ScriptDefinition definition, boolean flag, int guard) {
        // The whole opcode dispatch sits in one try, so any runtime failure in a branch, including
        // a bad stack index, leaves through the single catch at the end.
        try {
            // Each branch checks guard first and throws IllegalStateException unless it equals
            // 1588788298. Callers must always pass that exact value.
            if (6200 == opcode) {
                if (guard != 1588788298) throw new IllegalStateException();
                // Lowers the shared stack size by a fixed amount before reading, so the two values
                // read below are taken off the stack rather than copied.
                ScriptStack.intStackSize -= -2142649350;
                // The int from toPow2 is cast to short before the test. A result such as 40000
                // becomes -25536 and so falls back to 256, just like 0 or a negative result.
                if ((client.scaleX = (short) TableUtil.toPow2(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147], (byte) 120)) <= 0) {
                    if (guard != 1588788298) throw new IllegalStateException();
                    // Any non-positive scale falls back to 256, so opcode 6205 never sees a scale
                    // of zero or less.
                    client.scaleX = 256;
                }
                // scaleY comes from the slot just above the one used for scaleX and has the same
                // cast and the same 256 fallback.
                if ((client.scaleY = (short) TableUtil.toPow2(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1], (byte) 21)) <= 0) {
                    client.scaleY = 256;
                }
                return 1;
            } else if (opcode == 6201) {
                // Reads two script values into width and height, with separate fallbacks. Opcode
                // 6204 pushes these same fields back.
                if (guard != 1588788298) throw new IllegalStateException();
                ScriptStack.intStackSize -= -2142649350;
                // The short cast keeps only the low 16 bits: 70000 becomes 4464 and is kept, while
                // 65536 becomes 0 and falls back to 256.
                if ((client.width = (short) ScriptStack.intStack[ScriptStack.intStackSize * -1023999147]) <= 0) {
                    if (guard != 1588788298) throw new IllegalStateException();
                    client.width = 256;
                }
                // Height falls back to 320, not the 256 used for width, so a script passing two
                // zeros gets a size of 256 by 320.
                if ((client.height = (short) ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1]) <= 0) {
                    client.height = 320;
                }
                return 1;
            } else if (6202 == opcode) {
                if (guard != 1588788298) throw new IllegalStateException();
                // Lowers the stack size by a fixed amount of its own, then reads four slots upward
                // from the new position: minimum width, maximum width, minimum height and maximum
                // height.
                ScriptStack.intStackSize -= 9668596;
                // The minimum is settled, with its fallback of 1, before the maximum is read,
                // because the maximum is then clamped against the stored minimum.
                if ((client.minWidth = (short) ScriptStack.intStack[ScriptStack.intStackSize * -1023999147]) <= 0) {
                    if (guard != 1588788298) throw new IllegalStateException();
                    client.minWidth = 1;
                }
                // The cast value is kept in a local so the tests below use the script's value, not
                // a fallback.
                short maxW = (short) ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
                client.maxWidth = maxW;
                if (maxW <= 0) {
                    if (guard != 1588788298) throw new IllegalStateException();
                    // 32767 is the largest value a short can hold, so a non-positive maximum
                    // becomes the widest limit these fields can store.
                    client.maxWidth = 32767;
                } else {
                    short minW = client.minWidth;
                    // Keeps maximum at or above minimum: a minimum of 100 with a maximum of 50
                    // stores a maxWidth of 100.
                    if (maxW < minW) {
                        if (guard != 1588788298) throw new IllegalStateException();
                        client.maxWidth = minW;
                    }
                }
                // Heights use the third and fourth slots and follow the same rules as widths,
                // including the 32767 fallback and the clamp, independent of the width results.
                if ((client.minHeight = (short) ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2]) <= 0) {
                    if (guard != 1588788298) throw new IllegalStateException();
                    client.minHeight = 1;
                }
                short maxH = (short) ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 3];
                client.maxHeight = maxH;
                if (maxH <= 0) {
                    if (guard != 1588788298) throw new IllegalStateException();
                    client.maxHeight = 32767;
                } else {
                    short minH = client.minHeight;
                    // The comparison uses minHeight after its fallback, so a script minimum of 0
                    // clamps against 1.
                    if (maxH < minH) {
                        if (guard != 1588788298) throw new IllegalStateException();
                        client.maxHeight = minH;
                    }
                }
                return 1;
            } else if (opcode == 6203) {
                if (guard != 1588788298) throw new IllegalStateException();
                // The field is read once into a local, so the null test and the width and height
                // reads below all use the same node.
                CacheStore sceneNode = client.sceneNode;
                if (sceneNode != null) {
                    if (guard != 1588788298) throw new IllegalStateException();
                    // viewportWidth and viewportHeight are read only after this call, so any change it makes to
                    // them is what the script receives.
                    TimeUtil.updateViewport(0, 0, sceneNode.width * -1805166981, sceneNode.height * -2133353239, false, -1546790714);
                    // Pushes two results, viewport width first and then height. Each push first
                    // changes the shared size, then writes to the slot just below its new scaled
                    // value.
                    ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.viewportWidth * -8548079;
                    ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.viewportHeight * 819474861;
                } else {
                    // With no scene node, two -1 values are pushed, so the script gets the same
                    // number of results as in the other branch.
                    ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = -1;
                    ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = -1;
                }
                return 1;
            } else if (6204 == opcode) {
                if (guard != 1588788298) throw new IllegalStateException();
                // Pushes width and then height exactly as the short fields hold them, including
                // the 256 and 320 fallbacks from opcode 6201. Unlike 6222 and 6223, no multiplier
                // is applied.
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.width;
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.height;
                return 1;
            } else if (6205 == opcode) {
                // Reads the scales stored by opcode 6200. Because of its fallback they are always
                // above zero when set there.
                if (guard != 1588788298) throw new IllegalStateException();
                // The script receives the MouseRecorder.logScale results, not the raw scaleX and
                // scaleY fields.
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = MouseRecorder.logScale(client.scaleX, (byte) 0);
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = MouseRecorder.logScale(client.scaleY, (byte) 0);
                return 1;
            } else if (opcode == 6220) {
                if (guard != 1588788298) throw new IllegalStateException();
                // Pushes a constant 0 without reading any client state.
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
                return 1;
            } else if (6221 == opcode) {
                if (guard != 1588788298) throw new IllegalStateException();
                // Same as 6220: one constant 0 pushed, no state read.
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
                return 1;
            } else if (opcode == 6222) {
                if (guard != 1588788298) throw new IllegalStateException();
                // Pushes the GameShell field multiplied by a fixed constant, in the same form this
                // method uses when reading the viewport fields.
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = GameShell.gameWidth * -250679513;
                return 1;
            } else if (6223 == opcode) {
                if (guard != 1588788298) throw new IllegalStateException();
                // Height counterpart of 6222, with a multiplier of its own.
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = GameShell.gameHeight * -1725306701;
                return 1;
            } else {
                // Unknown opcodes skip the guard check and leave ScriptStack untouched, so only a
                // handled opcode can change the stack.
                return 2;
            }
        } catch (RuntimeException e) {
            // Every RuntimeException, including the guard's IllegalStateException and array index
            // errors from the stack, goes to Errors.wrap with a fixed label, and whatever that
            // returns is thrown.
            throw Errors.wrap(e, "mv.br()");
        }
    }
    /**
     * Builds a lookup table in which slot i holds the constant declared with index argument i. It
     * gives the plain index that the scaled index field does not.
     */
    public static ScriptVarType[] buildIndex() {
        // Size 137 matches the number of constants and every slot 0 to 136 is filled, so the
        // result has no null entries.
        ScriptVarType[] mvs = new ScriptVarType[137];
        mvs[0] = variable0;
        mvs[1] = variable1;
        mvs[2] = variable2;
        mvs[3] = variable3;
        mvs[4] = variable4;
        mvs[5] = variable5;
        mvs[6] = variable6;
        mvs[7] = variable7;
        mvs[8] = variable8;
        mvs[9] = variable9;
        mvs[10] = variable10;
        mvs[11] = variable11;
        mvs[12] = variable12;
        mvs[13] = variable13;
        mvs[14] = variable14;
        mvs[15] = variable15;
        mvs[16] = variable16;
        mvs[17] = variable17;
        mvs[18] = variable18;
        mvs[19] = variable19;
        mvs[20] = variable20;
        mvs[21] = variable21;
        mvs[22] = variable22;
        mvs[23] = variable23;
        mvs[24] = variable24;
        mvs[25] = variable25;
        mvs[26] = variable26;
        mvs[27] = variable27;
        mvs[28] = variable28;
        mvs[29] = variable29;
        mvs[30] = variable30;
        mvs[31] = variable31;
        mvs[32] = variable32;
        mvs[33] = variable33;
        mvs[34] = variable34;
        mvs[35] = variable35;
        mvs[36] = variable36;
        mvs[37] = variable37;
        mvs[38] = variable38;
        mvs[39] = variable39;
        mvs[40] = variable40;
        mvs[41] = variable41;
        mvs[42] = variable42;
        mvs[43] = variable43;
        mvs[44] = variable44;
        mvs[45] = variable45;
        mvs[46] = variable46;
        mvs[47] = variable47;
        mvs[48] = variable48;
        mvs[49] = variable49;
        mvs[50] = variable50;
        mvs[51] = variable51;
        mvs[52] = variable52;
        mvs[53] = variable53;
        mvs[54] = variable54;
        mvs[55] = variable55;
        mvs[56] = variable56;
        mvs[57] = variable57;
        mvs[58] = variable58;
        mvs[59] = variable59;
        mvs[60] = variable60;
        mvs[61] = variable61;
        mvs[62] = variable62;
        mvs[63] = variable63;
        mvs[64] = variable64;
        mvs[65] = variable65;
        mvs[66] = variable66;
        mvs[67] = variable67;
        mvs[68] = variable68;
        mvs[69] = variable69;
        mvs[70] = variable70;
        mvs[71] = variable71;
        mvs[72] = variable72;
        mvs[73] = variable73;
        mvs[74] = variable74;
        mvs[75] = variable75;
        mvs[76] = variable76;
        mvs[77] = variable77;
        mvs[78] = variable78;
        mvs[79] = variable79;
        mvs[80] = variable80;
        mvs[81] = variable81;
        mvs[82] = variable82;
        mvs[83] = variable83;
        mvs[84] = variable84;
        mvs[85] = variable85;
        mvs[86] = variable86;
        mvs[87] = variable87;
        mvs[88] = variable88;
        mvs[89] = variable89;
        mvs[90] = variable90;
        mvs[91] = variable91;
        mvs[92] = variable92;
        mvs[93] = variable93;
        mvs[94] = variable94;
        mvs[95] = variable95;
        mvs[96] = variable96;
        mvs[97] = variable97;
        mvs[98] = variable98;
        mvs[99] = variable99;
        mvs[100] = variable100;
        mvs[101] = variable101;
        mvs[102] = variable102;
        mvs[103] = variable103;
        mvs[104] = variable104;
        mvs[105] = variable105;
        mvs[106] = variable106;
        mvs[107] = variable107;
        mvs[108] = variable108;
        mvs[109] = variable109;
        mvs[110] = variable110;
        mvs[111] = variable111;
        mvs[112] = variable112;
        mvs[113] = variable113;
        mvs[114] = variable114;
        mvs[115] = variable115;
        mvs[116] = variable116;
        mvs[117] = variable117;
        mvs[118] = variable118;
        mvs[119] = variable119;
        mvs[120] = variable120;
        mvs[121] = variable121;
        mvs[122] = variable122;
        mvs[123] = variable123;
        mvs[124] = variable124;
        mvs[125] = variable125;
        mvs[126] = variable126;
        mvs[127] = variable127;
        mvs[128] = variable128;
        mvs[129] = variable129;
        mvs[130] = variable130;
        mvs[131] = variable131;
        mvs[132] = variable132;
        mvs[133] = variable133;
        mvs[134] = variable134;
        mvs[135] = variable135;
        mvs[136] = variable136;
        // A new array is made on each call, so a caller that changes it does not affect other
        // callers or the constants.
        return mvs;
    }

    /**
     * Returns the same contents in the same order as buildIndex, built with an array initializer
     * instead of slot-by-slot assignment.
     */
    public static ScriptVarType[] valuesArray() {
        // Each call makes a fresh array, with variable0 at position 0 through variable136 at
        // position 136.
        return new ScriptVarType[] {variable0, variable1, variable2, variable3, variable4, variable5, variable6, variable7, variable8, variable9, variable10, variable11, variable12, variable13, variable14, variable15, variable16, variable17, variable18, variable19, variable20, variable21, variable22, variable23, variable24, variable25, variable26, variable27, variable28, variable29, variable30, variable31, variable32, variable33, variable34, variable35, variable36, variable37, variable38, variable39, variable40, variable41, variable42, variable43, variable44, variable45, variable46, variable47, variable48, variable49, variable50, variable51, variable52, variable53, variable54, variable55, variable56, variable57, variable58, variable59, variable60, variable61, variable62, variable63, variable64, variable65, variable66, variable67, variable68, variable69, variable70, variable71, variable72, variable73, variable74, variable75, variable76, variable77, variable78, variable79, variable80, variable81, variable82, variable83, variable84, variable85, variable86, variable87, variable88, variable89, variable90, variable91, variable92, variable93, variable94, variable95, variable96, variable97, variable98, variable99, variable100, variable101, variable102, variable103, variable104, variable105, variable106, variable107, variable108, variable109, variable110, variable111, variable112, variable113, variable114, variable115, variable116, variable117, variable118, variable119, variable120, variable121, variable122, variable123, variable124, variable125, variable126, variable127, variable128, variable129, variable130, variable131, variable132, variable133, variable134, variable135, variable136};
    }

    /**
     * With a non-null comparator, both arguments are cast to TimedEntry and the comparator's
     * compareWithOrder result is returned as is.
     */
    public static int compareValues(AccessOrderComparator comparator, Object a, Object b) {
        if (comparator == null) return comparator.compare(a, a);
        // A failed cast throws ClassCastException out of this method, since nothing here catches
        // it. The third argument is a fixed value passed on unchanged.
        return comparator.compareWithOrder((TimedEntry) a, (TimedEntry) b, 1121372160);
    }

    /**
     * Gives the same elements in the same order as valuesArray, in a new array on each call.
     */
    public static ScriptVarType[] valuesCopy() {
        // Any constant added to the class must be listed here and in valuesArray, in index order,
        // to keep the two methods and buildIndex in step.
        return new ScriptVarType[] {variable0, variable1, variable2, variable3, variable4, variable5, variable6, variable7, variable8, variable9, variable10, variable11, variable12, variable13, variable14, variable15, variable16, variable17, variable18, variable19, variable20, variable21, variable22, variable23, variable24, variable25, variable26, variable27, variable28, variable29, variable30, variable31, variable32, variable33, variable34, variable35, variable36, variable37, variable38, variable39, variable40, variable41, variable42, variable43, variable44, variable45, variable46, variable47, variable48, variable49, variable50, variable51, variable52, variable53, variable54, variable55, variable56, variable57, variable58, variable59, variable60, variable61, variable62, variable63, variable64, variable65, variable66, variable67, variable68, variable69, variable70, variable71, variable72, variable73, variable74, variable75, variable76, variable77, variable78, variable79, variable80, variable81, variable82, variable83, variable84, variable85, variable86, variable87, variable88, variable89, variable90, variable91, variable92, variable93, variable94, variable95, variable96, variable97, variable98, variable99, variable100, variable101, variable102, variable103, variable104, variable105, variable106, variable107, variable108, variable109, variable110, variable111, variable112, variable113, variable114, variable115, variable116, variable117, variable118, variable119, variable120, variable121, variable122, variable123, variable124, variable125, variable126, variable127, variable128, variable129, variable130, variable131, variable132, variable133, variable134, variable135, variable136};
    }
}
