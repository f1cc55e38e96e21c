package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * A request body (QueryParams): its bytes and its content type, null where the request sets none.
 */
public interface RequestPayload
{
	byte[] getBytes() throws UnsupportedEncodingException;

	byte[] toBytes(int check) throws UnsupportedEncodingException;

	MediaType contentType();

	MediaType requestContentType();

	MediaType defaultContentType();

	MediaType mediaType();

	MediaType contentTypeFor(int check);
}
