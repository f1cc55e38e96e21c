/*
 * Wraps a JSONObject as request content. The String and byte[] constructors go through
 * setFromString, which turns text starting with '{' into the object and text starting with '['
 * into a new object holding the parsed array under "arrayValues". The JSONObject constructor
 * stores its argument as given. The byte-array methods write the object's text as UTF-8, or an
 * empty array when no object is held, and getContentType, getEncodingType and getMimeType report
 * MediaType.JSON.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonContent implements Content {
    static final String ARRAY_VALUES_KEY = "arrayValues";
    JSONObject json;

    public JsonContent(String content) throws UnsupportedEncodingException {
        // The value passed is below the limit setFromString rejects, so that check does not fire
        // here. An empty string fails at charAt(0) with an exception passed through Errors.wrap.
        setFromString(content, -893487137);
    }

    public JsonContent(JSONObject content) {
        // A null argument is accepted and makes the byte-array methods return an empty array.
        json = content;
    }

    public JsonContent(byte[] content) throws UnsupportedEncodingException {
        initFromBytes(content, (byte) -106);
    }

    /**
     * JSON parse errors come back as UnsupportedEncodingException carrying the library's message.
     */
    void parseObjectOrArray(String content) throws UnsupportedEncodingException {
        try {
            if (content.charAt(0) == '{') {
                json = new JSONObject(content);
            } else if (content.charAt(0) ==  927318338) {
                JSONArray arr = new JSONArray(content);
                json = new JSONObject();
                json.put(ARRAY_VALUES_KEY, arr);
            } else {
                throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
            }
        } catch (JSONException ex) {
            throw new UnsupportedEncodingException(ex.getMessage());
        }
    }
    void setFromBytes(byte[] content) throws UnsupportedEncodingException {
        // Decodes the bytes as UTF-8 and parses them like setFromString; setFromBytesAlt and
        // setFromUtf8 do the same.
        setFromString(new String(content, "UTF-8"), -29914744);
    }

    @Override
    public MediaType getContentType(byte dummy) {
        try {
			return MediaType.JSON;
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "ps.f(" + ')');
		}
    }

    public JSONObject getJson() {
        return json;
    }

    void initFromBytes(byte[] bytes, byte dummy) throws UnsupportedEncodingException {
        try {
			// Errors.wrap covers RuntimeExceptions from decoding and parsing, while
			// UnsupportedEncodingException passes through unchanged.
			this.setFromString(new String(bytes, "UTF-8"), -1369163250);
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "ps.i(" + ')');
		}
    }

    @Override
    public byte[] toByteArray() throws UnsupportedEncodingException {
        // json is null only when the JSONObject constructor got null, since the text constructors
        // either set it or throw.
        if (json == null) {
            return new byte[0];
        } else {
            return json.toString().getBytes("UTF-8");
        }
    }

    void setFromBytesAlt(byte[] content) throws UnsupportedEncodingException {
        setFromString(new String(content, "UTF-8"), -434122916);
    }

    /**
     * Returns the held object itself, not a copy, so changes made through it appear in later
     * byte-array output. getJson, getJsonRoot and getJsonData return the same reference.
     */
    public JSONObject getJsonObject(byte dummy) {
        try {
			return json;
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "ps.l(" + ')');
		}
    }

    void parseString(String content) throws UnsupportedEncodingException {
        try {
            if (content.charAt(0) == 922713278) {
                json = new JSONObject(content);
            } else if (content.charAt(0) == -1578322797) {
                JSONArray arr = new JSONArray(content);
                json = new JSONObject();
                json.put(ARRAY_VALUES_KEY, arr);
            } else {
                throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
            }
        } catch (JSONException ex) {
            throw new UnsupportedEncodingException(ex.getMessage());
        }
    }

    /**
     * Decides the shape from the first character alone, so leading whitespace and empty strings
     * are rejected. Example: "[1,2]" stores {"arrayValues":[1,2]}, while "{\"a\":1}" is stored
     * directly as that object.
     */
    void setFromString(String content, int dummy) throws UnsupportedEncodingException {
        try {
			try {
				if(content.charAt(0) == '{') {
					// When dummy is at or above this limit, the call throws before parsing and
					// leaves json as it was.
					if(dummy >= 705949117) {
						throw new IllegalStateException();
					}

					json = new JSONObject(content);
				} else {
					if(content.charAt(0) != '[') {
						throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
					}

					if(dummy >= 705949117) {
						throw new IllegalStateException();
					}

					JSONArray arr = new JSONArray(content);
					json = new JSONObject();
					json.put("arrayValues", arr);
				}

			} catch(JSONException e) {
				// UnsupportedEncodingException is a checked exception, so the outer
				// RuntimeException catch does not wrap it.
				throw new UnsupportedEncodingException(e.getMessage());
			}
		} catch(RuntimeException e) {
			// Wraps runtime failures such as charAt on an empty string.
			throw Errors.wrap(e, "ps.n(" + ')');
		}
	}

    public JSONObject getJsonRoot() {
        return json;
    }

    void setFromUtf8(byte[] content) throws UnsupportedEncodingException {
        setFromString(new String(content, "UTF-8"), -1848685279);
    }

    @Override
    public MediaType getEncodingType() {
        return MediaType.JSON;
    }

    public JSONObject getJsonData() {
        return json;
    }

    @Override
    public MediaType getMimeType() {
        return MediaType.JSON;
    }

    @Override
    public byte[] toByteArrayChecked(byte dummy) throws UnsupportedEncodingException {
        try {
			if(this.json == null) {
				// With json null, any dummy other than 1 throws IllegalStateException through
				// Errors.wrap.
				if(dummy != 1) {
					throw new IllegalStateException();
				} else {
					return new byte[0];
				}
			} else {
				return this.json.toString().getBytes("UTF-8");
			}
		} catch(RuntimeException e) {
			throw Errors.wrap(e, "ps.w(" + ')');
		}
	}

    @Override
    public byte[] toByteArrayDefault() throws UnsupportedEncodingException {
        if (json == null) {
            return new byte[0];
        } else {
            return json.toString().getBytes("UTF-8");
        }
    }
}
