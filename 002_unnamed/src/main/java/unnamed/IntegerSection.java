package unnamed;

import java.io.IOException;

/**
 * Map region section that holds a single int value.
 */
public class IntegerSection extends ScriptHandler {

	public static ClippedFont font;
	public static final int MAX_SIZE = 0x700;
	static final int BUFFER_LIMIT = 0x3ec;
	public static final int TIMEOUT_MS = 5000;

	final MapRegion owner;
	int value;


	IntegerSection(MapRegion region) {
		super();
		this.owner = region;
		// This starting value is used until drawLayer or renderSurface reads one from a buffer.
		this.value = 453709399;
	}

	static final void syncCameraState(int guard) {
		try {
			client.cameraSyncTime = client.cameraTime * -1585054167;
			MapSectionType.loaded = true;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ew.lp(" + ')');
		}
	}

	// Reads the whole preferences file into a preferences record (the client's Cache, as
	// SoundSystem.flushQueue writes client.preferences back); any failure yields a default record.
	static Cache loadArchive(short guard) {
		try {
			Cache archive = new Cache();
			CacheFile file = null;
			try {
				String fileName = ChatChannel.channelCache.name;
				file = CacheFiles.openPreferences("", fileName, false);
				int length = (int) file.getLengthChecked((byte) -127);
				byte[] data = new byte[length];
				int offset = 0;
				// One read may return fewer bytes than asked for, so reading repeats until the
				// whole length is filled. A -1 before that means the file is short. It is raised
				// as IOException so the default record is returned.
				while (offset < length) {
					if (guard != 190) {
						throw new IllegalStateException();
					}
					int read = file.readChecked(data, offset, length - offset, 817560787);
					if (read == -1) {
						if (guard != 190) {
							throw new IllegalStateException();
						}
						throw new IOException();
					}
					offset += read;
				}
				archive = new Cache(new Buffer2(data));
			} catch (Exception e) {
			}
			// The file is closed whether or not reading succeeded. Close failures are ignored.
			if (null != file) {
				try {
					file.closeChecked(-890820089);
				} catch (Exception e) {
				}
			}
			return archive;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ew.v(" + ')');
		}
	}

	@Override
	void drawLayer(Buffer2 buffer, short guard) {
		try {
			// The value read here is the same one written back by processInput, updateSprite and
			// releaseSprite.
			this.value = buffer.readInt(1761713637) * -453709399;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ew.f(" + ')');
		}
	}

	@Override
	void processInput(OutputBuffer buffer) {
		buffer.writeInt(this.value * 362693273, 2143546186);
	}

	@Override
	void renderSurface(Buffer2 buffer) {
		this.value = buffer.readInt(1847085325) * -453709399;
	}

	@Override
	void updateSprite(OutputBuffer buffer, byte guard) {
		try {
			buffer.writeInt(this.value * 362693273, 2088665402);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ew.w(" + ')');
		}
	}

	@Override
	void releaseSprite(OutputBuffer buffer) {
		buffer.writeInt(this.value * 362693273, 2123599549);
	}
}
