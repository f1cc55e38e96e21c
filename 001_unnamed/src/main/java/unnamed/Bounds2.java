/*
 * Holds a rectangle's size, offset and half-size in scaled form and formats them as text, and also
 * hosts two static helpers: an interpreter for array script opcodes 8000 to 8029 and an identity
 * search over an EntryCache. Each opcode branch moves ScriptStack.intStackSize and
 * ThreadFactoryImpl.counter, which indexes the object stack, reads its operands, calls one helper
 * on a TypedArray and writes any result back to the same stacks. The order of these reads and
 * writes decides which operand is which, so moving a read changes the meaning of a script. Any
 * RuntimeException raised inside the interpreter leaves it wrapped by Errors.wrap.
 */
package unnamed;

public class Bounds2 {

	/**
	 * Each int field is stored multiplied by a constant in the constructor, and readers such as
	 * describeBounds and IsoMath multiply it by another constant rather than using it raw.
	 */
	final int width;
	final int height;

	final int offsetX;
	final int offsetY;

	final int halfWidth;
	final int halfHeight;
	static final float DEFAULT_SCALE = 200.0F;

	public Bounds2(int width, int height, int offsetX, int offsetY) {
		this.width = width * -655116037;
		this.height = height * -1659772267;
		this.offsetX = offsetX * -892504499;
		this.offsetY = offsetY * 1767267079;
		// halfWidth and halfHeight are computed from the raw parameters, not the scaled fields,
		// and the division happens before scaling; integer division rounds toward zero, so width 7
		// gives 3 and width -7 gives -3.
		this.halfWidth = width / 2 * 662128807;
		this.halfHeight = height / 2 * -27425345;
	}

