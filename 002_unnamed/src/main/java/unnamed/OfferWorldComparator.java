/*
 * Orders GrandExchangeEvent entries by their itemId, optionally moving the entry that matches
 * client.prioritisedId to the front, and holds static interpreters for numbered widget script
 * instructions. Each interpreter picks a target widget, pops its arguments from
 * ScriptState.intStack and ScriptState.stringStack by moving the shared pointers
 * CharTools.stackPointer and Counters.stringSize, updates the widget, and usually calls
 * LoginScreenFire.markVisibleWidget. Handlers return 1 for an opcode they handled and 2 for one
 * outside their set. The pointers are global, so how many values each branch pops decides where
 * the next instruction reads. Every RuntimeException is rethrown through Errors.wrap with a short
 * tag.
 */
package unnamed;

import java.util.Comparator;

import net.runelite.rs.api.RSGrandExchangeOfferOwnWorldComparator;
import net.runelite.rs.api.RSGrandExchangeOfferWorldComparator;

/**
 * Raw Comparator over GrandExchangeEvent objects; the casts in compare make any other element type
 * fail with a ClassCastException, which Errors.wrap then rewraps.
 */
public class OfferWorldComparator implements Comparator, RSGrandExchangeOfferOwnWorldComparator, RSGrandExchangeOfferWorldComparator
{
	static final int SORT_FLAG_A = 2;
	public static final int SORT_FLAG_B = 3;
	public static final int SORT_FLAG_C = 6;

	// When set, entries whose id equals client.prioritisedId sort first.
	boolean prioritiseOwnWorld;

	/**
	 * Leaves prioritiseOwnWorld false, so a new instance orders by itemId alone until the flag is
	 * set.
	 */
	OfferWorldComparator()
	{
	}

	// The guard arguments are integrity values; a wrong one makes the method throw.
	static int runWidgetOpcode(int opcode, ScriptDefinition script, boolean isTarget, int guard) {
		// Handles opcodes 1100 to 1149, except 1128, that set widget properties, plus their
		// 2000-range forms. The widget comes from an id popped off the int stack for the
		// 2000-range forms. Otherwise it is ScriptState.targetWidget when isTarget is set and
		// SceneType.current when it is not. Returns 1 after handling and 2 for any other opcode;
		// the script argument is never read.
		try {
			Widget widget;
			int widgetId;
			// Opcodes of 2000 or more name their widget explicitly. Subtracting 1000 lets them
			// share the branches below, so 2105 runs the same code as 1105. The widget id is
			// popped first, so it must be the topmost value, above the instruction's own
			// arguments.
			if(opcode >= 2000) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					opcode -= 1000;
					widgetId = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
					widget = Buffer2.findWidget(widgetId, (byte) -105);
				}
			} else {
				if(isTarget) {
					if (guard <= 485283154) {
						throw new IllegalStateException();
					} else {
						widget = ScriptState.targetWidget;
					}
				} else {
					widget = SceneType.current;
				}

				// -1 marks the implicit case; opcode 1120 checks it to decide whether to register
				// the widget through WorldMapData.addLocation.
				widgetId = -1;
			}

			// Shared by the flag setters 1102, 1107, 1118, 1126 and 1140: it turns true only when
			// the popped value is exactly 1, so 0, 2 or -1 all give false.
			boolean enabled = false;
			if(opcode == 1100) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					// Pops two values; the lower one, pushed first, is the X scroll and the one
					// above it the Y scroll.
					CharTools.stackPointer -= -16896406;
					int scrollX = ScriptState.intStack[CharTools.stackPointer * -992361699];
					int scrollY = ScriptState.intStack[CharTools.stackPointer * -992361699 + 1];
					// When the widget type reads as 12, the scroll request goes to its text input
					// field, and the widget is marked only if setScrollPosition reports a change.
					// A widget of that type without an input field ignores the request but the
					// instruction still returns 1.
					if (12 == widget.type * 1180161427) {
						if (guard <= 485283154) {
							throw new IllegalStateException();
						} else {
							TextInputField inputField = widget.getInputField(-1886011306);
							if (inputField != null) {
								if (guard <= 485283154) {
									throw new IllegalStateException();
								} else {
									boolean changed = inputField.setScrollPosition(scrollX, scrollY, 1685807032);
									if (changed) {
										if (guard <= 485283154) {
											throw new IllegalStateException();
										} else {
											LoginScreenFire.markVisibleWidget(widget, -1224364879);
										}
									}
								}
							}
						}
					} else {
						// Otherwise scrollX is clamped into 0..scrollWidth-width. The upper bound
						// is applied first and the lower bound last, so when the content is
						// narrower than the widget the result is 0. Example: with scrollWidth 100
						// and width 40, a request of 80 becomes 60 and a request of -5 becomes 0.
						widget.scrollX = scrollX * -1672486179;
						if (widget.scrollX * 1373308277 > widget.scrollWidth * 1727370963 - widget.width * -1115677773) {
							if (guard <= 485283154) {
								throw new IllegalStateException();
							}

							widget.scrollX = widget.scrollWidth * -800687577 - widget.width * 1346957191;
						}

						if (widget.scrollX * 1373308277 < 0) {
							widget.scrollX = 0;
						}

						// scrollY gets the same clamp against scrollHeight and height;
						// scrollHeight 50 with height 80 gives an upper bound of -30, which the
						// final check lifts to 0.
						widget.scrollY = scrollY * -1578908927;
						if (widget.scrollY * 1772436737 > widget.scrollHeight * -2014827871 - widget.height * 2038548197) {
							if (guard <= 485283154) {
								throw new IllegalStateException();
							}

							widget.scrollY = widget.scrollHeight * 1847840161 - widget.height * -1240386075;
						}

						if (widget.scrollY * 1772436737 < 0) {
							if (guard <= 485283154) {
								throw new IllegalStateException();
							}

							widget.scrollY = 0;
						}

						// Marked once after both axes are set, even when clamping left both values
						// unchanged.
						LoginScreenFire.markVisibleWidget(widget, -1650155408);
					}

