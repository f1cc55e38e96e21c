/*
 * Loads and holds one database row: per-column arrays of decoded values, their type ids, and the
 * owning table id. fetchType serves rows from a 64-entry evicting cache. On a miss it asks the
 * static loader for file (38, id), decodes it opcode by opcode through decodeBody and
 * decodeOpcode, and caches the result. The getters then read the decoded columns by index.
 * updateSprite is a separate static helper that sets widget sprites and models by content type.
 */
package unnamed;

import net.runelite.rs.api.RSDbRowType;

public class DbRowType extends BaseDefinition implements RSDbRowType
{

	/**
	 * Must be set through one of the three setLoader methods before any cache miss; all three
	 * write this same field.
	 */
	static Archive loader;
	/**
	 * Rows are keyed by their id widened to a long.
	 */
	public static EvictingNodeHashTable cache = new EvictingNodeHashTable(64);
	/**
	 * Type ids per column, kept parallel to columnTypes, which holds the decoded values rather
	 * than types.
	 */
	int[][] columnIds;
	Object[][] columnTypes;
	public int tableId = 431204895;


	DbRowType()
	{
	}

	/**
	 * A missing file still yields a new, empty row that gets cached, so later calls return it
	 * without asking the loader again; its column getters then return null.
	 */
	public static DbRowType fetchType(int type)
	{
		EvictingNodeHashTable cache = DbRowType.cache;
		long offset = (long)type;
		DbRowType rowType = (DbRowType)cache.getAndTouch(offset);
		if (rowType != null)
		{
			return rowType;
		}
		else
		{
			byte[] data = loader.getFile(38, type, (byte)1);
			rowType = new DbRowType();
			if (data != null)
			{
				rowType.decodeBody(new Buffer2(data), 49106076);
			}

			rowType.onPostLoad(251718184);
			DbRowType.cache.putNode(rowType, offset);
			return rowType;
		}
	}

	public static void setLoader(Archive archive)
	{
		DbRowType.loader = archive;
	}

	/**
	 * Same lookup, load and cache steps as fetchType; only the guard values passed on differ.
	 */
	public static DbRowType fetchTypeCopy(int id)
	{
		EvictingNodeHashTable table = DbRowType.cache;
		long key = (long)id;
		DbRowType val = (DbRowType)table.getAndTouch(key);
		if (val != null)
		{
			return val;
		}
		else
		{
			byte[] idx = loader.getFile(38, id, (byte) 1);
			val = new DbRowType();
			if (idx != null)
			{
				val.decodeBody(new Buffer2(idx), 641617885);
			}

			val.onPostLoad(-1200349646);
			DbRowType.cache.putNode(val, key);
			return val;
		}
	}

	public static void setLoaderAlt(Archive archive)
	{
		DbRowType.loader = archive;
	}

