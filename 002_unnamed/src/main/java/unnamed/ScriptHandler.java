/*
 * Defines an abstract handler base whose subclasses fill in five buffer operations, plus two
 * static helpers. executeScriptCommand reads from the ScriptState string and int stacks in a set
 * order: a listener signature, optional trigger ids, typed arguments and then a leading int. It
 * stores the resulting array on a widget field or script frame chosen by opcode. packTileIndex
 * stands apart from that path and folds three ints into one, scaling x down according to y before
 * packing. Both methods pass any RuntimeException through Errors.wrap with a fixed tag and throw
 * the result.
 */
package unnamed;

public abstract class ScriptHandler extends LinkedNode {
   static final int NINE_SLOT = 9;
   static final int FIFTY_THREE_SLOT = 53;
   static final int SHIFT_FOUR = 4;
   /**
    * Equals 1 << 24.
    */
   public static final int BIT_24_FLAG = 16777216;
   public static final int NONE_VALUE = 0;

   /**
    * Package-private, so only classes in package unnamed can subclass this type.
    */
   ScriptHandler() {
   }

   /**
    * Subclasses must implement all five abstract operations: two take a Buffer2 and three take an
    * OutputBuffer.
    */
   abstract void drawLayer(Buffer2 buffer, short flag);

   abstract void renderSurface(Buffer2 buffer);

   abstract void processInput(OutputBuffer buffer);

   abstract void updateSprite(OutputBuffer buffer, byte flag);

   abstract void releaseSprite(OutputBuffer buffer);

   /**
    * Pops a listener signature and its arguments from the script stacks and stores them on a widget.
    *
    * @param opcode the script opcode; opcodes from 2000 read the target widget id from the stack
    * @param script the running script
    * @param isWidgetScript whether the active widget is the target
    * @param dummy4 guard value
    * @return 1 if the opcode was handled, 2 otherwise
    */
   static int executeScriptCommand(int opcode, ScriptDefinition script, boolean isWidgetScript, int dummy4) {
      try {
         Widget widget;
         // Opcodes at or above 2000 name their widget explicitly. The widget id comes off the int
         // stack first, and the opcode is shifted down by 1000 so both ranges share the dispatch
         // below; for example, 2407 becomes 1407.
         if (opcode >= 2000) {
            // Each dummy4 check in this method throws when dummy4 is at or below -102657214, so
            // callers must pass a larger value.
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            opcode -= 1000;
            int widgetId = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
            widget = Buffer2.findWidget(widgetId, (byte) 13);
         } else {
            // Below 2000 no id is read; the flag chooses between ScriptState.targetWidget and
            // SceneType.current.
            if (isWidgetScript) {
               if (dummy4 <= -102657214) {
                  throw new IllegalStateException();
               }

               widget = ScriptState.targetWidget;
            } else {
               widget = SceneType.current;
            }
         }
         // The signature is taken from the string stack before any trigger or argument values, so
         // the script must push it after them.
         String signature = ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649];
         int[] triggers = null;
         if (signature.length() > 0) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            // A trailing 'Y' means a list of trigger ids precedes the arguments
            if (signature.charAt(signature.length() - 1) == 'Y') {
               if (dummy4 <= -102657214) {
                  throw new IllegalStateException();
               }

               // The trigger count sits above the trigger ids. A count of zero or less reads no
               // ids and leaves triggers null.
               int triggerCount = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
               if (triggerCount > 0) {
                  if (dummy4 <= -102657214) {
                     throw new IllegalStateException();
                  }

                  triggers = new int[triggerCount];
                  int index = triggers.length;

                  // Fills from the last slot down, so the value read first lands at the highest
                  // index and the array keeps the order in which the script pushed the ids.
                  while (true) {
                     --index;
                     if (index < 0) {
                        break;
                     }

                     triggers[index] = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                  }
               }

               // The trailing 'Y' is dropped so only argument type letters remain for the loop
               // below.
               signature = signature.substring(0, signature.length() - 1);
            }
         }

         // Slot 0 is reserved for the leading int read after the typed arguments; slots 1 to n
         // match the signature letters in order.
         Object[] objectArgs = new Object[signature.length() + 1];

