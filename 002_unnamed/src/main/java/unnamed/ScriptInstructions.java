package unnamed;

/**
 * Script opcodes 2600 to 2634: the getters of WidgetOpHandler.executeOp (1600 to 1634) on a widget
 * looked up by the id popped from the int stack. 2602 pushes the widget text without the text
 * field check of 1602.
 */
public class ScriptInstructions
{
    /**
     * The widget id is popped before the opcode is checked, so an unhandled opcode that returns 2
     * has consumed it too. Returns 1 when the op was handled, 2 otherwise. The guard is not used.
     */
    static int runOpcode(int op, ScriptDefinition script, boolean flag, int guard)
    {
        try
        {
            Widget widget = Buffer2.findWidget(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699], (byte) 36);
            if (2600 == op)
            {
                // An int push moves the int stack pointer first, then writes at the slot derived
                // from the new pointer minus one. Every int push in this method follows that
                // order.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.scrollX * 1373308277;
                return 1;
            }
            else if (op == 2601)
            {
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.scrollY * 1772436737;
                return 1;
            }
            else if (op == 2602)
            {
                ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = widget.text;
                return 1;
            }
            else if (op == 2603)
            {
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.scrollWidth * 1727370963;
                return 1;
            }
            else if (op == 2604)
            {
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.scrollHeight * -2014827871;
                return 1;
            }
            else if (op == 2605)
            {
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.spacingY * -2094667345;
                return 1;
            }
            else if (op == 2606)
            {
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.marginRight * 1182255807;
                return 1;
            }
            else if (op == 2607)
            {
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.spacingX * 1808943705;
                return 1;
            }
            else if (op == 2608)
            {
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.marginBottom * -1874315713;
                return 1;
            }
            else if (op == 2609)
            {
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.textColor * -1539126233;
                return 1;
            }
            else if (op == 2610)
            {
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.zoom * -156318013;
                return 1;
            }
            else if (op == 2611)
            {
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.borderSize * -1428016323;
                return 1;
            }
            else if (op == 2612)
            {
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.rotation * 183396475;
                return 1;
            }
            else if (op == 2613)
            {
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.fillMode.code((byte) -100);
                return 1;
            }
            else if (2614 == op)
            {
                // The flag is pushed as 1 or 0.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.hasFlag ? 1 : 0;
                return 1;
            }
            else if (2617 == op)
            {
                // Pushes its value and reports the opcode as handled.
                CharTools col = widget.getColorEntry((byte) -80);
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = col != null ? col.red * -1366058679 : 0;
                return 1;
            }
            if (2618 == op)
            {
                CharTools col = widget.getColorEntry((byte) -28);
                // A widget without a color pushes 0 instead of failing.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = col != null ? col.blue * 2101478585 : 0;
                return 1;
            }
            else if (2619 == op)
            {
                TextInputField txt = widget.getInputField(-1881596355);
                // A widget without a text field pushes an empty string, so the string stack grows
                // by one entry either way.
                ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = txt == null ? "" : txt.getRedoBuffer(-1034233503).getTextChecked((short) 24416);
                return 1;
            }
            else if (2620 == op)
            {
                CharTools col = widget.getColorEntry((byte) -108);
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = col != null ? col.green * 1069637893 : 0;
                return 1;
            }
            else if (2621 == op)
            {
                TextInputField txt = widget.getInputField(-1997032626);
                int[] intStack = ScriptState.intStack;
                // The slot is taken before the text field is inspected, so a value is pushed even
                // with no text field, and that value is 0.
                int index = (CharTools.stackPointer -= 8448203) * -992361699 - 1;
                int value = 0;
                if (txt != null)
                {
                    value = txt.getLineEnd(-880385464);
                }
                intStack[index] = value;
                return 1;
            }
            else if (2622 == op)
            {
                TextInputField txt = widget.getInputField(-1948553743);
                int[] intStack = ScriptState.intStack;
                // As above, the push happens with 0 when the widget has no text field.
                int index = (CharTools.stackPointer -= 8448203) * -992361699 - 1;
                int value = 0;
                if (txt != null)
                {
                    value = txt.getMaxLength(595036192);
                }
                intStack[index] = value;
                return 1;
            }
            else if (op == 2623)
            {
                TextInputField txt = widget.getInputField(-1871324262);
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = txt != null ? txt.getSelectionStart(641760578) : 0;
                return 1;
            }
            else if (op == 2624)
            {
                TextInputField txt = widget.getInputField(-1924182942);
                int[] intStack = ScriptState.intStack;
                int index = (CharTools.stackPointer -= 8448203) * -992361699 - 1;
                int value = 0;
                if (txt != null)
                {
                    // Pushes 1 only for a focused text field; a missing field gives 0.
                    if (txt.isFocused(-1429799448))
                    {
                        value = 1;
                    }
                }
                intStack[index] = value;
                return 1;
            }
            else if (op == 2625)
            {
                TextInputField txt = widget.getInputField(-2022465914);
                // isEnabled is not called when there is no text field, because of the
                // short-circuit.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = txt != null && txt.isEnabled(2083270958) ? 1 : 0;
                return 1;
            }
            else if (op == 2626)
            {
                TextInputField txt = widget.getInputField(-1995710380);
                // Without a text field an empty string is pushed in place of the current line's
                // text.
                ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = txt != null ? txt.getCurrentLine((byte) -44).getText(-1661938253) : "";
                return 1;
            }
            else if (2627 == op)
            {
                TextInputField txt = widget.getInputField(-2110860175);
                // Both rows fall back to 0 without a text field, so the pair pushed below is then
                // 0 and 0.
                int anchorRow = txt != null ? txt.getAnchorRow(1872876317) : 0;
                int caretRow = txt == null ? 0 : txt.getCaretRow(-1889382032);
                // Two values are pushed: the smaller row first, then the larger. For example,
                // anchor 7 and caret 3 push 3, then 7.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = Math.min(anchorRow, caretRow);
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = Math.max(anchorRow, caretRow);
                return 1;
            }
            else if (op == 2628)
            {
                TextInputField txt = widget.getInputField(-2085207128);
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = txt == null ? 0 : txt.getCaretRow(-1889382032);
                return 1;
            }
            else if (op == 2629)
            {
                TextInputField txt = widget.getInputField(-1849958048);
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = txt == null ? 0 : txt.getLineLength(-1235797121);
                return 1;
            }
            else if (op == 2630)
            {
                TextInputField txt = widget.getInputField(-2051125555);
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = txt == null ? 0 : txt.getMarkerIndex(1845471827);
                return 1;
            }
            else if (op == 2631)
            {
                TextInputField txt = widget.getInputField(-1901373738);
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = txt != null ? txt.getCharIndex(-347080143) : 0;
                return 1;
            }
            else if (op == 2632)
            {
                TextInputField txt = widget.getInputField(-2129166487);
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = txt != null ? txt.getLineCount((byte) 19) : 0;
                return 1;
            }
            else if (op == 2633)
            {
                TextWidgetHandler font = widget.getTextHandler(-187612141);
                // The pointer is not moved. The top int is read as the argument and replaced by
                // the result, so the stack depth is unchanged. A missing font replaces it with 0.
                ScriptState.intStack[CharTools.stackPointer * -992361699 - 1] = font != null ? font.getOffset(ScriptState.intStack[CharTools.stackPointer * -992361699 - 1], 969220450) : 0;
                return 1;
            }
            else if (op == 2634)
            {
                TextWidgetHandler font = widget.getTextHandler(-2127710777);
                // Same in-place pattern. The top int is narrowed to a char first, so only its low
                // 16 bits count; for example, 65601 becomes char 65.
                ScriptState.intStack[CharTools.stackPointer * -992361699 - 1] = font != null ? font.getGlyphValue((char) ScriptState.intStack[CharTools.stackPointer * -992361699 - 1], 2077314756) : 0;
                return 1;
            }
            else
            {
                // Any op not matched above is reported as unhandled with 2.
                return 2;
            }
        }
        catch (RuntimeException e)
        {
            throw Errors.wrap(e, "ScriptInstructions.runOpcode(" + ')');
        }
    }
}
