/*
 * Carries one script invocation event: source and target components, an op number, an argument
 * array, the mouse position, a typed key and a tick value; run() hands the event to
 * client.runScriptEvent. Numeric fields are kept multiplied by constants: setters such as
 * setTicks* and setOpcode store the scaled form, and getters multiply back. The fluent setSource,
 * setTarget and setOp return this same instance, casting widgets to CacheStore. Two static helpers
 * sit alongside: readSmallInt for a one-or-two-byte number and compareStrings for collation-aware
 * text comparison.
 */
package unnamed;

import net.runelite.api.ScriptEvent;
import net.runelite.api.widgets.Widget;

public class ScriptEventImpl extends ListNode implements ScriptEvent {
   CacheStore source;
   CacheStore target;
   int op;
   int secondaryOp;
   int delayTicks;
   String opbase;
   Object[] arguments;
   /**
    * The default is stored already scaled, like every value the ticks setters write.
    */
   int ticks = 833087620;
   int mouseX;
   int mouseY;
   int typedKeyChar;
   int typedKeyCode;
   boolean consumed;

   public void setSourceNode(CacheStore source) {
      this.source = source;
   }

   @Override
   public CacheStore getTarget() {
      return this.target;
   }

   public void setArguments(Object[] arguments) {
      this.arguments = arguments;
   }

   @Override
   public Object[] getArguments() {
      return this.arguments;
   }

   // Reads one or two bytes, depending on the first byte.
   public static int readSmallInt(ByteStream stream) {
      // A null stream fails here with a NullPointerException before anything is read.
      if(stream == null) {
         stream.getPosition();
      }

      int value;
      int offset;
      // Peeks at the unsigned byte at the current position without advancing, to choose between a
      // one-byte and a two-byte read.
      if((stream.data[stream.position * -1735637989] & 255) < 824591877) {
         value = ByteStream.readUByte(stream, (byte) 43);
         offset = -396630098;
      } else {
         value = stream.readUShort(821410580);
         offset = -361350226;
      }

      // The offset chosen with the read width is subtracted from the raw value.
      return value - offset;
   }

   @Override
   public int getOp() {
      return this.op * 490787829;
   }

   @Override
   public String getOpbase() {
      return this.opbase;
   }

   @Override
   public int getMouseX() {
      return this.mouseX * -792067793;
   }

   @Override
   public int getMouseY() {
      return this.mouseY * 1365531889;
   }

