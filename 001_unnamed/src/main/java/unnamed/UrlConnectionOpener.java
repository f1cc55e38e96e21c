/*
 * Opens and configures URL connections for UrlResource requests, picking plain or HTTPS handling
 * from the URL protocol. The four request handlers share one flow: open through openHttp or
 * openHttps, pass the connection to readResponseChecked, set the resource's state from
 * UrlResource.DEFAULT_VERSION on an unsupported protocol or an IOException, and disconnect any
 * HttpURLConnection in finally. When secure is false, an HTTPS connection gets a socket factory
 * from SslContext before configureConnection runs. The class also holds static helpers for a
 * Direction array and for changing the type of a scene object on one tile.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

public class UrlConnectionOpener extends AsyncLoader2 {

	
	static String defaultLabel;
	
	/**
	 * When false, each HTTPS open path replaces the connection's SSL socket factory with one from
	 * SslContext; when true the default factory stays.
	 */
	final boolean secure;

	
	/**
	 * concurrency goes unchanged to the AsyncLoader2 constructor.
	 */
	public UrlConnectionOpener(boolean is_secure, int concurrency) {
		
		super(concurrency);
		
		this.secure = is_secure;
	}
	
	
	public URLConnection openHttps(UrlResource u, int a0) throws IOException {
		
		try {
			
			// The cast requires the URL to yield an HttpsURLConnection; any other kind raises
			// ClassCastException, which the catch rewraps.
			HttpsURLConnection c = (HttpsURLConnection) u.url.openConnection();



			if (!secure) {
				
				// Only this one tag throws; the handlers in this class pass other values.
				if (a0 == 486928765) {
					
					throw new IllegalStateException();
				}
		        
		        c.setSSLSocketFactory(SslContext.createSocketFactory(-1772409553));
		    }



			configureConnection(c, -302827673);



			return c;
			
		} catch (RuntimeException e) {
			
			throw Errors.wrap(e, "ec.ab()");
		}
	}
	
	
	public URLConnection openHttp(UrlResource u, byte a0) throws IOException {

		try {
			
			// No cast is made, so any URLConnection subtype is returned.
			URLConnection c = u.url.openConnection();		
			configureConnection(c, -990619832);

			return c;
			
		} catch (RuntimeException e) {
			
			throw Errors.wrap(e, "ec.ax()");
		}
	}
	
	
	public static Direction[] values(int a0) {
		
		try {
			
			// Builds a new six-element array on each call, in order ZERO through FIVE.
			return new Direction[] {
					
					Direction.ZERO,
					Direction.ONE,
					Direction.TWO,
					Direction.THREE,
					Direction.FOUR,
					Direction.FIVE
			};
			
		} catch (RuntimeException e) {
			
			throw Errors.wrap(e, "ec.ap()");
		}
	}

	
	public static URLConnection openPlainConnection(UrlConnectionOpener a, UrlResource u) throws IOException {



		// a null opener fails here with a NullPointerException
		if (a == null) {



			a.openTlsConnection(u);
		}



		URLConnection c = u.url.openConnection();

		a.configureConnection(c, -1349769078);

		return c;
	}
	
	
	public static URLConnection openSecureConnection(UrlConnectionOpener a, UrlResource u) throws IOException {

		// a null opener fails here with a NullPointerException
		if (a == null) {

			a.handleRequestRaw(u);
		}

		HttpsURLConnection c = (HttpsURLConnection) u.url.openConnection();

		if (!a.secure) {
	        
	        c.setSSLSocketFactory(SslContext.createSocketFactory(-1772409553));
	    }

		a.configureConnection(c, -1173566412);

		return c;
	}
	
	
	/**
	 * Same steps as openHttps without its tag guard or exception rewrapping; openHttpsConnection
	 * and openTlsConnection differ only in the tag given to configureConnection.
	 */
	public URLConnection openSslConnection(UrlResource u) throws IOException {



		HttpsURLConnection c = (HttpsURLConnection) u.url.openConnection();

		if (!secure) {
	        
	        c.setSSLSocketFactory(SslContext.createSocketFactory(-1772409553));
	    }

		configureConnection(c, -1404080429);
		return c;
	}
	
	
	public URLConnection openHttpsConnection(UrlResource u) throws IOException {
		
		HttpsURLConnection c = (HttpsURLConnection) u.url.openConnection();

		if (!secure) {
	        
	        c.setSSLSocketFactory(SslContext.createSocketFactory(-1772409553));
	    }

		configureConnection(c, -843092384);
		return c;
	}
	
	
	public URLConnection openTlsConnection(UrlResource u) throws IOException {
		
		HttpsURLConnection c = (HttpsURLConnection) u.url.openConnection();

		if (!secure) {
	        
	        c.setSSLSocketFactory(SslContext.createSocketFactory(-1772409553));
	    }

		configureConnection(c, -809018118);
		return c;
	}
	
	
	public static String getLabel(EntityPosition tpd) {
		
		// A null position throws NullPointerException.
		return tpd.label;
	}
	
	
	public static void removeEntityAt(int plane, int x, int y, int id, int sub_id, int value, int a0) {
		
		try {
			
			NodeDeque2 list = OverlayDefinition.colorTable.tileObjects[plane][x][y];
			
			// A tile with no list skips both the search and sendCommand.
			if (list != null) {
				
				if (a0 != 313395296) {
					
					throw new IllegalStateException();
				}
				
				for (SceneObject obj = (SceneObject)NodeDeque2.takeForward(list); obj != null; obj = (SceneObject)NodeDeque2.nextForward(list)) {
					
					if (a0 != 313395296) {
						
						throw new IllegalStateException();
					}
			    		
					// Only the low 15 bits of id are compared; for example, id 32769 matches an
					// object whose decoded objectId is 1.
					if ((id & 32767) == obj.objectId * 2128121917) {
						
						if (a0 != 313395296) {
							
							throw new IllegalStateException();
						}

						if (sub_id == obj.type * -783328143) {

							obj.onSubIdChange(value);
							// The new value is stored in the same multiplied form that the sub_id
							// test reads back.
							obj.type = -1153899375 * value;
			    					
							// Only the first matching object is changed.
							break;
						}
					}
				}
				
				// Runs for any non-null list, whether or not an object matched.
				SessionHelper.sendCommand(plane, x, y, 957507059);
			}
			
		} catch (RuntimeException e) {
			
			throw Errors.wrap(e, "ec.kc()");
		}
	}

	
	@Override
	public void handleRequestRaw(UrlResource u) throws IOException {
		
		URLConnection c = null;
		
		try {
			
			// Protocols are matched exactly with equals; any other protocol sets the failure state
			// and returns before a connection exists, so finally has nothing to close.
			String proto = u.url.getProtocol();
			
			if (proto.equals("http")) {
				
				c = openHttp(u, (byte)0);
				
			} else if (proto.equals("https")) {
				
				c = openHttps(u, 1998271118);
				
			} else {
				
				u.state = UrlResource.DEFAULT_VERSION * 1436278377;
				
				return;
			}
			
			readResponseChecked(c, u, (byte)64);
			
		} catch (IOException e) {
			
			// An IOException from opening or reading sets the same state as an unsupported
			// protocol; runtime exceptions propagate.
			u.state = UrlResource.DEFAULT_VERSION * 1436278377;
			
		} finally {
			
			// HttpsURLConnection extends HttpURLConnection, so both HTTP and HTTPS connections are
			// disconnected.
			if (c != null && c instanceof HttpURLConnection) {
				((HttpURLConnection)c).disconnect();
			}
		}
	}



	/**
	 * Same flow as handleRequestRaw, differing only in the tag given to openHttps.
	 */
	@Override
	public void handleRequest(UrlResource u) throws IOException {
		
		URLConnection c = null;
		
		try {
			
			String proto = u.url.getProtocol();
			
			if (proto.equals("http")) {
				
				c = openHttp(u, (byte)0);
				
			} else if (proto.equals("https")) {
				
				c = openHttps(u, 775278972);
				
			} else {
				
				u.state = UrlResource.DEFAULT_VERSION * 1436278377;
				
				return;
			}
			
			readResponseChecked(c, u, (byte)64);
			
		} catch (IOException e) {
			
			u.state = UrlResource.DEFAULT_VERSION * 1436278377;
			
		} finally {
			
			if (c != null && c instanceof HttpURLConnection) {
				((HttpURLConnection)c).disconnect();
			}
		}
	}

	
	/**
	 * Same flow as handleRequestRaw, differing only in the tag given to openHttps.
	 */
	@Override
	public void handleRequestError(UrlResource u) throws IOException {
		
		URLConnection c = null;
		
		try {
			
			String proto = u.url.getProtocol();
			
			if (proto.equals("http")) {
				
				c = openHttp(u, (byte)0);
				
			} else if (proto.equals("https")) {
				
				c = openHttps(u, 1829789246);
				
			} else {
				
				u.state = UrlResource.DEFAULT_VERSION * 1436278377;
				
				return;
			}
			
			readResponseChecked(c, u, (byte)64);
			
		} catch (IOException e) {
			
			u.state = UrlResource.DEFAULT_VERSION * 1436278377;
			
		} finally {
			
			if (c != null && c instanceof HttpURLConnection) {
				((HttpURLConnection)c).disconnect();
			}
		}
	}
	
	
	@Override
	public void dispatchRequest(UrlResource u, byte a0) throws IOException {
		
		try {
			
			URLConnection c = null;
			
			try {
				
				String proto = u.url.getProtocol();
				
				if (proto.equals("http")) {
					
					c = openHttp(u, (byte)0);
					
				} else if (proto.equals("https")) {
					
					// With a0 equal to 12 an https resource returns before opening and its state
					// is left unchanged.
					if (a0 == 12) {
						
						return;
					}
					
					c = openHttps(u, 1753419906);
					
				} else {
					
					u.state = UrlResource.DEFAULT_VERSION * 1436278377;
					
					return;
				}
				
				readResponseChecked(c, u, (byte)64);
				
			} catch (IOException e) {
				
				u.state = UrlResource.DEFAULT_VERSION * 1436278377;
				
			} finally {
				
				if (c != null && c instanceof HttpURLConnection) {
					
					// With a0 equal to 12 an open HttpURLConnection is not disconnected;
					// IllegalStateException is thrown from finally and rewrapped by the outer
					// catch.
					if (a0 == 12) {
						
						throw new IllegalStateException();
					}
					
					((HttpURLConnection)c).disconnect();
				}
			}
			
		} catch (RuntimeException e) {
			
			throw Errors.wrap(e, "ec.ap()");
		}
	}
}
