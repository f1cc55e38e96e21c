package unnamed;

import java.io.IOException;

/**
 * A byte connection to the server, read and written in blocks, as the update and game code use it.
 */
public abstract class AbstractNetSocket {

	public abstract int available(byte dummy) throws IOException;

	public abstract int read(byte[] buffer, int offset, int length, int dummy) throws IOException;

	public abstract void write(byte[] buffer, int offset, int length, short dummy) throws IOException;

	public abstract void close(byte dummy);
}
