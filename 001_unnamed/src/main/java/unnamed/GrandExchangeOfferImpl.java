/*
 * Represents one exchange offer as a packed flag byte plus item, price and quantity fields, filled
 * either from a packet or by OfferRecord. The low three bits of flags hold a state number and bit
 * 8 marks the selling side. getState combines those bits with the sold and total quantities.
 * Numeric fields are stored multiplied by a constant and each getter multiplies by a second one,
 * so direct writers use the same factors as this constructor.
 */
package unnamed;

import net.runelite.api.GrandExchangeOffer;
import net.runelite.api.GrandExchangeOfferState;

public class GrandExchangeOfferImpl implements GrandExchangeOffer {
	static final int STATE_MASK = 7;
	static final int MAX_OFFERS = 100;
	byte flags;
	public int quantitySold;
	public int spent;
	public int price;
	public int itemId;
	public int totalQuantity;

	/**
	 * Reads one flag byte, an unsigned short item id and four ints (price, total, sold, spent), 19
	 * bytes in all. With readExtra an opcode stream follows: 0 opens a group of entries, 255 ends
	 * the stream, and any other opcode throws.
	 */
	public GrandExchangeOfferImpl(ByteStream packet, boolean readExtra) {
		this.flags = packet.readByteRaw(587875902);
		this.itemId = packet.readUShort(-341325325) * 105702715;
		this.price = ByteStream.readInt(packet, 1687107415) * -1801726051;
		this.totalQuantity = ByteStream.readInt(packet, 1687107415) * 2014567395;
		this.quantitySold = ByteStream.readInt(packet, 1687107415) * -1739527597;
		this.spent = ByteStream.readInt(packet, 1687107415) * -975594709;
		if (readExtra) {
			boolean hasValue = false;
			int value = 0;

			outer:
			while (true) {
				int opcode = ByteStream.readUByte(packet, (byte) 72);
				if (255 == opcode) {
					Integer result;
					if (hasValue) {
						result = value;
					} else {
						result = null;
					}

					// Hands the optional value to onCancel, which is empty in this class; null
					// means no entry carried a value.
					notifyOffer(this, result, (byte) 6);
					break;
				}

				if (opcode != 0) {
					throw new IllegalStateException("");
				}

				while (true) {
					int marker = ByteStream.readUByte(packet, (byte) -86);
					if (255 == marker) {
						// A 255 marker closes the group and returns to reading opcodes.
						continue outer;
					}

					// step back over the byte just peeked
					packet.position -= 1396955417;
					int entryType = packet.readUShort(768057613);
					if (entryType != 0) {
						throw new IllegalStateException("");
					}

					// Only one value is allowed across the whole stream, because hasValue is never
					// reset between groups.
					if (hasValue) {
						throw new IllegalStateException("");
					}

					hasValue = true;
					value = ByteStream.readInt(packet, 1687107415);
				}
			}
		}

	}

	public GrandExchangeOfferImpl() {
	}

	public static void notifyOffer(GrandExchangeOfferImpl offer, Integer value, byte check) {
		if (null != offer) {
			offer.onCancel(value);
		}
	}

	public void onProgress(Integer value) {
	}

	public void onComplete(Integer value) {
	}

	/**
	 * Clears bit 8 and sets it again only when value is exactly 1; any other value leaves it
	 * cleared.
	 */
	public void setBit8(int value) {
		this.flags = (byte) (this.flags & -9);
		if (1 == value) {
			this.flags = (byte) (this.flags | 8);
		}

	}

	public void setBit8Masked(int value) {
		this.flags = (byte) (this.flags & 0xc42e37a5);
		if (1 == value) {
			this.flags = (byte) (this.flags | 8);
		}

	}

	public void setStateMasked(int state) {
		this.flags = (byte) (state & 7 | (byte) (this.flags & 0x5382797));
	}

	public void setStateBits(int state) {
		// Replaces the low three state bits with state & 7 and keeps the rest. Example: flags 0x0D
		// with state 2 becomes 0x0A.
		this.flags = (byte) (state & 7 | (byte) (this.flags & -8));
	}

	/**
	 * Returns 1 when bit 8 is set, but in that case throws unless check is 1178336386; returns 0
	 * otherwise.
	 */
	public int hasBit8(int check) {
		try {
			int result;
			if (8 == (this.flags & 8)) {
				if (check != 1178336386) {
					throw new IllegalStateException();
				}

				result = 1;
			} else {
				result = 0;
			}

			return result;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "pa.ai()");
		}
	}

	public int getProgress(int check) {
		byte current;
		try {
			current = this.flags;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "pa.aj()");
		}

		return current & 7;
	}

	public void clearBit8(int value) {
		this.flags = (byte) (this.flags & -9);
		if (1 == value) {
			this.flags = (byte) (this.flags | 8);
		}

	}

	/**
	 * Clears bit 8 and, when value is 1, sets it only if check is -1957803218, otherwise throws;
	 * OfferRecord passes that value.
	 */
	public void setBit8Conditional(int value, int check) {
		try {
			this.flags = (byte) (this.flags & -9);
			if (1 == value) {
				if (check != -1957803218) {
					throw new IllegalStateException();
				}

				this.flags = (byte) (this.flags | 8);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "pa.al()");
		}

	}

	public void onCancel(Integer value) {
	}

	public void setStateBitsChecked(int state, byte check) {
		try {
			this.flags = (byte) (state & 7 | (byte) (this.flags & -8));
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "pa.an()");
		}
	}

	public int isCompleted() {
		// Same test as isAborted: both report bit 8.
		return 8 == (this.flags & 8) ? 1 : 0;
	}

	public int isAborted() {
		return 8 == (this.flags & 8) ? 1 : 0;
	}

	@Override
	public int getItemId() {
		return this.itemId * -1452495885;
	}

	@Override
	public int getPrice() {
		return this.price * -1391958347;
	}

	@Override
	public int getQuantitySold() {
		return this.quantitySold * -533272101;
	}

	@Override
	public int getSpent() {
		return this.spent * -1416606845;
	}

	@Override
	public GrandExchangeOfferState getState() {
		// Flags 0 means EMPTY. Bit 4 marks the offer finished: if fewer than the total were sold
		// it counts as cancelled, otherwise as sold or bought, with bit 8 choosing the selling
		// side. Example: flags 12 with 3 of 10 sold gives CANCELLED_SELL; flags 10 gives SELLING.
		byte current = this.getFlags();
		int selling = (current & 8) == 8 ? 1 : 0;
		int finished = (current & 4) == 4 ? 1 : 0;
		if (current == 0) {
			return GrandExchangeOfferState.EMPTY;
		} else if (finished != 0 && this.getQuantitySold() < this.getTotalQuantity()) {
			return selling != 0 ? GrandExchangeOfferState.CANCELLED_SELL : GrandExchangeOfferState.CANCELLED_BUY;
		} else if (selling != 0) {
			return finished != 0 ? GrandExchangeOfferState.SOLD : GrandExchangeOfferState.SELLING;
		} else {
			return finished != 0 ? GrandExchangeOfferState.BOUGHT : GrandExchangeOfferState.BUYING;
		}
	}

	@Override
	public int getTotalQuantity() {
		return this.totalQuantity * -1599847989;
	}

	public byte getFlags() {
		return this.flags;
	}
}
