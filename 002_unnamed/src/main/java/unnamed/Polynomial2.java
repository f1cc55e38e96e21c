/*
 * Finds the real roots of a polynomial with float coefficients that lie in a range [low, high],
 * where a flag includes or excludes each end, and evaluates polynomials by Horner's rule. Each
 * finder scales the coefficients so their absolute values sum to one, drops near-zero leading
 * terms, and solves a linear polynomial directly. For higher degrees it splits the range at the
 * derivative's roots, obtained from SpriteMask.solveRoots, and scans the pieces from low upward.
 * Each piece whose end values differ in sign is refined with Brent's method, and the finder
 * returns the count of roots written to the caller's array. The five public finders run the same
 * steps, and a Polynomial2 instance only carries the scaled coefficients and degree into the
 * refining calls.
 */
package unnamed;

/**
 * An instance pairs a coefficient array with a degree. The finders build one from the scaled
 * coefficients and read both fields back each time they evaluate at a bracket point.
 */
public class Polynomial2 {
   static Archive worldMapGeographyArchive;
   public static final int MAX_DEGREE = 5;
   static int lastCount;
   /**
    * Coefficients from the constant term upward: index i holds the factor of x^i, as the
    * derivative and Horner code both index it.
    */
   float[] coefficients;
   /**
    * Holds the constructor's product of deg and a constant, not deg itself; every reader in this
    * class multiplies it by a second constant before passing it to Polynomial.evaluate.
    */
   int degree;
   final static double SCALE_FACTOR = 2607.5945876176133;

   /**
    * Keeps a reference to the caller's array rather than a copy, so later writes to that array
    * show through this instance.
    */
   Polynomial2(float[] coeff, int deg) {
      this.coefficients = coeff;
      this.degree = -619199663 * deg;
   }

