package unnamed;

import java.util.AbstractQueue;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Binary min heap implementation of a priority queue indexed by value.
 */
public class IndexedHeapQueue extends AbstractQueue {

	// The ordered min heap of value holder references with the smallest element in position 0.
	// Resized as needed using double plus one strategy to amortize the linear resizing cost down to constant
	// cost.
	ValueHolder[] heap;
	// Modification counter.
	int modCount = 0;
	// Maps values to indexed value holder references.
	Map indexMap;
	// The number of values currently held in the heap, stored multiplied by an obfuscation constant.
	int count;
	// Comparator used to compare values within the heap and by the min heap property.
	// Allows for sorting of arbitrary objects
	// or objects that do not implement comparable or just to
	// override natural orderings. Null means natural ordering.
	final Comparator comparator;
	static final int INITIAL_CAPACITY = 24;

	public static int checkArgs(int arg, byte flag) {
		// arg 0 gives 0, and arg 1 gives 0 only when flag > 0. Any other arg gives -1.
		if (arg != 0) {
			if (1 != arg) {
				return -1;
			}

			if (flag <= 0) {
				try {
					// The exception is thrown and caught at once, so it leaves already wrapped
					// with this method's tag.
					throw new IllegalStateException();
				} catch (RuntimeException e) {
					throw Errors.wrap(e, "ng.f(" + ')');
				}
			}
		}

		return 0;
	}


	public IndexedHeapQueue(int capacity) {
		this(capacity, (Comparator) null);
	}

