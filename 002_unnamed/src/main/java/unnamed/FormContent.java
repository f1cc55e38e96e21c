/*
 * Serializes a map of string pairs as a URL-encoded query string with a leading "?", and its three
 * byte-array methods return that text as UTF-8. Its three media-type getters return null.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class FormContent implements Content {
    public static final String DATE_FORMAT_HINT = "DD/MM/YYYY and is after 01/01/1900";
    static final int HASH_SEED = 31;
    /**
     * Keys and values must be Strings, because encodeParams casts each one; any other type ends in
     * a ClassCastException passed through Errors.wrap.
     */
    final Map params;

    public FormContent(Map content) {
        params = content;
    }

    @Override
    public MediaType getContentType(byte dummy) {
        return null;
    }

    /**
     * Each pair is encoded with URLEncoder and joined with "&" in the map's iteration order.
     * Example: {a="b c", x="1"} builds "a=b+c&x=1&", which is then trimmed and prefixed to give
     * "?a=b+c&x=1".
     */
    public String encodeParams(byte dummy) throws UnsupportedEncodingException {
		try {
            StringBuilder sb = new StringBuilder();
            Iterator iterator = this.params.entrySet().iterator();

            String key;
            String encodedValue;
            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                key = URLEncoder.encode((String)entry.getKey(), "UTF-8");
                encodedValue = URLEncoder.encode((String)entry.getValue(), "UTF-8");
                sb.append(key).append("=").append(encodedValue).append("&");
            }

            // An empty map yields "" with no "?" when dummy is 1, and any other dummy throws
            // IllegalStateException. The byte-array methods always pass 1.
            if(sb.length() == 0) {
                if(dummy != 1) {
                    throw new IllegalStateException();
                }

                return "";
            } else {
                // Drops the "&" left after the last pair before prefixing "?".
                sb.deleteCharAt(sb.length() - 1);
                sb.insert(0, "?");
                return sb.toString();
            }
        } catch(RuntimeException e) {
            throw Errors.wrap(e, "pt.i(" + ')');
        }
    }

    @Override
    public byte[] toByteArray() throws UnsupportedEncodingException {
        return encodeParams((byte)1).getBytes("UTF-8");
    }

    @Override
    public MediaType getEncodingType() {
        return null;
    }

    @Override
    public MediaType getMimeType() {
        return null;
    }

    @Override
    public byte[] toByteArrayChecked(byte dummy) throws UnsupportedEncodingException {
        try {
			return this.encodeParams((byte)1).getBytes("UTF-8");
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "pt.w(" + ')');
		}
    }

    @Override
    public byte[] toByteArrayDefault() throws UnsupportedEncodingException {
        return encodeParams((byte)1).getBytes("UTF-8");
    }
}
