/*
 * Label UI delegate whose createUI returns a new BasicLabelUI on every call and adds nothing else.
 */
package javax.swing.plaf.basic;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.LabelUI;

/** Minimal BasicLabelUI implementation. */
public class BasicLabelUI extends LabelUI {
    public static ComponentUI createUI(JComponent c) {
        return new BasicLabelUI();
    }
}
