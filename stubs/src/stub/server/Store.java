// Backend replacement (stubs): the in-memory data of the backend, with the public methods tests use to seed it.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All state, kept in memory. Endpoints run one at a time while holding this object's monitor; the public methods
 * below take the same monitor, so tests may call them while the server runs.
 */
public final class Store {

    // ---- entities ----

    public static final class User {
        public String id, phone, pwd, name = "", header = "", mobile = "", signature = "";
        public int loginType;            // 0 phone, 1 WeChat, 2 QQ
        public String openid;            // platform user id for loginType 1/2
        public int gender, marital, is_vip, is_svip, is_club, is_store;
        public long money, score, createtime, birthday, lastSignDay = -1;
        public String brand = "", tele = "", storemanage = "", storerange = "", storeaddr = "", job = "";
        public String motoexperience = "", motomemory = "";
        public double storelat, storelng;
        public int motoage, motoswept;
        public JsonObject nexttrip;
        public int need_init = 1;
        public String alertmsg = "";
        public boolean profileRewarded;
        public final Set<String> labels = new LinkedHashSet<>();
        public final Map<String, Long> follows = new LinkedHashMap<>();   // followee id -> since
        public double lat, lng;
        public long locationTime;
        public String cityid = "";
        public JsonObject setting = Seed.defaultSetting();
        public JsonObject stageApply, svipApply, clubApply;
        public long lastWithdraw, authtime, nextauthtime;
    }

    public static final class Category {
        public String code, name;
        public int location, iscustom;
        /** "*" every published item, "type:1" moments only, null: items whose categoryid is this code. */
        public String match;
    }

    public static final class City {
        public String code, name, thumb = "", picture = "";
        public boolean notopen;
        public double lat, lng;
    }

    public static final class Strategy {
        public String id, ownerId, title = "", cover = "", templateid = "1", categoryid = "", cityid = "";
        public int type;                  // 0 strategy, 1 moment
        public int show = 1;              // 0 draft, 1 published, 3 pending review, 4 refused
        public int closecomment, acceptcost = 1, contribute = 1, security = 2, level, recommend;
        public long time, visit;
        public double lat, lng;
        public String addr = "";
        public final Map<String, Long> praises = new LinkedHashMap<>();   // user id -> time
        public final Map<String, Long> favs = new LinkedHashMap<>();
        public final Map<String, Long> visitors = new LinkedHashMap<>();  // user id -> last visit
        public final Set<String> shares = new LinkedHashSet<>();
        /** The publish draft: paragraphs, labels, from/pass/to, bgmusic, navigateid, is_signcategory. */
        public JsonObject journal = new JsonObject();
        public boolean deleted;
    }

    public static final class Comment {
        public String id, strategyId, userId, content = "", replyUserId;
        public long time;
        public JsonObject location;
        public final Set<String> praises = new LinkedHashSet<>();
    }

    /** A system/team notification (Notification2). */
    public static final class Message {
        public String id, userId, fromId, title = "", content = "", business = "", teamId = "";
        public int type, subtype;
        public int action = -1;           // -1 none, 0 waiting, 1 accepted, 2 refused
        public int can_del = 1, is_read;
        public long time;
    }

    /** A follow-feed message (Notice). */
    public static final class Notice {
        public String id, userId, fromId, content = "";
        public long time;
        public int can_del = 1, is_read;
    }

    public static final class MoneyRecord {
        public String id, ownerId, fromId, strategyId;
        public int type;                  // 0 coins, 1 RMB
        public double money;
        public long time;
        public int is_read;
    }

    /** One line of the score or coin ledger. */
    public static final class Ledger {
        public String userId, businessid = "", content = "";
        public long time, balance;
        public int amount, typeValue;
        public String typeName = "";
    }

    public static final class Team {
        public String id, name = "", logo = "", signature = "", captain, navigateTeamId = "";
        public int maxperson = 10, is_vip, navigate_minperson = 2, navigate_maxperson = 10;
        public long time;
        public double lat, lng, distance, avgspeed;
        public String addr = "";
        public final Map<String, Long> members = new LinkedHashMap<>();   // user id -> join time
        public final Map<String, Long> banned = new HashMap<>();          // kicked/quit: user id -> time
    }

