package unnamed;

/**
 * Mouse state of part 002. The fields from mark to seq are written as the mouse moves and clicks
 * (count is the pending click, cleared once taken); HttpMethod.resetCache copies them under lock
 * into the saved fields once a frame. The game reads the pointer as mouseX * -1498866663 and
 * mouseY * -278205531, the last press as lastPressedX * 1894371577, lastPressedY * 464680597 and
 * lastButton * 743788703, the held button as currentButton * -384176359, and the time of the last
 * sample as time * 3571772717098428175L.
 */
public class Cursor
{
	public static final Object lock = new Object();

	public static int mark;
	public static int level;
	public static int stride;
	public static int count;
	public static int total;
	public static int limit;
	public static long timestamp;
	public static long seq;

	public static int savedMark;
	public static int savedLevel;
	public static int savedStride;
	public static int savedCount;
	public static int savedTotal;
	public static int savedLimit;
	public static long savedTimestamp;
	public static long savedSeq;

	public static int mouseX;
	public static int mouseY;
	public static int lastPressedX;
	public static int lastPressedY;
	public static int lastButton;
	public static int currentButton;
	public static long time;
}
