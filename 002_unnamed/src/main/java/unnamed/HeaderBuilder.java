/*
 * Keeps HTTP request headers in a name-to-value map and copies them onto an HTTPS connection in
 * applyHeaders. Content-Type and Authorization are written straight into that map, Authorization
 * as a scheme name and the credentials joined by one space. Accept is derived: media types are
 * kept with a weight clamped to 0..1, and every weight change removes Accept and rebuilds it from
 * those weights. An Accept value put by hand is therefore replaced or dropped at the next weight
 * change.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HeaderBuilder {
	public static final String CONTENT_TYPE_HEADER = "Content-Type";
	static Actor2 sharedClient;
	static final String AUTHORIZATION_HEADER = "Authorization";
	static final String ACCEPT_HEADER = "Accept";
	static final int maxRetries = 3;
	/**
	 * HashMap keys are case-sensitive, so "Content-Type" and "content-type" would be two separate
	 * entries, and applyHeaders sends both.
	 */
	final Map headers;
	// Accepted content types mapped to their quality weight (0..1)
	final Map acceptQualities;
	/**
	 * Locale.ROOT keeps '.' as the decimal separator under any default locale. With at most two
	 * fraction digits and the default half-even rounding, 0.125 becomes "0.12" and 0.5 stays
	 * "0.5".
	 */
	final DecimalFormat qualityFormat;

	public HeaderBuilder() {
		this.headers = new HashMap();
		this.acceptQualities = new HashMap();
		this.qualityFormat = new DecimalFormat();
		this.qualityFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.ROOT));
		this.qualityFormat.setMaximumFractionDigits(2);
	}

	/**
	 * A null or empty name is ignored, and removing a name that is absent changes nothing.
	 */
	public void removeHeader(String name) {
		if (name != null) {
			if (!name.isEmpty()) {
				this.headers.remove(name);
			}
		}
	}

	/**
	 * Writes Authorization with the PRIMARY scheme; a second call overwrites the first value.
	 */
	public void setAuthorization(String token) {
		this.setSchemeAuthorizationE(AuthScheme.PRIMARY, token, 1647448865);
	}

	/**
	 * Removes Accept first so that an empty weight map leaves no Accept header at all; the guard
	 * it passes is below the threshold at which buildAcceptHeader throws.
	 */
	void refreshAcceptHeader() {
		this.headers.remove(ACCEPT_HEADER);
		if (!this.acceptQualities.isEmpty()) {
			this.headers.put(ACCEPT_HEADER, this.buildAcceptHeader(-897742934));
		}

	}

	public void setBearerToken(String token) {
		this.setSchemeAuthorizationE(AuthScheme.PRIMARY, token, 1151351668);
	}

	public void setContentType(MediaType contentType) {
		this.headers.put(CONTENT_TYPE_HEADER, contentType.readMimeType((byte)34));
	}

	public void setContentTypeMime(MediaType contentType) {
		this.headers.put(CONTENT_TYPE_HEADER, contentType.readMimeType((byte)75));
	}

	/**
	 * Uses full weight 1, so the type appears in Accept with no q parameter; a type equal to one
	 * already present is reset to 1.
	 */
	public void addAcceptType(MediaType contentType) {
		this.putAcceptEntry(contentType, 1.0F, 238428991);
	}

	/**
	 * Produces the same text as buildAcceptHeader but without its guard checks or error wrapping,
	 * and does not store the result in the headers.
	 */
	String buildAcceptValue() {
		List entries = new ArrayList(this.acceptQualities.entrySet());
		Collections.sort(entries, new QualityComparator(this));
		StringBuilder builder = new StringBuilder();
		Iterator iterator = entries.iterator();

		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry)iterator.next();
			if (builder.length() > 0) {
				builder.append(",");
			}

			builder.append(((MediaType)entry.getKey()).readMimeType((byte)55));
			float quality = (Float)entry.getValue();
			// A quality of 1 is the default and is left out
			if (quality < 1.0F) {
				String formatted = this.qualityFormat.format(quality);
				builder.append(";q=").append(formatted);
			}
		}

		return builder.toString();
	}

	public void addAcceptEntry(MediaType contentType) {
		this.putAcceptEntry(contentType, 1.0F, 238428991);
	}

	/**
	 * Clamps the weight first, so 1.5 becomes 1 and -0.2 becomes 0. It then rebuilds Accept with
	 * the only guard value that lets resetAcceptWithCheck write it.
	 */
	void putAcceptWeight(MediaType contentType, float quality) {
		this.acceptQualities.put(contentType, Math.max(0.0F, Math.min(1.0F, quality)));
		this.resetAcceptWithCheck(-1684584540);
	}

	void resetAcceptHeader() {
		this.headers.remove(ACCEPT_HEADER);
		if (!this.acceptQualities.isEmpty()) {
			this.headers.put(ACCEPT_HEADER, this.buildAcceptHeader(-2027033418));
		}

	}

	public void removeContentType() {
		this.headers.remove(CONTENT_TYPE_HEADER);
	}

	public void addAcceptRange(MediaType contentType) {
		this.putAcceptEntry(contentType, 1.0F, 238428991);
	}

	/**
	 * Same output as buildAcceptValue.
	 */
	String buildAcceptQuality() {
		List entries = new ArrayList(this.acceptQualities.entrySet());
		Collections.sort(entries, new QualityComparator(this));
		StringBuilder builder = new StringBuilder();
		Iterator iterator = entries.iterator();

		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry)iterator.next();
			if (builder.length() > 0) {
				builder.append(",");
			}

			builder.append(((MediaType)entry.getKey()).readMimeType((byte)20));
			float quality = (Float)entry.getValue();
			if (quality < 1.0F) {
				String formatted = this.qualityFormat.format(quality);
				builder.append(";q=").append(formatted);
			}
		}

		return builder.toString();
	}

	void rebuildAcceptHeader() {
		this.headers.remove(ACCEPT_HEADER);
		if (!this.acceptQualities.isEmpty()) {
			this.headers.put(ACCEPT_HEADER, this.buildAcceptHeader(-962900831));
		}

	}

	public void clearContentType() {
		this.headers.remove(CONTENT_TYPE_HEADER);
	}

	public void addAcceptItem(MediaType contentType) {
		this.putAcceptEntry(contentType, 1.0F, 238428991);
	}

	void setAcceptWeight(MediaType contentType, float quality) {
		this.acceptQualities.put(contentType, Math.max(0.0F, Math.min(1.0F, quality)));
		this.resetAcceptWithCheck(-1684584540);
	}

	void setAcceptQuality(MediaType contentType, float quality) {
		this.acceptQualities.put(contentType, Math.max(0.0F, Math.min(1.0F, quality)));
		this.resetAcceptWithCheck(-1684584540);
	}

	/**
	 * Sorts a copy of the weight entries with QualityComparator and joins the mime types with
	 * commas. Each type weighted below 1 gets ";q=" and its formatted weight. For one type at 1
	 * and another at 0.5, only the second carries ";q=0.5", in the comparator's order. An empty
	 * map gives an empty string. Guards of 1294434967 or more throw only inside the loop, so with
	 * no entries they return normally.
	 */
	String buildAcceptHeader(int guard) {
		try {
			List entries = new ArrayList(this.acceptQualities.entrySet());
			Collections.sort(entries, new QualityComparator(this));
			StringBuilder builder = new StringBuilder();
			Iterator iterator = entries.iterator();

			while (iterator.hasNext()) {
				if (guard >= 1294434967) {
					throw new IllegalStateException();
				}

				Map.Entry entry = (Map.Entry)iterator.next();
				if (builder.length() > 0) {
					if (guard >= 1294434967) {
						throw new IllegalStateException();
					}

					builder.append(",");
				}

				builder.append(((MediaType)entry.getKey()).readMimeType((byte)45));
				float quality = (Float)entry.getValue();
				if (quality < 1.0F) {
					if (guard >= 1294434967) {
						throw new IllegalStateException();
					}

					String formatted = this.qualityFormat.format(quality);
					builder.append(";q=").append(formatted);
				}
			}

			return builder.toString();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nx.b(" + ')');
		}
	}

	/**
	 * The guard argument is not read; the weight is clamped to 0..1 before storing, and Accept is
	 * rebuilt right away.
	 */
	void putAcceptEntry(MediaType contentType, float quality, int guard) {
		try {
			this.acceptQualities.put(contentType, Math.max(0.0F, Math.min(1.0F, quality)));
			this.resetAcceptWithCheck(-1684584540);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nx.c(" + ')');
		}
	}

	/**
	 * String.format renders null credentials as the text "null", not as an empty value.
	 */
	void setSchemeAuthorization(AuthScheme scheme, String credentials) {
		this.setHeader("Authorization", String.format("%s %s", scheme.schemeName(-954685972), credentials), 2146403062);
	}

	void setSchemeAuthorizationAlt(AuthScheme scheme, String credentials) {
		this.setHeader(AUTHORIZATION_HEADER, String.format("%s %s", scheme.schemeName(82496267), credentials), 2129971655);
	}

	/**
	 * The guard must equal -1049286397, but it is checked once per entry, so an empty map returns
	 * without checking it. setRequestProperty replaces any property with the same name and throws
	 * IllegalStateException once the connection is connected, so this must run before connecting.
	 */
	public void applyHeaders(HttpsURLConnection connection, int guard) {
		try {
			Iterator iterator = this.headers.entrySet().iterator();

			while (iterator.hasNext()) {
				if (guard != -1049286397) {
					throw new IllegalStateException();
				}

				Map.Entry entry = (Map.Entry)iterator.next();
				connection.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nx.f(" + ')');
		}
	}

	void setSchemeAuthorizationB(AuthScheme scheme, String credentials) {
		this.setHeader(AUTHORIZATION_HEADER, String.format("%s %s", scheme.schemeName(530839970), credentials), 2124746527);
	}

	/**
	 * Returns the live map, not a copy. Changes made through it reach applyHeaders and skip the
	 * null-name, empty-name and Accept-rebuild rules.
	 */
	public Map getHeaders() {
		return this.headers;
	}

	/**
	 * Writes Authorization with the SECONDARY scheme; Accept is not touched and the guard argument
	 * is unused.
	 */
	public void setAcceptHeader(String credentials, int guard) {
		try {
			this.setSchemeAuthorizationE(AuthScheme.SECONDARY, credentials, 1297705303);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nx.i(" + ')');
		}
	}

	/**
	 * Writes Authorization with the PRIMARY scheme; Content-Type is left as it is.
	 */
	public void setContentTypeHeader(String credentials, int guard) {
		try {
			this.setSchemeAuthorizationE(AuthScheme.PRIMARY, credentials, 2014207131);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nx.j(" + ')');
		}
	}

	public void addAcceptTypeChecked(MediaType contentType, int guard) {
		try {
			this.putAcceptEntry(contentType, 1.0F, 238428991);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nx.k(" + ')');
		}
	}

	public void clearContentTypeChecked(short guard) {
		try {
			this.headers.remove(CONTENT_TYPE_HEADER);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nx.l(" + ')');
		}
	}

	public Map getHeadersMap() {
		return this.headers;
	}

	/**
	 * The guard argument is not read.
	 */
	public void setContentTypeChecked(MediaType contentType, int guard) {
		try {
			this.headers.put(CONTENT_TYPE_HEADER, contentType.readMimeType((byte)83));
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nx.n(" + ')');
		}
	}

	/**
	 * A null value is stored as an empty string, a name already present is overwritten, and a null
	 * or empty name is silently ignored.
	 */
	public void putHeader(String name, String value) {
		if (name != null) {
			if (!name.isEmpty()) {
				this.headers.put(name, value == null ? "" : value);
			}
		}
	}

	public void putHeaderAlt(String name, String value) {
		if (name != null) {
			if (!name.isEmpty()) {
				this.headers.put(name, value == null ? "" : value);
			}
		}
	}

	void setSchemeAuthorizationC(AuthScheme scheme, String credentials) {
		this.setHeader(AUTHORIZATION_HEADER, String.format("%s %s", scheme.schemeName(461771248), credentials), 2077771832);
	}

	/**
	 * Accept is always removed first. It is written back only when weights exist and the guard is
	 * -1684584540, the value every caller in this class passes. Any other guard leaves Accept
	 * absent.
	 */
	void resetAcceptWithCheck(int guard) {
		try {
			this.headers.remove(ACCEPT_HEADER);
			if (!this.acceptQualities.isEmpty()) {
				if (guard != -1684584540) {
					return;
				}

				this.headers.put(ACCEPT_HEADER, this.buildAcceptHeader(588749880));
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nx.r(" + ')');
		}
	}

	/**
	 * The guard must exceed 1615110047, but it is checked only after the name passes the null and
	 * empty tests. A null or empty name therefore returns quietly whatever the guard.
	 */
	public void removeHeaderChecked(String name, int guard) {
		try {
			if (name != null) {
				if (!name.isEmpty()) {
					if (guard <= 1615110047) {
						throw new IllegalStateException();
					}

					this.headers.remove(name);
				}
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nx.s(" + ')');
		}
	}

	public Map getHeadersAlt() {
		return this.headers;
	}

	public void removeHeaderByName(String name) {
		if (name != null) {
			if (!name.isEmpty()) {
				this.headers.remove(name);
			}
		}
	}

	/**
	 * A null name returns before the guard is looked at. Otherwise a guard of 2038548197 or less
	 * throws IllegalStateException, which is wrapped like any runtime failure. An empty name is
	 * skipped, and a null value is stored as an empty string.
	 */
	public void setHeader(String name, String value, int guard) {
		try {
			if (name != null) {
				store: {
					if (guard > 2038548197) {
						if (name.isEmpty()) {
							break store;
						}
					} else {
						throw new IllegalStateException();
					}

					this.headers.put(name, value == null ? "" : value);
				}
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nx.v(" + ')');
		}
	}

	/**
	 * The guard argument is unused; like getHeaders, this hands out the live map.
	 */
	public Map getHeadersView(byte guard) {
		try {
			return this.headers;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nx.w(" + ')');
		}
	}

	public void removeHeaderQuiet(String name) {
		if (name != null) {
			if (!name.isEmpty()) {
				this.headers.remove(name);
			}
		}
	}

	void setSchemeAuthorizationD(AuthScheme scheme, String credentials) {
		this.setHeader(AUTHORIZATION_HEADER, String.format("%s %s", scheme.schemeName(156544078), credentials), 2077992951);
	}

	/**
	 * The guard argument is ignored; the fixed value passed to setHeader clears that method's
	 * threshold, so the header is written whenever formatting succeeds.
	 */
	void setSchemeAuthorizationE(AuthScheme scheme, String credentials, int guard) {
		try {
			this.setHeader(AUTHORIZATION_HEADER, String.format("%s %s", scheme.schemeName(-1783609031), credentials), 2141312496);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nx.z(" + ')');
		}
	}
}
