/*
 * Finds the real roots of float polynomials inside an interval, with tolerance-based handling of
 * near-zero values. Coefficient arrays are indexed by power of x, and evaluatePolynomial is the
 * shared Horner evaluator. findRootsInInterval and its copies normalize the coefficients and
 * handle the constant and linear cases directly. For higher degrees they get the derivative's
 * roots from PolyRoots.realRoots and split the interval at those points. Each piece whose end
 * values change sign is refined with a Brent solver, and that solver reads a Polynomial's
 * coefficients and its stored degree.
 */
package unnamed;

public class Polynomial {
	static final String ACCOUNT_APPEAL_LOGIN_PATH = "m=accountappeal/login.ws";
	public static final int ONE = 1;
	static final int NINE = 9;
	static final int FOUR_HUNDRED_NINETEEN = 0x1a3;
	/**
	 * Entry i is the coefficient of x^i; the solvers read this array in place.
	 */
	float[] coefficients;
	// Stored in encoded form; callers multiply by -333822531 before use.
	int degree;

	/**
	 * Keeps the caller's array reference rather than a copy, and scales the degree before storing
	 * it as the field note describes.
	 */
	public Polynomial(float[] coefficients, int degree) {
		this.coefficients = coefficients;
		this.degree = degree * -1921311339;
	}

	// Horner evaluation of the polynomial at x.
	public static float evaluatePolynomial(float[] coefficients, int degree, float x) {
		// The array needs degree+1 entries. Example: [1, 0, 2] with degree 2 at x = 3 gives 2,
		// then 2*3+0 = 6, then 6*3+1 = 19; degree 0 returns coefficients[0] unchanged.
		float result = coefficients[degree];
		for (int i = degree - 1; i >= 0; i--) {
			result = (result * x) + coefficients[i];
		}
		return result;
	}

	// evaluatePolynomial with the guard argument that the solvers pass.
	public static float evaluate(float[] coefficients, int degree, float x, byte guard) {
		// The guard byte is not read, so the result is always the same as evaluatePolynomial's.
		return evaluatePolynomial(coefficients, degree, x);
	}

