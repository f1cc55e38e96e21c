package net.runelite.client.rs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import lombok.extern.slf4j.Slf4j;
import net.runelite.mp.ApexAndroidConfig;

/**
 * Fetches the jav_config that ApexAndroidConfig names, trying the backup address if the primary
 * fails. The system property jav_config.url, when set, stands for both addresses.
 */
@Slf4j
class ReasonClientConfigLoader
{
	RSConfig fetch() throws IOException
	{
		String url = System.getProperty("jav_config.url", ApexAndroidConfig.JAV_CONFIG_URL);
		try
		{
			return fetch(url);
		}
		catch (IOException e)
		{
			log.warn("Unable to fetch jav_config from {}, trying backup", url, e);
			return fetch(System.getProperty("jav_config.url", ApexAndroidConfig.JAV_CONFIG_BACKUP_URL));
		}
	}

	private RSConfig fetch(String url) throws IOException
	{
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)))
		{
			return parse(in);
		}
	}

	static RSConfig parse(BufferedReader in) throws IOException
	{
		RSConfig config = new RSConfig();
		String line;
		while ((line = in.readLine()) != null)
		{
			int idx = line.indexOf('=');
			if (idx == -1)
			{
				continue;
			}
			String key = line.substring(0, idx);
			String value = line.substring(idx + 1);
			if (key.equals("param"))
			{
				// param=<name>=<value>
				int idx2 = value.indexOf('=');
				if (idx2 != -1)
				{
					config.getAppletProperties().put(value.substring(0, idx2), value.substring(idx2 + 1));
				}
			}
			else if (!key.equals("msg"))
			{
				config.getClassLoaderProperties().put(key, value);
			}
		}
		return config;
	}
}
