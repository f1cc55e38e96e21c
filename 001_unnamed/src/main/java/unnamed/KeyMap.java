package unnamed;

/**
 * Translates AWT key codes (KeyEvent.getKeyCode values) to the game's key numbers; -1 means the
 * key is not used. The rows follow the keyboard: the digit row from 16 ('1' to '0', then '-' 26,
 * '=' 27, '`' 28), the Q row from 32 ('[' 42, ']' 43), the A row from 48 (';' 57, quote 58, '#'
 * 59) and the Z row from 64 (',' 71, '.' 72, '/' 73, backslash 74). F1 to F12 are 1 to 12 and
 * Escape 13; Tab, Shift, Control, Space, Enter, Backspace and Alt are 80 to 86; the arrows left,
 * right, up and down are 96 to 99; Insert, Delete, Home, End, Page Up and Page Down are 100 to
 * 105. GameShell.mapKeys adds the punctuation keys, whose raw codes differ between JVMs.
 */
public class KeyMap
{
	public static final int[] keyCodes = new int[521];

	/**
	 * The client build, kept encoded (written times -1315293519, read times 2142261841).
	 */
	static int buildKey;

	/**
	 * Language id put into website addresses (0 is English).
	 */
	static int languageId;

	/**
	 * The language in use; English until something sets another, as languageId starts at 0.
	 */
	static CollationMode current = CollationMode.DEFAULT_MODE;

	static
	{
		java.util.Arrays.fill(keyCodes, -1);
		String digits = "1234567890";
		for (int i = 0; i < digits.length(); i++)
		{
			keyCodes[digits.charAt(i)] = 16 + i;
		}
		String[] rows = {"QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"};
		for (int row = 0; row < rows.length; row++)
		{
			for (int i = 0; i < rows[row].length(); i++)
			{
				keyCodes[rows[row].charAt(i)] = 32 + row * 16 + i;
			}
		}
		for (int f = 0; f < 12; f++)
		{
			keyCodes[112 + f] = 1 + f; // F1 to F12
		}
		keyCodes[27] = 13; // Escape
		keyCodes[9] = 80; // Tab
		keyCodes[16] = 81; // Shift
		keyCodes[17] = 82; // Control
		keyCodes[32] = 83; // Space
		keyCodes[10] = 84; // Enter
		keyCodes[8] = 85; // Backspace
		keyCodes[18] = 86; // Alt
		keyCodes[37] = 96; // Left
		keyCodes[39] = 97; // Right
		keyCodes[38] = 98; // Up
		keyCodes[40] = 99; // Down
		keyCodes[155] = 100; // Insert
		keyCodes[127] = 101; // Delete
		keyCodes[36] = 102; // Home
		keyCodes[35] = 103; // End
		keyCodes[33] = 104; // Page Up
		keyCodes[34] = 105; // Page Down
	}
}
