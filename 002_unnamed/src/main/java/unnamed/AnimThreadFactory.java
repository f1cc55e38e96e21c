/*
 * Pairs a thread factory that gives every new thread the same fixed name with a static interpreter
 * for widget script opcodes 100, 101, 102, 200 and 201. runScriptOp pops its operands from
 * ScriptState.intStack through CharTools.stackPointer and creates, deletes or finds widgets
 * through Buffer2.findWidget and ScreenMode.getWidget. It stores the chosen widget in
 * ScriptState.targetWidget or SceneType.current, depending on useTarget. Lookup opcodes push 1 or
 * 0 back onto the same stack. Structural changes end with LoginScreenFire.markVisibleWidget on the
 * affected parent.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

final class AnimThreadFactory implements ThreadFactory {

	static final int STACK_SIZE_HINT = 0x27;
	static final int THREAD_COUNT = 4;

	public static final int LOOP_LIMIT = 5;
	public static final int PRIORITY_LEVEL = 0x44;
	static final byte MODE_FLAG = 1;

	static int threadCounter;

	public static String[] stringTable;


	// Runs the widget create/delete/lookup opcodes; returns 2 when the opcode is not handled here.
	static int runScriptOp(int opcode, ScriptDefinition script, boolean useTarget, int guard) {
		try {
			// Opcode 100 pops three ints (parent id, type, index) and builds a new child in that
			// slot of the parent; type 0 is rejected.
			if (opcode == 100) {
				if (guard >= -1701398934) {
					throw new IllegalStateException();
				}
				CharTools.stackPointer -= -25344609;
				int parentId = ScriptState.intStack[CharTools.stackPointer * -992361699];
				int type = ScriptState.intStack[CharTools.stackPointer * -992361699 + 1];
				int index = ScriptState.intStack[2 + CharTools.stackPointer * -992361699];
				if (type == 0) {
					if (guard >= -1701398934) {
						throw new IllegalStateException();
					}
					throw new RuntimeException();
				}
				Widget parent = Buffer2.findWidget(parentId, (byte) 80);
				if (null == parent.children) {
					if (guard >= -1701398934) {
						throw new IllegalStateException();
					}
					parent.children = new Widget[index + 1];
				}
				// Grows the array to exactly index + 1 and copies the old slots; e.g. length 3
				// with index 5 gives six slots, with slots 3 and 4 empty.
				if (index >= parent.children.length) {
					if (guard >= -1701398934) {
						throw new IllegalStateException();
					}
					Widget[] grown = new Widget[index + 1];
					for (int i = 0; i < parent.children.length; i++) {
						if (guard >= -1701398934) {
							throw new IllegalStateException();
						}
						grown[i] = parent.children[i];
					}
					parent.children = grown;
				}
				// Children must be added in order: slot index - 1 must already hold a widget. With
				// index 5 and slot 4 empty, the call fails with message "4".
				if (index > 0 && null == parent.children[index - 1]) {
					if (guard >= -1701398934) {
						throw new IllegalStateException();
					}
					throw new RuntimeException("" + (index - 1));
				}
				// The child takes the parent's id and is marked as if3.
				Widget child = new Widget();
				child.type = type * -638218085;
				child.id = 1 * parent.id;
				child.parentId = child.id * 424621919;
				child.childIndex = index * -1779839771;
				child.isIf3 = true;
				// Type 12 children also get listeners on their input field: a ConfigCache for
				// changes and a WidgetDragListener for selection.
				if (12 == type) {
					if (guard >= -1701398934) {
						throw new IllegalStateException();
					}
					child.resetListeners(4210683);
					child.getInputField(-1953310674).setChangeListener(new ConfigCache(child), 2122113051);
					child.getInputField(-2019946553).setSelectionListener(new WidgetDragListener(child), 1850283525);
				}
				parent.children[index] = child;
				if (useTarget) {
					ScriptState.targetWidget = child;
				} else {
					SceneType.current = child;
				}
				LoginScreenFire.markVisibleWidget(parent, -720000930);
				return 1;
			}
			// Opcode 101 finds the parent through the current widget's id and nulls the slot at
			// its childIndex. That leaves a hole, so a later opcode 100 for the next index fails
			// until the slot is refilled.
			if (101 == opcode) {
				if (guard >= -1701398934) {
					throw new IllegalStateException();
				}
				Widget current;
				if (useTarget) {
					if (guard >= -1701398934) {
						throw new IllegalStateException();
					}
					current = ScriptState.targetWidget;
				} else {
					current = SceneType.current;
				}
				Widget parent = Buffer2.findWidget(current.id * -62043185, (byte) -19);
				parent.children[current.childIndex * 1171460333] = null;
				LoginScreenFire.markVisibleWidget(parent, -2064440983);
				return 1;
			}
			// Opcode 102 pops one widget id and drops that widget's whole child array.
			if (102 == opcode) {
				if (guard >= -1701398934) {
					throw new IllegalStateException();
				}
				Widget widget = Buffer2.findWidget(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699], (byte) 62);
				widget.children = null;
				LoginScreenFire.markVisibleWidget(widget, -1105514689);
				return 1;
			}
			// Opcode 200 pops a widget id and a child id. It pushes 1 and selects the widget only
			// when the lookup succeeds and childId is not -1; otherwise it pushes 0.
			if (opcode == 200) {
				if (guard >= -1701398934) {
					throw new IllegalStateException();
				}
				CharTools.stackPointer -= -16896406;
				int widgetId = ScriptState.intStack[CharTools.stackPointer * -992361699];
				int childId = ScriptState.intStack[CharTools.stackPointer * -992361699 + 1];
				Widget widget = ScreenMode.getWidget(widgetId, childId, 510644527);
				if (widget != null) {
					if (guard >= -1701398934) {
						throw new IllegalStateException();
					}
					if (childId != -1) {
						if (guard >= -1701398934) {
							throw new IllegalStateException();
						}
						ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 1;
						if (useTarget) {
							if (guard >= -1701398934) {
								throw new IllegalStateException();
							}
							ScriptState.targetWidget = widget;
							return 1;
						}
						SceneType.current = widget;
						return 1;
					}
				}
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
				return 1;
			}
			// Opcode 201 pops one id. It pushes 1 and selects the widget when findWidget returns
			// one, else it pushes 0.
			if (201 == opcode) {
				if (guard >= -1701398934) {
					throw new IllegalStateException();
				}
				Widget widget = Buffer2.findWidget(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699], (byte) 34);
				if (widget != null) {
					if (guard >= -1701398934) {
						throw new IllegalStateException();
					}
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 1;
					if (useTarget) {
						ScriptState.targetWidget = widget;
					} else {
						SceneType.current = widget;
					}
				} else {
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
				}
				return 1;
			}
			return 2;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ev.s(" + ')');
		}
	}

	/**
	 * Builds the same named thread as newThread, but without the error wrapping.
	 */
	public Thread createThread(Runnable runnable) {
		return new Thread(runnable, "OSRS Maya Anim Load");
	}

	/**
	 * Each call returns a new, unstarted thread with the same fixed name; starting it is left to
	 * the caller.
	 */
	@Override
	public Thread newThread(Runnable runnable) {
		try {
			return new Thread(runnable, "OSRS Maya Anim Load");
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ev.newThread(" + ')');
		}
	}
}
