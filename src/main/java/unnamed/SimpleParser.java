/*
 * Envelope reader for ResultBase parsers: it records code and msg and marks success for a code of
 * "0". In that case it returns the data object, and otherwise it returns null.
 */
package unnamed;

import org.json.JSONObject;

public abstract class SimpleParser<T> extends ResultBase<T> {
    protected JSONObject parseDataObject(String ret) {
        JSONObject dataObj = parseJsonObject(ret);
        JSONObject jdata = null;
        this.code = getJsonString(dataObj, "code");
        this.message = getJsonString(dataObj, "msg");

        if (this.code != null) {
            if (this.code.equals("0")) {
                jdata = dataObj.optJSONObject("data");
                success = true;
            }
        } else {
            success = false;
        }
        return jdata;
    }
}
