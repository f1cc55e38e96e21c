package unnamed;

import java.io.File;

/**
 * The directory the disk cache lives in; the preferences file is looked for there first.
 */
public class CacheLocation {

   public static File directory;
}
