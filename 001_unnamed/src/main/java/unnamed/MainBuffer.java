/*
 * Keeps an off-screen int pixel array wrapped in a BufferedImage and copies it onto an AWT
 * component. The constructor allocates the pixels, an optional depth buffer and a raster that
 * shares the pixel array, so pixel writes show up in the image without copying. The draw methods
 * either use a caller's Graphics or fetch one from the component for a single call. They usually
 * clip to a rectangle, draw the image at the origin and restore the clip. When drawing fails they
 * ask the component to repaint. The shared canvas field is both the draw target and the image
 * observer, and several setters replace it.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Shape;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

import net.runelite.api.MainBufferProvider;

public final class MainBuffer extends PixelBuffer implements MainBufferProvider {
    /**
     * Fetched on the first drawLine call and reused by every later call; it is never disposed
     * here.
     */
    public Graphics graphics;
    Image image;
    Component canvas;

    public MainBuffer(int width, int height, Component canvas, boolean useZBuffer) {
        this.pixelWidth = width * -257226415;
        this.pixelHeight = -144329075 * height;
        // One slot more than the visible area, so a 4 by 3 buffer gets 13 entries.
        int bufferSize = width * height + 1;
        this.pixels = new int[bufferSize];
        boolean gpu = ReflectLinker.activeClient.isGpu();
        if (useZBuffer && !gpu) {
            // Depth values are kept only when asked for and not on the GPU path, with the same
            // length as the pixels.
            this.zBuffer = new float[bufferSize];
        }

        // DataBufferInt wraps the pixels array itself, so the image and the pixel array stay in
        // step.
        DataBufferInt dataBuffer = new DataBufferInt(this.pixels, this.pixels.length);
        DirectColorModel colorModel;
        if (gpu) {
            // Per the DirectColorModel argument order: sRGB, 32 bits, red, green, blue and alpha
            // masks, premultiplied, and int transfer type.
            colorModel = new DirectColorModel(ColorSpace.getInstance(1000), 32, 16711680, '\uff00', 255, -16777216, true, 3);
        } else {
            // No alpha mask here, so the high byte of each pixel is ignored.
            colorModel = new DirectColorModel(32, 16711680, '\uff00', 255);
        }

        WritableRaster raster = Raster.createWritableRaster(colorModel.createCompatibleSampleModel(this.pixelWidth * -1974345807, -433062843 * this.pixelHeight), dataBuffer, null);
        this.image = new BufferedImage(colorModel, raster, false, new Hashtable());
        this.canvas = canvas;
        this.refreshPixels();
    }

    /**
     * The last argument is unused. The clip is narrowed, the full image is drawn at the origin so
     * only the rectangle changes, and then the caller's clip is restored. A RuntimeException
     * thrown by repaint is wrapped with a tag.
     */
    public static void drawBuffer(MainBuffer buffer, Graphics graphics, int x, int y, int width, int height, int dummy) {
        // Guard left in by the obfuscator
        if (buffer == null) {
            buffer.drawBufferRegion(graphics, x, x, x, x, x);
        }

        try {
            Shape clip = graphics.getClip();
            // clipRect intersects with the existing clip, so drawing never goes beyond what the
            // caller allowed.
            graphics.clipRect(x, y, width, height);
            graphics.drawImage(buffer.image, 0, 0, buffer.canvas);
            graphics.setClip(clip);
        } catch (Exception e) {
            try {
                buffer.canvas.repaint();
            } catch (RuntimeException e1) {
                throw Errors.wrap(e1, "bm.al()");
            }
        }
    }

    /**
     * setCanvas, resetCanvas, updateCanvas and setCanvasChecked all just replace the target
     * component.
     */
    public final void setCanvas(Component canvas) {
        this.canvas = canvas;
    }

    public final void resetCanvas(Component canvas) {
        this.canvas = canvas;
    }

    /**
     * Same as drawBuffer, but an exception from repaint propagates unwrapped.
     */
    public final void drawClipped(Graphics graphics, int x, int y, int width, int height) {
        try {
            Shape clip = graphics.getClip();
            graphics.clipRect(x, y, width, height);
            graphics.drawImage(this.image, 0, 0, this.canvas);
            graphics.setClip(clip);
        } catch (Exception e) {
            this.canvas.repaint();
        }

    }

    /**
     * getGraphics can return null. In that case drawBuffer's getClip call throws, the catch runs,
     * and a repaint is requested instead.
     */
    @Override
    public final void fillRect(int x, int y, int width, int height) {
        Graphics g = this.canvas.getGraphics();
        try {
            drawBuffer(this, g, x, y, width, height, 1996941387);
        } finally {
            if (g != null) {
                g.dispose();
            }
        }
    }

    /**
     * Draws the whole image with its top-left corner at x, y, using a Graphics obtained for this
     * call only.
     */
    @Override
    public final void plotPoint(int x, int y) {
        Graphics g = this.canvas.getGraphics();
        try {
            this.drawImageAt(g, x, y, (byte) -48);
        } finally {
            if (g != null) {
                g.dispose();
            }
        }
    }

    /**
     * No clipping is applied; the last argument is unused.
     */
    public final void drawImageAt(Graphics graphics, int x, int y, byte dummy) {
        try {
            graphics.drawImage(this.image, x, y, this.canvas);
        } catch (Exception e) {
            try {
                this.canvas.repaint();
            } catch (RuntimeException e1) {
                throw Errors.wrap(e1, "bm.ai()");
            }
        }
    }

    /**
     * The component must be a Canvas or the cast throws. The third argument is unused.
     */
    @Override
    public final void drawLine(int x, int y, int dummy) {
        if (this.graphics == null) {
            this.graphics = ((Canvas) this.getCanvas()).getGraphics();
        }

        // Hands the buffer and the cached Graphics to the client callbacks, which decide how to
        // present it.
        ReflectLinker.activeClient.getCallbacks().draw(this, this.graphics, x, y);
    }

    public final void drawClippedRegion(Graphics graphics, int x, int y, int width, int height) {
        try {
            Shape clip = graphics.getClip();
            graphics.clipRect(x, y, width, height);
            graphics.drawImage(this.image, 0, 0, this.canvas);
            graphics.setClip(clip);
        } catch (Exception e) {
            this.canvas.repaint();
        }

    }

    public final void drawBufferRegion(Graphics graphics, int x, int y, int width, int height, int dummy) {
        try {
            Shape clip = graphics.getClip();
            graphics.clipRect(x, y, width, height);
            graphics.drawImage(this.image, 0, 0, this.canvas);
            graphics.setClip(clip);
        } catch (Exception e) {
            try {
                this.canvas.repaint();
            } catch (RuntimeException e1) {
                throw Errors.wrap(e1, "bm.al()");
            }
        }
    }

    public final void updateCanvas(Component canvas) {
        this.canvas = canvas;
    }

    /**
     * Works like fillRect, but any RuntimeException is wrapped with a tag.
     */
    @Override
    public final void drawSpan(int x, int y, int width, int height, byte dummy) {
        try {
            Graphics g = this.canvas.getGraphics();
            try {
                drawBuffer(this, g, x, y, width, height, 1996941387);
            } finally {
                if (g != null) {
                    g.dispose();
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bm.an()");
        }
    }

    public final void setCanvasChecked(Component canvas, int dummy) {
        try {
            this.canvas = canvas;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bm.ap()");
        }
    }

    /**
     * Like drawImageAt, but a failing repaint is not wrapped.
     */
    public final void drawAt(Graphics graphics, int x, int y) {
        try {
            graphics.drawImage(this.image, x, y, this.canvas);
        } catch (Exception e) {
            this.canvas.repaint();
        }
    }

    /**
     * Identical in effect to fillRect.
     */
    @Override
    public final void drawQuad(int x, int y, int width, int height) {
        Graphics g = this.canvas.getGraphics();
        try {
            drawBuffer(this, g, x, y, width, height, 1996941387);
        } finally {
            if (g != null) {
                g.dispose();
            }
        }
    }

    public final void drawClippedSafe(Graphics graphics, int x, int y, int width, int height) {
        try {
            Shape clip = graphics.getClip();
            graphics.clipRect(x, y, width, height);
            graphics.drawImage(this.image, 0, 0, this.canvas);
            graphics.setClip(clip);
        } catch (Exception e) {
            this.canvas.repaint();
        }

    }

    @Override
    public Image getImage() {
        return image;
    }

    /**
     * A replacement image no longer shares the pixels array unless built on it, so later pixel
     * writes would not be drawn.
     */
    public void setImage(Image image) {
        this.image = image;
    }

    public Component getCanvas() {
        return canvas;
    }

}
