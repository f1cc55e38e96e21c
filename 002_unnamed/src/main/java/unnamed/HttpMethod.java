/*
 * Models the request verbs an HTTP client can send as five shared constants, each pairing a verb
 * string with a flag for whether a query string is allowed and a flag for whether a request body
 * is carried. Callers read those three values through several accessors that return the same
 * fields. The class also holds two unrelated static helpers: one stores an archive into
 * PcmPlayerFactory.provider, and the other copies the Cursor counters under Cursor.lock and then
 * zeroes the live count.
 */
package unnamed;

public class HttpMethod implements IndexedValue {

    final static String TOKEN_PATH = "/game-session/v1/tokens";
    final static String CHARACTER_ID_HEADER = "JX_CHARACTER_ID";
    static int instanceCount;
    static TokenStore sessionHandle;
    final static int SIZE = 2;
    public static byte[][][] buffers;
    /**
     * GET is the only verb that allows a query string but carries no body; POST allows both, while
     * PUT, PATCH and DELETE carry a body without a query string.
     */
    public final static HttpMethod POST = new HttpMethod(0, "POST", true, true);
    public final static HttpMethod GET = new HttpMethod(1, "GET", true, false);
    final static HttpMethod PUT = new HttpMethod(2, "PUT", false, true);
    final static HttpMethod PATCH = new HttpMethod(3, "PATCH", false, true);
    final static HttpMethod DELETE = new HttpMethod(4, "DELETE", false, true);
    int code;
    String method;
    boolean hasQuery;
    boolean hasBody;

    HttpMethod(int code, String method, boolean hasQuery, boolean hasBody) {
        // The id is kept as a product with a constant; getOrdinal and getId both multiply it by
        // the same second constant, so those two always return the same value.
        this.code = code * -450068437;
        this.method = method;
        this.hasQuery = hasQuery;
        this.hasBody = hasBody;
    }

    /**
     * @param archive the archive to store in {@code PcmPlayerFactory.provider}
     */
    public static void setHandler(Archive archive, byte flag) {
        try {
            PcmPlayerFactory.provider = archive;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "k.f(" + ')');
        }
    }

    /**
     * Snapshots the current cursor state and resets the count.
     */
    public static void resetCache(byte flag) {
        try {
            // Holding Cursor.lock keeps the eight copies and the reset of count together, so code
            // that also synchronizes on this lock sees either the old live values or the full
            // snapshot with count already zero.
            synchronized (Cursor.lock) {
                Cursor.savedMark = Cursor.mark * -7496293;
                Cursor.savedLevel = Cursor.level * -2051571645;
                Cursor.savedStride = Cursor.stride * -620642231;
                Cursor.savedTimestamp = Cursor.timestamp * -8988573451600509579L;
                Cursor.savedCount = Cursor.count * 2067477175;
                Cursor.savedTotal = Cursor.total * 1638698289;
                Cursor.savedLimit = Cursor.limit * -409011929;
                Cursor.savedSeq = Cursor.seq * -4630168786252217231L;
                Cursor.count = 0;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "k.w(" + ')');
        }
    }

    boolean isBodyAllowed() {
        return this.hasBody;
    }

    @Override
    public int getOrdinal(byte flag) {
        try {
            return this.code * 294665859;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "k.f(" + ')');
        }
    }

    boolean isQueryAllowed() {
        return this.hasQuery;
    }

    boolean allowsQueryString() {
        return this.hasQuery;
    }

    boolean hasRequestBody() {
        return this.hasBody;
    }

    public String getMethod() {
        return this.method;
    }

    public String getVerb() {
        return this.method;
    }

    boolean acceptsBody() {
        return this.hasBody;
    }

    public String getName(byte flag) {
        try {
            return this.method;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "k.s(" + ')');
        }
    }

    boolean hasQueryFlag(byte flag) {
        try {
            return this.hasQuery;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "k.v(" + ')');
        }
    }

    public int getId() {
        return this.code * 294665859;
    }

    boolean hasBodyFlag(byte flag) {
        try {
            return this.hasBody;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "k.z(" + ')');
        }
    }
}
