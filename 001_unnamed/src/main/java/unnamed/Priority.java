/*
 * Four fixed priorities, each holding a rank and a weight. Both are stored multiplied by a
 * constant, and the getters read the weight through other multipliers.
 */
package unnamed;

public class Priority
        implements ValueSource {
    static final int SIZE = 24;
    static final Priority HIGH = new Priority(2, 1);
    static final Priority HIGHEST = new Priority(3, 2);
    static final Priority LOW = new Priority(1, 3);
    static final Priority LOWEST = new Priority(0, 10);
    final int rank;
    final int weight;

    public Priority(int p, int weight) {
        this.rank = p * -622947131;
        this.weight = weight * -105129585;
    }

    /**
     * Each of the four methods builds a new array in the same order, HIGHEST, HIGH, LOWEST, LOW.
     * Callers may therefore change the result without affecting other callers.
     */
    public static Priority[] values() {
        return new Priority[] { HIGHEST, HIGH, LOWEST, LOW };
    }

    public static Priority[] valuesByRank() {
        return new Priority[] { HIGHEST, HIGH, LOWEST, LOW };
    }

    public static Priority[] valuesByWeight() {
        return new Priority[] { HIGHEST, HIGH, LOWEST, LOW };
    }

    public static Priority[] valuesReversed() {
        return new Priority[] { HIGHEST, HIGH, LOWEST, LOW };
    }

    public int getWeightBase() {
        return this.weight * 199035249;
    }

    public int getWeight() {
        return this.weight * 954176460;
    }

    @Override
    public int getId(byte i) {
        int weight;
        try {
            weight = this.weight;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tk.aj()");
        }
        return weight * -776657553;
    }
}
