package unnamed;

/**
 * One NPC's replacement model set sent in an NPC update (HslColor.readPlayerUpdates, the 512 and
 * 8192 blocks; ClientPacket's override blocks): a key taken from a shared counter, the models,
 * the recolour and retexture values (each optional, null when not sent, sized from the NPC
 * definition's recolors and retextures), and the flag the 001 update sends after them.
 * NpcActor keeps one as its primary override and one as its chathead override, which the widget
 * model code receives (AccountRecord).
 */
public class ModelOverrides
{
	final long key;
	final int[] models;
	final short[] recolors;
	final short[] retextures;
	final boolean flag;

	public ModelOverrides(long key, int[] models, short[] recolors, short[] retextures, boolean flag)
	{
		this.key = key;
		this.models = models;
		this.recolors = recolors;
		this.retextures = retextures;
		this.flag = flag;
	}

	public ModelOverrides(long key, int[] models, short[] recolors, short[] retextures)
	{
		this(key, models, recolors, retextures, false);
	}
}
