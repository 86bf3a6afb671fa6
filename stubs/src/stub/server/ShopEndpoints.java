// Backend replacement (stubs): the shop: products, cart, orders and paying an order from the coin balance.
package stub.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Prices are in yuan; paying from the wallet takes totalfee * WalletEndpoints.COINS_PER_RMB coins. Creating an
 * order reserves the stock, cancelling gives it back, paying counts the sale. Store.shipOrder marks a paid order sent.
 */
final class ShopEndpoints {

    static final int READY = 0, PAID = 1, SENT = 2, RECEIVED = 3, CANCELLED = 4, DELETED = 5;

    private ShopEndpoints() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        Views v = new Views(st);

        s.on("shop/product/list.ashx", c -> c.page(newestFirst(st.products.values(), p -> p.time), Views::product));

        s.on("shop/product/detail.ashx", c -> Views.product(product(st, c.need("id"))));

        s.on("shop/cart/list.ashx", c -> {
            List<Store.Product> inCart = c.list("ids").stream().distinct().map(st.products::get)
                    .filter(p -> p != null).collect(Collectors.toList());
            return c.page(inCart, Views::product);
        });

        s.on("shop/order/settle.ashx", c -> {
            Store.User me = c.me();
            Store.ShopOrder preview = priced(st, c, me);
            Store.ShopOrder last = mine(st, me).stream().findFirst().orElse(null);
            preview.name = last == null ? me.name : last.name;
            preview.tele = last == null ? me.mobile : last.tele;
            preview.addr = last == null ? "" : last.addr;
            return v.order(preview);
        });

        s.on("shop/order/create.ashx", c -> {
            Store.User me = c.me();
            Store.ShopOrder o = priced(st, c, me);
            o.name = c.str("name", "").trim();
            o.tele = c.str("tele", "").trim();
            o.addr = c.str("addr", "").trim();
            if (o.name.isEmpty() || o.tele.isEmpty() || o.addr.isEmpty()) {
                throw Reply.error("请填写收货人、电话和地址");
            }
            o.numbers.forEach((id, n) -> {
                Store.Product p = st.products.get(id);
                if (p.inventory < n) {
                    throw Reply.error("「" + p.name + "」库存不足，仅剩 " + p.inventory + " 件");
                }
            });
            o.numbers.forEach((id, n) -> st.products.get(id).inventory -= n);
            o.id = st.nextId();
            o.remark = c.str("remark", "").trim();
            o.time = Store.now();
            st.orders.put(o.id, o);
            return Reply.ok(v.order(o)).msg("订单已提交");
        });

        s.on("shop/order/list.ashx", c -> c.page(mine(st, c.me()), v::order));

        s.on("shop/order/detail.ashx", c -> v.order(owned(st, c)));

        s.on("shop/order/status.ashx", c -> {
            Store.ShopOrder o = owned(st, c);
            int to = c.i("status", -1);
            boolean allowed = o.status == READY && to == CANCELLED || o.status == SENT && to == RECEIVED
                    || (o.status == CANCELLED || o.status == RECEIVED) && to == DELETED;
            if (!allowed) {
                throw Reply.error("当前订单状态不能进行此操作");
            }
            if (to == CANCELLED) {
                o.canceltime = Store.now();
                o.numbers.forEach((id, n) -> st.products.get(id).inventory += n);
            } else if (to == RECEIVED) {
                o.receivetime = Store.now();
            }
            o.status = to;
            return v.order(o);
        });

        s.on("shop/order/pay.ashx", c -> {
            Store.User me = c.me();
            Store.ShopOrder o = owned(st, c);
            if (o.status != READY) {
                throw Reply.error(o.status == CANCELLED ? "订单已取消" : "订单已支付");
            }
            long coins = (long) Math.ceil(o.totalfee * WalletEndpoints.COINS_PER_RMB - 1e-6);
            if (me.money < coins) {
                throw Reply.error("3", "摩币余额不足");
            }
            st.addMoney(me, -coins, "支付订单 " + o.id, 6, "购物", o.id);
            o.numbers.forEach((id, n) -> st.products.get(id).salenumber += n);
            o.status = PAID;
            o.paytime = Store.now();
            o.paytype = "余额支付";
            return Reply.ok(v.order(o)).msg("支付成功");
        });
    }

    static <T> List<T> newestFirst(java.util.Collection<T> all, java.util.function.ToLongFunction<T> time) {
        List<T> out = new ArrayList<>(all);
        out.sort(Comparator.comparingLong(time).reversed());
        return out;
    }

    private static Store.Product product(Store st, String id) {
        Store.Product p = st.product(id);
        if (p == null) {
            throw Reply.error("商品不存在或已下架");
        }
        return p;
    }

    /** The caller's orders, newest first, deleted ones left out. */
    private static List<Store.ShopOrder> mine(Store st, Store.User me) {
        return newestFirst(st.orders.values(), o -> o.time).stream()
                .filter(o -> o.userId.equals(me.id) && o.status != DELETED).collect(Collectors.toList());
    }

    private static Store.ShopOrder owned(Store st, Call c) {
        Store.ShopOrder o = st.order(c.need("orderid"));
        if (o == null || !o.userId.equals(c.me().id) || o.status == DELETED) {
            throw Reply.error("订单不存在");
        }
        return o;
    }

    /** An unsaved order of the "products" parameter ("id:n,id:n"), priced at today's prices. */
    private static Store.ShopOrder priced(Store st, Call c, Store.User me) {
        Map<String, Integer> numbers = new LinkedHashMap<>();
        for (String line : c.need("products").split(",")) {
            String[] f = line.trim().split(":");
            int n;
            try {
                n = f.length > 1 ? Integer.parseInt(f[1].trim()) : 1;
            } catch (NumberFormatException e) {
                throw Reply.error("商品数量有误");
            }
            if (!f[0].trim().isEmpty() && n > 0) {
                numbers.merge(product(st, f[0].trim()).id, n, Integer::sum);
            }
        }
        if (numbers.isEmpty()) {
            throw Reply.error("请选择商品");
        }
        Store.ShopOrder o = new Store.ShopOrder();
        o.userId = me.id;
        numbers.forEach((id, n) -> {
            double price = st.products.get(id).price;
            o.numbers.put(id, n);
            o.prices.put(id, price);
            o.totalfee += price * n;
        });
        o.totalfee = Math.round(o.totalfee * 100) / 100.0;
        return o;
    }
}
