// Backend replacement (stubs): api.md 3.9 teams: lists, membership, applications/invites, team navigation.
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

final class TeamEndpoints {

    static final long VIP_COINS = 500;
    static final int VIP_MAXPERSON = 50;

    private TeamEndpoints() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        Views v = new Views(st);

        s.on("team/list.ashx", c -> {
            Store.User me = c.user();
            List<Store.Team> all = new ArrayList<>(st.teams.values());
            if (c.i("type", 0) == 1) {
                double lat = c.d("lat", 0), lng = c.d("lng", 0);
                all.removeIf(t -> t.lat == 0 && t.lng == 0);
                all.sort(Comparator.comparingDouble(t -> Store.distance(lat, lng, t.lat, t.lng)));
                return c.page(all, t -> {
                    JsonObject o = v.team(t, me, false);
                    o.addProperty("distance", Store.distance(lat, lng, t.lat, t.lng));
                    return o;
                });
            }
            all.sort(Comparator.comparingInt((Store.Team t) -> t.members.size()).reversed());
            return c.page(all, t -> v.team(t, me, false));
        });

        s.on("team/search.ashx", c -> {
            String kw = c.text("keyword", "").trim().toLowerCase();
            List<Store.Team> hits = st.teams.values().stream()
                    .filter(t -> !kw.isEmpty() && (t.name + " " + t.signature + " " + t.addr).toLowerCase().contains(kw))
                    .collect(Collectors.toList());
            return c.page(hits, t -> v.team(t, c.user(), false));
        });

        s.on("user/team/list.ashx", c -> {
            Store.User me = c.me();
            List<Store.Team> mine = st.teams.values().stream().filter(t -> t.members.containsKey(me.id))
                    .sorted(Comparator.comparingLong((Store.Team t) -> t.members.get(me.id)).reversed()).collect(Collectors.toList());
            return c.page(mine, t -> v.team(t, me, false));
        });

        s.on("team/add.ashx", c -> {
            Store.User me = c.me();
            String name = c.text("name", "").trim();
            if (name.isEmpty()) {
                throw Reply.error("请输入车队名称");
            }
            Store.Team t = st.addTeam(me.id, name);
            edit(c, t);
            return v.team(t, me, true);
        });

        s.on("team/edit.ashx", c -> {
            Store.Team t = captainOf(st, c);
            edit(c, t);
            return Reply.ok();
        });

        s.on("team/detail.ashx", c -> v.team(visible(st, c), c.user(), true));

        s.on("team/locations.ashx", c -> {
            Store.User me = c.me();
            Store.Team t = member(st, c, me);
            Store.TeamNav nav = st.teamNavs.get(t.navigateTeamId);
            boolean running = nav != null && !nav.ended;
            // every member: one who doesn't ride in a running team ride has an empty location (0, 0), offline
            List<JsonObject> list = new ArrayList<>();
            for (String id : t.members.keySet()) {
                Store.User u = st.user(id);
                if (u == null) {
                    continue;
                }
                boolean riding = !running || nav.navs.containsKey(id);
                Store.Navigation n = running && riding ? st.navigation(nav.navs.get(id)) : null;
                JsonObject last = n != null && !n.points.isEmpty() ? n.points.get(n.points.size() - 1) : null;
                JsonObject loc = new JsonObject();
                loc.addProperty("lat", last != null ? NavigateEndpoints.num(last, "lat") : riding ? u.lat : 0);
                loc.addProperty("lng", last != null ? NavigateEndpoints.num(last, "lng") : riding ? u.lng : 0);
                loc.addProperty("altitude", NavigateEndpoints.num(last, "altitude"));
                loc.addProperty("time", u.locationTime);
                loc.addProperty("speed", NavigateEndpoints.num(last, "speed"));
                loc.addProperty("distance", n == null ? 0 : n.distance);
                loc.addProperty("bending", (int) NavigateEndpoints.num(last, "bending"));
                JsonObject m = new JsonObject();
                m.addProperty("id", u.id);
                m.add("location", loc);
                boolean online = riding && u.locationTime > Store.now() - 120000L && (n == null || n.status == 0);
                m.addProperty("status", online ? 0 : 1);
                m.add("user", v.user(u, me));
                m.addProperty("distance", Store.distance(me.lat, me.lng, loc.get("lat").getAsDouble(), loc.get("lng").getAsDouble()));
                m.addProperty("iscaptain", u.id.equals(t.captain));
                list.add(m);
            }
            return Reply.ok(list).with("interval", 5).with("navigateteamid", running ? nav.id : "");
        });

