package unnamed;

/**
 * A definition list that can be walked (AbstractSceneLayer; ArchiveStore walks its definitions by
 * id with ArchiveStoreIterator).
 */
public interface SceneLayer extends Iterable
{
}
