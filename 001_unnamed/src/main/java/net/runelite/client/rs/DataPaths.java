/*
 * Builds paths relative to a "data" directory under the working directory.
 */
package net.runelite.client.rs;

import java.nio.file.Path;

public final class DataPaths
{
	public static Path resolve(String... parts)
	{
		return Path.of("data", parts);
	}
}
