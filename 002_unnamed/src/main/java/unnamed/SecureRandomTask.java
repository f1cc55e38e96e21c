package unnamed;

import java.security.SecureRandom;
import java.util.concurrent.Callable;

/**
 * Builds and seeds a SecureRandom off the main thread (SecureRandomLoader runs it).
 */
public class SecureRandomTask implements Callable<SecureRandom>
{
	@Override
	public SecureRandom call()
	{
		SecureRandom random = new SecureRandom();
		// The first draw forces the seeding, so it is paid for here and not by the caller.
		random.nextInt();
		return random;
	}

	/**
	 * Hue, saturation and lightness, each 0 to 1, to 0xRRGGBB.
	 */
	static int hslToRgb(float hue, float saturation, float lightness)
	{
		float q = lightness < 0.5F ? lightness * (1.0F + saturation) : lightness + saturation - lightness * saturation;
		float p = 2.0F * lightness - q;
		int r = channel(p, q, hue + 1.0F / 3.0F);
		int g = channel(p, q, hue);
		int b = channel(p, q, hue - 1.0F / 3.0F);
		return r << 16 | g << 8 | b;
	}

	private static int channel(float p, float q, float t)
	{
		if (t < 0.0F)
		{
			t += 1.0F;
		}
		if (t > 1.0F)
		{
			t -= 1.0F;
		}
		float v;
		if (t < 1.0F / 6.0F)
		{
			v = p + (q - p) * 6.0F * t;
		}
		else if (t < 0.5F)
		{
			v = q;
		}
		else if (t < 2.0F / 3.0F)
		{
			v = p + (q - p) * (2.0F / 3.0F - t) * 6.0F;
		}
		else
		{
			v = p;
		}
		return Math.min(255, Math.max(0, (int) (v * 256.0F)));
	}
}