        s.on("team/prev.ashx", c -> {
            Store.User me = c.me();
            Store.Team t = upgradable(st, me);
            JsonObject o = new JsonObject();
            o.addProperty("showvip", t == null ? 0 : 1);
            o.addProperty("alertmsg", t == null ? "您还没有可升级的车队" : "");
            o.addProperty("vipmsg", t == null ? "" : "升级「" + t.name + "」为VIP车队，人数上限提升到 " + VIP_MAXPERSON + " 人，需 " + VIP_COINS + " 摩币");
            o.addProperty("vipbutton", "升级（" + VIP_COINS + "摩币）");
            o.addProperty("weixin", "travelapp_service");
            return o;
        });

        s.on("team/pay/money.ashx", c -> {
            Store.User me = c.me();
            Store.Team t = upgradable(st, me);
            if (t == null) {
                throw Reply.error("您还没有可升级的车队");
            }
            if (me.money < VIP_COINS) {
                throw Reply.error("3", "摩币余额不足，请先充值");
            }
            st.addMoney(me, -VIP_COINS, "升级车队「" + t.name + "」", 2, "车队升级", t.id);
            t.is_vip = 1;
            t.maxperson = VIP_MAXPERSON;
            t.navigate_maxperson = VIP_MAXPERSON;
            return Reply.ok().msg("车队已升级为VIP车队");
        });

        s.on("team/dissolve.ashx", c -> {
            Store.Team t = captainOf(st, c);
            st.teams.remove(t.id);
            Store.TeamNav nav = st.teamNavs.get(t.navigateTeamId);
            if (nav != null) {
                nav.ended = true;
            }
            t.members.keySet().stream().filter(id -> !id.equals(t.captain))
                    .forEach(id -> st.notify(id, 4, 3, "车队已解散", "车队「" + t.name + "」已被队长解散", t.id).can_del = 1);
            return Reply.ok().msg("车队已解散");
        });

        s.on("team/member/quit.ashx", c -> {
            Store.User me = c.me();
            Store.Team t = member(st, c, me);
            if (me.id.equals(t.captain)) {
                throw Reply.error("队长不能退出车队，请解散车队");
            }
            t.members.remove(me.id);
            st.notify(t.captain, 4, 3, "队员退出", me.name + " 退出了车队「" + t.name + "」", t.id);
            return Reply.ok();
        });

        s.on("team/member/friends.ashx", c -> {
            Store.User me = c.me();
            Store.Team t = st.team(c.str("teamId", c.str("teamid")));
            Set<Store.User> friends = new LinkedHashSet<>(st.followees(me));
            friends.addAll(st.followers(me));
            return c.page(new ArrayList<>(friends), u -> {
                JsonObject o = v.online(u, me);
                o.addProperty("relation", t != null && t.members.containsKey(u.id) ? 1 : 0);   // the join state for this team (Team.JoinState)
                return o;
            });
        });

        s.on("team/member/applyjoin.ashx", c -> {
            Store.User me = c.me();
            Store.Team t = exists(st, c.need("teamid"));
            if (t.members.containsKey(me.id)) {
                throw Reply.error("您已是车队成员");
            }
            if (t.members.size() >= t.maxperson) {
                throw Reply.error("车队人数已满");
            }
            for (Store.Message m : st.messages.values()) {
                if (m.type == 4 && m.subtype == 0 && m.action == 0 && me.id.equals(m.fromId) && t.id.equals(m.teamId)) {
                    throw Reply.error("已申请，请等待队长审核");
                }
            }
            String reason = c.str("reason", "");
            Store.Message m = st.notify(t.captain, 4, 0, "入队申请", me.name + " 申请加入车队「" + t.name + "」"
                    + (reason.isEmpty() ? "" : "：" + reason), me.id);
            m.fromId = me.id;
            m.teamId = t.id;
            m.action = 0;
            return Reply.ok().msg("申请已发送，请等待队长审核");
        });

        s.on("team/member/applyhandle.ashx", c -> {
            Store.User me = c.me();
            Store.Message m = pending(st, c, me, 0);
            Store.Team t = exists(st, m.teamId);
            Store.User applicant = st.user(m.fromId);
            boolean accept = c.i("action", 0) == 1;
            if (accept) {
                join(t, applicant);
            }
            m.action = accept ? 1 : 2;
            m.is_read = 1;
            String reason = c.str("reason", "");
            st.notify(applicant.id, 4, 1, accept ? "申请已通过" : "申请被拒绝", "队长" + (accept ? "同意" : "拒绝")
                    + "了你加入「" + t.name + "」的申请" + (reason.isEmpty() ? "" : "：" + reason), t.id);
            return Reply.ok();
        });

