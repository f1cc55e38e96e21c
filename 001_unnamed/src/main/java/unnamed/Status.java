package unnamed;

/**
 * The seven value slots that Mode.buffer maps each mode to (TimingSampler.recordMatch,
 * DataType.encodeRecord), one per slot index 0 to 6. The slot index is kept encoded: written
 * times 1146071029, read times 1587448925.
 */
public class Status
{
	public static final Status RETRY = new Status(0);
	public static final Status CANCELLED = new Status(1);
	public static final Status PAUSED = new Status(2);
	public static final Status FAILED = new Status(3);
	public static final Status DONE = new Status(4);
	public static final Status CLOSED = new Status(5);
	public static final Status TIMEOUT = new Status(6);

	public final int code;

	Status(int index)
	{
		this.code = index * 1146071029;
	}
}
