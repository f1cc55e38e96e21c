/*
 * Finds the real roots of a polynomial inside an interval. realRoots normalizes the coefficients,
 * drops negligible leading terms, and solves degree one directly. For higher degrees it recurses
 * on the derivative over the open interval; the resulting critical points split the interval into
 * pieces scanned left to right. Each piece whose ends change sign is solved with
 * Polynomial.brentSolve. The other static methods forward to NoiseUtil, to a Session's position,
 * and to RegionGrid.
 */
package unnamed;

/**
* This class contains methods for extracting the real `roots` of a `poly`nomial with real coefficients. This requires `realRoots` to solve both for roots of the `poly` and for extrema of the `poly`.
* The extrema are used as bounding intervals within which we can do a sequential search for roots.
*/
public class PolyRoots {
	static final int ORDER_LOW = 5;
	static final int ORDER_HIGH = 12;
	/**
	 * Construction always throws, so the class is used only through its static methods.
	 */
	public PolyRoots() throws Throwable {
		throw new Error();
	}
	/**
	 * coefs holds order + 1 values, lowest degree first. Found roots are written to roots in
	 * left-to-right order, and the count is returned. It returns 0 when trimming leaves a
	 * constant, and -1 when the coefficients' absolute sum is within tol.
	 */
	public static int realRoots(float[] coefs, int order, float lo, boolean loInclusive, float hi, boolean hiInclusive, float[] roots, int __dummy) {
		try {
			float param = 0.0F;
			for(int term = 0; term < order + 1; term++) {
				if(__dummy == -956225897) {
					throw new IllegalStateException();
				}
				float paramWithOffset = Math.abs(coefs[term]);
				param = param + paramWithOffset;
			}
			// The tolerance grows with degree and interval size. Example: order 3 with lo = -1 and
			// hi = 2 gives 4 * 3 * EPSILON = 12 * EPSILON.
			float tol = (order + 1) * (Math.abs(lo) + Math.abs(hi)) * CurveMath.EPSILON;
			if(param <= tol) {
				return -1;
			}
			float[] normalizedCoefs = new float[order + 1];
			for(int i = 0; i < order + 1; i++) {
				if(__dummy == -956225897) {
					throw new IllegalStateException();
				}
				// Dividing by the absolute sum makes the coefficients' absolute values add up to
				// 1, so tol means the same thing for any scaling of coefs.
				normalizedCoefs[i] = 1.0f / param * coefs[i];
			}
			while(Math.abs(normalizedCoefs[order]) < tol) {
				if(__dummy == -956225897) {
					throw new IllegalStateException();
				}
				order--;
			}
			if(order == 0) {
				if(__dummy == -956225897) {
					throw new IllegalStateException();
				}
				return 0;
			}
			if(1 == order) {
				if(__dummy == -956225897) {
					throw new IllegalStateException();
				}
				// The root of c0 + c1 x is -c0 / c1.
				roots[0] = -normalizedCoefs[0] / normalizedCoefs[1];
				int ok;
				// An inclusive end accepts a root up to tol outside it, while an exclusive end
				// needs the root more than tol inside. An accepted root lying past lo is clamped
				// to lo; otherwise one past an inclusive hi is clamped to hi. Example: lo = 0
				// inclusive and root = -tol/2 passes, then becomes 0.
				if(loInclusive) {
					if(__dummy == -956225897) {
						throw new IllegalStateException();
					}
					ok = (lo < roots[0] + tol) ? 1 : 0;
				} else {
					ok = (lo < roots[0] - tol) ? 1 : 0;
					if(ok != 0 && __dummy == -956225897) {
						throw new IllegalStateException();
					}
				}
				int ok2;
				if(hiInclusive) {
					if(__dummy == -956225897) {
						throw new IllegalStateException();
					}
					ok2 = (hi > roots[0] - tol) ? 1 : 0;
					if(__dummy == -956225897) {
						throw new IllegalStateException();
					}
				} else {
					ok2 = (hi > roots[0] + tol) ? 1 : 0;
					if(ok2 != 0 && __dummy == -956225897) {
						throw new IllegalStateException();
					}
				}
				int ok3 = (ok != 0 && ok2 != 0) ? 1 : 0;
				if(ok3 > 0) {
					if(__dummy == -956225897) {
						throw new IllegalStateException();
					}
					if(loInclusive && roots[0] < lo) {
						if(__dummy == -956225897) {
							throw new IllegalStateException();
						}
						roots[0] = lo;
					} else if(hiInclusive) {
						if(__dummy == -956225897) {
							throw new IllegalStateException();
						}
						if(roots[0] > hi) {
							if(__dummy == -956225897) {
								throw new IllegalStateException();
							}
							roots[0] = hi;
						}
					}
				}
				return ok3;
			}
			Polynomial p = new Polynomial(normalizedCoefs, order);
			// Differentiating term by term turns c_i x^i into i c_i x^(i-1). Example: 1 + 2x +
			// 3x^2 gives 2 + 6x.
			float[] derivCoefs = new float[order + 1];
			for(int i = 1; i <= order; i++) {
				derivCoefs[i - 1] = i * normalizedCoefs[i];
			}
			// the roots of the derivative split [lo, hi] into intervals holding at most one root each
			float[] critpts = new float[order + 1];
			// An open interval keeps lo and hi from counting as critical points. A -1 result,
			// meaning the derivative is treated as zero, ends the search with 0 roots.
			int numCritpts = realRoots(derivCoefs, order - 1, lo, false, hi, false, critpts, -1649015788);
			if(numCritpts == -1) {
				return 0;
			}
			int p_index = 0;
			float fa = 0.0f, fb = 0.0f;
			float a = 0.0f, b;
			boolean justAdded = false;
			// a_index walks the pieces [lo, c0], [c0, c1], and so on up to [last, hi]. a and fa
			// carry over from the previous piece's b and fb, so each point is evaluated once.
			for(int a_index = 0; a_index <= numCritpts; a_index++) {
				if(__dummy == -956225897) {
					throw new IllegalStateException();
				}
				if(p_index > order) {
					if(__dummy == -956225897) {
						throw new IllegalStateException();
					}
					return p_index;
				}
				if(a_index == 0) {
					if(__dummy == -956225897) {
						throw new IllegalStateException();
					}
					a = lo;
					fa = Polynomial.evaluatePolynomial(normalizedCoefs, order, a);
					// lo counts as a root only when it is inclusive and |f(lo)| <= tol.
					if(Math.abs(fa) <= tol && loInclusive) {
						if(__dummy == -956225897) {
							throw new IllegalStateException();
						}
						roots[p_index++] = a;
					}
				}
				if(numCritpts == a_index) {
					if(__dummy == -956225897) {
						throw new IllegalStateException();
					}
					b = hi;
					justAdded = false;
				} else {
					b = critpts[a_index];
				}
				fb = Polynomial.evaluatePolynomial(normalizedCoefs, order, b);
				// If the previous right end was just recorded as a root, this piece is skipped. On
				// the final piece justAdded is cleared first, so the piece ending at hi is always
				// tested.
				nextRoot: if(justAdded) {
					if(__dummy == -956225897) {
						throw new IllegalStateException();
					}
					justAdded = false;
				} else if(Math.abs(fb) < tol) {
					if(__dummy == -956225897) {
						throw new IllegalStateException();
					}
					if(a_index == numCritpts) {
						if(__dummy == -956225897) {
							throw new IllegalStateException();
						}
						if(!hiInclusive) {
							break nextRoot;
						} else if(__dummy == -956225897) {
							throw new IllegalStateException();
						}
					}
					roots[p_index++] = b;
					justAdded = true;
				} else if((fa < 0 && (__dummy == -956225897 || fb > 0)) || (fa > 0 && (__dummy == -956225897 || fb < 0))) {
					if(__dummy == -956225897) {
						throw new IllegalStateException();
					}
					roots[p_index++] = Polynomial.brentSolve(p, a, b, 0);
					if(p_index > 1) {
						if(__dummy == -956225897) {
							throw new IllegalStateException();
						}
						// merge with the previous root when both lie within the tolerance
						if(roots[p_index - 2] >= roots[p_index - 1] - tol) {
							if(__dummy == -956225897) {
								throw new IllegalStateException();
							}
							// Example: roots at 0.3 and 0.3 + tol/2 are replaced by their
							// midpoint, and the count drops by one.
							roots[p_index - 2] = (roots[p_index - 1] + roots[p_index - 2]) * 0.5f;
							p_index--;
						}
					}
				}
				a = b;
				fa = fb;
			}
			return p_index;
		} catch(RuntimeException exception) {
			throw Errors.wrap(exception, "rt.ap(" + ')');
		}
	}
	/**
	 * Passes value.value to NoiseUtil.computeSpan along with mode and span.
	 */
	public static int countSpan(LocDef value, int mode, int span) {
		return NoiseUtil.computeSpan(value.value, mode, span, 780962219);
	}
	/**
	 * Returns null when the session has no position. Otherwise it asks that position for its
	 * origin on the session's plane at the session's x offset.
	 */
	public static TilePosition resolveBox(Session session) {
		final EntityPosition pos = session.position;
		return pos == null ? null : pos.originAt(session.getPlane(1414808225), session.getOffsetX((byte)-9), (byte)19);
	}
	/**
	 * Passes the grid's own gridState back into grid.dispatch with the remaining arguments.
	 */
	public static boolean dispatchToGrid(RegionGrid grid, int tickDelta, int destCell, int srcCell, int count) {
		return grid.dispatch(grid.gridState, tickDelta, destCell, srcCell, count);
	}
}
