// Backend replacement (stubs): one API request: form/query parameters decoded as the app encodes them, auth, paging.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Parameters come from the query string and the form body together (api.md 1.1). str() is the value after normal
 * form decoding; text() decodes once more for the values the app pre-encodes with URLEncoder (marked 2x in api.md).
 */
public final class Call {

    final Store store;
    final String path;
    final Headers headers;
    private final Map<String, String> params = new HashMap<>();
    private Store.User user;
    private boolean authChecked;

    Call(Store store, HttpExchange ex, String path, byte[] body) {
        this.store = store;
        this.path = path;
        this.headers = ex.getRequestHeaders();
        parseForm(ex.getRequestURI().getRawQuery());
        String type = headers.getFirst("Content-Type");
        if (body.length > 0 && (type == null || !type.toLowerCase().startsWith("multipart"))) {
            parseForm(new String(body, StandardCharsets.ISO_8859_1));
        }
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.putIfAbsent(k, v);
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    // ---- parameters ----

    boolean has(String k) {
        String v = params.get(k);
        return v != null && !v.isEmpty();
    }

    /** Plain value (ids, numbers, urls); null when absent. */
    String str(String k) {
        return params.get(k);
    }

    String str(String k, String def) {
        return has(k) ? params.get(k) : def;
    }

    /** Value the app pre-encoded (2x): decoded a second time. */
    String text(String k) {
        String v = params.get(k);
        return v == null ? null : decode(v);
    }

    String text(String k, String def) {
        return has(k) ? text(k) : def;
    }

    /** Value that must be present. */
    String need(String k) {
        if (!has(k)) {
            throw Reply.error("缺少参数 " + k);
        }
        return params.get(k);
    }

    int i(String k, int def) {
        try {
            return has(k) ? (int) Double.parseDouble(params.get(k).trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    long l(String k, long def) {
        try {
            return has(k) ? Long.parseLong(params.get(k).trim()) : def;
        } catch (NumberFormatException e) {
            return (long) d(k, def);
        }
    }

    double d(String k, double def) {
        try {
            return has(k) ? Double.parseDouble(params.get(k).trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A JSON-valued 2x parameter; JsonNull when absent, empty or unparsable. */
    JsonElement json(String k) {
        String v = text(k);
        if (v == null || v.trim().isEmpty()) {
            return JsonNull.INSTANCE;
        }
        try {
            return JsonParser.parseString(v);
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }

    JsonObject jsonObject(String k) {
        JsonElement e = json(k);
        return e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** A list given as a JSON array (["1","2"]) or as a comma-separated list ("1,2"). */
    List<String> list(String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = json(k);
        if (e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) {
                if (!x.isJsonNull()) {
                    out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
                }
            }
        } else if (has(k)) {
            for (String s : text(k).split("[,;\\s]+")) {
                if (!s.isEmpty()) {
                    out.add(s);
                }
            }
        }
        return out;
    }

    // ---- auth (api.md 1.3) ----

    /** The caller when headers u/p match MD5(u + lower(stored password)); null otherwise. */
    Store.User user() {
        if (!authChecked) {
            authChecked = true;
            String u = headers.getFirst("u");
            String p = headers.getFirst("p");
            Store.User candidate = u == null ? null : store.user(u);
            if (candidate != null && p != null && candidate.pwd != null
                    && Store.md5(candidate.id + candidate.pwd.toLowerCase()).equalsIgnoreCase(p.trim())) {
                user = candidate;
            }
        }
        return user;
    }

    /** The caller, or code "2" (log in again) for an endpoint that needs login. */
    Store.User me() {
        Store.User u = user();
        if (u == null) {
            throw Reply.error("2", "登录已失效，请重新登录");
        }
        return u;
    }

    String version() {
        return headers.getFirst("v");
    }

    // ---- paging (api.md 1.5: page is 0-based, size 15, an empty page ends the list) ----

    int page() {
        return Math.max(0, i("page", 0));
    }

    int size() {
        int s = i("size", 15);
        return s <= 0 ? 15 : s;
    }

    /** The requested page of an already ordered list, each item turned into its JSON view. */
    <T, R> List<R> page(List<T> all, Function<T, R> view) {
        int from = page() * size();
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        List<R> out = new ArrayList<>();
        for (T t : all.subList(from, Math.min(all.size(), from + size()))) {
            out.add(view.apply(t));
        }
        return out;
    }
}
