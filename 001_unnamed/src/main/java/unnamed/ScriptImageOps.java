/*
 * Static helpers for a script-driven client: turning image bytes into a Sprite, reading one
 * quantity from a registered item container, ordering two WorldEntry records by a primary and an
 * optional secondary field, rebuilding MidiManager's command queue from a list of nodes, and
 * running a block of script opcodes numbered from 6500 to 6527. The opcode handler takes its
 * operands from, and writes its results to, the shared ScriptStack int and object arrays; their
 * sizes are kept in ScriptStack.intStackSize and ThreadFactoryImpl.counter. Most methods take a
 * trailing int that is compared with a fixed constant, and on the guarded paths a mismatch throws
 * IllegalStateException or returns early. Most methods also rethrow any RuntimeException through
 * Errors.wrap with a short tag.
 */
package unnamed;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

public class ScriptImageOps {

	static final int FIELD_LIMIT = 7;
	static final int FIELD_SIZE = 14;
	static int lastIndex;
	static final int FORMAT_SHIFT = 5;
	public static final int FLAG_ALPHA = 3;
	static Font cachedFont;

	static {
		// This runs once when the class loads, before any decodeImage call, so ImageIO keeps
		// stream data in memory and does not use a disk cache file.
		ImageIO.setUseCache(false);
	}

	/**
	 * ImageIO decodes the bytes, and PixelGrabber copies the pixels as default-RGB ints in
	 * row-major order, because the scansize equals the width. Pixel (x, y) is at y*width + x, so
	 * in a 4x3 image pixel (1, 2) lands at index 9 of a 12-element array. A null result from read,
	 * an IOException or an interrupted grab all give an empty 0x0 Sprite, so this method never
	 * returns null.
	 */
	public static final Sprite decodeImage(byte[] bs) {
		try {
			BufferedImage image;

			// Reads are made one at a time on the ImageIO class lock, so threads that call this
			// together decode in turn.
			synchronized (ImageIO.class) {
				image = ImageIO.read(new ByteArrayInputStream(bs));
			}

			if (image != null) {
				int width = image.getWidth();
				int height = image.getHeight();
				int[] pixels = new int[width * height];
				PixelGrabber grabber = new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
				// The call blocks until the copy into pixels is done, so the Sprite is built from
				// a filled array.
				grabber.grabPixels();
				return new Sprite(pixels, width, height);
			}
		} catch (IOException | InterruptedException ex) {
		}

		return new Sprite(0, 0);
	}

