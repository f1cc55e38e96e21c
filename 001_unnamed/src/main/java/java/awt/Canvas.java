package java.awt;

import java.awt.image.BufferedImage;

/**
 * A heavyweight drawing surface: it keeps its own ARGB pixels (its backbuffer, at its size),
 * which getGraphics draws into and the window lays over its own when rendered.
 */
public class Canvas extends Component
{
	private static final long serialVersionUID = -2284879212465893870L;

	private static volatile Canvas latest;

	/**
	 * Set by a renderer that draws the canvas with GLES instead of into its backbuffer; this
	 * program has none, so canvases always draw into their backbuffers.
	 */
	static volatile boolean renderedByGles;

	private volatile BufferedImage backbuffer;

	public Canvas()
	{
		latest = this;
	}

	/**
	 * The canvas made most recently, or null.
	 */
	public static Canvas latest()
	{
		return latest;
	}

	public static boolean isRenderedByGles()
	{
		return renderedByGles;
	}

	/**
	 * The canvas's pixels at its current size, made anew (filled with the background) when the
	 * size has changed; null when it has no area.
	 */
	public synchronized BufferedImage getBackbuffer()
	{
		int w = width;
		int h = height;
		if (w <= 0 || h <= 0)
			return null;
		BufferedImage buffer = backbuffer;
		if (buffer == null || buffer.getWidth() != w || buffer.getHeight() != h)
		{
			buffer = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
			Color bg = getBackground();
			java.util.Arrays.fill(buffer.backingArray(), bg != null ? bg.getRGB() : 0xff000000);
			backbuffer = buffer;
		}
		return buffer;
	}

	/**
	 * The canvas's place in its window: the sum of the locations up to the window.
	 */
	public Rectangle getBoundsInWindow()
	{
		int wx = 0;
		int wy = 0;
		for (Component c = this; c != null && !(c instanceof Window); c = c.parent)
		{
			wx += c.x;
			wy += c.y;
		}
		return new Rectangle(wx, wy, width, height);
	}

	@Override
	public Graphics getGraphics()
	{
		return graphicsFor(getBackbuffer());
	}

	/**
	 * Clears to the background.
	 */
	@Override
	public void paint(Graphics g)
	{
		Color bg = getBackground();
		if (bg != null)
		{
			g.setColor(bg);
			g.fillRect(0, 0, width, height);
		}
	}

	/**
	 * Clears to the background, then paints.
	 */
	@Override
	public void update(Graphics g)
	{
		g.clearRect(0, 0, width, height);
		paint(g);
	}
}
