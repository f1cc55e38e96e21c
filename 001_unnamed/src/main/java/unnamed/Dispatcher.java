package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Opens the files in the cache folder where VarCache keeps its stored variables.
 */
public class Dispatcher
{
	/**
	 * The file "varcache" + name + ".dat" in dir, opened for reading and writing (created when
	 * missing) with room for 10000 bytes. Whether the caller loads or saves makes no difference
	 * here; the guard is not used. A file that cannot be opened ends in a RuntimeException.
	 */
	static RandomAccessStore openFile(String name, File dir, boolean write, byte guard)
	{
		try
		{
			return new RandomAccessStore(new File(dir, "varcache" + name + ".dat"), "rw", 10000L);
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}
}
