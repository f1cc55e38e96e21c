package net.runelite.client;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.function.Supplier;

import lombok.extern.slf4j.Slf4j;
import net.runelite.client.rs.DataPaths;

/**
 * Local overrides of the applet parameters, read once from data/runtime.properties; without the
 * file there are none.
 */
@Slf4j
public class RuntimeConfigLoader implements Supplier<Map<String, String>>
{
	private Map<String, String> config;

	@Override
	public synchronized Map<String, String> get()
	{
		if (config == null)
		{
			config = new HashMap<>();
			Path file = DataPaths.resolve("runtime.properties");
			if (Files.isRegularFile(file))
			{
				Properties properties = new Properties();
				try (Reader in = Files.newBufferedReader(file))
				{
					properties.load(in);
				}
				catch (IOException e)
				{
					log.warn("Unable to read {}", file, e);
				}
				for (String key : properties.stringPropertyNames())
				{
					config.put(key, properties.getProperty(key));
				}
			}
		}
		return config;
	}
}
