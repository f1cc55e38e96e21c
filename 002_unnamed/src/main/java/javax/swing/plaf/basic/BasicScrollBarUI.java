/*
 * Paints a scroll bar as a dark gray track filling the component, with a gray thumb sized and
 * placed from the bar's model. installUI stores the bar, creates the two buttons and computes
 * geometry. paint recomputes trackRect and thumbRect before filling them, so the thumb follows the
 * current value and size. After uninstallUI clears the references, geometry calculation returns at
 * once and the preferred size falls back to the horizontal default.
 */
package javax.swing.plaf.basic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.ScrollBarUI;

/**
 * Minimal BasicScrollBarUI: pintado básico, cálculos de thumb y botones.
 */
public class BasicScrollBarUI extends ScrollBarUI {
    protected JScrollBar scrollbar;
    protected JButton decrButton;
    protected JButton incrButton;

    /**
     * Reused in place: calculateGeometry rewrites both rectangles, and paint passes them to
     * paintTrack and paintThumb.
     */
    protected Rectangle trackRect = new Rectangle();
    protected Rectangle thumbRect = new Rectangle();

    public static ComponentUI createUI(JComponent c) {
        return new BasicScrollBarUI();
    }

    @Override
    public void installUI(JComponent c) {
        this.scrollbar = (JScrollBar) c;
        decrButton = createDecreaseButton(scrollbar.getOrientation());
        incrButton = createIncreaseButton(scrollbar.getOrientation());
        calculateGeometry();
    }

    @Override
    public void uninstallUI(JComponent c) {
        scrollbar = null;
        decrButton = null;
        incrButton = null;
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
        // With no installed bar, the horizontal 48 by 16 size is returned.
        if (scrollbar != null && scrollbar.getOrientation() == JScrollBar.VERTICAL) {
            return new Dimension(16, 48);
        }
        return new Dimension(48, 16);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        calculateGeometry();
        // draw track
        paintTrack(g, c, trackRect);
        // draw thumb
        paintThumb(g, c, thumbRect);
    }

    private void calculateGeometry() {
        // Zero or negative sizes, as before the first layout, fall back to 16 by 48 so the thumb
        // still gets a usable size.
        if (scrollbar == null) return;
        int w = scrollbar.getWidth();
        int h = scrollbar.getHeight();
        if (w <= 0) w = 16;
        if (h <= 0) h = 48;
        trackRect.setBounds(0, 0, w, h);

        int min = scrollbar.getMinimum();
        int max = scrollbar.getMaximum();
        int extent = scrollbar.getVisibleAmount();
        // Clamped to at least 1 so the divisions below never divide by zero when maximum equals
        // minimum.
        int range = Math.max(1, max - min);

        if (scrollbar.getOrientation() == JScrollBar.VERTICAL) {
            // The thumb takes the extent's share of the length, never under 8 pixels. For h 200,
            // range 100 and extent 10 it is 20 pixels, leaving 180 pixels of travel, so value 50
            // with minimum 0 gives y 90.
            int thumbH = Math.max(8, Math.max(1, extent) * h / range);
            int trackSpace = Math.max(0, h - thumbH);
            int y = (scrollbar.getValue() - min) * trackSpace / range;
            thumbRect.setBounds(0, y, w, thumbH);
        } else {
            int thumbW = Math.max(8, Math.max(1, extent) * w / range);
            int trackSpace = Math.max(0, w - thumbW);
            int x = (scrollbar.getValue() - min) * trackSpace / range;
            thumbRect.setBounds(x, 0, thumbW, h);
        }
    }

    protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
        // The caller's color is restored afterwards so later painting on the same Graphics is
        // unaffected.
        Color old = g.getColor();
        g.setColor(Color.DARK_GRAY);
        g.fillRect(trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height);
        g.setColor(old);
    }

    protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
        Color old = g.getColor();
        g.setColor(Color.GRAY);
        g.fillRect(thumbBounds.x, thumbBounds.y, thumbBounds.width, thumbBounds.height);
        g.setColor(old);
    }

    /**
     * Returns a plain JButton whatever the orientation; subclasses can override this to supply
     * their own arrow buttons.
     */
    protected JButton createDecreaseButton(int orientation) {
        return new JButton();
    }

    protected JButton createIncreaseButton(int orientation) {
        return new JButton();
    }
}
