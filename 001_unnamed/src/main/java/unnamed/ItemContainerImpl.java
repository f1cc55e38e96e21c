/*
 * Keeps item containers in a static hash table keyed by container id, each container being two
 * parallel arrays: itemIds, where -1 marks an empty slot, and quantities. Static accessors look a
 * container up by id and fall back to -1 for an id or 0 for a quantity when the container is
 * missing or the slot is out of range. The slot writers create a container on demand and grow both
 * arrays to fit; other static methods unlink a container or blank its slots. The instance methods
 * serve the RuneLite ItemContainer interface over the same arrays.
 */
package unnamed;

import javax.annotation.Nonnull;

import net.runelite.api.Item;
import net.runelite.api.ItemContainer;

public class ItemContainerImpl extends ListNode implements ItemContainer {
   static final int CAPACITY_SMALL = 20;
   static final int CAPACITY_MEDIUM = 34;
   public static final int CAPACITY_LARGE = 56;
   /**
    * initBuffers and ClientHelper2.resetClientState replace this with a new empty table, dropping
    * every stored container.
    */
   static ChainedHashTable containers = new ChainedHashTable(32);
   /**
    * A new container starts with one empty slot; the slot writers replace both arrays together so
    * their lengths match, and the quantity loops rely on that when they index itemIds up to
    * quantities.length.
    */
   int[] itemIds = new int[]{-1};
   int[] quantities = new int[]{0};