        s.on("team/member/invitejoin.ashx", c -> {
            Store.User me = c.me();
            Store.Team t = member(st, c, me);
            List<String> ids = c.list("userids");
            int sent = 0;
            for (String id : ids) {
                Store.User u = st.user(id);
                if (u != null && !t.members.containsKey(id)) {
                    Store.Message m = st.notify(id, 4, 1, "车队邀请", me.name + " 邀请你加入车队「" + t.name + "」", t.id);
                    m.fromId = me.id;
                    m.teamId = t.id;
                    m.action = 0;
                    sent++;
                }
            }
            if (sent == 0) {
                throw Reply.error("没有可邀请的用户");
            }
            return Reply.ok().msg("邀请已发送");
        });

        s.on("team/member/invitehandle.ashx", c -> {
            Store.User me = c.me();
            Store.Message m = pending(st, c, me, 1);
            Store.Team t = exists(st, m.teamId);
            boolean accept = c.i("action", 0) == 1;
            if (accept) {
                join(t, me);
            }
            m.action = accept ? 1 : 2;
            m.is_read = 1;
            if (m.fromId != null) {
                st.notify(m.fromId, 4, 3, accept ? "邀请已接受" : "邀请被拒绝", me.name + (accept ? " 加入了" : " 拒绝加入")
                        + "车队「" + t.name + "」", t.id);
            }
            return Reply.ok();
        });

        s.on("team/member/kick.ashx", c -> {
            Store.Team t = captainOf(st, c);
            String uid = c.need("userid");
            if (uid.equals(t.captain) || !t.members.containsKey(uid)) {
                throw Reply.error("不能移除该成员");
            }
            t.members.remove(uid);
            t.banned.put(uid, Store.now());
            st.notify(uid, 4, 3, "移出车队", "你已被移出车队「" + t.name + "」", t.id);
            return Reply.ok();
        });

        s.on("team/doshare.ashx", c -> SystemEndpoints.shareDone(st, c, "team", exists(st, c.need("teamid")).id));

        s.on("team/navigate/start.ashx", c -> {
            Store.User me = c.me();
            Store.Team t = exists(st, c.need("teamid"));
            if (!me.id.equals(t.captain)) {
                throw Reply.error("6", "只有队长可以发起车队导航");
            }
            Store.TeamNav running = st.teamNavs.get(t.navigateTeamId);
            if (running != null && !running.ended) {
                throw Reply.error("6", "车队正在导航中");
            }
            List<String> ids = c.list("userids").stream().filter(id -> !id.equals(me.id) && t.members.containsKey(id))
                    .distinct().collect(Collectors.toList());
            if (ids.size() + 1 < t.navigate_minperson) {
                throw Reply.error("6", "至少需要 " + t.navigate_minperson + " 人才能发起车队导航，邀请更多队员加入吧");
            }
            if (ids.size() + 1 > Math.min(t.navigate_maxperson, t.maxperson)) {
                throw Reply.error("6", "同行人数超过上限");
            }
            Store.TeamNav nav = new Store.TeamNav();
            nav.id = st.nextId();
            nav.teamId = t.id;
            nav.captain = me.id;
            nav.time = Store.now();
            nav.invited.addAll(ids);
            st.teamNavs.put(nav.id, nav);
            t.navigateTeamId = nav.id;
            Store.Navigation n = teamNavigation(st, me, c, t, nav);
            for (String id : ids) {
                Store.Message m = st.notify(id, 4, 6, "车队导航邀请", me.name + " 发起了车队「" + t.name + "」的导航，快来加入", nav.id);
                m.teamId = t.id;
                m.fromId = me.id;
            }
            return v.navigation(n);
        });

        s.on("team/navigate/join.ashx", c -> {
            Store.User me = c.me();
            Store.Team t = member(st, c, me);
            Store.TeamNav nav = st.teamNavs.get(c.str("navigateteamid", t.navigateTeamId));
            if (nav == null || nav.ended || !nav.teamId.equals(t.id)) {
                throw Reply.error("车队导航已结束");
            }
            Store.Navigation existing = st.navigation(nav.navs.get(me.id));
            return v.navigation(existing != null && existing.status == 0 ? existing : teamNavigation(st, me, c, t, nav));
        });

