// Backend replacement (stubs): seed data laid by Store.reset(), so a fresh start has something to show.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Categories, cities (AMap city codes), brands, a splash banner, the current version, templates, music, interest
 * groups, three riders (password "123456") with a few published strategies and moments, and shop products. Tests
 * may add more through Store's public methods or clear with Store.reset().
 */
final class Seed {

    private Seed() {
    }

    static JsonObject defaultSetting() {
        JsonObject s = new JsonObject();
        for (String k : new String[]{"watermarker", "autoplay", "pushall", "pushpraise", "pushfav", "pushfollow",
                "pushcost", "telebook", "online"}) {
            s.addProperty(k, 1);
        }
        JsonObject alarm = new JsonObject();
        String[] keys = {"speed_base", "speed_min", "speed_interval", "speed_range", "time_min", "time_interval",
                "distance_min", "distance_interval", "bending_min", "bending_interval", "bending_range"};
        int[] values = {5, 80, 20, 10, 23, 23, 10, 10, 80, 20, 10};
        for (int i = 0; i < keys.length; i++) {
            alarm.addProperty(keys[i], values[i]);
        }
        s.add("alarm", alarm);
        JsonObject route = new JsonObject();
        route.addProperty("avoidjam", 1);
        route.addProperty("avoidfee", 0);
        route.addProperty("avoidhighway", 0);
        route.addProperty("highwayfirst", 0);
        s.add("navigate_route", route);
        return s;
    }

