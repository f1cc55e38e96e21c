/*
 * Sets up the title screen, updates the state of a placed scene object, and evaluates a widget's
 * value scripts. loadTitleScreen runs its full setup only while Session.titleActive is false, then
 * sets that flag, so repeat calls only adjust the login state. The setup loads images and sprites
 * from the two archives, resets login fields, computes centring offsets from the game width and
 * draws the title images. setLocAppearance searches a tile's object list for the first matching
 * object and edits its InputState. computeVarValue runs a small opcode program and returns -2 or
 * -1 when the script is absent or fails.
 */
package unnamed;

public class TitleScreen {

   static final int MAX_DISTANCE = 2147483647;
   static final int TITLE_WIDTH = 100;
   static final int TITLE_HEIGHT = 100;
   public static final int NO_FLAGS = 0;
   static final int ZERO_OFFSET = 0;

   public TitleScreen() throws Throwable {
      throw new Error();
   }

   /**
    * When the title is already active, only activeWorldIndex 4 changes the state. Otherwise index
    * 0 updates the login state and any other index is passed to LoginScreenState.setState. Any
    * RuntimeException is rethrown wrapped by Errors.wrap.
    */
   public static void loadTitleScreen(Archive titleArchive, Archive spriteArchive, TitleInfo config, boolean isAfterReload, int activeWorldIndex, int callerClass) {
      try {
         if (Session.titleActive) {
            if (callerClass <= -480575925) {
               throw new IllegalStateException();
            }

            if (activeWorldIndex == 4) {
               LoginScreenState.setState(4, (byte)-86);
            }
         } else {
            if (activeWorldIndex == 0) {
               if (callerClass <= -480575925) {
                  throw new IllegalStateException();
               }

               LoginHelper.updateLoginState(isAfterReload, 150934155);
            } else {
               LoginScreenState.setState(activeWorldIndex, (byte)-14);
            }

            Rasterizer2.clearPixels();
            LinkedNode.titleImage = SceneTile.decodeImage(titleArchive.getFile("title.jpg", "", -841497815), 191509391);
            client.setLoadingState(-1);
            // The second title image is a copy of the first. It is drawn 382 pixels further right
            // below.
            MayaStore.titleAltImage = LinkedNode.titleImage.copy();
            client.setMode(-1);
            GameReset.setLogoMode(spriteArchive, client.logoMode * 1852607271, 2087246757);
            LocationSync.sharedState = ClientUtils.resolveEntry(spriteArchive, "titlebox", "", -1638663087);
            CurveKey.cache = ClientUtils.resolveEntry(spriteArchive, "titlebutton", "", -1517349173);
            ChatState.largeButton = ClientUtils.resolveEntry(spriteArchive, "titlebutton_large", "", -1992265325);
            FileCache.playNowText = ClientUtils.resolveEntry(spriteArchive, "play_now_text", "", -1162471081);
            ClientUtils.resolveEntry(spriteArchive, "titlebutton_wide42,1", "", -1466334123);
            TitleRunes.runes = Slot.load(spriteArchive, "runes", "", -1650720697);
            ChunkRegion.slots = Slot.load(spriteArchive, "title_mute", "", -1866057119);
            ModelKeyDefinition.radioButtonsA = ClientUtils.resolveEntry(spriteArchive, "options_radio_buttons,0", "", -1227707529);
            ObjectHelper.radioButtonsB = ClientUtils.resolveEntry(spriteArchive, "options_radio_buttons,4", "", -1892551543);
            Bounds.radioButtonsC = ClientUtils.resolveEntry(spriteArchive, "options_radio_buttons,2", "", -1397843100);
            GameShell.radioButtonsD = ClientUtils.resolveEntry(spriteArchive, "options_radio_buttons,6", "", -1333633955);
            // The size of the first radio-button sprite is stored in ByteStream and Material for
            // later use.
            Layout layout = ModelKeyDefinition.radioButtonsA;
            ByteStream.savedPoolCount = layout.width * -1710908375;
            Material.instanceCount = layout.height * 706539451;
            Mode6.sharedCache = new FireEffect(TitleRunes.runes, config.palettes);
            // Only a load after a reload clears the saved username, password, chat, selected slot
            // and the eight slot texts.
            if (isAfterReload) {
               ClientSettings.loginUsername = "";
               client.clearChat(-1);
               ClientSettings.loginPassword = "";
               ClientSettings.slotTexts = new String[8];
               ClientSettings.selectedSlot = 0;
            }

            client.loginStep = 0;
            Bounds.label = "";
            ChatState.titleVisible = true;
            ChatState.chatOpen = false;
            StateConstants.enterLoginScreen((byte)-24);
            FlaggedRecord.clearCache((byte)-102);
            ScriptOpcodes3.inputHandler.sendHandshake(false, (byte)20);
            Session.titleActive = true;
            // Half of the width left over after 765 pixels. For example, a game width of 1000
            // gives (1000-765)/2 = 117. This offset feeds the panel and centre positions that the
            // draw calls use.
            int centerOffset = (GameShell.gameWidth * -250679513 - 765) / 2;
            ClientSettings.panelX = 1958836289 * centerOffset;
            ClientSettings.centerX = centerOffset * 836127527 + 1394035910;
            CreatedCountHolder.loginBoxCenterX = ClientSettings.centerX * 800611273 + 2078836684;
            LinkedNode.titleImage.draw(ClientSettings.panelX * -558458943, 0);
            MayaStore.titleAltImage.draw(382 + ClientSettings.panelX * -558458943, 0);
            // Centres StringSplitter.shared on the right-hand image's x position, 382 pixels past
            // the panel, at y 18.
            Layout.drawClipped(StringSplitter.shared, 382 + ClientSettings.panelX * -558458943 - StringSplitter.shared.width / 2, 18);
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "co.aj(" + ')');
      }
   }

