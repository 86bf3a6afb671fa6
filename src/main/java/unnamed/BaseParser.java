/*
 * JSON envelope parser: it reads the response's code and msg fields into the parser state and
 * treats a code of "0" as success. For parse(), it passes only the text of the nested data object
 * to the inherited parse.
 */
package unnamed;

import org.json.JSONObject;

public abstract class BaseParser<T> extends JsonResultParser<T> {
    @Override
    public T parse(String ret) {

        try {
            JSONObject jdata = parseDataObject(ret);
            // A null result covers several cases: a non-success code, a missing or non-object data
            // field, or any exception thrown while parsing.
            if (jdata != null && success) {
                return super.parse(jdata.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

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

    /**
     * Same code and msg handling as parseDataObject, but it returns the whole top-level object.
     * This suits responses whose payload is not under a data object.
     */
    protected JSONObject parseResponseObject(String ret) {
        JSONObject dataObj = parseJsonObject(ret);
        this.code = getJsonString(dataObj, "code");
        this.message = getJsonString(dataObj, "msg");

        if (this.code != null) {
            if (this.code.equals("0")) {
                success = true;
            }
        } else {
            success = false;
        }
        return dataObj;
    }


}
