package unnamed;

/**
 * Type of the filter slots EntityPosition.filter and BaseDefinition.defaultFilter (the one
 * Tier.getDefaultFilter hands out). No file reads or writes a member of it.
 */
public class Filter {
}
