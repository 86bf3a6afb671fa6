/*
 * Helpers for subclasses that delegate JSON parsing and string lookup to JsonUtils, passing the
 * key first.
 */
package unnamed;

import org.json.JSONObject;

public class JsonBase {
    protected JSONObject parseJsonObject(String json) {
        return JsonUtils.parseJson(json);
    }

    protected String getJsonString(JSONObject json, String key) {
        return JsonUtils.getString(key, json);
    }
}
