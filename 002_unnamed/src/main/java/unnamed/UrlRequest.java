/*
 * Holds one URL request. The url is fixed at construction. data and done are volatile, so a write
 * from another thread is seen by callers polling isComplete, isFinished, isReady or isLoaded, or
 * reading data through any of its getters. Nothing in this class writes either field.
 */
package unnamed;

import java.net.URL;

import net.runelite.rs.api.RSUrlRequest;

public class UrlRequest implements RSUrlRequest {

	public static final int PROTOCOL_ID = 26;
	static final int BUFFER_LIMIT = 19136800;
	public static final int CHUNK_SIZE = 256;
	static Sprite[] pendingRequests;
	static final int RETRY_COUNT = 3;
	volatile byte[] data;
	volatile boolean done;
	final URL url;
	
	UrlRequest(URL u) {
		this.url = u;
	}
	
	public static void flushPending(byte guard) {
		try {
			RequestQueue.current.flush();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dg.i(" + ')');
		}
	}
	
	/**
	 * Writes the scaled value into client.cameraMode. The guard is ignored.
	 */
	static void setKeepAliveTimer(int value, int guard) {
		try {
			client.cameraMode = value * -1991192847;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dg.ml(" + ')');
		}
	}
	
	public String describe() {
		return this.url.toString();
	}
	
	public boolean isComplete(int guard) {
		try {
			return this.done;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dg.f(" + ')');
		}
	}
	
	public byte[] getData() {
		return this.data;
	}
	
	public boolean isFinished() {
		return this.done;
	}
	
	public byte[] getBytes() {
		return this.data;
	}
	
	public byte[] getBuffer() {
		return this.data;
	}
	
	public byte[] getPayload() {
		return this.data;
	}
	
	public String toUrlString() {
		return this.url.toString();
	}
	
	public boolean isReady() {
		return this.done;
	}
	
	public String getUrlText(int guard) {
		try {
			return this.url.toString();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dg.v(" + ')');
		}
	}
	
	public byte[] getResult(byte guard) {
		try {
			return this.data;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dg.w(" + ')');
		}
	}
	
	public boolean isLoaded() {
		return this.done;
	}
	
}
