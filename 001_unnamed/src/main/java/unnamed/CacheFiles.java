/*
 * Resolves cache file names to File objects under ReflectLinker.cacheDir, and handles script ops
 * 7900 and 7901, which move one value between ScriptStack.intStack and client.storedScriptValue.
 * openCacheFile needs FileCache.initialized to be set first. It then checks FileCache.files, so a
 * name opened before comes back as the same File without touching disk. A new file joins that map
 * only after a write test succeeds, and failures from either method leave through Errors.wrap with
 * a label naming the method.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;

public class CacheFiles {

	public static final int		LIMIT_SLOT		= 11;

	/**
	 * Every construction throws Error, so no instance can be made.
	 */
	public CacheFiles() throws Throwable {
		throw new Error();
	}

	public static File openCacheFile(
			String name,
			int guard) {
		try {
			if (!FileCache.initialized) {
				if (guard <= -1470447084)
					throw new IllegalStateException();
				else
					throw new RuntimeException("");
			}
			File file = (File) FileCache.files.get(name);
			if (file != null) {
				if (guard <= -1470447084)
					throw new IllegalStateException();
				else
					return file;
			}
			file = new File(
					ReflectLinker.cacheDir,
					name);
			{
				RandomAccessFile randomaccessfile = null;
				try {
					File parent = new File(
							file.getParent());
					if (!parent.exists())
						throw new RuntimeException("");
					// Rewrite the first byte to make sure the file is writable.
					randomaccessfile = new RandomAccessFile(
							file,
							"rw");
					// On an empty file read returns -1 and write keeps only its low eight bits, so
					// the test leaves a one-byte file; otherwise the first byte is written back
					// unchanged.
					int i = randomaccessfile.read();
					randomaccessfile.seek(0L);
					randomaccessfile.write(i);
					randomaccessfile.seek(0L);
					randomaccessfile.close();
					FileCache.files.put(name,
							file);
					return file;
				} catch (Exception exception) {
					if (randomaccessfile != null) {
						try {
							if (guard <= -1470447084)
								throw new IllegalStateException();
							else
								randomaccessfile.close();
						} catch (Exception closeException) {
						}
					}
					// Any failure in the test, including a missing parent directory, ends here
					// after a best-effort close, and the name is not cached, so the next call
					// tries again.
					throw new RuntimeException();
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(
					runtimeexception,
					"iw.ap()");
		}
	}

	/**
	 * Returns 1 when id is 7900 or 7901 and 2 for any other id, which tells the caller whether the
	 * op was handled here.
	 */
	public static int handleScriptOp(
			int id,
			ScriptDefinition script,
			boolean flag,
			byte guard) {
		try {
			if (7900 == id) {
				if (guard >= 0)
					throw new IllegalStateException();
				client.storedScriptValue = (Math.max(
						ScriptStack.intStack[((ScriptStack.intStackSize -= -1071324675) * -1023999147)],
						0)
						* -991138561);
				return 1;
			}
			if (id == 7901) {
				if (guard >= 0)
					throw new IllegalStateException();
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675)
						* -1023999147
						- 1] = client.storedScriptValue * 1605014271;
				return 1;
			}
			return 2;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(
					runtimeexception,
					"iw.cq()");
		}
	}

}
