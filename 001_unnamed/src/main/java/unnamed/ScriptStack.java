package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The client script interpreter's stacks and interpreter state. intStack holds ints, with
 * intStackSize its depth (read times -1023999147; each push adds -1071324675 to the stored value,
 * each pop adds 1071324675). objectStack holds strings and arrays, its depth being
 * ThreadFactoryImpl.counter (read times -486479365). The minifier also put here a few values the
 * scripts and the scene code share.
 */
public class ScriptStack
{
	static int[] intStack = new int[1000];
	static int intStackSize;
	static Object[] objectStack = new Object[1000];

	/** The script int arrays and their lengths, by array id. */
	static int[][] arrays = new int[5][5000];
	static int[] arrayLengths = new int[5];

	/** The widget list the widget search opcodes fill and walk. */
	static WidgetStack widgetStack = new WidgetStack();

	/** Read to format dates as day-month-year. */
	static final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/London"));
	static final String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

	/** Depth of nested script calls (read times 260629727). */
	static int callDepth;

	/** Set while the stacks are being cleared. */
	static boolean clearing;
	/** While locked, a request from opcode 3103 is skipped. */
	static boolean locked;
	static boolean requested;

	/** Widget bound changes queued by the opcodes that move or resize widgets. */
	static ArrayList boundsQueue = new ArrayList();

	/** Half the scene's z span, absolute (written times 1922620247, read times 1600536679). */
	static int absHalfSpanZ;
	/** Camera height offset (read times -1033918905). */
	static int cameraHeightOffset;
}