	// Collects real roots within [lower, upper] by checking for sign changes between the derivative's roots.
	// Returns -1 when the polynomial is numerically zero.
	public static int findRootsInInterval(float[] coefficients, int degree, float lower, boolean lowerInclusive, float upper, boolean upperInclusive, float[] roots) {
		// Returns the number of roots written to roots, 0 for a nonzero constant, or -1 when every
		// coefficient is negligible. With degree+1 slots in roots, no write goes past the end.
		int index = 0;
		float sumAbs = 0.0f;
		int count;

		// Sums absolute coefficient values; count ends as degree+1 for the later steps.
		while (true) {
			count = degree + 1;
			if (index >= count) {
				break;
			}
			sumAbs += Math.abs(coefficients[index]);
			index++;
		}

		float absLower = Math.abs(lower);
		// The tolerance grows with the interval's magnitude and the coefficient count: for [0, 1]
		// and degree 3 it is (0+1)*4*EPSILON.
		float tolerance = (absLower + Math.abs(upper)) * count * CurveMath.EPSILON;
		if (sumAbs <= tolerance) {
			return -1;
		}

		float[] normalized = new float[count];
		for (int i3 = 0; i3 < count; i3++) {
			// Dividing by the sum makes the absolute coefficients total 1, so the fixed tolerance
			// applies to any input scale.
			normalized[i3] = (1.0f / sumAbs) * coefficients[i3];
		}

		// Drops leading coefficients that are negligible at this tolerance, lowering the working
		// degree.
		for (; Math.abs(normalized[degree]) < tolerance; degree--) {
		}
		// A nonzero constant has no roots.
		if (degree == 0) {
			return 0;
		}

		int found = 1;
		// Linear case: the root is -c0/c1. Example: [-1, 2] normalizes to [-1/3, 2/3], so the root
		// is 0.5 and is counted for [0, 1].
		if (1 == degree) {
			float root = -normalized[0] / normalized[1];
			roots[0] = root;
			if (!(lowerInclusive ? lower < root + tolerance : lower < root - tolerance)) {
				found = 0;
			}
			if (!(upperInclusive ? upper > root - tolerance : upper > root + tolerance)) {
				found = 0;
			}
			if (found > 0) {
				// A root just outside an inclusive bound but within tolerance is snapped onto that
				// bound.
				if (lowerInclusive && root < lower) {
					roots[0] = lower;
				} else if (upperInclusive && root > upper) {
					roots[0] = upper;
				}
			}
			return found;
		}

		Polynomial normalizedPoly = new Polynomial(normalized, degree);
		int n = degree + 1;
		float[] derivative = new float[n];
		// Builds the derivative's coefficients; the extra last slot of the array stays zero.
		for (int i5 = 1; i5 <= degree; i5++) {
			derivative[i5 - 1] = i5 * normalized[i5];
		}

		float[] criticalPoints = new float[n];
		// The derivative's roots inside the open interval become the split points; when realRoots
		// reports -1 this method returns 0.
		int numCritical = PolyRoots.realRoots(derivative, degree - 1, lower, false, upper, false, criticalPoints, -223334317);
		if (numCritical == -1) {
			return 0;
		}

		int k = 0;
		int rootCount = 0;
		int skipNext = 0;
		float prevX = 0.0f;
		float prevValue = 0.0f;

		// Walks the points lower, criticalPoints[0..numCritical-1], then upper, testing each piece
		// between consecutive points.
		while (k <= numCritical) {
			// Stops once more than degree roots have been collected.
			if (rootCount > degree) {
				return rootCount;
			}

			// Before the first piece, records lower itself when it is an inclusive near-zero
			// point.
			if (k == 0) {
				prevValue = Polynomial.evaluatePolynomial(normalized, degree, lower);
				if (Math.abs(prevValue) <= tolerance && lowerInclusive) {
					roots[rootCount] = lower;
					rootCount++;
				}
				prevX = lower;
			}

			float x;
			if (numCritical == k) {
				// The last point is always upper, and clearing skipNext makes sure upper is still
				// tested even after a root at the previous point.
				x = upper;
				skipNext = 0;
			} else {
				x = criticalPoints[k];
			}

			float value = Polynomial.evaluatePolynomial(normalized, degree, x);
			// After a near-zero point is recorded, the next point is skipped so the piece starting
			// at that root does not add it again through a sign change.
			if (skipNext != 0) {
				skipNext = 0;
			} else if (Math.abs(value) < tolerance) {
				// A near-zero value at upper counts only when upper is inclusive.
				if (!(k == numCritical && !upperInclusive)) {
					roots[rootCount] = x;
					rootCount++;
					skipNext = 1;
				}
			} else if ((prevValue < 0.0f && value > 0.0f) || (prevValue > 0.0f && value < 0.0f)) {
				roots[rootCount] = brentSolve(normalizedPoly, prevX, x, 0.0f);
				rootCount++;
				if (rootCount > 1) {
					float prevRoot = roots[rootCount - 2];
					float curRoot = roots[rootCount - 1];
					// Two roots within tolerance are merged into their midpoint. Example: 0.3 and
					// 0.3 plus half the tolerance become one root halfway between them.
					if (prevRoot >= curRoot - tolerance) {
						rootCount--;
						roots[rootCount - 1] = (curRoot + prevRoot) * 0.5f;
					}
				}
			}

			k++;
			prevValue = value;
			prevX = x;
		}

		return rootCount;
	}

