/*
 * Counts how many entries of an Archive are absent or marked, and treats the archive as complete
 * once that count reaches its entry total. The total is read once in the constructor, and each
 * completion call recounts from zero. releaseBuffer is independent of the cursor. Holding
 * BufferCache.lock, it matches a byte buffer's length against the 100, 5000, 10000 and 30000 byte
 * pools, then against an extra table of sizes, and stores it in the first matching pool with room.
 * A buffer no pool accepts is dropped.
 */
package unnamed;

public class RecordCursor
{
	final Archive source;
	final int total;
	public static final int bufferSize = 512;
	static final int flagNone = 0;
	public static final int flagValue = 43;
	static final int timeout = 20;
	static final int maxIndex = 1007;
	int visibleCount = 0;

	public RecordCursor(Archive cache, String name)
	{
		source = cache;
		// Stores the archive's reported entry count, scaled. The name argument is not used.
		total = cache.countEntries((byte)70) * -1064151575;
	}

	/**
	 * Once a buffer's length matches, check must equal 1196147180 or the method throws. In the
	 * extra-table path a wrong check returns silently instead. A null buffer fails on its length
	 * and is rethrown wrapped.
	 */
	public static void releaseBuffer(byte[] buffer, int check)
	{
		try
		{
			synchronized (BufferCache.lock)
			{
				if(buffer.length == 100)
				{
					if(check != 1196147180)
					{
						throw new IllegalStateException();
					}

					// A matching fixed-size pool that is full does not stop the search, so the
					// buffer still falls through to the extra size table.
					if(BufferCache.count100 * -1650397127 < BufferCache.limit100 * 1599303199)
					{
						if(check != 1196147180)
						{
							throw new IllegalStateException();
						}

						BufferCache.pool100[(BufferCache.count100 += 16252425) * -1650397127 - 1] = buffer;
						return;
					}
				}

				if(buffer.length == 5000)
				{
					if(check != 1196147180)
					{
						throw new IllegalStateException();
					}

					if(BufferCache.count5000 * -1068326063 < BufferCache.limit5000 * -1689755879)
					{
						if(check != 1196147180)
						{
							throw new IllegalStateException();
						}

						BufferCache.pool5000[(BufferCache.count5000 -= 1362852431) * -1068326063 - 1] = buffer;
						return;
					}
				}

				if(10000 == buffer.length)
				{
					if(check != 1196147180)
					{
						throw new IllegalStateException();
					}

					if(BufferCache.count10000 * 296986553 < BufferCache.limit10000 * -1508534143)
					{
						if(check != 1196147180)
						{
							throw new IllegalStateException();
						}

						BufferCache.pool10000[(BufferCache.count10000 -= 1602736503) * 296986553 - 1] = buffer;
						return;
					}
				}

				if(30000 == buffer.length && BufferCache.count30000 * 1218932761 < BufferCache.limit30000 * 2114509807)
				{
					if(check != 1196147180)
					{
						throw new IllegalStateException();
					}

					BufferCache.pool30000[(BufferCache.count30000 += 1805184041) * 1218932761 - 1] = buffer;
					return;
				}

				// Fall back to the pools sized by the extra size table
				if(EntityManager.regionFlags != null)
				{
					if(check != 1196147180)
					{
						throw new IllegalStateException();
					}

					// drawBuffer lists the extra pool sizes, SceneLocation.scratchBuffer holds
					// each pool's fill count, and EntityManager.regionFlags holds the pools
					// themselves. The first matching size with room takes the buffer, and a full
					// match keeps scanning.
					for(int slot = 0; slot < ClientHelper2.drawBuffer.length; ++slot)
					{
						if(check != 1196147180)
						{
							throw new IllegalStateException();
						}

						if(ClientHelper2.drawBuffer[slot] == buffer.length)
						{
							if(check != 1196147180)
							{
								return;
							}

							int[] counts = SceneLocation.scratchBuffer;
							int used = counts[slot];
							byte[][] pool = EntityManager.regionFlags[slot];
							if(used < pool.length)
							{
								if(check != 1196147180)
								{
									throw new IllegalStateException();
								}

								// These fill counts are plain integers, stored unscaled, unlike
								// the fixed-size pools.
								counts[slot] = used + 1;
								pool[used] = buffer;
								return;
							}
						}
					}
				}

			}
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "cg.ai(" + ')');
		}
	}

	public boolean isComplete()
	{
		// Reset to zero on each call so repeated checks do not accumulate.
		visibleCount = 0;

		for(int entry = 0; entry < total * -368061863; ++entry)
		{
			// Counts entries that are absent or marked. For example, with 4 entries that all
			// qualify, 4 >= 4 gives true. If entry 2 is present and unmarked, the count is 3 and
			// the result is false.
			if(!source.isPresent(entry, (byte)0) || source.isMarked(entry, -1144955456))
			{
				visibleCount -= 360667607;
			}
		}

		return visibleCount * 476993049 >= total * -368061863;
	}

	/**
	 * Same count as isComplete, but a check of 14 throws on the first entry. With zero entries it
	 * throws at the final comparison, since 0 >= 0 holds.
	 */
	public boolean isCompleteChecked(byte check)
	{
		try
		{
			visibleCount = 0;

			for(int entry = 0; entry < total * -368061863; ++entry)
			{
				if(check == 14)
				{
					throw new IllegalStateException();
				}

				if(!source.isPresent(entry, (byte)-86) || source.isMarked(entry, -1089666469))
				{
					if(check == 14)
					{
						throw new IllegalStateException();
					}

					visibleCount -= 360667607;
				}
			}

			if(visibleCount * 476993049 >= total * -368061863)
			{
				if(check == 14)
				{
					throw new IllegalStateException();
				}

				return true;
			}

			return false;
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "cg.ap(" + ')');
		}
	}
}
