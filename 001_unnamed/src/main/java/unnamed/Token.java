/*
 * Holds a symbol character together with a start and an end position.
 */
package unnamed;

public class Token {

	public char symbol;
	public int start;
	public int end;

	public Token() {
		start = 0;
		end = 0;
	}

}
