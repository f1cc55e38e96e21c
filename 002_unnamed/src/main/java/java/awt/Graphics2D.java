/*
 * Abstract drawing-surface contract that declares accessors for background, paint, composite,
 * stroke, rendering hints and transform, plus shape, image and text drawing operations. Every
 * method is abstract, so all behavior comes from subclasses, including how the stored state
 * affects drawing.
 */
package java.awt;

import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.text.AttributedCharacterIterator;
import java.util.Map;

/**
 * Minimal subset of {@link Graphics2D}.
 */
public abstract class Graphics2D extends Graphics
{
	/**
	 * Protected, so instances can only be created through subclass constructors.
	 */
	protected Graphics2D()
	{
	}

	// Configuration
	public abstract void addRenderingHints(Map<?, ?> hints);

	public abstract Color getBackground();

	public abstract Composite getComposite();

	public abstract Paint getPaint();

	public abstract Object getRenderingHint(RenderingHints.Key hintKey);

	public abstract RenderingHints getRenderingHints();

	public abstract Stroke getStroke();

	public abstract void setBackground(Color color);

	public abstract void setComposite(Composite comp);

	public abstract void setPaint(Paint paint);

	public abstract void setRenderingHint(RenderingHints.Key hintKey, Object hintValue);

	public abstract void setRenderingHints(Map<?, ?> hints);

	// Font rendering
	public abstract FontRenderContext getFontRenderContext();

	// Transforms
	public abstract void translate(double tx, double ty);

	public abstract void rotate(double theta);

	public abstract void rotate(double theta, double x, double y);

	public abstract void scale(double sx, double sy);

	public abstract void shear(double shx, double shy);

	public abstract void transform(AffineTransform Tx);

	public abstract void setTransform(AffineTransform Tx);

	public abstract AffineTransform getTransform();

	public abstract void setStroke(Stroke s);

	// Shape drawing
	public abstract void draw(Shape s);

	public abstract void fill(Shape s);

	// Image drawing
	public abstract boolean drawImage(Image img, AffineTransform xform, ImageObserver obs);

	/**
	 * Unlike the overload above, this one takes an x, y position instead of a transform and
	 * returns nothing, so callers get no boolean result.
	 */
	public abstract void drawImage(BufferedImage img, int x, int y);

	// Text drawing
	public abstract void drawString(String str, float x, float y);

	public abstract void drawString(AttributedCharacterIterator iterator, float x, float y);

	/**
	 * The overloads differ only in coordinate type: int arguments select this version, and float
	 * arguments select the one above.
	 */
	public abstract void drawString(AttributedCharacterIterator iterator, int x, int y);
}
