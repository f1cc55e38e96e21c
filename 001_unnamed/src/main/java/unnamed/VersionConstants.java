/*
 * Holds version numbers and the version file name as statics. Constructing it always throws an
 * Error.
 */
package unnamed;

public class VersionConstants {

    static final int REVISION = 3;

    public static final int MINOR_VERSION = 5;

    public static int buildVersion;

    /**
     * The name of the version file.
     */
    public static final String VERSION_FILE = "version.dat";


    public VersionConstants() throws Throwable {
        throw new Error();
    }
}
