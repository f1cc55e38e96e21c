/*
 * Turns numeric inputs into client actions. dispatchAction maps a response code to three message
 * lines, a screen state and a game state. dispatchDecoder forwards a script opcode to the handler
 * for its numeric range. copyMenuEntry copies one menu row from client's parallel arrays into a
 * new pending action, and loadBytesEntry builds a ClippedFont from two archives. Instances pair a
 * mode with a value and test it against a Matcher. Several methods take a check argument that,
 * outside the expected range, makes them throw IllegalStateException or return early, and most
 * rethrow any RuntimeException through Errors.wrap with a short tag string.
 */
package unnamed;

public class ActionHandler {

    static final int MENU_OPCODE_BASE = 29;

    static final int SIGNAL_ONE = 1;

    static Sprite menuState;
    /**
     * Mode selector, read back as kind * 869620667 by the test methods. Their switch expects 1 to
     * 4, the same numbers as MODE_INT, MODE_LONG, MODE_CHAR and MODE_BOOL, and any other decoded
     * value makes every test return false.
     */
    int kind;
    /**
     * Operand for the mode, read back as index * -123303623. Mode 3 casts it to char, and mode 4
     * treats only the value 1 as true.
     */
    int index;
    static final int MODE_INT = 1;

    static final int SIGNAL_FOUR = 4;

    static final int MODE_BOOL = 4;
    static final int MODE_CHAR = 3;
    static final int MODE_LONG = 2;

    // Both fields are stored multiplied by a constant and decoded on read.
    ActionHandler(int kindValue, int subvalue) {
        // Any other code that writes kind or index must use this same scaled form, because
        // testValue, testLong and testWithFlag multiply both fields back before they switch on
        // them.
        this.kind = kindValue * 767242611;
        this.index = subvalue * 1233097993;
    }

