/*
 * Computes lhs * rhs + base - subtract, wrapping on int overflow.
 */
package unnamed;

public final class IntArithmetic {
    public static int computeOffset(int lhs, int rhs, int base, int subtract) {
        return lhs * rhs + base - subtract;
    }
}
