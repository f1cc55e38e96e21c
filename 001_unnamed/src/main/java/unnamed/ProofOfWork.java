/*
 * Hashes an address string followed by the hexadecimal form of a nonce with SHA-256, and counts
 * the leading zero bits of the hash so that a nonce can be checked against a required number of
 * zero bits. The constructor creates one digest and keeps it in a field, and hashOf and both
 * static digest helpers reset and reuse that field, so one instance should not hash from two
 * threads at once. meetsDifficulty and meetsTarget call hashOf and then countLeadingZeroBits,
 * which scans the bytes from left to right using zeroBitsInByteValue.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ProofOfWork implements HashFunction {
	static final String ALGORITHM = "SHA-256";
	
	/**
	 * Shared SHA-256 digest; it is null if the algorithm lookup in createDigestInstance threw,
	 * because that method only prints the exception.
	 */
	final MessageDigest digest;
	
	public ProofOfWork(ResourceKey st) {
		digest = this.createDigestInstance();
	}
	
	/// STATIC ///
	
	public static int leadingZeroBits(byte[] hash) {
		// Adds up each byte's leading zeros and stops at the first byte that is not all zero, so
		// the bytes 0x00, 0x1F give 8 + 3 = 11; an empty array gives 0.
		int count = 0;
		for (int i = 0; i < hash.length; i++) { //progress from left
			int bits = zeroBitsInByteValue(hash[i]);
			count += bits;
			if (bits != 8) break; //this byte is not all zeroes
		}
		return count;
	}
	
	public static int leadingZeroBitsCount(byte[] h) {
		int count = 0;
		for (int i = 0; i < h.length; i++) {
			int bits = zeroBitsInByteValue(h[i]);
			count += bits;
			if (bits != 8) break;
		}
		return count;
	}
	
	public static int zeroBitsInByte(byte b) {
		// Zero returns early because the loop below would shift 0 forever without finding a set
		// bit.
		if (b == 0) return 8;
		int n = 0;
		// Masking with 0xFF turns the signed byte into 0..255, so bit 7 is the byte's top bit; for
		// example 0x1F needs three shifts before 0x80 is set, which gives 3.
		int v = b & 0xFF;
		while ((v & 0x80) == 0) {
			n++;
			v <<= 1;
		}
		return n;
	}
	
	public static int zeroBitsInByteCount(byte b) {
		if (b == 0) return 8;
		int n = 0;
		int v = b & 0xFF;
		while ((v & 0x80) == 0) {
			n += 1;
			v <<= 1;
		}
		return n;
	}
	
	public static int zeroBitsInByteValue(byte val) {
		if (val == 0) return 8;
		int count = 0;
		int value = val & 0xFF;
		while ((value & 0x80) == 0) { //go bit by bit shifting left
			count++;
			value <<= 1;
		}
		return count;
	}
	
	public static int countLeadingZeros(byte[] in) {
		int z = 0;
		for (int i = 0; i < in.length; i++) {
			int bits = zeroBitsInByteValue(in[i]);
			z += bits;
			if (bits != 8) break;
		}
		return z;
	}
	
	public static byte[] digest(ProofOfWork p, String address, long nonce) {
		if (p == null) {
			p.hashOf(address, nonce);
		}
		// The nonce is appended as lowercase hex with no leading zeros, so nonce 255 adds "ff",
		// and a negative nonce adds its 16-digit two's-complement form.
		StringBuilder temp = StringFormulas.newStringBuilder(address);
		temp.append(Long.toHexString(nonce));
		// reset discards any input left in the shared digest by an earlier call before this
		// message is fed in.
		p.digest.reset();
		try {
			p.digest.update(temp.toString().getBytes("UTF-8"));
		}  catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		return p.digest.digest();
	}
	
	public static int countLeadingZeroBits(byte[] bits) {
		int count = 0;
		for (int i = 0; i < bits.length; i++) {
			int bitCount = zeroBitsInByteValue(bits[i]);
			count += bitCount;
			if (bitCount != 8) break;
		}
		return count;
	}
	
	public static int zeroBitsOfByte(byte by) {
		if (by == 0) {
			return 8;
		} else {
			int c = 0;
			int val = by & 0xFF;
			while ((val & 0x80) == 0) {
				c++;
				val <<= 1;
			}
			return c;
		}
	}
	
	public static byte[] computeDigest(ProofOfWork p, String addrStr, long nonce) {
		if (p == null) {
			p.createDigest();
		}
		
		StringBuilder sb = StringFormulas.newStringBuilder(addrStr);
		sb.append(Long.toHexString(nonce));
		
		p.digest.reset();
		try {
			p.digest.update(sb.toString().getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return p.digest.digest();
	}
	
	/// INSTANCE ///
	
	public byte[] hashOf(String address, long nonce) {
		// The text hashed is the address followed by the hex of the nonce, encoded as UTF-8, so
		// the same pair always gives the same 32-byte hash.
		StringBuilder s = StringFormulas.newStringBuilder(address).append(Long.toHexString(nonce));
		this.digest.reset();
		try {
			this.digest.update(s.toString().getBytes("UTF-8"));
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
		return this.digest.digest(); //computes and resets
	}
	
	/**
	 * Returns a new digest that is not stored in the field; the result is null if SHA-256 is
	 * unavailable.
	 */
	public MessageDigest createDigest() {
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance(ProofOfWork.ALGORITHM);
		} catch (NoSuchAlgorithmException e) { e.printStackTrace(); }
		return md;
	}
	
	public MessageDigest createDigestInstance() {
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance(ProofOfWork.ALGORITHM);
		} catch (NoSuchAlgorithmException nse) { nse.printStackTrace(); }
		return md;
	}
	
	public boolean meetsDifficulty(int bits, String addr, long nonce) {
		byte[] hash = this.hashOf(addr, nonce);
		// The hash passes when its count of leading zero bits is at least the requested number, so
		// 0 bits always passes.
		int actual = countLeadingZeroBits(hash);
		return actual >= bits;
	}
	
	public boolean meetsTarget(int target, String addr, long nonce) {
		byte[] h = this.hashOf(addr, nonce);
		int zeros = countLeadingZeroBits(h);
		return zeros >= target;
	}
	
	public MessageDigest createDigestHelper() {
		MessageDigest dig = null;
		try {
			dig = MessageDigest.getInstance(ProofOfWork.ALGORITHM);
		}
		catch (NoSuchAlgorithmException err) { err.printStackTrace(); }
		return dig;
	}
	
	public MessageDigest createDigestFactory() {
		MessageDigest s = null;
		try {
			s = MessageDigest.getInstance(ProofOfWork.ALGORITHM);
		} catch (NoSuchAlgorithmException err) { err.printStackTrace(); }
		return s;
	}
	
}
