package java.awt.image;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class AffineTransformOp implements BufferedImageOp {
  public static final int TYPE_BICUBIC = 3;
  public static final int TYPE_BILINEAR = 2;
  public static final int TYPE_NEAREST_NEIGHBOR = 1;
  private final AffineTransform transform;
  private final int interpolation;
  
  public AffineTransformOp(AffineTransform transform, int interpolation) {
    // Copies the transform so later changes to the caller's object cannot alter this op.
    this.transform = new AffineTransform(transform);
    this.interpolation = interpolation;
  }
  
  public AffineTransformOp(AffineTransform transform, RenderingHints hints) {
    this(transform, TYPE_NEAREST_NEIGHBOR);
  }
  
  public BufferedImage createCompatibleDestImage(BufferedImage image, ColorModel model) {
    if (model == null)
      model = image.getColorModel();
    
    // 2 is the ARGB image type
    return new BufferedImage(image.getWidth(), image.getHeight(), 2);
  }
  
  public BufferedImage filter(BufferedImage image, BufferedImage dest) {
    if (dest == null) {
      dest = new BufferedImage(image.getWidth(), image.getHeight(), 2);
    }
    
    Graphics2D g = dest.createGraphics();
    try {
      // Disposing in finally releases the graphics context even when drawing throws.
      g.drawImage(image, transform, null);
    } finally {
      g.dispose();
    }
    
    return dest;
  }
  
  public Rectangle2D getBounds2D(BufferedImage image) {
    return new Rectangle2D.Float(0, 0, image.getWidth(), image.getHeight());
  }
  
  public int getInterpolationType() {
    return interpolation;
  }
  
  public Point2D getPoint2D(Point2D src, Point2D dst) {
    if (dst == null)
      dst = new Point2D.Double();
    dst.setLocation(src.getX(), src.getY());
    return dst;
  }
  
  public RenderingHints getRenderingHints() {
    return null;
  }
  
  public AffineTransform getTransform() {
    // Returns a copy so callers cannot change the transform this op draws with.
    return new AffineTransform(transform);
  }
}
