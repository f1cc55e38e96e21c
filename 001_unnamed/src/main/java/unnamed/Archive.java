package unnamed;

import java.util.zip.CRC32;

/**
 * One archive of the cache: an index of groups, each holding one or more files, with the packed
 * group data kept on disk and fetched over the update connection when missing or stale.
 *
 * The index is named by the master index entry (its crc and version), which the requester hands in
 * through applyRange / loadIndex, or clearState / handleMissingIndex when the master index has no
 * entry for this archive. The index is then read from the master disk, or requested from the
 * server when the disk copy is absent or does not match. A group read from disk is accepted only
 * when its crc and its two-byte version trailer match the index; otherwise it is requested again.
 *
 * Two request paths exist: ResourceRequester with RequestWorker disk reads (the first
 * constructor) and NetCache with ByteWorker disk reads (the second constructor).
 *
 * Arrays are indexed by group id, and per group by file id.
 */
public class Archive {

	static final CRC32 crc = new CRC32();
	/**
	 * Largest packed or unpacked size a container may declare; zero means no limit. Read as
	 * maxFileSize * -152549147.
	 */
	static int maxFileSize;
	static GzipDecoder decoder = new GzipDecoder();
	static Decompressor decompressor = new Decompressor();
	static int[] blendHues;

	final int index;
	/** Drop a group's packed data once it has been split into files. */
	final boolean releaseGroups;
	/** Drop a file once it has been taken. */
	final boolean releaseFiles;
	/** Group requests go on the urgent lane. */
	final boolean urgent;
	/** The master index may lack an entry for this archive; it is then empty. */
	boolean available;
	/** Exempt from the requester's index ordering checks. */
	boolean pinned;

	ResourceRequester requester;
	PageSource disk;
	PageSource masterDisk;

	int indexCrc;
	int indexVersion;
	boolean indexLoaded;
	int groupCount;
	int[] groupIds;
	int[] groupNameHashes;
	IntHashTable nameIndex;
	int[] groupCrcs;
	int[] groupVersions;
	int[] fileCounts;
	int[][] fileIds;
	int[][] fileNameHashes;
	IntHashTable[] entries;
	byte[][] groups;
	byte[][][] files;
	boolean[] validGroups;
	boolean[] wanted;
	int validCount;
	int verifyCursor;

	public Archive(PageSource disk, PageSource masterDisk, ResourceRequester requester, int index, boolean releaseGroups,
			boolean releaseFiles, boolean urgent, boolean available, boolean pinned) {
		this.disk = disk;
		this.masterDisk = masterDisk;
		this.requester = requester;
		this.index = index;
		this.releaseGroups = releaseGroups;
		this.releaseFiles = releaseFiles;
		this.urgent = urgent;
		this.available = available;
		this.pinned = pinned;
		if (requester != null) {
			ResourceRequester.scheduleRequest(requester, this, index);
		}
	}

	public Archive(PageSource disk, PageSource masterDisk, int index, boolean releaseGroups, boolean releaseFiles,
			boolean urgent, boolean available) {
		this.disk = disk;
		this.masterDisk = masterDisk;
		this.index = index;
		this.releaseGroups = releaseGroups;
		this.releaseFiles = releaseFiles;
		this.urgent = urgent;
		this.available = available;
		NetCache.registerRequest(this, index);
	}

	/**
	 * Lowercases the name and hashes its cp1252 bytes as h * 31 + b.
	 */
	public static int hashName(String name) {
		name = name.toLowerCase();
		int hash = 0;
		for (int i = 0; i < name.length(); ++i) {
			hash = (hash << 5) - hash + Cp1252Codec.toCp1252Byte(name.charAt(i));
		}
		return hash;
	}

	static int checksum(byte[] data, int length) {
		synchronized (crc) {
			crc.reset();
			crc.update(data, 0, length);
			return (int) crc.getValue();
		}
	}

	static byte[] unpackContainer(byte[] container) {
		return ResourceUtils.decompress(container, 0);
	}