	// Brent's method on [a, b]; loops until the bracket is within tolerance.
	public static float brentSolve(Polynomial poly, float a, float b, float tol) {
		float fa;
		float fc;
		float xc = 0.0f;
		float stepBeforeLast = 0.0f;
		float lastStep = 0.0f;
		int first = 1;

		// An end whose value is already within EPSILON of zero is returned at once without
		// iterating.
		fa = Polynomial.evaluatePolynomial(poly.coefficients, poly.degree * -333822531, a);
		if (Math.abs(fa) < CurveMath.EPSILON) {
			return a;
		}
		float fb = Polynomial.evaluatePolynomial(poly.coefficients, poly.degree * -333822531, b);
		if (Math.abs(fb) < CurveMath.EPSILON) {
			return b;
		}
		fc = 0.0f;
		// There is no iteration cap; the loop ends only through the convergence return.
		while (true) {
			// Resets the contrapoint xc to the current a, along with its value and both step
			// lengths. This runs on entry and whenever the new point lands on the same side as fc.
			if (first != 0) {
				fc = fa;
				xc = a;
				stepBeforeLast = b - a;
				lastStep = stepBeforeLast;
				first = 0;
			}
			// Swaps so that b holds the smaller absolute value and stays the best estimate, with
			// xc on the opposite side of the root.
			if (Math.abs(fc) < Math.abs(fb)) {
				a = b;
				fa = fb;
				b = xc;
				xc = a;
				fb = fc;
				fc = fa;
			}
			// With tol = 0, as the root finders pass, the stopping width is purely relative to
			// |b|.
			float tol1 = (tol * 0.5f) + (Math.abs(b) * CurveMath.DOUBLE_EPSILON);
			float half = (xc - b) * 0.5f;
			// Converged once half the bracket is within tol1 or b is an exact zero.
			if (!(Math.abs(half) > tol1 && fb != 0.0f)) {
				return b;
			}
			float step;
			// Falls back to bisection when the step before last was tiny or the last point did not
			// reduce |f|.
			if (Math.abs(stepBeforeLast) < tol1 || Math.abs(fa) <= Math.abs(fb)) {
				step = half;
				lastStep = half;
			} else {
				float p;
				float q;
				float ratio = fb / fa;
				// With only two distinct points a secant step is used, otherwise inverse quadratic
				// interpolation. Example for x^2-2 on [1, 2]: after the swap, b = 1 and xc = a =
				// 2. That gives ratio -0.5, p = 0.5 and q = 1.5, so the step is 1/3 and the
				// candidate is about 1.333.
				if (a == xc) {
					p = half * 2.0f * ratio;
					q = 1.0f - ratio;
				} else {
					float rFa = fa / fc;
					float rFb = fb / fc;
					q = rFb - 1.0f;
					p = ((half * 2.0f * rFa * (rFa - rFb)) - ((b - a) * q)) * ratio;
					q = (rFa - 1.0f) * q * (ratio - 1.0f);
				}
				// Normalizes signs so p is non-negative and step = p/q points toward xc.
				if (p > 0.0) {
					q = -q;
				} else {
					p = -p;
				}
				// The interpolated step is accepted only if it stays well inside the bracket and
				// is shorter than half the step before last; otherwise bisection is used.
				if (!((2.0f * p) < (3.0f * half * q) - Math.abs(q * tol1) && p < Math.abs(0.5f * stepBeforeLast * q))) {
					step = half;
					lastStep = half;
				} else {
					step = p / q;
				}
			}
			float candidate;
			// Moves at least tol1 toward xc so the bracket still shrinks when the proposed step is
			// tiny.
			if (Math.abs(step) > tol1) {
				candidate = b + step;
			} else if (half > 0.0) {
				candidate = b + tol1;
			} else {
				candidate = b - tol1;
			}
			float fCandidate = Polynomial.evaluatePolynomial(poly.coefficients, poly.degree * -333822531, candidate);
			// A candidate with the same sign as fc loses the bracket, so the next pass resets xc
			// to the previous estimate.
			if (((fc / Math.abs(fc)) * fCandidate) > 0.0) {
				first = 1;
			}
			// Shifts the step history and the points so the old b becomes a and the candidate
			// becomes b.
			stepBeforeLast = lastStep;
			lastStep = step;
			a = b;
			fa = fb;
			b = candidate;
			fb = fCandidate;
		}
	}

