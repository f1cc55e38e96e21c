package javax.swing;

import java.io.Serializable;

public abstract class AbstractListModel<E> implements ListModel<E>, Serializable
{
	private static final long serialVersionUID = 1L;
}
