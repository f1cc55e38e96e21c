package unnamed;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

/**
 * Editable text field state: caret, selection, scrolling, input filtering and clipboard support.
 * Most int fields are stored scaled by constant multipliers.
 */
public class TextEditor {
    static final int MAX_CLICK_STATES = 4;
    static final int BLINK_PERIOD = 30;
    static final int SELECT_WORD_MODE = 2;
    static final int SELECT_LINE_MODE = 2;
    static final int MODE_NONE = 0;
    static final int MODE_THREE = 3;
    static final int MODE_SINGLE = 1;
    static final int MODE_SINGLE_ALT = 1;
    static final int CARET_MARGIN = 10;
    /**
     * Callback run by notifyChange after deletions, insertions, text replacement, limit trimming
     * and edit-mode refiltering; null means nobody is told.
     */
    TextEditorListener changeListener;
    /**
     * Callback run by setSelection and select when, while attached, the anchor or caret ends up
     * different from before; null disables it.
     */
    TextEditorListener selectionListener;
    /**
     * Main layout holding the typed text; caret, anchor, insertions and deletions all use offsets
     * into it, and document.count is the upper bound they are capped at.
     */
    TextLayout document = new TextLayout();
    /**
     * Second layout that gets the same style, initial cursor setting and wrap limit as the main
     * one, but whose text is replaced as given by the aux setters, with no filtering or limits;
     * scrollClamp measures its bounds on it.
     */
    TextLayout auxDocument = new TextLayout();
    /**
     * True only while the field is both focused and enabled (see updateActive); it gates caret
     * drawing and drag handling, and turning it off collapses the selection.
     */
    boolean active = false;
    /**
     * Enabled flag; while false the field cannot become active, and setEnabled clears active along
     * with it.
     */
    boolean enabled = true;
    /**
     * Blink counter, read with -413217807; tick and its copies step it through 0..59, and the
     * caret is drawn while it is below 30. setSelection zeroes it so a moved caret is visible at
     * once.
     */
    int blinkTick = 0;
    /**
     * Attachment flag set by the attach methods and cleared by detach, release and unbind. While
     * false, setSelection and scrollTo store raw values without clamping, enforceLimits does
     * nothing and presses map to offset 0.
     */
    boolean composing = false;
    /**
     * Stored with 481638001 by storePendingOffset and its twins and returned, read with
     * 1079495313, by getPendingOffset.
     */
    int pendingOffset = 0;
    /**
     * Granularity the drag handlers extend a selection by, read with 142900113 as 0 plain, 1 word
     * or 2 line; press handlers set it on each click.
     */
    int dragMode = 0;
    /**
     * Input filter mode, written with -2079175989 and read with -1940174109 in isAllowedChar: 1
     * letters and digits, 2 ASCII letters, 3 digits, 4 digits with k, m or b, anything else
     * accepts all characters.
     */
    int editMode = 0;
    /**
     * Insertion point and moving end of the selection; written with 1528235851 and read with
     * 1436928611.
     */
    int caret = 0;
    /**
     * Fixed end of the selection; equal to the caret means nothing is selected. Written with
     * -976614185, read with -1575115033.
     */
    int selectionAnchor = 0;
    /**
     * Offset of the last plain press or word-press start, read with -1765707803; shift-presses
     * extend from it and word or line drags rebuild their range around it.
     */
    int lastAnchor = 0;
    /**
     * Multi-click timer: a plain press sets it, each tick lowers it while it is still positive
     * (read with -2134121275), and a press on the same spot while it is positive selects a word or
     * line.
     */
    int clickCount = 0;
    /**
     * Passed, read with -1009254775, as the third argument of insertChar and insertText.
     */
    int keyBits = 670771271;
    /**
     * Length limit, read with 687514827; enforceLimits deletes every position at or beyond that
     * offset.
     */
    int mouseBits = 1859936029;
    /**
     * View width, read with -1873479497; bounds horizontal scrolling and the caret-reveal window.
     */
    int viewWidth = 0;
    /**
     * View height, read with -835445405; bounds vertical scrolling, the caret-reveal window and
     * the row count used for paging.
     */
    int viewHeight = 0;
    /**
     * Horizontal scroll offset in content coordinates, read with 260151395; added to pointer x
     * before hit-testing.
     */
    int scrollX = 0;
    /**
     * Vertical scroll offset in content coordinates, read with -511517567; added to pointer y
     * before hit-testing.
     */
    int scrollY = 0;

    /**
     * Sends the caret to offset 0 through moveCaret; with extend the anchor stays where it is, so
     * the selection grows back to the start of the text.
     */
    public static void moveToStart(TextEditor editor, boolean extend) {
        if (editor == null) {
            editor.scrollLineUp();
            return;
        }
        editor.moveCaret(0, extend, 809284916);
    }

