package unnamed;

import java.util.HashMap;

/**
 * Text settings of a type 12 (text input) component, kept in its ScriptFrame and set by script
 * opcodes: the text offset, and a character with the value it stands for. The statics are the
 * widget-drag counters: dragCounter restarts at 0 when a drag begins, and dragState (stored
 * scaled, read as dragState * 1959084887) is 0 while no drag is under way.
 * <p>
 * Script opcode 1148 sets an int pair and 1149 a (char, int) pair; the getters 1633/1634 (and
 * 2633/2634 for an explicit component) take one int or one char and give back the int set for
 * it, 0 for one never set. So every pair set is kept by its first value.
 */
public class TextWidgetHandler
{
	static int dragCounter;
	static int dragState;

	int offsetX;
	int offsetY;
	char glyph;
	int glyphValue;
	/** The pairs opcode 1148 set, by their first value. */
	final HashMap<Integer, Integer> offsets = new HashMap<>();
	/** The pairs opcode 1149 set, by their character. */
	final HashMap<Character, Integer> glyphs = new HashMap<>();

	TextWidgetHandler()
	{
	}

	public void setOffsetXY(int x, int y, int guard)
	{
		this.offsetX = x;
		this.offsetY = y;
		this.offsets.put(x, y);
	}

	public void setGlyph(char glyph, int value, int guard)
	{
		this.glyph = glyph;
		this.glyphValue = value;
		this.glyphs.put(glyph, value);
	}

	/**
	 * Script opcodes 1633/2633: the int opcode 1148 set for key, 0 when none was. The guard is
	 * not used.
	 */
	public int getOffset(int key, int guard)
	{
		Integer value = this.offsets.get(key);
		return value != null ? value : 0;
	}

	/**
	 * Script opcodes 1634/2634: the int opcode 1149 set for the character c, 0 when none was.
	 * The guard is not used.
	 */
	public int getGlyphValue(char c, int guard)
	{
		Integer value = this.glyphs.get(c);
		return value != null ? value : 0;
	}
}
