package java.awt;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A top-level window. With no screen of its own here, each window keeps its pixels in an ARGB
 * backbuffer of its size: it and its lightweight children paint into it, and
 * renderToBackbuffer lays the canvases' own pixels over a copy of it for the host to show.
 */
public class Window extends Container
{
	private static final long serialVersionUID = 4497834738069338734L;

	private static final List<Window> WINDOWS = new CopyOnWriteArrayList<>();

	/**
	 * The frames shown, most recent last.
	 */
	private static final List<Frame> SHOWN = new CopyOnWriteArrayList<>();

	private boolean displayable;

	private volatile BufferedImage backbuffer;

	private volatile BufferedImage frontbuffer;

	Window()
	{
		this.visible = false;
		WINDOWS.add(this);
	}

	/**
	 * Every window made and not disposed, oldest first.
	 */
	public static Window[] getAllWindows()
	{
		return WINDOWS.toArray(new Window[0]);
	}

	/**
	 * The frame most recently made visible that is still showing, or null.
	 */
	public static Frame primaryFrame()
	{
		for (int i = SHOWN.size() - 1; i >= 0; i--)
		{
			Frame f = SHOWN.get(i);
			if (f.visible && f.isDisplayable())
				return f;
		}
		return null;
	}

	@Override
	public boolean isShowing()
	{
		return visible && displayable;
	}

	@Override
	public boolean isDisplayable()
	{
		return displayable;
	}

	/**
	 * Showing lays the window out and paints it.
	 */
	@Override
	public void setVisible(boolean visible)
	{
		if (visible)
		{
			displayable = true;
			if (!WINDOWS.contains(this))
				WINDOWS.add(this);
			if (this instanceof Frame)
			{
				SHOWN.remove(this);
				SHOWN.add((Frame) this);
			}
		}
		if (this.visible == visible)
			return;
		this.visible = visible;
		if (visible)
		{
			validate();
			repaint();
		}
	}

	/**
	 * Hides the window and drops it and its pixels.
	 */
	public void dispose()
	{
		visible = false;
		displayable = false;
		WINDOWS.remove(this);
		SHOWN.remove(this);
		backbuffer = null;
		frontbuffer = null;
	}

	/**
	 * A resize lays the window out again and repaints it on the event thread.
	 */
	@Override
	public void setBounds(int x, int y, int width, int height)
	{
		boolean resized = this.width != width || this.height != height;
		super.setBounds(x, y, width, height);
		if (resized && displayable)
		{
			EventQueue.invokeLater(this::validate);
			repaint();
		}
	}

	/**
	 * The backbuffer at the window's current size, made anew (filled with the background) when the
	 * size has changed; null when the window has no area.
	 */
	synchronized BufferedImage backbuffer()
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

	@Override
	public Graphics getGraphics()
	{
		return graphicsFor(backbuffer());
	}

	/**
	 * The window as it is to be shown: the backbuffer's pixels with every visible canvas in the
	 * window drawn over them from the canvas's own pixels, at its place in the window. This is
	 * put together in a second buffer, so painting on the event thread cannot clear it while the
	 * host copies it. Null when the window has no area.
	 */
	public BufferedImage renderToBackbuffer()
	{
		BufferedImage back = backbuffer();
		if (back == null)
			return null;
		BufferedImage front = frontbuffer;
		if (front == null || front.getWidth() != back.getWidth() || front.getHeight() != back.getHeight())
		{
			front = new BufferedImage(back.getWidth(), back.getHeight(), BufferedImage.TYPE_INT_ARGB);
			frontbuffer = front;
		}
		System.arraycopy(back.backingArray(), 0, front.backingArray(), 0, front.backingArray().length);
		Graphics g = front.createGraphics();
		try
		{
			drawCanvases(this, g);
		}
		finally
		{
			g.dispose();
		}
		return front;
	}

	private static void drawCanvases(Container container, Graphics g)
	{
		Component[] children = container.getComponents();
		for (int i = children.length - 1; i >= 0; i--)
		{
			Component c = children[i];
			if (!c.visible || c.width <= 0 || c.height <= 0)
				continue;
			if (c instanceof Canvas)
			{
				BufferedImage pixels = ((Canvas) c).getBackbuffer();
				if (pixels != null)
				{
					Graphics cg = g.create(c.x, c.y, c.width, c.height);
					cg.drawImage(pixels, 0, 0, null);
					cg.dispose();
				}
			}
			else if (c instanceof Container)
			{
				Graphics cg = g.create(c.x, c.y, c.width, c.height);
				drawCanvases((Container) c, cg);
				cg.dispose();
			}
		}
	}

	/**
	 * A heavyweight window clears to its background before painting.
	 */
	@Override
	public void update(Graphics g)
	{
		Color bg = getBackground();
		if (bg != null)
		{
			Color old = g.getColor();
			g.setColor(bg);
			g.fillRect(0, 0, width, height);
			g.setColor(old);
		}
		paint(g);
	}
}