    public static final class TeamNav {
        public String id, teamId, captain;
        public final Set<String> invited = new LinkedHashSet<>();
        public final Map<String, String> navs = new LinkedHashMap<>();    // user id -> navigation id
        public long time;
        public boolean ended;
    }

    public static final class Navigation {
        public String id, userId, cityid = "", teamid = "", navigateteamid = "", strategyId;
        public int type, status;          // status 0 running, 1 finished
        public JsonObject from, to;
        public int distance, maxbending;
        public double maxspeed;
        public long time;
        public final List<JsonObject> points = new ArrayList<>();
        public final List<JsonObject> pics = new ArrayList<>();
        public boolean deleted;
    }

    public static final class LabelGroup {
        public String code, name;
        public final List<String> userIds = new ArrayList<>();
    }

    public static final class Preview {
        public String id, ownerId;
        public JsonObject journal;
        public long time;
    }

    /** A product of the shop; price in yuan. */
    public static final class Product {
        public String id, name = "", desc = "", pic = "";
        public final List<String> pics = new ArrayList<>();
        public double price;
        public int inventory, salenumber;
        public long time;
    }

    /** A shop order: status 0 ready, 1 paid, 2 sent, 3 received, 4 cancelled, 5 deleted. */
    public static final class ShopOrder {
        public String id, userId, name = "", tele = "", addr = "", remark = "", storeremark = "", paytype = "";
        public int status;
        public long time, paytime, sendtime, receivetime, canceltime;
        public double totalfee;
        /** Product id -> count, in the order given; prices are kept as they were when ordered. */
        public final Map<String, Integer> numbers = new LinkedHashMap<>();
        public final Map<String, Double> prices = new HashMap<>();
    }

    // ---- data ----

    private long ids;
    final Map<String, User> users = new LinkedHashMap<>();
    final List<Category> categories = new ArrayList<>();
    final List<JsonObject> brands = new ArrayList<>();
    final Map<String, City> cities = new LinkedHashMap<>();
    final Map<String, JsonObject> banners = new HashMap<>();
    JsonObject latestVersion = new JsonObject();
    final List<JsonObject> ads = new ArrayList<>();
    final Map<String, Strategy> strategies = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, Message> messages = new LinkedHashMap<>();
    final Map<String, Notice> notices = new LinkedHashMap<>();
    final List<MoneyRecord> moneyRecords = new ArrayList<>();
    final List<Ledger> scoreLog = new ArrayList<>();
    final List<Ledger> balanceLog = new ArrayList<>();
    final Map<String, Team> teams = new LinkedHashMap<>();
    final Map<String, TeamNav> teamNavs = new HashMap<>();
    final Map<String, Navigation> navigations = new LinkedHashMap<>();
    final List<JsonObject> templates = new ArrayList<>();
    final List<JsonObject> music = new ArrayList<>();
    final List<LabelGroup> labelGroups = new ArrayList<>();
    final Map<String, Preview> previews = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> uploadTokens = new HashMap<>();    // token -> key
    final List<JsonObject> records = new ArrayList<>();
    final Map<String, Product> products = new LinkedHashMap<>();
    final Map<String, ShopOrder> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> qrLogins = new HashMap<>();   // code -> {status, time, userid}          // feedback, shares, reports, orders, withdrawals

    Store() {
        reset();
    }

    /** Drops everything and lays the seed data (Seed) anew. */
    public synchronized void reset() {
        ids = 1000;
        for (Map<?, ?> m : new Map<?, ?>[]{users, cities, banners, strategies, comments, messages, notices, teams,
                teamNavs, navigations, previews, uploads, uploadTokens, qrLogins, products, orders}) {
            m.clear();
        }
        for (List<?> l : new List<?>[]{categories, brands, ads, moneyRecords, scoreLog, balanceLog, templates, music,
                labelGroups, records}) {
            l.clear();
        }
        latestVersion = new JsonObject();
        Seed.seed(this);
    }