    /**
     * Jumps to the start of the word before the caret by asking wordRangeAt about the position
     * just left of the caret, so a caret already at a word start reaches the previous word.
     * Example with "ab cd": caret 5 gives wordRangeAt(4) = (3,5) and moves to 3; caret 3 gives
     * wordRangeAt(2), the space, = (0,2) and moves to 0.
     */
    public static void moveToPreviousWordStart(TextEditor editor, boolean extend, byte check) {
        if (editor == null) {
            editor.moveToPreviousLineEnd(extend, check);
        }
        try {
            int caret = editor.caret;
            // At offset 0 there is no position to the left to look up, so nothing moves.
            if (caret * 1436928611 > 0) {
                editor.moveCaret((Integer) editor.wordRangeAt(caret * 1436928611 - 1, 1707585855).first, extend, 25462484);
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bi()");
        }
    }

    public static void moveToLineStartOf(TextEditor editor, boolean extend) {
        if (editor == null) {
            editor.pageForward(extend);
            return;
        }
        editor.moveCaret((Integer) editor.lineRangeAt(editor.caret * 1702771426, 300593895).first, extend, 1128844271);
    }

    /**
     * Switches the input filter and re-filters the current text under it. Only when characters
     * were dropped is the text replaced, the scroll re-clamped, the limits re-applied and the
     * change listener told; the boolean result reports exactly that. Example: text "12ab" under
     * mode 3 filters to "12", lengths 4 and 2 differ, so the text becomes "12" and true is
     * returned.
     */
    public static boolean applyEditMode(TextEditor editor, int mode) {
        if (editor == null) {
            editor.moveOffset(mode);
        }
        // Stored before filtering so that filterText, through isAllowedChar, judges the characters
        // by the new mode.
        editor.editMode = mode * -2079175989;
        String text = editor.document.getText(-1674869418);
        int length = text.length();
        String filtered = editor.filterText(text, (byte) -124);
        // Comparing lengths is enough because filtering only removes characters; equal lengths
        // mean nothing was dropped and the layout is left untouched.
        if (filtered.length() != length) {
            editor.document.replaceText(filtered, (byte) 46);
            // The text may now be shorter, so the current scroll is sent back through scrollTo to
            // be clamped to the new extent.
            scrollTo(editor, editor.scrollX * 260151395, editor.scrollY * -511517567, 1042013652);
            editor.enforceLimits(1518105584);
            editor.notifyChange((byte) -24);
            return true;
        }
        return false;
    }

    /**
     * Pages down: document.findNearestOffset steps from the caret by the number of rows
     * visibleRows reports, and the caret moves there; at the end of the text nothing moves.
     * Example: view height 120 with a line step of 12 gives a step of 10.
     */
    public static void pageDownOf(TextEditor editor, boolean extend) {
        if (editor == null) {
            editor.pageForward(extend);
            return;
        }
        if (editor.caret * 1436928611 < editor.document.count(1625215114)) {
            // The row count depends on view height and line step, so it is computed fresh on each
            // page move.
            int rows = visibleRows(editor, -1757783618);
            editor.moveCaret(editor.document.findNearestOffset(editor.caret * 1436928611, rows, 1132980169), extend, -1548039736);
        }
    }

    /**
     * Moves one step right through document.findNearestOffset(caret, 1) unless the caret already
     * sits at document.count. When it can move, check must be -766864718 or IllegalStateException
     * is thrown and rethrown through Errors.wrap.
     */
    public static void moveRightOf(TextEditor editor, boolean extend, int check) {
        if (editor == null) {
            editor.shiftRight(extend, check);
        }
        try {
            if (editor.caret * 1436928611 < editor.document.count(1491730967)) {
                if (check != -766864718) {
                    throw new IllegalStateException();
                }
                editor.moveCaret(editor.document.findNearestOffset(editor.caret * 1436928611, 1, 1132980169), extend, 195089187);
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bm()");
        }
    }

    /**
     * Sends the caret to document.count, the end of the text; extend keeps the anchor so
     * everything after it becomes selected.
     */
    public static void moveToEnd(TextEditor editor, boolean extend) {
        if (editor == null) {
            editor.scrollLineUp();
            return;
        }
        editor.moveCaret(editor.document.count(1838910907), extend, 474369294);
    }

    /**
     * Same move to document.count as moveToEnd, without the null guard.
     */
    public static void moveToEndOf(TextEditor editor, boolean extend) {
        editor.moveCaret(editor.document.count(1839029949), extend, -429776307);
    }

    /**
     * Attaches the editor: styles both layouts, sets composing, then re-runs scroll and selection
     * so they are clamped now that clamping is in force, and finally applies the limits. The
     * result is true when the limits cut text, in which case the change listener is told;
     * otherwise it is true when scroll or selection changed or the editor was not attached before.
     */
    public static boolean attachStyle(TextEditor editor, ColorLookup style) {
        boolean wasAttached = editor.composing;
        boolean changed = true;
        TextLayout.setStyle(editor.document, style, 1897399526);
        TextLayout.setStyle(editor.auxDocument, style, 1528611753);
        // Set before the calls below, since scrollTo, setSelection and enforceLimits all skip
        // their clamping while composing is false.
        editor.composing = true;
        // The non-short-circuit | makes setSelection run even when scrollTo already reported a
        // change, so the selection is clamped on every attach.
        boolean updated = scrollTo(editor, editor.scrollX * 260151395, editor.scrollY * -511517567, 1183784263) | !wasAttached
                | editor.setSelection(editor.selectionAnchor * -1575115033, editor.caret * 1436928611, 248533391);
        if (editor.enforceLimits(1591518443)) {
            editor.notifyChange((byte) -74);
        } else {
            changed = updated;
        }
        return changed;
    }

    /**
     * Replaces the change listener that notifyChange calls; null turns change notifications off.
     */
    public static void setChangeListenerOf(TextEditor editor, TextEditorListener listener, int check) {
        if (editor == null) {
            editor.setChangeListener(listener, check);
        }
        try {
            editor.changeListener = listener;
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bb()");
        }
    }

    /**
     * Builds a copy of text keeping only the characters isAllowedChar accepts for the current
     * editMode, in their original order. Example in mode 3: "a1b2" becomes "12"; an empty string
     * stays empty.
     */
    public static String filterTextOf(TextEditor editor, String text) {
        if (editor == null) {
            editor.isCaretShown();
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (isAllowedChar(editor, c, -1712105148)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * While not composing, x and y are stored unclamped and the call reports false. While
     * composing, x is clamped to [0, computeMaxWidth - viewWidth + 2] and y to [0, totalWidth -
     * viewHeight + 1]. The result is true when either clamped value differs from before.
     */
    public static boolean scrollTo(TextEditor editor, int x, int y, int check) {
        if (editor == null) {
            return editor.scrollClamp(x, x, x);
        }
        boolean changed = false;
        try {
            // A detached editor has no measured extent to clamp to, so whatever was asked is
            // stored and no change is reported.
            if (!editor.isComposing((byte) 0)) {
                // Callers pass a check above 842457080; a lower value makes these branches throw
                // IllegalStateException.
                if (check <= 842457080) {
                    throw new IllegalStateException();
                }
                editor.scrollX = x * 344303947;
                editor.scrollY = y * 1632199553;
                return false;
            }
            int oldX = editor.scrollX * 260151395;
            int oldY = editor.scrollY * -511517567;
            // Horizontal room is the widest line minus the view width plus 2, never below 0.
            // Example: computeMaxWidth 300 with view width 200 allows x up to 102.
            int maxX = Math.max(0, editor.document.computeMaxWidth((byte) 43) - editor.viewWidth * -1873479497 + 2);
            // Example: totalWidth 500 with view height 120 gives maxY = 381.
            int maxY = Math.max(0, TextLayout.totalWidth(editor.document, -1042880717) - editor.viewHeight * -835445405 + 1);
            // Requested x is clipped into [0, maxX]; example: asking for 150 with maxX 102 stores
            // 102, asking for -20 stores 0.
            editor.scrollX = Math.max(0, Math.min(maxX, x)) * 344303947;
            int newY = Math.max(0, Math.min(maxY, y));
            editor.scrollY = 1632199553 * newY;
            // False comes back only when both clamped values equal the old ones; a change on
            // either axis falls through to true.
            if (oldX == editor.scrollX * 260151395) {
                if (check <= 842457080) {
                    throw new IllegalStateException();
                }
                if (oldY == newY) {
                    return changed;
                }
                if (check <= 842457080) {
                    throw new IllegalStateException();
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.au()");
        }
    }

    /**
     * Reports the caret as drawn: only while active, and only in the first half of each 60-tick
     * blink cycle. Example: blinkTick 25 shows it, 45 hides it, and an inactive field never shows
     * it. When active, check must not be 1 or IllegalStateException is thrown.
     */
    public static boolean isCaretVisible(TextEditor editor, byte check) {
        if (editor == null) {
            editor.isMultiRow(check);
        }
        try {
            if (editor.isActive(1179685594)) {
                boolean visible = true;
                if (check == 1) {
                    throw new IllegalStateException();
                }
                if (editor.blinkTick * -413217807 % 60 < 30) {
                    if (check == 1) {
                        throw new IllegalStateException();
                    }
                    return visible;
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bp()");
        }
    }

    /**
     * Compares rowCount, which returns document.count, with 1 and answers true above it. In that
     * case check must be above 1 or IllegalStateException is thrown.
     */
    public boolean isMultiRow(byte check) {
        try {
            int rows = rowCount((byte) -84);
            boolean multiRow = true;
            if (rows > 1) {
                if (check <= 1) {
                    throw new IllegalStateException();
                }
            } else {
                multiRow = false;
            }
            return multiRow;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.cf()");
        }
    }

    /**
     * Recomputes active as focused and enabled and returns whether that flipped. Losing activity
     * collapses the selection onto the caret, so an unfocused field never keeps a highlighted
     * range. Example: focused but disabled gives inactive; if it was active before, true is
     * returned and the selection collapses.
     */
    public boolean updateActive(boolean focused) {
        boolean changed = false;
        boolean nowActive;
        if (focused && enabled) {
            nowActive = true;
        } else {
            nowActive = false;
        }
        if (active != nowActive) {
            changed = true;
        }
        active = nowActive;
        if (!nowActive) {
            int caret = this.caret;
            // Anchor and caret both become the current caret offset, which drops the selection
            // without moving the caret.
            setSelection(1436928611 * caret, caret * 1436928611, -1570575609);
        }
        return changed;
    }

    /**
     * Hands height to TextLayout.setLeftMargin on the main layout only; scrolling and paging step
     * by document.getLeftMargin.
     */
    public void setRowHeight(int height) {
        TextLayout.setLeftMargin(document, height, 158621379);
    }

    /**
     * Deletes the selected range if there is one and leaves the caret collapsed at the offset
     * deleteRange returns; returns false with nothing selected. The change listener runs before
     * the selection is collapsed.
     */
    public boolean removeSelection() {
        if (!hasSelection((byte) 1)) {
            return false;
        }
        int offset = TextLayout.deleteRange(document, selectionAnchor * -1433868317, caret * 1436928611, -811850588);
        notifyChange((byte) -37);
        setSelection(offset, offset, 614281176);
        return true;
    }

    /**
     * Jumps to document.count; extend keeps the anchor so the rest of the text is selected.
     */
    public void moveCaretToEnd(boolean extend) {
        moveCaret(document.count(1629378642), extend, 882639481);
    }

    public void lineUp() {
        scrollY = Math.max(0, scrollY * -948827427 - document.getLeftMargin(-1952436355)) * 1632199553;
    }

    /**
     * Finds the word around offset: start walks left until the character before it is a separator,
     * end walks right from offset to the first separator or document.count. Example with "ab cd":
     * offset 4 gives (3,5); offset 2, on the space, gives (0,2).
     */
    public static Pair wordRangeOf(TextEditor editor, int offset) {
        if (editor == null) {
            editor.lineAround(offset);
        }
        int end = editor.document.count(1878227370);
        int start = offset;
        while (true) {
            // Reaching 0 ends the backward scan; a negative offset is reported as start 0 as well.
            if (start <= 0) {
                start = 0;
                break;
            }
            if (editor.isSeparator(TextLayout.getCell(editor.document, start - 1, 1157310996).symbol, (byte) -60)) {
                break;
            }
            start--;
        }
        // The forward scan reuses offset as its cursor; if no separator turns up, end stays at
        // document.count.
        for (; offset < end; offset++) {
            if (editor.isSeparator(TextLayout.getCell(editor.document, offset, 1157310996).symbol, (byte) -34)) {
                end = offset;
                break;
            }
        }
        return new Pair(start, end);
    }

    /**
     * Same word search as wordRangeOf, without the null guard; separators are space, newline and
     * tab as isSeparator judges them.
     */
    public static Pair wordBoundsOf(TextEditor editor, int offset) {
        int end = editor.document.count(2138386144);
        int start = offset;
        while (true) {
            if (start <= 0) {
                start = 0;
                break;
            }
            if (editor.isSeparator(TextLayout.getCell(editor.document, start - 1, 1157310996).symbol, (byte) -58)) {
                break;
            }
            start--;
        }
        for (; offset < end; offset++) {
            if (editor.isSeparator(TextLayout.getCell(editor.document, offset, 1157310996).symbol, (byte) -116)) {
                end = offset;
                break;
            }
        }
        return new Pair(start, end);
    }

    /**
     * Stores listener as selectionListener, the callback setSelection fires when the anchor or
     * caret changes.
     */
    public static void setSelectionListenerOf(TextEditor editor, TextEditorListener listener, byte check) {
        if (editor == null) {
            editor.assignChangeListener(listener, check);
            return;
        }
        try {
            editor.selectionListener = listener;
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bu()");
        }
    }

    /**
     * Another copy of the word search; see wordRangeOf for the scan and an example.
     */
    public static Pair wordSpanOf(TextEditor editor, int offset) {
        int end = editor.document.count(2099053061);
        int start = offset;
        while (true) {
            if (start <= 0) {
                start = 0;
                break;
            }
            if (editor.isSeparator(TextLayout.getCell(editor.document, start - 1, 1157310996).symbol, (byte) -34)) {
                break;
            }
            start--;
        }
        for (; offset < end; offset++) {
            if (editor.isSeparator(TextLayout.getCell(editor.document, offset, 1157310996).symbol, (byte) -29)) {
                end = offset;
                break;
            }
        }
        return new Pair(start, end);
    }

    /**
     * Static form of enforceLimits: while attached, cuts text past the length limit, then cuts to
     * the line limit, then pulls anchor and caret back inside the shorter text. Returns whether
     * anything was cut; a detached editor is left as it is and gets false.
     */
    public static boolean enforceLimitsOf(TextEditor editor) {
        if (editor == null) {
            editor.tickBlink();
        }
        if (!editor.isComposing((byte) 0)) {
            return false;
        }
        int length = editor.document.count(1933591657);
        int mouseBits = editor.mouseBits;
        boolean changed = true;
        boolean trimmed;
        // Example: a limit of 5 on a text of 8 positions deletes 5..8, leaving 5.
        if (length > mouseBits * 687514827) {
            TextLayout document = editor.document;
            TextLayout.deleteRange(document, mouseBits * 687514827, document.count(1381727945), -811850588);
            trimmed = true;
        } else {
            trimmed = false;
        }
        // The line limit comes from document.maxColumnCount and is compared with
        // TextLayout.getColumnCount of the same layout.
        int maxLines = editor.getMaxLineCount((byte) -74);
        if (TextLayout.getColumnCount(editor.document, (byte) -1) > maxLines) {
            // Deletes from one position before the offset findNearestOffset reports for maxLines
            // steps from 0, through to the end.
            int cut = editor.document.findNearestOffset(0, maxLines, 1132980169) - 1;
            TextLayout document = editor.document;
            TextLayout.deleteRange(document, cut, document.count(1569222065), -811850588);
        } else {
            // changed started out true for the line cut; without a line cut it falls back to
            // whether the length cut ran.
            changed = trimmed;
        }
        if (changed) {
            int newCaret = editor.caret * 1436928611;
            int newAnchor = editor.selectionAnchor * -1575115033;
            int newLength = editor.document.count(1806840060);
            // Caret and anchor are only lowered to the new length, never raised. Example: length
            // cut to 5, caret 8 and anchor 2 become caret 5 and anchor 2.
            int clampedCaret = editor.caret * 1436928611 > newLength ? newLength : newCaret;
            editor.setSelection(editor.selectionAnchor * -1575115033 > newLength ? newLength : newAnchor, clampedCaret, -1027894236);
        }
        return changed;
    }

    /**
     * Returns the main layout field itself, not a copy.
     */
    public TextLayout getDocument(int check) {
        try {
            return document;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bz()");
        }
    }

    public void pageUpFrom(boolean extend) {
        if (caret * 1256373114 > 0) {
            int rows = visibleRows(this, -1993645573);
            moveCaret(document.findNearestOffset(caret * 1436928611, -rows, 1132980169), extend, -252006029);
        }
    }

    /**
     * Pages up by the visibleRows count through findNearestOffset with a negative step; nothing
     * moves at offset 0.
     */
    public void pageUp(boolean extend) {
        if (caret * 1436928611 > 0) {
            int rows = visibleRows(this, -1841297276);
            moveCaret(document.findNearestOffset(caret * 1436928611, -rows, 1132980169), extend, 383972970);
        }
    }

    /**
     * Returns scrollX read back with 260151395.
     */
    public static int getScrollXOf(TextEditor editor, int check) {
        if (editor == null) {
            editor.getClickTimer(check);
        }
        int scrollX;
        try {
            scrollX = editor.scrollX;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.cr()");
        }
        return scrollX * 260151395;
    }

    /**
     * Returns TextLayout.totalWidth of the main layout, the same extent scrollTo and scrollDown
     * use for vertical bounds.
     */
    public int getTextHeight(int check) {
        try {
            return TextLayout.totalWidth(document, -1042880717);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.cs()");
        }
    }

    /**
     * Pushes a value onto the script stack matching its base type (0 = object, 3 = int). The
     * base type is the ValueType id, read with the multiplier that undoes its stored factor.
     */
    public static void pushValueOfType(ValueType type, Object value, byte check) {
        try {
            if (type == null) {
                if (check != 98) {
                    throw new IllegalStateException();
                }
                throw new IllegalStateException("pushValueOfType() failure - null baseVarType");
            }
            int baseType = type.id * -1248834747;
            if (baseType != 0) {
                if (baseType != 3) {
                    throw new IllegalStateException("pushValueOfType() failure - unsupported type");
                }
                // The value is unboxed from Integer; any other type throws ClassCastException,
                // which the catch rethrows through Errors.wrap.
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = (Integer) value;
            } else {
                // Object values go onto ScriptStack.objectStack, whose size is kept in
                // ThreadFactoryImpl.counter and bumped before the slot below it is written.
                ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = value;
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.cs()");
        }
    }

    /**
     * Returns how far the text is shifted inside the view: x from TextLayout.alignedOffset for the
     * view width, y from alignedIndent for the view height. Press and drag handlers subtract it
     * from content coordinates before asking offsetAtPoint.
     */
    public Pair getAlignmentOffset(byte check) {
        try {
            int x = TextLayout.alignedOffset(document, viewWidth * -1873479497, -1313506582);
            int y = document.alignedIndent(viewHeight * -835445405, (byte) 0);
            return new Pair(x, y);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.dk()");
        }
    }

    /**
     * Reads the main layout's maxColumnCount, the line limit enforceLimits applies.
     */
    public int documentMaxLines() {
        return document.maxColumnCount(-81663699);
    }

    /**
     * Copies the text between anchor and caret to clipboard as a StringSelection with no owner; an
     * empty span or empty text leaves the clipboard as it was.
     */
    public static void copySelection(TextEditor editor, Clipboard clipboard) {
        ElementList selection = editor.document.spanBetween(editor.selectionAnchor * -1575115033, editor.caret * 1436928611, 1950968316);
        if (!selection.isEmptyAt(-595615416)) {
            String text = selection.substring(-2137052529);
            if (!text.isEmpty()) {
                clipboard.setContents(new StringSelection(text), null);
            }
        }
    }

    /**
     * Extends the selection to the point under a drag, only while attached and active. Plain mode
     * moves the caret against the fixed anchor; word and line modes rebuild the range from the
     * word or line at lastAnchor to the one under the pointer, so dragging after a double or
     * triple press snaps to whole words or lines. check must stay below 1513718047 while attached.
     */
    public static void dragTo(TextEditor editor, int x, int y, int check) {
        if (editor == null) {
            editor.dragAux(x, x, x);
        }
        try {
            if (editor.composing) {
                if (check >= 1513718047) {
                    throw new IllegalStateException();
                }
                if (editor.isActive(932966773)) {
                    // Pointer coordinates are shifted by the scroll offsets into content space,
                    // then the alignment shift is taken off. Example: x 20 with scrollX 30 and
                    // alignment x 5 probes x 45.
                    int pointX = x + editor.scrollX * 260151395;
                    int pointY = editor.scrollY * -511517567 + y;
                    Pair offset = editor.getAlignmentOffset((byte) 57);
                    int target = TextLayout.offsetAtPoint(editor.document, pointX - ((Integer) offset.first).intValue(),
                            pointY - ((Integer) offset.second).intValue(), 1130886732);
                    // dragMode read with 142900113 gives 0 plain, 1 word, 2 line; any other value
                    // leaves the selection as it is.
                    int mode = editor.dragMode * 142900113;
                    if (mode != 0) {
                        if (mode != 1) {
                            if (mode == 2) {
                                editor.setRangeSel(editor.lineRangeAt(editor.lastAnchor * -1765707803, -767330727),
                                        editor.lineRangeAt(target, 128127277), (byte) 57);
                            }
                        } else {
                            editor.setRangeSel(editor.wordRangeAt(editor.lastAnchor * -1765707803, -346745088),
                                    editor.wordRangeAt(target, -369518954), (byte) 55);
                        }
                    } else {
                        editor.setSelection(editor.selectionAnchor * -1575115033, target, 1852255009);
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bt()");
        }
    }

    public int getClickTimer(int check) {
        int timer;
        try {
            timer = this.clickCount;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.cr()");
        }
        return timer * 260151395;
    }

    public void pageDownFrom(boolean extend) {
        if (caret * -1941154642 < document.count(1554874271)) {
            int rows = visibleRows(this, -1965501171);
            moveCaret(document.findNearestOffset(caret * 1056521688, rows, 1132980169), extend, 433485786);
        }
    }

    /**
     * Joins two ranges into one selection that keeps the first range whole. When the second range
     * starts earlier, the anchor sits at the first range's end and the caret at the second's
     * start; otherwise the anchor is at the first's start and the caret at the second's end.
     * Example: from (3,5) and to (0,2) give anchor 5, caret 0; to (6,9) gives anchor 3, caret 9.
     */
    public void selectBetween(Pair from, Pair to) {
        if (((Integer) to.first).intValue() < ((Integer) from.first).intValue()) {
            setSelection((Integer) from.second, (Integer) to.first, 884934495);
        } else {
            setSelection((Integer) from.first, (Integer) to.second, -1294364632);
        }
    }

    /**
     * Scrolls up by one line step from getLeftMargin, stopping at 0. Example: scrollY 5 with a
     * step of 12 gives 0; scrollY 40 gives 28.
     */
    public void scrollLineUp() {
        scrollY = Math.max(0, scrollY * -511517567 - document.getLeftMargin(-2034562995)) * 1632199553;
    }

    /**
     * maxColumnCount of the auxiliary layout rather than the main one.
     */
    public int getAuxLineLimit(byte check) {
        try {
            return auxDocument.maxColumnCount(1075653150);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.cl()");
        }
    }

    /**
     * True when the main layout's line limit is above 1.
     */
    public boolean isMultiLine() {
        return getMaxLineCount((byte) -67) > 1;
    }

    /**
     * Both layouts start with TextLayout.setCursor set to 1.
     */
    public TextEditor() {
        TextLayout.setCursor(document, 1, 618447366);
        TextLayout.setCursor(auxDocument, 1, -2103451955);
    }

    /**
     * Returns scrollY read back with -511517567.
     */
    public static int getScrollYOf(TextEditor editor, byte check) {
        if (editor == null) {
            editor.getAuxLineLimit(check);
        }
        int scrollY;
        try {
            scrollY = editor.scrollY;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.cu()");
        }
        return scrollY * -511517567;
    }

    /**
     * Returns editMode read with -1940174109, the same reading isAllowedChar uses.
     */
    public static int getEditModeOf(TextEditor editor, int check) {
        if (editor == null) {
            return editor.getScrollYScaled(check);
        }
        int mode;
        try {
            mode = editor.editMode;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.cz()");
        }
        return mode * -1940174109;
    }

    /**
     * Moves to the start of the caret's line as lineRangeAt finds it; extend keeps the anchor.
     */
    public static void moveToLineStart(TextEditor editor, boolean extend) {
        editor.moveCaret((Integer) editor.lineRangeAt(editor.caret * 1436928611, -1483938590).first, extend, -841059270);
    }

    /**
     * Steps right through findNearestOffset(caret, 1), unlike moveRightByChar, which adds 1 and
     * collapses a selection first.
     */
    public static void moveRight(TextEditor editor, boolean extend) {
        if (editor.caret * 1436928611 < editor.document.count(1756221736)) {
            editor.moveCaret(editor.document.findNearestOffset(editor.caret * 1436928611, 1, 1132980169), extend, -1391138615);
        }
    }

    /**
     * Pages up like pageUp; when the caret can move, check must not be -1919607967 or
     * IllegalStateException is thrown before moving.
     */
    public static void pageUpOf(TextEditor editor, boolean extend, int check) {
        if (editor == null) {
            editor.pageBack(extend, check);
            return;
        }
        try {
            if (editor.caret * 1436928611 > 0) {
                if (check == -1919607967) {
                    throw new IllegalStateException();
                }
                int rows = visibleRows(editor, -2133150839);
                editor.moveCaret(editor.document.findNearestOffset(editor.caret * 1436928611, -rows, 1132980169), extend, -1295013986);
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.be()");
        }
    }

    /**
     * Keeps the caret's x and jumps to the offset at the view's bottom edge, y = scrollY plus view
     * height. Example: scrollY 40 with view height 120 probes y 160. The x comes from
     * getTailBounds of the span from 0 to the caret.
     */
    public static void moveToViewBottom(TextEditor editor, boolean extend) {
        if (editor == null) {
            editor.textHeight();
        }
        Pair point = editor.document.spanBetween(0, editor.caret * 1436928611, -189018823).getTailBounds(-1917036672);
        TextLayout document = editor.document;
        int x = (Integer) point.first;
        int top = editor.scrollY * -511517567;
        editor.moveCaret(TextLayout.offsetAtPoint(document, x, editor.viewHeight * -835445405 + top, 315088123), extend, -2031623686);
    }

    /**
     * Same drag handling as dragTo without a check argument; see there for the coordinate mapping
     * and the three modes.
     */
    public static void dragSelection(TextEditor editor, int x, int y) {
        if (editor.composing && editor.isActive(-1252395)) {
            int pointX = editor.scrollX * 260151395 + x;
            int pointY = editor.scrollY * -511517567 + y;
            Pair offset = editor.getAlignmentOffset((byte) -53);
            int target = TextLayout.offsetAtPoint(editor.document, pointX - ((Integer) offset.first).intValue(),
                    pointY - ((Integer) offset.second).intValue(), -1059044184);
            int mode = editor.dragMode * 142900113;
            if (mode != 0) {
                if (mode != 1) {
                    if (mode == 2) {
                        editor.setRangeSel(editor.lineRangeAt(editor.lastAnchor * -1765707803, 1344407587),
                                editor.lineRangeAt(target, -728458228), (byte) 42);
                    }
                } else {
                    editor.setRangeSel(editor.wordRangeAt(editor.lastAnchor * -1765707803, -244655408),
                            editor.wordRangeAt(target, 1462149218), (byte) 98);
                }
            } else {
                editor.setSelection(editor.selectionAnchor * -1575115033, target, 54432087);
            }
        }
    }

    /**
     * Returns composing, the flag that turns clamping, trimming and hit-testing on.
     */
    public static boolean isComposingOf(TextEditor editor) {
        return editor.composing;
    }

    /**
     * Sets the main layout's line step through setLeftMargin.
     */
    public static void setRowHeightOf(TextEditor editor, int height, int check) {
        if (editor == null) {
            editor.setAuxRowHeight(height, height);
        }
        try {
            TextLayout.setLeftMargin(editor.document, height, -1754332729);
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.ad()");
        }
    }

    /**
     * Stores enabled and lets active survive only if enabled; enabling leaves active as it was and
     * never makes the field active by itself. With enabled true, check must be 2100731413 or
     * IllegalStateException is thrown.
     */
    public static void setEnabledOf(TextEditor editor, boolean enabled, int check) {
        if (editor == null) {
            editor.retreat(enabled, check);
            return;
        }
        try {
            editor.enabled = enabled;
            boolean nowActive;
            if (enabled) {
                if (check != 2100731413) {
                    throw new IllegalStateException();
                }
                if (editor.active) {
                    if (check != 2100731413) {
                        throw new IllegalStateException();
                    }
                    nowActive = true;
                } else {
                    nowActive = false;
                }
            } else {
                nowActive = false;
            }
            editor.active = nowActive;
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.an()");
        }
    }

    /**
     * Returns enabled.
     */
    public static boolean isEnabledOf(TextEditor editor, int check) {
        if (editor == null) {
            editor.resizeWidth(check);
        }
        try {
            return editor.enabled;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bh()");
        }
    }

    public static void advanceBlink(TextEditor editor) {
        editor.blinkTick = (editor.blinkTick * 1431320706 + 1) % -1680119173 * -2147171055;
        int timer = editor.clickCount;
        if (-2134121275 * timer > 0) {
            editor.clickCount = timer - 219806221;
        }
    }

    /**
     * Moves to offset 0 like moveToStart.
     */
    public static void moveToStartChecked(TextEditor editor, boolean extend, int check) {
        if (editor == null) {
            editor.advance(extend, check);
        }
        try {
            editor.moveCaret(0, extend, 1181835857);
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.ay()");
        }
    }

    /**
     * Left arrow: with a selection and no shift, collapses to its left end instead of moving;
     * otherwise steps one position left, stopping at 0. Example: anchor 2 and caret 6 without
     * shift put the caret at 2; with shift the caret goes to 5 and the anchor stays 2.
     */
    public static void moveLeftOf(TextEditor editor, boolean extend) {
        if (editor == null) {
            editor.retreatCaret(extend);
        }
        if (editor.hasSelection((byte) 1) && !extend) {
            editor.moveCaret(Math.min(editor.selectionAnchor * -1575115033, editor.caret * 1436928611), extend, -954269179);
        } else {
            int caret = editor.caret;
            if (caret * 1436928611 > 0) {
                editor.moveCaret(caret * 1436928611 - 1, extend, -1133539869);
            }
        }
    }

    /**
     * Decides whether c may enter the text under the current editMode; filterText, the typing
     * methods and paste all ask it.
     */
    public static boolean isAllowedChar(TextEditor editor, int c, int check) {
        if (editor == null) {
            return editor.applyFlagsChecked(c, c);
        }
        try {
            // Modes are tested from 1 upwards; 0 and any unknown mode fall through to accept every
            // character.
            int mode = editor.editMode * -1940174109;
            if (mode != 1) {
                if (mode != 2) {
                    if (mode != 3) {
                        if (mode != 4) {
                            return true;
                        }
                        // Digits plus the amount suffixes k, m and b in either case.
                        char ch = (char) c;
                        if (Utility.isDigit(ch, (byte) 10)) {
                            return true;
                        }
                        if (ch != 'k') {
                            if (check >= -676787504) {
                                throw new IllegalStateException();
                            }
                            if ('K' != ch) {
                                if (check >= -676787504) {
                                    throw new IllegalStateException();
                                }
                                if ('m' != ch && ch != 'M') {
                                    if (check >= -676787504) {
                                        throw new IllegalStateException();
                                    }
                                    if (ch != 'b' && 'B' != ch) {
                                        return false;
                                    }
                                }
                            }
                        }
                        return true;
                    }
                    // Mode 3: decimal digits only, as Utility.isDigit judges them.
                    return Utility.isDigit((char) c, (byte) 10);
                }
                // Mode 2: letters as TaskQueue.isAsciiLetter judges them.
                return TaskQueue.isAsciiLetter((char) c, (byte) -24);
            }
            // Mode 1: letters and digits as RegionCache.isAlphanumeric judges them.
            return RegionCache.isAlphanumeric((char) c, -1267167739);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.db()");
        }
    }

    /**
     * Returns selectionAnchor read with -1575115033.
     */
    public static int getSelectionAnchorOf(TextEditor editor, short check) {
        if (editor == null) {
            editor.getBlinkValue(check);
        }
        int anchor;
        try {
            anchor = editor.selectionAnchor;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.cy()");
        }
        return anchor * -1575115033;
    }

    /**
     * Right arrow: collapses an unshifted selection to its right end, otherwise adds 1 to the
     * caret while it is below document.count.
     */
    public static void moveRightByChar(TextEditor editor, boolean extend) {
        if (editor == null) {
            editor.isEnabled();
        }
        if (editor.hasSelection((byte) 1) && !extend) {
            editor.moveCaret(Math.max(editor.selectionAnchor * -1575115033, editor.caret * 1436928611), extend, -1189698503);
        } else if (editor.caret * 1436928611 < editor.document.count(1560242410)) {
            editor.moveCaret(editor.caret * 1436928611 + 1, extend, 2014925316);
        }
    }

    /**
     * Same copy as copySelection; when there is text to copy, check must not be 503704668 or the
     * copy throws before reaching the clipboard.
     */
    public static void copyTo(TextEditor editor, Clipboard clipboard, int check) {
        if (editor == null) {
            editor.pasteAux(clipboard, check);
        }
        try {
            ElementList selection = editor.document.spanBetween(editor.selectionAnchor * -1575115033, editor.caret * 1436928611, 1573151937);
            if (!selection.isEmptyAt(-135581769)) {
                if (check == 503704668) {
                    throw new IllegalStateException();
                }
                String text = selection.substring(-2133461459);
                if (!text.isEmpty()) {
                    if (check == 503704668) {
                        throw new IllegalStateException();
                    }
                    clipboard.setContents(new StringSelection(text), null);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bd()");
        }
    }

    /**
     * Clears composing, so later selections and scrolls are stored unclamped and enforceLimits
     * stops trimming.
     */
    public static void detachEditor(TextEditor editor) {
        if (editor == null) {
            editor.getLineLimit();
        }
        editor.composing = false;
    }

    /**
     * Finds the line around offset by scanning for newline symbols on both sides; the range leaves
     * the newlines out. Example with "ab", newline, "cd": offset 4 gives (3,5) and offset 1 gives
     * (0,2).
     */
    public static Pair lineRangeOf(TextEditor editor, int offset) {
        int end = editor.document.count(1399635528);
        int start = offset;
        while (true) {
            if (start <= 0) {
                start = 0;
                break;
            }
            if (TextLayout.getCell(editor.document, start - 1, 1157310996).symbol == '\n') {
                break;
            }
            start--;
        }
        for (; offset < end; offset++) {
            if (TextLayout.getCell(editor.document, offset, 1157310996).symbol == '\n') {
                end = offset;
                break;
            }
        }
        return new Pair(start, end);
    }

    /**
     * Advances the blink counter by one modulo 60 and runs down the multi-click timer while it is
     * positive. Example: a tick of 59 wraps to 0. check must stay below 8 while the timer is
     * running.
     */
    public static void tick(TextEditor editor, byte check) {
        if (editor == null) {
            editor.advanceTimers(check);
        }
        try {
            editor.blinkTick = (editor.blinkTick * -413217807 + 1) % 60 * -2147171055;
            int timer = editor.clickCount;
            if (-2134121275 * timer > 0) {
                if (check >= 8) {
                    throw new IllegalStateException();
                }
                editor.clickCount = timer - 219806221;
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.ap()");
        }
    }

    /**
     * Moves to the end of the next word through wordRangeAt at caret plus 1, so a caret on a space
     * skips it. Example with "ab cd": caret 2 looks at 3, gets (3,5) and moves to 5.
     */
    public static void moveToNextWordEnd(TextEditor editor, boolean extend) {
        if (editor == null) {
            editor.setEnabled(extend);
        }
        if (editor.caret * 1436928611 < editor.document.count(2026259793)) {
            editor.moveCaret((Integer) editor.wordRangeAt(editor.caret * 1436928611 + 1, -494198000).second, extend, 1786843136);
        }
    }

    /**
     * Another copy of the word search from wordRangeOf.
     */
    public static Pair wordExtentOf(TextEditor editor, int offset) {
        int end = editor.document.count(1915307563);
        int start = offset;
        while (true) {
            if (start <= 0) {
                start = 0;
                break;
            }
            if (editor.isSeparator(TextLayout.getCell(editor.document, start - 1, 1157310996).symbol, (byte) -15)) {
                break;
            }
            start--;
        }
        for (; offset < end; offset++) {
            if (editor.isSeparator(TextLayout.getCell(editor.document, offset, 1157310996).symbol, (byte) -76)) {
                end = offset;
                break;
            }
        }
        return new Pair(start, end);
    }

    /**
     * Space, newline or tab by character code, the same set isSeparator accepts.
     */
    public static boolean isWhitespace(TextEditor editor, int c) {
        if (editor == null) {
            editor.selectAll(c);
        }
        return c == 32 || c == 10 || 9 == c;
    }

    /**
     * Rows that fit in the view: view height divided by the line step from getLeftMargin, rounded
     * down. Example: 125 / 12 gives 10. A line step of 0 throws ArithmeticException, which is
     * rethrown through Errors.wrap.
     */
    public static int visibleRows(TextEditor editor, int check) {
        if (editor == null) {
            editor.pendingRows(check);
        }
        try {
            return editor.viewHeight * -835445405 / editor.document.getLeftMargin(-2018474048);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.cv()");
        }
    }

    /**
     * Applies a wrap limit to both layouts, turning any negative limit into Integer.MAX_VALUE,
     * then runs enforceLimits; when that cuts text the change listener is told and true is
     * returned.
     */
    public static boolean setWrapLimitOf(TextEditor editor, int limit) {
        if (limit < 0) {
            limit = Integer.MAX_VALUE;
        }
        int current = editor.document.getRightMargin(2060107531);
        boolean changed = true;
        boolean same = limit == current;
        editor.document.setWrapLimit(limit, -719345221);
        editor.auxDocument.setWrapLimit(limit, -811566832);
        if (editor.enforceLimits(277819449)) {
            editor.notifyChange((byte) -24);
        } else {
            changed = same;
        }
        return changed;
    }

    /**
     * Steps right through findNearestOffset, like moveRight.
     */
    public static void stepRight(TextEditor editor, boolean extend) {
        if (editor.caret * 1436928611 < editor.document.count(2141331840)) {
            editor.moveCaret(editor.document.findNearestOffset(editor.caret * 1436928611, 1, 1132980169), extend, -871171952);
        }
    }

    /**
     * Stores a new view size, re-clamps the scroll to it and returns true when the size or the
     * scroll changed. Example: same width with a new height sets resized even if scrolling stays
     * put.
     */
    public boolean setViewSize(int width, int height, int check) {
        boolean resized;
        boolean scrolled;
        try {
            if (viewWidth * -1873479497 == width) {
                if (check >= -1684811122) {
                    throw new IllegalStateException();
                }
                if (height == viewHeight * -835445405) {
                    resized = false;
                } else {
                    if (check >= -1684811122) {
                        throw new IllegalStateException();
                    }
                    resized = true;
                }
            } else {
                resized = true;
            }
            viewWidth = width * 1440441607;
            viewHeight = height * 1654017099;
            // scrollTo runs whether or not the size changed, because a larger view can shrink the
            // allowed scroll range.
            scrolled = scrollTo(this, scrollX * 260151395, scrollY * -511517567, 1810361291);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.aa()");
        }
        return scrolled | resized;
    }

    /**
     * Same end-of-next-word move as moveToNextWordEnd; check must be positive when the caret can
     * move.
     */
    public void moveWordEndRight(boolean extend, byte check) {
        try {
            if (caret * 1436928611 < document.count(1521590854)) {
                if (check <= 0) {
                    throw new IllegalStateException();
                }
                moveCaret((Integer) wordRangeAt(caret * 1436928611 + 1, 747826357).second, extend, 554945780);
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bv()");
        }
    }

    /**
     * Attach with a check argument; attachedNow is the inverse of the old flag and plays the part
     * of !wasAttached in attach. When not yet attached, check must be below -1368824765.
     */
    public boolean applyStyle(ColorLookup style, int check) {
        try {
            boolean wasAttached = this.composing;
            boolean changed = true;
            boolean attachedNow;
            if (!wasAttached) {
                if (check >= -1368824765) {
                    throw new IllegalStateException();
                }
                attachedNow = true;
            } else {
                attachedNow = false;
            }
            TextLayout.setStyle(document, style, 693246299);
            TextLayout.setStyle(auxDocument, style, 875734280);
            this.composing = true;
            boolean updated = scrollTo(this, scrollX * 260151395, scrollY * -511517567, 2054541313) | attachedNow
                    | setSelection(selectionAnchor * -1575115033, caret * 1436928611, -657216392);
            if (enforceLimits(-1659983485)) {
                if (check >= -1368824765) {
                    throw new IllegalStateException();
                }
                notifyChange((byte) -49);
            } else {
                changed = updated;
            }
            return changed;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.ac()");
        }
    }

    /**
     * Sets the auxiliary layout's line step only.
     */
    public void setAuxRowHeight(int height, int check) {
        try {
            TextLayout.setLeftMargin(auxDocument, height, -1754332729);
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.ad()");
        }
    }

    /**
     * Removes a selection if there is one; otherwise deletes from the start of the word left of
     * the caret up to the caret. Example with "ab cd" and caret 5: wordRangeAt(4) = (3,5), so 3..5
     * is deleted and the caret lands at 3. A check of 1386014731 or more returns without deleting.
     */
    public void deletePreviousWord(int check) {
        try {
            if (!deleteSelection((byte) 97)) {
                if (check >= 1386014731) {
                    return;
                }
                int caret = this.caret;
                if (caret * 1436928611 > 0) {
                    if (check >= 1386014731) {
                        throw new IllegalStateException();
                    }
                    Pair word = wordRangeAt(caret * 1436928611 - 1, 1895168810);
                    int offset = TextLayout.deleteRange(document, (Integer) word.first, this.caret * 1436928611, -811850588);
                    notifyChange((byte) -63);
                    setSelection(offset, offset, 587525097);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.ae()");
        }
    }

    /**
     * Same refiltering as applyEditMode; when the text actually changes, check must be below
     * -1801395523.
     */
    public boolean setEditMode(int mode, int check) {
        int scaledMode = mode * -2079175989;
        try {
            editMode = scaledMode;
            String text = document.getText(-2144426638);
            int length = text.length();
            String filtered = filterText(text, (byte) -12);
            if (filtered.length() != length) {
                if (check >= -1801395523) {
                    throw new IllegalStateException();
                }
                document.replaceText(filtered, (byte) -71);
                scrollTo(this, scrollX * 260151395, scrollY * -511517567, 2063491005);
                enforceLimits(1049015427);
                notifyChange((byte) -37);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.af()");
        }
    }

    /**
     * Sets the length limit and trims at once; true and a change notification only when text was
     * cut. Example: a limit of 3 on a text of 5 positions deletes the last 2.
     */
    public boolean setMouseBits(int value, int check) {
        int scaledValue = value * 287547619;
        try {
            mouseBits = scaledValue;
            if (enforceLimits(632342606)) {
                notifyChange((byte) -99);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.ag()");
        }
    }

    /**
     * Passes flags to setMaxColumns on the main layout and re-applies limits; when text gets cut,
     * check must be -616747997.
     */
    public boolean applyFlags(int flags, int check) {
        try {
            TextLayout.setMaxColumns(document, flags, -2045613499);
            if (enforceLimits(1552341067)) {
                if (check != -616747997) {
                    throw new IllegalStateException();
                }
                notifyChange((byte) -8);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.ah()");
        }
    }

    /**
     * Replaces the whole text when it differs from the given string, filtering it first; example
     * in mode 3: "a1b2" is stored as "12". After replacing, selection and scroll are re-clamped,
     * limits applied and the change listener told. check must be 1 when a replacement happens.
     */
    public boolean setText(String text, byte check) {
        try {
            if (!document.getText(-1725657163).equals(text)) {
                if (check != 1) {
                    throw new IllegalStateException();
                }
                String filtered = filterText(text, (byte) -3);
                document.replaceText(filtered, (byte) 25);
                // Re-applying the current anchor and caret caps them at the new length, since
                // setSelection limits both to document.count.
                setSelection(selectionAnchor * -1575115033, caret * 1436928611, -686256690);
                scrollTo(this, scrollX * 260151395, scrollY * -511517567, 2098094619);
                enforceLimits(816147282);
                notifyChange((byte) -87);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.ai()");
        }
    }

    /**
     * Checked form of updateActive; check must be 1 on the paths it tests.
     */
    public boolean setActive(boolean focused, byte check) {
        boolean changed = false;
        try {
            boolean nowActive;
            if (focused) {
                if (check != 1) {
                    throw new IllegalStateException();
                }
                if (enabled) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    }
                    nowActive = true;
                } else {
                    nowActive = false;
                }
            } else {
                nowActive = false;
            }
            if (active != nowActive) {
                if (check != 1) {
                    throw new IllegalStateException();
                }
                changed = true;
            }
            active = nowActive;
            if (!nowActive) {
                int caret = this.caret;
                setSelection(caret * 1436928611, caret * 1436928611, 491546083);
            }
            return changed;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.aj()");
        }
    }

    /**
     * Clears composing, turning clamping and trimming off.
     */
    public void releaseStyle(byte check) {
        try {
            composing = false;
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.ak()");
        }
    }

    /**
     * Replaces the auxiliary text as given, with no filtering, limits or notification, and reports
     * true.
     */
    public boolean setAuxText(String text, int check) {
        try {
            auxDocument.replaceText(text, (byte) -31);
            return true;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.al()");
        }
    }

    /**
     * Checked form of setWrapLimitOf: a negative limit becomes Integer.MAX_VALUE, both layouts get
     * the same limit, and a cut by enforceLimits notifies and returns true.
     */
    public boolean changeWrapLimit(int limit, int check) {
        try {
            if (limit < 0) {
                if (check >= 901355584) {
                    throw new IllegalStateException();
                }
                limit = Integer.MAX_VALUE;
            }
            int current = document.getRightMargin(2060107531);
            boolean changed = true;
            boolean same;
            if (limit == current) {
                if (check >= 901355584) {
                    throw new IllegalStateException();
                }
                same = true;
            } else {
                same = false;
            }
            document.setWrapLimit(limit, -570021849);
            auxDocument.setWrapLimit(limit, -510170513);
            if (enforceLimits(1049397080)) {
                if (check >= 901355584) {
                    throw new IllegalStateException();
                }
                notifyChange((byte) -10);
            } else {
                changed = same;
            }
            return changed;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.am()");
        }
    }

    /**
     * Left-arrow handling the same as moveLeftOf, with a check argument that must stay below
     * 1170155113 when something moves.
     */
    public void retreat(boolean extend, int check) {
        try {
            if (hasSelection((byte) 1)) {
                if (check >= 1170155113) {
                    throw new IllegalStateException();
                }
                if (!extend) {
                    if (check >= 1170155113) {
                        throw new IllegalStateException();
                    }
                    moveCaret(Math.min(selectionAnchor * -1575115033, caret * 1436928611), extend, 27676055);
                    return;
                }
            }
            if (caret * 1436928611 > 0) {
                if (check >= 1170155113) {
                    throw new IllegalStateException();
                }
                moveCaret(caret * 1436928611 - 1, extend, 1262399631);
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bx()");
        }
    }

    /**
     * A selection exists exactly when anchor and caret differ; which one is larger does not
     * matter.
     */
    public boolean hasSelection(byte check) {
        try {
            return selectionAnchor * -1575115033 != caret * 1436928611;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.ch()");
        }
    }

    /**
     * Same tick as tick() on this instance: blink modulo 60 and a positive click timer lowered by
     * one step.
     */
    public void advanceTimers(byte check) {
        try {
            blinkTick = (blinkTick * -413217807 + 1) % 60 * -2147171055;
            int anchor = this.clickCount;
            if (-2134121275 * anchor > 0) {
                if (check >= 8) {
                    throw new IllegalStateException();
                }
                clickCount = anchor - 219806221;
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.ap()");
        }
    }

    /**
     * Jumps to the end of the text.
     */
    public void moveToDocumentEnd(boolean extend, byte check) {
        try {
            moveCaret(document.count(1412250883), extend, 1559220239);
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.ba()");
        }
    }

    /**
     * Passes horizontal and vertical alignment to TextLayout.setSelection only when both lie in
     * 0..2 and returns its answer; otherwise false. Example: (1,2) is passed on; (1,3) or (-1,0)
     * give false. check must exceed 2085681499 on the valid path.
     */
    public boolean alignContent(int horizontal, int vertical, int check) {
        try {
            int valid;
            if (horizontal >= 0) {
                if (horizontal <= 2) {
                    valid = 1;
                } else {
                    if (check <= 2085681499) {
                        throw new IllegalStateException();
                    }
                    valid = 0;
                }
            } else {
                valid = 0;
            }
            if (vertical >= 0) {
                if (vertical > 2) {
                    if (check <= 2085681499) {
                        throw new IllegalStateException();
                    }
                    valid = 0;
                }
            } else {
                valid = 0;
            }
            if (valid != 0) {
                if (check <= 2085681499) {
                    throw new IllegalStateException();
                }
                return TextLayout.setSelection(document, horizontal, vertical, 1299513190);
            }
            return false;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.ar()");
        }
    }

    /**
     * Selects from 0 to document.count with the caret at the end.
     */
    public void selectAll(int check) {
        try {
            setSelection(0, document.count(2085148508), -691841279);
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.as()");
        }
    }

    /**
     * Delete key: removes a selection if any, else the character at the caret when one lies to its
     * right, leaving the caret at the offset deleteCharAt returns. check must be 73104931 in that
     * case.
     */
    public void deleteForward(int check) {
        try {
            if (!deleteSelection((byte) -11) && caret * 1436928611 < document.count(2140040154)) {
                if (check != 73104931) {
                    throw new IllegalStateException();
                }
                int offset = document.deleteCharAt(caret * 1436928611, (byte) 15);
                notifyChange((byte) -16);
                setSelection(offset, offset, -1791152206);
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.at()");
        }
    }

    /**
     * Same as scrollTo except that both bounds are measured on the auxiliary layout.
     */
    public boolean scrollClamp(int x, int y, int check) {
        boolean changed = false;
        try {
            if (!isComposing((byte) 0)) {
                if (check <= 842457080) {
                    throw new IllegalStateException();
                }
                scrollX = x * 344303947;
                scrollY = y * 1632199553;
                return false;
            }
            int oldX = scrollX * 260151395;
            int oldY = scrollY * -511517567;
            int maxX = Math.max(0, auxDocument.computeMaxWidth((byte) 43) - viewWidth * -1873479497 + 2);
            int maxY = Math.max(0, TextLayout.totalWidth(auxDocument, -1042880717) - viewHeight * -835445405 + 1);
            scrollX = Math.max(0, Math.min(maxX, x)) * 344303947;
            scrollY = Math.max(0, Math.min(maxY, y)) * 1632199553;
            if (oldX == scrollX * 260151395) {
                if (check <= 842457080) {
                    throw new IllegalStateException();
                }
                if (oldY == scrollY * -511517567) {
                    return changed;
                }
                if (check <= 842457080) {
                    throw new IllegalStateException();
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.au()");
        }
    }

    /**
     * Deletes a selection, or else from the caret to the end of the word under it. A caret resting
     * on a separator gives an end equal to the caret, so the range is empty. Example with "ab cd"
     * and caret 3: wordRangeAt(3) = (3,5), removing "cd".
     */
    public void deleteNextWord(int check) {
        try {
            if (!deleteSelection((byte) -38)) {
                if (check == 12237498) {
                    throw new IllegalStateException();
                }
                if (caret * 1436928611 < document.count(1934694469)) {
                    Pair word = wordRangeAt(caret * 1436928611, 1339139143);
                    int offset = TextLayout.deleteRange(document, caret * 1436928611, (Integer) word.second, -811850588);
                    notifyChange((byte) -38);
                    setSelection(offset, offset, 1127834188);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.av()");
        }
    }

    /**
     * Backspace: removes a selection, else the character before the caret; nothing happens at
     * offset 0.
     */
    public void deleteBackward(byte check) {
        try {
            if (!deleteSelection((byte) -37)) {
                int caret = this.caret;
                if (caret * 1436928611 > 0) {
                    int offset = document.deleteCharAt(caret * 1436928611 - 1, (byte) 15);
                    notifyChange((byte) -110);
                    setSelection(offset, offset, 94458064);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.aw()");
        }
    }

    /**
     * Central selection setter that the move, click, delete and insert paths use. While attached
     * it caps both ends at document.count and stores them; when the caret actually moved it
     * restarts the blink and scrolls the caret into view, and any change reaches the selection
     * listener. Returns whether anchor or caret changed; a detached editor stores raw values and
     * gets false. check must not be 492494204.
     */
    public boolean setSelection(int anchor, int position, int check) {
        try {
            // Detached: no clamping, no scrolling and no listener call.
            if (!isComposing((byte) 0)) {
                if (check == 492494204) {
                    throw new IllegalStateException();
                }
                selectionAnchor = anchor * -976614185;
                caret = position * 1528235851;
                return false;
            }
            // Only the upper bound is enforced; example: anchor 12 on a 10-position text becomes
            // 10, while values below 0 are kept.
            if (anchor > document.count(1520861709)) {
                if (check == 492494204) {
                    throw new IllegalStateException();
                }
                anchor = document.count(1424027351);
            }
            if (position > document.count(1575160183)) {
                if (check == 492494204) {
                    throw new IllegalStateException();
                }
                position = document.count(1814922664);
            }
            boolean changed;
            // The change test compares the clamped values with the stored ones, so re-applying the
            // current selection returns false.
            if (selectionAnchor * -1575115033 == anchor) {
                if (check == 492494204) {
                    throw new IllegalStateException();
                }
                if (position == caret * 1436928611) {
                    changed = false;
                } else {
                    changed = true;
                }
            } else {
                changed = true;
            }
            selectionAnchor = anchor * -976614185;
            if (caret * 1436928611 != position) {
                if (check == 492494204) {
                    throw new IllegalStateException();
                }
                caret = position * 1528235851;
                // Zeroing the blink counter starts a new cycle in its visible half, so the caret
                // is drawn right after it moves.
                blinkTick = 0;
                // Runs after the caret is stored because scrollToCaret measures the position of
                // the new caret; an anchor-only change does not scroll.
                scrollToCaret((short) 3212);
            }
            if (changed) {
                if (check == 492494204) {
                    throw new IllegalStateException();
                }
                TextEditorListener listener = this.selectionListener;
                if (listener != null) {
                    if (check == 492494204) {
                        throw new IllegalStateException();
                    }
                    // Fires after both fields and the scroll are updated, so the listener sees the
                    // final state.
                    listener.invoke((byte) 96);
                }
            }
            return changed;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.ax()");
        }
    }

    /**
     * Right-arrow handling the same as moveRightByChar; check must exceed 146852822 when something
     * moves.
     */
    public void advance(boolean extend, int check) {
        try {
            if (hasSelection((byte) 1) && !extend) {
                if (check <= 146852822) {
                    throw new IllegalStateException();
                }
                moveCaret(Math.max(selectionAnchor * -1575115033, caret * 1436928611), extend, -1812997375);
            } else if (caret * 1436928611 < document.count(2061053425)) {
                if (check <= 146852822) {
                    throw new IllegalStateException();
                }
                moveCaret(caret * 1436928611 + 1, extend, 2090646593);
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bl()");
        }
    }

    /**
     * Types c: a rejected character is dropped silently; an accepted one replaces any selection,
     * goes in at the caret, and the selection is set from the two values of the InsertResult
     * before limits are applied and the change listener runs. Returns true either way.
     */
    public boolean typeChar(int c, int check) {
        try {
            if (isAllowedChar(this, c, -1927082854)) {
                // Removing the selection first puts the caret where the new character must go.
                deleteSelection((byte) -67);
                InsertResult result = document.insertChar((char) c, caret * 1436928611, keyBits * -1009254775, -507711323);
                // The two getValue results become anchor and caret, so the layout's insert decides
                // where the caret lands.
                setSelection(result.getValue(1995146636), result.getValue(-206174756), -1832638546);
                // Applied after inserting, so a character past the length limit is inserted and
                // then cut again by the trim.
                enforceLimits(43093045);
                notifyChange((byte) -71);
            }
            return true;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.az()");
        }
    }

    /**
     * Moves to the start of the caret's line.
     */
    public void homeLine(boolean extend, byte check) {
        try {
            moveCaret((Integer) lineRangeAt(caret * 1436928611, -1302475350).first, extend, -223125670);
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.ab()");
        }
    }

    /**
     * Sets the change listener.
     */
    public void setChangeListener(TextEditorListener listener, int check) {
        try {
            this.changeListener = listener;
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bb()");
        }
    }

    /**
     * Scrolls up one line step, never below 0.
     */
    public void scrollUp(int check) {
        try {
            scrollY = Math.max(0, scrollY * -511517567 - document.getLeftMargin(-2132533917)) * 1632199553;
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bc()");
        }
    }

    /**
     * Paste: reads the clipboard, returns quietly if it is empty or offers no plain string, then
     * inserts the filtered text over any selection and applies limits.
     */
    public void pasteAux(Clipboard clipboard, int check) {
        Transferable contents;
        DataFlavor stringFlavor;
        try {
            // getContents is given a null requestor.
            contents = clipboard.getContents(null);
            if (contents == null) {
                return;
            }
            // check must not be -1071324675 once the clipboard has contents.
            if (check == -1071324675) {
                throw new IllegalStateException();
            }
            stringFlavor = DataFlavor.stringFlavor;
            if (!contents.isDataFlavorSupported(stringFlavor)) {
                return;
            }
            if (check == -1071324675) {
                throw new IllegalStateException();
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bn()");
        }
        try {
            // getTransferData can throw checked exceptions; the catch below drops them together
            // with any runtime failure.
            String text = filterText((String) contents.getTransferData(stringFlavor), (byte) -8);
            deleteSelection((byte) -12);
            // The text has already been filtered, so characters the edit mode rejects never reach
            // the layout.
            InsertResult result = document.insertText(text, caret * 1436928611, keyBits * -1009254775, 1154370351);
            setSelection(result.getValue(874491013), result.getValue(-622740169), 713869295);
            enforceLimits(-62166151);
            notifyChange((byte) -110);
        } catch (Exception e) {
            // Failures while pasting are ignored.
        }
    }

    /**
     * Pages up by the visibleRows count; check must not be -1919607967 when the caret can move.
     */
    public void pageBack(boolean extend, int check) {
        try {
            if (caret * 1436928611 > 0) {
                if (check == -1919607967) {
                    throw new IllegalStateException();
                }
                int rows = visibleRows(this, -2133150839);
                moveCaret(document.findNearestOffset(caret * 1436928611, -rows, 1132980169), extend, -1295013986);
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.be()");
        }
    }

    /**
     * Same move to the view's bottom edge as moveToViewBottom, on this instance.
     */
    public void caretToViewBottom(boolean extend, byte check) {
        try {
            Pair point = this.document.spanBetween(0, caret * 1436928611, -143782724).getTailBounds(-1917036672);
            TextLayout document = this.document;
            int x = (Integer) point.first;
            int top = scrollY * -511517567;
            moveCaret(TextLayout.offsetAtPoint(document, x, viewHeight * -835445405 + top, 1972703828), extend, 98836673);
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bf()");
        }
    }

    /**
     * Scrolls down one line step, capped so the last screen fills the view. Example: text extent
     * 500, view 120, scrollY 375 and step 12 give min(380, 387) = 380; a text shorter than the
     * view caps at 0.
     */
    public void scrollDown(int check) {
        try {
            scrollY = Math.min(Math.max(0, TextLayout.totalWidth(document, -1042880717) - viewHeight * -835445405),
                    scrollY * -511517567 + document.getLeftMargin(-2002615986)) * 1632199553;
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bg()");
        }
    }

    /**
     * Returns active.
     */
    public boolean isActive(int check) {
        try {
            return active;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bk()");
        }
    }

    /**
     * Moves to the end of the caret's line, just before its newline.
     */
    public void moveToLineEnd(boolean extend, byte check) {
        try {
            moveCaret((Integer) lineRangeAt(caret * 1436928611, -835612589).second, extend, 1833352858);
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.aq()");
        }
    }

    /** A repeated click on the same spot selects the word, a further one the whole line. */
    public void mousePressed(int x, int y, boolean byWord, boolean extend, byte check) {
        try {
            int target;
            // A detached editor has no layout metrics to hit-test, so each press lands at offset
            // 0.
            if (!this.composing) {
                target = 0;
            } else {
                // View to content coordinates: add the scroll, then remove the alignment shift.
                // Example: x 20, scrollX 30 and alignment 5 probe 45.
                int pointX = x + scrollX * 260151395;
                int pointY = scrollY * -511517567 + y;
                Pair offset = getAlignmentOffset((byte) -15);
                target = TextLayout.offsetAtPoint(document, pointX - ((Integer) offset.first).intValue(),
                        pointY - ((Integer) offset.second).intValue(), 1407334736);
            }
            if (byWord) {
                if (check != 3) {
                    throw new IllegalStateException();
                }
                // Word-wise extend switches drags to word mode and spans from the word at
                // lastAnchor to the word under the pointer, keeping lastAnchor; check must be 3.
                if (extend) {
                    if (check != 3) {
                        throw new IllegalStateException();
                    }
                    dragMode = 827434353;
                    Pair word = wordRangeAt(target, -741688852);
                    setRangeSel(wordRangeAt(lastAnchor * -1765707803, 591305032), word, (byte) 54);
                    return;
                }
            }
            if (byWord) {
                // A word press selects the word under the pointer and remembers its start as
                // lastAnchor for later extension.
                dragMode = 827434353;
                Pair word = wordRangeAt(target, 1207196252);
                setSelection((Integer) word.first, (Integer) word.second, 838699006);
                lastAnchor = ((Integer) word.first).intValue() * 1638741485;
            } else if (extend) {
                if (check != 3) {
                    throw new IllegalStateException();
                }
                // A shift press extends from lastAnchor, not from the current anchor.
                setSelection(lastAnchor * -1765707803, target, -1077968782);
            } else {
                // A press counts as repeated while clickCount is still positive and it lands on
                // the same offset as the last plain press.
                if (clickCount * -2134121275 > 0) {
                    if (check != 3) {
                        throw new IllegalStateException();
                    }
                    if (lastAnchor * -1765707803 == target) {
                        if (check != 3) {
                            throw new IllegalStateException();
                        }
                        // No selection yet means this is the second press, which selects the word;
                        // a selection, such as that word, makes it the third press, which selects
                        // the line.
                        if (selectionAnchor * -1575115033 == caret * 1436928611) {
                            if (check != 3) {
                                return;
                            }
                            dragMode = 827434353;
                            Pair word = wordRangeAt(target, 1776832186);
                            setSelection((Integer) word.first, (Integer) word.second, 2117024325);
                        } else {
                            dragMode = 1654868706;
                            Pair line = lineRangeAt(target, 193062210);
                            setSelection((Integer) line.first, (Integer) line.second, -628679306);
                        }
                    } else {
                        // A different spot collapses to the target and makes it the new
                        // lastAnchor.
                        dragMode = 0;
                        setSelection(target, target, -1749718009);
                        lastAnchor = target * 1638741485;
                    }
                } else {
                    dragMode = 0;
                    setSelection(target, target, -1749718009);
                    lastAnchor = target * 1638741485;
                }
                // Restarts the multi-click timer on plain presses only, so ticks decide how long a
                // following press still counts as repeated.
                clickCount = 1200188229;
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bj()");
        }
    }

    /**
     * Stores a new view height and re-applies limits; true, with a notification, only when text
     * was cut. The scroll is not re-clamped here.
     */
    public boolean resizeHeight(int height) {
        viewHeight = height * 1654017099;
        if (enforceLimits(-874395768)) {
            notifyChange((byte) -109);
            return true;
        }
        return false;
    }

    /**
     * Same right-arrow handling as advance.
     */
    public void moveCaretRight(boolean extend, int check) {
        try {
            if (hasSelection((byte) 1) && !extend) {
                if (check <= 146852822) {
                    throw new IllegalStateException();
                }
                moveCaret(Math.max(selectionAnchor * -1575115033, caret * 1436928611), extend, -1812997375);
            } else if (caret * 1436928611 < document.count(2061053425)) {
                if (check <= 146852822) {
                    throw new IllegalStateException();
                }
                moveCaret(caret * 1436928611 + 1, extend, 2090646593);
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bl()");
        }
    }

    /**
     * Same right-arrow handling as advance.
     */
    public void shiftRight(boolean extend, int check) {
        try {
            if (hasSelection((byte) 1) && !extend) {
                if (check <= 146852822) {
                    throw new IllegalStateException();
                }
                moveCaret(Math.max(selectionAnchor * -1575115033, caret * 1436928611), extend, -1812997375);
            } else if (caret * 1436928611 < document.count(2061053425)) {
                if (check <= 146852822) {
                    throw new IllegalStateException();
                }
                moveCaret(caret * 1436928611 + 1, extend, 2090646593);
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bl()");
        }
    }

    /**
     * Same paste as pasteAux.
     */
    public void paste(Clipboard clipboard, int check) {
        Transferable contents;
        DataFlavor stringFlavor;
        try {
            contents = clipboard.getContents(null);
            if (contents == null) {
                return;
            }
            if (check == -1071324675) {
                throw new IllegalStateException();
            }
            stringFlavor = DataFlavor.stringFlavor;
            if (!contents.isDataFlavorSupported(stringFlavor)) {
                return;
            }
            if (check == -1071324675) {
                throw new IllegalStateException();
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bn()");
        }
        try {
            String text = filterText((String) contents.getTransferData(stringFlavor), (byte) -8);
            deleteSelection((byte) -12);
            InsertResult result = document.insertText(text, caret * 1436928611, keyBits * -1009254775, 1154370351);
            setSelection(result.getValue(874491013), result.getValue(-622740169), 713869295);
            enforceLimits(-62166151);
            notifyChange((byte) -110);
        } catch (Exception e) {
            // Failures while pasting are ignored.
        }
    }

    /**
     * Pages down by the visibleRows count; check must be -1189458116 when the caret can move.
     */
    public void pageDown(boolean extend, int check) {
        try {
            if (caret * 1436928611 < document.count(1548258499)) {
                if (check != -1189458116) {
                    throw new IllegalStateException();
                }
                int rows = visibleRows(this, -2060228805);
                moveCaret(document.findNearestOffset(caret * 1436928611, rows, 1132980169), extend, 1144844301);
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bo()");
        }
    }

    /**
     * Steps left through findNearestOffset(caret, -1); check must be 8220 when the caret is above
     * 0.
     */
    public void moveCaretLeft(boolean extend, short check) {
        try {
            int caret = this.caret;
            if (caret * 1436928611 > 0) {
                if (check != 8220) {
                    throw new IllegalStateException();
                }
                moveCaret(document.findNearestOffset(caret * 1436928611, -1, 1132980169), extend, -2001297820);
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bq()");
        }
    }

    /**
     * Returns the ElementList spanBetween builds for anchor and caret.
     */
    public ElementList getSelection(int check) {
        try {
            return document.spanBetween(selectionAnchor * -1575115033, caret * 1436928611, 843439124);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.br()");
        }
    }

    /**
     * Copies then deletes a non-empty selection; a check of -634986741 or more returns without
     * doing either.
     */
    public void cut(Clipboard clipboard, int check) {
        try {
            if (hasSelection((byte) 1)) {
                if (check >= -634986741) {
                    return;
                }
                copyTo(this, clipboard, -279638236);
                deleteSelection((byte) 45);
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bs()");
        }
    }

    /**
     * Same drag handling as dragTo.
     */
    public void dragAux(int x, int y, int check) {
        try {
            if (composing) {
                if (check >= 1513718047) {
                    throw new IllegalStateException();
                }
                if (isActive(932966773)) {
                    int pointX = x + scrollX * 260151395;
                    int pointY = scrollY * -511517567 + y;
                    Pair offset = getAlignmentOffset((byte) 57);
                    int target = TextLayout.offsetAtPoint(document, pointX - ((Integer) offset.first).intValue(),
                            pointY - ((Integer) offset.second).intValue(), 1130886732);
                    int mode = dragMode * 142900113;
                    if (mode != 0) {
                        if (mode != 1) {
                            if (mode == 2) {
                                setRangeSel(lineRangeAt(lastAnchor * -1765707803, -767330727), lineRangeAt(target, 128127277), (byte) 57);
                            }
                        } else {
                            setRangeSel(wordRangeAt(lastAnchor * -1765707803, -346745088), wordRangeAt(target, -369518954), (byte) 55);
                        }
                    } else {
                        setSelection(selectionAnchor * -1575115033, target, 1852255009);
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bt()");
        }
    }

    /**
     * Assigns the change listener.
     */
    public void assignChangeListener(TextEditorListener listener, byte check) {
        try {
            this.changeListener = listener;
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bu()");
        }
    }

    /**
     * Keeps the caret's x and moves to the offset at the view's top edge, y equal to scrollY.
     */
    public void caretToViewTop(boolean extend, byte check) {
        try {
            Pair point = document.spanBetween(0, caret * 1436928611, 363006158).getTailBounds(-1917036672);
            moveCaret(TextLayout.offsetAtPoint(document, (Integer) point.first, scrollY * -511517567, 1257812737), extend, -1697599083);
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bw()");
        }
    }

    /**
     * Moves to the end of the line holding the position just left of the caret, so from a line
     * start it reaches the end of the previous line. Example with "ab", newline, "cd" and caret 3:
     * lineRangeAt(2) = (0,2), so the caret goes to 2.
     */
    public void moveToPreviousLineEnd(boolean extend, byte check) {
        try {
            if (caret * 1436928611 > 0) {
                moveCaret((Integer) lineRangeAt(caret * 1436928611 - 1, 1707585855).second, extend, 25462484);
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bi()");
        }
    }

    /**
     * Left-arrow handling as in moveLeftOf, with a check below 1170155113 required when something
     * moves.
     */
    public void moveLeft(boolean extend, int check) {
        try {
            if (hasSelection((byte) 1)) {
                if (check >= 1170155113) {
                    throw new IllegalStateException();
                }
                if (!extend) {
                    if (check >= 1170155113) {
                        throw new IllegalStateException();
                    }
                    moveCaret(Math.min(selectionAnchor * -1575115033, this.caret * 1436928611), extend, 27676055);
                    return;
                }
            }
            int caret = this.caret;
            if (caret * 1436928611 > 0) {
                if (check >= 1170155113) {
                    throw new IllegalStateException();
                }
                moveCaret(caret * 1436928611 - 1, extend, 1262399631);
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.bx()");
        }
    }

    /**
     * Returns the auxiliary layout field itself, not a copy.
     */
    public TextLayout getAuxDocument(int check) {
        try {
            return auxDocument;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.by()");
        }
    }

    /**
     * Returns the attachment flag.
     */
    public boolean isComposing(byte check) {
        try {
            return composing;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.ca()");
        }
    }

    /** Scrolls so that the caret stays inside the view with a small margin. */
    public void scrollToCaret(short check) {
        try {
            // Caret x and y are taken from getTailBounds of the span from 0 to the caret.
            Pair point = document.spanBetween(0, caret * 1436928611, -918047665).getTailBounds(-1917036672);
            int lineHeight = document.getLeftMargin(-1920986212);
            int caretX = (Integer) point.first;
            // The caret box is widened by 10 on each side, by 3 above, and by 3 plus a line step
            // below, so the caret is revealed with a margin.
            int left = caretX - 10;
            int right = caretX + 10;
            int caretY = (Integer) point.second;
            int top = caretY - 3;
            int bottom = caretY + 3 + lineHeight;
            int scrollX = this.scrollX;
            int viewLeft = scrollX * 260151395;
            int viewWidth = this.viewWidth;
            int viewRight = viewWidth * -1873479497 + viewLeft;
            int scrollY = this.scrollY;
            int viewTop = scrollY * -511517567;
            int viewHeight = this.viewHeight;
            int viewBottom = viewHeight * -835445405 + viewTop;
            int currentX = scrollX * 260151395;
            int currentY = scrollY * -511517567;
            // Box left of the view: its left edge, caretX - 10, becomes the scroll. Example:
            // caretX 5 gives -5, which scrollTo raises to 0.
            if (left < viewLeft) {
                if (check != 3212) {
                    throw new IllegalStateException();
                }
            } else if (right > viewRight) {
                // Box past the right edge: scroll just far enough to show it. Example: caretX 300,
                // scrollX 0 and view width 200 give right 310 and left 110.
                left = right - viewWidth * -1873479497;
            } else {
                // Box fits horizontally, so the current scroll is kept.
                left = currentX;
            }
            if (top < viewTop) {
                if (check != 3212) {
                    throw new IllegalStateException();
                }
            } else if (bottom > viewBottom) {
                if (check != 3212) {
                    throw new IllegalStateException();
                }
                // Box below the view: its bottom meets the view's bottom. Example: caretY 200,
                // step 12 and view height 120 give bottom 215 and top 95.
                top = bottom - viewHeight * -835445405;
            } else {
                top = currentY;
            }
            // scrollTo clamps the result to the text extent, or stores it as is while detached.
            scrollTo(this, left, top, 1660533388);
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.cb()");
        }
    }

    /** Cuts the text down to the length and line limits and clamps the selection. */
    public boolean enforceLimits(int check) {
        try {
            // A detached editor is never trimmed.
            if (!isComposing((byte) 0)) {
                if (check >= 1918705007) {
                    throw new IllegalStateException();
                }
                return false;
            }
            int length = this.document.count(1699135883);
            int mouseBits = this.mouseBits;
            boolean changed = true;
            boolean trimmed;
            // Example: a limit of 5 on 8 positions deletes 5..8.
            if (length > mouseBits * 687514827) {
                if (check >= 1918705007) {
                    throw new IllegalStateException();
                }
                TextLayout document = this.document;
                TextLayout.deleteRange(document, mouseBits * 687514827, document.count(1696410623), -811850588);
                trimmed = true;
            } else {
                trimmed = false;
            }
            int maxLines = getMaxLineCount((byte) -105);
            if (TextLayout.getColumnCount(this.document, (byte) -1) > maxLines) {
                if (check >= 1918705007) {
                    throw new IllegalStateException();
                }
                // Everything from one position before the offset findNearestOffset gives for
                // maxLines steps from 0 is deleted.
                int cut = this.document.findNearestOffset(0, maxLines, 1132980169) - 1;
                TextLayout document = this.document;
                TextLayout.deleteRange(document, cut, document.count(1943636787), -811850588);
            } else {
                // changed started out true; without a line cut it takes the length-cut result.
                changed = trimmed;
            }
            if (changed) {
                if (check >= 1918705007) {
                    throw new IllegalStateException();
                }
                int newCaret = caret * 1436928611;
                int newAnchor = selectionAnchor * -1575115033;
                int newLength = this.document.count(2126435912);
                // Anchor and caret are pulled down to the new length only when they now lie past
                // it.
                if (caret * 1436928611 > newLength) {
                    if (check >= 1918705007) {
                        throw new IllegalStateException();
                    }
                    newCaret = newLength;
                }
                if (selectionAnchor * -1575115033 > newLength) {
                    if (check >= 1918705007) {
                        throw new IllegalStateException();
                    }
                    newAnchor = newLength;
                }
                // setSelection also fires the selection listener when an end moved.
                setSelection(newAnchor, newCaret, 158758769);
            }
            return changed;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.cc()");
        }
    }

    /**
     * Returns document.getRightMargin, the value changeWrapLimit compares a new limit with.
     */
    public int readWrapLimit(byte check) {
        try {
            return document.getRightMargin(2060107531);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.cd()");
        }
    }

    /**
     * Checked copy of selectBetween; see there for the ordering rule and an example.
     */
    public void setRangeSel(Pair from, Pair to, byte check) {
        try {
            if (((Integer) to.first).intValue() < ((Integer) from.first).intValue()) {
                setSelection((Integer) from.second, (Integer) to.first, 983721950);
            } else {
                setSelection((Integer) from.first, (Integer) to.second, 577465572);
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.ce()");
        }
    }

    /**
     * True when the line limit exceeds 1; check must be above 1 in that case.
     */
    public boolean spansLines(byte check) {
        try {
            int maxLines = getMaxLineCount((byte) -84);
            boolean multiLine = true;
            if (maxLines > 1) {
                if (check <= 1) {
                    throw new IllegalStateException();
                }
            } else {
                multiLine = false;
            }
            return multiLine;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.cf()");
        }
    }

    /**
     * Passes offset to document.setOffset.
     */
    public void setDocumentOffset(int offset, byte check) {
        try {
            document.setOffset(offset, -1551245128);
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.ct()");
        }
    }

    /**
     * Deletes the selected range, notifies, and collapses the caret to the offset deleteRange
     * returns; false when nothing is selected. Word, character, cut, paste and typing paths call
     * it first so that a selection is replaced. check must not be 17 when nothing is selected.
     */
    public boolean deleteSelection(byte check) {
        try {
            if (!hasSelection((byte) 1)) {
                if (check == 17) {
                    throw new IllegalStateException();
                }
                return false;
            }
            int offset = TextLayout.deleteRange(document, selectionAnchor * -1575115033, caret * 1436928611, -811850588);
            notifyChange((byte) -44);
            setSelection(offset, offset, 1995128110);
            return true;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.ao()");
        }
    }

    public int getBlinkValue(short check) {
        int tick;
        try {
            tick = this.blinkTick;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.cy()");
        }
        return tick * -1575115033;
    }

    /**
     * Line search with a check argument, which must stay above -1626094872; see lineRangeOf for
     * the scan and an example.
     */
    public Pair lineRangeAt(int offset, int check) {
        try {
            int end = document.count(1813522372);
            int start = offset;
            while (true) {
                if (start <= 0) {
                    start = 0;
                    break;
                }
                if (check <= -1626094872) {
                    throw new IllegalStateException();
                }
                if (TextLayout.getCell(document, start - 1, 1157310996).symbol == '\n') {
                    break;
                }
                start--;
            }
            for (; offset < end; offset++) {
                if (check <= -1626094872) {
                    throw new IllegalStateException();
                }
                if (TextLayout.getCell(document, offset, 1157310996).symbol == '\n') {
                    end = offset;
                    break;
                }
            }
            return new Pair(start, end);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.cj()");
        }
    }

    /**
     * Returns the caret read with 1436928611.
     */
    public int getCaretPosition(int check) {
        int caret;
        try {
            caret = this.caret;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.ck()");
        }
        return caret * 1436928611;
    }

    /**
     * maxColumnCount of the main layout, the line cap enforceLimits uses.
     */
    public int getMaxLineCount(byte check) {
        try {
            return document.maxColumnCount(1075653150);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.cl()");
        }
    }

    /**
     * True for space, newline and tab when check is below 1, false for other characters; every
     * call in this class passes a negative check. With check 1 or more a non-space throws
     * IllegalStateException through Errors.wrap.
     */
    public boolean isSeparator(int c, byte check) {
        boolean separator = true;
        if (c != 32) {
            RuntimeException error;
            if (check < 1) {
                if (c == 10) {
                    return separator;
                }
                if (check < 1) {
                    if (9 == c) {
                        if (check < 1) {
                            return separator;
                        }
                        try {
                            throw new IllegalStateException();
                        } catch (RuntimeException e) {
                            error = e;
                        }
                    } else {
                        try {
                            return false;
                        } catch (RuntimeException e) {
                            error = e;
                        }
                    }
                } else {
                    try {
                        throw new IllegalStateException();
                    } catch (RuntimeException e) {
                        error = e;
                    }
                }
            } else {
                try {
                    throw new IllegalStateException();
                } catch (RuntimeException e) {
                    error = e;
                }
            }
            throw Errors.wrap(error, "od.cm()");
        }
        return separator;
    }

    /**
     * Moves the caret: extend keeps the anchor and moves only the caret end; otherwise both
     * collapse onto position. setSelection does the clamping and notifying.
     */
    public void moveCaret(int position, boolean extend, int check) {
        try {
            if (extend) {
                setSelection(selectionAnchor * -1575115033, position, -247113580);
            } else {
                setSelection(position, position, -23775211);
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.cn()");
        }
    }

    /**
     * Word search used by word moves, word deletions and presses; see wordRangeOf for the scan and
     * an example. check must stay above -1568703753.
     */
    public Pair wordRangeAt(int offset, int check) {
        try {
            int end = document.count(1405974699);
            int start = offset;
            while (true) {
                if (start <= 0) {
                    start = 0;
                    break;
                }
                if (check <= -1568703753) {
                    throw new IllegalStateException();
                }
                if (!isSeparator(TextLayout.getCell(document, start - 1, 1157310996).symbol, (byte) -79)) {
                    start--;
                    continue;
                }
                if (check <= -1568703753) {
                    throw new IllegalStateException();
                }
                break;
            }
            for (; offset < end; offset++) {
                if (check <= -1568703753) {
                    throw new IllegalStateException();
                }
                if (isSeparator(TextLayout.getCell(document, offset, 1157310996).symbol, (byte) -35)) {
                    end = offset;
                    break;
                }
            }
            return new Pair(start, end);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.co()");
        }
    }

    /**
     * Keeps only characters isAllowedChar accepts, in order; check must be below 14 for a
     * non-empty string.
     */
    public String filterText(String text, byte check) {
        try {
            StringBuilder builder = new StringBuilder(text.length());
            for (int i = 0; i < text.length(); i++) {
                if (check >= 14) {
                    throw new IllegalStateException();
                }
                char c = text.charAt(i);
                if (isAllowedChar(this, c, -753568947)) {
                    builder.append(c);
                }
            }
            return builder.toString();
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.cp()");
        }
    }

    /**
     * Returns the length limit read with 687514827.
     */
    public int readMouseBits(int check) {
        int bits;
        try {
            bits = this.mouseBits;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.cq()");
        }
        return bits * 687514827;
    }

    /**
     * Stores value scaled by 481638001.
     */
    public void storePendingOffset(int value, byte check) {
        int scaledValue = value * 481638001;
        try {
            pendingOffset = scaledValue;
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.cg()");
        }
    }

    /**
     * Same row count as visibleRows: view height over line step, rounded down.
     */
    public int pendingRows(int check) {
        try {
            return viewHeight * -835445405 / document.getLeftMargin(-2018474048);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.cv()");
        }
    }

    /**
     * Passes cursor to TextLayout.setCursor on the main layout.
     */
    public void setDocumentCursor(int cursor, int check) {
        try {
            TextLayout.setCursor(document, cursor, -1302098147);
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.cw()");
        }
    }

    /**
     * Returns document.count, the bound caret and anchor are capped at.
     */
    public int rowCount(byte check) {
        try {
            return document.count(964796220);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.cx()");
        }
    }

    /**
     * Returns pendingOffset read with 1079495313.
     */
    public int getPendingOffset(short check) {
        int offset;
        try {
            offset = this.pendingOffset;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.ci()");
        }
        return offset * 1079495313;
    }

    /**
     * Script opcodes 1632/2632: the offset of the document's layout. Part 002's twin opcode
     * reads it as TextInputField.getLineCount (textBuffer.getOffset).
     */
    public int getCaretLine(int check) {
        return document.getOffset((byte) 63);
    }

    public int getScrollYScaled(int check) {
        int value;
        try {
            value = this.scrollY;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.cz()");
        }
        return value * -1940174109;
    }

    /**
     * Same as setViewSize without the check: resized flag, store, re-clamp and combine.
     */
    public boolean resizeView(int width, int height) {
        boolean resized = viewWidth * -1873479497 != width || height != viewHeight * -835445405;
        viewWidth = width * 1440441607;
        viewHeight = height * 1654017099;
        return scrollTo(this, scrollX * 260151395, scrollY * -511517567, 1686244576) | resized;
    }

    /**
     * Same as applyFlags.
     */
    public boolean applyFlagsChecked(int flags, int check) {
        try {
            TextLayout.setMaxColumns(document, flags, -2045613499);
            if (enforceLimits(1552341067)) {
                if (check != -616747997) {
                    throw new IllegalStateException();
                }
                notifyChange((byte) -8);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.ah()");
        }
    }

    /**
     * Attach without a check; see attachStyle for the steps and the result.
     */
    public boolean attach(ColorLookup style) {
        boolean wasAttached = this.composing;
        boolean changed = true;
        TextLayout.setStyle(document, style, 1022810651);
        TextLayout.setStyle(auxDocument, style, 343973618);
        this.composing = true;
        boolean updated = scrollTo(this, scrollX * 260151395, scrollY * -511517567, 1588208226) | !wasAttached
                | setSelection(selectionAnchor * -1575115033, caret * 1436928611, 881045173);
        if (enforceLimits(-338010688)) {
            notifyChange((byte) -12);
        } else {
            changed = updated;
        }
        return changed;
    }

    /**
     * Same as updateActive.
     */
    public boolean refreshActive(boolean focused) {
        boolean changed = false;
        boolean nowActive;
        if (focused && enabled) {
            nowActive = true;
        } else {
            nowActive = false;
        }
        if (active != nowActive) {
            changed = true;
        }
        active = nowActive;
        if (!nowActive) {
            int caret = this.caret;
            setSelection(1436928611 * caret, caret * 1436928611, -494643069);
        }
        return changed;
    }

    public void tickOnce() {
        blinkTick = (blinkTick * -413217807 + 1) % 60 * -2147171055;
        int timer = this.clickCount;
        if (1561699765 * timer > 0) {
            this.clickCount = timer - 1461438113;
        }
    }

    /**
     * Rejected characters are skipped; the result is true either way.
     */
    public boolean typeKey(int c) {
        if (isAllowedChar(this, c, -1668457338)) {
            deleteSelection((byte) 65);
            InsertResult result = document.insertChar((char) c, caret * 1436928611, keyBits * 221927120, 1375545934);
            setSelection(result.getValue(607426883), result.getValue(-1051060670), 1358177965);
            enforceLimits(-1481041346);
            notifyChange((byte) -34);
        }
        return true;
    }

    /** The layout of the typed text. */
    public TextLayout getText(int check) {
        return document;
    }

    /** The auxiliary text (set unfiltered), drawn in place of the typed text while that is empty. */
    public TextLayout getPlaceholder(int check) {
        return auxDocument;
    }

    /**
     * Static read of scrollX with 260151395.
     */
    public static int getScrollXValue(TextEditor editor, int check) {
        return editor.scrollX * 260151395;
    }

    /**
     * Static read of scrollY with -511517567.
     */
    public static int getScrollYValue(TextEditor editor, byte check) {
        return editor.scrollY * -511517567;
    }

    /**
     * Static read of selectionAnchor with -1575115033.
     */
    public static int getSelectionAnchor(TextEditor editor, short check) {
        return editor.selectionAnchor * -1575115033;
    }

    /**
     * Replaces the auxiliary text unfiltered and reports true.
     */
    public boolean setAuxContent(String text) {
        auxDocument.replaceText(text, (byte) 43);
        return true;
    }

    /**
     * Same as applyFlags without the check.
     */
    public boolean updateFlags(int flags) {
        TextLayout.setMaxColumns(document, flags, -1994250341);
        if (enforceLimits(-1260078611)) {
            notifyChange((byte) -71);
            return true;
        }
        return false;
    }

    public boolean replaceContent(String text) {
        if (!document.getText(-1321576878).equals(text)) {
            String filtered = filterText(text, (byte) -8);
            document.replaceText(filtered, (byte) 9);
            setSelection(selectionAnchor * 648762878, caret * 1436928611, -681165048);
            scrollTo(this, scrollX * -803268722, scrollY * 1878709698, 1502478186);
            enforceLimits(1853360596);
            notifyChange((byte) -118);
            return true;
        }
        return false;
    }

    /**
     * Same as setViewSize without the check.
     */
    public boolean setViewBounds(int width, int height) {
        boolean resized = viewWidth * -1873479497 != width || height != viewHeight * -835445405;
        viewWidth = width * 1440441607;
        viewHeight = height * 1654017099;
        return scrollTo(this, scrollX * 260151395, scrollY * -511517567, 907191534) | resized;
    }

    /**
     * Calls the change listener when one is set; with a listener, check must be below 3.
     */
    public void notifyChange(byte check) {
        try {
            TextEditorListener listener = this.changeListener;
            if (listener != null) {
                if (check >= 3) {
                    throw new IllegalStateException();
                }
                listener.invoke((byte) 10);
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "od.dl()");
        }
    }

    /**
     * Stores enabled; disabling also clears active, enabling leaves active as it was.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        active = enabled && active;
    }

    /**
     * Replaces the auxiliary text unfiltered and reports true.
     */
    public boolean setAuxString(String text) {
        auxDocument.replaceText(text, (byte) 12);
        return true;
    }

    /**
     * Same as setText without the check: filter, replace, re-clamp, trim and notify when the text
     * differs.
     */
    public boolean updateText(String text) {
        if (!document.getText(-2063436381).equals(text)) {
            String filtered = filterText(text, (byte) -13);
            document.replaceText(filtered, (byte) -8);
            setSelection(selectionAnchor * -1575115033, caret * 1436928611, -1728859025);
            scrollTo(this, scrollX * 260151395, scrollY * -511517567, 2115744346);
            enforceLimits(268435331);
            notifyChange((byte) -88);
            return true;
        }
        return false;
    }

    /**
     * Same attach steps as attachStyle.
     */
    public boolean attachWith(ColorLookup style) {
        boolean wasAttached = this.composing;
        boolean changed = true;
        TextLayout.setStyle(document, style, 1760458059);
        TextLayout.setStyle(auxDocument, style, 1270081716);
        this.composing = true;
        boolean updated = scrollTo(this, scrollX * 260151395, scrollY * -511517567, 2129794316) | !wasAttached
                | setSelection(selectionAnchor * -1575115033, caret * 1436928611, -1175464639);
        if (enforceLimits(-1258108627)) {
            notifyChange((byte) -82);
        } else {
            changed = updated;
        }
        return changed;
    }

    /**
     * Replaces the auxiliary text unfiltered and reports true.
     */
    public boolean loadAuxText(String text) {
        auxDocument.replaceText(text, (byte) 86);
        return true;
    }

    /**
     * Same tick as tick(): blink modulo 60 and a positive click timer lowered by one step.
     */
    public void tickBlink() {
        blinkTick = (blinkTick * -413217807 + 1) % 60 * -2147171055;
        int timer = this.clickCount;
        if (-2134121275 * timer > 0) {
            this.clickCount = timer - 219806221;
        }
    }

    /**
     * Sets the length limit and trims, as setMouseBits does.
     */
    public boolean updateMouseBits(int value) {
        mouseBits = value * 287547619;
        if (enforceLimits(1059517895)) {
            notifyChange((byte) -68);
            return true;
        }
        return false;
    }

    /**
     * Same as setEnabled.
     */
    public void changeEnabled(boolean enabled) {
        this.enabled = enabled;
        active = enabled && active;
    }

    /**
     * Same as setViewSize without the check.
     */
    public boolean setViewDimensions(int width, int height) {
        boolean resized = viewWidth * -1873479497 != width || height != viewHeight * -835445405;
        viewWidth = width * 1440441607;
        viewHeight = height * 1654017099;
        return scrollTo(this, scrollX * 260151395, scrollY * -511517567, 1096686290) | resized;
    }

    /**
     * Same range test as alignContent: only pairs inside 0..2 on both axes reach the layout.
     */
    public boolean align(int horizontal, int vertical) {
        if ((vertical < 0 || vertical > 2 ? 0 : horizontal >= 0 && horizontal <= 2 ? 1 : 0) != 0) {
            return TextLayout.setSelection(document, horizontal, vertical, 1299513190);
        }
        return false;
    }

    /**
     * Backspace: removes a selection, else the character before the caret; nothing happens at
     * offset 0.
     */
    public void backspace() {
        if (!deleteSelection((byte) 6)) {
            int caret = this.caret;
            if (caret * 1436928611 > 0) {
                int offset = document.deleteCharAt(caret * 1436928611 - 1, (byte) 15);
                notifyChange((byte) -36);
                setSelection(offset, offset, -248755162);
            }
        }
    }

    /**
     * Same clamping as scrollTo without the check guard; true when either axis moved.
     */
    public boolean scrollToPosition(int x, int y) {
        boolean changed = false;
        if (!isComposing((byte) 0)) {
            scrollX = x * 344303947;
            scrollY = y * 1632199553;
            return false;
        }
        int oldX = scrollX * 260151395;
        int oldY = scrollY * -511517567;
        int maxX = Math.max(0, document.computeMaxWidth((byte) 76) - viewWidth * -1873479497 + 2);
        int maxY = Math.max(0, TextLayout.totalWidth(document, -1042880717) - viewHeight * -835445405 + 1);
        scrollX = Math.max(0, Math.min(maxX, x)) * 344303947;
        int newY = Math.max(0, Math.min(maxY, y));
        scrollY = 1632199553 * newY;
        return oldX != scrollX * 260151395 || oldY != newY ? true : changed;
    }

    /**
     * Sets the main layout's line step through setLeftMargin.
     */
    public void setLineHeight(int height) {
        TextLayout.setLeftMargin(document, height, -379068076);
    }

    /**
     * Backspace, the same as backspace().
     */
    public void deletePrevious() {
        if (!deleteSelection((byte) -57)) {
            int caret = this.caret;
            if (caret * 1436928611 > 0) {
                int offset = document.deleteCharAt(caret * 1436928611 - 1, (byte) 15);
                notifyChange((byte) -93);
                setSelection(offset, offset, 1359574249);
            }
        }
    }

    /**
     * Sets the length limit and trims, as setMouseBits does.
     */
    public boolean applyMouseBits(int value) {
        mouseBits = value * 287547619;
        if (enforceLimits(-874395768)) {
            notifyChange((byte) -109);
            return true;
        }
        return false;
    }

    /**
     * Sets the length limit and trims, as setMouseBits does.
     */
    public boolean storeMouseBits(int value) {
        mouseBits = value * 287547619;
        if (enforceLimits(-1006339475)) {
            notifyChange((byte) -90);
            return true;
        }
        return false;
    }

    /**
     * Same refiltering as applyEditMode.
     */
    public boolean changeEditMode(int mode) {
        editMode = mode * -2079175989;
        String text = document.getText(-2038977435);
        int length = text.length();
        String filtered = filterText(text, (byte) -60);
        if (filtered.length() != length) {
            document.replaceText(filtered, (byte) 34);
            scrollTo(this, scrollX * 260151395, scrollY * -511517567, 1304899223);
            enforceLimits(868801280);
            notifyChange((byte) -9);
            return true;
        }
        return false;
    }

    /**
     * Clears composing, turning clamping and trimming off.
     */
    public void detach() {
        composing = false;
    }

    /**
     * Same range test as alignContent.
     */
    public boolean alignText(int horizontal, int vertical) {
        if ((vertical < 0 || vertical > 2 ? 0 : horizontal >= 0 && horizontal <= 2 ? 1 : 0) != 0) {
            return TextLayout.setSelection(document, horizontal, vertical, 1299513190);
        }
        return false;
    }

    /**
     * Sets the length limit and trims, as setMouseBits does.
     */
    public boolean assignMouseBits(int value) {
        mouseBits = value * 287547619;
        if (enforceLimits(1805454529)) {
            notifyChange((byte) -77);
            return true;
        }
        return false;
    }

    /**
     * Same clamping as scrollTo without the check guard.
     */
    public boolean scrollToPoint(int x, int y) {
        boolean changed = false;
        if (!isComposing((byte) 0)) {
            scrollX = x * 344303947;
            scrollY = y * 1632199553;
            return false;
        }
        int oldX = scrollX * 260151395;
        int oldY = scrollY * -511517567;
        int maxX = Math.max(0, document.computeMaxWidth((byte) 45) - viewWidth * -1873479497 + 2);
        int maxY = Math.max(0, TextLayout.totalWidth(document, -1042880717) - viewHeight * -835445405 + 1);
        scrollX = Math.max(0, Math.min(maxX, x)) * 344303947;
        int newY = Math.max(0, Math.min(maxY, y));
        scrollY = 1632199553 * newY;
        return oldX != scrollX * 260151395 || oldY != newY ? true : changed;
    }

    public boolean enterChar(int c) {
        // Rejected characters are skipped; the result is true either way.
        if (isAllowedChar(this, c, -1932186908)) {
            deleteSelection((byte) -44);
            InsertResult result = document.insertChar((char) c, caret * 1436928611, keyBits * 319698188, 1274103195);
            setSelection(result.getValue(1156423224), result.getValue(-978159556), 1344169943);
            enforceLimits(-1451089067);
            notifyChange((byte) -121);
        }
        return true;
    }

    /**
     * Sets the length limit and trims, as setMouseBits does.
     */
    public boolean putMouseBits(int value) {
        mouseBits = value * 287547619;
        if (enforceLimits(-1631497175)) {
            notifyChange((byte) -107);
            return true;
        }
        return false;
    }

    /**
     * Sets the main layout's line step.
     */
    public void changeRowHeight(int height) {
        TextLayout.setLeftMargin(document, height, 1163076684);
    }

    /**
     * Sets the main layout's line step.
     */
    public void updateRowHeight(int height) {
        TextLayout.setLeftMargin(document, height, -488785564);
    }

    /**
     * Same as applyFlags without the check.
     */
    public boolean setFlags(int flags) {
        TextLayout.setMaxColumns(document, flags, -1852280013);
        if (enforceLimits(-442193206)) {
            notifyChange((byte) -94);
            return true;
        }
        return false;
    }

    /**
     * Clears composing.
     */
    public void release() {
        composing = false;
    }

    /**
     * Delete key: removes a selection if any, else the character at the caret when one lies to its
     * right.
     */
    public void deleteNext() {
        if (!deleteSelection((byte) -11) && caret * 1436928611 < document.count(1429013671)) {
            int offset = document.deleteCharAt(caret * 1436928611, (byte) 15);
            notifyChange((byte) -39);
            setSelection(offset, offset, -645558046);
        }
    }

    /**
     * Same range test as alignContent.
     */
    public boolean setTextAlignment(int horizontal, int vertical) {
        if ((vertical < 0 || vertical > 2 ? 0 : horizontal >= 0 && horizontal <= 2 ? 1 : 0) != 0) {
            return TextLayout.setSelection(document, horizontal, vertical, 1299513190);
        }
        return false;
    }

    public boolean resizeWidth(int width) {
        viewWidth = width * 936205004;
        if (enforceLimits(-874395768)) {
            advanceTimers((byte) -109);
            return true;
        }
        return false;
    }

    /**
     * Sets the main layout's line step.
     */
    public void setRowSize(int height) {
        TextLayout.setLeftMargin(document, height, -346129399);
    }

    /**
     * Clears composing.
     */
    public void unbind() {
        composing = false;
    }

    public void deleteWordBefore() {
        if (!deleteSelection((byte) -66)) {
            int caret = this.caret;
            if (1033807509 * caret > 0) {
                Pair word = wordRangeAt(caret * 768009312 - 1, -63593397);
                int offset = TextLayout.deleteRange(document, (Integer) word.first, this.caret * -704814661, -811850588);
                notifyChange((byte) -3);
                setSelection(offset, offset, 1583891151);
            }
        }
    }

    public void lineEnd(boolean extend) {
        moveCaret((Integer) lineRangeAt(caret * -1798824655, -334050647).second, extend, 1007817153);
    }

    /**
     * Left arrow, the same as moveLeftOf.
     */
    public void stepLeft(boolean extend) {
        if (hasSelection((byte) 1) && !extend) {
            moveCaret(Math.min(selectionAnchor * -1575115033, this.caret * 1436928611), extend, 58166764);
        } else {
            int caret = this.caret;
            if (caret * 1436928611 > 0) {
                moveCaret(caret * 1436928611 - 1, extend, -645065014);
            }
        }
    }

    /**
     * Selects the whole text with the caret at the end.
     */
    public void selectEverything() {
        setSelection(0, document.count(1375405985), 1225870722);
    }

    /**
     * Deletes a selection, or else from the caret to the end of the word under it, as
     * deleteNextWord does.
     */
    public void deleteWordAfter() {
        if (!deleteSelection((byte) -15) && caret * 1436928611 < document.count(1965222672)) {
            Pair word = wordRangeAt(caret * 1436928611, -192680137);
            int offset = TextLayout.deleteRange(document, caret * 1436928611, (Integer) word.second, -811850588);
            notifyChange((byte) -44);
            setSelection(offset, offset, 1967838654);
        }
    }

    /**
     * Moves to the start of the caret's line.
     */
    public void lineStart(boolean extend) {
        moveCaret((Integer) lineRangeAt(caret * 1436928611, -443931940).first, extend, -314471887);
    }

    /**
     * Deletes the selection and collapses the caret, as removeSelection does.
     */
    public boolean clearSelection() {
        if (!hasSelection((byte) 1)) {
            return false;
        }
        int offset = TextLayout.deleteRange(document, selectionAnchor * -1575115033, caret * 1436928611, -811850588);
        notifyChange((byte) -52);
        setSelection(offset, offset, -143853697);
        return true;
    }

    /**
     * Delete key, the same as deleteNext.
     */
    public void forwardDelete() {
        if (!deleteSelection((byte) 9) && caret * 1436928611 < document.count(1767096520)) {
            int offset = document.deleteCharAt(caret * 1436928611, (byte) 15);
            notifyChange((byte) -94);
            setSelection(offset, offset, -1369484112);
        }
    }

    /**
     * Left arrow, the same as moveLeftOf.
     */
    public void retreatCaret(boolean extend) {
        if (hasSelection((byte) 1) && !extend) {
            moveCaret(Math.min(selectionAnchor * -1575115033, caret * 1436928611), extend, -954269179);
        } else if (caret * 1436928611 > 0) {
            moveCaret(caret * 1436928611 - 1, extend, -1133539869);
        }
    }

    /**
     * Moves to offset 0.
     */
    public void moveCaretToStart(boolean extend) {
        moveCaret(0, extend, -176679083);
    }

    /**
     * Moves to the start of the caret's line.
     */
    public void goToLineStart(boolean extend) {
        moveCaret((Integer) lineRangeAt(caret * 1436928611, 490333799).first, extend, -2061863366);
    }

    public boolean eraseSelection() {
        if (!hasSelection((byte) 1)) {
            return false;
        }
        int offset = TextLayout.deleteRange(document, selectionAnchor * -1575115033, caret * -247617557, -811850588);
        notifyChange((byte) -10);
        setSelection(offset, offset, 1121111081);
        return true;
    }

    /**
     * Moves to the end of the caret's line.
     */
    public void goToLineEnd(boolean extend) {
        moveCaret((Integer) lineRangeAt(caret * 1436928611, -1290943805).second, extend, 1961950136);
    }

    /**
     * Deletes a selection, or else back to the start of the word before the caret, as
     * deletePreviousWord does.
     */
    public void deleteWordBackward() {
        if (!deleteSelection((byte) 37)) {
            int caret = this.caret;
            if (caret * 1436928611 > 0) {
                Pair word = wordRangeAt(caret * 1436928611 - 1, 1731395696);
                int offset = TextLayout.deleteRange(document, (Integer) word.first, this.caret * 1436928611, -811850588);
                notifyChange((byte) 2);
                setSelection(offset, offset, -1960263304);
            }
        }
    }

    /**
     * Copy of setSelection without the check: cap at document.count, store, restart blink and
     * scroll when the caret moved, notify on change.
     */
    public boolean select(int anchor, int position) {
        if (!isComposing((byte) 0)) {
            selectionAnchor = anchor * -976614185;
            caret = position * 1528235851;
            return false;
        }
        if (anchor > document.count(1699805072)) {
            anchor = document.count(1501482491);
        }
        if (position > document.count(1863979006)) {
            position = document.count(1355719759);
        }
        boolean changed;
        if (selectionAnchor * -1575115033 == anchor && position == caret * 1436928611) {
            changed = false;
        } else {
            changed = true;
        }
        selectionAnchor = anchor * -976614185;
        if (caret * 1436928611 != position) {
            caret = position * 1528235851;
            blinkTick = 0;
            scrollToCaret((short) 3212);
        }
        if (changed) {
            TextEditorListener listener = this.selectionListener;
            if (listener != null) {
                listener.invoke((byte) 46);
            }
        }
        return changed;
    }

    public void endOfLine(boolean extend) {
        moveCaret((Integer) lineRangeAt(caret * -1310868021, 1667472332).second, extend, -1345297780);
    }

    public void nextWordEnd(boolean extend) {
        if (caret * 831129104 < document.count(2143488364)) {
            moveCaret((Integer) wordRangeAt(caret * -1105552951 + 1, 945392377).second, extend, -920821653);
        }
    }

    public void toViewTop(boolean extend) {
        Pair point = document.spanBetween(0, caret * 1436928611, 1854570407).getTailBounds(-1917036672);
        moveCaret(TextLayout.offsetAtPoint(document, (Integer) point.first, scrollY * 154145873, -84732767), extend, -1396303657);
    }

    /**
     * Steps right through findNearestOffset, like moveRight.
     */
    public void forward(boolean extend) {
        if (caret * 1436928611 < document.count(1490054183)) {
            moveCaret(document.findNearestOffset(caret * 1436928611, 1, 1132980169), extend, 829836498);
        }
    }

    /**
     * Steps right through findNearestOffset, like moveRight.
     */
    public void advanceCaret(boolean extend) {
        if (caret * 1436928611 < document.count(1353126688)) {
            moveCaret(document.findNearestOffset(caret * 1436928611, 1, 1132980169), extend, -1256457617);
        }
    }

    public void viewTop(boolean extend) {
        Pair point = document.spanBetween(0, caret * -766692604, 1753688682).getTailBounds(-1917036672);
        moveCaret(TextLayout.offsetAtPoint(document, (Integer) point.first, scrollY * -511517567, -973854079), extend, 657610410);
    }

    public void scrollPageUp(boolean extend) {
        if (caret * 1436928611 > 0) {
            int rows = visibleRows(this, -2086618088);
            moveCaret(document.findNearestOffset(caret * -584062493, -rows, 1132980169), extend, -729176064);
        }
    }

    /**
     * Steps left through findNearestOffset(caret, -1); nothing moves at 0.
     */
    public void backward(boolean extend) {
        int caret = this.caret;
        if (caret * 1436928611 > 0) {
            moveCaret(document.findNearestOffset(caret * 1436928611, -1, 1132980169), extend, -945381049);
        }
    }

    public void nextChar(boolean extend) {
        if (caret * -619327825 < document.count(1566891612)) {
            moveCaret(document.findNearestOffset(caret * 1436928611, 1, 1132980169), extend, 2021183815);
        }
    }

    public void previousWord(boolean extend) {
        int caret = this.caret;
        if (-478660699 * caret > 0) {
            moveCaret((Integer) wordRangeAt(caret * 1436928611 - 1, 1379642670).first, extend, -75047753);
        }
    }

    /**
     * Steps left through findNearestOffset(caret, -1); nothing moves at 0.
     */
    public void previousChar(boolean extend) {
        int caret = this.caret;
        if (caret * 1436928611 > 0) {
            moveCaret(document.findNearestOffset(caret * 1436928611, -1, 1132980169), extend, 84623601);
        }
    }

    public void wordBack(boolean extend) {
        int caret = this.caret;
        if (1436928611 * caret > 0) {
            moveCaret((Integer) wordRangeAt(caret * 473527040 - 1, 1073800250).first, extend, -1479021416);
        }
    }

    /**
     * Moves to the start of the previous word, as moveToPreviousWordStart does.
     */
    public void moveWordLeft(boolean extend) {
        int caret = this.caret;
        if (caret * 1436928611 > 0) {
            moveCaret((Integer) wordRangeAt(caret * 1436928611 - 1, -290845699).first, extend, 1952456761);
        }
    }

    /**
     * Pages up by the visibleRows count.
     */
    public void pageUpView(boolean extend) {
        if (caret * 1436928611 > 0) {
            int rows = visibleRows(this, -1994690471);
            moveCaret(document.findNearestOffset(caret * 1436928611, -rows, 1132980169), extend, 335689119);
        }
    }

    /**
     * Moves to the end of the next word, as moveToNextWordEnd does.
     */
    public void moveWordRight(boolean extend) {
        if (caret * 1436928611 < document.count(1930132257)) {
            moveCaret((Integer) wordRangeAt(caret * 1436928611 + 1, 2059909366).second, extend, 1185158433);
        }
    }

    /**
     * Steps left through findNearestOffset(caret, -1); nothing moves at 0.
     */
    public void caretBack(boolean extend) {
        int caret = this.caret;
        if (caret * 1436928611 > 0) {
            moveCaret(document.findNearestOffset(caret * 1436928611, -1, 1132980169), extend, -145337597);
        }
    }

    /**
     * Pages down by the visibleRows count.
     */
    public void pageForward(boolean extend) {
        if (caret * 1436928611 < document.count(1625215114)) {
            int rows = visibleRows(this, -1757783618);
            moveCaret(document.findNearestOffset(caret * 1436928611, rows, 1132980169), extend, -1548039736);
        }
    }

    /**
     * Pages down by the visibleRows count.
     */
    public void pageDownView(boolean extend) {
        if (caret * 1436928611 < document.count(1830996590)) {
            int rows = visibleRows(this, -1959807531);
            moveCaret(document.findNearestOffset(caret * 1436928611, rows, 1132980169), extend, 412400752);
        }
    }

    public void stepUp() {
        scrollY = Math.max(0, scrollY * -511517567 - document.getLeftMargin(-2015426959)) * 1405976650;
    }

    /**
     * Copies then deletes a non-empty selection.
     */
    public void cutTo(Clipboard clipboard) {
        if (hasSelection((byte) 1)) {
            copyTo(this, clipboard, -240354262);
            deleteSelection((byte) -6);
        }
    }

    /**
     * Mouse press without checks, with the same branches as mousePressed: word press, word extend,
     * shift extend from lastAnchor, or a plain press that selects a word or line on repeats and
     * otherwise collapses at the target.
     */
    public void press(int x, int y, boolean byWord, boolean extend) {
        int target;
        if (!this.composing) {
            target = 0;
        } else {
            int pointX = scrollX * 260151395 + x;
            int pointY = scrollY * -511517567 + y;
            Pair offset = getAlignmentOffset((byte) -1);
            target = TextLayout.offsetAtPoint(document, pointX - ((Integer) offset.first).intValue(),
                    pointY - ((Integer) offset.second).intValue(), -264967374);
        }
        if (byWord && extend) {
            dragMode = 827434353;
            Pair word = wordRangeAt(target, -1222303992);
            setRangeSel(wordRangeAt(lastAnchor * -1765707803, -296836383), word, (byte) 80);
        } else if (byWord) {
            dragMode = 827434353;
            Pair word = wordRangeAt(target, 837149179);
            setSelection((Integer) word.first, (Integer) word.second, -1043087119);
            lastAnchor = ((Integer) word.first).intValue() * 1638741485;
        } else if (extend) {
            setSelection(lastAnchor * -1765707803, target, -736429114);
        } else {
            // Both conditions must hold: the timer still running and the press on the same offset
            // as the last plain press.
            if (clickCount * -2134121275 > 0 && lastAnchor * -1765707803 == target) {
                if (selectionAnchor * -1575115033 == caret * 1436928611) {
                    dragMode = 827434353;
                    Pair word = wordRangeAt(target, -1296397032);
                    setSelection((Integer) word.first, (Integer) word.second, 67145362);
                } else {
                    dragMode = 1654868706;
                    Pair line = lineRangeAt(target, 981587710);
                    setSelection((Integer) line.first, (Integer) line.second, 1717203596);
                }
            } else {
                dragMode = 0;
                setSelection(target, target, 1814415263);
                lastAnchor = target * 1638741485;
            }
            clickCount = 1200188229;
        }
    }

    /**
     * Scrolls down one line, capped at totalWidth - viewHeight and never below 0.
     */
    public void scrollLineDown() {
        int maxScroll = Math.max(0, TextLayout.totalWidth(document, -1042880717) - viewHeight * -835445405);
        int top = scrollY * -511517567;
        // Example: extent 500, view 120, scrollY 375 and step 12 give 380.
        scrollY = Math.min(maxScroll, document.getLeftMargin(-2042566046) + top) * 1632199553;
    }

    /**
     * Same drag handling as dragTo without a check argument.
     */
    public void drag(int x, int y) {
        if (this.composing && isActive(-888908517)) {
            int pointX = scrollX * 260151395 + x;
            int pointY = scrollY * -511517567 + y;
            Pair offset = getAlignmentOffset((byte) -7);
            int target = TextLayout.offsetAtPoint(document, pointX - ((Integer) offset.first).intValue(),
                    pointY - ((Integer) offset.second).intValue(), 1619321693);
            int mode = dragMode * 142900113;
            if (mode != 0) {
                if (mode != 1) {
                    if (mode == 2) {
                        setRangeSel(lineRangeAt(lastAnchor * -1765707803, 954648715), lineRangeAt(target, 256054636), (byte) 18);
                    }
                } else {
                    setRangeSel(wordRangeAt(lastAnchor * -1765707803, -814367875), wordRangeAt(target, 33079786), (byte) 17);
                }
            } else {
                setSelection(selectionAnchor * -1575115033, target, -1155575574);
            }
        }
    }

    /**
     * Same move to the view's bottom edge as moveToViewBottom.
     */
    public void toViewBottom(boolean extend) {
        Pair point = this.document.spanBetween(0, caret * 1436928611, 1002264390).getTailBounds(-1917036672);
        TextLayout document = this.document;
        int x = (Integer) point.first;
        int top = scrollY * -511517567;
        moveCaret(TextLayout.offsetAtPoint(document, x, viewHeight * -835445405 + top, 430933140), extend, -529778719);
    }

    public void jumpToViewTop(boolean extend) {
        Pair point = document.spanBetween(0, caret * -1280390764, -887723834).getTailBounds(-1917036672);
        moveCaret(TextLayout.offsetAtPoint(document, (Integer) point.first, scrollY * -511517567, 1717342361), extend, -2104241908);
    }

    /**
     * Mouse press without checks, with the same branches as mousePressed.
     */
    public void click(int x, int y, boolean byWord, boolean extend) {
        int target;
        if (!this.composing) {
            target = 0;
        } else {
            int pointX = scrollX * 260151395 + x;
            int pointY = scrollY * -511517567 + y;
            Pair offset = getAlignmentOffset((byte) 90);
            target = TextLayout.offsetAtPoint(document, pointX - ((Integer) offset.first).intValue(),
                    pointY - ((Integer) offset.second).intValue(), -1943874294);
        }
        if (byWord && extend) {
            dragMode = 827434353;
            Pair word = wordRangeAt(target, 689091191);
            setRangeSel(wordRangeAt(lastAnchor * -1765707803, 1321187610), word, (byte) 64);
        } else if (byWord) {
            dragMode = 827434353;
            Pair word = wordRangeAt(target, -668153270);
            setSelection((Integer) word.first, (Integer) word.second, -1635282692);
            lastAnchor = ((Integer) word.first).intValue() * 1638741485;
        } else if (extend) {
            setSelection(lastAnchor * -1765707803, target, 2070398511);
        } else {
            if (clickCount * -2134121275 > 0 && lastAnchor * -1765707803 == target) {
                if (selectionAnchor * -1575115033 == caret * 1436928611) {
                    dragMode = 827434353;
                    Pair word = wordRangeAt(target, -1244530186);
                    setSelection((Integer) word.first, (Integer) word.second, 975582815);
                } else {
                    dragMode = 1654868706;
                    Pair line = lineRangeAt(target, -151616128);
                    setSelection((Integer) line.first, (Integer) line.second, -493091771);
                }
            } else {
                dragMode = 0;
                setSelection(target, target, 1023373969);
                lastAnchor = target * 1638741485;
            }
            clickCount = 1200188229;
        }
    }

    /**
     * Same move to the view's bottom edge as moveToViewBottom.
     */
    public void jumpToViewBottom(boolean extend) {
        Pair point = this.document.spanBetween(0, caret * 1436928611, -1919511809).getTailBounds(-1917036672);
        TextLayout document = this.document;
        int x = (Integer) point.first;
        int top = scrollY * -511517567;
        moveCaret(TextLayout.offsetAtPoint(document, x, viewHeight * -835445405 + top, -1487133935), extend, 1418591940);
    }

    public void nudgeUp() {
        scrollY = Math.max(0, scrollY * -524364423 - document.getLeftMargin(-1992814175)) * 895463616;
    }

    /**
     * Paste without checks: filter, replace any selection, insert at the caret, trim and notify,
     * dropping any failure.
     */
    public void pasteFrom(Clipboard clipboard) {
        Transferable contents = clipboard.getContents(null);
        if (contents != null) {
            DataFlavor stringFlavor = DataFlavor.stringFlavor;
            if (contents.isDataFlavorSupported(stringFlavor)) {
                try {
                    String text = filterText((String) contents.getTransferData(stringFlavor), (byte) -117);
                    deleteSelection((byte) -63);
                    InsertResult result = document.insertText(text, caret * 1436928611, keyBits * -1009254775, 2030672028);
                    setSelection(result.getValue(272006625), result.getValue(223637104), 28861188);
                    enforceLimits(-1379310881);
                    notifyChange((byte) -23);
                } catch (Exception e) {
                    // Failures while pasting are ignored.
                }
            }
        }
    }

    /**
     * Scrolls up one line step, never below 0.
     */
    public void scrollUpOneLine() {
        scrollY = Math.max(0, scrollY * -511517567 - document.getLeftMargin(-2137829842)) * 1632199553;
    }

    /**
     * Copies then deletes a non-empty selection.
     */
    public void cutSelection(Clipboard clipboard) {
        if (hasSelection((byte) 1)) {
            copyTo(this, clipboard, -1249281396);
            deleteSelection((byte) 22);
        }
    }

    /**
     * Mouse press without checks, with the same branches as mousePressed.
     */
    public void pressAt(int x, int y, boolean byWord, boolean extend) {
        int target;
        if (!this.composing) {
            target = 0;
        } else {
            int pointX = scrollX * 260151395 + x;
            int pointY = scrollY * -511517567 + y;
            Pair offset = getAlignmentOffset((byte) 13);
            target = TextLayout.offsetAtPoint(document, pointX - ((Integer) offset.first).intValue(),
                    pointY - ((Integer) offset.second).intValue(), 1132115514);
        }
        if (byWord && extend) {
            dragMode = 827434353;
            Pair word = wordRangeAt(target, 1503301382);
            setRangeSel(wordRangeAt(lastAnchor * -1765707803, -193176999), word, (byte) 53);
        } else if (byWord) {
            dragMode = 827434353;
            Pair word = wordRangeAt(target, 1693930191);
            setSelection((Integer) word.first, (Integer) word.second, -1155332167);
            lastAnchor = ((Integer) word.first).intValue() * 1638741485;
        } else if (extend) {
            setSelection(lastAnchor * -1765707803, target, 1245830338);
        } else {
            if (clickCount * -2134121275 > 0 && lastAnchor * -1765707803 == target) {
                if (selectionAnchor * -1575115033 == caret * 1436928611) {
                    dragMode = 827434353;
                    Pair word = wordRangeAt(target, -358339636);
                    setSelection((Integer) word.first, (Integer) word.second, 62587268);
                } else {
                    dragMode = 1654868706;
                    Pair line = lineRangeAt(target, 419852686);
                    setSelection((Integer) line.first, (Integer) line.second, 1844701182);
                }
            } else {
                dragMode = 0;
                setSelection(target, target, -618920223);
                lastAnchor = target * 1638741485;
            }
            clickCount = 1200188229;
        }
    }

    public void copyOut(Clipboard clipboard) {
        ElementList selection = document.spanBetween(selectionAnchor * -1575115033, caret * 852588594, 1603443422);
        if (!selection.isEmptyAt(-2037176053)) {
            String text = selection.substring(-2141069024);
            if (!text.isEmpty()) {
                clipboard.setContents(new StringSelection(text), null);
            }
        }
    }

    /**
     * Copies the selected text to the clipboard, as copySelection does.
     */
    public void copy(Clipboard clipboard) {
        ElementList selection = document.spanBetween(selectionAnchor * -1575115033, caret * 1436928611, -176315325);
        if (!selection.isEmptyAt(1018591136)) {
            String text = selection.substring(-2135850681);
            if (!text.isEmpty()) {
                clipboard.setContents(new StringSelection(text), null);
            }
        }
    }

    /**
     * Paste without checks, the same as pasteFrom.
     */
    public void pasteText(Clipboard clipboard) {
        Transferable contents = clipboard.getContents(null);
        if (contents != null) {
            DataFlavor stringFlavor = DataFlavor.stringFlavor;
            if (contents.isDataFlavorSupported(stringFlavor)) {
                try {
                    String text = filterText((String) contents.getTransferData(stringFlavor), (byte) -78);
                    deleteSelection((byte) 82);
                    InsertResult result = document.insertText(text, caret * 1436928611, keyBits * -1009254775, 1539429282);
                    setSelection(result.getValue(-736606707), result.getValue(-427901949), -438660584);
                    enforceLimits(1190695731);
                    notifyChange((byte) -27);
                } catch (Exception e) {
                    // Failures while pasting are ignored.
                }
            }
        }
    }

    /**
     * Same drag handling as dragTo without a check argument.
     */
    public void dragMove(int x, int y) {
        if (this.composing && isActive(-2143365359)) {
            int pointX = scrollX * 260151395 + x;
            int pointY = scrollY * -511517567 + y;
            Pair offset = getAlignmentOffset((byte) 76);
            int target = TextLayout.offsetAtPoint(document, pointX - ((Integer) offset.first).intValue(),
                    pointY - ((Integer) offset.second).intValue(), 626302700);
            int mode = dragMode * 142900113;
            if (mode != 0) {
                if (mode != 1) {
                    if (mode == 2) {
                        setRangeSel(lineRangeAt(lastAnchor * -1765707803, 1736229206), lineRangeAt(target, -1266579567), (byte) 77);
                    }
                } else {
                    setRangeSel(wordRangeAt(lastAnchor * -1765707803, 1332747830), wordRangeAt(target, -981125437), (byte) 13);
                }
            } else {
                setSelection(selectionAnchor * -1575115033, target, -1033478641);
            }
        }
    }

    /**
     * Copies then deletes a non-empty selection.
     */
    public void cutText(Clipboard clipboard) {
        if (hasSelection((byte) 1)) {
            copyTo(this, clipboard, -439183434);
            deleteSelection((byte) 54);
        }
    }

    /**
     * Sets the change listener.
     */
    public void onChange(TextEditorListener listener) {
        this.changeListener = listener;
    }

    /**
     * Returns active.
     */
    public boolean getActive() {
        return active;
    }

    public boolean isBlinkOn() {
        return isActive(585108551) && blinkTick * 1961155364 % 60 < 30;
    }

    /**
     * Sets the change listener.
     */
    public void listenChanges(TextEditorListener listener) {
        this.changeListener = listener;
    }

    /**
     * Returns selectionAnchor read with -1575115033.
     */
    public int getSelectionAnchor() {
        return selectionAnchor * -1575115033;
    }

    /**
     * Sets the selection listener.
     */
    public void setSelectionListener(TextEditorListener listener) {
        this.selectionListener = listener;
    }

    public void lineDown() {
        int maxScroll = Math.max(0, TextLayout.totalWidth(document, -1042880717) - viewHeight * -835445405);
        int top = scrollY * -511517567;
        scrollY = Math.min(maxScroll, document.getLeftMargin(-2089387867) + top) * -1818918775;
    }

    /**
     * Same test as isCaretVisible: active and in the first 30 ticks of the 60-tick blink cycle.
     */
    public boolean isCaretShown() {
        return isActive(303134913) && blinkTick * -413217807 % 60 < 30;
    }

    /**
     * Returns enabled.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the change listener.
     */
    public void registerChangeListener(TextEditorListener listener) {
        this.changeListener = listener;
    }

    /**
     * Returns the auxiliary layout field.
     */
    public TextLayout getAuxiliary() {
        return auxDocument;
    }

    /**
     * Sets the selection listener.
     */
    public void onSelection(TextEditorListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Returns the main layout field.
     */
    public TextLayout getLayout() {
        return document;
    }

    /**
     * Returns the caret read with 1436928611.
     */
    public int getCaret() {
        return caret * 1436928611;
    }

    /**
     * Sets the selection listener.
     */
    public void listenSelection(TextEditorListener listener) {
        this.selectionListener = listener;
    }

    public int getCaretRaw() {
        return caret * 1177279069;
    }

    /**
     * Returns the auxiliary layout field.
     */
    public TextLayout getAux() {
        return auxDocument;
    }

    /**
     * Returns the auxiliary layout field.
     */
    public TextLayout auxLayout() {
        return auxDocument;
    }

    /**
     * Returns the ElementList for the range between anchor and caret.
     */
    public ElementList currentSelection() {
        return document.spanBetween(selectionAnchor * -1575115033, caret * 1436928611, 182999191);
    }

    /**
     * Returns active.
     */
    public boolean isActiveNow() {
        return active;
    }

    /**
     * Returns selectionAnchor read with -1575115033.
     */
    public int anchorPosition() {
        return selectionAnchor * -1575115033;
    }

    /**
     * Returns active.
     */
    public boolean hasFocus() {
        return active;
    }

    /**
     * Returns the main layout's line limit.
     */
    public int maxLines() {
        return document.maxColumnCount(-1955953342);
    }

    /**
     * Returns the main layout's wrap limit from getRightMargin.
     */
    public int wrapLimitSetting() {
        return document.getRightMargin(2060107531);
    }

    /**
     * Returns composing.
     */
    public boolean isAttached() {
        return composing;
    }

    public int getRawScrollX() {
        return scrollX * 2024803037;
    }

    /**
     * Returns TextLayout.totalWidth of the main layout.
     */
    public int textHeight() {
        return TextLayout.totalWidth(document, -1042880717);
    }

    /**
     * Returns scrollY read with -511517567.
     */
    public int getScrollY() {
        return scrollY * -511517567;
    }

    /**
     * Returns the main layout's line limit.
     */
    public int lineLimit() {
        return document.maxColumnCount(-967374976);
    }

    /**
     * Passes cursor to TextLayout.setCursor on the main layout.
     */
    public void setCursorPosition(int cursor) {
        TextLayout.setCursor(document, cursor, 798843558);
    }

    public int getRawEditMode() {
        return editMode * -288598962;
    }

    /**
     * Returns scrollX read with 260151395.
     */
    public int getScrollX() {
        return scrollX * 260151395;
    }

    /**
     * Sets the wrap limit on the main layout only, with no negative mapping, no trimming and no
     * notification.
     */
    public void wrapAt(int limit) {
        document.setWrapLimit(limit, 133321854);
    }

    /**
     * Passes cursor to TextLayout.setCursor on the main layout.
     */
    public void placeCursor(int cursor) {
        TextLayout.setCursor(document, cursor, -1894845954);
    }

    /**
     * Passes offset to document.setOffset.
     */
    public void shiftOffset(int offset) {
        document.setOffset(offset, 133321854);
    }

    /**
     * Returns the main layout's line limit.
     */
    public int getLineLimit() {
        return document.maxColumnCount(1468441104);
    }

    /**
     * Returns scrollX read with 260151395.
     */
    public int currentScrollX() {
        return scrollX * 260151395;
    }

    /**
     * Returns the length limit read with 687514827.
     */
    public int mouseBitsValue() {
        return mouseBits * 687514827;
    }

    /**
     * Returns the length limit read with 687514827.
     */
    public int getMouseBits() {
        return mouseBits * 687514827;
    }

    /**
     * Stores value scaled by 481638001.
     */
    public void setPendingOffset(int value) {
        pendingOffset = value * 481638001;
    }

    /**
     * Returns the main layout's wrap limit.
     */
    public int wrapWidth() {
        return document.getRightMargin(2060107531);
    }

    /**
     * Stores value scaled by 481638001.
     */
    public void updatePendingOffset(int value) {
        pendingOffset = value * 481638001;
    }

    /**
     * Passes offset to document.setOffset.
     */
    public void moveOffset(int offset) {
        document.setOffset(offset, -217328411);
    }

    /**
     * Returns the main layout's line limit.
     */
    public int lineCapacity() {
        return document.maxColumnCount(-1492648974);
    }

    /**
     * Returns the main layout's wrap limit.
     */
    public int currentWrapLimit() {
        return document.getRightMargin(2060107531);
    }

    /**
     * Returns the length limit read with 687514827.
     */
    public int currentMouseBits() {
        return mouseBits * 687514827;
    }

    /**
     * Word search without a check; see wordRangeOf for the scan and an example.
     */
    public Pair wordAt(int offset) {
        int end = document.count(1796752783);
        int start = offset;
        while (true) {
            if (start <= 0) {
                start = 0;
                break;
            }
            if (isSeparator(TextLayout.getCell(document, start - 1, 1157310996).symbol, (byte) -113)) {
                break;
            }
            start--;
        }
        for (; offset < end; offset++) {
            if (isSeparator(TextLayout.getCell(document, offset, 1157310996).symbol, (byte) -18)) {
                end = offset;
                break;
            }
        }
        return new Pair(start, end);
    }

    /**
     * True when the main layout's line limit is above 1.
     */
    public boolean hasMultipleLines() {
        return getMaxLineCount((byte) -9) > 1;
    }

    /**
     * Same reveal as scrollToCaret without the check: on each axis it keeps the box's near edge,
     * pulls in its far edge, or keeps the current scroll, then lets scrollTo clamp.
     */
    public void ensureCaretVisible() {
        Pair point = document.spanBetween(0, caret * 1436928611, -2102392836).getTailBounds(-1917036672);
        int lineHeight = document.getLeftMargin(-1976663368);
        int caretX = (Integer) point.first;
        int left = caretX - 10;
        int right = caretX + 10;
        int caretY = (Integer) point.second;
        int top = caretY - 3;
        int bottom = caretY + 3 + lineHeight;
        int scrollX = this.scrollX;
        int viewLeft = scrollX * 260151395;
        int viewWidth = this.viewWidth;
        int viewRight = viewWidth * -1873479497 + viewLeft;
        int scrollY = this.scrollY;
        int viewTop = scrollY * -511517567;
        int viewHeight = this.viewHeight;
        int viewBottom = viewHeight * -835445405 + viewTop;
        int currentX = scrollX * 260151395;
        int currentY = scrollY * -511517567;
        // Only when the box starts inside the view does the right-edge test run; a box starting
        // left of it keeps left = caretX - 10.
        if (left >= viewLeft) {
            if (right > viewRight) {
                left = right - viewWidth * -1873479497;
            } else {
                left = currentX;
            }
        }
        if (top >= viewTop) {
            if (bottom > viewBottom) {
                top = bottom - viewHeight * -835445405;
            } else {
                top = currentY;
            }
        }
        scrollTo(this, left, top, 1575822840);
    }

    /**
     * Word search without a check; see wordRangeOf.
     */
    public Pair findWord(int offset) {
        int end = document.count(1883473610);
        int start = offset;
        while (true) {
            if (start <= 0) {
                start = 0;
                break;
            }
            if (isSeparator(TextLayout.getCell(document, start - 1, 1157310996).symbol, (byte) -90)) {
                break;
            }
            start--;
        }
        for (; offset < end; offset++) {
            if (isSeparator(TextLayout.getCell(document, offset, 1157310996).symbol, (byte) -24)) {
                end = offset;
                break;
            }
        }
        return new Pair(start, end);
    }

    /**
     * Line search without a check; see lineRangeOf for the scan and an example.
     */
    public Pair lineAround(int offset) {
        int end = document.count(1896559845);
        int start = offset;
        while (true) {
            if (start <= 0) {
                start = 0;
                break;
            }
            if (TextLayout.getCell(document, start - 1, 1157310996).symbol == '\n') {
                break;
            }
            start--;
        }
        for (; offset < end; offset++) {
            if (TextLayout.getCell(document, offset, 1157310996).symbol == '\n') {
                end = offset;
                break;
            }
        }
        return new Pair(start, end);
    }

    /**
     * True when anchor and caret differ.
     */
    public boolean hasSelectedText() {
        return selectionAnchor * -1575115033 != caret * 1436928611;
    }

    /**
     * View height over line step, rounded down; a line step of 0 throws ArithmeticException.
     */
    public int rowsPerPage() {
        return viewHeight * -835445405 / document.getLeftMargin(-1929841018);
    }

    /**
     * Copy of enforceLimits without checks: length cut, line cut, then anchor and caret lowered to
     * the new length.
     */
    public boolean applyLimits() {
        if (!isComposing((byte) 0)) {
            return false;
        }
        int length = this.document.count(1939290284);
        int mouseBits = this.mouseBits;
        boolean changed = true;
        boolean trimmed;
        if (length > mouseBits * 687514827) {
            TextLayout document = this.document;
            TextLayout.deleteRange(document, mouseBits * 687514827, document.count(1485089343), -811850588);
            trimmed = true;
        } else {
            trimmed = false;
        }
        int maxLines = getMaxLineCount((byte) -5);
        if (TextLayout.getColumnCount(this.document, (byte) -1) > maxLines) {
            int cut = this.document.findNearestOffset(0, maxLines, 1132980169) - 1;
            TextLayout document = this.document;
            TextLayout.deleteRange(document, cut, document.count(1649402801), -811850588);
        } else {
            changed = trimmed;
        }
        if (changed) {
            int newCaret = caret * 1436928611;
            int newAnchor = selectionAnchor * -1575115033;
            int newLength = this.document.count(2015740837);
            int clampedCaret = caret * 1436928611 > newLength ? newLength : newCaret;
            setSelection(selectionAnchor * -1575115033 > newLength ? newLength : newAnchor, clampedCaret, 1579842496);
        }
        return changed;
    }

    /**
     * Same as moveCaret without the check.
     */
    public void placeCaret(int position, boolean extend) {
        if (extend) {
            setSelection(selectionAnchor * -1575115033, position, -780343394);
        } else {
            setSelection(position, position, -1356898222);
        }
    }

    /**
     * Copy of enforceLimits without checks.
     */
    public boolean trimToLimits() {
        if (!isComposing((byte) 0)) {
            return false;
        }
        int length = this.document.count(1448672028);
        int mouseBits = this.mouseBits;
        boolean changed = true;
        boolean trimmed;
        if (length > mouseBits * 687514827) {
            TextLayout document = this.document;
            TextLayout.deleteRange(document, mouseBits * 687514827, document.count(1492939671), -811850588);
            trimmed = true;
        } else {
            trimmed = false;
        }
        int maxLines = getMaxLineCount((byte) -105);
        if (TextLayout.getColumnCount(this.document, (byte) -1) > maxLines) {
            int cut = this.document.findNearestOffset(0, maxLines, 1132980169) - 1;
            TextLayout document = this.document;
            TextLayout.deleteRange(document, cut, document.count(2052442919), -811850588);
        } else {
            changed = trimmed;
        }
        if (changed) {
            int newCaret = caret * 1436928611;
            int newAnchor = selectionAnchor * -1575115033;
            int newLength = this.document.count(1913160232);
            int clampedCaret = caret * 1436928611 > newLength ? newLength : newCaret;
            setSelection(selectionAnchor * -1575115033 > newLength ? newLength : newAnchor, clampedCaret, 1491748831);
        }
        return changed;
    }

    /**
     * Keeps only characters isAllowedChar accepts, in order.
     */
    public String filter(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (isAllowedChar(this, c, -1186519647)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Line search without a check; see lineRangeOf.
     */
    public Pair lineAt(int offset) {
        int end = document.count(1896559845);
        int start = offset;
        while (true) {
            if (start <= 0) {
                start = 0;
                break;
            }
            if (TextLayout.getCell(document, start - 1, 1157310996).symbol == '\n') {
                break;
            }
            start--;
        }
        for (; offset < end; offset++) {
            if (TextLayout.getCell(document, offset, 1157310996).symbol == '\n') {
                end = offset;
                break;
            }
        }
        return new Pair(start, end);
    }

    /**
     * Copy of enforceLimits without checks.
     */
    public boolean truncate() {
        if (!isComposing((byte) 0)) {
            return false;
        }
        int length = this.document.count(1393513521);
        int mouseBits = this.mouseBits;
        boolean changed = true;
        boolean trimmed;
        if (length > mouseBits * 687514827) {
            TextLayout document = this.document;
            TextLayout.deleteRange(document, mouseBits * 687514827, document.count(2044387955), -811850588);
            trimmed = true;
        } else {
            trimmed = false;
        }
        int maxLines = getMaxLineCount((byte) -114);
        if (TextLayout.getColumnCount(this.document, (byte) -1) > maxLines) {
            int cut = this.document.findNearestOffset(0, maxLines, 1132980169) - 1;
            TextLayout document = this.document;
            TextLayout.deleteRange(document, cut, document.count(1640601095), -811850588);
        } else {
            changed = trimmed;
        }
        if (changed) {
            int newCaret = caret * 1436928611;
            int newAnchor = selectionAnchor * -1575115033;
            int newLength = this.document.count(1402363385);
            int clampedCaret = caret * 1436928611 > newLength ? newLength : newCaret;
            setSelection(selectionAnchor * -1575115033 > newLength ? newLength : newAnchor, clampedCaret, -1815057388);
        }
        return changed;
    }

    /**
     * Copy of enforceLimits without checks.
     */
    public boolean clampText() {
        if (!isComposing((byte) 0)) {
            return false;
        }
        int length = this.document.count(1458142952);
        int mouseBits = this.mouseBits;
        boolean changed = true;
        boolean trimmed;
        if (length > mouseBits * 687514827) {
            TextLayout document = this.document;
            TextLayout.deleteRange(document, mouseBits * 687514827, document.count(1381402510), -811850588);
            trimmed = true;
        } else {
            trimmed = false;
        }
        int maxLines = getMaxLineCount((byte) -122);
        if (TextLayout.getColumnCount(this.document, (byte) -1) > maxLines) {
            int cut = this.document.findNearestOffset(0, maxLines, 1132980169) - 1;
            TextLayout document = this.document;
            TextLayout.deleteRange(document, cut, document.count(2118780927), -811850588);
        } else {
            changed = trimmed;
        }
        if (changed) {
            int newCaret = caret * 1436928611;
            int newAnchor = selectionAnchor * -1575115033;
            int newLength = this.document.count(2100821448);
            int clampedCaret = caret * 1436928611 > newLength ? newLength : newCaret;
            setSelection(selectionAnchor * -1575115033 > newLength ? newLength : newAnchor, clampedCaret, -1485295834);
        }
        return changed;
    }

    public boolean selectionDiffers() {
        return selectionAnchor * 1625930510 != caret * -1116184905;
    }

    /**
     * Same as moveCaret without the check.
     */
    public void setCaret(int position, boolean extend) {
        if (extend) {
            setSelection(selectionAnchor * -1575115033, position, 932996731);
        } else {
            setSelection(position, position, -2142430140);
        }
    }

    public int pageRows() {
        return viewHeight * 970309387 / document.getLeftMargin(-1982321237);
    }

    /**
     * Same reveal as scrollToCaret without the check.
     */
    public void revealCaret() {
        Pair point = document.spanBetween(0, caret * 1436928611, -708583885).getTailBounds(-1917036672);
        int lineHeight = document.getLeftMargin(-2010074193);
        int caretX = (Integer) point.first;
        int left = caretX - 10;
        int right = caretX + 10;
        int caretY = (Integer) point.second;
        int top = caretY - 3;
        int bottom = caretY + 3 + lineHeight;
        int scrollX = this.scrollX;
        int viewLeft = 260151395 * scrollX;
        int viewWidth = this.viewWidth;
        int viewRight = viewWidth * -1873479497 + viewLeft;
        int scrollY = this.scrollY;
        int viewTop = -511517567 * scrollY;
        int viewHeight = this.viewHeight;
        int viewBottom = -835445405 * viewHeight + viewTop;
        int currentX = scrollX * 260151395;
        int currentY = scrollY * -511517567;
        if (left >= viewLeft) {
            if (right > viewRight) {
                left = right - viewWidth * -1873479497;
            } else {
                left = currentX;
            }
        }
        if (top >= viewTop) {
            if (bottom > viewBottom) {
                top = bottom - viewHeight * -835445405;
            } else {
                top = currentY;
            }
        }
        scrollTo(this, left, top, 1197315395);
    }

    public Pair alignmentOffset() {
        int x = TextLayout.alignedOffset(document, viewWidth * -1873479497, 556199929);
        int y = document.alignedIndent(viewHeight * -169226433, (byte) 0);
        return new Pair(x, y);
    }

    /**
     * Calls the change listener when one is set.
     */
    public void fireChange() {
        TextEditorListener listener = this.changeListener;
        if (listener != null) {
            listener.invoke((byte) 41);
        }
    }

    /**
     * Calls the change listener when one is set.
     */
    public void notifyListener() {
        TextEditorListener listener = this.changeListener;
        if (listener != null) {
            listener.invoke((byte) 107);
        }
    }
}