   /**
    * Only objects in the tile list at [height][x][y] are searched. The tile is passed to
    * SessionHelper.sendCommand whenever that list exists, even if no object matched.
    */
   public static void setLocAppearance(int height, int x, int y, int objectId, int objectType, short value, int valueSlot, short auxValue, int auxValueSlot, int counter, byte guard) {
      try {
         NodeDeque2 objects = OverlayDefinition.colorTable.tileObjects[height][x][y];
         if (objects != null) {
            SceneObject placedObject = (SceneObject)NodeDeque2.takeForward(objects);

            while (null != placedObject) {
               // Only the low 15 bits of objectId are compared. For example, 32769 matches a
               // stored id of 1.
               if (placedObject.objectId * 2128121917 == (objectId & 32767)) {
                  if (guard == 0) {
                     throw new IllegalStateException();
                  }

                  if (objectType == -783328143 * placedObject.type) {
                     InputState existingState = placedObject.getState((byte)26);
                     Object state = existingState;
                     // An object with no state gets a fresh InputState built from objectId. It is
                     // stored back even if no field below changes.
                     if (null == existingState) {
                        state = new InputState(objectId);
                     }

                     // A value is written only when the state reports dirty and valueSlot lies in
                     // 0..values.length-1. An out-of-range slot is ignored, not an error.
                     if (InputState.isDirty((InputState)state, (byte)24) && valueSlot > -1 && valueSlot < ((InputState)state).values.length) {
                        ((InputState)state).values[valueSlot] = value;
                     }

                     if (((InputState)state).isFlagged(1251576803) && auxValueSlot > -1 && auxValueSlot < ((InputState)state).extras.length) {
                        ((InputState)state).extras[auxValueSlot] = auxValue;
                     }

                     // Any counter of zero or more replaces the stored counter and clears the
                     // handler, while -1 leaves both alone.
                     if (counter > -1) {
                        ((InputState)state).counter = counter * 406964307;
                        ((InputState)state).handler = null;
                     }

                     placedObject.setState((InputState)state, -1190605996);
                     // Only the first object that matches both id and type is updated.
                     break;
                  }
               }

               placedObject = (SceneObject)NodeDeque2.nextForward(objects);
            }

            SessionHelper.sendCommand(height, x, y, 1553232942);
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "co.ka(" + ')');
      }
   }

