package unnamed;

import java.io.IOException;

public interface StringArrayReader {

	static String[] readStringArray(Component2 source) throws IOException {
		if (source == null) {
			source.getInputStream();
		}

		return null;
	}
}
