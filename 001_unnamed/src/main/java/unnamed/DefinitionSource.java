package unnamed;

/**
 * A list of setting definitions by key (ConfigTypeList).
 */
public interface DefinitionSource
{
	/** The value of the definition under key, or null when there is none or it holds none. */
	Object getParamChecked(int key, int guard);

	Object getParam(int key);

	Object getParamAlt(int key);
}
