package unnamed;

public class CountLoop implements LoadListener {
	@Override
	public ByteStream countSeeded(ByteStream input) {
		ByteStream output = new ByteStream(-1607234981);
		countInto(input, output);
		return output;
	}

	@Override
	public ByteStream countDefault(ByteStream input) {
		ByteStream output = new ByteStream(100);
		countInto(input, output);
		return output;
	}

	public void countIntoCopy(ByteStream input, ByteStream output) {
		ResourceKey key = new ResourceKey(input);
		ProofOfWork work = new ProofOfWork(key);
		long nonce = 0;
		while (!work.meetsDifficulty(key.getMinor(), ResourceKey.describeKey(key), nonce)) {
			nonce++;
		}
		output.writeLongLE(nonce);
	}

	@Override
	public ByteStream countWithCapacity(ByteStream input) {
		ByteStream output = new ByteStream(100);
		countInto(input, output);
		return output;
	}

	/**
	 * Tries nonces upward from zero until the proof of work accepts one, then writes it as a
	 * little-endian long. If no nonce qualifies, the loop never ends.
	 */
	public void countInto(ByteStream input, ByteStream output) {
		ResourceKey key = new ResourceKey(input);
		ProofOfWork work = new ProofOfWork(key);
		long nonce = 0;
		while (!work.meetsDifficulty(key.getMinor(), ResourceKey.describeKey(key), nonce)) {
			nonce++;
		}
		output.writeLongLE(nonce);
	}
}