	/**
	 * Runs the same Brent iteration as brentSolve, step for step, with the same stopping test and
	 * no iteration cap.
	 */
	public static float brentSolveAlt(Polynomial poly, float a, float b, float tol) {
		float fa;
		float fc;
		float xc = 0.0f;
		float stepBeforeLast = 0.0f;
		float lastStep = 0.0f;

		fa = Polynomial.evaluatePolynomial(poly.coefficients, poly.degree * -333822531, a);
		if (Math.abs(fa) < CurveMath.EPSILON) {
			return a;
		}
		float fb = Polynomial.evaluatePolynomial(poly.coefficients, poly.degree * -333822531, b);
		if (Math.abs(fb) < CurveMath.EPSILON) {
			return b;
		}
		int first = 1;
		fc = 0.0f;
		while (true) {
			if (first != 0) {
				fc = fa;
				xc = a;
				stepBeforeLast = b - a;
				lastStep = stepBeforeLast;
				first = 0;
			}
			if (Math.abs(fc) < Math.abs(fb)) {
				a = b;
				fa = fb;
				b = xc;
				xc = a;
				fb = fc;
				fc = fa;
			}
			float tol1 = (tol * 0.5f) + (Math.abs(b) * CurveMath.DOUBLE_EPSILON);
			float half = (xc - b) * 0.5f;
			if (!(Math.abs(half) > tol1 && fb != 0.0f)) {
				return b;
			}
			float step;
			if (Math.abs(stepBeforeLast) < tol1 || Math.abs(fa) <= Math.abs(fb)) {
				step = half;
				lastStep = half;
			} else {
				float p;
				float q;
				float ratio = fb / fa;
				if (a == xc) {
					p = half * 2.0f * ratio;
					q = 1.0f - ratio;
				} else {
					float rFa = fa / fc;
					float rFb = fb / fc;
					q = rFb - 1.0f;
					p = ((half * 2.0f * rFa * (rFa - rFb)) - ((b - a) * q)) * ratio;
					q = (rFa - 1.0f) * q * (ratio - 1.0f);
				}
				if (p > 0.0) {
					q = -q;
				} else {
					p = -p;
				}
				if (!((2.0f * p) < (3.0f * half * q) - Math.abs(q * tol1) && p < Math.abs(0.5f * stepBeforeLast * q))) {
					step = half;
					lastStep = half;
				} else {
					step = p / q;
				}
			}
			float candidate;
			if (Math.abs(step) > tol1) {
				candidate = b + step;
			} else if (half > 0.0) {
				candidate = b + tol1;
			} else {
				candidate = b - tol1;
			}
			float fCandidate = Polynomial.evaluatePolynomial(poly.coefficients, poly.degree * -333822531, candidate);
			if (((fc / Math.abs(fc)) * fCandidate) > 0.0) {
				first = 1;
			}
			stepBeforeLast = lastStep;
			lastStep = step;
			a = b;
			fa = fb;
			b = candidate;
			fb = fCandidate;
		}
	}

