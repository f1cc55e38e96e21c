package unnamed;

import java.util.function.Consumer;

/**
 * The menu entry of the last click, copied from the client's panel snapshot so that a click can
 * be matched and rebuilt later: its two parameters, action, identifier, extra value, world id,
 * option (label) and target (text). The ints are kept encoded; the getters return them decoded.
 */
public class PanelState
{
	int firstParam;
	int secondParam;
	int action;
	int identifier;
	int extra;
	int worldId;
	String label;
	String text;
	boolean enabled;
	/**
	 * The copied entry's callback (its MenuItem's), given back to the entry when
	 * MenuAction.processMenuClick rebuilds it.
	 */
	Consumer listener;

	public int getFirstParam()
	{
		return this.firstParam * -72210831;
	}

	public int getSecondParam()
	{
		return this.secondParam * 1118476265;
	}

	public int getAction()
	{
		return this.action * -550876181;
	}

	public int getIdentifier()
	{
		return this.identifier * 1920339353;
	}

	public int getExtra()
	{
		return this.extra * 1589067211;
	}

	public int getWorldId()
	{
		return this.worldId * 1147961811;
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
