package javax.swing;

import java.awt.Image;
import java.awt.image.RGBImageFilter;

import unnamed.LinearMath;

public class GrayFilter extends RGBImageFilter {

    private final boolean brighter;

    private final int percent;

    public GrayFilter(final boolean brighter, final int percent) {
        this.brighter = brighter;
        this.percent = percent;
        // The result depends only on the pixel value, never on x or y, so palette entries can be
        // filtered in place of every pixel.
        canFilterIndexColorModel = true;
    }

    public static Image createDisabledImage(final Image image) {
        return image;
    }

    /**
     * Converts the pixel to a weighted gray value, brightened or darkened by the
     * configured percentage and clamped to 0..255, keeping the alpha channel.
     */
    // alpha|red|green|blue
    @Override
    public int filterRGB(final int x, final int y, final int pixel) {
        final int a = pixel >> 24 & 0xFF;
        final int r = pixel >> 16 & 0xFF;
        final int g = pixel >> 8 & 0xFF;
        final int b = pixel & 0xFF;
        final int gray = LinearMath.linear(b, 11, g * 59 + r * 30, 100);
        // Brighter with percent 50 and gray 100 gives 255 - 50 * 155 / 100 = 178. Darker gives 50 *
        // 100 / 100 = 50.
        final int shaded = brighter ? 255 - (100 - percent) * (255 - gray) / 100 : (100 - percent) * gray / 100;
        // A percent outside 0..100 can push shaded outside 0..255.
        final int clamped = shaded < 0 ? 0 : shaded > 255 ? 255 : shaded;

        return a << 24 | clamped << 16 | clamped << 8 | clamped;
    }
}
