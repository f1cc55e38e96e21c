package java.awt;

import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.text.AttributedCharacterIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The program's renderer: draws into the int pixels of a BufferedImage, blending source over
 * destination. The clip is a device-space rectangle. A transform beyond translation is applied
 * to shapes, fillRect, drawImage at a point and drawImage with a transform; lines, ovals, text,
 * clearRect and the sized or scaled drawImage forms use only its translation.
 */
public final class PixelGraphics extends Graphics2D
{
	private final BufferedImage image;

	private final int[] pixels;

	private final int width;

	private final int height;

	private AffineTransform transform = new AffineTransform();

	/**
	 * In device pixels; never null, always within the image.
	 */
	private Rectangle clip;

	private Color color = Color.white;

	private Color background = Color.black;

	private Font font = new Font(Font.DIALOG, Font.PLAIN, 12);

	private Paint paint = Color.white;

	private Composite composite;

	private Stroke stroke;

	private final RenderingHints hints = new RenderingHints(null);

	public PixelGraphics(BufferedImage image)
	{
		this.image = image;
		this.pixels = image.backingArray();
		this.width = image.getWidth();
		this.height = image.getHeight();
		this.clip = new Rectangle(0, 0, width, height);
	}

	private PixelGraphics(PixelGraphics from)
	{
		this(from.image);
		transform = new AffineTransform(from.transform);
		clip = new Rectangle(from.clip);
		color = from.color;
		background = from.background;
		font = from.font;
		paint = from.paint;
		composite = from.composite;
		stroke = from.stroke;
		hints.putAll(from.hints);
	}

	@Override
	public Graphics create()
	{
		return new PixelGraphics(this);
	}

	@Override
	public void dispose()
	{
	}

	private boolean translationOnly()
	{
		return transform.getType() <= AffineTransform.TYPE_TRANSLATION;
	}

	private int tx()
	{
		return (int) Math.floor(transform.getTranslateX());
	}

	private int ty()
	{
		return (int) Math.floor(transform.getTranslateY());
	}

	// Pixel writes

	private void blend(int index, int argb)
	{
		int a = argb >>> 24;
		if (a == 0)
			return;
		if (a == 255)
		{
			pixels[index] = image.fromARGB(argb);
			return;
		}
		int dst = image.toARGB(pixels[index]);
		int da = dst >>> 24;
		int outA = a + da * (255 - a) / 255;
		if (outA == 0)
			return;
		int r = ((argb >> 16 & 0xff) * a + (dst >> 16 & 0xff) * da * (255 - a) / 255) / outA;
		int g = ((argb >> 8 & 0xff) * a + (dst >> 8 & 0xff) * da * (255 - a) / 255) / outA;
		int b = ((argb & 0xff) * a + (dst & 0xff) * da * (255 - a) / 255) / outA;
		pixels[index] = image.fromARGB(outA << 24 | r << 16 | g << 8 | b);
	}

	private void plot(int x, int y, int argb)
	{
		if (clip.contains(x, y))
			blend(y * width + x, argb);
	}

	/**
	 * Fills device pixels x0 <= x < x1, y0 <= y < y1, within the clip.
	 */
	private void fillDevice(int x0, int y0, int x1, int y1, int argb)
	{
		x0 = Math.max(x0, clip.x);
		y0 = Math.max(y0, clip.y);
		x1 = Math.min(x1, clip.x + clip.width);
		y1 = Math.min(y1, clip.y + clip.height);
		if (x0 >= x1 || y0 >= y1)
			return;
		if (argb >>> 24 == 255)
		{
			int value = image.fromARGB(argb);
			for (int y = y0; y < y1; y++)
				Arrays.fill(pixels, y * width + x0, y * width + x1, value);
			return;
		}
		for (int y = y0; y < y1; y++)
			for (int x = x0; x < x1; x++)
				blend(y * width + x, argb);
	}

	// State

	@Override
	public void translate(int x, int y)
	{
		transform.translate(x, y);
	}

	@Override
	public void translate(double x, double y)
	{
		transform.translate(x, y);
	}

	@Override
	public Color getColor()
	{
		return color;
	}

	@Override
	public void setColor(Color c)
	{
		if (c != null)
		{
			color = c;
			paint = c;
		}
	}

	@Override
	public Font getFont()
	{
		return font;
	}

	@Override
	public void setFont(Font font)
	{
		if (font != null)
			this.font = font;
	}

