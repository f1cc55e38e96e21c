/*
 * A doubly linked list node carrying a long hash; both accessor pairs from RSNode return the same
 * two neighbor fields. unlink and detach first run the onUnlink hook, which is empty here, and
 * then, if the node is linked, join its neighbors to each other and clear its own links. isLinked
 * and hasPrevious test only the previous link.
 */
package unnamed;

import net.runelite.api.Node;
import net.runelite.rs.api.RSNode;

public class LinkedNode implements RSNode {

	public LinkedNode next;
	public LinkedNode previous;
	public long hash;
	/** The title screen's background (TitleScreen.loadTitleScreen). */
	public static Sprite titleImage;

	@Override
	public long getHash() {
		return hash;
	}

	@Override
	public RSNode getPrevious_2() {
		return previous;
	}

	@Override
	public RSNode getNext_2() {
		return next;
	}

	@Override
	public Node getPrevious() {
		return previous;
	}

	@Override
	public Node getNext() {
		return next;
	}

	@Override
	public void setPrevious(RSNode node) {
		// The cast means any RSNode that is not a LinkedNode throws ClassCastException; setNext
		// does the same.
		this.previous = (LinkedNode) node;
	}

	@Override
	public void setNext(RSNode node) {
		this.next = (LinkedNode) node;
	}

	public boolean hasPrevious() {
		return previous != null;
	}

	public void detach() {
		rl$unlink();

		// A linked node must have both neighbors set: a non-null previous with a null next throws
		// NullPointerException when next.previous is updated.
		if (previous == null) {
			return;
		}

		previous.next = next;
		next.previous = previous;
		next = null;
		previous = null;
	}

	public boolean isLinked() {
		return previous != null;
	}

	public void rl$unlink() {
		onUnlink();
	}

	@Override
	public void unlink() {
		detach();
	}

	@Override
	public void onUnlink() {

	}
}
