/*
 * Every FileSource operation here allocates an output buffer and runs the same nonce search over
 * the input instead of any real compression or packing. transcode builds a CacheKey from the input
 * and wraps it in a Sha256Hasher. It then counts a nonce up from zero until the hasher reports
 * enough leading zeros, and writes that nonce as a long. transcodeStreamA and transcodeStreamB
 * repeat exactly these steps.
 */
package unnamed;

public class Transcoder implements FileSource {

	Transcoder() {
	}

	@Override
	public Buffer2 load(Buffer2 input) {
		return compress(input);
	}

	@Override
	public Buffer2 compress(Buffer2 input) {
		Buffer2 out = new Buffer2(100);
		transcode(input, out);
		return out;
	}

	@Override
	public Buffer2 deflate(Buffer2 input) {
		Buffer2 out = new Buffer2(100);
		transcode(input, out);
		return out;
	}

	@Override
	public Buffer2 inflate(Buffer2 input) {
		Buffer2 out = new Buffer2(100);
		transcode(input, out);
		return out;
	}

	void transcodeStreamA(Buffer2 input, Buffer2 out) {
		CacheKey cacheKey = new CacheKey(input);
		Sha256Hasher hasher = new Sha256Hasher(cacheKey);
		long nonce = 0;

		while (!hasher.hasLeadingZeros(cacheKey.getIndexB(), cacheKey.toKeyString(), nonce)) {
			nonce++;
		}

		out.writeLong(nonce);
	}

	void transcodeStreamB(Buffer2 input, Buffer2 out) {
		CacheKey cacheKey = new CacheKey(input);
		Sha256Hasher hasher = new Sha256Hasher(cacheKey);
		long nonce = 0;

		while (!hasher.hasLeadingZeros(cacheKey.getIndexB(), cacheKey.toKeyString(), nonce)) {
			nonce++;
		}

		out.writeLong(nonce);
	}

	@Override
	public Buffer2 pack(Buffer2 input) {
		Buffer2 out = new Buffer2(100);
		transcode(input, out);
		return out;
	}

	@Override
	public Buffer2 unpack(Buffer2 input) {
		// unpack sizes its buffer differently from the other operations, but the same single long
		// is written.
		Buffer2 out = new Buffer2(582405096);
		transcode(input, out);
		return out;
	}

	void transcode(Buffer2 input, Buffer2 out) {
		CacheKey cacheKey = new CacheKey(input);
		Sha256Hasher hasher = new Sha256Hasher(cacheKey);
		long nonce = 0;

		// counts up until the hasher accepts the nonce
		while (!hasher.hasLeadingZeros(cacheKey.getIndexB(), cacheKey.toKeyString(), nonce)) {
			// There is no iteration limit, so the call blocks until some nonce passes.
			nonce++;
		}

		out.writeLong(nonce);
	}

	@Override
	public Buffer2 reencode(Buffer2 input) {
		Buffer2 out = new Buffer2(100);
		transcode(input, out);
		return out;
	}

}
