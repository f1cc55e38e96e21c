/*
 * Loads every frame file of one archive group into an array indexed by file id, and pairs each
 * frame with a header read from a second archive. The first two bytes of each frame file name its
 * header. Headers are kept in a local deque during construction, so frames that share a header id
 * reuse one FrameHeader object. The array is exposed through getFrames_2, and the per-frame
 * queries each read one flag from an entry.
 */
package unnamed;

import net.runelite.rs.api.RSAnimation;
import net.runelite.rs.api.RSFrames;

public class AnimationFrameSet extends BaseDefinition implements RSFrames {

	public static final int FLAG_BIT = 32768;
	public static final int FRAME_MASK = 63;
	public static final int FRAME_SHIFT = 6;
	static String fallbackName;
	FrameEntry[] frames;

	public AnimationFrameSet(Archive frameArchive, Archive headerArchive, int groupId, boolean useFileIndex) {
		NodeDeque headers = new NodeDeque();
		// The array is sized by the group's file count but filled by file id, so every id returned
		// below must be less than that count; slots with no file stay null.
		this.frames = new FrameEntry[frameArchive.getFileCount(groupId, -1515737973)];
		int[] fileIds = frameArchive.getFileIds(groupId, (byte) 9);

		for (int index = 0; index < fileIds.length; ++index) {
			byte[] data = frameArchive.loadFileData(groupId, fileIds[index], (byte) 1);
			// Big-endian 16-bit header id taken from the first two bytes, for example 0x01 and
			// 0x2C give 300; the file needs at least two bytes.
			int headerId = (data[0] & 255) << 8 | data[1] & 255;
			LinkedNode node = headers.nextFirst();

			// Reuse an already loaded header with the same id
			FrameHeader header;
			while (true) {
				if (node == null) {
					header = null;
					break;
				}

				header = (FrameHeader) node;
				if (header.id * 1291388827 == headerId) {
					break;
				}

				node = headers.nextCursor();
			}

			if (header == null) {
				byte[] headerData;
				// useFileIndex chooses whether the header id picks the file inside group 0 or the
				// group whose file 0 is read.
				if (useFileIndex) {
					headerData = headerArchive.getFile(0, headerId, 1203171701);
				} else {
					headerData = headerArchive.getFile(headerId, 0, 191711168);
				}

				header = new FrameHeader(headerId, headerData);
				headers.addLastNode(header);
			}

			this.frames[fileIds[index]] = new FrameEntry(data, header);
		}

	}

	static final void handleMinimapClick(Widget widget, int x, int y, int extra) {
		if (client.rl$minimapReceivesClicks) {
			client.copy$checkIfMinimapClicked(widget, x, y, 1584997198);
		}
	}

	public boolean isFrameReady(int frame, int check) {
		try {
			return this.frames[frame].hasTransparency;
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "hw.f(" + ')');
		}
	}

	@Override
	public RSAnimation[] getFrames_2() {
		// Returns the internal array itself rather than a copy, so callers share the same entries.
		return this.frames;
	}

	public boolean isFrameLooping(int frame) {
		return this.frames[frame].hasTransparency;
	}

	public boolean isFrameAlpha(int frame) {
		return this.frames[frame].hasTransparency;
	}

	public boolean isFrameSkip(int frame) {
		return this.frames[frame].hasTransparency;
	}
}
