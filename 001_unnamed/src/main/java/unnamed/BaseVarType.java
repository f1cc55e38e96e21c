package unnamed;

/**
 * The storage kind of a script variable type: 0 for values kept on the object stack, 3 for
 * values kept on the int stack. baseType is read times -1248834747.
 */
public class BaseVarType {

	int baseType;
}
