/*
 * Reads a rectangle of pixels from an image into a caller-supplied or self-allocated int array in
 * default ARGB form. Only BufferedImage sources are read, synchronously through getRGB; getStatus
 * always reports ALLBITS, and grabPixels returns false for any other image type.
 */
package java.awt.image;

import java.awt.Image;
import java.util.Hashtable;

public class PixelGrabber {
  private final Image image;
  private final int x;
  private final int y;
  private final int width;
  private final int height;
  private final int[] pixels;
  private final int offset;
  private final int scansize;
  
  public PixelGrabber(Image image, int x, int y, int width, int height, int[] pixels, int offset, int scansize) {
    this.image = image;
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.pixels = pixels;
    this.offset = offset;
    this.scansize = scansize;
  }
  
  public boolean grabPixels() throws InterruptedException {
    return grabPixels(0);
  }
  
  public void setPixels(int x, int y, int w, int h, ColorModel model, byte[] pixels, int off, int scansize) {
  }
  
  public boolean grabPixels(long timeout) throws InterruptedException {
    if (image instanceof BufferedImage) {
      BufferedImage img = (BufferedImage) image;
      // With a null array, nothing is copied but true is still returned.
      if (pixels != null) {
        // Pixel (x+i, y+j) lands at pixels[offset + j*scansize + i]; e.g. with offset 0 and
        // scansize 4, pixel (x+1, y+2) goes to index 9.
        img.getRGB(x, y, width, height, pixels, offset, scansize);
      }
      return true;
    }
    // Other image types are not read, leaving the array untouched.
    return false;
  }
  
  public void setPixels(int x, int y, int w, int h, ColorModel model, int[] pixels, int off, int scansize) {
  }
  
  public PixelGrabber(Image image, int x, int y, int width, int height, boolean forceRGB) {
    // Allocates a tight array with scansize equal to width, so a 4x3 region gets 12 ints;
    // width*height can overflow int for very large regions.
    this(image, x, y, width, height, new int[width * height], 0, width);
  }
  
  public ColorModel getColorModel() {
    return null;
  }
  
  public int getHeight() {
    return height;
  }
  
  public Object getPixels() {
    return pixels;
  }
  
  public int getStatus() {
    return ImageObserver.ALLBITS;
  }
  
  public int getWidth() {
    return width;
  }
  
  public void imageComplete(int status) {
  }
  
  public void setColorModel(ColorModel model) {
  }
  
  public void setDimensions(int width, int height) {
  }
  
  public void setHints(int hints) {
  }
  
  public void setProperties(Hashtable<?, ?> properties) {
  }
}
