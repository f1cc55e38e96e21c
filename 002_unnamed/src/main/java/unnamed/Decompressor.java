/*
 * Inflates gzip-wrapped data from a Buffer2 into an array the caller supplies. Each of the four
 * methods checks the gzip magic bytes at the buffer's read position, feeds the deflate body to one
 * lazily created raw Inflater, and resets the Inflater afterwards so the same instance serves the
 * next call.
 */
package unnamed;

import java.util.zip.Inflater;

import net.runelite.rs.api.RSGZipDecompressor;

public class Decompressor implements RSGZipDecompressor {
	/**
	 * Created with nowrap set to true, so it expects raw deflate data with no zlib or gzip header;
	 * it is reset after every call, whether the call succeeds or fails.
	 */
	Inflater inflater;

	public Decompressor() {
		this(-1, 1000000, 1000000);
	}

	/**
	 * The three arguments are ignored and no field is set.
	 */
	Decompressor(int var1, int var2, int var3) {
	}

	// skips the 10-byte gzip header and the 8-byte trailer, inflating the raw deflate data
	public void decompress(Buffer2 buffer, byte[] output, int guard) {
		try {
			// The read position is the stored offset times -612074329. When the first byte is 31,
			// a guard other than 309649442 returns without inflating; with the right guard, data
			// that does not start with 31, -117 throws.
			if (buffer.array[buffer.offset * -612074329] == 31) {
				if (guard != 309649442) {
					return;
				}

				if (buffer.array[buffer.offset * -612074329 + 1] == -117) {
					if (this.inflater == null) {
						if (guard != 309649442) {
							throw new IllegalStateException();
						}

						this.inflater = new Inflater(true);
					}

					try {
						// Input runs from position + 10 to the array end less 8; e.g. position 0
						// in a 100-byte array feeds bytes 10 to 91, which is 82 bytes. inflate
						// stops once the output array is full.
						this.inflater.setInput(buffer.array, buffer.offset * -612074329 + 10,
								buffer.array.length - (buffer.offset * -612074329 + 10 + 8));
						this.inflater.inflate(output);
					} catch (Exception e) {
						// Resetting before rethrowing leaves the inflater usable for the next
						// call.
						this.inflater.reset();
						throw new RuntimeException("");
					}

					this.inflater.reset();
					return;
				}

				if (guard != 309649442) {
					return;
				}
			}

			throw new RuntimeException("");
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rp.f(" + ')');
		}


	}

	/**
	 * Same steps as decompress without a guard: any buffer that does not start with 31, -117
	 * throws RuntimeException.
	 */
	public void inflateChecked(Buffer2 buffer, byte[] output) {
		if (buffer.array[buffer.offset * -612074329] != 31) {
				throw new RuntimeException("");

		} else if (buffer.array[buffer.offset * -612074329 + 1] != -117) {
			throw new RuntimeException("");

		} else {

			if (this.inflater == null) {
				this.inflater = new Inflater(true);
			}

			try {
				this.inflater.setInput(buffer.array, buffer.offset * -612074329 + 10,
						buffer.array.length - (buffer.offset * -612074329 + 10 + 8));
				this.inflater.inflate(output);
			} catch (Exception e) {
				this.inflater.reset();
				throw new RuntimeException("");
			}

			this.inflater.reset();
		}



	}

	/**
	 * Identical to inflateChecked.
	 */
	public void inflateStrict(Buffer2 buffer, byte[] output) {
		if (buffer.array[buffer.offset * -612074329] != 31) {
			throw new RuntimeException("");

		} else if (buffer.array[buffer.offset * -612074329 + 1] != -117) {
			throw new RuntimeException("");

		} else {

			if (this.inflater == null) {
				this.inflater = new Inflater(true);
			}

			try {
				this.inflater.setInput(buffer.array, buffer.offset * -612074329 + 10,
						buffer.array.length - (buffer.offset * -612074329 + 10 + 8));
				this.inflater.inflate(output);
			} catch (Exception e) {
				this.inflater.reset();
				throw new RuntimeException("");
			}

			this.inflater.reset();
		}



	}

	/**
	 * Identical to inflateChecked.
	 */
	public void inflateSimple(Buffer2 buffer, byte[] output) {
		if (buffer.array[buffer.offset * -612074329] != 31) {
			throw new RuntimeException("");

		} else if (buffer.array[buffer.offset * -612074329 + 1] != -117) {
			throw new RuntimeException("");

		} else {

			if (this.inflater == null) {
				this.inflater = new Inflater(true);
			}

			try {
				this.inflater.setInput(buffer.array, buffer.offset * -612074329 + 10,
						buffer.array.length - (buffer.offset * -612074329 + 10 + 8));
				this.inflater.inflate(output);
			} catch (Exception e) {
				this.inflater.reset();
				throw new RuntimeException("");
			}

			this.inflater.reset();
		}
	}
}
