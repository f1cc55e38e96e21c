/*
 * Holds a request's reply either as a ready string body or as a pending Future whose result is an
 * ErrorResult. The object counts as settled once a body is set or no Future remains. Setting a
 * body through resetWith, setText or updateText cancels and drops any Future. The getResponse
 * family returns an ErrorResult built from the body, null while the Future is still running, or
 * the Future's value, and a failed get is turned into an error body.
 */
package unnamed;

import java.util.concurrent.Future;

public class RestRequest {
	public static final int dateFieldWidth = 25;
	static final int defaultWidth = 127;
	static int[] gridLevels;
	public static final String dateOfBirthPrompt = "Please enter your date of birth (DD/MM/YYYY)";
	public static final int defaultHeight = 28;
	static Widget cacheEntry;
	public static BufferedFile[] tableRows;
	String body;
	Future pending;

	/**
	 * When client.widgetDispatchPending is set, looks up the widget from HttpMethod.instanceCount
	 * and client.targetChild. If the widget has embedded arguments, it submits a SpawnRequest
	 * carrying them. It then clears the pending flag, resets client.dispatchState and passes the
	 * widget, which may be null, to LoginScreenFire.markVisibleWidget.
	 */
	static void dispatchPending(int i) {
		try {
			if (!client.widgetDispatchPending) {
				if (i >= -1748491502) {
					throw new IllegalStateException();
				}
			} else {
				Widget widget = ScreenMode.getWidget(HttpMethod.instanceCount * -1648378979, client.targetChild * 85136151, 161377180);
				if (widget != null && widget.embedded != null) {
					SpawnRequest spawn = new SpawnRequest();
					spawn.source = widget;
					spawn.arguments = widget.embedded;
					CollisionData.submit(spawn, -2094845894);
				}
				client.dispatchState = 591217301;
				client.widgetDispatchPending = false;
				LoginScreenFire.markVisibleWidget(widget, -1513695055);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "u.jy(" + (')'));
		}
	}

	/**
	 * @return "true" - if a valid response has been received (or some error occurred), false otherwise
	 */
	public boolean isReady() {
		// Also true when neither a body nor a Future was ever set.
		return body != null || pending == null;
	}

	public boolean isIdle() {
        return body != null || pending == null;
    }

	RestRequest(String response) {
		resetWith(response, (byte)13);
	}

	RestRequest(Future pending) {
		this.pending = pending;
	}

	/**
	 * A null response is stored as an empty string so that hasBody sees a body. Any pending Future
	 * is cancelled with interruption and dropped.
	 */
	void resetWith(String response, byte b) {
		try {
			if (response == null) {
				if (b != 13) {
					throw new IllegalStateException();
				}

				response = "";
			}

			this.body = response;
			if (pending != null) {
				if (b != 13) {
					throw new IllegalStateException();
				}

				pending.cancel(true);
				pending = null;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "u.f(" + (')'));
		}
	}

	/**
	 * Get a parsed response or null
	 */
	public final ErrorResult getResponse() {
		// Taken when a body exists or no Future was ever set. In the latter case the ErrorResult
		// is built from a null body.
		if (hasBody((byte)40)) {
			return new ErrorResult(body);
		} else if (!isFutureDone(-1979348617)) {
			return null;
		} else {
			try {
				// This get does not block, because isFutureDone has just reported the Future as
				// done.
				return (ErrorResult) pending.get();
			} catch (Exception e) {
				System.err.println("Error retrieving REST request reply\r\n" + e);
				resetWith("Error retrieving REST request reply", (byte) 13);
				return new ErrorResult("Error retrieving REST request reply");
			}
		}
	}

	void setText(String response) {
		body = response == null ? "" : response;
		if (pending != null) {
			pending.cancel(true);
			pending = null;
		}
	}

	void updateText(String response) {
		body = response == null ? "" : response;

		if (pending != null) {
			pending.cancel(true);
			pending = null;
		}
	}

	public boolean isSettled() {
		return body != null || pending == null;
	}

	public final String getBody() {
		return body;
	}

	public final boolean isFinished() {
		// hasBody is false only while a Future is pending, so pending is non-null whenever isDone
		// is reached.
		if (hasBody((byte)63)) {
			return true;
		} else {
			return pending.isDone();
		}
	}

	public final String getText() {
		return body;
	}

	/**
	 * Get a parsed response or null
	 */
	public final ErrorResult getResponseCopy() {
		if (hasBody((byte)123)) {
			return new ErrorResult(body);
		} else if (!isFutureDone(-1866802538)) {
			return null;
		} else {
			try {
				return (ErrorResult) pending.get();
			} catch (Exception e) {
				System.err.println("Error retrieving REST request reply\r\n" + e);
				resetWith("Error retrieving REST request reply", (byte) 13);
				return new ErrorResult("Error retrieving REST request reply");
			}
		}
	}

	public boolean isComplete() {
		return body != null || pending == null;
	}

	/**
	 * Returns true once a body is set or no Future exists; otherwise it reports the Future's
	 * isDone.
	 */
	public final boolean isFutureDone(int i) {
		try {
			if (!hasBody((byte)10)) {
				return pending.isDone();
			} else {
				if (i >= -1737464215) {
					throw new IllegalStateException();
				}
	
				return true;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "u.s(" + (')'));
		}
	}

	public final boolean hasCompleted() {
		if (hasBody((byte)119)) {
			return true;
		} else {
			return pending.isDone();
		}
	}

	/**
	 * A null body with a non-null Future is the only case that returns false.
	 */
	public boolean hasBody(byte b) {
		try {
			if (body == null) {
				if (b <= 9) {
					throw new IllegalStateException();
				}
	
				if (pending != null) {
					return false;
				}
	
				if (b <= 9) {
					throw new IllegalStateException();
				}
			}
	
			return true;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "u.v(" + (')'));
		}
	}

	public final String getBodyText(byte b) {
		try {
			return body;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "u.w(" + (')'));
		}
	}

	/**
	 * Get a parsed response or null
	 */
	public final ErrorResult fetchResponse(int i) {
		try {
			// Follows the same three cases as getResponse, and additionally wraps runtime failures
			// through Errors.wrap.
			if (hasBody((byte)71)) {
				if (i == 177192212) {
					throw new IllegalStateException();
				}
	
				return new ErrorResult(body);
			} else if (!isFutureDone(-2031043499)) {
				return null;
			} else {
				try {
					return (ErrorResult) pending.get();
				} catch (Exception e) {
					System.err.println("Error retrieving REST request reply\r\n" + e);
					resetWith("Error retrieving REST request reply", (byte) 13);
					return new ErrorResult("Error retrieving REST request reply");
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "u.z(" + (')'));
		}
	}
}
