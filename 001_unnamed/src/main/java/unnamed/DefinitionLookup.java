package unnamed;

/**
 * A setting list that finds its definitions in a config archive (ArchiveStore).
 */
public interface DefinitionLookup
{
}
