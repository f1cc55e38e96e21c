package unnamed;

/**
 * Per interface group: true once every file of the group has been decoded into its Widget slots
 * (sized from the interfaces archive's group count when the archives are set up).
 */
public class LookupTables {
	static boolean[] loaded;
}
