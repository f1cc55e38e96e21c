package unnamed;

/**
 * A hash-table node that carries one int: a script's switch tables map each case key to the
 * jump held here, and client.flagTable keeps such nodes keyed by their owner.
 */
public class IntKey extends LinkedNode
{
	public int value;

	public IntKey(int value)
	{
		this.value = value;
	}
}