	@Override
	public FontMetrics getFontMetrics(Font f)
	{
		return new FontMetrics(f)
		{
			private static final long serialVersionUID = 1L;
		};
	}

	@Override
	public Color getBackground()
	{
		return background;
	}

	@Override
	public void setBackground(Color color)
	{
		background = color;
	}

	@Override
	public Paint getPaint()
	{
		return paint;
	}

	/**
	 * Only a colour paints; another paint keeps the current colour.
	 */
	@Override
	public void setPaint(Paint paint)
	{
		this.paint = paint;
		if (paint instanceof Color)
			color = (Color) paint;
	}

	@Override
	public Composite getComposite()
	{
		return composite;
	}

	@Override
	public void setComposite(Composite comp)
	{
		composite = comp;
	}

	@Override
	public Stroke getStroke()
	{
		return stroke;
	}

	@Override
	public void setStroke(Stroke s)
	{
		stroke = s;
	}

	@Override
	public void addRenderingHints(Map<?, ?> hints)
	{
		this.hints.putAll(hints);
	}

	@Override
	public Object getRenderingHint(RenderingHints.Key hintKey)
	{
		return hints.get(hintKey);
	}

	@Override
	public RenderingHints getRenderingHints()
	{
		return (RenderingHints) hints.clone();
	}

