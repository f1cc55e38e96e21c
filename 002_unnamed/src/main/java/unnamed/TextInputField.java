/*
 * Implements an editable text field on top of a TextLayout. It keeps a caret and an anchor index
 * that together form the selection, a scroll offset into the laid-out text, a character filter,
 * and a character limit and a line limit. Caret moves compute a target index and pass it through
 * applyCaretChange or its twins into setAnchorAndCaret, which clamps the index, restarts the
 * blink, scrolls the caret into view and fires the selection listener. Edits filter input with
 * isAllowedChar, change textBuffer, trim it with updateScrollToCaret and then fire the change
 * listener. Pointer presses map view coordinates to a text index, and dragTimer with dragAnchor
 * turns repeated presses at one spot into word and then line selection, which drags then extend.
 * Clamping and trimming run only while the editing flag is set, and setFont is the method that
 * sets it.
 */
package unnamed;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

// Integer fields hold their values scaled by fixed multipliers; every read multiplies by the inverse factor.
// Most methods take a fixed check argument and throw IllegalStateException when it is wrong.
public class TextInputField {

   static final int DEFAULT_ROW_HEIGHT = 25;
   public static final int DEFAULT_HEIGHT = 86;
   /**
    * The blink methods show the caret while caretBlinkTick modulo 60 is below 30, so it is visible
    * for 30 ticks and hidden for 30. They compare against the literals 30 and 60, not against this
    * constant.
    */
   static final int BLINK_HALF_PERIOD = 30;
   static SpriteImage[] sprites;
   public static final int SELECTION_NONE = 0;
   /**
    * The filter modes that isAllowedChar switches on: 0 accepts every character, and 1 to 3 defer
    * to helper predicates in other classes. Mode 4, digits plus a few letters, has no named
    * constant here.
    */
   static final int FILTER_ANY = 0;
   public static final String DATE_NOT_VALID = "Date not valid.";
   static final int BLINK_ON_TICKS = 30;
   /**
    * The drag modes that mouseDragged and its twins switch on: 0 moves only the caret, DRAG_WORD
    * snaps both ends to whole words and DRAG_LINE snaps them to whole lines.
    */
   static final int DRAG_LINE = 2;
   public static final int PAD_X = 17;
   static final int FILTER_LETTERS = 2;
   static final int DRAG_WORD = 1;
   static final int FILTER_ALPHANUMERIC = 1;
   static final int FILTER_DIGITS = 3;
   /**
    * Fired through notifyChanged and its twins after each edit. When it is null, edits go ahead
    * silently.
    */
   Handler changeListener;
   /**
    * Fired by setAnchorAndCaret and its twins only when the anchor or the caret actually changed
    * while editing. Raw stores made outside editing never fire it.
    */
   Handler selectionListener;
   /**
    * Holds the edited text. The caret, the anchor and dragAnchor all index into it, and the upper
    * clamps use its sizeChecked, so valid indices run from 0 to the size inclusive.
    */
   TextLayout textBuffer = new TextLayout();
   /**
    * A second layout that gets the same font and wrap width as textBuffer, and the same alignment
    * in the constructor. Its text is written only by insertTextInternal, appendText and
    * setUndoText; no edit or caret method here touches it.
    */
   TextLayout undoBuffer = new TextLayout();
   /**
    * Focus can only be gained while enabled. Drags are ignored without it, and the caret blink
    * reports hidden without it.
    */
   boolean focused = false;
   boolean enabled = true;
   /**
    * Blink phase kept in the range 0 to 59 by the tick methods. Every caret move resets it to 0,
    * so the caret is drawn at once after moving.
    */
   int caretBlinkTick = 0;
   /**
    * Gate for all clamping. While it is false, setAnchorAndCaret and setScrollPosition store their
    * arguments raw, the limit check does nothing, and a pointer press acts on index 0. setFont
    * sets it, and stopEditing and its twins clear it.
    */
   boolean editing = false;
   int scrollX = 0;
   /**
    * Chosen by a press and read by the drag handlers to decide whether dragging moves a bare
    * caret, whole words or whole lines.
    */
   int dragMode = 0;
   /**
    * Holds the character filter mode that isAllowedChar switches on, not a width. The filter-mode
    * setters write it and refilter the current text.
    */
   int maxCharWidth = 0;
   /**
    * The caret as a character index into textBuffer, not a row. It is the end of the selection
    * that moves when extending.
    */
   int caretRow = 0;
   /**
    * The fixed end of the selection. It equals the caret when nothing is selected, which is what
    * hasSelectionAnchor tests.
    */
   int anchorRow = 0;
   /**
    * Index of the last plain press, or the start of the word chosen by a word press.
    * Shift-presses, repeat-press detection and word or line drags all measure from it.
    */
   int dragAnchor = 0;
   /**
    * Countdown set by each plain press and lowered one step per blink tick. While it is positive,
    * another press at dragAnchor counts as a repeat press.
    */
   int dragTimer = 0;
   /**
    * Line limit, despite its name. updateScrollToCaret cuts text whose cached line count exceeds
    * it, insertions pass it to the buffer, and the setters store a fixed default when given a
    * negative length.
    */
   int maxLength = -878427535;
   /**
    * Passed unchanged as the third argument to every textBuffer insertion. No method shown here
    * writes it after initialisation.
    */
   int selectionFlags = -1387360679;
   /**
    * Character limit, despite its name. updateScrollToCaret deletes every character from this
    * index to the end whenever the text is longer.
    */
   int selectionStart = -622121449;
   /**
    * Written by setScrollX and its twins and read back by getMarkerIndex and getMarker; no layout
    * or scroll code here uses it.
    */
   int viewWidth = 0;
   /**
    * Size of the visible window in pixels. It bounds scrolling, and together with the getIndentRaw
    * step it gives the lines per page.
    */
   int viewHeight = 0;
   /**
    * Top-left of the visible window in text coordinates. Pointer positions are shifted by these
    * before hit-testing, and setScrollPosition keeps them between 0 and the content size minus the
    * view.
    */
   int scrollOffsetX = 0;
   int scrollOffsetY = 0;


   /**
    * Gives both layouts alignment 1 so that they start out aligned alike; setAlignment and its
    * twins later change only textBuffer.
    */
   TextInputField() {
      this.textBuffer.setAlignmentChecked(1, -98802638);
      this.undoBuffer.setAlignmentChecked(1, -98802638);
   }

   /**
    * Forward delete. An active selection is removed and nothing else happens; otherwise the
    * character at the caret goes, if the caret is before the end. Example: "abc" with the caret at
    * 1 becomes "ac", and the caret lands at the index deleteCharAt returns.
    */
   public void deleteAtCaret(int check) {
      try {
         if(!this.deleteSelection(1468125730)) {
            if(check != 127602061) {
               return;
            }

            if(this.caretRow * -177271749 < this.textBuffer.sizeChecked(-1637102376)) {
               if(check != 127602061) {
                  throw new IllegalStateException();
               }

               int position = this.textBuffer.deleteCharAt(this.caretRow * -177271749, -8448203);
               // The change listener fires before the caret is repositioned, so a listener that
               // reads the caret still sees the index from before the delete.
               this.notifyChanged(754124756);
               this.setAnchorAndCaret(position, position, -1022494470);
            }
         }
      } catch (RuntimeException ex) {
         // Each wrapped method rethrows any runtime failure through Errors.wrap with a short
         // method label, so callers receive that wrapped exception rather than the original one.
         throw Errors.wrap(ex, "kp.a(" + ')');
      }
   }

