package unnamed;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a UTF-8 JSON document held in bytes.
 */
public class JsonReader
{
	final byte[] data;

	public JsonReader(byte[] data)
	{
		this.data = data;
	}

	/**
	 * The document as a JSONObject, or null when it is not a JSON object.
	 */
	public JSONObject parse(byte guard) throws UnsupportedEncodingException
	{
		String text = new String(this.data, "UTF-8");
		try
		{
			return new JSONObject(text);
		}
		catch (JSONException e)
		{
			return null;
		}
	}
}
