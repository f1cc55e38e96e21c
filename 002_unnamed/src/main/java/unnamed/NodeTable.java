/*
 * Holds an array of SceneTree nodes read from a Buffer2, links each node to a parent chosen by
 * index, and hosts two static script-opcode handlers that work on the shared int and string
 * stacks. The constructor reads a seed and then the nodes in array order, and resolves parent
 * links only after every node exists. The write methods hand each node and its position to a
 * NodeProcessor, optionally filtered by a boolean mask. The opcode handlers return 1 when they
 * recognise an opcode and 2 otherwise. They share CharTools.stackPointer, Counters.stringSize,
 * ScriptState and client fields with the rest of the program.
 */
package unnamed;

public class NodeTable {
   static final boolean verbose = false;

   /**
    * Array order is the order the nodes were read from the buffer; a node's key, once multiplied
    * out, is a position in this array.
    */
   SceneTree[] nodes;
   /**
    * Stored as the buffer int multiplied by 645190447; the constructor multiplies it again by
    * 968840143 before handing it to each node.
    */
   int seed;

   static int[] scratch;

   /**
    * Handles only opcode 5630, by setting client.logoutTimer and returning 1. Any other opcode
    * returns 2 with nothing changed.
    */
   static int runScriptOpEarly(int opcode, ScriptDefinition script, boolean primary, short marker) {
      if(opcode == 5630) {
         try {
            client.logoutTimer = -480290314;
            return 1;
         } catch (RuntimeException e) {
            throw Errors.wrap(e, "hk.ay(" + ')');
         }
      }
      return 2;
   }

