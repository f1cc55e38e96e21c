/*
 * Joins runs of char sequences, tests a stored input condition against a KeyBinding, and serves a
 * block of script opcodes that read properties of a cached element and write them onto the shared
 * ScriptStack int and object stacks. An OperandCheck instance holds a kind and a key in scaled
 * form; evaluate, evaluateWith and the test methods multiply both by read constants, pick the
 * KeyBinding query matching the kind, and return its answer. evaluate and evaluateWith also set
 * the static currentResult through saveResult or clearResult. runOpcode and pushObject change
 * ScriptStack's arrays and size counters, which other code also uses. concatArray, evaluate,
 * evaluateWith, pushObject and runOpcode rethrow runtime failures through Errors.wrap with a tag
 * string.
 */
package unnamed;

public class OperandCheck {

	/**
	 * Joins values[offset] through values[offset + totalLength - 1] as text, writing the word null
	 * for each null element. Every non-null element must be a CharSequence, or the cast throws
	 * ClassCastException, which the catch wraps. A flag of 94 throws at the first guard the path
	 * reaches. A negative totalLength skips both loops and yields an empty string.
	 */
	public static String concatArray(Object[] values, int offset, int totalLength, byte flag) {
		try {
			// Zero and one elements are answered without building anything. A single element is
			// returned through its own toString, so a single null comes back as the string null.
			if (0 == totalLength) {
				if (flag == 94) throw new IllegalStateException();
				return "";
			} else if (1 == totalLength) {
				if (flag == 94) throw new IllegalStateException();
				Object value = values[offset];
				if (null == value) {
					if (flag == 94) throw new IllegalStateException();
					return "null";
				} else {
					return ((CharSequence) value).toString();
				}
			}
			
			// The first pass sizes the result so the builder never grows: for {"ab", null, "c"}
			// with offset 0 and totalLength 3, the total is 2 + 4 + 1 = 7.
			int lengthOfAll = 0;
			int limit = totalLength + offset;
			for (int pointer = offset; pointer < limit; pointer ++) {
				if (flag == 94) throw new IllegalStateException();
				Object value = values[pointer];
				if (null == value) {
					if (flag == 94) throw new IllegalStateException();
					lengthOfAll += "null".length();
				} else {
					lengthOfAll += ((CharSequence) value).length();
				}
			}
			
			// If the summed lengths overflow int to a negative value, this constructor throws
			// NegativeArraySizeException, which the catch wraps like any other failure.
			StringBuilder builder = new StringBuilder(lengthOfAll);
			// The second pass appends the same elements in the same order, so the example above
			// yields abnullc, exactly 7 characters.
			for (int pointer = offset; pointer < limit; pointer ++) {
				if (flag == 94) throw new IllegalStateException();
				Object value = values[pointer];
				if (null == value) {
					if (flag == 94) throw new IllegalStateException();
					builder.append("null");
				} else {
					builder.append((CharSequence)value);
				}
			}
			return builder.toString();
		} catch (RuntimeException exception) {
			// Every runtime failure, including index errors from an offset or length past the
			// array end, leaves through Errors.wrap tagged with this string.
			throw Errors.wrap(exception, "be.ap()");
		}
	}

	static final int KIND_NONE = 0;
	static final int KIND_SINGLE = 1;
	static final int KIND_PAIR = 2;
	static final int KIND_TRIPLE = 3;
	static final int KIND_QUAD = 4; 
	
	/**
	 * Compared with the read key only for KIND_QUAD. It shares the value 1 with KIND_SINGLE but
	 * plays no part in the kind switch.
	 */
	static final int KIND_ACTIVE = 1;
	
	/**
	 * Stored as the constructor argument times a constant. The switches multiply it by another
	 * constant and compare the product with the KIND_ values, so any other product falls to
	 * default or to the final return false.
	 */
	int kind;
	/**
	 * Also stored scaled. Readers multiply it by a constant before passing it to KeyBinding,
	 * casting to char for KIND_TRIPLE and comparing with 1 for KIND_QUAD.
	 */
	int key;
	