	/**
	 * Follows the same steps and return values as findRootsInInterval; only the last argument to
	 * PolyRoots.realRoots differs, and the bracketed pieces are also refined with brentSolve.
	 */
	public static int findRootsInIntervalAlt(float[] coefficients, int degree, float lower, boolean lowerInclusive, float upper, boolean upperInclusive, float[] roots) {
		int index = 0;
		float sumAbs = 0.0f;
		int count;

		while (true) {
			count = degree + 1;
			if (index >= count) {
				break;
			}
			sumAbs += Math.abs(coefficients[index]);
			index++;
		}

		float absLower = Math.abs(lower);
		float tolerance = (absLower + Math.abs(upper)) * count * CurveMath.EPSILON;
		if (sumAbs <= tolerance) {
			return -1;
		}

		float[] normalized = new float[count];
		for (int i3 = 0; i3 < count; i3++) {
			normalized[i3] = (1.0f / sumAbs) * coefficients[i3];
		}

		for (; Math.abs(normalized[degree]) < tolerance; degree--) {
		}
		if (degree == 0) {
			return 0;
		}

		int found = 1;
		if (1 == degree) {
			float root = -normalized[0] / normalized[1];
			roots[0] = root;
			if (!(lowerInclusive ? lower < root + tolerance : lower < root - tolerance)) {
				found = 0;
			}
			if (!(upperInclusive ? upper > root - tolerance : upper > root + tolerance)) {
				found = 0;
			}
			if (found > 0) {
				if (lowerInclusive && root < lower) {
					roots[0] = lower;
				} else if (upperInclusive && root > upper) {
					roots[0] = upper;
				}
			}
			return found;
		}

		Polynomial normalizedPoly = new Polynomial(normalized, degree);
		int n = degree + 1;
		float[] derivative = new float[n];
		for (int i5 = 1; i5 <= degree; i5++) {
			derivative[i5 - 1] = i5 * normalized[i5];
		}

		float[] criticalPoints = new float[n];
		// The number of split points returned here bounds the walk below, as in
		// findRootsInInterval.
		int numCritical = PolyRoots.realRoots(derivative, degree - 1, lower, false, upper, false, criticalPoints, -314599919);
		if (numCritical == -1) {
			return 0;
		}

		int k = 0;
		int rootCount = 0;
		int skipNext = 0;
		float prevX = 0.0f;
		float prevValue = 0.0f;

		while (k <= numCritical) {
			if (rootCount > degree) {
				return rootCount;
			}

			if (k == 0) {
				prevValue = Polynomial.evaluatePolynomial(normalized, degree, lower);
				if (Math.abs(prevValue) <= tolerance && lowerInclusive) {
					roots[rootCount] = lower;
					rootCount++;
				}
				prevX = lower;
			}

			float x;
			if (numCritical == k) {
				x = upper;
				skipNext = 0;
			} else {
				x = criticalPoints[k];
			}

			float value = Polynomial.evaluatePolynomial(normalized, degree, x);
			if (skipNext != 0) {
				skipNext = 0;
			} else if (Math.abs(value) < tolerance) {
				if (!(k == numCritical && !upperInclusive)) {
					roots[rootCount] = x;
					rootCount++;
					skipNext = 1;
				}
			} else if ((prevValue < 0.0f && value > 0.0f) || (prevValue > 0.0f && value < 0.0f)) {
				roots[rootCount] = brentSolve(normalizedPoly, prevX, x, 0.0f);
				rootCount++;
				if (rootCount > 1) {
					float prevRoot = roots[rootCount - 2];
					float curRoot = roots[rootCount - 1];
					if (prevRoot >= curRoot - tolerance) {
						rootCount--;
						roots[rootCount - 1] = (curRoot + prevRoot) * 0.5f;
					}
				}
			}

			k++;
			prevValue = value;
			prevX = x;
		}

		return rootCount;
	}

