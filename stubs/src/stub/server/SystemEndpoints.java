// Backend replacement (stubs): api.md 3.1 system / upload / city / share endpoints.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class SystemEndpoints {

    private SystemEndpoints() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        Views v = new Views(st);
        String res = BackendServer.RES_BASE;

        s.on("system/splash.ashx", c -> {
            JsonObject b = st.banners.get(c.str("city", ""));
            if (b == null) {
                b = st.banners.get("");
            }
            return b == null ? new JsonObject() : b.deepCopy();
        });

        s.on("system/version.ashx", c -> {
            JsonObject o = st.latestVersion.deepCopy();
            boolean newer = compareVersions(Views.str(o, "version"), c.version() == null ? "" : c.version()) > 0;
            o.addProperty("hasnew", newer ? 1 : 0);
            if (!newer) {
                o.addProperty("mandatory", 0);
            }
            return o;
        });

        s.on("system/qiniu.ashx", c -> {
            c.me();
            String key = c.need("key").replaceAll("[^A-Za-z0-9._-]", "_");
            String token = "stubak:" + Store.md5(key + st.nextId() + System.nanoTime()) + ":"
                    + java.util.Base64.getUrlEncoder().encodeToString(("{\"scope\":\"travel:" + key + "\",\"uploadUrl\":\"" + res + ResEndpoints.UPLOAD_PATH + "\"}").getBytes("UTF-8"));
            st.uploadTokens.put(token, key);
            JsonObject o = new JsonObject();
            o.addProperty("key", key);
            o.addProperty("url", res + key);
            o.addProperty("token", token);
            o.addProperty("upload", res + ResEndpoints.UPLOAD_PATH);
            return o;
        });

        s.on("system/initdata.ashx", c -> {
            Store.User me = c.user();
            JsonArray out = new JsonArray();
            for (Store.LabelGroup g : st.labelGroups) {
                JsonObject o = new JsonObject();
                o.addProperty("code", g.code);
                o.addProperty("name", g.name);
                o.addProperty("selected", me != null && me.labels.contains(g.code));
                JsonArray users = new JsonArray();
                for (String id : g.userIds) {
                    Store.User u = st.user(id);
                    if (u != null && u != me) {
                        users.add(v.user(u, me));
                    }
                }
                o.add("users", users);
                out.add(o);
            }
            return out;
        });

        s.on("system/brand.ashx", c -> Views.array(st.brands));

        s.on("system/feedback.ashx", c -> {
            JsonObject r = st.record("feedback", c.user());
            r.addProperty("contact", c.text("contact", ""));
            r.addProperty("content", c.text("content", ""));
            if (c.text("content", "").trim().isEmpty()) {
                throw Reply.error("请填写反馈内容");
            }
            return Reply.ok().msg("感谢您的反馈");
        });

        // ---- cities ----

        s.on("city/list.ashx", c -> {
            JsonArray a = new JsonArray();
            st.cities.values().forEach(x -> a.add(v.city(x)));
            return a;
        });

        s.on("city/info.ashx", c -> {
            Store.City city = st.city(c.str("cityid"));
            if (city == null) {
                throw Reply.error("城市不存在");
            }
            JsonObject o = v.city(city);
            List<Store.City> near = new ArrayList<>(st.cities.values());
            near.remove(city);
            near.sort(Comparator.comparingDouble(x -> Store.distance(city.lat, city.lng, x.lat, x.lng)));
            JsonArray nearby = new JsonArray();
            near.stream().limit(5).forEach(x -> nearby.add(v.city(x)));
            o.add("nearby", nearby);
            List<Store.Strategy> inCity = cityStrategies(st, city.code);
            JsonArray strategys = new JsonArray();
            inCity.stream().limit(6).forEach(x -> strategys.add(v.strategy(x, c.user())));
            o.add("strategys", strategys);
            long since = Store.now() - 24 * 3600000L;
            JsonObject last = new JsonObject();
            last.addProperty("hour", 24);
            JsonArray users = new JsonArray();
            recentUsers(st, city.code, since).forEach(u -> users.add(v.user(u, c.user())));
            last.add("users", users);
            last.addProperty("strategy", inCity.stream().filter(x -> x.time >= since).count());
            o.add("last", last);
            o.addProperty("strategy", inCity.size());
            return o;
        });

        s.on("city/strategy.ashx", c -> {
            List<Object> page = c.page(cityStrategies(st, c.str("cityid")), x -> v.strategy(x, c.user()));
            return Reply.ok().with("ads", c.page() == 0 ? Views.array(st.ads) : new JsonArray()).with("strategy", page);
        });

        s.on("city/lastuser.ashx", c -> {
            JsonArray a = new JsonArray();
            recentUsers(st, c.str("cityid", ""), Store.now() - 24 * 3600000L).forEach(u -> a.add(v.user(u, c.user())));
            return a;
        });

        // ---- share ----

        s.on("share/app.ashx", c -> {
            Store.User me = c.user();
            return v.share("一起去摩旅", "记录每一次出发，和骑友一起探索远方。", res + "share/app"
                    + (me == null ? "" : "?from=" + me.id), res + "images/logo.png");
        });
        s.on("share/doshare.ashx", c -> shareDone(st, c, "app", ""));

        s.on("share/navigate.ashx", c -> {
            Store.Navigation n = st.navigation(c.need("navigateid"));
            if (n == null) {
                throw Reply.error("轨迹不存在");
            }
            Store.User u = st.user(n.userId);
            return v.share((u == null ? "" : u.name) + "的骑行轨迹",
                    String.format("骑行 %.1f 公里，最高时速 %.0f km/h", n.distance / 1000.0, n.maxspeed),
                    res + "share/navigate?id=" + n.id, res + "images/logo.png");
        });

        s.on("share/strategy.ashx", c -> {
            Store.Strategy x = st.strategy(c.need("strategyid"));
            if (x == null || !st.canView(x, c.user())) {
                throw Reply.error("攻略不存在");
            }
            JsonObject item = v.strategy(x, c.user());
            String text = "";
            for (JsonObject p : st.paragraphs(x)) {
                if (!Views.str(p, "text").isEmpty()) {
                    text = Views.str(p, "text").replaceAll("<[^>]*>", "");
                    break;
                }
            }
            return v.share(x.title, text.length() > 60 ? text.substring(0, 60) : text, Views.str(item, "url_1"),
                    Views.str(item, "thumb"));
        });

        s.on("share/team.ashx", c -> {
            Store.Team t = st.team(c.need("teamid"));
            if (t == null) {
                throw Reply.error("车队不存在");
            }
            return v.share("加入车队「" + t.name + "」", t.signature, res + "share/team?id=" + t.id, t.logo);
        });
    }

    /** Records a share and rewards the caller with 2 points, up to 5 times a day. */
    static Reply shareDone(Store st, Call c, String kind, String business) {
        Store.User me = c.user();
        JsonObject r = st.record("share", me);
        r.addProperty("what", kind);
        r.addProperty("business", business);
        r.addProperty("platform", c.str("platform", ""));
        if (me == null) {
            return Reply.ok();
        }
        String today = Store.day(Store.now());
        long n = st.scoreLog.stream().filter(l -> l.userId.equals(me.id) && l.typeValue == 3 && Store.day(l.time).equals(today)).count();
        if (n >= 5) {
            return Reply.ok();
        }
        st.addScore(me, 2, "分享", 3, "分享", business);
        return Reply.ok().msg("分享成功 +2积分");
    }

    static List<Store.Strategy> cityStrategies(Store st, String cityid) {
        List<Store.Strategy> out = new ArrayList<>();
        for (Store.Strategy x : st.published()) {
            if (x.cityid.equals(cityid)) {
                out.add(x);
            }
        }
        return out;
    }

    static List<Store.User> recentUsers(Store st, String cityid, long since) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : st.users.values()) {
            if (u.cityid.equals(cityid) && u.locationTime >= since) {
                out.add(u);
            }
        }
        out.sort(Comparator.comparingLong((Store.User u) -> u.locationTime).reversed());
        return out.size() > 50 ? out.subList(0, 50) : out;
    }

    /** Compares dotted versions numerically ("1.5.10" > "1.5.3"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
