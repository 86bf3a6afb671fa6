// Backend replacement (stubs): JSON views of stored entities as the app's models read them, relative to the caller.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/** Field names and types follow shared/api.md section 2 (Gson on the app side is strict about types). */
final class Views {

    private final Store st;

    Views(Store st) {
        this.st = st;
    }

    static JsonObject enumOf(int value, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        o.addProperty("name", name);
        return o;
    }

    static JsonObject statusOf(String value, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        o.addProperty("name", name);
        return o;
    }

    static JsonObject place(double lat, double lng, String addr) {
        JsonObject o = new JsonObject();
        o.addProperty("name", addr == null ? "" : addr);
        o.addProperty("lat", lat);
        o.addProperty("lng", lng);
        o.addProperty("altitude", 0);
        o.addProperty("addr", addr == null ? "" : addr);
        return o;
    }

    static JsonObject userLevel(long score) {
        JsonObject o = new JsonObject();
        int lv = Store.level(score);
        o.addProperty("value", lv);
        o.addProperty("icon", BackendServer.RES_BASE + "images/level/" + lv + ".png");
        return o;
    }

    /** NearbyUser. */
    JsonObject user(Store.User u, Store.User viewer) {
        JsonObject o = new JsonObject();
        if (u == null) {
            return o;
        }
        o.addProperty("userid", u.id);
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("gender", u.gender);
        o.addProperty("header", u.header);
        o.addProperty("mobile", u.mobile);
        o.addProperty("relation", st.relation(viewer, u));
        o.addProperty("is_vip", u.is_vip);
        o.addProperty("is_svip", u.is_svip);
        o.addProperty("is_club", u.is_club);
        o.addProperty("is_store", u.is_store);
        o.add("level", userLevel(u.score));
        o.addProperty("lat", u.lat);
        o.addProperty("lng", u.lng);
        o.addProperty("signature", u.signature);
        o.addProperty("strategy", st.strategyCount(u));
        return o;
    }

    /** OnlineUser: NearbyUser + online (a heartbeat or track point within the last 10 minutes). */
    JsonObject online(Store.User u, Store.User viewer) {
        JsonObject o = user(u, viewer);
        o.addProperty("online", u.locationTime > Store.now() - 600000L && u.setting.get("online").getAsInt() == 1);
        return o;
    }

    /** UserInfo / UserProfile: the full profile. */
    JsonObject profile(Store.User u, Store.User viewer) {
        JsonObject o = user(u, viewer);
        o.add("brand", st.brand(u.brand));
        o.addProperty("follow", u.follows.size());
        o.addProperty("followed", st.followers(u).size());
        long fav = 0, dist = 0, secs = 0;
        double maxspeed = 0;
        int maxbending = 0;
        for (Store.Strategy s : st.strategies.values()) {
            fav += !s.deleted && s.favs.containsKey(u.id) ? 1 : 0;
        }
        for (Store.Navigation n : st.navigations.values()) {
            if (!n.deleted && n.status == 1 && n.userId.equals(u.id)) {
                dist += n.distance;
                secs += Math.max(0, (time(n.to) - time(n.from)) / 1000);
                maxspeed = Math.max(maxspeed, n.maxspeed);
                maxbending = Math.max(maxbending, n.maxbending);
            }
        }
        o.addProperty("fav", fav);
        boolean self = viewer == u;
        o.addProperty("money", self ? u.money : 0);
        o.addProperty("score", u.score);
        o.addProperty("createtime", u.createtime);
        o.addProperty("authtime", u.authtime);
        o.addProperty("nextauthtime", u.nextauthtime);
        o.addProperty("birthday", u.birthday);
        o.addProperty("distance", dist);
        o.addProperty("avgspeed", secs > 0 ? Math.round(dist / (double) secs * 36) / 10.0 : 0);
        o.addProperty("maxspeed", maxspeed);
        o.addProperty("maxbending", maxbending);
        for (String[] f : new String[][]{{"tele", u.tele}, {"storemanage", u.storemanage}, {"storerange", u.storerange},
                {"storeaddr", u.storeaddr}, {"job", u.job}, {"motoexperience", u.motoexperience},
                {"motomemory", u.motomemory}, {"alertmsg", self ? u.alertmsg : ""}}) {
            o.addProperty(f[0], f[1]);
        }
        o.addProperty("storelat", u.storelat);
        o.addProperty("storelng", u.storelng);
        o.addProperty("motoage", u.motoage);
        o.addProperty("motoswept", u.motoswept);
        o.addProperty("marital", u.marital);
        JsonObject trip = u.nexttrip;
        if (trip == null) {    // api.md 3.2: always an object, the edit form reads it unchecked
            trip = new JsonObject();
            trip.addProperty("scenic", "");
            trip.addProperty("from", 0);
            trip.addProperty("to", 0);
            trip.addProperty("addr", "");
        }
        o.add("nexttrip", trip);
        o.addProperty("infopercent", infoPercent(u));
        o.addProperty("need_init", self ? u.need_init : 0);
        boolean plain = u.is_vip + u.is_svip + u.is_club + u.is_store == 0;
        o.addProperty("showapplystage", plain ? 1 : 0);
        o.addProperty("showapplysvip", u.is_svip == 0 ? 1 : 0);
        o.addProperty("showapplyvip", u.is_vip == 0 ? 1 : 0);
        o.addProperty("showapplyclub", u.is_club == 0 && u.is_store == 0 ? 1 : 0);
        return o;
    }

