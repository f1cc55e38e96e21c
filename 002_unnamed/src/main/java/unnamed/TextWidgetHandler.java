package unnamed;

/**
 * Text settings of a type 12 (text input) component, kept in its ScriptFrame and set by script
 * opcodes: the text offset, and a character with the value it stands for. The statics are the
 * widget-drag counters: dragCounter restarts at 0 when a drag begins, and dragState (stored
 * scaled, read as dragState * 1959084887) is 0 while no drag is under way.
 */
public class TextWidgetHandler
{
	static int dragCounter;
	static int dragState;

	int offsetX;
	int offsetY;
	char glyph;
	int glyphValue;

	TextWidgetHandler()
	{
	}

	public void setOffsetXY(int x, int y, int guard)
	{
		this.offsetX = x;
		this.offsetY = y;
	}

	public void setGlyph(char glyph, int value, int guard)
	{
		this.glyph = glyph;
		this.glyphValue = value;
	}
}
