package net.runelite.client.rs;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.Applet;
import java.awt.Container;
import java.awt.Dimension;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.SwingUtilities;

import lombok.extern.slf4j.Slf4j;
import net.runelite.client.RuntimeConfigLoader;

/**
 * The applet's host: parameters come from the local runtime overrides, then from jav_config. The
 * applet that was bound last is the one that the static runnables drive: init
 * ({@link RSAppletStubInitRunnable}), start ({@link RSAppletStubStartRunnable}) and resizes
 * ({@link RSAppletStubResizeRunnable}, then {@link RSAppletStubValidateRunnable}), each on the
 * Swing event thread.
 */
@Slf4j
public class RSAppletStub implements AppletStub
{
	private static volatile Applet applet;
	private static volatile Dimension pendingSize;

	private final RSConfig config;
	private final RuntimeConfigLoader runtimeConfigLoader;

	public RSAppletStub(RSConfig config, RuntimeConfigLoader runtimeConfigLoader)
	{
		this.config = config;
		this.runtimeConfigLoader = runtimeConfigLoader;
	}

	public void bindApplet(Applet applet)
	{
		RSAppletStub.applet = applet;
	}

	/**
	 * Queues init and then start of the bound applet on the Swing event thread.
	 */
	public static void launch()
	{
		SwingUtilities.invokeLater(new RSAppletStubInitRunnable());
		SwingUtilities.invokeLater(new RSAppletStubStartRunnable());
	}

	static void runInit()
	{
		log.info("Initializing applet {}", applet.getClass().getName());
		applet.init();
	}

	static void runStart()
	{
		log.info("Starting applet");
		applet.start();
	}

	static void runResize()
	{
		Dimension size = pendingSize;
		if (size == null || applet == null)
		{
			return;
		}
		pendingSize = null;
		applet.setSize(size);
		applet.setPreferredSize(size);
		SwingUtilities.invokeLater(new RSAppletStubValidateRunnable());
	}

	static void runValidate()
	{
		Container parent = applet.getParent();
		if (parent != null)
		{
			parent.validate();
		}
	}

	@Override
	public boolean isActive()
	{
		return true;
	}

	@Override
	public URL getDocumentBase()
	{
		return getCodeBase();
	}

	@Override
	public URL getCodeBase()
	{
		try
		{
			return new URL(config.getCodeBase());
		}
		catch (MalformedURLException e)
		{
			return null;
		}
	}

	@Override
	public String getParameter(String name)
	{
		String value = runtimeConfigLoader.get().get(name);
		return value != null ? value : config.getAppletProperties().get(name);
	}

	/**
	 * There is no browser around the applet, so there is no context.
	 */
	@Override
	public AppletContext getAppletContext()
	{
		return null;
	}

	@Override
	public void appletResize(int width, int height)
	{
		pendingSize = new Dimension(width, height);
		SwingUtilities.invokeLater(new RSAppletStubResizeRunnable());
	}
}
