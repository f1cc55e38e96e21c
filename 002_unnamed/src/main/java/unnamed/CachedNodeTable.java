package unnamed;

/**
 * A table of definitions decoded from an archive that can be walked in id order.
 */
public interface CachedNodeTable extends Iterable {
}