   /**
    * Moves to the newline that ends the caret's line, or to the text end on the last line.
    * Example: in "ab\ncd" a caret at 0 goes to 2 and a caret at 4 goes to 5. With extend the
    * anchor stays where it is.
    */
   public void moveToLineEnd(boolean extend, int check) {
      try {
         Pair bounds = this.findLineBounds(this.caretRow * -177271749, (byte)127);
         int end = ((Integer)bounds.second).intValue();
         this.applyCaretChange(end, extend, (byte)98);
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.aa(" + ')');
      }
   }

   /**
    * Replaces any earlier change listener; passing null silences change events.
    */
   public void setChangeListener(Handler listener, int check) {
      try {
         this.changeListener = listener;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.ab(" + ')');
      }
   }

   /**
    * Keeps the caret's horizontal position and jumps to the index under the bottom edge of the
    * view. The caret's x is taken from the end point of the span 0..caret and paired with y =
    * scrollY + viewHeight, so a scroll of 40 and a view of 200 probe y 240.
    */
   public void moveDownPage(boolean extend, byte check) {
      try {
         Pair caret = this.textBuffer.getRange(0, this.caretRow * -177271749, (byte)8).endPointChecked((byte)4);
         int target = this.textBuffer.indexAt(((Integer)caret.first).intValue(), this.scrollOffsetY * 1305557139 + this.viewHeight * 1183676473, (short)-28497);
         this.applyCaretChange(target, extend, (byte)106);
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.ac(" + ')');
      }
   }

   /**
    * Scrolls down one getIndentRaw step, but no further than the point where the content height
    * reported by getCursorXChecked meets the view bottom. Example: content 500, view 200, scroll
    * 290, step 20 gives a wanted 310, capped at 300. This cap has no +1, unlike setScrollPosition.
    */
   public void clampScrollY(int check) {
      try {
         int maxScroll = Math.max(0, this.textBuffer.getCursorXChecked((byte)-120) - this.viewHeight * 1183676473);
         int step = this.textBuffer.getIndentRaw(706779204);
         int wanted = this.scrollOffsetY * 1305557139 + step;
         int scroll = Math.min(maxScroll, wanted);
         this.scrollOffsetY = scroll * 691316123;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.ad(" + ')');
      }
   }

   /**
    * Pastes only when the clipboard offers a string flavor. An empty clipboard or one with
    * non-text contents leaves the field untouched and fires nothing.
    */
   public void pasteFromClipboardChecked(Clipboard clipboard, int check) {
      try {
         Transferable contents = clipboard.getContents(null);
         if(contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            if(check != -1739927066) {
               throw new IllegalStateException();
            }

            try {
               // Disallowed characters are dropped before inserting, so pasting "a1b2" into a
               // digits-only field inserts "12".
               String text = this.filterText((String)contents.getTransferData(DataFlavor.stringFlavor), -182363535);
               // Pasting replaces a selection: the selected range is removed first, so the
               // insertion starts at the collapsed caret.
               this.deleteSelection(2022438786);
               // The insertion gets the caret, selectionFlags and the line limit. The two values
               // of the result then become the new anchor and caret.
               InsertResult inserted = this.textBuffer.insertText(text, this.caretRow * -177271749, this.selectionFlags * -246405609, this.maxLength * -1330593425, -2136642155);
               this.setAnchorAndCaret(inserted.getValue((byte)6), inserted.getValue((byte)100), -1010547490);
               // Applies the character and line limits after inserting, which may cut off the tail
               // of a long paste and pull the caret back to the new end.
               this.updateScrollToCaret((byte)65);
               this.notifyChanged(754124756);
            } catch (Exception ex) {
               System.out.println("Error pasting clipboard to InputField.");
            }
         }

      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.ae(" + ')');
      }
   }

   /**
    * Moves to the first character after the previous newline, or to 0 on the first line. Example:
    * in "ab\ncd" a caret at 5 goes to 3.
    */
   public void moveToLineStart(boolean extend, int check) {
      try {
         Pair bounds = this.findLineBounds(this.caretRow * -177271749, (byte)127);
         int start = ((Integer)bounds.first).intValue();
         this.applyCaretChange(start, extend, (byte)-52);
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.af(" + ')');
      }
   }

   /**
    * Targets sizeChecked, the index just past the last character, which is the largest index the
    * clamps allow.
    */
   public void moveToTextEnd(boolean extend, int check) {
      try {
         int end = this.textBuffer.sizeChecked(-1939400665);
         this.applyCaretChange(end, extend, (byte)-20);
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.ag(" + ')');
      }
   }

   /**
    * Scrolls up one getIndentRaw step, floored at 0: a scroll of 10 with a step of 20 gives 0, not
    * -10.
    */
   public void scrollUpBy(int check) {
      try {
         int scroll = Math.max(0, this.scrollOffsetY * 1305557139 - this.textBuffer.getIndentRaw(693496495));
         this.scrollOffsetY = scroll * 691316123;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.ah(" + ')');
      }
   }

   /**
    * Index 0 is always in range, so the setAnchorAndCaret clamp never changes this target.
    */
   public void moveToStart(boolean extend, int check) {
      try {
         this.applyCaretChange(0, extend, (byte)89);
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.ai(" + ')');
      }
   }

   /**
    * Steps back by moveCursor with -1 from a caret above 0. Unlike collapseSelection, it does not
    * collapse an existing selection to its earlier end first.
    */
   public void moveLeft(boolean extend, int check) {
      try {
         if(this.caretRow * -177271749 > 0) {
            if(check != -2057418884) {
               return;
            }

            int target = this.textBuffer.moveCursor(this.caretRow * -177271749, -1, 2001960464);
            this.applyCaretChange(target, extend, (byte)44);
         }

      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.aj(" + ')');
      }
   }

   /**
    * Copies the text between anchor and caret. When that span is empty, or its text is an empty
    * string, the clipboard is not written, so its earlier contents survive.
    */
   public void copySelection(Clipboard clipboard, byte check) {
      try {
         TextSpan span = this.textBuffer.getRange(this.anchorRow * 1303698229, this.caretRow * -177271749, (byte)8);
         if(!span.checkEmpty(1089611877)) {
            if(check <= 7) {
               throw new IllegalStateException();
            }

            String text = span.getText(-1932023743);
            if(!text.isEmpty()) {
               if(check <= 7) {
                  throw new IllegalStateException();
               }

               // Passes no clipboard owner, so the field is not notified when another program
               // later replaces the clipboard contents.
               clipboard.setContents(new StringSelection(text), null);
            }
         }

      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.ak(" + ')');
      }
   }

   /**
    * Looks at the word containing the character before the caret, so a caret already at a word
    * start jumps to the previous word. Example: in "foo bar" a caret at 4 probes index 3, which
    * gives bounds 0..3 and a target of 0; a caret at 7 probes 6 and lands on 4.
    */
   public void moveToPrevWord(boolean extend, int check) {
      try {
         if(this.caretRow * -177271749 > 0) {
            Pair bounds = this.findWordBounds(this.caretRow * -177271749 - 1, (byte)-28);
            int start = ((Integer)bounds.first).intValue();
            this.applyCaretChange(start, extend, (byte)16);
         }

      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.al(" + ')');
      }
   }

   /**
    * Returns textBuffer, the layout that edits change, not the second layout.
    */
   public TextLayout getUndoBuffer(int check) {
      try {
         return this.textBuffer;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.am(" + ')');
      }
   }

   public void setSelectionListener(Handler listener, int check) {
      try {
         this.selectionListener = listener;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.an(" + ')');
      }
   }

   /**
    * Returns the span between anchor and caret, which is the current selection rather than a line;
    * it is empty when the two are equal.
    */
   public TextSpan getCurrentLine(byte check) {
      try {
         return this.textBuffer.getRange(this.anchorRow * 1303698229, this.caretRow * -177271749, (byte)8);
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.ao(" + ')');
      }
   }

   /**
    * Moves by computeLineRow() steps of moveCursor, a page's worth, and does nothing once the
    * caret is at the end of the text.
    */
   public void moveDownLine(boolean extend, byte check) {
      try {
         if(this.caretRow * -177271749 < this.textBuffer.sizeChecked(-1925995053)) {
            if(check >= 1) {
               throw new IllegalStateException();
            }

            // Lines per page from integer division. Example: a view 200 high with a step of 20
            // gives 10, and a step of 30 gives 6.
            int lines = this.computeLineRow(9954813);
            int target = this.textBuffer.moveCursor(this.caretRow * -177271749, lines, 1249999965);
            this.applyCaretChange(target, extend, (byte)38);
         }

      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.ap(" + ')');
      }
   }

   /**
    * Updates the selection while the pointer moves. It only acts while editing and focused, and it
    * converts view coordinates to text coordinates by adding the scroll offsets before
    * hit-testing.
    */
   public void handlePointerDrag(int pointerX, int pointerY, byte check) {
      try {
         if(this.editing) {
            if(check != 50) {
               return;
            }

            if(this.isFocused(-1981913214)) {
               if(check != 50) {
                  throw new IllegalStateException();
               }

               int textX = pointerX + this.scrollOffsetX * -1081586051;
               int textY = pointerY + this.scrollOffsetY * 1305557139;
               int position = this.textBuffer.indexAt(textX, textY, (short)-15663);
               // Mode 0 keeps the anchor and moves the caret to the pointer; modes 1 and 2
               // re-expand both ends to whole words or lines around dragAnchor and the pointer.
               switch(this.dragMode * 1587046269) {
               case 0:
                  this.setAnchorAndCaret(this.anchorRow * 1303698229, position, -2054117007);
                  break;
               case 1:
                  // Example: anchor word 4..7 with the pointer in the word 0..3 selects from 7
                  // back to 0; with the pointer in 8..11 it selects 4..11.
                  this.swapRangeIfNeeded(this.findWordBounds(this.dragAnchor * 1196699783, (byte)51), this.findWordBounds(position, (byte)-61), 1686994110);
                  break;
               case 2:
                  this.swapRangeIfNeeded(this.findLineBounds(this.dragAnchor * 1196699783, (byte)127), this.findLineBounds(position, (byte)127), 2032073452);
                  break;
               default:
                  break;
               }
            }
         }

      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.aq(" + ')');
      }
   }

   /**
    * Collapses a selection to its later end when not extending. Otherwise it steps one index
    * forward, but only below the text size, so a caret at the end stays put.
    */
   public void moveRight(boolean extend, int check) {
      try {
         if(this.hasSelectionAnchor(-2076680196)) {
            if(check >= -1346915381) {
               throw new IllegalStateException();
            }

            if(!extend) {
               if(check >= -1346915381) {
                  return;
               }

               // Example: anchor 2 and caret 7, or anchor 7 and caret 2, both collapse to 7.
               this.applyCaretChange(Math.max(this.anchorRow * 1303698229, this.caretRow * -177271749), extend, (byte)-18);
               return;
            }
         }

         if(this.caretRow * -177271749 < this.textBuffer.sizeChecked(-1829292543)) {
            if(check >= -1346915381) {
               throw new IllegalStateException();
            }

            this.applyCaretChange(this.caretRow * -177271749 + 1, extend, (byte)-12);
         }

      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.ar(" + ')');
      }
   }

   /**
    * Returns the second layout, undoBuffer, whose text only the undo setters write.
    */
   public TextLayout getRedoBuffer(int check) {
      try {
         return this.undoBuffer;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.as(" + ')');
      }
   }

   /**
    * Probes the word containing the character after the caret and moves to its end, so a caret at
    * a word end skips to the end of the next word. Example: in "foo bar" a caret at 3 probes 4,
    * giving bounds 4..7 and a target of 7; a caret at 2 probes 3, the space, and stops at 3.
    */
   public void moveToNextWord(boolean extend, int check) {
      try {
         if(this.caretRow * -177271749 < this.textBuffer.sizeChecked(-1729089824)) {
            if(check == -469715178) {
               throw new IllegalStateException();
            }

            Pair bounds = this.findWordBounds(this.caretRow * -177271749 + 1, (byte)78);
            int end = ((Integer)bounds.second).intValue();
            this.applyCaretChange(end, extend, (byte)67);
         }

      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.at(" + ')');
      }
   }

   /**
    * Does nothing without a selection. Otherwise it copies first and then deletes, so the text is
    * on the clipboard before the change event fires.
    */
   public void cutSelection(Clipboard clipboard, int check) {
      try {
         if(this.hasSelectionAnchor(-1923749872)) {
            if(check <= 2100986783) {
               throw new IllegalStateException();
            }

            this.copySelection(clipboard, (byte)44);
            this.deleteSelection(1958078975);
         }

      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.au(" + ')');
      }
   }

   /**
    * Handles a pointer press. The press point becomes a text index, and the flags pick word
    * selection, shift-extension or a plain press, where repeat presses at the same index inside
    * the dragTimer window grow the selection to a word and then to a line.
    */
   public void handleMouseClick(int pointerX, int pointerY, boolean wordMode, boolean extend, int check) {
      try {
         int position;
         if(!this.editing) {
            if(check >= -166006261) {
               throw new IllegalStateException();
            }

            // Outside editing the pointer coordinates are ignored and every press acts on index 0.
            position = 0;
         } else {
            int textX = pointerX + this.scrollOffsetX * -1081586051;
            int textY = pointerY + this.scrollOffsetY * 1305557139;
            position = this.textBuffer.indexAt(textX, textY, (short)525);
         }

         // Word press with shift: both the word at dragAnchor and the word under the pointer are
         // selected whole, ordered by swapRangeIfNeeded. dragAnchor and the repeat countdown stay
         // unchanged.
         if(wordMode && extend) {
            this.dragMode = -1810855467;
            Pair word = this.findWordBounds(position, (byte)11);
            this.swapRangeIfNeeded(this.findWordBounds(this.dragAnchor * 1196699783, (byte)-56), word, 1953734910);
         } else if(wordMode) {
            this.dragMode = -1810855467;
            Pair word = this.findWordBounds(position, (byte)-9);
            this.setAnchorAndCaret(((Integer)word.first).intValue(), ((Integer)word.second).intValue(), -1359765291);
            // Remembers the start of the chosen word, so a later shift-press or drag extends from
            // this whole word.
            this.dragAnchor = ((Integer)word.first).intValue() * -1614965449;
         } else if(extend) {
            if(check >= -166006261) {
               throw new IllegalStateException();
            }

            // A shift-press runs from the last press point, not from the current anchor. A
            // selection made by keyboard therefore does not set where the extension starts.
            this.setAnchorAndCaret(this.dragAnchor * 1196699783, position, -586319128);
         } else {
            // A repeat press needs a running countdown and the same index as the previous press; a
            // press anywhere else starts afresh as a plain press.
            if(this.dragTimer * -1407037675 > 0) {
               if(check >= -166006261) {
                  throw new IllegalStateException();
               }

               if(position == this.dragAnchor * 1196699783) {
                  if(check >= -166006261) {
                     throw new IllegalStateException();
                  }

                  // With no selection a repeat press picks the word. When the previous repeat made
                  // a word selection, the next one picks the whole line. Example: three quick
                  // presses at 5 in "foo bar baz" give caret 5, then 4..7, then 0..11. At a run of
                  // whitespace the word is empty, so the word pick repeats.
                  if(this.caretRow * -177271749 == this.anchorRow * 1303698229) {
                     if(check >= -166006261) {
                        throw new IllegalStateException();
                     }

                     this.dragMode = -1810855467;
                     Pair word = this.findWordBounds(position, (byte)-5);
                     this.setAnchorAndCaret(((Integer)word.first).intValue(), ((Integer)word.second).intValue(), -626107044);
                  } else {
                     this.dragMode = 673256362;
                     Pair line = this.findLineBounds(position, (byte)127);
                     this.setAnchorAndCaret(((Integer)line.first).intValue(), ((Integer)line.second).intValue(), -1984279392);
                  }
               } else {
                  this.dragMode = 0;
                  this.setAnchorAndCaret(position, position, -1902173865);
                  this.dragAnchor = position * -1614965449;
               }
            } else {
               this.dragMode = 0;
               this.setAnchorAndCaret(position, position, -1902173865);
               this.dragAnchor = position * -1614965449;
            }

            // Only presses without the word or shift flags restart the countdown, which keeps a
            // chain of quick plain presses counting as repeats.
            this.dragTimer = 203247093;
         }

      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.av(" + ')');
      }
   }

   /**
    * Caret left, despite the name. Without extend, a selection collapses to its earlier end;
    * otherwise the caret steps back one index, and a caret at 0 stays.
    */
   public void collapseSelection(boolean extend, byte check) {
      try {
         if(this.hasSelectionAnchor(-2110919608)) {
            if(check != 0) {
               throw new IllegalStateException();
            }

            if(!extend) {
               if(check != 0) {
                  throw new IllegalStateException();
               }

               // Example: anchor 7 and caret 2, or anchor 2 and caret 7, both collapse to 2.
               this.applyCaretChange(Math.min(this.anchorRow * 1303698229, this.caretRow * -177271749), extend, (byte)44);
               return;
            }
         }

         if(this.caretRow * -177271749 > 0) {
            if(check != 0) {
               throw new IllegalStateException();
            }

            this.applyCaretChange(this.caretRow * -177271749 - 1, extend, (byte)6);
         }

      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.aw(" + ')');
      }
   }

   /**
    * Steps forward by moveCursor with +1 while the caret is below the text size. The result is not
    * re-checked here, so setAnchorAndCaret's clamp bounds it.
    */
   public void moveRightChar(boolean extend, int check) {
      try {
         if(this.caretRow * -177271749 < this.textBuffer.sizeChecked(-1497384768)) {
            if(check >= -407711779) {
               return;
            }

            int target = this.textBuffer.moveCursor(this.caretRow * -177271749, 1, -143373600);
            this.applyCaretChange(target, extend, (byte)67);
         }

      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.ax(" + ')');
      }
   }

   /**
    * Keeps the caret's x and moves to the index under the top edge of the view, at y = scrollY.
    */
   public void moveUpLine(boolean extend, int check) {
      try {
         Pair caret = this.textBuffer.getRange(0, this.caretRow * -177271749, (byte)8).endPointChecked((byte)4);
         int target = this.textBuffer.indexAt(((Integer)caret.first).intValue(), this.scrollOffsetY * 1305557139, (short)-29444);
         this.applyCaretChange(target, extend, (byte)97);
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.ay(" + ')');
      }
   }

   /**
    * Moves back by a page of moveCursor steps. The caret-above-0 test means a caret at the very
    * start does nothing.
    */
   public void moveLineUp(boolean extend, byte check) {
      try {
         if(this.caretRow * -177271749 > 0) {
            int lines = this.computeLineRow(-954530936);
            int target = this.textBuffer.moveCursor(this.caretRow * -177271749, -lines, 1438805324);
            this.applyCaretChange(target, extend, (byte)-32);
         }

      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.az(" + ')');
      }
   }

   /**
    * Changes only textBuffer. undoBuffer keeps its own setting, and the change is not followed by
    * any scroll or limit check.
    */
   public void setIndent(int indent, int check) {
      try {
         this.textBuffer.setIndentChecked(indent, (short)9870);
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.b(" + ')');
      }
   }

   /**
    * Shared tail of the caret moves. Without extend, anchor and caret both go to the position;
    * with extend, the anchor stays and only the caret moves. Example: with anchor 2 and caret 5, a
    * position of 9 gives 2..9 when extending and 9..9 otherwise.
    */
   void applyCaretChange(int position, boolean extend, byte check) {
      try {
         if(extend) {
            if(check == 1) {
               throw new IllegalStateException();
            }

            this.setAnchorAndCaret(this.anchorRow * 1303698229, position, -1915919953);
         } else {
            this.setAnchorAndCaret(position, position, -594460789);
         }

      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.ba(" + ')');
      }
   }

   /**
    * True only when the line limit is above 1. A limit of 0 or 1 returns false without reaching
    * the check.
    */
   public boolean hasMultipleLines(byte check) {
      try {
         boolean multiple = true;
         if(this.maxLength * -1330593425 > 1) {
            if(check >= 0) {
               throw new IllegalStateException();
            }
         } else {
            multiple = false;
         }

         return multiple;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.bb(" + ')');
      }
   }

   /**
    * Enforces the limits despite its name, and does nothing outside editing. It first cuts the
    * text at the character limit, then cuts it back to the line limit, and if either cut happened
    * it pulls anchor and caret inside the new size. It returns whether anything was cut.
    */
   boolean updateScrollToCaret(byte check) {
      try {
         if(!this.isFocusable(-1539361982)) {
            return false;
         }

         int size = this.textBuffer.sizeChecked(-1750636406);
         int limit = this.selectionStart * -816769447;
         boolean changed = true;
         boolean trimmed;
         // Example: with a limit of 10 and 14 characters, indices 10..14 are deleted and a caret
         // at 14 is later clamped to 10.
         if(size > limit) {
            if(check <= 32) {
               throw new IllegalStateException();
            }

            this.textBuffer.deleteRangeChecked(this.selectionStart * -816769447, this.textBuffer.sizeChecked(-1463099788), (short)31394);
            trimmed = true;
         } else {
            trimmed = false;
         }

         // Tested after the character cut, so a text can be trimmed twice in one call.
         if(this.textBuffer.getLineCountCached(-1958718002) > this.maxLength * -1330593425) {
            if(check <= 32) {
               throw new IllegalStateException();
            }

            // moveCursor from 0 by the line limit gives the index reached after that many steps,
            // and the cut starts one index before it.
            int cut = this.textBuffer.moveCursor(0, this.maxLength * -1330593425, 1431468716) - 1;
            this.textBuffer.deleteRangeChecked(cut, this.textBuffer.sizeChecked(-2018066603), (short)20218);
         } else {
            changed = trimmed;
         }

         // The clamped pair goes through setAnchorAndCaret, so a moved caret is scrolled into view
         // and the selection listener hears the change.
         if(changed) {
            if(check <= 32) {
               throw new IllegalStateException();
            }

            int caret = this.caretRow * -177271749;
            int anchor = this.anchorRow * 1303698229;
            int newSize = this.textBuffer.sizeChecked(-1704086350);
            if(this.caretRow * -177271749 > newSize) {
               if(check <= 32) {
                  throw new IllegalStateException();
               }

               caret = newSize;
            }

            if(this.anchorRow * 1303698229 > newSize) {
               if(check <= 32) {
                  throw new IllegalStateException();
               }

               anchor = newSize;
            }

            this.setAnchorAndCaret(anchor, caret, -598145648);
         }

         return changed;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.bc(" + ')');
      }
   }

   /**
    * Returns the character filter mode, the same value as getFilterMode.
    */
   public int getCharIndex(int check) {
      try {
         return this.maxCharWidth * 1718344237;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.bd(" + ')');
      }
   }

   /**
    * Reports the editing flag, not focus. Every clamp and limit path tests this before touching
    * the buffer.
    */
   public boolean isFocusable(int check) {
      try {
         return this.editing;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.be(" + ')');
      }
   }

   public boolean isEnabled(int check) {
      try {
         return this.enabled;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.bf(" + ')');
      }
   }

   /**
    * Returns textBuffer.getOffset, the same value as getTextOffset and getOffsetValue.
    */
   public int getLineCount(byte check) {
      try {
         return this.textBuffer.getOffset((byte)63);
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.bg(" + ')');
      }
   }

   /**
    * Integer division of the view height by the getIndentRaw step. A step of 0 throws
    * ArithmeticException, which is wrapped like any other failure.
    */
   int computeLineRow(int check) {
      try {
         return this.viewHeight * 1183676473 / this.textBuffer.getIndentRaw(-1685805964);
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.bh(" + ')');
      }
   }

   /**
    * Returns the character limit that updateScrollToCaret enforces.
    */
   public int getSelectionStart(int check) {
      try {
         return this.selectionStart * -816769447;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.bi(" + ')');
      }
   }

   public boolean isFocused(int check) {
      try {
         return this.focused;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.bj(" + ')');
      }
   }

   /**
    * True when anchor and caret differ, whichever of them comes first; this is the test for a
    * non-empty selection.
    */
   boolean hasSelectionAnchor(int check) {
      try {
         boolean selected;
         if(this.anchorRow * 1303698229 != this.caretRow * -177271749) {
            if(check >= -1884682703) {
               throw new IllegalStateException();
            }

            selected = true;
         } else {
            selected = false;
         }

         return selected;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.bk(" + ')');
      }
   }

   public int getScrollY(short check) {
      try {
         return this.scrollOffsetY * 1305557139;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.bl(" + ')');
      }
   }

   public int getAnchorRow(int check) {
      try {
         return this.anchorRow * 1303698229;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.bm(" + ')');
      }
   }

   public int getMaxLength(int check) {
      try {
         return this.maxLength * -1330593425;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.bn(" + ')');
      }
   }

   public int getScrollOffsetX(int check) {
      try {
         return this.scrollOffsetX * -1081586051;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.bo(" + ')');
      }
   }

   /**
    * Returns the start and end of the newline-delimited line around a position, with the newline
    * itself left outside. Example: in "ab\ncd" position 4 gives 3..5 and position 1 gives 0..2.
    */
   Pair findLineBounds(int position, byte check) {
      try {
         int end = this.textBuffer.sizeChecked(-1582241566);
         int start = position;
         while(true) {
            if(start <= 0) {
               start = 0;
               break;
            }

            if(check != 127) {
               throw new IllegalStateException();
            }

            // Scanning back stops just after a newline, so the start is the first character of the
            // line. A position at 0 skips the scan, along with its check.
            if(this.textBuffer.glyphAt(start - 1, (byte)114).glyph == '\n') {
               break;
            }

            --start;
         }

         // The forward scan stops on the newline itself. With no newline ahead the end stays at
         // the text size.
         for(; position < end; ++position) {
            if(this.textBuffer.glyphAt(position, (byte)15).glyph == '\n') {
               end = position;
               break;
            }
         }

         return new Pair(start, end);
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.bp(" + ')');
      }
   }

   /**
    * Returns the wrap width of textBuffer. A negative width given to the setters is stored as
    * Integer.MAX_VALUE.
    */
   public int getLineEnd(int check) {
      try {
         return this.textBuffer.getWrapWidthChecked(-550937778);
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.bq(" + ')');
      }
   }

   public int getCaretRow(int check) {
      try {
         return this.caretRow * -177271749;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.br(" + ')');
      }
   }

   /**
    * Keeps the characters that pass isAllowedChar, in their original order, and checks each UTF-16
    * unit separately. Example: "a1b2" under the digits filter gives "12", and an empty string
    * gives an empty string. A null text throws and is wrapped.
    */
   String filterText(String text, int check) {
      try {
         StringBuilder builder = new StringBuilder(text.length());

         for(int index = 0; index < text.length(); ++index) {
            if(check <= -550962844) {
               throw new IllegalStateException();
            }

            char character = text.charAt(index);
            if(this.isAllowedChar(character, (byte)1)) {
               builder.append(character);
            }
         }

         return builder.toString();
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.bs(" + ')');
      }
   }

   /**
    * Returns textBuffer's alignment, like getAlignment and getTextAlignment.
    */
   public int getLineLength(int check) {
      try {
         return this.textBuffer.getAlignment(-1001126357);
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.bt(" + ')');
      }
   }

   /**
    * Returns the run of non-whitespace around a position, where whitespace means space, newline or
    * tab only. Example: in "foo bar" position 5 gives 4..7, while position 3, on the space, gives
    * 0..3 because the scan back passes "foo" and the scan forward stops at once.
    */
   Pair findWordBounds(int position, byte check) {
      try {
         int end = this.textBuffer.sizeChecked(-2095010865);
         int start = position;
         while(true) {
            if(start <= 0) {
               start = 0;
               break;
            }

            // Steps back while the previous character is not whitespace, so the start lands just
            // after a space or at 0.
            if(!this.isWhitespace(this.textBuffer.glyphAt(start - 1, (byte)55).glyph, (byte)105)) {
               --start;
               continue;
            }

            if(check == 1) {
               throw new IllegalStateException();
            }

            break;
         }

         while(position < end) {
            if(check == 1) {
               throw new IllegalStateException();
            }

            // The forward scan stops on the first whitespace, which stays outside the word; with
            // none ahead the end is the text size.
            if(!this.isWhitespace(this.textBuffer.glyphAt(position, (byte)27).glyph, (byte)75)) {
               ++position;
               continue;
            }

            if(check == 1) {
               throw new IllegalStateException();
            }

            end = position;
            break;
         }

         return new Pair(start, end);
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.bu(" + ')');
      }
   }

   /**
    * Only space (32), newline (10) and tab (9) count, so other control characters and non-breaking
    * spaces join words.
    */
   boolean isWhitespace(int character, byte check) {
      if(32 == character) {
         return true;
      }

      try {
         if(check <= 12) {
            throw new IllegalStateException();
         }

         if(10 == character) {
            return true;
         }

         return character == 9;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.bv(" + ')');
      }
   }

   /**
    * Returns the value stored by setScrollX and its twins.
    */
   public int getMarkerIndex(int check) {
      try {
         return this.scrollX * 1251381815;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.bw(" + ')');
      }
   }

   /**
    * Scrolls just enough to keep a box around the caret visible. The box reaches 10 pixels left
    * and right of the caret and 3 above and below the line step. An axis already inside the view
    * keeps its scroll, and setScrollPosition clamps the result.
    */
   void ensureCaretVisible(int check) {
      try {
         Pair caret = this.textBuffer.getRange(0, this.caretRow * -177271749, (byte)8).endPointChecked((byte)4);
         int lineHeight = this.textBuffer.getIndentRaw(-1849466361);
         int left = ((Integer)caret.first).intValue() - 10;
         int right = left + 20;
         int top = ((Integer)caret.second).intValue() - 3;
         int bottom = top + 6 + lineHeight;
         int viewLeft = this.scrollOffsetX * -1081586051;
         int viewRight = this.viewWidth * 1954984243 + viewLeft;
         int viewTop = this.scrollOffsetY * 1305557139;
         int viewBottom = this.viewHeight * 1183676473 + viewTop;
         int currentX = this.scrollOffsetX * -1081586051;
         int currentY = this.scrollOffsetY * 1305557139;
         // Past the left edge, the box's left becomes the new scroll. Example: a caret at x 5
         // gives -5, which setScrollPosition raises to 0.
         if(left < viewLeft) {
            if(check != -1927387060) {
               throw new IllegalStateException();
            }
         } else if(right > viewRight) {
            if(check != -1927387060) {
               throw new IllegalStateException();
            }

            // Past the right edge, the scroll puts the box's right on the view's right. Example: a
            // view 100 wide at scroll 0 with the caret at 150 gives a box of 140..160 and a new
            // scroll of 60.
            left = right - this.viewWidth * 1954984243;
         } else {
            left = currentX;
         }

         // Above the view, the box top itself becomes the scroll; below it, the bottom is lined up
         // with the view bottom; otherwise the current scroll stays.
         if(top >= viewTop) {
            if(bottom > viewBottom) {
               if(check != -1927387060) {
                  throw new IllegalStateException();
               }

               top = bottom - this.viewHeight * 1183676473;
            } else {
               top = currentY;
            }
         }

         this.setScrollPosition(left, top, 1959384400);
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.bx(" + ')');
      }
   }

   /**
    * Selects from one range to another, ordered by their starts. When the second starts earlier,
    * the anchor is the first range's end and the caret is the second's start, so the whole first
    * range stays selected while the caret leads backward. Otherwise the range runs from the first
    * start to the second end.
    */
   void swapRangeIfNeeded(Pair from, Pair to, int check) {
      try {
         if(((Integer)to.first).intValue() < ((Integer)from.first).intValue()) {
            if(check <= 724136227) {
               throw new IllegalStateException();
            }

            this.setAnchorAndCaret(((Integer)from.second).intValue(), ((Integer)to.first).intValue(), -1970945998);
         } else {
            this.setAnchorAndCaret(((Integer)from.first).intValue(), ((Integer)to.second).intValue(), -1765613617);
         }

      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.by(" + ')');
      }
   }

   /**
    * Visible only while focused and during the first 30 of every 60 ticks. Since moves reset the
    * tick to 0, the caret shows for a full half period after each move.
    */
   public boolean isCaretBlinkOn(byte check) {
      try {
         if(this.isFocused(-1205024192)) {
            if(check <= 1) {
               throw new IllegalStateException();
            }

            if(this.caretBlinkTick * -2080878637 % 60 < 30) {
               if(check <= 1) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         return false;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.bz(" + ')');
      }
   }

   /**
    * Outside editing it stores the request raw and returns false. While editing it clamps each
    * axis to the range 0 to content minus view, plus 2 on x and 1 on y, and returns true if either
    * offset moved.
    */
   public boolean setScrollPosition(int scrollX, int scrollY, int check) {
      try {
         if(!this.isFocusable(-1890611183)) {
            this.scrollOffsetX = scrollX * 1987451605;
            this.scrollOffsetY = scrollY * 691316123;
            return false;
         }

         int oldX = this.scrollOffsetX * -1081586051;
         int oldY = this.scrollOffsetY * 1305557139;
         // Example: content 300 wide and a view 100 wide give a maximum of 202, so a request of
         // 250 becomes 202 and -5 becomes 0. Content narrower than the view gives a maximum of 0.
         int maxX = Math.max(0, this.textBuffer.computeMaxWidth((byte)-78) - this.viewWidth * 1954984243 + 2);
         int maxY = Math.max(0, this.textBuffer.getCursorXChecked((byte)-30) - this.viewHeight * 1183676473 + 1);
         this.scrollOffsetX = Math.max(0, Math.min(maxX, scrollX)) * 1987451605;
         this.scrollOffsetY = Math.max(0, Math.min(maxY, scrollY)) * 691316123;
         // Returns false only when both axes end up where they started; a change on either axis
         // returns true.
         if(this.scrollOffsetX * -1081586051 == oldX) {
            if(check <= 1612786851) {
               throw new IllegalStateException();
            }

            if(oldY == this.scrollOffsetY * 1305557139) {
               return false;
            }

            if(check <= 1612786851) {
               throw new IllegalStateException();
            }
         }

         return true;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.c(" + ')');
      }
   }

   /**
    * Stores the new view size and re-clamps the current scroll against it. The result is true if
    * the size changed or the scroll moved.
    */
   public boolean setViewSize(int width, int height) {
      boolean changed = this.viewWidth * 1954984243 != width || this.viewHeight * 1183676473 != height;
      this.viewWidth = width * -85675525;
      this.viewHeight = height * 796980745;
      return this.setScrollPosition(this.scrollOffsetX * -1081586051, this.scrollOffsetY * 1305557139, 1918184949) | changed;
   }

   /**
    * Writes only undoBuffer and always reports true; no filter, limit or listener is involved.
    */
   boolean insertTextInternal(String text) {
      this.undoBuffer.setTextChecked(text, -998070512);
      return true;
   }

   /**
    * Disabling also drops focus; enabling keeps the current focus but never grants it.
    */
   public void setActive(boolean active) {
      this.enabled = active;
      this.focused = active && this.focused;
   }

   public void setActiveFlag(boolean active) {
      this.enabled = active;
      this.focused = active && this.focused;
   }

   /**
    * Sets the line limit, storing the fixed default for a negative length, and applies the limits
    * at once. It returns true and fires a change only when that trimmed text.
    */
   public boolean setMaxLengthAndApply(int length) {
      this.maxLength = length < 0 ? -878427535 : length * -1269056113;
      if(this.updateScrollToCaret((byte)115)) {
         this.notifyChanged(754124756);
         return true;
      }

      return false;
   }

   /**
    * Sets the wrap width of both layouts, where a negative width means Integer.MAX_VALUE, and then
    * applies the limits. When text was trimmed it fires a change and returns true.
    */
   public boolean setCaretPosition(int width) {
      if(width < 0) {
         width = Integer.MAX_VALUE;
      }

      int current = this.textBuffer.getWrapWidthChecked(83854264);
      boolean result = true;
      boolean same = width == current;
      this.textBuffer.setWrapWidthChecked(width, true, -283814559);
      this.undoBuffer.setWrapWidthChecked(width, true, -1336962787);
      if(this.updateScrollToCaret((byte)69)) {
         this.notifyChanged(754124756);
      } else {
         result = same;
      }

      return result;
   }

   /**
    * Same line-limit setter as setMaxLengthAndApply: it stores the limit, applies it and returns
    * true only when text was cut.
    */
   public boolean setSelectionEndValue(int length) {
      this.maxLength = length < 0 ? -878427535 : length * -1269056113;
      if(this.updateScrollToCaret((byte)57)) {
         this.notifyChanged(754124756);
         return true;
      }

      return false;
   }

   /**
    * Replaces the whole text when the given string differs from the current text. It filters the
    * string, re-clamps the scroll, applies the limits and fires a change. The comparison uses the
    * unfiltered string, so "1a2" against "12" under the digits filter still resets the text and
    * fires.
    */
   boolean replaceAllText(String text) {
      if(!this.textBuffer.getTextChecked((short)12209).equals(text)) {
         String filtered = this.filterText(text, 1061123650);
         this.textBuffer.setTextChecked(filtered, -998070512);
         this.setScrollPosition(this.scrollOffsetX * -1081586051, this.scrollOffsetY * 1305557139, 1647333131);
         this.updateScrollToCaret((byte)42);
         this.notifyChanged(754124756);
         return true;
      }

      return false;
   }

   /**
    * Despite the name, sets the line limit and applies it, like setMaxLengthAndApply.
    */
   public boolean setMarkerIndex(int length) {
      this.maxLength = length < 0 ? -878427535 : length * -1269056113;
      if(this.updateScrollToCaret((byte)120)) {
         this.notifyChanged(754124756);
         return true;
      }

      return false;
   }

   /**
    * Another line-limit setter: it stores the limit, or the default when negative, then trims and
    * reports whether text was cut.
    */
   public boolean setAnchorIndex(int length) {
      this.maxLength = length < 0 ? -878427535 : length * -1269056113;
      if(this.updateScrollToCaret((byte)114)) {
         this.notifyChanged(754124756);
         return true;
      }

      return false;
   }

   /**
    * Replaces the whole text like replaceAllText, with a filter, scroll re-clamp, limit trim and
    * change event when the text differs.
    */
   boolean pasteTextInternal(String text) {
      if(!this.textBuffer.getTextChecked((short)11953).equals(text)) {
         String filtered = this.filterText(text, 170868020);
         this.textBuffer.setTextChecked(filtered, -998070512);
         this.setScrollPosition(this.scrollOffsetX * -1081586051, this.scrollOffsetY * 1305557139, 1735221728);
         this.updateScrollToCaret((byte)109);
         this.notifyChanged(754124756);
         return true;
      }

      return false;
   }

   /**
    * Replaces the whole text rather than inserting at the caret; the caret is only clamped later
    * if the limits cut text.
    */
   boolean insertAtCaret(String text) {
      if(!this.textBuffer.getTextChecked((short)1030).equals(text)) {
         String filtered = this.filterText(text, 1770498787);
         this.textBuffer.setTextChecked(filtered, -998070512);
         this.setScrollPosition(this.scrollOffsetX * -1081586051, this.scrollOffsetY * 1305557139, 1802060439);
         this.updateScrollToCaret((byte)62);
         this.notifyChanged(754124756);
         return true;
      }

      return false;
   }

   /**
    * Sets the wrap width of both layouts, with Integer.MAX_VALUE for a negative width, and applies
    * the limits, like setCaretPosition.
    */
   public boolean setCaretIndex(int width) {
      if(width < 0) {
         width = Integer.MAX_VALUE;
      }

      int current = this.textBuffer.getWrapWidthChecked(-1791330815);
      boolean result = true;
      boolean same = width == current;
      this.textBuffer.setWrapWidthChecked(width, true, 2083054095);
      this.undoBuffer.setWrapWidthChecked(width, true, 707442233);
      if(this.updateScrollToCaret((byte)111)) {
         this.notifyChanged(754124756);
      } else {
         result = same;
      }

      return result;
   }

   /**
    * Sets the character limit and trims at once. Example: a limit of 5 on "abcdefg" leaves
    * "abcde", fires a change and returns true.
    */
   public boolean setSelectionStartValue(int limit) {
      this.selectionStart = limit * -1525362199;
      if(this.updateScrollToCaret((byte)88)) {
         this.notifyChanged(754124756);
         return true;
      }

      return false;
   }

   /**
    * Despite the name, sets the line limit and applies it.
    */
   public boolean setCursorIndex(int length) {
      this.maxLength = length < 0 ? -878427535 : length * -1269056113;
      if(this.updateScrollToCaret((byte)48)) {
         this.notifyChanged(754124756);
         return true;
      }

      return false;
   }

   /**
    * Grants focus only when it is asked for and the field is enabled. Returns whether the focus
    * flag changed.
    */
   public boolean setFocusState(boolean focus) {
      boolean changed = true;
      boolean newFocus;
      if(focus && this.enabled) {
         newFocus = true;
      } else {
         newFocus = false;
      }

      if(this.focused == newFocus) {
         changed = false;
      }

      this.focused = newFocus;
      if(!this.focused) {
         // Every call that leaves the field unfocused collapses the selection onto the caret, even
         // when the field was already unfocused.
         this.setAnchorAndCaret(this.caretRow * -177271749, this.caretRow * -177271749, -1320934775);
      }

      return changed;
   }

   /**
    * Disabling drops focus at the same time; enabling leaves focus as it was.
    */
   public void setEnabledState(boolean active) {
      this.enabled = active;
      this.focused = active && this.focused;
   }

   /**
    * Decides whether a character may enter the text under the current filter mode. Mode 1 defers
    * to RegionCache.isAlphanumeric, 2 to LocationRenderer.isAsciiLetter and 3 to
    * CollisionMap.isDigit. Mode 4 accepts what CollisionMap.isDigit accepts plus k, K, m, M, b and
    * B, and any other mode accepts everything. Values above 0xFFFF are cut to char first.
    */
   boolean isAllowedChar(int character, byte check) {
      try {
         boolean allowed;
         switch(this.maxCharWidth * 1718344237) {
         case 1:
            allowed = RegionCache.isAlphanumeric((char)character, 1301110913);
            break;
         case 2:
            return LocationRenderer.isAsciiLetter((char)character, 1799858514);
         case 3:
            return CollisionMap.isDigit((char)character, (short)22967);
         case 4:
            char symbol = (char)character;
            if(CollisionMap.isDigit(symbol, (short)22066)) {
               return true;
            }

            // The letter chain for mode 4: k, K, m, M and b fall through to true, B is the last
            // letter tested, and anything else returns false.
            if(symbol != 'k' && symbol != 'K') {
               if(check != 1) {
                  throw new IllegalStateException();
               }

               if('m' != symbol) {
                  if(check != 1) {
                     throw new IllegalStateException();
                  }

                  if('M' != symbol) {
                     if(check != 1) {
                        throw new IllegalStateException();
                     }

                     if(symbol != 'b') {
                        if(check != 1) {
                           throw new IllegalStateException();
                        }

                        if(symbol != 'B') {
                           return false;
                        }

                        if(check != 1) {
                           throw new IllegalStateException();
                        }
                     }
                  }
               }
            }

            return true;
         default:
            return true;
         }

         return allowed;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.cr(" + ')');
      }
   }

   /**
    * Advances the blink phase, wrapping from 59 back to 0, and counts the repeat-press window down
    * by one step while it is still positive.
    */
   void tickCaretBlink() {
      this.caretBlinkTick = (this.caretBlinkTick * -2080878637 + 1) % 60 * -525213605;
      if(this.dragTimer * -1407037675 > 0) {
         this.dragTimer -= -1366259651;
      }

   }

   /**
    * Same as insertTextInternal: writes only undoBuffer and reports true.
    */
   boolean appendText(String text) {
      this.undoBuffer.setTextChecked(text, -998070512);
      return true;
   }

   /**
    * Fires the change listener when one is set; with no listener the call does nothing.
    */
   void notifyChanged(int check) {
      try {
         if(this.changeListener != null) {
            if(check != 754124756) {
               throw new IllegalStateException();
            }

            this.changeListener.onEvent(575669986);
         }

      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.cu(" + ')');
      }
   }

   /**
    * A third copy of the wrap-width setter: negative means Integer.MAX_VALUE, both layouts change,
    * and the limits are applied.
    */
   public boolean setCaretIndexClamped(int width) {
      if(width < 0) {
         width = Integer.MAX_VALUE;
      }

      int current = this.textBuffer.getWrapWidthChecked(758984497);
      boolean result = true;
      boolean same = width == current;
      this.textBuffer.setWrapWidthChecked(width, true, -1379288673);
      this.undoBuffer.setWrapWidthChecked(width, true, 872241053);
      if(this.updateScrollToCaret((byte)35)) {
         this.notifyChanged(754124756);
      } else {
         result = same;
      }

      return result;
   }

   /**
    * Sets the character limit and trims any text past it, returning true only when something was
    * cut.
    */
   public boolean setSelectionIndex(int limit) {
      this.selectionStart = limit * -1525362199;
      if(this.updateScrollToCaret((byte)84)) {
         this.notifyChanged(754124756);
         return true;
      }

      return false;
   }

   /**
    * Whole-text replacement like replaceAllText, reached through a differently named entry.
    */
   boolean replaceSelection(String text) {
      if(!this.textBuffer.getTextChecked((short)5228).equals(text)) {
         String filtered = this.filterText(text, 1527089341);
         this.textBuffer.setTextChecked(filtered, -998070512);
         this.setScrollPosition(this.scrollOffsetX * -757315120, this.scrollOffsetY * 799768983, 2004975488);
         this.updateScrollToCaret((byte)41);
         this.notifyChanged(754124756);
         return true;
      }

      return false;
   }

   /**
    * Despite the name, sets the wrap width of both layouts and re-applies the limits.
    */
   public boolean setScrollIndex(int width) {
      if(width < 0) {
         width = Integer.MAX_VALUE;
      }

      int current = this.textBuffer.getWrapWidthChecked(2121675887);
      boolean result = true;
      boolean same = width == current;
      this.textBuffer.setWrapWidthChecked(width, true, 1117932222);
      this.undoBuffer.setWrapWidthChecked(width, true, 1262631516);
      if(this.updateScrollToCaret((byte)104)) {
         this.notifyChanged(754124756);
      } else {
         result = same;
      }

      return result;
   }

   /**
    * Despite the name, resizes the view, like setViewSize.
    */
   public boolean setSelectionRange(int width, int height) {
      boolean changed = this.viewWidth * 1954984243 != width || this.viewHeight * 1183676473 != height;
      this.viewWidth = width * -85675525;
      this.viewHeight = height * 796980745;
      return this.setScrollPosition(this.scrollOffsetX * -1081586051, this.scrollOffsetY * 1305557139, 1864235497) | changed;
   }

   /**
    * Deletes from the caret to the end of its word. Example: in "foo bar" a caret at 4 removes
    * "bar", while a caret at 3, on the space, finds the word 0..3 and deletes the empty range
    * 3..3.
    */
   public void deleteWordForward(int check) {
      try {
         if(!this.deleteSelection(1805106518) && this.caretRow * -177271749 < this.textBuffer.sizeChecked(-1490537930)) {
            if(check != 1932520887) {
               return;
            }

            Pair word = this.findWordBounds(this.caretRow * -177271749, (byte)72);
            int position = this.textBuffer.deleteRangeChecked(this.caretRow * -177271749, ((Integer)word.second).intValue(), (short)25426);
            this.notifyChanged(754124756);
            this.setAnchorAndCaret(position, position, -1036186424);
         }

      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.d(" + ')');
      }
   }

   /**
    * Forward delete of one character, or of the selection when there is one.
    */
   public void deleteNextChar() {
      if(!this.deleteSelection(1527911712) && this.caretRow * -177271749 < this.textBuffer.sizeChecked(-1721418354)) {
         int position = this.textBuffer.deleteCharAt(this.caretRow * -177271749, -8448203);
         this.notifyChanged(754124756);
         this.setAnchorAndCaret(position, position, -2080829952);
      }

   }

   /**
    * Same clamped scroll as setScrollPosition: raw stores outside editing, otherwise clamping and
    * reporting whether either axis moved.
    */
   public boolean scrollTo(int scrollX, int scrollY) {
      boolean active = this.isFocusable(-2040272268);
      boolean changed = false;
      if(!active) {
         this.scrollOffsetX = scrollX * 1987451605;
         this.scrollOffsetY = scrollY * 691316123;
         return false;
      }

      int oldX = this.scrollOffsetX * -1081586051;
      int oldY = this.scrollOffsetY * 1305557139;
      int maxX = Math.max(0, this.textBuffer.computeMaxWidth((byte)-57) - this.viewWidth * 1954984243 + 2);
      int maxY = Math.max(0, this.textBuffer.getCursorXChecked((byte)-65) - this.viewHeight * 1183676473 + 1);
      this.scrollOffsetX = Math.max(0, Math.min(maxX, scrollX)) * 1987451605;
      this.scrollOffsetY = Math.max(0, Math.min(maxY, scrollY)) * 691316123;
      return this.scrollOffsetX * -1081586051 != oldX || oldY != this.scrollOffsetY * 1305557139 ? true : changed;
   }

   /**
    * Inserts one typed character when the filter allows it, replacing any selection. The limits
    * may then trim the text. It returns true whether or not the character was accepted.
    */
   public boolean typeChar(int character) {
      if(this.isAllowedChar(character, (byte)1)) {
         this.deleteSelection(1536900670);
         // The inserted character goes at the caret together with selectionFlags and the line
         // limit, and the two result values become the new anchor and caret.
         InsertResult inserted = this.textBuffer.insertCharDefault((char)character, this.caretRow * -177271749, this.selectionFlags * -246405609, this.maxLength * -1330593425, 1039115874);
         this.setAnchorAndCaret(inserted.getValue((byte)47), inserted.getValue((byte)84), -2037552584);
         this.updateScrollToCaret((byte)94);
         this.notifyChanged(754124756);
      }

      return true;
   }

   /**
    * Changes the filter mode and refilters the current text. Only when characters were removed is
    * the text rewritten, the scroll re-clamped, the limits applied and a change fired. Example:
    * "a1b2" under the digits filter becomes "12" and returns true.
    */
   public boolean setFilterMode(int mode) {
      this.maxCharWidth = mode * -1987082843;
      String text = this.textBuffer.getTextChecked((short)1156);
      int length = text.length();
      String filtered = this.filterText(text, 1227567554);
      if(filtered.length() != length) {
         this.textBuffer.setTextChecked(filtered, -998070512);
         this.setScrollPosition(this.scrollOffsetX * -1081586051, this.scrollOffsetY * 1305557139, 1737796439);
         this.updateScrollToCaret((byte)124);
         this.notifyChanged(754124756);
         return true;
      }

      return false;
   }

   /**
    * Same as typeChar: filtered insertion at the caret that always reports true.
    */
   public boolean insertChar(int character) {
      if(this.isAllowedChar(character, (byte)1)) {
         this.deleteSelection(1447524108);
         InsertResult inserted = this.textBuffer.insertCharDefault((char)character, this.caretRow * -177271749, this.selectionFlags * -246405609, this.maxLength * -1330593425, -606369598);
         this.setAnchorAndCaret(inserted.getValue((byte)-17), inserted.getValue((byte)-12), -1498145595);
         this.updateScrollToCaret((byte)62);
         this.notifyChanged(754124756);
      }

      return true;
   }

   /**
    * Stores the value that getMarkerIndex reads back; nothing else here uses it.
    */
   public void setScrollX(int value) {
      this.scrollX = value * -670055545;
   }

   /**
    * Accepts every input; the arguments are ignored.
    */
   public boolean acceptsInput(int first, int second) {
      return true;
   }

   /**
    * Filter-mode setter identical in effect to setFilterMode.
    */
   public boolean applyFilterMode(int mode) {
      this.maxCharWidth = mode * -1987082843;
      String text = this.textBuffer.getTextChecked((short)-11034);
      int length = text.length();
      String filtered = this.filterText(text, 1579403170);
      if(filtered.length() != length) {
         this.textBuffer.setTextChecked(filtered, -998070512);
         this.setScrollPosition(this.scrollOffsetX * -1081586051, this.scrollOffsetY * 1305557139, 1667965115);
         this.updateScrollToCaret((byte)84);
         this.notifyChanged(754124756);
         return true;
      }

      return false;
   }

   /**
    * Clamped scroll like setScrollPosition, returning whether either offset moved.
    */
   public boolean scrollToPosition(int scrollX, int scrollY) {
      boolean active = this.isFocusable(-1196056606);
      boolean changed = false;
      if(!active) {
         this.scrollOffsetX = scrollX * 1987451605;
         this.scrollOffsetY = scrollY * 691316123;
         return false;
      }

      int oldX = this.scrollOffsetX * -1081586051;
      int oldY = this.scrollOffsetY * 1305557139;
      int maxX = Math.max(0, this.textBuffer.computeMaxWidth((byte)-39) - this.viewWidth * 1954984243 + 2);
      int maxY = Math.max(0, this.textBuffer.getCursorXChecked((byte)-124) - this.viewHeight * 1183676473 + 1);
      this.scrollOffsetX = Math.max(0, Math.min(maxX, scrollX)) * 1987451605;
      this.scrollOffsetY = Math.max(0, Math.min(maxY, scrollY)) * 691316123;
      return this.scrollOffsetX * -1081586051 != oldX || oldY != this.scrollOffsetY * 1305557139 ? true : changed;
   }

   /**
    * Deletes from the start of the word before the caret up to the caret. Example: in "foo bar" a
    * caret at 7 removes "bar", and a caret at 4 probes index 3, gets 0..3 and removes "foo ",
    * space included.
    */
   public void deleteWordBackward() {
      if(!this.deleteSelection(1171096933) && this.caretRow * -177271749 > 0) {
         Pair word = this.findWordBounds(this.caretRow * -177271749 - 1, (byte)-53);
         int position = this.textBuffer.deleteRangeChecked(((Integer)word.first).intValue(), this.caretRow * -177271749, (short)4325);
         this.notifyChanged(754124756);
         this.setAnchorAndCaret(position, position, -1886771005);
      }

   }

   /**
    * Forward delete of the selection or of the character at the caret.
    */
   public void deleteFollowingChar() {
      if(!this.deleteSelection(1811810964) && this.caretRow * -177271749 < this.textBuffer.sizeChecked(-2008780352)) {
         int position = this.textBuffer.deleteCharAt(this.caretRow * -177271749, -8448203);
         this.notifyChanged(754124756);
         this.setAnchorAndCaret(position, position, -1224758593);
      }

   }

   /**
    * Filter-mode setter like setFilterMode.
    */
   public boolean changeFilterMode(int mode) {
      this.maxCharWidth = mode * -1987082843;
      String text = this.textBuffer.getTextChecked((short)-8549);
      int length = text.length();
      String filtered = this.filterText(text, -494759784);
      if(filtered.length() != length) {
         this.textBuffer.setTextChecked(filtered, -998070512);
         this.setScrollPosition(this.scrollOffsetX * -1081586051, this.scrollOffsetY * 916339273, 1893452333);
         this.updateScrollToCaret((byte)125);
         this.notifyChanged(754124756);
         return true;
      }

      return false;
   }

   /**
    * Changes only textBuffer; undoBuffer is left as it was.
    */
   public void applyIndent(int indent) {
      this.textBuffer.setIndentChecked(indent, (short)28924);
   }

   public void updateIndent(int indent) {
      this.textBuffer.setIndentChecked(indent, (short)13684);
   }

   /**
    * Only textBuffer changes; undoBuffer keeps the alignment set in the constructor.
    */
   public void setAlignment(int alignment) {
      this.textBuffer.setAlignmentChecked(alignment, -98802638);
   }

   /**
    * After this call, selection and scroll setters store values without clamping until setFont
    * sets editing again.
    */
   public void stopEditing() {
      this.editing = false;
   }

   /**
    * Deletes from the caret to the end of its word, like deleteWordForward.
    */
   public void deleteNextWord() {
      if(!this.deleteSelection(1798693198) && this.caretRow * -177271749 < this.textBuffer.sizeChecked(-1905744265)) {
         Pair word = this.findWordBounds(this.caretRow * -177271749, (byte)93);
         int position = this.textBuffer.deleteRangeChecked(this.caretRow * -177271749, ((Integer)word.second).intValue(), (short)27115);
         this.notifyChanged(754124756);
         this.setAnchorAndCaret(position, position, -1040074666);
      }

   }

   public void updateScrollX(int value) {
      this.scrollX = value * -670055545;
   }

   public void endEditing() {
      this.editing = false;
   }

   public void applyAlignment(int alignment) {
      this.textBuffer.setAlignmentChecked(alignment, -98802638);
   }

   /**
    * Forward delete of the selection or of one character.
    */
   public void removeNextChar() {
      if(!this.deleteSelection(1950250141) && this.caretRow * -177271749 < this.textBuffer.sizeChecked(-1503760472)) {
         int position = this.textBuffer.deleteCharAt(this.caretRow * -177271749, -8448203);
         this.notifyChanged(754124756);
         this.setAnchorAndCaret(position, position, -2133864941);
      }

   }

   public void assignScrollX(int value) {
      this.scrollX = value * -670055545;
   }

   public boolean updateSelectionStart(int limit) {
      this.selectionStart = limit * -1525362199;
      if(this.updateScrollToCaret((byte)34)) {
         this.notifyChanged(754124756);
         return true;
      }

      return false;
   }

   public void eraseNextChar() {
      if(!this.deleteSelection(2054902531) && this.caretRow * -177271749 < this.textBuffer.sizeChecked(-1960403408)) {
         int position = this.textBuffer.deleteCharAt(this.caretRow * -177271749, -8448203);
         this.notifyChanged(754124756);
         this.setAnchorAndCaret(position, position, -1170988023);
      }

   }

   /**
    * Accepts every key; the arguments are ignored.
    */
   public boolean acceptsKey(int first, int second) {
      return true;
   }

   /**
    * Clamped scroll like setScrollPosition.
    */
   public boolean moveScrollTo(int scrollX, int scrollY) {
      boolean active = this.isFocusable(-1656399560);
      boolean changed = false;
      if(!active) {
         this.scrollOffsetX = scrollX * 1987451605;
         this.scrollOffsetY = scrollY * 691316123;
         return false;
      }

      int oldX = this.scrollOffsetX * -1081586051;
      int oldY = this.scrollOffsetY * 1305557139;
      int maxX = Math.max(0, this.textBuffer.computeMaxWidth((byte)-8) - this.viewWidth * 1954984243 + 2);
      int maxY = Math.max(0, this.textBuffer.getCursorXChecked((byte)-106) - this.viewHeight * 1183676473 + 1);
      this.scrollOffsetX = Math.max(0, Math.min(maxX, scrollX)) * 1987451605;
      this.scrollOffsetY = Math.max(0, Math.min(maxY, scrollY)) * 691316123;
      return this.scrollOffsetX * -1081586051 != oldX || oldY != this.scrollOffsetY * 1305557139 ? true : changed;
   }

   /**
    * Removes the selected range and collapses the caret to the position deleteRangeChecked
    * returns. It returns false, changing nothing, when nothing is selected. The change listener
    * fires before the caret moves.
    */
   boolean deleteSelection(int check) {
      try {
         if(!this.hasSelectionAnchor(-2070130519)) {
            if(check <= 1067103999) {
               throw new IllegalStateException();
            }

            return false;
         }

         int position = this.textBuffer.deleteRangeChecked(this.anchorRow * 1303698229, this.caretRow * -177271749, (short)25363);
         this.notifyChanged(754124756);
         this.setAnchorAndCaret(position, position, -1185600175);
         return true;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.e(" + ')');
      }
   }

   /**
    * Same as setAnchorAndCaret without the check argument: raw store outside editing, otherwise
    * clamping, a blink reset, scrolling and a listener call when something changed.
    */
   public boolean selectRange(int anchor, int caret) {
      if(!this.isFocusable(-1876541064)) {
         this.anchorRow = anchor * 1800462109;
         this.caretRow = caret * 1893985523;
         return false;
      }

      // Only the upper bound is enforced; a negative index passes through unchanged.
      if(anchor > this.textBuffer.sizeChecked(-1752925848)) {
         anchor = this.textBuffer.sizeChecked(-2044738448);
      }

      if(caret > this.textBuffer.sizeChecked(-1901078705)) {
         caret = this.textBuffer.sizeChecked(-1702026055);
      }

      boolean changed;
      if(this.anchorRow * 1303698229 == anchor && caret == this.caretRow * -177271749) {
         changed = false;
      } else {
         changed = true;
      }

      this.anchorRow = anchor * 1800462109;
      if(this.caretRow * -177271749 != caret) {
         this.caretRow = caret * 1893985523;
         this.caretBlinkTick = 0;
         this.ensureCaretVisible(-1927387060);
      }

      if(changed && this.selectionListener != null) {
         this.selectionListener.onEvent(-1503627296);
      }

      return changed;
   }

   /**
    * Moves to the start of the word before the caret, as in moveToPrevWord.
    */
   public void jumpToPrevWord(boolean extend) {
      if(this.caretRow * -177271749 > 0) {
         Pair word = this.findWordBounds(this.caretRow * -177271749 - 1, (byte)12);
         this.applyCaretChange(((Integer)word.first).intValue(), extend, (byte)20);
      }
   }

   public void stepRight(boolean extend) {
      if(this.hasSelectionAnchor(-2080943325) && !extend) {
         this.applyCaretChange(Math.max(this.anchorRow * 508031127, this.caretRow * -1679957745), extend, (byte)17);
      } else if(this.caretRow * -180752100 < this.textBuffer.sizeChecked(-1653627542)) {
         this.applyCaretChange(this.caretRow * 1766915733 + 1, extend, (byte)0);
      }

   }

   /**
    * Moves to the end of the caret's line, as in moveToLineEnd.
    */
   public void jumpToLineEnd(boolean extend) {
      Pair line = this.findLineBounds(this.caretRow * -177271749, (byte)127);
      this.applyCaretChange(((Integer)line.second).intValue(), extend, (byte)45);
   }

   /**
    * Right arrow: without extend a selection collapses to its later end; otherwise the caret steps
    * one index forward unless it is already at the text size.
    */
   public void moveCaretRight(boolean extend) {
      int target;
      if(this.hasSelectionAnchor(-2058214490) && !extend) {
         target = Math.max(this.anchorRow * 1303698229, this.caretRow * -177271749);
      } else {
         if(this.caretRow * -177271749 >= this.textBuffer.sizeChecked(-1438243519)) {
            return;
         }

         target = this.caretRow * -177271749 + 1;
      }

      this.applyCaretChange(target, extend, (byte)-34);
   }

   /**
    * Left arrow: without extend a selection collapses to its earlier end; otherwise the caret
    * steps back one index unless it is already at 0.
    */
   public void moveCaretLeft(boolean extend) {
      int target;
      int check;
      if(this.hasSelectionAnchor(-2079820435) && !extend) {
         target = Math.min(this.anchorRow * 1303698229, this.caretRow * -177271749);
         check = -12;
      } else {
         if(this.caretRow * -177271749 <= 0) {
            return;
         }

         target = this.caretRow * -177271749 - 1;
         check = -35;
      }

      this.applyCaretChange(target, extend, (byte)check);
   }

   /**
    * Moves to index 0, extending the selection when asked.
    */
   public void jumpToStart(boolean extend) {
      this.applyCaretChange(0, extend, (byte)-37);
   }

   /**
    * Puts the anchor at 0 and the caret at the end, so the view scrolls to show the end of the
    * text.
    */
   public void selectAll() {
      this.setAnchorAndCaret(0, this.textBuffer.sizeChecked(-1819003095), -1319884404);
   }

   public void jumpToLineStart(boolean extend) {
      Pair line = this.findLineBounds(this.caretRow * -418563070, (byte)127);
      this.applyCaretChange(((Integer)line.first).intValue(), extend, (byte)21);
   }

   public void jumpToNextWord(boolean extend) {
      if(this.caretRow * -177271749 < this.textBuffer.sizeChecked(-1676123122)) {
         Pair word = this.findWordBounds(this.caretRow * 581003624 + 1, (byte)-13);
         this.applyCaretChange(((Integer)word.second).intValue(), extend, (byte)-1);
      }

   }

   public void selectAllText() {
      this.setAnchorAndCaret(0, this.textBuffer.sizeChecked(-1666988628), -1187505818);
   }

   /**
    * Deletes the selection like deleteSelection, returning false when there is none.
    */
   boolean removeSelection() {
      if(!this.hasSelectionAnchor(-2050522043)) {
         return false;
      }

      int position = this.textBuffer.deleteRangeChecked(this.anchorRow * 1303698229, this.caretRow * -177271749, (short)25242);
      this.notifyChanged(754124756);
      this.setAnchorAndCaret(position, position, -2103904181);
      return true;
   }

   /**
    * Moves to the text end, extending the selection when asked.
    */
   public void jumpToEnd(boolean extend) {
      this.applyCaretChange(this.textBuffer.sizeChecked(-1862810060), extend, (byte)16);
   }

   public void moveToEnd(boolean extend) {
      this.applyCaretChange(this.textBuffer.sizeChecked(-1413368604), extend, (byte)-57);
   }

   /**
    * Selection setter with the same clamping and listener rule as setAnchorAndCaret.
    */
   public boolean setSelection(int anchor, int caret) {
      if(!this.isFocusable(-1781317045)) {
         this.anchorRow = anchor * 1800462109;
         this.caretRow = caret * 1893985523;
         return false;
      }

      if(anchor > this.textBuffer.sizeChecked(-2044665856)) {
         anchor = this.textBuffer.sizeChecked(-1975292448);
      }

      if(caret > this.textBuffer.sizeChecked(-1468249062)) {
         caret = this.textBuffer.sizeChecked(-1697914093);
      }

      boolean changed;
      if(this.anchorRow * 1303698229 == anchor && caret == this.caretRow * -177271749) {
         changed = false;
      } else {
         changed = true;
      }

      this.anchorRow = anchor * 1800462109;
      if(this.caretRow * -177271749 != caret) {
         this.caretRow = caret * 1893985523;
         this.caretBlinkTick = 0;
         this.ensureCaretVisible(-1927387060);
      }

      if(changed && this.selectionListener != null) {
         this.selectionListener.onEvent(-227478215);
      }

      return changed;
   }

   public void selectEverything() {
      this.setAnchorAndCaret(0, this.textBuffer.sizeChecked(-1608080933), -2071457319);
   }

   /**
    * Another selection setter that follows setAnchorAndCaret exactly.
    */
   public boolean updateSelection(int anchor, int caret) {
      if(!this.isFocusable(-1787539099)) {
         this.anchorRow = anchor * 1800462109;
         this.caretRow = caret * 1893985523;
         return false;
      }

      if(anchor > this.textBuffer.sizeChecked(-2010261733)) {
         anchor = this.textBuffer.sizeChecked(-1939054449);
      }

      if(caret > this.textBuffer.sizeChecked(-1780259127)) {
         caret = this.textBuffer.sizeChecked(-1997805241);
      }

      boolean changed;
      if(this.anchorRow * 1303698229 == anchor && caret == this.caretRow * -177271749) {
         changed = false;
      } else {
         changed = true;
      }

      this.anchorRow = anchor * 1800462109;
      if(this.caretRow * -177271749 != caret) {
         this.caretRow = caret * 1893985523;
         this.caretBlinkTick = 0;
         this.ensureCaretVisible(-1927387060);
      }

      if(changed && this.selectionListener != null) {
         this.selectionListener.onEvent(2142825667);
      }

      return changed;
   }

   public void skipToNextWord(boolean extend) {
      if(this.caretRow * 112947683 < this.textBuffer.sizeChecked(-1669990071)) {
         Pair word = this.findWordBounds(this.caretRow * -177271749 + 1, (byte)-63);
         this.applyCaretChange(((Integer)word.second).intValue(), extend, (byte)-25);
      }

   }

   /**
    * Moves to the end of the caret's line.
    */
   public void goToLineEnd(boolean extend) {
      Pair line = this.findLineBounds(this.caretRow * -177271749, (byte)127);
      this.applyCaretChange(((Integer)line.second).intValue(), extend, (byte)-11);
   }

   boolean eraseSelection() {
      if(!this.hasSelectionAnchor(-2082742923)) {
         return false;
      }

      int position = this.textBuffer.deleteRangeChecked(this.anchorRow * -833409477, this.caretRow * -177271749, (short)4169);
      this.notifyChanged(754124756);
      this.setAnchorAndCaret(position, position, -1414350454);
      return true;
   }

   /**
    * Moves to the first character of the caret's line.
    */
   public void goToLineStart(boolean extend) {
      Pair line = this.findLineBounds(this.caretRow * -177271749, (byte)127);
      this.applyCaretChange(((Integer)line.first).intValue(), extend, (byte)59);
   }

   public void goToStart(boolean extend) {
      this.applyCaretChange(0, extend, (byte)81);
   }

   public void stepLeft(boolean extend) {
      if(this.hasSelectionAnchor(-1903597741) && !extend) {
         this.applyCaretChange(Math.min(this.anchorRow * -52274386, this.caretRow * -383081928), extend, (byte)20);
      } else if(this.caretRow * -177271749 > 0) {
         this.applyCaretChange(this.caretRow * 1608141856 - 1, extend, (byte)-53);
      }

   }

   /**
    * Same blink and countdown step as tickCaretBlink, with a check argument.
    */
   void updateBlink(int check) {
      try {
         this.caretBlinkTick = (this.caretBlinkTick * -2080878637 + 1) % 60 * -525213605;
         if(this.dragTimer * -1407037675 > 0) {
            if(check != -907314219) {
               return;
            }

            this.dragTimer -= -1366259651;
         }

      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.f(" + ')');
      }
   }

   /**
    * Copies and then deletes the selection, and does nothing when nothing is selected.
    */
   public void cutToClipboard(Clipboard clipboard) {
      if(this.hasSelectionAnchor(-1945378168)) {
         this.copySelection(clipboard, (byte)87);
         this.deleteSelection(1898970590);
      }
   }

   /**
    * Scrolls up one step, never past 0.
    */
   public void scrollUp() {
      int scroll = Math.max(0, this.scrollOffsetY * 1305557139 - this.textBuffer.getIndentRaw(1232500239));
      this.scrollOffsetY = scroll * 691316123;
   }

   public void scrollUpOneLine() {
      int scroll = Math.max(0, this.scrollOffsetY * 1305557139 - this.textBuffer.getIndentRaw(-288440169));
      this.scrollOffsetY = scroll * 691316123;
   }

   public void pageDown(boolean extend) {
      Pair caret = this.textBuffer.getRange(0, this.caretRow * -177271749, (byte)8).endPointChecked((byte)4);
      int target = this.textBuffer.indexAt(((Integer)caret.first).intValue(), this.scrollOffsetY * 263475357 + this.viewHeight * 633747553, (short)-18098);
      this.applyCaretChange(target, extend, (byte)-92);
   }

   public void pageUp(boolean extend) {
      if(this.caretRow * 698904272 > 0) {
         int lines = this.computeLineRow(-977538535);
         int target = this.textBuffer.moveCursor(this.caretRow * -177271749, -lines, 1048318185);
         this.applyCaretChange(target, extend, (byte)87);
      }
   }

   public void scrollUpLine() {
      int scroll = Math.max(0, this.scrollOffsetY * 1305557139 - this.textBuffer.getIndentRaw(1269521392));
      this.scrollOffsetY = scroll * 1034188602;
   }

   /**
    * Press handler that follows handleMouseClick: a hit-test while editing, a word pick,
    * shift-extension from dragAnchor, or repeat presses that grow to word and then to line.
    */
   public void mousePressed(int pointerX, int pointerY, boolean wordMode, boolean extend) {
      int position;
      if(!this.editing) {
         position = 0;
      } else {
         int textX = pointerX + this.scrollOffsetX * -1081586051;
         int textY = pointerY + this.scrollOffsetY * 1305557139;
         position = this.textBuffer.indexAt(textX, textY, (short)-24084);
      }

      if(wordMode && extend) {
         this.dragMode = -1810855467;
         Pair word = this.findWordBounds(position, (byte)-16);
         Pair anchorWord = this.findWordBounds(this.dragAnchor * 1196699783, (byte)-36);
         this.swapRangeIfNeeded(anchorWord, word, 1463336883);
      } else if(wordMode) {
         this.dragMode = -1810855467;
         Pair word = this.findWordBounds(position, (byte)104);
         this.setAnchorAndCaret(((Integer)word.first).intValue(), ((Integer)word.second).intValue(), -1441222516);
         this.dragAnchor = ((Integer)word.first).intValue() * -1614965449;
      } else if(extend) {
         this.setAnchorAndCaret(this.dragAnchor * 1196699783, position, -1374143372);
      } else {
         // A repeat press needs both the running countdown and the same index as before; otherwise
         // the press places a bare caret and becomes the new dragAnchor.
         if(this.dragTimer * -1407037675 > 0 && position == this.dragAnchor * 1196699783) {
            if(this.caretRow * -177271749 == this.anchorRow * 1303698229) {
               this.dragMode = -1810855467;
               Pair word = this.findWordBounds(position, (byte)-24);
               this.setAnchorAndCaret(((Integer)word.first).intValue(), ((Integer)word.second).intValue(), -856829767);
            } else {
               this.dragMode = 673256362;
               Pair line = this.findLineBounds(position, (byte)127);
               this.setAnchorAndCaret(((Integer)line.first).intValue(), ((Integer)line.second).intValue(), -922808283);
            }
         } else {
            this.dragMode = 0;
            this.setAnchorAndCaret(position, position, -1566843330);
            this.dragAnchor = position * -1614965449;
         }

         this.dragTimer = 203247093;
      }

   }

   /**
    * Steps forward by moveCursor with +1 while the caret is below the text size.
    */
   public void stepRightChar(boolean extend) {
      if(this.caretRow * -177271749 < this.textBuffer.sizeChecked(-1947889437)) {
         int target = this.textBuffer.moveCursor(this.caretRow * -177271749, 1, 53731015);
         this.applyCaretChange(target, extend, (byte)33);
      }
   }

   /**
    * Keeps the caret's x and moves to the index under the top edge of the view.
    */
   public void moveToViewTop(boolean extend) {
      Pair caret = this.textBuffer.getRange(0, this.caretRow * -177271749, (byte)8).endPointChecked((byte)4);
      int target = this.textBuffer.indexAt(((Integer)caret.first).intValue(), this.scrollOffsetY * 1305557139, (short)-28866);
      this.applyCaretChange(target, extend, (byte)-4);
   }

   /**
    * Drag handler: it acts only while editing and focused. Mode 0 moves the caret, modes 1 and 2
    * snap to words or lines around dragAnchor, and unknown modes do nothing.
    */
   public void mouseDragged(int pointerX, int pointerY) {
      if(this.editing && this.isFocused(-1484374090)) {
         int textX = pointerX + this.scrollOffsetX * -1081586051;
         int textY = pointerY + this.scrollOffsetY * 1305557139;
         int position = this.textBuffer.indexAt(textX, textY, (short)-11952);
         Pair from;
         Pair to;
         int check;
         switch(this.dragMode * 1587046269) {
         case 0:
            this.setAnchorAndCaret(this.anchorRow * 1303698229, position, -2048143847);
            return;
         case 1:
            from = this.findWordBounds(this.dragAnchor * 1196699783, (byte)-21);
            to = this.findWordBounds(position, (byte)7);
            check = 980550632;
            break;
         case 2:
            from = this.findLineBounds(this.dragAnchor * 1196699783, (byte)127);
            to = this.findLineBounds(position, (byte)127);
            check = 1445032841;
            break;
         default:
            return;
         }

         this.swapRangeIfNeeded(from, to, check);
      }
   }

   /**
    * Keeps the caret's x and moves to the index under the bottom edge of the view, at y = scrollY
    * + viewHeight.
    */
   public void moveToViewBottom(boolean extend) {
      Pair caret = this.textBuffer.getRange(0, this.caretRow * -177271749, (byte)8).endPointChecked((byte)4);
      int target = this.textBuffer.indexAt(((Integer)caret.first).intValue(), this.scrollOffsetY * 1305557139 + this.viewHeight * 1183676473, (short)-8998);
      this.applyCaretChange(target, extend, (byte)59);
   }

   public void linesDown(boolean extend) {
      if(this.caretRow * 551853004 < this.textBuffer.sizeChecked(-1767972457)) {
         int lines = this.computeLineRow(-1054191856);
         int target = this.textBuffer.moveCursor(this.caretRow * -177271749, lines, 1399888557);
         this.applyCaretChange(target, extend, (byte)-72);
      }
   }

   public void advanceChar(boolean extend) {
      if(this.caretRow * -177271749 < this.textBuffer.sizeChecked(-1916684619)) {
         int target = this.textBuffer.moveCursor(this.caretRow * -537217064, 1, 142838752);
         this.applyCaretChange(target, extend, (byte)117);
      }
   }

   /**
    * Steps forward one moveCursor unit while the caret is below the text size.
    */
   public void nextChar(boolean extend) {
      if(this.caretRow * -177271749 < this.textBuffer.sizeChecked(-1929110343)) {
         int target = this.textBuffer.moveCursor(this.caretRow * -177271749, 1, -5955491);
         this.applyCaretChange(target, extend, (byte)63);
      }
   }

   /**
    * Paste without the check argument: filtered text replaces any selection, the limits apply, and
    * errors are printed and swallowed.
    */
   public void pasteFromClipboard(Clipboard clipboard) {
      Transferable contents = clipboard.getContents(null);
      if(contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
         try {
            String text = this.filterText((String)contents.getTransferData(DataFlavor.stringFlavor), 1971287642);
            this.deleteSelection(1856899210);
            InsertResult inserted = this.textBuffer.insertText(text, this.caretRow * -177271749, this.selectionFlags * -246405609, this.maxLength * -1330593425, -2015602590);
            this.setAnchorAndCaret(inserted.getValue((byte)65), inserted.getValue((byte)-15), -1308517586);
            this.updateScrollToCaret((byte)75);
            this.notifyChanged(754124756);
         } catch (Exception ex) {
            System.out.println("Error pasting clipboard to InputField.");
         }
      }

   }

   public void scrollDown() {
      int maxScroll = Math.max(0, this.textBuffer.getCursorXChecked((byte)-24) - this.viewHeight * -1791849295);
      int step = this.textBuffer.getIndentRaw(2031326130);
      int wanted = this.scrollOffsetY * 720975502 + step;
      int scroll = Math.min(maxScroll, wanted);
      this.scrollOffsetY = scroll * -432009617;
   }

   /**
    * Press handler with the same branches as mousePressed. The repeat countdown is restarted only
    * by presses without the word or shift flags.
    */
   public void pointerPressed(int pointerX, int pointerY, boolean wordMode, boolean extend) {
      int position;
      if(!this.editing) {
         position = 0;
      } else {
         int textX = pointerX + this.scrollOffsetX * -1081586051;
         int textY = pointerY + this.scrollOffsetY * 1305557139;
         position = this.textBuffer.indexAt(textX, textY, (short)-9503);
      }

      if(wordMode && extend) {
         this.dragMode = -1810855467;
         Pair word = this.findWordBounds(position, (byte)5);
         Pair anchorWord = this.findWordBounds(this.dragAnchor * 1196699783, (byte)46);
         this.swapRangeIfNeeded(anchorWord, word, 1040405222);
      } else if(wordMode) {
         this.dragMode = -1810855467;
         Pair word = this.findWordBounds(position, (byte)-69);
         this.setAnchorAndCaret(((Integer)word.first).intValue(), ((Integer)word.second).intValue(), -586269992);
         this.dragAnchor = ((Integer)word.first).intValue() * -1614965449;
      } else if(extend) {
         this.setAnchorAndCaret(this.dragAnchor * 1196699783, position, -1086107707);
      } else {
         if(this.dragTimer * -1407037675 > 0 && position == this.dragAnchor * 1196699783) {
            if(this.caretRow * -177271749 == this.anchorRow * 1303698229) {
               this.dragMode = -1810855467;
               Pair word = this.findWordBounds(position, (byte)95);
               this.setAnchorAndCaret(((Integer)word.first).intValue(), ((Integer)word.second).intValue(), -1971465762);
            } else {
               this.dragMode = 673256362;
               Pair line = this.findLineBounds(position, (byte)127);
               this.setAnchorAndCaret(((Integer)line.first).intValue(), ((Integer)line.second).intValue(), -1017681612);
            }
         } else {
            this.dragMode = 0;
            this.setAnchorAndCaret(position, position, -952150168);
            this.dragAnchor = position * -1614965449;
         }

         this.dragTimer = 203247093;
      }

   }

   /**
    * Drag handler like mouseDragged; the pointer is shifted by the scroll offsets before
    * hit-testing.
    */
   public void pointerDragged(int pointerX, int pointerY) {
      if(this.editing && this.isFocused(-834284677)) {
         int textX = pointerX + this.scrollOffsetX * -1081586051;
         int textY = pointerY + this.scrollOffsetY * 1305557139;
         int position = this.textBuffer.indexAt(textX, textY, (short)-9629);
         Pair from;
         Pair to;
         int check;
         switch(this.dragMode * 1587046269) {
         case 0:
            this.setAnchorAndCaret(this.anchorRow * 1303698229, position, -2007423497);
            return;
         case 1:
            from = this.findWordBounds(this.dragAnchor * 1196699783, (byte)-66);
            to = this.findWordBounds(position, (byte)107);
            check = 1909697464;
            break;
         case 2:
            from = this.findLineBounds(this.dragAnchor * 1196699783, (byte)127);
            to = this.findLineBounds(position, (byte)127);
            check = 2096964218;
            break;
         default:
            return;
         }

         this.swapRangeIfNeeded(from, to, check);
      }
   }

   /**
    * Press handler matching mousePressed. Outside editing every press acts on index 0.
    */
   public void handlePress(int pointerX, int pointerY, boolean wordMode, boolean extend) {
      int position;
      if(!this.editing) {
         position = 0;
      } else {
         int textX = pointerX + this.scrollOffsetX * -1081586051;
         int textY = pointerY + this.scrollOffsetY * 1305557139;
         position = this.textBuffer.indexAt(textX, textY, (short)-9743);
      }

      if(wordMode && extend) {
         this.dragMode = -1810855467;
         Pair word = this.findWordBounds(position, (byte)35);
         Pair anchorWord = this.findWordBounds(this.dragAnchor * 1196699783, (byte)32);
         this.swapRangeIfNeeded(anchorWord, word, 2031385992);
      } else if(wordMode) {
         this.dragMode = -1810855467;
         Pair word = this.findWordBounds(position, (byte)28);
         this.setAnchorAndCaret(((Integer)word.first).intValue(), ((Integer)word.second).intValue(), -1471801016);
         this.dragAnchor = ((Integer)word.first).intValue() * -1614965449;
      } else if(extend) {
         this.setAnchorAndCaret(this.dragAnchor * 1196699783, position, -802984212);
      } else {
         if(this.dragTimer * -1407037675 > 0 && position == this.dragAnchor * 1196699783) {
            if(this.caretRow * -177271749 == this.anchorRow * 1303698229) {
               this.dragMode = -1810855467;
               Pair word = this.findWordBounds(position, (byte)-37);
               this.setAnchorAndCaret(((Integer)word.first).intValue(), ((Integer)word.second).intValue(), -968060513);
            } else {
               this.dragMode = 673256362;
               Pair line = this.findLineBounds(position, (byte)127);
               this.setAnchorAndCaret(((Integer)line.first).intValue(), ((Integer)line.second).intValue(), -2108408693);
            }
         } else {
            this.dragMode = 0;
            this.setAnchorAndCaret(position, position, -2000424099);
            this.dragAnchor = position * -1614965449;
         }

         this.dragTimer = 203247093;
      }

   }

   /**
    * Copies and then deletes the selection when there is one.
    */
   public void cut(Clipboard clipboard) {
      if(this.hasSelectionAnchor(-1926133145)) {
         this.copySelection(clipboard, (byte)37);
         this.deleteSelection(1974537748);
      }
   }

   /**
    * Jumps to the index under the top edge of the view, keeping the caret's x.
    */
   public void goToViewTop(boolean extend) {
      Pair caret = this.textBuffer.getRange(0, this.caretRow * -177271749, (byte)8).endPointChecked((byte)4);
      int target = this.textBuffer.indexAt(((Integer)caret.first).intValue(), this.scrollOffsetY * 1305557139, (short)-29528);
      this.applyCaretChange(target, extend, (byte)54);
   }

   /**
    * Cut: the copy happens before the delete so the clipboard holds the removed text.
    */
   public void cutText(Clipboard clipboard) {
      if(this.hasSelectionAnchor(-1981034136)) {
         this.copySelection(clipboard, (byte)17);
         this.deleteSelection(1743787613);
      }
   }

   /**
    * Copies the selection, leaving the clipboard untouched when the selection or its text is
    * empty.
    */
   public void copyToClipboard(Clipboard clipboard) {
      TextSpan span = this.textBuffer.getRange(this.anchorRow * 1303698229, this.caretRow * -177271749, (byte)8);
      if(!span.checkEmpty(1067018004)) {
         String text = span.getText(264407997);
         if(!text.isEmpty()) {
            clipboard.setContents(new StringSelection(text), null);
         }
      }

   }

   /**
    * Steps forward by moveCursor with +1 while the caret is below the text size.
    */
   public void forwardChar(boolean extend) {
      if(this.caretRow * -177271749 < this.textBuffer.sizeChecked(-1948385451)) {
         int target = this.textBuffer.moveCursor(this.caretRow * -177271749, 1, 2041957104);
         this.applyCaretChange(target, extend, (byte)13);
      }
   }

   /**
    * Scrolls up one getIndentRaw step, floored at 0.
    */
   public void scrollLineUp() {
      int scroll = Math.max(0, this.scrollOffsetY * 1305557139 - this.textBuffer.getIndentRaw(-217097265));
      this.scrollOffsetY = scroll * 691316123;
   }

   public void scrollBack() {
      int scroll = Math.max(0, this.scrollOffsetY * 1305557139 - this.textBuffer.getIndentRaw(-738500735));
      this.scrollOffsetY = scroll * 691316123;
   }

   /**
    * Selects from 0 to the text end, moving the caret and the view to the end.
    */
   public void selectAllChecked(byte check) {
      try {
         this.setAnchorAndCaret(0, this.textBuffer.sizeChecked(-2065699025), -1795048433);
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.g(" + ')');
      }
   }

   public void setListener(Handler listener) {
      this.changeListener = listener;
   }

   /**
    * True while focused and in the first half of the 60-tick blink cycle.
    */
   public boolean isCaretVisible() {
      return this.isFocused(-962931408) && this.caretBlinkTick * -2080878637 % 60 < 30;
   }

   public boolean hasFocus() {
      return this.focused;
   }

   public boolean isActive() {
      return this.focused;
   }

   public int getCaret() {
      return this.caretRow * -177271749;
   }

   public void setSelectionHandler(Handler listener) {
      this.selectionListener = listener;
   }

   public boolean isFocusedState() {
      return this.focused;
   }

   public boolean isEnabledState() {
      return this.enabled;
   }

   public void setSelectionCallback(Handler listener) {
      this.selectionListener = listener;
   }

   public TextSpan getSelectedSpan() {
      return this.textBuffer.getRange(this.anchorRow * 191818864, this.caretRow * 1399163256, (byte)8);
   }

   /**
    * Scrolls down one step, capped where the content bottom meets the view bottom, as in
    * clampScrollY.
    */
   public void scrollDownLine() {
      int maxScroll = Math.max(0, this.textBuffer.getCursorXChecked((byte)-91) - this.viewHeight * 1183676473);
      int step = this.textBuffer.getIndentRaw(1448454084);
      int wanted = this.scrollOffsetY * 1305557139 + step;
      int scroll = Math.min(maxScroll, wanted);
      this.scrollOffsetY = scroll * 691316123;
   }

   public int getAnchor() {
      return this.anchorRow * 1303698229;
   }

   public int getCaretPosition() {
      return this.caretRow * -177271749;
   }

   public boolean getEnabled() {
      return this.enabled;
   }

   public TextSpan getSelectionSpan() {
      return this.textBuffer.getRange(this.anchorRow * 1303698229, this.caretRow * -177271749, (byte)8);
   }

   /**
    * Same blink test as isCaretBlinkOn, without the check argument.
    */
   public boolean shouldDrawCaret() {
      return this.isFocused(-1574117624) && this.caretBlinkTick * -2080878637 % 60 < 30;
   }

   /**
    * Returns the second layout, undoBuffer.
    */
   public TextLayout getUndoLayout() {
      return this.undoBuffer;
   }

   public int getCaretOffset() {
      return this.caretRow * -589126774;
   }

   public boolean getFocused() {
      return this.focused;
   }

   public int getAnchorPosition() {
      return this.anchorRow * 1303698229;
   }

   public int getCaretIndex() {
      return this.caretRow * -177271749;
   }

   public int getAnchorIndex() {
      return this.anchorRow * 1303698229;
   }

   public TextSpan getSelection() {
      return this.textBuffer.getRange(this.anchorRow * 1303698229, this.caretRow * -177271749, (byte)8);
   }

   /**
    * Returns the main layout that edits change.
    */
   public TextLayout getTextLayout() {
      return this.textBuffer;
   }

   public boolean isInputEnabled() {
      return this.enabled;
   }

   public int getCursor() {
      return this.caretRow * -177271749;
   }

   /**
    * Changes only textBuffer's offset; nothing is re-clamped afterwards.
    */
   public void setOffset(int offset, int check) {
      try {
         this.textBuffer.setOffsetChecked(offset, (byte)-55);
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.h(" + ')');
      }
   }

   public int getWrapWidth() {
      return this.textBuffer.getWrapWidthChecked(137964570);
   }

   public int getLineLimit() {
      return this.maxLength * 1742241921;
   }

   public int getAlignment() {
      return this.textBuffer.getAlignment(-1933634443);
   }

   public int getMaxLines() {
      return this.maxLength * -1330593425;
   }

   public int getHorizontalScroll() {
      return this.scrollOffsetX * 1042970303;
   }

   public int getAnchorOffset() {
      return this.anchorRow * 1303698229;
   }

   public int getFilterMode() {
      return this.maxCharWidth * 1718344237;
   }

   public int getCharFilter() {
      return this.maxCharWidth * 1718344237;
   }

   public boolean isEditing() {
      return this.editing;
   }

   public int getScrollX() {
      return this.scrollX * 1251381815;
   }

   public int getWrapLimit() {
      return this.textBuffer.getWrapWidthChecked(109614667);
   }

   /**
    * Returns the line limit.
    */
   public int getLineCap() {
      return this.maxLength * -1330593425;
   }

   public int getVerticalScroll() {
      return this.scrollOffsetY * 1305557139;
   }

   public int getMaxLineCount() {
      return this.maxLength * -1330593425;
   }

   /**
    * Returns the character limit.
    */
   public int getMaxChars() {
      return this.selectionStart * -816769447;
   }

   public int getFilterType() {
      return this.maxCharWidth * 1099364525;
   }

   public int getScrollLeft() {
      return this.scrollOffsetX * -563319015;
   }

   public int getScrollTop() {
      return this.scrollOffsetY * 1305557139;
   }

   public int getMarker() {
      return this.scrollX * 1251381815;
   }

   public int getTextAlignment() {
      return this.textBuffer.getAlignment(-1746539259);
   }

   public int getHorizontalAlignment() {
      return this.textBuffer.getAlignment(-1312340108);
   }

   public int getScrollXOffset() {
      return this.scrollOffsetX * -1081586051;
   }

   public int getCharLimit() {
      return this.selectionStart * -626946802;
   }

   public int getMaxCharCount() {
      return this.selectionStart * -816769447;
   }

   public int getScrollYOffset() {
      return this.scrollOffsetY * -1480708787;
   }

   public int getSelectionAnchor() {
      return this.anchorRow * 1303698229;
   }

   /**
    * Resizes the view and re-clamps the scroll against the new size. It returns true if either
    * dimension changed or the scroll had to move.
    */
   public boolean resizeView(int width, int height, byte check) {
      boolean changed;
      boolean scrolled;
      try {
         if(this.viewWidth * 1954984243 == width) {
            if(check == 15) {
               throw new IllegalStateException();
            }

            if(this.viewHeight * 1183676473 == height) {
               changed = false;
            } else {
               changed = true;
            }
         } else {
            changed = true;
         }

         this.viewWidth = width * -85675525;
         this.viewHeight = height * 796980745;
         scrolled = this.setScrollPosition(this.scrollOffsetX * -1081586051, this.scrollOffsetY * 1305557139, 2055662437);
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.i(" + ')');
      }

      return scrolled | changed;
   }

   /**
    * Moves the caret, keeping the anchor only when extending.
    */
   void moveCaretTo(int position, boolean extend) {
      if(extend) {
         this.setAnchorAndCaret(this.anchorRow * 1303698229, position, -1144221028);
      } else {
         this.setAnchorAndCaret(position, position, -1136003151);
      }

   }

   void placeCaret(int position, boolean extend) {
      if(extend) {
         this.setAnchorAndCaret(this.anchorRow * 1303698229, position, -1531119442);
      } else {
         this.setAnchorAndCaret(position, position, -692840536);
      }

   }

   /**
    * Whitespace-delimited word bounds around a position, the same scan as findWordBounds without
    * the check argument.
    */
   Pair wordBoundsAt(int position) {
      int end = this.textBuffer.sizeChecked(-1662710673);
      int start = position;
      while(true) {
         if(start <= 0) {
            start = 0;
            break;
         }

         if(this.isWhitespace(this.textBuffer.glyphAt(start - 1, (byte)65).glyph, (byte)54)) {
            break;
         }

         --start;
      }

      for(; position < end; ++position) {
         if(this.isWhitespace(this.textBuffer.glyphAt(position, (byte)56).glyph, (byte)119)) {
            end = position;
            break;
         }
      }

      return new Pair(start, end);
   }

   /**
    * Orders two ranges into a selection as swapRangeIfNeeded does: when the second starts first,
    * the caret goes to its start and the anchor to the first range's end.
    */
   void selectBetween(Pair from, Pair to) {
      int anchor;
      int caret;
      int check;
      if(((Integer)to.first).intValue() < ((Integer)from.first).intValue()) {
         anchor = ((Integer)from.second).intValue();
         caret = ((Integer)to.first).intValue();
         check = -1619812890;
      } else {
         anchor = ((Integer)from.first).intValue();
         caret = ((Integer)to.second).intValue();
         check = -1477667830;
      }

      this.setAnchorAndCaret(anchor, caret, check);
   }

   /**
    * View height divided by the getIndentRaw step, in whole lines; a step of 0 throws
    * ArithmeticException.
    */
   int linesPerPage() {
      return this.viewHeight * 1183676473 / this.textBuffer.getIndentRaw(1424577726);
   }

   /**
    * Whole lines per view height, as in computeLineRow.
    */
   int visibleLineCount() {
      return this.viewHeight * 1183676473 / this.textBuffer.getIndentRaw(-1684579794);
   }

   /**
    * Limit enforcement like updateScrollToCaret: it cuts at the character limit, then at the line
    * limit, clamps anchor and caret into the shorter text, and reports whether anything was cut.
    */
   boolean enforceLimits() {
      if(!this.isFocusable(-1057412379)) {
         return false;
      }

      int size = this.textBuffer.sizeChecked(-1701904011);
      int limit = this.selectionStart * -816769447;
      boolean changed = true;
      boolean trimmed;
      if(size > limit) {
         this.textBuffer.deleteRangeChecked(this.selectionStart * -816769447, this.textBuffer.sizeChecked(-2137543728), (short)13903);
         trimmed = true;
      } else {
         trimmed = false;
      }

      if(this.textBuffer.getLineCountCached(933383206) > this.maxLength * -1330593425) {
         int cut = this.textBuffer.moveCursor(0, this.maxLength * -1330593425, 1643371722) - 1;
         this.textBuffer.deleteRangeChecked(cut, this.textBuffer.sizeChecked(-2102319934), (short)21057);
      } else {
         changed = trimmed;
      }

      if(changed) {
         int caret = this.caretRow * -177271749;
         int anchor = this.anchorRow * 1303698229;
         int newSize = this.textBuffer.sizeChecked(-1839353246);
         // Each end is clamped on its own, so a selection lying wholly past the cut collapses onto
         // the new end.
         int clampedCaret = this.caretRow * -177271749 > newSize ? newSize : caret;
         this.setAnchorAndCaret(this.anchorRow * 1303698229 > newSize ? newSize : anchor, clampedCaret, -1769050742);
      }

      return changed;
   }

   public boolean isMultiline() {
      return this.maxLength * 1213997408 > 1;
   }

   void extendSelection(Pair from, Pair to) {
      int anchor;
      int caret;
      int check;
      if(((Integer)to.first).intValue() < ((Integer)from.first).intValue()) {
         anchor = ((Integer)from.second).intValue();
         caret = ((Integer)to.first).intValue();
         check = -1519954140;
      } else {
         anchor = ((Integer)from.first).intValue();
         caret = ((Integer)to.second).intValue();
         check = -1911462093;
      }

      this.setAnchorAndCaret(anchor, caret, check);
   }

   public int getTextOffset() {
      return this.textBuffer.getOffset((byte)40);
   }

   /**
    * Caret placement shared by moves: plain moves collapse the selection, and extending moves keep
    * the anchor.
    */
   void setCaret(int position, boolean extend) {
      if(extend) {
         this.setAnchorAndCaret(this.anchorRow * 1303698229, position, -1693627524);
      } else {
         this.setAnchorAndCaret(position, position, -1461845555);
      }

   }

   /**
    * Lines per page from integer division, where a view of 200 with a step of 20 gives 10.
    */
   int pageLineCount() {
      return this.viewHeight * 1183676473 / this.textBuffer.getIndentRaw(-1448461824);
   }

   int rowsPerPage() {
      return this.viewHeight * -2022576244 / this.textBuffer.getIndentRaw(-1097565747);
   }

   /**
    * Whole lines that fit in the view height.
    */
   int visibleRows() {
      return this.viewHeight * 1183676473 / this.textBuffer.getIndentRaw(-1847542471);
   }

   /**
    * Scrolls just enough to keep the caret box visible, as in ensureCaretVisible. The box runs 10
    * pixels each side of the caret and 3 pixels beyond the line step above and below.
    */
   void scrollCaretIntoView() {
      Pair caret = this.textBuffer.getRange(0, this.caretRow * -177271749, (byte)8).endPointChecked((byte)4);
      int lineHeight = this.textBuffer.getIndentRaw(1201844985);
      int left = ((Integer)caret.first).intValue() - 10;
      int right = left + 20;
      int top = ((Integer)caret.second).intValue() - 3;
      int bottom = top + 6 + lineHeight;
      int viewLeft = this.scrollOffsetX * -1081586051;
      int viewRight = this.viewWidth * 1954984243 + viewLeft;
      int viewTop = this.scrollOffsetY * 1305557139;
      int viewBottom = this.viewHeight * 1183676473 + viewTop;
      int currentX = this.scrollOffsetX * -1081586051;
      int currentY = this.scrollOffsetY * 1305557139;
      if(left >= viewLeft) {
         if(right > viewRight) {
            left = right - this.viewWidth * 1954984243;
         } else {
            left = currentX;
         }
      }

      if(top >= viewTop) {
         if(bottom > viewBottom) {
            top = bottom - this.viewHeight * 1183676473;
         } else {
            top = currentY;
         }
      }

      this.setScrollPosition(left, top, 1889608988);
   }

   /**
    * Drops characters the current filter mode rejects, in order, like filterText.
    */
   String stripDisallowed(String text) {
      StringBuilder builder = new StringBuilder(text.length());

      for(int index = 0; index < text.length(); ++index) {
         char character = text.charAt(index);
         if(this.isAllowedChar(character, (byte)1)) {
            builder.append(character);
         }
      }

      return builder.toString();
   }

   /**
    * Newline-delimited line bounds around a position, excluding the newline, as in findLineBounds.
    */
   Pair lineBoundsAt(int position) {
      int end = this.textBuffer.sizeChecked(-1484436979);
      int start = position;
      while(true) {
         if(start <= 0) {
            start = 0;
            break;
         }

         if(this.textBuffer.glyphAt(start - 1, (byte)90).glyph == '\n') {
            break;
         }

         --start;
      }

      for(; position < end; ++position) {
         if(this.textBuffer.glyphAt(position, (byte)90).glyph == '\n') {
            end = position;
            break;
         }
      }

      return new Pair(start, end);
   }

   /**
    * Another copy of the limit enforcement: character limit, then line limit, then clamping anchor
    * and caret when anything was cut.
    */
   boolean applyLimits() {
      if(!this.isFocusable(-1305312487)) {
         return false;
      }

      int size = this.textBuffer.sizeChecked(-1716589996);
      int limit = this.selectionStart * -816769447;
      boolean changed = true;
      boolean trimmed;
      if(size > limit) {
         this.textBuffer.deleteRangeChecked(this.selectionStart * -816769447, this.textBuffer.sizeChecked(-1392739068), (short)20539);
         trimmed = true;
      } else {
         trimmed = false;
      }

      if(this.textBuffer.getLineCountCached(-2107870763) > this.maxLength * -1330593425) {
         int cut = this.textBuffer.moveCursor(0, this.maxLength * -1330593425, 1827218106) - 1;
         this.textBuffer.deleteRangeChecked(cut, this.textBuffer.sizeChecked(-1477186730), (short)21219);
      } else {
         changed = trimmed;
      }

      if(changed) {
         int caret = this.caretRow * -177271749;
         int anchor = this.anchorRow * 1303698229;
         int newSize = this.textBuffer.sizeChecked(-1775555805);
         int clampedCaret = this.caretRow * -177271749 > newSize ? newSize : caret;
         this.setAnchorAndCaret(this.anchorRow * 1303698229 > newSize ? newSize : anchor, clampedCaret, -1236303886);
      }

      return changed;
   }

   /**
    * Moves the caret, keeping the anchor only when extending.
    */
   void positionCaret(int position, boolean extend) {
      if(extend) {
         this.setAnchorAndCaret(this.anchorRow * 1303698229, position, -1007345462);
      } else {
         this.setAnchorAndCaret(position, position, -2040313648);
      }

   }

   /**
    * Word bounds around a position, with whitespace meaning space, newline or tab.
    */
   Pair wordRangeAt(int position) {
      int end = this.textBuffer.sizeChecked(-1999438113);
      int start = position;
      while(true) {
         if(start <= 0) {
            start = 0;
            break;
         }

         if(this.isWhitespace(this.textBuffer.glyphAt(start - 1, (byte)104).glyph, (byte)73)) {
            break;
         }

         --start;
      }

      for(; position < end; ++position) {
         if(this.isWhitespace(this.textBuffer.glyphAt(position, (byte)77).glyph, (byte)55)) {
            end = position;
            break;
         }
      }

      return new Pair(start, end);
   }

   public int getOffsetValue() {
      return this.textBuffer.getOffset((byte)127);
   }

   /**
    * Line bounds around a position. Example: in "ab\ncd" position 4 gives 3..5.
    */
   Pair lineRangeAt(int position) {
      int end = this.textBuffer.sizeChecked(-1670033052);
      int start = position;
      while(true) {
         if(start <= 0) {
            start = 0;
            break;
         }

         if(this.textBuffer.glyphAt(start - 1, (byte)61).glyph == '\n') {
            break;
         }

         --start;
      }

      for(; position < end; ++position) {
         if(this.textBuffer.glyphAt(position, (byte)8).glyph == '\n') {
            end = position;
            break;
         }
      }

      return new Pair(start, end);
   }

   /**
    * Selection between two ranges, ordered by their starts like swapRangeIfNeeded.
    */
   void selectSpan(Pair from, Pair to) {
      int anchor;
      int caret;
      int check;
      if(((Integer)to.first).intValue() < ((Integer)from.first).intValue()) {
         anchor = ((Integer)from.second).intValue();
         caret = ((Integer)to.first).intValue();
         check = -1221604696;
      } else {
         anchor = ((Integer)from.first).intValue();
         caret = ((Integer)to.second).intValue();
         check = -2138774033;
      }

      this.setAnchorAndCaret(anchor, caret, check);
   }

   boolean hasSelected() {
      return this.anchorRow * 1085725260 != this.caretRow * -177271749;
   }

   /**
    * Moves the caret, keeping the anchor only when extending.
    */
   void updateCaret(int position, boolean extend) {
      if(extend) {
         this.setAnchorAndCaret(this.anchorRow * 1303698229, position, -1512490516);
      } else {
         this.setAnchorAndCaret(position, position, -1202862322);
      }

   }

   /**
    * Drops characters rejected by the current filter mode, in order.
    */
   String removeDisallowed(String text) {
      StringBuilder builder = new StringBuilder(text.length());

      for(int index = 0; index < text.length(); ++index) {
         char character = text.charAt(index);
         if(this.isAllowedChar(character, (byte)1)) {
            builder.append(character);
         }
      }

      return builder.toString();
   }

   /**
    * Installs font metrics on both layouts and turns editing on, which enables clamping for every
    * later call. It then re-clamps the scroll and the stored anchor and caret against the new
    * layout and applies the limits. It returns true after a trim (with a change event), otherwise
    * whether the field was newly started, the scroll moved or the selection changed.
    */
   boolean setFont(FontBase font, byte check) {
      try {
         boolean wasEditing = this.editing;
         boolean result = true;
         boolean started;
         if(!wasEditing) {
            if(check == 104) {
               throw new IllegalStateException();
            }

            started = true;
         } else {
            started = false;
         }

         this.textBuffer.setMetricsChecked(font, 1071681431);
         this.undoBuffer.setMetricsChecked(font, 1071681431);
         // Editing must be set before the next calls; without it, setScrollPosition and
         // setAnchorAndCaret would only store their values raw, so positions stored earlier would
         // never be clamped to the text.
         this.editing = true;
         boolean changed = this.setScrollPosition(this.scrollOffsetX * -1081586051, this.scrollOffsetY * 1305557139, 2079876468) | started
               | this.setAnchorAndCaret(this.anchorRow * 1303698229, this.caretRow * -177271749, -2110869429);
         if(this.updateScrollToCaret((byte)108)) {
            if(check == 104) {
               throw new IllegalStateException();
            }

            this.notifyChanged(754124756);
         } else {
            result = changed;
         }

         return result;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.j(" + ')');
      }
   }

   /**
    * Filter test matching isAllowedChar, without the check argument.
    */
   boolean acceptsChar(int character) {
      switch(this.maxCharWidth * 1718344237) {
      case 1:
         return RegionCache.isAlphanumeric((char)character, 1301110913);
      case 2:
         return LocationRenderer.isAsciiLetter((char)character, 2146796605);
      case 3:
         return CollisionMap.isDigit((char)character, (short)13324);
      case 4:
         char symbol = (char)character;
         if(CollisionMap.isDigit(symbol, (short)27204)) {
            return true;
         }

         return symbol == 'k' || symbol == 'K' || 'm' == symbol || 'M' == symbol || symbol == 'b' || symbol == 'B';
      default:
         return true;
      }
   }

   /**
    * Fires the change listener if one is set.
    */
   void fireChanged() {
      if(this.changeListener != null) {
         this.changeListener.onEvent(1476534942);
      }

   }

   /**
    * True only for space, newline and tab.
    */
   boolean isSpace(int character) {
      return 32 == character || 10 == character || character == 9;
   }

   /**
    * The same filter rules as isAllowedChar.
    */
   boolean isPermittedChar(int character) {
      switch(this.maxCharWidth * 1718344237) {
      case 1:
         return RegionCache.isAlphanumeric((char)character, 1301110913);
      case 2:
         return LocationRenderer.isAsciiLetter((char)character, 1958345992);
      case 3:
         return CollisionMap.isDigit((char)character, (short)31344);
      case 4:
         char symbol = (char)character;
         if(CollisionMap.isDigit(symbol, (short)1701)) {
            return true;
         }

         return symbol == 'k' || symbol == 'K' || 'm' == symbol || 'M' == symbol || symbol == 'b' || symbol == 'B';
      default:
         return true;
      }
   }

   void dispatchChanged() {
      if(this.changeListener != null) {
         this.changeListener.onEvent(-530922639);
      }

   }

   void signalChanged() {
      if(this.changeListener != null) {
         this.changeListener.onEvent(-1479629522);
      }

   }

   boolean isBlank(int character) {
      return 32 == character || 10 == character || character == 9;
   }

   /**
    * Filter check by mode, the same mapping as acceptsChar.
    */
   boolean isValidChar(int character) {
      switch(this.maxCharWidth * 1718344237) {
      case 1:
         return RegionCache.isAlphanumeric((char)character, 1301110913);
      case 2:
         return LocationRenderer.isAsciiLetter((char)character, 2090343906);
      case 3:
         return CollisionMap.isDigit((char)character, (short)15677);
      case 4:
         char symbol = (char)character;
         if(CollisionMap.isDigit(symbol, (short)7829)) {
            return true;
         }

         return symbol == 'k' || symbol == 'K' || 'm' == symbol || 'M' == symbol || symbol == 'b'
               || symbol == 'B';
      default:
         return true;
      }
   }

   boolean isSeparator(int character) {
      return 32 == character || 10 == character || character == 9;
   }

   void notifyListener() {
      if(this.changeListener != null) {
         this.changeListener.onEvent(42109695);
      }

   }

   /**
    * Sets the character limit and trims at once, firing a change only when text was cut.
    */
   public boolean setMaxCharsChecked(int limit, byte check) {
      int encoded = limit * -1525362199;
      try {
         this.selectionStart = encoded;
         if(this.updateScrollToCaret((byte)108)) {
            if(check >= 14) {
               throw new IllegalStateException();
            }

            this.notifyChanged(754124756);
            return true;
         }

         return false;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.k(" + ')');
      }
   }

   /**
    * Sets the line limit, or the default for a negative length, applies it and fires a change when
    * text was cut.
    */
   public boolean setLineLimitChecked(int length, int check) {
      try {
         if(length < 0) {
            this.maxLength = -878427535;
         } else {
            this.maxLength = length * -1269056113;
         }

         if(this.updateScrollToCaret((byte)110)) {
            if(check != -229191440) {
               throw new IllegalStateException();
            }

            this.notifyChanged(754124756);
            return true;
         }

         return false;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.l(" + ')');
      }
   }

   public void setScrollXChecked(int value, int check) {
      int encoded = value * -670055545;
      try {
         this.scrollX = encoded;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.m(" + ')');
      }
   }

   /**
    * Sets the wrap width of both layouts, where negative means Integer.MAX_VALUE, then applies the
    * limits and fires a change when text was trimmed.
    */
   public boolean setWrapWidth(int width, byte check) {
      try {
         if(width < 0) {
            if(check <= 0) {
               throw new IllegalStateException();
            }

            width = Integer.MAX_VALUE;
         }

         int current = this.textBuffer.getWrapWidthChecked(-983822310);
         boolean result = true;
         boolean same;
         if(width == current) {
            if(check <= 0) {
               throw new IllegalStateException();
            }

            same = true;
         } else {
            same = false;
         }

         this.textBuffer.setWrapWidthChecked(width, true, 682732986);
         this.undoBuffer.setWrapWidthChecked(width, true, 1291300619);
         if(this.updateScrollToCaret((byte)83)) {
            if(check <= 0) {
               throw new IllegalStateException();
            }

            this.notifyChanged(754124756);
         } else {
            result = same;
         }

         return result;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.n(" + ')');
      }
   }

   public void stopEditingChecked(byte check) {
      try {
         this.editing = false;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.o(" + ')');
      }
   }

   /**
    * Filter-mode setter with the check argument: it refilters the current text and rewrites it
    * only when characters were removed.
    */
   public boolean setFilterModeChecked(int mode, byte check) {
      int encoded = mode * -1987082843;
      try {
         this.maxCharWidth = encoded;
         String text = this.textBuffer.getTextChecked((short)-13010);
         int length = text.length();
         String filtered = this.filterText(text, -159055111);
         if(filtered.length() != length) {
            if(check == 2) {
               throw new IllegalStateException();
            }

            this.textBuffer.setTextChecked(filtered, -998070512);
            this.setScrollPosition(this.scrollOffsetX * -1081586051, this.scrollOffsetY * 1305557139, 1729638069);
            this.updateScrollToCaret((byte)44);
            this.notifyChanged(754124756);
            return true;
         }

         return false;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.p(" + ')');
      }
   }

   /**
    * Backward word delete: the selection goes first if there is one; otherwise the text from the
    * start of the preceding word up to the caret is removed.
    */
   public void deleteWordBackwardChecked(int check) {
      try {
         if(!this.deleteSelection(1551876497)) {
            if(check <= -1081503217) {
               throw new IllegalStateException();
            }

            if(this.caretRow * -177271749 > 0) {
               Pair word = this.findWordBounds(this.caretRow * -177271749 - 1, (byte)-27);
               int position = this.textBuffer.deleteRangeChecked(((Integer)word.first).intValue(), this.caretRow * -177271749, (short)10408);
               this.notifyChanged(754124756);
               this.setAnchorAndCaret(position, position, -1938856950);
            }
         }

      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.q(" + ')');
      }
   }

   /**
    * Accepts every key regardless of its arguments.
    */
   public boolean acceptsKeyChecked(int first, int second, byte check) {
      return true;
   }

   /**
    * Whole-text replacement: filtered, scroll re-clamped, limits applied and a change fired, but
    * only when the given string differs from the current text.
    */
   boolean setText(String text, int check) {
      try {
         if(!this.textBuffer.getTextChecked((short)24587).equals(text)) {
            if(check >= -2015390864) {
               throw new IllegalStateException();
            }

            String filtered = this.filterText(text, -484013302);
            this.textBuffer.setTextChecked(filtered, -998070512);
            this.setScrollPosition(this.scrollOffsetX * -1081586051, this.scrollOffsetY * 1305557139, 1744070170);
            this.updateScrollToCaret((byte)116);
            this.notifyChanged(754124756);
            return true;
         }

         return false;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.s(" + ')');
      }
   }

   public void applyTextAlignment(int alignment, int check) {
      try {
         this.textBuffer.setAlignmentChecked(alignment, -98802638);
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.t(" + ')');
      }
   }

   /**
    * Filtered single-character insertion at the caret that replaces any selection and always
    * returns true.
    */
   public boolean insertCharChecked(int character, int check) {
      try {
         if(this.isAllowedChar(character, (byte)1)) {
            this.deleteSelection(1659058039);
            InsertResult inserted = this.textBuffer.insertCharDefault((char)character, this.caretRow * -177271749, this.selectionFlags * -246405609, this.maxLength * -1330593425, -412468704);
            this.setAnchorAndCaret(inserted.getValue((byte)-32), inserted.getValue((byte)-9), -919998492);
            this.updateScrollToCaret((byte)100);
            this.notifyChanged(754124756);
         }

         return true;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.u(" + ')');
      }
   }

   /**
    * Disabling clears focus; enabling keeps an existing focus and never grants it.
    */
   public void setEnabledChecked(boolean active, int check) {
      try {
         this.enabled = active;
         boolean keepFocus;
         if(active) {
            if(check != 49231833) {
               throw new IllegalStateException();
            }

            if(this.focused) {
               if(check != 49231833) {
                  return;
               }

               keepFocus = true;
            } else {
               keepFocus = false;
            }
         } else {
            keepFocus = false;
         }

         this.focused = keepFocus;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.v(" + ')');
      }
   }

   /**
    * Focus setter with the check argument: it grants focus only while enabled, collapses the
    * selection whenever the result is unfocused, and returns whether focus changed.
    */
   public boolean setFocusedChecked(boolean focus, byte check) {
      boolean changed = false;
      try {
         boolean newFocus;
         if(focus) {
            if(check >= 1) {
               throw new IllegalStateException();
            }

            if(this.enabled) {
               if(check >= 1) {
                  throw new IllegalStateException();
               }

               newFocus = true;
            } else {
               newFocus = false;
            }
         } else {
            newFocus = false;
         }

         if(this.focused != newFocus) {
            if(check >= 1) {
               throw new IllegalStateException();
            }

            changed = true;
         }

         this.focused = newFocus;
         if(!this.focused) {
            if(check >= 1) {
               throw new IllegalStateException();
            }

            this.setAnchorAndCaret(this.caretRow * -177271749, this.caretRow * -177271749, -1250868463);
         }

         return changed;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.w(" + ')');
      }
   }

   /**
    * Backspace: a selection is deleted first; otherwise the character before the caret is removed,
    * and a caret at 0 does nothing.
    */
   public void deleteBackward(byte check) {
      try {
         if(!this.deleteSelection(1717749382)) {
            if(check >= 1) {
               throw new IllegalStateException();
            }

            if(this.caretRow * -177271749 > 0) {
               if(check >= 1) {
                  throw new IllegalStateException();
               }

               int position = this.textBuffer.deleteCharAt(this.caretRow * -177271749 - 1, -8448203);
               this.notifyChanged(754124756);
               this.setAnchorAndCaret(position, position, -716525639);
            }
         }

      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.x(" + ')');
      }
   }

   /**
    * Central selection setter. Outside editing it stores both values raw and returns false. While
    * editing it lowers each value to the text size, resets the blink and scrolls into view when
    * the caret moves, and fires the selection listener when either end changed.
    */
   public boolean setAnchorAndCaret(int anchor, int caret, int check) {
      try {
         if(!this.isFocusable(-1371647930)) {
            if(check >= -529514742) {
               throw new IllegalStateException();
            }

            this.anchorRow = anchor * 1800462109;
            this.caretRow = caret * 1893985523;
            return false;
         }

         // Only the upper bound is enforced; a negative anchor or caret is stored unchanged.
         if(anchor > this.textBuffer.sizeChecked(-1962221607)) {
            anchor = this.textBuffer.sizeChecked(-1545611137);
         }

         if(caret > this.textBuffer.sizeChecked(-2147332661)) {
            if(check >= -529514742) {
               throw new IllegalStateException();
            }

            caret = this.textBuffer.sizeChecked(-2005926770);
         }

         boolean changed;
         if(this.anchorRow * 1303698229 == anchor) {
            if(check >= -529514742) {
               throw new IllegalStateException();
            }

            if(caret == this.caretRow * -177271749) {
               changed = false;
            } else {
               changed = true;
            }
         } else {
            changed = true;
         }

         // The anchor is written even when only the caret differs, so the pair is always stored
         // together.
         this.anchorRow = anchor * 1800462109;
         if(this.caretRow * -177271749 != caret) {
            this.caretRow = caret * 1893985523;
            this.caretBlinkTick = 0;
            // Scrolling follows only caret changes; an anchor-only change leaves the view where it
            // is.
            this.ensureCaretVisible(-1927387060);
         }

         if(changed) {
            if(check >= -529514742) {
               throw new IllegalStateException();
            }

            if(this.selectionListener != null) {
               this.selectionListener.onEvent(-1666573426);
            }
         }

         return changed;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.y(" + ')');
      }
   }

   /**
    * Writes the given text into undoBuffer without filtering or limits, and reports true.
    */
   boolean setUndoText(String text, int check) {
      try {
         this.undoBuffer.setTextChecked(text, -998070512);
         return true;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "kp.z(" + ')');
      }
   }

}
