/*
 * Loads every frame set in one archive group, decoding each file as an AnimFrameSet against a
 * PackedTable that is read once from the skeleton archive, and answers transparency queries per
 * set. createRenderable builds an Archive over the main data store.
 */
package unnamed;

public class SkeletonCache extends Definition {

	public static final int HEADER_SIZE = 2;

	static final int RESERVED_COUNT = 4;

	AnimFrameSet[] frameSets;

	static Sprite[] cachedModels;

	public SkeletonCache(Archive frames, Archive skeletons, int group) {
		// The array is sized by the group's file count but indexed by file id, so every id must be
		// below that count.
		this.frameSets = new AnimFrameSet[frames.getGroupFileCount(group, -1751081198)];
		int[] fileIds = frames.getGroupFileIds(group, (byte) 79);
		PackedTable table = null;
		for (int i = 0; i < fileIds.length; ++i) {
			byte[] data = Archive.readFile(frames, group, fileIds[i], -138984167);
			// The table is read only for the first file; later files reuse it regardless of their
			// own leading bytes.
			if (table == null) {
				// The first two bytes hold the id of the shared table.
				int tableId = ((data[0] & 255) << 8) | (data[1] & 255);
				byte[] tableData = skeletons.getFileData(tableId, 0, -1626650413);
				table = new PackedTable(tableId, tableData);
			}
			this.frameSets[fileIds[i]] = new AnimFrameSet(data, table);
		}
	}

	public static Archive createRenderable(int index, boolean flagA, boolean flagB, boolean flagC, boolean flagD,
					int check) {
		try {
			RandomAccessStore store = ConfigH.mainDataStore;
			// With no main data store, the Archive is given a null source.
			PageSource source = store != null
					? new PageSource(index, store, ConfigH.indexBuffers[index],
							1000000) : null;
			return new Archive(source, BitPacker.reader,
					ScriptOpcodes3.inputHandler, index, flagA, flagB, flagC,
					flagD, false);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "jk.hv()");
		}
	}

	/**
	 * A slot that no file id filled is null, and reading it throws NullPointerException.
	 */
	public boolean isTransparent(int index) {
		return this.frameSets[index].hasTransparency;
	}

	/**
	 * Same lookup as isTransparent, but any RuntimeException is rethrown wrapped with a tag.
	 */
	public boolean isTransparentFrame(int index, byte check) {
		try {
			return this.frameSets[index].hasTransparency;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "jk.ap()");
		}
	}
}