   /**
    * Returns -1 when the coefficients are too small to judge against the tolerance, 0 when only a
    * constant remains, and otherwise the number of roots written to result from index 0.
    * coefficients needs degree + 1 entries, and result needs degree + 1 slots because the count
    * check at the top of the scan allows one write at index degree.
    */
   public static int findRootsInRange(float[] coefficients, int degree, float low, boolean includeLow, float high, boolean includeHigh, float[] result) {
      // Sum of absolute coefficient values. Dividing by it makes the scaled magnitudes sum to one,
      // for example {2, -3, 5} gives 10 and becomes {0.2, -0.3, 0.5}.
      float normSum = 0.0F;

      for(int i = 0; i <= degree; ++i) {
         normSum += Math.abs(coefficients[i]);
      }

      // The tolerance grows with the size of the bounds and with the degree. For example, low = 0,
      // high = 10 and degree 2 give eps = 30 * SplineMath.EPSILON.
      float eps = (Math.abs(low) + Math.abs(high)) * (float)(degree + 1) * SplineMath.EPSILON;
      // Coefficients whose total magnitude is within the tolerance are treated as all zero,
      // reported as -1 so callers can tell it from a polynomial that has no roots.
      if (normSum <= eps) {
         return -1;
      } else {
         // The scaled copy leaves the caller's array unchanged, and scaling by a positive factor
         // does not move any root.
         float[] normalized = new float[degree + 1];

         for(int i = 0; i < normalized.length; ++i) {
            normalized[i] = 1.0F / normSum * coefficients[i];
         }

         // Drops leading factors below eps, so a near-zero top coefficient does not turn a
         // lower-degree polynomial into one with far-off extra roots. It stops at the first factor
         // of at least eps, searching downward.
         while(Math.abs(normalized[degree]) < eps) {
            --degree;
         }

         // Only the constant term is left, and the finder reports no roots for it.
         if (degree == 0) {
            return 0;
         }

         int rootCount;
         // A linear polynomial c0 + c1 x has its single root at -c0 / c1, so no scan is needed.
         if (1 == degree) {
            // Example: scaled {-0.25, 0.75} gives 0.25 / 0.75, about 0.333.
            result[0] = -normalized[0] / normalized[1];
            // The low test uses eps as slack. An included end accepts roots down to low - eps, and
            // an excluded end needs more than low + eps. With low = 0 and eps = 0.001, a root at
            // -0.0005 passes only when includeLow is set.
            rootCount = includeLow ? (low < result[0] + eps ? 1 : 0) : (low < result[0] - eps ? 1 : 0);
            // Mirror test at the high end: an included end accepts roots up to high + eps, and an
            // excluded end needs less than high - eps.
            int valid2 = includeHigh ? (high > result[0] - eps ? 1 : 0) : (high > result[0] + eps ? 1 : 0);
            int rootsFound = rootCount > 0 && valid2 > 0 ? 1 : 0;
            // An accepted root that lies just outside an included end, within eps, is moved onto
            // that end so the reported value stays inside the range.
            if (rootsFound > 0) {
               if (includeLow && result[0] < low) {
                  result[0] = low;
               } else if (includeHigh && result[0] > high) {
                  result[0] = high;
               }
            }

            return rootsFound;
         } else {
            // Carries the scaled coefficients into the bracket refinement below, sharing the
            // normalized array.
            Polynomial2 poly = new Polynomial2(normalized, degree);
            // Derivative coefficients, where the factor of x^(i-1) is i times the factor of x^i.
            // Example: 0.1 + 0.2x + 0.7x^2 gives 0.2 + 1.4x. The top slot stays zero and lies
            // outside the degree - 1 polynomial passed on.
            float[] coefficientsDerivative = new float[degree + 1];

            for(int i = 1; i <= degree; ++i) {
               coefficientsDerivative[i - 1] = (float)i * normalized[i];
            }

            // The derivative's roots found inside the range serve as piece boundaries; low and
            // high are added as outer ends by the loop itself, since both end flags are passed as
            // false.
            float[] criticalPoints = new float[degree + 1];
            int criticalCount = SpriteMask.solveRoots(coefficientsDerivative, degree - 1, low, false, high, false, criticalPoints, -1808391079);
            // A -1 from the derivative solve is taken as no roots for this polynomial.
            if (-1 == criticalCount) {
               return 0;
            } else {
               // State carried from one piece to the next: the value and position of the previous
               // end, and whether that end was just recorded as a root.
               float previousValue = 0.0F;
               float prevX = 0.0F;
               rootCount = 0;
               boolean shouldSkip = false;

               // Runs criticalCount + 1 times, with pieces ending at each critical point in turn
               // and lastly at high. Example: critical points 0.3 and 0.7 on [0, 1] give pieces
               // [0, 0.3], [0.3, 0.7] and [0.7, 1].
               for(int i = 0; i <= criticalCount; ++i) {
                  // Stops once the count exceeds the degree, since the polynomial of that degree
                  // cannot have more roots.
                  if (rootCount > degree) {
                     return rootCount;
                  }

                  // Only the first pass evaluates at low. It records low as a root when its value
                  // is within eps and the low end is included, and it sets low as the first piece
                  // start.
                  if (i == 0) {
                     previousValue = Polynomial.evaluate(normalized, degree, low, (byte)79);
                     if (Math.abs(previousValue) <= eps && includeLow) {
                        result[rootCount++] = low;
                     }

                     prevX = low;
                  }

                  float currentX;
                  // The last piece ends at high. The skip flag is cleared there so the value at
                  // high is still tested even right after a recorded critical point.
                  if (criticalCount == i) {
                     currentX = high;
                     shouldSkip = false;
                  } else {
                     currentX = criticalPoints[i];
                  }

                  float currentValue = Polynomial.evaluate(normalized, degree, currentX, (byte)74);
                  // After an end is recorded as a root, the next end is not tested at all, so a
                  // near-zero start cannot be counted again through a sign change.
                  if (shouldSkip) {
                     shouldSkip = false;
                  } else if (Math.abs(currentValue) < eps) {
                     if (criticalCount != i || includeHigh) {
                        result[rootCount++] = currentX;
                        shouldSkip = true;
                     }
                  } else if ((previousValue < 0.0F && currentValue > 0.0F) || (previousValue > 0.0F && currentValue < 0.0F)) {
                     // A strict sign change between the piece ends brackets a crossing. The slot
                     // is reserved before refinement, so the root lands at index rootCount - 1,
                     // and zero values on either side never reach this branch.
                     ++rootCount;
                     // The bracket ends are re-evaluated through the instance instead of reusing
                     // previousValue and currentValue.
                     float left = Polynomial.evaluate(poly.coefficients, -309107279 * poly.degree, prevX, (byte)97);
                     // The bracket ends are tested against the fixed SplineMath.EPSILON, not the
                     // range-scaled eps. An end with a value already that small is reported as it
                     // is.
                     if (!(Math.abs(left) < SplineMath.EPSILON)) {
                        // A bracket end whose value is already near zero becomes the root with no
                        // iteration, since prevX is set to it.
                        float right = Polynomial.evaluate(poly.coefficients, -309107279 * poly.degree, currentX, (byte)48);
                        if (Math.abs(right) < SplineMath.EPSILON) {
                           prevX = currentX;
                        } else {
                           // Brent's method on the bracket [prevX, currentX]
                           float c = 0.0F;
                           // In the loop, best is the current estimate with value right, prevX is
                           // the previous estimate with value left, and c is the contrapoint with
                           // value fc on the other side of the sign change.
                           float fc = 0.0F;
                           float d = 0.0F;
                           float e = 0.0F;
                           boolean restart = true;
                           // The search starts from the far end of the bracket.
                           float best = currentX;
                           boolean keepgoing;

                           do {
                              // On the first pass, and whenever the newest value has the same sign
                              // as fc, the contrapoint is reset to the previous estimate, and both
                              // step records d and e are set to the current width.
                              if (restart) {
                                 d = best - prevX;
                                 fc = left;
                                 c = prevX;
                                 restart = false;
                                 e = d;
                              }

                              // Swaps so that best is the point with the smaller value and c holds
                              // the other one, keeping the sign change between them.
                              if (Math.abs(fc) < Math.abs(right)) {
                                 left = right;
                                 prevX = best;
                                 best = c;
                                 right = fc;
                                 fc = left;
                                 c = prevX;
                              }

                              // Stopping tolerance scales with the estimate's size. For example,
                              // best = 2 gives tol = 2 * SplineMath.TWO_EPSILON.
                              float tol = SplineMath.TWO_EPSILON * Math.abs(best) + 0.0F;
                              // Half the signed distance from best to the contrapoint; a bisection
                              // step moves by exactly m.
                              float m = (c - best) * 0.5F;
                              // Iterates until the half-width is within tol or the value at best
                              // is exactly zero.
                              if (Math.abs(m) > tol && 0.0F != right) {
                                 float step;
                                 // Interpolation is tried only when the previous step was not tiny
                                 // and the value at best is smaller than at the previous estimate;
                                 // otherwise it bisects.
                                 if (!(Math.abs(d) < tol) && !(Math.abs(left) <= Math.abs(right))) {
                                    float s = right / left;
                                    float p;
                                    float q;
                                    // With two distinct points it takes a secant step; with three
                                    // it uses inverse quadratic interpolation. Either way the step
                                    // is built as p / q.
                                    if (c == prevX) {
                                       p = m * 2.0F * s;
                                       q = 1.0F - s;
                                    } else {
                                       float ratioA = left / fc;
                                       float ratioB = right / fc;
                                       float t = ratioB - 1.0F;
                                       p = ((ratioA - ratioB) * (m * 2.0F * ratioA) - (best - prevX) * t) * s;
                                       q = (s - 1.0F) * (t * (ratioA - 1.0F));
                                    }

                                    left = right;
                                    // Moves every sign into q so that p ends non-negative and q
                                    // carries the step direction.
                                    if (p > 0.0) {
                                       q = -q;
                                    } else {
                                       p = -p;
                                    }

                                    // Accepts the interpolated step only if it stays well inside
                                    // the bracket and is under half the step from two passes back.
                                    // Example: with m = 0.5, q = 1 and tol near zero, p must be
                                    // below 0.75 as well as below half of d.
                                    if (2.0F * p < 3.0F * m * q - Math.abs(tol * q) && p < Math.abs(d * 0.5F * q)) {
                                       step = p / q;
                                    } else {
                                       step = m;
                                       e = step;
                                    }
                                 } else {
                                    left = right;
                                    step = m;
                                    e = step;
                                 }

                                 float next;
                                 // A step no larger than tol is replaced by exactly tol toward the
                                 // contrapoint, so every pass moves the estimate.
                                 if (Math.abs(step) > tol) {
                                    next = best + step;
                                 } else if (m > 0.0) {
                                    next = best + tol;
                                 } else {
                                    next = best - tol;
                                 }

                                 // The new value decides below whether the contrapoint has to be
                                 // reset.
                                 right = Polynomial.evaluate(poly.coefficients, -309107279 * poly.degree, next, (byte)101);
                                 // Positive when the new value has the same sign as fc, meaning
                                 // the sign change now lies between the previous estimate and the
                                 // new one.
                                 double sign = fc / Math.abs(fc) * right;
                                 d = e;
                                 if (sign > 0.0) {
                                    keepgoing = true;
                                    restart = true;
                                 } else {
                                    keepgoing = true;
                                 }

                                 // The old estimate becomes prevX, and its value is already in
                                 // left, which took the old right earlier in this pass.
                                 e = step;
                                 prevX = best;
                                 best = next;
                              } else {
                                 keepgoing = false;
                              }
                           } while(keepgoing);

                           // The converged estimate becomes the root for this bracket.
                           prevX = best;
                        }
                     }

                     // Fills the reserved slot with the refined root, or with a bracket end that
                     // was already near zero.
                     result[rootCount - 1] = prevX;
                     // Merges a root lying within eps of the one before it into their midpoint, so
                     // a crossing found from both sides of a boundary counts once. Example: 0.4999
                     // and 0.5001 with eps = 0.001 become a single 0.5.
                     if (rootCount > 1 && result[rootCount - 2] >= result[rootCount - 1] - eps) {
                        result[rootCount - 2] = 0.5F * (result[rootCount - 1] + result[rootCount - 2]);
                        --rootCount;
                     }
                  }

                  // This piece's end is the next piece's start, so each boundary is evaluated only
                  // once in the scan.
                  previousValue = currentValue;
                  prevX = currentX;
               }

               return rootCount;
            }
         }
      }
   }

