package unnamed;

import java.util.HashMap;

/**
 * The offset data of a text-input component (type 12), kept beside its text editor and input
 * style (StatOps); the part-2 twin is TextWidgetHandler, the context of a ScriptFrame. Script
 * opcodes 1148/1149 set its pairs and 1633/1634 and 2633/2634 read them back through
 * CacheStore.getOffset, as the twin does. It also keeps a table of cells, set one at a time by
 * ObjectDefinition.setCell, and a table of values, read by LoginState.getIndexedValue.
 * Also holds two statics the program keeps on this class: an archive store that
 * UrlResource.clearCaches empties, and the model Cp1252Codec places in the scene.
 */
public class ClientOffset
{
	static ArchiveStore store;
	static Model2 model;

	int[] cells;
	int[] values;
	/** The int pairs script opcode 1148 set, by their first value. */
	final HashMap<Integer, Integer> offsets = new HashMap<>();
	/** The (char, int) pairs script opcode 1149 set, by their character. */
	final HashMap<Character, Integer> glyphs = new HashMap<>();

	/** Script opcode 1148: keeps value for key (TextWidgetHandler.setOffsetXY in part 002). */
	public void setOffset(int key, int value, int guard)
	{
		this.offsets.put(key, value);
	}

	/** Script opcode 1149: keeps value for the character c (TextWidgetHandler.setGlyph). */
	public void setGlyph(char c, int value, int guard)
	{
		this.glyphs.put(c, value);
	}

	/**
	 * Script opcodes 1633/2633: the int opcode 1148 set for key, 0 when none was
	 * (TextWidgetHandler.getOffset). The guard is not used.
	 */
	public int apply(int key, int guard)
	{
		Integer value = this.offsets.get(key);
		return value != null ? value : 0;
	}

	/**
	 * Script opcodes 1634/2634: the int opcode 1149 set for the character c, 0 when none was
	 * (TextWidgetHandler.getGlyphValue). The guard is not used.
	 */
	public int applyChar(char c, int guard)
	{
		Integer value = this.glyphs.get(c);
		return value != null ? value : 0;
	}

	/**
	 * Whether index lies inside the values table; LoginState.getIndexedValue reads every index
	 * outside it as 0. The guard is not used.
	 */
	public boolean contains(int index, int guard)
	{
		return this.values != null && index >= 0 && index < this.values.length;
	}
}
