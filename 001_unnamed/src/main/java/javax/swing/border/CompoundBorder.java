/*
 * Border that stacks two borders: the outside one covers the given bounds, and the inside one is
 * painted in the space left after the outside border's insets. Its insets add the two borders'
 * insets side by side. A null border on either side counts as zero insets and paints nothing.
 */
package javax.swing.border;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

public class CompoundBorder extends AbstractBorder {
    private static final long serialVersionUID = 9054540377030555103L;

    protected Border outsideBorder;
    protected Border insideBorder;

    public CompoundBorder() {
    }

    public CompoundBorder(Border outsideBorder, Border insideBorder) {
        this.outsideBorder = outsideBorder;
        this.insideBorder = insideBorder;
    }

    @Override
    public Insets getBorderInsets(Component component) {
        // Example: outside insets of 2 on every side plus inside insets of 3 give total insets of
        // 5 on every side.
        Insets outsideInsets = this.outsideBorder != null ? this.outsideBorder.getBorderInsets(component) : new Insets(0, 0, 0, 0);
        Insets insideInsets = this.insideBorder != null ? this.insideBorder.getBorderInsets(component) : new Insets(0, 0, 0, 0);

        return new Insets(outsideInsets.top + insideInsets.top, outsideInsets.left + insideInsets.left, outsideInsets.bottom + insideInsets.bottom, outsideInsets.right + insideInsets.right);
    }

    public Border getInsideBorder() {
        return this.insideBorder;
    }

    public Border getOutsideBorder() {
        return this.outsideBorder;
    }

    @Override
    public void paintBorder(Component component, Graphics g, int x, int y, int width, int height) {
        if (this.outsideBorder != null) {
            this.outsideBorder.paintBorder(component, g, x, y, width, height);
        }
        if (this.insideBorder != null) {
            // Shrinks the area by the outside insets, so a width of 100 with left and right insets
            // of 2 paints the inside border at x + 2 with width 96.
            Insets outsideInsets = this.outsideBorder != null ? this.outsideBorder.getBorderInsets(component) : new Insets(0, 0, 0, 0);
            this.insideBorder.paintBorder(component, g, x + outsideInsets.left, y + outsideInsets.top, width - outsideInsets.left - outsideInsets.right, height - outsideInsets.top - outsideInsets.bottom);
        }
    }
}
