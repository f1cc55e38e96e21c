/*
 * Label look-and-feel delegate whose factory ignores the component and returns a new instance on
 * every call.
 */
package javax.swing.plaf.basic;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.LabelUI;

public class BasicLabelUI extends LabelUI
{
    public static ComponentUI createUI(JComponent c)
    {
        return new BasicLabelUI();
    }
}
