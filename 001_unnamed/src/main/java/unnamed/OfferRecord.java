/*
 * Decodes a record about an exchange offer, keeping two strings, an id and a timestamp, and builds
 * a fresh GrandExchangeOfferImpl in the buying or selling state from the record's price and
 * quantity. PfComparator orders these records by timestamp. Other static helpers sit alongside: a
 * bounds-checked copy between TypedArrays, a coordinate hash, and a pooled Quaternion lookup.
 */
package unnamed;

public class OfferRecord {
	public static final int RECORD_LENGTH = 36;
	public final int id;
	String shortName;
	public final long timestamp;
	String displayName;
	public final GrandExchangeOfferImpl offer;

	/**
	 * Field order on the wire is display name, short name, unsigned short id, long timestamp, then
	 * price and quantity ints. A selling value of 1 marks the offer as selling and any other value
	 * as buying. The state number is always 2, with nothing sold or spent.
	 */
	public OfferRecord(ByteStream packet, byte selling, int itemId) {
		this.displayName = packet.readCStringAlt((byte) -70);
		this.shortName = packet.readCStringAlt((byte) -11);
		this.id = packet.readUShort(-873426905) * 1236498729;
		this.timestamp = packet.readLong(1779461644) * 7313344527875014367L;
		int price = ByteStream.readInt(packet, 1687107415);
		int quantity = ByteStream.readInt(packet, 1687107415);
		this.offer = new GrandExchangeOfferImpl();
		this.offer.setStateBitsChecked(2, (byte) 3);
		this.offer.setBit8Conditional(selling, -1957803218);
		this.offer.price = price * -1801726051;
		this.offer.totalQuantity = quantity * 2014567395;
		this.offer.quantitySold = 0;
		this.offer.spent = 0;
		this.offer.itemId = itemId * 105702715;
	}

	/**
	 * A length of 0 copies nothing, and copying an array onto itself at the same offset returns
	 * early. Otherwise both ranges must fit. Example: with sourceSize 10, sourceOffset 3 and
	 * length -1, the length becomes 7; targetOffset 5 in a target of size 10 then fails because 5
	 * + 7 exceeds 10, so a wrapped RuntimeException is thrown.
	 */
	public static void copyRange(TypedArray source, TypedArray target, int sourceOffset, int targetOffset, int length, byte check) {
		try {
			WidgetBounds.resetWidget(source, (byte) -2);
			ColumnOps.checkType(target, source.type, true);
			int sourceSize = source.getSize((byte) -106);
			int targetSize = target.getSize((byte) -122);
			// -1 copies everything from the offset to the end of the source
			if (-1 == length) {
				if (check == 4) {
					return;
				}

				length = source.getSize((byte) -41) - sourceOffset;
			}

			if (length != 0) {
				if (check == 4) {
					return;
				}

				if (target == source) {
					if (check == 4) {
						throw new IllegalStateException();
					}

					if (targetOffset == sourceOffset) {
						return;
					}
				}

				if (sourceOffset >= 0 && length + sourceOffset <= sourceSize) {
					if (check == 4) {
						return;
					}

					if (targetOffset >= 0) {
						if (check == 4) {
							throw new IllegalStateException();
						}

						if (targetOffset + length <= targetSize) {
							ClanChannelImpl.copyData(source, sourceOffset, target, targetOffset, length, 1145049713);
							return;
						}

						if (check == 4) {
							throw new IllegalStateException();
						}
					}
				}

				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "pf.ar()");
		}
	}

	public static final int hashNoise(int x, int y, short check) {
		// y is weighted by 57, so (57, 0) and (0, 1) give the same n and therefore the same
		// result; the final mask keeps the value in 0..255.
		int n = x + y * 57;
		int mixed = n << 13 ^ n;
		return (0x7fffffff & (mixed * mixed * 15731 + 789221) * mixed + 1376312589) >> 19 & 0xFF;
	}

	public String fetchShortName(int check) {
		try {
			return this.shortName;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "pf.ap()");
		}
	}

	public static String getDisplayNameOf(OfferRecord record, int check) {
		if (record == null) {
			record.fetchShortName(check);
		}

		try {
			return record.displayName;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "pf.ap()");
		}
	}

	public String getShortNameCopy(byte check) {
		try {
			return this.shortName;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "pf.aj()");
		}
	}

	public String getShortName() {
		return this.shortName;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	/**
	 * Takes the last pooled quaternion under the pool lock, decrementing poolSize before indexing,
	 * and resets it to the identity. An empty pool yields a new instance.
	 */
	public static Quaternion acquirePooled(int check) {
		try {
			synchronized (Quaternion.pool) {
				if (Quaternion.poolSize * 1880340437 != 0) {
					Quaternion.loadIdentity(Quaternion.pool[(Quaternion.poolSize -= 879085949) * 1880340437], 1116163955);
					return Quaternion.pool[Quaternion.poolSize * 1880340437];
				}
				if (check >= -113374809) {
					throw new IllegalStateException();
				}
				return new Quaternion();
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "pf.ap()");
		}
	}
}