    /** Share of the profile fields filled in, 0..100. */
    static double infoPercent(Store.User u) {
        Object[] fields = {u.name, u.header, u.signature, u.brand, u.job, u.motoexperience, u.motomemory,
                u.birthday > 0 ? "x" : "", u.motoage > 0 ? "x" : "", u.nexttrip != null ? "x" : ""};
        int filled = 0;
        for (Object f : fields) {
            filled += f != null && !f.toString().isEmpty() ? 1 : 0;
        }
        return filled * 100.0 / fields.length;
    }

    static long time(JsonObject trackPoint) {
        JsonElement t = trackPoint == null ? null : trackPoint.get("time");
        return t == null || t.isJsonNull() ? 0 : t.getAsLong();
    }

    JsonObject city(Store.City c) {
        JsonObject o = new JsonObject();
        if (c == null) {
            return o;
        }
        o.addProperty("code", c.code);
        o.addProperty("name", c.name);
        o.addProperty("thumb", c.thumb);
        o.addProperty("picture", c.picture);
        o.addProperty("notopen", c.notopen);
        o.addProperty("islocation", false);
        o.add("center", place(c.lat, c.lng, c.name));
        return o;
    }

    JsonObject category(Store.Category c) {
        JsonObject o = new JsonObject();
        o.addProperty("code", c.code);
        o.addProperty("name", c.name);
        o.addProperty("selected", false);
        o.addProperty("location", c.location);
        o.addProperty("iscustom", c.iscustom);
        return o;
    }

    static final String[] SHOW_NAMES = {"草稿", "已发布", "已发布", "审核中", "未通过"};
    static final String[] LEVEL_NAMES = {"普通", "精", "全"};
    static final String[] SECURITY_NAMES = {"仅自己可见", "好友可见", "公开"};

