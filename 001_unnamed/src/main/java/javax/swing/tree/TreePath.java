package javax.swing.tree;

import java.io.Serializable;

/**
 * The nodes from a tree's root down to one node.
 */
public class TreePath implements Serializable
{
	private static final long serialVersionUID = 4380036194768077479L;

	private final Object[] path;

	public TreePath(Object[] path)
	{
		if (path == null || path.length == 0)
			throw new IllegalArgumentException("path in TreePath must be non null and not empty.");
		this.path = path.clone();
	}

	public Object[] getPath()
	{
		return path.clone();
	}

	public int getPathCount()
	{
		return path.length;
	}
}
