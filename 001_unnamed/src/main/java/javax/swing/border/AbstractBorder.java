/*
 * Base border with zero insets, no painting and no opacity. getInteriorRectangle subtracts
 * whatever insets getBorderInsets(Component) reports, so a subclass that overrides that method
 * shrinks the interior.
 */
package javax.swing.border;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.Serializable;

public abstract class AbstractBorder implements Border, Serializable {
    @Override
    public Insets getBorderInsets(Component component) {
        return new Insets(0, 0, 0, 0);
    }

    /**
     * Zeroes and returns the caller's Insets when one is given, which avoids a new object. A null
     * argument falls back to a fresh zero Insets.
     */
    public Insets getBorderInsets(Component component, Insets insets) {
        if (insets != null) {
            insets.set(0, 0, 0, 0);
        }
        return insets == null ? getBorderInsets(component) : insets;
    }

    public Rectangle getInteriorRectangle(Component component, int x, int y, int width, int height) {
        Insets insets = getBorderInsets(component);
        return new Rectangle(x + insets.left, y + insets.top, width - insets.right - insets.left, height - insets.top - insets.bottom);
    }

    @Override
    public boolean isBorderOpaque() {
        return false;
    }

    @Override
    public void paintBorder(Component component, Graphics g, int x, int y, int width, int height) {
    }
}
