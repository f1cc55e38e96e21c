package net.runelite.client.rs;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

/**
 * A parsed jav_config: "param=" lines go to the applet properties, every other key=value line
 * except "msg=" lines to the class loader properties.
 */
@Getter
public class RSConfig
{
	private final Map<String, String> appletProperties = new HashMap<>();
	private final Map<String, String> classLoaderProperties = new HashMap<>();

	public String getCodeBase()
	{
		return classLoaderProperties.get("codebase");
	}

	/**
	 * The initial_class value without its ".class" suffix, e.g. "client".
	 */
	public String getInitialClass()
	{
		String initialClass = classLoaderProperties.get("initial_class");
		return initialClass == null ? null : initialClass.replace(".class", "");
	}
}
