package unnamed;

/**
 * A registry of table entries: ChatMessage.findEntry walks its entries (PageTable nodes) for the
 * one with a given limit, slot, offset and capacity. client.idRegistry and client.stateTable are
 * also typed by it; script opcodes 3500 to 3502 (IntStack, IndexComparator) ask them three
 * yes/no questions about an id.
 */
public class TableRegistry
{
	/** PageTable nodes, in insertion order. */
	final NodeDeque2 entries = new NodeDeque2();
}
