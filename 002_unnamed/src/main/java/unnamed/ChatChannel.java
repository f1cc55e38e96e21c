/*
 * Defines nine ChatChannel constants, each built from a matching ordinal and code, and lookups
 * that map an int to one of them, with EIGHT as the fallback. The class also holds static helpers
 * that do not use those instances: a script opcode handler that pops ints from
 * ScriptState.intStack and pushes results back onto the shared script stacks, a flush of
 * KitDefinition.cache, and postChatMessage, which adds a line through the client and then posts a
 * matching ChatMessage event to the client callbacks.
 */
package unnamed;

import net.runelite.api.ChatMessageType;
import net.runelite.api.MessageNode;
import net.runelite.api.events.ChatMessage;
import net.runelite.rs.api.RSChatChannel;

import org.slf4j.Logger;

public class ChatChannel implements IndexedValue {
	static final int DEFAULT_COUNT = 7;
	final int ordinalKey;
	static final int BIT_WIDTH = 32;

	static Context2 channelCache;

	final int channelCode;
	static int channelCount;

	static final int BUFFER_SIZE = 8192;

	static final ChatChannel ZERO = new ChatChannel(0, 0);
	static final ChatChannel ONE = new ChatChannel(1, 1);
	static final ChatChannel TWO = new ChatChannel(2, 2);
	static final ChatChannel THREE = new ChatChannel(3, 3);
	static final ChatChannel FOUR = new ChatChannel(4, 4);
	static final ChatChannel FIVE = new ChatChannel(5, 5);
	static final ChatChannel SIX = new ChatChannel(6, 6);
	static final ChatChannel SEVEN = new ChatChannel(7, 7);
	static final ChatChannel EIGHT = new ChatChannel(8, 8);

	/**
	 * Both arguments are stored multiplied by fixed constants, and getCode and getIndex return
	 * channelCode multiplied by another constant, so code reads it through those methods rather
	 * than the raw field.
	 */
	ChatChannel(int ordinal, int code) {
		this.ordinalKey = ordinal * 94774443;
		this.channelCode = code * 953832727;
	}

	/**
	 * Returns 1 after running opcode 6754, 6764 or 6765, and 2 for any other opcode, with both
	 * stacks left as they were; script and flag are not read.
	 */
	static int executeScriptOp(int opcode, ScriptDefinition script, boolean flag, byte mode) {
		try {
			GameContext context;
			if (6754 == opcode) {
				if(mode >= 0) throw new IllegalStateException();

				// Pops one int as the lookup key and pushes the context's text, or an empty string
				// when the lookup gives null.
				context = MouseSpanX.lookup(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699], (short) -15444);
				ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = context != null ? context.text
						: "";
				return 1;
			} else if (opcode == 6764) {
				if(mode >= 0) throw new IllegalStateException();

				// Drops the pointer past two ints at once, so the key is the lower slot and the
				// operand the one above; then it pushes getValueA and getValueB. With no null
				// check, a missing context throws a NullPointerException, which the catch wraps.
				CharTools.stackPointer -= -16896406;
				context = MouseSpanX.lookup(ScriptState.intStack[CharTools.stackPointer * -992361699], (short) -828);
				int operand = ScriptState.intStack[1 + CharTools.stackPointer * -992361699];
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = context
						.getValueA(operand, 1165166877);
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = context
						.getValueB(operand, -242037321);
				return 1;
			} else if (opcode == 6765) {
				if(mode >= 0) throw new IllegalStateException();

				// Pushes the scaled intValue, or 0 when no context is found.
				context = MouseSpanX.lookup(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699], (short) -16998);
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = null != context
						? context.intValue * 1652634765 : 0;
				return 1;
			} else {
				return 2;
			}
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "el.ae(" + ')');
		}
	}

	public static void flushPending(int count) {
		try {
			KitDefinition.cache.clearAll();
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "el.n(" + ')');
		}
	}

	/**
	 * Never returns null: when findById matches none of the nine constants, the result is EIGHT.
	 */
	static ChatChannel forIndex(int index) {
		ChatChannel channel = (ChatChannel) MathUtil2.findById(
				new ChatChannel[] { ZERO, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT }, index, 1434890424);
		return channel == null ? EIGHT : channel;
	}

	/**
	 * For type 9, a case-insensitive match on the listed names adds an <img=N> prefix. The client
	 * line is added with the message as given, before the clan remapping below, and element 0 of
	 * that type's line array supplies the event's node and timestamp.
	 */
	static void postChatMessage(int type, String name, String message, String sender, byte flag) {
		if (type == 9 && name != null
				&& (name.equalsIgnoreCase("devone") || name.equalsIgnoreCase("devtwo"))) {
			name = "<img=69>" + name;
		}
		if (type == 9 && name != null
				&& (name.equalsIgnoreCase("staffone") || name.equalsIgnoreCase("mod staffone"))) {
			name = "<img=2>" + name;
		}

		client.copy$addChatMessage(type, name, message, sender, (byte) -116);

		MessageNode node = ((RSChatChannel) SincDecimator.gameClient.getChatLineMap().get(type)).getLines_2()[0];

		ChatMessageType chatType = ChatMessageType.of(type);

		// A leading '|' on a clan chat or clan message switches it to the matching CLAN_GIM type
		// and strips the bar, so '|hello' becomes 'hello'.
		if (chatType == ChatMessageType.CLAN_CHAT && message != null && message.startsWith("|")) {
			chatType = ChatMessageType.CLAN_GIM_CHAT;
			message = message.substring(1);
		}
		if (chatType == ChatMessageType.CLAN_MESSAGE && message != null && message.startsWith("|")) {
			chatType = ChatMessageType.CLAN_GIM_MESSAGE;
			message = message.substring(1);
		}

		String text = message;

		Logger logger = SincDecimator.gameClient.getLogger();

		if (logger.isDebugEnabled()) {
			// A type with no ChatMessageType entry is logged by its number instead of the name
			// UNKNOWN.
			String msgTypeString = ChatMessageType.of(type) == ChatMessageType.UNKNOWN
					? String.valueOf(type)
					: chatType.name();
			logger.debug("Chat message type {}: {}", msgTypeString, text);
		}

		ChatMessage chatMessage = new ChatMessage(node, chatType, name, text, sender,
				node.getTimestamp());
		SincDecimator.gameClient.getCallbacks().post(chatMessage);
	}

	static ChatChannel forValue(int value) {
		ChatChannel channel = (ChatChannel) MathUtil2.findById(
				new ChatChannel[] { ZERO, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT }, value,
				1695878715);
		return channel == null ? EIGHT : channel;
	}

	@Override
	public int getCode(byte flag) {
		try {
			return -1557384537 * channelCode;
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "el.f(" + ')');
		}
	}

	public int getIndex() {
		return -1557384537 * channelCode;
	}
}
