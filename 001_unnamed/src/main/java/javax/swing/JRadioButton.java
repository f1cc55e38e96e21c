/*
 * Provides a radio button with no behavior of its own: each constructor forwards to JToggleButton,
 * filling any missing text or icon with null and the selection state with false.
 */
package javax.swing;

public class JRadioButton extends JToggleButton {
    private static final long serialVersionUID = 1L;

    public JRadioButton() {
        this(null, null, false);
    }

    public JRadioButton(Icon icon) {
        this(null, icon, false);
    }

    public JRadioButton(Icon icon, boolean selected) {
        this(null, icon, selected);
    }

    public JRadioButton(String text) {
        this(text, null, false);
    }

    public JRadioButton(String text, boolean selected) {
        this(text, null, selected);
    }

    public JRadioButton(Action a) {
        // The only constructor that bypasses the three-argument form, handing the action straight
        // to the superclass.
        super(a);
    }

    public JRadioButton(String text, Icon icon) {
        this(text, icon, false);
    }

    public JRadioButton(String text, Icon icon, boolean selected) {
        super(text, icon, selected);
    }
}
