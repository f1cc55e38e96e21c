/*
 * Keeps up to 100 chat lines, newest first, in a fixed array with a line count stored scaled, and
 * exposes them through RuneLite's chat buffer interfaces. Every insert method follows one scheme.
 * It takes the message in slot 99 for reuse, shifts the held lines one slot down, recycles or
 * creates a ChatMessage in slot 0, and grows the count while fewer than 100 lines are held.
 * Readers unscale the count with the same multiplier, and removeMessageNode closes the gap a
 * removed node leaves and writes the new length back through setCount. A few unrelated static
 * helpers clear a model cache, wrap strings in a TypedArray and append to a ring.
 */
package unnamed;

import java.security.SecureRandom;

import net.runelite.api.ChatLineBuffer;
import net.runelite.api.MessageNode;

public class ChatHistory implements ChatLineBuffer, net.runelite.rs.api.RSChatChannel
{
	static final int smallCount = 5;
	private static final boolean assertionsOff;

	static
	{
		assertionsOff = true;
	}

	// Stored scaled; the real number of lines is count * -1886364519.
	int count = 0 * -956418135;
	/**
	 * Index 0 holds the newest line, and only the first count slots are returned by the bounded
	 * readers.
	 */
	ChatMessage[] lines;

	public ChatHistory()
	{
		this.lines = new ChatMessage[100];
	}