   // Handles the script opcodes 3100-3189; returns 1 when the opcode was handled, 2 otherwise.
   static int runScriptOp(int opcode, ScriptDefinition script, boolean primary, int check) {
      // flag starts at 0 and a branch sets it to 1 at most once. Branches that turn it into a
      // boolean treat only a script value of exactly 1 as true, so 0, 2 or -1 all give false.
      int flag = 0;
      try {
         if(opcode == 3100) {
            // Most branches throw IllegalStateException when check is not 1299309656. Some, such
            // as 3107, 3124 and 3182, never test it, and others such as 3110 test it only on the
            // path that sets flag.
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            // Takes one string operand and passes it to ChatMessages.addMessage, with 0 and an
            // empty string as the first two arguments.
            ChatMessages.addMessage(0, "", ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649], -759317911);
            return 1;
         }
         if(opcode == 3101) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            // The step 16896406 is twice the single-value step 8448203. After the move, the two
            // adjacent slots are read from the new position, lower slot first, and passed as the
            // two ints.
            CharTools.stackPointer -= -16896406;
            GraphicsObjectImpl.setAnimationOn(HeaderBuilder.sharedClient, ScriptState.intStack[CharTools.stackPointer * -992361699], ScriptState.intStack[CharTools.stackPointer * -992361699 + 1], (byte)4);
            return 1;
         }
         if(opcode == 3103) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            // When ScriptStack.locked is set, the opcode still counts as handled but leaves
            // ScriptStack.requested alone.
            if(!ScriptStack.locked) {
               if(check != 1299309656) {
                  throw new IllegalStateException();
               }
               ScriptStack.requested = true;
            }
            return 1;
         }
         if(opcode == 3104) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            String text = ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649];
            // When TextHelper.isDecimalInt returns false, flag stays 0, so the packet carries 0
            // rather than failing on the parse.
            if(TextHelper.isDecimalInt(text)) {
               if(check != 1299309656) {
                  throw new IllegalStateException();
               }
               flag = TextHelper.parseIntValue(text);
            }
            // Packet branches all follow the same order: create the packet with the writer's
            // session keys, write the operands into its buffer, then queue it on
            // client.packetWriter.
            PacketHolder packet = PacketFactory.createPacket(ClientPacket.resumeCountDialog, client.packetWriter.sessionKeys, -1051914583);
            packet.buffer.writeInt(flag, 1868945405);
            client.packetWriter.queuePacket(packet, (byte)35);
            return 1;
         }
         if(opcode == 3105) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            String text = ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649];
            PacketHolder packet = PacketFactory.createPacket(Opcodes.stringInput, client.packetWriter.sessionKeys, -2025064134);
            // The length byte is one more than the string's character count, written before the
            // string; a 3-character string gives 4. 3106 uses the same layout.
            packet.buffer.writeByte(text.length() + 1, (short)7990);
            packet.buffer.writeString(text, (byte)3);
            client.packetWriter.queuePacket(packet, (byte)35);
            return 1;
         }
         if(opcode == 3106) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            String text = ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649];
            PacketHolder packet = PacketFactory.createPacket(Opcodes.textInput, client.packetWriter.sessionKeys, -1657359643);
            packet.buffer.writeByte(text.length() + 1, (short)15472);
            packet.buffer.writeString(text, (byte)69);
            client.packetWriter.queuePacket(packet, (byte)35);
            return 1;
         }
         if(opcode == 3107) {
            // Java evaluates arguments left to right, so the int operand is taken before the
            // string, and both stacks move before sendPlayerOption runs.
            WorldMapIcon.sendPlayerOption(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699], ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649], (byte)-90);
            return 1;
         }
         if(opcode == 3108) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            // The step 25344609 is three times 8448203. Slots 0 and 1 are the coordinates and slot
            // 2 is a widget id resolved through Buffer2.findWidget before the drag begins.
            CharTools.stackPointer -= -25344609;
            int x = ScriptState.intStack[CharTools.stackPointer * -992361699];
            int y = ScriptState.intStack[CharTools.stackPointer * -992361699 + 1];
            AltComparator.beginWidgetDrag(Buffer2.findWidget(ScriptState.intStack[CharTools.stackPointer * -992361699 + 2], (byte)-43), x, y, -331022637);
            return 1;
         }
         if(opcode == 3109) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            CharTools.stackPointer -= -16896406;
            int x = ScriptState.intStack[CharTools.stackPointer * -992361699];
            int y = ScriptState.intStack[CharTools.stackPointer * -992361699 + 1];
            // primary chooses between the script's component and SceneType.current, the same
            // choice 3140 makes.
            AltComparator.beginWidgetDrag(primary ? ScriptState.targetWidget : SceneType.current, x, y, -251282606);
            return 1;
         }
         if(opcode == 3110) {
            // A value of 1 sets AsyncLoader.initialized to true and any other value sets it to
            // false; the flag is always overwritten.
            if(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1) {
               if(check != 1299309656) {
                  throw new IllegalStateException();
               }
               flag = 1;
            }
            AsyncLoader.initialized = flag != 0;
            return 1;
         }
         if(opcode == 3111) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            int[] ints = ScriptState.intStack;
            // The target slot is computed before preferences are queried. The step has the
            // opposite sign from a read, and the result goes into the slot just below the new
            // pointer.
            int slot = (CharTools.stackPointer -= 8448203) * -992361699 - 1;
            if(client.preferences.roofsHidden((short)180)) {
               if(check != 1299309656) {
                  throw new IllegalStateException();
               }
               flag = 1;
            }
            ints[slot] = flag;
            return 1;
         }
         if(opcode == 3112) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            // flag is still 0 at this point, so the argument is true exactly when the operand is
            // 1.
            client.preferences.setRoofsHidden(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1 ? true : flag != 0, (byte)-109);
            return 1;
         }
         if(opcode == 3113) {
            // The string operand is read before the int. The int selects the second argument to
            // openUrl, while "openjs" and false are fixed.
            String text = ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649];
            boolean enabled;
            if(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1) {
               if(check != 1299309656) {
                  throw new IllegalStateException();
               }
               enabled = true;
            } else {
               enabled = false;
            }
            UrlLauncherUtil.openUrl(text, enabled, "openjs", false, 2060637862);
            return 1;
         }
         if(opcode == 3115) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            int value = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
            PacketHolder packet = PacketFactory.createPacket(ClientPacket.resumeObjDialog, client.packetWriter.sessionKeys, -1193322931);
            // The operand is written as a short, so only the low 16 bits of the script value reach
            // the packet.
            packet.buffer.writeShort(value, (byte)119);
            client.packetWriter.queuePacket(packet, (byte)35);
            return 1;
         }
         if(opcode == 3116) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            int value = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
            // A double string step (606712818 = 2 × 303356409) takes both strings at once, after
            // the int was taken.
            Counters.stringSize -= 606712818;
            String first = ScriptState.stringStack[Counters.stringSize * 70424649];
            String second = ScriptState.stringStack[Counters.stringSize * 70424649 + 1];
            // A string longer than 500 characters ends the opcode as handled without sending
            // anything, and the operands stay consumed.
            if(first.length() > 500) {
               if(check != 1299309656) {
                  throw new IllegalStateException();
               }
               return 1;
            }
            if(second.length() > 500) {
               return 1;
            }
            PacketHolder packet = PacketFactory.createPacket(Opcodes.report, client.packetWriter.sessionKeys, -2119536540);
            // The leading short is the measured length of both strings plus one; measured lengths
            // 10 and 20 give 31. The strings are written second-first, and the int comes last.
            packet.buffer.writeShort(MarkupText.measureLength(first, (byte)2) + 1 + MarkupText.measureLength(second, (byte)2), (byte)25);
            packet.buffer.writeString(second, (byte)64);
            packet.buffer.writeString(first, (byte)62);
            packet.buffer.writeValue(value, (byte)58);
            client.packetWriter.queuePacket(packet, (byte)35);
            return 1;
         }
         if(opcode == 3117) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            if(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1) {
               if(check != 1299309656) {
                  throw new IllegalStateException();
               }
               flag = 1;
            }
            client.altMode = flag != 0;
            return 1;
         }
         if(opcode == 3118) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            if(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1) {
               if(check != 1299309656) {
                  throw new IllegalStateException();
               }
               flag = 1;
            }
            client.hintsEnabled = flag != 0;
            return 1;
         }
         if(opcode == 3119) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            if(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1) {
               if(check != 1299309656) {
                  throw new IllegalStateException();
               }
               flag = 1;
            }
            client.detailEnabled = flag != 0;
            return 1;
         }
         if(opcode == 3120) {
            if(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1) {
               if(check != 1299309656) {
                  throw new IllegalStateException();
               }
               // The stored value is multiplied by 732439465, bit 1 is set or cleared, and the
               // result is multiplied by 119222425 before storing. 3121, 3122 and 3123 do the same
               // for bits 2, 4 and 8.
               client.flags = (client.flags * 732439465 | 1) * 119222425;
            } else {
               client.flags = (client.flags * 732439465 & ~1) * 119222425;
            }
            return 1;
         }
         if(opcode == 3121) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            if(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1) {
               if(check != 1299309656) {
                  throw new IllegalStateException();
               }
               client.flags = (client.flags * 732439465 | 2) * 119222425;
            } else {
               client.flags = (client.flags * 732439465 & ~2) * 119222425;
            }
            return 1;
         }
         if(opcode == 3122) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            if(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1) {
               client.flags = (client.flags * 732439465 | 4) * 119222425;
            } else {
               client.flags = (client.flags * 732439465 & ~4) * 119222425;
            }
            return 1;
         }
         if(opcode == 3123) {
            if(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1) {
               if(check != 1299309656) {
                  throw new IllegalStateException();
               }
               client.flags = (client.flags * 732439465 | 8) * 119222425;
            } else {
               client.flags = (client.flags * 732439465 & ~8) * 119222425;
            }
            return 1;
         }
         if(opcode == 3124) {
            // Stores 0 directly without the multiply steps. Zero times either constant is zero, so
            // this clears all four bits set by 3120-3123 at once.
            client.flags = 0;
            return 1;
         }
         if(opcode == 3125) {
            if(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1) {
               if(check != 1299309656) {
                  throw new IllegalStateException();
               }
               flag = 1;
            }
            client.labelsEnabled = flag != 0;
            return 1;
         }
         if(opcode == 3126) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            if(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1) {
               if(check != 1299309656) {
                  throw new IllegalStateException();
               }
               flag = 1;
            }
            client.highlightsEnabled = flag != 0;
            return 1;
         }
         if(opcode == 3127) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            if(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1) {
               if(check != 1299309656) {
                  throw new IllegalStateException();
               }
               flag = 1;
            }
            ClientSettings.apply(flag != 0, (byte)-13);
            return 1;
         }
         if(opcode == 3128) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            // Adds 1 when QueueDrainer.isClientEnabled returns true and 0 otherwise.
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = QueueDrainer.isClientEnabled((byte)-97) ? 1 : 0;
            return 1;
         }
         if(opcode == 3129) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            CharTools.stackPointer -= -16896406;
            // Both coordinates are read from adjacent slots and stored scaled by their own
            // constants, X by 850633261 and Y by 293972501.
            client.anchorX = ScriptState.intStack[CharTools.stackPointer * -992361699] * 850633261;
            client.anchorY = ScriptState.intStack[CharTools.stackPointer * -992361699 + 1] * 293972501;
            return 1;
         }
         if(opcode == 3130) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            // Discards two int operands with no other effect; 3135, 3157 and 3166's first move use
            // the same step.
            CharTools.stackPointer -= -16896406;
            return 1;
         }
         if(opcode == 3131) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            // Discards one int operand with no other effect, as 3133, 3172 and 3174 do.
            CharTools.stackPointer -= -8448203;
            return 1;
         }
         if(opcode == 3132) {
            // Adds two results in order, the view width and then Canvas.height, each multiplied by
            // its own constant before it is stored.
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = client.viewWidth * 949672115;
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = Canvas.height * -1659069287;
            return 1;
         }
         if(opcode == 3133) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            CharTools.stackPointer -= -8448203;
            return 1;
         }
         if(opcode == 3134) {
            // Recognised but does nothing and touches no stack, as 3145, 3148, 3156, 3169, 3176,
            // 3177 and 3179 also do.
            return 1;
         }
         if(opcode == 3135) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            CharTools.stackPointer -= -16896406;
            return 1;
         }
         if(opcode == 3136) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            // 3136 and 3140 store the same mode constant. 3136 takes the id from the int stack and
            // scales it by 1997667035.
            client.selectionMode = 1541711627;
            client.selectionId = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] * 1997667035;
            return 1;
         }
         if(opcode == 3137) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            // Uses a different mode constant from 3136, with the id taken and scaled the same way.
            client.selectionMode = -403848014;
            client.selectionId = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] * 1997667035;
            return 1;
         }
         if(opcode == 3138) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            client.selectionMode = 0;
            return 1;
         }
         if(opcode == 3139) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            client.selectionMode = 1945559641;
            return 1;
         }
         if(opcode == 3140) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            client.selectionMode = 1541711627;
            Widget component;
            // The same primary choice as 3109 picks which widget supplies the id.
            if(primary) {
               if(check != 1299309656) {
                  throw new IllegalStateException();
               }
               component = ScriptState.targetWidget;
            } else {
               component = SceneType.current;
            }
            // The component id is multiplied by -62043185 and then by 1997667035, the same final
            // multiplier 3136 and 3137 apply to a stack value.
            client.selectionId = 1997667035 * (component.id * -62043185);
            return 1;
         }
         if(opcode == 3141) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            if(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1) {
               if(check != 1299309656) {
                  throw new IllegalStateException();
               }
               flag = 1;
            }
            client.preferences.setActive(flag != 0, (byte)2);
            return 1;
         }
         if(opcode == 3142) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            int[] ints = ScriptState.intStack;
            int slot = (CharTools.stackPointer -= 8448203) * -992361699 - 1;
            if(client.preferences.isActive((short)23019)) {
               if(check != 1299309656) {
                  throw new IllegalStateException();
               }
               flag = 1;
            }
            ints[slot] = flag;
            return 1;
         }
         if(opcode == 3143) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            if(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1) {
               if(check != 1299309656) {
                  throw new IllegalStateException();
               }
               flag = 1;
            }
            client.inputEnabled = flag != 0;
            // Turning input off also clears the preferences text with an empty string. Turning it
            // on leaves the text as it was.
            if(flag == 0) {
               if(check != 1299309656) {
                  throw new IllegalStateException();
               }
               client.preferences.setText("", -83522118);
            }
            return 1;
         }
         if(opcode == 3144) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = client.inputEnabled ? 1 : 0;
            return 1;
         }
         if(opcode == 3145) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            return 1;
         }
         if(opcode == 3146) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            int value;
            if(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1) {
               if(check != 1299309656) {
                  throw new IllegalStateException();
               }
               value = 1;
            } else {
               value = 0;
            }
            Cache options = client.preferences;
            // The operand is inverted: a value of 1 passes false to setDisabled, and 0 or any
            // other value passes true.
            if(value == 0) {
               if(check != 1299309656) {
                  throw new IllegalStateException();
               }
               flag = 1;
            }
            options.setDisabled(flag != 0, -642291381);
            return 1;
         }
         if(opcode == 3147) {
            int[] ints = ScriptState.intStack;
            int slot = (CharTools.stackPointer -= 8448203) * -992361699 - 1;
            // Reports in the same sense 3146 takes its operand: 1 when preferences are not
            // disabled and 0 when they are.
            if(client.preferences.isDisabled(1585419909)) {
               if(check != 1299309656) {
                  throw new IllegalStateException();
               }
            } else {
               flag = 1;
            }
            ints[slot] = flag;
            return 1;
         }
         if(opcode == 3148) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            return 1;
         }
         if(opcode == 3149) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            // Adds a fixed 0. 3150-3152, 3158-3160, 3170, 3171 and 3175 do the same.
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
            return 1;
         }
         if(opcode == 3150) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
            return 1;
         }
         if(opcode == 3151) {
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
            return 1;
         }
         if(opcode == 3152) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
            return 1;
         }
         if(opcode == 3153) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            // Adds Camera.loadingPercent multiplied by -1234617649 as the result.
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = Camera.loadingPercent * -1234617649;
            return 1;
         }
         if(opcode == 3154) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            // Adds the value returned by Widget2.weightedPercent as the result.
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = Widget2.weightedPercent(-16);
            return 1;
         }
         if(opcode == 3155) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            // Discards one string operand with no other effect, as 3178 and 3180 do.
            Counters.stringSize -= 303356409;
            return 1;
         }
         if(opcode == 3156) {
            return 1;
         }
         if(opcode == 3157) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            CharTools.stackPointer -= -16896406;
            return 1;
         }
         if(opcode == 3158) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
            return 1;
         }
         if(opcode == 3159) {
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
            return 1;
         }
         if(opcode == 3160) {
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
            return 1;
         }
         if(opcode == 3161) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            CharTools.stackPointer -= -8448203;
            // Discards one int operand and then adds 0 as the result; 3162, 3165 and 3173 match
            // it.
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
            return 1;
         }
         if(opcode == 3162) {
            CharTools.stackPointer -= -8448203;
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
            return 1;
         }
         if(opcode == 3163) {
            Counters.stringSize -= 303356409;
            // Discards a string operand but adds its result, 0, to the int stack.
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
            return 1;
         }
         if(opcode == 3164) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            CharTools.stackPointer -= -8448203;
            // Discards an int operand and adds an empty string to the string stack.
            ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = "";
            return 1;
         }
         if(opcode == 3165) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            CharTools.stackPointer -= -8448203;
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
            return 1;
         }
         if(opcode == 3166) {
            CharTools.stackPointer -= -16896406;
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
            return 1;
         }
         if(opcode == 3167) {
            CharTools.stackPointer -= -16896406;
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
            return 1;
         }
         if(opcode == 3168) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            CharTools.stackPointer -= -16896406;
            // Discards two int operands and then adds nine empty strings in a row.
            ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = "";
            ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = "";
            ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = "";
            ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = "";
            ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = "";
            ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = "";
            ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = "";
            ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = "";
            ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = "";
            return 1;
         }
         if(opcode == 3169) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            return 1;
         }
         if(opcode == 3170) {
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
            return 1;
         }
         if(opcode == 3171) {
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
            return 1;
         }
         if(opcode == 3172) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            CharTools.stackPointer -= -8448203;
            return 1;
         }
         if(opcode == 3173) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            CharTools.stackPointer -= -8448203;
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
            return 1;
         }
         if(opcode == 3174) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            CharTools.stackPointer -= -8448203;
            return 1;
         }
         if(opcode == 3175) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
            return 1;
         }
         if(opcode == 3176) {
            return 1;
         }
         if(opcode == 3177) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            return 1;
         }
         if(opcode == 3178) {
            Counters.stringSize -= 303356409;
            return 1;
         }
         if(opcode == 3179) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            return 1;
         }
         if(opcode == 3180) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            Counters.stringSize -= 303356409;
            return 1;
         }
         if(opcode == 3181) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            LoginScreenFire.applyBrightness(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699], (short)5494);
            return 1;
         }
         if(opcode == 3182) {
            // Adds the value returned by ValueType.randomOffset.
            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = ValueType.randomOffset(1891218900);
            return 1;
         }
         if(opcode == 3189) {
            if(check != 1299309656) {
               throw new IllegalStateException();
            }
            Updates.apply(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699], -1489138096);
            return 1;
         }
         // Opcodes 3102, 3114 and 3183-3188 reach this point, as does anything outside 3100-3189;
         // no stack has moved.
         return 2;
      } catch (RuntimeException e) {
         // Any runtime failure inside a branch is rethrown through Errors.wrap with a fixed tag,
         // even after stacks were partly moved.
         throw Errors.wrap(e, "hk.e(" + ')');
      }
   }

   SceneTree[] getNodesSafe(byte marker) {
      try {
         // Returns the live array, not a copy, so changes made through it alter this table.
         return this.nodes;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "hk.s(" + ')');
      }
   }

   void write(NodeProcessor processor, int value) {
      // Processes every node: the null mask selects each one, and the check value is below the
      // -1295610814 cut-off that writeMasked tests.
      this.writeMasked(processor, value, null, false, -1637964112);
   }

   SceneTree[] getNodes() {
      return this.nodes;
   }

   void writeAll(NodeProcessor processor, int value) {
      // Same call as write with a different check value that is still below the cut-off, so every
      // node is processed.
      this.writeMasked(processor, value, null, false, -1517468035);
   }

   // Passes each node to the processor, skipping nodes whose mask entry differs from the expected value.
   void writeMasked(NodeProcessor processor, int value, boolean[] mask, boolean expected, int check) {
      try {
         // The processor's flags are fetched once, before the loop, and the same value goes with
         // every node.
         int flags = processor.getFlags((byte)1);
         SceneTree[] list = this.getNodesSafe((byte)-24);
         int index = 0;

         for(SceneTree node : list) {
            // check must stay below -1295610814, or the loop returns before handling the first
            // node. The delegating methods pass -1637964112, -1517468035 and -1711302169, all
            // below it.
            if(check >= -1295610814) {
               return;
            }

            // Mask entries are matched by position, so a non-null mask needs at least as many
            // entries as there are nodes, or the index read throws.
            boolean selected = mask == null || mask[index] == expected;
            if(!selected) {
               if(check >= -1295610814) {
                  throw new IllegalStateException();
               }
            } else {
               if(check >= -1295610814) {
                  throw new IllegalStateException();
               }
               processor.process(value, node, index, flags, -2140393878);
            }

            // index counts every node, selected or not, so the processor always receives the
            // node's true array position.
            ++index;
         }

      } catch (RuntimeException e) {
         throw Errors.wrap(e, "hk.j(" + ')');
      }
   }

   public int size() {
      // Same value as nodeCount, length and capacity: the node array's length.
      return this.nodes.length;
   }

   public int nodeCount(byte marker) {
      try {
         // Used as the bound by getNode, findNode and getNodeChecked.
         return this.nodes.length;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "hk.w(" + ')');
      }
   }

   // Links every node that has a parent index to the node at that index.
   void linkNodes(int check) {
      try {
         SceneTree[] list = this.nodes;

         for(int index = 0; index < list.length; ++index) {
            SceneTree node = list[index];
            // A key that multiplies out negative marks a node with no parent, and its parent field
            // is left unchanged. Otherwise the product indexes the parent, and a product at or
            // past the count throws from the array read.
            if(node.key * 1091024745 >= 0) {
               // The constructor passes 1141045260, which does not match, so linking proceeds.
               // Only 1393436307 makes this throw, and only for a node that has a parent.
               if(check == 1393436307) {
                  throw new IllegalStateException();
               }

               node.parent = this.nodes[1091024745 * node.key];
            }
         }

      } catch (RuntimeException e) {
         throw Errors.wrap(e, "hk.f(" + ')');
      }
   }

   void relink() {
      // Same linking as linkNodes, without the check parameter or the exception wrapping. Running
      // it again after linking sets the same parents.
      SceneTree[] list = this.nodes;

      for(int index = 0; index < list.length; ++index) {
         SceneTree node = list[index];
         if(node.key * 1091024745 >= 0) {
            node.parent = this.nodes[1091024745 * node.key];
         }
      }

   }

   NodeTable(Buffer2 buffer, int count) {
      // A count of 0 gives an empty table. The loop then never runs, and only the seed int is read
      // from the buffer.
      this.nodes = new SceneTree[count];
      // The seed int is read first and the nodes after it, in array order, so the buffer must hold
      // them in that layout.
      this.seed = 645190447 * buffer.readInt(953878016);

      for(int index = 0; index < this.nodes.length; ++index) {
         // Every node is built from the same buffer in turn and receives the seed multiplied by
         // 968840143.
         SceneTree node = new SceneTree(968840143 * this.seed, buffer, false);
         this.nodes[index] = node;
      }

      // Links are resolved only after every node exists, so a parent key may point at a later
      // index than its child.
      this.linkNodes(1141045260);
   }

   SceneTree getNodeChecked(int index, int check) {
      try {
         // Only the upper bound is tested. An index at or past the count returns null when check
         // is -1083474755 and throws IllegalStateException for any other check; a negative index
         // goes on to the array read.
         if(index >= this.nodeCount((byte)14)) {
            if(check != -1083474755) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            return this.nodes[index];
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "hk.v(" + ')');
      }
   }

   void writeWithFlags(NodeProcessor processor, int value, int marker) {
      try {
         // Delegates with a null mask and a check below the cut-off, so every node reaches the
         // processor.
         this.writeMasked(processor, value, null, false, -1711302169);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "hk.z(" + ')');
      }
   }

   void relinkWithStride() {
      // Same linking loop as linkNodes, with no check parameter and no wrapping.
      SceneTree[] list = this.nodes;

      for(int index = 0; index < list.length; ++index) {
         SceneTree node = list[index];
         if(node.key * 1091024745 >= 0) {
            node.parent = this.nodes[1091024745 * node.key];
         }
      }

   }

   void writeNodes(NodeProcessor processor, int value, boolean[] mask, boolean expected) {
      int flags = processor.getFlags((byte)1);
      SceneTree[] list = this.getNodesSafe((byte)7);
      int index = 0;

      for(SceneTree node : list) {
         // Same selection as writeMasked without the check cut-off or the wrapping. For example,
         // mask {true, false, true} with expected true processes nodes 0 and 2 and passes those
         // positions.
         boolean selected = mask == null || mask[index] == expected;
         if(selected) {
            processor.process(value, node, index, flags, -1920538954);
         }

         ++index;
      }

   }

   SceneTree findNode(int index) {
      // Returns null for an index at or past the count instead of throwing. A negative index still
      // fails in the array read.
      return index >= this.nodeCount((byte)-35)?null:this.nodes[index];
   }

   public int length() {
      return this.nodes.length;
   }

   void writeNodesAlt(NodeProcessor processor, int value, boolean[] mask, boolean expected) {
      int flags = processor.getFlags((byte)1);
      SceneTree[] list = this.getNodesSafe((byte)-6);
      int index = 0;

      for(SceneTree node : list) {
         // Same selection and positional mask rule as writeNodes: a null mask passes every node.
         boolean selected = mask == null || mask[index] == expected;
         if(selected) {
            processor.process(value, node, index, flags, -2098838385);
         }

         ++index;
      }

   }

   SceneTree[] getNodeArray() {
      // Returns the live node array, so callers share it with this table.
      return this.nodes;
   }

   SceneTree[] getNodeTable() {
      return this.nodes;
   }

   SceneTree getNode(int index) {
      // Same bound rule as findNode: null at or past the count.
      return index >= this.nodeCount((byte)66)?null:this.nodes[index];
   }

   void linkAll() {
      // Same linking loop as linkNodes, with no check parameter and no wrapping.
      SceneTree[] list = this.nodes;

      for(int index = 0; index < list.length; ++index) {
         SceneTree node = list[index];
         if(node.key * 1091024745 >= 0) {
            node.parent = this.nodes[1091024745 * node.key];
         }
      }

   }

   public int capacity() {
      return this.nodes.length;
   }
}
