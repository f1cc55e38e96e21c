package java.awt;

import java.awt.image.ImageObserver;

public abstract class Graphics
{
	protected Graphics()
	{
	}

	public abstract Graphics create();

	/**
	 * A copy translated to (x, y) and clipped to width by height there.
	 */
	public Graphics create(int x, int y, int width, int height)
	{
		Graphics g = create();
		g.translate(x, y);
		g.clipRect(0, 0, width, height);
		return g;
	}

	public abstract void translate(int x, int y);

	public abstract Color getColor();

	public abstract void setColor(Color c);

	public abstract Font getFont();

	public abstract void setFont(Font font);

	public FontMetrics getFontMetrics()
	{
		return getFontMetrics(getFont());
	}

	public abstract FontMetrics getFontMetrics(Font f);

	public abstract Rectangle getClipBounds();

	public abstract void clipRect(int x, int y, int width, int height);

	public abstract void setClip(int x, int y, int width, int height);

	public abstract Shape getClip();

	public abstract void setClip(Shape clip);

	public abstract void drawLine(int x1, int y1, int x2, int y2);

	public abstract void fillRect(int x, int y, int width, int height);

	/**
	 * The outline covers width + 1 by height + 1 pixels.
	 */
	public void drawRect(int x, int y, int width, int height)
	{
		if (width < 0 || height < 0)
			return;
		if (height == 0 || width == 0)
		{
			drawLine(x, y, x + width, y + height);
			return;
		}
		drawLine(x, y, x + width - 1, y);
		drawLine(x + width, y, x + width, y + height - 1);
		drawLine(x + width, y + height, x + 1, y + height);
		drawLine(x, y + height, x, y + 1);
	}

	public abstract void clearRect(int x, int y, int width, int height);

	public abstract void fillOval(int x, int y, int width, int height);

	public abstract void drawString(String str, int x, int y);

	public abstract boolean drawImage(Image img, int x, int y, ImageObserver observer);

	public abstract boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer);

	public abstract boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer);

	public abstract void dispose();
}