	/**
	 * Read by the field initializer below each time an object is built, so changing it later
	 * affects only objects constructed afterwards.
	 */
	public static boolean defaultResult;
	public boolean resultOnStep = defaultResult;
	/**
	 * Shared by every instance: the last saveResult or clearResult call from any object decides
	 * its value.
	 */
	public static boolean currentResult;
	
	/**
	 * Records this instance's resultOnStep before anything else, then asks KeyBinding the question
	 * matching kind and returns its answer. After the query, KIND_SINGLE, KIND_TRIPLE and
	 * KIND_QUAD save resultOnStep again, while KIND_PAIR and unknown kinds clear currentResult; a
	 * null keys also saves. A null keys returns false. A flag of 3 or more throws on the null path
	 * and on the active KIND_QUAD path.
	 */
	public boolean evaluate(KeyBinding keys, byte flag) {
		saveResult(keys);
		try {
			boolean result = false;
			if (keys == null) {
				if (flag >= 3) throw new IllegalStateException();
				saveResult(keys);
				return false;
			}
			// every case reads key (times its reader factor 326721991)
			switch (252360605 * kind) {
			default:
				clearResult(keys);
				return false;
			case KIND_SINGLE:
				result = keys.keyPressed(key * 326721991, 1360488450);
				saveResult(keys);
				return result;
			case KIND_PAIR:
				result = keys.keyReleased(key * 326721991, -918792953);
				clearResult(keys);
				return result;
			case KIND_TRIPLE:
				result = keys.keyTyped((char) (key * 326721991), -1362136571);
				saveResult(keys);
				return result;
			case KIND_QUAD:
				// KIND_QUAD reports a focus state: true goes to focusChanged only when the read
				// key equals 1, so read keys of 0 and 2 both pass false.
				if (326721991 * key == KIND_ACTIVE) {
					if (flag >= 3) throw new IllegalStateException();
					result = true;
				}
				result = keys.focusChanged(result, -1328180320);
				saveResult(keys);
				return result;
			}
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "be.ap()");
		}
	}
	
	/**
	 * Uses the same kind dispatch as evaluate but never touches currentResult and has no catch, so
	 * KeyBinding failures propagate unwrapped. The multiplier applied to key differs per case, and
	 * the method returns whatever KeyBinding reports.
	 */
	public boolean testFirst(KeyBinding keys) {
		if(keys == null)
			return false;
		
		switch(kind*252360605){
		case KIND_NONE:
			return false;
		case KIND_SINGLE:
			return keys.keyPressed(key*-2010374104, 1272344227);
		case KIND_PAIR:
			return keys.keyReleased(key*326721991, -918792953);
		case KIND_TRIPLE:
			return keys.keyTyped((char) (-787644836*key), -1362136571);
		case KIND_QUAD:
			return keys.focusChanged(-2058277599*key == 1, 1318785149);
		}
		return false;
	}
	
	/**
	 * Same shape as testFirst, with its own multiplier and argument per case. KIND_NONE and any
	 * unmatched product return false.
	 */
	public boolean testSecond(KeyBinding keys) {
		if(keys == null)
			return false;
		
		switch(kind*252360605){
		case KIND_NONE:
			return false;
		case KIND_SINGLE:
			return keys.keyPressed(key*-69189279, 1783380485);
		case KIND_PAIR:
			return keys.keyReleased(key*15123847, -918792953);
		case KIND_TRIPLE:
			return keys.keyTyped((char) (326721991*key), -1362136571);
		case KIND_QUAD:
			return keys.focusChanged(326721991*key == 1, 582140119);
		}
		return false;
	}
	
	/**
	 * Applies multiplier 326721991 in every case, as evaluate does. It differs from evaluate only
	 * in the second arguments and in leaving currentResult alone.
	 */
	public boolean testThird(KeyBinding keys) {
		if(keys == null)
			return false;
		
		switch(kind*252360605){
		case KIND_NONE:
			return false;
		case KIND_SINGLE:
			return keys.keyPressed(key*326721991, 1672669627);
		case KIND_PAIR:
			return keys.keyReleased(key*326721991, -918792953);
		case KIND_TRIPLE:
			return keys.keyTyped((char) (key*326721991), -1362136571);
		case KIND_QUAD:
			return keys.focusChanged(key*326721991 == 1, 1116654181);
		}
		return false;
	}
	
	/**
	 * Identical to testThird except for the second argument passed to keyPressed and focusChanged.
	 */
	public boolean testFourth(KeyBinding keys) {
		if(keys == null)
			return false;
		
		switch(kind*252360605){
		case KIND_NONE:
			return false;
		case KIND_SINGLE:
			return keys.keyPressed(key*326721991, 1758031991);
		case KIND_PAIR:
			return keys.keyReleased(key*326721991, -918792953);
		case KIND_TRIPLE:
			return keys.keyTyped((char) (key*326721991), -1362136571);
		case KIND_QUAD:
			return keys.focusChanged(key*326721991 == 1, 90028627);
		}
		return false;
	}
	
	/**
	 * Mixes multipliers: only the KIND_QUAD case reads key with 326721991, as evaluate does.
	 */
	public boolean testFifth(KeyBinding keys) {
		if(keys == null)
			return false;
		
		switch(kind*252360605){
		case KIND_NONE:
			return false;
		case KIND_SINGLE:
			return keys.keyPressed(key*2091158683, 1420529187);
		case KIND_PAIR:
			return keys.keyReleased(key*-985691645, -918792953);
		case KIND_TRIPLE:
			return keys.keyTyped((char) (key*-1243578410), -1362136571);
		case KIND_QUAD:
			return keys.focusChanged(key*326721991 == 1, -1387118697);
		}
		return false;
	}
	
	/**
	 * Copies this instance's resultOnStep into the static currentResult; keys is not read.
	 */
	public void saveResult(KeyBinding keys) {
		currentResult = resultOnStep;
	}
	
	/**
	 * Sets the shared flag to false regardless of this instance's state; keys is not read.
	 */
	public void clearResult(KeyBinding keys) {
		currentResult = false;
	}
	
	/**
	 * Code reading kind or key directly sees these products, not the constructor arguments, and
	 * must apply the read multipliers used in the switches.
	 */
	public OperandCheck(int kind, int key) {
		this.kind = kind*-1919908171;
		this.key = key*-1650978825;
	}

	/**
	 * Writes a status into the int stack: 1 when cacheStore is non-null and 0 when it is null. A
	 * non-null store is also published as LinearPath.sharedState when shared is true, or as
	 * HuffmanCodec.cache otherwise; a null store leaves both fields unchanged. With a non-null
	 * store, a flag at or below -2023669903 throws before the stack is touched.
	 */
	public static void pushObject(CacheStore cacheStore, boolean shared, int flag) {
		try {
			if(null != cacheStore) {
				if (flag <= -2023669903) throw new IllegalStateException();
				// Like every int write in this class, adjusts the scaled intStackSize first, then
				// writes the slot just below the index that its multiplied value gives.
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 1;
				if(shared) {
					if (flag <= -2023669903) return;
					LinearPath.sharedState = cacheStore;
				} else {
					HuffmanCodec.cache = cacheStore;
				}
			} else {
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
			}

		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "be.ag()");
		}
	}

	/**
	 * Serves opcodes 2600 to 2634 except 2615 and 2616. Each reads one property of the element
	 * looked up from the int stack, writes it to intStack or, for text, to objectStack, and
	 * returns 1; any other opcode returns 2. scriptContext and secondary are not read. On most
	 * handled opcodes, a flag at or above -1271223950 throws, and the catch wraps it with this
	 * method's tag.
	 */
	public static int runOpcode(int opcode, ScriptDefinition scriptContext, boolean secondary, int flag) {
		try {
			// The element lookup runs before the opcode is tested, so even an unhandled opcode has
			// already changed intStackSize and queried Cache.modelCache when it returns 2. If the
			// lookup yields null, the first field or method access in a handled branch throws
			// NullPointerException, which the catch wraps.
			CacheStore elementEntry = Cache.modelCache.get(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], (byte) -124);
			if (opcode == 2600) {
				if (flag >= -1271223950) throw new IllegalStateException();
				// Each integer property through 2612 is multiplied by its own constant before
				// being written to the stack.
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = elementEntry.scrollX * 127427793;
				return 1;
			} else if (2601 == opcode) {
				if (flag >= -1271223950) throw new IllegalStateException();
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = elementEntry.scrollY * 178093445;
				return 1;
			} else if (2602 == opcode) {
				if (flag >= -1271223950) throw new IllegalStateException();
				// String results go to objectStack, whose scaled size is ThreadFactoryImpl.counter
				// rather than a ScriptStack field, so int and object writes move separate
				// counters.
				ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = elementEntry.text;
				return 1;
			} else if (2603 == opcode) {
				if (flag >= -1271223950) throw new IllegalStateException();
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = elementEntry.scrollWidth * -870665995;
				return 1;
			} else if (2604 == opcode) {
				if (flag >= -1271223950) throw new IllegalStateException();
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = elementEntry.scrollHeight * 944072121;
				return 1;
			} else if (2605 == opcode) {
				if (flag >= -1271223950) throw new IllegalStateException();
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = elementEntry.modelZoom * 1140657255;
				return 1;
			} else if (2606 == opcode) {
				if (flag >= -1271223950) throw new IllegalStateException();
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = elementEntry.rotationX * 633337365;
				return 1;
			} else if (2607 == opcode) {
				if (flag >= -1271223950) throw new IllegalStateException();
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = elementEntry.rotationZ * -334271589;
				return 1;
			} else if (2608 == opcode) {
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = elementEntry.rotationY * 1024831575;
				return 1;
			} else if (2609 == opcode) {
				if (flag >= -1271223950) throw new IllegalStateException();
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = elementEntry.transparencyTop * 505347959;
				return 1;
			} else if (2610 == opcode) {
				if (flag >= -1271223950) throw new IllegalStateException();
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = elementEntry.transparencyBottom * -1269649303;
				return 1;
			} else if (2611 == opcode) {
				if (flag >= -1271223950) throw new IllegalStateException();
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = elementEntry.color * -669158221;
				return 1;
			} else if (2612 == opcode) {
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = elementEntry.activeColor * -685908593;
				return 1;
			} else if (2613 == opcode) {
				if (flag >= -1271223950) throw new IllegalStateException();
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = elementEntry.fillMode.code((byte) 122);
				return 1;
			} else if (2614 == opcode) {
				if (flag >= -1271223950) throw new IllegalStateException();
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = elementEntry.enabled ? 1 : 0;
				return 1;
			} else if (2617 == opcode) {
				// pushes its value; the return after the chain reports the opcode as handled
				if (flag >= -1271223950) throw new IllegalStateException();
				ResourceCache2 resourceData = elementEntry.getCacheEntry(601897400);
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = resourceData != null ? resourceData.originX * 168218257 : 0;
			} else if (2618 == opcode) {
				// Here the slot index is fixed before originY is read. Without resource data the
				// slot gets 0, matching 2617 and 2620.
				ResourceCache2 resourceData = elementEntry.getCacheEntry(1757165051);
				int[] stack = ScriptStack.intStack;
				int index = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
				int value = 0;
				if (resourceData != null) {
					if (flag >= -1271223950) throw new IllegalStateException();
					value = resourceData.originY * -1420984831;
				}
				stack[index] = value;
				return 1;
			} else if (2619 == opcode) {
				TextEditor editor = CacheStore.getEditor(elementEntry, -434561526);
				// A missing editor yields an empty string rather than null.
				ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = (editor != null ? editor.getAuxDocument(-720542484).getText(-2133423365) : "");
				return 1;
			} else if (opcode == 2620) {
				if (flag >= -1271223950) throw new IllegalStateException();
				ResourceCache2 resourceData = elementEntry.getCacheEntry(1742886574);
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = (resourceData != null ? resourceData.originZ * -2064503183 : 0);
				return 1;
			} else if (opcode == 2621) {
				if (flag >= -1271223950) throw new IllegalStateException();
				TextEditor editor = CacheStore.getEditor(elementEntry, 1851889203);
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = (editor != null ? editor.rowCount((byte) -14) : 0);
				return 1;
			} else if (opcode == 2622) {
				if (flag >= -1271223950) throw new IllegalStateException();
				TextEditor editor = CacheStore.getEditor(elementEntry, 696474216);
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = editor != null ? editor.getMaxLineCount((byte) -66) : 0;
				return 1;
			} else if (opcode == 2623) {
				if (flag >= -1271223950) throw new IllegalStateException();
				TextEditor editor = CacheStore.getEditor(elementEntry, 823279178);
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = editor != null ? editor.readMouseBits(1936318916) : 0;
				return 1;
			} else if (2624 == opcode) {
				if (flag >= -1271223950) throw new IllegalStateException();
				TextEditor editor = CacheStore.getEditor(elementEntry, 931338055);
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = (null != editor && editor.isActive(1250526920) ? 1 : 0);
				return 1;
			} else if (opcode == 2625) {
				if (flag >= -1271223950) throw new IllegalStateException();
				TextEditor editor = CacheStore.getEditor(elementEntry, 1544994871);
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = (null != editor && TextEditor.isEnabledOf(editor, -549852146) ? 1 : 0);
				return 1;
			} else if (opcode == 2626) {
				if (flag >= -1271223950) throw new IllegalStateException();
				TextEditor editor = CacheStore.getEditor(elementEntry, 1668782931);
				ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = null != editor ? editor.getSelection(-265655701).substring(-2135703635) : "";
				return 1;
			} else if (opcode == 2627) {
				if (flag >= -1271223950) throw new IllegalStateException();
				TextEditor editor = CacheStore.getEditor(elementEntry, -156832583);
				// Orders the selection anchor and caret so the smaller is written first: anchor 7
				// and caret 3 write 3 and then 7, and a missing editor writes 0 twice.
				int selection = editor != null ? TextEditor.getSelectionAnchor(editor, (short) 1139) : 0;
				int cursor = editor != null ? editor.getCaretPosition(2127553582) : 0;
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = Math.min(selection, cursor);
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = Math.max(selection, cursor);
				return 1;
			} else if (2628 == opcode) {
				if (flag >= -1271223950) throw new IllegalStateException();
				TextEditor editor = CacheStore.getEditor(elementEntry, 1352731959);
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = (editor != null ? editor.getCaretPosition(2062895444) : 0);
				return 1;
			} else if (opcode == 2629) {
				if (flag >= -1271223950) throw new IllegalStateException();
				TextEditor editor = CacheStore.getEditor(elementEntry, 337381567);
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = (editor != null ? editor.getAuxLineLimit((byte) 67) : 0);
				return 1;
			} else if (2630 == opcode) {
				if (flag >= -1271223950) throw new IllegalStateException();
				TextEditor editor = CacheStore.getEditor(elementEntry, 1411389509);
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = (editor != null ? editor.getPendingOffset((short) 9068) : 0);
				return 1;
			} else if (2631 == opcode) {
				TextEditor editor = CacheStore.getEditor(elementEntry, -592019665);
				int[] stack = ScriptStack.intStack;
				int index = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
				int value = 0;
				if (editor != null) {
					if (flag >= -1271223950) throw new IllegalStateException();
					value = TextEditor.getScrollYValue(editor, (byte) 1002910562);
				}
				stack[index] = value;
				return 1;
			} else if (2632 == opcode) {
				if (flag >= -1271223950) throw new IllegalStateException();
				TextEditor editor = CacheStore.getEditor(elementEntry, 441958176);
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = (editor != null ? editor.getCaretLine(1306191244) : 0);
				return 1;
			} else if (2633 == opcode) {
				if (flag >= -1271223950) throw new IllegalStateException();
				ClientOffset offsetData = elementEntry.getOffset(-1585612160);
				// 2633 and 2634 transform the current top int in place. The size is read without
				// being adjusted, the value there goes to the offset data, and the result
				// overwrites the same slot, or 0 is written when there is no offset data.
				ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 - 1] = offsetData != null ? offsetData.apply(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 - 1], 1497564544) : 0;
				return 1;
			} else if (opcode == 2634) {
				if (flag >= -1271223950) throw new IllegalStateException();
				ClientOffset offsetData = elementEntry.getOffset(-567581356);
				// The char cast keeps only the low 16 bits as an unsigned value, so -1 on the
				// stack reaches applyChar as 65535.
				ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 - 1] = (offsetData != null ? offsetData.applyChar((char) ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 - 1], 564490365) : 0);
				return 1;
			} else {
				// Returning 2 rather than 1 tells the caller this opcode was not handled here;
				// beyond the lookup above, nothing is written.
				return 2;
			}
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "be.bx()");
		}
		return 1;
	}

	/**
	 * With non-null filters, linearly interpolates between points[0][start] and points[1][start]
	 * by x, scales the result by a constant and passes it to octaveToOmega. For example, 100 and
	 * 300 with x of 0.5 give 100 + 200 * 0.5 = 200 before scaling; x of 0 gives the first point
	 * and 1 the second.
	 */
	public static float interpolate(AudioFilter audioFilters, int type, int start, float x) {
		if( audioFilters == null)
			return audioFilters.getGain(type, type, x);

		// type selects a table whose first two rows hold the end points for each start index. A
		// start outside either row throws ArrayIndexOutOfBoundsException, which is not wrapped
		// here.
		int[][] points = audioFilters.gainTable[type];
		final int gain0 = points[0][start];
		return AudioFilter.octaveToOmega(0.00012207031F * (gain0 + (points[1][start] - gain0) * x));
	}

	/**
	 * Static counterpart of evaluate that accepts a null instance: a null self returns false
	 * without touching currentResult. Unlike evaluate, every return path clears currentResult, so
	 * it is false whenever this method returns normally. The opening saveResult only matters if
	 * KeyBinding throws.
	 */
	public static boolean evaluateWith(OperandCheck self, KeyBinding keys, byte flag) {
		if (self == null) return false;

		self.saveResult(keys);
		try {
			boolean result = false;
			if (keys == null) {
				if (flag >= 3) throw new IllegalStateException();
				self.clearResult(keys);
				return false;
			}
			switch (252360605 * self.kind) {
			default:
				self.clearResult(keys);
				return false;
			case KIND_SINGLE:
				result = keys.keyPressed(self.key * 326721991, 1360488450);
				self.clearResult(keys);
				return result;
			case KIND_PAIR:
				result = keys.keyReleased(self.key * 326721991, -918792953);
				self.clearResult(keys);
				return result;
			case KIND_TRIPLE:
				result = keys.keyTyped((char) (self.key * 326721991), -1362136571);
				self.clearResult(keys);
				return result;
			case KIND_QUAD:
				if (326721991 * self.key == KIND_ACTIVE) {
					if (flag >= 3) throw new IllegalStateException();
					result = true;
				}
				result = keys.focusChanged(result, -1328180320);
				self.clearResult(keys);
				return result;
			}
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "be.ap()");
		}
	}

	/**
	 * Returns the row's Object array, or null when structure has no objectValues. A null structure
	 * or an out-of-range row throws, unwrapped.
	 */
	public static Object[] getRow(RowConfig structure, int row) {
		return structure.objectValues == null ? null : structure.objectValues[row];
	}

}
