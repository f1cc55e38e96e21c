package unnamed;

/**
 * A player's appearance: what is worn in each body slot, the five body colours, the gender, the
 * pronoun mode and the NPC the player is drawn as (-1 for none). The same class holds the
 * appearance being designed (client.options, client.playerComposition, client.playerAppearance,
 * client.recordState) and the one a widget shows (CacheStore.slot). Encoded fields keep their
 * callers' multipliers: the 001 code reads the gender as flag (times 557987011) and the 002 code
 * as gender (times -1359876681); both are written together. mode is read times -2143866431.
 */
public class PlayerComposition
{
	public int[] equipment;
	public Object[] customisations;
	public int[] bodyColors;
	public int flag;
	public int gender;
	public int mode;
	public int npcTransformId = -1;

	/**
	 * Sets the whole appearance. A null equipment array means nothing is worn; customisations is
	 * kept as given (the tree only passes null).
	 */
	public static void setup(PlayerComposition composition, int[] equipment, Object[] customisations, int[] bodyColors, int gender, int npcTransformId, byte guard)
	{
		composition.equipment = equipment != null ? equipment : new int[12];
		composition.customisations = customisations;
		composition.bodyColors = bodyColors;
		composition.setGender(gender);
		composition.npcTransformId = npcTransformId;
	}

	private void setGender(int gender)
	{
		this.flag = gender * 1109597163;
		this.gender = gender * 1135706119;
	}

	/** Design opcodes 324 and 325: the gender being designed (0 or 1). */
	public void setMode(int gender, byte guard)
	{
		this.setGender(gender);
	}

	/** The 002 form of setMode. */
	public void setStyle(int gender, int guard)
	{
		this.setGender(gender);
	}
}
