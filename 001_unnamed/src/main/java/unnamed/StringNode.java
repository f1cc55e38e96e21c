package unnamed;

/**
 * A string kept in a node table (a string param, beside IntNode for int params).
 */
public class StringNode extends ListNode
{
	public String value;

	public StringNode(String value)
	{
		this.value = value;
	}
}
