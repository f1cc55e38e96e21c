/*
 * Wraps a connected TCP socket with a buffered reader (StreamBuffer) and a buffered writer
 * (OutputBuffer), and offers them through many interchangeable read, write, availability and close
 * methods. The constructor tunes the socket and binds both buffers to its streams. After that,
 * every read or availability method delegates to input and every write method to output. Closing
 * always runs one fixed sequence: the output buffer first, then the socket, then the input buffer.
 * closeSocket, abortSocket and finalize all reach that sequence through close. Some methods
 * rethrow RuntimeExceptions wrapped by Errors.wrap with a short tag string.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

import net.runelite.rs.api.RSBufferedNetSocket;

public class BufferedNetSocket extends AbstractNetSocket implements RSBufferedNetSocket {
	/**
	 * Only the socket given to the constructor supplies the buffers' streams. Replacing it later
	 * through setSocket changes which socket the close sequence shuts, but not what input and
	 * output read from and write to.
	 */
	Socket socket;
	StreamBuffer input;
	OutputBuffer output;

	protected void closeSocket() {
		close((byte)2);
	}

	protected void abortSocket() {
		close((byte)2);
	}

	@Override
	public int readBytes(byte[] buffer, int offset, int length) throws IOException {
			return this.input.readBytesAt(buffer, offset, length, -1722943147);
	}

	@Override
	public int availableCount() throws IOException {
			return this.input.pendingCount(-2028090030);
	}

	@Override
	public boolean isAvailable(int amount, int dummy) throws IOException {
			try {
				return this.input.ensureAvailable(amount, 2119015398);
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "oc.f(" + ')');
			}
	}

	/**
	 * Runs the same close sequence when the collector finalizes the object, so a socket dropped
	 * without an explicit close may still be shut.
	 */
	@Override
	protected void finalize() {
			try {
				this.close((byte)2);
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "oc.finalize(" + ')');
			}
	}

	@Override
	public Socket getSocket() {
			return this.socket;
	}

	@Override
	public void writeBytes(byte[] buffer, int offset, int length) throws IOException {
			this.output.write(buffer, offset, length, (byte)58);
	}

	@Override
	public boolean hasAvailable(int amount) throws IOException {
			return this.input.ensureAvailable(amount, 2116189152);
	}

	/**
	 * Shuts output first, then the socket, then input. An IOException from Socket.close is
	 * swallowed so that the input buffer is still closed when the socket close fails. disconnect
	 * and shutdown repeat this exact sequence.
	 */
	@Override
	public void close(byte dummy) {
			try {
				this.output.close(1275592504);

				try {
					this.socket.close();
				} catch (IOException e) {
					;
				}

				this.input.closeWithError((short)-3422);
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "oc.j(" + ')');
			}
	}

	@Override
	public int bytesAvailable() throws IOException {
			return this.input.pendingCount(-2049246585);
	}

	@Override
	public boolean canRead(int amount) throws IOException {
			return this.input.ensureAvailable(amount, 2108073337);
	}

	@Override
	public int readRange(byte[] buffer, int offset, int length) throws IOException {
			return this.input.readBytesAt(buffer, offset, length, -653178386);
	}

	@Override
	public boolean isReadable(int amount) throws IOException {
			return this.input.ensureAvailable(amount, 2100464683);
	}

	@Override
	public void writeRange(byte[] buffer, int offset, int length) throws IOException {
			this.output.write(buffer, offset, length, (byte)34);
	}

	@Override
	public void writeBlock(byte[] buffer, int offset, int length) throws IOException {
			this.output.write(buffer, offset, length, (byte)46);
	}

	@Override
	public int readUnsignedByte() throws IOException {
			return this.input.readByteChecked((byte)35);
	}

	@Override
	public int read(byte[] buffer, int offset, int length, int dummy) throws IOException {
			try {
				return this.input.readBytesAt(buffer, offset, length, 583878445);
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "oc.s(" + ')');
			}
	}

	@Override
	public void setSocket(Socket socket) {
			this.socket = socket;
	}

	@Override
	public int readBlock(byte[] buffer, int offset, int length) throws IOException {
			return this.input.readBytesAt(buffer, offset, length, 1075125783);
	}

	@Override
	public void disconnect() {
			this.output.close(1275592504);

			try {
				this.socket.close();
			} catch (IOException e) {
				;
			}

			this.input.closeWithError((short)15268);
	}

	@Override
	public int readByte(int dummy) throws IOException {
			try {
				return this.input.readByteChecked((byte)-114);
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "oc.v(" + ')');
			}
	}

	@Override
	public int available(byte dummy) throws IOException {
			try {
				return this.input.pendingCount(-2130271953);
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "oc.w(" + ')');
			}
	}

	@Override
	public void shutdown() {
			this.output.close(1275592504);

			try {
				this.socket.close();
			} catch (IOException e) {
				;
			}

			this.input.closeWithError((short)17169);
	}

	@Override
	public void write(byte[] buffer, int offset, int length, short dummy) throws IOException {
			try {
				this.output.write(buffer, offset, length, (byte)9);
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "oc.z(" + ')');
			}
	}

	/**
	 * Sets a 30000 ms read timeout, disables Nagle's algorithm and requests 64 KiB send and
	 * receive buffers before the streams are opened, so the options are in place before either
	 * wrapper uses them. inputBufferSize and outputBufferSize size the two wrappers.
	 */
	public BufferedNetSocket(Socket socket, int inputBufferSize, int outputBufferSize) throws IOException {
			this.socket = socket;
			this.socket.setSoTimeout(30000);
			this.socket.setTcpNoDelay(true);
			this.socket.setReceiveBufferSize(65536);
			this.socket.setSendBufferSize(65536);
			this.input = new StreamBuffer(this.socket.getInputStream(), inputBufferSize);
			this.output = new OutputBuffer(this.socket.getOutputStream(), outputBufferSize);
	}
}
