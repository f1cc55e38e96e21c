package unnamed;

import net.runelite.rs.api.RSFloorOverlayDefinition;

/**
 * Floor overlay definition, read from group 4 of the config archive and kept in cache (both set
 * up by the boot sequence and ColorUtils). Opcode 1 is the primary colour (a 24-bit RGB), 2 the
 * texture id, 5 turns occlusion off, 7 the secondary colour, 8 carries nothing and 9 one byte that
 * is not kept; 0 ends the list. postDecode turns the secondary colour (when there is one) and the
 * primary colour into hue, saturation and lightness levels of 0 to 255.
 * Fields are kept encoded as their readers expect: secondaryRgb read times -788139287, textureId
 * times -324883547, rgbColor times 1932156485, hue times 2059431479, saturation times 1087787593,
 * lightness times -1590005757, secondaryHue times -594146849, secondarySaturation times 92274617
 * and secondaryLightness times -1733464847.
 */
public class GzHandler implements RSFloorOverlayDefinition
{
	static Archive archive;
	static LruCache cache = new LruCache(64);

	int rgbColor = 0;
	int textureId = -26231853;
	boolean occlude = true;
	int secondaryRgb = -531629401;
	int hue;
	int saturation;
	int lightness;
	int secondaryHue;
	int secondarySaturation;
	int secondaryLightness;

	GzHandler()
	{
	}

	/**
	 * Reads opcodes until 0. The id and the guard are not used.
	 */
	void decode(Buffer2 buffer, int id, int guard)
	{
		while (true)
		{
			int opcode = buffer.readUnsignedByte(953878016);
			if (opcode == 0)
			{
				return;
			}
			if (opcode == 1)
			{
				this.rgbColor = buffer.readMedium(-1036930056) * -1493367667;
			}
			else if (opcode == 2)
			{
				this.textureId = buffer.readUnsignedByte(953878016) * 26231853;
			}
			else if (opcode == 5)
			{
				this.occlude = false;
			}
			else if (opcode == 7)
			{
				this.secondaryRgb = buffer.readMedium(-1036930056) * 531629401;
			}
			else if (opcode == 9)
			{
				buffer.readUnsignedByte(953878016);
			}
		}
	}

	/**
	 * The secondary colour is converted first and its levels copied to the secondary fields; the
	 * primary colour's levels then stay in hue, saturation and lightness. The guard is not used.
	 */
	void postDecode(byte guard)
	{
		if (this.secondaryRgb * -788139287 != -1)
		{
			this.setHsl(this.secondaryRgb * -788139287);
			this.secondaryHue = this.hue * 2059431479 * 461435423;
			this.secondarySaturation = this.saturation * 1087787593 * -547858807;
			this.secondaryLightness = this.lightness * -1590005757 * -1287125999;
		}
		this.setHsl(this.rgbColor * 1932156485);
	}

	/**
	 * Channels are divided by 256, so full intensity is 255/256. Hue is not clamped; saturation
	 * and lightness are clamped to 0..255.
	 */
	void setHsl(int rgb)
	{
		double red = (rgb >> 16 & 0xFF) / 256.0D;
		double green = (rgb >> 8 & 0xFF) / 256.0D;
		double blue = (rgb & 0xFF) / 256.0D;
		double min = Math.min(Math.min(red, green), blue);
		double max = Math.max(Math.max(red, green), blue);
		double lightnessValue = (min + max) / 2.0D;
		double hueValue = 0.0D;
		double saturationValue = 0.0D;
		if (max != min)
		{
			if (lightnessValue < 0.5D)
			{
				saturationValue = (max - min) / (min + max);
			}
			else
			{
				saturationValue = (max - min) / (2.0D - max - min);
			}
			if (red == max)
			{
				hueValue = (green - blue) / (max - min);
			}
			else if (green == max)
			{
				hueValue = (blue - red) / (max - min) + 2.0D;
			}
			else
			{
				hueValue = (red - green) / (max - min) + 4.0D;
			}
		}
		this.hue = (int) (256.0D * (hueValue / 6.0D)) * -664754297;
		int saturationLevel = Math.max(0, Math.min(255, (int) (saturationValue * 256.0D)));
		this.saturation = saturationLevel * 653934585;
		int lightnessLevel = Math.max(0, Math.min(255, (int) (lightnessValue * 256.0D)));
		this.lightness = lightnessLevel * -309871957;
	}

	@Override
	public int getTexture()
	{
		return this.textureId * -324883547;
	}

	@Override
	public int getPrimaryRgb()
	{
		return this.rgbColor * 1932156485;
	}
}