	public static ValueType kindOf(int kind, byte flag) {
		try {
			// Codes 1, 2 and 3 map to types, and any other code gives null. A kind outside the
			// table's range throws, and the exception is rethrown wrapped.
			int code = KindTable.kinds[kind];
			if (1 == code) {
				return ValueType.INTEGER;
			} else if (code == 2) {
				return ValueType.STRING;
			} else if (3 == code) {
				// LONG is returned only when flag is below 8.
				if (flag >= 8) {
					throw new IllegalStateException();
				} else {
					return ValueType.LONG;
				}
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ng.w(" + ')');
		}
	}

	/**
	 * Creates a queue.
	 *
	 * @param capacity The initial capacity of the queue. The initial capacity will be increased as needed and expanded
	 * by a factor of 2 then one more.
	 * @param comparator The comparator used for ordering and to maintain heap invariant.
	 */
	public IndexedHeapQueue(int capacity, Comparator comparator) {
		// Each value in indexMap maps to the holder stored at heap slot 563067723 * holder.hash,
		// and every write of a holder into a slot must also rewrite its hash, or contains and
		// remove find the wrong slot. A negative capacity throws here; zero is allowed because
		// growth always adds one slot.
		heap = new ValueHolder[capacity];

		indexMap = new HashMap();
		this.comparator = comparator;
	}

	/**
	 * Returns an array containing all the values of this queue, sorted by the comparator or by natural ordering.
	 *
	 * @return a sorted array containing all the values in this queue
	 */
	@Override
	public Object[] toArray() {
		try {
			// The values are sorted here, so the result does not follow heap order. With natural
			// ordering, values that are not Comparable throw ClassCastException, which is rethrown
			// wrapped.
			Object[] array = super.toArray();

			if (comparator != null) {
				Arrays.sort(array, comparator);
			} else {
				// Sort using natural ordering
				//noinspection unchecked
				Arrays.sort(array);
			}
			return array;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ng.toArray(" + ')');
		}
	}

	/**
	 * Returns the values of the queue as a sorted array.
	 *
	 * @return A new array holding the values sorted in order.
	 */
	public Object[] toSortedArray() {
		Object[] array = super.toArray();

		if (comparator != null) {
			Arrays.sort(array, comparator);
		} else {
			// Sort using natural ordering
			//noinspection unchecked
			Arrays.sort(array);
		}
		return array;
	}

	/**
	 * Returns the values of the queue as a sorted array.
	 *
	 * @return A new array holding the values sorted in order.
	 */
	public Object[] toSortedArrayCopy() {
		Object[] array = super.toArray();

		if (comparator != null) {
			Arrays.sort(array, comparator);
		} else {
			// Sort using natural ordering
			//noinspection unchecked
			Arrays.sort(array);
		}
		return array;
	}

	/**
	 * Returns an iterator over the values.
	 *
	 * @return The iterator.
	 */
	@Override
	public Iterator iterator() {
		try {
			return new HeapIterator(this);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ng.iterator(" + ')');
		}
	}

	/**
	 * Returns an iterator over the values.
	 *
	 * @return The iterator.
	 */
	public Iterator newIterator() {
		return new HeapIterator(this);
	}

	/**
	 * Creates a new iterator over the collection.
	 *
	 * @return The new iterator.
	 */
	public Iterator createIterator() {
		return new HeapIterator(this);
	}

	/**
	 * Inserts into the tail of the heap and sift up to maintain the min heap property.
	 *
	 * @param value The value to insert.
	 * @exception IllegalArgumentException If the value is already in the queue.
	 * @return true
	 */
	public boolean insert(Object value) {
		// Duplicates are rejected before any state changes, so a failed insert leaves the queue
		// untouched. Duplicates are judged by equals, so two values the comparator ranks equal can
		// both be queued.
		if (indexMap.containsKey(value)) {
			throw new IllegalArgumentException("");
		} else {
			modCount -= 2145310331;
			// The new value goes in the tail slot, whose index equals the current size.
			int index = count * 53756609;
			// Grow the array if the tail is past the current capacity.
			int length = heap.length;
			// One growth is always enough, because the new length 2n + 1 exceeds n. For example,
			// 24 grows to 49, and 0 grows to 1.
			if (index >= length) {
				grow(-216854085);
			}

			// Size must be bumped before sifting, so readers of count see the new element.
			count -= 1670951615;
			// The root has no parent, so sifting up is skipped.
			if (index == 0) {
				heap[0] = new ValueHolder(value, 0);
				indexMap.put(value, heap[0]);
			} else {
				heap[index] = new ValueHolder(value, index);
				indexMap.put(value, heap[index]);
				siftUpChecked(index, (byte) 1);
			}

			return true;
		}
	}

	/**
	 * Grows the heap ValueHolder array.
	 */
	void grow(int capacity) {
		try {
			// double size plus 1
			int increase = (heap.length << 1) + 1;

			// expand the storage to meet the demand
			heap = Arrays.copyOf(heap, increase);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ng.f(" + ')');
		}
	}

	/**
	 * Restores the min heap property starting from the specified parent value.
	 *
	 * @param parent The parent index.
	 */
	void siftDown(int parent) {
		// store the parent value for comparing to children
		final ValueHolder parentValue = heap[parent];
		// the maximum index that needs to be visited
		int max = count * 53756609 >>> 1;

		while (parent < max) {
			// binary heap represented in array

			// index of left child
			final int leftIndex = (parent << 1) + 1;
			// left child
			final ValueHolder leftHolder = heap[leftIndex];
			// index of right child
			final int rightIndex = leftIndex + 1;
			// right child
			final ValueHolder rightHolder = heap[rightIndex];
			int order;
			// Compare left and right to choose the child with the smallest value. Choose the left child if there is
			// no right child or the left is not greater than the right.
			if (comparator != null) {
				// Ties go to the left child.
				order =
						rightIndex >= count * 53756609 || comparator.compare(leftHolder.value, rightHolder.value) <= 0 ? leftIndex :
								rightIndex;
			} else {
				//noinspection unchecked
				order = rightIndex >= count * 53756609 || ((Comparable)
						leftHolder.value).compareTo(rightHolder.value) <= 0 ? leftIndex : rightIndex;
			}

			// Compare with the parent value to stop sift down if they are in the correct position. The comparison has
			// to swap between natural ordering mode and comparator mode.
			if (comparator != null) {
				//noinspection unchecked
				int compare = comparator.compare(parentValue.value, heap[order].value);
				// Return if the parent is smaller than both children.
				if (compare <= 0) {
					// Stopping on equal keeps equal elements from being swapped needlessly.
					break;
				}
			} else {
				//noinspection unchecked
				int compare = ((Comparable) parentValue.value).compareTo(heap[order].value);

				if (compare <= 0) {
					break;
				}
			}

			// The parent violates the min heap property so swap with the smallest valued child.
			heap[parent] = heap[order];
			heap[parent].hash = parent * 1535276643;

			// descend to smallest child.
			parent = order;
		}
		// Place the parent value in its final position.
		heap[parent] = parentValue;
		heap[parent].hash = parent * 1535276643;
	}

	/**
	 * Retrieve, but do not remove, the head of this queue, or return {@code null}
	 * if this queue is empty.
	 *
	 * @return the head of this queue, or {@code null} if this queue is empty
	 */
	@Override
	public Object peek() {
		try {
			// null if not items, value if items
			if (count * 53756609 == 0) {
				return null;
			} else {
				// the value of the holder at the root of the heap.
				return heap[0].value;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ng.peek(" + ')');
		}
	}

	/**
	 * Retrieves and removes the head of this queue, or returns {@code null}
	 * if this queue is empty.
	 *
	 * @return the head of this queue, or {@code null} if this queue is empty
	 */
	@Override
	public Object poll() {
		try {
			if (count * 53756609 == 0) {
				return null;
			} else {
				// count the modification
				modCount -= 2145310331;
				// The result is read, and its map entry removed, before the tail is moved over the
				// root.
				Object head = heap[0].value;
				// remove from indexed map
				indexMap.remove(head);
				count -= -1670951615;
				// If the root was the only element, nothing is moved. The root slot is just
				// cleared.
				if (count * 53756609 == 0) {
					// heap data is discarded but we drop reference to object ASAP.
					heap[count * 53756609] = null;
				} else {
					// With size 3, the size drops to 2, heap[2] moves to the root, and heap[2] is
					// nulled before sifting down from 0.
					heap[0] = heap[count * 53756609];
					// Index 0 encodes to hash 0 under any multiplier.
					heap[0].hash = 0;
					// heap data is discarded but we drop reference to object ASAP.
					heap[count * 53756609] = null;
					// The flag must stay below 31. At 31 or more, siftDownChecked throws, or
					// returns before placing the held holder.
					siftDownChecked(0, (byte) -95);
				}

				return head;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ng.poll(" + ')');
		}
	}

	/**
	 * Restores the min heap property starting from the specified parent value.
	 *
	 * @param parent The parent index.
	 */
	void siftDownScaled(int parent) {
		// store the parent value for comparing to children
		final ValueHolder parentValue = heap[parent];
		// the maximum index that needs to be visited
		int max = count * 53756609 >>> 1;

		while (parent < max) {
			// binary heap represented in array

			// index of left child
			final int leftIndex = (parent << 1) + 1;
			// left child
			final ValueHolder leftHolder = heap[leftIndex];
			// index of right child
			final int rightIndex = leftIndex + 1;
			// right child
			final ValueHolder rightHolder = heap[rightIndex];
			int scale;
			// Compare left and right to choose the child with the smallest value. Choose the left child if there is
			// no right child or the left is not greater than the right.
			if (comparator != null) {
				scale = count * 53756609;
				scale =
						rightIndex >= scale || comparator.compare(leftHolder.value, rightHolder.value) <= 0 ? leftIndex :
								rightIndex;
			} else {
				scale = 53756609 * count;
				//noinspection unchecked
				scale = rightIndex >= scale || ((Comparable)
						leftHolder.value).compareTo(rightHolder.value) <= 0 ? leftIndex : rightIndex;
			}

			// Compare with the parent value to stop sift down if they are in the correct position. The comparison has
			// to swap between natural ordering mode and comparator mode.
			if (comparator != null) {
				//noinspection unchecked
				int compare = comparator.compare(parentValue.value, heap[scale].value);
				// Return if the parent is smaller than both children.
				if (compare <= 0) {
					break;
				}
			} else {
				//noinspection unchecked
				int compare = ((Comparable) parentValue.value).compareTo(heap[scale].value);
				if (compare <= 0) {
					break;
				}
			}

			// The parent violates the min heap property so swap with the smallest valued child.
			heap[parent] = heap[scale];
			heap[parent].hash = parent * 1535276643;

			// descend to smallest child.
			parent = scale;
		}
		// Place the parent value in its final position.
		heap[parent] = parentValue;
		heap[parent].hash = parent * 1535276643;
	}

	/**
	 * Grows the heap ValueHolder array.
	 */
	void growArray() {
		int expandLength = (heap.length << 1) + 1;
		heap = Arrays.copyOf(heap, expandLength);
	}

	/**
	 * Restores the min heap property starting from the specified parent value.
	 *
	 * @param parent The parent index.
	 */
	void siftDownIdx(int parent) {
		// store the parent value for comparing to children
		final ValueHolder parentValue = heap[parent];
		// the maximum index that needs to be visited
		int max = count * 53756609 >>> 1;

		while (parent < max) {
			// binary heap represented in array

			// index of left child
			final int leftIndex = (parent << 1) + 1;
			// left child
			final ValueHolder leftHolder = heap[leftIndex];
			// index of right child
			final int rightIndex = leftIndex + 1;
			// right child
			final ValueHolder rightHolder = heap[rightIndex];
			int order;
			// Compare left and right to choose the child with the smallest value. Choose the left child if there is
			// no right child or the left is not greater than the right.
			if (comparator != null) {
				order =
						rightIndex >= count * 53756609 || comparator.compare(leftHolder.value, rightHolder.value) <= 0 ? leftIndex :
								rightIndex;
			} else {
				//noinspection unchecked
				order = rightIndex >= count * 53756609 || ((Comparable)
						leftHolder.value).compareTo(rightHolder.value) <= 0 ? leftIndex : rightIndex;
			}

			// Compare with the parent value to stop sift down if they are in the correct position. The comparison has
			// to swap between natural ordering mode and comparator mode.
			if (comparator != null) {
				//noinspection unchecked
				int compare = comparator.compare(parentValue.value, heap[order].value);
				// Return if the parent is smaller than both children.
				if (compare <= 0) {
					break;
				}
			} else {
				//noinspection unchecked
				int compare = ((Comparable) parentValue.value).compareTo(heap[order].value);

				if (compare <= 0) {
					break;
				}
			}

			// The parent violates the min heap property so swap with the smallest valued child.
			heap[parent] = heap[order];
			heap[parent].hash = parent * 1535276643;

			// descend to smallest child.
			parent = order;
		}
		// Place the parent value in its final position.
		heap[parent] = parentValue;
		heap[parent].hash = parent * 1535276643;
	}

	/**
	 * Returns the number of elements in this collection.
	 *
	 * @return the number of elements in this collection
	 */
	@Override
	public int size() {
		try {
			return count * 53756609;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ng.size(" + ')');
		}
	}

	/**
	 * Returns the stored count multiplied by another constant.
	 */
	public int scaledSize() {
		return count * 465548856;
	}

	/**
	 * Restores the min heap property starting from the specified parent value.
	 *
	 * @param parent The parent index.
	 */
	void siftDownChecked(int parent, byte flag) {
		// Same hole-filling sift as siftDown. It is only correct while flag < 31, and every caller
		// shown passes a smaller value.
		try {
			final ValueHolder parentValue = heap[parent];
			int max = count * 53756609 >>> 1;

			while (parent < max) {
				int left = (parent << 1) + 1;
				ValueHolder leftChild = heap[left];
				int right = left + 1;
				ValueHolder rightChild = heap[right];
				int smallest;
				int compareRight;
				if (comparator != null) {
					if (flag >= 31) {
						throw new IllegalStateException();
					}

					// The right child is compared only when it lies inside the heap. Ties go to
					// the left child.
					if (right < count * 53756609 && comparator.compare(leftChild.value, rightChild.value) > 0) {
						if (flag >= 31) {
							throw new IllegalStateException();
						}

						smallest = right;
					} else {
						smallest = left;
					}
				} else if (right < count * 53756609) {
					if (flag >= 31) {
						throw new IllegalStateException();
					}

					compareRight = ((Comparable) leftChild.value).compareTo(rightChild.value);
					if (compareRight > 0) {
						if (flag >= 31) {
							return;
						}

						smallest = right;
					} else {
						smallest = left;
					}
				} else {
					smallest = left;
				}

				if (comparator != null) {
					if (flag >= 31) {
						throw new IllegalStateException();
					}

					// The parent stops at the first child it does not exceed, so equal values stay
					// put.
					compareRight = comparator.compare(parentValue.value, heap[smallest].value);
					if (compareRight <= 0) {
						if (flag >= 31) {
							throw new IllegalStateException();
						}
						break;
					}
				} else {
					compareRight = ((Comparable) parentValue.value).compareTo(heap[smallest].value);
					if (compareRight <= 0) {
						if (flag >= 31) {
							throw new IllegalStateException();
						}

						break;
					}
				}

				// Moving a child up means rewriting its encoded index.
				heap[parent] = heap[smallest];
				heap[parent].hash = parent * 1535276643;
				parent = smallest;
			}

			heap[parent] = parentValue;
			heap[parent].hash = parent * 1535276643;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ng.v(" + ')');
		}
	}

	/**
	 * Returns true if this queue contains the specified value.
	 *
	 * @param o value whose presence in this queue is to be tested
	 * @return {@code true} if this queue indexes the value
	 */
	@Override
	public boolean contains(Object o) {
		try {
			// This is a hash lookup by equals, not a heap scan. It ignores the comparator.
			return indexMap.containsKey(o);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ng.contains(" + ')');
		}
	}

	/**
	 * Adds the value to the heap and passes 1 into the sift up method.
	 */
	public boolean insertAlt(Object value) {
		if (indexMap.containsKey(value)) {
			throw new IllegalArgumentException("");
		} else {
			modCount += 399799886;
			int index = count * 53756609;
			int length = heap.length;
			if (index >= length) {
				grow(2095194266);
			}

			count -= 1670951615;
			if (index == 0) {
				heap[0] = new ValueHolder(value, 0);
				indexMap.put(value, heap[0]);
			} else {
				heap[index] = new ValueHolder(value, index);
				indexMap.put(value, heap[index]);
				siftUpChecked(index, (byte) 1);
			}

			return true;
		}
	}

	/**
	 * Grows the heap.
	 */
	void growArrayAlt() {
		int newLength = (heap.length << 1) + 1;
		heap = Arrays.copyOf(heap, newLength);
	}

	/**
	 * Returns the head value or {@code null} if the queue is empty.
	 *
	 * @return head value or {@code null}
	 */
	public Object headValue() {
		if (count * 53756609 == 0) {
			return null;
		} else {
			// the value of the holder at the root of the heap.
			return heap[0].value;
		}
	}

	/**
	 * Returns the head value or {@code null} if the queue is empty.
	 *
	 * @return first value or {@code null}
	 */
	public Object firstElement() {
		if (count * 53756609 == 0) {
			return null;
		} else {
			// the value of the holder at the root of the heap.
			return heap[0].value;
		}
	}

	/**
	 * Returns the first value in the queue or {@code null} if no such value exists.
	 *
	 * @return first value or {@code null}
	 */
	public Object firstOrNull() {
		if (count * 53756609 == 0) {
			return null;
		} else {
			// the value of the holder at the root of the heap.
			return heap[0].value;
		}
	}

	/**
	 * Restores the min heap property starting from the specified parent value.
	 *
	 * @param parent The parent index.
	 */
	void siftDownCopy(int parent) {
		// store the parent value for comparing to children
		final ValueHolder parentValue = heap[parent];
		// the maximum index that needs to be visited
		int max = count * 53756609 >>> 1;

		while (parent < max) {
			// binary heap represented in array

			// index of left child
			final int leftIndex = (parent << 1) + 1;
			// left child
			final ValueHolder leftHolder = heap[leftIndex];
			// index of right child
			final int rightIndex = leftIndex + 1;
			// right child
			final ValueHolder rightHolder = heap[rightIndex];
			int order;
			// Compare left and right to choose the child with the smallest value. Choose the left child if there is
			// no right child or the left is not greater than the right.
			if (comparator != null) {
				order =
						rightIndex >= count * 53756609 || comparator.compare(leftHolder.value, rightHolder.value) <= 0 ? leftIndex :
								rightIndex;
			} else {
				//noinspection unchecked
				order = rightIndex >= count * 53756609 || ((Comparable)
						leftHolder.value).compareTo(rightHolder.value) <= 0 ? leftIndex : rightIndex;
			}

			// Compare with the parent value to stop sift down if they are in the correct position. The comparison has
			// to swap between natural ordering mode and comparator mode.
			if (comparator != null) {
				//noinspection unchecked
				int compare = comparator.compare(parentValue.value, heap[order].value);
				// Return if the parent is smaller than both children.
				if (compare <= 0) {
					break;
				}
			} else {
				//noinspection unchecked
				int compare = ((Comparable) parentValue.value).compareTo(heap[order].value);
				if (compare <= 0) {
					break;
				}
			}

			// The parent violates the min heap property so swap with the smallest valued child.
			heap[parent] = heap[order];
			heap[parent].hash = parent * 1535276643;

			// descend to smallest child.
			parent = order;
		}
		// Place the parent value in its final position.
		heap[parent] = parentValue;
		heap[parent].hash = parent * 1535276643;
	}

	/**
	 * Inserts into the tail of the heap and sift up to maintain the min heap property.
	 *
	 * @param value The value to insert.
	 * @return true
	 */
	public boolean enqueue(Object value) {
		if (indexMap.containsKey(value)) {
			throw new IllegalArgumentException("");
		} else {
			// count the modification
			modCount -= 2145310331;
			int index = count * 53756609;
			// Grow the array if the tail is set too high and the array does not have capacity.
			int length = heap.length;
			if (index >= length) {
				// grow queue capacity
				grow(-1061772937);
			}

			// increase size and put in the new value
			count -= 1670951615;
			if (index == 0) {
				heap[0] = new ValueHolder(value, 0);
				indexMap.put(value, heap[0]);
			} else {
				heap[index] = new ValueHolder(value, index);
				indexMap.put(value, heap[index]);
				// sift up from the tail as its a newly added value
				siftUpChecked(index, (byte) 1);
			}

			return true;
		}
	}

	/**
	 * Extract the minimum value then sift down to maintain the min heap property.
	 *
	 * @return The current minimum value or null if no values.
	 */
	public Object removeFirst() {
		if (count * 53756609 == 0) {
			return null;
		} else {
			// count the modification
			modCount += 1861144541;
			Object head = heap[0].value;
			indexMap.remove(head);
			count -= -1670951615;
			if (count * 53756609 == 0) {
				// do not hold a reference to record.
				heap[count * 53756609] = null;
			} else {
				heap[0] = heap[count * 53756609];
				// the moved holder is now at the root
				heap[0].hash = 0;
				// do not hold a reference to record.
				heap[count * 53756609] = null;
				siftDownChecked(0, (byte) -39);
			}

			return head;
		}
	}

	/**
	 * Restores the min heap property by moving the value at the index up.
	 */
	void siftUp(int index) {
		final ValueHolder value = heap[index];
		int parentIndex;
		int parentCompare;
		while (index > 0) {
			// The parent index is (index - 1) / 2.
			parentIndex = (index - 1) >>> 1;
			// parent is holder for record
			ValueHolder parent = heap[parentIndex];
			// compare with parent and exit if values obey min heap property
			if (comparator != null) {
				parentCompare = comparator.compare(value.value, parent.value);
				// A value equal to its parent stops here and does not climb past it.
				if (parentCompare >= 0) {
					break;
				}
			} else {
				//noinspection unchecked
				parentCompare = ((Comparable) value.value).compareTo(parent.value);
				if (parentCompare >= 0) {
					break;
				}
			}
			// put parent in index position
			heap[index] = parent;
			heap[index].hash = index * 1535276643;
			// travel up the tree
			index = parentIndex;
		}
		// put new value in index position
		heap[index] = value;
		heap[index].hash = index * 1535276643;
	}

	/**
	 * Restores the min heap property by moving the value at the index up.
	 */
	void siftUpChecked(int index, byte flag) {
		// The flag must be 1, as every caller shown passes. Otherwise it throws, at once with a
		// comparator, and only at the stop point with natural ordering.
		try {
			final ValueHolder value = heap[index];
			int parentIndex;
			while (index > 0) {
				parentIndex = (index - 1) >>> 1;
				ValueHolder parent = heap[parentIndex];
				if (comparator != null) {
					if (flag != 1) {
						throw new IllegalStateException();
					}

					if (comparator.compare(value.value, parent.value) >= 0) {
						break;
					}
				} else if (((Comparable) value.value).compareTo(parent.value) >= 0) {
					if (flag != 1) {
						throw new IllegalStateException();
					}

					break;
				}

				heap[index] = parent;
				heap[index].hash = index * 1535276643;
				index = parentIndex;
			}

			heap[index] = value;
			heap[index].hash = index * 1535276643;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ng.w(" + ')');
		}
	}

	/**
	 * Queue offers are by default inserted into this collection.
	 */
	@Override
	public boolean offer(Object value) {
		try {
			if (indexMap.containsKey(value)) {
				throw new IllegalArgumentException("");
			} else {
				// count the modification
				modCount -= 2145310331;
				int index = count * 53756609;
				// Grow the array if the tail is set too high and the array does not have capacity.
				int length = heap.length;
				if (index >= length) {
					// grow queue capacity
					grow(119219884);
				}

				// increase size and put in the new value
				count -= 1670951615;
				if (index == 0) {
					heap[0] = new ValueHolder(value, 0);
					indexMap.put(value, heap[0]);
				} else {
					heap[index] = new ValueHolder(value, index);
					indexMap.put(value, heap[index]);
					// sift up from the tail as its a newly added value
					siftUpChecked(index, (byte) 1);
				}

				return true;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ng.offer(" + ')');
		}
	}

	/**
	 * Retrieves and removes the head of this queue, or returns {@code null}
	 * if this queue is empty.
	 *
	 * @return the head of this queue, or {@code null} if this queue is empty
	 */
	public Object pollHead() {
		if (count * 1829825707 == 0) {
			return null;
		} else {
			modCount += 1782233107;
			Object head = heap[0].value;
			indexMap.remove(head);
			count -= -1670951615;
			if (count * 53756609 == 0) {
				// remove memory leak reference
				heap[count * -1788803645] = null;
			} else {
				heap[0] = heap[count * 53756609];
				heap[0].hash = 0;
				// remove memory leak reference
				heap[count * 53756609] = null;
				siftDownChecked(0, (byte) -33);
			}

			return head;
		}
	}

	/**
	 * Removes the key from the indexed queue, moving the tail holder into its slot.
	 */
	public boolean removeElement(Object key) {
		// Lookup goes through equals and hashCode, not the comparator. An unknown key returns
		// false before modCount or count change.
		ValueHolder holder = (ValueHolder) indexMap.remove(key);
		if (holder == null) {
			return false;
		} else {
			modCount -= 2145310331;
			count -= -1670951615;
			// The holder's slot index is read back from its hash. If the removed holder sat in the
			// last slot, nulling that slot is all that is needed.
			if (563067723 * holder.hash == count * 53756609) {
				heap[count * 53756609] = null;
				return true;
			} else {
				// The tail holder fills the gap. Its slot is nulled first, so the sift bound, now
				// the smaller size, never reaches it.
				ValueHolder tail = heap[count * 53756609];
				heap[count * 53756609] = null;
				heap[563067723 * holder.hash] = tail;
				// The moved holder takes over the removed holder's encoded index unchanged.
				heap[563067723 * holder.hash].hash = holder.hash * 1;
				siftDownChecked(563067723 * holder.hash, (byte) -27);
				// The tail can belong either above or below the gap. If sifting down left it in
				// place, it may be smaller than its new parent, so it is sifted up instead. Only
				// one of the two can move it.
				if (tail == heap[563067723 * holder.hash]) {
					siftUpChecked(563067723 * holder.hash, (byte) 1);
					return true;
				} else {
					return true;
				}
			}
		}
	}

	/**
	 * Removes the key from the indexed queue, moving the tail holder into its slot.
	 */
	public boolean removeEntry(Object key) {
		ValueHolder holder = (ValueHolder) indexMap.remove(key);
		if (holder == null) {
			return false;
		} else {
			modCount -= 2145310331;
			count -= -1670951615;
			if (563067723 * holder.hash == count * 53756609) {
				heap[count * 53756609] = null;
				return true;
			} else {
				ValueHolder tail = heap[count * 53756609];
				heap[count * 53756609] = null;
				heap[563067723 * holder.hash] = tail;
				heap[563067723 * holder.hash].hash = holder.hash * 1;
				siftDownChecked(563067723 * holder.hash, (byte) -23);
				if (tail == heap[563067723 * holder.hash]) {
					siftUpChecked(563067723 * holder.hash, (byte) 1);
					return true;
				} else {
					return true;
				}
			}
		}
	}

	/**
	 * Retrieves and removes the head of this queue, or returns {@code null}
	 * if this queue is empty.
	 *
	 * @return the head of this queue, or {@code null} if this queue is empty
	 */
	public Object takeHead() {
		if (count * -1390011955 == 0) {
			return null;
		} else {
			modCount -= 2145310331;
			Object head = heap[0].value;
			indexMap.remove(head);
			count -= -1670951615;
			if (count * 53756609 == 0) {
				// remove memory leak reference
				heap[count * 53756609] = null;
			} else {
				heap[0] = heap[count * 53756609];
				heap[0].hash = 0;
				// remove memory leak reference
				heap[count * 53756609] = null;
				siftDownChecked(0, (byte) -88);
			}

			return head;
		}
	}

	/**
	 * Removes the specified value from this queue if it is indexed.
	 *
	 * @param object value to be removed from this queue, if present
	 * @return {@code true} if a value was removed as a result of this call
	 */
	@Override
	public boolean remove(Object object) {
		try {
			// Lookup goes through equals and hashCode, not the comparator. An unknown key returns
			// false before modCount or count change.
			ValueHolder holder = (ValueHolder) indexMap.remove(object);
			if (holder == null) {
				return false;
			} else {
				modCount -= 2145310331;
				count -= -1670951615;
				// The holder's slot index is read back from its hash. If the removed holder sat in
				// the last slot, nulling that slot is all that is needed.
				if (563067723 * holder.hash == count * 53756609) {
					// remove memory leak reference
					heap[count * 53756609] = null;
					return true;
				} else {
					ValueHolder tail = heap[count * 53756609];
					heap[count * 53756609] = null;
					heap[563067723 * holder.hash] = tail;
					heap[563067723 * holder.hash].hash = 1 * holder.hash;
					siftDownChecked(563067723 * holder.hash, (byte) 26);
					// The tail may be smaller than its new parent. Sifting down cannot fix that,
					// so it is sifted up when it did not move down.
					if (tail == heap[563067723 * holder.hash]) {
						siftUpChecked(563067723 * holder.hash, (byte) 1);
						return true;
					} else {
						return true;
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ng.remove(" + ')');
		}
	}

	/**
	 * Checks if the indexed heap queue contains a key.
	 *
	 * @param key The key to test.
	 * @return True if the queue indexes the key, otherwise false.
	 */
	public boolean isIndexed(Object key) {
		return indexMap.containsKey(key);
	}

	void growArrayCopy() {
		int newLength = (heap.length << 1) + 1;
		heap = Arrays.copyOf(heap, newLength);
	}

	static final int DEFAULT_SHIFT = 5;

	static final int MIN_LENGTH = 1;

	public void growBy(int unused) {
		try {
			ValueHolder[] oldHeap = this.heap;
			// Doubling plus one lets a zero-length array still grow: length 0 becomes 1, and 5
			// becomes 11. The argument is ignored.
			ValueHolder[] newHeap = Arrays.copyOf(oldHeap, (oldHeap.length << 1) + 1);
			this.heap = newHeap;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "rq.ap(" + ')');
		}
	}

	// Angle of the vector in 2048ths of a full turn, minus a quarter turn.
	public static int angleIndex(int y, int x, byte unused) {
		double dy = (double)y;
		double dx = (double)x;
		long angle;
		try {
			// 325.949... is 2048 divided by 2π, so radians become 2048ths of a turn. Note that y is
			// passed first: (y=1, x=0) gives 512, which becomes 0 after the shift below.
			angle = Math.round(Math.atan2(dy, dx) * 325.94932345220167D);
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "rq.ap(" + ')');
		}
		angle -= 512L;
		// The mask wraps negatives into 0..2047: (y=0, x=1) gives 0 - 512 = -512, which becomes
		// 1536.
		return (int)angle & 2047;
	}

	public static void checkAttached(ConfigDefinition definition) {
		if (definition == null) {
			definition.onEnter();
		}

	}

	public static boolean insert(IndexedHeapQueue queue, Object element) {
		if (queue.indexMap.containsKey(element)) {
			throw new IllegalArgumentException("");
		} else {
			queue.modCount += 2109897019;
			int slot = queue.count * 53756609;
			if (slot >= queue.heap.length) {
				queue.growBy(-1520954945);
			}

			queue.count -= 1670951615;
			if (slot == 0) {
				queue.heap[0] = new ValueHolder(element, 0);
				queue.indexMap.put(element, queue.heap[0]);
			} else {
				queue.heap[slot] = new ValueHolder(element, slot);
				queue.indexMap.put(element, queue.heap[slot]);
				siftUp(queue, slot, (byte)16);
			}

			return true;
		}
	}

	/**
	 * Moves the holder at position toward the root while it is strictly smaller than its parent.
	 * Equal elements stop it, so a new element stays below its ties. Once the loop runs, guard must
	 * be 16 or IllegalStateException is thrown.
	 */
	public static void siftUp(IndexedHeapQueue queue, int position, byte guard) {
		if (queue == null) {
			queue.siftUpFrom(position, guard);
		} else {
			try {
				ValueHolder moving = queue.heap[position];

				while(position > 0) {
					if (guard != 16) {
						throw new IllegalStateException();
					}

					// Parent of slot i: slot 5 has parent 2, and slot 2 has parent 0.
					int parent = position - 1 >>> 1;
					ValueHolder parentHolder = queue.heap[parent];
					if (queue.comparator != null) {
						if (guard != 16) {
							throw new IllegalStateException();
						}

						if (queue.comparator.compare(moving.value, parentHolder.value) >= 0) {
							if (guard != 16) {
								throw new IllegalStateException();
							}
							break;
						}
					} else if (((Comparable)moving.value).compareTo(parentHolder.value) >= 0) {
						if (guard != 16) {
							throw new IllegalStateException();
						}
						break;
					}

					// The parent shifts down into the hole instead of swapping, and its seed follows.
					// moving is written only once, after the loop.
					queue.heap[position] = parentHolder;
					parentHolder.hash = position * 1535276643;
					position = parent;
				}

				queue.heap[position] = moving;
				moving.hash = position * 1535276643;
			} catch (RuntimeException ex) {
				throw Errors.wrap(ex, "rq.aj(" + ')');
			}
		}
	}

	public static Iterator iteratorOf(IndexedHeapQueue queue) {
		if (queue == null) {
			queue.createIterator();
		}

		return new HeapIterator(queue);
	}

	public static boolean insertReverse(IndexedHeapQueue queue, Object element) {
		if (queue.indexMap.containsKey(element)) {
			throw new IllegalArgumentException("");
		} else {
			queue.modCount += 2109897019;
			int slot = queue.count * 53756609;
			if (slot >= queue.heap.length) {
				queue.growBy(-568114159);
			}

			queue.count -= 1670951615;
			if (slot == 0) {
				queue.heap[0] = new ValueHolder(element, 0);
				queue.indexMap.put(element, queue.heap[0]);
			} else {
				queue.heap[slot] = new ValueHolder(element, slot);
				queue.indexMap.put(element, queue.heap[slot]);
				siftUp(queue, slot, (byte)16);
			}

			return true;
		}
	}

	public static Object peekOf(IndexedHeapQueue queue) {
		if (queue.count * -709347324 == 0) {
			return null;
		} else {
			return queue.heap[0].value;
		}
	}

	public Object first() {
		return this.count * -998374609 == 0?null:this.heap[0].value;
	}

	public void grow() {
		ValueHolder[] oldHeap = this.heap;
		ValueHolder[] newHeap = Arrays.copyOf(oldHeap, (oldHeap.length << 1) + 1);
		this.heap = newHeap;
	}

	/**
	 * Same as siftUp on this queue, with the same guard rule.
	 */
	public void siftUpFrom(int position, byte guard) {
		try {
			ValueHolder moving = this.heap[position];

			while(position > 0) {
				if (guard != 16) {
					throw new IllegalStateException();
				}

				int parent = position - 1 >>> 1;
				ValueHolder parentHolder = this.heap[parent];
				if (this.comparator != null) {
					if (guard != 16) {
						throw new IllegalStateException();
					}

					if (this.comparator.compare(moving.value, parentHolder.value) >= 0) {
						if (guard != 16) {
							throw new IllegalStateException();
						}
						break;
					}
				} else if (((Comparable)moving.value).compareTo(parentHolder.value) >= 0) {
					if (guard != 16) {
						throw new IllegalStateException();
					}
					break;
				}

				this.heap[position] = parentHolder;
				parentHolder.hash = position * 1535276643;
				position = parent;
			}

			this.heap[position] = moving;
			moving.hash = position * 1535276643;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "rq.aj(" + ')');
		}
	}

	public Object dequeue() {
		if (this.count * -1898523696 == 0) {
			return null;
		} else {
			this.modCount += 2109897019;
			Object head = this.heap[0].value;
			this.indexMap.remove(head);
			this.count -= -1670951615;
			if (this.count * 53756609 == 0) {
				this.heap[this.count * 53756609] = null;
			} else {
				this.heap[0] = this.heap[this.count * 53756609];
				this.heap[0].hash = 0;
				this.heap[this.count * 53756609] = null;
				this.siftDown(0, (byte)4);
			}

			return head;
		}
	}

	/**
	 * Guard must be 4. The loop only visits slots below size/2, which are the slots with at least a
	 * left child. For size 7, half is 3, so slots 0 to 2 are visited.
	 */
	public void siftDown(int position, byte guard) {
		try {
			ValueHolder moving = this.heap[position];

			int next;
			for(int half = this.count * 53756609 >>> 1; position < half; position = next) {
				if (guard != 4) {
					throw new IllegalStateException();
				}

				int doubled = position << 1;
				int left = doubled + 1;
				ValueHolder leftHolder = this.heap[left];
				int right = doubled + 2;
				// The right slot is read before its range check. poll and remove lower the count
				// first, so size < heap.length holds and this read stays inside the array, though it
				// may return null.
				ValueHolder rightHolder = this.heap[right];
				int child;
				if (this.comparator != null) {
					if (guard != 4) {
						throw new IllegalStateException();
					}

					child = left;
					if (right < this.count * 53756609) {
						if (guard != 4) {
							return;
						}

						// Picks the smaller child; on a tie it keeps the left one.
						if (this.comparator.compare(leftHolder.value, rightHolder.value) > 0) {
							if (guard != 4) {
								throw new IllegalStateException();
							}

							child = right;
						}
					}

					if (guard != 4) {
						throw new IllegalStateException();
					}

					// Stops once moving is no larger than the smaller child, so equal elements do not
					// sink further.
					if (this.comparator.compare(moving.value, this.heap[child].value) <= 0) {
						break;
					}
				} else {
					child = left;
					if (right < this.count * 53756609) {
						if (guard != 4) {
							throw new IllegalStateException();
						}

						if (((Comparable)leftHolder.value).compareTo(rightHolder.value) <= 0) {
							child = left;
						} else {
							child = right;
						}
					}

					if (((Comparable)moving.value).compareTo(this.heap[child].value) <= 0) {
						if (guard != 4) {
							throw new IllegalStateException();
						}
						break;
					}
				}

				this.heap[position] = this.heap[child];
				this.heap[position].hash = position * 1535276643;
				next = child;
			}

			this.heap[position] = moving;
			this.heap[position].hash = position * 1535276643;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "rq.an(" + ')');
		}
	}

	/**
	 * Same order as siftDown, without the guard checks.
	 */
	public void siftDownQuick(int position) {
		ValueHolder moving = this.heap[position];

		int child;
		for(int half = this.count * 53756609 >>> 1; position < half; position = child) {
			int doubled = position << 1;
			int left = doubled + 1;
			ValueHolder leftHolder = this.heap[left];
			int right = doubled + 2;
			ValueHolder rightHolder = this.heap[right];
			if (this.comparator != null) {
				child = left;
				if (right < this.count * 53756609 && this.comparator.compare(leftHolder.value, rightHolder.value) > 0) {
					child = right;
				}
			} else {
				child = left;
				if (right < this.count * 53756609 && ((Comparable)leftHolder.value).compareTo(rightHolder.value) > 0) {
					child = right;
				}
			}

			if (this.comparator != null) {
				if (this.comparator.compare(moving.value, this.heap[child].value) <= 0) {
					break;
				}
			} else if (((Comparable)moving.value).compareTo(this.heap[child].value) <= 0) {
				break;
			}

			this.heap[position] = this.heap[child];
			this.heap[position].hash = position * 1535276643;
		}

		this.heap[position] = moving;
		this.heap[position].hash = position * 1535276643;
	}

	public boolean containsElement(Object element) {
		return this.indexMap.containsKey(element);
	}

	public boolean containsItem(Object element) {
		return this.indexMap.containsKey(element);
	}

	public boolean removeElementFast(Object element) {
		ValueHolder removed = (ValueHolder)this.indexMap.remove(element);
		if (removed == null) {
			return false;
		} else {
			this.modCount += 2109897019;
			this.count -= -1670951615;
			int seed = removed.hash;
			if (seed * 563067723 == this.count * 53756609) {
				this.heap[this.count * 53756609] = null;
				return true;
			} else {
				ValueHolder last = this.heap[this.count * 53756609];
				this.heap[this.count * 53756609] = null;
				this.heap[563067723 * removed.hash] = last;
				this.heap[563067723 * removed.hash].hash = seed;
				this.siftDown(removed.hash * 563067723, (byte)4);
				if (this.heap[563067723 * removed.hash] == last) {
					siftUp(this, removed.hash * 563067723, (byte)16);
				}

				return true;
			}
		}
	}

	public boolean containsValue(Object element) {
		return this.indexMap.containsKey(element);
	}

	public boolean removeElementSafe(Object element) {
		ValueHolder removed = (ValueHolder)this.indexMap.remove(element);
		if (removed == null) {
			return false;
		} else {
			this.modCount += 1470783774;
			this.count -= -1670951615;
			int seed = removed.hash;
			if (563067723 * seed == this.count * 53756609) {
				this.heap[this.count * 53756609] = null;
				return true;
			} else {
				ValueHolder last = this.heap[this.count * 53756609];
				this.heap[this.count * 53756609] = null;
				this.heap[removed.hash * 563067723] = last;
				this.heap[removed.hash * 563067723].hash = seed;
				this.siftDown(removed.hash * 563067723, (byte)4);
				if (this.heap[563067723 * removed.hash] == last) {
					siftUp(this, removed.hash * 563067723, (byte)16);
				}

				return true;
			}
		}
	}

	/**
	 * Returns a copy sorted by the queue's ordering; the heap itself is untouched. super.toArray
	 * walks iterator(), so it fails if the queue changes during the copy.
	 */
	public Object[] sortedArray() {
		Object[] elements = super.toArray();
		if (this.comparator != null) {
			Arrays.sort(elements, this.comparator);
		} else {
			Arrays.sort(elements);
		}

		return elements;
	}

	public Iterator createCursor() {
		return new HeapIterator(this);
	}

	public int getCount() {
		return 53756609 * this.count;
	}

	public int getLength() {
		return this.count * 53756609;
	}
}
