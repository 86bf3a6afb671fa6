// Backend replacement (stubs): api.md 3.5 strategy endpoints (feed, detail, praise, comments, publish, favourites).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class StrategyEndpoints {

    static final int PUBLISH_SCORE = 20;
    static final int MOMENT_SCORE = 5;
    static final int COMMENT_SCORE = 2;

    private StrategyEndpoints() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        Views v = new Views(st);

        s.on("strategy/category.ashx", c -> {
            JsonArray a = new JsonArray();
            st.categories.forEach(x -> a.add(v.category(x)));
            return a;
        });

        s.on("strategy/list.ashx", c -> {
            Store.User me = c.user();
            String code = c.str("categoryid", "");
            Store.Category cat = st.category(code);
            List<Store.Strategy> items = new ArrayList<>();
            for (Store.Strategy x : st.published()) {
                boolean in = cat != null && "*".equals(cat.match) || cat != null && "type:1".equals(cat.match) && x.type == 1
                        || (cat == null || cat.match == null) && x.categoryid.equals(code);
                if (in) {
                    items.add(x);
                }
            }
            if (cat != null && (cat.location == 1 || "*".equals(cat.match)) && c.has("lat") && c.has("lng")) {
                double lat = c.d("lat", 0), lng = c.d("lng", 0);
                items.sort(Comparator.comparingDouble(x -> Store.distance(lat, lng, x.lat, x.lng)));
            } else if (cat != null && "*".equals(cat.match)) {
                items.sort(Comparator.comparingInt((Store.Strategy x) -> -x.recommend)); // stable: newest within
            }
            JsonArray recommend = new JsonArray();
            if (c.page() == 0 && cat != null && "*".equals(cat.match)) {
                st.users.values().stream()
                        .filter(u -> u != me && (me == null || !me.follows.containsKey(u.id)) && st.strategyCount(u) > 0)
                        .sorted(Comparator.comparingLong((Store.User u) -> u.score).reversed()).limit(3)
                        .forEach(u -> recommend.add(v.user(u, me)));
            }
            if (recommend.size() > 0) {
                // The block's own markers (RecommendItem): "no follows yet" on its first rider, the more-riders row
                // (which replaces the bottom separator) on its last.
                recommend.get(0).getAsJsonObject().addProperty("shownofollow", me == null || me.follows.isEmpty() ? 1 : 0);
                recommend.get(recommend.size() - 1).getAsJsonObject().addProperty("showmoreaction", me != null ? 1 : 0);
            }
            return Reply.ok().with("ads", c.page() == 0 ? Views.array(st.ads) : new JsonArray())
                    .with("recommend", recommend).with("strategy", c.page(items, x -> v.strategy(x, me)));
        });

        s.on("strategy/search.ashx", c -> {
            String kw = c.text("keyword", "").trim().toLowerCase();
            List<Store.Strategy> hits = st.published().stream().filter(x -> !kw.isEmpty() && searchText(st, x).contains(kw))
                    .collect(Collectors.toList());
            return c.page(hits, x -> v.strategy(x, c.user()));
        });

        s.on("strategy/detail.ashx", c -> {
            Store.User me = c.user();
            Store.Strategy x = st.strategy(c.need("strategyid"));
            if (x == null || !st.canView(x, me)) {
                throw Reply.error("10", x == null ? "该内容已被删除" : "该内容暂不可查看");
            }
            x.visit++;
            if (me != null && !me.id.equals(x.ownerId)) {
                x.visitors.remove(me.id);
                x.visitors.put(me.id, Store.now());
            }
            return v.strategy(x, me);
        });

        s.on("strategy/praise/list.ashx", c -> {
            Store.Strategy x = viewable(st, c);
            return c.page(newestFirst(x.praises), e -> userActivity(v, st, x.id + "_" + e.getKey(), e, c.user()));
        });
        s.on("strategy/praise/add.ashx", c -> {
            Store.User me = c.me();
            Store.Strategy x = viewable(st, c);
            if (x.praises.putIfAbsent(me.id, Store.now()) == null && !me.id.equals(x.ownerId)) {
                st.notify(x.ownerId, 1, 2, "收到点赞", me.name + " 赞了你的「" + x.title + "」", x.id);
            }
            return Reply.ok();
        });
        s.on("strategy/praise/remove.ashx", c -> {
            viewable(st, c).praises.remove(c.me().id);
            return Reply.ok();
        });

        // ---- comments ----
        s.on("strategy/comment/list.ashx", c -> {
            Store.Strategy x = viewable(st, c);
            List<Store.Comment> all = st.comments.values().stream().filter(k -> k.strategyId.equals(x.id))
                    .sorted(Comparator.comparingLong((Store.Comment k) -> k.time).reversed()).collect(Collectors.toList());
            JsonArray hot = new JsonArray();
            if (c.page() == 0) {
                all.stream().filter(k -> !k.praises.isEmpty())
                        .sorted(Comparator.comparingInt((Store.Comment k) -> k.praises.size()).reversed()).limit(3)
                        .forEach(k -> hot.add(v.comment(k, c.user())));
            }
            return Reply.ok(c.page(all, k -> v.comment(k, c.user()))).with("hot", hot);
        });
        s.on("strategy/comment/add.ashx", c -> {
            Store.User me = c.me();
            Store.Strategy x = viewable(st, c);
            if (x.closecomment == 1) {
                throw Reply.error("作者已关闭评论");
            }
            String text = c.text("content", "").trim();
            if (text.isEmpty()) {
                throw Reply.error("请输入评论内容");
            }
            Store.Comment k = new Store.Comment();
            k.id = st.nextId();
            k.strategyId = x.id;
            k.userId = me.id;
            k.content = text;
            k.time = Store.now();
            k.location = c.jsonObject("location");
            Store.Comment replied = st.comments.get(c.str("replyid", ""));
            if (replied != null) {
                k.replyUserId = replied.userId;
                if (!replied.userId.equals(me.id)) {
                    st.notify(replied.userId, 1, 7, "收到回复", me.name + " 回复了你：" + text, x.id);
                }
            }
            st.comments.put(k.id, k);
            if (!me.id.equals(x.ownerId) && (replied == null || !replied.userId.equals(x.ownerId))) {
                st.notify(x.ownerId, 1, 1, "收到评论", me.name + " 评论了「" + x.title + "」：" + text, x.id);
            }
            String today = Store.day(Store.now());
            if (st.scoreLog.stream().filter(l -> l.userId.equals(me.id) && l.typeValue == 4 && Store.day(l.time).equals(today)).count() < 10) {
                st.addScore(me, COMMENT_SCORE, "发表评论", 4, "评论", x.id);
            }
            return Reply.ok();
        });
        s.on("strategy/comment/praise/add.ashx", c -> {
            comment(st, c).praises.add(c.me().id);
            return Reply.ok();
        });
        s.on("strategy/comment/praise/remove.ashx", c -> {
            comment(st, c).praises.remove(c.me().id);
            return Reply.ok();
        });
        s.on("strategy/comment/remove.ashx", c -> {
            Store.User me = c.me();
            Store.Comment k = st.comments.get(c.need("id"));
            Store.Strategy x = k == null ? null : st.strategies.get(k.strategyId);
            if (k == null) {
                throw Reply.error("评论不存在");
            }
            if (!me.id.equals(k.userId) && (x == null || !me.id.equals(x.ownerId))) {
                throw Reply.error("只能删除自己的评论");
            }
            st.comments.remove(k.id);
            return Reply.ok();
        });

        s.on("strategy/impeach.ashx", c -> {
            Store.Strategy x = viewable(st, c);
            JsonObject r = st.record("impeach", c.me());
            r.addProperty("strategyid", x.id);
            r.addProperty("content", c.text("content", ""));
            return Reply.ok().msg("举报已提交，我们会尽快处理");
        });

        s.on("strategy/template.ashx", c -> Views.array(st.templates));
        s.on("strategy/music.ashx", c -> c.page(st.music, m -> m));

        // ---- publishing ----
        s.on("strategy/publish/detail.ashx", c -> {
            Store.User me = c.me();
            Store.Strategy x = st.strategy(c.need("strategyid"));
            if (x == null || !st.canView(x, me)) {
                throw Reply.error("内容不存在");
            }
            JsonObject j = v.journal(x);
            if (!me.id.equals(x.ownerId)) {
                j.addProperty("id", "");   // a copy becomes a new item of the caller
            }
            return j;
        });

        s.on("strategy/publish/fromnavi.ashx", c -> {
            Store.User me = c.me();
            Store.Navigation n = st.navigation(c.need("navigateid"));
            if (n == null || !n.userId.equals(me.id)) {
                throw Reply.error("轨迹不存在");
            }
            JsonObject j = new JsonObject();
            j.addProperty("id", "");
            j.addProperty("navigateid", n.id);
            j.addProperty("templateid", "1");
            j.addProperty("title", "");
            j.addProperty("type", 0);
            j.addProperty("show", 0);
            j.addProperty("cityid", n.cityid);
            j.add("from", n.from);
            j.add("to", n.to);
            JsonArray pass = new JsonArray();
            int step = Math.max(1, n.points.size() / 8);
            for (int i = step; i < n.points.size() - 1; i += step) {
                JsonObject p = n.points.get(i), q = new JsonObject();
                q.add("lat", p.get("lat"));
                q.add("lng", p.get("lng"));
                q.addProperty("addr", Views.str(p, "addr"));
                pass.add(q);
            }
            j.add("pass", pass);
            JsonArray paragraphs = new JsonArray();
            for (int i = 0; i < n.pics.size(); i++) {
                JsonObject pic = n.pics.get(i), p = new JsonObject();
                p.addProperty("type", 1);
                p.addProperty("text", Views.str(pic, "text"));
                p.addProperty("picture", Views.str(pic, "pic"));
                p.addProperty("naviindex", i);
                p.add("lat", pic.get("lat"));
                p.add("lng", pic.get("lng"));
                p.addProperty("addr", "");
                paragraphs.add(p);
            }
            j.add("paragraphs", paragraphs);
            j.add("labels", new JsonArray());
            return j;
        });

        s.on("strategy/publish/generate.ashx", c -> {
            Store.User me = c.me();
            Store.Preview p = st.previews.get(c.str("previd", ""));
            if (p == null || !p.ownerId.equals(me.id)) {
                p = new Store.Preview();
                p.id = st.nextId();
                p.ownerId = me.id;
                st.previews.put(p.id, p);
            }
            JsonObject j = new JsonObject();
            for (String k : new String[]{"navigateid", "cityid", "categoryid"}) {
                j.addProperty(k, c.str(k, ""));
            }
            for (String k : new String[]{"is_signcategory", "closecomment", "acceptcost", "contribute", "security"}) {
                j.addProperty(k, c.i(k, k.equals("security") ? 2 : k.equals("closecomment") || k.equals("is_signcategory") ? 0 : 1));
            }
            j.addProperty("title", c.text("title", ""));
            j.addProperty("cover", c.text("cover", ""));
            for (String k : new String[]{"bgmusic", "from", "pass", "to", "labels", "paragraphs"}) {
                JsonElement e = c.json(k);
                if (!e.isJsonNull()) {
                    j.add(k, e);
                }
            }
            j.addProperty("previd", p.id);
            j.addProperty("prevurl", BackendServer.RES_BASE + "strategy/preview");
            p.journal = j;
            p.time = Store.now();
            return j;
        });

        s.on("strategy/publish/publish.ashx", c -> {
            Store.User me = c.me();
            Store.Preview p = st.previews.get(c.need("previd"));
            if (p == null || !p.ownerId.equals(me.id)) {
                throw Reply.error("预览已失效，请重新生成");
            }
            Store.Strategy x = owned(st, me, c.str("strategyid"), true);
            boolean isNew = x == null;
            if (isNew) {
                x = new Store.Strategy();
                x.id = st.nextId();
                x.ownerId = me.id;
                x.time = Store.now();
                st.strategies.put(x.id, x);
            }
            JsonObject j = p.journal;
            x.type = 0;
            x.journal = j.deepCopy();
            x.title = Views.str(j, "title");
            x.cover = Views.str(j, "cover");
            x.cityid = Views.str(j, "cityid");
            x.categoryid = Views.str(j, "categoryid");
            x.closecomment = j.get("closecomment").getAsInt();
            x.acceptcost = j.get("acceptcost").getAsInt();
            x.contribute = j.get("contribute").getAsInt();
            x.security = j.get("security").getAsInt();
            x.templateid = c.str("templateid", x.templateid);
            locate(st, x, j);
            boolean wasPublished = !isNew && x.show == 1;
            x.show = c.i("show", 1) == 1 ? 1 : 0;
            Store.Navigation n = st.navigation(Views.str(j, "navigateid"));
            if (n != null && n.userId.equals(me.id)) {
                n.strategyId = x.id;
            }
            st.previews.remove(p.id);
            String msg = "";
            if (x.show == 1 && !wasPublished) {
                x.time = Store.now();
                tellFollowers(st, me, x);
                st.addScore(me, PUBLISH_SCORE, "发布攻略", 5, "发布", x.id);
                msg = "发布成功 +" + PUBLISH_SCORE + "积分";
            }
            return Reply.ok(v.strategy(x, me)).msg(x.show == 1 ? msg : "已保存为草稿");
        });

        s.on("strategy/publish/chgtemplate.ashx", c -> {
            owned(st, c.me(), c.need("strategyid"), false).templateid = c.need("templateid");
            return Reply.ok();
        });

        s.on("strategy/publish/moments.ashx", c -> {
            Store.User me = c.me();
            Store.Strategy x = owned(st, me, c.str("strategyid"), true);
            boolean isNew = x == null;
            if (isNew) {
                x = new Store.Strategy();
                x.id = st.nextId();
                x.ownerId = me.id;
                x.time = Store.now();
                x.categoryid = "3";
                st.strategies.put(x.id, x);
            }
            x.type = 1;
            x.show = 1;
            x.title = c.text("title", "");
            x.cityid = c.str("cityid", x.cityid);
            x.closecomment = c.i("closecomment", 0);
            x.acceptcost = c.i("acceptcost", 1);
            x.security = c.i("security", 2);
            JsonObject j = new JsonObject();
            for (String k : new String[]{"to", "labels", "paragraphs"}) {
                JsonElement e = c.json(k);
                if (!e.isJsonNull()) {
                    j.add(k, e);
                }
            }
            x.journal = j;
            locate(st, x, j);
            if (x.title.isEmpty() && st.paragraphs(x).isEmpty()) {
                throw Reply.error("请输入内容");
            }
            String msg = "";
            if (isNew) {
                tellFollowers(st, me, x);
                st.addScore(me, MOMENT_SCORE, "发布动态", 5, "发布", x.id);
                msg = "发布成功 +" + MOMENT_SCORE + "积分";
            }
            return Reply.ok(v.strategy(x, me)).msg(msg);
        });

        s.on("strategy/publish/paragraph.ashx", c -> {
            Store.Strategy x = owned(st, c.me(), c.need("strategyid"), false);
            JsonElement ps = c.json("paragraphs");
            if (ps.isJsonArray()) {
                x.journal.add("paragraphs", ps);
            }
            return v.journal(x);
        });

        s.on("strategy/doshare.ashx", c -> {
            Store.Strategy x = viewable(st, c);
            x.shares.add(c.user() == null ? st.nextId() : c.user().id);
            return SystemEndpoints.shareDone(st, c, "strategy", x.id);
        });

        // ---- favourites and my items ----
        s.on("user/fav/list.ashx", c -> {
            Store.User me = c.me();
            List<Store.Strategy> favs = st.strategies.values().stream().filter(x -> !x.deleted && x.favs.containsKey(me.id))
                    .sorted(Comparator.comparingLong((Store.Strategy x) -> x.favs.get(me.id)).reversed()).collect(Collectors.toList());
            return c.page(favs, x -> {
                JsonObject o = new JsonObject();
                o.addProperty("id", x.id);
                o.addProperty("time", x.favs.get(me.id));
                o.add("strategy", v.strategy(x, me));
                return o;
            });
        });
        s.on("user/fav/add.ashx", c -> {
            Store.User me = c.me();
            Store.Strategy x = viewable(st, c);
            if (x.favs.putIfAbsent(me.id, Store.now()) == null && !me.id.equals(x.ownerId)) {
                st.notify(x.ownerId, 1, 0, "收到收藏", me.name + " 收藏了「" + x.title + "」", x.id);
            }
            return Reply.ok();
        });
        s.on("user/fav/remove.ashx", c -> {
            Store.Strategy x = st.strategy(c.need("strategyid"));
            if (x != null) {
                x.favs.remove(c.me().id);
            }
            return Reply.ok();
        });

        s.on("user/strategy/list.ashx", c -> {
            Store.User me = c.me();
            List<Store.Strategy> mine = st.strategies.values().stream().filter(x -> !x.deleted && x.ownerId.equals(me.id))
                    .sorted(Comparator.comparingLong((Store.Strategy x) -> x.time).reversed()).collect(Collectors.toList());
            return c.page(mine, x -> v.strategy(x, me));
        });
        s.on("user/strategy/hislist.ashx", c -> {
            String uid = c.need("userid");
            List<Store.Strategy> his = st.strategies.values().stream()
                    .filter(x -> x.ownerId.equals(uid) && x.show == 1 && st.canView(x, c.user()))
                    .sorted(Comparator.comparingLong((Store.Strategy x) -> x.time).reversed()).collect(Collectors.toList());
            return c.page(his, x -> v.strategy(x, c.user()));
        });
        s.on("user/strategy/remove.ashx", c -> {
            owned(st, c.me(), c.need("strategyid"), false).deleted = true;
            return Reply.ok();
        });
        s.on("user/strategy/costlist.ashx", c -> {
            Store.User me = c.me();
            String filter = c.str("strategyid", "");
            List<Store.MoneyRecord> list = new ArrayList<>();
            for (int i = st.moneyRecords.size() - 1; i >= 0; i--) {
                Store.MoneyRecord m = st.moneyRecords.get(i);
                if (m.ownerId.equals(me.id) && (filter.isEmpty() || filter.equals(m.strategyId))) {
                    list.add(m);
                }
            }
            return c.page(list, m -> {
                JsonObject o = new JsonObject();
                o.addProperty("id", m.id);
                o.addProperty("type", m.type);
                o.addProperty("money", m.money);
                o.addProperty("time", m.time);
                Store.Strategy x = st.strategies.get(m.strategyId);
                if (x != null) {
                    o.add("strategy", v.strategy(x, me));
                }
                o.add("user", v.user(st.user(m.fromId), me));
                o.addProperty("is_read", m.is_read);
                return o;
            });
        });
        s.on("user/strategy/markreadall.ashx", c -> {
            Store.User me = c.me();
            st.moneyRecords.stream().filter(m -> m.ownerId.equals(me.id)).forEach(m -> m.is_read = 1);
            return Reply.ok();
        });
        s.on("user/strategy/visitlog.ashx", c -> {
            Store.Strategy x = owned(st, c.me(), c.need("strategyid"), false);
            return c.page(newestFirst(x.visitors), e -> userActivity(v, st, x.id + "_v" + e.getKey(), e, c.me()));
        });
    }

    /** The follow feed (message/follow) of everyone following the author gets a line about the new item. */
    static void tellFollowers(Store st, Store.User author, Store.Strategy x) {
        if (x.security != 0) {
            st.followers(author).forEach(f -> st.notice(f.id, author.id, (x.type == 1 ? "发布了动态「" : "发布了攻略「") + x.title + "」"));
        }
    }

    /** The strategy named by "strategyid" if the caller may see it, else a failure. */
    static Store.Strategy viewable(Store st, Call c) {
        Store.Strategy x = st.strategy(c.need("strategyid"));
        if (x == null || !st.canView(x, c.user())) {
            throw Reply.error("内容不存在或不可见");
        }
        return x;
    }

    /** The caller's own strategy; null for an empty id when optional. */
    static Store.Strategy owned(Store st, Store.User me, String id, boolean optional) {
        if (optional && (id == null || id.isEmpty())) {
            return null;
        }
        Store.Strategy x = st.strategy(id);
        if (x == null || !x.ownerId.equals(me.id)) {
            throw Reply.error("内容不存在或无权操作");
        }
        return x;
    }

    private static Store.Comment comment(Store st, Call c) {
        Store.Comment k = st.comments.get(c.need("commentid"));
        if (k == null) {
            throw Reply.error("评论不存在");
        }
        return k;
    }

    /** Place of a strategy: the journal's "to" point, else "from", else its city centre. */
    private static void locate(Store st, Store.Strategy x, JsonObject j) {
        for (String k : new String[]{"to", "from"}) {
            JsonObject p = j.has(k) && j.get(k).isJsonObject() ? j.getAsJsonObject(k) : null;
            if (p != null && p.has("lat") && p.get("lat").getAsDouble() != 0) {
                x.lat = p.get("lat").getAsDouble();
                x.lng = p.get("lng").getAsDouble();
                x.addr = Views.str(p, "addr").isEmpty() ? Views.str(p, "name") : Views.str(p, "addr");
                if (x.cityid.isEmpty() && st.cityAt(x.lat, x.lng) != null) {
                    x.cityid = st.cityAt(x.lat, x.lng).code;
                }
                return;
            }
        }
        Store.City city = st.city(x.cityid);
        if (city != null) {
            x.lat = city.lat;
            x.lng = city.lng;
            x.addr = city.name;
        }
    }

    private static String searchText(Store st, Store.Strategy x) {
        StringBuilder b = new StringBuilder(x.title);
        st.paragraphs(x).forEach(p -> b.append(' ').append(Views.str(p, "text")));
        Store.User u = st.user(x.ownerId);
        Store.City city = st.city(x.cityid);
        b.append(' ').append(u == null ? "" : u.name).append(' ').append(city == null ? "" : city.name).append(' ').append(x.addr);
        JsonElement labels = x.journal.get("labels");
        if (labels != null) {
            b.append(' ').append(labels);
        }
        return b.toString().toLowerCase();
    }

    static List<Map.Entry<String, Long>> newestFirst(Map<String, Long> byUser) {
        List<Map.Entry<String, Long>> list = new ArrayList<>(byUser.entrySet());
        list.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        return list;
    }

    /** {id, time, user}: one praise or one visit. */
    static JsonObject userActivity(Views v, Store st, String id, Map.Entry<String, Long> e, Store.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("time", e.getValue());
        o.add("user", v.user(st.user(e.getKey()), viewer));
        return o;
    }
}
