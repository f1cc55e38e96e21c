/*
 * Holds one Transferable together with its ClipboardOwner and answers flavor queries from whatever
 * contents are current. Replacing the contents tells the previous owner it lost ownership, but
 * only when the owner actually changes. Flavor listeners are kept in a list that callers can add
 * to, remove from and read back.
 */
package java.awt.datatransfer;

import java.util.ArrayList;
import java.util.List;

public class Clipboard {

	private final List<FlavorListener> flavorListeners = new ArrayList<>();

	private final String name;

	private Transferable contents;

	private ClipboardOwner owner;

	public Clipboard(String name) {
		this.name = name;
	}

	public void addFlavorListener(FlavorListener listener) {
		if (listener != null) {
			flavorListeners.add(listener);
		}
	}

	public DataFlavor[] getAvailableDataFlavors() {
		// Reads the field once into a local, so the null check and the flavor call see the same
		// object; with no contents the result is an empty array, not null.
		Transferable t = contents;
		return t == null ? new DataFlavor[0] : t.getTransferDataFlavors();
	}

	public synchronized Transferable getContents(Object requestor) { return contents; }

	public FlavorListener[] getFlavorListeners() {
		return flavorListeners.toArray(new FlavorListener[0]);
	}

	public String getName() {return name;}

	public boolean isDataFlavorAvailable(DataFlavor flavor) {
		Transferable t = contents;
		return t != null && t.isDataFlavorSupported(flavor);
	}

	public void removeFlavorListener(FlavorListener listener) {
		flavorListeners.remove(listener);
	}

	/**
	 * Stores the new contents and owner first, so lostOwnership already sees the replaced state.
	 */
	public synchronized void setContents(Transferable contents, ClipboardOwner owner) {
		ClipboardOwner oldOwner = this.owner;
		Transferable oldContents = this.contents;

		this.contents = contents;
		this.owner = owner;

		// There is no callback when the old owner was null or when the same owner sets new
		// contents.
		if (oldOwner != null && oldOwner != owner) {
			oldOwner.lostOwnership(this, oldContents);
		}
	}
}
