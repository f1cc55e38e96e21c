/*
 * Static text utilities that cannot be constructed: 31-multiplier string hashes, sign-aware
 * integer parsing and validation with overflow detection, ASCII and Latin character tests,
 * sentence-style case conversion and character filling. The public parse methods all hand off to
 * OfferUnitPriceComparator.parseRadixInt, while the package-level parsers and the boolean
 * validators run their own digit loop. Those loops share one pattern: map '0'-'9', 'A'-'Z' and
 * 'a'-'z' to 0-35, reject digits at or above the base, and negate each digit after a leading minus
 * so negative totals build up directly. Each loop also detects overflow by checking that the new
 * total divided by the base gives back the old total.
 */
package unnamed;

import java.awt.Image;

public final class TextHelper
{
	public static final int codeLimit = 0x69;
	static Image image;

	public static int parseWithRadix(CharSequence input, int base) {
		return OfferUnitPriceComparator.parseRadixInt(input, base, true, -269331071);
	}

	/**
	 * Each character first goes through CharHashing.normalize and is then folded in as result = 31
	 * * result + char, since (result << 5) - result equals 31 * result; overflow wraps silently.
	 */
	public static int hashIgnoringCase(CharSequence input) {
		int length = input.length();
		int result = 0;
		for(int index = 0; index < length; ++index) {
			char chr = input.charAt(index);
			chr = CharHashing.normalize(chr, -1157970018);
			result = chr + ((result << 5) - result);
		}

		return result;
	}

	/**
	 * Only a non-negative value with allowRadix set goes through RadixFormatter in base 10; a
	 * negative value or a false flag uses Integer.toString.
	 */
	public static String intToString(int value, boolean allowRadix) {
		return (allowRadix) && (value >= 0) ? RadixFormatter.toRadixString(value, 0x0A, allowRadix, (byte)0xB5) : Integer.toString(value);
	}

	public static boolean isDecimalInt(CharSequence input) {
		int length = input.length();
		boolean success = false;
		boolean isNegative = false;
		int result = 0;
		for(int index = 0; index < length; ++index) {
			int code = input.charAt(index);
			// A '-' counts as a sign only at index 0; anywhere else it falls through to the digit
			// tests and is rejected.
			if((index == 0) && (45 == code)) {
				isNegative = true;
				continue;
			}
			else if((index == 0) && (43 == code))
				continue;
			else if((code >= 0x30) && (code <= 0x39))
				code -= 0x30;
			else if((code >= 0x41) && (code <= 0x5A))
				code -= 0x41 - 0x0A;
			else if((code >= 0x61) && (code <= 0x7A))
				code -= 0x61 - 0x0A;
			else
				return false;
			// Letters were mapped to 10-35 above, so this check rejects them and leaves only 0-9.
			if(code >= 0x0A)
				return false;
			if(isNegative)
				code = -code;
			int adjustment = result * 0x0A + code;
			// Dividing back detects wraparound: "2147483648" ends with 214748364 * 10 + 8, which
			// wraps to -2147483648, and -214748364 differs from 214748364, so the result is false.
			// "-2147483648" computes -2147483640 - 8 exactly and passes.
			if(result != adjustment / 0x0A)
				return false;
			success = true;
			result = adjustment;
		}

		// Empty input or a lone sign never sets success, so it yields false.
		return success;
	}

	TextHelper() throws Throwable {
		throw new Error();
	}

	public static int parseIntRadix(CharSequence input, int base) {
		return OfferUnitPriceComparator.parseRadixInt(input, base, true, -269331071);
	}

	/**
	 * Uses the same 31-multiplier fold as hashIgnoringCase, but passes a different second argument
	 * to CharHashing.normalize.
	 */
	public static int hashChars(CharSequence input) {
		int length = input.length();
		int result = 0;
		for(int index = 0; index < length; ++index) {
			char chr = input.charAt(index);
			chr = CharHashing.normalize(chr, 926180610);
			result = chr + ((result << 5) - result);
		}

		return result;
	}

	public static int parseIntValue(CharSequence input) {
		return OfferUnitPriceComparator.parseRadixInt(input, 0x0A, true, -269331071);
	}

	/**
	 * Folds the raw chars with no normalization, the same recurrence String.hashCode uses; for
	 * "ab" it gives 97 * 31 + 98 = 3105.
	 */
	public static int hashSequence(CharSequence input) {
		int length = input.length();
		int result = 0;
		for(int index = 0; index < length; ++index) {
			int code = input.charAt(index);
			result = code + ((result << 5) - result);
		}

		return result;
	}