					return 1;
				}
			} else if (1101 == opcode) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					// 1101 stores the popped value as the border size and marks the widget.
					widget.borderSize = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] * -1373258731;
					LoginScreenFire.markVisibleWidget(widget, -1788053088);
					return 1;
				}
			} else if(opcode == 1102) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					// 1102 sets isHidden through the shared enabled flag, so only a popped 1 hides
					// the widget.
					if (ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1) {
						if (guard <= 485283154) {
							throw new IllegalStateException();
						}

						enabled = true;
					}

					widget.isHidden = enabled;
					LoginScreenFire.markVisibleWidget(widget, -1619226895);
					return 1;
				}
			} else if (opcode == 1103) {
				// 1103 and 1104 store one popped colour each, into textColor and fillColor
				// respectively, then mark the widget.
				widget.textColor = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] * 1723196311;
				LoginScreenFire.markVisibleWidget(widget, -1376267558);
				return 1;
			} else if (1104 == opcode) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					widget.fillColor = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] * 1985055789;
					LoginScreenFire.markVisibleWidget(widget, -1662980281);
					return 1;
				}
			} else if (1105 == opcode) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					// onSpriteChanged runs before the field is assigned, so during that call
					// widget.spriteId still holds the previous sprite.
					int spriteId = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] * -1382886727;
					widget.onSpriteChanged(-2041212023 * spriteId);
					widget.spriteId = spriteId;
					LoginScreenFire.markVisibleWidget(widget, -1710501540);
					return 1;
				}
			} else if(opcode == 1106) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					// 1106 sets outlineColor from one popped value and marks the widget.
					widget.outlineColor = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] * -518256789;
					LoginScreenFire.markVisibleWidget(widget, -950966509);
					return 1;
				}
			} else if(opcode == 1107) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					if (ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1) {
						if (guard <= 485283154) {
							throw new IllegalStateException();
						}

						enabled = true;
					}

					widget.filled = enabled;
					LoginScreenFire.markVisibleWidget(widget, -1022977535);
					return 1;
				}
			} else if(opcode == 1108) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					// 1108 resets colorState to a fixed value before storing the popped value in
					// tiling, so both change together.
					widget.colorState = -1472107655;
					widget.tiling = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] * 833024939;
					LoginScreenFire.markVisibleWidget(widget, -1782724514);
					return 1;
				}
			} else if(opcode == 1109) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					// Pops six values, read in push order as left, top, right and bottom margins,
					// then horizontal and vertical spacing.
					CharTools.stackPointer -= -50689218;
					widget.marginLeft = ScriptState.intStack[CharTools.stackPointer * -992361699] * 1104631173;
					widget.marginTop = ScriptState.intStack[CharTools.stackPointer * -992361699 + 1] * -1281115679;
					widget.marginRight = ScriptState.intStack[CharTools.stackPointer * -992361699 + 2] * 2066261311;
					widget.marginBottom = ScriptState.intStack[CharTools.stackPointer * -992361699 + 3] * -1844135489;
					widget.spacingX = ScriptState.intStack[CharTools.stackPointer * -992361699 + 4] * -94872087;
					widget.spacingY = ScriptState.intStack[CharTools.stackPointer * -992361699 + 5] * 1262554447;
					LoginScreenFire.markVisibleWidget(widget, -1339127326);
					return 1;
				}
			} else if(opcode == 1110) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					int modelIndex = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
					// The model is only replaced when the popped index differs from the current
					// one, and then animFrame and animCycle restart at 0. Passing the current
					// index keeps the running animation and skips the redraw mark.
					if(modelIndex != widget.modelIndex * 1497433719) {
						if (guard <= 485283154) {
							throw new IllegalStateException();
						} else {
							widget.modelIndex = modelIndex * 111063879;
							widget.animFrame = 0;
							widget.animCycle = 0;
							LoginScreenFire.markVisibleWidget(widget, -642761345);
						}
					}

					return 1;
				}
			} else if(opcode == 1111) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					// 1111 treats only a popped 1 as transparent, like the other flag setters.
					widget.transparent = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1;
					LoginScreenFire.markVisibleWidget(widget, -2081959046);
					return 1;
				}
			} else if (1112 == opcode) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					// Pops one string. If it equals the current text nothing is written or marked.
					// A null entry on the string stack makes text.equals throw a
					// NullPointerException, which the catch rewraps.
					String text = ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649];
					if(!text.equals(widget.text)) {
						if (guard <= 485283154) {
							throw new IllegalStateException();
						} else {
							widget.text = text;
							LoginScreenFire.markVisibleWidget(widget, -1027945085);
						}
					}

					return 1;
				}
			} else if(opcode == 1113) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					// Changing the font of a widget whose type reads as 12 also calls
					// clearDragging on its input field, when it has one.
					widget.fontId = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] * -214834565;
					if (12 == widget.type * 1180161427) {
						if (guard <= 485283154) {
							throw new IllegalStateException();
						} else {
							TextInputField inputField = widget.getInputField(-1923605621);
							if (inputField != null) {
								if (guard <= 485283154) {
									throw new IllegalStateException();
								} else {
									inputField.clearDragging((byte) 66);
								}
							}
						}
					}

					LoginScreenFire.markVisibleWidget(widget, -1389314900);
					return 1;
				}
			} else if(opcode == 1114) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					// Pops three values. For a type-12 widget the first two go to acceptKey and
					// the third to setIndent; for other widgets they become rotationX, rotationY
					// and rotationZ. The widget is marked either way, even when a type-12 widget
					// has no input field.
					CharTools.stackPointer -= -25344609;
					if (widget.type * 1180161427 == 12) {
						if (guard <= 485283154) {
							throw new IllegalStateException();
						} else {
							TextInputField inputField = widget.getInputField(-1915233714);
							if (inputField != null) {
								if (guard <= 485283154) {
									throw new IllegalStateException();
								} else {
									inputField.acceptKey(ScriptState.intStack[CharTools.stackPointer * -992361699], ScriptState.intStack[CharTools.stackPointer * -992361699 + 1], (byte) 25);
									inputField.setIndent(ScriptState.intStack[CharTools.stackPointer * -992361699 + 2], 575795924);
								}
							}
						}
					} else {
						widget.rotationX = ScriptState.intStack[CharTools.stackPointer * -992361699] * -894091021;
						widget.rotationY = ScriptState.intStack[CharTools.stackPointer * -992361699 + 1] * 1287406893;
						widget.rotationZ = ScriptState.intStack[CharTools.stackPointer * -992361699 + 2] * 824567017;
					}

					LoginScreenFire.markVisibleWidget(widget, -1570490609);
					return 1;
				}
			} else if(opcode == 1115) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					// 1115 to 1117 set flipped, scaleX and scaleY from one popped value each, then
					// mark the widget.
					widget.flipped = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1;
					LoginScreenFire.markVisibleWidget(widget, -1314249522);
					return 1;
				}
			} else if (1116 == opcode) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					widget.scaleX = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] * 753059021;
					LoginScreenFire.markVisibleWidget(widget, -1426900375);
					return 1;
				}
			} else if (1117 == opcode) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					widget.scaleY = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] * -151995323;
					LoginScreenFire.markVisibleWidget(widget, -1252666277);
					return 1;
				}
			} else if (1118 == opcode) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					if (ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1) {
						if (guard <= 485283154) {
							throw new IllegalStateException();
						}

						enabled = true;
					}

					widget.clipped = enabled;
					LoginScreenFire.markVisibleWidget(widget, -1587164786);
					return 1;
				}
			} else if (1119 == opcode) {
				// 1119 sets selected only when the popped value is exactly 1.
				widget.selected = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1;
				LoginScreenFire.markVisibleWidget(widget, -1311467797);
				return 1;
			} else if (1120 == opcode) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					// Pops scroll width then height in push order and stores both without touching
					// scrollX or scrollY; only 1100 clamps against these bounds.
					CharTools.stackPointer -= -16896406;
					widget.scrollWidth = ScriptState.intStack[CharTools.stackPointer * -992361699] * -1665715877;
					widget.scrollHeight = ScriptState.intStack[CharTools.stackPointer * -992361699 + 1] * 1565145441;
					LoginScreenFire.markVisibleWidget(widget, -1592980354);
					// Only the explicit 2000-range form has a real widgetId. When the widget type
					// reads as 0, the group is chosen by the id's upper 16 bits: id 0x00A50003
					// selects widgetGroups[0xA5], index 165.
					if (widgetId != -1 && widget.type * 1180161427 == 0) {
						if (guard <= 485283154) {
							throw new IllegalStateException();
						}

						WorldMapData.addLocation(ModelTable.widgetGroups[widgetId >> 16], widget, false, (byte) -1);
					}

					return 1;
				}
			} else if (1121 == opcode) {
				// 1121 pops nothing: it passes the widget's id and childIndex to
				// MessageBuffer.openAt and then records the widget in client.selectedWidget.
				MessageBuffer.openAt(widget.id * -62043185, widget.childIndex * 1171460333, (byte) -73);
				client.selectedWidget = widget;
				LoginScreenFire.markVisibleWidget(widget, -2035138608);
				return 1;
			} else if(opcode == 1122) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					// 1122 to 1124 store alphaLevel, rotation and zoom from one popped value each,
					// marking the widget after each.
					widget.alphaLevel = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] * 1786636671;
					LoginScreenFire.markVisibleWidget(widget, -1078394444);
					return 1;
				}
			} else if(opcode == 1123) {
				widget.rotation = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] * 869873331;
				LoginScreenFire.markVisibleWidget(widget, -2085802414);
				return 1;
			} else if (opcode == 1124) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					widget.zoom = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] * 2044172779;
					LoginScreenFire.markVisibleWidget(widget, -1218625068);
					return 1;
				}
			} else if (1125 == opcode) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					// The popped id is looked up among WorldMapCoord.getTypes() via
					// MathUtil2.findById. When nothing matches, itemHolder keeps its old value and
					// the widget is not marked, yet the instruction still counts as handled.
					int holderId = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
					ItemDefinitionHolder holder = (ItemDefinitionHolder) MathUtil2.findById(WorldMapCoord.getTypes(-1511545880), holderId, 1258506901);
					if(holder != null) {
						if (guard <= 485283154) {
							throw new IllegalStateException();
						}

						widget.itemHolder = holder;
						LoginScreenFire.markVisibleWidget(widget, -674190435);
					}

					return 1;
				}
			} else if(opcode == 1126) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					// 1126 and 1127 set shadowed and bordered without calling markVisibleWidget,
					// unlike most setters here.
					if (ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1) {
						if (guard <= 485283154) {
							throw new IllegalStateException();
						}

						enabled = true;
					}

					widget.shadowed = enabled;
					return 1;
				}
			} else if (opcode == 1127) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					widget.bordered = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1;
					return 1;
				}
			} else if (opcode == 1129) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					// 1129 assigns the popped string without the equality check that 1112 makes,
					// so the widget is marked even when the text is unchanged.
					widget.text = ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649];
					LoginScreenFire.markVisibleWidget(widget, -2117309247);
					return 1;
				}
			} else if (1130 == opcode) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					// 1130 hands the popped string to setTextStyle together with MapArea.mapStore
					// and the handle from SoundPlayer.getHandle; it marks nothing.
					widget.setTextStyle(ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649], MapArea.mapStore, SoundPlayer.getHandle(2130757009));
					return 1;
				}
			} else if (1131 == opcode) {
				// 1131 pops two values and passes them to setOffset in push order; it marks
				// nothing.
				CharTools.stackPointer -= -16896406;
				widget.setOffset(ScriptState.intStack[CharTools.stackPointer * -992361699], ScriptState.intStack[CharTools.stackPointer * -992361699 + 1], 40495858);
				return 1;
			} else if (1132 == opcode) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					// Java evaluates arguments left to right, so the string stack is popped before
					// the int stack; the two stacks are separate, so this order does not change
					// which values are read.
					widget.setStringParam(ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649], ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699], 2133056673);
					return 1;
				}
			} else if(opcode == 1133) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					// The value is popped before getColorEntry is called, so it is consumed even
					// when the widget has no colour entry and later reads stay aligned. 1134 and
					// 1136 follow the same pattern for blue and green.
					CharTools.stackPointer -= -8448203;
					CharTools colorEntry = widget.getColorEntry((byte) -24);
					if(colorEntry != null) {
						colorEntry.red = ScriptState.intStack[CharTools.stackPointer * -992361699] * 1058580729;
						LoginScreenFire.markVisibleWidget(widget, -1486127975);
					}

					return 1;
				}
			} else if(opcode == 1134) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					CharTools.stackPointer -= -8448203;
					CharTools colorEntry = widget.getColorEntry((byte) -107);
					if(colorEntry != null) {
						if (guard <= 485283154) {
							throw new IllegalStateException();
						} else {
							colorEntry.blue = ScriptState.intStack[CharTools.stackPointer * -992361699] * -318979703;
							LoginScreenFire.markVisibleWidget(widget, -1674369896);
						}
					}

					return 1;
				}
			} else if(opcode == 1135) {
				// The string is popped unconditionally, but hoverText is only set when the widget
				// has an input field; the widget is not marked in either case.
				Counters.stringSize -= 303356409;
				if(widget.getInputField(-2034193348) != null) {
					if (guard <= 485283154) {
						throw new IllegalStateException();
					}

					widget.hoverText = ScriptState.stringStack[Counters.stringSize * 70424649];
				}

				return 1;
			} else if(opcode == 1136) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					CharTools.stackPointer -= -8448203;
					CharTools colorEntry = widget.getColorEntry((byte) -10);
					if (null != colorEntry) {
						if (guard <= 485283154) {
							throw new IllegalStateException();
						} else {
							colorEntry.green = 781009869 * ScriptState.intStack[CharTools.stackPointer * -992361699];
							LoginScreenFire.markVisibleWidget(widget, -541441314);
						}
					}

					return 1;
				}
			} else if(opcode == 1137) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					CharTools.stackPointer -= -8448203;
					TextInputField inputField = widget.getInputField(-1904234883);
					if(inputField != null) {
						if (guard <= 485283154) {
							throw new IllegalStateException();
						} else {
							// 1137, 1138 and 1139 each pop one value for the input field and mark
							// the widget only when the setter returns true, so an unchanged mode
							// or limit causes no redraw.
							boolean changed = inputField.setInputMode(ScriptState.intStack[CharTools.stackPointer * -992361699], (byte) 59);
							if(changed) {
								if (guard <= 485283154) {
									throw new IllegalStateException();
								} else {
									LoginScreenFire.markVisibleWidget(widget, -1326674010);
								}
							}
						}
					}

					return 1;
				}
			} else if(opcode == 1138) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					CharTools.stackPointer -= -8448203;
					TextInputField inputField = widget.getInputField(-1923766325);
					// The && short-circuits, so setLineLimitChecked is not called at all when the
					// widget has no input field.
					if (inputField != null && inputField.setLineLimitChecked(ScriptState.intStack[CharTools.stackPointer * -992361699], -229191440)) {
						LoginScreenFire.markVisibleWidget(widget, -570477796);
					}

					return 1;
				}
			} else if(opcode == 1139) {
				CharTools.stackPointer -= -8448203;
				TextInputField inputField = widget.getInputField(-2034855054);
				if (inputField != null) {
					if (guard <= 485283154) {
						throw new IllegalStateException();
					} else {
						boolean changed = inputField.setMaxLineCount(ScriptState.intStack[CharTools.stackPointer * -992361699], (byte) -125);
						if(changed) {
							if (guard <= 485283154) {
								throw new IllegalStateException();
							} else {
								LoginScreenFire.markVisibleWidget(widget, -794643537);
							}
						}

						return 1;
					}
				} else {
					return 1;
				}
			} else if(opcode == 1140) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					if (ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1) {
						if (guard <= 485283154) {
							throw new IllegalStateException();
						}

						enabled = true;
					}

					// Focus is cleared on every call. It is then given to this widget only when
					// the flag is 1 and setFocusedChecked reports a change, so passing 0 leaves no widget
					// focused.
					client.focusManager.clear(-1261439160);
					TextInputField inputField = widget.getInputField(-1905936071);
					if(inputField != null && inputField.setFocusedChecked(enabled, (byte) -50)) {
						if (enabled) {
							if (guard <= 485283154) {
								throw new IllegalStateException();
							}

							client.focusManager.set(widget, (byte) 60);
						}

						LoginScreenFire.markVisibleWidget(widget, -2131240622);
					}

					return 1;
				}
			} else if(opcode == 1141) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					// 1141 reads only 1 as editable. Disabling clears focus only if this widget
					// currently holds it, and marks the widget in that case. setEnabledChecked is
					// then called with the flag whatever the focus state, and its result is
					// ignored.
					boolean editable = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1;
					if (!editable) {
						if (guard <= 485283154) {
							throw new IllegalStateException();
						} else {
							if (client.focusManager.get((short) -11104) == widget) {
								if (guard <= 485283154) {
									throw new IllegalStateException();
								} else {
									client.focusManager.clear(-1261439160);
									LoginScreenFire.markVisibleWidget(widget, -505182416);
								}
							}
						}
					}

					TextInputField inputField = widget.getInputField(-1988182552);
					if (inputField != null) {
						inputField.setEnabledChecked(editable, 49231833);
					}

					return 1;
				}
			} else if(opcode == 1142) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					CharTools.stackPointer -= -16896406;
					TextInputField inputField = widget.getInputField(-2081402466);
					if(inputField != null) {
						if (guard <= 485283154) {
							throw new IllegalStateException();
						} else {
							// Pops two values: the lower becomes the first argument and the upper
							// the second.
							boolean changed = inputField.setAnchorAndCaret(ScriptState.intStack[CharTools.stackPointer * -992361699], ScriptState.intStack[CharTools.stackPointer * -992361699 + 1], -602932115);
							if(changed) {
								if (guard <= 485283154) {
									throw new IllegalStateException();
								} else {
									LoginScreenFire.markVisibleWidget(widget, -1753182716);
								}
							}
						}
					}

					return 1;
				}
			} else if (1143 == opcode) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					CharTools.stackPointer -= -8448203;
					TextInputField inputField = widget.getInputField(-1964536172);
					if(inputField != null) {
						if (guard <= 485283154) {
							throw new IllegalStateException();
						} else {
							// 1143 pops one value and passes it as both arguments of
							// setAnchorAndCaret.
							boolean changed = inputField.setAnchorAndCaret(ScriptState.intStack[CharTools.stackPointer * -992361699], ScriptState.intStack[CharTools.stackPointer * -992361699], -565673490);
							if(changed) {
								if (guard <= 485283154) {
									throw new IllegalStateException();
								} else {
									LoginScreenFire.markVisibleWidget(widget, -1137215291);
								}
							}
						}
					}

					return 1;
				}
			} else if(opcode == 1144) {
				CharTools.stackPointer -= -8448203;
				TextInputField inputField = widget.getInputField(-2030246212);
				if(inputField != null) {
					if (guard <= 485283154) {
						throw new IllegalStateException();
					} else {
						// 1144 applies a popped alignment to the input field and marks the widget;
						// when there is no input field the value is still consumed.
						inputField.applyTextAlignment(ScriptState.intStack[CharTools.stackPointer * -992361699], 646756591);
						LoginScreenFire.markVisibleWidget(widget, -597298465);
					}
				}

				return 1;
			} else if (1145 == opcode) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					CharTools.stackPointer -= -8448203;
					TextInputField inputField = widget.getInputField(-2001912853);
					if(inputField != null) {
						if (guard <= 485283154) {
							throw new IllegalStateException();
						} else {
							// 1145 and 1146 set the selection and caret colour on the input field
							// without marking the widget.
							inputField.setSelectionColor(ScriptState.intStack[CharTools.stackPointer * -992361699], -1337038489);
						}
					}

					return 1;
				}
			} else if (1146 == opcode) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					CharTools.stackPointer -= -8448203;
					TextInputField inputField = widget.getInputField(-2042963068);
					if(inputField != null) {
						inputField.setCaretColor(ScriptState.intStack[CharTools.stackPointer * -992361699], (byte) -49);
					}

					return 1;
				}
			} else if(opcode == 1147) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					CharTools.stackPointer -= -8448203;
					TextInputField inputField = widget.getInputField(-1950316999);
					if(inputField != null) {
						if (guard <= 485283154) {
							throw new IllegalStateException();
						} else {
							// 1147 passes the popped value to setLimit and marks the widget
							// whenever an input field exists, regardless of whether the limit
							// changed.
							inputField.setLimit(ScriptState.intStack[CharTools.stackPointer * -992361699], 1378818373);
							LoginScreenFire.markVisibleWidget(widget, -1855139907);
						}
					}

					return 1;
				}
			} else if(opcode == 1148) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					CharTools.stackPointer -= -16896406;
					TextWidgetHandler textHandler = widget.getTextHandler(1595176531);
					if(textHandler != null) {
						if (guard <= 485283154) {
							throw new IllegalStateException();
						} else {
							// 1148 and 1149 work on getTextHandler rather than the input field;
							// both pop two values even when no handler exists.
							textHandler.setOffsetXY(ScriptState.intStack[CharTools.stackPointer * -992361699], ScriptState.intStack[CharTools.stackPointer * -992361699 + 1], 1922919708);
						}
					}

					return 1;
				}
			} else if(opcode == 1149) {
				if (guard <= 485283154) {
					throw new IllegalStateException();
				} else {
					CharTools.stackPointer -= -16896406;
					TextWidgetHandler textHandler = widget.getTextHandler(-886728443);
					if (textHandler != null) {
						if (guard <= 485283154) {
							throw new IllegalStateException();
						} else {
							// The first value is cast to char, which keeps its low 16 bits: 65
							// gives 'A', and 0x10041 also gives 'A'.
							textHandler.setGlyph((char) ScriptState.intStack[CharTools.stackPointer * -992361699], ScriptState.intStack[CharTools.stackPointer * -992361699 + 1], 2116821772);
							return 1;
						}
					} else {
						return 1;
					}
				}
			} else {
				// Unknown opcodes return 2 without touching the stacks, except that a 2000-range
				// form has already popped its widget id by this point.
				return 2;
			}
		} catch (RuntimeException e) {
			// Any RuntimeException from the branches, including a NullPointerException when
			// findWidget yields null, is rethrown via Errors.wrap with a fixed tag.
			throw Errors.wrap(e, "bi.j(" + ')');
		}
	}

	static void computeCubicCoefficients(float start, float control1, float control2, float end, CurveTrack track, short unused) {
		float firstDelta = control1 - start;
		float secondDelta = control2 - control1;
		float deltaChange = secondDelta - firstDelta;
		float cubicTerm = end - control2 - secondDelta - deltaChange;

        try {
        	track.ratio = cubicTerm;
            // Going by the code, endValue holds three times the second difference, the t^2
            // coefficient, and step three times the first difference, the t coefficient.
            track.endValue = deltaChange + (deltaChange + deltaChange);
            track.step = firstDelta + (firstDelta + firstDelta);
            track.bias = start;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bi.j(" + ')');
        }
	}

	/**
	 * While client.mapPending is set and HeaderBuilder.sharedClient exists, reads the first
	 * entries of its pathX and pathY. Only when both lie in 0..103 does it copy baseX and baseY
	 * into MapArea.mapCount and JValueComparator.sortOrder, update ListNode.lastIndex and clear
	 * mapPending. Otherwise the flag stays set, so a later call checks again. The mode argument
	 * must be 5.
	 */
	static void tryWalkToMinimap(byte mode) {
		try {
			if (client.mapPending) {
				if (mode != 5) {
					throw new IllegalStateException();
				}

				if (HeaderBuilder.sharedClient != null) {
					if (mode != 5) {
						throw new IllegalStateException();
					}

					int pathX = HeaderBuilder.sharedClient.pathX[0];
					int pathY = HeaderBuilder.sharedClient.pathY[0];
					if (pathX >= 0) {
						if (mode != 5) {
							throw new IllegalStateException();
						}

						if (pathY >= 0 && pathX < 104) {
							if (mode != 5) {
								throw new IllegalStateException();
							}

							if (pathY < 104) {
								MapArea.mapCount = HeaderBuilder.sharedClient.baseX * 609175383;
								// index is the value HeightMap.sampleHeight gives at the shared
								// client's baseX and baseY on MenuActionType.currentPlane, minus
								// client.baseOffset.
								int index = HeightMap.sampleHeight(HeaderBuilder.sharedClient.baseX * 447826103, HeaderBuilder.sharedClient.baseY * 577677539, MenuActionType.currentPlane * 1817318801, 984160518) - client.baseOffset * -286791049;
								// ListNode.lastIndex only ever decreases here: with lastIndex 50,
								// an index of 30 replaces it while 70 leaves it at 50.
								if (index < ListNode.lastIndex * 149855437) {
									ListNode.lastIndex = index * -978145275;
								}

								JValueComparator.sortOrder = HeaderBuilder.sharedClient.baseY * -729579305;
								client.mapPending = false;
								return;
							}

							if (mode != 5) {
								throw new IllegalStateException();
							}
						}
					}

					return;
				}
			}

			return;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "bi.mi(" + ')');
		}
	}

	/**
	 * Handles opcodes 1300 to 1309 and 1350 to 1355 with the same widget selection as
	 * runWidgetOpcode, returning 1 when handled and 2 otherwise. implicitWidget is 0 for the
	 * 2000-range forms, whose widget id was popped, and 1 when the widget came from targetWidget
	 * or SceneType.current; 1350 uses it to choose its argument layout.
	 */
	static int runWidgetScriptExtended(int opcode, ScriptDefinition script, boolean isTarget, int guard) {
		int index = 0;
        try {
            Widget widget;
            int implicitWidget;
            if (opcode >= 2000) {
                if (guard <= -592457802) {
                    throw new IllegalStateException();
                } else {
                    opcode -= 1000;
                    widget = Buffer2.findWidget(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699], (byte) 14);
                    implicitWidget = 0;
                }
            } else {
                if(isTarget) {
                    if (guard <= -592457802) {
                        throw new IllegalStateException();
                    } else {
                        widget = ScriptState.targetWidget;
                    }
                } else {
                    widget = SceneType.current;
                }

                implicitWidget = 1;
            }

            if (1300 == opcode) {
                if (guard <= -592457802) {
                    throw new IllegalStateException();
                } else {
                    // Script slots count from 1: popped values 1 to 10 select slots 0 to 9. For
                    // any other value the string argument is still popped and discarded, so 0 or
                    // 11 drops the text without error.
                    int slot = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] - 1;
                    if (slot >= 0) {
                        if (guard <= -592457802) {
                            throw new IllegalStateException();
                        } else {
                            if (slot <= 9) {
                                widget.setIndexedText(slot, ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649], 954231847);
                            } else {
                                if (guard <= -592457802) {
                                    throw new IllegalStateException();
                                }

                                Counters.stringSize -= 303356409;
                            }

                            return 1;
                        }
                    } else {
                        Counters.stringSize -= 303356409;
                        return 1;
                    }
                }
            } else if (opcode == 1301) {
                if (guard <= -592457802) {
                    throw new IllegalStateException();
                } else {
                    CharTools.stackPointer -= -16896406;
                    // 1301 pops two values, passes them to ScreenMode.getWidget in push order and
                    // stores the result in encodedValue.
                    widget.encodedValue = ScreenMode.getWidget(ScriptState.intStack[CharTools.stackPointer * -992361699], ScriptState.intStack[CharTools.stackPointer * -992361699 + 1], -17506902);
                    return 1;
                }
            } else if(opcode == 1302) {
                if (guard <= -592457802) {
                    throw new IllegalStateException();
                } else {
                    // 1302 to 1306 each pop one value or string into wrapText, lineSpacing,
                    // letterSpacing, tooltip or altText; none of them marks the widget.
                    widget.wrapText = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1;
                    return 1;
                }
            } else if (1303 == opcode) {
                if (guard <= -592457802) {
                    throw new IllegalStateException();
                } else {
                    widget.lineSpacing = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] * -117997627;
                    return 1;
                }
            } else if (opcode == 1304) {
                if (guard <= -592457802) {
                    throw new IllegalStateException();
                } else {
                    widget.letterSpacing = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] * -304842831;
                    return 1;
                }
            } else if(opcode == 1305) {
                if (guard <= -592457802) {
                    throw new IllegalStateException();
                } else {
                    widget.tooltip = ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649];
                    return 1;
                }
            } else if (1306 == opcode) {
                if (guard <= -592457802) {
                    throw new IllegalStateException();
                } else {
                    widget.altText = ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649];
                    return 1;
                }
            } else {
                // Stays null for a 1350 list whose first value is negative.
                byte[] firstValues = null;
                if(1307 == opcode) {
                    if (guard <= -592457802) {
                        throw new IllegalStateException();
                    } else {
                        // 1307 clears imageData and pops nothing.
                        widget.imageData = null;
                        return 1;
                    }
                } else if(opcode == 1308) {
                    if (guard <= -592457802) {
                        throw new IllegalStateException();
                    } else {
                        widget.dropShadow = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] == 1;
                        return 1;
                    }
                } else if(opcode == 1309) {
                    // 1309 pops one value and discards it, leaving the widget untouched.
                    CharTools.stackPointer -= -8448203;
                    return 1;
                } else if(1350 == opcode) {
                    byte[] secondValues;
                    decodePairs: {
                        // For an implicit widget, 1350 pops a block of ten values holding up to
                        // five (first, second) pairs; all ten are consumed regardless. The scan
                        // stops at the first pair whose first value is negative, and the arrays
                        // are then filled from the last kept pair backwards. Example: 3, 7, 5, 9,
                        // -1, ... gives firstValues {3, 5} and secondValues {7, 9}. Each value is
                        // cast to byte, so 300 becomes 44.
                        if(implicitWidget != 0) {
                            if (guard <= -592457802) {
                                throw new IllegalStateException();
                            } else {
                                CharTools.stackPointer -= -84482030;

                                // Up to five pairs are read; a negative first value ends the list.
                                while (index < 10) {
                                    if (guard <= -592457802) {
                                        throw new IllegalStateException();
                                    }

                                    if (ScriptState.intStack[CharTools.stackPointer * -992361699 + index] >= 0) {
                                        index += 2;
                                        continue;
                                    }

                                    if (guard <= -592457802) {
                                        throw new IllegalStateException();
                                    }
                                    break;
                                }

                                // index equals twice the number of kept pairs; when it is 0 both
                                // arrays stay null and setSoundData receives nulls.
                                if (index > 0) {
                                    if (guard <= -592457802) {
                                        throw new IllegalStateException();
                                    }

                                    firstValues = new byte[index / 2];
                                    secondValues = new byte[index / 2];

                                    while (true) {
                                        index -= 2;
                                        if (index < 0) {
                                            break decodePairs;
                                        }

                                        if (guard <= -592457802) {
                                            break;
                                        }

                                        firstValues[index / 2] = (byte) ScriptState.intStack[CharTools.stackPointer * -992361699 + index];
                                        secondValues[index / 2] = (byte) ScriptState.intStack[CharTools.stackPointer * -992361699 + index + 1];
                                    }

                                    throw new IllegalStateException();
                                }

                                secondValues = null;
                            }
                        } else {
                            // The 2000-range form instead pops exactly one pair, which sat below
                            // the widget id popped first.
                            CharTools.stackPointer -= -16896406;
                            firstValues = new byte[]{(byte) ScriptState.intStack[CharTools.stackPointer * -992361699]};
                            secondValues = new byte[]{(byte) ScriptState.intStack[CharTools.stackPointer * -992361699 + 1]};
                        }
                    }

                    // The slot is popped last, so scripts push it before the pairs. Values 1 to 10
                    // map to slots 0 to 9; anything else throws a RuntimeException, which the
                    // catch rewraps, after the pairs have already been consumed.
                    int slot = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] - 1;
                    if (slot < 0) {
                        throw new RuntimeException();
                    } else if (guard <= -592457802) {
                        throw new IllegalStateException();
                    } else if (slot > 9) {
                        throw new RuntimeException();
                    } else {
                        ObjectSound.setSoundData(widget, slot, firstValues, secondValues, (byte) 8);
                        return 1;
                    }
                } else if (opcode == 1351) {
                    if (guard <= -592457802) {
                        throw new IllegalStateException();
                    } else {
                        CharTools.stackPointer -= -16896406;
                        // 1351 writes a single pair into the fixed slot 10, beyond the 0..9 range
                        // the numbered forms allow.
                        ObjectSound.setSoundData(widget, 10, new byte[]{(byte) ScriptState.intStack[CharTools.stackPointer * -992361699]}, new byte[]{(byte) ScriptState.intStack[CharTools.stackPointer * -992361699 + 1]}, (byte) 8);
                        return 1;
                    }
                } else if (opcode == 1352) {
                    if (guard <= -592457802) {
                        throw new IllegalStateException();
                    } else {
                        // Pops three values in push order: slot, then the two values for
                        // setEntryArrays. A slot outside 1..10 throws after all three have been
                        // consumed.
                        CharTools.stackPointer -= -25344609;
                        int slot = ScriptState.intStack[CharTools.stackPointer * -992361699] - 1;
                        int firstValue = ScriptState.intStack[CharTools.stackPointer * -992361699 + 1];
                        int secondValue = ScriptState.intStack[CharTools.stackPointer * -992361699 + 2];
                        if (slot >= 0) {
                            if (guard <= -592457802) {
                                throw new IllegalStateException();
                            }

                            if (slot <= 9) {
                                ViewportMouseData.setEntryArrays(widget, slot, firstValue, secondValue, 498385779);
                                return 1;
                            }
                        }

                        throw new RuntimeException();
                    }
                } else if(opcode == 1353) {
                    if (guard <= -592457802) {
                        throw new IllegalStateException();
                    } else {
                        // Each argument pops separately and Java evaluates them left to right, so
                        // the first argument is the topmost value and the second the one below it,
                        // the reverse of the push-order reading in 1352.
                        ViewportMouseData.setEntryArrays(widget, 10, ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699], ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699], 498385779);
                        return 1;
                    }
                } else if (1354 == opcode) {
                    if (guard <= -592457802) {
                        throw new IllegalStateException();
                    } else {
                        // 1354 pops a 1-based slot for WidgetCounter.setCounter, and 0 or anything
                        // above 10 throws a RuntimeException; 1355 uses the fixed slot 10 and pops
                        // nothing.
                        CharTools.stackPointer -= -8448203;
                        int slot = ScriptState.intStack[CharTools.stackPointer * -992361699] - 1;
                        if (slot >= 0) {
                            if (guard <= -592457802) {
                                throw new IllegalStateException();
                            }

                            if (slot <= 9) {
                                WidgetCounter.setCounter(widget, slot, (byte) 53);
                                return 1;
                            }

                            if (guard <= -592457802) {
                                throw new IllegalStateException();
                            }
                        }

                        throw new RuntimeException();
                    }
                } else {
                    if(opcode == 1355) {
                        if (guard <= -592457802) {
                            throw new IllegalStateException();
                        } else {
                            WidgetCounter.setCounter(widget, 10, (byte) 33);
                            return 1;
                        }
                    } else {
                        // Other opcodes return 2; for a 2000-range form the widget id has already
                        // been popped.
                        return 2;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bi.n(" + ')');
        }
	}

	/**
	 * Answers queries about widgets and client state by pushing one result onto the int stack, for
	 * opcodes 2700 to 2702 and 2706 to 2709. A push moves CharTools.stackPointer the opposite way
	 * from a pop and writes the slot just below the new pointer. Opcodes 2708 and 2709 return the
	 * helper's result as this handler's status; anything unlisted returns 2.
	 */
	static int runPlayerQueryScript(int opcode, ScriptDefinition script, boolean isTarget, int guard) {
        try {
            if (opcode == 2700) {
                if (guard >= -2006488869) {
                    throw new IllegalStateException();
                } else {
                    int widgetId = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                    Widget widget = Buffer2.findWidget(widgetId, (byte) -24);
                    // Replaces the popped widget id with the widget's itemId; if findWidget yields
                    // null the field read throws a NullPointerException, which the catch rewraps.
                    ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.itemId * 1673450875;
                    return 1;
                }
            } else {
                int result = 0;
                if (opcode == 2701) {
                    if (guard >= -2006488869) {
                        throw new IllegalStateException();
                    } else {
                        int widgetId = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                        Widget widget = Buffer2.findWidget(widgetId, (byte) 54);
                        // Pushes the item quantity only when itemId is not -1; a widget with
                        // itemId -1 pushes 0 whatever itemQuantity holds.
                        if (-1 != widget.itemId * 1673450875) {
                            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = widget.itemQuantity * 1904309963;
                        } else {
                            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
                        }

                        return 1;
                    }
                } else if(2702 == opcode) {
                    // Pushes 1 when client.openInterfaces has an entry for the popped id and 0
                    // when it does not.
                    int interfaceId = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                    if((LocationDef)client.openInterfaces.find(interfaceId) != null) {
                        if (guard >= -2006488869) {
                            throw new IllegalStateException();
                        } else {
                            ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 1;
                        }
                    } else {
                        ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = 0;
                    }

                    return 1;
                } else if(2706 == opcode) {
                    if (guard >= -2006488869) {
                        throw new IllegalStateException();
                    } else {
                        // 2706 pops nothing and pushes client.frameCounter.
                        ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = client.frameCounter * -1718458183;
                        return 1;
                    }
                } else if (2707 == opcode) {
                    if (guard >= -2006488869) {
                        throw new IllegalStateException();
                    } else {
                        int widgetId = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                        Widget widget = Buffer2.findWidget(widgetId, (byte) 83);
                        int[] stack = ScriptState.intStack;
                        // The push slot is reserved before hasFlag runs; result stays 0 unless the
                        // widget reports the flag, so the pushed value is 0 or 1.
                        int slot = (CharTools.stackPointer -= 8448203) * -992361699 - 1;
                        boolean flagged = widget.hasFlag((byte) -76);
                        if (flagged) {
                            if (guard >= -2006488869) {
                                throw new IllegalStateException();
                            }

                            result = 1;
                        }

                        stack[slot] = result;
                        return 1;
                    }
                } else if(2708 == opcode) {
                    if (guard >= -2006488869) {
                        throw new IllegalStateException();
                    } else {
                        int widgetId = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                        Widget widget = Buffer2.findWidget(widgetId, (byte) -39);
                        // 2708 and 2709 pop the widget id and delegate to FileStore.getChildCount
                        // and WidgetPointHelper.getPoint; those helpers' return values go straight
                        // back to the caller as the status.
                        return FileStore.getChildCount(widget, -276597390);
                    }
                } else if(2709 == opcode) {
                    if (guard >= -2006488869) {
                        throw new IllegalStateException();
                    } else {
                        int widgetId = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
                        Widget widget = Buffer2.findWidget(widgetId, (byte) -89);
                        return WidgetPointHelper.getPoint(widget, 914646583);
                    }
                } else {
                    return 2;
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bi.q(" + ')');
        }
	}

	@Override
	public int compare(Object first, Object second) {
        try {
            // Delegates to compareWorlds with a guard value that never triggers its check, so the
            // natural ordering is ascending itemId with the optional priority entry first.
            return this.compareWorlds((GrandExchangeEvent) first, (GrandExchangeEvent) second, 883548151);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bi.compare(" + ')');
        }
	}

	/**
	 * isSameObject, isSameReference, matchesIdentity, isEqualTo, sameAs and matches return
	 * Object.equals, which compares references because the class extends no other class.
	 */
	public boolean isSameObject(Object other) {
		return super.equals(other);
	}

	public boolean isSameReference(Object other) {
		return super.equals(other);
	}

	@Override
	public boolean equals(Object other) {
        try {
            // Reference identity only, so two comparators with the same prioritiseOwnWorld setting
            // are still unequal.
            return super.equals(other);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bi.equals(" + ')');
        }
	}

	public boolean matchesIdentity(Object other) {
		return super.equals(other);
	}

	/**
	 * Returns 0 for equal itemIds before looking at the priority, so two entries that both match
	 * client.prioritisedId tie. With prioritiseOwnWorld set, an entry matching the prioritised id
	 * sorts before any other; otherwise smaller itemIds come first. Example: prioritised id 302
	 * and items 301, 302 give 1, putting 302 first, while without the flag they give -1. The
	 * result is -1, 0 or 1.
	 */
	int compareWorlds(GrandExchangeEvent first, GrandExchangeEvent second, int guard) {
        try {
            if(first.itemId * -1953927973 == second.itemId * -1953927973) {
                if (guard == -1081586051) {
                    throw new IllegalStateException();
                }

                return 0;
            }

            // result starts at -1 and becomes 1 when the first id is not smaller; equality was
            // already handled above.
            int result = -1;
            if(this.prioritiseOwnWorld) {
                if (guard == -1081586051) {
                    throw new IllegalStateException();
                }

                if(client.prioritisedId * 986258055 == first.itemId * -1953927973) {
                    if (guard == -1081586051) {
                        throw new IllegalStateException();
                    }

                    return -1;
                }

                if(second.itemId * -1953927973 == client.prioritisedId * 986258055) {
                    if (guard == -1081586051) {
                        throw new IllegalStateException();
                    }

                    return 1;
                }
            }

            if (first.itemId * -1953927973 < second.itemId * -1953927973) {
                if (guard == -1081586051) {
                    throw new IllegalStateException();
                }
            } else {
                result = 1;
            }

            return result;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bi.f(" + ')');
        }
	}

	/**
	 * Same ordering as compare; the guard passed here does not match the value compareWorlds
	 * checks for.
	 */
	public int compareByOwnWorld(Object first, Object second) {
		return this.compareWorlds((GrandExchangeEvent) first, (GrandExchangeEvent) second, 1898842603);
	}

    /**
     * Same ordering as compare, again with a guard that does not trigger the check.
     */
    public int compareByWorld(Object first, Object second) {
        return this.compareWorlds((GrandExchangeEvent) first, (GrandExchangeEvent) second, 1560609494);
    }

    int compareWorldIdsAlt(GrandExchangeEvent first, GrandExchangeEvent second) {
        if(first.itemId * -1953927973 == second.itemId * 962007416) {
            return 0;
        }

            if(this.prioritiseOwnWorld) {
                if(client.prioritisedId * -1899157982 == first.itemId * -1953927973) {
                    return -1;
                }

                if(second.itemId * -1953927973 == client.prioritisedId * -1881442516) {
                    return 1;
                }
            }

            return first.itemId * -1953927973 >= second.itemId * -1953927973 ? 1 : -1;
    }

    /**
     * Same ordering as compareWorlds without the guard argument or error wrapping;
     * compareWorldIdsBasic below is identical.
     */
    int compareWorldIdsPrioritised(GrandExchangeEvent first, GrandExchangeEvent second) {
        if(first.itemId * -1953927973 == second.itemId * -1953927973) {
            return 0;
        }

            if(this.prioritiseOwnWorld) {
                if(client.prioritisedId * 986258055 == first.itemId * -1953927973) {
                    return -1;
                }

                if(second.itemId * -1953927973 == client.prioritisedId * 986258055) {
                    return 1;
                }
            }

            return first.itemId * -1953927973 >= second.itemId * -1953927973 ? 1 : -1;
    }

    int compareWorldIdsBasic(GrandExchangeEvent first, GrandExchangeEvent second) {
        if(first.itemId * -1953927973 == second.itemId * -1953927973) {
            return 0;
        }

            if(this.prioritiseOwnWorld) {
                if(client.prioritisedId * 986258055 == first.itemId * -1953927973) {
                    return -1;
                }

                if(second.itemId * -1953927973 == client.prioritisedId * 986258055) {
                    return 1;
                }
            }

            return first.itemId * -1953927973 >= second.itemId * -1953927973 ? 1 : -1;
    }

    /**
     * Despite its name this returns the same ascending order as compareByWorld, since it calls
     * compareWorlds with another non-triggering guard.
     */
    public int compareByWorldDesc(Object first, Object second) {
        return this.compareWorlds((GrandExchangeEvent) first, (GrandExchangeEvent) second, 409954110);
    }

	public boolean isEqualTo(Object other) {
		return super.equals(other);
	}

	public boolean sameAs(Object other) {
		return super.equals(other);
	}

	public boolean matches(Object other) {
		return super.equals(other);
	}
}
