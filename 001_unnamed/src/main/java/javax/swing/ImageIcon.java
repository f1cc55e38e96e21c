/*
 * Wraps one AWT Image and an optional description, loading the image through ImageIO when built
 * from a file path, URL or byte array. Each loader returns null on null input, an empty byte
 * array, or any failure while reading, so a failed load gives an icon with no image instead of an
 * exception. With no image the size queries report -1 and painting draws nothing; setImage can
 * supply an image later.
 */
package javax.swing;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.Serializable;
import java.net.URL;

import javax.imageio.ImageIO;

public class ImageIcon implements Icon, Serializable {
    private static final long serialVersionUID = 532615968316031762L;

    /**
     * ImageIO.read also returns null when no installed reader recognizes the bytes, which likewise
     * leaves the icon without an image.
     */
    private static Image loadBytes(final byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }

        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (final Throwable throwable) {
            return null;
        }
    }

    private static Image loadFile(final String path) {
        if (path == null) {
            return null;
        }

        try {
            return ImageIO.read(new File(path));
        } catch (final Throwable throwable) {
            return null;
        }
    }

    private static Image loadUrl(final URL url) {
        if (url == null) {
            return null;
        }

        try {
            return ImageIO.read(url);
        } catch (final Throwable throwable) {
            return null;
        }
    }

    private Image image;

    private String description;

    public ImageIcon() {
    }

    public ImageIcon(final Image image) {
        this.image = image;
    }

    public ImageIcon(final Image image, final String description) {
        this.image = image;
        this.description = description;
    }

    public ImageIcon(final String path) {
        this.image = loadFile(path);
    }

    public ImageIcon(final String path, final String description) {
        this.image = loadFile(path);
        this.description = description;
    }

    public ImageIcon(final URL url) {
        this.image = loadUrl(url);
    }

    public ImageIcon(final URL url, final String description) {
        this.image = loadUrl(url);
        this.description = description;
    }

    public ImageIcon(final byte[] data) {
        this.image = loadBytes(data);
    }

    public ImageIcon(final byte[] data, final String description) {
        this.image = loadBytes(data);
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int getIconHeight() {
        // The null observer means an image whose height is not yet known also reports -1.
        return image == null ? -1 : image.getHeight(null);
    }

    @Override
    public int getIconWidth() {
        return image == null ? -1 : image.getWidth(null);
    }

    public Image getImage() {
        return image;
    }

    @Override
    public void paintIcon(final Component component, final Graphics graphics, final int x, final int y) {
        if (image != null) {
            graphics.drawImage(image, x, y, component);
        }
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setImage(final Image image) {
        this.image = image;
    }
}
