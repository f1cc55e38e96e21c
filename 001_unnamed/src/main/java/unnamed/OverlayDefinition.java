/*
 * Holds display settings, a hidden flag and four signed bytes, which three read paths decode from
 * one layout and three write paths copy field by field into a ByteSink. Static getOverlay returns
 * a SpriteDef by id from a shared cache, loading and caching it on a miss, and sendUpdatePacket
 * builds a Kind70 packet and queues it on the client's writer.
 */
package unnamed;

public class OverlayDefinition extends BaseSpan {

	public static Node3 colorTable;
	/** The config archive the part-2 boot sequence hands over (Base37Codec.advanceState). */
	static Archive archive;

	final OwnerNode owner;

	boolean hidden;

	byte brightness;

	static final int OVERLAY_VERSION = 3;

	byte saturation;

	byte hueIndex;

	byte lightness;

	/**
	 * A missing file still yields a new, undecoded SpriteDef with its id set; it is cached like a
	 * decoded one, so later calls for that id return it without going back to the archive.
	 */
	public static SpriteDef getOverlay(int overlayId, int extraArg) {
		try {
			SpriteDef overlay = (SpriteDef) LruCache.lookup(SpriteDef.primary, (long) overlayId);
			if (overlay != null) {
				if (extraArg >= -1079335146) {
					throw new IllegalStateException();
				}
				return overlay;
			}

			// Group 33 of the config archive the boot sequence hands over with the sprite archive
			// (DateFields.setArchives, both parts).
			byte[] buf = Archive.loadFile(DateFields.configArchive, 33, overlayId, -138984167);
			overlay = new SpriteDef();
			overlay.id = overlayId * -829803881;
			if (buf != null) {
				if (extraArg >= -1079335146) {
					throw new IllegalStateException();
				}
				overlay.decode(new ByteStream(buf), (byte) 21);
			}

			SpriteDef.primary.put(overlay, (long) overlayId);
			return overlay;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gr.aj()");
		}
	}

	@Override
	public void writeHeader(ByteSink dst) {
		// Fields are copied in the same order as writeVersion and writeSettings; a new field has
		// to be added to all three writers and to the three readers.
		dst.hidden = this.hidden;
		dst.saturation = this.saturation;
		dst.brightness = this.brightness;
		dst.hueIndex = this.hueIndex;
		dst.lightness = this.lightness;
	}

	@Override
	public void writeVersion(ByteSink dst) {
		dst.hidden = this.hidden;
		dst.saturation = this.saturation;
		dst.brightness = this.brightness;
		dst.hueIndex = this.hueIndex;
		dst.lightness = this.lightness;
	}

	@Override
	public void writeSettings(ByteSink dst, int unused) {
		try {
			dst.hidden = this.hidden;
			dst.saturation = this.saturation;
			dst.brightness = this.brightness;
			dst.hueIndex = this.hueIndex;
			dst.lightness = this.lightness;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gr.aj()");
		}
	}

	@Override
	public void readVersion(ByteStream reader) {
		// Only the value 1 marks hidden; 0 or any other byte reads as not hidden. Four signed
		// bytes follow in the order saturation, brightness, hueIndex, lightness, which decode and
		// readValue keep too.
		this.hidden = ByteStream.readUByte(reader, (byte) 43) == 1;
		this.saturation = reader.readByteRaw(587875902);
		this.brightness = reader.readByteRaw(587875902);
		this.hueIndex = reader.readByteRaw(587875902);
		this.lightness = reader.readByteRaw(587875902);
	}

	@Override
	public void decode(ByteStream reader, int unused) {
		try {
			int flag = ByteStream.readUByte(reader, (byte) 65);
			// The guard is checked only when the flag is 1; the IllegalStateException it throws is
			// rewrapped by Errors.wrap below.
			if (flag == 1 && unused >= 774071844) {
				throw new IllegalStateException();
			}
			this.hidden = flag == 1;
			this.saturation = reader.readByteRaw(587875902);
			this.brightness = reader.readByteRaw(587875902);
			this.hueIndex = reader.readByteRaw(587875902);
			this.lightness = reader.readByteRaw(587875902);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gr.ap()");
		}
	}

	@Override
	public void readValue(ByteStream reader) {
		this.hidden = ByteStream.readUByte(reader, (byte) -17) == 1;
		this.saturation = reader.readByteRaw(587875902);
		this.brightness = reader.readByteRaw(587875902);
		this.hueIndex = reader.readByteRaw(587875902);
		this.lightness = reader.readByteRaw(587875902);
	}

	public static final void sendUpdatePacket(byte unused) {
		try {
			// The packet is built with the writer's session keys, given one payload write, then
			// queued.
			PooledBuffer updatePacket = PacketFactory.createPacket(ClientPacketKind.Kind70, client.packetWriter.sessionKeys, (byte) -40);
			updatePacket.payload.write(0, (byte) 29);
			client.packetWriter.queuePacket(updatePacket, (byte) -128);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gr.of()");
		}
	}

	public OverlayDefinition(OwnerNode owner) {
		this.owner = owner;
	}

}
