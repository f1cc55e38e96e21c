/*
 * Keeps a size-bounded least-recently-used cache of values keyed by long. Each value sits in a
 * wrapper node that is both filed in the IndexedNodeTable and queued in the DefinitionDeque. Puts
 * charge the entry size against remaining, then evict from the queue front, calling the listener,
 * until remaining is non-negative; the new node joins the tail with age 0. Lookups move a hit to
 * the tail and reset its age, rebuild a soft entry as a DirectWrapper, and drop an entry whose
 * value has gone, refunding its size. Sweeps age the other entries and turn those past maxAge into
 * SoftValue nodes.
 */
package unnamed;

public final class ResourceCache {
   /**
    * Optional callback; when non-null, the put paths hand it each evicted entry's value after that
    * entry has been freed.
    */
   EvictionListener evictionListener;
   /**
    * Recency order: eviction takes from the front, and every put or hit appends at the back, so
    * the front holds the least recently used entry.
    */
   DefinitionDeque lruQueue = new DefinitionDeque();
   /**
    * Total size units the cache may hold; a single put larger than this is rejected with
    * IllegalStateException.
    */
   int capacity;
   /**
    * Free size units. Each put lowers it, and it rises whenever an entry is freed or dropped.
    * Clear resets it to capacity. It goes negative only inside the eviction loop of a put.
    */
   int remaining;
   /**
    * Key lookup table whose bucket count is fixed once by the constructor.
    */
   IndexedNodeTable index;

   public ResourceCache(int capacity) {
      // The one-argument form lets maxBuckets equal capacity, so only the capacity bounds the
      // table size.
      this(capacity, capacity);
   }

   public ResourceCache(int capacity, int maxBuckets) {
      this.capacity = capacity;
      this.remaining = capacity;

      // largest power of two below the capacity, bounded by maxBuckets
      int buckets;
      // The maxBuckets bound is checked before doubling, so the result can reach the first power
      // of two at or above it. Capacity 100 with maxBuckets 10 goes 1, 2, 4, 8, 16 and stops at
      // 16. Capacity 64 alone stops at 32, because 64 is not below 64.
      for(buckets = 1; buckets + buckets < capacity && buckets < maxBuckets; buckets += buckets) {
         ;
      }

      this.index = new IndexedNodeTable(buckets);
   }

   public static void bindSlot(NpcActor actor, NodeDeque2 head) {
      if (actor == null) {
         actor.attach(head);
      }

      actor.request = head;
   }

   public static Object getCached(ResourceCache cache, long key) {
      if (cache == null) {
         return cache.lookup(key);
      } else {
         // Same hit and miss handling as the instance get, applied to the given cache.
         WrapperBase entry = (WrapperBase)cache.index.getByKey(key);
         if (entry == null) {
            return null;
         } else {
            Object value = entry.getValue();
            if (value == null) {
               StartSongTask.unlink(entry);
               entry.detach();
               cache.remaining += entry.size;
               return null;
            } else {
               if (entry.isSoft()) {
                  Definition node = new DirectWrapper(value, entry.size);
                  cache.index.insertNode(node, entry.key);
                  cache.lruQueue.addLast(node);
                  node.age = 0L;
                  StartSongTask.unlink(entry);
                  entry.detach();
               } else {
                  cache.lruQueue.addLast(entry);
                  entry.age = 0L;
               }

               return value;
            }
         }
      }
   }

   public static ByteStream readBuffer(ByteStream stream, boolean direct) {
      if (stream == null) {
         stream.prepare();
      }

      // Non-direct reads go through the scratch buffer that all streams share, so it is grown when
      // too small, with 100 bytes of headroom: a 500-byte stream and a 300-byte scratch give a new
      // 600-byte array.
      if (!direct && ByteStream.scratch.length < stream.size) {
         ByteStream.scratch = new byte[stream.size + 100];
      }

      return stream.readInto(direct, ByteStream.keyTable, ByteStream.scratch);
   }

   /**
    * Static twin of get: an absent key and a cleared value both return null, and a hit moves to
    * the queue tail.
    */
   public static Object fetchCached(ResourceCache cache, long key) {
      WrapperBase entry = (WrapperBase)cache.index.getByKey(key);
      if (entry == null) {
         return null;
      } else {
         Object value = entry.getValue();
         if (value == null) {
            StartSongTask.unlink(entry);
            entry.detach();
            cache.remaining += entry.size;
            return null;
         } else {
            if (entry.isSoft()) {
               Definition node = new DirectWrapper(value, entry.size);
               cache.index.insertNode(node, entry.key);
               cache.lruQueue.addLast(node);
               node.age = 0L;
               StartSongTask.unlink(entry);
               entry.detach();
            } else {
               cache.lruQueue.addLast(entry);
               entry.age = 0L;
            }

            return value;
         }
      }
   }

