/*
 * Loads EventAdapter definitions by group from an Archive and keeps them in a ResourceCache built
 * with 64, so repeated lookups of one id return the same instance. The three lookup methods check
 * the cache while holding its monitor. On a miss they load the group through loadGroupChecked and
 * store the result under the id. Clearing synchronizes on the same object. Each load reads the
 * group's bytes from the archive and always creates an EventAdapter for the group, which is
 * decoded only when bytes were found, so a missing file still yields an empty adapter.
 */
package unnamed;

import java.util.Iterator;

public class ArchiveStore extends ConfigTypeList implements DefinitionLookup {

   /**
    * Serves both as the definition cache and as the monitor guarding it; every lookup and clear
    * holds it, so one thread's check-then-put cannot interleave with another thread's.
    */
   final ResourceCache lock = new ResourceCache(64);
   final Archive archive;
   final int archiveId;


   public ArchiveStore(RequestWorker configFile, int id, CollationMode mode, Archive archive) {
      // The element count passed up is the archive's file count for this id, or 0 when no archive
      // is given.
      super(configFile, mode, archive != null?archive.getFileCount(id, -1833611322):0);
      this.archive = archive;
      // Stored multiplied by a constant; every read below passes archiveId * -64969533 to
      // Archive.readFile, so any change to how it is stored must be matched in each of those
      // reads.
      this.archiveId = id * 1316236267;
   }

   public static EventAdapter loadGroup(ArchiveStore store, int group) {
      byte[] data = Archive.readFile(store.archive, store.archiveId * -64969533, group, -138984167);
      EventAdapter result = new EventAdapter(group);
      // A null read leaves the adapter created above undecoded but still returns it, so this
      // method does not return null.
      if(data != null) {
         EventBase.decode(result, new ByteStream(data), 1690884324);
      }

      return result;
   }

   public static void clearLocked(ArchiveStore store) {
      synchronized(store.lock) {
         store.lock.clear();
      }
   }

   public static int[] getIndices(DistanceGrid grid) {
      return grid.edges;
   }

   @Override
   public EventBase getDefinition(int id) {
      EventAdapter result;
      synchronized(this.lock) {
         // The int id is widened to a long key; the cast result is null on a miss.
         result = (EventAdapter)ResourceCache.getCached(this.lock, (long)id);
         if(result == null) {
            // Loading runs while the monitor is held, so two threads missing the same id load it
            // once and share one instance.
            result = this.loadGroupChecked(id, -1143491372);
            this.lock.putDefault(result, (long)id);
         }
      }

      return result;
   }

   public EventAdapter loadGroupPlain(int group) {
      byte[] data = Archive.readFile(this.archive, this.archiveId * -64969533, group, -138984167);
      EventAdapter result = new EventAdapter(group);
      if(data != null) {
         EventBase.decode(result, new ByteStream(data), 1042052084);
      }

      return result;
   }

   public EventAdapter loadGroupChecked(int group, int guard) {
      try {
         byte[] data = Archive.readFile(this.archive, this.archiveId * -64969533, group, -138984167);
         EventAdapter result = new EventAdapter(group);
         if(data != null) {
            // The guard is checked only when bytes were read; with a missing file a wrong guard
            // still returns the empty adapter.
            if(guard != -1143491372) {
               throw new IllegalStateException();
            }

            EventBase.decode(result, new ByteStream(data), 1171517870);
         }

         return result;
      } catch (RuntimeException e) {
         // Any runtime failure from reading or decoding is rethrown wrapped, tagged with this
         // method's label.
         throw Errors.wrap(e, "vh.ak(" + ')');
      }
   }

   @Override
   public EventBase getDefinitionByKey(int id) {
      EventAdapter result;
      synchronized(this.lock) {
         result = (EventAdapter)ResourceCache.getCached(this.lock, (long)id);
         if(result == null) {
            result = this.loadGroupChecked(id, -1143491372);
            this.lock.putDefault(result, (long)id);
         }
      }

      return result;
   }

   @Override
   public EventBase lookupDefinition(int id, int guard) {
      try {
         EventAdapter result;
         synchronized(this.lock) {
            result = (EventAdapter)ResourceCache.getCached(this.lock, (long)id);
            if(result == null) {
               // The guard matters only on a cache miss; a cached id is returned whatever guard is
               // passed.
               if(guard != 1059633187) {
                  throw new IllegalStateException();
               }

               result = this.loadGroupChecked(id, -1143491372);
               this.lock.putDefault(result, (long)id);
            }
         }

         return result;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "vh.ap(" + ')');
      }
   }

   public void clearCache() {
      synchronized(this.lock) {
         this.lock.clear();
      }
   }

   public EventAdapter loadGroupDirect(int group) {
      byte[] data = Archive.readFile(this.archive, this.archiveId * -64969533, group, -138984167);
      EventAdapter result = new EventAdapter(group);
      if(data != null) {
         EventBase.decode(result, new ByteStream(data), 1867538252);
      }

      return result;
   }

   public EventAdapter loadGroupDirect2(int group) {
      byte[] data = Archive.readFile(this.archive, this.archiveId * -64969533, group, -138984167);
      EventAdapter result = new EventAdapter(group);
      if(data != null) {
         EventBase.decode(result, new ByteStream(data), 977211193);
      }

      return result;
   }

   public void clearCacheChecked(byte mode) {
      try {
         synchronized(this.lock) {
            this.lock.clear();
         }

      } catch (RuntimeException e) {
         throw Errors.wrap(e, "vh.az(" + ')');
      }
   }

   public Iterator cacheIterator() {
      return new ArchiveStoreIterator(this);
   }

   public Iterator cacheIteratorAlt() {
      return new ArchiveStoreIterator(this);
   }

   @Override
   public Iterator iterator() {
      try {
         return new ArchiveStoreIterator(this);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "vh.iterator(" + ')');
      }
   }
}