	public static void decompressBlock(byte[] output, int outputLength, byte[] data, int length, int offset) {
		Bzip2Utils.decompress(output, outputLength, data, length, offset);
	}

	// ---- disk and network -------------------------------------------------------------------

	void readDisk(boolean master, int key) {
		if (requester != null) {
			RequestWorker.fetchBytes(key, master ? masterDisk : disk, this);
		} else {
			ByteWorker.enqueueCallback(key, master ? masterDisk : disk, this);
		}
	}

	void writeDisk(boolean master, int key, byte[] data) {
		if (!hasDisk(master)) {
			return;
		}
		if (requester != null) {
			RequestWorker.enqueueSave(key, data, master ? masterDisk : disk);
		} else {
			ByteWorker.enqueueRead(key, data, master ? masterDisk : disk);
		}
	}

	boolean hasDisk(boolean master) {
		return master ? masterDisk != null : disk != null;
	}

	void requestNet(int archive, int group, int crc, int trailer, boolean now) {
		if (requester != null) {
			requester.addRequestDefault(this, archive, group, crc, (byte) trailer, now);
		} else {
			NetCache.queueRequest(this, archive, group, crc, (byte) trailer, now);
		}
	}

	void requestIndex() {
		requestNet(255, index, indexCrc, 0, true);
	}

	void requestGroup(int group, boolean now) {
		requestNet(index, group, groupCrcs[group], 2, now);
	}

	/**
	 * The master index names this archive's index by crc and version. A matching copy on the
	 * master disk is used; otherwise the index is requested.
	 */
	public void loadIndex(int crc, int version) {
		indexCrc = crc;
		indexVersion = version;
		if (hasDisk(true)) {
			readDisk(true, index);
		} else {
			requestIndex();
		}
	}

	/**
	 * The master index has no entry for this archive: it stands loaded and empty.
	 */
	public void loadEmptyIndex() {
		decodeIndex(null);
	}

	/**
	 * Data fetched from the server for this archive. Index data must match the expected crc and
	 * version; group data gets its version written into its two trailing bytes before it is
	 * stored.
	 */
	public void receive(int group, byte[] data, boolean isIndex, boolean now) {
		if (isIndex) {
			if (!indexLoaded && acceptIndex(data)) {
				writeDisk(true, index, data);
			}
			return;
		}
		if (groupCrcs == null || group < 0 || group >= groupCrcs.length) {
			return;
		}
		int version = groupVersions[group];
		data[data.length - 2] = (byte) (version >> 8);
		data[data.length - 1] = (byte) version;
		writeDisk(false, group, data);
		markValid(group);
		if (now || wanted[group] || !hasDisk(false)) {
			groups[group] = data;
		}
	}

	/**
	 * Data read from disk, null when absent. A stale or damaged copy is requested again.
	 */
	public void loadFromDisk(boolean master, int group, byte[] data) {
		if (master) {
			if (!indexLoaded && !acceptIndex(data)) {
				requestIndex();
			}
			return;
		}
		if (groupCrcs == null || group < 0 || group >= groupCrcs.length) {
			return;
		}
		if (data != null && data.length > 2 && checksum(data, data.length - 2) == groupCrcs[group]
				&& ((data[data.length - 2] & 255) << 8 | data[data.length - 1] & 255) == (groupVersions[group] & 65535)) {
			markValid(group);
			if (wanted[group]) {
				groups[group] = data;
			}
		} else {
			if (validGroups[group]) {
				validGroups[group] = false;
				--validCount;
			}
			requestGroup(group, wanted[group]);
		}
	}

	void markValid(int group) {
		if (!validGroups[group]) {
			validGroups[group] = true;
			++validCount;
		}
	}

	boolean acceptIndex(byte[] data) {
		if (data == null || checksum(data, data.length) != indexCrc) {
			return false;
		}
		byte[] raw = unpackContainer(data);
		int protocol = raw[0] & 255;
		int version = protocol >= 6 ? (raw[1] & 255) << 24 | (raw[2] & 255) << 16 | (raw[3] & 255) << 8 | raw[4] & 255 : 0;
		if (version != indexVersion) {
			return false;
		}
		decodeIndex(raw);
		return true;
	}

