package unnamed;

/**
 * One entry of an AbstractNodeTable: its id, the type of the value it holds and the value itself,
 * if any. Subclasses receive the four read and write hooks met while their entry is decoded or
 * encoded; EmptyNode leaves all four empty. This is the part's twin of EventBase.
 */
public abstract class Node2 {

	final int id;

	/**
	 * The type of the value; AbstractNodeTable.readValue reads a value of its class.
	 */
	public ValueType definition;

	/**
	 * The value this entry holds, or null when it holds none.
	 */
	public Object value;

	public Node2(int id) {
		this.id = id;
	}

	abstract void readExtra(Buffer2 buffer, int flags, short extra);

	abstract void readBody(Buffer2 buffer, int flags);

	abstract void writeBody(Buffer2 buffer, int flags);

	abstract void writeExtra(Buffer2 buffer, int flags);

	public boolean hasValue(int guard) {
		return this.value != null;
	}

	public Object getValue(byte guard) {
		return this.value;
	}
}
