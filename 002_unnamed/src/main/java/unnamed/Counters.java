package unnamed;

/**
 * Script engine state: the string stack pointer (stringSize, stepped by 303356409 and read times
 * 70424649) and the world map event whose handler script is running (read by opcodes 6697 to
 * 6699).
 */
public class Counters
{
	static int stringSize;
	static WorldMapEvent globals;
}
