package unnamed;

import net.runelite.api.ChatMessageType;
import net.runelite.api.MessageNode;
import net.runelite.mp.util.IndyConcat;

public class ChatMessage extends Definition implements MessageNode
{
	static int counter;
	static final int CHAT_FLAGS = 1076101600;
	static final int MAX_TYPE_INDEX = 3;
	String text;
	String sender;
	String name;
	int cycle;
	DisplayName nameBuffer;
	int chatType;
	int id;
	public String runeLiteFormatMessage;
	public int timestamp = (int)(System.currentTimeMillis() / 1000L);
	IntBufferKind loadState;
	IntBufferKind state;

	// Weighted sum of two values, scaled back down from 16.16 fixed point
	public static final int mix(int first, int second, int firstWeight, int secondWeight, int check)
	{
		return (second * secondWeight + firstWeight * first) >> 16;
	}

	public static SpriteMode[] allStates(int check)
	{
		try {
			return new SpriteMode[]{SpriteMode.modeThird, SpriteMode.modeSixth, SpriteMode.modeNone, SpriteMode.modeFifth, SpriteMode.modeFirst, SpriteMode.modeFourth, SpriteMode.modeSecond};
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "bd.ap()");
		}
	}

	public final void rebuildNameBuffer(int check)
	{
		try {
			if(this.name != null) {
				this.nameBuffer = new DisplayName(Utils.stripPrefix(this.name, 470404464), ComparatorChain.cacheLoader);
			} else {
				this.nameBuffer = null;
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "bd.am()");
		}
	}

	public void updateState(int check)
	{
		try {
			if(CodecState.ignoreList.friendList.containsKey(this.nameBuffer, -133638623)) {
				if(check >= 76564315) {
					return;
				}

				this.state = IntBufferKind.TWO;
			} else {
				this.state = IntBufferKind.THREE;
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "bd.aa()");
		}
	}

	public void initialise(int type, String name, String sender, String text, int check)
	{
		try {
			this.id = SoundSystem.decrementCounter(807833514) * 1009484599;
			this.cycle = client.gameCycle * 834343483;
			this.chatType = -707396811 * type;
			this.name = name;
			this.rebuildNameBuffer(-762029701);
			this.sender = sender;
			this.text = text;
			this.resetLoadState(86681800);
			this.clearActive(-667694689);
			this.setMessage(type, name, sender, text);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "bd.ap()");
		}
	}

	public static long maxUnsigned(int bits, int check)
	{
		try {
			if(bits > 63) {
				if(check != -83691962) {
					throw new IllegalStateException();
				} else {
					throw new StringFormatException("Cannot generate max unsigned value for more than 63 bits as this is greater than the boundaries of a java long. Value provided: %d", new Object[]{bits});
				}
			} else {
				return (1L << bits) - 1L;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "bd.am()");
		}
	}

	public ChatMessage(int type, String name, String sender, String text)
	{
		this.loadState = IntBufferKind.ONE;
		this.state = IntBufferKind.ONE;
		this.initialise(type, name, sender, text, 1822658981);
	}

	public static boolean isReady(ChatMessage message)
	{
		if(message == null) {
			message.refreshLoad();
		}

		if(message.loadState == IntBufferKind.ONE) {
			refreshLoadState(message, 1605021692);
		}

		return message.loadState == IntBufferKind.TWO;
	}

	public static void processAction(KeyEntry entry, int check)
	{
		try {
			if(entry == null) {
				return;
			}

			if(check != -1042849476) {
				return;
			}

			if(entry.parent != null) {
				if(entry.parent.childIndex * -744024149 >= 0) {
					if(check != -1042849476) {
						throw new IllegalStateException();
					}

					CacheStore container = Cache.modelCache.lookup(entry.parent.parentId * -795816131, (byte)35);
					if(container == null) {
						return;
					}

					if(check != -1042849476) {
						throw new IllegalStateException();
					}

					if(container.children == null || container.children.length == 0) {
						return;
					}

					if(check != -1042849476) {
						throw new IllegalStateException();
					}

					if(entry.parent.childIndex * -744024149 >= container.children.length) {
						return;
					}

					if(check != -1042849476) {
						throw new IllegalStateException();
					}

					if(entry.parent != container.children[-744024149 * entry.parent.childIndex]) {
						return;
					}
				}

				if(entry.parent.type * -985509085 == 11 && entry.left * 2105669231 == 0) {
					if(check != -1042849476) {
						throw new IllegalStateException();
					}

					if(entry.parent.containsPoint(entry.top * 1156891931, entry.layer * 165333043, 0, 0, -615899205)) {
						if(check != -1042849476) {
							throw new IllegalStateException();
						}

						entry.parent.getHandler(371418279).getTracker(-713405175).update(1, entry.parent.getHandler(1137414677).snapshot((byte)17), (byte)93);
						int mode = CacheStore.getMode(entry.parent, 1593880837);
						if(mode == 0) {
							ActionDispatcher.dispatch(entry.parent.getTarget(-1652287651), true, false, -808283328);
						} else if(mode == 1 && (FixedMath.getEntityFlags(entry.parent, 1213224984) >> 22 & 1) != 0) {
							if(check != -1042849476) {
								throw new IllegalStateException();
							}

							if(check == -1042849476) {
								int[] targetData = entry.parent.getTargetData((byte)-13);
								if(targetData != null) {
									if(check == -1042849476) {
										ClientPacketKind actionType = ClientPacketKind.widgetAction;
										PacketWriter writer = client.packetWriter;
										PooledBuffer node = PacketFactory.createPacket(actionType, writer.sessionKeys, (byte)38);
										node.payload.writeInt(entry.parent.getIdentifier((byte)-7), (byte)-76);
										node.payload.writeShort(targetData[2], (byte)3);
										node.payload.writeInt(entry.parent.id * 171818037, (byte)71);
										node.payload.writeShortLE(entry.parent.childIndex * -744024149, (byte)61);
										node.payload.writeShortOffset(targetData[0], -70);
										ByteStream.writeIntME(node.payload, targetData[1], (byte) -1834907947);
										writer.queuePacket(node, (byte)-128);
									}
								}
							}
						}
					}
				} else {
					CacheStore store;
					if(12 == entry.parent.type * -985509085) {
						if(check != -1042849476) {
							throw new IllegalStateException();
						}

						store = entry.parent;
						TextEditor editor = CacheStore.getEditor(store, -259608690);
						if(editor != null) {
							if(check != -1042849476) {
								throw new IllegalStateException();
							}

							if(TextEditor.isEnabledOf(editor, -549852146)) {
								if(check != -1042849476) {
									throw new IllegalStateException();
								}

								int action = entry.left * 2105669231;
								if(action == 0) {
									client.focusTracker.setFocus(entry.parent, 2103860837);
									editor.setActive(true, (byte)1);
									editor.mousePressed(entry.top * 1156891931, entry.layer * 165333043, client.keyboard.isKeyDown(82, 1647854684), client.keyboard.isKeyDown(81, 126133053), (byte)3);
								} else if(action == 1) {
									TextEditor.dragTo(editor, entry.top * 1156891931, entry.layer * 165333043, 122315677);
								}
							}
						}
					}

				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "bd.jg()");
		}
	}

	public static boolean checkReady(ChatMessage message, byte check)
	{
		if(message == null) {
			message.isLoadedChecked(check);
		}

		try {
			if(message.loadState == IntBufferKind.ONE) {
				if(check == 2) {
					throw new IllegalStateException();
				}

				refreshLoadState(message, 1605021692);
			}

			boolean ready;
			if(message.loadState == IntBufferKind.TWO) {
				if(check == 2) {
					throw new IllegalStateException();
				}

				ready = true;
			} else {
				ready = false;
			}

			return ready;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "bd.an()");
		}
	}

	public static final PageTable findEntry(TableRegistry registry, int limit, int slot, int offset, int capacity, byte check)
	{
		try {
			for(PageTable table = (PageTable)NodeDeque2.takeForward(registry.entries); table != null; table = (PageTable)NodeDeque2.nextForward(registry.entries)) {
				if(check != 8) {
					throw new IllegalStateException();
				}

				if(limit == table.limit * -1209225183 && table.slot * 55581095 == slot) {
					if(check != 8) {
						throw new IllegalStateException();
					}

					if(table.offset * -1626548053 == offset) {
						if(check != 8) {
							throw new IllegalStateException();
						}

						if(table.capacity * 2100731413 == capacity) {
							if(check != 8) {
								throw new IllegalStateException();
							}

							return table;
						}
					}
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "bd.km()");
		}
	}

	public static void rebuildName(ChatMessage message) {
		if(message.name != null) {
			message.nameBuffer = new DisplayName(Utils.stripPrefix(message.name, -1584940208), ComparatorChain.cacheLoader);
		} else {
			message.nameBuffer = null;
		}
	}

	public static boolean isReadyState(ChatMessage message) {
		if(message.loadState == IntBufferKind.ONE) {
			refreshLoadState(message, 1605021692);
		}

		return message.loadState == IntBufferKind.TWO;
	}

	public static void updateLoadState(ChatMessage message) {
		message.loadState = CodecState.ignoreList.ignoreList.containsKey(message.nameBuffer, -133638623) ? IntBufferKind.TWO : IntBufferKind.THREE;
	}

	public static void refreshLoadState(ChatMessage message, int check) {
		if(message == null) {
			message.updateLoad(check);
		}

		try {
			message.loadState = CodecState.ignoreList.ignoreList.containsKey(message.nameBuffer, -133638623) ? IntBufferKind.TWO : IntBufferKind.THREE;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "bd.ai()");
		}
	}

	public void resetLoadState(int check)
	{
		try {
			this.loadState = IntBufferKind.ONE;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "bd.aj()");
		}
	}

	public void updateActiveState() {
		this.state = CodecState.ignoreList.friendList.containsKey(this.nameBuffer, -133638623)?IntBufferKind.TWO:IntBufferKind.THREE;
	}

	public final boolean isActive(int check)
	{
		try {
			if(this.state == IntBufferKind.ONE) {
				if(check <= 2145477646) {
					throw new IllegalStateException();
				}

				this.updateState(-1681697546);
			}

			boolean active;
			if(this.state == IntBufferKind.TWO) {
				if(check <= 2145477646) {
					throw new IllegalStateException();
				}

				active = true;
			} else {
				active = false;
			}

			return active;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "bd.ac()");
		}
	}

	public void clearLoadState() {
		this.loadState = IntBufferKind.ONE;
	}

	public void clearState() {
		this.state = IntBufferKind.ONE;
	}

	public void setData(int type, String name, String sender, String text) {
		this.id = SoundSystem.decrementCounter(2075864872) * 1009484599;
		this.cycle = client.gameCycle * 834343483;
		this.chatType = type * -707396811;
		this.name = name;
		this.rebuildNameBuffer(-1417151087);
		this.sender = sender;
		this.text = text;
		this.resetLoadState(-466291678);
		this.clearActive(1098696574);
	}

	public void assign(int type, String name, String sender, String text) {
		this.id = SoundSystem.decrementCounter(1123631650) * 1009484599;
		this.cycle = client.gameCycle * 834343483;
		this.chatType = type * -707396811;
		this.name = name;
		this.rebuildNameBuffer(-707982484);
		this.sender = sender;
		this.text = text;
		this.resetLoadState(1171956695);
		this.clearActive(-501565593);
	}

	public void clearActive(int check)
	{
		try {
			this.state = IntBufferKind.ONE;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "bd.al()");
		}
	}

	public final boolean isLoaded() {
		if(this.loadState == IntBufferKind.ONE) {
			refreshLoadState(this, 1605021692);
		}

		return this.loadState == IntBufferKind.TWO;
	}

	public void updateLoad(int check)
	{
		try {
			this.loadState = CodecState.ignoreList.ignoreList.containsKey(this.nameBuffer, -133638623)?IntBufferKind.TWO:IntBufferKind.THREE;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "bd.ai()");
		}
	}

	public final boolean isLoadedChecked(byte check)
	{
		try {
			if(this.loadState == IntBufferKind.ONE) {
				if(check == 2) {
					throw new IllegalStateException();
				}

				refreshLoadState(this, 1605021692);
			}

			boolean loaded;
			if(this.loadState == IntBufferKind.TWO) {
				if(check == 2) {
					throw new IllegalStateException();
				}

				loaded = true;
			} else {
				loaded = false;
			}

			return loaded;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "bd.an()");
		}
	}

	public void refreshActive() {
		this.state = CodecState.ignoreList.friendList.containsKey(this.nameBuffer, -133638623) ? IntBufferKind.TWO : IntBufferKind.THREE;
	}

	public void clearLoad() {
		this.loadState = IntBufferKind.ONE;
	}

	public void refreshActiveState() {
		this.state = CodecState.ignoreList.friendList.containsKey(this.nameBuffer, -133638623) ? IntBufferKind.TWO : IntBufferKind.THREE;
	}

	public void refreshLoad() {
		this.loadState = CodecState.ignoreList.ignoreList.containsKey(this.nameBuffer, -133638623) ? IntBufferKind.TWO : IntBufferKind.THREE;
	}

	public void setDataAlt(int type, String name, String sender, String text) {
		this.id = SoundSystem.decrementCounter(97884848) * 1009484599;
		this.cycle = client.gameCycle * 834343483;
		this.chatType = type * -707396811;
		this.name = name;
		this.rebuildNameBuffer(-1009875233);
		this.sender = sender;
		this.text = text;
		this.resetLoadState(-69248190);
		this.clearActive(-1638859666);
	}

	public final boolean isActiveChecked()
	{
		if(this.state == IntBufferKind.ONE) {
			this.updateState(-1736918011);
		}

		return this.state == IntBufferKind.TWO;
	}

	public void updateActive() {
		this.state = CodecState.ignoreList.friendList.containsKey(this.nameBuffer, -133638623) ? IntBufferKind.TWO : IntBufferKind.THREE;
	}

	public final void buildNameBuffer() {
		if(this.name != null) {
			this.nameBuffer = new DisplayName(Utils.stripPrefix(this.name, 1204815291), ComparatorChain.cacheLoader);
		} else {
			this.nameBuffer = null;
		}

	}

	@Override
	public int getId()
	{
		return this.id * 1352901255;
	}

	@Override
	public String getName()
	{
		return this.name;
	}

	@Override
	public String getRuneLiteFormatMessage()
	{
		return this.runeLiteFormatMessage;
	}

	@Override
	public String getSender()
	{
		return this.sender;
	}

	@Override
	public int getTimestamp()
	{
		return this.timestamp;
	}

	@Override
	public ChatMessageType getType()
	{
		ChatMessageType type = ChatMessageType.of(this.getChatType());
		String messageText;
		if(type == ChatMessageType.CLAN_CHAT) {
			messageText = this.getMessageText();
			if(messageText != null && messageText.startsWith("|")) {
				type = ChatMessageType.CLAN_GIM_CHAT;
			}
		} else if(type == ChatMessageType.CLAN_MESSAGE) {
			messageText = this.getMessageText();
			if(messageText != null && messageText.startsWith("|")) {
				type = ChatMessageType.CLAN_GIM_MESSAGE;
			}
		}

		return type;
	}

	@Override
	public String getValue()
	{
		String messageText = this.getMessageText();
		if(messageText != null && messageText.startsWith("|")) {
			ChatMessageType type = ChatMessageType.of(this.getChatType());
			if(type == ChatMessageType.CLAN_CHAT || type == ChatMessageType.CLAN_MESSAGE) {
				messageText = messageText.substring(1);
			}
		}

		return messageText;
	}

	public void setMessage(int type, String name, String sender, String text) {
		this.runeLiteFormatMessage = null;
		this.timestamp = (int)(System.currentTimeMillis() / 1000L);
		if(name != null) {
			// Strip any leading markup up to the last '>'
			int tagEnd = name.lastIndexOf(62);
			if(tagEnd != -1) {
				this.setNameBuffer(new DisplayName(name.substring(tagEnd + 1), ComparatorChain.cacheLoader));
			}
		}

	}

	public void setNameBuffer(DisplayName nameBuffer) {
		this.nameBuffer = nameBuffer;
	}

	public String getMessageText()
	{
		return this.text;
	}

	public void setMessageText(String text)
	{
		this.text = text;
	}

	public int getChatType()
	{
		return this.chatType * -742473955;
	}

	@Override
	public void setName(String name)
	{
		this.setRawName(name);
		if(name != null) {
			int tagEnd = name.lastIndexOf(62);
			if(tagEnd != -1) {
				name = name.substring(tagEnd + 1);
			}

			this.setNameBuffer(new DisplayName(name, ComparatorChain.cacheLoader));
		} else {
			this.setNameBuffer((DisplayName)null);
		}

	}

	@Override
	public void setRuneLiteFormatMessage(String runeLiteFormatMessage)
	{
		this.runeLiteFormatMessage = runeLiteFormatMessage;
	}

	@Override
	public void setSender(String sender)
	{
		this.sender = sender;
	}

	@Override
	public void setTimestamp(int timestamp)
	{
		this.timestamp = timestamp;
	}

	@Override
	public void setValue(String value)
	{
		String messageText = this.getMessageText();
		ChatMessageType type = ChatMessageType.of(this.getChatType());
		if(type != ChatMessageType.CLAN_CHAT && type != ChatMessageType.CLAN_MESSAGE || messageText == null || !messageText.startsWith("|")) {
			this.setMessageText(value);
		} else {
			this.setMessageText(IndyConcat.concat("|\u0001", new Object[]{value}, new Object[0]));
		}

	}

	public void setRawName(String name) {
		this.name = name;
	}
}
