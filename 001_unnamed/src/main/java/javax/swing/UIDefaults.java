/*
 * A Hashtable of look-and-feel values whose typed getters cast the stored value when it has the
 * requested type, and otherwise return null, false or 0. The Locale overloads ignore the locale
 * and reuse the plain lookups. The listener, resource-bundle and UI methods do nothing or return
 * empty or null results, so only entries that were put into the table are ever read back.
 */
package javax.swing;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;

public class UIDefaults extends Hashtable<Object, Object> {
    private static final long serialVersionUID = 1L;

    public interface ActiveValue {
        Object createValue(UIDefaults table);
    }

    public interface LazyValue {
        Object createValue(UIDefaults table);
    }

    public UIDefaults() {
    }

    public Color getColor(Object key) {
        Object value = get(key);
        return value instanceof Color ? (Color) value : null;
    }

    public Font getFont(Object key) {
        Object value = get(key);
        return value instanceof Font ? (Font) value : null;
    }

    public UIDefaults(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
    }

    public Color getColor(Object key, Locale l) {
        return getColor(key);
    }

    public Font getFont(Object key, Locale l) {
        return getFont(key);
    }

    /**
     * Reads the array as key, value pairs, and the i + 1 bound drops a trailing unpaired key, so a
     * 5-element array stores two entries. Hashtable's put throws on a null key or value.
     */
    public UIDefaults(Object[] keyValueList) {
        for (int i = 0; i + 1 < keyValueList.length; i += 2) {
            put(keyValueList[i], keyValueList[i + 1]);
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
    }

    public void addResourceBundle(String bundleName) {
    }

    public Object get(Object key, Locale l) {
        return get(key);
    }

    /**
     * A missing key and a non-Boolean value both yield false, so absence can't be told apart from
     * a stored false.
     */
    public boolean getBoolean(Object key) {
        Object value = get(key);
        return value instanceof Boolean ? ((Boolean) value).booleanValue() : false;
    }

    public Border getBorder(Object key) {
        Object value = get(key);
        return value instanceof Border ? (Border) value : null;
    }

    public Icon getIcon(Object key) {
        Object value = get(key);
        return value instanceof Icon ? (Icon) value : null;
    }

    public int getInt(Object key) {
        Object value = get(key);
        return value instanceof Integer ? ((Integer) value).intValue() : 0;
    }

    public PropertyChangeListener[] getPropertyChangeListeners() {
        return new PropertyChangeListener[0];
    }

    /**
     * Any non-null value is converted through toString, so an Integer 5 comes back as "5" rather
     * than null.
     */
    public String getString(Object key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public ComponentUI getUI(JComponent target) {
        return null;
    }

    public Class<? extends ComponentUI> getUIClass(String packageName) {
        return null;
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
    }

    public void removeResourceBundle(String bundleName) {
    }
}
