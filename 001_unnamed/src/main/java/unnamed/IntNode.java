/*
 * A list node holding one mutable int, read and written through the IntegerNode interface. Two
 * static helpers sit alongside it: one copies a matrix into a model buffer's cache and raises both
 * dirty flags, the other tests a socket.
 */
package unnamed;

import net.runelite.api.IntegerNode;

public class IntNode extends ListNode implements IntegerNode {
	public int value;

	public IntNode(int i) {
		this.value = i;
	}

	public static void markDirty(ModelBuffer modelbuffer, Matrix4 matrix) {
		Matrix4.copyInto(modelbuffer.baseCache, matrix, -1662681798);
		modelbuffer.dirtyA = true;
		modelbuffer.dirtyB = true;
	}

	/**
	 * A null socket counts as not valid.
	 */
	public static boolean checkNull(TlsSocket component) {
		if (component != null) return component.isValid();
		return false;
	}

	@Override
	public int getValue() {
		return this.value;
	}

	@Override
	public void setValue(int i) {
		this.value = i;
	}
}
