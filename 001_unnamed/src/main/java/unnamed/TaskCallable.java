/*
 * Wraps a LoadListener and a ByteStream as a Callable whose call passes the stream to
 * task.countDefault and rethrows runtime errors through Errors.wrap. The class also carries
 * unrelated static helpers that test a code value, compare a preference count with a client
 * threshold, and set the camera target mode.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Runs task.countDefault(data) so the load can be submitted to an executor.
 */
public class TaskCallable implements Callable {
	// Static / Constant Fields
	static Archive cache;
	public static final int THRESHOLD_A = 33;
	static final int THRESHOLD_B = 53;
	static int counter;
	
	// Instance Fields
	final AsyncLoader    loader;
	final ByteStream         data;
	final LoadListener   task;
	
	public TaskCallable(AsyncLoader loader, ByteStream data, LoadListener task) {
		this.loader  = loader;
		this.data    = data;
		this.task    = task;
	}
	
	// Static Methods
	public static final boolean isSpecialCode(int code, int bias) {
		try {
			// Codes of 2000 and above are reduced by 2000 first, so both 1007 and 3007 return
			// true. On either of those paths bias must be above 1490380513 or the method throws.
			if (code >= 2000) {
				if (bias <= 1490380513)
					throw new IllegalStateException();
				code -= 2000;
			}
			
			boolean result;
			if (1007 == code) {
				if (bias <= 1490380513)
					throw new IllegalStateException();
				result = true;
			} else {
				result = false;
			}
			
			return result;
		} catch (RuntimeException err) {
			throw Errors.wrap(err, "aj.lx()");
		}
	}
	
	public static boolean meetsThreshold(byte dummy) {
		try {
			int threshold = client.preferences.getAttemptCount(90575336);
			boolean result;
			// Returns true when the attempt count is at least the client threshold multiplied by a
			// constant; on that path a negative dummy throws.
			if (threshold >= client.threshold * 1539527819) {
				if (dummy <= -1)
					throw new IllegalStateException();
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch (RuntimeException err) {
			throw Errors.wrap(err, "aj.oh()");
		}
	}
	
	public static void setViewport(int value, int dummy) {
		try {
			// The value is stored multiplied by a constant, not as given.
			client.cameraTargetMode = -219587543 * value;
		} catch (RuntimeException err) {
			throw Errors.wrap(err, "aj.ow()");
		}
	}
	
	// Instance Methods
	public Object execute() {
		// Unlike call(), this does not wrap exceptions thrown by the task.
		return task.countDefault(data);
	}
	
	@Override
	public Object call() {
		Object result;
		try {
			// The data stream passed to countDefault is the one given to the constructor, so each
			// call runs the task on the same stream.
			result = task.countDefault(data);
		} catch (RuntimeException err) {
			throw Errors.wrap(err, "aj.call()");
		}
		return result;
	}
	
}
