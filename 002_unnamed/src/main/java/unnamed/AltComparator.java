/*
 * Mixes static client helpers with a World comparator. beginWidgetDrag records the starting state
 * of a widget drag in client fields. The two send methods wrap text in fixed prefix and suffix
 * strings before passing it on. handleWidgetOpcode runs widget script opcodes 1000–1006 against
 * ScriptState.intStack through the shared CharTools.stackPointer, returning 1 when it matched the
 * opcode and 2 when not.
 */
package unnamed;

import net.runelite.rs.api.RSUserComparator9;

/**
 * Compares sort keys only when both worlds carry the client's current world code. Otherwise the
 * pair goes to compareOrdered.
 */
public class AltComparator extends ComparatorChain implements RSUserComparator9 {

	/**
	 * Same number as the opcode that handleWidgetOpcode uses to set a widget's hidden flag.
	 */
	static final int OP_SET_HIDDEN = 1003;

	public static final int LIMIT = 10000;

	public static final String MESSAGE = "Please try again later. If the problem ";

	static PlatformInfo platformInfo;

	final boolean ascending;

	public AltComparator(boolean ascending) {
		this.ascending = ascending;
	}

	/**
	 * Starts a drag only when no widget is being dragged, dragging is not blocked, widget is
	 * non-null and PackedValues.findContainer finds a container for it; otherwise it returns with
	 * client state untouched. A check of 1522192568 returns at once without starting a drag.
	 */
	static final void beginWidgetDrag(Widget widget, int x1, int y1, int check) {
		try {
			if (client.draggedWidget == null) {
				if (check == 1522192568) {
					return;
				}

				if (!client.dragBlocked && widget != null) {
					if (check == 1522192568) {
						throw new IllegalStateException();
					}

					if (PackedValues.findContainer(widget, 1159720695) != null) {
						client.draggedWidget = widget;
						client.draggedContainer = PackedValues.findContainer(widget, -603828458);
						client.dragStartX = x1 * -755420411;
						client.dragStartY = y1 * -1146961281;
						// Clears the drag counter and the moved flag so the new drag begins with
						// no recorded movement.
						TextWidgetHandler.dragCounter = 0;
						client.dragMoved = false;
						client.draggingWidgetChanged(-1);
						// Takes the last menu entry's index, count − 1. With an empty menu that is
						// −1 and nothing is copied.
						int index = client.menuOptionsCount * 2120822081 - 1;
						if (-1 != index) {
							ActionHandler.copyMenuEntry(index, (byte) 32);
						}

						return;
					}

					if (check == 1522192568) {
						throw new IllegalStateException();
					}
				}
			}
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "do.kv(" + ')');
		}
	}

	/**
	 * Tells the player that name must leave the friend list before it can be ignored; colour is the
	 * text colour the callers pass (white).
	 */
	static final void sendWhisper(String name, int colour) {
		EntryComparator.sendCommand(Constants.friendConflictPrefix + name + Constants.friendConflictSuffix, -546644607);
	}

	/**
	 * Ignores dummy and sends message between MessageChannels' prefix and suffix.
	 */
	static final void sendFormattedMessage(String message, int dummy) {
		try {
			SincDecimator.sendChatMessage(MessageChannels.messagePrefix + message + MessageChannels.messageSuffix, -383062820);
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "do.o(" + ')');
		}
	}

	// Opcodes from 2000 up act on a widget taken from the stack, lower ones on the script's own widget.
	static int handleWidgetOpcode(int opcode, ScriptDefinition script, boolean primary, int check) {
		try {
			int widgetId;
			Widget widget;
			if (opcode >= 2000) {
				if (check != -412097374) {
					throw new IllegalStateException();
				}

				// Opcode 2003, for example, becomes 1003 and acts on the widget whose id was
				// popped. A plain 1003 acts on targetWidget or SceneType.current with widgetId −1,
				// so the group step in the 1000 and 1001 branches is skipped.
				opcode -= 1000;
				widgetId = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				widget = Buffer2.findWidget(widgetId, (byte) 67);
			} else {
				if (primary) {
					if (check != -412097374) {
						throw new IllegalStateException();
					}

					widget = ScriptState.targetWidget;
				} else {
					widget = SceneType.current;
				}

				widgetId = -1;
			}

			boolean flag = false;
			if (1000 == opcode) {
				if (check != -412097374) {
					throw new IllegalStateException();
				}

				// Moves the pointer by four single pops, since 33792812 = 4 × 8448203. It then
				// reads x, y and the two position modes from four consecutive slots.
				CharTools.stackPointer -= -33792812;
				widget.baseX = ScriptState.intStack[CharTools.stackPointer * -992361699] * -1174092171;
				widget.baseY = ScriptState.intStack[CharTools.stackPointer * -992361699 + 1] * 1442235905;
				widget.xMode = ScriptState.intStack[CharTools.stackPointer * -992361699 + 2] * -1340198965;
				widget.yMode = ScriptState.intStack[CharTools.stackPointer * -992361699 + 3] * -1803793839;
				LoginScreenFire.markVisibleWidget(widget, -663765671);
				SincDecimator.widgetTracker.track(widget, -1645975661);
				// Runs only for a widget popped from the stack that has type 0. The top 16 bits of
				// the id select the group in ModelTable.widgetGroups; for example, id 0x00A30005
				// gives group 0xA3.
				if (-1 != widgetId) {
					if (check != -412097374) {
						throw new IllegalStateException();
					}

					if (widget.type * 1180161427 == 0) {
						if (check != -412097374) {
							throw new IllegalStateException();
						}

						WorldMapData.addLocation(ModelTable.widgetGroups[widgetId >> 16], widget, false, (byte) -1);
					}
				}

				return 1;
			}

			if (opcode == 1001) {
				if (check != -412097374) {
					throw new IllegalStateException();
				}

				// Same four-slot read as opcode 1000, here for width, height and their two modes.
				CharTools.stackPointer -= -33792812;
				widget.baseWidth = ScriptState.intStack[CharTools.stackPointer * -992361699] * 453570831;
				widget.baseHeight = ScriptState.intStack[CharTools.stackPointer * -992361699 + 1] * -1076586545;
				widget.widthMode = ScriptState.intStack[CharTools.stackPointer * -992361699 + 2] * -55100753;
				widget.heightMode = ScriptState.intStack[CharTools.stackPointer * -992361699 + 3] * 1499141929;
				LoginScreenFire.markVisibleWidget(widget, -1181873186);
				SincDecimator.widgetTracker.track(widget, -2093954013);
				if (-1 != widgetId) {
					if (check != -412097374) {
						throw new IllegalStateException();
					}

					if (widget.type * 1180161427 == 0) {
						WorldMapData.addLocation(ModelTable.widgetGroups[widgetId >> 16], widget, false, (byte) -1);
					}
				}

				return 1;
			}

			if (1003 == opcode) {
				if (check != -412097374) {
					throw new IllegalStateException();
				}

				// Hidden becomes true only when the popped value is exactly 1; any other value,
				// such as 2, means false.
				if (ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1) {
					if (check != -412097374) {
						throw new IllegalStateException();
					}

					flag = true;
				}

				// onHiddenChanged and the visibility mark run only on a real change, so setting
				// the same state twice does nothing further.
				if (flag != widget.isHidden) {
					if (check != -412097374) {
						throw new IllegalStateException();
					}

					widget.isHidden = flag;
					widget.onHiddenChanged(-1);
					LoginScreenFire.markVisibleWidget(widget, -1487721399);
				}

				return 1;
			}

			if (opcode == 1005) {
				if (check != -412097374) {
					throw new IllegalStateException();
				}

				if (ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1) {
					if (check != -412097374) {
						throw new IllegalStateException();
					}

					flag = true;
				}

				widget.settingFlag = flag;
				return 1;
			}

			if (opcode == 1006) {
				// As with 1005, only a popped 1 gives true.
				widget.extraFlag = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1 ? true : flag;
				return 1;
			}

			// Any opcode not matched above, including 1002 and 1004, returns 2.
			return 2;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "do.z(" + ')');
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			return this.compareByKey((World) first, (World) second, (byte) -40);
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "do.compare(" + ')');
		}
	}

	int compareByKey(World a, World b, byte check) {
		try {
			if (a.worldCode * 931114561 != client.currentWorldCode * 986258055) {
				return compareOrdered(a, b);
			} else if (check == 16) {
				throw new IllegalStateException();
			} else if (client.currentWorldCode * 986258055 != b.worldCode * 931114561) {
				return compareOrdered(a, b);
			} else if (check == 16) {
				throw new IllegalStateException();
			} else {
				// Descending swaps the operands of compareWith instead of negating its result.
				return this.ascending ? a.getSortKey(-2138495450).compareWith(b.getSortKey(-1550157017), (byte) -128) : b.getSortKey(1209011291).compareWith(a.getSortKey(-1364119516), (byte) -128);
			}
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "do.f(" + ')');
		}
	}

	/**
	 * compareObjects, compareEntries and compareItems pass 59, −16 and 4, none of them 16, so they
	 * behave like compare.
	 */
	public int compareObjects(Object first, Object second) {
		return this.compareByKey((World) first, (World) second, (byte) 59);
	}

	public int compareEntries(Object first, Object second) {
		return this.compareByKey((World) first, (World) second, (byte) -16);
	}

	/**
	 * Same decision as compareByKey, without the check argument.
	 */
	int compareKeys(World a, World b) {
		return a.worldCode * 931114561 == client.currentWorldCode * 986258055 && client.currentWorldCode * 986258055 == b.worldCode * 931114561 ? (this.ascending ? a.getSortKey(-1424506667).compareWith(b.getSortKey(-768534115), (byte) -128) : b.getSortKey(-785632185).compareWith(a.getSortKey(414060648), (byte) -128)) : compareOrdered(a, b);
	}

	public int compareItems(Object first, Object second) {
		return this.compareByKey((World) first, (World) second, (byte) 4);
	}

}