   /**
    * Runs the same steps as findRootsInRange with the same return codes, writing into roots; only
    * the byte arguments passed to Polynomial.evaluate differ.
    */
   public static int findRootsInRangeAlt(float[] coefficients, int degree, float low, boolean includeLow, float high, boolean includeHigh, float[] roots) {
      float sum = 0.0F;

      for(int i = 0; i <= degree; ++i) {
         sum += Math.abs(coefficients[i]);
      }

      // Example tolerance: low = -1, high = 1 and degree 3 give 2 * 4 * SplineMath.EPSILON, so
      // wider ranges and higher degrees accept larger residuals.
      float epsilon = (Math.abs(low) + Math.abs(high)) * (float)(degree + 1) * SplineMath.EPSILON;
      // -1 means nothing was solved, unlike 0, which means solved with no roots.
      if (sum <= epsilon) {
         return -1;
      } else {
         float[] coefficients2 = new float[degree + 1];

         for(int i = 0; i < coefficients2.length; ++i) {
            coefficients2[i] = 1.0F / sum * coefficients[i];
         }

         while(Math.abs(coefficients2[degree]) < epsilon) {
            --degree;
         }

         if (degree == 0) {
            return 0;
         } else {
            int result;
            if (1 == degree) {
               // Example: 1 - 2x scales by 1/3 to {0.333, -0.667}, which gives a root at 0.5.
               roots[0] = -coefficients2[0] / coefficients2[1];
               // result holds the low-end test first and then the final count of 0 or 1.
               result = includeLow ? (low < roots[0] + epsilon ? 1 : 0) : (low < roots[0] - epsilon ? 1 : 0);
               int result2 = includeHigh ? (high > roots[0] - epsilon ? 1 : 0) : (high > roots[0] + epsilon ? 1 : 0);
               result = result > 0 && result2 > 0 ? 1 : 0;
               if (result > 0) {
                  if (includeLow && roots[0] < low) {
                     roots[0] = low;
                  } else if (includeHigh && roots[0] > high) {
                     roots[0] = high;
                  }
               }

               return result;
            } else {
               // fx carries the scaled coefficients into the refinement calls.
               Polynomial2 fx = new Polynomial2(coefficients2, degree);
               float[] derivative = new float[degree + 1];

               for(int i = 1; i <= degree; ++i) {
                  derivative[i - 1] = (float)i * coefficients2[i];
               }

               float[] derivativeRouts = new float[degree + 1];
               // derivativeRouts has degree + 1 slots, more than the degree - 1 roots a derivative
               // of that degree can have.
               int derivativeSize = SpriteMask.solveRoots(derivative, degree - 1, low, false, high, false, derivativeRouts, -1808391079);
               if (-1 == derivativeSize) {
                  return 0;
               } else {
                  int rootcount = 0;
                  float previousValue = 0.0F;
                  float a = 0.0F;
                  boolean skip = false;

                  // a and b are the current piece's start and end. a is also reused as the moving
                  // estimate during refinement and is overwritten with b when the piece ends.
                  for(int i = 0; i <= derivativeSize; ++i) {
                     if (rootcount > degree) {
                        return rootcount;
                     }

                     if (i == 0) {
                        previousValue = Polynomial.evaluate(coefficients2, degree, low, (byte)25);
                        if (Math.abs(previousValue) <= epsilon && includeLow) {
                           roots[rootcount++] = low;
                        }

                        a = low;
                     }

                     float b;
                     if (derivativeSize == i) {
                        b = high;
                        skip = false;
                     } else {
                        b = derivativeRouts[i];
                     }

                     float polyValue = Polynomial.evaluate(coefficients2, degree, b, (byte)16);
                     if (skip) {
                        skip = false;
                     } else if (Math.abs(polyValue) < epsilon) {
                        if (derivativeSize != i || includeHigh) {
                           roots[rootcount++] = b;
                           skip = true;
                        }
                     } else if ((previousValue < 0.0F && polyValue > 0.0F)
                           || (previousValue > 0.0F && polyValue < 0.0F)) {
                        // The slot is reserved first and filled after refinement at index
                        // rootcount - 1.
                        ++rootcount;
                        float fa = Polynomial.evaluate(fx.coefficients, -309107279 * fx.degree, a, (byte)103);
                        // An end already within SplineMath.EPSILON is reported as it stands; a
                        // stays as the start here.
                        if (!(Math.abs(fa) < SplineMath.EPSILON)) {
                           float fb = Polynomial.evaluate(fx.coefficients, -309107279 * fx.degree, b, (byte)43);
                           if (Math.abs(fb) < SplineMath.EPSILON) {
                              a = b;
                           } else {
                              // Brent's method on the bracket [a, b]
                              float c = 0.0F;
                              float fc = 0.0F;
                              float d = 0.0F;
                              float e = 0.0F;
                              boolean restart = true;
                              float best = b;
                              boolean keepgoing;

                              do {
                                 if (restart) {
                                    d = best - a;
                                    fc = fa;
                                    c = a;
                                    restart = false;
                                    e = d;
                                 }

                                 // Exchanges best and c together with their values so that fb is
                                 // the smaller residual in magnitude.
                                 if (Math.abs(fc) < Math.abs(fb)) {
                                    fa = fb;
                                    a = best;
                                    fb = fc;
                                    best = c;
                                    fc = fa;
                                    c = a;
                                 }

                                 float tol = SplineMath.TWO_EPSILON * Math.abs(best) + 0.0F;
                                 float m = (c - best) * 0.5F;
                                 if (Math.abs(m) > tol && 0.0F != fb) {
                                    float step;
                                    // When the last step was below tol or the residual did not
                                    // shrink, the pass falls back to bisection.
                                    if (!(Math.abs(d) < tol) && !(Math.abs(fa) <= Math.abs(fb))) {
                                       float s = fb / fa;
                                       float p;
                                       float q;
                                       if (c == a) {
                                          p = m * 2.0F * s;
                                          q = 1.0F - s;
                                       } else {
                                          float ratioA = fa / fc;
                                          float ratioB = fb / fc;
                                          float t = ratioB - 1.0F;
                                          p = ((ratioA - ratioB) * (m * 2.0F * ratioA) - (best - a) * t) * s;
                                          q = (s - 1.0F) * (t * (ratioA - 1.0F));
                                       }

                                       fa = fb;
                                       if (p > 0.0) {
                                          q = -q;
                                       } else {
                                          p = -p;
                                       }

                                       // A rejected interpolation falls back to bisection and
                                       // records m as the latest step.
                                       if (2.0F * p < 3.0F * m * q - Math.abs(tol * q) && p < Math.abs(d * 0.5F * q)) {
                                          step = p / q;
                                       } else {
                                          step = m;
                                          e = step;
                                       }
                                    } else {
                                       fa = fb;
                                       step = m;
                                       e = step;
                                    }

                                    float e2;
                                    if (Math.abs(step) > tol) {
                                       e2 = best + step;
                                    } else if (m > 0.0) {
                                       e2 = best + tol;
                                    } else {
                                       e2 = best - tol;
                                    }

                                    // fb now holds the value at the new point e2; the sign test
                                    // against fc follows.
                                    fb = Polynomial.evaluate(fx.coefficients, -309107279 * fx.degree, e2, (byte)10);
                                    double sign = fc / Math.abs(fc) * fb;
                                    d = e;
                                    if (sign > 0.0) {
                                       keepgoing = true;
                                       restart = true;
                                    } else {
                                       keepgoing = true;
                                    }

                                    e = step;
                                    a = best;
                                    best = e2;
                                 } else {
                                    keepgoing = false;
                                 }
                              } while(keepgoing);

                              // a now holds the refined root, which is written out below.
                              a = best;
                           }
                        }

                        roots[rootcount - 1] = a;
                        // Only the previous entry is compared, so the merge relies on the roots
                        // being written in scan order.
                        if (rootcount > 1 && roots[rootcount - 2] >= roots[rootcount - 1] - epsilon) {
                           roots[rootcount - 2] = 0.5F * (roots[rootcount - 1] + roots[rootcount - 2]);
                           --rootcount;
                        }
                     }

                     previousValue = polyValue;
                     // The end b becomes the next start, as with previousValue above.
                     a = b;
                  }

                  return rootcount;
               }
            }
         }
      }
   }

