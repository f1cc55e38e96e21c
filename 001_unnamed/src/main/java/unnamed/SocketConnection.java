/*
 * Adapts a TCP Socket to Stream. Reads go through a StreamBuffer over the socket's input stream,
 * and writes go through an OutputBuffer over its output stream, each sized by a constructor
 * argument. Most overrides are aliases for a few buffer calls: nextByte, readBuffered,
 * pendingCount or hasAvailable on the input side, and write on the output side. flush, close and
 * setMode, and through setMode also closeQuietly, closeAll and finalize, run one teardown: output
 * buffer, then socket, then input buffer. processPacket is static and touches no instance state.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public class SocketConnection extends Stream {
	StreamBuffer inputBuffer;
	OutputBuffer outputBuffer;
	Socket socket;

	/**
	 * Wrapped variants like this one tag any RuntimeException through Errors.wrap, while the plain
	 * aliases let it propagate as is.
	 */
	@Override
	public int readByteValue(byte ignored) throws IOException {
		try {
			return inputBuffer.nextByte();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tt.ai()");
		}
	}

	@Override
	public int readChunk(byte[] dest, int offset, int length, int ignored) throws IOException {
		try {
			return inputBuffer.readBuffered(dest, offset, length);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tt.al()");
		}
	}

	@Override
	public int readAvailable(byte[] dest, int offset, int length) throws IOException {
		return inputBuffer.readBuffered(dest, offset, length);
	}

	@Override
	public int readUnsignedByte() throws IOException {
		return inputBuffer.nextByte();
	}

	@Override
	public void writeBytes(byte[] src, int offset, int length, byte ignored) throws IOException {
		try {
			outputBuffer.write(src, offset, length, -594582294);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tt.ac()");
		}
	}

	@Override
	public void write(byte[] src, int offset, int length) throws IOException {
		outputBuffer.write(src, offset, length, -103743052);
	}

	@Override
	public int readVarInt() throws IOException {
		// Returns the input buffer's pendingCount result; readLong, readShort and skipBytes return
		// the same call's value.
		return inputBuffer.pendingCount(-2028090030);
	}

	@Override
	public void flush() {
		outputBuffer.close(354210365);

		// An IOException from socket.close is swallowed so the input buffer is still closed, but a
		// RuntimeException from outputBuffer.close skips both later steps.
		try {
			socket.close();
		} catch (IOException e) {
			;
		}

		inputBuffer.close();
	}

	/**
	 * Runs Codes.dispatch on the array, then, when it holds two or more elements, passes the
	 * backing int, long or object array to the helper for that type, with bounds 0 and size - 1.
	 */
	public static void processPacket(TypedArray array, byte ignored) {
		try {
			Codes.dispatch(array, (byte) -120);
			int length = array.getSize((byte) -38);
			if (length > 1) {
				if (ValueType.INTEGER == array.type) {
					SceneLoader.reverseRange(array.getIntsChecked((byte) -127), 0, length - 1, (byte) -58);
				} else if (array.type == ValueType.LONG) {
					LoginHelper.reverseLongs(array.getLongsChecked(1496538553), 0, length - 1, (byte) 3);
				} else {
					WorldEntry.reverseRange(array.getObjectsChecked((short) 3204), 0, length - 1, (byte) 0);
				}
			} else if (ignored != 3) {
				throw new IllegalStateException();
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tt.ah()");
		}
	}

	@Override
	public void close() {
		outputBuffer.close(354210365);

		try {
			socket.close();
		} catch (IOException e) {
			;
		}

		inputBuffer.close();
	}

	@Override
	public int skipBytes(int n) throws IOException {
		try {
			return inputBuffer.pendingCount(-2028090030);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tt.an()");
		}
	}

	@Override
	public void writeChunk(byte[] src, int offset, int length) throws IOException {
		outputBuffer.write(src, offset, length, -1904003382);
	}

	@Override
	public int readLong() throws IOException {
		return inputBuffer.pendingCount(-2028090030);
	}

	@Override
	public boolean isAvailable(int n) throws IOException {
		return inputBuffer.hasAvailable(n);
	}

	/**
	 * The mode argument is never read, so the values passed by closeQuietly, closeAll and finalize
	 * make no difference.
	 */
	@Override
	public void setMode(int mode) {
		try {
			outputBuffer.close(354210365);

			try {
				socket.close();
			} catch (IOException e) {
				;
			}

			inputBuffer.close();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tt.aa()");
		}
	}

	@Override
	public boolean hasBytes(int n, byte ignored) throws IOException {
		try {
			return inputBuffer.hasAvailable(n);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tt.aj()");
		}
	}

	public void closeQuietly() {
		this.setMode(-1881340527);
	}

	@Override
	public int readBytes(byte[] dest, int offset, int length) throws IOException {
		return inputBuffer.readBuffered(dest, offset, length);
	}

	public void closeAll() {
		this.setMode(-2061183499);
	}

	public static boolean isOpen(Actor3 actor) {
		return !actor.closed;
	}

	@Override
	public int readShort() throws IOException {
		return inputBuffer.pendingCount(-2028090030);
	}

	@Override
	public void finalize() {
		try {
			this.setMode(797434832);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tt.finalize()");
		}
	}

	/**
	 * Options are set before the streams are wrapped. A blocking read throws
	 * SocketTimeoutException after 30000 ms, Nagle's algorithm is off so small writes are sent
	 * without delay, and 65536-byte socket buffers are requested.
	 */
	public SocketConnection(Socket socket, int inputBufferLen, int outputBufferLen) throws IOException {
		this.socket = socket;
		this.socket.setSoTimeout(30000);
		this.socket.setTcpNoDelay(true);
		this.socket.setReceiveBufferSize(65536);
		this.socket.setSendBufferSize(65536);

		this.inputBuffer = new StreamBuffer(this.socket.getInputStream(), inputBufferLen);
		this.outputBuffer = new OutputBuffer(this.socket.getOutputStream(), outputBufferLen);
	}

	@Override
	public int readFully(byte[] dest, int offset, int length) throws IOException {
		return inputBuffer.readBuffered(dest, offset, length);
	}

	@Override
	public int readInt() throws IOException {
		return inputBuffer.nextByte();
	}

	@Override
	public void writeVar(byte[] src, int offset, int length) throws IOException {
		outputBuffer.write(src, offset, length, -918277022);
	}
}