	/**
	 * Follows the same steps as findRootsInInterval; only the last argument to PolyRoots.realRoots
	 * differs.
	 */
	public static int findRootsInIntervalB(float[] coefficients, int degree, float lower, boolean lowerInclusive, float upper, boolean upperInclusive, float[] roots) {
		int index = 0;
		float sumAbs = 0.0f;
		int count;

		while (true) {
			count = degree + 1;
			if (index >= count) {
				break;
			}
			sumAbs += Math.abs(coefficients[index]);
			index++;
		}

		float absLower = Math.abs(lower);
		float tolerance = (absLower + Math.abs(upper)) * count * CurveMath.EPSILON;
		if (sumAbs <= tolerance) {
			return -1;
		}

		float[] normalized = new float[count];
		for (int i3 = 0; i3 < count; i3++) {
			normalized[i3] = (1.0f / sumAbs) * coefficients[i3];
		}

		for (; Math.abs(normalized[degree]) < tolerance; degree--) {
		}
		if (degree == 0) {
			return 0;
		}

		int found = 1;
		if (1 == degree) {
			float root = -normalized[0] / normalized[1];
			roots[0] = root;
			if (!(lowerInclusive ? lower < root + tolerance : lower < root - tolerance)) {
				found = 0;
			}
			if (!(upperInclusive ? upper > root - tolerance : upper > root + tolerance)) {
				found = 0;
			}
			if (found > 0) {
				if (lowerInclusive && root < lower) {
					roots[0] = lower;
				} else if (upperInclusive && root > upper) {
					roots[0] = upper;
				}
			}
			return found;
		}

		Polynomial normalizedPoly = new Polynomial(normalized, degree);
		int n = degree + 1;
		float[] derivative = new float[n];
		for (int i5 = 1; i5 <= degree; i5++) {
			derivative[i5 - 1] = i5 * normalized[i5];
		}

		float[] criticalPoints = new float[n];
		// A -1 result here also ends the search with 0 roots.
		int numCritical = PolyRoots.realRoots(derivative, degree - 1, lower, false, upper, false, criticalPoints, 476813745);
		if (numCritical == -1) {
			return 0;
		}

		int k = 0;
		int rootCount = 0;
		int skipNext = 0;
		float prevX = 0.0f;
		float prevValue = 0.0f;

		while (k <= numCritical) {
			if (rootCount > degree) {
				return rootCount;
			}

			if (k == 0) {
				prevValue = Polynomial.evaluatePolynomial(normalized, degree, lower);
				if (Math.abs(prevValue) <= tolerance && lowerInclusive) {
					roots[rootCount] = lower;
					rootCount++;
				}
				prevX = lower;
			}

			float x;
			if (numCritical == k) {
				x = upper;
				skipNext = 0;
			} else {
				x = criticalPoints[k];
			}

			float value = Polynomial.evaluatePolynomial(normalized, degree, x);
			if (skipNext != 0) {
				skipNext = 0;
			} else if (Math.abs(value) < tolerance) {
				if (!(k == numCritical && !upperInclusive)) {
					roots[rootCount] = x;
					rootCount++;
					skipNext = 1;
				}
			} else if ((prevValue < 0.0f && value > 0.0f) || (prevValue > 0.0f && value < 0.0f)) {
				// Refinement here also goes through brentSolve rather than a separate solver.
				roots[rootCount] = brentSolve(normalizedPoly, prevX, x, 0.0f);
				rootCount++;
				if (rootCount > 1) {
					float prevRoot = roots[rootCount - 2];
					float curRoot = roots[rootCount - 1];
					if (prevRoot >= curRoot - tolerance) {
						rootCount--;
						roots[rootCount - 1] = (curRoot + prevRoot) * 0.5f;
					}
				}
			}

			k++;
			prevValue = value;
			prevX = x;
		}

		return rootCount;
	}

	/**
	 * Runs the same Brent iteration as brentSolve; only the point where the loop state is declared
	 * differs.
	 */
	public static float brentSolveB(Polynomial poly, float a, float b, float tol) {
		float fa = Polynomial.evaluatePolynomial(poly.coefficients, poly.degree * -333822531, a);
		if (Math.abs(fa) < CurveMath.EPSILON) {
			return a;
		}
		float fb = Polynomial.evaluatePolynomial(poly.coefficients, poly.degree * -333822531, b);
		if (Math.abs(fb) < CurveMath.EPSILON) {
			return b;
		}
		float xc = 0.0f;
		float fc = 0.0f;
		float stepBeforeLast = 0.0f;
		float lastStep = 0.0f;
		// The first pass through the loop sets the contrapoint from a, as in brentSolve.
		int first = 1;

		while (true) {
			if (first != 0) {
				fc = fa;
				xc = a;
				stepBeforeLast = b - a;
				lastStep = stepBeforeLast;
				first = 0;
			}
			if (Math.abs(fc) < Math.abs(fb)) {
				a = b;
				fa = fb;
				b = xc;
				xc = a;
				fb = fc;
				fc = fa;
			}
			float tol1 = (tol * 0.5f) + (Math.abs(b) * CurveMath.DOUBLE_EPSILON);
			float half = (xc - b) * 0.5f;
			if (!(Math.abs(half) > tol1 && fb != 0.0f)) {
				return b;
			}
			float step;
			if (Math.abs(stepBeforeLast) < tol1 || Math.abs(fa) <= Math.abs(fb)) {
				step = half;
				lastStep = half;
			} else {
				float p;
				float q;
				float ratio = fb / fa;
				if (a == xc) {
					p = half * 2.0f * ratio;
					q = 1.0f - ratio;
				} else {
					float rFa = fa / fc;
					float rFb = fb / fc;
					q = rFb - 1.0f;
					p = ((half * 2.0f * rFa * (rFa - rFb)) - ((b - a) * q)) * ratio;
					q = (rFa - 1.0f) * q * (ratio - 1.0f);
				}
				if (p > 0.0) {
					q = -q;
				} else {
					p = -p;
				}
				if (!((2.0f * p) < (3.0f * half * q) - Math.abs(q * tol1) && p < Math.abs(0.5f * stepBeforeLast * q))) {
					step = half;
					lastStep = half;
				} else {
					step = p / q;
				}
			}
			float candidate;
			if (Math.abs(step) > tol1) {
				candidate = b + step;
			} else if (half > 0.0) {
				candidate = b + tol1;
			} else {
				candidate = b - tol1;
			}
			float fCandidate = Polynomial.evaluatePolynomial(poly.coefficients, poly.degree * -333822531, candidate);
			if (((fc / Math.abs(fc)) * fCandidate) > 0.0) {
				first = 1;
			}
			stepBeforeLast = lastStep;
			lastStep = step;
			a = b;
			fa = fb;
			b = candidate;
			fb = fCandidate;
		}
	}