	/**
	 * Index layout: protocol byte (5 to 7), a version int from protocol 6, a flags byte (bit 0:
	 * names present), the group count, the group ids as deltas, the group name hashes, crcs and
	 * versions, each group's file count, its file ids as deltas, then the file name hashes. Counts
	 * and ids are shorts, or from protocol 7 large smarts. Null gives an empty index.
	 */
	void decodeIndex(byte[] raw) {
		int[] pos = {0};
		int protocol = 5;
		boolean named = false;
		int count = 0;
		if (raw != null) {
			protocol = u8(raw, pos);
			if (protocol < 5 || protocol > 7) {
				throw new RuntimeException("");
			}
			if (protocol >= 6) {
				s32(raw, pos);
			}
			named = (u8(raw, pos) & 1) != 0;
			count = protocol >= 7 ? smart(raw, pos) : u16(raw, pos);
		}
		int[] ids = new int[count];
		int last = -1;
		int acc = 0;
		for (int i = 0; i < count; ++i) {
			acc += protocol >= 7 ? smart(raw, pos) : u16(raw, pos);
			ids[i] = acc;
			last = Math.max(last, acc);
		}
		int size = last + 1;
		groupIds = ids;
		groupCount = count;
		groupNameHashes = new int[size];
		groupCrcs = new int[size];
		groupVersions = new int[size];
		fileCounts = new int[size];
		fileIds = new int[size][];
		fileNameHashes = new int[size][];
		entries = new IntHashTable[size];
		groups = new byte[size][];
		files = new byte[size][][];
		validGroups = new boolean[size];
		wanted = new boolean[size];
		validCount = 0;
		verifyCursor = 0;
		if (named) {
			for (int i = 0; i < count; ++i) {
				groupNameHashes[ids[i]] = s32(raw, pos);
			}
			nameIndex = new IntHashTable(groupNameHashes);
		}
		for (int i = 0; i < count; ++i) {
			groupCrcs[ids[i]] = s32(raw, pos);
		}
		for (int i = 0; i < count; ++i) {
			groupVersions[ids[i]] = s32(raw, pos);
		}
		for (int i = 0; i < count; ++i) {
			fileCounts[ids[i]] = protocol >= 7 ? smart(raw, pos) : u16(raw, pos);
		}
		for (int i = 0; i < count; ++i) {
			int group = ids[i];
			int[] list = new int[fileCounts[group]];
			int fileAcc = 0;
			int fileLast = -1;
			for (int j = 0; j < list.length; ++j) {
				fileAcc += protocol >= 7 ? smart(raw, pos) : u16(raw, pos);
				list[j] = fileAcc;
				fileLast = Math.max(fileLast, fileAcc);
			}
			fileIds[group] = list;
			files[group] = new byte[fileLast + 1][];
		}
		if (named) {
			for (int i = 0; i < count; ++i) {
				int group = ids[i];
				int[] hashes = new int[files[group].length];
				for (int j = 0; j < fileCounts[group]; ++j) {
					hashes[fileIds[group][j]] = s32(raw, pos);
				}
				fileNameHashes[group] = hashes;
				entries[group] = new IntHashTable(hashes);
			}
		}
		indexLoaded = true;
	}

	static int u8(byte[] data, int[] pos) {
		return data[pos[0]++] & 255;
	}

	static int u16(byte[] data, int[] pos) {
		return u8(data, pos) << 8 | u8(data, pos);
	}

	static int s32(byte[] data, int[] pos) {
		return u16(data, pos) << 16 | u16(data, pos);
	}

	static int smart(byte[] data, int[] pos) {
		return data[pos[0]] < 0 ? s32(data, pos) & Integer.MAX_VALUE : u16(data, pos);
	}

