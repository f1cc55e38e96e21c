/*
 * Static facade over one shared UIDefaults table: every key lookup, typed getter and put goes to
 * that table, and the Locale overloads drop the locale. The current look-and-feel is only a field
 * that setLookAndFeel(LookAndFeel) writes and getLookAndFeel reads. The String overload and the
 * install, auxiliary and listener methods do nothing, or return empty arrays, empty strings, false
 * or null. LookAndFeelInfo just holds a name and a class name.
 */
package javax.swing;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.util.Locale;

import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;

public class UIManager {
    /**
     * Created once at class load and never replaced, so getDefaults and getLookAndFeelDefaults
     * hand out the same object, and changes made through either show up in every static getter.
     */
    private static final UIDefaults defaults = new UIDefaults();
    /**
     * Null until setLookAndFeel(LookAndFeel) is called, since nothing else writes it.
     */
    private static LookAndFeel laf;

    public static void installLookAndFeel(String name, String className)
    {
    }

    public static Object get(Object key)
    {
        return defaults.get(key);
    }

    public static Color getColor(Object key)
    {
        return defaults.getColor(key);
    }

    public static Font getFont(Object key)
    {
        return defaults.getFont(key);
    }

    /**
     * Leaves laf untouched, so getLookAndFeel still returns whatever the LookAndFeel overload last
     * stored.
     */
    public static void setLookAndFeel(String className) throws Exception
    {
    }

    public static Object get(Object key, Locale l)
    {
        return defaults.get(key);
    }

    public static Color getColor(Object key, Locale l)
    {
        return defaults.getColor(key);
    }

    public static Font getFont(Object key, Locale l)
    {
        return defaults.getFont(key);
    }

    public static void installLookAndFeel(LookAndFeelInfo info)
    {
    }

    public static void setLookAndFeel(LookAndFeel newLookAndFeel)
    {
        laf = newLookAndFeel;
    }

    public static void addAuxiliaryLookAndFeel(LookAndFeel laf)
    {
    }

    public static void addPropertyChangeListener(PropertyChangeListener listener)
    {
    }

    public static LookAndFeel[] getAuxiliaryLookAndFeels()
    {
        return new LookAndFeel[0];
    }

    public static boolean getBoolean(Object key)
    {
        return defaults.getBoolean(key);
    }

    public static Border getBorder(Object key)
    {
        return defaults.getBorder(key);
    }

    /**
     * Both class-name queries return an empty string, not a class name.
     */
    public static String getCrossPlatformLookAndFeelClassName()
    {
        return "";
    }

    public static UIDefaults getDefaults()
    {
        return defaults;
    }

    public static Icon getIcon(Object key)
    {
        return defaults.getIcon(key);
    }

    public static LookAndFeelInfo[] getInstalledLookAndFeels()
    {
        return new LookAndFeelInfo[0];
    }

    public static int getInt(Object key)
    {
        return defaults.getInt(key);
    }

    public static LookAndFeel getLookAndFeel()
    {
        return laf;
    }

    public static UIDefaults getLookAndFeelDefaults()
    {
        return defaults;
    }

    public static PropertyChangeListener[] getPropertyChangeListeners()
    {
        return new PropertyChangeListener[0];
    }

    public static String getString(Object key)
    {
        return defaults.getString(key);
    }

    public static String getSystemLookAndFeelClassName()
    {
        return "";
    }

    public static ComponentUI getUI(JComponent target)
    {
        return null;
    }

    /**
     * Returns the previous value for the key, or null if there was none, as Hashtable.put does.
     */
    public static Object put(Object key, Object value)
    {
        return defaults.put(key, value);
    }

    public static boolean removeAuxiliaryLookAndFeel(LookAndFeel laf)
    {
        return false;
    }

    public static void removePropertyChangeListener(PropertyChangeListener listener)
    {
    }

    public static void setInstalledLookAndFeels(LookAndFeelInfo[] infos)
    {
    }

    public static class LookAndFeelInfo {
        private final String name;
        private final String className;

        public LookAndFeelInfo(String name, String className) {
            this.name = name;
            this.className = className;
        }

        public String getClassName() {
            return className;
        }

        public String getName() {
            return name;
        }
    }
}