    /** StrategyItem2. */
    JsonObject strategy(Store.Strategy s, Store.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("type", s.type);
        o.addProperty("closecomment", s.closecomment);
        o.addProperty("isfav", viewer != null && s.favs.containsKey(viewer.id) ? 1 : 0);
        o.addProperty("ispraise", viewer != null && s.praises.containsKey(viewer.id) ? 1 : 0);
        o.addProperty("visit", s.visit);
        o.addProperty("praise", s.praises.size());
        long n = 0;
        for (Store.Comment c : st.comments.values()) {
            n += c.strategyId.equals(s.id) ? 1 : 0;
        }
        o.addProperty("comment", n);
        JsonArray pics = new JsonArray();
        for (JsonObject p : st.paragraphs(s)) {
            int type = p.has("type") ? p.get("type").getAsInt() : 0;
            String url = str(p, type == 2 ? "video" : "picture");
            if (type != 0 && !url.isEmpty()) {
                JsonObject pic = new JsonObject();
                pic.addProperty("type", type == 2 ? 1 : 0);
                pic.addProperty("url", url);
                pics.add(pic);
            }
        }
        String cover = !s.cover.isEmpty() ? s.cover : pics.size() > 0 ? pics.get(0).getAsJsonObject().get("url").getAsString() : "";
        o.addProperty("thumb", cover);
        o.addProperty("pic", cover);
        o.addProperty("url_1", BackendServer.RES_BASE + "strategy/page?id=" + s.id);
        o.addProperty("templateid", s.templateid);
        o.addProperty("title", s.title);
        o.addProperty("nextlevel", s.level < 2 ? LEVEL_NAMES[s.level + 1] : "");
        o.addProperty("prevurl", BackendServer.RES_BASE + "strategy/preview");
        o.addProperty("time", s.time);
        Store.User owner = st.user(s.ownerId);
        o.add("brand", owner == null ? null : st.brand(owner.brand));
        Store.Category cat = st.category(s.categoryid);
        if (cat != null) {
            o.add("category", category(cat));
        }
        o.add("location", place(s.lat, s.lng, s.addr));
        Store.City city = st.city(s.cityid);
        if (city != null) {
            o.add("city", city(city));
        }
        o.add("show", enumOf(s.show, s.show >= 0 && s.show < SHOW_NAMES.length ? SHOW_NAMES[s.show] : ""));
        JsonObject level = enumOf(s.level, LEVEL_NAMES[Math.max(0, Math.min(2, s.level))]);
        level.addProperty("visit", s.visit);
        o.add("level", level);
        o.add("security", enumOf(s.security, SECURITY_NAMES[Math.max(0, Math.min(2, s.security))]));
        o.add("user", user(owner, viewer));
        o.addProperty("recommend", s.recommend);
        o.add("pics", pics);
        return o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Journal: the editable draft of a strategy or moment. */
    JsonObject journal(Store.Strategy s) {
        JsonObject o = s.journal.deepCopy();
        o.addProperty("id", s.id);
        o.addProperty("templateid", s.templateid);
        o.addProperty("title", s.title);
        o.addProperty("categoryid", s.categoryid);
        o.addProperty("show", s.show == 0 ? 0 : 1);
        o.addProperty("time", s.time);
        o.addProperty("type", s.type);
        o.addProperty("closecomment", s.closecomment);
        o.addProperty("cityid", s.cityid);
        o.addProperty("cover", s.cover);
        o.addProperty("acceptcost", s.acceptcost);
        o.addProperty("contribute", s.contribute);
        o.addProperty("security", s.security);
        o.addProperty("prevurl", BackendServer.RES_BASE + "strategy/preview");
        if (!o.has("labels")) {
            o.add("labels", new JsonArray());
        }
        if (!o.has("paragraphs")) {
            o.add("paragraphs", new JsonArray());
        }
        return o;
    }

    JsonObject comment(Store.Comment c, Store.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("time", c.time);
        Store.User author = st.user(c.userId);
        o.add("user", user(author, viewer));
        o.addProperty("content", c.content);
        o.addProperty("ispraise", viewer != null && c.praises.contains(viewer.id) ? 1 : 0);
        o.addProperty("praise", c.praises.size());
        if (author != null) {
            o.add("city", st.city(author.cityid) == null ? null : city(st.city(author.cityid)));
            o.add("brand", st.brand(author.brand));
        }
        if (c.replyUserId != null) {
            o.add("reply_user", user(st.user(c.replyUserId), viewer));
        }
        o.add("location", c.location);
        return o;
    }

    static final String[] ACTION_NAMES = {"待处理", "已同意", "已拒绝"};
    /** Names by value: the message types (0 system, 1 guide, 3 moment, 4 team) and each type's subtypes. */
    static final String[] TYPE_NAMES = {"系统消息", "攻略", "", "动态", "车队"};
    static final String[] GUIDE_SUBTYPE_NAMES = {"收藏", "评论", "点赞", "", "", "打赏", "", "回复"};
    static final String[][] SUBTYPE_NAMES = {{"订单"}, GUIDE_SUBTYPE_NAMES, {}, GUIDE_SUBTYPE_NAMES,
            {"入队申请", "加入车队", "", "车队通知", "", "", "车队导航"}};

    static String nameOf(String[] names, int value) {
        return value >= 0 && value < names.length ? names[value] : "";
    }

    JsonObject message(Store.Message m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("time", m.time);
        o.addProperty("title", m.title);
        o.addProperty("content", m.content);
        o.addProperty("business", m.business);
        o.add("type", enumOf(m.type, nameOf(TYPE_NAMES, m.type)));
        o.add("subtype", enumOf(m.subtype, m.type >= 0 && m.type < SUBTYPE_NAMES.length ? nameOf(SUBTYPE_NAMES[m.type], m.subtype) : ""));
        o.add("action", enumOf(m.action, m.action >= 0 ? ACTION_NAMES[m.action] : ""));
        o.addProperty("can_del", m.can_del);
        o.addProperty("is_read", m.is_read);
        return o;
    }

    JsonObject notice(Store.Notice n, Store.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.add("user", user(st.user(n.fromId), viewer));
        o.addProperty("content", n.content);
        o.addProperty("time", n.time);
        o.addProperty("can_del", n.can_del);
        o.addProperty("is_read", n.is_read);
        return o;
    }

    JsonObject team(Store.Team t, Store.User viewer, boolean withMembers) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("teamid", t.id);
        o.addProperty("name", t.name);
        o.addProperty("logo", t.logo);
        o.addProperty("signature", t.signature);
        o.addProperty("captain", t.captain);
        o.addProperty("maxperson", t.maxperson);
        o.addProperty("person", t.members.size());
        Store.TeamNav nav = st.teamNavs.get(t.navigateTeamId);
        o.addProperty("is_navigating", nav != null && !nav.ended ? 1 : 0);
        o.addProperty("time", t.time);
        Long joined = viewer == null ? null : t.members.get(viewer.id);
        o.addProperty("join_time", joined == null ? 0 : joined);
        o.addProperty("distance", t.distance);
        o.addProperty("avgspeed", t.avgspeed);
        o.addProperty("navigate_minperson", t.navigate_minperson);
        o.addProperty("navigate_maxperson", Math.min(t.navigate_maxperson, t.maxperson));
        o.addProperty("is_vip", t.is_vip);
        JsonObject loc = new JsonObject();
        loc.addProperty("lat", t.lat);
        loc.addProperty("lng", t.lng);
        loc.addProperty("addr", t.addr);
        o.add("location", loc);
        JsonArray members = new JsonArray();
        if (withMembers) {
            for (String id : t.members.keySet()) {
                members.add(online(st.user(id), viewer));
            }
        }
        o.add("members", members);
        o.addProperty("relation", joined != null ? 1 : 0);
        o.addProperty("rank", rank(t));
        return o;
    }