	/**
	 * Checks up to 250 further groups against the disk, requesting the missing ones, and reports
	 * whether every group is now valid.
	 */
	public boolean isComplete() {
		if (!indexLoaded) {
			return false;
		}
		for (int n = 0; n < 250 && verifyCursor < groupIds.length; ++verifyCursor) {
			int group = groupIds[verifyCursor];
			if (validGroups[group]) {
				continue;
			}
			++n;
			if (hasDisk(false)) {
				readDisk(false, group);
			} else {
				requestGroup(group, false);
			}
		}
		return validCount >= groupCount;
	}

	/**
	 * Share of groups checked and present, 0 to 100.
	 */
	public int completePercent() {
		if (isComplete() || groupCount == 0) {
			return 100;
		}
		return validCount * 100 / groupCount;
	}

	/**
	 * 100 once the index is loaded; before that the transfer progress of the index, below 100.
	 */
	public int indexPercent() {
		if (indexLoaded) {
			return 100;
		}
		if (requester != null) {
			return Math.min(99, ResourceRequester.getProgressStatic(requester, 255, index));
		}
		return 0;
	}

	public int groupPercent(int group) {
		if (!indexLoaded || group < 0 || group >= groups.length) {
			return 0;
		}
		if (groups[group] != null || files[group] != null && files[group].length > 0 && hasAll(group)) {
			return 100;
		}
		if (requester != null) {
			return Math.min(99, ResourceRequester.getProgressStatic(requester, index, group));
		}
		return 0;
	}

	boolean hasAll(int group) {
		for (int file : fileIds[group]) {
			if (files[group][file] == null) {
				return false;
			}
		}
		return true;
	}

	boolean exists(int group) {
		return indexLoaded && group >= 0 && group < fileIds.length && fileIds[group] != null;
	}

	boolean exists(int group, int file) {
		return exists(group) && file >= 0 && file < files[group].length;
	}

	/**
	 * True when the group's packed data is in memory, reading it from disk or requesting it
	 * otherwise.
	 */
	public boolean tryLoadGroup(int group) {
		if (!exists(group)) {
			return false;
		}
		if (groups[group] != null) {
			return true;
		}
		wanted[group] = true;
		if (validGroups[group] && hasDisk(false)) {
			readDisk(false, group);
		} else {
			requestGroup(group, urgent);
		}
		return groups[group] != null;
	}

	public boolean tryLoadFile(int group, int file) {
		if (!exists(group, file)) {
			return false;
		}
		if (files[group][file] != null) {
			return true;
		}
		return tryLoadGroup(group);
	}

	/**
	 * Splits a group into its files. One file takes the whole data. Several files end with a
	 * chunk count byte, preceded by chunk * file size deltas, each chunk's sizes summed from zero.
	 */
	boolean unpack(int group) {
		if (!tryLoadGroup(group)) {
			return false;
		}
		byte[] data = unpackContainer(groups[group]);
		int count = fileCounts[group];
		int[] list = fileIds[group];
		byte[][] out = files[group];
		if (count == 1) {
			out[list[0]] = data;
		} else {
			int chunks = data[data.length - 1] & 255;
			int[] pos = {data.length - 1 - chunks * count * 4};
			int[] sizes = new int[count];
			for (int chunk = 0; chunk < chunks; ++chunk) {
				int size = 0;
				for (int i = 0; i < count; ++i) {
					size += s32(data, pos);
					sizes[i] += size;
				}
			}
			byte[][] parts = new byte[count][];
			for (int i = 0; i < count; ++i) {
				parts[i] = new byte[sizes[i]];
				sizes[i] = 0;
			}
			pos[0] = data.length - 1 - chunks * count * 4;
			int offset = 0;
			for (int chunk = 0; chunk < chunks; ++chunk) {
				int size = 0;
				for (int i = 0; i < count; ++i) {
					size += s32(data, pos);
					System.arraycopy(data, offset, parts[i], sizes[i], size);
					sizes[i] += size;
					offset += size;
				}
			}
			for (int i = 0; i < count; ++i) {
				if (out[list[i]] == null) {
					out[list[i]] = parts[i];
				}
			}
		}
		if (releaseGroups) {
			groups[group] = null;
		}
		return true;
	}

