/*
 * Generates a SecureRandom on a one-thread background executor as soon as the loader is built, so
 * callers can poll for completion and later take the result. The getter methods block on the
 * stored future. If it fails or is interrupted, they build a SecureRandom on the calling thread
 * instead. The same class also reads varbit values from the varp table through a static helper.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import net.runelite.rs.api.RSSecureRandomFuture;

public class SecureRandomLoader implements RSSecureRandomFuture {
	static final int DEFAULT_COUNT = 54;
	static final int THREAD_COUNT = 1;
	public static final int DEFAULT_FLAG = 1;
	static String[] textEntries;
	ExecutorService executor;
	Future seedFuture;

	/**
	 * Submitting at construction starts seed generation at once; the getters below only wait for
	 * it.
	 */
	SecureRandomLoader() {
		this.executor = Executors.newSingleThreadExecutor();
		this.seedFuture = this.executor.submit(new SecureRandomTask());
	}

	/**
	 * Returns the bits from leastSignificantBit to mostSignificantBit of the varbit's varp value.
	 */
	public static int readVarbit(int varbitId, int unused) {
		try {
			VarbitComposition varbit = LocationLookup.loadVarbit(varbitId, (byte) 14);
			int index = varbit.index * -849337785;
			int lowBit = varbit.leastSignificantBit * -926382043;
			int highBit = varbit.mostSignificantBit * -1686633587;
			int width = highBit - lowBit;
			// The shift binds tighter than the AND, so the value is shifted right first and then
			// masked. Example: bits 4 to 6 give width 2, so the varp value is shifted right 4 and
			// ANDed with masks[2].
			return VarpManager.masks[width] & VarpManager.varpValues[index] >> lowBit;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("bc.f(").append(')').toString());
		}
	}

	/**
	 * shutdown lets the submitted task finish but accepts no new tasks. The executor is then
	 * nulled, so a second call throws NullPointerException.
	 */
	void shutdown(int unused) {
		try {
			this.executor.shutdown();
			this.executor = null;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("bc.f(").append(')').toString());
		}
	}

	/**
	 * Non-blocking test of whether the background generation has finished, successfully or not.
	 */
	boolean isReady() {
		return this.seedFuture.isDone();
	}

	boolean isSeedReady() {
		return this.seedFuture.isDone();
	}

	/**
	 * Blocks until the background result is ready. On any exception it falls back to running a new
	 * task on this thread, so a SecureRandom is still returned.
	 */
	SecureRandom getSeededRandomNow() {
		try {
			return (SecureRandom)this.seedFuture.get();
		} catch (Exception e) {
			return new SecureRandomTask().call();
		}
	}

	SecureRandom getSeededRandomBlocking() {
		try {
			return (SecureRandom)this.seedFuture.get();
		} catch (Exception e) {
			return new SecureRandomTask().call();
		}
	}

	void shutdown() {
		this.executor.shutdown();
		this.executor = null;
	}

	/**
	 * Same blocking get and fallback as getSeededRandomNow, with RuntimeExceptions wrapped.
	 */
	SecureRandom getSeededRandomChecked(int unused) {
		try {
			try {
				return (SecureRandom)this.seedFuture.get();
			} catch (Exception e) {
				return new SecureRandomTask().call();
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("bc.v(").append(')').toString());
		}
	}

	/**
	 * Same non-blocking completion test as isReady, with RuntimeExceptions wrapped.
	 */
	boolean isDoneChecked(byte unused) {
		try {
			return this.seedFuture.isDone();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("bc.w(").append(')').toString());
		}
	}

	boolean isComplete() {
		return this.seedFuture.isDone();
	}
}
