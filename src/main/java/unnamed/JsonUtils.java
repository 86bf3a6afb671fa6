package unnamed;

import org.json.JSONObject;

/**
 * Null-safe reads of org.json objects (push extras and the JsonBase parsers): a missing key or
 * bad JSON gives "" or 0.
 */
public class JsonUtils {

    public static JSONObject parseJson(String json) {
        if (json == null || json.length() == 0)
            return null;
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getString(String key, JSONObject json) {
        if (json == null || key == null || !json.has(key) || json.isNull(key))
            return "";
        return json.optString(key, "");
    }

    public static int getInt(String key, JSONObject json) {
        if (json == null || key == null || !json.has(key) || json.isNull(key))
            return 0;
        Object v = json.opt(key);
        if (v instanceof Number)
            return ((Number) v).intValue();
        try {
            return Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
