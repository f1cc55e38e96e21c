/*
 * Applies an affine transform to a BufferedImage by drawing the source through a Graphics2D of the
 * destination. It also maps image bounds and single points through the same transform, which is
 * copied both in and out, so the op's geometry cannot change after construction.
 */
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
    // Copied so later changes to the caller's transform do not alter this op.
    this.transform = new AffineTransform(transform);
    this.interpolation = interpolation;
  }
  
  public AffineTransformOp(AffineTransform transform, RenderingHints hints) {
    this(transform, TYPE_NEAREST_NEIGHBOR);
  }
  
  public BufferedImage createCompatibleDestImage(BufferedImage image, ColorModel model) {
    if (model == null)
      model = image.getColorModel();
    
    return new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
  }
  
  public BufferedImage filter(BufferedImage image, BufferedImage dest) {
    if (dest == null) {
      // A new destination has the source's size, so transformed pixels that fall outside 0..width
      // and 0..height are clipped away.
      dest = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
    }
    
    Graphics2D g = dest.createGraphics();
    try {
      g.drawImage(image, transform, null);
    } finally {
      // Released in finally so the graphics context is freed even if drawing throws.
      g.dispose();
    }
    
    return dest;
  }
  
  public Rectangle2D getBounds2D(BufferedImage image) {
    // The box around the four transformed corners of the image.
    double[] c = {0, 0, image.getWidth(), 0, 0, image.getHeight(), image.getWidth(), image.getHeight()};
    // Maps all four corners in place; for a 90° rotation of a 10x5 image they become (0,0),
    // (0,10), (-5,0), (-5,10), giving a box at (-5,0) sized 5x10.
    transform.transform(c, 0, c, 0, 4);
    double minX = Math.min(Math.min(c[0], c[2]), Math.min(c[4], c[6]));
    double minY = Math.min(Math.min(c[1], c[3]), Math.min(c[5], c[7]));
    return new Rectangle2D.Double(minX, minY, Math.max(Math.max(c[0], c[2]), Math.max(c[4], c[6])) - minX, Math.max(Math.max(c[1], c[3]), Math.max(c[5], c[7])) - minY);
  }
  
  public int getInterpolationType() {
    return interpolation;
  }
  
  public Point2D getPoint2D(Point2D src, Point2D dst) {
    if (dst == null)
      dst = new Point2D.Double();
    // Coordinates are read before dst is written, so src and dst may be the same object.
    double[] p = {src.getX(), src.getY()};
    transform.transform(p, 0, p, 0, 1);
    dst.setLocation(p[0], p[1]);
    return dst;
  }
  
  public RenderingHints getRenderingHints() {
    return null;
  }
  
  public AffineTransform getTransform() {
    return new AffineTransform(transform);
  }
}
