package net.runelite.rs.api;

import java.io.IOException;
import java.net.Socket;

public interface RSBufferedNetSocket
{
	int readBytes(byte[] buffer, int offset, int length) throws IOException;

	int availableCount() throws IOException;

	boolean isAvailable(int amount, int dummy) throws IOException;

	Socket getSocket();

	void writeBytes(byte[] buffer, int offset, int length) throws IOException;

	boolean hasAvailable(int amount) throws IOException;

	int bytesAvailable() throws IOException;

	boolean canRead(int amount) throws IOException;

	int readRange(byte[] buffer, int offset, int length) throws IOException;

	boolean isReadable(int amount) throws IOException;

	void writeRange(byte[] buffer, int offset, int length) throws IOException;

	void writeBlock(byte[] buffer, int offset, int length) throws IOException;

	int readUnsignedByte() throws IOException;

	void setSocket(Socket socket);

	int readBlock(byte[] buffer, int offset, int length) throws IOException;

	void disconnect();

	int readByte(int dummy) throws IOException;

	void shutdown();
}
