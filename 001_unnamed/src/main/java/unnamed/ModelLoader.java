/*
 * Loads files named by RightArrow keys from a pair of archives and caches each result in
 * loadedModels, so a key that loaded once is not read from the archives again. Each batch method
 * walks the array and reuses cached values. For an uncached key it finds the name's group and file
 * in the primary archive and passes both archives to ArchiveLoader. A key whose file is missing,
 * or whose load returns null, is left out of the returned map and is not cached, so a later call
 * tries it again.
 */
package unnamed;

import java.util.HashMap;

public class ModelLoader {
   static byte[][] sharedBuffers;
   Archive primaryArchive;
   Archive secondaryArchive;
   /**
    * Maps each RightArrow to the FontRef loaded for it. Only non-null results are stored.
    */
   HashMap loadedModels;

   public ModelLoader(Archive primaryArchive, Archive secondaryArchive) {
      this.primaryArchive = primaryArchive;
      this.secondaryArchive = secondaryArchive;
      this.loadedModels = new HashMap();
   }

   /**
    * A limit below 1 is ignored and leaves the old value; an accepted limit is stored multiplied
    * by a constant.
    */
   public static void setLimit(Session session, int limit) {
      if (session == null) {
         throw new NullPointerException();
      }

      if (limit >= 1) {
         session.limit = limit * 1365849437;
      }
   }

   /**
    * Static form of the batch load. A null loader throws NullPointerException. A key repeated in
    * the array is loaded the first time and then served from the cache.
    */
   public static HashMap loadAllModels(ModelLoader loader, RightArrow[] models) {
      if (loader == null) {
         throw new NullPointerException();
      }

      HashMap result = new HashMap();

      for (int index = 0; index < models.length; ++index) {
         RightArrow model = models[index];
         if (loader.loadedModels.containsKey(model)) {
            result.put(model, loader.loadedModels.get(model));
         } else {
            Archive primary = loader.primaryArchive;
            Archive secondary = loader.secondaryArchive;
            String name = model.name;
            FontRef font;
            // The file is looked up by the model's name with an empty second name; getGroupId and
            // getFileId then give the ids passed to the loader.
            if (!primary.hasFile(name, "", -1698005900)) {
               font = null;
            } else {
               int groupId = primary.getGroupId(name, (byte) -125);
               font = ArchiveLoader.loadArchiveFile(primary, secondary, groupId, primary.getFileId(groupId, "", -241100093), (byte) 1);
            }

            if (font != null) {
               loader.loadedModels.put(model, font);
               result.put(model, font);
            }
         }
      }

      return result;
   }

   /**
    * Follows the same steps as loadAllModels on this loader. The returned map can be smaller than
    * models.length when files are missing.
    */
   public HashMap loadModelsByName(RightArrow[] models) {
      HashMap result = new HashMap();

      for (int index = 0; index < models.length; ++index) {
         RightArrow model = models[index];
         if (this.loadedModels.containsKey(model)) {
            result.put(model, this.loadedModels.get(model));
         } else {
            Archive primary = this.primaryArchive;
            Archive secondary = this.secondaryArchive;
            String name = model.name;
            FontRef font;
            if (!primary.hasFile(name, "", 1264577170)) {
               font = null;
            } else {
               int groupId = primary.getGroupId(name, (byte) -57);
               font = ArchiveLoader.loadArchiveFile(primary, secondary, groupId, primary.getFileId(groupId, "", -440093784), (byte) 1);
            }

            if (font != null) {
               this.loadedModels.put(model, font);
               result.put(model, font);
            }
         }
      }

      return result;
   }

   public HashMap loadModelsByKey(RightArrow[] models) {
      HashMap result = new HashMap();

      for (int index = 0; index < models.length; ++index) {
         RightArrow model = models[index];
         if (this.loadedModels.containsKey(model)) {
            result.put(model, this.loadedModels.get(model));
         } else {
            Archive primary = this.primaryArchive;
            Archive secondary = this.secondaryArchive;
            String name = model.name;
            FontRef font;
            if (!primary.hasFile(name, "", -100309156)) {
               font = null;
            } else {
               int groupId = primary.getGroupId(name, (byte) -84);
               font = ArchiveLoader.loadArchiveFile(primary, secondary, groupId, primary.getFileId(groupId, "", -2028377809), (byte) 1);
            }

            if (font != null) {
               this.loadedModels.put(model, font);
               result.put(model, font);
            }
         }
      }

      return result;
   }

   /**
    * Follows the same steps as loadModelsByName, but throws IllegalStateException unless check is
    * 1975308889. The test sits inside the loop, so an empty array returns an empty map for any
    * check.
    */
   public HashMap loadModelsChecked(RightArrow[] models, int check) {
      try {
         HashMap result = new HashMap();

         for (int index = 0; index < models.length; ++index) {
            if (check != 1975308889) {
               throw new IllegalStateException();
            }

            RightArrow model = models[index];
            if (this.loadedModels.containsKey(model)) {
               if (check != 1975308889) {
                  throw new IllegalStateException();
               }

               result.put(model, this.loadedModels.get(model));
            } else {
               Archive primary = this.primaryArchive;
               Archive secondary = this.secondaryArchive;
               String name = model.name;
               FontRef font;
               if (!primary.hasFile(name, "", 1066668321)) {
                  if (check != 1975308889) {
                     throw new IllegalStateException();
                  }

                  font = null;
               } else {
                  int groupId = primary.getGroupId(name, (byte) -19);
                  font = ArchiveLoader.loadArchiveFile(primary, secondary, groupId, primary.getFileId(groupId, "", -1344474253), (byte) 1);
               }

               if (font != null) {
                  if (check != 1975308889) {
                     throw new IllegalStateException();
                  }

                  this.loadedModels.put(model, font);
                  result.put(model, font);
               }
            }
         }

         return result;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "uo.ap()");
      }
   }
}
