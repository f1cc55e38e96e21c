package unnamed;

/**
 * A hue / saturation / lightness tint laid over everything a world entity's scene draws, with the
 * amount (0 to 127) it is blended in by; the same four bytes an actor's recolour update carries.
 * animate switches the tint on, reset switches it off again.
 */
public class ColourOverride
{
	public boolean active;
	public byte hue;
	public byte saturation;
	public byte lightness;
	public byte amount;

	public void animate(byte hue, byte saturation, byte lightness, byte amount)
	{
		this.hue = hue;
		this.saturation = saturation;
		this.lightness = lightness;
		this.amount = amount;
		this.active = true;
	}

	public void reset()
	{
		this.active = false;
		this.hue = 0;
		this.saturation = 0;
		this.lightness = 0;
		this.amount = 0;
	}
}
