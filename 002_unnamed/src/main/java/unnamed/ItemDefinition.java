package unnamed;

/**
 * An item definition as its users read it: the id, name, price, stackable flag and inventory
 * actions. The statics are set in Base37Codec.advanceState: the models archive, whether this is
 * a members world, and the item count (config group 10), stored times 1062577713 and read times
 * -263589167.
 */
public class ItemDefinition
{
	static Archive modelsArchive;
	static boolean membersWorld;
	/** read * -263589167 */
	static int count;

	/** read * -42628373 */
	int price;
	/** read * -2128541311; 1 when stackable */
	int stackable;
	String[] actions;
	/** read * -1337904835 */
	int id;
	String name;
}
