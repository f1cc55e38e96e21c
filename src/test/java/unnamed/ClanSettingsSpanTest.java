package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClanSettingsSpanTest
{
	@Test
	public void decodedSpanIsAppliedToSettings()
	{
		ConfigEntry span = new ConfigEntry(new OwnerNode());
		span.decode(new ByteStream(new byte[] {0x01, 0x2c, 1}), 0);
		ByteSink settings = new ByteSink();
		span.writeSettings(settings, 0);
		assertEquals(300, settings.value);
		assertTrue(settings.enabled);
	}

	@Test
	public void entryMarker255KeepsNoKeyAndOtherBytesStartTheKey()
	{
		ByteSink settings = new ByteSink();
		ModelKeyDefinition noKey = new ModelKeyDefinition(new OwnerNode());
		noKey.decode(new ByteStream(new byte[] {(byte) 255, 0, 0x00, 0x07}), 0);
		noKey.writeSettings(settings, 0);
		ModelKeyDefinition withKey = new ModelKeyDefinition(new OwnerNode());
		withKey.decode(new ByteStream(new byte[] {0, 0, 0, 0, 0, 0, 0x01, 0x02, 0, 0x00, 0x09}), 0);
		withKey.writeSettings(settings, 0);

		assertEquals(2, settings.entries.size());
		assertEquals(-1L, settings.entries.get(0).key);
		assertNull(settings.entries.get(0).name);
		assertEquals(7, settings.entries.get(0).value);
		assertEquals(0x0102L, settings.entries.get(1).key);
		assertEquals(9, settings.entries.get(1).value);
	}
}