   public static void putCached(ResourceCache cache, Object value, long key, int size) {
      if (cache == null) {
         cache.sweepExpired(size);
      } else if (size > cache.capacity) {
         throw new IllegalStateException();
      } else {
         cache.unlinkKey(key);
         cache.remaining -= size;

         while(cache.remaining < 0) {
            WrapperBase evicted = (WrapperBase)cache.lruQueue.removeFirst();
            if (evicted == null) {
               throw new RuntimeException("");
            }

            evicted.isSoft();
            cache.freeSlot(evicted);
            EvictionListener listener = cache.evictionListener;
            if (listener != null) {
               listener.onEvict(evicted.getValue());
            }
         }

         Definition node = new DirectWrapper(value, size);
         cache.index.insertNode(node, key);
         cache.lruQueue.addLast(node);
         node.age = 0L;
      }
   }

   /**
    * Empties the queue and the index without calling the eviction listener, then makes the full
    * capacity free again.
    */
   public void clear() {
      DefinitionDeque.clearAll(this.lruQueue);
      this.index.unlinkAllAndReset();
      this.remaining = this.capacity;
   }

   public void put(Object value, long key, int size) {
      if (size > this.capacity) {
         throw new IllegalStateException();
      } else {
         // Freeing any old entry for the key first refunds its size, so replacing a value is
         // charged only the difference. With capacity 10, remaining 2, old size 4 and new size 5,
         // remaining goes to 6 and then 1, and nothing is evicted.
         this.unlinkKey(key);
         this.remaining -= size;

         // Evicts from the least recently used end until the new size fits. With remaining 3 and
         // size 5, remaining drops to -2; freeing entries of size 1 and then 4 brings it to -1 and
         // then 3.
         while(this.remaining < 0) {
            WrapperBase evicted = (WrapperBase)this.lruQueue.removeFirst();
            // If the queue empties while remaining is still negative, the put ends with a
            // RuntimeException before the new node is stored.
            if (evicted == null) {
               throw new RuntimeException("");
            }

            evicted.isSoft();
            // The entry leaves the index and the queue and refunds its size before the listener
            // sees its value.
            this.freeSlot(evicted);
            EvictionListener listener = this.evictionListener;
            if (listener != null) {
               listener.onEvict(evicted.getValue());
            }
         }

         // The new node starts at age 0 at the queue tail, as the most recently used entry.
         Definition node = new DirectWrapper(value, size);
         this.index.insertNode(node, key);
         this.lruQueue.addLast(node);
         node.age = 0L;
      }
   }

   public void expireOld(int maxAge) {
      Definition cursor = this.lruQueue.headAlt();

      while(true) {
         WrapperBase entry = (WrapperBase)cursor;
         if (entry == null) {
            return;
         }

         // Entries for which isSoft is true are only checked: one whose value has gone is dropped
         // and its size refunded, and its age is left alone.
         if (entry.isSoft()) {
            Object value = entry.getValue();
            if (value == null) {
               StartSongTask.unlink(entry);
               entry.detach();
               this.remaining += entry.size;
            }
         } else if (++entry.age > (long)maxAge) {
            // The SoftValue takes the old entry's value, size and key and is linked through
            // linkTail relative to the old entry before that entry is unlinked, so remaining stays
            // unchanged.
            SoftValue soft = new SoftValue(entry.getValue(), entry.size);
            this.index.insertNode(soft, entry.key);
            DefinitionDeque.linkTail(soft, entry);
            StartSongTask.unlink(entry);
            entry.detach();
         }

         // The walk advances through the queue's own cursor from headAlt and ends when that cursor
         // yields null.
         cursor = this.lruQueue.nextCursor();
      }
   }

   /**
    * Removes the key's entry and refunds its size; an absent key leaves the cache unchanged, since
    * freeSlot ignores null.
    */
   public void removeByKey(long key) {
      WrapperBase entry = (WrapperBase)this.index.getByKey(key);
      this.freeSlot(entry);
   }

   /**
    * Stores with size 1 through putWithSize, so each entry stored this way counts one unit of
    * capacity.
    */
   public void putOne(Object value, long key) {
      this.putWithSize(value, key, 1);
   }

   /**
    * Same removal as removeByKey.
    */
   public void deleteKey(long key) {
      WrapperBase entry = (WrapperBase)this.index.getByKey(key);
      this.freeSlot(entry);
   }