	/**
	 * Only content types 324, 325, 327 and 328 change the widget; any other type returns with the
	 * widget untouched. Inside these branches the guard is compared against -1861177878, and on
	 * the checked paths a value at or above it returns early or throws IllegalStateException.
	 */
	static final void updateSprite(Widget widget, int guard)
	{
		try
		{
			int contentType = widget.contentType * 175857361;

			// 324 and 325 pick one of the two saved sprites depending on the player's appearance
			if (contentType == 324)
			{
				// The first time either sprite type is seen, the widget's two sprite ids are saved
				// on the client, so later swaps take them from there.
				if (client.savedSpriteId * -354385425 == -1)
				{
					if (guard >= -1861177878)
					{
						return;
					}

					client.savedSpriteId = widget.spriteId * 1337743879;
					client.savedSpriteId2 = widget.spriteId2 * -174208125;
				}

				// Gender 1 takes the first saved sprite and any other gender takes the second;
				// content type 325 uses the reverse mapping.
				int spriteId;
				if (client.playerAppearance.gender * -1359876681 == 1)
				{
					if (guard >= -1861177878)
					{
						throw new IllegalStateException();
					}

					spriteId = client.savedSpriteId * -2078149705;
					widget.onSpriteChanged(-2041212023 * spriteId);
				}
				else
				{
					spriteId = client.savedSpriteId2 * -69336211;
					widget.onSpriteChanged(-2041212023 * spriteId);
				}

				widget.spriteId = spriteId;
				return;
			}

			if (325 == contentType)
			{
				if (guard >= -1861177878)
				{
					throw new IllegalStateException();
				}

				if (client.savedSpriteId * -354385425 == -1)
				{
					if (guard >= -1861177878)
					{
						throw new IllegalStateException();
					}

					client.savedSpriteId = widget.spriteId * 1337743879;
					client.savedSpriteId2 = widget.spriteId2 * -174208125;
				}

				int spriteId;
				if (1 == client.playerAppearance.gender * -1359876681)
				{
					if (guard >= -1861177878)
					{
						throw new IllegalStateException();
					}

					spriteId = client.savedSpriteId2 * -69336211;
					widget.onSpriteChanged(-2041212023 * spriteId);
				}
				else
				{
					spriteId = client.savedSpriteId * -2078149705;
					widget.onSpriteChanged(-2041212023 * spriteId);
				}

				widget.spriteId = spriteId;
				return;
			}

			if (327 == contentType)
			{
				if (guard >= -1861177878)
				{
					throw new IllegalStateException();
				}

				widget.modelAngleX = 701551338;
				// angle swings back and forth with the client cycle
				widget.marginBottom = ((int) (Math.sin(client.cycle * -2058959797 / 40.0) * 256.0) & 2047) * -1844135489;
				widget.modelType = 1229396317;
				widget.modelId = 0;
				return;
			}

			if (contentType == 328)
			{
				if (guard >= -1861177878)
				{
					throw new IllegalStateException();
				}

				widget.modelAngleX = 701551338;
				// angle swings back and forth with the client cycle
				widget.marginBottom = ((int) (Math.sin(client.cycle * -2058959797 / 40.0) * 256.0) & 2047) * -1844135489;
				widget.modelType = 1229396317;
				// Same as 327 except for the model id written.
				widget.modelId = 833024939;
				return;
			}
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "rn.lj(" + ')');
		}
	}

	public static void setLoaderSecond(Archive archive)
	{
		DbRowType.loader = archive;
	}

	/**
	 * Reads opcodes until a 0 byte and hands each one to decodeOpcode, the same loop as
	 * readAllOpcodes and decodeBody.
	 */
	void readOpcodes(Buffer2 buffer)
	{
		while (true)
		{
			int opcode = buffer.readUnsignedByte(953878016);
			if (opcode == 0)
			{
				break;
			}

			this.decodeOpcode(buffer, opcode, 1163521367);
		}
	}

	@Override
	public Object[] getColumnType(int idx)
	{
		return this.getColumnTypeAt(idx, (byte)18);
	}

	@Override
	public int getTableId()
	{
		return this.tableId * 1930079777;
	}

	public Object[] getColumnValues(int idx)
	{
		return this.columnTypes == null ? null : this.columnTypes[idx];
	}

	void onPostLoad(int guard)
	{
	}

	public Object[] getRowValues(int idx)
	{
		return this.columnTypes == null ? null : this.columnTypes[idx];
	}

	void onLoad()
	{
	}

	/**
	 * Decodes opcodes 3 and 4 with the same steps as decodeOpcode, but without guard checks.
	 */
	void decodeField(Buffer2 buffer, int opcode)
	{
		if (opcode == 3)
		{
			int columnCount = buffer.readUnsignedByte(953878016);
			if (this.columnTypes == null)
			{
				this.columnTypes = new Object[columnCount][];
				this.columnIds = new int[columnCount][];
			}

			int column;
			while (true)
			{
				column = buffer.readUnsignedByte(953878016);
				if (255 == column)
				{
					break;
				}

				int typeCount = buffer.readUnsignedByte(953878016);
				int[] types = new int[typeCount];

				for (int type = 0; type < typeCount; ++type)
				{
					types[type] = buffer.readShortSmart(1032827977);
				}

				Object[][] values = this.columnTypes;
				int rowCount = buffer.readShortSmart(2031716265);
				Object[] columnValues = new Object[typeCount * rowCount];

				for (int row = 0; row < rowCount; ++row)
				{
					for (int type = 0; type < typeCount; ++type)
					{
						columnValues[typeCount * row + type] = IndexedHeapQueue.kindOf(types[type], (byte)-128).decodeValue(buffer, 1141374378);
					}
				}

				values[column] = columnValues;
				this.columnIds[column] = types;
			}
		}
		else if (opcode == 4)
		{
			this.tableId = -1708864756 * buffer.readVarInt((byte) -47);
		}
	}

	void readAllOpcodes(Buffer2 buffer)
	{
		while (true)
		{
			int opcode = buffer.readUnsignedByte(953878016);
			if (opcode == 0)
			{
				break;
			}

			this.decodeOpcode(buffer, opcode, 1798475039);
		}
	}

	/**
	 * Returns null until opcode 3 has been decoded, and null for a column the data never filled;
	 * an index at or beyond the column count throws and is wrapped with the tag rn.s.
	 */
	public Object[] getColumnTypeAt(int idx, byte flag)
	{
		try
		{
			return this.columnTypes == null ? null : this.columnTypes[idx];
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "rn.s(" + ')');
		}
	}

	public Object[] getColumnValuesAt(int idx)
	{
		return this.columnTypes == null ? null : this.columnTypes[idx];
	}

	void onUnload()
	{
	}

	/**
	 * A guard of -929899629 makes the method throw after the whole body has been read. Any
	 * RuntimeException, including one from a bad column index, is wrapped with the tag rn.v.
	 */
	void decodeBody(Buffer2 buffer, int guard)
	{
		try
		{
			while (true)
			{
				int opcode = buffer.readUnsignedByte(953878016);
				if (opcode == 0)
				{
					break;
				}

				this.decodeOpcode(buffer, opcode, 1069329376);
			}

			if (guard == -929899629)
			{
				throw new IllegalStateException();
			}
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "rn.v(" + ')');
		}
	}

	/**
	 * Opcode 3 carries column data and opcode 4 the table id; other opcodes do nothing and consume
	 * no bytes. The guard must exceed 720290976, or else both handled opcodes throw or return
	 * before reading.
	 */
	void decodeOpcode(Buffer2 buffer, int opcode, int guard)
	{
		try
		{
			if (opcode == 3)
			{
				if (guard <= 720290976)
				{
					throw new IllegalStateException();
				}

				int columnCount = buffer.readUnsignedByte(953878016);
				// The arrays are sized only by the first opcode 3; a later opcode 3 keeps them and
				// just fills further columns.
				if (this.columnTypes == null)
				{
					if (guard <= 720290976)
					{
						throw new IllegalStateException();
					}

					this.columnTypes = new Object[columnCount][];
					this.columnIds = new int[columnCount][];
				}

				int column;
				while (true)
				{
					// Column entries continue until the byte 255, and each column index must be
					// below the column count read above.
					column = buffer.readUnsignedByte(953878016);
					if (255 == column)
					{
						break;
					}

					int typeCount = buffer.readUnsignedByte(953878016);
					int[] types = new int[typeCount];

					for (int type = 0; type < typeCount; ++type)
					{
						types[type] = buffer.readShortSmart(1480809314);
					}

					Object[][] values = this.columnTypes;
					int rowCount = buffer.readShortSmart(1026927870);
					// Values are stored row-major: with 2 types and 3 rows the array holds 6
					// entries, and row 1, type 1 sits at index 2*1+1 = 3.
					Object[] columnValues = new Object[typeCount * rowCount];

					for (int row = 0; row < rowCount; ++row)
					{
						if (guard <= 720290976)
						{
							throw new IllegalStateException();
						}

						for (int type = 0; type < typeCount; ++type)
						{
							if (guard <= 720290976)
							{
								return;
							}

							// Each value is decoded by the handler that IndexedHeapQueue.kindOf
							// returns for that column's type id.
							columnValues[typeCount * row + type] = IndexedHeapQueue.kindOf(types[type],
					(byte) -13).decodeValue(buffer, 739376549);
						}
					}

					values[column] = columnValues;
					this.columnIds[column] = types;
				}
			}
			else if (opcode == 4)
			{
				if (guard <= 720290976)
				{
					return;
				}

				// The table id is read as a variable-length int.
				this.tableId = -431204895 * buffer.readVarInt((byte) 107);
			}

		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "rn.z(" + ')');
		}
	}

}
