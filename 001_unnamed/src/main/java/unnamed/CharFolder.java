/*
 * Holds unrelated static client routines next to a small value type. Instances store x and y
 * multiplied by constants, and getId and two getters multiply the y value again. EMPTY, built from
 * (0, 0), is the only instance that the getAll variants hand out. The static routines read and
 * write shared client state: they snapshot mouse input under a lock, fold accented Latin-1 letters
 * to ASCII, tear down session state, apply a bit-buffer scene update and apply a brightness
 * change. Several take a check argument whose unexpected value makes them throw or return early,
 * and most rethrow any RuntimeException through Errors.wrap with a fixed tag.
 */
package unnamed;

import java.util.Arrays;

public class CharFolder implements ValueSource
{
	static final int UNIT = 1;
	public static final int LEVEL_COUNT = 28;
	static DataStore store;
	static long timestamp;
	static int counter;
	static DataLoader loader;
	/** The world list download in progress (WorldEntry), null when none is pending. */
	static UrlResource cachedState;
	/**
	 * Both offsets end up 0, since the constructor multiplies 0 by its constants.
	 */
	static final CharFolder EMPTY = new CharFolder(0, 0);
	public final int xOffset;
	final int yOffset;

	/**
	 * Each coordinate is stored multiplied by a fixed constant, and int overflow wraps silently,
	 * so the fields do not hold the raw inputs and are read back through the getters.
	 */
	public CharFolder(int x, int y)
	{
		this.xOffset = x * 587954869;
		this.yOffset = y * -12759865;
	}

	/**
	 * A new one-element array is allocated on every call, so a caller that writes into the result
	 * does not affect other callers; the same holds for getAllLegacy and getAllCopy.
	 */
	public static CharFolder[] getAll()
	{
		return new CharFolder[] {EMPTY};
	}

	/**
	 * Asks the client callbacks whether the actor is drawn (drawingUi true when its overhead
	 * overlays are being drawn), as ChatMessage2.drawChatMessage does for menu entries.
	 */
	public static boolean shouldDraw(CodecState actor, boolean drawingUi)
	{
		return ReflectLinker.activeClient.getCallbacks().draw(actor, drawingUi);
	}

	public static CharFolder[] getAllLegacy()
	{
		return new CharFolder[] {EMPTY};
	}

	public static CharFolder[] getAllCopy()
	{
		return new CharFolder[] {EMPTY};
	}