	/**
	 * Accepts bases 2-36 only and throws IllegalArgumentException for any other base. It throws
	 * NumberFormatException for empty input, a bare sign, a bad digit or overflow. A leading '-'
	 * is always accepted, but a leading '+' is skipped only when isSigned is true and otherwise
	 * fails the digit test. Example: "ff" in base 16 gives 15, then 16 * 15 + 15 = 255.
	 */
	static int parseRadixLower(CharSequence input, int base, boolean isSigned) {
		if((base < 0x02) || (base > 0x24))
			throw new IllegalArgumentException("" + base);
		int length = input.length();
		boolean success = false;
		boolean isNegative = false;
		int result = 0;
		for(int index = 0; index < length; ++index) {
			int code = input.charAt(index);
			if((index == 0) && (45 == code)) {
				isNegative = true;
				continue;
			}
			else if((index == 0) && (43 == code) && (isSigned))
				continue;
			if((code >= 0x30) && (code <= 0x39))
				code -= 0x30;
			else if((code >= 0x41) && (code <= 0x5A))
				code -= 0x41 - 0x0A;
			else if((code >= 0x61) && (code <= 0x7A))
				code -= 0x61 - 0x0A;
			else
				throw new NumberFormatException();
			if(code >= base)
				throw new NumberFormatException();
			// Negating each digit lets Integer.MIN_VALUE parse without overflow, since its
			// magnitude has no positive int counterpart.
			if(isNegative)
				code = -code;
			int combined = base * result + code;
			if(result != combined / base)
				throw new NumberFormatException();
			result = combined;
			success = true;
		}

		if(!success)
			throw new NumberFormatException();
		return result;
	}

	/**
	 * Takes the same steps and throws the same exceptions as parseRadixLower, so both return equal
	 * results for equal arguments.
	 */
	static int parseRadixUpper(CharSequence input, int base, boolean isSigned) {
		if((base < 0x02) || (base > 0x24))
			throw new IllegalArgumentException("" + base);
		int length = input.length();
		boolean success = false;
		boolean isNegative = false;
		int result = 0;
		for(int index = 0; index < length; ++index) {
			int code = input.charAt(index);
			if((index == 0) && (45 == code)) {
				isNegative = true;
				continue;
			}
			else if((index == 0) && (43 == code) && (isSigned))
				continue;
			if((code >= 0x30) && (code <= 0x39))
				code -= 0x30;
			else if((code >= 0x41) && (code <= 0x5A))
				code -= 0x41 - 0x0A;
			else if((code >= 0x61) && (code <= 0x7A))
				code -= 0x61 - 0x0A;
			else
				throw new NumberFormatException();
			if(code >= base)
				throw new NumberFormatException();
			if(isNegative)
				code = -code;
			int adjustment = base * result + code;
			if(result != adjustment / base)
				throw new NumberFormatException();
			result = adjustment;
			success = true;
		}

		if(!success)
			throw new NumberFormatException();
		return result;
	}

	/**
	 * Applies the same raw-char fold as hashSequence.
	 */
	public static int stringHash(CharSequence input) {
		int length = input.length();
		int result = 0;
		for(int index = 0; index < length; ++index) {
			char code = input.charAt(index);
			result = code + ((result << 5) - result);
		}

		return result;
	}

	public static int parseDecimal(CharSequence input) {
		return OfferUnitPriceComparator.parseRadixInt(input, 0x0A, true, -269331071);
	}

	public static boolean isDecimalDigit(char input) {
		return (input >= 0x30) && (input <= 0x39);
	}

	/**
	 * Gives the same answers as isDecimalInt: a sign is allowed only at index 0, only decimal
	 * digits count, and the result is false on overflow or when no digit is seen.
	 */
	public static boolean isDecimalIntLenient(CharSequence input) {
		int length = input.length();
		boolean success = false;
		boolean isNegative = false;
		int result = 0;
		for(int index = 0; index < length; ++index) {
			int code = input.charAt(index);
			if((index == 0) && (45 == code)) {
				isNegative = true;
				continue;
			}
			else if((index == 0) && (43 == code))
				continue;
			if((code >= 0x30) && (code <= 0x39))
				code -= 0x30;
			else if((code >= 0x41) && (code <= 0x5A))
				code -= 0x41 - 0x0A;
			else if((code >= 0x61) && (code <= 0x7A))
				code -= 0x61 - 0x0A;
			else
				return false;
			if(code >= 0x0A)
				return false;
			if(isNegative)
				code = -code;
			int combined = result * 0x0A + code;
			if(result != combined / 0x0A)
				return false;
			result = combined;
			success = true;
		}

		return success;
	}

	public static boolean isAlphanumeric(char input) {
		return ((input >= 0x30) && (input <= 0x39)) || ((input >= 0x41) && (input <= 0x5A)) || ((input >= 0x61) && (input <= 0x7A));
	}

	public static boolean isWordChar(char input) {
		return ((input >= 0x30) && (input <= 0x39)) || ((input >= 0x41) && (input <= 0x5A)) || ((input >= 0x61) && (input <= 0x7A));
	}

