/*
 * Static helpers that shift and mask an int to pull out bit fields, plus one routine that logs a
 * client error and passes it to the active client's callbacks. The constructor always throws, so
 * the class is used only through its static methods.
 */
package unnamed;

public class BitUtils2 {

	static final int SHIFT_4 = 4;
	/**
	 * Neither mask is used as stored: every method multiplies it by a second fixed constant before
	 * ANDing.
	 */
	static final int MASK_4 = ((int) (Math.pow(2, 4) - 1)) * -1274366181;
	static final int MASK_8 = ((int) (Math.pow(2, 8) - 1)) * -1838843891;

	public BitUtils2() throws Throwable { throw new Error(); }

	public static int extractBitsA(int value) {
		// The unsigned shift drops the low four bits before the mask is applied, so sign bits
		// never reach the result.
		return value >>> SHIFT_4 & (MASK_8 * 1109366469);
	}

	public static int extractBitsE(int value) {
		return value >>> SHIFT_4 & (MASK_8 * 1109366469);
	}

	public static int extractLowMinusOneB(int value) {
		return (value & (MASK_4 * 1109838611)) - 1;
	}

	public static int extractBitsC(int value) {
		return value >>> SHIFT_4 & (MASK_8 * 1109366469);
	}

	public static TaskNode createWidget(TaskQueue container2, String name, int key) {
		if (container2 == null) {
			container2.closeWorker(key);
		}
		return container2.enqueue(1, key, 0, name, (byte) 105);
	}

	public static int extractBitsB(int value) {
		return value >>> SHIFT_4 & (MASK_8 * 1109366469);
	}

	public static void reportError(String message, Throwable throwable, byte b) {
		// An ExceptionMarker with an empty message is unwrapped to its cause before logging. Any
		// other throwable is reported as it came.
		if ((!(throwable instanceof ExceptionMarker) || !"".equals(throwable.getMessage()))) {
		} else {
			throwable = throwable.getCause();
		}
		// A null message selects the log format without a placeholder. Either way the same message
		// and throwable then go on to the client callbacks.
		if (message == null) {
			client.logger.error("Client error", throwable);
		} else {
			client.logger.error("Client error: {}", message, throwable);
		}
		ReflectLinker.activeClient.getCallbacks().error(message, throwable);
	}

	public static int extractLowMinusOneC(int value) {
		return (value & (MASK_4 * 1109838611)) - 1;
	}

	public static int extractBitsD(int value) {
		return value >>> SHIFT_4 & (MASK_8 * 1109366469);
	}

	public static int extractHighBitsB(int value) {
		// SHIFT_4 * 3 is an unsigned shift by 12 with no mask, so 0x12345 gives 0x12 and negative
		// inputs come out positive.
		return value >>> SHIFT_4 * 3;
	}

	public static int extractHighBitsA(int value) {
		return value >>> SHIFT_4 * 3;
	}

	public static int extractLowMinusOneA(int value) {
		return (value & (MASK_4 * 1109838611)) - 1;
	}
}
