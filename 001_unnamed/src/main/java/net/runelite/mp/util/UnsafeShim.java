package net.runelite.mp.util;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * Off-heap memory calls through sun.misc.Unsafe, looked up once.
 */
public final class UnsafeShim
{
	private static final Unsafe UNSAFE = find();

	public static final long ARRAY_BYTE_BASE_OFFSET = Unsafe.ARRAY_BYTE_BASE_OFFSET;

	private UnsafeShim()
	{
	}

	private static Unsafe find()
	{
		try
		{
			Field f = Unsafe.class.getDeclaredField("theUnsafe");
			f.setAccessible(true);
			return (Unsafe) f.get(null);
		}
		catch (ReflectiveOperationException e)
		{
			throw new ExceptionInInitializerError(e);
		}
	}

	public static long allocateMemory(long bytes)
	{
		return UNSAFE.allocateMemory(bytes);
	}

	public static void copyMemory(Object src, long srcOffset, Object dst, long dstOffset, long bytes)
	{
		UNSAFE.copyMemory(src, srcOffset, dst, dstOffset, bytes);
	}

	public static void freeMemory(long address)
	{
		UNSAFE.freeMemory(address);
	}
}
