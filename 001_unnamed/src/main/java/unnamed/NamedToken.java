/*
 * A token that pairs its name with a value string, which getText, getValue and getAlias all
 * return, while kind, arity, flags and priority are fixed at 1. The static compareValues orders
 * two typed arrays holding INTEGER, LONG or STRING values.
 */
package unnamed;

public class NamedToken extends BaseToken {
	static final byte KIND_DEFAULT = 1;
	static final int MAX_DEPTH = 8;
	public static final int TOKEN_ID = 46;
	static Archive cache;
	/**
	 * Shadows BaseToken's field of the same name; the constructor sets both to the same object.
	 */
	final SpriteData container;
	String value;

	@Override
	public int getKind() {
		return KIND_DEFAULT;
	}

	public static int lengthOf(IntStack stack) {
		return stack.size * 586960285;
	}

	@Override
	public int getArity() {

		return KIND_DEFAULT;

	}

	// Compares element-wise, then by length; both arrays must hold the same value type.
	public static int compareValues(TypedArray a, TypedArray b, int check) {
		// The same reference, including two nulls, is equal, and a null array sorts before any
		// non-null one.
		if(a == b) {
			return 0;
		} else if(a == null) {
			return -1;
		} else if(b == null) {
			if(check != -514255612) {
				throw Errors.wrap(new IllegalStateException(), "ij.ap()");
			} else {
				return 1;
			}
		} else {
			try {
				int lenA = a.getSize((byte)-45);
				int lenB = b.getSize((byte)-115);
				// Elements are compared only up to the shorter length, and length breaks a tie
				// after that.
				int minLen = Math.min(lenA, lenB);
				ValueType typeA;
				// The three type blocks are tried in turn; if a's type matches but b's does not,
				// control falls through to the next block and ends at the throw below.
				if(ValueType.INTEGER == (typeA = a.type)) {
					if(check != -514255612) {
						throw new IllegalStateException();
					}

					if(typeA == b.type) {
						if(check != -514255612) {
							throw new IllegalStateException();
						}

						int[] valuesA = a.getIntsChecked((byte)-72);
						int[] valuesB = b.getIntsChecked((byte)-89);

						// For example, [1, 2] against [1, 3] returns -1 at index 1, and [1, 2]
						// against [1, 2, 0] returns -1 from the length check.
						for(int index = 0; index < minLen; ++index) {
							int valueA = valuesA[index];
							int valueB = valuesB[index];
							if(valueA < valueB) {
								if(check != -514255612) {
									throw new IllegalStateException();
								}

								return -1;
							}

							if(valueA > valueB) {
								return 1;
							}
						}

						if(lenA < lenB) {
							return -1;
						} else if(lenB == lenA) {
							if(check != -514255612) {
								throw new IllegalStateException();
							} else {
								return 0;
							}
						} else {
							return 1;
						}
					}
				}

				if(ValueType.LONG == (typeA = a.type)) {
					if(check != -514255612) {
						throw new IllegalStateException();
					}

					if(typeA == b.type) {
						if(check != -514255612) {
							throw new IllegalStateException();
						}

						long[] longsA = a.getLongsChecked(1705866842);
						long[] longsB = b.getLongsChecked(1935206148);

						for(int index = 0; index < minLen; ++index) {
							if(check != -514255612) {
								throw new IllegalStateException();
							}

							long longA = longsA[index];
							long longB = longsB[index];
							if(longA < longB) {
								if(check != -514255612) {
									throw new IllegalStateException();
								}

								return -1;
							}

							if(longA > longB) {
								if(check != -514255612) {
									throw new IllegalStateException();
								}

								return 1;
							}
						}

						if(lenA < lenB) {
							return -1;
						} else if(lenB == lenA) {
							if(check != -514255612) {
								throw new IllegalStateException();
							} else {
								return 0;
							}
						} else {
							return 1;
						}
					}
				}

				if(ValueType.STRING == (typeA = a.type)) {
					if(check != -514255612) {
						throw new IllegalStateException();
					}

					if(typeA == b.type) {
						Object[] objArr1 = a.getObjectsChecked((short) 3204);
						Object[] objArr2 = b.getObjectsChecked((short) 3204);

						for(int index = 0; index < minLen; ++index) {
							if(check != -514255612) {
								throw new IllegalStateException();
							}

							// Uses String.compareTo, so the order is by UTF-16 code units and
							// case-sensitive; a null element throws NullPointerException, which is
							// wrapped below.
							int comparison = ((String)objArr1[index]).compareTo((String)objArr2[index]);
							if(comparison < 0) {
								if(check != -514255612) {
									throw new IllegalStateException();
								}

								return -1;
							}

							if(comparison > 0) {
								if(check != -514255612) {
									throw new IllegalStateException();
								}

								return 1;
							}
						}

						if(lenA < lenB) {
							return -1;
						} else if(lenB == lenA) {
							if(check != -514255612) {
								throw new IllegalStateException();
							} else {
								return 0;
							}
						} else {
							return 1;
						}
					}
				}

				// Reached when the types differ or are not one of the three handled.
				throw new RuntimeException();
			} catch (RuntimeException e) {
				// Every runtime failure, including the ones thrown above, leaves wrapped with this
				// method's tag.
				throw Errors.wrap(e, "ij.ap()");
			}
		}
	}

	/**
	 * Passes the name to BaseToken and keeps the value here.
	 */
	public NamedToken(SpriteData container, String name, String value) {
		super(container, name);
		this.container = container;
		this.value = value;
	}

	/**
	 * Returns the value, not the name that BaseToken.getLabel gives; check is not used.
	 */
	@Override
	public String getText(int check) {
		try {
			return this.value;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ij.ag()");
		}
	}

	@Override
	public int getFlags() {
		return KIND_DEFAULT;
	}

	@Override
	public String getValue() {
		return this.value;
	}

	@Override
	public String getAlias() {
		return this.value;
	}

	@Override
	public int getPriority(int check) {
		return KIND_DEFAULT;
	}
}
