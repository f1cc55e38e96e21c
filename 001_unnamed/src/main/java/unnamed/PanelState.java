package unnamed;

import java.util.function.Consumer;

/**
 * The menu entry of the last click, copied from the client's panel snapshot so that a click can
 * be matched and rebuilt later: its two parameters (top, width), action (count), identifier
 * (depth), extra value (height), world id (right), option (label) and target (text). The ints are
 * kept encoded; the getters return them decoded.
 */
public class PanelState
{
	int top;
	int width;
	int count;
	int depth;
	int height;
	int right;
	String label;
	String text;
	boolean enabled;
	/**
	 * The copied entry's callback (its MenuItem's), given back to the entry when
	 * MenuAction.processMenuClick rebuilds it.
	 */
	Consumer listener;

	public int getTop()
	{
		return this.top * -72210831;
	}

	public int getWidth()
	{
		return this.width * 1118476265;
	}

	public int getCount()
	{
		return this.count * -550876181;
	}

	public int getDepth()
	{
		return this.depth * 1920339353;
	}

	public int getHeight()
	{
		return this.height * 1589067211;
	}

	public int getRight()
	{
		return this.right * 1147961811;
	}

	public String getLabel()
	{
		return this.label;
	}

	public String getText()
	{
		return this.text;
	}
}
