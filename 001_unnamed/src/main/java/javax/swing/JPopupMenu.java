/*
 * Provides a popup menu built as a plain component that stacks its children vertically in a
 * BoxLayout and stays hidden until show places it at the requested coordinates. The add and insert
 * overloads wrap strings and actions in new JMenuItem children, and getSubElements reports back
 * only the children that implement MenuElement. Listener, label, border and per-instance
 * lightweight settings are accepted but leave no trace.
 */
package javax.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.event.PopupMenuListener;

/**
 * A simple popup menu replacement.
 */
public class JPopupMenu extends JComponent {
    private static final long serialVersionUID = 1L;

    public static class Separator extends JSeparator {
        private static final long serialVersionUID = 1L;

        public Separator() {
            super(SwingConstants.HORIZONTAL);
        }
    }

    /**
     * Shared by every instance and read or written only through the two static accessors.
     */
    private static boolean defaultLightWeightPopupEnabled = true;
    /**
     * Set both by setInvoker and by show, so the last of the two calls wins.
     */
    private Component invoker;

    public JPopupMenu() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setOpaque(true);
        setBackground(new Color(0x3a3d43));
        // Starts hidden, so the menu only appears once show has given it a position and size.
        setVisible(false);
    }

    public JMenuItem add(JMenuItem menuItem) {
        // A null item is not added, but null is still returned to the caller.
        if (menuItem != null) {
            super.add(menuItem);
        }

        return menuItem;
    }

    public void insert(javax.swing.Action a, int index) {
        // The index goes straight to Container.add, so a position outside the current child range
        // raises IllegalArgumentException.
        super.add(new JMenuItem(a), index);
    }

    public JMenuItem add(String label) {
        JMenuItem menuItem = new JMenuItem(label);
        super.add(menuItem);
        return menuItem;
    }

    public void insert(Component component, int index) {
        super.add(component, index);
    }

    public JMenuItem add(javax.swing.Action action) {
        JMenuItem mi = new JMenuItem(action);
        super.add(mi);
        return mi;
    }

    public JPopupMenu(String label) {
        this();
    }

    public static boolean getDefaultLightWeightPopupEnabled() {
        return JPopupMenu.defaultLightWeightPopupEnabled;
    }

    public static void setDefaultLightWeightPopupEnabled(boolean defaultLightWeightPopupEnabled) {
        JPopupMenu.defaultLightWeightPopupEnabled = defaultLightWeightPopupEnabled;
    }

    public void addPopupMenuListener(PopupMenuListener listener) {
        // Not implemented
    }

    public void addSeparator() {
        super.add(new Separator());
    }

    public Component getInvoker() {
        return invoker;
    }

    public String getLabel() {
        return null;
    }

    public MenuElement[] getSubElements() {
        ArrayList<MenuElement> list = new ArrayList<>();

        // Walks the children in display order and keeps that order in the returned array.
        for (Component c : getComponents()) {
            if (c instanceof MenuElement) {
                list.add((MenuElement) c);
            }
        }

        return list.toArray(new MenuElement[0]);
    }

    public boolean isBorderPainted() {
        // Not implemented
        return false;
    }

    public boolean isLightWeightPopupEnabled() {
        return true;
    }

    public void removeAll() {
        super.removeAll();
    }

    public void removePopupMenuListener(PopupMenuListener listener) {
        // Not implemented
    }

    public void setBorderPainted(boolean b) {
        // Not implemented
    }

    public void setInvoker(Component invoker) {
        this.invoker = invoker;
    }

    public void setLabel(String label) {
        // Not implemented
    }

    public void setLightWeightPopupEnabled(boolean aFlag) {
        // Not implemented
    }

    public void show(Component invoker,int x,int y) {
        this.invoker = invoker;

        setVisible(true);
        Dimension ps = this.getPreferredSize();
        // The size is clamped to at least 80 by 20, so a preferred size of 50 by 12 gives bounds
        // of 80 by 20, while 120 by 40 is kept unchanged.
        setBounds(x, y, Math.max(80, ps.width), Math.max(20, ps.height));
        doLayout();
        repaint();
    }
}
