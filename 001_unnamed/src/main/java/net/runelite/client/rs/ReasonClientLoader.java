/*
 * Lazily loads the game client once and hands the same instance to every later get call. Loading
 * fetches an RSConfig and loads its initial class from this class's own loader. If that class is
 * absent, it loads it instead from a URLClassLoader over a bundled jar copied to a temp file. The
 * class is then instantiated and given an RSAppletStub as its configuration, and applet clients
 * also get their stub bound and a starting size taken from the config.
 */
package net.runelite.client.rs;

import java.applet.Applet;
import java.awt.Dimension;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.Supplier;

import lombok.extern.slf4j.Slf4j;
import net.runelite.api.Client;
import net.runelite.client.RuntimeConfigLoader;
import net.runelite.client.ui.SplashScreen;

@Slf4j
public class ReasonClientLoader implements Supplier<Client>
{
	/**
	 * Holds the loaded Client once set; a failing load throws out of get before assignment,
	 * leaving this null so the next call tries again.
	 */
	private Object client;
	private final RuntimeConfigLoader runtimeConfigLoader;

	@Override
	public synchronized Client get()
	{
		if (client == null)
		{
			client = doLoad();
		}

		if (client instanceof Throwable)
		{
			throw new RuntimeException((Throwable) client);
		}

		return (Client) client;
	}

	public ReasonClientLoader(RuntimeConfigLoader runtimeConfigLoader)
	{
		this.runtimeConfigLoader = runtimeConfigLoader;
	}

	private Object doLoad()
	{
		try
		{
			SplashScreen.stage(.40, null, "Loading client");

			RSConfig config = (new ReasonClientConfigLoader()).fetch();
			ClassLoader classLoader = ReasonClientLoader.class.getClassLoader();
			SplashScreen.stage(.465, "Starting", "Starting Apex");
			var client = loadClient(config, classLoader);
			SplashScreen.stage(.50, null, "Starting core classes");
			return client;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	private Path extractBundledInjectedJar() throws IOException
	{
		final String resourcePath = "/runelite-injected.jar";
		final InputStream in = ReasonClientLoader.class.getResourceAsStream(resourcePath);
		if (in == null)
		{
			throw new IOException("Missing bundled " + resourcePath.substring(1));
		}

		// deleteOnExit is registered before copying, so the temp file is removed at normal JVM
		// exit even if the copy fails.
		final Path jarPath = Files.createTempFile("runelite-injected-", ".jar");
		jarPath.toFile().deleteOnExit();
		try (in)
		{
			Files.copy(in, jarPath, StandardCopyOption.REPLACE_EXISTING);
		}
		return jarPath;
	}

	private Client loadClient(RSConfig config, ClassLoader loader) throws Exception
	{
		Class<?> clientClass;
		final String initialClass = config.getInitialClass();
		try {
			clientClass = loader.loadClass(initialClass);
		} catch (ClassNotFoundException e) {
			log.info("Primary classloader missing {}; trying bundled injected jar fallback", initialClass);
			clientClass = loadClientClassFromBundledJar(initialClass, loader);
		}

		Client client = (Client) clientClass.newInstance();
		RSAppletStub appletStub = new RSAppletStub(config, runtimeConfigLoader);
		client.setConfiguration(appletStub);

		// Non-applet clients keep only the configuration set above.
		if (client instanceof Applet)
		{
			Applet applet = (Applet) client;
			appletStub.bindApplet(applet);
			applet.setStub(appletStub);
			seedInitialAppletSize(applet, config);
		}

		return client;
	}

	private Class<?> loadClientClassFromBundledJar(String className, ClassLoader parent) throws Exception
	{
		final Path jarPath = extractBundledInjectedJar();
		final URL[] urls = new URL[]{jarPath.toUri().toURL()};
		// The primary loader stays the parent, so classes it can see still come from it and only
		// the missing ones come from the jar.
		final ClassLoader delegate = new URLClassLoader(urls, parent);
		return delegate.loadClass(className);
	}

	private int parseAppletDimension(RSConfig config, String key, int defaultValue)
	{
		String raw = config.getClassLoaderProperties().get(key);
		if (raw == null)
		{
			return defaultValue;
		}

		try
		{
			// Values below 1 clamp to 1, e.g. "0" or "-5" gives 1; missing or non-numeric values
			// use the default.
			return Math.max(1, Integer.parseInt(raw));
		}
		catch (NumberFormatException ex)
		{
			log.warn("Invalid {} value in jav_config: {}", key, raw);
			return defaultValue;
		}
	}

	private void seedInitialAppletSize(Applet applet, RSConfig config)
	{
		// The size falls back to 765x503 when the config lacks these keys.
		int width = parseAppletDimension(config, "applet_minwidth", 765);
		int height = parseAppletDimension(config, "applet_minheight", 503);
		applet.setSize(width, height);
		applet.setPreferredSize(new Dimension(width, height));
		log.info("Seeded initial applet size to {}x{}", width, height);
	}
}
