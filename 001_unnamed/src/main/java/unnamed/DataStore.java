package unnamed;

/**
 * The type of CharFolder.store. Nothing in either part reads or writes that field, so no member of
 * this type is known; the class only gives the field its type.
 */
public class DataStore {
}