   // Runs one of the widget's value scripts: each opcode yields an operand that is
   // combined into the result; opcodes 15-17 pick subtraction, division or multiplication
   // for the next operand, otherwise it is added.
   public static final int computeVarValue(CacheStore widget, int scriptIndex, int guard) {
      try {
         int[][] scripts = widget.scripts;
         // Returns -2 for a widget without scripts or an index past the end. Any exception inside
         // the program, such as an index out of range, gives -1. For example, the program
         // [20,5,16,20,2,0] adds 5, chooses division, divides 5 by 2 and returns 2.
         if (scripts == null) {
            return -2;
         } else if (guard != -1769195292) {
            throw new IllegalStateException();
         } else if (scriptIndex >= scripts.length) {
            return -2;
         } else {
            try {
               int[] program = scripts[scriptIndex];
               int cursor = 0;
               int result = 0;
               int operator = 0;

               while(true) {
                  // Opcode 0 ends the program and returns the running result. A program without a
                  // 0 runs past its end and yields -1 through the catch.
                  int opcode = program[cursor++];
                  if (opcode == 0) {
                     return result;
                  }

                  int operand = 0;
                  if (1 == opcode) {
                     operand = client.varValues[program[cursor++]];
                  }

                  if (2 == opcode) {
                     operand = client.skillLevels[program[cursor++]];
                  }

                  if (opcode == 3) {
                     operand = client.skillBoosts[program[cursor++]];
                  }

                  int componentId;
                  CacheStore referenceWidget;
                  if (opcode == 4) {
                     // Two words form the component id: the first is shifted into the high 16
                     // bits. For example, 12 and 3 give 786435.
                     componentId = program[cursor++] << 16;
                     componentId += program[cursor++];
                     referenceWidget = Cache.modelCache.getModel(componentId, (byte)-57);
                     int componentIndex = program[cursor++];
                     // The item definition lookup (as EdgeFlags' item opcodes); collision is its
                     // members flag (script opcode 4207, part 002's ItemDefinition.membersOnly).
                     if (-1 != componentIndex && (!Blender.getDefinition(componentIndex, -2137445102).collision || client.membersMode)) {
                        // Child ids are stored one above the item id, so each slot holding
                        // componentIndex+1 adds its value to the operand.
                        for(int i = 0; i < referenceWidget.childIds.length; ++i) {
                           if (referenceWidget.childIds[i] == componentIndex + 1) {
                              operand += referenceWidget.childValues[i];
                           }
                        }
                     }
                  }

                  if (5 == opcode) {
                     operand = BitPacker.bitData[program[cursor++]];
                  }

                  if (6 == opcode) {
                     // The xp table index is the skill level minus one. A level of 0 reads index
                     // -1 and makes the script return -1.
                     operand = GameTables.xpTable[client.skillLevels[program[cursor++]] - 1];
                  }

                  if (opcode == 7) {
                     // Scales the value by 100/46875 with integer division. For example, 93750
                     // gives 200.
                     operand = BitPacker.bitData[program[cursor++]] * 100 / 46875;
                  }

                  if (8 == opcode) {
                     operand = OwnerNode.localPlayer.combatLevel * -569942195;
                  }

                  int count;
                  if (opcode == 9) {
                     // Adds the levels of the first 25 skills whose enabledFlags entry is set.
                     for(count = 0; count < 25; ++count) {
                        if (GameTables.enabledFlags[count]) {
                           operand += client.skillLevels[count];
                        }
                     }
                  }

                  if (10 == opcode) {
                     componentId = program[cursor++] << 16;
                     componentId += program[cursor++];
                     referenceWidget = Cache.modelCache.getModel(componentId, (byte)-82);
                     count = program[cursor++];
                     if (-1 != count && (!Blender.getDefinition(count, -2123961458).collision || client.membersMode)) {
                        for(int i = 0; i < referenceWidget.childIds.length; ++i) {
                           if (referenceWidget.childIds[i] == count + 1) {
                              // Yields 999999999 as soon as any child slot holds the item, instead
                              // of a sum.
                              operand = 999999999;
                              break;
                           }
                        }
                     }
                  }

                  if (11 == opcode) {
                     operand = 1650076865 * client.xpTotal;
                  }

                  if (opcode == 12) {
                     operand = -1129974461 * client.levelTotal;
                  }

                  if (13 == opcode) {
                     componentId = BitPacker.bitData[program[cursor++]];
                     int bitIndex = program[cursor++];
                     // Tests one bit. For example, value 5 with bitIndex 2 gives 1, and with
                     // bitIndex 1 gives 0.
                     operand = (componentId & 1 << bitIndex) != 0 ? 1 : 0;
                  }

                  if (opcode == 14) {
                     int varpId = program[cursor++];
                     operand = ScriptOpcodes.lookupPackedValue(varpId, -51383257);
                  }

                  count = 0;
                  if (opcode == 15) {
                     count = 1;
                  }

                  if (opcode == 16) {
                     count = 2;
                  }

                  if (opcode == 17) {
                     count = 3;
                  }

                  if (18 == opcode) {
                     // Adds the scene base to the local player's position shifted right by 7.
                     // Opcode 19 does the same for y.
                     operand = OverlayDefinition.colorTable.baseX * -714035305 + (OwnerNode.localPlayer.x * 1601824715 >> 7);
                  }

                  if (opcode == 19) {
                     operand = OverlayDefinition.colorTable.baseY * 1634749657 + (OwnerNode.localPlayer.y * -1516248195 >> 7);
                  }

                  if (opcode == 20) {
                     operand = program[cursor++];
                  }

                  // Operator opcodes only set the operator for the next operand and change nothing
                  // else. An unknown opcode adds an operand of 0 and resets the operator to
                  // addition. Division by a zero operand is skipped and leaves result unchanged.
                  if (count == 0) {
                     if (operator == 0) {
                        result += operand;
                     }

                     if (operator == 1) {
                        result -= operand;
                     }

                     if (2 == operator && operand != 0) {
                        result /= operand;
                     }

                     if (operator == 3) {
                        result *= operand;
                     }

                     operator = 0;
                  } else {
                     operator = count;
                  }
               }
            } catch (Exception e) {
               return -1;
            }
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "co.mw(" + ')');
      }
   }
}
