// Backend replacement (stubs): api.md 3.3 relation endpoints (follow, contacts, friend lists, follower ranking).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class RelationEndpoints {

    private RelationEndpoints() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        Views v = new Views(st);

        s.on("relation/addfollow.ashx", c -> {
            Store.User me = c.me();
            List<String> ids = c.list("userids");
            if (ids.isEmpty()) {
                throw Reply.error("请选择要关注的用户");
            }
            ids.forEach(id -> st.follow(me.id, id));
            return Reply.ok();
        });

        s.on("relation/removefollow.ashx", c -> {
            st.unfollow(c.me().id, c.need("userid"));
            return Reply.ok();
        });

        s.on("relation/telebook.ashx", c -> {
            Store.User me = c.me();
            JsonArray users = new JsonArray();
            for (String mobile : c.list("mobiles")) {
                String digits = mobile.replaceAll("\\D", "").replaceFirst("^86(?=1\\d{10}$)", "");
                Store.User u = digits.isEmpty() ? null : st.userByPhone(digits);
                if (u != null && (u == me || u.setting.get("telebook").getAsInt() == 0)) {
                    u = null;
                }
                JsonObject f = new JsonObject();
                f.addProperty("id", u == null ? "" : u.id);
                f.addProperty("name", u == null ? "" : u.name);
                f.addProperty("header", u == null ? "" : u.header);
                f.addProperty("gender", u == null ? 0 : u.gender);
                f.addProperty("mobile", mobile);
                for (String k : new String[]{"is_vip", "is_store", "is_club", "is_svip"}) {
                    f.addProperty(k, u == null ? 0 : k.equals("is_vip") ? u.is_vip : k.equals("is_store") ? u.is_store
                            : k.equals("is_club") ? u.is_club : u.is_svip);
                }
                f.add("level", Views.userLevel(u == null ? 0 : u.score));
                f.addProperty("relation", u == null ? -1 : st.relation(me, u));
                users.add(f);
            }
            JsonObject o = new JsonObject();
            o.addProperty("sms", me.name + " 邀请你一起摩旅，下载地址：" + BackendServer.RES_BASE + "share/app?from=" + me.id);
            o.add("users", users);
            return o;
        });

        s.on("relation/friends.ashx", c -> {
            Store.User me = c.user();
            Store.User who = st.user(c.str("userid"));
            if (who == null) {
                who = c.me();
            }
            int type = c.i("type", 1);
            List<Store.User> list;
            if (type == 1) {
                list = st.followees(who);
            } else if (type == 2) {
                list = st.followers(who);
            } else {
                Store.User base = who;
                list = st.users.values().stream().filter(u -> u != base && !base.follows.containsKey(u.id))
                        .sorted(Comparator.comparingLong((Store.User u) -> u.score).reversed()).collect(Collectors.toList());
            }
            return c.page(list, u -> v.user(u, me));
        });

        s.on("relation/ranking.ashx", c -> {
            long since = c.i("type", 0) == 1 ? monthStart() : 0;
            List<Store.User> all = new ArrayList<>(st.users.values());
            Map<String, Long> counts = new java.util.HashMap<>();
            for (Store.User u : all) {
                for (Map.Entry<String, Long> e : u.follows.entrySet()) {
                    if (e.getValue() >= since) {
                        counts.merge(e.getKey(), 1L, Long::sum);
                    }
                }
            }
            all.sort(Comparator.comparingLong((Store.User u) -> counts.getOrDefault(u.id, 0L)).reversed());
            Store.User me = c.user();
            java.util.function.Function<Store.User, JsonObject> view = u -> {
                JsonObject o = new JsonObject();
                o.addProperty("rank", all.indexOf(u) + 1);
                o.addProperty("followed", counts.getOrDefault(u.id, 0L));
                o.add("user", v.user(u, me));
                return o;
            };
            Reply r = Reply.ok(c.page(all, view));
            return me == null ? r : r.with("mine", view.apply(me));
        });
    }

    static long monthStart() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }
}
