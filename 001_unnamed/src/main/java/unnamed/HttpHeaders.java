/*
 * Holds HTTP request headers as a name-to-value map, together with a table of media types and
 * quality weights used to build the Accept header. Adding a weight through putQuality clamps it to
 * 0..1 and rebuilds Accept from the whole table, sorted by EntryValueComparator. Authorization
 * values are built as the scheme's value, one space and the token. Header writes ignore null or
 * empty names and store a null value as the empty string. Finished headers are copied onto an
 * HttpsURLConnection with setRequestProperty. The class also hosts static helpers that reorder
 * sort keys and set a tile index.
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
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public class HttpHeaders {

    static final String HEADER_ACCEPT = "Accept";
    static final String HEADER_AUTHORIZATION = "Authorization";
    /**
     * Root-locale symbols make the decimal separator '.' whatever the default locale, and at most
     * two fraction digits are kept, so 0.333 formats as "0.33".
     */
    public HttpHeaders() {
        qualityFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.ROOT));
        qualityFormat.setMaximumFractionDigits(2);
    }

    /**
     * With a non-null h, adds contentType at weight 1.0 and rebuilds Accept; failures are wrapped
     * with "sx.ag()".
     */
    public static void addType(HttpHeaders h, MediaType contentType, short v) {
        if (h == null)
            h.addAcceptType(contentType,v);
        else
            try {
                h.putQuality(contentType, 1.0F, (short) 32086);
            } catch (RuntimeException ex) {
                throw Errors.wrap(ex, "sx.ag()");
            }
    }

    /**
     * With a non-null h, sets Authorization with the basic scheme.
     */
    public static void setBasicAuthorization(HttpHeaders h, String token, short v) {
        if (h == null)
            h.setBasicAuthValue(token, v);
        else
            try {
                h.setAuthorization(AuthScheme.BASIC_SCHEME, token, (byte) 31);
            } catch (RuntimeException ex) {
                throw Errors.wrap(ex, "sx.ac()");
            }
    }

    /**
     * With a non-null h, null or empty names are ignored and any other name is removed if present.
     */
    public static void removeHeader(HttpHeaders h, String name) {
        if (h == null)
            h.removeHeaderByKey(name);
        else {
            if (name != null && !name.isEmpty()) {
                h.headers.remove(name);
            }
        }
    }

    public static Map getHeaders(HttpHeaders h) {
        return h.headers;
    }

    /**
     * Returns the live table, not a copy; changing it directly does not refresh the Accept header
     * until a rebuild method runs.
     */
    public Map getQualityMap(byte b) {

        try {
            return this.qualityValues;
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "sx.aj()");
        }
    }

    static final int SCHEME_BEARER = 2;
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    public static final String PLEASE_RETRY_MESSAGE = "Please try again later. If the problem ";
    /**
     * Header name to value; values are never null because every put path maps null to "".
     */
    final Map headers = new HashMap<>();
    /**
     * MediaType to Float weight, each kept within 0.0 to 1.0 by the putQuality variants.
     */
    final Map qualityValues = new HashMap();
    final DecimalFormat qualityFormat = new DecimalFormat();
    static final int DEFAULT_PRIORITY_LIMIT = 13;

    public static void setTileIndex(Node2 t, int i) {
        if (t == null)
            t.getCanvasTilePoly();
        // The stored value is i times 1836821312, with int multiplication wrapping on overflow.
        t.tileIndex = i * 1836821312;
    }

    public static Map getHeadersView(HttpHeaders h) {
        return h.headers;
    }

    public static Map getQualityValues(HttpHeaders h, byte b) {
        if (h == null)
            return h.getQualityMap(b);
        try {
            return h.qualityValues;
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "sx.aj()");
        }
    }

    public static void setBearerToken(HttpHeaders h, String token) {
        if (h == null)
            h.clearContentTypeC();
        else
            h.setAuthorization(AuthScheme.BEARER_SCHEME, token, (byte) 77);
    }

    /**
     * With a non-null h, stores value under name, mapping null to "" and ignoring null or empty
     * names.
     */
    public static void putHeader(HttpHeaders h, String name, String value) {
        if (h == null) {
            h.setHeader(name, name);
        } else {
            if (name != null && !name.isEmpty()) {
                h.headers.put(name, value == null ? "" : value);
            }
        }
    }

    public static void removeHeaderSafe(HttpHeaders h, String name) {
        if (h == null)
            h.setBasicTokenC(name);
        if (name != null && !name.isEmpty()) {
            h.headers.remove(name);
        }
    }

    public static void removeHeaderChecked(HttpHeaders h, String name) {
        if (h == null)
            h.buildQualityString();
        if (name != null && !name.isEmpty()) {
            h.headers.remove(name);
        }
    }

    // Moves the given sort key to the front, keeping the other keys in their order, then re-sorts.
    public static void removeSortedEntry(int index, int value, int v) {

        try {
            // Exactly four slots: index goes first and the other three existing keys follow, so
            // index is expected to be one of the four current sortKeys. Example: keys [2,0,3,1]
            // with index 3 become [3,2,0,1], and directions are reordered the same way, with value
            // leading.
            int[] newKeys = new int[4];
            int[] newValues = new int[4];
            int count = 0;
            newKeys[count] = index;
            newValues[count] = value;
            count++;

            for (int i = 0; i < 4; i++) {
                int key = WorldEntry.sortKeys[i];
                if (index == key) {
                    continue;
                }
                // When v is at least -1685025550, the method returns at the first key that is not
                // index, leaving sortKeys and sortDirections unchanged and skipping the sort.
                if (v >= -1685025550) {
                    return;
                }
                newKeys[count] = key;
                newValues[count] = WorldEntry.sortDirections[i];
                count++;
            }
            WorldEntry.sortKeys = newKeys;
            WorldEntry.sortDirections = newValues;
            // Re-sorts the whole Pair.cache array, from index 0 to length-1, with the new key
            // order.
            ItemMenuAction.sortItems(Pair.cache, 0, Pair.cache.length - 1, WorldEntry.sortKeys, WorldEntry.sortDirections, 1821660914);
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "sx.aj()");
        }
    }

    /**
     * Despite the name, writes Authorization with the bearer scheme.
     */
    public void setBasicAuthHeader(String token, int v) {
        try {
            this.setAuthorization(AuthScheme.BEARER_SCHEME, token, (byte) 116);
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "sx.aa()");
        }
    }

    public void setBasicAuthValue(String token, short v) {
        try {
            this.setAuthorization(AuthScheme.BASIC_SCHEME, token, (byte) 31);
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "sx.ac()");
        }
    }

    /**
     * Joins the MIME strings of all table entries with commas, in comparator order. An entry at
     * weight 1.0 adds only its MIME string; one at 0.5 adds ";q=0.5". Returns "" for an empty
     * table.
     */
    public String buildAcceptHeader(int v) {

        try {
            List sorted = new ArrayList(qualityValues.entrySet());
            Collections.sort(sorted, new EntryValueComparator(this));
            StringBuilder sb = new StringBuilder();
            for (Iterator iterator = sorted.iterator(); iterator.hasNext(); ) {
                // Callers pass values below 1589515198, so this guard only trips on other
                // arguments.
                if (v >= 1589515198) {
                    throw new IllegalStateException();
                }
                Map.Entry entry = (Map.Entry) iterator.next();
                if (sb.length() > 0) {
                    if (v >= 1589515198) {
                        throw new IllegalStateException();
                    }
                    sb.append(",");
                }
                sb.append(((MediaType) entry.getKey()).readMimeType((byte) -110));
                float quality = ((Float) entry.getValue()).floatValue();
                // Weights of exactly 1.0 omit the q parameter; clamping keeps weights from going
                // above 1.0.
                if (quality < 1.0F) {
                    String qStr = qualityFormat.format(quality);
                    sb.append(";q=").append(qStr);
                }
            }
            return sb.toString();
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "sx.ad()");
        }
    }

    /**
     * Copies every header in map iteration order; applyHeadersTo and applyHeadersToConnection do
     * the same.
     */
    public void applyHeaders(HttpsURLConnection conn) {
        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet())
            conn.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
    }

    public void addAcceptType(MediaType contentType, short v) {
        try {
            this.putQuality(contentType, 1.0F, (short) 32086);
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "sx.ag()");
        }
    }

    public void removeContentType(int v) {
        try {
            headers.remove("Content-Type");
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "sx.ah()");
        }
    }

    /**
     * Null or empty names do nothing; v at or below -941816012 throws, wrapped with "sx.ai()".
     */
    public void removeHeaderNamed(String name, int v) {
        if (name != null) {
            try {
                if (v <= -941816012)
                    throw new IllegalStateException();
                if (!name.isEmpty()) {
                    headers.remove(name);
                }
            } catch (RuntimeException ex) {
                throw Errors.wrap(ex, "sx.ai()");
            }
        }
    }

    public void applyHeadersTo(HttpsURLConnection conn) {
        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet())
            conn.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
    }

    /**
     * Builds "<scheme value> <token>"; a null token becomes the text "null" through string
     * concatenation.
     */
    public void setAuthorization(AuthScheme scheme, String token, byte b) {
        try {
            putHeaderChecked("Authorization", scheme.getValue(2136719529) + " " + token, -1746366522);
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "sx.al()");
        }
    }

    /**
     * Replaces any existing Content-Type with the MIME string of contentType.
     */
    public void setContentType(MediaType contentType, int v) {
        try {
            headers.put("Content-Type", contentType.readMimeType((byte) -81));
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "sx.am()");
        }
    }

    /**
     * Throws when v is at or below -1864886436; every caller in this class passes a larger value,
     * so the header is written.
     */
    public void putHeaderChecked(String name, String value, int v) {
        if (name != null) {
            try {
                if (v <= -1864886436)
                    throw new IllegalStateException();
                if (!name.isEmpty()) {
                    if (v <= -1864886436)
                        throw new IllegalStateException();
                    headers.put(name, value != null ? value : "");
                }
            } catch (RuntimeException ex) {
                throw Errors.wrap(ex, "sx.an()");
            }
        }
    }

    public void putHeaderSimple(String name, String value) {
        if (name != null && !name.isEmpty()) {
            headers.put(name, value == null ? "" : value);
        }
    }

    /**
     * For v at or below 1553469294, returns before copying any header when the map is non-empty.
     */
    public void applyAllHeaders(HttpsURLConnection conn, int v) {
        try {
            for (Iterator iterator = headers.entrySet().iterator(); iterator.hasNext(); ) {
                if (v <= 1553469294) {
                    return;
                }
                Map.Entry entry = (Map.Entry) iterator.next();
                conn.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "sx.ap()");
        }
    }

    /**
     * Removing Accept first means an empty table leaves no Accept header at all. With entries
     * present, b must be below 14 or an IllegalStateException is wrapped with "sx.ar()".
     */
    public void updateAcceptHeader(byte b) {

        try {
            headers.remove("Accept");
            if (!qualityValues.isEmpty()) {
                if (b >= 14)
                    throw new IllegalStateException();
                headers.put("Accept", buildAcceptHeader(-1099128642));
            }
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "sx.ar()");
        }
    }

    /**
     * Clamps q into 0..1 (1.5 becomes 1.0, -0.2 becomes 0.0); re-adding a type replaces its
     * weight, and Accept is rebuilt at once.
     */
    public void putQuality(MediaType type, float q, short v) {
        try {

            qualityValues.put(type, Math.max(0.0F, Math.min(1.0F, q)));
            this.updateAcceptHeader((byte) -121);
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "sx.au()");
        }
    }

    public void setHeader(String name, String value) {
        if (name != null && !name.isEmpty()) {
            headers.put(name, value == null ? "" : value);
        }
    }

    public void removeHeaderByName(String name) {
        if (name != null && !name.isEmpty()) {
            headers.remove(name);
        }
    }

    public void removeHeaderByKey(String name) {
        if (name != null && !name.isEmpty()) {
            headers.remove(name);
        }
    }

    public void applyHeadersToConnection(HttpsURLConnection conn) {
        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet())
            conn.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
    }

    public void addAcceptTypeFull(MediaType contentType) {
        this.putQuality(contentType, 1.0F, (short) 30657);
    }

    public void addAcceptTypeDefault(MediaType contentType) {
        this.putQuality(contentType, 1.0F, (short) 16335);
    }

    public void clearContentType() {
        headers.remove("Content-Type");
    }

    public void setBasicTokenPlain(String token) {
        setAuthorization(AuthScheme.BASIC_SCHEME, token, (byte) 14);
    }

    public void setContentTypeA(MediaType contentType) {
        headers.put("Content-Type", contentType.readMimeType((byte) -61));
    }

    /**
     * Same rebuild as updateAcceptHeader without the argument guard or wrapping;
     * resetAcceptHeaderB and resetAcceptHeaderC match it.
     */
    public void resetAcceptHeader() {
        headers.remove("Accept");
        if (!qualityValues.isEmpty()) {
            headers.put("Accept", buildAcceptHeader(-778686325));
        }
    }

    public void setAuthorizationFormatted(AuthScheme scheme, String token) {
        putHeaderChecked("Authorization", new StringBuilder().append(scheme.getValue(2045321560)).append(" ").append(token).toString(), -671896322);
    }

    public void setContentTypeB(MediaType contentType) {
        headers.put("Content-Type", contentType.readMimeType((byte) -4));
    }

    public void resetAcceptHeaderB() {
        headers.remove("Accept");
        if (!qualityValues.isEmpty()) {
            headers.put("Accept", buildAcceptHeader(-586369800));
        }
    }

    public void setAuthorizationFormattedB(AuthScheme scheme, String token) {
        putHeaderChecked("Authorization", new StringBuilder().append(scheme.getValue(1933164157)).append(" ").append(token).toString(), -650136922);
    }

    public void setBasicTokenB(String token) {
        this.setAuthorization(AuthScheme.BASIC_SCHEME, token, (byte) 100);
    }

    public void clearContentTypeB() {
        headers.remove("Content-Type");
    }

    /**
     * Despite the name, writes Authorization with the bearer scheme.
     */
    public void setBasicTokenC(String token) {
        this.setAuthorization(AuthScheme.BEARER_SCHEME, token, (byte) 53);
    }

    /**
     * Unwrapped copy of buildAcceptHeader's formatting; the B and C variants below produce the
     * same string.
     */
    public String buildQualityString() {

        List sorted = new ArrayList(qualityValues.entrySet());
        Collections.sort(sorted, new EntryValueComparator(this));
        StringBuilder sb = new StringBuilder();
        for (Iterator iterator = sorted.iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(((MediaType) entry.getKey()).readMimeType((byte) -88));
            float quality = ((Float) entry.getValue()).floatValue();
            if (quality < 1.0F) {
                String qStr = qualityFormat.format(quality);
                sb.append(";q=").append(qStr);
            }
        }
        return sb.toString();
    }

    public void setBasicTokenD(String token) {
        this.setAuthorization(AuthScheme.BASIC_SCHEME, token, (byte) 123);
    }

    public void resetAcceptHeaderC() {
        headers.remove("Accept");
        if (!qualityValues.isEmpty()) {
            headers.put("Accept", buildAcceptHeader(410881476));
        }
    }

    public void clearContentTypeC() {
        headers.remove("Content-Type");
    }

    public void setContentTypeC(MediaType contentType) {
        headers.put("Content-Type", contentType.readMimeType((byte) -89));
    }

    public void addAcceptTypeC(MediaType contentType) {
        this.putQuality(contentType, 1.0F, (short) 25831);
    }

    public void setAuthorizationE(AuthScheme scheme, String token) {
        putHeaderChecked("Authorization", new StringBuilder().append(scheme.getValue(1848356482)).append(" ").append(token).toString(), 3253237);
    }

    public void setAuthorizationF(AuthScheme scheme, String token) {
        putHeaderChecked("Authorization", new StringBuilder().append(scheme.getValue(2024409748)).append(" ").append(token).toString(), 321633016);
    }

    /**
     * Same clamp-and-rebuild as putQuality without exception wrapping.
     */
    public void putQualityB(MediaType type, float q) {
        qualityValues.put(type, Math.max(0.0F, Math.min(1.0F, q)));
        this.updateAcceptHeader((byte) -81);
    }

    public void putQualityC(MediaType type, float q) {
        qualityValues.put(type, Math.max(0.0F, Math.min(1.0F, q)));
        this.updateAcceptHeader((byte) -30);
    }

    public String buildQualityStringB() {

        List sorted = new ArrayList(qualityValues.entrySet());
        Collections.sort(sorted, new EntryValueComparator(this));
        StringBuilder sb = new StringBuilder();
        for (Iterator iterator = sorted.iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(((MediaType) entry.getKey()).readMimeType((byte) -79));
            float quality = ((Float) entry.getValue()).floatValue();
            if (quality < 1.0F) {
                String qStr = qualityFormat.format(quality);
                sb.append(";q=").append(qStr);
            }
        }
        return sb.toString();
    }

    public String buildQualityStringC() {

        List sorted = new ArrayList(qualityValues.entrySet());
        Collections.sort(sorted, new EntryValueComparator(this));
        StringBuilder sb = new StringBuilder();
        for (Iterator iterator = sorted.iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(((MediaType) entry.getKey()).readMimeType((byte) -70));
            float quality = ((Float) entry.getValue()).floatValue();
            if (quality < 1.0F) {
                String qStr = qualityFormat.format(quality);
                sb.append(";q=").append(qStr);
            }
        }
        return sb.toString();
    }

}