   // Moved here from Errors, where the minifier had put it: starts a fresh container table.
   static void initBuffers(int size) {
      try {
         containers = new ChainedHashTable(32);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "lg.i(" + ')');
      }
   }

   @Override
   public int count(int itemId) {
      // Counts one per matching slot until a match with quantity above 1 returns that quantity
      // alone: ids [5,5] with quantities [1,30] give 30, not 31, while quantities [1,1] give 2.
      int total = 0;

      for(int slot = 0; slot < this.itemIds.length; ++slot) {
         if (this.itemIds[slot] == itemId) {
            int quantity = this.quantities[slot];
            // A stacked item reports its stack size directly.
            if (quantity > 1) {
               return quantity;
            }

            ++total;
         }
      }

      return total;
   }

   @Override
   public int count() {
      // Counts slots whose id is not -1, whatever their quantity, so the result can be less than
      // size().
      int total = 0;
      int[] ids = this.itemIds;

      for (int id : ids) {
        if (id != -1) {
          ++total;
        }
      }

      return total;
   }

   public static int getItemId(int containerId, int slotIndex) {
      ItemContainerImpl container = (ItemContainerImpl)ChainedHashTable.findByKeyOf(containers, containerId);
      // For itemIds [9,-1], slot 0 gives 9, slot 1 gives -1, and slot 2 or -1 also give -1 as out
      // of range.
      return container == null ? -1 : (slotIndex >= 0 && slotIndex < container.itemIds.length ? container.itemIds[slotIndex] : -1);
   }

   public static int countQuantity(int containerId, int itemId) {
      ItemContainerImpl container = (ItemContainerImpl)ChainedHashTable.findByKeyOf(containers, containerId);
      if (container == null) {
         return 0;
      } else if (-1 == itemId) {
         return 0;
      } else {
         int total = 0;

         // Sums quantities over every matching slot: itemIds [4,-1,4] with quantities [10,0,5]
         // give 15 for item 4; the int sum wraps on overflow. sumQuantityOf and sumQuantity share
         // this body.
         for(int slot = 0; slot < container.quantities.length; ++slot) {
            if (container.itemIds[slot] == itemId) {
               total += container.quantities[slot];
            }
         }

         return total;
      }
   }

   public static void deleteContainer(int containerId) {
      // A missing id does nothing; otherwise the container goes to StartSongTask.unlink.
      // removeContainer, dropContainer, disposeContainer and releaseContainer share this body.
      ItemContainerImpl container = (ItemContainerImpl)ChainedHashTable.findByKeyOf(containers, containerId);
      if (container != null) {
         StartSongTask.unlink(container);
      }
   }

   public static int sumQuantityOf(int containerId, int itemId) {
      ItemContainerImpl container = (ItemContainerImpl)ChainedHashTable.findByKeyOf(containers, containerId);
      if (container == null) {
         return 0;
      } else if (-1 == itemId) {
         return 0;
      } else {
         int total = 0;

         for(int slot = 0; slot < container.quantities.length; ++slot) {
            if (container.itemIds[slot] == itemId) {
               total += container.quantities[slot];
            }
         }

         return total;
      }
   }

   public static int getQuantityAt(int containerId, int slotIndex) {
      ItemContainerImpl container = (ItemContainerImpl)ChainedHashTable.findByKeyOf(containers, containerId);
      // A missing container and an out-of-range slot both give 0, the same as a real empty
      // quantity; getQuantityAtIndex, getQuantityFor and quantityAt share this body.
      return container == null ? 0 : (slotIndex >= 0 && slotIndex < container.quantities.length ? container.quantities[slotIndex] : 0);
   }

   public static int getQuantityAtIndex(int containerId, int slotIndex) {
      ItemContainerImpl container = (ItemContainerImpl)ChainedHashTable.findByKeyOf(containers, containerId);
      return container == null ? 0 : (slotIndex >= 0 && slotIndex < container.quantities.length ? container.quantities[slotIndex] : 0);
   }

   public static void setItemSlot(int containerId, int slotIndex, int itemId, int quantity) {
      ChainedHashTable containerTable = containers;
      long key = (long)containerId;
      ItemContainerImpl container = (ItemContainerImpl)ChainedHashTable.findByKeyOf(containerTable, key);
      // A new container is inserted before any growth, so it stays in the table even if the write
      // below fails on a negative slotIndex.
      if (container == null) {
         container = new ItemContainerImpl();
         containerTable.insertNode((ListNode)container, key);
      }
      int[] oldIds;
      // Grows both arrays to exactly slotIndex + 1: from length 3 with slotIndex 6, slots 3 to 5
      // become -1 with quantity 0 and slot 6 is written below.
      if (container.itemIds.length <= slotIndex) {
         oldIds = new int[slotIndex + 1];
         final int[] newQuantities = new int[slotIndex + 1];

         int i;
         for(i = 0; i < container.itemIds.length; ++i) {
            oldIds[i] = container.itemIds[i];
            newQuantities[i] = container.quantities[i];
         }

         // The gap fill stops before slotIndex because that slot is set right after.
         for(i = container.itemIds.length; i < slotIndex; ++i) {
            oldIds[i] = -1;
            newQuantities[i] = 0;
         }

         container.itemIds = oldIds;
         container.quantities = newQuantities;
      }

      // A negative slotIndex skips growth and throws ArrayIndexOutOfBoundsException here.
      container.itemIds[slotIndex] = itemId;
      container.quantities[slotIndex] = quantity;
   }

   public static int getQuantityFor(int containerId, int slotIndex) {
      ItemContainerImpl container = (ItemContainerImpl)ChainedHashTable.findByKeyOf(containers, containerId);
      return container == null ? 0 : (slotIndex >= 0 && slotIndex < container.quantities.length ? container.quantities[slotIndex] : 0);
   }

   public static void removeContainer(int containerId) {
      ItemContainerImpl container = (ItemContainerImpl)ChainedHashTable.findByKeyOf(containers, containerId);
      if (container != null) {
         StartSongTask.unlink(container);
      }
   }

   public static int sumQuantity(int containerId, int itemId) {
      ItemContainerImpl container = (ItemContainerImpl)ChainedHashTable.findByKeyOf(containers, containerId);
      if (container == null) {
         return 0;
      } else if (-1 == itemId) {
         return 0;
      } else {
         int total = 0;

         for(int slot = 0; slot < container.quantities.length; ++slot) {
            if (container.itemIds[slot] == itemId) {
               total += container.quantities[slot];
            }
         }

         return total;
      }
   }

   public static void dropContainer(int containerId) {
      ItemContainerImpl container = (ItemContainerImpl)ChainedHashTable.findByKeyOf(containers, containerId);
      if (container != null) {
         StartSongTask.unlink(container);
      }
   }

   public static void clearContainer(int containerId) {
      // Blanks every slot to -1 and 0 but keeps the container and its length, unlike the unlink
      // methods; resetContainer does the same.
      ItemContainerImpl container = (ItemContainerImpl)ChainedHashTable.findByKeyOf(containers, containerId);
      if (container != null) {
         for(int slot = 0; slot < container.itemIds.length; ++slot) {
            container.itemIds[slot] = -1;
            container.quantities[slot] = 0;
         }

      }
   }

   public static int quantityAt(int containerId, int slotIndex) {
      ItemContainerImpl container = (ItemContainerImpl)ChainedHashTable.findByKeyOf(containers, containerId);
      return container == null ? 0 : (slotIndex >= 0 && slotIndex < container.quantities.length ? container.quantities[slotIndex] : 0);
   }

   public static void disposeContainer(int containerId) {
      ItemContainerImpl container = (ItemContainerImpl)ChainedHashTable.findByKeyOf(containers, containerId);
      if (container != null) {
         StartSongTask.unlink(container);
      }
   }

   public static void resetContainer(int containerId) {
      ItemContainerImpl container = (ItemContainerImpl)ChainedHashTable.findByKeyOf(containers, containerId);
      if (container != null) {
         for(int slot = 0; slot < container.itemIds.length; ++slot) {
            container.itemIds[slot] = -1;
            container.quantities[slot] = 0;
         }

      }
   }

   public static void releaseContainer(int containerId) {
      ItemContainerImpl container = (ItemContainerImpl)ChainedHashTable.findByKeyOf(containers, containerId);
      if (container != null) {
         StartSongTask.unlink(container);
      }
   }

   /**
    * Same steps as setItemSlot: create the container if absent, grow both arrays to slotIndex + 1
    * with empty gap slots, then write the slot.
    */
   public static void putItemSlot(int containerId, int slotIndex, int itemId, int quantity) {
      ChainedHashTable containerTable = containers;
      long key = (long)containerId;
      ItemContainerImpl container = (ItemContainerImpl)ChainedHashTable.findByKeyOf(containerTable, key);
      if (container == null) {
         container = new ItemContainerImpl();
         containerTable.insertNode(container, key);
      }

      int i;
      int[] newIds;
      if (container.itemIds.length <= slotIndex) {
         newIds = new int[slotIndex + 1];
         int[] newQuantities = new int[slotIndex + 1];

         for(i = 0; i < container.itemIds.length; ++i) {
            newIds[i] = container.itemIds[i];
            newQuantities[i] = container.quantities[i];
         }

         for(i = container.itemIds.length; i < slotIndex; ++i) {
            newIds[i] = -1;
            newQuantities[i] = 0;
         }

         container.itemIds = newIds;
         container.quantities = newQuantities;
      }

      container.itemIds[slotIndex] = itemId;
      container.quantities[slotIndex] = quantity;
   }

   @Override
   public boolean contains(int itemId) {
      // Empty slots hold -1, so contains(-1) is true whenever any slot is empty.
      for (int id : this.itemIds) {
         if (itemId == id) {
            return true;
         }
      }

      return false;
   }

   @Override
   public int find(int itemId) {
      // Returns the first matching slot or -1; with ids [2,7,7], find(7) gives 1.
      int slot = 0;

      for (int[] ids = this.itemIds; slot < ids.length; ++slot) {
         if (itemId == ids[slot]) {
            return slot;
         }
      }

      return -1;
   }

   @Override
   public int getId() {
      return (int)this.getHash();
   }

   @Override
   public Item getItem(int slot) {
      // Out-of-range and empty slots both give null.
      if (slot >= 0 && slot < this.itemIds.length) {
         int id = this.itemIds[slot];
         return id != -1 ? new Item(id, this.quantities[slot]) : null;
      } else {
         return null;
      }
   }

   @Override
   @Nonnull
   public Item[] getItems() {
      Item[] items = new Item[this.itemIds.length];

      // Unlike getItem, empty slots are included as Item(-1, 0), so the array keeps one entry per
      // slot.
      for (int slot = 0; slot < this.itemIds.length; ++slot) {
         items[slot] = new Item(this.itemIds[slot], this.quantities[slot]);
      }

      return items;
   }

   @Override
   public int size() {
      // Counts every slot, empty ones too, while count() counts only occupied slots.
      return this.itemIds.length;
   }
}