   public Object get(long key) {
      WrapperBase entry = (WrapperBase)this.index.getByKey(key);
      if (entry == null) {
         return null;
      } else {
         Object value = entry.getValue();
         // A found entry whose value is null counts as a miss: it is dropped and its size
         // refunded, so a later put for the key starts fresh.
         if (value == null) {
            StartSongTask.unlink(entry);
            entry.detach();
            this.remaining += entry.size;
            return null;
         } else {
            // A soft hit is rebuilt as a DirectWrapper with the same size and key. The new node is
            // indexed and queued at the tail before the old entry is unlinked, so remaining needs
            // no change.
            if (entry.isSoft()) {
               Definition node = new DirectWrapper(value, entry.size);
               this.index.insertNode(node, entry.key);
               this.lruQueue.addLast(node);
               node.age = 0L;
               StartSongTask.unlink(entry);
               entry.detach();
            } else {
               // Other hits move to the tail and have their age reset, which delays both their
               // eviction and their conversion by sweeps.
               this.lruQueue.addLast(entry);
               entry.age = 0L;
            }

            return value;
         }
      }
   }

   /**
    * Same size-1 store as putOne.
    */
   public void putDefault(Object value, long key) {
      this.putWithSize(value, key, 1);
   }

   /**
    * Every put path calls this before charging the new size; a missing key is a no-op.
    */
   public void unlinkKey(long key) {
      WrapperBase entry = (WrapperBase)this.index.getByKey(key);
      this.freeSlot(entry);
   }

   /**
    * Frees the given entry and refunds its size, ignoring null; same steps as freeSlot.
    */
   public void discardEntry(WrapperBase entry) {
      if (entry != null) {
         StartSongTask.unlink(entry);
         entry.detach();
         this.remaining += entry.size;
      }

   }

   /**
    * Shared target of the size-1 store methods; same steps as put.
    */
   public void putWithSize(Object value, long key, int size) {
      if (size > this.capacity) {
         throw new IllegalStateException();
      } else {
         this.unlinkKey(key);
         this.remaining -= size;

         while(this.remaining < 0) {
            WrapperBase evicted = (WrapperBase)this.lruQueue.removeFirst();
            if (evicted == null) {
               throw new RuntimeException("");
            }

            evicted.isSoft();
            this.freeSlot(evicted);
            EvictionListener listener = this.evictionListener;
            if (listener != null) {
               listener.onEvict(evicted.getValue());
            }
         }

         Definition node = new DirectWrapper(value, size);
         this.index.insertNode(node, key);
         this.lruQueue.addLast(node);
         node.age = 0L;
      }
   }

   /**
    * Same steps as get.
    */
   public Object getEntry(long key) {
      WrapperBase entry = (WrapperBase)this.index.getByKey(key);
      if (entry == null) {
         return null;
      } else {
         Object value = entry.getValue();
         if (value == null) {
            StartSongTask.unlink(entry);
            entry.detach();
            this.remaining += entry.size;
            return null;
         } else {
            if (entry.isSoft()) {
               Definition node = new DirectWrapper(value, entry.size);
               this.index.insertNode(node, entry.key);
               this.lruQueue.addLast(node);
               node.age = 0L;
               StartSongTask.unlink(entry);
               entry.detach();
            } else {
               this.lruQueue.addLast(entry);
               entry.age = 0L;
            }

            return value;
         }
      }
   }

   /**
    * Same steps as freeSlot.
    */
   public void freeEntry(WrapperBase entry) {
      if (entry != null) {
         StartSongTask.unlink(entry);
         entry.detach();
         this.remaining += entry.size;
      }

   }

   /**
    * Size-1 store, as putOne.
    */
   public void storeValue(Object value, long key) {
      this.putWithSize(value, key, 1);
   }

   public Object lookup(long key) {
      // Same hit and miss handling as get, except that the entry is found through findByKey, read
      // through getCurrentValue and re-filed with replaceNode instead of insertNode.
      WrapperBase entry = (WrapperBase)this.index.findByKey(key);
      if (entry == null) {
         return null;
      } else {
         Object value = entry.getCurrentValue();
         if (value == null) {
            StartSongTask.unlink(entry);
            entry.detach();
            this.remaining += entry.size;
            return null;
         } else {
            if (entry.isSoft()) {
               Definition node = new DirectWrapper(value, entry.size);
               this.index.replaceNode(node, entry.key);
               this.lruQueue.addLast(node);
               node.age = 0L;
               StartSongTask.unlink(entry);
               entry.detach();
            } else {
               this.lruQueue.addLast(entry);
               entry.age = 0L;
            }

            return value;
         }
      }
   }

   /**
    * Same steps as put.
    */
   public void putSized(Object value, long key, int size) {
      if (size > this.capacity) {
         throw new IllegalStateException();
      } else {
         this.unlinkKey(key);
         this.remaining -= size;

         while(this.remaining < 0) {
            WrapperBase evicted = (WrapperBase)this.lruQueue.removeFirst();
            if (evicted == null) {
               throw new RuntimeException("");
            }

            evicted.isSoft();
            this.freeSlot(evicted);
            EvictionListener listener = this.evictionListener;
            if (listener != null) {
               listener.onEvict(evicted.getValue());
            }
         }

         Definition node = new DirectWrapper(value, size);
         this.index.insertNode(node, key);
         this.lruQueue.addLast(node);
         node.age = 0L;
      }
   }

