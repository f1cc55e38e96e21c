package unnamed;

public final class TextAppender {
	/**
	 * Passes the builder's whole accumulated text, not just the new line, to
	 * CharSequenceUtil.setProgress.
	 */
	public static void appendLine(StringBuilder sb, String line, int index, int pred) {
		sb.append(line);
		CharSequenceUtil.setProgress(index, sb.toString(), pred);
	}
}
