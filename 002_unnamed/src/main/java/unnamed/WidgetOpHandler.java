/*
 * Decodes a name, with an optional mode and scale, from a Buffer2 and copies them onto a
 * ClanChannelImpl; the same class also holds a script opcode handler for widget and text-field
 * reads. The four buffer overrides fill the same three fields and the two store overrides only
 * copy them, so a read must run before a copy for the channel to get fresh values. executeOp picks
 * a widget, matches op codes 1600 to 1634 (1615 and 1616 are not matched) and writes results onto
 * the shared int or string stacks of ScriptState. Any other code returns 2 with the stacks
 * untouched.
 */
package unnamed;

/**
 * Holds one name with a mode and a scale. Every read method below consumes the same layout: a
 * string, then, only when that string is non-null, a skip, a mode byte and a scale byte. Applied to
 * a clan channel it sets the channel's name, and with a name the kick rank (mode) and talk rank
 * (scale), as part one's SettingsDefinition does.
 */
public class WidgetOpHandler extends LocationRenderer {
    /**
     * Signed byte read after the mode, copied to the channel's talkRank; range -128 to 127.
     */
    byte scale;
    /**
     * Signed byte copied to the channel's kickRank; it keeps its previous value whenever a read
     * finds a null name.
     */
    byte mode;
    /**
     * Null when the buffer holds no name, and in that case no further bytes are read for this
     * record.
     */
    String name;
    final Registry registry;
    public static final int CHECK_VALUE = 19136899;
    static final byte MAX_BYTE = 127;

    WidgetOpHandler(Registry registry) {
        super();
        this.registry = registry;
    }