	// Array script opcodes 8000-8029; returns 1 when the opcode was handled, 2 otherwise.
	public static int runScriptOp(int id, ScriptDefinition ctx, boolean call, int zero) {
		// Each branch tests id and returns 1 once its work is done. The int stack size and the
		// object stack counter are always multiplied by a constant before they are used as an
		// array index.
		try {
			// s0 is the fallback that 8008 and 8009 push when no minimum or maximum string is
			// found, so scripts receive an empty string rather than null.
			String s0 = "";
			if (id == 8000) {
				// At script version 5 and above the array comes as a TypedArray from the object
				// stack; older versions take an array id from the int stack and look it up in
				// ScriptStack.arrays and ScriptStack.arrayLengths.
				if (client.scriptVersion * -1185870791 >= 5) {
					// This guard throws IllegalStateException whenever zero is at or below
					// -689584146; the same guard is repeated throughout, and it changes no stack.
					if(zero <= -689584146) throw new IllegalStateException();
					// One move of the counter covers two object stack entries: the lower one goes
					// through checkedCast, and the one above it is cast straight to TypedArray.
					PfSortComparator.sortSegments(PlayerYComparator.checkedCast(0, ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 511930982) * -486479365], 1985635628), (TypedArray) ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365 + 1], -1071324675);
				} else {
					ScriptStack.intStackSize -= -1071324675;
					int arrayId = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
					int size = ScriptStack.arrayLengths[arrayId];
					// quickSortPaired gets a new int array of the same length, which Java fills
					// with zeros, alongside the stored array and sorts indices 0 to size - 1; a
					// size of 0 gives the range 0 to -1.
					PixelRenderer.quickSortPaired(ScriptStack.arrays[arrayId], new int[size], 0, size - 1, 1344331663);
				}
				return 1;
			}
			if (id == 8001) {
				if (client.scriptVersion * -1185870791 >= 5) {
					ScriptStack.intStackSize -= -2142649350;
					int value0 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
					int value1 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
					// The two ints read from the int stack are passed to sortRange as its bounds,
					// in stack order.
					ColumnOps.sortRange(PlayerYComparator.checkedCast(0, ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365], 1985635628), value0, value1);
				} else {
					ScriptStack.intStackSize -= 1080993271;
					int value0 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
					int value1 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
					int value2 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2];
					int size = ScriptStack.arrayLengths[value0];
					// Arrays of length 0 or 1 are already in order, so only longer arrays are
					// sorted with the other two ints.
					if (size <= 1) {
						if(zero <= -689584146) throw new IllegalStateException();
					} else {
						ArraySorter.sortInts(ScriptStack.arrays[value0], size, value1, value2);
					}
				}
				return 1;
			}
			if (8002 == id) {
				if(zero <= -689584146) throw new IllegalStateException();
				int before = 0;
				TypedArray first = (TypedArray) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
				int[] intStack = ScriptStack.intStack;
				// The result slot is taken before the null test, so a value is written either way:
				// 1 when the array is null, 0 otherwise.
				int slot = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
				if (first == null) {
					if(zero <= -689584146) throw new IllegalStateException();
					before = 1;
				}
				intStack[slot] = before;
				return 1;
			}
			if (8003 == id) {
				if(zero <= -689584146) throw new IllegalStateException();
				int size = 0;
				TypedArray array = (TypedArray) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
				int[] intStack = ScriptStack.intStack;
				int slot = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
				// A null array pushes a size of 0 instead of calling getSize.
				if (array != null) {
					if(zero <= -689584146) throw new IllegalStateException();
					size = array.getSize((byte) -65);
				}
				intStack[slot] = size;
				return 1;
			}
			if (8004 == id) {
				if(zero <= -689584146) throw new IllegalStateException();
				ThreadFactoryImpl.counter -= 511930982;
				TypedArray array0 = (TypedArray) ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365];
				TypedArray array1 = (TypedArray) ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365 + 1];
				// Pushes the result of compareValues on two adjacent object stack entries, with
				// the lower entry passed first.
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = NamedToken.compareValues(array0, array1, -514255612);
				return 1;
			}
			if (id == 8005) {
				if(zero <= -689584146) throw new IllegalStateException();
				ScriptStack.intStackSize -= 1080993271;
				int value0 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int value1 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				// The third int is turned into the search value by getCachedObject, and the first
				// two ints become the range bounds for the search.
				Object obj = MenuAction.getCachedObject(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2], 2036939580);

				int re = -1;
				TypedArray vars = (TypedArray) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
				int[] intStack = ScriptStack.intStack;
				int slot = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
				// The result stays -1 when the array is null, so scripts cannot tell a null array
				// from a value that is not found.
				if (vars != null) {
					if(zero <= -689584146) throw new IllegalStateException();
					re = ReverseComparator.indexOfValue(vars, obj, value0, value1, 2068972439);
				}
				intStack[slot] = re;
				return 1;
			}
			if (8006 == id) {
				if(zero <= -689584146) throw new IllegalStateException();
				ScriptStack.intStackSize -= 1080993271;
				int value0 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int value1 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				Object obj = MenuAction.getCachedObject(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2], 1701800571);

				int re = -1;
				TypedArray vars = (TypedArray) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
				int[] intStack = ScriptStack.intStack;
				int slot = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
				if (vars != null) {
					if(zero <= -689584146) throw new IllegalStateException();
					// Takes the same operands as 8005 but searches with lastIndexOf.
					re = ColumnOps.lastIndexOf(vars, obj, value0, value1);
				}
				intStack[slot] = re;
				return 1;
			}
			if (id == 8007) {
				if(zero <= -689584146) throw new IllegalStateException();
				ScriptStack.intStackSize -= 1080993271;
				int value0 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int value1 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				Object obj = MenuAction.getCachedObject(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2], -212544770);

				int count = 0;
				TypedArray array = (TypedArray) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
				int[] intStack = ScriptStack.intStack;
				int slot = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
				if (array != null) {
					if(zero <= -689584146) throw new IllegalStateException();
					// Counts matches of the value within the range; a null array leaves the count
					// at 0.
					count = IntGrid64.countValue(array, obj, value0, value1, 607543817);
				}
				intStack[slot] = count;
				return 1;
			}
			if (8008 == id) {
				if(zero <= -689584146) throw new IllegalStateException();
				TypedArray array = PlayerYComparator.checkedCast(0, ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365], 1985635628);
				// A negative minIndex pushes -1 for INTEGER arrays and an empty string for STRING
				// arrays; an array of any other type throws IllegalStateException.
				int minIndex = Transform.indexOfMinimum(array, (byte) 1);
				ValueType type = array.type;
				if (type == ValueType.INTEGER) {
					if(zero <= -689584146) throw new IllegalStateException();
					int[] intStack = ScriptStack.intStack;
					int slot = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
					int value0;
					if (minIndex >= 0) {
						if(zero <= -689584146) throw new IllegalStateException();
						value0 = array.getIntsChecked((byte) -44)[minIndex];
					} else {
						value0 = -1;
					}
					intStack[slot] = value0;
				} else {
					if (type != ValueType.STRING) {
						throw new IllegalStateException();
					}
					if(zero <= -689584146) throw new IllegalStateException();
					Object found = null;
					if (minIndex >= 0) {
						if(zero <= -689584146) throw new IllegalStateException();
						found = array.getObjectsChecked((short) 3204)[minIndex];
					}
					String value0 = (String) found;
					Object[] objStack = ScriptStack.objectStack;
					// String results go to the object stack, not the int stack, so the counter
					// moves here instead of the int stack size.
					int slot = (ThreadFactoryImpl.counter += 255965491) * -486479365 - 1;
					if (value0 != null) {
						if(zero <= -689584146) throw new IllegalStateException();
						s0 = value0;
					}
					objStack[slot] = s0;
				}
				return 1;
			}
			if (8009 == id) {
				if(zero <= -689584146) throw new IllegalStateException();
				TypedArray array = PlayerYComparator.checkedCast(0, ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365], 1985635628);
				// Follows the same rules as 8008 but finds the element with findMaxIndex, so a
				// negative index again pushes -1 or an empty string.
				int maxIndex = AbstractSceneLayer.findMaxIndex(array, 1841229055);
				if (ValueType.INTEGER == array.type) {
					if(zero <= -689584146) throw new IllegalStateException();
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = maxIndex >= 0 ? array.getIntsChecked((byte) -62)[maxIndex] : -1;
				} else {
					if (array.type != ValueType.STRING) {
						throw new IllegalStateException();
					}
					if(zero <= -689584146) throw new IllegalStateException();
					String value0 = maxIndex >= 0 ? (String) array.getObjectsChecked((short) 3204)[maxIndex] : null;
					Object[] objStack = ScriptStack.objectStack;
					int slot = (ThreadFactoryImpl.counter += 255965491) * -486479365 - 1;
					if (value0 != null) {
						if(zero <= -689584146) throw new IllegalStateException();
						s0 = value0;
					}
					objStack[slot] = s0;
				}
				return 1;
			}
			if (8010 == id) {
				ScriptStack.intStackSize -= 1080993271;
				int value0 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int value1 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				Object obj = MenuAction.getCachedObject(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2], -21353857);
				// The value from getCachedObject and the two range ints are handed to fillRange,
				// together with the array popped from the object stack.
				ArrayFiller.fillRange(PlayerYComparator.checkedCast(0, ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365], 1985635628), obj, value0, value1, (byte) -95);
				return 1;
			}
			if (8011 == id) {
				if(zero <= -689584146) throw new IllegalStateException();
				ScriptStack.intStackSize -= 1080993271;
				int value0 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int value1 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				int value2 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2];
				AuthScheme.fillLinearRange(PlayerYComparator.checkedCast(0, ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365], 1985635628), value0, 1, value1, value2, 1087577696);
				return 1;
			}
			if (8012 == id) {
				if(zero <= -689584146) throw new IllegalStateException();
				SocketConnection.processPacket(PlayerYComparator.checkedCast(0, ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365], 1985635628), (byte) 3);
				return 1;
			}
			if (8013 == id) {
				if(zero <= -689584146) throw new IllegalStateException();
				int value0 = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				// The single int read from the int stack is the amount passed to rotateArray.
				ArrayUtil.rotateArray(PlayerYComparator.checkedCast(0, ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365], 1985635628), value0, 1749663243);
				return 1;
			}
			if (8014 == id) {
				if(zero <= -689584146) throw new IllegalStateException();
				ScriptStack.intStackSize -= -2142649350;
				int value0 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int value1 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				MapRegion2.swapCells(PlayerYComparator.checkedCast(0, ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365], 1985635628), value0, value1, (byte) 79);
				return 1;
			}
			if (8015 == id) {
				if(zero <= -689584146) throw new IllegalStateException();
				ScriptStack.intStackSize -= 1080993271;
				int value0 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int value1 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				int value2 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2];
				ThreadFactoryImpl.counter -= 511930982;
				// The lower object stack entry is passed to copyRange first and the entry above it
				// second, followed by the three ints in stack order.
				OfferRecord.copyRange(PlayerYComparator.checkedCast(0, ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365], 1985635628), PlayerYComparator.checkedCast(0, ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365 + 1], 1985635628), value0, value1, value2, (byte) -20);
				return 1;
			}
			if (8016 == id) {
				if(zero <= -689584146) throw new IllegalStateException();
				TypedArray array = PlayerYComparator.checkedCast(0, ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365], 1985635628);
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = (int) PathingEntity.sumArray(array, -1378414686);
				return 1;
			}
			if (8017 == id) {
				if(zero <= -689584146) throw new IllegalStateException();
				TypedArray array = PlayerYComparator.checkedCast(0, ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365], 1985635628);
				int value0 = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				// The array is taken from the object stack before value0 is taken from the int
				// stack; the two stacks are separate, so this order only decides which entries are
				// read.
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = DistanceGrid.findSegment(array, value0, 1721632644);
				return 1;
			}
			if (8018 == id) {
				ThreadFactoryImpl.counter -= 511930982;
				String value0 = (String) ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365];
				String value1 = (String) ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365 + 1];
				// The lower object stack entry is the first argument to split, and the result
				// replaces both strings as a single new object stack entry.
				ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = StringOps.split(value0, value1, -1810322857);
				return 1;
			}
			if (id == 8019) {
				if(zero <= -689584146) throw new IllegalStateException();
				ThreadFactoryImpl.counter -= 511930982;
				TypedArray array = PlayerYComparator.checkedCast(0, ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365], 1985635628);
				String separator = (String) ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365 + 1];
				// joinStrings gets the array from the lower entry and the separator from the entry
				// above it.
				ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = RestThreadFactory.joinStrings(array, separator, 818276252);
				return 1;
			}
			if (id == 8020) {
				ScriptStack.intStackSize -= -2142649350;
				int uid = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int id0 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				// The group 8 entry (ScriptOps 3400/3408 read it the same way); uid is its key type.
				Scheduler ci = WorldEntry.loadWorldConfig(id0, (byte) 0);
				// A config whose id differs from uid aborts with RuntimeException, which the catch
				// at the end wraps.
				if (uid != ci.id) {
					if(zero <= -689584146) throw new IllegalStateException();
					throw new RuntimeException();
				}

				ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = ci.getKeys(-1741019282);
				return 1;
			}
			if (8021 == id) {
				if(zero <= -689584146) throw new IllegalStateException();
				ScriptStack.intStackSize -= -2142649350;
				int slot = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int id0 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				// slot is the entry's value type.
				Scheduler ci = WorldEntry.loadWorldConfig(id0, (byte) 0);
				// A category that does not match aborts the same way before any values are pushed.
				if (ci.category != slot) {
					if(zero <= -689584146) throw new IllegalStateException();
					throw new RuntimeException();
				}

				ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = Scheduler.getValues(ci, -957403934);
				return 1;
			}
			if (id == 8022) {
				if(zero <= -689584146) throw new IllegalStateException();
				ScriptStack.intStackSize -= 1080993271;
				int code = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int min = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				int max = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2];
				// If max is below min it is raised to min, and both must then lie in 0..5000, or
				// the branch reaches the RuntimeException at its end.
				if (max < min) {
					if(zero <= -689584146) throw new IllegalStateException();
					max = min;
				}

				if (min >= 0) {
					if(zero <= -689584146) throw new IllegalStateException();
					if (min <= 5000) {
						if(zero <= -689584146) throw new IllegalStateException();
						if (max >= 0) {
							if(zero <= -689584146) throw new IllegalStateException();
							if (max <= 5000) {
								// Code 115 builds a STRING array with an empty string, codes 105
								// and 49 build an INTEGER array with 0, and any other code builds
								// one with -1. For example, code 49 with min 10 and max 3 raises
								// max to 10 and pushes an INTEGER array built with 0, 10 and 10.
								if (115 == code) {
									if(zero <= -689584146) throw new IllegalStateException();
									ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = new TypedArray(ValueType.STRING, "", min, max);
								} else {
									if (code != 105) {
										if(zero <= -689584146) throw new IllegalStateException();
										if (code != 49) {
											ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = new TypedArray(ValueType.INTEGER, -1, min, max);
											return 1;
										}
										if(zero <= -689584146) throw new IllegalStateException();
									}
									ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = new TypedArray(ValueType.INTEGER, 0, min, max);
								}
								return 1;
							}
							if(zero <= -689584146) throw new IllegalStateException();
						}
					}
				}
				throw new RuntimeException();
			}
			if (id == 8023) {
				if(zero <= -689584146) throw new IllegalStateException();
				int value0 = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				TypedArray array = PlayerYComparator.checkedCast(0, ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365], 1985635628);
				// New sizes outside 0..5000 throw RuntimeException instead of resizing.
				if (value0 >= 0) {
					if(zero <= -689584146) throw new IllegalStateException();
					if (value0 <= 5000) {
						array.setSizeChecked(value0, -306311565);
						return 1;
					}
					if(zero <= -689584146) throw new IllegalStateException();
				}
				throw new RuntimeException();
			}
			if (id == 8024) {
				if(zero <= -689584146) throw new IllegalStateException();
				Object obj = MenuAction.getCachedObject(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], 1032523676);
				TypedArray array = PlayerYComparator.checkedCast(0, ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365], 1985635628);
				// Inserting at the current size puts the new element just past the last one, which
				// makes this an append.
				ValueType.insertElement(array, array.getSize((byte) -87), obj, 2074141572);
				return 1;
			}
			if (8025 == id) {
				if(zero <= -689584146) throw new IllegalStateException();
				ScriptStack.intStackSize -= -2142649350;
				int index = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				// The lower int is the insert index, and the one above it is turned into the
				// element by getCachedObject.
				Object obj = MenuAction.getCachedObject(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1], 1865117662);
				ValueType.insertElement(PlayerYComparator.checkedCast(0, ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365], 1985635628), index, obj, 2146201950);
				return 1;
			}
			if (8026 == id) {
				if(zero <= -689584146) throw new IllegalStateException();
				int index = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				TypedArray array = PlayerYComparator.checkedCast(0, ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365], 1985635628);
				// The removed element is pushed back onto whichever stack matches the array's
				// type, through pushValueOfType.
				Object obj = GameReset.removeAt(array, index, -499677898);
				TextEditor.pushValueOfType(array.type, obj, (byte) 98);
				return 1;
			}
			if (8027 == id) {
				if(zero <= -689584146) throw new IllegalStateException();
				ThreadFactoryImpl.counter -= 511930982;
				TypedArray array0 = PlayerYComparator.checkedCast(0, ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365], 1985635628);
				TypedArray array1 = PlayerYComparator.checkedCast(0, ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365 + 1], 1985635628);
				// appendBuffer inserts array1 into array0 at array0's current size; 8028 below
				// does the same at an index the script supplies.
				SessionHelper.appendBuffer(array0, array1, array0.getSize((byte) -110), 1694522883);
				return 1;
			}
			if (id == 8028) {
				if(zero <= -689584146) throw new IllegalStateException();
				int index = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				ThreadFactoryImpl.counter -= 511930982;
				TypedArray array0 = PlayerYComparator.checkedCast(0, ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365], 1985635628);
				TypedArray array1 = PlayerYComparator.checkedCast(0, ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365 + 1], 1985635628);
				SessionHelper.appendBuffer(array0, array1, index, 1694522883);
				return 1;
			}
			if (id == 8029) {
				if(zero <= -689584146) throw new IllegalStateException();
				ScriptStack.intStackSize -= -2142649350;
				int value0 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int value1 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				TypedArray array = PlayerYComparator.checkedCast(0, ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365], 1985635628);
				// copyBuffer gets the array and the two ints in stack order.
				SyncMode.copyBuffer(array, value0, value1, -1023999147);
				return 1;
			}
			// Returning 2 tells the caller the id is outside this group; no stack has been touched
			// on this path.
			return 2;
		} catch (RuntimeException ex) {
			// This also wraps the IllegalStateException and RuntimeException thrown above for bad
			// operands, so callers see them under this label.
			throw Errors.wrap(ex, "wn.ci(" + ')');
		}
	}

	public static int indexOf(EntryCache cache, Entry entry) {
		// Slots are compared by reference identity, not equals, and the scan stops at the first
		// match; an entry stored twice reports its lower index, and a null entry matches the first
		// null slot.
		for (int i = 0; i < cache.size * 1334426563; i++) {
			if (cache.elements[i] == entry) {
				return i;
			}
		}
		return -1;
	}

	public String describeBounds() {
		// describeBounds, describeBoundsAlt and toString produce the same text. For example, width
		// 64, height 32 and offsets 4 and -2 read back as 64x32 (offset 4,-2); the half sizes are
		// not shown.
		return String.format("%dx%d (offset %d,%d)", width * 1802080819, height * 1856428221, offsetX * 1660990085, offsetY * 1776427703);
	}

	public String describeBoundsAlt() {
		return String.format("%dx%d (offset %d,%d)", width * 1802080819, height * 1856428221, offsetX * 1660990085, offsetY * 1776427703);
	}

	@Override
	public String toString() {
		try {
			// Any formatting failure is rethrown wrapped with this method's label.
			return String.format("%dx%d (offset %d,%d)", width * 1802080819, height * 1856428221, offsetX * 1660990085, offsetY * 1776427703);
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "wn.toString(" + ')');
		}
	}
}
