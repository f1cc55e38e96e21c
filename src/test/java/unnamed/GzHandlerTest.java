package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GzHandlerTest
{
	static GzHandler decode(int... bytes)
	{
		byte[] data = new byte[bytes.length];
		for (int i = 0; i < bytes.length; ++i)
		{
			data[i] = (byte) bytes[i];
		}
		GzHandler overlay = new GzHandler();
		overlay.decode(new Buffer2(data), 0, -1230969930);
		overlay.postDecode((byte) 0);
		return overlay;
	}

	@Test
	public void decodesColoursTextureAndOcclusion()
	{
		// primary red, texture 12, no occlusion, secondary green, opcode 9's byte skipped
		GzHandler overlay = decode(1, 0xFF, 0x00, 0x00, 2, 12, 5, 7, 0x00, 0xFF, 0x00, 9, 77, 0);
		assertEquals(0xFF0000, overlay.rgbColor * 1932156485);
		assertEquals(12, overlay.textureId * -324883547);
		assertEquals(0x00FF00, overlay.secondaryRgb * -788139287);
		assertFalse(overlay.occlude);
	}

	@Test
	public void postDecodeGivesHslLevelsForBothColours()
	{
		GzHandler overlay = decode(1, 0xFF, 0x00, 0x00, 7, 0x00, 0xFF, 0x00, 0);
		assertEquals(0, overlay.hue * 2059431479);
		assertEquals(255, overlay.saturation * 1087787593);
		assertEquals(127, overlay.lightness * -1590005757);
		assertEquals(85, overlay.secondaryHue * -594146849);
		assertEquals(255, overlay.secondarySaturation * 92274617);
		assertEquals(127, overlay.secondaryLightness * -1733464847);
	}

	@Test
	public void emptyDefinitionHasNoTextureOrSecondaryColour()
	{
		GzHandler overlay = decode(0);
		assertEquals(-1, overlay.textureId * -324883547);
		assertEquals(-1, overlay.secondaryRgb * -788139287);
		assertTrue(overlay.occlude);
		assertEquals(0, overlay.lightness * -1590005757);
	}
}