   /**
    * Evaluates arr[0] + arr[1]x + ... + arr[off]x^off at value by Horner's rule with off
    * multiply-adds. Example: arr = {1, 2, 3}, off = 2 and value = 2 give (3*2 + 2)*2 + 1 = 17.
    */
   static float evaluateHorner(float[] arr, int off, float value) {
      float y = arr[off];
      int i = off - 1;

      while(i >= 0) {
         y = y * value + arr[i];
         --i;
      }

      return y;
   }

   /**
    * Gives the same Horner result as evaluateHorner. arr needs at least off + 1 entries, and a
    * negative off throws ArrayIndexOutOfBoundsException at arr[off].
    */
   static float evaluateHornerChecked(float[] arr, int off, float value) {
      float y = arr[off];
      int i = off - 1;

      while(i >= 0) {
         y = y * value + arr[i];
         --i;
      }

      return y;
   }

   /**
    * Same Horner evaluation; with off = 0 the loop does not run and arr[0] is returned whatever
    * value is.
    */
   static float evaluateHornerDirect(float[] arr, int off, float value) {
      float y = arr[off];
      int i = off - 1;

      while(i >= 0) {
         y = y * value + arr[i];
         --i;
      }

      return y;
   }

   /**
    * Runs the same steps as findRootsInRange with the same return codes and the same capacity
    * needs for roots; only the byte arguments to Polynomial.evaluate differ.
    */
   public static int findRootsInRangeFast(float[] coefficients, int degree, float low, boolean includeLow, float high, boolean includeHigh, float[] roots) {
      float sum = 0.0F;

      for(int i = 0; i <= degree; ++i) {
         sum += Math.abs(coefficients[i]);
      }

      float epsilon = (Math.abs(low) + Math.abs(high)) * (float)(degree + 1) * SplineMath.EPSILON;
      if (sum <= epsilon) {
         return -1;
      } else {
         float[] coefficients2 = new float[degree + 1];

         for(int i = 0; i < coefficients2.length; ++i) {
            coefficients2[i] = 1.0F / sum * coefficients[i];
         }

         // Example: scaled {0.6, 0.4, 0.000001} with epsilon above 0.000001 is solved as the
         // linear 0.6 + 0.4x.
         while(Math.abs(coefficients2[degree]) < epsilon) {
            --degree;
         }

         if (degree == 0) {
            return 0;
         } else {
            int result;
            if (1 == degree) {
               roots[0] = -coefficients2[0] / coefficients2[1];
               result = includeLow ? (low < roots[0] + epsilon ? 1 : 0) : (low < roots[0] - epsilon ? 1 : 0);
               int result2 = includeHigh ? (high > roots[0] - epsilon ? 1 : 0) : (high > roots[0] + epsilon ? 1 : 0);
               result = result > 0 && result2 > 0 ? 1 : 0;
               if (result > 0) {
                  if (includeLow && roots[0] < low) {
                     roots[0] = low;
                  } else if (includeHigh && roots[0] > high) {
                     roots[0] = high;
                  }
               }

               return result;
            } else {
               // fx shares coefficients2, so both refer to one scaled array.
               Polynomial2 fx = new Polynomial2(coefficients2, degree);
               float[] derivative = new float[degree + 1];

               for(int i = 1; i <= degree; ++i) {
                  derivative[i - 1] = (float)i * coefficients2[i];
               }

               float[] derivativeRouts = new float[degree + 1];
               // Both end flags are false, so low and high enter only as the scan's outer ends.
               int derivativeSize = SpriteMask.solveRoots(derivative, degree - 1, low, false, high, false, derivativeRouts, -1808391079);
               if (-1 == derivativeSize) {
                  return 0;
               } else {
                  int rootcount = 0;
                  float previousValue = 0.0F;
                  float a = 0.0F;
                  boolean skip = false;

                  // Each pass closes one piece, so critical points that lie close together give
                  // short pieces that can still carry a sign change.
                  for(int i = 0; i <= derivativeSize; ++i) {
                     if (rootcount > degree) {
                        return rootcount;
                     }

                     if (i == 0) {
                        previousValue = Polynomial.evaluate(coefficients2, degree, low, (byte)76);
                        if (Math.abs(previousValue) <= epsilon && includeLow) {
                           roots[rootcount++] = low;
                        }

                        a = low;
                     }

                     float b;
                     if (derivativeSize == i) {
                        b = high;
                        skip = false;
                     } else {
                        b = derivativeRouts[i];
                     }

                     float polyValue = Polynomial.evaluate(coefficients2, degree, b, (byte)98);
                     if (skip) {
                        skip = false;
                     } else if (Math.abs(polyValue) < epsilon) {
                        if (derivativeSize != i || includeHigh) {
                           roots[rootcount++] = b;
                           skip = true;
                        }
                     } else if ((previousValue < 0.0F && polyValue > 0.0F)
                           || (previousValue > 0.0F && polyValue < 0.0F)) {
                        // Reserves the slot before refining; the merge test below may release it
                        // again.
                        ++rootcount;
                        float fa = Polynomial.evaluate(fx.coefficients, -309107279 * fx.degree, a, (byte)25);
                        if (!(Math.abs(fa) < SplineMath.EPSILON)) {
                           float fb = Polynomial.evaluate(fx.coefficients, -309107279 * fx.degree, b, (byte)113);
                           if (Math.abs(fb) < SplineMath.EPSILON) {
                              a = b;
                           } else {
                              // Brent's method on the bracket [a, b]
                              float c = 0.0F;
                              float fc = 0.0F;
                              float d = 0.0F;
                              float e = 0.0F;
                              boolean restart = true;
                              float best = b;
                              boolean keepgoing;

                              do {
                                 if (restart) {
                                    d = best - a;
                                    fc = fa;
                                    c = a;
                                    restart = false;
                                    e = d;
                                 }

                                 if (Math.abs(fc) < Math.abs(fb)) {
                                    fa = fb;
                                    a = best;
                                    fb = fc;
                                    best = c;
                                    fc = fa;
                                    c = a;
                                 }

                                 float tol = SplineMath.TWO_EPSILON * Math.abs(best) + 0.0F;
                                 float m = (c - best) * 0.5F;
                                 // Ends once the half-width to the contrapoint is within tol or an
                                 // exact zero is found.
                                 if (Math.abs(m) > tol && 0.0F != fb) {
                                    float step;
                                    if (!(Math.abs(d) < tol) && !(Math.abs(fa) <= Math.abs(fb))) {
                                       float s = fb / fa;
                                       float p;
                                       float q;
                                       if (c == a) {
                                          p = m * 2.0F * s;
                                          q = 1.0F - s;
                                       } else {
                                          float ratioA = fa / fc;
                                          float ratioB = fb / fc;
                                          float t = ratioB - 1.0F;
                                          p = ((ratioA - ratioB) * (m * 2.0F * ratioA) - (best - a) * t) * s;
                                          q = (s - 1.0F) * (t * (ratioA - 1.0F));
                                       }

                                       fa = fb;
                                       if (p > 0.0) {
                                          q = -q;
                                       } else {
                                          p = -p;
                                       }

                                       if (2.0F * p < 3.0F * m * q - Math.abs(tol * q) && p < Math.abs(d * 0.5F * q)) {
                                          step = p / q;
                                       } else {
                                          step = m;
                                          e = step;
                                       }
                                    } else {
                                       fa = fb;
                                       step = m;
                                       e = step;
                                    }

                                    float e2;
                                    if (Math.abs(step) > tol) {
                                       e2 = best + step;
                                    } else if (m > 0.0) {
                                       e2 = best + tol;
                                    } else {
                                       e2 = best - tol;
                                    }

                                    fb = Polynomial.evaluate(fx.coefficients, -309107279 * fx.degree, e2, (byte)45);
                                    // fc / |fc| is the sign of the contrapoint value, so the
                                    // product is positive exactly when fb has the same sign.
                                    double sign = fc / Math.abs(fc) * fb;
                                    d = e;
                                    if (sign > 0.0) {
                                       keepgoing = true;
                                       restart = true;
                                    } else {
                                       keepgoing = true;
                                    }

                                    e = step;
                                    a = best;
                                    best = e2;
                                 } else {
                                    keepgoing = false;
                                 }
                              } while(keepgoing);

                              a = best;
                           }
                        }

                        // a holds either the converged estimate or the end that was already near
                        // zero.
                        roots[rootcount - 1] = a;
                        // Example: roots 1.0 and 1.0004 with epsilon 0.001 merge into 1.0002, and
                        // the count drops by one.
                        if (rootcount > 1 && roots[rootcount - 2] >= roots[rootcount - 1] - epsilon) {
                           roots[rootcount - 2] = 0.5F * (roots[rootcount - 1] + roots[rootcount - 2]);
                           --rootcount;
                        }
                     }

                     previousValue = polyValue;
                     a = b;
                  }

                  return rootcount;
               }
            }
         }
      }
   }