    String nextId() {
        return String.valueOf(++ids);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(ms));
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** User level from the score: 1 at 0, one more each 100 points, at most 20. */
    static int level(long score) {
        return (int) Math.min(20, 1 + Math.max(0, score) / 100);
    }

    // ---- users and relations (public: tests seed with these) ----

    public synchronized User user(String id) {
        return id == null ? null : users.get(id);
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.loginType == 0 && phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    synchronized User userByOpenid(int type, String openid) {
        for (User u : users.values()) {
            if (u.loginType == type && openid.equals(u.openid)) {
                return u;
            }
        }
        return null;
    }

    /** A phone account, as user/regist.ashx makes it; pwdMd5 is what the app sends (MD5 of the plain password). */
    public synchronized User addUser(String phone, String pwdMd5, String name) {
        User u = new User();
        u.id = nextId();
        u.phone = phone;
        u.mobile = phone == null ? "" : phone;
        u.pwd = pwdMd5;
        u.name = name == null ? "" : name;
        u.createtime = now();
        users.put(u.id, u);
        return u;
    }

    /** Same as addUser with the plain password hashed the way the app hashes it (lower-case MD5 hex). */
    public synchronized User addUserWithPassword(String phone, String plainPassword, String name) {
        return addUser(phone, md5(plainPassword), name);
    }

    /** The p header the app sends for this user. */
    public synchronized String authHeader(String userId) {
        User u = user(userId);
        return u == null ? null : md5(u.id + u.pwd.toLowerCase());
    }

    public synchronized void follow(String fromId, String toId) {
        User from = user(fromId);
        if (from != null && user(toId) != null && !fromId.equals(toId) && !from.follows.containsKey(toId)) {
            from.follows.put(toId, now());
            notice(toId, fromId, "关注了你");
        }
    }

    public synchronized void unfollow(String fromId, String toId) {
        User from = user(fromId);
        if (from != null) {
            from.follows.remove(toId);
        }
    }

    /** 0 none, 1 viewer follows other, 2 other follows viewer, 3 mutual. */
    int relation(User viewer, User other) {
        if (viewer == null || other == null || viewer == other) {
            return 0;
        }
        return (viewer.follows.containsKey(other.id) ? 1 : 0) + (other.follows.containsKey(viewer.id) ? 2 : 0);
    }

    List<User> followers(User u) {
        List<User> out = new ArrayList<>();
        for (User x : users.values()) {
            if (x.follows.containsKey(u.id)) {
                out.add(x);
            }
        }
        return out;
    }

    List<User> followees(User u) {
        List<User> out = new ArrayList<>();
        for (String id : u.follows.keySet()) {
            if (users.containsKey(id)) {
                out.add(users.get(id));
            }
        }
        return out;
    }

    /**
     * Grants a role as an approved application would: authtype 1 vip, 2 svip, 3 stage (store), 4 club. The
     * matching pending application is marked passed.
     */
    public synchronized void grantRole(String userId, int authtype) {
        User u = user(userId);
        u.is_vip = authtype == 1 ? 1 : u.is_vip;
        u.is_svip = authtype == 2 ? 1 : u.is_svip;
        u.is_store = authtype == 3 ? 1 : u.is_store;
        u.is_club = authtype == 4 ? 1 : u.is_club;
        u.authtime = now();
        u.nextauthtime = u.authtime + 365L * 86400000L;
        JsonObject a = authtype == 2 ? u.svipApply : authtype == 3 ? u.stageApply : authtype == 4 ? u.clubApply : null;
        if (a != null) {
            a.add("status", Views.statusOf("1", "已通过"));
        }
    }

    /** A new QR login request (as a web page showing the code would make); returns its code. */
    public synchronized String createQrLogin() {
        String code = "qr" + md5(nextId() + System.nanoTime()).substring(0, 12);
        JsonObject q = new JsonObject();
        q.addProperty("status", "waiting");
        q.addProperty("time", now());
        qrLogins.put(code, q);
        return code;
    }

    /** "waiting", "accepted", "declined" (with userid), or null for an unknown code. */
    public synchronized JsonObject qrLogin(String code) {
        JsonObject q = qrLogins.get(code);
        return q == null ? null : q.deepCopy();
    }

    /** Sets a user's last known position (as location/upload.ashx does). */
    public synchronized void setLocation(String userId, double lat, double lng, long time) {
        User u = user(userId);
        if (u != null) {
            u.lat = lat;
            u.lng = lng;
            u.locationTime = time;
            City c = cityAt(lat, lng);
            if (c != null) {
                u.cityid = c.code;
            }
        }
    }

    // ---- ledgers ----

    public synchronized void addScore(String userId, int delta, String content) {
        addScore(user(userId), delta, content, 0, "系统", "");
    }

    void addScore(User u, int delta, String content, int typeValue, String typeName, String businessid) {
        u.score += delta;
        scoreLog.add(ledger(u, delta, u.score, content, typeValue, typeName, businessid));
    }

    /** Credits (or debits) coins, as a paid recharge would. */
    public synchronized void addMoney(String userId, long delta, String content) {
        addMoney(user(userId), delta, content, 0, "充值", "");
    }

    void addMoney(User u, long delta, String content, int typeValue, String typeName, String businessid) {
        u.money += delta;
        balanceLog.add(ledger(u, (int) delta, u.money, content, typeValue, typeName, businessid));
    }

    private Ledger ledger(User u, int amount, long balance, String content, int typeValue, String typeName, String biz) {
        Ledger l = new Ledger();
        l.userId = u.id;
        l.amount = amount;
        l.balance = balance;
        l.content = content;
        l.typeValue = typeValue;
        l.typeName = typeName;
        l.businessid = biz;
        l.time = now();
        return l;
    }

    // ---- messages ----

    /** A notification (Notification2) for a user; see api.md section 2 for type/subtype routing. */
    public synchronized Message notify(String toUserId, int type, int subtype, String title, String content, String business) {
        Message m = new Message();
        m.id = nextId();
        m.userId = toUserId;
        m.type = type;
        m.subtype = subtype;
        m.title = title;
        m.content = content;
        m.business = business == null ? "" : business;
        m.time = now();
        messages.put(m.id, m);
        return m;
    }

    synchronized Notice notice(String toUserId, String fromId, String content) {
        Notice n = new Notice();
        n.id = nextId();
        n.userId = toUserId;
        n.fromId = fromId;
        n.content = content;
        n.time = now();
        notices.put(n.id, n);
        return n;
    }

    /** A tip to a strategy's author: a MoneyRecord (type 0 coins, 1 RMB) and a notification. */
    synchronized MoneyRecord tip(Strategy x, User from, int type, double amount) {
        MoneyRecord m = new MoneyRecord();
        m.id = nextId();
        m.ownerId = x.ownerId;
        m.fromId = from.id;
        m.strategyId = x.id;
        m.type = type;
        m.money = amount;
        m.time = now();
        moneyRecords.add(m);
        notify(x.ownerId, 1, 5, "收到打赏", from.name + " 打赏了你的「" + x.title + "」", x.id);
        return m;
    }

    /**
     * Marks a pay order (see records("order"), made by wallet/pay/tenpay|alipay) paid, as the payment notify would:
     * a recharge credits rmb * 10 coins, an RMB tip is recorded for the author. False if unknown or already paid.
     */
    public synchronized boolean payOrder(String orderId) {
        for (JsonObject o : records("order")) {
            if (o.get("id").getAsString().equals(orderId) && "unpaid".equals(o.get("status").getAsString())) {
                o.addProperty("status", "paid");
                User u = user(o.get("userid").getAsString());
                double rmb = o.get("rmb").getAsDouble();
                if (o.get("type").getAsInt() == 0) {
                    addMoney(u, Math.round(rmb * WalletEndpoints.COINS_PER_RMB), "充值 " + rmb + " 元", 1, "充值", orderId);
                } else {
                    Strategy x = strategy(o.get("strategyid").getAsString());
                    if (x != null) {
                        tip(x, u, 1, rmb);
                    }
                }
                return true;
            }
        }
        return false;
    }

    // ---- catalogue ----

    public synchronized Category addCategory(String code, String name, int location, String match) {
        Category c = new Category();
        c.code = code;
        c.name = name;
        c.location = location;
        c.match = match;
        categories.add(c);
        return c;
    }

    Category category(String code) {
        for (Category c : categories) {
            if (c.code.equals(code)) {
                return c;
            }
        }
        return null;
    }

    public synchronized City addCity(String code, String name, double lat, double lng) {
        City c = new City();
        c.code = code;
        c.name = name;
        c.lat = lat;
        c.lng = lng;
        c.thumb = BackendServer.RES_BASE + "images/city/" + code + "_thumb.jpg";
        c.picture = BackendServer.RES_BASE + "images/city/" + code + ".jpg";
        cities.put(code, c);
        return c;
    }

    public synchronized City city(String code) {
        return code == null ? null : cities.get(code);
    }

    /** The nearest city whose centre is within 150 km, or null. */
    synchronized City cityAt(double lat, double lng) {
        City best = null;
        double bestD = 150000;
        for (City c : cities.values()) {
            double d = distance(lat, lng, c.lat, c.lng);
            if (d < bestD) {
                bestD = d;
                best = c;
            }
        }
        return best;
    }

    public synchronized void addBrand(String code, String name) {
        JsonObject b = new JsonObject();
        b.addProperty("code", code);
        b.addProperty("name", name);
        b.addProperty("icon", BackendServer.RES_BASE + "images/brand/" + code + ".png");
        brands.add(b);
    }

    JsonObject brand(String code) {
        for (JsonObject b : brands) {
            if (b.get("code").getAsString().equals(code)) {
                return b;
            }
        }
        return null;
    }

    /** The splash banner for a city code ("" = every other city). begin/end in ms, display in seconds. */
    public synchronized void setBanner(String cityCode, String url, String picture, long begin, long end, int display) {
        JsonObject b = new JsonObject();
        b.addProperty("url", url);
        b.addProperty("picture", picture);
        b.addProperty("begin", begin);
        b.addProperty("end", end);
        b.addProperty("display", display);
        banners.put(cityCode == null ? "" : cityCode, b);
    }

    public synchronized void clearBanners() {
        banners.clear();
    }

    /** The newest client version; system/version.ashx compares it with the app's "v" header. */
    public synchronized void setLatestVersion(String version, String url, String desc, int mandatory) {
        latestVersion = new JsonObject();
        latestVersion.addProperty("version", version);
        latestVersion.addProperty("url", url);
        latestVersion.addProperty("desc", desc);
        latestVersion.addProperty("mandatory", mandatory);
    }

    /** type 1 = strategy id, 2 = user id, else a URL (business). */
    public synchronized void addAd(int type, String title, String picture, String business) {
        JsonObject a = new JsonObject();
        a.addProperty("id", nextId());
        a.addProperty("type", type);
        a.addProperty("title", title);
        a.addProperty("picture", picture);
        a.addProperty("business", business);
        ads.add(a);
    }

    // ---- strategies ----

    /** A published item with one text paragraph (type 0 strategy, 1 moment). */
    public synchronized Strategy addStrategy(String ownerId, String categoryId, String cityId, int type, String title, String text) {
        Strategy s = new Strategy();
        s.id = nextId();
        s.ownerId = ownerId;
        s.categoryid = categoryId == null ? "" : categoryId;
        s.cityid = cityId == null ? "" : cityId;
        s.type = type;
        s.title = title;
        s.time = now();
        City c = city(cityId);
        if (c != null) {
            s.lat = c.lat;
            s.lng = c.lng;
            s.addr = c.name;
        }
        JsonArray paragraphs = new JsonArray();
        JsonObject p = new JsonObject();
        p.addProperty("type", 0);
        p.addProperty("text", text == null ? "" : text);
        paragraphs.add(p);
        s.journal.add("paragraphs", paragraphs);
        strategies.put(s.id, s);
        return s;
    }

    public synchronized Strategy strategy(String id) {
        Strategy s = id == null ? null : strategies.get(id);
        return s == null || s.deleted ? null : s;
    }

    /** Published (visible to everyone) items, newest first. */
    List<Strategy> published() {
        List<Strategy> out = new ArrayList<>();
        for (Strategy s : strategies.values()) {
            if (!s.deleted && s.show == 1 && s.security != 0) {
                out.add(s);
            }
        }
        out.sort(Comparator.comparingLong((Strategy s) -> s.time).reversed());
        return out;
    }

    boolean canView(Strategy s, User viewer) {
        if (s == null || s.deleted) {
            return false;
        }
        if (viewer != null && viewer.id.equals(s.ownerId)) {
            return true;
        }
        if (s.show != 1) {   // drafts, pending and refused items are the owner's only
            return false;
        }
        // security: 0 only me, 1 friends (people I follow back), 2 everyone
        return s.security == 2 || s.security == 1 && viewer != null && relation(viewer, user(s.ownerId)) >= 2;
    }

    long strategyCount(User u) {
        long n = 0;
        for (Strategy s : strategies.values()) {
            if (!s.deleted && s.ownerId.equals(u.id) && s.show == 1) {
                n++;
            }
        }
        return n;
    }

    List<JsonObject> paragraphs(Strategy s) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement ps = s.journal.get("paragraphs");
        if (ps != null && ps.isJsonArray()) {
            for (JsonElement p : ps.getAsJsonArray()) {
                if (p.isJsonObject()) {
                    out.add(p.getAsJsonObject());
                }
            }
        }
        return out;
    }

