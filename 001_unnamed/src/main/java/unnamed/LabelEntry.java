/*
 * Holds one member update for a clan channel: a member key, a rank byte, a world number and a
 * name, read from a packet and applied to the matching channel member. Every read variant consumes
 * the same layout: a leading byte, a two-byte key, a signed byte, a two-byte value, an eight-byte
 * long, a string and a trailing byte. The write variants look up the member by key and overwrite
 * its rank, world and name. Static helpers clear a file cache, read a capped string, parse a
 * four-float JSON array and move the client to a new display state.
 */
package unnamed;

public class LabelEntry extends SyncCodec {

	/**
	 * Stored as the read short times a constant, and multiplied by another constant when used to
	 * look up the member; the constructor presets it to a constant.
	 */
	int key;
	byte kind;
	/**
	 * Stored as the read short times a constant; writes multiply it by a further constant before
	 * storing it as the member's world.
	 */
	int value;
	String text;
	final EntryList entryList;
	public static final int MAX_COUNT = 38;

	public LabelEntry(EntryList owner) {
		key = 24196163;
		entryList = owner;
	}

	/**
	 * Empties FileCache.files; check is never read.
	 */
	public static void clearCache(int check) {
		try {
			FileCache.files.clear();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gh.aj()");
		}
	}

	/**
	 * Delegates to StringRecord.readString, passing 32767 as the cap.
	 */
	public static String readString(ByteStream packet, byte check) {
		try {
			return StringRecord.readString(packet, 32767, 250730910);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gh.an()");
		}
	}

	/**
	 * Returns four floats from the named array, with missing positions defaulting to 0, 0, 1, 1.
	 * For example, [0.5] gives 0.5, 0, 1, 1. If the key is absent or not an array, getJSONArray
	 * throws and all four defaults are used.
	 */
	public static float[] readFloats(org.json.JSONObject json, String name, int check)
			throws org.json.JSONException {
		try {
			float[] values = new float[4];
			try {
				org.json.JSONArray array = json.getJSONArray(name);
				values[0] = (float) array.optDouble(0, 0.0);
				values[1] = (float) array.optDouble(1, 0.0);
				values[2] = (float) array.optDouble(2, 1.0);
				values[3] = (float) array.optDouble(3, 1.0);
			} catch (org.json.JSONException missing) {
				values[0] = 0.0F;
				values[1] = 0.0F;
				values[2] = 1.0F;
				values[3] = 1.0F;
			}
			return values;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gh.ap()");
		}
	}

	@Override
	public void readAlternate(ByteStream packet) {
		ByteStream.readUByte(packet, (byte) -83);
		key = packet.readUShort(-126136173) * -24196163;
		kind = packet.readByteRaw(587875902);
		value = packet.readUShort(1705699761) * 131317739;
		packet.readLong(1955563313);
		text = packet.readCStringAlt((byte) 31);
		ByteStream.readUByte(packet, (byte) 62);
	}

	@Override
	public void writeWithFlag(ClanChannelImpl channel, byte check) {
		try {
			ClanChannelUser user = (ClanChannelUser) channel.members.get(key * 1393182613);
			user.rankId = kind;
			user.world = value * 1740271567;
			user.nameRef = new DisplayName(text);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gh.aj()");
		}
	}

	@Override
	public void readWithFlag(ByteStream packet, int check) {
		try {
			ByteStream.readUByte(packet, (byte) 71);
			key = packet.readUShort(-603305416) * -24196163;
			kind = packet.readByteRaw(587875902);
			value = packet.readUShort(900550779) * 131317739;
			packet.readLong(1923384969);
			text = packet.readCStringAlt((byte) 35);
			ByteStream.readUByte(packet, (byte) 17);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gh.ap()");
		}
	}

	/**
	 * Sets the login message from three constant strings and sets the pointer mode. It then picks
	 * the wide display mode when the enabled flag is set, or narrow otherwise, and switches the
	 * game state to 20. With the flag set, check 1 throws after the message and pointer mode are
	 * set but before the display state changes.
	 */
	public static void refreshState(byte check) {
		try {
			LoginResponseText.setMessage(Constants.URL_MAIN, Constants.URL_ALT, Constants.URL_BACKUP, -1554059582);
			client.pointerMode = Mode6.SELF;
			DisplayMode mode = null;
			if (ClientPacketKind.flagTable.isSet(ClientSettings.enabledFlag, (byte) -18)) {
				if (check == 1) {
					throw new IllegalStateException();
				}
				mode = DisplayMode.MODE_WIDE;
			} else {
				mode = DisplayMode.MODE_NARROW;
			}
			client.displayState = mode;
			ClientStateUtil.updateGameState(20, 1121663019);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gh.ah()");
		}
	}

	@Override
	public void writeDefault(ClanChannelImpl channel) {
		ClanChannelUser user = (ClanChannelUser) channel.members.get(key * 1393182613);
		user.rankId = kind;
		user.world = value * 1740271567;
		user.nameRef = new DisplayName(text);
	}

	@Override
	public void readDefault(ByteStream packet) {
		ByteStream.readUByte(packet, (byte) -107);
		key = packet.readUShort(-370234791) * -24196163;
		kind = packet.readByteRaw(587875902);
		value = packet.readUShort(-1331828591) * 131317739;
		packet.readLong(2111326325);
		text = packet.readCStringAlt((byte) -3);
		ByteStream.readUByte(packet, (byte) 90);
	}

	@Override
	public void readOptional(ByteStream packet) {
		ByteStream.readUByte(packet, (byte) -24);
		key = packet.readUShort(-489483615) * -24196163;
		kind = packet.readByteRaw(587875902);
		value = packet.readUShort(-828320704) * 131317739;
		packet.readLong(1893302180);
		text = packet.readCStringAlt((byte) -13);
		ByteStream.readUByte(packet, (byte) -18);
	}

	@Override
	public void readExtended(ByteStream packet) {
		ByteStream.readUByte(packet, (byte) 109);
		key = packet.readUShort(1947800002) * -24196163;
		kind = packet.readByteRaw(587875902);
		value = packet.readUShort(-2091455592) * 131317739;
		packet.readLong(1304810223);
		text = packet.readCStringAlt((byte) 93);
		ByteStream.readUByte(packet, (byte) 22);
	}

}
