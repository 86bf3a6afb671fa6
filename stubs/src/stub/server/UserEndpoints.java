// Backend replacement (stubs): api.md 3.2 user / account endpoints and 3.12 settings.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class UserEndpoints {

    static final int SIGN_SCORE = 5;
    static final int PROFILE_SCORE = 20;

    private UserEndpoints() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        Views v = new Views(st);

        s.on("user/login.ashx", c -> {
            int type = c.i("type", 0);
            String code = c.need("code");
            String pwd = c.need("pwd");
            Store.User u;
            String msg = "";
            if (type == 0) {
                u = st.userByPhone(code);
                if (u == null) {
                    throw Reply.error("该手机号尚未注册");
                }
                if (!pwd.equalsIgnoreCase(u.pwd)) {
                    throw Reply.error("手机号或密码错误");
                }
            } else {
                u = st.userByOpenid(type, code);
                if (u == null) {
                    u = st.addUser(null, pwd, (type == 1 ? "微信用户" : "QQ用户") + code.substring(Math.max(0, code.length() - 4)));
                    u.loginType = type;
                    u.openid = code;
                    msg = "欢迎加入，已为您创建账号";
                }
                u.pwd = pwd;    // later p headers are MD5(userid + lower(token))
            }
            JsonObject profile = v.profile(u, u);
            u.alertmsg = "";    // shown once
            return Reply.ok(profile).msg(msg);
        });

        s.on("user/regist.ashx", c -> {
            String phone = c.need("phone").trim();
            String pwd = c.need("pwd");
            if (!c.has("vc")) {
                throw Reply.error("请输入验证码");
            }
            if (st.userByPhone(phone) != null) {
                throw Reply.error("该手机号已注册");
            }
            Store.User u = st.addUser(phone, pwd, c.text("name", "骑友" + phone.substring(Math.max(0, phone.length() - 4))));
            u.gender = c.i("gender", 0);
            u.marital = c.i("marital", 0);
            return Reply.ok().msg("注册成功，请登录");
        });

        BackendServer.Endpoint passwords = c -> {
            if (c.has("oldpwd")) {
                Store.User me = c.me();
                if (!c.str("oldpwd").equalsIgnoreCase(me.pwd)) {
                    throw Reply.error("原密码错误");
                }
                me.pwd = c.need("newpwd");
                return Reply.ok().msg("密码已修改");
            }
            Store.User u = st.userByPhone(c.need("phone").trim());
            if (u == null) {
                throw Reply.error("该手机号尚未注册");
            }
            if (!c.has("vc")) {
                throw Reply.error("请输入验证码");
            }
            u.pwd = c.need("pwd");
            return Reply.ok().msg("密码已重置，请登录");
        };
        s.on("user/findpwd.ashx", passwords);
        s.on("user/chgpwd.ashx", passwords);

        s.on("user/getinfo.ashx", c -> v.profile(c.me(), c.me()));

        s.on("user/updateinfo.ashx", c -> {
            Store.User me = c.me();
            double before = Views.infoPercent(me);
            if (c.has("name")) {
                me.name = c.text("name");
            }
            if (c.str("mobile") != null) me.mobile = c.text("mobile");
            if (c.str("signature") != null) me.signature = c.text("signature");
            if (c.str("tele") != null) me.tele = c.text("tele");
            if (c.str("storemanage") != null) me.storemanage = c.text("storemanage");
            if (c.str("storerange") != null) me.storerange = c.text("storerange");
            if (c.str("job") != null) me.job = c.text("job");
            if (c.str("motoexperience") != null) me.motoexperience = c.text("motoexperience");
            if (c.str("motomemory") != null) me.motomemory = c.text("motomemory");
            if (c.str("header") != null) me.header = c.str("header");
            if (c.str("brand") != null) me.brand = c.str("brand");
            me.gender = c.i("gender", me.gender);
            me.marital = c.i("marital", me.marital);
            me.birthday = c.l("birthday", me.birthday);
            me.motoage = c.i("motoage", me.motoage);
            me.motoswept = c.i("motoswept", me.motoswept);
            if (c.has("nexttrip_addr") || c.has("nexttrip_scenic") || c.has("nexttrip_from") || c.has("nexttrip_to")) {
                JsonObject trip = new JsonObject();
                trip.addProperty("scenic", c.text("nexttrip_scenic", ""));
                trip.addProperty("from", c.l("nexttrip_from", 0));
                trip.addProperty("to", c.l("nexttrip_to", 0));
                trip.addProperty("addr", c.text("nexttrip_addr", ""));
                me.nexttrip = trip;
            }
            String msg = "";
            if (Views.infoPercent(me) >= 100 && before < 100 && !me.profileRewarded) {
                me.profileRewarded = true;
                st.addScore(me, PROFILE_SCORE, "完善个人资料", 1, "完善资料", "");
                msg = "资料已完善 +" + PROFILE_SCORE + "积分";
            }
            return Reply.ok(v.profile(me, me)).msg(msg);
        });

        s.on("user/gethisinfo.ashx", c -> {
            Store.User u = st.user(c.need("userid"));
            if (u == null) {
                throw Reply.error("用户不存在");
            }
            return v.profile(u, c.user());
        });

        s.on("user/label/add.ashx", c -> {
            Store.User me = c.me();
            me.labels.clear();
            me.labels.addAll(c.list("labels"));
            me.need_init = 0;
            return Reply.ok();
        });
        s.on("user/label/like.ashx", c -> Reply.ok());
        s.on("user/label/hate.ashx", c -> Reply.ok());

        // ---- role applications ----
        for (String kind : new String[]{"stage", "club", "vip", "svip"}) {
            s.on("user/apply/can" + kind + ".ashx", c -> {
                String refusal = refusal(c.me());
                if (refusal != null) {
                    throw Reply.error(refusal);
                }
                return Reply.ok();
            });
        }
        s.on("user/auth/info.ashx", c -> {
            Store.User me = c.me();
            JsonObject o = new JsonObject();
            o.addProperty("authtype", me.is_vip == 1 ? 1 : me.is_svip == 1 ? 2 : me.is_store == 1 ? 3 : me.is_club == 1 ? 4 : 0);
            JsonObject level = Views.userLevel(me.score);
            o.addProperty("level", level.get("value").getAsInt());
            o.addProperty("levelicon", level.get("icon").getAsString());
            int can = refusal(me) == null ? 1 : 0;
            for (String k : new String[]{"canapplystage", "canapplyclub", "canapplysvip", "canapplyvip"}) {
                o.addProperty(k, can);
            }
            o.addProperty("authtime", me.authtime);
            o.addProperty("nextauthtime", me.nextauthtime);
            return o;
        });
        String[] stagePlain = {"cityid", "realmanage"};
        String[] stageText = {"scenic", "route", "activity", "managecontent", "wechat", "emergencyname", "emergencytele",
                "idcardfront", "idcardback", "userphoto", "driverlicencefront", "driverlicenceback",
                "idcardanddriverlicence", "applyphoto"};
        String[] svipPlain = {"type", "personnumber"};
        String[] svipText = {"vname", "vlogo", "vexpert", "name", "job", "addr", "uscc", "artificialperson", "managerange",
                "depositname", "depositbank", "depositaccount", "wechat", "tele", "email", "usccphoto", "idcardfront",
                "idcardback", "userphoto", "idcardhand", "applysignphoto", "applysealphoto"};
        String[] clubPlain = {"vpersonnumber"};
        String[] clubText = {"vname", "vlogo", "vaddr", "name", "job", "addr", "wechat", "tele", "email", "idcardfront",
                "idcardback", "userphoto", "idcardhand", "applysignphoto"};
        s.on("user/apply/getstage.ashx", c -> apply(v, c.me(), c.me().stageApply, stagePlain, stageText));
        s.on("user/apply/getsvip.ashx", c -> apply(v, c.me(), c.me().svipApply, svipPlain, svipText));
        s.on("user/apply/getclub.ashx", c -> apply(v, c.me(), c.me().clubApply, clubPlain, clubText));
        s.on("user/apply/updatestage.ashx", c -> {
            Store.User me = c.me();
            me.stageApply = submit(c, me, stagePlain, stageText);
            Store.City city = st.city(c.str("cityid"));
            if (city != null) {
                me.stageApply.add("city", v.city(city));
            }
            return Reply.ok().msg("申请已提交，请等待审核");
        });
        s.on("user/apply/updatesvip.ashx", c -> {
            c.me().svipApply = submit(c, c.me(), svipPlain, svipText);
            return Reply.ok().msg("申请已提交，请等待审核");
        });
        s.on("user/apply/updateclub.ashx", c -> {
            c.me().clubApply = submit(c, c.me(), clubPlain, clubText);
            return Reply.ok().msg("申请已提交，请等待审核");
        });

        s.on("user/chgphone.ashx", c -> {
            Store.User me = c.me();
            String phone = c.need("phone").trim();
            if (!c.has("vc")) {
                throw Reply.error("请输入验证码");
            }
            Store.User other = st.userByPhone(phone);
            if (other != null && other != me) {
                throw Reply.error("该手机号已被其他账号绑定");
            }
            me.phone = phone;
            me.mobile = phone;
            return Reply.ok().msg("手机号已更换");
        });

        s.on("user/qrlogin/check.ashx", c -> {
            c.me();
            qrRequest(st, c);
            return Reply.ok();
        });
        s.on("user/qrlogin/confirm.ashx", c -> {
            Store.User me = c.me();
            JsonObject q = qrRequest(st, c);
            boolean accept = c.i("active", 0) == 1;
            q.addProperty("status", accept ? "accepted" : "declined");
            q.addProperty("userid", me.id);
            return Reply.ok().msg(accept ? "已确认登录" : "已取消登录");
        });

        s.on("user/sign.ashx", c -> {
            if (c.headers.getFirst("u") == null) {
                throw Reply.error("登录后才能签到");   // a guest is refused plainly; code "2" is for credentials that don't match
            }
            Store.User me = c.me();
            long today = Long.parseLong(Store.day(Store.now()));
            if (me.lastSignDay == today) {
                throw Reply.error("今天已经签到过了");
            }
            me.lastSignDay = today;
            st.addScore(me, SIGN_SCORE, "每日签到", 2, "签到", "");
            return Reply.ok().msg("签到成功 +" + SIGN_SCORE + "积分");
        });

        s.on("level/ranking.ashx", c -> {
            List<Store.User> all = new ArrayList<>(st.users.values());
            all.sort(Comparator.comparingLong((Store.User u) -> u.score).reversed());
            Store.User me = c.user();
            Reply r = Reply.ok(c.page(all, u -> ranking(v, st, all, u, me)));
            return me == null ? r : r.with("mine", ranking(v, st, all, me, me));
        });

        // ---- settings ----
        s.on("user/getsetting.ashx", c -> c.me().setting.deepCopy());
        s.on("user/updatesetting.ashx", c -> {
            Store.User me = c.me();
            for (String k : new String[]{"watermarker", "autoplay", "pushall", "pushfav", "pushpraise", "pushfollow",
                    "pushcost", "telebook", "online"}) {
                if (c.has(k)) {
                    me.setting.addProperty(k, c.i(k, 0));
                }
            }
            JsonObject route = c.jsonObject("navigate_route");
            if (route != null) {
                me.setting.add("navigate_route", route);
            }
            JsonObject alarm = c.jsonObject("alarm");
            if (alarm != null) {
                me.setting.add("alarm", alarm);
            }
            return Reply.ok();
        });
    }

    /** Why the user may not apply for a role now, or null when he may (all four checks are the same). */
    static String refusal(Store.User me) {
        for (JsonObject a : new JsonObject[]{me.stageApply, me.svipApply, me.clubApply}) {
            if (a != null && "0".equals(Views.str(a.getAsJsonObject("status"), "value"))) {
                return "您已有申请正在审核中，请耐心等待";
            }
        }
        if (me.is_club + me.is_store + me.is_svip > 0) {
            return "您已经拥有认证身份";
        }
        if (me.name.isEmpty() || me.header.isEmpty()) {
            return "请先完善头像和昵称";
        }
        return null;
    }

    /** A QR login request still waiting for an answer (made by Store.createQrLogin, valid 5 minutes). */
    private static JsonObject qrRequest(Store st, Call c) {
        JsonObject q = st.qrLogins.get(c.need("code"));
        if (q == null || !"waiting".equals(Views.str(q, "status")) || q.get("time").getAsLong() < Store.now() - 300000L) {
            throw Reply.error("二维码已失效，请刷新后重试");
        }
        return q;
    }

    private static JsonObject ranking(Views v, Store st, List<Store.User> sorted, Store.User u, Store.User viewer) {
        JsonObject o = new JsonObject();
        o.add("user", v.user(u, viewer));
        o.addProperty("score", u.score);
        o.addProperty("rank", sorted.indexOf(u) + 1);
        o.addProperty("followed", st.followers(u).size());
        return o;
    }

    /** The stored application, or an empty one with status "-1" (not applied). */
    private static JsonObject apply(Views v, Store.User me, JsonObject stored, String[] plain, String[] text) {
        if (stored != null) {
            return stored.deepCopy();
        }
        JsonObject o = new JsonObject();
        o.addProperty("userid", me.id);
        for (String[] keys : new String[][]{plain, text}) {
            for (String k : keys) {
                o.addProperty(k, k.endsWith("personnumber") ? "0" : "");    // the forms parse the head count
            }
        }
        o.remove("type");
        o.remove("realmanage");
        o.addProperty("createtime", 0);
        o.add("status", Views.statusOf("-1", "未申请"));
        return o;
    }

    private static JsonObject submit(Call c, Store.User me, String[] plain, String[] text) {
        JsonObject o = new JsonObject();
        o.addProperty("userid", me.id);
        for (String k : plain) {
            String val = c.str(k, "");
            if (k.equals("type") || k.equals("realmanage")) {
                o.addProperty(k, c.i(k, 0));
            } else {
                o.addProperty(k, val);
            }
        }
        for (String k : text) {
            o.addProperty(k, c.text(k, ""));
        }
        JsonElement loc = c.json("location");
        if (loc.isJsonObject()) {
            o.add("location", loc);
        }
        o.addProperty("createtime", Store.now());
        o.add("status", Views.statusOf("0", "审核中"));
        return o;
    }
}
