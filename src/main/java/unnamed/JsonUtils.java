/*
 * Wraps org.json calls so failures are logged instead of thrown: unparsable text yields an empty
 * object, and a failed put is skipped.
 */
package unnamed;

import org.json.JSONObject;

public class JsonUtils {

	public static JSONObject toJsonObject(String json) {
		JSONObject retObj;
		try {
			retObj = new JSONObject(json);
		} catch (Exception e) {
			RsLogger.error("toJson is error.", e);
			retObj = new JSONObject();
		}
		return retObj;
	}

	public static void safePut(JSONObject jObj, String key, Object value) {
		try {
			jObj.put(key, value);
		} catch (Exception e) {
			RsLogger.error("optPut is error.", e);
		}

	}
}
