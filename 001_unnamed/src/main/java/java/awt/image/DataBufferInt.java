package java.awt.image;

public final class DataBufferInt extends DataBuffer
{
	private final int[] data;

	public DataBufferInt(int size)
	{
		this(new int[size], size);
	}

	/**
	 * Wraps the array itself, so writes to it show in every image over this buffer.
	 */
	public DataBufferInt(int[] dataArray, int size)
	{
		super(TYPE_INT, size);
		this.data = dataArray;
	}

	public int[] getData()
	{
		return data;
	}

	@Override
	public int getElem(int bank, int index)
	{
		return data[index + offset];
	}

	@Override
	public void setElem(int bank, int index, int value)
	{
		data[index + offset] = value;
	}
}
