package unnamed;

/**
 * Script opcodes 1100-1199 and 2100-2199: the component setters (scroll, colours, model view,
 * text, text input). Part 002's twin is OfferWorldComparator.runWidgetOpcode; each field here is
 * the CacheStore field that part 001's getter of the same property (opcodes 1600-1634 in
 * TileProjector.runScriptOp, 2600-2634 in OperandCheck.runOpcode) reads, written with the inverse
 * of that getter's multiplier. Opcodes not handled here return 2 like any unknown opcode.
 */
public class OpcodeGroupA {

	// Returns 1 when the opcode was handled, 2 otherwise. The guard is not used.
	public static int runOpcode(int opcode, ScriptDefinition script, boolean primary, short guard) {
		try {
			int componentId;
			CacheStore component;
			// Opcodes from 2000 up take their component id from the int stack first and then
			// share the 1100-range branches below.
			if(opcode >= 2000) {
				opcode -= 1000;
				componentId = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				component = Cache.modelCache.getModel(componentId, (byte)-3);
			} else {
				if(primary) {
					component = LinearPath.sharedState;
				} else {
					component = HuffmanCodec.cache;
				}

				// -1 marks an implicit component; 1120 then skips the child relayout.
				componentId = -1;
			}

			boolean flag = false;
			if(opcode == 1100) {
				// Pops scroll x and scroll y, x in the lower slot.
				ScriptStack.intStackSize -= -2142649350;
				int scrollX = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				int scrollY = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				if(12 == component.type * -985509085) {
					// A text input component scrolls its editor, and is redrawn only when the
					// editor reports a change.
					TextEditor editor = CacheStore.getEditor(component, 1065857997);
					if(editor != null) {
						if(TextEditor.scrollTo(editor, scrollX, scrollY, 1810361291)) {
							StateHelper.markUpdated(component, -1650155408);
						}
					}
				} else {
					// Clamped to 0..scrollWidth - width, the upper bound first, so content
					// narrower than the view gives 0 (the same clamp as SceneUtil.updateEntries).
					component.scrollX = scrollX * 1564898353;
					if(component.scrollX * 127427793 > -870665995 * component.scrollWidth - -1805166981 * component.width) {
						component.scrollX = component.scrollWidth * -1924603163 - component.width * -1885779573;
					}

					if(component.scrollX * 127427793 < 0) {
						component.scrollX = 0;
					}

					component.scrollY = scrollY * -380832947;
					if(component.scrollY * 178093445 > 944072121 * component.scrollHeight - -2133353239 * component.height) {
						component.scrollY = component.scrollHeight * 1616524197 - component.height * 284646677;
					}

					if(component.scrollY * 178093445 < 0) {
						component.scrollY = 0;
					}

					StateHelper.markUpdated(component, -1650155408);
				}

				return 1;
			}

			if(1101 == opcode) {
				// Read back by opcode 1611.
				component.color = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] * 853957243;
				StateHelper.markUpdated(component, -1788053088);
				return 1;
			}

			// 1102: not handled here.

			if(opcode == 1103) {
				// Read back by opcode 1609.
				component.transparencyTop = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] * -468219321;
				StateHelper.markUpdated(component, -1376267558);
				return 1;
			}

			// 1104 to 1108: not handled here.

