/*
 * Solves coefficient*value + divisor*x = target for x using int division, truncating toward zero.
 */
package unnamed;

public final class LinearSolver {
    public static int solve(int coefficient, int value, int target, int divisor) {
        return (target - coefficient * value) / divisor;
    }
}