   /**
    * Same removal as removeByKey.
    */
   public void removeKeyOnly(long key) {
      WrapperBase entry = (WrapperBase)this.index.getByKey(key);
      this.freeSlot(entry);
   }

   /**
    * Size-1 store, as putOne.
    */
   public void putSimple(Object value, long key) {
      this.putWithSize(value, key, 1);
   }

   /**
    * Same steps as get.
    */
   public Object fetch(long key) {
      WrapperBase entry = (WrapperBase)this.index.getByKey(key);
      if (entry == null) {
         return null;
      } else {
         Object value = entry.getValue();
         if (value == null) {
            StartSongTask.unlink(entry);
            entry.detach();
            this.remaining += entry.size;
            return null;
         } else {
            if (entry.isSoft()) {
               Definition node = new DirectWrapper(value, entry.size);
               this.index.insertNode(node, entry.key);
               this.lruQueue.addLast(node);
               node.age = 0L;
               StartSongTask.unlink(entry);
               entry.detach();
            } else {
               this.lruQueue.addLast(entry);
               entry.age = 0L;
            }

            return value;
         }
      }
   }

   /**
    * Size-1 store, as putOne.
    */
   public void storeEntry(Object value, long key) {
      this.putWithSize(value, key, 1);
   }

   /**
    * Same steps as freeSlot.
    */
   public void freeNode(WrapperBase entry) {
      if (entry != null) {
         StartSongTask.unlink(entry);
         entry.detach();
         this.remaining += entry.size;
      }

   }

   /**
    * Takes the entry out through StartSongTask.unlink and detach and adds its size back to
    * remaining. Null is ignored, so callers can pass a lookup result for an absent key straight
    * in.
    */
   public void freeSlot(WrapperBase entry) {
      if (entry != null) {
         StartSongTask.unlink(entry);
         entry.detach();
         this.remaining += entry.size;
      }

   }

   /**
    * Same steps as put.
    */
   public void insert(Object value, long key, int size) {
      if (size > this.capacity) {
         throw new IllegalStateException();
      } else {
         this.unlinkKey(key);
         this.remaining -= size;

         while(this.remaining < 0) {
            WrapperBase evicted = (WrapperBase)this.lruQueue.removeFirst();
            if (evicted == null) {
               throw new RuntimeException("");
            }

            evicted.isSoft();
            this.freeSlot(evicted);
            EvictionListener listener = this.evictionListener;
            if (listener != null) {
               listener.onEvict(evicted.getValue());
            }
         }

         Definition node = new DirectWrapper(value, size);
         this.index.insertNode(node, key);
         this.lruQueue.addLast(node);
         node.age = 0L;
      }
   }

   /**
    * Same steps as clear.
    */
   public void reset() {
      DefinitionDeque.clearAll(this.lruQueue);
      this.index.unlinkAllAndReset();
      this.remaining = this.capacity;
   }

   /**
    * Same walk as expireOld.
    */
   public void sweepExpired(int maxAge) {
      Definition cursor = this.lruQueue.headAlt();

      while(true) {
         WrapperBase entry = (WrapperBase)cursor;
         if (entry == null) {
            return;
         }

         if (entry.isSoft()) {
            Object value = entry.getValue();
            if (value == null) {
               StartSongTask.unlink(entry);
               entry.detach();
               this.remaining += entry.size;
            }
         } else if (++entry.age > (long)maxAge) {
            SoftValue soft = new SoftValue(entry.getValue(), entry.size);
            this.index.insertNode(soft, entry.key);
            DefinitionDeque.linkTail(soft, entry);
            StartSongTask.unlink(entry);
            entry.detach();
         }

         cursor = this.lruQueue.nextCursor();
      }
   }

   /**
    * Same walk as expireOld.
    */
   public void sweepAged(int maxAge) {
      Definition cursor = this.lruQueue.headAlt();

      while(true) {
         WrapperBase entry = (WrapperBase)cursor;
         if (entry == null) {
            return;
         }

         if (entry.isSoft()) {
            Object value = entry.getValue();
            if (value == null) {
               StartSongTask.unlink(entry);
               entry.detach();
               this.remaining += entry.size;
            }
         } else if (++entry.age > (long)maxAge) {
            SoftValue soft = new SoftValue(entry.getValue(), entry.size);
            this.index.insertNode(soft, entry.key);
            DefinitionDeque.linkTail(soft, entry);
            StartSongTask.unlink(entry);
            entry.detach();
         }

         cursor = this.lruQueue.nextCursor();
      }
   }
}
