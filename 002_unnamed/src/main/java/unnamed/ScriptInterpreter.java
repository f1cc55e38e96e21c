/*
 * Interprets a block of item-definition script opcodes against shared stacks, alongside small
 * static helpers for chat text, a normal density, container lookup, archive wiring and image-tag
 * stripping. runIntOp reads item ids from ScriptState.intStack through CharTools.stackPointer and
 * fetches ItemDefinitions entries. It writes answers back to intStack, or to
 * ScriptState.stringStack through Counters.stringSize. Opcodes 4210 to 4212 share
 * WorldComparator.searchResultIndex and VarbitComposition.scratchShorts, so results are read only
 * after a search has filled them. Each instance keeps two ints that are multiplied by constants on
 * construction and multiplied again by the getters.
 */
package unnamed;

public class ScriptInterpreter implements IdentifiedType {

	public static Archive secondary;

	final int primary;

	final int secondaryValue;

	ScriptInterpreter(int first, int second) {
		this.primary = first * 662363361;
		this.secondaryValue = second * -780739931;
	}

	// Handles item definition opcodes 4200-4217; returns 2 when the opcode is not one of them.
	static int runIntOp(int opcode, ScriptDefinition script, boolean flag, int guard) {
		// Callers must pass guard below -736977813, or most branches throw IllegalStateException.
		// Opcodes 4200, 4203, 4214 and 4216 never test it, and 4211 tests it on only one path.
		try {
			int value;
			// Reads the id at the adjusted int pointer and stores the item name on the string
			// stack. stringSize is advanced before indexing, so the name lands just below the new
			// count.
			if(opcode == 4200) {
				value = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				ItemDefinition item = ItemDefinitions.getDefinition(value, (byte) 41);
				ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = item.name;
				return 1;
			} else if(opcode == 4201) {
				if (guard >= -736977813) throw new IllegalStateException();
				// A single pointer adjustment exposes two adjacent cells: the item id, then the
				// slot number.
				CharTools.stackPointer -= -16896406;
				value = ScriptState.intStack[CharTools.stackPointer * -992361699];
				int slot = ScriptState.intStack[CharTools.stackPointer * -992361699 + 1];
				ItemDefinition item = ItemDefinitions.getDefinition(value, (byte) 51);
				// Slot is 1-based: only 1 to 5 map to paramStrings[0] to paramStrings[4]. Any
				// other slot, or a null entry, stores an empty string instead, so the string stack
				// grows by one entry either way.
				if(slot >= 1) { if (guard >= -736977813) throw new IllegalStateException();
					if(slot <= 5) { if (guard >= -736977813) throw new IllegalStateException();
						if(item.paramStrings[slot - 1] != null) { if (guard >= -736977813) throw new IllegalStateException();
							ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = item.paramStrings[slot - 1];
							return 1;
						}
					}
				}

				ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = "";
				return 1;
			} else if(opcode == 4202) {
				if (guard >= -736977813) throw new IllegalStateException();
				CharTools.stackPointer -= -16896406;
				value = ScriptState.intStack[CharTools.stackPointer * -992361699];
				int slot = ScriptState.intStack[CharTools.stackPointer * -992361699 + 1];
				ItemDefinition item = ItemDefinitions.getDefinition(value, (byte) 107);
				// Applies the same 1-based slot rule as 4201, reading from opStrings.
				if(slot >= 1) { if (guard >= -736977813) throw new IllegalStateException();
					if(slot <= 5) {
						if(item.opStrings[slot - 1] != null) { if (guard >= -736977813) throw new IllegalStateException();
							ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = item.opStrings[slot - 1];
							return 1;
						}
					}
				}

				ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = "";
				return 1;
			} else if(opcode == 4203) {
				value = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				ItemDefinition item = ItemDefinitions.getDefinition(value, (byte) 18);
				// The second pointer adjustment exactly reverses the first, so the pointer ends
				// where it began and the price is written one cell below it.
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = item.price * -42628373;
				return 1;
			} else if(4204 == opcode) { if (guard >= -736977813) throw new IllegalStateException();
				value = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				int[] stack = ScriptState.intStack;
				int index = (CharTools.stackPointer -= 8448203) * -992361699 - 1;
				int result = 0;
				// Only a stackable reading of exactly 1 gives 1. Any other value, including 0,
				// leaves 0.
				if (ItemDefinitions.getDefinition(value, (byte) 77).stackable * -2128541311 == 1) { if (guard >= -736977813) throw new IllegalStateException();
					result = 1;
				}
				stack[index] = result;
				return 1;
			} else if(4205 == opcode) { if (guard >= -736977813) throw new IllegalStateException();
				value = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				ItemDefinition item = ItemDefinitions.getDefinition(value, (byte) 65);
				// When parentId reads as -1 and altId is non-negative, altId replaces the id;
				// otherwise the id passes through unchanged.
				if(-1 == item.parentId * -654754895 && item.altId * 2078571011 >= 0) { if (guard >= -736977813) throw new IllegalStateException();
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = item.altId * 2078571011;
				} else {
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = value;
				}

				return 1;
			} else if(opcode == 4206) { if (guard >= -736977813) throw new IllegalStateException();
				value = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				ItemDefinition item = ItemDefinitions.getDefinition(value, (byte) 119);
				// Same swap as 4205, but it requires parentId to be non-negative, so 4205 and 4206
				// never both substitute for the same item.
				if(item.parentId * -654754895 >= 0 && item.altId * 2078571011 >= 0) {
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = item.altId * 2078571011;
				} else {
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = value;
				}

				return 1;
			} else if(opcode == 4207) { if (guard >= -736977813) throw new IllegalStateException();
				value = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				int[] stack = ScriptState.intStack;
				int index = (CharTools.stackPointer -= 8448203) * -992361699 - 1;
				int result = 0;
				// The membersOnly boolean becomes 1 or 0 in the same cell.
				if (ItemDefinitions.getDefinition(value, (byte) 56).membersOnly) { if (guard >= -736977813) throw new IllegalStateException();
					result = 1;
				}
				stack[index] = result;
				return 1;
			} else if(4208 == opcode) { if (guard >= -736977813) throw new IllegalStateException();
				value = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				ItemDefinition item = ItemDefinitions.getDefinition(value, (byte) 123);
				// Mirrors 4205, with slotA as the test and slotB as the replacement; 4209 below
				// mirrors 4206 in the same way.
				if(item.slotA * 1205821767 == -1 && item.slotB * -1207318239 >= 0) { if (guard >= -736977813) throw new IllegalStateException();
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = item.slotB * -1207318239;
				} else {
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = value;
				}

				return 1;
			} else if(4209 == opcode) { if (guard >= -736977813) throw new IllegalStateException();
				value = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				ItemDefinition item = ItemDefinitions.getDefinition(value, (byte) 93);
				if(item.slotA * 1205821767 >= 0 && item.slotB * -1207318239 >= 0) { if (guard >= -736977813) throw new IllegalStateException();
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = item.slotB * -1207318239;
				} else {
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = value;
				}

				return 1;
			} else if(4210 == opcode) { if (guard >= -736977813) throw new IllegalStateException();
				// Takes the query string from the string stack, with a flag that is true only when
				// the int read equals 1. It then runs the search and writes
				// Resources.searchResultCount.
				String query = ScriptState.stringStack[(Counters.stringSize -= 303356409) * 70424649];
				MathUtil.searchGrandExchange(query, 1 == ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699], 953377843);
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = Resources.searchResultCount * 1549309693;
				return 1;
			} else if(4211 == opcode) {
				// Iterates over the search results. While searchResultIndex is below the count, it
				// stores the next entry masked to 0 to 65535 (a short of -1 becomes 65535) and
				// advances the index. Once the results run out, or when no results array exists,
				// it stores -1.
				if(VarbitComposition.scratchShorts != null) {
					if(WorldComparator.searchResultIndex * 644356761 < Resources.searchResultCount * 1549309693) {
						ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = VarbitComposition.scratchShorts[(WorldComparator.searchResultIndex += 772381097) * 644356761 - 1] & '\uffff';
						return 1;
					}
					if (guard >= -736977813) throw new IllegalStateException();
				}
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = -1;
				return 1;
			} else if(opcode == 4212) { if (guard >= -736977813) throw new IllegalStateException();
				// Rewinds the iterator so the next 4211 starts again from the first result;
				// nothing is written to either stack.
				WorldComparator.searchResultIndex = 0;
				return 1;
			} else if(opcode == 4213) { if (guard >= -736977813) throw new IllegalStateException();
				// Converts the indexOf result to a 1-based value. -1 means not found and passes
				// through, 0 becomes 1 and 2 becomes 3.
				value = ItemDefinitions.getDefinition(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699], (byte) 125).indexOf((byte) 47);
				if(value == -1) {
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = value;
				} else {
					ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = value + 1;
				}

				return 1;
			} else if(4214 == opcode) {
				value = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				// Writes the item's widthC field times a fixed factor; 4215, 4216 and 4217 follow
				// the same shape with heightC, depthC and sizeC.
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = ItemDefinitions.getDefinition(value, (byte) 13).widthC * -1073240539;
				return 1;
			} else if(opcode == 4215) { if (guard >= -736977813) throw new IllegalStateException();
				value = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = ItemDefinitions.getDefinition(value, (byte) 10).heightC * -1603357297;
				return 1;
			} else if(4216 == opcode) {
				value = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = ItemDefinitions.getDefinition(value, (byte) 66).depthC * -1123230039;
				return 1;
			} else if(4217 == opcode) { if (guard >= -736977813) throw new IllegalStateException();
				ItemDefinition item = ItemDefinitions.getDefinition(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699], (byte) 73);
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = item.sizeC * 449448039;
				return 1;
			} else {
				// 2 marks the opcode as not handled here; every handled branch returns 1.
				return 2;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("i.aj(").append(')').toString());
		}
	}

	static final void sendChatMessage(String message, byte marker) {
		try {
			// Wraps the message in MessageChannels.openTag and closeTag before forwarding it;
			// marker is ignored.
			SincDecimator.sendChatMessage(MessageChannels.openTag + message + MessageChannels.closeTag, -383062820);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("i.c(").append(')').toString());
		}
	}

	// Standard normal probability density at d.
	public static double gaussianDensity(double d) {
		try {
			// 6.283185307179586 is 2π, so the divisor is sqrt(2π). At d = 0 the result is about
			// 0.3989, and it is symmetric in the sign of d.
			return Math.exp(-d * d / 2.0D) / Math.sqrt(6.283185307179586D);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("i.f(").append(')').toString());
		}
	}

	// Returns the value at index in the cached entry for id, or -1 if there is none.
	static int lookupElement(int id, int index, int guard) {
		try {
			// Finds the entry in ItemContainerImpl.containers by id. Guard must be above
			// 1527473171, or the missing-entry and index-too-large paths throw. With itemIds of
			// length 3, index 2 returns itemIds[2], while index 3 or -1 returns -1.
			ItemContainerImpl cache = (ItemContainerImpl)ItemContainerImpl.containers.findByKey(id);
			if (cache == null) {
				if (guard <= 1527473171) throw new IllegalStateException();
				return -1;
			}
			if (index >= 0) {
				if (index < cache.itemIds.length) {
					return cache.itemIds[index];
				}
				if (guard <= 1527473171) throw new IllegalStateException();
			}
			return -1;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("i.f(").append(')').toString());
		}
	}

	public static void setStreamSources(Archive primaryArchive, Archive secondaryArchive, Archive groundArchive, short marker) {
		// Assigns the three archives to static fields on AnimSequence and Ground; marker is
		// unused.
		try {
			AnimSequence.modelArchive = primaryArchive;
			AnimSequence.archive = secondaryArchive;
			Ground.groundArchive = groundArchive;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("i.f(").append(')').toString());
		}
	}

	// Removes a leading <img=N> tag from the text.
	static String stripImageTag(String text, byte marker) {
		// Tries tags <img=0> through <img=42> in order and removes only the first match; text
		// without such a tag comes back unchanged. The digit count keeps "<img=1>" from matching
		// "<img=12>hi", which loses 6 + 2 = 8 characters and becomes "hi".
		for (int index = 0; index < 43; ++index) {
			if(index != -1 && text.startsWith("<img=" + index + ">")) {
				text = text.substring(6 + Integer.toString(index).length());
				break;
			}
		}

		return text;
	}

	@Override
	public int getValue(byte marker) {
		// Returns secondaryValue times 94731565, the same as getIntValue; marker is ignored.
		int value;
		try {
			value = this.secondaryValue;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("i.f(").append(')').toString());
		}
		return value * 94731565;
	}

	@Override
	public int getIntValue() {
		return 94731565 * this.secondaryValue;
	}

	/**
	 * Built from zeros, so both getters return 0.
	 */
	public static final ScriptInterpreter EMPTY = new ScriptInterpreter(0, 0);

	static final int MAX_SLOTS = 20;

	static final int MAX_DEPTH = 4;
}
