/*
 * Forwards every image-producer callback unchanged to a downstream consumer, acting as a
 * pass-through link in a filter chain. getFilterInstance binds a consumer by cloning this filter,
 * and each callback is silently dropped while no consumer is set.
 */
package java.awt.image;

import java.util.Hashtable;

public class ImageFilter implements ImageConsumer, Cloneable {
  protected ImageConsumer consumer;
  
  public void setPixels(int x, int y, int w, int h, ColorModel model, byte[] pixels, int off, int scansize) {
    // The field is read once so the null check and the call use the same reference even if the
    // field changes in between.
    ImageConsumer consumer = this.consumer;
    if (consumer != null)
      consumer.setPixels(x, y, w, h, model, pixels, off, scansize);
  }
  
  public void setPixels(int x, int y, int w, int h, ColorModel model, int[] pixels, int off, int scansize) {
    ImageConsumer consumer = this.consumer;
    if (consumer != null)
      consumer.setPixels(x, y, w, h, model, pixels, off, scansize);
  }
  
  public ImageFilter getFilterInstance(ImageConsumer consumer) {
    try {
      // Shallow clone: the copy shares every other field with this filter and differs only in its
      // consumer.
      ImageFilter instance = (ImageFilter) clone();
      instance.consumer = consumer;
      return instance;
    } catch (CloneNotSupportedException e) {
      // Not expected in practice because the class implements Cloneable, so Object.clone does not
      // throw here.
      throw new InternalError(e);
    }
  }
  
  public void imageComplete(int status) {
    ImageConsumer consumer = this.consumer;
    if (consumer != null)
      consumer.imageComplete(status);
  }
  
  public void setColorModel(ColorModel model) {
    ImageConsumer consumer = this.consumer;
    if (consumer != null)
      consumer.setColorModel(model);
  }
  
  public void setDimensions(int width, int height) {
    ImageConsumer consumer = this.consumer;
    if (consumer != null)
      consumer.setDimensions(width, height);
  }
  
  public void setHints(int hints) {
    ImageConsumer consumer = this.consumer;
    if (consumer != null)
      consumer.setHints(hints);
  }
  
  public void setProperties(Hashtable<?, ?> properties) {
    ImageConsumer consumer = this.consumer;
    if (consumer != null)
      consumer.setProperties(properties);
  }
}
