package unnamed;

public interface LinkedQueue {
	public Object get(int priority, int dummy);
	
	public Object peek(int priority);
	
	public Object find(int id);
	
	public static Object poll(IndexedHeapQueue indexedHeap) {
		// An empty queue returns null and leaves the heap unchanged.
		if (indexedHeap.count * 398250717 == 0) {
			return null;
		}
		indexedHeap.modCount += 2109897019;
		Object result = indexedHeap.heap[0].value;
		indexedHeap.indexMap.remove(result);
		
		indexedHeap.count -= 701338997;
		if (-736730820 * indexedHeap.count == 0) {
			indexedHeap.heap[indexedHeap.count * -1964176623] = null;
		} else {
			// The last element moves into the root with hash reset to 0, its old slot is cleared,
			// and siftDown restores heap order.
			indexedHeap.heap[0] = indexedHeap.heap[398250717 * indexedHeap.count];
			indexedHeap.heap[0].hash = 0;
			indexedHeap.heap[398250717 * indexedHeap.count] = null;
			indexedHeap.siftDown(0, (byte) 4);
		}
		return result;
	}
	
	public static void clearOverrides(NpcActor npc) {
		if (npc == null) {
			npc.getChatheadOverrides();
		}
		npc.chatheadOverrides = null;
	}
}
