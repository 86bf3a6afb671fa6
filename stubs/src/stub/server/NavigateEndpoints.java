// Backend replacement (stubs): api.md 3.7 navigation records, track upload and route recommendations.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

final class NavigateEndpoints {

    static final int TRACK_UPLOAD_SECONDS = 30;

    private NavigateEndpoints() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        Views v = new Views(st);

        s.on("navigate/start.ashx", c -> {
            Store.User me = c.me();
            Store.Navigation n = start(st, me, c, c.i("type", 0));
            return v.navigation(n);
        });

        BackendServer.Endpoint end = c -> {
            Store.User me = c.me();
            Store.Navigation n = st.navigation(c.need("id"));
            if (n == null || !n.userId.equals(me.id)) {
                throw Reply.error("导航记录不存在");
            }
            String msg = "";
            if (n.status == 0) {
                n.status = 1;
                JsonObject to = c.jsonObject("to");
                n.to = to != null ? to : n.points.isEmpty() ? n.from : n.points.get(n.points.size() - 1);
                n.distance = Math.max(c.i("distance", 0), n.distance);
                n.maxspeed = Math.max(c.d("maxspeed", 0), n.maxspeed);
                n.maxbending = Math.max(c.i("maxbending", 0), n.maxbending);
                int km = n.distance / 1000;
                if (km > 0) {
                    st.addScore(me, km, "骑行 " + km + " 公里", 6, "骑行", n.id);
                }
                msg = String.format("本次骑行 %.1f 公里", n.distance / 1000.0) + (km > 0 ? "，+" + km + "积分" : "");
                TeamEndpoints.memberEnded(st, n);
            }
            return Reply.ok(v.navigation(n)).msg(msg);
        };
        s.on("navigate/end.ashx", end);
        s.on("team/navigate/end.ashx", end);

        s.on("navigate/list.ashx", c -> {
            Store.User me = c.me();
            List<Store.Navigation> mine = st.navigations.values().stream().filter(n -> !n.deleted && n.status == 1 && n.userId.equals(me.id))
                    .sorted(Comparator.comparingLong((Store.Navigation n) -> n.time).reversed()).collect(Collectors.toList());
            return c.page(mine, v::navigation);
        });

        s.on("navigate/remove.ashx", c -> {
            own(st, c).deleted = true;
            return Reply.ok();
        });

        s.on("navigate/recommend.ashx", c -> {
            JsonObject from = c.jsonObject("from"), to = c.jsonObject("to");
            if (from == null || to == null) {
                throw Reply.error("请选择起点和终点");
            }
            double la = num(from, "lat"), lo = num(from, "lng"), lb = num(to, "lat"), lob = num(to, "lng");
            List<Store.Strategy> near = new ArrayList<>();
            for (Store.Strategy x : st.published()) {
                if (x.type == 0 && (x.lat != 0 || x.lng != 0) && offRoute(la, lo, lb, lob, x.lat, x.lng) <= 50000) {
                    near.add(x);
                }
            }
            near.sort(Comparator.comparingDouble(x -> Store.distance(la, lo, x.lat, x.lng)));
            return near.stream().limit(20).map(x -> v.strategy(x, c.user())).collect(Collectors.toList());
        });

        s.on("navigate/detail.ashx", c -> {
            Store.Navigation n = st.navigation(c.need("id"));
            Store.User me = c.user();
            if (n == null || me != null && !n.userId.equals(me.id) && n.teamid.isEmpty()) {
                throw Reply.error("导航记录不存在");
            }
            JsonArray track = new JsonArray();
            List<JsonObject> pts = new ArrayList<>();
            if (n.from != null) {
                pts.add(n.from);
            }
            pts.addAll(n.points);
            if (n.to != null && n.status == 1) {
                pts.add(n.to);
            }
            for (JsonObject p : pts) {
                JsonObject o = Views.place(num(p, "lat"), num(p, "lng"), Views.str(p, "addr"));
                o.addProperty("altitude", num(p, "altitude"));
                o.addProperty("name", Views.str(p, "name"));
                track.add(o);
            }
            return track;
        });

        s.on("location/uploadbatch.ashx", c -> {
            Store.User me = c.me();
            Store.Navigation n = st.navigation(c.need("navigateid"));
            if (n == null || !n.userId.equals(me.id)) {
                throw Reply.error("导航记录不存在");
            }
            JsonElement pts = c.json("points");
            if (pts.isJsonArray()) {
                for (JsonElement e : pts.getAsJsonArray()) {
                    if (!e.isJsonObject()) {
                        continue;
                    }
                    JsonObject p = e.getAsJsonObject();
                    JsonObject last = n.points.isEmpty() ? n.from : n.points.get(n.points.size() - 1);
                    if (last != null) {
                        n.distance += (int) Store.distance(num(last, "lat"), num(last, "lng"), num(p, "lat"), num(p, "lng"));
                    }
                    n.maxspeed = Math.max(n.maxspeed, num(p, "speed"));
                    n.maxbending = Math.max(n.maxbending, (int) num(p, "bending"));
                    n.points.add(p);
                    st.setLocation(me.id, num(p, "lat"), num(p, "lng"), (long) num(p, "time"));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("interval", TRACK_UPLOAD_SECONDS);
            return o;
        });

        s.on("location/uploadpic.ashx", c -> {
            Store.User me = c.me();
            Store.Navigation n = st.navigation(c.need("navigateid"));
            if (n == null || !n.userId.equals(me.id)) {
                throw Reply.error("导航记录不存在");
            }
            JsonObject p = new JsonObject();
            p.addProperty("lat", c.d("lat", 0));
            p.addProperty("lng", c.d("lng", 0));
            p.addProperty("time", c.l("time", Store.now()));
            p.addProperty("pic", c.str("pic", ""));
            p.addProperty("text", c.str("text", ""));
            n.pics.add(p);
            return Reply.ok();
        });
    }

    /** A running navigation record of the caller, from params cityid and from (TrackPoint, 2x). */
    static Store.Navigation start(Store st, Store.User me, Call c, int type) {
        Store.Navigation n = new Store.Navigation();
        n.id = st.nextId();
        n.userId = me.id;
        n.type = type;
        n.cityid = c.str("cityid", "");
        n.from = c.jsonObject("from");
        if (n.from == null) {
            n.from = Views.place(me.lat, me.lng, "");
            n.from.addProperty("time", Store.now());
        }
        n.time = Views.time(n.from) > 0 ? Views.time(n.from) : Store.now();
        st.navigations.put(n.id, n);
        if (num(n.from, "lat") != 0) {
            st.setLocation(me.id, num(n.from, "lat"), num(n.from, "lng"), Store.now());
        }
        if (!n.cityid.isEmpty()) {
            me.cityid = n.cityid;
        }
        return n;
    }

    private static Store.Navigation own(Store st, Call c) {
        Store.Navigation n = st.navigation(c.need("id"));
        if (n == null || !n.userId.equals(c.me().id)) {
            throw Reply.error("导航记录不存在");
        }
        return n;
    }

    static double num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    /** Distance from a point to the straight route a-b, sampled every twentieth of the way. */
    static double offRoute(double la, double lo, double lb, double lob, double lat, double lng) {
        double best = Double.MAX_VALUE;
        for (int i = 0; i <= 20; i++) {
            double f = i / 20.0;
            best = Math.min(best, Store.distance(la + (lb - la) * f, lo + (lob - lo) * f, lat, lng));
        }
        return best;
    }
}
