package net.runelite.client.config;

/**
 * One setting of a config group, as the config panel shows it.
 */
public final class ConfigItemDescriptor
{
	private final String group;
	private final String keyName;

	public ConfigItemDescriptor(String group, String keyName)
	{
		this.group = group;
		this.keyName = keyName;
	}

	public String getGroup()
	{
		return group;
	}

	public String getKeyName()
	{
		return keyName;
	}
}
