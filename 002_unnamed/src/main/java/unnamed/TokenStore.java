package unnamed;

/**
 * Type of HttpMethod.sessionHandle, which nothing in the client reads or assigns.
 */
public class TokenStore {
}
