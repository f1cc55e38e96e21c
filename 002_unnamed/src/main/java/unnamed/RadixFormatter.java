/*
 * A World comparator ordered by rank. Four entry points cast to World and call compareByRank with
 * check values that never trigger its guard, and three methods repeat it without the check. Two
 * static helpers are included: a single-bit test on client.flags and an int-to-text formatter for
 * radix 2 to 36.
 */
package unnamed;

import net.runelite.rs.api.RSBuddyRankComparator;

/**
 * Orders worlds by rank, ascending or descending according to the constructor flag. Equal ranks go
 * to compareOrdered.
 */
public class RadixFormatter extends ComparatorChain implements RSBuddyRankComparator {

	final boolean ascending;

	public RadixFormatter(boolean ascending) {
		this.ascending = ascending;
	}

	/**
	 * Tests the bit of value 8 in the product of client.flags; dummy is ignored.
	 */
	static boolean isFlagEnabled(int dummy) {
		try {
			return (client.flags * 732439465 & 8) != 0;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "dl.hn(" + ')');
		}
	}

	// Signed non-negative values get a leading '+'.
	static String toRadixString(int v, int radix, boolean signed, byte c) {
		// count starts at 2, covering the '+' and the lowest digit, and gains one for each further
		// digit.
		int count = 2;

		try {
			// A radix outside 2–36 reaches the IllegalArgumentException below, whose message is
			// the radix. Any c of 10 or more throws IllegalStateException instead; both are passed
			// through Errors.wrap.
			if (radix >= 2) {
				if (c >= 10) {
					throw new IllegalStateException();
				}

				if (radix <= 36) {
					if (signed) {
						if (c >= 10) {
							throw new IllegalStateException();
						}

						// Example: v = 255 in radix 16 counts 3 chars, then fills digits from the
						// right, each remainder 15 giving 'f', for "+ff". v = 0 gives "+0".
						if (v >= 0) {
							for (int i = v / radix; i != 0; ++count) {
								if (c >= 10) {
									throw new IllegalStateException();
								}

								i /= radix;
							}

							char[] chars = new char[count];
							chars[0] = '+';

							for (int j = count - 1; j > 0; --j) {
								if (c >= 10) {
									throw new IllegalStateException();
								}

								int q = v / radix;
								int r = v - radix * q;
								v = q;
								// Remainders from 10 up map to 'a' onward (10 + 87 = 97), and
								// lower ones map to '0' onward.
								if (r >= 10) {
									if (c >= 10) {
										throw new IllegalStateException();
									}

									char ch = (char) (r + 87);
									chars[j] = ch;
								} else {
									char ch = (char) (r + 48);
									chars[j] = ch;
								}
							}

							return new String(chars);
						}

						if (c >= 10) {
							throw new IllegalStateException();
						}
					}

					// Negative values, and calls with signed false, use Integer.toString, so no
					// '+' is added.
					return Integer.toString(v, radix);
				}

				if (c >= 10) {
					throw new IllegalStateException();
				}
			}

			throw new IllegalArgumentException("" + radix);
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "dl.i(" + ')');
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			return this.compareByRank((World) first, (World) second, -556514740);
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "dl.compare(" + ')');
		}
	}

	int compareByRank(World a, World b, int check) {
		try {
			// A check of 49044129 throws whenever the ranks differ; equal ranks skip the check.
			if (a.rank * -235745213 != b.rank * -235745213) {
				if (check == 49044129) {
					throw new IllegalStateException();
				} else {
					if (this.ascending) {
						if (check == 49044129) {
							throw new IllegalStateException();
						}

						// Example: ascending with ranks 4 and 1 gives 3, so a sorts after b. The
						// subtraction assumes the ranks differ by less than the int range.
						return a.rank * -235745213 - b.rank * -235745213;
					} else {
						return b.rank * -235745213 - a.rank * -235745213;
					}
				}
			} else {
				return compareOrdered(a, b);
			}
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "dl.f(" + ')');
		}
	}

	public int compareObjects(Object first, Object second) {
		return this.compareByRank((World) first, (World) second, 1242073812);
	}

	public int compareEntries(Object first, Object second) {
		return this.compareByRank((World) first, (World) second, 744744368);
	}

	/**
	 * compareRanks, compareRankValues and compareRankOrder repeat compareByRank without the check.
	 */
	int compareRanks(World a, World b) {
		return a.rank * -235745213 != b.rank * -235745213 ? (this.ascending ? a.rank * -235745213 - b.rank * -235745213 : b.rank * -235745213 - a.rank * -235745213) : compareOrdered(a, b);
	}

	int compareRankValues(World a, World b) {
		return a.rank * -235745213 != b.rank * -235745213 ? (this.ascending ? a.rank * -235745213 - b.rank * -235745213 : b.rank * -235745213 - a.rank * -235745213) : compareOrdered(a, b);
	}

	int compareRankOrder(World a, World b) {
		return a.rank * -235745213 != b.rank * -235745213 ? (this.ascending ? a.rank * -235745213 - b.rank * -235745213 : b.rank * -235745213 - a.rank * -235745213) : compareOrdered(a, b);
	}

	public int compareItems(Object first, Object second) {
		return this.compareByRank((World) first, (World) second, -1605219286);
	}

}
