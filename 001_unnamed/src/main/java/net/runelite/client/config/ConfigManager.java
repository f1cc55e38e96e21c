package net.runelite.client.config;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

import javax.inject.Singleton;

import lombok.extern.slf4j.Slf4j;
import net.runelite.client.rs.DataPaths;

/**
 * Settings as group.key=value lines in data/settings.properties, saved on every change; those of a
 * profile other than the default one in data/settings-PROFILE.properties.
 */
@Slf4j
@Singleton
public class ConfigManager
{
	private final Path defaultFile;
	private Path file;
	private final Properties properties = new Properties();

	public ConfigManager()
	{
		this(DataPaths.resolve("settings.properties"));
	}

	ConfigManager(Path file)
	{
		this.defaultFile = file;
		this.file = file;
		load();
	}

	/**
	 * Reads and writes the profile's settings from now on; null stands for the default profile.
	 */
	public synchronized void useProfile(String profile)
	{
		file = profile == null ? defaultFile : defaultFile.resolveSibling("settings-" + profile + ".properties");
		properties.clear();
		load();
	}

	private void load()
	{
		if (Files.isRegularFile(file))
		{
			try (Reader in = Files.newBufferedReader(file))
			{
				properties.load(in);
			}
			catch (IOException e)
			{
				log.warn("Unable to load settings from {}", file, e);
			}
		}
	}

	public String getConfiguration(String groupName, String key)
	{
		return properties.getProperty(groupName + "." + key);
	}

	public synchronized void setConfiguration(String groupName, String key, String value)
	{
		properties.setProperty(groupName + "." + key, value);
		try
		{
			Files.createDirectories(file.toAbsolutePath().getParent());
			try (Writer out = Files.newBufferedWriter(file))
			{
				properties.store(out, null);
			}
		}
		catch (IOException e)
		{
			log.warn("Unable to save settings to {}", file, e);
		}
	}

	/**
	 * Every group that holds a setting, sorted.
	 */
	public List<String> getGroups()
	{
		TreeSet<String> groups = new TreeSet<>();
		for (String name : properties.stringPropertyNames())
		{
			int dot = name.indexOf('.');
			if (dot > 0)
			{
				groups.add(name.substring(0, dot));
			}
		}
		return new ArrayList<>(groups);
	}

	/**
	 * The group's settings, sorted by key.
	 */
	public List<ConfigItemDescriptor> getConfigItems(String groupName)
	{
		TreeSet<String> keys = new TreeSet<>();
		String prefix = groupName + ".";
		for (String name : properties.stringPropertyNames())
		{
			if (name.startsWith(prefix))
			{
				keys.add(name.substring(prefix.length()));
			}
		}
		List<ConfigItemDescriptor> items = new ArrayList<>();
		for (String key : keys)
		{
			items.add(new ConfigItemDescriptor(groupName, key));
		}
		return items;
	}
}
