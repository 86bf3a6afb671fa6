// Backend replacement (stubs): the {code,msg,data,...} envelope every API answer is wrapped in.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** code "0" success, "2" log in again, "3" low balance, "4"/"5" team gone/not member, "6" refused, "10" not viewable. */
public final class Reply {

    public static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    String code = "0";
    String msg = "";
    Object data;
    final Map<String, Object> extra = new LinkedHashMap<>();

    static Reply ok() {
        return new Reply();
    }

    static Reply ok(Object data) {
        Reply r = new Reply();
        r.data = data;
        return r;
    }

    static Reply fail(String code, String msg) {
        Reply r = new Reply();
        r.code = code;
        r.msg = msg == null ? "" : msg;
        return r;
    }

    /** Failure to throw from an endpoint. */
    static ApiError error(String code, String msg) {
        return new ApiError(code, msg);
    }

    static ApiError error(String msg) {
        return new ApiError("1", msg);
    }

    static Reply of(Object result) {
        return result instanceof Reply ? (Reply) result : ok(result);
    }

    Reply msg(String m) {
        msg = m == null ? "" : m;
        return this;
    }

    /** A top-level key next to (or instead of) data, e.g. "strategy", "ads", "mine", "interval". */
    Reply with(String key, Object value) {
        extra.put(key, value);
        return this;
    }

    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", tree(data));
        }
        for (Map.Entry<String, Object> e : extra.entrySet()) {
            o.add(e.getKey(), tree(e.getValue()));
        }
        return o;
    }

    private static JsonElement tree(Object v) {
        return v instanceof JsonElement ? (JsonElement) v : BackendServer.GSON.toJsonTree(v);
    }
}