	/**
	 * The file's bytes, or null while its group is not loaded (it is then requested) or when it
	 * does not exist.
	 */
	public byte[] takeFile(int group, int file) {
		if (!exists(group, file)) {
			return null;
		}
		if (files[group][file] == null && !unpack(group)) {
			return null;
		}
		byte[] data = files[group][file];
		if (releaseFiles) {
			files[group][file] = null;
		}
		return data;
	}

	/**
	 * For archives of one group, file id of group 0; otherwise group id of one-file groups.
	 */
	public byte[] takeFileFlat(int id) {
		if (groupCount == 1) {
			return takeFile(groupIds[0], id);
		}
		return exists(id) && fileCounts[id] == 1 ? takeFile(id, fileIds[id][0]) : null;
	}

	public boolean tryLoadFlat(int id) {
		if (groupCount == 1) {
			return tryLoadFile(groupIds[0], id);
		}
		return exists(id) && fileCounts[id] == 1 && tryLoadFile(id, fileIds[id][0]);
	}

	public int groupId(String name) {
		if (!indexLoaded || nameIndex == null) {
			return -1;
		}
		return nameIndex.lookupKey(hashName(name));
	}

	public int fileId(int group, String name) {
		if (!exists(group) || entries[group] == null) {
			return -1;
		}
		return entries[group].lookupKey(hashName(name));
	}

	public byte[] takeFileByName(String group, String file) {
		int groupId = groupId(group);
		return takeFile(groupId, fileId(groupId, file));
	}

	public boolean tryLoadFileByName(String group, String file) {
		int groupId = groupId(group);
		return tryLoadFile(groupId, fileId(groupId, file));
	}

	public int fileCount(int group) {
		return exists(group) ? fileCounts[group] : 0;
	}

	public int[] fileIds(int group) {
		return exists(group) ? fileIds[group] : null;
	}

	public int groupCount() {
		return indexLoaded ? groupCount : 0;
	}

	public void clearGroups() {
		if (groups != null) {
			for (int i = 0; i < groups.length; ++i) {
				groups[i] = null;
			}
		}
	}

	public void clearFiles() {
		if (files != null) {
			for (int i = 0; i < files.length; ++i) {
				releaseGroup(i);
			}
		}
	}

	public void releaseGroup(int group) {
		if (files != null && group >= 0 && group < files.length && files[group] != null) {
			for (int i = 0; i < files[group].length; ++i) {
				files[group][i] = null;
			}
		}
	}

	// ---- the forms the callers use ----------------------------------------------------------

	public static byte[] getFile(Archive archive, int group, int file, int guard) { return archive.takeFile(group, file); }
	public static byte[] readFile(Archive archive, int group, int file, int guard) { return archive.takeFile(group, file); }
	public static byte[] takeFile(Archive archive, int group, int file, int guard) { return archive.takeFile(group, file); }
	public static byte[] fetchFile(Archive archive, int group, int file, int guard) { return archive.takeFile(group, file); }
	public static byte[] loadFile(Archive archive, int group, int file, int guard) { return archive.takeFile(group, file); }
	public static byte[] loadGroup(Archive archive, int group, int file, int guard) { return archive.takeFile(group, file); }
	public static byte[] getGroupFile(Archive archive, int group, int file, int guard) { return archive.takeFile(group, file); }
	public static byte[] getFileData(Archive archive, int group, int file, int guard) { return archive.takeFile(group, file); }
	public static byte[] getFileBytes(Archive archive, int group, int file, int guard) { return archive.takeFile(group, file); }
	public static byte[] readEntry(Archive archive, int group, int file, int guard) { return archive.takeFile(group, file); }
	public static byte[] fetchBytes(Archive archive, int group, int file, int guard) { return archive.takeFile(group, file); }
	public static byte[] getFile(Archive archive, int id, int guard) { return archive.takeFileFlat(id); }
	public static byte[] readEntry(Archive archive, int id, int guard) { return archive.takeFileFlat(id); }
	public static byte[] readFile(Archive archive, int id, int guard) { return archive.takeFileFlat(id); }
	public static byte[] getGroup(Archive archive, int id, int guard) { return archive.takeFileFlat(id); }
	public static byte[] getGroupData(Archive archive, int id, int guard) { return archive.takeFileFlat(id); }
	public static byte[] fetchSingleFile(Archive archive, int id, int guard) { return archive.takeFileFlat(id); }
	public static boolean isGroupReady(Archive archive, int id, int guard) { return archive.tryLoadFlat(id); }
	public static boolean isFileReady(Archive archive, int id, byte guard) { return archive.tryLoadFlat(id); }
	public static int loadPercent(Archive archive, int guard) { return archive.completePercent(); }