			if(opcode == 1109) {
				// Pops six ints. The last four are read back by opcodes 1606, 1608, 1607 and
				// 1605. The first two are consumed but stored nowhere.
				ScriptStack.intStackSize -= -2132980754;
				component.rotationX = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2] * -1363859139;
				component.rotationY = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 3] * 187579239;
				component.rotationZ = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 4] * -2094660973;
				component.modelZoom = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 5] * -196391081;
				StateHelper.markUpdated(component, -1339127326);
				return 1;
			}

			// 1110, 1111: not handled here.

			if(1112 == opcode) {
				// The string is popped before the comparison, so it is consumed even when
				// unchanged. Read back by opcode 1602.
				String text = (String) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
				if(!text.equals(component.text)) {
					component.text = text;
					StateHelper.markUpdated(component, -1027945085);
				}

				return 1;
			}

			// 1113 to 1119: not handled here.

			if(1120 == opcode) {
				// Read back by opcodes 1603 and 1604.
				ScriptStack.intStackSize -= -2142649350;
				component.scrollWidth = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147] * 1026063197;
				component.scrollHeight = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1] * 1091113097;
				StateHelper.markUpdated(component, -1592980354);
				// Children are re-laid out only when the id came from the stack and the
				// component is type 0; componentId >> 16 selects its interface group.
				if(componentId != -1 && component.type * -985509085 == 0) {
					ByteSink.revalidateChildren(Cache.modelCache.models[componentId >> 16], component, false, (byte)3);
				}

				return 1;
			}

			// 1121, 1122: not handled here.

			if(opcode == 1123) {
				// Read back by opcode 1612.
				component.activeColor = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] * 1139450223;
				StateHelper.markUpdated(component, -2085802414);
				return 1;
			}

			if(opcode == 1124) {
				// Read back by opcode 1610.
				component.transparencyBottom = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] * -994713639;
				StateHelper.markUpdated(component, -1218625068);
				return 1;
			}

			// 1125 to 1128: not handled here.

			if(opcode == 1129) {
				component.text = (String) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
				StateHelper.markUpdated(component, -2117309247);
				return 1;
			}

			// 1130 to 1132: not handled here.

			if(opcode == 1133) {
				// The argument is consumed before the style lookup, so it is dropped when the
				// component has none. Read back by opcode 1617.
				ScriptStack.intStackSize -= -1071324675;
				ResourceCache2 style = component.getCacheEntry(1992212994);
				if(style != null) {
					style.originX = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147] * 1820242545;
					StateHelper.markUpdated(component, -1486127975);
				}

				return 1;
			}

			if(opcode == 1134) {
				// Read back by opcode 1618.
				ScriptStack.intStackSize -= -1071324675;
				ResourceCache2 style = component.getCacheEntry(1326341192);
				if(style != null) {
					style.originY = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147] * 1723236865;
					StateHelper.markUpdated(component, -1674369896);
				}

				return 1;
			}

			// 1135: not handled here.

			if(opcode == 1136) {
				// Read back by opcode 1620.
				ScriptStack.intStackSize -= -1071324675;
				ResourceCache2 style = component.getCacheEntry(625910350);
				if(style != null) {
					style.originZ = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147] * 1475072657;
					StateHelper.markUpdated(component, -541441314);
				}

				return 1;
			}

			// 1137: not handled here.

			if(opcode == 1138) {
				// The limit opcode 1622 reads back.
				ScriptStack.intStackSize -= -1071324675;
				TextEditor editor = CacheStore.getEditor(component, -434561526);
				if(editor != null && editor.applyFlags(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147], -616747997)) {
					StateHelper.markUpdated(component, -570477796);
				}

				return 1;
			}

			// 1139: not handled here.

			if(opcode == 1140) {
				if(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] == 1) {
					flag = true;
				}

				// Focus is cleared on every call. It is given to this component only when the
				// flag is 1 and the editor reports a change, so 0 leaves no component focused.
				client.focusManager.clear(-1261439160);
				TextEditor editor = CacheStore.getEditor(component, 836671045);
				if(editor != null && editor.setActive(flag, (byte)1)) {
					if(flag) {
						client.focusManager.set(component, (byte)60);
					}

					StateHelper.markUpdated(component, -2131240622);
				}

				return 1;
			}

			if(opcode == 1141) {
				boolean editable = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] == 1;
				// Making a component read-only drops the focus only when it holds it.
				if(!editable && client.focusManager.get((short)-11104) == component) {
					client.focusManager.clear(-1261439160);
					StateHelper.markUpdated(component, -505182416);
				}

				TextEditor editor = CacheStore.getEditor(component, -63177680);
				if(editor != null) {
					TextEditor.setEnabledOf(editor, editable, 2100731413);
				}

				return 1;
			}

			if(opcode == 1142) {
				// Selection anchor and caret, the anchor in the lower slot.
				ScriptStack.intStackSize -= -2142649350;
				TextEditor editor = CacheStore.getEditor(component, 1533133108);
				if(editor != null && editor.setSelection(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147], ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1], 491546083)) {
					StateHelper.markUpdated(component, -1753182716);
				}

				return 1;
			}

			if(1143 == opcode) {
				// The same slot gives both ends: an empty selection at one position.
				ScriptStack.intStackSize -= -1071324675;
				TextEditor editor = CacheStore.getEditor(component, 680192014);
				if(editor != null && editor.setSelection(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147], ScriptStack.intStack[ScriptStack.intStackSize * -1023999147], 491546083)) {
					StateHelper.markUpdated(component, -1137215291);
				}

				return 1;
			}

			// 1144 to 1147: not handled here.

			if(opcode == 1148) {
				// An int pair, the key in the lower slot, kept for opcodes 1633/2633.
				ScriptStack.intStackSize -= -2142649350;
				ClientOffset offset = component.getOffset(1595176531);
				if(offset != null) {
					offset.setOffset(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147], ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1], 1922919708);
				}

				return 1;
			}

			if(opcode == 1149) {
				// A character (the low 16 bits of the lower slot) and its int, for 1634/2634.
				ScriptStack.intStackSize -= -2142649350;
				ClientOffset offset = component.getOffset(-886728443);
				if(offset != null) {
					offset.setGlyph((char) ScriptStack.intStack[ScriptStack.intStackSize * -1023999147], ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1], 2116821772);
				}

				return 1;
			}

			// Unknown opcodes return 2; in the 2000 form the component id is already consumed.
			return 2;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "OpcodeGroupA.runOpcode()");
		}
	}
}
