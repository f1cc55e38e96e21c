/*
 * Progress bar UI delegate whose createUI returns a new BasicProgressBarUI per component, adding
 * no painting or state.
 */
package javax.swing.plaf.basic;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.ProgressBarUI;

/** Minimal BasicProgressBarUI. */
public class BasicProgressBarUI extends ProgressBarUI {
    public static ComponentUI createUI(JComponent c) {
        return new BasicProgressBarUI();
    }
}