	/**
	 * The lock on MouseInputHandler.instance keeps the copied fields consistent with each other
	 * against any writer that locks the same object. Each current value is copied to a saved field
	 * after multiplying by a constant, and then pressButton is zeroed, so a later call saves 0 for
	 * it unless it is set again in between. The check argument is not read.
	 */
	public static void flushBuffers(int check)
	{
		try
		{
			synchronized(MouseInputHandler.instance)
			{
				MouseInputHandler.savedPressX = MouseInputHandler.pressState * 117282851;
				MouseInputHandler.savedX = 1404146261 * MouseInputHandler.mouseX;
				MouseInputHandler.savedY = -1423545557 * MouseInputHandler.mouseY;
				MouseInputHandler.savedWhen = MouseInputHandler.mouseWhen * 8450793421353065585L;
				MouseInputHandler.savedPressButton = MouseInputHandler.pressButton * -2039459719;
				MouseInputHandler.savedPressY = MouseInputHandler.pressX * 701363381;
				MouseInputHandler.savedButtonState = MouseInputHandler.pressY * -1901643931;
				MouseInputHandler.savedPressWhen = MouseInputHandler.pressWhen * 4577002666813065293L;
				MouseInputHandler.pressButton = 0;
			}
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "aa.aj()");
		}
	}

	/**
	 * Maps Latin-1 letters in 192 to 255, plus Œ, œ and Ÿ, to unaccented ASCII and returns every
	 * other character unchanged. For example, 'é' (233) lies in 232 to 235 and becomes 'e', and
	 * 'ß' (223) becomes a single 's'. Ñ (209) and ñ (241) are folded only when mode is not
	 * CollationMode.DEFAULT_MODE; in that mode they fail every range test and come back as they
	 * are. Codes with no branch, such as 215 or 216, are also returned unchanged.
	 */
	public static char unaccent(char c, CollationMode mode, int check)
	{
		try
		{
			// Characters from U+00C0 upwards are only mapped when the check value matches
			if (c >= 'À' && check != -888727155)
			{
				// This is thrown inside the try, so it passes through the catch below and is
				// rethrown via Errors.wrap.
				throw new IllegalStateException();
			}
			// Outside 192 to 255, only the three characters below are folded; Œ, œ and Ÿ lie above
			// 255, so the check guard above already applies to them.
			if ((c < 192 || c > 255) && (c < 'À' || c > 'ÿ')) {
				if ('Œ' == c)
				{
					return 'O';
				}
				if (c == 'œ')
				{
					return 'o';
				}
				if ('Ÿ' == c)
				{
					return 'Y';
				}
				return c;
			}
			else if (c >= 192 && c <= 198)
			{
				return 'A';
			}
			else if (199 == c)
			{
				return 'C';
			}
			else if (c >= 200 && c <= 203)
			{
				return 'E';
			}
			else if (c >= 204 && c <= 207)
			{
				return 'I';
			}
			else if (209 == c && CollationMode.DEFAULT_MODE != mode)
			{
				return 'N';
			}
			else if (c >= 210 && c <= 214)
			{
				return 'O';
			}
			else if (c >= 217 && c <= 220)
			{
				return 'U';
			}
			else if (221 == c)
			{
				return 'Y';
			}
			else if (c == 223)
			{
				return 's';
			}
			else if (c >= 224 && c <= 230)
			{
				return 'a';
			}
			else if (231 == c)
			{
				return 'c';
			}
			else if (c >= 232 && c <= 235)
			{
				return 'e';
			}
			else if (c >= 236 && c <= 239)
			{
				return 'i';
			}
			else if (c == 241 && CollationMode.DEFAULT_MODE != mode)
			{
				return 'n';
			}
			else if (c >= 242 && c <= 246)
			{
				return 'o';
			}
			else if (c >= 249 && c <= 252)
			{
				return 'u';
			}
			else if (c == 253)
			{
				return 'y';
			}
			else
			{
				return c == 255 ? 'y' : c;
			}
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "aa.aj()");
		}
	}

	/**
	 * Clears session state in a fixed order: the packet writer's queue, buffer, counters and four
	 * connections, then chat, item store, selection, interfaces, channels, containers, widgets,
	 * params, pages and offers. A check other than 1551218912 makes the method return or throw at
	 * the first guarded step it reaches, which leaves the reset partly applied.
	 */
	public static void resetClientState(int check)
	{
		try
		{
			client.idleTimer = 4635754108454754739L;
			MouseRecorder recorder = Rank.mouseRecorder;
			// With a recorder present and a wrong check, the method returns right after idleTimer
			// is set, before anything else is reset.
			if (recorder != null)
			{
				if (check != 1551218912)
				{
					return;
				}
				recorder.index = 0;
			}

			GameShell.focused = true;
			client.stateDirty = true;
			client.lastResetTime = 4313877157477346649L;
			NoiseUtil.reset(502005707);
			PacketWriter writer = client.packetWriter;
			PacketWriter.clearQueueStatic(writer, (byte)110);
			writer.readyBytes = 0;
			writer.inBuffer.position = 0;
			writer.quaternaryConnection = null;
			writer.primaryConnection = null;
			writer.secondaryConnection = null;
			writer.tertiaryConnection = null;
			writer.pendingBytes = 0;
			writer.remainingBytes = 0;
			client.pendingCount = 0;
			client.inputCount = 0;
			client.outputCount = 0;
			ChatLog log = client.chatLog;
			log.count = 0;
			log.clearLog(-1);
			client.chatActive = false;
			PlayerList.setFocusIndex(0, -981801792);
			ItemStore.entries.clear();
			ItemStore.nodes.clear();
			DefinitionDeque.clearAll(ItemStore.sentinel);
			ItemStore.counter = 0;
			client.selectionIndex = 0;
			client.selectionActive = false;
			SoundQueue.queueSize = 0;
			client.resetSelection(-1);
			client.viewOffsetX = 0;
			client.viewOffsetY = 0;
			Transform.sharedPool = null;
			client.flashCycle = 0;
			client.targetIndex = 1557761453;
			client.targetX = 0;
			client.targetY = 0;
			client.outputKind = ChannelKind.THREE;
			client.inputKind = ChannelKind.THREE;
			client.frameTimer.reset(102645349);
			client.worldViewId = 1511140419;
			client.graphicsState.update();
			client.globalState.clearState(-759356320);
			CodecState.codecs.reset(-1450686127);
			// With a wrong check, this throws only when the slot count exceeds 5000; smaller
			// counts continue to the guards inside the branches below.
			if (ParamDefinition.dataOffset * 1189518373 > 5000 && check != 1551218912)
			{
				throw new IllegalStateException();
			}

			// A bulk reset zeroes both arrays whole. Otherwise only slots that SocialManager.loadDefinition returns
			// an entry for are zeroed and passed to resetSlot.
			if (client.bulkReset)
			{
				if (check != 1551218912)
				{
					throw new IllegalStateException();
				}
				Arrays.fill(BitPacker.bitData, 0);
				Arrays.fill(BitPacker.bitBuffer, 0);
			}
			else
			{
				// The bound is the same product that was compared with 5000 above; a product of 0
				// or less runs no iteration.
				for (int slot = 0; slot < ParamDefinition.dataOffset * 1189518373; ++slot)
				{
					if (check != 1551218912)
					{
						throw new IllegalStateException();
					}
					if (SocialManager.loadDefinition(slot, -1333180455) != null)
					{
						if (check != 1551218912)
						{
							return;
						}
						BitPacker.bitData[slot] = 0;
						BitPacker.bitBuffer[slot] = 0;
						client.resetSlot(slot);
					}
				}
			}

			View activeView = ViewHolder.active;
			if (activeView != null)
			{
				if (check != 1551218912)
				{
					return;
				}
				View.release(activeView, (byte)29);
			}

			client.interfaceState = 608185183;
			int rootId = client.rootInterfaceId;
			// The model cache is asked to unload only when the scaled root id is not -1.
			if (-1 != rootId * 905001027)
			{
				if (check != 1551218912)
				{
					throw new IllegalStateException();
				}
				Cache.modelCache.unloadModelChecked(rootId * 905001027, -2038463720);
			}

			// Close every open sub-interface before the table is replaced
			ListNode node = client.interfaceParents.first();
			while (true)
			{
				ActorNode sub = (ActorNode)node;
				if (sub == null)
				{
					break;
				}
				if (check != 1551218912)
				{
					throw new IllegalStateException();
				}
				ObjectHelper.removeActor(sub, true, (byte)0);
				node = client.interfaceParents.next();
			}

			client.rootInterfaceId = -1907545195;
			// The old table is replaced only after the loop above has walked it with first and
			// next.
			client.interfaceParents = new ChainedHashTable(8);
			client.focusedInterface = null;
			ChatLog chat = client.chatLog;
			chat.count = 0;
			chat.clearLog(-1);
			client.chatActive = false;
			PlayerComposition.setup(client.recordState, null, null, new int[] {0, 0, 0, 0, 0}, 0, -1, (byte)-77);

			for (int index = 0; index < 8; ++index)
			{
				if (check != 1551218912)
				{
					throw new IllegalStateException();
				}
				client.channelTargets[index] = null;
				client.resetChannel(index);
				client.channelEnabled[index] = false;
			}

			ItemContainerImpl.containers = new ChainedHashTable(32);
			client.channelsDirty = true;

			// widgetDirty must hold at least 100 entries; a shorter array throws
			// ArrayIndexOutOfBoundsException, which the catch wraps like any other failure.
			for (int index = 0; index < 100; ++index)
			{
				if (check != 1551218912)
				{
					throw new IllegalStateException();
				}
				client.widgetDirty[index] = true;
			}

			ServiceComparator.sendWorldMessage((byte)-57);
			ParamReader.paramCache = null;
			client.resetParams(-1);
			ModelOffset.cachedOffset = null;
			Arrays.fill(client.modelSlots, null);
			PageTable.pageCache = null;
			client.resetPages(-1);
			Arrays.fill(client.pageSlots, null);

			// Each of the 8 slots gets a new GrandExchangeOfferImpl before resetOffer runs for
			// that index, so offers must hold at least 8 elements.
			for (int index = 0; index < 8; ++index)
			{
				if (check != 1551218912)
				{
					throw new IllegalStateException();
				}
				client.offers[index] = new GrandExchangeOfferImpl();
				client.resetOffer(index);
			}

			ModelHandle.list = null;
			client.offerCount = 0;
			client.offerIndex = 0;
			client.offerStart = 0;
			client.offerEnd = 0;
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "aa.hd()");
		}
	}

	/**
	 * Locates node within codec, then projects that position with an anchor at the codec origin
	 * plus (span - 1) << 6 on both axes. The shift binds looser than the subtraction, so a scaled
	 * span of 3 gives (3 - 1) << 6 = 128, and a span of 1 adds nothing.
	 */
	public static void plotTile(Node3 node, CodecState codec, int level, byte check)
	{
		try
		{
			TilePosition position = codec.locate(node, -1382608674);
			int originX = codec.x * 1601824715;
			int offsetX = codec.span * 1972277415 - 1 << 6;
			int originY = codec.y * -1516248195;
			int offsetY = codec.span * 1972277415 - 1 << 6;
			GraphicsObjectImpl.projectToScreen(node, position.x * 1137350719, position.y * -1165521101, originX + offsetX, originY + offsetY, level, (byte)0);
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "aa.jv()");
		}
	}

	/**
	 * beginSceneUpdate runs before the try, so a failure there escapes without the aa.le() tag.
	 * The counters are zeroed before the three readers run, and the loop afterwards walks
	 * removedIds up to the scaled removedCount.
	 */
	public static final void refreshScene(Node3 root, boolean force, IsaacBitBuffer buffer, int check)
	{
		client.beginSceneUpdate(root, force, buffer);
		try
		{
			client.removedCount = 0;
			client.playerCount = 0;
			SpriteData.refreshSprites(root, buffer, (byte)0);
			ByteSink.refreshSinks(root, force, buffer, (byte)41);
			HslColor.readPlayerUpdates(root, buffer, (byte)71);

			for (int index = 0; index < client.removedCount * 675119733; ++index)
			{
				if (check == 1076101432)
				{
					throw new IllegalStateException();
				}
				int childId = client.removedIds[index];
				NpcActor child;
				// Each removed id must map to an NPC in root.npcs, since a missing entry gives a
				// NullPointerException here that the catch wraps. Inactive NPCs stay linked.
				if ((child = (NpcActor)root.npcs.get(childId)).active)
				{
					if (check == 1076101432)
					{
						throw new IllegalStateException();
					}
					child.onDefinitionChanged(null);
					child.definition = null;
					child.unlink();
				}
			}

			PacketWriter writer = client.packetWriter;
			// After all readers, the buffer position must equal the writer's scaled pending count.
			// On a mismatch the exception message gives position first, then pending, joined by
			// TextFormat.COMMA (for example, 40 then 38), and finishSceneUpdate is skipped.
			if (writer.pendingBytes * -59638065 != buffer.position * -1275301079)
			{
				if (check == 1076101432)
				{
					throw new IllegalStateException();
				}
				throw new RuntimeException(buffer.position * -1275301079 + TextFormat.COMMA + writer.pendingBytes * -59638065);
			}
			else
			{
				client.finishSceneUpdate(root, force, buffer);
			}
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "aa.le()");
		}
	}

	/**
	 * Steps run in order: the palette is rebuilt, the renderer's listener is cast to
	 * TextureManager (failing for any other type), any wave session is shut down, the definition
	 * cache is flushed and the brightness is stored last. A failure at an earlier step therefore
	 * leaves the stored preference unchanged.
	 */
	public static final void updateFrame(double brightness)
	{
		try
		{
			Renderer.buildPaletteDefault(brightness);
			TextureManager.applyBrightness((TextureManager)Renderer.state.listener, brightness);
			Session session = WavThreadFactory.waveSystem;
			if (session != null)
			{
				session.shutdown((byte)-80);
			}

			ObjectDefinition.cache.flush();
			client.preferences.storeBrightness(brightness);
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "aa.nv()");
		}
	}

	/**
	 * Returns yOffset multiplied by -97929993, the same product as getYAlt; the check argument is
	 * unused.
	 */
	@Override
	public int getId(byte check)
	{
		int value;
		try
		{
			value = this.yOffset;
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "aa.aj()");
		}
		return -97929993 * value;
	}

	/**
	 * Uses a different multiplier from getId and getYAlt, so its result generally differs from
	 * theirs.
	 */
	public int getYScaled()
	{
		return this.yOffset * 2143212347;
	}

	public int getYAlt()
	{
		return this.yOffset * -97929993;
	}
}
