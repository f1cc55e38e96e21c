package java.awt;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * Minimal subset of {@link Paint}.
 */
public interface Paint extends Transparency
{
	/**
	 * Not supported; always throws {@link UnsupportedOperationException}.
	 */
	default PaintContext createContext(ColorModel cm, Rectangle deviceBounds,
									   Rectangle2D userBounds, AffineTransform xform,
									   RenderingHints hints)
	{
		// Callers must read the paint object directly; asking for a context always fails.
		throw new UnsupportedOperationException("PaintContext is not used by the runelite-awt renderer");
	}
}