   /**
    * The check argument is not read; only the exception wrapping differs from setArguments.
    */
   public void setArgumentsChecked(Object[] arguments, byte check) {
      try {
         this.arguments = arguments;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "cs.ap(" + ')');
      }

   }

   @Override
   public int getTypedKeyChar() {
      return this.typedKeyChar * -457551845;
   }

   @Override
   public int getTypedKeyCode() {
      return this.typedKeyCode * 974216707;
   }

   public void setSourceNodeWithFlag(CacheStore source, int check) {
      try {
         this.source = source;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "cs.an(" + ')');
      }

   }

   @Override
   public CacheStore getSource() {
      return this.source;
   }

   // Compares two character sequences, folding accents and case as the collation mode requires.
   public static int compareStrings(CharSequence first, CharSequence second, CollationMode mode, int check) {
      try {
         int firstLength = first.length();
         int secondLength = second.length();
         int firstIndex = 0;
         char firstChar = 0;
         int secondIndex = 0;
         char secondChar = 0;

         while(true) {
            // With no pending character this equals firstIndex; a pending (nonzero) character
            // lowers it, so the sequence does not count as finished while an extra character
            // remains.
            int firstPosition = firstIndex - firstChar;
            if(firstPosition >= firstLength) {
               if(check == 1218371068) {
                  throw new IllegalStateException();
               }

               if(secondIndex - secondChar >= secondLength) {
                  if(check == 1218371068) {
                     throw new IllegalStateException();
                  }

                  // Reached only when both sequences ran out together in the folded walk, which
                  // makes them equal under folding.
                  int shortest = Math.min(firstLength, secondLength);

                  for(int offset = 0; offset < shortest; ++offset) {
                     if(check == 1218371068) {
                        throw new IllegalStateException();
                     }

                     int firstAt;
                     int secondAt;
                     // REVERSED compares from the last character backwards; other modes compare
                     // from the front, using the same offset in both sequences.
                     if(mode == CollationMode.REVERSED) {
                        if(check == 1218371068) {
                           throw new IllegalStateException();
                        }

                        firstAt = firstLength - 1 - offset;
                        secondAt = secondLength - 1 - offset;
                     } else {
                        firstAt = offset;
                        secondAt = firstAt;
                     }

                     char left = first.charAt(firstAt);
                     char right = second.charAt(secondAt);
                     if(right != left) {
                        if(check == 1218371068) {
                           throw new IllegalStateException();
                        }

                        if(Character.toUpperCase(left) != Character.toUpperCase(right)) {
                           if(check == 1218371068) {
                              throw new IllegalStateException();
                           }

                           char lowerLeft = Character.toLowerCase(left);
                           char lowerRight = Character.toLowerCase(right);
                           if(lowerLeft != lowerRight) {
                              if(check == 1218371068) {
                                 throw new IllegalStateException();
                              }

                              // Case-insensitive inequality is ranked by CharTable.foldCase of the
                              // lowercase characters.
                              return CharTable.foldCase(lowerLeft, mode, -378022068) - CharTable.foldCase(lowerRight, mode, 1982231347);
                           }
                        }
                     }
                  }

                  // Lengths can still differ here when folding produced extra characters for one
                  // side; the longer sequence sorts after the shorter.
                  int lengthDifference = firstLength - secondLength;
                  if(lengthDifference != 0) {
                     if(check == 1218371068) {
                        throw new IllegalStateException();
                     }

                     return lengthDifference;
                  }

                  // Last resort: an exact, case-sensitive pass from the front, so texts differing
                  // only in case still get a stable order.
                  for(int offset = 0; offset < shortest; ++offset) {
                     if(check == 1218371068) {
                        throw new IllegalStateException();
                     }

                     char left = first.charAt(offset);
                     char right = second.charAt(offset);
                     if(left != right) {
                        if(check == 1218371068) {
                           throw new IllegalStateException();
                        }

                        return CharTable.foldCase(left, mode, 838494617) - CharTable.foldCase(right, mode, 1503452103);
                     }
                  }

                  return 0;
               }
            }

            // The first sequence ended while the second has characters left, so the first sorts
            // before it.
            if(firstPosition >= firstLength) {
               if(check == 1218371068) {
                  throw new IllegalStateException();
               }

               return -1;
            }

            if(secondIndex - secondChar >= secondLength) {
               if(check == 1218371068) {
                  throw new IllegalStateException();
               }

               return 1;
            }

            // A new character is taken from the input only when no pending one is left from the
            // last fold.
            if(firstChar != 0) {
               if(check == 1218371068) {
                  throw new IllegalStateException();
               }
            } else {
               firstChar = first.charAt(firstIndex);
               ++firstIndex;
            }

            if(secondChar == 0) {
               secondChar = second.charAt(secondIndex);
               ++secondIndex;
            }

            // A pending character carries over into the next iteration.
            char firstNext = FrameTimer.foldLatinChar(firstChar, 1008171208);
            char secondNext = FrameTimer.foldLatinChar(secondChar, 1166020472);
            char firstFolded = CharFolder.unaccent(firstChar, mode, -888727155);
            char secondFolded = CharFolder.unaccent(secondChar, mode, -888727155);
            // Two characters count as different only if they differ both as they are and
            // uppercased; the lowercase check then catches pairs that match only in lowercase.
            if(firstFolded != secondFolded && Character.toUpperCase(firstFolded) != Character.toUpperCase(secondFolded)) {
               if(check == 1218371068) {
                  throw new IllegalStateException();
               }

               char lowerFirst = Character.toLowerCase(firstFolded);
               char lowerSecond = Character.toLowerCase(secondFolded);
               if(lowerSecond != lowerFirst) {
                  if(check == 1218371068) {
                     throw new IllegalStateException();
                  }

                  return CharTable.foldCase(lowerFirst, mode, 353667892) - CharTable.foldCase(lowerSecond, mode, 1509069072);
               }
            }

            firstChar = firstNext;
            secondChar = secondNext;
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "cs.ap(" + ')');
      }
   }

   public void setArgumentsCopy(Object[] arguments) {
      this.arguments = arguments;
   }

   public void setSourceNodeB(CacheStore source) {
      this.source = source;
   }

   public void setSourceNodeC(CacheStore source) {
      this.source = source;
   }

   public void setArgumentsPlain(Object[] arguments) {
      this.arguments = arguments;
   }

   public void setArgumentsRaw(Object[] arguments) {
      this.arguments = arguments;
   }

   public void setSourceNodeD(CacheStore source) {
      this.source = source;
   }

   /**
    * Stores the scaled form; setTicksAlt, setTicksPlain and setTicksChecked store the same value.
    */
   public void setTicksShort(int ticks) {
      this.ticks = ticks * -497652869;
   }

   public void setSourceNodeAlt(CacheStore source) {
      this.source = source;
   }

   public void setTicksAlt(int ticks) {
      this.ticks = ticks * -497652869;
   }

   public void setTicksPlain(int ticks) {
      this.ticks = ticks * -497652869;
   }

   public void setTicksChecked(int ticks, byte check) {
      int encoded = ticks * -497652869;
      try {
         this.ticks = encoded;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "cs.aj()");
      }

   }

   @Override
   public void run() {
      // Runs the event through the client, so it behaves like any other script invocation.
      client.runScriptEvent(this);
   }

   /**
    * Delegates to setOpcode and returns this same object, typed as ScriptEvent.
    */
   public ScriptEvent setOp(int op) {
      return this.setOpcode(op);
   }

   public ScriptEvent setSource(Widget widget) {
      return this.setSourceWidget(widget);
   }

   public ScriptEvent setTarget(Widget widget) {
      return this.setTargetWidget(widget);
   }

   public ScriptEventImpl setSourceWidget(Widget widget) {
      // A widget that is not a CacheStore makes this cast throw ClassCastException.
      this.source = (CacheStore)widget;
      return this;
   }

   public ScriptEventImpl setTargetWidget(Widget widget) {
      this.target = (CacheStore)widget;
      return this;
   }

   public ScriptEventImpl setOpcode(int op) {
      // Stored scaled; getOp multiplies by 490787829 to read it back.
      this.op = op * -1396244387;
      return this;
   }
}
