package unnamed;

/**
 * The four recolour bytes of an actor (CodecState.bounds): hue, saturation, lightness and amount,
 * applied between the start and end cycles kept beside it (CodecState.boundsMin and boundsMax,
 * written with the multipliers HslColor uses for the NPC recolour's start and end cycles,
 * NpcActor.dstX and dstY). PlayerList's world-entity updates copy the four bytes of the update
 * into it in the order the NPC update reads them into NpcActor.recolorHue, recolorSaturation,
 * recolorLightness and recolorAmount.
 */
public class ActorRecolor
{
	public byte hue;
	public byte saturation;
	public byte lightness;
	public byte amount;

	public void set(byte hue, byte saturation, byte lightness, byte amount)
	{
		this.hue = hue;
		this.saturation = saturation;
		this.lightness = lightness;
		this.amount = amount;
	}

	/** Same as set; PlayerList's alternate bounds copy calls this form. */
	public void setAlt(byte hue, byte saturation, byte lightness, byte amount)
	{
		this.set(hue, saturation, lightness, amount);
	}
}
