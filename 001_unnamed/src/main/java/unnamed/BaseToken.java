/*
 * Abstract base for named tokens tied to a container: subclasses supply kind, arity, priority and
 * flags, while the optional accessors default to -1 or null. It also carries static helpers for
 * reusing pooled Matrix4 instances, looking up the following node in ItemStore, and pushing onto
 * an IntStack.
 */
package unnamed;

public abstract class BaseToken {
	public static final int STATE_NONE = 0;
	static final int STATE_ACTIVE = 1;
	public static final int STATE_LIMIT = 6;

	final SpriteData container;
	String name;

	public abstract int getKind();

	public int getOffset(int check) {
		return -1;
	}

	// Reuses a pooled instance when one is free, otherwise creates a new one.
	public static Matrix4 acquire(int check) {
		Matrix4 result;
		try {
			// The count update and the read of the popped instance happen under the pool's lock,
			// so two callers can't take the same matrix.
			synchronized(Matrix4.pool) {
				if(Matrix4.poolCount * -1584756353 != 0) {
					// Reset to identity so a reused matrix never carries an earlier caller's
					// transform.
					Matrix4.pool[(Matrix4.poolCount -= -1925499265) * -1584756353].setIdentity();
					return Matrix4.pool[Matrix4.poolCount * -1584756353];
				}

				if(check == -322926376) {
					throw new IllegalStateException();
				}

				result = new Matrix4();
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ie.ap()");
		}

		return result;
	}

	public abstract int getArity();

	public int getRank() {
		return -1;
	}

	// Returns the id stored in the node following the one for the given key, or -1.
	public static int findSlot(int key, byte check) {
		int result;
		try {
			// A stored entry that isn't a ChatMessage raises ClassCastException, which is rethrown
			// wrapped like any other runtime failure.
			ChatMessage node = (ChatMessage)ItemStore.nodes.get(key);
			if (node == null) {
				if (check != -2) {
					throw new IllegalStateException();
				}

				return -1;
			}

			// Reaching the sentinel means the key has no following entry.
			if (ItemStore.sentinel.sentinel == node.next) {
				return -1;
			}

			result = ((ChatMessage) node.next).id;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ie.ah()");
		}

		return result * 1352901255;
	}

	public BaseToken(SpriteData container, String name) {
		this.container = container;
		this.name = name;
	}

	public static int countOf(Entity noise) {
		return noise.value * -1282677717;
	}

	public abstract int getPriority(int check);

	/**
	 * Gives the same result as getName; the check argument is not used.
	 */
	public String getLabel(short check) {
		try {
			return this.name;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ie.ad()");
		}
	}

	public String getText(int check) {
		return null;
	}

	public static void pushValue(IntStack stack, int value) {
		stack.data[(stack.size -= 501768011) * 586960285 - 1] = value;
	}

	public int getIndex() {
		return -1;
	}

	public int getLength() {
		return -1;
	}

	public int getDepth() {
		return -1;
	}

	public String getName() {
		return this.name;
	}

	public String getValue() {
		return null;
	}

	public String getAlias() {
		return null;
	}

	public abstract int getFlags();
}
