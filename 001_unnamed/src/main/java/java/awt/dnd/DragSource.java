/*
 * Exposes one shared DragSource through DEFAULT and getDefaultDragSource, and reports that drag
 * images are not supported.
 */
package java.awt.dnd;

import java.io.Serializable;

public class DragSource implements Serializable {

	public static final DragSource DEFAULT = new DragSource();

	private static final long serialVersionUID = 6236096958971414066L;

	public static DragSource getDefaultDragSource() {
		return DEFAULT;
	}

	public static boolean isDragImageSupported() {
		return false;
	}
}
