package unnamed;

/**
 * Holds the interfaces archive (index 3) that interface groups are loaded from.
 */
public class InterfaceStore
{
	static Archive interfacesArchive;
}
