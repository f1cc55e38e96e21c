package net.runelite.client.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Settings survive a restart, and are listed by group and key.
 */
public class ConfigManagerTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void settingsAreSavedAndListedByGroup()
	{
		Path file = folder.getRoot().toPath().resolve("data").resolve("settings.properties");
		ConfigManager first = new ConfigManager(file);
		first.setConfiguration("apexhotkeys", "slot1Command", "home");
		first.setConfiguration("apexhotkeys", "slot1Label", "HOME");
		first.setConfiguration("notes", "notesData", "hello");

		ConfigManager second = new ConfigManager(file);
		assertEquals("home", second.getConfiguration("apexhotkeys", "slot1Command"));
		assertNull(second.getConfiguration("apexhotkeys", "slot2Command"));
		assertEquals(Arrays.asList("apexhotkeys", "notes"), second.getGroups());
		List<String> keys = second.getConfigItems("apexhotkeys").stream()
			.map(ConfigItemDescriptor::getKeyName)
			.collect(Collectors.toList());
		assertEquals(Arrays.asList("slot1Command", "slot1Label"), keys);
	}
}