    @Override
    void drawTile(Buffer2 buffer, byte guard) {
        // A RuntimeException from the reads is rethrown through Errors.wrap with the tag "fu.f()",
        // so the failure carries the method tag.
        try {
            this.name = buffer.readString((byte) 1);
            if (this.name != null) {
                // This check comes after name is already assigned, so with a non-null name and
                // guard of 1 or more the exception leaves name updated but mode and scale stale.
                if (guard >= 1) {
                    throw new IllegalStateException();
                }
                // The unsigned byte is read only to advance past it; its value is dropped before
                // mode and scale are read.
                buffer.readUnsignedByte(953878016);
                this.mode = buffer.readByte(-1294108686);
                this.scale = buffer.readByte(-1170890979);
            }

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "fu.f(" + ')');
        }
    }

    @Override
    void drawFrame(ClanChannelImpl store) {
        // The name is copied even when null, which clears the channel's name but leaves its kick
        // and talk ranks untouched.
        store.name = this.name;
        if (this.name != null) {
            store.kickRank = this.mode;
            store.talkRank = this.scale;
        }
    }

    @Override
    void update(Buffer2 buffer) {
        // Decodes the same way as drawTile but without the guard or the wrapping; only the numeric
        // arguments passed to the reads differ.
        this.name = buffer.readString((byte) 1);
        if (this.name != null) {
            buffer.readUnsignedByte(953878016);
            this.mode = buffer.readByte(2006618623);
            this.scale = buffer.readByte(-1993676644);
        }
    }

    @Override
    void flush(Buffer2 buffer) {
        // Same decoding as update; a null name leaves mode and scale from the previous read in
        // place.
        this.name = buffer.readString((byte) 1);
        if (this.name != null) {
            buffer.readUnsignedByte(953878016);
            this.mode = buffer.readByte(-1184215477);
            this.scale = buffer.readByte(-1763468782);
        }
    }

    @Override
    void process(ClanChannelImpl store, int CHECK_VAL) {
        // Errors wrap any RuntimeException here under the tag "fu.w()".
        try {
            store.name = this.name;
            if (this.name != null) {
                // With this CHECK_VAL value the name is already written but the method returns
                // before the ranks, so the channel keeps its old kickRank and talkRank next to the
                // new name.
                if (CHECK_VAL == 1511681408) {
                    return;
                }

                store.kickRank = this.mode;
                store.talkRank = this.scale;
            }

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "fu.w(" + ')');
        }
    }

    @Override
    void reset(Buffer2 buffer) {
        // Third copy of the same decoding; all four buffer overrides leave the fields in the same
        // state for the same bytes.
        this.name = buffer.readString((byte) 1);
        if (this.name != null) {
            buffer.readUnsignedByte(953878016);
            this.mode = buffer.readByte(-305078116);
            this.scale = buffer.readByte(1350804586);
        }
    }

    // Pushes widget and text field properties onto the script stacks; returns 1 when the op was handled, 2 otherwise
    static int executeOp(int op, ScriptDefinition __, boolean isLocal, int CHECK_VAL)
    {
        try
        {
            Widget widget;
            // Local calls use the script's target widget, others the current widget; any local
            // call with CHECK_VAL other than -1856713774 throws before an op is matched.
            if (isLocal)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                widget = ScriptState.targetWidget;
            }
            else
            {
                widget = SceneType.current;
            }

            if (1600 == op)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                // Each int result adjusts the shared pointer first and then stores at the index
                // derived from it minus one, so the write and the pointer change happen in one
                // expression.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.scrollX * 1373308277;
                return 1;
            }
            else if (op == 1601)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.scrollY * 1772436737;
                return 1;
            }
            else if (op == 1602)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                // Only type 12 widgets consult the input field; other types, and type 12 without a
                // field, fall through to push widget.text.
                if (widget.type * 1180161427 == 12)
                {
                    if (CHECK_VAL != -1856713774)
                    {
                        throw new IllegalStateException();
                    }
                    TextInputField txt = widget.getInputField(-2087627061);
                    if (txt != null)
                    {
                        if (CHECK_VAL != -1856713774)
                        {
                            throw new IllegalStateException();
                        }
                        // String results use the separate string counter, adjusted and scaled the
                        // same way as the int pointer.
                        ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = txt.getUndoBuffer(1558967846).getTextChecked((short) -14961);
                        return 1;
                    }
                }

                ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = widget.text;
                return 1;
            }
            else if (op == 1603)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.scrollWidth * 1727370963;
                return 1;
            }
            else if (op == 1604)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.scrollHeight * -2014827871;
                return 1;
            }
            else if (op == 1605)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.spacingY * -2094667345;
                return 1;
            }
            else if (op == 1606)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.marginRight * 1182255807;
                return 1;
            }
            else if (op == 1607)
            {
                // This branch has no CHECK_VAL check, so it pushes spacingX for any value that
                // reached it.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.spacingX * 1808943705;
                return 1;
            }
            else if (op == 1608)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.marginBottom * -1874315713;
                return 1;
            }
            else if (op == 1609)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.textColor * -1539126233;
                return 1;
            }
            else if (op == 1610)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.zoom * -156318013;
                return 1;
            }
            else if (op == 1611)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.borderSize * -1428016323;
                return 1;
            }
            else if (op == 1612)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.rotation * 183396475;
                return 1;
            }
            else if (op == 1613)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                // The fill mode is pushed as the int its code method returns, not as the object.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.fillMode.code((byte) -100);
                return 1;
            }
            else if (1614 == op)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                // The boolean is pushed as 1 or 0.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.hasFlag ? 1 : 0;
                return 1;
            }
            else if (1617 == op)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                CharTools col = widget.getColorEntry((byte) -80);
                // When the widget has no colour entry 0 is pushed instead, so a missing entry and
                // a zero red look alike on the stack.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = col != null ? col.red * -1366058679 : 0;
                return 1;
            }
            // A plain if rather than else if, but every earlier branch returns, so the chain
            // behaves the same.
            if (1618 == op)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                CharTools col = widget.getColorEntry((byte) -28);
                // 1618 pushes blue and 1620 pushes green, so the colour ops are not in red, green,
                // blue order.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = col != null ? col.blue * 2101478585 : 0;
                return 1;
            }
            else if (1619 == op)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                TextInputField txt = widget.getInputField(-1881596355);
                // Without an input field the empty string is pushed, keeping the string stack
                // depth the same either way.
                ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = txt == null ? "" : txt.getRedoBuffer(-1034233503).getTextChecked((short) 24416);
                return 1;
            }
            else if (1620 == op)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                CharTools col = widget.getColorEntry((byte) -108);
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = col != null ? col.green * 1069637893 : 0;
                return 1;
            }
            else if (1621 == op)
            {
                TextInputField txt = widget.getInputField(-1997032626);
                int[] intStack = ScriptState.intStack;
                // The pointer moves here before the field is checked, so exactly one int is pushed
                // even with no input field, and it is 0.
                int index = (CharTools.stackPointer -= 8448203) * -992361699 - 1;
                int value = 0;
                if (txt != null)
                {
                    // This check runs only when a field exists, so a wrong CHECK_VAL with no field
                    // still pushes 0 rather than throwing.
                    if (CHECK_VAL != -1856713774)
                    {
                        throw new IllegalStateException();
                    }
                    value = txt.getLineEnd(-880385464);
                }
                intStack[index] = value;
                return 1;
            }
            else if (1622 == op)
            {
                TextInputField txt = widget.getInputField(-1948553743);
                int[] intStack = ScriptState.intStack;
                int index = (CharTools.stackPointer -= 8448203) * -992361699 - 1;
                int value = 0;
                if (txt != null)
                {
                    if (CHECK_VAL != -1856713774)
                    {
                        throw new IllegalStateException();
                    }
                    // The pushed value is whatever getMaxLength returns; 0 stands for no field.
                    value = txt.getMaxLength(595036192);
                }
                intStack[index] = value;
                return 1;
            }
            else if (op == 1623)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                TextInputField txt = widget.getInputField(-1871324262);
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = txt != null ? txt.getSelectionStart(641760578) : 0;
                return 1;
            }
            else if (op == 1624)
            {
                TextInputField txt = widget.getInputField(-1924182942);
                int[] intStack = ScriptState.intStack;
                int index = (CharTools.stackPointer -= 8448203) * -992361699 - 1;
                int value = 0;
                if (txt != null)
                {
                    if (CHECK_VAL != -1856713774)
                    {
                        throw new IllegalStateException();
                    }
                    // Pushes 1 only when a field exists and reports focus; both a missing field
                    // and an unfocused one push 0.
                    if (txt.isFocused(-1429799448))
                    {
                        value = 1;
                    }
                }
                intStack[index] = value;
                return 1;
            }
            else if (op == 1625)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                TextInputField txt = widget.getInputField(-2022465914);
                // The && short-circuits, so isEnabled is called only on a non-null field.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = txt != null && txt.isEnabled(2083270958) ? 1 : 0;
                return 1;
            }
            else if (op == 1626)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                TextInputField txt = widget.getInputField(-1995710380);
                // Pushes the text of the field's current line, or the empty string with no field.
                ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = txt != null ? txt.getCurrentLine((byte) -44).getText(-1661938253) : "";
                return 1;
            }
            else if (1627 == op)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                TextInputField txt = widget.getInputField(-2110860175);
                // Both rows fall back to 0, so without a field the op pushes 0 twice.
                int anchorRow = txt != null ? txt.getAnchorRow(1872876317) : 0;
                int caretRow = txt == null ? 0 : txt.getCaretRow(-1889382032);
                // Pushes the smaller row first and the larger second, giving an ordered range
                // whatever the selection direction; anchor 4 with caret 2 pushes 2 then 4.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = Math.min(anchorRow, caretRow);
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = Math.max(anchorRow, caretRow);
                return 1;
            }
            else if (op == 1628)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                TextInputField txt = widget.getInputField(-2085207128);
                // Same caret row as in 1627 but pushed alone, and it is 0 without a field.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = txt == null ? 0 : txt.getCaretRow(-1889382032);
                return 1;
            }
            else if (op == 1629)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                TextInputField txt = widget.getInputField(-1849958048);
                // Each of the text-field ops from here to 1632 pushes one int and uses 0 when the
                // widget has no input field.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = txt == null ? 0 : txt.getLineLength(-1235797121);
                return 1;
            }
            else if (op == 1630)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                TextInputField txt = widget.getInputField(-2051125555);
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = txt == null ? 0 : txt.getMarkerIndex(1845471827);
                return 1;
            }
            else if (op == 1631)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                TextInputField txt = widget.getInputField(-1901373738);
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = txt != null ? txt.getCharIndex(-347080143) : 0;
                return 1;
            }
            else if (op == 1632)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                TextInputField txt = widget.getInputField(-2129166487);
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = txt != null ? txt.getLineCount((byte) 19) : 0;
                return 1;
            }
            else if (op == 1633)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                TextWidgetHandler font = widget.getTextHandler(-187612141);
                // The pointer is not moved. The top int is read as the argument and replaced by
                // the result, so the stack depth is unchanged. With no text handler it becomes 0.
                ScriptState.intStack[CharTools.stackPointer * -992361699 - 1] = font != null ? font.getOffset(ScriptState.intStack[CharTools.stackPointer * -992361699 - 1], 969220450) : 0;
                return 1;
            }
            else if (op == 1634)
            {
                if (CHECK_VAL != -1856713774)
                {
                    throw new IllegalStateException();
                }
                // Like 1633 the top int is replaced in place; it is first cast to char, keeping
                // its low 16 bits, so 65 is passed as 'A'.
                TextWidgetHandler font = widget.getTextHandler(-2127710777);
                ScriptState.intStack[CharTools.stackPointer * -992361699 - 1] = font != null ? font.getGlyphValue((char) ScriptState.intStack[CharTools.stackPointer * -992361699 - 1], 2077314756) : 0;
                return 1;
            }
            else
            {
                // Unmatched codes return 2 before touching any stack, leaving the op to another
                // handler.
                return 2;
            }
        }
        catch (RuntimeException e)
        {
            // Wraps any RuntimeException from the op branches under the tag "fu.m()", including
            // the IllegalStateException thrown by the CHECK_VAL checks.
            throw Errors.wrap(e, "fu.m(" + ')');
        }
    }
}
