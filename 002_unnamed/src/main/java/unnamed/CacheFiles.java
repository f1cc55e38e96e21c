/*
 * Static helpers around shared file handles: closing the main index, the per-archive indices,
 * indexFile and dataFile; reading or writing a 24-byte header at the start of dataFile; choosing a
 * preferences file; and opening a named file under ReflectLinker.cacheDir with a write check
 * before caching it in FileCache.files. The handle fields are shared static state and must be
 * assigned before the close and header methods are useful. Header reads return 24 bytes of -1 when
 * the read fails or finds only zero bytes. The file also handles two script opcodes that store or
 * fetch client.storedScriptValue.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import net.runelite.rs.api.RSJagexCache;
import java.io.RandomAccessFile;

public class CacheFiles implements RSJagexCache {

   public static final int MAX_SIZE = 1048576000;
   public static int cacheCount;
   public static final String RANDOM_FILE_NAME = "random.dat";
   public static final String INDEX_FILE_NAME = "main_file_cache.idx255";
   static final int SIZE_LIMIT = 7680;
   public static final String READ_WRITE_MODE = "rw";
   public static final int BLOCK_SIZE = 128;
   /**
    * These start as null; the close methods use them without a null check, so a null handle raises
    * a NullPointerException that the catch swallows, and the handles after it stay open.
    */
   public static BufferedFile dataFile = null;
   public static BufferedFile mainIndex = null;
   public static BufferedFile indexFile = null;

   /**
    * Throws unconditionally, so no instance is ever created and every member below is reached
    * statically.
    */
   CacheFiles() throws Throwable {
      throw new Error();
   }

   /**
    * Closes mainIndex, then the first entries of CacheList.indexFiles (as many as the cacheCount
    * expression gives), then indexFile and dataFile. Any exception ends the whole sequence
    * silently, so one failing handle leaves every later handle open.
    */
   public static void closeAll() {
      try {
         mainIndex.closeChecked(-498134096);

         int index;
         for(index = 0; index < cacheCount * 1493789117; ++index) {
            CacheList.indexFiles[index].closeChecked(-498134096);
         }

         indexFile.closeChecked(-498134096);
         dataFile.closeChecked(-498134096);
      } catch (Exception e) {
      }

   }

   /**
    * Overwrites the header that the readHeader methods read with buffer.array[offset] to
    * buffer.array[offset + 23]. It does nothing when dataFile is null and ignores write errors.
    */
   public static void saveRandomData(Buffer2 buffer, int offset) {
      if(dataFile != null) {
         try {
            dataFile.seek(0L);
            dataFile.writeChecked(buffer.array, offset, 24, -1686685285);
         } catch (Exception e) {
         }

      }
   }

   /**
    * Reads the first 24 bytes of dataFile. The empty loop stops at the first non-zero byte, so
    * index reaches 24 only when no such byte exists. That case, a read error or a null dataFile
    * all lead to the catch block.
    */
   public static byte[] readHeaderA() {
      byte[] data = new byte[24];

      try {
         dataFile.seek(0L);
         dataFile.readAll(data, (short)9918);

         int index;
         for(index = 0; index < 24 && data[index] == 0; ++index) {
            ;
         }

         // an all-zero header counts as missing
         if(index >= 24) {
            throw new IOException();
         }
      } catch (Exception e) {
         // Overwrites the whole array, including any bytes already read, so callers get one fixed
         // sentinel whatever went wrong.
         for(byte fill = 0; fill < 24; ++fill) {
            data[fill] = -1;
         }
      }

      return data;
   }

   /**
    * Takes the first usable of three candidates: an existing preferences<name>.dat in
    * CacheLocation.directory; then, unless skipCustomData is set, an existing legacy file in
    * IndexComparator.label; otherwise the first path again, opened even if it does not exist. Open
    * failures on the first two fall through. Only a failure on the last throws RuntimeException.
    */
   public static CacheFile openPreferences(String name, String gameName, boolean skipCustomData) {
      File preferences = new File(CacheLocation.directory, "preferences" + name + ".dat");
      if(preferences.exists()) {
         try {
            return new CacheFile(preferences, "rw", 10000L);
         } catch (IOException e) {
            ;
         }
      }

      // file name suffix depends on the build type
      String suffix = BuildInfo.buildType * 1416858077 == 33?"_rc":(34 == BuildInfo.buildType * 1416858077?"_wip":"");
      // Example: gameName "g", name "2" and a build-type expression of 33 give
      // jagex_g_preferences2_rc.dat. A value of 34 gives _wip, and any other value gives no
      // suffix.
      File legacyPreferences = new File(IndexComparator.label, "jagex_" + gameName + "_preferences" + name + suffix + ".dat");
      if(!skipCustomData && legacyPreferences.exists()) {
         try {
            return new CacheFile(legacyPreferences, "rw", 10000L);
         } catch (IOException e) {
            ;
         }
      }

      try {
         return new CacheFile(preferences, "rw", 10000L);
      } catch (IOException e) {
         throw new RuntimeException();
      }
   }

   /**
    * Same as readHeaderA; only the second argument passed to readAll differs.
    */
   public static byte[] readHeaderB() {
      byte[] data = new byte[24];

      try {
         dataFile.seek(0L);
         dataFile.readAll(data, (short)-22254);

         int index;
         for(index = 0; index < 24 && data[index] == 0; ++index) {
            ;
         }

         if(index >= 24) {
            throw new IOException();
         }
      } catch (Exception e) {
         for(byte fill = 0; fill < 24; ++fill) {
            data[fill] = -1;
         }
      }

      return data;
   }

   /**
    * Same as readHeaderA apart from the readAll argument.
    */
   public static byte[] readHeaderC() {
      byte[] data = new byte[24];

      try {
         dataFile.seek(0L);
         dataFile.readAll(data, (short)-6356);

         int index;
         for(index = 0; index < 24 && data[index] == 0; ++index) {
            ;
         }

         if(index >= 24) {
            throw new IOException();
         }
      } catch (Exception e) {
         for(byte fill = 0; fill < 24; ++fill) {
            data[fill] = -1;
         }
      }

      return data;
   }

   /**
    * Same close sequence and silent early exit as closeAll.
    */
   public static void closeAllIndices() {
      try {
         mainIndex.closeChecked(-498134096);

         int index;
         for(index = 0; index < cacheCount * 1493789117; ++index) {
            CacheList.indexFiles[index].closeChecked(-498134096);
         }

         indexFile.closeChecked(-498134096);
         dataFile.closeChecked(-498134096);
      } catch (Exception e) {
      }

   }

   /**
    * Same as readHeaderA apart from the readAll argument.
    */
   public static byte[] readHeaderD() {
      byte[] data = new byte[24];

      try {
         dataFile.seek(0L);
         dataFile.readAll(data, (short)-14628);

         int index;
         for(index = 0; index < 24 && data[index] == 0; ++index) {
            ;
         }

         if(index >= 24) {
            throw new IOException();
         }
      } catch (Exception e) {
         for(byte fill = 0; fill < 24; ++fill) {
            data[fill] = -1;
         }
      }

      return data;
   }

   /**
    * Same as saveRandomData apart from the last writeChecked argument.
    */
   public static void saveRandomDataAlt(Buffer2 buffer, int offset) {
      if(dataFile != null) {
         try {
            dataFile.seek(0L);
            dataFile.writeChecked(buffer.array, offset, 24, 769207662);
         } catch (Exception e) {
         }

      }
   }

   /**
    * Same close sequence as closeAll.
    */
   public static void closeAllStreams() {
      try {
         mainIndex.closeChecked(-498134096);

         int index;
         for(index = 0; index < cacheCount * 1493789117; ++index) {
            CacheList.indexFiles[index].closeChecked(-498134096);
         }

         indexFile.closeChecked(-498134096);
         dataFile.closeChecked(-498134096);
      } catch (Exception e) {
      }

   }

   /**
    * Same three-step lookup and failure handling as openPreferences.
    */
   public static CacheFile openPreferencesAlt(String name, String gameName, boolean skipCustomData) {
      File preferences = new File(CacheLocation.directory, "preferences" + name + ".dat");
      if(preferences.exists()) {
         try {
            return new CacheFile(preferences, "rw", 10000L);
         } catch (IOException e) {
            ;
         }
      }

      String suffix = BuildInfo.buildType * 1416858077 == 33?"_rc":(34 == BuildInfo.buildType * 1416858077?"_wip":"");
      File legacyPreferences = new File(IndexComparator.label, "jagex_" + gameName + "_preferences" + name + suffix + ".dat");
      if(!skipCustomData && legacyPreferences.exists()) {
         try {
            return new CacheFile(legacyPreferences, "rw", 10000L);
         } catch (IOException e) {
            ;
         }
      }

      try {
         return new CacheFile(preferences, "rw", 10000L);
      } catch (IOException e) {
         throw new RuntimeException();
      }
   }

   public static final int		LIMIT_SLOT		= 11;

   /**
    * Returns the cached File for name from FileCache.files if one is present. Otherwise it builds
    * one under ReflectLinker.cacheDir, proves it can be opened read-write, and records it in the
    * map, so a file is stored only after that check succeeds. Any path reaching a guard check with
    * guard at most -1470447084 throws IllegalStateException. Every RuntimeException leaves through
    * Errors.wrap.
    */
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
               // A missing parent directory fails here before any file is created.
               if (!parent.exists())
                  throw new RuntimeException("");
               // Rewrite the first byte to make sure the file is writable.
               randomaccessfile = new RandomAccessFile(
                     file,
                     "rw");
               // On an empty file read returns -1, and write(-1) stores its low byte 0xFF, so the
               // check leaves a one-byte file behind.
               int i = randomaccessfile.read();
               randomaccessfile.seek(0L);
               randomaccessfile.write(i);
               randomaccessfile.seek(0L);
               randomaccessfile.close();
               FileCache.files.put(name,
                     file);
               return file;
            } catch (Exception exception) {
               // Closes the handle before failing; errors from close are ignored so that the
               // RuntimeException below is the one thrown.
               if (randomaccessfile != null) {
                  try {
                     if (guard <= -1470447084)
                        throw new IllegalStateException();
                     else
                        randomaccessfile.close();
                  } catch (Exception closeException) {
                  }
               }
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
    * Returns 1 when the opcode is 7900 or 7901 and 2 for any other id, leaving the stack untouched
    * in that case. Either handled opcode throws IllegalStateException when guard is non-negative.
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
            // Adjusts intStackSize, then reads the int at the new position and clamps negatives to
            // 0 before storing. Example: a value of -5 is stored as 0.
            client.storedScriptValue = (Math.max(
                  ScriptStack.intStack[((ScriptStack.intStackSize -= -1071324675) * -1023999147)],
                  0)
                  * -991138561);
            return 1;
         }
         if (id == 7901) {
            if (guard >= 0)
               throw new IllegalStateException();
            // Adjusts intStackSize in the opposite direction to opcode 7900, then writes the
            // stored value into the slot just below the new size.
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
