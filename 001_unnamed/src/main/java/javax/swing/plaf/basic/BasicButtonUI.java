/*
 * Button look-and-feel delegate whose factory ignores the component and returns a new instance on
 * every call.
 */
package javax.swing.plaf.basic;

import javax.swing.JComponent;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.ComponentUI;

public class BasicButtonUI extends ButtonUI
{
    public static ComponentUI createUI(JComponent c)
    {
        return new BasicButtonUI();
    }
}
