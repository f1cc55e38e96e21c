package net.runelite.client.ui;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;

/**
 * The loading window: the current action, sub-action and a progress bar. The Compose splash reads
 * the same state through the static getters.
 */
public class SplashScreen extends Frame
{
	private static final int WIDTH = 765;
	private static final int HEIGHT = 503;

	private static volatile SplashScreen instance;
	private static volatile String actionText = "Loading";
	private static volatile String subActionText = "";
	private static volatile String progressText;
	private static volatile double progress;

	private SplashScreen()
	{
		super("Loading");
		setSize(WIDTH, HEIGHT);
		setBackground(Color.BLACK);
	}

	public static synchronized void init()
	{
		if (instance == null)
		{
			instance = new SplashScreen();
			instance.setVisible(true);
		}
	}

	public static synchronized void stop()
	{
		if (instance != null)
		{
			instance.setVisible(false);
			instance.dispose();
			instance = null;
		}
	}

	/**
	 * A null action text keeps the current one; a null sub-action clears it.
	 */
	public static void stage(double overallProgress, String actionText, String subActionText)
	{
		stage(overallProgress, actionText, subActionText, null);
	}

	public static void stage(double overallProgress, String actionText, String subActionText, String progressText)
	{
		if (actionText != null)
		{
			SplashScreen.actionText = actionText;
		}
		SplashScreen.subActionText = subActionText == null ? "" : subActionText;
		SplashScreen.progressText = progressText;
		SplashScreen.progress = overallProgress;
		SplashScreen splash = instance;
		if (splash != null)
		{
			splash.repaint();
		}
	}

	public static boolean isOpen()
	{
		return instance != null;
	}

	public static String currentActionText()
	{
		return actionText;
	}

	public static String currentSubActionText()
	{
		return subActionText;
	}

	public static String currentProgressText()
	{
		return progressText;
	}

	public static double currentProgress()
	{
		return progress;
	}

	@Override
	public void paint(Graphics g)
	{
		int w = getWidth();
		int h = getHeight();
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, w, h);
		g.setColor(Color.WHITE);
		g.drawString(actionText, 40, h / 2 - 20);
		g.drawString(subActionText, 40, h / 2);
		g.drawRect(40, h / 2 + 20, w - 80, 16);
		g.setColor(Color.ORANGE);
		g.fillRect(41, h / 2 + 21, (int) ((w - 82) * Math.max(0, Math.min(1, progress))), 15);
		if (progressText != null)
		{
			g.setColor(Color.WHITE);
			g.drawString(progressText, 40, h / 2 + 56);
		}
	}
}
