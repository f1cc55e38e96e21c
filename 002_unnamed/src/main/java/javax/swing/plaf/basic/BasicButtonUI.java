/*
 * Button UI delegate whose createUI returns a new BasicButtonUI for each component and adds no
 * painting or state.
 */
package javax.swing.plaf.basic;

import javax.swing.JComponent;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.ComponentUI;

/** Minimal BasicButtonUI implementation. */
public class BasicButtonUI extends ButtonUI {
    public static ComponentUI createUI(JComponent c) {
        return new BasicButtonUI();
    }
}