        s.on("team/navigate/status.ashx", c -> {
            Store.User me = c.me();
            Store.TeamNav nav = st.teamNavs.get(c.need("navigateteamid"));
            Store.Team t = nav == null ? null : st.team(nav.teamId);
            if (t == null) {
                throw Reply.error("4", "车队已解散");
            }
            if (nav.ended) {
                throw Reply.error("车队导航已结束");
            }
            return v.team(t, me, true);
        });
    }

    private static Store.Navigation teamNavigation(Store st, Store.User me, Call c, Store.Team t, Store.TeamNav nav) {
        Store.Navigation n = NavigateEndpoints.start(st, me, c, 3);
        n.teamid = t.id;
        n.navigateteamid = nav.id;
        nav.navs.put(me.id, n.id);
        return n;
    }

    /** After a member's team navigation ends: the team navigation ends with the captain or the last rider. */
    static void memberEnded(Store st, Store.Navigation n) {
        Store.TeamNav nav = st.teamNavs.get(n.navigateteamid);
        if (nav == null || nav.ended) {
            return;
        }
        boolean allDone = nav.navs.values().stream().map(st::navigation).allMatch(x -> x == null || x.status == 1);
        if (allDone || n.userId.equals(nav.captain)) {
            nav.ended = true;
            Store.Team t = st.team(nav.teamId);
            if (t != null) {
                int done = 0;
                double dist = 0, secs = 0;
                for (String id : nav.navs.values()) {
                    Store.Navigation x = st.navigation(id);
                    if (x != null && x.distance > dist) {
                        dist = x.distance;
                        secs = Math.max(1, (Views.time(x.to) - Views.time(x.from)) / 1000.0);
                    }
                    done++;
                }
                t.distance += dist;
                t.avgspeed = done > 0 && secs > 0 ? Math.round(dist / secs * 36) / 10.0 : t.avgspeed;
            }
        }
    }

    private static void edit(Call c, Store.Team t) {
        if (c.has("name")) {
            t.name = c.text("name");
        }
        if (c.str("logo") != null) {
            t.logo = c.text("logo");
        }
        if (c.str("signature") != null) {
            t.signature = c.text("signature");
        }
        JsonObject loc = c.jsonObject("location");
        if (loc != null) {
            t.lat = NavigateEndpoints.num(loc, "lat");
            t.lng = NavigateEndpoints.num(loc, "lng");
            t.addr = Views.str(loc, "addr");
        }
    }

    private static void join(Store.Team t, Store.User u) {
        if (t.members.size() >= t.maxperson) {
            throw Reply.error("车队人数已满");
        }
        t.members.putIfAbsent(u.id, Store.now());
        t.banned.remove(u.id);
    }

    private static Store.Team exists(Store st, String id) {
        Store.Team t = st.team(id);
        if (t == null) {
            throw Reply.error("4", "车队不存在或已解散");
        }
        return t;
    }

    /** team/detail: "4" when gone, "5" when the caller was removed from it. */
    private static Store.Team visible(Store st, Call c) {
        Store.Team t = exists(st, c.need("teamid"));
        Store.User me = c.user();
        if (me != null && t.banned.containsKey(me.id) && !t.members.containsKey(me.id)) {
            throw Reply.error("5", "你已被移出该车队");
        }
        return t;
    }

    private static Store.Team member(Store st, Call c, Store.User me) {
        Store.Team t = exists(st, c.need("teamid"));
        if (!t.members.containsKey(me.id)) {
            throw Reply.error("5", "你已不是该车队成员");
        }
        return t;
    }

    private static Store.Team captainOf(Store st, Call c) {
        Store.User me = c.me();
        Store.Team t = exists(st, c.need("teamid"));
        if (!me.id.equals(t.captain)) {
            throw Reply.error("只有队长可以操作");
        }
        return t;
    }

    private static Store.Team upgradable(Store st, Store.User me) {
        return st.teams.values().stream().filter(t -> me.id.equals(t.captain) && t.is_vip == 0).findFirst().orElse(null);
    }

    /** A still-open team message of the caller (subtype 0 application, 1 invite) named by pushid. */
    private static Store.Message pending(Store st, Call c, Store.User me, int subtype) {
        Store.Message m = st.messages.get(c.need("pushid"));
        if (m == null || !m.userId.equals(me.id) || m.type != 4 || m.subtype != subtype) {
            throw Reply.error("消息不存在");
        }
        if (m.action != 0) {
            throw Reply.error("该消息已处理");
        }
        return m;
    }
}
