/*
 * Decodes a list of entries from a buffer and replays them, in read order, onto a ClanChannelImpl.
 * Before anything runs, the target's key must match seed and its version must match key. Decoding
 * reads the two longs, then a run of type bytes ended by zero, and hands the buffer to each new
 * entry. After all entries have run, apply advances the target's version. The static quickSort
 * orders GraphicsUtil arrays by up to four keys and is independent of the registry state.
 */
package unnamed;

public class Registry {

	static final int levelCount = 3;
	public static final int levelLimit = 3;

	/**
	 * First long in the buffer. apply requires the target's key to match it.
	 */
	long seed;
	/**
	 * Second long in the buffer. apply requires the target's version to match it.
	 */
	long key = -2334140559885511967L;
	/**
	 * Decoded entries in buffer order. apply runs them in this order.
	 */
	NodeDeque3 entries = new NodeDeque3();

	/**
	 * Decodes the whole buffer at once. A bad type byte surfaces as the RuntimeException rewrapped
	 * by loadFrom.
	 */
	public Registry(Buffer2 buffer) {
		this.loadFrom(buffer, -2055199078);
	}

	// Sorts labels[low..high] by up to four keys; an order of 1 sorts a key ascending, 0 descending.
	static void quickSort(GraphicsUtil[] labels, int low, int high, int[] keys, int[] orders, int check) {
		// Ranges of one element or none are already sorted, which ends the recursion.
		if(low < high) {
			int left = low - 1;
			int right = high + 1;
			int sum = low + high;
			try {
				// The middle element becomes the pivot and is moved to low. The pivot object
				// itself stays fixed for this partition while slots are swapped.
				int middle = sum / 2;
				GraphicsUtil pivot = labels[middle];
				labels[middle] = labels[low];
				labels[low] = pivot;

				while(left < right) {
					if(check <= 651770897) {
						throw new IllegalStateException();
					}

					// Right scan: step right downward past labels that sort after the pivot. The
					// scan stops on a label that ties on all four keys or sorts before the pivot.
					int moving = 1;
					do {
						--right;
						int index = 0;

						while(index < 4) {
							if(check <= 651770897) {
								throw new IllegalStateException();
							}

							int value;
							int pivotValue;
							// Key code 2 compares the index field.
							if(2 == keys[index]) {
								if(check <= 651770897) {
									throw new IllegalStateException();
								}

								value = labels[right].index * 118415625;
								pivotValue = pivot.index * 118415625;
							} else if(1 == keys[index]) {
								if(check <= 651770897) {
									return;
								}

								value = labels[right].rank * 2072891101;
								pivotValue = pivot.rank * 2072891101;
								if(-1 == value) {
									if(check <= 651770897) {
										throw new IllegalStateException();
									}

									if(orders[index] == 1) {
										if(check <= 651770897) {
											throw new IllegalStateException();
										}

										value = 2001;
									}
								}

								if(-1 == pivotValue) {
									if(check <= 651770897) {
										throw new IllegalStateException();
									}

									if(1 == orders[index]) {
										if(check <= 651770897) {
											throw new IllegalStateException();
										}

										pivotValue = 2001;
									}
								}
							} else if(keys[index] == 3) {
								if(labels[right].isFourthFlagSet(1502767212)) {
									if(check <= 651770897) {
										throw new IllegalStateException();
									}

									value = 1;
								} else {
									value = 0;
								}

								if(pivot.isFourthFlagSet(1502767212)) {
									if(check <= 651770897) {
										throw new IllegalStateException();
									}

									pivotValue = 1;
								} else {
									pivotValue = 0;
								}
							} else {
								value = labels[right].order * 2030773631;
								pivotValue = pivot.order * 2030773631;
							}

							// A tie moves on to the next key. A tie on the fourth key stops the
							// scan, the same as an element equal to the pivot.
							if(pivotValue == value) {
								if(3 == index) {
									if(check <= 651770897) {
										throw new IllegalStateException();
									}

									moving = 0;
								}

								++index;
								continue;
							}

							// Ascending example: value 7 against pivot 5 keeps the scan moving,
							// while 3 stops it.
							if(1 == orders[index]) {
								if(check <= 651770897) {
									return;
								}

								if(value > pivotValue) {
									if(check <= 651770897) {
										throw new IllegalStateException();
									}

									break;
								}
							}

							if(orders[index] == 0) {
								if(check <= 651770897) {
									return;
								}

								if(value < pivotValue) {
									if(check <= 651770897) {
										return;
									}

									break;
								}
							}

							moving = 0;
							break;
						}
					} while(moving != 0);

					if(check <= 651770897) {
						throw new IllegalStateException();
					}

					// Left scan mirrors the right one: it steps past labels that sort before the
					// pivot and stops on a full tie or on one that sorts after it.
					int advancing = 1;
					do {
						++left;
						int index = 0;

						while(index < 4) {
							if(check <= 651770897) {
								throw new IllegalStateException();
							}

							int value;
							int pivotValue;
							if(keys[index] == 2) {
								if(check <= 651770897) {
									return;
								}

								value = labels[left].index * 118415625;
								pivotValue = pivot.index * 118415625;
							} else if(keys[index] == 1) {
								value = labels[left].rank * 2072891101;
								pivotValue = pivot.rank * 2072891101;
								if(value == -1) {
									if(check <= 651770897) {
										return;
									}

									if(orders[index] == 1) {
										if(check <= 651770897) {
											throw new IllegalStateException();
										}

										value = 2001;
									}
								}

								if(-1 == pivotValue) {
									if(check <= 651770897) {
										throw new IllegalStateException();
									}

									if(1 == orders[index]) {
										pivotValue = 2001;
									}
								}
							} else if(keys[index] == 3) {
								if(check <= 651770897) {
									throw new IllegalStateException();
								}

								if(labels[left].isFourthFlagSet(1502767212)) {
									if(check <= 651770897) {
										throw new IllegalStateException();
									}

									value = 1;
								} else {
									value = 0;
								}

								pivotValue = pivot.isFourthFlagSet(1502767212) ? 1 : 0;
							} else {
								value = labels[left].order * 2030773631;
								pivotValue = pivot.order * 2030773631;
							}

							if(value == pivotValue) {
								if(check <= 651770897) {
									return;
								}

								if(index == 3) {
									if(check <= 651770897) {
										throw new IllegalStateException();
									}

									advancing = 0;
								}

								++index;
								continue;
							}

							if(orders[index] == 1) {
								if(check <= 651770897) {
									return;
								}

								if(value < pivotValue) {
									if(check <= 651770897) {
										throw new IllegalStateException();
									}

									break;
								}
							}

							if(orders[index] == 0 && value > pivotValue) {
								if(check <= 651770897) {
									throw new IllegalStateException();
								}
							} else {
								advancing = 0;
							}
							break;
						}
					} while(advancing != 0);

					if(check <= 651770897) {
						throw new IllegalStateException();
					}

					// Swap a pair that are each on the wrong side. Once the scans cross, right is
					// the split point.
					if(left < right) {
						if(check <= 651770897) {
							throw new IllegalStateException();
						}

						GraphicsUtil swap = labels[left];
						labels[left] = labels[right];
						labels[right] = swap;
					}
				}

				// Recurse on the two parts split at right. Both calls pass check values above
				// 651770897, so the guards never fire inside the recursion.
				quickSort(labels, low, right, keys, orders, 1102764246);
				quickSort(labels, right + 1, high, keys, orders, 1236517674);
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "fn.v(" + ')');
			}
		}
	}

	/**
	 * Reads seed and key, then one type byte per entry until a zero byte. Types 1 to 5 pick the
	 * entry class, and any other value throws RuntimeException, which is rewrapped through
	 * Errors.wrap. Each entry reads from the buffer through drawTile before it is appended.
	 * entries is never cleared, so calling again appends to the existing list. A check of
	 * 1683085858 makes the guards throw, or return early for type 1.
	 */
	void loadFrom(Buffer2 buffer, int check) {
		try {
			this.seed = buffer.readLong(923615338) * 1252680767948448187L;
			this.key = buffer.readLong(2081939626) * 2334140559885511967L;

			for(int type = buffer.readUnsignedByte(953878016); type != 0; type = buffer.readUnsignedByte(953878016)) {
				if(check == 1683085858) {
					throw new IllegalStateException();
				}

				LocationRenderer entry;
				if(1 == type) {
					if(check == 1683085858) {
						return;
					}

					entry = new MouseSpanY(this);
				} else if(type == 4) {
					if(check == 1683085858) {
						throw new IllegalStateException();
					}

					entry = new WidgetOpHandler(this);
				} else if(type == 3) {
					if(check == 1683085858) {
						throw new IllegalStateException();
					}

					entry = new Hash(this);
				} else if(type == 2) {
					if(check == 1683085858) {
						throw new IllegalStateException();
					}

					entry = new WidgetCounter(this);
				} else {
					if(type != 5) {
						throw new RuntimeException("");
					}

					if(check == 1683085858) {
						throw new IllegalStateException();
					}

					entry = new TypeFiveEntry(this);
				}

				entry.drawTile(buffer, (byte) -123);
				this.entries.add(entry);
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fn.f(" + ')');
		}
	}

	
	/**
	 * Same decoding as loadFrom, without the check guards or the error wrapping. An unknown type
	 * byte throws RuntimeException directly.
	 */
	void readEntries(Buffer2 buffer) {
		this.seed = buffer.readLong(1851088769) * 1252680767948448187L;
		this.key = buffer.readLong(2062153021) * 2334140559885511967L;

		for(int type = buffer.readUnsignedByte(953878016); type != 0; type = buffer.readUnsignedByte(953878016)) {
			LocationRenderer entry;
			if(1 == type) {
				entry = new MouseSpanY(this);
			} else if(type == 4) {
				entry = new WidgetOpHandler(this);
			} else if(type == 3) {
				entry = new Hash(this);
			} else if(type == 2) {
				entry = new WidgetCounter(this);
			} else {
				if(type != 5) {
					throw new RuntimeException("");
				}

				entry = new TypeFiveEntry(this);
			}

			entry.drawTile(buffer, (byte) -20);
			this.entries.add(entry);
		}

	}

	
	/**
	 * Same as readEntries except for the byte passed to drawTile.
	 */
	void parseEntries(Buffer2 buffer) {
		this.seed = buffer.readLong(1452053641) * 1252680767948448187L;
		this.key = buffer.readLong(545825000) * 2334140559885511967L;

		for(int type = buffer.readUnsignedByte(953878016); type != 0; type = buffer.readUnsignedByte(953878016)) {
			LocationRenderer entry;
			if(1 == type) {
				entry = new MouseSpanY(this);
			} else if(type == 4) {
				entry = new WidgetOpHandler(this);
			} else if(type == 3) {
				entry = new Hash(this);
			} else if(type == 2) {
				entry = new WidgetCounter(this);
			} else {
				if(type != 5) {
					throw new RuntimeException("");
				}

				entry = new TypeFiveEntry(this);
			}

			entry.drawTile(buffer, (byte) -38);
			this.entries.add(entry);
		}

	}

	/**
	 * Same as apply, but a non-zero check makes the guards throw IllegalStateException. Every
	 * RuntimeException, including the one for a mismatch, comes out rewrapped through Errors.wrap.
	 */
	public void applyChecked(ClanChannelImpl target, byte check) {
		try {
			if(target.key == this.seed * 4578511467478170483L) {
				if(this.key * 1193244438836580063L == target.version * 5364181956474599071L) {
					// Walks entries from the head, letting each one process the target before the
					// cursor moves on.
					LinkedNode node = this.entries.nextNode();

					while(true) {
						LocationRenderer entry = (LocationRenderer)node;
						if(node == null) {
							break;
						}

						if(check != 0) {
							throw new IllegalStateException();
						}

						entry.process(target, 127147356);
						node = this.entries.nextCursor();
					}

					// The version advances only after every entry has run. A mismatch throws
					// before any entry runs.
					target.version += 3632851680388130143L;
					return;
				}

				if(check != 0) {
					throw new IllegalStateException();
				}
			}

			throw new RuntimeException("");
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fn.w(" + ')');
		}
	}

	/**
	 * Runs every entry on target when its key equals seed and its version equals key, then
	 * advances the version. Otherwise it throws RuntimeException without running any entry.
	 */
	public void apply(ClanChannelImpl target) {
		if(target.key == this.seed * 4578511467478170483L && this.key * 1193244438836580063L == target.version * 5364181956474599071L) {
			LinkedNode node = this.entries.nextNode();

			while(true) {
				LocationRenderer entry = (LocationRenderer)node;
				if(node == null) {
					target.version += 3632851680388130143L;
					return;
				}

				entry.process(target, -769017929);
				node = this.entries.nextCursor();
			}
		} else {
			throw new RuntimeException("");
		}
	}

}