   /**
    * Builds a new three-element array on every call, so a caller may change it without affecting
    * later calls. The check argument is not read.
    */
   static ActionKind[] getActionKinds(int check) {
      try {
         return new ActionKind[]{ActionKind.FIRST, ActionKind.SECOND, ActionKind.THIRD};
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "at.f(" + ')');
      }
   }

    /**
     * Applies one response code. Most codes set three message lines through
     * LoginResponseText.setMessage, some change the screen through LookupBatch.setState, and
     * unmatched codes get the default lines. Unless a branch returns, the shared tail then sets
     * game state 10. With check at or below 1661663667, codes -3, -1, 3, 4 and 5 throw, -2
     * returns, 68 still shows its message, and every other code returns at the shared guard
     * without doing anything.
     */
    static void dispatchAction(int code, int check) {
        try {
            // Captured before any branch runs, so the final comparison with Ground.getScreenState
            // uses the value from entry even if a branch changes Camera.loginIndex.
            int state = Camera.loginIndex * 830758527;
            // The label covers the whole if-chain, so breaking out of it jumps straight to the
            // shared tail that sets game state 10.
            responses:
            if (code == -3) {
                if (check <= 1661663667) {
                    throw new IllegalStateException();
                }

                LoginResponseText.setMessage(MessageChannels.responseMinus3Line1, MessageChannels.responseMinus3Line2, MessageChannels.responseMinus3Line3, -2077956161);
            } else if (code == -2) {
                if (check <= 1661663667) {
                    return;
                }

                LoginResponseText.setMessage(MessageChannels.responseMinus2Line1, MessageChannels.responseMinus2Line2, MessageChannels.responseMinus2Line3, -1181786420);
            } else if (-1 == code) {
                if (check <= 1661663667) {
                    throw new IllegalStateException();
                }

                LoginResponseText.setMessage(MessageChannels.responseMinus1Line1, MessageChannels.responseMinus1Line2, MessageChannels.responseMinus1Line3, -1691020038);
            } else if (3 == code) {
                if (check <= 1661663667) {
                    throw new IllegalStateException();
                }

                // Code 3 switches the screen and sets footerMode without showing a message.
                LookupBatch.setState(3, -1054258097);
                Camera.footerMode = 1094860039;
            } else if (4 == code) {
                if (check <= 1661663667) {
                    throw new IllegalStateException();
                }

                LookupBatch.setState(14, -1054258097);
                Camera.messageType = 0;
            } else if (code == 5) {
                if (check <= 1661663667) {
                    throw new IllegalStateException();
                }

                // Code 5 sets footerMode to a different value than code 3 and, unlike code 3, also
                // shows message lines.
                Camera.footerMode = -2105247218;
                LoginResponseText.setMessage(MessageChannels.response5Line1, MessageChannels.response5Line2, MessageChannels.response5Line3, -1496055648);
            } else if (code == 68) {
                LoginResponseText.setMessage(MessageChannels.response6Line1, MessageChannels.response6Line2, MessageChannels.response6Line3, -467307490);
            } else {
                if (check <= 1661663667) {
                    return;
                }

                // Code 6 gets its own lines only while client.loginFlag is false. With the flag
                // set, code 6 matches none of the branches below and ends with the default lines.
                if (!client.loginFlag) {
                    if (check <= 1661663667) {
                        throw new IllegalStateException();
                    }

                    if (6 == code) {
                        if (check <= 1661663667) {
                            throw new IllegalStateException();
                        }

                        LoginResponseText.setMessage(MessageChannels.response6Line1, MessageChannels.response6Line2, MessageChannels.response6Line3, -467307490);
                        // Leaves the chain early so code 6 skips every later test and goes to the
                        // shared tail.
                        break responses;
                    }
                }

                if (code == 7) {
                    if (check <= 1661663667) {
                        throw new IllegalStateException();
                    }

                    LoginResponseText.setMessage(MessageChannels.response7Line1, MessageChannels.response7Line2, MessageChannels.response7Line3, -1390343299);
                } else if (code == 8) {
                    if (check <= 1661663667) {
                        return;
                    }

                    LoginResponseText.setMessage(MessageChannels.response8Line1, MessageChannels.response8Line2, MessageChannels.response8Line3, -1798378042);
                } else if (code == 9) {
                    if (check <= 1661663667) {
                        return;
                    }

                    LoginResponseText.setMessage(MessageChannels.response9Line1, MessageChannels.response9Line2, MessageChannels.response9Line3, -653605742);
                } else if (10 == code) {
                    if (check <= 1661663667) {
                        throw new IllegalStateException();
                    }

                    LoginResponseText.setMessage(MessageChannels.response10Line1, MessageChannels.response10Line2, MessageChannels.response10Line3, -1542049816);
                } else if (11 == code) {
                    if (check <= 1661663667) {
                        throw new IllegalStateException();
                    }

                    LoginResponseText.setMessage(MessageChannels.response11Line1, MessageChannels.response11Line2, MessageChannels.response11Line3, -486625891);
                } else if (12 == code) {
                    if (check <= 1661663667) {
                        return;
                    }

                    LoginResponseText.setMessage(MessageChannels.response12Line1, MessageChannels.response12Line2, MessageChannels.response12Line3, -726672817);
                } else if (code == 13) {
                    if (check <= 1661663667) {
                        return;
                    }

                    LoginResponseText.setMessage(MessageChannels.response13Line1, MessageChannels.response13Line2, MessageChannels.response13Line3, -1889615988);
                } else if (14 == code) {
                    LoginResponseText.setMessage(MessageChannels.response14Line1, MessageChannels.response14Line2, MessageChannels.response14Line3, -1287227446);
                } else if (16 == code) {
                    if (check <= 1661663667) {
                        return;
                    }

                    LoginResponseText.setMessage(MessageChannels.response16Line1, MessageChannels.response16Line2, MessageChannels.response16Line3, -1005189094);
                } else if (17 == code) {
                    if (check <= 1661663667) {
                        return;
                    }

                    LoginResponseText.setMessage(MessageChannels.response17Line1, MessageChannels.response17Line2, MessageChannels.response17Line3, -1114245421);
                } else if (18 == code) {
                    // Codes 4, 18 and 32 all open screen 14 and differ only in the messageType they
                    // set.
                    LookupBatch.setState(14, -1054258097);
                    Camera.messageType = -1958789775;
                } else if (code == 19) {
                    if (check <= 1661663667) {
                        return;
                    }

                    LoginResponseText.setMessage(MessageChannels.response19Line1, MessageChannels.response19Line2, MessageChannels.response19Line3, -917920419);
                } else if (code == 20) {
                    if (check <= 1661663667) {
                        throw new IllegalStateException();
                    }

                    LoginResponseText.setMessage(MessageChannels.response20Line1, MessageChannels.response20Line2, MessageChannels.response20Line3, -1539954213);
                } else if (22 == code) {
                    if (check <= 1661663667) {
                        throw new IllegalStateException();
                    }

                    LoginResponseText.setMessage(MessageChannels.response22Line1, MessageChannels.response22Line2, MessageChannels.response22Line3, -1604582842);
                } else if (code == 23) {
                    LoginResponseText.setMessage(MessageChannels.response23Line1, MessageChannels.response23Line2, MessageChannels.response23Line3, -1538669448);
                } else if (code == 24) {
                    if (check <= 1661663667) {
                        return;
                    }

                    LoginResponseText.setMessage(MessageChannels.response24Line1, MessageChannels.response24Line2, MessageChannels.response24Line3, -580528430);
                } else if (code == 25) {
                    if (check <= 1661663667) {
                        throw new IllegalStateException();
                    }

                    LoginResponseText.setMessage(MessageChannels.response25Line1, MessageChannels.response25Line2, MessageChannels.response25Line3, -1357145962);
                } else if (code == 26) {
                    if (check <= 1661663667) {
                        throw new IllegalStateException();
                    }

                    LoginResponseText.setMessage(MessageChannels.response26Line1, MessageChannels.response26Line2, MessageChannels.response26Line3, -750873016);
                } else if (27 == code) {
                    if (check <= 1661663667) {
                        throw new IllegalStateException();
                    }

                    LoginResponseText.setMessage(MessageChannels.response27Line1, MessageChannels.response27Line2, MessageChannels.response27Line3, -1518003718);
                } else if (code == 31) {
                    if (check <= 1661663667) {
                        throw new IllegalStateException();
                    }

                    LoginResponseText.setMessage(MessageChannels.response31Line1, MessageChannels.response31Line2, MessageChannels.response31Line3, -1987554767);
                } else if (code == 32) {
                    LookupBatch.setState(14, -1054258097);
                    Camera.messageType = 377387746;
                } else if (code == 37) {
                    if (check <= 1661663667) {
                        throw new IllegalStateException();
                    }

                    LoginResponseText.setMessage(MessageChannels.response37Line1, MessageChannels.response37Line2, MessageChannels.response37Line3, -1527056856);
                } else if (38 == code) {
                    if (check <= 1661663667) {
                        throw new IllegalStateException();
                    }

                    LoginResponseText.setMessage(MessageChannels.response38Line1, MessageChannels.response38Line2, MessageChannels.response38Line3, -1191001334);
                } else if (55 == code) {
                    if (check <= 1661663667) {
                        throw new IllegalStateException();
                    }

                    // Code 55 moves to screen 8 and sets no message of its own.
                    LookupBatch.setState(8, -1054258097);
                } else if (code == 56) {
                    if (check <= 1661663667) {
                        return;
                    }

                    LoginResponseText.setMessage(MessageChannels.response56Line1, MessageChannels.response56Line2, MessageChannels.response56Line3, -939986824);
                    // Codes 56 and 57 set game state 11 instead of 10 and return, so the shared
                    // tail never runs for them.
                    ClientStateUtil.updateGameState(11, 1276282762);
                    return;
                } else if (code == 57) {
                    if (check <= 1661663667) {
                        throw new IllegalStateException();
                    }

                    LoginResponseText.setMessage(MessageChannels.response57Line1, MessageChannels.response57Line2, MessageChannels.response57Line3, -1972220289);
                    ClientStateUtil.updateGameState(11, 1565147772);
                    return;
                } else if (61 == code) {
                    if (check <= 1661663667) {
                        throw new IllegalStateException();
                    }

                    // Code 61 passes its prompt as literal text rather than MessageChannels fields
                    // and moves to screen 7, which code 71 also uses after a failed update.
                    LoginResponseText.setMessage("", "Please enter your date of birth (DD/MM/YYYY)", "", -1893268463);
                    LookupBatch.setState(7, -1054258097);
                } else {
                    // Codes 62, 63 and 65 set game state 10 and screen 9 themselves and then
                    // return, so the shared tail and its screen-state check are skipped.
                    if (62 == code) {
                        ClientStateUtil.updateGameState(10, 1451760972);
                        LookupBatch.setState(9, -1054258097);
                        LoginResponseText.setMessage(MessageChannels.response62Line1, MessageChannels.response62Line2, MessageChannels.response62Line3, -2031308501);
                        return;
                    }

                    if (code == 63) {
                        ClientStateUtil.updateGameState(10, 1645318544);
                        LookupBatch.setState(9, -1054258097);
                        LoginResponseText.setMessage(MessageChannels.response63Line1, MessageChannels.response63Line2, MessageChannels.response63Line3, -1922438922);
                        return;
                    }

                    if (code == 65) {
                        ClientStateUtil.updateGameState(10, 1814435326);
                        LookupBatch.setState(9, -1054258097);
                        LoginResponseText.setMessage(MessageChannels.response65Line1, MessageChannels.response65Line2, MessageChannels.response65Line3, -2019395285);
                        return;
                    }

                    if (check <= 1661663667) {
                        throw new IllegalStateException();
                    }

                    if (67 == code) {
                        if (check <= 1661663667) {
                            throw new IllegalStateException();
                        }

                        // Code 67 repeats exactly what code 65 does, including the code 65 message
                        // lines.
                        ClientStateUtil.updateGameState(10, 1814435326);
                        LookupBatch.setState(9, -1054258097);
                        LoginResponseText.setMessage(MessageChannels.response65Line1, MessageChannels.response65Line2, MessageChannels.response65Line3, -2019395285);
                        return;
                    }

                    if (code == 71) {
                        if (check <= 1661663667) {
                            throw new IllegalStateException();
                        }

                        // Codes 71, 73 and 72 set game state 10 here and still fall through to the
                        // shared tail, which sets it again.
                        ClientStateUtil.updateGameState(10, 1106010578);
                        LookupBatch.setState(7, -1054258097);
                        LoginResponseText.setMessage("There was a problem updating your DOB.", "Please try again later. If the problem ", "persists, please contact Northwind Support.", -1277061745);
                    } else if (73 == code) {
                        if (check <= 1661663667) {
                            throw new IllegalStateException();
                        }

                        // Code 73 is the only code that moves to screen 6.
                        ClientStateUtil.updateGameState(10, 1714548791);
                        LookupBatch.setState(6, -1054258097);
                        LoginResponseText.setMessage(MessageChannels.response73Line1, MessageChannels.response73Line2, MessageChannels.response73Line3, -490793535);
                    } else if (code == 72) {
                        if (check <= 1661663667) {
                            throw new IllegalStateException();
                        }

                        ClientStateUtil.updateGameState(10, 1432079655);
                        // Code 72 moves to screen 26 and shows no message.
                        LookupBatch.setState(26, -1054258097);
                    } else {
                        // Reached by every code not matched above. This includes 0, 1, 2, 15 and
                        // 28 to 30, and also 6 while client.loginFlag is set.
                        LoginResponseText.setMessage(MessageChannels.defaultResponseLine1, MessageChannels.defaultResponseLine2, MessageChannels.defaultResponseLine3, -2115476276);
                    }
                }
            }

            // Shared tail for every branch that did not return or throw: the game state always
            // ends at 10 here.
            ClientStateUtil.updateGameState(10, 1982643647);
            // Screen 9 is selected only when the value captured on entry equals what
            // Ground.getScreenState returns now and client.loginPanel reports open. Otherwise the
            // screen chosen by the branch stays.
            if (state == Ground.getScreenState((byte)33)) {
                if (check <= 1661663667) {
                    return;
                }

                if (client.loginPanel.isOpen((byte)87)) {
                    LookupBatch.setState(9, -1054258097);
                }
            } else if (check <= 1661663667) {
                throw new IllegalStateException();
            }

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "at.fo(" + ')');
        }
    }
    /**
     * Builds a font from the sprite entry in spriteArchive and the data entry in dataArchive at
     * the same group and file. It returns null when SpriteLoader.prepareFileByIds fails or when
     * dataArchive has no bytes for that entry. A check of 228 makes the first failure throw
     * instead.
     */
    public static ClippedFont loadBytesEntry(Archive spriteArchive, Archive dataArchive, int group, int file, short check) {
        try {
            if (!SpriteLoader.prepareFileByIds(spriteArchive, group, file)) {
                if (check == 228) {
                    throw new IllegalStateException();
                }

                return null;
            } else {
                byte[] data = dataArchive.getFile(group, file, (byte)1);
                ClippedFont font = null;
                if (data != null) {
                    // The constructor takes the static sprite arrays, so it has to run before
                    // SpriteLoader.clearSpriteData. When data is null, the clear step is skipped.
                    font = new ClippedFont(data, SpriteLoader.spriteIds, SpriteOffsets.yOffsets, FriendsList.indexes, SpriteSizes.heights, SpriteLoader.spritePalette, SpriteLoader.spritePixels);
                    SpriteLoader.clearSpriteData();
                }

                // A null result can mean either failure, and the caller gets no signal about which
                // one occurred.
                return font;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "at.v(" + ')');
        }
    }

    /**
     * Replaces client.pendingAction with a new PendingMenu and fills it from the row at index of
     * client's parallel menu arrays. index must be valid in every one of those arrays, or the
     * ArrayIndexOutOfBoundsException is rethrown through Errors.wrap. The check argument is not
     * read.
     */
    static void copyMenuEntry(int index, byte check) {
        try {
            client.pendingAction = new PendingMenu();
            // Runs right after the new object is installed and before any field is filled, so
            // anything it reads from pendingAction sees default field values.
            client.onTempMenuActionChanged(-1);
            // The five numeric fields are stored multiplied by constants, in the same way the
            // constructor stores kind and index. option and target are assigned unscaled.
            client.pendingAction.param0 = -640464941 * client.menuArguments1[index];
            client.pendingAction.param1 = client.menuArguments2[index] * 1202075481;
            client.pendingAction.opcode = client.menuOpcodes[index] * -2018062439;
            client.pendingAction.identifier = client.menuIdentifiers[index] * -1967386519;
            client.pendingAction.itemId = client.menuItemIds[index] * -782637043;
            client.pendingAction.option = client.menuActions[index];
            client.pendingAction.target = client.menuTargets[index];
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "at.kb(" + ')');
        }
    }

    // Routes a script opcode to the handler that covers its range.
    static int dispatchDecoder(int opcode, ScriptDefinition script, boolean flag, int check) {
        try {
            // Ranges are half-open and tested in ascending order. For example, opcode 1450 fails
            // every earlier test and reaches ScriptHandler.executeScriptCommand, which covers 1400
            // to 1499. Negative opcodes land in the first range.
            if (opcode < 1000) {
                // Most ranges throw IllegalStateException for a check at or below -1640541886
                // before dispatching. The 1800s, 1900s, 2600s, 3000 to 3199, 3900s, 5700 to 6299,
                // 6600s, 6800s, 7000s, 7200s, 7500s and 7600s dispatch without that guard.
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return AnimThreadFactory.runScriptOp(opcode, script, flag, -1879910170);
                }
            } else if (opcode < 1100) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    // The 1000s and 2000s both reach this handler with the opcode unchanged. The
                    // 1100s and 2100s, 1200s and 2200s, 1300s and 2300s, 1400s and 2400s, and
                    // 1900s and 2900s likewise share a handler.
                    return AltComparator.handleWidgetOpcode(opcode, script, flag, -412097374);
                }
            } else if (opcode < 1200) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return OfferWorldComparator.runWidgetOpcode(opcode, script, flag, 924609426);
                }
            } else if (opcode < 1300) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return CurveBuilder.runOpcode(opcode, script, flag, -2085800684);
                }
            } else if (opcode < 1400) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return OfferWorldComparator.runWidgetScriptExtended(opcode, script, flag, -290172946);
                }
            } else if (opcode < 1500) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return ScriptHandler.executeScriptCommand(opcode, script, flag, 1744506320);
                }
            } else if (opcode < 1600) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return WorldMap.runComponentPositionOp(opcode, script, flag, (byte)44);
                }
            } else if (opcode < 1700) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return WidgetOpHandler.executeOp(opcode, script, flag, -1856713774);
                }
            } else if (opcode < 1800) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return MarkupText.runScriptOperation(opcode, script, flag, (byte)9);
                }
            } else if (opcode < 1900) {
                return ScriptOps.runOpcode(opcode, script, flag, 1674234176);
            } else if (opcode < 2000) {
                return SceneTiles.runWidgetOp(opcode, script, flag, 1451168135);
            } else if (opcode < 2100) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return AltComparator.handleWidgetOpcode(opcode, script, flag, -412097374);
                }
            } else if (opcode < 2200) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return OfferWorldComparator.runWidgetOpcode(opcode, script, flag, 983411832);
                }
            } else if (opcode < 2300) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return CurveBuilder.runOpcode(opcode, script, flag, -2100931533);
                }
            } else if (opcode < 2400) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return OfferWorldComparator.runWidgetScriptExtended(opcode, script, flag, 761174627);
                }
            } else if (opcode < 2500) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return ScriptHandler.executeScriptCommand(opcode, script, flag, 1571151879);
                }
            } else if (opcode < 2600) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return ScriptCommands.runOpcode(opcode, script, flag, -1917361698);
                }
            } else if (opcode < 2700) {
                return ScriptInstructions.runOpcode(opcode, script, flag, 1103882701);
            } else if (opcode < 2800) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return OfferWorldComparator.runPlayerQueryScript(opcode, script, flag, -2053256956);
                }
            } else if (opcode < 2900) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return MapSectionType.handleStringOp(opcode, script, flag, (byte)-67);
                }
            } else if (opcode < 3000) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return SceneTiles.runWidgetOp(opcode, script, flag, 1451168135);
                }
            } else if (opcode < 3200) {
                // This range spans two hundreds, 3000 to 3199. Other ranges are also wider than
                // one hundred: 4300 to 5099, 5100 to 5399, 5400 to 5599, 5700 to 6299, 6300 to
                // 6599 and 7300 to 7499.
                return NodeTable.runScriptOp(opcode, script, flag, 1299309656);
            } else if (opcode < 3300) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return SceneTree.applyOption(opcode, script, flag, 593870439);
                }
            } else if (opcode < 3400) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return PacketWriter.runScriptOp(opcode, script, flag, (byte)3);
                }
            } else if (opcode < 3500) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return MouseSpanY.runOpcode(opcode, script, flag, -1068248433);
                }
            } else if (opcode < 3600) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return IndexComparator.abstractBufferedImage(opcode, script, flag, -992361699);
                }
            } else if (opcode < 3700) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return EntryComparator.runOpcode(opcode, script, flag, 1626793735);
                }
            } else if (opcode < 3800) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return ScriptOperations.runOpcode(opcode, script, flag, -1409796649);
                }
            } else if (opcode < 3900) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return AnimatedDynamicObject.executeOpcode(opcode, script, flag, -338772616);
                }
            } else if (opcode < 4000) {
                return ActivationState.runOpcode(opcode, script, flag, (byte)-37);
            } else if (opcode < 4100) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return client.runOpcode(opcode, script, flag, -191772835);
                }
            } else if (opcode < 4200) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return ScriptRoutines.runOpcode(opcode, script, flag, -1845674352);
                }
            } else if (opcode < 4300) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return ScriptInterpreter.runIntOp(opcode, script, flag, -1977919441);
                }
            } else if (opcode < 5100) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return ClickSprite.runOpcode(opcode, script, flag, 62754255);
                }
            } else if (opcode < 5400) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return FriendSystem.executeFriendOp(opcode, script, flag, (byte)-53);
                }
            } else if (opcode < 5600) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return WidgetDragListener.runOpcode(opcode, script, flag, (byte)42);
                }
            } else if (opcode < 5700) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    // NodeTable also serves 5600 to 5699, through a different method than the one
                    // it uses for 3000 to 3199.
                    return NodeTable.runScriptOpEarly(opcode, script, flag, (short)10769);
                }
            } else if (opcode < 6300) {
                return ServerPacket.executeClientCommand(opcode, script, flag, (byte)0);
            } else if (opcode < 6600) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return ScriptProcedures.runOpcode(opcode, script, flag, -1374612729);
                }
            } else if (opcode < 6700) {
                return WorldMapRectangleImpl.executeOpcode(opcode, script, flag, 1397546589);
            } else if (opcode < 6800) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return ChatChannel.executeScriptOp(opcode, script, flag, (byte)-33);
                }
            } else if (opcode < 6900) {
                return SoundPlayer.runOpcode(opcode, script, flag, 1123154021);
            } else if (opcode < 7000) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return PcmPlayer.channelCountFor(opcode, script, flag, 2137110263);
                }
            } else if (opcode < 7100) {
                return client.runScriptOpcode(opcode, script, flag, -381999451);
            } else if (opcode < 7200) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return GraphicsUtil.runOpcode(opcode, script, flag, (byte)21);
                }
            } else if (opcode < 7300) {
                return CollisionMap.constantTwo(opcode, script, flag, 379941192);
            } else if (opcode < 7500) {
                if (check <= -1640541886) {
                    throw new IllegalStateException();
                } else {
                    return MathUtil2.handleOpcode(opcode, script, flag, 1899720097);
                }
            } else if (opcode < 7600) {
                return ResponseSink.runOpcode(opcode, script, flag, (byte)3);
            } else if (opcode < 7700) {
                return Alignment.runOpcode(opcode, script, flag, (byte)50);
            } else {
                // Opcodes of 7700 and above reach no handler and return 2 directly, with no check
                // guard.
                return 2;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "at.v(" + ')');
        }
    }

    /**
     * Runs the same mode test as testValue. A null matcher returns false only when check is
     * -384198501 and throws IllegalStateException otherwise. In mode 4, a decoded index of 1 with
     * any other check also throws.
     */
    boolean testWithFlag(Matcher m, int check) {
        try {
            if (m != null) {
                // Decodes kind before branching. For example, an instance built with kindValue 3
                // takes the char branch and passes the decoded index cast to char.
                switch(kind * 869620667) {
                    case 1:
                        return m.matchesIntByte(index * -123303623, (byte)110);
                    case 2:
                        return m.matchesIntTag(index * -123303623, (byte)11);
                    case 3:
                        // The char cast keeps only the low 16 bits, so a decoded index of 65601
                        // reaches the matcher as 65.
                        return m.matchesCharInt((char)(index * -123303623), 783044550);
                    case 4:
                        if (index * -123303623 == 1 && check != -384198501) {
                            throw new IllegalStateException();
                        }
                        // Only a decoded index of exactly 1 passes true. Any other value, such as
                        // 0 or 2, passes false.
                        return m.matchesFlagInt(index * -123303623 == 1, 653857297);
                    default:
                        // An instance built with kindValue 0 decodes to 0 and lands here, so it
                        // never matches.
                        return false;
                }
            } else if (check != -384198501) {
                throw new IllegalStateException();
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "at.f(" + ')');
        }
    }

    /**
     * Returns false for a null matcher or for a mode outside 1 to 4. Otherwise it returns what the
     * mode's matcher method returns: 1 uses matchesIntByte, 2 matchesIntTag, 3 matchesCharInt and
     * 4 matchesFlagInt, each given the decoded index.
     */
    boolean testValue(Matcher m) {
        if (m == null) {
            return false;
        } else {
            switch(kind * 869620667) {
                case 1:
                    return m.matchesIntByte(index * -123303623, (byte)65);
                case 2:
                    return m.matchesIntTag(index * -123303623, (byte)56);
                case 3:
                    return m.matchesCharInt((char)(index * -123303623), -905223166);
                case 4:
                    return m.matchesFlagInt(index * -123303623 == 1, 902993258);
                default:
                    return false;
            }
        }
    }

    /**
     * Runs the same four-way test as testValue. Only the constant second arguments passed to the
     * matcher methods differ.
     */
    boolean testLong(Matcher m) {
        if (m == null) {
            return false;
        } else {
            switch(kind * 869620667) {
                case 1:
                    return m.matchesIntByte(index * -123303623, (byte)114);
                case 2:
                    return m.matchesIntTag(index * -123303623, (byte)-96);
                case 3:
                    return m.matchesCharInt((char)(index * -123303623), -1919404343);
                case 4:
                    return m.matchesFlagInt(index * -123303623 == 1, 846500446);
                default:
                    return false;
            }
        }
    }
}
