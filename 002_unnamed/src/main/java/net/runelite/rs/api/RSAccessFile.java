package net.runelite.rs.api;

import java.io.RandomAccessFile;

public interface RSAccessFile
{
	RandomAccessFile getFile();

	long getLength();

	long getPosition();
}