	/**
	 * Clears HslColor.modelCache. The check argument is ignored, and a runtime failure is rethrown
	 * wrapped with a tag.
	 */
	public static void flushPool(int check) {
		try {
			HslColor.modelCache.clear();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "cd.aj(" + ')');
		}
	}

	/**
	 * A negative index returns null without looking at check. A non-negative index needs check
	 * above 1 or it throws, and then returns the line only if it is below the unscaled count. For
	 * example, with count 3 and check 5, index 3 returns null.
	 */
	public ChatMessage getLine(int index, byte check) {
		try {
			if(index >= 0) {
				if(check <= 1) {
					throw new IllegalStateException();
				}

				if(index < this.count * -1886364519) {
					return this.lines[index];
				}

				if(check <= 1) {
					throw new IllegalStateException();
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "cd.aj(" + ')');
		}
	}

	/**
	 * Uses the given array itself as the backing store, with size and capacity both taken from its
	 * length and stored scaled. A null array fails on the length read and is rethrown wrapped.
	 */
	public static TypedArray createFromStrings(String[] values, int check) {
		try {
			TypedArray array = new TypedArray(ValueType.STRING, false);
			array.objects = values;
			array.size = values.length * 1090132113;
			array.capacity = values.length * 451687193;
			return array;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "cd.af(" + ')');
		}
	}

	static int state;
	static SecureRandom secureRandom;
	public static final int largeCount = 97;

	/**
	 * Slot 99 is read before the shift because, when the buffer is full, the shift overwrites it.
	 * With count 100 the loop starts at slot 100, skips it, copies slots 98..0 into 99..1, and the
	 * old slot-99 message is reused. With count 3 it copies 2, 1 and 0 into 3, 2 and 1, and slot
	 * 99 is still null, so a new message is built.
	 */
	public static ChatMessage insertLineInto(ChatHistory history, int type, String name, String sender, String text) {
		ChatMessage message = history.lines[99];

		// Shift every line one slot down, dropping the oldest
		for(int slot = history.count * -1886364519; slot > 0; --slot) {
			if(100 != slot) {
				history.lines[slot] = history.lines[slot - 1];
			}
		}

		if(message == null) {
			message = new ChatMessage(type, name, text, sender);
		} else {
			// Detaches the reused node from its current list and empties its metadata before it
			// takes the new type, name, text and sender.
			StartSongTask.unlink(message);
			message.clearMetadata();
			message.initialise(type, name, text, sender, 1460775717);
		}

		history.lines[0 * 1186184811] = message;
		// The count grows only below 100, so it never exceeds the array length.
		if(100 > history.count * -1886364519) {
			history.count -= 956418135;
		}

		return message;
	}

	/**
	 * Same shift-and-recycle insert as insertLineInto; only the constant passed to initialise
	 * differs.
	 */
	public static ChatMessage insertLineRecycled(ChatHistory history, int type, String name, String sender, String text) {
		ChatMessage message = history.lines[99];

		for(int slot = history.count * -1886364519; slot > 0; --slot) {
			if(100 != slot) {
				history.lines[slot] = history.lines[slot - 1];
			}
		}

		if(message == null) {
			message = new ChatMessage(type, name, text, sender);
		} else {
			StartSongTask.unlink(message);
			message.clearMetadata();
			message.initialise(type, name, text, sender, 2018740254);
		}

		history.lines[0] = message;
		if(100 > history.count * -1886364519) {
			history.count -= 956418135;
		}

		return message;
	}

	/**
	 * A non-null ring gets the node appended and true is returned. A null ring is handed, still
	 * null, to IntrusiveRing.addNodeReturn, and its result is returned.
	 */
	public static boolean sendTo(IntrusiveRing ring, ListNode node) {
		if(ring == null) {
			return IntrusiveRing.addNodeReturn(ring, node);
		}

		ring.appendNode(node);
		return true;
	}

	/**
	 * Returns null for any index outside 0 up to the unscaled count, and needs no check argument.
	 */
	public ChatMessage getLineOrNull(int index) {
		if(index >= 0 && index < this.count * -1886364519) {
			return this.lines[index];
		} else {
			return null;
		}
	}

	/**
	 * Instance form of the same insert: the oldest line is reused once 100 lines are held.
	 */
	public ChatMessage addLine(int type, String name, String sender, String text) {
		ChatMessage message = this.lines[99];

		for(int slot = this.count * -1886364519; slot > 0; --slot) {
			if(100 != slot) {
				this.lines[slot] = this.lines[slot - 1];
			}
		}

		if(message == null) {
			message = new ChatMessage(type, name, text, sender);
		} else {
			StartSongTask.unlink(message);
			message.clearMetadata();
			message.initialise(type, name, text, sender, 1935017272);
		}

		this.lines[0] = message;
		if(100 > this.count * -1886364519) {
			this.count = this.count - 956418135;
		}

		return message;
	}

	/**
	 * getCount, countLines, getLineCount, readCount and getLength all return the same unscaled
	 * count.
	 */
	public int getCount() {
		return this.count * -1886364519;
	}

	public int countLines() {
		return this.count * -1886364519;
	}

	public int getLineCount() {
		return this.count * -1886364519;
	}

	public int readCount(byte check) {
		try {
			return this.count * -1886364519;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "cd.an(" + ')');
		}
	}

	/**
	 * Same insert, but check must exceed 1. Otherwise it throws on the first shift step, when a
	 * new message would be built, or when the count would grow. With an empty buffer and a reused
	 * message, a low check passes until the count step.
	 */
	public ChatMessage insertLineChecked(int type, String name, String sender, String text, byte check) {
		try {
			ChatMessage message = this.lines[(byte)99];

			for(int slot = this.count * -1886364519; slot > 0; --slot) {
				if(check > 1) {
					if(100 != slot) {
						this.lines[slot] = this.lines[slot - 1];
						continue;
					}

					if(check > 1) {
						continue;
					}

					throw new IllegalStateException();
				}

				throw new IllegalStateException();
			}

			if(message == null) {
				if(check <= 1) {
					throw new IllegalStateException();
				}

				message = new ChatMessage(type, name, text, sender);
			} else {
				StartSongTask.unlink(message);
				message.clearMetadata();
				message.initialise(type, name, text, sender, 1239697184);
			}

			this.lines[0] = message;
			if(100 > this.count * -1886364519) {
				if(check <= 1) {
					throw new IllegalStateException();
				}

				this.count = this.count - 956418135;
			}

			return message;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "cd.ap(" + ')');
		}
	}

	@Override
	public int getLength() {
		return this.count * -1886364519;
	}

	@Override
	public MessageNode[] getLines() {
		// Returns the internal array itself, all 100 slots, so writes by callers change this
		// buffer. Only the first getLength entries are live.
		return this.lines;
	}

	/**
	 * The same lines as getLines, for the part 002 chat hooks (ChatChannel.postChatMessage).
	 */
	@Override
	public MessageNode[] getLines_2() {
		return this.lines;
	}

	/**
	 * Scales the given line count for storage. removeMessageNode relies on it to shrink the
	 * buffer.
	 */
	public void setCount(int value) {
		this.count = value * -956418135;
	}

	/**
	 * Finds the node by identity among the live lines. An absent node changes nothing. Otherwise
	 * the later lines move up one slot, the last live slot is cleared and the count drops by one.
	 * For example, with length 4 and the node at index 1, two entries move from 2..3 to 1..2 and
	 * slot 3 becomes null. The node must be a Definition, or the cast throws after the array has
	 * already been changed.
	 */
	@Override
	public void removeMessageNode(MessageNode node) {
		MessageNode[] nodes = getLines();
		int length = getLength();

		int index;
		for(index = 0; index < length; ++index) {
			if(nodes[index] == node) {
				break;
			}
		}

		if(index >= length) {
			return;
		}

		if(!assertionsOff && length - 1 < index) {
			throw new AssertionError();
		}

		System.arraycopy(nodes, index + 1, nodes, index, length - index - 1);
		nodes[length - 1] = null;
		setCount(length - 1);

		Definition definition = (Definition) node;
		definition.clearMetadata();
		definition.release();
	}
}
