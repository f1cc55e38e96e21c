package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.zip.CRC32;

import org.junit.Test;

public class ArchiveTest {

	static final int INDEX_VERSION = 7;

	/** Uncompressed container: type 0, length, data. */
	static byte[] container(byte[] data, int trailer) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0);
		writeInt(out, data.length);
		out.write(data, 0, data.length);
		for (int i = 0; i < trailer; ++i) {
			out.write(0);
		}
		return out.toByteArray();
	}

	static void writeInt(ByteArrayOutputStream out, int value) {
		out.write(value >>> 24);
		out.write(value >>> 16);
		out.write(value >>> 8);
		out.write(value);
	}

	static void writeShort(ByteArrayOutputStream out, int value) {
		out.write(value >>> 8);
		out.write(value);
	}

	static int crc(byte[] data, int length) {
		CRC32 crc = new CRC32();
		crc.update(data, 0, length);
		return (int) crc.getValue();
	}

	/**
	 * Protocol 6, named: group 3 ("sounds") with files 0 ("a") and 2 ("b"), group 5 ("music") with
	 * file 0.
	 */
	static byte[] index(int crc3, int crc5) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(6);
		writeInt(out, INDEX_VERSION);
		out.write(1);
		writeShort(out, 2);
		writeShort(out, 3);
		writeShort(out, 2);
		writeInt(out, Archive.hashName("sounds"));
		writeInt(out, Archive.hashName("music"));
		writeInt(out, crc3);
		writeInt(out, crc5);
		writeInt(out, 11);
		writeInt(out, 12);
		writeShort(out, 2);
		writeShort(out, 1);
		writeShort(out, 0);
		writeShort(out, 2);
		writeShort(out, 0);
		writeInt(out, Archive.hashName("a"));
		writeInt(out, Archive.hashName("b"));
		writeInt(out, Archive.hashName("x"));
		return out.toByteArray();
	}

	/** Two files in one chunk: the data, then each size, then the chunk count. */
	static byte[] twoFiles(byte[] first, byte[] second) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(first, 0, first.length);
		out.write(second, 0, second.length);
		writeInt(out, first.length);
		writeInt(out, second.length - first.length);
		out.write(1);
		return out.toByteArray();
	}

	@Test
	public void decodesIndexAndReturnsFilesOfReceivedGroups() {
		byte[] group3 = container(twoFiles(new byte[] {1, 2}, new byte[] {3, 4, 5}), 2);
		byte[] group5 = container(new byte[] {9}, 2);
		byte[] index = container(index(crc(group3, group3.length - 2), crc(group5, group5.length - 2)), 0);

		Archive archive = new Archive((PageSource) null, null, null, 4, false, false, true, false, false);
		assertFalse(archive.isIndexReady(0));
		archive.indexCrc = crc(index, index.length);
		archive.indexVersion = INDEX_VERSION;
		archive.receive(4, index, true, true);

		assertTrue(archive.isIndexReady(0));
		assertEquals(2, archive.getGroupCount((byte) 0));
		assertEquals(2, archive.getFileCount(3, 0));
		assertEquals(3, archive.getGroupId("SOUNDS", (byte) 0));
		assertEquals(2, archive.getFileId(3, "b", 0));
		assertFalse(archive.isComplete(0));

		archive.receive(3, group3, false, true);
		archive.receive(5, group5, false, true);
		assertTrue(archive.isComplete(0));
		assertEquals(100, Archive.loadPercent(archive, 0));
		assertArrayEquals(new byte[] {1, 2}, Archive.takeFile(archive, 3, 0, 0));
		assertArrayEquals(new byte[] {3, 4, 5}, archive.readFile("sounds", "b", 0));
		assertArrayEquals(new byte[] {9}, Archive.getFile(archive, 5, 0));
		assertNull(archive.getFile(3, 1, (byte) 0));
		assertNull(archive.getFile(6, 0, (byte) 0));
	}

	@Test
	public void rejectsIndexWithWrongCrcOrVersion() {
		byte[] index = container(index(0, 0), 0);
		Archive archive = new Archive((PageSource) null, null, null, 4, false, false, true, false, false);
		archive.indexCrc = crc(index, index.length) + 1;
		archive.indexVersion = INDEX_VERSION;
		archive.receive(4, index, true, true);
		assertFalse(archive.isIndexReady(0));

		archive.indexCrc = crc(index, index.length);
		archive.indexVersion = INDEX_VERSION + 1;
		archive.receive(4, index, true, true);
		assertFalse(archive.isIndexReady(0));
	}

	@Test
	public void missingMasterEntryLeavesAnEmptyLoadedArchive() {
		Archive archive = new Archive((PageSource) null, null, null, 21, false, true, true, true, true);
		archive.clearState(0);
		assertTrue(archive.isIndexReady(0));
		assertTrue(archive.isComplete(0));
		assertEquals(0, archive.getGroupCount((byte) 0));
		assertNull(archive.getFile(0, 0, (byte) 0));
	}
}
