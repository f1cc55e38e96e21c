package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * A request body: FormContent (URL-encoded parameters) and JsonContent. Each gives its bytes and
 * the media type to send them as, or null when it names none.
 */
public interface Content
{
	MediaType getContentType(byte dummy);

	MediaType getEncodingType();

	MediaType getMimeType();

	byte[] toByteArray() throws UnsupportedEncodingException;

	byte[] toByteArrayChecked(byte dummy) throws UnsupportedEncodingException;

	byte[] toByteArrayDefault() throws UnsupportedEncodingException;
}