   /**
    * Runs the same steps as findRootsInRange with the same return codes; the byte arguments to
    * Polynomial.evaluate and the order of two independent assignments in the swap step differ.
    */
   public static int findRootsInRangeSafe(float[] coefficients, int degree, float low, boolean includeLow, float high, boolean includeHigh, float[] roots) {
      float sum = 0.0F;

      for(int i = 0; i <= degree; ++i) {
         sum += Math.abs(coefficients[i]);
      }

      float epsilon = (Math.abs(low) + Math.abs(high)) * (float)(degree + 1) * SplineMath.EPSILON;
      // Example: all-zero coefficients give a sum of 0, which is at most any non-negative epsilon,
      // so -1 is returned.
      if (sum <= epsilon) {
         return -1;
      } else {
         float[] coefficients2 = new float[degree + 1];

         for(int i = 0; i < coefficients2.length; ++i) {
            coefficients2[i] = 1.0F / sum * coefficients[i];
         }

         while(Math.abs(coefficients2[degree]) < epsilon) {
            --degree;
         }

         if (degree == 0) {
            return 0;
         } else {
            int result;
            if (1 == degree) {
               // The root is stored in roots[0] before the range tests, so the slot is written
               // even when 0 is returned.
               roots[0] = -coefficients2[0] / coefficients2[1];
               result = includeLow ? (low < roots[0] + epsilon ? 1 : 0) : (low < roots[0] - epsilon ? 1 : 0);
               int result2 = includeHigh ? (high > roots[0] - epsilon ? 1 : 0) : (high > roots[0] + epsilon ? 1 : 0);
               result = result > 0 && result2 > 0 ? 1 : 0;
               if (result > 0) {
                  if (includeLow && roots[0] < low) {
                     roots[0] = low;
                  } else if (includeHigh && roots[0] > high) {
                     roots[0] = high;
                  }
               }

               return result;
            } else {
               Polynomial2 fx = new Polynomial2(coefficients2, degree);
               float[] derivative = new float[degree + 1];

               for(int i = 1; i <= degree; ++i) {
                  derivative[i - 1] = (float)i * coefficients2[i];
               }

               float[] derivativeRouts = new float[degree + 1];
               // derivativeSize is the number of boundaries stored in derivativeRouts, and the
               // scan reads entries 0 to derivativeSize - 1.
               int derivativeSize = SpriteMask.solveRoots(derivative, degree - 1, low, false, high, false, derivativeRouts, -1808391079);
               if (-1 == derivativeSize) {
                  return 0;
               } else {
                  int rootcount = 0;
                  float previousValue = 0.0F;
                  float a = 0.0F;
                  boolean skip = false;

                  for(int i = 0; i <= derivativeSize; ++i) {
                     if (rootcount > degree) {
                        return rootcount;
                     }

                     if (i == 0) {
                        previousValue = Polynomial.evaluate(coefficients2, degree, low, (byte)2);
                        // The low end becomes a root only through this test; a sign change cannot
                        // place a root at low.
                        if (Math.abs(previousValue) <= epsilon && includeLow) {
                           roots[rootcount++] = low;
                        }

                        a = low;
                     }

                     float b;
                     if (derivativeSize == i) {
                        b = high;
                        skip = false;
                     } else {
                        b = derivativeRouts[i];
                     }

                     float polyValue = Polynomial.evaluate(coefficients2, degree, b, (byte)22);
                     if (skip) {
                        skip = false;
                     } else if (Math.abs(polyValue) < epsilon) {
                        if (derivativeSize != i || includeHigh) {
                           roots[rootcount++] = b;
                           skip = true;
                        }
                     } else if ((previousValue < 0.0F && polyValue > 0.0F)
                           || (previousValue > 0.0F && polyValue < 0.0F)) {
                        ++rootcount;
                        float fa = Polynomial.evaluate(fx.coefficients, -309107279 * fx.degree, a, (byte)108);
                        if (!(Math.abs(fa) < SplineMath.EPSILON)) {
                           float fb = Polynomial.evaluate(fx.coefficients, -309107279 * fx.degree, b, (byte)105);
                           if (Math.abs(fb) < SplineMath.EPSILON) {
                              a = b;
                           } else {
                              // Brent's method on the bracket [a, b]
                              float c = 0.0F;
                              float fc = 0.0F;
                              float d = 0.0F;
                              float e = 0.0F;
                              boolean restart = true;
                              float best = b;
                              boolean keepgoing;

                              do {
                                 if (restart) {
                                    d = best - a;
                                    fc = fa;
                                    c = a;
                                    restart = false;
                                    e = d;
                                 }

                                 if (Math.abs(fc) < Math.abs(fb)) {
                                    fa = fb;
                                    a = best;
                                    // best is updated before fb here; the two assignments are
                                    // independent, so the outcome matches the other finders.
                                    best = c;
                                    fb = fc;
                                    fc = fa;
                                    c = a;
                                 }

                                 float tol = SplineMath.TWO_EPSILON * Math.abs(best) + 0.0F;
                                 float m = (c - best) * 0.5F;
                                 if (Math.abs(m) > tol && 0.0F != fb) {
                                    float step;
                                    if (!(Math.abs(d) < tol) && !(Math.abs(fa) <= Math.abs(fb))) {
                                       float s = fb / fa;
                                       float p;
                                       float q;
                                       if (c == a) {
                                          p = m * 2.0F * s;
                                          q = 1.0F - s;
                                       } else {
                                          float ratioA = fa / fc;
                                          float ratioB = fb / fc;
                                          float t = ratioB - 1.0F;
                                          p = ((ratioA - ratioB) * (m * 2.0F * ratioA) - (best - a) * t) * s;
                                          q = (s - 1.0F) * (t * (ratioA - 1.0F));
                                       }

                                       fa = fb;
                                       if (p > 0.0) {
                                          q = -q;
                                       } else {
                                          p = -p;
                                       }

                                       // The step p / q is used only when both bounds hold;
                                       // otherwise the pass bisects with m.
                                       if (2.0F * p < 3.0F * m * q - Math.abs(tol * q) && p < Math.abs(d * 0.5F * q)) {
                                          step = p / q;
                                       } else {
                                          step = m;
                                          e = step;
                                       }
                                    } else {
                                       fa = fb;
                                       step = m;
                                       e = step;
                                    }

                                    float e2;
                                    if (Math.abs(step) > tol) {
                                       e2 = best + step;
                                    } else if (m > 0.0) {
                                       e2 = best + tol;
                                    } else {
                                       e2 = best - tol;
                                    }

                                    fb = Polynomial.evaluate(fx.coefficients, -309107279 * fx.degree, e2, (byte)86);
                                    // Positive exactly when fb shares the sign of fc, which forces
                                    // a contrapoint reset on the next pass.
                                    double sign = fc / Math.abs(fc) * fb;
                                    d = e;
                                    if (sign > 0.0) {
                                       keepgoing = true;
                                       restart = true;
                                    } else {
                                       keepgoing = true;
                                    }

                                    e = step;
                                    a = best;
                                    best = e2;
                                 } else {
                                    keepgoing = false;
                                 }
                              } while(keepgoing);

                              a = best;
                           }
                        }

                        roots[rootcount - 1] = a;
                        // A repeated root reached from two neighbouring pieces lands within
                        // epsilon of the previous entry and is merged here.
                        if (rootcount > 1 && roots[rootcount - 2] >= roots[rootcount - 1] - epsilon) {
                           roots[rootcount - 2] = 0.5F * (roots[rootcount - 1] + roots[rootcount - 2]);
                           --rootcount;
                        }
                     }

                     previousValue = polyValue;
                     a = b;
                  }

                  return rootcount;
               }
            }
         }
      }
   }

