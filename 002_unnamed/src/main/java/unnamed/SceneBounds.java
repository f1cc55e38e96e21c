/*
 * Holds fixed scene dimensions, a shared tile array, a setter that hands an archive to GzHandler,
 * a reader that turns a JSON array into four floats, and integer range checks for scene
 * coordinates.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SceneBounds {

	static final int DEFAULT_SIZE = 38;
	static final int TILE_SPAN = 4;
	static final int MAX_HEIGHT = 334;
	static final int CHUNK_SIZE = 8;
	public static final int ORIGIN = 0;
	static final int REGION_WIDTH = 104;
	static final int REGION_DEPTH = 104;
	static GraphicsUtil[] sceneTiles;

	/**
	 * Always throws, so no instance can be built and every member is used statically.
	 */
	SceneBounds() throws Throwable {
		throw new Error();
	}

	/**
	 * The archive becomes shared static state read through GzHandler; the session argument is not
	 * read here.
	 */
	public static void setSessionInfo(Archive archive, short session) {
		try {
			GzHandler.archive = archive;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "cx.f(" + ')');
		}
	}

	/**
	 * Missing entries default to 0, 0, 1, 1. For example, [0.5] gives {0.5, 0, 1, 1}. A missing
	 * key or a non-array value makes getJSONArray throw, and the catch then applies all four
	 * defaults.
	 */
	static float[] parseFloatArray(JSONObject config, String name, byte context) throws JSONException {
		try {
			float[] result = new float[4];

			try {
				JSONArray array = config.getJSONArray(name);
				result[0] = (float) array.optDouble(0, 0.0);
				result[1] = (float) array.optDouble(1, 0.0);
				result[2] = (float) array.optDouble(2, 1.0);
				result[3] = (float) array.optDouble(3, 1.0);
			} catch (JSONException e) {
				result[0] = 0.0F;
				result[1] = 0.0F;
				result[2] = 1.0F;
				result[3] = 1.0F;
			}

			return result;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "cx.p(" + ')');
		}
	}

	static boolean isValidSceneCoordNegativeLevelBound(int x, int y, int level) {
		return x >= 0 && x < 4 && y >= 0 && y < 104 && level >= 0 && level < -67767570;
	}

	static boolean isValidSceneCoordNegativeYBound(int x, int y, int level) {
		return x >= 0 && x < 4 && y >= 0 && y < -267080543 && level >= 0 && level < 104;
	}

	static boolean isValidSceneCoordWideBounds(int x, int y, int level) {
		return x >= 0 && x < 4 && y >= 0 && y < 1006488618 && level >= 0 && level < 1213561075;
	}

	/**
	 * Lower bounds are inclusive and upper bounds exclusive. For example, (3, 103, 0) passes,
	 * while (4, 0, 0) fails on x.
	 */
	static boolean isValidSceneCoord(int x, int y, int level) {
		return x >= 0 && x < TILE_SPAN && y >= 0 && y < REGION_DEPTH && level >= 0 && level < REGION_WIDTH;
	}
}
