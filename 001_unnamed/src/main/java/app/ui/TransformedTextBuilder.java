/*
 * Builds a TransformedText for a text value under an identity offset mapping. transform casts the
 * transformation to VisualTransformationImpl, so any other implementation throws
 * ClassCastException, then checks sampled offsets in both directions. The two check methods throw
 * IllegalStateException with a message naming the direction and the range bound.
 */
package app.ui;

import app.ui.text.TextValue;
import app.ui.text.visual.TransformedText;
import app.ui.text.visual.VisualTransformation;
import app.ui.text.visual.VisualTransformationImpl;
import app.util.MathUtil;
import app.util.MessageBuilder;

import org.jetbrains.annotations.NotNull;

public final class TransformedTextBuilder {
    @NotNull
    public static final TextRange EMPTY_RANGE = new TextRange(0, 0);

    // Validates the identity mapping for up to 100 offsets in each direction plus the end offset
    @NotNull
    public static final TransformedText transform(@NotNull VisualTransformation visualTransformation, @NotNull TextValue textValue) {
        ((VisualTransformationImpl) visualTransformation).getClass();
        int originalLength = textValue.text.length();
        String str = textValue.text;
        // Both lengths come from the same string, so every identity check passes: for "abc" both
        // are 3 and offsets 0 to 3 all lie in [0, 3].
        int transformedLength = str.length();
        int originalChecks = Math.min(originalLength, 100);
        for (int i = 0; i < originalChecks; i++) {
            checkOriginalToTransformed(i, transformedLength, i);
        }
        // The loop stops before the length, so the end offset gets its own check.
        checkOriginalToTransformed(originalLength, transformedLength, originalLength);
        int transformedChecks = Math.min(transformedLength, 100);
        for (int i = 0; i < transformedChecks; i++) {
            checkTransformedToOriginal(i, originalLength, i);
        }
        checkTransformedToOriginal(transformedLength, originalLength, transformedLength);
        // The range sits at the text end, e.g. (3, 3) for "abc".
        return new TransformedText(textValue, new TextRange(str.length(), str.length()));
    }

    /**
     * The limit is inclusive: an offset equal to the text length passes, while length plus one
     * throws.
     */
    public static final void checkOriginalToTransformed(int offset, int limit, int source) {
        if (offset < 0 || offset > limit) {
            throw new IllegalStateException(MathUtil.appendRangeEnd(MessageBuilder.buildMessage(source, "OffsetMapping.originalToTransformed returned invalid mapping: ", " -> ", " is not in range of transformed text [0, ", offset), limit, ']').toString());
        }
    }

    public static final void checkTransformedToOriginal(int offset, int limit, int source) {
        if (offset < 0 || offset > limit) {
            throw new IllegalStateException(MathUtil.appendRangeEnd(MessageBuilder.buildMessage(source, "OffsetMapping.transformedToOriginal returned invalid mapping: ", " -> ", " is not in range of original text [0, ", offset), limit, ']').toString());
        }
    }
}