   /**
    * Runs the same steps as findRootsInRangeSafe with the same return codes; only the byte
    * arguments to Polynomial.evaluate differ.
    */
   public static int findRootsInRangeStrict(float[] coefficients, int degree, float low, boolean includeLow, float high, boolean includeHigh, float[] roots) {
      float sum = 0.0F;

      for(int i = 0; i <= degree; ++i) {
         sum += Math.abs(coefficients[i]);
      }

      float epsilon = (Math.abs(low) + Math.abs(high)) * (float)(degree + 1) * SplineMath.EPSILON;
      if (sum <= epsilon) {
         return -1;
      } else {
         float[] coefficients2 = new float[degree + 1];

         for(int i = 0; i < coefficients2.length; ++i) {
            coefficients2[i] = 1.0F / sum * coefficients[i];
         }

         // A factor that lies exactly at epsilon is kept, since the loop continues only while the
         // magnitude is strictly below it.
         while(Math.abs(coefficients2[degree]) < epsilon) {
            --degree;
         }

         if (degree == 0) {
            return 0;
         } else {
            int result;
            if (1 == degree) {
               roots[0] = -coefficients2[0] / coefficients2[1];
               result = includeLow ? (low < roots[0] + epsilon ? 1 : 0) : (low < roots[0] - epsilon ? 1 : 0);
               int result2 = includeHigh ? (high > roots[0] - epsilon ? 1 : 0) : (high > roots[0] + epsilon ? 1 : 0);
               result = result > 0 && result2 > 0 ? 1 : 0;
               if (result > 0) {
                  if (includeLow && roots[0] < low) {
                     roots[0] = low;
                  } else if (includeHigh && roots[0] > high) {
                     roots[0] = high;
                  }
               }

               return result;
            } else {
               Polynomial2 fx = new Polynomial2(coefficients2, degree);
               float[] derivative = new float[degree + 1];

               for(int i = 1; i <= degree; ++i) {
                  derivative[i - 1] = (float)i * coefficients2[i];
               }

               float[] derivativeRouts = new float[degree + 1];
               // The derivative of the trimmed polynomial has degree - 1, so a quadratic gives a
               // linear derivative, which is solved in closed form by the same rules.
               int derivativeSize = SpriteMask.solveRoots(derivative, degree - 1, low, false, high, false, derivativeRouts, -1808391079);
               if (-1 == derivativeSize) {
                  return 0;
               } else {
                  int rootcount = 0;
                  float previousValue = 0.0F;
                  float a = 0.0F;
                  boolean skip = false;

                  for(int i = 0; i <= derivativeSize; ++i) {
                     // The count can reach degree + 1 only after a write at index degree, so roots
                     // must have degree + 1 slots.
                     if (rootcount > degree) {
                        return rootcount;
                     }

                     if (i == 0) {
                        previousValue = Polynomial.evaluate(coefficients2, degree, low, (byte)104);
                        if (Math.abs(previousValue) <= epsilon && includeLow) {
                           roots[rootcount++] = low;
                        }

                        a = low;
                     }

                     float b;
                     if (derivativeSize == i) {
                        b = high;
                        skip = false;
                     } else {
                        b = derivativeRouts[i];
                     }

                     float polyValue = Polynomial.evaluate(coefficients2, degree, b, (byte)79);
                     if (skip) {
                        skip = false;
                     } else if (Math.abs(polyValue) < epsilon) {
                        // At high, a near-zero value counts as a root only when includeHigh is
                        // set; inner boundaries always count.
                        if (derivativeSize != i || includeHigh) {
                           roots[rootcount++] = b;
                           skip = true;
                        }
                     } else if ((previousValue < 0.0F && polyValue > 0.0F)
                           || (previousValue > 0.0F && polyValue < 0.0F)) {
                        ++rootcount;
                        float fa = Polynomial.evaluate(fx.coefficients, -309107279 * fx.degree, a, (byte)94);
                        if (!(Math.abs(fa) < SplineMath.EPSILON)) {
                           float fb = Polynomial.evaluate(fx.coefficients, -309107279 * fx.degree, b, (byte)91);
                           if (Math.abs(fb) < SplineMath.EPSILON) {
                              a = b;
                           } else {
                              // Brent's method on the bracket [a, b]
                              float c = 0.0F;
                              float fc = 0.0F;
                              float d = 0.0F;
                              float e = 0.0F;
                              boolean restart = true;
                              float best = b;
                              boolean keepgoing;

                              do {
                                 if (restart) {
                                    d = best - a;
                                    fc = fa;
                                    c = a;
                                    restart = false;
                                    e = d;
                                 }

                                 if (Math.abs(fc) < Math.abs(fb)) {
                                    fa = fb;
                                    a = best;
                                    best = c;
                                    fb = fc;
                                    fc = fa;
                                    c = a;
                                 }

                                 // tol is zero at best = 0, so near the origin the minimum step of
                                 // tol moves the estimate by zero.
                                 float tol = SplineMath.TWO_EPSILON * Math.abs(best) + 0.0F;
                                 float m = (c - best) * 0.5F;
                                 if (Math.abs(m) > tol && 0.0F != fb) {
                                    float step;
                                    if (!(Math.abs(d) < tol) && !(Math.abs(fa) <= Math.abs(fb))) {
                                       float s = fb / fa;
                                       float p;
                                       float q;
                                       if (c == a) {
                                          p = m * 2.0F * s;
                                          q = 1.0F - s;
                                       } else {
                                          float ratioA = fa / fc;
                                          float ratioB = fb / fc;
                                          float t = ratioB - 1.0F;
                                          p = ((ratioA - ratioB) * (m * 2.0F * ratioA) - (best - a) * t) * s;
                                          q = (s - 1.0F) * (t * (ratioA - 1.0F));
                                       }

                                       fa = fb;
                                       if (p > 0.0) {
                                          q = -q;
                                       } else {
                                          p = -p;
                                       }

                                       if (2.0F * p < 3.0F * m * q - Math.abs(tol * q) && p < Math.abs(d * 0.5F * q)) {
                                          step = p / q;
                                       } else {
                                          step = m;
                                          e = step;
                                       }
                                    } else {
                                       fa = fb;
                                       step = m;
                                       e = step;
                                    }

                                    float e2;
                                    if (Math.abs(step) > tol) {
                                       e2 = best + step;
                                    } else if (m > 0.0) {
                                       e2 = best + tol;
                                    } else {
                                       e2 = best - tol;
                                    }

                                    fb = Polynomial.evaluate(fx.coefficients, -309107279 * fx.degree, e2, (byte)47);
                                    // The result is a double, but only its sign is used.
                                    double sign = fc / Math.abs(fc) * fb;
                                    d = e;
                                    if (sign > 0.0) {
                                       keepgoing = true;
                                       restart = true;
                                    } else {
                                       keepgoing = true;
                                    }

                                    e = step;
                                    a = best;
                                    best = e2;
                                 } else {
                                    keepgoing = false;
                                 }
                              } while(keepgoing);

                              a = best;
                           }
                        }

                        // The merge below may fold this root into the previous entry and lower the
                        // count.
                        roots[rootcount - 1] = a;
                        if (rootcount > 1 && roots[rootcount - 2] >= roots[rootcount - 1] - epsilon) {
                           roots[rootcount - 2] = 0.5F * (roots[rootcount - 1] + roots[rootcount - 2]);
                           --rootcount;
                        }
                     }

                     previousValue = polyValue;
                     a = b;
                  }

                  // Entries at index rootcount and above may hold values from merged or skipped
                  // writes and are not part of the result.
                  return rootcount;
               }
            }
         }
      }
   }
}
