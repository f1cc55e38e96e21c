package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The local cache store: files written as chains of 520-byte sectors plus an index entry read
 * back intact, and a chain that belongs to another archive is refused.
 */
public class PageSourceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static byte[] bytes(int length, int seed) {
		byte[] data = new byte[length];
		for (int i = 0; i < length; i++) {
			data[i] = (byte) (i * 31 + seed);
		}
		return data;
	}

	SeekableBuffer index(String name) throws IOException {
		return new SeekableBuffer(new RandomAccessStore(new File(folder.getRoot(), name), "rw", -1L), 6000, 0);
	}

	@Test
	public void filesSpanningSectorsReadBack() throws IOException {
		RandomAccessStore data = new RandomAccessStore(folder.newFile("main.dat2"), "rw", -1L);
		PageSource store = new PageSource(2, data, index("main.idx2"), 1000000);
		byte[] big = bytes(1300, 1);
		byte[] wide = bytes(700, 2);
		assertTrue(store.write(3, big, big.length, 0));
		// Ids above 65535 use the 10-byte sector header.
		assertTrue(store.write(70000, wide, wide.length, 0));
		assertArrayEquals(big, store.read(3, 0));
		assertArrayEquals(wide, store.read(70000, 0));

		byte[] shorter = bytes(600, 3);
		assertTrue(store.write(3, shorter, shorter.length, 0));
		assertArrayEquals(shorter, store.read(3, 0));
		assertArrayEquals(wide, store.read(70000, 0));
		assertNull(store.read(4, 0));
	}

	@Test
	public void chainOfAnotherArchiveIsRefused() throws IOException {
		RandomAccessStore data = new RandomAccessStore(folder.newFile("main.dat2"), "rw", -1L);
		SeekableBuffer sharedIndex = index("main.idx0");
		PageSource first = new PageSource(0, data, sharedIndex, 1000000);
		byte[] file = bytes(100, 4);
		assertTrue(first.write(5, file, file.length, 0));
		assertNull(new PageSource(1, data, sharedIndex, 1000000).read(5, 0));
	}
}