	public static boolean isAsciiLetter(char input) {
		return ((input >= 0x41) && (input <= 0x5A)) || ((input >= 0x61) && (input <= 0x7A));
	}

	/**
	 * Returns true for printable ASCII 0x20-0x7E, for 0xA0-0xFF, and for five further code points
	 * above 0xFF; the control ranges 0x00-0x1F and 0x7F-0x9F give false.
	 */
	public static boolean isPrintableChar(char input) {
		if((input >= 0x20) && (input <= 0x7E))
			return true;
		if((input >= '\u00a0') && (input <= '\u00ff'))
			return true;
		return (input == '\u20ac') || (input == '\u0152') || ('\u2014' == input) || ('\u0153' == input) || (input == '\u0178');
	}

	public static boolean isDigit(char input) {
		return (input >= 0x30) && (input <= 0x39);
	}

	/**
	 * Applies the same test as isPrintableChar.
	 */
	public static boolean isPrintableLatin(char input) {
		if((input >= 0x20) && (input <= 0x7E))
			return true;
		if((input >= '\u00a0') && (input <= '\u00ff'))
			return true;
		return (input == '\u20ac') || (input == '\u0152') || ('\u2014' == input) || ('\u0153' == input) || (input == '\u0178');
	}

	/**
	 * Applies the same test as isPrintableChar.
	 */
	public static boolean isPrintableControl(char input) {
		if((input >= 0x20) && (input <= 0x7E))
			return true;
		if((input >= '\u00a0') && (input <= '\u00ff'))
			return true;
		return (input == '\u20ac') || (input == '\u0152') || ('\u2014' == input) || ('\u0153' == input) || (input == '\u0178');
	}

	/**
	 * Applies the same test as isPrintableChar.
	 */
	public static boolean isPrintableExtended(char input) {
		if((input >= 0x20) && (input <= 0x7E))
			return true;
		if((input >= '\u00a0') && (input <= '\u00ff'))
			return true;
		return (input == '\u20ac') || (input == '\u0152') || ('\u2014' == input) || ('\u0153' == input) || (input == '\u0178');
	}

	// state: 0 = after a letter, 1 = after other text, 2 = start of a sentence
	public static String toTitleCaseWords(String input) {
		int length = input.length();
		char[] buffer = new char[length];
		int state = 2;
		for(int index = 0; index < length; ++index) {
			char code = input.charAt(index);
			// In state 0 the character is lowercased. At a sentence start, or for any uppercase
			// character, it goes to CharTools.toTitleCase instead. A lowercase or non-letter
			// character in state 1 passes through unchanged.
			if(state == 0)
				code = Character.toLowerCase(code);
			else if((2 == state || Character.isUpperCase(code)))
				code = CharTools.toTitleCase(code, (byte)0x4C);
			// The new state comes from the converted character. A space in state 2 leaves the
			// state unchanged, so after "end.  " the next letter still counts as a sentence start.
			// Any other non-letter, and a space after a letter, moves to state 1.
			if(Character.isLetter(code))
				state = 0;
			else if(code == '.' || code == '?' || '!' == code)
				state = 2;
			else if(!Character.isSpaceChar(code) || (2 != state))
				state = 1;
			buffer[index] = code;
		}

		return new String(buffer);
	}

	/**
	 * Runs the same state machine as toTitleCaseWords; only the byte passed to
	 * CharTools.toTitleCase differs.
	 */
	public static String toSentenceCase(String input) {
		int length = input.length();
		char[] buffer = new char[length];
		int state = 2;
		for(int index = 0; index < length; ++index) {
			char code = input.charAt(index);
			if(state == 0)
				code = Character.toLowerCase(code);
			else if((2 == state) || (Character.isUpperCase(code)))
				code = CharTools.toTitleCase(code, (byte)0x5C);
			if(Character.isLetter(code))
				state = 0;
			else if(code == '.' || code == '?' || '!' == code)
				state = 2;
			else if((!Character.isSpaceChar(code)) || (2 != state))
				state = 1;
			buffer[index] = code;
		}

		return new String(buffer);
	}

	public static boolean isAsciiAlpha(char input) {
		return ((input >= 0x41) && (input <= 0x5A)) || ((input >= 0x61) && (input <= 0x7A));
	}

	/**
	 * A length of zero gives an empty string; a negative length makes the array allocation throw
	 * NegativeArraySizeException.
	 */
	public static String fillChars(char input, int length) {
		char[] buffer = new char[length];
		for(int index = 0; index < length; ++index)
			buffer[index] = input;
		return new String(buffer);
	}

	/**
	 * Produces the same result as fillChars for the same arguments.
	 */
	public static String repeatChar(char input, int length) {
		char[] buffer = new char[length];
		for(int index = 0; index < length; ++index)
			buffer[index] = input;
		return new String(buffer);
	}

	public static int signum(int input) {
		return input > 0 ? 0x01 : input < 0 ? -0x01 : 0;
	}
}
