/*
 * Renders every list cell by reusing this one label and setting only its text, ignoring the list,
 * index, selection and focus; the nested UIResource subclass adds nothing but the marker
 * interface.
 */
package javax.swing;

import java.awt.Component;
import java.io.Serializable;

public class DefaultListCellRenderer extends JLabel implements ListCellRenderer<Object>, Serializable {
    private static final long serialVersionUID = 7708515637856787613L;

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // A null value shows as an empty label rather than the text "null".
        setText(value == null ? "" : value.toString());
        return this;
    }

    public static class UIResource extends DefaultListCellRenderer implements javax.swing.plaf.UIResource {
        private static final long serialVersionUID = 1L;
    }
}
