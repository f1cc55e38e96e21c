package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

/**
 * The Vorbis setup pieces read from VorbisDecoder's bit reader: a codebook's Huffman code and
 * vector lookup (VorbisFloor), as music and sound decoding rest on them.
 */
public class VorbisCodebookTest
{
	/** Packs values least significant bit first, as VorbisDecoder.readBits reads them. */
	static final class Bits
	{
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		int current;
		int used;

		Bits put(int value, int count)
		{
			for (int i = 0; i < count; i++)
			{
				current |= (value >>> i & 1) << used;
				if (++used == 8)
				{
					out.write(current);
					current = 0;
					used = 0;
				}
			}
			return this;
		}

		/** A codeword, its first bit (the most significant) read first. */
		Bits code(String bits)
		{
			for (char c : bits.toCharArray())
			{
				put(c - '0', 1);
			}
			return this;
		}

		byte[] bytes()
		{
			out.write(current);
			out.write(0);
			out.write(0);
			return out.toByteArray();
		}
	}

	static Bits header(int dimensions, int... lengths)
	{
		Bits bits = new Bits().put(0x564342, 24).put(dimensions, 16).put(lengths.length, 24);
		bits.put(0, 1).put(0, 1);
		for (int length : lengths)
		{
			bits.put(length - 1, 5);
		}
		return bits;
	}

	@Test
	public void codewordsAreAssignedInEntryOrderShortestFirst()
	{
		// lengths 1, 2, 3, 3 give the codes 0, 10, 110, 111
		byte[] data = header(1, 1, 2, 3, 3).put(0, 4).code("110").code("0").code("111").code("10").bytes();
		VorbisDecoder.resetStream(data, 0);
		VorbisFloor book = new VorbisFloor();

		assertEquals(1, book.dimensions);
		assertEquals(2, book.decodeScalar());
		assertEquals(0, book.decodeScalar());
		assertEquals(3, book.decodeScalar());
		assertEquals(1, book.decodeScalar());
	}

	@Test
	public void unusedSparseEntriesGetNoCodeword()
	{
		// entry 1 is unused, so entries 0, 2, 3 take the codes 0, 10, 11
		Bits bits = new Bits().put(0x564342, 24).put(1, 16).put(4, 24).put(0, 1).put(1, 1);
		bits.put(1, 1).put(0, 5).put(0, 1).put(1, 1).put(1, 5).put(1, 1).put(1, 5);
		byte[] data = bits.put(0, 4).code("11").code("10").code("0").bytes();
		VorbisDecoder.resetStream(data, 0);
		VorbisFloor book = new VorbisFloor();

		assertEquals(3, book.decodeScalar());
		assertEquals(2, book.decodeScalar());
		assertEquals(0, book.decodeScalar());
	}

	@Test
	public void lookupTypeOneBuildsEachVectorFromTheMultiplicands()
	{
		// 4 entries of 2 dimensions: lookup1 gives 2 values per dimension, entry e uses
		// multiplicand e % 2 then e / 2 % 2; minimum 1.0 and delta 0.5, so entry 1 (code 01)
		// is (6 * 0.5 + 1, 2 * 0.5 + 1)
		Bits bits = header(2, 2, 2, 2, 2).put(1, 4);
		bits.put(floatBits(1.0F), 32).put(floatBits(0.5F), 32).put(3, 4).put(0, 1);
		bits.put(2, 4).put(6, 4);
		byte[] data = bits.code("01").bytes();
		VorbisDecoder.resetStream(data, 0);
		VorbisFloor book = new VorbisFloor();

		assertArrayEquals(new float[] {4.0F, 2.0F}, book.decodeVector(), 0.0F);
	}

	/** The Vorbis float32 packing: 21-bit mantissa, exponent biased by 788, sign bit. */
	static int floatBits(float value)
	{
		int exponent = 0;
		float mantissa = value;
		while (mantissa != Math.rint(mantissa) && exponent > -20)
		{
			mantissa *= 2.0F;
			exponent--;
		}
		return (exponent + 788) << 21 | (int) mantissa;
	}
}
