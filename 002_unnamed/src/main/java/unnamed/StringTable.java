package unnamed;

/**
 * Texts for numbered entries. DEFAULT names every entry by its number, which is what the Huffman
 * encoder reports for a symbol that has no code.
 */
public class StringTable {

	static final StringTable DEFAULT = new StringTable();

	/**
	 * The text for key: its number. The fallback is not needed by this table.
	 */
	String lookup(int key, String fallback) {
		return Integer.toString(key);
	}
}
