/*
 * Keeps a bounded cache of BaseDefinition nodes under long keys: hashTable finds them, deque
 * orders them for eviction, and remaining counts free slots. Each lookup hit is added to the deque
 * again. Each insert takes a free slot or, when none is left, evicts the node at the deque's last
 * end, plus one more if that node was the sentinel. clearAll, and increaseCapacity when it grows,
 * drop all nodes and set remaining back to capacity.
 */
package unnamed;

import net.runelite.rs.api.RSDualNode;
import net.runelite.rs.api.RSEvictingDualNodeHashTable;
import net.runelite.rs.api.RSIterableDualNodeQueue;
import net.runelite.rs.api.RSIterableNodeHashTable;

public final class EvictingNodeHashTable implements RSEvictingDualNodeHashTable {

	public EvictingNodeHashTable(int capacity) {
		this.sentinel = new BaseDefinition();
		this.deque = new NodeDeque4();
		this.capacity = capacity;
		this.remaining = capacity;

		// Picks the smallest power of two whose double reaches capacity, so the table gets about
		// half as many buckets as slots; capacity 100 gives 64, and capacity 1 or 0 gives 1.
		int tableSize;
		for(tableSize = 1; tableSize + tableSize < capacity; tableSize += tableSize) {
			;
		}

		this.hashTable = new NodeHashTable2(tableSize);
		this.init();
	}

	private void init() {
		this.setTmpCapacity(this.getCapacity());
	}
	
	/**
	 * A miss returns null and leaves the deque alone, while a hit is added to the deque again;
	 * get, lookupAndTouch, findAndTouch and fetchAndTouch all do the same.
	 */
	public BaseDefinition getAndTouch(long key) {
		BaseDefinition node = (BaseDefinition) this.hashTable.findNode(key);
		if(node != null) {
			this.deque.add(node);
		}
		return node;
	}

	@Override
	public RSDualNode get(long key) {
		return this.getAndTouch(key);
	}

	@Override
	public int getCapacity() {
		return this.capacity;
	}

	@Override
	public RSIterableDualNodeQueue getDeque() {
		return this.deque;
	}

	@Override
	public RSDualNode getDualNode() {
		return this.sentinel;
	}

	@Override
	public int getRemainingCapacity() {
		return this.remaining;
	}

	@Override
	public float getThreshold() {
		return this.threshold;
	}

	@Override
	public int getTmpCapacity() {
		return this.tmpCapacity;
	}

	public BaseDefinition lookupAndTouch(long key) {
		BaseDefinition node = (BaseDefinition) this.hashTable.findNode(key);
		if(node != null) {
			this.deque.add(node);
		}

		return node;
	}

	@Override
	public void increaseCapacity(int newCapacity) {
		// Only grows: newCapacity is rounded up to a power of two, so 100 becomes 128. setCapacity
		// must run before reset because clearAll refills remaining from capacity, and reset clears
		// the old table before it is replaced by a new one of that size.
		if(newCapacity > this.getCapacity()) {
			int newTableSize;
			for(newTableSize = 1; newTableSize < newCapacity; newTableSize *= 2) {
				;
			}

			this.setCapacity(newTableSize);
			this.reset();
			this.setHashTable(SincDecimator.gameClient.createIterableNodeHashTable(newTableSize));
		}
	}

	@Override
	public boolean isTrashing() {
		// True only when no slot is free and the sentinel has no previous dual node.
		return this.getRemainingCapacity() <= 0 && this.getDualNode().previousDual() == null;
	}

	public BaseDefinition findAndTouch(long key) {
		BaseDefinition node = (BaseDefinition) this.hashTable.findNode(key);
		if(node != null) {
			this.deque.add(node);
		}

		return node;
	}

	public void addNode(BaseDefinition node, long key) {
		// When full, remaining stays at zero and the deque's last node is detached through both of
		// its links; if that node was the sentinel, the next last node is evicted as well.
		if(this.remaining == 0) {
			BaseDefinition last = this.deque.removeLast();
			last.detach();
			last.detachDual();
			if(last == this.sentinel) {
				last = this.deque.removeLast();
				last.detach();
				last.detachDual();
			}
		} else {
			--this.remaining;
		}

		// The key is not looked up first, so a slot is spent or a node evicted even when the key
		// is already present.
		this.hashTable.insertNode(node, key);
		this.deque.add(node);
	}

	public void insertNode(BaseDefinition node, long key) {
		if(this.remaining == 0) {
			BaseDefinition last = this.deque.removeLast();
			last.detach();
			last.detachDual();
			if(last == this.sentinel) {
				BaseDefinition next = this.deque.removeLast();
				next.detach();
				next.detachDual();
			}
		} else {
			--this.remaining;
		}

		this.hashTable.insertNode(node, key);
		this.deque.add(node);
	}

	@Override
	public void put(RSDualNode node, long key) {
		this.putNode((BaseDefinition) node, key);
	}

	@Override
	public void reset() {
		this.clearAll();
	}

	@Override
	public void resize(int newCapacity) {
		// tmpCapacity is set to the current capacity even when newCapacity is not larger and
		// nothing grew.
		this.increaseCapacity(newCapacity);
		this.tmpCapacity = this.getCapacity();
	}

	public void clearAll() {
		this.deque.clear();
		this.hashTable.clearAllNodes();
		this.sentinel = new BaseDefinition();
		this.remaining = this.capacity;
	}

	@Override
	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}

	@Override
	public void setHashTable(RSIterableNodeHashTable table) {
		this.hashTable = ( NodeHashTable2 ) table;
	}

	@Override
	public void setRemainingCapacity(int remaining) {
		this.remaining = remaining;
	}

	@Override
	public void setThreshold(float threshold) {
		this.threshold = threshold;
	}

	@Override
	public void setTmpCapacity(int tmpCapacity) {
		this.tmpCapacity = tmpCapacity;
	}

	public void putNode(BaseDefinition node, long key) {
		// Same eviction and insert as addNode; put casts its argument to BaseDefinition before
		// calling here, so any other node type fails with ClassCastException.
		if(this.remaining == 0) {
			BaseDefinition last = this.deque.removeLast();
			last.detach();
			last.detachDual();
			if(last == this.sentinel) {
				BaseDefinition next = this.deque.removeLast();
				next.detach();
				next.detachDual();
			}
		} else {
			--this.remaining;
		}

		this.hashTable.insertNode(node, key);
		this.deque.add(node);
	}

	public void removeNode(long key) {
		// A slot is returned only for a key that is present; a missing key changes nothing.
		BaseDefinition node = (BaseDefinition) this.hashTable.findNode(key);
		if(node != null) {
			node.detach();
			node.detachDual();
			++this.remaining;
		}

	}

	public BaseDefinition fetchAndTouch(long key) {
		BaseDefinition node = (BaseDefinition) this.hashTable.findNode(key);
		if(node != null) {
			this.deque.add(node);
		}

		return node;
	}
	
	BaseDefinition sentinel ;

	NodeDeque4 deque ;

	int capacity;

	int remaining;

	public int tmpCapacity;

	NodeHashTable2 hashTable;

	public float threshold;

}
