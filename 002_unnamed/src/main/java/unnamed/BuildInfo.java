package unnamed;

/**
 * The kind of build the client is. 33 is a release candidate and 34 a work-in-progress build;
 * each adds its own suffix ("_rc", "_wip") to the legacy preferences file name.
 */
public class BuildInfo {

   /** read * 1416858077 */
   public static int buildType;
}
