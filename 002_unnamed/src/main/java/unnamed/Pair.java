/*
 * Holds two final references and compares, hashes and prints them by value. Each comparison method
 * tests both fields with a null-safe equals, so two pairs match only when first equals first and
 * second equals second. The hash adds first's hash to 31 times second's, with a null field adding
 * 0.
 */
package unnamed;

public class Pair {
	public final Object first;
	public final Object second;

	public Pair(Object first, Object second) {
		this.first = first; 
		this.second = second; 
	}

	public String toPairString() {
		// String concatenation prints a null field as "null", so first null and second 5 give
		// "null, 5".
		return this.first + ", " + this.second;
	}

	public String toLogString() {
		return this.first + ", " + this.second;
	}

	public int computeHash() {
		int hash = 0;
		if (this.first != null) {
			hash += this.first.hashCode();
		}

		if (this.second != null) {
			// For hashes 1 and 2 this gives 1 + 62 = 63, while swapping the fields gives 2 + 31 =
			// 33, so order matters; overflow wraps as int arithmetic.
			hash += 31 * this.second.hashCode();
		}

		return hash;
	}

	public String toDebugString() {
		return this.first + ", " + this.second;
	}

	public boolean matchesPair(Object obj) {
		// A null or non-Pair argument returns false before any field is read; subclasses of Pair
		// pass the instanceof test.
		if (null == obj || !(obj instanceof Pair)) { 
			return false; 
		} else {
			Pair other = (Pair) obj; 
			// Two null fields count as equal; otherwise this pair's field decides through its
			// equals, so the other pair's field may be null without failing.
			if (this.first == null) {
				if (other.first != null) { 
					return false; 
				}
			} else {
				if (!this.first.equals(other.first)) { 
					return false; 
				}
			}

			if (this.second == null) {
				if (other.second != null) { 
					return false; 
				}
			} else {
				if (!this.second.equals(other.second)) { 
					return false; 
				}
			}

			return true; 
		}
	}

	public boolean equalsPair(Object obj) {
		if (null == obj || !(obj instanceof Pair)) { 
			return false; 
		} else {
			Pair other = (Pair) obj; 
			if (this.first == null) {
				if (other.first != null) { 
					return false; 
				}
			} else {
				if (!this.first.equals(other.first)) { 
					return false; 
				}
			}

			if (this.second == null) {
				if (other.second != null) { 
					return false; 
				}
			} else {
				if (!this.second.equals(other.second)) { 
					return false; 
				}
			}

			return true; 
		}
	}

	@Override
	public boolean equals(Object obj) {
		// Same rules as matchesPair; a RuntimeException from a field's equals is rethrown through
		// Errors.wrap.
		try {
			if (null == obj || !(obj instanceof Pair)) { 
				return false; 
			} else {
				Pair one = this; 
				Pair other = (Pair) obj; 
				if (one.first == null) {
					if (other.first != null) { 
						return false; 
					}
				} else {
					if (!one.first.equals(other.first)) { 
						return false; 
					}
				}

				if (one.second == null) {
					if (other.second != null) { 
						return false; 
					}
				} else {
					if (!one.second.equals(other.second)) { 
						return false; 
					}
				}

				return true; 
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qd.equals(" + ')');
		}
	}

	public boolean sameAsPair(Object obj) {
		if (null == obj || !(obj instanceof Pair)) { 
			return false; 
		} else {
			Pair other = (Pair) obj; 
			if (this.first == null) {
				if (other.first != null) { 
					return false; 
				}
			} else {
				if (!this.first.equals(other.first)) { 
					return false; 
				}
			}

			if (this.second == null) {
				if (other.second != null) { 
					return false; 
				}
			} else {
				if (!this.second.equals(other.second)) { 
					return false; 
				}
			}

			return true; 
		}
	}

	@Override
	public int hashCode() {
		// Same formula as computeHash, so equal pairs get equal hashes as long as each field's
		// equals and hashCode agree.
		try {
			int hash = 0;
			if (this.first != null) {
				hash += this.first.hashCode();
			}

			if (this.second != null) {
				hash += 31 * this.second.hashCode();
			}

			return hash;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qd.hashCode(" + ')');
		}
	}

	@Override
	public String toString() {
		try {
			return this.first + ", " + this.second;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qd.toString(" + ')');
		}
	}
}
