/*
 * Iterable contract whose implementations store objects by index and answer int queries.
 */
package unnamed;

public interface ObjectArray extends Iterable {

	void setChecked(int index, Object value, int guard);

	void putAt(int index, Object value);

	void setAt(int index, Object value);

	int indexOf(int value);

	int getFlags(int index, byte guard);

	int countOf(int value);

	int sizeOf(int value);
}
