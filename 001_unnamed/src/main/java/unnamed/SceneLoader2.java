/*
 * Keeps a capped list of up to 400 name entries and applies update records read from a packet to
 * it. Each reader loops until the packet position reaches end. A type 4 record removes a name
 * through CodecState.ignoreList, and any other type adds, renames or merges an entry keyed by
 * DisplayName. The factory overrides make every entry and entry array a PriorityKey, which the
 * readers' casts depend on. getModelForNode is a separate static helper that turns a node and a
 * coordinate pair into a vector.
 */
package unnamed;

public class SceneLoader2 extends EntryCache {

   public static final int defaultCapacity = 100;
   static final int sectionFlag = 1;
   static final int maxCount = 400;
   final Category2 category;


    public SceneLoader2(Category2 category) {
      // Passes the 400-entry limit to the base cache; the readers check the same 400 before
      // adding.
      super(400);
      this.category = category;
   }

   // Reads name entries from the packet until its position reaches the given end.
   public static void readSections(SceneLoader2 loader, ByteStream packet, int end) {
      if(loader == null)
         loader.newElements(end, end);

      // The position is read through the -1275301079 multiplier and tested only between records,
      // so a record that runs past end is still read whole.
      while(-1275301079 * packet.position < end) {
         int type = ByteStream.readUByte(packet, (byte) 11);
         if (4 == type) {
            DisplayName name = new DisplayName(packet.readCStringAlt((byte) -42), loader.category);
            if(!name.hasPlainText(-1746293354))
               throw new IllegalStateException();

            // A name without plain text has already thrown IllegalStateException; otherwise its
            // raw text goes to removeIgnoreNotify, and this cache itself is not changed by a type
            // 4 record.
            CodecState.ignoreList.removeIgnoreNotify(DisplayName.rawTextOf(name, 2111294155), false, -424455572);
         } else {
            // Bit 0 of the type marks the second name as a previous name to merge from; all three
            // strings are read either way, so every such record takes three strings from the
            // packet, and the third is discarded.
            boolean hasPreviousName = (type & 1) != 0;
            DisplayName name = new DisplayName(packet.readCStringAlt((byte) -66), loader.category);
            DisplayName previousName = new DisplayName(packet.readCStringAlt((byte) 95), loader.category);
             packet.readCStringAlt((byte) 53);
            if(!name.hasPlainText(-1557337515))
               throw new IllegalStateException();

            PriorityKey entry = (PriorityKey)loader.findByKey(name, -421709266);
            // When both names have entries, the one under the previous name is removed and the
            // current one kept. When only the previous name has one, that entry is reused and
            // rekeyed to the new name below. When both lookups find the same entry, nothing is
            // removed.
            if(hasPreviousName) {
               PriorityKey previousEntry = (PriorityKey)loader.findByKey(previousName, 191427811);
               if(previousEntry != null && entry != previousEntry)
                  if(entry != null)
                     loader.removeEntry(previousEntry, (byte) 22);
                  else
                     entry = previousEntry;
            }

            // A new entry is added only while fewer than 400 exist; beyond that the record is
            // dropped. Its priority is the count before adding, stored times 337626905: with 3
            // entries, the new one gets 3 * 337626905, so the count records the order of addition.
            if(entry != null)
               loader.rekeyEntry(entry, name, previousName, -254093870);
            else    if (loader.sizeOf(1168630001) < 400) {
                int size = loader.sizeOf(1168630001);
                ((PriorityKey)loader.addEntry(name, previousName, (byte) 105)).priority = size * 337626905;
            }
         }
      }

   }

   /**
    * Returns PlayerList.obtainVector(x, 0, y) when node is null, when node is
    * OverlayDefinition.colorTable itself, or when colorTable.worldEntities has no entity under the
    * node's key read times -139155621. Otherwise, the PathingEntity found there builds the offset.
    * A non-null node with check 31 throws IllegalStateException, which is wrapped by Errors.wrap
    * like any other RuntimeException here.
    */
   public static Vector getModelForNode(Node3 node, int x, int y, byte check) {
      try {
      if(node != null) {
         if (check == 31) {
            throw new IllegalStateException();
         }

         Node3 current = OverlayDefinition.colorTable;
         if(node != current) {
             PathingEntity entity = (PathingEntity) current.worldEntities.get(node.key * -139155621);
            if(entity == null) {
               return PlayerList.obtainVector(x, 0.0F, y, 1206361758);
            }

            return entity.buildTransformOffset(x, y, (byte) 106);
         }
      }

         return PlayerList.obtainVector(x, 0.0F, y, 1461132049);
      } catch (RuntimeException e) {
      throw Errors.wrap(e, "sk.is()");
   }
   }

   /**
    * Array and entry factories for the base cache all produce PriorityKey, so entries found or
    * added later can be cast to PriorityKey.
    */
   @Override
   public Entry[] newArray(int size) {
      return new PriorityKey[size];
   }

