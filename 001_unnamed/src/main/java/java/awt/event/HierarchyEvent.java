/*
 * Event that records a source component, the changed component, its changed parent and a bitmask
 * of change flags. The four-argument constructor sets the flags to 0. The id constants span 1400
 * to 1402. PARENT_CHANGED, DISPLAYABILITY_CHANGED and SHOWING_CHANGED are the distinct bits 1, 2
 * and 4, so they combine within the flags; for example, a parent change plus a showing change
 * gives 5.
 */
package java.awt.event;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;

public class HierarchyEvent extends AWTEvent {

	public static final int ANCESTOR_MOVED = 1401;

	public static final int ANCESTOR_RESIZED = 1402;

	public static final int DISPLAYABILITY_CHANGED = 2;

	public static final int HIERARCHY_CHANGED = 1400;

	public static final int HIERARCHY_FIRST = 1400;

	public static final int HIERARCHY_LAST = 1402;

	public static final int PARENT_CHANGED = 1;

	public static final int SHOWING_CHANGED = 4;

	private static final long serialVersionUID = -5337576970038043502L;

	private final Component changed;

	private final Container changedParent;

	private final long changeFlags;

	public HierarchyEvent(Component component, int id, Component changed, Container changedParent) {
		this(component, id, changed, changedParent, 0L);
	}

	public HierarchyEvent(Component component, int id, Component changed, Container changedParent, long changeFlags) {
		super(component, id);
		this.changed = changed;
		this.changedParent = changedParent;
		this.changeFlags = changeFlags;
	}

	public long getChangeFlags() {
		return changeFlags;
	}

	public Component getChanged() {
		return changed;
	}

	public Container getChangedParent() {
		return changedParent;
	}

	/**
	 * Returns null instead of throwing a ClassCastException when the source is not a Component.
	 */
	public Component getComponent() {
		return source instanceof Component ? (Component) source : null;
	}
}