	/**
	 * Runs the same Brent iteration as brentSolve, including the early return when either end is
	 * already within EPSILON of zero.
	 */
	public static float brentSolveC(Polynomial poly, float a, float b, float tol) {
		float fa;
		float fc;
		float xc = 0.0f;
		float stepBeforeLast = 0.0f;
		float lastStep = 0.0f;

		fa = Polynomial.evaluatePolynomial(poly.coefficients, poly.degree * -333822531, a);
		if (Math.abs(fa) < CurveMath.EPSILON) {
			return a;
		}
		float fb = Polynomial.evaluatePolynomial(poly.coefficients, poly.degree * -333822531, b);
		if (Math.abs(fb) < CurveMath.EPSILON) {
			return b;
		}
		int first = 1;
		fc = 0.0f;
		while (true) {
			if (first != 0) {
				fc = fa;
				xc = a;
				stepBeforeLast = b - a;
				lastStep = stepBeforeLast;
				first = 0;
			}
			if (Math.abs(fc) < Math.abs(fb)) {
				a = b;
				fa = fb;
				b = xc;
				xc = a;
				fb = fc;
				fc = fa;
			}
			float tol1 = (tol * 0.5f) + (Math.abs(b) * CurveMath.DOUBLE_EPSILON);
			float half = (xc - b) * 0.5f;
			if (!(Math.abs(half) > tol1 && fb != 0.0f)) {
				return b;
			}
			float step;
			if (Math.abs(stepBeforeLast) < tol1 || Math.abs(fa) <= Math.abs(fb)) {
				step = half;
				lastStep = half;
			} else {
				float p;
				float q;
				float ratio = fb / fa;
				if (a == xc) {
					p = half * 2.0f * ratio;
					q = 1.0f - ratio;
				} else {
					float rFa = fa / fc;
					float rFb = fb / fc;
					q = rFb - 1.0f;
					p = ((half * 2.0f * rFa * (rFa - rFb)) - ((b - a) * q)) * ratio;
					q = (rFa - 1.0f) * q * (ratio - 1.0f);
				}
				if (p > 0.0) {
					q = -q;
				} else {
					p = -p;
				}
				if (!((2.0f * p) < (3.0f * half * q) - Math.abs(q * tol1) && p < Math.abs(0.5f * stepBeforeLast * q))) {
					step = half;
					lastStep = half;
				} else {
					step = p / q;
				}
			}
			float candidate;
			if (Math.abs(step) > tol1) {
				candidate = b + step;
			} else if (half > 0.0) {
				candidate = b + tol1;
			} else {
				candidate = b - tol1;
			}
			float fCandidate = Polynomial.evaluatePolynomial(poly.coefficients, poly.degree * -333822531, candidate);
			// As in brentSolve, a candidate on fc's side resets the contrapoint on the next pass.
			if (((fc / Math.abs(fc)) * fCandidate) > 0.0) {
				first = 1;
			}
			stepBeforeLast = lastStep;
			lastStep = step;
			a = b;
			fa = fb;
			b = candidate;
			fb = fCandidate;
		}
	}
}