   @Override
   public Entry[] allocate(int size) {
      return new PriorityKey[size];
   }

   /**
    * Same record handling as readSections, applied to this cache instead of a passed one.
    */
   public void readLocs(ByteStream packet, int end) {
       while(-1275301079 * packet.position < end) {
         int type = ByteStream.readUByte(packet, (byte) -26);
         if (4 == type) {
            DisplayName name = new DisplayName(packet.readCStringAlt((byte) 13), category);
            if(!name.hasPlainText(-1466681181))
               throw new IllegalStateException();

             CodecState.ignoreList.removeIgnoreNotify(DisplayName.rawTextOf(name, -2002567365), false, -1563411661);
         } else {
            boolean hasPreviousName = (type & 1) != 0;
            DisplayName name = new DisplayName(packet.readCStringAlt((byte) 30), category);
            DisplayName previousName = new DisplayName(packet.readCStringAlt((byte) 2), category);
             packet.readCStringAlt((byte) -53);
            if(!name.hasPlainText(-1660651768))
               throw new IllegalStateException();

            PriorityKey entry = (PriorityKey)findByKey(name, 707496214);
            if(hasPreviousName) {
               PriorityKey previousEntry = (PriorityKey)findByKey(previousName, -1387155582);
               if(previousEntry != null && entry != previousEntry)
                  if(entry != null)
                      removeEntry(previousEntry, (byte) 105);
                  else
                     entry = previousEntry;
            }

            if(entry != null)
                rekeyEntry(entry, name, previousName, 1579516409);
            else if (sizeOf(1168630001) < 400) {
                int size = sizeOf(1168630001);
                ((PriorityKey)addEntry(name, previousName, (byte) 22)).priority = size * 337626905;
            }
         }
      }

   }

   @Override
   public Entry createEntry() {
      return new PriorityKey();
   }


   @Override
   public Entry[] newElements(int size, int unused) {
      Entry[] elements = null;

      try {
         elements = new PriorityKey[size];
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "sk.aj(" + ')');
      }

      return elements;
   }

   @Override
   public Entry createDefaultEntry() {
      return new PriorityKey();
   }


   /**
    * Same record handling as readLocs, but the loop also requires check above -1023999147. With
    * check at or below that value, nothing is read. With check above it, none of the inner check
    * tests can throw, so only a name without plain text raises IllegalStateException, which is
    * wrapped by Errors.wrap.
    */
   public void readLocsStrict(ByteStream packet, int end, int check) {
       try {
       while(packet.position * -1275301079 < end && check > -1023999147) {
           int type = ByteStream.readUByte(packet, (byte) 29);
           if (4 == type) {
               DisplayName name = new DisplayName(packet.readCStringAlt((byte) 49), category);
               if (!name.hasPlainText(-1746631352)) {
                   if (check <= -1023999147) {
                       throw new IllegalStateException();
                   }

                   throw new IllegalStateException();
               }

               CodecState.ignoreList.removeIgnoreNotify(DisplayName.rawTextOf(name, -2094208150), false, 207248970);
           } else {
               boolean hasPreviousName = (type & 1) != 0;
               if (hasPreviousName) {
                   if (check <= -1023999147) {
                       throw new IllegalStateException();
                   }
               }

               DisplayName name = new DisplayName(packet.readCStringAlt((byte) 13), category);
               DisplayName previousName = new DisplayName(packet.readCStringAlt((byte) 18), category);
               packet.readCStringAlt((byte) 69);
               if (!name.hasPlainText(-950734913)) {
                   if (check <= -1023999147) {
                       throw new IllegalStateException();
                   }

                   throw new IllegalStateException();
               }

               PriorityKey entry = (PriorityKey) this.findByKey(name, -1626983323);
               if (hasPreviousName) {
                   if (check <= -1023999147) {
                       throw new IllegalStateException();
                   }

                   PriorityKey previousEntry = (PriorityKey) this.findByKey(previousName, -1126086322);
                   if (previousEntry != null && entry != previousEntry) {
                       if (check <= -1023999147) {
                           throw new IllegalStateException();
                       }

                       if (entry != null) {
                           if (check <= -1023999147) {
                               throw new IllegalStateException();
                           }

                           this.removeEntry(previousEntry, (byte) 118);
                       } else {
                           entry = previousEntry;
                       }
                   }
               }

               if (entry != null) {
                   if (check <= -1023999147) {
                       throw new IllegalStateException();
                   }

                   this.rekeyEntry(entry, name, previousName, 677507411);
               } else if (this.sizeOf(1168630001) < 400) {
                   int size = this.sizeOf(1168630001);
                   ((PriorityKey) this.addEntry(name, previousName, (byte) 20)).priority = size * 337626905;
               }
           }
       }
       } catch (RuntimeException e) {
       throw Errors.wrap(e, "sk.an(" + ')');
   }
   }

   @Override
   public Entry newEntry(byte unused) {
      try {
         return new PriorityKey();
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "sk.ap()");
      }
   }
}
