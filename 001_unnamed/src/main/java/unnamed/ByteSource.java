/*
 * Adapts a ValueStore to the IntSource interface. The instance readers and the static readIntFrom
 * look up the position through getValueChecked with the same fixed byte argument (16). The
 * ConfigTypeList constructor wraps the configs in a new IntValueMap and stores that as the buffer.
 */
package unnamed;

import java.io.IOException;

/**
 * IntSource backed by a ValueStore. Every read returns buffer.getValueChecked at the given position.
 */
public class ByteSource implements IntSource {
	public final ValueStore buffer;

	public static int readIntFrom(ByteSource instance, int position, byte ignored) {
		if (instance == null)
			instance.readInt(position, ignored);
		
		try {
			// A RuntimeException from the lookup is rethrown through Errors.wrap with a fixed tag,
			// here and in readInt; readIntA and readIntB let it propagate unwrapped.
			return instance.buffer.getValueChecked(position, (byte) 16);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ts.ap()");
		}
	}
	
	public int readIntB(int position) {
		return buffer.getValueChecked(position, (byte) 16);
	}

	public int readIntA(int position) {
		return buffer.getValueChecked(position, (byte) 16);
	}

	public int readInt(int position, byte ignored) {
		try {
			return buffer.getValueChecked(position, (byte) 16);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ts.ap()");
		}
	}

	// Only dereferences a null component; always returns null.
	public static String[] readStrings(TlsSocket component) throws IOException {
		if (component == null) {
			component.load();
		}
		return null;
	}

	public ByteSource(ConfigTypeList configs) {
		this(new IntValueMap(configs));
	}

	public ByteSource(IntValueMap buffer) {
		this.buffer = buffer;
	}
}
