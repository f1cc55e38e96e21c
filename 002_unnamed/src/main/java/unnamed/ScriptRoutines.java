package unnamed;

import java.util.Date;

/**
 * Script opcodes 4100 to 4124: string building, formatting and testing on the int stack
 * (ScriptState.intStack, depth CharTools.stackPointer) and the string stack
 * (ScriptState.stringStack, depth Counters.stringSize). Part 001 runs the same range in
 * ModeType.runScriptOp.
 */
public class ScriptRoutines
{
    /**
     * Returns 1 when the opcode was handled, 2 otherwise. An int pop subtracts -8448203 from the
     * stored pointer and a push subtracts 8448203; a string pop subtracts 303356409 and a push
     * adds it. The guard is not used.
     */
    static int runOpcode(int opcode, ScriptDefinition script, boolean flag, int guard)
    {
        try
        {
            String text;
            int arg;
            if (opcode == 4100)
            {
                text = ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649];
                arg = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                // The push refills the slot the string was just popped from.
                ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = text + arg;
                return 1;
            }
            if (4101 == opcode)
            {
                // 606712818 is twice 303356409: two strings are popped and read at index and
                // index + 1.
                Counters.stringSize -= 606712818;
                text = ScriptState.stringStack[Counters.stringSize * 70424649];
                String suffix = ScriptState.stringStack[Counters.stringSize * 70424649 + 1];
                ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = text + suffix;
                return 1;
            }
            String alternative;
            int arg2;
            String input;
            if (opcode == 4102)
            {
                text = ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649];
                arg = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                // Same as 4100, with the number through TextHelper.intToString: a '+' before a
                // non-negative number (part 001: UrlResource.formatInt).
                ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = text + TextHelper.intToString(arg, true);
                return 1;
            }
            if (opcode == 4103)
            {
                input = ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649];
                ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = input.toLowerCase();
                return 1;
            }
            if (opcode == 4104)
            {
                arg = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                // The argument counts days from CodecUtils.MAGIC_NUMBER (11745) days after the
                // epoch.
                long millis = (arg + (long) CodecUtils.MAGIC_NUMBER) * CodecUtils.MILLIS_PER_DAY;
                ScriptStack.calendar.setTime(new Date(millis));
                // Calendar fields 5, 2 and 1: day of month, 0-based month, year.
                arg2 = ScriptStack.calendar.get(5);
                int month = ScriptStack.calendar.get(2);
                int year = ScriptStack.calendar.get(1);
                ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = arg2 + "-" + ScriptStack.monthNames[month] + "-" + year;
                return 1;
            }
            if (opcode == 4105)
            {
                Counters.stringSize -= 606712818;
                text = ScriptState.stringStack[Counters.stringSize * 70424649];
                alternative = ScriptState.stringStack[Counters.stringSize * 70424649 + 1];
                // With no appearance, or gender 0, the first string is pushed.
                PlayerComposition composition = HeaderBuilder.sharedClient.composition;
                if (composition != null && composition.gender * -1359876681 != 0)
                {
                    ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = alternative;
                    return 1;
                }
                ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = text;
                return 1;
            }
            if (opcode == 4106)
            {
                arg = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = Integer.toString(arg);
                return 1;
            }
            if (4107 == opcode)
            {
                // Pops two strings and pushes one int.
                Counters.stringSize -= 606712818;
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = TextHelper.signum(ScriptEventImpl.compareStrings(ScriptState.stringStack[Counters.stringSize * 70424649], ScriptState.stringStack[Counters.stringSize * 70424649 + 1], KeyMap.current, 255327322));
                return 1;
            }
            if (opcode == 4108 || opcode == 4109)
            {
                text = ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649];
                // Two ints at once: the wrap width in the lower slot, the font file id above it.
                CharTools.stackPointer -= -16896406;
                arg = ScriptState.intStack[CharTools.stackPointer * -992361699];
                int fontId = ScriptState.intStack[CharTools.stackPointer * -992361699 + 1];
                // The font file is loaded and parsed on every call; nothing is cached here.
                byte[] fontData = PendingSpawn.fontMetricsArchive.getFile(fontId, 0, (byte) 1);
                ClippedFont font = new ClippedFont(fontData);
                // 4108 pushes the widest wrapped line, 4109 the wrapped height.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = opcode == 4108 ? font.textWidth(text, arg) : font.lineCount(text, arg) * font.height;
                return 1;
            }
            if (opcode == 4110)
            {
                Counters.stringSize -= 606712818;
                text = ScriptState.stringStack[Counters.stringSize * 70424649];
                alternative = ScriptState.stringStack[Counters.stringSize * 70424649 + 1];
                // Only the value 1 selects the first string.
                if (ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1)
                {
                    ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = text;
                }
                else
                {
                    ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = alternative;
                }
                return 1;
            }
            if (4111 == opcode)
            {
                text = ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649];
                ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = FontBase.escapeTags(text);
                return 1;
            }
            if (4112 == opcode)
            {
                text = ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649];
                arg = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                // The cast keeps the low 16 bits of the int.
                ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = text + (char) arg;
                return 1;
            }
            if (opcode == 4113)
            {
                arg = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = VersionedTask.isPrintableChar((char) arg, -929572055) ? 1 : 0;
                return 1;
            }
            if (4114 == opcode)
            {
                arg = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = RegionCache.isAlphanumeric((char) arg, 1301110913) ? 1 : 0;
                return 1;
            }
            if (4115 == opcode)
            {
                arg = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = LocationRenderer.isAsciiLetter((char) arg, 1799858514) ? 1 : 0;
                return 1;
            }
            if (4116 == opcode)
            {
                arg = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = CollisionMap.isDigit((char) arg, (short) 22967) ? 1 : 0;
                return 1;
            }
            if (4117 == opcode)
            {
                input = ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649];
                // A null string pushes 0.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = input != null ? input.length() : 0;
                return 1;
            }
            if (4118 == opcode)
            {
                text = ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649];
                CharTools.stackPointer -= -16896406;
                arg = ScriptState.intStack[CharTools.stackPointer * -992361699];
                arg2 = ScriptState.intStack[CharTools.stackPointer * -992361699 + 1];
                // Out-of-range bounds throw and are wrapped below.
                ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = text.substring(arg, arg2);
                return 1;
            }
            if (opcode == 4119)
            {
                input = ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649];
                StringBuilder builder = new StringBuilder(input.length());
                // Drops everything between '<' and '>'; an unclosed '<' drops the rest.
                boolean insideTag = false;
                for (int i = 0; i < input.length(); ++i)
                {
                    char ch = input.charAt(i);
                    if ('<' == ch)
                    {
                        insideTag = true;
                    }
                    else if ('>' == ch)
                    {
                        insideTag = false;
                    }
                    else if (!insideTag)
                    {
                        builder.append(ch);
                    }
                }
                ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = builder.toString();
                return 1;
            }
            if (opcode == 4120)
            {
                text = ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649];
                arg = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                // The int is searched for as a code point; -1 when absent.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = text.indexOf(arg);
                return 1;
            }
            if (opcode == 4121)
            {
                Counters.stringSize -= 606712818;
                text = ScriptState.stringStack[Counters.stringSize * 70424649];
                alternative = ScriptState.stringStack[Counters.stringSize * 70424649 + 1];
                arg2 = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = text.indexOf(alternative, arg2);
                return 1;
            }
            if (opcode == 4122)
            {
                input = ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649];
                ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = input.toUpperCase();
                return 1;
            }
            if (4123 == opcode)
            {
                // 910069227 is three times 303356409: three strings are popped.
                Counters.stringSize -= 910069227;
                text = ScriptState.stringStack[Counters.stringSize * 70424649];
                alternative = ScriptState.stringStack[Counters.stringSize * 70424649 + 1];
                String fallback = ScriptState.stringStack[Counters.stringSize * 70424649 + 2];
                PlayerComposition composition = HeaderBuilder.sharedClient.composition;
                if (composition == null)
                {
                    ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = fallback;
                    return 1;
                }
                // Mode 0 picks the first string, mode 1 the second, any other the third.
                switch (composition.mode * -2143866431)
                {
                    case 0:
                        ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = text;
                        break;
                    case 1:
                        ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = alternative;
                        break;
                    default:
                        ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = fallback;
                }
                return 1;
            }
            if (opcode == 4124)
            {
                // Pushes the appearance's mode, or -1 when there is none.
                PlayerComposition composition = HeaderBuilder.sharedClient.composition;
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = composition != null ? composition.mode * -2143866431 : -1;
                return 1;
            }
            return 2;
        }
        catch (RuntimeException e)
        {
            throw Errors.wrap(e, "ScriptRoutines.runOpcode(" + ')');
        }
    }
}
