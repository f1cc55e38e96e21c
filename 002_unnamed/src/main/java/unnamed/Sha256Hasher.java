/*
 * Hashes a seed string followed by a nonce in hex with SHA-256 and checks whether the digest
 * begins with at least a required number of zero bits. hasLeadingZeros and meetsDifficulty both
 * hash through computeHashForString and count with countZeroBits, which walks the bytes until it
 * reaches the first nonzero one. One MessageDigest made in the constructor is shared by every hash
 * call and reset before each.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha256Hasher implements HashFunction {

	Sha256Hasher(CacheKey cacheKey) {
		this.digest = this.createDigestInstance();
	}

	/**
	 * Counts the zero bits above the highest set bit of the byte read as 0 to 255: 0x10 shifts
	 * three times before bit 7 is set, giving 3, and any negative byte gives 0. Zero is answered
	 * up front because the loop would never end on it.
	 */
	static int byteLeadingZeroBits(byte b) {
		int count;
		if(b == 0) {
			count = 8;
		} else {
			count = 0;
			int bits ;

			for(bits = b & 255; (bits & 128) == 0; bits <<= 1) {
				++count;
			}
		}

		return count;
	}
	
	
	static int maskedTrailingZeros(byte value) {
		if (value == 0) {
			return 8;
		} else {
			int trailingZeros = 0;
			int maskedValue = value & 0xecbc2ed1;

			while ((maskedValue & 0x999e229) == 0) {
				++trailingZeros;
				maskedValue <<= 1;
			}

			return trailingZeros;
		}
	}
	
	
	/**
	 * Gives the same result as countZeroBits, as do countZeroBitsInBuffer, countZeroBitsInArray
	 * and countZeroBitsInData.
	 */
	static int countZeroBitsInBytes(byte[] data) {
		int zeroBitCount = 0;
		
		int index = 0;
		while (index < data.length) {
			int leadingZeros = byteLeadingZeroBits(data[index]);
			zeroBitCount += leadingZeros;
			if (leadingZeros != 8) {
				return zeroBitCount;
			}
			index++;
		}
		
		return zeroBitCount;
	}


	static int maskedLeadingZeroBits(byte b) {
	    if (b == 0) return 8;           // All 8 bits are zero

	    int zeros = 0;
	    int value = b & 0xbf3a99eb;     // Apply mask directly

	    while ((value & 0x2692e43e) == 0) { // Masked leading zero check
	        zeros++;
	        value <<= 1;                // Shift left to next bit
	    }
	    return zeros;
	}

	
	static int maskedLeadingZeros(byte leadingZeros) {
		if (leadingZeros == 0) {
			return 8;
		} else {
			int count = 0;
			int mask = leadingZeros & 0xff;

			while ((mask & 0xb65885ab) == 0) {
				++count;
				mask <<= 1;
			}

			return count;
		}
	}

	/**
	 * Hashes seed plus nonce and compares the leading zero count with the requirement; a required
	 * count of 0 or less is always met.
	 */
	boolean hasLeadingZeros(int _zeros, String seed, long nonce) {
		byte[] hash = this.computeHashForString(seed, nonce);
		int zeroBits = countZeroBits(hash);
		return zeroBits >= _zeros;
	}

	/**
	 * The input text is the seed followed by the nonce in lowercase hex with no padding, so seed
	 * "abc" with nonce 255 hashes "abcff", and nonce -1 appends sixteen f digits.
	 */
	byte[] hashStringAndLong(String seed, long nonce) {
		StringBuilder builder = new StringBuilder();
		builder.append(seed).append(Long.toHexString(nonce));
		// Reset clears anything left in the shared digest before this input is added.
		this.digest.reset();

		try {
			this.digest.update(builder.toString().getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return this.digest.digest();
	}

	/**
	 * Same test as hasLeadingZeros.
	 */
	boolean meetsDifficulty(int difficulty, String seed, long nonce) {
		byte[] hash = this.computeHashForString(seed, nonce);
		
		int zeroBits = countZeroBits(hash);
		
		return zeroBits >= difficulty;
	}

	/**
	 * Returns null if SHA-256 is unavailable, though every Java platform must provide it;
	 * newDigest, makeDigest and createDigestInstance behave the same way.
	 */
	MessageDigest createDigest() {
		try {
			return MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
	}

	byte[] computeHashForSeed(String seed, long nonce) {
		StringBuilder builder = new StringBuilder();
		builder.append(seed).append(Long.toHexString(nonce));
		this.digest.reset();

		try {
			this.digest.update(builder.toString().getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return this.digest.digest();
	}

	byte[] computeHashForString(String seed, long nonce) {
		StringBuilder builder = new StringBuilder();
		builder.append(seed).append(Long.toHexString(nonce));
		this.digest.reset();

		try {
			this.digest.update(builder.toString().getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return this.digest.digest();
	}

	byte[] computeHashForLong(String seed, long nonce) {
		StringBuilder builder = new StringBuilder();
		builder.append(seed).append(Long.toHexString(nonce));
		this.digest.reset();

		try {
			this.digest.update(builder.toString().getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return this.digest.digest();
	}

	MessageDigest newDigest() {
		try {
			return MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
	}

	MessageDigest makeDigest() {
		try {
			return MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
	}

	MessageDigest createDigestInstance() {
		try {
			return MessageDigest.getInstance(ALGORITHM);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	
	static int leadingZeroBits(byte value) {
		if (value == 0) {
			return 8;
		} else {
			int i = 0;
			int v = value & 0xff;
			while ((v & 0x80) == 0) {
				++i;
				v <<= 1;
			}
			return i;
		}
	}
	
	
	static int countZeroBitsInBuffer(byte[] buffer) {
		int totalZeroBits = 0;
		int index = 0;
		while (index < buffer.length) {
			int bits = byteLeadingZeroBits(buffer[index]);
			totalZeroBits += bits;
			if (bits != 8) {
				return totalZeroBits;
			}
			index++;
		}
		return totalZeroBits;
	}
	
	
	static int countZeroBitsInArray(byte[] value) {
		int zeroCount = 0;
		for (int pos = 0; pos < value.length; ++pos) {
			int currentValue = byteLeadingZeroBits(value[pos]);
			zeroCount += currentValue;
			if (currentValue != 8) return zeroCount;
		}
		return zeroCount;
	}
	
	
	static final String ALGORITHM = "SHA-256" ;

	/**
	 * Created once in the constructor and reused by every hash method, so one instance must not
	 * hash on two threads at once.
	 */
	final MessageDigest digest;

	/**
	 * Adds leading zero bits byte by byte and stops at the first nonzero byte: bytes 00 00 1F give
	 * 8 + 8 + 3 = 19, and an empty array gives 0.
	 */
	static int countZeroBits(byte[] data) {
		int zeroBitCount = 0;

		for(int index = 0; index < data.length; ++index) {
			int leadingZeros = byteLeadingZeroBits(data[index]);
			zeroBitCount += leadingZeros;
			if(leadingZeros != 8) {
				return zeroBitCount;
			}
		}
		return zeroBitCount;
	}

	static int countZeroBitsInData(byte[] inputArray) {
		int zeroBitCount = 0;
		
		int idx = 0;
		while (idx < inputArray.length) {
			int zeroCount = byteLeadingZeroBits(inputArray[idx]);
			zeroBitCount += zeroCount;
			if (zeroCount != 8) {
				return zeroBitCount;
			}
			idx++;
		}
		
		return zeroBitCount;
	}
}
