/*
 * Implements integer script opcodes on the shared ScriptStack, reads bit fields described by
 * VarbitComposition out of BitPacker.bitData, fills HeatmapRenderer.palette, and adds a widget's
 * menu entries through Coordinate, DefinitionLoader and EntryComparator. The opcode handler reads
 * and writes ScriptStack.intStack at positions derived from intStackSize (and objectStack for text
 * input). The menu builder reads state from client and writes into client.menu.subMenus. Every
 * method passes a RuntimeException to Errors.wrap with a short tag and throws what it returns.
 * Most take a guard argument that, outside its expected range, makes them throw
 * IllegalStateException or return early.
 */
package unnamed;

public final class ScriptOpcodes {
	static final int SLOT_COUNT = 3;

	static final int INVALID_INDEX = -2;

	static String pendingText;

	public static final int BUILD_NUMBER = 87;

	/**
	 * Any attempt to instantiate throws Error, so the class is used only through its static
	 * members.
	 */
	public ScriptOpcodes() throws Throwable {
		throw new Error();
	}

	// Reads the bit range described by the settings entry out of the packed data.
	public static int lookupPackedValue(int id, int guard) {
		try {
			// The settings entry supplies three things: which word of BitPacker.bitData holds the
			// field, and the low and high bit positions of that field.
			VarbitComposition settings = VarbitComposition.getVarbit(id);
			// Shift binds tighter than AND, so the word is shifted right by the low bit and then
			// masked by the entry chosen by the field width minus one. For low bit 3 and high bit
			// 5, the word is shifted right by 3 and ANDed with bitMasks[2]. An exception thrown on
			// the way, such as an index outside either table, goes through Errors.wrap.
			return BitPacker.bitMasks[settings.getMostSignificantBit() - settings.getLeastSignificantBit()] & BitPacker.bitData[settings.getIndex()] >> settings.getLeastSignificantBit();
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "al.ap()");
		}
	}

	// Fills the colour table: a 16-step gradient, then bands of doubling length with falling hue.
	public static void buildColourTable(byte guard) {
		try {
			// A fresh 2000-entry array replaces any earlier palette on every call, and each index
			// is written exactly once below.
			HeatmapRenderer.palette = new int[2000];
			int index = 0;
			int hue = 240;
			while (index < 16) {
				// A guard of zero or less aborts here with IllegalStateException, so callers must
				// pass a positive value.
				if (guard <= 0) {
					throw new IllegalStateException();
				}
				float hueFraction = hue / 360.0F;
				double saturation = 0.9998999834060669;
				// Lightness climbs linearly from 0.075 at index 0 to about 0.473 at index 15
				// (0.075 + 15 * 0.425 / 16). Saturation stays just under 1 throughout.
				double lightness = 0.075F + index * 0.425F / 16.0F;
				int colour = ChatMessage2.hslToRgb(hueFraction, saturation, lightness);
				HeatmapRenderer.palette[index] = colour;
				// Over the 16 gradient steps, hue moves from 240 down to 60 degrees.
				hue -= 12;
				index++;
			}
			// The second phase starts at index 16, and each band runs up to double its start
			// index. The hues come out as 16-31 at 48, 32-63 at 40, 64-127 at 32, 128-255 at 24,
			// 256-511 at 16, 512-1023 at 8, and 1024-1999 at 0.
			hue = 48;
			while (index < HeatmapRenderer.palette.length) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}
				// Because the first phase leaves index at 16, bandEnd is always greater than
				// index, so every band holds at least one entry.
				int bandEnd = index * 2;
				int colour = ChatMessage2.hslToRgb(hue / 360.0F, 0.9998999834060669, 0.5);
				for (; index < bandEnd; index++) {
					if (guard <= 0) {
						return;
					}
					// The last band would run to 2048, so this cuts it off at the array length.
					// After it the outer loop ends with the hue at -8, unused.
					if (index >= HeatmapRenderer.palette.length) {
						break;
					}
					HeatmapRenderer.palette[index] = colour;
				}
				hue -= 8;
			}
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "al.ap()");
		}
	}

	// Runs an arithmetic or bitwise script opcode; returns 1 when handled, 2 otherwise.
	public static int executeOpcode(int opcode, ScriptDefinition script, boolean flag, int guard) {
		try {
			// Each case follows the same steps. It moves intStackSize down past its operands,
			// reads them upward from the resulting scaled position (the lower slot is the left
			// operand), then adjusts the size again. Finally it stores the result in the slot just
			// below the new scaled size.
			if (4000 == opcode) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				ScriptStack.intStackSize -= -2142649350;
				int left = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int right = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = left + right;
				return 1;
			}
			if (4001 == opcode) {
				// This case alone skips the guard check. The result is left minus right, taken in
				// stack order: lower slot minus upper slot.
				ScriptStack.intStackSize -= -2142649350;
				int left = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int right = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = left - right;
				return 1;
			} else if (opcode == 4002) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				ScriptStack.intStackSize -= -2142649350;
				int left = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int right = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = left * right;
				return 1;
			} else if (opcode == 4003) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				ScriptStack.intStackSize -= -2142649350;
				int left = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int right = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				// Division truncates toward zero, so 7 / 2 stores 3 and -7 / 2 stores -3. A zero
				// divisor raises ArithmeticException, which goes through Errors.wrap.
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = left / right;
				return 1;
			} else if (4004 == opcode) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				int bound = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				// The result is in [0, bound): a bound of 10 gives 0 to 9. A negative bound gives
				// values from (bound, 0].
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = (int) (Math.random() * bound);
				return 1;
			} else if (opcode == 4005) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				int bound = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				// Adding one to the bound makes the range inclusive: a bound of 10 gives 0 to 10.
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = (int) (Math.random() * (bound + 1));
				return 1;
			} else if (opcode == 4006) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				ScriptStack.intStackSize -= -1061656079;
				int fromValue = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int toValue = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				int fromPos = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2];
				int toPos = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 3];
				int pos = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 4];
				// Linear interpolation in integer arithmetic. With fromValue 0, toValue 100,
				// fromPos 10, toPos 20 and pos 15, the result is 0 + 100 * 5 / 10 = 50. Equal
				// fromPos and toPos divide by zero and throw.
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = fromValue + (toValue - fromValue) * (pos - fromPos) / (toPos - fromPos);
				return 1;
			} else if (opcode == 4007) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				ScriptStack.intStackSize -= -2142649350;
				int value = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int percent = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				// Adds a percentage with truncation. Value 200 and percent 15 give 200 + 3000 /
				// 100 = 230, while value 10 and percent 5 give 10 + 0 = 10.
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = value + value * percent / 100;
				return 1;
			} else if (4008 == opcode) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				ScriptStack.intStackSize -= -2142649350;
				int value = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int bit = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				// Java masks shift counts to their low five bits, so a bit of 32 acts like bit 0.
				// Value 4 with bit 0 gives 5.
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = value | 1 << bit;
				return 1;
			} else if (4009 == opcode) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				ScriptStack.intStackSize -= -2142649350;
				int value = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int bit = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				// -1 - (1 << bit) equals the complement of the single-bit mask, so only that bit
				// is cleared. Value 7 with bit 1 gives 5.
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = value & -1 - (1 << bit);
				return 1;
			} else if (4010 == opcode) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				ScriptStack.intStackSize -= -2142649350;
				int value = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int bit = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				int[] stack = ScriptStack.intStack;
				int target = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
				int result = 0;
				// The stored value is 1 when the bit is set and 0 otherwise, never the bit's own
				// weight.
				if ((value & 1 << bit) != 0) {
					if (guard <= -145043110) {
						throw new IllegalStateException();
					}
					result = 1;
				}
				stack[target] = result;
				return 1;
			} else if (opcode == 4011) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				ScriptStack.intStackSize -= -2142649350;
				int dividend = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int divisor = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				// Java's remainder takes the sign of the dividend: -7 % 3 stores -1. A zero
				// divisor throws.
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = dividend % divisor;
				return 1;
			} else if (opcode == 4012) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				ScriptStack.intStackSize -= -2142649350;
				int base = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int exponent = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				// A zero base stores 0 for every exponent, including 0, where Math.pow would give
				// 1. A negative exponent with another base truncates the fraction: 2 to the power
				// -1 stores 0.
				if (base == 0) {
					if (guard <= -145043110) {
						throw new IllegalStateException();
					}
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = (int) Math.pow(base, exponent);
				}
				return 1;
			} else if (4013 == opcode) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				ScriptStack.intStackSize -= -2142649350;
				int value = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int root = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				// A zero value stores 0 before the root is examined. A zero root then stores
				// Integer.MAX_VALUE instead of dividing by zero.
				if (value == 0) {
					if (guard <= -145043110) {
						throw new IllegalStateException();
					}
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
				} else if (root != 0) {
					// Roots 2 to 4 use exact library routines. Cube root keeps the sign (-8 gives
					// -2), while a square root of a negative value is NaN and casts to 0. Other
					// roots use pow with 1/root, so 32 with root 5 gives 2 when pow returns
					// exactly 2.0, and a negative value gives NaN, cast to 0.
					switch (root) {
					case 1:
						ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = value;
						break;
					case 2:
						ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = (int) Math.sqrt(value);
						break;
					case 3:
						ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = (int) Math.cbrt(value);
						break;
					case 4:
						ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = (int) Math.sqrt(Math.sqrt(value));
						break;
					default:
						ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = (int) Math.pow(value, 1.0 / root);
					}
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = Integer.MAX_VALUE;
				}
				return 1;
			} else if (opcode == 4014) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				ScriptStack.intStackSize -= -2142649350;
				int left = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int right = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = left & right;
				return 1;
			} else if (4015 == opcode) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				ScriptStack.intStackSize -= -2142649350;
				int left = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int right = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = left | right;
				return 1;
			} else if (4016 == opcode) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				ScriptStack.intStackSize -= -2142649350;
				int first = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int second = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				int[] stack = ScriptStack.intStack;
				int target = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
				// Keeps the smaller operand; when the two are equal, the second is stored, which
				// is the same value.
				if (first < second) {
					if (guard <= -145043110) {
						throw new IllegalStateException();
					}
				} else {
					first = second;
				}
				stack[target] = first;
				return 1;
			} else if (opcode == 4017) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				ScriptStack.intStackSize -= -2142649350;
				int first = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int second = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = first > second ? first : second;
				return 1;
			} else if (4018 == opcode) {
				ScriptStack.intStackSize -= 1080993271;
				// The operands are widened to long so that the product cannot overflow before the
				// division. For example 100000 * 100000 / 1000 stores 10000000. The cast back to
				// int keeps only the low 32 bits of the quotient.
				long value = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				long divisor = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				long multiplier = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2];
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = (int) (value * multiplier / divisor);
				return 1;
			} else if (4025 == opcode) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				int value = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				int result = Config.mapValue(value, 568552126);
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = result;
				return 1;
			} else if (opcode == 4026) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				ScriptStack.intStackSize -= -2142649350;
				int value = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int bit = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				// XOR flips one bit: value 5 with bit 0 gives 4, and with bit 1 gives 7.
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = value ^ 1 << bit;
				return 1;
			} else if (opcode == 4027) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				ScriptStack.intStackSize -= 1080993271;
				int value = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int low = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				int high = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2];
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = SizedLocation.setBits(value, low, high, (byte) -60);
				return 1;
			} else if (opcode == 4028) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				ScriptStack.intStackSize -= 1080993271;
				int value = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int low = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				int high = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2];
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = Mode4.clearBits(value, low, high, -800839183);
				return 1;
			} else if (opcode == 4029) {
				// Like 4001, this case has no guard check.
				ScriptStack.intStackSize -= 1080993271;
				int value = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int low = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				int shift = 31 - ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2];
				// Additive operators bind tighter than shifts, so the value is shifted left by 31
				// - high, then right unsigned by that amount plus low, leaving bits low..high at
				// the bottom. With value 208, low 4 and high 7: 208 << 24, then >>> 28, gives 13.
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = value << shift >>> shift + low;
				return 1;
			} else if (opcode == 4030) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				ScriptStack.intStackSize -= 9668596;
				int value = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int insert = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				int low = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2];
				int high = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 3];
				// The field from low to high is emptied first, so the OR below replaces its old
				// contents rather than merging with them.
				int cleared = Mode4.clearBits(value, low, high, -800839183);
				// The upper limit for the inserted value comes from a table lookup keyed by the
				// field width in bits, and only larger values are reduced to it.
				int maxValue = GameTables.lookupArrayEntry(high - low + 1, 1378985189);
				if (insert > maxValue) {
					if (guard <= -145043110) {
						throw new IllegalStateException();
					}
					insert = maxValue;
				}
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = cleared | insert << low;
				return 1;
			} else if (4032 == opcode) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				// 4032, 4033 and 4035 leave intStackSize unchanged and rewrite the topmost slot in
				// place.
				ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 - 1] = AsyncLoader2.convert(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 - 1], 1589928308);
				return 1;
			} else if (opcode == 4033) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 - 1] = IntTransform.apply(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 - 1], -239653335);
				return 1;
			} else if (4034 == opcode) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				ScriptStack.intStackSize -= -2142649350;
				int result = Heading.atanAngle(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147], ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1], -1425716591);
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = result;
				return 1;
			} else if (4035 == opcode) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 - 1] = Math.abs(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 - 1]);
				return 1;
			} else if (4036 == opcode) {
				if (guard <= -145043110) {
					throw new IllegalStateException();
				}
				// The text operand comes from objectStack, indexed through
				// ThreadFactoryImpl.counter rather than intStackSize. The result goes onto the int
				// stack.
				String text = (String) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
				// Text that isParseableInt rejects stores -1, so a parsed -1 cannot be told apart
				// from a rejected string.
				int result = -1;
				if (SessionMode.isParseableInt(text, 1974613356)) {
					result = IntParser.parse(text, 568552427);
				}
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = result;
				return 1;
			} else {
				// Unlisted opcodes, including 4019-4024 and 4031, change neither stack.
				return 2;
			}
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "al.bd()");
		}
	}

	// Adds the menu entries offered by the widget.
	public static final void addMenuOptions(CacheStore widget, int guard) {
		try {
			// The button-type checks below are separate ifs, but each compares the same decoded
			// field, so at most one of the six fires.
			if (1 == widget.buttonType * 1132980169) {
				Coordinate.insertMenuOption(widget.tooltip, "", 24, 0, 0, widget.id * 171818037, widget.itemId * -876976075, 1486832800);
			}
			if (2 == widget.buttonType * 1132980169) {
				if (guard <= 904315215) {
					throw new IllegalStateException();
				}
				// A type-2 widget gets an entry only while no selection is active and optionText
				// returns non-null. Its target text is the colour tag built from 65280 followed by
				// widget.targetText.
				if (!client.selectionActive) {
					if (guard <= 904315215) {
						throw new IllegalStateException();
					}
					String text = Texts.optionText(widget, (byte) -34);
					if (text != null) {
						if (guard <= 904315215) {
							throw new IllegalStateException();
						}
						Coordinate.insertMenuOption(text, WorldMapElementBase.colorTag(65280, 128598371) + widget.targetText, 25, 0, -1, widget.id * 171818037, widget.itemId * -876976075, -804405749);
					}
				}
			}
			if (widget.buttonType * 1132980169 == 3) {
				if (guard <= 904315215) {
					throw new IllegalStateException();
				}
				DefinitionLoader.addMenuOption(Constants.closeText, "", 26, 0, 0, widget.id * 171818037, -1913197673);
			}
			if (widget.buttonType * 1132980169 == 4) {
				DefinitionLoader.addMenuOption(widget.tooltip, "", 28, 0, 0, widget.id * 171818037, -1913197673);
			}
			if (5 == widget.buttonType * 1132980169) {
				if (guard <= 904315215) {
					return;
				}
				DefinitionLoader.addMenuOption(widget.tooltip, "", 29, 0, 0, widget.id * 171818037, -1913197673);
			}
			if (widget.buttonType * 1132980169 == 6) {
				if (guard <= 904315215) {
					return;
				}
				// A type-6 widget adds its entry only while client.pausedWidget is null.
				if (client.pausedWidget == null) {
					if (guard <= 904315215) {
						throw new IllegalStateException();
					}
					DefinitionLoader.addMenuOption(widget.tooltip, "", 30, 0, -1, widget.id * 171818037, -1913197673);
				}
			}
			if (widget.interactive) {
				// While a selection is active, the widget's own options are skipped. The only
				// possible entry combines client.targetAction with "targetName -> widget name",
				// and both flag tests must pass for it to be added.
				if (client.selectionActive) {
					if (guard <= 904315215) {
						return;
					}
					if (SlotTable.isFlagSet(FixedMath.getEntityFlags(widget, 1213224984), (byte) -9) && 32 == (Transform.constructedCount * -805103121 & 32)) {
						if (guard <= 904315215) {
							throw new IllegalStateException();
						}
						Coordinate.insertMenuOption(client.targetAction, client.targetName + " " + TextFormat.ARROW + " " + widget.name, 58, 0, widget.childIndex * -744024149, widget.id * 171818037, widget.itemId * -876976075, 560919994);
					}
				} else {
					// Option slots are visited from 31 down to 0, and each accepted slot adds its
					// entry in that order.
					for (int optionIndex = 31; optionIndex >= 0; optionIndex--) {
						if (guard <= 904315215) {
							throw new IllegalStateException();
						}
						// The entry from optionText, opcode 25, is added at the point where the
						// loop reaches priorityOption, ahead of that slot's own option.
						if (optionIndex == widget.priorityOption * -1196438339) {
							if (guard <= 904315215) {
								throw new IllegalStateException();
							}
							String text = Texts.optionText(widget, (byte) 75);
							if (text != null) {
								if (guard <= 904315215) {
									throw new IllegalStateException();
								}
								Coordinate.insertMenuOption(text, widget.name, 25, 0, widget.childIndex * -744024149, widget.id * 171818037, widget.itemId * -876976075, 1961680807);
							}
						}
						boolean enabled = FixedMath.hasBit(EntryComparator.optionMask(widget, 1831314180), optionIndex, (byte) 0);
						String option = null;
						findOption: {
							// A slot whose bit is clear in the option mask still qualifies if the
							// widget has an optionHandler. Either way, it needs a non-null,
							// non-blank label in options.
							if (!enabled) {
								if (guard <= 904315215) {
									throw new IllegalStateException();
								}
								if (widget.optionHandler == null) {
									if (guard <= 904315215) {
										throw new IllegalStateException();
									}
									break findOption;
								}
							}
							if (widget.options != null && widget.options.length > optionIndex && widget.options[optionIndex] != null) {
								if (guard <= 904315215) {
									throw new IllegalStateException();
								}
								if (widget.options[optionIndex].trim().isEmpty()) {
									if (guard <= 904315215) {
										throw new IllegalStateException();
									}
								} else {
									option = widget.options[optionIndex];
								}
							}
						}
						if (option != null) {
							if (guard <= 904315215) {
								throw new IllegalStateException();
							}
							int opcode;
							int entryIndex;
							// Slots above priorityOption go through insertMenuOption with opcode
							// 1007, while the rest go through addMenuEntry with opcode 57 and the
							// widget's menuCursor. Both pass optionIndex + 1, so option numbers
							// start at 1.
							if (optionIndex > widget.priorityOption * -1196438339) {
								opcode = 1007;
								entryIndex = Coordinate.insertMenuOption(option, widget.name, 1007, optionIndex + 1, widget.childIndex * -744024149, widget.id * 171818037, widget.itemId * -876976075, -283051184);
							} else {
								opcode = 57;
								entryIndex = EntryComparator.addMenuEntry(option, widget.name, 57, optionIndex + 1, widget.childIndex * -744024149, widget.id * 171818037, widget.itemId * -876976075, widget.menuCursor, -1, 1349254021);
							}
							if (widget.subOptions != null) {
								if (guard <= 904315215) {
									throw new IllegalStateException();
								}
								if (optionIndex < widget.subOptions.length) {
									if (guard <= 904315215) {
										throw new IllegalStateException();
									}
									if (widget.subOptions[optionIndex] != null) {
										if (guard <= 904315215) {
											throw new IllegalStateException();
										}
										// Sub-options are walked from last to first. Their entries
										// can only hang off the entry index returned for the
										// parent option.
										for (int subIndex = widget.subOptions[optionIndex].length - 1; subIndex >= 0; subIndex--) {
											if (guard <= 904315215) {
												return;
											}
											// sub-option number in the high half, option number in the low half
											int packedIndex = subIndex + 1 << 16 | optionIndex + 1;
											if (widget.subOptions[optionIndex][subIndex] != null) {
												if (guard <= 904315215) {
													throw new IllegalStateException();
												}
												if (!widget.subOptions[optionIndex][subIndex].isEmpty()) {
													if (guard <= 904315215) {
														throw new IllegalStateException();
													}
													String subOption = widget.subOptions[optionIndex][subIndex];
													// These three locals carry the same values, in the
													// same order, as the parent entry's last three
													// arguments.
													int itemId = widget.childIndex * -744024149;
													int widgetId = widget.id * 171818037;
													int childIndex = widget.itemId * -876976075;
													// A sub-entry is added only when the menu is
													// unlocked, checkAccess accepts the parent opcode,
													// and the parent's entry index is non-negative and
													// below subMenus.length.
													if (client.menuLocked) {
														if (guard <= 904315215) {
															throw new IllegalStateException();
														}
													} else if (!EntryCache.checkAccess(-1, opcode, -1792940041)) {
														if (guard <= 904315215) {
															throw new IllegalStateException();
														}
													} else if (entryIndex >= 0) {
														if (guard <= 904315215) {
															return;
														}
														ChatLog[] subMenus = client.menu.subMenus;
														if (entryIndex >= subMenus.length) {
															if (guard <= 904315215) {
																throw new IllegalStateException();
															}
														} else {
															// The submenu for a parent entry is created on first
															// use, so later sub-options of the same option
															// append to it.
															if (subMenus[entryIndex] == null) {
																if (guard <= 904315215) {
																	return;
																}
																subMenus[entryIndex] = new ChatLog(false);
															}
															client.menu.subMenus[entryIndex].addEntry(subOption, "", opcode, packedIndex, itemId, widgetId, childIndex, false, -1, 1522871067);
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
					// Independent of the per-option loop, a set flag adds the continue option with
					// opcode 30.
					if (Direction.isFlagSet(FixedMath.getEntityFlags(widget, 1213224984), (byte) -10)) {
						if (guard <= 904315215) {
							throw new IllegalStateException();
						}
						DefinitionLoader.addMenuOption(Constants.continueText, "", 30, 0, widget.childIndex * -744024149, widget.id * 171818037, -1913197673);
					}
				}
			}
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "al.mn()");
		}
	}
}
