/*
 * Read-only set of key/value attributes, with lookup, counting and comparison, and a resolve
 * parent for inherited values. It also holds marker interfaces that group attribute keys.
 */
package javax.swing.text;

import java.util.Enumeration;

public interface AttributeSet
{
    boolean containsAttribute(Object name, Object value);

    boolean containsAttributes(AttributeSet attributes);
    
    AttributeSet copyAttributes();

    Object getAttribute(Object key);

    int getAttributeCount();

    Enumeration<?> getAttributeNames();

    AttributeSet getResolveParent();

    boolean isDefined(Object attrName);

    boolean isEqual(AttributeSet attr);

    public interface CharacterAttribute
    {

    }

    public interface ColorAttribute
    {

    }

    public interface FontAttribute
    {

    }

    public interface ParagraphAttribute
    {

    }
    
    /**
     * Reserved keys for an element's name and for its resolving parent.
     */
    static final String NameAttribute = "$ename";
    static final String ResolveAttribute = "$resolver";
}
