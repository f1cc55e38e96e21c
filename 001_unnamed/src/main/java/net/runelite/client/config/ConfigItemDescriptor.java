package net.runelite.client.config;

import lombok.Value;

/**
 * One setting of a config group, as the config panel shows it.
 */
@Value
public class ConfigItemDescriptor
{
	private String group;
	private String keyName;
}
