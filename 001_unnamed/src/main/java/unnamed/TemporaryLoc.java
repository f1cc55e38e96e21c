package unnamed;

/**
 * An animated location placed in a world view's scene: a location with an animation or variants,
 * whose model is rebuilt every frame by AnimatedDynamicObject. It also remembers the scene grid
 * (region) it was added to.
 */
public class TemporaryLoc extends AnimatedDynamicObject
{
	Node3 scene;
	RegionGrid region;

	/**
	 * The location id at (x, y) on plane, of the given shape type and orientation, running
	 * sequence animationId (-1 for none); previous is the location it replaces, whose animation
	 * may be carried on.
	 */
	public TemporaryLoc(Node3 scene, int id, int type, int orientation, int plane, int x, int y, int animationId, boolean fullAnimation, RenderableEntity previous)
	{
		super(id, type, orientation, plane, x, y, animationId, fullAnimation, previous instanceof Renderable ? (Renderable) previous : null);
		this.scene = scene;
	}

	/**
	 * Script opcodes 1300-1399 and 2300-2399: the component's string arguments, label and key
	 * bindings. Part 002's twin is OfferWorldComparator.runWidgetScriptExtended; each field here is
	 * the CacheStore field that part 001's reader of the same property uses (opcodes 1801/1802 in
	 * WavThreadFactory.runScriptOp, the key binding loop in LayerType). Opcodes 1301 to 1304, 1306
	 * to 1308, 1352 and 1353 are not handled here and return 2 like any unknown opcode.
	 * Returns 1 when the opcode was handled, 2 otherwise. The guard is not used.
	 */
	public static int runOpcode(int opcode, ScriptDefinition script, boolean primary, int guard)
	{
		try
		{
			CacheStore component;
			// 1 for an implicit component, 0 for one whose id came from the stack; 1350 reads a
			// list of pairs for the first and a single pair for the second.
			int implicit;
			// Opcodes from 2000 up take their component id from the int stack first and then
			// share the 1300-range branches below.
			if (opcode >= 2000)
			{
				opcode -= 1000;
				int componentId = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				component = Cache.modelCache.getModel(componentId, (byte)-3);
				implicit = 0;
			}
			else
			{
				if (primary)
				{
					component = LinearPath.sharedState;
				}
				else
				{
					component = HuffmanCodec.cache;
				}

				implicit = 1;
			}

			if (opcode == 1300)
			{
				// Slots are 1-based: 1..10 give slots 0..9. The string is popped in every case,
				// and a slot outside 0..9 drops it. Read back by opcode 1801.
				int slot = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] - 1;
				String text = (String) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
				if (slot >= 0 && slot <= 9)
				{
					if (component.stringArgs == null)
					{
						component.stringArgs = new String[slot + 1];
					}
					else if (component.stringArgs.length <= slot)
					{
						String[] grown = new String[slot + 1];
						System.arraycopy(component.stringArgs, 0, grown, 0, component.stringArgs.length);
						component.stringArgs = grown;
					}

					component.stringArgs[slot] = text;
				}

				return 1;
			}

			// 1301 to 1304 are not handled here.

			if (opcode == 1305)
			{
				// Read back by opcode 1802.
				component.label = (String) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
				return 1;
			}

			// 1306 to 1308 are not handled here.

			if (opcode == 1309)
			{
				// Consumes one argument and changes nothing.
				ScriptStack.intStackSize -= -1071324675;
				return 1;
			}

			if (opcode == 1350)
			{
				byte[] keys = null;
				byte[] modifiers = null;
				if (implicit != 0)
				{
					// A block of ten values holding up to five (key, modifier) pairs; a negative
					// key ends the list. The arrays are filled from the last pair down, each int
					// narrowed to a byte. A negative first key leaves both arrays null.
					ScriptStack.intStackSize -= -2123312158;
					int base = ScriptStack.intStackSize * -1023999147;
					int index = 0;
					while (index < 10 && ScriptStack.intStack[base + index] >= 0)
					{
						index += 2;
					}

					if (index > 0)
					{
						keys = new byte[index / 2];
						modifiers = new byte[index / 2];
						for (index -= 2; index >= 0; index -= 2)
						{
							keys[index / 2] = (byte) ScriptStack.intStack[base + index];
							modifiers[index / 2] = (byte) ScriptStack.intStack[base + index + 1];
						}
					}
				}
				else
				{
					ScriptStack.intStackSize -= -2142649350;
					keys = new byte[]{(byte) ScriptStack.intStack[ScriptStack.intStackSize * -1023999147]};
					modifiers = new byte[]{(byte) ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1]};
				}

				// The slot lies below the pair data. Unlike 1300, a slot value outside 1..10
				// throws.
				int slot = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] - 1;
				if (slot < 0 || slot > 9)
				{
					throw new RuntimeException();
				}

				setKeyBinding(component, slot, keys, modifiers);
				return 1;
			}

			if (opcode == 1351)
			{
				// One pair into the fixed slot 10, which slot values 1..10 never reach.
				ScriptStack.intStackSize -= -2142649350;
				setKeyBinding(component, 10, new byte[]{(byte) ScriptStack.intStack[ScriptStack.intStackSize * -1023999147]}, new byte[]{(byte) ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1]});
				return 1;
			}

			// 1352 and 1353 are not handled here.

			if (opcode == 1354)
			{
				// Same 1..10 rule as 1350: any other slot value throws.
				int slot = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] - 1;
				if (slot < 0 || slot > 9)
				{
					throw new RuntimeException();
				}

				resetKeyCooldown(component, slot);
				return 1;
			}

			if (opcode == 1355)
			{
				// The fixed slot 10, like 1351.
				resetKeyCooldown(component, 10);
				return 1;
			}

			// Unknown opcodes return 2; in the 2000 form the component id is already consumed.
			return 2;
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "TemporaryLoc.runOpcode()");
		}
	}

	/**
	 * Stores the keys and modifiers of one key binding slot and marks the component as taking
	 * keys (LayerType runs the bindings of acceptsInput components). The three per-slot arrays are
	 * made with eleven slots on first use; repeat delays stay 0.
	 */
	static void setKeyBinding(CacheStore component, int slot, byte[] keys, byte[] modifiers)
	{
		if (component.keyBindings == null)
		{
			component.keyBindings = new byte[11][];
			component.keyModifiers = new byte[11][];
			component.keyRepeatDelays = new int[11];
		}

		component.keyBindings[slot] = keys;
		component.keyModifiers[slot] = modifiers;
		component.acceptsInput = true;
	}

	/**
	 * Sets a key binding's cooldown back to 0 so its next press fires at once; nothing happens
	 * while the cooldowns are not made yet.
	 */
	static void resetKeyCooldown(CacheStore component, int slot)
	{
		if (component.keyCooldowns != null)
		{
			component.keyCooldowns[slot] = 0;
		}
	}
}