	public byte[] getFile(int group, int file, byte guard) { return takeFile(group, file); }
	public byte[] getFile(int group, int file, int guard) { return takeFile(group, file); }
	public byte[] getFile(int group, int file, byte[] keys, byte guard) { return takeFile(group, file); }
	public byte[] readFile(int group, int file, byte guard) { return takeFile(group, file); }
	public byte[] readFile(int group, int file, int guard) { return takeFile(group, file); }
	public byte[] takeFile(int group, int file, byte guard) { return takeFile(group, file); }
	public byte[] fetchData(int group, int file, byte guard) { return takeFile(group, file); }
	public byte[] fetchFile(int group, int file, byte guard) { return takeFile(group, file); }
	public byte[] getFileBytes(int group, int file, byte guard) { return takeFile(group, file); }
	public byte[] getFileData(int group, int file, int guard) { return takeFile(group, file); }
	public byte[] loadFileData(int group, int file, byte guard) { return takeFile(group, file); }
	public byte[] getFile(int id, int guard) { return takeFileFlat(id); }
	public byte[] getFileFlat(int id, int guard) { return takeFileFlat(id); }
	public byte[] takeGroupData(int id, int guard) { return takeFileFlat(id); }
	public Object find(int id, byte guard) { return takeFileFlat(id); }
	public byte[] getFile(String group, String file, byte guard) { return takeFileByName(group, file); }
	public byte[] getFile(String group, String file, int guard) { return takeFileByName(group, file); }
	public byte[] readFile(String group, String file, int guard) { return takeFileByName(group, file); }
	public byte[] getFileData(String group, String file, int guard) { return takeFileByName(group, file); }

	public boolean isFileReady(int group, int file, int guard) { return tryLoadFile(group, file); }
	public boolean tryLoadFile(int group, int file, int guard) { return tryLoadFile(group, file); }
	public boolean containsEntry(int group, int file, int guard) { return tryLoadFile(group, file); }
	public boolean requestLoad(int group, int file, int guard) { return tryLoadFile(group, file); }
	public boolean isGroupLoaded(int group, int guard) { return tryLoadGroup(group); }
	public boolean isAvailable(int group, int guard) { return tryLoadGroup(group); }
	public void prepareGroup(int group) { tryLoadGroup(group); }
	public void request(int group) { tryLoadGroup(group); }
	public boolean hasFile(String group, String file, int guard) { return tryLoadFileByName(group, file); }
	public boolean hasFileAlt(String group, String file, int guard) { return tryLoadFileByName(group, file); }
	public boolean fileExists(String group, String file, int guard) { return tryLoadFileByName(group, file); }
	public boolean containsFile(String group, String file, byte guard) { return tryLoadFileByName(group, file); }
	public boolean isReady(String group, String file, int guard) { return tryLoadFileByName(group, file); }
	public boolean isFileReady(String group, String file, byte guard) { return tryLoadFileByName(group, file); }
	/** True when the index names the file, loaded or not. */
	public boolean contains(String group, String file, int guard) { int groupId = groupId(group); return exists(groupId, fileId(groupId, file)); }
	public boolean tryLoadFileByName(String group, String file, int guard) { return tryLoadFileByName(group, file); }
	public boolean tryLoadGroupByName(String group, int guard) { return tryLoadGroup(groupId(group)); }
	public boolean requestByName(String group, byte guard) { return tryLoadGroup(groupId(group)); }

