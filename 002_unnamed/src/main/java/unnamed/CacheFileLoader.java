package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Part two's URL loader (the twin of AsyncLoader2 for UrlRequest): one low-priority worker thread
 * drains a queue of requests. Callers get the request back at once; the worker later fills in its
 * data (null when the fetch failed) and then marks it done, which LazyLoader polls.
 */
public class CacheFileLoader implements Runnable {

	/**
	 * Guarded by this object's monitor.
	 */
	final Queue pending = new LinkedList();
	volatile boolean closed;
	final Thread worker;

	public CacheFileLoader() {
		this.worker = new Thread(this);
		this.worker.setPriority(1);
		this.worker.start();
	}

	/**
	 * Queues a new request for url and wakes the worker. The same URL queued twice gives two
	 * separate requests.
	 */
	public UrlRequest request(URL url, int guard) {
		UrlRequest request = new UrlRequest(url);
		synchronized (this) {
			this.pending.add(request);
			this.notify();
		}
		return request;
	}

	/**
	 * Sets closed, wakes the worker and waits for it. Requests still queued are left undone.
	 */
	public void close() {
		this.closed = true;
		try {
			synchronized (this) {
				this.notify();
			}
			this.worker.join();
		} catch (InterruptedException e) {
		}
	}

	@Override
	public void run() {
		while (!this.closed) {
			UrlRequest request;
			synchronized (this) {
				request = (UrlRequest) this.pending.poll();
				if (request == null) {
					try {
						if (!this.closed) {
							this.wait();
						}
					} catch (InterruptedException e) {
					}
					continue;
				}
			}
			this.fetch(request);
		}
	}

	/**
	 * Reads the whole response body into the request. Any failure leaves data null; either way
	 * the request is marked done last, so a reader that sees done also sees data.
	 */
	void fetch(UrlRequest request) {
		DataInputStream stream = null;
		try {
			URLConnection connection = request.url.openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			connection.setUseCaches(false);
			connection.setRequestProperty("Connection", "close");
			int length = connection.getContentLength();
			stream = new DataInputStream(connection.getInputStream());
			byte[] data;
			if (length >= 0) {
				data = new byte[length];
				stream.readFully(data);
			} else {
				data = new byte[0];
				byte[] chunk = new byte[5000];
				for (int read = stream.read(chunk); read > -1; read = stream.read(chunk)) {
					byte[] grown = new byte[data.length + read];
					System.arraycopy(data, 0, grown, 0, data.length);
					System.arraycopy(chunk, 0, grown, data.length, read);
					data = grown;
				}
			}
			request.data = data;
		} catch (IOException e) {
			request.data = null;
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
				}
			}
			request.done = true;
		}
	}
}