    /** Place of a team among all teams by distance travelled together, 1-based. */
    private int rank(Store.Team t) {
        int r = 1;
        for (Store.Team x : st.teams.values()) {
            r += x.distance > t.distance ? 1 : 0;
        }
        return r;
    }

    JsonObject navigation(Store.Navigation n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.add("from", n.from);
        o.add("to", n.to);
        o.addProperty("distance", n.distance);
        o.addProperty("type", n.type);
        o.addProperty("status", n.status);
        o.addProperty("teamid", n.teamid);
        o.addProperty("is_strategy", n.strategyId != null && st.strategy(n.strategyId) != null ? 1 : 0);
        o.addProperty("maxspeed", n.maxspeed);
        o.addProperty("maxbending", n.maxbending);
        return o;
    }

    JsonObject ledger(Store.Ledger l, boolean money) {
        JsonObject o = new JsonObject();
        o.addProperty("businessid", l.businessid);
        o.addProperty("content", l.content);
        o.addProperty("time", l.time);
        o.addProperty(money ? "money" : "score", l.amount);
        o.addProperty("balance", l.balance);
        o.add("type", enumOf(l.typeValue, l.typeName));
        return o;
    }

    /** CartItem: a product; number and price are the order line's when given (number 0 for a plain listing). */
    static JsonObject product(Store.Product p, int number, double price) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("name", p.name);
        o.addProperty("desc", p.desc);
        o.addProperty("pic", p.pic);
        o.add("pics", array(p.pics));
        o.addProperty("price", price);
        o.addProperty("inventory", p.inventory);
        o.addProperty("salenumber", p.salenumber);
        o.addProperty("number", number);
        return o;
    }

    static JsonObject product(Store.Product p) {
        return product(p, 0, p.price);
    }

    /** Order, with its lines as CartItems and what the owner may do next. */
    JsonObject order(Store.ShopOrder x) {
        JsonObject o = new JsonObject();
        o.addProperty("orderid", x.id);
        o.addProperty("status", x.status);
        for (Object[] f : new Object[][]{{"time", x.time}, {"paytime", x.paytime}, {"sendtime", x.sendtime},
                {"receivetime", x.receivetime}, {"canceltime", x.canceltime}}) {
            o.addProperty((String) f[0], (Long) f[1]);
        }
        o.addProperty("paytype", x.paytype);
        o.addProperty("totalfee", x.totalfee);
        o.add("addr", address(x.name, x.tele, x.addr));
        o.addProperty("remark", x.remark);
        o.addProperty("storeremark", x.storeremark);
        o.addProperty("showcancel", x.status == 0 ? 1 : 0);
        o.addProperty("showdelete", x.status == 3 || x.status == 4 ? 1 : 0);
        JsonArray lines = new JsonArray();
        x.numbers.forEach((id, n) -> lines.add(product(st.products.get(id), n, x.prices.get(id))));
        o.add("product", lines);
        return o;
    }

    static JsonObject address(String name, String tele, String addr) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("tele", tele);
        o.addProperty("addr", addr);
        return o;
    }

    JsonObject share(String title, String content, String url, String pic) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("content", content);
        o.addProperty("url", url);
        o.addProperty("pic", pic == null ? "" : pic);
        return o;
    }

    static <T> JsonArray array(List<T> items) {
        JsonArray a = new JsonArray();
        for (T t : items) {
            a.add(t instanceof JsonElement ? (JsonElement) t : BackendServer.GSON.toJsonTree(t));
        }
        return a;
    }
}