	public int getGroupId(String name, byte guard) { return groupId(name); }
	public int indexOf(String name, byte guard) { return groupId(name); }
	public int getFileId(int group, String name, int guard) { return fileId(group, name); }
	public int findFileId(int group, String name, int guard) { return fileId(group, name); }
	public int getStringOrDefault(int group, String name, int guard) { return fileId(group, name); }
	public int getFileCount(int group, int guard) { return fileCount(group); }
	public int getGroupFileCount(int group, int guard) { return fileCount(group); }
	public int getGroupCount(int group, int guard) { return fileCount(group); }
	public int getIndexVersion(int group, int guard) { return fileCount(group); }
	public int[] getFileIds(int group, byte guard) { return fileIds(group); }
	public int[] listFiles(int group, byte guard) { return fileIds(group); }
	public int[] getGroupFileIds(int group, byte guard) { return fileIds(group); }
	public int getGroupCount(byte guard) { return groupCount(); }
	public int getGroupCount(int guard) { return groupCount(); }
	public int countEntries(byte guard) { return groupCount(); }
	public int getCount(byte guard) { return groupCount(); }
	public boolean isPresent(int group, byte guard) { return exists(group); }
	public boolean isMarked(int group, int guard) { return exists(group) && validGroups[group]; }

	public boolean isComplete(int guard) { return isComplete(); }
	public boolean isFullyLoaded(byte guard) { return isComplete(); }
	public boolean isLoaded(byte guard) { return isComplete(); }
	public boolean isLoaded(String group, byte guard) { return tryLoadGroup(groupId(group)); }
	public boolean ensureReady() { return isComplete(); }
	public boolean isIndexReady(int guard) { return indexLoaded; }
	public boolean isIndexReady(byte guard) { return indexLoaded; }
	public int percentReady(int guard) { return indexPercent(); }
	public int getPercentage(int guard) { return indexPercent(); }
	public int getLoadPercent(int guard) { return completePercent(); }
	public int getLoadPercentOf(int group, int guard) { return groupPercent(group); }
	public int groupLoadPercentByName(String group, int guard) { return groupPercent(groupId(group)); }
	public int getLoadPercentOf(String group, int guard) { return groupPercent(groupId(group)); }

	public void clearCache(int guard) { clearFiles(); }
	public void clearFiles(int guard) { clearFiles(); }
	public void closeArchive(int guard) { clearFiles(); }
	public void clearGroups(byte guard) { clearGroups(); }
	public void resetLoader(int guard) { clearGroups(); }
	public void unloadGroup(int group, int guard) { releaseGroup(group); }

	public void applyRange(int crc, int version, int guard) { loadIndex(crc, version); }
	public void loadIndex(int crc, int version, int guard) { loadIndex(crc, version); }
	public void load(int crc, int version, int guard) { loadIndex(crc, version); }
	public void clearState(int guard) { loadEmptyIndex(); }
	public void clearStateAlt(int guard) { loadEmptyIndex(); }
	public void handleMissingIndex(int guard) { loadEmptyIndex(); }
	public void flush(int guard) { loadEmptyIndex(); }
	public void writeData(int group, byte[] data, boolean isIndex, boolean now, int guard) { receive(group, data, isIndex, now); }
	public void receiveFile(int group, byte[] data, boolean isIndex, boolean now, byte guard) { receive(group, data, isIndex, now); }
	public void put(PageSource source, int group, byte[] data, boolean fromDisk, int guard) { loadFromDisk(source == masterDisk, group, data); }
	public void load(PageSource source, int group, byte[] data, boolean fromDisk, byte guard) { loadFromDisk(source == masterDisk, group, data); }
}
