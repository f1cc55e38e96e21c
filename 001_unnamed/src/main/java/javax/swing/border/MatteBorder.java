/*
 * Border that fills its four inset bands with a solid color. A tile icon can be stored and read
 * back, but paintBorder draws nothing unless a color is set.
 */
package javax.swing.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;

public class MatteBorder extends EmptyBorder {
    private static final long serialVersionUID = 4422834609971747173L;

    protected Color color;
    protected Icon tileIcon;

    public MatteBorder(int top, int left, int bottom, int right, Color matteColor) {
        super(top, left, bottom, right);
        this.color = matteColor;
    }

    public MatteBorder(Insets borderInsets, Color matteColor) {
        super(borderInsets);
        this.color = matteColor;
    }

    public MatteBorder(int top, int left, int bottom, int right, Icon tileIcon) {
        super(top, left, bottom, right);
        this.tileIcon = tileIcon;
    }

    /**
     * Sizes the top and bottom insets to the icon height and the left and right insets to its
     * width, or uses -1 on every side when the icon is null.
     */
    public MatteBorder(Icon tileIcon) {
        super(tileIcon == null ? -1 : tileIcon.getIconHeight(), tileIcon == null ? -1 : tileIcon.getIconWidth(),
                tileIcon == null ? -1 : tileIcon.getIconHeight(), tileIcon == null ? -1 : tileIcon.getIconWidth());
        this.tileIcon = tileIcon;
    }

    public Color getMatteColor() {
        return this.color;
    }

    public Icon getTileIcon() {
        return this.tileIcon;
    }

    @Override
    public boolean isBorderOpaque() {
        // The icon constructors never set a color, so borders built from an icon are never opaque.
        return this.color != null && this.tileIcon == null;
    }

    @Override
    public void paintBorder(Component component, Graphics g, int x, int y, int width, int height) {
        if (this.color == null) {
            return;
        }
        Color oldColor = g.getColor();
        g.setColor(this.color);
        // The top and bottom bands span the full width, while the side bands run between them so
        // the corners are filled once. For example, a height of 50 with top and bottom insets of 5
        // gives side bands 40 tall starting at y + 5.
        g.fillRect(x, y, width, this.top);
        g.fillRect(x, y + height - this.bottom, width, this.bottom);
        g.fillRect(x, y + this.top, this.left, height - this.top - this.bottom);
        g.fillRect(x + width - this.right, y + this.top, this.right, height - this.top - this.bottom);
        g.setColor(oldColor);
    }
}
