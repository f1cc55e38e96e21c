/*
 * Callbacks that report when an object is created, changed or removed.
 */
package unnamed;

public interface ObjectListener {
	void onCreate(Object obj);
	void onChange(Object obj);
	void onRemove(Object obj);
}
