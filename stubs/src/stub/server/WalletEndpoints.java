// Backend replacement (stubs): api.md 3.10 wallet: balance, pay orders, coin tips, withdrawals, ledgers, ranking.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class WalletEndpoints {

    static final int COINS_PER_RMB = 10;
    static final long WITHDRAW_EVERY_MS = 7 * 86400000L;
    static final int[] RECHARGE_RMB = {6, 30, 98, 198};

    private WalletEndpoints() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        Views v = new Views(st);

        s.on("wallet/balance.ashx", c -> {
            Store.User me = c.me();
            JsonObject o = new JsonObject();
            o.addProperty("balance", me.money);
            JsonArray packs = new JsonArray();
            for (int rmb : RECHARGE_RMB) {
                JsonObject p = new JsonObject();
                p.addProperty("money", rmb * COINS_PER_RMB);
                p.addProperty("rmb", (double) rmb);
                packs.add(p);
            }
            o.add("recharge", packs);
            JsonObject w = new JsonObject();
            long next = me.lastWithdraw + WITHDRAW_EVERY_MS;
            w.addProperty("money", me.money);
            w.addProperty("rmb", me.money / (double) COINS_PER_RMB);
            w.addProperty("nexttime", next > Store.now() ? next : 0);
            o.add("withdraw", w);
            return o;
        });

        s.on("wallet/pay/tenpay.ashx", c -> {
            JsonObject order = order(st, c, "wechat");
            JsonObject o = new JsonObject();
            o.addProperty("appid", "wxtravelstub");
            o.addProperty("partnerid", "1900000109");
            o.addProperty("prepayid", "wx" + order.get("id").getAsString());
            o.addProperty("packagevalue", "Sign=WXPay");
            o.addProperty("noncestr", Store.md5(order.get("id").getAsString()).substring(0, 16));
            o.addProperty("timestamp", Store.now() / 1000);
            o.addProperty("sign", Store.md5(o.toString()).toUpperCase());
            return o;
        });

        s.on("wallet/pay/alipay.ashx", c -> {
            JsonObject order = order(st, c, "alipay");
            String biz = "{\"out_trade_no\":\"" + order.get("id").getAsString() + "\",\"total_amount\":\""
                    + String.format("%.2f", order.get("rmb").getAsDouble()) + "\",\"subject\":\""
                    + (order.get("type").getAsInt() == 0 ? "摩币充值" : "攻略打赏") + "\"}";
            String unsigned = "app_id=2016000000000000&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&sign_type=RSA2&timestamp=" + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())
                    + "&version=1.0";
            JsonObject o = new JsonObject();
            o.addProperty("payparam", unsigned + "&sign=" + Store.md5(unsigned));
            return o;
        });

        s.on("wallet/pay/money.ashx", c -> {
            Store.User me = c.me();
            Store.Strategy x = st.strategy(c.str("strategyId", c.str("strategyid")));
            long coins = c.l("money", 0);
            if (x == null || !st.canView(x, me)) {
                throw Reply.error("内容不存在");
            }
            if (x.acceptcost != 1) {
                throw Reply.error("作者未开启打赏");
            }
            if (x.ownerId.equals(me.id)) {
                throw Reply.error("不能打赏自己的内容");
            }
            if (coins <= 0) {
                throw Reply.error("请输入打赏金额");
            }
            if (me.money < coins) {
                throw Reply.error("3", "摩币余额不足");
            }
            Store.User author = st.user(x.ownerId);
            st.addMoney(me, -coins, "打赏「" + x.title + "」", 3, "打赏", x.id);
            st.addMoney(author, coins, me.name + " 打赏了「" + x.title + "」", 4, "收到打赏", x.id);
            st.tip(x, me, 0, coins);
            return Reply.ok().msg("打赏成功");
        });

        s.on("wallet/withdraw/alipay.ashx", c -> {
            Store.User me = c.me();
            double rmb = c.d("money", 0);
            long coins = Math.round(rmb * COINS_PER_RMB);
            if (!c.has("alipay_account") || !c.has("alipay_name")) {
                throw Reply.error("请填写支付宝账号和姓名");
            }
            if (coins <= 0 || coins > me.money) {
                throw Reply.error("可提现余额不足");
            }
            if (me.lastWithdraw + WITHDRAW_EVERY_MS > Store.now()) {
                throw Reply.error("每 7 天只能提现一次");
            }
            me.lastWithdraw = Store.now();
            st.addMoney(me, -coins, "提现到支付宝 " + c.str("alipay_account"), 5, "提现", "");
            JsonObject r = st.record("withdraw", me);
            r.addProperty("rmb", rmb);
            r.addProperty("account", c.str("alipay_account"));
            r.addProperty("name", c.str("alipay_name"));
            return Reply.ok().msg("提现申请已提交");
        });

        s.on("wallet/money/history.ashx", c -> c.page(ledgerOf(st.balanceLog, c.me()), l -> v.ledger(l, true)));

        s.on("wallet/score/history.ashx", c -> {
            Store.User me = c.me();
            return Reply.ok(c.page(ledgerOf(st.scoreLog, me), l -> v.ledger(l, false))).with("user", v.profile(me, me));
        });

        s.on("wallet/score/ranking.ashx", c -> {
            Map<String, Long> score = new HashMap<>();
            if (c.i("type", 0) == 1) {
                long since = RelationEndpoints.monthStart();
                st.scoreLog.stream().filter(l -> l.time >= since).forEach(l -> score.merge(l.userId, (long) l.amount, Long::sum));
            } else {
                st.users.values().forEach(u -> score.put(u.id, u.score));
            }
            List<Store.User> all = new ArrayList<>(st.users.values());
            all.sort(Comparator.comparingLong((Store.User u) -> score.getOrDefault(u.id, 0L)).reversed());
            Store.User me = c.user();
            java.util.function.Function<Store.User, JsonObject> view = u -> {
                JsonObject o = new JsonObject();
                o.addProperty("rank", all.indexOf(u) + 1);
                o.addProperty("score", score.getOrDefault(u.id, 0L));
                o.add("user", v.user(u, me));
                return o;
            };
            Reply r = Reply.ok(c.page(all, view));
            return me == null ? r : r.with("mine", view.apply(me));
        });
    }

    /** A pending payment order (type 0 recharge, 1 RMB tip to strategyId); Store.payOrder completes it. */
    private static JsonObject order(Store st, Call c, String channel) {
        Store.User me = c.me();
        int type = c.i("type", 0);
        double rmb = c.d("money", 0);
        if (rmb <= 0) {
            throw Reply.error("请选择金额");
        }
        String sid = c.str("strategyId", c.str("strategyid", ""));
        if (type == 1 && st.strategy(sid) == null) {
            throw Reply.error("内容不存在");
        }
        JsonObject o = st.record("order", me);
        o.addProperty("channel", channel);
        o.addProperty("type", type);
        o.addProperty("rmb", rmb);
        o.addProperty("strategyid", sid);
        o.addProperty("status", "unpaid");
        return o;
    }

    private static List<Store.Ledger> ledgerOf(List<Store.Ledger> log, Store.User u) {
        List<Store.Ledger> out = log.stream().filter(l -> l.userId.equals(u.id)).collect(Collectors.toList());
        Collections.reverse(out);
        return out;
    }
}
