/*
 * The static readStringArray reads nothing from a non-null source and returns null.
 */
package unnamed;

import java.io.IOException;

public interface StringArrayReader {

	static String[] readStringArray(TlsSocket source) throws IOException {
		if (source == null) {
			source.getInputStream();
		}

		return null;
	}
}