	/**
	 * The container registered under id is found in the ItemContainerImpl.containers hash table,
	 * and its quantities entry at index is returned. When check is above 70757019, a missing
	 * container, a negative index or an index past the end each give 0. For example, with a
	 * quantities array of length 3, index 2 returns array[2] and index 3 returns 0. When check is
	 * at or below the bound, a negative index still gives 0 and every other case throws.
	 */
	public static int readSpriteElement(int id, int index, int check) {
		try {
			ItemContainerImpl container = (ItemContainerImpl) ChainedHashTable.findByKeyOf(ItemContainerImpl
				.containers, id);
			if (container == null) {
				if (check > 70757019)
					return 0;
				throw new IllegalStateException();
			}
			// This test comes before the check on check, so a negative index returns 0 whatever
			// check is, as long as the container exists.
			if (index < 0) {
				return 0;
			}
			if (check <= 70757019)
				throw new IllegalStateException();
			int[] array = container.quantities;
			if (index >= array.length) {
				// Execution only reaches this line when check is above the bound, so this branch
				// always returns 0.
				if (check > 70757019)
					return 0;
				throw new IllegalStateException();
			}
			return array[index];
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "bv.aj()");
		}
	}

	/**
	 * The worlds are compared on field, and only when that ties are they compared on secField. A
	 * secField of -1 means there is no second key, so a tie returns 0. Each result is negated here
	 * when its matching reverse flag is set. For example, a primary result of 3 with reverse true
	 * returns -3, and a primary tie followed by a secondary result of -2 with secReverse false
	 * returns -2. On the paths that test it, check must equal 1095983329.
	 */
	public static int computeDelta(WorldEntry world1, WorldEntry world2, int field, boolean reverse, int secField, boolean secReverse, int check) {
		try {
			int result = PaletteUtil.compareEntities(world1, world2, field, reverse, -1100328681);
			if (result != 0) {
				if (check != 1095983329) {
					throw new IllegalStateException();
				}
				return reverse ? -result : result;
			}
			if (secField == -1) {
				if (check != 1095983329) {
					throw new IllegalStateException();
				}
				return 0;
			}
			result = PaletteUtil.compareEntities(world1, world2, secField, secReverse, 1698848142);
			if (secReverse) {
				if (check != 1095983329) {
					throw new IllegalStateException();
				}
				return -result;
			}
			return result;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "bv.ac()");
		}
	}

	/**
	 * The constructor always throws, so the class is only used through its static members.
	 */
	public ScriptImageOps() throws Throwable {
		throw new Error();
	}

	/**
	 * An empty widgets list returns before anything is cleared, so any queued commands stay in
	 * place. Otherwise readyNodes and commands are cleared. The existing slots are then either
	 * reset through Widget2.resetPending when detach is set, or walked in the two-pass stop loop.
	 * Next the widgets go to ScriptOps.partitionNodes. If ready nodes follow from that, the four
	 * coordinates are stored and the command queue is built. On the guarded paths, a world value
	 * of 1953406005 throws.
	 */
	public static void rebuildWidgetList(ArrayList widgets, int type, int category, int parentId, int childId, boolean detach, int world) {
		try {
			if (widgets.isEmpty()) {
				if (world == 1953406005)
					throw new IllegalStateException();
				return;
			}
			// These are cleared before partitionNodes, so the emptiness test after that call sees
			// only what this call produced.
			MidiManager.readyNodes.clear();
			MidiManager.commands.clear();
			if (detach) {
				if (world == 1953406005)
					throw new IllegalStateException();
				Widget2.resetPending(-39130042);
			} else {
				// entries are marked on the first pass and stopped and removed on the next
				for (int widgetIndex = 0; widgetIndex < MidiManager.slots.size(); widgetIndex++) {
					MenuEntry entry = (MenuEntry) MidiManager.slots.get(widgetIndex);
					if (entry == null) {
						// Null slots are dropped, and widgetIndex steps back so that the element
						// shifted into this position is still visited.
						MidiManager.slots.remove(widgetIndex);
						widgetIndex--;
						continue;
					}
					// An unprimed entry is only flagged on this pass and stays in the list. A
					// later call with detach false stops it and removes it.
					if (!entry.primed) {
						entry.primed = true;
						continue;
					}
					if (world == 1953406005)
						throw new IllegalStateException();
					MidiPlayer player = entry.player;
					int delay = player.tickOffset;
					// tickOffset is moved by a fixed step only when its value, multiplied by the
					// constant, is positive. This happens before the player is stopped.
					if (delay * 100551355 > 0) {
						if (world == 1953406005)
							throw new IllegalStateException();
						player.tickOffset = delay - 365521523;
					}
					// The sequence is stopped, its sounds are stopped and the master volume is set
					// to 0, all before the entry leaves the list.
					player.stopSequence(354234421);
					entry.player.stopSounds(-212984978);
					entry.player.updateMasterVolume(0, 332361070);
					MidiManager.slots.remove(widgetIndex);
					widgetIndex--;
				}
			}
			ScriptOps.partitionNodes(widgets, detach, 190228448);
			// With no ready nodes, commands stays empty from the earlier clear, and the
			// coordinates below are left as they were.
			if (MidiManager.readyNodes.isEmpty()) {
				return;
			}
			// Each of the four values is stored through a fixed multiplier and read back through a
			// different multiplier when the commands below are built.
			MidiManager.startX = type * -1908901447;
			MidiManager.startY = category * 213656777;
			MidiManager.endX = parentId * -1588644415;
			MidiManager.endY = childId * 952045057;
			// The queue order is: a reset, then a command built from the shared stream, the sound
			// system and the sequencer, then the timed part that holds the song-start task.
			MidiManager.commands.add(new ResetCommand(null));
			MidiManager.commands.add(new CharSequenceUtil(null, Draw.sharedStream, AudioSettings.soundSystem,
				MidiManager.sequencer));
			ArrayList tasks = new ArrayList();
			tasks.add(new StartSongTask(new EventCommand(null, 0, true, MidiManager.endY * -201002495)));
			// When slots remain, the song-start task runs after an endX-based delay, alongside a
			// note command over the pending list that runs after a startX-based delay. Both are
			// wrapped in one ConcurrentMidiTask.
			if (!MidiManager.slots.isEmpty()) {
				if (world == 1953406005)
					throw new IllegalStateException();
				ArrayList outerTasks = new ArrayList();
				outerTasks.add(new TimedCommand(new ConcurrentMidiTask(null, tasks), MidiManager.endX * 274586177));
				ArrayList pending = Handler.buildPendingList((byte) -21);
				outerTasks.add(new TimedCommand(new NoteCommand(new ListCommand(null, pending), 0, false, MidiManager.startY * -1085459079),
					MidiManager.startX * -1560560503));
				MidiManager.commands.add(new ConcurrentMidiTask(null, outerTasks));
			} else {
				// With no slots left, a bare endX-based timed command is queued ahead of the
				// concurrent task that starts the song.
				MidiManager.commands.add(new TimedCommand(null, MidiManager.endX * 274586177));
				MidiManager.commands.add(new ConcurrentMidiTask(null, tasks));
			}

		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "bv.an()");
		}
	}

	/**
	 * The method returns 1 for each handled opcode and 2 for any other opcode, including the gaps
	 * in the range such as 6503 and 6517. Every handled opcode except 6518 throws
	 * IllegalStateException when runlevel is at or below 1634749657. Opcode 6518 tests runlevel
	 * only when client.hasScriptFlag is set. Int-stack slots come from intStackSize times
	 * -1023999147: writes go one below the updated size, and reads go at it. Object-stack writes
	 * use ThreadFactoryImpl.counter in the same way.
	 */
	public static int executeScriptOp(int scriptOp, ScriptDefinition def, boolean ignored, int runlevel) {
		int intOperand = 0;
		try {
			if (6500 == scriptOp) {
				if (runlevel > 1634749657) {
					// Writes 1 when AsyncLoader.loadDefinitions returns true and 0 otherwise.
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = AsyncLoader.loadDefinitions(-3407872) ? 1 : 0;
					return 1;
				} else {
					throw new IllegalStateException();
				}
			} else if (scriptOp == 6501) {
				if (runlevel <= 1634749657)
					throw new IllegalStateException();
				WorldEntry world = ChannelKind.getDefault(-2122497663);
				// The record is always six values in this order: id, flags, activity, location,
				// playerCount, address. When there is no world, the placeholders -1, 0, "", 0, 0,
				// "" keep the same count and order, so scripts read the stacks the same way in
				// either case.
				if (world != null) {
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = world.id * -1876409233;
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = world.flags * 1101765481;
					ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = world.activity;
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = world.location * 674314283;
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = world.playerCount * -608310465;
					ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = world.address;
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = -1;
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
					ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
					ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
				}
				return 1;
			} else if (6502 == scriptOp) {
				if (runlevel <= 1634749657)
					throw new IllegalStateException();
				// This opcode writes the same six-value record, taking the world from
				// PoolRegistry.takeNextBuffer.
				WorldEntry world = PoolRegistry.takeNextBuffer(-880809566);
				if (world != null) {
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = world.id * -1876409233;
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = world.flags * 1101765481;
					ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = world.activity;
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = world.location * 674314283;
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = world.playerCount * -608310465;
					ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = world.address;
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = -1;
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
					ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
					ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
				}
				return 1;
			} else if (scriptOp == 6506) {
				if (runlevel <= 1634749657)
					throw new IllegalStateException();
				// The target id is read, and the first worldCount entries of Pair.cache are
				// scanned in order, stopping at the first entry whose id matches. If none matches,
				// the placeholder record is written.
				int targetId = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				WorldEntry found = null;
				for (int index = 0; index < WorldEntry.worldCount * 642460741; ++index) {
					WorldEntry candidate = Pair.cache[index];
					if (candidate.id * -1876409233 == targetId) {
						found = candidate;
						break;
					}
				}
				if (found != null) {
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = found.id * -1876409233;
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = found.flags * 1101765481;
					ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = found.activity;
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = found.location * 674314283;
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = found.playerCount * -608310465;
					ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = found.address;
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = -1;
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
					ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
					ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
				}
				return 1;
			} else if (scriptOp == 6507) {
				if (runlevel <= 1634749657)
					throw new IllegalStateException();
				// One adjustment of intStackSize exposes four operands at consecutive offsets: the
				// primary field, the primary reverse flag, the secondary field and the secondary
				// reverse flag. A flag is true only when it equals exactly 1, so a value of 2
				// counts as false.
				ScriptStack.intStackSize -= 9668596;
				int primaryField = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
				boolean primaryReverse = 1 == ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				int secondaryField = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2];
				boolean secondaryReverse = 1 == ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 3];
				// Sorts the whole range from 0 to worldCount - 1 in place, and writes nothing back
				// to the stacks.
				WorldEntry.quickSortWorlds(0, WorldEntry.worldCount * 642460741 - 1, primaryField, primaryReverse, secondaryField, secondaryReverse);
				return 1;
			} else if (scriptOp == 6511) {
				if (runlevel <= 1634749657)
					throw new IllegalStateException();
				int index = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				WorldEntry world;
				// Both bounds are checked. With worldCount 5, indexes 0 to 4 write the world's
				// record, while 5 or -1 write the placeholder record.
				if (index >= 0 && index < WorldEntry.worldCount * 642460741) {
					world = Pair.cache[index];
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = world.id * -1876409233;
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = world.flags * 1101765481;
					ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = world.activity;
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = world.location * 674314283;
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = world.playerCount * -608310465;
					ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = world.address;
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = -1;
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
					ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
					ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
				}
				return 1;
			} else if (scriptOp == 6512) {
				if (runlevel <= 1634749657)
					throw new IllegalStateException();
				// Only an operand of exactly 1 sets the flag. Any other value clears it.
				client.scriptFlag = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] == 1;
				return 1;
			} else if (6513 == scriptOp) {
				if (runlevel <= 1634749657)
					throw new IllegalStateException();
				// The entry id and param are read from two adjacent slots exposed by a single
				// adjustment. The TextDefinition for param then decides whether a string result
				// goes to the object stack or an int result goes to the int stack. Opcodes 6514 to
				// 6516 follow the same pattern, using DefinitionIndex, DefinitionStore and
				// DefinitionTable in turn.
				int entryId = ScriptStack.intStack[(ScriptStack.intStackSize -= -2142649350) * -1023999147];
				int param = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				TextDefinition def2 = TaskQueue.loadDefinition(param, (byte) 8);
				// In the string branch def2.name is passed to getStringParam. In the int branch
				// def2.value, times its multiplier, is passed to getIntParam.
				if (def2.checkSeparator(-1599570339)) {
					ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = SortComparator.loadCachedEntry
						(entryId, (byte) 3).getStringParam(param, def2.name, -1540643466);
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = SortComparator.loadCachedEntry(entryId, (byte) 65)
						.getIntParam(param, def2.value * 116433547, -825806141);
				}
				return 1;
			} else if (scriptOp == 6514) {
				if (runlevel <= 1634749657)
					throw new IllegalStateException();
				int entryId = ScriptStack.intStack[(ScriptStack.intStackSize -= -2142649350) * -1023999147];
				int param = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				TextDefinition def2 = TaskQueue.loadDefinition(param, (byte) 8);
				if (def2.checkSeparator(210055175)) {
					ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = DefinitionIndex.lookup(entryId, 1332889636).getStringParam
						(param, def2.name, (byte) 111);
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = DefinitionIndex.lookup(entryId, 1284952577).getIntParam(param, def2.value *
						116433547, 2115548433);
				}
				return 1;
			} else if (6515 == scriptOp) {
				if (runlevel <= 1634749657)
					throw new IllegalStateException();
				int entryId = ScriptStack.intStack[(ScriptStack.intStackSize -= -2142649350) * -1023999147];
				int param = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				TextDefinition def2 = TaskQueue.loadDefinition(param, (byte) 8);
				if (def2.checkSeparator(-283503934)) {
					ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = DefinitionStore.lookup(entryId, -2116963731)
						.getStringParam(param, def2.name, 71099086);
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = DefinitionStore.lookup(entryId, -2081189008).getIntParam(param, def2.value *
						116433547, 1601824715);
				}
				return 1;
			} else if (scriptOp == 6516) {
				if (runlevel <= 1634749657)
					throw new IllegalStateException();
				int entryId = ScriptStack.intStack[(ScriptStack.intStackSize -= -2142649350) * -1023999147];
				int param = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
				TextDefinition def2 = TaskQueue.loadDefinition(param, (byte) 8);
				if (def2.checkSeparator(194663188)) {
					ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = DefinitionTable.lookup(entryId, 2102457966).getStringParam
						(param, def2.name, -1013723568);
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = DefinitionTable.lookup(entryId, 2102457966).getIntParam(param, def2.value *
						116433547, -2087359290);
				}
				return 1;
			} else if (6518 == scriptOp) {
				int[] stack = ScriptStack.intStack;
				// The slot is taken before the flag test, so the stack moves even when the flag is
				// clear, and 0 is then written there.
				int slot = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
				if (client.hasScriptFlag) {
					if (runlevel <= 1634749657)
						throw new IllegalStateException();
					intOperand = 1;
				}
				stack[slot] = intOperand;
				return 1;
			} else if (6519 == scriptOp) {
				if (runlevel <= 1634749657)
					throw new IllegalStateException();
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.scriptValue * -2043107529;
				return 1;
			} else if (6520 == scriptOp) {
				if (runlevel <= 1634749657)
					throw new IllegalStateException();
				// Opcodes 6520 and 6521 are accepted as handled without touching either stack.
				return 1;
			} else if (scriptOp == 6521) {
				if (runlevel <= 1634749657)
					throw new IllegalStateException();
				return 1;
			} else if (scriptOp == 6522) {
				if (runlevel <= 1634749657)
					throw new IllegalStateException();
				// Opcodes 6522 and 6523 move both stack sizes back by one step each without
				// reading, which discards one object operand and one int operand.
				ThreadFactoryImpl.counter -= 255965491;
				ScriptStack.intStackSize -= -1071324675;
				return 1;
			} else if (6523 == scriptOp) {
				if (runlevel <= 1634749657)
					throw new IllegalStateException();
				ThreadFactoryImpl.counter -= 255965491;
				ScriptStack.intStackSize -= -1071324675;
				return 1;
			} else if (scriptOp == 6524) {
				if (runlevel <= 1634749657)
					throw new IllegalStateException();
				// Opcode 6524 writes the constant -1, and opcodes 6525 and 6526 write the constant
				// 1.
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = -1;
				return 1;
			} else if (6525 == scriptOp) {
				if (runlevel <= 1634749657)
					throw new IllegalStateException();
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 1;
				return 1;
			} else if (6526 == scriptOp) {
				if (runlevel <= 1634749657)
					throw new IllegalStateException();
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 1;
				return 1;
			} else if (scriptOp == 6527) {
				if (runlevel <= 1634749657)
					throw new IllegalStateException();
				// Writes client.scriptValueB times the fixed multiplier.
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.scriptValueB * 1955317323;
				return 1;
			} else {
				return 2;
			}
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "bv.bk()");
		}
	}

	/**
	 * Returns config.state times a fixed multiplier. A null config throws NullPointerException.
	 */
	public static int getIndex(RemoteConfig config) {
		return config.state * 211326051;
	}

}
