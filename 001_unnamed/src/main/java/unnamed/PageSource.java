package unnamed;

import java.io.IOException;

/**
 * One archive's part of the local disk cache. The shared data file is a chain of 520-byte
 * sectors; each sector starts with a header (file id in 2 bytes, or 4 when the id is above
 * 65535, then the part number in 2, the next sector in 3 and this archive's id in 1) followed by
 * 512 data bytes, or 510 with the long header. The archive's own index file has one 6-byte entry
 * per file: its length in 3 bytes, then its first sector in 3. ScriptOpcodes2.writeFileBlock
 * writes this layout. id is kept encoded (written times 2075733553, read times 713124561).
 */
public class PageSource
{
	/**
	 * Scratch for one sector header or index entry; every use holds the data file's lock.
	 */
	static byte[] buffer = new byte[520];

	int id;
	RandomAccessStore dataFile;
	SeekableBuffer indexFile;
	int maxEntrySize;

	public PageSource(int id, RandomAccessStore dataFile, SeekableBuffer indexFile, int maxEntrySize)
	{
		this.id = id * 2075733553;
		this.dataFile = dataFile;
		this.indexFile = indexFile;
		this.maxEntrySize = maxEntrySize;
	}

	/**
	 * The stored file, or null when it is absent or its sector chain does not check out.
	 */
	public byte[] read(int fileId, int guard)
	{
		synchronized (this.dataFile)
		{
			try
			{
				if (SeekableBuffer.lengthOf(this.indexFile, (byte) 1) < fileId * 6 + 6)
				{
					return null;
				}
				this.indexFile.seek(fileId * 6);
				this.indexFile.read(buffer, 0, 6, (short) 3181);
				int length = ((buffer[0] & 0xff) << 16) + ((buffer[1] & 0xff) << 8) + (buffer[2] & 0xff);
				int sector = ((buffer[3] & 0xff) << 16) + ((buffer[4] & 0xff) << 8) + (buffer[5] & 0xff);
				long sectors = this.dataFile.length(0) / 520L;
				if (length < 0 || length > this.maxEntrySize || sector <= 0 || sector > sectors)
				{
					return null;
				}
				byte[] data = new byte[length];
				int read = 0;
				for (int part = 0; read < length; part++)
				{
					if (sector == 0)
					{
						return null;
					}
					this.dataFile.seek(sector * 520L);
					boolean longId = fileId > 65535;
					int header = longId ? 10 : 8;
					int chunk = Math.min(length - read, 520 - header);
					this.dataFile.readBytes(buffer, 0, header + chunk, -1952631544);
					int storedId;
					int at;
					if (longId)
					{
						storedId = ((buffer[0] & 0xff) << 24) + ((buffer[1] & 0xff) << 16) + ((buffer[2] & 0xff) << 8) + (buffer[3] & 0xff);
						at = 4;
					}
					else
					{
						storedId = ((buffer[0] & 0xff) << 8) + (buffer[1] & 0xff);
						at = 2;
					}
					int storedPart = ((buffer[at] & 0xff) << 8) + (buffer[at + 1] & 0xff);
					int next = ((buffer[at + 2] & 0xff) << 16) + ((buffer[at + 3] & 0xff) << 8) + (buffer[at + 4] & 0xff);
					int storedArchive = buffer[at + 5] & 0xff;
					if (storedId != fileId || storedPart != part || storedArchive != this.id * 713124561)
					{
						return null;
					}
					if (next < 0 || next > sectors)
					{
						return null;
					}
					System.arraycopy(buffer, header, data, read, chunk);
					read += chunk;
					sector = next;
				}
				return data;
			}
			catch (IOException e)
			{
				return null;
			}
		}
	}

	/**
	 * Stores the first length bytes of data, over the file's old sectors where they check out,
	 * else at the end of the data file. False when the file could not be written.
	 */
	public boolean write(int fileId, byte[] data, int length, int guard)
	{
		synchronized (this.dataFile)
		{
			if (length < 0 || length > this.maxEntrySize)
			{
				throw new IllegalArgumentException("" + this.id * 713124561 + ',' + fileId + ',' + length);
			}
			boolean written = ScriptOpcodes2.writeFileBlock(this, fileId, data, length, true);
			if (!written)
			{
				written = ScriptOpcodes2.writeFileBlock(this, fileId, data, length, false);
			}
			return written;
		}
	}

	/**
	 * Sorts keys ascending over lo..hi inclusive, moving each value with its key.
	 */
	public static void sortLongPairs(long[] keys, long[] values, int lo, int hi, int guard)
	{
		if (lo < hi)
		{
			int mid = (lo + hi) / 2;
			long pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			long pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			int store = lo;
			for (int i = lo; i < hi; i++)
			{
				if (keys[i] < pivot)
				{
					long key = keys[i];
					keys[i] = keys[store];
					keys[store] = key;
					long value = values[i];
					values[i] = values[store];
					values[store] = value;
					store++;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotValue;
			sortLongPairs(keys, values, lo, store - 1, guard);
			sortLongPairs(keys, values, store + 1, hi, guard);
		}
	}
}
