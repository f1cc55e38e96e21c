package unnamed;

/**
 * A list of setting definitions by key (ConfigTypeList).
 */
public interface DefinitionSource
{
}