    static void seed(Store st) {
        String res = BackendServer.RES_BASE;
        st.addCategory("0", "推荐", 0, "*");
        st.addCategory("1", "附近", 1, "*");
        st.addCategory("2", "摩旅攻略", 0, null);
        st.addCategory("3", "骑行动态", 0, "type:1");
        st.addCategory("4", "改装玩车", 0, null);
        st.addCategory("5", "赛道竞技", 0, null);

        st.addCity("010", "北京", 39.9042, 116.4074);
        st.addCity("021", "上海", 31.2304, 121.4737);
        st.addCity("028", "成都", 30.5728, 104.0668);
        st.addCity("0871", "昆明", 25.0389, 102.7183);
        st.addCity("0872", "大理", 25.6065, 100.2676);
        st.addCity("0888", "丽江", 26.8721, 100.2299);
        st.addCity("0891", "拉萨", 29.6500, 91.1000);
        st.addCity("0971", "西宁", 36.6171, 101.7782);
        st.addCity("023", "重庆", 29.5630, 106.5516);
        st.addCity("0898", "海口", 20.0440, 110.1999);

        String[][] brands = {{"1", "本田"}, {"2", "雅马哈"}, {"3", "铃木"}, {"4", "川崎"}, {"5", "宝马"}, {"6", "杜卡迪"},
                {"7", "哈雷"}, {"8", "凯旋"}, {"9", "春风"}, {"10", "钱江"}};
        for (String[] b : brands) {
            st.addBrand(b[0], b[1]);
        }

        long now = Store.now();
        st.setBanner("", res + "html/yhdjsm.html", res + "images/splash/default.jpg", now - 86400000L,
                now + 365L * 86400000L, 3);
        st.setLatestVersion("1.5.3.0", res + "download/travel-1.5.3.0.apk", "当前已是最新版本", 0);

        String[][] groups = {{"1", "休闲巡航"}, {"2", "长途摩旅"}, {"3", "越野探险"}, {"4", "改装玩车"}};
        for (String[] g : groups) {
            Store.LabelGroup lg = new Store.LabelGroup();
            lg.code = g[0];
            lg.name = g[1];
            st.labelGroups.add(lg);
        }
        String[][] tpl = {{"1", "经典"}, {"2", "杂志"}, {"3", "胶片"}};
        JsonObject group = new JsonObject();
        group.addProperty("id", "1");
        group.addProperty("name", "默认");
        JsonArray templates = new JsonArray();
        for (String[] t : tpl) {
            JsonObject o = new JsonObject();
            o.addProperty("id", t[0]);
            o.addProperty("name", t[1]);
            o.addProperty("thumb", res + "images/template/t" + t[0] + ".jpg");
            templates.add(o);
        }
        group.add("templates", templates);
        st.templates.add(group);
        String[] songs = {"在路上", "风吹过的山谷", "公路之歌", "远方"};
        for (int i = 0; i < songs.length; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("id", String.valueOf(i + 1));
            m.addProperty("name", songs[i]);
            m.addProperty("type", 0);
            m.addProperty("url", res + "music/" + (i + 1) + ".wav");
            st.music.add(m);
        }

        Store.User a = rider(st, "13800000001", "骑行者阿杰", "1", 0, "0872", "一路向西");
        Store.User b = rider(st, "13800000002", "山路老王", "5", 0, "028", "川藏线常客");
        Store.User c = rider(st, "13800000003", "小鱼摩旅", "2", 1, "0871", "周末去哪儿");
        st.labelGroups.get(1).userIds.add(a.id);
        st.labelGroups.get(1).userIds.add(b.id);
        st.labelGroups.get(0).userIds.add(c.id);
        st.labelGroups.get(2).userIds.add(b.id);
        st.follow(b.id, a.id);
        st.follow(c.id, a.id);
        st.follow(a.id, b.id);
        st.notices.clear();

        Store.Strategy s1 = st.addStrategy(a.id, "2", "0872", 0, "大理到丽江：洱海环湖一日骑",
                "清晨从古城出发，沿洱海西岸骑行，午后翻越山路抵达丽江。路况良好，注意海拔变化。");
        s1.recommend = 1;
        s1.level = 2;
        s1.time = now - 3 * 3600000L;
        Store.Strategy s2 = st.addStrategy(b.id, "2", "028", 0, "川藏南线 318 七日摩旅记",
                "从成都出发，经雅安、康定、理塘到巴塘，每天 300 公里左右，备好雨具和防寒装备。");
        s2.level = 1;
        s2.time = now - 26 * 3600000L;
        Store.Strategy s3 = st.addStrategy(c.id, "3", "0871", 1, "滇池边的周末小跑", "天气正好，环滇池一圈 120 公里。");
        s3.time = now - 5 * 3600000L;
        Store.Strategy s4 = st.addStrategy(b.id, "4", "028", 1, "换了新排气，声音终于对了", "改装第一步：排气和空滤。");
        s4.time = now - 50 * 3600000L;
        Store.Strategy s5 = st.addStrategy(a.id, "2", "0891", 0, "青藏线：西宁到拉萨", "穿越可可西里，唐古拉山口海拔 5231 米。");
        s5.time = now - 72 * 3600000L;
        s1.praises.put(b.id, now - 3600000L);
        s1.praises.put(c.id, now - 1800000L);
        s2.favs.put(a.id, now);
        for (Store.Strategy x : st.strategies.values()) {
            if (x.type == 0) {
                x.cover = res + "images/strategy/" + x.id + ".jpg";
            }
            int pictures = x == s3 ? 3 : 1;
            for (int i = 0; i < pictures; i++) {
                JsonObject p = new JsonObject();
                p.addProperty("type", 1);
                p.addProperty("text", "");
                p.addProperty("picture", res + "images/strategy/" + x.id + "_" + i + ".jpg");
                p.addProperty("lat", x.lat);
                p.addProperty("lng", x.lng);
                p.addProperty("addr", x.addr);
                x.journal.getAsJsonArray("paragraphs").add(p);
            }
        }
        st.addAd(1, "本周推荐：洱海环湖", res + "images/ads/1.jpg", s1.id);
        st.addAd(3, "摩旅安全指南", res + "images/ads/2.jpg", res + "html/yhxy.html");

        Object[][] products = {{"全盔 摩旅版", "双镜片防雾，通风良好，3C 认证", 699.0, 20},
                {"骑行手套 夏季款", "透气网眼，指关节护具，可触屏", 129.0, 50},
                {"防水尾包 40L", "快拆底座，防水拉链，夜间反光条", 259.0, 15},
                {"手机导航支架", "铝合金减震，适配 4.7–6.7 寸手机", 89.9, 80}};
        for (int i = 0; i < products.length; i++) {
            Object[] p = products[i];
            Store.Product x = st.addProduct((String) p[0], (String) p[1], (Double) p[2], (Integer) p[3],
                    res + "images/product/" + (i + 1) + "_0.jpg", res + "images/product/" + (i + 1) + "_1.jpg");
            x.time = now - (products.length - i) * 86400000L;
            x.salenumber = (products.length - i) * 7;
        }
    }

    private static Store.User rider(Store st, String phone, String name, String brand, int gender, String city, String sign) {
        Store.User u = st.addUserWithPassword(phone, "123456", name);
        u.brand = brand;
        u.gender = gender;
        u.signature = sign;
        u.need_init = 0;
        u.header = BackendServer.RES_BASE + "images/avatar/" + phone + ".jpg";
        u.score = 120 + phone.charAt(phone.length() - 1) * 3L;
        Store.City c = st.city(city);
        u.cityid = city;
        u.lat = c.lat + 0.01;
        u.lng = c.lng + 0.01;
        u.locationTime = Store.now() - 3600000L;
        return u;
    }
}
