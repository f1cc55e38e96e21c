/*
 * Holds start and end offsets and maps offsets unchanged in both directions.
 */
package app.ui;

public final class TextRange {
    public final int start;
    public final int end;

    public TextRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    /**
     * Offsets in 0..start are checked against end, so start above end throws; others pass
     * unchecked.
     */
    public final int originalToTransformed(int offset) {
        if (offset >= 0 && offset <= start) {
            TransformedTextBuilder.checkOriginalToTransformed(offset, end, offset);
        }
        return offset;
    }

    public final int transformedToOriginal(int offset) {
        if (offset >= 0 && offset <= end) {
            TransformedTextBuilder.checkTransformedToOriginal(offset, start, offset);
        }
        return offset;
    }
}
