/*
 * Orders GrandExchangeEvent objects by details.unitPrice, read through a constant product, in
 * ascending order. compare, compareAscending, compareDescending and compareByUnitPrice all
 * delegate to compareUnitPrice, so they give the same order; the two compareOfferPrice methods
 * inline the same test. The class also holds a KeyMap lookup and a radix integer parser, and all
 * equals variants fall back to Object.equals. Most methods pass any RuntimeException through
 * Errors.wrap.
 */
package unnamed;

import java.util.Comparator;

import net.runelite.rs.api.RSGrandExchangeOfferUnitPriceComparator;

final class OfferUnitPriceComparator implements Comparator, RSGrandExchangeOfferUnitPriceComparator
{
	static Widget store;
	public static final int ORDER_MODE = 2;
	static final int MAX_COUNT = 200;

	/**
	 * The check argument is ignored. An index outside KeyMap.keyCodes surfaces as a wrapped
	 * RuntimeException.
	 */
	static int getTableValue(int index, int check) {
		try {
			return KeyMap.keyCodes[index];
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "mx.f(" + ')');
		}
	}

	// Parses a signed integer in the given radix (2 to 36); rejects overflow and empty input
	static int parseRadixInt(CharSequence value, int radix, boolean allowPlus, int guard) {
		try {
			// Any radix outside 2..36 throws IllegalArgumentException carrying the radix, and
			// Errors.wrap wraps it like every other failure. guard must be -269331071 or the
			// method throws IllegalStateException.
			if (radix >= 2) {
				if (guard != -269331071) {
					throw new IllegalStateException();
				}

				if (radix <= 36) {
					boolean parseSuccess = false;
					boolean isNegative = false;
					int result = 0;
					int length = value.length();

					for (int offset = 0; offset < length; ++offset) {
						if (guard != -269331071) {
							throw new IllegalStateException();
						}

						char currentChar = value.charAt(offset);
						// A sign is accepted only at offset 0, and '+' only when allowPlus is set.
						// A lone "-" or "+" sets no digit, so it fails as empty input.
						if (offset == 0) {
							if (currentChar == 45) {
								if (guard != -269331071) {
									throw new IllegalStateException();
								}

								isNegative = true;
								continue;
							}

							if (currentChar == 43 && allowPlus) {
								if (guard != -269331071) {
									throw new IllegalStateException();
								}

								continue;
							}
						}

						int digitValue;
						// '0'-'9' give 0-9, and both 'A'-'Z' and 'a'-'z' give 10-35. Any other
						// char, or a digit not below radix, throws NumberFormatException.
						if (currentChar >= 48 && currentChar <= 57) {
							if (guard != -269331071) {
								throw new IllegalStateException();
							}

							digitValue = currentChar - 48;
						} else if (currentChar >= 65 && currentChar <= 90) {
							if (guard != -269331071) {
								throw new IllegalStateException();
							}

							digitValue = currentChar - 55;
						} else {
							if (currentChar < 97 || currentChar > 122) {
								throw new NumberFormatException();
							}

							digitValue = currentChar - 87;
						}

						if (digitValue >= radix) {
							throw new NumberFormatException();
						}

						// Negative numbers build up downward, so "-2147483648" parses even though
						// +2147483648 does not fit in an int.
						if (isNegative) {
							if (guard != -269331071) {
								throw new IllegalStateException();
							}

							digitValue = -digitValue;
						}

						int newResult = digitValue + result * radix;
						// If overflow wraps the product, dividing back no longer gives the old
						// result. For example, in radix 10, 214748364 with digit 8 wraps to
						// -2147483648, and -2147483648 / 10 = -214748364, which differs, so it
						// throws.
						if (result != newResult / radix) {
							if (guard != -269331071) {
								throw new IllegalStateException();
							}

							throw new NumberFormatException();
						}

						result = newResult;
						parseSuccess = true;
					}

					if (!parseSuccess) {
						throw new NumberFormatException();
					}

					return result;
				}
			}

			throw new IllegalArgumentException("" + radix);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "mx.z(" + ')');
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			return this.compareUnitPrice((GrandExchangeEvent)first, (GrandExchangeEvent)second, (byte)75);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "mx.compare(" + ')');
		}
	}

	public boolean equalsObject(Object object) {
		return super.equals(object);
	}

	public boolean equalsRef(Object object) {
		return super.equals(object);
	}

	@Override
	public boolean equals(Object object) {
		try {
			return super.equals(object);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "mx.equals(" + ')');
		}
	}

	public boolean equalsSelf(Object object) {
		return super.equals(object);
	}

	/**
	 * A check of 1 throws IllegalStateException when the first price is lower or equal; any other
	 * value only returns -1, 0 or 1.
	 */
	int compareUnitPrice(GrandExchangeEvent first, GrandExchangeEvent second, byte check) {
		try {
			int firstPrice = first.details.unitPrice * 679692431;
			int secondPrice = second.details.unitPrice * 679692431;
			if (firstPrice < secondPrice) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				return -1;
			} else if (first.details.unitPrice * 679692431 == second.details.unitPrice * 679692431) {
				if (check == 1) {
					throw new IllegalStateException();
				} else {
					return 0;
				}
			} else {
				return 1;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "mx.f(" + ')');
		}
	}

	public int compareAscending(Object first, Object second) {
		return this.compareUnitPrice((GrandExchangeEvent)first, (GrandExchangeEvent)second, (byte)9);
	}

	public int compareDescending(Object first, Object second) {
		return this.compareUnitPrice((GrandExchangeEvent)first, (GrandExchangeEvent)second, (byte)73);
	}

	int compareOfferPrice(GrandExchangeEvent first, GrandExchangeEvent second) {
		return first.details.unitPrice * 679692431 < second.details.unitPrice * 679692431 ? -1 : (first.details.unitPrice * 679692431 == second.details.unitPrice * 679692431 ? 0 : 1);
	}

	int compareOfferPriceAlt(GrandExchangeEvent first, GrandExchangeEvent second) {
		return first.details.unitPrice * 679692431 < second.details.unitPrice * 679692431 ? -1 : (first.details.unitPrice * 679692431 == second.details.unitPrice * 679692431 ? 0 : 1);
	}

	public int compareByUnitPrice(Object first, Object second) {
		return this.compareUnitPrice((GrandExchangeEvent)first, (GrandExchangeEvent)second, (byte)43);
	}
}
