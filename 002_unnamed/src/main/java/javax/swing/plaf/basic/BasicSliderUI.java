/*
 * Paints a slider as a thin gray track centred across the component, with a light gray circular
 * thumb, and converts between model values and pixel positions. paint recomputes the track, then
 * the thumb size from getThumbSize, then the thumb location from the current value, and overriding
 * subclasses see calls in that order. Horizontal sliders map the minimum to the left end. Vertical
 * ones map it to the bottom unless drawInverted returns true. installUI stores the slider and
 * keeps a TrackListener in a field.
 */
package javax.swing.plaf.basic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.MouseInputAdapter;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.SliderUI;

/**
 * Minimal BasicSliderUI with essential paint and geometry helpers and a
 * basic track listener. This is a simplified, functional subset.
 */
public class BasicSliderUI extends SliderUI {

    protected JSlider slider;
    protected Rectangle trackRect = new Rectangle();
    protected Rectangle thumbRect = new Rectangle();
    protected int currentMouseX, currentMouseY;
    protected TrackListener trackListener;
    protected int offset;

    /**
     * Leaves slider null until installUI; calculateGeometry returns early while it is null.
     */
    public BasicSliderUI() {}

    public BasicSliderUI(JSlider slider) { this.slider = slider; }

    public static ComponentUI createUI(JComponent c) { return new BasicSliderUI((JSlider)c); }

    @Override
    public void installUI(JComponent c) {
        this.slider = (JSlider) c;
        trackListener = createTrackListener(this.slider);
        calculateGeometry();
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        calculateGeometry();
        paintTrack(g);
        paintThumb(g);
    }

    private void calculateGeometry() {
        if (slider == null) return;
        int w = slider.getWidth();
        int h = slider.getHeight();
        // Unsized components, as before layout, are treated as 80 by 20.
        if (w <= 0) w = 80;
        if (h <= 0) h = 20;
        if (slider.getOrientation() == JSlider.HORIZONTAL) {
            // The track is 4 pixels thick, inset 4 pixels from each end and centred, so a 100 by
            // 20 horizontal slider gets track (4, 8, 92, 4).
            trackRect.setBounds(4, h/2 - 2, Math.max(0, w - 8), 4);
        } else {
            trackRect.setBounds(w/2 - 2, 4, 4, Math.max(0, h - 8));
        }
        // The size must be set before the location, because centring uses thumbRect's width and
        // height.
        calculateThumbSize();
        calculateThumbLocation();
    }

    protected void calculateThumbSize() {
        Dimension d = getThumbSize();
        thumbRect.setSize(d.width, d.height);
    }

    protected Dimension getThumbSize() { return new Dimension(12, 12); }

    protected void calculateThumbLocation() {
        if (slider.getOrientation() == JSlider.HORIZONTAL) {
            int x = xPositionForValue(slider.getValue());
            thumbRect.x = x - thumbRect.width/2;
            // Centres the thumb across the track: for track y 8, height 4 and a 12-pixel thumb, y
            // becomes 8 - 4 = 4.
            thumbRect.y = trackRect.y - (thumbRect.height - trackRect.height)/2;
        } else {
            int y = yPositionForValue(slider.getValue());
            thumbRect.y = y - thumbRect.height/2;
            thumbRect.x = trackRect.x - (thumbRect.width - trackRect.width)/2;
        }
    }

    protected boolean drawInverted() { return false; }

    protected int xPositionForValue(int value) {
        int min = slider.getMinimum();
        int max = slider.getMaximum();
        int range = max - min;
        // An empty or reversed range puts every value at the track's left edge.
        if (range <= 0) return trackRect.x;
        double frac = (double)(value - min) / range;
        if (drawInverted()) frac = 1.0 - frac;
        // Linear over the track width: with track x 4, width 92, minimum 0 and maximum 100, value
        // 25 gives 4 + 23 = 27.
        return trackRect.x + (int)Math.round(trackRect.width * frac);
    }

    protected int yPositionForValue(int value) {
        int min = slider.getMinimum();
        int max = slider.getMaximum();
        int range = max - min;
        // An empty or reversed range puts every value at the track's top edge.
        if (range <= 0) return trackRect.y;
        double frac = (double)(value - min) / range;
        // unless inverted, the minimum maps to the bottom of the track
        if (!drawInverted()) frac = 1.0 - frac;
        return trackRect.y + (int)Math.round(trackRect.height * frac);
    }

    protected int valueForXPosition(int xPos) {
        int min = slider.getMinimum();
        int max = slider.getMaximum();
        if (trackRect.width <= 0) return min;
        double frac = (double)(xPos - trackRect.x) / (double)trackRect.width;
        if (drawInverted()) frac = 1.0 - frac;
        // The fraction is clamped so positions beyond either end yield the minimum or maximum. On
        // that track, x 50 gives round(100 * 46 / 92) = 50.
        frac = Math.max(0.0, Math.min(1.0, frac));
        return (int)Math.round((max - min) * frac) + min;
    }

    protected int valueForYPosition(int yPos) {
        int min = slider.getMinimum();
        int max = slider.getMaximum();
        if (trackRect.height <= 0) return min;
        double frac = (double)(yPos - trackRect.y) / (double)trackRect.height;
        // Flipped to match yPositionForValue, so the bottom of the track maps back to the minimum.
        if (!drawInverted()) frac = 1.0 - frac;
        frac = Math.max(0.0, Math.min(1.0, frac));
        return (int)Math.round((max - min) * frac) + min;
    }

    /**
     * Moves only the thumb's origin; the next paint recomputes the location from the value and
     * overwrites it.
     */
    protected void setThumbLocation(int x, int y) {
        thumbRect.x = x;
        thumbRect.y = y;
    }

    public void paintTrack(Graphics g) {
        Color old = g.getColor();
        g.setColor(Color.GRAY);
        g.fillRect(trackRect.x, trackRect.y, trackRect.width, trackRect.height);
        g.setColor(old);
    }

    public void paintThumb(Graphics g) {
        Color old = g.getColor();
        g.setColor(Color.LIGHT_GRAY);
        g.fillOval(thumbRect.x, thumbRect.y, thumbRect.width, thumbRect.height);
        g.setColor(old);
    }

    protected TrackListener createTrackListener(JSlider slider) {
        return new TrackListener();
    }

    // Track listener that never scrolls
    public class TrackListener extends MouseInputAdapter implements SwingConstants {
        public boolean shouldScroll(int direction) { return false; }
    }
}
