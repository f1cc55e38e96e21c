/*
 * Interface describing one document change: the kind of edit, the offset and length it covers, the
 * document it hit, and what changed in each element's children.
 */
package javax.swing.event;

import javax.swing.text.Document;
import javax.swing.text.Element;

public interface DocumentEvent
{
    public interface ElementChange {
        Element[] getChildrenAdded();
        Element[] getChildrenRemoved();
        Element getElement();
        int getIndex();
    }

    public enum EventType {
        // @formatter:off
        INSERT, REMOVE, CHANGE
        // @formatter:on
    }

    /**
     * Reports the children added and removed under the given element.
     */
    ElementChange getChange(Element elem);
    Document getDocument();
    int getLength();
    int getOffset();
    EventType getType();
}
