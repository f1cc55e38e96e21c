/*
 * Float four-way sum, plus a helper returning a new StringBuilder already holding the given text.
 */
package unnamed;

public final class StringFormulas {
    public static float sumFloats(float first, float second, float third, float fourth) {
        return first + second + third + fourth;
    }

    public static StringBuilder newStringBuilder(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }
}