	@Override
	public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue)
	{
		hints.put(hintKey, hintValue);
	}

	@Override
	public void setRenderingHints(Map<?, ?> hints)
	{
		this.hints.clear();
		this.hints.putAll(hints);
	}

	@Override
	public FontRenderContext getFontRenderContext()
	{
		return new FontRenderContext(transform, true, false);
	}

	// Transform

	@Override
	public void rotate(double theta)
	{
		transform.rotate(theta);
	}

	@Override
	public void rotate(double theta, double x, double y)
	{
		transform.rotate(theta, x, y);
	}

	@Override
	public void scale(double sx, double sy)
	{
		transform.scale(sx, sy);
	}

	@Override
	public void shear(double shx, double shy)
	{
		transform(new AffineTransform(1, shy, shx, 1, 0, 0));
	}

	/**
	 * Composes Tx after the current transform: user points pass through Tx first.
	 */
	@Override
	public void transform(AffineTransform Tx)
	{
		double[] c = new double[6];
		double[] t = new double[6];
		transform.getMatrix(c);
		Tx.getMatrix(t);
		// Flat order: m00, m10, m01, m11, m02, m12.
		transform.setTransform(
			c[0] * t[0] + c[2] * t[1], c[1] * t[0] + c[3] * t[1],
			c[0] * t[2] + c[2] * t[3], c[1] * t[2] + c[3] * t[3],
			c[0] * t[4] + c[2] * t[5] + c[4], c[1] * t[4] + c[3] * t[5] + c[5]);
	}

	@Override
	public void setTransform(AffineTransform Tx)
	{
		transform = new AffineTransform(Tx);
	}

	@Override
	public AffineTransform getTransform()
	{
		return new AffineTransform(transform);
	}

	// Clip

	@Override
	public Rectangle getClipBounds()
	{
		return new Rectangle(clip.x - tx(), clip.y - ty(), clip.width, clip.height);
	}

	@Override
	public Shape getClip()
	{
		return getClipBounds();
	}

	@Override
	public void clipRect(int x, int y, int width, int height)
	{
		Rectangle r = clip.intersection(new Rectangle(x + tx(), y + ty(), width, height));
		clip = r.isEmpty() ? new Rectangle(r.x, r.y, 0, 0) : r;
	}

	@Override
	public void setClip(int x, int y, int width, int height)
	{
		clip = new Rectangle(0, 0, this.width, this.height);
		clipRect(x, y, width, height);
	}

	/**
	 * A shape clips to its bounding rectangle; null removes the clip.
	 */
	@Override
	public void setClip(Shape shape)
	{
		if (shape == null)
		{
			clip = new Rectangle(0, 0, width, height);
			return;
		}
		Rectangle r = shape.getBounds();
		setClip(r.x, r.y, r.width, r.height);
	}

	// Drawing

	@Override
	public void fillRect(int x, int y, int width, int height)
	{
		if (width <= 0 || height <= 0)
			return;
		if (!translationOnly())
		{
			fill(new Rectangle(x, y, width, height));
			return;
		}
		int dx = x + tx();
		int dy = y + ty();
		fillDevice(dx, dy, dx + width, dy + height, color.getRGB());
	}

	@Override
	public void clearRect(int x, int y, int width, int height)
	{
		if (width <= 0 || height <= 0)
			return;
		int dx = x + tx();
		int dy = y + ty();
		int argb = background.getRGB();
		// Clearing replaces the pixels rather than blending over them.
		int x0 = Math.max(dx, clip.x);
		int y0 = Math.max(dy, clip.y);
		int x1 = Math.min(dx + width, clip.x + clip.width);
		int y1 = Math.min(dy + height, clip.y + clip.height);
		int value = image.fromARGB(argb);
		for (int row = y0; row < y1 && x0 < x1; row++)
			Arrays.fill(pixels, row * this.width + x0, row * this.width + x1, value);
	}

	/**
	 * Bresenham's line, both end points included.
	 */
	@Override
	public void drawLine(int x1, int y1, int x2, int y2)
	{
		int ox = tx();
		int oy = ty();
		x1 += ox;
		y1 += oy;
		x2 += ox;
		y2 += oy;
		int argb = color.getRGB();
		int dx = Math.abs(x2 - x1);
		int dy = -Math.abs(y2 - y1);
		int sx = x1 < x2 ? 1 : -1;
		int sy = y1 < y2 ? 1 : -1;
		int err = dx + dy;
		while (true)
		{
			plot(x1, y1, argb);
			if (x1 == x2 && y1 == y2)
				break;
			int e2 = 2 * err;
			if (e2 >= dy)
			{
				err += dy;
				x1 += sx;
			}
			if (e2 <= dx)
			{
				err += dx;
				y1 += sy;
			}
		}
	}

	@Override
	public void fillOval(int x, int y, int width, int height)
	{
		if (width <= 0 || height <= 0)
			return;
		int ox = tx();
		int oy = ty();
		double rx = width / 2.0;
		double ry = height / 2.0;
		double cx = x + ox + rx;
		double cy = y + oy + ry;
		int argb = color.getRGB();
		for (int row = 0; row < height; row++)
		{
			double ny = (row + 0.5 - ry) / ry;
			double half = rx * Math.sqrt(Math.max(0, 1 - ny * ny));
			int x0 = (int) Math.round(cx - half);
			int x1 = (int) Math.round(cx + half);
			fillDevice(x0, y + oy + row, x1, y + oy + row + 1, argb);
		}
	}

	private void drawDeviceLine(int x1, int y1, int x2, int y2, int argb)
	{
		Color saved = color;
		AffineTransform savedTransform = transform;
		color = new Color(argb, true);
		transform = new AffineTransform();
		drawLine(x1, y1, x2, y2);
		transform = savedTransform;
		color = saved;
	}

	@Override
	public void drawString(String str, int x, int y)
	{
		drawString(str, (float) x, (float) y);
	}

	/**
	 * Blends the current colour through the glyphs' coverage, the baseline's left end at (x, y).
	 */
	@Override
	public void drawString(String str, float x, float y)
	{
		byte[][] mask = new byte[1][];
		int[] box = GlyphRaster.coverage(font, str, mask);
		if (box == null)
			return;
		int argb = color.getRGB();
		int alpha = argb >>> 24;
		int rgb = argb & 0xffffff;
		int left = Math.round(x) + tx() + box[0];
		int top = Math.round(y) + ty() + box[1];
		for (int row = 0; row < box[3]; row++)
		{
			int dy = top + row;
			for (int col = 0; col < box[2]; col++)
			{
				int cover = mask[0][row * box[2] + col] & 0xff;
				if (cover != 0)
					plot(left + col, dy, (cover * alpha / 255) << 24 | rgb);
			}
		}
	}

	@Override
	public void drawString(AttributedCharacterIterator iterator, float x, float y)
	{
		StringBuilder text = new StringBuilder();
		for (char c = iterator.first(); c != AttributedCharacterIterator.DONE; c = iterator.next())
			text.append(c);
		drawString(text.toString(), x, y);
	}

	@Override
	public void drawString(AttributedCharacterIterator iterator, int x, int y)
	{
		drawString(iterator, (float) x, (float) y);
	}

	// Images

	@Override
	public boolean drawImage(Image img, int x, int y, ImageObserver observer)
	{
		if (!(img instanceof BufferedImage))
			return img == null;
		BufferedImage src = (BufferedImage) img;
		if (!translationOnly())
			return drawImage(src, AffineTransform.getTranslateInstance(x, y), observer);
		return drawImage(img, x, y, x + src.getWidth(), y + src.getHeight(), 0, 0, src.getWidth(), src.getHeight(), observer);
	}

	@Override
	public void drawImage(BufferedImage img, int x, int y)
	{
		drawImage(img, x, y, null);
	}

	@Override
	public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer)
	{
		if (!(img instanceof BufferedImage))
			return img == null;
		BufferedImage src = (BufferedImage) img;
		return drawImage(img, x, y, x + width, y + height, 0, 0, src.getWidth(), src.getHeight(), observer);
	}

	/**
	 * Copies source area (sx1, sy1)-(sx2, sy2) onto destination area (dx1, dy1)-(dx2, dy2),
	 * scaling by nearest neighbour; opaque images are copied as they are.
	 */
	@Override
	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer)
	{
		if (!(img instanceof BufferedImage))
			return img == null;
		BufferedImage src = (BufferedImage) img;
		int[] srcPixels = src.backingArray();
		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		int ox = tx();
		int oy = ty();
		int dw = dx2 - dx1;
		int dh = dy2 - dy1;
		int sw = sx2 - sx1;
		int sh = sy2 - sy1;
		if (dw == 0 || dh == 0 || sw == 0 || sh == 0)
			return true;
		int x0 = Math.max(Math.min(dx1, dx2) + ox, clip.x);
		int x1 = Math.min(Math.max(dx1, dx2) + ox, clip.x + clip.width);
		int y0 = Math.max(Math.min(dy1, dy2) + oy, clip.y);
		int y1 = Math.min(Math.max(dy1, dy2) + oy, clip.y + clip.height);
		boolean opaque = !src.getColorModel().hasAlpha();
		boolean unscaled = dw == sw && dh == sh;
		for (int y = y0; y < y1; y++)
		{
			int sy = unscaled ? sy1 + y - oy - dy1 : sy1 + (int) Math.floor((y - oy - dy1 + 0.5) * sh / (double) dh);
			if (sy < 0 || sy >= srcHeight)
				continue;
			int row = sy * srcWidth;
			int dst = y * width;
			for (int x = x0; x < x1; x++)
			{
				int sx = unscaled ? sx1 + x - ox - dx1 : sx1 + (int) Math.floor((x - ox - dx1 + 0.5) * sw / (double) dw);
				if (sx < 0 || sx >= srcWidth)
					continue;
				int argb = src.toARGB(srcPixels[row + sx]);
				if (opaque)
					pixels[dst + x] = image.fromARGB(argb);
				else
					blend(dst + x, argb);
			}
		}
		return true;
	}

	/**
	 * Draws through xform then the current transform, sampling each covered device pixel from the
	 * source by the inverse mapping.
	 */
	@Override
	public boolean drawImage(Image img, AffineTransform xform, ImageObserver obs)
	{
		if (!(img instanceof BufferedImage))
			return img == null;
		BufferedImage src = (BufferedImage) img;
		AffineTransform saved = transform;
		transform = new AffineTransform(saved);
		if (xform != null)
			transform(xform);
		double[] m = new double[6];
		transform.getMatrix(m);
		transform = saved;
		double det = m[0] * m[3] - m[1] * m[2];
		if (det == 0)
			return true;
		int w = src.getWidth();
		int h = src.getHeight();
		double[] corners = { 0, 0, w, 0, w, h, 0, h };
		double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (int i = 0; i < 4; i++)
		{
			double cx = corners[i * 2] * m[0] + corners[i * 2 + 1] * m[2] + m[4];
			double cy = corners[i * 2] * m[1] + corners[i * 2 + 1] * m[3] + m[5];
			minX = Math.min(minX, cx);
			maxX = Math.max(maxX, cx);
			minY = Math.min(minY, cy);
			maxY = Math.max(maxY, cy);
		}
		int x0 = Math.max((int) Math.floor(minX), clip.x);
		int x1 = Math.min((int) Math.ceil(maxX), clip.x + clip.width);
		int y0 = Math.max((int) Math.floor(minY), clip.y);
		int y1 = Math.min((int) Math.ceil(maxY), clip.y + clip.height);
		int[] srcPixels = src.backingArray();
		for (int y = y0; y < y1; y++)
		{
			for (int x = x0; x < x1; x++)
			{
				double px = x + 0.5 - m[4];
				double py = y + 0.5 - m[5];
				int sx = (int) Math.floor((px * m[3] - py * m[2]) / det);
				int sy = (int) Math.floor((py * m[0] - px * m[1]) / det);
				if (sx >= 0 && sy >= 0 && sx < w && sy < h)
					blend(y * width + x, src.toARGB(srcPixels[sy * w + sx]));
			}
		}
		return true;
	}

	// Shapes

	/**
	 * The shape's outline through the current transform as line segments, curves split in eight.
	 */
	private List<double[]> edges(Shape s)
	{
		List<double[]> edges = new ArrayList<>();
		PathIterator it = s.getPathIterator(transform);
		double[] c = new double[6];
		double startX = 0, startY = 0, lastX = 0, lastY = 0;
		for (; !it.isDone(); it.next())
		{
			int type = it.currentSegment(c);
			switch (type)
			{
				case PathIterator.SEG_MOVETO:
					startX = lastX = c[0];
					startY = lastY = c[1];
					break;
				case PathIterator.SEG_LINETO:
					edges.add(new double[] { lastX, lastY, c[0], c[1] });
					lastX = c[0];
					lastY = c[1];
					break;
				case PathIterator.SEG_QUADTO:
				case PathIterator.SEG_CUBICTO:
					for (int i = 1; i <= 8; i++)
					{
						double t = i / 8.0, u = 1 - t, nx, ny;
						if (type == PathIterator.SEG_QUADTO)
						{
							nx = u * u * lastX + 2 * u * t * c[0] + t * t * c[2];
							ny = u * u * lastY + 2 * u * t * c[1] + t * t * c[3];
						}
						else
						{
							nx = u * u * u * lastX + 3 * u * u * t * c[0] + 3 * u * t * t * c[2] + t * t * t * c[4];
							ny = u * u * u * lastY + 3 * u * u * t * c[1] + 3 * u * t * t * c[3] + t * t * t * c[5];
						}
						edges.add(new double[] { lastX, lastY, nx, ny });
						lastX = nx;
						lastY = ny;
					}
					break;
				default:
					edges.add(new double[] { lastX, lastY, startX, startY });
					lastX = startX;
					lastY = startY;
					break;
			}
		}
		return edges;
	}

	@Override
	public void draw(Shape s)
	{
		int argb = color.getRGB();
		for (double[] e : edges(s))
			drawDeviceLine((int) Math.floor(e[0]), (int) Math.floor(e[1]), (int) Math.floor(e[2]), (int) Math.floor(e[3]), argb);
	}

	/**
	 * Scanline fill by the shape's winding rule, sampling pixel centres.
	 */
	@Override
	public void fill(Shape s)
	{
		List<double[]> edges = edges(s);
		boolean evenOdd = s.getPathIterator(null).getWindingRule() == PathIterator.WIND_EVEN_ODD;
		int argb = color.getRGB();
		double[] xs = new double[edges.size()];
		int[] dirs = new int[edges.size()];
		for (int y = clip.y; y < clip.y + clip.height; y++)
		{
			double sy = y + 0.5;
			int n = 0;
			for (double[] e : edges)
			{
				if ((e[1] <= sy) != (e[3] <= sy))
				{
					xs[n] = e[0] + (sy - e[1]) * (e[2] - e[0]) / (e[3] - e[1]);
					dirs[n++] = e[3] > e[1] ? 1 : -1;
				}
			}
			// Insertion sort of the crossings by x, keeping each one's direction.
			for (int i = 1; i < n; i++)
			{
				for (int j = i; j > 0 && xs[j - 1] > xs[j]; j--)
				{
					double tx = xs[j];
					xs[j] = xs[j - 1];
					xs[j - 1] = tx;
					int td = dirs[j];
					dirs[j] = dirs[j - 1];
					dirs[j - 1] = td;
				}
			}
			int winding = 0;
			for (int i = 0; i < n - 1; i++)
			{
				winding += evenOdd ? 1 : dirs[i];
				boolean inside = evenOdd ? (winding & 1) != 0 : winding != 0;
				if (inside)
					fillDevice((int) Math.ceil(xs[i] - 0.5), y, (int) Math.ceil(xs[i + 1] - 0.5), y + 1, argb);
			}
		}
	}
}
