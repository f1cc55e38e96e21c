/*
 * Event describing a change at one tree path, with the indices and objects of the affected
 * children where those are given. The constructors store the arrays without copying them, so a
 * caller's later changes to them show through. The getters return copies, so callers cannot alter
 * the stored arrays; the path is returned as is.
 */
package javax.swing.event;

import java.util.EventObject;

import javax.swing.tree.TreePath;

public class TreeModelEvent extends EventObject
{
    private static final long serialVersionUID = 5061611472566089751L;
    protected int[] childIndices;
    protected Object[] children;
    protected TreePath path;

    public TreeModelEvent(Object source, TreePath path)
    {
        super(source);
        this.path = path;
    }

    public TreeModelEvent(Object source, TreePath path, int[] childIndices, Object[] children)
    {
        super(source);
        this.path = path;
        this.childIndices = childIndices;
        this.children = children;
    }

    /**
     * A null array gives a null path instead of a TreePath built from null.
     */
    public TreeModelEvent(Object source, Object[] path)
    {
        super(source);
        this.path = path == null ? null : new TreePath(path);
    }

    /**
     * Null stays null; otherwise each call returns a new shallow clone, e.g. {2, 5} comes back as
     * a distinct array holding 2 and 5.
     */
    public int[] getChildIndices()
    {
        return childIndices == null ? null : childIndices.clone();
    }

    public Object[] getChildren()
    {
        return children == null ? null : children.clone();
    }

    public TreePath getTreePath()
    {
        return path;
    }
}
