/*
 * Four lookups turn a name into a File under ReflectLinker.cacheDir, and all of them run the same
 * steps. Each fails if initialized is false and returns the File already stored in files under
 * that name. Otherwise it checks that the parent directory exists, opens the file read-write,
 * rewrites its first byte in place, and stores the File only if that succeeds. The four share one
 * table, so a name resolved by any of them is returned by the others without another probe.
 * clearFiles and resetFiles empty the table, so later lookups probe the disk again; initialized
 * starts false and must be true before any lookup.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Hashtable;

/**
 * Resolves names inside ReflectLinker.cacheDir and remembers each File that passed a
 * read/write probe, so later lookups skip disk access.
 */
public class FileCache {
    public static final int TYPE_INDEX = 2;
    public static final int TYPE_DATA = 13;
     static final int MAX_OPEN = 8;
    static final int BLOCK_SIZE = 46;
     static Layout stream;
    /** The title screen's "play now" label. */
    static Layout playNowText;
     static boolean initialized;
    /**
     * Maps each name to the File that passed its probe. As a Hashtable it throws
     * NullPointerException for a null name, and that happens before any lookup reaches its try
     * block.
     */
    static Hashtable files;

    public FileCache() throws Throwable {
        throw new Error();
    }

    /**
     * Emptying the table makes the next lookup of each name probe the disk again, and resetFiles
     * does the same.
     */
    public static void clearFiles() {
        files.clear();
    }

    /**
     * A missing file inside an existing directory is created, because mode "rw" creates it. A
     * missing directory or any I/O error ends in a RuntimeException with no message, and the
     * original cause is dropped.
     */
    public static File getCacheFile(String name) {
        if (!initialized) {
            throw new RuntimeException("");
        } else {
            File cached = (File) files.get(name);
            if (cached != null) {
                return cached;
            } else {
                File file = new File(ReflectLinker.cacheDir, name);
                RandomAccessFile raf = null;

                try {
                    // This throws inside the try, so the catch below turns a missing directory
                    // into the same RuntimeException as an I/O error.
                    if (!(new File(file.getParent())).exists()) {
                        throw new RuntimeException("");
                    }

                    // Probe that the file can be read and written back
                    raf = new RandomAccessFile(file, "rw");
                    int value = raf.read();
                    // Seeking back to 0 makes the write overwrite the byte just read, so a
                    // non-empty file keeps its contents while proving it is writable.
                    raf.seek(0L);
                    raf.write(value);
                    raf.seek(0L);
                    raf.close();
                    // Only a successful probe is cached, so a name that fails is probed again on
                    // every call.
                    files.put(name, file);
                    return file;
                } catch (Exception ex) {
                    // raf is null if the open itself failed. Close errors are ignored so that the
                    // RuntimeException below is still thrown.
                    if (raf != null) {
                        try {
                            raf.close();
                        } catch (Exception closeEx) {
                        }
                    }

                    throw new RuntimeException();
                }
            }
        }
    }

    /**
     * Uses the same steps as getCacheFile and the same files table, so cached names are shared
     * with the other lookups.
     */
    public static File getSaveFile(String name) {
        if (!initialized) {
            throw new RuntimeException("");
        } else {
            File cached = (File) files.get(name);
            if (cached != null) {
                return cached;
            } else {
                File file = new File(ReflectLinker.cacheDir, name);
                RandomAccessFile raf = null;

                try {
                    if (!(new File(file.getParent())).exists()) {
                        throw new RuntimeException("");
                    }

                    raf = new RandomAccessFile(file, "rw");
                    int value = raf.read();
                    raf.seek(0L);
                    raf.write(value);
                    raf.seek(0L);
                    raf.close();
                    files.put(name, file);
                    return file;
                } catch (Exception ex) {
                    if (raf != null) {
                        try {
                            raf.close();
                        } catch (Exception closeEx) {
                        }
                    }

                    throw new RuntimeException();
                }
            }
        }
    }

    /**
     * Identical to getCacheFile, including caching into the shared table.
     */
    public static File getTempFile(String name) {
        if (!initialized) {
            throw new RuntimeException("");
        } else {
            File cached = (File) files.get(name);
            if (cached != null) {
                return cached;
            } else {
                File file = new File(ReflectLinker.cacheDir, name);
                RandomAccessFile raf = null;

                try {
                    if (!(new File(file.getParent())).exists()) {
                        throw new RuntimeException("");
                    }

                    raf = new RandomAccessFile(file, "rw");
                    int value = raf.read();
                    raf.seek(0L);
                    raf.write(value);
                    raf.seek(0L);
                    raf.close();
                    files.put(name, file);
                    return file;
                } catch (Exception ex) {
                    if (raf != null) {
                        try {
                            raf.close();
                        } catch (Exception closeEx) {
                        }
                    }

                    throw new RuntimeException();
                }
            }
        }
    }

    public static void resetFiles() {
        files.clear();
    }

    /**
     * Identical to getCacheFile, including caching into the shared table.
     */
    public static File getDataFile(String name) {
        if (!initialized) {
            throw new RuntimeException("");
        } else {
            File cached = (File) files.get(name);
            if (cached != null) {
                return cached;
            } else {
                File file = new File(ReflectLinker.cacheDir, name);
                RandomAccessFile raf = null;

                try {
                    if (!(new File(file.getParent())).exists()) {
                        throw new RuntimeException("");
                    }

                    raf = new RandomAccessFile(file, "rw");
                    int value = raf.read();
                    raf.seek(0L);
                    raf.write(value);
                    raf.seek(0L);
                    raf.close();
                    files.put(name, file);
                    return file;
                } catch (Exception ex) {
                    if (raf != null) {
                        try {
                            raf.close();
                        } catch (Exception closeEx) {
                        }
                    }

                    throw new RuntimeException();
                }
            }
        }
    }

    public static void updateNodes(IntRect node, IntRect first, IntRect second) {
        if (node == null) {
            node.detach(node, node);
        } else {
            node.attach(first, second, 1075824849);
            node.link(first, second, (byte) 97);
        }

    }

    static {
        initialized = false;
        // 16 is only an initial capacity, and the Hashtable grows as names are added.
        files = new Hashtable(16);
    }
}
