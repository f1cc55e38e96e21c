/*
 * Holds scrollbar state without painting or input handling: value, extent, minimum, maximum and
 * the adjusting flag live in a BoundedRangeModel that the accessors forward to, while orientation
 * and the unit and block increments sit in plain fields. Adjustment listeners are accepted but
 * never registered, so they receive no notifications.
 */
package javax.swing;

import java.awt.event.AdjustmentListener;

public class JScrollBar extends JComponent implements SwingConstants {
    private static final long serialVersionUID = 1L;

    protected int orientation = VERTICAL;

    protected int unitIncrement = 1;

    protected int blockIncrement = 10;

    /**
     * Starts as DefaultBoundedRangeModel's defaults of value 0, extent 0 and range 0 to 100,
     * unless the five-argument constructor replaces it.
     */
    protected BoundedRangeModel model = new DefaultBoundedRangeModel();

    /**
     * Creates a scrollbar with the default vertical orientation.
     */
    public JScrollBar() {
        // Empty
    }

    public int getBlockIncrement() {
        return blockIncrement;
    }

    public int getUnitIncrement() {
        return unitIncrement;
    }

    public int getBlockIncrement(int dir) {
        // The direction is ignored, so scrolling up and down use the same block step.
        return blockIncrement;
    }

    public int getUnitIncrement(int direction) {
        // Likewise ignores the direction and returns the single unit step.
        return unitIncrement;
    }

    /**
     * Creates a scrollbar with the specified orientation.
     */
    public JScrollBar(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Creates a scrollbar with the specified orientation, value, extent, minimum,
     * and maximum.
     */
    public JScrollBar(int orientation, int value, int extent, int min, int max) {
        this.orientation = orientation;
        // DefaultBoundedRangeModel rejects arguments that break min <= value <= value + extent <=
        // max, so (VERTICAL, 90, 20, 0, 100) throws because 110 exceeds 100.
        model = new DefaultBoundedRangeModel(value, extent, min, max);
    }

    public void addAdjustmentListener(AdjustmentListener l) {
        // Not implemented
    }

    public int getMaximum() {
        return model.getMaximum();
    }

    public int getMinimum() {
        return model.getMinimum();
    }

    public BoundedRangeModel getModel() {
        return model;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getValue() {
        return model.getValue();
    }

    public boolean getValueIsAdjusting() {
        return model.getValueIsAdjusting();
    }

    public int getVisibleAmount() {
        return model.getExtent();
    }

    /**
     * Removes an AdjustmentListener.
     */
    public void removeAdjustmentListener(AdjustmentListener l) {
        // Not implemented
    }

    public void setBlockIncrement(int blockIncrement) {
        this.blockIncrement = blockIncrement;
    }

    public void setMaximum(int maximum) {
        model.setMaximum(maximum);
    }

    public void setMinimum(int minimum) {
        model.setMinimum(minimum);
    }

    public void setModel(BoundedRangeModel newModel) {
        // The old model is dropped without copying its values, and a null model makes every later
        // model-backed getter throw NullPointerException.
        model = newModel;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setUnitIncrement(int unitIncrement) {
        this.unitIncrement = unitIncrement;
    }

    public void setValue(int value) {
        model.setValue(value);
    }

    public void setValueIsAdjusting(boolean b) {
        model.setValueIsAdjusting(b);
    }

    public void setValues(int newValue, int newExtent, int newMin, int newMax) {
        // Passing the current adjusting flag leaves it unchanged while the four range values are
        // replaced in a single model update.
        model.setRangeProperties(newValue, newExtent, newMin, newMax, model.getValueIsAdjusting());
    }

    public void setVisibleAmount(int extent) {
        // The visible amount is the model's extent, the same value getVisibleAmount returns.
        model.setExtent(extent);
    }
}
