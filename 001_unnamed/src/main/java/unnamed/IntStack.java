/*
 * Keeps ints in a fixed-capacity array with a size counter held in a scaled form. Every size read
 * multiplies the stored counter by 586960285, and each push method subtracts 501768011 from the
 * counter before writing at the decoded size minus one. The reset methods set the counter to 0,
 * which decodes to 0. A static helper runs three script opcodes that test a client.stateTable
 * entry and write 1 or 0 onto ScriptStack.intStack.
 */
package unnamed;

public class IntStack {

	public static final int DEFAULT_CAPACITY = 80;
	final int[] data;
	/**
	 * Stored scaled; use getSize, getCount or sizeOf rather than reading it directly.
	 */
	int size;

	/**
	 * Handles opcodes 3500 to 3502. Each reads one operand from ScriptStack.intStack and writes 1
	 * or 0 back depending on a client.stateTable check. It returns 1 when handled; any other
	 * opcode returns 2 and leaves the stack untouched.
	 */
	public static int runCompareOp(int opcode, ScriptDefinition script, boolean skipCheck, int op) {
		try {
			if (opcode == 3500) {
				// Callers must pass op above 185874911; otherwise every handled opcode throws,
				// wrapped with "sw.bo()".
				if (op <= 185874911) {
					throw new IllegalStateException();
				}

				// Reads the operand after adjusting intStackSize in its stored form.
				int otherInv = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				int[] stack = ScriptStack.intStack;
				// This update cancels the previous one, so intStackSize ends as it began and the
				// result overwrites the slot at decoded size minus one.
				int resultIndex = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
				int result;
				if (client.stateTable.contains(otherInv, 1207527438)) {
					if (op <= 185874911) {
						throw new IllegalStateException();
					}

					result = 1;
				} else {
					result = 0;
				}

				stack[resultIndex] = result;
				return 1;
			}

			if (3501 == opcode) {
				if (op <= 185874911) {
					throw new IllegalStateException();
				}

				int otherInv = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				int[] stack = ScriptStack.intStack;
				int resultIndex = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
				int result;
				if (client.stateTable.isEnabled(otherInv, -1511706882)) {
					if (op <= 185874911) {
						throw new IllegalStateException();
					}

					result = 1;
				} else {
					result = 0;
				}

				stack[resultIndex] = result;
				return 1;
			}

			if (opcode == 3502) {
				if (op <= 185874911) {
					throw new IllegalStateException();
				}

				int otherInv = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				int[] stack = ScriptStack.intStack;
				int resultIndex = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
				int result;
				// Unlike 3500 and 3501, this test goes through IntList.isAvailable with the table
				// passed in.
				if (IntList.isAvailable(client.stateTable, otherInv, (byte) -126)) {
					if (op <= 185874911) {
						throw new IllegalStateException();
					}

					result = 1;
				} else {
					result = 0;
				}

				stack[resultIndex] = result;
				return 1;
			}

			return 2;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "sw.bo()");
		}
	}

	/**
	 * With a non-null s, empties it by zeroing the stored counter; the array contents are left in
	 * place.
	 */
	public static void resetStack(IntStack s, int v) {
		if (s == null) {
			s.reset(v);
		} else {
			try {
				s.size = 0;
			} catch (RuntimeException ex) {
				throw Errors.wrap(ex, "sw.ai()");
			}
		}
	}

	public static int sizeOf(IntStack s) {
		return s.size * 586960285;
	}

	public static void pushValue(IntStack s, int v) {
		// The counter is updated before the write, so the value lands at the new decoded size
		// minus one; a full array throws ArrayIndexOutOfBoundsException.
		s.data[(s.size -= 501768011) * 586960285 - 1] = v;
	}

	/**
	 * Capacity is fixed for the life of the stack; size starts at the int default of 0.
	 */
	public IntStack(int capacity) {
		this.data = new int[capacity];
	}

	public int getTop(short v) {
		try {
			return this.size * 586960285;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "sw.an()");
		}
	}

	public void reset(int v) {
		try {
			this.size = 0;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "sw.ai()");
		}
	}

	public void advance(int v) {
		this.data[(this.size -= 501768011) * 586960285 - 1] = v;
	}

	/**
	 * Reads by raw array index, not relative to size; the index is not checked against the current
	 * size.
	 */
	public int getAt(int vv) {
		return this.getValue(vv, (byte) -121);
	}

	public int getCount() {
		return this.size * 586960285;
	}

	public int getEntry(int vv) {
		return this.data[vv];
	}

	public int getItem(int vv) {
		return this.data[vv];
	}

	public int getSize() {
		return this.size * 586960285;
	}

	public int getTopSize() {
		return this.getTop((short) 14485);
	}

	public void clear() {
		this.size = 0;
	}

	/**
	 * Any out-of-range index is rethrown wrapped with "sw.aj()".
	 */
	public int getValue(int v, byte b) {
		try {
			return this.data[v];
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "sw.aj()");
		}
	}

	public int get(int v) {
		return this.data[v];
	}

	public int peek(int v) {
		return this.data[v];
	}

	public void push(int v) {
		this.data[(this.size -= 501768011) * 586960285 - 1] = v;
	}

	public void clearAll() {
		this.size = 0;
	}

	/**
	 * Same write as push; vv plays no part, and failures are wrapped with "sw.ap()".
	 */
	public void pushFrom(int v, int vv) {
		try {
			this.data[(this.size -= 501768011) * 586960285 - 1] = v;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "sw.ap()");
		}
	}
}