    // ---- shop ----

    /** A product on sale now (pictures are full URLs; the first is the list picture). */
    public synchronized Product addProduct(String name, String desc, double price, int inventory, String... pics) {
        Product p = new Product();
        p.id = nextId();
        p.name = name;
        p.desc = desc;
        p.price = price;
        p.inventory = inventory;
        p.pics.addAll(java.util.Arrays.asList(pics));
        p.pic = pics.length > 0 ? pics[0] : "";
        p.time = now();
        products.put(p.id, p);
        return p;
    }

    public synchronized Product product(String id) {
        return id == null ? null : products.get(id);
    }

    public synchronized ShopOrder order(String id) {
        return id == null ? null : orders.get(id);
    }

    /** The store ships a paid order (status 1 -> 2), as the shop's back office would; false otherwise. */
    public synchronized boolean shipOrder(String orderId, String storeremark) {
        ShopOrder o = order(orderId);
        if (o == null || o.status != 1) {
            return false;
        }
        o.status = 2;
        o.sendtime = now();
        o.storeremark = storeremark == null ? "" : storeremark;
        notify(o.userId, 0, 0, "订单已发货", "您的订单 " + o.id + " 已发货", o.id);
        return true;
    }

    // ---- teams, navigations, uploads ----

    public synchronized Team addTeam(String captainId, String name) {
        Team t = new Team();
        t.id = nextId();
        t.captain = captainId;
        t.name = name;
        t.time = now();
        t.members.put(captainId, t.time);
        teams.put(t.id, t);
        return t;
    }

    public synchronized Team team(String id) {
        return id == null ? null : teams.get(id);
    }

    public synchronized void addTeamMember(String teamId, String userId) {
        Team t = team(teamId);
        if (t != null && user(userId) != null) {
            t.members.putIfAbsent(userId, now());
        }
    }

    public synchronized Navigation navigation(String id) {
        Navigation n = id == null ? null : navigations.get(id);
        return n == null || n.deleted ? null : n;
    }

    /** Bytes uploaded under a key (served back at RES_BASE + key), or null. */
    public synchronized byte[] upload(String key) {
        return uploads.get(key);
    }

    public synchronized void putUpload(String key, byte[] bytes) {
        uploads.put(key, bytes);
    }

    public synchronized List<JsonObject> records(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records) {
            if (kind.equals(r.get("kind").getAsString())) {
                out.add(r);
            }
        }
        return out;
    }

    JsonObject record(String kind, User u) {
        JsonObject r = new JsonObject();
        r.addProperty("kind", kind);
        r.addProperty("id", nextId());
        r.addProperty("userid", u == null ? "" : u.id);
        r.addProperty("time", now());
        records.add(r);
        return r;
    }
}