         // Walks the signature backwards because the last argument is on top of the stacks. For
         // example, signature "is" reads a string into slot 2 and then an int into slot 1. Any
         // letter other than 's' is read from the int stack.
         for(int i = objectArgs.length - 1; i >= 1; --i) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            if(signature.charAt(i - 1) == 's') {
               if (dummy4 <= -102657214) {
                  throw new IllegalStateException();
               }

               objectArgs[i] = ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649];
            } else {
               objectArgs[i] = new Integer(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699]);
            }
         }

         // This int is read even when the signature is empty. A value of -1 replaces the whole
         // array with null, so the field chosen below is cleared.
         int firstArg = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
         if(firstArg != -1) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            objectArgs[0] = new Integer(firstArg);
         } else {
            objectArgs = null;
         }

         if (1400 == opcode) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1400 = objectArgs;
         } else if (1401 == opcode) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1401 = objectArgs;
         } else if (opcode == 1402) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1402 = objectArgs;
         } else if (1403 == opcode) {
            widget.listener1403 = objectArgs;
         } else if (opcode == 1404) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1404 = objectArgs;
         } else if (1405 == opcode) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1405 = objectArgs;
         } else if (1406 == opcode) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1406 = objectArgs;
         } else if (opcode == 1407) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            // Only opcodes 1407, 1414 and 1415 also store the trigger ids, and those ids may be
            // null.
            widget.onVarTransmit = objectArgs;
            widget.varTransmitTriggers = triggers;
         } else if (1408 == opcode) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1408 = objectArgs;
         } else if (1409 == opcode) {
            widget.listener1409 = objectArgs;
         } else if (1410 == opcode) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1410 = objectArgs;
         } else if (opcode == 1411) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1411 = objectArgs;
         } else if (opcode == 1412) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1412 = objectArgs;
         } else if (1414 == opcode) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.onInvTransmit = objectArgs;
            widget.invTransmitTriggers = triggers;
         } else if (1415 == opcode) {
            widget.onStatTransmit = objectArgs;
            widget.statTransmitTriggers = triggers;
         } else if (opcode == 1416) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1416 = objectArgs;
         } else if (1417 == opcode) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1417 = objectArgs;
         } else if (opcode == 1418) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1418 = objectArgs;
         } else if (opcode == 1419) {
            widget.listener1419 = objectArgs;
         } else if (1420 == opcode) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1420 = objectArgs;
         } else if (opcode == 1421) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1421 = objectArgs;
         } else if (1422 == opcode) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1422 = objectArgs;
         } else if (1423 == opcode) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1423 = objectArgs;
         } else if (opcode == 1424) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1424 = objectArgs;
         } else if (1425 == opcode) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1425 = objectArgs;
         } else if (opcode == 1426) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1426 = objectArgs;
         } else if (opcode == 1427) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1427 = objectArgs;
         } else if (1428 == opcode) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1428 = objectArgs;
         } else if (opcode == 1429) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1429 = objectArgs;
         } else if (opcode == 1430) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1430 = objectArgs;
         } else if (1431 == opcode) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1431 = objectArgs;
         } else if (opcode == 1434) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1434 = objectArgs;
         } else if (1435 == opcode) {
            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            widget.listener1435 = objectArgs;
         } else {
            // Opcodes 1413, 1432 and 1433, and any opcode below 1400 or above 1439, return 2 here.
            // By this point the signature, triggers, arguments and leading int have already been
            // taken from the stacks.
            if (opcode < 1436) {
               return 2;
            }

            if (dummy4 <= -102657214) {
               throw new IllegalStateException();
            }

            if (opcode > 1439) {
               return 2;
            }

            // For 1436 to 1439 the array goes to the widget's script frame. If there is no frame,
            // nothing is stored, but the widget is still marked and 1 is returned.
            ScriptFrame frame = widget.getScriptFrame(1351232478);
            if (frame != null) {
               if (dummy4 <= -102657214) {
                  throw new IllegalStateException();
               }

               if (opcode == 1436) {
                  if (dummy4 <= -102657214) {
                     throw new IllegalStateException();
                  }

                  frame.globalObjects = objectArgs;
               } else if (opcode == 1437) {
                  if (dummy4 <= -102657214) {
                     throw new IllegalStateException();
                  }

                  frame.stackObjects = objectArgs;
               } else if (1438 == opcode) {
                  frame.localObjects = objectArgs;
               } else if (1439 == opcode) {
                  if (dummy4 <= -102657214) {
                     throw new IllegalStateException();
                  }

                  frame.arrayObjects = objectArgs;
               }
            }
         }

         // Set for every handled opcode, including when objectArgs is null.
         widget.hasListener = true;
         return 1;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, new StringBuilder().append("ej.r(").append(')').toString());
      }
   }

   // Packs the three components into one int, halving x as y grows past each threshold
   static final int packTileIndex(int z, int x, int y, byte dummy4) {
      int high;
      int low;
      try {
         // The thresholds add up. For y=200 the first two tests pass, so x is divided by 4; any y
         // above 243 divides x by 16. Integer division truncates toward zero.
         if(y > 179) {
            // Every dummy4 check in this method throws only when dummy4 is exactly 0.
            if (dummy4 == 0) {
               throw new IllegalStateException();
            }

            x /= 2;
         }

         if(y > 192) {
            if (dummy4 == 0) {
               throw new IllegalStateException();
            }

            x /= 2;
         }

         if(y > 217) {
            if (dummy4 == 0) {
               throw new IllegalStateException();
            }

            x /= 2;
         }

         if(y > 243) {
            if (dummy4 == 0) {
               throw new IllegalStateException();
            }

            x /= 2;
         }

         // Worked example with z=8, x=640, y=200: x becomes 160, high = (5 << 7) + (2 << 10) = 640
         // + 2048 = 2688, low = 100, and the returned value is 2788.
         high = (x / 32 << 7) + (z / 4 << 10);
         low = y / 2;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, new StringBuilder().append("ej.u(").append(')').toString());
      }

      return high + low;
   }
}
